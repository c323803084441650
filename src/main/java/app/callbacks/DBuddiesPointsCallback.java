/*
 * Builds a ranking for DBuddiesTeamSelectionForTT2 from a points-table response. A 200/"success"
 * status leads to parsing data into a PointsTable and sorting its entries. Team ids and total
 * points are then appended to the activity's teamIds and points lists, and teamIds is passed to
 * loadBuddies or loadTeams by tournament mode. A missing list, another status or a failure leaves
 * the screen untouched.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DBuddiesTeamSelectionForTT2;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;
import java.util.List;

public class DBuddiesPointsCallback implements ResponseListener {
    public final DBuddiesTeamSelectionForTT2 activity;
    public DBuddiesPointsCallback(DBuddiesTeamSelectionForTT2 activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                PointsTable pointsTable = new Gson().fromJson(response.getAsJsonObject("data").toString(), PointsTable.class);
                // A data block that parses to null, or one without a points list, stops here with
                // nothing loaded.
                if (pointsTable!=null&&pointsTable.getPointsList()!=null) {
                    List<PointsData> pointsDataList = pointsTable.getPointsList();
                    // The order comes from PointsData's compareTo, and the teams are loaded in
                    // that order.
                    Collections.sort(pointsDataList);
                    // teamIds and points are filled together, so index i of one matches index i of
                    // the other. Existing entries are kept, not replaced.
                    for(int index=0;index<pointsDataList.size();index++){
                        activity.teamIds.add(pointsDataList.get(index).getTeamId());
                        activity.points.add(pointsDataList.get(index).getTotalPoints());
                    }

                    // The comparison is exact and case-sensitive; every mode other than "buddy"
                    // loads teams.
                    if (activity.tournament.getTournamentMode().equals("buddy")) {
                        activity.loadBuddies(activity.teamIds);

                    } else {
                        activity.loadTeams(activity.teamIds);
                    }

                }
            }
        }
    }
}
