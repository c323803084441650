/*
 * Loads team members into a TeamProfileActivity. On a success status, each entry of data.users is
 * deserialized as a User and appended to activity.players. No view is refreshed here, and a
 * failure or non-success reply leaves players unchanged.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TeamMembersLoadListener implements ResponseListener {
    public final TeamProfileActivity activity;

    public TeamMembersLoadListener(TeamProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if (code==200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = response.getAsJsonObject("data");
            JsonArray users = data.getAsJsonArray("users");
            // Players are appended, so handling the same reply twice adds the same members twice
            // unless the list is cleared beforehand.
            for (JsonElement item : users) {
                User user = gson.fromJson(item.getAsJsonObject().toString(), User.class);
                activity.players.add(user);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
