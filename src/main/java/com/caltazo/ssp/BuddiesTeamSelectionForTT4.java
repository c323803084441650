/*
 * Screen that shows the players or teams of one TT4 stage as cards in a three-column grid and lets
 * the user pick some of them. onCreate reads the tournament, users, teams and organized matches
 * from JSON extras with Gson. It then merges the matches of every pool in the stage chosen by
 * matchType into matchesList. populateList sorts that list by a category-specific score and
 * installs a MatchesAdapter. Tapping a card flips the selected flag on its Matches object. The
 * save handler in the binding class collects the player IDs of the selected matches and calls
 * returnSelection, which returns them to the caller only if their count lies within the min and
 * max range.
 */
package com.caltazo.ssp;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import app.base.BaseActivity;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuddiesTeamSelectionForTT4 extends BaseActivity {

    @BindView(R.id.editSearchBuddy)
    public EditText editSearchBuddy;
    @BindView(R.id.search) public ImageView search;
    @BindView(R.id.clear) public ImageView clear;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.inviteRecycleView)
    public RecyclerView _inviteRecycleView;
    @BindView(R.id.errorLayout) public LinearLayout _errorLayout;
    @BindView(R.id.message) public TextView _message;
    @BindView(R.id.save) public Button _save;
    @BindView(R.id.titleTextView)
    public TextView _titleTextView;

    /**
     * Roster used in "buddy" mode to resolve a match's playerId, matched by contact number, into a
     * name and picture.
     */
    public List<User> users;
    public Tournaments tournament;

    /**
     * Always a MatchesAdapter once populateList has run; the save handler casts it.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Running count of selected cards. Clicks raise and lower it, and it is never reset when the
     * adapter is rebuilt.
     */
    public int selectedCount=0;
    /**
     * Roster used outside "buddy" mode to resolve a playerId, matched by team ID, into a team name
     * and icon.
     */
    public List<Team> teams;

    public OrganizedMatches organizedMatches;
    /**
     * Matches from every pool of the chosen stage, merged into one list; this is the list the
     * adapter shows and sorts.
     */
    public List<Matches> matchesList;
    /**
     * Picks the stage: 1 for the TT4 pools, 2 for the quarter finals, 3 for the semi finals. Any
     * other value leaves matchesList empty.
     */
    public int matchType;
    /**
     * Inclusive bounds on how many entries may be returned. Bundle.getInt gives 0 for a missing
     * key, so without extras both stay 0.
     */
    public int minSize=0;
    public int maxSize=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_buddies_team_selection_for_t_t4);
        ButterKnife.bind(this);
        // Created before the extras are read, so populateList can call isEmpty even when no
        // organized matches arrive.
        matchesList = new ArrayList<>();

        // The caller must supply a "tournament" extra, since its mode is read below without a null
        // check.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Gson gson = new Gson();
                tournament =gson.fromJson(extras.getString("tournament"),Tournaments.class);
                // TypeToken carries the generic element type, so Gson builds a List of User rather
                // than a list of raw maps.
                users =gson.fromJson(extras.getString("users"),new TypeToken<List<User>>(){}.getType());
                teams =gson.fromJson(extras.getString("teams"),new TypeToken<List<Team>>(){}.getType());
                organizedMatches=  gson.fromJson(extras.getString("tt4Matches"),OrganizedMatches.class);
                matchType= extras.getInt("matchType");
                minSize= extras.getInt("min");
                maxSize= extras.getInt("max");
            }
        }

        _inviteRecycleView.setHasFixedSize(true);
        // Three cards per row with 12 units of spacing between them; setHasFixedSize works because
        // the grid's size does not depend on its content.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context,3);
        _inviteRecycleView.setLayoutManager(layoutManager);
        UiHelper.addSpacingDecoration(12, _inviteRecycleView);
        if (tournament.getTournamentMode().equals("buddy")){
            _titleTextView.setText("Select Buddies");
        }else{
            _titleTextView.setText("Select Teams");
        }

        // With no organized matches, matchesList stays empty and populateList shows the empty
        // message.
        if (organizedMatches!=null){
            List<Pool> tt4MatchList= organizedMatches.getTt4Matches();
            List<Pool> quarterFinalList= organizedMatches.getQuarterFinalList();
            List<Pool> semiFinalList= organizedMatches.getSemiFinalList();


            // Only the pool list for the chosen stage is read, and it must be non-null. Pools
            // whose match list is null are skipped, so a stage made only of such pools shows as
            // empty.
            if (matchType==1){
                for (int i=0;i<tt4MatchList.size();i++){
                    Pool pool= tt4MatchList.get(i);
                    if (pool.getMatchesList()!=null)
                        matchesList.addAll(pool.getMatchesList());
                }
            }else if (matchType==2){
                for (int i=0;i<quarterFinalList.size();i++){
                    Pool pool= quarterFinalList.get(i);
                    if (pool.getMatchesList()!=null)
                        matchesList.addAll(pool.getMatchesList());
                }
            }else if (matchType==3){
                for (int i=0;i<semiFinalList.size();i++){
                    Pool pool= semiFinalList.get(i);
                    if (pool.getMatchesList()!=null)
                    matchesList.addAll(pool.getMatchesList());
                }
            }

        }
        populateList();
    }

    public void populateList() {
        // With an empty list the save button is hidden and the mode-specific message is shown. The
        // empty adapter is still installed below.
        if (matchesList.isEmpty()) {
            if (tournament.getTournamentMode().equals("buddy")){
                _message.setText("You do not have players.");
            }else{
                _message.setText("You do not have teams.");
            }
            _save.setVisibility(View.GONE);
            _errorLayout.setVisibility(View.VISIBLE);
        } else {
            // Collections.sort is stable, so ties and unknown categories keep their merge order.
            // D101 sorts by max weight and D105 by max distance, both highest first; for example
            // weights 80, 95, 70 become 95, 80, 70. D104 sorts by points, lowest first. D103 sorts
            // by points, highest first, and treats a pair as equal when either scorecard is null.
            Collections.sort(matchesList, new Comparator<Matches>() {
                @Override
                public int compare(Matches o1, Matches o2) {
                    if (tournament.getCategoryId().equalsIgnoreCase("D101")){
                        if (o1.getD101ScoreCard().getMaxWeightLifted() > o2.getD101ScoreCard().getMaxWeightLifted()) {
                            return -1;
                        } else if (o1.getD101ScoreCard().getMaxWeightLifted() < o2.getD101ScoreCard().getMaxWeightLifted()) {
                            return 1;
                        } else {
                            return 0;
                        }

                    }else if (tournament.getCategoryId().equalsIgnoreCase("D105")){
                        if (o1.getD105ScoreCard().getMaxDistanceAchieved() > o2.getD105ScoreCard().getMaxDistanceAchieved()) {
                            return -1;
                        } else if (o1.getD105ScoreCard().getMaxDistanceAchieved() < o2.getD105ScoreCard().getMaxDistanceAchieved()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }else if (tournament.getCategoryId().equalsIgnoreCase("D104")){
                        if (o1.getD104ScoreCard().getPoints() < o2.getD104ScoreCard().getPoints()) {
                            return -1;
                        } else if (o1.getD104ScoreCard().getPoints() > o2.getD104ScoreCard().getPoints()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }else if (tournament.getCategoryId().equalsIgnoreCase("D103")){
                        if (o1.getD103ScoreCard()!=null && o2.getD103ScoreCard()!=null) {
                            if (o1.getD103ScoreCard().getPoints() > o2.getD103ScoreCard().getPoints()) {
                                return -1;
                            } else if (o1.getD103ScoreCard().getPoints() < o2.getD103ScoreCard().getPoints()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                        return  0;
                    }

                    return 0;
                }
            });
            _save.setVisibility(View.VISIBLE);
            _errorLayout.setVisibility(View.GONE);
        }

        // The adapter takes the same list object it is given, so selection flags set on its items
        // are the ones the save handler reads back through adapter.matches.
        adapter = new MatchesAdapter(matchesList);
        _inviteRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the save handler with the player IDs of the selected matches. Example: with min 2
     * and max 4, three IDs set result code 7788 with the "selectedBuddies" extra and close the
     * screen. Five IDs keep the screen open and show a dialog stating both bounds.
     */
    public final void returnSelection(List<String> selected) {
        Intent intent = new Intent();
        String msg;
        if (tournament.getTournamentMode().equals("buddy")){
            msg = "Players ";
        }else{
            msg = "Teams ";
        }
        // The extra is attached before the size check but is only delivered on the success path;
        // the list is copied into an ArrayList so it can go into the Intent.
        intent.putExtra("selectedBuddies", new ArrayList<>(selected));
        if (selected.size() >=minSize && selected.size() <=maxSize){
            setResult(7788, intent);
            finish();
        }else{
           msg = UiHelper.joinTwoStrings(msg," selection minimum size is ").append(minSize).
                   append(" and maximum size is ").append(maxSize).toString();

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(msg);
            builder.positiveText("OK");
            builder.onPositive((dialog, which) -> {
            });
            builder.show();
        }

    }

    // Shows the name and picture of the buddy or team that played the match.
    private void showTeamBuddyDetails(TextView nameText, CircleImageView profilePic, String playerId,
            String tournamentMode) {
        // Linear search of the roster by ID. If nothing matches, the name and picture views keep
        // whatever the recycled holder last showed.
        if ("buddy".equalsIgnoreCase(tournamentMode)) {
            User user = null;
            if (users != null && !users.isEmpty()) {
                for (User value : users) {
                    if (value.getContactNo().equals(playerId)) {
                        user = value;
                        break;
                    }
                }
            }
            if (user != null) {
                String picture = UiHelper.showUserNameAndPic(user, nameText);
                // Falls back to a stock avatar when no picture is available. Any gender other than
                // "Male", including null, gets the female one.
                if (picture == null || TextUtils.isEmpty(user.getProfilePic())) {
                    if ("Male".equalsIgnoreCase(user.getGender())) {
                        profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                } else {
                    // Loads the remote picture, showing the male avatar until it arrives.
                    Glide.with(context).load(user.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(profilePic);
                }
            }
        } else {
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team value : teams) {
                    if (value.getTeamId().equals(playerId)) {
                        team = value;
                        break;
                    }
                }
            }
            if (team != null) {
                String picture = UiHelper.showTeamNameAndIcon(team, nameText);
                // Same fallback for teams: a missing icon shows the stock team drawable.
                if (picture == null || TextUtils.isEmpty(team.getTeamIcon())) {
                    profilePic.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp)
                            .into(profilePic);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_buddies_teams_selection_tt4, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the screen without a result, and every item reports as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Selection lives on the Matches objects rather than on the views, so a recycled holder shows
     * the right state when it is bound again.
     */
    public class MatchesAdapter extends RecyclerView.Adapter {

        public List<Matches> matches;

        public MatchesAdapter(List<Matches> matches) {
            this.matches = matches;
            // Shows the current selectedCount in searchCount, which carries over any count from
            // earlier clicks.
            UiHelper.showIntAndString(new StringBuilder(),selectedCount," players", searchCount);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_selection_card_view_tt4, null);
            return new MatchViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MatchViewHolder buddyViewHolder = (MatchViewHolder) holder;
            Matches matches = this.matches.get(position);
            // Resets the score colour on every bind because holders are reused, and a click may
            // have tinted it yellow or green.
            buddyViewHolder.scoreText.setTextColor(getResources().getColor(R.color.colorPrimary));

            if (this.matches.get(position).getPlayerId() != null) {
                showTeamBuddyDetails(buddyViewHolder.nameText, buddyViewHolder.profilePic, matches.getPlayerId(),tournament.getTournamentMode());
            }
            // The first non-null scorecard in the order D101, D105, D104, D103 decides the text. A
            // disqualified D104 entry shows red "Disqualified"; otherwise its points pass through
            // formatDuration.
            if (matches.getD101ScoreCard() != null) {
                buddyViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(matches.getD101ScoreCard().getMaxWeightLifted()).toString());

            } else if (matches.getD105ScoreCard() != null) {
                buddyViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(matches.getD105ScoreCard().getMaxDistanceAchieved()).toString());
            } else if (matches.getD104ScoreCard() != null) {
                if (matches.getD104ScoreCard().isDisqualified()) {
                    buddyViewHolder.scoreText.setText("Disqualified");
                    buddyViewHolder.scoreText.setTextColor(getResources().getColor(R.color.googleLogoRed));

                } else {
                    buddyViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(AppUtils.formatDuration(matches.getD104ScoreCard().getPoints())).toString());
                }
            } else if (matches.getD103ScoreCard() != null) {
                buddyViewHolder.scoreText.setText(UiHelper.newBuilderWithString("Score : ").append(matches.getD103ScoreCard().getPoints()).toString());
            }

            // The tag links the checkbox to this bind's Matches so the click handler can write the
            // selection back.
            buddyViewHolder.checkBox.setTag(matches);
            // Restores checked state, checkbox visibility and card colours from the model, since
            // the view may still hold another item's state.
            if (matches.isSelected()) {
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

            // Each tap flips the checkbox and moves selectedCount by one. For example, with a
            // count of 2, tapping an unselected card checks it and shows "3 sports".
            buddyViewHolder.rootLayout.setOnClickListener(v -> {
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
                        buddyViewHolder.scoreText.setTextColor(getResources().getColor(R.color.yellow));
                    } else {
                        buddyViewHolder.checkBox.setChecked(false);
                        buddyViewHolder.checkBox.setVisibility(View.GONE);
                        buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        buddyViewHolder.nameText.setTextColor(getResources().getColor(R.color.black));
                        buddyViewHolder.scoreText.setTextColor(getResources().getColor(R.color.green));
                    }
                    ((Matches) buddyViewHolder.checkBox.getTag()).setSelected(buddyViewHolder.checkBox.isChecked());
                    matches.setSelected(buddyViewHolder.checkBox.isChecked());
                    searchCount.setText(selectedCount + " sports");
                } catch (Exception ignored) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return matches.size();
        }

        /**
         * Holds the card's child views, looked up once by ID so binding does not search the layout
         * again.
         */
        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public CheckBox checkBox;
            public CardView cardView;
            public RelativeLayout rootLayout;
            public CircleImageView profilePic;

            public MatchViewHolder(View View) {
                super(View);
                nameText = View.findViewById(R.id.buddyName);
                scoreText = View.findViewById(R.id.score);
                checkBox = View.findViewById(R.id.checkBox);
                profilePic = View.findViewById(R.id.profilePic);
                rootLayout = View.findViewById(R.id.buddyViewRl);
                cardView=View.findViewById(R.id.sportsCardView);
            }
        }
    }
}
