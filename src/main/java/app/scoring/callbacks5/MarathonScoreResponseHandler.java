/*
 * Fills the marathon score activity from a match-result response. Users are appended, the marathon
 * score cards are sorted in place and handed to a new MarathonAdapter on the score list, and that
 * list takes the place of the not-started panel. Each absent layer calls showMatchNotStarted
 * instead: a JSON null score, a null parsed score, a null tt5 card, or a null or empty card list.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5ScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

/**
 * Handles marathon score data responses.
 */
public class MarathonScoreResponseHandler implements ResponseListener {

    public final ViewTT5ScoreActivity marathonActivity;

    public MarathonScoreResponseHandler(ViewTT5ScoreActivity activity) {
        this.marathonActivity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (!jsonObject.has("statusDetails")) return;

        JsonObject statusObj = jsonObject.getAsJsonObject("statusDetails");
        int statusCode = statusObj.get("code").getAsInt();
        String statusString = statusObj.get("value").getAsString();

        // Only code 200 with value "success", case ignored, is handled; without statusDetails, or
        // with another status, nothing on screen changes.
        if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = jsonObject.getAsJsonObject("data");

            JsonElement scoreElement = data.get("score");
            // Returning on a JSON null score skips the user list as well, so users load only once
            // scoring has begun.
            if (scoreElement.isJsonNull()) {
                ViewTT5ScoreActivity.showMatchNotStarted(marathonActivity);
                return;
            }

            // Each user is appended to the activity's existing list; nothing is cleared first.
            for (JsonElement e : data.getAsJsonArray("users")) {
                User u = gson.fromJson(e.getAsJsonObject().toString(), User.class);
                marathonActivity.users.add(u);
            }

            TournamentScore score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
            if (score != null) {
                marathonActivity.tt5ScoreCard = score.getTt5ScoreCard();
                if (marathonActivity.tt5ScoreCard != null) {

                    marathonActivity.marathonScoreCards = marathonActivity.tt5ScoreCard.getMarathonScoreCard();
                    if (marathonActivity.marathonScoreCards != null && !marathonActivity.marathonScoreCards.isEmpty()) {
                        // Disqualified entries go last, the rest by points ascending
                        Collections.sort(marathonActivity.marathonScoreCards, (o1, o2) -> {
                            // Example: A with 10 points, B disqualified with 3 and C with 7 sort
                            // as C, A, B. Two disqualified cards are ordered by points between
                            // themselves. Equal points return 0, and Collections.sort is stable,
                            // so such cards keep their incoming order.
                            if (o1.isDisqualified() && !o2.isDisqualified()) {
                                return 1;
                            } else if (!o1.isDisqualified() && o2.isDisqualified()) {
                                return -1;
                            } else {
                                // Explicit comparisons give -1, 0 or 1 whatever numeric type the
                                // points have.
                                if (o1.getPoints() > o2.getPoints()) {
                                    return 1;
                                } else if (o1.getPoints() < o2.getPoints()) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });

                        // A new adapter is built from the sorted list on every response and set on
                        // the list, taking the place of any earlier one.
                        marathonActivity.marathonAdapter = marathonActivity.new MarathonAdapter(marathonActivity.marathonScoreCards);
                        marathonActivity.marathonAdapter.notifyDataSetChanged();
                        marathonActivity._tt5RecycleView.setAdapter(marathonActivity.marathonAdapter);
                        marathonActivity._tt5RecycleView.setNestedScrollingEnabled(false);


                        // Only a non-empty card list swaps the not-started panel for the score
                        // list.
                        marathonActivity._matchNotStarted_rl.setVisibility(View.GONE);
                        marathonActivity._recycleViewRl.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null card list counts as a match not yet started.
                        ViewTT5ScoreActivity.showMatchNotStarted(marathonActivity);
                    }
                } else {
                    ViewTT5ScoreActivity.showMatchNotStarted(marathonActivity);
                }
            } else {
                ViewTT5ScoreActivity.showMatchNotStarted(marathonActivity);
            }
        }
    }

    /**
     * Failures are ignored; the screen keeps its previous state.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
