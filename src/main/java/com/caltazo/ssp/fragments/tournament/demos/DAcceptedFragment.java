/*
 * Shows the members who accepted a tournament invitation in a three-column grid, in either buddy
 * or team mode. onCreateView reads the tournament and the Gson-encoded user and team lists from
 * the arguments. It then maps each id in the tournament's accepted list to the user with that
 * contact number or the team with that team id, and puts null where nothing matches. refreshView
 * writes the count sentence or the empty message and installs a new inner adapter over those
 * lists. For the creator of an unscheduled tournament, the adapter shows a remove action that asks
 * the server to drop the member and reports back through AcceptedRemovalCallback.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.reflect.TypeToken;

import app.base.AccountFragment;
import app.tournament.callbacks.AcceptedRemovalCallback;
import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DAcceptedFragment extends AccountFragment {

    @BindView(R.id.acceptedRecyclerView)
    public RecyclerView _acceptedRecyclerView;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.acceptedCount)
    public TextView _acceptedCount;


    /**
     * Full member lists decoded from the arguments; acceptedUsers and acceptedTeams hold the
     * entries resolved from the tournament's accepted ids, in the same order as those ids.
     */
    public List<User> users;
    public List<User> acceptedUsers;
    public List<Team> teams;
    public List<Team> acceptedTeams;

    public RecyclerView.Adapter adapter;
    public Tournaments tournament;
    /**
     * Compared with the tournament's creator to decide whether remove buttons show: the signed-in
     * user's contact number, otherwise the stored device id, otherwise null.
     */
    public String currentUserId;
    /**
     * Parts of the count sentence; refreshView overwrites both every time it runs.
     */
    public String countPrefix = "", entityLabel = "buddies";


    public DAcceptedFragment() {}

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_dtournament_accepted, container, false);
        ButterKnife.bind(this, view);

        String deviceId = prefs.getPreferences().getString("deviceId", null);
        // The device id is used only when no user is signed in; if neither exists, currentUserId
        // stays null and no remove button is ever shown.
        if (this.currentUser != null) {
            currentUserId = this.currentUser.getContactNo();
        } else {
            if (deviceId != null) {
                currentUserId = deviceId;
            }
        }


        // Both lists are created even though only one gets filled, because refreshView and the
        // adapter read the size of both.
        acceptedUsers = new ArrayList<>();
        acceptedTeams = new ArrayList<>();

        _acceptedRecyclerView.setHasFixedSize(true);
        _acceptedRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        _acceptedRecyclerView.addItemDecoration(new SpacingItemDecoration(12));


        // Without arguments or a tournament, refreshView never runs, so the grid gets no adapter
        // and neither the count nor the message is set.
        if (getArguments() != null) {
            Bundle b = getArguments();
            tournament = (Tournaments) b.getSerializable("tournament");
            String memberJson = b.getString("users");
            // Gson returns null for a null string, and the lookups below treat a null list the
            // same as an empty one.
            users = new Gson().fromJson(memberJson, new TypeToken<List<User>>() {}.getType());
            memberJson = b.getString("teams");
            teams = new Gson().fromJson(memberJson, new TypeToken<List<Team>>() {}.getType());

            if (tournament != null) {

                // Any mode other than "buddy", ignoring case, is treated as team mode.
                if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                    entityLabel = "buddies";
                    acceptedUsers.clear();
                    List<String> acceptedContact = tournament.getAccepted();
                    if (acceptedContact != null) {
                        for (String contact : acceptedContact) {
                            // One entry is added for every accepted contact even when no user
                            // matches, so the list length equals the accepted count and unmatched
                            // slots are null; if two users share a contact number, the first one
                            // wins.
                            acceptedUsers.add(users != null && !users.isEmpty() ? users.stream().filter(u -> u.getContactNo().equals(contact)).findFirst().orElse(null) : null);
                        }
                    }
                    refreshView();

                } else {

                    entityLabel = "teams";
                    acceptedTeams.clear();
                    List<String> acceptedTeamIds = tournament.getAccepted();
                    if (acceptedTeamIds != null)
                        for (String id : acceptedTeamIds) {
                            // Same rule for teams: one slot per accepted id, null when no team has
                            // that id, first match on duplicates.
                            acceptedTeams.add(teams != null && !teams.isEmpty() ? teams.stream().filter(
                                    u -> u.getTeamId().equals(id)).findFirst().orElse(null) : null);
                        }
                    refreshView();
                }
            }
        }
        return view;
    }

    /**
     * Call this only after the accepted lists are filled and tournament is set, since it reads the
     * tournament mode without a null check.
     */
    public final void refreshView() {
        // Null slots count toward the size, so three accepted ids with no matching members still
        // show a count rather than the empty message.
        if (acceptedTeams.size() > 0 || acceptedUsers.size() > 0) {

            _errorLayout.setVisibility(View.GONE);

            // The count starts at 1 and is replaced by the list size only in the plural branch:
            // one accepted gives "Total 1 buddy", four give "Total 4 buddies".
            int countAccepted = 1;
            countPrefix = "Total ";
            if (this.tournament.getTournamentMode().equalsIgnoreCase("buddy")) {

                if (acceptedUsers.size() == 1)
                    entityLabel = "buddy";
                else {
                    entityLabel = "buddies";
                    countAccepted = acceptedUsers.size();
                }
            } else {
                if (acceptedTeams.size() == 1)
                    entityLabel = "team";
                else {
                    entityLabel = "teams";
                    countAccepted = acceptedTeams.size();
                }
            }
            // The builder already holds, for example, "Total 4 "; appendTwoStrings adds the label
            // and the accepted-invitation suffix.
            countPrefix = UiHelper.appendTwoStrings(new StringBuilder().append(countPrefix).append(countAccepted).append(" "), entityLabel, "  accepted your invitation.");
            _acceptedCount.setText(countPrefix);
            _acceptedCount.setVisibility(View.VISIBLE);

        } else {
            _acceptedCount.setVisibility(View.GONE);
            _message.setText("No accepted data found.");
            _errorLayout.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every call over the same list objects, so later edits to those
        // lists show up after the next refresh or notify.
        adapter = new AcceptedInvitesAdapter(acceptedTeams, acceptedUsers, tournament.getTournamentMode());
        _acceptedRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Keeps references to the fragment's accepted lists rather than copies, and reads the
     * fragment's tournament and currentUserId through the outer instance.
     */
    public class AcceptedInvitesAdapter
            extends RecyclerView.Adapter<AcceptedInvitesAdapter.AcceptedInviteViewHolder> {

        /** The fragment this adapter belongs to (AcceptedRemovalCallback reaches it through here). */
        public final DAcceptedFragment fragment = DAcceptedFragment.this;

        public List<Team> teams;
        public List<User> users;
        public String tournamentMode;

        public AcceptedInvitesAdapter(List<Team> teams, List<User> users, String tournamentMode) {
            this.teams = teams;
            this.users = users;
            this.tournamentMode = tournamentMode;
        }

        @Override
        public int getItemCount() {
            // Counts only the list for the active mode and ignores the other list even when it has
            // entries.
            return tournamentMode.equalsIgnoreCase("buddy") ? users.size() : teams.size();
        }

        public class AcceptedInviteViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView locationView;
            public CircleImageView iconView;
            public RelativeLayout inviteLayout;
            public ImageView rejectButton;

            public AcceptedInviteViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.teamName);
                locationView = view.findViewById(R.id.teamLocation);
                iconView = view.findViewById(R.id.teamIcon);
                inviteLayout = view.findViewById(R.id.inviteViewRl);
                rejectButton = view.findViewById(R.id.reject);
            }
        }

        @Override
        public AcceptedInvitesAdapter.AcceptedInviteViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int i
        ) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.accepted_list_item, null);
            return new AcceptedInviteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
                AcceptedInvitesAdapter.AcceptedInviteViewHolder holder, final int position
        ) {
            // Reset first because holders are recycled; without this, a row that once showed the
            // button would keep showing it.
            holder.rejectButton.setVisibility(View.GONE);

            // Only the tournament creator may remove members, and only before scheduling
            if (currentUserId != null && currentUserId.equalsIgnoreCase(tournament.getCreatedBy())) {
                holder.rejectButton.setVisibility(tournament.isScheduledTournament() ? View.GONE : View.VISIBLE);
            }

            RequestBuilder requestBuilder;
            if (tournamentMode.equalsIgnoreCase("buddy")) {
                // An unmatched accepted id shows a blank name with the mode label, clears any
                // image left over from a recycled row and hides the remove button.
                if (users.get(position) == null) {
                    holder.nameView.setText("");
                    holder.locationView.setText("( buddy )");
                    Glide.with(DAcceptedFragment.this).clear(holder.iconView);
                    holder.rejectButton.setVisibility(View.GONE);
                    return;
                }
                UiHelper.showUserName(users.get(position), holder.nameView);
                holder.locationView.setText("( buddy )");

                // With no picture, the avatar depends on gender: "Male", ignoring case, gets the
                // male drawable and any other value gets the female one; a null gender loads
                // nothing.
                if (users.get(position).getProfilePic() == null || TextUtils.isEmpty(users.get(position).getProfilePic())) {
                    if (users.get(position).getGender() != null) {
                        requestBuilder = (users.get(position).getGender().equalsIgnoreCase("Male") ? Glide.with(DAcceptedFragment.this).load(R.drawable.male_profile_avator_black_24dp) : Glide.with(DAcceptedFragment.this).load(R.drawable.female_profile_avator_black_24dp));
                        requestBuilder.into(holder.iconView);
                    }
                } else {
                    Glide.with(DAcceptedFragment.this)
                            .load(users.get(position).getProfilePic())
                            .into(holder.iconView);
                }
            } else {
                if (teams.get(position) == null) {
                    holder.nameView.setText("");
                    holder.locationView.setText("Team");
                    Glide.with(DAcceptedFragment.this).clear(holder.iconView);
                    holder.rejectButton.setVisibility(View.GONE);
                    return;
                }
                UiHelper.showTeamName(teams.get(position), holder.nameView);
                holder.locationView.setText("Team");

                if (teams.get(position).getTeamIcon() == null || TextUtils.isEmpty(teams.get(position).getTeamIcon())) {
                    // A missing team icon sets a background drawable instead of loading an image
                    // into the view.
                    holder.iconView.setBackgroundResource(R.drawable.team_icon_black_24dp);
                } else {

                    Glide.with(DAcceptedFragment.this)
                            .load(teams.get(position).getTeamIcon())
                            .into(holder.iconView);
                }
            }

            // The listener keeps the position from bind time and passes it to the dialog.
            holder.rejectButton.setOnClickListener(v -> showRemoveDialog(position, v));
        }

        /**
         * Builds its confirmation dialog on the fragment's host; only pressing OK looks up the
         * row's id and sends the removal request, and the callback gets this adapter and the
         * position.
         */
        public void showRemoveDialog(int position, View v) {
            MaterialDialog.Builder b = new MaterialDialog.Builder(host);
            b.title("MatchArena");
            b.content("Are you sure want to remove from tournament?");
            b.positiveText("OK");
            b.negativeText("CANCEL");
            b.onPositive((dialog, which) -> {
                String id;
                if (tournamentMode.equalsIgnoreCase("buddy")) {

                    id = users.get(position).getContactNo();
                } else {

                    id = teams.get(position).getTeamId();
                }
                // A null contact number or team id sends no request, and the dialog just closes.
                if (id != null) {
                    SportsApiCalls.removeTournamentMember(tournament.getTournamentId(), id,
                            new AcceptedRemovalCallback(this, position
                            ));

                }

            });

            b.show();
        }

    }
}
