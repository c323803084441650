/*
 * Fills the tournament screen from a single response. A successful, non-empty data array is parsed
 * into Tournaments and stored on the activity. It is then wrapped in a new inner
 * TournamentsAdapter and shown in the recycler view, with the error layout hidden. Any other
 * outcome, including a failed request, goes to the activity's static showError.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.AllPageTournamentActivity;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.network.callbacks.ResponseListener;

import java.util.List;

public class AllPageTournamentCallback implements ResponseListener {
    
    public final AllPageTournamentActivity activity;
    
    public AllPageTournamentCallback(AllPageTournamentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (status == 200 && statusValue.equalsIgnoreCase("success")) {
                JsonArray jsonArray = result.getAsJsonArray("data");
                if ( jsonArray.size() > 0) {
                    Gson gson = new Gson();
                    TypeToken<List<Tournaments>> typeToken = new TypeToken<List<Tournaments>>(){};
                    // The parsed list replaces activity.tournaments outright, so each successful
                    // response shows only its own items.
                    activity.tournaments= gson.fromJson(jsonArray.toString(),typeToken.getType());
                    if( activity.tournaments.size() > 0 ) {
                        // TournamentsAdapter is an inner class of the activity, so it is created
                        // through activity.new. A fresh adapter is built and set for every
                        // successful response.
                        activity.adapter = activity.new TournamentsAdapter(activity.tournaments);
                        activity._broadcastRecyclerView.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                        activity._broadcastRecyclerView.setVisibility(View.VISIBLE);
                        activity._broadcastError_rl.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
        // This line is reached for a missing statusDetails, a non-success status, or a data array
        // that is empty or parses to no tournaments.
        AllPageTournamentActivity.showError(activity);
    }
    
    @Override
    public void onFailure(Throwable error) {
        AllPageTournamentActivity.showError(activity);
    }
}
