/*
 * Shows a beach volleyball challenge score in portrait. onCreate binds the views and reads matchId
 * and challengeId from the launching intent. When a challenge id is present, it passes both ids to
 * SportsApiCalls together with a BeachVolleyballScoreCallback built on this activity. The public
 * fields (the score cards and the users, teams and rounds lists) are the state that the callback
 * and the nested RoundsAdapter share. RoundsAdapter draws a horizontal table: its header row
 * resolves the left and right team names through findTeamById, and each other row shows one set's
 * points.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.BeachVolleyballScoreCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD107BeachVolleyballScoreActivity extends BroadcastPlayerActivity {
    /**
     * Holds the same value as matchId and broadcastId once the intent supplies a match id, and
     * stays null otherwise.
     */
    public String currentMatchId;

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

    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id.resultCardView)
    public CardView _resultCardView;

    @BindView(R.id.scoreCard)
    public CardView _scoreCard;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * The adapter's header reads leftScoreCard and rightScoreCard and treats a null card as a side
     * with nothing to show.
     */
    public D107BeachVolleyballScoreCard d107ScoreCard;
    public BeachVolleyballScoreCard leftScoreCard, rightScoreCard;

    public RoundsAdapter roundsAdapter;

    public String matchId, challengeId;

    public ChallengeScore challengeScore;

    /**
     * onCreate creates all three lists empty, so findTeamById returns null until teams holds
     * entries.
     */
    public List<User> users;
    public List<Team> teams;
    public List<Rounds> rounds;

    public String selectedTeamId;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /*----------NO LANDSCAPE--------------*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_d107_beach_volleyball_score);

        // Binding must come after setContentView, because each @BindView id is looked up in the
        // layout just set. The RecyclerView setup below uses _volleyballRecycleView and would fail
        // if it ran before this.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        rounds = new ArrayList<>();

        // A horizontal, non-reversed layout places the header and the set rows side by side as
        // columns.
        LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _volleyballRecycleView.setLayoutManager(llManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not trigger a relayout of the view itself.
        _volleyballRecycleView.setHasFixedSize(true);

        if (getIntent() != null)
        {
            _headerLabel.setText("Teams");

            // the match id is also kept in the base activity
            if (getIntent().getStringExtra("matchId") != null)
                currentMatchId = matchId = broadcastId = getIntent().getStringExtra("matchId");

            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // Without a challenge id no request is made and the screen keeps its empty state.
            // matchId may still be null here if the intent lacked it.
            if (challengeId != null)
                loadScore();

        }
    }

    /** Reads the demo challenge's score; the real challenge screen reads it from the challenge routes. */
    public void loadScore() {
        // Passes matchId as onCreate stored it, which may be null, along with challengeId and a
        // callback that holds this activity.
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, new BeachVolleyballScoreCallback(this));
    }

    /**
     * Scans teams in order and returns the first team whose getTeamId() equals teamId, so later
     * duplicates are never reached. Returns null for an empty list or when nothing matches.
     */
    public Team findTeamById(String teamId)
    {
        if (teams == null || teams.isEmpty())
            return null;

        for (Team t : teams)
        {
            if (t.getTeamId().equals(teamId))
                return t;
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish() after the default back handling ends this screen; on an activity that
        // is already finishing it has no further effect.
        finish();
    }

    /**
     * Keeps the list reference it is given, not a copy, so changes made to that list appear once
     * the adapter is notified. Its rounds field shadows the activity's own field.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> _rounds, Context context)
        {
            this.rounds = _rounds;
        }

        // view type 1 is the table header, 2 a set row
        @Override
        public int getItemViewType(int position)
        {
            // The view type comes from each item's isTableHeader() flag, not from its position.
            Rounds rounds = this.rounds.get(position);
            return ((rounds.isTableHeader()) ? 1 : 2);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // getItemViewType returns only 1 or 2, so the final null is not reached for this
            // adapter's items.
            if (viewType == 1)
            {
                View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(headerView);
            }
            else if (viewType == 2)
            {
                View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new DataViewHolder(dataView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            Rounds m = this.rounds.get(position);

            // The holder's type matches its item's flag, because RecyclerView creates holders per
            // type from getItemViewType.
            switch (viewHolder.getItemViewType())
            {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.headerLabel.setText("Teams");

                    // Each side is filled only when its score card is loaded and its team is
                    // found; otherwise that header cell keeps its previous text.
                    if(outerActivity().leftScoreCard!=null && findTeamById(outerActivity().leftScoreCard.getTeamId())!=null)
                        UiHelper.showTeamName(findTeamById(outerActivity().leftScoreCard.getTeamId()), headerViewHolder.team1);

                    if(outerActivity().rightScoreCard!=null && findTeamById(outerActivity().rightScoreCard.getTeamId())!=null)
                        UiHelper.showTeamName(findTeamById(outerActivity().rightScoreCard.getTeamId()), headerViewHolder.team2);
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    // The number passed is the adapter position, header included. For the list
                    // [header, set, set], the two set rows pass 1 and 2.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptLabel);
                    UiHelper.showBeachVolleyballChallengedByPoints(m,dataViewHolder.team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(m,dataViewHolder.team2Score);
                    // Both action icons are hidden on every bind, so a recycled row never shows
                    // one.
                    dataViewHolder.teamLeftAction.setVisibility(View.GONE);
                    dataViewHolder.teamRightAction.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Header items count too, since they sit in the same list as the set items.
            return rounds.size();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder{
            public TextView headerLabel, team1, team2;
            public HeaderViewHolder(View v)
            {
                super(v);
                // Views are looked up once, when the holder is created, and reused on every bind.
                headerLabel = v.findViewById(R.id.headerLabel);
                team1 = v.findViewById(R.id.team1);
                team2 = v.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder{
            public TextView attemptLabel, team1Score, team2Score;
            public ImageView teamLeftAction, teamRightAction;
            public DataViewHolder(View v)
            {
                super(v);
                // The set label is written into the view with id attempt.
                attemptLabel = v.findViewById(R.id.attempt);
                team1Score = v.findViewById(R.id.team1Score);
                team2Score = v.findViewById(R.id.team2Score);
                teamLeftAction = v.findViewById(R.id.teamLeftAction);
                teamRightAction = v.findViewById(R.id.teamRightAction);
            }
        }

        /**
         * Gives the nested adapter the enclosing activity, whose score card fields the header
         * binding reads.
         */
        private DViewD107BeachVolleyballScoreActivity outerActivity()
        {
            return DViewD107BeachVolleyballScoreActivity.this;
        }

    }
}
