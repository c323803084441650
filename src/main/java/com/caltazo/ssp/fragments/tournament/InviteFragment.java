/*
 * Shows who has been invited to a tournament as a three-column grid. onCreateView reads the
 * tournament and JSON lists of users and teams from the arguments. It then matches each invited id
 * against those lists: contact numbers in buddy mode, team ids otherwise. refreshList sorts the
 * matched lists and hands both to a new InviteAdapter, which picks one list to show by the
 * tournament mode. Tapping a cell opens the matching profile screen, and the invite-more link is
 * visible only to the creator of a tournament that is not scheduled.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.gson.reflect.TypeToken;
import app.base.AccountFragment;
import app.ui.util.UiHelper;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteFragment extends AccountFragment {


    /**
     * Read from the arguments in onCreateView. refreshList calls tournament.getTournamentMode(),
     * so it must run only after this is set.
     */
    public Tournaments tournament;
    /**
     * Lookup pools for invited ids, parsed from JSON. Gson gives null for a null string, which is
     * why the matching loops check for null.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Matched invites. They are created anew in onCreateView, and the adapter holds these same
     * list objects rather than copies.
     */
    public List<User> invitedBuddies;
    public List<Team> invitedTeams;

    @BindView(R.id.inviteBuddies1)
    public TextView inviteBuddies1;

    @BindView(R.id.acceptedCount)
    public TextView _acceptedCount;

    // data views
    @BindView(R.id.inviteMoreLink)
    public RelativeLayout _inviteMoreLink;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    @BindView(R.id.inviteRecyclerView)
    public RecyclerView _inviteRecyclerView;

    /**
     * Replaced with a new InviteAdapter on every refreshList call.
     */
    public RecyclerView.Adapter adapter;


    public InviteFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tournament_invite, parent, false);
        ButterKnife.bind(this, v);
        // Both lists must exist before refreshList, which reads the size of each even though a
        // given mode fills only one of them.
        invitedBuddies = new ArrayList<>();
        invitedTeams = new ArrayList<>();

        // recyclerview setup
        _inviteRecyclerView.setHasFixedSize(true);
        // Three cells per row.
        _inviteRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        _inviteRecyclerView.addItemDecoration(new SpacingItemDecoration(12));

        // get details bundle, which is given to this fragment
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");

            String userJson = bundle.getString("users");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds User
            // objects rather than maps.
            users = new Gson().fromJson(userJson, new TypeToken<List<User>>() {}.getType());

            String teamsJson = bundle.getString("teams");
            teams = new Gson().fromJson(teamsJson, new TypeToken<List<Team>>() {}.getType());

            // prepare views
            if (tournament != null) {
                // The link shows only when a user is signed in, the creator matches that user's
                // contact number ignoring case, and the tournament is not scheduled. Any other
                // case hides it.
                if(currentUser != null && tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo()) && !tournament.isScheduledTournament()){
                    // current user is tournament creator
                    _inviteMoreLink.setVisibility(View.VISIBLE);
                }else {
                    // current user is not tournament creator or tournament is scheduled
                    _inviteMoreLink.setVisibility(View.GONE);
                }
                // browse tournament invites
                if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {
                    inviteBuddies1.setText("Invite Buddies");
                    _acceptedCount.setText("You can invite more buddies");
                    // add invited buddies
                    invitedBuddies.clear();
                    // Duplicate ids are added once per occurrence. For example, invited [A, B, A]
                    // with only A among users gives invitedBuddies [A, A].
                    List<String> invited = tournament.getInvited();
                    if(invited != null){
                        // Entries are added in invite order. Invited ids that match no user are
                        // skipped.
                        for(String inviteId : invited){
                            User buddy = null;
                            // Linear scan in which the first user with an equal contact number
                            // wins. Comparison is exact, case included.
                            if(users != null && !users.isEmpty()){
                                for(User user : users){
                                    if(user.getContactNo().equals(inviteId)){
                                        buddy = user;
                                        break;
                                    }
                                }
                            }
                            if(buddy != null){
                                invitedBuddies.add(buddy);
                            }
                        }
                    }
                    refreshList();
                } else { // for mode is team
                    inviteBuddies1.setText("Invite Teams");
                    _acceptedCount.setText("You can invite more teams");
                    // add invited teams
                    List<String> invited = tournament.getInvited();
                    if(invited != null){
                        for(String inviteId : invited){
                            Team team = null;
                            if(teams != null && !teams.isEmpty()){
                                for(Team team1 : teams){
                                    // Team ids are matched exactly, unlike the case-insensitive
                                    // mode checks.
                                    if(team1.getTeamId().equals(inviteId)){
                                        team = team1;
                                        break;
                                    }
                                }
                            }
                            if(team != null){
                                invitedTeams.add(team);
                            }
                        }
                    }

                    // Sorts the filled list and binds it to a fresh adapter.
                    refreshList();
                }
            }
        }

        return v;
    }


    /**
     * refresh list
     * show hide message accordingly
     */
    public final void refreshList() {
        // The empty message shows only when both lists are empty. The adapter is still set below,
        // so the grid simply renders no cells.
        if (invitedTeams.size() > 0 || invitedBuddies.size() > 0) {
            _errorLayout.setVisibility(View.GONE);

            // sort list
            if (invitedTeams.size() > 0) {
                // Sorts in place by natural ordering, so Team and User must be Comparable. This
                // replaces the invite order with the sorted order the adapter then shows.
                Collections.sort(invitedTeams);
            }
            if (invitedBuddies.size() > 0) {
                Collections.sort(invitedBuddies);
            }
        } else {
            // set message
            String message = "No invites found.";

            _message.setText(message);
            _errorLayout.setVisibility(View.VISIBLE);
        }

        // send to adapter
        adapter = new InviteAdapter(invitedTeams, invitedBuddies, tournament.getTournamentMode());
        _inviteRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws either the buddy list or the team list, chosen by the mode string fixed at
     * construction. The other list is ignored.
     */
    public class InviteAdapter extends RecyclerView.Adapter {

        public List<Team> teams;
        public List<User> buddies;
        public String tournamentMode;

        public InviteAdapter(List<Team> teams, List<User> buddies, String mode) {
            this.teams = teams;
            this.buddies = buddies;
            this.tournamentMode = mode;
        }

        @Override
        public int getItemCount() {
            // For example, in buddy mode with 2 buddies and 5 teams, the grid shows 2 cells.
            if(this.tournamentMode.equalsIgnoreCase("buddy")){
                return buddies.size();
            } else {
                return this.teams.size();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.invite_list_item, null);
            return new InviteViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because onCreateViewHolder returns an InviteViewHolder for every view
            // type.
            InviteViewHolder holder = (InviteViewHolder) viewHolder;
            if(tournamentMode.equalsIgnoreCase("buddy")) {
                UiHelper.showUserName(buddies.get(position), holder.nameView);
                holder.locationView.setText("( buddy )");
                // A null or empty picture falls back to a gender avatar. If gender is null, no
                // image is loaded and the icon is left as it is.
                if (buddies.get(position).getProfilePic() == null || TextUtils.isEmpty(buddies.get(position).getProfilePic())) {
                    // check gender
                    if(buddies.get(position).getGender() != null){
                        // Any gender other than "Male" (case ignored) gets the female avatar.
                        if (buddies.get(position).getGender().equalsIgnoreCase("Male")) {
                            Glide.with(InviteFragment.this).load(R.drawable.male_profile_avator_black_24dp).into(holder.iconView);
                        } else {
                            Glide.with(InviteFragment.this).load(R.drawable.female_profile_avator_black_24dp).into(holder.iconView);
                        }
                    }
                } else {
                    Glide.with(InviteFragment.this).load(buddies.get(position).getProfilePic()).into(holder.iconView);
                }
            } else {
                UiHelper.showTeamName(teams.get(position), holder.nameView);
                holder.locationView.setText("( team )");
                if (teams.get(position).getTeamIcon() == null || TextUtils.isEmpty(teams.get(position).getTeamIcon())) {
                    // The default team icon is set as the view background instead of being loaded
                    // through Glide.
                    holder.iconView.setBackgroundResource(R.drawable.team_icon_black_24dp);
                } else {
                    Glide.with(InviteFragment.this).load(teams.get(position).getTeamIcon()).into(holder.iconView);
                }
            }


            // The listener captures the position at bind time and uses it to index the list when
            // tapped.
            holder.rowLayout.setOnClickListener(view -> {
                if(tournamentMode.equalsIgnoreCase("buddy")) {
                    // The signed-in user's own cell opens their own profile with no extras. Every
                    // other buddy opens a profile keyed by contact number.
                    if(currentUser != null && buddies.get(position).getContactNo().equals(currentUser.getContactNo())){
                        // open - my profile page
                        Intent intent = new Intent(context, MyProfileActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, BuddiesProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("contactNo", buddies.get(position).getContactNo());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, TeamProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("teamId", teams.get(position).getTeamId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The slide transition is applied on the team path only.
                    host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
        }

        /**
         * The row layout's ids are named for teams but are reused for buddy cells.
         */
        public class InviteViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, locationView;
            public CircleImageView iconView;
            public RelativeLayout rowLayout;

            public InviteViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.teamName);
                locationView = itemView.findViewById(R.id.teamLocation);
                iconView = itemView.findViewById(R.id.teamIcon);
                rowLayout = itemView.findViewById(R.id.inviteViewRl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
