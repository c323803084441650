package app.dashboard.challenges;

import android.widget.Toast;

import com.caltazo.ssp.fragments.dashboard.challenges.ChallengesFragment;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

/**
 * Reply to accepting a participant of a challenge from the Challenge tab: on success the list is
 * loaded again, so the challenge shows its new state.
 */
public class ChallengeAcceptCallback implements ResponseListener {

    public final ChallengesFragment fragment;
    public final String challengeId;

    public ChallengeAcceptCallback(ChallengesFragment fragment, String challengeId) {
        this.fragment = fragment;
        this.challengeId = challengeId;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Code 200 alone counts as accepted; the status value is not read.
        if (response != null && response.has("statusDetails")
                && response.getAsJsonObject("statusDetails").get("code").getAsInt() == 200) {
            // getActivity() is null once the fragment is detached. The toast is skipped then, but
            // the list is still fetched.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "Challenge accepted", Toast.LENGTH_SHORT).show();
            }
            SportsApiCalls.fetchChallengeMatches(fragment.currentUser.getContactNo(), new ChallengesLoadCallback(fragment));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
