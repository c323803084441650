/*
 * Fills a BuddiesSelectionActivity from the server's user list and then shows either the buddies
 * list or an empty-state message. On a success status it appends every user in data.users to
 * activity.buddies. It then keeps only those users whose contact number appears in data.buddies,
 * sorts them and installs a fresh UserAdapter on the recycler view. A non-success status and a
 * transport failure both fall back to BuddiesSelectionActivity.showErrorFor.
 */
package app.callbacks;

import android.view.View;

import app.network.callbacks.ResponseListener;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesSelectionActivity;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuddiesSelectionListener implements ResponseListener {
    public final BuddiesSelectionActivity activity;

    public BuddiesSelectionListener(BuddiesSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
        if (code==200 && value.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject data = response.getAsJsonObject("data");
            JsonArray users = data.getAsJsonArray("users");
            // Users are appended, not replaced, so activity.buddies still holds anything it had
            // before this reply arrived.
            for (JsonElement item : users) {
                User user = gson.fromJson(item.getAsJsonObject().toString(), User.class);
                activity.buddies.add(user);
            }
            // data.buddies is parsed as a list of contact-number strings. When that field is JSON
            // null the list is null, and the screen is left unchanged apart from the users already
            // appended.
            List<String> buddiesContactNos = gson.fromJson(response.getAsJsonObject("data").get("buddies").toString(), new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
            if(buddiesContactNos!=null) {
                // keep only the loaded users whose contact number is among the buddies
                List<User> list = new ArrayList<>();
                List<User> buddies = activity.buddies;
                if (buddies != null && !buddies.isEmpty()) {
                    for (User user : activity.buddies) {
                        // Each user is checked with a linear contains on the contact numbers. For
                        // example, buddies [A(111), B(222)] with data.buddies ["222"] leaves [B].
                        if (buddiesContactNos.contains(user.getContactNo())) {
                            list.add(user);
                        }
                    }
                }
                // An empty filter result hides the save button and shows the error layout with a
                // no-players message instead of the list.
                if (list.isEmpty()) {
                    activity._message.setText("You do not have players.");
                    activity.showError();
                    activity.save.setVisibility(View.GONE);
                }
                else {
                    // The pull-to-refresh spinner is stopped only if it is running. The error
                    // layout is then swapped for the list, and save is shown.
                    if (activity._swipeRefreshLayout.isRefreshing()) {
                        activity._swipeRefreshLayout.setRefreshing(false);
                    }
                    activity._recycleView.setVisibility(View.VISIBLE);
                    activity._errorLayout.setVisibility(View.GONE);

                    activity.save.setVisibility(View.VISIBLE);
                }
                // Sorting uses User's natural ordering. The adapter is rebuilt even for an empty
                // list, so no earlier adapter stays attached.
                Collections.sort(list);
                activity.adapter = activity.new UserAdapter(list);
                activity.adapter.notifyDataSetChanged();
                activity._recycleView.setAdapter(activity.adapter);


            }
        } else {
            BuddiesSelectionActivity.showErrorFor(activity);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        BuddiesSelectionActivity.showErrorFor(activity);

    }
}
