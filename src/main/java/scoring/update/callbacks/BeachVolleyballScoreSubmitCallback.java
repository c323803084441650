/*
 * Finishes a beach volleyball score submission. When the server reply reports success, it asks the
 * activity's scoreboard view to record the result with the current match's winner, then closes the
 * screen. The activity's shared dialog helper is dismissed on request failure, on a reply whose
 * status is not success, and after the result save either succeeds or fails.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;

public class BeachVolleyballScoreSubmitCallback implements ResponseListener {
    public final DUpdateTT23D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoreSubmitCallback(DUpdateTT23D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The result save reports back through MatchSaveCallback, and both of its outcomes
                // finish the activity; only success adds the "Match score saved" toast.
                activity.scoreboardView.updateMatchResult(activity.formatType, activity.organizedMatches, activity.match, activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String message, int status) {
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
                // A reply carrying statusDetails with any other code or value closes the dialog
                // and keeps the screen open, so nothing is recorded.
                activity.dialogHelper.dismiss();
            }
        }
    }
}
