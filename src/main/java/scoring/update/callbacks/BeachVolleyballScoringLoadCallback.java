package scoring.update.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107BeachVolleyballScoreActivity;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.k_2;
import e.l.e.l_2;
import app.network.callbacks.ResponseListener;
import app.scoring.matches.MatchException;
import app.scoring.matches.listeners.MatchSelectionListener;
import app.scoring.savers.MatchResultUpdater;

/**
 * Loads the tournament, users, organized matches and teams for a beach volleyball match, then
 * selects the team pair being scored.
 */
public class BeachVolleyballScoringLoadCallback implements ResponseListener {
    public final DUpdateTT23D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballScoringLoadCallback(DUpdateTT23D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        DUpdateTT23D107BeachVolleyballScoreActivity.requestProgress(activity).dismiss();
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        // The load progress is closed before the status is checked.
        DUpdateTT23D107BeachVolleyballScoreActivity.dataLoadProgress(activity).dismiss();
        if (jsonObject.y("statusDetails")) {
            int statusCode = jsonObject.x("statusDetails").u("code").c();
            String status = jsonObject.x("statusDetails").u("value").l();
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                l_2 data = jsonObject.x("data");
                activity.tournament = gson.b(data.x("tournament"), Tournaments.class);
                f_2 users = data.v("users");
                if (users.size() > 0) {
                    for (i_2 jsonElement : users) {
                        activity.users.add(gson.d(jsonElement.h().toString(), User.class));
                    }
                }

                if (data.y("tt23Matches")) {
                    i_2 fixtures = data.u("tt23Matches");

                    // Organized matches are read from "tt23Matches"; a JSON null there keeps the
                    // current value.
                    if (!(fixtures instanceof k_2)) {
                        activity.organizedMatches = gson.d(data.x("tt23Matches").toString(), OrganizedMatches.class);
                    }

                }

                f_2 teams = data.v("teams");
                if (teams.size() > 0) {
                    for (i_2 jsonElement : teams) {
                        activity.teams.add(gson.d(jsonElement.h().toString(), Team.class));
                    }

                }

                // Without a tournament nothing further happens and the progress helper stays open.
                if (activity.tournament != null) {
                    activity.scoreboardView = new MatchResultUpdater(activity.context, activity.tournament, activity.matchId, activity.organizedMatches, activity.users, activity.teams);

                    activity.scoreboardView.processMatch(activity.poolNo, activity.formatType, new MatchSelectionListener() {

                        // Pairs of users are ignored here, so only a team pair closes the progress
                        // helper.
                        @Override
                        public void onUserPairFound(OrganizedMatches organizedMatches, Matches matches, int poolId, User firstUser, User secondUser) {

                        }

                        @Override
                        public void onTeamPairFound(OrganizedMatches organizedMatches, Matches matches, int poolId, Team firstTeam, Team secondTeam) {


                            activity.teamA = firstTeam;
                            activity.teamB = secondTeam;
                            activity.match = matches;
                            activity.organizedMatches = organizedMatches;

                            // The first team is used with no null check; the second team card is
                            // set only when a second team exists.
                            activity.byTeamCard.setTeamId(firstTeam.getTeamId());

                            if (activity.teamB != null) {
                                activity.toTeamCard.setTeamId(activity.teamB.getTeamId());
                            }
                            activity.loadScore();
                            activity.progressHelper.dismiss();
                        }

                        @Override
                        public void onError(MatchException exception) {
                            // A match lookup error closes only the match progress.
                            DUpdateTT23D107BeachVolleyballScoreActivity.matchLoadProgress(activity).dismiss();
                        }
                    });
                }

            }
        }
    }
}
