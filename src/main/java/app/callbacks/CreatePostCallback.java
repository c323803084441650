/*
 * Handles the reply to saving a post from the create-post screen. A success reply shows a toast
 * and closes the activity. Any other reply, or a transport failure, keeps the screen open and
 * shows its processing error.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.CreatePostActivity;

import app.network.callbacks.ResponseListener;

public class CreatePostCallback implements ResponseListener {
    public final CreatePostActivity activity;

    public CreatePostCallback(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        Log.i("jsonObject", "" + jsonObject);
        // The error state is cleared first, and set again when statusDetails is missing or not a success.
        activity.showProcessingError(false);
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // A non-success status with statusDetails present shows an error.
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                Toast.makeText(activity.getApplicationContext(), "Post updated.", Toast.LENGTH_SHORT).show();
                // The toast uses the application context, so it still shows after finish closes
                // the activity.
                activity.finish();
            } else {
                activity.showProcessingError(true);
            }
        } else {
            activity.showProcessingError(true);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
         // A network failure shows the same error as a rejected or malformed reply.
         activity.showProcessingError(true);
    }
}
