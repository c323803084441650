/*
 * Reads a tournament reply into the kabaddi update screen. On a 200 "success" status it fills the
 * activity's tournament, users, teams and organized matches from the data object, then hands them
 * to a MatchResultUpdater. Its team-pair callback records the two teams, shows their names, gives
 * each an empty score card tagged with its team id and calls loadScore. The progress dialog is
 * dismissed on every reply. Any other status, or a failure, stops with nothing else done.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d107.kabbadi.KabaddiScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Loads the tournament, users, teams and organized matches for a demo kabaddi update (as the rugby
 * screen's RugbyTournamentLoadCallback does), then sets up both teams' score cards for the selected
 * match and loads its score.
 */
public class TournamentLoadCallback implements ResponseListener {

    public final DUpdateTT23D107KabaddiScoreActivity activity;

    public TournamentLoadCallback(DUpdateTT23D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request only closes the dialog, so the screen keeps whatever state it already
        // had.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        activity.dialogHelper.dismiss();
        if (responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the code 200 and the value "success" (in any letter case) are needed before any
            // field is touched.
            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = responseObj.getAsJsonObject("data");
                activity.tournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = data.getAsJsonArray("users");
                for (JsonElement json : users) {
                    // Users, and teams below, are appended to the activity's lists, which are not
                    // cleared here.
                    activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                }
                // The matches may be absent or JSON null; then organizedMatches keeps its earlier
                // value and is passed to MatchResultUpdater as it is.
                if (data.has("tt23Matches") && !(data.get("tt23Matches") instanceof JsonNull)) {
                    activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                }
                JsonArray teams = data.getAsJsonArray("teams");
                for (JsonElement json : teams) {
                    activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                }
                // Gson returns null for a missing "tournament" object, and then no match is
                // selected.
                if (activity.tournament != null) {
                    activity.matchSelection = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // The pool number and format type pick the match, and the callback replaces
                    // organizedMatches with the copy the updater returns.
                    activity.matchSelection.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int matchIndex, Team byTeam, Team toTeam) {
                            activity.leftTeam = byTeam;
                            activity.rightTeam = toTeam;
                            activity.organizedMatches = organizedMatches;
                            activity.matches3 = matches;
                            UiHelper.showTeamName(byTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(toTeam, activity._teamNameRight);
                            // Both cards are created before loadScore runs, so it finds one card
                            // for each side.
                            activity.byScoreCard = new KabaddiScoreCard();
                            activity.byScoreCard.setTeamId(byTeam.getTeamId());
                            activity.toScoreCard = new KabaddiScoreCard();
                            activity.toScoreCard.setTeamId(toTeam.getTeamId());
                            activity.loadScore();
                        }

                        @Override
                        public void onError(MatchException ex) {
                            // On a selection error the teams and score cards stay unset.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }
}
