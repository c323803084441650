/*
 * Sets up a golf challenge from a course lookup. The data field of a confirmed reply is parsed
 * with Gson into a Course, whose holes are sorted and stored on the activity. For a challenge
 * whose type is not "team", each accepted user gets a blank score card with one round. The cards
 * are passed through tt5ScoreCard2 to challengeScore before the scoreboard is loaded. totalStrokes
 * is then set to the sum of all hole pars.
 */
package app.scoring.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GolfCourseLoadCallback implements ResponseListener {

    public final DUpdateD107GolfScoreActivity activity;

    public GolfCourseLoadCallback(DUpdateD107GolfScoreActivity dUpdateD107GolfScoreActivity) {
        this.activity = dUpdateD107GolfScoreActivity;
    }

    @Override // app.network.callbacks.ResponseListener
    public void onFailure(Throwable th) {
    }

    @Override // app.network.callbacks.ResponseListener
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson create = new Gson();
                this.activity.course = (Course) UiHelper.parseJsonField(jsonObject, "data", create, Course.class);
                this.activity.holes = this.activity.course.getHoles();
                // The holes are sorted by their own natural order. An empty hole list stops all
                // further setup, including totalStrokes.
                Collections.sort(this.activity.holes);
                if (this.activity.holes.size() > 0) {
                    if (!this.activity.challenge.getChallengeType().equalsIgnoreCase("team")) {
                        List<String> accepted = this.activity.challenge.getAccepted();
                        // With no accepted list, no cards are built and the scoreboard is not
                        // loaded.
                        if (accepted != null) {
                            for (String userId : accepted) {
                                GolfScoreCard tt5GolfScoreCard = new GolfScoreCard();
                                tt5GolfScoreCard.setUserId(userId);
                                tt5GolfScoreCard.setWinner(false);
                                ArrayList<Rounds> roundsList = new ArrayList<Rounds>();
                                Rounds rounds = UiHelper.createTt5Rounds(1, false, 0);
                                ArrayList<Scores> scores = new ArrayList<Scores>();
                                // holesCount starts at 1 and is replaced by the helper's return
                                // value each time round. The loop ends once that value exceeds
                                // course.getHoleType().
                                int holesCount = 1;
                                while (holesCount <= this.activity.course.getHoleType()) {
                                    holesCount = UiHelper.addScoreEntryAndSum(holesCount, 0, 0, scores, holesCount, 1);
                                }
                                rounds.setScores(scores);
                                roundsList.add(rounds);
                                tt5GolfScoreCard.setRounds(roundsList);
                                // Cards are appended to the activity's existing list, which is not
                                // cleared here.
                                this.activity.golfScoreCards.add(tt5GolfScoreCard);
                            }
                            this.activity.tt5ScoreCard2.setGolfScoreCards(this.activity.golfScoreCards);
                            this.activity.challengeScore.setTt5GolfScoreCard(this.activity.tt5ScoreCard2);
                            this.activity.loadScoreboard();
                        }
                    }
                    // The total is reset to 0 before summing, so pars of 4, 3 and 5 give 12. This
                    // step also runs for team challenges.
                    this.activity.totalStrokes = 0;
                    for (int i = 0; i < this.activity.holes.size(); i++) {
                        this.activity.totalStrokes += this.activity.holes.get(i).getPar();
                    }
                }
            }
        }
    }
}
