/*
 * Fills a badminton score screen from a server response once the nested status reports code 200
 * and "success". The mode, kept as matchType, sets the header and chooses user or team lookups for
 * the two side names. The card's rounds are sorted and bound to a rounds adapter. Each side's
 * total is the number of entries in its sets-won list, not a sum. All parsed state lives on the
 * activity passed in.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107BadmintonActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class D107BadmintonScoreCallback implements ResponseListener {

    /**
     * Target activity whose public fields and views receive every parsed value.
     */
    public final ViewTT1D107BadmintonActivity activity;

    public D107BadmintonScoreCallback(ViewTT1D107BadmintonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Nothing happens unless statusDetails exists with code 200 and a value equal to
        // "success", ignoring case.
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.matchType = data.get("mode").getAsString();
                // This header test is case-sensitive, while the lookups below ignore case.
                if (activity.matchType.equals("buddy"))
                    activity._headerLabel.setText("Players");
                else
                    activity._headerLabel.setText("Teams");

                // Each user and team entry is handed to UiHelper.parseAndAddToList with the
                // activity's list as the target. Nothing here clears those lists first.
                JsonArray userArray = data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement element : userArray)
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                }

                JsonArray teamArray = data.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement element : teamArray)
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                }

                // If the score is JSON null, parses to null or lacks a badminton card,
                // showMatchNotStarted is used instead.
                JsonElement scoreData = data.get("score");
                if (scoreData.isJsonNull()) {
                    ViewTT1D107BadmintonActivity.showMatchNotStarted(activity);
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(
                            data, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore == null) {
                        ViewTT1D107BadmintonActivity.showMatchNotStarted(activity);
                    } else {
                        activity.scoreCard = activity.tournamentScore.getD107BadmintonScoreCard();
                        if (activity.scoreCard == null) {
                            ViewTT1D107BadmintonActivity.showMatchNotStarted(activity);
                        } else {
                            // The "by" card is the left side and the "to" card the right side.
                            // Either one may be null.
                            activity.leftScoreCard = activity.scoreCard.getByBadmintonScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBadmintonScoreCard();
                            // The result and user cards become visible once the badminton card
                            // exists, whether or not either side card is present.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._userCardView.setVisibility(View.VISIBLE);
                            // The adapter is replaced only when rounds exist. With null rounds,
                            // the notify below refreshes an earlier adapter, if one was set.
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Sorts the rounds in place by natural ordering, so the adapter
                                // shows them in that order.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new BadmintonRoundsAdapter(activity.rounds, activity.context);
                                activity._badmintonRecycleView.setAdapter(activity.adapter);
                                // This runs after the adapter is attached and receives the same
                                // sorted rounds list.
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._badmintonRecycleView);
                            } else
                                activity.rounds = new ArrayList<>();
                            if (activity.adapter != null)
                                activity.adapter.notifyDataSetChanged();
                            if (activity.leftScoreCard != null) {
                                if (activity.matchType.equalsIgnoreCase("buddy")) {
                                    // The left lookup result is used without a null check, so an
                                    // unknown id throws; the right side shows an empty name.
                                    User user = activity.findUserByContactNo(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                                } else {
                                    Team team = activity.findTeamById(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                }
                                // The total counts the sets-won entries, so a list with two
                                // entries shows "2". A null list shows "0".
                                if (activity.leftScoreCard.getSetsWon() != null)
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                else
                                    activity._teamLeftTotal.setText("0");

                                // The winner markers are only switched on here, with the text "
                                // (Winner)". A non-winner leaves them unchanged.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            // Mirrors the left side for the "to" card. Here, a missing user or
                            // team yields an empty name.
                            if (activity.rightScoreCard != null) {
                                if (activity.matchType.equalsIgnoreCase("buddy")) {
                                    User user = activity.findUserByContactNo(activity.rightScoreCard.getId());
                                    activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                } else {
                                    Team team = activity.findTeamById(activity.rightScoreCard.getId());
                                    activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                }
                                if (activity.rightScoreCard.getSetsWon() != null)
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                                else
                                    activity._teamRightTotal.setText("0");

                                if (activity.rightScoreCard.isWinner()) {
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

    @Override
    public void onFailure(Throwable throwable) {

    }
}
