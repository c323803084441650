/*
 * Loads a cricket match's scoring statistics. On a 200 "success" reply it uses Gson to read the
 * "batting", "bowling" and "users" arrays of the data object into the activity's battingStats,
 * bowlingStats and matchUsers lists. Each list is cleared and refilled, so every successful reply
 * replaces the previous contents instead of adding to them.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CricketScoreDataCallback implements ResponseListener {
    public final DDViewTT1D107CricketScoreActivity activity;

    public CricketScoreDataCallback(DDViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // A reply without a data object changes nothing, and the lists keep the values
                // they had before.
                if (data != null) {

                    // getAsJsonArray returns null for a missing key, which is why each array is
                    // null-checked before use.
                    JsonArray battingArray = data.getAsJsonArray("batting");
                    JsonArray bowlingArray = data.getAsJsonArray("bowling");
                    JsonArray usersArray = data.getAsJsonArray("users");

                    // Clear
                    activity.battingStats.clear();
                    // Because the list is cleared first, a missing or empty "batting" array leaves
                    // battingStats empty rather than stale. Bowling and users follow the same
                    // rule.
                    if (battingArray != null && battingArray.size() > 0) {
                        for(JsonElement battingEl : battingArray) {
                            Batting temp = gson.fromJson(battingEl.getAsJsonObject().toString(), Batting.class);
                            activity.battingStats.add(temp);
                        }
                    }

                    // Clear
                    activity.bowlingStats.clear();
                    if (bowlingArray != null && bowlingArray.size() > 0) {
                        for(JsonElement bowlingEl : bowlingArray) {
                            Bowling temp = gson.fromJson(bowlingEl.getAsJsonObject().toString(), Bowling.class);
                            activity.bowlingStats.add(temp);
                        }
                    }

                    // Clear
                    activity.matchUsers.clear();
                    if (usersArray != null && usersArray.size() > 0) {
                        for (JsonElement usrEl : usersArray) {
                            User temp = gson.fromJson(usrEl.getAsJsonObject().toString(), User.class);
                            activity.matchUsers.add(temp);
                        }
                    }

                }
            }
        }
    }

    /**
     * Failures are ignored: the lists keep their earlier contents and no dialog is touched.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
