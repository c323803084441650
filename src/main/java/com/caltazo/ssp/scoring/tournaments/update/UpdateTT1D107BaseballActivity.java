/*
 * Scores a set-based baseball match between two sides, called challengedBy and challengedTo in the
 * score data, and saves every change back to the server. When launched, the screen loads
 * tournament data; the saved score is then reloaded, or, if there is none, the bat-first dialog
 * builds a fresh table of rounds. Each Hits, Runs or Wickets tap goes through recordStroke. It
 * updates the current set's round and the side totals, and pushes an undo entry keyed by a running
 * stroke number. It then submits the whole TournamentScore and reloads on success. Undo, tie-break
 * and winner dialogs edit the same shared fields (setNo, strokeNo, counters, rounds and both score
 * cards) and submit them the same way. RoundsAdapter draws the table from that shared state, with
 * the side now batting always in the left column.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.scoring.fixtures.FixtureEditor;
import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BaseballDataCallback;
import app.scoring.callbacks4.BaseballRefreshCallback;
import app.scoring.callbacks4.BaseballSaveCallback;
import app.scoring.callbacks4.BaseballMatchSaveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen state lives in public fields shared by the dialogs, the server callbacks and the inner
 * adapters; most handlers rebuild d107ScoreCard from these fields just before each submit.
 */
public class UpdateTT1D107BaseballActivity extends BroadcastActivity {

    /**
     * Wrapper sent on every submit; it carries the match and tournament ids from the intent and
     * the current scorecard, and loadScore replaces it with the server copy.
     */
    public TournamentScore tournamentScore;
    public FixtureEditor matchScoreHolder;
    public Tournaments tournaments;
    @BindView(R.id.baseBallRecycleView) public RecyclerView _baseBallRecycleView;
    @BindView(R.id.hits) public Button _hits;
    @BindView(R.id.runs) public Button _runs;
    @BindView(R.id.wickets) public Button _wickets;
    @BindView(R.id.undoAction) public Button _undoAction;
    @BindView(R.id.endEvent) public Button _endEvent; ;
    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft; ;
    @BindView(R.id.hitsData) public TextView _hitsData; ;
    @BindView(R.id.runsData) public TextView _runsData; ;
    @BindView(R.id.wicketsData) public TextView _wicketsData; ;
    @BindView(R.id.innings) public TextView _innings; ;

    /**
     * Per-side totals (team id, total hits, total runs, winner flag) for the challengedTo and
     * challengedBy sides; rounds hold per-set inning scores while these hold the match totals.
     */
    public BaseballScoreCard toBaseballScoreCard;
    public BaseballScoreCard byBaseballScoreCard;
    /**
     * Scorecard object sent inside tournamentScore; it mirrors setNo, strokeNo, numberOfSets,
     * rounds, batFirstTeam and both side cards at each submit.
     */
    public D107BaseBallScoreCard d107ScoreCard;
    /**
     * Table rows in display order: a header at position 0, one row per set at positions 1..n, then
     * two totals rows. After sorting, a set's index in the list equals its position, so
     * rounds.get(setNo) is the current set.
     */
    public List<Rounds> rounds;
    /**
     * The set being scored, starting at 1; it moves past numberOfSets once the last set ends,
     * which loadScore uses (above 9) to lock the stroke buttons.
     */
    public int setNo = 1;
    /**
     * Both are set to the same round found by position == setNo; previousRound marks the entry
     * that is removed after the round is re-inserted.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    /**
     * Holds a team display name while the bat-first dialog is open, then "challengedBy" or
     * "challengedTo" once Ok is pressed; the scoring and table code compare against those two
     * keys.
     */
    public String batFirstTeam;
    /**
     * Running count of strokes across the whole match; each undo entry stores the value it had
     * after its stroke, and undo looks for the entry matching the saved card's count.
     */
    public int strokeNo;
    /**
     * Counters for the half-inning now batting in the current set; they are written into the round
     * on each stroke and reset to 0 on the third wicket.
     */
    public int hits = 0;
    public int runs = 0;
    public int wickets = 0;
    /**
     * Stays 0 until a loaded score or the bat-first dialog sets it; the dialog only builds rounds
     * while it is 0, then sets 9.
     */
    public int numberOfSets;

