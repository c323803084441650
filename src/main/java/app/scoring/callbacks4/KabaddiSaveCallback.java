/*
 * Handles the reply to a kabaddi score save. On a status of code 200 with value "success" it
 * passes the format type, organised matches and loaded match to the activity's
 * scoreStatus.updateMatchResult. That call's callback closes the dialog and finishes the activity.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class KabaddiSaveCallback implements ResponseListener {
    public final UpdateTT23D107KabaddiScoreActivity activity;

    public KabaddiSaveCallback(UpdateTT23D107KabaddiScoreActivity activity) { this.activity = activity; }

    @Override public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The winner id comes from activity.loadedMatches, and both extra numeric arguments are
                // passed as zero.
                activity.scoreStatus.updateMatchResult(activity.formatType, activity.organizedMatches, activity.loadedMatches, activity.loadedMatches.getWinnerId(), 0d, 0d, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String m, int code) {
                        // Only a successful update shows the saved toast; both outcomes finish the
                        // activity.
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                                .show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
            } else {
                // A non-success status closes the dialog but keeps the activity open; with no
                // status block nothing happens.
                activity.dialogHelper.dismiss();
            }
        }
    }
    @Override public void onFailure(Throwable t) {
        // A network failure also just closes the dialog.
        activity.dialogHelper.dismiss();
    }
}
