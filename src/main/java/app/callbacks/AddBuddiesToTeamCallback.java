/*
 * Turns the server's buddy list into the selectable list on the DAddBuddiesToTeam screen.
 * onSuccess checks statusDetails, then parses each entry of data into a User and appends it to the
 * activity's allUsers. It marks users whose contact number is in selectedIds, copies every user
 * into buddies, sorts them and binds a new BuddiesAdapter to the recycler view. A failed request
 * or a non-success status shows the activity's error state instead.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.DAddBuddiesToTeam;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

public class AddBuddiesToTeamCallback implements ResponseListener {
    public final DAddBuddiesToTeam activity;

    public AddBuddiesToTeamCallback(DAddBuddiesToTeam dAddBuddiesToTeam) {
        this.activity = dAddBuddiesToTeam;
    }

    @Override
    public void onFailure(Throwable throwable) {
        DAddBuddiesToTeam.showErrorStateFor(activity);
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Both a code of 200 and a value of "success" in any letter case are needed, so code 200
        // with value "failed" still takes the error path.
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if ((code != 200) || !status.equalsIgnoreCase("success")) {
            DAddBuddiesToTeam.showErrorStateFor(activity);
            return;
        }
        final Gson gson = new Gson();
        // Entries are appended, so allUsers and buddies keep any users that were already in them.
        for (JsonElement _user : response.getAsJsonArray("data")) {
            User user = gson.fromJson(_user.getAsJsonObject().toString(), User.class);
            activity.allUsers.add(user);
        }
        if (activity.allUsers == null || activity.allUsers.isEmpty()) {
            activity.showErrorState();
            return;
        }
        for (User buddies : this.activity.allUsers) {
            // Selection is restored by contact number: a user whose getContactNo() is in
            // selectedIds starts checked, and every user is added to buddies either way.
            if (activity.selectedIds != null && !activity.selectedIds.isEmpty())
                if (activity.selectedIds.contains(buddies.getContactNo())) {
                    buddies.setSelected(true);
                }
            activity.buddies.add(buddies);
        }
        if (activity.buddies.size() > 0) {
            activity.save.setVisibility(View.VISIBLE);
            // Collections.sort uses User's own natural ordering, so the list order follows its
            // compareTo.
            Collections.sort(activity.buddies);
            activity.adapter = activity.new BuddiesAdapter(activity.buddies);
            activity.adapter.notifyDataSetChanged();
            activity._sportsRecycleView.setAdapter(activity.adapter);
            activity._sportsRecycleView.setVisibility(View.VISIBLE);
            activity._errorRl.setVisibility(View.GONE);
        } else {
            activity.showErrorState();
        }
    }
}
