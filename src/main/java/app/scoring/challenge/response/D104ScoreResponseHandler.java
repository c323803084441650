/*
 * Fills ViewD104Activity from a D104 challenge score response. onSuccess checks the status, stores
 * the mode, appends users and teams, and parses the score into activity.challengeScore. When a
 * D104 score card exists, its list goes to a ScoreCardAdapter on the activity's recycler view.
 * Only a null score or a missing card calls showMatchNotStarted. A failed request, a missing
 * status block, or a non-success status change nothing on screen.
 */
package app.scoring.challenge.response;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d014.D104ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD104Activity;

import app.network.callbacks.ResponseListener;

public class D104ScoreResponseHandler implements ResponseListener {

    public final ViewD104Activity activity;

    public D104ScoreResponseHandler(ViewD104Activity activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves the screen in whatever state it already had.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject res) {
        if (res.has("statusDetails")) {
            int statusCode = res.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = res.getAsJsonObject("statusDetails").get("value").getAsString();

            // This check has no else branch, so a non-success status returns without touching any
            // view.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = res.getAsJsonObject("data");
                // Mode, users and teams are stored before the score is examined. They remain set
                // even when the score turns out to be null.
                activity.challengeType = data.get("mode").getAsString();

                JsonArray usersArrJson = data.getAsJsonArray("users");
                if (usersArrJson.size() > 0) {
                    for (JsonElement ele : usersArrJson) {
                        // Each user element is re-serialized to a string and parsed into a User
                        // before being appended.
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

                // A JSON null score is treated as no result yet.
                if (!challengeScoreDt.isJsonNull()) {
                    activity.challengeScore = gson.fromJson(
                            data.getAsJsonObject("score").toString(), ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        D104ScoreCard d104ScoreCard = activity.challengeScore.getD104ScoreCard();

                        if (d104ScoreCard != null) {
                            // Hides the not-started layout and reveals the scrolling container
                            // before the list is filled.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._horizontalScrollView.setVisibility(View.VISIBLE);
                            // The activity keeps this list. The adapter below receives the same
                            // reference.
                            activity.scoreCards = d104ScoreCard.getScoreCardD104s();
                            activity._d104RecycleView.setVisibility(View.VISIBLE);

                            // ScoreCardAdapter is an inner class of the activity and is created
                            // through it. Notifying before setAdapter has no attached view to
                            // refresh; setAdapter does the first bind.
                            RecyclerView.Adapter adapter = activity.new ScoreCardAdapter(activity.scoreCards);
                            adapter.notifyDataSetChanged();
                            activity._d104RecycleView.setNestedScrollingEnabled(false);
                            activity._d104RecycleView.setAdapter(adapter);
                        } else {
                            ViewD104Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD104Activity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD104Activity.showMatchNotStarted(activity);
                }
            }
        }
    }

}
