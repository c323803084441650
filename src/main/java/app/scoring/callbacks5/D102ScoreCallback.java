/*
 * Handles the server reply for a D102 score screen. On a success status it fills the activity's
 * user and team lists from the data and reads the tournament score. When the scorecard names a
 * winner found among those users, it shows the winner card with name and picture. Every other
 * outcome, including a failed status, a null score, no scorecard or no matching user, ends in the
 * activity's match-not-started view.
 */
package app.scoring.callbacks5;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D102ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class D102ScoreCallback implements ResponseListener {

    /**
     * The screen this reply updates; its users, teams and tournamentScore fields are written here
     * and its views are shown or hidden.
     */
    public final ViewTT1D102ScoreActivity activity;

    public D102ScoreCallback(ViewTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves the screen unchanged; the match-not-started view is reached only
     * from onSuccess.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(final JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            final int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            final String respMes = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            // Both the numeric code and the text must agree; a 200 with any value other than
            // success (case ignored) falls through to the not-started view.
            if (code == 200 && respMes.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObj = jsonObject.getAsJsonObject("data");
                // Users are parsed before the score because the winner lookup below searches this
                // list.
                JsonArray userArray = dataObj.getAsJsonArray("users");
                if (userArray.size() > 0) {
                    for (JsonElement jsonElement : userArray) {
                        UiHelper.parseAndAddToList(jsonElement, gson, User.class, activity.users);
                    }
                }
                JsonArray teamArray = dataObj.getAsJsonArray("teams");
                if (teamArray.size() > 0) {
                    for (JsonElement jsonElement : teamArray) {
                        UiHelper.parseAndAddToList(jsonElement, gson, Team.class, activity.teams);
                    }
                }
                // A JSON null score means no result yet, which leads to the not-started view.
                JsonElement scoreNull = dataObj.get("score");
                if (!scoreNull.isJsonNull()) {
                    activity.tournamentScore = gson.fromJson(dataObj.getAsJsonObject("score"), TournamentScore.class);
                    if (activity.tournamentScore != null) {
                        D102ScoreCard d102ScoreCard = activity.tournamentScore.getD102ScoreCard();
                        if (d102ScoreCard != null) {
                            // The winner is the user whose contact number matches the winner id.
                            String winnerId = d102ScoreCard.getWinnerId();
                            User winner = null;
                            List<User> users = activity.users;
                            if (users != null && !users.isEmpty()) {
                                for (User user : activity.users) {
                                    if (user.getContactNo().equals(winnerId)) {
                                        winner = user;
                                        break;
                                    }
                                }
                            }
                            // Hides the not-started panel and reveals the winner card; the return
                            // skips the fallback call at the end of the method.
                            if (winner != null) {
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                activity._winnerCardView.setVisibility(View.VISIBLE);
                                // The remote picture is loaded only when the name helper returns a
                                // non-null value and the user has a non-empty picture; otherwise a
                                // bundled avatar is used.
                                if (UiHelper.showUserNameAndPic(winner, activity._winnerName) != null && !TextUtils.isEmpty(winner.getProfilePic())) {
                                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(winner, Glide.with(activity), R.drawable.male_profile_avator_black_24dp)).into(activity._winnerProfile);
                                } else {
                                    // A null gender leaves the image view as it was; any value
                                    // other than Male, case ignored, gets the female avatar.
                                    if (winner.getGender() != null) {
                                        if (winner.getGender().equalsIgnoreCase("Male")) {
                                            activity._winnerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                        } else {
                                            activity._winnerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached on every path that did not show a winner.
        ViewTT1D102ScoreActivity.showMatchNotStarted(activity);
    }
}
