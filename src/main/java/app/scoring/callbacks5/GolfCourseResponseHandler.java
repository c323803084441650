/*
 * Turns a successful course response into the golf activity's course, sorted holes and par total,
 * then asks for the match result with a GolfScoreResponseHandler bound to the same activity. That
 * chained request means the score handler, which reads holes, runs only after this handler has
 * stored them.
 */
package app.scoring.callbacks5;

import com.google.gson.Gson;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5GolfScoringActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.Collections;

/**
 * Handles golf course data responses.
 */
public class GolfCourseResponseHandler implements ResponseListener {

    public final ViewTT5GolfScoringActivity golfActivity;

    public GolfCourseResponseHandler(ViewTT5GolfScoringActivity activity) {
        this.golfActivity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (!jsonObject.has("statusDetails")) return;

        JsonObject statusObj = jsonObject.getAsJsonObject("statusDetails");
        int statusCode = statusObj.get("code").getAsInt();
        String statusString = statusObj.get("value").getAsString();

        // Only code 200 with value "success", case ignored, is handled; a response without
        // statusDetails, or with any other status, leaves the activity untouched.
        if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = jsonObject.getAsJsonObject("data");

            golfActivity.course = gson.fromJson(data.toString(), Course.class);
            golfActivity.holes = golfActivity.course.getHoles();

            // Holes are sorted by their natural ordering first, so the score groups follow that
            // order.
            Collections.sort(golfActivity.holes);

            if (golfActivity.holes.size() > 0) {
                // The reset to 0 keeps a repeated response from adding onto an old total; pars 4,
                // 3 and 5 give parTotal 12.
                golfActivity.parTotal = 0;
                for (int i = 0; i < golfActivity.holes.size(); i++) {
                    Holes selectedHole = golfActivity.holes.get(i);
                    golfActivity.parTotal = golfActivity.parTotal + selectedHole.getPar();
                }
                golfActivity.buildScoreGroups();
            }

            // The score request is sent even when the course has no holes, leaving the score
            // handler to show the not-started state.
            SportsApiCalls.fetchMatchResult(golfActivity.tournament.getTournamentId(), golfActivity.tournament.getTournamentId(), new GolfScoreResponseHandler(golfActivity));
        }
    }

    /**
     * Failures are ignored and the screen keeps what it showed.
     */
    @Override
    public void onFailure(Throwable throwable) {
    }
}
