/*
 * Moves registration on from ProfileSetActivity after the profile is saved. Every path hides the
 * activity's loader first. A success status opens VerificationActivity for a result, passing the
 * contact number and from="registration". A non-success status shows a generic retry alert, and
 * any exception while reading the reply shows the same alert. A transport failure only hides the
 * loader.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.ProfileSetActivity;
import com.caltazo.ssp.VerificationActivity;

import com.google.gson.JsonObject;

public class ProfileSetResponseListener implements ResponseListener {
    public final ProfileSetActivity activity;
    /**
     * The contact number given at construction is what gets forwarded to verification; the reply's
     * data is not consulted for it.
     */
    public final String contactNo;

    public ProfileSetResponseListener(ProfileSetActivity activity, String contactNo) {
        this.activity = activity;
        this.contactNo = contactNo;
    }

    @Override
    public void onSuccess(JsonObject response) {
        try{
            ProfileSetActivity.hideLoader(activity);
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                response.getAsJsonObject("data");
                final Bundle bundle = new Bundle();
                bundle.putString("contactNo", contactNo);
                // The "from" extra tells the verification screen that this flow came from
                // registration, as opposed to the "social" value sent by the step-by-step profile
                // flow.
                bundle.putString("from", "registration");
                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.putExtras(bundle);
                // Request code 230 is what this activity's onActivityResult receives when
                // verification returns.
                activity.startActivityForResult(intent, 230);
            }else{
                activity.dialogHelper.showAlert(null, "Something went wrong. " +
                        "please try after some time.", "Okay", null);
            }
        }catch (Exception e){
            // This catch is reached when statusDetails, code or value is missing or has the wrong
            // type. hideLoader is called again here because the exception may have been thrown
            // before or after the first call.
            ProfileSetActivity.hideLoader(activity);
            activity.dialogHelper.showAlert(null, "Something went wrong. " +
                    "please try after some time.", "Okay", null);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ProfileSetActivity.hideLoader(activity);
    }
}
