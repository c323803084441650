/*
 * Loads a D103 score reply into its view screen. A success status leads to data.mode being stored
 * as scoreType, each user and team being converted with Gson and added to the activity's lists,
 * and a non-null score object being parsed into challengeScore. The rows of its D103 score card
 * then go to a ScoreCardAdapter on the recycler view.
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
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD103Activity;

import app.network.callbacks.ResponseListener;

public class D103ScoreLoadCallback implements ResponseListener {
    public final DViewD103Activity activity;

    public D103ScoreLoadCallback(DViewD103Activity dViewD103Activity) {
        this.activity = dViewD103Activity;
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
                // Users and teams are added to the existing lists without clearing them first.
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
                // Only a literal JSON null score skips this block; any other value is read as an
                // object.
                if (!(data.get("score") instanceof JsonNull)) {
                    this.activity.challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    ChallengeScore d103Challenge = this.activity.challengeScore;
                    if (d103Challenge != null) {
                        D103ScoreCard d103Score = d103Challenge.getD103ScoreCard();
                        // Any non-null score card makes the list visible and attaches an adapter,
                        // whether or not getScoreCardD103s returns any rows; that value is passed
                        // to the adapter unchanged.
                        if (d103Score != null) {
                            this.activity.scoreCards = d103Score.getScoreCardD103s();
                            this.activity._d103RecycleView.setVisibility(View.VISIBLE);
                            // ScoreCardAdapter is an inner class of the activity, created through
                            // activity.new, and takes only the row list.
                            RecyclerView.Adapter mAdapter = this.activity.new ScoreCardAdapter(this.activity.scoreCards);
                            mAdapter.notifyDataSetChanged();
                            // Turning off nested scrolling makes the recycler view pass scroll
                            // gestures to its scrolling parent instead of consuming them itself.
                            this.activity._d103RecycleView.setNestedScrollingEnabled(false);
                            this.activity._d103RecycleView.setAdapter(mAdapter);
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
