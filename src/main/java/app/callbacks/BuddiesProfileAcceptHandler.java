/*
 * Updates a buddy profile screen after an accept-request call. On a 200 "success" reply that
 * carries statusDetails, the spinner is hidden and the request button reappears labelled "Buddy",
 * unclickable and tinted orange. Other replies and failures leave the screen unchanged.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.R;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class BuddiesProfileAcceptHandler implements ResponseListener {

    public final BuddiesProfileActivity activity;

    public BuddiesProfileAcceptHandler(BuddiesProfileActivity activity) {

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
                activity.sendRequest.setText("Buddy");
                activity.sendRequest.setClickable(false);
                // getCurrent takes the drawable state the button background is showing now. The
                // cast requires it to be a GradientDrawable, and recolouring it changes the button
                // fill without replacing the background.
                GradientDrawable shape =  (GradientDrawable)activity.sendRequest.getBackground().getCurrent();
                shape.setColor(activity.getResources().getColor(R.color.orange));
            }
        }
    }
}
