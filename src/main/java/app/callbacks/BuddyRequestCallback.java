/*
 * Reacts to a successful buddy request by switching the profile's request button to the orange
 * Requested state. This is the same state the profile callback uses for a pending request. A
 * failure, a missing statusDetails or a non-success status leaves the button as it was.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;

import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.R;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonObject;

public class BuddyRequestCallback implements ResponseListener {
        public final BuddiesProfileActivity activity;

        public BuddyRequestCallback(BuddiesProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {
            if (jsonResponse.has("statusDetails")) {
                int code = jsonResponse.getAsJsonObject("statusDetails")
                        .get("code").getAsInt();
                String value = jsonResponse.getAsJsonObject("statusDetails")
                        .get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    // Clickability is removed so the request cannot be sent again from this
                    // button.
                    activity.sendRequest.setClickable(false);
                    activity.sendRequest.setText("Requested");
                    // The cast needs the background's current drawable to be a GradientDrawable.
                    GradientDrawable bgShape = (GradientDrawable) activity.sendRequest.getBackground().getCurrent();
                    bgShape.setColor(activity.getResources().getColor(R.color.orange));
                }

            }
        }
    }
