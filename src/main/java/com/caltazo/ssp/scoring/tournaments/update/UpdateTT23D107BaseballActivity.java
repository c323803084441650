/*
 * Runs a live baseball scoring screen for one tournament match: each hit, run or wicket tap
 * updates the current set's row, the two teams' totals and an undo entry, then the whole score is
 * sent to the server and read back. On start it requests the tournament's groups when a tournament
 * id comes with the launching intent; when fetchMatchState finds no saved score, the scorer picks
 * the team batting first, and that builds nine set rows plus a header row and two total rows.
 * setNo, strokeNo, the rounds list and the two team score cards are shared fields that
 * recordStroke, onUndoClicked and fetchMatchState all read and rewrite. RoundsAdapter renders that
 * same list with the batting team in the first column. Three wickets end a half set and the second
 * half ends the set; after the last set the higher run total wins, a tie opens a dialog to pick
 * the winner, and the winner dialog submits the final result and stops streaming.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BaseballDismissCallback;
import app.scoring.callbacks4.BaseballSaveResponseListener;
import app.scoring.callbacks4.BaseballScoreResponseListener;
import app.scoring.callbacks4.TT23BaseballLoadCallback;
import app.scoring.matches.MatchResultUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scoring state lives in public fields, and the activity itself is handed to the load, score,
 * save and dismiss callbacks.
 */
public class UpdateTT23D107BaseballActivity extends BroadcastActivity {

    /* This are the Local Current Set value and total set*/

    public int setNo = 1, strokeNo, totalSets;


    /**
     * Scoreboard rows in list order: the header (tableViewType 0) at index 0, one row per set,
     * then two total rows. RoundsAdapter is given this same list object.
     */
    public List<Rounds> rounds;
    /**
     * During a stroke or an undo, oldRound and currentRound point at the same row, the one whose
     * position equals setNo. oldRound lets that object be taken out of the list after it is put
     * back at index setNo.
     */
    public Rounds oldRound = null;


    public Rounds currentRound = null;

    /**
     * Running counts for the half set in progress. The click handlers raise them before
     * recordStroke copies them into the current row, and a third wicket resets all three to 0.
     */
    public int hits = 0;
    public int runs = 0;
    public int wickets = 0;
    public int poolNo = 0, formatType = -1;


    /**
     * winnerName holds the name picked in the tie-break dialog. confirmTieWinner compares it
     * against the first team's display name to choose the winner.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public String tournamentId,  matchId, winnerName;
    public OrganizedMatches organizedMatches;
    public Matches match;
    public List<User> users;
    public List<Team> teams;
    /**
     * While the bat-first dialog is open this holds a display team name. Once Ok is pressed it
     * holds the marker challengedBy or challengedTo. fetchMatchState shows that dialog only while
     * this is null.
     */
    public String batFirstTeam;
    public Tournaments tournaments;
    public MatchResultUpdater matchPresenter;
    public TournamentScore tournamentScore;
    /**
     * This card goes to the server with both team cards, the rows, setNo, strokeNo and the set
     * count. Its fields are refreshed into tournamentScore before each submit.
     */
    public D107BaseBallScoreCard d107Card;
    /**
     * Per-side totals of hits and runs plus the winner flag. Undo entries tag these two sides as
     * challengedBy and challengedTo, and the total runs decide the winner.
     */
    public BaseballScoreCard byScoreCard, toScoreCard;

    public Team team1, team2;

    /**
     * The three stroke buttons are locked while a submit is pending, and fetchMatchState locks
     * them again once the match is over.
     */
    @BindView(R.id.endEvent) public Button _endEvent;
    @BindView(R.id.hits) public Button _hits;
    @BindView(R.id.runs) public Button _runs;
    @BindView(R.id.wickets) public Button _wickets;
    @BindView(R.id.undoAction) public Button _undoAction;

