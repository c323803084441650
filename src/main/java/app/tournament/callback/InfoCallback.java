/*
 * Fills InfoFragment's batting stats, bowling stats and fallback user lists from a successful
 * reply. Each of the three lists is emptied and rebuilt from the matching array under data, with
 * one model per JSON element in array order. The awards are redrawn before the lists are refilled.
 * Failures, a status other than success, and a missing data object all leave the fragment
 * untouched.
 */
package app.tournament.callback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.InfoFragment;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

public class InfoCallback implements ResponseListener {

    public final InfoFragment fragment;

    public InfoCallback(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails")
                    .get("code")
                    .getAsInt();
            String value = response.getAsJsonObject("statusDetails")
                    .get("value")
                    .getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject object = response.getAsJsonObject("data");
                // With no data object, nothing changes, and showAwards is not called either.
                if (object != null) {
                    JsonArray battingArray = object.getAsJsonArray("batting");
                    JsonArray bowlingArray = object.getAsJsonArray("bowling");
                    JsonArray userArray = object.getAsJsonArray("users");
                    // showAwards runs before the three lists below are rebuilt, so at this point
                    // they still hold their previous contents.
                    fragment.showAwards();
                    // The list is cleared even when the array is missing, so a reply without
                    // "batting" leaves battings empty rather than stale.
                    fragment.battings.clear();
                    if (battingArray != null) {
                        if (battingArray.size() > 0) {
                            for (JsonElement element : battingArray) {
                                // Each element must be a JSON object. It is turned back into text
                                // and parsed into a Batting, so three elements add three entries
                                // in the same order.
                                fragment.battings.add(gson.fromJson(element.getAsJsonObject().toString(), Batting.class));
                            }
                        }
                    }
                    fragment.bowlings.clear();
                    if (bowlingArray != null) {
                        if (bowlingArray.size() > 0) {
                            for (JsonElement element : bowlingArray) {
                                // Bowling entries follow the same rule: the list is cleared first,
                                // then one entry is added per element, in order.
                                fragment.bowlings.add(gson.fromJson(element.getAsJsonObject().toString(), Bowling.class));
                            }
                        }
                    }
                    // Users are rebuilt the same way. An absent or empty "users" array leaves
                    // fallbackUsers empty.
                    fragment.fallbackUsers.clear();
                    if (userArray != null) {
                        if (userArray.size() > 0) {
                            for (JsonElement element : userArray) {
                                fragment.fallbackUsers.add(gson.fromJson(element.getAsJsonObject().toString(), User.class));
                            }
                        }
                    }
                }
            }
        }
    }
}
