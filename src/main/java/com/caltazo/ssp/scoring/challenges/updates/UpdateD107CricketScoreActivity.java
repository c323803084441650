/*
 * Runs live ball-by-ball scoring of a two-innings limited-overs cricket match between the two
 * teams of a team challenge, on top of a broadcasting activity. Each action edits in-memory
 * models: the D107CricketScoreCard with its two innings, plus the batsmen, bowlers, overs and
 * balls lists taken from the innings being played. It then copies the card into challengeScore and
 * posts all of it with SportsApiCalls.submitChallengeScore. Many success paths call loadScoreCard,
 * which fetches the stored score, rebinds those fields, redraws the panels and calls resumeMatch
 * to choose the next prompt: overs, batting order, openers, next bowler, innings break or result.
 * Scoring buttons are disabled before each submit and re-enabled from its callback or the load
 * that follows.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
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
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.broadcast.live.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.CricketContactSpinnerListener;
import app.scoring.callbacks3.CricketDeliveryCallback;
import app.scoring.callbacks3.CricketDismissalSpinnerListener;
import app.scoring.callbacks3.CricketRefreshCallback;
import app.scoring.callbacks3.CricketBowlerSaveCallback;
import app.scoring.callbacks3.CricketSaveCallback;
import app.scoring.callbacks3.CricketScoreCallback;
import app.scoring.callbacks3.CricketUserSpinnerListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are state shared by the dialogs and the network callbacks. A callback reads
 * fields such as overEnded, currentInning and bowlerContact when the response arrives, not when
 * the request was sent, so anything that changes them in between changes what the callback does.
 */
public class UpdateD107CricketScoreActivity extends BroadcastActivity {

    /**
     * The drawer is locked closed, so the user's swipe cannot open it, but openDrawer and
     * closeDrawer from the custom-run button still work.
     */
    @BindView(R.id.drawer)
    public DrawerLayout _drawer;

    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;
    /**
     * Each of the run buttons 0 to 6 passes its value to recordRun. All of them are disabled
     * together by disableScoringButtons and enabled together by enableScoringButtons.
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
     * This button does not record runs; it toggles the end-side drawer.
     */
    @BindView(R.id.runCustom)
    public ImageView _runCustom;
    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    @BindView(R.id.hScroll)
    public HorizontalScrollView _hscroll;

    /**
     * The five checkboxes feed the wideBall, noBall, byesBall, legByeBall and wicketPending flags
     * through ExtraRunTypeAndWicket. Every recorded delivery unchecks all of them, which clears
     * the flags for the next ball.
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
     * The striker fields are filled by updateStrikerPanel from the batsman that findStriker
     * returns.
     */
    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;

    @BindView(R.id.strikerSixs)
    public TextView _strikerSixs;

    @BindView(R.id.strikerFours)
    public TextView _strikerFours;

    @BindView(R.id.strikerPlayer)
    public TextView _strikerPlayer;

    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;

    /**
     * The non-striker fields are filled by updateNonStrikerPanel from the batsman that
     * findNonStriker returns.
     */
    @BindView(R.id.nonStrikerBalls)
    public TextView _nonStrikerBalls;

    @BindView(R.id.nonStrikerSixs)
    public TextView _nonStrikerSixs;

    @BindView(R.id.nonStrikerFours)
    public TextView _nonStrikerFours;

    @BindView(R.id.nonStrikerPlayer)
    public TextView _nonStrikerPlayer;

    @BindView(R.id.nonStrikerRuns)
    public TextView _nonStrikerRuns;

    /**
     * The bowler fields are filled by updateBowlerPanel. Maidens are not tracked, so they show 0.
     */
    @BindView(R.id.bowlerMaiden)
    public TextView _bowlerMaiden;

    @BindView(R.id.bowlerOver)
    public TextView _bowlerOver;

    @BindView(R.id.bowlerName)
    public TextView _bowlerName;

    @BindView(R.id.bowlerRuns)
    public TextView _bowlerRuns;

    @BindView(R.id.bowlerWickets)
    public TextView _bowlerWickets;

    /**
     * The team1 block shows innings 1 and the team2 block shows innings 2, each named after that
     * innings' batting team, whichever side that is.
     */
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;

    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;

    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    @BindView(R.id.team1Name)
    public TextView _team1Name;

    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;

    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;

    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;

    @BindView(R.id.team2Name)
    public TextView _team2Name;

    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;

    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;

    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;

    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;

    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;

    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;

    /**
     * Holds one inflated cell per delivery of the current over. showThisOver rebuilds it from the
     * stored balls, and recordRun appends one cell before each submit.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;

    @BindView(R.id.inningNo)
    public TextView _inningNo;

    /**
     * Shown only during innings 2 before a result exists. It gives the rate needed to reach the
     * first-innings total plus one.
     */
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;

    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;

    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    /**
     * The whole persisted match card. Every submit puts it into challengeScore, and every
     * successful load replaces it with the server's copy.
     */
    public D107CricketScoreCard scoreCard;

    /**
     * The payload of every submit. On a successful load it is replaced by the parsed server copy.
     * Until then it carries the ids set in onCreate.
     */
    public ChallengeScore challengeScore;

    /**
     * The innings models. They are reassigned from scoreCard on each load, and each edit path
     * writes them back with setFirstInningScoreCard or setSecondInningScoreCard before submitting.
     */
    public FirstInningScoreCard firstInning;

    public SecondInningScoreCard secondInning;

    /**
     * Card of the team at accepted index 0 (team1, whose members are challengerUsers). A
     * firstBattingTeam of "challengedBy" means this side bats first.
     */
    public CricketScoreCard byCard;

    /**
     * Card of the team at accepted index 1 (team2, whose members are challengedUsers). A
     * firstBattingTeam of "challengedTo" means this side bats first.
     */
    public CricketScoreCard toCard;

    /**
     * Running count of deliveries, extras included, stamped on each Ball and stored on the card.
     * It is reloaded from the card, and each innings start puts 0 on the card.
     */
    public int strokeNo;

    /**
     * Overs per innings as last loaded. A value of 0 makes resumeMatch set the limit from the
     * challenge distance before anything else happens.
     */
    public int totalOvers;

    /**
     * Holds "challengedBy" or "challengedTo" as loaded from the card. It is null until the batting
     * order is chosen, and resumeMatch treats null as "ask who bats first".
     */
    public String firstBattingTeam;

    /**
     * 0 before the batting order is chosen, then 1 or 2 as stored on the card. Most methods do
     * nothing for any other value.
     */
    public int currentInning = 0;

    /**
     * Parsed from the "users" extra. usersInTeam matches team member contact numbers against it.
     */
    public List<User> allUsers;

    /**
     * Parsed from the "teams" extra. findTeam searches it by team id.
     */
    public List<Team> allTeams;

    /**
     * Working list of the current innings' batsmen. The striker and non-striker are picked out by
     * the isStriker flag together with a null fallOfWicket.
     */
    public List<Batsman> batsmen;

    /**
     * Working list of the current innings' bowlers, matched to overs by bowler id.
     */
    public List<Bowler> bowlers;

    /**
     * Overs of the current innings in the order they were created. Each Over holds its number, the
     * bowler's id and its balls.
     */
    public List<Over> overs;

    /**
     * Ball list of the over being shown. showThisOver and undo reassign it, and recordRun appends
     * to it and sets it back on the over.
     */
    public List<Ball> balls;

    /**
     * Batsmen and bowlers of both innings, kept for the scorecard adapters built in loadScoreCard.
     */
    public List<Bowler> team1Bowlers;

    public List<Batsman> team1Batsmen;

    public List<Bowler> team2Bowlers;

    public List<Batsman> team2Batsmen;

    /**
     * Members of team1 and team2 as found in allUsers. They supply every player spinner, so a
     * spinner position indexes into one of these lists or into a filtered copy.
     */
    public ArrayList<User> challengerUsers;

    public ArrayList<User> challengedUsers;

    /**
     * The choices of the open bowler dialog. Its spinner positions index into this list.
     */
    public ArrayList<User> selectableBowlers = null;

    public BatsmanAdapter team1BatsmenAdapter;

    public BatsmanAdapter team2BatsmenAdapter;

    public BowlerAdapter team1BowlersAdapter;

    public BowlerAdapter team2BowlersAdapter;

    /**
     * Set when a delivery finishes an over, or when an undo steps back across an over boundary.
     * The submit callbacks read it to choose between a bowler prompt, a strike swap and a plain
     * reload.
     */
    public boolean overEnded = false;

    /**
     * Striker picked in the opener dialog. When the wicket dialog opens it is cleared, and
     * whatever id it holds at OK is stored as the incoming batsman.
     */
    public String strikerId;

    public String strikerName;

    /**
     * Non-striker picked in the opener dialog. It must differ from strikerId, ignoring case,
     * before OK is accepted.
     */
    public String nonStrikerId;

    public String nonStrikerName;

    /**
     * Bowler id picked in the opener or bowler dialog. After a delivery ends an over it holds the
     * id of the bowler who bowled that over, which the next bowler dialog excludes.
     */
    public String bowlerContact;

    public String bowlerName;

    /**
     * Dismissal chosen in the wicket dialog. It is null until the dialog's spinner listener sets a
     * value.
     */
    public String wicketType = null;

    /**
     * Bowler of the current over, looked up when the wicket dialog opens. Its name goes into
     * dismissal texts, and it is left out of the fielder list.
     */
    public Bowler currentBowler = null;

    /**
     * Runs tapped while the wicket box was checked, held until the dialog's OK records the
     * delivery. The extras steps may raise it by the no-ball or wide run.
     */
    public int pendingRuns;

    /**
     * These flags mirror the checkboxes, and recordRun reads them for the delivery it records.
     */
    public boolean wicketPending = false;

    public boolean wideBall = false;

    public boolean noBall = false;

    public boolean byesBall = false;

    public boolean legByeBall = false;

    /**
     * Fielder named in catch, stumping and run-out texts. It is reset to an empty string each time
     * the wicket dialog opens.
     */
    public String fielderName = null;

    /**
     * When true, the next finished load enables only the undo, custom and end buttons, then clears
     * the flag.
     */
    public boolean inningsEnded = false;

    /**
     * Lets resumeMatch open the result dialog only once in the life of this activity instance.
     */
    public boolean firstRunCheck = true;

    /**
     * Teams at accepted index 0 and 1 of a team challenge, resolved in onCreate.
     */
    public Team team1;

    public Team team2;

    public Challenge matchChallenge;

    /**
     * Holds the chosen team's display name while the batting-order dialog is open, then the
     * "challengedBy" or "challengedTo" value passed to startFirstInning.
     */
    public String firstBattingChoice;

    /**
     * Sets up the views, reads the challenge, user and team extras, builds both teams' player
     * lists and starts the first load. The "challenge" extra must be present, because its type is
     * read even when the bundle is missing. Only a "team" challenge resolves teams and calls
     * loadScoreCard; any other type leaves the screen unloaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.update_d107_cricket_scoring_main_layout);
        // Binding has to happen before any of the bound views below is touched.
        ButterKnife.bind(this);
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        _team1BattingRecycleView.setLayoutManager(layoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.context);
        _team1BowlingRecycleView.setLayoutManager(layoutManager1);
        _team1BowlingRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.context);
        _team2BattingRecycleView.setLayoutManager(layoutManager2);
        _team2BattingRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.context);
        _team2BowlingRecycleView.setLayoutManager(layoutManager3);
        challengerUsers = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        // challengedUsers starts empty and is filled from team2's members below.
        challengedUsers = new ArrayList<>();
        // Fresh models, so the code has objects to work on before the first load replaces them
        // with the server copy.
        firstInning = new FirstInningScoreCard();
        secondInning = new SecondInningScoreCard();
        byCard = new CricketScoreCard();
        toCard = new CricketScoreCard();
        allUsers = new ArrayList<>();
        allTeams = new ArrayList<>();
        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.matchChallenge = (Challenge) bundle.getSerializable("challenge");
                if (this.matchChallenge != null) {
                    // The challenge id is used as both the match id and the challenge id of the
                    // score, matching the two ids passed to fetchChallengeMatch later.
                    challengeScore.setMatchId(matchChallenge.getChallengeId());
                    challengeScore.setChallengeId(matchChallenge.getChallengeId());
                }
                String userJson = UiHelper.readBundleString(bundle, "users");
                // Gson returns null for null JSON input, so allUsers and allTeams can end up null
                // here. usersInTeam and findTeam check for that.
                allUsers = new Gson().fromJson(userJson, new TypeToken<List<User>>() {}.getType());
                String teamsJson = bundle.getString("teams");
                allTeams = new Gson().fromJson(teamsJson, new TypeToken<List<Team>>() {}.getType());
            }

            // Accepted index 0 becomes team1 and the by card, with its members in challengerUsers.
            // Index 1 becomes team2 and the to card, with its members in challengedUsers.
            if (this.matchChallenge.getChallengeType().equalsIgnoreCase("team")) {
                this.team1 = findTeam(matchChallenge.getAccepted().get(0));
                this.team2 = findTeam(matchChallenge.getAccepted().get(1));

                if (this.team1 != null) {
                    byCard.setTeamId(team1.getTeamId());
                    challengerUsers.addAll(usersInTeam(this.team1.getTeamMembers()));
                }

                if (this.team2 != null) {
                    toCard.setTeamId(team2.getTeamId());
                    challengedUsers.addAll(usersInTeam(this.team2.getTeamMembers()));
                }
                // Everything after this point is driven by the fetched score and resumeMatch.
                loadScoreCard();
            }
        }
    }

    /**
     * Linear search by exact team id. Returns null when the list is null or empty or when no team
     * matches.
     */
    public Team findTeam(String teamId){
        Team team = null;
        if(this.allTeams != null && !this.allTeams.isEmpty()){
            for (Team team1 : this.allTeams) {
                if(team1.getTeamId().equals(teamId)){
                    return team1;
                }
            }
        }
        return team;
    }

    /**
     * Shows the striker's name followed by a green asterisk, rendered as HTML, plus runs, balls,
     * fours and sixes. A null batsman resets the panel to an empty name and zeros.
     */
    public static void updateStrikerPanel(UpdateD107CricketScoreActivity updateD107CricketScoreActivity, Batsman batsman) {
        if(batsman != null) {
            String strikerName = AppUtils.capitalizeWords(batsman.getBatsmanName()) + " <font color=#389336>*</font>";
            updateD107CricketScoreActivity._strikerPlayer.setText(Html.fromHtml(strikerName));
            UiHelper.showBatsmanRuns(batsman, updateD107CricketScoreActivity._strikerRuns);
            UiHelper.showBatsmanBalls(batsman, updateD107CricketScoreActivity._strikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, updateD107CricketScoreActivity._strikerFours);
            UiHelper.showBatsmanSixes(batsman, updateD107CricketScoreActivity._strikerSixs);
        } else {
            updateD107CricketScoreActivity._strikerPlayer.setText("");
            updateD107CricketScoreActivity._strikerRuns.setText("0");
            updateD107CricketScoreActivity._strikerBalls.setText("0");
            updateD107CricketScoreActivity._strikerFours.setText("0");
            updateD107CricketScoreActivity._strikerSixs.setText("0");
        }
    }

