/*
 * Fills the page-followers screen from the server's reply. onSuccess walks down statusDetails,
 * data and data.users, parses the users array into the activity's followers list and binds a new
 * FollowerAdapter. A failed request, and every path that does not reach the list, ends in
 * showNoFollowers.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.AllPageFollowersActivity;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AllPageFollowersCallback implements ResponseListener {
    public final AllPageFollowersActivity activity;

    public AllPageFollowersCallback(AllPageFollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        AllPageFollowersActivity.showNoFollowers(this.activity);
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Requires code 200 and a "success" value in any letter case; any other pair falls
            // through to the no-followers view at the end.
            if ((code == 200) && status.equalsIgnoreCase("success")) {
                JsonObject data = result.getAsJsonObject("data");
                if(data != null) {
                    JsonArray array = data.getAsJsonArray("users");
                    if(array.size() > 0) {
                        // parse users
                        activity.followers = new Gson().fromJson(
                                array.toString(), new TypeToken<List<User>>() {
                                }.getType());
                        // This is the only early return, so a reply with an empty users array, no
                        // data or a bad status reaches showNoFollowers below.
                        if(activity.followers.size() > 0) {
                            activity.adapter = activity.new FollowerAdapter(activity.followers);
                            activity._followerRecyclerView.setAdapter(activity.adapter);
                            activity.adapter.notifyDataSetChanged();
                            activity.showFollowersList();
                            return;
                        }
                    }
                }
            }
        }
        // Shared fallback for every branch above that did not return.
        AllPageFollowersActivity.showNoFollowers(activity);
    }
}
