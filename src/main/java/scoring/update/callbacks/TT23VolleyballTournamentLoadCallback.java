/*
 * Handles the reply that loads a tournament for the TT23 volleyball score screen. It checks the
 * statusDetails block, then parses the tournament, users, teams and optional tt23Matches from the
 * data object into public fields of the activity. Those fields go to a MatchResultUpdater, whose
 * processMatch reports back through a MatchSelectionListener. Only the team-pair branch stores the
 * two teams and the match on the activity, sets the scorecards' team ids and calls loadScore. All
 * shared state lives on the activity, and this callback writes to it directly.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107VolleyballScoreActivity;

import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.network.callbacks.ResponseListener;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Loads the volleyball tournament data, then resolves the team pair for this match and loads its
 * score.
 */
public class TT23VolleyballTournamentLoadCallback implements ResponseListener {

    /**
     * The screen whose public fields this callback fills and whose dialog and scorecards it
     * drives.
     */
    public final DUpdateTT23D107VolleyballScoreActivity activity;

    public TT23VolleyballTournamentLoadCallback(DUpdateTT23D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The progress dialog is dismissed first, even when the response turns out to be a
        // failure.
        activity.dialogHelper.dismiss();

        // A reply without statusDetails is ignored, and the activity keeps whatever data it
        // already had.
        if (object.has("statusDetails")) {
            // Both code and value must be present inside statusDetails, because each is read
            // straight into a primitive or a String with no check.
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            // Both tests must pass. The value is compared ignoring case, so "SUCCESS" counts,
            // while code 200 with any other value parses nothing.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The data object must hold "users" and "teams" arrays, since their sizes are read
                // without a null check.
                JsonObject jsonObject = object.getAsJsonObject("data");

                // If the tournament is missing or JSON null, Gson yields null here, and the null
                // check further down then stops the match lookup.
                activity.tournament = gson.fromJson(jsonObject.getAsJsonObject("tournament"), Tournaments.class);

                // Users and teams are appended to the activity's existing lists, so a second load
                // produces duplicates.
                JsonArray userArray = jsonObject.getAsJsonArray("users");

                // The size check only skips an empty array, which the loop would also pass over.
                if (userArray.size() > 0) {
                    for (JsonElement userElement : userArray) {
                        // Each element is turned back into a JSON string before Gson parses it,
                        // and an element that is not an object throws here.
                        String parameter = userElement.getAsJsonObject().toString();

                        com.caltazo.ssp.models.users.User user = gson.fromJson(parameter, User.class);

                        activity.users.add(user);
                    }
                }

                // tt23Matches is parsed only when present and not JSON null; otherwise
                // organizedMatches keeps its previous value.
                if (jsonObject.has("tt23Matches")) {
                    // This check is needed because has() is also true for an explicit JSON null,
                    // and getAsJsonObject would then fail with a ClassCastException.
                    if (!(jsonObject.get("tt23Matches") instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(jsonObject.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                JsonArray teamArray = jsonObject.getAsJsonArray("teams");

                if (teamArray.size() > 0) {
                    for (JsonElement teamElement : teamArray) {
                        String parameter = teamElement.getAsJsonObject().toString();

                        Team team = gson.fromJson(parameter, Team.class);

                        activity.teams.add(team);
                    }
                }

                // Without a tournament no match is processed and the score never loads.
                if (activity.tournament != null) {
                    // The updater is built from the lists just filled and the matchId and
                    // organizedMatches already on the activity, and it is kept in pendingRequest.
                    activity.pendingRequest = new MatchResultUpdater(activity.context,
                            activity.tournament, activity.matchId, activity.organizedMatches,
                            activity.users, activity.teams);

                    // Only team pairs are handled for this sport; a user pair is ignored and
                    // leaves the screen unloaded.
                    activity.pendingRequest.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onUserPairFound(OrganizedMatches organizedMatches, Matches matches, int indexOfMatches, User firstUser, User secondUser) {

                        }

                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int indexOfMatches, Team firstTeam, Team secondTeam) {
                            // The stored teams and match replace earlier values, and secondTeam is
                            // stored even when it is null.
                            activity.firstTeam = firstTeam;
                            activity.secondTeam = secondTeam;
                            activity.matches6 = matches;
                            // The listener's organizedMatches replaces the parsed one, so later
                            // saves use the resolved instance.
                            activity.organizedMatches = organizedMatches;

                            // firstTeam is used without a null check, while secondTeam may be
                            // absent.
                            activity.byScoreCard.setTeamId(firstTeam.getTeamId());

                            // When there is no second team, toScoreCard keeps whatever team id it
                            // held before.
                            if (activity.secondTeam != null) {
                                activity.toScoreCard.setTeamId(activity.secondTeam.getTeamId());
                            }
                            // The score loads only after both scorecards have their team ids.
                            activity.loadScore();
                            activity.dialogHelper.dismiss();
                        }

                        // On error only the error dialog is closed; nothing is retried.
                        @Override
                        public void onError(MatchException e) {
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * A transport failure only closes the progress dialog, so the tournament, users and teams stay
     * as they were.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
