/*
 * Lets the user pick buddies or teams for a tournament fixture, and hands the pick back only when
 * its size fits the tournament's format. onCreate reads the mode, the format codes, the accepted
 * ids and the JSON-encoded users or teams from the launching Intent. It keeps only the entries
 * whose contact number or team id is in acceptedIds and shows them in a three-column grid through
 * BuddyAdapter or TeamAdapter. Tapping a card flips the model's selected flag and the shared
 * selectedCount, and each search keystroke swaps in a new adapter over a filtered copy, so ticks
 * live on the model objects rather than on any adapter. validateSelection checks a size against
 * the accepted count and either shows an alert or sets result code 7788 and finishes.
 */
package com.caltazo.ssp;

import app.storage.PreferenceStore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Relies on BaseActivity for currentUser and for the context field that the Glide helpers below
 * return.
 */
public class DBuddiesTeamsSelectionForFixtureActivity extends BaseActivity {
    /**
     * Every team decoded from the Intent's "teams" extra, or null when that extra is missing;
     * teamList is matched from it, and the team empty-message check reads it.
     */
    public List<Team> teams;
    /**
     * The accepted subset of teams, in acceptedIds order; TeamAdapter shows it when the search box
     * is empty, and search filters it.
     */
    public List<Team> teamList;
    /**
     * Replaced by a new adapter on every search keystroke, so it always points at the adapter the
     * RecyclerView currently shows.
     */
    public RecyclerView.Adapter adapter;
    @BindView(R.id.inviteRecycleView)
    public RecyclerView _inviteRecycleView;

    @BindView(R.id.buddiesSearcheditTextTextView)
    public EditText editSearchSport;


    /**
     * "buddy" selects the buddy lists, adapters and wording; any other value selects teams. It is
     * read in onCreate before the branch that compares it.
     */
    public String tournamentMode;
    /**
     * Holds contact numbers in buddy mode and team ids in team mode. Its order sets the display
     * order, and its size caps the selection sizes validateSelection allows; it is an empty list
     * when the Intent lacks the key.
     */
    public List<String> acceptedIds;

    /**
     * Running tick count shared by both adapters and by every replacement adapter, so it survives
     * search; each tap moves it by exactly one.
     */
    public int selectedCount = 0;

    @BindView(R.id.save_rl)
    public RelativeLayout save_rl;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    @BindView(R.id.buddiesSearchResultCountTextView)
    public TextView searchCount;

    @BindView(R.id.fixtureBuddyTextView)
    public TextView fixtureBuddyTextView;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    /**
     * Every user decoded from the "users" extra; buddyList is matched from it.
     */
    public List<User> users;
    /**
     * Accepted buddies in acceptedIds order, shown by BuddyAdapter and filtered by search.
     */
    public List<User> buddyList;
    @BindView(R.id.clear)
    public ImageView clear;

    @BindView(R.id.search)
    public ImageView search;

    /**
     * In validateSelection, 1 picks the rules starting at 4 entries, and any other value,
     * including the default 0, picks the rules starting at 8. It is consulted only when
     * tournamentType is not 3.
     */
    public int knockoutType;

    /**
     * 3 picks the validateSelection rules starting at 6 entries; every other value goes on to the
     * knockoutType rules.
     */
    public int tournamentType = 0;


