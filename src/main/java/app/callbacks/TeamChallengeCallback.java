package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import app.ui.search.TeamsSearchDialog;
import e.a.b.g_2;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
import i.a.a.c.b_2;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the user's teams for a challenge and accepts it with the chosen team.
 */
public class TeamChallengeCallback implements ResponseListener {
    public final DChallengeProfileActivity activity;
    /**
     * Raw list shared with the caller; fetched teams are appended, not replacing what it holds.
     */
    public final ArrayList teams;

    public TeamChallengeCallback(DChallengeProfileActivity activity, ArrayList teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                f_2 array = jsonObject.v("data");
                if (array.size() > 0) {
                    // Each element must be a JSON object, since h() is called on it.
                    for (i_2 teamJson : array) {
                        Team team = gson.fromJson(teamJson.h().toString(), Team.class);
                        teams.add(team);
                    }
                    // Sorting needs Team to be Comparable, otherwise this throws
                    // ClassCastException.
                    Collections.sort(teams);
                    new TeamsSearchDialog<>(activity, "Select Your team", "Search teams...", null, teams, this::onTeamSelected).show();
                } else {
                    // With no teams, a dialog whose buttons do nothing is shown.
                    g_2.a_2 builder = new g_2.a_2(activity);
                    builder.b_4 = "No Teams Found";
                    builder.c("You don't have any teams to participate in this challenge.");
                    builder.m = "Ok";
                    builder.o = "Cancel";
                    builder.z = (dialog, which) -> {
                    };
                    builder.A = (dialog, which) -> {
                    };
                    builder.g();
                }

            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * Closes the search dialog, then asks for confirmation before accepting.
     */
    public void onTeamSelected(b_2 dialog, Team team, int position) {
        dialog.dismiss();
        g_2.a_2 builder = new g_2.a_2(activity);
        builder.b_4 = "Accept Challenge";
        builder.c("On accept, challenge will create for given date,time and location.");
        builder.m = "Confirm";
        builder.o = "Decline";
        // Only "Confirm" sends the acceptance with the chosen team id.
        builder.z = (dialog1, which) -> activity.respondToChallenge("accepted", team.getTeamId());
        builder.A = (dialog1, which) -> {
        };
        builder.g();
    }
}
