/*
 * Handles the reply that opens a beach volleyball scoring screen. The status block is checked,
 * then the tournament, users, optional "tt23Matches" block and teams are read into the activity
 * with Gson. A MatchResultUpdater built from them looks up the match for the activity's pool and
 * format. When it finds a team pair, the two teams and the match are stored, the team cards
 * receive their ids and the score loads. A user pair is accepted but ignored, so such a match
 * leaves the screen without competitors.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;

public class BeachVolleyballScoringLoadCallback implements ResponseListener {
    public final DUpdateTT23D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoringLoadCallback(DUpdateTT23D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Closed before parsing, so the dialog goes away whatever the status or parse outcome.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = jsonObject.getAsJsonObject("data");
                // A missing "tournament" key gives null here, and the updater below is then never
                // built.
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = data.getAsJsonArray("users");
                // A missing "users" key makes getAsJsonArray return null and the size call throw;
                // an empty array just skips the loop.
                if (users.size() > 0) {
                    for (JsonElement jsonElement : users) {
                        activity.users.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // The matches block is optional: a missing key or JSON null keeps the earlier
                // organizedMatches, and the updater is built with that value.
                if (data.has("tt23Matches")) {
                    JsonElement fixtures = data.get("tt23Matches");

                    if (!(fixtures instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }

                }

                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement jsonElement : teams) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }

                }

                if (activity.tournament != null) {
                    activity.scoreboardView = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);

                    // processMatch answers through one of three methods, and only the team path
                    // fills the screen.
                    activity.scoreboardView.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {

                        @Override
                        public void onUserPairFound(OrganizedMatches organizedMatches, Matches matches, int poolId, User firstUser, User secondUser) {

                        }

                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int poolId, Team firstTeam, Team secondTeam) {


                            activity.teamA = firstTeam;
                            activity.teamB = secondTeam;
                            activity.match = matches;
                            // Overwrites the value parsed from "tt23Matches" with the object the
                            // updater passes back.
                            activity.organizedMatches = organizedMatches;

                            // firstTeam is dereferenced without a check and so must be non-null,
                            // whereas a null second team only leaves toTeamCard without an id.
                            activity.byTeamCard.setTeamId(firstTeam.getTeamId());

                            if (activity.teamB != null) {
                                activity.toTeamCard.setTeamId(activity.teamB.getTeamId());
                            }
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException exception) {
                            activity.dialogHelper.dismiss();
                        }
                    });
                }

            }
        }
    }
}
