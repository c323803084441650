/*
 * Spreads a tournament's pool points tables across up to five sections of PointsTableFragment. A
 * successful reply's data object is parsed as OrganizedMatches. Each TT3Matches entry is routed by
 * its pool number, 1 to 5, to that pool's data field, label, list view and adapter. A pool with a
 * non-empty points list is sorted, made visible and bound to a new adapter. The error layout
 * appears only when the request fails, the status is missing or not success, or the parsed matches
 * or their list are null.
 */
package app.tournament.callback;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.fragments.tournament.PointsTableFragment;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;

import app.network.callbacks.ResponseListener;

import java.util.Collections;
import java.util.List;

public class PointsTablePoolsCallback implements ResponseListener {

    public final PointsTableFragment fragment;

    public PointsTablePoolsCallback(PointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request shows the error layout, just as an unusable reply does below.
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
            // The code must be 200 and the value "success", ignoring case. Anything else shows the
            // error layout.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // The whole data object is read as OrganizedMatches; the pools come from its TT3
                // match list.
                OrganizedMatches organizedMatches = gson.fromJson(response.getAsJsonObject("data").toString(), OrganizedMatches.class);
                if (organizedMatches != null) {
                    List<TT3Matches> matches = organizedMatches.getTt3Matches();
                    // An empty but non-null list shows neither any pool nor the error layout,
                    // because the loop simply does not run.
                    if (matches != null) {
                        // Entries are handled in list order. If two entries share a pool number,
                        // the later one overwrites that pool's data and adapter.
                        for (int p = 0; p < matches.size(); p++) {
                            TT3Matches pool = matches.get(p);
                            // Pool numbers outside 1 to 5 match no branch and are skipped. For
                            // example, entries for pools 2 and 7 show only pool 2.
                            if (pool.getPoolNo() == 1) {
                                PointsTable pointsTable = pool.getPointsTable();
                                // A pool without a points table is skipped with continue, and the
                                // loop goes on to the next entry.
                                if (pointsTable == null)continue;
                                // The field is assigned before the empty check, so an empty list
                                // still replaces pool 1's earlier data even though nothing is
                                // shown for it.
                                fragment.pool1Data = pointsTable.getPointsList();
                                if (fragment.pool1Data != null){
                                    // Only a non-empty list reveals the label and list view. With
                                    // zero rows they are left as they were.
                                    if (fragment.pool1Data.size() > 0){
                                        // The list is sorted in place by its elements' own
                                        // ordering, and it is the same list object that the points
                                        // table holds.
                                        Collections.sort(fragment.pool1Data);
                                        fragment._poolLabel1.setVisibility(View.VISIBLE);
                                        fragment._recyclerViewPool1.setVisibility(View.VISIBLE);
                                        // The adapter is an inner class of the fragment, hence the
                                        // fragment-qualified new. The second argument is the pool
                                        // number the adapter is built for.
                                        fragment.pool1Adapter = fragment. new PointsTableAdapter(fragment.pool1Data, 1);
                                        fragment._recyclerViewPool1.setAdapter(fragment.pool1Adapter);
                                        fragment.pool1Adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pool.getPoolNo() == 2) {
                                // Pool 2 follows the same steps as pool 1, using its own label,
                                // list view and adapter.
                                PointsTable pointsTable = pool.getPointsTable();
                                if (pointsTable == null)continue;
                                fragment.pool2Data = pointsTable.getPointsList();
                                if (fragment.pool2Data != null){
                                    if (fragment.pool2Data.size() > 0){
                                        Collections.sort(fragment.pool2Data);
                                        fragment._poolLabel2.setVisibility(View.VISIBLE);
                                        fragment._recyclerViewPool2.setVisibility(View.VISIBLE);
                                        // The adapter is tagged with 2 so it is built for the
                                        // second pool.
                                        fragment.pool2Adapter = fragment. new PointsTableAdapter(fragment.pool2Data, 2);
                                        fragment._recyclerViewPool2.setAdapter(fragment.pool2Adapter);
                                        fragment.pool2Adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pool.getPoolNo() == 3) {
                                // Pool 3 follows the same steps, skipping the pool when it has no
                                // points table.
                                PointsTable pointsTable = pool.getPointsTable();
                                if (pointsTable == null)continue;
                                fragment.pool3Data = pointsTable.getPointsList();
                                if (fragment.pool3Data != null){
                                    if (fragment.pool3Data.size() > 0){
                                        Collections.sort(fragment.pool3Data);
                                        fragment._poolLabel3.setVisibility(View.VISIBLE);
                                        fragment._recyclerViewPool3.setVisibility(View.VISIBLE);
                                        // The adapter is tagged with pool number 3.
                                        fragment.pool3Adapter = fragment. new PointsTableAdapter(fragment.pool3Data, 3);
                                        fragment._recyclerViewPool3.setAdapter(fragment.pool3Adapter);
                                        fragment.pool3Adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pool.getPoolNo() == 4) {
                                // Pool 4 follows the same steps with its own set of views.
                                PointsTable pointsTable = pool.getPointsTable();
                                if (pointsTable == null)continue;
                                fragment.pool4Data = pointsTable.getPointsList();
                                if (fragment.pool4Data != null) {
                                    if (fragment.pool4Data.size() > 0){
                                        Collections.sort(fragment.pool4Data);
                                        fragment._poolLabel4.setVisibility(View.VISIBLE);
                                        fragment._recyclerViewPool4.setVisibility(View.VISIBLE);
                                        // The adapter is tagged with pool number 4.
                                        fragment.pool4Adapter = fragment. new PointsTableAdapter(fragment.pool4Data, 4);
                                        fragment._recyclerViewPool4.setAdapter(fragment.pool4Adapter);
                                        fragment.pool4Adapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (pool.getPoolNo() == 5) {
                                // Pool 5 is the last handled pool. Any higher number falls through
                                // every branch.
                                PointsTable pointsTable = pool.getPointsTable();
                                if (pointsTable == null)continue;
                                fragment.pool5Data = pointsTable.getPointsList();
                                if (fragment.pool5Data != null){
                                    if (fragment.pool5Data.size() > 0){
                                        Collections.sort(fragment.pool5Data);
                                        fragment._poolLabel5.setVisibility(View.VISIBLE);
                                        fragment._recyclerViewPool5.setVisibility(View.VISIBLE);
                                        // The adapter is tagged with pool number 5.
                                        fragment.pool5Adapter = fragment. new PointsTableAdapter(fragment.pool5Data, 5);
                                        fragment._recyclerViewPool5.setAdapter(fragment.pool5Adapter);
                                        fragment.pool5Adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    else
                        fragment._errorLayout.setVisibility(View.VISIBLE);
                } else
                    fragment._errorLayout.setVisibility(View.VISIBLE);
            } else
                fragment._errorLayout.setVisibility(View.VISIBLE);
        } else
            fragment._errorLayout.setVisibility(View.VISIBLE);
    }
}
