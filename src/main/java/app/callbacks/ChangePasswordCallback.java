/*
 * Handles the server reply to a password change. The progress dialog is hidden on every outcome.
 * Only a 200/"success" reply replaces the current user with the returned one, stores it under
 * "user" in the preference store, closes the screen and shows a short confirmation. Any other
 * reply leaves the screen open with no message.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.gson.Gson;
import com.caltazo.ssp.ChangePasswordActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class ChangePasswordCallback implements ResponseListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.hide();
    }

    @Override
    public void onSuccess(JsonObject result) {
        activity.dialogHelper.hide();
        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
        if ((code == 200) && status.equalsIgnoreCase("success")) {
            final Gson gson = new Gson();
            activity.currentUser = gson.fromJson(result.get("data").toString(), User.class);
            // Storing under "user" keeps the saved user in step with activity.currentUser before
            // the screen finishes.
            activity.preferenceStore.put("user", activity.currentUser);
            activity.finish();
            Toast.makeText(activity.context, "Password changed.", Toast.LENGTH_SHORT).show();
        }
    }
}
