/*
 * Opens the challenge profile for the stored challenge id after a join request reports code 200
 * with value "success". The page profile is flagged for refresh first. Any other response, and any
 * failure, is ignored.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.PageProfileActivity;

import app.network.callbacks.ResponseListener;

/**
 * Callback implementation that opens the challenge profile once the request succeeds
 */
public class JoinChallengeCallback implements ResponseListener {

  public final PageProfileActivity activity;
  public final String challengeId;

  public JoinChallengeCallback(PageProfileActivity activity, String challengeId) {
    this.activity = activity;
    this.challengeId = challengeId;
  }

  @Override public void onSuccess(JsonObject response) {
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && status.equalsIgnoreCase("success")) {
        // The flag is set before the new screen starts, so it is already in place by the time the
        // page profile is shown again.
        activity.shouldRefresh = true;
        Intent intent = new Intent(activity.context, ChallengeProfileActivity.class);
        intent.putExtra("challengeId", challengeId);
        activity.startActivity(intent);
      }
    }
  }

  @Override public void onFailure(Throwable error) {
    // ignore
  }
}
