/*
 * Turns a golf course reply into the activity's sorted hole list and the sum of all hole pars,
 * then builds the score rows; GolfTournamentCallback starts the request that this answers.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class GolfCourseCallback implements ResponseListener {
    public final UpdateTT5GolfScoreActivity activity;

    public GolfCourseCallback(UpdateTT5GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                activity.course = gson.fromJson(result.getAsJsonObject("data").toString(), Course.class);
                activity.holes = activity.course.getHoles();
                // Holes are sorted by their natural order before rows are built, so rows follow
                // that order.
                Collections.sort(activity.holes);

                // With no holes, baseTotal keeps its old value and no rows are built.
                if (activity.holes.size() > 0) {
                    // Reset before summing so a repeated reply does not add onto an earlier total;
                    // for example pars 4, 3 and 5 give 12.
                    activity.baseTotal = 0;
                    for (int i = 0; i < activity.holes.size(); i++) {
                        Holes holes = activity.holes.get(i);
                        activity.baseTotal += holes.getPar();
                    }
                    activity.buildRows();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // no-op
    }
}
