/*
 * Handles the server reply to accepting a tournament invite from DTournamentInviteToActivity. Each
 * outcome first dismisses a presenter obtained through a static accessor on the activity. On
 * success, with statusDetails code 200 and "success", it finishes the invite screen and opens
 * DTournamentProfileActivity for the same tournament id. Any other reply only leaves the presenter
 * dismissed.
 */
package app.callbacks;

import android.content.Intent;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.DTournamentInviteToActivity;
import com.caltazo.ssp.DTournamentProfileActivity;

import com.google.gson.JsonObject;

public class TournamentInviteAcceptListener implements ResponseListener {
    public final DTournamentInviteToActivity activity;

    public TournamentInviteAcceptListener(DTournamentInviteToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        DTournamentInviteToActivity.getBuddyPresenter(activity).dismiss();
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                // finish is called before startActivity. The activity still launches the intent,
                // and its context and tournamentId are read afterwards.
                activity.finish();
                Intent intent = new Intent(activity.context, DTournamentProfileActivity.class);
                intent.putExtra("tournamentId",activity.tournamentId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        DTournamentInviteToActivity.getPresenter(activity).dismiss();

    }
}
