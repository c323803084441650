/*
 * Records a two-inning limited-overs cricket match for a tournament fixture, ball by ball, and
 * keeps the server copy of the score in step after each action. onCreate sets up empty score
 * models and asks for the tournament schedule. loadScore fetches the stored match score, rebuilds
 * the shared in-memory state (score card, both innings, the current inning's batsmen, bowlers and
 * overs) and redraws the screen. It then calls continueMatch, which picks the next prompt: overs
 * limit, side to bat first, openers, next bowler, first-inning summary or result. The scoring
 * actions (scoreRun, undoLastBall, swapBatsmen, redoOver, the bowler and opener dialogs, the
 * inning starters and the winner dialog) edit that shared state, write it back into
 * tournamentScore and send the whole object with SportsApiCalls.updateTournamentScore, with the
 * controls greyed until the reply arrives. The nested adapters draw the batting and bowling cards,
 * the result preview and the player pickers.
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
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import scoring.update.callbacks.CricketDismissalSpinnerListener;
import scoring.update.callbacks.CricketBatsmanCallback;
import scoring.update.callbacks.CricketPlayerSpinnerListener;
import scoring.update.callbacks.CricketScoreCallback;
import scoring.update.callbacks.CricketScoreListener;
import scoring.update.callbacks.CricketWinnerCallback;
import scoring.update.callbacks.PlayerSpinnerListener;
import scoring.update.callbacks.TT1CricketSaveHandler;
import scoring.update.callbacks.TT1CricketBowlerSaveCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DUpdateTT1D107CricketScoreActivity extends BroadcastActivity {

    /**
     * Run buttons for 0 to 6; each tap goes to scoreRun with its own number. disableScoring and
     * enableScoring switch all seven together with the custom, undo and swap controls.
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
     * Opens and closes the end-side drawer through runCustomClicked; onCreate locks the drawer
     * closed, so it cannot be swiped open.
     */
    @BindView(R.id.runCustom)
    public ImageView _runCustom;

    /**
     * Undo: actionUndoClicked checks that the inning is past its first ball, then shows the
     * confirmation dialog that calls undoLastBall.
     */
    @BindView(R.id.actionUndo)
    public Button _actionUndo;

    /**
     * End: bound straight to showWinnerDialog, which acts only in the second inning and only once
     * the result is settled.
     */
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Flips striker and non-striker through swapBatsmen, which saves and then reloads the score.
     */
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;

    @BindView(R.id.totalRunsAndWickets)
    public TextView _totalRunsAndWickets;

    @BindView(R.id.battingTeamName)
    public TextView _battingTeamName;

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

    @BindView(R.id.totalOvers)
    public TextView _totalOvers;

    /**
     * Strip of ball chips for the current over; showOver rebuilds it from the stored over, and
     * scoreRun adds one chip per delivery before the save so the tap shows at once.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;

    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;

    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;

    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;

    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;

    @BindView(R.id.team1Name)
    public TextView _team1Name;

    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;

    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;

    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;

    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;

    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;

    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    @BindView(R.id.team2Name)
    public TextView _team2Name;

    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;

    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;

    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;

    @BindView(R.id.requiredEqualRunRate)
    public TextView _requiredRunRate;

    @BindView(R.id.drawer)
    public DrawerLayout _drawer;

    /**
     * Ball-type checkboxes. ExtraRunTypeAndWicket mirrors them into wideChecked, noBallChecked,
     * byesChecked, legByesChecked and wicketPending, and scoreRun unticks all five after it has
     * built a ball.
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
     * Scroll container of the over strip; after a plain ball is saved it is scrolled fully right
     * so the newest chip is in view.
     */
    @BindView(R.id.hscroll)
    public HorizontalScrollView _hscroll;

    @BindView(R.id.mainHeadingText)
    public TextView _mainHeadingText;

    @BindView(R.id.inningNo)
    public TextView _inningNo;

    public FixtureResultHandler scoreSyncer;

    /**
     * Dismissal chosen in the wicket dialog. scoreRun resets it to null when that dialog opens,
     * and the OK handler compares it, ignoring case, with the dismissal names offered there.
     */
    public String wicketType = null;

    /**
     * Inning in play: 0 until a batting side is chosen, then 1 or 2 as stored in the score card
     * and loaded by loadScore. Almost every method branches on 1 or 2 and skips its inning work
     * for any other value.
     */
    public int currentInning = 0;

    /**
     * Bowling-side players offered by chooseBowler, rebuilt each time that dialog opens; the
     * spinner position indexes straight into this list.
     */
    public ArrayList<User> bowlerChoices = null;
    /**
     * Bowler of the over in progress, looked up when the wicket dialog opens. It supplies the
     * bowler name in dismissal text such as "b <name>" and is left out of the fielder list.
     */
    public Bowler currentBowler = null;
    /**
     * True when the last action crossed an over boundary: a legal ball that completed the bowler's
     * sixth, or an undo that stepped back into the previous over. The save listeners read it to
     * choose between asking for a bowler, swapping batsmen and a plain reload.
     */
    public boolean overChanged = false;
    /**
     * Set while the wicket checkbox is ticked; scoreRun then opens the wicket dialog instead of
     * recording a plain ball, and the ball chip is drawn red with OUT.
     */
    public boolean wicketPending = false;
    /**
     * Extra-type flags kept consistent by ExtraRunTypeAndWicket: a wide excludes all the others,
     * while a no ball may pair with byes or leg byes, which gives the combined NB+BYE and NB+LB
     * branches in scoreRun.
     */
    public boolean wideChecked = false;
    public boolean noBallChecked = false;
    public boolean byesChecked = false;
    public boolean legByesChecked = false;
    /**
     * Lets continueMatch open the result dialog only once per activity instance; later reloads of
     * a finished second inning just set pendingSubmit again.
     */
    public boolean needsInningCheck = true;
    /**
     * Wickets that end an inning. Separately, the wicket dialog hides the incoming-batsman picker
     * once 9 wickets are down, since the next dismissal is the last.
     */
    public int maxWickets = 10;
    /**
     * Root object sent whole on every save. Each writer first stores the edited inning cards into
     * scoreCard and scoreCard into this object; loadScore replaces it with the server copy.
     */
    public TournamentScore tournamentScore;
    /**
     * Cricket part of tournamentScore: overs limit, current inning, first batting side, stroke
     * counter, the two side cards and the two inning cards.
     */
    public D107CricketScoreCard scoreCard;
    /**
     * Side that bats first, compared case-insensitively with "challengedBy"; any other value means
     * the challenged side bats first. It decides which player list bats or bowls in each inning
     * and which side card belongs to which inning.
     */
    public String firstBattingTeam;
    public FirstInningScoreCard firstInning;
    public SecondInningScoreCard secondInning;
    /**
     * Working lists of the inning in play. loadScore takes them from the inning card,
     * chooseOpeners starts fresh ones, and the scoring methods edit them and set them back onto
     * the inning card before each save.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    /**
     * Over entries of the inning in play, each with an over number, a bowler id and its balls. The
     * code expects one entry per over number in over order, since redoOver and continueMatch take
     * the last finished over at index overCompleted - 1.
     */
    public List<Over> overList;
    /**
     * Side cards for the challenging ("challengedBy") and challenged ("challengedTo") sides,
     * carrying the team id and the winner flag; they are copied into scoreCard by each save that
     * sets them.
     */
    public CricketScoreCard byCard;
    public CricketScoreCard toCard;
    /**
     * Fixture pair of the match; showWinnerDialog writes the winning team id into it and
     * startBroadcast hands it to the broadcast base class.
     */
    public FixturePair fixturePair9;
    /**
     * Teams searched by findTeam to turn a card's team id into a displayed name and icon.
     */
    public List<Team> teams;
    /**
     * Balls of the displayed over. showOver points it at the over it draws, and scoreRun appends
     * the new ball here before storing the list on the entry it found for the current over number,
     * so both rely on loadScore having drawn that same over.
     */
    public List<Ball> balls;
    public Team awayTeam;
    public Team homeTeam;
    public User currentUser;
    /**
     * Users searched by findUsersByContact; a null or empty list yields no matches.
     */
    public List<User> registeredUsers;
    /**
     * Overs per inning from the score card. Zero, the value before any score is loaded, makes
     * continueMatch ask for the number first.
     */
    public int overs;
    /**
     * Running stroke counter: each new ball takes ++strokeNo and the value is saved into the score
     * card; both inning starters reset the stored counter to 0 before the next load picks it up.
     */
    public int strokeNo;
    /**
     * Runs tapped before the wicket dialog opened, held until its OK handler builds the ball; the
     * wide and no-ball branches add the one-run penalty to it.
     */
    public int runValue;
    public String strikerName;
    public String nonStrikerName;
    public String bowlerName;
    /**
     * Fielder named in dismissal text; scoreRun sets it to an empty string when the wicket dialog
     * opens, so a dismissal without a fielder pick still builds a string.
     */
    public String fielderName = null;
    /**
     * Match and tournament ids come from the launching intent; loadScore uses both to fetch the
     * stored score.
     */
    public String matchId;
    public String tournamentId;
    public Tournaments tournament;
    public Fixture fixture;
    public int extraCount = 0;
    /**
     * Pool number and pair id read from the launching intent, 0 and -1 when absent.
     */
    public int poolNo = 0;
    public int pairId = -1;

    /**
     * Holds the chosen team name while the batting-side dialog is open; its OK handler turns it
     * into "challengedBy" or "challengedTo" before calling startFirstInning.
     */
    public String challengeChoice;
    public BatsmanAdapter team1BatsmanAdapter;
    public BowlerAdapter team1BowlerAdapter;
    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers;
    public BatsmanAdapter team2BatsmanAdapter;
    public BowlerAdapter team2BowlerAdapter;
    public List<Batsman> team2Batsmen;
    public List<Bowler> team2Bowlers;

    /**
     * Marks a match whose result has been reached. loadScore then re-enables only undo and end
     * rather than the run buttons and clears the flag; a successful undo clears it too.
     */
    public boolean pendingSubmit = false;
    /**
     * Player choices from the dialogs, keyed by contact number, which serves as batsman and bowler
     * id throughout. In the wicket dialog strikerContact is reset to null and is what the OK
     * handler saves as the ball's new batsman id.
     */
    public String strikerContact;
    public String nonStrikerContact;
    public String bowlerContact;
    /**
     * Players of the challenging and challenged sides. The challenging side's players are offered
     * as batsmen when "challengedBy" bats, so each dialog picks a list from currentInning and
     * firstBattingTeam.
     */
    public ArrayList<User> challengerUsers;
    public ArrayList<User> challengedUsers;

    /**
     * Fills the striker row from a Batsman, or blanks the name and shows zeros when there is none,
     * as when findStriker finds nobody on strike.
     */
    public static void showStriker(DUpdateTT1D107CricketScoreActivity activity, Batsman striker) {
        if (striker != null) {
            UiHelper.showBatsmanName(striker, activity._strikerPlayer);
            UiHelper.showBatsmanRuns(striker, activity._strikerRuns);
            UiHelper.showBatsmanBalls(striker, activity._strikerBalls);
            UiHelper.showBatsmanBoundaries(striker, activity._strikerFours);
            UiHelper.showBatsmanSixes(striker, activity._strikerSixs);

        } else {
            activity._strikerPlayer.setText("");
            activity._strikerRuns.setText("0");
            activity._strikerBalls.setText("0");
            activity._strikerFours.setText("0");
            activity._strikerSixs.setText("0");


        }
    }

    /**
     * Same as showStriker for the non-striker row; a null batsman, as when findNonStriker finds
     * nobody else not out, gives a blank name and zeros.
     */
    public static void showNonStriker(DUpdateTT1D107CricketScoreActivity activity, Batsman nonStriker) {
        if (nonStriker != null) {
            UiHelper.showBatsmanName(nonStriker, activity._nonStrikerPlayer);
            UiHelper.showBatsmanRuns(nonStriker, activity._nonStrikerRuns);
            UiHelper.showBatsmanBalls(nonStriker, activity._nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(nonStriker, activity._nonStrikerFours);
            UiHelper.showBatsmanSixes(nonStriker, activity._nonStrikerSixs);

        } else {
            activity._nonStrikerPlayer.setText("");
            activity._nonStrikerRuns.setText("0");
            activity._nonStrikerBalls.setText("0");
            activity._nonStrikerFours.setText("0");
            activity._nonStrikerSixs.setText("0");


        }
    }

    /**
     * Fills the bowler row; the maiden column is always set to "0", and a null bowler shows an
     * empty name with "0.0" overs.
     */
    public static void showBowler(DUpdateTT1D107CricketScoreActivity activity, Bowler bowler) {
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
     * Rebuilds the this-over strip from the given over's balls and points the activity's balls
     * field at that list, which scoreRun later appends to. A null over or a null ball list leaves
     * the strip empty.
     */
    public static void showOver(DUpdateTT1D107CricketScoreActivity activity, Over over) {

        activity._thisOverContentLayout.removeAllViews();
        if(over != null) {

            activity.balls = over.getBalls();
            if (activity.balls != null) {
                for (int i = 0; i < activity.balls.size(); i++) {
                    int isOut = 0;
                    int balla = 0;
                    String ball = "";
                    // One chip per delivery, wides and no balls included, in the order they were
                    // stored.
                    View ballLayout = LayoutInflater.from(activity).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView run = ballLayout.findViewById(R.id.thisOverRun);
                    TextView extra = ballLayout.findViewById(R.id.thisOverExtraDetail);

                    Ball cball = activity.balls.get(i);
                    List<Extra> extras = cball.getExtras();

                    PlayedBy playedBy = cball.getPlayedBy();
                    // Extras become a suffix: each type adds its marker, and byes, leg byes and
                    // wides add their runs to a number shown in front. A no ball adds only its
                    // marker, so its penalty run is not in that number. A no ball with 2 leg byes
                    // shows 2 followed by the no-ball and leg-bye markers.
                    if (extras != null) {


                        for (int j = 0; j < extras.size(); j++) {
                            Extra cextra = extras.get(j);
                            if (cextra.getType().equalsIgnoreCase(Extra.BYE)) {
                                ball = UiHelper.newBuilderWithString(ball).append(Extra.BYE).toString();
                                balla = balla + cextra.getRun();
                            } else if (cextra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                                ball = UiHelper.newBuilderWithString(ball).append(Extra.LEGBYE).toString();
                                balla = balla + cextra.getRun();
                            } else if (cextra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                                ball = UiHelper.newBuilderWithString(ball).append(Extra.NOBALL).toString();

                            } else if (cextra.getType().equalsIgnoreCase(Extra.WIDE)) {
                                ball = UiHelper.newBuilderWithString(ball).append(Extra.WIDE).toString();
                                balla = balla + cextra.getRun();

                            } else if (cextra.getType().equalsIgnoreCase(Extra.OUT)) {
                                isOut = 1;
                            }
                        }


                        // A zero sum shows the markers only; a ball with no extras at all keeps
                        // the text as inflated.
                        extra.setText((balla == 0 ? "" : balla) + ball);
                    }
                    // The chip shows the runs credited to the batsman, which byes, leg byes and
                    // wides leave out; an OUT extra replaces it with OUT below.
                    run.setText(String.valueOf(playedBy.getRun()));

                    // Recolours the chip's circle background: red fill with smaller white OUT text
                    // for a wicket ball, transparent with green border and green text otherwise.
                    GradientDrawable circle = (GradientDrawable) run.getBackground().getCurrent();
                    Resources res =  activity.getResources();
                    if (isOut == 1) {
                        circle.setColor(res.getColor(R.color.red_solid));
                        circle.setStroke(1, activity.getResources().getColor(R.color.red_border), 0, 0);
                        run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        run.setTextColor(activity.getResources().getColor(R.color.white));
                        run.setText("OUT");
                    } else {
                        circle.setColor(res.getColor(R.color.transparent));
                        circle.setStroke(1, activity.getResources().getColor(R.color.green), 0, 0);
                        run.setTextColor(activity.getResources().getColor(R.color.green));
                    }

                    activity._thisOverContentLayout.addView(ballLayout);
                }
            }

        }
    }

    /**
     * Asks for the bowler of a new over, offering the bowling side minus previousBowler so nobody
     * bowls two overs running. OK adds the pick to bowlers if its id is new, appends an Over entry
     * numbered with the inning's current over and saves through TT1CricketBowlerSaveCallback.
     * Cancel only re-enables scoring; the over then has no entry, and the next run tap reopens
     * this dialog. Example: after over 3 bowled by A, every bowling-side player except A is listed
     * and the new entry is over 4.
     */
    public final void chooseBowler(String previousBowler) {
        disableScoring();
        bowlerChoices = null;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        bowlerContact = null;
        bowlerName = null;
        View view = dialog.getCustomView();
        AppCompatSpinner bowlerSpinner = view.findViewById(R.id.bowlerSpinner);
        ImageView dropBowler = view.findViewById(R.id.dropImgBowler1);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);

        // In inning 1 with "challengedBy" batting first the challenged side bowls; inning 2 swaps
        // the sides.
        if (currentInning == 1) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUser(challengedUsers, previousBowler);
            else
                bowlerChoices = excludeUser(challengerUsers, previousBowler);

        } else if (currentInning == 2) {
            if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                bowlerChoices = excludeUser(challengerUsers, previousBowler);
            else
                bowlerChoices = excludeUser(challengedUsers, previousBowler);

        }
        bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), bowlerChoices));
        dropBowler.setOnClickListener(v -> bowlerSpinner.performClick());
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The selected position indexes bowlerChoices, the same list the adapter was built
                // from.
                bowlerContact = bowlerChoices.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = bowlerChoices.get(bowlerSpinner.getSelectedItemPosition()).getName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ok.setOnClickListener((View v) ->
        {

            boolean isExists = false;
            // Ids are compared case-insensitively; a returning bowler keeps his existing Bowler
            // entry and figures.
            if (bowlers != null) {
                for (int i = 0; i < bowlers.size(); i++) {
                    Bowler existing = bowlers.get(i);
                    if (existing.getBowlerId().equalsIgnoreCase(bowlerContact)) {
                        isExists = true;
                        break;
                    }
                }
                if (!isExists) {
                    Bowler nbowler = new Bowler();
                    nbowler.setBowlerId(bowlerContact);
                    nbowler.setBowlerName(bowlerName);
                    bowlers.add(nbowler);
                }
                // The new entry takes the inning's current over number, which the last legal ball
                // of the previous over has already advanced.
                if (overList == null) {
                    overList = new ArrayList<>();

                }


                if (currentInning == 1) {

                    Over noverf = new Over();
                    noverf.setBowlerID(bowlerContact);
                    noverf.setOverNo(firstInning.getCurrentOver());
                    overList.add(noverf);
                    firstInning.setBowlers(bowlers);
                    firstInning.setOvers(overList);
                    firstInning.setCurrentOver(firstInning.getCurrentOver());
                    scoreCard.setFirstInningScoreCard(firstInning);

                } else if (currentInning == 2) {
                    Over noverf = new Over();
                    noverf.setBowlerID(bowlerContact);
                    noverf.setOverNo(secondInning.getCurrentOver());
                    overList.add(noverf);
                    secondInning.setBowlers(bowlers);
                    secondInning.setOvers(overList);
                    secondInning.setCurrentOver(secondInning.getCurrentOver());
                    scoreCard.setSecondInningScoreCard(secondInning);

                }
                tournamentScore.setD107CricketScoreCard(scoreCard);
            }
            // The dialog closes before the save; the callback handles the reply.
            dialog.dismiss();

            SportsApiCalls.updateTournamentScore(tournamentScore,
                    new TT1CricketBowlerSaveCallback(this));
        });
        cancel.setOnClickListener((View v) ->
        {
            dialog.dismiss();
            enableScoring();
        });
        dialog.show();
    }

    /**
     * Asks for striker, non-striker and opening bowler. battingSide is the side that batted first,
     * so in inning 2 the lists are reversed: with "challengedBy" first, inning 1 bats the
     * challenging players and inning 2 the challenged ones. OK rejects identical striker and
     * non-striker ids, then replaces the inning's batsmen, bowlers and overs with fresh lists
     * holding just these players and over 1, sets the current over to 1 and saves through
     * CricketBatsmanCallback.
     */
    public final void chooseOpeners(String battingSide) {
        disableScoring();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_opener_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        AppCompatSpinner strikerSpinner = view.findViewById(R.id.strikerSpinner);
        ImageView dropStriker = view.findViewById(R.id.dropImgBowler1);
        AppCompatSpinner nonStrikerSpinner = view.findViewById(R.id.nonStrikerSpinner);
        ImageView dropNonStriker = view.findViewById(R.id.dropImgBowler2);
        TextView error = view.findViewById(R.id.dialogError);
        AppCompatSpinner bowlerSpinner = view.findViewById(R.id.openerBowlerSpinner);
        ImageView dropBowler = view.findViewById(R.id.dropImgBowler);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);

        // Each spinner's adapter list must be the list its listener indexes below, since the
        // selected position picks the player.
        if (currentInning == 1) {
            if (battingSide.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            }
        } else if (currentInning == 2) {
            if (battingSide.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            }
        }
        dropStriker.setOnClickListener(v -> strikerSpinner.performClick());
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                error.setVisibility(View.INVISIBLE);
                // Same side selection as the adapters above, so the pick is read from the list the
                // striker spinner shows.
                if (currentInning == 1) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {
                        strikerContact = challengerUsers.get(pos).getContactNo();
                        strikerName = challengerUsers.get(pos).getName();
                    } else {
                        strikerContact = challengedUsers.get(pos).getContactNo();
                        strikerName = challengedUsers.get(pos).getName();
                    }
                } else if (currentInning == 2) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {
                        strikerContact = challengedUsers.get(pos).getContactNo();
                        strikerName = challengedUsers.get(pos).getName();

                    } else {
                        strikerContact = challengerUsers.get(pos).getContactNo();
                        strikerName = challengerUsers.get(pos).getName();

                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        dropNonStriker.setOnClickListener(v -> nonStrikerSpinner.performClick());
        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                error.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = challengerUsers.get(pos).getContactNo();
                        nonStrikerName = challengerUsers.get(pos).getName();
                    } else {
                        nonStrikerContact = challengedUsers.get(pos).getContactNo();
                        nonStrikerName = challengedUsers.get(pos).getName();
                    }
                } else if (currentInning == 2) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {
                        nonStrikerContact = challengedUsers.get(pos).getContactNo();
                        nonStrikerName = challengedUsers.get(pos).getName();

                    } else {
                        nonStrikerContact = challengerUsers.get(pos).getContactNo();
                        nonStrikerName = challengerUsers.get(pos).getName();

                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        dropBowler.setOnClickListener(v -> bowlerSpinner.performClick());
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                if (currentInning == 1) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {

                        bowlerContact = challengedUsers.get(pos).getContactNo();
                        bowlerName = challengedUsers.get(pos).getName();
                    } else {

                        bowlerContact = challengerUsers.get(pos).getContactNo();
                        bowlerName = challengerUsers.get(pos).getName();
                    }
                } else if (currentInning == 2) {
                    if (battingSide.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = challengerUsers.get(pos).getContactNo();
                        bowlerName = challengerUsers.get(pos).getName();

                    } else {
                        bowlerContact = challengedUsers.get(pos).getContactNo();
                        bowlerName = challengedUsers.get(pos).getName();

                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        ok.setOnClickListener((android.view.View v) ->
        {
            // Ids are compared case-insensitively; a match shows the error text and keeps the
            // dialog open for another pick.
            if (strikerContact.equalsIgnoreCase(nonStrikerContact)) {
                error.setVisibility(View.VISIBLE);
            } else {
                error.setVisibility(View.INVISIBLE);
                // Fresh lists: any batsmen, bowlers or overs already stored for the inning are
                // replaced, and the striker flag marks who faces first.
                batsmen = new ArrayList<>();
                Batsman striker = new Batsman();
                striker.setBatsmanId(strikerContact);
                striker.setBatsmanName(strikerName);
                striker.setStriker(true);

                Batsman nonstriker = new Batsman();
                nonstriker.setBatsmanId(nonStrikerContact);
                nonstriker.setBatsmanName(nonStrikerName);
                nonstriker.setStriker(false);

                batsmen.add(striker);
                batsmen.add(nonstriker);

                bowlers = new ArrayList<>();
                Bowler bowlerP = new Bowler();
                bowlerP.setBowlerId(bowlerContact);
                bowlerP.setBowlerName(bowlerName);
                bowlers.add(bowlerP);

                overList = new ArrayList<>();
                Over over = new Over();
                over.setBowlerID(bowlerContact);
                // The opening over is number 1, matching the current over set on the inning below;
                // the inning starters leave the current over at 0 until this point.
                over.setOverNo(1);
                overList.add(over);


                if (currentInning == 1) {
                    firstInning.setBatsmen(batsmen);
                    firstInning.setBowlers(bowlers);
                    firstInning.setOvers(overList);
                    firstInning.setCurrentOver(1);
                    scoreCard.setFirstInningScoreCard(firstInning);

                } else if (currentInning == 2) {
                    secondInning.setBatsmen(batsmen);
                    secondInning.setBowlers(bowlers);
                    secondInning.setOvers(overList);
                    secondInning.setCurrentOver(1);
                    scoreCard.setSecondInningScoreCard(secondInning);

                }
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                dialog.dismiss();
                SportsApiCalls.updateTournamentScore(tournamentScore,
                        new CricketBatsmanCallback(this));
            }

        });
        // Cancel closes without saving; the inning still has no batsmen, so continueMatch offers
        // this dialog again when it next runs.
        cancel.setOnClickListener((android.view.View v) ->
        {
            dialog.dismiss();
            enableScoring();
        });
        dialog.show();
    }


    /**
     * Shows the first-inning score and the target, one more than the runs scored: 145 all out asks
     * the other side for 146. The positive button starts the second inning; the negative one calls
     * undoLastBall with no dialog, taking back the inning's last ball so scoring can go on.
     */
    public final void showFirstInningSummary() {
        // The batting side comes from firstBattingTeam and its opponent is the other card;
        // findTeam must find both teams for the names.
        String bat = firstBattingTeam.equalsIgnoreCase("challengedBy")
                ? findTeam(byCard.getTeamId()).getTeamName()
                : findTeam(toCard.getTeamId()).getTeamName();
        String oppo = firstBattingTeam.equalsIgnoreCase("challengedBy")
                ? findTeam(toCard.getTeamId()).getTeamName()
                : findTeam(byCard.getTeamId()).getTeamName();
        MaterialDialog.Builder summaryBuilder = new MaterialDialog.Builder(this);
        summaryBuilder.title("First Inning Score ");
        StringBuilder summary = UiHelper.joinTwoStrings(bat, " ");
        UiHelper.appendTotalRuns(firstInning, summary, " / ");
        summaryBuilder.content(summary
                .append(firstInning.getWicketFall())
                .append("\n")
                .append(oppo)
                .append(" is required ")
                .append(firstInning.getTotalRun() + 1)
                .append(" runs to win this match.")
                .toString());
        summaryBuilder.cancelable(false);
        summaryBuilder.canceledOnTouchOutside(false);
        summaryBuilder.positiveText("2nd Inning");
        summaryBuilder.negativeText("Cancel");
        summaryBuilder.onPositive((dlg, action) -> {
            dlg.dismiss();
            startSecondInning();
        });
        summaryBuilder.onNegative((dlg, action) -> {
            dlg.dismiss();
            undoLastBall(null);
        });
        summaryBuilder.build().show();
    }


    /**
     * Chooses the next prompt from the state held in memory: overs limit when none is set, then
     * the side to bat first, then, for the inning in play, the openers, a bowler for a new over,
     * the first-inning summary or the result. When no case applies it does nothing.
     */
    public void continueMatch() {

        // Overs picker from 1 to 50. OK stores the value on the score card with both side cards
        // and saves through TT1CricketSaveHandler; cancel closes the activity.
        if (overs == 0) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);

            MaterialDialog dialog = builder.build();
            View view = dialog.getCustomView();
            NumberPicker setsPicker = view.findViewById(R.id.pointsPicker);

            Button cancel = view.findViewById(R.id.Cancel);
            Button ok = view.findViewById(R.id.Ok);
            TextView header = view.findViewById(R.id.header);
            header.setText("Select Overs");
            setsPicker.setMinValue(1);
            setsPicker.setMaxValue(50);
            setsPicker.setValue(1);

            cancel.setOnClickListener((android.view.View v) ->
            {
                dialog.dismiss();
                finish();
            });

            ok.setOnClickListener((android.view.View v) ->
            {

                dialog.dismiss();
                setsPicker.clearFocus();

                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();
                disableScoring();
                scoreCard.setOvers(setsPicker.getValue());
                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);

                tournamentScore.setD107CricketScoreCard(scoreCard);

                SportsApiCalls.updateTournamentScore(tournamentScore,
                        new TT1CricketSaveHandler(this));
            });

            dialog.show();

        } else {
            // No side chosen yet. Option one is the challenging side's team and option two the
            // challenged side's; the OK handler maps the chosen name back to "challengedBy" or
            // "challengedTo" and calls startFirstInning.
            if (firstBattingTeam == null || currentInning == 0) {


                String nameA = AppUtils.capitalizeWords(findTeam(byCard.getTeamId()).getTeamName());
                String nameB = AppUtils.capitalizeWords(findTeam(toCard.getTeamId()).getTeamName());
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.customView(R.layout.no_of_set_selection, true);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);

                MaterialDialog teamDialog = builder.build();
                View view = teamDialog.getCustomView();
                RadioGroup hClub = view.findViewById(R.id.hRadioGroup);
                RadioGroup vClub = view.findViewById(R.id.vRadioGroup);
                RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
                RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
                RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
                RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);
                RadioButton vRadioOption5 = view.findViewById(R.id.vRadioOption5);

                Button cancel = view.findViewById(R.id.Cancel);
                Button ok = view.findViewById(R.id.Ok);
                TextView header = view.findViewById(R.id.header);
                header.setText("Select team to bat First");
                vClub.setVisibility(View.VISIBLE);
                hClub.setVisibility(View.GONE);
                vRadioOption1.setText(nameA);
                vRadioOption2.setText(nameB);
                vRadioOption3.setVisibility(View.GONE);
                vRadioOption4.setVisibility(View.GONE);
                vRadioOption5.setVisibility(View.GONE);
                // Default for an OK pressed without touching the radio group.
                challengeChoice = nameA;


                vClub.setOnCheckedChangeListener((android.widget.RadioGroup group, int checkedId) ->
                {
                    RadioButton radioButton = group.findViewById(checkedId);

                    if (radioButton.isChecked()) {
                        switch (checkedId) {
                            case R.id.vRadioOption1:
                                challengeChoice = nameA;
                                break;
                            case R.id.vRadioOption2:
                                challengeChoice = nameB;
                                break;
                        }
                    }

                });


                cancel.setOnClickListener((android.view.View v) ->
                {
                    teamDialog.dismiss();
                    finish();
                });

                ok.setOnClickListener((android.view.View v) ->
                {

                    teamDialog.dismiss();
                    // A choice equal to the first team's name, ignoring case, means the
                    // challenging side bats first.
                    challengeChoice = challengeChoice.equalsIgnoreCase(nameA) ? "challengedBy" : "challengedTo";
                    startFirstInning(challengeChoice);
                });

                teamDialog.show();

            } else {

                // Inning 1 cases in order: openers missing; a new over begun with no bowler, where
                // the current over is past 1, no legal ball is in it, there are fewer over entries
                // than its number and overs and wickets remain; or the inning done by overs or all
                // out with no second inning card, which shows the summary. After over 3 that
                // second case means current over 4, ball 0 and three entries, and the bowler at
                // entry index 2 is excluded.
                if (currentInning == 1) {
                    // No batsmen stored: the inning has started but its openers were never picked.
                    if (firstInning.getBatsmen() == null) {

                        chooseOpeners(scoreCard.getFirstBattingTeam());
                    }

                    else if (firstInning.getCurrentOver() > 1 && firstInning.getBallNo() == 0 &&
                            overList.size() < firstInning.getCurrentOver() &&
                            firstInning.getOverCompleted() < scoreCard.getOvers() &&
                            firstInning.getWicketFall() < maxWickets) {
                        // A new over has started without a bowler for it yet.
                        if (overList != null && overList.size() > 0)
                            chooseBowler(overList.get(firstInning.getOverCompleted() - 1).getBowlerID());
                    }
                    else if (((firstInning.getOverCompleted() == scoreCard.getOvers()) || (firstInning.getWicketFall() == maxWickets)) && (secondInning == null)) {

                        showFirstInningSummary();
                    }
                } else if (currentInning == 2) {
                    // Inning 2 mirrors inning 1 for openers and new-over bowlers; past those, a
                    // chase past the target, ten wickets or the full overs ends the match.
                    if (secondInning.getBatsmen() == null) {
                        chooseOpeners(scoreCard.getFirstBattingTeam());
                    }
                    else if (secondInning.getCurrentOver() > 1 && secondInning.getBallNo() == 0 &&
                            overList.size() < secondInning.getCurrentOver() &&
                            secondInning.getOverCompleted() < scoreCard.getOvers() &&
                            secondInning.getWicketFall() < maxWickets) {
                        if (overList != null && overList.size() > 0)
                            chooseBowler(overList.get(secondInning.getOverCompleted() - 1).getBowlerID());
                    }
                    else {
                        // Passing the target needs strictly more runs than the first inning, so a
                        // tie ends only by wickets or overs. The result dialog opens once, and
                        // pendingSubmit is set on every such call so loadScore leaves only undo
                        // and end enabled.
                        if ((firstInning.getTotalRun() < secondInning.getTotalRun()) || (secondInning.getWicketFall() == maxWickets) || (secondInning.getOverCompleted() == scoreCard.getOvers())) {
                            if (needsInningCheck) {
                                needsInningCheck = false;
                                showWinnerDialog();
                            }
                            pendingSubmit = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares the screen and empty models, reads match, tournament, pool and pair from the intent
     * and, when a tournament id is present, shows a progress message and asks for the tournament
     * schedule through CricketScoreCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.update_tt1_d107_cricket_scoring_main_layout);
        ButterKnife.bind(this);
        // Locked closed so it cannot be swiped open; runCustomClicked opens and closes it in code.
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        _team1BattingRecycleView.setLayoutManager(linearLayoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);

        _team1BowlingRecycleView.setLayoutManager(linearLayoutManager1);
        _team1BowlingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);

        _team2BattingRecycleView.setLayoutManager(linearLayoutManager2);
        _team2BattingRecycleView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);

        _team2BowlingRecycleView.setLayoutManager(linearLayoutManager3);

        challengerUsers = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        challengedUsers = new ArrayList<>();

        // Empty inning and side cards give later code objects to fill before any stored score
        // arrives; loadScore replaces them with the server copies.
        firstInning = new FirstInningScoreCard();

        secondInning = new SecondInningScoreCard();

        byCard = new CricketScoreCard();
        toCard = new CricketScoreCard();
        registeredUsers = new ArrayList<>();
        teams = new ArrayList<>();
        // Starts empty and receives the match and tournament ids below, so every later save names
        // this match.
        tournamentScore = new TournamentScore();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
            }
            // Without a tournament id nothing is fetched and the screen keeps its empty state.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId,
                        new CricketScoreCallback(this));
            }
        }

    }

    /**
     * Settles the second-inning result and shows a two-row preview before submitting. winnerChoice
     * starts at 2, the chasing side, and stays when it has more runs; otherwise the first side
     * wins, or the match is tied, only once the chase is all out or out of overs, and an
     * unfinished chase just re-enables scoring. Example: 150 against 150 all out gives 0; 150
     * against 140 after 12 of 20 overs with 4 down returns. In inning 1 it only re-enables
     * scoring.
     */
    @OnClick(R.id.endEvent)
    public final void showWinnerDialog() {
        this.disableScoring();
        if (currentInning == 2) {
            this.pendingSubmit = true;
            // 2: side batting second won, 1: side batting first won, 0: tie
            int winnerChoice = 2;
            if (secondInning.getTotalRun() <= firstInning.getTotalRun()) {
                if (firstInning.getTotalRun() > secondInning.getTotalRun() && (secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInning.getOverCompleted()))
                    winnerChoice = 1;
                else if (secondInning.getTotalRun() == firstInning.getTotalRun() && (secondInning.getWicketFall() == maxWickets || scoreCard.getOvers() == secondInning.getOverCompleted()))
                    winnerChoice = 0;
                else {
                    this.pendingSubmit = false;
                    this.enableScoring();
                    return;
                }
            }

            // Maps the result to a side: with "challengedBy" batting first the chasing side is the
            // challenged one, so a 2 makes toCard the winner; otherwise a 1 does. A tie leaves
            // both cards not winning and sets no winner id.
            CricketScoreCard loserCard;
            if (winnerChoice == 0) {
                byCard.setWinner(false);
                loserCard = toCard;
            } else if (firstBattingTeam.equalsIgnoreCase("challengedBy")
                    ? (winnerChoice != 1)
                    : (winnerChoice == 1)) {
                fixturePair9.setWinnerId(toCard.getTeamId());
                toCard.setWinner(true);
                loserCard = byCard;
            } else {
                fixturePair9.setWinnerId(byCard.getTeamId());
                byCard.setWinner(true);
                loserCard = toCard;
            }
            loserCard.setWinner(false);
            enableScoring();

            // Two rows for the preview adapter, one per side, each carrying only its own card plus
            // both inning cards so the adapter can pick the inning that side batted.
            List<ScorePair> scoresets = new ArrayList<>();
            ScorePair set1 = new ScorePair();
            set1.byCard = byCard;
            set1.firstInning = firstInning;
            set1.secondInning = secondInning;
            ScorePair set2 = new ScorePair();
            set2.toCard = toCard;
            set2.firstInning = firstInning;
            set2.secondInning = secondInning;

            scoresets.add(set1);
            scoresets.add(set2);
            this.disableScoring();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder,
                    R.layout.winner_confirmation_dialog,
                    true, builder);
            View dialogView = dialog.getCustomView();
            RecyclerView setsView = dialogView.findViewById(R.id.winnerRecyclerView);
            Button edit = dialogView.findViewById(R.id.edit);
            Button submit = dialogView.findViewById(R.id.submit);

            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            setsView.setLayoutManager(manager);
            setsView.setHasFixedSize(true);
            setsView.setAdapter(new WinnerPreviewAdapter(scoresets));

            // Edit drops the decided result from memory, leaves only undo and end usable and
            // reloads; pendingSubmit, set above, makes that reload keep the run buttons off.
            edit.setOnClickListener(v -> {
                dialog.dismiss();
                byCard.setWinner(false);
                toCard.setWinner(false);
                fixturePair9.setWinnerId(null);
                this.enableUndoAndEnd();
                loadScore();
            });

            // Submit writes the side cards with their winner flags into the score card, stops the
            // broadcast and saves through CricketWinnerCallback with a progress message shown.
            submit.setOnClickListener(v -> {
                dialog.dismiss();
                dialogHelper.show("Submitting result...", false);
                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                scoreCard.setByCricketScoreCard(byCard);
                scoreCard.setToCricketScoreCard(toCard);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                super.startOrStopBroadcast(false);
                SportsApiCalls.updateTournamentScore(tournamentScore,
                        new CricketWinnerCallback(this));
            });
            dialog.show();
        } else {
            this.enableScoring();
        }
    }

    /**
     * Confirms an undo. The button listeners are attached when the dialog shows, replacing its
     * default button handling, so OK does not close it: OK disables itself, shows the dots and
     * passes the dialog to undoLastBall, which closes it when the request ends or when there is
     * nothing to undo.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        DotProgressBar dotProgressBar = dialog.getCustomView().findViewById(R.id.dotProgress);
        dialog.setOnShowListener(dialogRef -> {
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(v -> {
                v.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                undoLastBall(dialog);
            });
            dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(v -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Takes back the inning's last delivery and saves. It finds the over holding that ball and
     * reverses the inning's total, ball counter, over counters and wickets, the batsman's runs,
     * balls, boundaries and strike, and the bowler's runs, balls and wickets, then removes the
     * ball, or the whole over when the undo crosses an over boundary. dialog may be null, as from
     * the first-inning summary. On success a crossed boundary ends in swapBatsmen, anything else
     * in loadScore.
     */
    public final void undoLastBall(MaterialDialog dialog) {
        this.disableScoring();
        overChanged = false;
        Over over = null;
        if (currentInning == 1) {
            // Once the inning has used all its overs the current over number is one past the last,
            // so the previous over is searched: in a 20-over inning, current over 21 gives over
            // 20.
            int idx = (scoreCard.getOvers() != firstInning.getOverCompleted())
                    ? firstInning.getCurrentOver()
                    : firstInning.getCurrentOver() - 1;
            over = findOver(idx);
        } else if (currentInning == 2) {
            int idx = (scoreCard.getOvers() != secondInning.getOverCompleted())
                    ? secondInning.getCurrentOver()
                    : secondInning.getCurrentOver() - 1;
            over = findOver(idx);
        }

        // An over closed but the next one not begun (the bowler pick cancelled, or all out on an
        // over's last ball): the last ball is the previous over's sixth, so that over is reopened
        // at 6.
        if (over == null && currentInning == 1 && firstInning.getCurrentOver() > 1 && (over = findOver(firstInning.getCurrentOver() - 1)) != null) {
            firstInning.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInning, 1);
            UiHelper.subtractCurrentOver(firstInning, 1);
        } else if (over == null && currentInning == 2 && secondInning.getCurrentOver() > 1 && (over = findOver(secondInning.getCurrentOver() - 1)) != null) {
            secondInning.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInning, 1);
            UiHelper.subtractCurrentOverSecond(secondInning, 1);
        }

        // No over to take from, as at the very start of an inning: close the dialog and give the
        // controls back.
        if (over == null) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            enableScoring();
            return;
        }

        Bowler bowler;
        balls = over.getBalls();
        // Shared by both save paths below. Success clears pendingSubmit so a match that had
        // reached a result can be scored again.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Toast.makeText(DUpdateTT1D107CricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
                enableScoring();
            }

            @Override
            public void onSuccess(JsonObject response) {
                enableScoring();
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        pendingSubmit = false;
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        if (overChanged)
                            swapBatsmen();
                        else
                            loadScore();
                    }
                }
            }
        };

        // Example: over 5 has a bowler but no balls, with current over 5, 4 completed and ball 0.
        // The entry is removed and the inning goes to current over 4, 3 completed, ball 6, the end
        // of over 4, with overChanged set so the reply swaps batsmen.
        if (balls == null || balls.isEmpty()) {
            // The current over has no balls yet: step back to the previous over.
            if (currentInning == 1) {
                overChanged = true;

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
                overChanged = true;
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
            SportsApiCalls.updateTournamentScore(tournamentScore, listener);
            return;
        }

        // The last stored ball of the over is the one undone; its extras decide whether it was a
        // legal delivery and whether it took a wicket.
        Ball tball = (Ball) UiHelper.getListItemFromEnd(balls, 1);
        List<Extra> extras = tball.getExtras();
        boolean hasNoBall = false;
        boolean hasWide = false;
        boolean hasOut = false;
        PlayedBy playedBy = tball.getPlayedBy();

        if (extras != null) {
            for (int i = 0; i < extras.size(); i++) {
                Extra extra = extras.get(i);
                {
                    if (extra.getType().equalsIgnoreCase(Extra.NOBALL))
                        hasNoBall = true;
                    else if (extra.getType().equalsIgnoreCase(Extra.WIDE))
                        hasWide = true;
                    else if (extra.getType().equalsIgnoreCase(Extra.OUT))
                        hasOut = true;
                }
            }
        }

        if (currentInning == 1) {
            // The stored ball total includes any penalty run, so the inning loses what the ball
            // added.
            firstInning.setTotalRun(firstInning.getTotalRun() - tball.getTotal());
            // Only legal balls move the counter. Undoing the first ball of an over returns to the
            // end of the previous over, ball 6 with one over fewer completed, and sets
            // overChanged; in over 1 the counter just returns to 0.
            if (!hasNoBall && !hasWide) {
                if (firstInning.getBallNo() == 1) {
                    overChanged = firstInning.getCurrentOver() > 1;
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
            // After the inning's last legal ball the counters sit one past the end with ball 0;
            // this steps back to the final over's fifth ball. In a 20-over inning, 20 completed
            // and current over 21 become 19 and 20 with ball 5, shown as 19.5.
            if (scoreCard.getOvers() == firstInning.getOverCompleted()) {
                UiHelper.subtractOverCompleted(firstInning, 1);
                UiHelper.subtractCurrentOver(firstInning, 1);
                firstInning.setBallNo(5);
            }
            if (hasOut && firstInning.getWicketFall() > 0) {
                firstInning.setWicketFall(firstInning.getWicketFall() - 1);
            }
        } else if (currentInning == 2) {
            secondInning.setTotalRun(secondInning.getTotalRun() - tball.getTotal());
            if (!hasNoBall && !hasWide) {
                if (secondInning.getBallNo() == 1) {
                    overChanged = secondInning.getCurrentOver() > 1;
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
            if (hasOut && secondInning.getWicketFall() > 0) {
                secondInning.setWicketFall(secondInning.getWicketFall() - 1);
            }
        }

        // The batsman who faced gets back his runs, his four or six, and the ball faced, which
        // scoring adds for every delivery, wides included.
        PlayedBy p = tball.getPlayedBy();
        Batsman striker = findBatsman(p.getBatsmanId());
        String oldFallOfWicket = null;
        if (striker != null) {
            striker.setRuns(striker.getRuns() - playedBy.getRun());
            if (playedBy.getRun() == 4)
                striker.setBoundries(striker.getBoundries() - 1);
            if (playedBy.getRun() == 6)
                striker.setSixes(striker.getSixes() - 1);
            striker.setBalls(striker.getBalls() - 1);
            // Strike is restored from the runs actually run: the total less any penalty run. A
            // wide tapped as 1 is stored as 2, giving 1, odd, so the strike change it caused is
            // reversed.
            int tr = tball.getTotal();
            if (hasNoBall || hasWide)
                tr = tr - 1;
            // On a wicket, the dismissed batsman is restored and the one who faced made striker.
            // The dismissal text is kept in oldFallOfWicket, so the bowler's wicket credit can be
            // checked further down.
            if (hasOut) {
                if (striker.getBatsmanId().equalsIgnoreCase(p.getLastBatsmanId())) {
                    // Dismissed batsman was the striker.
                    oldFallOfWicket = striker.getFallOfWicket();
                    striker.setFallOfWicket(null);
                    striker.setStriker(true);
                } else {
                    // Dismissed batsman was the non striker.
                    Batsman lastBatsman = findBatsman(p.getLastBatsmanId());
                    if (lastBatsman != null) {
                        oldFallOfWicket = lastBatsman.getFallOfWicket();
                        lastBatsman.setFallOfWicket(null);
                        lastBatsman.setStriker(false);
                        striker.setStriker(true);
                    }
                }
            } else {
                // No wicket fall.
                if (tr % 2 == 1) {
                    findStriker().setStriker(false);
                    striker.setStriker(true);
                }
            }
        }

        // A wicket ball may record the batsman who came in; that batsman is taken off the batting
        // list, as he had not come in before the ball.
        if (hasOut && p.getNewBatsmanId() != null) {

            String batsmanId = p.getNewBatsmanId();
            Batsman newBatsman = null;
            if (batsmen != null && batsmen.size() > 0) {
                for (int i = 0; i < batsmen.size(); i++) {
                    newBatsman = batsmen.get(i);
                    if (newBatsman.getBatsmanId().equalsIgnoreCase(batsmanId)) {
                        break;
                    } else {
                        newBatsman = null;
                    }
                }
            }

            if (newBatsman != null) {
                batsmen.remove(newBatsman);
            }

        }

        // The bowler is found through the over's bowler id, so figures are reversed for whoever
        // bowled that over.
        String bowlerId = over.getBowlerID();
        bowler = null;
        if (bowlers != null && bowlers.size() > 0) {
            for (int i = 0; i < bowlers.size(); i++) {
                bowler = bowlers.get(i);
                if (bowler.getBowlerId().equalsIgnoreCase(bowlerId))
                    break;
                else
                    bowler = null;
            }
        }

        if (bowler != null) {
            bowler.setRuns(bowler.getRuns() - tball.getTotal());
            if (!hasNoBall && !hasWide) {
                // A bowler at a whole number of overs goes back to the fifth ball of the previous
                // one: 2.0 becomes 1.5.
                if (bowler.getBalls() == 0 && bowler.getCompletedOver() > 0) {
                    bowler.setBalls(5);
                    bowler.setCompletedOver(bowler.getCompletedOver() - 1);
                } else if (bowler.getBalls() > 0) {
                    bowler.setBalls(bowler.getBalls() - 1);
                }
            }
            // The bowler loses a wicket only when the stored dismissal text is not a run out, as
            // scoring credits bowlers for every dismissal but run outs.
            if (hasOut && bowler.getWickets() > 0) {
                if (!oldFallOfWicket.contains("Run Out Striker") && !oldFallOfWicket.contains("Run Out Non Striker"))
                    bowler.setWickets(bowler.getWickets() - 1);
            }
        }

        // When the over changed, the over itself is removed. When it is the inning's only over,
        // its balls are cleared instead, so the opening bowler's over entry is kept.
        if (overChanged) {
            if (overList.size() == 1) {
                balls = null;
            } else {
                overList.remove(over);
            }
        } else {
            balls.remove(tball);
        }

        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        if (currentInning == 1) {
            firstInning.setBatsmen(batsmen);
            firstInning.setBowlers(bowlers);
            // The over gets the trimmed list back; when the entry itself was removed from overList
            // this only touches the detached entry.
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
        tournamentScore.setD107CricketScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, listener);
    }

    /**
     * Records one delivery of runs as the ticked checkboxes say. It first settles two states: an
     * over reopened to ball 6 by an undo is closed through redoOver, and a current over with no
     * entry sends the user to chooseBowler. With the wicket box ticked it opens the wicket dialog
     * and builds the ball in its OK handler; otherwise it builds the ball at once. Both paths
     * update striker, bowler and inning, draw a chip, untick the checkboxes and save the whole
     * score.
     */
    public final void scoreRun(int runs) {
        disableScoring();
        // A counter of 6 appears only after an undo reopened a finished over; this tap closes it
        // instead of recording a ball, and the tapped runs are not used.
        if ((currentInning == 1 && firstInning.getBallNo() == 6) || (currentInning == 2 && secondInning.getBallNo() == 6)) {
            redoOver();
            return;
        }
        // A closed over whose next bowler was not picked yet: the bowler is asked for first.
        if ((currentInning == 1 || currentInning == 2) && overList != null && overList.size() > 0
                && findOver(currentInning == 1 ? firstInning.getCurrentOver() : secondInning.getCurrentOver()) == null) {
            // The last over's bowler is excluded, as at any over change.
            chooseBowler(overList.get(overList.size() - 1).getBowlerID());
            return;
        }
        // Wicket path: the runs wait in runValue for the dialog, and the dialog fields are cleared
        // so a previous wicket's fielder, dismissal or incoming batsman cannot carry into this
        // one.
        if (wicketPending) {
            disableScoring();
            runValue = runs;
            currentBowler = null;
            if (currentInning == 1) {
                int overNo = firstInning.getCurrentOver();
                int ballNo = firstInning.getBallNo();
                currentBowler = findBowlerForBall(overNo, ballNo);
            } else if (currentInning == 2) {
                int overNo = secondInning.getCurrentOver();
                int ballNo = secondInning.getBallNo();
                currentBowler = findBowlerForBall(overNo, ballNo);
            }
            fielderName = "";
            wicketType = null;
            strikerContact = null;
            strikerName = null;


            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();
            View view = dialog.getCustomView();
            TextView whoHelped = view.findViewById(R.id.whoHelpedText);
            TextView newBatsman = view.findViewById(R.id.newBatsmanText);
            AppCompatSpinner wicket = view.findViewById(R.id.wicketFallTypeSpinner);

            ImageView dropWicket = view.findViewById(R.id.dropImgBowler);
            AppCompatSpinner helped = view.findViewById(R.id.whoHelpedSpinner);

            ImageView dropHelped = view.findViewById(R.id.dropImgBowler1);
            AppCompatSpinner bat = view.findViewById(R.id.newBatsmanSpinner);

            ImageView dropBat = view.findViewById(R.id.dropImgBowler2);
            LinearLayout helper = view.findViewById(R.id.wicketHelper);
            LinearLayout batsmanLy = view.findViewById(R.id.newBatsman);
            Button cancel = view.findViewById(R.id.cancel);
            Button ok = view.findViewById(R.id.ok);

            // The batting side in inning 1 is the challenging side when "challengedBy" bats first
            // and the challenged side otherwise, reversed in inning 2. Incoming batsmen are its
            // players not yet on the batting list; fielders are the other side minus the bowler.
            ArrayList<User> batsmanChoices;
            ArrayList<User> fieldingUsers;
            if (currentInning == 1 ? !firstBattingTeam.equalsIgnoreCase("challengedBy") : firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                batsmanChoices = filterAvailableUsers(challengedUsers);
                fieldingUsers = challengerUsers;
            } else {
                batsmanChoices = filterAvailableUsers(challengerUsers);
                fieldingUsers = challengedUsers;
            }



            ArrayList<User> helperChoices = excludeUser(fieldingUsers, currentBowler.getBowlerId());
            // Dismissals offered: on a wide, stumping and the two run outs; on a no ball, only the
            // run outs; on a legal ball, bowled, catch, LBW, hit wicket, stumping and the run
            // outs.
            ArrayList<String> wickets = new ArrayList<>();
            if (wideChecked || noBallChecked) {

                if (wideChecked) {
                    wickets.add("Stumping");
                }
            } else {
                UiHelper.addFourToList(wickets, "Bowled", "Catch Out", "LBW", "Hit Wicket");
                wickets.add("Stumping");
            }
            wickets.add("Run Out Striker");
            wickets.add("Run Out Non Striker");
            ArrayAdapter<String> wicketAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, wickets);
            wicket.setAdapter(wicketAdapter);

            helped.setAdapter(new UserSpinnerAdapter(getApplicationContext(), helperChoices));
            // With 9 wickets down the next one ends the inning, so no incoming batsman is asked
            // for.
            if ((currentInning == 1 && firstInning.getWicketFall() < 9) || (currentInning == 2 && secondInning.getWicketFall() < 9)) {

                bat.setAdapter(new UserSpinnerAdapter(getApplicationContext(), batsmanChoices));

            } else {
                batsmanLy.setVisibility(View.GONE);
            }


            dropWicket.setOnClickListener(v -> wicket.performClick());
            wicket.setOnItemSelectedListener(new CricketDismissalSpinnerListener(this, wicket, helper));


            dropHelped.setOnClickListener(v -> helped.performClick());
            helped.setOnItemSelectedListener(new CricketPlayerSpinnerListener(this, helperChoices, helped));


            dropBat.setOnClickListener(v -> bat.performClick());
            bat.setOnItemSelectedListener(new PlayerSpinnerListener(this, batsmanChoices, bat));


            ok.setOnClickListener((View v) ->
            {
                dialog.dismiss();
                // Unticking the wicket box clears wicketPending through ExtraRunTypeAndWicket, so
                // the repeated call records an ordinary no ball with the same runs.
                if (noBallChecked && (!wicketType.equalsIgnoreCase("Run Out Striker") &&
                        !wicketType.equalsIgnoreCase("Run Out Non Striker"))) {
                    // Only run outs are possible on a no ball.
                    _checkboxWicket.setChecked(false);
                    scoreRun(runValue);
                } else {
                    View ballLayout = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView run = ballLayout.findViewById(R.id.thisOverRun);
                    TextView extra = ballLayout.findViewById(R.id.thisOverExtraDetail);
                    overChanged = false;
                    Batsman striker = null;
                    if (batsmen != null) {
                        striker = findStriker();
                        // The batsman on strike faces the ball whatever the dismissal, so his ball
                        // count rises first.
                        striker.setBalls(striker.getBalls() + 1);
                        Batsman nonStriker = findNonStriker();

                        String t = null;
                        // The dismissed batsman's id goes into t and is saved as the ball's last
                        // batsman id, which undo uses to restore him. A non-striker run out names
                        // the fielder in brackets; striker dismissals follow scorecard form, such
                        // as "c <fielder> b <bowler>" for a catch or "lbw b <bowler>".
                        if (wicketType.equalsIgnoreCase("Run Out Non Striker")) {

                            nonStriker.setStriker(false);
                            nonStriker.setFallOfWicket(wicketType + " (" + fielderName + ")");

                            striker.setStriker(false);
                            t = nonStriker.getBatsmanId();
                        } else {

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
                                striker.setFallOfWicket("lbw b " + currentBowler.getBowlerName());
                            }else if (wicketType.equalsIgnoreCase("Hit Wicket")) {
                                striker.setFallOfWicket("hit wicket b " + currentBowler.getBowlerName());
                            }

                            t = striker.getBatsmanId();

                        }
                        // Finds the entry of the current over and its bowler, the same search the
                        // plain-ball path makes.
                        Bowler bowlerp = null;
                        Over o = null;
                        boolean isOverflow = false;
                        findBowler:
                        for (int i = 0; i < overList.size(); i++) {
                            o = overList.get(i);
                            if (currentInning == 1) {
                                if ((firstInning.getCurrentOver() == o.getOverNo()) &&
                                        (firstInning.getBallNo() < 6)) {

                                    for (int j = 0; j < bowlers.size(); j++) {
                                        bowlerp = bowlers.get(j);
                                        if (o.getBowlerID().equalsIgnoreCase(bowlerp.getBowlerId()))
                                            break findBowler;
                                    }
                                }


                            } else if (currentInning == 2) {
                                if ((secondInning.getCurrentOver() == o.getOverNo()) &&
                                        (secondInning.getBallNo() < 6)) {

                                    for (int j = 0; j < bowlers.size(); j++) {
                                        bowlerp = bowlers.get(j);
                                        if (o.getBowlerID().equalsIgnoreCase(bowlerp.getBowlerId()))
                                            break findBowler;
                                    }
                                }
                            }
                        }
                        List<Extra> extras = new ArrayList<>();

                        PlayedBy playedBy = new PlayedBy();
                        playedBy.setBatsmanId(striker.getBatsmanId());
                        if (wicketPending) {
                            playedBy.setNewBatsmanId(strikerContact);
                            playedBy.setLastBatsmanId(t);

                        }
                        // Same extra handling as the plain-ball path, except that byes, leg byes
                        // and runs off the bat count only for run outs; on other dismissals of a
                        // legal ball the tapped runs are dropped. Example: Run Out Striker with 2
                        // tapped credits the striker 2, while Bowled with 2 credits nothing.
                        if (!wideChecked) {
                            isOverflow = true;
                            if (noBallChecked && byesChecked) {

                                StringBuilder strBuilder = UiHelper.setTextAndNewBuilder(run, "0")
                                        .append(runValue)
                                        .append("BYE&NB");
                                extra.setText(strBuilder.toString());
                                Extra extran = new Extra();
                                extran.setRun(1);
                                extran.setType(Extra.NOBALL);
                                extras.add(extran);
                                extran = new Extra();
                                extran.setRun(runValue);
                                extran.setType(Extra.BYE);
                                extras.add(extran);
                                runValue++;
                                isOverflow = false;


                            } else if (noBallChecked && legByesChecked) {
                                StringBuilder strBuilder = UiHelper.setTextAndNewBuilder(run, "0")
                                        .append(runValue)
                                        .append("LB&NB");
                                extra.setText(strBuilder.toString());
                                Extra extra1 = new Extra();
                                extra1.setRun(1);
                                extra1.setType(Extra.NOBALL);
                                extras.add(extra1);
                                extra1 = new Extra();
                                extra1.setRun(runValue);
                                extra1.setType(Extra.LEGBYE);
                                extras.add(extra1);
                                runValue++;
                                isOverflow = false;

                            } else if (noBallChecked) {

                                striker.setRuns(striker.getRuns() + runValue);
                                if (runValue == 4)
                                    UiHelper.addBatsmanBoundaries(striker, 1);
                                if (runValue == 6)
                                    UiHelper.addBatsmanSixes(striker, 1);
                                run.setText(String.valueOf(runValue));
                                playedBy.setRun(runValue);

                                runValue++;
                                extra.setText("NB");
                                Extra extrao = new Extra();
                                extrao.setRun(1);
                                extrao.setType(Extra.NOBALL);
                                extras.add(extrao);
                                isOverflow = false;
                            } else if (byesChecked) {
                                UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(run, "0"), runValue, "BYE", extra);
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                    Extra extrap = new Extra();
                                    extrap.setRun(runValue);
                                    extrap.setType(Extra.BYE);
                                    extras.add(extrap);

                                }
                            } else if (legByesChecked) {
                                UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(run, "0"), runValue, "LB", extra);
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                                    Extra extrap = new Extra();
                                    extrap.setRun(runValue);
                                    extrap.setType(Extra.LEGBYE);
                                    extras.add(extrap);

                                }
                            } else {
                                if (wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {


                                    striker.setRuns(striker.getRuns() + runValue);
                                    if (runValue == 4)
                                        UiHelper.addBatsmanBoundaries(striker, 1);
                                    if (runValue == 6)
                                        UiHelper.addBatsmanSixes(striker, 1);
                                    run.setText(String.valueOf(runValue));
                                    playedBy.setRun(runValue);
                                }
                                extra.setText("");


                            }
                        } else {
                            // A wide adds its penalty run: 1 tapped on a wide records a wide extra
                            // of 2.
                            StringBuilder strBuilder = UiHelper.setTextAndNewBuilder(run, "0")
                                    .append(runValue + 1)
                                    .append("WD");
                            extra.setText(strBuilder.toString());
                            runValue = runValue + 1;
                            Extra extrao = new Extra();
                            extrao.setRun(runValue);
                            extrao.setType(Extra.WIDE);
                            extras.add(extrao);


                        }
                        GradientDrawable circle = (GradientDrawable) run.getBackground().getCurrent();

                        if (wicketPending) {
                            circle.setColor(getResources().getColor(R.color.red_solid));
                            circle.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                            run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            run.setTextColor(getResources().getColor(R.color.white));
                            run.setText("OUT");
                        } else {
                            circle.setColor(getResources().getColor(R.color.transparent));
                            circle.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                            run.setTextColor(getResources().getColor(R.color.green));
                        }
                        _thisOverContentLayout.addView(ballLayout);
                        // Every wicket ball carries an OUT extra with no runs; showOver and
                        // undoLastBall find the wicket through it.
                        Extra extrao = new Extra();
                        extrao.setRun(0);
                        extrao.setType(Extra.OUT);
                        extras.add(extrao);
                        if (balls == null)
                            balls = new ArrayList<>();
                        Ball ball = new Ball();
                        if (o.getBalls() == null)
                            ball.setBallNo(1);
                        else
                            ball.setBallNo(o.getBalls().size() + 1);

                        // The ball number counts every delivery stored in the over, extras
                        // included, while the inning's counter counts only legal ones.
                        ball.setStrokeNo(++strokeNo);
                        // The ball total is only stored for wides, no balls and run outs; on other
                        // wicket balls it is left unset.
                        if (noBallChecked || wideChecked || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            ball.setTotal(runValue);
                        }
                        ball.setPlayedBy(playedBy);

                        if (extras.size() > 0) {
                            ball.setExtras(extras);
                        }
                        balls.add(ball);
                        o.setBalls(balls);
                        if (scoreCard == null)
                            scoreCard = new D107CricketScoreCard();

                        // A legal ball moves the counter; the sixth legal ball, with the counter
                        // at 5, resets it to 0 and advances both current and completed overs.
                        if (currentInning == 1) {
                            if (isOverflow) {
                                if (firstInning.getBallNo() == 5) {
                                    firstInning.setBallNo(0);
                                    UiHelper.addCurrentOver(firstInning, 1);
                                    UiHelper.addOverCompleted(firstInning, 1);
                                } else {

                                    firstInning.setBallNo(firstInning.getBallNo() + 1);
                                }
                            }
                        } else if (currentInning == 2) {
                            if (isOverflow) {
                                if (secondInning.getBallNo() == 5) {
                                    secondInning.setBallNo(0);
                                    UiHelper.addCurrentOverSecond(secondInning, 1);
                                    UiHelper.addOverCompletedSecond(secondInning, 1);
                                } else {
                                    secondInning.setBallNo(secondInning.getBallNo() + 1);
                                }
                            }
                        }
                        // The bowler is charged runValue and, on a legal ball, one ball;
                        // completing his sixth sets overChanged and puts his id in bowlerContact.
                        // He gets the wicket unless it is a run out.
                        if (bowlerp != null) {
                            bowlerp.setRuns(bowlerp.getRuns() + runValue);
                            if (isOverflow) {
                                if (bowlerp.getBalls() == 5) {
                                    bowlerp.setBalls(0);
                                    bowlerp.setCompletedOver(bowlerp.getCompletedOver() + 1);
                                    overChanged = true;
                                    bowlerContact = bowlerp.getBowlerId();

                                } else {
                                    bowlerp.setBalls(bowlerp.getBalls() + 1);

                                }
                            }
                            if (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))
                                bowlerp.setWickets(bowlerp.getWickets() + 1);
                        }

                        if (currentInning == 1) {

                            firstInning.setBatsmen(batsmen);
                            firstInning.setWicketFall(firstInning.getWicketFall() + 1);

                            // After a run out, the runs taken count towards the total. For other
                            // wickets, the runs count only on a wide or no ball.
                            if ((wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")))
                                firstInning.setTotalRun(firstInning.getTotalRun() + runValue);
                            else if (wideChecked || noBallChecked)
                                firstInning.setTotalRun(firstInning.getTotalRun() + runValue);

                            scoreCard.setFirstInningScoreCard(firstInning);
                        } else if (currentInning == 2) {
                            secondInning.setBatsmen(batsmen);
                            secondInning.setWicketFall(secondInning.getWicketFall() + 1);
                            if ((wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")))
                                secondInning.setTotalRun(secondInning.getTotalRun() + runValue);
                            else if (wideChecked || noBallChecked)
                                secondInning.setTotalRun(secondInning.getTotalRun() + runValue);
                            scoreCard.setSecondInningScoreCard(secondInning);
                        }
                        scoreCard.setStrokeNo(strokeNo);
                        _checkboxWide.setChecked(false);
                        _checkboxNoBall.setChecked(false);
                        _checkboxByes.setChecked(false);
                        _checkboxLB.setChecked(false);
                        _checkboxWicket.setChecked(false);
                        tournamentScore.setD107CricketScoreCard(scoreCard);
                        // CricketScoreListener handles the reply for wicket balls.
                        SportsApiCalls.updateTournamentScore(tournamentScore, new CricketScoreListener(this));
                    }


                }
            });
            cancel.setOnClickListener((View v) ->
            {
                dialog.dismiss();
                enableScoring();
            });
            dialog.show();
        } else {
            // Plain delivery: a chip is inflated now and added to the strip before the save, so
            // the tap shows at once.
            View ballLayout = LayoutInflater.from(this).inflate(R.layout.this_over_layout_cricket, null, false);
            TextView run = ballLayout.findViewById(R.id.thisOverRun);
            TextView extra = ballLayout.findViewById(R.id.thisOverExtraDetail);
            overChanged = false;
            Batsman striker = null;
            if (batsmen != null) {
                striker = findStriker();
                striker.setBalls(striker.getBalls() + 1);
                // An odd number of runs, counted before any penalty is added, swaps strike: 3
                // tapped leaves the non-striker facing next. The striker's ball count rises just
                // above for every delivery, wides included.
                if (runs % 2 == 1) {

                    Batsman nonStriker = findNonStriker();
                    if (nonStriker != null)
                        nonStriker.setStriker(true);
                    striker.setStriker(false);

                }
                Bowler bowlerP = null;
                Over over = null;
                boolean isOverflow = false;
                // Locates the current over's entry, needed below to number and store the ball, and
                // its bowler, whose figures take the ball.
                findBowler:
                for (int i = 0; i < overList.size(); i++) {
                    over = overList.get(i);
                    if (currentInning == 1) {
                        if ((firstInning.getCurrentOver() == over.getOverNo()) &&
                                (firstInning.getBallNo() < 6)) {

                            for (int j = 0; j < bowlers.size(); j++) {
                                bowlerP = bowlers.get(j);
                                if (over.getBowlerID().equalsIgnoreCase(bowlerP.getBowlerId()))
                                    break findBowler;
                            }
                        }


                    } else if (currentInning == 2) {
                        if ((secondInning.getCurrentOver() == over.getOverNo()) &&
                                (secondInning.getBallNo() < 6)) {

                            for (int j = 0; j < bowlers.size(); j++) {
                                bowlerP = bowlers.get(j);
                                if (over.getBowlerID().equalsIgnoreCase(bowlerP.getBowlerId()))
                                    break findBowler;
                            }
                        }
                    }
                }

                List<Extra> extras = new ArrayList<>();
                PlayedBy playedBy = new PlayedBy();
                playedBy.setBatsmanId(striker.getBatsmanId());

                // Runs by type, with runs ending as the ball total: a no ball adds one penalty run
                // and is not a legal ball; byes and leg byes go to extras and are legal; plain
                // runs go to the striker, with a four at 4 and a six at 6. Example: 2 tapped with
                // no ball and byes stores a no-ball extra of 1 and a bye extra of 2, total 3.
                if (!wideChecked) {
                    isOverflow = true;
                    if (noBallChecked && byesChecked) {
                        Extra extra1 = UiHelper.showTextAndCreateExtra(run, "0", runs,
                                "BYE&NB", extra);
                        extra1.setRun(1);
                        extra1.setType(Extra.NOBALL);
                        extras.add(extra1);
                        extra1 = new Extra();
                        extra1.setRun(runs);
                        extra1.setType(Extra.BYE);
                        extras.add(extra1);
                        runs++;
                        isOverflow = false;

                    } else if (noBallChecked && legByesChecked) {
                        Extra extra1 = UiHelper.showTextAndCreateExtra(run, "0", runs,
                                "LB&NB", extra);
                        extra1.setRun(1);
                        extra1.setType(Extra.NOBALL);
                        extras.add(extra1);
                        extra1 = new Extra();
                        extra1.setRun(runs);
                        extra1.setType(Extra.LEGBYE);
                        extras.add(extra1);
                        runs++;
                        isOverflow = false;

                    } else if (noBallChecked) {
                        striker.setRuns(striker.getRuns() + runs);
                        if (runs == 4)
                            UiHelper.addBatsmanBoundaries(striker, 1);
                        if (runs == 6)
                            UiHelper.addBatsmanSixes(striker, 1);
                        run.setText(String.valueOf(runs));
                        playedBy.setRun(runs);

                        runs++;
                        extra.setText("NB");
                        Extra extra1 = new Extra();
                        extra1.setRun(1);
                        extra1.setType(Extra.NOBALL);
                        extras.add(extra1);
                        isOverflow = false;
                    } else if (byesChecked) {
                        Extra extra1 = UiHelper.showTextAndCreateExtra(run, "0", runs, "BYE", extra);
                        extra1.setRun(runs);
                        extra1.setType(Extra.BYE);
                        extras.add(extra1);
                    } else if (legByesChecked) {
                        Extra extra1 = UiHelper.showTextAndCreateExtra(run, "0", runs, "LB", extra);
                        extra1.setRun(runs);
                        extra1.setType(Extra.LEGBYE);
                        extras.add(extra1);

                    } else {
                        striker.setRuns(striker.getRuns() + runs);
                        if (runs == 4)
                            UiHelper.addBatsmanBoundaries(striker, 1);
                        if (runs == 6)
                            UiHelper.addBatsmanSixes(striker, 1);
                        run.setText(String.valueOf(runs));
                        playedBy.setRun(runs);
                        extra.setText("");
                    }
                } else {
                    // A wide is not a legal ball, and its runs plus one are both its extra and its
                    // total: 0 tapped gives 1.
                    StringBuilder strBuilder = UiHelper.setTextAndNewBuilder(run, "0");
                    runs = runs + 1;
                    extra.setText(strBuilder.append(runs).append("WD").toString());
                    Extra extra1 = new Extra();
                    extra1.setRun(runs);
                    extra1.setType(Extra.WIDE);
                    extras.add(extra1);
                }
                GradientDrawable circle = (GradientDrawable) run.getBackground().getCurrent();
                if (wicketPending) {
                    circle.setColor(getResources().getColor(R.color.red_solid));
                    circle.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                    run.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    run.setTextColor(getResources().getColor(R.color.white));
                    run.setText("OUT");
                } else {
                    circle.setColor(getResources().getColor(R.color.transparent));
                    circle.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                    run.setTextColor(getResources().getColor(R.color.green));
                }
                _thisOverContentLayout.addView(ballLayout);
                // balls normally is the current over's list drawn by showOver; the new ball is
                // appended and the list set back on the over.
                if (balls == null)
                    balls = new ArrayList<>();
                Ball ball = new Ball();
                if (over.getBalls() == null)
                    ball.setBallNo(1);
                else
                    ball.setBallNo(over.getBalls().size() + 1);

                ball.setStrokeNo(++strokeNo);
                ball.setTotal(runs);

                ball.setPlayedBy(playedBy);

                if (extras.size() > 0) {
                    ball.setExtras(extras);
                }
                balls.add(ball);
                over.setBalls(balls);
                if (scoreCard == null)
                    scoreCard = new D107CricketScoreCard();

                // Same over progression as the wicket path: at counter 5 a legal ball closes the
                // over.
                if (currentInning == 1) {
                    if (isOverflow) {
                        if (firstInning.getBallNo() == 5) {
                            firstInning.setBallNo(0);
                            UiHelper.addCurrentOver(firstInning, 1);
                            UiHelper.addOverCompleted(firstInning, 1);
                        } else {

                            firstInning.setBallNo(firstInning.getBallNo() + 1);
                        }
                    }
                } else if (currentInning == 2) {
                    if (isOverflow) {
                        if (secondInning.getBallNo() == 5) {
                            secondInning.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInning, 1);
                            UiHelper.addOverCompletedSecond(secondInning, 1);
                        } else {
                            secondInning.setBallNo(secondInning.getBallNo() + 1);
                        }
                    }
                }
                // The bowler concedes the full total, penalties and byes included, and on his
                // sixth legal ball his over is completed and overChanged is set.
                if (bowlerP != null) {
                    bowlerP.setRuns(bowlerP.getRuns() + runs);
                    if (isOverflow) {
                        if (bowlerP.getBalls() == 5) {
                            bowlerP.setBalls(0);
                            bowlerP.setCompletedOver(bowlerP.getCompletedOver() + 1);
                            overChanged = true;
                            bowlerContact = bowlerP.getBowlerId();

                        } else {
                            bowlerP.setBalls(bowlerP.getBalls() + 1);

                        }
                    }

                    bowlerP.setWickets(bowlerP.getWickets());
                }

                // The inning total grows by the ball total, penalty included.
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
                // Unticking each box resets its flag through ExtraRunTypeAndWicket, so the next
                // ball starts as a plain one.
                _checkboxWide.setChecked(false);
                _checkboxNoBall.setChecked(false);
                _checkboxByes.setChecked(false);
                _checkboxLB.setChecked(false);
                _checkboxWicket.setChecked(false);
                tournamentScore.setD107CricketScoreCard(scoreCard);
                // On success the strip scrolls to the newest chip, then: a chase that has gone
                // past the target opens the result; a closed over ends the inning when the limit
                // is reached or asks for the next bowler without the one who just bowled; anything
                // else reloads.
                SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {

                    @Override
                    public void onFailure(Throwable t) {
                        Toast.makeText(DUpdateTT1D107CricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                        enableScoring();
                    }

                    @Override
                    public void onSuccess(JsonObject object) {
                        enableScoring();
                        if (object.has("statusDetails")) {
                            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                _hscroll.fullScroll(View.FOCUS_RIGHT);
                                if (currentInning == 2 && secondInning.getTotalRun() > firstInning.getTotalRun())
                                    showWinnerDialog();
                                else if (overChanged) {
                                    if (currentInning == 1 && scoreCard.getOvers() == firstInning.getOverCompleted())
                                        showFirstInningSummary();
                                    else if (currentInning == 2 && scoreCard.getOvers() == secondInning.getOverCompleted())
                                        showWinnerDialog();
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
     * Greys and disables the run buttons and the custom, undo and swap controls, and greys the end
     * button; called at the start of the scoring actions and dialogs so a second tap cannot act on
     * a ball still being saved.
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
     * Re-enables only the custom, undo and end controls and leaves the run buttons and swap off,
     * the state for a match whose result waits to be submitted or edited.
     */
    public final void enableUndoAndEnd() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);
        _runCustom.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(this.getResources().getColor(R.color.undo_color));

        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }
    /**
     * Reverse of disableScoring: run buttons, custom, undo and swap are enabled and given their
     * active colours.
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
        _run0.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run1.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run2.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run3.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run4.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run5.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _run6.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border_green));
        _runCustom.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(this.getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(this.getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));

    }
    /**
     * Keeps the checkbox flags consistent. Wide clears no ball, byes and leg byes; no ball clears
     * only wide, so it may pair with byes or leg byes; byes and leg byes clear wide and each
     * other. Unticking a box in code calls this again with on false, resetting that box's flag.
     * Example: tick byes, then no ball, and both stay on for the NB+BYE case.
     */
    @OnCheckedChanged({R.id.checkboxWide, R.id.checkboxNoBall, R.id.checkboxByes, R.id.checkboxLB, R.id.checkboxWicket})
    public void ExtraRunTypeAndWicket(CompoundButton button, boolean on) {
        switch (button.getId()) {
            case R.id.checkboxWide:
                if (on) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideChecked = true;
                    noBallChecked = false;
                    byesChecked = false;
                    legByesChecked = false;
                } else {
                    wideChecked = false;
                }
                break;
            case R.id.checkboxNoBall:
                if (on) {
                    _checkboxWide.setChecked(false);
                    noBallChecked = true;
                    wideChecked = false;

                } else {
                    noBallChecked = false;

                }
                break;
            case R.id.checkboxByes:
                if (on) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byesChecked = true;
                    wideChecked = false;
                    legByesChecked = false;
                } else {
                    byesChecked = false;

                }
                break;
            case R.id.checkboxLB:
                if (on) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByesChecked = true;
                    wideChecked = false;
                    byesChecked = false;

                } else {
                    legByesChecked = false;

                }
                break;
            case R.id.checkboxWicket:
                if (on) {
                    wicketPending = true;
                } else {
                    wicketPending = false;
                }
                break;
        }
    }


    // Users who are not yet in the batting list.
    public final ArrayList<User> filterAvailableUsers(ArrayList<User> users) {
        // For each user the batting list is scanned; batsman is set to null on a match, so a
        // non-null value after the scan means the user has not batted in this inning, out or not
        // out.
        ArrayList<User> availableUsers = new ArrayList<>();
        Batsman batsman = null;
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            for (int j = 0; j < batsmen.size(); j++) {
                batsman = batsmen.get(j);
                if (user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }
            if (batsman != null)
                availableUsers.add(user);
        }
        return availableUsers;
    }

    /**
     * Case-insensitive id lookup in the current inning's batting list; null when nothing matches
     * or the list is null or empty.
     */
    public final Batsman findBatsman(String string) {
        Batsman batsman = null;
        if (batsmen != null && batsmen.size() > 0) {
            for (int i = 0; i < batsmen.size(); i++) {
                batsman = batsmen.get(i);
                if (batsman.getBatsmanId()
                        .equalsIgnoreCase(string))
                    break;
                else
                    batsman = null;
            }
        }
        return batsman;
    }
    /**
     * Returns the bowler of the first over entry with the given number, matching ids
     * case-insensitively. The ball check holds for every counter value from 0 to 6; null when no
     * entry or no bowler matches.
     */
    public final Bowler findBowlerForBall(int overNo, int ballNo) {
        for (int i = 0; i < overList.size(); i++) {
            Over over = overList.get(i);
            if ((overNo == over.getOverNo()) &&
                    (ballNo <= 6)) {

                for (int j = 0; j < bowlers.size(); j++) {
                    Bowler bowler = bowlers.get(j);
                    if (over.getBowlerID().equalsIgnoreCase(bowler.getBowlerId()))
                        return bowler;
                }
            }
        }
        return null;
    }
    /**
     * First batsman who is neither on strike nor dismissed; null when there is none.
     */
    public final Batsman findNonStriker() {
        Batsman batsman = null;

        for (int i = 0; i < batsmen.size(); i++) {
            batsman = batsmen.get(i);
            if (batsman.isStriker() || batsman.getFallOfWicket() != null)
                batsman = null;
            else
                break;
        }

        return batsman;

    }
    /**
     * Fetches the stored match score and rebuilds everything from it: score card fields, the
     * inning in play with its striker, non-striker, bowler and current over, both innings'
     * scorecards and the run rates. It then calls continueMatch and finally restores the buttons,
     * undo and end only when pendingSubmit is set, which continueMatch may just have set for a
     * finished match.
     */
    public void loadScore() {
        disableScoring();
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        if (object.has("statusDetails")) {
                            int code = UiHelper.getNestedJsonInt(object, "statusDetails", "code");
                            String value = UiHelper.getNestedJsonString(object, "statusDetails", "value");
                            // Only a 200 code with value "success" is applied; other replies skip
                            // the rebuild and continueMatch but still restore the buttons.
                            if (code == 200 && value.equalsIgnoreCase("success")) {

                                Gson gson = new Gson();

                                JsonObject data = object.getAsJsonObject("data");
                                JsonElement jScore = data.get("score");
                                // A score field that is a JSON null (JsonNull) leaves the state as it
                                // is.
                                if (!(jScore instanceof JsonNull)) {
                                    tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                                    if (tournamentScore != null) {
                                        scoreCard = tournamentScore.getD107CricketScoreCard();
                                        if (scoreCard != null) {
                                            byCard = scoreCard.getByCricketScoreCard();
                                            toCard = scoreCard.getToCricketScoreCard();
                                            firstInning = scoreCard.getFirstInningScoreCard();
                                            secondInning = scoreCard.getSecondInningScoreCard();
                                            overs = scoreCard.getOvers();
                                            strokeNo = scoreCard.getStrokeNo();
                                            firstBattingTeam = scoreCard.getFirstBattingTeam();
                                            currentInning = scoreCard.getCurrentInning();
                                            if (currentInning == 1) {

                                                CricketScoreCard card = firstBattingTeam.equalsIgnoreCase("challengedBy") ? byCard : toCard;
                                                UiHelper.showTeamName(findTeam(card.getTeamId()), _battingTeamName);
                                                _inningNo.setText("1st Inning");
                                                if (firstInning != null) {

                                                    // Overs show as completed.balls: while the counter
                                                    // is below 6 the current over minus one is the
                                                    // completed count, so current over 4 at ball 2 shows
                                                    // (3.2). A counter of 6, an over reopened by undo,
                                                    // shows the current over with ball 0: current over 4
                                                    // at ball 6 shows (4.0).
                                                    int ov = firstInning.getCurrentOver();
                                                    int bo = firstInning.getBallNo();
                                                    if (bo < 6 && ov > 0)
                                                        ov = ov - 1;
                                                    else
                                                        bo = 0;

                                                    StringBuilder totalBuilder = new StringBuilder();
                                                    UiHelper.appendTotalRuns(firstInning, totalBuilder, " - ");
                                                    _totalRunsAndWickets.setText(totalBuilder
                                                            .append(firstInning.getWicketFall())
                                                            .toString());
                                                    _totalOvers.setText(
                                                            UiHelper.concatMixed(
                                                                    "(",
                                                                    ov, ".", bo, ")"));

                                                    // batsmen is pointed at the inning's list here, and
                                                    // overList and bowlers below, so scoring works on
                                                    // what was loaded.
                                                    if (firstInning.getBatsmen() != null) {

                                                        batsmen = firstInning.getBatsmen();
                                                        Batsman striker = findStriker();

                                                        showStriker(DUpdateTT1D107CricketScoreActivity.this, striker);
                                                        Batsman non = findNonStriker();

                                                        showNonStriker(DUpdateTT1D107CricketScoreActivity.this, non);

                                                    }
                                                    if (firstInning.getOvers() != null) {
                                                        if (firstInning.getBowlers() != null) {
                                                            overList = firstInning.getOvers();
                                                            bowlers = firstInning.getBowlers();
                                                            // Bowler of the current over; null when the over has
                                                            // no entry yet, which blanks the bowler row.
                                                            Bowler bowler = findBowlerForBall(firstInning.getCurrentOver(), firstInning.getBallNo());

                                                            showBowler(DUpdateTT1D107CricketScoreActivity.this, bowler);

                                                        }

                                                    }
                                                    // Draws the current over's balls and points balls at
                                                    // that list for the next tap.
                                                    Over over = findOver(firstInning.getCurrentOver());
                                                    showOver(DUpdateTT1D107CricketScoreActivity.this,over);


                                                }


                                            } else if (currentInning == 2) {
                                                // Inning 2 is batted by the side that did not bat
                                                // first.
                                                CricketScoreCard card = firstBattingTeam.equalsIgnoreCase("challengedBy") ? toCard : byCard;
                                                UiHelper.showTeamName(findTeam(card.getTeamId()), _battingTeamName);
                                                _inningNo.setText("2nd Inning");
                                                if (secondInning != null) {


                                                    int ov = secondInning.getCurrentOver();
                                                    int bo = secondInning.getBallNo();
                                                    if (bo < 6 && ov > 0)
                                                        ov = ov - 1;
                                                    else
                                                        bo = 0;
                                                    StringBuilder totalBuilder = new StringBuilder();
                                                    UiHelper.appendTotalRunsSecond(secondInning, totalBuilder, " - ");
                                                    _totalRunsAndWickets.setText(totalBuilder
                                                            .append(secondInning.getWicketFall())
                                                            .toString());
                                                    _totalOvers.setText(
                                                            UiHelper.concatMixed(
                                                                    "(",
                                                                    ov, ".", bo, ")"));

                                                    if (secondInning.getBatsmen() != null) {

                                                        batsmen = secondInning.getBatsmen();
                                                        Batsman striker = findStriker();

                                                        showStriker(DUpdateTT1D107CricketScoreActivity.this,striker);
                                                        Batsman non = findNonStriker();

                                                        showNonStriker(DUpdateTT1D107CricketScoreActivity.this, non);

                                                    }
                                                    if (secondInning.getOvers() != null) {
                                                        if (secondInning.getBowlers() != null) {
                                                            overList = secondInning.getOvers();
                                                            bowlers = secondInning.getBowlers();
                                                            Bowler bowler = findBowlerForBall(secondInning.getCurrentOver(), secondInning.getBallNo());

                                                            showBowler(DUpdateTT1D107CricketScoreActivity.this, bowler);

                                                        }

                                                    }
                                                    Over over = findOver(secondInning.getCurrentOver());
                                                    showOver(DUpdateTT1D107CricketScoreActivity.this, over);

                                                }


                                            }


                                            // Innings panels: runs-wickets, completed overs and
                                            // ball counter, then the overs limit, with the team
                                            // name found by matching each side card's team id to
                                            // the inning's batting team.
                                            if (firstInning != null) {
                                                _team1HeaderText.setVisibility(View.VISIBLE);

                                                StringBuilder totalBuilder = new StringBuilder();
                                                UiHelper.appendTotalRuns(firstInning, totalBuilder, "-");
                                                StringBuilder strBuilder = totalBuilder
                                                        .append(firstInning.getWicketFall())
                                                        .append(" (")
                                                        .append(firstInning.getOverCompleted())
                                                        .append(".")
                                                        .append(firstInning.getBallNo())
                                                        .append(") (");
                                                UiHelper.showCricketOvers(scoreCard, strBuilder, ")", _team1TotalScore);
                                                if (byCard != null && byCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                                    UiHelper.showTeamName(findTeam(byCard.getTeamId()), _team1Name);
                                                } else if (toCard != null && toCard.getTeamId().equalsIgnoreCase(firstInning.getBattingTeamId())) {
                                                    UiHelper.showTeamName(findTeam(toCard.getTeamId()), _team1Name);
                                                }

                                                team1Batsmen = firstInning.getBatsmen();
                                                team1Bowlers = firstInning.getBowlers();
                                                // An empty or missing list hides the header and list
                                                // instead of showing an empty table.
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

                                                StringBuilder totalBuilder = new StringBuilder();
                                                UiHelper.appendTotalRunsSecond(secondInning, totalBuilder, "-");
                                                StringBuilder strBuilder = totalBuilder
                                                        .append(secondInning.getWicketFall())
                                                        .append(" (")
                                                        .append(secondInning.getOverCompleted())
                                                        .append(".")
                                                        .append(secondInning.getBallNo())
                                                        .append(") (");
                                                UiHelper.showCricketOvers(scoreCard, strBuilder, ")", _team2TotalScore);

                                                if (byCard != null && byCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                                    UiHelper.showTeamName(findTeam(byCard.getTeamId()), _team2Name);
                                                } else if (toCard != null && toCard.getTeamId().equalsIgnoreCase(secondInning.getBattingTeamId())) {
                                                    UiHelper.showTeamName(findTeam(toCard.getTeamId()), _team2Name);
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
                                            StringBuilder strBuilder = null;
                                            // A decided result shows both run rates and hides the
                                            // required rate; an inning-2 chase adds the required
                                            // rate; in inning 1 only the first side's rate is
                                            // shown.
                                            if (byCard != null && byCard.isWinner()) {

                                                _requiredRunRate.setVisibility(View.GONE);
                                                _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                                _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                                UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(),
                                                        firstInning.getOverCompleted(), new DecimalFormat("##.##"),
                                                        UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                                _team2CurrentRunRate.setText(UiHelper
                                                        .newBuilderWithString("Run Rate : ")
                                                        .append((new DecimalFormat("##.##")).format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                                secondInning.getOverCompleted(), secondInning.getBallNo())))
                                                        .toString());

                                            } else if (toCard != null && toCard.isWinner()) {
                                                _requiredRunRate.setVisibility(View.GONE);
                                                _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                                _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                                UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(),
                                                        firstInning.getOverCompleted(), new DecimalFormat("##.##"),
                                                        UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);
                                                _team2CurrentRunRate.setText(UiHelper
                                                        .newBuilderWithString("Run Rate : ")
                                                        .append((new DecimalFormat("##.##")).format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                                secondInning.getOverCompleted(), secondInning.getBallNo())))
                                                        .toString());
                                            } else {

                                                if (currentInning == 2) {
                                                    _requiredRunRate.setVisibility(View.VISIBLE);
                                                    _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                                    _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                                    // Required rate inputs: target is first-inning runs
                                                    // plus one, balls available are overs times 6, balls
                                                    // used are completed overs times 6 plus the counter.
                                                    // With 150 to chase, 90 scored, 20 overs and 12.3
                                                    // bowled that is 151, 90, 120 and 75.
                                                    _requiredRunRate.setText(
                                                            UiHelper.newBuilderWithString("Required Run Rate : ")
                                                                    .append((new DecimalFormat("##.##")).format(
                                                                            AppUtils.calculateOverRate(firstInning.getTotalRun() + 1,
                                                                                    secondInning.getTotalRun(), scoreCard.getOvers() * 6,
                                                                                    secondInning.getOverCompleted() * 6 + secondInning.getBallNo())))
                                                                    .toString());
                                                    UiHelper.showFormattedRate(firstInning, firstInning.getTotalRun(),
                                                            firstInning.getOverCompleted(), new DecimalFormat("##.##"),
                                                            UiHelper.newBuilderWithString("Run Rate : "), _team1CurrentRunRate);

                                                   strBuilder = UiHelper
                                                            .newBuilderWithString("Current Run Rate : ")
                                                            .append((new DecimalFormat("##.##")).format(AppUtils.computeRate(secondInning.getTotalRun(),
                                                                    secondInning.getOverCompleted(), secondInning.getBallNo())));

                                                    _team2CurrentRunRate.setText(strBuilder.toString());

                                                } else {
                                                    _requiredRunRate.setVisibility(View.GONE);
                                                    _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                                    _team2CurrentRunRate.setVisibility(View.GONE);
                                                    if (firstInning != null) {
                                                        strBuilder = UiHelper
                                                                .newBuilderWithString("Current Run Rate : ")
                                                                .append((new DecimalFormat("##.##")).format(AppUtils.computeRate(firstInning.getTotalRun(),
                                                                        firstInning.getOverCompleted(), firstInning.getBallNo())));
                                                        _team1CurrentRunRate.setText(strBuilder.toString());
                                                    } else {
                                                        _team1CurrentRunRate.setText("Current Run Rate : 0");
                                                    }
                                                }
                                            }


                                        }

                                    }

                                }
                                // continueMatch judges the next prompt from the state held in
                                // memory; a failed fetch or a non-success reply does not run it.
                                continueMatch();
                            }

                        } else {
                            continueMatch();
                        }
                        // Runs after continueMatch so a finished match it has just flagged gets
                        // only undo and end; the flag is then cleared for the next load.
                        if (pendingSubmit) {
                            pendingSubmit = false;
                            enableUndoAndEnd();
                        } else {
                            enableScoring();
                        }

                    }

                    // A failed fetch changes no state and opens no prompt; only the buttons are
                    // restored.
                    @Override
                    public void onFailure(Throwable t) {
                        if (pendingSubmit) {
                            pendingSubmit = false;
                            enableUndoAndEnd();
                        } else {
                            enableScoring();
                        }
                    }

                });
    }
    /**
     * First batsman flagged as striker and not dismissed; null when none, for example after a
     * dismissal in scoreRun, which clears the strike flag.
     */
    public final Batsman findStriker() {
        Batsman batsman = null;
        for (int i = 0; i < batsmen.size(); i++) {
            batsman = batsmen.get(i);
            if (batsman.isStriker() && batsman.getFallOfWicket() == null)
                break;
            else
                batsman = null;
        }
        return batsman;
    }

    /**
     * Exact, case-sensitive id match, unlike the case-insensitive player lookups; null when teams
     * is empty or nothing matches.
     */
    public Team findTeam(String string) {

        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {

                if (team.getTeamId()
                        .equals(string)) {
                    return team;
                }
            }

        }
        return null;
    }
    /**
     * Over entry with the given number in the inning's over list, or null when missing; a null
     * result is how scoreRun and undoLastBall notice a closed over with no bowler picked.
     */
    public final Over findOver(int overNo) {
        Over over = null;

        if (overList != null && overList.size() > 0) {
            for (int i = 0; i < overList.size(); i++) {
                over = overList.get(i);
                if (overNo == over.getOverNo())
                    break;
                else
                    over = null;
            }
        }

        return over;
    }

    /**
     * Registered users whose contact number is in ids, in registeredUsers order; each user appears
     * at most once even when an id repeats.
     */
    public List<User> findUsersByContact(List<String> ids) {

        List<User> matchedUsers = new ArrayList<>();
        if (registeredUsers != null && !registeredUsers.isEmpty()) {
            for (User user : registeredUsers) {

                if (ids.contains(user.getContactNo())) {
                    matchedUsers.add(user);
                }
            }
        }
        return matchedUsers;
    }

    /**
     * Begins inning 1 with side s batting: sets batting and bowling team ids, zeroes runs, overs
     * and ball counter, and records inning 1, the first batting side and a stroke count of 0.
     * Success re-enables and reloads, so continueMatch then asks for openers; a failure reloads
     * too.
     */
    public void startFirstInning(String s) {


        disableScoring();
        if (firstInning == null)
            firstInning = new FirstInningScoreCard();

        if (s.equalsIgnoreCase("challengedBy")) {
            firstInning.setBattingTeamId(byCard.getTeamId());
            firstInning.setBowlingTeamId(toCard.getTeamId());
        } else {
            firstInning.setBattingTeamId(toCard.getTeamId());
            firstInning.setBowlingTeamId(byCard.getTeamId());

        }
        firstInning.setTotalRun(0);
        firstInning.setOverCompleted(0);
        firstInning.setCurrentOver(0);
        firstInning.setBallNo(0);
        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(1);
        scoreCard.setFirstBattingTeam(s);

        scoreCard.setFirstInningScoreCard(firstInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);


        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {

            @Override
            public void onFailure(Throwable t) {
                loadScore();
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        loadScore();
                    }
                }
            }
        });
    }

    /**
     * Begins inning 2 with the side that did not bat first: the team ids of inning 1 reversed,
     * counters zeroed, inning 2 recorded and the first batting side kept. A successful save or a
     * failure reloads, and the reload leads continueMatch to ask for the second inning's openers.
     */
    public void startSecondInning() {
        if (secondInning == null)
            secondInning = new SecondInningScoreCard();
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
        if (scoreCard == null)
            scoreCard = new D107CricketScoreCard();

        scoreCard.setStrokeNo(0);
        scoreCard.setCurrentInning(2);
        scoreCard.setFirstBattingTeam(firstBattingTeam);

        scoreCard.setSecondInningScoreCard(secondInning);
        scoreCard.setByCricketScoreCard(byCard);
        scoreCard.setToCricketScoreCard(toCard);
        tournamentScore.setD107CricketScoreCard(scoreCard);


        SportsApiCalls.updateTournamentScore(tournamentScore,
                new ResponseListener() {


                    @Override
                    public void onFailure(Throwable t) {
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
     * Offers the undo dialog unless the inning is at its very start, current over 1 with counter
     * 0, or no inning is in play.
     */
    @OnClick(R.id.actionUndo)
    public void actionUndoClicked(View view) {
        boolean canUndo = false;
        if (currentInning == 1) {
            if (firstInning != null && !(firstInning.getCurrentOver() == 1 && firstInning.getBallNo() == 0)) {
                canUndo = true;
            }
        } else if (currentInning == 2) {
            if (secondInning != null && !(secondInning.getCurrentOver() == 1 && secondInning.getBallNo() == 0)) {
                canUndo = true;
            }
        }
        if (canUndo) {
            showUndoDialog();
        }
    }
    /**
     * Copy of users without the one whose contact matches, ignoring case; a null contact matches
     * nobody, so every user is kept.
     */
    public final ArrayList<User> excludeUser(ArrayList<User> users, String contact) {
        ArrayList<User> availableUsers = new ArrayList<>();
        User user = null;
        for (int i = 0; i < users.size(); i++) {
            user = users.get(i);
            if (!user.getContactNo().equalsIgnoreCase(contact))
                availableUsers.add(user);
        }
        return availableUsers;
    }

    /**
     * Each run button passes its fixed value to scoreRun.
     */
    @OnClick(R.id.run0)
    public void run0Clicked(View view) {
        scoreRun(0);
    }

    @OnClick(R.id.run1)
    public void run1Clicked(View view) {
        scoreRun(1);
    }

    @OnClick(R.id.run2)
    public void run2Clicked(View view) {
        scoreRun(2);
    }

    @OnClick(R.id.run3)
    public void run3Clicked(View view) {
        scoreRun(3);
    }

    @OnClick(R.id.run4)
    public void run4Clicked(View view) {
        scoreRun(4);
    }

    @OnClick(R.id.run5)
    public void run5Clicked(View view) {
        scoreRun(5);
    }

    @OnClick(R.id.run6)
    public void run6Clicked(View view) {
        scoreRun(6);
    }

    /**
     * Opens the end-side drawer, or closes it when open; it cannot be swiped because onCreate
     * locks it.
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
     * Toggles the base class state first, then hands it the tournament and fixture pair, and
     * starts the broadcast when the base is not idle and stops it otherwise.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournaments = tournament;
        super.fixturePair = fixturePair9;
        startOrStopBroadcast(!super.idle);
    }

    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapBatsmen();
    }

    /**
     * Flips strike between the two batsmen not out, saves and on success reloads. It also finishes
     * an undo that crossed an over boundary.
     */
    public final void swapBatsmen() {
        disableScoring();
        if (batsmen != null) {
            Batsman striker = null;

            // Each loop stops at the first not-out batsman with the wanted strike flag; both must
            // be found for the flags to change.
            for (int i = 0; i < batsmen.size(); i++) {
                striker = batsmen.get(i);
                if (striker.isStriker() && striker.getFallOfWicket() == null)
                    break;
            }
            Batsman nonStriker = null;

            for (int i = 0; i < batsmen.size(); i++) {
                nonStriker = batsmen.get(i);
                if (!nonStriker.isStriker() && nonStriker.getFallOfWicket() == null)
                    break;
            }
            if ((striker != null) && (nonStriker != null)) {
                nonStriker.setStriker(true);
                striker.setStriker(false);
            }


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
            SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onFailure(Throwable t) {
                }

                @Override
                public void onSuccess(JsonObject object) {
                    if (object.has("statusDetails")) {

                        int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = object.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            enableScoring();
                            loadScore();
                        }
                    }
                }

            });
        }
    }

    /**
     * Closes an over that undo reopened at ball 6: counter to 0, completed and current overs up by
     * one, then saved. On success it asks for the next bowler, excluding the one who bowled the
     * closed over. Example: current over 4 at ball 6 becomes current over 5 with 4 completed, and
     * the excluded bowler comes from entry index 3.
     */
    public final void redoOver() {
        disableScoring();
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
            public void onFailure(Throwable t) {
            }

            @Override
            public void onSuccess(JsonObject object) {
                if (object.has("statusDetails")) {

                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        // Index overCompleted - 1 is the over just closed, given one entry per
                        // over in order.
                        if (overList != null && overList.size() > 0) {
                            Over lastOver = null;
                            if (currentInning == 1)
                                lastOver = overList.get(firstInning.getOverCompleted() - 1);
                            else if (currentInning == 2)
                                lastOver = overList.get(secondInning.getOverCompleted() - 1);
                            chooseBowler(lastOver.getBowlerID());
                        }

                    }
                }
            }

        });
    }

    /**
     * Batting card rows for one inning's batsmen in list order, with runs, balls, fours, sixes and
     * the dismissal or not-out line.
     */
    public class BatsmanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public List<Batsman> batsmen;


        public BatsmanAdapter(List<Batsman> dataSet, Context context) {
            batsmen = dataSet;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout,
                    parent, false);
            return new BatsmanViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Batsman aBatsman = batsmen.get(position);
            BatsmanViewHolder scoreHolder = (BatsmanViewHolder) holder;
            UiHelper.showBatsmanName(aBatsman, scoreHolder.batsmanName);
            UiHelper.showBatsmanRuns(aBatsman, scoreHolder.batsmanRuns);
            UiHelper.showBatsmanBalls(aBatsman, scoreHolder.batsmanBalls);
            UiHelper.showBatsmanBoundaries(aBatsman, scoreHolder.batsmanFours);
            // A non-null return from the sixes helper means there is a dismissal to show in
            // brackets; otherwise the row says not out.
            if (UiHelper.showBatsmanSixesAndFallOfWicket(aBatsman, scoreHolder.batsmanSixes) != null) {
                UiHelper.showBatsmanFallOfWicket(aBatsman,
                        UiHelper.newBuilderWithString("("), ")",
                        scoreHolder.outDetail);
            } else {
                scoreHolder.outDetail.setText("(not out)");
            }
            scoreHolder.outDetail.setVisibility(View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {

            public TextView batsmanName;
            public TextView batsmanRuns;
            public TextView batsmanBalls;
            public TextView batsmanFours;
            public TextView batsmanSixes;
            public TextView outDetail;

            public BatsmanViewHolder(View view) {
                super(view);

                batsmanName = view.findViewById(R.id.batsmanName);
                batsmanRuns = view.findViewById(R.id.batsmanRuns);
                batsmanBalls = view.findViewById(R.id.batsmanBalls);
                batsmanFours = view.findViewById(R.id.batsmanFours);
                batsmanSixes = view.findViewById(R.id.batsmanSixes);
                outDetail = view.findViewById(R.id.outDetail);

            }


        }


    }

    /**
     * Bowling card rows that reuse the batsman row layout: name, overs, maidens (always "0"), runs
     * and wickets fill the name, runs, balls, fours and sixes columns.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public List<Bowler> bowlers;


        public BowlerAdapter(List<Bowler> dataSet, Context context) {
            bowlers = dataSet;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = UiHelper.inflateViewWithAttach(parent, R.layout.cricket_batsman_layout,
                    parent, false);
            return new BowlerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bowler aBatsman = bowlers.get(position);
            BowlerViewHolder scoreHolder = (BowlerViewHolder) holder;
            UiHelper.showBowlerName(aBatsman, scoreHolder.playerName);
            UiHelper.showBowlerOversAndBalls(aBatsman, new StringBuilder(), ".", scoreHolder.overs);
            scoreHolder.maidens.setText("0");
            UiHelper.showBowlerRuns(aBatsman, scoreHolder.runsConceded);
            UiHelper.showBowlerWickets(aBatsman, scoreHolder.wicketsTaken);

        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }

        public class BowlerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView overs;
            public TextView maidens;
            public TextView runsConceded;
            public TextView wicketsTaken;


            /**
             * Column mapping onto the shared batsman layout ids; the field names say which bowling
             * figure each holds.
             */
            public BowlerViewHolder(View view) {
                super(view);

                playerName = view.findViewById(R.id.batsmanName);
                overs = view.findViewById(R.id.batsmanRuns);
                maidens = view.findViewById(R.id.batsmanBalls);
                runsConceded = view.findViewById(R.id.batsmanFours);
                wicketsTaken = view.findViewById(R.id.batsmanSixes);

            }


        }


    }

    /**
     * Result preview rows, one per ScorePair. Each pair carries one side card, and the score shown
     * is from the inning that side batted: with "challengedBy" first, the challenging side shows
     * the first inning and the challenged side the second. The winner badge follows the card's
     * winner flag, and the team icon is loaded with Glide or replaced by a default icon when
     * empty.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter {
        public List<ScorePair> scorePairs;

        public WinnerPreviewAdapter(List<ScorePair> data) {
            scorePairs = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_cricket, null);
            return new PreviewViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            ScorePair scorePair = scorePairs.get(i);
            FirstInningScoreCard firstInningScore = scorePair.firstInning;
            SecondInningScoreCard secondInningScore = scorePair.secondInning;
            CricketScoreCard toCricketScoreCard = scorePair.toCard;
            if (toCricketScoreCard != null) {
                Team team = findTeam(toCricketScoreCard.getTeamId());
                UiHelper.showTeamName(team, previewHolder.playerName);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    previewHolder.playerScore.setText(secondInningScore.getTotalRun() +
                            "/" + secondInningScore.getWicketFall());
                else
                    previewHolder.playerScore.setText(firstInningScore.getTotalRun() +
                            "/" + firstInningScore.getWicketFall());

                if (team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon()))
                    previewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                else
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(previewHolder.playerProfile);

                if (toCricketScoreCard.isWinner())
                    previewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                else
                    previewHolder.winnerImageLayout.setVisibility(View.GONE);

            }
            CricketScoreCard byCricketScoreCard = scorePair.byCard;
            if (byCricketScoreCard != null) {
                Team team = findTeam(byCricketScoreCard.getTeamId());
                UiHelper.showTeamName(team, previewHolder.playerName);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy"))
                    previewHolder.playerScore.setText(firstInningScore.getTotalRun() +
                            "/" + firstInningScore.getWicketFall());
                else
                    previewHolder.playerScore.setText(secondInningScore.getTotalRun() +
                            "/" + secondInningScore.getWicketFall());

                if (team.getTeamIcon() == null || TextUtils.isEmpty(team.getTeamIcon()))
                    previewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                else
                    com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(previewHolder.playerProfile);

                if (byCricketScoreCard.isWinner())
                    previewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                else
                    previewHolder.winnerImageLayout.setVisibility(View.GONE);

            }

        }

        @Override
        public int getItemCount() {
            return scorePairs.size();
        }


        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public PreviewViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                playerScore = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                playerProfile = view.findViewById(R.id.playerProfile);
                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Data for one preview row; showWinnerDialog sets exactly one of byCard or toCard plus both
     * inning cards.
     */
    public class ScorePair {
        //CHALLENGEDBY
        public CricketScoreCard byCard;
        //CHALLENGEDTO
        public CricketScoreCard toCard;
        //CHALLENGEDBY and CHALLENGEDTO
        public FirstInningScoreCard firstInning;
        //CHALLENGEDBY and CHALLENGEDTO
        public SecondInningScoreCard secondInning;
    }

    /**
     * Spinner adapter over a player list showing each user's name. getItem returns null and every
     * id is 0, so listeners must index the list the adapter was built from, as the dialogs do;
     * each row is inflated anew on every call.
     */
    public class UserSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> users;
        public LayoutInflater inflater;


        public UserSpinnerAdapter(Context context, ArrayList<User> users) {
            this.users = users;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return users.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0L;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View itemView = inflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView title = itemView.findViewById(R.id.text1);
            UiHelper.showUserName(users.get(position), title);
            return itemView;
        }
    }

}
