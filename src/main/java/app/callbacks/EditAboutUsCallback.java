/*
 * Completes an about-us edit. On a 200 "success" status it parses the returned user into the
 * activity and saves the activity's current user to the preference store under "user". It then
 * closes the dialog and the screen. Every other outcome, including a failure, only closes the
 * progress dialog.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.EditAboutUsActivity;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class EditAboutUsCallback implements ResponseListener {
    public final EditAboutUsActivity activity;

    public EditAboutUsCallback(EditAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                EditAboutUsActivity.setUser(activity, gson.fromJson(jsonObject.get("data").toString(), User.class));
                activity.preferenceStore.saveObject("user", activity.currentUser);
                // The dialog is dismissed before finish so it is not left attached to a closing
                // activity.
                activity.dialogHelper.dismiss();
                activity.finish();
            } else {
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
