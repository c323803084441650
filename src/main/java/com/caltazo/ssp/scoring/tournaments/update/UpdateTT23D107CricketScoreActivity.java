/*
 * Scores a two-innings limited-overs cricket match of a tournament fixture ball by ball, and sends
 * the whole score to the server after every action. onCreate reads the match and tournament ids
 * and starts a tournament fetch. loadScorecard pulls the saved score into the activity's fields
 * and then calls showMatchSetup, which picks the next prompt: overs, batting order, openers, a new
 * bowler, the innings result or the winner. recordRun, undoLastBall, swapStrikers and the opener
 * and bowler pickers change the shared batsmen, bowlers and overs lists and the current innings
 * card, copy them into scoreCard and tournamentScore, and submit; many of their success handlers
 * end in loadScorecard. currentInning (1 or 2) selects firstInning or secondInning throughout, and
 * firstBattingTeam equal to "challengedBy" means the challenger card batted first.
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.CricketBallSaveCallback;
import app.scoring.callbacks4.CricketPlayerSelectListener;
import app.scoring.callbacks4.CricketScoreRefreshCallback;
import app.scoring.callbacks4.CricketScoreSaveCallback;
import app.scoring.callbacks4.CricketOpenersSaveCallback;
import app.scoring.callbacks4.CricketTournamentLoadCallback;
import app.scoring.callbacks4.CricketWicketSpinnerListener;
import app.scoring.callbacks4.Tt23d107CricketResponseHandler;
import app.scoring.callbacks4.UserSpinnerListener;
import app.util.AppUtils;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateTT23D107CricketScoreActivity extends BroadcastActivity {

    /**
     * Fixture whose winner id confirmWinner sets and clears; startBroadcast hands it to the
     * broadcast base class.
     */
    public Matches match;
    public MatchResultUpdater teamSelector;
    /**
     * Scratch value for the batting-order dialog. While the radio group changes it holds the
     * chosen capitalised team name; on OK it is overwritten with "challengedBy" or "challengedTo"
     * and passed to startFirstInning.
     */
    public String battingFirstTeam;
    public Team firstTeam;
    public Team secondTeam;
    /**
     * Batting and bowling lists of the first (team1) and second (team2) innings, taken from the
     * innings cards by loadScorecard to feed the four scorecard tables. team1 always means the
     * first innings, whichever side batted in it.
     */
    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers;
    public List<Batsman> team2Batsmen;
    public List<Bowler> team2Bowlers;
    public BatsmanAdapter team1BatsmanAdapter;
    public BatsmanAdapter team2BatsmanAdapter;
    /**
     * The object every submit sends. Its match and tournament ids come from the intent, and
     * loadScorecard replaces it with the parsed server copy.
     */
    public TournamentScore tournamentScore;
    public BowlerAdapter team1BowlerAdapter;
    /**
     * Match card inside tournamentScore, holding the overs, batting order, current inning, stroke
     * count and both innings. Methods that write to it create it first when it is still null.
     */
    public D107CricketScoreCard scoreCard;
    public BowlerAdapter team2BowlerAdapter;
    public FirstInningScoreCard firstInning;
    public List<User> users;
    public SecondInningScoreCard secondInning;
    public List<Team> teams;
    /**
     * Per-team cards for the challenger side (the "challengedBy" key) and the challenged side;
     * each carries a team id and the winner flag that confirmWinner sets.
     */
    public CricketScoreCard challengerCard;
    public CricketScoreCard challengedCard;
    /**
     * Running count of recorded deliveries, pre-incremented onto each Ball and copied to
     * scoreCard. The innings starters zero the card's copy, and loadScorecard reloads this field
     * from it.
     */
    public int strokeNo;
    /**
     * Overs per innings, read from the saved card; 0 means the length was never chosen, which
     * makes showMatchSetup open the overs picker.
     */
    public int totalOvers;
    /**
     * Batting-order key loaded from scoreCard; "challengedBy" means the challenger batted first,
     * and any other value means the challenged side did.
     */
    public String firstBattingTeam;
    /**
     * Player lists of the two sides. teamAUsers bats whenever the challenger bats and teamBUsers
     * whenever the challenged side bats, which is how the opener, bowler and wicket pickers pair
     * them.
     */
    public ArrayList<User> teamAUsers;
    public ArrayList<User> teamBUsers;

    /**
     * Views bound by ButterKnife in onCreate. The run, custom, undo and swap buttons are the ones
     * that disableAllControls and enableAllControls toggle together.
     */
    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;
    @BindView(R.id.bowlerMaiden)
    public TextView _bowlerMaiden;
    @BindView(R.id.bowlerName)
    public TextView _bowlerName;
    @BindView(R.id.bowlerOver)
    public TextView _bowlerOver;
    @BindView(R.id.bowlerRuns)
    public TextView _bowlerRuns;
    @BindView(R.id.bowlerWickets)
    public TextView _bowlerWickets;
    @BindView(R.id.checkboxByes)
    public AppCompatCheckBox _checkboxByes;
    @BindView(R.id.checkboxLB)
    public AppCompatCheckBox _checkboxLB;
    @BindView(R.id.checkboxNoBall)
    public AppCompatCheckBox _checkboxNoBall;
    @BindView(R.id.checkboxWicket)
    public AppCompatCheckBox _checkboxWicket;
    @BindView(R.id.checkboxWide)
    public AppCompatCheckBox _checkboxWide;
    @BindView(R.id.drawer)
    public DrawerLayout _drawer;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;
    @BindView(R.id.inningNo)
    public TextView _inningNo;
    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;
    @BindView(R.id.nonStrikerBalls)
    public TextView _nonStrikerBalls;
    @BindView(R.id.nonStrikerFours)
    public TextView _nonStrikerFours;
    @BindView(R.id.nonStrikerPlayer)
    public TextView _nonStrikerPlayer;
    @BindView(R.id.nonStrikerRuns)
    public TextView _nonStrikerRuns;
    @BindView(R.id.nonStrikerSixs)
    public TextView _nonStrikerSixs;
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;
    /**
     * Run buttons for 0 to 6 runs; each click handler passes its fixed number to recordRun.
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
    @BindView(R.id.runCustom)
    public ImageView _runCustom;
    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;
    @BindView(R.id.strikerFours)
    public TextView _strikerFours;
    @BindView(R.id.strikerPlayer)
    public TextView _strikerPlayer;
    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;
    @BindView(R.id.strikerSixs)
    public TextView _strikerSixs;
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;
    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;
    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;
    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;
    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    /**
     * Strip of the current over's balls. showThisOver rebuilds it, recordRun appends one cell per
     * ball, and _hscroll scrolls it to the newest cell after a save.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;
    @BindView(R.id.totalOvers)
    public TextView _totalOvers;
    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;

    /**
     * Working lists of the innings in play. After loadScorecard they are the same list objects the
     * innings card holds, and every scoring method writes them back into that card before
     * submitting.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Over> overs;
    /**
     * Ball list of the over being shown or changed. showThisOver points it at the current over's
     * list, so recordRun appends to that over; undoLastBall points it at the over it rewinds.
     */
    public List<Ball> balls;
    /**
     * Runs entered with a wicket ball, held while the wicket dialog is open. The OK handler adds
     * the penalty run to it for a wide or a no ball.
     */
    public int extraRuns;
    /**
     * Ids and names picked in the opener dialog. strikerContact is also reset before the wicket
     * dialog opens and is then saved on the ball as the incoming batsman's id.
     */
    public String strikerContact;
    public String nonStrikerContact;
    /**
     * Chosen bowler id. recordRun also sets it to the id of the bowler who just finished an over,
     * and that id is excluded from the next bowler picker.
     */
    public String bowlerContact;
    public String strikerName;
    public String nonStrikerName;
    public String bowlerName;
    public Tournaments tournaments;
    public String tournamentId;
    public String matchId;
    public OrganizedMatches organizedMatches;
    /**
     * 0 until the batting order is stored, which makes showMatchSetup ask for it; afterwards 1 or
     * 2, as loaded from the card.
     */
    public int currentInning = 0;
    /**
     * List behind the bowler picker's spinner, kept in a field so the selection listener can map a
     * position back to a user.
     */
    public ArrayList<User> bowlerChoices = null;
    /**
     * Set by recordRun when a bowler's sixth legal ball closes the over, so the save handler asks
     * for the next bowler. undoLastBall sets it when the rewound ball reopens the previous over,
     * so its handler runs swapStrikers instead of loadScorecard.
     */
    public boolean overEnded = false;
    /**
     * Wicket dialog state: the dismissal type, the bowler of the current over and the fielder's
     * name used in the dismissal text. recordRun resets them each time the dialog opens.
     */
    public String wicketType = null;
    public Bowler wicketBowler = null;
    /**
     * Mirror the wicket and extras checkboxes and are kept by ExtraRunTypeAndWicket. recordRun
     * reads them to decide how a ball is scored, and unticking the boxes after a save clears them.
     */
    public boolean wicketChecked = false;
    public boolean wideChecked = false;
    public boolean noBallChecked = false;
    public boolean byeChecked = false;
    public boolean legByeChecked = false;
    public String helperName = null;
    /**
     * Read from the intent; 0 and -1 are the values used when the extras are absent.
     */
    public int poolNo = 0;
    public int formatType = -1;
    /**
     * Set once the second innings has finished. At the end of a load, loadScorecard enables only
     * the end controls when it is set, then clears it.
     */
    public boolean chaseComplete = false;
    /**
     * Lets showMatchSetup open the winner dialog only the first time it finds the chase over.
     */
    public boolean winnerPending = true;

    /**
     * Fills the striker row of the score panel through UiHelper. With no striker, as before
     * openers are chosen, the name is blanked and every figure shows 0.
     */
    public static void showStriker(UpdateTT23D107CricketScoreActivity activity, Batsman batsman) {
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
     * Fills the non-striker row the same way from the batsman that findNonStriker returns; null
     * leaves a blank name with zero figures.
     */
    public static void showNonStriker(UpdateTT23D107CricketScoreActivity activity, Batsman batsman) {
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
     * Fills the bowler row. Overs are shown as completed overs and balls joined by a dot, and the
     * maiden column is set to 0 in both branches.
     */
    public static void showBowler(UpdateTT23D107CricketScoreActivity activity, Bowler bowler) {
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
     * Rebuilds the this-over strip with one inflated cell per ball of the given over. It also
     * points the activity's balls field at that over's list, which later scoring appends to. A
     * null over or a null ball list leaves the strip empty.
     */
    public static void showThisOver(UpdateTT23D107CricketScoreActivity activity, Over over) {
        activity._thisOverContentLayout.removeAllViews();
        if (over != null && (activity.balls = over.getBalls()) != null) {
            for (int i = 0; i < activity.balls.size(); i++) {
                View rowView = LayoutInflater.from(activity).inflate(R.layout.this_over_layout_cricket, null, false);
                TextView _run = (TextView) rowView.findViewById(R.id.thisOverRun);
                TextView _ball = (TextView) rowView.findViewById(R.id.thisOverExtraDetail);
                Ball ball = activity.balls.get(i);
                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();
                boolean out = false;
                // Bye, leg-bye and wide runs are summed for the small label, and each extra adds
                // its type constant in list order. A no ball adds only its type, so a no ball with
                // 2 byes, stored as NOBALL then BYE, shows 2 followed by the no-ball and then the
                // bye constant.
                if (extras != null) {
                    int extraTotal = 0;
                    String extraTypes = "";
                    for (int j = 0; j < extras.size(); j++) {
                        Extra extra = extras.get(j);
                        if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                            extraTypes = extraTypes + Extra.BYE;
                            extraTotal = extra.getRun() + extraTotal;
                        } else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                            extraTypes = extraTypes + Extra.LEGBYE;
                            extraTotal = extra.getRun() + extraTotal;
                        } else if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            extraTypes = extraTypes + Extra.NOBALL;
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            extraTypes = extraTypes + Extra.WIDE;
                            extraTotal = extra.getRun() + extraTotal;
                        } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            out = true;
                        }
                    }
                    _ball.setText((extraTotal != 0 ? String.valueOf(extraTotal) : "") + extraTypes);
                }
                // The main cell shows the runs off the bat from PlayedBy; a wicket ball replaces
                // them with the word OUT.
                _run.setText(String.valueOf(playedBy.getRun()));
                // Recolours the cell's background shape: red fill and border with white text for a
                // wicket, transparent fill with a green border and text otherwise.
                GradientDrawable bgShape = (GradientDrawable) _run.getBackground().getCurrent();
                if (out) {
                    bgShape.setColor(activity.getResources().getColor(R.color.red_solid));
                    bgShape.setStroke(1, activity.getResources().getColor(R.color.red_border), 0, 0);
                    _run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    _run.setTextColor(activity.getResources().getColor(R.color.white));
                    _run.setText("OUT");
                } else {
                    bgShape.setColor(activity.getResources().getColor(R.color.transparent));
                    bgShape.setStroke(1, activity.getResources().getColor(R.color.green), 0, 0);
                    _run.setTextColor(activity.getResources().getColor(R.color.green));
                }
                activity._thisOverContentLayout.addView(rowView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.update_tt23_d107_cricket_scoring_main_layout);
        ButterKnife.bind(this);
        // The drawer is locked closed so it cannot be swiped open; runCustomClicked opens and
        // closes it in code.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Each scorecard table gets its own vertical layout manager; loadScorecard attaches the
        // adapters once there is data.
        final LinearLayoutManager teamABattingLayoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(teamABattingLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        final LinearLayoutManager teamABowlingLayoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(teamABowlingLayoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);

        final LinearLayoutManager teamBBattingLayoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(teamBBattingLayoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);

        final LinearLayoutManager teamBBowlingLayoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(teamBBowlingLayoutManager);
        teamAUsers = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        teamBUsers = new ArrayList<>();

        // Empty cards so dialogs and lookups have objects before the first load. loadScorecard
        // later replaces each with the server's copy, which may be null.
        firstInning = new FirstInningScoreCard();
        secondInning = new SecondInningScoreCard();
        challengerCard = new CricketScoreCard();
        challengedCard = new CricketScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();

        // The match and tournament ids are copied into tournamentScore so that every later submit
        // is keyed to this fixture.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                this.tournamentScore.setMatchId(matchId);
            }
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                this.tournamentScore.setTournamentId(tournamentId);
            }
            // Loading starts only when a tournament id was passed. The group fetch reports to
            // CricketTournamentLoadCallback, which is given this activity; without the id nothing
            // is fetched.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new CricketTournamentLoadCallback(this));
            }
        }

    }

    /**
     * Shows the first-innings total and the chase target, then either starts the second innings
     * or, on Cancel, undoes the ball that ended the first. The target is the first total plus one:
     * a first innings of 145 for 7 asks the other side for 146 runs.
     */
    public final void showInningResultDialog() {
        String teamName = null;
        CricketScoreCard card2;

        // With "challengedBy" the challenger batted first, so its name heads the dialog and the
        // challenged card is the chasing side; the else branch swaps the two.
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            teamName = findTeam(challengerCard.getTeamId()).getTeamName();
            card2 = challengedCard;
        } else {
            teamName = findTeam(challengedCard.getTeamId()).getTeamName();
            card2 = challengerCard;
        }
        String teamName2 = findTeam(card2.getTeamId()).getTeamName();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);

        builder.title("First Inning Score ");
        StringBuilder sb = UiHelper.joinTwoStrings(teamName, " ");
        UiHelper.appendTotalRuns(firstInning, sb, " / ");
        builder.content(sb.append(firstInning.getWicketFall()).append("\n").append(teamName2).append(" is required ").
                append(firstInning.getTotalRun() + 1).append(" runs to win this match.").toString());

        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText("2nd Inning");
        builder.negativeText("Cancel");
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
            startSecondInning();
        });
        // Cancel calls undoLastBall without a dialog, which rewinds the last ball so the innings
        // is open again.
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
            undoLastBall(null);
        });
        builder.build().show();
    }

    /**
     * Chooses the next setup prompt from the loaded state. It checks, in order: overs not chosen,
     * batting order not chosen, openers missing, an over closed with no next bowler, and an
     * innings finished. It returns after the first prompt it opens and does nothing when play can
     * simply continue.
     */
    public void showMatchSetup() {
        // A total of 0 overs means the match length was never stored.
        if (totalOvers == 0) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();

            View v = dialog.getCustomView();
            NumberPicker _overPicker = v.findViewById(R.id.pointsPicker);
            Button _cancel = v.findViewById(R.id.Cancel);
            Button _ok = v.findViewById(R.id.Ok);
            TextView _headingText = v.findViewById(R.id.header);
            _headingText.setText("Select Overs");
            // Overs per innings can range from 1 to 50, starting at 1.
            _overPicker.setMinValue(1);
            _overPicker.setMaxValue(50);
            _overPicker.setValue(1);

            _cancel.setOnClickListener((view) -> {
                dialog.dismiss();
                finish();
            });
            // Stores the chosen overs and both team cards and submits; the reply goes to
            // CricketScoreRefreshCallback, which is given this activity. Cancel leaves the screen
            // instead.
            _ok.setOnClickListener((view) -> {
                dialog.dismiss();
                _overPicker.clearFocus();
                if (scoreCard == null) scoreCard = new D107CricketScoreCard();
                disableAllControls();
                scoreCard.setOvers(_overPicker.getValue());
                scoreCard.setByCricketScoreCard(challengerCard);
                scoreCard.setToCricketScoreCard(challengedCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketScoreRefreshCallback(this));
            });
            dialog.show();
        } else {
            // The batting order is asked for when no key is loaded yet or no innings has started.
            if (firstBattingTeam == null || currentInning == 0) {
                String teamAName = AppUtils.capitalizeWords(findTeam(challengerCard.getTeamId()).getTeamName());
                String teamBName = AppUtils.capitalizeWords(findTeam(challengedCard.getTeamId()).getTeamName());

                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
                builder.customView(R.layout.no_of_set_selection, true);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                MaterialDialog dialog = builder.build();

                View v = dialog.getCustomView();
                RadioGroup _hGroup = v.findViewById(R.id.hRadioGroup);
                RadioGroup _vGroup = v.findViewById(R.id.vRadioGroup);
                RadioButton _vOption1 = v.findViewById(R.id.vRadioOption1);
                RadioButton _vOption2 = v.findViewById(R.id.vRadioOption2);
                RadioButton _vOption3 = v.findViewById(R.id.vRadioOption3);
                RadioButton _vOption4 = v.findViewById(R.id.vRadioOption4);
                RadioButton _vOption5 = v.findViewById(R.id.vRadioOption5);
                Button _cancel = v.findViewById(R.id.Cancel);
                Button _ok = v.findViewById(R.id.Ok);
                TextView _headingText = v.findViewById(R.id.header);
                _headingText.setText("Select team to bat First");
                _vGroup.setVisibility(View.VISIBLE);
                _hGroup.setVisibility(View.GONE);
                _vOption1.setText(teamAName);
                _vOption2.setText(teamBName);
                _vOption3.setVisibility(View.GONE);
                _vOption4.setVisibility(View.GONE);
                _vOption5.setVisibility(View.GONE);

                // Default when OK is pressed without touching the radio group: the challenger's
                // name, which is the first option.
                battingFirstTeam = teamAName;

                _vGroup.setOnCheckedChangeListener((radioGroup, id) -> {
                    RadioButton selectedRadioButton = radioGroup.findViewById(id);
                    if (selectedRadioButton.isChecked()) {
                        if (id == R.id.vRadioOption1) {
                            battingFirstTeam = teamAName;
                        } else if (id == R.id.vRadioOption2) {
                            battingFirstTeam = teamBName;
                        }
                    }
                });
                _cancel.setOnClickListener((view) -> {
                    dialog.dismiss();
                    finish();
                });
                _ok.setOnClickListener((view) -> {
                    dialog.dismiss();
                    // Turns the chosen name into the batting-order key: the challenger's name
                    // becomes "challengedBy", and the other name becomes "challengedTo".
                    battingFirstTeam = battingFirstTeam.equalsIgnoreCase(teamAName) ? "challengedBy" : "challengedTo";
                    startFirstInning(battingFirstTeam);
                });
                dialog.show();
            } else {
                if (currentInning == 1) {
                    // The opening batsmen have not yet been chosen for the first innings.
                    if (firstInning.getBatsmen() == null) {
                        showOpenerPicker(scoreCard.getFirstBattingTeam());
                        return;
                    }
                }

                // An over closed but the next one not opened: ball 0 of an over after the first,
                // fewer over entries than the current over number, and overs and wickets still
                // left. The bowler of the last completed over, at index overCompleted - 1, is
                // excluded, so after 3 overs the picker skips the bowler of overs.get(2).
                if (currentInning == 1 && firstInning.getCurrentOver() > 1 && firstInning.getBallNo() == 0 && overs.size() < firstInning.getCurrentOver()
                        && firstInning.getOverCompleted() < scoreCard.getOvers() && firstInning.getWicketFall() < 10) {
                    if (overs != null && overs.size() > 0) {
                        showBowlerPicker(overs.get(firstInning.getOverCompleted() - 1).getBowlerID());
                    }
                    return;
                }

                // The first innings is over by overs or by ten wickets, and no second innings card
                // exists yet.
                if (currentInning == 1 && ((firstInning.getOverCompleted() == scoreCard.getOvers()) || firstInning.getWicketFall() == 10) && secondInning == null) {
                    showInningResultDialog();
                    return;
                }

                // The opener picker is given the batting-order key and itself swaps the sides for
                // the second innings.
                if (currentInning == 2 && secondInning.getBatsmen() == null) {
                    showOpenerPicker(scoreCard.getFirstBattingTeam());
                    return;
                }

                if (currentInning == 2 && secondInning.getCurrentOver() > 1 && secondInning.getBallNo() == 0 && overs.size() < secondInning.getCurrentOver()
                        && secondInning.getOverCompleted() < scoreCard.getOvers() && secondInning.getWicketFall() < 10) {
                    if (overs != null && overs.size() > 0) {
                        showBowlerPicker(overs.get(secondInning.getOverCompleted() - 1).getBowlerID());
                    }
                    return;
                }

                // Chase finished: the target passed, ten wickets down or the overs used up.
                // winnerPending lets this open confirmWinner only once, and chaseComplete makes
                // loadScorecard, which called this method, enable only the end controls.
                if (currentInning == 2 && (firstInning.getTotalRun() < secondInning.getTotalRun() || secondInning.getWicketFall() == 10 || secondInning.getOverCompleted() == scoreCard.getOvers())) {
                    if (winnerPending) {
                        winnerPending = false;
                        confirmWinner();
                    }
                    chaseComplete = true;
                }
            }
        }
    }

    /**
     * Decides the result once the second innings has ended, marks the winning card and the match
     * winner id, then shows both sides in a confirmation list. winnerTeamNo is 1 for the side that
     * batted first, 2 for the chasing side and 0 for a tie.
     */
    public final void confirmWinner() {
        disableAllControls();
        if (currentInning == 2) {
            chaseComplete = true;
            int winnerTeamNo = 0;
            // Passing the first total wins for the chasers at once. A higher first total or a
            // level score counts only once the chasers are ten down or their overs are used up;
            // for example 150 against 148 for 10 gives 1.
            if (secondInning.getTotalRun() > firstInning.getTotalRun()) {
                winnerTeamNo = 2;
            } else if (firstInning.getTotalRun() > secondInning.getTotalRun() && (secondInning.getWicketFall() == 10 || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                winnerTeamNo = 1;
            } else if (secondInning.getTotalRun() == firstInning.getTotalRun() && (secondInning.getWicketFall() == 10 || scoreCard.getOvers() == secondInning.getOverCompleted())) {
                winnerTeamNo = 0;
            } else {
                chaseComplete = false;
                enableAllControls();
                return;
            }
            // A tie clears both winner flags and leaves the match winner id as it was.
            if (winnerTeamNo == 0) {
                challengerCard.setWinner(false);
                challengedCard.setWinner(false);
            } else {
                // Maps 1 and 2 to cards through the batting order: with "challengedBy" the
                // challenger batted first, so 1 means the challenger and 2 the challenged side;
                // otherwise the reverse.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    if (winnerTeamNo == 1) {
                        match.setWinnerId(challengerCard.getTeamId());
                        challengerCard.setWinner(true);
                        challengedCard.setWinner(false);
                    } else {
                        match.setWinnerId(challengedCard.getTeamId());
                        challengedCard.setWinner(true);
                        challengerCard.setWinner(false);
                    }
                } else {
                    if (winnerTeamNo == 1) {
                        match.setWinnerId(challengedCard.getTeamId());
                        challengedCard.setWinner(true);
                        challengerCard.setWinner(false);
                    } else {
                        match.setWinnerId(challengerCard.getTeamId());
                        challengerCard.setWinner(true);
                        challengedCard.setWinner(false);
                    }
                }
            }
            enableAllControls();
            // Two rows, one per side: row1 carries the challenger as firstCard and row2 the
            // challenged side as secondCard. Both carry both innings cards so ResultAdapter can
            // pick each side's score.
            ArrayList<ResultRow> rows = new ArrayList<>();

            ResultRow row1 = new ResultRow();
            row1.firstCard = challengerCard;
            row1.firstInningCard = firstInning;
            row1.secondInningCard = secondInning;

            ResultRow row2 = new ResultRow();
            row2.secondCard = challengedCard;
            row2.firstInningCard = firstInning;
            row2.secondInningCard = secondInning;

            rows.add(row1);
            rows.add(row2);
            // The scoring controls stay disabled while the confirmation dialog is up.
            disableAllControls();
            MaterialDialog.Builder dialoBuilder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
            dialoBuilder.cancelable(false);
            dialoBuilder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(dialoBuilder, R.layout.winner_confirmation_dialog, true, dialoBuilder);
            View v = dialog.getCustomView();
            RecyclerView _winnerRecyclerView = v.findViewById(R.id.winnerRecyclerView);
            Button _editBtn = v.findViewById(R.id.edit);
            Button _ok = v.findViewById(R.id.submit);
            _winnerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            _winnerRecyclerView.setHasFixedSize(true);
            _winnerRecyclerView.setAdapter(new ResultAdapter(rows));
            // Edit drops the decision, clears the match winner id and reloads with only the end
            // controls enabled, so the last ball can still be undone.
            _editBtn.setOnClickListener(view -> {
                dialog.dismiss();
                challengerCard.setWinner(false);
                challengedCard.setWinner(false);
                match.setWinnerId(null);
                enableEndControls();
                loadScorecard();
            });
            // Submit stores both cards with their winner flags, stops the stream through the base
            // class and sends the final score; the reply goes to CricketScoreSaveCallback.
            _ok.setOnClickListener(view -> {
                dialog.dismiss();
                dialogHelper.showLoadingDialog("Submitting result...", false);
                if (scoreCard == null) scoreCard = new D107CricketScoreCard();
                scoreCard.setByCricketScoreCard(challengerCard);
                scoreCard.setToCricketScoreCard(challengedCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                super.setStreaming(false);
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketScoreSaveCallback(this));

            });
            dialog.show();
        } else
            enableAllControls();
    }

    /**
     * Returns the first batsman in list order who holds the strike and has no fall of wicket, or
     * null when there is none; batsmen must be non-null.
     */
    public final Batsman findStriker() {
        Batsman tmp = null;
        for (int i = 0; i < batsmen.size(); i++) {
            tmp = batsmen.get(i);
            if (tmp.isStriker() && tmp.getFallOfWicket() == null) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Returns the first not-out batsman without the strike flag, or null; list order decides when
     * more than one qualifies. batsmen must be non-null.
     */
    public final Batsman findNonStriker() {
        Batsman tmp = null;
        for (int i = 0; i < batsmen.size(); i++) {
            tmp = batsmen.get(i);
            if (!tmp.isStriker() && tmp.getFallOfWicket() == null) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Looks a batsman up by id, ignoring case; it returns null for a null or empty list and for no
     * match.
     */
    public final Batsman findBatsman(String batsmanId) {
        Batsman tmp = null;
        if (this.batsmen != null && this.batsmen.size() > 0) {
            for (int i = 0; i < batsmen.size(); i++) {
                tmp = batsmen.get(i);
                if (tmp.getBatsmanId().equalsIgnoreCase(batsmanId)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Returns the over entry numbered currentOver, or null. Callers treat null as an over that has
     * not yet been opened with a bowler.
     */
    public final Over findOver(int currentOver) {
        Over tmp = null;
        if (this.overs != null && this.overs.size() > 0) {
            for (int i = 0; i < overs.size(); i++) {
                tmp = overs.get(i);

                if (currentOver == tmp.getOverNo()) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Returns the listed bowler named on the entry for currentOver, with ids matched ignoring
     * case. It returns null when the entry is missing, ballNo is above 6 or the bowler is not
     * listed; overs and bowlers must be non-null.
     */
    public final Bowler findBowlerForOver(int currentOver, int ballNo) {
        Over over = null;
        Bowler bowler = null;
        for (int i = 0; i < overs.size(); i++) {
            over = overs.get(i);
            if (currentOver == over.getOverNo() && ballNo <= 6) {
                for (int j = 0; j < bowlers.size(); j++) {
                    bowler = bowlers.get(j);
                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                        return bowler;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps the five checkboxes and their flags consistent. Wide excludes no ball, byes and leg
     * byes; byes and leg byes exclude each other and wide; no ball excludes only wide, so a no
     * ball with byes or leg byes is allowed. The wicket box stands alone. Unticking another box
     * that was ticked calls this method again for that box, which clears its flag too.
     */
    @OnCheckedChanged
    public void ExtraRunTypeAndWicket(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.checkboxByes:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byeChecked = true;
                    wideChecked = false;
                    legByeChecked = false;
                    return;
                }
                break;
            case R.id.checkboxLB:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByeChecked = true;
                    wideChecked = false;
                    break;
                }
                legByeChecked = false;
                return;
            case R.id.checkboxNoBall:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    noBallChecked = true;
                    wideChecked = false;
                    return;
                }
                noBallChecked = false;
                return;
            case R.id.checkboxWicket:
                wicketChecked = checked;
                return;
            case R.id.checkboxWide:
                if (checked) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideChecked = true;
                    noBallChecked = false;
                    byeChecked = false;
                    legByeChecked = false;
                    return;
                }
                wideChecked = false;
                return;
            default:
                return;
        }
        // Reached when byes is unchecked or leg byes is checked.
        byeChecked = false;
    }

    /**
     * Returns the candidates not yet in the batting list, so only players who have not batted are
     * offered as the next batsman. Contact number is compared with batsman id, ignoring case; with
     * A, B and C offered and A and B batting, only C is returned.
     */
    public final ArrayList<User> filterAvailableUsers(ArrayList<User> candidates) {
        ArrayList<User> available = new ArrayList<>();
        // Kept across users: an empty batting list keeps the previous result.
        Batsman batsman = null;
        for (int i = 0; i < candidates.size(); i++) {
            User user = candidates.get(i);
            for (int j = 0; j < batsmen.size(); j++) {
                batsman = batsmen.get(j);
                if (user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }
            if (batsman != null) {
                available.add(user);
            }
        }
        return available;
    }

    /**
     * Asks before undoing. The action buttons get their listeners only once the dialog is shown,
     * replacing the default handlers, so OK keeps the dialog open with its progress dots while
     * undoLastBall runs and later dismisses it.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();

        View v = dialog.getCustomView();
        DotProgressBar _progressBar = v.findViewById(R.id.dotProgress);

        dialog.setOnShowListener(dialog1 -> {

            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                // Disabling OK stops a second tap from undoing two balls.
                view.setEnabled(false);
                _progressBar.setVisibility(View.VISIBLE);
                undoLastBall(dialog);
            });

            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Returns a new list without every user whose contact number matches, ignoring case. A null
     * contact matches no one, so then all users are kept.
     */
    public final ArrayList<User> excludeUser(final ArrayList<User> users, final String contactNo) {
        final ArrayList<User> available = new ArrayList<>();
        User user = null;
        for (int i = 0; i < users.size(); i++) {
            user = users.get(i);
            if (!user.getContactNo().equalsIgnoreCase(contactNo)) {
                available.add(user);
            }
        }
        return available;
    }

    /**
     * Rewinds the last recorded ball of the current innings: the innings total, ball and over
     * counters, wickets, the batsman's and bowler's figures, the strike and any incoming batsman.
     * It then removes the ball and submits. dialog may be null and is dismissed on success or
     * failure. A successful reply runs swapStrikers when an over boundary was crossed, and
     * loadScorecard otherwise.
     */
    public final void undoLastBall(final MaterialDialog dialog) {
        disableAllControls();
        overEnded = false;
        int currentOverNo = 0;
        Over over = null;

        // The current over number picks the over entry; null means no bowler has been chosen for
        // that over yet.
        if (currentInning == 1) {
            currentOverNo = firstInning.getCurrentOver();
            over = findOver(currentOverNo);
        } else if (currentInning == 2) {
            currentOverNo = secondInning.getCurrentOver();
            over = findOver(currentOverNo);
        }

        // An over closed but the next one not begun (innings ended on overs, or the bowler pick
        // cancelled): the last ball is the previous over's sixth, so that over is reopened at 6.
        if (over == null && currentOverNo > 1 && (over = findOver(currentOverNo - 1)) != null) {
            if (currentInning == 1) {
                firstInning.setBallNo(6);
                UiHelper.subtractOverCompleted(firstInning, 1);
                UiHelper.subtractCurrentOver(firstInning, 1);
            } else {
                secondInning.setBallNo(6);
                UiHelper.subtractOverCompletedSecond(secondInning, 1);
                UiHelper.subtractCurrentOverSecond(secondInning, 1);
            }
        }

        // over is now either the open over or the reopened previous one.
        if (over != null) {
            balls = over.getBalls();
            Ball ball = null;

            if (balls != null && balls.size() > 0) {
                // The last ball in the list is the one undone.
                ball = (Ball) UiHelper.getListItemFromEnd(balls, 1);
                // Local flags that shadow the checkbox fields, filled from the ball's own extras,
                // so the undo follows what was recorded rather than what is ticked now.
                boolean noBallChecked = false;
                boolean wideChecked = false;
                boolean wicketChecked = false;

                Batsman batsman = null;

                List<Extra> extras = ball.getExtras();
                Bowler bowler = null;
                PlayedBy playedBy = ball.getPlayedBy();
                String fallOfWicket = null;

                if (extras != null) {
                    Extra extra = null;
                    for (int i = 0; i < extras.size(); i++) {
                        extra = extras.get(i);
                        if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) noBallChecked = true;
                        else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) wideChecked = true;
                        else if (extra.getType().equalsIgnoreCase(Extra.OUT)) wicketChecked = true;
                    }
                }
                if (currentInning == 1) {
                    // The ball's total, penalty run included, comes off the innings total.
                    firstInning.setTotalRun(firstInning.getTotalRun() - ball.getTotal());

                    // Only legal balls moved the ball counter. Undoing the first ball of an over
                    // after the first goes back to ball 6 of the previous over and lowers both
                    // over counters. At over 4 ball 1 with 3 overs done, that gives ball 6, 2
                    // completed, current over 3, and overEnded causes the over entry to be removed
                    // below; in over 1 the counter just drops to 0.
                    if (!noBallChecked && !wideChecked) {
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


                        } else if (firstInning.getBallNo() > 0) {
                            firstInning.setBallNo(firstInning.getBallNo() - 1);
                        }
                    }
                    // A wicket ball lowers the fall count, which is not taken below 0.
                    if (wicketChecked && firstInning.getWicketFall() > 0)
                        firstInning.setWicketFall(firstInning.getWicketFall() - 1);

                } else if (currentInning == 2) {
                    // The same steps for the second innings card.
                    secondInning.setTotalRun(secondInning.getTotalRun() - ball.getTotal());
                    if (!noBallChecked && !wideChecked) {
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
                        } else if (secondInning.getBallNo() > 0) {
                            secondInning.setBallNo(secondInning.getBallNo() - 1);
                        }
                    }
                    if (wicketChecked && secondInning.getWicketFall() > 0)
                        secondInning.setWicketFall(secondInning.getWicketFall() - 1);
                }


                PlayedBy lastPlayedBy = ball.getPlayedBy();
                // The batsman who faced the ball loses the runs off the bat, a four or six if it
                // was one, and the ball faced, which recordRun adds for every delivery including
                // extras.
                batsman = findBatsman(lastPlayedBy.getBatsmanId());
                if (batsman != null) {
                    batsman.setRuns(batsman.getRuns() - playedBy.getRun());
                    if (playedBy.getRun() == 4) batsman.setBoundries(batsman.getBoundries() - 1);
                    if (playedBy.getRun() == 6) batsman.setSixes(batsman.getSixes() - 1);
                    batsman.setBalls(batsman.getBalls() - 1);

                    // The penalty run of a wide or no ball did not move the batsmen, so it is left
                    // out of the parity test below.
                    int completeRun = ball.getTotal();

                    if (noBallChecked || wideChecked) completeRun--;

                    // On a wicket, the dismissed batsman gets back his not-out state, and the
                    // batsman who faced the ball the strike. lastBatsmanId records who was out,
                    // which can be the non-striker on a run out.
                    if (wicketChecked) {
                        if (batsman.getBatsmanId().equalsIgnoreCase(lastPlayedBy.getLastBatsmanId())) {
                            fallOfWicket = batsman.getFallOfWicket();
                            batsman.setFallOfWicket(null);
                            batsman.setStriker(true);
                        } else {
                            Batsman outBatsman = findBatsman(lastPlayedBy.getLastBatsmanId());
                            if (outBatsman != null) {
                                fallOfWicket = outBatsman.getFallOfWicket();
                                outBatsman.setFallOfWicket(null);
                                outBatsman.setStriker(false);
                                batsman.setStriker(true);
                            }
                        }
                    } else {
                        // An odd number of runs switched the strike when the ball was recorded, so
                        // the batsman who faced it takes the strike back. Both 3 runs and a wide
                        // stored with total 2 swap back.
                        if (completeRun % 2 == 1) {
                            findStriker().setStriker(false);
                            batsman.setStriker(true);
                        }
                    }
                }
                // The batsman who came in after the wicket is taken out of the list again, matched
                // by the id saved on the ball.
                if (wicketChecked && playedBy.getNewBatsmanId() != null) {
                    String newBatsmanId = playedBy.getNewBatsmanId();
                    Batsman newBatsman = null;
                    if (batsmen != null && batsmen.size() > 0) {
                        for (int k = 0; k < batsmen.size(); k++) {
                            newBatsman = batsmen.get(k);
                            if (newBatsman.getBatsmanId().equalsIgnoreCase(newBatsmanId))
                                break;
                            newBatsman = null;
                        }
                        if (newBatsman != null) batsmen.remove(newBatsman);
                    }
                }

                // The bowler of the over loses the ball's total, the legal ball and, unless the
                // dismissal text names a run out, the wicket. A bowler at 0 balls with completed
                // overs goes back to 5 balls of the previous over.
                bowler = findOverBowler(over);
                if (bowler != null) {
                    bowler.setRuns(bowler.getRuns() - ball.getTotal());

                    if (!noBallChecked && !wideChecked) {
                        if (bowler.getBalls() == 0 && bowler.getCompletedOver() > 0) {
                            bowler.setBalls(5);
                            bowler.setCompletedOver(bowler.getCompletedOver() - 1);
                        } else if (bowler.getBalls() > 0) {
                            bowler.setBalls(bowler.getBalls() - 1);
                        }
                    }
                    if (wicketChecked && bowler.getWickets() > 0 && !fallOfWicket.contains("Run Out Striker") && !fallOfWicket.contains("Run Out Non Striker")) {
                        bowler.setWickets(bowler.getWickets() - 1);
                    }
                }
                // An emptied first over of an innings is kept, with its ball list nulled,
                // so the innings always has an over 1 entry.
                if (overEnded) {
                    if (overs.size() == 1) {
                        balls = null;
                    } else
                        overs.remove(over);
                } else {
                    balls.remove(ball);
                }

                // Writes the working lists back into the innings card before submitting. The over
                // gets the shortened ball list, or null when its only entry was emptied.
                if (scoreCard == null) scoreCard = new D107CricketScoreCard();
                if (currentInning == 1) {
                    firstInning.setBatsmen(this.batsmen);
                    firstInning.setBowlers(this.bowlers);
                    over.setBalls(balls);
                    firstInning.setOvers(this.overs);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(this.batsmen);
                    secondInning.setBowlers(this.bowlers);
                    over.setBalls(balls);
                    secondInning.setOvers(this.overs);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        enableAllControls();
                        if (jsonObject.has("statusDetails")) {
                            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                if (dialog != null)
                                    dialog.dismiss();
                                // After an over boundary swapStrikers runs, and it reloads the
                                // score itself on success.
                                if (overEnded)
                                    swapStrikers();
                                else
                                    loadScorecard();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        undoFailed(dialog);
                    }
                });
            } else {

                // The over entry exists but holds no balls, so only its bowler was chosen. The
                // innings steps back over the boundary to ball 6 of the previous over, or 0 in
                // over 1, and the empty entry is removed.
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
                    overs.remove(over);
                    firstInning.setOvers(this.overs);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    overEnded = true;
                    if (secondInning.getCurrentOver() > 1)
                        secondInning.setBallNo(6);
                    else
                        secondInning.setBallNo(0);
                    if (secondInning.getOverCompleted() > 0)
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);
                    if (secondInning.getCurrentOver() > 0) UiHelper.subtractCurrentOverSecond(secondInning, 1);
                    overs.remove(over);
                    secondInning.setOvers(this.overs);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        enableAllControls();
                        if (jsonObject.has("statusDetails")) {
                            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                if (dialog != null)
                                    dialog.dismiss();
                                if (overEnded)
                                    swapStrikers();
                                else
                                    loadScorecard();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        undoFailed(dialog);
                    }
                });
            }
        } else {
            // No over to undo: the dialog closes and the controls return.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            enableAllControls();
        }
    }

    /**
     * Shared failure path of the undo submits: closes the dialog when there is one, shows a toast
     * and re-enables the controls.
     */
    private void undoFailed(MaterialDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
        Toast.makeText(UpdateTT23D107CricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableAllControls();
    }

    /**
     * Returns the listed bowler whose id matches the over's bowler id, ignoring case, or null.
     */
    private Bowler findOverBowler(Over over) {
        String bowlerId = over.getBowlerID();
        Bowler tmp = null;
        if (this.bowlers != null && this.bowlers.size() > 0) {
            for (int i = 0; i < bowlers.size(); i++) {
                tmp = bowlers.get(i);
                if (tmp.getBowlerId().equalsIgnoreCase(bowlerId)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Opens the undo dialog only when something has been bowled in the current innings. Over 1 at
     * ball 0 counts as nothing to undo, and an innings number other than 1 or 2 does nothing.
     */
    @OnClick
    public void actionUndoClicked(View v) {
        if (currentInning == 1) {
            if (firstInning == null || (firstInning.getCurrentOver() == 1 && firstInning.getBallNo() == 0)) {
                return;
            } else {
                showUndoDialog();
                return;
            }
        }
        if (currentInning == 2) {
            if (secondInning == null || (secondInning.getCurrentOver() == 1 && secondInning.getBallNo() == 0)) {
                return;
            } else {
                showUndoDialog();
                return;
            }
        }
    }

    /**
     * Records one delivery worth run runs using the ticked extras, either directly or, with the
     * wicket box ticked, through the wicket dialog. It updates batsman, bowler, over and innings,
     * adds a cell to the this-over strip and submits the score. Ball 6 and an over without a
     * bowler are handled first by asking for the next bowler instead of scoring.
     */
    public final void recordRun(int run) {

        disableAllControls();
        // Ball 6 is left only by undo reopening a finished over. undoOverBoundary closes it again
        // and asks for the next bowler, and this ball is not recorded.
        if (currentInning == 1 && firstInning.getBallNo() == 6) {
            undoOverBoundary();
            return;
        }

        if (currentInning == 2 && secondInning.getBallNo() == 6) {
            undoOverBoundary();
            return;
        }

        // A closed over whose next bowler was not picked yet: the bowler is asked for first.
        if ((currentInning == 1 || currentInning == 2) && overs != null && overs.size() > 0
                && findOver(currentInning == 1 ? firstInning.getCurrentOver() : secondInning.getCurrentOver()) == null) {
            showBowlerPicker(overs.get(overs.size() - 1).getBowlerID());
            return;
        }

        if (wicketChecked) {
            disableAllControls();
            int currentOver = 0;
            int currentBall = 0;
            // The runs are held in extraRuns until the dialog's OK.
            this.extraRuns = run;
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
            wicketBowler = null;
            if (currentInning == 1) {
                currentOver = firstInning.getCurrentOver();
                currentBall = firstInning.getBallNo();
                // The bowler of the current over, named in the dismissal text, is looked up before
                // the dialog opens.
                wicketBowler = findBowlerForOver(currentOver, currentBall);
            } else if (currentInning == 2) {
                currentOver = secondInning.getCurrentOver();
                currentBall = secondInning.getBallNo();
                wicketBowler = findBowlerForOver(currentOver, currentBall);
            }
            helperName = "";
            wicketType = null;
            strikerContact = null;
            strikerName = null;
            builder.customView(R.layout.wicket_fall_layout, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            final MaterialDialog dialog = builder.build();

            View v = dialog.getCustomView();
            TextView _whoHelped = v.findViewById(R.id.whoHelpedText);
            TextView _newBatsmanText = v.findViewById(R.id.newBatsmanText);
            AppCompatSpinner _wicketType = v.findViewById(R.id.wicketFallTypeSpinner);
            ImageView _wicketTypeDrop = v.findViewById(R.id.dropImgBowler);
            AppCompatSpinner _helped = v.findViewById(R.id.whoHelpedSpinner);
            ImageView _helpedDrop = v.findViewById(R.id.dropImgBowler1);
            AppCompatSpinner _newBatsman = v.findViewById(R.id.newBatsmanSpinner);
            ImageView _newBatsmanDrop = v.findViewById(R.id.dropImgBowler2);
            LinearLayout _helpedLayout = v.findViewById(R.id.wicketHelper);
            LinearLayout _newBatsmanLayout = v.findViewById(R.id.newBatsman);
            Button _cancelBtn = v.findViewById(R.id.cancel);
            Button _okBtn = v.findViewById(R.id.ok);

            ArrayList<User> _helpedChoices = null;
            ArrayList<User> _batsmanChoices = null;

            // The batting side is teamBUsers in the first innings when the challenged side bats
            // first, or in the second innings when the challenger did. Incoming batsmen are the
            // batting side's players who have not batted, and fielders are the other side without
            // the bowler.
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                _batsmanChoices = filterAvailableUsers(teamBUsers);
                _helpedChoices = teamAUsers;
            } else {
                _batsmanChoices = filterAvailableUsers(teamAUsers);
                _helpedChoices = teamBUsers;
            }
            _helpedChoices = excludeUser(_helpedChoices, wicketBowler.getBowlerId());

            // Wicket types allowed by the ball: a legal ball allows all five ordinary dismissals,
            // a wide only stumping, and a no ball none. Both run outs are offered in every case.
            ArrayList<String> wicketTypes = new ArrayList<>();
            if (!wideChecked && !noBallChecked) {
                UiHelper.addFourToList(wicketTypes, "Bowled", "Catch Out", "LBW", "Hit Wicket");
                wicketTypes.add("Stumping");
            } else if (wideChecked) {
                wicketTypes.add("Stumping");
            }

            wicketTypes.add("Run Out Striker");
            wicketTypes.add("Run Out Non Striker");

            _wicketType.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_item, wicketTypes));
            _helped.setAdapter(new UserAdapter(getApplicationContext(), _helpedChoices));


            // At nine or more wickets down this is the last wicket, so the incoming batsman row is
            // hidden.
            if ((currentInning == 1 && firstInning.getWicketFall() < 9) ||
                    (currentInning == 2 && secondInning.getWicketFall() < 9))

                _newBatsman.setAdapter(new UserAdapter(getApplicationContext(), _batsmanChoices));
            else {
                _newBatsmanLayout.setVisibility(View.GONE);
            }

            _wicketTypeDrop.setOnClickListener((view -> _wicketType.performClick()));
            // The spinners' listener classes are built with this activity. wicketType, helperName
            // and strikerContact, reset above, are read on OK.
            _wicketType.setOnItemSelectedListener(new CricketWicketSpinnerListener(this, _wicketType, _helpedLayout));

            _helpedDrop.setOnClickListener(view -> _helped.performClick());
            _helped.setOnItemSelectedListener(new CricketPlayerSelectListener(this, _helpedChoices, _helped));

            _newBatsmanDrop.setOnClickListener(view -> _newBatsman.performClick());
            _newBatsman.setOnItemSelectedListener(new UserSpinnerListener(this, _batsmanChoices, _newBatsman));

            _okBtn.setOnClickListener((view -> {
                dialog.dismiss();

                // On a no ball only run outs count; otherwise record the ball without the wicket.
                if (noBallChecked && (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))) {
                    // Unticking the box clears wicketChecked through ExtraRunTypeAndWicket, so the
                    // recursive call records the runs as an ordinary delivery.
                    _checkboxWicket.setChecked(false);
                    recordRun(extraRuns);
                    return;
                }

                LayoutInflater inflater = LayoutInflater.from(this);
                View rowView = inflater.inflate(R.layout.this_over_layout_cricket, null, false);
                TextView _run = (TextView) rowView.findViewById(R.id.thisOverRun);
                TextView _ball = (TextView) rowView.findViewById(R.id.thisOverExtraDetail);

                Over over = null;
                Batsman batsman = null;

                overEnded = false;
                if (batsmen != null) {
                    // The striker faces the ball whatever the dismissal.
                    batsman = findStriker();

                    batsman.setBalls(batsman.getBalls() + 1);

                    Batsman outBatsman = findNonStriker();
                    String outBatsmanContact = null;

                    // A run out of the non-striker marks that batsman out and clears both strike
                    // flags. Otherwise the striker is out and the text follows the type, such as
                    // "c " + fielder + " b " + bowler for a catch or "lbw b " + bowler.
                    if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        outBatsman.setStriker(false);
                        outBatsman.setFallOfWicket(wicketType + " (" + helperName + ")");
                        batsman.setStriker(false);
                        outBatsmanContact = outBatsman.getBatsmanId();
                    } else {

                        batsman.setStriker(false);
                        if (wicketType.equalsIgnoreCase("Bowled"))
                            batsman.setFallOfWicket("b " + wicketBowler.getBowlerName());
                        else if (wicketType.equalsIgnoreCase("Catch Out"))
                            batsman.setFallOfWicket("c " + helperName + " b " + wicketBowler.getBowlerName());
                        else if (wicketType.equalsIgnoreCase("Run Out Striker"))
                            batsman.setFallOfWicket(wicketType + " (" + helperName + ")");
                        else if (wicketType.equalsIgnoreCase("Stumping"))
                            batsman.setFallOfWicket("st " + helperName + " b " + wicketBowler.getBowlerName());
                        else if (wicketType.equalsIgnoreCase("LBW"))
                            batsman.setFallOfWicket("lbw b " + wicketBowler.getBowlerName());
                        else if (wicketType.equalsIgnoreCase("Hit Wicket"))
                            batsman.setFallOfWicket("hit wicket b " + wicketBowler.getBowlerName());

                        // outBatsmanContact is kept on the ball as lastBatsmanId, so undo knows
                        // which batsman to bring back.
                        outBatsmanContact = batsman.getBatsmanId();
                    }

                    Bowler bowler = null;
                    // Finds the current over and its bowler; the labelled break leaves both in
                    // over and bowler.
                    findBowler:
                    for (int i = 0; i < overs.size(); i++) {
                        over = overs.get(i);
                        if (currentInning == 1) {
                            if (firstInning.getCurrentOver() == over.getOverNo() &&
                                    firstInning.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    bowler = bowlers.get(j);
                                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break findBowler;
                                    }
                                }
                            }
                        } else if (currentInning == 2) {
                            if (secondInning.getCurrentOver() == over.getOverNo() &&
                                    secondInning.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    bowler = bowlers.get(j);
                                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break findBowler;
                                    }
                                }
                            }

                        }
                    }
                    List<Extra> extras = new ArrayList<>();
                    Extra extra = null;
                    boolean ballUsed = true;
                    PlayedBy playedBy = new PlayedBy();
                    playedBy.setBatsmanId(batsman.getBatsmanId());

                    if (wicketChecked) {
                        playedBy.setNewBatsmanId(strikerContact);
                        playedBy.setLastBatsmanId(outBatsmanContact);
                    }
                    // A wide adds a penalty run: 2 runs shows 0 in the cell and 3 plus WD, and the
                    // wide extra and ball total are both 3. It is not a legal ball.
                    if (wideChecked) {
                        _ball.setText(UiHelper.setTextAndNewBuilder(_run, "0").append(extraRuns + 1).append("WD").toString());
                        extraRuns++;
                        ballUsed = false;
                        extra = new Extra();
                        extra.setRun(extraRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                    } else if (noBallChecked && byeChecked) {
                        _ball.setText(UiHelper.setTextAndNewBuilder(_run, "0").append(extraRuns).append("BYE&NB").toString());
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(extraRuns);
                        extra.setType(Extra.BYE);
                        extras.add(extra);
                        ballUsed = false;
                        extraRuns++;
                    } else if (noBallChecked && legByeChecked) {
                        _ball.setText(UiHelper.setTextAndNewBuilder(_run, "0").append(extraRuns).append("LB&NB").toString());
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);

                        extra = new Extra();
                        extra.setRun(extraRuns);
                        extra.setType(Extra.LEGBYE);
                        extras.add(extra);
                        ballUsed = false;
                        extraRuns++;
                    } else if (noBallChecked) {
                        ballUsed = false;
                        batsman.setRuns(batsman.getRuns() + extraRuns);
                        if (extraRuns == 4)
                            UiHelper.addBatsmanBoundaries(batsman, 1);
                        if (extraRuns == 6)
                            UiHelper.addBatsmanSixes(batsman, 1);
                        _run.setText(String.valueOf(extraRuns));
                        playedBy.setRun(extraRuns);
                        extraRuns++;
                        _ball.setText("NB");
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                    } else if (byeChecked) {
                        ballUsed = true;
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(_run, "0"),
                                extraRuns, "BYE", _ball);

                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            extra = new Extra();
                            extra.setRun(extraRuns);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                        }


                    } else if (legByeChecked) {
                        ballUsed = true;
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(_run, "0"), extraRuns, "LB", _ball);

                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            extra = new Extra();
                            extra.setRun(extraRuns);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                        }


                    } else {
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            ballUsed = true;
                            batsman.setRuns(batsman.getRuns() + extraRuns);
                            if (extraRuns == 4)
                                UiHelper.addBatsmanBoundaries(batsman, 1);
                            if (extraRuns == 6)
                                UiHelper.addBatsmanSixes(batsman, 1);
                            _run.setText(String.valueOf(extraRuns));
                            playedBy.setRun(extraRuns);
                        }
                        _ball.setText("");
                    }
                    GradientDrawable bgShape =
                            (GradientDrawable) _run.getBackground().getCurrent();

                    if (wicketChecked) {

                        bgShape.setColor(getResources().getColor(R.color.red_solid));
                        bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                        _run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        _run.setTextColor(getResources().getColor(R.color.white));
                        _run.setText("OUT");
                    } else {
                        bgShape.setColor(getResources().getColor(R.color.transparent));
                        bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                        _run.setTextColor(getResources().getColor(R.color.green));
                    }
                    _thisOverContentLayout.addView(rowView);
                    // Every wicket ball ends with a 0-run OUT extra, which showThisOver and
                    // undoLastBall look for.
                    extra = new Extra();
                    extra.setRun(0);
                    extra.setType(Extra.OUT);

                    extras.add(extra);

                    if (balls == null) balls = new ArrayList<>();

                    Ball ball = new Ball();

                    // The ball number is one past the over's current ball count.
                    if (over.getBalls() == null) ball.setBallNo(1);
                    else ball.setBallNo(over.getBalls().size() + 1);

                    ball.setStrokeNo(++strokeNo);
                    // The total is set here only for wides, no balls and run outs. On another
                    // legal-ball wicket the ball keeps its default total.
                    if (noBallChecked || wideChecked || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                        ball.setTotal(extraRuns);
                    ball.setPlayedBy(playedBy);
                    if (extras.size() > 0)
                        ball.setExtras(extras);
                    balls.add(ball);
                    over.setBalls(balls);

                    if (scoreCard == null) scoreCard = new D107CricketScoreCard();

                    // A legal ball at ball 5 was the sixth: the counter returns to 0 and the
                    // current and completed overs each go up by one. Any other legal ball adds
                    // one, and wides and no balls leave the counter alone.
                    if (currentInning == 1) {
                        if (ballUsed && firstInning.getBallNo() == 5) {
                            firstInning.setBallNo(0);
                            UiHelper.addCurrentOver(firstInning, 1);
                            UiHelper.addOverCompleted(firstInning, 1);
                        } else if (ballUsed) {
                            firstInning.setBallNo(firstInning.getBallNo() + 1);
                        }
                    } else if (currentInning == 2) {
                        if (ballUsed && secondInning.getBallNo() == 5) {
                            secondInning.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInning, 1);
                            UiHelper.addOverCompletedSecond(secondInning, 1);
                        } else if (ballUsed) {
                            secondInning.setBallNo(secondInning.getBallNo() + 1);
                        }
                    }

                    // The bowler takes the runs. His sixth legal ball closes his over, sets
                    // overEnded and stores his id in bowlerContact. Run outs are not credited to
                    // him.
                    if (bowler != null) {
                        bowler.setRuns(bowler.getRuns() + extraRuns);
                        if (ballUsed && bowler.getBalls() == 5) {
                            bowler.setBalls(0);
                            bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                            overEnded = true;
                            bowlerContact = bowler.getBowlerId();
                        } else if (ballUsed) {
                            bowler.setBalls(bowler.getBalls() + 1);
                        }

                        if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))
                            bowler.setWickets(bowler.getWickets() + 1);

                    }

                    // The fall of wicket count goes up for every dismissal recorded here.
                    if (currentInning == 1) {
                        firstInning.setBatsmen(this.batsmen);
                        firstInning.setWicketFall(firstInning.getWicketFall() + 1);

                        // Run-out runs go into the total. Other dismissals add the runs only on a
                        // wide or no ball.
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            firstInning.setTotalRun(firstInning.getTotalRun() + extraRuns);
                        } else {
                            if (wideChecked || noBallChecked) {
                                firstInning.setTotalRun(firstInning.getTotalRun() + extraRuns);
                            }
                        }
                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if (currentInning == 2) {
                        secondInning.setBatsmen(this.batsmen);
                        secondInning.setWicketFall(secondInning.getWicketFall() + 1);

                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            secondInning.setTotalRun(secondInning.getTotalRun() + extraRuns);
                        } else {
                            if (wideChecked || noBallChecked) {
                                secondInning.setTotalRun(secondInning.getTotalRun() + extraRuns);
                            }
                        }
                        scoreCard.setSecondInningScoreCard(secondInning);
                    }
                    scoreCard.setStrokeNo(strokeNo);
                    // Unticking the boxes resets the flags for the next ball through
                    // ExtraRunTypeAndWicket.
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);
                    tournamentScore.setD107CricketScoreCard(scoreCard);
                    // The reply goes to CricketBallSaveCallback, which is given this activity.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new CricketBallSaveCallback(this));
                }
            }));
            // Cancel records nothing and re-enables scoring; the wicket box stays ticked for the
            // next try.
            _cancelBtn.setOnClickListener((view -> {
                dialog.dismiss();
                enableAllControls();
            }));

            dialog.show();
        } else {
            // Ordinary delivery without a wicket.
            LayoutInflater inflater = LayoutInflater.from(this);
            View rowView = inflater.inflate(R.layout.this_over_layout_cricket, null, false);
            TextView _run = (TextView) rowView.findViewById(R.id.thisOverRun);
            TextView _ball = (TextView) rowView.findViewById(R.id.thisOverExtraDetail);

            Over over = null;
            Bowler bowler = null;
            Batsman batsman = null, newBatsman = null;

            overEnded = false;
            if (batsmen != null) {
                // The striker faces the ball. An odd number of runs hands the strike to the
                // non-striker before scoring, so 1, 3 or 5 change ends; for extras the test uses
                // the runs before the penalty run is added.
                batsman = findStriker();
                batsman.setBalls(batsman.getBalls() + 1);
                if (run % 2 == 1) {
                    newBatsman = findNonStriker();
                    if (newBatsman != null)
                        newBatsman.setStriker(true);
                    batsman.setStriker(false);
                }

                findBowler:
                for (int i = 0; i < overs.size(); i++) {
                    over = overs.get(i);
                    if (currentInning == 1) {
                        if (firstInning.getCurrentOver() == over.getOverNo() &&
                                firstInning.getBallNo() < 6) {
                            for (int j = 0; j < bowlers.size(); j++) {
                                bowler = bowlers.get(j);
                                if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break findBowler;
                                }
                            }
                        }
                    } else if (currentInning == 2) {
                        if (secondInning.getCurrentOver() == over.getOverNo() &&
                                secondInning.getBallNo() < 6) {
                            for (int j = 0; j < bowlers.size(); j++) {
                                bowler = bowlers.get(j);
                                if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break findBowler;
                                }
                            }
                        }
                    }
                }
                List<Extra> extras = new ArrayList<>();
                Extra extra = null;
                boolean ballUsed = true;
                PlayedBy playedBy = new PlayedBy();
                playedBy.setBatsmanId(batsman.getBatsmanId());
                // No extras: the runs off the bat go to the batsman, with 4 and 6 counted as
                // boundary and six.
                if (!wideChecked && !noBallChecked && !byeChecked && !legByeChecked) {
                    batsman.setRuns(batsman.getRuns() + run);
                    if (run == 4)
                        UiHelper.addBatsmanBoundaries(batsman, 1);
                    if (run == 6)
                        UiHelper.addBatsmanSixes(batsman, 1);
                    _run.setText(String.valueOf(run));
                    playedBy.setRun(run);
                    _ball.setText("");
                } else if (wideChecked) {
                    ballUsed = false;
                    _ball.setText(UiHelper.setTextAndNewBuilder(_run, "0").append(run + 1).append("WD").toString());
                    run++;
                    extra = new Extra();
                    extra.setRun(run);
                    extra.setType(Extra.WIDE);
                    extras.add(extra);
                } else if (noBallChecked && byeChecked) {
                    extra = UiHelper.showTextAndCreateExtra(_run, "0", run, "BYE&NB", _ball);
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);

                    extra = new Extra();
                    extra.setRun(run);
                    extra.setType(Extra.BYE);
                    extras.add(extra);
                    ballUsed = false;
                    run++;
                } else if (noBallChecked && legByeChecked) {
                    extra = UiHelper.showTextAndCreateExtra(_run, "0", run, "LB&NB", _ball);
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);

                    extra = new Extra();
                    extra.setRun(run);
                    extra.setType(Extra.LEGBYE);
                    extras.add(extra);
                    ballUsed = false;
                    run++;
                } else if (noBallChecked) {
                    ballUsed = false;
                    batsman.setRuns(batsman.getRuns() + run);
                    if (run == 4)
                        UiHelper.addBatsmanBoundaries(batsman, 1);
                    if (run == 6)
                        UiHelper.addBatsmanSixes(batsman, 1);
                    _run.setText(String.valueOf(run));
                    playedBy.setRun(run);
                    run++;
                    _ball.setText("NB");
                    extra = new Extra();
                    extra.setRun(1);
                    extra.setType(Extra.NOBALL);
                    extras.add(extra);
                } else if (byeChecked) {
                    extra = UiHelper.showTextAndCreateExtra(_run, "0", run, "BYE", _ball);
                    extra.setRun(run);
                    extra.setType(Extra.BYE);
                    extras.add(extra);
                } else if (legByeChecked) {
                    extra = UiHelper.showTextAndCreateExtra(_run, "0", run, "LB", _ball);
                    extra.setRun(run);
                    extra.setType(Extra.LEGBYE);
                    extras.add(extra);
                }

                GradientDrawable bgShape =
                        (GradientDrawable) _run.getBackground().getCurrent();

                if (wicketChecked) {

                    bgShape.setColor(getResources().getColor(R.color.red_solid));
                    bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                    _run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    _run.setTextColor(getResources().getColor(R.color.white));
                    _run.setText("OUT");
                } else {
                    bgShape.setColor(getResources().getColor(R.color.transparent));
                    bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                    _run.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(rowView);

                if (balls == null) balls = new ArrayList<>();

                Ball ball = new Ball();

                if (over.getBalls() == null) ball.setBallNo(1);
                else ball.setBallNo(over.getBalls().size() + 1);

                ball.setStrokeNo(++strokeNo);
                // The ball total includes any penalty run added above.
                ball.setTotal(run);
                ball.setPlayedBy(playedBy);
                if (extras.size() > 0)
                    ball.setExtras(extras);
                balls.add(ball);
                over.setBalls(balls);

                if (scoreCard == null) scoreCard = new D107CricketScoreCard();

                // The same ball and over counting as the wicket path: a sixth legal ball closes
                // the over.
                if (currentInning == 1) {
                    if (ballUsed && firstInning.getBallNo() == 5) {
                        firstInning.setBallNo(0);
                        UiHelper.addCurrentOver(firstInning, 1);
                        UiHelper.addOverCompleted(firstInning, 1);
                    } else if (ballUsed) {
                        firstInning.setBallNo(firstInning.getBallNo() + 1);
                    }
                } else if (currentInning == 2) {
                    if (ballUsed && secondInning.getBallNo() == 5) {
                        secondInning.setBallNo(0);
                        UiHelper.addCurrentOverSecond(secondInning, 1);
                        UiHelper.addOverCompletedSecond(secondInning, 1);
                    } else if (ballUsed) {
                        secondInning.setBallNo(secondInning.getBallNo() + 1);
                    }
                }

                // The bowler takes the runs; his sixth legal ball closes his over and records his
                // id as the contact to exclude from the next pick.
                if (bowler != null) {
                    bowler.setRuns(bowler.getRuns() + run);
                    if (ballUsed && bowler.getBalls() == 5) {
                        bowler.setBalls(0);
                        bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                        overEnded = true;
                        bowlerContact = bowler.getBowlerId();
                    } else if (ballUsed) {
                        bowler.setBalls(bowler.getBalls() + 1);
                    }

                    bowler.setWickets(bowler.getWickets());

                }

                // The innings total gains the full ball total, penalty run included.
                if (currentInning == 1) {
                    firstInning.setBatsmen(this.batsmen);
                    firstInning.setTotalRun(firstInning.getTotalRun() + run);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(this.batsmen);
                    secondInning.setTotalRun(secondInning.getTotalRun() + run);
                    scoreCard.setSecondInningScoreCard(secondInning);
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
                    public void onSuccess(JsonObject jsonObject) {
                        enableAllControls();
                        if (jsonObject.has("statusDetails")) {
                            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                                // After a save the strip scrolls to the newest ball. Passing the
                                // target opens confirmWinner; a closed over ends the innings when
                                // it was the last over and otherwise asks for the next bowler; any
                                // other ball reloads the screen. The over-end paths do not call
                                // loadScorecard here.
                                _hscroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                                if (currentInning == 2 && (secondInning.getTotalRun() > firstInning.getTotalRun())) {
                                    confirmWinner();
                                    return;
                                }
                                if (overEnded) {
                                    if (currentInning == 1 && scoreCard.getOvers() == firstInning.getOverCompleted()) {
                                        showInningResultDialog();
                                    } else if (currentInning == 2 && scoreCard.getOvers() == secondInning.getOverCompleted()) {
                                        confirmWinner();
                                    } else {
                                        showBowlerPicker(bowlerContact);
                                    }
                                } else
                                    loadScorecard();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(UpdateTT23D107CricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                        enableAllControls();
                    }
                });
            }
        }
    }

    /**
     * Fetches the saved score, replaces every card and innings field from it, redraws the screen,
     * and then runs showMatchSetup to decide the next prompt. A failure or a non-success reply
     * does not run it.
     */
    public void loadScorecard() {
        disableAllControls();
        // The fetch is keyed on the match and tournament ids.
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = jsonObject.getAsJsonObject("data");
                        JsonElement matchElement = data.get("score");

                        // A JSON null score leaves every field as it was, but showMatchSetup still
                        // runs below.
                        if (!matchElement.isJsonNull()) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107CricketScoreCard();

                                if (scoreCard != null) {
                                    // Every card, the overs, the stroke count, the batting order
                                    // and the current inning are taken from the parsed copy,
                                    // replacing local state.
                                    challengerCard = scoreCard.getByCricketScoreCard();
                                    challengedCard = scoreCard.getToCricketScoreCard();
                                    firstInning = scoreCard.getFirstInningScoreCard();
                                    secondInning = scoreCard.getSecondInningScoreCard();
                                    totalOvers = scoreCard.getOvers();
                                    strokeNo = scoreCard.getStrokeNo();
                                    firstBattingTeam = scoreCard.getFirstBattingTeam();
                                    currentInning = scoreCard.getCurrentInning();

                                    // Only the innings in play drives the batting panel, the
                                    // bowler row and the this-over strip.
                                    if (currentInning == 1) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            UiHelper.showTeamName(findTeam(challengerCard.getTeamId()), _battingTeamName);
                                        else
                                            UiHelper.showTeamName(findTeam(challengedCard.getTeamId()), _battingTeamName);
                                        _inningNo.setText("1st Inning");

                                        if (firstInning != null) {
                                            // The overs display shows completed overs and balls:
                                            // over 4 at ball 2 reads (3.2). Ball 6, left by undo,
                                            // keeps the current over and shows ball 0, so current
                                            // over 3 reads (3.0).
                                            int crOver = firstInning.getCurrentOver();
                                            int bNo = firstInning.getBallNo();
                                            if (bNo < 6 && crOver > 0)
                                                crOver--;
                                            else
                                                bNo = 0;
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInning, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets.append(firstInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", crOver, ".", bNo, ")"));

                                            if (firstInning.getBatsmen() != null) {
                                                // batsmen now points at the card's own list, so
                                                // later scoring edits that list.
                                                batsmen = firstInning.getBatsmen();
                                                Batsman tmp = findStriker();
                                                showStriker(UpdateTT23D107CricketScoreActivity.this, tmp);
                                                tmp = findNonStriker();
                                                showNonStriker(UpdateTT23D107CricketScoreActivity.this, tmp);
                                            }

                                            // overs and bowlers are taken only when both are
                                            // present; the bowler row is filled from the current
                                            // over's entry.
                                            if (firstInning.getOvers() != null && firstInning.getBowlers() != null) {
                                                overs = firstInning.getOvers();
                                                bowlers = firstInning.getBowlers();
                                                Bowler tmpBowler = findBowlerForOver(firstInning.getCurrentOver(), firstInning.getBallNo());
                                                showBowler(UpdateTT23D107CricketScoreActivity.this, tmpBowler);
                                            }
                                            Over tmpOver = findOver(firstInning.getCurrentOver());
                                            showThisOver(UpdateTT23D107CricketScoreActivity.this, tmpOver);
                                        }

                                    } else if (currentInning == 2) {

                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                                            UiHelper.showTeamName(findTeam(challengedCard.getTeamId()), _battingTeamName);
                                        else
                                            UiHelper.showTeamName(findTeam(challengerCard.getTeamId()), _battingTeamName);
                                        _inningNo.setText("2nd Inning");

                                        if (secondInning != null) {
                                            int crOver = secondInning.getCurrentOver();
                                            int bNo = secondInning.getBallNo();
                                            if (bNo < 6 && crOver > 0)
                                                crOver--;
                                            else
                                                bNo = 0;
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInning, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets.append(secondInning.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", crOver, ".", bNo, ")"));

                                            if (secondInning.getBatsmen() != null) {
                                                batsmen = secondInning.getBatsmen();
                                                Batsman tmp = findStriker();
                                                showStriker(UpdateTT23D107CricketScoreActivity.this, tmp);
                                                tmp = findNonStriker();
                                                showNonStriker(UpdateTT23D107CricketScoreActivity.this, tmp);
                                            }

                                            if (secondInning.getOvers() != null && secondInning.getBowlers() != null) {
                                                overs = secondInning.getOvers();
                                                bowlers = secondInning.getBowlers();
                                                Bowler tmpBowler = findBowlerForOver(secondInning.getCurrentOver(), secondInning.getBallNo());
                                                showBowler(UpdateTT23D107CricketScoreActivity.this, tmpBowler);
                                            }
                                            Over tmpOver = findOver(secondInning.getCurrentOver());
                                            showThisOver(UpdateTT23D107CricketScoreActivity.this, tmpOver);
                                        }
                                    }

                                    // Summary rows for each innings in the order played: total and
                                    // wickets, completed overs and balls followed by UiHelper's
                                    // overs text, the team whose id matches battingTeamId, and
                                    // batting and bowling tables shown only when their lists are
                                    // non-empty.
                                    if (firstInning != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder totalScore = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInning, totalScore, "/");
                                        UiHelper.showCricketOvers(scoreCard, totalScore.append(firstInning.getWicketFall()).
                                                append(" (").append(firstInning.getOverCompleted()).append(".").append(firstInning.getBallNo()).append(") ("), ")", _team1TotalScore);

                                        if (challengerCard != null && challengerCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(challengerCard.getTeamId()), _team1Name);
                                        } else if (challengedCard != null && challengedCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(challengedCard.getTeamId()), _team1Name);
                                        }

                                        team1Batsmen = firstInning.getBatsmen();
                                        team1Bowlers = firstInning.getBowlers();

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
                                        StringBuilder totalScore = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInning, totalScore, "/");
                                        UiHelper.showCricketOvers(scoreCard, totalScore.append(secondInning.getWicketFall()).
                                                append(" (").append(secondInning.getOverCompleted()).append(".").append(secondInning.getBallNo()).append(") ("), ")", _team2TotalScore);

                                        if (challengerCard != null && challengerCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(challengerCard.getTeamId()), _team2Name);
                                        } else if (challengedCard != null && challengedCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(challengedCard.getTeamId()), _team2Name);
                                        }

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

                                    // Once either card is marked winner both innings run rates are
                                    // shown and the required rate is hidden.
                                    if (challengerCard != null && challengerCard.isWinner()) {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(),
                                                new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                secondInning.getOverCompleted(), secondInning.getBallNo()))).toString());
                                    } else if (challengedCard != null && challengedCard.isWinner()) {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(),
                                                new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                secondInning.getOverCompleted(), secondInning.getBallNo()))).toString());
                                    } else {
                                        // During the chase the required rate uses the target
                                        // (first total plus one), all balls as overs times 6, and
                                        // balls bowled as ballNo plus completed overs times 6; in
                                        // a 20-over match at 10.3 those are 120 and 63.
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                            _requiredRunRate.setText(UiHelper.newBuilderWithString("Required Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.calculateOverRate(firstInning.getTotalRun() + 1,
                                                    secondInning.getTotalRun(), scoreCard.getOvers() * 6, secondInning.getBallNo() + (secondInning.getOverCompleted() * 6)))).toString());
                                            UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(),
                                                    new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                            _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                    secondInning.getOverCompleted(), secondInning.getBallNo()))).toString());
                                        } else {
                                            // In the first innings only its current run rate is
                                            // shown, or 0 when there is no card.
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setText(firstInning == null ? "Current Run Rate : 0" :
                                                    UiHelper.newBuilderWithString("Current Run Rate : ").append(new DecimalFormat("##.##").format(AppUtils.computeRate(firstInning.getTotalRun(),
                                                            firstInning.getOverCompleted(), firstInning.getBallNo()))).toString());
                                        }
                                    }
                                }
                            }
                        }
                        // showMatchSetup runs before the controls are set below, so a chase it
                        // finds complete sets chaseComplete in time for the end-only controls.
                        showMatchSetup();
                    }
                } else {
                    // A reply with no statusDetails also runs showMatchSetup.
                    showMatchSetup();
                }
                if (chaseComplete) {
                    chaseComplete = false;
                    enableEndControls();
                } else
                    enableAllControls();

            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed fetch changes no state and only restores the controls.
                if (chaseComplete) {
                    chaseComplete = false;
                    enableEndControls();
                } else
                    enableAllControls();
            }
        });
    }

    /**
     * Closes an over that undo reopened at ball 6: ball 0, completed and current overs up by one,
     * then a submit. On success the bowler picker opens, excluding the bowler at index
     * overCompleted - 1, the over just closed; with 3 overs completed that is overs.get(2).
     */
    public final void undoOverBoundary() {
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
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        enableAllControls();
                        if (overs != null && overs.size() > 0) {
                            Over tmpOver = null;
                            if (currentInning == 1) {
                                tmpOver = overs.get(firstInning.getOverCompleted() - 1);
                            } else if (currentInning == 2) {
                                tmpOver = overs.get(secondInning.getOverCompleted() - 1);
                            }
                            showBowlerPicker(tmpOver.getBowlerID());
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
     * Disables and greys the run buttons, the custom button, undo and swap. The end button is only
     * recoloured and keeps its enabled state.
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
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Enables only the custom, undo and end buttons and leaves the run and swap buttons as they
     * were, which after disableAllControls means off; used once the chase is over.
     */
    public final void enableEndControls() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Enables and recolours every scoring control. The end button is recoloured here, but its
     * enabled flag is set only by enableEndControls.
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
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Each run button scores its fixed number of runs through recordRun, with the ticked extras
     * applied there.
     */
    @OnClick
    public void run1Clicked(View v) {
        recordRun(1);
    }

    @OnClick
    public void run2Clicked(View v) {
        recordRun(2);
    }

    @OnClick
    public void run3Clicked(View v) {
        recordRun(3);
    }

    @OnClick
    public void run4Clicked(View v) {
        recordRun(4);
    }

    @OnClick
    public void run5Clicked(View v) {
        recordRun(5);
    }

    @OnClick
    public void run6Clicked(View v) {
        recordRun(6);
    }

    /**
     * A dot ball, or a wide or no ball with no added runs.
     */
    @OnClick
    public void run0Clicked(View v) {
        recordRun(0);
    }

    /**
     * Toggles the drawer on the end side, which is locked against swiping.
     */
    @OnClick
    public void runCustomClicked(View v) {
        if (_drawer.isDrawerOpen(Gravity.END)) {
            _drawer.closeDrawer(Gravity.END);
        } else {
            _drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * Manual change of strike, saved and reloaded like any other action.
     */
    @OnClick
    public void swipeBatsmanClicked(View v) {
        swapStrikers();
    }

    /**
     * Exchanges the strike between the two not-out batsmen, writes the list into the innings card
     * and submits; a successful reply re-enables the controls and reloads. Each loop stops at the
     * first not-out batsman of its kind, and the flags change only when both variables are
     * non-null.
     */
    public final void swapStrikers() {
        disableAllControls();
        Batsman tmpBatsman = null, newBatsman = null;
        if (batsmen != null) {
            for (int i = 0; i < batsmen.size(); i++) {
                newBatsman = batsmen.get(i);
                if (newBatsman.isStriker() && newBatsman.getFallOfWicket() == null) {
                    break;
                }
            }

            for (int i = 0; i < batsmen.size(); i++) {
                tmpBatsman = batsmen.get(i);
                if (!tmpBatsman.isStriker() && tmpBatsman.getFallOfWicket() == null) {
                    break;
                }
            }

            if (newBatsman != null && tmpBatsman != null) {
                tmpBatsman.setStriker(true);
                newBatsman.setStriker(false);
            }

            if (scoreCard == null) scoreCard = new D107CricketScoreCard();

            if (currentInning == 1) {
                firstInning.setBatsmen(this.batsmen);
                scoreCard.setFirstInningScoreCard(firstInning);
            } else if (currentInning == 2) {
                secondInning.setBatsmen(this.batsmen);
                scoreCard.setSecondInningScoreCard(secondInning);
            }

            tournamentScore.setD107CricketScoreCard(scoreCard);
            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    if (jsonObject.has("statusDetails")) {
                        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                            enableAllControls();
                            loadScorecard();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Sets the batting and bowling team ids from the key, zeroes the first-innings counters, and
     * stores inning 1, the key and both team cards, then submits. currentOver starts at 0; the
     * opener picker later sets it to 1. Success and failure both reload, and once inning 1 is
     * stored showMatchSetup goes on to the opener picker.
     */
    public void startFirstInning(String firstBattingTeam) {
        disableAllControls();
        if (firstInning == null) firstInning = new FirstInningScoreCard();
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            firstInning.setBattingTeamId(challengerCard.getTeamId());
            firstInning.setBowlingTeamId(challengedCard.getTeamId());
        } else {
            firstInning.setBattingTeamId(challengedCard.getTeamId());
            firstInning.setBowlingTeamId(challengerCard.getTeamId());
        }
        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);

        if (scoreCard == null) scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(challengerCard);
        scoreCard.setToCricketScoreCard(challengedCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        enableAllControls();
                        loadScorecard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                loadScorecard();
            }
        });
    }

    /**
     * Counterpart of startFirstInning for the chase: the side that bowled first now bats, the
     * counters start at 0 and inning 2 is stored. Success and failure both reload, which leads to
     * the opener picker for the second innings.
     */
    public void startSecondInning() {
        if (secondInning == null) secondInning = new SecondInningScoreCard();
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInning.setBattingTeamId(challengedCard.getTeamId());
            secondInning.setBowlingTeamId(challengerCard.getTeamId());
        } else {
            secondInning.setBattingTeamId(challengerCard.getTeamId());
            secondInning.setBowlingTeamId(challengedCard.getTeamId());
        }
        secondInning.setTotalRun(0);
        secondInning.setOverCompleted(0);
        secondInning.setCurrentOver(0);
        secondInning.setBallNo(0);

        if (scoreCard == null) scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(challengerCard);
        scoreCard.setToCricketScoreCard(challengedCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        loadScorecard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                loadScorecard();
            }
        });
    }

    /**
     * Chooses striker, non-striker and opening bowler for the current innings. The batting side
     * fills both batsman spinners and the other side the bowler spinner, by the same innings and
     * key rule as the wicket and bowler pickers.
     */
    public final void showOpenerPicker(final String firstBattingTeam) {
        disableAllControls();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
        builder.customView(R.layout.choose_opener_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        View v = dialog.getCustomView();
        AppCompatSpinner _striker = v.findViewById(R.id.strikerSpinner);
        ImageView _strikerDrop = v.findViewById(R.id.dropImgBowler1);
        AppCompatSpinner _nonStriker = v.findViewById(R.id.nonStrikerSpinner);
        ImageView _nonStrikerDrop = v.findViewById(R.id.dropImgBowler2);
        TextView _error = v.findViewById(R.id.dialogError);
        AppCompatSpinner _bowler = v.findViewById(R.id.openerBowlerSpinner);
        ImageView _bowlerDrop = v.findViewById(R.id.dropImgBowler);
        Button _cancel = v.findViewById(R.id.Cancel);
        Button _ok = v.findViewById(R.id.Ok);

        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                _striker.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
                _nonStriker.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
                _bowler.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
            } else {
                _striker.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
                _nonStriker.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
                _bowler.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
            }
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                _striker.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
                _nonStriker.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
                _bowler.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
            } else {
                _striker.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
                _nonStriker.setAdapter(new UserAdapter(getApplicationContext(), teamAUsers));
                _bowler.setAdapter(new UserAdapter(getApplicationContext(), teamBUsers));
            }
        }

        _strikerDrop.setOnClickListener((view -> _striker.performClick()));
        // Each listener maps the position back into the list its adapter was built from, repeating
        // the side choice above. A spinner reports its first item once laid out, so each contact
        // starts as the first player of its list.
        _striker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _error.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContact = teamAUsers.get(position).getContactNo();
                        strikerName = teamAUsers.get(position).getName();
                    } else {
                        strikerContact = teamBUsers.get(position).getContactNo();
                        strikerName = teamBUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        strikerContact = teamBUsers.get(position).getContactNo();
                        strikerName = teamBUsers.get(position).getName();
                    } else {
                        strikerContact = teamAUsers.get(position).getContactNo();
                        strikerName = teamAUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        _nonStrikerDrop.setOnClickListener((view -> _nonStriker.performClick()));
        _nonStriker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _error.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = teamAUsers.get(position).getContactNo();
                        nonStrikerName = teamAUsers.get(position).getName();
                    } else {
                        nonStrikerContact = teamBUsers.get(position).getContactNo();
                        nonStrikerName = teamBUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = teamBUsers.get(position).getContactNo();
                        nonStrikerName = teamBUsers.get(position).getName();
                    } else {
                        nonStrikerContact = teamAUsers.get(position).getContactNo();
                        nonStrikerName = teamAUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _bowlerDrop.setOnClickListener((view -> _bowler.performClick()));
        _bowler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (currentInning == 1) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = teamBUsers.get(position).getContactNo();
                        bowlerName = teamBUsers.get(position).getName();
                    } else {
                        bowlerContact = teamAUsers.get(position).getContactNo();
                        bowlerName = teamAUsers.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = teamAUsers.get(position).getContactNo();
                        bowlerName = teamAUsers.get(position).getName();
                    } else {
                        bowlerContact = teamBUsers.get(position).getContactNo();
                        bowlerName = teamBUsers.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _ok.setOnClickListener((view -> {
            // Striker and non-striker must differ; otherwise the error label shows and the dialog
            // stays open.
            if (strikerContact.equalsIgnoreCase(nonStrikerContact)) {
                _error.setVisibility(View.VISIBLE);
            } else {
                _error.setVisibility(View.INVISIBLE);
                // Starts fresh lists for the innings: the two openers with only the striker
                // flagged, the bowler, and over 1 bowled by him, matching currentOver 1 so
                // findOver finds it.
                batsmen = new ArrayList<>();
                Batsman striker = new Batsman();
                striker.setBatsmanId(strikerContact);
                striker.setBatsmanName(strikerName);
                striker.setStriker(true);
                Batsman nonStriker = new Batsman();
                nonStriker.setBatsmanId(nonStrikerContact);
                nonStriker.setBatsmanName(nonStrikerName);
                nonStriker.setStriker(false);
                batsmen.add(striker);
                batsmen.add(nonStriker);

                bowlers = new ArrayList<>();
                Bowler bowler = new Bowler();
                bowler.setBowlerId(bowlerContact);
                bowler.setBowlerName(bowlerName);
                bowlers.add(bowler);

                overs = new ArrayList<Over>();
                Over over = new Over();
                over.setBowlerID(bowlerContact);
                over.setOverNo(1);
                overs.add(over);

                if (currentInning == 1) {
                    firstInning.setBatsmen(this.batsmen);
                    firstInning.setBowlers(this.bowlers);
                    firstInning.setOvers(overs);
                    firstInning.setCurrentOver(1);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(this.batsmen);
                    secondInning.setBowlers(this.bowlers);
                    secondInning.setOvers(overs);
                    secondInning.setCurrentOver(1);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                scoreCard.setByCricketScoreCard(challengerCard);
                scoreCard.setToCricketScoreCard(challengedCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                dialog.dismiss();
                // The reply goes to CricketOpenersSaveCallback, which is given this activity.
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketOpenersSaveCallback(this));
            }
        }));

        // Cancel closes the scoring screen.
        _cancel.setOnClickListener((view -> {
            dialog.dismiss();
            finish();
        }));

        dialog.show();
    }

    /**
     * Chooses the bowler for the over that is about to start. The bowling side is offered without
     * excludeContact, which callers pass as the previous over's bowler, so one bowler cannot be
     * picked for two overs running.
     */
    public final void showBowlerPicker(String excludeContact) {
        disableAllControls();
        bowlerChoices = null;
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CricketScoreActivity.this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        // Cleared so a choice from an earlier dialog is not reused.
        bowlerContact = null;
        bowlerName = null;
        View v = dialog.getCustomView();
        AppCompatSpinner _bowler = v.findViewById(R.id.bowlerSpinner);
        ImageView _bowlerDrop = v.findViewById(R.id.dropImgBowler1);
        Button _cancel = v.findViewById(R.id.Cancel);
        Button _ok = v.findViewById(R.id.Ok);

        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUser(teamBUsers, excludeContact);
            else
                bowlerChoices = excludeUser(teamAUsers, excludeContact);
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUser(teamAUsers, excludeContact);
            else
                bowlerChoices = excludeUser(teamBUsers, excludeContact);
        }

        _bowler.setAdapter(new UserAdapter(getApplicationContext(), bowlerChoices));

        _bowlerDrop.setOnClickListener((view -> _bowler.performClick()));
        _bowler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                bowlerContact = bowlerChoices.get(_bowler.getSelectedItemPosition()).getContactNo();
                bowlerName = bowlerChoices.get(_bowler.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _ok.setOnClickListener((view -> {
            // A bowler who bowled before is reused with his figures, and a new one is appended.
            // The new over entry takes the current over number, which findOver then matches.
            if (bowlers != null) {
                boolean found = false;
                Bowler bowler = null;
                for (int i = 0; i < bowlers.size(); i++) {
                    bowler = bowlers.get(i);
                    if (bowler.getBowlerId().equalsIgnoreCase(bowlerContact)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    bowler = new Bowler();
                    bowler.setBowlerId(bowlerContact);
                    bowler.setBowlerName(bowlerName);
                    bowlers.add(bowler);
                }

                if (overs == null) overs = new ArrayList<>();

                if (currentInning == 1) {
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

                tournamentScore.setD107CricketScoreCard(scoreCard);
            }
            dialog.dismiss();
            // Submitted even when bowlers is null; the reply goes to
            // Tt23d107CricketResponseHandler, which is given this activity.
            SportsApiCalls.submitTournamentScore(tournamentScore, new Tt23d107CricketResponseHandler(this));
        }));

        // Cancel re-enables scoring without a bowler; the next run asks again because findOver
        // finds no entry for the current over.
        _cancel.setOnClickListener((view -> {
            dialog.dismiss();
            enableAllControls();
        }));

        dialog.show();
    }

    /**
     * Returns the team whose id equals teamId exactly, case included, or null when the list is
     * null or empty or has no match.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            Iterator<Team> iterator = teams.iterator();
            while (iterator.hasNext()) {
                Team team = iterator.next();
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns, in users order, every user whose contact number is in contacts; the match is exact,
     * unlike the case-insensitive lookups above.
     */
    public List<User> getUsersByContact(List<String> contacts) {
        ArrayList<User> found = new ArrayList<>();

        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (contacts.contains(user.getContactNo())) {
                    found.add(user);
                }
            }
        }
        return found;
    }


    /**
     * Toggles broadcasting in the base class, hands it the tournament and match, and sets
     * streaming to the opposite of the base class's paused flag.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournaments;
        matches = match;
        setStreaming(!paused);
    }

    /**
     * Lists one innings' bowlers in a scorecard table, reusing the batsman row layout with its
     * columns filled by position.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Bowler> bowlers;


        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BowlerHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler bowler = bowlers.get(position);
            BowlerHolder hold = (BowlerHolder) holder;

            UiHelper.showBowlerName(bowler, hold.nameView);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", hold.oversView);
            // Maidens are shown as 0 for every bowler.
            hold.maidensView.setText("0");
            UiHelper.showBowlerRuns(bowler, hold.runsView);
            UiHelper.showBowlerWickets(bowler, hold.wicketsView);
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        public class BowlerHolder extends RecyclerView.ViewHolder {
            public TextView nameView, oversView, maidensView, runsView, wicketsView;


            /**
             * Column order of the shared layout: name, overs in the runs column, maidens in balls,
             * runs in fours and wickets in sixes.
             */
            public BowlerHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.batsmanName);
                oversView = itemView.findViewById(R.id.batsmanRuns);
                maidensView = itemView.findViewById(R.id.batsmanBalls);
                runsView = itemView.findViewById(R.id.batsmanFours);
                wicketsView = itemView.findViewById(R.id.batsmanSixes);
            }
        }
    }


    /**
     * Lists one innings' batsmen with runs, balls, fours, sixes and an out detail.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Batsman> batsmen;


        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout, parent, false);
            return new BatsmanHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman batsman = batsmen.get(position);
            BatsmanHolder hold = (BatsmanHolder) holder;

            UiHelper.showBatsmanName(batsman, hold.nameView);
            UiHelper.showBatsmanRuns(batsman, hold.runsView);
            UiHelper.showBatsmanBalls(batsman, hold.ballsView);
            UiHelper.showBatsmanBoundaries(batsman, hold.foursView);

            // When the sixes call returns non-null, the out detail is the fall of wicket text in
            // brackets; otherwise it reads (not out).
            if (UiHelper.showBatsmanSixesAndFallOfWicket(batsman, hold.sixesView) != null) {
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")", hold.outDetailView);
            } else
                hold.outDetailView.setText("(not out)");
            hold.outDetailView.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        public class BatsmanHolder extends RecyclerView.ViewHolder {
            public TextView nameView, runsView, ballsView, foursView, sixesView, outDetailView;


            public BatsmanHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.batsmanName);
                runsView = itemView.findViewById(R.id.batsmanRuns);
                ballsView = itemView.findViewById(R.id.batsmanBalls);
                foursView = itemView.findViewById(R.id.batsmanFours);
                sixesView = itemView.findViewById(R.id.batsmanSixes);
                outDetailView = itemView.findViewById(R.id.outDetail);
            }
        }
    }


    /**
     * Shows one row per side in the winner dialog: team name, icon, score and winner badge.
     */
    public class ResultAdapter extends RecyclerView.Adapter {
        public List<ResultRow> rows;

        public ResultAdapter(List<ResultRow> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_cricket, null);
            return new ResultHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResultHolder hold = (ResultHolder) holder;
            ResultRow row = rows.get(position);
            FirstInningScoreCard firstInningCard = row.firstInningCard;
            SecondInningScoreCard secondInningCard = row.secondInningCard;
            CricketScoreCard secondCard = row.secondCard;
            // A row holds either secondCard (the challenged side) or firstCard (the challenger).
            // With "challengedBy" the challenger batted first, so its score is the first innings
            // and the challenged side's the second; otherwise the reverse.
            if (secondCard != null) {
                Team team = findTeam(secondCard.getTeamId());
                UiHelper.showTeamName(team, hold.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    hold.scoreView.setText(secondInningCard.getTotalRun() + "/" + secondInningCard.getWicketFall());
                } else {
                    hold.scoreView.setText(firstInningCard.getTotalRun() + "/" + firstInningCard.getWicketFall());
                }
                // The team icon is loaded through Glide when its string is non-empty; otherwise
                // the default team icon is shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context),
                            R.drawable.team_icon_black_24dp)).into(hold.profileImage);
                } else {
                    hold.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (secondCard.isWinner()) {
                    hold.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    hold.winnerLayout.setVisibility(View.GONE);
                }
            }
            CricketScoreCard firstCard = row.firstCard;
            if (firstCard != null) {
                Team team = findTeam(firstCard.getTeamId());
                UiHelper.showTeamName(team, hold.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    hold.scoreView.setText(firstInningCard.getTotalRun() + "/" + firstInningCard.getWicketFall());
                } else {
                    hold.scoreView.setText(secondInningCard.getTotalRun() + "/" + secondInningCard.getWicketFall());
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context),
                            R.drawable.team_icon_black_24dp)).into(hold.profileImage);
                } else {
                    hold.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (firstCard.isWinner()) {
                    hold.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    hold.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        public class ResultHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;

            public ResultHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.playerName);
                scoreView = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                medalImage = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * One side's entry for ResultAdapter: confirmWinner sets exactly one of firstCard and
     * secondCard, plus both innings cards.
     */
    public class ResultRow {
        public CricketScoreCard firstCard;
        public CricketScoreCard secondCard;
        public FirstInningScoreCard firstInningCard;
        public SecondInningScoreCard secondInningCard;
    }


    /**
     * Spinner adapter that shows each user's name. It supplies positions only, so each selection
     * listener indexes its own user list to read the choice.
     */
    public class UserAdapter extends BaseAdapter {
        public ArrayList<User> users;
        public LayoutInflater inflater;

        public UserAdapter(Context context, ArrayList<User> users) {
            this.users = users;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.users.size();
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each row is inflated anew from the spinner item layout and filled with the user's
            // name.
            view = inflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView _name = view.findViewById(R.id.text1);
            UiHelper.showUserName(users.get(position), _name);
            return view;
        }
    }
}
