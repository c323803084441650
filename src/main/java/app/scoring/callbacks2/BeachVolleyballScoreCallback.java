/*
 * Fills DViewD107BeachVolleyballScoreActivity from a successful beach volleyball score response.
 * onSuccess checks statusDetails, stores mode in selectedTeamId, picks the header text from it and
 * loads users and teams before reading the score card. With a score card, it shows the result
 * views, a sorted rounds list and, for each side, the team name, sets won and a winner marker,
 * then returns early. Without a card, it switches to the match-not-started view. Teams are loaded
 * first so that findTeamById can resolve names. onFailure leaves the screen unchanged.
 */
package app.scoring.callbacks2;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking the single final activity field.
 */
@RequiredArgsConstructor
public class BeachVolleyballScoreCallback implements ResponseListener {

    public final DViewD107BeachVolleyballScoreActivity activity;

    @Override
    public void onSuccess(JsonObject result) {

        // Only a response with statusDetails code 200 and value "success", in any letter case,
        // updates the activity; any other response is ignored.
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject data = result.getAsJsonObject("data");

                activity.selectedTeamId = data.get("mode").getAsString();
                // Only the exact lowercase strings "buddy" and "unknown" give the "Players"
                // header. Any other mode, including "Unknown", gives "Teams".
                if (activity.selectedTeamId.equals("buddy") || activity.selectedTeamId.equals("unknown")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray users = data.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement e : users) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement e : teams) {
                        UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
                    }
                }

                // Load challenge score
                if (!data.get("score").isJsonNull()) {
                    // A JSON null score skips both the score views and the match-not-started
                    // fallback, so visibility stays as the layout or an earlier response left it.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d107ScoreCard = activity.challengeScore.getD107BeachVolleyballScoreCard();
                        if (activity.d107ScoreCard != null) {
                            // These three visibility changes undo the fallback at the end of the
                            // method, so a score card that arrives after an earlier response
                            // without one replaces the not-started view.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._resultCardView.setVisibility(View.VISIBLE);
                            activity._scoreCard.setVisibility(View.VISIBLE);

                            activity.leftScoreCard = activity.d107ScoreCard.getByBeachVolleyballScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToBeachVolleyballScoreCard();
                            activity.rounds = activity.d107ScoreCard.getRounds();
                            if (activity.rounds != null) {
                                // Sorts the score card's rounds in place by natural order, so the
                                // element type must be Comparable. Each response that carries
                                // rounds gets a fresh adapter wrapping this list.
                                Collections.sort(activity.rounds);
                                activity.roundsAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.roundsAdapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
                            } else {
                                // The empty list only keeps activity.rounds non-null for later
                                // readers; it is not handed to any adapter here.
                                activity.rounds = new ArrayList<>();
                            }
                            // When rounds is null, no new adapter is made here, so only a
                            // roundsAdapter set by an earlier response is refreshed.
                            if (activity.roundsAdapter != null) {
                                activity.roundsAdapter.notifyDataSetChanged();
                            }



                            // consume left match score card
                            if (activity.leftScoreCard != null) {
                                Team _t = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                if (_t != null)
                                    UiHelper.showTeamName(_t, activity._teamNameLeft);
                                // Shows how many entries setsWon holds, not a points sum. A list
                                // of two sets shows "2", and a null list shows "0".
                                if (activity.leftScoreCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }
                                // Only a winner changes these views. For a non-winner, they keep
                                // their layout or earlier state.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }
                            // consume right match score card
                            if (activity.rightScoreCard != null) {
                                Team _t = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                if (_t != null)
                                    UiHelper.showTeamName(_t, activity._teamNameRight);
                                if (activity.rightScoreCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText(" (Winner)");
                                }

                            }
                            // Returning here skips the not-started fallback. That fallback is
                            // reached only when the score parses to null or carries no beach
                            // volleyball card.
                            return;
                        }
                    }
                    // no score card yet: show the match-not-started view
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._scoreCard.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Failures are ignored and the views keep whatever they showed before.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
