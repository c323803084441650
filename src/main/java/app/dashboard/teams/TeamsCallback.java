/*
 * Loads the teams list into TeamsFragment. On a 200 "success" status with a non-empty data array,
 * it appends each parsed Team to fragment.teams, attaches a new TeamAdapter to the recycler view,
 * shows the view and hides the error layout. An empty array, another status or a failure shows the
 * empty state instead.
 */
package app.dashboard.teams;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.team.TeamsFragment;
import com.caltazo.ssp.models.teams.Team;

import app.network.callbacks.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

public class TeamsCallback implements ResponseListener {

    public final TeamsFragment fragment;

    public TeamsCallback(TeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();

            JsonArray jsonArray = responseJson.getAsJsonArray("data");

            if (jsonArray.size() > 0) {

                for (JsonElement jsonElement : jsonArray)
                    fragment.teams.add(gson.fromJson(jsonElement.getAsJsonObject().toString(), Team.class));

                fragment.adapter = fragment.new TeamAdapter(fragment.teams);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.errorRl.setVisibility(View.GONE);

                // Reversal happens after the adapter is built over fragment.teams and after
                // notifyDataSetChanged, and no further notify follows it.
                Collections.reverse(fragment.teams);
            } else fragment.showEmptyState();

            // The spinner is stopped only after a success status; a bad status or a failure calls
            // showEmptyState without touching it here.
            SwipeRefreshLayout layout = fragment._swipeRefreshLayout;
            if (layout.isRefreshing())
                layout.setRefreshing(false);
        } else fragment.showEmptyState();
    }

    @Override
    public void onFailure(Throwable throwable) {

        fragment.showEmptyState();
    }
}
