package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.SignInActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import e.l.e.l_2;

/**
 * Handles the sign-in lookup reply. On success the user is stored and then saved again through a
 * second request, whose handler closes the dialog.
 */
public class SignInResponseHandler implements ResponseListener {
    public final SignInActivity activity;

    public SignInResponseHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        // Status code and message must both match for a branch to run. Any other pair leaves the
        // dialog open with no message.
        int status = response.x("statusDetails").u("code").c();
        String msg = response.x("statusDetails").u("value").l();

        if (status == 200 && msg.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            SignInActivity.setUser(activity, gson.d(response.u("data").toString(), User.class));
            // A device id kept in preferences replaces the one the server returned, so the saved
            // user keeps this device.
            String deviceId = activity.prefs.getPreferences().getString("deviceId", null);
            if (deviceId != null) {
                activity.currentUser.setDeviceId(deviceId);
            }

            activity.prefs.saveObject("user", activity.currentUser);
            // The dialog is not dismissed here. SignInSuccessHandler dismisses it when the save
            // call returns.
            SportsApiCalls.saveUser(activity.currentUser, new SignInSuccessHandler(activity));
        } else if (status == 404 && msg.equalsIgnoreCase("Not Found")) {
            SignInActivity.dismissDialog(activity);
            activity.dialogHelper.showConfirmDialog(null, "The given phone no. is not registered with us.Please register and try again", "Okay", null);
        } else if (status == 401 && msg.equalsIgnoreCase("Unauthorized")) {
            SignInActivity.dismissDialog(activity);
            activity.dialogHelper.showConfirmDialog(null, "Invalid login details.", "Okay", null);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        SignInActivity.dismissDialog(activity);
    }
}
