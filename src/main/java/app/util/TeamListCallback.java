/*
 * Fills the controller's userTeams from a team-contacts response. On a 200/success status, each
 * element of the data array is parsed into a Team and appended, and the whole list is then sorted
 * by Team's natural ordering. The list is not cleared here, so a caller wanting a fresh list
 * empties it first. An empty array leaves the list untouched, and failures are ignored.
 */
package app.util;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class TeamListCallback implements ResponseListener {
    public final ChallengeFeedController holder;

    public TeamListCallback(ChallengeFeedController holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String v = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && v.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonArray jsonArray = response.getAsJsonArray("data");
                if (jsonArray.size() > 0) {
                    for (JsonElement element : jsonArray) {
                        holder.userTeams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                    }
                    Collections.sort(holder.userTeams);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
