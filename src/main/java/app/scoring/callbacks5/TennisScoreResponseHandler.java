/*
 * Fills the D107 tennis score activity from a match-result response. It records the match mode,
 * which picks the header label and whether card ids are looked up among users or teams. It then
 * appends the users and teams and takes the D107 tennis card's two side cards and its rounds.
 * Sorted rounds go to a new TennisRoundsAdapter. Each side card that is present reveals the result
 * views and shows a name, a sets-won count and, for the winner, a label. A JSON null score, a null
 * parsed score or a null D107 card shows the not-started state instead.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps no state of its own; every result is written into the activity given to the constructor.
 */
public class TennisScoreResponseHandler implements ResponseListener {

    public final ViewTT1D107TennisScoreActivity tennisActivity;

    public TennisScoreResponseHandler(ViewTT1D107TennisScoreActivity activity) {
        this.tennisActivity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if (responseObj.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(responseObj, "statusDetails", "code");
            String statusString = UiHelper.getNestedJsonString(responseObj, "statusDetails", "value");

            // Only code 200 with value "success", case ignored, is handled; any other status, or
            // no statusDetails at all, leaves the screen untouched.
            if ((statusCode == 200) && statusString.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObj = responseObj.getAsJsonObject("data");
                // The mode is read first because the header and both name lookups branch on it;
                // any value other than "buddy" is treated as a team match.
                tennisActivity.matchType = dataObj.get("mode").getAsString();

                if (tennisActivity.matchType.equals("buddy")) {
                    tennisActivity._headerLabel.setText("Players");
                } else {
                    tennisActivity._headerLabel.setText("Teams");
                }


                JsonArray usersArray = dataObj.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    // Users and teams are appended without clearing, and they are parsed before
                    // the score check, so they load even for a match that has not started.
                    for (JsonElement userElement : usersArray) {

                        UiHelper.parseAndAddToList(userElement, gson, User.class, tennisActivity.users);
                    }
                }

                JsonArray teamsArray = dataObj.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamElement : teamsArray) {

                        UiHelper.parseAndAddToList(teamElement, gson, Team.class, tennisActivity.teams);
                    }
                }


                JsonElement scoreElement = dataObj.get("score");
                // Returning on a JSON null score leaves liveScoreCard, the side cards and the
                // rounds from any earlier response as they were.
                if (scoreElement.isJsonNull()) {
                    ViewTT1D107TennisScoreActivity.showMatchNotStarted(tennisActivity);
                    return;
                }

                tennisActivity.liveScoreCard =
                        (TournamentScore) UiHelper.parseJsonField(dataObj, "score", gson, TournamentScore.class);

