/*
 * Handles the carrom load reply. On code 200 with "success", it parses tournament, users,
 * tt23Matches and teams from "data" into the activity, sets the header label from the tournament
 * mode, and runs MatchResultUpdater.processMatch for the pool number and format type. The
 * selection listener stores the left and right team or user with the current match and organized
 * matches. It then builds the left card, loads the score and builds the right card. dialogHelper
 * is dismissed when the reply arrives and again when selection ends.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CarromScoreActivity;

import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

/**
 * Loads tournament, users, teams and matches for the carrom screen. It then resolves the selected
 * pair and shows its score.
 */
public class TT23CarromLoadCallback implements ResponseListener {
    public final DUpdateTT23D107CarromScoreActivity activity;

    public TT23CarromLoadCallback(DUpdateTT23D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A request failure closes the dialog and leaves every list and field unchanged.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The load dialog is dismissed before the status is checked, so it closes whatever the
        // reply.
        activity.dialogHelper.dismiss();
        if (jsonObject.has("statusDetails")) {
            // statusDetails needs both code and value, because either one missing makes the
            // chained getter throw.
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The data object and the users and teams arrays are read without a presence
                // check. A reply missing them throws here.
                final JsonObject object = jsonObject.getAsJsonObject("data");
                // A missing "tournament" key gives null, which skips the header label and match
                // selection below.
                activity.tournament = gson.fromJson(object.getAsJsonObject("tournament"), Tournaments.class);
                final JsonArray users = object.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement json : users) {
                        // Entries are appended to the existing lists, so a repeated load adds
                        // duplicates unless the lists are cleared elsewhere.
                        activity.users.add(gson.fromJson(json.getAsJsonObject().toString(), User.class));
                    }
                }
                // tt23Matches is optional. When it is absent, organizedMatches keeps its earlier
                // value, possibly null, and that value is what the updater receives.
                if (object.has("tt23Matches")) {
                    JsonElement tt23Matches = object.get("tt23Matches");
                    if (tt23Matches != null) {
                        // An explicit JSON null leaves organizedMatches unchanged rather than
                        // replacing it.
                        boolean isJsonNull = tt23Matches instanceof JsonNull;
                        if (!isJsonNull) {
                            // getAsJsonObject is reached only for a non-null value, since a JSON
                            // null would fail the cast to JsonObject.
                            activity.organizedMatches = gson.fromJson(object.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                        }
                    } else {
                        throw null;
                    }
                }

                final JsonArray teams = object.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement json : teams) {
                        activity.teams.add(gson.fromJson(json.getAsJsonObject().toString(), Team.class));
                    }
                }

                // A tournament that fails to parse to null stops the flow here. The users and
                // teams are loaded, but no match is selected.
                if (activity.tournament != null) {
                    // Any mode other than "buddy" is labelled Teams. A null mode would throw.
                    if (activity.tournament.getTournamentMode().equals("buddy"))
                        activity.participantLabel = "Players";
                    else
                        activity.participantLabel = "Teams";

                    // The mode test is case-sensitive. For example, "buddy" shows "Players", while
                    // "Buddy" does not match and the header reads "Teams".
                    activity._headerLabel.setText(activity.participantLabel);


                    // The updater receives the lists filled above, so users and teams must be
                    // parsed before this line.
                    activity.matchResultUpdater = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);
                    // Each selection callback stores the pair and match before updateSelectedPair,
                    // loadScore and refresh, because those read the stored fields.
                    activity.matchResultUpdater.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {
                        @Override
                        public void onTeamPairSelected(OrganizedMatches organizedMatches, Matches match, int i, Team team, Team team2) {
                            // team is the left side and team2 the right side, and the index i is
                            // not used.
                            activity.leftTeam = team;
                            activity.rightTeam = team2;
                            activity.currentMatch = match;
                            activity.organizedMatches = organizedMatches;
                            // The left card is set up before the score loads and the right card
                            // after it, and both branches keep this same order.
                            activity.initLeftCard();
                            activity.loadMatchScore();
                            activity.initRightCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairSelected(OrganizedMatches organizedMatches, Matches match, int i, User user, User user2) {
                            // This branch sets leftUser and rightUser, leaving leftTeam and
                            // rightTeam as they were.
                            activity.leftUser = user;
                            activity.rightUser = user2;
                            activity.currentMatch = match;
                            activity.organizedMatches = organizedMatches;
                            activity.initLeftCard();
                            activity.loadMatchScore();
                            activity.initRightCard();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException e) {
                            // On a selection error the dialog closes and no pair or match is
                            // stored.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }
}
