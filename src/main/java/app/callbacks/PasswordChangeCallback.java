/*
 * Handles the reply to setting a new password: the waiting dialog closes on failure and success
 * alike. A success stores the returned user, shows a toast, closes this screen and opens sign-in
 * marked with fromFP.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.caltazo.ssp.NewPasswordActivity;
import com.caltazo.ssp.SignInActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class PasswordChangeCallback implements ResponseListener {
        public final NewPasswordActivity activity;

        public PasswordChangeCallback(NewPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable throwable) {
            activity.dialogHelper.dismiss();
        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {
            // Dismissed before the status is checked, so the dialog closes even when the change is
            // rejected.
            activity.dialogHelper.dismiss();
            int code = jsonResponse.getAsJsonObject("statusDetails")
                    .get("code").getAsInt();
            String value = jsonResponse.getAsJsonObject("statusDetails")
                    .get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson parser = new Gson();
                activity.currentUser = parser.fromJson(jsonResponse.get("data").toString(), User.class);
                Toast.makeText(activity.context, "Password changed.", Toast.LENGTH_SHORT).show();
                // finish() does not stop this method, so the sign-in activity is still started
                // from it afterwards.
                activity.finish();
                Intent intent = new Intent(activity.context, SignInActivity.class);
                intent.putExtra("fromFP", true);
                activity.startActivity(intent);
            }
        }
    }