    /**
     * _teamNameLeft always shows the batting team. The three data labels mirror the running
     * counters, and RoundsAdapter also rewrites them while binding.
     */
    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id.hitsData) public TextView _hitsData;
    @BindView(R.id.runsData) public TextView _runsData;
    @BindView(R.id.wicketsData) public TextView _wicketsData;
    @BindView(R.id.innings) public TextView _innings;


    @BindView(R.id.baseBallRecycleView)
    public RecyclerView _baseBallRecycleView;


    /**
     * Copies this screen's tournament and match into the fields the broadcast base class streams
     * from. After toggle(view) has run, it turns streaming on or off according to the inverse of
     * the paused flag.
     */
    @OnClick
    public void startBroadcast(View view){
        toggle(view);
        this.tournament = this.tournaments;
        this.matches = this.match;
        setStreaming(!paused);
    }


    /**
     * Sets up an empty score (new cards and lists), so the stroke and undo code start from
     * non-null objects. It then reads the match and tournament ids from the intent. Nothing is
     * requested from the server without a tournament id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tt23_d107_baseball);

        ButterKnife.bind(this);
        this.rounds = new ArrayList<>();

        // The list is horizontal, so the board scrolls sideways through the header, the set rows
        // and the total rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _baseBallRecycleView.setLayoutManager(layoutManager);
        _baseBallRecycleView.setHasFixedSize(true);

        this.tournamentScore = new TournamentScore();
        this.byScoreCard = new BaseballScoreCard();
        this.toScoreCard = new BaseballScoreCard();

        this.users = new ArrayList<>();
        this.teams = new ArrayList<>();

        if (getIntent() != null){
            if (getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
            }
            // This is written even when the extra is absent; the id then stays null.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null){
                dialogHelper.showProgress("Initializing...", false);
                // TT23BaseballLoadCallback receives the activity itself and handles the group
                // reply.
                SportsApiCalls.fetchTournamentGroups(tournamentId, new TT23BaseballLoadCallback(this));
            }

        }
    }

    /**
     * This method is static but works on the activity passed in. Both teams must already be in
     * activity.teams, because findTeamById's result is used without a null check. It reuses the
     * set-selection layout, cut down to a vertical group with two options named after the teams.
     */
    public static void showBatFirstDialog(UpdateTT23D107BaseballActivity activity) {
        String team1Name = AppUtils.capitalizeWords(activity.findTeamById(activity.byScoreCard.getTeamId()).getTeamName());
        String team2Name = AppUtils.capitalizeWords(activity.findTeamById(activity.toScoreCard.getTeamId()).getTeamName());
        AppUtils.capitalizeWords(team1Name);
        AppUtils.capitalizeWords(team2Name);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        MaterialDialog dialog;
        builder.customView(R.layout.no_of_set_selection, true).cancelable(false);
        builder.canceledOnTouchOutside(false);
        dialog = builder.build();

        View view = dialog.getCustomView();
        RadioGroup _hRadioGroup = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioGroup _vRadioGroup = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton option1 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton option2 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton option3 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton option4 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        RadioButton option5 = (RadioButton) view.findViewById(R.id.vRadioOption5);
        Button cancelButton = (Button) view.findViewById(R.id.Cancel);
        Button okButton = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);

        header.setText("Select team to bat First");

        // Only the vertical group with its first two options is used; the rest of the layout is
        // hidden.
        _vRadioGroup.setVisibility(View.VISIBLE);
        _hRadioGroup.setVisibility(View.GONE);

        option1.setText(team1Name);
        option2.setText(team2Name);

        option3.setVisibility(View.GONE);
        option4.setVisibility(View.GONE);
        option5.setVisibility(View.GONE);

        // Option 1 is the default, so pressing Ok without touching the group makes the
        // challengedBy side bat first.
        activity.batFirstTeam = team1Name;
        // Only a button that is checked changes the choice; any other id leaves it as it is.
        _vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            boolean isChecked = radioButton.isChecked();
            if (isChecked) {
                if (i == R.id.vRadioOption1) {activity.batFirstTeam = team1Name;} else if (i == R.id.vRadioOption2) {activity.batFirstTeam = team2Name;}
            }
        });

        // Cancel closes the whole screen as well as the dialog, so no score is created.
        cancelButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            activity.finish();
        });

        okButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The stored display name becomes a side marker by comparing it, ignoring case, with
            // the first team's name; anything else counts as challengedTo. Example: choosing
            // option 2 gives challengedTo.
            activity.batFirstTeam = activity.batFirstTeam.equalsIgnoreCase(team1Name) ? "challengedBy" : "challengedTo";

            // The board is built only while totalSets is still 0, and here it always gets nine
            // sets. RoundsAdapter's check for position 10 as the hit-total row relies on that
            // count.
            if (activity.totalSets == 0) {
                activity.totalSets = 9;
                activity.initRounds(9);
            }
        });

        dialog.show();
    }

    /**
     * Appends the board rows to the rounds list and binds a new adapter. It then stamps set 1, the
     * batting order and both cards on d107Card and submits the new score; a success reply triggers
     * fetchMatchState, so the screen is rebuilt from what the server stored. For nine sets the
     * list ends as the header at 0, sets at 1 to 9, the hit total at 10 and the run total at 11.
     * It appends rather than clears, so it expects an empty list.
     */
    public void initRounds(int totalSets) {

        Rounds headerRounds = new Rounds(); // header for team Names and player Names
        headerRounds.setTableViewType(0);
        headerRounds.setPosition(0);
        rounds.add(headerRounds);

        for (int i = 1; i <= totalSets; i++) {
            // This local variable shadows the field, which is why the add below goes through
            // this.rounds.
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableViewType(1);
            rounds.setChallengedById(this.byScoreCard.getTeamId());
            rounds.setChallengedByInningScore(0);
            rounds.setChallengedToId(this.toScoreCard.getTeamId());
            rounds.setChallengedToInningScore(0);
            rounds.setChallengedHits(0);
            rounds.setChallengedRun(0);
            rounds.setChallengedWickets(0);
            rounds.setNoOfInnings(0);
            this.rounds.add(rounds);
        }

        Rounds totalRounds = new Rounds(); // for roundsTotal
        totalRounds.setTableViewType(2);
        // The position is taken from the list size before adding. With nine sets the list holds 10
        // rows at this point, so this row gets 10 and the next one gets 11.
        totalRounds.setPosition(this.rounds.size());
        this.rounds.add(totalRounds);


        Rounds totalRunRounds = new Rounds(); // For total roundsTotal
        totalRunRounds.setTableViewType(2);
        totalRunRounds.setPosition(this.rounds.size());
        this.rounds.add(totalRunRounds);

        // Sorts by Rounds' own ordering. The adapter and the stroke and undo code index the list
        // by setNo, so the row for set n must end up at index n.
        Collections.sort(rounds);

        // The adapter gets the same list object, so later edits to this.rounds appear when the
        // views rebind.
        RecyclerView.Adapter baseballAdapter = new RoundsAdapter(this.rounds,   context);
        baseballAdapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(baseballAdapter);

        // A card restored earlier is reused if there is one, but its set number goes back to 1.
        this.d107Card = this.d107Card == null ? new D107BaseBallScoreCard() : d107Card;
        this.d107Card.setNoOfSets(totalSets);
        this.d107Card.setSetNo(1);
        this.d107Card.setRounds(this.rounds);
        this.d107Card.setBatFirstTeam(this.batFirstTeam);
        this.d107Card.setByBaseballScoreCard(this.byScoreCard);
        this.d107Card.setToBaseballScoreCard(this.toScoreCard);
        this.tournamentScore.setD107BaseBallScoreCard(this.d107Card);

        // A failure is ignored here, so the screen keeps its local board without a server copy.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject response) {
                // Only code 200 with the value success counts; any other reply leaves local state
                // unchanged.
                if (response.has("statusDetails")){
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        fetchMatchState();
                    }
                }
            }
        } );


    }

    /**
     * Applies one tap (H, R or W; anything else is counted as other) to the row at position setNo.
     * It saves the row's previous values in a ToUndo tagged with the new stroke number and the
     * batting side, copies the running counters into the row, adds a hit or run to the batting
     * side's card, and handles the end of a half set or of the match. It then writes the state
     * into d107Card and submits it, locking the buttons until the reply. If no row has position
     * setNo, only the card fields are refreshed and submitted.
     */
    public void recordStroke(String event) {
        currentRound = null;
        oldRound = null;

        if (this.rounds != null && !this.rounds.isEmpty()){
            for (Rounds round : this.rounds) {
                // The double negative selects the row whose position equals setNo. oldRound and
                // currentRound end up as the same object.
                if (!(round.getPosition() != setNo)){
                    oldRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // Covers the case where no card has been created or restored yet.
        this.d107Card = this.d107Card == null ? new D107BaseBallScoreCard() : d107Card;

        if (this.currentRound != null ) {
            // Undo entries are stored on the row itself; a missing list starts empty.
            List<ToUndo> _toUndoList = this.currentRound.getToUndoList() == null ? new ArrayList<>() : this.currentRound.getToUndoList();

            // strokeNo is raised before tagging, so on a new match the first stroke gets 1.
            // onUndoClicked later finds the entry through the card's stroke number.
            this.strokeNo++;
            ToUndo _toUndo = new ToUndo();
            _toUndo.setStrokeNo(this.strokeNo);
            // action types: 0 = wicket, 1 = hit, 2 = run, 3 = other
            if(event.equalsIgnoreCase("W")){
                _toUndo.setActionType(0);
            }else if(event.equalsIgnoreCase("H")){
                _toUndo.setActionType(1);
            }else if(event.equalsIgnoreCase("R")){
                _toUndo.setActionType(2);
            }else{
                _toUndo.setActionType(3);
            }

            // The batting order and the row's innings flag decide which side bats. Innings 0 is
            // the first half, so if challengedBy batted first it bats now and challengedTo bats in
            // the second half; the other order swaps them.
            if (this.d107Card.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {
                if (this.currentRound.getNoOfInnings() == 0) {// records Start for Challenged  By
                    // The inning score saved for undo is the value before the tap. The new value
                    // is the running runs counter, which holds this half's runs so far. Example:
                    // runs was 2, a run tap makes it 3, the undo entry keeps 2 and the row shows
                    // 3.
                    _toUndo.setInningScore(this.currentRound.getChallengedByInningScore());
                    this.currentRound.setChallengedByInningScore(this.runs);
                    _toUndo.setType("challengedBy");

                    if (event.equalsIgnoreCase("H")) {
                        // Hits go through UiHelper.addBaseballTotalHits, while runs are added to
                        // the card directly. An undo takes either back by 1, chosen by the action
                        // type.
                        UiHelper.addBaseballTotalHits(this.byScoreCard, 1);
                    }
                    if (event.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }

                } else {
                    _toUndo.setInningScore(this.currentRound.getChallengedToInningScore());
                    this.currentRound.setChallengedToInningScore(this.runs);
                    _toUndo.setType("challengedTo");
                    if (event.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(this.toScoreCard, 1);
                    }
                    if (event.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }

                }
            } else {

                if (this.currentRound.getNoOfInnings() == 0) {

                    _toUndo.setInningScore(this.currentRound.getChallengedToInningScore());
                    this.currentRound.setChallengedToInningScore(this.runs);
                    _toUndo.setType("challengedTo");

                    if (event.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(this.toScoreCard, 1);
                    }

                    if (event.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }

                } else {

                    _toUndo.setInningScore(this.currentRound.getChallengedByInningScore());
                    this.currentRound.setChallengedByInningScore(this.runs);
                    _toUndo.setType("challengedBy");

                    if (event.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(this.byScoreCard, 1);
                    }

                    if (event.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }

                }
            }

            // Before the counters are copied in, the row's previous hits, runs and wickets go into
            // the undo entry, so an undo can restore them exactly.
            _toUndo.setHits(this.currentRound.getChallengedHits());
            _toUndo.setRuns(this.currentRound.getChallengedRun());
            _toUndo.setWickets(this.currentRound.getChallengedWickets());

            this.currentRound.setChallengedHits(this.hits);
            this.currentRound.setChallengedRun(this.runs);
            this.currentRound.setChallengedWickets(this.wickets);
            _toUndoList.add(_toUndo);

            this.currentRound.setToUndoList(_toUndoList);

            // A third wicket ends the half: the counters and their labels go back to 0.
            if (currentRound.getChallengedWickets() == 3){
                this.hits = 0;
                this.runs = 0;
                this.wickets = 0;
                _hitsData.setText(String.valueOf(this.hits));
                _runsData.setText(String.valueOf(this.runs));
                _wicketsData.setText(String.valueOf(this.wickets));

                // At the end of the first half the row's shared counters are cleared for the other
                // side and the innings flag moves to 1. That also moves the other team into the
                // first column in RoundsAdapter.
                if (currentRound.getNoOfInnings() == 0){
                    this.currentRound.setChallengedHits(0);
                    this.currentRound.setChallengedRun(0);
                    this.currentRound.setChallengedWickets(0);
                    this.currentRound.setNoOfInnings(1);
                }else {
                    // At the end of the second half of a set before the last one, setNo and the
                    // card's set number both move on. Example with nine sets: the third wicket in
                    // the second half of set 4 makes setNo 5.
                    if (d107Card.getSetNo() < totalSets && currentRound.getNoOfInnings() == 1) {
                        // increase Current Set Number
                        setNo += 1;
                        d107Card.setSetNo(d107Card.getSetNo() + 1);
                    }else if (d107Card.getSetNo() >= totalSets && currentRound.getNoOfInnings() == 1){

                        setNo += 1;
                        d107Card.setSetNo(d107Card.getSetNo() + 1);
                        if (byScoreCard.getTotalRuns() > toScoreCard.getTotalRuns()){
                            byScoreCard.setWinner(true);
                            toScoreCard.setWinner(false);
                            match.setWinnerId(byScoreCard.getTeamId());
                            // Each pair holds one card: the by card in first and the to card in
                            // second, which is the shape WinnerAdapter reads.
                            List<ScoreCardPair> cards = new ArrayList<>();
                            ScoreCardPair pair = new ScoreCardPair();
                            pair.first = byScoreCard;
                            ScoreCardPair secondPair = new ScoreCardPair();
                            secondPair.second = toScoreCard;
                            cards.add(pair);
                            cards.add(secondPair);

                            showWinnerDialog(cards);
                        }else if (byScoreCard.getTotalRuns() < toScoreCard.getTotalRuns()){
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(true);
                            match.setWinnerId(toScoreCard.getTeamId());
                            List<ScoreCardPair> cards = new ArrayList<>();
                            ScoreCardPair pair = new ScoreCardPair();
                            pair.first = byScoreCard;
                            ScoreCardPair secondPair = new ScoreCardPair();
                            secondPair.second = toScoreCard;
                            cards.add(pair);
                            cards.add(secondPair);

                            showWinnerDialog(cards);
                        }else if (byScoreCard.getTotalRuns() == toScoreCard.getTotalRuns()){
                            // Tie
                            // open dialog for selecting winner
                            showTieBreakDialog();
                        }

                    }

                }
            }

            // currentRound and oldRound are one object. It is inserted at index setNo, and the
            // next block removes its first occurrence, which is the entry at the row's old index.
            // The list therefore keeps one reference at the old place whether or not setNo moved
            // on.
            this.rounds.add(this.setNo, this.currentRound);

        }

        // When no row matched, oldRound is null and nothing is removed.
        if (this.oldRound != null) {
            this.rounds.remove(this.oldRound);
        }

        // The card is refreshed on every tap, so the server always receives the whole score rather
        // than only the change.
        this.d107Card.setNoOfSets(totalSets);
        this.d107Card.setSetNo(this.setNo);
        this.d107Card.setStrokeNo(this.strokeNo);
        this.d107Card.setRounds(this.rounds);

        this.d107Card.setByBaseballScoreCard(byScoreCard);
        this.d107Card.setToBaseballScoreCard(toScoreCard);
        this.tournamentScore.setD107BaseBallScoreCard(this.d107Card);

        // The stroke and undo buttons stay disabled until the server answers or the submit fails,
        // so one stroke's submit completes before the next stroke.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);

        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);

        // On success the server copy is read back through fetchMatchState, which rebuilds the
        // board and the counters. The buttons come back on at once, without waiting for that read.
        SportsApiCalls.submitTournamentScore(this.tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                // A failed submit keeps the local changes and only unlocks the buttons.
                enableStrokeButtons();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")){
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        fetchMatchState();
                    }
                }
                enableStrokeButtons();
            }
        });
    }

    /**
     * Restores the stroke buttons' colours. The undo button is enabled again, but its colour was
     * never changed.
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
     * Renders the rounds list as three kinds of row. It reads the activity's setNo, d107Card,
     * score cards and teams at bind time, so it must only bind after those are set. While binding
     * it also writes to the activity's own counter, innings and team-name views, not just to its
     * rows.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        /**
         * Keeps the list object passed in, so it sees the activity's later edits to it.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context){
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Maps the row's tableViewType 0, 1 and any other value to view types 1, 2 and 3.
         * onCreateViewHolder returns null for other values, which this mapping never produces.
         */
        @Override
        public int getItemViewType(int position) {
            Rounds rd = rounds.get(position);
            if (rd.getTableViewType() == 0){
                return 1;
            }else if (rd.getTableViewType() == 1){
                return 2;
            }else{
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1){ // for header
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new HeaderViewHolder(itemView);
            }else if (viewType == 2){ // for data
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false);
                return new DataViewHolder(itemView);
            }else if (viewType == 3){//for Total wickets
                View itemView = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false);
                return new TotalViewHolder(itemView);
            }else{
                return null;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Buddy tournaments label the column Players, and all others Teams.
                    // tournaments must be set before the header binds.
                    if (tournaments.getTournamentMode().equals("buddy")) headerViewHolder.headerLabel.setText("Players"); else headerViewHolder.headerLabel.setText("Teams");

                    // The current row is looked up by index setNo, which relies on the sorted list
                    // keeping set n at index n.
                    Rounds _rounds = this.rounds.get(setNo);
                    Team team1 = findTeamById(byScoreCard.getTeamId());
                    Team team2 = findTeamById(toScoreCard.getTeamId());
                    boolean batFirst =  d107Card.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    int inningValue = _rounds.getNoOfInnings();

                    // True when challengedTo is batting: either challengedBy batted first and the
                    // row is in its second half, or challengedTo batted first and the row is in
                    // its first half. The batting side goes in the left name view and the first
                    // column. Example: challengedBy bats first and set 3 has innings 1, so
                    // challengedTo leads.
                    if (batFirst && inningValue != 0 || !batFirst && inningValue == 0) {
                        UiHelper.showTeamName(team2, _teamNameLeft);
                        UiHelper.showTeamName(team2, headerViewHolder.team1Label);
                        headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team1.getTeamName()));
                    } else {
                        UiHelper.showTeamName(team1, _teamNameLeft);
                        UiHelper.showTeamName(team1, headerViewHolder.team1Label);
                        headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team2.getTeamName()));
                    }
                    break;
                case 2:

                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // Each set row is labelled with its list position, so set 1 shows R 1.
                    UiHelper.showStringPlusInt("R ", position, dataViewHolder.attemptLabel);
                    // Binding any set row rewrites the innings label and the hit, run and wicket
                    // counters from the current row, not from the row being bound.
                    _innings.setText(UiHelper.newBuilderWithString("Innings - ").append(setNo).toString());

                    Rounds _rounds1 = this.rounds.get(setNo);

                    _hitsData.setText(String.valueOf(_rounds1.getChallengedHits()));
                    _runsData.setText(String.valueOf(_rounds1.getChallengedRun()));
                    _wicketsData.setText(String.valueOf(_rounds1.getChallengedWickets()));
                    Team team11 = findTeamById(byScoreCard.getTeamId());
                    Team team21 = findTeamById(toScoreCard.getTeamId());
                    boolean batFirst1 =  d107Card.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    int inningValue1 = _rounds1.getNoOfInnings();

                    // This uses the same batting test as the header, so in every row the current
                    // batting side's inning score is in the first column.
                    if (batFirst1 && inningValue1 != 0 || !batFirst1 && inningValue1 == 0) {
                        UiHelper.showTeamName(team21, _teamNameLeft);
                        UiHelper.showBaseballChallengedToInningScore(round, dataViewHolder.team1Score);
                        dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedByInningScore()));
                    } else {
                        UiHelper.showTeamName(team11, _teamNameLeft);
                        UiHelper.showBaseballChallengedByInningScore(round, dataViewHolder.team1Score);
                        dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToInningScore()));
                    }

                    break;
                case 3:
                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                    // Index 10 is the hit total only with nine sets, where the total rows sit at
                    // 10 and 11; the other total row shows runs.
                    if (position == 10){
                        totalViewHolder.totalLabel.setText("Total Hits");
                    }else{
                        totalViewHolder.totalLabel.setText("Total Runs");
                    }

                    BaseballScoreCard _card1 = d107Card.getByBaseballScoreCard();
                    BaseballScoreCard _card2 = d107Card.getToBaseballScoreCard();
                    Rounds _rounds11 = this.rounds.get(setNo);

                    boolean batFirst2 =  d107Card.getBatFirstTeam().equalsIgnoreCase("challengedBy");

                    int inningValue11 = _rounds11.getNoOfInnings();

                    // Same batting test. _card1 is the by card and _card2 the to card, so when
                    // challengedTo bats its totals fill team1Total and the by totals move to
                    // team2Total.
                    if (batFirst2 && inningValue11 != 0 || !batFirst2 && inningValue11 == 0) {
                        if (position == 10){
                            UiHelper.showBaseballTotalHits(_card1, totalViewHolder.team2Total);
                            totalViewHolder.team1Total.setText(String.valueOf(_card2.getTotalHits()));
                        }else{
                            UiHelper.showBaseballTotalRuns(_card1, totalViewHolder.team2Total);
                            totalViewHolder.team1Total.setText(String.valueOf(_card2.getTotalRuns()));
                        }

                    } else {
                        if (position == 10){
                            UiHelper.showBaseballTotalHits(_card1, totalViewHolder.team1Total);
                            totalViewHolder.team2Total.setText(String.valueOf(_card2.getTotalHits()));
                        }else{
                            UiHelper.showBaseballTotalRuns(_card1, totalViewHolder.team1Total);
                            totalViewHolder.team2Total.setText(String.valueOf(_card2.getTotalRuns()));
                        }
                    }
                    break;
            }

        }

        /**
         * Holds the header row's title and its two team-name views.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;
            public HeaderViewHolder(View itemView){
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a set row's label and its two score views.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;
            public DataViewHolder(View itemView){
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }

        /**
         * Holds a total row's title and the two team totals.
         */
        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalLabel, team1Total, team2Total;
            public TotalViewHolder(View itemView){
                super(itemView);

                totalLabel = itemView.findViewById(R.id.totalHeader);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }

    }


    /**
     * The counter is raised before recordStroke, so the row stores the value after this tap; the
     * label changes at once, before the server replies.
     */
    @OnClick
    public void onHitsClicked(View view){
        this.hits++;
        _hitsData.setText(String.valueOf(this.hits));
        recordStroke("H");
    }

    @OnClick
    public void onRunsClicked(View view){
        // Same order as hits: the counter goes up first, then the stroke is recorded as R.
        this.runs++;
        _runsData.setText(String.valueOf(this.runs));
        recordStroke("R");
    }

    @OnClick
    public void onWicketsClicked(View view){
        // Same order for wickets; the third one makes recordStroke end the half set.
        this.wickets++;
        _wicketsData.setText(String.valueOf(this.wickets));
        recordStroke("W");
    }


    /**
     * Reloads the saved score and replaces all local match state with it. When there is no saved
     * score, the bat-first dialog is shown, but only if no choice is held yet. A failed request or
     * a non-success reply shows nothing.
     */
    public void fetchMatchState(){
        SportsApiCalls.fetchMatchResult(matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject json) {
                if (json.has("statusDetails")){
                    int statusCode = json.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = json.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        Gson gson = new Gson();
                        JsonObject data = json.getAsJsonObject("data");
                        // A JSON null score means nothing has been saved for this match yet. Any
                        // other value replaces tournamentScore and, through its card, every
                        // scoring field below.
                        if (!(data.get("score") instanceof JsonNull)){
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);

                            if (tournamentScore != null){
                                d107Card = tournamentScore.getD107BaseBallScoreCard();
                                if (d107Card != null){
                                    byScoreCard = d107Card.getByBaseballScoreCard();
                                    toScoreCard = d107Card.getToBaseballScoreCard();
                                    // setNo, strokeNo and the rows are restored together, so undo
                                    // lookups by the card's stroke number stay in step with this
                                    // activity.
                                    setNo = d107Card.getSetNo();
                                    totalSets = d107Card.getNoOfSets();
                                    rounds = d107Card.getRounds();
                                    strokeNo = d107Card.getStrokeNo();
                                    batFirstTeam = d107Card.getBatFirstTeam();

                                    // After the last of nine sets setNo is 10, so the stroke
                                    // buttons are locked; the undo button stays enabled.
                                    if (setNo > 9) {
                                        _hits.setEnabled(false);
                                        _runs.setEnabled(false);
                                        _wickets.setEnabled(false);
                                    }

                                    if (rounds != null){
                                        // Sorting again keeps set n at index n for the adapter and
                                        // for add(setNo, …) in the stroke and undo code.
                                        Collections.sort(rounds);
                                        // The running counters resume from the current row, so the
                                        // next tap continues the half in progress. Example: row 4
                                        // holds 2 hits, 1 run and 1 wicket, and the next run tap
                                        // makes runs 2.
                                        for (Rounds round : rounds) {
                                            if (round.getPosition() == setNo) {
                                                hits = round.getChallengedHits();
                                                runs = round.getChallengedRun();
                                                wickets = round.getChallengedWickets();
                                                break;
                                            }
                                        }
                                        // A new adapter is bound because the field now points at a
                                        // different list object from the one the old adapter
                                        // holds.
                                        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
                                        _baseBallRecycleView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        }else{
                            // The bat-first dialog appears only while no batting order is held, so
                            // a repeated fetch does not ask again.
                            if (batFirstTeam == null) {
                                showBatFirstDialog(UpdateTT23D107BaseballActivity.this);
                            }
                        }

                    }
                }else{
                    // A reply without statusDetails is handled like a match with no saved score.
                    if (batFirstTeam == null) {
                        showBatFirstDialog(UpdateTT23D107BaseballActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    /**
     * After confirmation in a dialog, undoes the latest stroke of the row at setNo. The entry is
     * found by the card's stroke number; the row's counters, inning score and innings flag are put
     * back, the side's hit or run total drops by 1, and the score is resubmitted with
     * BaseballDismissCallback. If the row has no entries, setNo steps back one set and the method
     * tries again, stopping at set 1.
     */
    @OnClick
    public void onUndoClicked(View view) {
        this.currentRound = null;
        this.oldRound = null;

        if (this.rounds != null && !this.rounds.isEmpty()){
            for (Rounds round : this.rounds) {
                if (!(round.getPosition() != this.setNo)){
                    this.oldRound = round;
                    this.currentRound = round;

                    break;
                }
            }
        }

        if (this.currentRound != null) {
            List<ToUndo> _toUndoList = this.currentRound.getToUndoList();
            // This set has no entries, for example after the stroke that ended the previous set
            // moved setNo on. setNo drops by 1 and the search repeats; Cancel in the dialog later
            // puts setNo back from the card.
            if (_toUndoList == null || _toUndoList.isEmpty()){
                // nothing to undo in this round, step back to the previous one
                if (setNo > 1){
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
                return;
            }else{
                ToUndo _toUndo = null;
                for (ToUndo undo: _toUndoList){
                    // The match is on the card's stroke number, which is the last one submitted or
                    // restored. If no entry in this row carries it, no dialog appears.
                    if (!(undo.getStrokeNo() != d107Card.getStrokeNo())){
                        _toUndo = undo;
                        break;
                    }
                }

                if (_toUndo != null){
                    Rounds _tempRound = currentRound;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    MaterialDialog dialog;
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    dialog = builder.build();
                    View dialogView = dialog.getCustomView();
                    // When Ok is pressed the dot progress bar appears and Ok is disabled, so one
                    // confirmation sends one undo.
                    DotProgressBar bar = (DotProgressBar) dialogView.findViewById(R.id.dotProgress);

                    ToUndo finalToUndo = _toUndo;
                    // The buttons are wired in the show listener, once the dialog has built its
                    // action buttons. The dialog is later given to BaseballDismissCallback
                    // together with the activity.
                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                            v.setEnabled(false);
                            bar.setVisibility(View.VISIBLE);
                            // The entry's type names the side that was batting when the stroke was
                            // made, so only that side's inning score and totals are restored.
                            if (finalToUndo.getType().equals("challengedBy")) {

                                // This is the undo of the wicket that ended the first half. That
                                // stroke left the row at innings 1 with wickets reset to 0, so the
                                // row returns to innings 0 and the restore below puts its wickets
                                // back to 2.
                                if (_tempRound.getNoOfInnings() == 1 && _tempRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                    _tempRound.setNoOfInnings(0);
                                } else if (_tempRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {

                                    if (setNo > 1){
                                        setNo = _tempRound.getPosition();
                                    }
                                }

                                _tempRound.setChallengedByInningScore(finalToUndo.getInningScore());
                                _tempRound.setChallengedHits(finalToUndo.getHits());
                                _tempRound.setChallengedRun(finalToUndo.getRuns());
                                _tempRound.setChallengedWickets(finalToUndo.getWickets());

                                // The running counters take the values from before the stroke too,
                                // so the next tap continues from them.
                                hits = finalToUndo.getHits();
                                runs = finalToUndo.getRuns();
                                wickets = finalToUndo.getWickets();


                                // Action type 1 was a hit and 2 a run; wickets and other taps
                                // change no card total.
                                if (finalToUndo.getActionType() == 1){
                                    byScoreCard.setTotalHits(byScoreCard.getTotalHits() - 1);
                                }

                                if (finalToUndo.getActionType() == 2){
                                    byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() - 1);
                                }

                            } else {

                                // This branch mirrors the challengedBy one, applied to the
                                // challengedTo side's inning score and card.
                                if (_tempRound.getNoOfInnings() == 1 && _tempRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                    _tempRound.setNoOfInnings(0);
                                } else if (_tempRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {

                                    if (setNo > 1){
                                        setNo = _tempRound.getPosition();
                                    }

                                }

                                _tempRound.setChallengedToInningScore(finalToUndo.getInningScore());
                                _tempRound.setChallengedHits(finalToUndo.getHits());
                                _tempRound.setChallengedRun(finalToUndo.getRuns());
                                _tempRound.setChallengedWickets(finalToUndo.getWickets());

                                hits = finalToUndo.getHits();
                                runs = finalToUndo.getRuns();
                                wickets = finalToUndo.getWickets();

                                if (finalToUndo.getActionType() == 1){
                                    toScoreCard.setTotalHits(toScoreCard.getTotalHits() - 1);
                                }

                                if (finalToUndo.getActionType() == 2){
                                    toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() - 1);
                                }

                            }

                            // Decrease Stroke
                            strokeNo = strokeNo - 1;
                            // Both winner flags are cleared on every undo, whatever the undone
                            // stroke was.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            // With the entry removed and strokeNo lowered, the next undo finds the
                            // stroke before it. Example: strokes 5 and 6 are recorded; undoing 6
                            // leaves strokeNo at 5, and the card carries 5 for the next search.
                            _toUndoList.remove(finalToUndo);
                            currentRound.setToUndoList(_toUndoList);

                            // Unlike in recordStroke, the row is removed first and then inserted
                            // at index setNo, so it lands at that set's index.
                            if (oldRound != null) {
                                rounds.remove(oldRound);
                            }
                            rounds.add(setNo, _tempRound);

                            d107Card = d107Card == null ? new D107BaseBallScoreCard() : d107Card;
                            d107Card.setNoOfSets(totalSets);
                            d107Card.setRounds(rounds);
                            d107Card.setSetNo(setNo);
                            d107Card.setStrokeNo(strokeNo);
                            d107Card.setByBaseballScoreCard(byScoreCard);
                            d107Card.setToBaseballScoreCard(toScoreCard);
                            tournamentScore.setD107BaseBallScoreCard(d107Card);

                            // Inside the lambda, this is the activity, which the callback receives
                            // along with the dialog.
                            SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballDismissCallback(this, dialog));
                        });

                        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                            // Cancel restores setNo from the card, which reverses any step back
                            // made while searching for an entry.
                            setNo = d107Card.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();
                }


                return;

            }
        }

    }

    /**
     * Asks which team wins when total runs are equal after the last set, using the same two-option
     * layout as the bat-first dialog. Ok passes the choice to confirmTieWinner. Cancel closes the
     * dialog with no winner set and nothing submitted.
     */
    public final void showTieBreakDialog() {
        Team team1 = findTeamById(byScoreCard.getTeamId());
        Team team2 = findTeamById(toScoreCard.getTeamId());
        String firstTeamFullName = AppUtils.capitalizeWords(team1.getTeamName());
        String secondTeamFullName = AppUtils.capitalizeWords(team2.getTeamName());

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        MaterialDialog dialog;
        builder.customView(R.layout.no_of_set_selection, true).cancelable(false);
        builder.canceledOnTouchOutside(false);
        dialog = builder.build();

        View view = dialog.getCustomView();
        RadioGroup _hRadioGroup = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioGroup _vRadioGroup = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton option1 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton option2 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton option3 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton option4 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        RadioButton option5 = (RadioButton) view.findViewById(R.id.vRadioOption5);
        Button cancelButton = (Button) view.findViewById(R.id.Cancel);
        Button okButton = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);

        header.setText("Both team have same score please select winner.");

        _vRadioGroup.setVisibility(View.VISIBLE);
        _hRadioGroup.setVisibility(View.GONE);

        option1.setText(firstTeamFullName);
        option2.setText(secondTeamFullName);

        option3.setVisibility(View.GONE);
        option4.setVisibility(View.GONE);
        option5.setVisibility(View.GONE);

        // The first team is the default, so pressing Ok without a selection makes the by side the
        // winner.
        this.winnerName = firstTeamFullName;
        _vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = radioGroup.findViewById(i);
            boolean isChecked = radioButton.isChecked();
            if (isChecked) {
                if (i == R.id.vRadioOption1) {winnerName = firstTeamFullName;} else if (i == R.id.vRadioOption2) {winnerName = secondTeamFullName;}
            }
        });

        cancelButton.setOnClickListener(view1 -> dialog.dismiss());

        okButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            confirmTieWinner(firstTeamFullName, view1);
        });

        dialog.show();
    }

    /**
     * Sets the winner flags and the match's winner id from winnerName, matched against the first
     * team's display name ignoring case. It opens the winner dialog, then submits the score with
     * those flags through BaseballScoreResponseListener without waiting for the dialog's Submit.
     */
    public void confirmTieWinner(String firstTeamFullName, View view1) {
        if (winnerName.equalsIgnoreCase(firstTeamFullName)){
            byScoreCard.setWinner(true);
            toScoreCard.setWinner(false);
            match.setWinnerId(byScoreCard.getTeamId());
            List<ScoreCardPair> cards = new ArrayList<>();
            ScoreCardPair pair = new ScoreCardPair();
            pair.first = byScoreCard;
            ScoreCardPair secondPair = new ScoreCardPair();
            secondPair.second = toScoreCard;
            cards.add(pair);
            cards.add(secondPair);

            showWinnerDialog(cards);
        }else{

            byScoreCard.setWinner(false);
            toScoreCard.setWinner(true);
            match.setWinnerId(toScoreCard.getTeamId());
            List<ScoreCardPair> cards = new ArrayList<>();
            ScoreCardPair pair = new ScoreCardPair();
            pair.first = byScoreCard;
            ScoreCardPair secondPair = new ScoreCardPair();
            secondPair.second = toScoreCard;
            cards.add(pair);
            cards.add(secondPair);

            showWinnerDialog(cards);
        }

        // Showing the winner dialog does not block, so this refresh and submit run while that
        // dialog is on screen.
        d107Card.setNoOfSets(totalSets);
        d107Card.setSetNo(setNo);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setRounds(rounds);
        d107Card.setByBaseballScoreCard(byScoreCard);
        d107Card.setToBaseballScoreCard(toScoreCard);
        tournamentScore.setD107BaseBallScoreCard(d107Card);

        SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballScoreResponseListener(this) );
    }

    /**
     * Shows both team cards with the winner marked. Edit only closes the dialog and leaves the
     * board as it is. Submit stops streaming and sends the final score through
     * BaseballSaveResponseListener. The list must hold pairs built as in this file, one card per
     * pair.
     */
    public void showWinnerDialog(List<ScoreCardPair> cards) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        MaterialDialog dialog;
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        dialog = builder.build();
        View view = dialog.getCustomView();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.winnerRecyclerView);
        Button _editButton = (Button) view.findViewById(R.id.edit);
        Button _submitButton = (Button) view.findViewById(R.id.submit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new WinnerAdapter(cards);
        recyclerView.setAdapter(adapter);

        _editButton.setOnClickListener(view1 -> dialog.dismiss());
        _submitButton.setOnClickListener(view1 -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);

            this.d107Card = this.d107Card == null ? new D107BaseBallScoreCard() : d107Card;
            d107Card.setByBaseballScoreCard(byScoreCard);
            d107Card.setToBaseballScoreCard(toScoreCard);
            this.tournamentScore.setD107BaseBallScoreCard(this.d107Card);

            // Streaming stops before the final submit, whatever the submit's outcome.
            setStreaming(false);

            SportsApiCalls.submitTournamentScore(tournamentScore, new BaseballSaveResponseListener(this)
            );
        });

        dialog.show();
    }

    /**
     * Shows one row per ScoreCardPair, using a layout shared with the squash preview. Each row
     * shows the team name, its runs and icon, and shows the medal area only for the winner.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> cards;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
            ScoreCardPair pair = cards.get(position);

            // A pair built here carries only one card, so only one of the two blocks runs for a
            // row. If both were set, the first card would overwrite the second card's views.
            if (pair.second != null){
                BaseballScoreCard card = pair.second;
                Team team = findTeamById(card.getTeamId());
                UiHelper.showTeamName(team, holder.name);

                // The icon is loaded with Glide only when the UiHelper call returns non-null and
                // the team has an icon; otherwise the default team icon is shown. team must be
                // non-null here, because it is dereferenced.
                if (UiHelper.showBaseballRunsAndTeamIcon(card, UiHelper.newBuilderWithString("Runs : "), holder.score, team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon())){
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.profile);
                }else{
                    holder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner flag comes from recordStroke or confirmTieWinner.
                if (card.isWinner()){
                    holder.imageLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.imageLayout.setVisibility(View.GONE);
                }

            }

            if (pair.first != null){
                BaseballScoreCard card = pair.first;
                Team team = findTeamById(card.getTeamId());
                UiHelper.showTeamName(team, holder.name);

                if (UiHelper.showBaseballRunsAndTeamIcon(card, UiHelper.newBuilderWithString("Runs : "), holder.score, team) != null
                        && !TextUtils.isEmpty(team.getTeamIcon())){
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.profile);
                }else{
                    holder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (card.isWinner()){
                    holder.imageLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.imageLayout.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public WinnerAdapter(List<ScoreCardPair> cards) {
            this.cards = cards;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView name, score, label;
            public CircleImageView profile;
            public ImageView medal;
            public RelativeLayout imageLayout;

            public WinnerViewHolder(View itemView){
                super(itemView);
                name = itemView.findViewById(R.id.playerName);
                score = itemView.findViewById(R.id.playerScore);
                label = itemView.findViewById(R.id.winnerLabel);
                profile = itemView.findViewById(R.id.playerProfile);
                medal = itemView.findViewById(R.id.winnerMedal);
                imageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * A two-slot holder; in each instance this file fills only first (the by card) or only second
     * (the to card).
     */
    public class ScoreCardPair{
        public BaseballScoreCard first;
        public BaseballScoreCard second;
    }


    /**
     * Searches teams one by one for a matching id. It returns null when the list is empty or null
     * or nothing matches. Callers in this file use the result without a null check, so both teams
     * must be loaded before any dialog or row binding.
     */
    public Team findTeamById(String teamId){
        if (this.teams != null && !this.teams.isEmpty()){
            for (Team team: this.teams){
                if (team.getTeamId().equals(teamId)){
                    return team;
                }
            }
        }
        return null;
    }

}
