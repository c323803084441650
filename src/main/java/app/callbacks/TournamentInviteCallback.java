/*
 * Moves on from the invite screen once invites are sent. A 200/"success" reply closes the screen
 * and opens the tournament profile with tab extra 1. A failure or any other status only dismisses
 * the dialog and leaves the user on the invite screen.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.TournamentInviteToActivity;
import com.caltazo.ssp.TournamentProfileActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class TournamentInviteCallback implements ResponseListener {
    public final TournamentInviteToActivity activity;
    public TournamentInviteCallback(TournamentInviteToActivity activity){this.activity = activity;}
    @Override
    public void onFailure(Throwable throwable) {
        TournamentInviteToActivity.getPresenterForTeams(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        TournamentInviteToActivity.getPresenterForSync(activity).dismiss();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if(statusCode==200 && statusValue.equalsIgnoreCase("success")){
                // finish only marks the screen for closing, so the lines after it still run and
                // start the profile.
                activity.finish();
                Intent intent = new Intent(activity.context, TournamentProfileActivity.class);
                // The id comes from the invite screen, so the profile opens on the same
                // tournament.
                intent.putExtra("tournamentId", activity.tournamentId);
                intent.putExtra("tab", 1);
                activity.startActivity(intent);
            }
        }
    }
}
