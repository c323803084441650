/*
 * Loads the tournament, users, organized matches and teams for a team baseball match. It passes
 * them to a MatchResultUpdater, which looks up the match for the screen's pool number and format
 * type. Results come back through a MatchSelectionListener. The team callback sets both teams, the
 * current match and the score card team ids, then asks the screen for the match state. The user
 * callback does nothing. The loading dialog is hidden at the start of onSuccess, on failure, and
 * in the team and error callbacks.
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
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT23D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.MatchResultUpdater;
import app.scoring.matches.callbacks.MatchSelectionListener;

public class TT23BaseballLoadCallback implements ResponseListener
{
    private final UpdateTT23D107BaseballActivity activity;

    public TT23BaseballLoadCallback(UpdateTT23D107BaseballActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        activity.dialogHelper.hide();
        if (!response.has("statusDetails"))
        {
            return;
        }

        // Once statusDetails exists, both code and value must be present, or this line throws.
        int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if (statusCode == 200 && status.equalsIgnoreCase("success"))
        {
            Gson gson = new Gson();
            JsonObject dataObj = response.getAsJsonObject("data");

            activity.tournaments = gson.fromJson(dataObj.getAsJsonObject("tournament"), Tournaments.class);

            // The users array must be present; each entry is appended to the screen's list, so
            // earlier entries stay.
            JsonArray arrayUsers = dataObj.getAsJsonArray("users");
            if (arrayUsers.size() > 0)
            {
                for (JsonElement user : arrayUsers)
                {
                    activity.users.add(gson.fromJson(user.getAsJsonObject().toString(), User.class));
                }
            }

            // The has check covers an absent key. A key holding JSON null leaves organizedMatches
            // unchanged, and that value is passed to the updater.
            if (dataObj.has("tt23Matches"))
            {
                JsonElement dataChallenger = dataObj.get("tt23Matches");
                if (dataChallenger == null) throw null;
                if (!(dataChallenger instanceof JsonNull))
                {
                    activity.organizedMatches = gson.fromJson(dataObj.getAsJsonObject("tt23Matches").toString()
                            , OrganizedMatches.class);
                }
            }

            JsonArray arrayTeams = dataObj.getAsJsonArray("teams");
            if (arrayTeams.size() > 0)
            {
                for (JsonElement team : arrayTeams)
                {
                    activity.teams.add(gson.fromJson(team.getAsJsonObject().toString(), Team.class));
                }
            }

            if(activity.tournaments!=null){
                // The updater is rebuilt on every successful load, taking the lists as they now
                // stand, including entries from an earlier reply.
                activity.matchPresenter=new MatchResultUpdater(activity.context,activity.tournaments,activity.matchId,activity.organizedMatches,activity.users,activity.teams);

                activity.matchPresenter.findMatch(activity.poolNo, activity.formatType, true, new MatchSelectionListener() {
                    @Override
                    public void onTeamsFound(OrganizedMatches pairs, Matches currentMatch, int matchFormat, Team fromTeam, Team toTeam) {
                        activity.team1 = fromTeam;
                        activity.team2 = toTeam;
                        activity.team1 = fromTeam;
                        activity.team2 = toTeam;
                        activity.match = currentMatch;
                        // The matches handed back by the finder replace those parsed from the
                        // reply.
                        activity.organizedMatches = pairs;

                        // fromTeam is used without a check. When team2 is null, the opponent card
                        // keeps its previous team id.
                        activity.byScoreCard.setTeamId(fromTeam.getTeamId());
                        if (activity.team2 != null) {
                            activity.toScoreCard.setTeamId(activity.team2.getTeamId());
                        }
                        // The match state is fetched only after the team ids are on the cards.
                        activity.fetchMatchState();
                        activity.dialogHelper.hide();
                    }

                    @Override
                    public void onError(MatchException cause) {
                        activity.dialogHelper.hide();
                    }

                    @Override
                    public void onUsersFound(OrganizedMatches pairs, Matches currentMatch, int matchFormat, User fromUser, User toUser) {
                    }
                });

            }


        }

    }



    @Override
    public void onFailure(Throwable err)
    {
        activity.dialogHelper.hide();
    }
}
