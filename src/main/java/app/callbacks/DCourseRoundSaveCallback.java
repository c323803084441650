/*
 * Handles a server reply that carries a challenge. On a 200 "success" status it parses the data
 * object into a Challenge, stores it on the challenge profile activity, and then starts the golf
 * score update screen with the bundle given at construction. Any other reply, or a reply without
 * statusDetails, ends with no effect.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Loads the challenge, then opens the score update screen with the caller's bundle.
 */
public class DCourseRoundSaveCallback implements ResponseListener {
    
    
    public final DChallengeProfileActivity activity;
    /**
     * Extras prepared by the caller for the score update screen.
     */
    public final Bundle             bundle;
    
    public DCourseRoundSaveCallback(DChallengeProfileActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        // A reply without statusDetails is skipped; one that has it must also carry code and
        // value, or the reads below throw.
        if( result.has("statusDetails") ) {
            int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if( status == 200 && statusValue.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                // The challenge is stored on the activity before the score screen starts, so it is
                // set by the time that screen is shown.
                activity.challenge = gson.fromJson(result.getAsJsonObject("data").toString(),
                                                                 Challenge.class);
                Intent intent = new Intent(activity, DUpdateD107GolfScoreActivity.class);
                // The original bundle is passed on unchanged; this callback adds no extras.
                intent.putExtras(bundle);
                // The profile activity is not finished, so it stays underneath and Back from the
                // score screen returns to it.
                activity.startActivity(intent);
            }
        }
    }
    
    /**
     * Failures and non-success statuses are silently ignored, so the user gets no feedback.
     */
    @Override
    public void onFailure(Throwable error) {
    
    }
}
