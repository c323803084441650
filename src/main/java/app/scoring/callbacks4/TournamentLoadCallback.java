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
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.k_2;
import e.l.e.l_2;

/**
 * Loads the tournament, users, fixture and teams for a match, then asks FixtureEditor for the pair
 * to score and fills the views with both teams.
 */
public class TournamentLoadCallback implements ResponseListener {
    public final UpdateTT1D106ScoreActivity activity;

    public TournamentLoadCallback(UpdateTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        // The progress presenter is closed first, so it also goes away when the status check below
        // fails.
        UpdateTT1D106ScoreActivity.getPresenter(activity).b();
        if (response.y("statusDetails")) {
            int code = response.x("statusDetails").u("code").c();
            String message = response.x("statusDetails").u("value").l();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 data = response.x("data");
                // Deserialize tournament
                activity.tournament3 = gson.b(data.x("tournament"), Tournaments.class);
                // Deserialize users
                f_2 usersArray = data.v("users");
                if (usersArray.size() > 0) {
                    for (i_2 userElement : usersArray) {
                        // Users and teams are appended, not replaced, so running this callback
                        // twice leaves duplicates in the activity's lists.
                        activity.users.add(gson.d(userElement.h().toString(), User.class));
                    }
                }
                // Deserialize fixture, unless it is a JSON null
                if (data.y("fixture")) {
                    i_2 fixtureElement = data.u("fixture");
                    // A JSON null fixture leaves activity.fixture as it was, usually null, and
                    // FixtureEditor then receives no fixture.
                    if (!(fixtureElement instanceof k_2)) {
                        activity.fixture = gson.d(data.x("fixture").toString(), Fixture.class);
                    }
                }
                // Deserialize teams
                f_2 jsonArray = data.v("teams");
                if (jsonArray.size() > 0) {
                    for (i_2 teamJsonElement : jsonArray) {
                        activity.teams.add(gson.d(teamJsonElement.h().toString(), Team.class));
                    }
                }
                // Create fixture editor object
                if (activity.tournament3 != null) {
                    if (activity.tournament3.getSportsName() != null) {
                        // Only football shows the card controls; the comparison ignores case.
                        if (activity.tournament3.getSportsName().equalsIgnoreCase("football")) {
                            // Show cards section
                            activity._cardRightAction.setVisibility(View.VISIBLE);
                            activity._cardLeftAction.setVisibility(View.VISIBLE);
                        }
                    }
                    // The editor takes the lists filled above, so it has to be built after every
                    // deserialization step.
                    activity.scoreManager = new FixtureEditor(activity.context, activity.tournament3, activity.matchId, activity.fixture, activity.users, activity.teams);
                    // startNextMatch looks up the pair from poolNo and pairId; only a team pair
                    // fills the screen, and a user pair or an update error just closes a
                    // presenter.
                    activity.scoreManager.startNextMatch(activity.poolNo, activity.pairId, true, new MatchUpdateListener() {
                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int pairIndex, Team leftTeam, Team rightTeam) {
                            // Update local variables
                            activity.leftTeam = leftTeam;
                            activity.rightTeam = rightTeam;
                            activity.fixture = fixture;
                            activity.fixturePair15 = fixturePair;
                            // pendingCount holds the pair's index within the fixture.
                            activity.pendingCount = pairIndex;
                            // Assign data to views
                            UiHelper.showTeamName(leftTeam, activity._teamNameLeft);
                            UiHelper.showTeamName(activity.leftTeam, activity._teamLeftLabel);
                            activity.leftTeamScoreCard = new TeamScoreCard();
                            activity.leftTeamScoreCard.setTeamId(activity.leftTeam.getTeamId());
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
                            activity.progressHelper.b();
                        }

                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int pairIndex, User first, User second) {
                            UpdateTT1D106ScoreActivity.getPresenter2(activity).b();
                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {
                            UpdateTT1D106ScoreActivity.getPresenter3(activity).b();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        UpdateTT1D106ScoreActivity.getPresenter4(activity).b();
    }
}
