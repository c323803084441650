/*
 * Handles the response to the team fetch for AllTeamsActivity. A response counts as good only when
 * statusDetails has code 200, a value of "success" and a non-empty data array. In that case each
 * element is parsed with Gson into a Team and appended to the activity's list, and a new adapter
 * is installed. Every other outcome, including a request failure, goes to showError.
 */
package com.caltazo.ssp;

import android.view.View;

import app.network.callbacks.ResponseListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.AllTeamsActivity.TeamsAdapter;

public class TeamsCallback implements ResponseListener {

    public final AllTeamsActivity activity;

    public TeamsCallback(AllTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObjectResponse) {
        // Expects statusDetails to hold an integer code and a string value.
        final int code = jsonObjectResponse
                .getAsJsonObject("statusDetails")
                .get("code")
                .getAsInt();

        final String status = jsonObjectResponse
                .getAsJsonObject("statusDetails")
                .get("value")
                .getAsString();

        // The value is compared ignoring case, so "SUCCESS" also passes; both checks must hold.
        if (code == 200 && status.equalsIgnoreCase("success")) {

            final Gson gson = new Gson();

            JsonArray dataArray = jsonObjectResponse.getAsJsonArray("data");


            // An empty array is shown as the error layout, not as an empty grid.
            if (dataArray.size() > 0) {
                for (JsonElement item : dataArray) {

                    Team team = gson.fromJson(item.getAsJsonObject().toString(), Team.class);
                    // Appends without clearing, so the caller must empty the list before a
                    // refetch.
                    activity.teams.add(team);
                }

                // activity.new is needed because TeamsAdapter is an inner class of the activity.
                activity.adapter = activity.new TeamsAdapter(activity.teams);
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.setAdapter(activity.adapter);

                if (activity._swipeRefreshLayout.isRefreshing())
                    activity._swipeRefreshLayout.setRefreshing(false);

                // Shows the grid again, since an earlier showError may have hidden it.
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity._errorRl.setVisibility(View.GONE);
            } else {
                AllTeamsActivity.showError(activity);
            }

        } else {
            AllTeamsActivity.showError(activity);
        }

    }

    @Override
    public void onFailure(Throwable error) {
        AllTeamsActivity.showError(activity);
    }
}
