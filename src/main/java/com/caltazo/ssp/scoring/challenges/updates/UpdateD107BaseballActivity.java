/*
 * Scores a two-team baseball-style challenge. It loads the saved score from the server, lets the
 * scorer tap hits, runs and wickets, keeps an undo snapshot for each tap, and sends the whole
 * score card back after each change. The rounds list holds a header row, one row per round and two
 * total rows, and RoundsAdapter draws it as a horizontal table. recordStroke, onUndoClicked and
 * refreshScore share setNo, strokeNo, the live counters and both team cards, and a successful
 * stroke submit is followed by refreshScore, which replaces them with the server copy. A match
 * with no stored score goes through refreshScore, then promptBatFirst, then buildRounds.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.BaseballDismissCallback;
import app.scoring.callbacks3.BaseballReloadCallback;
import app.scoring.callbacks3.BaseballScoreSubmitCallback;
import app.broadcast.live.BroadcastActivity;
import app.util.AppUtils;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on the context, dialogHelper, paused and challenge fields and the toggle and setStreaming
 * methods it inherits from BroadcastActivity; the static accessors below hand the first two to
 * outside code.
 */
public class UpdateD107BaseballActivity extends BroadcastActivity {

    /**
     * Shows the name of the team batting in the current inning; RoundsAdapter rewrites it each
     * time a header or data row is bound.
     */
    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;
    /**
     * Holds "Innings - " followed by setNo, written when a data row is bound.
     */
    @BindView(R.id._innings)
    public TextView _innings;
    /**
     * Each of these three buttons adds one to its live counter and then calls recordStroke; all
     * three are grayed out while a submit is in flight.
     */
    @BindView(R.id._hits)
    public Button _hits;
    @BindView(R.id._runs)
    public Button _runs;
    @BindView(R.id._wickets)
    public Button _wickets;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    /**
     * These three labels echo challengedHits, challengedRuns and challengedWickets, the counts for
     * the half-inning now being played.
     */
    @BindView(R.id._hitsData)
    public TextView _hitsData;
    @BindView(R.id._runsData)
    public TextView _runsData;
    @BindView(R.id._wicketsData)
    public TextView _wicketsData;
    @BindView(R.id._baseBallRecycleView)
    public RecyclerView _baseBallRecycleView;

    /**
     * Read from the "challenge" extra; its id keys both the fetch and every submit, and the winner
     * id is written onto it when the match ends.
     */
    public Challenge challenge;

    /**
     * Resolved from the challenge's accepted list, index 0 for the challengedBy side and index 1
     * for the challengedTo side.
     */
    public Team team1;
    public Team team2;

    /**
     * The payload sent on every submit; refreshScore swaps it for the deserialized server copy.
     */
    public ChallengeScore challengeScore;
    /**
     * Running totals and winner flag for each side; refreshScore replaces both with the objects
     * inside the fetched score card.
     */
    public BaseballScoreCard challengedByCard , challengedToCard;
    /**
     * Parsed from the "teams" JSON extra and searched by findTeamById; Gson returns null for a
     * null string, which findTeamById tolerates.
     */
    public List<Team> teams;
    /**
     * Stays null until a score is fetched or buildRounds or recordStroke creates one.
     */
    public D107BaseBallScoreCard scoreCard;

    /**
     * Rows are found by their position field, not their list index, in recordStroke, onUndoClicked
     * and refreshScore; the adapter and the reinsert calls use setNo as a list index.
     */
    public List<Rounds> rounds;
    /**
     * setNo is the current round, starting at 1; totalSets is the number of rounds, 9 when the
     * batting prompt creates them; strokeNo counts recorded taps and is the key that undo uses to
     * find the latest snapshot.
     */
    public int setNo=1 , totalSets , strokeNo;
    /**
     * Both are set to the same row, the one whose position equals setNo, at the start of each
     * stroke and each undo.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    /**
     * Null until the batting prompt runs; while that dialog is open it holds a display name, and
     * after OK it holds "challengedBy" or "challengedTo", the form the rest of the code compares
     * against.
     */
    public String batFirstTeam;

    /**
     * Counts for the current half-inning only; after each stroke they are copied into the current
     * row, and after the third wicket they go back to 0.
     */
    public int challengedHits = 0;
    public int challengedRuns = 0;
    public int challengedWickets = 0;
    /**
     * Display name picked in the tie dialog, defaulting to the challengedBy team until another
     * option is checked.
     */
    public String selectedWinnerName;


