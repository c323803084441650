/*
 * Handles the server's reply to a rugby score submission; on code 200 with "success" it saves the
 * match result through the activity's matchResultSaver, which RugbyScoreLoadCallback sets, then
 * shows a toast and finishes the activity. A failed follow-up save still finishes the activity,
 * while a rejected reply or a network failure only dismisses the dialog and keeps the screen open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;

public class RugbyScoreSubmitCallback implements ResponseListener {
    public final UpdateTT23D107RugbyScoreActivity activity;

    public RugbyScoreSubmitCallback(UpdateTT23D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusDetailsCode == 200 && statusDetailValue.equalsIgnoreCase("success")) {
                // The winner id is read from the activity's current match, and both numeric
                // arguments go in as 0.0.
                this.activity.matchResultSaver.updateMatchResult(this.activity.formatType, this.activity.organizedMatches, this.activity.match, this.activity.match.getWinnerId(), 0.0d, 0.0d, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String result, int i) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(RugbyScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        RugbyScoreSubmitCallback.this.activity.finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        RugbyScoreSubmitCallback.this.activity.finish();
                    }
                });
            } else {
                // A rejected reply shows no toast and leaves the screen open.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
