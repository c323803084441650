/*
 * Shows a carrom challenge score in portrait. onCreate binds the views and reads matchId and
 * challengeId from the intent. When a challenge id is present, it passes both ids to
 * SportsApiCalls with a CarromScoreCallback built on this activity. The public fields hold the
 * shared state: the two side score cards, teamMode, and the users, teams and boards lists, which
 * onCreate only creates empty. BoardsAdapter draws a horizontal table whose header shows player
 * names when teamMode is buddy or unknown, found by contact number through findUserByContact. For
 * any other mode it shows team names through findTeamById, and its other rows show each board's
 * points.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.CarromScoreCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD107CarromScoreActivity extends BroadcastPlayerActivity
{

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

    @BindView(R.id.carromRecycleView)
    public RecyclerView _carromRecyclerView;

    public D107CarromScoreCard d107ScoreCard;
    public CarromScoreCard leftScoreCard, rightScoreCard;

    public BoardsAdapter boardsAdapter;

    /**
     * The header binding calls equals on teamMode, so teamMode must be non-null before a header
     * row is bound.
     */
    public String matchId, challengeId, teamMode;

    public ChallengeScore challengeScore;

    public List<User> users;
    public List<Team> teams;
    public List<Boards> boards;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /*----------NO LANDSCAPE--------------*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_d107_carrom_score);

        // Binding follows setContentView so the ids resolve in this layout; _carromRecyclerView is
        // used right after.
        ButterKnife.bind(this);

        users = new ArrayList<>();
        teams = new ArrayList<>();
        boards = new ArrayList<>();

        // A horizontal layout places the header and the board rows side by side as columns.
        LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _carromRecyclerView.setLayoutManager(llManager);
        _carromRecyclerView.setHasFixedSize(true);

        if (getIntent() != null)
        {
            // the match id is also kept in the base activity
            if (getIntent().getStringExtra("matchId") != null)
                broadcastId = matchId = getIntent().getStringExtra("matchId");

            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");

            // The request is made only when a challenge id is present, and matchId is passed as
            // stored, possibly null.
            if (challengeId != null)
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new CarromScoreCallback(this));

        }
    }

    /**
     * Returns the first team whose getTeamId() equals teamId, or null for an empty list or when
     * nothing matches; later duplicates are never reached.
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

    /**
     * Returns the first user whose contact number equals contactNo, or null for an empty list or
     * when nothing matches. The header passes a score card's getId() here, so in player modes that
     * id is compared against contact numbers.
     */
    public User findUserByContact(String contactNo)
    {
        if (users == null || users.isEmpty())
            return null;

        for (User u : users)
        {
            if (u.getContactNo().equals(contactNo))
                return u;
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
     * Keeps the given list reference rather than a copy, and its boards field shadows the
     * activity's own field.
     */
    public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        public List<Boards> boards;

        public BoardsAdapter(List<Boards> _boards, Context context)
        {
            this.boards = _boards;
        }

        // view type 1 is the table header, 2 a board row
        @Override
        public int getItemViewType(int position)
        {
            // The view type comes from each item's isTableHeader() flag, not from its position.
            Boards boards = this.boards.get(position);
            return ((boards.isTableHeader()) ? 1 : 2);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // getItemViewType returns only 1 or 2, so the final null is not reached for this
            // adapter's items.
            if (viewType == 1)
            {
                View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_header_view, parent, false);
                return new HeaderViewHolder(headerView);
            }
            else if (viewType == 2)
            {
                View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_childview, parent, false);
                return new DataViewHolder(dataView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            Boards m = this.boards.get(position);

            switch (viewHolder.getItemViewType())
            {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

                    // The modes buddy and unknown both select player names; any other value
                    // selects team names.
                    if(outerActivity().teamMode.equals("buddy") || outerActivity().teamMode.equals("unknown"))
                    {
                        headerViewHolder.headerLabel.setText("Players");

                        // The left side passes the lookup result to UiHelper unchecked, possibly
                        // null. The right side below is set only when its user is found.
                        if(outerActivity().leftScoreCard!=null)
                            UiHelper.showUserName(findUserByContact(outerActivity().leftScoreCard.getId()), headerViewHolder.team1);

                        // A right score card id with no matching user leaves the name unset.
                        if(outerActivity().rightScoreCard!=null && findUserByContact(outerActivity().rightScoreCard.getId())!=null)
                            headerViewHolder.team2.setText(AppUtils.capitalizeWords(findUserByContact(outerActivity().rightScoreCard.getId()).getName()));

                    }
                    else
                    {
                        headerViewHolder.headerLabel.setText("Teams");

                        // Teams are found by the score card's getId(), the same id that the player
                        // branch compares against contact numbers.
                        if(outerActivity().leftScoreCard!=null)
                            UiHelper.showTeamName(findTeamById(outerActivity().leftScoreCard.getId()), headerViewHolder.team1);

                        // A right score card id with no matching team leaves the name unset.
                        if(outerActivity().rightScoreCard!=null && findTeamById(outerActivity().rightScoreCard.getId())!=null)
                            headerViewHolder.team2.setText(AppUtils.capitalizeWords(findTeamById(outerActivity().rightScoreCard.getId()).getTeamName()));

                    }

                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    // The number passed is the adapter position including the header, so with the
                    // header at position 0 the first board row passes 1.
                    UiHelper.showStringPlusInt("Board ", position, dataViewHolder.attemptLabel);
                    UiHelper.showCarromChallengedByPoints(m,dataViewHolder.team1Score);
                    // The right points are written as plain text, so 7 becomes "7", while the left
                    // column is formatted through UiHelper.
                    dataViewHolder.team2Score.setText(String.valueOf(m.getChallengedToPoints()));
                    break;
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Header items count too, since they sit in the same list as the board items.
            return boards.size();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder{
            public TextView headerLabel, team1, team2;
            public HeaderViewHolder(View v)
            {
                super(v);
                // Views are looked up once per holder and reused on each bind.
                headerLabel = v.findViewById(R.id.headerLabel);
                team1 = v.findViewById(R.id.team1);
                team2 = v.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder{
            public TextView attemptLabel, team1Score, team2Score;
            public DataViewHolder(View v)
            {
                super(v);
                attemptLabel = v.findViewById(R.id.attempt);
                team1Score = v.findViewById(R.id.team1Score);
                team2Score = v.findViewById(R.id.team2Score);
            }
        }

        /**
         * Gives the nested adapter the enclosing activity, whose teamMode and score card fields
         * the header reads.
         */
        private DViewD107CarromScoreActivity outerActivity()
        {
            return DViewD107CarromScoreActivity.this;
        }

    }
}
