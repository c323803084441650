/*
 * Connects TeamsFragment to its inflated layout by looking up the required views, assigning them
 * to the fragment's fields and attaching click handlers for the filter icon and two create-team
 * buttons. The filter icon opens a popup menu whose choices go to the fragment's
 * onFilterItemSelected. unbind detaches the three click listeners and drops this object's
 * references to those views.
 */
package com.caltazo.ssp.fragments.dashboard.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.widget.PopupMenu;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.CreateNewTeam;
import com.caltazo.ssp.DCreateNewTeam;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;

import app.ui.util.UiHelper;
import app.util.AppUtils;

public class TeamsFragment_ViewBinding implements Unbinder {

    public View filterView;
    public View createTeamView;
    public View createDemoTeamView;

    public TeamsFragment_ViewBinding(TeamsFragment teamsFragment, View source) {
        // The filter view is kept in a field so unbind can remove its listener later.
        filterView = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'showFilterPopup'");
        teamsFragment.filter = Utils.castView(filterView, R.id
                .filter, "field 'filter'", ImageView.class);
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one
        // tap opens only one popup.
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The popup is anchored at the filter icon, and the item the user picks is handed
                // to the fragment, which re-filters the grid.
                PopupMenu popup = new PopupMenu(teamsFragment.context, teamsFragment.filter);
                popup.getMenuInflater().inflate(R.menu.menu_team_filter, popup.getMenu());
                popup.setOnMenuItemClickListener(item -> teamsFragment.onFilterItemSelected(item));
                popup.show();
            }
        });

        teamsFragment._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
                "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        teamsFragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'",
                RecyclerView.class);
        teamsFragment.errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field 'errorRl'",
                RelativeLayout.class);

        createTeamView = Utils.findRequiredView(source, R.id.createTeam, "method 'createTeam'");
        createTeamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // Users with a complete profile go straight to team creation. Others are sent to
                // the profile steps with "type" set to "team" in the extras.
                boolean profileComplete = AppUtils.isProfileComplete(teamsFragment.currentUser);
                if(profileComplete) {
                    Intent intent = new Intent(teamsFragment.context, CreateNewTeam.class);
                    teamsFragment.startActivity(intent);
                } else {
                    Bundle bundle = UiHelper.createBundle("type", "team");
                    Intent intent = new Intent(teamsFragment.context, ProfileStepByStepActivity.class);
                    intent.putExtras(bundle);
                    teamsFragment.startActivity(intent);
                }
            }
        });

        createDemoTeamView = Utils.findRequiredView(source, R.id.createDemoTeam, "method 'createDemoTeam'");
        createDemoTeamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The demo team screen opens without the profile check.
                teamsFragment.startActivity(new Intent(teamsFragment.context, DCreateNewTeam.class));
            }
        });
    }

    @Override
    public void unbind() {

        // Only the listeners and this object's view references are cleared. The fragment fields
        // assigned in the constructor are left as they are.
        filterView.setOnClickListener(null);
        filterView = null;
        createTeamView.setOnClickListener(null);
        createTeamView = null;
        createDemoTeamView.setOnClickListener(null);
        createDemoTeamView = null;
    }
}
