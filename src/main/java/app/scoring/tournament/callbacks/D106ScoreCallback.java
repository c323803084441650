/*
 * Applies a successful score response for a two-sided goal screen to DViewTT1D106ScoreActivity by
 * writing its public fields and views directly. onSuccess acts only on a status of code 200 with
 * value "success". It then stores the match mode, fills the activity's users and teams lists and
 * parses data.score into a TournamentScore. The D106 card's by-team card drives the left column
 * and its to-team card the right column. The two sides are handled independently, so one can
 * render while the other is null. onFailure does nothing, so a failed request leaves the screen as
 * it was.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

/**
 * Keeps no state of its own beyond the target activity, so one instance can serve repeated
 * responses for the same screen.
 */
public class D106ScoreCallback implements ResponseListener {
    public final DViewTT1D106ScoreActivity activity;

    public D106ScoreCallback(DViewTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * When the status check fails, score is JSON null, parsing yields null, or the D106 card is
     * absent, no view changes; only matchType, users and teams may have been updated by then.
     */
    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String message = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Both parts must hold, and the text is compared ignoring case: code 200 with
            // "Success" passes, but 200 with "failed" or 201 with "success" is ignored.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.matchType = data.get("mode").getAsString();
                JsonArray userJsonArray = data.getAsJsonArray("users");
                // Users and teams are parsed before the score so that findTeam below can resolve
                // this response's team ids; an empty array skips its loop.
                if (userJsonArray.size() > 0) {
                    for (JsonElement element : userJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size() > 0) {
                    for (JsonElement element : teamJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }
                if (!data.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD106ScoreCard();
                        if (activity.scoreCard != null) {
                            // The by-team card fills the left column and the to-team card the
                            // right; the two blocks below mirror each other apart from the views,
                            // score fields and adapter class they use.
                            activity.team1Card = activity.scoreCard.getByTeamScoreCard();
                            activity.team2Card = activity.scoreCard.getToTeamScoreCard();
                            if (activity.team1Card != null) {
                                // Goals are shown even when findTeam finds no team; only the two
                                // name views are skipped in that case.
                                Team team = activity.findTeam(activity.team1Card.getTeamId());
                                UiHelper.showTeamGoals(activity.team1Card, activity._teamLeftGoals);
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameLeft);
                                if (team != null) UiHelper.showTeamName(team, activity._teamLeftLabel);
                                // Either side's card alone is enough to hide the not-started panel
                                // and show the result and goal cards.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                List playerScoreList = activity.team1Card.getPlayerScores();
                                if (playerScoreList != null) {
                                    // For football the list is merged per user by
                                    // mergeScoresByUser, and the merged list replaces team1Scores
                                    // before it is sorted and shown; other sports show the card's
                                    // own list.
                                    if (activity.tournaments.getSportsName().equalsIgnoreCase("football")) {
                                        activity.team1Scores.clear();
                                        activity.team1Scores = DViewTT1D106ScoreActivity.mergeScoresByUser(activity, playerScoreList);
                                        playerScoreList = activity.team1Scores;
                                    }
                                    // The raw list is sorted by its elements' natural ordering, so
                                    // the player score type must be Comparable or Collections.sort
                                    // throws ClassCastException.
                                    Collections.sort(playerScoreList);
                                    RecyclerView.Adapter adapter = activity.new PlayerScoreAdapter(playerScoreList, activity.context);
                                    adapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(adapter);
                                    // Nested scrolling is turned off so the list moves with its
                                    // scrolling parent instead of scrolling on its own.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }
                                // The winner views are set in both branches, so a later response
                                // that drops the win hides them again.
                                if (activity.team1Card.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }
                            if (activity.team2Card != null) {
                                Team team = activity.findTeam(activity.team2Card.getTeamId());
                                UiHelper.showTeamGoals(activity.team2Card, activity._teamRightGoals);
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);
                                if (team != null) UiHelper.showTeamName(team, activity._teamRightLabel);
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._goalCardView.setVisibility(View.VISIBLE);
                                List playerScoreList = activity.team2Card.getPlayerScores();
                                if (playerScoreList != null) {
                                    if (activity.tournaments.getSportsName().equalsIgnoreCase("football")) {
                                        activity.team2Scores.clear();
                                        activity.team2Scores = DViewTT1D106ScoreActivity.mergeScoresByUser(activity, playerScoreList);
                                        playerScoreList = activity.team2Scores;
                                    }
                                    Collections.sort(playerScoreList);
                                    RecyclerView.Adapter playerScoreAdapter = activity.new PlayerScoreListAdapter(playerScoreList, activity.context);
                                    playerScoreAdapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(playerScoreAdapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }
                                if (activity.team2Card.isWinner()) {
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

    /**
     * Errors are dropped: no message is shown and every view keeps its previous state.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
