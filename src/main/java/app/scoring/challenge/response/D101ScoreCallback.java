/*
 * Turns a D101 challenge-score response into fields and views on a ViewD101Activity. onSuccess
 * checks the status block, copies the mode, users and teams into the activity, then parses the
 * score object into a ChallengeScore and takes the D101 score card list from it. A non-empty list
 * gets a fresh ScoreAdapterD101 and the result panel is shown. A null score or card goes to
 * showMatchNotStarted instead. The callback keeps no state beyond the activity it writes to.
 */
package app.scoring.challenge.response;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d101.D101ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD101Activity;

import app.network.callbacks.ResponseListener;

public class D101ScoreCallback implements ResponseListener {
    /**
     * Every parsed value and every view change is written straight into this activity's public
     * fields.
     */
    public final ViewD101Activity activity;

    public D101ScoreCallback(ViewD101Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Work goes on only for a code of 200 together with a value of success in any letter
            // case; any other status leaves the activity untouched.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                JsonObject challenge = response.getAsJsonObject("data");
                activity.challengeType = challenge.get("mode").getAsString();
                JsonArray usersArray = challenge.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    for (JsonElement userEl : usersArray) {
                        JsonObject usrObj = userEl.getAsJsonObject();
                        // Each user and team is added to the activity's lists, and nothing here
                        // clears them first, so whatever they already hold stays.
                        activity.users.add(gson.fromJson(usrObj.toString(), User.class));
                    }
                }
                JsonArray teamsArray = challenge.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamEl : teamsArray) {
                        JsonObject teamObj = teamEl.getAsJsonObject();
                        activity.teams.add(gson.fromJson(teamObj.toString(), Team.class));
                    }
                }

                if(challenge.get("score").isJsonNull()) {
                    ViewD101Activity.showMatchNotStarted(activity);
                }else {
                    activity.challengeScore = gson.fromJson(challenge.getAsJsonObject("score").toString(), ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        D101ScoreCard d101ScoreCard = activity.challengeScore.getD101ScoreCard();
                        if (d101ScoreCard != null) {
                            activity.scoreCards = d101ScoreCard.getScoreCardD101s();
                            if (activity.scoreCards != null) {
                                // An empty list matches no branch, so neither the result panel nor
                                // the not-started panel is changed.
                                if (!activity.scoreCards.isEmpty()) {
                                    activity._d101RecycleView.setVisibility(View.VISIBLE);
                                    // The adapter gets the card rows together with the attempts
                                    // value from the same score card.
                                    RecyclerView.Adapter adapter =
                                            activity.new ScoreAdapterD101(activity.scoreCards, activity.context, d101ScoreCard.getAttempts());
                                    adapter.notifyDataSetChanged();
                                    activity._d101RecycleView.setAdapter(adapter);
                                    activity._matchNotStarted_rl.setVisibility(View.GONE);
                                    activity._resultRl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null list sets the two panels directly instead of going
                                // through showMatchNotStarted.
                                activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                                activity._resultRl.setVisibility(View.GONE);
                            }
                        } else {
                            ViewD101Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD101Activity.showMatchNotStarted(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
