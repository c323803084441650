/*
 * Shows a two-column grid of the teams fetched for the buddyId given in the intent extras, with a
 * search box and a popup filter over that list. onCreate binds the views, reads the extra and
 * starts the first fetch with a TeamsCallback, which appends results to the shared teams list and
 * installs an adapter. Swipe-to-refresh clears the list and fetches again through loadTeams.
 * Search text and menu choices each build a new TeamsAdapter over the full list or a filtered copy
 * and set it on the grid. showError hides the grid and shows the error layout. Tapping an item
 * opens TeamProfileActivity for that team.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.storage.PreferenceStore;
import app.util.SpacingItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AllTeamsActivity extends AppCompatActivity {
    /**
     * Read from the "buddyId" extra and passed to the fetch; the adapter and menu filters also
     * compare it with each team's creator and member list.
     */
    public String buddyId;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    /**
     * Replaced rather than updated whenever the list is filtered or refetched, so it holds
     * whichever adapter was set last; it stays null until the first successful fetch or a text
     * change, which is why the refresh listener checks it.
     */
    public RecyclerView.Adapter adapter;

    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;

    /**
     * Full unfiltered list that TeamsCallback appends to; filters copy from it and never change
     * it.
     */
    public List<Team> teams;

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.errorRl)
    public RelativeLayout _errorRl;

    public PreferenceStore preferences;
    public Context appContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_all_teams);
        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null before this call.
        ButterKnife.bind(this);

        appContext = getApplicationContext();
        preferences = new PreferenceStore(appContext);

        User user = (User) preferences.get("user");

        teams = new ArrayList<>();

        //two-column grid of teams
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(appContext, 2));

        recyclerView.addItemDecoration(new SpacingItemDecoration(12));

        //extras
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            buddyId = bundle.getString("buddyId");
        }

        //swipe container
        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // The list is cleared before refetching because TeamsCallback appends; without the clear,
        // each refresh would add a second copy of every team.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            teams.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            loadTeams();
        });

        // The spinner starts here, and the callback stops it on success or showError stops it
        // otherwise.
        _swipeRefreshLayout.setRefreshing(true);
        SportsApiCalls.fetchContactByType(buddyId, "both", true, new TeamsCallback(this));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String keyword = s.toString();

                List<Team> teamsFiltered = new ArrayList<>();
                // An empty box restores the full list instead of filtering.
                if (keyword.length() > 0) {
                    // The keyword is lowercased and wrapped in ".*", so it can match anywhere in a
                    // lowercased name; for example, typing "Ab" matches "fc abc".
                    keyword = UiHelper.appendLowerCase(keyword, UiHelper.newBuilderWithString(".*"), ".*");
                    Pattern pattern;
                    try {
                        // The typed text is used as a regex, so "a.c" also matches "abc".
                        pattern = Pattern.compile(keyword);
                    } catch (PatternSyntaxException e) {
                        // Text that is not a valid regex is matched literally instead.
                        pattern = Pattern.compile(".*" + Pattern.quote(s.toString().toLowerCase()) + ".*");
                    }
                    for (Team team : teams) {

                        // matches() must cover the whole string, which is why the ".*"
                        // wrapping is needed for a substring match.
                        if (pattern.matcher(team.getTeamName().toLowerCase()).matches()) {
                            teamsFiltered.add(team);
                        }
                    }

                    // Search always filters the full list, so it ignores any filter chosen earlier
                    // from the menu.
                    adapter = new TeamsAdapter(teamsFiltered);
                } else {
                    adapter = new TeamsAdapter(teams);
                }
                // The adapter is new, so it must be attached with setAdapter below before the grid
                // shows it.
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.backArrow)
    public void backArrow(View view) {
        this.finish();
    }

    /**
     * Does not clear teams; because the callback appends, a caller must clear the list first, as
     * the refresh listener does.
     */
    public void loadTeams() {
        _swipeRefreshLayout.setRefreshing(true);
        SportsApiCalls.fetchContactByType(buddyId, "both", true, new TeamsCallback(this));
    }

    @OnClick(R.id.more_vert)
    public void moreVertClicked(View view) {
        showMenu(view);
    }

    /**
     * Each choice rebuilds from the full list and ignores the search text: "both" shows all teams,
     * "owner" shows teams whose creator equals buddyId, and any other item shows teams whose
     * member list contains buddyId.
     */
    public void showMenu(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();

            if (id == R.id.both) {
                adapter = new TeamsAdapter(this.teams);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.owner) {

                List<Team> teamsFiltered = new ArrayList<>();
                if (teams != null && !teams.isEmpty()) {
                    for (Team team : teams) {
                        if (team.getCreatedBy().equals(this.buddyId)) {
                            teamsFiltered.add(team);
                        }
                    }
                }

                adapter = new TeamsAdapter(teamsFiltered);
                adapter.notifyDataSetChanged();
            } else {

                List<Team> teamsFiltered = new ArrayList<>();
                if (teams != null && !teams.isEmpty()) {
                    for (Team team : teams) {
                        if (team.getTeamMembers() != null && !team.getTeamMembers().isEmpty() && team.getTeamMembers().contains(this.buddyId)) {
                            teamsFiltered.add(team);
                        }
                    }
                }
                adapter = new TeamsAdapter(teamsFiltered);
                adapter.notifyDataSetChanged();
            }

            recyclerView.setAdapter(adapter);
            return true;
        });
        menu.inflate(R.menu.team_filter_menu);
        menu.show();
    }

    /**
     * Called by TeamsCallback on a failed request, a non-success status or an empty data array. It
     * stops the spinner, hides the grid and shows the error layout, but leaves the teams list as
     * it is.
     */
    public static void showError(final AllTeamsActivity activity) {

        if (activity._swipeRefreshLayout.isRefreshing())
            activity._swipeRefreshLayout.setRefreshing(false);

        activity.recyclerView.setVisibility(View.GONE);
        activity._errorRl.setVisibility(View.VISIBLE);

    }

    /**
     * An inner class so that it can read the activity's buddyId, resources and appContext and call
     * startActivity; TeamsCallback creates it with activity.new.
     */
    public class TeamsAdapter extends RecyclerView.Adapter {

        /**
         * Holds the list it was given, not a copy, so with the full list it sees the activity's
         * own entries.
         */
        public List<Team> teams;

        public TeamsAdapter(List<Team> teams) {
            this.teams = teams;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View teamListView = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_teams, null);
            return new TeamsAdapter.TeamViewHolder(teamListView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TeamsAdapter.TeamViewHolder holder = (TeamsAdapter.TeamViewHolder) viewHolder;
            final Team team = teams.get(position);

            String name = UiHelper.showTeamNameAndIcon(team, holder.teamNameView);
            // A placeholder icon is used when the name helper returns null or the team has no
            // icon; otherwise Glide loads the icon, with the same drawable as a fallback.
            if (name == null || TextUtils.isEmpty(team.getTeamIcon())) {
                holder.teamIconView.setImageResource(R.drawable.team_icon_black_24dp);

            } else {
                UiHelper.requestTeamIconSized(team,
                        Glide.with(AllTeamsActivity.this),
                        R.drawable.team_icon_black_24dp
                )
                        .into(holder.teamIconView);
            }

            // Owner is checked first, so a creator who is also in the member list is labelled
            // Owner; neither label is set when buddyId is neither creator nor member.
            if (team.getCreatedBy().equalsIgnoreCase(AllTeamsActivity.this.buddyId)) {
                holder.typeView.setText("Owner");
                holder.typeView.setTextColor(getResources().getColor(R.color.green));
            } else {
                if (team.getTeamMembers() != null && !team.getTeamMembers().isEmpty() && team.getTeamMembers().contains(AllTeamsActivity.this.buddyId)) {
                    holder.typeView.setText("Member");
                    holder.typeView.setTextColor(getResources().getColor(R.color.blue));
                }
            }

            if (team.getTeamMembers() != null) {
                // For example, a team with 5 members shows "Players: 5"; nothing is set when the
                // member list is null.
                holder.buddiesView.setText(UiHelper.newBuilderWithString("Players: ").append(team.getTeamMembers().size()).toString());
            }
            // new Date(long) reads getCreatedOn as milliseconds since the epoch.
            holder.createdOnView.setText(UiHelper.newBuilderWithString("Created on: ")
                    .append(DateTimeUtils.formatWithStyle(new Date(team.getCreatedOn()), DateTimeStyle.MEDIUM))
                    .toString());
            holder.sportNameView.setText(team.getSportsName());

            holder.itemLayout.setOnClickListener(v -> openTeamProfile(team, v));
        }

        /**
         * Passes only the team id; TeamProfileActivity receives it under the "teamId" key.
         */
        public void openTeamProfile(final Team team, View view) {

            final String teamId = team.getTeamId();

            final Intent intent = new Intent(appContext, TeamProfileActivity.class);
            UiHelper.putBundleExtra("teamId", teamId, intent);
            startActivity(intent);

        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Looks up the child views once per inflated item, so binding does not repeat
         * findViewById.
         */
        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView sportNameView;
            public CircleImageView teamIconView;
            public TextView createdOnView;
            public TextView teamNameView;
            public TextView typeView;
            public TextView buddiesView;
            public RelativeLayout itemLayout;

            public TeamViewHolder(View view) {
                super(view);

                sportNameView = (TextView) view.findViewById(R.id.sportName);
                teamIconView = (CircleImageView) view.findViewById(R.id.teamIcon);
                createdOnView = (TextView) view.findViewById(R.id.createdOn);
                teamNameView = (TextView) view.findViewById(R.id.teamName);
                typeView = (TextView) view.findViewById(R.id.type);
                buddiesView = (TextView) view.findViewById(R.id.buddies);
                itemLayout = (RelativeLayout) view.findViewById(R.id.itemGridViewRl);

            }
        }
    }
}
