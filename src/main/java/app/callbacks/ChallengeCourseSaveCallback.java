/*
 * Listener for saving a challenge's course: a reply whose statusDetails reports code 200 with
 * "success" stores the returned challenge on the course selection activity and closes that
 * activity.
 */
package app.callbacks;

import app.network.callbacks.ResponseListener;

import com.google.gson.Gson;
import com.caltazo.ssp.CourseSelectionActivity;
import com.caltazo.ssp.models.challenges.Challenge;

import com.google.gson.JsonObject;

public class ChallengeCourseSaveCallback implements ResponseListener {

    /**
     * Screen that receives the saved challenge and is closed on success.
     */
    public final CourseSelectionActivity activity;

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The parsed challenge is stored on the activity before finish, so it is set by
                // the time the activity closes.
                activity.challenge = gson.fromJson(response.getAsJsonObject("data").toString(),Challenge.class);
                // The activity is finished only when the status code is 200 and the value is
                // "success"; any other reply leaves it open.
                activity.finish();
            }
        }
    }

    /**
     * Failures are dropped, so the course screen stays open and no message is shown.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    public ChallengeCourseSaveCallback(CourseSelectionActivity activity) {
        this.activity = activity;
    }
}
