/*
 * Interprets a phone-number check from the sign-in screen, and the meaning of each reply depends
 * on the activity's mode. In mode 1, a success reply creates a new User for the number, saves it
 * under "user" and opens profile setup in a new task. In mode 1, a 400 "bad request" reply means
 * the number is already registered. In any other mode the roles swap: 400 "bad request" leads to
 * NewPasswordActivity with the number, and success means the number is not registered. Other
 * statuses and failed requests show a retry message.
 */
package app.callbacks;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.caltazo.ssp.NewPasswordActivity;
import com.caltazo.ssp.ProfileSetActivity;
import com.caltazo.ssp.SignInActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

public class SignInCallback implements ResponseListener {
    
    
    public final SignInActivity activity;
    public final String                phoneNumber;
    
    public SignInCallback(SignInActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }
    
    @Override
    public void onSuccess(JsonObject result) {
        
        int status = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMsg = result.getAsJsonObject("statusDetails").get("value").getAsString();
        
        // The progress dialog is dismissed before any branch, so it is closed whichever outcome
        // follows.
        activity.dialogHelper.dismiss();
        
        if( activity.mode == 1 ) {
            
            if (status == 200 && statusMsg.equalsIgnoreCase("success")) {
                
                 /* Registration succeeded: build the new user's profile
                 * and save it */
    
                activity.currentUser = new User();
                // The international form of the number fills countryCode on both the activity and
                // the user, while the raw phoneNumber is kept as the contact number.
                activity.countryCode = AppUtils.toInternationalPhone(phoneNumber);
                activity.currentUser.setCountryCode(activity.countryCode);
                // The device id comes from the "deviceId" preference and is null if that key was
                // never stored.
                activity.currentUser.setDeviceId(activity.preferenceStore.getPreferences().getString("deviceId", null));
                activity.currentUser.setMobileVerified(true);
                activity.currentUser.setContactNo(phoneNumber);
                // Created and modified times come from two separate calls, so they can differ by a
                // few milliseconds.
                activity.currentUser.setCreatedOn(AppUtils.currentTimeMillis());
                activity.currentUser.setModifiedOn(AppUtils.currentTimeMillis());

                /* Save the new user */
                activity.preferenceStore.saveObject("user", activity.currentUser);
        
                /* After registration, continue to profile setup. */
                Intent intent = new Intent(activity, ProfileSetActivity.class);
        
                // CLEAR_TASK combined with NEW_TASK starts profile setup as the root of a new
                // task, removing the earlier screens from back navigation; finish then closes this
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
                activity.startActivity(intent);
                activity.finish();
              
            } else if (status == 400 && statusMsg.equalsIgnoreCase("bad request")) {
                activity.dialogHelper.showConfirmDialog(null, "Account is already registered with the given " +
                                                 "phone number.Please try to login.", "Okay", null);
            } else {
                activity.dialogHelper.showConfirmDialog(null, "Server is not responding,Please try after some time.", "Okay", null);
            }
        } else {
            // In this mode, a 400 "bad request" reply leads on to choosing a new password, with
            // the number passed as "contactNo".
            if (status == 400 && statusMsg.equalsIgnoreCase("bad request")) {
    
                Intent newPasswordIntent = new Intent(activity.context, NewPasswordActivity.class);
                newPasswordIntent.putExtra("contactNo", phoneNumber);
                activity.startActivity(newPasswordIntent);
    
                activity.finish();
                
            } else if (status == 200 && statusMsg.equalsIgnoreCase("success")) {
                activity.dialogHelper.showConfirmDialog(null, "The given phone no. is not registered with us." +
                                                 "Please register and try again.", "Okay", null);
            } else {
                activity.dialogHelper.showConfirmDialog(null, "Server is not responding,Please try after some time.", "Okay", null);
            }
        }
    }
    
    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
        
        activity.dialogHelper.showConfirmDialog(null, "Something went wrong. please try after some time.", "Okay", null);
    }
}
