/*
 * Loads a golf course for a scoring screen and seeds the activity's state from it. On a confirmed
 * reply, the "data" object is parsed into a Course with Gson and its holes are sorted. For a
 * challenge whose type is not "team", a blank score card is built for each accepted player and
 * loadChallengeScore is called. Then totalStrokes is set to the sum of every hole's par.
 */
package app.scoring.callbacks3;

import com.google.gson.Gson;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD107GolfScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GolfCourseLoadCallback implements ResponseListener {

    public final UpdateD107GolfScoreActivity activity;

    public GolfCourseLoadCallback(UpdateD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                final Gson gson = new Gson();
                activity.course = gson.fromJson(result.getAsJsonObject("data").toString(), Course.class);
                activity.holes = activity.course.getHoles();
                // Sorting uses the natural order of Holes, so Holes must implement Comparable.
                Collections.sort(activity.holes);
                // An empty hole list skips both the card seeding and the par total, leaving
                // totalStrokes at its earlier value.
                if (activity.holes.size() > 0) {
                    if (!activity.challenge26.getChallengeType().equalsIgnoreCase("team")) {
                        List<String> teams = activity.challenge26.getAccepted();
                        // A null accepted list builds no cards and skips loadChallengeScore.
                        if (teams != null) {
                            // one empty first round per accepted player, zero score on every hole
                            for (String teamId : teams) {
                                GolfScoreCard card = new GolfScoreCard();
                                card.setUserId(teamId);
                                card.setWinner(false);
                                ArrayList<Rounds> roundsList = new ArrayList<>();
                                Rounds rounds = new Rounds();
                                rounds.setRoundNo(1);
                                rounds.setSaved(false);
                                rounds.setTotal(0);
                                ArrayList<Scores> scoresList = new ArrayList<>();
                                int score = 0;
                                // Hole numbers run from 1 to the course's hole type inclusive, not
                                // over the holes list. A holeType of 18 gives 18 Scores numbered 1
                                // to 18, each with a value and old value of 0.
                                for (int i = 1; i <= activity.course.getHoleType(); i++) {
                                    Scores scores = new Scores();
                                    scores.setValue(score);
                                    scores.setOldValue(score);
                                    scores.setHoleNo(i);
                                    scoresList.add(scores);
                                }
                                rounds.setScores(scoresList);
                                roundsList.add(rounds);
                                card.setRounds(roundsList);
                                // Cards are appended to whatever scoreCards already holds rather
                                // than replacing it.
                                activity.scoreCards.add(card);
                            }
                            activity.scoreCard.setGolfScoreCards(activity.scoreCards);
                            activity.challengeScore.setTt5GolfScoreCard(activity.scoreCard);
                            activity.loadChallengeScore();
                        }
                    }
                    // totalStrokes is reset before summing, so pars of 4, 3 and 5 give 12. This
                    // also runs for team challenges.
                    activity.totalStrokes = 0;
                    for (int i = 0; i < activity.holes.size(); i++) {
                        Holes holes = activity.holes.get(i);
                        activity.totalStrokes += holes.getPar();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
