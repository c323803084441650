/*
 * Ends a D102 match after its score has been saved. A reply of code 200 with "success" marks
 * activity.challenge as "ended", stamps the current time, copies the winner id from
 * activity.scoreCard, closes activity.dialogHelper and sends the challenge with
 * SportsApiCalls.saveChallenge. The activity shows "Match score saved" and finishes only when that
 * second call succeeds as well. A failed first call, or any first reply that is not a success,
 * dismisses the presenter returned by UpdateD102Activity.getSharedPresenter.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD102Activity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

public class D102SaveMatchCallback implements ResponseListener {
    public final UpdateD102Activity activity;

    public D102SaveMatchCallback(UpdateD102Activity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {
        UpdateD102Activity.getSharedPresenter(activity).dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                // The winner id is read from activity.scoreCard when this reply arrives, not when
                // the request was sent.
                activity.challenge.setChallengeWinnerId(activity.scoreCard.getWinnerId());
                activity.dialogHelper.dismiss();
                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure of the second call dismisses the object from getPresenter,
                        // while the outer paths use getSharedPresenter.
                        UpdateD102Activity.getPresenter(activity).dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                Toast.makeText(UpdateD102Activity.getContext(activity), "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }
                });
                // This return keeps the getSharedPresenter dismiss below from running on the
                // success path.
                return;
            }
        }
        // Reached when statusDetails is missing or the status is anything other than 200 with
        // "success".
        UpdateD102Activity.getSharedPresenter(activity).dismiss();
    }
}
