package app.callbacks;

import com.google.gson.Gson;
import com.caltazo.ssp.AllPageTeamsActivity;
import com.caltazo.ssp.models.teams.Team;

import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;
import e.l.e.w.a_2;
import app.network.callbacks.ResponseListener;

import java.util.List;

/**
 * Loads one page of teams into the list; every failure path sets loading to true and shows the
 * error view.
 */
public class TeamsPageCallback implements ResponseListener {
    public final AllPageTeamsActivity activity;

    public TeamsPageCallback(AllPageTeamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(l_2 jsonObject) {
        if (jsonObject.y("statusDetails")) {
            int code = jsonObject.x("statusDetails").u("code").c();
            String value = jsonObject.x("statusDetails").u("value").l();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                i_2 data = jsonObject.u("data");
                // A missing, non-array or empty "data" falls to the error branch.
                if (data instanceof f_2 && ((f_2) data).size() > 0) {
                    f_2 teamArray = jsonObject.v("data");
                    Gson gson = new Gson();
                    // Replaces activity.teams with this page instead of appending, and rebuilds
                    // the adapter.
                    activity.teams = (List) gson.fromJson(teamArray.toString(), new a_2<List<Team>>() {}.b);
                    if (activity.teams.size() > 0) {
                        activity.nextPage += 1;
                        int size = activity.teams.size();
                        // A page shorter than pageSize sets loading to true; with pageSize 20 and
                        // 12 teams, loading becomes true.
                        if (size < activity.pageSize) activity.loading = true;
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
        activity.loading = true;
        AllPageTeamsActivity.showError(activity);
    }
}
