/*
 * Fills the first pool's points list on the points-table fragment from a response carrying a
 * single PointsTable. On a success status it parses the data object, stores and sorts the points
 * list, shows the first list view and attaches a new PointsAdapter for pool 1; any other outcome
 * shows the error layout.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DPointsTableFragment;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class PointsTableCallback implements ResponseListener {

    public final DPointsTableFragment fragment;

    public PointsTableCallback(DPointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {

                PointsTable pointsTable = new Gson().fromJson(response.getAsJsonObject("data").toString(), PointsTable.class);
                if (pointsTable != null) {
                    fragment.pool1Points = pointsTable.getPointsList();
                    // Unlike OrganizedMatchesCallback, a null or empty list here falls through to
                    // the error layout, and the pool label's visibility is left untouched.
                    if (fragment.pool1Points != null && fragment.pool1Points.size() > 0) {

                        Collections.sort(fragment.pool1Points);
                        fragment._recyclerViewPool1.setVisibility(View.VISIBLE);
                        fragment.adapter1 = fragment.new PointsAdapter(fragment.pool1Points, 1);
                        fragment._recyclerViewPool1.setAdapter(fragment.adapter1);
                        fragment.adapter1.notifyDataSetChanged();

                        return;

                    }
                }

            }
        }

        fragment._errorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(Throwable error) {
        // A failed request shows the error layout.
        fragment._errorLayout.setVisibility(View.VISIBLE);
    }

}
