/*
 * Turns a response holding organized pool matches into up to four sorted points tables on the
 * points-table fragment. onSuccess checks the status block and parses the data object into
 * OrganizedMatches. It then walks the match entries and, for pools 1 to 4, stores the points list,
 * sorts it, shows that pool's label and list view, and attaches a new PointsAdapter. A failed
 * request, a non-success status or a missing match list shows the error layout instead.
 */
package app.tournament.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.tournament.demos.DPointsTableFragment;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

import java.util.Collections;
import java.util.List;

public class OrganizedMatchesCallback implements ResponseListener {

    /**
     * Fragment whose public fields and views this callback writes; the view calls need the
     * listener to run on the main thread, as Android requires for view changes.
     */
    public final DPointsTableFragment fragment;

    public OrganizedMatchesCallback(DPointsTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JsonObject response) {

        // Only code 200 with a value of "success" in any letter case, such as "SUCCESS", counts as
        // success; a response without the block goes straight to the error layout.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {

                OrganizedMatches organizedMatches = new Gson().fromJson(response.getAsJsonObject("data").toString(), OrganizedMatches.class);
                if (organizedMatches != null) {

                    List<TT3Matches> m = organizedMatches.getTt3Matches();
                    // A null match list falls through to the error layout below.
                    if (m != null) {

                        // Each entry carries the points table of one pool; pools 1 to 4 are shown
                        for (int i = 0; i < m.size(); i++) {

                            // Each entry is matched on its pool number; pool 0 or 5 matches no
                            // branch and is skipped. If two entries share a pool, the later one
                            // overwrites the stored list, and its adapter replaces the earlier one
                            // when its list has rows.
                            TT3Matches currentObject = m.get(i);
                            if (currentObject.getPoolNo() == 1) {

                                PointsTable t1 = currentObject.getPointsTable();
                                // A missing points table skips only this entry and leaves the pool
                                // as any earlier entry set it.
                                if (t1 == null) continue;
                                fragment.pool1Points = t1.getPointsList();
                                // The field is assigned before this check, so a null or empty list
                                // is still stored, but the pool's views keep their current
                                // visibility.
                                if (fragment.pool1Points != null && fragment.pool1Points.size() > 0) {

                                    // Sorting in place by the element type's natural order
                                    // reorders the list held in pool1Points, which the adapter
                                    // then shows; pools 2 to 4 repeat these steps with their own
                                    // fields and views.
                                    Collections.sort(fragment.pool1Points);
                                    fragment._poolLabel1.setVisibility(View.VISIBLE);
                                    fragment._recyclerViewPool1.setVisibility(View.VISIBLE);
                                    fragment.adapter1 = fragment.new PointsAdapter(fragment.pool1Points, 1);
                                    fragment._recyclerViewPool1.setAdapter(fragment.adapter1);
                                    fragment.adapter1.notifyDataSetChanged();

                                }

                            } else if (currentObject.getPoolNo() == 2) {

                                PointsTable t2 = currentObject.getPointsTable();
                                if (t2 == null) continue;
                                fragment.pool2Points = t2.getPointsList();
                                if (fragment.pool2Points != null && fragment.pool2Points.size() > 0) {

                                    Collections.sort(fragment.pool2Points);
                                    fragment._poolLabel2.setVisibility(View.VISIBLE);
                                    fragment._recyclerViewPool2.setVisibility(View.VISIBLE);
                                    fragment.adapter2 = fragment.new PointsAdapter(fragment.pool2Points, 2);
                                    fragment._recyclerViewPool2.setAdapter(fragment.adapter2);
                                    fragment.adapter2.notifyDataSetChanged();

                                }

                            } else if (currentObject.getPoolNo() == 3) {

                                PointsTable t3 = currentObject.getPointsTable();
                                if (t3 == null) continue;
                                fragment.pool3Points = t3.getPointsList();
                                if (fragment.pool3Points != null && fragment.pool3Points.size() > 0) {

                                    Collections.sort(fragment.pool3Points);
                                    fragment._poolLabel3.setVisibility(View.VISIBLE);
                                    fragment._recyclerViewPool3.setVisibility(View.VISIBLE);
                                    fragment.adapter3 = fragment.new PointsAdapter(fragment.pool3Points, 3);
                                    fragment._recyclerViewPool3.setAdapter(fragment.adapter3);
                                    fragment.adapter3.notifyDataSetChanged();

                                }

                            } else if (currentObject.getPoolNo() == 4) {

                                PointsTable t4 = currentObject.getPointsTable();
                                if (t4 == null) continue;
                                fragment.pool4Points = t4.getPointsList();
                                if (fragment.pool4Points != null && fragment.pool4Points.size() > 0) {

                                    Collections.sort(fragment.pool4Points);
                                    fragment._poolLabel4.setVisibility(View.VISIBLE);
                                    fragment._recyclerViewPool4.setVisibility(View.VISIBLE);
                                    fragment.adapter4 = fragment.new PointsAdapter(fragment.pool4Points, 4);
                                    fragment._recyclerViewPool4.setAdapter(fragment.adapter4);
                                    fragment.adapter4.notifyDataSetChanged();

                                }

                            }

                        }

                        // Returning here keeps the error layout hidden whenever the match list
                        // exists, even if no pool ended up with rows.
                        return;

                    }

                }

            }
        }

        // Reached when the status block is missing or not successful, or the parsed data or its
        // match list is null.
        fragment._errorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(Throwable error) {
        fragment._errorLayout.setVisibility(View.VISIBLE);
    }

}
