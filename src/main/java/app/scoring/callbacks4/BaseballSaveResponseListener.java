/*
 * Finishes saving a baseball match. Once the server confirms the score with statusDetails code 200
 * and value "success", it asks the activity's matchPresenter to record the result with the match's
 * winner id, and then the activity is finished. The dialogHelper loader is dismissed on an error
 * status, on network failure and in both branches of the match-save callback. A reply without
 * statusDetails returns without touching the loader.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;

import app.scoring.matches.callbacks.MatchSaveCallback;
import app.network.callbacks.ResponseListener;

public class BaseballSaveResponseListener implements ResponseListener {
    public final UpdateTT23D107BaseballActivity activity;

    public BaseballSaveResponseListener(UpdateTT23D107BaseballActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {
        //statusDetails key missing from response
        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        //not a successful response
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            // The loader is closed here because no result save follows that would close it.
            activity.dialogHelper.dismiss();
            return;
        }

        //update match result
        activity.matchPresenter.updateMatchResult(activity.formatType, activity.organizedMatches,
                activity.match, activity.match.getWinnerId(), 0.0, 0.0, new MatchSaveCallback() {
                    // On success the loader is closed, a "Match score saved" toast is shown and
                    // finish() ends the screen.
                    @Override
                    public void onSuccess(String message, int code) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    // An error from the result save still dismisses the loader and closes the
                    // activity, but shows no toast.
                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                });
    }

    @Override
    public void onFailure(Throwable t) {
        //dismiss loading progress bar
        activity.dialogHelper.dismiss();
    }
}
