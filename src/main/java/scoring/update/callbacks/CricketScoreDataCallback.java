package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import e.l.e.JsonArray;
import e.l.e.JsonElement;
import e.l.e.JsonObject;

/**
 * Fills the activity's batting, bowling and user lists from a stats response; a failed request
 * leaves the lists as they were.
 */
public class CricketScoreDataCallback implements ResponseListener {
    public final DDViewTT1D107CricketScoreActivity activity;

    public CricketScoreDataCallback(DDViewTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Nothing happens unless the response carries statusDetails with code 200 and value
        // "success", compared without case.
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String statusValue = response.x("statusDetails").u("value").l();

            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.x("data");
                if (data != null) {

                    JsonArray battingArray = data.v("batting");
                    JsonArray bowlingArray = data.v("bowling");
                    JsonArray usersArray = data.v("users");

                    // Clear
                    activity.battingStats.clear();
                    // Each list is cleared before the null check, so a missing or empty array
                    // leaves that list empty rather than holding the previous load.
                    if (battingArray != null && battingArray.size() > 0) {
                        for(JsonElement battingEl : battingArray) {
                            // Each element is turned back into JSON text and parsed again into the
                            // model class.
                            Batting temp = gson.d(battingEl.h().toString(), Batting.class);
                            activity.battingStats.add(temp);
                        }
                    }

                    // Clear
                    activity.bowlingStats.clear();
                    if (bowlingArray != null && bowlingArray.size() > 0) {
                        for(JsonElement bowlingEl : bowlingArray) {
                            Bowling temp = gson.d(bowlingEl.h().toString(), Bowling.class);
                            activity.bowlingStats.add(temp);
                        }
                    }

                    // Clear
                    activity.matchUsers.clear();
                    if (usersArray != null && usersArray.size() > 0) {
                        for (JsonElement usrEl : usersArray) {
                            User temp = gson.d(usrEl.h().toString(), User.class);
                            activity.matchUsers.add(temp);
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
