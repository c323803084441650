package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D102ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.fixtures.ResponseException;
import app.scoring.fixtures.save.MatchUpdateListener;
import app.scoring.savers.FixtureResultHandler;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.k_2;
import e.l.e.l_2;

import java.util.ArrayList;

/**
 * Loads the tournament, users, teams and fixture for a table tennis score update, then finds the
 * pair to score and pushes their score card to the server.
 */
public class TournamentLoadCallback2 implements ResponseListener {

    public final DUpdateTT1D102ScoreActivity activity;

    public TournamentLoadCallback2(DUpdateTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        DUpdateTT1D102ScoreActivity.getDialog3(activity).b();
    }

    @Override
    public void onSuccess(l_2 responseObj) {
        // The loading dialog is closed before the status check, so it goes away even when the
        // status block is absent or reports a failure.
        DUpdateTT1D102ScoreActivity.getDialog1(activity).b();
        if(responseObj.y("statusDetails")) {
            int statusCode = responseObj.x("statusDetails").u("code").c();
            String statusVal = responseObj.x("statusDetails").u("value").l();

            // Both the code and the value must agree; a 200 with any other value, compared
            // ignoring case, is treated as a failure and loads nothing.
            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 data = responseObj.x("data");
                activity.tournament = gson.b(data.x("tournament"), Tournaments.class);
                f_2 jsonArray = data.v("users");
                // Users are appended, not replaced, so a repeated successful load leaves
                // duplicates in activity.users.
                if (jsonArray.size() > 0) {
                    for (i_2 json : jsonArray) {
                        activity.users.add(gson.d(json.h().toString(), User.class));
                    }
                }
                if (data.y("fixture")) {
                    i_2 element = data.u("fixture");
                    // A fixture that is present but JSON null is skipped, leaving activity.fixture
                    // as it was before.
                    if (!(element instanceof k_2)) {
                        activity.fixture = gson.d(data.x("fixture").toString(), Fixture.class);
                    }
                }
                f_2 teamJsonArray = data.v("teams");
                if (teamJsonArray.size() > 0) {
                    for (i_2 json : teamJsonArray) {
                        activity.teams.add(gson.d(json.h().toString(), Team.class));
                    }
                }
                // Nothing is scored without a tournament; the handler needs it together with the
                // users, teams and fixture parsed above.
                if (activity.tournament != null) {
                    activity.tournamentState = new FixtureResultHandler(activity.context, activity.tournament, activity.matchId, activity.fixture, activity.users, activity.teams);
                    activity.tournamentState.startMatch(activity.roundNo, activity.pairId, new MatchUpdateListener() {
                        @Override
                        public void onUserPairFound(Fixture fixture, FixturePair pair, int matchIndex, User byUser, User toUser) {
                            DUpdateTT1D102ScoreActivity.getDialog2(activity).b();
                            activity.fixture  = fixture;
                            activity.fixturePair2  = pair;
                            activity.matchIndex  = matchIndex;
                            // Both players become winner candidates, and a second pair callback
                            // would add two more entries to the list.
                            activity.winnerCandidates.add(byUser);
                            activity.winnerCandidates.add(toUser);
                            // The score card identifies both players by their contact numbers
                            ArrayList<String> contactNos = new ArrayList<>();
                            contactNos.add(byUser.getContactNo());
                            contactNos.add(toUser.getContactNo());
                            activity.scoreCard.setIds(contactNos);
                            activity.tournamentScore.setD102ScoreCard( activity.scoreCard);
                            // The score card is sent immediately once the pair is known, and the
                            // result of that request is ignored.
                            SportsApiCalls.updateTournamentScore(activity.tournamentScore, new ResponseListener() {
                                @Override
                                public void onSuccess(l_2 json) {

                                }

                                @Override
                                public void onFailure(Throwable t) {

                                }
                            });
                        }



                        @Override
                        public void onTeamPairFound(Fixture fixture, FixturePair pair, int matchIndex, Team byTeam, Team toTeam) {

                        }

                        @Override
                        public void onMatchUpdated(ResponseException exception) {


                        }
                    });

                }
            }
        }
    }
}
