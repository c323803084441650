/*
 * Shows a table tennis challenge score screen in portrait. onCreate binds the layout's views and
 * sets a horizontal list. It then reads matchId and challengeId from the launching intent and,
 * when a challengeId exists, passes both to SportsApiCalls.removeChallengeMatch with a
 * TableTennisScoreResponseHandler built on this activity. The inner adapter draws a list of Rounds
 * as a header row and set rows. It reads matchType, leftCard, rightCard, users and teams from the
 * enclosing activity at bind time, and resolves side names through the two lookup methods at the
 * end.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.TableTennisScoreResponseHandler;
import app.broadcast.player.BroadcastPlayerActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId, inherited from BroadcastPlayerActivity, is set here from the intent's matchId.
 */
public class DViewD107TableTennisScoreActivity extends BroadcastPlayerActivity {


    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;

    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;

    /**
     * onCreate starts rounds, users and teams as empty lists, so the lookups return null instead
     * of throwing until the lists are filled.
     */
    public List<Rounds> rounds;
    public TableTennisRoundsAdapter roundsAdapter;

    public ChallengeScore challengeScore;
    public D107TableTennisScoreCard scoreCard;
    public TableTennisScoreCard leftCard;
    public TableTennisScoreCard rightCard;
    public String matchType;

    /**
     * Each stays null when the intent lacks the matching extra.
     */
    public String challengeId,matchId;
    public List<User> users;
    public List<Team> teams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_table_tennis_score);
        // Binding must come after setContentView, because each annotated view is looked up in the
        // inflated layout and a missing one makes the bind fail.
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // A horizontal layout places the header row and the set rows side by side as columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(layoutManager);
        // This tells the list that changes to its items will not change its own size, so it can
        // skip relayout of itself.
        _tableTennisRecycleView.setHasFixedSize(true);
        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // broadcastId follows matchId only when the extra is present; otherwise the
                // inherited value is left as it was.
                broadcastId = matchId;
            }

            if(getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // The call runs only when a challengeId exists, and matchId may still be null at this
            // point if its extra was absent.
            if(challengeId != null){
                SportsApiCalls.removeChallengeMatch(matchId,
                        challengeId,
                        new TableTennisScoreResponseHandler(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The adapter is a non-static inner class, so it holds the activity and reads that activity's
     * fields live each time a row binds.
     */
    public class TableTennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<Rounds> rounds;

        /**
         * Keeps the caller's list object itself, so later changes to that list are what
         * getItemCount and binding see; the Context is not stored.
         */
        public TableTennisRoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;

        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        // 1 = header row with the side names, 2 = one row per set
        @Override
        public int getItemViewType(int position) {
            Rounds currentRound = rounds.get(position);
            if(currentRound.isTableHeader()){
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



            // getItemViewType only ever returns 1 or 2, so the null at the end is not reached for
            // this adapter's own rows.
            if(viewType == 1){
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if(viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                return new DataViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds currentRound = rounds.get(position);
            switch(holder.getItemViewType()){
                case 1 : {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                    // matchType is dereferenced with equals, so it must be non-null before the
                    // header binds. "unknown" and "buddy" show player names, and any other value
                    // shows team names.
                    if(getActivity().matchType.equals("unknown") || getActivity().matchType.equals("buddy")) {

                        headerViewHolder.headerLabel.setText("Players");
                        if(getActivity().leftCard!= null){
                            // The card's id is compared with users' contact numbers, not with a
                            // user id.
                            User leftUser = getActivity().findUserByContactNo(getActivity().leftCard.getId());
                            // The left name goes through UiHelper only when a user matches.
                            if (leftUser != null)
                                UiHelper.showUserName(leftUser, headerViewHolder.team1Label);
                        }
                        // If the right card is null or no user matches it, the right label keeps
                        // whatever text it already had, including text left by a recycled holder.
                        if(getActivity().rightCard != null) {
                            User rightUser = getActivity().findUserByContactNo(getActivity().rightCard.getId());
                            if (rightUser != null)
                                headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(rightUser.getName()));
                        } else {
                            return;
                        }


                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if(getActivity().leftCard!= null){
                            // For team matches the card id is compared with team ids instead.
                            Team team = getActivity().findTeamById(getActivity().leftCard.getId());
                            if (team != null)
                                UiHelper.showTeamName(team, headerViewHolder.team1Label);
                        }
                        if(getActivity().rightCard != null) {
                            Team team = getActivity().findTeamById(getActivity().rightCard.getId());
                            if(team != null)
                                headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        } else {
                            return;
                        }

                    }
                    break;
                }
                case 2 : {
                    DataViewHolder dataViewHolder = (DataViewHolder)holder;
                    // The adapter position is passed as the number. With rows [header, set, set],
                    // the set rows sit at positions 1 and 2, so they are numbered 1 and 2.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptLabel);
                    // The left column shows the challenged-by side's points and the right column
                    // the challenged-to side's, both formatted by UiHelper.
                    UiHelper.showTableTennisChallengedByPoints(currentRound, dataViewHolder.team1Score);
                    UiHelper.showTableTennisChallengedToPoints(currentRound, dataViewHolder.team2Score);
                    break;
                }
            }


        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder{
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;
            public HeaderViewHolder(View v){
                super(v);
                // These ids must exist in table_tennis_table_header_view, or findViewById leaves
                // the field null.
                headerLabel = v.findViewById(R.id.headerLabel);
                team1Label = v.findViewById(R.id.team1);
                team2Label = v.findViewById(R.id.team2);

            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public DataViewHolder(View v){
                super(v);
                attemptLabel = v.findViewById(R.id.attempt);
                team1Score = v.findViewById(R.id.team1Score);
                team2Score = v.findViewById(R.id.team2Score);
            }
        }

        /**
         * Gives the adapter a named handle to the enclosing activity.
         */
        private DViewD107TableTennisScoreActivity getActivity(){
            return DViewD107TableTennisScoreActivity.this;
        }

    }


    /**
     * Scans in list order and returns the first user whose contact number equals the argument. A
     * null or empty list, or no match, returns null; a user whose getContactNo returns null throws
     * on the comparison.
     */
    public User findUserByContactNo(String contactNo){
        if(users == null || users.isEmpty()){
            return null;
        }

        for(User currentUser : users){
            if(currentUser.getContactNo().equals(contactNo)){
                return currentUser;
            }

        }
        return null;
    }

    /**
     * Works like findUserByContactNo but compares getTeamId. With teams [A, B] both having id "7",
     * the method returns A.
     */
    public Team findTeamById(String id){
        if(teams == null || teams.isEmpty()){
            return null;
        }

        for(Team currentTeam : teams){
            if(currentTeam.getTeamId().equals(id)){
                return currentTeam;
            }

        }
        return null;
    }

}
