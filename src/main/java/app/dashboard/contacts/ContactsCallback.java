/*
 * Turns a contacts response into the contact list shown by the fragment. onSuccess reads
 * statusDetails, and only when code is 200 and value is "success" in any letter case does it parse
 * data.users with Gson, append users to fragment.contacts, sort that list, stop the
 * pull-to-refresh spinner and attach a fresh ContactAdapter. Every other status, and any request
 * failure, ends in the fragment's empty message.
 */
package app.dashboard.contacts;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.chats.ContactFragment;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import com.caltazo.ssp.fragments.dashboard.chats.ContactFragment.ContactAdapter;

public class ContactsCallback implements ResponseListener {

    public final ContactFragment fragment;

    public ContactsCallback(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        // Both status fields are read without checks, so a response lacking statusDetails, code or
        // value throws here instead of reaching showEmptyMessage.
        int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();
            JsonArray jsonArray = responseJson.getAsJsonObject("data").getAsJsonArray("users");

            for (JsonElement jsonElement : jsonArray) {

                // Each element is turned back into a JSON string and parsed into a User, so an
                // element that is not an object makes getAsJsonObject throw.
                User user = gson.fromJson(jsonElement.getAsJsonObject().toString(), User.class);

                if (user != null) {

                    // the signed-in user is not listed among the contacts
                    if (!user.getContactNo().equals(fragment.currentUser.getContactNo()))
                        fragment.contacts.add(user);
                }
            }

            if (fragment.contacts.size() > 0) {

                // The order comes from User's own compareTo, which Collections.sort requires User
                // to provide.
                Collections.sort(fragment.contacts);

                SwipeRefreshLayout layout = fragment._swipeRefreshLayout;
                if (layout.isRefreshing()) layout.setRefreshing(false);

                if (fragment.contacts.isEmpty()) fragment.showEmptyMessage();
                else fragment._errorLayout.setVisibility(View.GONE);

                // A new adapter over the shared contacts list is built on each successful response
                // rather than reusing the previous one.
                fragment.adapter = fragment.new ContactAdapter(fragment.contacts);
                fragment._buddiesRecycleView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

            } else fragment.showEmptyMessage();
        } else fragment.showEmptyMessage();
    }

    @Override
    public void onFailure(Throwable throwable) {

        // The spinner is stopped before the empty message so that a failed pull-to-refresh does
        // not leave the indicator running.
        SwipeRefreshLayout layout = fragment._swipeRefreshLayout;
        if (layout.isRefreshing()) layout.setRefreshing(false);

        fragment.showEmptyMessage();
    }
}
