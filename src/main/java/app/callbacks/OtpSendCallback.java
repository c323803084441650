/*
 * Handles the reply to an OTP request made from the forgot-password screen. On a 200 "success"
 * status it starts the verification screen for a result, passing the contact number and "forgot"
 * as the origin. Any other status, or any exception while reading the reply, hides progress and
 * shows a generic error dialog. A network failure only hides progress and shows no message.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.caltazo.ssp.ForgotPasswordActivity;
import com.caltazo.ssp.VerificationActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;

public class OtpSendCallback implements ResponseListener {
        public final ForgotPasswordActivity activity;
        public final String contactNo;
        public OtpSendCallback(final ForgotPasswordActivity activity, final String contactNo) {
            this.activity = activity;
            this.contactNo = contactNo;
        }
        @Override
        public void onFailure(Throwable e) {
            ForgotPasswordActivity.hideProgress(activity);
        }
        @Override
        public void onSuccess(JsonObject jsonObj) {
            // Logs the raw reply at error level under the tag "send otp".
            Log.e("send otp",jsonObj+" mmm");
            // Exceptions from reading the reply, such as a missing "statusDetails", are caught
            // below, so a malformed reply ends in the error dialog rather than a crash.
            try {
                ForgotPasswordActivity.hideProgress(activity);
                int code = jsonObj.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = jsonObj.getAsJsonObject("statusDetails").get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    JsonObject data = jsonObj.getAsJsonObject("data");
                    Bundle b = new Bundle();
                    b.putString("contactNo", contactNo);
                    // "from" tells the verification screen that it was opened from the
                    // forgot-password flow.
                    b.putString("from", "forgot");
                    Intent i = new Intent(activity, VerificationActivity.class);
                    i.putExtras(b);
                    // The verification result comes back to this activity under request code 230.
                    activity.startActivityForResult(i,230);
                }
                else
                    activity.dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
            }
            catch(Exception e){
                // hideProgress can run twice on this path, because it already ran at the start of
                // the try unless that call was the one that threw.
                ForgotPasswordActivity.hideProgress(activity);
                activity.dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
            }
        }
    }
