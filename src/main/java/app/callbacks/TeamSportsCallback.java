/*
 * Fills the team-creation screen's sports list from a server reply. On a 200 "success" status,
 * each element of the "data" array is parsed with Gson into a Sports object and appended to the
 * list. A dialog is dismissed first on both success and failure.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.models.sports.Sports;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class TeamSportsCallback implements ResponseListener {

    public final CreateNewTeam team;
    public TeamSportsCallback(CreateNewTeam team) {
        this.team = team;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failure dismisses the dialog returned by getSpinnerDialog, while success dismisses the
        // one from getBusyDialog.
        CreateNewTeam.getSpinnerDialog(team).dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The dialog is dismissed before the status is read, so it closes even when the status
        // check does not pass.
        CreateNewTeam.getBusyDialog(team).dismiss();
        int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
        if(code==200&&value.equalsIgnoreCase("success")){
            Gson gson = new Gson();
            for (JsonElement jsonElement : jsonObject.getAsJsonArray("data")) {
                Sports sports = gson.fromJson(jsonElement.getAsJsonObject().toString(),Sports.class);
                // Items are added without clearing the list first.
                team.sports.add(sports);
            }
        }
    }
}