    /**
     * Same as the striker panel but without the asterisk. A null batsman resets the panel to an
     * empty name and zeros.
     */
    public static void updateNonStrikerPanel(UpdateD107CricketScoreActivity updateD107CricketScoreActivity, Batsman batsman) {
        if(batsman != null) {
            UiHelper.showBatsmanName(batsman, updateD107CricketScoreActivity._nonStrikerPlayer);
            UiHelper.showBatsmanRuns(batsman, updateD107CricketScoreActivity._nonStrikerRuns);
            UiHelper.showBatsmanBalls(batsman, updateD107CricketScoreActivity._nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, updateD107CricketScoreActivity._nonStrikerFours);
            UiHelper.showBatsmanSixes(batsman, updateD107CricketScoreActivity._nonStrikerSixs);
        } else {
            updateD107CricketScoreActivity._nonStrikerPlayer.setText("");
            updateD107CricketScoreActivity._nonStrikerRuns.setText("0");
            updateD107CricketScoreActivity._nonStrikerBalls.setText("0");
            updateD107CricketScoreActivity._nonStrikerFours.setText("0");
            updateD107CricketScoreActivity._nonStrikerSixs.setText("0");
        }
    }

    /**
     * Overs, runs and wickets come from the Bowler. Maidens are not tracked and are shown as 0 in
     * both branches.
     */
    public static void updateBowlerPanel(UpdateD107CricketScoreActivity updateD107CricketScoreActivity, Bowler bowler) {
        if(bowler != null) {
            UiHelper.showBowlerName(bowler, updateD107CricketScoreActivity._bowlerName);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", updateD107CricketScoreActivity._bowlerOver);
            updateD107CricketScoreActivity._bowlerMaiden.setText("0");
            UiHelper.showBowlerRuns(bowler, updateD107CricketScoreActivity._bowlerRuns);
            UiHelper.showBowlerWickets(bowler, updateD107CricketScoreActivity._bowlerWickets);
        } else {
            updateD107CricketScoreActivity._bowlerName.setText("");
            updateD107CricketScoreActivity._bowlerOver.setText("0.0");
            updateD107CricketScoreActivity._bowlerMaiden.setText("0");
            updateD107CricketScoreActivity._bowlerRuns.setText("0");
            updateD107CricketScoreActivity._bowlerWickets.setText("0");
        }
    }


