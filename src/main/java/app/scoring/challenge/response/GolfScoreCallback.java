/*
 * Loads the course for a golf challenge into the given activity. When the course has holes, it
 * starts the match fetch and the periodic refresh, then sums the par of all holes. The holes are
 * first sorted in place by their natural ordering.
 */
package app.scoring.challenge.response;

import com.google.gson.Gson;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.scoring.challenges.view.ViewD107GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.google.gson.JsonObject;

import java.util.Collections;

public class GolfScoreCallback implements ResponseListener {

    public final ViewD107GolfScoreActivity activity;

    public GolfScoreCallback(ViewD107GolfScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data1) {
        if (data1.has("statusDetails")) {
            int statusCode = data1.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = data1.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                activity.course = gson.fromJson(data1.getAsJsonObject("data").toString(), Course.class);
                activity.holes = activity.course.getHoles();
                Collections.sort(activity.holes);
                if (activity.holes.size() > 0) {
                    // The match request and the refresh task start only when at least one hole
                    // exists.
                    SportsApiCalls.fetchChallengeMatch(activity.challenge.getChallengeId(), activity.challenge.getChallengeId(), new GolfScoreResponseHandler(activity));
                    activity.handler.post(activity.refreshTask);
                    activity.runningTotal = 0;
                    // runningTotal is reset, then becomes the sum of every hole's par, so pars of
                    // 4, 3 and 5 give 12.
                    for (int i = 0; i < activity.holes.size(); i++) {
                        Holes hole = activity.holes.get(i);
                        activity.runningTotal = activity.runningTotal + hole.getPar();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
