/*
 * Completes a player-of-the-match declaration on the cricket score activity once the server
 * replies. On a 200 "success" status it closes the loading dialog and hides the declare layout. It
 * then looks up the user whose contact matches userId through the activity and, if one is found,
 * shows the result layout. The picture comes from the user's profile URL through Glide, or else
 * from a default avatar chosen by gender.
 */
package app.scoring.tournament.callbacks;

import android.view.View;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

public class ManOfMatchCallback implements ResponseListener {

    public final DDViewTT1D107CricketScoreActivity activity;
    public final String userId;

    public ManOfMatchCallback(DDViewTT1D107CricketScoreActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override public void onSuccess(JsonObject data) {
        if (data.has("statusDetails")) {
            int statusDetailsCode = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
            String statusDetailsValue = UiHelper.getNestedJsonString(data, "statusDetails", "value");

            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                // The loading dialog is dismissed here on success and in onFailure; on a non-success
                // status it stays open.
                if (this.activity.loadingDialog != null) {
                    if (this.activity.loadingDialog.isShowing()) this.activity.loadingDialog.dismiss();
                }
                this.activity._momDeclare_rl.setVisibility(View.GONE);
                // When no user matches, the declare layout is already hidden but the result layout
                // is never made visible, so neither is shown.
                User findUser = this.activity.findUserByContact(this.userId);
                if (findUser != null) {
                    this.activity._mom_rl.setVisibility(View.VISIBLE);

                    // The || short-circuits, so getProfilePic is read only when the helper
                    // returned non-null. The fallback avatar follows the gender of
                    // activity.manOfTheMatch, not of findUser. A null gender leaves the image view
                    // unchanged.
                    if (UiHelper.showUserNameAndPic(findUser, this.activity._momName) == null || findUser.getProfilePic().isEmpty()) {
                        if (this.activity.manOfTheMatch.getGender() != null) {
                            if (this.activity.manOfTheMatch.getGender().equalsIgnoreCase("Male")) {
                                this.activity._momPic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else this.activity._momPic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    } else Glide.with(this.activity).load(findUser.getProfilePic()).into(this.activity._momPic);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the dialog is touched on failure; both layouts keep their current visibility.
        if (this.activity.loadingDialog != null) {
            if (this.activity.loadingDialog.isShowing()) this.activity.loadingDialog.dismiss();
        }
    }
}
