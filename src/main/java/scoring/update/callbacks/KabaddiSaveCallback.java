/*
 * Saves a kabaddi match result once the score save reply arrives. On a 200 "success" status it
 * passes the activity's format type, organized matches, third match and that match's winner id to
 * matchSelection.updateMatchResult. It then closes the dialog and finishes the activity when that
 * save completes or fails. Any other outcome only closes the dialog.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;

public class KabaddiSaveCallback implements ResponseListener {
    public final DUpdateTT23D107KabaddiScoreActivity activity;

    public KabaddiSaveCallback(DUpdateTT23D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // Both offsets passed are 0.0. Success shows a short "Match score saved" toast
                // before finishing, and failure finishes without a message.
                activity.matchSelection.updateMatchResult(activity.formatType, activity.organizedMatches, activity.matches3, activity.matches3.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSaved(String text, int formatType) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onSaveFailed(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
                // The return keeps the dialog open until the save callback dismisses it, rather
                // than closing it at the end of this method.
                return;
            }
        }
        // Reached for a missing status block or a non-success status, closing the dialog without
        // saving the result.
        activity.dialogHelper.dismiss();
    }
}
