/*
 * Turns a points-table response into a ranking on the team-selection screen. onSuccess accepts the
 * response only when statusDetails carries code 200 and value "success" in any case. It parses
 * data into a PointsTable and sorts the entries. It then appends each team id and its total points
 * to the activity's rankedIds and points lists, and hands rankedIds to populateBuddies or
 * populateTeams depending on the tournament mode. Failures are ignored and leave the screen
 * unpopulated.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesTeamSelectionForTT2;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;
import java.util.List;

public class BuddiesPointsCallback implements ResponseListener {
    public final BuddiesTeamSelectionForTT2 activity;
    public BuddiesPointsCallback(BuddiesTeamSelectionForTT2 activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // statusDetails must hold both code and value; if either is missing, get returns null
            // and the conversion throws.
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                PointsTable pointsTable = new Gson().fromJson(response.getAsJsonObject("data").toString(), PointsTable.class);
                if (pointsTable!=null&&pointsTable.getPointsList()!=null){
                    List<PointsData> pointsDataList = pointsTable.getPointsList();

                    // The sort uses PointsData's own compareTo, so the rank order is whatever that
                    // comparison defines.
                    Collections.sort(pointsDataList);

                    // The two lists are filled in step, so points.get(i) belongs to
                    // rankedIds.get(i). Nothing clears them first, so a second response appends
                    // after the earlier entries.
                    for(int index=0;index<pointsDataList.size();index++){
                        activity.rankedIds.add(pointsDataList.get(index).getTeamId());
                        activity.points.add(pointsDataList.get(index).getTotalPoints());

                    }

                    // The mode is matched exactly, so "Buddy" or any other value takes the team
                    // branch.
                    if (activity.tournament.getTournamentMode().equals("buddy")) {
                        activity.populateBuddies(activity.rankedIds);
                    } else {
                        activity.populateTeams(activity.rankedIds);
                    }

                }
            }
        }
    }
}
