/*
 * Keeps the team-building screen of AddBuddiesToTeam but replaces where its players come from and
 * how a save is sent. The fields it reads (allUsers, buddies, selectedIds, team, ownerPlays,
 * editMode) are inherited from that screen. onSaveClicked collects the contact numbers of the
 * selected buddies. It then posts either only the newly added ones with the team id, or the whole
 * team with every member on it.
 */
package com.caltazo.ssp;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

import app.api.client.ApiClient;
import app.callbacks.AddBuddiesToTeamCallback;
import app.callbacks.AddBuddiesToTeamResponseListener;
import app.callbacks.TeamProfileUploadListener;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;

/**
 * The demo twin of AddBuddiesToTeam (same screen, extras and selection): the players come from
 * dummy/get-users, a new team is saved with demo-teams/create-team (then TeamProfileUploadListener
 * uploads its icon and opens DTeamProfileActivity) and added members with demo-teams/add-to-team.
 */
public class DAddBuddiesToTeam extends AddBuddiesToTeam {

    /**
     * A static entry point to showErrorState for code that only holds the activity.
     */
    public static void showErrorStateFor(final DAddBuddiesToTeam activity) {
        activity.showErrorState();
    }

    @Override
    public void loadBuddies(String contactNo) {
        // Both lists are emptied before the request, so the reply fills empty lists instead of
        // adding to users already shown.
        allUsers.clear();
        buddies.clear();
        ApiClient.create(ApiService.class).getDummyUsers().enqueue(new ResponseForwarder(new AddBuddiesToTeamCallback(this)));
    }

    @Override
    public void onSaveClicked(View view) {
        List<String> teamMembers = new ArrayList<>();
        for (User user : buddies) {
            if (user.isSelected()) {
                teamMembers.add(user.getContactNo());
            }
        }
        // ownerPlays true maps to 2, false maps to 1.
        team.setOwnerPlayingOption(ownerPlays ? 2 : 1);
        team.setEligible(true);
        JsonObject data = new JsonObject();
        JsonObject body = new JsonObject();
        // body holds a reference to data, so the properties added to data below still end up
        // inside body.
        body.add("data", data);
        if (editMode) {
            // only members that were not in the team before are sent
            teamMembers.removeAll(selectedIds);
            dialogHelper.showLoadingDialog("Updating team members..", false);
            // Example: selected {A,B,C} with selectedIds {A,B} sends memberIds [C]. If nobody new
            // was selected, an empty list is sent.
            data.addProperty("teamId", team.getTeamId());
            data.add("memberIds", new Gson().toJsonTree(teamMembers));
            ApiClient.create(ApiService.class).addDemoTeamMember(body).enqueue(new ResponseForwarder(new AddBuddiesToTeamResponseListener(this)));
        } else {
            // In create mode every selected contact number, not just new ones, becomes the team's
            // member list before serialisation.
            team.setTeamMembers(teamMembers);
            dialogHelper.showLoadingDialog("Creating team..", false);
            data.add("team", new Gson().toJsonTree(team));
            ApiClient.create(ApiService.class).createDemoTeam(body).enqueue(new ResponseForwarder(new TeamProfileUploadListener(this)));
        }
    }

    /**
     * Adds nothing to BuddyAdapter.
     */
    public class BuddiesAdapter extends BuddyAdapter {
        public BuddiesAdapter(List<User> users) {
            super(users);
        }
    }
}
