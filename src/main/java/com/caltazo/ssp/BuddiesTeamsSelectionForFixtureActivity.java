/*
 * Shows a three-column grid of players or teams, lets the user tap items to mark them, and checks
 * how many ids are submitted against the tournament's format before returning a result. onCreate
 * reads the mode, format values and accepted ids from the launching Intent, decodes JSON user and
 * team lists with Gson, and keeps only the entries whose id appears in the accepted ids. A search
 * box rebuilds the grid adapter on every keystroke from a filtered copy of that kept list. Both
 * adapters flip each item's selected flag on tap and share the activity's selectedCount, which
 * they write into searchCount. submitSelection accepts only certain counts, capped by how many ids
 * were accepted, and finishes with a result only when the count fits.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the decoded lists and the selection count that the inner adapters read and write, which is
 * why the adapters are inner, non-static classes tied to this activity.
 */
public class BuddiesTeamsSelectionForFixtureActivity extends BaseActivity {

    @BindView(R.id.fixtureTT_message)
    public TextView _message;
    @BindView(R.id.fixtureTT_errorLayout)
    public LinearLayout _errorLayout;
    @BindView(R.id.fixtureInviteList)
    public RecyclerView _inviteRecycleView;
    @BindView(R.id.fixture_save_rl)
    public RelativeLayout _save_rl;
    /**
     * The value "buddy" selects users; any other value selects teams. It is read in onCreate, in
     * the search listener and in submitSelection.
     */
    public String tournamentMode;
    /**
     * users holds every decoded user; selectedUsers holds only those whose contact number is in
     * acceptedIds, and it is the list the grid and search work from.
     */
    public List<User> users, selectedUsers;
    /**
     * teams holds every decoded team; selectedTeams holds those whose team id is in acceptedIds,
     * in acceptedIds order.
     */
    public List<Team> teams, selectedTeams;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    /**
     * Compared with contact numbers in buddy mode and with team ids otherwise. Its size, not the
     * length of the kept lists, sets the largest count submitSelection will allow. Empty when the
     * extra is absent.
     */
    public List<String> acceptedIds;
    @BindView(R.id.editSearchSport)
    public EditText editSearchSport;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.fixtureBuddytxt)
    public TextView fixtureBuddyTextView;
    /**
     * Replaced by a new adapter on every search keystroke.
     */
    public RecyclerView.Adapter activeAdapter;
    /**
     * tournamentType 3 picks the rules based on 6 in submitSelection; otherwise knockoutType 1
     * picks the rules based on 4, and any other knockoutType, including the default 0, picks the
     * rules based on 8.
     */
    public int tournamentType = 0, knockoutType;
    /**
     * Tracks taps only: +1 when a row becomes checked and -1 when it is unchecked. Both adapters
     * share it, and it is not reset when search builds a new adapter, so the count survives
     * filtering. It starts at 0 whatever the items' selected flags are.
     */
    public int selectedCount = 0;

    /**
     * Shows the text with a single OK button whose handler is empty, so pressing OK triggers no
     * action of its own.
     */
    public final void showMessageDialog(String messageStr) {
        MaterialDialog.Builder messageDialog = new MaterialDialog.Builder(this);
        messageDialog.content(messageStr);
        messageDialog.positiveText("OK");
        messageDialog.onPositive((dialog, which) -> {
        });
        messageDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddies_teams_selection_for_fixture);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        selectedUsers = new ArrayList<>();
        selectedTeams = new ArrayList<>();
        // These locals shadow the users and teams fields, so the code below reaches the fields
        // through this.
        String tournamentId, users, teams;
        if (getIntent() != null) {
            if (getIntent().getExtras().getString("tournamentId") != null) {
                tournamentId = getIntent().getExtras().getString("tournamentId");
            }
            if (getIntent().getExtras().getString("tournamentMode") != null) {
                tournamentMode = getIntent().getExtras().getString("tournamentMode");
            }
            // Ints are read only when their key is present; otherwise the field defaults stay.
            if (getIntent().getExtras().containsKey("knockoutType")) {
                knockoutType = getIntent().getExtras().getInt("knockoutType");
            }
            if (getIntent().getExtras().containsKey("tournamentType")) {
                tournamentType = getIntent().getExtras().getInt("tournamentType");
            }
            if (getIntent().getExtras().containsKey("acceptedIds")) {
                acceptedIds = getIntent().getStringArrayListExtra("acceptedIds");
            } else {
                acceptedIds = new ArrayList<>();
            }

            // Gson returns null for a null string, so a missing extra leaves this.users null. The
            // null checks in the loops below handle that case.
            users = getIntent().getStringExtra("users");
            // The anonymous TypeToken subclass keeps the generic List<User> type at runtime, so
            // Gson builds User objects and not plain maps.
            this.users = new Gson().fromJson(users,
                    new TypeToken<List<User>>() {
                    }.getType());
            teams = getIntent().getStringExtra("teams");
            this.teams = new Gson().fromJson(teams,
                    new TypeToken<List<Team>>() {
                    }.getType());
        }
        // Lays out three cells per row, with spacing 12 passed to the helper.
        _inviteRecycleView.setHasFixedSize(true);
        _inviteRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, _inviteRecycleView);
        // Any mode other than "buddy" takes the team branch below.
        if (tournamentMode.equals("buddy")) {
            fixtureBuddyTextView.setText("Select Buddies");
            if (acceptedIds != null && !acceptedIds.isEmpty()) {
                // Only accepted ids are shown. Each id is resolved to the first matching user. An
                // id with no match, or an empty user list, is skipped.
                for (String userId : acceptedIds) {
                    if (this.users != null && !this.users.isEmpty()) this.users.stream().filter(user -> user.getContactNo().equals(userId)).findFirst().ifPresent(selectedUsers::add);
                }
            }
            // The error text and the hidden save area depend on the kept users, so a user list
            // with no accepted ids counts as empty.
            if (selectedUsers.isEmpty()) {
                _message.setText("You do not have players.");
                _errorLayout.setVisibility(View.VISIBLE);
                _save_rl.setVisibility(View.GONE);
            } else {
                _errorLayout.setVisibility(View.GONE);
                _save_rl.setVisibility(View.VISIBLE);
            }
            // The grid shows only the kept users, and the search below filters the same list.
            activeAdapter = new UserAdapter(selectedUsers);
            _inviteRecycleView.setAdapter(activeAdapter);
            activeAdapter.notifyDataSetChanged();
        } else {
            fixtureBuddyTextView.setText("Select Teams");
            if (acceptedIds != null && !acceptedIds.isEmpty()) {
                // Teams are resolved the same way as users. An unmatched id is skipped.
                for (String teamId : acceptedIds) {
                    if (this.teams != null && !this.teams.isEmpty()) this.teams.stream().filter(team -> team.getTeamId().equals(teamId)).findFirst().ifPresent(selectedTeams::add);
                }
            }
            // Unlike the buddy branch, the empty message here depends on the full decoded team
            // list, not on the kept teams.
            if (this.teams == null || this.teams.isEmpty()) {
                _message.setText("You do not have teams.");
                _errorLayout.setVisibility(View.VISIBLE);
                _save_rl.setVisibility(View.GONE);
            } else {
                _errorLayout.setVisibility(View.GONE);
                _save_rl.setVisibility(View.VISIBLE);
            }
            // The sort runs after selectedTeams is built and changes only the full list, so the
            // grid keeps acceptedIds order. Team must be Comparable for this call.
            if (this.teams != null) Collections.sort(this.teams);
            activeAdapter = new TeamAdapter(selectedTeams);
            _inviteRecycleView.setAdapter(activeAdapter);
            activeAdapter.notifyDataSetChanged();
        }

        editSearchSport.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every character change and swaps in a new adapter, so the grid redraws
                // from scratch each time.
                String searchString = s.toString();
                if (tournamentMode.equals("buddy")) {
                    if (searchString.length() > 0) {
                        // The typed text is lowercased and wrapped in ".*", so a name matches if
                        // it contains the text anywhere. Regex metacharacters in the input are
                        // quoted and match literally.
                        String patternString = ".*" + Pattern.quote(searchString.toLowerCase()) + ".*";
                        // This local list shadows the field, and the loop reads the field through
                        // the qualified this.
                        List<User> selectedUsers = new ArrayList<>();
                        for (User user : BuddiesTeamsSelectionForFixtureActivity.this.selectedUsers) {
                            // The name is lowercased as well, so matching ignores case on both
                            // sides; for example, typing "TI" keeps "Tigers" and "Titans".
                            if (Pattern.matches(patternString, user.getName().toLowerCase())) {
                                selectedUsers.add(user);
                            }
                        }
                        activeAdapter = new UserAdapter(selectedUsers);
                    } else {
                        // The filtered local is out of scope here, so this refers to the field and
                        // an empty box restores the full kept list.
                        activeAdapter = new UserAdapter(selectedUsers);
                    }
                } else {
                    if (searchString.length() > 0) {
                        // Same filter as the buddy branch, applied to team names.
                        String patternString = ".*" + Pattern.quote(searchString.toLowerCase()) + ".*";
                        // The filtered list holds the same Team objects, so a tap made while
                        // filtering sets the flag on the object that reappears when the search is
                        // cleared.
                        List<Team> selectedTeams = new ArrayList<>();
                        for (Team team : BuddiesTeamsSelectionForFixtureActivity.this.selectedTeams) {
                            if (Pattern.matches(patternString, team.getTeamName().toLowerCase())) {
                                selectedTeams.add(team);
                            }
                        }
                        activeAdapter = new TeamAdapter(selectedTeams);
                    } else {
                        activeAdapter = new TeamAdapter(selectedTeams);

                    }
                }
                // Each new adapter's constructor rewrites searchCount from selectedCount, so the
                // shown count stays the same across searches.
                _inviteRecycleView.setAdapter(activeAdapter);
                activeAdapter.notifyDataSetChanged();
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the size of sentIds drives the checks; buddies and buddyTeams are used only to fill the
     * result Intent. On a valid count the activity sets a result and finishes; otherwise it shows
     * a message and stays open.
     */
    public final void submitSelection(List<String> sentIds, List<User> buddies, List<Team> buddyTeams) {
        Intent data = new Intent();
        String name;
        // name is padded with spaces and is placed into every message below.
        if (tournamentMode.equals("buddy")) {
            name = " players ";
            data.putExtra("selectedBuddies", new ArrayList<>(buddies));
        } else {
            name = " teams ";
            data.putExtra("selectedBuddies", new ArrayList<>(buddyTeams));
        }
        data.putExtra("selectedBuddies", new ArrayList<>(sentIds));
        String alertMsg = "";
        // Format 3 allows 6, 8, 10, 12, 16, 20 or 24, capped by acceptedIds size. Example: 9
        // accepted and 10 sent fails the first test (9 < 10 and 10 is neither 6 nor 8), so it asks
        // for 6 or 8. Example: 9 accepted and 8 sent passes every test and returns.
        if (tournamentType == 3) {
            if (sentIds.size() < 6) {
                alertMsg = "Please select at least 6 " + name;
            } else if (acceptedIds.size() >= 8 || sentIds.size() == 6) {
                if (acceptedIds.size() < 10 && !(sentIds.size() == 6 ||
                        sentIds.size() == 8)) {
                    alertMsg = "Please select 6 or 8 " + name;
                } else if (acceptedIds.size() < 12 && !(sentIds.size() == 6 ||
                        sentIds.size() == 8 || sentIds.size() == 10)) {
                    alertMsg = "Please select 6,8 or 10 " + name;
                } else if (acceptedIds.size() < 16 && !(sentIds.size() == 6 ||
                        sentIds.size() == 8 || sentIds.size() == 10 || sentIds.size() == 12)) {
                    alertMsg = "Please select 6,8,10 or 12 " + name;
                } else if (acceptedIds.size() < 20 && !(sentIds.size() == 6 ||
                        sentIds.size() == 8 || sentIds.size() == 10 || sentIds.size() == 12 || sentIds.size() == 16)) {
                    alertMsg = "Please select 6,8,10,12 or 16 " + name;
                } else if (acceptedIds.size() < 24 && !(sentIds.size() == 6 ||
                        sentIds.size() == 8 || sentIds.size() == 10 || sentIds.size() == 12 || sentIds.size() == 16 || sentIds.size() == 20)) {
                    alertMsg = "Please select 6,8,10,12,16 or 20 " + name;
                } else if (sentIds.size() != 6 && sentIds.size() != 8 && sentIds.size() != 10 && sentIds.size() != 12 && sentIds.size() != 16 && sentIds.size() != 20 && sentIds.size() != 24) {
                    alertMsg = "Please select 6,8,10,12,16,20 or 24 " + name;
                } else {
                    // Sets the result code the caller reads, then finishes; the return skips the
                    // dialog below.
                    setResult(0x1E6C, data);
                    finish();
                    return;
                }
            } else {
                // Reached when fewer than 8 ids were accepted and the count is not 6, so 6 is the
                // only count allowed. Example: 7 accepted and 7 sent.
                alertMsg = "Please select 6 " + name + " only";
            }
            showMessageDialog(alertMsg);
        } else {
            // knockoutType 1 allows powers of two from 4 to 128, capped by acceptedIds size.
            // Example: 20 accepted and 12 sent fails at "20 < 32 and 12 is not 4, 8 or 16".
            // Example: 20 accepted and 16 sent passes every test and returns.
            if (knockoutType == 1) {
                if (sentIds.size() < 4) {
                    alertMsg = "Please select at least 4 " + name;
                } else if (acceptedIds.size() >= 8 || sentIds.size() == 4) {
                    if (acceptedIds.size() < 16 && !(sentIds.size() == 4 ||
                            sentIds.size() == 8)) {
                        alertMsg = "Please select 4 or 8 " + name;
                    } else if (acceptedIds.size() < 32 && !(sentIds.size() == 4 ||
                            sentIds.size() == 8 || sentIds.size() == 16)) {
                        alertMsg = "Please select 4,8 or 16 " + name;
                    } else if (acceptedIds.size() < 64 && !(sentIds.size() == 4 ||
                            sentIds.size() == 8 || sentIds.size() == 16 || sentIds.size() == 32)) {
                        alertMsg = "Please select 4,8,16 or 32 " + name;
                    } else if (acceptedIds.size() < 128 && !(sentIds.size() == 4 ||
                            sentIds.size() == 8 || sentIds.size() == 16 || sentIds.size() == 32 || sentIds.size() == 64)) {
                        alertMsg = "Please select 4,8,16,32 or 64 " + name;
                    } else if (sentIds.size() != 4 && sentIds.size() != 8 && sentIds.size() != 16 && sentIds.size() != 32 && sentIds.size() != 64 && sentIds.size() != 128) {
                        alertMsg = "Please select 4,8,16,32,64 or 128 " + name;
                    } else {
                        setResult(0x1E6C, data);
                        finish();
                        return;
                    }
                } else {
                    alertMsg = "Please select 4 " + name + " only";
                }
                showMessageDialog(alertMsg);
            } else {
                // The remaining knockout types allow 8, 16, 32 or 64, capped by acceptedIds size.
                // Example: 10 accepted and 8 sent passes every test; 10 accepted and 9 sent asks
                // for 8.
                if (sentIds.size() < 8) {
                    alertMsg = "Please select atleast 8 " + name;
                } else if (acceptedIds.size() < 16 && sentIds.size() != 8) {
                    alertMsg = "Please select 8 " + name;
                } else if (acceptedIds.size() < 32 && !(sentIds.size() == 8 || sentIds.size() == 16)) {
                    alertMsg = "Please select 8 or 16 " + name;
                } else if (acceptedIds.size() < 64 && !(sentIds.size() == 8 || sentIds.size() == 16 || sentIds.size() == 32)) {
                    alertMsg = "Please select 8,16 or 32 " + name;
                } else if (acceptedIds.size() < 128 && !(sentIds.size() == 8 || sentIds.size() == 16 || sentIds.size() == 32 || sentIds.size() == 64)) {
                    alertMsg = "Please select 8,16,32 or 64 " + name;
                } else if (sentIds.size() != 8 && sentIds.size() != 16 && sentIds.size() != 32 && sentIds.size() != 64) {
                    alertMsg = "Please select 8,16,32 or 64 " + name;
                } else {
                    setResult(0x1E6C, data);
                    finish();
                    return;
                }
                showMessageDialog(alertMsg);
            }
        }

    }

    /**
     * Binds User items into the shared cell layout. The list it receives is not copied, so flags
     * set here land on the activity's User objects.
     */
    public class UserAdapter extends RecyclerView.Adapter {

        public List<User> users;

        /**
         * Writes the current count as soon as the adapter is built, which is how the label is
         * restored after each search rebuild.
         */
        public UserAdapter(List<User> users) {
            this.users = users;
            searchCount.setText(selectedCount + " players");
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(UiHelper.inflateViewNoAttach(parent, R.layout.tournament_tt1_selection, null));
        }

        /**
         * Sets the picture, then the checked state and colours, then a fresh click listener. Each
         * is reset on every bind because RecyclerView reuses holders across positions.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            UserViewHolder holder = (UserViewHolder) holder1;
            User user = users.get(position);
            // A remote picture is requested only when the helper returns non-null and the user has
            // a profile picture; the male avatar is passed as the fallback drawable.
            if (UiHelper.showUserNameAndPic(user, holder.nameText) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder builder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                builder.into(holder.profilePicView);
            }
            else if (user.getGender() != null) {
                RequestManager requestManager;
                int avatar = R.drawable.male_profile_avator_black_24dp;
                if (user.getGender().equalsIgnoreCase("Male")) {
                    requestManager = Glide.with(context);
                } else {
                    avatar = R.drawable.female_profile_avator_black_24dp;
                    requestManager = Glide.with(context);
                }
                RequestBuilder picBuilder = requestManager.load(avatar);
                picBuilder.into(holder.profilePicView);
            }

            // The tag is set to this same user, and the listener below is replaced on every bind,
            // so the tag and the captured user are always one object.
            holder.selectionCheckBox.setTag(user);
            // A user already selected at bind time is drawn grey and its row stays enabled. Rows
            // toggled during this session are drawn green instead.
            if (user.isSelected()) {
                holder.buddyRow.setEnabled(true);
                holder.selectionCheckBox.setChecked(true);
                holder.selectionCheckBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.buddyRow.setEnabled(true);
                holder.selectionCheckBox.setChecked(false);
                holder.selectionCheckBox.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                holder.nameText.setTextColor(getResources().getColor(R.color.black));
            }
            // Tapping inverts the checkbox and adjusts selectedCount first; the block below then
            // restyles the card from the new checked state, in green when it is checked.
            holder.buddyRow.setOnClickListener(v -> {
                if (holder.selectionCheckBox.isChecked()) {
                    holder.selectionCheckBox.setChecked(false);
                    selectedCount--;
                } else {
                    holder.selectionCheckBox.setChecked(true);
                    selectedCount++;
                }
                try {
                    if (holder.selectionCheckBox.isChecked()) {
                        holder.selectionCheckBox.setChecked(true);
                        holder.selectionCheckBox.setVisibility(View.VISIBLE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        holder.nameText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        holder.selectionCheckBox.setChecked(false);
                        holder.selectionCheckBox.setVisibility(View.GONE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        holder.nameText.setTextColor(getResources().getColor(R.color.black));
                    }
                    // Both calls write the same flag on the same object; see the tag note above.
                    User model = (User) holder.selectionCheckBox.getTag();
                    model.setSelected(holder.selectionCheckBox.isChecked());
                    user.setSelected(holder.selectionCheckBox.isChecked());
                    // Only the label changes; the item list is not rebuilt, so the grid order
                    // stays the same.
                    searchCount.setText(selectedCount + " players");
                } catch (Exception e) {
                }
            });

        }

        public int getItemCount() {
            return users.size();
        }

        /**
         * Looks up each view once by id so that binding avoids repeated searches; the team holder
         * uses the same layout and ids.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CheckBox selectionCheckBox;
            public CircleImageView profilePicView;
            public RelativeLayout profileCardLayout;
            public CardView cardView;
            public RelativeLayout buddyRow;

            public UserViewHolder(View rootView) {
                super(rootView);
                nameText = (TextView) rootView.findViewById(R.id.name);
                selectionCheckBox = (CheckBox) rootView.findViewById(R.id.selection);
                profilePicView = (CircleImageView) rootView.findViewById(R.id.profilePic);
                profileCardLayout = rootView.findViewById(R.id.buddiesProfileCardRelativeLayout);
                cardView = (CardView) rootView.findViewById(R.id.buddiesCardView);
                buddyRow = rootView.findViewById(R.id.buddyViewRl);
            }
        }
    }

    /**
     * Mirrors UserAdapter for Team items and shares selectedCount with it, labelling the count as
     * teams.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        public List<Team> teams;

        /**
         * Sets the label on construction, just as UserAdapter does, so it is restored after each
         * search rebuild.
         */
        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
            searchCount.setText(selectedCount + " teams");
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TeamViewHolder(UiHelper.inflateViewNoAttach(parent, R.layout.tournament_tt1_selection, null));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            TeamViewHolder holder = (TeamViewHolder) holder1;
            Team team = teams.get(position);
            // A remote icon is requested only when the helper returns non-null and the team has an
            // icon; otherwise the default team icon is set directly, so a reused holder never
            // keeps an old image.
            if (UiHelper.showTeamNameAndIcon(team, holder.nameText) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                RequestBuilder builder = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                builder.into(holder.profilePicView);
            }
            else {
                holder.profilePicView.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // As with users, the tag and the captured team are one object, since both are set in
            // the same bind.
            holder.selectionCheckBox.setTag(team);
            // An already selected team is drawn grey with its row enabled, the same as users.
            if (team.isSelected()) {
                holder.buddyRow.setEnabled(true);
                holder.selectionCheckBox.setChecked(true);
                holder.selectionCheckBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                holder.nameText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.buddyRow.setEnabled(true);
                holder.selectionCheckBox.setChecked(false);
                holder.selectionCheckBox.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                holder.nameText.setTextColor(getResources().getColor(R.color.black));
            }
            // Same toggle as users: flip the checkbox, adjust the shared count, restyle, then
            // store the flag on the team.
            holder.buddyRow.setOnClickListener(v -> {
                if (holder.selectionCheckBox.isChecked()) {
                    holder.selectionCheckBox.setChecked(false);
                    selectedCount--;
                } else {
                    holder.selectionCheckBox.setChecked(true);
                    selectedCount++;
                }
                try {
                    if (holder.selectionCheckBox.isChecked()) {
                        holder.selectionCheckBox.setChecked(true);
                        holder.selectionCheckBox.setVisibility(View.VISIBLE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        holder.nameText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        holder.selectionCheckBox.setChecked(false);
                        holder.selectionCheckBox.setVisibility(View.GONE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        holder.nameText.setTextColor(getResources().getColor(R.color.black));
                    }
                    Team model = (Team) holder.selectionCheckBox.getTag();
                    model.setSelected(holder.selectionCheckBox.isChecked());
                    team.setSelected(holder.selectionCheckBox.isChecked());
                    searchCount.setText(selectedCount + " teams");
                } catch (Exception e) {
                }
            });

        }

        /**
         * Counts the list passed in, which is the filtered copy while a search is active.
         */
        public int getItemCount() {
            return teams.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public CheckBox selectionCheckBox;
            public CircleImageView profilePicView;
            public RelativeLayout profileCardLayout;
            public CardView cardView;
            public RelativeLayout buddyRow;

            public TeamViewHolder(View rootView) {
                super(rootView);
                nameText = (TextView) rootView.findViewById(R.id.name);
                selectionCheckBox = (CheckBox) rootView.findViewById(R.id.selection);
                profilePicView = (CircleImageView) rootView.findViewById(R.id.profilePic);
                profileCardLayout = rootView.findViewById(R.id.buddiesProfileCardRelativeLayout);
                cardView = (CardView) rootView.findViewById(R.id.buddiesCardView);
                buddyRow = rootView.findViewById(R.id.buddyViewRl);
            }
        }
    }
}
