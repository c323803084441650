/*
 * Fills UpcomingScheduleFragment from a server reply of tournaments, challenges and schedules. On
 * code 200 with the value "success", each array is mapped with Gson and appended to the fragment's
 * lists. Only schedules whose date and time fall after the current moment are kept. The schedule
 * list is then sorted by Schedule's own ordering and reversed. showSchedules runs at the end of
 * onSuccess and in onFailure. ScheduleCountdownTimer also uses this class when a countdown ends.
 */
package e.t.a.iq.schedules;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.schedules.UpcomingScheduleFragment;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.schedules.Schedule;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class UpcomingScheduleCallback implements ResponseListener {

    public final UpcomingScheduleFragment fragment;

    public UpcomingScheduleCallback(UpcomingScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Replies without statusDetails, or with another status, skip all parsing but still reach
        // showSchedules below.
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                JsonObject data = response.getAsJsonObject("data");
                Gson gson = new Gson();

                // getAsJsonArray is called on tournaments, challenges and schedules without a
                // presence check, so data must contain all three as arrays.
                JsonArray tournaments = data.getAsJsonArray("tournaments");
                if (tournaments.size() > 0) {
                    for (JsonElement tournament : tournaments) {
                        // Entries are added to whatever the fragment's lists already hold, and
                        // this method never clears them.
                        fragment.tournaments.add(gson.fromJson(tournament.getAsJsonObject().toString(), Tournaments.class));
                    }
                }

                JsonArray challenges = data.getAsJsonArray("challenges");
                if (challenges.size() > 0) {
                    for (JsonElement challenge : challenges) {
                        fragment.challenges.add(gson.fromJson(challenge.getAsJsonObject().toString(), Challenge.class));
                    }
                }

                JsonArray schedules = data.getAsJsonArray("schedules");
                // The current time is taken once, so each schedule in this reply is compared with
                // the same instant.
                Date currentDate = new Date(AppUtils.currentTimeMillis());

                if (schedules.size() > 0) {
                    for (JsonElement schedule : schedules) {
                        Schedule localSchedule = gson.fromJson(schedule.getAsJsonObject().toString(), Schedule.class);
                        // The joined text must match "dd-MM-yyyy HH:mm", with the date, a space
                        // and then a 24-hour time.
                        String dateTime = localSchedule.getScheduleDate() + " " + localSchedule.getScheduleTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date formattedDate = null;
                        try {
                            formattedDate = sdf.parse(dateTime);
                        } catch (ParseException e) {
                            // An unparseable schedule leaves formattedDate null and is left out of
                            // the list.
                            e.printStackTrace();
                        }
                        // The check is strictly after the current moment, and parsed times have
                        // zero seconds. A schedule at 18:30 no longer counts as upcoming at
                        // 18:30:01.
                        if (formattedDate != null && formattedDate.after(currentDate)) {
                            fragment.schedules.add(localSchedule);
                        }
                    }

                    // The list is sorted with Schedule's compareTo and then reversed, which covers
                    // the whole list, including entries from earlier replies. This happens only
                    // when the reply contained schedules.
                    Collections.sort(fragment.schedules);
                    Collections.reverse(fragment.schedules);

                }
            }
        }

        // This runs after every onSuccess, including replies that added nothing.
        fragment.showSchedules();
    }

    @Override
    public void onFailure(Throwable e) {

        // A failed request still shows the schedules the fragment already holds.
        fragment.showSchedules();
    }


}
