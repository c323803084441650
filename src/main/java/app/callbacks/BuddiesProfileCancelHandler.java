/*
 * Resets a buddy profile screen after a cancel-request call. On a 200 "success" reply with
 * statusDetails, it hides the spinner and restores the button as a clickable green "Send Request",
 * so a new request can be sent. Failures and other replies change nothing.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.R;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BuddiesProfileCancelHandler implements ResponseListener {

    public final BuddiesProfileActivity activity;

    public BuddiesProfileCancelHandler(BuddiesProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject responseJson) {
        //hide progress here and show either one of response
        if ( responseJson.has("statusDetails") ) {
            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                activity.sendRequest.setVisibility(View.VISIBLE);
                activity.actionSpinner.setVisibility(View.GONE);
                activity.sendRequest.setText("Send Request");
                // Made clickable again, undoing the unclickable "Buddy" state that the accept
                // handler sets.
                activity.sendRequest.setClickable(true);
                // Same recolouring as on accept: the current background state is cast to
                // GradientDrawable and filled green.
                GradientDrawable shape =  (GradientDrawable)activity.sendRequest.getBackground().getCurrent();
                shape.setColor(activity.getResources().getColor(R.color.green));
            }
        }
    }
}
