/*
 * Handles the score response for a golf challenge: it appends the returned users, takes the Tt5
 * golf scorecard from the score, and fills the player result list. When the course holes are
 * already loaded on the activity, it then rebuilds the score board as one row group per player
 * scorecard and tells the board adapter to redraw. It reads activity.holes, activity.course and
 * activity.challenge, which GolfCourseCallback sets before it sends this request.
 */
package app.scoring.callbacks2;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;

public class GolfScoreCallback implements ResponseListener {

    public final DViewD107GolfScoreActivity activity;

    public GolfScoreCallback(DViewD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject challengeObject = response.getAsJsonObject("data");
                // With a JSON null score nothing is read, not even the users.
                if (!challengeObject.get("score").isJsonNull()) {
                    JsonArray userArray = challengeObject.getAsJsonArray("users");
                    // Users are appended to the activity list, so a repeated response adds them
                    // again.
                    for (JsonElement element : userArray) {
                        User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                    activity.challengeScore = gson.fromJson(challengeObject.getAsJsonObject("score").toString(), ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getTt5GolfScoreCard();
                        if (activity.scoreCard != null) {
                            activity.scoreCards = activity.scoreCard.getGolfScoreCards();
                            // The result adapter is replaced only when there is at least one
                            // player scorecard; otherwise the previous adapter stays in place.
                            if (activity.scoreCards != null && !activity.scoreCards.isEmpty()) {
                                activity.resultAdapter = activity.new PlayerResultAdapter(activity.scoreCards, activity.context);
                                activity._golfScoreBoardRecycleView.setAdapter(activity.resultAdapter);
                                activity._golfScoreBoardRecycleView.setNestedScrollingEnabled(false);
                                activity.resultAdapter.notifyDataSetChanged();
                            }
                        }
                        // If scoreCard or scoreCards was null above, scoreCards can still be null
                        // here when holes exist, so it is checked before its size is read.
                        if (activity.holes.size() > 0) {
                            // The groups are cleared before they are rebuilt, so each response
                            // replaces the board instead of adding to it; with no scorecards the
                            // board ends up empty.
                            activity.rowGroups.clear();
                            if (activity.scoreCards != null && activity.scoreCards.size() > 0) {
                                for (int j = 0; j < activity.scoreCards.size(); j++) {
                                    // Each player gets its own rows list: one rowType 0 header
                                    // with nos 0, then holeType rows of rowType 1 numbered from 1
                                    // upward, then courseRound + 2 rows of rowType 2, each with
                                    // nos set to the list size plus one when it is made. For
                                    // example, holeType 9 and courseRound 1 give 1 + 9 + 3 rows,
                                    // and the last three are numbered 11, 12 and 13.
                                    activity.rows = new ArrayList<>();
                                    DViewD107GolfScoreActivity.GolfScore golfScore = activity.new GolfScore();
                                    golfScore.rowType = 0;
                                    golfScore.nos = 0;
                                    golfScore.golfScoreCard = activity.scoreCards.get(j);
                                    golfScore.golfRoundList = activity.scoreCards.get(j).getRounds();
                                    activity.rows.add(golfScore);
                                    for (int k = 1; k <= activity.course.getHoleType(); k++) {
                                        golfScore = activity.new GolfScore();
                                        golfScore.nos = k;
                                        golfScore.rowType = 1;
                                        golfScore.golfScoreCard = activity.scoreCards.get(j);
                                        golfScore.golfRoundList = activity.scoreCards.get(j).getRounds();
                                        activity.rows.add(golfScore);
                                    }
                                    for (int num = 0; num <= activity.challenge.getCourseRound() + 1; num++) {
                                        golfScore = activity.new GolfScore();
                                        golfScore.nos = activity.rows.size() + 1;
                                        golfScore.rowType = 2;
                                        golfScore.golfScoreCard = activity.scoreCards.get(j);
                                        golfScore.golfRoundList = activity.scoreCards.get(j).getRounds();
                                        activity.rows.add(golfScore);
                                    }
                                    activity.rowGroups.add(activity.rows);
                                }
                                activity.scoreBoardAdapter.notifyDataSetChanged();
                            }
                            // The board adapter is notified even when no groups were built, so a
                            // cleared board redraws as empty.
                            activity.scoreBoardAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed request leaves the users, the scorecards and the board as they were.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
