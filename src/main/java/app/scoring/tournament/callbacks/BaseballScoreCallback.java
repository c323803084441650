/*
 * Handles the server reply for a baseball match score and writes it into the given scoring
 * activity's fields and views. The reply is used only when its status block reports code 200 and
 * the value success. The mode, users and teams are loaded first, and then the score object, if
 * present, decides between the full scorecard and the not-started panel. When a baseball card
 * exists, its rounds feed a sorted list adapter, and each side's card sets that side's total runs,
 * team name and winner badge. Failures are ignored.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BaseballScoringActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BaseballScoreCallback implements ResponseListener {
    /**
     * Every write in onSuccess goes to this activity's public fields and views, so its views must
     * be bound before a reply arrives.
     */
    public final DViewTT1D107BaseballScoringActivity activity;

    public BaseballScoreCallback(DViewTT1D107BaseballScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A reply without a statusDetails object is dropped with no change to the screen.
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            // Both checks must pass: code 200 with value SUCCESS is accepted because case is
            // ignored, but code 200 with any other value leaves the screen untouched.
            if (code == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = result.getAsJsonObject("data");

                activity.matchType = data.get("mode").getAsString();
                // Mode buddy titles the header Players; any other mode, for example team, titles
                // it Teams.
                activity._headerLabel.setText(activity.matchType.equals("buddy") ? "Players" : "Teams");

                JsonArray users = data.getAsJsonArray("users");
                // Parsed entries are appended to the activity's existing lists, which are not
                // cleared here; an empty array adds nothing.
                if (users.size() > 0) {
                    for (JsonElement element : users) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement element : teams) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // When score is JSON null nothing below runs, so neither the scorecard nor the
                // not-started panel is switched.
                if (!data.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.scoreCard = activity.tournamentScore.getD107BaseBallScoreCard();
                        if (activity.scoreCard != null) {
                            activity.byScoreCard = activity.scoreCard.getByBaseballScoreCard();
                            activity.toScoreCard = activity.scoreCard.getToBaseballScoreCard();

                            // The card views are shown before the rounds and sides are filled, and
                            // they stay visible even if both side cards are null.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Rounds are sorted by their natural order before the adapter is
                                // built, so rows appear in that order; each round must be
                                // comparable.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new BaseballRoundsAdapter(activity.rounds, activity.context);
                                activity._baseballRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._baseballRecycleView);
                            } else {
                                // A null rounds list becomes an empty list, but no adapter is
                                // created for it. The notify call below only reaches an adapter
                                // assigned earlier.
                                activity.rounds = new ArrayList<>();
                            }
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Each side is filled only when its card exists. A team id with no
                            // matching team leaves the name view as it was, while the total is
                            // still shown.
                            if (activity.byScoreCard != null) {
                                UiHelper.showBaseballTotalRuns(activity.byScoreCard, activity._teamLeftTotal);
                                Team leftTeam = activity.findTeamById(activity.byScoreCard.getTeamId());
                                if (leftTeam != null)
                                    UiHelper.showTeamName(leftTeam, activity._teamNameLeft);

                                // A side that did not win gets no change, so its badge keeps the
                                // visibility it already had.
                                if (activity.byScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            if (activity.toScoreCard != null) {
                                UiHelper.showBaseballTotalRuns(activity.toScoreCard, activity._teamRightTotal);
                                Team rightTeam = activity.findTeamById(activity.toScoreCard.getTeamId());
                                if (rightTeam != null)
                                    UiHelper.showTeamName(rightTeam, activity._teamNameRight);

                                if (activity.toScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                            }
                            // Returning here skips the not-started panel, which is reached only
                            // when the parsed score or its baseball card is null.
                            return;
                        }
                    }

                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._scoreCard.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
