/*
 * Records basketball points for the two teams of one tournament match, sends every change to the
 * server and redraws the board from the server's copy. onCreate reads the match and tournament ids
 * from the intent and starts the schedule fetch. A point button maps to a value, addLeftGoal or
 * addRightGoal asks which player scored, appends a PlayerScores entry to that side's card and
 * passes the whole score to saveTournamentScore, which calls loadScore after a success. Handlers
 * share leftScoreCard, rightScoreCard, scoreCard, tournamentScore and strokeCounter: they change
 * them in place, and loadScore replaces them. showUndoDialog removes one entry, and submitResult
 * sends the final cards and stops the broadcast.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.BasketballDialogCallback;
import scoring.update.callbacks.BasketballLoadCallback;
import scoring.update.callbacks.BasketballScoreCallback;
import scoring.update.callbacks.BasketballScoreUpdateCallback;
import app.scoring.savers.MatchResultUpdater;
import app.dialog.DialogHelper;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields such as dialogHelper, context, idle, tournaments and matches, and the methods toggle and
 * startOrStopBroadcast, are not declared here and come from BroadcastActivity.
 */
public class DUpdateTT23D107BasketballScoreActivity extends BroadcastActivity {

    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;
    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    /**
     * Counts scoring events in the match: +1 for each added goal, -1 for each undo, and
     * overwritten with the server's strokeNo in loadScore. The current value is stamped on each
     * new PlayerScores entry and on scoreCard.
     */
    public int strokeCounter;

    public Tournaments tournament;
    public Matches matches2;
    public List<Team> teams;
    public OrganizedMatches organizedMatches;
    public MatchResultUpdater matchHelper;
    /**
     * Position copied into each new left-side PlayerScores entry. It changes only in loadScore,
     * from the card's position, so it reflects the state at the last successful reload.
     */
    public int leftPosition = 0;
    public int rightPosition;
    /**
     * The left team's card is stored as the "by" card of scoreCard and the right team's card as
     * the "to" card, in every place that builds scoreCard.
     */
    public BasketballScoreCard leftScoreCard;
    public BasketballScoreCard rightScoreCard;
    /**
     * Created on first use wherever it is still null, so each path that sends a score can assume
     * it exists.
     */
    public D107BasketballScoreCard scoreCard;
    /**
     * Starts empty in onCreate with only the match and tournament ids set, and is replaced by the
     * server's parsed copy on each successful loadScore.
     */
    public TournamentScore tournamentScore;
    public Team leftTeam;
    public Team rightTeam;
    public List<User> users;
    /**
     * Candidate players offered by the "Goal by" search dialog for the left team; rightTeamUsers
     * does the same for the right team.
     */
    public ArrayList<User> leftTeamUsers;
    public ArrayList<User> rightTeamUsers;
    public String matchId;
    public String tournamentId;
    /**
     * Filled from intent extras; 0 and -1 are the defaults when the extras are missing.
     */
    public int poolNo = 0;
    public int formatType = -1;

    /**
     * Lists one row per team card, with team name, goal total, icon and a winner marker.
     */
    public class TeamCardAdapter extends RecyclerView.Adapter {
        public List<BasketballScoreCard> cards;

        public TeamCardAdapter(List<BasketballScoreCard> cards) {
            this.cards = cards;
        }

        public class TeamCardHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView winnerLabel;
            public RelativeLayout winnerLayout;
            public CircleImageView profileImage;
            public TextView scoreText;

