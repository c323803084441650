/*
 * Lets the user pick a team to take part in a challenge. On success, the data array is parsed into
 * Team objects, appended to the given list, sorted and shown in a searchable dialog; an empty
 * array shows a "No Teams Found" notice instead. Picking a team opens a confirm dialog, whose
 * Confirm button calls respondToChallenge with "accepted" and that team's id.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.DChallengeProfileActivity;
import com.caltazo.ssp.models.teams.Team;

import app.ui.search.TeamsSearchDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;

public class TeamChallengeCallback implements ResponseListener {
    public final DChallengeProfileActivity activity;
    /**
     * Raw list shared with the caller. Teams are appended, never cleared, so entries already in it
     * stay and a second successful response adds the same teams again.
     */
    public final ArrayList teams;

    public TeamChallengeCallback(DChallengeProfileActivity activity, ArrayList teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonArray array = jsonObject.getAsJsonArray("data");
                if (array.size() > 0) {
                    for (JsonElement teamJson : array) {
                        Team team = gson.fromJson(teamJson.getAsJsonObject().toString(), Team.class);
                        teams.add(team);
                    }
                    // Sorting the raw list relies on Team's natural ordering, which sets the order
                    // shown in the dialog.
                    Collections.sort(teams);
                    // The method reference is the selection callback, called with the search
                    // dialog, the chosen team and its position.
                    new TeamsSearchDialog<>(activity, "Select Your team", "Search teams...", null, teams, this::onTeamSelected).show();
                } else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title("No Teams Found");
                    builder.content("You don't have any teams to participate in this challenge.");
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    // Both buttons only close the notice; neither starts any action.
                    builder.onPositive((dialog, which) -> {
                    });
                    builder.onNegative((dialog, which) -> {
                    });
                    builder.show();
                }

            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * Closes the search dialog first, then asks for confirmation. Decline only closes the confirm
     * dialog and leaves the challenge unanswered.
     */
    public void onTeamSelected(BaseSearchDialogCompat dialog, Team team, int position) {
        dialog.dismiss();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("Accept Challenge");
        builder.content("On accept, challenge will create for given date,time and location.");
        builder.positiveText("Confirm");
        builder.negativeText("Decline");
        // The lambda captures the selected team, so its id is sent with the "accepted" response.
        builder.onPositive((dialog1, which) -> activity.respondToChallenge("accepted", team.getTeamId()));
        builder.onNegative((dialog1, which) -> {
        });
        builder.show();
    }
}