                if (tennisActivity.liveScoreCard != null) {

                    tennisActivity.d107ScoreCard = tennisActivity.liveScoreCard.getD107TennisScoreCard();
                    if (tennisActivity.d107ScoreCard != null) {
                        tennisActivity.leftScoreCard = tennisActivity.d107ScoreCard.getByTennisScoreCard();
                        tennisActivity.rightScoreCard = tennisActivity.d107ScoreCard.getToTennisScoreCard();
                        tennisActivity.rounds = tennisActivity.d107ScoreCard.getRounds();
                        if (tennisActivity.rounds != null) {
                            // Rounds are sorted by their natural ordering before the adapter is
                            // built, so the rows show in that order.
                            Collections.sort(tennisActivity.rounds);
                            tennisActivity.mTennisRoundsAdapter = tennisActivity.new TennisRoundsAdapter(tennisActivity.rounds, tennisActivity.context);
                            tennisActivity._tennisRecycleView.setAdapter(tennisActivity.mTennisRoundsAdapter);
                            UiHelper.setRecyclerItemCount(tennisActivity.rounds, -1, tennisActivity._tennisRecycleView);
                        } else {
                            // Missing rounds become an empty list, so the field is non-null after
                            // this block, but no adapter is built for it.
                            tennisActivity.rounds = new ArrayList<>();
                        }

                        // Runs on both branches above, when an adapter was created in this
                        // response or an earlier one.
                        if (tennisActivity.mTennisRoundsAdapter != null) {
                            tennisActivity.mTennisRoundsAdapter.notifyDataSetChanged();
                        }


                        // Each side is handled on its own: one non-null card is enough to hide the
                        // not-started panel and show the result card.
                        if (tennisActivity.leftScoreCard != null) {
                            tennisActivity._matchNotStarted_rl.setVisibility(View.GONE);
                            tennisActivity._resultCardView.setVisibility(View.VISIBLE);
                            tennisActivity._scoreCard.setVisibility(View.VISIBLE);

                            String leftName;
                            if (tennisActivity.matchType.equals("buddy")) {

                                // In buddy mode the card id is matched against user contact
                                // numbers, otherwise against team ids; a miss that returns null
                                // leaves the name blank.
                                User userSender = tennisActivity.getUserByContactNo(tennisActivity.leftScoreCard.getId());
                                leftName = userSender == null ? null : userSender.getName();
                                tennisActivity._teamNameLeft.setText(AppUtils.capitalizeWords(leftName));

                            } else {

                                Team teamSender = tennisActivity.getTeamById(tennisActivity.leftScoreCard.getId());
                                leftName = teamSender == null ? null : teamSender.getTeamName();
                                tennisActivity._teamNameLeft.setText(AppUtils.capitalizeWords(leftName));
                            }

                            // The total is the size of the setsWon list: a list with two entries
                            // shows 2, and a null list shows 0.
                            if (tennisActivity.leftScoreCard.getSetsWon() != null) {
                                tennisActivity._teamLeftTotal.setText(String.valueOf(tennisActivity.leftScoreCard.getSetsWon().size()));
                            } else {
                                tennisActivity._teamLeftTotal.setText("0");
                            }

                            // The winner label is only made visible here and never hidden, so a
                            // label shown for an earlier response stays up.
                            if (tennisActivity.leftScoreCard.isWinner()) {

                                tennisActivity._teamLeftAction.setVisibility(View.VISIBLE);
                                tennisActivity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                tennisActivity._teamLeftActionLabel.setText("Winner");
                            }
                        }

                        // Mirrors the left side for the receiving card, with the same mode-based
                        // lookup of users by contact number or teams by id.
                        if (tennisActivity.rightScoreCard != null) {

                            tennisActivity._matchNotStarted_rl.setVisibility(View.GONE);
                            tennisActivity._resultCardView.setVisibility(View.VISIBLE);
                            tennisActivity._scoreCard.setVisibility(View.VISIBLE);

                            String rightName;
                            if (tennisActivity.matchType.equals("buddy")) {
                                User userReceiver = tennisActivity.getUserByContactNo(tennisActivity.rightScoreCard.getId());

                                rightName = userReceiver == null ? null : userReceiver.getName();
                                tennisActivity._teamNameRight.setText(AppUtils.capitalizeWords(rightName));

                            } else {
                                Team teamReceiver = tennisActivity.getTeamById(tennisActivity.rightScoreCard.getId());
                                rightName = teamReceiver == null ? null : teamReceiver.getTeamName();
                                tennisActivity._teamNameRight.setText(AppUtils.capitalizeWords(rightName));
                            }

                            // As on the left, a null setsWon list shows 0 rather than leaving the
                            // old total.
                            if (tennisActivity.rightScoreCard.getSetsWon() != null) {
                                tennisActivity._teamRightTotal.setText(String.valueOf(tennisActivity.rightScoreCard.getSetsWon().size()));
                            } else {
                                tennisActivity._teamRightTotal.setText("0");
                            }

                            if (tennisActivity.rightScoreCard.isWinner()) {

                                tennisActivity._teamRightAction.setVisibility(View.VISIBLE);
                                tennisActivity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                tennisActivity._teamRightActionLabel.setText("Winner");

                            }
                        }

                    } else {
                        // A score that carries no D107 tennis card is shown as not started.
                        ViewTT1D107TennisScoreActivity.showMatchNotStarted(tennisActivity);
                        return;
                    }

                } else {
                    // A score field that parses to null also counts as not started.
                    ViewTT1D107TennisScoreActivity.showMatchNotStarted(tennisActivity);
                }
            }
        }
    }

    /**
     * Failures are ignored; nothing on screen changes.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
