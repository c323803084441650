/*
 * Handles the reply to a basketball match load. After a success status it uses Gson to fill the
 * activity with the tournament, users, optional fixture and teams, then hands them to a
 * FixtureEditor to find the pair to score. When the editor reports a team pair, the callback shows
 * both team names, creates left and right score cards and member lists on the activity, and asks
 * it to load the stored result. The activity's progress dialog is dismissed on every path: a
 * failed request, a non-success status, a user pair or an update error.
 */
package app.scoring.callbacks4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.ui.util.UiHelper;

public class BasketballLoadCallback implements ResponseListener {
    /**
     * Activity whose public fields this callback writes; every result is stored there rather than
     * returned.
     */
    public final UpdateTT1D107BasketballScoreActivity activity;

    public BasketballLoadCallback(UpdateTT1D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Dismissed first so the dialog closes even when the body has no statusDetails or the
        // status check below fails.
        activity.dialogHelper.dismiss();
        if (response.has("statusDetails")) {
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both parts must match. Code 200 with value "Success" passes because the text is
            // compared ignoring case, while code 200 with any other value does nothing further.
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                activity.selectedTournament = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                JsonArray usersJson = data.getAsJsonArray("users");
                // Decoded users are appended to activity.users; nothing here clears that list, so
                // it keeps its earlier entries plus this reply's.
                if (usersJson.size() > 0) {
                    for (JsonElement element : usersJson) {
                        User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                        activity.users.add(user);
                    }
                }
                // The fixture is optional: when the key is absent or JSON null, activity.fixture
                // keeps its earlier value, and that value is what the editor receives.
                if (data.has("fixture")) {
                    if (!data.get("fixture").isJsonNull()) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                JsonArray teamsJson = data.getAsJsonArray("teams");
                if (teamsJson.size() > 0) {
                    for (JsonElement element : teamsJson) {
                        Team team = gson.fromJson(element.getAsJsonObject().toString(), Team.class);
                        activity.teams.add(team);
                    }
                }
                // Without a decoded tournament no editor is built, and no team pair is ever set
                // up.
                if (activity.selectedTournament != null) {
                    activity.fixtureEditor = new FixtureEditor(activity.context, activity.selectedTournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.fixtureEditor.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        // Only this team-pair branch prepares scoring; the user-pair and error
                        // branches just close the dialog.
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int index, Team teamOne, Team teamTwo) {
                            activity.leftTeam = teamOne;
                            activity.rightTeam = teamTwo;
                            activity.fixture = fixture;
                            activity.selectedFixturePair = fixturePair;
                            activity.pendingFixtureIndex = index;
                            UiHelper.showTeamName(activity.leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            // Each side gets a fresh score card tagged with its team id, so scores
                            // from an earlier pair are not carried over.
                            activity.leftCard = new BasketballScoreCard();
                            activity.leftCard.setTeamId(activity.leftTeam.getTeamId());
                            // findUsers maps the team's member list to users, and the result is
                            // appended to leftUsers rather than replacing it.
                            activity.leftUsers.addAll(activity.findUsers(activity.leftTeam.getTeamMembers()));
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.rightCard = new BasketballScoreCard();
                            activity.rightCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.rightUsers.addAll(activity.findUsers(activity.rightTeam.getTeamMembers()));
                            // Loading comes last, once both teams, cards and user lists are in
                            // place.
                            activity.loadMatchResult();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int index, User leftPlayer, User rightPlayer) {
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException ex) {
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
    }
}
