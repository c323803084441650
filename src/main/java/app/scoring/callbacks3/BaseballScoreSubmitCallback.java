/*
 * Handles the server's reply to a baseball score submission by reading and changing the public
 * challenge, dialogHelper and finish() of an UpdateD107BaseballActivity. On a confirmed success it
 * marks the challenge "ended", stamps its modification time and sends it through
 * SportsApiCalls.saveChallenge with a nested listener, so the two requests run strictly one after
 * the other. The "Match score saved" toast and finishing the activity happen only when that second
 * reply also reports success.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class BaseballScoreSubmitCallback implements ResponseListener {

    /**
     * Activity whose challenge, dialog and lifecycle this callback drives; it is held for the
     * callback's whole life.
     */
    public final UpdateD107BaseballActivity activity;

    public BaseballScoreSubmitCallback(UpdateD107BaseballActivity activity) {
        this.activity = activity;
    }


    /**
     * A response without a statusDetails object takes no action at all, so the dialog is left as
     * it was.
     */
    @Override
    public void onSuccess(JsonObject responseJsonObj) {

        if (responseJsonObj.has("statusDetails")) {
            // getting status details
            final int statusCode = responseJsonObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String statusValue = responseJsonObj.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the code 200 and a value of "success" are needed; anything else leaves the
            // challenge unchanged and closes the progress dialog.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // The challenge is changed in memory before the save call, so that call sends the
                // "ended" action and the new timestamp.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                activity.dialogHelper.dismiss();

                // Second request; its reply passes the same code 200 and case-insensitive
                // "success" test before the activity closes.
                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject responseJsonObj) {
                        if (responseJsonObj.has("statusDetails")) {
                            // getting status details
                            final int statusCode = responseJsonObj.getAsJsonObject("statusDetails").get("code").getAsInt();
                            final String statusValue = responseJsonObj.getAsJsonObject("statusDetails").get("value").getAsString();
                            // Any other status leaves the activity open with no message.
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                Toast.makeText(UpdateD107BaseballActivity.getActivityContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        UpdateD107BaseballActivity.getPresenter(activity).dismiss();
                    }
                });
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }

    /**
     * A failed first request only closes the dialog; the challenge object is not touched.
     */
    @Override
    public void onFailure(Throwable t) {
        UpdateD107BaseballActivity.getDelegate(activity).dismiss();
    }

}
