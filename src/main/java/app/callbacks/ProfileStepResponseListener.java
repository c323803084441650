/*
 * Moves the step-by-step profile flow on from ProfileStepByStepActivity once the server accepts
 * the profile. Every path hides the activity's progress first. A success status opens
 * VerificationActivity for a result, passing the stored contact number and from="social". A
 * non-success status, or any exception thrown while reading statusDetails, shows one generic retry
 * alert. A transport failure only hides the progress.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.VerificationActivity;

import com.google.gson.JsonObject;

public class ProfileStepResponseListener implements ResponseListener {
    public final ProfileStepByStepActivity activity;
    /**
     * The contact number is fixed at construction and is passed to verification unchanged,
     * whatever the reply contains.
     */
    public final String contactNo;

    public ProfileStepResponseListener(ProfileStepByStepActivity activity, String contactNo) {
        this.activity = activity;
        this.contactNo = contactNo;
    }

    @Override
    public void onSuccess(JsonObject response) {
        try{
            ProfileStepByStepActivity.hideProgress(activity);
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                response.getAsJsonObject("data");
                final Bundle bundle = new Bundle();
                bundle.putString("contactNo", contactNo);
                // "social" marks this verification as coming from the step-by-step flow, whereas
                // ProfileSetResponseListener sends "registration".
                bundle.putString("from", "social");
                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.putExtras(bundle);
                // The activity receives request code 230 in onActivityResult when verification
                // finishes.
                activity.startActivityForResult(intent, 230);
            }else{
                activity.dialogHelper.showAlert(null, "Something went wrong. " +
                        "please try after some time.", "Okay", null);
            }
        }catch (Exception e){
            // The progress is hidden again because the exception may come from any step, including
            // the first hideProgress call.
            ProfileStepByStepActivity.hideProgress(activity);
            activity.dialogHelper.showAlert(null, "Something went wrong. " +
                    "please try after some time.", "Okay", null);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ProfileStepByStepActivity.hideProgress(activity);
    }
}
