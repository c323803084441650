/*
 * Loads the D101 attempts table into UpdateD101Activity from a score reply. On code 200 with
 * "success", a score that is not a JSON null is parsed with Gson into challengeScore. Its D101
 * card then supplies maxAttempts and scoreCards, and a non-zero attempt count sets up the table's
 * RecyclerView. A JSON null score, a score that parses to null, or zero attempts falls through to
 * UpdateD101Activity.showAttemptsDialog. A null D101 card returns without showing either the table
 * or the dialog.
 */
package app.scoring.callbacks3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD101Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class D101ScoreLoadCallback implements ResponseListener {
    public final UpdateD101Activity activity;

    public D101ScoreLoadCallback(UpdateD101Activity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                JsonElement scoreElement = data.get("score");
                // a JSON null score means no attempts have been recorded yet
                boolean isNull = scoreElement instanceof JsonNull;
                if (!isNull) {
                    // The score object is written back to a string and parsed again by Gson into a
                    // ChallengeScore.
                    activity.challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d101ScoreCard = activity.challengeScore.getD101ScoreCard();
                        // Returning here skips the attempts dialog below, so a score without a
                        // D101 card shows neither the table nor the dialog.
                        if (activity.d101ScoreCard == null)
                            return;
                        activity.maxAttempts = activity.d101ScoreCard.getAttempts();
                        activity.scoreCards = activity.d101ScoreCard.getScoreCardD101s();
                        // Zero attempts leads to the dialog: attempts 0 reaches
                        // showAttemptsDialog, while attempts 3 builds a TableAdapter that is given
                        // 3.
                        if (activity.maxAttempts != 0) {
                            activity._d101RecycleView.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter attemptsAdapter = activity.new TableAdapter(activity.scoreCards, activity.context, activity.maxAttempts);
                            attemptsAdapter.notifyDataSetChanged();
                            activity._d101RecycleView.setNestedScrollingEnabled(false);
                            activity._d101RecycleView.setAdapter(attemptsAdapter);
                            // Apart from the null-card return, this is the only way past the
                            // attempts dialog call.
                            return;
                        }
                    }
                }
                UpdateD101Activity.showAttemptsDialog(activity);
            }
        }
    }
}