    /**
     * Redraws the current-over strip from an Over's balls and points the activity's balls field at
     * that over's list, which recordRun then appends to. A null over leaves the strip empty and
     * balls unchanged.
     */
    public static void showThisOver(UpdateD107CricketScoreActivity updateD107CricketScoreActivity, Over over) {
        updateD107CricketScoreActivity._thisOverContentLayout.removeAllViews();
        if (over != null) {
            updateD107CricketScoreActivity.balls = over.getBalls();
            if (updateD107CricketScoreActivity.balls != null) {
                int BallsSize = updateD107CricketScoreActivity.balls.size();
                for (int i = 0; i < BallsSize; i++) {
                    View thisOverLayout = LayoutInflater.from(updateD107CricketScoreActivity).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView thisOverRun = thisOverLayout.findViewById(R.id.thisOverRun);
                    TextView thisOverExtraDetail = thisOverLayout.findViewById(R.id.thisOverExtraDetail);
                    Ball ball = updateD107CricketScoreActivity.balls.get(i);

                    // Set when any extra is of type OUT, which is how every recorded wicket is
                    // marked.
                    boolean wickerFlag = false;
                    int extraRuns = 0;
                    String extraDetail = "";
                    // Runs are summed for byes, leg byes and wides. A no ball adds only its code,
                    // so for a no ball with 2 byes extraRuns is 2 and the detail is 2 followed by
                    // the BYE code and then the NOBALL code.
                    List<Extra> extras = ball.getExtras();
                    PlayedBy playedBy = ball.getPlayedBy();
                    if (extras != null) {
                        int extrasSize = extras.size();
                        for (int j = 0; j < extrasSize; j++) {
                            Extra extra = extras.get(j);
                            if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                                extraDetail = new StringBuilder(extraDetail).append(Extra.BYE).toString();
                                extraRuns += extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                                extraDetail = new StringBuilder(extraDetail).append(Extra.LEGBYE).toString();
                                extraRuns += extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                                // the no ball run itself is not shown in the detail
                                extraDetail = new StringBuilder(extraDetail).append(Extra.NOBALL).toString();
                            } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                                extraDetail = new StringBuilder(extraDetail).append(Extra.WIDE).toString();
                                extraRuns += extra.getRun();
                            } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                                wickerFlag = true;
                            }
                        }
                        // A sum of 0 is left out so that only the codes show. A ball without
                        // extras leaves the detail view as it was inflated.
                        thisOverExtraDetail.setText(new StringBuilder().append(extraRuns != 0 ? extraRuns : "").append(extraDetail).toString());
                    }
                    // The circle shows the runs credited to the batsman through PlayedBy, not the
                    // ball total, so a wide's extra runs appear only in the detail text.
                    thisOverRun.setText(String.valueOf(playedBy.getRun()));

                    // The background's current drawable is cast to GradientDrawable so its fill
                    // and border can be recolored for this cell.
                    GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();
                    Resources mResources = updateD107CricketScoreActivity.getResources();
                    // A wicket replaces the number with a red OUT cell. Every other ball gets a
                    // green outline.
                    if (wickerFlag == true) {
                        bgShape.setColor(mResources.getColor(R.color.red_solid));
                        bgShape.setStroke(1,updateD107CricketScoreActivity.getResources().getColor(R.color.red_border),0,0);
                        thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        thisOverRun.setTextColor(updateD107CricketScoreActivity.getResources().getColor(R.color.white));
                        thisOverRun.setText("OUT");
                    } else {
                        bgShape.setColor(mResources.getColor(R.color.transparent));
                        bgShape.setStroke(1,updateD107CricketScoreActivity.getResources().getColor(R.color.green),0,0);
                        thisOverRun.setTextColor(updateD107CricketScoreActivity.getResources().getColor(R.color.green));
                    }

                    updateD107CricketScoreActivity._thisOverContentLayout.addView(thisOverLayout);
                }
            }
        }
    }


    /**
     * Each fixed-run button records its value through recordRun, which also applies the checked
     * extras and wicket.
     */
    @OnClick(R.id.run0)
    public void run0Clicked(View view) {
        recordRun(0);
    }

    @OnClick(R.id.run1)
    public void run1Clicked(View view) {
        recordRun(1);
    }

    @OnClick(R.id.run2)
    public void run2Clicked(View view) {
        recordRun(2);
    }

    @OnClick(R.id.run3)
    public void run3Clicked(View view) {
        recordRun(3);
    }

    @OnClick(R.id.run4)
    public void run4Clicked(View view) {
        recordRun(4);
    }

    @OnClick(R.id.run5)
    public void run5Clicked(View view) {
        recordRun(5);
    }

    @OnClick(R.id.run6)
    public void run6Clicked(View view) {
        recordRun(6);
    }

    /**
     * Opens the end-side drawer when it is closed and closes it when it is open.
     */
    @OnClick(R.id.runCustom)
    public void runCustomClicked(View view) {
        if(this._drawer.isDrawerOpen(GravityCompat.END)) {
            this._drawer.closeDrawer(GravityCompat.END);
        } else {
            this._drawer.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Keeps the extra checkboxes consistent. A wide excludes every other extra; byes and leg byes
     * exclude each other and the wide; a no ball may be combined with byes or leg byes. Unchecking
     * another box fires this same handler for that box, which also clears its flag.
     */
    @OnCheckedChanged({R.id.checkboxWide, R.id.checkboxNoBall, R.id.checkboxByes, R.id.checkboxLB, R.id.checkboxWicket})
    public void ExtraRunTypeAndWicket(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The wicket box is independent of the extras and is never unchecked by them.
            case R.id.checkboxWicket:
                wicketPending = isChecked;
                break;
            case R.id.checkboxWide:
                if (isChecked) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideBall = true;
                    noBall = false;
                    byesBall = false;
                    legByeBall = false;
                } else {
                    wideBall = false;
                }
                break;
            case R.id.checkboxLB:
                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByeBall = true;
                    wideBall = false;
                    byesBall = false;
                } else {
                    legByeBall = false;
                }
                break;
            case R.id.checkboxNoBall:
                // Checking no ball leaves byes or leg byes as they are, so recordRun can see
                // noBall together with byesBall or legByeBall.
                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    noBall = true;
                    wideBall = false;
                } else {
                    noBall = false;
                }
                break;
            case R.id.checkboxByes:
                if (isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byesBall = true;
                    wideBall = false;
                    legByeBall = false;
                } else {
                    byesBall = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps strike by hand and saves it through swapStrike.
     */
    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapStrike();
    }

    /**
     * Opens the undo confirmation only in innings 1 or 2, and only once play has moved past the
     * state of over 1 with ballNo 0.
     */
    @OnClick(R.id.actionUndo)
    public void actionUndoClicked(View view) {
        // nothing to undo before the first ball of the innings
        if(currentInning == 1) {
            if(firstInning != null) {
                if(firstInning.getCurrentOver() == 1 && firstInning.getBallNo() == 0) {
                    return;
                }
            } else {
                return;
            }
        } else if(currentInning == 2) {
            if(secondInning != null) {
                if(secondInning.getCurrentOver() == 1 && secondInning.getBallNo() == 0) {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        showUndoDialog();

    }

    /**
     * A non-cancelable confirmation. The positive button disables itself and shows the dot
     * progress, so a second tap cannot start another undo. undoLastBall dismisses the dialog from
     * its own callback.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        final MaterialDialog dialog = builder.build();
        View v = dialog.getCustomView();
        DotProgressBar dotProgressBar = v.findViewById(R.id.dotProgress);
        dialog.setOnShowListener(dialogInterface -> {
            // The dialog is passed in so that the network callback can dismiss it once the undo
            // has been saved or has failed.
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                view.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                undoLastBall(dialog);
            });

            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * Needs scoreCard loaded and currentInning set to 1 or 2. The dialog may be null, as it is
     * when called from the innings-break prompt.
     */
    public final void undoLastBall(MaterialDialog materialDialog) {
        // removes the last ball from the score card and submits the updated score
        disableScoringButtons();
        // Reset so that only this undo's own steps decide whether an over boundary is crossed,
        // which the callback uses to choose between swapStrike and a reload.
        overEnded = false;
        Over over = null;
        if(currentInning == 1) {
            int currentOver;
            // Once an innings has used all its overs, currentOver is one past the last over, so
            // the last over is one less. For example, a 2-over innings at 2.0 has currentOver 3
            // and overCompleted 2, so over 2 is searched.
            if(scoreCard.getOvers() != firstInning.getOverCompleted()) {
                currentOver = firstInning.getCurrentOver();
            } else {
                currentOver = firstInning.getCurrentOver();
                currentOver = currentOver - 1;
            }
            over = findOver(currentOver);
        } else if(currentInning == 2) {
            int currentOver;
            if(scoreCard.getOvers() != secondInning.getOverCompleted()) {
                currentOver = secondInning.getCurrentOver();
            } else {
                currentOver = secondInning.getCurrentOver();
                currentOver = currentOver - 1;
            }
            over = findOver(currentOver);
        }

        // An over closed but the next one not begun (all out on an over's last ball): the last
        // ball is the previous over's sixth, so that over is reopened at 6.
        if(over == null && currentInning == 1 && firstInning.getCurrentOver() > 1 && (over = findOver(firstInning.getCurrentOver() - 1)) != null) {
            firstInning.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInning, 1);
            UiHelper.subtractCurrentOver(firstInning, 1);
        } else if(over == null && currentInning == 2 && secondInning.getCurrentOver() > 1 && (over = findOver(secondInning.getCurrentOver() - 1)) != null) {
            secondInning.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInning, 1);
            UiHelper.subtractCurrentOverSecond(secondInning, 1);
        }

        // A null over means neither lookup found one; that case falls to the final else, which
        // only closes the dialog and re-enables the buttons.
        if (over != null) {
            this.balls = over.getBalls();
            if (balls != null && balls.size() > 0) {
                // The last ball in the over's list is the one undone.
                Ball currentBall = (Ball) UiHelper.getListItemFromEnd(balls, 1);
                List<Extra> extras = currentBall.getExtras();
                PlayedBy playedBy = currentBall.getPlayedBy();

                // Flags read from the ball's extras: each is 1 when that extra type is present.
                int nallBall = 0;
                int wideBall = 0;
                int wickerFlag = 0;


                if (extras != null) {
                    int extrasSize = extras.size();
                    for (int j = 0; j < extrasSize; j++) {
                        Extra extra = extras.get(j);
                        if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            nallBall = 1;
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            wideBall = 1;
                        } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            wickerFlag = 1;
                        }
                    }
                }

                if (currentInning == 1) {
                    // The whole ball total, extras included, comes off the innings total.
                    firstInning.setTotalRun(firstInning
                            .getTotalRun() - currentBall.getTotal());
                    // Only legal deliveries moved the ball counter, so only they move it back.
                    if (nallBall == 0 && wideBall == 0) {
                        // Undoing the first legal ball of an over after the first returns to the
                        // previous over in its finished state: ballNo 6, both counters one lower,
                        // and overEnded set so the Over is removed. For example, currentOver 4,
                        // overCompleted 3, ballNo 1 becomes 3, 2, 6. In over 1 it just returns to
                        // ballNo 0.
                        if (firstInning.getBallNo() == 1) {
                            overEnded = firstInning.getCurrentOver() > 1;
                            if (firstInning.getCurrentOver() > 1) {
                                firstInning.setBallNo(6);
                            } else {
                                firstInning.setBallNo(0);
                            }

                            if(firstInning.getOverCompleted() > 0) {
                                UiHelper.subtractOverCompleted(firstInning, 1);
                            }
                            if(firstInning.getCurrentOver() > 1) {
                                UiHelper.subtractCurrentOver(firstInning, 1);
                            }
                        } else if (firstInning.getBallNo() > 0) {

                            firstInning.setBallNo(firstInning
                                    .getBallNo() - 1);
                        }
                    }
                    // An innings that ended by overs reopens its last over at ballNo 5. In the
                    // 2-over case, ballNo stays 0 above, then currentOver 2, overCompleted 1 and
                    // ballNo 5 follow.
                    if(scoreCard.getOvers() == firstInning.getOverCompleted()) {
                        UiHelper.subtractOverCompleted(firstInning, 1);
                        UiHelper.subtractCurrentOver(firstInning, 1);
                        firstInning.setBallNo(5);
                    }
                    // The wicket count is not taken below 0.
                    if (wickerFlag == 1 && firstInning.getWicketFall() > 0) {
                        firstInning.setWicketFall(firstInning
                                .getWicketFall() - 1);
                    }
                } else if (currentInning == 2) {
                    secondInning.setTotalRun(secondInning
                            .getTotalRun() - currentBall.getTotal());
                    if (nallBall == 0 && wideBall == 0) {
                        if (secondInning.getBallNo() == 1) {
                            overEnded = secondInning.getCurrentOver() > 1;
                            if (secondInning.getCurrentOver() > 1) {
                                secondInning.setBallNo(6);
                            } else {
                                secondInning.setBallNo(0);
                            }


                            if(secondInning.getOverCompleted() > 0) {
                                UiHelper.subtractOverCompletedSecond(secondInning, 1);
                            }
                            if(secondInning.getCurrentOver() > 1) {
                                UiHelper.subtractCurrentOverSecond(secondInning, 1);
                            }
                        } else if (secondInning.getBallNo() > 0) {
                            secondInning.setBallNo(secondInning
                                    .getBallNo() - 1);
                        }
                    }

                    if(scoreCard.getOvers() == secondInning.getOverCompleted()) {
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);
                        secondInning.setBallNo(5);
                    }
                    if (wickerFlag == 1 && secondInning.getWicketFall() > 0) {
                        secondInning.setWicketFall(secondInning
                                .getWicketFall() - 1);
                    }
                }

                // Set from the dismissed batsman's text when a wicket is undone. The bowler step
                // below reads it to tell run outs from other dismissals.
                String fallOfWicket = null;
                PlayedBy playedBy1 = currentBall.getPlayedBy();
                // The batsman who faced the ball (PlayedBy.batsmanId) gives back the runs, four,
                // six and ball it was credited with. recordRun charges the ball even on wides and
                // no balls, so one ball comes off in every case.
                Batsman batsman = findBatsman(playedBy1.getBatsmanId());

                if (batsman != null) {
                    batsman.setRuns(batsman.getRuns()
                            - playedBy.getRun());
                    if (playedBy.getRun() == 4) {
                        batsman.setBoundries(batsman
                                .getBoundries() - 1);
                    }
                    if (playedBy.getRun() == 6) {
                        batsman.setSixes(batsman.getSixes()
                                - 1);
                    }
                    batsman.setBalls(batsman.getBalls() - 1);

                    // ballPlayed recovers the runs tapped by taking off the one-run no-ball or
                    // wide step. For example, a no ball tapped as 1 has total 2, so ballPlayed is
                    // 1 and the strike goes back.
                    int ballPlayed = currentBall.getTotal();
                    if(nallBall != 0 || wideBall != 0) {
                        ballPlayed = ballPlayed - 1;
                    }
                    // A wicket undo ignores run parity. The dismissed batsman is revived, and the
                    // batsman who faced is put back on strike.
                    if (wickerFlag != 0) {
                        // Whichever batsman was out is revived; the batsman who faced gets strike.
                        if(batsman.getBatsmanId().equalsIgnoreCase(playedBy1.getLastBatsmanId())) {
                            fallOfWicket = batsman.getFallOfWicket();
                            batsman.setFallOfWicket(null);
                            batsman.setStriker(true);
                        } else {
                            Batsman batsman1 = findBatsman(playedBy1.getLastBatsmanId());
                            if(batsman1 != null) {
                                fallOfWicket = batsman1.getFallOfWicket();
                                batsman1.setFallOfWicket(null);
                                batsman1.setStriker(false);
                                batsman.setStriker(true);
                            }

                        }
                    } else if (ballPlayed % 2 == 1) {
                        Batsman batsman1 = findStriker();
                        batsman1.setStriker(false);
                        batsman.setStriker(true);
                    }
                }

                // The incoming batsman stored on the ball is removed from batsmen, using the first
                // case-insensitive id match.
                if (wickerFlag != 0 && playedBy1.getNewBatsmanId() != null) {
                    String playerContact = playedBy1.getNewBatsmanId();
                    Batsman unplanyedBatsman = null;
                    if (batsmen != null && batsmen.size() > 0) {
                        for (int i = 0; i < batsmen.size(); i++) {
                            unplanyedBatsman = batsmen.get(i);
                            if (unplanyedBatsman.getBatsmanId().equalsIgnoreCase(playerContact)) {
                                break;
                            }
                            unplanyedBatsman = null;
                        }
                    }
                    if(unplanyedBatsman != null) {
                        batsmen.remove(unplanyedBatsman);
                    }
                }


                // The over's bowler is found by case-insensitive id in the bowlers list.
                String bowlerId = over.getBowlerID();
                Bowler unPlayedBowler = null;
                if (bowlers != null && bowlers.size() > 0) {
                    for (int j = 0; j < bowlers.size(); j++) {
                        Bowler bowler = bowlers.get(j);
                        if (bowler.getBowlerId()
                                .equalsIgnoreCase(bowlerId)) {
                            unPlayedBowler = bowler;
                            break;
                        }
                    }
                }

                // The bowler gives back the ball total and, for a legal ball, one ball. At 0 balls
                // with a completed over the bowler steps back to 5 balls of the previous over, so
                // 2 overs 0 balls becomes 1 over 5 balls.
                if (unPlayedBowler != null) {
                    unPlayedBowler.setRuns(unPlayedBowler
                            .getRuns() - currentBall.getTotal());

                    if (nallBall == 0 && wideBall == 0) {
                        if (unPlayedBowler.getBalls() == 0
                                && unPlayedBowler.getCompletedOver() > 0) {
                            unPlayedBowler.setBalls(5);
                            unPlayedBowler
                                    .setCompletedOver(unPlayedBowler
                                            .getCompletedOver() - 1);
                        } else if (unPlayedBowler.getBalls() > 0) {
                            unPlayedBowler
                                    .setBalls(unPlayedBowler
                                            .getBalls() - 1);
                        }

                    }

                    // The bowler's wickets are reduced only when the revived batsman's dismissal
                    // text is not a run out, matching what recordRun credited.
                    if (wickerFlag != 0
                            && unPlayedBowler.getWickets() > 0
                            && !fallOfWicket.contains("Run Out Striker")
                            && !fallOfWicket.contains("Run Out Non Striker")) {
                        unPlayedBowler.setWickets(unPlayedBowler
                                .getWickets() - 1);
                    }
                }

                // When the undone ball started a new over, the whole Over is removed. The first
                // over of an innings is kept and only its balls are cleared.
                if (overEnded == true) {
                    if (overs.size() == 1) {
                        this.balls = null;
                    } else {
                        overs.remove(over);
                    }
                } else {
                    balls.remove(currentBall);
                }

                if (this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }

                // The lists and the edited over are written back into the current innings and the
                // card before the submit.
                if (currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setBowlers(bowlers);
                    over.setBalls(balls);
                    firstInning.setOvers(overs);
                    this.scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setBowlers(bowlers);
                    over.setBalls(balls);
                    secondInning.setOvers(overs);
                    this.scoreCard.setSecondInningScoreCard(secondInning);
                }


                this.challengeScore.setD107CricketScoreCard(this.scoreCard);

                // On any reply the buttons come back. A success status also dismisses the dialog
                // and clears inningsEnded, then swaps strike (which reloads) when an over boundary
                // was crossed, or simply reloads. A failure dismisses the dialog and reloads the
                // server copy.
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        refreshScoring(UpdateD107CricketScoreActivity.this);
                        if (response.has("statusDetails")) {
                            int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                                inningsEnded = false;
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                                if (overEnded) {
                                    swapStrike();
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (materialDialog != null && materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }
                        loadScoreCard();
                    }
                });
            } else {
                // The found over has no balls yet: its bowler was chosen but nothing was bowled.
                // The empty Over is dropped and the previous over is reopened as finished at
                // ballNo 6, so the next tap asks for a bowler again.
                if (currentInning == 1) {
                    overEnded = true;
                    if (firstInning.getCurrentOver() > 1) {
                        firstInning.setBallNo(6);
                    } else {
                        firstInning.setBallNo(0);
                    }


                    if(firstInning.getOverCompleted() > 0) {
                        UiHelper.subtractOverCompleted(firstInning, 1);
                    }
                    if(firstInning.getCurrentOver() > 1) {
                        UiHelper.subtractCurrentOver(firstInning, 1);
                    }
                    overs.remove(over);
                    firstInning.setOvers(overs);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    overEnded = true;
                    if (secondInning.getCurrentOver() > 1) {
                        secondInning.setBallNo(6);
                    } else {
                        secondInning.setBallNo(0);
                    }

                    if(secondInning.getOverCompleted() > 0) {
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);
                    }
                    if(secondInning.getCurrentOver() > 0) {
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);
                    }
                    overs.remove(over);
                    secondInning.setOvers(overs);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                // Saved and handled exactly like the ball undo above, including the strike swap,
                // since overEnded is set.
                this.challengeScore.setD107CricketScoreCard(this.scoreCard);
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        refreshScoring(UpdateD107CricketScoreActivity.this);
                        if (response.has("statusDetails")) {
                            int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                                inningsEnded = false;
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                                if (overEnded) {
                                    swapStrike();
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (materialDialog != null && materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }
                        loadScoreCard();
                    }
                });
            }
        } else {
            // There is no over to undo, so only the dialog is closed and the buttons restored.
            if (materialDialog != null && materialDialog.isShowing())
                materialDialog.dismiss();
            enableScoringButtons();
        }
    }

    /**
     * Records one delivery of the tapped runs with the current extra and wicket flags. It updates
     * the striker, bowler, over and innings counters and submits the card. With the wicket box
     * checked it opens the dismissal dialog instead and records the ball from the dialog's OK
     * using pendingRuns. It needs batsmen, bowlers and overs loaded for the current innings; when
     * batsmen is null nothing is recorded.
     */
    public final void recordRun(int run) {
        disableScoringButtons();

        // a finished over needs a new bowler before the next ball
        if(currentInning == 1 && firstInning.getBallNo() == 6) {
            // In this class ballNo reaches 6 only through undoLastBall, which leaves a finished
            // over with no next bowler. The tapped run is dropped and revertOverBowler runs
            // instead.
            revertOverBowler();
            return;
        }
        if(currentInning == 2 && secondInning.getBallNo() == 6) {
            revertOverBowler();
            return;
        }
        if (wicketPending == true) {
            disableScoringButtons();
            // The tap is held, because the delivery can only be recorded once the dismissal
            // details are known.
            this.pendingRuns = run;
            // Looked up afresh for the over in progress, so dismissal texts name the bowler of
            // this over.
            currentBowler = null;
            if(currentInning == 1) {
                int currentOver = firstInning.getCurrentOver();
                int ballNo = firstInning.getBallNo();
                currentBowler = findCurrentBowler(currentOver, ballNo);
            } else if(currentInning == 2) {
                int currentOver = secondInning.getCurrentOver();
                int ballNo = secondInning.getBallNo();
                currentBowler = findCurrentBowler(currentOver, ballNo);
            }
            // Dialog inputs are reset so that values from an earlier wicket cannot leak into this
            // one.
            fielderName = "";
            wicketType = null;
            strikerId = null;
            strikerName = null;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            final MaterialDialog dialog = builder.build();
            View v = dialog.getCustomView();
            TextView whoHelped = v.findViewById(R.id.whoHelpedText);
            TextView newBatsmanText = v.findViewById(R.id.newBatsmanText);
            final AppCompatSpinner wicketTypeSpinner = v.findViewById(R.id.wicketFallTypeSpinner);
            ImageView dropImgBowler = v.findViewById(R.id.dropImgBowler);
            final AppCompatSpinner whoHelpedSpinner = v.findViewById(R.id.whoHelpedSpinner);
            ImageView dropImgBowler1 = v.findViewById(R.id.dropImgBowler1);
            final AppCompatSpinner newBatsmanSpinner = v.findViewById(R.id.newBatsmanSpinner);
            ImageView dropImgBowler2 = v.findViewById(R.id.dropImgBowler2);
            LinearLayout wicketHelper = v.findViewById(R.id.wicketHelper);
            LinearLayout newBatsman = v.findViewById(R.id.newBatsman);
            Button cancel = v.findViewById(R.id.cancel);
            Button ok = v.findViewById(R.id.ok);

            ArrayList<User> playersUser;
            ArrayList<User> oponentUseres;

            // Chooses the batting side's players who are not yet in batsmen as new-batsman
            // choices, and the bowling side as fielders. In innings 1 the to side bats unless
            // firstBattingTeam is "challengedBy"; innings 2 is the reverse.
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                playersUser = filterAvailableUsers(challengedUsers);
                oponentUseres = challengerUsers;
            } else {
                playersUser = filterAvailableUsers(challengerUsers);
                oponentUseres = challengedUsers;
            }

            // Fielders are the bowling side without the current bowler, matched by contact
            // ignoring case.
            ArrayList<User> fielderUsers = excludeUser(oponentUseres, currentBowler.getBowlerId());

            // The dismissal choices depend on the delivery: all five bowler dismissals on a legal
            // ball, only stumping on a wide, and none on a no ball. Both run outs are appended in
            // every case.
            ArrayList<String> wicketTypeList = new ArrayList<>();
            if (!wideBall && !noBall) {
                wicketTypeList.add("Bowled");
                wicketTypeList.add("Catch Out");
                wicketTypeList.add("LBW");
                wicketTypeList.add("Hit Wicket");
                wicketTypeList.add("Stumping");
            } else if (wideBall) {
                wicketTypeList.add("Stumping");
            }
            wicketTypeList.add("Run Out Striker");
            wicketTypeList.add("Run Out Non Striker");

            ArrayAdapter wicketPlayerAdapter = new ArrayAdapter<String>(this.context,
                    R.layout.spinner_item, wicketTypeList);

            wicketTypeSpinner.setAdapter(wicketPlayerAdapter);

            PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), fielderUsers);
            whoHelpedSpinner.setAdapter(playerSpinnerAdapter);

            // A new batsman is asked for only while fewer than 9 wickets are down. With 9 down,
            // the wicket being recorded is the 10th and ends the innings, so the picker is hidden.
            if ((currentInning == 1 && firstInning.getWicketFall() < 9) || (currentInning == 2 && secondInning.getWicketFall() < 9)) {
                PlayerSpinnerAdapter playerSpinnerAdapter1 = new PlayerSpinnerAdapter(getApplicationContext(), playersUser);
                newBatsmanSpinner.setAdapter(playerSpinnerAdapter1);
            } else {
                newBatsman.setVisibility(View.GONE);
            }

            dropImgBowler.setOnClickListener(v1 -> {
                wicketTypeSpinner.performClick();
            });
            // Selections from the three spinners are handled by the listener classes, which are
            // given this activity. The drop-down images only open their spinner.
            wicketTypeSpinner.setOnItemSelectedListener(new CricketDismissalSpinnerListener(this, wicketTypeSpinner, wicketHelper));

            dropImgBowler1.setOnClickListener(v1 -> {
                whoHelpedSpinner.performClick();
            });
            whoHelpedSpinner.setOnItemSelectedListener(new CricketUserSpinnerListener(this, fielderUsers, whoHelpedSpinner));

            dropImgBowler2.setOnClickListener(v1 -> {
                newBatsmanSpinner.performClick();
            });
            newBatsmanSpinner.setOnItemSelectedListener(new CricketContactSpinnerListener(this, playersUser, newBatsmanSpinner));

            // Records the wicket delivery from pendingRuns and the dialog's choices. The dialog is
            // dismissed before any state changes.
            ok.setOnClickListener((viewOk) -> {
                dialog.dismiss();
                if(noBall && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                    // only a run out counts on a no ball, so the delivery is recorded without the wicket
                    _checkboxWicket.setChecked(false);
                    recordRun(this.pendingRuns);
                    return;
                }
                View view = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket,null, false);
                TextView thisOverRun = view.findViewById(R.id.thisOverRun);
                TextView thisOverExtraDetail = view.findViewById(R.id.thisOverExtraDetail);

                // Cleared so that only this delivery's bowler count can set it.
                overEnded = false;
                if (batsmen != null) {
                    Batsman striker = findStriker();
                    // The striker is charged a ball whatever the dismissal.
                    striker.setBalls(striker.getBalls() + 1);
                    Batsman nonstriker = findNonStriker();
                    String unplayBastmanContact;
                    // For a non-striker run out the non-striker is marked out; otherwise the
                    // striker gets a dismissal text built from the type. For example, Catch Out by
                    // fielder F off bowler B gives "c F b B". Either way, neither batsman is left
                    // flagged as striker.
                    if(wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        nonstriker.setStriker(false);
                        nonstriker.setFallOfWicket(wicketType + " (" + fielderName + ")");
                        striker.setStriker(false);
                        unplayBastmanContact = nonstriker.getBatsmanId();
                    } else {
                        striker.setStriker(false);
                        if(wicketType.equalsIgnoreCase("Bowled")) {
                            striker.setFallOfWicket("b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Catch Out")) {
                            striker.setFallOfWicket("c " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Run Out Striker")) {
                            striker.setFallOfWicket(wicketType + " (" + fielderName + ")");
                        } else if(wicketType.equalsIgnoreCase("Stumping")) {
                            striker.setFallOfWicket("st " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("LBW")) {
                            striker.setFallOfWicket("lbw b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Hit Wicket")) {
                            striker.setFallOfWicket("hit wicket b " + currentBowler.getBowlerName());
                        }
                        unplayBastmanContact = striker.getBatsmanId();
                    }

                    // Same lookup as the plain path: the Over numbered currentOver while ballNo is
                    // below 6, then its bowler by case-insensitive id.
                    Over over = null;
                    Bowler bowler = null;
                    findBowler:
                    for(int i = 0; i < overs.size(); i++) {
                        over = overs.get(i);
                        if(currentInning == 1) {
                            if(firstInning.getCurrentOver() == over.getOverNo() && firstInning.getBallNo() < 6) {
                                for(int j = 0; j < bowlers.size(); j++) {
                                    bowler = bowlers.get(j);
                                    if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break findBowler;
                                    }
                                }
                            }
                        } else if(currentInning == 2) {
                            if(secondInning.getCurrentOver() == over.getOverNo() && secondInning.getBallNo() < 6) {
                                for(int j = 0; j < bowlers.size(); j++) {
                                    bowler = bowlers.get(j);
                                    if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break findBowler;
                                    }
                                }
                            }
                        }
                    }

                    // The ball's extras are collected here, and an OUT extra is added to them
                    // further down.
                    List<Extra> extras = new ArrayList<>();
                    PlayedBy playedBy = new PlayedBy();
                    playedBy.setBatsmanId(striker.getBatsmanId());
                    // Undo reads these ids to revive the dismissed batsman and to drop the
                    // incoming one.
                    if (this.wicketPending == true) {
                        playedBy.setNewBatsmanId(strikerId);
                        playedBy.setLastBatsmanId(unplayBastmanContact);
                    }

                    Extra extra = null;
                    String extraRunDetail = "";
                    boolean ballDeliver = false;

                    // Extras work as in the plain path but on pendingRuns, which grows by the
                    // no-ball or wide run so that it ends up equal to the ball total.
                    if (wideBall == false) {
                        // A no ball with byes stores NOBALL 1 and BYE pendingRuns, so 2 byes make
                        // pendingRuns 3.
                        if(noBall == true && byesBall == true) {
                            StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                            extraRunDetail = sb.append(this.pendingRuns).append("BYE").append("&").append("NB").toString();
                            thisOverExtraDetail.setText(extraRunDetail);
                            extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);

                            extra = new Extra();
                            extra.setRun(this.pendingRuns);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                            this.pendingRuns++;

                        } else if (noBall == true && legByeBall == true) {

                            StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                            extraRunDetail = sb.append(this.pendingRuns).append("LB").append("&").append("NB").toString();
                            thisOverExtraDetail.setText(extraRunDetail);
                            extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);

                            extra = new Extra();
                            extra.setRun(this.pendingRuns);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                            this.pendingRuns++;

                        } else if (noBall == true) {
                            // A plain no ball credits the batsman with the tapped runs, then adds
                            // the 1-run penalty to pendingRuns.
                            striker.setRuns(striker.getRuns() + this.pendingRuns);
                            if (this.pendingRuns == 4) {
                                UiHelper.addBatsmanBoundaries(striker, 1);
                            }
                            if (this.pendingRuns == 6) {
                                UiHelper.addBatsmanSixes(striker, 1);
                            }
                            thisOverRun.setText(String.valueOf(this.pendingRuns));

                            playedBy.setRun(this.pendingRuns);
                            this.pendingRuns = this.pendingRuns + 1;
                            extraRunDetail = "NB";
                            thisOverExtraDetail.setText(extraRunDetail);
                            extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);
                        } else if (byesBall) {
                            StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                            UiHelper.showIntAndString(sb, this.pendingRuns, "BYE", thisOverExtraDetail);
                            ballDeliver = true;
                            if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                extra = new Extra();
                                extra.setRun(this.pendingRuns);
                                extra.setType(Extra.BYE);
                                extras.add(extra);
                            }

                        } else if (legByeBall) {
                            StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                            UiHelper.showIntAndString(sb, this.pendingRuns, "LB", thisOverExtraDetail);
                            ballDeliver = true;
                            if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                extra = new Extra();
                                extra.setRun(this.pendingRuns);
                                extra.setType(Extra.LEGBYE);
                                extras.add(extra);
                            }
                        } else {
                            // With no extras, only a run out gives the striker the runs completed;
                            // for a bowler dismissal no runs are credited to the batsman.
                            if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                striker.setRuns(striker.getRuns() + this.pendingRuns);
                                if (this.pendingRuns == 4) {
                                    UiHelper.addBatsmanBoundaries(striker, 1);
                                }
                                if (this.pendingRuns == 6) {
                                    UiHelper.addBatsmanSixes(striker, 1);
                                }
                                thisOverRun.setText(String.valueOf(this.pendingRuns));
                                playedBy.setRun(this.pendingRuns);
                            }
                            thisOverExtraDetail.setText(extraRunDetail);
                        }
                        // Only a delivery that is neither wide nor no ball counts toward the six
                        // of an over.
                        if (noBall == false && wideBall == false) {
                            ballDeliver = true;
                        }
                    } else {
                        // Wide: pendingRuns plus 1 goes to the wide extra and to the ball total,
                        // so 1 tapped becomes 2.
                        StringBuilder sb =  UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                        this.pendingRuns = this.pendingRuns + 1;
                        extraRunDetail = sb.append(this.pendingRuns).append("WD").toString();
                        thisOverExtraDetail.setText(extraRunDetail);
                        extra = new Extra();
                        extra.setRun(this.pendingRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                    }



                    GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();
                    if (this.wicketPending == true) {
                        bgShape.setColor(getResources().getColor(R.color.red_solid));
                        bgShape.setStroke(1,this.getResources().getColor(R.color.red_border),0,0);
                        thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        thisOverRun.setTextColor(this.getResources().getColor(R.color.white));
                        thisOverRun.setText("OUT");
                    } else {
                        if (this.pendingRuns < 4) {
                            bgShape.setColor(getResources().getColor(R.color.transparent));
                            bgShape.setStroke(1,this.getResources().getColor(R.color.gray_border),0,0);
                        } else if (this.pendingRuns < 6) {
                            bgShape.setColor(getResources().getColor(R.color.orange_solid));
                            bgShape.setStroke(1,this.getResources().getColor(R.color.orange_border),0,0);
                            thisOverRun.setTextColor(this.getResources().getColor(R.color.white));
                        } else {
                            bgShape.setColor(getResources().getColor(R.color.light_green));
                            bgShape.setStroke(1,this.getResources().getColor(R.color.green),0,0);
                            thisOverRun.setTextColor(this.getResources().getColor(R.color.white));
                        }
                    }
                    _thisOverContentLayout.addView(view);
                    // Every wicket delivery carries an OUT extra with 0 runs. showThisOver and
                    // undoLastBall detect the wicket from it.
                    extra = new Extra();
                    extra.setRun(0);
                    extra.setType(Extra.OUT);
                    extras.add(extra);


                    // The working list may be null after an undo of the first over, so it is
                    // created on demand.
                    if(this.balls == null) {
                        this.balls = new ArrayList<Ball>();
                    }

                    // The ball number counts every delivery in the over, extras included: the
                    // existing list size plus one.
                    Ball ball = new Ball();
                    if (over.getBalls() == null) {
                        ball.setBallNo(1);
                    } else {
                        ball.setBallNo(over.getBalls().size() + 1);
                    }
                    // strokeNo counts deliveries across the innings and is saved on the card
                    // below.
                    this.strokeNo++;
                    ball.setStrokeNo(this.strokeNo);
                    // On a legal wicket ball other than a run out, Ball.total is not set here.
                    if (noBall == true || wideBall == true || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        ball.setTotal(this.pendingRuns);
                    }
                    ball.setPlayedBy(playedBy);
                    if (extras.size() > 0) {
                        ball.setExtras(extras);
                    }

                    balls.add(ball);
                    over.setBalls(balls);
                    if(this.scoreCard == null) {
                        this.scoreCard = new D107CricketScoreCard();
                    }

                    // A legal sixth ball (ballNo 5 before it) rolls the innings to the next over;
                    // any other legal ball adds one.
                    if(currentInning == 1) {
                        if (ballDeliver == true && firstInning.getBallNo() == 5) {
                            firstInning.setBallNo(0);
                            UiHelper.addCurrentOver(firstInning, 1);
                            UiHelper.addOverCompleted(firstInning, 1);
                        } else if (ballDeliver == true) {
                            firstInning.setBallNo(firstInning
                                    .getBallNo() + 1);
                        }
                    } else if(currentInning == 2) {
                        if (ballDeliver == true && secondInning.getBallNo() == 5) {
                            secondInning.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInning, 1);
                            UiHelper.addOverCompletedSecond(secondInning, 1);
                        } else if (ballDeliver == true) {
                            secondInning.setBallNo(secondInning
                                    .getBallNo() + 1);
                        }
                    }

                    // The bowler's own ball count decides overEnded. bowlerContact keeps this
                    // bowler so the next bowler dialog can exclude them.
                    if(bowler != null) {
                        bowler.setRuns(bowler.getRuns() + this.pendingRuns);
                        if (ballDeliver == true && bowler.getBalls() == 5) {
                            bowler.setBalls(0);
                            bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                            overEnded = true;
                            bowlerContact = bowler.getBowlerId();
                        } else if (ballDeliver == true) {
                            bowler.setBalls(bowler.getBalls() + 1);
                        }

                        // run outs are not credited to the bowler
                        if(!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            bowler.setWickets(bowler.getWickets() + 1);
                        }

                    }



                    if(currentInning == 1) {
                        firstInning.setBatsmen(batsmen);
                        // The wicket counts for the innings whatever its type, and the runs follow
                        // the rule in the comment below.
                        firstInning.setWicketFall(firstInning.getWicketFall() + 1);
                        // A run out, or any other wicket on a wide or no ball, adds the ball's
                        // runs; a legal non-run-out wicket adds nothing.
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            firstInning.setTotalRun(firstInning.getTotalRun() + this.pendingRuns);
                        } else if(wideBall == true || noBall == true) {
                            firstInning.setTotalRun(firstInning.getTotalRun() + this.pendingRuns);
                        }
                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if(currentInning == 2) {
                        secondInning.setBatsmen(batsmen);
                        secondInning.setWicketFall(secondInning.getWicketFall() + 1);
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            secondInning.setTotalRun(secondInning.getTotalRun() + this.pendingRuns);
                        } else if(wideBall == true || noBall == true) {
                            secondInning.setTotalRun(secondInning.getTotalRun() + this.pendingRuns);
                        }
                        scoreCard.setSecondInningScoreCard(secondInning);
                    }
                    // strokeNo is saved with the card, so a reload resumes the count.
                    scoreCard.setStrokeNo(strokeNo);
                    // Unchecking the boxes also clears the flags through ExtraRunTypeAndWicket,
                    // ready for the next ball.
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);
                    challengeScore.setD107CricketScoreCard(scoreCard);
                    // What follows the save, such as a new batsman or a bowler prompt, is left to
                    // CricketDeliveryCallback, which receives this activity.
                    SportsApiCalls.submitChallengeScore(challengeScore, new CricketDeliveryCallback(this));
                }
            });

            // Cancel drops the wicket delivery. pendingRuns and the checkboxes stay as they are.
            cancel.setOnClickListener((viewCancel) -> {
                dialog.dismiss();
                enableScoringButtons();
            });

            dialog.show();
        } else {

            // Plain delivery without a wicket, recorded at once.
            View view = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket,null, false);
            TextView thisOverRun = view.findViewById(R.id.thisOverRun);
            TextView thisOverExtraDetail = view.findViewById(R.id.thisOverExtraDetail);

            // Cleared so that only this delivery's bowler count can set it.
            overEnded = false;
            Bowler bowler = null;
            if (batsmen != null) {
                // The striker faces the ball, extras included. An odd tap swaps strike before the
                // extras are applied, so a wide or no ball tapped as 1 also swaps.
                Batsman striker = findStriker();
                striker.setBalls(striker.getBalls() + 1);
                if (run % 2 == 1) {
                    Batsman nonStriker = findNonStriker();
                    if (nonStriker != null) {
                        nonStriker.setStriker(true);
                    }
                    striker.setStriker(false);
                }


                // The labeled break leaves over and bowler at the first Over numbered currentOver
                // while ballNo is below 6, and the bowler with its id. With currentOver 3, that is
                // Over 3 and its bowler.
                Over over = null;
                findBowler:
                for(int i = 0; i < overs.size(); i++) {
                    over = overs.get(i);
                    if(currentInning == 1) {
                        if(firstInning.getCurrentOver() == over.getOverNo() && firstInning.getBallNo() < 6) {
                            for(int j = 0; j < bowlers.size(); j++) {
                                bowler = bowlers.get(j);
                                if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break findBowler;
                                }
                            }
                        }
                    } else if(currentInning == 2) {
                        if(secondInning.getCurrentOver() == over.getOverNo() && secondInning.getBallNo() < 6) {
                            for(int j = 0; j < bowlers.size(); j++) {
                                bowler = bowlers.get(j);
                                if(over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break findBowler;
                                }
                            }
                        }
                    }

                }

                // PlayedBy carries the batsman who faced and the runs credited to them. The extras
                // list carries the rest of the ball's runs.
                List<Extra> extras = new ArrayList<>();
                PlayedBy playedBy = new PlayedBy();
                playedBy.setBatsmanId(striker.getBatsmanId());

                Extra extra = null;
                String extraRunDetail = "";
                boolean ballDeliver = false;

                // Extras: a no ball adds 1 to run and credits the batsman only without byes or leg
                // byes. Byes and leg byes go to extras at the tapped value and count as a ball. A
                // wide adds 1 and is all extras. For example, a no ball with 2 byes stores NOBALL
                // 1 and BYE 2, with total 3.
                if (wideBall == false) {
                    if(noBall == true && byesBall == true) {
                        StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                        extraRunDetail = sb.append(run).append("BYE").append("&").append("NB").toString();
                        thisOverExtraDetail.setText(extraRunDetail);
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.BYE);
                        extras.add(extra);
                        run++;

                    } else if (noBall == true && legByeBall == true) {

                        StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                        extraRunDetail = sb.append(run).append("LB").append("&").append("NB").toString();
                        thisOverExtraDetail.setText(extraRunDetail);
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.LEGBYE);
                        extras.add(extra);
                        run++;

                    } else if (noBall == true) {
                        // A plain no ball gives the batsman the tapped runs, boundaries included,
                        // while the total adds the 1-run penalty. So 4 tapped counts a four for
                        // the batsman and 5 for the innings.
                        striker.setRuns(striker.getRuns() + run);
                        if (run == 4) {
                            UiHelper.addBatsmanBoundaries(striker, 1);
                        }
                        if (run == 6) {
                            UiHelper.addBatsmanSixes(striker, 1);
                        }
                        thisOverRun.setText(String.valueOf(run));

                        playedBy.setRun(run);
                        run = run + 1;
                        extraRunDetail = "NB";
                        thisOverExtraDetail.setText(extraRunDetail);
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                    } else if (byesBall) {
                        StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                        UiHelper.showIntAndString(sb, run, "BYE", thisOverExtraDetail);
                        ballDeliver = true;
                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.BYE);
                        extras.add(extra);

                    } else if (legByeBall) {
                        StringBuilder sb = UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                        UiHelper.showIntAndString(sb, run, "LB", thisOverExtraDetail);
                        ballDeliver = true;
                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.LEGBYE);
                        extras.add(extra);
                    } else {
                        striker.setRuns(striker.getRuns() + run);
                        if (run == 4) {
                            UiHelper.addBatsmanBoundaries(striker, 1);
                        }
                        if (run == 6) {
                            UiHelper.addBatsmanSixes(striker, 1);
                        }
                        thisOverRun.setText(String.valueOf(run));
                        playedBy.setRun(run);
                        thisOverExtraDetail.setText(extraRunDetail);
                    }
                    // Only a delivery that is neither wide nor no ball counts toward the six of an
                    // over.
                    if (noBall == false && wideBall == false) {
                        ballDeliver = true;
                    }
                } else {
                    // Wide: the tapped runs plus 1 all go to the wide extra, and the delivery is
                    // not counted as a ball.
                    StringBuilder sb =  UiHelper.setTextAndNewBuilder(thisOverRun, "0");
                    run = run + 1;
                    extraRunDetail = sb.append(run).append("WD").toString();
                    thisOverExtraDetail.setText(extraRunDetail);
                    extra = new Extra();
                    extra.setRun(run);
                    extra.setType(Extra.WIDE);
                    extras.add(extra);
                }



                // A plain delivery gets the green cell. The red OUT styling applies only to wicket
                // deliveries.
                GradientDrawable bgShape = (GradientDrawable) thisOverRun.getBackground().getCurrent();
                if (this.wicketPending == true) {
                    bgShape.setColor(getResources().getColor(R.color.red_solid));
                    bgShape.setStroke(1,this.getResources().getColor(R.color.red_border),0,0);
                    thisOverRun.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    thisOverRun.setTextColor(this.getResources().getColor(R.color.white));
                    thisOverRun.setText("OUT");
                } else {
                    bgShape.setColor(getResources().getColor(R.color.transparent));
                    bgShape.setStroke(1,this.getResources().getColor(R.color.green),0,0);
                    thisOverRun.setTextColor(this.getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(view);

                // The working list may be null after an undo of the first over, so it is created
                // on demand.
                if(this.balls == null) {
                    this.balls = new ArrayList<Ball>();
                }

                // The ball number counts every delivery in the over, extras included: the existing
                // list size plus one.
                Ball ball = new Ball();
                if (over.getBalls() == null) {
                    ball.setBallNo(1);
                } else {
                    ball.setBallNo(over.getBalls().size() + 1);
                }
                this.strokeNo++;
                ball.setStrokeNo(this.strokeNo);
                // The ball total is run after the extras step, which is also what the innings
                // total and the bowler's runs receive.
                ball.setTotal(run);
                ball.setPlayedBy(playedBy);
                if (extras.size() > 0) {
                    ball.setExtras(extras);
                }

                balls.add(ball);
                over.setBalls(balls);
                if(this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }

                // A legal sixth ball (ballNo 5 before it) rolls over to ballNo 0 with currentOver
                // and overCompleted each up by one. So currentOver 3, overCompleted 2, ballNo 5
                // becomes 4, 3, 0.
                if(currentInning == 1) {
                    if (ballDeliver == true && firstInning.getBallNo() == 5) {
                        firstInning.setBallNo(0);
                        UiHelper.addCurrentOver(firstInning, 1);
                        UiHelper.addOverCompleted(firstInning, 1);
                    } else if (ballDeliver == true) {
                        firstInning.setBallNo(firstInning
                                .getBallNo() + 1);
                    }
                } else if(currentInning == 2) {
                    if (ballDeliver == true && secondInning.getBallNo() == 5) {
                        secondInning.setBallNo(0);
                        UiHelper.addCurrentOverSecond(secondInning, 1);
                        UiHelper.addOverCompletedSecond(secondInning, 1);
                    } else if (ballDeliver == true) {
                        secondInning.setBallNo(secondInning
                                .getBallNo() + 1);
                    }
                }

                // Bowler runs include every extra. A legal ball at 5 closes the bowler's over, so
                // 1 over 5 balls becomes 2 overs 0 balls. It also sets overEnded, and
                // bowlerContact records whom to exclude next.
                if(bowler != null) {
                    bowler.setRuns(bowler.getRuns() + run);
                    if (ballDeliver == true && bowler.getBalls() == 5) {
                        bowler.setBalls(0);
                        bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                        overEnded = true;
                        bowlerContact = bowler.getBowlerId();
                    } else if (ballDeliver == true) {
                        bowler.setBalls(bowler.getBalls() + 1);
                    }

                    bowler.setWickets(bowler.getWickets()   );

                }



                // Batsmen are written back, and the innings total grows by the ball total.
                if(currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setTotalRun(firstInning.getTotalRun() + run);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if(currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setTotalRun(secondInning.getTotalRun() + run);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                scoreCard.setStrokeNo(strokeNo);
                // Unchecking the boxes also clears the flags through ExtraRunTypeAndWicket, ready
                // for the next ball.
                _checkboxWide.setChecked(false);
                _checkboxNoBall.setChecked(false);
                _checkboxByes.setChecked(false);
                _checkboxLB.setChecked(false);
                _checkboxWicket.setChecked(false);
                challengeScore.setD107CricketScoreCard(scoreCard);
                // On a successful save: a chase past the first-innings total ends the match. A
                // finished over then either ends the innings because all overs are used, ends the
                // match, or asks for the next bowler without bowlerContact. Otherwise the card is
                // reloaded. A failure reloads the server copy.
                SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        enableScoringButtons();
                        if (response.has("statusDetails")) {
                            int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {

                                _hscroll.fullScroll(66);
                                if(currentInning == 2 && secondInning.getTotalRun() > firstInning.getTotalRun()) {
                                    decideWinner();
                                } else if(overEnded) {
                                    // Using all the overs ends innings 1 with a break prompt, or
                                    // ends innings 2 with the result.
                                    if(currentInning == 1 && scoreCard.getOvers() == firstInning.getOverCompleted()) {
                                        showSecondInningPrompt();
                                    } else if(currentInning == 2 && scoreCard.getOvers() == secondInning.getOverCompleted()) {
                                        decideWinner();
                                    } else {
                                        showBowlerDialog(bowlerContact);
                                    }
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loadScoreCard();
                    }
                });
            }
        }

    }


    /**
     * Toggles broadcasting through the base class, hands it the current challenge, and sets
     * streaming from its paused flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = matchChallenge;
        setStreaming(!paused);
    }

    /**
     * Enables only the custom-run, undo and end buttons, leaving the run buttons and the strike
     * swap as they are. Loads use it after an innings or match has ended, so the scorer can still
     * undo or finish.
     */
    public final void enableUndoButtons() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(this.getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Restores every scoring control with its green or colored look; it does not touch the
     * checkboxes.
     */
    public final void enableScoringButtons() {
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
        _actionUndo.setBackgroundColor(this.getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(this.getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));


    }

    /**
     * Greys out every scoring control. The end button is only recolored here, not disabled.
     */
    public final void disableScoringButtons() {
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
        _actionUndo.setBackgroundColor(this.getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(this.getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(this.getResources().getColor(R.color.dark_gray));
    }

    /**
     * Ends the match when the chase is settled, marks the winner on the two team cards and asks
     * for confirmation before saving. It is also the end button's click handler. Outside innings
     * 2, or while the chase is still open, it only re-enables the buttons; for example, 150
     * against 120/6 with overs left returns early.
     */
    @OnClick(R.id.endEvent)
    public final void decideWinner() {
        disableScoringButtons();
        if (currentInning == 2) {
            inningsEnded = true;
            // 2: second batting team won, 1: first batting team won, 0: tie
            int winner = 0;
            // The chasing side being ahead decides at once. A first-side win or a tie needs the
            // chase finished by 10 wickets or by all the overs.
            if (secondInning.getTotalRun() > firstInning.getTotalRun()) {
                winner = 2;
            } else if (firstInning.getTotalRun() > secondInning.getTotalRun() && (secondInning.getWicketFall() == 10 || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                winner = 1;
            } else if ((secondInning.getTotalRun() == firstInning.getTotalRun()) && (secondInning.getWicketFall() == 10 || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                winner = 0;
            } else {
                inningsEnded = false;
                enableScoringButtons();
                return;
            }


            // The winner code is mapped to cards by batting order, since "challengedBy" means the
            // by card batted first. With "challengedTo" first and winner 2, the by card wins. A
            // tie leaves both cards false and the winner id untouched.
            if (winner == 0) {
                byCard.setWinner(false);
                toCard.setWinner(false);
            } else if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                if (winner == 1) {
                    byCard.setWinner(true);
                    toCard.setWinner(false);
                    matchChallenge.setChallengeWinnerId(byCard.getTeamId());
                } else {
                    toCard.setWinner(true);
                    byCard.setWinner(false);
                    matchChallenge.setChallengeWinnerId(toCard.getTeamId());
                }
            } else {
                if (winner == 1) {
                    toCard.setWinner(true);
                    byCard.setWinner(false);
                    matchChallenge.setChallengeWinnerId(toCard.getTeamId());
                } else {
                    byCard.setWinner(true);
                    toCard.setWinner(false);
                    matchChallenge.setChallengeWinnerId(byCard.getTeamId());
                }
            }

            enableScoringButtons();
            // Two entries, each with one card and both innings. WinnerAdapter shows each team's
            // own innings score.
            List<WinnerEntry> winnerEntries = new ArrayList<>();
            WinnerEntry entry1 = new WinnerEntry();
            entry1.byCard = byCard;
            entry1.firstInning = firstInning;
            entry1.secondInning = secondInning;

            WinnerEntry entry2 = new WinnerEntry();
            entry2.toCard = toCard;
            entry2.firstInning = firstInning;
            entry2.secondInning = secondInning;

            winnerEntries.add(entry1);
            winnerEntries.add(entry2);

            disableScoringButtons();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            // The dialog is non-cancelable, so it closes only through edit or submit.
            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
            View v = dialog.getCustomView();
            RecyclerView winnerRecyclerView = v.findViewById(R.id.winnerRecyclerView);
            Button edit = v.findViewById(R.id.edit);
            Button submit = v.findViewById(R.id.submit);
            winnerRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            winnerRecyclerView.setHasFixedSize(true);
            WinnerAdapter winnerAdapter = new WinnerAdapter(winnerEntries);
            winnerRecyclerView.setAdapter(winnerAdapter);

            // Clears the result and reloads. inningsEnded was set above, so the load enables only
            // undo, custom and end.
            edit.setOnClickListener(v1 -> {
                dialog.dismiss();
                byCard.setWinner(false);
                toCard.setWinner(false);
                matchChallenge.setChallengeWinnerId(null);
                enableUndoButtons();
                loadScoreCard();
            });

            // Stops streaming and saves the card with both team results. What follows the save is
            // handled by CricketSaveCallback.
            submit.setOnClickListener(v1 -> {
                dialog.dismiss();
                dialogHelper.showProgress("Submitting result...", false);
                if(this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                challengeScore.setD107CricketScoreCard(scoreCard);
                super.setStreaming(false);
                SportsApiCalls.submitChallengeScore(challengeScore, new CricketSaveCallback(this));
            });

            dialog.show();
        } else {
            enableScoringButtons();
        }


    }

    /**
     * Asks for the next over's bowler from the bowling side, leaving out currentBowlerId. OK adds
     * the bowler if new, adds an Over numbered currentOver and submits; cancel closes the
     * activity. currentOver must already be the new over's number, as it is after a legal sixth
     * ball or revertOverBowler.
     */
    public final void showBowlerDialog(String currentBowlerId) {
        disableScoringButtons();
        // Cleared before the list is rebuilt for the current innings.
        selectableBowlers = null;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        // Cleared so that OK uses only a bowler picked in this dialog.
        bowlerContact = null;
        bowlerName = null;

        View v = dialog.getCustomView();
        AppCompatSpinner playerSpinner = v.findViewById(R.id.bowlerSpinner);
        ImageView dropimg = v.findViewById(R.id.dropImgBowler1);
        Button cancel = v.findViewById(R.id.Cancel);
        Button ok = v.findViewById(R.id.Ok);

        // the bowler of the previous over may not bowl the next one
        if (currentInning == 1) {
            // "challengedBy" batting first means the challenged side bowls innings 1 and the
            // challengers bowl innings 2.
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                selectableBowlers = excludeUser(challengedUsers, currentBowlerId);
            } else {
                selectableBowlers = excludeUser(challengerUsers, currentBowlerId);
            }

        } else if (currentInning == 2) {
            if (!firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                selectableBowlers = excludeUser(challengedUsers, currentBowlerId);
            } else {
                selectableBowlers = excludeUser(challengerUsers, currentBowlerId);
            }
        }

        PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), selectableBowlers);
        playerSpinner.setAdapter(playerSpinnerAdapter);

        dropimg.setOnClickListener((viewDropImage) -> {
            playerSpinner.performClick();
        });

        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes selectableBowlers, the same list the adapter shows.
                bowlerContact = selectableBowlers.get(playerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = selectableBowlers.get(playerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        ok.setOnClickListener((viewOk) -> {
            if(bowlers != null) {
                boolean exist = false;
                // A bowler is added only once. A case-insensitive id match lets a returning bowler
                // keep their figures.
                for(int i = 0; i < bowlers.size(); i++) {
                    Bowler bowler2 = bowlers.get(i);
                    if (bowler2.getBowlerId()
                            .equalsIgnoreCase(bowlerContact)) {
                        exist = true;
                        break;
                    }

                }
                if(exist == false) {
                    Bowler bowler1 = new Bowler();
                    bowler1.setBowlerId(bowlerContact);
                    bowler1.setBowlerName(bowlerName);
                    bowlers.add(bowler1);
                }
                if(this.overs == null) {
                    this.overs = new ArrayList<Over>();
                }
                if (currentInning == 1) {
                    // After 3 overs currentOver is 4, so the new Over is number 4, with no balls
                    // yet.
                    Over over = new Over();
                    over.setBowlerID(bowlerContact);
                    over.setOverNo(firstInning.getCurrentOver());
                    overs.add(over);
                    firstInning.setBowlers(bowlers);
                    firstInning.setOvers(overs);

                    firstInning.setCurrentOver(firstInning.getCurrentOver());
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    Over over = new Over();
                    over.setBowlerID(bowlerContact);
                    over.setOverNo(secondInning.getCurrentOver());
                    overs.add(over);
                    secondInning.setBowlers(bowlers);
                    secondInning.setOvers(overs);
                    secondInning.setCurrentOver(secondInning.getCurrentOver());
                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                challengeScore.setD107CricketScoreCard(scoreCard);


            }
            dialog.dismiss();
            // The result of the save is handled by CricketBowlerSaveCallback, which receives this
            // activity.
            SportsApiCalls.submitChallengeScore(challengeScore, new CricketBowlerSaveCallback(this));
        });

        // There is no way to carry on without a bowler, so cancelling closes the screen.
        cancel.setOnClickListener((viewCancel) -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();

    }



    /**
     * Asks for the two opening batsmen from the batting side and the opening bowler from the
     * other; firstBatting is the stored "challengedBy" or "challengedTo". OK starts the innings'
     * lists afresh with both batsmen, one bowler and Over 1, sets currentOver to 1 and submits.
     * Cancel closes the activity.
     */
    public final void showOpenerDialog(String firstBatting) {
        disableScoringButtons();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.choose_opener_layout, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = dialogBuilder.build();

        View v = dialog.getCustomView();
        AppCompatSpinner strikerSpinner = v.findViewById(R.id.strikerSpinner);
        ImageView dropimg1 = v.findViewById(R.id.dropImgBowler1);
        AppCompatSpinner nonStrikerSpinner = v.findViewById(R.id.nonStrikerSpinner);
        ImageView dropimg2 = v.findViewById(R.id.dropImgBowler2);
        TextView errorText = v.findViewById(R.id.dialogError);
        AppCompatSpinner bowlerSpinner = v.findViewById(R.id.openerBowlerSpinner);
        ImageView dropimg = v.findViewById(R.id.dropImgBowler);
        Button cancel = v.findViewById(R.id.Cancel);
        Button ok = v.findViewById(R.id.Ok);

        // "challengedBy" first means challengers bat and the challenged side bowls in innings 1,
        // with the sides reversed in innings 2.
        if(currentInning == 1) {
            if(firstBatting.equalsIgnoreCase("challengedBy")) {
                PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                strikerSpinner.setAdapter(playerSpinnerAdapter);
                PlayerSpinnerAdapter playerSpinnerAdapter1 = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                nonStrikerSpinner.setAdapter(playerSpinnerAdapter1);
                PlayerSpinnerAdapter playerSpinnerAdapter2 = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                bowlerSpinner.setAdapter(playerSpinnerAdapter2);
            } else {
                PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                strikerSpinner.setAdapter(playerSpinnerAdapter);
                PlayerSpinnerAdapter playerSpinnerAdapter1 = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                nonStrikerSpinner.setAdapter(playerSpinnerAdapter1);
                PlayerSpinnerAdapter playerSpinnerAdapter2 = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                bowlerSpinner.setAdapter(playerSpinnerAdapter2);
            }
        } else if(currentInning == 2) {
            if(firstBatting.equalsIgnoreCase("challengedBy")) {
                PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                strikerSpinner.setAdapter(playerSpinnerAdapter);
                PlayerSpinnerAdapter playerSpinnerAdapter1 = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                nonStrikerSpinner.setAdapter(playerSpinnerAdapter1);
                PlayerSpinnerAdapter playerSpinnerAdapter2 = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                bowlerSpinner.setAdapter(playerSpinnerAdapter2);
            } else {
                PlayerSpinnerAdapter playerSpinnerAdapter = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                strikerSpinner.setAdapter(playerSpinnerAdapter);
                PlayerSpinnerAdapter playerSpinnerAdapter1 = new PlayerSpinnerAdapter(getApplicationContext(), challengerUsers);
                nonStrikerSpinner.setAdapter(playerSpinnerAdapter1);
                PlayerSpinnerAdapter playerSpinnerAdapter2 = new PlayerSpinnerAdapter(getApplicationContext(), challengedUsers);
                bowlerSpinner.setAdapter(playerSpinnerAdapter2);
            }
        }

        dropimg1.setOnClickListener((viewDropImage) -> {
            strikerSpinner.performClick();
        });

        // Positions map straight into the user list the adapter was given, so each branch here
        // must pick the same side as the adapter set-up above.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new pick hides the error left by a rejected OK.
                errorText.setVisibility(View.INVISIBLE);
                if(currentInning == 1) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengerUsers.get(position).getContactNo();
                        strikerName = challengerUsers.get(position).getName();
                    } else {
                        strikerId = challengedUsers.get(position).getContactNo();
                        strikerName = challengedUsers.get(position).getName();
                    }
                } else if(currentInning == 2) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengedUsers.get(position).getContactNo();
                        strikerName = challengedUsers.get(position).getName();
                    } else {
                        strikerId = challengerUsers.get(position).getContactNo();
                        strikerName = challengerUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        dropimg2.setOnClickListener((viewDropImage) -> {
            nonStrikerSpinner.performClick();
        });

        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                errorText.setVisibility(View.INVISIBLE);
                if(currentInning == 1) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengerUsers.get(position).getContactNo();
                        nonStrikerName = challengerUsers.get(position).getName();
                    } else {
                        nonStrikerId = challengedUsers.get(position).getContactNo();
                        nonStrikerName = challengedUsers.get(position).getName();
                    }
                } else if(currentInning == 2) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengedUsers.get(position).getContactNo();
                        nonStrikerName = challengedUsers.get(position).getName();
                    } else {
                        nonStrikerId = challengerUsers.get(position).getContactNo();
                        nonStrikerName = challengerUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        dropimg.setOnClickListener((viewDropImage) -> {
            bowlerSpinner.performClick();
        });

        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(currentInning == 1) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = challengedUsers.get(position).getContactNo();
                        bowlerName = challengedUsers.get(position).getName();
                    } else {
                        bowlerContact = challengerUsers.get(position).getContactNo();
                        bowlerName = challengerUsers.get(position).getName();
                    }
                } else if(currentInning == 2) {
                    if(firstBatting.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = challengerUsers.get(position).getContactNo();
                        bowlerName = challengerUsers.get(position).getName();
                    } else {
                        bowlerContact = challengedUsers.get(position).getContactNo();
                        bowlerName = challengedUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        ok.setOnClickListener((viewOk) -> {
            // The same player cannot open at both ends. Ids are compared ignoring case, and the
            // dialog stays open to pick again.
            if(strikerId.equalsIgnoreCase(nonStrikerId)) {
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.INVISIBLE);
                // The lists are replaced, not appended to, because this starts the innings.
                this.batsmen = new ArrayList<Batsman>();
                Batsman batsman1 = new Batsman();
                batsman1.setBatsmanId(strikerId);
                batsman1.setBatsmanName(strikerName);
                batsman1.setStriker(true);

                Batsman batsman2 = new Batsman();
                batsman2.setBatsmanId(nonStrikerId);
                batsman2.setBatsmanName(nonStrikerName);
                batsman2.setStriker(false);

                batsmen.add(batsman1);
                batsmen.add(batsman2);

                // The opening bowler is the only entry in the new bowlers list.
                this.bowlers = new ArrayList<>();
                Bowler bowler1 = new Bowler();
                bowler1.setBowlerId(bowlerContact);
                bowler1.setBowlerName(bowlerName);
                this.bowlers.add(bowler1);

                // Over 1 is created with the opening bowler, and currentOver is set to 1 to match
                // it.
                this.overs = new ArrayList<Over>();
                Over over1 = new Over();
                over1.setBowlerID(bowlerContact);
                over1.setOverNo(1);
                this.overs.add(over1);

                if(currentInning == 1) {
                    this.firstInning.setBatsmen(batsmen);
                    this.firstInning.setBowlers(bowlers);
                    this.firstInning.setOvers(overs);
                    this.firstInning.setCurrentOver(1);
                    this.scoreCard.setFirstInningScoreCard(firstInning);
                } else if(currentInning == 2) {
                    this.secondInning.setBatsmen(batsmen);
                    this.secondInning.setBowlers(bowlers);
                    this.secondInning.setOvers(overs);
                    this.secondInning.setCurrentOver(1);
                    this.scoreCard.setSecondInningScoreCard(secondInning);
                }
                this.scoreCard.setByCricketScoreCard(byCard);
                this.scoreCard.setToCricketScoreCard(toCard);
                challengeScore.setD107CricketScoreCard(scoreCard);

                dialog.dismiss();
                // What follows the save is handled by CricketScoreCallback, which receives this
                // activity.
                SportsApiCalls.submitChallengeScore(challengeScore, new CricketScoreCallback(this));
            }
        });

        // There is no way to carry on without openers, so cancelling closes the screen.
        cancel.setOnClickListener((viewCancel) -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();

    }

    /**
     * Shows the first-innings total, its wickets and the target, which is one more than that
     * total; 142 for 7 shows a target of 143. The positive button starts innings 2. The negative
     * one undoes the ball that ended innings 1.
     */
    public final void showSecondInningPrompt() {

        String firstBattingTeamName;
        String secondBattingTeamName;

        // The two team names follow the batting order: by card first when firstBattingTeam is
        // "challengedBy".
        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            Team firstBatting = findTeam(byCard.getTeamId());
            firstBattingTeamName = firstBatting.getTeamName();
            Team secondBatting = findTeam(toCard.getTeamId());
            secondBattingTeamName = secondBatting.getTeamName();
        } else {
            Team firstBatting = findTeam(toCard.getTeamId());
            firstBattingTeamName = firstBatting.getTeamName();
            Team secondBatting = findTeam(byCard.getTeamId());
            secondBattingTeamName = secondBatting.getTeamName();
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("First Inning Score ");
        StringBuilder inningBreakMessage = UiHelper.joinTwoStrings(firstBattingTeamName, " ");
        UiHelper.appendTotalRuns(firstInning, inningBreakMessage, " / ");
        dialogBuilder.content(inningBreakMessage.append(firstInning.getWicketFall()).append("\n").append(secondBattingTeamName)
                .append(" is required ").append(firstInning.getTotalRun() + 1).append(" runs to win this match.").toString());
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.positiveText("2nd Inning");
        dialogBuilder.negativeText("Cancel");
        // Set-up of innings 2 is left to startSecondInning, which saves and reloads.
        dialogBuilder.onPositive((materialDialog, dialogAction) -> {
            materialDialog.dismiss();
            startSecondInning();
        });
        dialogBuilder.onNegative((materialDialog, dialogAction) -> {
            materialDialog.dismiss();
            undoLastBall(null);
        });

        dialogBuilder.build().show();
    }


    /**
     * Fetches the stored challenge score and rebuilds the working fields and the screen from it,
     * then calls resumeMatch to prompt for whatever the state needs. A null score means nothing is
     * saved yet, and the buttons are simply enabled.
     */
    public void loadScoreCard() {
        disableScoringButtons();
        SportsApiCalls.fetchChallengeMatch(matchChallenge.getChallengeId(), matchChallenge.getChallengeId(),
                new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                // On a failed fetch only the buttons are restored; the fields keep their in-memory
                // values.
                if (inningsEnded) {
                    inningsEnded = false;
                    enableUndoButtons();
                } else {
                    enableScoringButtons();
                }
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int responseStatus = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String responseMessage = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                        Gson loadGson = new Gson();
                        JsonObject loadData = response.getAsJsonObject("data");
                        JsonElement loadLiveFeedJsonElement = loadData.get("score");
                        if (loadLiveFeedJsonElement.isJsonNull()) {
                            refreshScoring(UpdateD107CricketScoreActivity.this);
                        } else {
                            // Every working field is replaced from the loaded card, so any
                            // in-memory edit that was not saved is lost here.
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(loadData, "score", loadGson, ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107CricketScoreCard();
                                if(scoreCard != null) {
                                    byCard = scoreCard.getByCricketScoreCard();
                                    toCard = scoreCard.getToCricketScoreCard();

                                    firstInning = scoreCard.getFirstInningScoreCard();
                                    secondInning = scoreCard.getSecondInningScoreCard();

                                    // A loaded limit of 0 is what makes resumeMatch set the overs.
                                    totalOvers = scoreCard.getOvers();

                                    strokeNo = scoreCard.getStrokeNo();

                                    firstBattingTeam = scoreCard.getFirstBattingTeam();

                                    currentInning = scoreCard.getCurrentInning();

                                    // Innings 1 is batted by the by card's team when
                                    // firstBattingTeam is "challengedBy", otherwise by the to
                                    // card's team.
                                    if (currentInning == 1) {
                                        CricketScoreCard card;
                                        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            card = byCard;
                                        } else {
                                            card = toCard;
                                        }
                                        Team team = findTeam(card.getTeamId());
                                        UiHelper.showTeamName(team, _battingTeamName);
                                        _inningNo.setText("1st Inning");


                                        if (firstInning != null) {
                                            int overNo1 = firstInning.getCurrentOver();
                                            int ballNo1 = firstInning.getBallNo();
                                            // currentOver is the over in progress, so completed
                                            // overs are one less. ballNo 6 marks that over as done
                                            // and shows as .0 of currentOver. So currentOver 4
                                            // with ballNo 2 shows (3.2), and currentOver 3 with
                                            // ballNo 6 shows (3.0).
                                            if (ballNo1 < 6 && overNo1 > 0) {
                                                overNo1 = overNo1 - 1;
                                            } else {
                                                ballNo1 = 0;
                                            }
                                            StringBuilder runsBuilder = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInning, runsBuilder, " / ");
                                            _totalRunsAndWickets.setText(runsBuilder.append(firstInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", overNo1, ".", ballNo1, ")"));

                                            if (firstInning.getBatsmen() != null) {
                                                // The working lists now refer to the loaded innings'
                                                // lists, so later edits go into them.
                                                UpdateD107CricketScoreActivity.this.batsmen = firstInning.getBatsmen();
                                                Batsman striker = findStriker();
                                                updateStrikerPanel(UpdateD107CricketScoreActivity.this, striker);
                                                Batsman nonStriker = findNonStriker();
                                                updateNonStrikerPanel(UpdateD107CricketScoreActivity.this, nonStriker);
                                            }

                                            if (firstInning.getOvers() != null && firstInning.getBowlers() != null) {
                                                UpdateD107CricketScoreActivity.this.overs = firstInning.getOvers();
                                                UpdateD107CricketScoreActivity.this.bowlers = firstInning.getBowlers();

                                                // The bowler of the current over. The search accepts
                                                // ballNo 6, so a just-finished over still shows its
                                                // bowler.
                                                Bowler bowler = findCurrentBowler(firstInning.getCurrentOver(), firstInning.getBallNo());

                                                updateBowlerPanel(UpdateD107CricketScoreActivity.this, bowler);
                                            }
                                            // Also points balls at this over's list, ready for
                                            // recordRun.
                                            Over over = findOver(firstInning.getCurrentOver());
                                            showThisOver(UpdateD107CricketScoreActivity.this, over);
                                        }

                                    } else if (currentInning == 2) {
                                        // Innings 2 is batted by the side that did not bat first.
                                        CricketScoreCard card;
                                        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            card = toCard;
                                        } else {
                                            card = byCard;
                                        }
                                        Team team = findTeam(card.getTeamId());
                                        UiHelper.showTeamName(team, _battingTeamName);
                                        _inningNo.setText("2nd Inning");


                                        // Same display and binding steps as innings 1, applied to
                                        // innings 2.
                                        if (secondInning != null) {
                                            int overNo1 = secondInning.getCurrentOver();
                                            int ballNo1 = secondInning.getBallNo();
                                            if (ballNo1 < 6 && overNo1 > 0) {
                                                overNo1 = overNo1 - 1;
                                            } else {
                                                ballNo1 = 0;
                                            }
                                            StringBuilder runsBuilder = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInning, runsBuilder, " / ");
                                            _totalRunsAndWickets.setText(runsBuilder.append(secondInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", overNo1, ".", ballNo1, ")"));


                                            if (secondInning.getBatsmen() != null) {
                                                UpdateD107CricketScoreActivity.this.batsmen = secondInning.getBatsmen();
                                                Batsman striker = findStriker();
                                                updateStrikerPanel(UpdateD107CricketScoreActivity.this, striker);
                                                Batsman nonStriker = findNonStriker();
                                                updateNonStrikerPanel(UpdateD107CricketScoreActivity.this, nonStriker);
                                            }

                                            if (secondInning.getOvers() != null && secondInning.getBowlers() != null) {
                                                UpdateD107CricketScoreActivity.this.overs = secondInning.getOvers();
                                                UpdateD107CricketScoreActivity.this.bowlers = secondInning.getBowlers();

                                                Bowler bowler = findCurrentBowler(secondInning.getCurrentOver(), secondInning.getBallNo());

                                                updateBowlerPanel(UpdateD107CricketScoreActivity.this, bowler);
                                            }
                                            Over over = findOver(secondInning.getCurrentOver());
                                            showThisOver(UpdateD107CricketScoreActivity.this, over);
                                        }
                                    }

                                    // The innings 1 summary block, named from that innings'
                                    // batting team id.
                                    if (firstInning != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder scoreBuilder = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInning, scoreBuilder, "/");
                                        scoreBuilder.append(firstInning.getWicketFall()).append(" (").append(firstInning.getOverCompleted()).append(".")
                                                .append(firstInning.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(scoreCard, scoreBuilder, ")", _team1TotalScore);
                                        if(byCard != null && byCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            Team team = findTeam(byCard.getTeamId());
                                            UiHelper.showTeamName(team, _team1Name);
                                        } else if(toCard != null && toCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            Team team = findTeam(toCard.getTeamId());
                                            UiHelper.showTeamName(team, _team1Name);
                                        }


                                        // The scorecard lists reuse the loaded innings' lists. An
                                        // empty list hides its header and rows.
                                        team1Batsmen = firstInning.getBatsmen();
                                        team1Bowlers = firstInning.getBowlers();
                                        if (team1Batsmen != null && team1Batsmen.size() > 0) {
                                            _team1BattingHeader.setVisibility(View.VISIBLE);
                                            _team1BattingRecycleView.setVisibility(View.VISIBLE);
                                            team1BatsmenAdapter = new BatsmanAdapter(team1Batsmen, UpdateD107CricketScoreActivity.this.context);
                                            _team1BattingRecycleView.setAdapter(team1BatsmenAdapter);
                                        } else {
                                            _team1BattingHeader.setVisibility(View.GONE);
                                            _team1BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if (team1Bowlers != null && team1Bowlers.size() > 0) {
                                            _team1BowlingHeader.setVisibility(View.VISIBLE);
                                            _team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team1BowlersAdapter = new BowlerAdapter(team1Bowlers, UpdateD107CricketScoreActivity.this.context);
                                            _team1BowlingRecycleView.setAdapter(team1BowlersAdapter);
                                        } else {
                                            _team1BowlingHeader.setVisibility(View.GONE);
                                            _team1BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }

                                    // The innings 2 summary block, built the same way as innings
                                    // 1.
                                    if (secondInning != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder scoreBuilder = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInning, scoreBuilder, "/");
                                        scoreBuilder.append(secondInning.getWicketFall()).append(" (").append(secondInning.getOverCompleted()).append(".")
                                                .append(secondInning.getBallNo()).append(") (");
                                        UiHelper.showCricketOvers(scoreCard, scoreBuilder, ")", _team2TotalScore);

                                        if(byCard != null && byCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            Team team = findTeam(byCard.getTeamId());
                                            UiHelper.showTeamName(team, _team2Name);
                                        } else if(toCard != null && toCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            Team team = findTeam(toCard.getTeamId());
                                            UiHelper.showTeamName(team, _team2Name);
                                        }

                                        team2Batsmen = secondInning.getBatsmen();
                                        team2Bowlers = secondInning.getBowlers();
                                        if (team2Batsmen != null && team2Batsmen.size() > 0) {
                                            _team2BattingHeader.setVisibility(View.VISIBLE);
                                            _team2BattingRecycleView.setVisibility(View.VISIBLE);
                                            team2BatsmenAdapter = new BatsmanAdapter(team2Batsmen, UpdateD107CricketScoreActivity.this.context);
                                            _team2BattingRecycleView.setAdapter(team2BatsmenAdapter);
                                        } else {
                                            _team2BattingHeader.setVisibility(View.GONE);
                                            _team2BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if (team2Bowlers != null && team2Bowlers.size() > 0) {
                                            _team2BowlingHeader.setVisibility(View.VISIBLE);
                                            _team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team2BowlersAdapter = new BowlerAdapter(team2Bowlers, UpdateD107CricketScoreActivity.this.context);
                                            _team2BowlingRecycleView.setAdapter(team2BowlersAdapter);
                                        } else {
                                            _team2BowlingHeader.setVisibility(View.GONE);
                                            _team2BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }

                                    // After a result both run rates show; during innings 2 the
                                    // required rate shows too; otherwise only innings 1's current
                                    // rate is shown.
                                    if((byCard != null && byCard.isWinner()) || (toCard != null && toCard.isWinner())) {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(),
                                                firstInning.getOverCompleted(),
                                                new DecimalFormat("##.##"),
                                                UiHelper.newBuilderWithString("Run Rate : "),
                                                _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText("Run Rate : " + new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(), secondInning.getOverCompleted(), secondInning.getBallNo())));
                                    } else if(currentInning == 2) {
                                        _requiredRunRate.setVisibility(View.VISIBLE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                        // The remaining balls come from the overs limit times 6
                                        // and the balls bowled. For 20 overs with 10.3 bowled that
                                        // is 120 and 63, with a target of the first total plus 1.
                                        int allBalls = scoreCard.getOvers() * 6;
                                        int secondInningBalls = secondInning.getOverCompleted() * 6;
                                        secondInningBalls = secondInning.getBallNo() + secondInningBalls;

                                        double requiredRunRate = AppUtils.calculateOverRate(firstInning.getTotalRun() + 1, secondInning.getTotalRun(), allBalls, secondInningBalls);
                                        _requiredRunRate.setText("Required Run Rate : " + new DecimalFormat("##.##").format(requiredRunRate));
                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(),
                                                firstInning.getOverCompleted(),
                                                new DecimalFormat("##.##"),
                                                UiHelper.newBuilderWithString("Run Rate : "),
                                                _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText("Current Run Rate : " + new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(), secondInning.getOverCompleted(), secondInning.getBallNo())));


                                    } else {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.GONE);

                                        if(firstInning != null) {
                                            _team1CurrentRunRate.setText("Current Run Rate : " + new DecimalFormat("##.##").format(AppUtils.computeRate(firstInning.getTotalRun(), firstInning.getOverCompleted(), firstInning.getBallNo())));

                                        } else {
                                            _team1CurrentRunRate.setText("Current Run Rate : " + "0");
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after a successful fetch, and only then, so the next prompt (toss,
                        // openers, bowler, innings break or result) is chosen from the fresh state.
                        resumeMatch();
                    }
                } else {
                    // A response without statusDetails also goes on to resumeMatch with the fields
                    // as they are.
                    resumeMatch();
                }
                // inningsEnded decides which buttons come back, and is cleared here.
                if (inningsEnded) {
                    inningsEnded = false;
                    enableUndoButtons();
                } else {
                    enableScoringButtons();
                }
            }
        });

    }

    /**
     * Returns the first batsman flagged as striker who is not out, or null if there is none.
     * batsmen must not be null.
     */
    public final Batsman findStriker() {
        Batsman striker = null;
        for(int i = 0; i < batsmen.size(); i++) {
            Batsman batsman = batsmen.get(i);
            if(batsman.isStriker()) {
                if(batsman.getFallOfWicket() == null) {
                    striker = batsman;
                    break;
                }
            }
        }
        return striker;
    }

    /**
     * Returns the first not-out batsman without the striker flag, or null if there is none.
     * batsmen must not be null.
     */
    public final Batsman findNonStriker() {
        Batsman nonStriker = null;
        for(int i = 0; i < batsmen.size(); i++) {
            Batsman batsman = batsmen.get(i);
            if(!batsman.isStriker()) {
                if(batsman.getFallOfWicket() == null) {
                    nonStriker = batsman;
                    break;
                }
            }
        }
        return nonStriker;
    }

    /**
     * Players of one side not yet in batsmen, matched by contact number against batsman id
     * ignoring case. batsman stays non-null only when the inner loop finishes without a match.
     * With an empty batsmen list it stays null, so no user is returned.
     */
    public final ArrayList<User> filterAvailableUsers(ArrayList<User> challangeUser) {
        ArrayList<User> users = new ArrayList<>();
        Batsman batsman = null;
        for(int i = 0; i < challangeUser.size(); i++) {
            User user1 = challangeUser.get(i);
            batsman = null;
            for(int j = 0; j < batsmen.size(); j++) {
                batsman = batsmen.get(j);
                if(user1.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }
            if(batsman != null) {
                users.add(user1);
            }

        }
        return users;
    }

    /**
     * Bowler of the Over numbered currentOverNo, found by its bowler id ignoring case. Returns
     * null if no Over or bowler matches. A ballNo of 6 is still accepted.
     */
    public final Bowler findCurrentBowler(int currentOverNo, int currentBallNo) {
        for(int i = 0; i < overs.size(); i++) {
            Over over1 = overs.get(i);
            if(currentOverNo == over1.getOverNo() && currentBallNo <= 6) {
                for(int j = 0; j < bowlers.size(); j++) {
                    Bowler bowler = bowlers.get(j);
                    if(over1.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                        return bowler;
                    }
                }
            }
        }
        return null;
    }


    /**
     * A new list without the user whose contact matches userContact, ignoring case. A null
     * userContact matches nobody, so everyone is kept.
     */
    public final ArrayList<User> excludeUser(ArrayList<User> challangeUser, String userContact) {
        ArrayList<User> users = new ArrayList<>();
        for(int i = 0; i < challangeUser.size(); i++) {
            User user1 = challangeUser.get(i);
            if(!user1.getContactNo().equalsIgnoreCase(userContact)) {
                users.add(user1);
            }
        }
        return users;
    }

    /**
     * Exchanges the strike between the not-out striker and non-striker, saves the change and
     * reloads on success. The swap button uses it, and so does an undo that crosses an over
     * boundary.
     */
    public final void swapStrike() {
        disableScoringButtons();
        if (batsmen != null) {
            Batsman striker = null;
            Batsman nonStriker = null;
            int k = 0;
            for (k = 0; k < batsmen.size(); k++) {
                striker = batsmen.get(k);

                if (striker.isStriker() && striker.getFallOfWicket() == null) {
                    break;
                }
            }

            for (k = 0; k < batsmen.size(); k++) {
                nonStriker = batsmen.get(k);
                if (!nonStriker.isStriker() && nonStriker.getFallOfWicket() == null) {
                    break;
                }
            }
            // Flags are flipped only when both batsmen were found.
            if (striker != null && nonStriker != null) {
                nonStriker.setStriker(true);
                striker.setStriker(false);
            }
            if(scoreCard == null) {
                scoreCard = new D107CricketScoreCard();
            }

            // The batsmen are written back into the current innings and the card before the
            // submit.
            if(currentInning == 1) {
                firstInning.setBatsmen(batsmen);
                scoreCard.setFirstInningScoreCard(firstInning);
            } else if(currentInning == 2) {
                secondInning.setBatsmen(batsmen);
                scoreCard.setSecondInningScoreCard(secondInning);
            }

            challengeScore.setD107CricketScoreCard(scoreCard);
            SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("statusDetails")) {
                        int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                            refreshScoring(UpdateD107CricketScoreActivity.this);
                            loadScoreCard();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    /**
     * Moves the ballNo 6 state on to the next over: ballNo 0 with both counters up one. So
     * currentOver 3, overCompleted 2, ballNo 6 becomes 4, 3, 0. It saves that, then asks for a
     * bowler.
     */
    public final void revertOverBowler() {
        // closes the finished over and asks for the next bowler
        disableScoringButtons();
        if(currentInning == 1) {
            firstInning.setBallNo(0);
            UiHelper.addOverCompleted(firstInning, 1);
            UiHelper.addCurrentOver(firstInning, 1);
            scoreCard.setFirstInningScoreCard(firstInning);
        } else if(currentInning == 2) {
            secondInning.setBallNo(0);
            UiHelper.addOverCompletedSecond(secondInning, 1);
            UiHelper.addCurrentOverSecond(secondInning, 1);
            scoreCard.setSecondInningScoreCard(secondInning);
        }
        challengeScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                        refreshScoring(UpdateD107CricketScoreActivity.this);
                        if(overs != null && overs.size() > 0) {
                            Over over = null;
                            if (currentInning == 1) {
                               // The bowler to exclude is overs[overCompleted - 1], the over just
                               // closed.
                               over = overs.get((firstInning.getOverCompleted() - 1));
                            } else if(currentInning == 2) {
                                over = overs.get((secondInning.getOverCompleted() - 1));
                            }
                           showBowlerDialog(over.getBowlerID());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * Enables the scoring buttons for callers that only hold the activity.
     */
    public static void refreshScoring(UpdateD107CricketScoreActivity activity) {
        activity.enableScoringButtons();
    }

    /**
     * Returns the context inherited from the base activity.
     */
    public static Context getActivityContext(UpdateD107CricketScoreActivity activity) {
        return activity.context;
    }

    /**
     * Returns the activity's dialogHelper.
     */
    public static DialogHelper getPresenter(UpdateD107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the same dialogHelper as getPresenter.
     */
    public static DialogHelper getPresenterAlt(UpdateD107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }



    /**
     * Users of allUsers whose contact number is in teamMembers, in allUsers order. Returns an
     * empty list when allUsers is null or empty.
     */
    public List<User> usersInTeam(List<String> teamMembers) {
        ArrayList<User> usersInTeam = new ArrayList<>();
        if(allUsers != null && !allUsers.isEmpty()){
            for (User user1 : allUsers) {
                if(teamMembers.contains(user1.getContactNo())){
                    usersInTeam.add(user1);
                }
            }
        }
        return usersInTeam;
    }

    /**
     * Sets up innings 1 for the chosen side with its counters at 0, records the batting order and
     * inning 1 on the card, and submits. The reload that follows finds no batsmen and opens the
     * opener dialog.
     */
    public void startFirstInning(String batingTeamId){
        disableScoringButtons();
        if(firstInning == null) {
            firstInning = new FirstInningScoreCard();
        }

        // "challengedBy" makes the by card's team bat and the to card's team bowl.
        if(batingTeamId.equalsIgnoreCase("challengedBy")){
            firstInning.setBattingTeamId(byCard.getTeamId());
            firstInning.setBowlingTeamId(toCard.getTeamId());
        }
        else{
            firstInning.setBattingTeamId(toCard.getTeamId());
            firstInning.setBowlingTeamId(byCard.getTeamId());
        }

        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        // currentOver stays 0 until the opener dialog sets it to 1 along with Over 1.
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);

        if(scoreCard == null) {
            scoreCard = new D107CricketScoreCard();
        }
        // strokeNo on the card restarts at 0 with the innings, and the reload copies it into the
        // field.
        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(batingTeamId);
        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);

        challengeScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                        refreshScoring(UpdateD107CricketScoreActivity.this);
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loadScoreCard();
            }
        });
    }

    /**
     * The same set-up for innings 2 with the sides reversed from firstBattingTeam. The card's
     * inning becomes 2 and strokeNo restarts at 0.
     */
    public void startSecondInning(){
        if(secondInning == null) {
            secondInning = new SecondInningScoreCard();
        }

        if(firstBattingTeam.equalsIgnoreCase("challengedBy")){
            secondInning.setBattingTeamId(toCard.getTeamId());
            secondInning.setBowlingTeamId(byCard.getTeamId());
        }
        else{
            secondInning.setBattingTeamId(byCard.getTeamId());
            secondInning.setBowlingTeamId(toCard.getTeamId());
        }

        secondInning.setTotalRun(0);
        secondInning.setOverCompleted(0);
        secondInning.setCurrentOver(0);
        secondInning.setBallNo(0);

        if(scoreCard == null) {
            scoreCard = new D107CricketScoreCard();
        }
        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);

        challengeScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int responseStatus = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (responseStatus == 200 && responseMessage.equalsIgnoreCase("success")) {
                        // The reload finds no batsmen for innings 2, so the opener dialog follows.
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                loadScoreCard();
            }
        });
    }



    /**
     * Decides what the loaded state needs next and opens that prompt. The checks run in order, and
     * the first that matches wins. Most of them assume the innings model for currentInning is
     * present.
     */
    public void resumeMatch() {
        if (totalOvers == 0) {
            // the number of overs is taken from the challenge distance
            if(scoreCard == null) {
                scoreCard = new D107CricketScoreCard();
            }
            disableScoringButtons();
            // The distance must parse as a whole number of overs, which becomes the card's overs
            // limit.
            if (matchChallenge.getDistance() != null) {
                try {
                    int oversVal = Integer.parseInt(matchChallenge.getDistance());
                    scoreCard.setOvers(oversVal);
                } catch (Exception ex) {
                    finish();
                }
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                challengeScore.setD107CricketScoreCard(scoreCard);

                // What follows the save is handled by CricketRefreshCallback, which receives this
                // activity.
                SportsApiCalls.submitChallengeScore(challengeScore, new CricketRefreshCallback(this));
            }
        } else {
            // No batting order yet: ask which team bats first. Option 1 is the by card's team and
            // option 2 the to card's team.
            if (firstBattingTeam == null || currentInning == 0) {
                String team1Name = AppUtils.capitalizeWords(findTeam(byCard.getTeamId()).getTeamName());
                String team2Name = AppUtils.capitalizeWords(findTeam(toCard.getTeamId()).getTeamName());

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.customView(R.layout.no_of_set_selection, true);
                dialogBuilder.cancelable(false);
                dialogBuilder.canceledOnTouchOutside(false);
                final MaterialDialog dialog = dialogBuilder.build();
                View v = dialog.getCustomView();
                RadioGroup hRadioGroup = v.findViewById(R.id.hRadioGroup);
                final RadioGroup vRadioGroup = v.findViewById(R.id.vRadioGroup);
                final RadioButton vRadioOption1 = v.findViewById(R.id.vRadioOption1);
                final RadioButton vRadioOption2 = v.findViewById(R.id.vRadioOption2);
                final RadioButton vRadioOption3 = v.findViewById(R.id.vRadioOption3);
                final RadioButton vRadioOption4 = v.findViewById(R.id.vRadioOption4);
                final RadioButton vRadioOption5 = v.findViewById(R.id.vRadioOption5);
                Button cancel = v.findViewById(R.id.Cancel);
                Button ok = v.findViewById(R.id.Ok);
                TextView header = v.findViewById(R.id.header);
                header.setText("Select team to bat First");
                vRadioGroup.setVisibility(View.VISIBLE);
                hRadioGroup.setVisibility(View.GONE);
                vRadioOption1.setText(team1Name);
                vRadioOption2.setText(team2Name);
                vRadioOption3.setVisibility(View.GONE);
                vRadioOption4.setVisibility(View.GONE);
                vRadioOption5.setVisibility(View.GONE);

                // Option 1 is the default choice if the scorer never touches the radio group.
                firstBattingChoice = team1Name;

                vRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    boolean isChecked = radioButton.isChecked();
                    if (isChecked) {
                        if (checkedId == R.id.vRadioOption1) {
                            firstBattingChoice = team1Name;
                        } else if (checkedId == R.id.vRadioOption2) {
                            firstBattingChoice = team2Name;
                        }
                    }
                });

                cancel.setOnClickListener(viewCancel -> {
                    dialog.dismiss();
                    finish();
                });

                // The choice is kept as a display name until OK; it is compared with team1's name
                // to give "challengedBy", and any other name gives "challengedTo".
                ok.setOnClickListener(viewOk -> {
                    dialog.dismiss();

                    firstBattingChoice = firstBattingChoice.equalsIgnoreCase(team1Name) ?
                            "challengedBy" : "challengedTo";
                    startFirstInning(firstBattingChoice);
                });

                dialog.show();

            } else if ((currentInning == 1 && firstInning.getBatsmen() == null)
                    || (currentInning == 2 && secondInning.getBatsmen() == null)) {
                // The innings has started but its openers are not chosen yet.
                showOpenerDialog(scoreCard.getFirstBattingTeam());
            } else if (currentInning == 1 && firstInning.getCurrentOver() > 1
                    && firstInning.getBallNo() == 0 && overs.size() < firstInning.getCurrentOver()
                    && firstInning.getOverCompleted() < scoreCard.getOvers()
                    && firstInning.getWicketFall() < 10) {
                // A new over (currentOver above 1, ballNo 0) with no Over object yet, and with
                // overs and wickets left: ask for its bowler, leaving out the previous over's
                // bowler. For example, after 3 overs currentOver is 4 and 3 Overs are stored.
                if (overs != null && overs.size() > 0) {
                    Over over = overs.get(firstInning.getOverCompleted() - 1);
                    showBowlerDialog(over.getBowlerID());
                }
            } else if(currentInning == 1 && (firstInning.getOverCompleted() == scoreCard.getOvers()
                    || firstInning.getWicketFall() == 10) && secondInning == null) {
                // Innings 1 is over by overs or by 10 wickets, and innings 2 is not set up yet.
                showSecondInningPrompt();
            } else if (currentInning == 2 && secondInning.getCurrentOver() > 1
                    && secondInning.getBallNo() == 0 && overs.size() < secondInning.getCurrentOver()
                    && secondInning.getOverCompleted() < scoreCard.getOvers()
                    && secondInning.getWicketFall() < 10) {
                // The same new-over check for innings 2, leaving out the bowler of
                // overs[overCompleted - 1].
                if (overs != null && overs.size() > 0) {
                    Over over = overs.get((secondInning.getOverCompleted() - 1));
                    showBowlerDialog(over.getBowlerID());
                }

            } else if (currentInning == 2 && (firstInning.getTotalRun() < secondInning.getTotalRun() || secondInning.getWicketFall() ==
                    10 || secondInning.getOverCompleted() == scoreCard.getOvers())) {
                // Innings 2 is decided by the target being passed, all out, or all overs used. The
                // result dialog opens once per instance, and inningsEnded limits the buttons after
                // the load.
                if(firstRunCheck) {
                    firstRunCheck = false;
                    decideWinner();
                }
                inningsEnded = true;
            }
        }
    }

    /**
     * First Over whose number is overNo, or null when overs is null, empty or has no match.
     */
    public final Over findOver(int overNo) {
        Over over = null;
        if(overs != null && overs.size() > 0) {
            for(int i = 0; i < overs.size(); i++) {
                Over over1 =  overs.get(i);
                if(overNo == over1.getOverNo()) {
                    return over1;
                }
            }
        }
        return over;
    }

    /**
     * First batsman whose id matches ignoring case, or null when batsmen is null, empty or has no
     * match.
     */
    public final Batsman findBatsman(String contactNo) {
        Batsman batsman = null;
        if(batsmen != null && batsmen.size() > 0) {
            for(int i = 0; i < batsmen.size(); i++) {
                Batsman batsman1 = batsmen.get(i);
                if(batsman1.getBatsmanId().equalsIgnoreCase(contactNo)) {
                    return batsman1;
                }
            }

        }
        return batsman;
    }


    /**
     * Lists an innings' batsmen with runs, balls, fours, sixes and how they were out. It shows the
     * list object it was given.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Batsman> batsmen;


        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;
            public TextView outDetailView;

            public BatsmanViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.batsmanName);
                this.runsView = view.findViewById(R.id.batsmanRuns);
                this.ballsView = view.findViewById(R.id.batsmanBalls);
                this.foursView = view.findViewById(R.id.batsmanFours);
                this.sixesView = view.findViewById(R.id.batsmanSixes);
                this.outDetailView = view.findViewById(R.id.outDetail);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.cricket_batsman_layout, viewGroup, false);
            return new BatsmanAdapter.BatsmanViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.batsmen.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPos) {
            Batsman batsman = batsmen.get(holderPos);
            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(batsman, batsmanViewHolder.nameView);
            UiHelper.showBatsmanRuns(batsman, batsmanViewHolder.runsView);
            UiHelper.showBatsmanBalls(batsman, batsmanViewHolder.ballsView);
            UiHelper.showBatsmanBoundaries(batsman, batsmanViewHolder.foursView);
            // A non-null howOut puts the dismissal text in parentheses; otherwise the row shows
            // "(not out)".
            String howOut = UiHelper.showBatsmanSixesAndFallOfWicket(batsman, batsmanViewHolder.sixesView);
            if(howOut != null) {
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")", batsmanViewHolder.outDetailView);
            } else {
                batsmanViewHolder.outDetailView.setText("(not out)");
            }
            batsmanViewHolder.outDetailView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reuses the batsman row layout. Its name, runs, balls, fours and sixes columns show the
     * bowler's name, overs, maidens, runs and wickets.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Bowler> bowlers;


        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView oversView;
            public TextView maidenView;
            public TextView runsView;
            public TextView wicketsView;


            public BowlerViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.batsmanName);
                this.oversView = view.findViewById(R.id.batsmanRuns);
                this.maidenView = view.findViewById(R.id.batsmanBalls);
                this.runsView = view.findViewById(R.id.batsmanFours);
                this.wicketsView = view.findViewById(R.id.batsmanSixes);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.cricket_batsman_layout, viewGroup, false);
            return new BowlerAdapter.BowlerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.bowlers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPos) {
            Bowler bowler = bowlers.get(holderPos);
            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(bowler, bowlerViewHolder.nameView);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", bowlerViewHolder.oversView);
            // Maidens are not tracked, so the column shows 0.
            bowlerViewHolder.maidenView.setText("0");
            UiHelper.showBowlerRuns(bowler, bowlerViewHolder.runsView);
            UiHelper.showBowlerWickets(bowler, bowlerViewHolder.wicketsView);

        }
    }


    /**
     * One result row: one of the two team cards plus both innings. The innings shown for that card
     * is chosen by batting order.
     */
    public class WinnerEntry{
        public CricketScoreCard byCard;
        public CricketScoreCard toCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }

    /**
     * Binds the two result rows, each showing its team's name, innings score, icon and winner
     * badge.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<WinnerEntry> winnerEntries;

        public WinnerAdapter(List<WinnerEntry> winnerEntries) {
            this.winnerEntries = winnerEntries;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.playerName);
                this.scoreView = view.findViewById(R.id.playerScore);
                this.winnerLabelView = view.findViewById(R.id.winnerLabel);
                this.profileView = view.findViewById(R.id.playerProfile);
                this.medalView = view.findViewById(R.id.winnerMedal);
                this.winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_cricket, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.winnerEntries.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPos) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            WinnerEntry winnerEntry = winnerEntries.get(holderPos);

            FirstInningScoreCard firstInning = winnerEntry.firstInning;
            SecondInningScoreCard secondInning = winnerEntry.secondInning;
            // The to side batted second when "challengedBy" batted first, so it shows innings 2's
            // score; otherwise it shows innings 1's.
            CricketScoreCard card = winnerEntry.toCard;
            Team team;
            if(card != null) {
                team = findTeam(card.getTeamId());
                UiHelper.showTeamName(team, winnerViewHolder.nameView);
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    winnerViewHolder.scoreView.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                } else {
                    winnerViewHolder.scoreView.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                }

                // Teams without an icon get the default team drawable; otherwise the icon is
                // loaded through Glide with the same drawable as placeholder.
                if(team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon())) {
                    winnerViewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.profileView);
                }
                // The winner badge shows only for the card marked as winner, so a tie shows it on
                // neither row.
                if(card.isWinner()) {
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

            // The by side batted first when firstBattingTeam is "challengedBy", so it shows
            // innings 1's score; otherwise it shows innings 2's.
            card = winnerEntry.byCard;
            if(card != null) {
                team = findTeam(card.getTeamId());
                UiHelper.showTeamName(team, winnerViewHolder.nameView);
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    winnerViewHolder.scoreView.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                } else {
                    winnerViewHolder.scoreView.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                }

                if(team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon())) {
                    winnerViewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.profileView);
                }
                if(card.isWinner()) {
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);

                } else {
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Row i shows the name of users[i], so a selection position indexes the same list the caller
     * keeps.
     */
    public class PlayerSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> users;
        public LayoutInflater inflater;


        public PlayerSpinnerAdapter(Context applicationContext, ArrayList<User> users) {

            this.users = users;
            inflater = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }



        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View v = inflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView txtView = v.findViewById(R.id.text1);
            UiHelper.showUserName(users.get(i), txtView);
            return v;
        }
    }

}
