/*
 * Appends the team members from a 200 "success" response, parsed with Gson from the data array, to
 * DTeamProfileActivity.teamMembers. Failures are ignored, and no progress dialog is touched on
 * either path.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DTeamProfileActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TeamMembersCallback implements ResponseListener {

    public final DTeamProfileActivity activity;

    public TeamMembersCallback(DTeamProfileActivity dTeamProfileActivity) {
        activity = dTeamProfileActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject result) {

        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = result.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && status.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            // Entries are appended without clearing the list first, so two successful responses of
            // 3 users each leave 6 entries.
            for (JsonElement item : result.getAsJsonArray("data")) {
                User data = gson.fromJson(item.getAsJsonObject().toString(), User.class);
                activity.teamMembers.add(data);
            }
        }
    }
}
