/*
 * Handles the server reply to adding buddies to a team on a DAddBuddiesToTeam screen. It dismisses
 * the screen's progress dialog on either outcome. Only when statusDetails has code 200 and value
 * "success" (case ignored) does it store the returned team, show a confirmation toast and finish
 * the screen.
 */
package app.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;

import com.google.gson.Gson;
import com.caltazo.ssp.DAddBuddiesToTeam;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonObject;

public class AddBuddiesToTeamResponseListener implements ResponseListener {

    public final DAddBuddiesToTeam team;

    public AddBuddiesToTeamResponseListener(DAddBuddiesToTeam team) {
        this.team = team;
    }

    @Override
    public void onSuccess(JsonObject response) {
        team.dialogHelper.dismiss();
        // A reply without statusDetails, code or value throws here, after the dialog has already
        // been dismissed.
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if (code==200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            // The data object is deserialized into a Team and stored on the screen before it
            // finishes, replacing the screen's previous team.
            team.team = gson.fromJson(response.get("data").toString(), Team.class);
            Toast.makeText(team.getApplicationContext(), "Team members updated.", Toast.LENGTH_SHORT).show();
            team.finish();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        team.dialogHelper.dismiss();
    }
}
