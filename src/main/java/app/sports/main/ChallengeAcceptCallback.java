/*
 * Response handler for accepting a challenge from a page profile: it keeps the page activity and
 * the challenge id, and on a 200 status it opens ChallengeProfileActivity for that challenge from
 * the same activity.
 */
package app.sports.main;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.PageProfileActivity;

import app.network.callbacks.ResponseListener;

/**
 * Reply to accepting a page's open challenge (challenges/update-entry "accepted"): on success the
 * accepted challenge's profile opens.
 */
public class ChallengeAcceptCallback implements ResponseListener {
    public final PageProfileActivity activity;
    public final String challengeId;

    public ChallengeAcceptCallback(PageProfileActivity activity, String challengeId) {
        this.activity = activity;
        this.challengeId = challengeId;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Any other reply is ignored, including a null body or one without statusDetails, and
        // onFailure does nothing too, so the user stays on the page.
        if (response != null && response.has("statusDetails")
                && response.getAsJsonObject("statusDetails").get("code").getAsInt() == 200) {
            Intent intent = new Intent(activity, ChallengeProfileActivity.class);
            intent.putExtra("challengeId", challengeId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
