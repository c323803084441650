/*
 * Shows the buddies or teams that accepted a tournament invitation in a three-column grid, with a
 * header that counts them. onCreateView reads the tournament and JSON lists of all users and teams
 * from the arguments. It keeps those whose id is in the tournament's accepted list, then calls
 * updateAcceptedList, which sets the header or the empty message and installs a new
 * AcceptedAdapter. The tournament mode decides, case-insensitively, whether buddies ("buddy") or
 * teams (any other value) are shown, both here and in the adapter.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamProfileActivity;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import app.tournament.callback.AcceptedRemoveCallback;
import app.base.AccountFragment;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AcceptedFragment extends AccountFragment {

    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.acceptedCount)
    public TextView _acceptedCount;
    @BindView(R.id.acceptedRecyclerView)
    public RecyclerView _acceptedRecyclerView;

    /**
     * Replaced by a new AcceptedAdapter on every updateAcceptedList call.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Accepted lists are rebuilt in onCreateView from the tournament's accepted ids, in that
     * order; an id with no match is skipped.
     */
    public List<Team> acceptedTeams;
    public List<User> acceptedUsers;
    /**
     * All teams and users passed in the "teams" and "users" arguments as JSON; null when that
     * argument is absent, which the lookups in onCreateView check before searching.
     */
    public List<Team> allTeams;
    public List<User> allUsers;
    /**
     * Read from the "tournament" argument; updateAcceptedList and the adapter dereference it, so
     * it must be set before either runs.
     */
    public Tournaments tournament;
    /**
     * Ends up holding the full header sentence; updateAcceptedList restarts it from "Total " each
     * time, so repeated calls do not pile up text.
     */
    public String countPrefix = "";
    /**
     * Singular or plural label for the header, "buddy"/"buddies" or "team"/"teams", chosen by
     * count in updateAcceptedList.
     */
    public String entityLabel = "buddies";

    // Opens the own profile when the contact number is the current user's, else the buddy's profile.
    public static void openBuddyProfile(AcceptedFragment fragment, String contactNo) {
        if (contactNo.equals(fragment.currentUser.getContactNo())) {
            fragment.startActivity(new Intent(fragment.context, MyProfileActivity.class));
        } else {
            Intent intent = new Intent(fragment.context, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", contactNo);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }

    /**
     * Passes the team's id under the "teamId" extra; the slide transition is set right after
     * startActivity, because overridePendingTransition only affects the activity start just made.
     */
    public static void openTeamProfile(AcceptedFragment fragment, Team team) {
        Intent intent = new Intent(fragment.context, TeamProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("teamId", team.getTeamId());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        fragment.host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Binds one grid cell per accepted entry; mode picks whether the users or the teams list is
     * read, and the other list is ignored. The lists are the fragment's acceptedUsers and
     * acceptedTeams, handed over by reference from updateAcceptedList, so positions index straight
     * into them.
     */
    public class AcceptedAdapter extends RecyclerView.Adapter {

        /** The fragment this adapter belongs to (AcceptedRemoveCallback reaches it through here). */
        public final AcceptedFragment fragment = AcceptedFragment.this;

        public String mode;
        public List<Team> teams;
        public List<User> users;

        public class AcceptedViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, typeView;
            public CircleImageView iconView;
            public RelativeLayout inviteLayout;
            public ImageView rejectButton;

            public AcceptedViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.teamName);
                typeView = itemView.findViewById(R.id.teamLocation);
                iconView = itemView.findViewById(R.id.teamIcon);
                inviteLayout = itemView.findViewById(R.id.inviteViewRl);
                rejectButton = itemView.findViewById(R.id.reject);
            }
        }

        public AcceptedAdapter(List<Team> teams, List<User> users, String mode) {
            this.teams = teams;
            this.users = users;
            this.mode = mode;
        }

        /**
         * Asks for confirmation before removing the entry at position, which was fixed when the
         * cell was bound. On OK, the buddy's contact number or the team's id is sent with the
         * tournament id to removeTournamentEntry, and AcceptedRemoveCallback receives this adapter
         * and the same position; CANCEL sends nothing.
         */
        public void confirmRemove(int position, View view) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(host);
            // Setter Methods to Customize the Dialog
            dialogBuilder.title("Playdiator");
            dialogBuilder.content("Are you sure want to remove from tournament?");
            dialogBuilder.positiveText("OK");
            dialogBuilder.negativeText("CANCEL");

            dialogBuilder.onPositive((dialog, which) -> {
                String entityId;
                if (mode.equalsIgnoreCase("buddy"))
                    entityId = users.get(position).getContactNo();
                else
                    entityId = teams.get(position).getTeamId();
                // An entry whose id is null sends no request.
                if (entityId != null)
                    SportsApiCalls.removeTournamentEntry(tournament.getTournamentId(), entityId, new AcceptedRemoveCallback(this, position));
            });
            dialogBuilder.show();
        }

        @Override
        public int getItemCount() {
                // Counts only the list that matches the mode, e.g. in "buddy" mode with 4 users
                // and 0 teams it returns 4.
                return mode.equalsIgnoreCase("buddy") ? users.size() : teams.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.accepted_list_item, null);
            return new AcceptedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            final AcceptedViewHolder holder = (AcceptedViewHolder) viewHolder;
            // Holders are recycled, so the remove button is hidden first; otherwise a button made
            // visible for an earlier cell could carry over.
            holder.rejectButton.setVisibility(View.GONE);
            // Only the creator may remove entries, and only while the tournament is not scheduled.
           if (currentUser.getContactNo().equalsIgnoreCase(tournament.getCreatedBy())) {
                holder.rejectButton.setVisibility(tournament.isScheduledTournament() ? View.GONE : View.VISIBLE);
            }

                // Buddy cells show the name and a fixed "( buddy )" tag; the icon is the profile
                // picture, else the male placeholder for gender "Male" (any case) and the female
                // one for any other gender, and nothing is loaded when both picture and gender are
                // missing.
                if(mode.equalsIgnoreCase("buddy")){
                UiHelper.showUserName(users.get(position), holder.nameView);
                holder.typeView.setText("( buddy )");
                if (users.get(position).getProfilePic() == null || TextUtils.isEmpty(users.get(position).getProfilePic())) {
                    if (users.get(position).getGender() != null) {

                        if (users.get(position).getGender().equalsIgnoreCase("Male"))
                            Glide.with(AcceptedFragment.this).load(R.drawable.male_profile_avator_black_24dp).into(holder.iconView);
                        else
                            Glide.with(AcceptedFragment.this).load(R.drawable.female_profile_avator_black_24dp).into(holder.iconView);
                    }
                } else
                    Glide.with(AcceptedFragment.this).load(users.get(position).getProfilePic()).into(holder.iconView);

            } else {
                // Team cells show "Team" as the tag; a team without an icon gets the placeholder
                // as the view's background rather than loaded through Glide.
                UiHelper.showTeamName(teams.get(position), holder.nameView);
                holder.typeView.setText("Team");
                if (teams.get(position).getTeamIcon() == null || TextUtils.isEmpty(teams.get(position).getTeamIcon())) {
                    holder.iconView.setBackgroundResource(R.drawable.team_icon_black_24dp);
                } else
                    Glide.with(AcceptedFragment.this).load(teams.get(position).getTeamIcon()).into(holder.iconView);

            }

            // Each listener captures the bound position, so a tap acts on the entry shown when the
            // cell was last bound.
            holder.rejectButton.setOnClickListener(v -> confirmRemove(position, v));

            // Icon, name and tag all open the same profile: the user's by contact number in buddy
            // mode, else the team's.
            holder.iconView.setOnClickListener(v -> {
                if (mode.equalsIgnoreCase("buddy"))
                    openBuddyProfile(AcceptedFragment.this, users.get(position).getContactNo());
                else
                    openTeamProfile(AcceptedFragment.this, teams.get(position));

            });

            holder.nameView.setOnClickListener(v -> {
                if (mode.equalsIgnoreCase("buddy"))
                    openBuddyProfile(AcceptedFragment.this, users.get(position).getContactNo());
                else
                    openTeamProfile(AcceptedFragment.this, teams.get(position));

            });

            holder.typeView.setOnClickListener(v -> {
                if (mode.equalsIgnoreCase("buddy"))
                    openBuddyProfile(AcceptedFragment.this, users.get(position).getContactNo());
                else
                    openTeamProfile(AcceptedFragment.this, teams.get(position));

            });
        }
    }

    /**
     * The accepted lists are recreated on every view creation, so entries from an earlier view are
     * dropped. When there are no arguments or no tournament, updateAcceptedList is never called
     * and the grid gets no adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tournament_accepted, container, false);
        // Fills the four @BindView fields; they must be set before updateAcceptedList touches
        // them.
        ButterKnife.bind(this, view);

        acceptedUsers = new ArrayList<>();
        acceptedTeams = new ArrayList<>();

        _acceptedRecyclerView.setHasFixedSize(true);

        _acceptedRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        _acceptedRecyclerView.addItemDecoration(new SpacingItemDecoration(12));
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            tournament = (Tournaments) bundle.getSerializable("tournament");
            String users = bundle.getString("users");
            // The anonymous TypeToken keeps the List<User> element type, so Gson builds User
            // objects rather than generic maps.
            allUsers = new Gson().fromJson(users, new TypeToken<List<User>>() {
            }.getType());
            String teams = bundle.getString("teams");
            allTeams = new Gson().fromJson(teams, new TypeToken<List<Team>>() {
            }.getType());
            if (tournament != null) {
                if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                    entityLabel = "buddies";
                    acceptedUsers.clear();
                    List<String> acceptedIds = tournament.getAccepted();
                    if (acceptedIds != null) {
                        // Ids are resolved in accepted order: with ids [a, b, c] and users holding
                        // only a and c, acceptedUsers becomes [a, c]; a repeated id adds the same
                        // user twice.
                        for (String id : acceptedIds) {
                            // Picks the first user whose contact number equals the id, if any;
                            // with an empty or null allUsers nothing is added.
                            User match = allUsers != null && !allUsers.isEmpty() ? allUsers.stream().filter(user -> user.getContactNo().equals(id)).findFirst().orElse(null) : null;
                            if (match != null)
                                acceptedUsers.add(match);
                        }
                    }

                    updateAcceptedList();

                } else {
                    entityLabel = "teams";
                    acceptedTeams.clear();
                    List<String> acceptedIds = tournament.getAccepted();
                    if (acceptedIds != null) {
                        for (String id : acceptedIds) {
                            // Same lookup for teams by team id; unmatched ids add no entry.
                            Team match = allTeams != null && !allTeams.isEmpty() ? allTeams.stream().filter(team -> team.getTeamId().equals(id)).findFirst().orElse(null) : null;
                            if (match != null)
                                acceptedTeams.add(match);
                        }
                    }
                    updateAcceptedList();

                }
            }
        }
        return view;
    }

    /**
     * Requires tournament to be set and the views bound. Fills the header when either accepted
     * list has entries, else hides it and shows "No accepted data found."; in both cases a fresh
     * adapter over the current lists replaces the old one and is told to redraw.
     */
    public final void updateAcceptedList() {
        if (acceptedTeams.size() > 0 || acceptedUsers.size() > 0) {
            _errorLayout.setVisibility(View.GONE);
            countPrefix = "Total ";
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                // With one entry the singular label is used and nothing is sorted; with more, the
                // list is reordered by the model's natural ordering, replacing the accepted-id
                // order.
                if (acceptedUsers.size() == 1)
                    entityLabel = "buddy";
                else {
                    entityLabel = "buddies";
                    Collections.sort(acceptedUsers);
                }
                // For 3 buddies the builder starts as "Total 3 " and UiHelper.appendTwoStrings
                // gets "buddies" and the closing phrase; its result becomes the header.
                countPrefix = UiHelper.appendTwoStrings(new StringBuilder(countPrefix+acceptedUsers.size()+" "), entityLabel, "  accepted your invitation.");
            } else {
                if (acceptedTeams.size() == 1)
                    entityLabel = "team";
                else {
                    entityLabel = "teams";
                    Collections.sort(acceptedTeams);
                }
                countPrefix = UiHelper.appendTwoStrings(new StringBuilder(countPrefix+acceptedTeams.size()+" "), entityLabel, "  accepted your invitation.");
            }
            _acceptedCount.setText(countPrefix);
            _acceptedCount.setVisibility(View.VISIBLE);
        } else {

            _acceptedCount.setVisibility(View.GONE);
            _message.setText("No accepted data found.");
            _errorLayout.setVisibility(View.VISIBLE);
        }
        adapter = new AcceptedAdapter(acceptedTeams, acceptedUsers, tournament.getTournamentMode());
        _acceptedRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
