/*
 * Shows a live archery scoreboard for one challenge match, picked by the matchId and challengeId
 * intent extras, and reloads it every five seconds. onCreate binds the layout and sets up a
 * horizontal list. When a challengeId is present, it fetches once and starts refreshTask, which
 * refetches through ArcheryScoreResponseHandler and reschedules itself until onDestroy removes it.
 * ArcheryTableAdapter renders each round as a header, a round score or a totals entry by its table
 * view type. At bind time it reads the activity's teamMode, leftCard, rightCard and the team and
 * user lookups.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.LivePlayerActivity;
import app.scoring.challenge.response.ArcheryScoreResponseHandler;
import app.storage.PreferenceStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewD107ArcheryScoreActivity extends LivePlayerActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from the annotated ids; null before that call.
     */
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamLeftActionLabel)
    public TextView _teamLeftActionLabel;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightActionLabel)
    public TextView _teamRightActionLabel;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.archeryRecycleView)
    public RecyclerView _archeryRecycleView;
    @BindView(R.id.scoreCardView)
    public CardView _scoreCardView;
    @BindView(R.id.userCardView)
    public CardView _userCardView;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    public PreferenceStore preferences;
    public Context appContext;
    public ChallengeScore challengeScore;
    public D107ArcheryScoreCard scoreCard;
    /**
     * The table's first column pairs leftCard with each round's challenged-by points, and the
     * second pairs rightCard with the challenged-to points.
     */
    public ArcheryScoreCard leftCard;
    public ArcheryScoreCard rightCard;
    /**
     * rounds, users and teams start empty in onCreate; the lookups return null until entries are
     * added.
     */
    public List<Rounds> rounds;
    public List<Team> teams;
    public List<User> users;
    public ArcheryTableAdapter tableAdapter;
    /**
     * teamMode selects the header style: "unknown" or "buddy", in any case, labels players, and
     * any other value labels teams.
     */
    public String teamMode;
    public String challengeId = null;
    public String matchId = null;

    public Handler handler = new Handler();
    /**
     * Fetches once and reposts itself 5 * 1000 ms later, so scores reload every 5 seconds; an
     * exception skips the repost and stops the cycle.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new ArcheryScoreResponseHandler(ViewD107ArcheryScoreActivity.this));
                handler.postDelayed(this, 5*1000);
            } catch (Exception exp){
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // to disable app rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_d107_archery_score);
        // ButterKnife.bind follows setContentView so the @BindView ids exist when looked up.
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        preferences = new PreferenceStore(appContext);
        User currentUser = (User) preferences.get("user");

        rounds = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // HORIZONTAL with reverseLayout false lays the table's entries out left to right in list
        // order.
        LinearLayoutManager layoutLinearManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(layoutLinearManager);
        _archeryRecycleView.setHasFixedSize(true);

        if( getIntent() != null ) {
            if( getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                // The match id is also stored in the inherited broadcastId field.
                broadcastId = matchId;
            }
            if( getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            // Loading starts only with a challengeId: one fetch now, then post runs refreshTask on
            // the next loop turn, which fetches again and starts the 5-second cycle.
            if( challengeId != null ) {
                SportsApiCalls.fetchChallengeMatch(matchId, challengeId, new ArcheryScoreResponseHandler(ViewD107ArcheryScoreActivity.this));
                handler.post(refreshTask);
            }
        }
    }

    /**
     * Switches to the not-started state: the placeholder appears, and the score and user cards are
     * set GONE, so they take no layout space.
     */
    public static void showMatchNotStarted(ViewD107ArcheryScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._scoreCardView.setVisibility(View.GONE);
        activity._userCardView.setVisibility(View.GONE);
    }

    /**
     * First team whose id equals teamId, or null for an empty list or no match; the header uses it
     * for team names.
     */
    public Team findTeamById( String teamId ) {
        if( teams != null && !teams.isEmpty() ) {
            for( Team team : teams )  {
                if( team.getTeamId().equals( teamId ) ) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * First user whose contact number equals the given one, or null; in player mode the header
     * passes card ids here, treating them as contact numbers.
     */
    public User findUserByContactNo( String contactNo ) {
        if( users != null && !users.isEmpty() ) {
            for( User user : users )  {
                if( user.getContactNo().equals( contactNo ) ) {
                    return user;
                }
            }
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Stop the periodic score refresh
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each run queues the next, so removing the queued post ends the cycle.
        handler.removeCallbacks(refreshTask);
    }

        /**
         * Inner class, so it reads teamMode, both cards and the lookups from the live activity on
         * every bind. The given rounds list is kept itself, and getItemCount follows its size.
         */
        public class ArcheryTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            /**
             * Shadows the activity's rounds field; counting and binding read this one.
             */
            public List<Rounds> rounds;

            /**
             * Views of the header entry: a mode label and the two side names.
             */
            public class ArcheryHeaderViewHolder extends RecyclerView.ViewHolder {
                public TextView headerLabel;
                public TextView team1Label;
                public TextView team2Label;

                public ArcheryHeaderViewHolder(View itemView) {
                    super(itemView);
                    headerLabel = itemView.findViewById(R.id.headerLabel);
                    team1Label = itemView.findViewById(R.id.team1);
                    team2Label = itemView.findViewById(R.id.team2);
                }
            }

            /**
             * Views of one round entry: its number and each side's points.
             */
            public class ArcheryDataViewHolder extends RecyclerView.ViewHolder {
                public TextView attemptLabel;
                public TextView team1Score;
                public TextView team2Score;

                public ArcheryDataViewHolder(View itemView) {
                    super(itemView);
                    attemptLabel = itemView.findViewById(R.id.attempt);
                    team1Score = itemView.findViewById(R.id.team1Score);
                    team2Score = itemView.findViewById(R.id.team2Score);
                }
            }

            /**
             * Views of the totals entry, one sum per side.
             */
            public class ArcheryTotalViewHolder extends RecyclerView.ViewHolder {
                public TextView team1Total;
                public TextView team2Total;

                public ArcheryTotalViewHolder(View itemView) {
                    super(itemView);
                    team1Total = itemView.findViewById(R.id.team1Total);
                    team2Total = itemView.findViewById(R.id.team2Total);
                }
            }

            public ArcheryTableAdapter(List<Rounds> rounds, Context context) {
                this.rounds = rounds;
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }

            // View types: 1 = header row, 2 = round score row, 3 = totals row
            @Override
            public int getItemViewType(int position) {
                // Table view type 0 maps to header (1) and 1 maps to a round row (2); any other
                // value, e.g. 2 or -1, maps to totals (3).
                Rounds round = rounds.get(position);
                if (round.getTableViewType() == 0) {
                    return 1;
                } else if (round.getTableViewType() == 1) {
                    return 2;
                } else {
                    return 3;
                }
            }

            /**
             * Each type inflates its own layout with the parent for layout params but without
             * attaching it, as RecyclerView attaches it itself; getItemViewType returns only 1 to
             * 3, so every case creates a holder.
             */
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
                RecyclerView.ViewHolder viewHolder = null;
                View view = null;
                switch (viewType) {
                    case 1:
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archeryview_table_header_view, viewGroup, false);
                        viewHolder = new ArcheryHeaderViewHolder(view);
                        break;
                    case 2:
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archeryview_table_data_view, viewGroup, false);
                        viewHolder = new ArcheryDataViewHolder(view);
                        break;
                    case 3:
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archeryview_table_total_view, viewGroup, false);
                        viewHolder = new ArcheryTotalViewHolder(view);
                        break;
                }
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Rounds round = rounds.get(position);
                switch (holder.getItemViewType()) {
                    case 1:
                        ArcheryHeaderViewHolder headerHolder = (ArcheryHeaderViewHolder) holder;

                        // In player mode the card ids are looked up as contact numbers in users;
                        // otherwise they are looked up as team ids in teams.
                        if( !getActivity().teamMode.equalsIgnoreCase("unknown") &&
                                !getActivity().teamMode.equalsIgnoreCase("buddy") ) {
                            headerHolder.headerLabel.setText("Teams");
                            // A null leftCard leaves team1Label with whatever text the reused view
                            // held.
                            if( getActivity().leftCard != null ) {
                                // A team id missing from teams yields null and an empty name.
                                Team team1 =  getActivity().findTeamById(getActivity().leftCard.getId());
                                headerHolder.team1Label.setText(team1 != null ? AppUtils.capitalizeWords(team1.getTeamName()) : "");
                            }
                            // With no right card, only the left name is set; the return ends
                            // binding just as the break would.
                            if( getActivity().rightCard == null ) {
                                return;
                            }
                            Team team2 =  getActivity().findTeamById(getActivity().rightCard.getId());
                            headerHolder.team2Label.setText(team2 != null ? AppUtils.capitalizeWords(team2.getTeamName()) : "");
                        } else {
                            headerHolder.headerLabel.setText("Players");
                            if( getActivity().leftCard != null ) {
                                User user1 =  getActivity().findUserByContactNo(getActivity().leftCard.getId());
                                headerHolder.team1Label.setText(user1 != null ? AppUtils.capitalizeWords(user1.getName()) : "");
                            }
                            if( getActivity().rightCard == null ) {
                                return;
                            }
                            User user2 =  getActivity().findUserByContactNo(getActivity().rightCard.getId());
                            // A contact number missing from users leaves the name unset.
                            if( user2 != null ) {
                                headerHolder.team2Label.setText(AppUtils.capitalizeWords(user2.getName()));
                            }
                        }


                        break;
                    case 2:
                        ArcheryDataViewHolder dataHolder = (ArcheryDataViewHolder) holder;
                        // The label is the adapter position, e.g. with a header at position 0, the
                        // round at position 1 shows "1".
                        dataHolder.attemptLabel.setText(Integer.toString(position));
                        // Challenged-by points fill the first column and challenged-to points the
                        // second, matching leftCard and rightCard in the header and totals.
                        dataHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                        dataHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
                        break;
                    case 3:
                        ArcheryTotalViewHolder totalViewHolder = (ArcheryTotalViewHolder) holder;
                        // Totals are summed from each card's full points list, not from the rounds
                        // shown: points [10, 9, 8] give 27, and a null list gives 0.
                        int team1Total = 0;
                        int team2Total = 0;
                        List<Integer> team1 = getActivity().leftCard.getPoints();
                        if( team1 != null ) {
                            for( Integer score : team1 )  {
                                team1Total+=score;
                            }
                        }
                        List<Integer> team2 = getActivity().rightCard.getPoints();
                        if( team2 != null ) {
                            for( Integer score : team2 )  {
                                team2Total+=score;
                            }
                        }
                        totalViewHolder.team1Total.setText(String.valueOf(team1Total));
                        totalViewHolder.team2Total.setText(String.valueOf(team2Total));
                        break;
                }
            }

            /**
             * Returns the enclosing activity, whose fields this adapter reads at bind time.
             */
            private ViewD107ArcheryScoreActivity getActivity() {
                return ViewD107ArcheryScoreActivity.this;
            }
        }

}
