/*
 * Loads a challenge profile into its activity. The loading dialog is dismissed on both outcomes.
 * On a 200/"success" status, the challenge, its users and its teams are parsed from data and
 * stored on the activity, and only then is bindChallenge called to show them.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ChallengeProfileCallback implements ResponseListener {
    public final DChallengeProfileActivity activity;
    public ChallengeProfileCallback(DChallengeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject response) {
        activity.dialogHelper.dismiss();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                activity.challenge = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("challenge").toString(), Challenge.class);
                // data must hold challenge, users and teams. A missing users or teams array makes
                // getAsJsonArray return null, and the size check then throws.
                JsonArray usersArray = response.getAsJsonObject("data").getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    // Users and teams are appended to the activity's lists without clearing them
                    // first, so a repeated response adds duplicates.
                    for (JsonElement jsonElement : usersArray)
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                }
                JsonArray teamsArray = response.getAsJsonObject("data").getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement jsonElement : teamsArray)
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                }
                // This runs last, so the view is bound only after the challenge, users and teams
                // are all in place.
                activity.bindChallenge();
            }
        }
    }
}
