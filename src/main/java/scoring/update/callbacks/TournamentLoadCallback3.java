package scoring.update.callbacks;

import com.google.gson.Gson;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT5ScoreActivity;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

public class TournamentLoadCallback3 implements ResponseListener {
    public final DUpdateTT5ScoreActivity activity;

    public TournamentLoadCallback3(DUpdateTT5ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 response) {
        // The loader is dismissed first so it closes whatever the reply holds.
        DUpdateTT5ScoreActivity.getProgressDialog(activity).dismissLoader();
        // Loads the tournament, its users and teams; only after a tournament parses does it go on
        // to fetch the match score.
        if (response.y("statusDetails")) {
            int statusCode = response.x("statusDetails").u("code").c();
            String value = response.x("statusDetails").u("value").l();
            if (statusCode == 200) {
                if (value.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    l_2 data = response.x("data");
                    activity.tournament = gson.b(data.x("tournament"), Tournaments.class);
                    f_2 userArray = data.v("users");
                    // Users and teams are appended to the activity's lists, so a repeated load
                    // adds duplicates.
                    if (userArray.size() > 0) {
                        for (i_2 userElement : userArray) {
                            activity.users.add(gson.d(userElement.h().toString(), User.class));
                        }
                    }
                    f_2 teamArray = data.v("teams");
                    if (teamArray.size() > 0) {
                        for (i_2 teamElement : teamArray) {
                            activity.teams.add(gson.d(teamElement.h().toString(), Team.class));
                        }
                    }
                    // A null tournament stops the chain here and no match score is fetched.
                    if (activity.tournament != null) {

                        // The tournament id is passed for both arguments; the score reply is
                        // handled by TT5ScoreLoadCallback.
                        SportsApiCalls.fetchTournamentMatch(activity.tournamentId, activity.tournamentId, new TT5ScoreLoadCallback(activity));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure dismisses the loader through a different accessor than the success path.
        DUpdateTT5ScoreActivity.getLoadingDialog(activity).dismissLoader();
    }
}
