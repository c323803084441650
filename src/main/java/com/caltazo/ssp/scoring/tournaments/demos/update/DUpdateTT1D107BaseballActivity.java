/*
 * Runs a live scoring screen for one baseball fixture in a tournament, keeping a table of
 * per-inning scores for both teams, running hit and run totals, and an undo trail. onCreate starts
 * a schedule fetch handled by BaseballLoadListener. loadScoreCard either restores a stored card
 * from the server or asks which team bats first, after which setupRounds builds fresh rows, nine
 * innings by default. Each Hits, Runs or Wickets tap raises a shared counter, and recordStroke
 * writes it into the current inning's row with a ToUndo entry, then saves the whole card and
 * reloads it. Three wickets end a half-inning; after the last inning the higher run total wins, a
 * tie opens a manual pick, and a confirmation dialog submits the result. RoundsAdapter draws the
 * header, inning and total rows from the same rounds list and fields the activity changes.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import scoring.update.callbacks.BaseballFixtureSaveCallback;
import scoring.update.callbacks.BaseballLoadListener;
import scoring.update.callbacks.BaseballScoreDialogCallback;
import scoring.update.callbacks.BaseballWinnerSaveCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, whose toggle, idle flag, tournaments and fixturePair fields and
 * startOrStopBroadcast are used by startBroadcast and by the result submit step.
 */
public class DUpdateTT1D107BaseballActivity extends BroadcastActivity {

    /**
     * Its tournament mode picks the header label in RoundsAdapter ("buddy" gives "Players"), and
     * startBroadcast hands it to the broadcast base class.
     */
    public Tournaments tournament;
    /**
     * Receives the winner's team id when a result is decided, and is passed to the base class as
     * the broadcast fixture pair.
     */
    public FixturePair currentPair;
    /**
     * Number of innings. Zero means none chosen yet, in which case the bat-first dialog sets it to
     * 9 and builds the rows. loadScoreCard overwrites it from the stored card.
     */
    public int noOfSets;
    /**
     * Current inning, starting at 1. Data rows carry positions 1..noOfSets, so it also serves as
     * an index into the sorted rounds list. Once the final half-inning closes it moves past
     * noOfSets, for example to 10 with 9 innings.
     */
    public  int setNo=1;
    /**
     * Running count of strokes across the whole match. Each ToUndo keeps the number it was given,
     * and undo only acts on the entry whose number equals the card's stored strokeNo, which is the
     * latest stroke.
     */
    public int strokeNo;
    /**
     * Table rows in display order: a header at index 0, one data row per inning, then two total
     * rows. The same list is shared with RoundsAdapter and stored inside the card.
     */
    public List<Rounds> rounds;
    /**
     * Both fields point at the same row, the one whose position equals setNo. previousRound is the
     * reference removed from the list after that row is added again at index setNo.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    /**
     * Counters for the half-inning being scored. They are copied into the current row on each
     * stroke, reset to 0 when the third wicket falls, reloaded from the row by loadScoreCard and
     * set back by undo.
     */
    public int hits  = 0;
    public int runs = 0;
    public int wickets = 0;
    public int pendingCount = 0;
    /**
     * team1Card is stored as the card's "by" card and team2Card as its "to" card, so team1 is the
     * challengedBy side and team2 the challengedTo side everywhere. Both hold running hit and run
     * totals and a winner flag.
     */
    public BaseballScoreCard team1Card,team2Card;
    public String matchId;
    public Fixture fixture;
    public FixtureResultHandler fixtureHelper;
    /**
     * Request body for every save. Its D107 baseball card is replaced before each update call, and
     * loadScoreCard swaps the whole object for the server copy.
     */
    public TournamentScore tournamentScore;
    /**
     * Match state sent to the server: innings count, current inning, stroke number, rows, both
     * cards and batting order. It is created lazily where a method finds it null.
     */
    public D107BaseBallScoreCard d107ScoreCard;
    public Team team1,team2;
    /**
     * While the bat-first dialog is open this holds a team name. Ok turns it into "challengedBy"
     * or "challengedTo", the form every other method compares against. loadScoreCard only opens
     * that dialog while it is still null.
     */
    public String batFirstTeam;
    /**
     * Name of the team picked in the tie dialog, compared against the first team's name in
     * submitWinner.
     */
    public String tieWinner;
    public String tournamentId;
    /**
     * Read from the intent, defaulting to 0 and -1 when the extras are absent.
     */
    public int poolNo = 0;
    public int pairId = -1;
    /**
     * Searched by findTeamById for names and icons. onCreate starts it empty, and lookups return
     * null for as long as it stays empty.
     */
    public List<Team> teams;
    public List<User> users;

    //ButterKnife Bindings
    @BindView(R.id._baseBallRecycleView) public RecyclerView _baseBallRecycleView;
    @BindView(R.id._teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id._hits) public Button _hits;
    @BindView(R.id._runs) public Button _runs;
    @BindView(R.id._wickets) public Button _wickets;
    @BindView(R.id._hitsData) public TextView _hitsData;
    @BindView(R.id._runsData) public TextView _runsData;
    @BindView(R.id._wicketsData) public TextView _wicketsData;
    @BindView(R.id._innings) public TextView _innings;
    @BindView(R.id._endEvent) public Button _endEvent;
    /**
     * Locked together with the three stroke buttons while a stroke is being saved.
     */
    @BindView(R.id._undoAction) public Button _undoAction;



    /**
     * The counter is raised and shown before recordStroke runs, because recordStroke copies the
     * counters into the row. A hit leaves runs unchanged, so the batting side's inning score is
     * rewritten with the same value.
     */
    @OnClick
    public void onHitsClicked(View v) {
        hits++;
        _hitsData.setText(String.valueOf(hits));
        recordStroke("H");
    }

    /**
     * Example: with runs at 2, a tap makes it 3. recordStroke then sets the batting side's inning
     * score for this row to 3 and adds 1 to that team's total runs.
     */
    @OnClick
    public void onRunsClicked(View v) {
        runs++;
        _runsData.setText(String.valueOf(runs));
        recordStroke("R");
    }

