/*
 * Continues tournament creation after the icon upload. The uploaded icon's URL string is set on
 * the activity's tournament, which is then sent through SportsApiCalls.fetchTournamentList with an
 * inline listener. On a 200 "success" reply that listener replaces the tournament with the
 * server's copy, opens the invite screen with its mode, level and id, plays a slide transition and
 * finishes. An upload error only hides the progress indicator, and the second request is never
 * made.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DCreateDemoTournamentActivity;
import com.caltazo.ssp.DTournamentInviteToActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.StringListener;

public class DTournamentIconCallback implements StringListener {
    public final DCreateDemoTournamentActivity activity;

    public DTournamentIconCallback(DCreateDemoTournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String urlString) {
        // The progress indicator is hidden before the second request, so nothing shows while the
        // tournament list is fetched.
        DCreateDemoTournamentActivity.hideProgressIndicator(activity);
        // The icon is set before the call below, because the tournament object holding it is what
        // that request is given.
        activity.tournament.setTournamentIcon(urlString);
        SportsApiCalls.fetchTournamentList(activity.tournament, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // These reads assume statusDetails with code and value is present; a reply without
                // them throws instead of being ignored.
                int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    Tournaments ts = gson.fromJson(jsonObject.getAsJsonObject("data").toString(), Tournaments.class);
                    // The parsed server tournament replaces the local one, so the extras below
                    // carry values from the server, including the id.
                    activity.tournament = ts;

                    Intent intent = new Intent(activity.context, DTournamentInviteToActivity.class);
                    intent.putExtra("tournamentMode", activity.tournament.getTournamentMode());
                    intent.putExtra("tournamentLevel", activity.tournament.getTournamentLevel());
                    intent.putExtra("tournamentId", activity.tournament.getTournamentId());
                    activity.startActivity(intent);
                    // Called right after startActivity so these slide animations apply to this
                    // screen change.
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    // Finishes only on a 200 "success"; other replies and failures leave the user
                    // on this screen with no feedback.
                    activity.finish();
                }
            }

            // A failed second request keeps the local tournament with its icon URL.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * An upload error stops the flow here, and the tournament's icon is not changed.
     */
    @Override
    public void onError(Throwable throwable) {
        DCreateDemoTournamentActivity.hideProgressIndicator(activity);
    }
}
