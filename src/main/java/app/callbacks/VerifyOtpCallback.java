/*
 * Handles the server's check of an entered OTP for the verification screen. Every path through
 * onSuccess first re-enables the verify button. Status 200 closes the activity with result code
 * 230 and a "success" extra set to true, while any other status shows an invalid-OTP dialog. An
 * exception while reading the reply shows a general retry message.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.caltazo.ssp.VerificationActivity;

import app.network.callbacks.ResponseListener;

public class VerifyOtpCallback implements ResponseListener
{
    
    public final VerificationActivity activity;
    
    public VerifyOtpCallback(VerificationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JsonObject object)
    {
        Log.e("verify otp", object + " mmm");
        try {
            VerificationActivity.enableVerifyButton(activity);
            // A reply without statusDetails or code throws here, and the catch below handles it.
            int status = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            object.getAsJsonObject("statusDetails").get("value").getAsString();
            // Response of entered pin if status is 200 then we temper a
            // boolean to check in parent activity for success response
            if( status == 200 ) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success",true);
                Intent returnIntent = new Intent();
                returnIntent.putExtras(bundle);
                // The caller receives result code 230 with the boolean "success" extra; only the
                // numeric code, not the value text, decides success here.
                activity.setResult(230,returnIntent);
                activity.finish();
            }else {
                // Server response having wrong otp entered by user
                activity.dialogHelper.showConfirmDialog(null, "Invalid Otp.","Okay",null);
            }
        } catch (Exception e) {
            VerificationActivity.enableVerifyButton(activity);
            activity.dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
        }
    }
    
    @Override
    public void onFailure(Throwable error)
    {
        // A failed request only re-enables the button, and no message is shown.
        VerificationActivity.enableVerifyButton(activity);
    }
}
