/*
 * Runs live ball-by-ball scoring of a two-inning, limited-overs cricket match inside a tournament:
 * it shows the batsmen, the bowler, this over's balls, totals and run rates, and it saves the
 * whole score card to the server after every action. Each action follows one pattern. Controls are
 * disabled, then the inning objects and the shared batsmen, bowlers, currentOvers and currentBalls
 * lists are changed in memory. Because those lists alias the current inning's own lists, the edits
 * land in the inning directly. The card is then put into tournamentScore and submitted, and a
 * successful reply usually leads to loadScore, which refetches and redraws everything. After each
 * successful load, promptMatchSetup picks the next step the match still needs, in a fixed order:
 * overs, batting side, openers, next bowler, first-inning result, then winner. recordRuns adds a
 * ball, undoLastBall reverses the last one, and declareWinner settles the result once the second
 * inning is decided.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.GullyCricketContactSpinnerListener;
import app.scoring.callbacks4.GullyCricketInningsCallback;
import app.scoring.callbacks4.GullyCricketTournamentLoadCallback;
import app.scoring.callbacks4.GullyCricketOversSaveCallback;
import app.scoring.callbacks4.GullyCricketFielderSpinnerListener;
import app.scoring.callbacks4.TT23GullyCricketMatchSaveCallback;
import app.scoring.callbacks4.TT23GullyCricketWicketSaveCallback;
import app.scoring.callbacks4.GullyCricketOpenersSaveCallback;
import app.scoring.callbacks4.GullyCricketSpinnerListener;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All scoring state lives in public fields of this activity, and the callback objects created here
 * are handed the activity itself. dialogHelper, context, tournament, matches, paused, toggle and
 * setStreaming are used here but come from BroadcastActivity. The inner adapters draw the two
 * innings' score cards, the player pickers and the winner preview.
 */
public class UpdateTT23D107GullyCricketScoreActivity extends BroadcastActivity {

    /**
     * Header views bound by ButterKnife in onCreate. In loadScore the team1 views always describe
     * the first inning's batting side and the team2 views the second inning's, whichever inning is
     * in progress.
     */
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;
    /**
     * Inning summaries as "runs/wickets (overs.balls) (…" text, written by loadScore only when the
     * matching inning object exists.
     */
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    /**
     * Striker row, filled by showStriker; with no not-out striker found it shows an empty name and
     * zero counts.
     */
    @BindView(R.id.strikerPlayer)
    public TextView _strikerPlayer;
    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;
    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;
    @BindView(R.id.strikerFours)
    public TextView _strikerFours;
    @BindView(R.id.strikerSixs)
    public TextView _strikerSixs;
    /**
     * Non-striker row, filled by showNonStriker with the same empty fallback as the striker row.
     */
    @BindView(R.id.nonStrikerPlayer)
    public TextView _nonStrikerPlayer;
    @BindView(R.id.nonStrikerRuns)
    public TextView _nonStrikerRuns;
    @BindView(R.id.nonStrikerBalls)
    public TextView _nonStrikerBalls;
    @BindView(R.id.nonStrikerFours)
    public TextView _nonStrikerFours;
    @BindView(R.id.nonStrikerSixs)
    public TextView _nonStrikerSixs;
    /**
     * Current bowler row, filled by showBowler from the bowler of the current over; the maiden
     * count is always written as 0.
     */
    @BindView(R.id.bowlerName)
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
     * Total and overs of the inning named by currentInning only; loadScore derives the overs text
     * from currentOver and ballNo.
     */
    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;
    @BindView(R.id.totalOvers)
    public TextView _totalOvers;
    /**
     * Run-rate texts, whose visibility loadScore switches by inning and by whether a winner is
     * set.
     */
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;

    /**
     * "This over" strip. showThisOver rebuilds it from the current Over's balls, and recordRuns
     * appends one chip per new ball before its save returns. fullScroll after a successful save
     * keeps the newest chip in view.
     */
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    /**
     * Run buttons 0 to 6. Each passes its value to recordRuns, and enableAllControls and
     * disableAllControls switch them together with runCustom, undo and swap.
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
     * Toggles the end drawer that holds the extra and wicket checkboxes.
     */
    @BindView(R.id.runCustom)
    public ImageView _runCustom;
    /**
     * Locked closed in onCreate, so it opens only through runCustomClicked and not by swiping.
     */
    @BindView(R.id.drawer)
    public DrawerLayout _drawer;
    /**
     * Extra and wicket checkboxes. ExtraRunTypeAndWicket mirrors them into the five boolean flags
     * below, and recordRuns reads only those flags.
     */
    @BindView(R.id.checkboxWide)
    public AppCompatCheckBox _checkboxWide;
    @BindView(R.id.checkboxNoBall)
    public AppCompatCheckBox _checkboxNoBall;
    @BindView(R.id.checkboxByes)
    public AppCompatCheckBox _checkboxByes;
    @BindView(R.id.checkboxLB)
    public AppCompatCheckBox _checkboxLB;
    @BindView(R.id.checkboxWicket)
    public AppCompatCheckBox _checkboxWicket;
    /**
     * Undo opens a confirmation; endEvent is also bound to declareWinner; swap flips striker and
     * non-striker through swapStriker.
     */
    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;
    @BindView(R.id.inningNo)
    public TextView _inningNo;
    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;

    /**
     * Batting and bowling cards of both innings. Each RecyclerView gets its own
     * LinearLayoutManager in onCreate, and loadScore gives it a new adapter on every load.
     */
    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    /**
     * Headers are hidden together with their lists whenever the inning has no batsmen or no
     * bowlers yet.
     */
    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    /**
     * The match score card sent inside tournamentScore on every save. Each method writes its
     * inning object and team cards back into it first, and creates it when it is still null.
     */
    public D107CricketScoreCard scoreCard;

    /**
     * Inning state, replaced by the server's copies on each successful load. currentOver numbers
     * the over in progress from 1 once openers are chosen. ballNo counts legal balls 0 to 5 within
     * it, and reaches 6 only when an undo reopens a closed over. overCompleted counts finished
     * overs.
     */
    public FirstInningScoreCard firstInning;
    public SecondInningScoreCard secondInning;
    /**
     * Either "challengedBy", meaning teamOneCard's team bats first, or "challengedTo", meaning
     * teamTwoCard's team does. Every batting or bowling side choice in the class branches on this
     * value and on currentInning.
     */
    public String firstBattingTeam;
    /**
     * 0 before the batting side is chosen, then 1 or 2. Most methods do nothing when it holds any
     * other value.
     */
    public int currentInning = 0;

    /**
     * teamOneCard is saved as the score card's "by" card and teamTwoCard as its "to" card. They
     * carry the team id and the winner flag.
     */
    public CricketScoreCard teamOneCard;
    public CricketScoreCard teamTwoCard;
    /**
     * Overs per inning. 0 means not set yet, which makes promptMatchSetup ask for a value from 1
     * to 50.
     */
    public int overs;
    /**
     * Running stroke count, copied from the card on each load, pre-incremented into every new
     * Ball, and set to 0 in the card when an inning starts.
     */
    public int strokeNo;
    /**
     * teams is what findTeam searches to turn a card's team id into a name and icon; allUsers is
     * what filterUsersByContact filters.
     */
    public List<User> allUsers;
    public List<Team> teams;
    public Team team1;
    public Team team2;
    /**
     * Receives the winner id in declareWinner and is handed to the broadcast base class by
     * startBroadcast.
     */
    public Matches currentMatch;
    /**
     * Envelope for every save; onCreate sets its match and tournament ids from the intent.
     */
    public TournamentScore tournamentScore;
    /**
     * Set by loadScore to the current inning's own lists, not copies, so edits through these
     * fields change the inning directly.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Over> currentOvers;
    /**
     * Ball list of the Over shown in the strip. showThisOver points it at that Over's list,
     * recordRuns appends to it and reattaches it, and undoLastBall reloads it from the Over it
     * rewinds.
     */
    public List<Ball> currentBalls;
    /**
     * Runs pressed when the wicket dialog opened. It is kept in a field because the dialog's OK
     * handler runs after recordRuns has returned.
     */
    public int runsThisBall;
    public String matchId;
    public String tournamentId;
    /**
     * Picks made in dialogs. strikerContact is also read as the incoming batsman's id when a
     * wicket is saved. bowlerContact also keeps the id of the bowler who just finished an over,
     * and that id is then passed to chooseBowler to be left out.
     */
    public String strikerContact;
    public String nonStrikerContact;
    public String bowlerContact;
    public String strikerName;
    public String nonStrikerName;
    public String bowlerName;
    /**
     * Reset to an empty string each time the wicket dialog opens, and inserted into the
     * fall-of-wicket text for catches, stumpings and run outs.
     */
    public String fielderName = null;
    /**
     * Player lists used by every picker: team1Players is the "challengedBy" side and team2Players
     * the "challengedTo" side, as chooseOpeners and chooseBowler use them.
     */
    public ArrayList<User> team1Players;
    public ArrayList<User> team2Players;
    /**
     * Choices shown by the current chooseBowler dialog; its spinner listener indexes into this
     * list by position.
     */
    public ArrayList<User> bowlerChoices = null;
    /**
     * Set when a legal ball completes a bowler's over, or when an undo steps back into the
     * previous over. It decides what the save callbacks do next.
     */
    public boolean overEnded = false;
    /**
     * Dismissal type read by the wicket dialog's OK handler; set to null each time that dialog
     * opens.
     */
    public String wicketType = null;
    /**
     * Bowler of the over in which the wicket dialog was opened. It is named in the dismissal text
     * and left out of the fielder choices.
     */
    public Bowler currentBowler = null;
    /**
     * Mirrors of the five checkboxes, kept by ExtraRunTypeAndWicket.
     */
    public boolean wicketChecked = false;
    public boolean wideChecked = false;
    public boolean noBallChecked = false;
    public boolean byeChecked = false;
    public boolean legByeChecked = false;
    /**
     * Name of the team picked to bat first, mapped to "challengedBy" or "challengedTo" when the
     * dialog is confirmed.
     */
    public String battingChoice;

    /**
     * Copied into the base class's tournament field by startBroadcast.
     */
    public Tournaments tournament9;
    public OrganizedMatches organizedMatches;

    /**
     * Compared with an inning's wicketFall to decide that the inning is over.
     */
    public int wicketLimit;
    public MatchResultUpdater matchHelper;
    /**
     * Read from the intent, defaulting to 0 and -1.
     */
    public int poolNo = 0;
    public int formatType = -1;

    /**
     * winnerPending is set once the second inning is decided; the next loadScore then re-enables
     * only custom, undo and end, and clears the flag. firstWinnerCheck lets promptMatchSetup open
     * the winner dialog only on the first decided load.
     */
    public boolean winnerPending = false;
    public boolean firstWinnerCheck = true;

    /**
     * The first and second innings' batsmen and bowlers as drawn in the score cards, set on each
     * load.
     */
    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers;
    public List<Batsman> team2Batsmen;
    public List<Bowler> team2Bowlers;

    public BowlerAdapter team1BowlerAdapter;
    public BatsmanAdapter team1BatsmanAdapter;

    public BowlerAdapter team2BowlerAdapter;
    public BatsmanAdapter team2BatsmanAdapter;

    /**
     * Builds the screen and starts the first load. Empty score models are created first so the
     * fields are non-null until a saved score replaces them. A match is loaded only when the
     * intent carries a tournamentId; the tournament groups are fetched into
     * GullyCricketTournamentLoadCallback while the "Initializing..." progress is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_t_t23_d107_gully_cricket_score);
        // Must precede every use of the bound views below.
        ButterKnife.bind(this);

        // LOCK_MODE_LOCKED_CLOSED blocks only the swipe gesture; openDrawer in runCustomClicked
        // still works.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A LayoutManager can belong to only one RecyclerView, so each of the four lists gets its
        // own.
        LinearLayoutManager llManager = new LinearLayoutManager(this.context);
        _team1BattingRecycleView.setLayoutManager(llManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        llManager = new LinearLayoutManager(this.context);
        _team1BowlingRecycleView.setLayoutManager(llManager);
        _team1BowlingRecycleView.setHasFixedSize(true);

        llManager = new LinearLayoutManager(this.context);
        _team2BattingRecycleView.setLayoutManager(llManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        llManager = new LinearLayoutManager(this.context);
        _team2BowlingRecycleView.setLayoutManager(llManager);
        team1Players = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        team2Players = new ArrayList<>();

        firstInning = new FirstInningScoreCard();
        secondInning = new SecondInningScoreCard();

        teamOneCard = new CricketScoreCard();
        teamTwoCard = new CricketScoreCard();
        allUsers = new ArrayList<>();
        teams = new ArrayList<>();

        tournamentScore = new TournamentScore();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }

            // Missing extras fall back to 0 for poolNo and -1 for formatType.
            poolNo = getIntent().getIntExtra("poolNo", 0);

            formatType = getIntent().getIntExtra("formatType", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
            }

            // Without a tournamentId nothing is fetched and no setup dialog appears.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new GullyCricketTournamentLoadCallback(this));
            }
        }
    }

    /**
     * Fetches the saved match result and redraws everything from it, then lets promptMatchSetup
     * ask for whatever the match still needs. Controls are disabled for the whole fetch. Every
     * completed path re-enables them: all of them normally, or only custom, undo and end when
     * winnerPending was set, in which case the flag is cleared.
     */
    public void loadScore() {
        disableAllControls();

        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                if (winnerPending) {
                    winnerPending = false;
                    enableUndoAndExtras();
                } else {
                    enableAllControls();
                }
            }

