/*
 * Handles the server reply to a sports list request for the tournament creation screen. It hides
 * that screen's progress, checks the statusDetails block, and on a 200 "success" turns each
 * element of the data array into a Sports object and appends it to the activity's sportsList. A
 * failed request only hides the progress.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.CreateTournamentActivity;
import com.caltazo.ssp.models.sports.Sports;

import app.network.callbacks.ResponseListener;

/**
 * Loads the sports list for tournament creation.
 */
public class CreateTournamentSportsCallback implements ResponseListener {
    /**
     * The screen whose progress is hidden and whose sportsList receives the parsed entries.
     */
    public final CreateTournamentActivity activity;

    public CreateTournamentSportsCallback(CreateTournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Progress is hidden before parsing, so it closes even when the status fails.
        CreateTournamentActivity.hideProgress(activity);
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must pass: code 200 with a value of "SUCCESS" counts, while 200 with any
            // other value adds nothing.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                for (JsonElement element : jsonObject.getAsJsonArray("data")) {
                    // Each element is turned back into a string and parsed on its own, giving one
                    // Sports object per array entry; an empty data array adds nothing.
                    Sports sport = gson.fromJson(element.getAsJsonObject().toString(), Sports.class);
                    // Sports are appended without clearing, so a second response duplicates the
                    // entries.
                    activity.sportsList.add(sport);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // On failure only the progress is hidden, and the list stays as it was.
        CreateTournamentActivity.hideProgress(activity);
    }
}
