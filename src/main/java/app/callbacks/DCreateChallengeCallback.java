/*
 * Handles the create-challenge reply. It always hides the dialog first, and on a 200 "success"
 * status it parses the data object into a Challenge, shows a short toast, opens that challenge's
 * profile by its id and closes the create screen. A failed request only hides the dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.DCreateChallengeActivity;
import com.caltazo.ssp.models.challenges.Challenge;

import app.network.callbacks.ResponseListener;

/**
 * Callback implementation that is called when a new challenge is created
 */
public class DCreateChallengeCallback implements ResponseListener {

  public final DCreateChallengeActivity activity;

  public DCreateChallengeCallback(DCreateChallengeActivity activity) {
    this.activity = activity;
  }

  /**
   * Hides the progress view before checking status, so it goes away even when the response holds
   * no statusDetails or reports a failure.
   */
  @Override public void onSuccess(JsonObject response) {
    activity.dialogHelper.hide();
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
      // Only a code of 200 together with a "success" value, compared ignoring case, counts as
      // created; any other result leaves the user on the create screen.
      if (code == 200 && status.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        // Only the id of the parsed challenge is used; it is what the profile screen receives
        // under the "challengeId" key.
        Challenge challenge =
            gson.fromJson(response.getAsJsonObject("data").toString(), Challenge.class);
        Toast.makeText(activity.context, "Challenge created.", Toast.LENGTH_SHORT).show();
        // Finishing after the start means Back from the challenge profile skips the create form.
        Intent intent = new Intent(activity, DChallengeProfileActivity.class);
        intent.putExtra("challengeId", challenge.getChallengeId());
        activity.startActivity(intent);
        activity.finish();
      }
    }
  }

  /**
   * Only the dialog is hidden, and the create screen stays open with its form.
   */
  @Override public void onFailure(Throwable error) {
    activity.dialogHelper.hide();
  }
}
