/*
 * Shows a read-only list of D104 score cards on a screen fixed to portrait. onCreate binds the
 * RecyclerView and starts empty teams and scoreCards lists. It then takes matchId, also stored as
 * broadcastId, and challengeId from the intent, and calls SportsApiCalls.removeChallengeMatch with
 * a D104ScoreLoadCallback holding this activity, but only when challengeId is present. The inner
 * ScoreCardAdapter reads the enclosing activity's users, teams and scoringType as it binds each
 * row. The points cell shows a formatted duration or a red disqualified label, and the name comes
 * from a user matched by contact number or a team matched by id.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d014.ScoreCardD104;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.D104ScoreLoadCallback;
import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DViewD104Activity extends BroadcastPlayerActivity {

    @BindView(R.id.d104RecycleView)
    public RecyclerView _d104RecycleView;
    public List<ScoreCardD104> scoreCards;
    public List<Team> teams;
    /**
     * Searched by contact number when scoringType is buddy or unknown; if the list is null or
     * empty, no row gets a name.
     */
    public List<User> users;
    public String challengeId;
    public String matchId;
    public ChallengeScore challenge;
    /**
     * Must be non-null before any row is bound, since onBindViewHolder calls equalsIgnoreCase on
     * it; onCreate does not set it.
     */
    public String scoringType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d104);
        // Binding must follow setContentView, because the required d104RecycleView lookup throws
        // if that id is not in the inflated layout.
        ButterKnife.bind(this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        _d104RecycleView.setLayoutManager(mLayoutManager);
        users = UiHelper.setRecyclerFixedSize(_d104RecycleView, true);

        teams = new ArrayList<>();
        scoreCards = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                // One extra value becomes both matchId and the inherited broadcastId; when the
                // extra is absent, both keep their earlier values.
                this.broadcastId = this.matchId = getIntent().getStringExtra("matchId");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                this.challengeId = getIntent().getStringExtra("challengeId");
            }
            // Only challengeId decides whether the request is sent, so matchId can still be null
            // when it is.
            if (challengeId != null) {
                SportsApiCalls.removeChallengeMatch(matchId, challengeId, new D104ScoreLoadCallback(this));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * The raw Adapter type passes holders untyped, so onBindViewHolder casts to ScoreViewHolder,
     * the only holder onCreateViewHolder builds; getItemCount is the size of the list given to the
     * constructor.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the activity's scoreCards field; rows are read from this list, not the
         * activity's.
         */
        public List<ScoreCardD104> scoreCards;

        public ScoreCardAdapter(List<ScoreCardD104> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ScoreViewHolder singleCellRow = (ScoreViewHolder) holder;

            final ScoreCardD104 scores = scoreCards.get(position);

            // Clearing the key listener makes the EditText display-only, so the points cannot be
            // typed over.
            singleCellRow.pointsInput.setKeyListener(null);
            if (scores.isDisqualified()) {
                singleCellRow.pointsInput.setText("Disqualified");
                // Shown in red; other rows restore the holder's original colour.
                singleCellRow.pointsInput.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                // Prefixing the empty string turns the formatDuration result into text, whatever
                // type it returns.
                singleCellRow.pointsInput.setText("" + AppUtils.formatDuration(scores.getPoints()));
                singleCellRow.pointsInput.setTextColor(singleCellRow.pointsColors);
            }
            singleCellRow.pointsInput.setKeyListener(null);

            // Buddy and unknown scoring list players by contact number, otherwise teams by id
            if (scoringType.equalsIgnoreCase("buddy") || scoringType.equalsIgnoreCase("unknown")) {
                User user = null;
                // A null or empty users list leaves user null, which ends the method at the return
                // below; otherwise the first user whose contact number equals the card's user id
                // is used.
                if (users != null && !users.isEmpty()) {
                    for (User u : users) {
                        if (u.getContactNo().equals(scores.getUserId())) {
                            user = u;
                            break;
                        }
                    }
                }
                if (user != null) {
                    StringBuilder nameBuilder = UiHelper.newBuilderWithString(" ");
                    String name = user.getName();
                    UiHelper.showTrimmedText(name, nameBuilder, " ", singleCellRow.nameLabel);

                } else {
                    // Returning here leaves nameLabel as it was; the points cell has already been
                    // set above.
                    return;
                }
            } else {
                // teams
                Team team = null;
                if (teams != null && !teams.isEmpty()) {
                    for (Team t : teams) {
                        if (t.getTeamId().equals(scores.getUserId())) {
                            team = t;
                            break;
                        }
                    }
                }
                if (team != null) {
                    StringBuilder nameBuilder = UiHelper.newBuilderWithString(" ");
                    UiHelper.showTrimmedText(team.getTeamName(), nameBuilder, " ", singleCellRow.nameLabel);

                } else {
                    return;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // The view type argument is ignored, so every row uses the tt4_d104_data_adapter_view
            // layout.
            View singleRowView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_d104_data_adapter_view, null);
            return new ScoreViewHolder(singleRowView);
        }

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rowLayout;
            public EditText pointsInput;
            public ColorStateList pointsColors;
            public TextView nameLabel;
            public TextView userIdLabel;


            public ScoreViewHolder(View itemView) {
                super(itemView);


                this.rowLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
                this.pointsInput = (EditText) itemView.findViewById(R.id.points);
                // Taken right after lookup, before any binding can turn the text red, so it holds
                // the layout's own colours for rows that are not disqualified.
                this.pointsColors = this.pointsInput.getTextColors();
                this.nameLabel = (TextView) itemView.findViewById(R.id.name);
                this.userIdLabel = (TextView) itemView.findViewById(R.id.userId);
            }
        }

    }
}