            @Override
            public void onSuccess(JsonObject response) {
                // A reply without statusDetails skips parsing and goes straight to
                // promptMatchSetup with the state already held. A reply whose status is not 200
                // "success" changes nothing.
                if (response.has("statusDetails")) {

                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement scoreE = data.get("score");
                        // A JsonNull score, as for a match not scored yet, leaves every field as
                        // it was. On a fresh screen overs is still 0, so promptMatchSetup asks for
                        // the overs.
                        if (!(scoreE instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107CricketScoreCard();
                                if (scoreCard != null) {
                                    // The "by" card becomes teamOneCard and the "to" card
                                    // teamTwoCard, matching how every save writes them back.
                                    teamOneCard = scoreCard.getByCricketScoreCard();
                                    teamTwoCard = scoreCard.getToCricketScoreCard();

                                    firstInning = scoreCard.getFirstInningScoreCard();
                                    secondInning = scoreCard.getSecondInningScoreCard();
                                    overs = scoreCard.getOvers();
                                    strokeNo = scoreCard.getStrokeNo();
                                    firstBattingTeam = scoreCard.getFirstBattingTeam();
                                    currentInning = scoreCard.getCurrentInning();

                                    // In inning 1 the batting side is teamOneCard's team when
                                    // firstBattingTeam is "challengedBy", otherwise teamTwoCard's;
                                    // inning 2 reverses this.
                                    if (currentInning == 1) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            UiHelper.showTeamName(findTeam(teamOneCard.getTeamId()), _battingTeamName);
                                        else
                                            UiHelper.showTeamName(findTeam(teamTwoCard.getTeamId()), _battingTeamName);

                                        _inningNo.setText("1st Inning");

                                        if (firstInning != null) {
                                            int currOver = firstInning.getCurrentOver();
                                            int bNo = firstInning.getBallNo();

                                            // currentOver numbers the over in progress, so while
                                            // legal balls remain the display shows one less.
                                            // currentOver 3 with ballNo 2 shows (2.2). ballNo 6,
                                            // left by an undo that reopened a closed over, shows
                                            // the over as complete: currentOver 2 gives (2.0).
                                            // Before openers, currentOver 0 with ballNo 0 shows
                                            // (0.0).
                                            if (bNo < 6 && currOver > 0) {
                                                currOver = currOver - 1;
                                            } else {
                                                bNo = 0;
                                            }
                                            StringBuilder totalBuilder = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInning, totalBuilder, " / ");
                                            _totalRunsAndWickets.setText(totalBuilder.append(firstInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", currOver, ".", bNo, ")"));

                                            // Aliases batsmen to the inning's list, then finds the
                                            // first not-out batsman flagged striker and the first
                                            // not-out one not flagged.
                                            if (firstInning.getBatsmen() != null) {
                                                batsmen = firstInning.getBatsmen();
                                                Batsman s = findStriker();
                                                showStriker(UpdateTT23D107GullyCricketScoreActivity.this, s);

                                                s = findNonStriker();
                                                showNonStriker(UpdateTT23D107GullyCricketScoreActivity.this, s);
                                            }

                                            // Both lists are needed for the lookup. The unadjusted
                                            // currentOver and ballNo are used, so a ballNo of 6
                                            // still finds the reopened over's bowler.
                                            if (firstInning.getOvers() != null && firstInning.getBowlers() != null) {
                                                currentOvers = firstInning.getOvers();
                                                bowlers = firstInning.getBowlers();

                                                Bowler b = findBowlerForOver(firstInning.getCurrentOver(), firstInning.getBallNo());
                                                showBowler(UpdateTT23D107GullyCricketScoreActivity.this, b);
                                            }

                                            // Besides drawing the strip, showThisOver points
                                            // currentBalls at this Over's list, which ties the
                                            // next recorded ball to it. With no Over yet, because
                                            // the next bowler is not chosen, the strip is cleared
                                            // and currentBalls is left as it was.
                                            Over o = findOver(firstInning.getCurrentOver());
                                            showThisOver(UpdateTT23D107GullyCricketScoreActivity.this, o);
                                        }

                                    } else if (currentInning == 2) {

                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            UiHelper.showTeamName(findTeam(teamTwoCard.getTeamId()), _battingTeamName);
                                        else
                                            UiHelper.showTeamName(findTeam(teamOneCard.getTeamId()), _battingTeamName);

                                        _inningNo.setText("2nd Inning");

                                        // Same steps as inning 1, using the second-inning totals
                                        // and lists.
                                        if (secondInning != null) {
                                            int currOver = secondInning.getCurrentOver();
                                            int bNo = secondInning.getBallNo();

                                            if (bNo < 6 && currOver > 0) {
                                                currOver = currOver - 1;
                                            } else {
                                                bNo = 0;
                                            }
                                            StringBuilder totalBuilder = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInning, totalBuilder, " / ");
                                            _totalRunsAndWickets.setText(totalBuilder.append(secondInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", currOver, ".", bNo, ")"));

                                            if (secondInning.getBatsmen() != null) {
                                                batsmen = secondInning.getBatsmen();
                                                Batsman s = findStriker();
                                                showStriker(UpdateTT23D107GullyCricketScoreActivity.this, s);

                                                s = findNonStriker();
                                                showNonStriker(UpdateTT23D107GullyCricketScoreActivity.this, s);
                                            }

                                            if (secondInning.getOvers() != null && secondInning.getBowlers() != null) {
                                                currentOvers = secondInning.getOvers();
                                                bowlers = secondInning.getBowlers();

                                                Bowler b = findBowlerForOver(secondInning.getCurrentOver(), secondInning.getBallNo());
                                                showBowler(UpdateTT23D107GullyCricketScoreActivity.this, b);
                                            }

                                            Over o = findOver(secondInning.getCurrentOver());
                                            showThisOver(UpdateTT23D107GullyCricketScoreActivity.this, o);
                                        }
                                    }

                                    // Both inning summaries are drawn whenever the inning object
                                    // exists, whatever the current inning; the team1 slots always
                                    // show the first inning.
                                    if (firstInning != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder scoreBuilder = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInning, scoreBuilder, "/");
                                        StringBuilder oversBuilder = scoreBuilder.append(firstInning.getWicketFall()).append(" (").append(firstInning.getOverCompleted()).append(".").append(firstInning.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(scoreCard, oversBuilder, ")", _team1TotalScore);

                                        // The header name is the card whose team id equals the
                                        // inning's batting team id, compared without case.
                                        if (teamOneCard != null && teamOneCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId()))
                                            UiHelper.showTeamName(findTeam(teamOneCard.getTeamId()), _team1Name);
                                        else if (teamTwoCard != null && teamTwoCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId()))
                                            UiHelper.showTeamName(findTeam(teamTwoCard.getTeamId()), _team1Name);

                                        team1Batsmen = firstInning.getBatsmen();
                                        team1Bowlers = firstInning.getBowlers();

                                        // The list and its header are shown only for a non-empty
                                        // list, with a fresh adapter over the inning's own list.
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

                                    if (secondInning != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder scoreBuilder = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInning, scoreBuilder, "/");
                                        StringBuilder oversBuilder = scoreBuilder.append(secondInning.getWicketFall()).append(" (").append(secondInning.getOverCompleted()).append(".").append(secondInning.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(scoreCard, oversBuilder, ")", _team2TotalScore);

                                        if (teamOneCard != null && teamOneCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId()))
                                            UiHelper.showTeamName(findTeam(teamOneCard.getTeamId()), _team2Name);
                                        else if (teamTwoCard != null && teamTwoCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId()))
                                            UiHelper.showTeamName(findTeam(teamTwoCard.getTeamId()), _team2Name);

                                        team2Batsmen = secondInning.getBatsmen();
                                        team2Bowlers = secondInning.getBowlers();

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

                                    // Three cases: match live in inning 2, match live in inning 1,
                                    // or a winner flag already set on either card.
                                    if (!(teamOneCard != null && teamOneCard.isWinner()) && !(teamTwoCard != null && teamTwoCard.isWinner())) {
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                            // The target is the first total plus 1.
                                            // calculateOverRate gets the target, the runs so far,
                                            // the inning's balls (overs × 6) and the balls bowled
                                            // (overCompleted × 6 + ballNo). Example: 5 overs,
                                            // first inning 40, second at 20 after 2.3 gives the
                                            // arguments 41, 20, 30 and 15.
                                            _requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate(firstInning.getTotalRun() + 1, secondInning.getTotalRun(), scoreCard.getOvers() * 6, secondInning.getOverCompleted() * 6 + secondInning.getBallNo()))).toString());

