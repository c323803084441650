/*
 * Runs the live ball-by-ball scoring screen for one two-innings limited-overs cricket match in a
 * tournament, and treats the server copy of the score card as the state that each step saves to
 * and reloads from. A scoring action edits the in-memory innings cards and working lists, puts the
 * whole D107CricketScoreCard on tournamentScore and sends it through
 * SportsApiCalls.updateTournamentScore. loadScoreCard refetches the match, rebuilds the views from
 * the reply and calls showSetupDialog, which reads the saved counters to choose the next prompt:
 * overs, batting side, openers, next bowler, innings break or result. Scoring buttons are disabled
 * while a dialog or save is pending and re-enabled from the reply callbacks.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.player.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;
import app.util.AppUtils;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import scoring.update.callbacks.CricketBatsmanAddCallback;
import scoring.update.callbacks.TT23CricketBowlerSaveCallback;
import scoring.update.callbacks.CricketPlayerSelectListener;
import scoring.update.callbacks.CricketRefreshCallback;
import scoring.update.callbacks.CricketTournamentScoreCallback;
import scoring.update.callbacks.CricketFielderSpinnerListener;
import scoring.update.callbacks.SpinnerSelectionListener;
import scoring.update.callbacks.TT23CricketLoadHandler;
import scoring.update.callbacks.TT23CricketSaveHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * context, dialogHelper, idle, tournaments, matches, toggle and startOrStopBroadcast are inherited
 * from BroadcastActivity, since none of them is declared in this class; the activity instance
 * itself is what the callback and spinner-listener classes are constructed with.
 */
public class DUpdateTT23D107CricketScoreActivity extends BroadcastActivity {

    /**
     * showWinnerDialog writes the winning side's team id onto match, and the edit action of the
     * result preview clears it again; startBroadcast hands match to the broadcast base class.
     */
    public Matches match;
    /**
     * Handed to the broadcast base class together with match in startBroadcast.
     */
    public Tournaments tournament;
    /**
     * The card that gets saved. Each scoring action writes the current innings card, and often
     * both side cards, into it and sets it on tournamentScore before calling
     * updateTournamentScore. loadScoreCard replaces it and every card below with freshly parsed
     * objects, so a reference kept across a reload points at the stale copy.
     */
    public D107CricketScoreCard scoreCard;
    /**
     * Innings cards holding total runs, wickets fallen, ballNo, currentOver, overCompleted and the
     * batsmen, bowlers and overs lists. onCreate gives both an empty card, but loadScoreCard
     * copies whatever the server holds, so secondInning can become null while the first innings
     * runs, and showSetupDialog uses that null to tell that no chase has begun.
     */
    public FirstInningScoreCard firstInning;
    public SecondInningScoreCard secondInning;
    /**
     * Cards of the challengedBy side (byCard) and the challengedTo side (toCard). firstBattingTeam
     * stores one of those two keys, so code that needs the batting or fielding team chooses byCard
     * or toCard from it; the winner flags of the result also live on these cards.
     */
    public CricketScoreCard byCard;
    public CricketScoreCard toCard;
    /**
     * Request body of every save; this class sets its d107 card, match id and tournament id, and
     * loadScoreCard swaps in the parsed server copy after each fetch.
     */
    public TournamentScore tournamentScore;
    /**
     * Copied from the launching intent; the fetch in loadScoreCard names the match by these two
     * ids.
     */
    public String matchId;
    public String tournamentId;
    public Team team1;
    public Team team2;
    /**
     * Players of the two sides. The dialogs pair team1Users with the challengedBy side and
     * team2Users with challengedTo, and the spinner listeners index these lists by adapter
     * position, so an adapter must be built from the same list its listener reads.
     */
    public ArrayList<User> team1Users, team2Users;
    /**
     * Table lists for the first-batting side (team1) and the chasing side (team2), taken straight
     * from firstInning and secondInning in loadScoreCard; the numbers follow innings order, not
     * the byCard and toCard sides.
     */
    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers, team2Bowlers;
    public List<Batsman> team2Batsmen;
    /**
     * Adapters are rebuilt on every reload from the freshly fetched lists rather than updated in
     * place.
     */
    public BatsmanAdapter team1BatsmanAdapter, team2BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter, team2BowlerAdapter;
    /**
     * Overs per innings as loaded from the card; 0 means the count was never set, which makes
     * showSetupDialog open the overs picker before anything else.
     */
    public int overs;
    /**
     * Delivery counter within an innings: recordRun adds 1 for every ball, extras included, stamps
     * it on the ball and on scoreCard, and startFirstInning and startSecondInning reset it to 0.
     */
    public int strokeNo;
    /**
     * Working lists of the innings in play. loadScoreCard takes them from the innings card, and
     * the scoring methods change the objects in place and write the lists back onto the card
     * before each save.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Over> overList;
    /**
     * Ball list the next delivery is appended to. showThisOver assigns it from the over it draws
     * when that over has a list, undoLastBall assigns it from the over it reverts, and recordRun
     * creates it when null.
     */
    public List<Ball> balls;
    /**
     * allUsers is searched by getUsersByContacts; teams is searched by findTeamById for names and
     * icons, and while it is the empty list from onCreate every lookup returns null.
     */
    public List<User> allUsers;
    public List<Team> teams;
    /**
     * 0 until an innings has been started, then 1 or 2 as saved on the card; the scoring, undo and
     * display code choose between firstInning and secondInning by this value.
     */
    public int currentInning = 0;
    /**
     * Either "challengedBy" or "challengedTo", read back from the card; which side bats in each
     * innings and which side fields follows from it.
     */
    public String firstBattingTeam;
    /**
     * Holds the display name of the radio option chosen in the batting-first dialog until its ok,
     * where it is replaced by the matching key before startFirstInning.
     */
    public String battingChoice;
    public MatchResultUpdater matchResultUpdater;
    /**
     * Players offered by the last bowler dialog, kept in a field so its spinner listener can map a
     * position back to a player.
     */
    public ArrayList<User> bowlerCandidates = null;
    public OrganizedMatches organizedMatches;
    /**
     * Set by recordRun when a bowler finishes his sixth legal ball and by undoLastBall when an
     * over is reopened or dropped; the save callbacks read it after the reply to choose between
     * the next-over prompts or swapStrike and a plain reload.
     */
    public boolean overCompleted = false;
    /**
     * wicketType, wicketBowler, fielderName and pendingRuns carry the wicket dialog's state from
     * recordRun's wicket branch into its ok handler.
     */
    public String wicketType = null;
    public Bowler wicketBowler = null;
    /**
     * Extras and wicket flags that mirror the five checkboxes; ExtraRunTypeAndWicket keeps them in
     * step, and recordRun clears them after each saved ball by unticking every box.
     */
    public boolean isWicket = false;
    public boolean isWide = false;
    public boolean isNoBall = false;
    public boolean isByes = false;
    public boolean isLegBye = false;
    public String fielderName = null;
    /**
     * Read from the launching intent, with defaults 0 and -1 when the extras are absent.
     */
    public int poolNo = 0, formatType = -1;
    /**
     * pendingResult is set while a match result is being shown or confirmed; when a reload
     * finishes with it set, loadScoreCard enables only undo, end and custom run and clears it.
     * firstResultCheck lets showSetupDialog open the winner dialog once per screen instance.
     */
    public boolean pendingResult = false, firstResultCheck = true;
    /**
     * Wickets that end an innings. The wicket dialog separately hides the new-batsman choice once
     * 9 have fallen, since the tenth wicket needs no replacement.
     */
    public int maxWickets = 10;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so none of them may be used
     * before setContentView and bind have run.
     */
    @BindView(R.id.drawer)
    public DrawerLayout _drawer;

    /**
     * Run buttons for 0 to 6, each wired to recordRun with its own value; disableScoringButtons
     * and enableScoringButtons switch them together.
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
     * The custom run image records nothing itself; it only toggles the end-side drawer.
     */
    @BindView(R.id.customRun)
    public ImageView _runCustom;

    @BindView(R.id.actionUndo)
    public Button _actionUndo;

    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Scrolled to its right end after each saved plain ball so the newest chip of the current over
     * is visible.
     */
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;

    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;

    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;

    @BindView(R.id.inningNo)
    public TextView _inningNo;

    /**
     * Striker and non-striker rows, filled by setStrikerDisplay and setNonStrikerDisplay on each
     * reload of the current innings.
     */
    @BindView(R.id.strikerPLayer)
    public TextView _strikerPlayer;

    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;

    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;

    @BindView(R.id.strikerFours)
    public TextView _strikerFours;

    @BindView(R.id.strikerSixs)
    public TextView _strikerSixs;

    @BindView(R.id.nonStrikerPLayer)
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
     * The swap button calls swapStrike, which saves the changed striker flags and reloads.
     */
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;

    /**
     * Row for the bowler of the current over, filled by setBowlerDisplay; the maiden column is
     * always written as 0.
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
     * Current-innings header: runs, " - " and wickets in one view and the (over.ball) text in the
     * other, both written by loadScoreCard.
     */
    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;

    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    /**
     * Shown only during the chase while no winner flag is set.
     */
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;

    /**
     * Strip of chips for the deliveries of the current over, one per ball including extras;
     * showThisOver redraws it from the card and recordRun appends a chip before saving.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    /**
     * Extras and wicket selectors; their checked changes go through ExtraRunTypeAndWicket, which
     * keeps the flags in step.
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
     * The team1 block shows the first innings and the team2 block the second innings, whichever
     * side batted in each.
     */
    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;

    @BindView(R.id.team1Name)
    public TextView _team1Name;

    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;

    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;

    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;

    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;

    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;

    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;

    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;

    @BindView(R.id.team2Name)
    public TextView _team2Name;

    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;

    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;

    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;

    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;
    /**
     * Filled by the spinner selections of the openers dialog; pickedStrikerId also names the
     * incoming batsman after a wicket and is cleared before that dialog opens.
     */
    public String strikerName;
    public String nonStrikerName;
    public String pickedBowlerName;
    public String pickedStrikerId;
    /**
     * Runs pressed while the wicket box was ticked, kept until the wicket dialog's ok; that
     * handler adds the 1-run penalty to it for a wide or a no-ball.
     */
    public int pendingRuns;
    public String pickedNonStrikerId;
    /**
     * Bowler picked in the openers or bowler dialog; recordRun also sets it to the bowler who just
     * finished an over so the next bowler dialog leaves him out.
     */
    public String pickedBowlerId;

    /**
     * Fills the striker row through the UiHelper batsman formatters; a null batsman (findStriker
     * found no not-out player holding strike) blanks the name and puts 0 in every count, so the
     * row never keeps an earlier player's figures.
     */
    public static void setStrikerDisplay(DUpdateTT23D107CricketScoreActivity inst, Batsman batsman) {
        if (batsman != null) {
            UiHelper.showBatsmanName(batsman, inst._strikerPlayer);
            UiHelper.showBatsmanRuns(batsman, inst._strikerRuns);
            UiHelper.showBatsmanBalls(batsman, inst._strikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, inst._strikerFours);
            UiHelper.showBatsmanSixes(batsman, inst._strikerSixs);
        } else {
            inst._strikerPlayer.setText("");
            inst._strikerRuns.setText("0");
            inst._strikerBalls.setText("0");
            inst._strikerFours.setText("0");
            inst._strikerSixs.setText("0");
        }
    }

