/*
 * Loads the server reply for a carrom match into the given scoring activity. Once the status check
 * passes, it sets the mode and header, appends users and teams, and then parses the score. A
 * present carrom card always gets a boards adapter, and each side card that exists switches the
 * view to the scorecard and shows that side's name, total and winner badge. In buddy mode the
 * sides are looked up as users by contact number, otherwise as teams by id. A missing score
 * object, a missing carrom card, or two missing side cards hand off to the activity's not-started
 * display; failures are ignored.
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
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class CarromScoreCallback implements ResponseListener {
    public final DViewTT1D107CarromScoreActivity activity;

    public CarromScoreCallback(DViewTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            // The value check ignores case; a code other than 200, or any other value, leaves the
            // screen unchanged.
            if (code == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = result.getAsJsonObject("data");

                activity.matchType = data.get("mode").getAsString();
                // Mode buddy gives the header Players and every other mode gives Teams; the same
                // mode string later picks users or teams for the side names.
                activity._headerLabel.setText(activity.matchType.equals("buddy") ? "Players" : "Teams");

                JsonArray users = data.getAsJsonArray("users");
                // New entries are appended without clearing the activity's lists; an empty array
                // adds nothing.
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

                // When score is JSON null, neither the scorecard nor the not-started display is
                // applied.
                if (!data.get("score").isJsonNull()) {
                    activity.tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);

                    if (activity.tournamentScore != null) {
                        activity.d107ScoreCard = activity.tournamentScore.getD107CarromScoreCard();
                        if (activity.d107ScoreCard != null) {
                            activity.leftScoreCard = activity.d107ScoreCard.getByCarromScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToCarromScoreCard();
                            activity.boards = activity.d107ScoreCard.getBoards();

                            // Both branches build a BoardsAdapter, so boardsAdapter is non-null at
                            // the notify call; boards are shown in the order given, without
                            // sorting.
                            if (activity.boards != null) {
                                activity.boardsAdapter = activity.new BoardsAdapter(activity.boards, activity.context);
                                activity._carromRecycleView.setAdapter(activity.boardsAdapter);
                            } else {
                                // A null boards list becomes empty, with an adapter over it.
                                activity.boards = new ArrayList<>();
                                activity.boardsAdapter = activity.new BoardsAdapter(activity.boards, activity.context);
                                activity._carromRecycleView.setAdapter(activity.boardsAdapter);
                            }
                            activity.boardsAdapter.notifyDataSetChanged();

                            // Process left team
                            if (activity.leftScoreCard != null) {
                                // The scorecard is shown only from a side block; a card whose side
                                // cards are both null reaches the not-started display instead.
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                String leftName;
                                // Side ids are contact numbers in buddy mode and team ids
                                // otherwise; for example, with mode buddy the left card's id is
                                // looked up among users.
                                if (activity.matchType.equals("buddy")) {
                                    User leftUser = activity.findUserByContactNo(activity.leftScoreCard.getId());
                                    leftName = leftUser.getName();
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftName));
                                } else {
                                    Team leftTeam = activity.findTeamById(activity.leftScoreCard.getId());
                                    leftName = leftTeam.getTeamName();
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(leftName));
                                }

                                // The total is written by the shared carrom helper from the side
                                // card, whatever the mode.
                                UiHelper.showCarromTotalPoints(activity.leftScoreCard, activity._teamLeftTotal);

                                // A side that did not win keeps whatever badge state it already
                                // had.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }

                            // Process right team
                            if (activity.rightScoreCard != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._resultCardView.setVisibility(View.VISIBLE);
                                activity._scoreCard.setVisibility(View.VISIBLE);

                                String rightName;
                                if (activity.matchType.equals("buddy")) {
                                    User rightUser = activity.findUserByContactNo(activity.rightScoreCard.getId());
                                    // A missing user or team gives a null name, which is passed as
                                    // is to capitalizeWords.
                                    rightName = rightUser == null ? null : rightUser.getName();
                                    activity._teamNameRight.setText(AppUtils.capitalizeWords(rightName));
                                } else {
                                    Team rightTeam = activity.findTeamById(activity.rightScoreCard.getId());
                                    rightName = rightTeam == null ? null : rightTeam.getTeamName();
                                    activity._teamNameRight.setText(AppUtils.capitalizeWords(rightName));
                                }

                                UiHelper.showCarromTotalPoints(activity.rightScoreCard, activity._teamRightTotal);

                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setText("Winner");
                                }
                                // Once a side has been drawn, the not-started state is skipped.
                                return;
                            }
                            // This is reached only when the right card is null. A drawn left side
                            // still returns, so the not-started display runs only when both sides
                            // are null.
                            if (activity.leftScoreCard != null) {
                                return;
                            }
                        }
                    }

                    // Reached when there is no score card or neither side card
                    DViewTT1D107CarromScoreActivity.showMatchNotStarted(activity);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
