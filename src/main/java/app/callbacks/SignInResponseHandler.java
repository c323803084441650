/*
 * First step of sign-in: on 200/success it stores the returned User on the activity, attaches the
 * saved device id, persists it and calls updateUser with a SignInSuccessHandler for the next step.
 * 404 Not Found and 401 Unauthorized each close the progress dialog and show their own message.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.SignInActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

public class SignInResponseHandler implements ResponseListener {
    public final SignInActivity activity;

    public SignInResponseHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // statusDetails with its code and value must be present; no has check guards these reads.
        int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (status == 200 && msg.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            SignInActivity.setUser(activity, gson.fromJson(response.get("data").toString(), User.class));
            // The deviceId saved in preferences is copied onto the user only when one exists, so
            // the update below carries it.
            String deviceId = activity.preferenceStore.getPreferences().getString("deviceId", null);
            if (deviceId != null) {
                activity.currentUser.setDeviceId(deviceId);
            }

            activity.preferenceStore.saveObject("user", activity.currentUser);
            // The progress dialog stays open on this path; SignInSuccessHandler dismisses it when
            // the update returns.
            SportsApiCalls.updateUser(activity.currentUser, new SignInSuccessHandler(activity));
        } else if (status == 404 && msg.equalsIgnoreCase("Not Found")) {
            activity.dialogHelper.dismiss();
            activity.dialogHelper.showConfirmDialog(null, "The given phone no. is not registered with us.Please register and try again", "Okay", null);
        } else if (status == 401 && msg.equalsIgnoreCase("Unauthorized")) {
            activity.dialogHelper.dismiss();
            activity.dialogHelper.showConfirmDialog(null, "Invalid login details.", "Okay", null);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
