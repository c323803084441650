/*
 * Chains two steps: the score save reply arrives here, and on success the activity's
 * matchResultUpdater records the match result, reporting through an inline MatchSaveCallback. The
 * progress dialog stays up across both steps and is dismissed on every ending path. The screen
 * closes only after the second step, whether it succeeds or fails; a failed or non-success first
 * reply leaves it open.
 */
package app.client.core.ui.scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BadmintonScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

/**
 * Handles the reply to the final badminton score of a demo tournament match: once the score is
 * saved, records the winner in the demo tournament's matches and closes the screen.
 */
public class BadmintonSaveCallback implements ResponseListener {
    public final DUpdateTT23D107BadmintonScoreActivity activity;

    public BadmintonSaveCallback(DUpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // Passes the activity's format, organized matches and match, with the match's own
                // winner id and two 0.0 values.
                activity.matchResultUpdater.updateMatchResult(activity.formatType, activity.organizedMatches, activity.match,
                        activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String response, int savedMatches) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception exception) {
                                activity.dialogHelper.dismiss();
                                // On error the screen still closes, but without the toast.
                                activity.finish();
                            }
                        });
            } else {
                // Non-success status: the dialog is dismissed and the screen stays open.
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }
    }
}
