/*
 * Turns a golf challenge score response into state and views on the activity it was built with. A
 * reply is used only when statusDetails has code 200 and value success. The data object's users
 * are then parsed into the activity's user list, and its score into a ChallengeScore whose golf
 * score cards feed a result adapter. When the activity already has holes, each card becomes a row
 * group for the scoreboard adapter: one header row, one row per hole and a block of trailing rows.
 * A null score, a null ChallengeScore or an empty hole list shows the not-started state instead,
 * and failures are ignored.
 */
package app.scoring.challenge.response;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;

public class GolfScoreResponseHandler implements ResponseListener {

    public final ViewD107GolfScoreActivity activity;

    public GolfScoreResponseHandler(ViewD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Without statusDetails the response is dropped and the screen is left as it was.
        if (result.has("statusDetails")) {
            JsonObject status = result.getAsJsonObject("statusDetails");
            final int codeData = status.get("code").getAsInt();
            String state = status.get("value").getAsString();
            // The value check ignores case; any other code or value also leaves the screen
            // untouched.
            if (codeData == 200 && state.equalsIgnoreCase("success")) {

                JsonObject mainObject = result.getAsJsonObject("data");
                Gson gson = new Gson();

                JsonElement jsonElement = mainObject.get("score");

                if (jsonElement.isJsonNull()) {
                    ViewD107GolfScoreActivity.showNotStarted(activity);
                } else {

                    // Players are appended to activity.users; nothing here empties that list
                    // first.
                    for (JsonElement value : mainObject.getAsJsonArray("users")) {
                        final User player = gson.fromJson(value.getAsJsonObject().toString(), User.class);
                        activity.users.add(player);
                    }

                    // The score object goes through its string form so Gson can bind it to
                    // ChallengeScore.
                    activity.challengeScore = gson.fromJson(mainObject.getAsJsonObject("score").toString(), ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        activity.scoreCard = activity.challengeScore.getTt5GolfScoreCard();

                        if (activity.scoreCard != null) {
                            activity.scoreCards = activity.scoreCard.getGolfScoreCards();
                            if (activity.scoreCards != null && !activity.scoreCards.isEmpty()) {
                                // The adapter classes are inner classes of the activity, so they
                                // are built through the activity instance.
                                activity.resultAdapter = activity.new PlayerResultAdapter(activity.scoreCards, activity.context);
                                activity._golfScoreBoardRecycleView.setAdapter(activity.resultAdapter);
                                activity._golfScoreBoardRecycleView.setNestedScrollingEnabled(false);
                                activity.resultAdapter.notifyDataSetChanged();
                            }
                        }

                        // This runs even when scoreCard or scoreCards was null. In that case
                        // no card rows are built below.
                        if (activity.holes.size() > 0) {

                            // Cleared before rebuilding so a repeated response replaces the groups
                            // instead of adding to them.
                            activity.rowGroups.clear();
                            if (activity.scoreCards != null && activity.scoreCards.size() > 0) {
                                for (int k = 0; k < activity.scoreCards.size(); k++) {
                                    // A fresh list per card keeps each group separate; reusing one
                                    // list would make every group hold every card's rows.
                                    activity.rows = new ArrayList<>();

                                    ViewD107GolfScoreActivity.GolfScore scoreRow = activity.new GolfScore();
                                    // Type 0 is the card's header row and carries no hole number.
                                    scoreRow.rowType = 0;
                                    scoreRow.nos = 0;
                                    scoreRow.golfScoreCard = activity.scoreCards.get(k);
                                    scoreRow.golfRoundList = activity.scoreCards.get(k).getRounds();
                                    activity.rows.add(scoreRow);

                                    // One type 1 row per hole, numbered from 1; a hole type of 18
                                    // adds nos 1 to 18 and leaves 19 rows in the group.
                                    for (int ic = 1; ic <= activity.course.getHoleType(); ic++) {
                                        scoreRow = activity.new GolfScore();
                                        scoreRow.nos = ic;
                                        scoreRow.rowType = 1;
                                        scoreRow.golfScoreCard = activity.scoreCards.get(k);
                                        scoreRow.golfRoundList = activity.scoreCards.get(k).getRounds();
                                        activity.rows.add(scoreRow);
                                    }

                                    // The bound is inclusive and starts at 0, so courseRound + 2
                                    // rows are added. Each row takes nos as the current size plus
                                    // one: with 19 rows and courseRound 2, the four rows get nos
                                    // 20, 21, 22 and 23.
                                    for (int ia = 0; ia <= activity.challenge.getCourseRound() + 1; ia++) {
                                        scoreRow = activity.new GolfScore();
                                        scoreRow.nos = activity.rows.size() + 1;
                                        scoreRow.rowType = 2;
                                        scoreRow.golfScoreCard = activity.scoreCards.get(k);
                                        scoreRow.golfRoundList = activity.scoreCards.get(k).getRounds();
                                        activity.rows.add(scoreRow);
                                    }

                                    activity.rowGroups.add(activity.rows);
                                }
                                activity.scoreBoardAdapter.notifyDataSetChanged();
                            }
                            // This runs even when no card exists, so the scoreboard also redraws
                            // the just-cleared groups.
                            activity.scoreBoardAdapter.notifyDataSetChanged();
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                        } else {

                            ViewD107GolfScoreActivity.showNotStarted(activity);
                        }
                    } else {
                        ViewD107GolfScoreActivity.showNotStarted(activity);
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure(Throwable throwable) { }
}
