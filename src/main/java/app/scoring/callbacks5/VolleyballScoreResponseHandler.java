/*
 * Fills the D107 volleyball score activity from a match-result response. It records the match mode
 * for the header label, appends the users and teams, then takes the D107 volleyball card's two
 * side cards and its rounds. Sorted rounds go to a new RoundsAdapter. Each side card that is
 * present reveals the result views, shows its team's name by team id, its sets-won count and, for
 * the winner, a label. A JSON null score, a null parsed score or a null D107 card shows the
 * not-started state instead.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps no state of its own; everything parsed is stored on the activity passed to the
 * constructor.
 */
public class VolleyballScoreResponseHandler implements ResponseListener {

    public final ViewTT1D107VolleyballScoreActivity volleyballActivity;

    public VolleyballScoreResponseHandler(ViewTT1D107VolleyballScoreActivity activity) {
        this.volleyballActivity = activity;
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if (responseObj.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(responseObj, "statusDetails", "code");
            String statusString = UiHelper.getNestedJsonString(responseObj, "statusDetails", "value");

            // Only code 200 with value "success", case ignored, is handled; other statuses, or a
            // missing statusDetails, change nothing.
            if ((statusCode == 200) && statusString.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObj = responseObj.getAsJsonObject("data");
                // Here the mode only chooses the header label; the side names below are looked up
                // by team id in every mode.
                volleyballActivity.matchType = dataObj.get("mode").getAsString();

                if (volleyballActivity.matchType.equals("buddy")) {
                    volleyballActivity._headerLabel.setText("Players");
                } else {
                    volleyballActivity._headerLabel.setText("Teams");
                }


                JsonArray usersArray = dataObj.getAsJsonArray("users");
                if (usersArray.size() > 0) {
                    // Users and teams are appended to the activity lists without clearing, and
                    // before the score check, so they load even when the match has not started.
                    for (JsonElement userElement : usersArray) {

                        UiHelper.parseAndAddToList(userElement, gson, User.class, volleyballActivity.users);
                    }
                }


                JsonArray teamsArray = dataObj.getAsJsonArray("teams");
                if (teamsArray.size() > 0) {
                    for (JsonElement teamElement : teamsArray) {

                        UiHelper.parseAndAddToList(teamElement, gson, Team.class, volleyballActivity.teams);

                    }
                }

                JsonElement scoreElement = dataObj.get("score");
                // Returning here keeps tournamentScore, the side cards and the rounds from any
                // earlier response.
                if (scoreElement.isJsonNull()) {
                    ViewTT1D107VolleyballScoreActivity.showMatchNotStarted(volleyballActivity);
                    return;
                }

                volleyballActivity.tournamentScore =
                        (TournamentScore) UiHelper.parseJsonField(dataObj, "score", gson, TournamentScore.class);
                if (volleyballActivity.tournamentScore != null) {

                    volleyballActivity.d107ScoreCard = volleyballActivity.tournamentScore.getD107VolleyballScoreCard();
                    if (volleyballActivity.d107ScoreCard != null) {
                        volleyballActivity.leftScoreCard = volleyballActivity.d107ScoreCard.getByVolleyballScoreCard();
                        volleyballActivity.rightScoreCard = volleyballActivity.d107ScoreCard.getToVolleyballScoreCard();
                        volleyballActivity.rounds = volleyballActivity.d107ScoreCard.getRounds();
                        if (volleyballActivity.rounds != null) {
                            // Rounds are sorted by their natural ordering before the adapter is
                            // built, fixing the row order.
                            Collections.sort(volleyballActivity.rounds);
                            volleyballActivity.roundsAdapter = volleyballActivity.new RoundsAdapter(volleyballActivity.rounds,
                                    volleyballActivity.context);
                            volleyballActivity._volleyballRecycleView.setAdapter(volleyballActivity.roundsAdapter);
                            UiHelper.setRecyclerItemCount(volleyballActivity.rounds, -1,
                                    volleyballActivity._volleyballRecycleView);
                        } else {
                            // This empty list is not attached to any adapter, so the notify below
                            // uses an adapter from an earlier response, or is skipped without one.
                            volleyballActivity.rounds = new ArrayList<>();
                        }


                        if (volleyballActivity.roundsAdapter != null) {
                            volleyballActivity.roundsAdapter.notifyDataSetChanged();
                        }


                        // Either side card alone is enough to hide the not-started panel and show
                        // the result card.
                        if (volleyballActivity.leftScoreCard != null) {

                            volleyballActivity._matchNotStarted_rl.setVisibility(View.GONE);
                            volleyballActivity._resultCardView.setVisibility(View.VISIBLE);
                            volleyballActivity._scoreCard.setVisibility(View.VISIBLE);

                            // The team name is set on both sides, also when no set was won.
                            UiHelper.showTeamName(volleyballActivity.findTeam(volleyballActivity.leftScoreCard.getTeamId()),
                                    volleyballActivity._teamNameLeft);
                            // The total is the number of entries in setsWon: three entries show 3,
                            // and a null list shows 0.
                            if (volleyballActivity.leftScoreCard.getSetsWon() != null) {
                                volleyballActivity._teamLeftTotal.setText(String.valueOf(volleyballActivity.leftScoreCard.getSetsWon().size()));
                            } else {
                                volleyballActivity._teamLeftTotal.setText("0");
                            }

                            // The label text has a leading space and parentheses; it is only made
                            // visible here and never hidden.
                            if (volleyballActivity.leftScoreCard.isWinner()) {

                                volleyballActivity._teamLeftAction.setVisibility(View.VISIBLE);
                                volleyballActivity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                volleyballActivity._teamLeftActionLabel.setText(" (Winner)");
                            }
                        }

                        // Mirrors the left side for the receiving card.
                        if (volleyballActivity.rightScoreCard != null) {


                            volleyballActivity._matchNotStarted_rl.setVisibility(View.GONE);
                            volleyballActivity._resultCardView.setVisibility(View.VISIBLE);
                            volleyballActivity._scoreCard.setVisibility(View.VISIBLE);


                            // The right name is set only when findTeam returns a team, otherwise
                            // the view keeps its previous text; the left side hands the lookup
                            // result to showTeamName directly.
                            Team rightTeam = volleyballActivity.findTeam(volleyballActivity.rightScoreCard.getTeamId());
                            if (rightTeam != null) UiHelper.showTeamName(rightTeam, volleyballActivity._teamNameRight);
                            if (volleyballActivity.rightScoreCard.getSetsWon() != null) {
                                volleyballActivity._teamRightTotal.setText(String.valueOf(volleyballActivity.rightScoreCard.getSetsWon().size()));
                            } else {
                                volleyballActivity._teamRightTotal.setText("0");
                            }


                            // As on the left, a winner label from an earlier response is never
                            // hidden here.
                            if (volleyballActivity.rightScoreCard.isWinner()) {

                                volleyballActivity._teamRightAction.setVisibility(View.VISIBLE);
                                volleyballActivity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                volleyballActivity._teamRightActionLabel.setText(" (Winner)");
                            }

                        }
                    } else {
                        // A score with no D107 volleyball card is shown as not started.
                        ViewTT1D107VolleyballScoreActivity.showMatchNotStarted(volleyballActivity);
                    }
                } else {
                    // A score field that parses to null is also shown as not started.
                    ViewTT1D107VolleyballScoreActivity.showMatchNotStarted(volleyballActivity);
                }
            }
        }
    }

    /**
     * Failures are ignored and leave the screen as it was.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
