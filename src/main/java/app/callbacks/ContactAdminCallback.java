/*
 * Handles the outcome of the contact-administrator request for ContactAdminActivity. Both paths
 * first dismiss the activity's progress dialog. A failure then shows a dialog with a single "Ok"
 * button. A response closes the activity after a toast only when its statusDetails carry code 200
 * and the value "success", compared ignoring case.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.ContactAdminActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ContactAdminCallback implements ResponseListener {

    public final ContactAdminActivity activity;

    public ContactAdminCallback(ContactAdminActivity contactAdminActivity) {
        activity = contactAdminActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The failure dialog offers "Ok"; the progress presenter is dismissed first.
        activity.dialogHelper.dismiss();
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
        dialog.content("Unable to send email\nPlease try after some time.");
        dialog.positiveText("Ok");
        dialog.show();
    }

    @Override
    public void onSuccess(JsonObject result) {
        activity.dialogHelper.dismiss();

        // Without a statusDetails object, or with any other code or value, the activity stays open
        // and nothing is shown after the progress dialog closes.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                Toast.makeText(activity.context, "Email successfully sent to administrator.", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
