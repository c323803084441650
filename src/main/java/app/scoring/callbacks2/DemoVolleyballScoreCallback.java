/*
 * Fills the volleyball score view of DViewD107VolleyballScoreActivity from a server reply, writing
 * straight into the activity's public fields and views. It acts only when statusDetails reports
 * code 200 with the value "success" (any case). It then reads the data object's mode, users, teams
 * and score, in that order. The team-name lookups in the score section go through
 * activity.findTeamById, so the team loop has to run before them. A failed call changes nothing on
 * the screen.
 */
package app.scoring.callbacks2;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public class DemoVolleyballScoreCallback implements ResponseListener {
    /**
     * The activity whose public fields and views this callback writes to.
     */
    public final DViewD107VolleyballScoreActivity activity;

    public DemoVolleyballScoreCallback(DViewD107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // A reply without statusDetails, or with any status other than 200 and success, leaves
            // the activity untouched.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // The mode string is stored in pendingMatchId and then picks the header. "buddy"
                // (exact case) or "unknown" (any case) shows Players; anything else, e.g. "team",
                // shows Teams.
                activity.pendingMatchId = data.get("mode").getAsString();
                if (activity.pendingMatchId.equals("buddy") || activity.pendingMatchId.equalsIgnoreCase("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }
                JsonArray jsonUsers = data.getAsJsonArray("users");
                if (jsonUsers.size() > 0) {
                    for (JsonElement element : jsonUsers) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                // Teams are parsed before the score section, because that section resolves each
                // side's team id through activity.findTeamById.
                JsonArray jsonTeams = data.getAsJsonArray("teams");
                if (jsonTeams.size() > 0) {
                    for (JsonElement element : jsonTeams) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }
                JsonElement scoreElement = data.get("score");
                // a JSON null score means nothing has been recorded yet
                boolean isNull = scoreElement instanceof JsonNull;
                if (!isNull) {
                    // The score is parsed only when the field is not a JSON null; scoreCard, the
                    // two side cards and rounds are then each checked for null before use.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107VolleyballScoreCard();
                        if (activity.scoreCard != null) {
                            activity.leftTeamCard = activity.scoreCard.getByVolleyballScoreCard();
                            activity.rightTeamCard = activity.scoreCard.getToVolleyballScoreCard();
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Rounds are sorted in place by their natural order, so the
                                // adapter built next wraps the already sorted list object.
                                Collections.sort(activity.rounds);
                                // RoundsAdapter is an inner class of the activity, which is why it
                                // is created with the activity.new form.
                                activity.roundsAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.roundsAdapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
                            } else {
                                // A null rounds list is replaced by an empty list, and no new
                                // adapter is built in that case.
                                activity.rounds = new ArrayList<>();
                            }
                            // This runs on both branches; when rounds was null, roundsAdapter is
                            // whatever adapter the activity already held, if any.
                            if (activity.roundsAdapter != null) {
                                activity.roundsAdapter.notifyDataSetChanged();
                            }
                            if (activity.leftTeamCard != null) {
                                // The team name is shown on both sides, also when no set was won.
                                Team nameLeft = activity.findTeamById(activity.leftTeamCard.getTeamId());
                                if (nameLeft != null) UiHelper.showTeamName(nameLeft, activity._teamNameLeft);
                                if (activity.leftTeamCard.getSetsWon() != null) {
                                    // The total shown is the number of entries in setsWon, e.g. a
                                    // side with two won sets shows "2"; a null list shows "0".
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftTeamCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }
                                // Only a winning side changes its action views; the views of a
                                // side that did not win are left as they were.
                                if (activity.leftTeamCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            // The right side repeats the left-side steps with rightTeamCard and
                            // the right-hand views.
                            if (activity.rightTeamCard != null) {
                                Team nameRight = activity.findTeamById(activity.rightTeamCard.getTeamId());
                                if (nameRight != null) UiHelper.showTeamName(nameRight, activity._teamNameRight);
                                if (activity.rightTeamCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightTeamCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }
                                if (activity.rightTeamCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText(" (Winner)");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
