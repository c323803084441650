/*
 * Network callback for deleting a post: only a response whose statusDetails reports code 200 with
 * value "success" shows a short toast in the activity's context; any other response or a failure
 * gives no feedback.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.AllPagePostActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class AllPagePostDeleteHandler implements ResponseListener {
    public final AllPagePostActivity activity;

    public AllPagePostDeleteHandler(AllPagePostActivity allPagePostDetailActivity) {
        activity = allPagePostDetailActivity;
    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        // Without statusDetails the response is ignored; Gson's getAsJsonObject yields null for a
        // missing key.
        if (response.getAsJsonObject("statusDetails") != null) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && msg.equalsIgnoreCase("success")) {
                Toast.makeText(activity.context, "Post deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
