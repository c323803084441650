/*
 * Lets the user pick one of their teams to accept a challenge. onSuccess parses the response's
 * teams into the list passed in, sorts it and opens a searchable team dialog. When no teams came
 * back, it shows a No Teams Found dialog instead. Choosing a team leads to a confirm dialog whose
 * Confirm button calls the activity's updateChallengeAction with accepted and that team's id.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.ui.search.TeamsSearchDialog;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.Collections;

public class TeamSelectCallback implements ResponseListener {
        public final ChallengeProfileActivity activity;
        /**
         * A raw list owned by the caller; teams are appended to it, so anything already in it
         * stays and is sorted along with them.
         */
        public final ArrayList teams;

        public TeamSelectCallback(ChallengeProfileActivity activity, ArrayList teams) {
            this.activity = activity;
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
                    if(array.size() > 0) {
                        for (JsonElement element : array) {
                            Team team = parser.fromJson(element.getAsJsonObject().toString(), Team.class);
                            teams.add(team);
                        }
                        // Collections.sort needs the elements to be Comparable; any that are not
                        // cause a ClassCastException.
                        Collections.sort(teams);
                        // this::onTeamSelected is the selection callback the search dialog invokes
                        // with itself, the chosen team and its position.
                        new TeamsSearchDialog<>(activity, "Select Your team", "Search teams...", null, teams,
                                this::onTeamSelected).show();
                    }
                    else {
                        // Both buttons of the empty-result dialog do nothing beyond closing it.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                        builder.title("No Teams Found");
                        builder.content("You don't have any teams to participate in this challenge.");
                        builder.positiveText("Ok");
                        builder.negativeText("Cancel");
                        builder.onPositive((dialog, which) -> {
                        });
                        builder.onNegative((dialog, which) -> {
                        });
                        builder.show();
                    }
                }
            }
        }

        public void onTeamSelected(BaseSearchDialogCompat dialog, Team team, int position) {
            // The search dialog is closed before the confirm dialog opens, so only one is on
            // screen.
            dialog.dismiss();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title("Accept Challenge");
            builder.content("On accept, challenge will create for given date, time and location.");
            builder.positiveText("Confirm");
            builder.negativeText("Decline");
            // Only Confirm sends the accept action; Decline sends nothing.
            builder.onPositive((confirmDialog, which) ->
                    activity.updateChallengeAction("accepted", team.getTeamId()));
            builder.onNegative((confirmDialog, which) -> {
            });
            builder.show();
        }
    }