    public FixturePair fixturePair;
    public List<User> users;
    public List<Team> teams;
    public String tournamentId;
    public String matchId;
    public Fixture fixture;
    public Team firstTeam;
    public Team secondTeam;
    public int poolNo = 0;
    public int pendingCount = 0;
    /**
     * Set from the intent, with -1 when the extra is missing.
     */
    public int pairId = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_baseball);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        // Horizontal layout: the header, each set and the totals are laid out left to right as
        // columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _baseBallRecycleView.setLayoutManager(linearLayoutManager);
        _baseBallRecycleView.setHasFixedSize(true);
        tournamentScore = new TournamentScore();
        byBaseballScoreCard = new BaseballScoreCard();
        toBaseballScoreCard = new BaseballScoreCard();
        this.users = new ArrayList<>();
        this.teams = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read only when present; otherwise matchId and tournamentId keep their
            // current values, which start as null, and are still copied into tournamentScore.
            if (intent.getStringExtra("matchId") != null)
                matchId = getIntent().getStringExtra("matchId");
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (intent.getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id, no data is fetched and no loading dialog is shown; the
            // response of the fetch is handled by BaseballDataCallback with this activity.
            if(tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new BaseballDataCallback(this));
            }

        }
    }

    @OnClick
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        // Same lookup as recordStroke: the first round whose position equals setNo.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == setNo) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndoInstance = null;
                for (ToUndo toUndo : toUndoList) {
                    // d107ScoreCard holds the stroke number of the last submitted stroke, so only
                    // the newest stroke can be matched; older entries stay in the list.
                    if (toUndo.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndoInstance = toUndo;
                        break;
                    }
                }

                if (toUndoInstance != null) {
                    // The matched entry and round are captured in finals because the dialog
                    // handlers run later, after the fields may have been reassigned.
                    final ToUndo toUndo = toUndoInstance;
                    Rounds savedInstance = currentRound;
                    MaterialDialog.Builder dialogBuilder =  new MaterialDialog.Builder(UpdateTT1D107BaseballActivity.this);
                    // autoDismiss(false) keeps the dialog open after Ok so the progress dots stay
                    // visible until the save callback, which receives the dialog.
                    dialogBuilder.autoDismiss(false);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok").negativeText("Cancel");
                    MaterialDialog alertDialog = dialogBuilder.build();

                    View dialog =alertDialog.getCustomView();
                    DotProgressBar dotProgressBar= dialog.findViewById(R.id.dotProgress);
                    alertDialog.setOnShowListener(dialog1 -> {
                        alertDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                            // The Ok button is disabled at once so a second tap cannot undo the
                            // same stroke twice while the save is in flight.
                            v.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            // The entry's type names the side whose inning score the stroke
                            // changed, so that side's inning score and running totals are rolled
                            // back.
                            if (toUndo.getType().equals("challengedBy")) {
                                // A wicket that closed the first half moved the round to innings 1
                                // and cleared its counters. Undoing that wicket when the round
                                // shows innings 1 and zero wickets returns the round to its first
                                // half.
                                if (savedInstance.getNoOfInnings() == 1 && savedInstance.getChallengedWickets() == 0 && toUndo.getActionType() == 0) {
                                    savedInstance.setNoOfInnings(0);
                                } else if (savedInstance.getNoOfInnings() == 0 && toUndo.getWickets() == 2){

                                    if(setNo > 1)
                                        setNo = savedInstance.getPosition();
                                }

                                // Snapshot values are the round's counters from before the stroke,
                                // so the round and the on-screen counters go back one step; for
                                // example, after runs 2 to 3 the entry holds 2.
                                savedInstance.setChallengedByInningScore(toUndo.getInningScore());
                                savedInstance.setChallengedHits(toUndo.getHits());
                                savedInstance.setChallengedRun(toUndo.getRuns());
                                savedInstance.setChallengedWickets(toUndo.getWickets());
                                hits = toUndo.getHits();
                                runs = toUndo.getRuns();
                                wickets = toUndo.getWickets();

                                // Action types: 0 wicket, 1 hit, 2 run; a wicket changed no side
                                // total, so only hit and run undos subtract one.
                                if (toUndo.getActionType() == 1) {
                                    byBaseballScoreCard.setTotalHits(byBaseballScoreCard.getTotalHits() - 1);
                                }
                                if (toUndo.getActionType() == 2) {
                                    byBaseballScoreCard.setTotalRuns(byBaseballScoreCard.getTotalRuns() - 1);
                                }
                            } else {
                                if (savedInstance.getNoOfInnings() == 1 && savedInstance.getChallengedWickets() == 0 && toUndo.getActionType() == 0) {
                                    savedInstance.setNoOfInnings(0);
                                } else if (savedInstance.getNoOfInnings() == 0 && toUndo.getWickets() == 2){
                                    if(setNo > 1)
                                        setNo = savedInstance.getPosition();
                                }

                                savedInstance.setChallengedToInningScore(toUndo.getInningScore());
                                savedInstance.setChallengedHits(toUndo.getHits());
                                savedInstance.setChallengedRun(toUndo.getRuns());
                                savedInstance.setChallengedWickets(toUndo.getWickets());
                                hits = toUndo.getHits();
                                runs = toUndo.getRuns();
                                wickets = toUndo.getWickets();
                                if (toUndo.getActionType() == 1) {
                                    toBaseballScoreCard.setTotalHits(toBaseballScoreCard.getTotalHits() - 1);
                                }
                                if (toUndo.getActionType() == 2) {
                                    toBaseballScoreCard.setTotalRuns(toBaseballScoreCard.getTotalRuns() - 1);
                                }
                            }
                            // The stroke count goes back by one, and both winner flags are
                            // cleared, since removing a stroke may reopen a finished match.
                            strokeNo = strokeNo-1;
                            byBaseballScoreCard.setWinner(false);
                            toBaseballScoreCard.setWinner(false);
                            toUndoList.remove(toUndo);
                            currentRound.setToUndoList(toUndoList);

                            // The round is taken out and put back at index setNo, so the list size
                            // stays the same while the edited round sits at the current set's
                            // slot.
                            if (previousRound != null)
                                rounds.remove(previousRound);
                            rounds.add(setNo, savedInstance);

                            // The card is rebuilt from the fields so the submitted score carries
                            // the rolled-back counters, the stroke number and the rounds.
                            if (d107ScoreCard == null)
                                d107ScoreCard = new D107BaseBallScoreCard();
                            d107ScoreCard.setNoOfSets(numberOfSets);
                            d107ScoreCard.setRounds(rounds);
                            d107ScoreCard.setSetNo(setNo);
                            d107ScoreCard.setStrokeNo(strokeNo);
                            d107ScoreCard.setByBaseballScoreCard(byBaseballScoreCard);
                            d107ScoreCard.setToBaseballScoreCard(toBaseballScoreCard);
                            tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
                            SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballSaveCallback(this, alertDialog));
                        });
                        alertDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                            // Cancel restores setNo from the saved card because the step-back
                            // recursion may have lowered it while searching for an entry.
                            setNo = d107ScoreCard.getSetNo();
                            alertDialog.dismiss();
                        });
                    });
                    alertDialog.show();
                }

            } else if (setNo > 1) {
                // nothing to undo in this set, step back to the previous one
                setNo = setNo-1;
                // Recursion ends at set 1 or at the first earlier set whose undo list has entries.
                // For example, with setNo 3 and set 3 empty, setNo becomes 2 and the search
                // repeats there.
                onUndoClicked(view);
            }
        }
    }

    /**
     * Builds the table for a new match and saves it. For noOfSets = 9, the header gets position 0,
     * sets 1 to 9, the hits total 10 and the last totals row 11; these match the position 10 test
     * in the adapter. On a success status, it reloads the saved score.
     */
    public void initRounds(int noOfSets) {
        Rounds headerRow = new Rounds();
        headerRow.setTableViewType(0);
        headerRow.setPosition(0);
        rounds.add(headerRow);

        for (int index = 1; index <= noOfSets; index++) {
            // This local shadows the field only inside the loop; this.rounds is the list being
            // filled, and the rows after the loop use the field again.
            Rounds rounds = new Rounds();
            rounds.setPosition(index);
            rounds.setTableViewType(1);
            // Each set row starts at zero with both side ids, which come from the side cards, so
            // the team ids must be set before this runs.
            rounds.setChallengedById(byBaseballScoreCard.getTeamId());
            rounds.setChallengedByInningScore(0);
            rounds.setChallengedToId(toBaseballScoreCard.getTeamId());
            rounds.setChallengedToInningScore(0);
            rounds.setChallengedHits(0);
            rounds.setChallengedRun(0);
            rounds.setChallengedWickets(0);
            rounds.setNoOfInnings(0);
            this.rounds.add(rounds);
        }

        Rounds hitsRow = new Rounds();
        hitsRow.setTableViewType(2);
        // Positions come from the list size at that moment: with n sets the list already holds n +
        // 1 rows, so the totals rows get n + 1 and n + 2.
        hitsRow.setPosition(rounds.size());
        rounds.add(hitsRow);

        Rounds gameWinnerRow = new Rounds();
        gameWinnerRow.setTableViewType(2);
        gameWinnerRow.setPosition(rounds.size());
        rounds.add(gameWinnerRow);

        // Sorted with Rounds' natural ordering, so list indexes line up with positions the same
        // way loadScore arranges them.
        Collections.sort(rounds);

        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(roundsAdapter);

        // The card starts at set 1 with no stroke number set here; batFirstTeam must already hold
        // the side key, since scoring compares it.
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BaseBallScoreCard();
        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setBatFirstTeam(batFirstTeam);
        d107ScoreCard.setByBaseballScoreCard(byBaseballScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toBaseballScoreCard);
        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                // Only a statusDetails code of 200 with value "success" triggers the reload; a
                // failed request is ignored and the table stays local.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    @OnClick
    public void onHitsClicked(View view) {
        hits += 1;
        _hitsData.setText(String.valueOf(hits));
        recordStroke("H");
    }

    @OnClick
    public void onRunsClicked(View view) {
        runs += 1;
        _runsData.setText(String.valueOf(runs));
        recordStroke("R");
    }

    @OnClick
    public void onWicketsClicked(View view) {
        wickets += 1;
        _wicketsData.setText(String.valueOf(wickets));
        recordStroke("W");
    }

    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournaments;
        super.fixturePair = fixturePair;
        super.setStreaming(!paused);
    }

    /**
     * Records one stroke ("W", "H", "R"; any other code is stored as type 3) for the current set.
     * The round's old inning score and counters go into a new undo entry. The side now batting
     * gets its new inning score and totals. The third wicket either moves to the second half,
     * moves to the next set, or ends the match. The card is then submitted with the stroke buttons
     * locked until the reply.
     */
    public void recordStroke(String action) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == setNo) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }

        // The card is needed below for batFirstTeam, setNo and the submit, even when no round
        // matched setNo.
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BaseBallScoreCard();

        // With no round at setNo, nothing is recorded and no stroke number is taken, but the card
        // is still submitted with the current fields.
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null)
                toUndoList = new ArrayList<>();
            strokeNo = strokeNo+1;
            ToUndo toUndo = new ToUndo();
            toUndo.setStrokeNo(strokeNo);
        // Type codes match the undo rules: 0 wicket, 1 hit, 2 run; only 1 and 2 change side totals
        // on undo.
        if(action.equalsIgnoreCase("W"))
            toUndo.setActionType(0);
        else if(action.equalsIgnoreCase("H"))
            toUndo.setActionType(1);
        else if(action.equalsIgnoreCase("R"))
            toUndo.setActionType(2);
        else
            toUndo.setActionType(3);

            // The batting side is the bat-first side in innings 0 and the other side in innings 1.
            // For example, with challengedBy first and innings 1, a run updates challengedTo's
            // inning score and total runs.
            if (d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {
                if (currentRound.getNoOfInnings() == 0) {
                    // The old inning score is saved before it is overwritten with the running runs
                    // count, so undo can restore it; for example, runs 4 to 5 saves 4.
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(runs);
                    toUndo.setType("challengedBy");
                    if(action.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(byBaseballScoreCard, 1);
                    if(action.equalsIgnoreCase("R"))
                        byBaseballScoreCard.setTotalRuns(byBaseballScoreCard.getTotalRuns()+1);
                } else {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");
                    if(action.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(toBaseballScoreCard, 1);
                    if(action.equalsIgnoreCase("R"))
                        toBaseballScoreCard.setTotalRuns(toBaseballScoreCard.getTotalRuns()+1);
                }
            } else {
                if (currentRound.getNoOfInnings() == 0) {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");
                    if(action.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(toBaseballScoreCard, 1);
                    if(action.equalsIgnoreCase("R"))
                        toBaseballScoreCard.setTotalRuns(toBaseballScoreCard.getTotalRuns()+1);
                } else {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(runs);
                    toUndo.setType("challengedBy");
                    if(action.equalsIgnoreCase("H"))
                        UiHelper.addBaseballTotalHits(byBaseballScoreCard, 1);
                    if(action.equalsIgnoreCase("R"))
                        byBaseballScoreCard.setTotalRuns(byBaseballScoreCard.getTotalRuns()+1);
                }
            }
            // These snapshots are the round's counters before this stroke; the round then takes
            // the counters, which already include the tap.
            toUndo.setHits(currentRound.getChallengedHits());
            toUndo.setRuns(currentRound.getChallengedRun());
            toUndo.setWickets(currentRound.getChallengedWickets());
            currentRound.setChallengedHits(hits);
            currentRound.setChallengedRun(runs);
            currentRound.setChallengedWickets(wickets);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Only the third wicket of a half changes innings or sets; wickets one and two only
            // update the counters.
            if (currentRound.getChallengedWickets() == 3) {
                hits = 0;
                runs = 0;
                wickets = 0;
                _hitsData.setText(String.valueOf(hits));
                _runsData.setText(String.valueOf(runs));
                _wicketsData.setText(String.valueOf(wickets));
                    // The round's counters are cleared for the second half, but its inning scores
                    // stay, so both halves' scores remain in the round.
                    if (currentRound.getNoOfInnings() == 0) {
                        currentRound.setChallengedHits(0);
                        currentRound.setChallengedRun(0);
                        currentRound.setChallengedWickets(0);
                        currentRound.setNoOfInnings(1); // the other team bats next in this round
                    } else if (d107ScoreCard.getSetNo() < numberOfSets && currentRound.getNoOfInnings() == 1) {
                        setNo++;
                        d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
                    } else if (d107ScoreCard.getSetNo() >= numberOfSets && currentRound.getNoOfInnings() == 1) {
                        // setNo moves past the last set, for example to 10 with 9 sets, which
                        // loadScore reads as a finished match and uses to lock the buttons.
                        setNo++;
                        d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
                        // The winner is decided by match total runs only; the totals include every
                        // set, and hits play no part.
                        if (byBaseballScoreCard.getTotalRuns() > toBaseballScoreCard.getTotalRuns()) {
                            byBaseballScoreCard.setWinner(true);
                            toBaseballScoreCard.setWinner(false);
                            fixturePair.setWinnerId(byBaseballScoreCard.getTeamId());
                            // Each pair carries one card: the first pair has only firstCard
                            // (challengedBy), the second only secondCard (challengedTo), so the
                            // dialog shows one row per side.
                            List<TeamCardPair> winnerList = new ArrayList<>();
                            TeamCardPair teamCardPair1 = new TeamCardPair();
                            teamCardPair1.firstCard = byBaseballScoreCard;
                            TeamCardPair teamCardPair2 = new TeamCardPair();
                            teamCardPair2.secondCard = toBaseballScoreCard;
                            winnerList.add(teamCardPair1);
                            winnerList.add(teamCardPair2);
                            showWinnerDialog(winnerList);
                        } else if (byBaseballScoreCard.getTotalRuns() < toBaseballScoreCard.getTotalRuns()) {
                            byBaseballScoreCard.setWinner(false);
                            toBaseballScoreCard.setWinner(true);
                            fixturePair.setWinnerId(toBaseballScoreCard.getTeamId());
                            List<TeamCardPair> winnerList = new ArrayList<>();
                            TeamCardPair teamCardPair1 = new TeamCardPair();
                            teamCardPair1.firstCard = byBaseballScoreCard;
                            TeamCardPair teamCardPair2 = new TeamCardPair();
                            teamCardPair2.secondCard = toBaseballScoreCard;
                            winnerList.add(teamCardPair1);
                            winnerList.add(teamCardPair2);
                            showWinnerDialog(winnerList);
                        } else {
                            // same socres and tie breaker is needed
                            showTieBreakDialog();
                        }
                    }
            }
            // Inserted at the new setNo index; paired with the removal below, the list keeps its
            // size and the edited round stays in the list.
            rounds.add(setNo, currentRound);
        }
        if (previousRound != null)
            rounds.remove(previousRound);
        // The card is rebuilt from the fields on every stroke, so the server copy always holds the
        // latest setNo, stroke number and totals.
        d107ScoreCard.setNoOfSets(numberOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBaseballScoreCard(byBaseballScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toBaseballScoreCard);
        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        // The stroke and undo buttons stay disabled and grey until the submit answers, so taps
        // cannot stack ahead of the save.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);
        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onSuccess(JsonObject response) {

                // Only a statusDetails code of 200 with value "success" counts as saved. Only then
                // is the score reloaded; the buttons are re-enabled whatever the reply.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
                enableStrokeButtons();
            }

            @Override
            public void onFailure(Throwable error) {
                enableStrokeButtons();
            }
        });
    }

    /**
     * Re-enables the three stroke buttons and undo and restores their colours; undo is not
     * recoloured because it was never greyed.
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
     * Reloads the saved score and replaces local state with it. An empty score or a response
     * without a status opens the bat-first dialog, but only while no batting side is known. A
     * failed request or a non-success status opens nothing.
     */
    public void loadScore() {
        // The reply is handled only on success; a reply with a score replaces all shared state
        // with the server copy.
        SportsApiCalls.fetchPagedFeedPlaceholder(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // A null score means nothing has been saved yet, so the match still needs
                        // a bat-first choice.
                        if (response.getAsJsonObject("data").get("score").isJsonNull()) {
                            if (batFirstTeam == null)
                                showBatFirstDialog(UpdateTT1D107BaseballActivity.this);
                        } else {
                            tournamentScore = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                // Every field that recordStroke and undo rely on is taken from the
                                // card, including the side cards, so earlier local objects are
                                // dropped.
                                d107ScoreCard = tournamentScore.getD107BaseBallScoreCard();
                                if (d107ScoreCard != null) {
                                    byBaseballScoreCard = d107ScoreCard.getByBaseballScoreCard();
                                    toBaseballScoreCard = d107ScoreCard.getToBaseballScoreCard();
                                    setNo = d107ScoreCard.getSetNo();
                                    numberOfSets = d107ScoreCard.getNoOfSets();
                                    rounds = d107ScoreCard.getRounds();
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    batFirstTeam = d107ScoreCard.getBatFirstTeam();
                                    // A setNo above 9 means the last of 9 sets has ended, so
                                    // scoring is locked; undo stays enabled.
                                    if(setNo > 9){
                                        _hits.setEnabled(false);
                                        _runs.setEnabled(false);
                                        _wickets.setEnabled(false);
                                    }

                                    if (rounds != null) {
                                        // The loop restores the counters from the current set's
                                        // round, so scoring resumes mid-half with the saved hits,
                                        // runs and wickets.
                                        Collections.sort(rounds);
                                        for (Rounds round : rounds) {
                                            if (round.getPosition() == setNo) {
                                                hits = round.getChallengedHits();
                                                runs = round.getChallengedRun();
                                                wickets = round.getChallengedWickets();
                                                break;
                                            }
                                        }
                                        RoundsAdapter pointsTableAdapter = new RoundsAdapter(rounds, context);
                                        _baseBallRecycleView.setAdapter(pointsTableAdapter);
                                        pointsTableAdapter.notifyDataSetChanged();
                                    } else
                                        rounds = new ArrayList<>();
                                }
                            }
                        }
                    }

                } else if (batFirstTeam == null)
                    showBatFirstDialog(UpdateTT1D107BaseballActivity.this);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Static dialog on the given activity that asks which team bats first. The first team is
     * preselected, so Ok without a choice gives "challengedBy". Ok turns the chosen name into a
     * side key and, if the set count is still 0, builds a 9-set table. Cancel closes the activity.
     */
    public static void showBatFirstDialog(UpdateTT1D107BaseballActivity activity) {
        // Names come from the side cards' team ids, so both cards need team ids and the teams list
        // must contain them.
        String teamOneName =  AppUtils.capitalizeWords(activity.findTeam(activity.byBaseballScoreCard.getTeamId()).getTeamName());
        String teamTwoName =  AppUtils.capitalizeWords(activity.findTeam(activity.toBaseballScoreCard.getTeamId()).getTeamName());
        AppUtils.capitalizeWords(teamOneName);
        AppUtils.capitalizeWords(teamTwoName);
        MaterialDialog.Builder dialogBuilder =  new MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.autoDismiss(false);
        dialogBuilder.cancelable(false);
        MaterialDialog alertDialog = dialogBuilder.build();
        View dialogView = alertDialog.getCustomView();
        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        final RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button Cancel = dialogView.findViewById(R.id.Cancel);
        Button Ok = dialogView.findViewById(R.id.Ok);

        TextView headerMsg = dialogView.findViewById(R.id.header);
        headerMsg.setText("Select team to bat First");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(teamOneName);
        vRadioOption2.setText(teamTwoName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);
        // Default choice: the first team's name, matching option 1, so pressing Ok straight away
        // makes challengedBy bat first.
        activity.batFirstTeam = teamOneName;

        vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            // Only the button just checked counts; an uncheck event leaves the current choice.
            boolean isChecked = checkedRadioButton.isChecked();

            if(isChecked) {
                if(checkedId == R.id.vRadioOption1)
                    activity.batFirstTeam = teamOneName;
                else if(checkedId == R.id.vRadioOption2)
                    activity.batFirstTeam = teamTwoName;
            }
        });

        Cancel.setOnClickListener(view -> {
            alertDialog.dismiss();
            // Leaving without a batting side ends the screen, since scoring cannot start without
            // one.
            activity.finish();
        });

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The name is compared, ignoring case, with the first team's; any other value
                // gives "challengedTo".
                activity.batFirstTeam = activity.batFirstTeam.equalsIgnoreCase(teamOneName) ? "challengedBy" : "challengedTo";
                // Only a new match (no sets yet) builds rounds; if the set count is already known,
                // only the batting side changes and nothing is saved here.
                if (activity.numberOfSets == 0) {
                    activity.numberOfSets = 9;
                    activity.initRounds(9);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Name chosen in the tie-break dialog; it starts as the first team's name when the dialog
     * opens.
     */
    public String tieWinnerName;

    /**
     * when both team scores are same in a match
     * to select team explicitly
     */
    public final void showTieBreakDialog() {
        // Set up like the bat-first dialog, with the same layout and two options. Cancel leaves
        // the match with no winner and saves nothing; Ok passes the first team's name to
        // confirmWinner, which compares it with the choice.
        String teamOneName =  AppUtils.capitalizeWords(findTeam(byBaseballScoreCard.getTeamId()).getTeamName());
        String teamTwoName =  AppUtils.capitalizeWords(findTeam(toBaseballScoreCard.getTeamId()).getTeamName());
        MaterialDialog.Builder dialogBuilder =  new MaterialDialog.Builder(UpdateTT1D107BaseballActivity.this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.autoDismiss(false);
        dialogBuilder.cancelable(false);
        MaterialDialog alertDialog = dialogBuilder.build();
        View dialogView = alertDialog.getCustomView();
        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        final RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button Cancel = dialogView.findViewById(R.id.Cancel);
        Button Ok = dialogView.findViewById(R.id.Ok);

        TextView headerMsg = dialogView.findViewById(R.id.header);
        headerMsg.setText("Both team have same score please select winner.");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(teamOneName);
        vRadioOption2.setText(teamTwoName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);
        tieWinnerName = teamOneName;

        vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            boolean isChecked = checkedRadioButton.isChecked();
            if(isChecked) {
                if(checkedId == R.id.vRadioOption1)
                    tieWinnerName = teamOneName;
                else if(checkedId == R.id.vRadioOption2)
                    tieWinnerName = teamTwoName;
            }
        });

        Cancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        Ok.setOnClickListener(view -> {
            alertDialog.dismiss();
            // The first team's name is always passed, so the comparison in confirmWinner decides:
            // option 1 makes challengedBy the winner, option 2 challengedTo.
            confirmWinner(teamOneName, view);
        });
        alertDialog.show();
    }

    /**
     * Sets the winner flags and the fixture pair's winner id from the choice. It shows the winner
     * dialog and submits the full card, with BaseballRefreshCallback handling the reply. For
     * example, tieWinnerName "Hawks" and argument "hawks" match, so challengedBy wins.
     */
    public void confirmWinner(String winnerPlayerName, View view) {
        if (tieWinnerName.equalsIgnoreCase(winnerPlayerName)) {
            byBaseballScoreCard.setWinner(true);
            toBaseballScoreCard.setWinner(false);
            fixturePair.setWinnerId(byBaseballScoreCard.getTeamId());
            List<TeamCardPair> winnerList = new ArrayList<>();
            TeamCardPair teamCardPair1 = new TeamCardPair();
            teamCardPair1.firstCard = byBaseballScoreCard;
            TeamCardPair teamCardPair2 = new TeamCardPair();
            teamCardPair2.secondCard = toBaseballScoreCard;
            winnerList.add(teamCardPair1);
            winnerList.add(teamCardPair2);
            showWinnerDialog(winnerList);
        } else {
            byBaseballScoreCard.setWinner(false);
            toBaseballScoreCard.setWinner(true);
            fixturePair.setWinnerId(toBaseballScoreCard.getTeamId());
            List<TeamCardPair> winnerList = new ArrayList<>();
            TeamCardPair teamCardPair1 = new TeamCardPair();
            teamCardPair1.firstCard = byBaseballScoreCard;
            TeamCardPair teamCardPair2 = new TeamCardPair();
            teamCardPair2.secondCard = toBaseballScoreCard;
            winnerList.add(teamCardPair1);
            winnerList.add(teamCardPair2);
            showWinnerDialog(winnerList);
        }
        // The card is rebuilt and submitted even while the winner dialog is still open, so the
        // server has the winner before the final submit.
        d107ScoreCard.setNoOfSets(numberOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBaseballScoreCard(byBaseballScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toBaseballScoreCard);
        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballRefreshCallback(this));
    }

    /**
     * Shows one row per side with runs, icon and winner medal. Edit only closes the dialog and
     * keeps the flags already set. Submit stops streaming, shows a loading dialog and sends the
     * score with BaseballMatchSaveCallback.
     */
    public void showWinnerDialog(List<TeamCardPair> pairList) {
        MaterialDialog.Builder dialogBuilder =  new MaterialDialog.Builder(this);
        dialogBuilder.autoDismiss(false);
        dialogBuilder.cancelable(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog alertDialog = dialogBuilder.build();
        View winnerConfirmationView = alertDialog.getCustomView();
        RecyclerView recyclerView = winnerConfirmationView.findViewById(R.id.winnerRecyclerView);
        Button edit = winnerConfirmationView.findViewById(R.id.edit);
        Button submit = winnerConfirmationView.findViewById(R.id.submit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        WinnerDialogAdapter winnerDialogAdapter = new WinnerDialogAdapter(pairList);
        recyclerView.setAdapter(winnerDialogAdapter);
        edit.setOnClickListener(view -> {
            alertDialog.dismiss();
        });

        submit.setOnClickListener(view -> {
            alertDialog.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...", false);
            // Submit uses whatever card is in place; only if none exists is a new one made, and it
            // then holds just the two side cards.
            if(d107ScoreCard == null)
                d107ScoreCard = new D107BaseBallScoreCard();
            d107ScoreCard.setByBaseballScoreCard(byBaseballScoreCard);
            d107ScoreCard.setToBaseballScoreCard(toBaseballScoreCard);
            tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballMatchSaveCallback(this));
        });

        alertDialog.show();
    }

    /**
     * Lists the side cards given to showWinnerDialog, one row per TeamCardPair, using the score
     * preview layout.
     */
    public class WinnerDialogAdapter extends RecyclerView.Adapter {
        public List<TeamCardPair> items;

        public WinnerDialogAdapter(List<TeamCardPair> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(view);
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView teamIcon;
            public TextView scoreText;
            public RelativeLayout winnerLayout;
            public TextView teamName;
            public ImageView winnerMedal;
            public TextView winnerLabel;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                this.teamName = itemView.findViewById(R.id.playerName);
                this.scoreText = itemView.findViewById(R.id.playerScore);
                this.winnerLabel = itemView.findViewById(R.id.winnerLabel);
                this.teamIcon = itemView.findViewById(R.id.playerProfile);
                this.winnerMedal = itemView.findViewById(R.id.winnerMedal);
                this.winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            TeamCardPair teamCardPair = items.get(position);
            // secondCard is bound first and firstCard after, so if a pair held both, firstCard's
            // values would be the ones shown; the pairs built here hold one each.
            BaseballScoreCard baseballScoreCard = teamCardPair.secondCard;

            if(baseballScoreCard != null) {
                Team team = findTeam(baseballScoreCard.getTeamId());
                UiHelper.showTeamName(team, winnerViewHolder.teamName);
                StringBuilder builder = UiHelper.newBuilderWithString("Runs : ");
                TextView runs = winnerViewHolder.scoreText;
                String runsBuilder = UiHelper.showBaseballRunsAndTeamIcon(baseballScoreCard, builder, runs, team);
                // A team icon is loaded only when the runs helper returned text and the team has
                // an icon; otherwise the default team drawable is shown.
                if (runsBuilder != null) {
                    if(!TextUtils.isEmpty(team.getTeamIcon()))
                        ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.teamIcon);
                    else
                        winnerViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                } else
                    winnerViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                // The medal layout shows only for the card whose winner flag is set, so a cleared
                // flag hides it.
                if (baseballScoreCard.isWinner())
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                else
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
            }

            baseballScoreCard = teamCardPair.firstCard;

            if(baseballScoreCard != null) {
                Team team = findTeam(baseballScoreCard.getTeamId());
                UiHelper.showTeamName(team, winnerViewHolder.teamName);
                StringBuilder builder = UiHelper.newBuilderWithString("Runs : ");
                TextView runs = winnerViewHolder.scoreText;
                String runsBuilder = UiHelper.showBaseballRunsAndTeamIcon(baseballScoreCard, builder, runs, team);
                if (runsBuilder != null) {
                    if(!TextUtils.isEmpty(team.getTeamIcon()))
                        ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.teamIcon);
                    else
                        winnerViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                } else
                    winnerViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                if (baseballScoreCard.isWinner())
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                else
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holder for one dialog row; the code here fills exactly one of the two cards per pair.
     */
    public class TeamCardPair {
        public BaseballScoreCard firstCard;
        public BaseballScoreCard secondCard;
    }

    /**
     * Draws the score table from the shared list it is given, itself, with no copy. Each binding
     * reads the current set's round and batFirstTeam so the side now batting sits in the left
     * column. Binding also updates the activity's innings, counter and team name views.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Maps row kinds to view types: table type 0 to 1 (header), 1 to 2 (set row), any other to
         * 3 (totals).
         */
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.getTableViewType() == 0)
                return 1;
            if (round.getTableViewType() == 1)
                return 2;
            return 3;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view;
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false);
                return new DataViewHolder(view);
            } else if (viewType == 3) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false);
                return new TotalViewHolder(view);
            }
            // Reached only for a type other than 1 to 3, which getItemViewType never returns.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds r = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // "buddy" tournaments label the column "Players", all others "Teams".
                    if (tournaments.getTournamentMode().equals("buddy"))
                        headerViewHolder.headerLabel.setText("Players");
                    else
                        headerViewHolder.headerLabel.setText("Teams");
                    // Reads the current set by index, so setNo must be a valid index into the
                    // list.
                    Rounds round = rounds.get(setNo);
                    Team team1 = findTeam(byBaseballScoreCard.getTeamId());
                    Team team2 = findTeam(toBaseballScoreCard.getTeamId());
                    boolean isBatFirstTeam = d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");
                    int noOfInnings = round.getNoOfInnings();
                    // Left column = side now batting. With challengedBy first, that is
                    // challengedBy in innings 0 and challengedTo in innings 1; with challengedTo
                    // first, the reverse.
                    if (isBatFirstTeam) {
                        if (noOfInnings != 0) {
                            UiHelper.showTeamName(team2, _teamNameLeft);
                            UiHelper.showTeamName(team2, headerViewHolder.team1Name);
                            headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(team1.getTeamName()));
                        } else {
                            UiHelper.showTeamName(team1, _teamNameLeft);
                            UiHelper.showTeamName(team1, headerViewHolder.team1Name);
                            headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                        }
                    } else {
                        if (noOfInnings == 0) {
                            UiHelper.showTeamName(team2, _teamNameLeft);
                            UiHelper.showTeamName(team2, headerViewHolder.team1Name);
                            headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(team1.getTeamName()));
                        } else {
                            UiHelper.showTeamName(team1, _teamNameLeft);
                            UiHelper.showTeamName(team1, headerViewHolder.team1Name);
                            headerViewHolder.team2Name.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                        }
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // Set rows are labelled by adapter position, so with the header at 0, sets
                    // read "R 1" to "R 9".
                    UiHelper.showStringPlusInt("R ", position, dataViewHolder.attemptLabel);
                    _innings.setText(UiHelper.newBuilderWithString("Innings - ").append(setNo).toString());
                    // Each set row also refreshes the shared innings label and counters from the
                    // current set's round, so those views follow the latest data after a reload.
                    Rounds round1 = rounds.get(setNo);
                    _hitsData.setText(String.valueOf(round1.getChallengedHits()));
                    _runsData.setText(String.valueOf(round1.getChallengedRun()));
                    _wicketsData.setText(String.valueOf(round1.getChallengedWickets()));

                    Team team11 = findTeam(byBaseballScoreCard.getTeamId());
                    Team team21 = findTeam(toBaseballScoreCard.getTeamId());

                    boolean isBatFirstTeam1 = d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");
                    int noOfInnings1 = round1.getNoOfInnings();
                    // Every set row follows the current set's innings when choosing columns, so
                    // all rows swap columns together when the batting side changes.
                    if (isBatFirstTeam1) {
                        if (noOfInnings1 != 0) {
                            UiHelper.showTeamName(team21, _teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(r, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(r.getChallengedByInningScore()));
                        } else {
                            UiHelper.showTeamName(team11, _teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(r, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(r.getChallengedToInningScore()));
                        }
                    } else {
                        if (noOfInnings1 == 0) {
                            UiHelper.showTeamName(team21, _teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(r, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(r.getChallengedByInningScore()));
                        } else {
                            UiHelper.showTeamName(team11, _teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(r, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(r.getChallengedToInningScore()));
                        }
                    }
                    break;
                case 3:
                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                    // Position 10 is the hits totals row for a 9-set table; every other totals
                    // position, such as 11, is treated as runs.
                    totalViewHolder.totalHeader.setText(position == 10 ? "Total Hits" : "Total Runs");
                    // These locals shadow the activity fields and read the cards stored in
                    // d107ScoreCard, which after a reload are the same cards.
                    BaseballScoreCard byBaseballScoreCard = d107ScoreCard.getByBaseballScoreCard();
                    BaseballScoreCard toBaseballScoreCard = d107ScoreCard.getToBaseballScoreCard();
                    Rounds round3 = rounds.get(setNo);
                    boolean isBatFirstTeam3 = d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy");
                    int noOfInnings3 = round3.getNoOfInnings();
                    // Same column rule as the header: challengedBy's totals go in team1Total while
                    // it bats and in team2Total otherwise.
                    if (isBatFirstTeam3) {
                        if (noOfInnings3 == 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byBaseballScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toBaseballScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byBaseballScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toBaseballScoreCard.getTotalRuns()));
                            }
                        } else {
                            if (position != 10) {
                                UiHelper.showBaseballTotalRuns(byBaseballScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toBaseballScoreCard.getTotalRuns()));
                            } else {
                                UiHelper.showBaseballTotalHits(byBaseballScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toBaseballScoreCard.getTotalHits()));
                            }
                        }
                    } else {
                        if (noOfInnings3 != 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byBaseballScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toBaseballScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byBaseballScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toBaseballScoreCard.getTotalRuns()));
                            }
                        } else {
                            if (position != 10) {
                                UiHelper.showBaseballTotalRuns(byBaseballScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toBaseballScoreCard.getTotalRuns()));
                            } else {
                                UiHelper.showBaseballTotalHits(byBaseballScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toBaseballScoreCard.getTotalHits()));
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Holds the header label and the two team-name cells; team1Name is the side now batting.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Name;
            public TextView team2Name;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                this.headerLabel = itemView.findViewById(R.id.headerLabel);
                this.team1Name = itemView.findViewById(R.id.team1);
                this.team2Name = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds the round label and the two inning score cells, the left one for the side now
         * batting.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;

            public DataViewHolder(View itemView) {
                super(itemView);
                this.attemptLabel = itemView.findViewById(R.id.attempt);
                this.team1Score = itemView.findViewById(R.id.team1Score);
                this.team2Score = itemView.findViewById(R.id.team2Score);
            }
        }

        /**
         * Holds the totals title and the two total cells, laid out like the set rows.
         */
        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalHeader;
            public TextView team1Total;
            public TextView team2Total;

            public TotalViewHolder(View itemView) {
                super(itemView);
                this.totalHeader = itemView.findViewById(R.id.totalHeader);
                this.team1Total = itemView.findViewById(R.id.team1Total);
                this.team2Total = itemView.findViewById(R.id.team2Total);
            }
        }
    }

    /**
     * Linear search of the loaded teams by exact id match; returns null when the list is null,
     * empty or has no such id, and callers use the result without checking.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }
}
