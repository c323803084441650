/*
 * Fills a two-sided score screen from a server response once its nested status reports code 200
 * and "success". It stores the mode, passes each user and team entry to the activity's lists, and
 * then parses the score. If the score is JSON null, fails to parse or has no D106 card, the
 * activity's not-started display is used. Otherwise each side's card, when present, fills goals,
 * team names, a sorted player-score list and winner markers. All results are written straight into
 * the activity given to the constructor.
 */
package app.scoring.callbacks5;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

public class D106ScoreCallback implements ResponseListener {

    /**
     * Every value parsed in onSuccess is stored on this activity, and its views are updated in
     * place.
     */
    public final ViewTT1D106ScoreActivity activity;

    public D106ScoreCallback(ViewTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without statusDetails, or with any other code or value, leaves the screen
        // unchanged. Because of &&, the code is tested first, so the case-insensitive value check
        // runs only for code 200.
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // The "mode" string is kept on the activity as tournamentKey.
                activity.tournamentKey = data.get("mode").getAsString();
                JsonArray userArray = data.getAsJsonArray("users");
                // Each entry goes to UiHelper.parseAndAddToList with activity.users as the target.
                // Nothing here clears that list first.
                if (userArray.size() > 0) {
                    for (JsonElement element : userArray)
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                }

                JsonArray teamArray = data.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement element : teamArray)
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                }

                // Three layers can be absent: a JSON null score, a score that parses to null, and
                // a score with no D106 card. Each one leads to showMatchNotStarted.
                JsonElement scoreData = data.get("score");
                if (scoreData.isJsonNull()) {
                    ViewTT1D106ScoreActivity.showMatchNotStarted(activity);
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(
                            data, "score", gson, TournamentScore.class
                    );
                    if (activity.tournamentScore == null) {
                        ViewTT1D106ScoreActivity.showMatchNotStarted(activity);
                    } else {
                        activity.scoreCard = activity.tournamentScore.getD106ScoreCard();
                        if (activity.scoreCard == null) {
                            ViewTT1D106ScoreActivity.showMatchNotStarted(activity);
                        } else {
                            // The "by" card becomes the left side and the "to" card the right
                            // side. A null card skips that whole side, and its views keep their
                            // earlier state.
                            activity.leftTeamScoreCard = activity.scoreCard.getByTeamScoreCard();
                            activity.rightTeamScoreCard = activity.scoreCard.getToTeamScoreCard();
                            if (activity.leftTeamScoreCard != null) {
                                Team team = activity.findTeamById(activity.leftTeamScoreCard.getTeamId());
                                TextView teamLeftGoals = activity._teamLeftGoals;
                                UiHelper.showTeamGoals(activity.leftTeamScoreCard, teamLeftGoals);
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                                if (team != null) UiHelper.showTeamName(team, activity._teamLeftLabel);
                                // These visibility changes happen inside each side's block. So one
                                // non-null side is enough to swap the not-started layout for the
                                // result and goal cards. If both sides are null, no layout change
                                // happens at all.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                List leftPlayerScores = activity.leftTeamScoreCard.getPlayerScores();
                                if (leftPlayerScores != null) {
                                    // For football only, the activity's stored list is cleared and
                                    // then replaced by the result of mergePlayerScores. The local
                                    // variable is pointed at that merged list, so the sort and the
                                    // adapter use it. Other sports use the card's list as it
                                    // arrives.
                                    if (activity.tournaments.getSportsName().equalsIgnoreCase("football")) {
                                        activity.leftPlayerScores.clear();
                                        activity.leftPlayerScores = ViewTT1D106ScoreActivity.mergePlayerScores(activity, leftPlayerScores);
                                        leftPlayerScores = activity.leftPlayerScores;
                                    }
                                    // The list is raw, so it sorts by the elements' own natural
                                    // ordering. Elements that are not Comparable would throw
                                    // ClassCastException.
                                    Collections.sort(leftPlayerScores);
                                    // The adapter is an inner class of the activity, so it is
                                    // created through the activity instance with activity.new.
                                    RecyclerView.Adapter adapter = activity.new LeftPlayerScoresAdapter(leftPlayerScores, activity.appContext);
                                    adapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(adapter);
                                    // With nested scrolling off, the list does not scroll on its
                                    // own inside a scrolling parent.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // Both branches set the marker views, so the winner state from an
                                // earlier response is always overwritten.
                                if (activity.leftTeamScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }

                            // Mirrors the left block, using the right-hand card, views and
                            // activity.rightPlayerScores.
                            if (activity.rightTeamScoreCard != null) {
                                Team team = activity.findTeamById(activity.rightTeamScoreCard.getTeamId());
                                TextView teamRightGoals = activity._teamRightGoals;
                                UiHelper.showTeamGoals(activity.rightTeamScoreCard, teamRightGoals);
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                                if (team != null) UiHelper.showTeamName(team, activity._teamRightLabel);
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                List rightPlayerScores = activity.rightTeamScoreCard.getPlayerScores();
                                if (rightPlayerScores != null) {
                                    if (activity.tournaments.getSportsName().equalsIgnoreCase("football")) {
                                        activity.rightPlayerScores.clear();
                                        activity.rightPlayerScores = ViewTT1D106ScoreActivity.mergePlayerScores(activity, rightPlayerScores);
                                        rightPlayerScores = activity.rightPlayerScores;
                                    }
                                    Collections.sort(rightPlayerScores);
                                    RecyclerView.Adapter adapter = activity.new RightPlayerScoresAdapter(rightPlayerScores, activity.appContext);
                                    adapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(adapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                if (activity.rightTeamScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
