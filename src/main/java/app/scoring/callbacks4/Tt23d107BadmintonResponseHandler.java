/*
 * Handles the reply that loads a badminton match. On success it decodes the tournament, users,
 * teams and tt23Matches with Gson into the activity's fields. It then builds a MatchResultUpdater
 * and asks it to find the match for poolNo and formatType. When a team or user pair is selected,
 * the listener stores the pair, the updated organizedMatches and the current match record on the
 * activity, assigns the by and to scorers, and reloads the result through the activity's static
 * reloadMatchResult. The progress helper is hidden on every path.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class Tt23d107BadmintonResponseHandler implements ResponseListener {
    private final UpdateTT23D107BadmintonScoreActivity activity;

    public Tt23d107BadmintonResponseHandler(final UpdateTT23D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // It is hidden first so that a missing statusDetails or a non-success status still clears
        // it; each selection callback hides it again.
        activity.dialogHelper.hide();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // Gson yields null when the tournament key is absent, and the tournamentData !=
                // null guard then skips the updater.
                activity.tournamentData = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray users = data.getAsJsonArray("users");
                if (users.size() > 0) {
                    for (JsonElement ch : users) {
                        // The users and teams are appended to the activity's lists without
                        // clearing them, so a second load adds duplicates.
                        activity.users.add(gson.fromJson(ch.getAsJsonObject().toString(), User.class));
                    }
                }
                JsonArray teams = data.getAsJsonArray("teams");
                if (teams.size() > 0) {
                    for (JsonElement ch : teams) {
                        activity.teams.add(gson.fromJson(ch.getAsJsonObject().toString(), Team.class));
                    }
                }
                if (data.has("tt23Matches")) {
                    JsonElement matchesObject = data.get("tt23Matches");
                    // A JSON null tt23Matches is skipped because getAsJsonObject would throw on
                    // it; organizedMatches keeps its earlier value, which may be null.
                    if (!(matchesObject instanceof JsonNull)) {
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }

                if (activity.tournamentData != null) {
                    // The updater receives organizedMatches as it stands after decoding, and the
                    // listener later hands back its updated version.
                    activity.matchResultUpdater = new MatchResultUpdater(
                            activity.context,
                            activity.tournamentData,
                            activity.matchId,
                            activity.organizedMatches,
                            activity.users,
                            activity.teams
                    );
                    // The match is looked up by poolNo and formatType rather than by a pair id.
                    activity.matchResultUpdater.findMatch(
                            activity.poolNo,
                            activity.formatType,
                            true,
                            new MatchSelectionListener() {
                                @Override
                                public void onTeamPairSelected(OrganizedMatches updatedMatches, Matches currentMatch, int matchIndex, Team firstTeam, Team secondTeam) {
                                    activity.selectedTeam1 = firstTeam;
                                    activity.selectedTeam2 = secondTeam;
                                    // The updater's returned matches replace the activity's copy
                                    // before the scorers are assigned.
                                    activity.organizedMatches = updatedMatches;
                                    activity.matchRecord = currentMatch;
                                    // The scorers are assigned only once both teams and the match
                                    // record are set, and the reload comes last.
                                    activity.assignByScorer();
                                    activity.assignToScorer();
                                    UpdateTT23D107BadmintonScoreActivity.reloadMatchResult(activity);
                                    activity.dialogHelper.hide();
                                }

                                @Override
                                public void onUserPairSelected(OrganizedMatches updatedMatches, Matches currentMatch, int matchIndex, User firstMember, User secondMember) {
                                    // This follows the same order as the team case, but fills
                                    // selectedUser1 and selectedUser2 instead of the team fields.
                                    activity.selectedUser1 = firstMember;
                                    activity.selectedUser2 = secondMember;
                                    activity.organizedMatches = updatedMatches;
                                    activity.matchRecord = currentMatch;
                                    activity.assignByScorer();
                                    activity.assignToScorer();
                                    UpdateTT23D107BadmintonScoreActivity.reloadMatchResult(activity);
                                    activity.dialogHelper.hide();
                                }

                                @Override
                                public void onSelectionError(MatchException exception) {
                                    // On a selection error nothing on the activity changes apart
                                    // from the helper being hidden.
                                    activity.dialogHelper.hide();
                                }
                            }
                    );
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.hide();
    }
}