    /**
     * The tap that brings wickets to 3 is the one that makes recordStroke close the half-inning or
     * the inning and reset all three counters to 0.
     */
    @OnClick
    public void onWicketsClicked(View v) {
        wickets++;
        _wicketsData.setText(String.valueOf(wickets));
        recordStroke("W");
    }

    /**
     * The tournament and pair are copied into the base class fields before startOrStopBroadcast is
     * called. That call receives the negation of the base class idle flag as it stands after
     * toggle.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);

        super.tournaments = tournament;
        this.fixturePair = currentPair;

        startOrStopBroadcast(!idle);
    }



    /**
     * Builds empty cards, lists and a horizontal table, and copies the match and tournament ids
     * from the intent into tournamentScore. Only when a tournament id is present does it show
     * progress and fetch the schedule.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_baseball);
        ButterKnife.bind(this);

        // rounds must exist before setupRounds or a stroke runs, since both add to it.
        rounds=new ArrayList<>();

        // Items are laid out horizontally, one for the header, each inning and each total.
        LinearLayoutManager layoutManager= new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        _baseBallRecycleView.setLayoutManager(layoutManager);
        _baseBallRecycleView.setHasFixedSize(true);

        tournamentScore=new TournamentScore();
        team1Card =new BaseballScoreCard();
        team2Card =new BaseballScoreCard();
        users=new ArrayList<>();
        teams=new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // matchId is set on tournamentScore even when the extra is missing, in which case it
            // stays null; tournamentId below works the same way.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            if(tournamentId != null){
                dialogHelper.showProgress("Initializing...",false);
                // Loading starts only here, and BaseballLoadListener receives the schedule
                // response.
                SportsApiCalls.fetchTournamentSchedule(tournamentId,new BaseballLoadListener(this));
            }
        }
    }

    /**
     * Reverts the latest stroke after the user confirms. It finds the row for setNo and picks the
     * ToUndo whose strokeNo equals the card's stored strokeNo. On Ok it writes the saved
     * pre-stroke values back into the row, the counters and the team totals, then saves the card.
     * If the row has no undo entries, it steps setNo back and tries again, so an undo made right
     * after an inning change reaches the previous inning's last stroke.
     */
    @OnClick
    public void onUndoClicked(View v) {
        currentRound = null;
        previousRound = null;
        // Rows are matched by position rather than by index, so the lookup does not depend on list
        // order.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == setNo) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }

        if(currentRound != null ) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                // Only the entry matching the card's strokeNo can be undone. If the latest stroke
                // was recorded in another row, nothing matches and no dialog opens.
                for (ToUndo obj : toUndoList) {
                    if (obj.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = obj;
                        break;
                    }
                }

                if (toUndo != null) {
                    // Snapshot of the row and entry as they are when the dialog opens; the Ok
                    // listener works on these.
                    final Rounds tempRound = currentRound;
                    final ToUndo tempTpUndo = toUndo;
                    MaterialDialog.Builder dialogbuilder = new MaterialDialog.Builder(this);
                    dialogbuilder.cancelable(false);
                    dialogbuilder.canceledOnTouchOutside(false);
                    dialogbuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogbuilder.positiveText("Ok");
                    dialogbuilder.negativeText("Cancel");

                    MaterialDialog dialog = dialogbuilder.build();
                    View dialogView = dialog.getCustomView();

                    DotProgressBar challengedProgress = dialogView.findViewById(R.id.dotProgress);
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(view -> {
                            // The Ok button is disabled and the progress dots are shown so the
                            // undo cannot be submitted twice while it saves.
                            // BaseballScoreDialogCallback is given the dialog.
                            view.setEnabled(false);
                            challengedProgress.setVisibility(View.VISIBLE);

                            // type records which side was batting when the stroke was made.
                            // "challengedBy" entries restore the by inning score and team1Card
                            // totals; all other entries restore the to side and team2Card.
                            if (tempTpUndo.getType().equals("challengedBy")) {
                                // Undoing the wicket that closed the first half, so the wickets
                                // are back to 0, reopens that first half. Undoing a stroke
                                // recorded with two wickets at noOfInnings 0 keeps the innings
                                // of the round it was in.
                                if (tempRound.getNoOfInnings() == 1 && tempRound.getChallengedWickets() == 0 && tempTpUndo.getActionType() == 0) {
                                    // Example: wickets were 2 before the third wicket, so
                                    // recordStroke zeroed the row and set innings 1. Undoing that
                                    // wicket finds innings 1, wickets 0 and action type 0, sets
                                    // innings back to 0, and the setters below put wickets back to
                                    // 2.
                                    tempRound.setNoOfInnings(0);
                                } else if (tempRound.getNoOfInnings() == 0 && tempTpUndo.getWickets() == 2){
                                    if (setNo > 1){
                                        setNo = tempRound.getPosition();
                                    }
                                }

                                // The ToUndo holds values captured before the stroke, so these
                                // setters return the row's inning score, hits, runs and wickets to
                                // their state just before it.
                                tempRound.setChallengedByInningScore(tempTpUndo.getInningScore());
                                tempRound.setChallengedHits(tempTpUndo.getHits());
                                tempRound.setChallengedRun(tempTpUndo.getRuns());
                                tempRound.setChallengedWickets(tempTpUndo.getWickets());

                                // The live counters take the same pre-stroke values, so the next
                                // tap continues from them.
                                hits = tempTpUndo.getHits();
                                runs = tempTpUndo.getRuns();
                                wickets = tempTpUndo.getWickets();

                                // Team totals are lowered only for hits (1) and runs (2), because
                                // a wicket (0) never changed them. Example: undoing a run with
                                // team1's total at 5 leaves 4.
                                if (tempTpUndo.getActionType() == 1) team1Card.setTotalHits(team1Card.getTotalHits() - 1);
                                if (tempTpUndo.getActionType() == 2) team1Card.setTotalRuns(team1Card.getTotalRuns() - 1);
                            }
                            else {
                                // Same innings rollback as the challengedBy branch, applied when
                                // the challengedTo side was batting.
                                if (tempRound.getNoOfInnings() == 1 && tempRound.getChallengedWickets() == 0 && tempTpUndo.getActionType() == 0) {
                                    tempRound.setNoOfInnings(0);
                                } else if (tempRound.getNoOfInnings() == 0 && tempTpUndo.getWickets() == 2){
                                    if (setNo > 1){
                                        setNo = tempRound.getPosition();
                                    }
                                }

                                tempRound.setChallengedToInningScore(tempTpUndo.getInningScore());
                                tempRound.setChallengedHits(tempTpUndo.getHits());
                                tempRound.setChallengedRun(tempTpUndo.getRuns());
                                tempRound.setChallengedWickets(tempTpUndo.getWickets());

                                hits = tempTpUndo.getHits();
                                runs = tempTpUndo.getRuns();
                                wickets = tempTpUndo.getWickets();

                                // team2Card is the challengedTo side, so its totals are the ones
                                // reduced here.
                                if (tempTpUndo.getActionType() == 1) team2Card.setTotalHits(team2Card.getTotalHits() - 1);
                                if (tempTpUndo.getActionType() == 2) team2Card.setTotalRuns(team2Card.getTotalRuns() - 1);
                            }

                            // strokeNo drops by one, so the next stroke reuses that number and the
                            // next undo looks for the stroke before this one.
                            strokeNo--;

                            // Winner flags are cleared because undoing any stroke can change the
                            // final result.
                            team1Card.setWinner(false);
                            team2Card.setWinner(false);
                            // The entry is removed so the same stroke cannot be undone twice.
                            toUndoList.remove(tempTpUndo);
                            currentRound.setToUndoList(toUndoList);
                            // Removes the first element equal to previousRound, which is the same
                            // row as tempRound, and the next line adds that row at index setNo.
                            // rounds.add throws if setNo exceeds the list size.
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(setNo,tempRound);

                            if(d107ScoreCard == null)
                                d107ScoreCard = new D107BaseBallScoreCard();

                            // The whole card, with the restored row, both team cards and the
                            // reduced strokeNo, replaces the stored one on the server.
                            d107ScoreCard.setNoOfSets(noOfSets);
                            d107ScoreCard.setRounds(rounds);
                            d107ScoreCard.setSetNo(setNo);
                            d107ScoreCard.setStrokeNo(strokeNo);
                            d107ScoreCard.setByBaseballScoreCard(team1Card);
                            d107ScoreCard.setToBaseballScoreCard(team2Card);

                            tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
                            SportsApiCalls.updateTournamentScore(tournamentScore,new BaseballScoreDialogCallback(this,dialog));

                        });

                        // Cancel sets setNo back to the card's stored inning, which reverses any
                        // steps back made by the retry below, and leaves every row untouched.
                        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(view -> {
                            setNo = d107ScoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });

                    dialog.show();
                }
            }
            else {
                // nothing to undo in this innings: step back to the previous one
                if (setNo > 1){
                    // Example: the third wicket in the second half of inning 3 moved setNo to 4,
                    // whose row has no entries. setNo drops to 3 and the retry finds that wicket
                    // there. At inning 1 with no entries, nothing happens.
                    setNo--;
                    onUndoClicked(v);
                }
            }
        }

    }

    /**
     * Builds a fresh table for noSets innings, saves it, and reloads the card from the server
     * after a successful reply. It adds a header row (position 0, view type 0), then data rows
     * with positions 1..noSets and view type 1, each starting with both team ids and zero scores
     * and innings, then two total rows of view type 2. Example with 9 innings: header 0, innings 1
     * to 9, totals 10 and 11, twelve rows in all.
     */
    public void setupRounds(int noSets) {

        Rounds tempRounds = new Rounds();
        tempRounds.setTableViewType(0);
        tempRounds.setPosition(0);

        rounds.add(tempRounds);

        for (int i = 1; i <= noSets; i++) {
            Rounds temptempRounds = new Rounds();
            temptempRounds.setPosition(i);
            temptempRounds.setTableViewType(1);

            temptempRounds.setChallengedById(team1Card.getTeamId());
            temptempRounds.setChallengedByInningScore(0);

            temptempRounds.setChallengedToId(team2Card.getTeamId());
            temptempRounds.setChallengedToInningScore(0);

            temptempRounds.setChallengedHits(0);
            temptempRounds.setChallengedRun(0);
            temptempRounds.setChallengedWickets(0);
            temptempRounds.setNoOfInnings(0);
            rounds.add(temptempRounds);
        }

        Rounds temptempRounds1 = new Rounds();
        temptempRounds1.setTableViewType(2);
        // A total row's position is the list size just before it is added, so the totals follow
        // the last inning. With 9 innings they get 10 and 11, and RoundsAdapter labels position 10
        // as hits and the other as runs.
        temptempRounds1.setPosition(rounds.size());
        rounds.add(temptempRounds1);

        Rounds temptempRounds2 = new Rounds();
        temptempRounds2.setTableViewType(2);
        temptempRounds2.setPosition(rounds.size());
        rounds.add(temptempRounds2);

        // Sorted by Rounds' own ordering before the adapter is given the list.
        Collections.sort(rounds);

        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds,this.context);
        roundsAdapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(roundsAdapter);

        if(d107ScoreCard == null)
            d107ScoreCard = new D107BaseBallScoreCard();

        // The card starts at inning 1 with the chosen batting order; strokeNo and the counters
        // keep their current values.
        d107ScoreCard.setNoOfSets(noSets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setBatFirstTeam(batFirstTeam);
        d107ScoreCard.setByBaseballScoreCard(team1Card);
        d107ScoreCard.setToBaseballScoreCard(team2Card);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Only a statusDetails code of 200 with the value "success" reloads the card.
                    // Any other reply, or a failure, leaves the locally built table on screen.
                    if (statusCode == HttpURLConnection.HTTP_OK && statusValue.equalsIgnoreCase("success")) {

                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) { }
        });
    }


    /**
     * Asks which team bats first, using the shared selection layout with only two vertical options
     * visible. The method is static and works on the given activity's fields. Both team names come
     * from findTeamById, so teams must hold both cards' team ids.
     */
    public static void showBatFirstDialog(DUpdateTT1D107BaseballActivity mainActivity) {
        final Team t1 = mainActivity.findTeamById(mainActivity.team1Card.getTeamId());
        final String team1 = AppUtils.capitalizeWords(t1.getTeamName());

        final Team t2 = mainActivity.findTeamById(mainActivity.team2Card.getTeamId());
        final String team2 = AppUtils.capitalizeWords(t2.getTeamName());


        AppUtils.capitalizeWords(team1);
        AppUtils.capitalizeWords(team2);

        MaterialDialog.Builder dialogbuilder = new MaterialDialog.Builder(mainActivity);
        dialogbuilder.customView(R.layout.no_of_set_selection, true);
        dialogbuilder.cancelable(false);
        dialogbuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogbuilder.build();

        View dialogView = dialog.getCustomView();

        //Get Dialog Reference of Layout file.

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);

        Button Cancel = dialogView.findViewById(R.id.Cancel);
        Button Ok = dialogView.findViewById(R.id.Ok);

        TextView header = dialogView.findViewById(R.id.header);

        header.setText("Select team to bat First");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);

        vRadioOption1.setText(team1);
        vRadioOption2.setText(team2);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // The default choice is the first team, so pressing Ok without touching the radio group
        // makes team1 bat first.
        mainActivity.batFirstTeam = team1;

        vRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // The listener fires for the newly checked button, and the isChecked test acts only on
            // a button that is now checked.
            if (((RadioButton) radioGroup.findViewById(checkedId)).isChecked()) {

                if (checkedId == R.id.vRadioOption1) {
                    mainActivity.batFirstTeam = team1;

                } else if (checkedId == R.id.vRadioOption2) {
                    mainActivity.batFirstTeam = team2;
                }
            }
        });

        // Cancel also finishes the activity, so scoring cannot start without a batting order.
        Cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            mainActivity.finish();
        });


        Ok.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The chosen name is mapped to a card side: a case-insensitive match with team1's name
            // gives "challengedBy", and any other name gives "challengedTo".
            mainActivity.batFirstTeam = mainActivity.batFirstTeam.equalsIgnoreCase(team1) ? "challengedBy" : "challengedTo";

            // Rows are built only when no innings count exists yet. With a nonzero noOfSets, Ok
            // only sets batFirstTeam and nothing is saved.
            if (mainActivity.noOfSets == 0) {
                mainActivity.noOfSets = 9;
                mainActivity.setupRounds(9);
            }
        });

        dialog.show();
    }



    /**
     * Applies one tap of the given type to the row for setNo and saves the whole card. Order
     * matters: the undo entry copies the row's old inning score, hits, runs and wickets before the
     * row takes the new counters, so undo can restore the exact earlier state. The batting side
     * comes from batFirstTeam and the row's innings: the side that bats first scores in innings 0
     * and the other side in innings 1.
     */
    public void recordStroke(String type){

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
        if(d107ScoreCard == null)
            d107ScoreCard = new D107BaseBallScoreCard();

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) toUndoList = new ArrayList<>();

            // strokeNo is raised only when a row was found. A tap with no matching row still
            // changes the counters but records no undo entry.
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setStrokeNo(strokeNo);

            // Action codes stored for undo: W is 0, H is 1, R is 2 and any other letter is 3. Undo
            // lowers totals only for 1 and 2, and reopens a half-inning only for 0.
            if (type.equalsIgnoreCase("W")) toUndo.setActionType(0);
            else if (type.equalsIgnoreCase("H")) toUndo.setActionType(1);
            else if (type.equalsIgnoreCase("R")) toUndo.setActionType(2);
            else toUndo.setActionType(3);

            // With challengedBy batting first, team1Card bats in innings 0 and team2Card in
            // innings 1. The else branch mirrors this for challengedTo.
            if (d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")){
                if (currentRound.getNoOfInnings() == 0) {

                    // The old inning score is saved first and then replaced by runs. Because runs
                    // counts this half-inning, it is written rather than added.
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(runs);
                    toUndo.setType("challengedBy");
                    // Hits are added through UiHelper and runs are added directly here; a wicket
                    // changes neither total.
                    if(type.equalsIgnoreCase("H")) UiHelper.addBaseballTotalHits(team1Card, 1);
                    if(type.equalsIgnoreCase("R")) team1Card.setTotalRuns(team1Card.getTotalRuns()+1);
                }
                else {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");
                    if(type.equalsIgnoreCase("H")) UiHelper.addBaseballTotalHits(team2Card, 1);
                    if(type.equalsIgnoreCase("R")) team2Card.setTotalRuns(team2Card.getTotalRuns()+1);
                }
            }
            else {
                if (currentRound.getNoOfInnings() == 0) {

                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");
                    if(type.equalsIgnoreCase("H")) UiHelper.addBaseballTotalHits(team2Card, 1);
                    if(type.equalsIgnoreCase("R")) team2Card.setTotalRuns(team2Card.getTotalRuns()+1);
                }
                else {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(runs);
                    toUndo.setType("challengedBy");
                    if(type.equalsIgnoreCase("H")) UiHelper.addBaseballTotalHits(team1Card, 1);
                    if(type.equalsIgnoreCase("R")) team1Card.setTotalRuns(team1Card.getTotalRuns()+1);
                }
            }

            // These three reads come before the setters below, so the entry keeps the pre-stroke
            // values.
            toUndo.setHits(currentRound.getChallengedHits());
            toUndo.setRuns(currentRound.getChallengedRun());
            toUndo.setWickets(currentRound.getChallengedWickets());

            currentRound.setChallengedHits(hits);
            currentRound.setChallengedRun(runs);
            currentRound.setChallengedWickets(wickets);

            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            // The third wicket closes the half-inning, and the counters and their labels drop to 0
            // first. In innings 0 the row's hits, runs and wickets are zeroed too and innings
            // becomes 1, so the other side starts fresh in the same row. In innings 1 the row
            // keeps its final numbers and play moves to the next inning.
            if(currentRound.getChallengedWickets() == 3){

                hits  = 0;
                runs = 0;
                wickets = 0;

                _hitsData.setText(String.valueOf(hits));
                _runsData.setText(String.valueOf(runs));
                _wicketsData.setText(String.valueOf(wickets));

                if (currentRound.getNoOfInnings() == 0) {
                    currentRound.setChallengedHits(0);
                    currentRound.setChallengedRun(0);
                    currentRound.setChallengedWickets(0);
                    currentRound.setNoOfInnings(1);
                }
                else if(d107ScoreCard.getSetNo() < noOfSets && currentRound.getNoOfInnings() == 1 ) {
                    d107ScoreCard.setSetNo(d107ScoreCard.getSetNo()+1);
                    setNo++;
                }
                else if(d107ScoreCard.getSetNo() >= noOfSets && currentRound.getNoOfInnings() == 1 ) {
                    d107ScoreCard.setSetNo(d107ScoreCard.getSetNo()+1);
                    setNo++;
                    if (team1Card.getTotalRuns() > team2Card.getTotalRuns()) {

                        // Two CardPair entries, each holding one card, give the preview list one
                        // row per team, team1 first and team2 second.
                        List<CardPair> cardPairs=new ArrayList<>();
                        CardPair pair=new CardPair();
                        team1Card.setWinner(true);
                        team2Card.setWinner(false);

                        pair.firstCard=team1Card;
                        CardPair pair2=new CardPair();
                        pair2.secondCard=team2Card;

                        cardPairs.add(pair);
                        cardPairs.add(pair2);
                        currentPair.setWinnerId(team1Card.getTeamId());
                        showWinnerConfirmation(cardPairs);

                    }
                    else if(team1Card.getTotalRuns() < team2Card.getTotalRuns()) {


                        List<CardPair> cardPairs=new ArrayList<>();
                        CardPair pair=new CardPair();
                        team1Card.setWinner(false);
                        team2Card.setWinner(true);

                        pair.firstCard=team1Card;
                        CardPair pair2=new CardPair();
                        pair2.secondCard=team2Card;

                        cardPairs.add(pair);
                        cardPairs.add(pair2);
                        currentPair.setWinnerId(team2Card.getTeamId());
                        showWinnerConfirmation(cardPairs);

                    }
                    else{

                        showTieBreakDialog(); // both teams have the same score

                    }
                }
            }

            // The row is added at index setNo, which after an inning change is the new inning's
            // index, and the first element equal to previousRound, that same row, is removed just
            // after.
            rounds.add(setNo,currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The card is refreshed from the fields even when no row matched, so the save below always
        // sends the current inning and stroke number.
        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);

        d107ScoreCard.setByBaseballScoreCard(team1Card);
        d107ScoreCard.setToBaseballScoreCard(team2Card);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);


        // The action buttons stay disabled until the save call returns, whether or not it
        // succeeded. This stops a second stroke from being recorded while the card is being saved.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);

        // Gray marks the locked buttons, and enableStrokeButtons gives them their colours back.
        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Only a reply with code 200 and the value "success" reloads the card, which
                    // rebuilds the table from the stored rows.
                    if (statusCode == HttpURLConnection.HTTP_OK && statusValue.equalsIgnoreCase("success")) {

                        loadScoreCard();


                    }
                }
                enableStrokeButtons();
            }

            @Override
            public void onFailure(Throwable t) {
                enableStrokeButtons();
            }
        });


    }

    /**
     * Reverses the lock set in recordStroke: it re-enables the three stroke buttons and undo, and
     * restores each button's own colour.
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
     * Applies the tie-break choice. If tieWinner equals team1 ignoring case, team1Card wins;
     * otherwise team2Card wins, and currentPair takes the winner's id. The confirmation dialog
     * opens, and the card, now carrying the winner flags, is saved at once through
     * BaseballWinnerSaveCallback without waiting for the user to confirm.
     */
    public void submitWinner(String team1, View view1) {

        if(tieWinner.equalsIgnoreCase(team1)){ // if team1 is winner
            team1Card.setWinner(true);
            team2Card.setWinner(false);

            currentPair.setWinnerId(team1Card.getTeamId());

            List<CardPair> cardPairs = new ArrayList<>();
            CardPair cardPair = new CardPair();
            cardPair.firstCard = team1Card;
            CardPair cardPair2 = new CardPair();
            cardPair2.secondCard = team2Card;

            cardPairs.add(cardPair);
            cardPairs.add(cardPair2);

            showWinnerConfirmation(cardPairs);
        }
        else { // if team 2 is winner
            team1Card.setWinner(false);
            team2Card.setWinner(true);

            currentPair.setWinnerId(team2Card.getTeamId());

            List<CardPair> cardPairs = new ArrayList<>();
            CardPair cardPair = new CardPair();
            cardPair.firstCard = team1Card;
            CardPair cardPair2 = new CardPair();
            cardPair2.secondCard = team2Card;

            cardPairs.add(cardPair);
            cardPairs.add(cardPair2);
            showWinnerConfirmation(cardPairs);
        }

        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);

        d107ScoreCard.setByBaseballScoreCard(team1Card);
        d107ScoreCard.setToBaseballScoreCard(team2Card);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore,new BaseballWinnerSaveCallback(this));


    }

    /**
     * Opened when both run totals are equal after the last inning, using the selection layout with
     * the two team names. Cancel only closes the dialog, leaving no winner set, while Ok passes
     * the choice to submitWinner. Both names are capitalized the same way, so submitWinner
     * compares displayed names.
     */
    public final void showTieBreakDialog() {
        String team1Name = AppUtils.capitalizeWords(findTeamById(team1Card.getTeamId()).getTeamName());
        String team2Name = AppUtils.capitalizeWords(findTeamById(team2Card.getTeamId()).getTeamName());

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogBuilder.build();
        //Get Dialog Reference of Layout file.
        View view = dialog.getCustomView();

        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = view.findViewById(R.id.vRadioOption5);

        Button Cancel = view.findViewById(R.id.Cancel);
        Button Ok = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);

        header.setText("Both team have same score please select winner.");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);

        vRadioOption1.setText(team1Name);
        vRadioOption2.setText(team2Name);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);
        // Defaults to the first team, so pressing Ok without a selection makes team1 the winner.
        tieWinner=team1Name;
        vRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (((RadioButton) radioGroup.findViewById(checkedId)).isChecked()) {
                if (checkedId == R.id.vRadioOption1) {

                    tieWinner = team1Name;

                } else if (checkedId == R.id.vRadioOption2) {
                    tieWinner = team2Name;
                }
            }
        });

        Cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        Ok.setOnClickListener(view1 -> {
            // The tie dialog closes on Ok; a winner confirmation dialog opens in its place.
            dialog.dismiss();
            submitWinner(team1Name,view1);
        });

        dialog.show();
    }


    /**
     * Shows each team's card in a vertical list with the winner badge. Edit only closes the
     * dialog; the winner flags and currentPair's winner id set earlier stay as they are. Submit
     * shows progress, stops the broadcast and saves the card through BaseballFixtureSaveCallback.
     */
    public void showWinnerConfirmation(List<CardPair> winner) {
        MaterialDialog.Builder dialogbuilder = new MaterialDialog.Builder(this);
        dialogbuilder.cancelable(false);
        dialogbuilder.canceledOnTouchOutside(false);
        dialogbuilder.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog dialog = dialogbuilder.build();
        //Get Dialog Reference of Layout file.
        View dialogView= dialog.getCustomView();
        RecyclerView recyclerView =dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setHasFixedSize(true);

        ScorePreviewAdapter previewAdapter = new ScorePreviewAdapter(winner);
        recyclerView.setAdapter(previewAdapter);

        edit.setOnClickListener(view -> {
            dialog.dismiss(); // on clicking this dismiss the dialog
        });

        submit.setOnClickListener(view -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...",false);

            if(d107ScoreCard == null)
                d107ScoreCard = new D107BaseBallScoreCard();

            // Only the two team cards are refreshed here; the set number, stroke number and rows
            // keep whatever the card last held.
            d107ScoreCard.setByBaseballScoreCard(team1Card);
            d107ScoreCard.setToBaseballScoreCard(team2Card);

            tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BaseballFixtureSaveCallback(this));
        });
        dialog.show();
    }

    /**
     * Draws the shared rounds list. Every bind also reads the activity's current row through
     * rounds.get(setNo), so the header and totals put the side batting now in the first column.
     * The same binds refresh the inning label and the counters.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;
        /**
         * Adapter view types are one higher than the row table types: 0 (header) maps to 1, 1
         * (inning) maps to 2, and anything else maps to 3 (totals).
         */
        private static final int r1Type = 1;
        private static final int r2Type = 2;
        private static final int r3Type = 3;

        public RoundsAdapter(List<Rounds> arrowList, Context context) {
            this.rounds = arrowList;
        }

        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);

            if (round.getTableViewType() == 0)
                return r1Type;
            else if (round.getTableViewType() == 1){
                return r2Type;
            }
            else
                return r3Type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == r1Type) {
                View view = UiHelper.inflateViewWithAttach(parent,R.layout.baseball_table_header_view,parent,false);
                return new HeaderHolder(view);
            } else if (viewType == r2Type) {
                View view = UiHelper.inflateViewWithAttach(parent,R.layout.baseball_table_data_view,parent,false);
                return new DataRowHolder(view);

            } else if (viewType == r3Type) {
                View view = UiHelper.inflateViewWithAttach(parent,R.layout.baseball_table_total_view,parent,false);
                return new TotalRowHolder(view);

            }
            return null;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {

                case r1Type:
                    HeaderHolder r1Holder = (HeaderHolder) holder;
                    // Buddy-mode tournaments label the column "Players"; all others use "Teams".
                    if(activity().tournament.getTournamentMode().equals("buddy"))
                        r1Holder.headerLabel.setText("Players");
                    else
                        r1Holder.headerLabel.setText("Teams");

                    // The current row is found by index setNo, which relies on row positions
                    // matching list indexes in the sorted list.
                    Rounds tempRound1 = rounds.get(setNo);

                    Team tempTeam1 = activity().findTeamById(team1Card.getTeamId());
                    Team tempTeam2 = activity().findTeamById(team2Card.getTeamId());

                    // With challengedBy batting first, innings 0 shows team1 first and innings 1
                    // shows team2 first. In the else branch team1 comes first only once innings is
                    // nonzero. Either way the batting side is on the left and also appears in the
                    // activity's team label.
                    if(d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")){

                        if(tempRound1.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(tempTeam1,activity()._teamNameLeft);
                            UiHelper.showTeamName(tempTeam1,r1Holder.team1Header);
                            r1Holder.team2Header.setText(AppUtils.capitalizeWords(tempTeam2.getTeamName()));
                        }
                        else {
                            UiHelper.showTeamName(tempTeam2,activity()._teamNameLeft);
                            UiHelper.showTeamName(tempTeam2,r1Holder.team1Header);
                            r1Holder.team2Header.setText(AppUtils.capitalizeWords(tempTeam1.getTeamName()));
                        }
                    }
                    else{
                        if(tempRound1.getNoOfInnings() != 0) {

                            UiHelper.showTeamName(tempTeam1,activity()._teamNameLeft);
                            UiHelper.showTeamName(tempTeam1,r1Holder.team1Header);

                            r1Holder.team2Header.setText(AppUtils.capitalizeWords(tempTeam2.getTeamName()));
                        }
                        else {
                            UiHelper.showTeamName(tempTeam2,activity()._teamNameLeft);
                            UiHelper.showTeamName(tempTeam2,r1Holder.team1Header);

                            r1Holder.team2Header.setText(AppUtils.capitalizeWords(tempTeam1.getTeamName()));
                        }
                    }


                    break;

                case r2Type:
                    DataRowHolder r2Holder = (DataRowHolder) holder;
                    // Inning label for the row; position 3 shows "R 3".
                    UiHelper.showStringPlusInt("R ",position,r2Holder.attempt);
                    // Every data row bind rewrites the inning label and the three counter labels
                    // from the current row, so the labels follow the stored row after each reload.
                    activity()._innings.setText(UiHelper.newBuilderWithString("Innings - ").append(activity().setNo).toString());

                    Rounds tempRound2= rounds.get(setNo);
                    activity()._hitsData.setText(String.valueOf(tempRound2.getChallengedHits()));
                    activity()._runsData.setText(String.valueOf(tempRound2.getChallengedRun()));
                    activity()._wicketsData.setText(String.valueOf(tempRound2.getChallengedWickets()));

                    Team tempTeam3 = activity().findTeamById(team1Card.getTeamId());
                    Team tempTeam4 = activity().findTeamById(team2Card.getTeamId());


                    // Same batting-side rule as the header. UiHelper fills the left cell for the
                    // batting side, and the right cell shows the other side's inning score. round
                    // and rounds.get(position) are the same element.
                    if(d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")){

                        if(tempRound2.getNoOfInnings() != 0) {
                            UiHelper.showTeamName(tempTeam4,activity()._teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(rounds.get(position),r2Holder.team1Score);
                            r2Holder.team2Score.setText(String.valueOf(round.getChallengedByInningScore()));
                        }
                        else {
                            UiHelper.showTeamName(tempTeam3,activity()._teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(rounds.get(position),r2Holder.team1Score);
                            r2Holder.team2Score.setText(String.valueOf(round.getChallengedToInningScore()));

                        }
                    }
                    else{
                        if(tempRound2.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(tempTeam4,activity()._teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(rounds.get(position),r2Holder.team1Score);
                            r2Holder.team2Score.setText(String.valueOf(round.getChallengedByInningScore()));

                        }
                        else {
                            UiHelper.showTeamName(tempTeam3,activity()._teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(rounds.get(position),r2Holder.team1Score);
                            r2Holder.team2Score.setText(String.valueOf(round.getChallengedToInningScore()));
                        }
                    }

                    break;

                case r3Type:

                    TotalRowHolder r3Holder = (TotalRowHolder) holder;

                    // Position 10 is the first total row when there are 9 innings; every other
                    // total row shows runs.
                    r3Holder.totalHeader.setText(position == 10 ? "Total Hits" : "Total Runs");

                    // The by and to cards hold team1's and team2's totals.
                    BaseballScoreCard tempCard1 = activity().d107ScoreCard.getByBaseballScoreCard();
                    BaseballScoreCard tempCard2 = activity().d107ScoreCard.getToBaseballScoreCard();

                    Rounds tempRound= rounds.get(setNo);


                    // The batting side's total goes in team1Total. tempCard1 (team1) sits on the
                    // left when challengedBy bats first and innings is 0, or when challengedTo
                    // bats first and innings is nonzero; in the other cases the two cards swap.
                    if(d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")){
                        if(tempRound.getNoOfInnings() == 0) {
                            if (position == 10) { // if position is 10 then it will show hits else runs
                                UiHelper.showBaseballTotalHits(tempCard1,r3Holder.team1Total);
                                r3Holder.team2Total.setText(String.valueOf(tempCard2.getTotalHits()));
                            }
                            else {
                                UiHelper.showBaseballTotalRuns(tempCard1,r3Holder.team1Total);
                                r3Holder.team2Total.setText(String.valueOf(tempCard2.getTotalRuns()));
                            }
                        }
                        else {
                            if (position == 10) { // if position is 10 then it will show hits else runs
                                UiHelper.showBaseballTotalHits(tempCard1,r3Holder.team2Total);
                                r3Holder.team1Total.setText(String.valueOf(tempCard2.getTotalHits()));
                            }
                            else {
                                UiHelper.showBaseballTotalRuns(tempCard1,r3Holder.team2Total);
                                r3Holder.team1Total.setText(String.valueOf(tempCard2.getTotalRuns()));
                            }
                        }
                    }
                    else{
                        if(tempRound.getNoOfInnings() != 0) {
                            if (position == 10) { // if position is 10 then it will show hits else runs
                                UiHelper.showBaseballTotalHits(tempCard1,r3Holder.team1Total);
                                r3Holder.team2Total.setText(String.valueOf(tempCard2.getTotalHits()));
                            }
                            else {
                                UiHelper.showBaseballTotalRuns(tempCard1,r3Holder.team1Total);
                                r3Holder.team2Total.setText(String.valueOf(tempCard2.getTotalRuns()));
                            }
                        }
                        else {
                            if (position == 10) { // if position is 10 then it will show hits else runs
                                UiHelper.showBaseballTotalHits(tempCard1,r3Holder.team2Total);
                                r3Holder.team1Total.setText(String.valueOf(tempCard2.getTotalHits()));
                            }
                            else {
                                UiHelper.showBaseballTotalRuns(tempCard1,r3Holder.team2Total);
                                r3Holder.team1Total.setText(String.valueOf(tempCard2.getTotalRuns()));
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


        public class HeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel,team1Header,team2Header;

            public HeaderHolder(View itemView) {
                super(itemView);
                headerLabel= itemView.findViewById(R.id.headerLabel);
                team1Header= itemView.findViewById(R.id.team1);
                team2Header= itemView.findViewById(R.id.team2);
            }
        }

        public class DataRowHolder extends RecyclerView.ViewHolder {
            public TextView attempt,team1Score,team2Score;

            public DataRowHolder(View itemView) {
                super(itemView);
                attempt= itemView.findViewById(R.id.attempt);
                team1Score= itemView.findViewById(R.id.team1Score);
                team2Score= itemView.findViewById(R.id.team2Score);
            }
        }

        public class TotalRowHolder extends RecyclerView.ViewHolder {
            public TextView totalHeader,team1Total,team2Total;

            public TotalRowHolder(View itemView) {
                super(itemView);
                totalHeader= itemView.findViewById(R.id.totalHeader);
                team1Total= itemView.findViewById(R.id.team1Total);
                team2Total= itemView.findViewById(R.id.team2Total);
            }
        }

        /**
         * Gives the inner classes the enclosing activity, for its labels, tournament and
         * findTeamById.
         */
        private DUpdateTT1D107BaseballActivity activity(){
            return DUpdateTT1D107BaseballActivity.this;
        }



    }

    /**
     * Fetches the stored match. When the server returns a score, it replaces tournamentScore, the
     * card, both team cards, the inning, innings count, rows, stroke number and batting order,
     * then restores the counters from the current row and rebinds the table. A reply without
     * statusDetails also leads to the bat-first check. A non-200 reply or a failure changes
     * nothing.
     */
    public void loadScoreCard(){
        SportsApiCalls.fetchTournamentMatch(matchId,tournamentId,new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == HttpURLConnection.HTTP_OK && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject jsonObject8 = response.getAsJsonObject("data");

                        // If the score in the response is a JsonNull value, there is no stored card,
                        // and the batting-order dialog is shown. The dialog is only shown when
                        // batFirstTeam is still null.
                        if (!(jsonObject8.get("score") instanceof JsonNull)) {
                            // Gson builds a new TournamentScore from the score object, so the
                            // cards and rows are new objects and not the ones the screen held
                            // before.
                            tournamentScore = gson.fromJson(jsonObject8.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107BaseBallScoreCard();
                                if (d107ScoreCard != null) {
                                    team1Card = d107ScoreCard.getByBaseballScoreCard();
                                    team2Card = d107ScoreCard.getToBaseballScoreCard();
                                    setNo = d107ScoreCard.getSetNo();
                                    noOfSets = d107ScoreCard.getNoOfSets();
                                    rounds = d107ScoreCard.getRounds();
                                    strokeNo=d107ScoreCard.getStrokeNo();
                                    batFirstTeam = d107ScoreCard.getBatFirstTeam();

                                    // setNo above 9 means the last of nine innings has closed, so
                                    // the stroke buttons are disabled; undo stays enabled.
                                    if (setNo>9){
                                        _hits.setEnabled(false);
                                        _runs.setEnabled(false);
                                        _wickets.setEnabled(false);
                                    }

                                    if(rounds != null) {
                                        // Sorted so that list indexes follow the row order that
                                        // the adapter and rounds.get(setNo) expect.
                                        Collections.sort(rounds);
                                        for (Rounds round : rounds) {
                                            // The counters resume from the current row's stored
                                            // hits, runs and wickets, so a reload in the middle of
                                            // a half-inning continues where it stopped.
                                            if (round.getPosition() == setNo) {
                                                hits = round.getChallengedHits();
                                                runs = round.getChallengedRun();
                                                wickets = round.getChallengedWickets();
                                                break;
                                            }
                                        }
                                        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
                                        _baseBallRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();

                                    }
                                    else {
                                        // A card stored without rows leaves an empty list, and no
                                        // adapter is set.
                                        rounds=new ArrayList<>();
                                    }
                                }
                            }
                        }
                        else {
                            if(batFirstTeam == null)
                                showBatFirstDialog(DUpdateTT1D107BaseballActivity.this);
                        }
                    }
                }
                else {
                    if(batFirstTeam == null)
                        showBatFirstDialog(DUpdateTT1D107BaseballActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    /**
     * Lists the CardPair entries in the winner dialog. Each row is filled from the card its entry
     * holds: the team name, a runs line, the team icon and the winner badge.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<CardPair> entries;
        public class ScorePreviewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public ScorePreviewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                playerScore = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                playerProfile = view.findViewById(R.id.playerProfile);

                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        public ScorePreviewAdapter(List<CardPair> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent,R.layout.score_preview_d107_squash,null);
            return new ScorePreviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ScorePreviewHolder holder = (ScorePreviewHolder) viewHolder;

            CardPair entry = entries.get(position);
            if(entry.secondCard !=null) {
                Team team = findTeamById(entry.secondCard.getTeamId());

                UiHelper.showTeamName(team,holder.playerName);

                // The icon is loaded with Glide only when the UiHelper call returns non-null and
                // the team has a non-empty icon; otherwise the default team drawable is shown.
                if(UiHelper.showBaseballRunsAndTeamIcon(entry.secondCard,UiHelper.newBuilderWithString("Runs : "),holder.playerScore,team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.playerProfile);
                }
                else {
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The badge layout is visible only for the card flagged as winner.
                if(entry.secondCard.isWinner()) {
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
            // Entries built in this activity hold one card each, so only one of these two blocks
            // runs for a row.
            if(entry.firstCard !=null) {
                Team team = findTeamById(entry.firstCard.getTeamId());
                UiHelper.showTeamName(team,holder.playerName);

                if(UiHelper.showBaseballRunsAndTeamIcon(entry.firstCard, UiHelper.newBuilderWithString("Runs : "),holder.playerScore,team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon()))  {
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.playerProfile);
                }
                else{
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if(entry.firstCard.isWinner()) {
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                }
                else {
                    holder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

    }

    /**
     * Linear search of teams by exact id equality. It returns null when the list is null or empty,
     * or when no team matches. Callers here use the result directly, so each card's team id must
     * be present in teams.
     */
    public Team findTeamById(String teamId) {
        if(teams!=null && !teams.isEmpty()){
            for(Team obj:teams) {
                if(obj.getTeamId().equals(teamId))
                    return obj;
            }
        }
        return null;
    }

    /**
     * One card per entry in the winner preview: the first entry fills firstCard with team1 and the
     * second fills secondCard with team2.
     */
    public class CardPair{
        public BaseballScoreCard firstCard,secondCard;
    }

}
