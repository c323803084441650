/*
 * Fills ViewD105Activity from a D105 challenge score response. onSuccess checks the status, stores
 * the mode, appends users and teams, and parses the score. It then reads the score card's list of
 * entries. A non-empty list is shown in an AttemptAdapter that also receives the card's attempts
 * and the activity context. A null list, an empty list, a null score or a missing card each lead
 * to a not-started display. A failed request or a non-success status leaves the screen unchanged.
 */
package app.scoring.challenge.response;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d105.D105ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD105Activity;

import app.network.callbacks.ResponseListener;

public class D105ScoreResponseHandler implements ResponseListener {
    public final ViewD105Activity activity;

    public D105ScoreResponseHandler(ViewD105Activity activity) {
        this.activity = activity;
    }
    /**
     * A failed request does nothing, leaving any earlier display in place.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject res) {

        if (res.has("statusDetails")) {
            int statusCode = res.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = res.getAsJsonObject("statusDetails").get("value").getAsString();

            // This check has no else branch, so a non-success status returns without changing any
            // view.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = res.getAsJsonObject("data");
                // Mode, users and teams are stored first and stay set even if no score follows.
                activity.challengeType = data.get("mode").getAsString();

                JsonArray usersArrJson = data.getAsJsonArray("users");
                if (usersArrJson.size() > 0) {
                    for (JsonElement ele : usersArrJson) {
                        // Each element is parsed into a User by round-tripping it through its JSON
                        // string, then appended.
                        activity.users.add(
                                gson.fromJson(ele.getAsJsonObject().toString(), User.class));
                    }
                }

                JsonArray teamsArrJson = data.getAsJsonArray("teams");
                if (teamsArrJson.size() > 0) {
                    for (JsonElement ele : teamsArrJson) {
                        activity.teams.add(
                                gson.fromJson(ele.getAsJsonObject().toString(), Team.class));
                    }
                }

                JsonElement challengeScoreDt = data.get("score");

                // A score sent as JSON null means no result yet.
                if (!challengeScoreDt.isJsonNull()) {
                    activity.challengeScore = gson.fromJson(
                            data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        D105ScoreCard d105ScoreCard = activity.challengeScore.getD105ScoreCard();
                        if (d105ScoreCard != null) {
                            // The list is kept on the activity and is also handed to the adapter
                            // below.
                            activity.scoreCards = d105ScoreCard.getScoreCardD105s();

                            // A null list toggles the two views directly, showing not-started and
                            // hiding the sports card, instead of calling showMatchNotStarted.
                            if (activity.scoreCards == null) {
                                activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                                activity._sportsCardView.setVisibility(View.GONE);
                            } else if (activity.scoreCards != null && !activity.scoreCards.isEmpty()) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._sportsCardView.setVisibility(View.VISIBLE);
                                activity._d105RecycleView.setVisibility(View.VISIBLE);

                                // The adapter gets the entries, the activity context and the score
                                // card's attempts value.
                                RecyclerView.Adapter adapter = activity.new AttemptAdapter(activity.scoreCards,activity.context,d105ScoreCard.getAttempts());
                                // The adapter is not attached yet; setAdapter on the next line
                                // does the first bind.
                                adapter.notifyDataSetChanged();
                                activity._d105RecycleView.setAdapter(adapter);
                            } else {
                                // Reached only for a list that is present but empty.
                                ViewD105Activity.showMatchNotStarted(activity);
                            }
                        } else {
                            ViewD105Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD105Activity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD105Activity.showMatchNotStarted(activity);
                }
            }
        }
    }
}
