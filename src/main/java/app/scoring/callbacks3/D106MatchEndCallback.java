/*
 * Ends a D106 match in two requests. When the first reply is a 200 "success", the challenge is
 * marked "ended" with the current time and sent through SportsApiCalls.saveChallenge. A toast and
 * finish follow only when that second reply also succeeds. A rejected first reply, a missing
 * statusDetails or a failed first request only dismisses the progress helper.
 */
package app.scoring.callbacks3;

import android.widget.Toast;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD106Activity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import com.google.gson.JsonObject;

/**
 * Callback for ending a D106 goal match: once the server accepts, it marks the challenge ended and
 * saves it, closing the screen only after that save succeeds.
 */
public class D106MatchEndCallback implements ResponseListener {
    /**
     * Provides the challenge, the progress helper and the context for the toast.
     */
    public final UpdateD106Activity activity;

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            // A statusDetails that lacks code or value throws here, so the helper is never
            // dismissed and the challenge stays unchanged.
            int code = result.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String value = result.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")){
                // The challenge is marked ended and timestamped locally only after the first
                // request succeeds.
                activity.challenge.setChallengeAction("ended");
                activity.challenge.setModifiedOn(AppUtils.currentTimeMillis());
                // The progress helper is dismissed before the save starts, so no progress shows
                // while the save is in flight.
                activity.dialogHelper.dismiss();
                // The nested onSuccess never dismisses the helper, because it was already
                // dismissed above. A non-success second reply leaves the challenge marked "ended"
                // locally while the screen stays open.
                SportsApiCalls.saveChallenge(activity.challenge, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int code = result.getAsJsonObject("statusDetails").get("code")
                                    .getAsInt();
                            String value = result.getAsJsonObject("statusDetails")
                                    .get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")){
                                // The screen finishes only when the save reports success, so a
                                // rejected save leaves the user on the screen.
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed save dismisses the helper a second time; the challenge keeps
                        // its local "ended" action and modified time.
                        activity.dialogHelper.dismiss();
                    }
                });
                // Returning here skips the dismiss below, which already ran before the save began.
                return;
            }
        }
        // Control reaches here when statusDetails is missing or the status is not 200 "success";
        // the challenge is left untouched.
        activity.dialogHelper.dismiss();
    }

    /**
     * A failed first request only dismisses the progress helper and leaves the challenge
     * unchanged.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    public D106MatchEndCallback(UpdateD106Activity activity) {
        this.activity = activity;
    }
}
