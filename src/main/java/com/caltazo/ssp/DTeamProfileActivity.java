/*
 * Shows a demo team's profile. onCreate binds the header views, links tabLayout to viewPager and
 * reads teamId from the intent extras, and every onResume refetches. Each resume clears
 * teamMembers and then starts two requests: the dummy-user list, handed to TeamMembersCallback,
 * and the team info, handed to DTeamProfileCallback. A progress dialog is shown between the two
 * calls. Both callbacks receive this activity, so its public fields and views are reachable from
 * them.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;
import java.util.List;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.DTeamProfileCallback;
import app.callbacks.TeamMembersCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.SportsApiCalls;

/**
 * The demo twin of TeamProfileActivity, opened with "teamId": demo-teams/get-team fills the header
 * and the "Team Info" / "Players" tabs (DTeamProfileCallback); the demo players are the dummy users
 * (TeamMembersCallback).
 */
public class DTeamProfileActivity extends BaseActivity {

    public ImageView teamIcon;
    public TextView teamName;
    public TextView sportsName;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public String teamId;
    public String contactNo;
    public Team team;
    public Sports sports;
    /**
     * Built once with the activity. onResume empties this same list rather than replacing it.
     */
    public List<User> teamMembers = new ArrayList<>();
    public List<User> teamCaptains = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_team_profile);
        teamIcon = findViewById(R.id.teamIcon);
        teamName = findViewById(R.id.teamName);
        sportsName = findViewById(R.id.sportsName);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The back arrow just finishes the activity.
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        // tabLayout takes its tabs from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        // currentUser comes from BaseActivity, and if it is null, contactNo stays null.
        if (currentUser != null) {
            contactNo = currentUser.getContactNo();
        }
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "teamId" entry, teamId stays null.
        if (extras != null) {
            teamId = extras.getString("teamId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no teamId, nothing is fetched and no progress dialog appears.
        if (teamId == null) {
            return;
        }
        // Emptied before the requests start, so each resume begins from an empty member list.
        teamMembers.clear();
        // ResponseForwarder passes the dummy-user response to TeamMembersCallback.
        ApiClient.create(ApiService.class).getDummyUsers().enqueue(new ResponseForwarder(new TeamMembersCallback(this)));
        // The progress dialog is opened here, and nothing in this class hides it.
        dialogHelper.showProgress("Processing...", false);
        SportsApiCalls.fetchTeamInfo(teamId, new DTeamProfileCallback(this));
    }
}