            public TeamCardHolder(View itemView) {
                super(itemView);
                this.playerName = itemView.findViewById(R.id.playerName);
                this.scoreText = itemView.findViewById(R.id.playerScore);
                this.winnerLabel = itemView.findViewById(R.id.winnerLabel);
                this.profileImage = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                this.winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_squash, null);
            return new TeamCardHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int pos) {
            // The team is found by a linear search of teams on teamId, and the first match wins.
            // With no match the name is not set and the default icon is shown.
            TeamCardHolder holder = (TeamCardHolder) viewHolder;
            BasketballScoreCard score = this.cards.get(pos);
            String teamId = score.getTeamId();
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team candidate : teams) {
                    if (candidate.getTeamId().equals(teamId)) {
                        team = candidate;
                        break;
                    }
                }
            }
            if (team != null)
                holder.playerName.setText(team.getTeamName());
            // With getTeamGoals() returning 12, the row reads "Score : 12 goal".
            holder.scoreText.setText("Score : " + score.getTeamGoals() + " goal");
            // The team icon is loaded by URL only when it is non-empty; otherwise the bundled team
            // drawable is used.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(DUpdateTT23D107BasketballScoreActivity.this.context).load(team.getTeamIcon()).into(holder.profileImage);
            }else {
                holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }
            boolean isWinner = score.isWinner();
            int visibility = isWinner ? View.VISIBLE : View.GONE;
            // The winner layout is VISIBLE only for a card flagged as winner; otherwise it is
            // GONE, so it takes no space.
            holder.winnerLayout.setVisibility(visibility);
        }

        @Override
        public int getItemCount() {
            return this.cards.size();
        }
    }

    /**
     * Lists the scoring entries of the left ("by") card, one row per PlayerScores, in the order of
     * the list it was given.
     */
    public class LeftPlayerAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<PlayerScores> scores;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d107_rugby, null);
            return new LeftPlayerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int pos) {
            LeftPlayerHolder holder = (LeftPlayerHolder)viewHolder;
            PlayerScores score = this.scores.get(pos);
            // The entry's userId is matched against users' contact numbers, so a scorer missing
            // from users gets no name and no image change.
            User user = DUpdateTT23D107BasketballScoreActivity.this.findUserByContactNo(score.getUserId());
            if (user != null)
                holder.playerName.setText(user.getName());
            // Image fallback: a non-empty profile picture URL is loaded; otherwise a gender equal
            // to "Male" (case ignored) picks the male avatar, any other non-null gender picks the
            // female avatar, and a null user or gender leaves the image untouched.
            if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(this.context).load(user.getProfilePic()).into(holder.profileImage);
            }else {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    }else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            TextView pointsView = holder.points;
            // Shows the points of this single scoring event, such as "Points: 2", not a running
            // total.
            pointsView.setText("Points: " + score.getGoalPoint());
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }

        public class LeftPlayerHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView points;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;

            public LeftPlayerHolder(View itemView) {
                super(itemView);
                this.playerName = (TextView)itemView.findViewById(R.id.playerName);
                this.teamLayout = (RelativeLayout)itemView.findViewById(R.id.teamLayout);
                this.profileImage = (CircleImageView)itemView.findViewById(R.id.profile);
                this.points = (TextView)itemView.findViewById(R.id.points);
            }
        }

        /**
         * The context passed in is the one Glide uses for profile pictures in onBindViewHolder.
         */
        public LeftPlayerAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }
    }

    /**
     * Works like LeftPlayerAdapter, but for the entries of the right ("to") card.
     */
    public class RightPlayerAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<PlayerScores> scores;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d107_rugby, null);
            return new RightPlayerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int pos) {
            RightPlayerHolder holder = (RightPlayerHolder)viewHolder;
            PlayerScores score = this.scores.get(pos);
            // A lookup by contact number, as for the left side; an unknown userId leaves the name
            // and image unset.
            User user = DUpdateTT23D107BasketballScoreActivity.this.findUserByContactNo(score.getUserId());
            if (user != null)
                holder.playerName.setText(user.getName());
            if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(this.context).load(user.getProfilePic()).into(holder.profileImage);
            }else {
                if (user != null && user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    }else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            TextView pointsView = holder.points;
            pointsView.setText("Points: " + score.getGoalPoint());
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }

        public class RightPlayerHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView points;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;

            public RightPlayerHolder(View itemView) {
                super(itemView);
                this.playerName = (TextView)itemView.findViewById(R.id.playerName);
                this.teamLayout = (RelativeLayout)itemView.findViewById(R.id.teamLayout);
                this.profileImage = (CircleImageView)itemView.findViewById(R.id.profile);
                this.points = (TextView)itemView.findViewById(R.id.points);
            }
        }

        public RightPlayerAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }
    }

    /**
     * Asks for confirmation, then removes one scoring entry from one side and sends the changed
     * score. type "challengedBy" targets the left card and "challengedTo" the right card. Any
     * other type just closes the dialog.
     */
    public void showUndoDialog(List<PlayerScores> scoresList,PlayerScores score, String type) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through its
        // buttons or through the callback it is handed.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.custom_undo_dialog, true);
        dialogBuilder.positiveText("Ok");
        dialogBuilder.negativeText("Cancel");
        MaterialDialog dialog = dialogBuilder.build();
        DotProgressBar progressDialog = (DotProgressBar)dialog.getCustomView().findViewById(R.id.dotProgress);
        // Listeners are attached once the dialog is shown and replace the buttons' default
        // handling, so pressing Ok leaves the dialog open with its progress dots while the request
        // runs.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                progressDialog.setVisibility(View.VISIBLE);
                // Disabling Ok stops a second tap from removing another entry and decrementing
                // strokeCounter twice.
                view.setEnabled(false);
                if (type.equals("challengedBy")) {
                    // The entry is removed by equals from the list passed in. Example: teamGoals
                    // 7, removing an entry worth 2 leaves 5, and strokeCounter goes from 4 to 3.
                    scoresList.remove(score);
                    leftScoreCard.setPlayerScores(scoresList);
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - score.getGoalPoint());
                    if (scoreCard == null) {
                        scoreCard = new D107BasketballScoreCard();
                    }
                    --strokeCounter;
                    scoreCard.setStrokeNo(strokeCounter);
                    // Only the left card is reattached to scoreCard here; the right card stays as
                    // scoreCard already held it.
                    scoreCard.setByBasketballScoreCard(leftScoreCard);
                    tournamentScore.setD107BasketballScoreCard(scoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballDialogCallback(this,dialog));
                } else if (type.equals("challengedTo")) {
                    scoresList.remove(score);
                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - score.getGoalPoint());
                    rightScoreCard.setPlayerScores(scoresList);
                    if (scoreCard == null) {
                        scoreCard = new D107BasketballScoreCard();
                    }
                    --strokeCounter;
                    scoreCard.setToBasketballScoreCard(rightScoreCard);
                    scoreCard.setStrokeNo(strokeCounter);
                    tournamentScore.setD107BasketballScoreCard(scoreCard);
                    // The right-side undo reports through BasketballScoreUpdateCallback, while the
                    // left side uses BasketballDialogCallback; each receives the dialog.
                    SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballScoreUpdateCallback(this,dialog));
                } else {
                    dialog.dismiss();
                }
            });
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });
        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is locked to portrait and the layout is set before ButterKnife.bind,
        // because binding needs the views to exist.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_basketball_score);
        ButterKnife.bind(this);
        // Lists and cards start empty rather than null, so lookups and the first added goal work
        // before any server data arrives.
        this.teams = new ArrayList<>();
        this.users = new ArrayList<>();
        this.leftTeamUsers = new ArrayList<>();
        this.rightTeamUsers = new ArrayList<>();
        this.leftScoreCard = new BasketballScoreCard();
        this.rightScoreCard = new BasketballScoreCard();
        this.tournamentScore = new TournamentScore();


        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager llm = new LinearLayoutManager(this.context);
        this._leftTeamPlayersScore.setLayoutManager(llm);
        this._leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this._rightTeamPlayersScore.setLayoutManager(linearLayoutManager);
        this._rightTeamPlayersScore.setHasFixedSize(true);


        if (this.getIntent() != null) {
            // matchId is assigned only when the extra is present, so a missing extra leaves it
            // null and that null is copied into tournamentScore.
            if (this.getIntent().getStringExtra("matchId") != null) {
                this.matchId = this.getIntent().getStringExtra("matchId");
            }
            this.tournamentScore.setMatchId(this.matchId);
            this.poolNo = this.getIntent().getIntExtra("poolNo", 0);
            this.formatType = this.getIntent().getIntExtra("formatType", -1);
            if (this.getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = this.getIntent().getStringExtra("tournamentId");
            }

            this.tournamentScore.setTournamentId(this.tournamentId);
            // Without a tournamentId nothing is fetched and the board stays empty. With one, the
            // progress dialog is shown before the schedule request starts.
            if (tournamentId != null) {
                this.dialogHelper.showProgress("Initializing...", false);

                SportsApiCalls.fetchTournamentSchedule(tournamentId, new BasketballLoadCallback(this));
            }
        }
    }


    /**
     * Sends the given score and locks all point buttons and undo until the server answers or the
     * call fails; either way they are unlocked again. Only code 200 with value "success" reloads
     * the score.
     */
    public void saveTournamentScore(TournamentScore tournamentScore) {
        // All six point buttons and undo are locked, so no second goal can be built on this score
        // before the reply comes back.
        this._teamLeftPoint2.setEnabled(false);
        this._teamLeftPoint3.setEnabled(false);
        this._teamLeftPoint5.setEnabled(false);
        this._teamRightPoint2.setEnabled(false);
        this._teamRightPoint3.setEnabled(false);
        this._teamRightPoint5.setEnabled(false);
        this._undoAction.setEnabled(false);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // A reply without statusDetails, or with any code other than 200 or a value other
                // than "success", skips the reload; the buttons are unlocked in every case.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
                enableScoreButtons();
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons();
            }
        });
    }

    /**
     * Unlocks exactly the seven controls that saveTournamentScore locks.
     */
    private void enableScoreButtons() {
        _teamLeftPoint2.setEnabled(true);
        _teamLeftPoint3.setEnabled(true);
        _teamLeftPoint5.setEnabled(true);
        _teamRightPoint2.setEnabled(true);
        _teamRightPoint3.setEnabled(true);
        _teamRightPoint5.setEnabled(true);
        _undoAction.setEnabled(true);
    }

    @OnClick(R.id.end_broadcast)
    public void endBroadcast(View view) {
        // Stops broadcasting through BroadcastActivity; the score state is not touched.
        super.startOrStopBroadcast(false);
    }

    // Static accessors to the progress dialog helper, used by the response callbacks.
    public static DialogHelper getActivityHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Each of these accessors returns the same dialogHelper object, so it makes no difference
     * which one a callback uses.
     */
    public static DialogHelper getAppHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getNetworkHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getSessionHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getStoreHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getContextHelper(DUpdateTT23D107BasketballScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Fetches the stored match result and rebuilds local state from it. A failed request, a
     * non-success status or a null score changes nothing.
     */
    public void loadScore() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data  = response.getAsJsonObject("data");
                        JsonElement scoreEl = data.get("score");
                        if (!scoreEl.isJsonNull()) {
                            // Replaces tournamentScore with the parsed server copy, so later goals
                            // are added on top of the server's state, not the local one.
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score"), TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107BasketballScoreCard();
                                if (scoreCard != null) {
                                    // Restoring strokeCounter from the server keeps the stroke
                                    // numbers of new entries continuous after a reload.
                                    strokeCounter = scoreCard.getStrokeNo();
                                    leftScoreCard = scoreCard.getByBasketballScoreCard();
                                    rightScoreCard = scoreCard.getToBasketballScoreCard();
                                    if (leftScoreCard != null) {
                                        _teamLeftScore.setText(String.valueOf(leftScoreCard.getTeamGoals()));
                                        // leftPosition follows the card's stored position, which
                                        // addLeftGoal raises by one for each goal.
                                        leftPosition = leftScoreCard.getPosition();
                                        List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            // Sorts the returned list in place using PlayerScores'
                                            // natural ordering, then builds a new adapter on each
                                            // load instead of updating the old one.
                                            Collections.sort(playerScores);
                                            LeftPlayerAdapter adapter = new LeftPlayerAdapter(playerScores,context);
                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            // With nested scrolling off, the list does not handle
                                            // scroll gestures itself, so its parent scroll
                                            // container handles them.
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    }else {
                                        // When the server has no left card, a new one is created
                                        // and tied to leftTeam's id, and the team name labels are
                                        // set only on this path.
                                        leftScoreCard = new BasketballScoreCard();
                                        if (leftTeam != null) {
                                            _teamNameLeft.setText(leftTeam.getTeamName());
                                            _teamLeftLabel.setText(leftTeam.getTeamName());
                                            leftScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }
                                    if (rightScoreCard != null) {
                                        _teamRightScore.setText(String.valueOf(rightScoreCard.getTeamGoals()));
                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            Collections.sort(playerScores);
                                            RightPlayerAdapter adapter = new RightPlayerAdapter(playerScores,context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    }else {
                                        // Same as the left side: a missing right card is replaced
                                        // by an empty one tied to rightTeam's id.
                                        rightScoreCard = new BasketballScoreCard();
                                        if (rightTeam != null) {
                                            _teamNameRight.setText(rightTeam.getTeamName());
                                            _teamRightLabel.setText(rightTeam.getTeamName());
                                            rightScoreCard.setTeamId(rightTeam.getTeamId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Maps the right-side buttons to points: teamRightPoint2 gives 1, teamRightPoint3 gives 2 and
     * teamRightPoint5 gives 3. Any other id returns without adding a goal.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int points;
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                points = 1;
                break;
            case R.id.teamRightPoint3:
                points = 2;
                break;
            case R.id.teamRightPoint5:
                points = 3;
                break;
            default:
                return;
        }
        this.addRightGoal(points);
    }

    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        // The same mapping for the left side. Tapping teamLeftPoint3 calls addLeftGoal(2).
        int points;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                points = 1;
                break;
            case R.id.teamLeftPoint3:
                points = 2;
                break;
            case R.id.teamLeftPoint5:
                points = 3;
                break;
            default:
                return;
        }
        this.addLeftGoal(points);
    }

    /**
     * Linear search of users for the first entry whose contact number equals id. It returns null
     * when users is empty or nothing matches.
     */
    public User findUserByContactNo(String id) {
        User user = null;
        if (this.users != null && !this.users.isEmpty()) {
            for (User candidate : this.users) {
                if (candidate.getContactNo().equals(id)) {
                    user = candidate;
                    break;
                }
            }
        }
        return user;
    }

    /**
     * Returns the matching users in the order of users, not of ids, and each at most once, even
     * when ids repeats a number. ids must be non-null whenever users is non-empty.
     */
    public List<User> findUsersByContactNos(List<String> ids) {
        List<User> userList = new ArrayList<>();
        if (this.users != null && !this.users.isEmpty()) {
            for (User candidate : this.users) {
                if (ids.contains(candidate.getContactNo())) {
                    userList.add(candidate);
                }
            }
        }

        return userList;
    }


    /**
     * Clears the winner flag on both cards locally only; nothing is sent to the server.
     */
    public void resetWinners(MaterialDialog dialog,View view) {
        dialog.dismiss();
        this.rightScoreCard.setWinner(false);
        this.leftScoreCard.setWinner(false);
    }

    public void submitResult(final MaterialDialog dialog, View view) {
            dialog.dismiss();
            this.dialogHelper.showProgress("Submitting result...",false);
            // scoreCard keeps the strokeNo it already holds; only the two cards are refreshed
            // before sending.
            if (scoreCard == null) {
                scoreCard = new D107BasketballScoreCard();
            }
            scoreCard.setByBasketballScoreCard(this.leftScoreCard);
            scoreCard.setToBasketballScoreCard(this.rightScoreCard);
            tournamentScore.setD107BasketballScoreCard(scoreCard);
            // The broadcast is stopped before the final score is sent. The result of the request
            // is handled by BasketballScoreCallback, which receives this activity.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballScoreCallback(this));

    }

    @OnClick(R.id.start_broadcast)
    public void startBroadcast(View view) {
        // After toggle, the current tournament and match are handed to BroadcastActivity, and then
        // the inherited idle flag decides whether to start or stop.
        super.toggle(view);
        super.tournaments = this.tournament;
        this.matches = this.matches2;
        this.startOrStopBroadcast(!this.idle);
    }

    /**
     * The score changes only when a player is picked in the search dialog. Example: teamGoals 4
     * and strokeCounter 6, with 2 points picked, give an entry with strokeNo 7, teamGoals 6 and
     * the card position raised by one.
     */
    public void addLeftGoal(int setGoal) {
        new UsersSearchDialog<>(this,"Goal by","Search players...",null,this.leftTeamUsers,(dialog, item, position) -> {
            dialog.dismiss();
            ++strokeCounter;
            PlayerScores scores = new PlayerScores();
            scores.setGoalPoint(setGoal);
            scores.setUserId(item.getContactNo());
            scores.setPosition(leftPosition);
            scores.setStrokeNo(strokeCounter);
            // A card with no entries yet gets a new list, so the first goal of a side works even
            // on a fresh card.
            List<PlayerScores> scoresList = leftScoreCard.getPlayerScores();
            if (scoresList == null) {
                scoresList = new ArrayList<>();
            }
            scoresList.add(scores);
            leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + setGoal);
            leftScoreCard.setPlayerScores(scoresList);
            // The card position is raised here, but leftPosition keeps its value until loadScore
            // copies the new one.
            leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);
            if (scoreCard == null) {
                scoreCard = new D107BasketballScoreCard();
            }
            scoreCard.setStrokeNo(strokeCounter);
            scoreCard.setByBasketballScoreCard(leftScoreCard);
            // Both cards are attached, so every save sends the full state of both teams.
            scoreCard.setToBasketballScoreCard(rightScoreCard);
            tournamentScore.setD107BasketballScoreCard(scoreCard);
            // The local card already holds the new entry before the request. If saving fails, it
            // stays, because only a successful reload replaces local state with the server's.
            saveTournamentScore(tournamentScore);
        }).show();
    }

    /**
     * Mirrors addLeftGoal for the right team: it picks from rightTeamUsers, stamps rightPosition
     * and updates the right ("to") card.
     */
    public void addRightGoal(int setGoal) {
        new UsersSearchDialog<>(this,"Goal by","Search players...",null,this.rightTeamUsers,(dialog, item, position) -> {
            dialog.dismiss();
            ++strokeCounter;
            PlayerScores scores = new PlayerScores();
            scores.setGoalPoint(setGoal);
            scores.setUserId(item.getContactNo());
            scores.setPosition(rightPosition);
            scores.setStrokeNo(strokeCounter);
            List<PlayerScores> scoresList = rightScoreCard.getPlayerScores();
            if (scoresList == null) {
                scoresList = new ArrayList<>();
            }
            scoresList.add(scores);
            rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() + setGoal);
            rightScoreCard.setPlayerScores(scoresList);
            rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);
            if (scoreCard == null) {
                scoreCard = new D107BasketballScoreCard();
            }
            scoreCard.setStrokeNo(strokeCounter);
            scoreCard.setToBasketballScoreCard(rightScoreCard);
            scoreCard.setByBasketballScoreCard(leftScoreCard);
            tournamentScore.setD107BasketballScoreCard(scoreCard);
            saveTournamentScore(tournamentScore);
        }).show();
    }
}
