package app.callbacks;

import com.caltazo.ssp.SignInActivity;

import e.j.k0.b_2;
import e.j.k0.d_2;
import e.j.k0.q;
import e.l.b.d.h.a.PlaceResultHandler;
import app.network.callbacks.SportsApiCalls;

/**
 * Handles the sign-in result and branches on whether it carries an exception.
 */
public class SignInResultCallback implements d_2<b_2> {
    public final SignInActivity activity;

    public SignInResultCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 result) {
        String requestId = result.b;
        // result.b is read but unused.
        q exception = result.c;
        if (exception != null) {
            String message = exception.toString();
            if (PlaceResultHandler.isNetworkAvailable(SignInActivity.getActivityContext(activity))) {
                // Looks up contact status only when the connectivity check passes, using the
                // exception text as the request input.
                SportsApiCalls.fetchContactStatus(message, new ContactStatusCallback(activity, message));
            } else {
                activity.dialogHelper.showConfirmDialog(null, "No internet connection available.", "Okay", null);
            }
        } else {
            // A result with no exception is shown as an error.
            activity.dialogHelper.dismiss();
            activity.dialogHelper.showConfirmDialog(null, "Some thing went wrong,Please try after some time.", "Okay", null);
        }
    }
}
