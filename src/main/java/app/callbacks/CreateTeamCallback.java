/*
 * Handles the reply to a team-creation request from DCreateNewTeam. It dismisses the team dialog
 * and, on a success reply, parses each element of the data array into a Sports object and appends
 * it to sportsList. A failure dismisses the aux dialog instead.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DCreateNewTeam;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;

public class CreateTeamCallback implements ResponseListener {
    public final DCreateNewTeam team;

    public CreateTeamCallback(DCreateNewTeam team) {
        this.team = team;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed before the status is read, so it closes whatever the reply says.
        DCreateNewTeam.getTeamDialog(team).dismiss();
        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
        if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonArray sportsArray = jsonObject.getAsJsonArray("data");
            for (JsonElement object : sportsArray) {
                Sports sports = gson.fromJson(object.getAsJsonObject().toString(), Sports.class);
                // Existing entries in sportsList are kept, and the new items are added after them
                // in array order.
                team.sportsList.add(sports);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        DCreateNewTeam.getAuxDialog(team).dismiss();
    }
}
