/*
 * Closes a TeamProfileActivity with a toast once the server confirms the team is deactivated. Only
 * statusDetails code 200 with value "success" acts. Any other reply leaves the screen open, and a
 * transport failure is ignored.
 */
package app.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;

import com.caltazo.ssp.TeamProfileActivity;

import com.google.gson.JsonObject;

public class TeamDeactivateListener implements ResponseListener {
    public final TeamProfileActivity activity;

    public TeamDeactivateListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply missing statusDetails throws here rather than being ignored.
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if (code==200 && value.equalsIgnoreCase("success")) {
            Toast.makeText(activity.getApplicationContext(),"Team is successfully Deactivate",Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
