/*
 * Loads the tournament, users, fixture and teams for a cricket match. It hands them to a
 * FixtureEditor, which finds the current pair and reports back through a MatchUpdateListener. The
 * screen's user and team lists are appended to rather than replaced, so a second reply adds to
 * what the first left. When a team pair is found, the listener sets both team card ids and fills
 * the two user lists from the team members. Only after that does it start loading the score card.
 * The loading dialog is hidden at the start of onSuccess, on failure, and in the team and error
 * callbacks.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;

public class CricketLoadCallback implements ResponseListener
{
    private final UpdateTT1D107CricketScoreActivity activity;

    public CricketLoadCallback(UpdateTT1D107CricketScoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response)
    {
        // Hidden before the status check, so a reply missing statusDetails also clears it.
        activity.dialogHelper.hide();
        if (!response.has("statusDetails"))
        {
            return;
        }

        int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

        if (status == 200 && message.equalsIgnoreCase("success"))
        {
            Gson gson = new Gson();
            JsonObject dataObj = response.getAsJsonObject("data");

            // A missing tournament key yields null here, which skips the editor setup below.
            activity.tournamentRecord = gson.fromJson(dataObj.getAsJsonObject("tournament"), Tournaments.class);

            JsonArray arrayUsers = dataObj.getAsJsonArray("users");
            // Each element must be a JSON object, or getAsJsonObject throws.
            if (arrayUsers.size() > 0)
            {
                for (JsonElement user : arrayUsers)
                {
                    activity.allUsers.add(gson.fromJson(user.getAsJsonObject().toString(), User.class));
                }
            }

            if (dataObj.has("fixture"))
            {
                JsonElement dataChallenger = dataObj.get("fixture");
                if (dataChallenger == null) throw null;
                // A JSON null fixture leaves the screen's fixture as it was, and that value is
                // what the editor receives.
                if (!(dataChallenger instanceof JsonNull))
                {
                    activity.fixture = gson.fromJson(dataObj.getAsJsonObject("fixture").toString()
                            , Fixture.class);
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

            if (activity.tournamentRecord != null)
            {
                activity.scoreSheetHelper = new FixtureEditor(activity.context, activity.tournamentRecord, activity.matchId,
                        activity.fixture, activity.allUsers, activity.teams);

                activity.scoreSheetHelper.startNextMatch(activity.pairId, activity.pairIndex, true, new MatchUpdateListener() {
                    @Override
                    public void onUserPairFound(Fixture fixture, FixturePair currentPair, int matchFormat, User fromUser, User toUser) {
                        // For a user pairing only the from-user is stored; the other user, the
                        // fixture and the pair are not kept.
                        activity.currentUser = fromUser;
                    }

                    @Override
                    public void onTeamPairFound(Fixture fixture, FixturePair currentPair, int matchFormat, Team fromTeam, Team toTeam) {
                        activity.byTeam = fromTeam;
                        activity.toTeam = toTeam;
                        activity.fixture = fixture;
                        activity.fixturePair18 = currentPair;
                        activity.poolNo = matchFormat;

                        // fromTeam is used without a check. When toTeam is null, the opponent card
                        // keeps its old id and the challenged list gets no members.
                        activity.byTeamCard.setTeamId(fromTeam.getTeamId());
                        activity.challengerUsers.addAll(activity.getUsersByContact(activity.byTeam.getTeamMembers()));
                        if (activity.toTeam != null) {
                            activity.toTeamCard.setTeamId(activity.toTeam.getTeamId());
                            activity.challengedUsers.addAll(activity.getUsersByContact(activity.toTeam.getTeamMembers()));
                        }

                        // The score card loads only after the team ids are on the cards.
                        activity.loadScoreCard();
                        activity.dialogHelper.hide();
                    }

                    @Override
                    public void onMatchUpdated(ResponseException cause) {
                        activity.dialogHelper.hide();
                    }
                });

            }

        }

    }


    @Override
    public void onFailure(Throwable err)
    {
        this.activity.dialogHelper.hide();
    }
}