    /**
     * Maps each Rounds row to a header, data or total cell. Binding also refreshes the activity's
     * own header views from the row at index setNo, so the top panel follows whatever the table
     * last drew.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public List<Rounds> rounds;

        /**
         * Keeps a reference to the list it is given; the context argument is not stored.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 1 :

                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view,parent,false);
                    viewHolder = new HeaderViewHolder(headerView);

                    break;
                case 2 :

                    View dataView = UiHelper.inflateViewWithAttach(parent,R.layout.baseball_table_data_view,parent,false);
                    viewHolder = new DataViewHolder(dataView);

                    break;
                case 3 :

                    View totalView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view,parent,false);
                    viewHolder = new TotalViewHolder(totalView);

                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            Rounds challengedBySetScore = rounds.get(position);
            if (challengedBySetScore.getTableViewType() == 0) {
                return 1;
            }
            if (challengedBySetScore.getTableViewType() == 1){
                return 2;
            } else 
                return 3;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds challengedByScore = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1 :
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                    // Buddy and unknown challenges label the first column Players; every other
                    // type says Teams.
                    if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {
                        headerViewHolder.headerLabel.setText("Players");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                    }

                    // The row at list index setNo is the current round, and its inning number
                    // decides which team is shown as batting.
                    Rounds challengedBySrore = rounds.get(setNo);
                    String team1Id = challengedByCard.getTeamId();
                    Team team1 = findTeamById(team1Id);

                    String team2Id = challengedToCard.getTeamId();
                    Team team2 = findTeamById(team2Id);
                    // "challengedBy" here means the challengedBy team bats in inning 0 of each
                    // round and the challengedTo team in inning 1.
                    boolean isChallengedByTeam = scoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    // Column one always names the side now batting. For example, if challengedBy
                    // bats first and the round is in inning 1, team2 goes in column one and in
                    // _teamNameLeft, and team1 moves to column two.
                    if (isChallengedByTeam ) {
                        if (challengedBySrore.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(team1, _teamNameLeft);
                            UiHelper.showTeamName(team1, headerViewHolder.team1Label);
                            headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                        } else {
                            UiHelper.showTeamName(team2, _teamNameLeft);
                            UiHelper.showTeamName(team2, headerViewHolder.team1Label);
                            headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team1.getTeamName()));
                        }
                    } else {
                        if (challengedBySrore.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(team2, _teamNameLeft);
                            UiHelper.showTeamName(team2, headerViewHolder.team1Label);
                            headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team1.getTeamName()));
                        } else {
                            UiHelper.showTeamName(team1, _teamNameLeft);
                            UiHelper.showTeamName(team1, headerViewHolder.team1Label);
                            headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                        }
                    }

                    break;
                case 2 :
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;

                    // Labels the cell with its position, so the data row at position 3 reads "R
                    // 3".
                    UiHelper.showStringPlusInt("R ",position,dataViewHolder.attemptLabel);
                    // Rebinding any data row overwrites the innings label and the three counters
                    // with the values stored on the current round's row.
                    _innings.setText(UiHelper.newBuilderWithString("Innings - ").append(setNo).toString());
                    Rounds challengedByScore1 = rounds.get(setNo);
                    _hitsData.setText(String.valueOf(challengedByScore1.getChallengedHits()));
                    _runsData.setText(String.valueOf(challengedByScore1.getChallengedRun()));
                    _wicketsData.setText(String.valueOf(challengedByScore1.getChallengedWickets()));

                    String firstTeamId = challengedByCard.getTeamId();
                    Team firstTeam = findTeamById(firstTeamId);

                    String secondTeamId = challengedToCard.getTeamId();
                    Team secondTeam = findTeamById(secondTeamId);
                    boolean isByTeamFirst = scoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    // The inning flag comes from the current round's row, but the scores come from
                    // the row being bound, so every round's column one shows the side batting in
                    // the current inning.
                    if (isByTeamFirst ) {
                        if (challengedByScore1.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(firstTeam, _teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(challengedByScore, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(challengedByScore.getChallengedToInningScore()));
                        } else {
                            UiHelper.showTeamName(secondTeam,_teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(challengedByScore, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(challengedByScore.getChallengedByInningScore()));
                        }
                    } else {
                        if (challengedByScore1.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(secondTeam,_teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(challengedByScore, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(challengedByScore.getChallengedByInningScore()));
                        } else {
                            UiHelper.showTeamName(firstTeam,_teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(challengedByScore, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(challengedByScore.getChallengedToInningScore()));
                        }
                    }

                    break;
                case 3 :
                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;

                    // Nine rounds put the total rows at positions 10 and 11, so position 10 is
                    // labelled as the hits total and any other total row as the runs total.
                    if (position == 10)
                        totalViewHolder.totalLabel.setText("Total Hits");
                    else  totalViewHolder.totalLabel.setText("Total Runs");

                    BaseballScoreCard byCard = scoreCard.getByBaseballScoreCard();
                    BaseballScoreCard toCard = scoreCard.getToBaseballScoreCard();
                    Rounds challengedByScore2 = rounds.get(setNo);
                    boolean byIsFirst  = scoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    // The batting side's totals go in column one. When challengedTo bats first the
                    // inning test is inverted, so challengedBy still lands in column one in the
                    // inning where it bats, inning 1.
                    if (byIsFirst) {
                        if (challengedByScore2.getNoOfInnings() == 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toCard.getTotalRuns()));
                            }
                        }
                    } else {
                        if (challengedByScore2.getNoOfInnings() != 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toCard.getTotalRuns()));
                            }
                        }
                    }

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel , team1Score , team2Score;

            public DataViewHolder(@NonNull View itemView) {
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label ;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalLabel , team1Total , team2Total;

            public TotalViewHolder(@NonNull View itemView) {
                super(itemView);
                totalLabel = itemView.findViewById(R.id.totalHeader);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_baseball);
        ButterKnife.bind(this);

        // Starts empty; buildRounds or refreshScore fills it.
        rounds = new ArrayList<>();
        // Horizontal, so each round is a column of the score table.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        _baseBallRecycleView.setLayoutManager(layoutManager);
        _baseBallRecycleView.setHasFixedSize(true);
        challengeScore = new ChallengeScore();
        challengedByCard = new BaseballScoreCard();
        challengedToCard = new BaseballScoreCard();
        List<User> users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {

                String challengeId;

                // The challenge id serves as both the match id and the challenge id of the score
                // payload.
                challenge = (Challenge) bundle.getSerializable("challenge");
                if (challenge != null)  {
                    challengeId = challenge.getChallengeId();
                    challengeScore.setMatchId(challengeId);

                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                // Teams arrive as a JSON string in the "teams" extra and are parsed into a typed
                // list with a TypeToken.
                String usersJson = UiHelper.readBundleString(bundle , "users");
                users = new Gson().fromJson(usersJson, new TypeToken<List<User>>(){}.getType());
                String teamJson = bundle.getString("teams");
                teams = new Gson().fromJson(teamJson, new TypeToken<List<Team>>(){}.getType());
            }

            // Only team challenges resolve the two sides and load the score; for other types the
            // screen makes no fetch from here.
            if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                team1 = findTeamById(challenge.getAccepted().get(0));
                team2 = findTeamById(challenge.getAccepted().get(1));

                // A side whose team is not found keeps a card with no team id.
                if (team1 != null) challengedByCard.setTeamId(team1.getTeamId());
                if (team2 != null) challengedToCard.setTeamId(team2.getTeamId());

                // Starts the load; a missing score leads on to the batting prompt and to building
                // the rounds.
                refreshScore();
            }
        }
    }


    /**
     * Increments the counter before calling recordStroke, which writes the new value into the row.
     * The same order holds for runs and wickets.
     */
    @OnClick({R.id._hits})
    public void onHitsClicked(View view) {
        int hits = ++challengedHits;
        _hitsData.setText(String.valueOf(hits));
        recordStroke("H");
    }

