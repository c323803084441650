/*
 * Reacts to the reply of a carrom score save. After a success status it passes the current match
 * and its winner to the activity's match result updater, and whichever way that updater answers,
 * the dialog closes and the activity finishes.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import app.scoring.matches.callbacks.MatchSaveCallback;
import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class CarromSaveCallback implements ResponseListener {

    public final DUpdateTT23D107CarromScoreActivity activity;

    public CarromSaveCallback(DUpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject object) {
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The winner id is read from currentMatch at this moment, and both numeric
                // arguments are always 0.0 here.
                activity.matchResultUpdater.updateMatchResult(activity.formatType, activity.organizedMatches, activity.currentMatch,
                        activity.currentMatch.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String title, int code) {
                                activity.dialogHelper.dismiss();
                                // Success and error both finish the activity; only success shows
                                // the toast.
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
                // A non-success status closes the dialog but keeps the activity open; a reply
                // lacking statusDetails reaches neither branch.
                activity.dialogHelper.dismiss();
            }
        }
    }
}
