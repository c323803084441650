/*
 * Last step of sign-in: closes the progress dialog and, on 200/success, replaces the activity's
 * user with the server's copy, persists it and opens the next screen. A user without a profile
 * goes to profile setup, one with a complete profile but no favourite sport goes to sport
 * selection, and the rest go to the dashboard; so a set but incomplete profile lands on the
 * dashboard.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.caltazo.ssp.DashboardActivity;
import com.caltazo.ssp.FavouriteSportsActivity;
import com.caltazo.ssp.ProfileSetActivity;
import com.caltazo.ssp.SignInActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class SignInSuccessHandler implements ResponseListener {
    public final SignInActivity activity;

    public SignInSuccessHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        Log.e("login", response + " nn");
        int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

        // Dismissed before the status check, so every reply, good or bad, closes the dialog.
        activity.dialogHelper.dismiss();

        if (status == 200 && msg.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            activity.currentUser = gson.fromJson(response.get("data").toString(), User.class);
            activity.preferenceStore.saveObject("user", activity.currentUser);
            // Gson yields null when data is JSON null, and then no screen is launched.
            if (activity.currentUser != null) {
                Intent intent;
                if (!activity.currentUser.isProfileSet()) {
                    intent = new Intent(activity.context, ProfileSetActivity.class);
                } else if (AppUtils.isProfileComplete(activity.currentUser) && !activity.currentUser.isFavSportSet()) {
                    intent = new Intent(activity.context, FavouriteSportsActivity.class);
                } else {
                    intent = new Intent(activity.context, DashboardActivity.class);
                }

                // CLEAR_TASK together with NEW_TASK starts the chosen screen in a fresh task, so
                // back does not return to sign-in; finish then closes this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
