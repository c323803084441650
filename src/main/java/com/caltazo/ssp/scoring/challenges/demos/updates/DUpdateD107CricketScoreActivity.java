/*
 * Runs live ball-by-ball scoring of a two-innings, limited-overs cricket match between two teams,
 * and sends the whole ChallengeScore to SportsApiCalls.saveChallengeScore after every change.
 * refreshScoreboard loads the stored score into the activity's fields, redraws the screen and
 * calls setupMatch. setupMatch asks for the overs, the batting side, the openers, the next bowler,
 * the second innings or the result, as the state requires. recordRun, undoBall and swapBatsmen
 * edit the same batsmen, bowlers and overList objects the innings cards hold, so each save carries
 * those edits. Scoring buttons stay disabled while a save or load is in flight and are re-enabled
 * from its callbacks or dialogs.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.core.content.ContextCompat;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.CricketEndMatchCallback;
import app.scoring.callbacks.CricketRefreshCallback;
import app.scoring.callbacks.CricketDismissalSpinnerListener;
import app.scoring.callbacks.CricketBatsmanSpinnerListener;
import app.scoring.callbacks.PlayerSpinnerListener;
import app.scoring.callbacks.CricketWicketSaveCallback;
import app.scoring.callbacks.CricketScoreEndCallback;
import app.scoring.callbacks.CricketScoreCallback;
import app.broadcast.player.BroadcastActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;
import app.dialog.DialogHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DUpdateD107CricketScoreActivity extends BroadcastActivity {

    @BindView(R.id.drawer)
    public DrawerLayout _drawer;
    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;

    /**
     * Striker row. updateStriker writes it and falls back to an empty name and zeros when there is
     * no not-out striker.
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
     * Non-striker row, written by updateNonStriker with the same empty-name-and-zeros fallback
     * when no non-striker is found.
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
     * Disabled together with the run buttons. Its click calls swapBatsmen, which saves the change
     * before the board reloads.
     */
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;

    /**
     * Current bowler row, filled by updateBowler from the Bowler found for the current over. The
     * maiden column is always written as 0.
     */
    @BindView(R.id.bowlerName)
    public TextView _bowlerName;
    @BindView(R.id.bowlerMaiden)
    public TextView _bowlerMaiden;
    @BindView(R.id.bowlerOver)
    public TextView _bowlerOver;
    @BindView(R.id.bowlerRuns)
    public TextView _bowlerRuns;
    @BindView(R.id.bowlerWickets)
    public TextView _bowlerWickets;

    /**
     * Holds one inflated chip per delivery of the current over. recordRun appends a chip for each
     * new ball, and updateThisOver clears the row and rebuilds it from the stored Over.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    /**
     * Run buttons for 0 to 6. Each click handler passes its number to recordRun, which disables
     * all of them until the save answers.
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
     * The extra and wicket checkboxes mirror isWide, isNoBall, isByes, isLegBye and isWicket
     * through ExtraRunTypeAndWicket. recordRun unchecks all five after a ball is recorded.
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
     * Summary of the innings in play, runs / wickets and the over count; both are rewritten by
     * refreshScoreboard.
     */
    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;
    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    /**
     * Per-innings summary blocks. The team1 widgets always show the first innings and the team2
     * widgets the second, whichever team batted first.
     */
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team2Name)
    public TextView _team2Name;

    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;
    @BindView(R.id.inningNo)
    public TextView _inningNo;
    /**
     * Toggles the end drawer. onCreate locks that drawer closed against gestures, so in the shown
     * code it only opens through this button.
     */
    @BindView(R.id.runCustom)
    public ImageView _runCustom;
    /**
     * Scrolled fully right after a ball is saved, so the newest chip in the over row is visible.
     */
    @BindView(R.id.hScroll)
    public HorizontalScrollView _hScroll;

    /**
     * Run-rate labels. refreshScoreboard picks which of the three are visible from the innings in
     * play and from whether a winner is set.
     */
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;
    /**
     * Undo and end share the disabled state of the scoring buttons. enableActionButtons can turn
     * them back on without the run buttons.
     */
    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Recycler adapters for the batting and bowling lists of both innings, recreated on every
     * successful refresh.
     */
    public BatsmanAdapter team1BattingAdapter;
    public BatsmanAdapter team2BattingAdapter;
    public BowlerAdapter team1BowlingAdapter;
    public BowlerAdapter team2BowlingAdapter;

    /**
     * Batsmen of the innings in play, the same list object the innings card holds. Dismissed
     * players stay in it with a fall-of-wicket text, which is how getStriker and getNonStriker
     * skip them.
     */
    public List<Batsman> batsmen;
    /**
     * Bowlers of the innings in play, one entry per player. showBowlerDialog adds a new Bowler
     * only when the chosen id is not already listed.
     */
    public List<Bowler> bowlers;
    /**
     * Overs of the innings in play, in the order they were opened, each with its bowler id and
     * over number. showOpenerDialog opens over 1 and showBowlerDialog opens each later over.
     */
    public List<Over> overList;
    /**
     * Deliveries of the current over, loaded by updateThisOver. recordRun appends to it and stores
     * it back on the Over, and undoBall points it at the over being rolled back.
     */
    public List<Ball> balls;
    /**
     * Runs chosen for a ball that took a wicket. It is a field because the wicket dialog's OK
     * handler runs later and adds the wide or no-ball run to it.
     */
    public int ballRuns;
    /**
     * Payload of every save. Its D107 card is set again before each call, and refresh replaces the
     * whole object with the parsed server copy.
     */
    public ChallengeScore challengeScore;
    /**
     * Whole-match card holding both innings, the two team cards, the over limit, the stroke
     * number, the current innings and the side that batted first.
     */
    public D107CricketScoreCard scoreCard;
    public FirstInningScoreCard firstInning;
    public SecondInningScoreCard secondInning;
    /**
     * Team cards for the challenger (by) and the challenged (to) side. onCreate sets their team
     * ids and confirmWinner sets their winner flags.
     */
    public CricketScoreCard byCard;
    public CricketScoreCard toCard;
    /**
     * Over limit copied from the loaded card. While it is 0, setupMatch treats the match as not
     * configured and reads the limit from the challenge distance.
     */
    public int overs;
    /**
     * Running delivery count for the innings in play. It is stamped on each Ball as its stroke
     * number and reset to 0 when an innings starts.
     */
    public int strokeNo;
    /**
     * Either "challengedBy" or "challengedTo". "challengedBy" means the challenger team, byCard,
     * batted first, and every squad and team choice branches on it together with currentInning.
     */
    public String firstBattingTeam;
    public Team challengerTeam;
    public Team challengedTeam;
    /**
     * 0 until a batting side has been stored, then 1 or 2 as loaded from the card. Most methods
     * branch on it to pick firstInning or secondInning.
     */
    public int currentInning = 0;

    /**
     * strikerId and strikerName first hold the opener picks. The wicket flow clears strikerId, and
     * the OK handler stores it on the ball as the new batsman id.
     */
    public String strikerId;
    public String nonStrikerId;
    /**
     * Holds the bowler picked in a dialog. After an over ends it holds the id of the bowler who
     * finished it, which showBowlerDialog then leaves out of the candidates.
     */
    public String bowlerId;
    public String strikerName;
    public String nonStrikerName;
    /**
     * Candidates shown in the bowler dialog. The selection listener indexes it by spinner position
     * to read the chosen id and name.
     */
    public ArrayList<User> bowlerCandidates = null;
    public String bowlerName;
    /**
     * Fielder named in the dismissal text. It is reset to an empty string each time the wicket
     * dialog opens.
     */
    public String fielderName = null;
    public Challenge challenge10;
    public String battingChoice;
    /**
     * Set by a ball or an undo that crosses an over boundary. The save callbacks read it to choose
     * between a bowler dialog, a batsman swap and a plain refresh.
     */
    public boolean isOverComplete = false;
    public ArrayList<User> challengerUsers;
    public ArrayList<User> challengedUsers;
    /**
     * Dismissal label chosen in the wicket dialog. It is compared case-insensitively with the
     * spinner texts such as "Bowled" or "Run Out Striker".
     */
    public String wicketType = null;
    /**
     * Bowler of the current over, looked up when the wicket dialog opens. It is left out of the
     * fielder candidates and named in the dismissal text.
     */
    public Bowler currentBowler = null;
    /**
     * Flags mirrored from the checkboxes. Wide clears the other three extras, no-ball can combine
     * with byes or leg byes, and byes and leg byes exclude each other.
     */
    public boolean isWicket = false;
    public boolean isWide = false;
    public boolean isNoBall = false;
    public boolean isByes = false;
    public boolean isLegBye = false;

    public List<User> allUsers;
    public List<Team> allTeams;

    /**
     * Lists shown in the innings summaries: team1 holds the first innings' batsmen and bowlers,
     * and team2 the second's.
     */
    public List<Batsman> team1Batsmen;
    public List<Bowler>team1Bowlers;
    public List<Batsman> team2Batsmen;
    public List<Bowler>team2Bowlers;

    /**
     * Set once a result is due, so a later refresh enables only the action buttons instead of all
     * scoring. A successful undo clears it.
     */
    public boolean isResultPending = false;
    /**
     * Lets setupMatch open the result dialog only once per activity; it is cleared the first time
     * it does.
     */
    public boolean isResultChecked = true;
    /**
     * Wicket count that ends an innings: 10 by default, or team size minus one for "Gully Cricket"
     * challenges.
     */
    public int maxWickets = 10;

    // Accessors used by the score callbacks.
    public static void resumeScoring(DUpdateD107CricketScoreActivity activity) {
        activity.enableScoring();
    }

    public static Context contextOf(DUpdateD107CricketScoreActivity activity) {
        return activity.context;
    }

    public static DialogHelper dialogHelperOf(DUpdateD107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the same dialogHelper field as dialogHelperOf.
     */
    public static DialogHelper dialogHelperFor(DUpdateD107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Sets up the screen and decodes the challenge, users and teams from the extras. Only team
     * challenges go on to fill the two squads and load the score.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.update_d107_cricket_scoring_main_layout);
        ButterKnife.bind(this);
        // Keeps the drawer from opening by gesture; runCustomClicked toggles it in code.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Each of the four innings lists gets its own vertical LinearLayoutManager.
        LinearLayoutManager team1BattingLayoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(team1BattingLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team1BowlingLayoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(team1BowlingLayoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team2BattingLayoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(team2BattingLayoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager team2BowlingLayoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(team2BowlingLayoutManager);
        challengerUsers = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        // challengedUsers starts empty and is filled only for team challenges below.
        challengedUsers = new ArrayList<>();

        // Fresh cards, so these fields are set before the first load. refreshScoreboard replaces
        // them with the server's cards when a score exists.
        firstInning = new FirstInningScoreCard();
        secondInning = new SecondInningScoreCard();
        byCard = new CricketScoreCard();
        toCard = new CricketScoreCard();

        // Start empty. findUsers and findTeam also cope with the null that Gson returns when a
        // list string is missing.
        allUsers = new ArrayList<>();
        allTeams = new ArrayList<>();
        challengeScore = new ChallengeScore();

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                challenge10 = (Challenge)bundle.getSerializable("challenge");
                if(challenge10 != null) {
                    // Both the match id and the challenge id of the score are set to the challenge
                    // id.
                    challengeScore.setMatchId(challenge10.getChallengeId());
                    challengeScore.setChallengeId(challenge10.getChallengeId());
                    Log.e("challenge.getTeamSize()",challenge10.getTeamSize()+"  mmmm");
                    // Example: a "Gully Cricket" challenge with team size 6 gives maxWickets 5, so
                    // setupMatch treats the fifth wicket as the end of the innings.
                    if(challenge10.getSportsName().equalsIgnoreCase("Gully Cricket")){
                        maxWickets = challenge10.getTeamSize() - 1;
                    }
                }

                // Users and teams arrive as JSON strings and are parsed with Gson TypeTokens into
                // generic lists.
                String userResult = UiHelper.readBundleString(bundle, "users");
                Gson gson = new Gson();
                Type resultType = new TypeToken<List<User>>() {}.getType();
                allUsers = gson.fromJson(userResult, resultType);

                String teamResult = bundle.getString("teams");
                gson = new Gson();
                resultType = new TypeToken<List<Team>>() {}.getType();
                allTeams = gson.fromJson(teamResult, resultType);
            }

            // For team challenges the first accepted id is the challenger team and the second the
            // challenged team.
            if(challenge10.getChallengeType().equalsIgnoreCase("team")) {
                challengerTeam = findTeam(challenge10.getAccepted().get(0));
                challengedTeam = findTeam(challenge10.getAccepted().get(1));

                if(challengerTeam != null) {
                    // The team ids go onto byCard and toCard. Each squad is the users whose
                    // contact number appears in that team's member list.
                    byCard.setTeamId(challengerTeam.getTeamId());
                    List<String> users = challengerTeam.getTeamMembers();
                    challengerUsers.addAll(findUsers(users));
                }

                if(challengedTeam != null) {
                    toCard.setTeamId(challengedTeam.getTeamId());
                    List<String> users = challengedTeam.getTeamMembers();
                    challengedUsers.addAll(findUsers(users));
                }

                // Loads the stored score. Its callback then runs setupMatch, which opens whichever
                // setup dialog the match still needs.
                refreshScoreboard();
            }
        }
    }

    /**
     * Returns the users whose contact number is in userIds, in allUsers order rather than userIds
     * order. The result is an empty list when allUsers is null or empty.
     */
    public List<User> findUsers(List<String>userIds) {
        List<User> users = new ArrayList<>();
        if(allUsers == null || allUsers.isEmpty())
            return users;

        for(User user: allUsers) {
            if(userIds.contains(user.getContactNo()))
                users.add(user);
        }

        return users;
    }

    /**
     * Linear search by exact, case-sensitive team id. Returns null when nothing matches or no
     * teams were passed.
     */
    public Team findTeam(String teamId) {
        if(allTeams == null || allTeams.isEmpty())
            return null;

        for(Team team: allTeams) {
            if(team.getTeamId().equals(teamId))
                return team;
        }

        return null;
    }

    /**
     * Offers undo only when the innings in play has moved past over 1, ball 0. In innings 0, or at
     * the very start of an innings, the click does nothing, because only these two counters are
     * checked.
     */
    @OnClick
    public void actionUndoClicked(View view) {
        boolean show = false;
        if(currentInning == 1) {
            if(firstInning != null) {
                if(firstInning.getCurrentOver() != 1 || firstInning.getBallNo() != 0) {
                    show = true;
                }
            }
        } else if(currentInning == 2) {
            if(secondInning != null) {
                if(secondInning.getCurrentOver() != 1 || secondInning.getBallNo() != 0) {
                    show = true;
                }
            }
        }

        if(show) {
            showUndoDialog();
        }
    }

    @OnClick
    public void swipeBatsmanClicked(View view) {
        swapBatsmen();
    }

    /**
     * Keeps the extra flags consistent with the checkboxes. Checking a box unchecks its
     * incompatible partners, and the flag assignments here set the matching values directly.
     */
    @OnCheckedChanged
    public void ExtraRunTypeAndWicket(CompoundButton checkBox, boolean isChecked) {
        switch (checkBox.getId()) {
            // Wide excludes no-ball, byes and leg byes. The wicket box is left alone, so a wicket
            // can still fall on a wide.
            case R.id.checkboxWide:
                if(isChecked) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);

                    isWide = true;
                    isNoBall = false;
                    isByes = false;
                    isLegBye = false;
                } else {
                    isWide = false;
                }
                break;

            // No-ball excludes only wide, so no-ball with byes and no-ball with leg byes are
            // allowed combinations that recordRun handles as cases of their own.
            case R.id.checkboxNoBall:
                if(isChecked) {
                    _checkboxWide.setChecked(false);
                    isNoBall = true;
                    isWide = false;
                } else {
                    isNoBall = false;
                }
                break;

            // Byes exclude wide and leg byes but not no-ball.
            case R.id.checkboxByes:
                if(isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);

                    isByes = true;
                    isWide = false;
                    isLegBye = false;
                } else {
                    isByes = false;
                }
                break;

            // Leg byes exclude wide and byes but not no-ball.
            case R.id.checkboxLB:
                if(isChecked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    isLegBye = true;
                    isWide = false;
                    isByes = false;
                } else {
                    isLegBye = false;
                }
                break;

            // Wicket is independent of the extra boxes. When it is set, recordRun goes through the
            // dismissal dialog.
            case R.id.checkboxWicket:
                if(isChecked) {
                    isWicket = true;
                } else {
                    isWicket = false;
                }
                break;
        }
    }

    /**
     * Records one delivery with the given run count. With the wicket flag set it opens a dismissal
     * dialog and does the bookkeeping in that dialog's OK handler; otherwise it updates striker,
     * bowler, innings and over at once. Both paths append a Ball to the current Over, add a chip
     * to the over row and save. The non-wicket save callback then decides whether to refresh, ask
     * for a bowler, start the second innings or confirm the winner.
     */
    public final void recordRun(int run) {
        // Buttons stay off until a save callback or a dialog button turns them back on.
        disableScoring();

        // ballNo 6 means undoBall reopened the over at its sixth ball. The tap then only closes
        // that over and asks for the next bowler; the run itself is not recorded.
        if (currentInning == 1 && firstInning.getBallNo() == 6) {
            resetOverAndReselect();
            return;
        } else if (currentInning == 2 && secondInning.getBallNo() == 6) {
            resetOverAndReselect();
            return;
        }

        // Wicket path. Everything after the dialog is shown happens in its OK handler.
        if (isWicket) {
            disableScoring();

            // Kept in the field so the OK handler sees it and can add the wide or no-ball run to
            // it.
            ballRuns = run;

            // The bowler of the current over is needed to leave them out of the fielder list and
            // to name them in the dismissal text.
            currentBowler = null;

            if (currentInning == 1) {
                int currentOver = firstInning.getCurrentOver();
                int currentOverBalls = firstInning.getBallNo();

                currentBowler = findBowler(currentOver, currentOverBalls);
            } else if (currentInning == 2) {
                int currentOver = secondInning.getCurrentOver();
                int currentOverBalls = secondInning.getBallNo();

                currentBowler = findBowler(currentOver, currentOverBalls);
            }

            // Cleared so values from an earlier wicket cannot carry into this one. strikerId is
            // read back as the new batsman when OK is pressed.
            fielderName = "";
            wicketType = null;
            strikerId = null;
            strikerName = null;

            // Not cancelable by back press or outside touch, so the dialog only closes through its
            // OK or Cancel button.
            MaterialDialog.Builder builder =
                    new  MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            final MaterialDialog wicketDialog = builder.build();
            View dialogView = wicketDialog.getCustomView();

            TextView whoHelpedText;
            TextView newBatsmanText;
            AppCompatSpinner wicketFallTypeSpinner;
            ImageView dropImg;
            AppCompatSpinner whoHelpedSpinner;
            ImageView dropImg1;
            AppCompatSpinner newBatsmanSpinner;
            ImageView dropImg2;
            LinearLayout whoHelp;
            LinearLayout newBatsman;
            Button cancel;
            Button ok;
            final ArrayList<User> batsmanCandidates;
            final ArrayList<User>helpingCandidates;

            whoHelpedText = dialogView.findViewById(R.id.whoHelpedText);
            newBatsmanText = dialogView.findViewById(R.id.newBatsmanText);
            wicketFallTypeSpinner = dialogView.findViewById(R.id.wicketFallTypeSpinner);
            dropImg = dialogView.findViewById(R.id.dropImgBowler);
            whoHelpedSpinner = dialogView.findViewById(R.id.whoHelpedSpinner);
            dropImg1 = dialogView.findViewById(R.id.dropImgBowler1);
            newBatsmanSpinner = dialogView.findViewById(R.id.newBatsmanSpinner);
            dropImg2 = dialogView.findViewById(R.id.dropImgBowler2);
            whoHelp = dialogView.findViewById(R.id.wicketHelper);
            newBatsman = dialogView.findViewById(R.id.newBatsman);
            cancel = dialogView.findViewById(R.id.cancel);
            ok = dialogView.findViewById(R.id.ok);

            // Incoming batsmen come from the batting squad minus anyone already in batsmen.
            // Fielders come from the bowling squad minus the current bowler. With "challengedBy"
            // first, challengerUsers bat in innings 1 and challengedUsers in innings 2; otherwise
            // the reverse.
            if(currentInning == 1) {
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    batsmanCandidates = getAvailableUsers(challengerUsers);
                    helpingCandidates = excludeUser(challengedUsers, currentBowler.getBowlerId());
                } else {
                    batsmanCandidates = getAvailableUsers(challengedUsers);
                    helpingCandidates = excludeUser(challengerUsers, currentBowler.getBowlerId());
                }
            }
            else {
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    batsmanCandidates = getAvailableUsers(challengedUsers);
                    helpingCandidates = excludeUser(challengerUsers, currentBowler.getBowlerId());
                } else {
                    batsmanCandidates = getAvailableUsers(challengerUsers);
                    helpingCandidates = excludeUser(challengedUsers, currentBowler.getBowlerId());
                }
            }

            // Dismissal choices depend on the extras. A legal ball allows all seven, a wide allows
            // stumping and the two run-outs, and a no-ball allows only the two run-outs.
            ArrayList<String> items = new ArrayList<>();
            if(!isWide && !isNoBall) {
                items.add("Bowled");
                items.add("Catch Out");
                items.add("LBW");
                items.add("Hit Wicket");
                items.add("Stumping");
            } else if(isWide) {
                items.add("Stumping");
            }
            items.add("Run Out Striker");
            items.add("Run Out Non Striker");

            ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item, items);
            wicketFallTypeSpinner.setAdapter(adapter);

            // Fielder choices for the dismissal text.
            UserSpinnerAdapter userAdapter = new
                    UserSpinnerAdapter(getApplicationContext(), helpingCandidates);
            whoHelpedSpinner.setAdapter(userAdapter);

            // A new batsman is asked for only while fewer than 9 wickets are down. With 9 or more
            // already down the row is hidden and no replacement is chosen.
            if((currentInning == 1 && firstInning.getWicketFall() < 9)
                    || (currentInning == 2 && secondInning.getWicketFall() < 9)) {
                final UserSpinnerAdapter userAdapter1 = new
                        UserSpinnerAdapter(getApplicationContext(), batsmanCandidates);
                newBatsmanSpinner.setAdapter(userAdapter1);
            }
            else{
                newBatsman.setVisibility(View.GONE);

            }

            // Each arrow image opens its spinner. The three listeners receive this activity and
            // the lists their spinners show; the OK handler then reads wicketType, fielderName and
            // strikerId from the activity's fields.
            dropImg.setOnClickListener(v -> wicketFallTypeSpinner.performClick());
            wicketFallTypeSpinner.setOnItemSelectedListener(new CricketDismissalSpinnerListener(this, wicketFallTypeSpinner, whoHelp));

            dropImg1.setOnClickListener(v -> whoHelpedSpinner.performClick());
            whoHelpedSpinner.setOnItemSelectedListener(
                    new CricketBatsmanSpinnerListener(this, helpingCandidates, whoHelpedSpinner));

            dropImg2.setOnClickListener(v -> newBatsmanSpinner.performClick());
            newBatsmanSpinner.setOnItemSelectedListener(
                    new PlayerSpinnerListener(this, batsmanCandidates, newBatsmanSpinner));

            // Applies the dismissal once OK is pressed, using the fields set while the dialog was
            // open.
            ok.setOnClickListener((View v) -> {
                wicketDialog.dismiss();

                // On a no-ball only a run-out can dismiss. For any other choice the wicket box is
                // unchecked and the same runs are passed to recordRun again; the retry records an
                // ordinary no-ball once isWicket is clear.
                if (isNoBall && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                    _checkboxWicket.setChecked(false);
                    recordRun(ballRuns);
                    return;
                }

                // Id of the dismissed batsman. It is stored on the ball as the last batsman, so
                // undoBall can restore the right player.
                String strikerBatsmanId = "";

                View cView1 =  LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);

                TextView thisOverRunText = cView1.findViewById(R.id.thisOverRun);
                TextView thisOverExtraText = cView1.findViewById(R.id.thisOverExtraDetail);
                // Reset before this ball and set below when the ball closes the bowler's over.
                isOverComplete = false;
                boolean isValidBall1 = false;

                if (batsmen != null) {
                    Batsman striker = getStriker();
                    // The striker is charged a ball on every wicket delivery, wides and no-balls
                    // included.
                    striker.setBalls(striker.getBalls() + 1);

                    Batsman nonStriker = getNonStriker();

                    // Run Out Non Striker marks the non-striker out, with the fielder in brackets,
                    // and also clears the striker's flag. Every other choice marks the striker
                    // out.
                    if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        nonStriker.setStriker(false);
                        nonStriker.setFallOfWicket(wicketType + " (" + fielderName + ")");

                        striker.setStriker(false);
                        strikerBatsmanId = nonStriker.getBatsmanId();

                    } else {
                        // Dismissal text formats, with B for the bowler and F for the fielder: "b
                        // B", "c F b B", "Run Out Striker (F)", "st F b B", "lbw b B" and "hit
                        // wicket b B".
                        striker.setStriker(false);

                        if (wicketType.equalsIgnoreCase("Bowled")) {
                            striker.setFallOfWicket("b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Catch Out")) {
                            striker.setFallOfWicket("c " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Run Out Striker")) {
                            striker.setFallOfWicket(wicketType + " (" + fielderName + ")");
                        } else if (wicketType.equalsIgnoreCase("Stumping")) {
                            striker.setFallOfWicket("st " + fielderName + " b " + currentBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("LBW")) {
                            striker.setFallOfWicket("lbw" + " b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Hit Wicket")) {
                            striker.setFallOfWicket("hit wicket" + " b " + currentBowler.getBowlerName());
                        }
                        strikerBatsmanId = striker.getBatsmanId();
                    }

                    // A local with the same name as the field, found again from the over list. The
                    // field set before the dialog is the one used in the dismissal texts above.
                    Bowler currentBowler = null;

                    // Finds the Over whose number is the innings' current over and the bowler
                    // whose id matches it; the labelled break leaves both variables set. If no
                    // over matches, currentOver ends as the last over in the list.
                    Over currentOver = null;
                    overSearch:
                    for (int i = 0; i < overList.size(); i++) {
                        currentOver = overList.get(i);

                        if (currentInning == 1) {
                            if (firstInning.getCurrentOver() == currentOver.getOverNo() && firstInning.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    currentBowler = bowlers.get(j);

                                    if (currentOver.getBowlerID().equalsIgnoreCase(currentBowler.getBowlerId()))
                                        break overSearch;
                                }
                            }
                        } else if (currentInning == 2) {
                            if (secondInning.getCurrentOver() == currentOver.getOverNo() && secondInning.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    currentBowler = bowlers.get(j);

                                    if (currentOver.getBowlerID().equalsIgnoreCase(currentBowler.getBowlerId()))
                                        break overSearch;
                                }
                            }
                        }
                    }

                    // Each delivery starts out legal. Wides and no-balls clear this flag, so
                    // neither the innings nor the bowler counts the ball.
                    ArrayList<Extra> extras = new ArrayList<>();
                    isValidBall1 = true;
                    // The ball records who faced it. On a wicket it also records the incoming
                    // batsman and the dismissed one.
                    PlayedBy playedBy = new PlayedBy();
                    playedBy.setBatsmanId(striker.getBatsmanId());
                    if (isWicket) {
                        playedBy.setNewBatsmanId(strikerId);
                        playedBy.setLastBatsmanId(strikerBatsmanId);
                    }

                    // Wide: one extra run is added to the runs taken, so 1 chosen becomes 2. It is
                    // stored as a single WIDE extra, and no runs are credited to the batsman.
                    if (isWide) {
                        isValidBall1 = false;
                        StringBuilder runBuilder = UiHelper.setTextAndNewBuilder(thisOverRunText, "0");
                        ballRuns = ballRuns + 1;

                        thisOverExtraText.setText(runBuilder.append(ballRuns).append("WD").toString());

                        Extra extra = new Extra();
                        extra.setRun(ballRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                    } else if (isNoBall && isByes) {
                        isValidBall1 = false;
                        StringBuilder runBuilder = UiHelper.setTextAndNewBuilder(thisOverRunText, "0");
                        thisOverExtraText.setText(runBuilder.append(ballRuns).append("BYE&NB").toString());

                        Extra extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(ballRuns);
                        extra.setType(Extra.BYE);
                        extras.add(extra);

                        ballRuns++;

                    } else if (isNoBall && isLegBye) {
                        isValidBall1 = false;
                        StringBuilder runBuilder = UiHelper.setTextAndNewBuilder(thisOverRunText, "0");
                        thisOverExtraText.setText(runBuilder.append(ballRuns).append("LB&NB").toString());

                        Extra extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(ballRuns);
                        extra.setType(Extra.LEGBYE);

                        extras.add(extra);
                        ballRuns++;
                    } else if (isNoBall) {
                        isValidBall1 = false;

                        striker.setRuns(striker.getRuns() + ballRuns);

                        if (ballRuns == 4)
                            UiHelper.addBatsmanBoundaries(striker, 1);

                        if (ballRuns == 6)
                            UiHelper.addBatsmanSixes(striker, 1);

                        thisOverRunText.setText(String.valueOf(ballRuns));

                        playedBy.setRun(ballRuns);

                        ballRuns++;
                        thisOverExtraText.setText("NB");

                        Extra extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                    } else if (isByes) {
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(thisOverRunText, "0"), ballRuns, "BYE", thisOverExtraText);

                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            Extra extra = new Extra();
                            extra.setRun(ballRuns);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                        }

                    } else if (isLegBye) {
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(thisOverRunText, "0"), ballRuns, "LB", thisOverExtraText);
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            Extra extra = new Extra();
                            extra.setRun(ballRuns);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                        }

                    } else {
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            striker.setRuns(striker.getRuns() + ballRuns);

                            if (ballRuns == 4)
                                UiHelper.addBatsmanBoundaries(striker, 1);

                            if (ballRuns == 6)
                                UiHelper.addBatsmanSixes(striker, 1);

                            thisOverRunText.setText(String.valueOf(ballRuns));
                            playedBy.setRun(ballRuns);
                        }
                        thisOverExtraText.setText("");
                    }

                    // The chip's background drawable is recoloured in place: red with the text OUT
                    // while isWicket is set.
                    GradientDrawable shape = (GradientDrawable) thisOverRunText.getBackground().getCurrent();

                    if (isWicket) {
                        shape.setColor(getResources().getColor(R.color.red_solid));
                        shape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);

                        thisOverRunText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        thisOverRunText.setTextColor(getResources().getColor(R.color.white));
                        thisOverRunText.setText("OUT");

                    } else {
                        if (ballRuns < 4) {
                            shape.setColor(getResources().getColor(R.color.transparent));
                            shape.setStroke(1, getResources().getColor(R.color.gray_border), 0, 0);
                        } else {
                            int color;
                            if (ballRuns < 6) {
                                shape.setColor(getResources().getColor(R.color.orange_solid));
                                color = getResources().getColor(R.color.orange_border);
                            } else {
                                shape.setColor(getResources().getColor(R.color.light_green));
                                color = getResources().getColor(R.color.green);
                            }
                            shape.setStroke(1, color, 0, 0);

                            thisOverRunText.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    _thisOverContentLayout.addView(cView1);

                    // Every wicket ball carries an OUT extra of 0 runs. undoBall and
                    // updateThisOver look for it to tell that the ball took a wicket.
                    Extra outExtra = new Extra();
                    outExtra.setRun(0);
                    outExtra.setType(Extra.OUT);
                    extras.add(outExtra);

                    // balls is null when the over had no loaded deliveries. The new list is then
                    // attached to the Over below.
                    if (balls == null) {
                        balls = new ArrayList<>();
                    }

                    // Ball numbers count every delivery in the over, extras included. A wide
                    // followed by a legal ball gives ball numbers 1 and 2.
                    Ball cBall = new Ball();

                    if (currentOver.getBalls() == null)
                        cBall.setBallNo(1);
                    else
                        cBall.setBallNo(currentOver.getBalls().size() + 1);

                    // The stroke number goes up for each delivery of the innings and is copied to
                    // the card below.
                    strokeNo++;
                    cBall.setStrokeNo(strokeNo);

                    // Unlike the non-wicket path, the total is set only for wides, no-balls and
                    // run-outs here. For other wicket balls the total keeps whatever Ball starts with.
                    if (isWide || isNoBall || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        cBall.setTotal(ballRuns);
                    }

                    cBall.setPlayedBy(playedBy);
                    if (extras.size() > 0) {
                        cBall.setExtras(extras);
                    }

                    // Appending to balls and setting it back on currentOver keeps the list loaded
                    // by updateThisOver and the Over's list as one object.
                    balls.add(cBall);
                    currentOver.setBalls(balls);

                    if(scoreCard == null)
                        scoreCard = new D107CricketScoreCard();

                    // Legal-ball counting: on the sixth legal ball ballNo wraps from 5 to 0, and
                    // the innings is passed with 1 to UiHelper.addCurrentOver and
                    // addOverCompleted. Otherwise ballNo just goes up by one. Wides and no-balls
                    // leave both untouched.
                    if (currentInning == 1) {
                        if (isValidBall1 && firstInning.getBallNo() == 5) {
                            firstInning.setBallNo(0);
                            UiHelper.addCurrentOver(firstInning, 1);
                            UiHelper.addOverCompleted(firstInning, 1);
                        }
                        else if(isValidBall1)
                            firstInning.setBallNo(firstInning.getBallNo() + 1);

                    } else if (currentInning == 2) {
                        if (isValidBall1 && secondInning.getBallNo() == 5) {
                            secondInning.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInning, 1);
                            UiHelper.addOverCompletedSecond(secondInning, 1);
                        }
                        else if(isValidBall1)
                            secondInning.setBallNo(secondInning.getBallNo() + 1);
                    }

                    // The bowler is charged ballRuns whatever the extra, and keeps a ball count
                    // from 0 to 5 plus completed overs. The sixth legal ball wraps the count and
                    // records this bowler in bowlerId.
                    if (currentBowler != null) {
                        currentBowler.setRuns(currentBowler.getRuns() + ballRuns);

                        if (isValidBall1 && currentBowler.getBalls() == 5) {
                            currentBowler.setBalls(0);
                            currentBowler.setCompletedOver(currentBowler.getCompletedOver() + 1);
                            isOverComplete = true;
                            this.bowlerId = currentBowler.getBowlerId();
                        } else {
                            if (isValidBall1)
                                currentBowler.setBalls(currentBowler.getBalls() + 1);
                        }

                        // Run-outs are not credited to the bowler.
                        if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            currentBowler.setWickets(currentBowler.getWickets() + 1);
                        }
                    }

                    // Batsmen are stored back on the innings and one wicket is added.
                    if (currentInning == 1) {
                        firstInning.setBatsmen(batsmen);
                        firstInning.setWicketFall(firstInning.getWicketFall() + 1);

                        // For a run-out, or a wide or no-ball dismissal, the innings total gains
                        // the ball's runs.
                        if ((wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")))
                            firstInning.setTotalRun(firstInning.getTotalRun() + ballRuns);
                        else if (isWide || isNoBall)
                            firstInning.setTotalRun(firstInning.getTotalRun() + ballRuns);

                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if (currentInning == 2) {
                        secondInning.setBatsmen(batsmen);
                        secondInning.setWicketFall(secondInning.getWicketFall() + 1);

                        if ((wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")))
                            secondInning.setTotalRun(secondInning.getTotalRun() + ballRuns);
                        else if (isWide || isNoBall)
                            secondInning.setTotalRun(secondInning.getTotalRun() + ballRuns);

                        scoreCard.setSecondInningScoreCard(secondInning);
                    }
                    scoreCard.setStrokeNo(strokeNo);

                    // Clearing all five boxes readies the screen for the next delivery.
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);

                    challengeScore.setD107CricketScoreCard(scoreCard);
                    // Saving through CricketWicketSaveCallback leaves the post-wicket flow to that
                    // callback, not to the inline handler used for normal balls.
                    SportsApiCalls.saveChallengeScore(challengeScore, new CricketWicketSaveCallback(DUpdateD107CricketScoreActivity.this));

                    return;
                }

            });
            // Cancel drops the wicket without recording a ball and turns scoring back on.
            cancel.setOnClickListener((View v)->{
                wicketDialog.dismiss();
                enableScoring();
            });

            // The method returns here; the rest of the wicket work happens only when OK is
            // pressed.
            wicketDialog.show();
            return;
        }

        // Non-wicket path: the same bookkeeping as the OK handler, done at once.
        View cView = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);

        TextView thisOverRunText = cView.findViewById(R.id.thisOverRun);
        TextView thisOverExtraText = cView.findViewById(R.id.thisOverExtraDetail);
        isOverComplete = false;
        boolean isValidBall = false;

        // Nothing is recorded while no openers have been chosen.
        if (batsmen != null) {
            Batsman striker = getStriker();
            // Every delivery, wides and no-balls included, adds a ball to the striker's count.
            striker.setBalls(striker.getBalls() + 1);

            // Odd runs hand strike to the non-striker, judged on the runs chosen before any extra
            // run is added. A wide with 1 chosen swaps strike although 2 is recorded; a no-ball
            // with 2 chosen does not, although 3 is recorded.
            if (run % 2 == 1) {
                Batsman nonStriker = getNonStriker();
                if(nonStriker != null)
                    nonStriker.setStriker(true);

                striker.setStriker(false);
            }

            // The same labelled search as in the wicket path, pairing the current over with its
            // bowler.
            Bowler currentBowler = null;

            Over currentOver = null;
            overSearch:
            for (int i = 0; i < overList.size(); i++) {
                currentOver = overList.get(i);

                if (currentInning == 1) {
                    if (firstInning.getCurrentOver() == currentOver.getOverNo() && firstInning.getBallNo() < 6) {
                        for (int j = 0; j < bowlers.size(); j++) {
                            currentBowler = bowlers.get(j);

                            if (currentOver.getBowlerID().equalsIgnoreCase(currentBowler.getBowlerId()))
                                break overSearch;
                        }
                    }
                } else if (currentInning == 2) {
                    if (secondInning.getCurrentOver() == currentOver.getOverNo() && secondInning.getBallNo() < 6) {
                        for (int j = 0; j < bowlers.size(); j++) {
                            currentBowler = bowlers.get(j);

                            if (currentOver.getBowlerID().equalsIgnoreCase(currentBowler.getBowlerId()))
                                break overSearch;
                        }
                    }
                }
            }

            ArrayList<Extra> extras = new ArrayList<>();
            isValidBall = true;
            PlayedBy playedBy = new PlayedBy();
            playedBy.setBatsmanId(striker.getBatsmanId());

            // Wide: 1 chosen becomes 2, all stored as one WIDE extra, with nothing credited to the
            // striker.
            if (isWide) {
                isValidBall = false;
                StringBuilder builder = UiHelper.setTextAndNewBuilder(thisOverRunText, "0");
                run = run + 1;

                thisOverExtraText.setText(builder.append(run).append("WD").toString());

                Extra extra = new Extra();
                extra.setRun(run);
                extra.setType(Extra.WIDE);
                extras.add(extra);
            } else if (isNoBall && isByes) {
                isValidBall = false;
                Extra extra = UiHelper.showTextAndCreateExtra(thisOverRunText, "0", run, "BYE&NB", thisOverExtraText);
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);

                extra = new Extra();
                extra.setRun(run);
                extra.setType(Extra.BYE);
                extras.add(extra);

                run++;
            } else if (isNoBall && isLegBye) {
                isValidBall = false;
                Extra extra = UiHelper.showTextAndCreateExtra(thisOverRunText, "0", run, "LB&NB", thisOverExtraText);
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);

                extra = new Extra();
                extra.setRun(run);
                extra.setType(Extra.LEGBYE);
                extras.add(extra);

                run++;
            } else if (isNoBall) {
                isValidBall = false;

                striker.setRuns(striker.getRuns() + run);

                if (run == 4)
                    UiHelper.addBatsmanBoundaries(striker, 1);

                if (run == 6)
                    UiHelper.addBatsmanSixes(striker, 1);

                thisOverRunText.setText(String.valueOf(run));

                playedBy.setRun(run);

                run++;
                thisOverExtraText.setText("NB");

                Extra extra = new Extra();
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);
            } else if (isByes) {
                Extra extra = UiHelper.showTextAndCreateExtra(thisOverRunText, "0", run, "BYE", thisOverExtraText);
                extra.setRun(run);
                extra.setType(Extra.BYE);
                extras.add(extra);

            } else if(isLegBye) {
                Extra extra = UiHelper.showTextAndCreateExtra(thisOverRunText, "0", run, "LB", thisOverExtraText);
                extra.setRun(run);
                extra.setType(Extra.LEGBYE);
                extras.add(extra);

            } else {
                striker.setRuns(striker.getRuns() + run);

                if (run == 4)
                    UiHelper.addBatsmanBoundaries(striker, 1);

                if (run == 6)
                    UiHelper.addBatsmanSixes(striker, 1);

                thisOverRunText.setText(String.valueOf(run));
                playedBy.setRun(run);
                thisOverExtraText.setText("");
            }

            // Non-wicket chips are drawn with a transparent fill and a green outline and text.
            GradientDrawable shape = (GradientDrawable) thisOverRunText.getBackground().getCurrent();

            if (isWicket) {
                shape.setColor(getResources().getColor(R.color.red_solid));
                shape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);

                thisOverRunText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                thisOverRunText.setTextColor(getResources().getColor(R.color.white));
                thisOverRunText.setText("OUT");

            } else {
                shape.setColor(getResources().getColor(R.color.transparent));
                shape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                thisOverRunText.setTextColor(getResources().getColor(R.color.green));
            }
            // The chip is added before the save, so it shows while the save is still pending.
            _thisOverContentLayout.addView(cView);

            if (balls == null) {
                balls = new ArrayList<>();
            }
            // Numbered by its place among all deliveries of the over, as in the wicket path.
            Ball cBall = new Ball();

            if (currentOver.getBalls() == null)
                cBall.setBallNo(1);
            else
                cBall.setBallNo(currentOver.getBalls().size() + 1);
            strokeNo++;
            cBall.setStrokeNo(strokeNo);
            // The ball total is the run after extras, for example 3 for two byes off a no-ball.
            // undoBall subtracts this total from the innings and the bowler.
            cBall.setTotal(run);

            cBall.setPlayedBy(playedBy);

            if (extras.size() > 0) {
                cBall.setExtras(extras);
            }

            balls.add(cBall);
            currentOver.setBalls(balls);

            if(scoreCard == null)
                scoreCard = new D107CricketScoreCard();

            // Innings ball counter: 0 to 5 for legal balls. It wraps on the sixth, when the
            // UiHelper over helpers are called with 1.
            if (currentInning == 1) {
                if (isValidBall && firstInning.getBallNo() == 5) {
                    firstInning.setBallNo(0);
                    UiHelper.addCurrentOver(firstInning, 1);
                    UiHelper.addOverCompleted(firstInning, 1);
                }
                else if(isValidBall)
                    firstInning.setBallNo(firstInning.getBallNo() + 1);

            } else if (currentInning == 2) {
                if (isValidBall && secondInning.getBallNo() == 5) {
                    secondInning.setBallNo(0);
                    UiHelper.addCurrentOverSecond(secondInning, 1);
                    UiHelper.addOverCompletedSecond(secondInning, 1);
                } else if(isValidBall)
                    secondInning.setBallNo(secondInning.getBallNo() + 1);

            }

            // Bowler counters wrap the same way. The bowler who completes an over is recorded in
            // bowlerId for the next choice.
            if (currentBowler != null) {

                currentBowler.setRuns(currentBowler.getRuns() + run);

                if (isValidBall && currentBowler.getBalls() == 5) {
                    currentBowler.setBalls(0);
                    currentBowler.setCompletedOver(currentBowler.getCompletedOver() + 1);
                    isOverComplete = true;
                    this.bowlerId = currentBowler.getBowlerId();
                } else {
                    if(isValidBall)
                        currentBowler.setBalls(currentBowler.getBalls() + 1);
                }
                currentBowler.setWickets(currentBowler.getWickets());
            }

            // The innings total gains the full ball total, extras included.
            if(currentInning == 1) {
                firstInning.setBatsmen(batsmen);
                firstInning.setTotalRun(firstInning.getTotalRun() + run);
                scoreCard.setFirstInningScoreCard(firstInning);

            }
            else if(currentInning == 2) {
                secondInning.setBatsmen(batsmen);
                secondInning.setTotalRun(secondInning.getTotalRun() + run);
                scoreCard.setSecondInningScoreCard(secondInning);
            }
            scoreCard.setStrokeNo(strokeNo);
            // Clearing the boxes readies the screen for the next delivery.
            _checkboxWide.setChecked(false);
            _checkboxNoBall.setChecked(false);
            _checkboxByes.setChecked(false);
            _checkboxLB.setChecked(false);
            _checkboxWicket.setChecked(false);

            challengeScore.setD107CricketScoreCard(scoreCard);

            // After a successful save, the callback decides the next step.
            SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                    // Scoring is re-enabled first. confirmWinner and the bowler dialog disable it
                    // again when they open.
                    enableScoring();
                    if (result.has("statusDetails")) {
                        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && message.equalsIgnoreCase("success")) {

                            _hScroll.fullScroll(View.FOCUS_RIGHT);

                            // In the second innings, passing the first-innings total goes straight
                            // to the result, before any over-end handling.
                            if(currentInning == 2 && secondInning.getTotalRun() > firstInning.getTotalRun()) {
                                confirmWinner();
                            } else if(isOverComplete) {
                                if(currentInning == 1 &&
                                        scoreCard.getOvers() == firstInning.getOverCompleted()) {
                                    showSecondInningDialog();
                                }
                                else if(currentInning == 2 && scoreCard.getOvers() ==
                                        secondInning.getOverCompleted()) {
                                    confirmWinner();
                                }
                                else {
                                    showBowlerDialog(bowlerId);
                                }
                            }
                            else {
                                // Mid-over balls just reload and redraw the board.
                                refreshScoreboard();
                            }
                        }
                    }
                }


                // A failed save shows a toast and turns scoring back on.
                @Override
                public void onFailure(Throwable t) {
                    Toast.makeText(DUpdateD107CricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                    enableScoring();
                }
            });
        }
    }

    /**
     * Each run button records its own value through recordRun.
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
     * Toggles the end-side drawer, which onCreate locked closed against gestures.
     */
    @OnClick
    public void runCustomClicked(View view) {
        if (_drawer.isDrawerOpen(Gravity.END)) {
            _drawer.closeDrawer(Gravity.END);
        } else {
            _drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * Asks for confirmation before undoing the last ball. The button listeners are set in the show
     * listener, so the positive button disables itself, shows the dot progress bar and leaves
     * dismissal to undoBall's callbacks.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        final MaterialDialog undoDialog = builder.build();
        DotProgressBar dotProgressBar = undoDialog.getCustomView().findViewById(R.id.dotProgress);

        undoDialog.setOnShowListener(dialogInterface -> {
            undoDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                view.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                undoBall(undoDialog);
            });

            undoDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                undoDialog.dismiss();
            });
        });

        undoDialog.show();
    }

    /**
     * Rolls back the last delivery of the innings in play. It finds the over that holds it,
     * reverses the innings, batsman and bowler counters, restores a dismissed batsman and removes
     * the incoming one, drops the ball or the whole over, then saves. An over with no deliveries
     * is itself removed, stepping the counters back to the previous over.
     */
    public final void undoBall(MaterialDialog undoDialog) {
        disableScoring();

        Batsman batsman = null;
        int ballRuns = 0;
        Bowler currentBowler = null;
        Over currentOver = null;
        String fallOfWicketText = null;
        isOverComplete = false;

        // When the over limit equals the overs completed, the innings ended on its last ball, so
        // the previous over number is searched; otherwise the current one.
        if(currentInning == 1) {
            if(scoreCard.getOvers() != firstInning.getOverCompleted())
                currentOver = findOver(firstInning.getCurrentOver());
            else
                currentOver = findOver(firstInning.getCurrentOver() - 1);
        } else if(currentInning == 2) {
            if(scoreCard.getOvers() != secondInning.getOverCompleted())
                currentOver = findOver(secondInning.getCurrentOver());
            else
                currentOver = findOver(secondInning.getCurrentOver() - 1);
        } else {
            return;
        }

        // An over closed but the next one not begun (all out on an over's last ball): the last
        // ball is the previous over's sixth, so that over is reopened at 6.
        if(currentOver == null && currentInning == 1 && firstInning.getCurrentOver() > 1 && (currentOver = findOver(firstInning.getCurrentOver() - 1)) != null) {
            firstInning.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInning, 1);
            UiHelper.subtractCurrentOver(firstInning, 1);
        } else if(currentOver == null && currentInning == 2 && secondInning.getCurrentOver() > 1 && (currentOver = findOver(secondInning.getCurrentOver() - 1)) != null) {
            secondInning.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInning, 1);
            UiHelper.subtractCurrentOverSecond(secondInning, 1);
        }

        // Nothing to undo: close the dialog and resume.
        if(currentOver == null) {
            if(undoDialog != null && undoDialog.isShowing())
                undoDialog.dismiss();
            enableScoring();
            return;
        }

        // balls now points at the list inside the over being undone.
        balls = currentOver.getBalls();
        if (balls != null && balls.size() > 0) {
            // The last ball in the list, fetched through UiHelper, is the one undone.
            Ball ball = (Ball) UiHelper.getListItemFromEnd(balls, 1);

            boolean isNoBall = false;
            boolean isWide = false;
            boolean isOut = false;

            List<Extra> extras = ball.getExtras();
            PlayedBy playedBy = ball.getPlayedBy();

            // The kind of ball is rebuilt from its extras: any NOBALL, WIDE or OUT entry sets the
            // matching flag.
            if (extras != null) {
                for (int i = 0; i < extras.size(); i++) {
                    Extra extra = extras.get(i);
                    if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                        isNoBall = true;
                    } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                        isWide = true;
                    } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                        isOut = true;
                    }
                }
            }

            // The whole ball total, extras included, comes off the innings.
            if(currentInning == 1) {
                firstInning.setTotalRun(firstInning.getTotalRun() - ball.getTotal());

                // Rolling back a legal ball at ballNo 1: in over 1 the counter returns to 0. Past
                // over 1 the ball is treated as closing an over: ballNo becomes 6, both over
                // counters go back one through UiHelper, and isOverComplete is set. Any other
                // ballNo above 0 just drops by one. Wides and no-balls leave the counter alone.
                if (!(isNoBall || isWide) && firstInning.getBallNo() == 1) {
                    isOverComplete = firstInning.getCurrentOver() > 1;
                    if (firstInning.getCurrentOver() > 1) {
                        firstInning.setBallNo(6);
                    } else {
                        firstInning.setBallNo(0);
                    }

                    if (firstInning.getOverCompleted() > 0)
                        UiHelper.subtractOverCompleted(firstInning, 1);

                    if (firstInning.getCurrentOver() > 1)
                        UiHelper.subtractCurrentOver(firstInning, 1);
                } else if (!(isNoBall || isWide) && firstInning.getBallNo() > 0) {
                    firstInning.setBallNo(firstInning.getBallNo() - 1);
                }

                // If the overs completed still equal the limit, the innings had ended on this
                // ball. Both counters step back once more and ballNo becomes 5; for example, a
                // 5-over innings stored as finished reopens at ball 5 of its last over.
                if (scoreCard.getOvers() == firstInning.getOverCompleted()) {
                    UiHelper.subtractOverCompleted(firstInning, 1);
                    UiHelper.subtractCurrentOver(firstInning, 1);
                    firstInning.setBallNo(5);
                }

                // A wicket ball takes one off the wicket count, which never goes below 0.
                if (isOut) {
                    if (firstInning.getWicketFall() > 0)
                        firstInning.setWicketFall(firstInning.getWicketFall() - 1);
                }
            }
            else if(currentInning == 2) {
                secondInning.setTotalRun(secondInning.getTotalRun() - ball.getTotal());

                // This mirrors the first-innings rollback.
                if (!(isNoBall || isWide) && secondInning.getBallNo() == 1) {
                    isOverComplete = secondInning.getCurrentOver() > 1;
                    if (secondInning.getCurrentOver() > 1) {
                        secondInning.setBallNo(6);
                    } else {
                        secondInning.setBallNo(0);
                    }

                    if (secondInning.getOverCompleted() > 0)
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);

                    if (secondInning.getCurrentOver() > 1)
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);
                } else if (!(isNoBall || isWide) && secondInning.getBallNo() > 0) {
                    secondInning.setBallNo(secondInning.getBallNo() - 1);
                }

                if (scoreCard.getOvers() == secondInning.getOverCompleted()) {
                    UiHelper.subtractOverCompletedSecond(secondInning, 1);
                    UiHelper.subtractCurrentOverSecond(secondInning, 1);

                    secondInning.setBallNo(5);
                }

                if (isOut) {
                    if (secondInning.getWicketFall() > 0)
                        secondInning.setWicketFall(secondInning.getWicketFall() - 1);
                }
            }

            // The batsman who faced is found by the id stored on the ball.
            playedBy = ball.getPlayedBy();
            batsman = findBatsman(playedBy.getBatsmanId());
            ballRuns = 0;

            // The batsman loses the ball's face runs, a boundary or six where the runs were 4 or
            // 6, and one ball.
            if (batsman != null) {
                batsman.setRuns(batsman.getRuns() - playedBy.getRun());
                if (playedBy.getRun() == 4)
                    batsman.setBoundries(batsman.getBoundries() - 1);
                if (playedBy.getRun() == 6)
                    batsman.setSixes(batsman.getSixes() - 1);

                batsman.setBalls(batsman.getBalls() - 1);

                // ballRuns is the ball total less one for a wide or no-ball. For example, a wide
                // recorded as 2 gives 1, which is odd, so strike returns to the batsman who faced,
                // undoing the swap recordRun made.
                ballRuns = ball.getTotal();
                if (isNoBall || isWide) {
                    ballRuns--;
                }

                // On an out ball the dismissed player's fall-of-wicket text is cleared and strike
                // is given back to the batsman who faced. The dismissed player is the striker, or
                // the other batsman stored as last batsman when it was a non-striker run-out.
                if (isOut) {
                    if (batsman.getBatsmanId().equalsIgnoreCase(playedBy.getLastBatsmanId())) {
                        fallOfWicketText = batsman.getFallOfWicket();
                        batsman.setFallOfWicket(null);
                        batsman.setStriker(true);

                    } else {
                        Batsman otherBatsman = findBatsman(playedBy.getLastBatsmanId());
                        if (otherBatsman != null) {
                            fallOfWicketText = otherBatsman.getFallOfWicket();
                            otherBatsman.setFallOfWicket(null);
                            otherBatsman.setStriker(false);
                            batsman.setStriker(true);
                        }
                    }

                } else {
                    // Only odd runs moved strike when the ball was recorded, so only odd runs move
                    // it back here.
                    if (ballRuns % 2 == 1) {
                        Batsman lastStriker = getStriker();
                        lastStriker.setStriker(false);

                        batsman.setStriker(true);
                    }
                }
            }

            // The batsman who came in after the wicket is removed from the list, matched
            // case-insensitively by id.
            if (isOut && (playedBy.getNewBatsmanId() != null)) {
                String newBatsmanId = playedBy.getNewBatsmanId();

                if (batsmen != null && batsmen.size() > 0) {
                    Batsman newBatsman = null;
                    for (int i = 0; i < batsmen.size(); i++) {
                        newBatsman = batsmen.get(i);

                        if (newBatsman.getBatsmanId().equalsIgnoreCase(newBatsmanId))
                            break;
                        else
                            newBatsman = null;
                    }

                    if (newBatsman != null)
                        batsmen.remove(newBatsman);
                }
            }

            // The bowler is found from the over's bowler id, not from the ball.
            String currentBowlerId = currentOver.getBowlerID();

            if (bowlers != null && bowlers.size() > 0) {
                for (int i = 0; i < bowlers.size(); i++) {
                    Bowler bowler = bowlers.get(i);
                    if (bowler.getBowlerId().equalsIgnoreCase(currentBowlerId)) {
                        currentBowler = bowler;
                        break;
                    }
                }
            }

            if (currentBowler != null) {
                currentBowler.setRuns(currentBowler.getRuns() - ball.getTotal());

                // For a legal ball, a bowler at 0 balls with a completed over goes back to 5 balls
                // and one fewer over. Otherwise a positive ball count drops by one.
                if (!(isNoBall || isWide)) {
                    if (currentBowler.getBalls() == 0 && currentBowler.getCompletedOver() > 0) {
                        currentBowler.setBalls(5);
                        currentBowler.setCompletedOver(currentBowler.getCompletedOver() - 1);
                    } else if (currentBowler.getBalls() > 0) {
                        currentBowler.setBalls(currentBowler.getBalls() - 1);
                    }
                }

                // The wicket is taken off the bowler unless the cleared fall text names a run-out.
                if (isOut) {
                    if (currentBowler.getWickets() > 0) {
                        if (!(fallOfWicketText.contains("Run Out Striker") || fallOfWicketText.contains("Run Out Non Striker")))
                            currentBowler.setWickets(currentBowler.getWickets() - 1);
                    }
                }
            }

            // If the undone ball crossed an over boundary, the whole Over entry goes; the only
            // over of the innings is kept instead, with its balls set to null. Otherwise just the
            // ball is removed.
            if (isOverComplete) {
                if(overList.size() == 1) {
                    balls = null;
                }
                else {
                    overList.remove(currentOver);
                }
            } else {
                balls.remove(ball);
            }

            if(scoreCard == null)
                scoreCard = new D107CricketScoreCard();

            // The edited lists are stored back on the innings before the save.
            if(currentInning == 1) {
                firstInning.setBatsmen(batsmen);
                firstInning.setBowlers(bowlers);
                currentOver.setBalls(balls);
                firstInning.setOvers(overList);

                scoreCard.setFirstInningScoreCard(firstInning);
            }
            else if(currentInning == 2) {
                secondInning.setBatsmen(batsmen);
                secondInning.setBowlers(bowlers);
                currentOver.setBalls(balls);
                secondInning.setOvers(overList);

                scoreCard.setSecondInningScoreCard(secondInning);
            }

            challengeScore.setD107CricketScoreCard(scoreCard);

            // Scoring resumes on any response. With a success status the pending-result flag
            // clears and the dialog closes. A crossed over boundary then swaps the batsmen, which
            // saves and refreshes; any other undo just refreshes.
            SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

                @Override
                public void onSuccess(JsonObject result) {
                    resumeScoring(DUpdateD107CricketScoreActivity.this);
                    if (result.has("statusDetails")) {
                        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && message.equalsIgnoreCase("success")) {
                            isResultPending = false;

                            if(undoDialog != null && undoDialog.isShowing())
                                undoDialog.dismiss();

                            if(isOverComplete) {
                                swapBatsmen();
                            }
                            else {
                                refreshScoreboard();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    undoFailed(undoDialog);
                }
            });

        }
        else {
            // The over holds no deliveries, only the entry opened when its bowler was chosen. The
            // counters step back to the previous over at ballNo 6, and the empty Over is removed.
            if(currentInning == 1) {
                isOverComplete = true;
                if (firstInning.getCurrentOver() > 1) {
                    firstInning.setBallNo(6);
                } else {
                    firstInning.setBallNo(0);
                }

                if (firstInning.getOverCompleted() > 0)
                    UiHelper.subtractOverCompleted(firstInning, 1);

                if (firstInning.getCurrentOver() > 1)
                    UiHelper.subtractCurrentOver(firstInning, 1);

                overList.remove(currentOver);

                firstInning.setOvers(overList);
                scoreCard.setFirstInningScoreCard(firstInning);
            }
            else if(currentInning == 2) {
                isOverComplete = true;
                if (secondInning.getCurrentOver() > 1) {
                    secondInning.setBallNo(6);
                } else {
                    secondInning.setBallNo(0);
                }

                if (secondInning.getOverCompleted() > 0)
                    UiHelper.subtractOverCompletedSecond(secondInning, 1);

                if (secondInning.getCurrentOver() > 0)
                    UiHelper.subtractCurrentOverSecond(secondInning, 1);

                overList.remove(currentOver);

                secondInning.setOvers(overList);
                scoreCard.setSecondInningScoreCard(secondInning);
            }

            // Saved with the same follow-up as a ball undo.
            challengeScore.setD107CricketScoreCard(scoreCard);
            SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                    resumeScoring(DUpdateD107CricketScoreActivity.this);
                    if (result.has("statusDetails")) {
                        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && message.equalsIgnoreCase("success")) {
                            isResultPending = false;

                            if(undoDialog != null && undoDialog.isShowing())
                                undoDialog.dismiss();

                            if(isOverComplete) {
                                swapBatsmen();
                            }
                            else {
                                refreshScoreboard();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    undoFailed(undoDialog);
                }
            });

        }

    }

    /**
     * Shared failure path for both undo saves: it closes the dialog if it is still shown, tells
     * the user and re-enables scoring.
     */
    private void undoFailed(MaterialDialog undoDialog) {
        if(undoDialog != null && undoDialog.isShowing())
            undoDialog.dismiss();
        Toast.makeText(DUpdateD107CricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableScoring();
    }

    /**
     * Reloads the stored score for this challenge, redraws the whole board and then runs
     * setupMatch. All scoring stays disabled until the response arrives.
     */
    public void refreshScoreboard() {
        disableScoring();

        // The challenge id is passed for both id arguments. The response's data.score holds the
        // stored ChallengeScore.
        SportsApiCalls.removeChallengeMatch(challenge10.getChallengeId(), challenge10.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                // On a failed load, a pending result allows only the action buttons, not scoring.
                if(isResultPending) {
                    isResultPending = false;
                    enableActionButtons();
                }
                else {
                    enableScoring();
                }

            }

            @Override
            public void onSuccess(JsonObject result) {
                // The score is read only for a 200 status with the value "success". A response
                // without statusDetails goes straight to setupMatch.
                if (result.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String message = UiHelper.getNestedJsonString(result, "statusDetails", "value");

                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();

                        JsonObject dataObj = result.getAsJsonObject("data");
                        JsonElement scoreObj = dataObj.get("score");

                        // A null score means nothing has been saved yet, so setupMatch runs with
                        // overs still 0 on a first load and asks for the match setup.
                        if(scoreObj.isJsonNull()) {
                            resumeScoring(DUpdateD107CricketScoreActivity.this);
                        }
                        else {
                            // The parsed card replaces every cached field: team cards, both
                            // innings, the over limit, the stroke number, the side that batted
                            // first and the current innings.
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(dataObj, "score", gson, ChallengeScore.class);

                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107CricketScoreCard();

                                if(scoreCard != null) {
                                    byCard = scoreCard.getByCricketScoreCard();
                                    toCard = scoreCard.getToCricketScoreCard();
                                    firstInning = scoreCard.getFirstInningScoreCard();
                                    secondInning = scoreCard.getSecondInningScoreCard();
                                    overs = scoreCard.getOvers();
                                    strokeNo = scoreCard.getStrokeNo();
                                    firstBattingTeam = scoreCard.getFirstBattingTeam();
                                    currentInning = scoreCard.getCurrentInning();

                                    // The batting side of innings 1 is byCard's team when
                                    // "challengedBy" batted first, else toCard's.
                                    if(currentInning == 1) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeam(byCard.getTeamId()), _battingTeamName);
                                        } else {
                                            UiHelper.showTeamName(findTeam(toCard.getTeamId()), _battingTeamName);
                                        }
                                        _inningNo.setText("1st Inning");

                                        if(firstInning != null) {
                                            int over = firstInning.getCurrentOver();
                                            int ball = firstInning.getBallNo();
                                            // Converts the counters to the over text. With ball
                                            // below 6 the shown over is one less than the current
                                            // over, so over 3 ball 2 shows (2.2). Ball 6, left by
                                            // an undo, shows the current over as complete, so over
                                            // 3 ball 6 shows (3.0).
                                            if(ball < 6 && over > 0) {
                                                over = over - 1;
                                            } else {
                                                ball = 0;
                                            }

                                            StringBuilder builder = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInning, builder, " / ");
                                            _totalRunsAndWickets.setText(builder.append(firstInning.getWicketFall()).toString());

                                            _totalOvers.setText(UiHelper.concatMixed("(", over, ".", ball, ")"));

                                            // batsmen becomes the innings card's own list, so
                                            // later edits change the card directly.
                                            if(firstInning.getBatsmen() != null) {
                                                batsmen = firstInning.getBatsmen();

                                                Batsman striker = getStriker();
                                                updateStriker(DUpdateD107CricketScoreActivity.this, striker);

                                                Batsman nonStriker = getNonStriker();
                                                updateNonStriker(DUpdateD107CricketScoreActivity.this, nonStriker);
                                            }

                                            // overList and bowlers are taken only when the innings
                                            // has both. The bowler row shows the bowler of the
                                            // current over.
                                            if(firstInning.getOvers() != null && firstInning.getBowlers() != null) {
                                                overList = firstInning.getOvers();
                                                bowlers = firstInning.getBowlers();

                                                Bowler currentBowler = findBowler(firstInning.getCurrentOver(), firstInning.getBallNo());
                                                updateBowler(DUpdateD107CricketScoreActivity.this, currentBowler);
                                            }

                                            // Rebuilds the over row from the stored current over;
                                            // a null over just clears the row.
                                            Over currentOver = findOver(firstInning.getCurrentOver());
                                            updateThisOver(DUpdateD107CricketScoreActivity.this, currentOver);
                                        }
                                    }
                                    else if(currentInning == 2) {
                                        // Innings 2 bats the side that did not bat first.
                                        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeam(toCard.getTeamId()), _battingTeamName);
                                        }
                                        else {
                                            UiHelper.showTeamName(findTeam(byCard.getTeamId()), _battingTeamName);
                                        }
                                        _inningNo.setText("2nd Inning");

                                        if(secondInning != null) {
                                            int over = secondInning.getCurrentOver();
                                            int ball = secondInning.getBallNo();
                                            if(ball < 6 && over > 0) {
                                                over = over - 1;
                                            } else {
                                                ball = 0;
                                            }

                                            StringBuilder builder = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInning, builder, " / ");
                                            _totalRunsAndWickets.setText(builder.append(secondInning.getWicketFall()).toString());

                                            _totalOvers.setText(UiHelper.concatMixed("(", over, ".", ball, ")"));

                                            if(secondInning.getBatsmen() != null) {
                                                batsmen = secondInning.getBatsmen();

                                                Batsman striker = getStriker();
                                                updateStriker(DUpdateD107CricketScoreActivity.this, striker);

                                                Batsman nonStriker = getNonStriker();
                                                updateNonStriker(DUpdateD107CricketScoreActivity.this, nonStriker);
                                            }

                                            if(secondInning.getOvers() != null && secondInning.getBowlers() != null) {
                                                overList = secondInning.getOvers();
                                                bowlers = secondInning.getBowlers();

                                                Bowler currentBowler = findBowler(secondInning.getCurrentOver(), secondInning.getBallNo());
                                                updateBowler(DUpdateD107CricketScoreActivity.this, currentBowler);
                                            }

                                            Over currentOver = findOver(secondInning.getCurrentOver());
                                            updateThisOver(DUpdateD107CricketScoreActivity.this, currentOver);
                                        }
                                    }

                                    // Summary line for the first innings: runs/wickets, then overs
                                    // completed and ballNo in brackets, then " (".
                                    // UiHelper.showCricketOvers receives that builder together
                                    // with the card and the closing ")".
                                    if(firstInning != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);

                                        StringBuilder builder = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInning, builder, "/");
                                        StringBuilder scoreBuilder = builder.append(firstInning.getWicketFall())
                                                .append(" (").append(firstInning.getOverCompleted())
                                                .append(".").append(firstInning.getBallNo())
                                                .append(") (");
                                        UiHelper.showCricketOvers(scoreCard, scoreBuilder, ")", _team1TotalScore);

                                        // The team name comes from the card whose team id matches
                                        // the innings' batting team id.
                                        if(byCard != null && byCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(byCard.getTeamId()), _team1Name);
                                        }
                                        else if(toCard != null && toCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(toCard.getTeamId()), _team1Name);
                                        }

                                        team1Batsmen = firstInning.getBatsmen();
                                        team1Bowlers = firstInning.getBowlers();

                                        // Each list section is hidden when its list is empty, and
                                        // otherwise gets a fresh adapter over the innings card's
                                        // list.
                                        if(team1Batsmen != null && team1Batsmen.size() > 0) {
                                            _team1BattingHeader.setVisibility(View.VISIBLE);
                                            _team1BattingRecycleView.setVisibility(View.VISIBLE);

                                            team1BattingAdapter = new BatsmanAdapter(team1Batsmen, context);
                                            _team1BattingRecycleView.setAdapter(team1BattingAdapter);
                                        }
                                        else {
                                            _team1BattingHeader.setVisibility(View.GONE);
                                            _team1BattingRecycleView.setVisibility(View.GONE);
                                        }

                                        if(team1Bowlers != null && team1Bowlers.size() > 0) {
                                            _team1BowlingHeader.setVisibility(View.VISIBLE);
                                            _team1BowlingRecycleView.setVisibility(View.VISIBLE);

                                            team1BowlingAdapter = new BowlerAdapter(team1Bowlers, context);
                                            _team1BowlingRecycleView.setAdapter(team1BowlingAdapter);
                                        }
                                        else {
                                            _team1BowlingHeader.setVisibility(View.GONE);
                                            _team1BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }

                                    if(secondInning != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);

                                        StringBuilder builder = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInning, builder, "/");
                                        StringBuilder scoreBuilder = builder.append(secondInning.getWicketFall()).append(" (")
                                                .append(secondInning.getOverCompleted()).append(".").append(secondInning.getBallNo())
                                                .append(") (");
                                        UiHelper.showCricketOvers(scoreCard, scoreBuilder, ")", _team2TotalScore);

                                        if(byCard != null && byCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(byCard.getTeamId()), _team2Name);
                                        }
                                        else if(toCard != null && toCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(toCard.getTeamId()), _team2Name);
                                        }

                                        team2Batsmen = secondInning.getBatsmen();
                                        team2Bowlers = secondInning.getBowlers();

                                        if(team2Batsmen != null && team2Batsmen.size() > 0) {
                                            _team2BattingHeader.setVisibility(View.VISIBLE);
                                            _team2BattingRecycleView.setVisibility(View.VISIBLE);

                                            team2BattingAdapter = new BatsmanAdapter(team2Batsmen, context);
                                            _team2BattingRecycleView.setAdapter(team2BattingAdapter);
                                        }
                                        else {
                                            _team2BattingHeader.setVisibility(View.GONE);
                                            _team2BattingRecycleView.setVisibility(View.GONE);
                                        }

                                        if(team2Bowlers != null && team2Bowlers.size() > 0) {
                                            _team2BowlingHeader.setVisibility(View.VISIBLE);
                                            _team2BowlingRecycleView.setVisibility(View.VISIBLE);

                                            team2BowlingAdapter = new BowlerAdapter(team2Bowlers, context);
                                            _team2BowlingRecycleView.setAdapter(team2BowlingAdapter);
                                        }
                                        else {
                                            _team2BowlingHeader.setVisibility(View.GONE);
                                            _team2BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }

                                    // Once either card is a winner, both innings show a run rate
                                    // and the required rate is hidden.
                                    if((byCard != null && byCard.isWinner()) || (toCard != null && toCard.isWinner())) {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                        StringBuilder builder = UiHelper.newBuilderWithString("Run Rate : ");
                                        DecimalFormat format = new DecimalFormat("##.##");

                                        int runs = firstInning.getTotalRun();
                                        int overs = firstInning.getOverCompleted();

                                        UiHelper.showFormattedRate(firstInning, runs, overs, format, builder, _team1CurrentRunRate);

                                        builder = UiHelper.newBuilderWithString("Run Rate : ");
                                        format = new DecimalFormat("##.##");

                                        runs = secondInning.getTotalRun();
                                        overs = secondInning.getOverCompleted();
                                        int balls = secondInning.getBallNo();

                                        _team2CurrentRunRate.setText(builder.append(format.format(AppUtils.computeRate(runs, overs, balls))).toString());
                                    }
                                    else {
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);

                                            StringBuilder builder = UiHelper.newBuilderWithString("Required Run Rate : ");
                                            DecimalFormat format = new DecimalFormat("##.##");

                                            // Required-rate inputs: target is first total + 1,
                                            // balls available are overs × 6, and balls bowled are
                                            // overs completed × 6 + ballNo. For example, target 81
                                            // in 5 overs with 2 overs and 3 balls gone gives 30
                                            // and 15.
                                            int targetRuns = firstInning.getTotalRun() + 1;
                                            int runs = secondInning.getTotalRun();
                                            int totalBalls = scoreCard.getOvers() * 6;
                                            int ballsBowled = (secondInning.getOverCompleted() * 6) + secondInning.getBallNo();
                                            _requiredRunRate.setText(builder.append(format.format(
                                                    AppUtils.calculateOverRate(targetRuns, runs, totalBalls, ballsBowled))).toString());

                                            builder = UiHelper.newBuilderWithString("Run Rate : ");
                                            format = new DecimalFormat("##.##");

                                            runs = firstInning.getTotalRun();
                                            int overs = firstInning.getOverCompleted();

                                            UiHelper.showFormattedRate(firstInning, runs, overs, format, builder, _team1CurrentRunRate);

                                            builder = UiHelper.newBuilderWithString("Current Run Rate : ");
                                            format = new DecimalFormat("##.##");

                                            runs = secondInning.getTotalRun();
                                            overs = secondInning.getOverCompleted();
                                            int balls = secondInning.getBallNo();

                                            _team2CurrentRunRate.setText(builder.append(format.format(AppUtils.computeRate(runs, overs, balls))).toString());

                                        } else {
                                            // First innings in play: only its current rate is
                                            // shown, or a plain 0 text when there is no first
                                            // innings.
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);

                                            if (firstInning != null) {
                                                StringBuilder builder = UiHelper.newBuilderWithString("Current Run Rate : ");
                                                DecimalFormat format = new DecimalFormat("##.##");

                                                int runs = firstInning.getTotalRun();
                                                int overs = firstInning.getOverCompleted();
                                                int balls = firstInning.getBallNo();

                                                _team1CurrentRunRate.setText(builder.append(format.format(AppUtils.computeRate(runs, overs, balls))).toString());
                                            }
                                            else {
                                                _team1CurrentRunRate.setText("Current Run Rate : 0");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every successful load, with or without a stored score.
                        setupMatch();
                    }
                } else {
                    setupMatch();
                }

                // Runs after setupMatch returns. With a result pending, only the drawer toggle,
                // undo and end come back; otherwise all scoring is turned on.
                if(isResultPending) {
                    isResultPending = false;
                    enableActionButtons();
                }
                else {
                    enableScoring();
                }
            }
        });

    }

    /**
     * Decides what the match needs next from the cached state: the over limit, the batting side,
     * the openers, the next bowler, the second innings or the result. Each branch opens at most
     * one dialog, and that dialog's buttons carry the flow on.
     */
    public void setupMatch() {
        // overs 0 means no limit is stored yet. The challenge distance is parsed as the number of
        // overs and saved, and CricketRefreshCallback handles the response.
        if (overs == 0) {
            if(scoreCard == null)
                scoreCard = new D107CricketScoreCard();
            disableScoring();
            if (challenge10.getDistance() != null) {
                int overs = 0;
                // A distance that is not an integer closes the activity.
                try {
                    overs = Integer.parseInt(challenge10.getDistance());
                    scoreCard.setOvers(overs);
                } catch (Exception ex) {
                    finish();
                }

                // Both team cards are attached, so the first save already holds the team ids.
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                challengeScore.setD107CricketScoreCard(scoreCard);

                SportsApiCalls.saveChallengeScore(challengeScore, new CricketRefreshCallback(DUpdateD107CricketScoreActivity.this));
            }
        } else {
            // No batting side yet: ask which team bats first, with the capitalised team names as
            // the options.
            if (firstBattingTeam == null || currentInning == 0) {

                String byName = AppUtils.capitalizeWords(findTeam(byCard.getTeamId()).getTeamName());
                String toName = AppUtils.capitalizeWords(findTeam(toCard.getTeamId()).getTeamName());

                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.customView(R.layout.no_of_set_selection, true);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);

                MaterialDialog materialDialog = builder.build();
                View inflatedView = materialDialog.getCustomView();

                RadioGroup hRadioGroup = inflatedView.findViewById(R.id.hRadioGroup);
                RadioGroup vRadioGroup = inflatedView.findViewById(R.id.vRadioGroup);
                RadioButton vRadioOption1 = inflatedView.findViewById(R.id.vRadioOption1);
                RadioButton vRadioOption2 =inflatedView.findViewById(R.id.vRadioOption2);
                RadioButton vRadioOption3 = inflatedView.findViewById(R.id.vRadioOption3);
                RadioButton vRadioOption4 = inflatedView.findViewById(R.id.vRadioOption4);
                RadioButton vRadioOption5 =inflatedView.findViewById(R.id.vRadioOption5);
                Button cancel = inflatedView.findViewById(R.id.Cancel);
                Button ok = inflatedView.findViewById(R.id.Ok);

                TextView header = inflatedView.findViewById(R.id.header);
                header.setText("Select team to bat First");

                vRadioGroup.setVisibility(View.VISIBLE);
                hRadioGroup.setVisibility(View.GONE);
                vRadioOption1.setText(byName);
                vRadioOption2.setText(toName);
                vRadioOption3.setVisibility(View.GONE);
                vRadioOption4.setVisibility(View.GONE);
                vRadioOption5.setVisibility(View.GONE);
                // battingChoice starts as the challenger's name, so pressing OK without making a
                // choice sends the challenger in to bat.
                battingChoice = byName;

                vRadioGroup.setOnCheckedChangeListener(
                        (RadioGroup group, int checkedId) -> {
                            RadioButton rBtn = group.findViewById(checkedId);

                            if (rBtn.isChecked()) {
                                if (checkedId==R.id.vRadioOption1){
                                    battingChoice = byName;
                                }
                                else if(checkedId==R.id.vRadioOption2){
                                    battingChoice = toName;
                                }
                            }
                        }
                );

                // Cancel closes the dialog and leaves the activity.
                cancel.setOnClickListener((View v)->{
                    materialDialog.dismiss();
                    finish();
                });

                // The chosen name is mapped back to "challengedBy" for the challenger and
                // "challengedTo" otherwise before the first innings is created.
                ok.setOnClickListener((View v)->{
                    materialDialog.dismiss();
                    battingChoice = (battingChoice.equalsIgnoreCase(byName)) ? "challengedBy" : "challengedTo";
                    startFirstInning(battingChoice);
                });

                materialDialog.show();

                return;
            }
            else if ((currentInning == 1 && firstInning.getBatsmen() == null)
                    || (currentInning == 2 && secondInning.getBatsmen() == null)) {
                // An innings with no batsmen yet still needs its openers and opening bowler.
                showOpenerDialog(scoreCard.getFirstBattingTeam());
            }
            else {
                if (currentInning == 1) {
                    // At an over boundary with no Over entry for the new over, and with overs and
                    // wickets left, ask for the next bowler, leaving out the bowler of the last
                    // completed over. For example, after two overs: current over 3, overs
                    // completed 2 and two Over entries, so index 1 gives the bowler to exclude.
                    if(firstInning.getCurrentOver() > 1 && firstInning.getBallNo() == 0 &&
                            overList.size() < firstInning.getCurrentOver() &&
                            firstInning.getOverCompleted() < scoreCard.getOvers() &&
                            firstInning.getWicketFall() < maxWickets) {

                        if (overList != null && overList.size() > 0) {
                            showBowlerDialog(overList.get(firstInning.getOverCompleted() - 1).
                                    getBowlerID());
                        }
                        return;
                    }
                    else if(firstInning.getOverCompleted() == scoreCard.getOvers() ||
                            firstInning.getWicketFall() == maxWickets) {
                        // The first innings is done by overs or wickets. The second-innings dialog
                        // opens only while no second-innings card exists.
                        if(secondInning == null) {
                            showSecondInningDialog();
                            return;
                        }
                    }
                }

                if (currentInning == 2) {
                    // The same over-boundary check, for the second innings.
                    if (secondInning.getCurrentOver() > 1 && secondInning.getBallNo() == 0 &&
                            overList.size() < secondInning.getCurrentOver() &&
                            secondInning.getOverCompleted() < scoreCard.getOvers() &&
                            secondInning.getWicketFall() < maxWickets) {

                        if (overList != null && overList.size() > 0) {
                            showBowlerDialog(overList.get(secondInning.getOverCompleted() - 1).
                                    getBowlerID());
                        }
                        return;
                    }
                    else if((firstInning.getTotalRun() < secondInning.getTotalRun()) ||
                            secondInning.getWicketFall() == maxWickets ||
                            secondInning.getOverCompleted() == scoreCard.getOvers()) {
                        // Chase passed, all out, or overs done: the result dialog opens on the
                        // first such pass only, and isResultPending limits later refreshes to the
                        // action buttons.
                        if(isResultChecked) {
                            isResultChecked = false;
                            confirmWinner();
                        }
                        isResultPending = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Gives the challenge to the broadcast superclass after its toggle, then passes !idle to
     * startOrStopBroadcast.
     */
    @OnClick
    public void startBroadcast(View view){
        super.toggle(view);
        challenge = challenge10;
        startOrStopBroadcast(!idle);
    }

    /**
     * Disables every run button, the drawer toggle, undo, swap and end, and greys them out.
     */
    public final void disableScoring() {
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
        _endEvent.setEnabled(false);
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
     * Closes an over that was left at ballNo 6. It resets ballNo, passes the innings to both
     * UiHelper over helpers with 1, saves, and on success asks for the next bowler.
     */
    public final void resetOverAndReselect() {
        disableScoring();

        if(currentInning == 1) {
            firstInning.setBallNo(0);
            UiHelper.addOverCompleted(firstInning, 1);
            UiHelper.addCurrentOver(firstInning, 1);

            scoreCard.setFirstInningScoreCard(firstInning);
        }
        else if(currentInning == 2) {
            secondInning.setBallNo(0);
            UiHelper.addOverCompletedSecond(secondInning, 1);
            UiHelper.addCurrentOverSecond(secondInning, 1);

            scoreCard.setSecondInningScoreCard(secondInning);
        }

        challengeScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        resumeScoring(DUpdateD107CricketScoreActivity.this);
                        // The bowler to leave out is on the over at index overs completed − 1, the
                        // over just closed; with 3 overs completed that is overList.get(2).
                        if(overList != null && overList.size() > 0) {
                            Over over = null;
                            if(currentInning == 1) {
                                over = overList.get(firstInning.getOverCompleted() - 1);
                            }
                            else if(currentInning == 2) {
                                over = overList.get(secondInning.getOverCompleted() - 1);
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
     * Turns every scoring control back on with its active colours.
     */
    public final void enableScoring() {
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
        _endEvent.setEnabled(true);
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
     * Turns on only the drawer toggle, undo and end, leaving the run buttons and swap disabled;
     * used while the match awaits its result.
     */
    public final void enableActionButtons() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));

    }

    /**
     * Static, so callbacks can redraw the striker row given the activity. The name is rendered
     * from HTML so that the asterisk can be coloured.
     */
    public static void updateStriker(DUpdateD107CricketScoreActivity activity, Batsman currentBatsman) {
        if (currentBatsman != null) {
            StringBuilder builder = UiHelper.newBuilderWithString(AppUtils.capitalizeWords(currentBatsman.getBatsmanName()));
            activity._strikerPlayer.setText(Html.fromHtml(builder.append(" <font color=#389336>*</font>").toString()));

            UiHelper.showBatsmanRuns(currentBatsman, activity._strikerRuns);
            UiHelper.showBatsmanBalls(currentBatsman, activity._strikerBalls);
            UiHelper.showBatsmanBoundaries(currentBatsman, activity._strikerFours);
            UiHelper.showBatsmanSixes(currentBatsman, activity._strikerSixs);
        } else {
            activity._strikerPlayer.setText("");
            activity._strikerRuns.setText("0");
            activity._strikerBalls.setText("0");
            activity._strikerFours.setText("0");
            activity._strikerSixs.setText("0");
        }
    }

    public static void updateNonStriker(DUpdateD107CricketScoreActivity activity, Batsman currentBatsman) {
        if (currentBatsman != null) {
            UiHelper.showBatsmanName(currentBatsman, activity._nonStrikerPlayer);
            UiHelper.showBatsmanRuns(currentBatsman, activity._nonStrikerRuns);
            UiHelper.showBatsmanBalls(currentBatsman, activity._nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(currentBatsman, activity._nonStrikerFours);
            UiHelper.showBatsmanSixes(currentBatsman, activity._nonStrikerSixs);
        } else {
            activity._nonStrikerPlayer.setText("");
            activity._nonStrikerRuns.setText("0");
            activity._nonStrikerBalls.setText("0");
            activity._nonStrikerFours.setText("0");
            activity._nonStrikerSixs.setText("0");
        }
    }

    public static void updateBowler(DUpdateD107CricketScoreActivity activity, Bowler currentBowler) {
        if (currentBowler != null) {
            UiHelper.showBowlerName(currentBowler, activity._bowlerName);
            UiHelper.showBowlerOversAndBalls(currentBowler, new StringBuilder(),
                    ".", activity._bowlerOver);

            // Maidens are not tracked, so the column is fixed at 0.
            activity._bowlerMaiden.setText("0");

            UiHelper.showBowlerRuns(currentBowler, activity._bowlerRuns);
            UiHelper.showBowlerWickets(currentBowler, activity._bowlerWickets);
        } else {
            activity._bowlerName.setText("");
            activity._bowlerOver.setText("0.0");
            activity._bowlerMaiden.setText("0");
            activity._bowlerRuns.setText("0");
            activity._bowlerWickets.setText("0");
        }
    }

    /**
     * Returns the first batsman flagged as striker with no fall-of-wicket text, or null. Dismissed
     * players stay in the list but are skipped.
     */
    public final Batsman getStriker() {
        for (int i = 0; i < batsmen.size(); i++) {
            Batsman batsman = batsmen.get(i);
            if (batsman.isStriker() && batsman.getFallOfWicket() == null) {
                return batsman;
            }
        }
        return null;
    }

    /**
     * Returns the first batsman who is neither flagged as striker nor dismissed, or null.
     */
    public final Batsman getNonStriker() {
        for (int i = 0; i < batsmen.size(); i++) {
            Batsman batsman = batsmen.get(i);
            if (!batsman.isStriker() && batsman.getFallOfWicket() == null) {
                return batsman;
            }
        }
        return null;
    }

    /**
     * Case-insensitive id match within the innings' batsmen. Returns null for a null or empty list
     * or when nothing matches.
     */
    public final Batsman findBatsman(String batsmanId) {
        if (batsmen != null && batsmen.size() > 0) {

            for (int i = 0; i < batsmen.size(); i++) {
                Batsman batsman = batsmen.get(i);
                if (batsman.getBatsmanId().equalsIgnoreCase(batsmanId))
                    return batsman;
            }
        }

        return null;
    }

    /**
     * Returns the bowler of the Over numbered currentOver, matched through that over's bowler id.
     * The ballNo check lets any value up to 6 through, so an over reopened at ball 6 still
     * resolves. Returns null when no over or bowler matches.
     */
    public final Bowler findBowler(int currentOver, int ballNo) {
        for (int i = 0; i < overList.size(); i++) {
            Over over = overList.get(i);

            if (currentOver == over.getOverNo() && ballNo <= 6) {
                for (int j = 0; j < bowlers.size(); j++) {
                    Bowler bowler = bowlers.get(j);

                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                        return bowler;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first Over with the given number, or null when the list is null, empty or has no
     * such over.
     */
    public final Over findOver(int overNo) {
        if (overList != null && overList.size() > 0) {
            for (int i = 0; i < overList.size(); i++) {
                Over over = overList.get(i);
                if (overNo == over.getOverNo())
                    return over;
            }
        }
        return null;
    }

    /**
     * Redraws the over row from a stored Over, one chip per ball, and points balls at that over's
     * list so recordRun appends to it.
     */
    public static void updateThisOver(DUpdateD107CricketScoreActivity activity, Over currentOver) {
        activity._thisOverContentLayout.removeAllViews();

        if(currentOver == null) {
            return;
        }

        activity.balls = currentOver.getBalls();

        if (activity.balls != null) {
            for(int i = 0; i < activity.balls.size(); i++) {
                View cView = LayoutInflater.from(activity)
                        .inflate(R.layout.this_over_layout_cricket, null, false);

                TextView thisOverRunText = cView.findViewById(R.id.thisOverRun);
                TextView thisOverExtraText = cView.findViewById(R.id.thisOverExtraDetail);

                Ball ball = activity.balls.get(i);
                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();

                boolean isOut = false;

                if (extras != null) {
                    int run = 0;
                    String extraText = "";

                    // No-ball and out markers are labelled but their runs are not summed.
                    for (int j = 0; j < extras.size(); j++) {
                        Extra extra = extras.get(j);

                        if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                            extraText = UiHelper.newBuilderWithString(extraText).append(Extra.BYE).toString();
                            run = run + extra.getRun();
                        } else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                            extraText = UiHelper.newBuilderWithString(extraText).append(Extra.LEGBYE).toString();
                            run = run + extra.getRun();
                        } else if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            extraText = UiHelper.newBuilderWithString(extraText).append(Extra.NOBALL).toString();
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            extraText = UiHelper.newBuilderWithString(extraText).append(Extra.WIDE).toString();
                            run = run + extra.getRun();
                        } else if(extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            isOut = true;
                        }
                    }
                    // The extra label is the summed bye, leg-bye and wide runs, left out when the
                    // sum is 0, followed by the extra type constants in list order. A no-ball with
                    // 2 byes shows 2 and then the NOBALL and BYE constants.
                    thisOverExtraText.setText(new StringBuilder().
                            append(run == 0 ? "" : run).append(extraText).toString());
                }
                thisOverRunText.setText(String.valueOf(playedBy.getRun()));

                GradientDrawable shape = (GradientDrawable) thisOverRunText.getBackground().getCurrent();

                Resources res = activity.getResources();

                // Wicket balls get a smaller red chip reading OUT; other balls get a
                // green-outlined chip.
                if(isOut) {
                    shape.setColor(res.getColor(R.color.red_solid));
                    shape.setStroke(1, activity.getResources().getColor(R.color.red_border), 0, 0);

                    thisOverRunText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    thisOverRunText.setTextColor(activity.getResources().getColor(R.color.white));
                    thisOverRunText.setText("OUT");
                } else {
                    shape.setColor(res.getColor(R.color.transparent));
                    shape.setStroke(1, activity.getResources().getColor(R.color.green), 0, 0);

                    thisOverRunText.setTextColor(activity.getResources().getColor(R.color.green));
                }

                activity._thisOverContentLayout.addView(cView);
            }
        }
    }

    /**
     * Creates the first innings for the chosen side, zeroes its counters, marks innings 1 on the
     * card and saves. The refresh that follows leads setupMatch to the opener dialog, because the
     * innings has no batsmen yet.
     */
    public void startFirstInning(String battedTeam) {
        disableScoring();

        if(firstInning == null)
            firstInning = new  FirstInningScoreCard();

        // "challengedBy" puts byCard's team in to bat and toCard's to bowl.
        if(battedTeam.equalsIgnoreCase("challengedBy")) {
            firstInning.setBattingTeamId(byCard.getTeamId());
            firstInning.setBowlingTeamId(toCard.getTeamId());
        }
        else {
            firstInning.setBattingTeamId(toCard.getTeamId());
            firstInning.setBowlingTeamId(byCard.getTeamId());
        }

        // The current over starts at 0; the opener dialog sets it to 1.
        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);

        if(scoreCard == null) {
            scoreCard = new D107CricketScoreCard();
        }

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(battedTeam);
        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);

        challengeScore.setD107CricketScoreCard(scoreCard);

        // A success response with status 200 refreshes, and so does a failure, so the screen
        // follows whatever the server holds.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if(result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if(code == 200 && message.equalsIgnoreCase("success")) {
                        resumeScoring(DUpdateD107CricketScoreActivity.this);
                        refreshScoreboard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                refreshScoreboard();
            }
        });
    }

    /**
     * Shows the first-innings score and the target. It then starts the second innings or, on
     * Cancel, undoes the ball that ended the first.
     */
    public final void showSecondInningDialog() {
        String battingTeamName;
        String bowlingTeamName;

        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            battingTeamName = findTeam(byCard.getTeamId()).getTeamName();
            bowlingTeamName = findTeam(toCard.getTeamId()).getTeamName();
        }
        else {
            battingTeamName = findTeam(toCard.getTeamId()).getTeamName();
            bowlingTeamName = findTeam(byCard.getTeamId()).getTeamName();
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        MaterialDialog secondInningDialog;

        builder.title("First Inning Score ");
        StringBuilder sBuilder = UiHelper.joinTwoStrings(battingTeamName, " ");
        UiHelper.appendTotalRuns(firstInning, sBuilder, " / ");
        // The target text is the first-innings total + 1, so a first innings of 120 reads "is
        // required 121 runs to win this match."
        builder.content(sBuilder.append(firstInning.getWicketFall()).append("\n").
                append(bowlingTeamName)
                .append(" is required ")
                .append(firstInning.getTotalRun() + 1)
                .append(" runs to win this match.")
                .toString());

        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        builder.positiveText("2nd Inning");
        builder.negativeText("Cancel");

        builder.onPositive((MaterialDialog mDialog, DialogAction which) -> {
            mDialog.dismiss();
            startSecondInning();
        });

        // Passing null tells undoBall there is no undo dialog to close.
        builder.onNegative((MaterialDialog mDialog, DialogAction which) -> {
            mDialog.dismiss();
            undoBall(null);
        });

        secondInningDialog = builder.build();
        secondInningDialog.show();

    }

    /**
     * Mirrors startFirstInning for innings 2: the side that did not bat first bats, the counters
     * and stroke number restart at 0, and the refresh after the save leads to the opener dialog.
     */
    public void startSecondInning() {
        if(secondInning == null)
            secondInning = new SecondInningScoreCard();

        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInning.setBattingTeamId(toCard.getTeamId());
            secondInning.setBowlingTeamId(byCard.getTeamId());
        }
        else {
            secondInning.setBattingTeamId(byCard.getTeamId());
            secondInning.setBowlingTeamId(toCard.getTeamId());
        }

        secondInning.setTotalRun(0);
        secondInning.setOverCompleted(0);
        secondInning.setCurrentOver(0);
        secondInning.setBallNo(0);

        if(scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);

        challengeScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if(result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if(code == 200 && message.equalsIgnoreCase("success")) {
                        refreshScoreboard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                refreshScoreboard();
            }
        });
    }

    /**
     * Works out the result of a finished second innings, marks the winning card and shows both
     * teams for confirmation. OK saves through CricketEndMatchCallback and Cancel clears the
     * result. In innings 1, or while the second innings can still change the result, it just
     * resumes scoring.
     */
    public final void confirmWinner() {
        disableScoring();

        if(this.currentInning == 2) {
            // Set before the checks so a pending result limits later refreshes to the action
            // buttons; the early returns clear it again.
            this.isResultPending = true;

            boolean isTie = true;
            // true when the team batting second has won
            boolean isBattingTeamWon = false;

            // Second total above the first: the chasing side wins at once, even with overs and
            // wickets left.
            if (secondInning.getTotalRun() > firstInning.getTotalRun()) {
                isTie = false;
                isBattingTeamWon = true;
            } else if (firstInning.getTotalRun() > secondInning.getTotalRun()) {
                isTie = false;
                isBattingTeamWon = false;

                if (!(secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                    this.isResultPending = false;
                    enableScoring();
                    return;
                }
            }
            else if(secondInning.getTotalRun() == firstInning.getTotalRun() &&
                    (secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() ==
                            secondInning.getOverCompleted()) ) {
                // Equal totals after the second innings ends make a tie, with neither card marked
                // as winner.
                isTie = true;
                isBattingTeamWon = true;
            }
            else {
                // Equal totals with the innings still going: there is no result yet.
                this.isResultPending = false;
                enableScoring();
                return;
            }

            if (isTie) {
                byCard.setWinner(false);
                toCard.setWinner(false);
            } else {
                // With "challengedBy" batting first the chasing side is toCard, otherwise byCard.
                // The winner's team id also goes onto the challenge.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    if (isBattingTeamWon) {
                        toCard.setWinner(true);
                        byCard.setWinner(false);

                        challenge10.setChallengeWinnerId(toCard.getTeamId());
                    } else {
                        byCard.setWinner(true);
                        toCard.setWinner(false);

                        challenge10.setChallengeWinnerId(byCard.getTeamId());
                    }
                } else {
                    if (isBattingTeamWon) {
                        byCard.setWinner(true);
                        toCard.setWinner(false);

                        challenge10.setChallengeWinnerId(byCard.getTeamId());
                    } else {
                        toCard.setWinner(true);
                        byCard.setWinner(false);

                        challenge10.setChallengeWinnerId(toCard.getTeamId());
                    }
                }
            }

            enableScoring();

            // One entry per team, each holding that team's card and both innings, so the adapter
            // can pick that team's score.
            List<WinnerEntry> entries = new ArrayList<>();
            WinnerEntry entry1 = new WinnerEntry();
            entry1.byCard = byCard;
            entry1.firstInning = firstInning;
            entry1.secondInning = secondInning;

            WinnerEntry entry2 = new WinnerEntry();
            entry2.toCard = toCard;
            entry2.firstInning = firstInning;
            entry2.secondInning = secondInning;

            entries.add(entry1);
            entries.add(entry2);

            disableScoring();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog winnerDialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
            View inflatedView = winnerDialog.getCustomView();

            RecyclerView  winnerRecyclerView = inflatedView.findViewById(R.id.winnerRecyclerView);
            Button cancel = inflatedView.findViewById(R.id.edit);
            Button ok = inflatedView.findViewById(R.id.submit);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            winnerRecyclerView.setLayoutManager(linearLayoutManager);
            winnerRecyclerView.setHasFixedSize(true);

            WinnerAdapter winnerAdapter = new WinnerAdapter(entries);
            winnerRecyclerView.setAdapter(winnerAdapter);

            // Edit discards the result: both winner flags and the challenge winner are cleared,
            // only the action buttons come back, and the board reloads.
            cancel.setOnClickListener((View v)->{
                winnerDialog.dismiss();
                byCard.setWinner(false);
                toCard.setWinner(false);
                challenge10.setChallengeWinnerId(null);
                enableActionButtons();
                refreshScoreboard();
            });

            // Submit shows progress, stores the team cards with their winner flags on the score
            // card, stops any broadcast and saves through CricketEndMatchCallback.
            ok.setOnClickListener((View v)->{
                winnerDialog.dismiss();
                dialogHelper.showProgress("Submitting result...", false);

                if(scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);

                challengeScore.setD107CricketScoreCard(scoreCard);
                super.startOrStopBroadcast(false);
                SportsApiCalls.saveChallengeScore(challengeScore, new CricketEndMatchCallback(this));
            });

            winnerDialog.show();
        }
        else {
            enableScoring();
        }
    }

    /**
     * Asks for the bowler of the next over from the fielding squad, leaving out bowlerId, the
     * bowler of the over just finished. OK adds the bowler if new, opens an Over for the innings'
     * current over number and saves through CricketScoreEndCallback. Cancel leaves the activity.
     */
    public final void showBowlerDialog(String bowlerId) {
        disableScoring();

        bowlerCandidates = null;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog openerDialog = builder.build();

        // Cleared so OK only sees a bowler chosen through this dialog's spinner.
        this.bowlerId = null;
        this.bowlerName = null;

        AppCompatSpinner bowlerSpinner;
        ImageView dropImg;
        Button cancel;
        Button ok;

        View inflatedView = openerDialog.getCustomView();

        bowlerSpinner = inflatedView.findViewById(R.id.bowlerSpinner);
        dropImg = inflatedView.findViewById(R.id.dropImgBowler1);
        cancel = inflatedView.findViewById(R.id.Cancel);
        ok = inflatedView.findViewById(R.id.Ok);

        // Fielding squad: challengedUsers in innings 1 when "challengedBy" bats first, and the
        // reverse in innings 2.
        if(currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerCandidates = excludeUser(challengedUsers, bowlerId);
            else
                bowlerCandidates = excludeUser(challengerUsers, bowlerId);
        }
        else if(currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerCandidates = excludeUser(challengerUsers, bowlerId);
            else
                bowlerCandidates = excludeUser(challengedUsers, bowlerId);
        }

        UserSpinnerAdapter bowlerAdapter =
                new UserSpinnerAdapter(getApplicationContext(), bowlerCandidates);

        bowlerSpinner.setAdapter(bowlerAdapter);
        dropImg.setOnClickListener((View view)->{
            bowlerSpinner.performClick();
        });

        // The item callback copies the chosen user's contact number and name. The adapter returns
        // null for items, so the position indexes bowlerCandidates.
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DUpdateD107CricketScoreActivity.this.bowlerId = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ok.setOnClickListener((View v)->{
            if(bowlers != null) {
                boolean isFound = false;
                for (int i = 0; i < bowlers.size(); i++) {
                    Bowler bowler = bowlers.get(i);
                    if (bowler.getBowlerId().equalsIgnoreCase(this.bowlerId)) {
                        isFound = true;
                        break;
                    }
                }

                // A bowler already listed keeps their stats; a new one starts at zero.
                if (!isFound) {
                    Bowler currentBowler = new Bowler();
                    currentBowler.setBowlerId(this.bowlerId);
                    currentBowler.setBowlerName(this.bowlerName);
                    bowlers.add(currentBowler);
                }

                if (overList == null) {
                    overList = new ArrayList<>();
                }

                // The new Over takes the innings' current over number, which the previous ball
                // already advanced.
                if (currentInning == 1) {
                    Over currentOver = new Over();
                    currentOver.setBowlerID(this.bowlerId);
                    currentOver.setOverNo(firstInning.getCurrentOver());
                    overList.add(currentOver);

                    firstInning.setBowlers(bowlers);
                    firstInning.setOvers(overList);

                    firstInning.setCurrentOver(firstInning.getCurrentOver());

                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    Over currentOver = new Over();
                    currentOver.setBowlerID(this.bowlerId);
                    currentOver.setOverNo(secondInning.getCurrentOver());
                    overList.add(currentOver);

                    secondInning.setBowlers(bowlers);
                    secondInning.setOvers(overList);
                    secondInning.setCurrentOver(secondInning.getCurrentOver());

                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                challengeScore.setD107CricketScoreCard(scoreCard);
            }

            openerDialog.dismiss();

            SportsApiCalls.saveChallengeScore(challengeScore, new CricketScoreEndCallback(this));
        });

        cancel.setOnClickListener((View v)-> {
            openerDialog.dismiss();
            finish();
        });

        openerDialog.show();

    }


    /**
     * Asks for the striker, non-striker and opening bowler of the innings. OK replaces batsmen,
     * bowlers and overList with fresh lists for over 1 and saves through CricketScoreCallback.
     */
    public final void showOpenerDialog(String battedTeam) {
        disableScoring();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_opener_layout, true);

        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        MaterialDialog openerDialog = builder.build();

        TextView dialogError;
        AppCompatSpinner strikerSpinner;
        ImageView dropImg;
        AppCompatSpinner nonStrikerSpinner;
        ImageView dropImg1;
        AppCompatSpinner bowlerSpinner;
        ImageView dropImg2;
        Button cancel;
        Button ok;

        View inflatedView = openerDialog.getCustomView();

        strikerSpinner = inflatedView.findViewById(R.id.strikerSpinner);
        dropImg = inflatedView.findViewById(R.id.dropImgBowler1);
        nonStrikerSpinner = inflatedView.findViewById(R.id.nonStrikerSpinner);
        dropImg1 = inflatedView.findViewById(R.id.dropImgBowler2);
        dialogError = inflatedView.findViewById(R.id.dialogError);
        bowlerSpinner = inflatedView.findViewById(R.id.openerBowlerSpinner);
        dropImg2 = inflatedView.findViewById(R.id.dropImgBowler);
        cancel = inflatedView.findViewById(R.id.Cancel);
        ok = inflatedView.findViewById(R.id.Ok);

        // The batting squad fills both batsman spinners and the other squad fills the bowler
        // spinner, chosen from battedTeam and currentInning.
        if(currentInning == 1) {
            if (battedTeam.equalsIgnoreCase("challengedBy")) {
                UserSpinnerAdapter strkerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                strikerSpinner.setAdapter(strkerUserAdapter);

                UserSpinnerAdapter nStrikerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                nonStrikerSpinner.setAdapter(nStrikerUserAdapter);

                UserSpinnerAdapter bowlerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                bowlerSpinner.setAdapter(bowlerUserAdapter);

            } else {
                UserSpinnerAdapter strkerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                strikerSpinner.setAdapter(strkerUserAdapter);

                UserSpinnerAdapter nStrikerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                nonStrikerSpinner.setAdapter(nStrikerUserAdapter);

                UserSpinnerAdapter bowlerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                bowlerSpinner.setAdapter(bowlerUserAdapter);
            }
        }
        else if(currentInning == 2) {
            if (battedTeam.equalsIgnoreCase("challengedBy")) {
                UserSpinnerAdapter strkerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                strikerSpinner.setAdapter(strkerUserAdapter);

                UserSpinnerAdapter nStrikerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                nonStrikerSpinner.setAdapter(nStrikerUserAdapter);

                UserSpinnerAdapter bowlerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                bowlerSpinner.setAdapter(bowlerUserAdapter);

            } else {
                UserSpinnerAdapter strkerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                strikerSpinner.setAdapter(strkerUserAdapter);

                UserSpinnerAdapter nStrikerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengerUsers);
                nonStrikerSpinner.setAdapter(nStrikerUserAdapter);

                UserSpinnerAdapter bowlerUserAdapter =
                        new UserSpinnerAdapter(getApplicationContext(), challengedUsers);
                bowlerSpinner.setAdapter(bowlerUserAdapter);
            }
        }


        dropImg.setOnClickListener((View view)->{
            strikerSpinner.performClick();
        });

        // Each selection is read by position from the same squad the spinner was filled with.
        // Picking either batsman hides the duplicate error.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dialogError.setVisibility(View.INVISIBLE);

                if(currentInning == 1) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengerUsers.get(position).getContactNo();
                        strikerName = challengerUsers.get(position).getName();

                    } else {
                        strikerId = challengedUsers.get(position).getContactNo();
                        strikerName = challengedUsers.get(position).getName();
                    }
                }
                else if(currentInning == 2) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengedUsers.get(position).getContactNo();
                        strikerName = challengedUsers.get(position).getName();
                    }
                    else {
                        strikerId = challengerUsers.get(position).getContactNo();
                        strikerName = challengerUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dropImg1.setOnClickListener((View view)->{
            nonStrikerSpinner.performClick();
        });

        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dialogError.setVisibility(View.INVISIBLE);

                if(currentInning == 1) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengerUsers.get(position).getContactNo();
                        nonStrikerName = challengerUsers.get(position).getName();
                    } else {
                        nonStrikerId = challengedUsers.get(position).getContactNo();
                        nonStrikerName = challengedUsers.get(position).getName();
                    }
                }
                else if(currentInning == 2) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengedUsers.get(position).getContactNo();
                        nonStrikerName = challengedUsers.get(position).getName();
                    }
                    else {
                        nonStrikerId = challengerUsers.get(position).getContactNo();
                        nonStrikerName = challengerUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dropImg2.setOnClickListener((View view)->{
            bowlerSpinner.performClick();
        });

        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(currentInning == 1) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerId = challengedUsers.get(position).getContactNo();
                        bowlerName = challengedUsers.get(position).getName();
                    } else {
                        bowlerId = challengerUsers.get(position).getContactNo();
                        bowlerName = challengerUsers.get(position).getName();
                    }
                }
                else if(currentInning == 2) {
                    if (battedTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerId = challengerUsers.get(position).getContactNo();
                        bowlerName = challengerUsers.get(position).getName();
                    } else {
                        bowlerId = challengedUsers.get(position).getContactNo();
                        bowlerName = challengedUsers.get(position).getName();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Striker and non-striker must differ by id, compared case-insensitively. The error stays
        // shown until a batsman spinner changes.
        ok.setOnClickListener((View v)->{
            if(this.strikerId.equalsIgnoreCase(this.nonStrikerId)) {
                dialogError.setVisibility(View.VISIBLE);
            }
            else {
                dialogError.setVisibility(View.INVISIBLE);

                // New lists replace any earlier ones, so the innings starts with just these two
                // batsmen and one bowler.
                batsmen = new ArrayList<>();

                Batsman striker = new Batsman();
                striker.setBatsmanId(this.strikerId);
                striker.setBatsmanName(this.strikerName);
                striker.setStriker(true);

                Batsman nonStriker = new Batsman();
                nonStriker.setBatsmanId(this.nonStrikerId);
                nonStriker.setBatsmanName(this.nonStrikerName);
                nonStriker.setStriker(false);

                batsmen.add(striker);
                batsmen.add(nonStriker);

                bowlers = new ArrayList<>();

                Bowler bowler = new Bowler();
                bowler.setBowlerId(this.bowlerId);
                bowler.setBowlerName(this.bowlerName);
                bowlers.add(bowler);

                // Over 1 is opened straight away with the opening bowler, and the innings' current
                // over is set to 1.
                overList = new ArrayList<>();

                Over currentOver = new Over();
                currentOver.setBowlerID(this.bowlerId);
                currentOver.setOverNo(1);
                overList.add(currentOver);

                if(currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setBowlers(bowlers);
                    firstInning.setOvers(overList);
                    firstInning.setCurrentOver(1);
                    scoreCard.setFirstInningScoreCard(firstInning);
                }
                else if(currentInning == 2) {

                    secondInning.setBatsmen(batsmen);
                    secondInning.setBowlers(bowlers);
                    secondInning.setOvers(overList);
                    secondInning.setCurrentOver(1);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }

                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                challengeScore.setD107CricketScoreCard(scoreCard);

                openerDialog.dismiss();

                SportsApiCalls.saveChallengeScore(challengeScore, new CricketScoreCallback(this));
            }
        });

        // Cancel closes the dialog and leaves the activity.
        cancel.setOnClickListener((View v)->{
            openerDialog.dismiss();
            finish();
        });

        openerDialog.show();

    }

    /**
     * Copies bunch without any user whose contact number equals contactNo, ignoring case. With a
     * null contactNo every user is kept, since equalsIgnoreCase(null) is false.
     */
    public final ArrayList<User> excludeUser(ArrayList<User> bunch, String contactNo) {
        ArrayList<User> candidates = new ArrayList<>();
        for(int i = 0; i < bunch.size(); i++) {
            User user = bunch.get(i);
            if(!user.getContactNo().equalsIgnoreCase(contactNo))
                candidates.add(user);
        }

        return candidates;
    }

    /**
     * Returns the users of bunch who are not yet in batsmen, matched on contact number. batsman is
     * set to null on a match and otherwise ends as the last batsman checked, so a non-null value
     * marks the user as free. With an empty batsmen list it stays null and no one is returned.
     */
    public final ArrayList<User> getAvailableUsers(ArrayList<User> bunch) {
        ArrayList<User> candidates = new ArrayList<>();
        Batsman batsman = null;

        for(int i = 0; i <bunch.size(); i++) {
            User user = bunch.get(i);
            for(int j = 0; j < batsmen.size(); j++) {
                batsman = batsmen.get(j);

                if(user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }

            }

            if(batsman != null)
                candidates.add(user);
        }

        return candidates;
    }

    /**
     * Exchanges the strike flag between the not-out striker and the non-striker, then saves. On
     * success scoring resumes and the board reloads.
     */
    public final void swapBatsmen() {
        disableScoring();

        if (batsmen == null)
            return;

        Batsman striker = null;
        Batsman nonStriker = null;

        // Each loop stops at the first match; without a match, the variable keeps the last batsman
        // in the list.
        for (int i = 0; i < batsmen.size(); i++) {
            striker = batsmen.get(i);

            if (striker.isStriker() && striker.getFallOfWicket() == null)
                break;
        }

        for (int j = 0; j < batsmen.size(); j++) {
            nonStriker = batsmen.get(j);

            if (!nonStriker.isStriker() && nonStriker.getFallOfWicket() == null)
                break;
        }

        // Both are null only for an empty list, since the loops otherwise leave the last batsman.
        if (striker != null && nonStriker != null) {
            nonStriker.setStriker(true);
            striker.setStriker(false);
        }

        if(scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        if(currentInning == 1) {
            firstInning.setBatsmen(batsmen);
            scoreCard.setFirstInningScoreCard(firstInning);
        }
        else if(currentInning == 2) {
            secondInning.setBatsmen(batsmen);
            scoreCard.setSecondInningScoreCard(secondInning);
        }

        challengeScore.setD107CricketScoreCard(scoreCard);

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        resumeScoring(DUpdateD107CricketScoreActivity.this);
                        refreshScoreboard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Lists one innings' batsmen with runs, balls, fours, sixes and dismissal text.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView runsText;
            public TextView ballsText;
            public TextView foursText;
            public TextView sixesText;
            public TextView outDetailText;

            public BatsmanViewHolder(View view){
                super(view);
                nameText = view.findViewById(R.id.batsmanName);
                runsText = view.findViewById(R.id.batsmanRuns);
                ballsText = view.findViewById(R.id.batsmanBalls);
                foursText = view.findViewById(R.id.batsmanFours);
                sixesText = view.findViewById(R.id.batsmanSixes);
                outDetailText = view.findViewById(R.id.outDetail);
            }
        }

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
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BatsmanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman currentBatsman = batsmen.get(position);
            BatsmanViewHolder viewHolder = (BatsmanViewHolder) holder;

            UiHelper.showBatsmanName(currentBatsman, viewHolder.nameText);
            UiHelper.showBatsmanRuns(currentBatsman, viewHolder.runsText);
            UiHelper.showBatsmanBalls(currentBatsman, viewHolder.ballsText);
            UiHelper.showBatsmanBoundaries(currentBatsman, viewHolder.foursText);
            String fallOfWicket = UiHelper.showBatsmanSixesAndFallOfWicket(currentBatsman, viewHolder.sixesText);

            // A batsman with a fall-of-wicket value shows it in brackets; the others show (not
            // out).
            if (fallOfWicket != null)
                UiHelper.showBatsmanFallOfWicket(currentBatsman, UiHelper.newBuilderWithString("("), ")",
                                viewHolder.outDetailText);
            else
                viewHolder.outDetailText.setText("(not out)");

            viewHolder.outDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the batsman row layout. The runs column shows overs.balls, the balls column a fixed 0
     * for maidens, the fours column runs and the sixes column wickets.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView runsText;
            public TextView ballsText;
            public TextView foursText;
            public TextView sixesText;

            public BowlerViewHolder(View view){
                super(view);
                nameText = view.findViewById(R.id.batsmanName);
                runsText = view.findViewById(R.id.batsmanRuns);
                ballsText = view.findViewById(R.id.batsmanBalls);
                foursText = view.findViewById(R.id.batsmanFours);
                sixesText = view.findViewById(R.id.batsmanSixes);
            }
        }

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
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BowlerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler currentBowler = bowlers.get(position);
            BowlerViewHolder viewHolder = (BowlerViewHolder) holder;

            UiHelper.showBowlerName(currentBowler, viewHolder.nameText);
            UiHelper.showBowlerOversAndBalls(currentBowler, new StringBuilder(),
                    ".", viewHolder.runsText);

            viewHolder.ballsText.setText("0");

            UiHelper.showBowlerRuns(currentBowler, viewHolder.foursText);
            UiHelper.showBowlerWickets(currentBowler, viewHolder.sixesText);
        }
    }

    /**
     * Shows each team's name, score, icon and winner badge in the result dialog. Each entry fills
     * its row from whichever of its two cards is set.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);

                nameText = view.findViewById(R.id.playerName);
                scoreText = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                profileImage = view.findViewById(R.id.playerProfile);
                medalImage = view.findViewById(R.id.winnerMedal);
                winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        public List<WinnerEntry> entries;

        public WinnerAdapter(List<WinnerEntry> entries) {
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_cricket, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;

            WinnerEntry entry = entries.get(position);

            FirstInningScoreCard firstInning = entry.firstInning;
            SecondInningScoreCard secondInning = entry.secondInning;
            CricketScoreCard bCard;

            if (entry.toCard != null) {
                bCard = entry.toCard;
                Team t = findTeam(bCard.getTeamId());

                UiHelper.showTeamName(t, viewHolder.nameText);

                // toCard's team batted second when "challengedBy" batted first, so its score comes
                // from the second innings; otherwise it comes from the first.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    viewHolder.scoreText.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                else
                    viewHolder.scoreText.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());

                // Without an icon the default team drawable is shown; otherwise Glide loads the
                // icon through UiHelper.requestTeamIconSized.
                if (t.getTeamIcon() == null || TextUtils.isEmpty(t.getTeamIcon())) {
                    viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(t, Glide.with(context), R.drawable.team_icon_black_24dp))
                            .into(viewHolder.profileImage);
                }

                if (bCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

            // byCard's score is the first innings when it batted first, and the second innings
            // otherwise.
            if (entry.byCard != null) {
                bCard = entry.byCard;

                Team t = findTeam(bCard.getTeamId());
                UiHelper.showTeamName(t, viewHolder.nameText);

                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    viewHolder.scoreText.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                else
                    viewHolder.scoreText.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());

                if (t.getTeamIcon() == null || TextUtils.isEmpty(t.getTeamIcon())) {
                    viewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(t, Glide.with(context), R.drawable.team_icon_black_24dp))
                            .into(viewHolder.profileImage);
                }

                if (bCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Spinner adapter over a user list, showing each user's name.
     */
    public class UserSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> users;
        public LayoutInflater inflter;

        public UserSpinnerAdapter(Context applicationContext, ArrayList<User> users) {
            this.users = users;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return this.users.size();
        }

        /**
         * getItem returns null and getItemId returns 0, so callers work from the position and
         * their own list.
         */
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
            // A new row is inflated on every call. BaseAdapter's dropdown view also comes from
            // getView.
            view = inflter.inflate(R.layout.spinner_item_for_cricket, null);
            TextView textView = view.findViewById(R.id.text1);
            User user = this.users.get(i);
            UiHelper.showUserName(user, textView);
            return view;
        }
    }

    /**
     * One team's row in the result dialog. confirmWinner sets byCard on one entry and toCard on
     * the other, each with both innings.
     */
    public class WinnerEntry {
        public CricketScoreCard byCard;
        public CricketScoreCard toCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }

}
