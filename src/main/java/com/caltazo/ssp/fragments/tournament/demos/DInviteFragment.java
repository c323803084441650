/*
 * Lists the teams or buddies invited to a tournament in a three-column grid. `onCreateView` works
 * out the current user's contact, reads the tournament plus JSON lists of users and teams from the
 * arguments, and matches the tournament's invited ids against one of those lists, chosen by
 * whether the mode is "buddy". `refreshInviteList` sorts the matches, shows or hides the empty
 * message and installs an `InviteAdapter`, which uses the same mode test to pick the list it
 * draws. Tapping either invite control opens `DTournamentInviteToActivity` with the tournament's
 * details and invited ids, then finishes the host.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.DTournamentInviteToActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.ui.util.UiHelper;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DInviteFragment extends AccountFragment {

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.inviteRecyclerView)
    public RecyclerView _inviteRecyclerView;
    /**
     * A fresh adapter replaces this one on every `refreshInviteList` call.
     */
    public RecyclerView.Adapter adapter;
    @BindView(R.id.inviteMoreLink)
    public RelativeLayout _inviteMoreLink;

    /**
     * The tournament, `teams` and `users` all come from the fragment arguments.
     */
    public Tournaments tournament;
    public List<Team> teams;
    public List<User> users;
    /**
     * Compared case-insensitively with `tournament.getCreatedBy()` to decide whether the
     * invite-more link shows.
     */
    public String currentUserContact;
    /**
     * These hold only the entries whose ids matched. Unmatched ids are removed.
     */
    public List<Team> invitedTeams;
    public List<User> invitedUsers;

    @BindView(R.id.inviteBuddies1)
    public TextView inviteBuddies1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dtournament_invite, container, false);

        // Binding must happen before any `@BindView` field below is touched.
        ButterKnife.bind(this, view);
        // The stored `deviceId` stands in for the contact when no user is logged in. If both are
        // null, `currentUserContact` stays null, `equalsIgnoreCase(null)` returns false, and the
        // invite-more link is hidden.
        String cmobileNo = prefs.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            currentUserContact = currentUser.getContactNo();
        } else if (cmobileNo != null) {
            currentUserContact = cmobileNo;
        }

        // Both lists are created before the arguments are read, so the adds, `removeAll` and
        // sorting below never see a null list.
        invitedUsers = new ArrayList<>();
        invitedTeams = new ArrayList<>();

        _inviteRecyclerView.setHasFixedSize(true);
        // Three columns per row, with `SpacingItemDecoration(12)` adding space between cells.
        _inviteRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        _inviteRecyclerView.addItemDecoration(new SpacingItemDecoration(12));

        // Without arguments nothing is loaded and no adapter is set.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");

            String usersJson = bundle.getString("users");
            // Gson returns null for a null JSON string, so `users` or `teams` may be null. The
            // matching loops below guard against that.
            users = new Gson().fromJson(usersJson, new TypeToken<List<User>>() {
            }.getType());

            String teamsJson = bundle.getString("teams");
            teams = new Gson().fromJson(teamsJson, new TypeToken<List<Team>>() {
            }.getType());

            if (tournament != null) {
                // Only the creator may invite more, and only before the tournament is scheduled
                if (tournament.getCreatedBy().equalsIgnoreCase(currentUserContact) && !tournament.isScheduledTournament())
                    _inviteMoreLink.setVisibility(View.VISIBLE);
                else _inviteMoreLink.setVisibility(View.GONE);

                // The mode test ignores case, and every mode other than "buddy" is treated as a
                // team tournament.
                if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                    inviteBuddies1.setText("Invite Buddies");

                    invitedUsers.clear();
                    List<String> ids = tournament.getInvited();
                    if (ids != null) {
                        // Invited ids are contact numbers; an id without a matching user is dropped
                        for (String id : ids)
                            this.invitedUsers.add((users != null && !users.isEmpty()) ? users.stream()
                                    .filter(c -> c.getContactNo().equals(id)).findFirst().orElse(null) : null);
                        this.invitedUsers.removeAll(Collections.singleton(null));
                    }
                    refreshInviteList();

                } else {

                    inviteBuddies1.setText("Invite Teams");

                    List<String> ids = tournament.getInvited();
                    if (ids != null) {
                        // Invited ids are team ids; an id without a matching team is dropped
                        for (String id : ids)
                            this.invitedTeams.add((teams != null && !teams.isEmpty()) ? teams.stream()
                                    .filter(c -> c.getTeamId().equals(id)).findFirst().orElse(null) : null);
                        this.invitedTeams.removeAll(Collections.singleton(null));
                    }
                    refreshInviteList();
                }
            }
        }

        return view;
    }

    /**
     * Needs `tournament` to be non-null, since it reads the mode. It is only called after that
     * check. Sort order comes from the `compareTo` of `Team` and `User`.
     */
    public final void refreshInviteList() {

        Collections.sort(invitedTeams);
        Collections.sort(invitedUsers);
        // The message shows only when both lists are empty.
        if (invitedTeams.size() > 0 || invitedUsers.size() > 0) {
            _errorLayout.setVisibility(View.GONE);
        } else {
            _message.setText("No invites found.");
            _errorLayout.setVisibility(View.VISIBLE);
        }

        // The adapter receives these list objects themselves, so it renders the sorted, filtered
        // contents.
        adapter = new InviteAdapter(invitedTeams, invitedUsers, tournament.getTournamentMode());
        _inviteRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Shows invited buddies or invited teams, depending on the tournament mode
    public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {
        /**
         * These fields refer to the lists passed in by the fragment. Only the one matching
         * `tournamentMode` is read.
         */
        public List<Team> teams;
        public List<User> users;
        public String tournamentMode;

        public InviteAdapter(List<Team> teamsList,
                               List<User> userList,
                               String tournamentMode) {
            this.teams = teamsList;
            this.users = userList;
            this.tournamentMode = tournamentMode;
        }

        @Override
        public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because the `RecyclerView` attaches the row itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.invite_list_item, null);
            return new InviteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InviteViewHolder holder, int position) {
            if (tournamentMode.equalsIgnoreCase("buddy")) {
                UiHelper.showUserName(users.get(position), holder.name);
                holder.location.setText("( buddy )");
                // A user without a profile picture gets a gender-based default: "Male", in any
                // case, gets the male drawable, and any other value gets the female one. A null
                // gender returns early and leaves the icon untouched.
                if (users.get(position).getProfilePic() == null || TextUtils.isEmpty(users.get(position).getProfilePic())) {
                    if (users.get(position).getGender() == null) {
                        return;
                    }
                    if (users.get(position).getGender().equalsIgnoreCase("Male")) {
                        Glide.with(DInviteFragment.this).load(R.drawable.male_profile_avator_black_24dp).into(holder.icon);
                    } else {
                        Glide.with(DInviteFragment.this).load(R.drawable.female_profile_avator_black_24dp).into(holder.icon);
                    }
                } else {
                    Glide.with(DInviteFragment.this).load(users.get(position).getProfilePic()).into(holder.icon);
                }
            } else {
                UiHelper.showTeamName(teams.get(position), holder.name);
                holder.location.setText("( team )");
                if (teams.get(position).getTeamIcon() == null || TextUtils.isEmpty(teams.get(position).getTeamIcon())) {
                    // A team with no icon gets the default as a background resource instead of
                    // loading it through Glide.
                    holder.icon.setBackgroundResource(R.drawable.team_icon_black_24dp);
                    return;
                }
                Glide.with(DInviteFragment.this).load(teams.get(position).getTeamIcon()).into(holder.icon);
            }
        }

        @Override
        public int getItemCount() {
            // The count uses the same mode test as binding, so positions always index into the
            // list being drawn.
            return (tournamentMode.equalsIgnoreCase("buddy")) ? users.size() : teams.size();
        }

        public class InviteViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView location;
            public CircleImageView icon;
            public RelativeLayout container;

            /**
             * Child views are looked up once per holder. Buddy rows reuse the team-named ids from
             * the same item layout.
             */
            public InviteViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.teamName);
                location = (TextView) itemView.findViewById(R.id.teamLocation);
                icon = (CircleImageView) itemView.findViewById(R.id.teamIcon);
                container = (RelativeLayout) itemView.findViewById(R.id.inviteViewRl);
            }

        }
    }

    /**
     * Both invite controls lead here. Nothing happens until a tournament has been read from the
     * arguments.
     */
    @OnClick({R.id.inviteBuddies1, R.id.inviteBuddies2})
    public void onInviteMoreClicked() {
        if (tournament != null) {
            // `putStringArrayListExtra` needs an `ArrayList`, hence the cast. A tournament with no
            // invited list sends an empty one.
            ArrayList<String> ids = (tournament.getInvited() == null) ? new ArrayList<>()
                    : (ArrayList<String>) tournament.getInvited();
            Intent intent = new Intent(context, DTournamentInviteToActivity.class);
            intent.putExtra("tournamentMode", tournament.getTournamentMode());
            intent.putExtra("tournamentLevel", tournament.getTournamentLevel());
            intent.putExtra("sportsId", tournament.getSportsId());
            intent.putExtra("gender", tournament.getGender());
            intent.putExtra("tournamentId", tournament.getTournamentId());
            intent.putStringArrayListExtra("invitedIds", ids);
            startActivity(intent);
            // The transition must be set right after `startActivity` to apply to this switch.
            // Finishing the host means back navigation does not return to this screen.
            host.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            host.finish();
        }
    }
}
