/*
 * Listener for saving a course round on a challenge. A reply whose statusDetails reports code 200
 * with "success" replaces the activity's challenge with the returned one. When more than one
 * participant has accepted, it also starts fetching the challenge media and opens the golf score
 * update screen. Other replies and failures change nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;

/**
 * Loads the challenge, and when more than one participant has accepted, opens the golf score
 * update screen.
 */
public class CourseRoundSaveCallback implements ResponseListener {
    /**
     * Extras passed on unchanged to the score screen.
     */
    public final Bundle extras;
    public final ChallengeProfileActivity activity;

    public CourseRoundSaveCallback(ChallengeProfileActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The challenge is replaced before the accepted count is checked, so even a reply
                // that does not navigate updates activity.challenge.
                activity.challenge = gson.fromJson(jsonObject.getAsJsonObject("data").toString(), Challenge.class);
                // A null or single-entry accepted list stores the challenge but does not navigate.
                if (activity.challenge.getAccepted() != null && activity.challenge.getAccepted().size() > 1) {
                    // Media fetching starts before the score screen opens, so it runs whether or
                    // not the user returns.
                    activity.fetchChallengeMedia();
                    Intent intent = new Intent(activity, UpdateD107GolfScoreActivity.class);
                    // The caller's extras are forwarded unchanged to the score screen.
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Failures are ignored: no navigation happens and the old challenge remains.
     */
    @Override
    public void onFailure(Throwable ignored) {

    }
}
