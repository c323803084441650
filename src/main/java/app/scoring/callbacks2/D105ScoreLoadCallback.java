/*
 * Builds the D105 view screen from a score-load reply. A successful statusDetails leads to mode
 * being kept as scoringType, the users and teams arrays being parsed with Gson and added to the
 * activity's lists, and a non-null score being stored as the activity's challenge. When its D105
 * score card holds at least one row, the recycler view is shown and given an AttemptsAdapter with
 * those rows, the activity context and the attempt count.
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
import com.caltazo.ssp.models.scores.challenge.d105.D105ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD105Activity;

import app.network.callbacks.ResponseListener;

public class D105ScoreLoadCallback implements ResponseListener {
    public final DViewD105Activity activity;

    public D105ScoreLoadCallback(DViewD105Activity dViewD105Activity) {
        this.activity = dViewD105Activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                this.activity.scoringType = data.get("mode").getAsString();
                // Each array element must be a JSON object, since getAsJsonObject is called on it
                // before Gson reads it; users and teams are added to lists that are not cleared
                // here.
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
                // An explicit JSON null score stops at this point, after users, teams and mode
                // have already been stored.
                if (!(data.get("score") instanceof JsonNull)) {
                    this.activity.challenge = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    ChallengeScore d105Challenge = this.activity.challenge;
                    if (d105Challenge != null) {
                        D105ScoreCard d105Score = d105Challenge.getD105ScoreCard();
                        if (d105Score != null) {
                            this.activity.scoreCards = d105Score.getScoreCardD105s();
                            // A null or empty row list returns before the view is made visible, so
                            // the list stays as it was rather than showing an empty adapter.
                            if (this.activity.scoreCards == null || this.activity.scoreCards.isEmpty()) {
                                return;
                            }
                            this.activity._d105RecycleView.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter mAdapter = this.activity.new AttemptsAdapter(this.activity.scoreCards,
                                    this.activity.context, d105Score.getAttempts());
                            mAdapter.notifyDataSetChanged();
                            this.activity._d105RecycleView.setAdapter(mAdapter);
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
