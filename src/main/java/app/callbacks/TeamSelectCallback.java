package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import e.a.b.g_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.ui.search.TeamsSearchDialog;

import i.a.a.c.b_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the user's teams, lets them pick one, and confirms before accepting the challenge.
 */
public class TeamSelectCallback implements ResponseListener {
        public final ChallengeProfileActivity activity;
        public final ArrayList teams;

        public TeamSelectCallback(ChallengeProfileActivity activity, ArrayList teams) {
            this.activity = activity;
            // The given list is filled in place and sorted; entries already present stay in it.
            this.teams = teams;
        }

        @Override
        public void onFailure(Throwable throwable) {

        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {
            if (jsonResponse.has("statusDetails")) {
                int code = jsonResponse.getAsJsonObject("statusDetails")
                        .get("code").getAsInt();
                String value = jsonResponse.getAsJsonObject("statusDetails")
                        .get("value").getAsString();
                if (code == 200 && value.equalsIgnoreCase("success")) {
                    Gson parser = new Gson();
                    JsonArray array = jsonResponse.getAsJsonArray("data");
                    // An empty team list shows a notice instead of the picker, since there is
                    // nothing to choose.
                    if(array.size() > 0) {
                        for (JsonElement element : array) {
                            Team team = parser.fromJson(element.getAsJsonObject().toString(), Team.class);
                            teams.add(team);
                        }
                        // Sorting uses Team's natural ordering, so Team must be Comparable or this
                        // throws.
                        Collections.sort(teams);
                        new TeamsSearchDialog<>(activity, "Select Your team", "Search teams...", null, teams,
                                this::onTeamSelected).show();
                    }
                    else {
                        g_2.a_2 builder = new g_2.a_2(activity);
                        builder.b_4 = "No Teams Found";
                        builder.c("You don't have any teams to participate in this challenge.");
                        builder.m = "Ok";
                        builder.o = "Cancel";
                        // Both buttons on the notice do nothing beyond closing it.
                        builder.z = (dialog, which) -> {
                        };
                        builder.A = (dialog, which) -> {
                        };
                        builder.g();
                    }
                }
            }
        }

        /**
         * Closes the picker, then asks for confirmation before accepting with the chosen team.
         */
        public void onTeamSelected(b_2 dialog, Team team, int position) {
            dialog.dismiss();
            g_2.a_2 builder = new g_2.a_2(activity);
            builder.b_4 = "Accept Challenge";
            builder.c("On accept, challenge will create for given date, time and location.");
            builder.m = "Confirm";
            builder.o = "Decline";
            // Only Confirm sends the accepted reaction, with the selected team's id; Decline sends
            // nothing.
            builder.z = (confirmDialog, which) ->
                    activity.reactOnChallenge("accepted", team.getTeamId());
            builder.A = (confirmDialog, which) -> {
            };
            builder.g();
        }
    }
