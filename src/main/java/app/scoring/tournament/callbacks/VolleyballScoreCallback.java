/*
 * Turns a volleyball match score response into screen state on the given activity, following the
 * same steps as the tennis listener: status check, then mode, users and teams, then the score
 * card, rounds and both sides. It differs in four ways. It logs the whole response first. It names
 * both sides by team id whatever the mode. It creates no adapter when the rounds are missing. Its
 * winner label reads " (Winner)". onFailure does nothing.
 */
package app.scoring.tournament.callbacks;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Listener that writes directly into the public fields and views of the activity passed to the
 * constructor, holding no state of its own.
 */
public class VolleyballScoreCallback implements ResponseListener {

    public final DViewTT1D107VolleyballScoreActivity activity;

    public VolleyballScoreCallback(DViewTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // The full response is written to the info log under the tag "jsonObject" on every success
        // callback, before any status check.
        Log.i("jsonObject", ""+jsonObject);

        if (jsonObject.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

            // Code 200 together with a case-insensitive "success" value is required; any other
            // response leaves the screen unchanged.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // Here the mode only changes the header label; side names are always resolved
                // through team lookups further down.
                activity.matchType = data.get("mode").getAsString();

                if (activity.matchType.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                JsonArray users = data.getAsJsonArray("users");

                // An empty users or teams array only skips its loop and leaves the activity's list
                // as it was.
                if (users.size() > 0) {
                    for (JsonElement arr : users) {
                        UiHelper.parseAndAddToList(arr, gson, User.class, activity.users);
                    }
                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement arr : teams) {
                        UiHelper.parseAndAddToList(arr, gson, Team.class, activity.teams);
                    }
                }

                JsonElement scoreElement = data.get("score");

                // A JSON null score skips every view change below. A score that parses to null, or
                // has no volleyball card, falls through to the not-started block.
                if (!scoreElement.isJsonNull()) {
                    // Proceed to parse score object

                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data,"score",gson,TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        activity.d107Card = activity.tournamentScore
                                .getD107VolleyballScoreCard();


                        if (activity.d107Card != null) {
                            activity.leftCard = activity.d107Card.getByVolleyballScoreCard();
                            activity.rightCard = activity.d107Card.getToVolleyballScoreCard();
                            activity.rounds = activity.d107Card.getRounds();

                            if (activity.rounds != null) {
                                // Rounds are sorted in place by their natural ordering, then
                                // handed to a new adapter attached to the recycler view.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                                activity._volleyballRecycleView.setAdapter(activity.adapter);
                                UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._volleyballRecycleView);
                            } else {
                                // Missing rounds become an empty list, but no adapter is created
                                // or attached for it.
                                activity.rounds = new ArrayList<>();
                            }
                            // When the response has no rounds, this refresh runs only if an
                            // adapter already exists.
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }

                            // Left team
                            if (activity.leftCard != null) {
                                // Either side alone is enough to hide the not-started panel and
                                // show the result and score views.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                // The team is looked up with getTeamId on the card, even in buddy
                                // mode.
                                Team leftTeam = activity.getTeamById(activity.leftCard.getTeamId());
                                UiHelper.showTeamName(leftTeam, activity._teamNameLeft);

                                // The total is the size of the sets-won list, e.g. two won sets
                                // show "2"; a null list shows "0".
                                if (activity.leftCard.getSetsWon() != null) {
                                    activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                                } else {
                                    activity._teamLeftTotal.setText("0");
                                }
                                if (activity.leftCard.isWinner()) {
                                    // The winner views are only made visible, never hidden, and
                                    // the label gets a leading space and parentheses.
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText(" (Winner)");
                                }
                            }

                            // Right team
                            if (activity.rightCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                Team team = activity.getTeamById(activity.rightCard.getTeamId());
                                if (team != null) UiHelper.showTeamName(team, activity._teamNameRight);

                                if (activity.rightCard.getSetsWon() != null) {
                                    activity._teamRightTotal.setText(String.valueOf(activity.rightCard.getSetsWon().size()));
                                } else {
                                    activity._teamRightTotal.setText("0");
                                }
                                if (activity.rightCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText(" (Winner)");
                                }
                            }
                            // Returning here skips the not-started block below.
                            return;
                        }
                    }
                    // No score card yet: the match has not started
                    activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
                    activity._resultCardView.setVisibility(View.GONE);
                    activity._scoreCard.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures are dropped silently; no view is changed.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
