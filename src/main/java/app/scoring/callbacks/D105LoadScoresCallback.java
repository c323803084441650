/*
 * Loads a D105 challenge score from a successful reply into the activity, then either shows the
 * score table or opens the attempts dialog. The data.score object is parsed with Gson into a
 * ChallengeScore. Its D105 scorecard, attempt count and per-attempt scorecards are copied into
 * activity fields, and a TableAdapter built from them is set on the recycler view.
 */
package app.scoring.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class D105LoadScoresCallback implements ResponseListener {

    public final DUpdateD105Activity activity;

    public D105LoadScoresCallback(DUpdateD105Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = result.getAsJsonObject("data");
                JsonElement score = data.get("score");
                // A score that is JSON null opens the attempts dialog and stops, because
                // getAsJsonObject below needs a JSON object.
                if (score instanceof JsonNull) {
                    DUpdateD105Activity.showAttemptsDialog(activity);
                    return;
                }
                activity.challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                if (activity.challengeScore == null) {
                    DUpdateD105Activity.showAttemptsDialog(activity);
                    return;
                }
                activity.scoreCard = activity.challengeScore.getD105ScoreCard();
                // A missing D105 scorecard returns without opening a dialog or changing the table.
                if (activity.scoreCard == null) {
                    return;
                }
                activity.attempts = activity.scoreCard.getAttempts();
                activity.scoreCards = activity.scoreCard.getScoreCardD105s();
                // Zero attempts is handled like a null score: the attempts dialog opens and no
                // table is set.
                if (activity.attempts == 0) {
                    DUpdateD105Activity.showAttemptsDialog(activity);
                    return;
                }
                activity._d105RecycleView.setVisibility(View.VISIBLE);
                // TableAdapter is an inner class of the activity, hence the activity.new syntax.
                // It receives the scorecards, the context and the attempt count.
                RecyclerView.Adapter adapter = activity.new TableAdapter(activity.scoreCards, activity.context, activity.attempts);
                adapter.notifyDataSetChanged();
                activity._d105RecycleView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
