/*
 * Shows the signed-in user's teams as a two-column card grid with pull-to-refresh and a filter for
 * all, owned or member teams. onCreateView sets up the grid and starts fetchTeams, which runs the
 * teams API call on a background thread with a TeamsCallback holding this fragment. filterTeams
 * builds a TeamAdapter over the full `teams` list or a filtered copy, then either attaches it or
 * shows the error layout instead. The static accessors let the adapter and callback code read the
 * fragment's `context` and `currentUser`. Tapping a card opens TeamProfileActivity with the team's
 * id.
 */
package com.caltazo.ssp.fragments.dashboard.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.AccountFragment;
import app.dashboard.teams.TeamsCallback;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamsFragment extends AccountFragment {

    //region --- views ----
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    @BindView(R.id.filter)
    public ImageView filter;
    @BindView(R.id.errorRl)
    public RelativeLayout errorRl;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    //endregion

    //region ---- adapter ----
    public RecyclerView.Adapter adapter;
    //endregion
    public List<Team> teams;

    /**
     * Users whose profile is incomplete get the empty state straight away and no network request
     * is made. Otherwise the refresh spinner is switched on here, on the calling thread, before
     * the request leaves for the background.
     */
    public final void fetchTeams() {

        boolean profileCompleted = AppUtils.isProfileComplete(currentUser);
        if (profileCompleted) {
            _swipeRefreshLayout.setRefreshing(true);
            // AsyncTask.execute runs the lambda on AsyncTask's shared serial executor, so the
            // network call stays off the main thread. The TeamsCallback is given this fragment,
            // which is how it reaches the fragment's state.
            AsyncTask.execute(() -> SportsApiCalls.fetchContactByType(
                    currentUser.getContactNo(),
                    "both",
                    true,
                    new TeamsCallback(TeamsFragment.this)
            ));
        } else {
            showEmptyState();
        }
    }

    /**
     * Hides the grid, shows the error layout and stops the spinner if one is running, so a failed
     * or skipped fetch does not leave the refresh indicator spinning.
     */
    public final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        errorRl.setVisibility(View.VISIBLE);
        if (_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static accessor for the fragment's `context`. In the code shown it is used by the adapter to
     * start Glide requests.
     */
    public static Context contextOf(TeamsFragment fragment) {
        return fragment.context;
    }

    /**
     * Static accessor for `currentUser`. The adapter uses it to compare each team's creator with
     * the user's contact number.
     */
    public static User userOf(TeamsFragment fragment) {
        return fragment.currentUser;
    }

    /**
     * Returns the same `context` as contextOf. It is used as the launch context for the team
     * profile intent.
     */
    public static Context contextForIntent(TeamsFragment fragment) {
        return fragment.context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.team_dashboard_fragment, container, false);
        ButterKnife.bind(this, view);
        teams = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // Two cards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        int minDecorationSpacing = 12;
        app.ui.util.UiHelper.addSpacingDecoration(minDecorationSpacing, recyclerView);
        teams.clear();

        fetchTeams();

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // On a pull to refresh, the cached list is cleared and the adapter is notified before
        // refetching. For the "all" filter the adapter holds this same list object, so the grid
        // empties at once instead of showing stale teams.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            teams.clear();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            fetchTeams();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps the popup menu items to filter types 0, 1 and 2. Any other id returns false, meaning
     * the item was not handled.
     */
    public boolean onFilterItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.both:
                filterTeams(0);
                return true;
            case R.id.owner:
                filterTeams(1);
                return true;
            case R.id.member:
                filterTeams(2);
                return true;
        }
        return false;
    }

    // 0 = all teams, 1 = teams owned by the user, anything else = teams the user is a member of
    public final void filterTeams(int filterType) {
        // Each branch returns early when its list is empty, so only a non-empty result reaches
        // setAdapter at the end. Example: with 3 fetched teams and none created by the user,
        // filter 1 yields an empty `ownerTeams`, and the error layout is shown in place of the
        // grid.
        switch (filterType) {
            case 0:
                if (this.teams.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    errorRl.setVisibility(View.VISIBLE);
                    return;
                }

                // The "all" adapter wraps the fragment's own list rather than a copy, so later
                // clears of `teams` are reflected in it.
                adapter = new TeamAdapter(teams);
                adapter.notifyDataSetChanged();

                break;
            case 1:
                List<Team> ownerTeams = new ArrayList<>();
                if (null != teams && !teams.isEmpty()) {
                    for (Team team : teams) {
                        // A team counts as owned when its creator exactly equals the user's
                        // contact number.
                        if (team.getCreatedBy().equals(currentUser.getContactNo())) {
                            ownerTeams.add(team);
                        }
                    }
                }
                if (ownerTeams.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    errorRl.setVisibility(View.VISIBLE);
                    return;
                }
                adapter = new TeamAdapter(ownerTeams);
                adapter.notifyDataSetChanged();
                break;
            default:
                List<Team> memberTeams = new ArrayList<>();
                if (null != teams && !teams.isEmpty()) {
                    for (Team team : teams) {
                        // Teams with a null or empty member list are skipped. Membership is a
                        // contains check of the user's contact number.
                        if (null != team.getTeamMembers() && !team.getTeamMembers().isEmpty()) {
                            if (team.getTeamMembers().contains(currentUser.getContactNo())) {
                                memberTeams.add(team);
                            }
                        }
                    }
                }

                if (memberTeams.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    errorRl.setVisibility(View.VISIBLE);
                    return;
                }
                adapter = new TeamAdapter(memberTeams);
                adapter.notifyDataSetChanged();
                break;
        }
        // Reached only with a non-empty list: the new adapter is attached, and the grid replaces
        // the error layout.
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        errorRl.setVisibility(View.GONE);
    }

    /**
     * Adapter over one list of teams, given by reference. It renders a card per team and opens
     * that team's profile on tap.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        public List<Team> teams;

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView sportName, createdOn, teamName, type, buddies;

            public CircleImageView teamIcon;

            public RelativeLayout itemGridViewRl, teamRl;

            public CardView teamCardView;

            /**
             * Looks each child view up once per inflated item, so binding does not search the view
             * tree again.
             */
            public TeamViewHolder(@NonNull View itemView) {
                super(itemView);
                sportName = itemView.findViewById(R.id.sportName);
                teamIcon = itemView.findViewById(R.id.teamIcon);
                createdOn = itemView.findViewById(R.id.createdOn);
                teamName = itemView.findViewById(R.id.teamName);
                type = itemView.findViewById(R.id.type);
                buddies = itemView.findViewById(R.id.buddies);
                itemGridViewRl = itemView.findViewById(R.id.itemGridViewRl);
                teamRl = itemView.findViewById(R.id.team_rl);
                teamCardView = itemView.findViewById(R.id.teamCardView);
            }
        }

        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View listItem = app.ui.util.UiHelper.inflateViewNoAttach(viewGroup, R.layout.view_all_teams, null);

            return new TeamViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


            TeamViewHolder holder = (TeamViewHolder) viewHolder;

            Team team = teams.get(i);

            TextView teamNameTextView = holder.teamName;
            // The remote icon is loaded only when the helper returns non-null and the team has a
            // non-empty icon URL. Otherwise the card shows the bundled team drawable.
            if (null != app.ui.util.UiHelper.showTeamNameAndIcon(team, teamNameTextView) && !TextUtils.isEmpty(team.getTeamIcon())) {

                com.bumptech.glide.RequestBuilder<?> glideRequest = com.bumptech.glide.Glide.with(contextOf(TeamsFragment.this))
                        .load(team.getTeamIcon());
                // The thumbnail is a quarter-size preview, the image is requested at 120 by 120
                // with a placeholder, skipping the memory cache and caching the decoded resource on disk.
                glideRequest.thumbnail(0.25f);
                glideRequest.override(120, 120)
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.teamIcon);
            } else {
                holder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // The player count comes from the member list's size; for example, 4 members gives
            // "Players: 4". A null list leaves the text unset.
            if (null != team.getTeamMembers()) {
                holder.buddies.setText(app.ui.util.UiHelper.newBuilderWithString("Players: ")
                        .append(team.getTeamMembers().size())
                        .toString());
            }
            // The creation time is passed to the Date constructor, which reads it as milliseconds
            // since the epoch, and is formatted in the library's medium style.
            holder.createdOn.setText(app.ui.util.UiHelper.newBuilderWithString("Created on: ")
                    .append(com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(team.getCreatedOn()),
                            com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM))
                    .toString());

            holder.sportName.setText(team.getSportsName());

            // Ownership is checked first and ignores case, so an owner who is also listed as a
            // member is labelled "Owner". If the user is neither, the label text is not set.
            if (team.getCreatedBy().equalsIgnoreCase(userOf(TeamsFragment.this).getContactNo())) {
                holder.type.setText("Owner");
                holder.type.setTextColor(getResources().getColor(R.color.green));

            } else if (team.getTeamMembers() != null && !team.getTeamMembers().isEmpty()) {
                if (team.getTeamMembers().contains(currentUser.getContactNo())) {
                    holder.type.setText("Member");
                    holder.type.setTextColor(getResources().getColor(R.color.blue));

                }
            }

            // This block runs after the label colour is set. Active cards keep the green or blue
            // label colour, while inactive cards grey out every text view, the label included.
            if (team.isActive()) {
                holder.teamRl.setBackground(getResources().getDrawable(R.drawable.all_view_border_green));
                holder.teamName.setTextColor(getResources().getColor(R.color.black));
                holder.buddies.setTextColor(getResources().getColor(R.color.black));
                holder.createdOn.setTextColor(getResources().getColor(R.color.black));
                holder.sportName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.teamRl.setBackground(getResources().getDrawable(R.drawable.view_all_border_dim));
                holder.teamName.setTextColor(Color.parseColor("#bdbdbd"));
                holder.type.setTextColor(Color.parseColor("#bdbdbd"));
                holder.buddies.setTextColor(Color.parseColor("#bdbdbd"));
                holder.createdOn.setTextColor(Color.parseColor("#bdbdbd"));
                holder.sportName.setTextColor(Color.parseColor("#bdbdbd"));
            }

            // The lambda captures this position's team, so the click opens the profile of the team
            // that was bound.
            holder.itemGridViewRl.setOnClickListener(view -> openTeamProfile(team, view));

        }

        /**
         * The team id is sent under the "teamId" key for TeamProfileActivity to read.
         */
        public void openTeamProfile(Team team, View view) {
            String teamId = team.getTeamId();

            Intent intent = new Intent(contextForIntent(TeamsFragment.this), TeamProfileActivity.class);
            app.ui.util.UiHelper.putBundleExtra("teamId", teamId, intent);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            // Defers to the base adapter, which returns RecyclerView.NO_ID because stable ids are
            // not enabled.
            return super.getItemId(position);
        }
    }
}