                                            UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                            // computeRate gets the second inning's runs, completed
                                            // overs and current ball count.
                                            _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(), secondInning.getOverCompleted(), secondInning.getBallNo()))).toString());
                                        } else {
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);

                                            // Before any first inning exists the text falls back
                                            // to "Current Run Rate : 0".
                                            _team1CurrentRunRate.setText(firstInning != null ? UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(firstInning.getTotalRun(), firstInning.getOverCompleted(), firstInning.getBallNo()))).toString() : "Current Run Rate : 0");
                                        }
                                    } else {
                                        // Once a winner is set, both innings show their run rate
                                        // and the required rate is hidden.
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(), secondInning.getOverCompleted(), secondInning.getBallNo()))).toString());
                                    }
                                }
                            }
                        }
                        // promptMatchSetup runs on every successful load, so each reload checks
                        // whether an inning, over or match needs a decision. A failure or a
                        // non-success reply does not run it.
                        promptMatchSetup();
                    }
                } else {
                    // A reply with no statusDetails still runs promptMatchSetup, working from
                    // whatever state the screen already holds.
                    promptMatchSetup();
                }

                // Runs after every completed reply. promptMatchSetup may already have disabled the
                // controls for a modal dialog, and this call re-enables them beneath it. When the
                // second inning is decided, winnerPending was set during promptMatchSetup, so only
                // custom, undo and end come back and the run buttons stay disabled from the start
                // of loadScore.
                if (winnerPending) {
                    winnerPending = false;
                    enableUndoAndExtras();
                } else {
                    enableAllControls();
                }
            }
        });
    }

    /**
     * Static accessors for code outside the class: the six DialogHelper getters all return the
     * same inherited dialogHelper, and the two call* methods forward to enableAllControls and
     * disableAllControls.
     */
    public static DialogHelper progressHelperOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper loadingHelperOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper progressOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static void callEnableAllControls(UpdateTT23D107GullyCricketScoreActivity activity) {
        activity.enableAllControls();
    }

    public static void callDisableAllControls(UpdateTT23D107GullyCricketScoreActivity activity) {
        activity.disableAllControls();
    }

    public static DialogHelper dialogHelperOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper busyIndicatorOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper progressViewOf(UpdateTT23D107GullyCricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Turns on the run buttons, custom, undo and swap, and gives them their active colours.
     * _endEvent is only recoloured here; its enabled flag is left as it is.
     */
    public final void enableAllControls() {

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
        _runCustom.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Counterpart of enableAllControls, called at the start of every save or fetch so a second tap
     * cannot act while a request is pending. _endEvent is only greyed, not disabled.
     */
    public final void disableAllControls() {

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
        _runCustom.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));

    }

    /**
     * Partial enable used when a result is pending: custom, undo and end become usable, while the
     * run buttons and swap keep their state, which after loadScore is disabled.
     */
    public final void enableUndoAndExtras() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Linear search with case-sensitive equals, unlike the case-insensitive id checks elsewhere.
     * Returns null for an empty list or when no team matches.
     */
    public Team findTeam(String teamId) {
        if (teams == null || teams.isEmpty())
            return null;

        for (int i = 0; i < teams.size(); i++) {
            Team t = teams.get(i);
            if (t.getTeamId().equals(teamId))
                return t;
        }
        return null;
    }

    /**
     * Returns the first Over whose number equals overNo, or null when currentOvers is null, empty
     * or has no such over; recordRuns and undoLastBall treat null as "over closed, next bowler not
     * chosen".
     */
    public final Over findOver(int overNo) {
        Over currentOver = null;
        if (currentOvers == null || currentOvers.size() <= 0)
            return currentOver;

        for (int i = 0; i < currentOvers.size(); i++) {
            Over o = currentOvers.get(i);
            if (overNo == o.getOverNo()) {
                currentOver = o;
                break;
            }
        }
        return currentOver;
    }

    /**
     * Returns the Bowler whose id matches, without case, the bowler id of the Over numbered
     * currOver, or null when there is none. A bNo above 6 skips that over, so only ball counts 0
     * to 6 find a bowler. currentOvers must be non-null; bowlers is read only once an Over
     * matches.
     */
    public final Bowler findBowlerForOver(int currOver, int bNo) {
        Bowler byeRun = null;
        boolean overFound = false;

        for (int i = 0; i < currentOvers.size(); i++) {
            Over o = currentOvers.get(i);

            if (overFound)
                break;

            if (currOver == o.getOverNo()) {

                if (bNo > 6)
                    continue;

                for (int m = 0; m < bowlers.size(); m++) {
                    Bowler b = bowlers.get(m);

                    if (o.getBowlerID().equalsIgnoreCase(b.getBowlerId())) {
                        byeRun = b;
                        overFound = true;
                        break;
                    }
                }
            }
        }
        return byeRun;
    }

    /**
     * Finds a batsman by id without case; returns null when batsmen is null, empty or has no
     * match.
     */
    public final Batsman findBatsman(String contactNo) {
        Batsman bt = null;
        if (batsmen != null && batsmen.size() > 0) {
            for (int m = 0; m < batsmen.size(); m++) {
                Batsman bt1 = batsmen.get(m);
                if (bt1.getBatsmanId().equalsIgnoreCase(contactNo)) {
                    bt = bt1;
                    break;
                }
            }
        }
        return bt;
    }

    /**
     * First batsman flagged striker whose fallOfWicket is null, or null when none is. batsmen must
     * be non-null.
     */
    public final Batsman findStriker() {
        Batsman batsman = null;
        for (int m = 0; m < batsmen.size(); m++) {
            Batsman bt = batsmen.get(m);
            if (bt.isStriker() && (bt.getFallOfWicket()) == null) {
                batsman = bt;
                break;
            }
        }
        return batsman;
    }

    /**
     * First batsman not flagged striker and not out; after a wicket this can be null until the
     * incoming batsman is in the list.
     */
    public final Batsman findNonStriker() {
        Batsman batsman = null;
        for (int m = 0; m < batsmen.size(); m++) {
            Batsman bt = batsmen.get(m);
            if (!bt.isStriker() && (bt.getFallOfWicket()) == null) {
                batsman = bt;
                break;
            }
        }
        return batsman;
    }

    /**
     * Nothing can be undone before the first legal ball of an inning (currentOver 1, ballNo 0),
     * with a missing inning, or outside innings 1 and 2. Otherwise a confirmation dialog asks
     * first.
     */
    @OnClick(R.id.actionUndo)
    public void actionUndoClicked(View view) {

        if (currentInning == 1 && (firstInning == null || (firstInning.getCurrentOver() == 1 && firstInning.getBallNo() == 0)))
            return;
        else if (currentInning == 2 && (secondInning == null || (secondInning.getCurrentOver() == 1 && secondInning.getBallNo() == 0)))
            return;
        else if (currentInning != 1 && currentInning != 2)
            return;

        showUndoDialog();
    }

    /**
     * Each run button passes its face value to recordRuns; whether those runs are extras or a
     * wicket comes from the checkbox flags, not from the button.
     */
    @OnClick(R.id.run0)
    public void run0Clicked(View view) {
        recordRuns(0);
    }

    @OnClick(R.id.run1)
    public void run1Clicked(View view) {
        recordRuns(1);
    }

    @OnClick(R.id.run2)
    public void run2Clicked(View view) {
        recordRuns(2);
    }

    @OnClick(R.id.run3)
    public void run3Clicked(View view) {
        recordRuns(3);
    }

    @OnClick(R.id.run4)
    public void run4Clicked(View view) {
        recordRuns(4);
    }

    @OnClick(R.id.run5)
    public void run5Clicked(View view) {
        recordRuns(5);
    }

    @OnClick(R.id.run6)
    public void run6Clicked(View view) {
        recordRuns(6);
    }

    /**
     * The drawer holding the extras and wicket boxes opens and closes from the END edge on each
     * press.
     */
    @OnClick(R.id.runCustom)
    public void runCustomClicked(View view) {
        if (_drawer.isDrawerOpen(Gravity.END)) {
            _drawer.closeDrawer(Gravity.END);
        } else {
            _drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * toggle comes from BroadcastActivity. The tournament and match are copied into its tournament
     * and matches fields before setStreaming, which receives the negation of paused as it stands
     * after the toggle.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);

        tournament = tournament9;
        matches = currentMatch;

        setStreaming(paused ? false : true);
    }

    /**
     * Keeps the extra types consistent. Wide clears every other extra. No-ball clears only wide,
     * so it can pair with byes or leg byes. Byes and leg byes clear each other and wide. Wicket is
     * independent of all four. Unchecking a box through setChecked re-enters this method for that
     * box and clears its flag too, which is how recordRuns' unchecking of all five boxes after a
     * ball resets every flag.
     */
    @OnCheckedChanged({R.id.checkboxWide, R.id.checkboxNoBall, R.id.checkboxByes, R.id.checkboxLB, R.id.checkboxWicket})
    public void ExtraRunTypeAndWicket(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.checkboxWide:
                if (isChecked) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideChecked = true;
                    noBallChecked = false;
                    byeChecked = false;
                    legByeChecked = false;

                } else
                    wideChecked = false;
                break;
            case R.id.checkboxNoBall:

                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    noBallChecked = true;
                    wideChecked = false;
                } else
                    noBallChecked = false;

                break;
            case R.id.checkboxByes:

                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byeChecked = true;
                    wideChecked = false;
                    legByeChecked = false;

                } else
                    byeChecked = false;

                break;
            case R.id.checkboxLB:
                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByeChecked = true;
                    wideChecked = false;
                    byeChecked = false;

                } else
                    legByeChecked = false;

                break;
            case R.id.checkboxWicket:

                if (isChecked)
                    wicketChecked = true;
                else
                    wicketChecked = false;
                break;
        }
    }

    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapStriker();
    }

    /**
     * Flips the striker flag between the first not-out striker and the first not-out non-striker,
     * writes batsmen into the current inning, saves, and reloads on a successful reply.
     * undoLastBall also calls it after stepping back an over.
     */
    public final void swapStriker() {
        disableAllControls();

        if (batsmen != null) {
            Batsman nonStriker = null;
            Batsman striker = null;

            for (int i = 0; i < batsmen.size(); i++) {
                striker = batsmen.get(i);
                if (striker.isStriker() && striker.getFallOfWicket() == null)
                    break;
            }

            for (int i = 0; i < batsmen.size(); i++) {
                nonStriker = batsmen.get(i);
                if (!nonStriker.isStriker() && nonStriker.getFallOfWicket() == null)
                    break;
            }

            if (striker != null && nonStriker != null) {
                nonStriker.setStriker(true);
                striker.setStriker(false);
            }

            // Creating the card when missing gives the inning setter a target; every save path in
            // the class repeats this check.
            if (scoreCard == null)
                scoreCard = new D107CricketScoreCard();

            if (currentInning == 1) {
                firstInning.setBatsmen(batsmen);
                scoreCard.setFirstInningScoreCard(firstInning);
            } else if (currentInning == 2) {
                secondInning.setBatsmen(batsmen);
                scoreCard.setSecondInningScoreCard(secondInning);
            }

            tournamentScore.setD107CricketScoreCard(scoreCard);

            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onFailure(Throwable throwable) {

                }

                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("statusDetails")) {
                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            enableAllControls();
                            loadScore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Records one delivery from the pressed runs and the checkbox flags, then saves it. Two early
     * exits come first: a ballNo of 6 closes the reopened over through resetBallAndSave, and a
     * current over with no Over entry asks for its bowler. A checked wicket opens the dismissal
     * dialog, whose OK handler does the recording; otherwise the ball is recorded at once. The
     * current inning object, batsmen, bowlers and currentOvers must already be loaded.
     */
    public final void recordRuns(int runs) {
        disableAllControls();

        // ballNo 6 exists only after an undo rewound into a closed over. The press then closes
        // that over again and asks for a bowler, and the pressed runs are not recorded.
        if (currentInning == 1 && firstInning.getBallNo() == 6) {
            resetBallAndSave();
            return;
        } else if (currentInning == 2 && secondInning.getBallNo() == 6) {
            resetBallAndSave();
            return;
        }

        // A closed over whose next bowler was not picked yet: the bowler is asked for first.
        if ((currentInning == 1 || currentInning == 2) && currentOvers != null && currentOvers.size() > 0
                && findOver(currentInning == 1 ? firstInning.getCurrentOver() : secondInning.getCurrentOver()) == null) {
            // The last Over's bowler is passed so chooseBowler leaves him out. Example: over 2 has
            // just ended, currentOver is 3 and no Over 3 exists, so over 2's bowler cannot be
            // picked for over 3.
            chooseBowler(currentOvers.get(currentOvers.size() - 1).getBowlerID());
            return;
        }

        // The wicket branch does nothing more than prepare and show the dialog; all recording
        // waits for OK.
        if (wicketChecked) {
            disableAllControls();

            runsThisBall = runs;

            // The bowler of the over in progress, named in the dismissal text and removed from the
            // fielder choices below.
            currentBowler = null;
            if (currentInning == 1) {
                int currentOverNo = firstInning.getCurrentOver();
                int bNo = firstInning.getBallNo();

                currentBowler = findBowlerForOver(currentOverNo, bNo);
            } else if (currentInning == 2) {
                int currentOverNo = secondInning.getCurrentOver();
                int bNo = secondInning.getBallNo();

                currentBowler = findBowlerForOver(currentOverNo, bNo);
            }

            // Cleared so the handlers never see values from an earlier wicket. strikerContact
            // doubles as the incoming batsman's id.
            fielderName = "";
            wicketType = null;
            strikerContact = null;
            strikerName = null;

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);
            // Only Cancel or OK can close the dialog.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            final MaterialDialog dialog = builder.build();

            View view = dialog.getCustomView();
            final TextView whoHelped = (TextView) view.findViewById(R.id.whoHelpedText);
            final TextView newBatsmanText = (TextView) view.findViewById(R.id.newBatsmanText);

            final AppCompatSpinner wicketSpinner = (AppCompatSpinner) view.findViewById(R.id.wicketFallTypeSpinner);
            ImageView wicketTypeArrow = (ImageView) view.findViewById(R.id.dropImgBowler);

            final AppCompatSpinner whoHelpedSpinner = (AppCompatSpinner) view.findViewById(R.id.whoHelpedSpinner);
            ImageView whoHelpedArrow = (ImageView) view.findViewById(R.id.dropImgBowler1);

            final AppCompatSpinner newBatsmanSpinner = (AppCompatSpinner) view.findViewById(R.id.newBatsmanSpinner);
            ImageView newBatsmanArrow = (ImageView) view.findViewById(R.id.dropImgBowler2);

            final LinearLayout wicketHelper = (LinearLayout) view.findViewById(R.id.wicketHelper);
            final LinearLayout newBatsmanHelper = (LinearLayout) view.findViewById(R.id.newBatsman);

            Button dialogCancel = (Button) view.findViewById(R.id.cancel);
            Button dialogOk = (Button) view.findViewById(R.id.ok);

            // new batsmen come from the batting side, fielders from the bowling side
            final ArrayList<User> newBatsmen;
            ArrayList<User> fielders;
            // Example: inning 1 with "challengedTo" batting first makes team2Players the batting
            // side, and so does inning 2 with "challengedBy" having batted first.
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                // Everyone already in batsmen, whether out or not, is removed from the incoming
                // choices.
                newBatsmen = excludeBatsmenUsers(team2Players);
                fielders = team1Players;
            } else {
                newBatsmen = excludeBatsmenUsers(team1Players);
                fielders = team2Players;
            }

            // The bowler cannot be chosen as the fielder who helped.
            final ArrayList<User> whoHelpedUsers = excludeUserByContact(fielders, currentBowler.getBowlerId());

            ArrayList<String> wicketTypes = new ArrayList<>();

            // A wide allows Stumping and the two run outs; a no-ball without wide allows only the
            // run outs; a legal ball allows all seven, with the four passed to addFourToList
            // first.
            if (wideChecked || noBallChecked) {
                if (wideChecked) {
                    wicketTypes.add("Stumping");
                }
            } else {
                UiHelper.addFourToList(wicketTypes, "Bowled", "Catch Out", "LBW", "Hit Wicket");
                wicketTypes.add("Stumping");
            }

            wicketTypes.add("Run Out Striker");
            wicketTypes.add("Run Out Non Striker");

            // UserSpinnerAdapter.getItem returns null, so the spinner listeners get their own user
            // lists and pick from them by position.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this.context, R.layout.spinner_item, wicketTypes);
            wicketSpinner.setAdapter(aAdapter);

            whoHelpedSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), whoHelpedUsers));

            // While fewer than 9 wickets have fallen, an incoming batsman is picked. At 9 the row
            // is hidden, nothing is picked, and strikerContact stays null from the reset above.
            if ((currentInning == 1 && firstInning.getWicketFall() < 9) || (currentInning == 2 && secondInning.getWicketFall() < 9))
                newBatsmanSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), newBatsmen));
            else
                newBatsmanHelper.setVisibility(View.GONE);

            wicketTypeArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wicketSpinner.performClick();
                }
            });

            wicketSpinner.setOnItemSelectedListener(new GullyCricketSpinnerListener(this, wicketSpinner, wicketHelper));

            whoHelpedArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whoHelpedSpinner.performClick();
                }
            });

            whoHelpedSpinner.setOnItemSelectedListener(new GullyCricketFielderSpinnerListener(this, whoHelpedUsers, whoHelpedSpinner));
            newBatsmanArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newBatsmanSpinner.performClick();
                }
            });

            newBatsmanSpinner.setOnItemSelectedListener(new GullyCricketContactSpinnerListener(this, newBatsmen, newBatsmanSpinner));

            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first; the rest works from the fields the dialog's
                    // listeners have set.
                    dialog.dismiss();

                    // On a no-ball only run outs count. Unchecking the wicket box clears
                    // wicketChecked through ExtraRunTypeAndWicket, so the nested recordRuns
                    // records the ball as a plain no-ball. Example: a no-ball, 1 run, "Bowled"
                    // chosen is saved as a no-ball worth 2 with no wicket.
                    if (noBallChecked && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        _checkboxWicket.setChecked(false);
                        recordRuns(runsThisBall);
                        return;
                    }

                    View wView = LayoutInflater.from(UpdateTT23D107GullyCricketScoreActivity.this).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView tView = (TextView) wView.findViewById(R.id.thisOverRun);
                    TextView etView = (TextView) wView.findViewById(R.id.thisOverExtraDetail);

                    overEnded = false;

                    if (batsmen != null) {
                        Batsman s = findStriker();

                        // The striker's ball count grows on every dismissal ball, extras included.
                        int balls = s.getBalls();
                        balls++;
                        s.setBalls(balls);

                        Batsman nonStriker = findNonStriker();
                        String lastBatsmanId;

                        // On a non-striker run out the non-striker is the one dismissed. Both
                        // batsmen lose the striker flag, and lastBatsmanId records who went out.
                        if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            nonStriker.setStriker(false);
                            nonStriker.setFallOfWicket(wicketType + " (" + fielderName + ")");

                            s.setStriker(false);

                            lastBatsmanId = nonStriker.getBatsmanId();
                        } else {
                            // Every other type dismisses the striker. With bowler name N and
                            // fielder F the texts are "b N", "c F b N", "st F b N", "lbw b N" and
                            // "hit wicket b N", and a striker run out reads "Run Out Striker (F)".
                            s.setStriker(false);

                            if (wicketType.equalsIgnoreCase("Bowled")) {
                                s.setFallOfWicket("b " + currentBowler.getBowlerName());
                            } else if (wicketType.equalsIgnoreCase("Catch Out")) {
                                s.setFallOfWicket("c " + fielderName + " b " + currentBowler.getBowlerName());
                            } else if (wicketType.equalsIgnoreCase("Run Out Striker")) {
                                s.setFallOfWicket(wicketType + " (" + fielderName + ")");
                            } else if (wicketType.equalsIgnoreCase("Stumping")) {
                                s.setFallOfWicket("st " + fielderName + " b " + currentBowler.getBowlerName());
                            } else if (wicketType.equalsIgnoreCase("LBW")) {
                                s.setFallOfWicket("lbw b " + currentBowler.getBowlerName());
                            } else if (wicketType.equalsIgnoreCase("Hit Wicket")) {
                                s.setFallOfWicket("hit wicket b " + currentBowler.getBowlerName());
                            }

                            lastBatsmanId = s.getBatsmanId();
                        }

                        // Finds the Over for the current over while ballNo is below 6, then its
                        // bowler. The labelled break leaves b and o on the match, and the new Ball
                        // is attached to o.
                        Bowler b = null;
                        Over o = null;
                        overLoop:
                        for (int i = 0; i < currentOvers.size(); i++) {
                            o = currentOvers.get(i);

                            if (currentInning == 1) {
                                if (firstInning.getCurrentOver() == o.getOverNo() && firstInning.getBallNo() < 6) {
                                    for (int m = 0; m < bowlers.size(); m++) {
                                        b = bowlers.get(m);

                                        if (o.getBowlerID().equalsIgnoreCase(b.getBowlerId()))
                                            break overLoop;
                                    }
                                }
                            } else if (currentInning == 2) {
                                if (secondInning.getCurrentOver() == o.getOverNo() && secondInning.getBallNo() < 6) {
                                    for (int m = 0; m < bowlers.size(); m++) {
                                        b = bowlers.get(m);

                                        if (o.getBowlerID().equalsIgnoreCase(b.getBowlerId()))
                                            break overLoop;
                                    }
                                }
                            }
                        }

                        List<Extra> extras = new ArrayList<>();
                        PlayedBy playedBy = new PlayedBy();
                        boolean shouldIncreaseBall = true;
                        playedBy.setBatsmanId(s.getBatsmanId());
                        // undoLastBall uses these two ids to restore the dismissed batsman and
                        // remove the incoming one. The incoming batsman's id is only stored here;
                        // no Batsman is added for him.
                        if (wicketChecked) {
                            playedBy.setNewBatsmanId(strikerContact);
                            playedBy.setLastBatsmanId(lastBatsmanId);
                        }

                        // A wide is worth one more than pressed and is not a legal ball. Example:
                        // 2 pressed gives a WIDE extra of 3 and runsThisBall 3.
                        if (wideChecked) {
                            etView.setText(UiHelper.setTextAndNewBuilder(tView, "0").append(runsThisBall + 1).append("WD").toString());
                            runsThisBall++;
                            Extra extra = new Extra();
                            extra.setRun(runsThisBall);
                            extra.setType(Extra.WIDE);

                            extras.add(extra);
                            shouldIncreaseBall = false;
                        } else if (noBallChecked && byeChecked) {
                            etView.setText(UiHelper.setTextAndNewBuilder(tView, "0").append(runsThisBall).append("BYE&NB").toString());
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);

                            extra = new Extra();
                            extra.setRun(runsThisBall);
                            extra.setType(Extra.BYE);
                            extras.add(extra);

                            runsThisBall++;

                            shouldIncreaseBall = false;
                        } else if (noBallChecked && legByeChecked) {
                            etView.setText(UiHelper.setTextAndNewBuilder(tView, "0").append(runsThisBall).append("LB&NB").toString());
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);

                            extra = new Extra();
                            extra.setRun(runsThisBall);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);

                            runsThisBall++;

                            shouldIncreaseBall = false;
                        } else if (noBallChecked) {

                            s.setRuns(s.getRuns() + runsThisBall);

                            if (runsThisBall == 4)
                                UiHelper.addBatsmanBoundaries(s, 1);

                            if (runsThisBall == 6)
                                UiHelper.addBatsmanSixes(s, 1);

                            tView.setText(String.valueOf(runsThisBall));
                            playedBy.setRun(runsThisBall);
                            runsThisBall++;
                            etView.setText("NB");
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);

                            shouldIncreaseBall = false;
                        } else if (byeChecked) {
                            UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(tView, "0"), runsThisBall, "BYE", etView);

                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra extra = new Extra();
                                extra.setRun(runsThisBall);
                                extra.setType(Extra.BYE);
                                extras.add(extra);
                            }
                        } else if (legByeChecked) {
                            UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(tView, "0"), runsThisBall, "LB", etView);

                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                Extra extra = new Extra();
                                extra.setRun(runsThisBall);
                                extra.setType(Extra.LEGBYE);
                                extras.add(extra);
                            }
                        } else {
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                s.setRuns(s.getRuns() + runsThisBall);

                                if (runsThisBall == 4)
                                    UiHelper.addBatsmanBoundaries(s, 1);

                                if (runsThisBall == 6)
                                    UiHelper.addBatsmanSixes(s, 1);

                                tView.setText(String.valueOf(runsThisBall));
                                playedBy.setRun(runsThisBall);
                            }

                            etView.setText("");
                        }

                        GradientDrawable textDrawable = (GradientDrawable) tView.getBackground().getCurrent();

                        if (wicketChecked) {
                            textDrawable.setColor(getResources().getColor(R.color.red_solid));
                            textDrawable.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            tView.setTextColor(getResources().getColor(R.color.white));
                            tView.setText("OUT");
                        } else {
                            textDrawable.setColor(getResources().getColor(R.color.transparent));
                            textDrawable.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                            tView.setTextColor(getResources().getColor(R.color.green));
                        }
                        _thisOverContentLayout.addView(wView);

                        // Every dismissal ball carries an OUT extra of 0 runs; undoLastBall and
                        // showThisOver recognise the wicket by it.
                        Extra extra = new Extra();
                        extra.setRun(0);
                        extra.setType(Extra.OUT);
                        extras.add(extra);

                        if (currentBalls == null)
                            currentBalls = new ArrayList<>();

                        Ball ball = new Ball();

                        // The ball number counts every ball already in the Over, extras included.
                        // Example: an Over holding four balls, one of them a wide, gives the new
                        // ball number 5.
                        if (o.getBalls() == null) {
                            ball.setBallNo(1);
                        } else {
                            int listSize = o.getBalls().size();
                            ball.setBallNo(listSize + 1);
                        }

                        // Pre-incremented, so the first ball of an inning gets stroke 1.
                        ball.setStrokeNo(++strokeNo);

                        // On a wicket ball the total is set only for wides, no-balls and run outs,
                        // so undo subtracts nothing for another legal-ball dismissal.
                        if (noBallChecked || wideChecked || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                            ball.setTotal(runsThisBall);

                        ball.setPlayedBy(playedBy);
                        if (extras.size() > 0)
                            ball.setExtras(extras);

                        // Appending to currentBalls changes o only when currentBalls is o's list,
                        // which showThisOver arranges on load; a fresh list is made when the over
                        // had no balls.
                        currentBalls.add(ball);
                        o.setBalls(currentBalls);

                        if (scoreCard == null) {
                            scoreCard = new D107CricketScoreCard();
                        }

                        // A legal ball advances the count. The sixth (ballNo 5) resets ballNo to 0
                        // and advances currentOver and overCompleted through UiHelper. Example:
                        // ballNo 5 in over 2 becomes ballNo 0, currentOver 3, overCompleted 2.
                        if (currentInning == 1) {
                            if (shouldIncreaseBall && firstInning.getBallNo() == 5) {

                                firstInning.setBallNo(0);
                                UiHelper.addCurrentOver(firstInning, 1);
                                UiHelper.addOverCompleted(firstInning, 1);
                            } else if (shouldIncreaseBall)
                                firstInning.setBallNo(firstInning.getBallNo() + 1);

                        } else if (currentInning == 2) {
                            if (shouldIncreaseBall && secondInning.getBallNo() == 5) {

                                secondInning.setBallNo(0);
                                UiHelper.addCurrentOverSecond(secondInning, 1);
                                UiHelper.addOverCompletedSecond(secondInning, 1);
                            } else if (shouldIncreaseBall)
                                secondInning.setBallNo(secondInning.getBallNo() + 1);

                        }

                        // Every run of the ball, byes included, is charged to the bowler. His own
                        // ball count rolling over from 5 is what sets overEnded and keeps his id
                        // in bowlerContact.
                        if (b != null) {
                            b.setRuns(b.getRuns() + runsThisBall);

                            if (shouldIncreaseBall && b.getBalls() == 5) {
                                b.setBalls(0);
                                b.setCompletedOver(b.getCompletedOver() + 1);

                                overEnded = true;

                                bowlerContact = b.getBowlerId();
                            } else if (shouldIncreaseBall)
                                b.setBalls(b.getBalls() + 1);

                            // The bowler is credited the wicket unless it was a run out.
                            if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))
                                b.setWickets(b.getWickets() + 1);
                        }

                        if (currentInning == 1) {
                            firstInning.setBatsmen(batsmen);

                            // The wicket count always grows here, whatever the dismissal type.
                            firstInning.setWicketFall(firstInning.getWicketFall() + 1);

                            // On a wicket ball the inning total grows by the runs only for a run
                            // out, a wide or a no-ball.
                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                firstInning.setTotalRun(firstInning.getTotalRun() + runsThisBall);
                            } else if (wideChecked || noBallChecked) {
                                firstInning.setTotalRun(firstInning.getTotalRun() + runsThisBall);
                            }

                            scoreCard.setFirstInningScoreCard(firstInning);
                        } else if (currentInning == 2) {
                            secondInning.setBatsmen(batsmen);

                            secondInning.setWicketFall(secondInning.getWicketFall() + 1);

                            if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                secondInning.setTotalRun(secondInning.getTotalRun() + runsThisBall);
                            } else if (wideChecked || noBallChecked) {
                                secondInning.setTotalRun(secondInning.getTotalRun() + runsThisBall);
                            }

                            scoreCard.setSecondInningScoreCard(secondInning);
                        }

                        // The stroke count travels in the card so the next load resumes from it.
                        scoreCard.setStrokeNo(strokeNo);

                        // Unchecking all five boxes clears the five flags through
                        // ExtraRunTypeAndWicket before the next press.
                        _checkboxWide.setChecked(false);
                        _checkboxNoBall.setChecked(false);
                        _checkboxByes.setChecked(false);
                        _checkboxLB.setChecked(false);
                        _checkboxWicket.setChecked(false);

                        tournamentScore.setD107CricketScoreCard(scoreCard);

                        // The reply is handled by TT23GullyCricketWicketSaveCallback, which is
                        // given this activity.
                        SportsApiCalls.submitTournamentScore(tournamentScore, new TT23GullyCricketWicketSaveCallback(UpdateTT23D107GullyCricketScoreActivity.this));
                    }
                }
            });

            // Nothing is recorded and the controls return. The wicket box stays checked, so the
            // next run press opens this dialog again.
            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    enableAllControls();
                }
            });

            dialog.show();
        } else {
            View wView = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
            TextView tView = (TextView) wView.findViewById(R.id.thisOverRun);
            TextView etView = (TextView) wView.findViewById(R.id.thisOverExtraDetail);

            overEnded = false;
            if (batsmen != null) {
                // The striker's ball count grows on every ball, wides and no-balls included.
                Batsman s = findStriker();

                int balls = s.getBalls();
                balls++;
                s.setBalls(balls);

                // Odd pressed runs swap ends before the ball is recorded, while s still refers to
                // the batsman who faced it. A wide with 1 pressed swaps and is saved with a total
                // of 2. undoLastBall takes 1 off a wide or no-ball total, gets 1, which is odd,
                // and swaps back.
                if (runs % 2 == 1) {
                    Batsman ns = findNonStriker();

                    if (ns != null)
                        ns.setStriker(true);

                    s.setStriker(false);
                }

                // Same search as in the wicket branch: b and o end on the current over's Over and
                // bowler.
                Bowler b = null;
                Over o = null;
                overLoop:
                for (int i = 0; i < currentOvers.size(); i++) {
                    o = currentOvers.get(i);

                    if (currentInning == 1) {
                        if (firstInning.getCurrentOver() == o.getOverNo() && firstInning.getBallNo() < 6) {
                            for (int m = 0; m < bowlers.size(); m++) {
                                b = bowlers.get(m);

                                if (o.getBowlerID().equalsIgnoreCase(b.getBowlerId()))
                                    break overLoop;
                            }
                        }
                    } else if (currentInning == 2) {
                        if (secondInning.getCurrentOver() == o.getOverNo() && secondInning.getBallNo() < 6) {
                            for (int m = 0; m < bowlers.size(); m++) {
                                b = bowlers.get(m);

                                if (o.getBowlerID().equalsIgnoreCase(b.getBowlerId()))
                                    break overLoop;
                            }
                        }
                    }
                }

                List<Extra> extras = new ArrayList<>();
                PlayedBy playedBy = new PlayedBy();
                boolean shouldIncreaseBall = true;
                playedBy.setBatsmanId(s.getBatsmanId());

                // A wide is worth one more than pressed and is not a legal ball. Example: 0
                // pressed gives a WIDE extra of 1.
                if (wideChecked) {
                    StringBuilder wideBuilder = UiHelper.setTextAndNewBuilder(tView, "0");
                    runs++;
                    etView.setText(wideBuilder.append(runs).append("WD").toString());
                    Extra extra = new Extra();
                    extra.setRun(runs);
                    extra.setType(Extra.WIDE);

                    extras.add(extra);
                    shouldIncreaseBall = false;
                } else if (noBallChecked && byeChecked) {
                    Extra extra = UiHelper.showTextAndCreateExtra(tView, "0", runs, "BYE&NB", etView);
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);

                    extra = new Extra();
                    extra.setRun(runs);
                    extra.setType(Extra.BYE);
                    extras.add(extra);

                    runs++;

                    shouldIncreaseBall = false;
                } else if (noBallChecked && legByeChecked) {
                    Extra extra = UiHelper.showTextAndCreateExtra(tView, "0", runs, "LB&NB", etView);
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);

                    extra = new Extra();
                    extra.setRun(runs);
                    extra.setType(Extra.LEGBYE);
                    extras.add(extra);

                    runs++;

                    shouldIncreaseBall = false;
                } else if (noBallChecked) {

                    s.setRuns(s.getRuns() + runs);

                    if (runs == 4)
                        UiHelper.addBatsmanBoundaries(s, 1);

                    if (runs == 6)
                        UiHelper.addBatsmanSixes(s, 1);

                    tView.setText(String.valueOf(runs));
                    playedBy.setRun(runs);
                    runs++;
                    etView.setText("NB");
                    Extra extra = new Extra();
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);

                    shouldIncreaseBall = false;
                } else if (byeChecked) {
                    Extra extra = UiHelper.showTextAndCreateExtra(tView, "0", runs, "BYE", etView);
                    extra.setRun(runs);
                    extra.setType(Extra.BYE);
                    extras.add(extra);
                } else if (legByeChecked) {
                    Extra extra = UiHelper.showTextAndCreateExtra(tView, "0", runs, "LB", etView);
                    extra.setRun(runs);
                    extra.setType(Extra.LEGBYE);
                    extras.add(extra);
                } else {
                    s.setRuns(s.getRuns() + runs);

                    if (runs == 4)
                        UiHelper.addBatsmanBoundaries(s, 1);

                    if (runs == 6)
                        UiHelper.addBatsmanSixes(s, 1);

                    tView.setText(String.valueOf(runs));
                    playedBy.setRun(runs);
                    etView.setText("");

                }

                GradientDrawable textDrawable = (GradientDrawable) tView.getBackground().getCurrent();

                if (wicketChecked) {
                    textDrawable.setColor(getResources().getColor(R.color.red_solid));
                    textDrawable.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                    tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tView.setTextColor(getResources().getColor(R.color.white));
                    tView.setText("OUT");
                } else {
                    textDrawable.setColor(getResources().getColor(R.color.transparent));
                    textDrawable.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                    tView.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(wView);

                if (currentBalls == null)
                    currentBalls = new ArrayList<>();

                Ball ball = new Ball();

                if (o.getBalls() == null) {
                    ball.setBallNo(1);
                } else {
                    int listSize = o.getBalls().size();
                    ball.setBallNo(listSize + 1);
                }

                ball.setStrokeNo(++strokeNo);
                // The total includes the extra run of a wide or no-ball; undoLastBall subtracts
                // exactly this value from the inning and the bowler.
                ball.setTotal(runs);

                ball.setPlayedBy(playedBy);
                if (extras.size() > 0)
                    ball.setExtras(extras);

                currentBalls.add(ball);
                o.setBalls(currentBalls);

                if (scoreCard == null) {
                    scoreCard = new D107CricketScoreCard();
                }

                // Same legal-ball advance as in the wicket branch: the sixth legal ball resets
                // ballNo to 0 and moves to the next over.
                if (currentInning == 1) {
                    if (shouldIncreaseBall && firstInning.getBallNo() == 5) {

                        firstInning.setBallNo(0);
                        UiHelper.addCurrentOver(firstInning, 1);
                        UiHelper.addOverCompleted(firstInning, 1);
                    } else if (shouldIncreaseBall)
                        firstInning.setBallNo(firstInning.getBallNo() + 1);

                } else if (currentInning == 2) {
                    if (shouldIncreaseBall && secondInning.getBallNo() == 5) {

                        secondInning.setBallNo(0);
                        UiHelper.addCurrentOverSecond(secondInning, 1);
                        UiHelper.addOverCompletedSecond(secondInning, 1);
                    } else if (shouldIncreaseBall)
                        secondInning.setBallNo(secondInning.getBallNo() + 1);

                }

                // All of the ball's runs are charged to the bowler; his over closing sets
                // overEnded and bowlerContact.
                if (b != null) {
                    b.setRuns(b.getRuns() + runs);

                    if (shouldIncreaseBall && b.getBalls() == 5) {
                        b.setBalls(0);
                        b.setCompletedOver(b.getCompletedOver() + 1);

                        overEnded = true;

                        bowlerContact = b.getBowlerId();
                    } else if (shouldIncreaseBall)
                        b.setBalls(b.getBalls() + 1);

                    b.setWickets(b.getWickets());
                }

                // The inning total grows by the full ball total, extras included.
                if (currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setTotalRun(firstInning.getTotalRun() + runs);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setTotalRun(secondInning.getTotalRun() + runs);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                scoreCard.setStrokeNo(strokeNo);

                _checkboxWide.setChecked(false);
                _checkboxNoBall.setChecked(false);
                _checkboxByes.setChecked(false);
                _checkboxLB.setChecked(false);
                _checkboxWicket.setChecked(false);

                tournamentScore.setD107CricketScoreCard(scoreCard);

                // A failed save shows a toast and re-enables the controls.
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(UpdateTT23D107GullyCricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                        enableAllControls();
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        // Enabling comes before the status check, so a non-success reply still
                        // leaves the controls usable.
                        enableAllControls();
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                _hscroll.fullScroll(View.FOCUS_RIGHT);
                                // The chase check comes before the over-end check, so passing the
                                // first-inning total ends the match even in the middle of an over.
                                if (currentInning == 2 && secondInning.getTotalRun() > firstInning.getTotalRun()) {
                                    declareWinner();
                                    return;
                                }

                                // When the bowler's over has closed, reaching the set overs ends
                                // the inning or the match; otherwise the next bowler is picked
                                // without the one in bowlerContact. Example: 5 overs, sixth legal
                                // ball of over 5, so overCompleted reaches 5 and inning 1 shows
                                // its result. These paths do not reload.
                                if (overEnded) {

                                    if (currentInning == 1 && scoreCard.getOvers() == firstInning.getOverCompleted())
                                        showFirstInningResult();
                                    else if (currentInning == 2 && scoreCard.getOvers() == secondInning.getOverCompleted())
                                        declareWinner();
                                    else
                                        chooseBowler(bowlerContact);
                                } else {
                                    loadScore();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the users whose contact number matches, without case, no batsman in batsmen, whether
     * out or not. With an empty batsmen list, bat keeps its initial null and no user is returned.
     */
    public final ArrayList<User> excludeBatsmenUsers(ArrayList<User> allUsers) {
        ArrayList<User> players = new ArrayList<>();
        Batsman bat = null;

        for (int i = 0; i < allUsers.size(); i++) {
            User f = allUsers.get(i);

            for (int j = 0; j < batsmen.size(); j++) {
                bat = batsmen.get(j);

                if (f.getContactNo().equalsIgnoreCase(bat.getBatsmanId())) {
                    bat = null;
                    break;
                }
            }
            if (bat != null) {
                players.add(f);
            }
        }
        return players;
    }

    /**
     * Copies allUsers without the users whose contact matches contactNo without case; a null
     * contactNo matches nobody, so everyone is kept.
     */
    public final ArrayList<User> excludeUserByContact(ArrayList<User> allUsers, String contactNo) {
        ArrayList<User> players = new ArrayList<>();

        for (int i = 0; i < allUsers.size(); i++) {
            User f = allUsers.get(i);

            if (!f.getContactNo().equalsIgnoreCase(contactNo))
                players.add(f);
        }
        return players;
    }

    /**
     * Asks for the bowler of the over now beginning, from the bowling side minus bowlerId. OK adds
     * the bowler if he is new, appends an Over numbered with the inning's current over, and saves
     * with a GullyCricketInningsCallback. Cancel only re-enables the controls.
     */
    public final void chooseBowler(String bowlerId) {
        disableAllControls();

        bowlerChoices = null;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = builder.build();

        // Clearing these fields leaves bowlerId intact, because the parameter already holds the
        // value even when it came from bowlerContact.
        bowlerContact = null;
        bowlerName = null;

        View dialogView = dialog.getCustomView();
        final AppCompatSpinner bowlerSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.bowlerSpinner);
        ImageView dropBowler = (ImageView) dialogView.findViewById(R.id.dropImgBowler1);
        Button cancelButton = (Button) dialogView.findViewById(R.id.Cancel);
        Button okButton = (Button) dialogView.findViewById(R.id.Ok);

        // The bowling side is the one not batting: in inning 1 with "challengedBy" batting first,
        // team2Players bowls.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUserByContact(team2Players, bowlerId);
            else
                bowlerChoices = excludeUserByContact(team1Players, bowlerId);
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUserByContact(team1Players, bowlerId);
            else
                bowlerChoices = excludeUserByContact(team2Players, bowlerId);
        }

        bowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), bowlerChoices));
        dropBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bowlerSpinner.performClick();
            }
        });

        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes bowlerChoices directly, because the adapter's getItem
                // returns null.
                bowlerContact = bowlerChoices.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = bowlerChoices.get(bowlerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With bowlers null nothing is changed, but the card is still submitted below.
                if (bowlers != null) {
                    int bowlerFound = 0;

                    for (int i = 0; i < bowlers.size(); i++) {
                        Bowler b = bowlers.get(i);

                        if (b.getBowlerId().equalsIgnoreCase(bowlerContact)) {
                            bowlerFound = 1;
                            break;
                        }
                    }

                    if (bowlerFound == 0) {
                        Bowler b = new Bowler();
                        b.setBowlerId(bowlerContact);
                        b.setBowlerName(bowlerName);

                        bowlers.add(b);
                    }

                    if (currentOvers == null)
                        currentOvers = new ArrayList<>();

                    // The new Over takes the current over number, which the closing ball or
                    // resetBallAndSave has already advanced. Example: after over 2, currentOver 3
                    // gives Over 3 with the chosen bowler.
                    if (currentInning == 1) {
                        Over o = new Over();
                        o.setBowlerID(bowlerContact);
                        o.setOverNo(firstInning.getCurrentOver());

                        currentOvers.add(o);
                        firstInning.setBowlers(bowlers);
                        firstInning.setOvers(currentOvers);

                        firstInning.setCurrentOver(firstInning.getCurrentOver());

                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if (currentInning == 2) {
                        Over o = new Over();
                        o.setBowlerID(bowlerContact);
                        o.setOverNo(secondInning.getCurrentOver());

                        currentOvers.add(o);
                        secondInning.setBowlers(bowlers);
                        secondInning.setOvers(currentOvers);

                        secondInning.setCurrentOver(secondInning.getCurrentOver());

                        scoreCard.setSecondInningScoreCard(secondInning);
                    }

                    tournamentScore.setD107CricketScoreCard(scoreCard);
                }

                dialog.dismiss();

                SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketInningsCallback(UpdateTT23D107GullyCricketScoreActivity.this));
            }
        });

        // Cancelling leaves the current over without an Over entry, so the next run press reaches
        // recordRuns' early exit and reopens this dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                enableAllControls();
            }
        });

        dialog.show();
    }

    /**
     * Decides the next required step from the loaded state; only the first matching branch runs.
     * The order is: overs not set, batting side not chosen, openers missing, next bowler needed,
     * first inning finished, then in inning 2 openers, next bowler, and a decided match. Called at
     * the end of each successful load.
     */
    public void promptMatchSetup() {
        // An overs value of 0 means the match has no length yet; the picker offers 1 to 50 and
        // starts at 1.
        if (overs == 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            final MaterialDialog dialog = builder.build();

            View customView = dialog.getCustomView();
            final NumberPicker numberPicker = (NumberPicker) customView.findViewById(R.id.pointsPicker);
            Button cancelButton = (Button) customView.findViewById(R.id.Cancel);
            Button okButton = (Button) customView.findViewById(R.id.Ok);

            TextView header = (TextView) customView.findViewById(R.id.header);
            header.setText("Select Overs");

            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(50);
            numberPicker.setValue(1);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without overs the match cannot be scored, so Cancel closes the screen.
                    dialog.dismiss();
                    finish();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    numberPicker.clearFocus();

                    if (scoreCard == null)
                        scoreCard = new D107CricketScoreCard();

                    disableAllControls();

                    // The chosen overs are saved together with both team cards and handled by
                    // GullyCricketOversSaveCallback.
                    scoreCard.setOvers(numberPicker.getValue());
                    scoreCard.setByCricketScoreCard(teamOneCard);
                    scoreCard.setToCricketScoreCard(teamTwoCard);

                    tournamentScore.setD107CricketScoreCard(scoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketOversSaveCallback(UpdateTT23D107GullyCricketScoreActivity.this));
                }
            });

            dialog.show();
        } else if (firstBattingTeam == null || currentInning == 0) {
            final String teamOne = AppUtils.capitalizeWords((findTeam(teamOneCard.getTeamId()).getTeamName()));
            final String teamTwo = AppUtils.capitalizeWords(findTeam(teamTwoCard.getTeamId()).getTeamName());

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.no_of_set_selection, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            final MaterialDialog dialog = builder.build();
            View dialogView = dialog.getCustomView();
            RadioGroup hGroup = (RadioGroup) dialogView.findViewById(R.id.hRadioGroup);
            RadioGroup vGroup = (RadioGroup) dialogView.findViewById(R.id.vRadioGroup);
            RadioButton vOption1 = (RadioButton) dialogView.findViewById(R.id.vRadioOption1);
            RadioButton vOption2 = (RadioButton) dialogView.findViewById(R.id.vRadioOption2);
            RadioButton vOption3 = (RadioButton) dialogView.findViewById(R.id.vRadioOption3);
            RadioButton vOption4 = (RadioButton) dialogView.findViewById(R.id.vRadioOption4);
            RadioButton vOption5 = (RadioButton) dialogView.findViewById(R.id.vRadioOption5);
            Button cancelButton = (Button) dialogView.findViewById(R.id.Cancel);
            Button okButton = (Button) dialogView.findViewById(R.id.Ok);
            TextView header = (TextView) dialogView.findViewById(R.id.header);
            header.setText("Select team to bat First");
            vGroup.setVisibility(View.VISIBLE);
            hGroup.setVisibility(View.GONE);
            vOption1.setText(teamOne);
            vOption2.setText(teamTwo);
            vOption3.setVisibility(View.GONE);
            vOption4.setVisibility(View.GONE);
            vOption5.setVisibility(View.GONE);

            // Starts as the first team, so OK without touching the radio group sends
            // "challengedBy".
            battingChoice = teamOne;

            vGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    // This puts the value (true/false) into the variable
                    boolean isChecked = checkedRadioButton.isChecked();
                    // If the radiobutton that has changed in check state is now checked...
                    if (isChecked) {
                        if (checkedId == R.id.vRadioOption1)
                            battingChoice = teamOne;
                        else if (checkedId == R.id.vRadioOption2)
                            battingChoice = teamTwo;
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    finish();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // The picked display name is mapped back to a side by comparing names. If both
                    // teams show the same name, the result is always "challengedBy".
                    if (battingChoice.equalsIgnoreCase(teamOne))
                        battingChoice = "challengedBy";
                    else
                        battingChoice = "challengedTo";

                    startFirstInning(battingChoice);
                }
            });

            dialog.show();
        } else if (currentInning == 1 && firstInning.getBatsmen() == null) {
            chooseOpeners(scoreCard.getFirstBattingTeam());
        } else if (currentInning == 1 && firstInning.getCurrentOver() > 1 && firstInning.getBallNo() == 0 && currentOvers.size() < firstInning.getCurrentOver() && firstInning.getOverCompleted() < scoreCard.getOvers() && firstInning.getWicketFall() < wicketLimit) {
            if (currentOvers != null && currentOvers.size() > 0)
                chooseBowler(currentOvers.get(firstInning.getOverCompleted() - 1).getBowlerID());
        } else if (currentInning == 1 && (firstInning.getOverCompleted() == scoreCard.getOvers() || firstInning.getWicketFall() == wicketLimit) && secondInning == null) {
            showFirstInningResult();
        } else if (currentInning == 2 && (secondInning.getBatsmen() == null)) {
            chooseOpeners(scoreCard.getFirstBattingTeam());
        } else if (currentInning == 2 && secondInning.getCurrentOver() > 1 && secondInning.getBallNo() == 0 && currentOvers.size() < secondInning.getCurrentOver() && secondInning.getOverCompleted() < scoreCard.getOvers() && secondInning.getWicketFall() < wicketLimit) {
            if (currentOvers != null && currentOvers.size() > 0)
                chooseBowler(currentOvers.get(secondInning.getOverCompleted() - 1).getBowlerID());
        } else if (currentInning == 2 && (firstInning.getTotalRun() < secondInning.getTotalRun() || secondInning.getWicketFall() == wicketLimit || secondInning.getOverCompleted() == scoreCard.getOvers())) {
            if (firstWinnerCheck) {
                firstWinnerCheck = false;
                declareWinner();
            }

            // Set on every decided load, so loadScore keeps the run buttons disabled and enables
            // only custom, undo and end.
            winnerPending = true;
        }
    }

    /**
     * Asks for striker, non-striker and opening bowler, then starts the inning with exactly these
     * two batsmen, one bowler and Over 1. It saves through GullyCricketOpenersSaveCallback. Cancel
     * closes the screen.
     */
    public final void chooseOpeners(String firstBattingTeam) {
        disableAllControls();

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_opener_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        final AppCompatSpinner strikerSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.strikerSpinner);
        ImageView dropStriker = (ImageView) dialogView.findViewById(R.id.dropImgBowler1);

        final AppCompatSpinner nonStrikerSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.nonStrikerSpinner);
        ImageView dropNonStriker = (ImageView) dialogView.findViewById(R.id.dropImgBowler2);

        final TextView errorText = (TextView) dialogView.findViewById(R.id.dialogError);

        final AppCompatSpinner openerBowlerSpinner = (AppCompatSpinner) dialogView.findViewById(R.id.openerBowlerSpinner);
        ImageView dropOpenerBowler = (ImageView) dialogView.findViewById(R.id.dropImgBowler);

        Button cancelButton = (Button) dialogView.findViewById(R.id.Cancel);
        Button okButton = (Button) dialogView.findViewById(R.id.Ok);

        // Both batsman pickers list the batting side and the bowler picker the other side,
        // following the same inning and firstBattingTeam rule as chooseBowler.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
            }
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Players));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Players));
            }
        }

        dropStriker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strikerSpinner.performClick();
            }
        });

        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new pick hides the error left from a rejected OK.
                errorText.setVisibility(View.INVISIBLE);

                // The position indexes the same list the adapter shows, because the adapter's
                // getItem returns null.
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContact = team1Players.get(position).getContactNo();
                        strikerName = team1Players.get(position).getName();
                    } else {
                        strikerContact = team2Players.get(position).getContactNo();
                        strikerName = team2Players.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContact = team2Players.get(position).getContactNo();
                        strikerName = team2Players.get(position).getName();
                    } else {
                        strikerContact = team1Players.get(position).getContactNo();
                        strikerName = team1Players.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        dropNonStriker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nonStrikerSpinner.performClick();
            }
        });

        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                errorText.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = team1Players.get(position).getContactNo();
                        nonStrikerName = team1Players.get(position).getName();
                    } else {
                        nonStrikerContact = team2Players.get(position).getContactNo();
                        nonStrikerName = team2Players.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = team2Players.get(position).getContactNo();
                        nonStrikerName = team2Players.get(position).getName();
                    } else {
                        nonStrikerContact = team1Players.get(position).getContactNo();
                        nonStrikerName = team1Players.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        dropOpenerBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openerBowlerSpinner.performClick();
            }
        });

        openerBowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = team2Players.get(position).getContactNo();
                        bowlerName = team2Players.get(position).getName();
                    } else {
                        bowlerContact = team1Players.get(position).getContactNo();
                        bowlerName = team1Players.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = team1Players.get(position).getContactNo();
                        bowlerName = team1Players.get(position).getName();
                    } else {
                        bowlerContact = team2Players.get(position).getContactNo();
                        bowlerName = team2Players.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same player cannot open at both ends; the error stays visible until a new
                // pick.
                if (strikerContact.equalsIgnoreCase(nonStrikerContact)) {
                    errorText.setVisibility(View.VISIBLE);
                } else {

                    errorText.setVisibility(View.INVISIBLE);

                    // Fresh lists replace anything held before, and the inning starts at over 1;
                    // ballNo stays as startFirstInning or startSecondInning set it.
                    batsmen = new ArrayList<>();

                    Batsman s = new Batsman();
                    s.setBatsmanId(strikerContact);
                    s.setBatsmanName(strikerName);
                    s.setStriker(true);

                    Batsman ns = new Batsman();
                    ns.setBatsmanId(nonStrikerContact);
                    ns.setBatsmanName(nonStrikerName);
                    ns.setStriker(false);

                    batsmen.add(s);
                    batsmen.add(ns);

                    bowlers = new ArrayList<>();
                    Bowler b = new Bowler();
                    b.setBowlerId(bowlerContact);
                    b.setBowlerName(bowlerName);

                    bowlers.add(b);

                    currentOvers = new ArrayList<>();
                    Over o = new Over();
                    o.setBowlerID(bowlerContact);
                    o.setOverNo(1);

                    currentOvers.add(o);

                    if (currentInning == 1) {
                        firstInning.setBatsmen(batsmen);
                        firstInning.setBowlers(bowlers);
                        firstInning.setOvers(currentOvers);

                        firstInning.setCurrentOver(1);

                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if (currentInning == 2) {
                        secondInning.setBatsmen(batsmen);
                        secondInning.setBowlers(bowlers);
                        secondInning.setOvers(currentOvers);

                        secondInning.setCurrentOver(1);

                        scoreCard.setSecondInningScoreCard(secondInning);
                    }

                    scoreCard.setByCricketScoreCard(teamOneCard);
                    scoreCard.setToCricketScoreCard(teamTwoCard);

                    tournamentScore.setD107CricketScoreCard(scoreCard);

                    dialog.dismiss();
                    SportsApiCalls.submitTournamentScore(tournamentScore, new GullyCricketOpenersSaveCallback(UpdateTT23D107GullyCricketScoreActivity.this));
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Sets up inning 1 with the chosen side batting, all counters at zero, and currentInning 1 in
     * the card, then saves. Both outcomes reload: a successful reply leads through
     * promptMatchSetup to chooseOpeners, and a failed one reloads the saved state.
     */
    public void startFirstInning(String firstBattingTeam) {
        disableAllControls();

        if (firstInning == null)
            firstInning = new FirstInningScoreCard();

        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            firstInning.setBattingTeamId(teamOneCard.getTeamId());
            firstInning.setBowlingTeamId(teamTwoCard.getTeamId());
        } else {
            firstInning.setBattingTeamId(teamTwoCard.getTeamId());
            firstInning.setBowlingTeamId(teamOneCard.getTeamId());
        }

        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        // currentOver stays 0 until chooseOpeners sets it to 1.
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);

        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(teamOneCard);
        scoreCard.setToCricketScoreCard(teamTwoCard);

        tournamentScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                loadScore();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableAllControls();
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * Returns the users of allUsers whose exact contact number is in playerContacts, in allUsers'
     * order; an empty list when allUsers is null or empty.
     */
    public List<User> filterUsersByContact(List<String> playerContacts) {
        List<User> filteredUsers = new ArrayList<>();
        if (allUsers == null || allUsers.isEmpty())
            return filteredUsers;
        for (User user : allUsers) {
            if (playerContacts.contains(user.getContactNo())) {
                filteredUsers.add(user);
            }
        }
        return filteredUsers;
    }

    /**
     * Also bound to the end button. It acts only in inning 2: it works out the winner, marks the
     * team cards and the match, and asks for confirmation before submitting. A match still live
     * re-enables the controls and returns. Inning 1 only re-enables the controls.
     */
    @OnClick(R.id.endEvent)
    public final void declareWinner() {
        disableAllControls();

        if (currentInning == 2) {
            winnerPending = true;

            // 2 is the side batting second, 1 the side batting first, and 0 a tie. 2 holds only
            // when the second total is higher.
            int winner = 2;
            // Example: a first inning of 80 against a second inning of 75 with the second side all
            // out or its overs done makes winner 1. At 80 each in the same state it is a tie. At
            // 75 with wickets and overs left, the match goes on.
            if (secondInning.getTotalRun() <= firstInning.getTotalRun()) {
                if (firstInning.getTotalRun() > secondInning.getTotalRun() && (secondInning.getWicketFall() == wicketLimit || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                    winner = 1;
                } else if (secondInning.getTotalRun() == firstInning.getTotalRun() && (secondInning.getWicketFall() == wicketLimit || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                    winner = 0;
                } else {
                    winnerPending = false;
                    enableAllControls();
                    return;
                }
            }

            // A tie clears both winner flags and leaves the match's winner id as it is. Otherwise
            // the inning winner maps to a card through firstBattingTeam, because "challengedBy"
            // batting first means teamOneCard batted in inning 1.
            if (winner == 0) {
                teamOneCard.setWinner(false);
                teamTwoCard.setWinner(false);
            } else if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                if (winner == 1) {
                    currentMatch.setWinnerId(teamOneCard.getTeamId());
                    teamOneCard.setWinner(true);
                    teamTwoCard.setWinner(false);
                } else {
                    currentMatch.setWinnerId(teamTwoCard.getTeamId());
                    teamTwoCard.setWinner(true);
                    teamOneCard.setWinner(false);
                }
            } else {
                if (winner == 1) {
                    currentMatch.setWinnerId(teamTwoCard.getTeamId());
                    teamTwoCard.setWinner(true);
                    teamOneCard.setWinner(false);
                } else {
                    currentMatch.setWinnerId(teamOneCard.getTeamId());
                    teamOneCard.setWinner(true);
                    teamTwoCard.setWinner(false);
                }
            }

            enableAllControls();

            // Each pair carries one team card and both innings, and the preview adapter draws
            // whichever card is set.
            List<ScorePair> scorePairs = new ArrayList<>();

            ScorePair scorePair1 = new ScorePair();
            scorePair1.teamOneCard = teamOneCard;
            scorePair1.firstInning = firstInning;
            scorePair1.secondInning = secondInning;
            ScorePair scorePair2 = new ScorePair();
            scorePair2.teamTwoCard = teamTwoCard;
            scorePair2.firstInning = firstInning;
            scorePair2.secondInning = secondInning;

            scorePairs.add(scorePair1);
            scorePairs.add(scorePair2);

            disableAllControls();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog materialDialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);

            RecyclerView recyclerView = (RecyclerView) materialDialog.getCustomView().findViewById(R.id.winnerRecyclerView);

            final Button edit = (Button) materialDialog.getCustomView().findViewById(R.id.edit);
            final Button submit = (Button) materialDialog.getCustomView().findViewById(R.id.submit);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);

            ScorePreviewAdapter adapter = new ScorePreviewAdapter(scorePairs);
            recyclerView.setAdapter(adapter);

            // Edit withdraws the result: both flags and the winner id are cleared, and the screen
            // is reloaded with only undo and extras usable, so a ball can be taken back.
            edit.setOnClickListener(view -> {
                materialDialog.dismiss();

                teamOneCard.setWinner(false);
                teamTwoCard.setWinner(false);

                currentMatch.setWinnerId(null);

                enableUndoAndExtras();
                loadScore();
            });

            // Streaming is stopped before the final save, whose reply is handled by
            // TT23GullyCricketMatchSaveCallback.
            submit.setOnClickListener(view -> {
                materialDialog.dismiss();

                dialogHelper.show("Submitting result...", false);
                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                scoreCard.setByCricketScoreCard(teamOneCard);
                scoreCard.setToCricketScoreCard(teamTwoCard);

                tournamentScore.setD107CricketScoreCard(scoreCard);

                super.setStreaming(false);
                SportsApiCalls.submitTournamentScore(tournamentScore, new TT23GullyCricketMatchSaveCallback(UpdateTT23D107GullyCricketScoreActivity.this));
            });

            materialDialog.show();

        } else {
            enableAllControls();
        }
    }

    /**
     * Confirms an undo. OK disables itself and shows the dot progress, then hands the dialog to
     * undoLastBall, which closes it on a successful save; undoFailed closes it on a failure.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107GullyCricketScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        final MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();

        final DotProgressBar progressBar = (DotProgressBar) view.findViewById(R.id.dotProgress);

        // The action buttons are wired in the show listener so they exist. Replacing the positive
        // button's listener means the press alone does not close the dialog.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view1 -> {
                view1.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                undoLastBall(dialog);
            });
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view1 -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Reverses the last ball of the current inning and saves. If the current over has no Over
     * entry, the previous over is reopened at ball 6. If the Over has balls, the last one is taken
     * off the totals, the batsman, the bowler and the wicket count. If it has none, the over
     * itself is rolled back. A successful save reloads, or calls swapStriker when an over was
     * stepped back. dialog may be null.
     */
    public final void undoLastBall(MaterialDialog dialog) {

        disableAllControls();

        // Cleared here and set again only when the undo steps back an over.
        overEnded = false;

        Over currentOver = null;
        if (currentInning == 1) {
            int currOver = firstInning.getCurrentOver();
            currentOver = findOver(currOver);

        } else if (currentInning == 2) {
            int currOver = secondInning.getCurrentOver();
            currentOver = findOver(currOver);
        }

        // An over closed but the next one not begun (inning ended on overs, or the bowler pick
        // cancelled): the last ball is the previous over's sixth, so that over is reopened at 6.
        if (currentOver == null && currentInning == 1 && firstInning.getCurrentOver() > 1 && (currentOver = findOver(firstInning.getCurrentOver() - 1)) != null) {
            // Example: over 2 has just closed, leaving currentOver 3, overCompleted 2, ballNo 0
            // and no Over 3. Over 2 is reopened with ballNo 6, overCompleted 1 and currentOver 2.
            // The legal-ball step below then lowers ballNo to 5, which loadScore shows as (1.5).
            firstInning.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInning, 1);
            UiHelper.subtractCurrentOver(firstInning, 1);
        } else if (currentOver == null && currentInning == 2 && secondInning.getCurrentOver() > 1 && (currentOver = findOver(secondInning.getCurrentOver() - 1)) != null) {
            secondInning.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInning, 1);
            UiHelper.subtractCurrentOverSecond(secondInning, 1);
        }

        if (currentOver != null) {
            currentBalls = currentOver.getBalls();

            if (currentBalls != null && currentBalls.size() > 0) {

                // The last ball of the Over is the one undone.
                Ball ball = (Ball) UiHelper.getListItemFromEnd(currentBalls, 1);

                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();

                boolean wideFound = false;
                boolean noBallFound = false;
                boolean outFound = false;

                // The extras decide how the ball is reversed: wides and no-balls did not advance
                // the count, and an OUT entry marks a wicket.
                if (extras != null) {
                    for (int i = 0; i < extras.size(); i++) {
                        Extra e = extras.get(i);

                        if (e.getType().equalsIgnoreCase(Extra.NOBALL))
                            noBallFound = true;
                        else if (e.getType().equalsIgnoreCase(Extra.WIDE))
                            wideFound = true;
                        else if (e.getType().equalsIgnoreCase(Extra.OUT))
                            outFound = true;
                    }
                }

                if (currentInning == 1) {
                    // The stored total comes off the inning; for a legal-ball dismissal other than
                    // a run out none was stored, as the comment in recordRuns says.
                    firstInning.setTotalRun(firstInning.getTotalRun() - ball.getTotal());

                    // Undoing the only legal ball of an over (ballNo 1) steps back into the
                    // previous over at ball 6 and sets overEnded, so this over's entry is dropped
                    // below. Example: currentOver 3, ballNo 1 becomes currentOver 2, ballNo 6; the
                    // next run press then goes through resetBallAndSave and asks for the bowler
                    // again. In over 1 it simply returns to ball 0.
                    if (noBallFound == false && wideFound == false) {
                        if (firstInning.getBallNo() == 1) {
                            overEnded = firstInning.getCurrentOver() > 1;

                            if (firstInning.getCurrentOver() > 1)
                                firstInning.setBallNo(6);
                            else
                                firstInning.setBallNo(0);

                            if (firstInning.getOverCompleted() > 0)
                                UiHelper.subtractOverCompleted(firstInning, 1);

                            if (firstInning.getCurrentOver() > 1)
                                UiHelper.subtractCurrentOver(firstInning, 1);

                        } else if (firstInning.getBallNo() > 0)
                            firstInning.setBallNo(firstInning.getBallNo() - 1);
                    }

                    if (outFound && firstInning.getWicketFall() > 0)
                        firstInning.setWicketFall(firstInning.getWicketFall() - 1);

                } else if (currentInning == 2) {
                    secondInning.setTotalRun(secondInning.getTotalRun() - ball.getTotal());

                    if (noBallFound == false && wideFound == false) {
                        if (secondInning.getBallNo() == 1) {
                            overEnded = secondInning.getCurrentOver() > 1;

                            if (secondInning.getCurrentOver() > 1)
                                secondInning.setBallNo(6);
                            else
                                secondInning.setBallNo(0);

                            if (secondInning.getOverCompleted() > 0)
                                UiHelper.subtractOverCompletedSecond(secondInning, 1);

                            if (secondInning.getCurrentOver() > 1)
                                UiHelper.subtractCurrentOverSecond(secondInning, 1);

                        } else if (secondInning.getBallNo() > 0)
                            secondInning.setBallNo(secondInning.getBallNo() - 1);
                    }

                    if (outFound && secondInning.getWicketFall() > 0)
                        secondInning.setWicketFall(secondInning.getWicketFall() - 1);
                }

                String outbyString = null;
                playedBy = ball.getPlayedBy();
                Batsman b = findBatsman(playedBy.getBatsmanId());

                if (b != null) {
                    // The batsman who faced the ball loses its runs, its boundary or six, and one
                    // ball.
                    int updatedRuns = b.getRuns();
                    updatedRuns = updatedRuns - playedBy.getRun();
                    b.setRuns(updatedRuns);

                    if (playedBy.getRun() == 4)
                        b.setBoundries(b.getBoundries() - 1);

                    if (playedBy.getRun() == 6)
                        b.setSixes(b.getSixes() - 1);

                    b.setBalls(b.getBalls() - 1);

                    // Without the extra run of a wide or no-ball, the total's parity tells whether
                    // the batsmen swapped ends on this ball.
                    int totalRuns = ball.getTotal();

                    if (noBallFound || wideFound)
                        totalRuns = totalRuns - 1;

                    if (outFound) {
                        // The dismissed batsman, whether striker or non-striker, gets his fall of
                        // wicket cleared, and the batsman who faced the ball is made striker again.
                        if (b.getBatsmanId().equalsIgnoreCase(playedBy.getLastBatsmanId())) {
                            outbyString = b.getFallOfWicket();

                            b.setFallOfWicket(null);
                            b.setStriker(true);
                        } else {
                            // b faced the ball but the other batsman was dismissed, as a
                            // non-striker run out leaves it, so b is made striker and the
                            // dismissed one is restored as non-striker.
                            b.setStriker(true);
                            b = findBatsman(playedBy.getLastBatsmanId());

                            if (b != null) {
                                outbyString = b.getFallOfWicket();
                                b.setFallOfWicket(null);
                                b.setStriker(false);
                            }
                        }
                    } else {
                        // Example: a wide with 1 pressed was stored with a total of 2, and
                        // removing the extra run leaves 1, odd, so the batsmen swap back.
                        if (totalRuns % 2 == 1) {
                            findStriker().setStriker(false);
                            b.setStriker(true);
                        }
                    }
                }

                // The incoming batsman is taken out of batsmen when present, so the dismissed one
                // is back in the pair.
                if (outFound && playedBy.getNewBatsmanId() != null) {
                    String contactNo = playedBy.getNewBatsmanId();
                    if (batsmen != null && batsmen.size() > 0) {
                        Batsman bat = null;

                        for (int i = 0; i < batsmen.size(); i++) {
                            Batsman bat1 = batsmen.get(i);
                            if (bat1.getBatsmanId().equalsIgnoreCase(contactNo)) {
                                bat = bat1;
                                break;
                            }
                        }

                        if (bat != null)
                            batsmen.remove(bat);
                    }
                }

                Bowler byeRun = null;
                // The bowler is found through the undone Over's bowler id, not through
                // findBowlerForOver.
                String bowlerId = currentOver.getBowlerID();

                if (bowlers != null && bowlers.size() > 0) {
                    for (int m = 0; m < bowlers.size(); m++) {
                        Bowler b1 = bowlers.get(m);
                        if (b1.getBowlerId().equalsIgnoreCase(bowlerId)) {
                            byeRun = b1;
                            break;
                        }
                    }
                }

                if (byeRun != null) {
                    // The whole ball total comes off the bowler, as recordRuns charged it.
                    byeRun.setRuns(byeRun.getRuns() - ball.getTotal());

                    if (noBallFound == false && wideFound == false) {
                        // Example: a bowler at 0 balls with 2 completed overs goes back to 5 balls
                        // and 1 completed over.
                        if (byeRun.getBalls() == 0 && byeRun.getCompletedOver() > 0) {
                            byeRun.setBalls(5);
                            byeRun.setCompletedOver(byeRun.getCompletedOver() - 1);
                        } else {
                            if (byeRun.getBalls() > 0)
                                byeRun.setBalls(byeRun.getBalls() - 1);
                        }
                    }

                    // The bowler loses a wicket only when the restored dismissal text is not a run
                    // out.
                    if (outFound && byeRun.getWickets() > 0 && !outbyString.contains("Run Out Striker") && !outbyString.contains("Run Out Non Striker"))
                        byeRun.setWickets(byeRun.getWickets() - 1);
                }

                // When undo steps back an over, that Over entry is removed. In an inning's only
                // over, the entry is kept and its balls are cleared instead.
                if (overEnded) {
                    if (currentOvers.size() == 1)
                        currentBalls = null;
                    else
                        currentOvers.remove(currentOver);
                } else
                    currentBalls.remove(ball);

                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                // The aliased lists are written back into the current inning before the save.
                if (currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setBowlers(bowlers);
                    currentOver.setBalls(currentBalls);
                    firstInning.setOvers(currentOvers);

                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setBowlers(bowlers);
                    currentOver.setBalls(currentBalls);
                    secondInning.setOvers(currentOvers);

                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                tournamentScore.setD107CricketScoreCard(scoreCard);

                // On success the dialog closes, and a stepped-back over is followed by
                // swapStriker, which saves again and reloads; otherwise the screen simply reloads.
                // A failure goes to undoFailed.
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        undoFailed(dialog);
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        enableAllControls();
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                if (dialog != null)
                                    dialog.dismiss();

                                if (overEnded)
                                    swapStriker();
                                else
                                    loadScore();
                            }
                        }
                    }
                });

            } else {

                // The current Over exists but has no balls, which happens once a bowler is picked
                // and nothing bowled. The over itself is rolled back and its entry removed.
                // Example: a fresh Over 3 gives ballNo 6, overCompleted 2 to 1, currentOver 3 to
                // 2; the last ball of over 2 stays recorded.
                if (currentInning == 1) {
                    overEnded = true;

                    if (firstInning.getCurrentOver() > 1)
                        firstInning.setBallNo(6);
                    else
                        firstInning.setBallNo(0);

                    if (firstInning.getOverCompleted() > 0)
                        UiHelper.subtractOverCompleted(firstInning, 1);

                    if (firstInning.getCurrentOver() > 1)
                        UiHelper.subtractCurrentOver(firstInning, 1);

                    currentOvers.remove(currentOver);

                    firstInning.setOvers(currentOvers);

                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    overEnded = true;

                    if (secondInning.getCurrentOver() > 1)
                        secondInning.setBallNo(6);
                    else
                        secondInning.setBallNo(0);

                    if (secondInning.getOverCompleted() > 0)
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);

                    if (secondInning.getCurrentOver() > 0)
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);

                    currentOvers.remove(currentOver);

                    secondInning.setOvers(currentOvers);

                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                tournamentScore.setD107CricketScoreCard(scoreCard);

                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        undoFailed(dialog);
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        enableAllControls();
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                if (dialog != null)
                                    dialog.dismiss();

                                if (overEnded)
                                    swapStriker();
                                else
                                    loadScore();
                            }
                        }
                    }
                });
            }
        } else {
            // With no current Over in either place there is nothing to undo; the dialog closes and
            // the controls return.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            enableAllControls();
        }
    }

    /**
     * Closes the undo dialog if it is still open, reports the failed save and re-enables the
     * controls.
     */
    private void undoFailed(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(UpdateTT23D107GullyCricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableAllControls();
    }

    /**
     * Closes an over that undo had reopened at ball 6: ballNo returns to 0, both over counts
     * advance, and after a successful save the next bowler is asked for without the previous
     * over's bowler. Example: currentOver 2, overCompleted 1 becomes 3 and 2, and index 1 (over 2)
     * supplies the excluded bowler.
     */
    public final void resetBallAndSave() {

        disableAllControls();

        if (currentInning == 1) {
            firstInning.setBallNo(0);

            UiHelper.addOverCompleted(firstInning, 1);
            UiHelper.addCurrentOver(firstInning, 1);

            scoreCard.setFirstInningScoreCard(firstInning);
        } else if (currentInning == 2) {
            secondInning.setBallNo(0);

            UiHelper.addOverCompletedSecond(secondInning, 1);
            UiHelper.addCurrentOverSecond(secondInning, 1);

            scoreCard.setSecondInningScoreCard(secondInning);
        }

        tournamentScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableAllControls();

                        if (currentOvers != null && currentOvers.size() > 0) {
                            Over over = null;
                            if (currentInning == 1) {
                                over = currentOvers.get(firstInning.getOverCompleted() - 1);
                            } else if (currentInning == 2) {
                                over = currentOvers.get(secondInning.getOverCompleted() - 1);
                            }
                            chooseBowler(over.getBowlerID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the first inning's score and the target, which is the first total plus 1. Example: 80
     * for 4 reads "…is required 81 runs to win this match." "2nd Inning" starts the chase; Cancel
     * undoes the last ball, reopening the inning.
     */
    public final void showFirstInningResult() {
        String battingTeamName = null;
        String bowlingTeamName = null;

        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            battingTeamName = findTeam(teamOneCard.getTeamId()).getTeamName();
            bowlingTeamName = findTeam(teamTwoCard.getTeamId()).getTeamName();
        } else {
            battingTeamName = findTeam(teamTwoCard.getTeamId()).getTeamName();
            bowlingTeamName = findTeam(teamOneCard.getTeamId()).getTeamName();
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("First Inning Score ");
        StringBuilder content = UiHelper.joinTwoStrings(battingTeamName, " ");
        UiHelper.appendTotalRuns(firstInning, content, " / ");
        builder.content(content.append(firstInning.getWicketFall()).append("\n").append(bowlingTeamName).append(" is required ").append(firstInning.getTotalRun() + 1).append(" runs to win this match.").toString());
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText("2nd Inning");
        builder.negativeText("Cancel");
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
            startSecondInning();
        });
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();

            // A null dialog tells undoLastBall there is no undo dialog to close.
            undoLastBall(null);
        });
        MaterialDialog dialog_ = builder.build();
        dialog_.show();
    }

    /**
     * Sets up inning 2 with the other side batting, counters at zero and currentInning 2, then
     * saves. Both outcomes reload, and a successful load finds no batsmen and asks for openers. An
     * existing secondInning object is reused and reset.
     */
    public void startSecondInning() {
        if (secondInning == null)
            secondInning = new SecondInningScoreCard();

        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInning.setBattingTeamId(teamTwoCard.getTeamId());
            secondInning.setBowlingTeamId(teamOneCard.getTeamId());
        } else {
            secondInning.setBattingTeamId(teamOneCard.getTeamId());
            secondInning.setBowlingTeamId(teamTwoCard.getTeamId());
        }

        secondInning.setTotalRun(0);
        secondInning.setOverCompleted(0);
        secondInning.setCurrentOver(0);
        secondInning.setBallNo(0);

        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(teamOneCard);
        scoreCard.setToCricketScoreCard(teamTwoCard);

        tournamentScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                loadScore();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * One row of the winner preview; declareWinner fills only one of the two cards in each pair.
     */
    public class ScorePair {
        public CricketScoreCard teamOneCard;
        public CricketScoreCard teamTwoCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }

    /**
     * Draws the two winner-preview rows; the teams, firstBattingTeam and context are read from the
     * activity.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        public List<ScorePair> entries;

        public ScorePreviewAdapter(List<ScorePair> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View winnerItem = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_cricket, null);

            return new ScorePreviewViewHolder(winnerItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScorePreviewViewHolder previewViewHolder = (ScorePreviewViewHolder) holder;
            Team team = null;

            ScorePair cards = entries.get(position);
            FirstInningScoreCard ficard = cards.firstInning;
            SecondInningScoreCard secondInningScoreCard = cards.secondInning;
            // teamTwoCard's side batted second when "challengedBy" batted first, so its row shows
            // the second inning, otherwise the first.
            CricketScoreCard cricketScoreCard = cards.teamTwoCard;

            if (cricketScoreCard != null) {
                team = findTeam(cricketScoreCard.getTeamId());
                UiHelper.showTeamName(team, previewViewHolder.playerName);

                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    previewViewHolder.playerScore.setText(secondInningScoreCard.getTotalRun() + "/" + secondInningScoreCard.getWicketFall());
                else
                    previewViewHolder.playerScore.setText(ficard.getTotalRun() + "/" + ficard.getWicketFall());

                // A non-empty icon is loaded through Glide into the round image view; otherwise
                // the default team icon is shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(previewViewHolder.playerProfile);
                else
                    previewViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);

                // The winner badge follows the card's winner flag, which declareWinner has just
                // set.
                if (cricketScoreCard.isWinner())
                    previewViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                else
                    previewViewHolder.winnerImageLayout.setVisibility(View.GONE);
            }

            cricketScoreCard = cards.teamOneCard;
            if (cricketScoreCard != null) {
                team = findTeam(cricketScoreCard.getTeamId());
                UiHelper.showTeamName(team, previewViewHolder.playerName);

                // teamOneCard's row shows the first inning when "challengedBy" batted first,
                // otherwise the second.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    previewViewHolder.playerScore.setText(ficard.getTotalRun() + "/" + ficard.getWicketFall());
                else
                    previewViewHolder.playerScore.setText(secondInningScoreCard.getTotalRun() + "/" + secondInningScoreCard.getWicketFall());

                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(previewViewHolder.playerProfile);
                else
                    previewViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);

                if (cricketScoreCard.isWinner())
                    previewViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                else
                    previewViewHolder.winnerImageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public class ScorePreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public ScorePreviewViewHolder(View itemView) {
                super(itemView);

                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Draws one batsman row per list entry from the inning's own list; the context parameter is
     * not kept.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;

        public BatsmanAdapter(List<Batsman> batsmen, Context context) {

            this.batsmen = batsmen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BatsmanViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman batsman = batsmen.get(position);
            BatsmanViewHolder playerHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(batsman, playerHolder.name);
            UiHelper.showBatsmanRuns(batsman, playerHolder.runs);
            UiHelper.showBatsmanBalls(batsman, playerHolder.balls);
            UiHelper.showBatsmanBoundaries(batsman, playerHolder.fours);

            // When the helper that fills the sixes view returns non-null, the fall-of-wicket text
            // is shown in parentheses; otherwise the row reads "(not out)".
            if (UiHelper.showBatsmanSixesAndFallOfWicket(batsman, playerHolder.sixes) != null)
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")", playerHolder.outDetail);
            else
                playerHolder.outDetail.setText("(not out)");

            playerHolder.outDetail.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public TextView runs;
            public TextView balls;
            public TextView fours;
            public TextView sixes;
            public TextView outDetail;

            public BatsmanViewHolder(View itemView) {
                super(itemView);

                this.name = (TextView) itemView.findViewById(R.id.batsmanName);
                this.runs = (TextView) itemView.findViewById(R.id.batsmanRuns);
                this.balls = (TextView) itemView.findViewById(R.id.batsmanBalls);
                this.fours = (TextView) itemView.findViewById(R.id.batsmanFours);
                this.sixes = (TextView) itemView.findViewById(R.id.batsmanSixes);
                this.outDetail = (TextView) itemView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Reuses the batsman row layout for bowlers, so its five columns hold name, overs, maidens,
     * runs and wickets in that order.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;

        public BowlerAdapter(List<Bowler> bowlers, Context context) {

            this.bowlers = bowlers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BowlerViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler bowler = bowlers.get(position);
            BowlerViewHolder playerHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(bowler, playerHolder.name);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", playerHolder.overs);

            // Maidens are not tracked, so the column always shows 0.
            playerHolder.maidens.setText("0");

            UiHelper.showBowlerRuns(bowler, playerHolder.runs);
            UiHelper.showBowlerWickets(bowler, playerHolder.wickets);
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public TextView overs;
            public TextView maidens;
            public TextView runs;
            public TextView wickets;

            public BowlerViewHolder(View itemView) {
                super(itemView);

                this.name = (TextView) itemView.findViewById(R.id.batsmanName);
                this.overs = (TextView) itemView.findViewById(R.id.batsmanRuns);
                this.maidens = (TextView) itemView.findViewById(R.id.batsmanBalls);
                this.runs = (TextView) itemView.findViewById(R.id.batsmanFours);
                this.wickets = (TextView) itemView.findViewById(R.id.batsmanSixes);
            }
        }
    }

    /**
     * Spinner adapter over a list of users, showing each user's name through UiHelper.
     */
    public class UserSpinnerAdapter extends BaseAdapter {

        public ArrayList<User> users;
        public LayoutInflater inflater;

        public UserSpinnerAdapter(Context context, ArrayList<User> users) {
            this.users = users;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned, so every listener reads the selected user from its own
            // list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView names = (TextView) convertView.findViewById(R.id.text1);

            User user = users.get(position);

            UiHelper.showUserName(user, names);
            return convertView;
        }
    }

    /**
     * Fills the striker row, or blanks the name and zeroes the counts when no batsman is given.
     */
    public static void showStriker(UpdateTT23D107GullyCricketScoreActivity activity, Batsman batsman) {
        if (batsman != null) {
            UiHelper.showBatsmanName(batsman, activity._strikerPlayer);
            UiHelper.showBatsmanRuns(batsman, activity._strikerRuns);
            UiHelper.showBatsmanBalls(batsman, activity._strikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, activity._strikerFours);
            UiHelper.showBatsmanSixes(batsman, activity._strikerSixs);
        } else {
            activity._strikerPlayer.setText("");
            activity._strikerRuns.setText("0");
            activity._strikerBalls.setText("0");
            activity._strikerFours.setText("0");
            activity._strikerSixs.setText("0");
        }
    }

    /**
     * Fills the non-striker row, or blanks the name and zeroes the counts when no batsman is
     * given.
     */
    public static void showNonStriker(UpdateTT23D107GullyCricketScoreActivity activity, Batsman batsman) {
        if (batsman != null) {
            UiHelper.showBatsmanName(batsman, activity._nonStrikerPlayer);
            UiHelper.showBatsmanRuns(batsman, activity._nonStrikerRuns);
            UiHelper.showBatsmanBalls(batsman, activity._nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, activity._nonStrikerFours);
            UiHelper.showBatsmanSixes(batsman, activity._nonStrikerSixs);
        } else {
            activity._nonStrikerPlayer.setText("");
            activity._nonStrikerRuns.setText("0");
            activity._nonStrikerBalls.setText("0");
            activity._nonStrikerFours.setText("0");
            activity._nonStrikerSixs.setText("0");
        }
    }

    /**
     * Fills the bowler row, or shows an empty name with 0.0 overs and zeroes when no bowler is
     * given.
     */
    public static void showBowler(UpdateTT23D107GullyCricketScoreActivity activity, Bowler bowler) {
        if (bowler != null) {
            UiHelper.showBowlerName(bowler, activity._bowlerName);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", activity._bowlerOver);
            activity._bowlerMaiden.setText("0");
            UiHelper.showBowlerRuns(bowler, activity._bowlerRuns);
            UiHelper.showBowlerWickets(bowler, activity._bowlerWickets);

        } else {
            activity._bowlerName.setText("");
            activity._bowlerOver.setText("0.0");
            activity._bowlerMaiden.setText("0");
            activity._bowlerRuns.setText("0");
            activity._bowlerWickets.setText("0");
        }
    }

    /**
     * Rebuilds the strip with one chip per ball of the given Over and points the activity's
     * currentBalls at that Over's list. That list is where recordRuns appends the next ball. A
     * null Over only clears the strip.
     */
    public static void showThisOver(UpdateTT23D107GullyCricketScoreActivity activity, Over over) {
        activity._thisOverContentLayout.removeAllViews();

        if (over != null) {
            activity.currentBalls = over.getBalls();

            if (activity.currentBalls != null) {
                for (int i = 0; i < activity.currentBalls.size(); i++) {
                    View wView = LayoutInflater.from(activity).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView tView = (TextView) wView.findViewById(R.id.thisOverRun);
                    TextView etView = (TextView) wView.findViewById(R.id.thisOverExtraDetail);

                    boolean isWicket = false;
                    Ball ball = activity.currentBalls.get(i);
                    List<Extra> extras = ball.getExtras();
                    PlayedBy playedBy = ball.getPlayedBy();

                    if (extras != null) {
                        // Bye, leg-bye and wide runs are summed, and each extra adds its type
                        // label in stored order; no-ball runs are not summed. Example: a no-ball
                        // with 2 byes shows 2 followed by the no-ball label and then the bye
                        // label. A ball without extras leaves the detail text as inflated.
                        int totalRuns = 0;
                        String extraString = "";

                        for (int m = 0; m < extras.size(); m++) {
                            Extra extra = extras.get(m);

                            if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                                extraString = UiHelper.newBuilderWithString(extraString).append(Extra.BYE).toString();
                                totalRuns = totalRuns + extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                                extraString = UiHelper.newBuilderWithString(extraString).append(Extra.LEGBYE).toString();
                                totalRuns = totalRuns + extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.NOBALL))
                                extraString = UiHelper.newBuilderWithString(extraString).append(Extra.NOBALL).toString();
                            else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                                extraString = UiHelper.newBuilderWithString(extraString).append(Extra.WIDE).toString();
                                totalRuns = totalRuns + extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.OUT))
                                isWicket = true;
                        }

                        etView.setText(new StringBuilder().append(totalRuns != 0 ? totalRuns : "").append(extraString).toString());
                    }

                    // The chip shows the batsman's runs from playedBy, and a wicket then replaces
                    // this with "OUT".
                    tView.setText(String.valueOf(playedBy.getRun()));

                    GradientDrawable textDrawable = (GradientDrawable) tView.getBackground().getCurrent();

                    // An OUT extra turns the chip solid red with white "OUT" text in 10sp; other
                    // balls get a green outline.
                    if (isWicket) {
                        textDrawable.setColor(activity.getResources().getColor(R.color.red_solid));
                        textDrawable.setStroke(1, activity.getResources().getColor(R.color.red_border), 0, 0);
                        tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tView.setTextColor(activity.getResources().getColor(R.color.white));
                        tView.setText("OUT");
                    } else {
                        textDrawable.setColor(activity.getResources().getColor(R.color.transparent));
                        textDrawable.setStroke(1, activity.getResources().getColor(R.color.green), 0, 0);
                        tView.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                    activity._thisOverContentLayout.addView(wView);
                }
            }
        }
    }

}
