/*
 * Lists a team's members in a three-column grid and lets the team's creator remove them.
 * onCreateView works out the viewer id, decodes the team and user list from fragment arguments,
 * and hands that same list to MembersAdapter. Each row's remove button opens a confirmation, and
 * removing the captain first requires picking a replacement from the other members. A confirmed
 * removal shrinks the list at once. removeMember or replaceCaptain then posts the change and
 * writes the new count into searchCount from the reply.
 */
package com.caltazo.ssp.fragments.teams;

import android.content.SharedPreferences;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import e.t.a.iq.teams.NoOpClickListener;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.api.client.ApiClient;
import app.base.AccountFragment;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.search.UsersSearchDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DTeamPlayerFragment extends AccountFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Holds a MembersAdapter once the arguments supply a team; replaceCaptain rebinds it after a
     * success reply.
     */
    public RecyclerView.Adapter adapter;

    @BindView(R.id.addPlayer)
    public Button addPlayer;

    @BindView(R.id.searchCount)
    public TextView searchCount;

    public Team team;
    public Sports sports;


    /**
     * Viewer's contact number, else the stored deviceId, else null.
     */
    public String currentUserId;

    /**
     * True only when the viewer created the team; it controls the add button and every row's
     * remove button.
     */
    public boolean isCreator = false;

    /**
     * Decoded from the "teamUsers" JSON argument and shared by reference with the adapter, so
     * removals inside the adapter change this list too.
     */
    public ArrayList<User> users;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.dteam_player_fragment,
                container,
                false);

        ButterKnife.bind(this, rootView);

        context = getActivity();

        final SharedPreferences pref2 = prefs.getPreferences();
        final String deviceId = pref2.getString("deviceId", null);

        if(currentUser != null){
            currentUserId = currentUser.getContactNo();
        }else if(deviceId != null){
            currentUserId = deviceId;
        }

        // Rows form a three-column grid, with 12 passed to SpacingItemDecoration for the gaps
        // between cells.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpacingItemDecoration(12));

        Bundle bundle = this.getArguments();
        if (bundle != null) {

            team = (Team) bundle.getSerializable("team");
            sports = (Sports)bundle.getSerializable("sports");
            String usrs = bundle.getString("teamUsers");

            Gson gson = new Gson();

            Type userListType = new TypeToken<List<User>>() {
            }.getType();

            users = gson.fromJson(usrs, userListType);

            if (team != null) {

                // String.equals(null) is false, so with no account and no deviceId the viewer is
                // never the creator.
                isCreator = team.getCreatedBy().equals(currentUserId);

                team.getTeamMembers();

                if(isCreator){
                    addPlayer.setVisibility(View.VISIBLE);

                }else{
                    addPlayer.setVisibility(View.GONE);
                }

                if(team.getTeamMembers() != null){
                    // The first count comes from the team object; after removals it is rewritten
                    // from the local list size instead.
                    searchCount.setText(team.getTeamMembers().size()+"");
                }

                // The adapter keeps this list rather than a copy, and it exists before setAdapter,
                // so the first layout already has the rows.
                adapter = new MembersAdapter(users);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

            }
        }


        return rootView;
    }

    /**
     * Binds each User to a grid cell and runs the removal flows; positions captured at bind time
     * index into the shared users list.
     */
    public class MembersAdapter extends RecyclerView.Adapter {

        public List<User> users;

        public MembersAdapter(List<User> data) {
            users = data;


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = UiHelper.inflateViewNoAttach(parent, R.layout.view_team_members, null);

            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final MemberViewHolder memberViewHolder = (MemberViewHolder)holder;

            final User user = users.get(position);

            UiHelper.showUserName(user, memberViewHolder.nameView);

            // Clearing first stops a recycled holder from showing the previous user's picture
            // while Glide loads or a placeholder is chosen.
            memberViewHolder.profilePicView.setImageDrawable(null);

            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(context).load(user.getProfilePic())
                        .into(memberViewHolder.profilePicView);
            } else {
                // Without a picture URL, a gender of "Male" in any case gets the male placeholder,
                // and every other value gets the female one.
                if (user.getGender().equalsIgnoreCase("Male"))
                    memberViewHolder.profilePicView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                else
                    memberViewHolder.profilePicView.setImageResource(R.drawable.female_profile_avator_black_24dp);
            }

            // Creators see remove on every row except their own; everyone else sees it on none.
            if(isCreator) {

                memberViewHolder.removeButton.setVisibility(View.VISIBLE);

                if (user.getContactNo().equals(team.getCreatedBy())) {

                    memberViewHolder.removeButton.setVisibility(View.GONE);
                }
            }else{
                memberViewHolder.removeButton.setVisibility(View.GONE);
            }

            // A row is labeled Captain when its contact number equals the team's captain;
            // otherwise it is labeled Member.
            if(team.getCaptain() != null && user.getContactNo().equals(team.getCaptain())){
                memberViewHolder.labelView.setText("Captain");
                memberViewHolder.labelView.setTextColor(getResources().getColor(R.color.googleLogoYellow));
            }else{
                memberViewHolder.labelView.setText("Member");
                memberViewHolder.labelView.setTextColor(getResources().getColor(R.color.googleLogoBlue));
            }

            // There are three paths: the captain's row must hand the role on first, any other row
            // is removed after a yes/no confirmation, and with no captain set every row takes the
            // plain path.
            memberViewHolder.removeButton.setOnClickListener((View view)->{


                if(team.getCaptain() != null) {

                    if (user.getContactNo().equals(team.getCaptain())) {

                        MaterialDialog.Builder dialog2 = new MaterialDialog.Builder(context);
                        dialog2.title("Assign new Captain");
                        dialog2.content("Removing team captain required to assign a new team Captain.");
                        dialog2.positiveText("Ok");
                        dialog2.negativeText("Cancel");
                        dialog2.onPositive((dialog, which) -> {

                            // With only the captain left there is nobody to promote, so Ok does
                            // nothing further.
                            if(users.size() > 1) {

                                // Copying leaves the shared list intact. Removing by position
                                // before sorting drops the captain's own entry, because the copy
                                // is still in the bound order.
                                ArrayList<User> selectedUsers = new ArrayList<>(DTeamPlayerFragment.this.users);

                                selectedUsers.remove(position);

                                Collections.sort(selectedUsers);

                                UsersSearchDialog<User> usersSelectionDialog = new UsersSearchDialog<>(context, "Captain Selection",
                                        "Search buddies...",
                                        null, selectedUsers,
                                        (searchDialog, item, index) -> replaceCaptainAndRemove(position, user, searchDialog,
                                                item, index));

                                usersSelectionDialog.show();
                            }

                        });
                        dialog2.show();

                    } else {
                        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                        dialog.title("Remove Member");
                        dialog.content("Do you really want to remove  " + AppUtils.capitalizeWords(user.getName()) + " from team?");
                        dialog.positiveText("Yes! Remove");
                        dialog.negativeText("Cancel");
                        dialog.onPositive((dialog2, which) -> {

                            // The row leaves the list before the server answers, and the count
                            // passed on is the size after removal: for example, 5 members become
                            // 4.
                            users.remove(position);

                            removeMember(user.getContactNo(), users.size());

                            notifyItemRemoved(position);

                            // Rebinding from the removed index onward refreshes the positions
                            // captured by later rows. For example, removing index 1 of 5 leaves 4
                            // rows, and the rows that were at 2 to 4 are rebound as 1 to 3.
                            notifyItemRangeChanged(position, users.size());
                        });
                        dialog.show();
                    }

                }else {
                    MaterialDialog.Builder dialog2 = new MaterialDialog.Builder(context);
                    dialog2.title("Remove Member");
                    dialog2.content("Do you really want to remove  "+AppUtils.capitalizeWords(user.getName())+" from team?");
                    dialog2.positiveText("Yes! Remove");
                    dialog2.negativeText("Cancel");
                    dialog2.onPositive((dialog, which)->{

                        users.remove(position);
                        removeMember(user.getContactNo(), users.size());
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, users.size());
                    });
                    dialog2.show();
                }

            });

            memberViewHolder.itemLayout.setOnClickListener(NoOpClickListener.INSTANCE);
        }

        /**
         * Called from the captain picker: it closes the picker and asks for confirmation. It then
         * removes the old captain's row and sends both contact numbers and the new count to
         * replaceCaptain.
         */
        public void replaceCaptainAndRemove(final int position, final User removeUser, ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User captain, int which){
            dialog.dismiss();
            MaterialDialog.Builder dialog2 = new MaterialDialog.Builder(context);
            dialog2.title("Remove Member");
            dialog2.content("Are you sure you want to change Team Captain and remove member?");
            dialog2.positiveText("Confirm");
            dialog2.negativeText("Cancel");
            dialog2.onPositive((dialog3, which2)->{

                users.remove(position);

                replaceCaptain(removeUser.getContactNo(), captain.getContactNo(), users.size());
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, users.size());
            });
            dialog2.show();
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Delegates to the default, which yields RecyclerView.NO_ID, so no stable ids are used.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Looks up the row's child views once, so binding does not search the view tree on every
         * bind.
         */
        public class MemberViewHolder extends RecyclerView.ViewHolder{

            public TextView nameView;
            public ImageView removeButton;
            public CircleImageView profilePicView;
            public RelativeLayout itemLayout;
            public TextView labelView;

            public MemberViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.name);
                profilePicView = v.findViewById(R.id.profilePic);
                itemLayout = v.findViewById(R.id.itemGridViewRl);
                removeButton = v.findViewById(R.id.removePlayer);
                labelView = v.findViewById(R.id.label);
            }
        }
    }

    /**
     * Sends {"data":{"teamId","oldCaptainId","newCaptainId"}} to
     * removeDemoTeamCaptainAssignNewCaptain; the progress dialog closes on either outcome, and a
     * failure shows a toast.
     */
    public void replaceCaptain(String oldCaptainId, String newCaptainId, final int count){

        dialogHelper.showProgress("Removing captain and assigning new one...", false);
        String teamId = team.getTeamId();

        ResponseListener responseListener = new ResponseListener(){

            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.dismissProgress();
                Toast.makeText(context, "Could not change captain and remove member.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject response) {
                dialogHelper.dismissProgress();

                // Only a 200 code with value "success" in any case passes count to searchCount,
                // sets the team's captain to the new id and rebinds every row so the labels move;
                // any other reply changes nothing on screen.
                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = UiHelper.getNestedJsonString(response, "statusDetails","value");

                if(statusCode == 200 && value.equalsIgnoreCase("success")){
                    Toast.makeText(context, "Captain removed from team and new captain is assigned", Toast.LENGTH_SHORT).show();
                    UiHelper.showIntAndString(new StringBuilder(), count, "", searchCount);
                    team.setCaptain(newCaptainId);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);

        JsonObject data = new JsonObject();

        JsonObject outerObject = new JsonObject();

        UiHelper.putTrimmedValues(teamId, data, "teamId", oldCaptainId, "oldCaptainId");
        data.addProperty("newCaptainId", newCaptainId.trim());

        outerObject.add("data", data);

        apiService.removeDemoTeamCaptainAssignNewCaptain(outerObject).enqueue(new ResponseForwarder(responseListener));
    }

    /**
     * Posts teamId and memberId to removeDemoTeamPlayer after the row is already gone locally;
     * count is the list size after that removal.
     */
    public void removeMember(String memberId, final int count){

        dialogHelper.showProgress("Removing Buddy...", false);
        String teamId = team.getTeamId();

        ResponseListener responseListener = new ResponseListener(){

            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.dismissProgress();
                Toast.makeText(context, "Could not remove player from team.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject response) {
                dialogHelper.dismissProgress();

                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = UiHelper.getNestedJsonString(response, "statusDetails","value");

                // The toast needs the 200 and "success" pair, but searchCount is rewritten with
                // count for any reply that reaches onSuccess; it stays unchanged only on a failure
                // callback.
                if(statusCode == 200 && value.equalsIgnoreCase("success")){
                    Toast.makeText(context, "Player removed from team.", Toast.LENGTH_SHORT).show();
                }

                UiHelper.showIntAndString(new StringBuilder(), count, "", searchCount);

            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);

        JsonObject data = new JsonObject();

        // The helper receives data with the teamId and memberId pairs, and the object it returns
        // gets data nested under "data".
        JsonObject outerObject = UiHelper.buildJsonPairs(data, "teamId", teamId, "memberId", memberId);

        outerObject.add("data", data);

        apiService.removeDemoTeamPlayer(outerObject).enqueue(new ResponseForwarder(responseListener));

    }

}
