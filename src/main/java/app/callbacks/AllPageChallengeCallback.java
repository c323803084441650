/*
 * Handles the response of a challenge-list request for AllPageChallengeActivity. It checks the
 * statusDetails code and value, then copies the users, teams and challenges arrays into the
 * activity's fields with Gson. When at least one challenge arrives, it builds a ChallengeAdapter,
 * attaches it to the recycler view and shows the list in place of the error layout. Every other
 * outcome, including a network failure, ends in showNoChallenges.
 */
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
import com.caltazo.ssp.AllPageChallengeActivity.ChallengeAdapter;

public class AllPageChallengeCallback implements ResponseListener {

    public final AllPageChallengeActivity activity;

    public AllPageChallengeCallback(AllPageChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            JsonElement status = jsonObject.getAsJsonObject("statusDetails").get("code");
            int statusCode = status.getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must pass: code 200 with "success" in any letter case. For example, code
            // 200 with "Success" proceeds, while code 200 with "failed" falls through to the empty
            // state.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                JsonObject object = jsonObject.getAsJsonObject("data");
                if (object != null) {
                    JsonArray users = object.getAsJsonArray("users");
                    // An empty array leaves the activity's existing users list untouched rather
                    // than replacing it with an empty list; teams follow the same rule.
                    if (users.size() > 0) {
                        activity.users = new Gson().fromJson(users.toString(), new TypeToken<List<User>>() {
                        }.getType());
                    }
                    JsonArray teams = object.getAsJsonArray("teams");
                    if (teams.size() > 0) {
                        activity.teams = new Gson().fromJson(teams.toString(), new TypeToken<List<Team>>() {
                        }.getType());
                    }
                    JsonArray tChallenges = object.getAsJsonArray("challenges");
                    if (tChallenges.size() > 0) {
                        activity.challenges = new Gson().fromJson(tChallenges.toString(), new TypeToken<List<Challenge>>() {
                        }.getType());
                        if (activity.challenges.size() > 0) {
                            // ChallengeAdapter is an inner class of the activity, so it has to be
                            // created through the activity instance.
                            activity.adapter = activity.new ChallengeAdapter(activity.challenges);
                            activity._broadcastRecyclerView.setAdapter(activity.adapter);
                            activity.adapter.notifyDataSetChanged();
                            activity._broadcastRecyclerView.setVisibility(View.VISIBLE);
                            activity._broadcastError_rl.setVisibility(View.GONE);
                            // Returning here is the only path that skips the empty-state call at
                            // the end of the method.
                            return;
                        }
                    }
                }
            }
        }
        // Reached for a missing status, a non-success status, an absent data object, or a
        // challenges array that is empty.
        AllPageChallengeActivity.showNoChallenges(activity);
    }

    @Override
    public void onFailure(Throwable throwable) {
        AllPageChallengeActivity.showNoChallenges(activity);
    }
}
