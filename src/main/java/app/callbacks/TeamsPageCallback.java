/*
 * Loads a page of teams into the teams screen. A 200 "success" response with a non-empty data
 * array replaces the activity's team list, advances nextPage, binds a new adapter and shows the
 * list. Every other outcome, including a failure, sets loading to true and shows the error view.
 */
package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.AllPageTeamsActivity;
import com.caltazo.ssp.models.teams.Team;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.network.callbacks.ResponseListener;

import java.util.List;

public class TeamsPageCallback implements ResponseListener {
    public final AllPageTeamsActivity activity;

    public TeamsPageCallback(AllPageTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                JsonElement data = jsonObject.get("data");
                // The instanceof test also turns away a missing data member (get returns null) and
                // a JSON null (JsonNull).
                if (data instanceof JsonArray && ((JsonArray) data).size() > 0) {
                    JsonArray teamArray = jsonObject.getAsJsonArray("data");
                    Gson gson = new Gson();
                    // Assigning replaces activity.teams with this page alone; earlier pages are
                    // not kept in the list.
                    activity.teams = (List) gson.fromJson(teamArray.toString(), new TypeToken<List<Team>>() {}.getType());
                    if (activity.teams.size() > 0) {
                        activity.nextPage += 1;
                        int size = activity.teams.size();
                        // A short page sets loading; for example 7 teams against a pageSize of 10
                        // sets it, while exactly 10 leaves it unchanged.
                        if (size < activity.pageSize) activity.loading = true;
                        // activity.new is needed because TeamsAdapter is an inner class tied to
                        // this activity instance.
                        activity.adapter = activity.new TeamsAdapter(activity.teams);
                        activity._teamRecyclerView.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                        activity.showList();
                    } else {
                        activity.loading = true;
                        AllPageTeamsActivity.showError(activity);
                    }
                } else {
                    activity.loading = true;
                    AllPageTeamsActivity.showError(activity);
                }
            } else {
                activity.loading = true;
                AllPageTeamsActivity.showError(activity);
            }
        } else {
            activity.loading = true;
            AllPageTeamsActivity.showError(activity);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A network failure ends loading the same way as an empty or rejected page.
        activity.loading = true;
        AllPageTeamsActivity.showError(activity);
    }
}
