/*
 * Handles the reply to accepting a challenge: the returned challenge replaces activity.challenge.
 * When more than one acceptance is recorded, the golf score update screen opens with the
 * challenge, users and teams. On any success the left action button then reads Update Score.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class ChallengeAcceptCallback implements ResponseListener {
        public final ChallengeProfileActivity activity;

        public ChallengeAcceptCallback(ChallengeProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {
            if (jsonResponse.has("statusDetails")) {
                int code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Gson parser = new Gson();
                    // The data element is turned back into a string and parsed by Gson into a
                    // Challenge.
                    activity.challenge = parser.fromJson(jsonResponse.get("data").toString(), Challenge.class);
                    // Two or more entries in the accepted list are needed before scoring opens;
                    // with exactly one, only the button text changes.
                    if (activity.challenge.getAccepted() != null && activity.challenge.getAccepted().size() > 1) {
                        Bundle bundle = new Bundle();
                        // putSerializable needs Challenge to be Serializable; users and teams go
                        // in as Gson JSON strings instead.
                        bundle.putSerializable("challenge", activity.challenge);
                        Gson gson = new Gson();
                        bundle.putString("users", gson.toJson(activity.users));
                        String teams = gson.toJson(activity.teams);
                        bundle.putString("teams", teams);
                        Intent intent = new Intent(activity, UpdateD107GolfScoreActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                    // Set on every success, so the button changes even when the score screen is
                    // not launched.
                    activity.leftAction.setText("Update Score");
                }
            }
        }
    }
