/*
 * Shows a tennis challenge score screen in portrait. onCreate binds the views, sets a horizontal
 * list and reads matchId and challengeId from the launching intent. When a challengeId is present
 * it passes both ids to SportsApiCalls.removeChallengeMatch with a TennisScoreResponseHandler
 * built on this activity. The inner adapter renders Rounds as a header row and set rows, pulling
 * matchType, the two side cards and the users and teams lists from the enclosing activity each
 * time a row binds. Contact number and team id lookups supply the names.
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
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.TennisScoreResponseHandler;
import app.broadcast.player.BroadcastPlayerActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * broadcastId, inherited from BroadcastPlayerActivity, takes the intent's matchId here.
 */
public class DViewD107TennisScoreActivity extends BroadcastPlayerActivity {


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
    @BindView(R.id.tennisRecycleView)
    public RecyclerView _tennisRecycleView;

    /**
     * onCreate creates all three lists empty, so the lookups below return null instead of throwing
     * before the lists are filled.
     */
    public List<Rounds> rounds;
    public TennisRoundsAdapter roundsAdapter;

    public ChallengeScore challengeScore;
    public D107TennisScoreCard scoreCard;
    public TennisScoreCard leftCard;
    public TennisScoreCard rightCard;

    /**
     * Each remains null if the launching intent did not carry that extra.
     */
    public String challengeId,matchId;
    public List<User> users;
    public List<Team> teams;
    public String matchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_tennis_score);
        // This must follow setContentView, since every annotated view is resolved from the layout
        // just inflated.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();

        // Horizontal scrolling lays the header and each set out as side-by-side columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _tennisRecycleView.setLayoutManager(layoutManager);
        // This tells the list that item changes never resize it, which saves a relayout of the
        // list itself.
        _tennisRecycleView.setHasFixedSize(true);

        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
                // The inherited broadcastId changes only when a matchId extra exists.
                broadcastId = matchId;
            }


            if(getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // The call is made only with a challengeId, and matchId can still be null if its extra
            // was missing.
            if(challengeId != null){
                SportsApiCalls.removeChallengeMatch(matchId,
                        challengeId,
                        new TennisScoreResponseHandler(this));
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Being an inner class, the adapter reads the activity's current fields whenever a row binds.
     * It reuses the table tennis row layouts.
     */
    public class TennisRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<Rounds> rounds;

        /**
         * Stores the same list object the caller passed. The Context is ignored.
         */
        public TennisRoundsAdapter(List<Rounds> rounds, Context context) {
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



            // Only 1 and 2 ever come from getItemViewType, so the final null does not occur for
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
                    // A null matchType throws here. "unknown" and "buddy" produce player names,
                    // and every other value produces team names.
                    if(getActivity().matchType.equals("unknown") || getActivity().matchType.equals("buddy")) {

                        headerViewHolder.headerLabel.setText("Players");
                        if(getActivity().leftCard!= null){
                            // The left card's id is looked up as a contact number.
                            User leftUser = getActivity().findUserByContactNo(getActivity().leftCard.getId());
                            // The left name is passed to UiHelper only when a contact number
                            // matches.
                            if (leftUser != null)
                                UiHelper.showUserName(leftUser, headerViewHolder.team1Label);
                        }
                        // When the right card is absent or unmatched, the right label keeps its
                        // previous text, which a recycled holder may carry over.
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
                            // In team matches the card id is matched against team ids.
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
                    // The position doubles as the set number. A header at position 0 makes the row
                    // at position 1 read as set 1.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptLabel);
                    // Points are written straight with String.valueOf, so a score of 6 shows as
                    // "6", without going through UiHelper as the table tennis screen does.
                    dataViewHolder.team1Score.setText(String.valueOf(currentRound.getChallengedByPoints()));
                    dataViewHolder.team2Score.setText(String.valueOf(currentRound.getChallengedToPoints()));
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
                // These ids come from table_tennis_table_header_view; an absent one leaves its
                // field null.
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
         * Returns the enclosing activity instance for the adapter's field reads.
         */
        private DViewD107TennisScoreActivity getActivity(){
            return DViewD107TennisScoreActivity.this;
        }

    }


    /**
     * Returns the first user in list order whose contact number equals the argument, or null for a
     * null or empty list or no match. A user whose getContactNo returns null throws on the
     * comparison.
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
     * Same scan over teams by getTeamId. If several teams share the id, the earliest one in the
     * list wins.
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
