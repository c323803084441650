/*
 * Turns a D102 challenge score response into the winner card on ViewD102Activity. onSuccess checks
 * the status block, appends the users and teams to the activity's lists, then takes the score
 * card's winner id and searches the users for a matching contact number. A matched winner shows
 * the winner card with a name and picture. Every other outcome shows
 * ViewD102Activity.showMatchNotStarted, including a request failure through onFailure.
 */
package app.scoring.challenge.response;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD102Activity;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;

import java.util.List;

public class D102ScoreResponseHandler implements ResponseListener {

    /**
     * Target of every list append and view update. The handler keeps no state of its own, and it
     * does not clear the activity's lists before filling them.
     */
    public final ViewD102Activity activity;

    public D102ScoreResponseHandler(ViewD102Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request is shown the same way as a match with no result yet.
        ViewD102Activity.showMatchNotStarted(activity);
    }

    @Override
    public void onSuccess(JsonObject res) {
        if (res.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(res, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(res, "statusDetails", "value");

            // Both parts must match. A 200 code whose value is anything but "success" (compared
            // ignoring case) still ends in the not-started view.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = res.getAsJsonObject("data");

                JsonElement scoreDt = data.get("score");
                // A score sent as JSON null means no result yet. Users and teams are then not
                // parsed at all.
                if (!scoreDt.isJsonNull()) {
                    ChallengeScore challengeScore = gson
                            .fromJson(data.getAsJsonObject("score"), ChallengeScore.class);

                    // Users must be loaded before the winner search below, which looks only in
                    // activity.users. The size check only skips the loop for an empty array.
                    JsonArray usersArrJson = data.getAsJsonArray("users");
                    if (usersArrJson.size() > 0) {
                        for (JsonElement ele : usersArrJson) {
                            UiHelper.parseAndAddToList(ele, gson, User.class, activity.users);
                        }
                    }

                    // Teams are stored on the activity but not read again by this handler.
                    JsonArray teamsArrJson = data.getAsJsonArray("teams");
                    if (teamsArrJson.size() > 0) {
                        for (JsonElement ele : teamsArrJson) {
                            UiHelper.parseAndAddToList(ele, gson, Team.class, activity.teams);
                        }
                    }

                    if (challengeScore != null) {
                        D102ScoreCard d102ScoreCard = challengeScore.getD102ScoreCard();

                        if (d102ScoreCard != null) {
                            // The winner id is compared with each user's contact number. Example:
                            // users with contacts "111" and "222" and a winnerId of "222" pick the
                            // second user. A winnerId matching no one leaves winner null.
                            String winnerId = d102ScoreCard.getWinnerId();
                            User winner = null;
                            List<User> users = activity.users;
                            // the winner is the first user whose contact number matches the winner id
                            if (users != null && !users.isEmpty()) {
                                for (User user : users) {
                                    if (user.getContactNo().equals(winnerId)) {
                                        winner = user;
                                        break;
                                    }
                                }
                            }
                            if (winner != null) {
                                // Showing the winner card hides the not-started layout, so the two
                                // never appear together from this branch.
                                activity._winnerCardView.setVisibility(View.VISIBLE);
                                activity._matchNotStarted_rl.setVisibility(View.GONE);
                                int defResImg = R.drawable.male_profile_avator_black_24dp;
                                // Fills the name view. The returned name also gates the remote
                                // picture load on the next line.
                                String winnerName = UiHelper.showUserNameAndPic(winner, activity._winnerName);
                                // The picture is fetched through Glide only when a name came back
                                // and the user has a non-empty profile picture. Otherwise a
                                // placeholder is chosen by gender.
                                if (winnerName != null && !TextUtils.isEmpty(winner.getProfilePic())) {
                                    UiHelper.requestProfilePicSizedSmall(winner, Glide.with(activity), defResImg)
                                            .into(activity._winnerProfile);
                                } else {
                                    // A null gender sets no image. Any gender other than "Male"
                                    // (ignoring case) gets the female placeholder.
                                    if (winner.getGender() != null) {
                                        if (winner.getGender().equalsIgnoreCase("Male")) {
                                            activity._winnerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                        } else {
                                            activity._winnerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                        }
                                    }
                                }
                            } else {
                                // The score card exists but its winner id matched no loaded user.
                                ViewD102Activity.showMatchNotStarted(activity);
                            }
                        } else {
                            ViewD102Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD102Activity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD102Activity.showMatchNotStarted(activity);
                }
            } else {
                ViewD102Activity.showMatchNotStarted(activity);
            }
        } else {
            ViewD102Activity.showMatchNotStarted(activity);
        }
    }
}
