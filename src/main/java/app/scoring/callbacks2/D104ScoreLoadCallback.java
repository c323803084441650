/*
 * Turns a D104 score-load reply into the view screen's state. Once statusDetails reports code 200
 * and "success", data.mode becomes scoringType, the users and teams arrays are converted by Gson
 * into User and Team objects appended to the activity's lists, and a non-null data.score becomes
 * the activity's challenge. The rows of its D104 score card are then bound to the recycler view
 * through a ScoreCardAdapter.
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
import com.caltazo.ssp.models.scores.challenge.d014.D104ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD104Activity;

import app.network.callbacks.ResponseListener;

public class D104ScoreLoadCallback implements ResponseListener {
    public final DViewD104Activity activity;

    public D104ScoreLoadCallback(DViewD104Activity dViewD104Activity) {
        this.activity = dViewD104Activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without statusDetails, or with any other code or value, leaves every activity
        // field untouched.
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                this.activity.scoringType = data.get("mode").getAsString();
                JsonArray usersArray = data.getAsJsonArray("users");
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
                if (!(data.get("score") instanceof JsonNull)) {
                    this.activity.challenge = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    ChallengeScore d104ChallengeScore = this.activity.challenge;
                    // A null parse result or a missing D104 score card ends the method with the
                    // recycler view left as it was.
                    if (d104ChallengeScore != null) {
                        D104ScoreCard d104ScoreCard = d104ChallengeScore.getD104ScoreCard();
                        if (d104ScoreCard != null) {
                            // No emptiness check guards the rows: a present score card always
                            // shows the list, and the adapter receives whatever getScoreCardD104s
                            // returned.
                            this.activity.scoreCards = d104ScoreCard.getScoreCardD104s();
                            this.activity._d104RecycleView.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter mAdapter = this.activity.new ScoreCardAdapter(this.activity.scoreCards);
                            mAdapter.notifyDataSetChanged();
                            // Disabling nested scrolling lets an enclosing scrolling container
                            // handle the gestures instead of the recycler view.
                            this.activity._d104RecycleView.setNestedScrollingEnabled(false);
                            this.activity._d104RecycleView.setAdapter(mAdapter);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
