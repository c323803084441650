/*
 * Handles the reply to sending tournament invites: the users presenter's dialog is dismissed, and
 * on 200/success the invite screen finishes and the tournament profile opens for the same
 * tournamentId. Failures dismiss the dialog from getPresenter instead.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.TournamentInviteToActivity;
import com.caltazo.ssp.TournamentProfileActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class TournamentInviteResponseHandler implements ResponseListener {
    public final TournamentInviteToActivity activity;

    public TournamentInviteResponseHandler(TournamentInviteToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        TournamentInviteToActivity.getPresenterForUsers(activity).dismiss();
        if (response.has("statusDetails")) {
            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                // finish only schedules the close, so the startActivity call below still launches
                // the profile from this activity.
                activity.finish();
                Intent intent = new Intent(activity.context, TournamentProfileActivity.class);
                intent.putExtra("tournamentId", activity.tournamentId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        TournamentInviteToActivity.getPresenter(activity).dismiss();
    }
}
