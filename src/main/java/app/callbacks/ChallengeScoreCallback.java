/*
 * On a successful challenge lookup, stores the parsed Challenge on the profile activity and opens
 * the golf score-update screen. The challenge, the activity's users and its teams travel with it
 * in a Bundle. Any other status, or a failure, leaves the user on the profile screen.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.ui.util.UiHelper;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ChallengeScoreCallback implements ResponseListener {
    public final DChallengeProfileActivity activity;

    public ChallengeScoreCallback(DChallengeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                activity.challenge = (Challenge) UiHelper.parseJsonField(jsonObject, "data", gson, Challenge.class);
                //redirect to score-board with challenge
                Bundle bundle = new Bundle();
                // A null parse result is passed through as a null extra rather than stopping the
                // redirect.
                bundle.putSerializable("challenge", activity.challenge);
                // putJsonList receives the bundle, the users list and the "users" key. Its return
                // value then serializes the teams list into the JSON string stored under "teams".
                bundle.putString("teams", UiHelper.putJsonList(new Gson(), activity.users, bundle, "users").toJson(activity.teams));
                Intent intent = new Intent(activity, DUpdateD107GolfScoreActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
