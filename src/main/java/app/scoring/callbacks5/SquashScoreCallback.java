/*
 * Renders a tournament score response on the squash score screen by writing parsed data into the
 * given activity's fields and views. On status 200 with value "success", the mode decides both the
 * header text and whether sides are named from users or from teams. Users and teams are then
 * loaded, the score is parsed, and the squash score card is split into rounds, a left (by) side
 * and a right (to) side. Rounds feed a sorted list adapter, and each side that is present shows
 * its name, sets-won count and winner marker. A JSON null score, a null parse or a missing squash
 * card shows not started.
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
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107SquashScoreActivity;

import java.util.ArrayList;
import java.util.Collections;

public class SquashScoreCallback implements ResponseListener {
    public final ViewTT1D107SquashScoreActivity activity;

    public SquashScoreCallback(ViewTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        if(jsonObject.has("statusDetails")){
            int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

            // The value check ignores case; any other code or value leaves the screen untouched.
            if (code == 200 && value.equalsIgnoreCase("success")) {

                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // A missing mode key throws here, since Gson's get returns null. For example, mode
                // "buddy" labels the header Players and names sides from users, while any other
                // mode, including a different case, uses Teams.
                activity.userType = data.get("mode").getAsString();

                if (activity.userType.equals("buddy"))
                    activity._headerLabel.setText("Players");
                else
                    activity._headerLabel.setText("Teams");

                // Both arrays must be present or size() throws. Elements are added through
                // parseAndAddToList, and the lists are not cleared first.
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
                // not started and returns. Otherwise Gson parses the score into a TournamentScore.
                JsonElement scoreElement = data.get("score");
                if (scoreElement == null) {
                    throw new NullPointerException();
                } else if (scoreElement instanceof JsonNull) {
                    ViewTT1D107SquashScoreActivity.showNotStarted(activity);
                    return;
                } else {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                }

                if (activity.tournamentScore != null) {
                    activity.scoreCard = activity.tournamentScore.getD107SquashScoreCard();
                } else {
                    ViewTT1D107SquashScoreActivity.showNotStarted(activity);
                    return;
                }

                if (activity.scoreCard != null) {
                    // Either side card may be null and is then skipped; a single present card is
                    // enough to reveal the result views.
                    activity.leftCard = activity.scoreCard.getBySquashScoreCard();
                    activity.rightCard = activity.scoreCard.getToSquashScoreCard();

                    // The rounds list is sorted in place before the adapter is built. When rounds
                    // are null, no adapter is created here, so the notify call below only reaches
                    // one set up earlier.
                    activity.rounds = activity.scoreCard.getRounds();
                    if (activity.rounds != null) {
                        // Round elements must be mutually Comparable for this natural-order sort.
                        Collections.sort(activity.rounds);
                        activity.roundsAdapter = activity.new RoundsAdapter(activity.rounds, activity.context);
                        activity._squashRecycleView.setAdapter(activity.roundsAdapter);
                        UiHelper.setRecyclerItemCount(activity.rounds, -1, activity._squashRecycleView);
                    } else {
                        // A null rounds list is replaced by an empty one, so activity.rounds is
                        // non-null after this step.
                        activity.rounds = new ArrayList<>();
                    }
                    if (activity.roundsAdapter != null)
                        activity.roundsAdapter.notifyDataSetChanged();

                    if (activity.leftCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._userCardView.setVisibility(View.VISIBLE);

                        if (activity.userType.equals("buddy")) {
                            // In buddy mode the side id is passed to findUser, otherwise to
                            // findTeam, and the found name goes through capitalizeWords before
                            // display.
                            User user = activity.findUser(activity.leftCard.getId());
                            activity._teamNameLeft.setText(AppUtils.capitalizeWords(user.getName()));
                        } else {
                            Team team = activity.findTeam(activity.leftCard.getId());
                            activity._teamNameLeft.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }

                        // The total is the size of the setsWon list, so three entries show "3"; a
                        // null list shows "0".
                        if (activity.leftCard.getSetsWon() != null)
                            activity._teamLeftTotal.setText(String.valueOf(activity.leftCard.getSetsWon().size()));
                        else
                            activity._teamLeftTotal.setText("0");

                        // Markers are only ever turned on here, so a non-winner keeps whatever
                        // visibility the layout or an earlier response gave them.
                        if (activity.leftCard.isWinner()) {
                            activity._teamLeftAction.setVisibility(View.VISIBLE);
                            activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                            activity._teamLeftActionLabel.setText("Winner");
                        }
                    }

                    if (activity.rightCard != null) {
                        activity._matchNotStarted_rl.setVisibility(View.GONE);
                        activity._resultCardView.setVisibility(View.VISIBLE);
                        activity._userCardView.setVisibility(View.VISIBLE);

                        // The right side repeats the lookup, but an unmatched id sets an empty
                        // name.
                        if (activity.userType.equals("buddy")) {
                            User user = activity.findUser(activity.rightCard.getId());
                            activity._teamNameRight.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                        } else {
                            Team team = activity.findTeam(activity.rightCard.getId());
                            activity._teamNameRight.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                        }

                        if (activity.rightCard.getSetsWon() != null)
                            activity._teamRightTotal.setText(String.valueOf(activity.rightCard.getSetsWon().size()));
                        else
                            activity._teamRightTotal.setText("0");

                        if (activity.rightCard.isWinner()) {
                            activity._teamRightAction.setVisibility(View.VISIBLE);
                            activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                            activity._teamRightActionLabel.setText("Winner");
                        }
                    }
                } else {
                    // A score without a squash score card is shown as not started.
                    ViewTT1D107SquashScoreActivity.showNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

}
