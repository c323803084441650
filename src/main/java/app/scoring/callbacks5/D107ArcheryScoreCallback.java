/*
 * Fills an archery score screen from a server response after checking for status code 200 and
 * "success". The "mode" value, kept as matchType, sets the header label. It also decides whether
 * each side's id is looked up among the users or the teams. Users and teams from the response go
 * to the activity's lists before those lookups run. The card's rounds are sorted and shown in a
 * rounds list, and each side's total is the sum of its points list.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107ArcheryScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class D107ArcheryScoreCallback implements ResponseListener {

    /**
     * The screen whose fields and views this callback fills; the rounds adapter and lookups all go
     * through it.
     */
    public final ViewTT1D107ArcheryScoreActivity activity;

    public D107ArcheryScoreCallback(ViewTT1D107ArcheryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Any response without statusDetails, or with a code other than 200 or a value other than
        // "success", changes nothing.
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.matchType = data.get("mode").getAsString();
                // This check is case-sensitive, but the name lookups below use equalsIgnoreCase.
                // So a mode of "Buddy" shows the "Teams" header while the names still come from
                // users.
                if (activity.matchType.equals("buddy"))
                    activity._headerLabel.setText("Players");
                else
                    activity._headerLabel.setText("Teams");

                // Entries are passed one at a time to UiHelper.parseAndAddToList with the
                // activity's lists as targets. Neither list is cleared here.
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
                // A JSON null score, an unparsable score or a score without an archery card each
                // fall back to showMatchNotStarted.
                JsonElement scoreData = data.get("score");
                if (scoreData.isJsonNull()) {
                    ViewTT1D107ArcheryScoreActivity.showMatchNotStarted(activity);
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(
                            data, "score", gson, TournamentScore.class);
                    if (activity.tournamentScore == null) {
                        ViewTT1D107ArcheryScoreActivity.showMatchNotStarted(activity);
                    } else {
                        activity.scoreCard = activity.tournamentScore.getD107ArcheryScoreCard();
                        if (activity.scoreCard == null) {
                            ViewTT1D107ArcheryScoreActivity.showMatchNotStarted(activity);
                        } else {
                            // The "by" card fills the left side and the "to" card the right side.
                            // Either one may be null.
                            activity.leftScoreCard = activity.scoreCard.getByArcheryScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToArcheryScoreCard();
                            // These views are shown as soon as the archery card exists, even when
                            // both side cards are null.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._scoreCardView.setVisibility(View.VISIBLE);
                            activity._userCardView.setVisibility(View.VISIBLE);
                            // A new RoundsAdapter is built only when rounds exist. Without rounds,
                            // the notify below refreshes an adapter created earlier, if one exists.
                            activity.rounds = activity.scoreCard.getRounds();
                            if (activity.rounds != null) {
                                // The rounds are sorted in place by their natural ordering before
                                // the adapter receives the same list.
                                Collections.sort(activity.rounds);
                                activity.adapter = activity.new ArcheryRoundsAdapter(activity.rounds, activity.context);
                                activity._archeryRecycleView.setAdapter(activity.adapter);
                            } else
                                activity.rounds = new ArrayList<>();
                            if (activity.adapter != null)
                                activity.adapter.notifyDataSetChanged();
                            if (activity.leftScoreCard != null) {
                                if (activity.matchType.equalsIgnoreCase("buddy")) {
                                    // An id missing from users (or from teams below) shows an
                                    // empty name.
                                    User user = activity.findUserByContactNo(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                } else {
                                    Team team = activity.findTeamById(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                }
                                // A null points list shows "0" rather than a sum.
                                if (activity.leftScoreCard.getPoints() == null) {
                                    activity._teamLeftTotal.setText("0");
                                } else {
                                    // The total is the plain sum of the side's points, so points
                                    // of 10, 9 and 8 show "27".
                                    int totalPoint = 0;
                                    for(Integer point: activity.leftScoreCard.getPoints()) {
                                        totalPoint += point;
                                    }
                                    activity._teamLeftTotal.setText(Integer.toString(totalPoint));
                                }

                                // The markers are only ever turned on here, labelled "Winner". A
                                // non-winner leaves them as an earlier response set them.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // Mirrors the left side, using the "to" card and the right-hand views.
                            if (activity.rightScoreCard != null) {
                                if (activity.matchType.equalsIgnoreCase("buddy")) {
                                    User user = activity.findUserByContactNo(activity.rightScoreCard.getId());
                                    activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                                } else {
                                    Team team = activity.findTeamById(activity.rightScoreCard.getId());
                                    activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                                }
                                if (activity.rightScoreCard.getPoints() == null) {
                                    activity._teamRightTotal.setText("0");
                                } else {
                                    int totalPoint = 0;
                                    for(Integer point: activity.rightScoreCard.getPoints()) {
                                        totalPoint += point;
                                    }
                                    activity._teamRightTotal.setText(Integer.toString(totalPoint));
                                }

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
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
