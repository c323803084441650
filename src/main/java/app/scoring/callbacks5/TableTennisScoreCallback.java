/*
 * Renders a tournament score response on the table tennis score screen by writing parsed data into
 * the given activity's fields and views. Only status 200 with value "success" is handled. The
 * mode, kept as matchType, sets the header text and decides whether sides are named from users by
 * contact number or from teams by id. After users and teams are loaded, the score is parsed and
 * its table tennis card is split into sorted rounds for a list adapter, plus a left (by) and a
 * right (to) side that each show a name, sets-won count and winner marker. A JSON null score, a
 * null parse or a missing table tennis card shows not started.
 */
package app.scoring.callbacks5;

import android.view.View;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107TableTennisScoreActivity;

import java.util.ArrayList;
import java.util.Collections;

public class TableTennisScoreCallback implements ResponseListener {
    public final ViewTT1D107TableTennisScoreActivity activity;

    public TableTennisScoreCallback(ViewTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        if(jsonObject.has("statusDetails")){
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

            // Case is ignored in the value check; any other code or value leaves the screen
            // untouched.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // Gson's get returns null for an absent key, so a response without mode throws
                // here.
                activity.matchType = data.get("mode").getAsString();

                // For example, mode "buddy" labels the header Players; any other value, including
                // a different case, labels it Teams.
                if (activity.matchType.equals("buddy")) {
                    activity._headerLabel.setText("Players");
                } else {
                    activity._headerLabel.setText("Teams");
                }

                // Both arrays must be present or size() throws, and the lists are appended to
                // without being cleared.
                JsonArray userArray = data.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement element : userArray) {
                        UiHelper.parseAndAddToList(element, gson, User.class, activity.users);
                    }
                }

                JsonArray teamArray = data.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement element : teamArray) {
                        UiHelper.parseAndAddToList(element, gson, Team.class, activity.teams);
                    }
                }

                // An absent score key throws a NullPointerException, and a JSON null score shows
                // not started and returns. Any other value is parsed by Gson into a
                // TournamentScore.
                JsonElement scoreElement = data.get("score");
                if (scoreElement == null) {
                    throw new NullPointerException();
                } else if (scoreElement instanceof JsonNull) {
                    ViewTT1D107TableTennisScoreActivity.showMatchNotStarted(activity);
                    return;
                } else {
                    activity.liveScoreCard = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                }

                // A null parse result is handled the same as a JSON null score.
                if (activity.liveScoreCard != null) {
                    activity.d107ScoreCard = activity.liveScoreCard.getD107TableTennisScoreCard();
                } else {
                    ViewTT1D107TableTennisScoreActivity.showMatchNotStarted(activity);
                    return;
                }

                if (activity.d107ScoreCard != null) {
                    // Either side card may be null and is then skipped; one present card is enough
                    // to reveal the result views.
                    activity.leftScoreCard = activity.d107ScoreCard.getByTableTennisScoreCard();
                    activity.rightScoreCard = activity.d107ScoreCard.getToTableTennisScoreCard();

                    activity.rounds = activity.d107ScoreCard.getRounds();
                    if (activity.rounds != null) {
                        // The card's rounds list is sorted in place by natural order, so rounds
                        // must be mutually Comparable. A fresh inner-class adapter is then built
                        // for each response.
                        Collections.sort(activity.rounds);
                        activity.mTableTennisRoundsAdapter = activity.new TableTennisRoundsAdapter(activity.rounds, activity.context);
                        activity._tableTennisRecycleView.setAdapter(activity.mTableTennisRoundsAdapter);
                    } else {
                        // A null rounds list becomes an empty one, so activity.rounds is non-null
                        // after this step.
                        activity.rounds = new ArrayList<>();
                    }
                    // When rounds were null, no adapter is built above, so this only reaches an
                    // adapter from an earlier response, if there is one.
                    if (activity.mTableTennisRoundsAdapter != null)
                        activity.mTableTennisRoundsAdapter.notifyDataSetChanged();

                    if (activity.leftScoreCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._scoreCard.setVisibility(View.VISIBLE);

                        if (activity.matchType.equals("buddy")) {
                            // In buddy mode the side id is treated as a contact number for the
                            // user lookup, otherwise as a team id. A failed lookup leaves the name
                            // unset.
                            User user = activity.getUserByContactNo(activity.leftScoreCard.getId());
                            if (user != null)
                                activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                        } else {
                            // An unmatched team id leaves the left name as it was.
                            Team team = activity.getTeamById(activity.leftScoreCard.getId());
                            if (team != null)
                                activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }

                        // The total is the number of entries in setsWon, so two entries show "2";
                        // a null list shows "0".
                        if (activity.leftScoreCard.getSetsWon() != null)
                            activity._teamLeftTotal.setText(String.valueOf(activity.leftScoreCard.getSetsWon().size()));
                        else
                            activity._teamLeftTotal.setText("0");

                        // Markers are only turned on here, so a non-winner keeps the visibility
                        // that the layout or an earlier response gave them.
                        if (activity.leftScoreCard.isWinner()) {
                            activity._teamLeftAction.setVisibility(View.VISIBLE);
                            activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                            activity._teamLeftActionLabel.setText("Winner");
                        }
                    }

                    // Same steps as the left side, using the to card and the right-hand views, and
                    // the name is again left unchanged when the lookup fails.
                    if (activity.rightScoreCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._scoreCard.setVisibility(View.VISIBLE);

                        if (activity.matchType.equals("buddy")) {
                            User user = activity.getUserByContactNo(activity.rightScoreCard.getId());
                            if (user != null)
                                activity._teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                        } else {
                            Team team = activity.getTeamById(activity.rightScoreCard.getId());
                            if (team != null)
                                activity._teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }

                        if (activity.rightScoreCard.getSetsWon() != null)
                            activity._teamRightTotal.setText(String.valueOf(activity.rightScoreCard.getSetsWon().size()));
                        else
                            activity._teamRightTotal.setText("0");

                        if (activity.rightScoreCard.isWinner()) {
                            activity._teamRightAction.setVisibility(View.VISIBLE);
                            activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                            activity._teamRightActionLabel.setText("Winner");
                        }
                    }
                } else {
                    // A score without a table tennis score card is shown as not started.
                    ViewTT1D107TableTennisScoreActivity.showMatchNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

}
