/*
 * Handles the reply to declaring a cricket player of the match. On a 200 "success" status it
 * closes the activity's dialog if it is showing and hides the declare row. It then looks up the
 * player by the id given to the constructor and, when found, shows that player's row with a name
 * and picture. A transport failure only closes the dialog.
 */
package scoring.update.callbacks;

import android.view.View;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

public class CricketMomCallback implements ResponseListener {
    public final DDViewTT1D107CricketScoreActivity activity;
    public final String playerId;

    public CricketMomCallback(DDViewTT1D107CricketScoreActivity activity, String playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // The dialog may be null or already closed, so it is dismissed only when it exists
                // and is showing.
                if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
                    activity.dialogHelper.dismiss();
                }

                activity._momDeclare_rl.setVisibility(View.GONE);

                // User
                User mom = activity.findUser(playerId);
                // If no user matches playerId, the declare row stays hidden and the player row is
                // not shown.
                if (mom != null) {
                    activity._mom_rl.setVisibility(View.VISIBLE);

                    // Short-circuit evaluation means the profile picture is tested for emptiness
                    // only when showUserNameAndPic returns non-null. Glide is used only when that
                    // result exists and the picture string is non-empty.
                    if (UiHelper.showUserNameAndPic(mom, activity._momName) != null && !mom.getProfilePic().isEmpty()) {
                        Glide.with(activity).load(mom.getProfilePic()).into(activity._momPic);
                    } else if (activity.currentUser.getGender() != null) {
                        // The fallback avatar follows activity.currentUser's gender. "male" in any
                        // case picks the male drawable, any other non-null value picks the female
                        // one, and a null gender leaves the image as it is.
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

    @Override
    public void onFailure(Throwable throwable) {
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.dismiss();
        }
    }
}
