/*
 * Lists the points of each participant in one challenge match, one read-only row per
 * ScoreCardD103. onCreate binds the RecyclerView, gives it a vertical layout manager and, when a
 * challengeId extra exists, calls SportsApiCalls.removeChallengeMatch with a D103ScoreLoadCallback
 * on this activity. ScoreCardAdapter names each row through getUser or getTeam, depending on
 * scoreType. Both methods return the first match found in the activity's lists.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d103.ScoreCardD103;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D103ScoreLoadCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD103Activity extends BroadcastPlayerActivity {


    @BindView(R.id.d103RecycleView)
    public RecyclerView _d103RecycleView;

    public ChallengeScore challengeScore;
    public String matchId;
    public String challengeId;
    public String scoreType;
    public List<ScoreCardD103> scoreCards;
    public List<User> users;
    public List<Team> teams;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d103);

        ButterKnife.bind(this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        _d103RecycleView.setLayoutManager(mLayoutManager);
        // The users list is whatever UiHelper.setRecyclerFixedSize returns for this RecyclerView;
        // teams and scoreCards start as empty lists.
        users = UiHelper.setRecyclerFixedSize(_d103RecycleView, true);
        teams = new ArrayList<>();
        scoreCards = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("matchId") != null)
                matchId = broadcastId = intent.getStringExtra("matchId");
            if (intent.getStringExtra("challengeId") != null)
                challengeId = intent.getStringExtra("challengeId");
            // No request is sent without a challengeId; matchId may still be null here.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D103ScoreLoadCallback(this));
            }
        }
    }

    // Users are matched by their contact number
    public User getUser(String userId) {
        if (users != null && !users.isEmpty()) {
            for (User obj : users) {
                if (obj.getContactNo().equals(userId)) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first team in list order whose id equals teamId; a null or empty list, or no
     * match, gives null.
     */
    public Team getTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team obj : teams) {
                if (obj.getTeamId().equals(teamId)) {
                    return obj;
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

    /**
     * Has no header row, so position p shows scoreCards.get(p) directly.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter {

        public List<ScoreCardD103> scoreCards;

        public ScoreCardAdapter(List<ScoreCardD103> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;

            view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_d103_data_adapter_view, null);

            return new ScoreHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ScoreHolder _holder = (ScoreHolder) holder;
            ScoreCardD103 scoreCard = scoreCards.get(position);
            // With the key and click listeners cleared, the field only displays. Points are shown
            // through String.valueOf, so 12 shows as "12".
            _holder.pointsField.setKeyListener(null);
            _holder.pointsField.setText(String.valueOf(scoreCard.getPoints()));
            _holder.pointsField.setOnClickListener(null);

            // scoreType must be non-null when rows bind. "buddy" or "unknown" in any letter case
            // resolves the card's userId as a user's contact number. Any other value, for example
            // "team", looks up the same userId as a team id.
            if (scoreType.equalsIgnoreCase("buddy") || scoreType.equalsIgnoreCase("unknown")) {
                User user = getUser(scoreCard.getUserId());
                if (user != null)
                    UiHelper.showTrimmedText(user.getName(), UiHelper.newBuilderWithString(" "), " ", _holder.nameLabel);
            } else {
                Team team = getTeam(scoreCard.getUserId());
                if (team != null) {
                    UiHelper.showTrimmedText(team.getTeamName(), UiHelper.newBuilderWithString(" "), " ", _holder.nameLabel);
                }
            }

        }


        @Override
        public int getItemCount() {
            return scoreCards.size();
        }


        /**
         * Holds the views of one row from tt4_d103_data_adapter_view, found once when the holder
         * is created.
         */
        public class ScoreHolder extends RecyclerView.ViewHolder {

            public EditText pointsField;

            public TextView nameLabel;

            public TextView userIdLabel;

            public RelativeLayout rowLayout;

            public ScoreHolder(View v) {
                super(v);
                rowLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
                pointsField = (EditText) v.findViewById(R.id.points);
                userIdLabel = (TextView) v.findViewById(R.id.userId);
                nameLabel = (TextView) v.findViewById(R.id.name);
            }
        }
    }
}
