/*
 * Handles the server's reply to a beach volleyball score submission and, once the server accepts
 * it, makes a second save of the match result through the activity's match data holder. The
 * activity's dialog is closed on each outcome: after the follow-up save completes or errors, on a
 * rejected reply, and on a network failure. A completed follow-up save shows a toast and finishes
 * the activity; a failed one finishes it without a toast.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class BeachVolleyballScoreSubmitCallback implements ResponseListener {
    public final UpdateTT23D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoreSubmitCallback(UpdateTT23D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Any reply other than code 200 with "success" closes the caller's dialog and tells
            // the user the score was not saved.
            if (statusDetailsCode == 200 && statusDetailValue.equalsIgnoreCase("success")) {
                // The winner id is read from the activity's current match, both numeric arguments
                // go in as 0.0, and the result is written using the activity's format type and
                // organized matches.
                this.activity.matchDataHolder.updateMatchResult(this.activity.formatType, this.activity.organizedMatches, this.activity.match, this.activity.match.getWinnerId(), 0.0d, 0.0d, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String result, int i) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(BeachVolleyballScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        BeachVolleyballScoreSubmitCallback.this.activity.finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        BeachVolleyballScoreSubmitCallback.this.activity.finish();
                    }
                });
            } else {
                activity.dialogHelper.dismiss();
                Toast.makeText(BeachVolleyballScoreSubmitCallback.this.activity.context, "Match score not saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
