/*
 * Fills the two-team result screen of ViewD106Activity from a D106 score response. After the
 * status check it stores the mode, appends users and teams, and parses the score. From the D106
 * score card it takes a "by" team card for the left side and a "to" team card for the right side.
 * The teams must be loaded first, because each side looks up its team by id to show a name. Each
 * side then shows its goals, its sorted player scores and a winner marker. A failed request or a
 * non-success status leaves the screen as it was.
 */
package app.scoring.challenge.response;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD106Activity;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;

import java.util.Collections;
import java.util.List;

public class D106ScoreResponseHandler implements ResponseListener {

    public final ViewD106Activity activity;

    public D106ScoreResponseHandler(ViewD106Activity activity) {
        this.activity = activity;
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject res) {
        if (res.has("statusDetails")) {
            // Reads the status fields through UiHelper helpers rather than walking the nested
            // objects directly.
            int statusCode = UiHelper.getNestedJsonInt(res, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(res, "statusDetails", "value");

            // This check has no else branch, so a non-success status returns without touching any
            // view.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = res.getAsJsonObject("data");
                // The mode goes into teamMode, not challengeType as in the other handlers.
                activity.teamMode = data.get("mode").getAsString();

                JsonArray usersArrJson = data.getAsJsonArray("users");
                if (usersArrJson.size() > 0) {
                    for (JsonElement ele : usersArrJson) {
                        // Users are appended to the activity's existing list, which is not cleared
                        // first.
                        UiHelper.parseAndAddToList(ele, gson, User.class, activity.users);
                    }
                }

                JsonArray teamsArrJson = data.getAsJsonArray("teams");
                if (teamsArrJson.size() > 0) {
                    for (JsonElement ele : teamsArrJson) {
                        // Teams must be in place before findTeamById is called for each side
                        // below.
                        UiHelper.parseAndAddToList(ele, gson, Team.class, activity.teams);
                    }
                }

                JsonElement scoreDt = data.get("score");
                // A score sent as JSON null means no result yet.
                if (!scoreDt.isJsonNull()) {
                    // parseJsonField's result is cast to ChallengeScore, so the helper's declared
                    // return type is wider than ChallengeScore.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        // The D106 card and both team cards are kept on the activity as well as
                        // used here.
                        activity.scoreCard = activity.challengeScore.getD106ScoreCard();
                        if (activity.scoreCard != null) {
                            // The left side shows the "by" team and the right side shows the "to"
                            // team.
                            activity.leftTeamScoreCard = activity.scoreCard.getByTeamScoreCard();
                            activity.rightTeamScoreCard = activity.scoreCard.getToTeamScoreCard();

                            if (activity.leftTeamScoreCard != null) {
                                // The teams list filled above must come first so the id lookup can
                                // find a team; a missing team shows no name.
                                Team leftTeam = activity.findTeamById(activity.leftTeamScoreCard.getTeamId());
                                // Goals are shown even when the team lookup found nothing; only
                                // the name views are skipped.
                                UiHelper.showTeamGoals(activity.leftTeamScoreCard, activity._teamLeftGoals);
                                if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                                if (leftTeam != null) UiHelper.showTeamName(leftTeam, activity._teamLeftLabel);

                                // Either side being present hides the not-started layout and shows
                                // the result and goal cards.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                // The list is raw-typed, so Collections.sort depends on its
                                // elements being Comparable. It sorts the score card's own list in
                                // place, using the elements' natural order.
                                List playerScores = activity.leftTeamScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    Collections.sort(playerScores);
                                    RecyclerView.Adapter adapter = activity.new LeftTeamScoreAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(adapter);
                                    // Turns off nested scrolling so the player list scrolls with
                                    // its enclosing container.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // The action view and its label appear only on a side whose card
                                // reports a win.
                                if (activity.leftTeamScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel
                                            .setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel
                                            .setVisibility(View.GONE);
                                }
                            } else {
                                // This is not final: if the right card is present, the block below
                                // sets the not-started layout back to GONE and shows the result
                                // and goal cards.
                                ViewD106Activity.showMatchNotStarted(activity);
                            }

                            if (activity.rightTeamScoreCard != null) {
                                // The id lookup uses the teams appended above; a miss leaves both
                                // right-side name views as they were.
                                Team rightTeam = activity.findTeamById(activity.rightTeamScoreCard.getTeamId());
                                UiHelper.showTeamGoals(activity.rightTeamScoreCard, activity._teamRightGoals);
                                if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamNameRight);
                                if (rightTeam != null) UiHelper.showTeamName(rightTeam, activity._teamRightLabel);

                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                List playerScores = activity.rightTeamScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    // Sorts the right team's player scores in place, with the same
                                    // Comparable requirement as the left side.
                                    Collections.sort(playerScores);
                                    RecyclerView.Adapter adapter = activity.new RightTeamScoreAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(adapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // With both cards present, each side sets its own winner marker
                                // independently, so the flags alone decide what shows.
                                if (activity.rightTeamScoreCard
                                        .isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel
                                            .setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel
                                            .setVisibility(View.GONE);
                                }
                            } else if (activity.leftTeamScoreCard == null) {
                                // A missing right card shows the not-started view only when the
                                // left card is missing too.
                                ViewD106Activity.showMatchNotStarted(activity);
                            }
                        } else {
                            // No D106 card in the score means there is nothing to show for either
                            // side.
                            ViewD106Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD106Activity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD106Activity.showMatchNotStarted(activity);
                }
            }
        }
    }
}
