/*
 * Handles the server reply to sending tournament invites from DTournamentInviteToActivity. Each
 * outcome first dismisses a presenter obtained through a static accessor on the activity. On
 * statusDetails code 200 with "success", it opens DTournamentProfileActivity for the activity's
 * tournament id and then closes the invite screen. A missing or non-success status leaves the
 * screen open.
 */
package app.callbacks;

import android.content.Intent;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.DTournamentInviteToActivity;
import com.caltazo.ssp.DTournamentProfileActivity;

import com.google.gson.JsonObject;

public class TournamentInviteResponseListener implements ResponseListener {
    public final DTournamentInviteToActivity activity;

    public TournamentInviteResponseListener(DTournamentInviteToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        DTournamentInviteToActivity.getInvitePresenter(activity).dismiss();
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                Intent intent = new Intent(activity.context, DTournamentProfileActivity.class);
                intent.putExtra("tournamentId",activity.tournamentId);
                // Here the profile screen is started before the invite screen finishes, the
                // reverse of the accept listener's order.
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        DTournamentInviteToActivity.getTeamPresenter(activity).dismiss();

    }
}
