/*
 * Closes a CourseSelectionActivity once the server confirms the course selection, and hands the
 * activity's tournament back to the caller. Only a reply whose statusDetails has code 200 and
 * value "success" does anything. Any other reply, or a failure, leaves the screen open.
 */
package app.callbacks;

import android.content.Intent;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.CourseSelectionActivity;

import com.google.gson.JsonObject;

public class CourseSelectionResultListener implements ResponseListener {

    public final CourseSelectionActivity activity;

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails is ignored rather than throwing.
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                Intent intent = new Intent();
                intent.putExtra("tournament", activity.tournament);
                // The launching activity receives 7899 as the result code, with the tournament
                // under the "tournament" extra.
                activity.setResult(7899, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public CourseSelectionResultListener(CourseSelectionActivity activity) {
        this.activity = activity;
    }
}