    /**
     * Same layout for the non-striker row; null comes from findNonStriker when no second not-out
     * batsman without strike is in the list.
     */
    public static void setNonStrikerDisplay(DUpdateTT23D107CricketScoreActivity inst, Batsman nonStriker) {
        if (nonStriker != null) {
            UiHelper.showBatsmanName(nonStriker, inst._nonStrikerPlayer);
            UiHelper.showBatsmanRuns(nonStriker, inst._nonStrikerRuns);
            UiHelper.showBatsmanBalls(nonStriker, inst._nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(nonStriker, inst._nonStrikerFours);
            UiHelper.showBatsmanSixes(nonStriker, inst._nonStrikerSixs);
        } else {
            inst._nonStrikerPlayer.setText("");
            inst._nonStrikerRuns.setText("0");
            inst._nonStrikerBalls.setText("0");
            inst._nonStrikerFours.setText("0");
            inst._nonStrikerSixs.setText("0");
        }
    }

    /**
     * Bowler row for the current over; the maiden column is written as 0 in both branches, and a
     * null bowler (no Over recorded for currentOver yet) shows 0.0 overs and zero runs and
     * wickets.
     */
    public static void setBowlerDisplay(DUpdateTT23D107CricketScoreActivity inst, Bowler curBowler) {
        if (curBowler != null) {
            UiHelper.showBowlerName(curBowler, inst._bowlerName);
            // Overs text is built from completed overs, ".", and balls through UiHelper; a fresh
            // StringBuilder per call keeps earlier text out.
            UiHelper.showBowlerOversAndBalls(curBowler, new StringBuilder(), ".", inst._bowlerOver);
            inst._bowlerMaiden.setText("0");
            UiHelper.showBowlerRuns(curBowler, inst._bowlerRuns);
            UiHelper.showBowlerWickets(curBowler, inst._bowlerWickets);
        } else {
            inst._bowlerName.setText("");
            inst._bowlerOver.setText("0.0");
            inst._bowlerMaiden.setText("0");
            inst._bowlerRuns.setText("0");
            inst._bowlerWickets.setText("0");
        }
    }

    /**
     * Redraws the current-over strip from an Over's balls, one inflated chip per delivery: the
     * circle shows the batsman's runs or OUT, and the small label under it shows extra runs and
     * extra types. Views are cleared first, so a null over or a null ball list leaves the strip
     * empty.
     */
    public static void showThisOver(DUpdateTT23D107CricketScoreActivity inst, Over over) {
        inst._thisOverContentLayout.removeAllViews();
        // The assignment inside the condition also points inst.balls at this over's list, which is
        // the list recordRun appends the next delivery to.
        if (over != null && (inst.balls = over.getBalls()) != null) {
            for (int ballCounter = 0; ballCounter < inst.balls.size(); ballCounter++) {
                // Each chip is inflated without a parent and added to the strip at the end of its
                // pass, so chips appear in ball-list order.
                View thisOverLayoutView = LayoutInflater.from(inst).inflate(R.layout.this_over_layout_cricket, null, false);
                TextView overRuns = thisOverLayoutView.findViewById(R.id.thisOverRun);
                TextView overExtraRuns = thisOverLayoutView.findViewById(R.id.thisOverExtraDetail);
                Ball ball = inst.balls.get(ballCounter);
                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();
                // extraRuns adds up bye, leg-bye and wide runs but not the no-ball's single; out
                // is set by an OUT extra. Example: a no-ball struck for 4 stores playedBy run 4
                // and a NOBALL extra of 1, so the circle shows 4 and the label shows only the
                // no-ball type with no number.
                int extraRuns = 0;
                boolean out = false;
                if (extras != null) {
                    String extraDetail = "";
                    for (int extraCounter = 0; extraCounter < extras.size(); extraCounter++) {
                        Extra extra = extras.get(extraCounter);
                        if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                            extraDetail = UiHelper.newBuilderWithString(extraDetail)
                                    .append(Extra.BYE).toString();
                            extraRuns += extra.getRun();
                        } else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                            extraDetail = UiHelper.newBuilderWithString(extraDetail)
                                    .append(Extra.LEGBYE).toString();
                            extraRuns += extra.getRun();
                        } else if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            extraDetail = UiHelper.newBuilderWithString(extraDetail)
                                    .append(Extra.NOBALL).toString();
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            extraDetail = UiHelper.newBuilderWithString(extraDetail)
                                    .append(Extra.WIDE).toString();
                            extraRuns += extra.getRun();
                        } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            out = true;
                        }
                    }
                    // The label is the extra-run sum, left out when zero, followed by each extra's
                    // type constant in list order. Example: a no-ball with 2 byes is stored as
                    // NOBALL(1) then BYE(2), giving "2" followed by the NOBALL and BYE constants.
                    StringBuilder extraRunWArrow = new StringBuilder();
                    if (extraRuns != 0) {
                        extraRunWArrow.append(extraRuns);
                    } else {
                        extraRunWArrow.append("");
                    }
                    extraRunWArrow.append(extraDetail);
                    overExtraRuns.setText(extraRunWArrow.toString());
                }
                // The circle first gets the batsman's own runs from playedBy, and the OUT branch
                // below overwrites them; a ball without extras skips the label block and keeps the
                // layout's label text.
                overRuns.setText(String.valueOf(playedBy.getRun()));
                // The chip background must resolve to a GradientDrawable or this cast throws; it
                // is recoloured in place, red fill with a red border and white OUT text for a
                // wicket, otherwise transparent fill with a green border and green text.
                GradientDrawable runDrawable = (GradientDrawable) overRuns.getBackground().getCurrent();
                Resources resources = inst.getResources();
                if (out == true) {
                    runDrawable.setColor(resources.getColor(R.color.red_solid));
                    runDrawable.setStroke(1, inst.getResources().getColor(R.color.red_border), 0, 0);
                    overRuns.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    overRuns.setTextColor(inst.getResources().getColor(R.color.white));
                    overRuns.setText("OUT");
                } else {
                    runDrawable.setColor(resources.getColor(R.color.transparent));
                    runDrawable.setStroke(1, inst.getResources().getColor(R.color.green), 0, 0);
                    overRuns.setTextColor(inst.getResources().getColor(R.color.green));
                }
                inst._thisOverContentLayout.addView(thisOverLayoutView);
            }
        }
    }

    /**
     * Opens the break between innings once the first innings has ended; the first and chasing team
     * names are chosen from firstBattingTeam, and findTeamById must find both sides.
     */
    public final void showInningBreakDialog() {
        String chasingTeamName;
        String firstTeamName;
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            firstTeamName = findTeamById(byCard.getTeamId()).getTeamName();
            chasingTeamName = findTeamById(toCard.getTeamId()).getTeamName();
        } else {
            firstTeamName = findTeamById(toCard.getTeamId()).getTeamName();
            chasingTeamName = findTeamById(byCard.getTeamId()).getTeamName();
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("First Inning Score ");
        // The target is the first-innings total plus one: a total of 120 asks the chasing side for
        // 121. The wickets fallen follow the total after the " / " separator passed to UiHelper.
        StringBuilder sb = UiHelper.joinTwoStrings(firstTeamName, " ");
        UiHelper.appendTotalRuns(firstInning, sb, " / ");
        sb.append(firstInning.getWicketFall())
                .append("\n").append(chasingTeamName).append(" is required ")
                .append(firstInning.getTotalRun() + 1).append(" runs to win this match.");
        dialogBuilder.content(sb.toString());
        // Neither back nor an outside touch closes it, so the scorer has to choose the chase or an
        // undo.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.positiveText("2nd Inning");
        dialogBuilder.negativeText("Cancel");
        // The positive button starts the chase; the negative button undoes the ball that ended the
        // innings, passing null since no progress dialog is open, and undoLastBall's success path
        // then reloads or swaps strike.
        dialogBuilder.onPositive((d, w) -> {
            d.dismiss();
            startSecondInning();
        });
        dialogBuilder.onNegative((d, w) -> {
            d.dismiss();
            undoLastBall(null);
        });
        MaterialDialog dialog = dialogBuilder.build();
        dialog.show();
    }

    /**
     * Chooses the next prompt from the state loadScoreCard just loaded; it runs at the end of each
     * successful fetch, so each branch either opens one dialog or returns with nothing to ask.
     */
    public void showSetupDialog() {
        // Overs not set yet: a number picker limited to 1 to 50 overs, starting at 1. Its ok saves
        // the overs with both side cards through CricketRefreshCallback, and cancel closes the
        // whole screen, so scoring cannot start without an overs count.
        if (overs == 0) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.customView(R.layout.archery_number_picker, true);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog inningDialog = dialogBuilder.build();

            View inningDialogView = inningDialog.getCustomView();
            NumberPicker numberPicker = inningDialogView.findViewById(R.id.pointsPicker);
            Button cancel = inningDialogView.findViewById(R.id.Cancel);
            Button ok = inningDialogView.findViewById(R.id.Ok);
            TextView headerText = inningDialogView.findViewById(R.id.header);
            headerText.setText("Select Overs");
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(50); // max overs limit
            numberPicker.setValue(1);
            cancel.setOnClickListener(x -> {
                inningDialog.dismiss();
                finish();
            });
            ok.setOnClickListener(x -> {
                inningDialog.dismiss();
                numberPicker.clearFocus();
                // scoreCard is null when the fetch returned no card, so a new one is made to carry
                // the overs.
                if (scoreCard == null) {
                    scoreCard = new D107CricketScoreCard();
                }
                // Scoring stays disabled while CricketRefreshCallback waits for the reply to this
                // save.
                disableScoringButtons();
                scoreCard.setOvers(numberPicker.getValue());
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.updateTournamentScore(tournamentScore, new CricketRefreshCallback(DUpdateTT23D107CricketScoreActivity.this));
            });
            inningDialog.show();
        } else if (firstBattingTeam != null && currentInning != 0) {
            if (!(currentInning == 1 && firstInning.getBatsmen() == null)) {
                // An over has closed but its successor has no Over entry yet. Example: after over
                // 2, currentOver is 3, ballNo 0 and overList has 2 entries, so the bowler dialog
                // opens without the bowler of overList index overCompleted - 1, over 2's bowler.
                // The last two tests keep this branch off once the innings is over.
                if (currentInning == 1 && firstInning.getCurrentOver() > 1 && firstInning.getBallNo() == 0 && this.overList.size() < firstInning.getCurrentOver()
                        && firstInning.getOverCompleted() < scoreCard.getOvers() && firstInning.getWicketFall() < maxWickets) {
                    if (overList != null && overList.size() > 0) {
                        showChooseBowlerDialog(overList.get(firstInning.getOverCompleted() - 1).getBowlerID());
                    }
                    return;
                } else if (currentInning == 1 && (firstInning.getOverCompleted() == scoreCard.getOvers() || firstInning.getWicketFall() == maxWickets) && secondInning == null) {
                    showInningBreakDialog();
                    return;
                } else if (!(currentInning == 2 && secondInning.getBatsmen() == null)) {
                    if (currentInning == 2 && secondInning.getCurrentOver() > 1 && secondInning.getBallNo() == 0 && this.overList.size() < secondInning.getCurrentOver()
                            && secondInning.getOverCompleted() < scoreCard.getOvers() && secondInning.getWicketFall() < maxWickets) {
                        if (overList != null && overList.size() > 0) {
                            showChooseBowlerDialog(overList.get(secondInning.getOverCompleted() - 1).getBowlerID());
                        }
                        return;
                    } else if (currentInning == 2 && (firstInning.getTotalRun() < secondInning.getTotalRun() || secondInning.getWicketFall() == maxWickets || secondInning.getOverCompleted() == scoreCard.getOvers())) {
                        // firstResultCheck lets the winner dialog open only once for this screen
                        // instance; later reloads only set pendingResult, which makes
                        // loadScoreCard end with enableUndoAndEnd and clear it.
                        if (firstResultCheck) {
                            firstResultCheck = false;
                            showWinnerDialog();
                        }
                        pendingResult = true;
                    }
                    return;
                }
            }
            // The first-batting key is passed unchanged; showChooseOpenersDialog itself picks the
            // other side's players when currentInning is 2.
            showChooseOpenersDialog(scoreCard.getFirstBattingTeam());
        } else {
            // No batting side chosen yet: a radio dialog naming the challengedBy team first and
            // the challengedTo team second; findTeamById must find both.
            Team team1 = findTeamById(byCard.getTeamId());
            Team team2 = findTeamById(toCard.getTeamId());
            String team1Name = AppUtils.capitalizeWords(team1.getTeamName());
            String team2Name = AppUtils.capitalizeWords(team2.getTeamName());
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.customView(R.layout.no_of_set_selection, true);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog inningDialog = dialogBuilder.build();
            View inningDialogView = inningDialog.getCustomView();
            RadioGroup hOptionGroup = inningDialogView.findViewById(R.id.hRadioGroup),
                    vOptionGroup = inningDialogView.findViewById(R.id.vRadioGroup);
            RadioButton team1Opt = inningDialogView.findViewById(R.id.vRadioOption1),
                    team2Opt = inningDialogView.findViewById(R.id.vRadioOption2),
                    vRadioOption3 = inningDialogView.findViewById(R.id.vRadioOption3),
                    vRadioOption4 = inningDialogView.findViewById(R.id.vRadioOption4),
                    vRadioOption5 = inningDialogView.findViewById(R.id.vRadioOption5);
            Button cancel = inningDialogView.findViewById(R.id.Cancel),
                    ok = inningDialogView.findViewById(R.id.Ok);
            TextView headerText = inningDialogView.findViewById(R.id.header);
            headerText.setText("Select team to bat First");
            // The shared selection layout is reduced to its vertical group with two options; the
            // horizontal group and the three spare options are hidden.
            vOptionGroup.setVisibility(View.VISIBLE);
            hOptionGroup.setVisibility(View.GONE);
            team1Opt.setText(team1Name);
            team2Opt.setText(team2Name);
            vRadioOption3.setVisibility(View.GONE);
            vRadioOption4.setVisibility(View.GONE);
            vRadioOption5.setVisibility(View.GONE);
            // Starting at team1Name means ok without touching the radio group picks the
            // challengedBy side.
            battingChoice = team1Name;
            vOptionGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                boolean isChecked = radioButton.isChecked();
                if (isChecked) {
                    if (checkedId == R.id.vRadioOption1) {
                        battingChoice = team1Name;
                    } else if (checkedId == R.id.vRadioOption2) {
                        battingChoice = team2Name;
                    }
                }
            });
            cancel.setOnClickListener(x -> {
                inningDialog.dismiss();
                finish();
            });
            ok.setOnClickListener(x -> {
                inningDialog.dismiss();
                // The choice is compared by display name and turned into the stored key; if both
                // capitalized names were equal, this would always choose challengedBy.
                if (battingChoice.equalsIgnoreCase(team1Name)) {
                    battingChoice = "challengedBy";
                } else {
                    battingChoice = "challengedTo";
                }
                startFirstInning(battingChoice);
            });
            inningDialog.show();
        }
    }

    /**
     * Decides the result when the second innings is running and, once decided, shows a preview to
     * confirm; while the chase is still open it re-enables scoring and returns.
     */
    public final void showWinnerDialog() {
        // Buttons are disabled while the result is weighed; each early return below enables them
        // again.
        disableScoringButtons();
        if (currentInning == 2) {
            CricketScoreCard winnerCard;
            Integer winnerCheck;

            pendingResult = true;
            // winnerCheck is 2 when the chasing total is higher, 1 when the first total is higher
            // and the chase ended by all out or by overs, 0 for a tie after the chase ended.
            // Example: first innings 141, chase ends on 140 after its last over gives 1; a chase
            // on 141 with wickets and overs left returns early and scoring goes on.
            if (secondInning.getTotalRun() <= firstInning.getTotalRun()) {
                if (firstInning.getTotalRun() > secondInning.getTotalRun()) {
                    if (secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInning.getOverCompleted()) {
                        winnerCheck = new Integer(1);
                    } else {
                        pendingResult = false;
                        enableScoringButtons();

                        return;
                    }
                } else if (secondInning.getTotalRun() == firstInning.getTotalRun()) {
                    if (secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInning.getOverCompleted()) {
                        winnerCheck = new Integer(0);
                    } else {
                        pendingResult = false;
                        enableScoringButtons();

                        return;
                    }
                } else {
                    pendingResult = false;
                    enableScoringButtons();
                    return;
                }
            } else {
                winnerCheck = 2;
            }

            // winnerCheck maps to a side through firstBattingTeam. Example: challengedBy batted
            // first and the chase succeeded (2), so the test is 2 != 1 and toCard wins; with
            // challengedTo batting first and defending (1), the test 1 == 1 also gives toCard. For
            // a tie the winner id is left unset.
            if (winnerCheck == 0) {
                byCard.setWinner(false);
                winnerCard = toCard;
            } else if (firstBattingTeam.equalsIgnoreCase("challengedBy") ? winnerCheck != 1 : winnerCheck == 1) {
                match.setWinnerId(toCard.getTeamId());
                toCard.setWinner(true);
                winnerCard = byCard;
            } else {
                match.setWinnerId(byCard.getTeamId());
                byCard.setWinner(true);
                winnerCard = toCard;
            }
            // winnerCard holds the losing side's card at this point, so its flag is cleared; after
            // a tie both flags end false.
            winnerCard.setWinner(false);
            enableScoringButtons();

            // Two preview rows, one carrying only byCard and one only toCard, each with both
            // innings; the adapter fills a row from whichever card it carries.
            ArrayList<ResultPair> winnerFlagList = new ArrayList<>();
            ResultPair byResultPair = new ResultPair();
            byResultPair.byCard = byCard;
            byResultPair.firstInning = firstInning;
            byResultPair.secondInning = secondInning;

            ResultPair toResultPair = new ResultPair();
            toResultPair.toCard = toCard;
            toResultPair.firstInning = firstInning;
            toResultPair.secondInning = secondInning;

            winnerFlagList.add(byResultPair);
            winnerFlagList.add(toResultPair);
            disableScoringButtons();
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog winnerConfirmationDialog = UiHelper.buildDialog(dialogBuilder, R.layout.winner_confirmation_dialog, true, dialogBuilder);

            View view = winnerConfirmationDialog.getCustomView();
            RecyclerView rv = view.findViewById(R.id.winnerRecyclerView);
            Button edit = view.findViewById(R.id.edit);
            Button submit = view.findViewById(R.id.submit);

            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv.setHasFixedSize(true);
            ResultPreviewAdapter winnerPreviewAdapter = new ResultPreviewAdapter(winnerFlagList);
            rv.setAdapter(winnerPreviewAdapter);

            // Edit discards the result: both winner flags and the winner id are cleared, undo, end
            // and custom run are enabled, and the reload ends with enableUndoAndEnd because
            // pendingResult is still set.
            edit.setOnClickListener(v -> {
                winnerConfirmationDialog.dismiss();
                byCard.setWinner(false);
                toCard.setWinner(false);
                match.setWinnerId(null);
                enableUndoAndEnd();
                loadScoreCard();
            });
            // Submit saves the final card with the winner flags through TT23CricketSaveHandler,
            // after stopping the broadcast through the base class.
            submit.setOnClickListener(v -> {
                winnerConfirmationDialog.dismiss();
                // The loading dialog stays on screen while TT23CricketSaveHandler waits for the
                // reply.
                dialogHelper.showLoadingDialog("Submitting result...", false);
                if (this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                super.startOrStopBroadcast(false);
                SportsApiCalls.updateTournamentScore(tournamentScore, new TT23CricketSaveHandler(DUpdateTT23D107CricketScoreActivity.this));
            });
            winnerConfirmationDialog.show();
        } else {
            enableScoringButtons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait and binds the views; each of the four recycler views gets
        // its own LinearLayoutManager, since a RecyclerView needs a layout manager of its own.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.update_tt23_d107_cricket_scoring_main_layout);
        ButterKnife.bind(this);
        // Locked closed, the drawer cannot be swiped open; the custom run button opens it in code.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(llm);
        _team1BattingRecycleView.setHasFixedSize(true);
        LinearLayoutManager llm2 = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(llm2);
        _team1BowlingRecycleView.setHasFixedSize(true);
        LinearLayoutManager llm3 = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(llm3);
        _team2BattingRecycleView.setHasFixedSize(true);
        LinearLayoutManager llm4 = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(llm4);
        team1Users = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        team2Users = new ArrayList<>();
        // Empty cards and lists let the code run before the first fetch; loadScoreCard replaces
        // them with the server's copies.
        firstInning = new FirstInningScoreCard();
        secondInning = new SecondInningScoreCard();
        byCard = new CricketScoreCard();
        toCard = new CricketScoreCard();
        allUsers = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        // Match id, tournament id and the pool and format numbers come from the intent; without a
        // tournament id nothing is fetched and the screen stays as laid out.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
            }
            if (tournamentId != null) {
                // Shows a non-cancelable loading dialog and asks for the tournament schedule, with
                // TT23CricketLoadHandler given this activity for the reply.
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT23CricketLoadHandler(DUpdateTT23D107CricketScoreActivity.this));
            }
        }
    }

    /**
     * Method for checkbox wicket,Byes,Wide,No ball,Bye
     */
    @OnCheckedChanged
    public void ExtraRunTypeAndWicket(CompoundButton button, boolean checked) {
        // Keeps the extras combinations consistent: wide clears no-ball, byes and leg byes;
        // no-ball clears only wide, so no-ball with byes or leg byes stays possible and recordRun
        // scores those as BYE&NB or LB&NB; byes and leg byes clear each other and wide; the wicket
        // box combines with any. Unticking another box re-enters this method for it.
        switch (button.getId()) {
            case R.id.checkboxWide:
                if (checked) {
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

            case R.id.checkboxNoBall:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    isNoBall = true;
                    isWide = false;
                } else {
                    isNoBall = false;
                }
                break;

            case R.id.checkboxByes:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    isByes = true;
                    isWide = false;
                    isLegBye = false;
                } else {
                    isByes = false;
                }
                break;

            case R.id.checkboxLB:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    isLegBye = true;
                    isWide = false;
                    isByes = false;
                } else {
                    isLegBye = false;
                }
                break;

            case R.id.checkboxWicket:
                if (checked) {
                    isWicket = true;
                } else {
                    isWicket = false;
                }
                break;
        }
    }

    /**
     * Confirm dialog for undo: ok disables itself, shows the dot progress and calls undoLastBall
     * with the dialog, which dismisses it once the save fails or reports success; cancel only
     * closes it.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.custom_undo_dialog, true);
        dialogBuilder.positiveText("Ok");
        dialogBuilder.negativeText("Cancel");
        MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();
        DotProgressBar dotProgressBar = dialogView.findViewById(R.id.dotProgress);
        // The action buttons are wired once the dialog is shown, replacing their default
        // listeners, so the positive button keeps the dialog open during the save instead of
        // closing it.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(v -> {
                v.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                undoLastBall(dialog);
            });
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(x -> {
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * Reverts the latest delivery of the current innings: finds its over, takes back runs, balls,
     * strike, the wicket and the new batsman, steps the bowler back, removes the ball or the
     * emptied over, and saves. A successful save re-enables buttons and continues through
     * swapStrike or loadScoreCard.
     */
    public final void undoLastBall(MaterialDialog dlg) {
        disableScoringButtons();
        // overCompleted is cleared first; only the branches that reopen a previous over or drop an
        // over set it again.
        overCompleted = false;
        Over over = null;
        if (currentInning == 1) {
            // Once every over is bowled, currentOver is one past the last Over entry, so the
            // previous number is looked up instead.
            if (scoreCard.getOvers() != firstInning.getOverCompleted()) {
                over = findOverByNumber(firstInning.getCurrentOver());
            } else {
                over = findOverByNumber(firstInning.getCurrentOver() - 1);
            }
        } else if (currentInning == 2) {
            if (scoreCard.getOvers() != secondInning.getOverCompleted()) {
                over = findOverByNumber(secondInning.getCurrentOver());
            } else {
                over = findOverByNumber(secondInning.getCurrentOver() - 1);
            }
        }
        // An over closed but the next one not begun (the bowler pick cancelled, or all out on an
        // over's last ball): the last ball is the previous over's sixth, so that over is reopened
        // at 6.
        if (over == null && currentInning == 1 && firstInning.getCurrentOver() > 1 && (over = findOverByNumber(firstInning.getCurrentOver() - 1)) != null) {
            firstInning.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInning, 1);
            UiHelper.subtractCurrentOver(firstInning, 1);
        } else if (over == null && currentInning == 2 && secondInning.getCurrentOver() > 1 && (over = findOverByNumber(secondInning.getCurrentOver() - 1)) != null) {
            secondInning.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInning, 1);
            UiHelper.subtractCurrentOverSecond(secondInning, 1);
        }
        String out = null;
        // over stays null when neither number has an entry, for example in over 1 with no Over
        // recorded; then the dialog is only dismissed and buttons re-enabled, with nothing saved.
        if (over != null) {
            balls = over.getBalls();

            // A found over with no balls goes to the else branch below, which drops that empty
            // over.
            if (balls != null && balls.size() > 0) {
                // The delivery to revert is the last entry of the over's ball list.
                Ball ball = (Ball) UiHelper.getListItemFromEnd(balls, 1);
                boolean ballOut = false, ballWide = false, ballNoBall = false;
                List<Extra> extras = ball.getExtras();
                PlayedBy playedBy = ball.getPlayedBy();
                // Only no-ball, wide and OUT extras matter for undo; bye and leg-bye runs are
                // already inside the ball total.
                if (extras != null) {

                    for (int extraCounter = 0; extraCounter < extras.size(); extraCounter++) {
                        Extra extra = extras.get(extraCounter);
                        if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                            ballNoBall = true;
                        } else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                            ballWide = true;
                        } else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                            ballOut = true;
                        }
                    }
                }
                // The ball's stored total comes off the innings total.
                if (currentInning == 1) {
                    firstInning.setTotalRun(firstInning.getTotalRun() - ball.getTotal());
                    // Only legal balls moved the ball counter, so wides and no-balls leave it.
                    // Example: ballNo 4 becomes 3. When ballNo is 1, the undone ball was the first
                    // legal ball of an over after the first, so the counters go back to the
                    // previous over at ball 6 and overCompleted is set, which later drops this
                    // over from overList.
                    if (!ballNoBall && !ballWide) {
                        if (firstInning.getBallNo() == 1) {
                            overCompleted = firstInning.getCurrentOver() > 1;
                            if (firstInning.getCurrentOver() > 1) {
                                firstInning.setBallNo(6);
                            } else {
                                firstInning.setBallNo(0);
                            }
                            if (firstInning.getOverCompleted() > 0) {
                                UiHelper.subtractOverCompleted(firstInning, 1);
                            }
                            if (firstInning.getCurrentOver() > 1) {
                                UiHelper.subtractCurrentOver(firstInning, 1);
                            }
                        } else if (firstInning.getBallNo() > 0) {
                            firstInning.setBallNo(firstInning.getBallNo() - 1);
                        }
                    }
                    // An innings that had ended by overs reopens its last over with one ball left.
                    // Example with 5 overs: the 30th ball left overCompleted 5, currentOver 6 and
                    // ballNo 0; the steps above keep ballNo at 0, and this block gives
                    // overCompleted 4, currentOver 5 and ballNo 5.
                    if (scoreCard.getOvers() == firstInning.getOverCompleted()) {
                        UiHelper.subtractOverCompleted(firstInning, 1);
                        UiHelper.subtractCurrentOver(firstInning, 1);
                        firstInning.setBallNo(5);
                    }
                    // A wicket ball lowers the wickets fallen by one, never below 0.
                    if (ballOut == true) {
                        if (firstInning.getWicketFall() > 0) {
                            firstInning.setWicketFall(firstInning.getWicketFall() - 1);
                        }
                    }
                } else if (currentInning == 2) {
                    // The second innings is reverted by the same rules through the Second variants
                    // of the counter helpers.
                    secondInning.setTotalRun(secondInning.getTotalRun() - ball.getTotal());

                    if (!ballNoBall && !ballWide) {
                        if (secondInning.getBallNo() == 1) {
                            overCompleted = secondInning.getCurrentOver() > 1;
                            if (secondInning.getCurrentOver() > 1) {
                                secondInning.setBallNo(6);
                            } else {
                                secondInning.setBallNo(0);
                            }
                            if (secondInning.getOverCompleted() > 0) {
                                UiHelper.subtractOverCompletedSecond(secondInning, 1);
                            }
                            if (secondInning.getCurrentOver() > 1) {
                                UiHelper.subtractCurrentOverSecond(secondInning, 1);
                            }
                        } else if (secondInning.getBallNo() > 0) {
                            secondInning.setBallNo(secondInning.getBallNo() - 1);
                        }
                    }
                    if (scoreCard.getOvers() == secondInning.getOverCompleted()) {
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);
                        secondInning.setBallNo(5);
                    }
                    if (ballOut == true) {
                        if (secondInning.getWicketFall() > 0) {
                            secondInning.setWicketFall(secondInning.getWicketFall() - 1);
                        }
                    }
                }
                // The batsman who faced loses the ball's bat runs, a boundary or a six when those
                // runs were 4 or 6, and one ball faced, mirroring recordRun which counts a ball
                // faced for every delivery.
                PlayedBy pb = ball.getPlayedBy();
                //update the batsman, revert the batsman changes
                Batsman batsman = findBatsmanById(pb.getBatsmanId());
                if (batsman != null) {
                    batsman.setRuns(batsman.getRuns() - playedBy.getRun());
                    if (playedBy.getRun() == 4) {
                        batsman.setBoundries(batsman.getBoundries() - 1);
                    }
                    if (playedBy.getRun() == 6) {
                        batsman.setSixes(batsman.getSixes() - 1);
                    }
                    batsman.setBalls(batsman.getBalls() - 1);
                    // Strike is put back when the runs taken were odd; wides and no-balls carry a
                    // 1-run penalty inside the total, so it is taken off first. Example: a wide
                    // pressed with 1 has total 2 and rotation 1, undoing the swap recordRun made;
                    // a no-ball hit for 3 has total 4 and rotation 3.
                    int rotation = ball.getTotal();
                    if (ballWide || ballNoBall) {
                        rotation = rotation - 1;
                    }
                    // On a wicket, the dismissed batsman is brought back in, the batsman who faced
                    // as the striker, and his dismissal text is kept in out for the bowler check.
                    if (ballOut) {
                        // lastBatsmanId is the facing batsman for every dismissal except a
                        // non-striker run out, where it names the partner; that partner is brought
                        // back as non-striker and the facer regains strike.
                        if (batsman.getBatsmanId().equalsIgnoreCase(pb.getLastBatsmanId())) {
                            out = batsman.getFallOfWicket();
                            batsman.setFallOfWicket(null);
                            batsman.setStriker(true);
                        } else {
                            Batsman lastBatsman = findBatsmanById(pb.getLastBatsmanId());
                            if (lastBatsman != null) {
                                out = lastBatsman.getFallOfWicket();
                                lastBatsman.setFallOfWicket(null);
                                lastBatsman.setStriker(false);
                                batsman.setStriker(true);
                            }
                        }
                    } else {
                        // Odd rotation means recordRun handed strike to the partner, so the
                        // current striker gives it back to the batsman who faced.
                        if ((rotation % 2) == 1) {
                            Batsman newPerson = findStriker();
                            newPerson.setStriker(false);
                            batsman.setStriker(true);
                        }
                    }
                }
                // The replacement named on the wicket ball is removed from the batting list, so an
                // undone wicket also takes back the new batsman's entry.
                if (ballOut && playedBy.getNewBatsmanId() != null) {
                    String batsmanId = playedBy.getNewBatsmanId();
                    if (this.batsmen != null && this.batsmen.size() > 0) {
                        Batsman vbatsman = null;
                        for (int counter = 0; counter < this.batsmen.size(); counter++) {
                            vbatsman = this.batsmen.get(counter);
                            if (vbatsman.getBatsmanId().equalsIgnoreCase(batsmanId)) {
                                break;
                            } else {
                                vbatsman = null;
                            }
                        }
                        if (vbatsman != null) {
                            this.batsmen.remove(vbatsman);
                        }
                    }
                }
                // The over's own bowler is reverted, found in bowlers by the bowler id stored on
                // the Over.
                String bowlerId = over.getBowlerID();
                Bowler bowler = null;
                if (this.bowlers != null && this.bowlers.size() > 0) {
                    for (int counter = 0; counter < this.bowlers.size(); counter++) {
                        bowler = this.bowlers.get(counter);
                        if (bowler.getBowlerId().equalsIgnoreCase(bowlerId)) {
                            break;
                        } else {
                            bowler = null;
                        }
                    }
                }
                if (bowler != null) {
                    // Bowler runs drop by the full ball total, extras included, matching how
                    // recordRun charged them.
                    bowler.setRuns(bowler.getRuns() - ball.getTotal());
                    if (ballWide == false && ballNoBall == false) {
                        // A bowler with 0 balls and at least one completed over had this ball
                        // close his over. Example: 2 overs and 0 balls become 1 over and 5 balls.
                        if (bowler.getBalls() == 0 && bowler.getCompletedOver() > 0) {
                            bowler.setBalls(5);
                            bowler.setCompletedOver(bowler.getCompletedOver() - 1);
                        } else if (bowler.getBalls() > 0) {
                            bowler.setBalls(bowler.getBalls() - 1);
                        }
                    }
                    // Run outs were never credited to the bowler, so the dismissal text captured
                    // above, which begins with the run-out type for those wickets, keeps them from
                    // being taken off.
                    if (ballOut == true && bowler.getWickets() > 0) {
                        if (!out.contains("Run Out Striker") && !out.contains("Run Out Non Striker")) {
                            bowler.setWickets(bowler.getWickets() - 1);
                        }
                    }
                }
                // overCompleted here means the undone ball opened its over, so the whole Over
                // entry is dropped; when it is the only entry, its ball list is set to null
                // instead through over.setBalls below.
                if (overCompleted) {
                    if (overList.size() == 1) {
                        balls = null;
                    } else {
                        overList.remove(over);
                    }
                } else {
                    // Otherwise only this ball leaves the over's list.
                    balls.remove(ball);
                }
                if (this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }
                // The reverted lists are written back onto the innings card; over.setBalls also
                // stores the null list from the single-over case above.
                if (currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setBowlers(bowlers);
                    over.setBalls(balls);
                    firstInning.setOvers(overList);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setBowlers(bowlers);
                    over.setBalls(balls);
                    secondInning.setOvers(overList);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                // The in-memory objects already hold the reverted state before the reply arrives;
                // the whole card goes back to the server.
                tournamentScore.setD107CricketScoreCard(scoreCard);

                // On success the buttons come back first; a success status then dismisses the undo
                // dialog and either calls swapStrike, which saves again and reloads, when an over
                // was reopened or dropped, or reloads straight away.
                SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        afterUndoRefresh(DUpdateTT23D107CricketScoreActivity.this);
                        if (result.has("statusDetails")) {
                            int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                pendingResult = false;
                                if (dlg != null && dlg.isShowing()) {
                                    dlg.dismiss();
                                }
                                if (DUpdateTT23D107CricketScoreActivity.this.overCompleted) {
                                    DUpdateTT23D107CricketScoreActivity.this.swapStrike();
                                } else {
                                    DUpdateTT23D107CricketScoreActivity.this.loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        undoFailed(dlg);
                    }
                });
            } else {
                // The over exists but has no balls: it is removed and the counters go back to the
                // previous over at ball 6, or to ball 0 in the first over; swapStrike follows
                // after the save because overCompleted is set.
                if (currentInning == 1) {
                    overCompleted = true;
                    if (firstInning.getCurrentOver() > 1) {
                        firstInning.setBallNo(6);
                    } else {
                        firstInning.setBallNo(0);
                    }
                    if (firstInning.getOverCompleted() > 0) {
                        UiHelper.subtractOverCompleted(firstInning, 1);
                    }
                    if (firstInning.getCurrentOver() > 1) {
                        UiHelper.subtractCurrentOver(firstInning, 1);
                    }
                    overList.remove(over);
                    firstInning.setOvers(overList);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    overCompleted = true;
                    if (secondInning.getCurrentOver() > 1) {
                        secondInning.setBallNo(6);
                    } else {
                        secondInning.setBallNo(0);
                    }
                    if (secondInning.getOverCompleted() > 0) {
                        UiHelper.subtractOverCompletedSecond(secondInning, 1);
                    }
                    if (secondInning.getCurrentOver() > 0) {
                        UiHelper.subtractCurrentOverSecond(secondInning, 1);
                    }
                    overList.remove(over);
                    secondInning.setOvers(overList);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
                SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        afterUndoRefresh(DUpdateTT23D107CricketScoreActivity.this);
                        if (result.has("statusDetails")) {
                            int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                pendingResult = false;
                                if (dlg != null && dlg.isShowing()) {
                                    dlg.dismiss();
                                }
                                if (DUpdateTT23D107CricketScoreActivity.this.overCompleted) {
                                    DUpdateTT23D107CricketScoreActivity.this.swapStrike();
                                } else {
                                    DUpdateTT23D107CricketScoreActivity.this.loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        undoFailed(dlg);
                    }
                });
            }
        } else {
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
            enableScoringButtons();
        }
    }

    /**
     * Shared failure path of both undo saves: closes the dialog, tells the scorer and enables the
     * buttons again; the in-memory changes made before the save are kept.
     */
    private void undoFailed(MaterialDialog dlg) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        Toast.makeText(DUpdateTT23D107CricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableScoringButtons();
    }

    /**
     * Method for record runs
     */
    public final void recordRun(int run) {
        // Records one delivery for the pressed run value, through a wicket dialog when the wicket
        // box is ticked, otherwise straight away. Three earlier checks can stop it and prompt
        // instead, in which case the pressed value is not recorded.
        disableScoringButtons();
        // ballNo 6 is set by undoLastBall when it reopens a full over; any run press then closes
        // that over through rollbackWicket and asks for the next bowler.
        if (currentInning == 1 && firstInning.getBallNo() == 6) {
            rollbackWicket();
            return;
        } else if (currentInning == 2 && secondInning.getBallNo() == 6) {
            rollbackWicket();
            return;
        } else if ((currentInning == 1 || currentInning == 2) && overList != null && overList.size() > 0
                && findOverByNumber(currentInning == 1 ? firstInning.getCurrentOver() : secondInning.getCurrentOver()) == null) {
            // A closed over whose next bowler was not picked yet: the bowler is asked for first.
            showChooseBowlerDialog(overList.get(overList.size() - 1).getBowlerID());
            return;
        } else if (isWicket == true) {
            disableScoringButtons();
            pendingRuns = run;
            wicketBowler = null;
            if (currentInning == 1) {
                // The dismissal is credited to the bowler of the current over, and he is also left
                // out of the fielder list.
                wicketBowler = findBowlerForOver(firstInning.getCurrentOver(), firstInning.getBallNo());
            } else if (currentInning == 2) {
                wicketBowler = findBowlerForOver(secondInning.getCurrentOver(), secondInning.getBallNo());
            }
            // fielderName starts as an empty string, so a dismissal text built before a fielder is
            // chosen carries an empty name.
            fielderName = "";
            wicketType = null;
            pickedStrikerId = null;
            strikerName = null;

            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.customView(R.layout.wicket_fall_layout, true);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            MaterialDialog dialog = dialogBuilder.build();
            View wicketFallLayoutView = dialog.getCustomView();

            TextView whoHelpedText = wicketFallLayoutView.findViewById(R.id.whoHelpedText);
            TextView newBatsmanText = wicketFallLayoutView.findViewById(R.id.newBatsmanText);
            AppCompatSpinner wicketFallTypeSpinner = wicketFallLayoutView.findViewById(R.id.wicketFallTypeSpinner);
            ImageView dropImgBowler = wicketFallLayoutView.findViewById(R.id.dropImgBowler);
            AppCompatSpinner whoHelpedSpinner = wicketFallLayoutView.findViewById(R.id.whoHelpedSpinner);
            ImageView dropImgBowler1 = wicketFallLayoutView.findViewById(R.id.dropImgBowler1);
            AppCompatSpinner newBatsmanSpinner = wicketFallLayoutView.findViewById(R.id.newBatsmanSpinner);
            ImageView dropImgBowler2 = wicketFallLayoutView.findViewById(R.id.dropImgBowler2);
            LinearLayout wicketHelper = wicketFallLayoutView.findViewById(R.id.wicketHelper);
            LinearLayout newBatsman = wicketFallLayoutView.findViewById(R.id.newBatsman);
            Button cancel = wicketFallLayoutView.findViewById(R.id.cancel);
            Button ok = wicketFallLayoutView.findViewById(R.id.ok);

            ArrayList<User> batsmenList;
            ArrayList<User> helperList;
            // Picks the batting side: in the first innings it is challengedTo unless challengedBy
            // batted first, in the second innings the reverse. Example: challengedBy batted first
            // and currentInning is 2, so challengedTo players not yet batting fill the new-batsman
            // list and challengedBy players without the bowler fill the fielders.
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                batsmenList = excludeBatsmenUsers(team2Users);
                helperList = excludeUser(team1Users, wicketBowler.getBowlerId());
            } else {
                batsmenList = excludeBatsmenUsers(team1Users);
                helperList = excludeUser(team2Users, wicketBowler.getBowlerId());
            }
            ArrayList<String> tempList = new ArrayList<>();
            // Dismissal choices follow the delivery: a legal ball offers all five bowler
            // dismissals and both run outs, a wide only stumping or a run out, a no-ball only the
            // two run outs.
            if (isWide == false && isNoBall == false) {
                UiHelper.addFourToList(tempList, "Bowled", "Catch Out", "LBW", "Hit Wicket");
                tempList.add("Stumping");
            } else if (isWide == true) {
                tempList.add("Stumping");
            }
            tempList.add("Run Out Striker");
            tempList.add("Run Out Non Striker");

            // The dismissal spinner uses plain text items; the fielder and batsman spinners use
            // UserSpinnerAdapter rows built over the same lists their listeners read.
            ArrayAdapter fallOfWicketAdapter = new ArrayAdapter(context, R.layout.spinner_item, tempList);
            UserSpinnerAdapter helperAdapter = new UserSpinnerAdapter(this.getApplicationContext(), helperList);
            UserSpinnerAdapter newBatsmanAdapter = null;
            // A replacement is offered only while fewer than 9 wickets have fallen; on the tenth
            // the row is hidden, no adapter is set, and pickedStrikerId stays null.
            if ((currentInning == 1 && firstInning.getWicketFall() < 9) || (currentInning == 2 && secondInning.getWicketFall() < 9)) {
                newBatsmanAdapter = new UserSpinnerAdapter(this.getApplicationContext(), batsmenList);
            }

            wicketFallTypeSpinner.setAdapter(fallOfWicketAdapter);
            whoHelpedSpinner.setAdapter(helperAdapter);

            if (newBatsmanAdapter != null) {
                newBatsmanSpinner.setAdapter(newBatsmanAdapter);
            } else {
                newBatsman.setVisibility(View.GONE);
            }
            // Each arrow image opens the spinner beside it.
            dropImgBowler.setOnClickListener(view -> {
                wicketFallTypeSpinner.performClick();
            });
            // Each listener gets this activity and its spinner; wicketType, fielderName and
            // pickedStrikerId were cleared above, and the ok handler reads wicketType without a
            // null check, so a dismissal type must be selected by then.
            wicketFallTypeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, wicketFallTypeSpinner, wicketHelper));
            dropImgBowler1.setOnClickListener(view -> {
                whoHelpedSpinner.performClick();
            });
            whoHelpedSpinner.setOnItemSelectedListener(new CricketFielderSpinnerListener(this, helperList, whoHelpedSpinner));
            dropImgBowler2.setOnClickListener(view -> {
                newBatsmanSpinner.performClick();
            });
            newBatsmanSpinner.setOnItemSelectedListener(new CricketPlayerSelectListener(this, batsmenList, newBatsmanSpinner));
            // ok builds and saves the wicket ball: it marks the dismissed batsman, finds the
            // current over and bowler, prices the runs by extra type, appends the chip and the
            // ball, moves the counters, adds the wicket and saves with CricketBatsmanAddCallback.
            ok.setOnClickListener(x -> {
                dialog.dismiss();
                // a no-ball can only end in a run out; anything else is scored as a plain no-ball
                if (isNoBall && !wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                    // Unticking the wicket box clears isWicket through ExtraRunTypeAndWicket, so
                    // the repeated recordRun call takes the plain path with isNoBall still set.
                    _checkboxWicket.setChecked(false);
                    recordRun(pendingRuns);
                    return;
                }
                // Chip for the wicket ball, built here and added to the strip before the save.
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                Over over = null;
                View thisOverLayoutView = layoutInflater.inflate(R.layout.this_over_layout_cricket, null, false);
                TextView overRuns = thisOverLayoutView.findViewById(R.id.thisOverRun);
                TextView overExtraRuns = thisOverLayoutView.findViewById(R.id.thisOverExtraDetail);
                overCompleted = false;
                if (this.batsmen != null) {
                    boolean NS = false;
                    Bowler bowler = null;
                    // The facing batsman is charged one ball whatever the delivery type.
                    Batsman batsman = findStriker();
                    batsman.setBalls(batsman.getBalls() + 1);
                    Batsman nonStriker = findNonStriker();

                    // strikerToBeChanged names the dismissed batsman; it is stored as
                    // lastBatsmanId so undo knows whom to bring back.
                    String strikerToBeChanged = null;
                    // A non-striker run out marks the partner out with the fielder in brackets;
                    // both batsmen lose the striker flag.
                    if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        nonStriker.setStriker(NS);
                        nonStriker.setFallOfWicket(wicketType + " (" + this.fielderName + ")");
                        batsman.setStriker(NS);
                        strikerToBeChanged = nonStriker.getBatsmanId();
                    } else {
                        batsman.setStriker(NS);
                        // Dismissal text by type, with F the fielder and B the bowler: "b B", "c F
                        // b B", "st F b B", "lbw b B", "hit wicket b B", or "Run Out Striker (F)".
                        if (wicketType.equalsIgnoreCase("Bowled")) {
                            batsman.setFallOfWicket("b " + wicketBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Catch Out")) {
                            batsman.setFallOfWicket("c " + fielderName + " b " + wicketBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Run Out Striker")) {
                            batsman.setFallOfWicket(wicketType + " (" + this.fielderName + ")");
                        } else if (wicketType.equalsIgnoreCase("Stumping")) {
                            batsman.setFallOfWicket("st " + fielderName + " b " + wicketBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("LBW")) {
                            batsman.setFallOfWicket("lbw b " + wicketBowler.getBowlerName());
                        } else if (wicketType.equalsIgnoreCase("Hit Wicket")) {
                            batsman.setFallOfWicket("hit wicket b " + wicketBowler.getBowlerName());
                        }
                        strikerToBeChanged = batsman.getBatsmanId();
                    }
                    // Finds the Over numbered currentOver and that over's bowler; the labelled
                    // break stops both loops with over and bowler left on the match.
                    overSearch:
                    for (int counter = 0; counter < this.overList.size(); counter++) {
                        over = this.overList.get(counter);
                        if (currentInning == 1) {
                            if (firstInning.getCurrentOver() == over.getOverNo() && firstInning.getBallNo() < 6) {
                                for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                                    bowler = this.bowlers.get(bcounter);
                                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        } else if (currentInning == 2) {
                            if (secondInning.getCurrentOver() == over.getOverNo() && secondInning.getBallNo() < 6) {
                                for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                                    bowler = this.bowlers.get(bcounter);
                                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        }
                    }
                    // extras collects the delivery's extra entries; an OUT entry of 0 runs is
                    // always added after them.
                    ArrayList<Extra> extras = new ArrayList<>();
                    PlayedBy pb = new PlayedBy();
                    pb.setBatsmanId(batsman.getBatsmanId());
                    // The replacement's and the dismissed batsman's ids travel on the ball so undo
                    // can reverse both.
                    if (isWicket == true) {
                        pb.setNewBatsmanId(pickedStrikerId);
                        pb.setLastBatsmanId(strikerToBeChanged);
                    }
                    boolean legalBall = false;
                    // Run pricing, worked for 2 pressed: a wide gives pendingRuns 3 and WIDE(3); a
                    // no-ball off the bat gives the striker 2 and a total of 3 with NOBALL(1); a
                    // no-ball with byes gives NOBALL(1) and BYE(2), total 3. Only the legal branch
                    // counts as a ball of the over.
                    if (isWide == false) {
                        if (isNoBall && isByes) {
                            overExtraRuns.setText(UiHelper.setTextAndNewBuilder(overRuns, "0")
                                    .append(pendingRuns).append("BYE&NB").toString());
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);
                            extra = new Extra();
                            extra.setRun(pendingRuns);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                            // The no-ball penalty is added after the bye extra keeps the pressed
                            // value, so the ball total is byes plus 1.
                            pendingRuns++;
                            legalBall = false;
                        } else if (isNoBall && isLegBye) {
                            overExtraRuns.setText(UiHelper.setTextAndNewBuilder(overRuns, "0")
                                    .append(pendingRuns).append("LB&NB").toString());
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);
                            extra = new Extra();
                            extra.setRun(pendingRuns);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                            pendingRuns++;
                            legalBall = false;
                        } else if (isNoBall) {
                            batsman.setRuns(batsman.getRuns() + pendingRuns);
                            if (pendingRuns == 4) {
                                UiHelper.addBatsmanBoundaries(batsman, 1);
                            }
                            if (pendingRuns == 6) {
                                UiHelper.addBatsmanSixes(batsman, 1);
                            }
                            overRuns.setText(String.valueOf(pendingRuns));
                            pb.setRun(pendingRuns);
                            pendingRuns++;
                            overExtraRuns.setText("NB");
                            Extra extra = new Extra();
                            extra.setRun(1);
                            extra.setType(Extra.NOBALL);
                            extras.add(extra);
                            legalBall = false;
                        } else {
                            // On a legal wicket ball, byes and leg byes are stored as extras only
                            // for run outs, and in the final branch the striker is credited only
                            // on a run out; the chip label still shows the runs for byes and leg
                            // byes.
                            if (isByes) {
                                UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(overRuns, "0"), pendingRuns, "BYE", overExtraRuns);
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                    Extra extra = new Extra();
                                    extra.setRun(pendingRuns);
                                    extra.setType(Extra.BYE);
                                    extras.add(extra);
                                }
                            } else if (isLegBye) {
                                UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(overRuns, "0"), pendingRuns, "LB", overExtraRuns);
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                    Extra extra = new Extra();
                                    extra.setRun(pendingRuns);
                                    extra.setType(Extra.LEGBYE);
                                    extras.add(extra);
                                }
                            } else {
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                    batsman.setRuns(batsman.getRuns() + pendingRuns);
                                    if (pendingRuns == 4) {
                                        UiHelper.addBatsmanBoundaries(batsman, 1);
                                    }
                                    if (pendingRuns == 6) {
                                        UiHelper.addBatsmanSixes(batsman, 1);
                                    }
                                    overRuns.setText(String.valueOf(pendingRuns));
                                    pb.setRun(pendingRuns);
                                }
                                overExtraRuns.setText("");
                            }
                            legalBall = true;
                        }
                    } else {
                        // The wide label shows pendingRuns + 1, and after the increment the stored
                        // wide extra carries the same number.
                        overExtraRuns.setText(UiHelper.setTextAndNewBuilder(overRuns, "0")
                                .append(pendingRuns + 1).append("WD").toString());
                        pendingRuns++;
                        Extra extra = new Extra();
                        extra.setRun(pendingRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                        legalBall = false;
                    }
                    GradientDrawable runDrawable = (GradientDrawable) overRuns.getBackground().getCurrent();
                    if (isWicket == true) {
                        runDrawable.setColor(getResources().getColor(R.color.red_solid));
                        runDrawable.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                        overRuns.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                        overRuns.setTextColor(getResources().getColor(R.color.white));
                        overRuns.setText("OUT");
                    } else {
                        runDrawable.setColor(getResources().getColor(R.color.transparent));
                        runDrawable.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                        overRuns.setTextColor(getResources().getColor(R.color.green));
                    }
                    _thisOverContentLayout.addView(thisOverLayoutView);
                    // Every wicket ball ends its extras with an OUT entry of 0 runs; showThisOver
                    // and undoLastBall detect the wicket from it.
                    Extra extra = new Extra();
                    extra.setRun(0);
                    extra.setType(Extra.OUT);
                    extras.add(extra);
                    if (this.balls == null) {
                        this.balls = new ArrayList<>();
                    }
                    Ball ball = new Ball();
                    // Ball numbers count every delivery already in the over, extras included.
                    // Example: an over holding a wide and two legal balls gives the new ball
                    // number 4.
                    if (over.getBalls() == null) {
                        ball.setBallNo(1);
                    } else {
                        ball.setBallNo(over.getBalls().size() + 1);
                    }
                    // strokeNo goes up for every delivery, extras included, and the same value is
                    // saved on scoreCard below.
                    this.strokeNo = this.strokeNo + 1;
                    ball.setStrokeNo(strokeNo);
                    // Only wide, no-ball and run-out wicket balls get a total here, so other
                    // wicket balls keep the model's default total.
                    if (isNoBall || isWide || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                        ball.setTotal(pendingRuns);

                    ball.setPlayedBy(pb);
                    if (extras.size() > 0) {
                        ball.setExtras(extras);
                    }
                    this.balls.add(ball);
                    over.setBalls(this.balls);
                    if (this.scoreCard == null) {
                        this.scoreCard = new D107CricketScoreCard();
                    }
                    // Legal-ball counter: at ballNo 5 the sixth legal ball closes the over, ballNo
                    // becomes 0 and the over counters move on; otherwise ballNo rises by one.
                    // Wides and no-balls leave it.
                    if (currentInning == 1) {
                        if (legalBall != false && firstInning.getBallNo() == 5) {
                            firstInning.setBallNo(0);
                            UiHelper.addCurrentOver(firstInning, 1);
                            UiHelper.addOverCompleted(firstInning, 1);
                        } else if (legalBall != false) {
                            firstInning.setBallNo(firstInning.getBallNo() + 1);
                        }
                    } else if (currentInning == 2) {
                        if (legalBall != false && secondInning.getBallNo() == 5) {
                            secondInning.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInning, 1);
                            UiHelper.addOverCompletedSecond(secondInning, 1);
                        } else if (legalBall != false) {
                            secondInning.setBallNo(secondInning.getBallNo() + 1);
                        }
                    }
                    // The over's bowler is charged pendingRuns and, for a legal ball, one ball;
                    // his sixth legal ball sets overCompleted and pickedBowlerId to him for the
                    // next-bowler prompt. Run outs do not add to his wickets.
                    if (bowler != null) {
                        bowler.setRuns(bowler.getRuns() + pendingRuns);
                        if (legalBall != false && bowler.getBalls() == 5) {
                            bowler.setBalls(0);
                            bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                            overCompleted = true;
                            this.pickedBowlerId = bowler.getBowlerId();
                        } else if (legalBall != false) {
                            bowler.setBalls(bowler.getBalls() + 1);
                        }
                        if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            bowler.setWickets(bowler.getWickets() + 1);
                        }
                    }
                    if (currentInning == 1) {
                        firstInning.setBatsmen(this.batsmen);
                        // wicketFall rises by one for each wicket ball saved here, run outs
                        // included.
                        firstInning.setWicketFall(firstInning.getWicketFall() + 1);
                        // Runs count toward the total only for run outs, wides and no-balls.
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            firstInning.setTotalRun(firstInning.getTotalRun() + pendingRuns);
                        } else if (isWide || isNoBall) {
                            firstInning.setTotalRun(firstInning.getTotalRun() + pendingRuns);
                        }
                        scoreCard.setFirstInningScoreCard(firstInning);
                    } else if (currentInning == 2) {
                        secondInning.setBatsmen(this.batsmen);
                        secondInning.setWicketFall(secondInning.getWicketFall() + 1);
                        if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            secondInning.setTotalRun(secondInning.getTotalRun() + pendingRuns);
                        } else if (isWide || isNoBall) {
                            secondInning.setTotalRun(secondInning.getTotalRun() + pendingRuns);
                        }
                        scoreCard.setSecondInningScoreCard(secondInning);
                    }
                    // Unticking all five boxes clears the extras and wicket flags through
                    // ExtraRunTypeAndWicket, so the next ball starts as a plain delivery.
                    scoreCard.setStrokeNo(strokeNo);
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);
                    this.tournamentScore.setD107CricketScoreCard(this.scoreCard);

                    // CricketBatsmanAddCallback handles the reply with this activity.
                    SportsApiCalls.updateTournamentScore(tournamentScore, new CricketBatsmanAddCallback(DUpdateTT23D107CricketScoreActivity.this));
                }
            });
            // Cancel changes nothing but pendingRuns and the cleared dialog fields, and enables
            // the buttons again; the wicket box stays ticked for another try.
            cancel.setOnClickListener(x -> {
                dialog.dismiss();
                enableScoringButtons();
            });
            dialog.show();
        } else {
            // Plain delivery path: strike, runs, extras, counters and bowler are updated in memory
            // and saved, and the reply decides the next prompt.
            View thisOverLayoutView = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
            TextView overRuns = thisOverLayoutView.findViewById(R.id.thisOverRun);
            TextView overExtraRuns = thisOverLayoutView.findViewById(R.id.thisOverExtraDetail);
            overCompleted = false;
            Over over = null;
            Batsman batsman = null;
            Batsman nonStriker = null;
            if (this.batsmen != null) {
                Bowler bowler = null;
                // The striker is taken before any swap, so he is the one who faced; his balls go
                // up by one for every delivery type.
                batsman = findStriker();
                batsman.setBalls(batsman.getBalls() + 1);
                // Strike changes when the pressed value is odd, before any wide or no-ball penalty
                // is added. Example: 1 run swaps strike, a wide pressed with 0 does not, a wide
                // pressed with 1 does.
                if ((run % 2) == 1) {
                    nonStriker = findNonStriker();
                    if (nonStriker != null) {
                        nonStriker.setStriker(true);
                    }
                    // The facer gives up strike after the partner takes it; when findNonStriker
                    // returns null only the facer's flag is cleared.
                    batsman.setStriker(false);
                }
                overSearch:
                for (int counter = 0; counter < this.overList.size(); counter++) {
                    over = this.overList.get(counter);
                    if (currentInning == 1) {
                        if (firstInning.getCurrentOver() == over.getOverNo() && firstInning.getBallNo() < 6) {
                            for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                                bowler = this.bowlers.get(bcounter);
                                if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break overSearch;
                                }
                            }
                        }
                    } else if (currentInning == 2) {
                        if (secondInning.getCurrentOver() == over.getOverNo() && secondInning.getBallNo() < 6) {
                            for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                                bowler = this.bowlers.get(bcounter);
                                if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                                    break overSearch;
                                }
                            }
                        }
                    }
                }
                ArrayList<Extra> extras = new ArrayList<>();
                PlayedBy pb = new PlayedBy();
                pb.setBatsmanId(batsman.getBatsmanId());

                boolean legalBall = false;
                // Not a wide: the no-ball combinations first, then the legal ball.
                if (isWide == false) {
                    if (isNoBall && isByes) {
                        // The Extra returned by the helper is reused as the no-ball part before a
                        // separate BYE or LEGBYE extra is added.
                        Extra extra = UiHelper.showTextAndCreateExtra(overRuns, "0", run,
                                "BYE&NB", overExtraRuns);
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.BYE);
                        extras.add(extra);
                        // run++ adds the no-ball penalty after the bye extra has kept the pressed
                        // value, so 2 byes give a ball total of 3.
                        run++;
                        legalBall = false;
                    } else if (isNoBall && isLegBye) {
                        Extra extra = UiHelper.showTextAndCreateExtra(overRuns, "0", run,
                                "LB&NB", overExtraRuns);
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                        extra = new Extra();
                        extra.setRun(run);
                        extra.setType(Extra.LEGBYE);
                        extras.add(extra);
                        run++;
                        legalBall = false;
                    } else if (isNoBall == true) {
                        batsman.setRuns(batsman.getRuns() + run);
                        if (run == 4) {
                            UiHelper.addBatsmanBoundaries(batsman, 1);
                        }
                        if (run == 6) {
                            UiHelper.addBatsmanSixes(batsman, 1);
                        }
                        overRuns.setText(String.valueOf(run));
                        pb.setRun(run);
                        run++;
                        overExtraRuns.setText("NB");
                        Extra extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                        legalBall = false;
                    } else {
                        // Legal byes or leg byes count as a ball of the over but are stored as an
                        // extra, not credited to the batsman.
                        if (isByes) {
                            Extra extra = UiHelper.showTextAndCreateExtra(overRuns, "0", run,
                                    "BYE", overExtraRuns);
                            extra.setRun(run);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                        } else if (isLegBye) {
                            Extra extra = UiHelper.showTextAndCreateExtra(overRuns, "0", run,
                                    "LB", overExtraRuns);
                            extra.setRun(run);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                        } else {
                            // Runs off the bat go to the striker. Example: 6 adds 6 runs and a six
                            // to his figures and shows 6 in the chip.
                            batsman.setRuns(batsman.getRuns() + run);
                            if (run == 4) {
                                UiHelper.addBatsmanBoundaries(batsman, 1);
                            }
                            if (run == 6) {
                                UiHelper.addBatsmanSixes(batsman, 1);
                            }
                            overRuns.setText(String.valueOf(run));
                            pb.setRun(run);
                            overExtraRuns.setText("");
                        }
                        legalBall = true;
                    }
                } else {
                    StringBuilder wideText = UiHelper.setTextAndNewBuilder(overRuns, "0");
                    run++;
                    overExtraRuns.setText(wideText.append(run).append("WD").toString());
                    Extra extra = new Extra();
                    extra.setRun(run);
                    extra.setType(Extra.WIDE);
                    extras.add(extra);
                    legalBall = false;
                }
                GradientDrawable runDrawable = (GradientDrawable) overRuns.getBackground().getCurrent();
                if (isWicket == true) {
                    runDrawable.setColor(getResources().getColor(R.color.red_solid));
                    runDrawable.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                    overRuns.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    overRuns.setTextColor(getResources().getColor(R.color.white));
                    overRuns.setText("OUT");
                } else {
                    runDrawable.setColor(getResources().getColor(R.color.transparent));
                    runDrawable.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                    overRuns.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(thisOverLayoutView);
                // balls is null when no list is held, and a new list then starts the over.
                if (this.balls == null) {
                    this.balls = new ArrayList<>();
                }
                Ball ball = new Ball();
                if (over.getBalls() == null) {
                    ball.setBallNo(1);
                } else {
                    ball.setBallNo(over.getBalls().size() + 1);
                }
                this.strokeNo = this.strokeNo + 1;
                ball.setStrokeNo(strokeNo);
                // The ball total includes any penalty run added above.
                ball.setTotal(run);
                ball.setPlayedBy(pb);
                // A plain legal ball stores no extras list at all.
                if (extras.size() > 0) {
                    ball.setExtras(extras);
                }
                this.balls.add(ball);
                over.setBalls(this.balls);
                if (this.scoreCard == null) {
                    this.scoreCard = new D107CricketScoreCard();
                }
                // Legal-ball counter, as in the wicket path. Example: ballNo 2 becomes 3; ballNo 5
                // becomes 0 and the over counters move on.
                if (currentInning == 1) {
                    if (legalBall != false && firstInning.getBallNo() == 5) {
                        firstInning.setBallNo(0);
                        UiHelper.addCurrentOver(firstInning, 1);
                        UiHelper.addOverCompleted(firstInning, 1);
                    } else if (legalBall != false) {
                        firstInning.setBallNo(firstInning.getBallNo() + 1);
                    }
                } else if (currentInning == 2) {
                    if (legalBall != false && secondInning.getBallNo() == 5) {
                        secondInning.setBallNo(0);
                        UiHelper.addCurrentOverSecond(secondInning, 1);
                        UiHelper.addOverCompletedSecond(secondInning, 1);
                    } else if (legalBall != false) {
                        secondInning.setBallNo(secondInning.getBallNo() + 1);
                    }
                }
                // Bowler runs include every extra, byes and leg byes too. Example: a bowler with 3
                // completed overs and 5 balls bowls a legal ball and ends at 4 overs and 0 balls,
                // which sets overCompleted.
                if (bowler != null) {
                    bowler.setRuns(bowler.getRuns() + run);
                    if (legalBall != false && bowler.getBalls() == 5) {
                        bowler.setBalls(0);
                        bowler.setCompletedOver(bowler.getCompletedOver() + 1);
                        overCompleted = true;
                        this.pickedBowlerId = bowler.getBowlerId();
                    } else if (legalBall != false) {
                        bowler.setBalls(bowler.getBalls() + 1);
                    }
                    bowler.setWickets(bowler.getWickets());
                }
                // The innings total gets the full ball total, penalties included.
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
                this.tournamentScore.setD107CricketScoreCard(this.scoreCard);
                // After a success reply: a chase that passed the target opens the winner dialog; a
                // closed over opens the break, the winner dialog or the bowler dialog without the
                // bowler who just finished; anything else reloads. A failure keeps the in-memory
                // changes and only warns.
                SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        enableScoringButtons();
                        if (result.has("statusDetails")) {
                            int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                                // Scrolls the strip to its right end so the newest chip is
                                // visible.
                                _hscroll.fullScroll(View.FOCUS_RIGHT);
                                if (currentInning == 2 && secondInning.getTotalRun() > firstInning.getTotalRun()) {
                                    showWinnerDialog();
                                    return;
                                }
                                if (overCompleted) {
                                    // A closed over that is also the innings' last goes to the
                                    // break or the result instead of the bowler prompt.
                                    if (currentInning == 1 && scoreCard.getOvers() == firstInning.getOverCompleted()) {
                                        showInningBreakDialog();
                                    } else if (currentInning == 2 && scoreCard.getOvers() == secondInning.getOverCompleted()) {
                                        showWinnerDialog();
                                    } else {
                                        showChooseBowlerDialog(pickedBowlerId);
                                    }
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Toast.makeText(DUpdateTT23D107CricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                        enableScoringButtons();
                    }
                });
            }
        }
    }

    /**
     * method for showing choose bowler dialog in  cricket scoring
     */
    public final void showChooseBowlerDialog(String excludePlayer) {
        // Opens the next-bowler prompt for the fielding side, leaving out excludePlayer, which
        // callers pass as the previous over's bowler.
        disableScoringButtons();
        // The candidate list and the picked id and name are cleared so a stale choice cannot carry
        // into this dialog.
        bowlerCandidates = null;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.choose_bowler_layout, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        pickedBowlerId = null;
        pickedBowlerName = null;
        View view = dialog.getCustomView();
        AppCompatSpinner bowlerSpinner = view.findViewById(R.id.bowlerSpinner);
        ImageView dropImgBowler1 = view.findViewById(R.id.dropImgBowler1);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);
        // Fielding side: in the first innings it is the side that did not bat first, in the second
        // the side that did. Example: challengedBy batting first with currentInning 1 gives
        // team2Users.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                bowlerCandidates = excludeUser(team2Users, excludePlayer);
            } else {
                bowlerCandidates = excludeUser(team1Users, excludePlayer);
            }
        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                bowlerCandidates = excludeUser(team1Users, excludePlayer);
            } else {
                bowlerCandidates = excludeUser(team2Users, excludePlayer);
            }
        }
        UserSpinnerAdapter userSpinnerAdapter = new UserSpinnerAdapter(this.getApplicationContext(), bowlerCandidates);
        bowlerSpinner.setAdapter(userSpinnerAdapter);
        dropImgBowler1.setOnClickListener(vv -> {
            bowlerSpinner.performClick();
        });
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A spinner reports its first selection once laid out, so the first candidate is
                // picked unless the scorer changes it.
                pickedBowlerId = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                pickedBowlerName = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ok.setOnClickListener(v -> {
            // ok registers the bowler when new, adds an Over numbered currentOver for him and
            // saves with TT23CricketBowlerSaveCallback; that new Over is what recordRun's over
            // lookups find.
            if (this.bowlers != null) {
                boolean found = false;
                for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                    Bowler bowler = this.bowlers.get(bcounter);
                    // Bowlers are matched by id case-insensitively; a returning bowler keeps his
                    // earlier figures.
                    if (bowler.getBowlerId().equalsIgnoreCase(pickedBowlerId)) {
                        found = true;
                        break;
                    }
                }
                if (found == false) {
                    Bowler bowler = new Bowler();
                    bowler.setBowlerId(pickedBowlerId);
                    bowler.setBowlerName(pickedBowlerName);
                    this.bowlers.add(bowler);
                }
                if (this.overList == null) {
                    this.overList = new ArrayList<Over>();

                }
                if (currentInning == 1) {
                    Over over = new Over();
                    over.setBowlerID(this.pickedBowlerId);
                    over.setOverNo(firstInning.getCurrentOver());
                    this.overList.add(over);
                    firstInning.setBowlers(this.bowlers);
                    firstInning.setOvers(this.overList);
                    firstInning.setCurrentOver(firstInning.getCurrentOver());
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    Over over = new Over();
                    over.setBowlerID(pickedBowlerId);
                    over.setOverNo(secondInning.getCurrentOver());
                    overList.add(over);
                    secondInning.setBowlers(this.bowlers);
                    secondInning.setOvers(this.overList);
                    secondInning.setCurrentOver(secondInning.getCurrentOver());
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                tournamentScore.setD107CricketScoreCard(this.scoreCard);
            }
            dialog.dismiss();
            SportsApiCalls.updateTournamentScore(tournamentScore, new TT23CricketBowlerSaveCallback(DUpdateTT23D107CricketScoreActivity.this));
        });
        // Cancel leaves currentOver without an Over, so the next run press reopens this dialog
        // through recordRun's third check.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                enableScoringButtons();
            }
        });
        dialog.show();

    }

    /**
     * Opens the openers prompt: striker, non-striker and opening bowler. txt is the first-batting
     * key, and for the second innings the batting and fielding lists swap.
     */
    public final void showChooseOpenersDialog(String txt) {
        disableScoringButtons();
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.choose_opener_layout, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        AppCompatSpinner strikerSpinner = view.findViewById(R.id.strikerSpinner);
        ImageView dropImgBowler = view.findViewById(R.id.dropImgBowler1);
        AppCompatSpinner nonStrikerSpinner = view.findViewById(R.id.nonStrikerSpinner);
        ImageView dropImgBowler2 = view.findViewById(R.id.dropImgBowler2);
        TextView dialogError = view.findViewById(R.id.dialogError);
        AppCompatSpinner openerBowlerSpinner = view.findViewById(R.id.openerBowlerSpinner);
        ImageView dropImgBowler1 = view.findViewById(R.id.dropImgBowler);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);
        // First innings: the side named by txt bats and the other fields.
        if (currentInning == 1) {
            if (txt.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
            }
        } else if (currentInning == 2) {
            if (txt.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team1Users));
                openerBowlerSpinner.setAdapter(new UserSpinnerAdapter(this.getApplicationContext(), team2Users));
            }
        }
        dropImgBowler.setOnClickListener(vv -> {
            strikerSpinner.performClick();
        });
        // Each spinner listener maps the position back into the same list its adapter shows;
        // changing one of the two without the other would pick the wrong player.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                dialogError.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedStrikerId = team1Users.get(position).getContactNo();
                        strikerName = team1Users.get(position).getName();
                    } else {
                        pickedStrikerId = team2Users.get(position).getContactNo();
                        strikerName = team2Users.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedStrikerId = team2Users.get(position).getContactNo();
                        strikerName = team2Users.get(position).getName();
                    } else {
                        pickedStrikerId = team1Users.get(position).getContactNo();
                        strikerName = team1Users.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dropImgBowler2.setOnClickListener(vv -> {
            nonStrikerSpinner.performClick();
        });
        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                dialogError.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedNonStrikerId = team1Users.get(position).getContactNo();
                        nonStrikerName = team1Users.get(position).getName();
                    } else {
                        pickedNonStrikerId = team2Users.get(position).getContactNo();
                        nonStrikerName = team2Users.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedNonStrikerId = team2Users.get(position).getContactNo();
                        nonStrikerName = team2Users.get(position).getName();
                    } else {
                        pickedNonStrikerId = team1Users.get(position).getContactNo();
                        nonStrikerName = team1Users.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dropImgBowler1.setOnClickListener(vv -> {
            openerBowlerSpinner.performClick();
        });
        // The opening bowler comes from the fielding side chosen the same way as the adapter
        // above.
        openerBowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (currentInning == 1) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedBowlerId = team2Users.get(position).getContactNo();
                        pickedBowlerName = team2Users.get(position).getName();
                    } else {
                        pickedBowlerId = team1Users.get(position).getContactNo();
                        pickedBowlerName = team1Users.get(position).getName();
                    }
                } else if (currentInning == 2) {
                    if (txt.equalsIgnoreCase("challengedBy")) {
                        pickedBowlerId = team1Users.get(position).getContactNo();
                        pickedBowlerName = team1Users.get(position).getName();
                    } else {
                        pickedBowlerId = team2Users.get(position).getContactNo();
                        pickedBowlerName = team2Users.get(position).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ok.setOnClickListener(v -> {
            // Picking the same player twice shows the error and keeps the dialog open.
            if (pickedStrikerId.equalsIgnoreCase(pickedNonStrikerId)) {
                dialogError.setVisibility(View.VISIBLE);
            } else {
                dialogError.setVisibility(View.INVISIBLE);
                // The innings starts with fresh lists: two batsmen with the first holding strike,
                // the opening bowler, and Over 1 for him; currentOver becomes 1.
                this.batsmen = new ArrayList<Batsman>();
                Batsman playerOne = new Batsman();
                playerOne.setBatsmanId(pickedStrikerId);
                playerOne.setBatsmanName(strikerName);
                playerOne.setStriker(true);
                Batsman playerTwo = new Batsman();
                playerTwo.setBatsmanId(pickedNonStrikerId);
                playerTwo.setBatsmanName(nonStrikerName);
                playerTwo.setStriker(false);
                this.batsmen.add(playerOne);
                this.batsmen.add(playerTwo);
                this.bowlers = new ArrayList<>();
                Bowler bowler = new Bowler();
                bowler.setBowlerId(pickedBowlerId);
                bowler.setBowlerName(pickedBowlerName);
                this.bowlers.add(bowler);
                this.overList = new ArrayList<>();
                Over over = new Over();
                over.setBowlerID(pickedBowlerId);
                over.setOverNo(1);
                this.overList.add(over);
                if (currentInning == 1) {
                    firstInning.setBatsmen(this.batsmen);
                    firstInning.setBowlers(this.bowlers);
                    firstInning.setOvers(this.overList);
                    firstInning.setCurrentOver(1);
                    scoreCard.setFirstInningScoreCard(firstInning);
                } else if (currentInning == 2) {
                    secondInning.setBatsmen(this.batsmen);
                    secondInning.setBowlers(this.bowlers);
                    secondInning.setOvers(this.overList);
                    secondInning.setCurrentOver(1);
                    scoreCard.setSecondInningScoreCard(secondInning);
                }
                // Both side cards are saved with the openers.
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                tournamentScore.setD107CricketScoreCard(this.scoreCard);
                dialog.dismiss();
                // Saved through CricketTournamentScoreCallback, which is given this activity.
                SportsApiCalls.updateTournamentScore(tournamentScore, new CricketTournamentScoreCallback(DUpdateTT23D107CricketScoreActivity.this));
            }
        });
        // Cancel closes the dialog without saving openers, leaving the innings as it was.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            enableScoringButtons();
        });
        dialog.show();
    }

    /**
     * getPresenterA to getPresenterF each return this activity's inherited dialogHelper, for code
     * that only holds the activity.
     */
    public static DialogHelper getPresenterA(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterB(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterC(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Only re-enables the scoring buttons; used after successful undo, innings-start, strike-swap
     * and over-close saves.
     */
    public static void afterUndoRefresh(DUpdateTT23D107CricketScoreActivity inst) {
        inst.enableScoringButtons();
    }

    /**
     * Static entry to disableScoringButtons for code that only holds the activity.
     */
    public static void disableScoringFromActivity(DUpdateTT23D107CricketScoreActivity inst) {
        inst.disableScoringButtons();
    }

    public static DialogHelper getPresenterD(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterE(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterF(DUpdateTT23D107CricketScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the bowler of the Over numbered over; ball only has to be 6 or less. Null when no
     * such Over or matching bowler exists, and overList and bowlers must be non-null.
     */
    public final Bowler findBowlerForOver(int over, int ball) {

        for (int counter = 0; counter < this.overList.size(); counter++) {

            Over over1 = this.overList.get(counter);
            if (over == over1.getOverNo()) {
                if (ball <= 6) {
                    for (int bcounter = 0; bcounter < this.bowlers.size(); bcounter++) {
                        Bowler bowler = this.bowlers.get(bcounter);
                        if (over1.getBowlerID().equalsIgnoreCase(bowler.getBowlerId())) {
                            return bowler;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * First batsman without strike who has no dismissal text; null when none is left.
     */
    public final Batsman findNonStriker() {
        Batsman nonStriker = null;
        for (int counter = 0; counter < batsmen.size(); counter++) {
            nonStriker = batsmen.get(counter);
            if (nonStriker.isStriker() == false && nonStriker.getFallOfWicket() == null) {
                break;
            } else {
                nonStriker = null;
            }
        }

        return nonStriker;
    }

    /**
     * First batsman holding strike with no dismissal text, so a dismissed batsman whose striker
     * flag stayed set is skipped; null when none qualifies.
     */
    public final Batsman findStriker() {
        Batsman striker = null;
        for (int counter = 0; counter < batsmen.size(); counter++) {
            striker = batsmen.get(counter);
            if (striker.isStriker() == true && striker.getFallOfWicket() == null) {
                break;
            } else {
                striker = null;
            }
        }

        return striker;
    }

    /**
     * Case-insensitive id match; null when the list is null, empty or has no match.
     */
    public final Batsman findBatsmanById(String batsmanId) {

        Batsman batsman = null;

        if (this.batsmen != null && this.batsmen.size() > 0) {

            for (int counter = 0; counter < this.batsmen.size(); counter++) {
                batsman = this.batsmen.get(counter);
                if (batsman.getBatsmanId().equalsIgnoreCase(batsmanId)) {
                    return batsman;
                } else {
                    batsman = null;
                }
            }

        }
        return batsman;
    }

    /**
     * Unlike the other lookups this match is case-sensitive; null when teams is null, empty or has
     * no match.
     */
    public Team findTeamById(String teamId) {
        Team team = null;
        if (teams != null && !teams.isEmpty()) {

            for (Team t : teams) {
                if (t.getTeamId().equals(teamId)) {
                    team = t;
                    break;
                }
            }
        }
        return team;
    }

    /**
     * First Over with the given number, or null.
     */
    public final Over findOverByNumber(int overNo) {

        Over over = null;

        if (this.overList != null && this.overList.size() > 0) {

            for (int counter = 0; counter < this.overList.size(); counter++) {

                Over over1 = this.overList.get(counter);
                if (overNo == over1.getOverNo()) {
                    return over1;
                } else {
                    over = null;
                }
            }

        }
        return over;
    }


    /**
     * Keeps the order of allUsers, not of contactNos, and returns an empty list when allUsers is
     * null or empty.
     */
    public List<User> getUsersByContacts(List<String> contactNos) {
        List<User> users = new ArrayList<>();
        if (allUsers != null && !allUsers.isEmpty()) {
            for (User user : allUsers) {
                if (contactNos.contains(user.getContactNo())) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * Starts the first innings for the chosen key: sets the batting and bowling team ids, zeroes
     * the counters and strokeNo and saves; both outcomes reload, and the reload's showSetupDialog
     * asks for openers because no batsmen exist.
     */
    public void startFirstInning(String battingTeamChoice) {
        disableScoringButtons();
        if (firstInning == null) {
            firstInning = new FirstInningScoreCard();
        }
        if (battingTeamChoice.equalsIgnoreCase("challengedBy")) {
            firstInning.setBattingTeamId(byCard.getTeamId());
            firstInning.setBowlingTeamId(toCard.getTeamId());
        } else {
            firstInning.setBattingTeamId(toCard.getTeamId());
            firstInning.setBowlingTeamId(byCard.getTeamId());
        }
        // currentOver stays 0 until the openers dialog sets it to 1.
        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);
        if (scoreCard == null) {
            scoreCard = new D107CricketScoreCard();
        }
        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(battingTeamChoice);
        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);
        // A failed request also reloads, so the next prompt follows whatever the server holds.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                loadScoreCard();
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        afterUndoRefresh(DUpdateTT23D107CricketScoreActivity.this);
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Fetches the saved match and rebuilds every view from it. It ends in showSetupDialog, which
     * opens the next prompt, except after a failed fetch or a non-success reply.
     */
    public void loadScoreCard() {
        disableScoringButtons();
        // The reply replaces tournamentScore, scoreCard and the innings and side fields before the
        // views are rebuilt.
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                // A failed fetch keeps the current views; with pendingResult set it still leaves
                // only undo, end and custom run enabled.
                if (pendingResult) {
                    pendingResult = false;
                    enableUndoAndEnd();
                } else {
                    enableScoringButtons();
                }
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject jo = result.getAsJsonObject("data");
                        JsonElement scoreElement = jo.get("score");
                        // A null score keeps the current state and views and goes straight to
                        // showSetupDialog.
                        if (!(scoreElement instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(jo, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107CricketScoreCard();
                                if (scoreCard != null) {
                                    // Every saved field the scoring methods read is copied into
                                    // the activity fields here.
                                    byCard = scoreCard.getByCricketScoreCard();
                                    toCard = scoreCard.getToCricketScoreCard();
                                    firstInning = scoreCard.getFirstInningScoreCard();
                                    secondInning = scoreCard.getSecondInningScoreCard();
                                    overs = scoreCard.getOvers();
                                    strokeNo = scoreCard.getStrokeNo();
                                    firstBattingTeam = scoreCard.getFirstBattingTeam();
                                    currentInning = scoreCard.getCurrentInning();
                                    // Current-innings header: batting team from firstBattingTeam,
                                    // then totals, striker, non-striker, bowler and the this-over
                                    // strip.
                                    if (currentInning == 1) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeamById(byCard.getTeamId()), _battingTeamName);
                                        } else {
                                            UiHelper.showTeamName(findTeamById(toCard.getTeamId()), _battingTeamName);
                                        }
                                        _inningNo.setText("1st Inning");
                                        if (firstInning != null) {
                                            int currentOver = firstInning.getCurrentOver();
                                            int ballNo = firstInning.getBallNo();
                                            // Overs text. Example: currentOver 3 with ballNo 2
                                            // shows (2.2); currentOver 3 with ballNo 6, an over
                                            // reopened by undo, shows (3.0).
                                            if (ballNo < 6 && currentOver > 0) {
                                                currentOver = currentOver - 1;
                                            } else {
                                                ballNo = 0;
                                            }
                                            StringBuilder runWicks = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInning, runWicks, " - ");
                                            runWicks.append(firstInning.getWicketFall());
                                            _totalRunsAndWickets.setText(runWicks.toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", currentOver, ".", ballNo, ")"));
                                            if (firstInning.getBatsmen() != null) {
                                                // batsmen, overList and bowlers now refer to the
                                                // fetched card's lists, so later edits change the
                                                // card that is saved next.
                                                batsmen = firstInning.getBatsmen();
                                                Batsman striker = findStriker();
                                                setStrikerDisplay(DUpdateTT23D107CricketScoreActivity.this, striker);
                                                Batsman nonStriker = findNonStriker();
                                                setNonStrikerDisplay(DUpdateTT23D107CricketScoreActivity.this, nonStriker);
                                            }
                                            if (firstInning.getOvers() != null && firstInning.getBowlers() != null) {
                                                overList = firstInning.getOvers();
                                                bowlers = firstInning.getBowlers();
                                                // The bowler row follows the Over for currentOver;
                                                // between overs no such Over exists and the row is
                                                // blanked.
                                                Bowler currentBowler = findBowlerForOver(firstInning.getCurrentOver(), firstInning.getBallNo());
                                                setBowlerDisplay(DUpdateTT23D107CricketScoreActivity.this, currentBowler);
                                            }
                                            Over currentOver2 = findOverByNumber(firstInning.getCurrentOver());
                                            showThisOver(DUpdateTT23D107CricketScoreActivity.this, currentOver2);
                                        }
                                    } else if (currentInning == 2) {
                                        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                                            UiHelper.showTeamName(findTeamById(toCard.getTeamId()), _battingTeamName);
                                        } else {
                                            UiHelper.showTeamName(findTeamById(byCard.getTeamId()), _battingTeamName);
                                        }
                                        _inningNo.setText("2nd Inning");
                                        if (secondInning != null) {
                                            int currentOver = secondInning.getCurrentOver();
                                            int ballNo = secondInning.getBallNo();
                                            if (ballNo < 6 && currentOver > 0) {
                                                currentOver = currentOver - 1;
                                            } else {
                                                ballNo = 0;
                                            }
                                            StringBuilder runWicks = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInning, runWicks, " - ");
                                            runWicks.append(secondInning.getWicketFall());
                                            _totalRunsAndWickets.setText(runWicks.toString());
                                            _totalOvers.setText(UiHelper.concatMixed("(", currentOver, ".", ballNo, ")"));
                                            if (secondInning.getBatsmen() != null) {
                                                batsmen = secondInning.getBatsmen();
                                                Batsman striker = findStriker();
                                                setStrikerDisplay(DUpdateTT23D107CricketScoreActivity.this, striker);
                                                Batsman nonStriker = findNonStriker();
                                                setNonStrikerDisplay(DUpdateTT23D107CricketScoreActivity.this, nonStriker);
                                            }
                                            if (secondInning.getOvers() != null && secondInning.getBowlers() != null) {
                                                overList = secondInning.getOvers();
                                                bowlers = secondInning.getBowlers();
                                                Bowler currentBowler = findBowlerForOver(secondInning.getCurrentOver(), secondInning.getBallNo());
                                                setBowlerDisplay(DUpdateTT23D107CricketScoreActivity.this, currentBowler);
                                            }
                                            Over currentOver2 = findOverByNumber(secondInning.getCurrentOver());
                                            showThisOver(DUpdateTT23D107CricketScoreActivity.this, currentOver2);
                                        }
                                    }

                                    // The team1 block shows the first innings and names the side
                                    // by matching battingTeamId; its text is the total through
                                    // UiHelper, wickets, (overCompleted.ballNo) and then the
                                    // card's overs.
                                    if (firstInning != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder sb = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInning, sb, "-");
                                        sb.append(firstInning.getWicketFall())
                                                .append(" (").append(firstInning.getOverCompleted())
                                                .append(".").append(firstInning.getBallNo())
                                                .append(") (");
                                        UiHelper.showCricketOvers(scoreCard, sb, ")", _team1TotalScore);
                                        if (byCard != null && byCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeamById(byCard.getTeamId()), _team1Name);
                                        } else if (toCard != null && toCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeamById(toCard.getTeamId()), _team1Name);
                                        }
                                        // Table lists come straight from the card, and each table
                                        // with its header is hidden when its list is null or
                                        // empty.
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
                                    // Same for the second innings in the team2 block; with no
                                    // second-innings card the block keeps its earlier state.
                                    if (secondInning != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder sb = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInning, sb, "-");
                                        sb.append(secondInning.getWicketFall())
                                                .append(" (").append(secondInning.getOverCompleted())
                                                .append(".").append(secondInning.getBallNo())
                                                .append(") (");
                                        UiHelper.showCricketOvers(scoreCard, sb, ")", _team2TotalScore);
                                        if (byCard != null && byCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeamById(byCard.getTeamId()), _team2Name);
                                        } else if (toCard != null && toCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeamById(toCard.getTeamId()), _team2Name);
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
                                    // No winner yet. During the chase the required rate is given
                                    // the target (first total + 1), the chase total, all balls
                                    // (overs × 6) and balls bowled (overCompleted × 6 + ballNo).
                                    // Example: 5 overs, target 41, chase on 20 at 2.3 passes 41,
                                    // 20, 30 and 15 to calculateOverRate.
                                    if ((byCard == null || !byCard.isWinner()) && (toCard == null || !toCard.isWinner())) {
                                        if (currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                            _requiredRunRate.setText(new StringBuilder()
                                                    .append("Required Run Rate : ")
                                                    .append(new DecimalFormat("##.##")
                                                            .format(AppUtils.calculateOverRate((firstInning.getTotalRun() + 1),
                                                                    secondInning.getTotalRun(), (scoreCard.getOvers() * 6),
                                                                    (secondInning.getOverCompleted() * 6) + secondInning.getBallNo())))
                                                    .toString());
                                            UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                            _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ")
                                                    .append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                            secondInning.getOverCompleted(), secondInning.getBallNo())))
                                                    .toString());
                                        } else {
                                            // First innings: only that side's current rate is
                                            // shown, and 0 when no first-innings card exists.
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);
                                            if (firstInning != null) {
                                                _team1CurrentRunRate.setText(UiHelper.newBuilderWithString("Current Run Rate : ")
                                                        .append(new DecimalFormat("##.##").format(AppUtils.computeRate(firstInning.getTotalRun(),
                                                                firstInning.getOverCompleted(), firstInning.getBallNo())))
                                                        .toString());
                                            } else {
                                                _team1CurrentRunRate.setText("Current Run Rate : 0");
                                            }
                                        }
                                    } else {
                                        // Once a winner is set both sides show their run rate and
                                        // the required rate is hidden.
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(), firstInning.getOverCompleted(), new DecimalFormat("##.##"), UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                        _team2CurrentRunRate.setText(UiHelper.newBuilderWithString("Run Rate : ")
                                                .append(new DecimalFormat("##.##").format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                        secondInning.getOverCompleted(), secondInning.getBallNo())))
                                                .toString());
                                    }
                                }
                            }
                        }
                        // Reached for any success status, with or without a card, so the next
                        // prompt is chosen from the freshly loaded state.
                        showSetupDialog();
                    }
                } else {
                    showSetupDialog();
                }
                // pendingResult may have been set by showSetupDialog just above; it is consumed
                // here, leaving only undo, end and custom run enabled.
                if (pendingResult) {
                    pendingResult = false;
                    enableUndoAndEnd();
                } else {
                    enableScoringButtons();
                }
            }
        });
    }

    /**
     * Opens the chase: the side that did not bat first bats, the counters and strokeNo are reset,
     * currentInning becomes 2 and the card is saved; both outcomes reload, and showSetupDialog
     * then asks for openers.
     */
    public void startSecondInning() {
        if (secondInning == null) {
            secondInning = new SecondInningScoreCard();
        }
        if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInning.setBattingTeamId(toCard.getTeamId());
            secondInning.setBowlingTeamId(byCard.getTeamId());
        } else {
            secondInning.setBattingTeamId(byCard.getTeamId());
            secondInning.setBowlingTeamId(toCard.getTeamId());
        }
        secondInning.setTotalRun(0);
        secondInning.setOverCompleted(0);
        secondInning.setCurrentOver(0);
        secondInning.setBallNo(0);

        if (scoreCard == null) {
            scoreCard = new D107CricketScoreCard();
        }

        scoreCard.setStrokeNo(0);
        // currentInning 2 goes onto the card; the reload makes the rest of the screen follow it.
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);
        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable e) {
                loadScoreCard();
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Undo is offered unless the innings is at over 1 ball 0; with no innings started or a null
     * card it does nothing.
     */
    @OnClick
    public void actionUndoClicked(View view) {
        if (currentInning == 1) {
            if (firstInning != null && !(firstInning.getCurrentOver() == 1 && firstInning.getBallNo() == 0)) {
                showUndoDialog();
            }
        } else if (currentInning == 2) {
            if (secondInning != null && !(secondInning.getCurrentOver() == 1 && secondInning.getBallNo() == 0)) {
                showUndoDialog();
            }
        }
    }

    /**
     * Returns a new list without players whose contact number matches case-insensitively; a null
     * id matches no one, so every player stays.
     */
    public final ArrayList<User> excludeUser(ArrayList<User> fullUsers, String userToBeExcluded) {
        ArrayList<User> users = new ArrayList<>();

        for (int counter = 0; counter < fullUsers.size(); counter++) {
            User user = fullUsers.get(counter);
            if (user.getContactNo().equalsIgnoreCase(userToBeExcluded) == false) {
                users.add(user);
            }
        }

        return users;
    }

    /**
     * Gives strike to the other not-out batsman, saves, and on a success status re-enables the
     * buttons and reloads; the swap is made in memory before the save.
     */
    public final void swapStrike() {
        disableScoringButtons();
        if (batsmen != null) {
            Batsman striker = null;
            Batsman nonStriker = null;

            // The first loop leaves in nonStriker the batsman now holding strike, the second
            // leaves in striker the not-out batsman without it; the two flags are then exchanged.
            for (int counter = 0; counter < batsmen.size(); counter++) {
                nonStriker = batsmen.get(counter);
                if (nonStriker.isStriker() == true && nonStriker.getFallOfWicket() == null) {
                    break;
                }
            }
            for (int counter = 0; counter < batsmen.size(); counter++) {
                striker = batsmen.get(counter);
                if (striker.isStriker() == false && striker.getFallOfWicket() == null) {
                    break;
                }
            }
            // Both are null only when batsmen is empty, and then no flag changes.
            if (nonStriker != null && striker != null) {
                striker.setStriker(true);
                nonStriker.setStriker(false);
            }
            if (this.scoreCard == null) {
                this.scoreCard = new D107CricketScoreCard();
            }
            if (currentInning == 1) {
                firstInning.setBatsmen(batsmen);
                scoreCard.setFirstInningScoreCard(firstInning);
            } else if (currentInning == 2) {
                secondInning.setBatsmen(batsmen);
                scoreCard.setSecondInningScoreCard(secondInning);
            }
            tournamentScore.setD107CricketScoreCard(scoreCard);
            SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onFailure(Throwable e) {

                }

                @Override
                public void onSuccess(JsonObject result) {
                    if (result.has("statusDetails")) {
                        int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                            afterUndoRefresh(DUpdateTT23D107CricketScoreActivity.this);
                            loadScoreCard();
                        }
                    }
                }
            });
        }
    }

    /**
     * The seven run buttons pass fixed values 0 to 6 to recordRun.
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
     * Toggles the end-side drawer; since onCreate locks it closed, this is how it opens.
     */
    @OnClick(R.id.customRun)
    public void runCustomClicked(View view) {
        if (_drawer.isDrawerOpen(GravityCompat.END)) {
            _drawer.closeDrawer(GravityCompat.END);
        } else {
            _drawer.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Toggles through the base class, hands it this tournament and match, and starts or stops
     * according to the base class's idle flag.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournaments = tournament;
        super.matches = match;
        startOrStopBroadcast(!idle);
    }

    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapStrike();
    }

    /**
     * Closes the current over after six legal balls and asks for the next bowler.
     */
    public final void rollbackWicket() {
        // Runs the over close on the current innings card and saves it.
        disableScoringButtons();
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

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int statusCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        afterUndoRefresh(DUpdateTT23D107CricketScoreActivity.this);
                        if (overList != null && overList.size() > 0) {
                            Over over = null;
                            if (currentInning == 1) {
                                // Excludes the bowler of overList index overCompleted - 1, the
                                // over just closed. Example: closing over 3 gives overCompleted 3
                                // and excludes index 2. A failed save does nothing further.
                                over = overList.get(firstInning.getOverCompleted() - 1);
                            } else if (currentInning == 2) {
                                over = overList.get(secondInning.getOverCompleted() - 1);
                            }
                            showChooseBowlerDialog(over.getBowlerID());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Greys every scoring control; the end button is only recoloured here, not disabled.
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
        // The custom run image is greyed through a colour filter rather than a background.
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), android.graphics.PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Re-enables only custom run, undo and end, leaving the run buttons and strike swap disabled
     * while a result waits.
     */
    public final void enableUndoAndEnd() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Enables the run buttons, custom run, undo and strike swap; the end button's enabled state is
     * not changed here.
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
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Returns the team's players not yet in the batting list, comparing contact number with
     * batsman id; the inner loop sets batsman to null on a match, so a non-null value after it
     * means the player has not batted. Expects batsmen non-null.
     */
    public final ArrayList<User> excludeBatsmenUsers(ArrayList<User> teamUsers) {

        ArrayList<User> users = new ArrayList<>();
        Batsman batsman = null;

        for (int counter = 0; counter < teamUsers.size(); counter++) {

            User user = teamUsers.get(counter);

            for (int batsmenCounter = 0; batsmenCounter < batsmen.size(); batsmenCounter++) {

                batsman = batsmen.get(batsmenCounter);
                if (user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }

            if (batsman != null) {
                users.add(user);
            }
        }

        return users;
    }

    /**
     * Bowling table adapter; it shares the batsman row layout, so the columns are reused for
     * bowler figures.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Bowler> bowlers;


        public BowlerAdapter(List<Bowler> bowlers, Context context) {
            this.bowlers = bowlers;
        }

        @Override
        public int getItemCount() {
            return this.bowlers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.cricket_batsman_layout,
                    viewGroup, false);
            BowlerViewHolder pvh = new BowlerViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Bowler bowler = this.bowlers.get(i);
            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) viewHolder;
            UiHelper.showBowlerName(bowler, bowlerViewHolder.nameView);
            UiHelper.showBowlerOversAndBalls(bowler, new StringBuilder(), ".", bowlerViewHolder.oversView);
            // Maidens are written as 0 for every bowler.
            bowlerViewHolder.maidenView.setText("0");
            UiHelper.showBowlerRuns(bowler, bowlerViewHolder.runsView);
            UiHelper.showBowlerWickets(bowler, bowlerViewHolder.wicketsView);
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView oversView;
            public TextView maidenView;
            public TextView runsView;
            public TextView wicketsView;

            public BowlerViewHolder(View itemView) {
                super(itemView);
                // Column reuse: overs in the runs column, maidens in the balls column, runs in the
                // fours column, wickets in the sixes column.
                nameView = (TextView) itemView.findViewById(R.id.batsmanName);
                oversView = (TextView) itemView.findViewById(R.id.batsmanRuns);
                maidenView = (TextView) itemView.findViewById(R.id.batsmanBalls);
                runsView = (TextView) itemView.findViewById(R.id.batsmanFours);
                wicketsView = (TextView) itemView.findViewById(R.id.batsmanSixes);
            }
        }
    }

    /**
     * Batting table adapter over an innings' batsmen list, including dismissed batsmen.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Batsman> batsmen;


        public BatsmanAdapter(List<Batsman> batsmen, Context context) {
            this.batsmen = batsmen;
        }

        @Override
        public int getItemCount() {
            return this.batsmen.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.cricket_batsman_layout,
                    viewGroup, false);
            BatsmanViewHolder pvh = new BatsmanViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Batsman batsman = this.batsmen.get(i);
            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) viewHolder;
            UiHelper.showBatsmanName(batsman, batsmanViewHolder.nameView);
            UiHelper.showBatsmanRuns(batsman, batsmanViewHolder.runsView);
            UiHelper.showBatsmanBalls(batsman, batsmanViewHolder.ballsView);
            UiHelper.showBatsmanBoundaries(batsman, batsmanViewHolder.foursView);
            // When the sixes helper returns non-null, the dismissal text is shown inside brackets;
            // otherwise the row reads (not out).
            if (UiHelper.showBatsmanSixesAndFallOfWicket(batsman, batsmanViewHolder.sixesView) != null) {
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")",
                        batsmanViewHolder.outView);
            } else {
                batsmanViewHolder.outView.setText("(not out)");
            }
            // The outcome line is made visible on every row.
            batsmanViewHolder.outView.setVisibility(View.VISIBLE);
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;
            public TextView outView;

            public BatsmanViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.batsmanName);
                runsView = (TextView) itemView.findViewById(R.id.batsmanRuns);
                ballsView = (TextView) itemView.findViewById(R.id.batsmanBalls);
                foursView = (TextView) itemView.findViewById(R.id.batsmanFours);
                sixesView = (TextView) itemView.findViewById(R.id.batsmanSixes);
                outView = (TextView) itemView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Spinner adapter over a player list; getItem returns null and getItemId 0, so listeners map
     * the position back into the same list. The dropdown uses the same rows through BaseAdapter's
     * getDropDownView.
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
            // The recycled view passed in is ignored and a fresh row inflated for each position.
            view = inflter.inflate(R.layout.spinner_item_for_cricket, null);
            TextView names = (TextView) view.findViewById(R.id.text1);
            UiHelper.showUserName(users.get(i), names);
            return view;
        }
    }

    /**
     * Preview rows for the winner dialog, one per ResultPair.
     */
    public class ResultPreviewAdapter extends RecyclerView.Adapter {

        public List<ResultPair> results;

        public ResultPreviewAdapter(List<ResultPair> results) {
            this.results = results;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_cricket,
                    null);
            ResultPreviewViewHolder pvh = new ResultPreviewViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ResultPreviewAdapter.ResultPreviewViewHolder resultPreviewViewHolder = (ResultPreviewAdapter.ResultPreviewViewHolder) viewHolder;
            ResultPair resultPair = results.get(i);
            FirstInningScoreCard firstInning = resultPair.firstInning;
            SecondInningScoreCard secondInning = resultPair.secondInning;
            Team team;
            CricketScoreCard toCd = resultPair.toCard;
            // The challengedTo row shows the second innings when challengedBy batted first,
            // otherwise the first; its team must be found by findTeamById.
            if (toCd != null) {
                team = findTeamById(toCd.getTeamId());
                UiHelper.showTeamName(team, resultPreviewViewHolder.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    resultPreviewViewHolder.scoreView.setText(
                            new StringBuilder().append(secondInning.getTotalRun())
                                    .append("/").append(secondInning.getWicketFall()).toString());
                } else {
                    resultPreviewViewHolder.scoreView.setText(
                            new StringBuilder().append(firstInning.getTotalRun())
                                    .append("/").append(firstInning.getWicketFall()).toString());
                }
                // The team icon is loaded with Glide when set, else a default team icon; the
                // winner badge follows the card's flag.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context)
                            .load(team.getTeamIcon()).into(resultPreviewViewHolder.profileImage);
                } else {
                    resultPreviewViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                boolean isWinner = toCd.isWinner();
                if (isWinner == true) {
                    resultPreviewViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    resultPreviewViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
            CricketScoreCard byCd = resultPair.byCard;
            if (byCd != null) {
                team = findTeamById(byCd.getTeamId());
                UiHelper.showTeamName(team, resultPreviewViewHolder.nameView);
                // The challengedBy row shows the first innings when challengedBy batted first,
                // otherwise the second.
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    resultPreviewViewHolder.scoreView.setText(
                            firstInning.getTotalRun() + "/" +
                                    firstInning.getWicketFall());
                } else {
                    resultPreviewViewHolder.scoreView.setText(
                            secondInning.getTotalRun() + "/" +
                                    secondInning.getWicketFall());
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context)
                            .load(team.getTeamIcon()).into(resultPreviewViewHolder.profileImage);
                } else {
                    resultPreviewViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                boolean isWinner = byCd.isWinner();
                if (isWinner == true) {
                    resultPreviewViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    resultPreviewViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public class ResultPreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;

            public ResultPreviewViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.playerName);
                scoreView = (TextView) view.findViewById(R.id.playerScore);
                winnerLabel = (TextView) view.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) view.findViewById(R.id.playerProfile);
                medalImage = (ImageView) view.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * One preview row: only one of byCard and toCard is set, plus both innings cards.
     */
    public class ResultPair {

        public CricketScoreCard byCard;
        public CricketScoreCard toCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }
}
