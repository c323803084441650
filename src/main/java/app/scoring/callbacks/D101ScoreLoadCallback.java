package app.scoring.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD101Activity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class D101ScoreLoadCallback implements ResponseListener {
  public final DUpdateD101Activity activity;

  public D101ScoreLoadCallback(DUpdateD101Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Throwable e) {}

  /**
   * Reads the saved score; a missing, empty or zero-attempt score card opens the attempts dialog
   * instead of the list.
   */
  @Override
  public void onSuccess(JsonObject result) {
    if (result.has("statusDetails")) {
      int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

      if (code == 200 && value.equalsIgnoreCase("success")) {
        Gson gson = new Gson();
        JsonObject jsonObject = result.getAsJsonObject("data");
        JsonElement scoreElement = jsonObject.get("score");
        // A missing "score" member throws a NullPointerException rather than falling through.
        if (scoreElement == null) {
          // noinspection ConstantConditions
          throw null;
        }

        // A JsonNull score element is treated as no score yet, so the attempts dialog is shown.
        if (scoreElement instanceof JsonNull) {
          DUpdateD101Activity.showAttemptsDialog(activity);
        } else {
          activity.challengeScore =
              gson.fromJson(jsonObject.getAsJsonObject("score").toString(), ChallengeScore.class);

          // setting challenge score to score card object
          if (activity.challengeScore != null) {
            activity.d101ScoreCard = activity.challengeScore.getD101ScoreCard();

            // A score without a D101 score card returns without opening the dialog or showing the
            // list.
            if (activity.d101ScoreCard == null) {
              return;
            }

            // setting value to attempt count
            activity.attemptCount = activity.d101ScoreCard.getAttempts();

            // setting score card list to activity object
            activity.scoreCards = activity.d101ScoreCard.getScoreCardD101s();

            // opening the dialog if there are no attempts yet
            if (activity.attemptCount == 0) DUpdateD101Activity.showAttemptsDialog(activity);
            else {
              // The list becomes visible only when at least one attempt exists; the adapter
              // receives the attempt count with the cards.
              activity._d101RecycleView.setVisibility(View.VISIBLE);
              final RecyclerView.Adapter adapter =
                  activity.new AttemptTableAdapter(activity.scoreCards, activity.context, activity.attemptCount);
              adapter.notifyDataSetChanged();
              // Nested scrolling is turned off before the adapter is attached.
              activity._d101RecycleView.setNestedScrollingEnabled(false);
              activity._d101RecycleView.setAdapter(adapter);
            }
          } else {
            // opening the dialog because current score is null
            DUpdateD101Activity.showAttemptsDialog(activity);
          }
        }
      }
    }
  }
}