    /**
     * Message-only dialog with a single OK button whose callback is empty; validateSelection uses
     * it for every rejected size.
     */
    public final void showAlertDialog(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(msg);
        builder.positiveText("OK");
        builder.onPositive((dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_d_buddies_teams_selection_for_fixture);

        // Fills the @BindView fields; the RecyclerView, text views and layouts used below are null
        // before this call.
        ButterKnife.bind(this);
        // A stored device id lets the screen stay open without a signed-in user, and with neither,
        // finish() is requested. finish() only schedules the close, so the rest of onCreate still
        // runs.
        String dId = PreferenceStore.getPreferences().getString("deviceId", null);
        if (currentUser != null) {
            currentUser.getContactNo();
        } else if (dId == null) {
            finish();
        }
        users = new ArrayList<>();
        teams = new ArrayList<>();
        buddyList = new ArrayList<>();
        teamList = new ArrayList<>();

        if (getIntent() != null) {

            if (getIntent().getExtras().getString("tournamentId") != null) {
                String tournamentId = getIntent().getExtras().getString("tournamentId");
            }

            if (getIntent().getExtras().getString("tournamentMode") != null) {
                tournamentMode = getIntent().getExtras().getString("tournamentMode");
            }

            // A missing key leaves knockoutType and tournamentType at their field defaults of 0.
            if (getIntent().getExtras().containsKey("knockoutType")) {
                knockoutType = getIntent().getExtras().getInt("knockoutType");
            }

            if (getIntent().getExtras().containsKey("tournamentType")) {
                tournamentType = getIntent().getExtras().getInt("tournamentType");
            }
            // With the key absent an empty list is used, so later size checks in validateSelection
            // see zero.
            if (getIntent().getExtras().containsKey("acceptedIds")) {
                acceptedIds = getIntent().getStringArrayListExtra("acceptedIds");
            } else {
                acceptedIds = new ArrayList<>();
            }
            // Both lists arrive as JSON strings and are decoded with Gson type tokens so the
            // elements are User and Team. A missing "users" string likewise gives null, which the
            // buddy matching checks for.
            String userData = getIntent().getStringExtra("users");
            users = new Gson().fromJson(userData, new TypeToken<List<User>>(){}.getType());
            String teamData = getIntent().getStringExtra("teams");
            // A missing "teams" string gives null here; the team branch checks for null.
            teams = new Gson().fromJson(teamData, new TypeToken<List<Team>>(){}.getType());

        }

        // Three cards per row. setHasFixedSize tells RecyclerView that adapter changes don't
        // resize the view itself, which suits the adapter swaps done by search.
        int spanCount = 3;
        _inviteRecycleView.setHasFixedSize(true);
        _inviteRecycleView.setLayoutManager(new GridLayoutManager(context, spanCount));
        UiHelper.addSpacingDecoration(12, _inviteRecycleView);

        // The mode is chosen here and again on every keystroke, and both places test the same
        // "buddy" string.
        if (tournamentMode.equals("buddy")) {


            fixtureBuddyTextView.setText("Select Buddies");


            // Only buddies whose contact number appears in acceptedIds are listed, in acceptedIds
            // order; an id without a matching buddy is skipped.
            if (acceptedIds != null && !acceptedIds.isEmpty()) {
                // Example: acceptedIds [c2, c9, c1] with users holding c1 and c2 gives buddyList
                // [c2's user, c1's user]; c9 has no match and adds nothing. The cost is the size
                // of acceptedIds times the size of users.
                for (String contactNo : acceptedIds) {
                    // First buddy with this contact number, or null when none matches
                    User match = null;
                    if (users != null && !users.isEmpty()) {
                        for (User buddy : users) {
                            if (buddy.getContactNo().equals(contactNo)) {
                                match = buddy;
                                break;
                            }
                        }
                    }
                    if (match != null) buddyList.add(match);
                }
            }

            // Empty when no accepted id matched a buddy.
            if (buddyList.isEmpty()) {
                _message.setText("You do not have buddies.");
                _errorLayout.setVisibility(View.VISIBLE);
                save_rl.setVisibility(View.GONE);
            } else {
                save_rl.setVisibility(View.VISIBLE);
                _errorLayout.setVisibility(View.GONE);
            }


            // The adapter gets buddyList itself, not a copy, and reads from it at bind time.
            adapter = new BuddyAdapter(buddyList);
            _inviteRecycleView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {


            fixtureBuddyTextView.setText("Select Teams");


            // Same as the buddy case: entries follow acceptedIds order, and an unmatched team id
            // is skipped.
            if (acceptedIds != null && !acceptedIds.isEmpty()) {
                for (String teamId : acceptedIds) {
                    // First team with this id, or null when none matches
                    Team match = null;
                    if (teams != null && !teams.isEmpty()) {
                        for (Team team : teams) {
                            if (team.getTeamId().equals(teamId)) {
                                match = team;
                                break;
                            }
                        }
                    }
                    if (match != null) teamList.add(match);
                }
            }

            // This test uses the full teams list, not teamList, so the message appears only when
            // no teams were decoded at all. With teams present but none accepted, the save bar
            // still shows over an empty grid.
            if (teams == null || teams.isEmpty()) {
                _message.setText("You do not have teams.");
                _errorLayout.setVisibility(View.VISIBLE);
                save_rl.setVisibility(View.GONE);

            } else {
                save_rl.setVisibility(View.VISIBLE);
                _errorLayout.setVisibility(View.GONE);

            }
            // The sort happens after teamList is built, so the grid keeps acceptedIds order.
            // Collections.sort uses Team's natural ordering, which requires Team to be Comparable.
            if (teams != null) Collections.sort(teams);

            adapter = new TeamAdapter(teamList);
            _inviteRecycleView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        // Each change to the search text rebuilds the adapter from scratch rather than filtering
        // the current one in place.
        editSearchSport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence searchString, int start, int before, int count) {
                searchString = searchString.toString();
                // Empty text restores the full accepted list for the current mode.
                if (tournamentMode.equals("buddy")) {
                    if (searchString.length() <= 0) {
                        adapter = new BuddyAdapter(buddyList);
                    } else {
                        // The search text is lowercased and wrapped in ".*" on both sides to form
                        // a contains match. It is quoted, so regex characters such as "(" or
                        // "[" typed by the user match literally.
                        String regex = ".*" + Pattern.quote(searchString.toString().toLowerCase()) + ".*";
                        List<User> filterList = new ArrayList<>();

                        // Filtering runs over buddyList.
                        for (final User user : buddyList) {
                            // Pattern.matches needs the whole name to match, hence the ".*" wrap.
                            // Example: typing "ab" matches "Crab FC", which is lowercased to "crab
                            // fc" before the test.
                            boolean matches = Pattern.matches(regex, user.getName().toLowerCase());
                            if (matches) {
                                filterList.add(user);
                            }
                        }

                        // The filtered list holds the same User objects as buddyList, so flags set
                        // in a filtered view still show when the text is cleared.
                        adapter = new BuddyAdapter(filterList);
                    }
                } else {
                    if (searchString.length() <= 0) {
                        adapter = new TeamAdapter(teamList);
                    } else {
                        String regex = ".*" + Pattern.quote(searchString.toString().toLowerCase()) + ".*";
                        List<Team> filterList = new ArrayList<>();

                        // Filtering runs over teamList.
                        for (final Team team : teamList) {
                            // Same contains match as the buddy case, applied to lowercased team
                            // names.
                            boolean matches = Pattern.matches(regex, team.getTeamName().toLowerCase());
                            if (matches) {
                                filterList.add(team);
                            }
                        }

                        adapter = new TeamAdapter(filterList);
                    }
                }
                // Attaching the new adapter makes RecyclerView drop and re-bind every visible
                // card.
                _inviteRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * These four helpers each return the activity's context field, and the adapters pass the
     * result to Glide.with.
     */
    public static Context getProfileContext(DBuddiesTeamsSelectionForFixtureActivity activity) {
        return activity.context;
    }

    public static Context getMaleAvatarContext(DBuddiesTeamsSelectionForFixtureActivity activity) {
        return activity.context;
    }

    public static Context getFemaleAvatarContext(DBuddiesTeamsSelectionForFixtureActivity activity) {
        return activity.context;
    }

    public static Context getTeamIconContext(DBuddiesTeamsSelectionForFixtureActivity activity) {
        return activity.context;
    }

    /**
     * Grid adapter over one list of teams, either teamList or a search result. It keeps no
     * selection of its own: ticks are stored with setSelected on each Team, and the count is kept
     * in the activity's selectedCount.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        /** Ids of the rows ticked so far. */
        public ArrayList<String> getInvites() {
            ArrayList<String> ids = new ArrayList<>();
            for (Team item : teams) {
                if (item.isSelected()) ids.add(item.getTeamId());
            }
            return ids;
        }

        /** The rows ticked so far. */
        public ArrayList<Team> getObjects() {
            ArrayList<Team> picked = new ArrayList<>();
            for (Team item : teams) {
                if (item.isSelected()) picked.add(item);
            }
            return picked;
        }

        public List<Team> teams;

        /**
         * Runs on each search keystroke too, so searchCount is repainted through
         * UiHelper.showIntAndString with the current selectedCount and a " teams" suffix.
         */
        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
            UiHelper.showIntAndString(new StringBuilder(), selectedCount, " teams", searchCount);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same card layout, so the view ids looked up in the holders
            // are shared.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_tt1_selection, null);
            return new DBuddiesTeamsSelectionForFixtureActivity.TeamAdapter.TeamViewHolder(view);
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public CheckBox checkBox;
            public CircleImageView profileImage;
            public RelativeLayout profileCardLayout, rowLayout;
            public CardView cardView;


            /**
             * Looks each child view up once per holder, so binds don't repeat findViewById.
             */
            public TeamViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.name);
                checkBox = (CheckBox) view.findViewById(R.id.selection);
                profileImage = (CircleImageView) view.findViewById(R.id.profilePic);
                profileCardLayout = (RelativeLayout) view.findViewById(R.id.buddiesProfileCardRelativeLayout);
                cardView = (CardView) view.findViewById(R.id.buddiesCardView);
                rowLayout = (RelativeLayout) view.findViewById(R.id.buddyViewRl);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DBuddiesTeamsSelectionForFixtureActivity.TeamAdapter.TeamViewHolder teamViewHolder = (DBuddiesTeamsSelectionForFixtureActivity.TeamAdapter.TeamViewHolder) holder;
            Team team = teams.get(position);
            // The icon URL is loaded only when UiHelper.showTeamNameAndIcon returns non-null and
            // the team has a non-empty icon. Otherwise the bundled team icon is set, which also
            // replaces any image left from a recycled card.
            if (UiHelper.showTeamNameAndIcon(team, teamViewHolder.nameText) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(getTeamIconContext(DBuddiesTeamsSelectionForFixtureActivity.this)).load(team.getTeamIcon()).into(teamViewHolder.profileImage);
            } else {
                teamViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // The tag links the checkbox back to this Team so the click handler can reach it.
            teamViewHolder.checkBox.setTag(team);


            // An item already marked selected when bound is drawn grey and its row stays enabled. A
            // row toggled during this visit turns green instead.
            if (team.isSelected()) {
                teamViewHolder.rowLayout.setEnabled(true);
                teamViewHolder.checkBox.setChecked(true);
                teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                teamViewHolder.nameText.setTextColor(getResources().getColor(R.color.white));

            } else {
                teamViewHolder.rowLayout.setEnabled(true);
                teamViewHolder.checkBox.setChecked(false);
                teamViewHolder.checkBox.setVisibility(View.GONE);
                teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                teamViewHolder.nameText.setTextColor(getResources().getColor(R.color.black));
            }

            // A new listener replaces the old one on every bind, so a recycled card never acts on
            // a previous team.
            teamViewHolder.rowLayout.setOnClickListener(view -> {
                // The checkbox state, not team.isSelected, decides the direction, and
                // selectedCount moves with it. Three taps on one unticked card leave it ticked and
                // add one to the count.
                if (teamViewHolder.checkBox.isChecked()) {
                    teamViewHolder.checkBox.setChecked(false);
                    selectedCount--;

                } else {
                    teamViewHolder.checkBox.setChecked(true);
                    selectedCount++;

                }
                // Exceptions inside are caught and ignored, and selectedCount has already moved by
                // the time they occur.
                try {
                    if (teamViewHolder.checkBox.isChecked()) {
                        teamViewHolder.checkBox.setChecked(true);
                        teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                        teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        teamViewHolder.nameText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        teamViewHolder.checkBox.setChecked(false);
                        teamViewHolder.checkBox.setVisibility(View.GONE);
                        teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        teamViewHolder.nameText.setTextColor(getResources().getColor(R.color.black));
                    }
                    // The tag was set to this same team at bind, so both setSelected calls mark
                    // one object.
                    Team t = (Team) teamViewHolder.checkBox.getTag();
                    t.setSelected(teamViewHolder.checkBox.isChecked());
                    team.setSelected(teamViewHolder.checkBox.isChecked());

                    // Example: ticking two cards from a count of 0 shows "2 teams".
                    searchCount.setText(selectedCount + " teams");
                } catch (Exception e) {

                }
            });


        }

        @Override
        public int getItemCount() {
            // Size of the list this adapter was built with, which after a search is the filtered
            // copy.
            return teams.size();
        }
    }




    /**
     * Mirror of TeamAdapter for users, keyed by contact number instead of team id, with a gender
     * avatar as the fallback picture.
     */
    public class BuddyAdapter extends RecyclerView.Adapter {

        /** Ids of the rows ticked so far. */
        public ArrayList<String> getInvites() {
            ArrayList<String> ids = new ArrayList<>();
            for (User item : users) {
                if (item.isSelected()) ids.add(item.getContactNo());
            }
            return ids;
        }

        /** The rows ticked so far. */
        public ArrayList<User> getObjects() {
            ArrayList<User> picked = new ArrayList<>();
            for (User item : users) {
                if (item.isSelected()) picked.add(item);
            }
            return picked;
        }

        public List<User> users;

        /**
         * Like TeamAdapter's constructor but with a " players" suffix, while taps write " buddies"
         * into the same text view.
         */
        public BuddyAdapter(List<User> users) {
            this.users = users;
            UiHelper.showIntAndString(new StringBuilder(), selectedCount, " players", searchCount);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_tt1_selection, null);
            return new BuddyViewHolder(view);
        }

        public class BuddyViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public CheckBox checkBox;
            public CircleImageView profileImage;
            public RelativeLayout profileCardLayout, rowLayout;
            public CardView cardView;


            public BuddyViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.name);
                checkBox = (CheckBox) view.findViewById(R.id.selection);
                profileImage = (CircleImageView) view.findViewById(R.id.profilePic);
                profileCardLayout = (RelativeLayout) view.findViewById(R.id.buddiesProfileCardRelativeLayout);
                cardView = (CardView) view.findViewById(R.id.buddiesCardView);
                rowLayout = (RelativeLayout) view.findViewById(R.id.buddyViewRl);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BuddyAdapter.BuddyViewHolder buddyViewHolder = (BuddyAdapter.BuddyViewHolder) holder;
            User user = users.get(position);
            // The profile picture is loaded only when UiHelper.showUserNameAndPic returns non-null
            // and the URL is non-empty; otherwise Glide loads a bundled avatar chosen by gender.
            if (UiHelper.showUserNameAndPic(user, buddyViewHolder.nameText) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(getProfileContext(DBuddiesTeamsSelectionForFixtureActivity.this)).load(user.getProfilePic()).into(buddyViewHolder.profileImage);
            } else {
                if (user.getGender() != null) {
                    // Any gender other than "Male", compared ignoring case, gets the female
                    // avatar. A null gender loads nothing, so the card keeps whatever image it
                    // last held.
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        Glide.with(getMaleAvatarContext(DBuddiesTeamsSelectionForFixtureActivity.this)).load(R.drawable.male_profile_avator_black_24dp).into(buddyViewHolder.profileImage);
                    } else {
                        Glide.with(getFemaleAvatarContext(DBuddiesTeamsSelectionForFixtureActivity.this)).load(R.drawable.female_profile_avator_black_24dp).into(buddyViewHolder.profileImage);
                    }
                }
            }

