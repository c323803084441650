package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.network.callbacks.ResponseListener;
import app.scoring.savers.FixtureResultHandler;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.k_2;
import e.l.e.l_2;

/**
 * Loads badminton tournament data, then resolves the fixture pair, user or team, and refreshes the
 * score.
 */
public class BadmintonLoadCallback implements ResponseListener {

    public final DUpdateTT1D107BadmintonScoreActivity activity;

    public BadmintonLoadCallback(DUpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 object) {
        // The loading dialog is closed before the status check, so it also closes on a non-success
        // reply.
        DUpdateTT1D107BadmintonScoreActivity.getLoadingHelper(activity).dismiss();

        if (object.y("statusDetails")) {
            int code = object.x("statusDetails").u("code").c();

            String value = object.x("statusDetails").u("value").l();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 jsonObject = object.x("data");

                activity.tournament = gson.b(jsonObject.x("tournament"), Tournaments.class);

                // Users and teams are appended to the existing lists, so reloading duplicates
                // entries.
                f_2 userArray = jsonObject.v("users");

                if (userArray.size() > 0) {
                    for (i_2 userElement : userArray) {
                        String parameter = userElement.h().toString();

                        User user = gson.d(parameter, User.class);

                        activity.users.add(user);
                    }
                }

                // The fixture is parsed only when the key is present and not JSON null; otherwise
                // the previous fixture stays.
                if (jsonObject.y("fixture")) {
                    if (!(jsonObject.u("fixture") instanceof k_2)) {
                        activity.fixture = gson.d(jsonObject.x("fixture").toString(), Fixture.class);
                    }
                }

                f_2 teamArray = jsonObject.v("teams");

                if (teamArray.size() > 0) {
                    for (i_2 teamElement : teamArray) {
                        String parameter = teamElement.h().toString();

                        Team team = gson.d(parameter, Team.class);

                        activity.teams.add(team);
                    }
                }


                // A null tournament stops the flow here and the scores never refresh.
                if (activity.tournament != null) {
                    activity.scoreSyncer = new FixtureResultHandler(activity.context,
                            activity.tournament, activity.matchId, activity.fixture, activity.users,
                            activity.teams);

                    // startMatch uses poolNo and pairId to pick the pair, and the listener
                    // receives either users or teams.
                    activity.scoreSyncer.startMatch(activity.poolNo, activity.pairId,
                            new MatchUpdateListener() {
                                @Override
                                public void onUserPairFound(Fixture fixture, FixturePair fixturePair, int indexOfMatches, User firstUser, User secondUser) {
                                    activity.firstUser = firstUser;
                                    activity.secondUser = secondUser;
                                    activity.fixture = fixture;
                                    activity.fixturePair4 = fixturePair;
                                    // startIndex holds the match index inside the fixture, for
                                    // later updates.
                                    activity.startIndex = indexOfMatches;

                                    // Ids are assigned after both sides and the pair are set,
                                    // because they are derived from those fields.
                                    activity.assignFirstId();
                                    activity.assignSecondId();

                                    // Scores refresh only after the ids are assigned.
                                    DUpdateTT1D107BadmintonScoreActivity.refreshScores(activity);
                                    activity.progressHelper.dismiss();
                                }

                                @Override
                                public void onTeamPairFound(Fixture fixture, FixturePair fixturePair, int indexOfMatches, Team firstTeam, Team secondTeam) {
                                    activity.firstTeam = firstTeam;
                                    activity.firstTeam = firstTeam;
                                    activity.secondTeam = secondTeam;
                                    activity.fixture = fixture;
                                    activity.fixturePair4 = fixturePair;
                                    activity.startIndex = indexOfMatches;

                                    activity.assignFirstId();
                                    activity.assignSecondId();

                                    DUpdateTT1D107BadmintonScoreActivity.refreshScores(activity);

                                    activity.progressHelper.dismiss();
                                }

                                @Override
                                public void onError(ResponseException e) {
                                    DUpdateTT1D107BadmintonScoreActivity.getErrorHelper(activity).dismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        DUpdateTT1D107BadmintonScoreActivity.getFailureHelper(activity).dismiss();
    }
}
