package app.callbacks;

import android.widget.Toast;

import com.google.gson.Gson;
import com.caltazo.ssp.ChangePasswordActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import e.l.e.JsonObject;

/**
 * Handles the change-password response.
 */
public class ChangePasswordCallback implements ResponseListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The failure path hides a different presenter accessor than the success path does.
        ChangePasswordActivity.getPresenterAlt(activity).hide();
    }

    @Override
    public void onSuccess(JsonObject result) {
        ChangePasswordActivity.getPresenter(activity).hide();
        int code = result.x("statusDetails").u("code").c();
        String status = result.x("statusDetails").u("value").l();
        if ((code == 200) && status.equalsIgnoreCase("success")) {
            final Gson gson = new Gson();
            activity.currentUser = gson.d(result.u("data").toString(), User.class);
            // The session is updated with the returned user before the screen closes.
            activity.sessionStore.put("user", activity.currentUser);
            activity.finish();
            // The application context in activity.context lets the toast show after finish.
            Toast.makeText(activity.context, "Password changed.", Toast.LENGTH_SHORT).show();
        }
    }
}
