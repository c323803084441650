/*
 * Fills the D101 view screen from a score-load reply. After a successful statusDetails check it
 * copies data.mode into scoreType, appends each entry of data.users and data.teams to the
 * activity's lists through Gson, and parses a non-null data.score as a ChallengeScore. That
 * score's D101 card supplies the rows and attempt count a PointsAdapter binds to the recycler
 * view, which is shown only when at least one row exists.
 */
package app.scoring.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d101.D101ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD101Activity;

import app.network.callbacks.ResponseListener;

public class D101ScoreLoadCallback implements ResponseListener {
    public final DViewD101Activity activity;

    public D101ScoreLoadCallback(DViewD101Activity dViewD101Activity) {
        this.activity = dViewD101Activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                this.activity.scoreType = data.get("mode").getAsString();
                JsonArray usersArray = data.getAsJsonArray("users");
                // Entries are appended to whatever the lists already hold; nothing here clears
                // them first.
                if (usersArray.size() > 0) {
                    for (JsonElement element : usersArray) {
                        this.activity.users.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                    }
                }
                JsonArray teamsArray = data.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement element : teamsArray) {
                        this.activity.teams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Only an explicit JSON null score skips this block; any other value is read as an
                // object.
                if (!(data.get("score") instanceof JsonNull)) {
                    this.activity.challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    // With no score object parsed the method stops here, leaving the recycler view
                    // as it was.
                    if (this.activity.challengeScore == null) {
                        return;
                    }
                    D101ScoreCard d101ScoreCard = this.activity.challengeScore.getD101ScoreCard();
                    if (d101ScoreCard != null) {
                        this.activity.scoreCards = d101ScoreCard.getScoreCardD101s();
                        // A null or empty row list returns before the view is made visible, so an
                        // empty card never gets an adapter.
                        if (this.activity.scoreCards == null || this.activity.scoreCards.isEmpty()) {
                            return;
                        }
                        this.activity._d101RecycleView.setVisibility(View.VISIBLE);
                        // PointsAdapter is an inner class of the activity, hence activity.new; it
                        // takes the rows, the activity's context and the attempt count from the
                        // same score card.
                        RecyclerView.Adapter mAdapter = this.activity.new PointsAdapter(this.activity.scoreCards, this.activity.context, d101ScoreCard.getAttempts());
                        mAdapter.notifyDataSetChanged();
                        this.activity._d101RecycleView.setAdapter(mAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
