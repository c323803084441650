/*
 * Loads the current user for the buddy chat view: a successful response's data object is parsed
 * into a User, assigned to view.currentUser and persisted under the "user" preference key.
 * Unsuccessful responses and failures leave both untouched.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class BuddyChatUserHandler implements ResponseListener {
    public final BuddyChatView view;

    public BuddyChatUserHandler(BuddyChatView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

            if (status == 200 && msg.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // data must be present: response.get returns null for a missing key, and toString
                // would then throw.
                view.currentUser = gson.fromJson(response.get("data").toString(), User.class);
                view.preferenceStore.saveObject("user", view.currentUser);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
