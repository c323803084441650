package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.EditAboutUsActivity;
import com.caltazo.ssp.models.users.User;

import e.l.e.l_2;
import app.network.callbacks.ResponseListener;

/**
 * Saves the edited user and closes the screen on success; every other outcome only dismisses the
 * dialog.
 */
public class EditAboutUsCallback implements ResponseListener {
    public final EditAboutUsActivity activity;

    public EditAboutUsCallback(EditAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The user must be set before line 209 stores activity.currentUser in preferences.
                EditAboutUsActivity.setUser(activity, gson.fromJson(jsonObject.u("data").toString(), User.class));
                activity.preferences.d("user", activity.currentUser);
                activity.dialogHelper.dismiss();
                activity.finish();
            } else {
                EditAboutUsActivity.dismissDialog(activity);
            }
        } else {
            // A reply without statusDetails is treated like a failure.
            EditAboutUsActivity.dismissDialog(activity);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        EditAboutUsActivity.dismissDialog(activity);
    }
}
