/*
 * Lists the contact numbers that have applied to join a team, one row each, and lets the user
 * accept an applicant. onCreateView reads the team and a JSON list of users from the arguments,
 * keeps the team's applied and member lists, and attaches an adapter only when at least one
 * application exists. Rows resolve contact numbers to User objects through findUserFromContact.
 * Allowing a row calls acceptRequest, which moves that contact number from the applied list to the
 * members list on the team and sends the updated team through SportsApiCalls.updateTeam.
 */
package com.caltazo.ssp.fragments.teams;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import e.t.a.iq.teams.NoOpClickListener;
import e.t.a.iq.teams.TeamRequestCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamRequestFragment extends AccountFragment {

    public Team team;
    /**
     * This is the same list object that team.getApplied() returned and that the adapter holds, so
     * removals in acceptRequest change what the adapter counts.
     */
    public List<String> appliedIds;
    public ArrayList<User> users;
    /**
     * Falls back to a new empty list when the team has no members, so acceptRequest can add to it.
     */
    public List<String> memberIds;
    public RecyclerView.Adapter adapter;

    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_request, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Bundle bundle = getArguments();

        if (bundle != null) {
            team = (Team) bundle.getSerializable("team");
            Sports selectedSport = (Sports) bundle.getSerializable("sports");
            String users = bundle.getString("teamUsers");
            Type itemsListType = new com.google.gson.reflect.TypeToken<List<User>>() {
            }.getType();
            // Null when the "teamUsers" argument is missing; findUserFromContact then returns null
            // for every row.
            this.users = new Gson().fromJson(users, itemsListType);

            if (team != null) {

                boolean isOwner = team.getCreatedBy().equals(currentUser.getContactNo());
                List<String> membersIds = team.getTeamMembers();

                memberIds = membersIds;
                if (membersIds != null) {
                    membersIds.contains(currentUser.getContactNo());
                } else {
                    memberIds = new ArrayList<>();
                }

                List<String> appliedList = team.getApplied();
                appliedIds = appliedList;
                // With no applications, no adapter is attached and a toast reports it instead.
                if (appliedIds != null && appliedIds.size() > 0) {
                    adapter = new TeamRequestAdapter(appliedIds);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                } else {
                    Toast.makeText(context, "No applied found.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return view;
    }

    /**
     * Static, with the fragment passed in explicitly; it does nothing unless contactNo is
     * currently among the applied ids.
     */
    public static void acceptRequest(TeamRequestFragment fragment, String contactNo) {

        if(fragment.appliedIds!=null && fragment.appliedIds.contains(contactNo)){
            // Because contactNo is a String, List.remove(Object) is chosen, which removes the
            // first equal entry rather than an index.
            fragment.appliedIds.remove(contactNo);
            fragment.memberIds.add(contactNo);
            fragment.team.setApplied(fragment.appliedIds);
            // Both edited lists are written back onto the team before the update is sent, so the
            // request lists the accepted contact under members and no longer under applied.
            fragment.team.setTeamMembers(fragment.memberIds);
            // TeamRequestCallback is given the fragment and the accepted contact number, for
            // handling the server's reply.
            SportsApiCalls.updateTeam(fragment.team,new TeamRequestCallback(fragment,contactNo));
        }
    }

    // Looks the applicant up in the loaded users; the signed-in user is only checked when that list has entries.
    private User findUserFromContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
            // This check is case-insensitive, unlike the exact match against the loaded users
            // above.
            if (currentUser.getContactNo().equalsIgnoreCase(contactNo)) {
                return currentUser;
            }
        }
        return null;
    }

    public class TeamRequestAdapter extends RecyclerView.Adapter {
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * The same list object as the fragment's appliedIds, handed over in the constructor.
         */
        public List<String> appliedIds;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.view_team_applied, null);
            return new TeamRequestAdapter.RequestViewHolder(view);
        }

        public void openProfile(User user, View view) {

            // The signed-in user's own row opens MyProfileActivity; other applicants open
            // BuddiesProfileActivity with their contact number under "contactNo".
            if (currentUser.getContactNo().equalsIgnoreCase(user.getContactNo())) {
                    Intent intent = new Intent(context, MyProfileActivity.class);
                    startActivity(intent);
            } else {

                String contactNo = user.getContactNo();
                    if (contactNo.equals(currentUser.getContactNo())){
                        Intent intent = new Intent(context, MyProfileActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BuddiesProfileActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("contactNo", contactNo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TeamRequestAdapter.RequestViewHolder requestViewHolder = (TeamRequestAdapter.RequestViewHolder) viewHolder;

            // Applicants whose contact number is unknown get a cleared row, with no name, picture
            // or allow action.
            String contactNo = appliedIds.get(i);
            User user = TeamRequestFragment.this.findUserFromContact(contactNo);

            if(user!=null) {

                memberIds.contains(user.getContactNo());

                // The row text is the name passed through AppUtils.capitalizeWords, followed by "
                // wants to join our team.".
                String requestName = AppUtils.capitalizeWords(user.getName())+" wants to join our team.";
                requestViewHolder.nameView.setText(requestName);

                // Clearing the image first keeps a recycled row from showing the previous
                // applicant's picture while the new one loads.
                requestViewHolder.profilePic.setImageDrawable(null);
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                    com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(requestViewHolder.profilePic);
                } else {
                    // A gender of "Male" in any case picks the male avatar; any other value picks
                    // the female one.
                    if (user.getGender().equalsIgnoreCase("Male")){
                        requestViewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        requestViewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                // Acceptance works on the fragment's lists by contact number, not by this row's
                // position.
                requestViewHolder.allowButton.setOnClickListener(view -> acceptRequest(TeamRequestFragment.this, user.getContactNo()));

                requestViewHolder.profilePic.setOnClickListener(view -> {
                    openProfile(user, view);
                });

                requestViewHolder.denyButton.setOnClickListener(NoOpClickListener.INSTANCE);
            } else {
                requestViewHolder.nameView.setText("");
                // Cancelling any pending Glide load stops an earlier applicant's picture from
                // arriving in this cleared row.
                com.bumptech.glide.Glide.with(context).clear(requestViewHolder.profilePic);
                requestViewHolder.profilePic.setImageDrawable(null);
                requestViewHolder.allowButton.setOnClickListener(null);
                requestViewHolder.profilePic.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return appliedIds.size();
        }

        public TeamRequestAdapter(List<String> appliedIds) {
            this.appliedIds = appliedIds;
        }

        /**
         * Looks up the row's subviews once; allow and deny are plain TextViews that act as
         * buttons.
         */
        public class RequestViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView,allowButton,denyButton;
            public CircleImageView profilePic;
            public RelativeLayout container;

            public RequestViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                container = (RelativeLayout) itemView.findViewById(R.id.itemGridViewRl);
                allowButton = (TextView) itemView.findViewById(R.id.allow);
                denyButton = (TextView) itemView.findViewById(R.id.deny);
            }
        }
    }
}
