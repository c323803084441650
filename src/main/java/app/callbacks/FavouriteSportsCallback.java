/*
 * Fills the favourite-sports screen from the sports array in data. Each entry is parsed into
 * Sports, flagged as selected when its id is in the activity's favSportIds, and appended to
 * sportsList. Whatever the outcome, including a failed request, the static refreshSportsList then
 * redraws the screen from that list.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.FavouriteSportsActivity;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;

public class FavouriteSportsCallback implements ResponseListener {
    
    
    public final FavouriteSportsActivity activity;
    
    public FavouriteSportsCallback(FavouriteSportsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
        if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
            Sports sports;
            Gson gson = new Gson();
            JsonArray jsonArray = result.getAsJsonArray("data");
            for( JsonElement obj : jsonArray ) {
                sports = gson.fromJson(obj.getAsJsonObject().toString(), Sports.class);
        
                // A null favSportIds is replaced by an empty list while handling the first entry,
                // so later code finds a list. In that case no sport is marked selected.
                if( activity.favSportIds != null ) {
                    if( !activity.favSportIds.isEmpty() ) {
                        if(activity.favSportIds.contains(sports.getSportsId()))
                        {
                            sports.setSelected(true);
                        }
                    }
                } else {
                    activity.favSportIds = new ArrayList<>();
                }
                activity.sportsList.add(sports);
            }
        }
        
        // This runs for success and non-success statuses alike, so the screen is refreshed even
        // when nothing was added.
        FavouriteSportsActivity.refreshSportsList(activity);
    }
    
    @Override
    public void onFailure(Throwable error) {
       
   
        FavouriteSportsActivity.refreshSportsList(activity);
    }
}
