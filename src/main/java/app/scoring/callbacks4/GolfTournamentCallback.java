/*
 * Handles the reply that loads a golf tournament: it fills the activity's tournament, user and
 * team lists, starts the course request answered by GolfCourseCallback, limits the screen's
 * controls for anyone outside the accepted list, then creates the MatchController and reloads
 * scores. Users and teams are appended to the activity's existing lists rather than replacing
 * them.
 */
package app.scoring.callbacks4;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.tournament.MatchController;

public class GolfTournamentCallback implements ResponseListener {
    public final UpdateTT5GolfScoreActivity activity;
    public final String tournamentId;

    public GolfTournamentCallback(UpdateTT5GolfScoreActivity activity, String tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // The loader is dismissed before any status check, so it closes whatever the reply holds.
        UpdateTT5GolfScoreActivity.getLoader(activity).dismiss();
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                JsonObject dataObj = result.getAsJsonObject("data");
                // The tournament element is parsed directly, while each user and team is first
                // turned into a string and parsed one by one.
                activity.tournament17 = gson.fromJson(dataObj.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = dataObj.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement obj : users) {
                        User user = gson.fromJson(obj.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }

                JsonArray teams = dataObj.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement obj : teams) {
                        Team team = gson.fromJson(obj.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                if (activity.tournament17 != null) {
                    SportsApiCalls.LoadCourse(activity.tournament17.getCourseId(), new GolfCourseCallback(activity));
                    // Controls are hidden only when the accepted list has entries and the current
                    // user's contact number is not among them; an empty list leaves every control
                    // shown.
                    if (!activity.tournament17.getAccepted().isEmpty()
                            && !activity.tournament17.getAccepted().contains(activity.currentUser.getContactNo())) {
                        activity._undoAction.setVisibility(View.GONE);
                        activity.startButton.setVisibility(View.GONE);
                        activity.endButton.setVisibility(View.GONE);
                        activity.flashButton.setVisibility(View.GONE);
                        activity._endEvent.setVisibility(View.GONE);
                        activity.switchCameraButton.setVisibility(View.GONE);
                        activity.statusText.setText("Golf broadcasting can only be done by player");
                        activity.statusText.setVisibility(View.VISIBLE);
                    }
                    // The controller is built after the course request is started, and
                    // reloadScores runs last, once tournament17 and the lists are set.
                    activity.scoreSubmitter = new MatchController(activity.context, activity.tournament17, tournamentId);
                    activity.reloadScores();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request dismisses the loader from getSubmitLoader, not the one from getLoader
        // that the success path dismisses.
        UpdateTT5GolfScoreActivity.getSubmitLoader(activity).dismiss();
    }
}
