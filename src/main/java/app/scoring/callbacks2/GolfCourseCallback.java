/*
 * Loads the golf course for a challenge and stores it and its holes on the activity. It then
 * requests the challenge score with a GolfScoreCallback, which builds its board rows from the
 * holes and hole type stored here.
 */
package app.scoring.callbacks2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.scoring.challenges.demos.view.DViewD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.Collections;

public class GolfCourseCallback implements ResponseListener {
    public final DViewD107GolfScoreActivity activity;

    public GolfCourseCallback(DViewD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The whole data object is mapped to a Course, and its hole list is kept on the
                // activity for this callback and for GolfScoreCallback.
                activity.course = gson.fromJson(response.getAsJsonObject("data").toString(), Course.class);
                activity.holes = activity.course.getHoles();
                // Sorts the hole list in place using the natural ordering of Holes, so the
                // activity sees the holes in that order.
                Collections.sort(activity.holes);
                if (activity.holes.size() > 0) {
                    // The score request is sent only when the course has holes, and only after
                    // course and holes are set, because GolfScoreCallback reads both; the
                    // challenge id is passed as both arguments.
                    SportsApiCalls.removeChallengeMatch(activity.challenge.getChallengeId(), activity.challenge.getChallengeId(), new GolfScoreCallback(activity));
                    // runningTotal becomes the sum of the course's pars; for example, pars 4, 3
                    // and 5 give 12. When there are no holes, it is left unchanged.
                    activity.runningTotal = 0;
                    for (int i = 0; i < activity.holes.size(); i++) {
                        Holes holes = activity.holes.get(i);
                        activity.runningTotal += holes.getPar();
                    }
                }
            }
        }
    }

    /**
     * A failed request leaves the course, the holes and the running total as they were.
     */
    @Override
    public void onFailure(Throwable throwable) {

    }
}
