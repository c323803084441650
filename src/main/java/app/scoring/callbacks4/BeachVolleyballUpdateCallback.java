/*
 * Turns the server's reply for a beach volleyball match load into activity state, then locates the
 * match to score. On a 200 "success" reply it parses the tournament, users, organized tt23 matches
 * and teams from the data object into fields of the activity. It then builds a MatchResultUpdater
 * from them and asks it to find the match for the activity's pool and format. When a team pair is
 * found, the teams, match and organized matches are stored on the activity, both score cards get
 * their team ids and the score card is loaded.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BeachVolleyballScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class BeachVolleyballUpdateCallback implements ResponseListener {
    public final UpdateTT23D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballUpdateCallback(UpdateTT23D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The progress dialog is closed as soon as any reply arrives, before the status is
        // checked; the team-pair path dismisses it again.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {

            JsonObject statusDetail = jsonObject.getAsJsonObject("statusDetails");
            final String status = statusDetail.get("value").getAsString();
            final int statusCode = statusDetail.get("code").getAsInt();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");

                // The tournament is read with Gson from data.tournament; the MatchResultUpdater
                // step below runs only if this yields a non-null value.
                activity.tournament7 = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                JsonArray usersJsonArray = data.getAsJsonArray("users");
                // Each user is appended to activity.users; the list is not cleared here, so users
                // from earlier replies stay in it.
                if (usersJsonArray.size() > 0) {
                    for (JsonElement jsonElement : usersJsonArray) {
                        final User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }

                // tt23Matches is optional: when it is absent or JSON null,
                // activity.organizedMatches keeps its previous value.
                if (data.has("tt23Matches")) {
                    JsonElement jsonObjectMatch = data.get("tt23Matches");
                    if (jsonObjectMatch == null) {
                        throw null;
                    }
                    if (!(jsonObjectMatch instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }

                }

                // Teams are appended to activity.teams in the same way as users.
                JsonArray teamsJsonArray = data.getAsJsonArray("teams");
                if (teamsJsonArray.size() > 0) {
                    for (JsonElement jsonElement : teamsJsonArray) {
                        final Team team = gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }

                if (activity.tournament7 != null) {

                    // The updater receives the lists and organized matches filled in just above,
                    // so it must be built after that parsing.
                    activity.matchDataHolder = new MatchResultUpdater(
                            activity.context,
                            activity.tournament7,
                            activity.matchId,
                            activity.organizedMatches,
                            activity.users,
                            activity.teams);

                    // Only onTeamPairFound changes the activity here; a user pair found by the
                    // lookup is ignored.
                    activity.matchDataHolder.findMatch(
                            activity.poolNo,
                            activity.formatType,
                            true,
                            new MatchSelectionListener() {

                                @Override
                                public void onUserPairFound(
                                        OrganizedMatches matches,
                                        Matches match,
                                        int tScore,
                                        User u1, User u2) {
                                }

                                @Override
                                public void onTeamPairFound(
                                        OrganizedMatches matches,
                                        Matches match,
                                        int tScore,
                                        Team t1, Team t2) {

                                    activity.team1 = t1;
                                    activity.team2 = t2;
                                    activity.match = match;
                                    // The organized matches handed back by the lookup replace
                                    // those parsed from the reply.
                                    activity.organizedMatches = matches;

                                    // The first team must be non-null here. The second may be
                                    // null, and in that case toTeamCard keeps its earlier team id.
                                    activity.byTeamCard.setTeamId(t1.getTeamId());
                                    if (activity.team2 != null) {
                                        activity.toTeamCard.setTeamId(activity.team2.getTeamId());
                                    }

                                    // The score card loads only after both cards have their team
                                    // ids.
                                    activity.loadScoreCard();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onError(MatchException e) {
                                    // A failed lookup only closes the dialog; the fields already
                                    // parsed stay set on the activity.
                                    activity.dialogHelper.dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