            buddyViewHolder.checkBox.setTag(user);

            // Pre-selected users are drawn grey and ticked, following the same bind rules as
            // TeamAdapter.
            if (user.isSelected()) {
                buddyViewHolder.rowLayout.setEnabled(true);
                buddyViewHolder.checkBox.setChecked(true);
                buddyViewHolder.checkBox.setVisibility(View.VISIBLE);
                buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                buddyViewHolder.nameText.setTextColor(getResources().getColor(R.color.white));

            } else {
                buddyViewHolder.rowLayout.setEnabled(true);
                buddyViewHolder.checkBox.setChecked(false);
                buddyViewHolder.checkBox.setVisibility(View.GONE);
                buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                buddyViewHolder.nameText.setTextColor(getResources().getColor(R.color.black));
            }

            // The toggle follows TeamAdapter: the checkbox state decides the direction,
            // selectedCount moves by one, and the model flag follows the checkbox.
            buddyViewHolder.rowLayout.setOnClickListener(view -> {
                if (buddyViewHolder.checkBox.isChecked()) {
                    buddyViewHolder.checkBox.setChecked(false);
                    selectedCount--;

                } else {
                    buddyViewHolder.checkBox.setChecked(true);
                    selectedCount++;

                }
                try {
                    if (buddyViewHolder.checkBox.isChecked()) {
                        buddyViewHolder.checkBox.setChecked(true);
                        buddyViewHolder.checkBox.setVisibility(View.VISIBLE);
                        buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        buddyViewHolder.nameText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        buddyViewHolder.checkBox.setChecked(false);
                        buddyViewHolder.checkBox.setVisibility(View.GONE);
                        buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        buddyViewHolder.nameText.setTextColor(getResources().getColor(R.color.black));
                    }
                    User user1 = (User) buddyViewHolder.checkBox.getTag();
                    user1.setSelected(buddyViewHolder.checkBox.isChecked());
                    user.setSelected(buddyViewHolder.checkBox.isChecked());

                    // Example: after one tick from 0 the text reads "1 buddies".
                    searchCount.setText(selectedCount + " buddies");
                } catch (Exception e) {

                }
            });


        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }




    // Returns the selection only when its size fits the tournament format, otherwise explains the allowed sizes
    public final void validateSelection(List<String> list, List<User> listBuddies, List<Team> listTeams) {
        // list supplies every size checked below, and acceptedIds.size() caps which sizes are
        // offered. Each rejection only shows a dialog and leaves the screen open.
        Intent returnIntent = new Intent();

        if (tournamentMode.equals("buddy")) {
            returnIntent.putExtra("selectedBuddies", new ArrayList<>(listBuddies));
        } else {
            returnIntent.putExtra("selectedBuddies", new ArrayList<>(listTeams));
        }
        // This put reuses the "selectedBuddies" key, so the Intent finally carries a copy of list
        // in place of the buddy or team copy put just above.
        returnIntent.putExtra("selectedBuddies", new ArrayList<>(list));
        // Format 3 accepts 6, 8, 10, 12, 16, 20 or 24. Each size from 8 up is offered only once
        // acceptedIds reaches that same number.
        if (tournamentType == 3) {
            if (list.size() < 6) {
                String m = "Please select atleast 6 ";
                if (tournamentMode.equals("buddy")) {
                    m += " players ";
                } else {
                    m += " teams ";
                }
                showAlertDialog(m);
            } else if (acceptedIds.size() >= 8 || list.size() == 6) {
                // Each rung rejects a size not yet allowed for the accepted count. Example: 11
                // accepted, 10 picked: rung one passes because 11<10 is false, rungs two to five
                // each find 10 in their set, and the final check accepts 10.
                if (acceptedIds.size() < 10 && list.size() != 6 && list.size() != 8) {
                    String m = "Please select 6 or 8 ";
                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 12 && list.size() != 6 && list.size() != 8 && list.size() != 10) {
                    String m = "Please select 6,8 or 10 ";
                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 16 && list.size() != 6 && list.size() != 8 && list.size() != 10 && list.size() != 12) {
                    String m = "Please select 6,8,10 or 12 ";
                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 20 && list.size() != 6 && list.size() != 8 && list.size() != 10 && list.size() != 12 && list.size() != 16) {
                    String m = "Please select 6,8,10,12 or 16 ";
                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 24 && list.size() != 6 && list.size() != 8 && list.size() != 10 && list.size() != 12 && list.size() != 16 && list.size() != 20) {
                    String m = "Please select 6,8,10,12,16 or 20 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else {
                    // Reached only when no rung rejected; a size outside the set, such as 7 picked
                    // with 30 accepted, still gets an alert.
                    if (list.size() == 6 || list.size() == 8 || list.size() == 10 || list.size() == 12 || list.size() == 16 || list.size() == 20 || list.size() == 24) {
                        // Result code 7788 is set before finish, so the caller receives the Intent
                        // built above.
                        setResult(7788, returnIntent);
                        finish();

                    } else {
                        String m = "Please select 6,8,10,12,16,20 or 24 ";

                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);
                    }
                }
            } else {
                String m = "Please select 6 ";

                if (tournamentMode.equals("buddy")) {
                    m += " players ";
                } else {
                    m += " teams ";
                }
                m += " only";
                showAlertDialog(m);
            }
        } else {

            // knockoutType 1 accepts powers of two from 4 to 128. 8 needs at least 8 accepted, 16
            // needs 16, and so on up to 128.
            if (knockoutType == 1) {
                if (list.size() < 4) {
                    String m = "Please select atleast 4 ";
                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() >= 8 || list.size() == 4) {
                    if (acceptedIds.size() < 16 && list.size() != 4 && list.size() != 8) {
                        String m = "Please select 4 or 8 ";
                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);
                    } else if (acceptedIds.size() < 32 && list.size() != 4 && list.size() != 8 && list.size() != 16) {
                        String m = "Please select 4,8 or 16 ";
                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);
                    } else if (acceptedIds.size() < 64 && list.size() != 4 && list.size() != 8 && list.size() != 16 && list.size() != 32) {
                        String m = "Please select 4,8,16 or 32 ";
                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);
                    } else if (acceptedIds.size() < 128 && list.size() != 4 && list.size() != 8 && list.size() != 16 && list.size() != 32 && list.size() != 64) {
                        String m = "Please select 4,8,16,32 or 64 ";
                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);
                    } else {
                        if (list.size() == 4 || list.size() == 8 || list.size() == 16 || list.size() == 32 || list.size() == 64 || list.size() == 128) {
                            setResult(7788, returnIntent);
                            finish();
                        } else {
                            String m = "Please select 4,8,16,32,64 or 128 ";
                            if (tournamentMode.equals("buddy")) {
                                m += " players ";
                            } else {
                                m += " teams ";
                            }
                            showAlertDialog(m);
                        }
                    }
                } else {

                    String m = "Please select 4 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    m += " only";
                    showAlertDialog(m);
                }
            } else {
                // Other knockout types start at 8 and accept 8, 16, 32 or 64, with no outer gate
                // on acceptedIds; each rung opens the next size once acceptedIds reaches it.
                if (list.size() < 8) {
                    String m = "Please select atleast 8 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 16 && list.size() != 8) {
                    String m = "Please select 8 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 32 && list.size() != 8 && list.size() != 16) {
                    String m = "Please select 8 or 16 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 64 && list.size() != 8 && list.size() != 16 && list.size() != 32) {
                    String m = "Please select 8,16 or 32 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else if (acceptedIds.size() < 128 && list.size() != 8 && list.size() != 16 && list.size() != 32 && list.size() != 64) {
                    String m = "Please select 8,16,32 or 64 ";

                    if (tournamentMode.equals("buddy")) {
                        m += " players ";
                    } else {
                        m += " teams ";
                    }
                    showAlertDialog(m);
                } else {
                    // The final set stops at 64, so a pick of 128 with 128 or more accepted gets
                    // the alert below.
                    if (list.size() == 8 || list.size() == 16 || list.size() == 32 || list.size() == 64) {
                        setResult(7788, returnIntent);
                        finish();

                    } else {
                        String m = "Please select 8,16,32 or 64 ";

                        if (tournamentMode.equals("buddy")) {
                            m += " players ";
                        } else {
                            m += " teams ";
                        }
                        showAlertDialog(m);

                    }
                }
            }
        }

    }
}
