/*
 * Fills DViewD107CarromScoreActivity from a successful carrom score response. onSuccess checks
 * statusDetails and stores mode in teamMode. It uses teamMode both for the header text and to
 * decide whether side names come from users or from teams. Users and teams are loaded first,
 * because the name lookups later in the same call search them. It then reads the carrom score
 * card, binds a boards adapter, and shows each side's name, total points and winner label.
 * onFailure does nothing.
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
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking the single final activity field.
 */
@RequiredArgsConstructor
public class CarromScoreCallback implements ResponseListener {

    public final DViewD107CarromScoreActivity activity;


    @Override
    public void onSuccess(JsonObject result) {

        // Anything but statusDetails code 200 with value "success", in any letter case, leaves the
        // activity untouched.
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject data = result.getAsJsonObject("data");

                activity.teamMode = data.get("mode").getAsString();
                // "unknown" is matched without regard to case here and below, so the header and
                // the name lookups agree.
                if (activity.teamMode.equals("buddy") || activity.teamMode.equalsIgnoreCase("unknown")) {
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

                // Teams and users must be in place before the score card is read, since the side
                // blocks resolve names through findUserByContact and findTeamById.
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement e : teams) {
                        UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
                    }
                }

                // Load challenge score
                if (!data.get("score").isJsonNull()) {
                    // A JSON null score skips the boards and side views entirely.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.d107ScoreCard= activity.challengeScore.getD107CarromScoreCard();
                        if (activity.d107ScoreCard != null) {

                            activity.leftScoreCard = activity.d107ScoreCard.getByCarromScoreCard();
                            activity.rightScoreCard = activity.d107ScoreCard.getToCarromScoreCard();
                            activity.boards = activity.d107ScoreCard.getBoards();
                            // Both branches create and set a new BoardsAdapter, so boardsAdapter
                            // is non-null at the refresh below. A missing boards array becomes an
                            // empty list and shows no rows.
                            if (activity.boards != null) {
                                activity.boardsAdapter = activity.new BoardsAdapter(activity.boards, activity.context);
                                activity._carromRecyclerView.setAdapter(activity.boardsAdapter);
                            } else {
                                activity.boards = new ArrayList<>();
                                activity.boardsAdapter = activity.new BoardsAdapter(activity.boards, activity.context);
                                activity._carromRecyclerView.setAdapter(activity.boardsAdapter);
                            }
                            activity.boardsAdapter.notifyDataSetChanged();



                            // consume left match score card
                            if (activity.leftScoreCard != null) {

                                // In "buddy" or "unknown" mode, the card id is matched against
                                // users by contact; otherwise the same id is matched against team
                                // ids. For example, mode "UNKNOWN" takes the user branch.
                                if (activity.teamMode.equals("buddy") || activity.teamMode.equalsIgnoreCase("unknown")) {
                                    User _u = activity.findUserByContact(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(_u.getName()));
                                } else {
                                    Team _u = activity.findTeamById(activity.leftScoreCard.getId());
                                    activity._teamNameLeft.setText(AppUtils.capitalizeWords(_u.getTeamName()));
                                }

                                UiHelper.showCarromTotalPoints(activity.leftScoreCard, activity._teamLeftTotal);

                                // Only a winner gets these views and the "Winner" text; for a
                                // non-winner they keep their earlier state.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setText("Winner");
                                }
                            }
                            // consume right match score card
                            if (activity.rightScoreCard != null) {
                                if (activity.teamMode.equals("buddy") || activity.teamMode.equalsIgnoreCase("unknown")) {
                                    User _u = activity.findUserByContact(activity.rightScoreCard.getId());
                                    // On this side, a lookup that finds no match leaves the name
                                    // view with its previous text, while totals and the winner
                                    // label are still updated.
                                    if (_u != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(_u.getName()));
                                } else {
                                    Team _u = activity.findTeamById(activity.rightScoreCard.getId());
                                    if (_u != null)
                                        activity._teamNameRight.setText(AppUtils.capitalizeWords(_u.getTeamName()));
                                }
                                UiHelper.showCarromTotalPoints(activity.rightScoreCard, activity._teamRightTotal);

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

    /**
     * A failed request produces no message and changes no view.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
