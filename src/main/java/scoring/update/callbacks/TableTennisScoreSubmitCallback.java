/*
 * Finishes a table tennis score submission. On a success reply it hands the match result, with the
 * winner of activity.matches5, to the activity's settings object, and closes the screen once that
 * save reports back either way. A request failure, a missing statusDetails or a non-success status
 * only dismisses the activity's dialog helper and keeps the screen open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107TableTennisScoreActivity;

public class TableTennisScoreSubmitCallback implements ResponseListener {
    public final DUpdateTT23D107TableTennisScoreActivity activity;

    public TableTennisScoreSubmitCallback(DUpdateTT23D107TableTennisScoreActivity activity) {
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
                activity.settings.updateMatchResult(activity.formatType, activity.organizedMatches, activity.matches5, activity.matches5.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    @Override
                    public void onSuccess(String message, int status) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        // The toast appears only when the result save succeeds; an error still
                        // closes the screen, but silently.
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
                // Returning here leaves the dialog up until the result save answers; falling
                // through to the dismiss below would close it too early.
                return;
            }
        }
        activity.dialogHelper.dismiss();
    }
}
