/*
 * Handles the reply to a man-of-the-match declaration on the cricket score screen. On success it
 * closes the progress dialog, hides the declaration panel and shows the chosen player's name and
 * picture. The player is looked up by the userId given at construction, which is matched as a
 * contact.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.google.gson.JsonObject;

import com.bumptech.glide.Glide;

public class ManOfMatchCallback implements ResponseListener {

    public final ViewTT1D107CricketScoreActivity activity;
    /**
     * Identifier of the declared player, passed to findUserByContact when the reply arrives.
     */
    public final String userId;

    public ManOfMatchCallback(ViewTT1D107CricketScoreActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(JsonObject responses) {
        if (responses.has("statusDetails")) {
            int code = UiHelper.getNestedJsonInt(responses,"statusDetails","code");
            String value = UiHelper.getNestedJsonString(responses,"statusDetails","value");
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // The dialog is dismissed only if it exists and is showing; onFailure does the
                // same, so it closes on either outcome.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity._momDeclare_rl.setVisibility(View.GONE);
                User user = activity.findUserByContact(userId);
                // With no matching user the declaration panel stays hidden and the
                // man-of-the-match panel is not shown.
                if (user != null) {
                    activity._mom_rl.setVisibility(View.VISIBLE);
                    // Glide loads the profile picture only when showUserNameAndPic returns
                    // non-null and the picture string is non-empty. Otherwise an avatar is chosen
                    // from currentUser's gender: Male (any case) gives the male icon, any other
                    // value the female one. A null gender leaves the image unchanged.
                    if (UiHelper.showUserNameAndPic(user,activity._momName) != null &&
                            !user.getProfilePic().isEmpty()) {
                        Glide.with(activity).load(user.getProfilePic())
                                .into(activity._momPic);
                    } else {
                        if(activity.currentUser.getGender() != null) {
                            if (activity.currentUser.getGender().equalsIgnoreCase("Male")) {
                                activity._momPic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                activity._momPic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure only closes the dialog; both panels keep their current visibility.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
