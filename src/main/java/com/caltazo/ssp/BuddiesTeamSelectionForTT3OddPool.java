/*
 * Shows a three-column grid of buddies or teams taken from intent extras, and lets the user toggle
 * each card on or off. onCreate parses the tournament, users, teams and accepted ids, then keeps
 * only the users whose contact number, or the teams whose id, is among the accepted ids. It hands
 * that subset to BuddySelectionAdapter or TeamSelectionAdapter, depending on the tournament mode.
 * Both adapters write each tap into the model's selected flag and into the shared selectedCount,
 * which is shown in searchCount. submitSelection checks a contact list against minimumSelection,
 * then either shows a dialog or returns result code 7788 and finishes.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuddiesTeamSelectionForTT3OddPool extends BaseActivity {

    public Tournaments tournament;
    public List<User> users;
    public List<Team> teams;
    public List<User> selectedUsers;
    public List<Team> selectedTeams;
    /**
     * Holds contact numbers in buddy mode and team ids in any other mode; these are the values the
     * displayed items are filtered by.
     */
    public List<String> acceptedIds;
    /**
     * Set to a BuddySelectionAdapter or a TeamSelectionAdapter by onCreate, and only when
     * acceptedIds is non-empty.
     */
    public RecyclerView.Adapter adapter;

    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;
    @BindView(R.id.titleTextView)
    public TextView _titleTextView;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.editSearchBuddy)
    public EditText editSearchBuddy;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.inviteRecycleView)
    public RecyclerView _inviteRecycleView;
    @BindView(R.id.save)
    public Button save;

    /**
     * Compared with the size of the contact list in submitSelection; for example, 2 contacts is
     * below 3, so a dialog is shown instead of returning a result.
     */
    public int minimumSelection = 3;
    /**
     * Shared by both adapters' click handlers and changed only by one per tap, never recomputed
     * from the models' selected flags.
     */
    public int selectedCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(BuddiesTeamSelectionForTT3OddPool.this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_buddies_team_selection_for_t_t3_odd_pool);

        // Must follow setContentView so every @BindView id can be found in the inflated layout.
        ButterKnife.bind(this);
        // These start as empty lists; users and teams are replaced below when the extras are
        // present.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        selectedTeams = new ArrayList<>();
        selectedUsers = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gSon = new Gson();
                tournament = gSon.fromJson(bundle.getString("tournament"), Tournaments.class);


                // The anonymous TypeToken captures the generic List<User> type so Gson builds User
                // objects for each element.
                List<User> usrsLst = gSon.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {
                }.getType());
                users = usrsLst;


                List<Team> tmList = gSon.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                teams = tmList;

                // The accepted-id list is optional; without the key it is empty, and onCreate then
                // attaches no adapter.
                if (bundle.containsKey("acceptedIds")) {
                    acceptedIds = bundle.getStringArrayList("acceptedIds");
                } else {
                    acceptedIds = new ArrayList<>();
                }
            }
        }

        _inviteRecycleView.setHasFixedSize(true);
        // Three columns, with spacing 12 added through UiHelper.
        _inviteRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, _inviteRecycleView);

        // Only the exact mode string "buddy" selects players; any other mode takes the team
        // branch.
        if (tournament.getTournamentMode().equals("buddy")) {

            _titleTextView.setText("Select Buddies");
            if (acceptedIds != null && acceptedIds.size() > 0) {

                // Pick the buddies whose contact number is among the accepted ids
                for (int i = 0; i < acceptedIds.size(); i++) {

                    String userPh = acceptedIds.get(i);
                    // For each accepted id, this scans users and keeps the first one with an equal
                    // contact number. Ids with no match are skipped, and a repeated id adds the
                    // same user again. For example, acceptedIds ["A","B"] with only one user whose
                    // contact is "A" gives selectedUsers [thatUser].
                    User user = users != null && !users.isEmpty() ? users.stream().filter(x -> x.getContactNo().equals(userPh)).findFirst().orElse(null) : null;
                    if (user != null) {
                        selectedUsers.add(user);
                    }
                }

                // When no accepted id matched, the error message is shown and save is hidden;
                // otherwise save is shown and the error layout is hidden.
                if (selectedUsers.isEmpty()) {
                    _message.setText("You do not have players.");
                    _errorLayout.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                } else {
                    save.setVisibility(View.VISIBLE);
                    _errorLayout.setVisibility(View.GONE);
                }

                // The adapter receives only the filtered users, so buddies that were not accepted
                // never appear in the grid.
                adapter = new BuddySelectionAdapter(selectedUsers);
                _inviteRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            _titleTextView.setText("Select Teams");
            if (acceptedIds != null && acceptedIds.size() > 0) {

                // Pick the teams whose id is among the accepted ids
                for (int i = 0; i < acceptedIds.size(); i++) {

                    String tId = acceptedIds.get(i);

                    // This is the same first-match scan as for users, but it compares team ids.
                    Team team = teams != null && !teams.isEmpty() ? teams.stream().filter(x -> x.getTeamId().equals(tId)).findFirst().orElse(null) : null;
                    if (team != null) {
                        selectedTeams.add(team);
                    }
                }

                if (selectedTeams.isEmpty()) {
                    _message.setText("You do not have teams.");
                    _errorLayout.setVisibility(View.VISIBLE);
                    save.setVisibility(View.GONE);
                } else {
                    save.setVisibility(View.VISIBLE);
                    _errorLayout.setVisibility(View.GONE);
                }

                // Sorting uses Team's own Comparable ordering and happens before the adapter is
                // built, so positions follow that order.
                Collections.sort(selectedTeams);
                adapter = new TeamSelectionAdapter(selectedTeams);
                _inviteRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The type word ends up in the dialog text. In buddy mode, " players" replaces the default "
     * teams ".
     */
    public final void submitSelection(List<String> contacts, List<User> selectedbuddies, List<Team> selectedTeams) {
        Intent intent = new Intent();
        String type = " teams ";
        if (tournament.getTournamentMode().equals("buddy")) {
            type = " players ";
            intent.putExtra("selectedBuddies", new ArrayList<>(selectedbuddies));
        } else {
            intent.putExtra("selectedBuddies", new ArrayList<>(selectedTeams));
        }
        intent.putExtra("selectedBuddies", new ArrayList<>(contacts));


        // With minimumSelection 3, a list of 2 contacts shows the dialog and returns without
        // setting a result, so the activity stays open. A list of 3 or more falls through to
        // setResult.
        if (contacts.size() < minimumSelection) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(BuddiesTeamSelectionForTT3OddPool.this);
            builder.content("Please select minimum " + minimumSelection + " " + type);
            builder.positiveText("OK");
            builder.onPositive((dialog, which) -> {
            });
            builder.show();
            return;
        }

        // The caller receives result code 7788 together with this intent.
        setResult(7788, intent);
        finish();
    }

    /**
     * Displays the given users as selectable cards. Each tap updates the user's selected flag,
     * selectedCount and the " players" label in searchCount.
     */
    public class BuddySelectionAdapter extends RecyclerView.Adapter {

        public List<User> users;

        public BuddySelectionAdapter(List<User> bdsList) {
            users = bdsList;
            // Shows the current shared count when the adapter is created, before any tap.
            UiHelper.showIntPlusString(selectedCount, " players", searchCount);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same row layout and look up the same view ids.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_selection_for_tt2, null);
            return new BuddyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BuddyViewHolder bHolder = (BuddyViewHolder) holder;
            final User model = users.get(position);

            // Score colour and text are reset on every bind because holders are recycled and may
            // still carry colours from a previous tap.
            bHolder.score.setTextColor(getResources().getColor(R.color.colorPrimary));
            UiHelper.showUserName(model, bHolder.name);

            bHolder.score.setText("");
            // A non-empty picture is loaded through Glide with the male avatar as default;
            // otherwise an avatar is picked from the gender.
            if (model.getProfilePic() != null && !TextUtils.isEmpty(model.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(model, Glide.with(BuddiesTeamSelectionForTT3OddPool.this.context), R.drawable.male_profile_avator_black_24dp)
                        .into(bHolder.profilePic);
            } else {
                // Any gender other than "Male", ignoring case, gets the female avatar.
                if ("Male".equalsIgnoreCase(model.getGender())) {
                    bHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    bHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            // The tag carries this row's model to the click handler and is reset on each bind, so
            // a recycled holder points at its current user.
            bHolder.checkBox.setTag(model);
            // The checked state and colours come from the model's flag rather than from the
            // checkbox, so a recycled row shows its own user's state.
            if (model.isSelected()) {
                bHolder.checkBox.setChecked(true);
                bHolder.checkBox.setVisibility(View.VISIBLE);
                bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                bHolder.name.setTextColor(getResources().getColor(R.color.white));
            } else {
                bHolder.checkBox.setChecked(false);
                bHolder.checkBox.setVisibility(View.GONE);
                bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                bHolder.name.setTextColor(getResources().getColor(R.color.black));
            }


            // A tap flips the checkbox and moves selectedCount by one, then restyles the card. For
            // example, with a count of 2, tapping an unchecked card checks it, turns it green and
            // shows "3 players".
            bHolder.rowLayout.setOnClickListener(v -> {

                if (bHolder.checkBox.isChecked()) {
                    bHolder.checkBox.setChecked(false);
                    selectedCount = selectedCount - 1;
                } else {
                    bHolder.checkBox.setChecked(true);
                    selectedCount = selectedCount + 1;
                }
                try {
                    if (bHolder.checkBox.isChecked()) {
                        bHolder.checkBox.setChecked(true);
                        bHolder.checkBox.setVisibility(View.VISIBLE);
                        bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        bHolder.name.setTextColor(getResources().getColor(R.color.white));
                        bHolder.score.setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        bHolder.checkBox.setChecked(false);
                        bHolder.checkBox.setVisibility(View.GONE);
                        bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        bHolder.name.setTextColor(getResources().getColor(R.color.black));
                        bHolder.score.setTextColor(getResources().getColor(R.color.green));
                    }
                    CheckBox cb = bHolder.checkBox;
                    User contact = (User) cb.getTag();

                    // The tap is written back into the model so the selection survives scrolling
                    // and rebinding; both lines refer to the same user.
                    contact.setSelected(cb.isChecked());
                    model.setSelected(cb.isChecked());
                    searchCount.setText(selectedCount + " players");
                } catch (Exception ex) {

                }
            });

        }

        @Override
        public int getItemCount() {
            // The item count is the size of the list given to the constructor.
            return users.size();
        }

        /**
         * Looks up the row's child views once per inflated layout so binds do not repeat
         * findViewById.
         */
        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public TextView name, score;
            public CircleImageView profilePic;
            public CheckBox checkBox;
            public RelativeLayout rowLayout;
            public CardView cardView;

            public BuddyViewHolder(View view) {

                super(view);
                name = (TextView) view.findViewById(R.id.buddyName);
                score = (TextView) view.findViewById(R.id.score);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                profilePic = (CircleImageView) view.findViewById(R.id.profilePic);
                rowLayout = (RelativeLayout) view.findViewById(R.id.buddyViewRl);
                cardView = (CardView) view.findViewById(R.id.sportsCardView);
            }
        }
    }

    /**
     * Works like BuddySelectionAdapter but for teams: it shows team names and icons and labels the
     * count " teams".
     */
    public class TeamSelectionAdapter extends RecyclerView.Adapter {

        public List<Team> teams;

        public TeamSelectionAdapter(List<Team> tmList) {
            teams = tmList;
            // Shows the shared count with the " teams" suffix as soon as the adapter exists.
            UiHelper.showIntPlusString(selectedCount, " teams", searchCount);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_selection_for_tt2, null);
            return new BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter.TeamViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter.TeamViewHolder bHolder = (BuddiesTeamSelectionForTT3OddPool.TeamSelectionAdapter.TeamViewHolder) holder;
            final Team model = teams.get(position);

            bHolder.score.setTextColor(getResources().getColor(R.color.colorPrimary));
            UiHelper.showTeamName(model, bHolder.name);

            bHolder.score.setText("");
            // A non-empty team icon is loaded through Glide; otherwise the default team drawable
            // is set directly.
            if (model.getTeamIcon() != null && !TextUtils.isEmpty(model.getTeamIcon())) {
                UiHelper.requestTeamIconSized(model, Glide.with(BuddiesTeamSelectionForTT3OddPool.this.context), R.drawable.team_icon_black_24dp)
                        .into(bHolder.profilePic);
            } else {
                bHolder.profilePic.setImageResource(R.drawable.team_icon_black_24dp);
            }
            // The tag is refreshed on each bind so the click handler updates the team currently
            // shown in this holder.
            bHolder.checkBox.setTag(model);
            if (model.isSelected()) {
                bHolder.checkBox.setChecked(true);
                bHolder.checkBox.setVisibility(View.VISIBLE);
                bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                bHolder.name.setTextColor(getResources().getColor(R.color.white));

            } else {
                bHolder.checkBox.setChecked(false);
                bHolder.checkBox.setVisibility(View.GONE);
                bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                bHolder.name.setTextColor(getResources().getColor(R.color.black));
            }

            // The same toggle as for buddies: flip the checkbox, move selectedCount by one, then
            // restyle the card.
            bHolder.rowLayout.setOnClickListener(v -> {

                if (bHolder.checkBox.isChecked()) {
                    bHolder.checkBox.setChecked(false);
                    selectedCount = selectedCount - 1;
                } else {
                    bHolder.checkBox.setChecked(true);
                    selectedCount = selectedCount + 1;

                }
                try {
                    if (bHolder.checkBox.isChecked()) {
                        bHolder.checkBox.setChecked(true);
                        bHolder.checkBox.setVisibility(View.VISIBLE);
                        bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        bHolder.name.setTextColor(getResources().getColor(R.color.white));
                        bHolder.score.setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        bHolder.checkBox.setChecked(false);
                        bHolder.checkBox.setVisibility(View.GONE);
                        bHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        bHolder.name.setTextColor(getResources().getColor(R.color.black));
                        bHolder.score.setTextColor(getResources().getColor(R.color.green));
                    }
                    CheckBox cb = bHolder.checkBox;
                    Team contact = (Team) cb.getTag();
                    // Storing the flag on the team keeps its state when the row is rebound after
                    // scrolling.
                    contact.setSelected(cb.isChecked());
                    model.setSelected(cb.isChecked());
                    searchCount.setText(selectedCount + " teams");
                } catch (Exception ex) {

                }
            });

        }

        @Override
        public int getItemCount() {
            // The item count is the size of the sorted team list passed in.
            return teams.size();
        }

        /**
         * Caches the same child views as BuddyViewHolder, because both adapters inflate the same
         * row layout.
         */
        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public TextView name, score;
            public CircleImageView profilePic;
            public CheckBox checkBox;
            public RelativeLayout rowLayout;
            public CardView cardView;

            public TeamViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.buddyName);
                score = (TextView) view.findViewById(R.id.score);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                profilePic = (CircleImageView) view.findViewById(R.id.profilePic);
                rowLayout = (RelativeLayout) view.findViewById(R.id.buddyViewRl);
                cardView = (CardView) view.findViewById(R.id.sportsCardView);
            }
        }
    }
}
