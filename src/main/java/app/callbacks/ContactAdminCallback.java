package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.ContactAdminActivity;

import e.a.b.MaterialDialog;
import e.l.e.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Sends a message to the administrator and closes the screen on success.
 */
public class ContactAdminCallback implements ResponseListener {

    public final ContactAdminActivity activity;

    public ContactAdminCallback(ContactAdminActivity contactAdminActivity) {
        activity = contactAdminActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The failure dialog offers "Ok"; the progress presenter is dismissed only on success.
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
        dialog.c("Unable to send email\nPlease try after some time.");
        dialog.m = "Ok";
        dialog.g();
    }

    @Override
    public void onSuccess(JsonObject result) {
        ContactAdminActivity.getPresenter(activity).dismiss();

        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").u("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").u("value").getAsString();
            // A non-success response neither informs the user nor closes the screen.
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Toast.makeText(activity.context, "Email successfully sent to administrator.", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
