/*
 * Handles the server's reply to a phone-number check on the forgot-password screen. Progress is
 * hidden on every path. A 400 "bad request" status opens the new-password screen for the number
 * and closes this screen. A 200 "success" status tells the user the number is not registered. Any
 * other status, or a network failure, shows an error dialog.
 */
package app.callbacks;

import android.content.Intent;

import com.caltazo.ssp.ForgotPasswordActivity;
import com.caltazo.ssp.NewPasswordActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class ForgotPasswordCallback implements ResponseListener{
        public final ForgotPasswordActivity activity;
        public final String contactNo;
        public ForgotPasswordCallback(final ForgotPasswordActivity activity, final String contactNo) {
            this.activity = activity;
            this.contactNo = contactNo;
        }
        @Override
        public void onFailure(Throwable e) {
            ForgotPasswordActivity.hideProgress(activity);
            activity.dialogHelper.showConfirmDialog(null, "Some thing went wrong,Please try after some tim.", "Okay", null);
        }
        @Override
        public void onSuccess(JsonObject jsonObject) {
            // Both status fields are read from "statusDetails" before progress is hidden.
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            ForgotPasswordActivity.hideProgress(activity);
            // On this path a 400 reply is the one that continues the flow.
            if (code == 400 && value.equalsIgnoreCase("bad request")) {
                Intent i = new Intent(activity.context, NewPasswordActivity.class);
                // The number is passed on under "contactNo" for the next screen.
                i.putExtra("contactNo", contactNo);
                activity.startActivity(i);
                // finish() removes this screen from the back stack, so Back from the new-password
                // screen does not return here.
                activity.finish();
            }
            else if(code == 200 && value.equalsIgnoreCase("success"))
                activity.dialogHelper.showConfirmDialog(null, "The given phone no. is not registered with us.Please register and try again.", "Okay", null);
            else
                activity.dialogHelper.showConfirmDialog(null, "Server is not responding,Please try after some time.", "Okay", null);
        }
    }
