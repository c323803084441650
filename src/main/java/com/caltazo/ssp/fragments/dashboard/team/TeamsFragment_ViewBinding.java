package com.caltazo.ssp.fragments.dashboard.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.p.i0;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.DCreateNewTeam;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;

import app.ui.util.a_2;
import app.util.AppUtils;

/**
 * Binds the fragment's views and wires the filter, create-team and demo-team click handlers.
 */
public class TeamsFragment_ViewBinding implements Unbinder {

    public View filterView;
    public View createTeamView;
    public View createDemoTeamView;

    public TeamsFragment_ViewBinding(TeamsFragment teamsFragment, View source) {
        // The filter view is looked up once and then both stored on the fragment and given the
        // popup click handler.
        filterView = c_2.c(source, R.id.filter, "field 'filter' and method 'showFilterPopup'");
        teamsFragment.filter = c_2.b(filterView, R.id
                .filter, "field 'filter'", ImageView.class);
        filterView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                i0 popup = new i0(teamsFragment.context, teamsFragment.filter);
                // Inflates the three-option filter menu anchored to the filter icon and routes
                // selections to onFilterItemSelected.
                popup.a().inflate(R.menu.menu_team_filter, popup.b_4);
                popup.e = item -> teamsFragment.onFilterItemSelected(item);
                popup.b();
            }
        });

        teamsFragment._swipeRefreshLayout = c_2.d(source, R.id.swipeRefreshLayout,
                "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        teamsFragment.recyclerView = c_2.d(source, R.id.recycleView, "field 'recyclerView'",
                RecyclerView.class);
        teamsFragment.errorRl = c_2.d(source, R.id.errorRl, "field 'errorRl'",
                RelativeLayout.class);

        createTeamView = c_2.c(source, R.id.createTeam, "method 'createTeam'");
        createTeamView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {

                // Creating a team needs a complete profile. Otherwise the user is sent to profile
                // completion with type "team" so that flow knows where it came from.
                boolean profileComplete = AppUtils.isProfileComplete(teamsFragment.currentUser);
                if(profileComplete) {
                    Intent intent = new Intent(teamsFragment.context, CreateNewTeam.class);
                    teamsFragment.startActivity(intent);
                } else {
                    Bundle bundle = a_2.c("type", "team");
                    Intent intent = new Intent(teamsFragment.context, ProfileStepByStepActivity.class);
                    intent.putExtras(bundle);
                    teamsFragment.startActivity(intent);
                }
            }
        });

        // The demo-team button opens DCreateNewTeam directly, with no profile check.
        createDemoTeamView = c_2.c(source, R.id.createDemoTeam, "method 'createDemoTeam'");
        createDemoTeamView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                teamsFragment.startActivity(new Intent(teamsFragment.context, DCreateNewTeam.class));
            }
        });
    }
}
