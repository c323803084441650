/*
 * Parses a gully cricket load response into the activity's shared state: the tournament, a derived
 * wicket limit, users, organized matches and teams. It then builds a MatchResultUpdater from that
 * state and asks it to find the current match. The team-pair answer stores both teams and the
 * match, checks that each team has enough members, adds the filtered players and loads the score.
 * Users, teams and players are appended to the activity's lists, so the lists must start empty for
 * each load. Too few members closes the screen, and an error or failed request only dismisses the
 * dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107GullyCricketScoreActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Loads the tournament, users, matches and teams for a gully cricket match, then selects the match
 * and fills both teams' players.
 */
public class GullyCricketTournamentLoadCallback implements ResponseListener {
    /**
     * The activity whose public fields this callback reads and fills; every parsed value lands
     * there and nothing is returned.
     */
    public final UpdateTT23D107GullyCricketScoreActivity activity;

    public GullyCricketTournamentLoadCallback(UpdateTT23D107GullyCricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request only closes the loading dialog; no state changes and the screen stays
        // open.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // Dismissed first, so the loading dialog closes even when the status check below fails.
        activity.dialogHelper.dismiss();

        if (jsonObject.has("statusDetails")) {

            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK &&
                    value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();

                // A success reply must carry a data object, since every lookup below reads from
                // it.
                JsonObject data = jsonObject.getAsJsonObject("data");

                // The tournament is parsed before everything else because the wicket limit on the
                // next line is derived from its team size.
                activity.tournament9 = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);

                // One fewer than the team size, so a team of 11 gives 10 wickets; each team then
                // needs at least wicketLimit + 1 members.
                activity.wicketLimit = activity.tournament9.getTeamSize() - 1;

                JsonArray users = data.getAsJsonArray("users");
                // The users and teams arrays must be present; a missing key yields null and fails
                // on size().
                if (users.size() > 0) {
                    for (JsonElement jsonElement : users) {
                        // Each element is re-serialised to text and parsed as a User, then
                        // appended to allUsers, the same list later handed to the
                        // MatchResultUpdater.
                        activity.allUsers.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class));
                    }
                }

                // A missing or JSON-null "tt23Matches" keeps the previous value of
                // organizedMatches.
                if (data.has("tt23Matches")) {
                    JsonElement tt8MatchesElement = data.get("tt23Matches");
                    if (!(tt8MatchesElement instanceof JsonNull)) {
                        // getAsJsonObject casts the element, so a value that is neither JSON null
                        // nor an object fails here.
                        activity.organizedMatches = gson.fromJson(data.getAsJsonObject("tt23Matches").toString(), OrganizedMatches.class);
                    }
                }


                // Teams are appended in the same way as users; the updater later resolves each
                // side of the match from this list.
                JsonArray team = data.getAsJsonArray("teams");
                if (team.size() > 0) {
                    for (JsonElement jsonElement : team) {
                        activity.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));
                    }
                }

                // Without a tournament no match is looked up and the screen stays empty.
                if (activity.tournament9 != null) {

                    // The updater receives the lists and the matches filled above, so it can only
                    // be built after all of them are parsed.
                    activity.matchHelper = new MatchResultUpdater(
                            activity.context,
                            activity.tournament9,
                            activity.matchId,
                            activity.organizedMatches,
                            activity.allUsers,
                            activity.teams);

                    // poolNo and formatType pick the match to find, and the updater answers
                    // through the listener below with either a user pair, a team pair or an error.
                    activity.matchHelper.findMatch(activity.poolNo, activity.formatType,
                            true, new MatchSelectionListener() {
                                // Gully cricket is played by teams, so a user pair is ignored.
                                @Override
                                public void onUserPairFound(OrganizedMatches organizedMatches, Matches match, int tempCounter, User score, User away) {

                                }

                                @Override
                                public void onTeamPairFound(OrganizedMatches organizedMatches, Matches match, int tempCounter, Team score, Team away) {
                                    // The score side becomes team1 and the away side team2, and
                                    // the organizedMatches passed back replaces the one given to
                                    // the updater.
                                    activity.team1 = score;
                                    activity.team2 = away;
                                    activity.currentMatch = match;
                                    activity.organizedMatches = organizedMatches;

                                    // Each failed check shows the same toast and closes the
                                    // screen; players are added only when both teams have at least
                                    // wicketLimit + 1 members.
                                    if (activity.team1.getTeamMembers() != null) {

                                        // For example, a team size of 7 gives wicketLimit 6, so a
                                        // team with 6 members falls to the else branch, sees the
                                        // toast and the screen closes.
                                        if (activity.team1.getTeamMembers().size() >= activity.wicketLimit + 1) {

                                            if (activity.team2.getTeamMembers() != null) {
                                                if (activity.team2.getTeamMembers().size() >= activity.wicketLimit + 1) {

                                                    if (activity.team1 != null) {
                                                        // The team id is set on teamOneCard before its
                                                        // player list is filled; team two follows the same
                                                        // order.
                                                        activity.teamOneCard.setTeamId(activity.team1.getTeamId());
                                                        Team team1 = activity.team1;
                                                        // Players are appended, so a second call without
                                                        // clearing would duplicate them.
                                                        activity.team1Players.addAll(activity.filterUsersByContact(team1.getTeamMembers()));
                                                    }

                                                    if (activity.team2 != null) {
                                                        activity.teamTwoCard.setTeamId(activity.team2.getTeamId());
                                                        Team team2 = activity.team2;
                                                        activity.team2Players.addAll(activity.filterUsersByContact(team2.getTeamMembers()));
                                                    }

                                                    // The score is loaded only after both team ids and
                                                    // player lists are set.
                                                    activity.loadScore();
                                                    activity.dialogHelper.dismiss();
                                                } else {
                                                    // finish closes the scoring screen, so a team that
                                                    // is short of members never reaches loadScore.
                                                    Toast.makeText(activity, "Not enough team members to Play this match. please add team members", Toast.LENGTH_SHORT).show();
                                                    activity.dialogHelper.dismiss();
                                                    activity.finish();
                                                }

                                            } else {
                                                Toast.makeText(activity, "Not enough team members to Play this match. please add team members", Toast.LENGTH_SHORT).show();
                                                activity.dialogHelper.dismiss();
                                                activity.finish();

                                            }


                                        } else {
                                            Toast.makeText(activity, "Not enough team members to Play this match. please add team members", Toast.LENGTH_SHORT).show();
                                            activity.dialogHelper.dismiss();
                                            activity.finish();

                                        }

                                    } else {
                                        Toast.makeText(activity, "Not enough team members to Play this match. please add team members", Toast.LENGTH_SHORT).show();
                                        activity.dialogHelper.dismiss();
                                        activity.finish();

                                    }

                                }

                                @Override
                                public void onError(MatchException e) {
                                    // An updater error only closes the dialog; the screen stays
                                    // open with whatever state was parsed above.
                                    activity.dialogHelper.dismiss();

                                }
                            });

                }

            }


        }


    }
}
