package app.dashboard.teams;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.caltazo.ssp.fragments.dashboard.team.TeamsFragment;
import com.caltazo.ssp.models.teams.Team;

import app.network.callbacks.ResponseListener;
import e.l.e.f_2;
import e.l.e.i_2;
import e.l.e.l_2;

import java.util.Collections;

/**
 * Appends teams from the response; the list is not cleared first.
 */
public class TeamsCallback implements ResponseListener {

    public final TeamsFragment fragment;

    public TeamsCallback(TeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(l_2 responseJson) {

        int code = responseJson.x("statusDetails").u("code").c();
        String value = responseJson.x("statusDetails").u("value").l();

        if (code == 200 && value.equalsIgnoreCase("success")) {

            Gson gson = new Gson();

            f_2 jsonArray = responseJson.v("data");

            if (jsonArray.size() > 0) {

                for (i_2 jsonElement : jsonArray)
                    fragment.teams.add(gson.fromJson(jsonElement.h().toString(), Team.class));

                fragment.adapter = fragment.new TeamsAdapter(fragment.teams);
                // Notified before it is attached to the view.
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.errorRl.setVisibility(View.GONE);

                // Reversed after the adapter gets the list, so the displayed order depends on a
                // later redraw.
                Collections.reverse(fragment.teams);
            } else fragment.showEmptyState();

            // Stops the refresh spinner on both the empty and the filled result.
            SwipeRefreshLayout layout = fragment._swipeRefreshLayout;
            if (layout.c)
                layout.setRefreshing(false);
        } else fragment.showEmptyState();
    }

    @Override
    public void onFailure(Throwable throwable) {

        // The spinner is not stopped on failure.
        fragment.showEmptyState();
    }
}
