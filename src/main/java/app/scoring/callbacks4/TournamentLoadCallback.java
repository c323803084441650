/*
 * Loads tournament data for a match score screen. It parses the tournament, users, optional
 * fixture and teams from the reply's "data" object into the activity's fields. It then builds a
 * FixtureEditor from those fields and asks it to start the match for the activity's pool number
 * and pair id. When a team pair is found, the listener stores both teams and the fixture pair,
 * sets up one TeamScoreCard and player list per side, and loads the match score. User-pair and
 * update outcomes only close the dialog.
 */
package app.scoring.callbacks4;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.ui.util.UiHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class TournamentLoadCallback implements ResponseListener {
    public final UpdateTT1D106ScoreActivity activity;

    public TournamentLoadCallback(UpdateTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // The progress dialog is dismissed before the status is read, so any reply closes it. The
        // listener callbacks dismiss it again.
        activity.dialogHelper.dismiss();
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                // Deserialize tournament
                activity.tournament3 = gson.fromJson(data.getAsJsonObject("tournament"), Tournaments.class);
                // Deserialize users
                JsonArray usersArray = data.getAsJsonArray("users");
                // Parsed users are appended to whatever the activity list already holds. It is not
                // cleared first.
                if (usersArray.size() > 0) {
                    for (JsonElement userElement : usersArray) {
                        activity.users.add(gson.fromJson(userElement.getAsJsonObject().toString(), User.class));
                    }
                }
                // Deserialize fixture, unless it is a JSON null
                if (data.has("fixture")) {
                    JsonElement fixtureElement = data.get("fixture");
                    // A JSON null "fixture" passes the has() check as a JsonNull element, so it is
                    // filtered here. In that case activity.fixture keeps its earlier value, which
                    // is then handed to FixtureEditor.
                    if (!(fixtureElement instanceof JsonNull)) {
                        activity.fixture = gson.fromJson(data.getAsJsonObject("fixture").toString(), Fixture.class);
                    }
                }
                // Deserialize teams
                JsonArray jsonArray = data.getAsJsonArray("teams");
                if (jsonArray.size() > 0) {
                    for (JsonElement teamJsonElement : jsonArray) {
                        activity.teams.add(gson.fromJson(teamJsonElement.getAsJsonObject().toString(), Team.class));
                    }
                }
                // Create fixture editor object
                if (activity.tournament3 != null) {
                    if (activity.tournament3.getSportsName() != null) {
                        // Only the sport name "football", matched in any letter case, shows the
                        // card action views. Other sports leave their visibility as it was.
                        if (activity.tournament3.getSportsName().equalsIgnoreCase("football")) {
                            // Show cards section
                            activity._cardRightAction.setVisibility(View.VISIBLE);
                            activity._cardLeftAction.setVisibility(View.VISIBLE);
                        }
                    }
                    // The editor takes the users, teams and fixture parsed above, so it must be
                    // built after all parsing.
                    activity.scoreManager = new FixtureEditor(activity.context, activity.tournament3, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.scoreManager.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int pairIndex, Team leftTeam, Team rightTeam) {
                            // Update local variables
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            // The fixture passed back by the editor replaces the one parsed from
                            // the reply. The pair is stored in both fixturePair fields.
                            activity.fixture = fixture;
                            activity.fixturePair15 = fixturePair;
                            activity.fixturePair = fixturePair;
                            // pendingCount receives the index of the found pair within the
                            // fixture.
                            activity.pendingCount = pairIndex;
                            // Assign data to views
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            activity.byTeamScoreCard = new TeamScoreCard();
                            // The left team is the "by" side and the right team the "to" side.
                            // Each scorecard is keyed by its team id, and each player list is
                            // resolved from the team's member contact numbers.
                            activity.byTeamScoreCard.setTeamId(activity.leftTeam.getTeamId());
                            // Assign players to local object
                            activity.byTeamUsers.addAll(activity.getUsersByContactNos(activity.leftTeam.getTeamMembers()));
                            // Load opponent team
                            UiHelper.showTeamName(activity.rightTeam, activity._teamNameRight);
                            UiHelper.showTeamName(activity.rightTeam, activity._teamRightLabel);
                            activity.toTeamScoreCard = new TeamScoreCard();
                            activity.toTeamScoreCard.setTeamId(activity.rightTeam.getTeamId());
                            activity.toTeamUsers.addAll(activity.getUsersByContactNos(activity.rightTeam.getTeamMembers()));
                            // Load score card
                            activity.loadMatchScore();
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int pairIndex, User first, User second) {
                            // A user pair, rather than a team pair, only closes the dialog, and no
                            // scorecards are set up.
                            activity.dialogHelper.dismiss();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            // The update outcome, with its exception, only closes the dialog.
                            activity.dialogHelper.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure closes the dialog and leaves the activity fields unchanged.
        activity.dialogHelper.dismiss();
    }
}
