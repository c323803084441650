/*
 * Turns a successful basketball score response into state and views on
 * DViewD107BasketballActivity. onSuccess checks statusDetails, then copies mode, users and teams
 * into the activity, then parses the score into a challenge score card and splits it into left and
 * right team cards. Each side shows its team name, goals, a sorted player-score list and a winner
 * marker. After both sides are drawn, if neither side won, both action labels read "Draw".
 * onFailure does nothing, so a failed request leaves the screen as it was.
 */
package app.scoring.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107BasketballActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking the single final field, so the callback is always built
 * around the activity it writes into.
 */
@RequiredArgsConstructor
public class BasketballScoreCallback implements ResponseListener {

    /**
     * onSuccess reads and changes this activity's public fields and views directly, so it has to
     * be delivered on the main thread, as Android requires for view changes.
     */
    public final DViewD107BasketballActivity activity;

    @Override
    public void onSuccess(JsonObject result) {

        // Responses without statusDetails are ignored. Only code 200 together with value "success"
        // in any letter case, such as "SUCCESS", goes further.
        if (result.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
            String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject data = result.getAsJsonObject("data");
                // The mode string is stored as given in contactNo; nothing in this callback reads
                // it back.
                activity.contactNo = data.get("mode").getAsString();

                JsonArray users = data.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement e : users) {
                        UiHelper.parseAndAddToList(e, gson, User.class, activity.users);
                    }
                }

                // Teams must be parsed before the score card below, because each side block
                // resolves its team name with findTeamById over activity.teams.
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement e : teams) {
                        UiHelper.parseAndAddToList(e, gson, Team.class, activity.teams);
                    }
                }

                // Load challenge score
                if (!data.get("score").isJsonNull()) {
                    // A JSON null score skips all score rendering and leaves the side views as
                    // they were. Each nested null check below stops at the first missing level.
                    activity.challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                    if (activity.challengeScore != null) {
                        activity.scoreCard = activity.challengeScore.getD107BasketballScoreCard();
                        if (activity.scoreCard != null) {
                            activity.leftScoreCard = activity.scoreCard.getByBasketballScoreCard();
                            activity.rightScoreCard = activity.scoreCard.getToBasketballScoreCard();

                            // consume left match score card
                            if (activity.leftScoreCard != null) {
                                // When the team id matches no loaded team, the name views keep
                                // their old text, but goals, player scores and winner state are
                                // still shown.
                                Team _team = activity.findTeamById(activity.leftScoreCard.getTeamId());
                                if (_team != null) {
                                    UiHelper.showTeamName(_team, activity._teamNameLeft);
                                    UiHelper.showTeamName(_team, activity._teamLeftLabel);
                                }
                                UiHelper.showBasketballTeamGoals(activity.leftScoreCard, activity._teamLeftGoals);
                                List playerScores =  activity.leftScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    // Sorts the score card's own list in place by the elements'
                                    // natural order, so the element type must be Comparable or the
                                    // sort throws ClassCastException.
                                    Collections.sort(playerScores);
                                    RecyclerView.Adapter adapter = activity.new PlayerScoreAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();
                                    activity._leftTeamPlayersScore.setAdapter(adapter);
                                    // With nested scrolling off, the list scrolls with its parent
                                    // container instead of on its own.
                                    activity._leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                }

                                // Visibility is set in both branches, so a later response that
                                // turns a winner into a loser hides the marker again.
                                if (activity.leftScoreCard.isWinner()) {
                                    activity._teamLeftAction.setVisibility(View.VISIBLE);
                                    activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamLeftAction.setVisibility(View.GONE);
                                    activity._teamLeftActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // consume right match score card
                            if (activity.rightScoreCard != null) {
                                Team _team = activity.findTeamById(activity.rightScoreCard.getTeamId());
                                if (_team != null) {
                                    UiHelper.showTeamName(_team, activity._teamNameRight);
                                    UiHelper.showTeamName(_team, activity._teamRightLabel);
                                }
                                UiHelper.showBasketballTeamGoals(activity.rightScoreCard, activity._teamRightGoals);
                                List playerScores =  activity.rightScoreCard.getPlayerScores();
                                if (playerScores != null) {
                                    Collections.sort(playerScores);
                                    RecyclerView.Adapter adapter = activity.new PlayerScoreListAdapter(playerScores, activity.context);
                                    adapter.notifyDataSetChanged();
                                    activity._rightTeamPlayersScore.setAdapter(adapter);
                                    activity._rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                }
                                if (activity.rightScoreCard.isWinner()) {
                                    activity._teamRightAction.setVisibility(View.VISIBLE);
                                    activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    activity._teamRightAction.setVisibility(View.GONE);
                                    activity._teamRightActionLabel.setVisibility(View.GONE);
                                }
                            }
                            // consume draw score
                            if (activity.leftScoreCard != null && activity.rightScoreCard != null
                                    && !activity.leftScoreCard.isWinner() && !activity.rightScoreCard.isWinner()) {
                                // This block runs after both side blocks so it can show again the
                                // action labels their else branches hid. For example, when both
                                // isWinner calls return false, both labels read "Draw" while the
                                // action views stay GONE. If only one card exists, no draw is
                                // shown.
                                activity._teamLeftActionLabel.setVisibility(View.VISIBLE);
                                activity._teamLeftActionLabel.setText("Draw");
                                activity._teamRightActionLabel.setVisibility(View.VISIBLE);
                                activity._teamRightActionLabel.setText("Draw");
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Failures are swallowed: no message appears and no view changes.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
