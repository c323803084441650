/*
 * Completes a squash score save for UpdateTT23D107SquashScoreActivity. On a success reply it
 * records the match result through the activity's scoreState, passing the winner of matches9 and
 * 0.0 for both rate values. The activity then closes whether that second save succeeds or fails. A
 * transport failure, a non-success status and a reply without statusDetails each only hide the
 * progress dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class SquashScoreSaveCallback implements ResponseListener {

    public final UpdateTT23D107SquashScoreActivity activity;
    public SquashScoreSaveCallback(UpdateTT23D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.hide();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Error statuses, like a reply without statusDetails, hide the progress indicator and
            // leave the activity open.
            if (code == 200 && value.equalsIgnoreCase("success")) {


                // 0.0 is passed for both per-team rate arguments; only the winner id is taken from
                // matches9.
                activity.scoreState.updateMatchResult(activity.formatType, activity.organizedMatches, activity.matches9, activity.matches9.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSaved(String method, int matchType) {

                        // The toast and finish run only after the result save reports back.
                        SquashScoreSaveCallback.this.activity.dialogHelper.hide();
                        Toast.makeText(SquashScoreSaveCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        SquashScoreSaveCallback.this.activity.finish();
                    }

                    @Override
                    public void onSaveFailed(Exception exception) {
                        // A failed result save also closes the activity, but without a message.
                        SquashScoreSaveCallback.this.activity.dialogHelper.hide();
                        SquashScoreSaveCallback.this.activity.finish();
                    }
                });

            } else {
                activity.dialogHelper.hide();
            }
        } else {
            activity.dialogHelper.hide();
        }
    }
}
