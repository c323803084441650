/*
 * Loads player statistics for the cricket score screen. A successful response that carries data
 * shows the man-of-the-match declaration panel and refills the activity's battings, bowlings and
 * otherUsers lists from the batting, bowling and users arrays.
 */
package app.scoring.callbacks5;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

public class CricketStatsCallback implements ResponseListener {

    public final ViewTT1D107CricketScoreActivity activity;

    public CricketStatsCallback(ViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject responses) {
        if (responses.has("statusDetails")) {
            // Both code and value are read directly with getAsInt and getAsString, so
            // statusDetails must contain them.
            int code = responses.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = responses.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject dataObject = responses.getAsJsonObject("data");

                // A response without a data object changes nothing, including the panel's
                // visibility.
                if (dataObject != null) {
                    JsonArray battings = dataObject.getAsJsonArray("batting");
                    JsonArray bowling = dataObject.getAsJsonArray("bowling");
                    JsonArray users = dataObject.getAsJsonArray("users");
                    activity._momDeclare_rl.setVisibility(View.VISIBLE);
                    // Each list is cleared before it is refilled, so a repeated response replaces
                    // the earlier contents instead of adding duplicates; a missing or empty array
                    // leaves that list empty.
                    activity.battings.clear();
                    if (battings != null && battings.size() > 0) {
                        for (JsonElement in : battings) {
                            // Each element is deep-copied and turned into a string before Gson
                            // maps it to Batting; the Bowling and User entries below take the same
                            // path.
                            activity.battings.add(gson.fromJson(in.deepCopy().toString(), Batting.class));
                        }
                    }
                    activity.bowlings.clear();
                    if (bowling != null && bowling.size() > 0) {
                        for (JsonElement in : bowling) {
                            activity.bowlings.add(gson.fromJson(in.deepCopy().toString(), Bowling.class));
                        }
                    }

                    activity.otherUsers.clear();
                    if (users != null && users.size() > 0) {
                        for (JsonElement in : users) {
                            activity.otherUsers.add(gson.fromJson(in.deepCopy().toString(), User.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures leave the lists and the panel unchanged.
     */
    @Override
    public void onFailure(Throwable error) {}
}
