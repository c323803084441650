/*
 * Appends one page of buddies or teams to a paged selection list. The activity's onlyMyTeam flag
 * decides whether the reply's "teams" or "users" array is used. New items replace the list's last
 * entry, and the adapter is told about the removal and the insertion. page and allLoaded hold the
 * paging state: a full page advances page and clears allLoaded, while a short or empty page on a
 * 200 success, or a failed call, sets allLoaded.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddySelectionActivity;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BuddySelectionLoadHandler implements ResponseListener {

    public final BuddySelectionActivity activity;

    public BuddySelectionLoadHandler(BuddySelectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        activity.allLoaded = true;
    }

    @Override
    public void onSuccess(JsonObject json) {

        if ( json.has("statusDetails") ) {
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                JsonObject dataJson = json.getAsJsonObject("data");
                JsonArray users = dataJson.getAsJsonArray("users");
                JsonArray teams = dataJson.getAsJsonArray("teams");
                if ( activity.onlyMyTeam ) {
                    // On an empty page nothing is removed or added, and control falls through to
                    // set allLoaded.
                    if ( teams.size() > 0 ) {
                        List<Team> newTeams = new ArrayList<>();
                        for (JsonElement element : teams) {
                            newTeams.add(gson.fromJson(element.getAsJsonObject().toString(), Team.class));
                        }
                        // The trailing entry is dropped before the page is appended.
                        // notifyItemRemoved gets the new size, which equals the removed index. For
                        // example, with 11 entries, index 10 is removed, the size becomes 10, and
                        // position 10 is reported.
                        activity.teams.remove(activity.teams.size() - 1);
                        activity.teamAdapter.notifyItemRemoved(activity.teams.size());
                        activity.teams.addAll(newTeams);
                        // The start index is the size minus the page count, which is the old size.
                        // For example, 10 left after removal plus 10 new gives 20, so the range
                        // starts at 10 for 10 items.
                        activity.teamAdapter.notifyItemRangeInserted(activity.teams.size() - newTeams.size(), newTeams.size());
                        // A page exactly pageSize long means more may follow. page goes up by one,
                        // and the return skips setting allLoaded to true.
                        if ( activity.pageSize == teams.size() ) {
                            activity.page += 1;
                            activity.allLoaded = false;
                            return;
                        }
                    }
                } else {
                    if ( users.size() > 0 ) {
                        List<User> newUsers = new ArrayList<>();
                        for (JsonElement element : users) {
                            newUsers.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                        }
                        activity.users.remove(activity.users.size() - 1);
                        activity.userAdapter.notifyItemRemoved(activity.users.size());
                        activity.users.addAll(newUsers);
                        activity.userAdapter.notifyItemRangeInserted(activity.users.size() - newUsers.size(), newUsers.size());
                        if ( activity.pageSize == users.size() ) {
                            activity.page += 1;
                            activity.allLoaded = false;
                            return;
                        }
                    }
                }
                // Reached after a short or empty page on success, which stops further page loads.
                activity.allLoaded = true;
            }
        }
    }
}
