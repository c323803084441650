/*
 * Ends the save-course request by closing the progress dialog. On a 200 "success" status it shows
 * a toast and finishes the create-course screen; any other status reports a duplicate course name.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.CreateCourseActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class CreateCourseCallback implements ResponseListener {
    public final CreateCourseActivity activity;

    public CreateCourseCallback(CreateCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed first so the dialog closes even when statusDetails is missing and nothing else
        // happens.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Toast.makeText(activity.context, "Course created.", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // Every status other than 200 with "success" is reported as a name clash, whatever
                // its real cause.
                Toast.makeText(activity.context, "Course name already exists.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Network or parse failures also close the dialog before the error toast.
        activity.dialogHelper.dismiss();
        Toast.makeText(activity.context, "Error in saving course.", Toast.LENGTH_SHORT).show();
    }
}
