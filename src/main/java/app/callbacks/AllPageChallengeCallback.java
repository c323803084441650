package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.AllPageChallengeActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import java.util.List;

/**
 * Loads users, teams and challenges for the challenges page and shows the list or the empty state.
 */
public class AllPageChallengeCallback implements ResponseListener {

    public final AllPageChallengeActivity activity;

    public AllPageChallengeCallback(AllPageChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.y("statusDetails")) {
            JsonElement status = jsonObject.x("statusDetails").u("code");
            int statusCode = status.c();
            String statusMessage = jsonObject.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                JsonObject object = jsonObject.x("data");
                if (object != null) {
                    JsonArray users = object.v("users");
                    if (users.size() > 0) {
                        // Each list is replaced only when its array is non-empty. An empty array
                        // keeps whatever list the activity held before.
                        activity.users = new Gson().e(users.toString(), new TypeToken<List<User>>() {
                        }.b);
                    }
                    JsonArray teams = object.v("teams");
                    if (teams.size() > 0) {
                        activity.teams = new Gson().e(teams.toString(), new TypeToken<List<Team>>() {
                        }.b);
                    }
                    JsonArray tChallenges = object.v("challenges");
                    if (tChallenges.size() > 0) {
                        // Challenges are parsed from JSON text into a typed list through a
                        // TypeToken for List<Challenge>.
                        activity.challenges = new Gson().e(tChallenges.toString(), new TypeToken<List<Challenge>>() {
                        }.b);
                        if (activity.challenges.size() > 0) {
                            activity.adapter = activity.new ChallengeAdapter(activity.challenges);
                            activity._broadcastRecyclerView.setAdapter(activity.adapter);
                            activity.adapter.notifyDataSetChanged();
                            activity._broadcastRecyclerView.setVisibility(View.VISIBLE);
                            activity._broadcastError_rl.setVisibility(View.GONE);
                            // Returning here is the only path that skips the empty state. Every
                            // other outcome falls through to it.
                            return;
                        }
                    }
                }
            }
        }
        // Reached on a missing status, a failed status, null data or no challenges.
        AllPageChallengeActivity.showNoChallenges(activity);
    }

    @Override
    public void onFailure(Throwable throwable) {
        AllPageChallengeActivity.showNoChallenges(activity);
    }
}
