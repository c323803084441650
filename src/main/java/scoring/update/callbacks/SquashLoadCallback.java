/*
 * Fills the squash scoring activity from a load reply. Gson builds the tournament, appends users
 * and teams to the activity's lists, and reads the optional tt23Matches node as OrganizedMatches.
 * With a tournament present, it creates a MatchResultUpdater over those values and asks
 * processMatch for the match in the activity's pool and format type. The listener then stores the
 * challenger and challenged side, the chosen Matches and the returned OrganizedMatches, assigns
 * both ids and loads the score.
 */
package scoring.update.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.callbacks.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;

/**
 * Callback for loading squash scoring data from the server.
 */
public class SquashLoadCallback implements ResponseListener {
    private final DUpdateTT23D107SquashScoreActivity activity;

    public SquashLoadCallback(DUpdateTT23D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The loader closes as soon as any reply arrives, and again in each pair method once the
        // view is set.
        activity.dialogHelper.dismiss();

        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();

            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson mGson = new Gson();

                JsonObject dataNode = jsonObject.getAsJsonObject("data");

                // The tournament is assigned before the null check below, so a reply with no
                // tournament still fills users and teams but creates no updater.
                activity.tournament = mGson.fromJson(dataNode.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray array = dataNode.getAsJsonArray("users");
                // Users are appended rather than replaced, and an empty array leaves the list as
                // it was.
                if (array.size() > 0) {
                    for (JsonElement item : array) {
                        activity.users.add(mGson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }

                // tt23Matches is optional: if it is absent or JSON null, the previous
                // organizedMatches is kept and goes to the updater as is.
                if(dataNode.has("tt23Matches")){
                    JsonElement element = dataNode.get("tt23Matches");

                    if(!element.isJsonNull()){
                        activity.organizedMatches = mGson.fromJson(dataNode.getAsJsonObject("tt23Matches").toString(),
                                OrganizedMatches.class);
                    }
                }

                JsonArray array1 = dataNode.getAsJsonArray("teams");
                if (array1.size() > 0) {
                    for (JsonElement item : array1) {
                        activity.teams.add(mGson.fromJson(item.getAsJsonObject().toString(), Team.class));
                    }
                }
                if (activity.tournament != null) {
                    // The updater takes matchId while processMatch receives poolNo and formatType,
                    // so all three fields must be set on the activity before the load.
                    activity.scoreViewHelper = new MatchResultUpdater(
                            activity.context, activity.tournament, activity.matchId,
                            activity.organizedMatches, activity.users, activity.teams
                    );
                    activity.scoreViewHelper.processMatch(
                            activity.poolNo, activity.formatType,
                            new MatchSelectionListener() {
                                @Override
                                public void onUserPairFound(
                                        OrganizedMatches organizedMatches,
                                        Matches matches, int id, User challengerUser,
                                        User challengedUser) {
                                    // User pairs fill challengerUser and challengedUser, while the
                                    // team branch fills the team fields instead; the other pair of
                                    // fields keeps its previous values.
                                    activity.challengerUser = challengerUser;
                                    activity.challengedUser = challengedUser;
                                    activity.matches4 = matches;
                                    // The OrganizedMatches handed back replaces the one parsed
                                    // from the reply, so later reads see the updater's version.
                                    activity.organizedMatches = organizedMatches;
                                    // Both ids are assigned before loadScore runs, in the same
                                    // order in both branches.
                                    activity.assignChallengerId();
                                    activity.assignChallengedId();
                                    activity.loadScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onTeamPairFound(
                                        OrganizedMatches organizedMatches,
                                        Matches matches, int id, Team team,
                                        Team participantTeam2) {
                                    activity.challengerTeam = team;
                                    activity.challengedTeam = participantTeam2;
                                    activity.matches4 = matches;
                                    activity.organizedMatches = organizedMatches;
                                    activity.assignChallengerId();
                                    activity.assignChallengedId();
                                    activity.loadScore();
                                    activity.dialogHelper.dismiss();
                                }

                                @Override
                                public void onError(MatchException e) {
                                    // If no match is found, only the loader closes and the score
                                    // view is not filled.
                                    activity.dialogHelper.dismiss();
                                }
                            }
                    );
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure only closes the loader; nothing is parsed or cleared.
        activity.dialogHelper.dismiss();
    }
}
