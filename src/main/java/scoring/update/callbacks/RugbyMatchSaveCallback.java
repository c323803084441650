/*
 * Handles the server reply to a rugby score save. After a success status, it asks the activity's
 * matchResultSaver to update the match result, and either outcome of that update closes the
 * progress dialog and finishes the activity. A network failure only closes the dialog.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107RugbyScoreActivity;

import com.google.gson.JsonObject;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.network.callbacks.ResponseListener;

public class RugbyMatchSaveCallback implements ResponseListener {
    public final DUpdateTT23D107RugbyScoreActivity activity;

    public RugbyMatchSaveCallback(DUpdateTT23D107RugbyScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JsonObject response) {

        // Only code 200 together with a value of "success", compared case-insensitively, moves on.
        // Any other status reply closes the progress dialog.
        if (response.has("statusDetails")) {
            // Reaching here needs statusDetails, and a reply without it leaves the dialog open.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The winner is taken from the activity's match, and the two numeric arguments are
                // fixed at 0.0.
                activity.matchResultSaver.updateMatchResult(activity.formatType, activity.organizedMatches,
                        activity.match, activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String matchStatus, int teamPair) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed update still finishes the activity, only without the
                                // saved toast.
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike the update outcomes, a network failure does not finish the activity.
        activity.dialogHelper.dismiss();
    }

}
