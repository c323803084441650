/*
 * Handles the server reply to a baseball score save. When the status says success, it asks the
 * activity's presenter to update the match result. Either outcome of that update closes the
 * progress dialog and finishes the activity. A network failure only closes the dialog.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BaseballActivity;

import com.google.gson.JsonObject;
import app.scoring.matches.callbacks.MatchSaveCallback;
import app.network.callbacks.ResponseListener;

public class BaseballMatchSaveCallback implements ResponseListener {
    public final DUpdateTT23D107BaseballActivity activity;

    public BaseballMatchSaveCallback(DUpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails does nothing here; any code other than 200 and "success"
        // only dismisses the dialog, and the activity stays open.
        if (response.has("statusDetails")) {
            // Both code and value are read from statusDetails, so the reply is expected to hold
            // both fields.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The winner comes from the activity's match object, and the two numeric arguments
                // after it are fixed at 0.0.
                activity.presenter.updateMatchResult(activity.formatType,
                        activity.organizedMatches,
                        activity.match,
                        activity.match.getWinnerId(),
                        0.0, 0.0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String matchStatus, int winnerFlag) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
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
        // A network failure closes the dialog but, unlike the update outcomes, does not finish the
        // activity.
        activity.dialogHelper.dismiss();
    }
}
