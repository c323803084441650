/*
 * Shows a team's members as a three-column grid of tiles and lets the team creator remove them,
 * with an extra step to pick a replacement when the member removed is the captain. onCreateView
 * reads the team, the sport and a JSON list of users from the arguments, then keys each tile by a
 * contact number from the team's member list and resolves it to a User through
 * findUserFromContact. A confirmed removal deletes the entry from the adapter's list, sends
 * removeMember or reassignCaptain, and refreshes the tiles without waiting for the reply;
 * searchCount is updated when the server answers. The add button opens AddBuddiesToTeam with the
 * team, the sport and the contact numbers of the loaded users.
 */
package com.caltazo.ssp.fragments.teams;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caltazo.ssp.AddBuddiesToTeam;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.client.ApiClient;
import app.base.AccountFragment;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamPlayerFragment extends AccountFragment {

    @BindView(R.id.addPlayer)
    public Button addPlayer;

    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    @BindView(R.id.searchCount)
    public TextView searchCount;

    /**
     * Set in onCreateView when the team creator's contact number equals the signed-in user's; it
     * decides whether tiles show a remove button.
     */
    public boolean isOwner = false;
    public Team team;
    /**
     * Parsed from the "teamUsers" argument and null when that argument is absent, which
     * findUserFromContact and addPlayer both allow for.
     */
    public ArrayList<User> teamUsers;
    /**
     * Stays null when the team or its member list is missing, and then no adapter is set on the
     * grid.
     */
    public RecyclerView.Adapter adapter;
    public Sports sports;

    /**
     * Called once the old captain's entry is already gone from the adapter's list; size is the
     * member count left, e.g. 4 after removing one of 5. A failed call only closes the progress
     * dialog and shows a toast.
     */
    public void reassignCaptain(String captainId, String buddyId, int size) {

        dialogHelper.showProgress("Removing captain and assigning new one...", false);

        String teamId = team.getTeamId();

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.hideProgress();
                Toast.makeText(context, "Could not change captain and remove member.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                dialogHelper.hideProgress();

                JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
                int statusCode = statusDetails.get("code").getAsInt();
                String status = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                // The reply must carry both code 200 and a "success" value in any case; any other
                // reply closes the progress dialog and leaves the captain and the count unchanged.
                if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                    Toast.makeText(context, "Captain removed from team and new captain is assigned", Toast.LENGTH_SHORT).show();
                    UiHelper.showIntAndString(new StringBuilder(), size, "", searchCount);
                    // Recording the new captain locally and then rebinding every tile moves the
                    // "Captain" label to the chosen member without reloading the team.
                    team.setCaptain(buddyId);
                    adapter.notifyDataSetChanged();
                }
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject req = new JsonObject();
        JsonObject data = new JsonObject();
        // UiHelper.putTrimmedValues puts teamId and oldCaptainId into data; newCaptainId is
        // trimmed here, so leading or trailing spaces in a contact number are not sent.
        UiHelper.putTrimmedValues(teamId, data, "teamId", captainId, "oldCaptainId");
        data.addProperty("newCaptainId", buddyId.trim());
        req.add("data", data);
        // enqueue runs the request in the background and ResponseForwarder passes the outcome to
        // the listener above, so this method returns before any reply arrives.
        apiService.removeTeamCaptainAssignNewCaptain(req).enqueue(new ResponseForwarder(responseListener));
    }

    /**
     * Sends the removal of one member; size is the count already left in the adapter's list, and
     * it is shown in searchCount once the server replies.
     */
    public void removeMember(String buddyId, int size) {

        dialogHelper.showProgress("Removing Buddy...", false);
        String teamId = team.getTeamId();

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.hideProgress();
                Toast.makeText(context, "Could not remove player from team.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                dialogHelper.hideProgress();
                JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
                int statusCode = statusDetails.get("code").getAsInt();
                String status = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
                if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                    Toast.makeText(context, "Player removed from team.", Toast.LENGTH_SHORT).show();
                }
                // Runs for every reply that reaches onSuccess, whatever its status, so the count
                // follows the local list; onFailure leaves the old count showing.
                UiHelper.showIntAndString(new StringBuilder(), size, "", searchCount);
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        // buildJsonPairs is given data with the teamId and memberId pairs and returns the outer
        // request, under which data is nested as "data".
        JsonObject req = UiHelper.buildJsonPairs(data, "teamId", teamId, "memberId", buddyId);
        req.add("data", data);

        apiService.removeTeamPlayer(req).enqueue(new ResponseForwarder(responseListener));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.team_player_fragment, viewGroup, false);
        ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);
        // Three tiles per row, with 8 units of spacing added by SpacingItemDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new SpacingItemDecoration(8));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Team and Sports arrive as Serializable arguments, while the users arrive as a JSON
            // string that is parsed below.
            team = (Team) bundle.getSerializable("team");
            sports =  (Sports) bundle.getSerializable("sports");
            String users = bundle.getString("teamUsers");
            // The anonymous TypeToken subclass keeps the generic List<User> type, which Gson needs
            // to build User elements rather than plain maps.
            Type itemsListType = new com.google.gson.reflect.TypeToken<List<User>>() {
            }.getType();
            teamUsers = new Gson().fromJson(users, itemsListType);

            if (team != null) {

                // Compared with equals, so the stored creator must match the signed-in user's
                // contact number exactly, case included.
                isOwner = team.getCreatedBy().equals(currentUser.getContactNo());
                List<String> membersId = team.getTeamMembers();
                if (membersId != null) {
                    membersId.contains(currentUser.getContactNo());
                }

                if (team.getTeamMembers() != null) {
                    // Shows the member count; for example, a list of 5 contact numbers prints "5".
                    searchCount.setText("" + team.getTeamMembers().size());
                }

                if (membersId != null) {
                    // The adapter gets the list object that getTeamMembers returned, so removals
                    // made through the adapter act on that same object.
                    adapter = new TeamPlayerAdapter(membersId);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                }
            }
        }

        return view;
    }

    @OnClick(R.id.addPlayer)
    public void addPlayer() {

        // Collects the contact number of every loaded user; the list stays empty when teamUsers is
        // null or empty.
        ArrayList<String> allUserIds = new ArrayList<>();
        if (teamUsers != null && !teamUsers.isEmpty()) {
            for (User user : teamUsers) {
                allUserIds.add(user.getContactNo());
            }
        }

        Intent intent = new Intent(context, AddBuddiesToTeam.class);
        Bundle b = new Bundle();

        // Option 1 sends willOwnerPlay false and option 2 sends true; any other value leaves that
        // extra out.
        if (team.getOwnerPlayingOption() == 1) {
            b.putBoolean("willOwnerPlay", false);
        } else if(team.getOwnerPlayingOption() ==2){
            b.putBoolean("willOwnerPlay", true);
        }

        b.putStringArrayList("userIds", allUserIds);
        b.putBoolean("editTeamMembers", true);
        intent.putExtra("team", team);
        intent.putExtra("sports",sports);
        // The team and the sport are already set as their own extras, and putExtras then merges in
        // the bundle's flags and id list.
        intent.putExtras(b);
        startActivity(intent);
    }

    // Looks the member up in the loaded team users, falling back to the signed-in user.
    private User findUserFromContact(String contactNo) {
        // A null contact number returns null before any comparison, so that tile is drawn blank.
        if (contactNo == null) {
            return null;
        }
        if (teamUsers != null && !teamUsers.isEmpty()) {
            for (User user : teamUsers) {
                // If several loaded users share a contact number, the first one wins.
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        if (currentUser.getContactNo().equals(contactNo)) {
            return currentUser;
        }
        return null;
    }

    /**
     * Binds contact numbers to member tiles. The list is the one passed to the constructor, so
     * removals here also change the caller's list.
     */
    public class TeamPlayerAdapter extends RecyclerView.Adapter {
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Holds one contact number per tile in display order; the positions captured by the click
         * handlers index into this list.
         */
        public List<String> memberIds;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.view_team_members_new, null);
            return new TeamPlayerAdapter.PlayerViewHolder(view);
        }

        /**
         * Opens MyProfileActivity for the signed-in user's own tile; any other member opens
         * BuddiesProfileActivity with the contact number under "contactNo".
         */
        public void openProfile(User user, View view) {

            // Case-insensitive match against the signed-in user's contact number.
            if (currentUser.getContactNo().equalsIgnoreCase(user.getContactNo())) {
                Intent intent = new Intent(context, MyProfileActivity.class);
                startActivity(intent);
            } else {

                String contactNo = user.getContactNo();
                if (contactNo.equals(currentUser.getContactNo())) {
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
            TeamPlayerAdapter.PlayerViewHolder playerViewHolder = (TeamPlayerAdapter.PlayerViewHolder) viewHolder;

            String contactNo = memberIds.get(i);
            User user = TeamPlayerFragment.this.findUserFromContact(contactNo);

            // Members whose contact number matches no known user get a blank tile with no actions.
            if (user != null) {
                UiHelper.showUserName(user, playerViewHolder.nameView);

                // Clearing the image first keeps a recycled tile from showing the previous
                // member's picture while Glide loads the new one.
                playerViewHolder.profilePic.setImageDrawable(null);
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(playerViewHolder.profilePic);
                } else {
                    // A gender of "Male" in any case gets the male avatar; every other value gets
                    // the female one.
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        playerViewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        playerViewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                // For the owner, every tile except the creator's own shows the remove button;
                // non-owners see no remove buttons.
                if (isOwner) {
                    playerViewHolder.removeButton.setVisibility(View.VISIBLE);
                    //remove button is always hidden/removed  for owner
                    if (user.getContactNo().equals(team.getCreatedBy())) {
                        playerViewHolder.removeButton.setVisibility(View.GONE);
                    }
                } else {
                    playerViewHolder.removeButton.setVisibility(View.GONE);
                }

                // A tile whose contact number equals team.getCaptain() reads "Captain"; when no
                // captain is set, every tile reads "Member".
                if (team.getCaptain() != null && user.getContactNo().equals(team.getCaptain())) {
                    playerViewHolder.label.setText("Captain");
                } else {
                    playerViewHolder.label.setText("Member");
                }

                // The handler captures position i from this bind; after a removal, the range
                // refresh rebinds the later tiles so each captured index matches the shorter list.
                playerViewHolder.removeButton.setOnClickListener(view -> onRemoveClicked(user, i, view));

                playerViewHolder.container.setOnClickListener(view -> {
                    openProfile(user, view);
                });
            } else {
                // The listeners and the button are reset as well, because a recycled holder would
                // otherwise keep the previous member's handlers.
                playerViewHolder.nameView.setText("");
                playerViewHolder.profilePic.setImageDrawable(null);
                playerViewHolder.label.setText("Member");
                playerViewHolder.removeButton.setVisibility(View.GONE);
                playerViewHolder.removeButton.setOnClickListener(null);
                playerViewHolder.container.setOnClickListener(null);
            }
        }

        // Removing the captain first asks for a replacement captain.
        public void onRemoveClicked(User user, int index, View view) {
            // The branches only choose which dialog to build; the single show() call at the end
            // displays it.
            com.afollestad.materialdialogs.MaterialDialog.Builder builder;
            if (team.getCaptain() != null) {
                if (user.getContactNo().equals(team.getCaptain())) {
                    //remove captain and assign new one

                    builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                    builder.title("Assign new Captain");
                    builder.content("Removing team captain required to assign a new team Captain.");
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    builder.onPositive((dialog, action) -> {

                        // The captain plus at least one other member must remain for a replacement
                        // to exist; otherwise Ok does nothing further.
                        if (memberIds.size() > 1) {
                            // The outgoing captain is dropped from the teamUsers copy by contact
                            // number.
                            ArrayList<User> teamSearchItemsClone = new ArrayList<>(teamUsers);
                            // Walking backwards lets remove(j) drop every matching entry without
                            // skipping the element that slides into slot j.
                            for (int j = teamSearchItemsClone.size() - 1; j >= 0; j--) {
                                if (user.getContactNo().equals(teamSearchItemsClone.get(j).getContactNo())) {
                                    teamSearchItemsClone.remove(j);
                                }
                            }
                            // Sorting uses User's natural ordering, so the picker lists candidates
                            // in that order.
                            Collections.sort(teamSearchItemsClone);

                            // Picking a candidate passes the captain's position and the chosen
                            // User to assignNewCaptain, which asks for confirmation before
                            // anything changes.
                            new UsersSearchDialog<>(context, "Captain Selection", "Search buddies...", null, teamSearchItemsClone,
                                    (materialDialog, item, position) -> assignNewCaptain(index, user, materialDialog, item, position)).show();
                        }
                    });
                } else {
                    builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                    builder.title("Remove Member");
                    builder.content("Do you really want to remove " + " " + AppUtils.capitalizeWords(user.getName()) + " from team?");
                    builder.positiveText("Yes! Remove");
                    builder.negativeText("Cancel");
                    builder.onPositive((dialog, action) -> {
                        // The entry must be removed before notifying, because
                        // notifyItemRemoved(index) expects it gone; for example, removing position
                        // 2 of 5 leaves 4 entries and shifts the later tiles up by one.
                        memberIds.remove(index);
                        removeMember(user.getContactNo(), memberIds.size());
                        notifyItemRemoved(index);
                        // Rebinding from the removed position onward refreshes the index captured
                        // in each later tile's click handlers.
                        notifyItemRangeChanged(index, memberIds.size());
                    });
                }
            } else {
                builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                builder.title("Remove Member");
                builder.content("Do you really want to remove " + " " + AppUtils.capitalizeWords(user.getName()) + " from team?");
                builder.positiveText("Yes! Remove");
                builder.negativeText("Cancel");
                builder.onPositive((dialog, action) -> {
                    // The same removal as above, for a team that has no captain recorded.
                    memberIds.remove(index);
                    removeMember(user.getContactNo(), memberIds.size());
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, memberIds.size());
                });
            }
            builder.show();
        }

        @Override
        public int getItemCount() {
            return memberIds.size();
        }

        public TeamPlayerAdapter(List<String> memberIds) {
            this.memberIds = memberIds;
        }

        /**
         * Closes the search dialog and asks again; only on confirmation does it drop the old
         * captain at index and send the captain change, so cancelling sends nothing.
         */
        public void assignNewCaptain(int index, User oldCaptain, ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat materialDialog, User item, int newCaptainIndex) {

            materialDialog.dismiss();

            com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
            builder.title("Remove Member");
            builder.content("Are you sure you want to change Team Captain and remove member?");
            builder.positiveText("Confirm");
            builder.negativeText("Cancel");
            builder.onPositive((dialog, action) -> {
                memberIds.remove(index);
                // The new size passed here is what searchCount shows after a successful reply.
                reassignCaptain(oldCaptain.getContactNo(), item.getContactNo(), memberIds.size());
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, memberIds.size());
            });
            builder.show();
        }

        /**
         * Looks up the tile's subviews once, so binding does not repeat findViewById.
         */
        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CircleImageView profilePic;
            public RelativeLayout container;
            public ImageView removeButton;
            public TextView label;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                // The tile area whose click opens the member's profile.
                container = (RelativeLayout) itemView.findViewById(R.id.itemGridViewRl);
                removeButton = (ImageView) itemView.findViewById(R.id.removePlayer);
                label = (TextView) itemView.findViewById(R.id.label);
            }
        }
    }
}