    @OnClick({R.id._runs})
    public void onRunsClicked(View view) {
        int runs = ++challengedRuns;
        _runsData.setText(String.valueOf(runs));
        recordStroke("R");
    }

    @OnClick({R.id._wickets})
    public void onWicketsClicked(View view) {
        int wickets = ++challengedWickets;
        _wicketsData.setText(String.valueOf(wickets));
        recordStroke("W");
    }


    /**
     * Records one tap of type "H", "R" or "W" against the round whose position equals setNo. It
     * snapshots that row into a ToUndo, credits the batting side, stores the live counters on the
     * row and, on the third wicket, switches innings or advances the round, deciding the winner
     * after the last one. The score card is then filled and submitted. Example: challengedBy bats
     * first, round 2 is in inning 0 with 1 run, a run is tapped, challengedRuns becomes 2, the
     * snapshot keeps inning score 1, the row's challengedBy inning score becomes 2, and
     * challengedBy's total runs rise by one.
     */
    public void recordStroke(String type) {

        // Cleared first so a row from an earlier call is never reused; if no row matches setNo,
        // the stroke is neither recorded nor undoable, but the score card is still sent.
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    currentRound = previousRound = round;
                    break;
                }
            }
        }

        // Gives the setters below a target when nothing has been loaded or built yet.
        if (scoreCard == null) {
            scoreCard = new D107BaseBallScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Incremented before the snapshot so the snapshot's number equals the strokeNo later
            // stored on the score card, which is the value onUndoClicked searches for.
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setStrokeNo(strokeNo);
            // Action codes: wicket 0, hit 1, run 2, anything else 3; undo reverses totals only for
            // codes 1 and 2.
            if (type.equalsIgnoreCase("W"))
                toUndo.setActionType(0);
            else if (type.equalsIgnoreCase("H"))
                toUndo.setActionType(1);
            else if (type.equalsIgnoreCase("R"))
                toUndo.setActionType(2);
            else toUndo.setActionType(3);


            // Picks the batting side: with challengedBy batting first, inning 0 belongs to
            // challengedBy and inning 1 to challengedTo, and the reverse otherwise. The snapshot
            // stores that side's inning score before it is overwritten, and its name, so undo
            // restores the right field.
            boolean isFirst = scoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");
            if (isFirst) {
                if (currentRound.getNoOfInnings() == 0) {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    // The inning score is set to the live run count of this half-inning, not
                    // increased by one.
                    currentRound.setChallengedByInningScore(challengedRuns);
                    toUndo.setType("challengedBy");
                    if (type.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(challengedByCard, 1);
                    if (type.equalsIgnoreCase("R"))
                        challengedByCard.setTotalRuns(challengedByCard.getTotalRuns() + 1); // runs
                } else {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(challengedRuns);
                    toUndo.setType("challengedTo");
                    if (type.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(challengedToCard, 1);
                    if (type.equalsIgnoreCase("R"))
                        challengedToCard.setTotalRuns(challengedToCard.getTotalRuns() + 1); // runs
                }
            } else {
                if (currentRound.getNoOfInnings() == 0) {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(challengedRuns);
                    toUndo.setType("challengedTo");
                    if (type.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(challengedToCard, 1);
                    if (type.equalsIgnoreCase("R"))
                        challengedToCard.setTotalRuns(challengedToCard.getTotalRuns() + 1); // runs
                } else {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(challengedRuns);
                    toUndo.setType("challengedBy");
                    if (type.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(challengedByCard, 1);
                    if (type.equalsIgnoreCase("R"))
                        challengedByCard.setTotalRuns(challengedByCard.getTotalRuns() + 1); // runs
                }
            }

            // Must read the row's counters before they are overwritten just below, or the snapshot
            // would hold the new values.
            toUndo.setHits(currentRound.getChallengedHits());
            toUndo.setRuns(currentRound.getChallengedRun());
            toUndo.setWickets(currentRound.getChallengedWickets());

            currentRound.setChallengedHits(challengedHits);
            currentRound.setChallengedRun(challengedRuns);
            currentRound.setChallengedWickets(challengedWickets);

            toUndoList.add(toUndo);

            currentRound.setToUndoList(toUndoList);

            // The third wicket ends the half-inning: live counters and their labels return to 0.
            if (currentRound.getChallengedWickets() == 3) {
                challengedHits = 0;
                challengedRuns = 0;
                challengedWickets = 0;
                _hitsData.setText(String.valueOf(challengedHits));
                _runsData.setText(String.valueOf(challengedRuns));
                _wicketsData.setText(String.valueOf(challengedWickets));

                // End of inning 0: the row's counters are cleared and it moves to inning 1 of the
                // same round, with setNo unchanged.
                if (currentRound.getNoOfInnings() == 0) {
                    currentRound.setChallengedHits(0);
                    currentRound.setChallengedRun(0);
                    currentRound.setChallengedWickets(0);
                    currentRound.setNoOfInnings(1);
                } else if (scoreCard.getSetNo() < totalSets && currentRound.getNoOfInnings() == 1) {
                    setNo++;
                    scoreCard.setSetNo(scoreCard.getSetNo() + 1);

                } else if (scoreCard.getSetNo() >= totalSets && currentRound.getNoOfInnings() == 1) {
                    setNo++;
                    scoreCard.setSetNo(scoreCard.getSetNo() + 1);

                    // More total runs wins; the winner's team id goes on the challenge. Equal
                    // totals open the tie dialog instead.
                    if (challengedByCard.getTotalRuns() > challengedToCard.getTotalRuns()) {
                        challengedByCard.setWinner(true);
                        challengedToCard.setWinner(false);
                        challenge.setChallengeWinnerId(challengedByCard.getTeamId());

                        // Two entries, one holding only the challengedBy card and one holding only
                        // the challengedTo card, so the winner list shows one row per side.
                        ArrayList<ScorePair> scorePairs = new ArrayList<>();
                        ScorePair byPair = new ScorePair();
                        byPair.byCard = challengedByCard;
                        ScorePair toPair = new ScorePair();
                        toPair.toCard = challengedToCard;
                        scorePairs.add(byPair);
                        scorePairs.add(toPair);
                        showWinnerDialog(scorePairs);
                    } else if (challengedByCard.getTotalRuns() < challengedToCard.getTotalRuns()) {
                        challengedByCard.setWinner(false);
                        challengedToCard.setWinner(true);
                        challenge.setChallengeWinnerId(challengedToCard.getTeamId());

                        ArrayList<ScorePair> scorePairs = new ArrayList<>();
                        ScorePair byPair = new ScorePair();
                        byPair.byCard = challengedByCard;
                        ScorePair toPair = new ScorePair();
                        toPair.toCard = challengedToCard;
                        scorePairs.add(byPair);
                        scorePairs.add(toPair);
                        showWinnerDialog(scorePairs);
                    } else {
                        showSameScoreDialog();
                    }

                }
            }

            // Puts the row in at list index setNo, which may have just advanced; the remove call
            // below then drops the first element of the list equal to the row held in
            // previousRound.
            rounds.add(setNo, currentRound);


        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The whole rounds list and both team cards are sent on each stroke, not just the change.
        scoreCard.setNoOfSets(totalSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);

        scoreCard.setRounds(rounds);
        scoreCard.setByBaseballScoreCard(challengedByCard);
        scoreCard.setToBaseballScoreCard(challengedToCard);

        challengeScore.setD107BaseBallScoreCard(scoreCard);
        // Input is blocked until the server answers the submit. The buttons are re-enabled on any
        // reply or a failed request; a 200 "success" reply also refetches the score.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);
        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);

        // A 200 reply whose value is "success" starts refreshScore, which replaces local state
        // with the server copy; the buttons are re-enabled right away, before that fetch replies.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        refreshScore();
                    }
                }
                enableStrokeButtons();
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableStrokeButtons();
            }
        });
    }

    /**
     * Restores the enabled state and the three colours that replace the gray set during a submit.
     */
    private void enableStrokeButtons() {
        _hits.setEnabled(true);
        _runs.setEnabled(true);
        _wickets.setEnabled(true);
        _undoAction.setEnabled(true);
        _hits.setBackgroundColor(Color.parseColor("#5549E0"));
        _runs.setBackgroundColor(getResources().getColor(R.color.green));
        _wickets.setBackgroundColor(getResources().getColor(R.color.red_solid));
    }

    /**
     * Static accessors exposing the inherited context and dialogHelper to code outside this class;
     * getPresenter and getDelegate return the same object.
     */
    public static Context getActivityContext(UpdateD107BaseballActivity activity) {
        return activity.context;
    }

    public static DialogHelper getPresenter(UpdateD107BaseballActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getDelegate(UpdateD107BaseballActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Asks which side bats first, reusing the set-selection layout with only two vertical options
     * shown. Cancel closes the screen. OK turns the chosen display name into "challengedBy" or
     * "challengedTo" and, when no rounds exist yet, builds them.
     */
    public static void promptBatFirst(UpdateD107BaseballActivity activity) {
        BaseballScoreCard challengedByCard = activity.challengedByCard;
        BaseballScoreCard challengedToCard = activity.challengedToCard;

        String challengedBy = activity.findTeamById(challengedByCard.getTeamId()).getTeamName();
        String challengedTo = activity.findTeamById(challengedToCard.getTeamId()).getTeamName();

        String challengedByName = AppUtils.capitalizeWords(challengedBy);
        String challengedToName = AppUtils.capitalizeWords(challengedTo);
        AppUtils.capitalizeWords(challengedByName);
        AppUtils.capitalizeWords(challengedToName);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialogBuilder = builder.build();

        View dialogView = dialogBuilder.getCustomView();
        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button cancel = dialogView.findViewById(R.id.Cancel);
        Button ok = dialogView.findViewById(R.id.Ok);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText("Select team to bat First");

        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(challengedByName);
        vRadioOption2.setText(challengedToName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // Preset so that pressing OK without touching the options chooses the challengedBy team.
        activity.batFirstTeam = challengedByName;

        // Only the two visible options change the choice; the check test ignores the callback for
        // a button being unchecked.
        vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            boolean isChecked = radioButton.isChecked();

            if (isChecked) {
                if (i == R.id.vRadioOption1) {
                    activity.batFirstTeam = challengedByName;
                } else if (i == R.id.vRadioOption2) {
                    activity.batFirstTeam = challengedToName;
                }
            }
        });

        cancel.setOnClickListener(v1 -> {
            dialogBuilder.dismiss();
            activity.finish();
        });

        ok.setOnClickListener(v12 -> {
            dialogBuilder.dismiss();
            // Compares display names ignoring case; if both teams have the same name, OK always
            // gives "challengedBy".
            if (activity.batFirstTeam.equalsIgnoreCase(challengedByName)) {
                activity.batFirstTeam = "challengedBy";
            }else {
                activity.batFirstTeam = "challengedTo";
            }

            // totalSets is 0 only when no score card has been loaded; otherwise OK just records
            // the batting order on the activity.
            if (activity.totalSets == 0) {
                // default to nine rounds
                activity.totalSets = 9;
                activity.buildRounds(activity.totalSets);
            }

        });

        dialogBuilder.show();
    }

    /**
     * Appends a header row at position 0, one zeroed data row per round at positions 1 to
     * totalSets in inning 0, and two total rows, then attaches the table and sends the new score
     * card. It expects rounds to be empty, as left by onCreate when no score exists.
     */
    public void buildRounds(int totalSets) {
        Rounds firstRound = new Rounds();
        firstRound.setTableViewType(0);
        firstRound.setPosition(0);
        rounds.add(firstRound);
        for (int i = 1; i <= totalSets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);

            round.setChallengedById(challengedByCard.getTeamId());
            round.setChallengedByInningScore(0);

            round.setChallengedToId(challengedToCard.getTeamId());
            round.setChallengedToInningScore(0);

            round.setChallengedHits(0);
            round.setChallengedRun(0);
            round.setChallengedWickets(0);

            round.setNoOfInnings(0);

            rounds.add(round);
        }

        Rounds totalRounds = new Rounds();
        totalRounds.setTableViewType(2);
        // Each total row takes the list size as its position, so with 9 rounds they get positions
        // 10 and 11, straight after the last round.
        totalRounds.setPosition(rounds.size());
        rounds.add(totalRounds);

        Rounds totalRuns = new Rounds();
        totalRuns.setTableViewType(2);
        totalRuns.setPosition(rounds.size());
        rounds.add(totalRuns);

        // Sorts with the Rounds natural ordering before the adapter sees the list.
        Collections.sort(rounds);
        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(adapter);

        if (scoreCard == null) {
            scoreCard = new D107BaseBallScoreCard();
        }
        scoreCard.setNoOfSets(totalSets);
        // A new match starts at round 1 and records the batting order chosen in the prompt.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setBatFirstTeam(batFirstTeam);
        scoreCard.setByBaseballScoreCard(challengedByCard);
        scoreCard.setToBaseballScoreCard(challengedToCard);

        challengeScore.setD107BaseBallScoreCard(scoreCard);

        // Saves the empty score card; on a 200 "success" reply, refreshScore reloads it so local
        // state matches the server. A failed request changes nothing here.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        refreshScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Fetch Latest Score of the match
     */
    public void refreshScore() {
        // Loads the saved score. If there is no score or a missing status, it asks for the
        // batting order, but only when none is known yet.
        SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                // A reply with a 200 "success" status carries the match under "data".
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = object.getAsJsonObject("data");
                        // A null score means the match has not been set up: ask for the batting
                        // order unless it is already known, and stop here.
                        if (data.get("score").isJsonNull()) {
                            if (batFirstTeam == null)
                                promptBatFirst(UpdateD107BaseballActivity.this);
                            return;
                        }
                        // Replaces the local payload with the server's copy.
                        challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                        if (challengeScore != null) {
                            scoreCard = challengeScore.getD107BaseBallScoreCard();
                            if (scoreCard != null) {
                                challengedByCard = scoreCard.getByBaseballScoreCard();
                                challengedToCard = scoreCard.getToBaseballScoreCard();
                                // All local state, including the counters that undo depends on, is
                                // replaced by the server copy. The live hit, run and wicket
                                // counters are reloaded from the current set's stored row.
                                setNo = scoreCard.getSetNo();
                                totalSets = scoreCard.getNoOfSets();
                                rounds = scoreCard.getRounds();
                                strokeNo = scoreCard.getStrokeNo();
                                batFirstTeam = scoreCard.getBatFirstTeam();
                                // Compares against 9 rounds; after the final third out setNo is
                                // 10, so stroke input is switched off.
                                if (setNo > 9) {
                                    _hits.setEnabled(false);
                                    _runs.setEnabled(false);
                                    _wickets.setEnabled(false);
                                }
                                // Sorted before the lookup and before the adapter binds rows by
                                // index.
                                if (rounds != null) {
                                    Collections.sort(rounds);
                                    // Reloads the live counters from the row whose position equals
                                    // setNo; if none matches they keep their previous values.
                                    for (Rounds round : rounds) {
                                        if (round.getPosition() == setNo) {
                                            challengedHits = round.getChallengedHits();
                                            challengedRuns = round.getChallengedRun();
                                            challengedWickets = round.getChallengedWickets();
                                            break;
                                        }
                                    }
                                    // A new adapter is attached on each refresh because rounds now
                                    // points to the deserialized list.
                                    RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
                                    _baseBallRecycleView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Gives later strokes a non-null list to search.
                                    rounds = new ArrayList<>();
                                }

                            }
                        }
                    }
                } else {
                    if (batFirstTeam == null) {
                        promptBatFirst(UpdateD107BaseballActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    @OnClick({R.id._undoAction})
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    currentRound = previousRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndoOjb = null;
                for (ToUndo toUndo : toUndoList) {
                    // The score card's stroke number names the last recorded stroke, so the match
                    // is the newest snapshot.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndoOjb = toUndo;
                        break;
                    }
                }
                // With no matching snapshot, the tap does nothing.
                if (toUndoOjb != null) {
                    ToUndo finalToUndoOjb = toUndoOjb;
                    Rounds finalPreviousRounds = currentRound;

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    MaterialDialog dialogBuilder = builder.build();
                    View dView = dialogBuilder.getCustomView();

                    DotProgressBar dotProgressBar = (DotProgressBar) dView.findViewById(R.id.dotProgress);

                    // Buttons are wired when the dialog shows. Setting these listeners replaces
                    // the buttons' own click handling, so the dialog stays open, with the progress
                    // dots, and is handed to BaseballDismissCallback.
                    dialogBuilder.setOnShowListener(dialog -> {
                        View positiveButton = dialogBuilder.getActionButton(DialogAction.POSITIVE);
                        positiveButton.setOnClickListener(v -> {
                            // OK is disabled at once so a second press cannot send the undo twice.
                            v.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            if (finalToUndoOjb.getType().equals("challengedBy")) {
                                // A wicket undone while the row is in inning 1 with no wickets was
                                // the third out that switched innings, so the row returns to
                                // inning 0. Example: two outs in inning 0, third out resets the
                                // row and sets inning 1, undo restores the two outs from the
                                // snapshot and inning 0.
                                if (finalPreviousRounds.getNoOfInnings() == 1 && finalPreviousRounds.getChallengedWickets() == 0 && finalToUndoOjb.getActionType() == 0) {
                                    finalPreviousRounds.setNoOfInnings(0);
                                } else {
                                    // When the row is still in inning 0, the snapshot held two
                                    // wickets and the undone action is a wicket, setNo steps back
                                    // one round, never below 1.
                                    if (finalPreviousRounds.getNoOfInnings() == 0 && finalToUndoOjb.getWickets() == 2 && finalToUndoOjb.getActionType() == 0){
                                        if (setNo > 1) {
                                            setNo -= 1;
                                        }
                                    }
                                }
                                // The row and the live counters take back the values stored in the
                                // snapshot before that stroke.
                                finalPreviousRounds.setChallengedByInningScore(finalToUndoOjb.getInningScore());
                                finalPreviousRounds.setChallengedHits(finalToUndoOjb.getHits());
                                finalPreviousRounds.setChallengedRun(finalToUndoOjb.getRuns());
                                finalPreviousRounds.setChallengedWickets(finalToUndoOjb.getWickets());
                                challengedHits = finalToUndoOjb.getHits();
                                challengedRuns = finalToUndoOjb.getRuns();
                                challengedWickets = finalToUndoOjb.getWickets();

                                // Undoes the card total a hit or run added; wicket snapshots leave
                                // totals alone.
                                if (finalToUndoOjb.getActionType() == 1 )
                                    challengedByCard.setTotalHits(challengedByCard.getTotalHits() - 1); // hits
                                if (finalToUndoOjb.getActionType() == 2)
                                    challengedByCard.setTotalRuns(challengedByCard.getTotalRuns() - 1);  // runs
                            } else {
                                if (finalPreviousRounds.getNoOfInnings() == 1 && finalPreviousRounds.getChallengedWickets() == 0 && finalToUndoOjb.getActionType() == 0) {
                                    finalPreviousRounds.setNoOfInnings(0);
                                } else {
                                    if (finalPreviousRounds.getNoOfInnings() == 0 && finalToUndoOjb.getWickets() == 2 && finalToUndoOjb.getActionType() == 0) {
                                        if (setNo > 1) {
                                            setNo -= 1;
                                        }
                                    }
                                }
                                finalPreviousRounds.setChallengedToInningScore(finalToUndoOjb.getInningScore());
                                finalPreviousRounds.setChallengedHits(finalToUndoOjb.getHits());
                                finalPreviousRounds.setChallengedRun(finalToUndoOjb.getRuns());
                                finalPreviousRounds.setChallengedWickets(finalToUndoOjb.getWickets());
                                challengedHits = finalToUndoOjb.getHits();
                                challengedRuns = finalToUndoOjb.getRuns();
                                challengedWickets = finalToUndoOjb.getWickets();

                                if (finalToUndoOjb.getActionType() == 1)
                                    challengedToCard.setTotalHits(challengedToCard.getTotalHits() - 1); // hits
                                if (finalToUndoOjb.getActionType() == 2)
                                    challengedToCard.setTotalRuns(challengedToCard.getTotalRuns() - 1);  // runs
                            }

                            // Stepping strokeNo back lets the next undo find the snapshot before
                            // this one. Winner flags are cleared because the result may no longer
                            // hold.
                            strokeNo -= 1;
                            challengedByCard.setWinner(false);
                            challengedToCard.setWinner(false);
                            toUndoList.remove(finalToUndoOjb);
                            currentRound.setToUndoList(toUndoList);

                            // Same reinsert as in recordStroke, at index setNo, which may have
                            // changed above.
                            if (previousRound != null)
                                rounds.remove(previousRound);

                            rounds.add(setNo, finalPreviousRounds);

                            if (scoreCard == null) {
                                scoreCard = new D107BaseBallScoreCard();
                            }
                            scoreCard.setNoOfSets(totalSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setByBaseballScoreCard(challengedByCard);
                            scoreCard.setToBaseballScoreCard(challengedToCard);

                            challengeScore.setD107BaseBallScoreCard(scoreCard);

                            // The callback receives the dialog so the confirmation can be closed
                            // once the save replies.
                            SportsApiCalls.submitChallengeScore(challengeScore, new BaseballDismissCallback(UpdateD107BaseballActivity.this, dialogBuilder));
                        });

                        View negButton = dialogBuilder.getActionButton(DialogAction.NEGATIVE);
                        // Cancel resets setNo from the score card, reversing any step back taken
                        // while searching earlier rounds for a snapshot.
                        negButton.setOnClickListener(v -> {
                            setNo = scoreCard.getSetNo();
                            dialogBuilder.dismiss();
                        });
                    });

                    dialogBuilder.show();
                }
            } else {
                // nothing left to undo in this round, step back to the previous one
                if (setNo > 1) {
                    setNo -= 1;
                    onUndoClicked(view);
                }
            }
        }
    }


    @OnClick(R.id._endEvent)
    public void startBroadcast(View v) {
        super.toggle(v);

        super.challenge = challenge;
        setStreaming(!paused);
    }


    /**
     * Linear search by exact id; returns null when the team list is null or empty or nothing
     * matches, including for a null id.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Shown when total runs are equal after the last round. The scorer picks the winner from the
     * two sides; Cancel only closes the dialog, leaving no winner set. OK passes the challengedBy
     * name to onWinnerChosen, which compares it with the selection.
     */
    public final void showSameScoreDialog() {
        String challengedBy = findTeamById(challengedByCard.getTeamId()).getTeamName();
        String challengedTo = findTeamById(challengedToCard.getTeamId()).getTeamName();

        String challengedByName = AppUtils.capitalizeWords(challengedBy);
        String challengedToName = AppUtils.capitalizeWords(challengedTo);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialogBuilder = builder.build();

        View dialogView = dialogBuilder.getCustomView();
        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button cancel = dialogView.findViewById(R.id.Cancel);
        Button ok = dialogView.findViewById(R.id.Ok);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText("Both team have same score please select winner.");

        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(challengedByName);
        vRadioOption2.setText(challengedToName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // Preset so that OK with no change picks the challengedBy side.
        selectedWinnerName = challengedByName;

        vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            boolean isChecked = radioButton.isChecked();

            if (isChecked) {
                if (i == R.id.vRadioOption1) {
                    selectedWinnerName = challengedByName;
                } else if (i == R.id.vRadioOption2) {
                    selectedWinnerName = challengedToName;
                }
            }
        });

        cancel.setOnClickListener(v -> {
            dialogBuilder.dismiss();
        });

        ok.setOnClickListener(v -> {
            dialogBuilder.dismiss();
            onWinnerChosen(challengedByName, v);
        });

        dialogBuilder.show();
    }

    /**
     * Decides the tie: if the stored selection equals the given name, ignoring case, challengedBy
     * wins, otherwise challengedTo. For example, checking the second option stores the
     * challengedTo name, which differs from the challengedBy name passed in, so challengedTo wins.
     * Identical team names always give challengedBy.
     */
    public void onWinnerChosen(String selectedWinner, @SuppressWarnings("unused") View view) {
        if (selectedWinnerName.equalsIgnoreCase(selectedWinner)) {
            challengedByCard.setWinner(true);
            challengedToCard.setWinner(false);
            ArrayList<ScorePair> scorePairs = new ArrayList<>();
            ScorePair byPair = new ScorePair();
            byPair.byCard = challengedByCard;
            ScorePair toPair = new ScorePair();
            toPair.toCard = challengedToCard;
            scorePairs.add(byPair);
            scorePairs.add(toPair);
            showWinnerDialog(scorePairs);

            challenge.setChallengeWinnerId(challengedByCard.getTeamId());
        } else {
            challengedByCard.setWinner(false);
            challengedToCard.setWinner(true);
            challenge.setChallengeWinnerId(challengedToCard.getTeamId());

            ArrayList<ScorePair> scorePairs = new ArrayList<>();
            ScorePair byPair = new ScorePair();
            byPair.byCard = challengedByCard;
            ScorePair toPair = new ScorePair();
            toPair.toCard = challengedToCard;
            scorePairs.add(byPair);
            scorePairs.add(toPair);
            showWinnerDialog(scorePairs);
        }

        // Relies on the score card filled by the stroke that ended the last round; the result is
        // saved through BaseballReloadCallback.
        scoreCard.setNoOfSets(totalSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByBaseballScoreCard(challengedByCard);
        scoreCard.setToBaseballScoreCard(challengedToCard);
        challengeScore.setD107BaseBallScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new BaseballReloadCallback(UpdateD107BaseballActivity.this));
    }

    /**
     * Previews the result with one row per side. Edit only closes the preview, keeping the winner
     * flags and winner id already set. Submit stops the broadcast stream and sends the final score
     * card through BaseballScoreSubmitCallback.
     */
    public void showWinnerDialog(List<ScorePair> scorePairs) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog winnerDialog = builder.build();

        View view = winnerDialog.getCustomView();
        RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button edit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.submit);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
        WinnerAdapter winnerAdapter = new WinnerAdapter(scorePairs);
        recyclerView.setAdapter(winnerAdapter);

        edit.setOnClickListener(v -> {
            winnerDialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            winnerDialog.dismiss();
            // A progress dialog with the text "Submitting result..." is shown while the final
            // submit runs.
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107BaseBallScoreCard();
            }
            // This local name refers to the same object as the field, so the updates below change
            // the activity's card.
            D107BaseBallScoreCard scoreCard;
            scoreCard = this.scoreCard;
            BaseballScoreCard firstTeamScore , secondTeamScore;
            firstTeamScore = challengedByCard;
            secondTeamScore = challengedToCard;

            scoreCard.setByBaseballScoreCard(firstTeamScore);
            scoreCard.setToBaseballScoreCard(secondTeamScore);
            this.challengeScore.setD107BaseBallScoreCard(scoreCard);
            // Streaming is switched off before the final score goes out.
            super.setStreaming(false);

            SportsApiCalls.submitChallengeScore(this.challengeScore, new BaseballScoreSubmitCallback(this));

        });

        winnerDialog.show();
    }

    /**
     * One entry per side: the winner list fills exactly one of the two fields and leaves the other
     * null.
     */
    public class ScorePair {
        public BaseballScoreCard byCard, toCard;
    }

    /**
     * Draws each ScorePair as one row with team name, runs, icon and winner badge.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<ScorePair> items;

        public WinnerAdapter(List<ScorePair> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            ScorePair item = items.get(position);
            BaseballScoreCard card;

            // The challengedTo card is bound first; if an entry also held a challengedBy card,
            // that one would be written over it below.
            card = item.toCard;

            if (card != null) {
                Team team = findTeamById(card.getTeamId());
                UiHelper.showTeamName(team, viewHolder.nameView);
                // The team icon is loaded through Glide only when the helper returns a non-null
                // result and the team has an icon; otherwise the placeholder drawable is shown.
                if (UiHelper.showBaseballRunsAndTeamIcon(card, UiHelper.newBuilderWithString("Runs : "), viewHolder.scoreView, team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp))
                            .into(viewHolder.profileView);
                } else {
                    viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner badge follows the card's flag, set by the run comparison or the tie
                // choice.
                if (card.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }


            card = item.byCard;
            if (card != null) {
                Team team = findTeamById(card.getTeamId());
                UiHelper.showTeamName(team, viewHolder.nameView);
                if (UiHelper.showBaseballRunsAndTeamIcon(card, UiHelper.newBuilderWithString("Runs : "), viewHolder.scoreView, team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp))
                            .into(viewHolder.profileView);
                } else {
                    viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (card.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without a parent to attach to.
            View row = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(row);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Caches the views of one result row.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabel;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.playerName);
                scoreView = v.findViewById(R.id.playerScore);
                winnerLabel = v.findViewById(R.id.winnerLabel);
                profileView = v.findViewById(R.id.playerProfile);
                medalView = v.findViewById(R.id.winnerMedal);
                winnerLayout = v.findViewById(R.id.winnerImageLayout);
            }
        }

    }

}
