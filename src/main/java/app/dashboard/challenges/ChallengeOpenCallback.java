/*
 * Opens the challenge profile screen once the server confirms an action on a challenge. The
 * challenge id given at construction goes into the intent as the "challengeId" extra. The
 * fragment's context builds the intent and its startActivity launches it. Nothing opens for a
 * reply without statusDetails, for any other status, or on failure.
 */
package app.dashboard.challenges;

import android.content.Intent;

import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class ChallengeOpenCallback implements ResponseListener {

    public final ChallengesFragment fragment;
    public final String challengeId;

    public ChallengeOpenCallback(ChallengesFragment fragment, String challengeId){
        this.fragment = fragment;
        this.challengeId = challengeId;
    }
    @Override
    public void onSuccess(JsonObject response) {


        if(!response.has("statusDetails")) {
            return;
        }


        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
        // Both checks must pass. For example, code 200 with value "error" opens nothing, and so
        // does code 404 with value "success".
        if (code == 200 && value.equalsIgnoreCase("success")) {
            Intent challengeProfile = new Intent(fragment.context, ChallengeProfileActivity.class);
            challengeProfile.putExtra("challengeId", challengeId);
            fragment.startActivity(challengeProfile);
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }

}
