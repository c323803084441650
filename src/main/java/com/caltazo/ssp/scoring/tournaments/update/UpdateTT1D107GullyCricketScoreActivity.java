package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.cricket.Ball;
import com.caltazo.ssp.models.scores.d107.cricket.Batsman;
import com.caltazo.ssp.models.scores.d107.cricket.Bowler;
import com.caltazo.ssp.models.scores.d107.cricket.CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.D107CricketScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Extra;
import com.caltazo.ssp.models.scores.d107.cricket.FirstInningScoreCard;
import com.caltazo.ssp.models.scores.d107.cricket.Over;
import com.caltazo.ssp.models.scores.d107.cricket.PlayedBy;
import com.caltazo.ssp.models.scores.d107.cricket.SecondInningScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.GullyCricketDataCallback;
import app.scoring.callbacks4.GullyCricketSaveCallback;
import app.scoring.callbacks4.TT1GullyCricketDismissalSpinnerListener;
import app.scoring.callbacks4.GullyCricketUserSpinnerListener;
import app.scoring.callbacks4.GullyCricketPlayerSpinnerListener;
import app.scoring.callbacks4.GullyCricketScoreCallback;
import app.scoring.callbacks4.GullyCricketBowlerSaveCallback;
import app.scoring.callbacks4.TT1GullyCricketOpenersSaveCallback;
import app.scoring.callbacks4.GullyCricketRefreshCallback;
import app.util.AppUtils;
import app.scoring.fixtures.FixtureEditor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UpdateTT1D107GullyCricketScoreActivity extends BroadcastActivity {

    public FixtureEditor pendingCall;

    /**
     * Lets showNextSetupStep open the winner dialog only once per activity instance: it is cleared
     * just before that prompt and nothing in this class sets it back to true, so later result
     * checks from the setup step only set resultPending.
     */
    public boolean showWinnerPrompt = true;


    /**
     * Right-hand drawer; onCreate locks it closed against swipes, so it opens only when
     * runCustomClicked opens it in code.
     */
    @BindView(R.id.drawerLayout)
    public DrawerLayout _drawer;

    /**
     * Scroll view around the current-over strip; after a ball is saved it is scrolled fully to the
     * right so the newest chip is visible.
     */
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;

    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;
    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;
    /**
     * Main score line for the batting side, written by loadMatch as "runs / wickets" from the
     * current inning card.
     */
    @BindView(R.id.TotalRunsAndWickets)
    public TextView _totalRunsAndWickets;
    /**
     * Shown as "(over.ball)" for the current inning; loadMatch derives it from the card's 1-based
     * current over and its ball number.
     */
    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    //First Team
    @BindView(R.id.team1Header)
    public LinearLayout _team1HeaderText;
    /**
     * First-inning header score in the form "runs/wickets (completed.ball) (match overs)".
     */
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;

    //Second Team
    @BindView(R.id.team2Header)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    //Batsman
    @BindView(R.id.team1BattingRecyclerView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;

    @BindView(R.id.team2BattingRecyclerView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;

    //Bowler
    @BindView(R.id.team1BowlingRecyclerView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;

    @BindView(R.id.team2BowlingRecyclerView)
    public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    //Striker Player
    @BindView(R.id.strikerPlayer)
    public TextView _strikerPlayer;
    @BindView(R.id.strikerPlayerRuns)
    public TextView _strikerRuns;
    @BindView(R.id.strikerPlayerBalls)
    public TextView _strikerBalls;
    @BindView(R.id.strikerPlayerFours)
    public TextView _strikerFours;
    @BindView(R.id.strikerPlayerSixes)
    public TextView _strikerSixs;

    //Non Striker Player
    @BindView(R.id.nonStrikerPlayer)
    public TextView _nonStrikerPlayer;
    @BindView(R.id.nonStrikerPlayerRun)
    public TextView _nonStrikerRuns;
    @BindView(R.id.nonStrikerPlayerBalls)
    public TextView _nonStrikerBalls;
    @BindView(R.id.nonStrikerPlayerFours)
    public TextView _nonStrikerFours;
    @BindView(R.id.nonStrikerPlayerSixes)
    public TextView _nonStrikerSixs;

    //Bowling Player
    @BindView(R.id.bowlerPlayer)
    public TextView _bowlerName;
    @BindView(R.id.bowlerOver)
    public TextView _bowlerOver;
    @BindView(R.id.bowlerMaiden)
    public TextView _bowlerMaiden;
    @BindView(R.id.bowlerRuns)
    public TextView _bowlerRuns;
    @BindView(R.id.bowlerWickets)
    public TextView _bowlerWickets;

    /**
     * Holds one inflated chip per ball of the current over; showThisOver clears and rebuilds it,
     * while recordRun appends a chip at once, before the save returns.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    /**
     * Run buttons 0 to 6; each click records that many runs through recordRun, and enableControls
     * and disableControls switch all of them together.
     */
    @BindView(R.id.run0)
    public TextView _run0;
    @BindView(R.id.run1)
    public TextView _run1;
    @BindView(R.id.run2)
    public TextView _run2;
    @BindView(R.id.run3)
    public TextView _run3;
    @BindView(R.id.run4)
    public TextView _run4;
    @BindView(R.id.run5)
    public TextView _run5;
    @BindView(R.id.run6)
    public TextView _run6;

    /**
     * Image that toggles the custom-runs drawer; it is tinted green when controls are enabled and
     * dark gray when they are disabled.
     */
    @BindView(R.id.run_custom)
    public ImageView _runCustom;

    /**
     * Extra and wicket check boxes; ExtraRunTypeAndWicket turns their state into the selection
     * flags that recordRun reads, and recordRun unchecks them all after each recorded ball.
     */
    @BindView(R.id.checkboxWicket)
    public AppCompatCheckBox _checkboxWicket;
    @BindView(R.id.checkboxByes)
    public AppCompatCheckBox _checkboxByes;
    @BindView(R.id.checkboxNoBall)
    public AppCompatCheckBox _checkboxNoBall;
    @BindView(R.id.checkboxLB)
    public AppCompatCheckBox _checkboxLB;
    @BindView(R.id.checkboxWide)
    public AppCompatCheckBox _checkboxWide;

    /**
     * Undo button; actionUndoClicked decides whether there is anything to undo before showing the
     * confirmation dialog.
     */
    @BindView(R.id.action_undo)
    public Button _actionUndo;

    /**
     * Swap button; swapBatsmenClicked exchanges strike and saves it.
     */
    @BindView(R.id.swipe_batsman)
    public Button _swipeBatsman;

    /**
     * End button; disableControls only grays its background and enableControls only recolors it,
     * while enableUndoAndEnd is the method here that sets it enabled.
     */
    @BindView(R.id.end_event)
    public Button _endEvent;

    /**
     * Player lists of the two sides, keyed by the "challengedBy" and "challengedTo" roles;
     * onCreate creates them empty, and the opener, bowler and wicket pickers build their spinners
     * from them and read the chosen player back by position.
     */
    public ArrayList<User> challengedByUsers, challengedToUsers;
    /**
     * Bowler choices of the open bowler picker, with the previous over's bowler removed; that
     * picker's selection listener reads the chosen player from this list by position. The wicket
     * dialog uses a local list of the same name instead.
     */
    public ArrayList<User> filteredUsers = null;
    /**
     * Lookup tables for filterUsersByContact and findTeam; onCreate creates them empty, and
     * findTeam returns null until they hold the match's teams.
     */
    public List<User> registeredUsers;
    public List<Team> registeredTeams;

    public Team firstTeam;
    public Team secondTeam;
    public User user;

    /**
     * currentInning is 0 until the toss is saved, then 1 or 2 as read back from the score card;
     * maxWickets is the wicket count that an inning's wicketFall is compared with to decide that
     * the inning is over.
     */
    public int currentInning = 0, maxWickets;

    /**
     * Inning cards of the current match; loadMatch replaces them with the stored copies, and edits
     * are made on them in place before the whole card is submitted.
     */
    public FirstInningScoreCard firstInningCard;
    public SecondInningScoreCard secondInningCard;

    /**
     * Per-side cards: byCricketScoreCard for the "challengedBy" role and toCricketScoreCard for
     * "challengedTo"; each carries its side's team id and winner flag.
     */
    public CricketScoreCard byCricketScoreCard, toCricketScoreCard;

    /**
     * Whole match card kept inside tournamentScore; saves put the edited inning card back into it
     * and it back into tournamentScore before submitting.
     */
    public D107CricketScoreCard scoreCard;

    /**
     * Either "challengedBy" or "challengedTo", compared ignoring case throughout to decide which
     * side bats and which bowls in each inning.
     */
    public String firstBattingTeam;
    /**
     * overChanged marks that the last recorded ball closed a bowler's over, or that an undo
     * stepped back across an over; the save listeners use it to choose between the bowler picker,
     * a batsman swap and a plain reload. The other flags mirror the check boxes through
     * ExtraRunTypeAndWicket and are read by recordRun.
     */
    public boolean overChanged = false, wicketSelected = false, wideSelected = false, noBallSelected = false, byesSelected = false, legByesSelected = false;
    /**
     * Dismissal kind and fielder for the open wicket dialog; recordRun sets them to null and an
     * empty string before the dialog opens, and its OK handler reads them to build the
     * fall-of-wicket text and to decide how runs and wickets are counted.
     */
    public String wicketType = null, fielderName = null;

    /**
     * Bowler of the over in progress when the wicket dialog opens; it supplies the "b <bowler>"
     * part of dismissal texts and is kept out of the fielder list.
     */
    public Bowler currentBowler = null;

    /**
     * Chosen by the opener picker for the two new batsmen. In the wicket flow strikerContactNo is
     * cleared first and then stored on the ball as the incoming batsman's id.
     */
    public String strikerContactNo, nonStrikerContactNo;

    public String strikerName, nonStrikerName;

    /**
     * Set by the bowler spinners. When a legal ball closes an over, recordRun stores that bowler's
     * id here so the next bowler picker leaves them out.
     */
    public String bowlerContactNo, bowlerName;

    /**
     * Batting and bowling lists per inning for the two scorecard sections, taken from the inning
     * cards in loadMatch.
     */
    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers, team2Bowlers;
    /**
     * batsmanList, bowlerList and overList hold the current inning's batsmen, bowlers and overs;
     * loadMatch assigns them from the inning card's getters and saves write them back with its
     * setters, and the lookup helpers below all search these.
     */
    public List<Batsman> team2Batsmen, batsmanList;
    public List<Bowler> bowlerList;
    /**
     * Overs in the order they were added; resetOverAndChooseBowler and showNextSetupStep read the
     * previous over at index overCompleted - 1, which relies on over n sitting at index n - 1.
     */
    public List<Over> overList;
    /**
     * Balls of the over last shown or edited; showThisOver, recordRun and undoLastBall reassign
     * it, and recordRun appends the new ball to it.
     */
    public List<Ball> ballList;

    /**
     * Object sent with every submitTournamentScore call in this class; onCreate stamps it with the
     * match and tournament ids and loadMatch replaces it with the stored copy.
     */
    public TournamentScore tournamentScore;

    public String tournamentId;

    /**
     * currentRuns keeps the tapped runs while the wicket dialog is open; strokeNo counts
     * deliveries including wides and no-balls, is stored on each Ball and on the card, and the
     * card's count is set to 0 when an inning starts.
     */
    public int currentRuns, strokeNo;

    /**
     * Match length in overs from the stored card; 0 means none has been chosen yet, which makes
     * showNextSetupStep open the overs picker before anything else.
     */
    public int overs;

    public Fixture fixture;
    /**
     * Fixture pair whose winner id showWinnerConfirmation sets or clears, and which startBroadcast
     * hands to the broadcast base class.
     */
    public FixturePair fixturePair19;

    /**
     * Read from the launching intent, with -1 and 0 when the extras are absent.
     */
    public int pairId = -1, poolNo = 0;

    public int matchIndex = 0;

    /**
     * Set while a finished match waits for its result to be confirmed; the next loadMatch
     * completion clears it and enables only undo, end and custom runs instead of the full scoring
     * controls.
     */
    public boolean resultPending = false;


    /**
     * Adapters for the two scorecard sections, built anew on each loadMatch from that inning's
     * lists.
     */
    public BatsmanAdapter team1BatsmanAdapter, team2BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter, team2BowlerAdapter;

    /**
     * firstBattingChoice holds the picked team name while the toss dialog is open and the side
     * role after OK; matchId comes from the intent and keys the stored result.
     */
    public String firstBattingChoice, matchId;


    /**
     * Tournament handed to the broadcast base class when streaming is toggled.
     */
    public Tournaments tournaments;


    /**
     * Sets up the screen and starts loading: views are bound, the four scorecard lists get layout
     * managers, working objects start empty, and the ids in the intent decide whether any fetch
     * begins.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the scoring screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = this.getWindow();

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_t_t1_d107_gully_cricket_score);

        // Binds the annotated views; every later view access in this class depends on this having
        // run.
        ButterKnife.bind(this);

        // Locks the drawer closed against swipe gestures; runCustomClicked still opens and closes
        // it in code.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A RecyclerView cannot share its LayoutManager, so each of the four scorecard lists gets
        // its own; fixed size tells each list that its own size does not depend on the adapter
        // contents.
        LinearLayoutManager battingLayoutManager1 = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(battingLayoutManager1);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager bowlingLayoutManager1 = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(bowlingLayoutManager1);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager battingLayoutManager2 = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(battingLayoutManager2);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager bowlingLayoutManager2 = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(bowlingLayoutManager2);
        _team2BowlingRecycleView.setHasFixedSize(true);
        // Empty lists and cards give pickers and displays objects to work on before the first
        // load; loadMatch replaces the cards with the stored ones.
        challengedByUsers = new ArrayList<>();
        challengedToUsers = new ArrayList<>();

        firstInningCard = new FirstInningScoreCard();
        secondInningCard = new SecondInningScoreCard();
        byCricketScoreCard = new CricketScoreCard();
        toCricketScoreCard = new CricketScoreCard();

        registeredUsers = new ArrayList<>();
        registeredTeams = new ArrayList<>();

        // Created before any save so the ids below can be stamped on it.
        tournamentScore = new TournamentScore();

        Intent intent = getIntent();
        if (intent != null) {

            // The match id is read only when present; without it matchId stays null.
            if (intent.getStringExtra("matchId") != null) {
                matchId = intent.getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }
            // Defaults of 0 and -1 are used when the intent lacks these extras.
            poolNo = intent.getIntExtra("poolNo", 0);
            pairId = intent.getIntExtra("pairId", -1);

            if (intent.getStringExtra("tournamentId") != null) {
                tournamentId = intent.getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
            }

            // Loading starts only when a tournament id arrived: a loading dialog is shown and the
            // tournament groups are fetched, with the reply handed to GullyCricketDataCallback
            // together with this activity.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new GullyCricketDataCallback(this));
            }

        }
    }

    /**
     * One row of the winner preview; showWinnerConfirmation fills either byCard or toCard per row,
     * plus both inning cards, and ScorePreviewAdapter picks the side by which card is non-null.
     */
    public class ScoreSummary {
        public CricketScoreCard byCard;
        public CricketScoreCard toCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }

    /**
     * Fetches the stored result for this match and rebuilds the whole board from it. Controls are
     * disabled first and, once the request ends either way, either re-enabled or reduced to undo,
     * end and custom runs. After a successful parse the shared fields (side cards, inning cards,
     * overs, strokeNo, firstBattingTeam, currentInning, batsmanList, bowlerList, overList) hold
     * the stored state that every other method works from.
     */
    public void loadMatch() {
        disableControls();
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // A reply counts as successful only when statusDetails has code 200 and the value
                // "success" ignoring case; the save listeners defined in this class use the same
                // test.
                if (response.has("statusDetails")) {
                    int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject responseObj = response.getAsJsonObject("data");

                        JsonElement scoreEl = responseObj.get("score");
                        // A JSON null score means nothing has been saved yet; the fields keep
                        // their current values and showNextSetupStep still runs, so a new match
                        // starts with the overs picker while overs is 0.
                        if (!scoreEl.isJsonNull()) {
                            tournamentScore = gson.fromJson(responseObj.get("score").toString(), TournamentScore.class);

                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107CricketScoreCard();

                                if (scoreCard != null) {

                                    byCricketScoreCard = scoreCard.getByCricketScoreCard();
                                    toCricketScoreCard = scoreCard.getToCricketScoreCard();

                                    firstInningCard = scoreCard.getFirstInningScoreCard();
                                    secondInningCard = scoreCard.getSecondInningScoreCard();

                                    overs = scoreCard.getOvers();
                                    strokeNo = scoreCard.getStrokeNo();
                                    firstBattingTeam = scoreCard.getFirstBattingTeam();
                                    // currentInning decides which inning card feeds the main score
                                    // line, the striker and bowler panels and the current-over
                                    // strip; with 0 none of them are filled.
                                    currentInning = scoreCard.getCurrentInning();

                                    if (currentInning == 1) {
                                        // In the first inning the batting side is the one named by
                                        // firstBattingTeam; the second-inning branch below shows
                                        // the other side.
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            showTeamName(findTeam(byCricketScoreCard.getTeamId()), _battingTeamName);
                                        else
                                            showTeamName(findTeam(toCricketScoreCard.getTeamId()), _battingTeamName);

                                        _inningNo.setText("1st Inning");

                                        if (firstInningCard != null) {
                                            int over = firstInningCard.getCurrentOver();
                                            int balls = firstInningCard.getBallNo();
                                            // Turns the 1-based current over and the balls in it
                                            // into over.ball text. Current over 3 with 4 balls
                                            // gives "(2.4)"; current over 3 with ball 0, the state
                                            // right after two overs, gives "(2.0)"; ball 6, left
                                            // when an over closed without the next starting, keeps
                                            // the over, so current over 3 gives "(3.0)"; before
                                            // openers over 0 gives "(0.0)".
                                            if (balls < 6 && over > 0)
                                                over = over - 1;
                                            else balls = 0;

                                            _totalRunsAndWickets.setText(new StringBuilder().append(firstInningCard.getTotalRun()).append(" / ").append(firstInningCard.getWicketFall()).toString());
                                            _totalOvers.setText("(" + over + "." + balls + ")");

                                            // batsmanList is switched to this inning before
                                            // findStriker and findNonStriker, which search it by
                                            // the striker flag among batsmen not yet out.
                                            if (firstInningCard.getBatsmen() != null) {
                                                batsmanList = firstInningCard.getBatsmen();
                                                Batsman striker = findStriker();
                                                updateStriker(striker);
                                                Batsman nonStriker = findNonStriker();
                                                updateNonStriker(nonStriker);
                                            }
                                            // overList and bowlerList are both set before
                                            // findBowlerForOver, which walks both; if either is
                                            // missing on the card the bowler panel keeps its
                                            // previous contents.
                                            if (firstInningCard.getOvers() != null && firstInningCard.getBowlers() != null) {
                                                overList = firstInningCard.getOvers();
                                                bowlerList = firstInningCard.getBowlers();

                                                Bowler bowler = findBowlerForOver(firstInningCard.getCurrentOver(), firstInningCard.getBallNo());
                                                updateBowler(bowler);
                                            }
                                            // The strip shows the Over whose number equals the
                                            // card's current over, or is cleared when there is
                                            // none, as right after an over closes and before the
                                            // next bowler is picked.
                                            Over currentOver = findOverByNo(firstInningCard.getCurrentOver());
                                            showThisOver(currentOver);
                                        }
                                    } else if (currentInning == 2) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            showTeamName(findTeam(toCricketScoreCard.getTeamId()), _battingTeamName);
                                        else
                                            showTeamName(findTeam(byCricketScoreCard.getTeamId()), _battingTeamName);

                                        _inningNo.setText("2nd Inning");

                                        if (secondInningCard != null) {
                                            int over = secondInningCard.getCurrentOver();
                                            int balls = secondInningCard.getBallNo();
                                            if (balls < 6 && over > 0)
                                                over = over - 1;
                                            else balls = 0;

                                            _totalRunsAndWickets.setText(new StringBuilder().append(secondInningCard.getTotalRun()).append(" / ").append(secondInningCard.getWicketFall()).toString());
                                            _totalOvers.setText("(" + over + "." + balls + ")");

                                            if (secondInningCard.getBatsmen() != null) {
                                                batsmanList = secondInningCard.getBatsmen();
                                                Batsman striker = findStriker();
                                                updateStriker(striker);
                                                Batsman nonStriker = findNonStriker();
                                                updateNonStriker(nonStriker);
                                            }
                                            if (secondInningCard.getOvers() != null && secondInningCard.getBowlers() != null) {
                                                overList = secondInningCard.getOvers();
                                                bowlerList = secondInningCard.getBowlers();

                                                Bowler bowler = findBowlerForOver(secondInningCard.getCurrentOver(), secondInningCard.getBallNo());
                                                updateBowler(bowler);
                                            }
                                            Over currentOver = findOverByNo(secondInningCard.getCurrentOver());
                                            showThisOver(currentOver);
                                        }
                                    }
                                    // The first-inning header uses completed overs and ball number
                                    // directly and appends the match length: 45 runs for 3 wickets
                                    // after 2 overs and 4 balls in a 5-over match reads "45/3
                                    // (2.4) (5)".
                                    if (firstInningCard != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        _team1TotalScore.setText(new StringBuilder().append(firstInningCard.getTotalRun())
                                                .append("/").append(firstInningCard.getWicketFall()).append(" (").append(firstInningCard.getOverCompleted())
                                                .append(".").append(firstInningCard.getBallNo())
                                                .append(") (").append(scoreCard.getOvers()).append(")").toString());

                                        // The header name is found by matching the inning's
                                        // batting team id against each side card's team id,
                                        // ignoring case.
                                        if (byCricketScoreCard != null && byCricketScoreCard.getTeamId().equalsIgnoreCase(firstInningCard.getBattingTeamId()))
                                            showTeamName(findTeam(byCricketScoreCard.getTeamId()), _team1Name);
                                        else if (toCricketScoreCard != null && toCricketScoreCard.getTeamId().equalsIgnoreCase(firstInningCard.getBattingTeamId()))
                                            showTeamName(findTeam(toCricketScoreCard.getTeamId()), _team1Name);

                                        team1Batsmen = firstInningCard.getBatsmen();
                                        team1Bowlers = firstInningCard.getBowlers();

                                        // A scorecard section is hidden while its inning has no
                                        // batsmen or no bowlers; a new adapter is created on each
                                        // load.
                                        if (team1Batsmen != null && team1Batsmen.size() > 0) {
                                            _team1BattingHeader.setVisibility(View.VISIBLE);
                                            _team1BattingRecycleView.setVisibility(View.VISIBLE);
                                            team1BatsmanAdapter = new BatsmanAdapter(team1Batsmen, context);
                                            _team1BattingRecycleView.setAdapter(team1BatsmanAdapter);
                                        } else {
                                            _team1BattingHeader.setVisibility(View.GONE);
                                            _team1BattingRecycleView.setVisibility(View.GONE);
                                        }

                                        if (team1Bowlers != null && team1Bowlers.size() > 0) {
                                            _team1BowlingHeader.setVisibility(View.VISIBLE);
                                            _team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team1BowlerAdapter = new BowlerAdapter(team1Bowlers, context);
                                            _team1BowlingRecycleView.setAdapter(team1BowlerAdapter);
                                        } else {
                                            _team1BowlingHeader.setVisibility(View.GONE);
                                            _team1BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }
                                    // Same layout for the second inning, shown whenever the stored
                                    // card carries a second inning.
                                    if (secondInningCard != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);

                                        _team2TotalScore.setText(new StringBuilder().append(secondInningCard.getTotalRun())
                                                .append("/").append(secondInningCard.getWicketFall()).append(" (").append(secondInningCard.getOverCompleted())
                                                .append(".").append(secondInningCard.getBallNo())
                                                .append(") (").append(scoreCard.getOvers()).append(")").toString());

                                        if (byCricketScoreCard != null && byCricketScoreCard.getTeamId().equalsIgnoreCase(secondInningCard.getBattingTeamId()))
                                            showTeamName(findTeam(byCricketScoreCard.getTeamId()), _team2Name);
                                        else if (toCricketScoreCard != null && toCricketScoreCard.getTeamId().equalsIgnoreCase(secondInningCard.getBattingTeamId()))
                                            showTeamName(findTeam(toCricketScoreCard.getTeamId()), _team2Name);

                                        team2Batsmen = secondInningCard.getBatsmen();
                                        team2Bowlers = secondInningCard.getBowlers();

                                        if (team2Batsmen != null && team2Batsmen.size() > 0) {
                                            _team2BattingHeader.setVisibility(View.VISIBLE);
                                            _team2BattingRecycleView.setVisibility(View.VISIBLE);
                                            team2BatsmanAdapter = new BatsmanAdapter(team2Batsmen, context);
                                            _team2BattingRecycleView.setAdapter(team2BatsmanAdapter);
                                        } else {
                                            _team2BattingHeader.setVisibility(View.GONE);
                                            _team2BattingRecycleView.setVisibility(View.GONE);
                                        }

                                        if (team2Bowlers != null && team2Bowlers.size() > 0) {
                                            _team2BowlingHeader.setVisibility(View.VISIBLE);
                                            _team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team2BowlerAdapter = new BowlerAdapter(team2Bowlers, context);
                                            _team2BowlingRecycleView.setAdapter(team2BowlerAdapter);
                                        } else {
                                            _team2BowlingHeader.setVisibility(View.GONE);
                                            _team2BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }

                                    String requiredRuns;
                                    // Once either side is flagged winner, the required rate is
                                    // hidden and both innings show their run rate; the "##.##"
                                    // pattern prints at most two decimals and drops trailing
                                    // zeros, so 7.50 shows as "7.5".
                                    if ((byCricketScoreCard != null && byCricketScoreCard.isWinner()) || (toCricketScoreCard != null && toCricketScoreCard.isWinner())) {
                                        _requiredRunRate.setVisibility(View.GONE);

                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                        _team1CurrentRunRate.setText(newStringBuilder("Run Rate : ").append(new DecimalFormat("##.##").format(
                                                AppUtils.computeRate(firstInningCard.getTotalRun(), firstInningCard.getOverCompleted(), firstInningCard.getBallNo()))).toString());
                                        _team2CurrentRunRate.setText(newStringBuilder("Run Rate : ").append(new DecimalFormat("##.##").format(
                                                AppUtils.computeRate(secondInningCard.getTotalRun(), secondInningCard.getOverCompleted(), secondInningCard.getBallNo()))).toString());

                                    } else {
                                        // During the chase the required rate is computed from the
                                        // target (first-inning total + 1), the runs scored so far,
                                        // the match length in balls and the balls bowled. With 50
                                        // in the first inning and 30 scored after 3.2 of 5 overs,
                                        // the call gets 51, 30, 30 and 20.
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                            requiredRuns = "Required Run Rate : ";
                                            _requiredRunRate.setText(newStringBuilder(requiredRuns).append(new DecimalFormat("##.##").format(
                                                    AppUtils.calculateOverRate(firstInningCard.getTotalRun() + 1, secondInningCard.getTotalRun(),
                                                            scoreCard.getOvers() * 6,
                                                            secondInningCard.getBallNo() + secondInningCard.getOverCompleted() * 6))).toString());

                                            _team1CurrentRunRate.setText(newStringBuilder("Run Rate : ").append(new DecimalFormat("##.##").format(
                                                    AppUtils.computeRate(firstInningCard.getTotalRun(), firstInningCard.getOverCompleted(), firstInningCard.getBallNo()))).toString());
                                            _team2CurrentRunRate.setText(newStringBuilder("Current Run Rate : ").append(new DecimalFormat("##.##").format(
                                                    AppUtils.computeRate(secondInningCard.getTotalRun(), secondInningCard.getOverCompleted(), secondInningCard.getBallNo()))).toString());
                                        } else {
                                            // In the first inning only that inning's current run
                                            // rate is shown, or "0" when there is no first-inning
                                            // card.
                                            _requiredRunRate.setVisibility(View.GONE);

                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);

                                            if (firstInningCard != null) {
                                                requiredRuns = "Current Run Rate : ";
                                                _team1CurrentRunRate.setText(newStringBuilder(requiredRuns).append(new DecimalFormat("##.##").format(
                                                        AppUtils.computeRate(firstInningCard.getTotalRun(), firstInningCard.getOverCompleted(), firstInningCard.getBallNo()))).toString());
                                            } else
                                                _team1CurrentRunRate.setText("Current Run Rate : 0");
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after a successful load, so the next prompt (overs, toss, openers,
                        // bowler, summary or result) is chosen from the loaded state. A failure or
                        // a non-success reply does not run it.
                        showNextSetupStep();
                    }
                } else {
                    // A reply without statusDetails is also followed by the setup step, working
                    // from whatever state the fields already hold.
                    showNextSetupStep();
                }
                // On the success path showNextSetupStep runs before this check and may set
                // resultPending, so a finished match found by this load keeps the run buttons
                // disabled from the start of loadMatch and enables only undo, end and custom runs.
                if (resultPending) {
                    resultPending = false;
                    enableUndoAndEnd();
                } else enableControls();
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed fetch releases the controls the same way but does not run the setup
                // step.
                if (resultPending) {
                    resultPending = false;
                    enableUndoAndEnd();
                } else enableControls();
            }
        });
    }

    /**
     * Redraws the current-over strip from an Over's balls: each ball gets a chip showing the
     * batsman's runs and, when it has extras, the summed wide, bye and leg-bye runs followed by
     * the extra labels. A ball with an OUT extra is drawn red with the text OUT. A null over or
     * ball list just clears the strip; for a non-null over, ballList is left pointing at its
     * balls.
     */
    public void showThisOver(Over over) {

        int isOut;
        _thisOverContentLayout.removeAllViews();

        if (over != null && (ballList = over.getBalls()) != null) {
            for (int i = 0; i < ballList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
                TextView thisOverRun = view.findViewById(R.id.thisOverRun);

                TextView thisOverExtraDetail = view.findViewById(R.id.thisOverExtraDetail);
                Ball ball = ballList.get(i);
                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();
                isOut = 0;

                if (extras != null) {
                    String extraType = "";
                    // Labels are joined in the order the extras are stored: a no-ball with two
                    // byes, stored as the no-ball and then the bye, shows 2 followed by the
                    // no-ball label and the bye label.
                    int totalRun = 0;
                    for (int count = 0; count < extras.size(); count++) {
                        Extra e = extras.get(count);
                        if (e.getType().equalsIgnoreCase(Extra.BYE)) {
                            extraType = newStringBuilder(extraType).append(Extra.BYE).toString();
                            totalRun += e.getRun();
                        } else if (e.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                            extraType = newStringBuilder(extraType).append(Extra.LEGBYE).toString();
                            totalRun += e.getRun();
                        } else if (e.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            // no-ball runs are not added to the shown extra runs
                            extraType = newStringBuilder(extraType).append(Extra.NOBALL).toString();
                        } else if (e.getType().equalsIgnoreCase(Extra.WIDE)) {
                            extraType = newStringBuilder(extraType).append(Extra.WIDE).toString();
                            totalRun += e.getRun();
                        } else if (e.getType().equalsIgnoreCase(Extra.OUT)) {
                            isOut = 1;
                        }
                    }

                    // A zero sum prints no number, so a plain no-ball shows only its label.
                    thisOverExtraDetail.setText(new StringBuilder().append(totalRun != 0 ? totalRun : "").append(extraType).toString());
                }
                // The large figure is the batsman's own runs from PlayedBy; both ball-building
                // paths in recordRun set one on every Ball they create.
                thisOverRun.setText(String.valueOf(playedBy.getRun()));

                // The chip's background shape is recolored per ball; the OUT style also shrinks
                // the text to 10sp and turns it white.
                GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();
                Resources res = getResources();
                if (isOut == 1) {
                    bgShape.setColor(res.getColor(R.color.red_solid));
                    bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0f);
                    thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    thisOverRun.setTextColor(getResources().getColor(R.color.white));
                    thisOverRun.setText("OUT");
                } else {
                    bgShape.setColor(res.getColor(R.color.transparent));
                    bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0f);
                    thisOverRun.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(view);
            }
        }
    }

    /**
     * Chooses the next prompt from the loaded state, checking in this order: overs not chosen,
     * toss not done, openers missing, a new first-inning over without a bowler, first inning
     * finished, a new second-inning over without a bowler, and match finished. Only the first
     * matching case runs; when none matches, no prompt is shown and scoring continues.
     */
    public void showNextSetupStep() {
        if (overs == 0) {
            // Overs picker ranging from 1 to 50 and starting at 1; Cancel closes the activity.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.archery_number_picker, true);  // Setting a custom layout
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog dialog = builder.build();

            View layout = dialog.getCustomView();
            NumberPicker oversPicker = (NumberPicker) layout.findViewById(R.id.pointsPicker);
            Button cancelBtn = (Button) layout.findViewById(R.id.Cancel);
            Button okBtn = (Button) layout.findViewById(R.id.Ok);

            TextView header = (TextView) layout.findViewById(R.id.header);
            header.setText("Select Overs");

            oversPicker.setMinValue(1);
            oversPicker.setMaxValue(50);
            oversPicker.setValue(1);

            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

            // OK stores the chosen overs with both side cards in the match card and submits;
            // GullyCricketRefreshCallback receives this activity to carry on after the save.
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                oversPicker.clearFocus();
                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                disableControls();
                scoreCard.setOvers(oversPicker.getValue());
                scoreCard.setByCricketScoreCard(byCricketScoreCard);
                scoreCard.setToCricketScoreCard(toCricketScoreCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketRefreshCallback(this));
            });

            dialog.show();
        } else if (firstBattingTeam == null || currentInning == 0) {

            // Toss dialog showing the two sides by team name, option 1 for challengedBy and option
            // 2 for challengedTo; both team ids must be in registeredTeams, since the names are
            // read from findTeam's result.
            String team1 = AppUtils.capitalizeWords(findTeam(byCricketScoreCard.getTeamId()).getTeamName());
            String team2 = AppUtils.capitalizeWords(findTeam(toCricketScoreCard.getTeamId()).getTeamName());

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.no_of_set_selection, true);  // Setting a custom layout
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog dialog = builder.build();

            View layout = dialog.getCustomView();
            RadioGroup hRadioGroup = (RadioGroup) layout.findViewById(R.id.hRadioGroup);
            RadioGroup vRadioGroup = (RadioGroup) layout.findViewById(R.id.vRadioGroup);
            RadioButton vRadioOption1 = (RadioButton) layout.findViewById(R.id.vRadioOption1);
            RadioButton vRadioOption2 = (RadioButton) layout.findViewById(R.id.vRadioOption2);
            RadioButton vRadioOption3 = (RadioButton) layout.findViewById(R.id.vRadioOption3);
            RadioButton vRadioOption4 = (RadioButton) layout.findViewById(R.id.vRadioOption4);
            RadioButton vRadioOption5 = (RadioButton) layout.findViewById(R.id.vRadioOption5);
            Button cancelBtn = (Button) layout.findViewById(R.id.Cancel);
            Button okBtn = (Button) layout.findViewById(R.id.Ok);

            TextView header = (TextView) layout.findViewById(R.id.header);
            header.setText("Select team to bat First");

            vRadioGroup.setVisibility(View.VISIBLE);
            hRadioGroup.setVisibility(View.GONE);

            vRadioOption1.setText(team1);
            vRadioOption2.setText(team2);

            vRadioOption3.setVisibility(View.GONE);
            vRadioOption4.setVisibility(View.GONE);
            vRadioOption5.setVisibility(View.GONE);

            // Defaults to the first option, so OK without touching the radios makes the
            // challengedBy side bat first.
            firstBattingChoice = team1;

            vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                boolean isChecked = ((RadioButton) group.findViewById(checkedId)).isChecked();
                if (isChecked) {
                    if (checkedId == R.id.vRadioOption1) {
                        firstBattingChoice = team1;
                    } else if (checkedId == R.id.vRadioOption2) {
                        firstBattingChoice = team2;
                    }
                }
            });

            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                // Maps the picked name back to a role by comparing it with team1 ignoring case;
                // any other name gives "challengedTo".
                firstBattingChoice = firstBattingChoice.equalsIgnoreCase(team1) ? "challengedBy" : "challengedTo";
                startFirstInning(firstBattingChoice);
            });
            dialog.show();
        } else if ((currentInning == 1 && firstInningCard.getBatsmen() == null)
                || (currentInning == 2 && secondInningCard.getBatsmen() == null)) {
            // Openers are asked for as soon as the current inning card has no batsmen list, as
            // with a newly started inning, since startFirstInning and startSecondInning never set
            // one.
            showOpenerPicker(scoreCard.getFirstBattingTeam());
        } else if (currentInning == 1 &&
                (firstInningCard.getCurrentOver() > 1 && firstInningCard.getBallNo() == 0 && overList.size() < firstInningCard.getCurrentOver())
                && (firstInningCard.getOverCompleted() < scoreCard.getOvers() && firstInningCard.getWicketFall() < maxWickets)) {
            // A bowler is needed when an over after the first has begun at ball 0 but has no Over
            // entry yet, and overs and wickets remain. After two overs the card reads current over
            // 3, ball 0 with two entries, so the picker opens without the bowler stored at index
            // 1, who bowled over 2.
            if (overList == null || overList.size() <= 0)
                return;

            showBowlerPicker(overList.get(firstInningCard.getOverCompleted() - 1).getBowlerID());

        } else if (currentInning == 1 && (firstInningCard.getOverCompleted() == scoreCard.getOvers() || firstInningCard.getWicketFall() == maxWickets) && secondInningCard == null) {
            // The first inning ends when all overs are completed or maxWickets have fallen; the
            // summary is shown only while no second-inning card exists.
            showFirstInningSummary();
        } else if (currentInning == 2 &&
                (secondInningCard.getCurrentOver() > 1 && secondInningCard.getBallNo() == 0 && overList.size() < secondInningCard.getCurrentOver())
                && (secondInningCard.getOverCompleted() < scoreCard.getOvers() && secondInningCard.getWicketFall() < maxWickets)) {
            if (overList == null || overList.size() <= 0)
                return;

            showBowlerPicker(overList.get(secondInningCard.getOverCompleted() - 1).getBowlerID());

        } else if (currentInning == 2 && (firstInningCard.getTotalRun() < secondInningCard.getTotalRun() || secondInningCard.getWicketFall() == maxWickets || secondInningCard.getOverCompleted() == scoreCard.getOvers())) {
            // The match is finished when the chase passes the target, the chasing side is all out
            // or its overs are done. The confirmation dialog opens only the first time this is
            // reached; resultPending is set each time so the load that called this leaves only
            // undo, end and custom runs usable.
            if (showWinnerPrompt) {
                showWinnerPrompt = false;
                showWinnerConfirmation();
            }
            resultPending = true;
        }
    }

    /**
     * Asks before undoing the last ball. The button listeners are set once the dialog is shown,
     * replacing the dialog's own button handling, so OK disables itself, shows the progress dots
     * and calls undoLastBall, which closes the dialog after a successful save or a failed request.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);  // Setting a custom layout
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        MaterialDialog dialog = builder.build();

        DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);

        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                v.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                undoLastBall(dialog);
            });
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
            });
        });

        dialog.show();
    }

    /**
     * Works out the result of a finished chase, flags the winner on the side cards and on the
     * fixture pair, and asks the scorer to confirm with a two-row preview. If the chase is still
     * open it clears resultPending, re-enables the controls and returns; outside the second inning
     * it only re-enables the controls.
     */
    public final void showWinnerConfirmation() {
        disableControls();

        if (currentInning == 2) {
            resultPending = true;
            int innings2Result;
            // innings2Result is 2 when the chasing side has more runs, 1 when it finished (all out
            // or overs done) with fewer, and 0 when it finished level. With 120 in the first
            // inning and the chase ending on 118 after all overs, the result is 1.
            if (secondInningCard.getTotalRun() <= firstInningCard.getTotalRun()) {
                if (firstInningCard.getTotalRun() > secondInningCard.getTotalRun() && (secondInningCard.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInningCard.getOverCompleted()))
                    innings2Result = 1;
                else if (secondInningCard.getTotalRun() == firstInningCard.getTotalRun() && (secondInningCard.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInningCard.getOverCompleted()))
                    innings2Result = 0;
                else {
                    resultPending = false;
                    enableControls();
                    return; // Nobody won, yet
                }
            } else innings2Result = 2; // The team batting second wins

            // A tie clears both winner flags and leaves the fixture pair's winner id as it was.
            if (innings2Result == 0) {
                // Match is tied
                byCricketScoreCard.setWinner(false);
                toCricketScoreCard.setWinner(false);
            } else {
                // Result 1 names the side that batted first and result 2 the other;
                // firstBattingTeam decides which side card and team id that is.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    // challengedBy were batting first
                    if (innings2Result == 1) {
                        // challengedBy has won
                        fixturePair19.setWinnerId(byCricketScoreCard.getTeamId());
                        byCricketScoreCard.setWinner(true);
                        toCricketScoreCard.setWinner(false);
                    } else {
                        // challengedTo has won
                        fixturePair19.setWinnerId(toCricketScoreCard.getTeamId());
                        toCricketScoreCard.setWinner(true);
                        byCricketScoreCard.setWinner(false);
                    }
                } else {
                    // challengedTo were batting first
                    if (innings2Result == 1) {
                        // challengedTo has won
                        fixturePair19.setWinnerId(toCricketScoreCard.getTeamId());
                        toCricketScoreCard.setWinner(true);
                        byCricketScoreCard.setWinner(false);
                    } else {
                        // challengedBy has won
                        fixturePair19.setWinnerId(byCricketScoreCard.getTeamId());
                        byCricketScoreCard.setWinner(true);
                        toCricketScoreCard.setWinner(false);
                    }
                }
            }
            enableControls();

            // Two preview rows: the first carries only byCard, the second only toCard, and both
            // carry the two inning cards so the adapter can pick each side's inning score.
            List<ScoreSummary> summaryList = new ArrayList<>();
            ScoreSummary summary;
            summary = new ScoreSummary();
            summary.byCard = byCricketScoreCard;
            summary.firstInning = firstInningCard;
            summary.secondInning = secondInningCard;

            ScoreSummary toSummary = new ScoreSummary();
            toSummary.toCard = toCricketScoreCard;
            toSummary.firstInning = firstInningCard;
            toSummary.secondInning = secondInningCard;
            summaryList.add(summary);
            summaryList.add(toSummary);

            // Controls are turned off again for as long as the dialog is open.
            disableControls();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.winner_confirmation_dialog, true);  // Setting a custom layout

            MaterialDialog dialog = builder.build();

            View layout = dialog.getCustomView();
            RecyclerView winnerRecyclerView = layout.findViewById(R.id.winnerRecyclerView);
            Button editBtn = layout.findViewById(R.id.edit);
            Button okBtn = layout.findViewById(R.id.submit);

            winnerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            winnerRecyclerView.setHasFixedSize(true);
            ScorePreviewAdapter scorePreviewAdapter = new ScorePreviewAdapter(summaryList);
            winnerRecyclerView.setAdapter(scorePreviewAdapter);

            // Edit clears both winner flags and the fixture winner id, enables undo, end and
            // custom runs, and reloads the match so the last ball can be undone.
            editBtn.setOnClickListener(v -> {
                dialog.dismiss();
                byCricketScoreCard.setWinner(false);
                toCricketScoreCard.setWinner(false);
                fixturePair19.setWinnerId(null);
                enableUndoAndEnd();
                loadMatch();
            });

            // Submit shows a loading dialog, stops streaming through the base class and saves the
            // score with the winner flags; GullyCricketSaveCallback receives this activity for
            // what follows the save.
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                dialogHelper.showLoadingDialog("Submitting result...", false);
                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                scoreCard.setByCricketScoreCard(byCricketScoreCard);
                scoreCard.setToCricketScoreCard(toCricketScoreCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                super.setStreaming(false);
                SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketSaveCallback(this));

            });
            dialog.show();
        } else enableControls();
    }

    /**
     * Shows the first-inning total and the target, one more than that total, so 87 for 4 gives a
     * target of 88. "2nd Inning" starts the chase; Cancel undoes the last ball instead, reopening
     * the inning. Both team ids must be found by findTeam.
     */
    public final void showFirstInningSummary() {

        String batTeam, bowlTeam;
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            batTeam = findTeam(byCricketScoreCard.getTeamId()).getTeamName();
            bowlTeam = findTeam(toCricketScoreCard.getTeamId()).getTeamName();
        } else {
            batTeam = findTeam(toCricketScoreCard.getTeamId()).getTeamName();
            bowlTeam = findTeam(byCricketScoreCard.getTeamId()).getTeamName();
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("First Inning Score ");
        builder.content(newStringBuilder(batTeam).append(" ")
                .append(firstInningCard.getTotalRun()).append(" / ").append(firstInningCard.getWicketFall()).append("\n")
                .append(bowlTeam).append(" is required ").append(firstInningCard.getTotalRun() + 1).append(" runs to win this match.").toString());
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText("2nd Inning");
        builder.negativeText("Cancel");
        builder.onPositive((summaryDialog, which) -> {
            summaryDialog.dismiss();
            startSecondInning();
        });
        builder.onNegative((summaryDialog, which) -> {
            summaryDialog.dismiss();
            // Passing null means there is no undo dialog for undoLastBall to close.
            undoLastBall(null);
        });

        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Opens the picker for the next over's bowler from the fielding side, minus the bowler of the
     * previous over. On OK the bowler is added to bowlerList if new, an Over numbered as the
     * card's current over is appended, and the score is saved with GullyCricketBowlerSaveCallback.
     * Cancel closes the activity.
     */
    public final void showBowlerPicker(final String lastOverBowlerId) {
        disableControls();
        filteredUsers = null;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);  // Setting a custom layout
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog dialog = builder.build();
        // Cleared so a choice from an earlier picker is not reused; the spinner's selection
        // listener sets them again when its initial item is selected.
        bowlerContactNo = null;
        bowlerName = null;
        View layout = dialog.getCustomView();
        AppCompatSpinner bowlerSpinner = (AppCompatSpinner) layout.findViewById(R.id.bowlerSpinner);
        ImageView dropImgBowler1 = (ImageView) layout.findViewById(R.id.dropImgBowler1);
        Button cancelBtn = (Button) layout.findViewById(R.id.Cancel);
        Button okBtn = (Button) layout.findViewById(R.id.Ok);

        // In the first inning the side that did not bat first bowls; in the second inning the side
        // that batted first does.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                filteredUsers = excludeContact(challengedToUsers, lastOverBowlerId);
            else
                filteredUsers = excludeContact(challengedByUsers, lastOverBowlerId);
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                filteredUsers = excludeContact(challengedByUsers, lastOverBowlerId);
            else
                filteredUsers = excludeContact(challengedToUsers, lastOverBowlerId);
        }

        UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(getApplicationContext(), filteredUsers);
        bowlerSpinner.setAdapter(userSpinnerAdapter);

        dropImgBowler1.setOnClickListener(v -> bowlerSpinner.performClick());

        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The choice is read from filteredUsers by position because the spinner adapter's
                // getItem returns null.
                bowlerContactNo = filteredUsers.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = filteredUsers.get(bowlerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Bowlers are matched by id ignoring case, so a returning bowler keeps a single entry with
        // their existing figures.
        okBtn.setOnClickListener(v -> {
            if (bowlerList != null) {
                boolean bowlerAlreadyExists = false;
                for (int i = 0; i < bowlerList.size(); i++) {
                    if (bowlerList.get(i).getBowlerId().equalsIgnoreCase(bowlerContactNo)) {
                        bowlerAlreadyExists = true;
                        break;
                    }
                }

                if (!bowlerAlreadyExists) {
                    Bowler bowler = new Bowler();
                    bowler.setBowlerId(bowlerContactNo);
                    bowler.setBowlerName(bowlerName);
                    bowlerList.add(bowler);
                }
                if (overList == null)
                    overList = new ArrayList<>();
                Over over = null;

                // The new Over takes the card's current over number, 3 after two completed overs,
                // which findOverByNo and findBowlerForOver later match on.
                if (currentInning == 1) {
                    over = new Over();
                    over.setBowlerID(bowlerContactNo);
                    over.setOverNo(firstInningCard.getCurrentOver());
                    overList.add(over);
                    firstInningCard.setBowlers(bowlerList);
                    firstInningCard.setOvers(overList);
                    firstInningCard.setCurrentOver(firstInningCard.getCurrentOver());
                    scoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    over = new Over();
                    over.setBowlerID(bowlerContactNo);
                    over.setOverNo(secondInningCard.getCurrentOver());
                    overList.add(over);
                    secondInningCard.setBowlers(bowlerList);
                    secondInningCard.setOvers(overList);
                    secondInningCard.setCurrentOver(secondInningCard.getCurrentOver());
                    scoreCard.setSecondInningScoreCard(secondInningCard);
                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
            }
            dialog.dismiss();
            // The save is sent even when bowlerList is null, in which case no Over has been added.
            SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketBowlerSaveCallback(this));
        });
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * Opens the openers dialog for the current inning: striker and non-striker come from the
     * batting side, the first bowler from the other side, with the parameter naming the role that
     * batted first. On OK fresh batsman, bowler and over lists are started, over 1 is given to the
     * chosen bowler, current over is set to 1, and the score is saved with
     * TT1GullyCricketOpenersSaveCallback.
     */
    public final void showOpenerPicker(final String firstBattingTeam) {
        disableControls();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_opener_layout, true);  // Setting a custom layout
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog dialog = builder.build();

        View layout = dialog.getCustomView();
        AppCompatSpinner strikerSpinner = (AppCompatSpinner) layout.findViewById(R.id.strikerSpinner);
        ImageView dropImgBowler1 = (ImageView) layout.findViewById(R.id.dropImgBowler1);

        AppCompatSpinner nonStrikerSpinner = (AppCompatSpinner) layout.findViewById(R.id.nonStrikerSpinner);
        ImageView dropImgBowler2 = (ImageView) layout.findViewById(R.id.dropImgBowler2);

        AppCompatSpinner openerBowlerSpinner = (AppCompatSpinner) layout.findViewById(R.id.openerBowlerSpinner);
        ImageView dropImgBowler = (ImageView) layout.findViewById(R.id.dropImgBowler);
        Button cancelBtn = (Button) layout.findViewById(R.id.Cancel);
        Button okBtn = (Button) layout.findViewById(R.id.Ok);
        final TextView errorText = layout.findViewById(R.id.dialogError);

        // The role in the parameter picks the lists: in the first inning that side bats, in the
        // second it bowls.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                strikerSpinner.setAdapter(userSpinnerAdapter);
                UserSpinnerAdapter userSpinnerAdapter2 = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                nonStrikerSpinner.setAdapter(userSpinnerAdapter2);
                UserSpinnerAdapter userSpinnerAdapter3 = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                openerBowlerSpinner.setAdapter(userSpinnerAdapter3);
            } else {
                UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                strikerSpinner.setAdapter(userSpinnerAdapter);
                UserSpinnerAdapter userSpinnerAdapter2 = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                nonStrikerSpinner.setAdapter(userSpinnerAdapter2);
                UserSpinnerAdapter userSpinnerAdapter3 = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                openerBowlerSpinner.setAdapter(userSpinnerAdapter3);
            }
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                strikerSpinner.setAdapter(userSpinnerAdapter);
                UserSpinnerAdapter userSpinnerAdapter2 = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                nonStrikerSpinner.setAdapter(userSpinnerAdapter2);
                UserSpinnerAdapter userSpinnerAdapter3 = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                openerBowlerSpinner.setAdapter(userSpinnerAdapter3);
            } else {
                UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                strikerSpinner.setAdapter(userSpinnerAdapter);
                UserSpinnerAdapter userSpinnerAdapter2 = new UserSpinnerAdapter(getApplicationContext(), challengedByUsers);
                nonStrikerSpinner.setAdapter(userSpinnerAdapter2);

                UserSpinnerAdapter userSpinnerAdapter3 = new UserSpinnerAdapter(getApplicationContext(), challengedToUsers);
                openerBowlerSpinner.setAdapter(userSpinnerAdapter3);
            }
        }

        dropImgBowler1.setOnClickListener(v -> strikerSpinner.performClick());

        // Each selection listener reads the chosen player from the same list its adapter was built
        // from, by position; the batsman listeners also hide the error text.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                errorText.setVisibility(View.INVISIBLE);

                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContactNo = challengedByUsers.get(position).getContactNo();
                        strikerName = challengedByUsers.get(position).getName();
                    } else {
                        strikerContactNo = challengedToUsers.get(position).getContactNo();
                        strikerName = challengedToUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContactNo = challengedToUsers.get(position).getContactNo();
                        strikerName = challengedToUsers.get(position).getName();
                    } else {
                        strikerContactNo = challengedByUsers.get(position).getContactNo();
                        strikerName = challengedByUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        dropImgBowler2.setOnClickListener(v -> nonStrikerSpinner.performClick());

        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                errorText.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContactNo = challengedByUsers.get(position).getContactNo();
                        nonStrikerName = challengedByUsers.get(position).getName();
                    } else {
                        nonStrikerContactNo = challengedToUsers.get(position).getContactNo();
                        nonStrikerName = challengedToUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContactNo = challengedToUsers.get(position).getContactNo();
                        nonStrikerName = challengedToUsers.get(position).getName();
                    } else {
                        nonStrikerContactNo = challengedByUsers.get(position).getContactNo();
                        nonStrikerName = challengedByUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        dropImgBowler.setOnClickListener(v -> openerBowlerSpinner.performClick());

        openerBowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContactNo = challengedToUsers.get(position).getContactNo();
                        bowlerName = challengedToUsers.get(position).getName();
                    } else {
                        bowlerContactNo = challengedByUsers.get(position).getContactNo();
                        bowlerName = challengedByUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContactNo = challengedByUsers.get(position).getContactNo();
                        bowlerName = challengedByUsers.get(position).getName();
                    } else {
                        bowlerContactNo = challengedToUsers.get(position).getContactNo();
                        bowlerName = challengedToUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // The same player cannot open at both ends; the dialog stays open with the error shown
        // until two different ids are picked.
        okBtn.setOnClickListener(v -> {
            if (strikerContactNo.equalsIgnoreCase(nonStrikerContactNo))
                errorText.setVisibility(View.VISIBLE);
            else {
                errorText.setVisibility(View.INVISIBLE);

                // New lists replace any earlier ones, so a second inning starts with its own
                // batsmen, bowlers and overs rather than the first inning's.
                batsmanList = new ArrayList<>();

                Batsman striker = new Batsman();
                striker.setBatsmanId(strikerContactNo);
                striker.setBatsmanName(strikerName);
                // The striker flag is what findStriker, findNonStriker and the strike swaps read
                // and change.
                striker.setStriker(true);

                Batsman nonStriker = new Batsman();
                nonStriker.setBatsmanId(nonStrikerContactNo);
                nonStriker.setBatsmanName(nonStrikerName);
                nonStriker.setStriker(false);

                batsmanList.add(striker);
                batsmanList.add(nonStriker);

                bowlerList = new ArrayList<>();
                Bowler bowler = new Bowler();
                bowler.setBowlerId(bowlerContactNo);
                bowler.setBowlerName(bowlerName);

                bowlerList.add(bowler);

                overList = new ArrayList<>();
                Over over = new Over();
                over.setBowlerID(bowlerContactNo);
                over.setOverNo(1);

                overList.add(over);
                if (currentInning == 1) {
                    firstInningCard.setBatsmen(batsmanList);
                    firstInningCard.setBowlers(bowlerList);
                    firstInningCard.setOvers(overList);
                    firstInningCard.setCurrentOver(1);
                    scoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    secondInningCard.setBatsmen(batsmanList);
                    secondInningCard.setBowlers(bowlerList);
                    secondInningCard.setOvers(overList);
                    secondInningCard.setCurrentOver(1);
                    scoreCard.setSecondInningScoreCard(secondInningCard);
                }

                scoreCard.setByCricketScoreCard(byCricketScoreCard);
                scoreCard.setToCricketScoreCard(toCricketScoreCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                dialog.dismiss();
                SportsApiCalls.submitTournamentScore(tournamentScore, new TT1GullyCricketOpenersSaveCallback(this));
            }
        });
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    /**
     * Returns, in registeredUsers order, the users whose contact number appears in contactList; an
     * empty or null registeredUsers gives an empty list.
     */
    public List<User> filterUsersByContact(List<String> contactList) {
        ArrayList<User> filteredUsers = new ArrayList<>();
        if (registeredUsers != null && !registeredUsers.isEmpty()) {
            for (User user : registeredUsers) {
                if (contactList.contains(user.getContactNo())) {
                    filteredUsers.add(user);
                }
            }
        }
        return filteredUsers;
    }

    /**
     * Copies userList without the users whose contact number equals contact ignoring case; a null
     * contact matches nobody, so the whole list is copied.
     */
    public final ArrayList<User> excludeContact(ArrayList<User> userList, String contact) {
        ArrayList<User> outputList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            User user = userList.get(i);
            if (!user.getContactNo().equalsIgnoreCase(contact)) {
                outputList.add(user);
            }
        }
        return outputList;
    }

    /**
     * Returns the users who do not appear in batsmanList by id, ignoring case. batsman acts as a
     * marker: it is nulled on a match, so a non-null value after the inner loop means no batsman
     * matched. With an empty batsmanList the marker stays null and no user is kept; in the wicket
     * flow the list already holds the openers.
     */
    public final ArrayList<User> excludeBatsmenUsers(ArrayList<User> userList) {
        ArrayList<User> outputList = new ArrayList<>();
        User user;
        Batsman batsman = null;
        for (int i = 0; i < userList.size(); i++) {
            batsman = null;
            user = userList.get(i);
            for (int j = 0; j < batsmanList.size(); j++) {
                batsman = batsmanList.get(j);
                if (user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }
            if (batsman != null) {
                outputList.add(user);
            }
        }
        return outputList;
    }

    /**
     * Spinner adapter that shows each user's name; getItem returns null and every id is 0, so
     * selection listeners read the user from their own list by position.
     */
    public class UserSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> data;
        public LayoutInflater inflter;

        public UserSpinnerAdapter(Context context, ArrayList<User> userList) {
            this.data = userList;
            inflter = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A new row is inflated on every call; BaseAdapter also uses this view for the dropdown
         * list.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.spinner_item_for_cricket, null);
            TextView name = (TextView) view.findViewById(R.id.text1);
            User user = data.get(i);
            name.setText(user.getName());
            return view;
        }
    }

    /**
     * Starts the chase: the second-inning card gets the sides the other way round from the first
     * inning and zeroed counters, and is saved with currentInning 2 and strokeNo 0. The match is
     * reloaded after a successful save or a failed request, and the reload's setup step asks for
     * the chase openers while the card has no batsmen.
     */
    public void startSecondInning() {

        if (secondInningCard == null)
            secondInningCard = new SecondInningScoreCard();

        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInningCard.setBattingTeamId(toCricketScoreCard.getTeamId());
            secondInningCard.setBowlingTeamId(byCricketScoreCard.getTeamId());
        } else {
            secondInningCard.setBattingTeamId(byCricketScoreCard.getTeamId());
            secondInningCard.setBowlingTeamId(toCricketScoreCard.getTeamId());
        }

        secondInningCard.setTotalRun(0);
        secondInningCard.setOverCompleted(0);
        // Current over 0 marks that no over has started; the openers dialog sets it to 1.
        secondInningCard.setCurrentOver(0);
        secondInningCard.setBallNo(0);

        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInningCard);
        scoreCard.setByCricketScoreCard(byCricketScoreCard);
        scoreCard.setToCricketScoreCard(toCricketScoreCard);

        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                        loadMatch();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadMatch();
            }
        });
    }

    /**
     * Starts the first inning for the role picked at the toss, with the other side bowling, zeroed
     * counters and strokeNo 0, then saves and reloads so the setup step can ask for openers.
     */
    public void startFirstInning(final String firstBattingChoice) {

        disableControls();

        if (firstInningCard == null)
            firstInningCard = new FirstInningScoreCard();

        if (firstBattingChoice.equalsIgnoreCase("challengedBy")) {
            firstInningCard.setBattingTeamId(byCricketScoreCard.getTeamId());
            firstInningCard.setBowlingTeamId(toCricketScoreCard.getTeamId());
        } else {
            firstInningCard.setBattingTeamId(toCricketScoreCard.getTeamId());
            firstInningCard.setBowlingTeamId(byCricketScoreCard.getTeamId());
        }

        firstInningCard.setTotalRun(0);
        firstInningCard.setOverCompleted(0);
        firstInningCard.setCurrentOver(0);
        firstInningCard.setBallNo(0);

        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(firstBattingChoice);
        scoreCard.setFirstInningScoreCard(firstInningCard);
        scoreCard.setByCricketScoreCard(byCricketScoreCard);
        scoreCard.setToCricketScoreCard(toCricketScoreCard);

        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                        enableControls();
                        loadMatch();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadMatch();
            }
        });
    }

    /**
     * Reverses the last recorded delivery of the current inning and saves. It finds the over
     * holding that ball, takes its runs off the team, batsman and bowler, steps the ball and over
     * counters back for legal deliveries, restores strike and any dismissed batsman, and removes
     * the ball, or the whole over when the undo crosses into the previous one. A successful save
     * is followed by swapBatsmen when an over boundary was crossed and by loadMatch otherwise; a
     * failed request goes to undoFailed.
     */
    public final void undoLastBall(final MaterialDialog dialog) {
        disableControls();
        overChanged = false;
        Over overObj = null;
        if (currentInning == 1) {
            overObj = findOverByNo(firstInningCard.getCurrentOver());
        } else if (currentInning == 2) {
            overObj = findOverByNo(secondInningCard.getCurrentOver());
        }
        // An over closed but the next one not begun (all overs bowled, or all out on an over's
        // last ball): the last ball is the previous over's sixth, so that over is reopened at 6.
        if (overObj == null && currentInning == 1 && firstInningCard.getCurrentOver() > 1 && (overObj = findOverByNo(firstInningCard.getCurrentOver() - 1)) != null) {
            firstInningCard.setBallNo(6);
            firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() - 1);
            firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() - 1);
        } else if (overObj == null && currentInning == 2 && secondInningCard.getCurrentOver() > 1 && (overObj = findOverByNo(secondInningCard.getCurrentOver() - 1)) != null) {
            secondInningCard.setBallNo(6);
            secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() - 1);
            secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() - 1);
        }
        if (overObj != null) {
            ballList = overObj.getBalls();
            Ball lastBall = null;
            // Local flags shadow the activity's check-box flags and describe the ball being
            // undone, read from its stored extras.
            boolean wideSelected = false, noBallSelected = false, outSelected = false;
            ResponseListener responseListener;
            if (ballList != null && ballList.size() > 0) {
                lastBall = ballList.get(ballList.size() - 1);
                List<Extra> extras = lastBall.getExtras();
                PlayedBy playedBy = lastBall.getPlayedBy();
                if (extras != null) {
                    for (int i = 0; i < extras.size(); i++) {
                        Extra extra = extras.get(i);
                        if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            noBallSelected = true;
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            wideSelected = true;
                        } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            outSelected = true;
                        }
                    }
                }
                if (currentInning == 1) {
                    // The team total loses the ball's stored total, which includes the penalty run
                    // of a wide or no-ball.
                    firstInningCard.setTotalRun(firstInningCard.getTotalRun() - lastBall.getTotal());
                    // Only legal deliveries moved the ball counter. Undoing the first ball of a
                    // later over goes back to the end of the previous one, so current over 3, ball
                    // 1 becomes over 2, ball 6 and overChanged makes the code below drop over 3
                    // from overList; in the first over, ball 1 simply becomes 0.
                    if (!noBallSelected && !wideSelected) {
                        if (firstInningCard.getBallNo() == 1) {
                            overChanged = firstInningCard.getCurrentOver() > 1;
                            if (firstInningCard.getCurrentOver() > 1)
                                firstInningCard.setBallNo(6);
                            else firstInningCard.setBallNo(0);

                            if (firstInningCard.getOverCompleted() > 0)
                                firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() - 1);

                            if (firstInningCard.getCurrentOver() > 1)
                                firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() - 1);

                        } else if (firstInningCard.getBallNo() > 0)
                            firstInningCard.setBallNo(firstInningCard.getBallNo() - 1);
                    }
                    if (outSelected) {
                        if (firstInningCard.getWicketFall() > 0)
                            firstInningCard.setWicketFall(firstInningCard.getWicketFall() - 1);
                    }
                } else if (currentInning == 2) {
                    secondInningCard.setTotalRun(secondInningCard.getTotalRun() - lastBall.getTotal());
                    if (!noBallSelected && !wideSelected) {
                        if (secondInningCard.getBallNo() == 1) {
                            overChanged = secondInningCard.getCurrentOver() > 1;
                            if (secondInningCard.getCurrentOver() > 1)
                                secondInningCard.setBallNo(6);
                            else secondInningCard.setBallNo(0);

                            if (secondInningCard.getOverCompleted() > 0)
                                secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() - 1);

                            if (secondInningCard.getCurrentOver() > 1)
                                secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() - 1);

                        } else if (secondInningCard.getBallNo() > 0)
                            secondInningCard.setBallNo(secondInningCard.getBallNo() - 1);
                    }
                    if (outSelected) {
                        if (secondInningCard.getWicketFall() > 0)
                            secondInningCard.setWicketFall(secondInningCard.getWicketFall() - 1);
                    }
                }
                String oldFallOfWicket = null;
                // The batsman who faced loses the ball's runs off the bat, any four or six counted
                // for it, and the ball faced.
                Batsman batsman = findBatsmanById(playedBy.getBatsmanId());
                if (batsman != null) {
                    batsman.setRuns(batsman.getRuns() - playedBy.getRun());
                    if (playedBy.getRun() == 4)
                        batsman.setBoundries(batsman.getBoundries() - 1);
                    if (playedBy.getRun() == 6)
                        batsman.setSixes(batsman.getSixes() - 1);
                    batsman.setBalls(batsman.getBalls() - 1);
                    // Strike is restored from the parity of the runs run, which is the total less
                    // the penalty run for a wide or no-ball: a wide with one run has total 2,
                    // giving 1, so the batsman who faced becomes striker again.
                    int totalRun = lastBall.getTotal();
                    if (noBallSelected || wideSelected) {
                        totalRun--;
                    }
                    if (outSelected) {
                        // lastBatsmanId names the player who was dismissed. If that is the batsman
                        // who faced, they are restored as striker; otherwise the non-striker who
                        // was run out is restored as non-striker and the batsman who faced as
                        // striker.
                        if (batsman.getBatsmanId().equalsIgnoreCase(playedBy.getLastBatsmanId())) {
                            oldFallOfWicket = batsman.getFallOfWicket();
                            batsman.setFallOfWicket(null);
                            batsman.setStriker(true);
                        } else {
                            Batsman lastBatsman = findBatsmanById(playedBy.getLastBatsmanId());
                            if (lastBatsman != null) {
                                oldFallOfWicket = lastBatsman.getFallOfWicket();
                                lastBatsman.setFallOfWicket(null);
                                lastBatsman.setStriker(false);
                                batsman.setStriker(true);
                            }
                        }
                    } else if (totalRun % 2 == 1) {
                        // An odd run count had swapped ends, so the current striker hands the
                        // strike back to the batsman who faced.
                        findStriker().setStriker(false);
                        batsman.setStriker(true);
                    }
                }
                // Undoing a dismissal removes the batsman who came in
                if (outSelected && playedBy.getNewBatsmanId() != null) {
                    String newBatsmanId = playedBy.getNewBatsmanId();

                    // newBatsmanObj ends as the matching entry or null, so only the batsman who
                    // came in is removed from the list.
                    Batsman newBatsmanObj = null;
                    if (batsmanList != null && batsmanList.size() > 0) {
                        for (int i = 0; i < batsmanList.size(); i++) {
                            newBatsmanObj = batsmanList.get(i);
                            if (newBatsmanObj.getBatsmanId().equalsIgnoreCase(newBatsmanId)) {
                                break;
                            } else
                                newBatsmanObj = null;
                        }
                        if (newBatsmanObj != null)
                            batsmanList.remove(newBatsmanObj);
                    }

                }
                //find the bowler who was allocated that over
                Bowler bowler = null;
                // The over's bowler is matched by id ignoring case; bowler ends null when that id
                // is not in bowlerList.
                String bowlerId = overObj.getBowlerID();
                if (bowlerList != null && bowlerList.size() > 0) {
                    for (int i = 0; i < bowlerList.size(); i++) {
                        bowler = bowlerList.get(i);
                        if (bowler.getBowlerId().equalsIgnoreCase(bowlerId)) {
                            break;
                        } else
                            bowler = null;
                    }
                }
                if (bowler != null) {
                    // The bowler gets the same correction as the team: the full ball total comes
                    // off, and a legal ball steps their figures back, so 1.0 becomes 0.5 and 0.3
                    // becomes 0.2.
                    bowler.setRuns(bowler.getRuns() - lastBall.getTotal());
                    if (!noBallSelected && !wideSelected) {
                        if (bowler.getBalls() == 0 && bowler.getCompletedOver() > 0) {
                            bowler.setBalls(5);
                            bowler.setCompletedOver(bowler.getCompletedOver() - 1);
                        } else if (bowler.getBalls() > 0) {
                            bowler.setBalls(bowler.getBalls() - 1);
                        }
                    }
                    // Run outs gave the bowler no wicket, so they are recognised from the
                    // dismissed batsman's old fall-of-wicket text and the bowler's wickets are
                    // left alone.
                    if (outSelected && bowler.getWickets() > 0) {
                        if (!oldFallOfWicket.contains("Run Out Striker") && !oldFallOfWicket.contains("Run Out Non Striker"))
                            bowler.setWickets(bowler.getWickets() - 1);
                    }
                }

                if (overChanged) {
                    // An inning's only over is kept even when the undo crosses its start; only its
                    // ball list is dropped.
                    if (overList.size() == 1) {
                        ballList = null;
                    } else {
                        overList.remove(overObj);
                    }
                } else {
                    ballList.remove(lastBall);
                }

                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                // ballList is set back on the Over before the inning card takes the lists, and the
                // card then goes back into scoreCard.
                if (currentInning == 1) {
                    firstInningCard.setBatsmen(batsmanList);
                    firstInningCard.setBowlers(bowlerList);
                    overObj.setBalls(ballList);
                    firstInningCard.setOvers(overList);
                    scoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    secondInningCard.setBatsmen(batsmanList);
                    secondInningCard.setBowlers(bowlerList);
                    overObj.setBalls(ballList);
                    secondInningCard.setOvers(overList);
                    scoreCard.setSecondInningScoreCard(secondInningCard);
                }

                tournamentScore.setD107CricketScoreCard(scoreCard);
                // Controls come back on before the reply is checked; with a success status a
                // pending result is dropped and the undo dialog is closed before the swap or
                // reload.
                responseListener = new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        enableControls();
                        if (response.has("statusDetails")) {
                            int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                                resultPending = false;
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (overChanged)
                                    swapBatsmen();
                                else loadMatch();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        undoFailed(dialog);
                    }
                };
            } else {
                // The over exists but has no balls, as when the bowler picker created it and
                // nothing was bowled yet. The counters go back to the end of the previous over,
                // the empty over is removed, and overChanged makes the success path swap batsmen
                // rather than reload.
                if (currentInning == 1) {
                    overChanged = true;
                    if (firstInningCard.getCurrentOver() > 1)
                        firstInningCard.setBallNo(6);
                    else firstInningCard.setBallNo(0);

                    if (firstInningCard.getOverCompleted() > 0)
                        firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() - 1);

                    if (firstInningCard.getCurrentOver() > 1)
                        firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() - 1);

                    overList.remove(overObj);
                    firstInningCard.setOvers(overList);
                    scoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    overChanged = true;
                    if (secondInningCard.getCurrentOver() > 1)
                        secondInningCard.setBallNo(6);
                    else secondInningCard.setBallNo(0);

                    if (secondInningCard.getOverCompleted() > 0)
                        secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() - 1);

                    if (secondInningCard.getCurrentOver() > 0)
                        secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() - 1);

                    overList.remove(overObj);
                    secondInningCard.setOvers(overList);
                    scoreCard.setSecondInningScoreCard(secondInningCard);
                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
                responseListener = new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        enableControls();
                        if (response.has("statusDetails")) {
                            int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                                resultPending = false;
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (overChanged)
                                    swapBatsmen();
                                else loadMatch();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        undoFailed(dialog);
                    }
                };
            }
            // One save covers both paths, with the listener chosen above.
            SportsApiCalls.submitTournamentScore(tournamentScore, responseListener);
        } else {
            // No over exists for the current or previous over number: nothing is changed, any undo
            // dialog is closed and the controls are released.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            enableControls();
        }
    }

    /**
     * Closes the undo dialog if it is still open, tells the scorer that the undo could not be
     * saved, and re-enables the controls.
     */
    private void undoFailed(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(UpdateTT1D107GullyCricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableControls();
    }

    /**
     * Linear search of overList for the first Over with the given number; null when the list is
     * null, empty or has no such over.
     */
    public final Over findOverByNo(int number) {
        if (overList != null && overList.size() > 0) {
            for (int i = 0; i < overList.size(); i++) {
                Over over = overList.get(i);
                if (number == over.getOverNo()) {
                    return over;
                }
            }
        }
        return null;
    }

    /**
     * Returns the bowler assigned to the over numbered currentOverNo, matching the Over's bowler
     * id to bowlerList ids ignoring case; the ballNo <= 6 test holds for the ball numbers 0 to 6
     * the cards use here. Null when no over or bowler matches; overList and bowlerList must not be
     * null.
     */
    public final Bowler findBowlerForOver(int currentOverNo, int ballNo) {
        Over over = null;
        Bowler bowler = null;
        for (int i = 0; i < overList.size(); i++) {
            over = overList.get(i);
            if (currentOverNo == over.getOverNo() && ballNo <= 6) {
                for (int j = 0; j < bowlerList.size(); j++) {
                    bowler = bowlerList.get(j);
                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                        return bowler;
                    } else
                        bowler = null;
                }
            }
        }
        return bowler;
    }

    /**
     * First batsman in batsmanList whose id equals id ignoring case, or null when there is none or
     * the list is null or empty.
     */
    public final Batsman findBatsmanById(String id) {
        Batsman batsman = null;
        if (batsmanList != null && batsmanList.size() > 0) {
            for (int i = 0; i < batsmanList.size(); i++) {
                batsman = batsmanList.get(i);
                if (batsman.getBatsmanId().equalsIgnoreCase(id))
                    return batsman;
            }
        }
        return null;
    }

    /**
     * Team lookup by exact, case-sensitive id in registeredTeams, returning null when absent;
     * callers read the team name straight from the result, so both match teams must be present.
     */
    public Team findTeam(String teamId) {
        if (registeredTeams != null && !registeredTeams.isEmpty()) {
            for (Team team : registeredTeams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * The striker is the first batsman flagged striker who has no fall-of-wicket text; dismissed
     * batsmen keep their entry but are skipped.
     */
    public final Batsman findStriker() {
        Batsman batsman = null;
        for (int i = 0; i < batsmanList.size(); i++) {
            batsman = batsmanList.get(i);
            if (batsman.isStriker() && batsman.getFallOfWicket() == null)
                return batsman;
        }
        return null;
    }

    /**
     * First batsman not flagged striker and not out; with a single batsman at the crease this
     * returns null.
     */
    public final Batsman findNonStriker() {

        Batsman batsman = null;

        for (int i = 0; i < batsmanList.size(); i++) {
            batsman = batsmanList.get(i);
            if (!batsman.isStriker() && batsman.getFallOfWicket() == null)
                return batsman;
        }
        return null;
    }

    /**
     * Fills the striker panel, marking the name with a colored asterisk through an HTML font tag;
     * a null batsman blanks the name and shows zeros.
     */
    public void updateStriker(Batsman batsman) {
        if (batsman != null) {
            String name = AppUtils.capitalizeWords(batsman.getBatsmanName()) + " <font color=#389336>*</font>";
            _strikerPlayer.setText(Html.fromHtml(name));
            showBatsmanRuns(batsman, _strikerRuns);
            showBatsmanBalls(batsman, _strikerBalls);
            showBatsmanBoundaries(batsman, _strikerFours);
            showBatsmanSixes(batsman, _strikerSixs);
        } else {
            _strikerPlayer.setText("");
            _strikerRuns.setText("0");
            _strikerBalls.setText("0");
            _strikerFours.setText("0");
            _strikerSixs.setText("0");
        }
    }

    /**
     * Same as updateStriker for the non-striker panel, without the marker.
     */
    public void updateNonStriker(Batsman batsman) {
        if (batsman != null) {
            showBatsmanName(batsman, _nonStrikerPlayer);
            showBatsmanRuns(batsman, _nonStrikerRuns);
            showBatsmanBalls(batsman, _nonStrikerBalls);
            showBatsmanBoundaries(batsman, _nonStrikerFours);
            showBatsmanSixes(batsman, _nonStrikerSixs);
        } else {
            _nonStrikerPlayer.setText("");
            _nonStrikerRuns.setText("0");
            _nonStrikerBalls.setText("0");
            _nonStrikerFours.setText("0");
            _nonStrikerSixs.setText("0");
        }
    }

    /**
     * Fills the bowler panel with overs as "completed.balls", such as "2.3"; maidens are not
     * tracked here and show 0.
     */
    public void updateBowler(Bowler bowler) {
        if (bowler != null) {
            showBowlerName(bowler, _bowlerName);
            showBowlerOversAndBalls(bowler, new StringBuilder(), ".", _bowlerOver);
            _bowlerMaiden.setText("0");
            showBowlerRuns(bowler, _bowlerRuns);
            showBowlerWickets(bowler, _bowlerWickets);
        } else {
            _bowlerName.setText("");
            _bowlerOver.setText("0.0");
            _bowlerMaiden.setText("0");
            _bowlerRuns.setText("0");
            _bowlerWickets.setText("0");
        }
    }

    /**
     * Swaps strike between the two batsmen still in, saves the inning's batsmen and reloads on a
     * successful save. Both are found by the striker flag among batsmen without a fall-of-wicket
     * text; it runs from the swap button and after an undo that crossed an over boundary.
     */
    public final void swapBatsmen() {
        disableControls();
        if (batsmanList != null) {
            Batsman striker = null, nonStriker = null;
            for (int i = 0; i < batsmanList.size(); i++) {
                striker = batsmanList.get(i);
                if (striker.isStriker() && striker.getFallOfWicket() == null)
                    break;
            }
            for (int i = 0; i < batsmanList.size(); i++) {
                nonStriker = batsmanList.get(i);
                if (!nonStriker.isStriker() && nonStriker.getFallOfWicket() == null)
                    break;
            }
            if (striker != null && nonStriker != null) {
                nonStriker.setStriker(true);
                striker.setStriker(false);
            }
            if (scoreCard == null)
                scoreCard = new D107CricketScoreCard();

            if (currentInning == 1) {
                firstInningCard.setBatsmen(batsmanList);
                scoreCard.setFirstInningScoreCard(firstInningCard);
            } else if (currentInning == 2) {
                secondInningCard.setBatsmen(batsmanList);
                scoreCard.setSecondInningScoreCard(secondInningCard);
            }

            tournamentScore.setD107CricketScoreCard(scoreCard);
            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("statusDetails")) {
                        int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                            enableControls();
                            loadMatch();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
    }

    private void showTeamName(Team team, TextView view) {
        view.setText(team.getTeamName());
    }

    private void showBatsmanName(Batsman batsman, TextView view) {
        view.setText(batsman.getBatsmanName());
    }

    /**
     * Shorthand for a StringBuilder seeded with the given text.
     */
    private StringBuilder newStringBuilder(String firstRun) {
        return new StringBuilder(firstRun);
    }

    private void showBatsmanRuns(Batsman batsman, TextView view) {
        view.setText(String.valueOf(batsman.getRuns()));
    }

    private void showBatsmanBalls(Batsman batsman, TextView view) {
        view.setText(String.valueOf(batsman.getBalls()));
    }

    private void showBatsmanBoundaries(Batsman batsman, TextView view) {
        view.setText(String.valueOf(batsman.getBoundries()));
    }

    private void showBatsmanSixes(Batsman batsman, TextView view) {
        view.setText(String.valueOf(batsman.getSixes()));
    }

    private void showBowlerName(Bowler bowler, TextView view) {
        view.setText(bowler.getBowlerName());
    }

    private void showBowlerRuns(Bowler bowler, TextView view) {
        view.setText(String.valueOf(bowler.getRuns()));
    }

    private void showBowlerWickets(Bowler bowler, TextView view) {
        view.setText(String.valueOf(bowler.getWickets()));
    }

    /**
     * Writes completed overs, the separator and balls in the current over, so 2, "." and 3 give
     * "2.3".
     */
    private void showBowlerOversAndBalls(Bowler bowler, StringBuilder stringBuilder, String s, TextView view) {
        view.setText(stringBuilder.append(bowler.getCompletedOver())
                .append(s).append(bowler.getBalls()).toString());
    }

    /**
     * Undo is ignored before the toss (inning 0), without an inning card, or at current over 1,
     * ball 0; && binds tighter than ||, so the over-and-ball test applies only when a card exists.
     */
    @OnClick
    public void actionUndoClicked(View view) {
        if (currentInning == 1) {
            if (firstInningCard == null || firstInningCard.getCurrentOver() == 1 && firstInningCard.getBallNo() == 0)
                return;
        } else if (currentInning == 2) {
            if (secondInningCard == null || secondInningCard.getCurrentOver() == 1 && secondInningCard.getBallNo() == 0)
                return;
        } else {
            return;
        }
        showUndoDialog();
    }

    /**
     * Toggles broadcasting in the base class, hands it this match's tournament and fixture pair,
     * and streams while the base class is not paused.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournaments;
        fixturePair = fixturePair19;
        setStreaming(!paused);
    }

    /**
     * Each run button records its value with the check boxes as they stand at the time of the
     * click.
     */
    @OnClick
    public void run0Clicked(View view) {
        recordRun(0);
    }

    @OnClick
    public void run1Clicked(View view) {
        recordRun(1);
    }

    @OnClick
    public void run2Clicked(View view) {
        recordRun(2);
    }

    @OnClick
    public void run3Clicked(View view) {
        recordRun(3);
    }

    @OnClick
    public void run4Clicked(View view) {
        recordRun(4);
    }

    @OnClick
    public void run5Clicked(View view) {
        recordRun(5);
    }

    @OnClick
    public void run6Clicked(View view) {
        recordRun(6);
    }


    /**
     * Opens or closes the right-hand drawer; with swipes locked, this is where this class opens
     * it.
     */
    @OnClick
    public void runCustomClicked(View view) {
        if (_drawer.isDrawerOpen(Gravity.END))
            _drawer.closeDrawer(Gravity.END);
        else _drawer.openDrawer(Gravity.END);
    }

    /**
     * Writes the run count followed by the label, so 2 and "BYE" give "2BYE".
     */
    private void showIntAndString(StringBuilder stringBuilder, int run, String s, TextView view) {
        view.setText(stringBuilder.append(run).append(s).toString());
    }

    /**
     * Sets the chip's large text and its label, so 2 with "LB" shows "2LB", and returns a new
     * Extra for the caller to fill in.
     */
    private Extra createLabelledExtra(TextView thisOverRun, String s, int run, String label, TextView thisOverExtraDetail) {
        thisOverRun.setText(s);
        thisOverExtraDetail.setText(new StringBuilder().append(run).append(label).toString());
        return new Extra();
    }

    /**
     * Sets the chip's large text and returns an empty builder for the label text.
     */
    private StringBuilder setTextAndNewBuilder(TextView thisOverRun, String s) {
        thisOverRun.setText(s);
        return new StringBuilder();
    }

    /**
     * Rows of an inning's batting card: name, runs, balls, fours, sixes and the dismissal in
     * parentheses, or "(not out)".
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Batsman> batsmen;

        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cricket_batsman_layout, parent, false);
            return new BatsmanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman batsman = batsmen.get(position);
            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) holder;
            showBatsmanName(batsman, batsmanViewHolder.nameView);
            showBatsmanRuns(batsman, batsmanViewHolder.runsView);
            showBatsmanBalls(batsman, batsmanViewHolder.ballsView);
            showBatsmanBoundaries(batsman, batsmanViewHolder.foursView);
            showBatsmanSixes(batsman, batsmanViewHolder.sixesView);
            //Fall of wicket
            if (batsman.getFallOfWicket() != null) {
                batsmanViewHolder.outDetailView.setText(newStringBuilder("(").append(batsman.getFallOfWicket()).append(")").toString());
            } else
                batsmanViewHolder.outDetailView.setText("(not out)");
            batsmanViewHolder.outDetailView.setVisibility(View.VISIBLE);
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;
            public TextView outDetailView;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.batsmanName);
                runsView = (TextView) itemView.findViewById(R.id.batsmanRuns);
                ballsView = (TextView) itemView.findViewById(R.id.batsmanBalls);
                foursView = (TextView) itemView.findViewById(R.id.batsmanFours);
                sixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
                outDetailView = (TextView) itemView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Rows of an inning's bowling card. It reuses the batting row layout, so the columns carry
     * bowler data: overs in the runs column, a fixed 0 for maidens in the balls column, runs in
     * the fours column and wickets in the sixes column.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Bowler> bowlers;

        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cricket_batsman_layout, parent, false);
            return new BowlerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler bowler = bowlers.get(position);
            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) holder;
            showBowlerName(bowler, bowlerViewHolder.nameView);
            showBowlerOversAndBalls(bowler, new StringBuilder(), ".", bowlerViewHolder.runsView);
            bowlerViewHolder.ballsView.setText("0");
            showBowlerRuns(bowler, bowlerViewHolder.foursView);
            showBowlerWickets(bowler, bowlerViewHolder.sixesView);
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;

            public BowlerViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.batsmanName);
                runsView = (TextView) itemView.findViewById(R.id.batsmanRuns);
                ballsView = (TextView) itemView.findViewById(R.id.batsmanBalls);
                foursView = (TextView) itemView.findViewById(R.id.batsmanFours);
                sixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
            }
        }

    }

    /**
     * Binds the two winner-preview rows. Each row fills the side whose card is set; the side that
     * batted first gets the first-inning score and the other side the second-inning score, with
     * the team icon loaded by Glide when present and the winner layout shown for the flagged
     * winner.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        public List<ScoreSummary> summaries;

        public ScorePreviewAdapter(List<ScoreSummary> summaries) {
            this.summaries = summaries;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScorePreviewViewHolder viewHolder = (ScorePreviewViewHolder) holder;
            ScoreSummary summary = summaries.get(position);
            FirstInningScoreCard firstInning = summary.firstInning;
            SecondInningScoreCard secondInning = summary.secondInning;
            CricketScoreCard toCard = summary.toCard;
            if (toCard != null) {
                Team team = findTeam(toCard.getTeamId());
                showTeamName(team, viewHolder.nameView);
                // The challengedTo side batted second when challengedBy batted first, so in that
                // case it gets the second-inning score.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    viewHolder.scoreView.setText(new StringBuilder().append(secondInning.getTotalRun()).append("/").append(secondInning.getWicketFall()).toString());
                } else {
                    viewHolder.scoreView.setText(new StringBuilder().append(firstInning.getTotalRun()).append("/").append(firstInning.getWicketFall()).toString());
                }
                // An empty or missing icon address falls back to the default team drawable.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(viewHolder.profileView);
                } else {
                    viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (toCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
            CricketScoreCard byCard = summary.byCard;
            if (byCard != null) {
                Team team = findTeam(byCard.getTeamId());
                showTeamName(team, viewHolder.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    viewHolder.scoreView.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                } else {
                    viewHolder.scoreView.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(viewHolder.profileView);
                } else {
                    viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (byCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout parameters of the row's root element are
            // not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_cricket, null);
            return new ScorePreviewViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return summaries.size();
        }

        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileView;
            public ImageView winnerMedalView;
            public RelativeLayout winnerLayout;

            public ScorePreviewViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.playerName);
                scoreView = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabelView = (TextView) itemView.findViewById(R.id.winnerLabel);
                profileView = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedalView = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Shows "1st Inning" or "2nd Inning" for the current inning.
     */
    @BindView(R.id.inningNo)
    public TextView _inningNo;

    /**
     * Enables only the custom-runs image, undo and end, leaving the run buttons and the swap
     * button as they were; used while a finished match awaits confirmation and by Edit in the
     * winner dialog.
     */
    public final void enableUndoAndEnd() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Enables and recolors the run buttons, custom runs, undo and swap, and recolors the end
     * button; called when a load or save completes.
     */
    public final void enableControls() {
        _run0.setEnabled(true);
        _run1.setEnabled(true);
        _run2.setEnabled(true);
        _run3.setEnabled(true);
        _run4.setEnabled(true);
        _run5.setEnabled(true);
        _run6.setEnabled(true);
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _swipeBatsman.setEnabled(true);

        _run0.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run1.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run2.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run3.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run4.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run5.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run6.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));

        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Disables and grays the same controls while a request or dialog is pending; the end button is
     * only grayed.
     */
    public final void disableControls() {
        _run0.setEnabled(false);
        _run1.setEnabled(false);
        _run2.setEnabled(false);
        _run3.setEnabled(false);
        _run4.setEnabled(false);
        _run5.setEnabled(false);
        _run6.setEnabled(false);
        _runCustom.setEnabled(false);
        _actionUndo.setEnabled(false);
        _swipeBatsman.setEnabled(false);

        _run0.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run1.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run2.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run3.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run4.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run5.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));
        _run6.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_gray));

        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Keeps the extra check boxes consistent and mirrors them into the flags: wide excludes
     * no-ball, byes and leg byes; byes and leg byes exclude each other and wide; no-ball excludes
     * only wide, so it can be combined with byes or leg byes. Wicket is independent of the others.
     */
    @OnCheckedChanged
    public void ExtraRunTypeAndWicket(CompoundButton view, boolean value) {

        switch (view.getId()) {
            case R.id.checkboxWicket:
                if (value)
                    wicketSelected = true;
                else
                    wicketSelected = false;
                break;
            case R.id.checkboxByes:
                if (value) {
                    // Unchecking another box that was checked fires this handler again for it with
                    // false, which clears its flag too; the flags are also set here directly.
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byesSelected = true;
                    wideSelected = false;
                    legByesSelected = false;
                } else
                    byesSelected = false;
                break;
            case R.id.checkboxNoBall:
                if (value) {
                    _checkboxWide.setChecked(false);
                    noBallSelected = true;
                    wideSelected = false;
                } else
                    noBallSelected = false;
                break;
            case R.id.checkboxLB:
                if (value) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByesSelected = true;
                    wideSelected = false;
                    byesSelected = false;
                } else
                    legByesSelected = false;
                break;
            case R.id.checkboxWide:
                if (value) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideSelected = true;
                    noBallSelected = false;
                    byesSelected = false;
                    legByesSelected = false;
                } else
                    wideSelected = false;
                break;
        }
    }

    /**
     * Exchanges strike between the two batsmen and saves.
     */
    @OnClick
    public void swipeBatsmanClicked(View view) {
        swapBatsmen();
    }

    /**
     * Records one delivery worth runs for the current inning from the check-box flags, updates
     * batsman, bowler, team and over state in memory, adds a chip to the strip and saves. With the
     * wicket box ticked it opens the dismissal dialog and records the ball in that dialog's OK
     * handler. Ball number 6 means the previous over closed without the next starting, so the tap
     * is not recorded; the over is closed and the bowler picker opened instead.
     */
    public final void recordRun(int runs) {
        disableControls();

        if ((currentInning == 1 && firstInningCard.getBallNo() == 6) || (currentInning == 2 && secondInningCard.getBallNo() == 6)) {
            resetOverAndChooseBowler();
            return;
        }
        if (wicketSelected) {

            disableControls();
            // The tapped runs are kept in currentRuns because the dialog's handler runs later.
            currentRuns = runs;

            // The current over's bowler is looked up now, before the dialog, for the dismissal
            // texts and the fielder list.
            currentBowler = null;
            int currentOverNo = 0, ballNo = 0;
            if (currentInning == 1) {
                currentOverNo = firstInningCard.getCurrentOver();
                ballNo = firstInningCard.getBallNo();
                currentBowler = findBowlerForOver(currentOverNo, ballNo);
            } else if (currentInning == 2) {
                currentOverNo = secondInningCard.getCurrentOver();
                ballNo = secondInningCard.getBallNo();
                currentBowler = findBowlerForOver(currentOverNo, ballNo);
            }
            fielderName = "";
            wicketType = null;

            // Cleared so the new-batsman selection can be recorded in it and stored on the ball as
            // the incoming batsman.
            strikerContactNo = null;
            strikerName = null;

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);  // Setting a custom layout
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog dialog = builder.build();
            View layout = dialog.getCustomView();
            TextView whoHelpedText = (TextView) layout.findViewById(R.id.whoHelpedText);
            TextView newBatsmanText = (TextView) layout.findViewById(R.id.newBatsmanText);

            AppCompatSpinner wicketFallTypeSpinner = (AppCompatSpinner) layout.findViewById(R.id.wicketFallTypeSpinner);
            ImageView dropImgBowler = (ImageView) layout.findViewById(R.id.dropImgBowler);
            AppCompatSpinner whoHelpedSpinner = (AppCompatSpinner) layout.findViewById(R.id.whoHelpedSpinner);
            ImageView dropImgBowler1 = (ImageView) layout.findViewById(R.id.dropImgBowler1);
            AppCompatSpinner newBatsmanSpinner = (AppCompatSpinner) layout.findViewById(R.id.newBatsmanSpinner);
            ImageView dropImgBowler2 = (ImageView) layout.findViewById(R.id.dropImgBowler2);
            LinearLayout wicketHelperLayout = (LinearLayout) layout.findViewById(R.id.wicketHelper);
            LinearLayout newBatsmanLayout = (LinearLayout) layout.findViewById(R.id.newBatsman);
            Button cancelBtn = (Button) layout.findViewById(R.id.cancel);
            Button okBtn = (Button) layout.findViewById(R.id.ok);

            // Players of the batting side who have not batted yet, and the fielding side
            ArrayList<User> filteredUsers;
            ArrayList<User> bowlingTeamUsers;
            // challengedTo bats when challengedBy did not bat first and this is the first inning,
            // or when challengedBy did bat first and this is the second inning.
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                filteredUsers = excludeBatsmenUsers(challengedToUsers);
                bowlingTeamUsers = challengedByUsers;
            } else {
                filteredUsers = excludeBatsmenUsers(challengedByUsers);
                bowlingTeamUsers = challengedToUsers;
            }

            // Fielders for catches, stumpings and run outs are the bowling side without the
            // current bowler.
            ArrayList<User> bowlingEleven = excludeContact(bowlingTeamUsers, currentBowler.getBowlerId());

            // Allowed dismissals follow the delivery: any kind for a legal ball, stumping or a run
            // out off a wide, and only run outs off a no-ball.
            List<String> outList = new ArrayList<>();
            if (!wideSelected && !noBallSelected) {
                outList.add("Bowled");
                outList.add("Catch Out");
                outList.add("LBW");
                outList.add("Hit Wicket");
                outList.add("Stumping");
            } else if (wideSelected) {
                outList.add("Stumping");
            }
            outList.add("Run Out Striker");
            outList.add("Run Out Non Striker");
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, outList);
            wicketFallTypeSpinner.setAdapter(adapter1);
            UserSpinnerAdapter adapter2 = new UserSpinnerAdapter(getApplicationContext(), bowlingEleven);
            whoHelpedSpinner.setAdapter(adapter2);

            // The new-batsman row is shown while fewer than 9 wickets are down; at 9 or more it is
            // hidden and no incoming batsman is picked.
            if (currentInning == 1 && firstInningCard.getWicketFall() < 9 || (currentInning == 2 && secondInningCard.getWicketFall() < 9)) {
                UserSpinnerAdapter adapter4 = new UserSpinnerAdapter(getApplicationContext(), filteredUsers);
                newBatsmanSpinner.setAdapter(adapter4);
            } else {
                newBatsmanLayout.setVisibility(View.GONE);
            }

            dropImgBowler.setOnClickListener(v -> wicketFallTypeSpinner.performClick());

            // The dismissal, fielder and new-batsman spinners get listeners from the callbacks
            // package, each given this activity; the fielder and new-batsman listeners also get
            // the list their spinner shows.
            wicketFallTypeSpinner.setOnItemSelectedListener(new TT1GullyCricketDismissalSpinnerListener(this, wicketFallTypeSpinner, wicketHelperLayout));

            dropImgBowler1.setOnClickListener(v -> whoHelpedSpinner.performClick());

            whoHelpedSpinner.setOnItemSelectedListener(new GullyCricketUserSpinnerListener(this, bowlingEleven, whoHelpedSpinner));

            dropImgBowler2.setOnClickListener(v -> newBatsmanSpinner.performClick());

            newBatsmanSpinner.setOnItemSelectedListener(new GullyCricketPlayerSpinnerListener(this, filteredUsers, newBatsmanSpinner));

            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                // On a no-ball a dismissal other than a run out is not kept: the wicket box is
                // cleared, which resets wicketSelected through the check-box handler, and the same
                // runs are recorded again as a plain no-ball.
                if (noBallSelected && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                    _checkboxWicket.setChecked(false);
                    recordRun(currentRuns);
                } else {
                    Over over = null;
                    View item = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView thisOverRun = item.findViewById(R.id.thisOverRun);
                    TextView thisOverExtraDetail = item.findViewById(R.id.thisOverExtraDetail);
                    overChanged = false;

                    if (batsmanList != null) {

                        // The striker is charged the ball faced whichever batsman is out.
                        Batsman outBatsman = findStriker();
                        outBatsman.setBalls(outBatsman.getBalls() + 1);
                        Bowler bowler = null;
                        Batsman newBatsman = findNonStriker();
                        String newBatsmanId = null;
                        // For a non-striker run out the batsman at the other end is dismissed and
                        // both lose the strike flag; otherwise the striker is out with a text such
                        // as "c <fielder> b <bowler>", "st <fielder> b <bowler>" or "lbw b
                        // <bowler>". newBatsmanId holds whoever was dismissed and becomes
                        // lastBatsmanId for undo.
                        if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            newBatsman.setStriker(false);
                            newBatsman.setFallOfWicket(wicketType + " (" + fielderName + ")");
                            outBatsman.setStriker(false);
                            newBatsmanId = newBatsman.getBatsmanId();
                        } else {
                            outBatsman.setStriker(false);
                            if (wicketType.equalsIgnoreCase("Bowled")) {
                                outBatsman.setFallOfWicket("b " + currentBowler.getBowlerName());
                            } else if (wicketType.equalsIgnoreCase("Catch Out")) {
                                outBatsman.setFallOfWicket(newStringBuilder("c ").append(fielderName).append(" b ").append(currentBowler.getBowlerName()).toString());
                            } else if (wicketType.equalsIgnoreCase("Run Out Striker")) {
                                outBatsman.setFallOfWicket(newStringBuilder(wicketType).append(" (").append(fielderName).append(")").toString());
                            } else if (wicketType.equalsIgnoreCase("Stumping")) {
                                outBatsman.setFallOfWicket(newStringBuilder("st ").append(fielderName).append(" b ").append(currentBowler.getBowlerName()).toString());
                            } else if (wicketType.equalsIgnoreCase("LBW")) {
                                outBatsman.setFallOfWicket(newStringBuilder("lbw b ").append(currentBowler.getBowlerName()).toString());
                            } else if (wicketType.equalsIgnoreCase("Hit Wicket")) {
                                outBatsman.setFallOfWicket(newStringBuilder("hit wicket b ").append(currentBowler.getBowlerName()).toString());
                            }
                            newBatsmanId = outBatsman.getBatsmanId();
                        }

                        //Find the bowler
                        findBowler:
                        for (int i = 0; i < overList.size(); i++) {
                            // Finds the current over's bowler; the labelled break leaves both
                            // loops at the first matching bowler, with over left on the current
                            // Over, which receives the ball below.
                            over = overList.get(i);
                            if (currentInning == 1) {
                                if (firstInningCard.getCurrentOver() == over.getOverNo() && firstInningCard.getBallNo() < 6) {
                                    for (int j = 0; j < bowlerList.size(); j++) {
                                        bowler = bowlerList.get(j);
                                        if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                            break findBowler;
                                        }
                                    }
                                }
                            } else if (currentInning == 2 && secondInningCard.getCurrentOver() == over.getOverNo() && secondInningCard.getBallNo() < 6) {
                                for (int j = 0; j < bowlerList.size(); j++) {
                                    bowler = bowlerList.get(j);
                                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break findBowler;
                                    }
                                }
                            }
                        }

                        List<Extra> extras = new ArrayList<>();
                        PlayedBy playedBy = new PlayedBy();
                        playedBy.setBatsmanId(outBatsman.getBatsmanId());
                        // Records the incoming batsman and the dismissed player's id, which
                        // undoLastBall uses to put the batsmen back.
                        if (wicketSelected) {
                            playedBy.setNewBatsmanId(strikerContactNo);
                            playedBy.setLastBatsmanId(newBatsmanId);
                        }

                        // Putting the ball in right area of graphics
                        boolean incrementBalls = false;
                        // A wide adds one penalty run to currentRuns: 1 run tapped is stored as a
                        // wide extra of 2 and shown as "2WD", and the ball does not count toward
                        // the over.
                        if (wideSelected) {
                            thisOverExtraDetail.setText(setTextAndNewBuilder(thisOverRun, "0").append(currentRuns + 1).append("WD").toString());
                            currentRuns++;
                            Extra e = new Extra();
                            e.setRun(currentRuns);
                            e.setType(Extra.WIDE);
                            extras.add(e);
                        } else if (noBallSelected && byesSelected) {
                            // A no-ball with byes stores two extras, the 1-run no-ball and the
                            // byes, then adds the penalty to currentRuns; the label shows the byes
                            // only, so 2 with "BYE&NB" makes a ball total of 3. Leg byes below
                            // follow the same pattern.
                            thisOverExtraDetail.setText(setTextAndNewBuilder(thisOverRun, "0").append(currentRuns).append("BYE&NB").toString());
                            Extra e1 = new Extra();
                            e1.setRun(1);
                            e1.setType(Extra.NOBALL);
                            extras.add(e1);

                            Extra e2 = new Extra();
                            e2.setRun(currentRuns);
                            e2.setType(Extra.BYE);
                            extras.add(e2);

                            currentRuns++;
                        } else if (noBallSelected && legByesSelected) {
                            thisOverExtraDetail.setText(setTextAndNewBuilder(thisOverRun, "0").append(currentRuns).append("LB&NB").toString());
                            Extra e1 = new Extra();
                            e1.setRun(1);
                            e1.setType(Extra.NOBALL);
                            extras.add(e1);

                            Extra e2 = new Extra();
                            e2.setRun(currentRuns);
                            e2.setType(Extra.LEGBYE);
                            extras.add(e2);

                            currentRuns++;
                        } else if (noBallSelected) {
                            // A plain no-ball credits the batsman with the runs off the bat,
                            // counting a four or six, then adds the penalty: 4 tapped gives the
                            // batsman a four and the ball a total of 5.
                            outBatsman.setRuns(outBatsman.getRuns() + currentRuns);
                            if (currentRuns == 4)
                                outBatsman.setBoundries(outBatsman.getBoundries() + 1);
                            if (currentRuns == 6)
                                outBatsman.setSixes(outBatsman.getSixes() + 1);
                            thisOverRun.setText(String.valueOf(currentRuns));
                            playedBy.setRun(currentRuns);
                            currentRuns++;
                            thisOverExtraDetail.setText("NB");
                            Extra e = new Extra();
                            e.setRun(1);
                            e.setType(Extra.NOBALL);
                            extras.add(e);
                        } else if (byesSelected) {
                            // Byes and leg byes count as a legal ball; their extra is stored only
                            // for a run out, the one dismissal on which a legal ball's runs reach
                            // the total below.
                            showIntAndString(setTextAndNewBuilder(thisOverRun, "0"), currentRuns, "BYE", thisOverExtraDetail);
                            incrementBalls = true;
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra e = new Extra();
                                e.setRun(currentRuns);
                                e.setType(Extra.BYE);
                                extras.add(e);
                            }
                        } else if (legByesSelected) {
                            showIntAndString(setTextAndNewBuilder(thisOverRun, "0"), currentRuns, "LB", thisOverExtraDetail);
                            incrementBalls = true;
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra e = new Extra();
                                e.setRun(currentRuns);
                                e.setType(Extra.LEGBYE);
                                extras.add(e);
                            }
                        } else {
                            // A legal ball without extras credits runs to the batsman only on a
                            // run out; other dismissals record no runs for the ball.
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                outBatsman.setRuns(outBatsman.getRuns() + currentRuns);
                                if (currentRuns == 4)
                                    outBatsman.setBoundries(outBatsman.getBoundries() + 1);
                                if (currentRuns == 6)
                                    outBatsman.setSixes(outBatsman.getSixes() + 1);
                                thisOverRun.setText(String.valueOf(currentRuns));
                                playedBy.setRun(currentRuns);
                            }
                            thisOverExtraDetail.setText("");
                            incrementBalls = true;
                        }
                        // With the wicket flag set, the new chip is drawn red with the text OUT.
                        GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();
                        if (wicketSelected) {
                            bgShape.setColor(getResources().getColor(R.color.red_solid));
                            bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0f);
                            thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            thisOverRun.setTextColor(getResources().getColor(R.color.white));
                            thisOverRun.setText("OUT");
                        } else if (currentRuns < 4) {
                            bgShape.setColor(getResources().getColor(R.color.transparent));
                            bgShape.setStroke(1, getResources().getColor(R.color.gray_border), 0, 0f);
                        } else if (currentRuns >= 4 && currentRuns < 6) {
                            bgShape.setColor(getResources().getColor(R.color.orange_solid));
                            bgShape.setStroke(1, getResources().getColor(R.color.orange_border), 0, 0f);
                            thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            bgShape.setColor(getResources().getColor(R.color.light_green));
                            bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0f);
                            thisOverRun.setTextColor(getResources().getColor(R.color.white));
                        }
                        _thisOverContentLayout.addView(item);
                        // Every ball recorded here ends with an OUT extra, which showThisOver and
                        // undoLastBall look for.
                        Extra e = new Extra();
                        e.setRun(0);
                        e.setType(Extra.OUT);
                        extras.add(e);

                        if (ballList == null)
                            ballList = new ArrayList<>();
                        // The ball number within the over counts every delivery, wides and
                        // no-balls included, so a fourth entry gets 4; strokeNo keeps counting
                        // through the inning.
                        Ball ball = new Ball();
                        if (over.getBalls() == null)
                            ball.setBallNo(1);
                        else ball.setBallNo(over.getBalls().size() + 1);
                        strokeNo++;
                        ball.setStrokeNo(strokeNo);
                        // total is set only for wides and no-balls, where it includes the penalty
                        // run, and for run outs.
                        if (noBallSelected || wideSelected || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                            ball.setTotal(currentRuns);
                        ball.setPlayedBy(playedBy);
                        if (extras.size() > 0)
                            ball.setExtras(extras);
                        ballList.add(ball);
                        over.setBalls(ballList);

                        if (scoreCard == null)
                            scoreCard = new D107CricketScoreCard();

                        // A legal ball at ball 5 closes the over: with 2 overs done, current over
                        // 3, ball 5 becomes current over 4, ball 0 with 3 completed.
                        if (currentInning == 1) {
                            if (incrementBalls && firstInningCard.getBallNo() == 5) {
                                firstInningCard.setBallNo(0);
                                firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() + 1);
                                firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() + 1);

                            } else if (incrementBalls)
                                firstInningCard.setBallNo(firstInningCard.getBallNo() + 1);
                        } else if (currentInning == 2) {
                            if (incrementBalls && secondInningCard.getBallNo() == 5) {
                                secondInningCard.setBallNo(0);
                                secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() + 1);
                                secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() + 1);
                            } else if (incrementBalls)
                                secondInningCard.setBallNo(secondInningCard.getBallNo() + 1);
                        }

                        // The bowler is charged currentRuns. Their own sixth legal ball sets
                        // overChanged and remembers their id so the next picker leaves them out; a
                        // run out is not counted as their wicket.
                        if (bowler != null) {
                            bowler.setRuns(bowler.getRuns() + currentRuns);

                            if (incrementBalls && bowler.getBalls() == 5) {
                                bowler.setBalls(0);
                                bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                                overChanged = true;
                                bowlerContactNo = bowler.getBowlerId();
                            } else if (incrementBalls) {
                                bowler.setBalls(bowler.getBalls() + 1);
                            }
                            if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))
                                bowler.setWickets(bowler.getWickets() + 1);
                        }

                        // The team loses a wicket for every dismissal here, non-striker run outs
                        // included.
                        if (currentInning == 1) {
                            firstInningCard.setBatsmen(batsmanList);
                            firstInningCard.setWicketFall(firstInningCard.getWicketFall() + 1);
                            // A run out adds the runs completed before it to the team total. Other
                            // dismissals add the runs only for a wide or no-ball.
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                                firstInningCard.setTotalRun(firstInningCard.getTotalRun() + currentRuns);
                            else if (wideSelected || noBallSelected)
                                firstInningCard.setTotalRun(firstInningCard.getTotalRun() + currentRuns);
                            scoreCard.setFirstInningScoreCard(firstInningCard);

                        } else if (currentInning == 2) {
                            secondInningCard.setBatsmen(batsmanList);
                            secondInningCard.setWicketFall(secondInningCard.getWicketFall() + 1);
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                                secondInningCard.setTotalRun(secondInningCard.getTotalRun() + currentRuns);
                            else if (wideSelected || noBallSelected)
                                secondInningCard.setTotalRun(secondInningCard.getTotalRun() + currentRuns);
                            scoreCard.setSecondInningScoreCard(secondInningCard);

                        }
                        scoreCard.setStrokeNo(strokeNo);

                        // Unchecking the boxes resets the selection flags through the check-box
                        // handler, so the flags must be read before this point.
                        _checkboxWide.setChecked(false);
                        _checkboxNoBall.setChecked(false);
                        _checkboxByes.setChecked(false);
                        _checkboxLB.setChecked(false);
                        _checkboxWicket.setChecked(false);

                        tournamentScore.setD107CricketScoreCard(scoreCard);
                        // What follows the save is handled by GullyCricketScoreCallback, which
                        // receives this activity.
                        SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketScoreCallback(this));
                    }
                }
            });
            // Cancel leaves all scoring state untouched and keeps the wicket box ticked.
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                enableControls();
            });

            dialog.show();

        } else {
            // Without a wicket the chip is built and the ball recorded straight away.
            View item = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
            TextView thisOverRun = item.findViewById(R.id.thisOverRun);
            TextView thisOverExtraDetail = item.findViewById(R.id.thisOverExtraDetail);
            overChanged = false;

            if (batsmanList != null) {

                Batsman batsman = findStriker();
                // The striker is charged the ball for every kind of delivery, wides included.
                batsman.setBalls(batsman.getBalls() + 1);

                // An odd tapped run count swaps ends before any penalty is added, as for 3 runs or
                // a wide with 1 run; the non-striker becomes striker and the striker loses the
                // flag.
                if (runs % 2 == 1) {
                    Batsman nonStriker = findNonStriker();
                    if (nonStriker != null)
                        nonStriker.setStriker(true);
                    batsman.setStriker(false);
                }

                Over over = null;
                Bowler bowler = null;
                // Same bowler search as in the wicket handler: the labelled break stops at the
                // current over's bowler and leaves over on that Over.
                findBowler:
                for (int i = 0; i < overList.size(); i++) {
                    over = overList.get(i);
                    if (currentInning == 1) {
                        if (firstInningCard.getCurrentOver() == over.getOverNo() && firstInningCard.getBallNo() < 6) {
                            for (int j = 0; j < bowlerList.size(); j++) {
                                bowler = bowlerList.get(j);
                                if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break findBowler;
                                }
                            }
                        }
                    } else if (currentInning == 2 && secondInningCard.getCurrentOver() == over.getOverNo() && secondInningCard.getBallNo() < 6) {
                        for (int j = 0; j < bowlerList.size(); j++) {
                            bowler = bowlerList.get(j);
                            if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                break findBowler;
                            }
                        }
                    }
                }

                List<Extra> extras = new ArrayList<>();
                PlayedBy playedBy = new PlayedBy();
                playedBy.setBatsmanId(batsman.getBatsmanId());

                // Putting the ball in right area of graphics
                boolean incrementBalls = false;
                // A wide adds its penalty to runs: 1 tapped becomes 2, stored as a wide extra and
                // shown as "2WD", and it does not count toward the over.
                if (wideSelected) {
                    thisOverExtraDetail.setText(setTextAndNewBuilder(thisOverRun, "0").append(++runs).append("WD").toString());
                    Extra e = new Extra();
                    e.setRun(runs);
                    e.setType(Extra.WIDE);
                    extras.add(e);
                } else if (noBallSelected && byesSelected) {
                    // No-ball with byes, and with leg byes below: two extras, a 1-run no-ball and
                    // the byes or leg byes, then the penalty is added, so 2 tapped makes a ball
                    // total of 3 with nothing credited to the batsman.
                    Extra e1 = createLabelledExtra(thisOverRun, "0", runs, "BYE&NB", thisOverExtraDetail);
                    e1.setRun(1);
                    e1.setType(Extra.NOBALL);
                    extras.add(e1);

                    Extra e2 = new Extra();
                    e2.setRun(runs);
                    e2.setType(Extra.BYE);
                    extras.add(e2);

                    runs++;
                } else if (noBallSelected && legByesSelected) {
                    Extra e1 = createLabelledExtra(thisOverRun, "0", runs, "LB&NB", thisOverExtraDetail);
                    e1.setRun(1);
                    e1.setType(Extra.NOBALL);
                    extras.add(e1);

                    Extra e2 = new Extra();
                    e2.setRun(runs);
                    e2.setType(Extra.LEGBYE);
                    extras.add(e2);

                    runs++;
                } else if (noBallSelected) {
                    // Plain no-ball: the batsman is credited the tapped runs, counting a four or
                    // six, and the penalty then makes the ball total one more.
                    batsman.setRuns(batsman.getRuns() + runs);
                    if (runs == 4)
                        batsman.setBoundries(batsman.getBoundries() + 1);
                    if (runs == 6)
                        batsman.setSixes(batsman.getSixes() + 1);
                    thisOverRun.setText(String.valueOf(runs));
                    playedBy.setRun(runs);
                    runs++;
                    thisOverExtraDetail.setText("NB");
                    Extra e = new Extra();
                    e.setRun(1);
                    e.setType(Extra.NOBALL);
                    extras.add(e);
                } else if (byesSelected) {
                    // Byes and leg byes count as legal balls; their runs go to the team and the
                    // bowler but not to the batsman.
                    Extra e = createLabelledExtra(thisOverRun, "0", runs, "BYE", thisOverExtraDetail);
                    e.setRun(runs);
                    e.setType(Extra.BYE);
                    extras.add(e);
                    incrementBalls = true;
                } else if (legByesSelected) {
                    Extra e = createLabelledExtra(thisOverRun, "0", runs, "LB", thisOverExtraDetail);
                    e.setRun(runs);
                    e.setType(Extra.LEGBYE);
                    extras.add(e);
                    incrementBalls = true;
                } else {
                    // Runs off the bat: the batsman is credited, a four or six is counted only for
                    // exactly 4 or 6, and the ball counts toward the over.
                    batsman.setRuns(batsman.getRuns() + runs);
                    if (runs == 4)
                        batsman.setBoundries(batsman.getBoundries() + 1);
                    if (runs == 6)
                        batsman.setSixes(batsman.getSixes() + 1);
                    thisOverRun.setText(String.valueOf(runs));
                    playedBy.setRun(runs);
                    incrementBalls = true;
                    thisOverExtraDetail.setText("");
                }
                GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();

                if (wicketSelected) {
                    bgShape.setColor(getResources().getColor(R.color.red_solid));
                    bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0f);
                    thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    thisOverRun.setTextColor(getResources().getColor(R.color.white));
                    thisOverRun.setText("OUT");
                } else {
                    bgShape.setColor(getResources().getColor(R.color.transparent));
                    bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0f);
                    thisOverRun.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(item);

                if (ballList == null)
                    ballList = new ArrayList<>();
                Ball ball = new Ball();
                if (over.getBalls() == null)
                    ball.setBallNo(1);
                else ball.setBallNo(over.getBalls().size() + 1);
                strokeNo++;
                ball.setStrokeNo(strokeNo);
                // The stored total includes any penalty run; undoLastBall later subtracts this
                // same total.
                ball.setTotal(runs);
                ball.setPlayedBy(playedBy);
                if (extras.size() > 0)
                    ball.setExtras(extras);
                ballList.add(ball);
                over.setBalls(ballList);

                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                // Same over rollover as in the wicket handler: a legal ball at ball 5 starts the
                // next over at ball 0 and adds a completed over.
                if (currentInning == 1) {
                    if (incrementBalls && firstInningCard.getBallNo() == 5) {
                        firstInningCard.setBallNo(0);
                        firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() + 1);
                        firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() + 1);
                    } else if (incrementBalls)
                        firstInningCard.setBallNo(firstInningCard.getBallNo() + 1);
                } else if (currentInning == 2) {
                    if (incrementBalls && secondInningCard.getBallNo() == 5) {
                        secondInningCard.setBallNo(0);
                        secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() + 1);
                        secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() + 1);
                    } else if (incrementBalls)
                        secondInningCard.setBallNo(secondInningCard.getBallNo() + 1);
                }

                if (bowler != null) {
                    // The bowler is charged the full ball total, byes and leg byes included.
                    bowler.setRuns(bowler.getRuns() + runs);

                    if (incrementBalls && bowler.getBalls() == 5) {
                        bowler.setBalls(0);
                        bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                        overChanged = true;
                        bowlerContactNo = bowler.getBowlerId();
                    } else if (incrementBalls) {
                        bowler.setBalls(bowler.getBalls() + 1);
                    }
                    bowler.setWickets(bowler.getWickets());
                }

                if (currentInning == 1) {
                    firstInningCard.setBatsmen(batsmanList);
                    // The team total grows by the same ball total.
                    firstInningCard.setTotalRun(firstInningCard.getTotalRun() + runs);
                    scoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    secondInningCard.setBatsmen(batsmanList);
                    secondInningCard.setTotalRun(secondInningCard.getTotalRun() + runs);
                    scoreCard.setSecondInningScoreCard(secondInningCard);
                }
                scoreCard.setStrokeNo(strokeNo);

                _checkboxWide.setChecked(false);
                _checkboxNoBall.setChecked(false);
                _checkboxByes.setChecked(false);
                _checkboxLB.setChecked(false);
                _checkboxWicket.setChecked(false);

                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Controls come back on before the reply is checked. On success the strip
                        // scrolls to its end; a chase that passes the target goes straight to the
                        // winner dialog, a closed over leads to the first-inning summary, the
                        // winner dialog or the next bowler picker depending on whether overs
                        // remain, and any other ball reloads the match.
                        enableControls();
                        if (response.has("statusDetails")) {
                            int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                                _hscroll.fullScroll(View.FOCUS_RIGHT);
                                if (currentInning == 2 && secondInningCard.getTotalRun() > firstInningCard.getTotalRun()) {
                                    showWinnerConfirmation();
                                    return;
                                } else if (overChanged) {
                                    if (currentInning == 1 && scoreCard.getOvers() == firstInningCard.getOverCompleted())
                                        showFirstInningSummary();
                                    else if (currentInning == 2 && scoreCard.getOvers() == secondInningCard.getOverCompleted())
                                        showWinnerConfirmation();
                                    else showBowlerPicker(bowlerContactNo);
                                } else loadMatch();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request shows a toast and releases the controls without
                        // reloading.
                        Toast.makeText(UpdateTT1D107GullyCricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                        enableControls();
                    }
                });
            }
        }
    }

    /**
     * Closes an over left at ball 6: the ball number goes to 0 and completed and current overs go
     * up by one, then the card is saved and the bowler picker opens without the bowler of the over
     * just closed. A failed request does nothing further.
     */
    public final void resetOverAndChooseBowler() {
        disableControls();
        if (currentInning == 1) {
            firstInningCard.setBallNo(0);
            firstInningCard.setOverCompleted(firstInningCard.getOverCompleted() + 1);
            firstInningCard.setCurrentOver(firstInningCard.getCurrentOver() + 1);
            scoreCard.setFirstInningScoreCard(firstInningCard);

        } else if (currentInning == 2) {
            secondInningCard.setBallNo(0);
            secondInningCard.setOverCompleted(secondInningCard.getOverCompleted() + 1);
            secondInningCard.setCurrentOver(secondInningCard.getCurrentOver() + 1);
            scoreCard.setSecondInningScoreCard(secondInningCard);

        }
        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int apiCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String apiValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (apiCode == 200 && apiValue.equalsIgnoreCase("success")) {
                        enableControls();
                        // The closed over is read at index overCompleted - 1, so with 3 overs
                        // completed index 2 holds over 3 and its bowler is excluded.
                        if (overList != null && overList.size() > 0) {
                            Over over = null;
                            if (currentInning == 1) {
                                over = overList.get(firstInningCard.getOverCompleted() - 1);
                            } else if (currentInning == 2) {
                                over = overList.get(secondInningCard.getOverCompleted() - 1);
                            }
                            showBowlerPicker(over.getBowlerID());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
