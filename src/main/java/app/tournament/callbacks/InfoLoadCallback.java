/*
 * Refreshes the tournament info fragment from a stats reply. On a 200 "success" status it redraws
 * the award winners, then rebuilds the batting, bowling and fielder lists from the reply's
 * "batting", "bowling" and "users" arrays.
 */
package app.tournament.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.demos.DInfoFragment;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

public class InfoLoadCallback implements ResponseListener {
    public final DInfoFragment fragment;

    public InfoLoadCallback(DInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // A reply without a "data" object changes nothing, not even the award winners.
                if (data != null) {
                    JsonArray battingStats = data.getAsJsonArray("batting");
                    JsonArray bowlingStats = data.getAsJsonArray("bowling");
                    JsonArray users = data.getAsJsonArray("users");

                    fragment.showAwardWinners();
                    // Each list is cleared before it is refilled, so an absent or empty array
                    // leaves that list empty instead of holding the previous reply's entries.
                    fragment.battingStats.clear();
                    if (battingStats != null && battingStats.size() > 0) {
                        for (JsonElement je : battingStats) {
                            // Each element must be a JSON object, since getAsJsonObject throws
                            // otherwise; it is turned back into a string and parsed by Gson into a
                            // Batting.
                            Batting batting = gson.fromJson(je.getAsJsonObject().toString(),
                                    Batting.class);
                            fragment.battingStats.add(batting);
                        }
                    }

                    fragment.bowlingStats.clear();
                    if (bowlingStats != null && bowlingStats.size() > 0) {
                        // Bowling entries take the same object-to-string-to-Gson path into Bowling
                        // objects.
                        for (JsonElement je : bowlingStats) {
                            Bowling bowling = gson.fromJson(je.getAsJsonObject().toString(),
                                    Bowling.class);
                            fragment.bowlingStats.add(bowling);
                        }
                    }
                    // Fielders come from the "users" array, parsed as User objects, so every user
                    // in the reply is added to the fielders list.
                    fragment.fielders.clear();
                    if (users != null && users.size() > 0) {
                        for (JsonElement je : users) {
                            User u = gson.fromJson(je.getAsJsonObject().toString(),
                                    User.class);
                            fragment.fielders.add(u);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
