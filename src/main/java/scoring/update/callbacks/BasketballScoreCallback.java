/*
 * Saves the basketball match result once a score update reply is confirmed. It passes the
 * activity's format type, organized matches, current match and that match's winner id to
 * matchHelper.updateMatchResult. The nested MatchSaveCallback then dismisses a helper, shows a
 * toast and finishes the activity. Unconfirmed replies and transport failures only dismiss the
 * object returned by getContextHelper, and the screen stays open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.callbacks.MatchSaveCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BasketballScoreActivity;

public class BasketballScoreCallback implements ResponseListener {
    private final DUpdateTT23D107BasketballScoreActivity activity;

    public BasketballScoreCallback(DUpdateTT23D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // Both parts of statusDetails must match, and "success" is compared ignoring letter
            // case, so "SUCCESS" also passes.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // The winner id is read from matches2 when the reply arrives, not when the request
                // was sent, and the two zeros are passed as fixed values.
                activity.matchHelper.updateMatchResult(
                        activity.formatType, activity.organizedMatches, activity.matches2,
                        activity.matches2.getWinnerId(), 0,
                        0, new MatchSaveCallback() {
                            @Override
                            public void onSuccess(String content, int code) {
                                DUpdateTT23D107BasketballScoreActivity.getSessionHelper(activity).dismiss();
                                Toast.makeText(activity.context,
                                        "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            // Save failed: close the loader, report the failure, finish.
                            @Override
                            public void onError(Exception e) {
                                DUpdateTT23D107BasketballScoreActivity.getStoreHelper(activity).dismiss();
                                Toast.makeText(activity.context,
                                        "Match score could not be saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                );
                // Returning here stops the save path from reaching the dismiss call below, so
                // closing is left to the MatchSaveCallback.
                return;
            }
        }
        DUpdateTT23D107BasketballScoreActivity.getContextHelper(activity).dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        DUpdateTT23D107BasketballScoreActivity.getContextHelper(activity).dismiss();
    }
}
