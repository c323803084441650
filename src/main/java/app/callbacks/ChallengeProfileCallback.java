package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Loads a challenge with its users and teams, then binds them to the screen.
 */
public class ChallengeProfileCallback implements ResponseListener {
    public final DChallengeProfileActivity activity;
    public ChallengeProfileCallback(DChallengeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        DChallengeProfileActivity.getServiceForRemove(activity).dismiss();
    }

    @Override
    public void onSuccess(l_2 response) {
        // Failure and success dismiss dialogs through different accessors.
        DChallengeProfileActivity.getServiceForDelete(activity).dismiss();
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The challenge is replaced on each call, but users and teams are appended, so a
                // repeated call duplicates them.
                activity.challenge = gson.fromJson(response.x("data").x("challenge").toString(), Challenge.class);
                f_2 usersArray = response.x("data").v("users");
                if (usersArray.size() > 0) {
                    for (i_2 jsonElement : usersArray)
                        activity.users.add(gson.fromJson(jsonElement.h().toString(), User.class));
                }
                f_2 teamsArray = response.x("data").v("teams");
                if (teamsArray.size() > 0) {
                    for (i_2 jsonElement : teamsArray)
                        activity.teams.add(gson.fromJson(jsonElement.h().toString(), Team.class));
                }
                // bindChallenge runs after all lists are filled, so it sees the complete data.
                activity.bindChallenge();
            }
        }
    }
}
