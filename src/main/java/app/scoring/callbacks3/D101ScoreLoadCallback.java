package app.scoring.callbacks3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD101Activity;

import e.l.e.i_2;
import e.l.e.k_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Loads the D101 score card and shows its attempts, or asks for the attempt count when none is
 * set.
 */
public class D101ScoreLoadCallback implements ResponseListener {
    public final UpdateD101Activity activity;

    public D101ScoreLoadCallback(UpdateD101Activity activity) { this.activity = activity; }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(l_2 response) {
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 data = response.x("data");
                i_2 scoreElement = data.u("score");
                // a JSON null score means no attempts have been recorded yet
                boolean isNull = scoreElement instanceof k_2;
                // When the score is JSON null or maxAttempts is 0, the code falls through to
                // showAttemptsDialog so the attempt count can be entered.
                if (!isNull) {
                    activity.challengeScore = gson.fromJson(data.x("score").toString(), ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d101ScoreCard = activity.challengeScore.getD101ScoreCard();
                        // A score without a D101 card returns with no list and no dialog.
                        if (activity.d101ScoreCard == null)
                            return;
                        activity.maxAttempts = activity.d101ScoreCard.getAttempts();
                        activity.scoreCards = activity.d101ScoreCard.getScoreCardD101s();
                        if (activity.maxAttempts != 0) {
                            activity._d101RecycleView.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter attemptsAdapter = activity.new AttemptsAdapter(activity.scoreCards, activity.context, activity.maxAttempts);
                            attemptsAdapter.notifyDataSetChanged();
                            activity._d101RecycleView.setNestedScrollingEnabled(false);
                            activity._d101RecycleView.setAdapter(attemptsAdapter);
                            // Returning here skips the attempts dialog once the list is showing.
                            return;
                        }
                    }
                }
                UpdateD101Activity.showAttemptsDialog(activity);
            }
        }
    }
}
