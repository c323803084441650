/*
 * Loads a match's batting, bowling and user records from a server response into the three lists
 * held by the cricket score activity. onSuccess acts only when statusDetails reports code 200 with
 * the value "success" (case ignored). It then re-serialises each element of the data object's
 * batting, bowling and users arrays to a string and parses it with Gson into a Batting, Bowling or
 * User object. The activity owns the lists and this callback replaces their contents; onFailure
 * does nothing, so the lists keep their previous entries.
 */
package app.scoring.tournament.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BattingBowlingCallback implements ResponseListener {

    public final DDViewTT1D107CricketScoreActivity activity;

    public BattingBowlingCallback(DDViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * A response without statusDetails, or with any other code or value, changes nothing, so the
     * activity keeps whatever stats it last had.
     */
    @Override public void onSuccess(JsonObject data) {
        if (data.has("statusDetails")) {
            int statusDetailsCode = (data.getAsJsonObject("statusDetails")).get("code").getAsInt();
            String statusDetailsValue = (data.getAsJsonObject("statusDetails")).get("value").getAsString();

            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject responseData = data.getAsJsonObject("data");

                // A null data object leaves all three lists untouched, while an absent or empty
                // array below still clears its list and leaves it empty.
                if (responseData != null) {
                    JsonArray battings = responseData.getAsJsonArray("batting");
                    JsonArray bowlings = responseData.getAsJsonArray("bowling");
                    JsonArray users = responseData.getAsJsonArray("users");
                    // Clearing before refilling keeps entries from an earlier response from being
                    // duplicated when the same match is fetched again.
                    this.activity.battingStats.clear();

                    if (battings != null && battings.size() > 0) {
                        for (JsonElement iBatting : battings) {
                            // getAsJsonObject throws for an element that is not a JSON object,
                            // which would end the method with the lists only partly rebuilt.
                            String iBattingData = iBatting.getAsJsonObject().toString();
                            Batting batting = gson.fromJson(iBattingData, Batting.class);
                            this.activity.battingStats.add(batting);
                        }
                    }

                    this.activity.bowlingStats.clear();

                    if (bowlings != null && bowlings.size() > 0) {
                        for (JsonElement iBowling : bowlings) {
                            String iBowlingData = iBowling.getAsJsonObject().toString();
                            Bowling bowling = gson.fromJson(iBowlingData, Bowling.class);
                            this.activity.bowlingStats.add(bowling);
                        }
                    }

                    this.activity.matchUsers.clear();

                    if (users != null && users.size() > 0) {
                        for (JsonElement iUser : users) {
                            String iUserData = iUser.getAsJsonObject().toString();
                            User user = gson.fromJson(iUserData, User.class);
                            this.activity.matchUsers.add(user);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
