package app.callbacks;

import com.caltazo.ssp.SignInActivity;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import e.l.b.d.h.a.PlaceResultHandler;
import app.network.callbacks.SportsApiCalls;

/**
 * Handles the Account Kit account and branches on whether it carries a phone number.
 */
public class SignInResultCallback implements AccountKitCallback<Account> {
    public final SignInActivity activity;

    public SignInResultCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Account result) {
        String requestId = result.getId();
        // result.getId() is read but unused.
        PhoneNumber phoneNumber = result.getPhoneNumber();
        if (phoneNumber != null) {
            String message = phoneNumber.toString();
            if (PlaceResultHandler.isNetworkAvailable(SignInActivity.getActivityContext(activity))) {
                // Looks up contact status only when the connectivity check passes, using the
                // full phone number as the request input.
                SportsApiCalls.fetchContactStatus(message, new SignInCallback(activity, message));
            } else {
                activity.dialogHelper.dismiss();
                activity.dialogHelper.showConfirmDialog(null, "No internet connection available.", "Okay", null);
            }
        } else {
            // An account with no phone number is shown as an error.
            activity.dialogHelper.dismiss();
            activity.dialogHelper.showConfirmDialog(null, "Some thing went wrong,Please try after some time.", "Okay", null);
        }
    }

    @Override
    public void onError(AccountKitError error) {
        activity.dialogHelper.dismiss();
        activity.dialogHelper.showConfirmDialog(null, "Some thing went wrong,Please try after some time.", "Okay", null);
    }
}
