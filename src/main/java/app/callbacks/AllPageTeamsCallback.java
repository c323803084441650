/*
 * Appends one page of teams to the activity's list when a paged request returns. onSuccess parses
 * the data array into Team objects with Gson, advances the activity's nextPage counter, removes
 * the adapter's last row and adds the new teams after it. Any other outcome sets the activity's
 * loading flag to true and removes the loading row through the adapter's removeLoadingItem. Those
 * outcomes are a missing or non-success status, empty data, or a failed request.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.AllPageTeamsActivity;
import com.caltazo.ssp.models.teams.Team;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class AllPageTeamsCallback implements ResponseListener {
    
    public final AllPageTeamsActivity activity;
    
    public AllPageTeamsCallback(AllPageTeamsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        if( result.has("statusDetails") ) {
            int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the numeric code and the value text must match, and the value check ignores
            // case, so "SUCCESS" passes as well.
            if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
                if( result.get("data").isJsonArray() ) {
                    JsonArray jsonArray = result.getAsJsonArray("data");
                    if( jsonArray.size()>0 ) {
                        List<Team> postList = new ArrayList<>();
                        Gson gson = new Gson();
                        TypeToken<List<Team>> typeToken = new TypeToken<List<Team>>(){};
                        // The TypeToken keeps the generic List<Team> type, so Gson builds Team
                        // objects rather than plain maps; the ArrayList created above is replaced
                        // by this result.
                        postList = gson.fromJson(jsonArray.toString(),typeToken.getType());
                        
                        if( postList.size() > 0 ) {
                            activity.nextPage++;
                            // A page shorter than pageSize sets loading to true. For example, 7
                            // teams with a pageSize of 10 set it, while 10 teams leave it as it
                            // was.
                            if( postList.size() < activity.pageSize ) {
                                activity.loading = true;
                            }
    
                            // drop the trailing loading row before appending the new page
                            activity.adapter.teams.remove(activity.adapter.teams.size() - 1);
                            
                            activity.adapter.teams.addAll(postList);
                            activity.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
        // This line is reached for a missing statusDetails, a non-success status, a non-array or
        // empty data field, or a page that parses to no teams.
        activity.loading = true;
        activity.adapter.removeLoadingItem();
    }
    
    @Override
    public void onFailure(Throwable error) {
        activity.loading = true;
        activity.adapter.removeLoadingItem();
    }
}
