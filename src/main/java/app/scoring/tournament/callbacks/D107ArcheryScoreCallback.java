/*
 * Turns a successful archery score response into screen state on DViewTT1D107ArcheryScoreActivity.
 * onSuccess checks that statusDetails has code 200 and "success", stores the mode and sets the
 * header to "Players" or "Teams". It fills the users and teams lists and parses data.score into a
 * TournamentScore. From the D107 archery card it shows the sorted rounds list. For each side it
 * then resolves a name, from a user in buddy mode or a team otherwise, sums the points and marks a
 * winner. A parsed score without an archery card switches to the not-started panel.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107ArcheryScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class D107ArcheryScoreCallback implements ResponseListener {

    /**
     * The view fields on this activity are dereferenced without null checks, so they must be bound
     * before any response arrives.
     */
    public final DViewTT1D107ArcheryScoreActivity activity;


    public D107ArcheryScoreCallback(DViewTT1D107ArcheryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String message = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            // Any other code, or a value other than "success" ignoring case, leaves the activity
            // untouched.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.matchType = data.get("mode").getAsString();
                // Only the exact lower-case string "buddy" selects the Players header; every other
                // mode value shows Teams.
                if (activity.matchType.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                // Both arrays are parsed before the score because findUser and findTeam below
                // search these lists to name each side.
                JsonArray userJsonArray = data.getAsJsonArray("users");
                if (userJsonArray.size()>0) {
                    for (JsonElement element : userJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }
                JsonArray teamJsonArray = data.getAsJsonArray("teams");
                if (teamJsonArray.size()>0) {
                    for (JsonElement element : teamJsonArray) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // A JSON null score ends processing with panel visibility unchanged; the
                // not-started view is forced only by the else branches below.
                if (!data.get("score").isJsonNull()) {
                        activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                        if (activity.tournamentScore != null) {
                            activity.archeryScoreCard = activity.tournamentScore.getD107ArcheryScoreCard();

                            if (activity.archeryScoreCard != null) {
                                // The by card fills the left column and the to card the right;
                                // either may be null and is then skipped on its own.
                                activity.team1Card = activity.archeryScoreCard.getByArcheryScoreCard();
                                activity.team2Card = activity.archeryScoreCard.getToArcheryScoreCard();

                                // These are switched as soon as the archery card exists, before
                                // either side card is checked, so the score cards show even when
                                // both sides are null.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._scoreCardView.setVisibility(View.VISIBLE);
                                activity._userCardView.setVisibility(View.VISIBLE);

                                activity.rounds = activity.archeryScoreCard.getRounds();
                                if (activity.rounds != null) {
                                    // Rounds are put into their natural order before a new adapter
                                    // is built, so a fresh adapter replaces the old one on every
                                    // response that carries rounds.
                                    Collections.sort(activity.rounds);
                                    activity.roundsAdapter = activity.new ArcheryRoundsAdapter(activity.rounds, activity.context);
                                    activity._archeryRecycleView.setAdapter(activity.roundsAdapter);
                                }else {
                                    // With no rounds, roundsAdapter is not created here, so the
                                    // notify below only reaches an adapter set by an earlier
                                    // response.
                                    activity.rounds = new ArrayList<>();
                                }

                                if (activity.roundsAdapter != null) {
                                    activity.roundsAdapter.notifyDataSetChanged();
                                }

                                // Left team
                                if (activity.team1Card != null) {
                                    if (activity.matchType.equalsIgnoreCase("buddy")) {
                                        // In buddy mode the card id is looked up among users; a
                                        // missing match shows an empty name.
                                        User user = activity.findUser(activity.team1Card.getId());
                                        activity._teamNameLeft.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                    } else {
                                        // In team mode the same card id is looked up among teams
                                        // instead; no match again leaves the name empty.
                                        Team team = activity.findTeam(activity.team1Card.getId());
                                        activity._teamNameLeft.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                    }

                                    if (activity.team1Card.getPoints() != null) {
                                        int total = 0;
                                        // The total is a plain sum of the side's points: points of
                                        // 10, 9 and 8 show 27, and a null points list shows 0
                                        // rather than an empty field.
                                        for (int score : activity.team1Card.getPoints()) {
                                            total = total + score;
                                        }
                                        activity._teamLeftTotal.setText(Integer.toString(total));
                                    } else {
                                        activity._teamLeftTotal.setText("0");
                                    }
                                    // A winning side gets its action views shown and labelled
                                    // "Winner"; for a non-winning side they are left as they were.
                                    if (activity.team1Card.isWinner()) {
                                        activity._teamLeftAction.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamLeftActionLabel.setText("Winner");
                                    }
                                }

                                // Right team
                                if (activity.team2Card != null) {
                                    // Mirrors the left-side lookup; a user or team that cannot be
                                    // found gives an empty right-hand name.
                                    if (activity.matchType.equalsIgnoreCase("buddy")) {
                                        User user = activity.findUser(activity.team2Card.getId());
                                        activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                    } else {
                                        Team team = activity.findTeam(activity.team2Card.getId());
                                        activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                    }

                                    if (activity.team2Card.getPoints() != null) {
                                        int total = 0;
                                        for (int score : activity.team2Card.getPoints()) {
                                            total = total + score;
                                        }
                                        activity._teamRightTotal.setText(Integer.toString(total));
                                    } else {
                                        activity._teamRightTotal.setText("0");
                                    }

                                    if (activity.team2Card.isWinner()) {
                                        activity._teamRightAction.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                        activity._teamRightActionLabel.setText("Winner");
                                    }
                                }
                            } else {
                                // A score with no archery card is treated as a match not yet
                                // started: the panel is shown and both result cards hidden.
                                activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                                activity._scoreCardView.setVisibility(View.GONE);
                                activity._userCardView.setVisibility(View.GONE);
                            }
                        } else {
                            // Same fallback when parsing the score field returned null.
                            activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                            activity._scoreCardView.setVisibility(View.GONE);
                            activity._userCardView.setVisibility(View.GONE);
                        }
                }
            }
        }
    }

    /**
     * Failures are ignored and the screen keeps whatever the last successful response set.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
