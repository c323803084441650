/*
 * Shows a single points table as pool 1 of PointsTableFragment. A successful reply's data object
 * is parsed as a PointsTable. Its list is sorted and bound to the first pool's list view through a
 * new adapter. Every other outcome (request failure, missing status, a status other than success,
 * no table, or an empty list) makes the error layout visible.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.PointsTableFragment;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;

import app.network.callbacks.ResponseListener;

import java.util.Collections;

public class PointsTableCallback implements ResponseListener {

    public final PointsTableFragment fragment;

    public PointsTableCallback(PointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request shows the error layout, the same as an unusable reply.
        fragment._errorLayout.setVisibility(View.VISIBLE);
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
                // The whole data object is mapped to PointsTable, not a nested key.
                PointsTable pointsTable = gson.fromJson(response.getAsJsonObject("data").toString(), PointsTable.class);
                if (pointsTable != null) {
                    fragment.pool1Data = pointsTable.getPointsList();
                    // A null or empty list counts as an error, so a table with zero rows shows the
                    // error layout instead of an empty list.
                    if (fragment.pool1Data != null && fragment.pool1Data.size() > 0) {
                        // The list is sorted in place by its elements' own ordering. The list held
                        // by pointsTable, which is the same object, is reordered as well.
                        Collections.sort(fragment.pool1Data);
                        fragment._recyclerViewPool1.setVisibility(View.VISIBLE);
                        // The adapter is an inner class of the fragment, hence the
                        // fragment-qualified new. The argument 1 marks it as pool 1.
                        fragment.pool1Adapter = fragment. new PointsTableAdapter(fragment.pool1Data, 1);
                        fragment._recyclerViewPool1.setAdapter(fragment.pool1Adapter);
                        // A fresh adapter is set on every successful reply and then told to
                        // redraw, so a second reply replaces the first table.
                        fragment.pool1Adapter.notifyDataSetChanged();
                    } else
                        fragment._errorLayout.setVisibility(View.VISIBLE);
                } else
                    fragment._errorLayout.setVisibility(View.VISIBLE);
            } else
                fragment._errorLayout.setVisibility(View.VISIBLE);
        } else
            fragment._errorLayout.setVisibility(View.VISIBLE);
    }
}
