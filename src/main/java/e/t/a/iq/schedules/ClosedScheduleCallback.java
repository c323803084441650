/*
 * Fills ClosedScheduleFragment from a server reply of tournaments, challenges and schedules. On
 * code 200 with the value "success", each array is mapped with Gson and appended to the fragment's
 * matching list. Only schedules whose date and time fall before the current moment are kept. The
 * whole schedule list is then sorted by Schedule's own ordering and reversed. populateSchedules is
 * called at the end of onSuccess and in onFailure, so the fragment renders after successful,
 * unsuccessful and failed requests alike.
 */
package e.t.a.iq.schedules;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.schedules.ClosedScheduleFragment;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.schedules.Schedule;
import com.caltazo.ssp.models.tournaments.Tournaments;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class ClosedScheduleCallback implements ResponseListener {

    public final ClosedScheduleFragment fragment;

    public ClosedScheduleCallback(ClosedScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // A reply without statusDetails, or with any status other than 200 and "success", skips
        // all parsing but still reaches populateSchedules below.
        if(response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {

                JsonObject data = response.getAsJsonObject("data");
                Gson gson = new Gson();

                // data must hold tournaments, challenges and schedules as arrays, since
                // getAsJsonArray is called on each without a presence check.
                JsonArray tournaments = data.getAsJsonArray("tournaments");
                if (tournaments.size() > 0) {
                    for (JsonElement tournament : tournaments) {
                        // Items are appended to the fragment's existing lists, and nothing here
                        // clears them first.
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
                // The current time is read once, before the loop, so every schedule is compared
                // against the same instant.
                Date currentDate = new Date(AppUtils.currentTimeMillis());

                if (schedules.size() > 0) {
                    for (JsonElement schedule : schedules) {
                        Schedule localSchedule = gson.fromJson(schedule.getAsJsonObject().toString(), Schedule.class);

                        // Date and time are joined with a space to fit the "dd-MM-yyyy HH:mm"
                        // pattern below.
                        String dateTime = localSchedule.getScheduleDate() + " " + localSchedule.getScheduleTime();
                        // SimpleDateFormat parses in the device's default time zone, so the
                        // comparison with the current moment is in local time.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date formattedDate = null;
                        try {
                            formattedDate = sdf.parse(dateTime);
                        } catch (ParseException e) {
                            // If the text does not parse, formattedDate stays null and that
                            // schedule is dropped from the list.
                            e.printStackTrace();
                        }
                        // The check is strictly before the current moment, and parsed times carry
                        // no seconds. A schedule at 18:30 is therefore already closed at 18:30:20.
                        if (formattedDate != null && formattedDate.before(currentDate)) {
                            fragment.schedules.add(localSchedule);
                        }
                    }

                    // The list is sorted by Schedule's compareTo and then reversed, giving the
                    // opposite of that natural order. This covers entries already in the list, and
                    // it happens only when the reply had at least one schedule.
                    Collections.sort(fragment.schedules);
                    Collections.reverse(fragment.schedules);

                }
            }
        }

        // This runs after every onSuccess, whether or not anything was added.
        fragment.populateSchedules();
    }

    @Override
    public void onFailure(Throwable e) {

        // A failed request still renders, showing whatever the lists already held.
        fragment.populateSchedules();
    }


}
