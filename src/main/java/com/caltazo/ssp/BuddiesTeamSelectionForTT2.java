/*
 * Lets the user pick a set number of players or teams, ranked by tournament points, and returns
 * the picks to the calling activity. onCreate reads the tournament, match tables, candidate users
 * or teams and the required count from JSON extras. If poolNo is 0 it requests points over the
 * network. Otherwise it builds rankedIds and a parallel points list from the pool tables.
 * populateBuddies or populateTeams, chosen by tournament mode, turns those ids into displayed
 * rows, keeps points aligned with them by position, and installs BuddyAdapter or TeamAdapter. Row
 * taps flip each item's selected flag and the shared selectedCount. saveClicked collects the
 * picks, and submitSelection returns them only when their count equals requiredCount.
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
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsData;
import com.caltazo.ssp.models.tournaments.matches.tt23.PointsTable;
import com.caltazo.ssp.models.tournaments.matches.tt23.TT3Matches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.base.BaseActivity;
import app.callbacks.BuddiesPointsCallback;
import app.network.callbacks.SportsApiCalls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuddiesTeamSelectionForTT2 extends BaseActivity {

    /**
     * The all* lists hold every candidate from the extras. The displayed* lists hold only those
     * matched to a ranked id, in ranked order.
     */
    public List<User> allUsers, displayedUsers;
    public List<Team> allTeams, displayedTeams;
    public Tournaments tournament;
    /**
     * requiredCount is the exact number of picks submitSelection accepts. selectedCount is shared
     * by both adapters and changes by one on each row tap.
     */
    public int requiredCount, poolNo = 0, selectedCount = 0;
    public String poolType = null;
    /**
     * These two lists are parallel: points.get(i) is the score shown for the row at position i.
     * The populate methods remove entries so this stays true.
     */
    public List<String> rankedIds;
    public List<Integer> points;
    public OrganizedMatches organizedMatches;
    public RecyclerView.Adapter adapter;
    @BindView(R.id.editSearchBuddy)
    public EditText editSearchBuddy;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.title)
    public TextView _titleTextView;
    @BindView(R.id.inviteRecycleView)
    public RecyclerView _inviteRecycleView;
    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.save)
    public Button save;

    @Override
    public void onCreate(Bundle toBundle) {
        super.onCreate(toBundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_buddies_team_selection_for_t_t2);
        ButterKnife.bind(this);
        allUsers = new ArrayList<>();
        allTeams = new ArrayList<>();
        displayedTeams = new ArrayList<>();
        displayedUsers = new ArrayList<>();
        // No extras means none of the fields below are set. Later code still reads
        // tournament.getTournamentMode() unconditionally, so the "tournament" extra is a
        // precondition.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Gson gson = new Gson();
                tournament = gson.fromJson(bundle.getString("tournament"), Tournaments.class);
                organizedMatches = gson.fromJson(bundle.getString("tt23Matches"), OrganizedMatches.class);
                // A missing "users" or "teams" key leaves the field null, replacing the empty list
                // made above. The populate methods test for null before searching.
                allUsers = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>(){}.getType());
                allTeams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>(){}.getType());
                requiredCount = bundle.getInt("noOfPlayer");
                poolNo = bundle.getInt("poolNo");
                if (bundle.containsKey("poolType"))
                    poolType = bundle.getString("poolType");
            }
        }

        rankedIds = new ArrayList<>();
        points = new ArrayList<>();

        _inviteRecycleView.setHasFixedSize(true);
        // Three columns with 12 units of spacing between items.
        _inviteRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, _inviteRecycleView);

        if (tournament.getTournamentMode().equals("buddy"))
            _titleTextView.setText("Select Buddies");
        else
            _titleTextView.setText("Select Teams");

        // Pool 0 gets its ranking from the network call. Any other pool number reads the tables
        // already carried in organizedMatches.
        if (poolNo == 0) {
            loadPoints();
        } else {
            // Odd pool type: rank the teams of all pools together by points
            if (poolType != null && poolType.equalsIgnoreCase("odd")) {
                if (organizedMatches != null) {
                    // Rows from every pool are collected here before one overall sort, so a team's
                    // rank does not depend on its pool.
                    List<PlayerPoints> allPlayerList = new ArrayList<>();
                    List<TT3Matches> tt3MatchesList = organizedMatches.getTt3Matches();
                    for (int x = 0; x < tt3MatchesList.size(); x++) {
                        TT3Matches match = tt3MatchesList.get(x);
                        PointsTable pointsTable = match.getPointsTable();
                        if (pointsTable != null && pointsTable.getPointsList() != null) {
                            List<PointsData> pointsList = pointsTable.getPointsList();
                            // Sorts the match's own list in place by PointsData's ordering. Only
                            // totalPoints matters for the later combined sort.
                            Collections.sort(pointsList);
                            for (int y = 0; y < pointsList.size(); y ++) {
                                PlayerPoints playerPoints = new PlayerPoints();
                                playerPoints.teamId = pointsList.get(y).getTeamId();
                                playerPoints.totalPoints = pointsList.get(y).getTotalPoints();
                                allPlayerList.add(playerPoints);
                            }
                        }
                    }
                    if (allPlayerList.size() > 0) {
                        // PlayerPoints sorts ascending by totalPoints, and the reverse turns that
                        // into descending. Example: pool 1 gives t1:6 and t2:3, pool 2 gives t3:4.
                        // The sort yields 3,4,6, the reverse yields 6,4,3, so rankedIds is
                        // [t1,t3,t2] and points is [6,4,3].
                        Collections.sort(allPlayerList);
                        Collections.reverse(allPlayerList);
                        for (int x = 0; x < allPlayerList.size(); x++) {
                            PlayerPoints playerPoints = allPlayerList.get(x);
                            rankedIds.add(playerPoints.teamId);
                            points.add(playerPoints.totalPoints);
                        }
                        if (tournament.getTournamentMode().equals("buddy"))
                            populateBuddies(rankedIds);
                        else
                            populateTeams(rankedIds);
                    }
                }
            } else {
                if (organizedMatches != null) {
                    List<TT3Matches> tt3MatchesList = organizedMatches.getTt3Matches();
                    PointsTable pointsTable = null;
                    // Stops at the match whose pool number equals poolNo. If none matches, the
                    // loop ends with the last match's table in pointsTable, and that table is
                    // used.
                    for (int x = 0; x < tt3MatchesList.size(); x++) {
                        TT3Matches match = tt3MatchesList.get(x);
                        pointsTable = match.getPointsTable();
                        if (match.getPoolNo() == poolNo)
                            break;
                    }
                    // A pool with no table, or an empty tournament list, leaves the screen without
                    // an adapter and without the empty-state message.
                    if (pointsTable != null && pointsTable.getPointsList() != null) {
                        List<PointsData> pointsList = pointsTable.getPointsList();
                        Collections.sort(pointsList);
                        for (int x = 0; x < pointsList.size(); x ++) {
                            rankedIds.add(pointsList.get(x).getTeamId());
                            points.add(pointsList.get(x).getTotalPoints());
                        }

                        if (tournament.getTournamentMode().equals("buddy"))
                            populateBuddies(rankedIds);
                        else
                            populateTeams(rankedIds);
                    }
                }
            }
        }
    }

    /** Ranks by the league's points table (tournaments/get-points-table); the demo screen reads its own. */
    public void loadPoints() {
        // Sends only the tournament id. Results come back through BuddiesPointsCallback, which is
        // given this activity.
        SportsApiCalls.fetchTournamentMatches(tournament.getTournamentId(), new BuddiesPointsCallback(this));
    }

    /**
     * Resolves each ranked id to a user by contact number. An id with no match is skipped and its
     * points entry removed, so positions stay in line with points.
     */
    public void populateBuddies(List<String> rankedIds) {
        // An empty or null id list returns before the adapter is set. The recycler then shows
        // nothing and no error message appears.
        if (rankedIds == null || rankedIds.size() <= 0)
            return;
        User user;
        // Ids are matched against getContactNo(). Worked example: ids [a,b,c] with points [9,7,5]
        // and b unmatched. After a, one user is shown. For b, points index 1 (the 7) is removed. c
        // then lands at position 1 with points [9,5].
        for (int x = 0; x < rankedIds.size(); x++) {
            user = null;
            String id = rankedIds.get(x);
            if (allUsers != null && !allUsers.isEmpty()) {
                for (User currentUser : allUsers) {
                    if (currentUser.getContactNo().equals(id)) {
                        user = currentUser;
                        break;
                    }
                }
            }
            // An id with no match is dropped together with its points entry.
            if (user != null)
                displayedUsers.add(user);
            else if (displayedUsers.size() < points.size())
                points.remove(displayedUsers.size());
        }

        /* If there is no matched members, display none */
        if (displayedUsers.isEmpty()) {
            // Shows the error layout and hides save, so nothing can be submitted with zero rows.
            _message.setText("You do not have players.");
            _errorLayout.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.VISIBLE);
            _errorLayout.setVisibility(View.GONE);
        }

        // A new adapter is created on each call, and rows are appended to displayedUsers. Calling
        // this twice would therefore show the earlier users again.
        adapter = new BuddyAdapter(displayedUsers);
        _inviteRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same matching and points alignment as populateBuddies, but keyed on getTeamId() and followed
     * by a re-sort.
     */
    public void populateTeams(List<String> rankedIds) {
        if (rankedIds == null || rankedIds.size() <= 0)
            return;
        Team team;
        for (int x = 0; x < rankedIds.size(); x ++) {
            team = null;
            String id = rankedIds.get(x);
            if (allTeams != null && !allTeams.isEmpty()) {
                for (Team currentTeam : allTeams) {
                    if (currentTeam.getTeamId().equals(id)) {
                        team = currentTeam;
                        break;
                    }
                }
            }
            if (team != null)
                displayedTeams.add(team);
            else if (displayedTeams.size() < points.size())
                points.remove(displayedTeams.size());
        }

        /* If there is no team, display none */
        if (displayedTeams.isEmpty()) {
            _message.setText("You do not have teams.");
            _errorLayout.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.VISIBLE);
            _errorLayout.setVisibility(View.GONE);
        }

        // This sort changes the order of displayedTeams, so points is reordered to match.
        List<Team> rankedTeams = new ArrayList<>(displayedTeams);
        // Snapshots of the ranked order taken before the sort. They let each team's original
        // position, and so its points, be found again afterwards.
        List<Integer> rankedPoints = new ArrayList<>(points);
        Collections.sort(displayedTeams);
        // For each sorted position x, indexOf finds where that team sat before the sort and copies
        // its points across. Example: ranked [A,B] with points [5,8] sorted to [B,A] gives points
        // [8,5]. indexOf returns the first equal element, so equal teams would share one score.
        for (int x = 0; x < displayedTeams.size() && x < points.size(); x++) {
            int from = rankedTeams.indexOf(displayedTeams.get(x));
            if (from >= 0 && from < rankedPoints.size())
                points.set(x, rankedPoints.get(from));
        }
        adapter = new TeamAdapter(displayedTeams);
        _inviteRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /** Save: hands the rows the user ticked to submitSelection. */
    public void saveClicked() {
        // Collects picks in displayed order. ids holds contact numbers for buddies or team ids for
        // teams, and only its size is checked later.
        List<String> ids = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        if (tournament.getTournamentMode().equals("buddy")) {
            for (User user : displayedUsers) {
                if (user.isSelected()) {
                    users.add(user);
                    ids.add(user.getContactNo());
                }
            }
        } else {
            for (Team team : displayedTeams) {
                if (team.isSelected()) {
                    teams.add(team);
                    ids.add(team.getTeamId());
                }
            }
        }
        submitSelection(ids, users, teams);
    }

    public void backPressed() {
        finish();
    }

    /**
     * In buddy mode the result carries only users, otherwise only teams. The unused list is empty
     * either way.
     */
    public final void submitSelection(List<String> all, List<User> users, List<Team> teams) {
        String msg = " teams ";
        Intent returnIntent = new Intent();
        if (tournament.getTournamentMode().equals("buddy")) {
            msg = " players ";
            returnIntent.putExtra("selectedBuddies", new ArrayList<>(users));
        } else {
            returnIntent.putExtra("selectedBuddies", new ArrayList<>(teams));
        }

        // The count must match exactly, so too many picks is rejected just like too few. Example:
        // requiredCount 3 in buddy mode gives the message "Please select 3  players ", with a
        // double space from the padded word.
        if (all.size() != requiredCount) {
            msg = "Please select " + requiredCount + " " + msg;
            MaterialDialog.Builder materialBuilder = new MaterialDialog.Builder(this);
            materialBuilder.content(msg);
            materialBuilder.positiveText("OK");
            // OK only dismisses the dialog. The selection stays as it is so the user can adjust
            // it.
            materialBuilder.onPositive((dialog, which) -> {
            });
            materialBuilder.show();
        } else {
            // The caller receives result code 7788 with the list under "selectedBuddies". The
            // activity closes only on this path.
            setResult(7788, returnIntent);
            finish();
        }
    }

    /**
     * Rows for buddy mode. It binds straight to displayedUsers, so selection flags set here are
     * what saveClicked reads.
     */
    public class BuddyAdapter extends RecyclerView.Adapter {

        public List<User> users;

        public BuddyAdapter(List<User> users) {
            this.users = users;
            // Shows the current selectedCount with the " players" label in searchCount when the
            // adapter is created.
            UiHelper.showIntAndString(new StringBuilder(), selectedCount, " players", searchCount);
        }

        public class BuddyViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, scoreView;
            public CheckBox checkBox;
            public CircleImageView profileImage;
            public RelativeLayout rowLayout;
            public CardView cardView;

            public BuddyViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.buddyName);
                scoreView = view.findViewById(R.id.score);
                checkBox = view.findViewById(R.id.checkBox);
                profileImage = view.findViewById(R.id.profilePic);
                rowLayout = view.findViewById(R.id.buddyViewRl);
                cardView = view.findViewById(R.id.sportsCardView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View newView = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_selection_for_tt2, null);
            return new BuddyViewHolder(newView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BuddyViewHolder viewHolder = (BuddyViewHolder) holder;
            // Relies on points having at least as many entries as users. populateBuddies keeps the
            // two the same length.
            final User user = users.get(position);

            viewHolder.scoreView.setTextColor(getResources().getColor(R.color.colorPrimary));
            UiHelper.showUserName(user, viewHolder.nameView);
            // Takes the score by row position. This only works because points was trimmed to match
            // the displayed order.
            viewHolder.scoreView.setText(UiHelper.newBuilderWithString("Point - ").append(points.get(position)).toString());

            // With no picture the default avatar depends on gender.
            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                // With a picture URL, the image is loaded through Glide, and the male avatar is
                // passed to UiHelper as the fallback drawable.
                RequestBuilder builder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                builder.into(viewHolder.profileImage);
            } else {
                CircleImageView circleImageView = ("Male".equalsIgnoreCase(user.getGender())) ? viewHolder.profileImage
                        : viewHolder.profileImage;
                // Any gender other than "Male", compared case-insensitively and including null,
                // gets the female avatar.
                int resId = ("Male".equalsIgnoreCase(user.getGender()))? R.drawable.male_profile_avator_black_24dp
                        : R.drawable.female_profile_avator_black_24dp;
                circleImageView.setImageResource(resId);
            }

            // Binding restores the look from user.isSelected(). A recycled view therefore reflects
            // the model, not the checkbox state left over from its last row.
            viewHolder.checkBox.setTag(user);
            if (user.isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
            }

            // Each tap moves selectedCount by one in the direction of the toggle. The count lives
            // on the activity, so it sums all rows.
            viewHolder.rowLayout.setOnClickListener(view -> {
                if (viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(false);
                    selectedCount --;
                } else {
                    viewHolder.checkBox.setChecked(true);
                    selectedCount ++;
                }

                try {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(true);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.nameView.setTextColor(getResources().getColor(R.color.white));
                        // Only a tap sets the score to yellow or green. A fresh bind resets it to
                        // colorPrimary.
                        viewHolder.scoreView.setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
                        viewHolder.scoreView.setTextColor(getResources().getColor(R.color.green));
                    }
                    // The tag and the captured user are the same object, as set at bind time. Both
                    // writes set the flag that saveClicked checks.
                    User tagUser = (User) viewHolder.checkBox.getTag();
                    tagUser.setSelected(viewHolder.checkBox.isChecked());
                    user.setSelected(viewHolder.checkBox.isChecked());
                    searchCount.setText(selectedCount + " players");
                } catch (Exception e) {}
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Rows for team mode. It is bound to displayedTeams after populateTeams has sorted it and
     * realigned points.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        public List<Team> teams;

        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
            // Shows the current selectedCount with the " teams" label in searchCount when the
            // adapter is created.
            UiHelper.showIntAndString(new StringBuilder(), selectedCount, " teams", searchCount);
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, scoreView;
            public CheckBox checkBox;
            public CircleImageView profileImage;
            public RelativeLayout rowLayout;
            public CardView cardView;

            public TeamViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.buddyName);
                scoreView = view.findViewById(R.id.score);
                checkBox = view.findViewById(R.id.checkBox);
                profileImage = view.findViewById(R.id.profilePic);
                rowLayout = view.findViewById(R.id.buddyViewRl);
                cardView = view.findViewById(R.id.sportsCardView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View newView = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_selection_for_tt2, null);
            return new TeamViewHolder(newView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TeamViewHolder viewHolder = (TeamViewHolder) holder;
            final Team team = teams.get(position);

            viewHolder.scoreView.setTextColor(getResources().getColor(R.color.colorPrimary));
            UiHelper.showTeamName(team, viewHolder.nameView);
            // Reads points by position, which holds only because populateTeams reordered points to
            // follow the sort.
            viewHolder.scoreView.setText(UiHelper.newBuilderWithString("Points - ").append(points.get(position)).toString());

            // Teams without an icon, or with an empty one, get the default team drawable. Setting
            // it also covers a recycled view that held another team's image.
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                RequestBuilder builder = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                builder.into(viewHolder.profileImage);
            } else
                viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);

            viewHolder.checkBox.setTag(team);
            if (team.isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
            }

            // Same toggle and counting as the buddy rows, but the label reads " teams" and the
            // flag is set on the Team.
            viewHolder.rowLayout.setOnClickListener(view -> {
                if (viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(false);
                    selectedCount --;
                } else {
                    viewHolder.checkBox.setChecked(true);
                    selectedCount ++;
                }

                try {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(true);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.nameView.setTextColor(getResources().getColor(R.color.white));
                        viewHolder.scoreView.setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        viewHolder.nameView.setTextColor(getResources().getColor(R.color.black));
                        viewHolder.scoreView.setTextColor(getResources().getColor(R.color.green));
                    }
                    Team tagTeam = (Team) viewHolder.checkBox.getTag();
                    tagTeam.setSelected(viewHolder.checkBox.isChecked());
                    team.setSelected(viewHolder.checkBox.isChecked());
                    searchCount.setText(selectedCount + " teams");
                } catch (Exception e) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }
    }

    /**
     * Holds one team's id and total points so rows from several pools can be ranked in one list in
     * onCreate.
     */
    public class PlayerPoints implements Serializable, Comparable {
        public String teamId;
        public int totalPoints;

        @Override
        public int compareTo(Object object) {
            PlayerPoints playerPoints = (PlayerPoints) object;
            // Gives an ascending order by totalPoints. Equal points return -1 in both directions,
            // so tied teams have no fixed order between them.
            return (totalPoints > playerPoints.totalPoints)? 1 : -1;
        }

        @Override
        public String toString() {
            // Builds text of the form BuddiesTeamSelectionForTT2.PlayerPoints(id=..., points=...),
            // with UiHelper adding the points and the closing bracket.
            return UiHelper.appendIntAndString(UiHelper.newBuilderWithString("BuddiesTeamSelectionForTT2.PlayerPoints(id=")
                            .append(teamId).append(", points="), totalPoints, ")");
        }
    }
}
