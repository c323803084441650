/*
 * Live scorer for a two-innings, limited-overs cricket match inside a tournament fixture. Run
 * buttons, the extra and wicket checkboxes, undo, strike swap and end-event edit the current
 * innings card and its batsmen, bowlers, overs and balls lists. currentInning decides whether that
 * card is firstInningCard or secondInningCard. Each edit is copied into d107ScoreCard and
 * tournamentScore and sent with SportsApiCalls.submitTournamentScore while the scoring controls
 * are disabled. Most success paths then call loadScoreCard, which replaces these fields with the
 * server copy, redraws the screen and runs promptMatchSetup to open the next dialog: overs,
 * batting side, openers, next bowler, innings summary or result.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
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

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.fixtures.FixtureEditor;
import app.scoring.callbacks4.CricketLoadCallback;
import app.scoring.callbacks4.CricketRefreshCallback;
import app.scoring.callbacks4.CricketScoreCallback;
import app.scoring.callbacks4.CricketBowlerSaveCallback;
import app.scoring.callbacks4.CricketScoreResponseListener;
import app.scoring.callbacks4.TT1CricketDismissalSpinnerListener;
import app.scoring.callbacks4.CricketPlayerSpinnerListener;
import app.scoring.callbacks4.PlayerSpinnerListener;
import app.scoring.callbacks4.CricketUpdateCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UpdateTT1D107CricketScoreActivity extends BroadcastActivity {
    public int poolNo = 0;
    public int pairId = 0;
    public int pairIndex = -1;
    // Variable for checking winner calculation to be called programmatically
    public boolean finishPending = false;
    /**
     * promptMatchSetup opens the result dialog by itself only the first time it finds a finished
     * second innings. It sets this flag false there and nothing in this class sets it back, so
     * later reloads of a finished match only set finishPending.
     */
    public boolean firstResultCheck = true;

    @BindView(R.id.drawerLayout)
    public DrawerLayout _drawer;
    @BindView(R.id.hscrollLive)
    public HorizontalScrollView _hscroll;

    /**
     * The striker and non-striker stat rows are refilled by setStrikerViews and setNonStrikerViews
     * from the current innings' batsmen on every loadScoreCard.
     */
    @BindView(R.id.nonStrikerRuns)
    public TextView _nonStrikerRuns;
    @BindView(R.id.nonStrikerFours)
    public TextView _nonStrikerFours;
    @BindView(R.id.nonStrikerSixes)
    public TextView _nonStrikerSixs;
    @BindView(R.id.nonStrikerBalls)
    public TextView _nonStrikerBalls;

    @BindView(R.id.strikerRuns)
    public TextView _strikerRuns;
    @BindView(R.id.strikerFours)
    public TextView _strikerFours;
    @BindView(R.id.strikerSixes)
    public TextView _strikerSixs;
    @BindView(R.id.strikerBalls)
    public TextView _strikerBalls;

    /**
     * Current bowler row, filled by setBowlerViews with the bowler of the over in progress, or
     * blanked to zeros when that over has no bowler entry.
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

    @BindView(R.id.currentBattingTeam)
    public TextView _battingTeamName;
    @BindView(R.id.strikerName)
    public TextView _strikerPlayer;
    @BindView(R.id.nonStrikerName)
    public TextView _nonStrikerPlayer;

    /**
     * Header total shown as runs / wickets, and over count shown as completed overs and balls;
     * both are rebuilt in loadScoreCard from the current innings card.
     */
    @BindView(R.id.total_score_and_wicket)
    public TextView _totalRunsAndWickets;
    @BindView(R.id.total_overs)
    public TextView _totalOvers;

    /**
     * enableScoring and disableScoring change both the enabled state and the color of undo, but
     * only the color of end-event.
     */
    @BindView(R.id.undoLive)
    public Button _actionUndo;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Run buttons 0 to 6. Each calls recordRuns with its own value, and all are disabled while a
     * save or reload is in flight.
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
    /**
     * Extra and wicket checkboxes. ExtraRunTypeAndWicket turns their state into the wideMode,
     * noBallMode, byeMode, legByeMode and wicketMode flags and unchecks boxes that cannot be
     * combined.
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
     * Holds one inflated chip per ball of the over in progress. recordRuns appends to it, and
     * showOverBalls clears it and rebuilds it from the stored balls on each reload.
     */
    @BindView(R.id.thisOverContentLayout)
    public LinearLayout _thisOverContentLayout;
    @BindView(R.id.swipeBatsman)
    public Button _swipeBatsman;
    @BindView(R.id.inningNo)
    public TextView _inningNo;

    /**
     * Team summary blocks. Team 1 always shows the first innings and team 2 the second innings,
     * whichever side batted in each.
     */
    @BindView(R.id.team1Name)
    public TextView _team1Name;
    @BindView(R.id.team2Name)
    public TextView _team2Name;
    @BindView(R.id.team1TotalScore)
    public TextView _team1TotalScore;
    @BindView(R.id.team2TotalScore)
    public TextView _team2TotalScore;
    @BindView(R.id.team1CurrentRunRate)
    public TextView _team1CurrentRunRate;
    @BindView(R.id.team2CurrentRunRate)
    public TextView _team2CurrentRunRate;

    @BindView(R.id.team1HeaderText)
    public LinearLayout _team1HeaderText;
    @BindView(R.id.team2HeaderText)
    public LinearLayout _team2HeaderText;

    @BindView(R.id.team1BattingHeader)
    public LinearLayout _team1BattingHeader;
    @BindView(R.id.team1BattingRecycleView)
    public RecyclerView _team1BattingRecycleView;

    @BindView(R.id.team1BowlingHeader)
    public LinearLayout _team1BowlingHeader;
    @BindView(R.id.team1BowlingRecycleView)
    public RecyclerView _team1BowlingRecycleView;

    @BindView(R.id.team2BattingHeader)
    public LinearLayout _team2BattingHeader;
    @BindView(R.id.team2BattingRecycleView)
    public RecyclerView _team2BattingRecycleView;

    @BindView(R.id.team2BowlingHeader)
    public LinearLayout _team2BowlingHeader;
    @BindView(R.id.team2BowlingRecycleView)
    public RecyclerView _team2BowlingRecycleView;

    /**
     * Shown only while a second innings is still being played, with the rate the chasing side
     * needs.
     */
    @BindView(R.id.requiredRunRate)
    public TextView _requiredRunRate;

    /**
     * Request body for every submit. loadScoreCard replaces it with the instance parsed from the
     * server, so any reference to the previous object is stale after a reload.
     */
    public TournamentScore tournamentScore;
    public Tournaments tournamentRecord;
    public Fixture fixture;
    /**
     * decideWinner writes the winning team id into this pair, and startBroadcast hands it to the
     * base class before streaming.
     */
    public FixturePair fixturePair18;
    public FixtureEditor scoreSheetHelper;

    public String matchId;
    public String tournamentId;
    /**
     * Running stroke number. recordRuns pre-increments it for each stored ball and copies it into
     * d107ScoreCard, and loadScoreCard reloads it from the server.
     */
    public int strokeCount;

    public BatsmanScoreAdapter team1BattingAdapter;
    public BowlerScoreAdapter team1BowlingAdapter;
    public BatsmanScoreAdapter team2BattingAdapter;
    public BowlerScoreAdapter team2BowlingAdapter;

    /**
     * 1 or 2 selects which innings card and lists every scoring method edits. 0 means no innings
     * has started yet, which makes promptMatchSetup ask which side bats first.
     */
    public int currentInning = 0;
    /**
     * Overs per innings as loaded from the server. 0 makes promptMatchSetup ask for a value from 1
     * to 50 before anything else.
     */
    public int totalOvers;
    /**
     * "challengedBy" when the by-team, whose players are challengerUsers, bats first; any other
     * value means the to-team, with challengedUsers, bats first.
     */
    public String firstBattingTeam;
    /**
     * Holds the picked team's display name while the batting-side dialog is open, then is
     * rewritten to "challengedBy" or "challengedTo" when OK is pressed.
     */
    public String chosenBattingTeam;

    /**
     * byTeamCard and toTeamCard carry each team's id and winner flag. The two innings cards carry
     * the ball-by-ball state. d107ScoreCard wraps all four together with the overs setting, stroke
     * number, current innings and first batting side.
     */
    public CricketScoreCard byTeamCard;
    public CricketScoreCard toTeamCard;
    public D107CricketScoreCard d107ScoreCard;
    public FirstInningScoreCard firstInningCard;
    public SecondInningScoreCard secondInningCard;

    /**
     * Backing list of the bowler spinner in showBowlerPicker. Spinner positions index this
     * filtered list, not the full team list.
     */
    public ArrayList<User> bowlerCandidates = null;
    /**
     * True after a legal ball completes a bowler's sixth ball, or after an undo steps back across
     * an over boundary. Submit callbacks read it to choose the bowler picker, innings summary,
     * result or a strike swap instead of a plain reload.
     */
    public boolean overEnded = false;
    /**
     * Id of the bowler picked in the opener or bowler dialog. When an over ends, recordRuns sets
     * it to the bowler who just finished, so the next picker leaves that player out.
     */
    public String bowlerContact;
    public String bowlerName;

    public Team byTeam;
    public Team toTeam;
    public User currentUser;

    /**
     * strikerId and strikerName come from the opener dialog. The wicket dialog clears them and
     * later stores strikerId as the ball's new batsman id.
     */
    public String strikerId;
    public String nonStrikerId;

    public String strikerName;
    public String nonStrikerName;

    /**
     * Dismissal chosen in the wicket dialog. It is cleared when the dialog opens and compared as
     * text in the OK handler, so the spinner labels and these strings must match exactly (case
     * aside).
     */
    public String wicketType = null;
    public Bowler currentBowler = null;

    /**
     * Fielder name used in the caught, stumped and run-out texts. It is reset to an empty string
     * each time the wicket dialog opens.
     */
    public String fielderNameText = null;

    /**
     * Player lists of the two sides: challengerUsers for the by-team and challengedUsers for the
     * to-team, as startFirstInning and showOpenerPicker pair them.
     */
    public ArrayList<User> challengerUsers;
    public ArrayList<User> challengedUsers;

    public List<Batsman> team1Batsmen;
    public List<Bowler> team1Bowlers;
    public List<Batsman> team2Batsmen;
    public List<Bowler> team2Bowlers;

    /**
     * allUsers is searched by getUsersByContact and teams by findTeam. Both start empty in
     * onCreate.
     */
    public List<User> allUsers;
    public List<Team> teams;
    /**
     * Flags set from the checkboxes and read by recordRuns. Wide excludes bye, leg-bye and
     * no-ball, while a no-ball may be combined with bye or leg-bye.
     */
    public boolean wicketMode = false;
    public boolean wideMode = false;
    public boolean noBallMode = false;
    public boolean byeMode = false;
    public boolean legByeMode = false;

    /**
     * Runs chosen before the wicket dialog opened. The OK handler records them once the dismissal
     * is picked.
     */
    public int pendingRuns;

    /**
     * Lists of the innings in progress. loadScoreCard takes them from its card, or
     * showOpenerPicker creates them, and they are written back with the card's setters before
     * every submit. showOverBalls repoints balls to the shown over's list.
     */
    public List<Batsman> batsmen;
    public List<Bowler> bowlers;
    public List<Over> overs;
    public List<Ball> balls;

    /**
     * Each run button forwards its fixed value to recordRuns, which handles extras, wickets and
     * the over state.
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
     * Toggles the end drawer. onCreate locks it closed, so this button is the way it opens.
     */
    @OnClick(R.id.runCustom)
    public void runCustomClicked(View view) {
        if (_drawer.isDrawerOpen(Gravity.END))
            _drawer.closeDrawer(Gravity.END);
        else
            _drawer.openDrawer(Gravity.END);
    }

    /**
     * After the base class's toggle, hands it the tournament and the fixture pair of this match
     * and calls setStreaming with the negation of its paused flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournamentRecord;
        fixturePair = fixturePair18;
        setStreaming(!paused);
    }

    /**
     * Manual strike swap. It is saved to the server and followed by a reload.
     */
    @OnClick(R.id.swipeBatsman)
    public void swipeBatsmanClicked(View view) {
        swapStrikers();
    }

    /**
     * Swap strikers click handler
     **/
    public final void swapStrikers() {
        // Scoring stays disabled until the save below succeeds; controls are re-enabled only in
        // its success branch.
        disableScoring();
        if (batsmen == null) return;
        Batsman nonStriker = null;
        Batsman striker = null;
        // Both loops keep the last element they looked at, so for any non-empty list striker and
        // nonStriker are both set. Each is the first not-out batsman with the matching strike flag
        // when one exists; dismissed batsmen keep their fall-of-wicket text and are passed over.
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
        // The whole batsmen list is written back into the current innings card, which then goes
        // into the wrapper and the request body.
        if (d107ScoreCard == null)
            d107ScoreCard = new D107CricketScoreCard();
        if (currentInning == 1) {
            firstInningCard.setBatsmen(batsmen);
            d107ScoreCard.setFirstInningScoreCard(firstInningCard);
        } else if (currentInning == 2) {
            secondInningCard.setBatsmen(batsmen);
            d107ScoreCard.setSecondInningScoreCard(secondInningCard);
        }
        tournamentScore.setD107CricketScoreCard(d107ScoreCard);
        // On a 200 with value "success" the screen is reloaded from the server, which redraws the
        // striker marker.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseData) {
                if (responseData.has("statusDetails")) {
                    int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });

    }

    /**
     * Undo is refused before the innings' first ball (over 1, ball 0), when the card is missing,
     * and outside innings 1 and 2. Otherwise the confirmation dialog performs the undo.
     */
    @OnClick(R.id.actionUndo)
    public void actionUndoClicked(View view) {
        if (currentInning == 1) {
            if (firstInningCard == null ||
                    (firstInningCard.getCurrentOver() == 1 && firstInningCard.getBallNo() == 0))
                return;
        } else if (currentInning == 2) {
            if (secondInningCard == null ||
                    (secondInningCard.getCurrentOver() == 1 && secondInningCard.getBallNo() == 0))
                return;
        } else {
            return;
        }
        showUndoDialog();
    }

    /**
     * Runs when a tap arrives while the card sits at ball 6, a state undoBall leaves after
     * stepping back across an over boundary. It sets ball 0, calls the UiHelper add-over helpers
     * with 1 and saves the card; on success the bowler picker opens for the new over.
     */
    public final void resetBallCount() {
        disableScoring();
        if (currentInning == 1) {
            firstInningCard.setBallNo(0);
            UiHelper.addOverCompleted(firstInningCard, 1);
            UiHelper.addCurrentOver(firstInningCard, 1);
            d107ScoreCard.setFirstInningScoreCard(firstInningCard);
        } else if (currentInning == 2) {
            secondInningCard.setBallNo(0);
            UiHelper.addOverCompletedSecond(secondInningCard, 1);
            UiHelper.addCurrentOverSecond(secondInningCard, 1);
            d107ScoreCard.setSecondInningScoreCard(secondInningCard);
        }
        tournamentScore.setD107CricketScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseData) {
                if (responseData.has("statusDetails")) {
                    int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        // overs holds one entry per over, appended in order by the opener and
                        // bowler dialogs, so index overCompleted - 1 is the last finished over.
                        // For example, overCompleted 3 reads overs.get(2), and that bowler is left
                        // out of the picker.
                        if (overs != null && overs.size() > 0) {
                            Over lastOver = null;
                            if (currentInning == 1)
                                lastOver = overs.get(firstInningCard.getOverCompleted() - 1);
                            else if (currentInning == 2)
                                lastOver = overs.get(secondInningCard.getOverCompleted() - 1);
                            showBowlerPicker(lastOver.getBowlerID());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Builds a non-cancelable confirmation dialog. Its buttons are wired in the show listener,
     * replacing their default click handling so the dialog stays open with a progress indicator
     * until undoBall's request ends.
     */
    public final void showUndoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        DotProgressBar progressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
        dialog.setOnShowListener(dialogInstance -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                // Disabling the button blocks a second undo from a double tap while the first
                // request runs.
                v.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                undoBall(dialog);
            });
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> dialog.dismiss());
        });
        dialog.show();
    }

    /**
     * Reverses the last stored ball of the current innings: totals, ball and over counters,
     * batsman and bowler figures, wicket state and the stored ball itself. It then submits the
     * card. The progress dialog may be null and is dismissed on success or failure.
     */
    public final void undoBall(MaterialDialog progressDialog) {
        disableScoring();
        // Reset so that only this undo decides whether an over boundary is crossed; the callbacks
        // below read it.
        overEnded = false;
        Over targetOver = null;
        if (currentInning == 1) {
            targetOver = findOverByNumber(firstInningCard.getCurrentOver());
        } else if (currentInning == 2) {
            targetOver = findOverByNumber(secondInningCard.getCurrentOver());
        }
        // An over closed but the next one not begun (the innings ran out of overs, or was all out
        // on an over's last ball): the last ball is the previous over's sixth, so that over is
        // reopened at 6.
        if (targetOver == null && currentInning == 1 && firstInningCard.getCurrentOver() > 1 && (targetOver = findOverByNumber(firstInningCard.getCurrentOver() - 1)) != null) {
            firstInningCard.setBallNo(6);
            UiHelper.subtractOverCompleted(firstInningCard, 1);
            UiHelper.subtractCurrentOver(firstInningCard, 1);
        } else if (targetOver == null && currentInning == 2 && secondInningCard.getCurrentOver() > 1 && (targetOver = findOverByNumber(secondInningCard.getCurrentOver() - 1)) != null) {
            secondInningCard.setBallNo(6);
            UiHelper.subtractOverCompletedSecond(secondInningCard, 1);
            UiHelper.subtractCurrentOverSecond(secondInningCard, 1);
        }
        // From here the newest ball of the found over is undone. An over entry with no balls goes
        // to the else branch, which removes the empty over instead.
        if (targetOver != null) {
            balls = targetOver.getBalls();
            if (balls != null && balls.size() > 0) {
                Ball targetBall = (Ball) UiHelper.getListItemFromEnd(balls, 1);
                String removedWicketsType = null;
                String newBatsmanId = null;

                boolean isNoBall = false;
                boolean isWide = false;
                boolean isOut = false;

                List<Extra> ballExtras = targetBall.getExtras();
                PlayedBy playedBy = targetBall.getPlayedBy();
                // Scans the ball's extras. Wide and no-ball mark a ball that did not count toward
                // the six, and OUT marks a wicket ball.
                if (ballExtras != null) {
                    for (int i = 0; i < ballExtras.size(); i++) {
                        Extra extra = ballExtras.get(i);
                        if (extra.getType().equalsIgnoreCase(Extra.NOBALL))
                            isNoBall = true;
                        else if (extra.getType().equalsIgnoreCase(Extra.WIDE))
                            isWide = true;
                        else if (extra.getType().equalsIgnoreCase(Extra.OUT))
                            isOut = true;
                    }
                }
                if (currentInning == 1) {

                    // The innings total loses the ball's whole stored total, extras included.
                    firstInningCard.setTotalRun(firstInningCard.getTotalRun() - targetBall.getTotal());
                    // Only legal balls move the ball counter back. Undoing the first legal ball of
                    // over 3 (ball 1) sets ball 6, steps both over counters back and sets
                    // overEnded, so the entry for over 3 is dropped below. In over 1 the counter
                    // goes to 0 and overEnded stays false.
                    if (!isNoBall && !isWide) {
                        if (firstInningCard.getBallNo() == 1) {
                            overEnded = firstInningCard.getCurrentOver() > 1;
                            if (firstInningCard.getCurrentOver() > 1)
                                firstInningCard.setBallNo(6);
                            else
                                firstInningCard.setBallNo(0);
                            if (firstInningCard.getOverCompleted() > 0)
                                UiHelper.subtractOverCompleted(firstInningCard, 1);
                            if (firstInningCard.getCurrentOver() > 1)
                                UiHelper.subtractCurrentOver(firstInningCard, 1);
                        } else if (firstInningCard.getBallNo() > 0)
                            firstInningCard.setBallNo(firstInningCard.getBallNo() - 1);
                    }
                    // The wicket count is not taken below zero.
                    if (isOut && firstInningCard.getWicketFall() > 0) {
                        firstInningCard.setWicketFall(firstInningCard.getWicketFall() - 1);
                    }
                } else if (currentInning == 2) {
                    secondInningCard.setTotalRun(secondInningCard.getTotalRun() - targetBall.getTotal());
                    if (!isNoBall && !isWide) {
                        if (secondInningCard.getBallNo() == 1) {
                            overEnded = secondInningCard.getCurrentOver() > 1;
                            if (secondInningCard.getCurrentOver() > 1)
                                secondInningCard.setBallNo(6);
                            else
                                secondInningCard.setBallNo(0);
                            if (secondInningCard.getOverCompleted() > 0)
                                UiHelper.subtractOverCompletedSecond(secondInningCard, 1);
                            if (secondInningCard.getCurrentOver() > 1)
                                UiHelper.subtractCurrentOverSecond(secondInningCard, 1);
                        } else if (secondInningCard.getBallNo() > 0)
                            secondInningCard.setBallNo(secondInningCard.getBallNo() - 1);
                    }
                    if (isOut && secondInningCard.getWicketFall() > 0) {
                        secondInningCard.setWicketFall(secondInningCard.getWicketFall() - 1);
                    }
                }

                //Adjust batsman
                playedBy = targetBall.getPlayedBy();
                // The batsman who faced loses the runs off the bat, one four or one six when the
                // ball scored that many, and one ball faced. This mirrors recordRuns, which adds a
                // ball faced on every delivery, wides included.
                Batsman batsman = findBatsmanById(playedBy.getBatsmanId());
                if (batsman != null) {
                    batsman.setRuns(batsman.getRuns() - playedBy.getRun());
                    if (playedBy.getRun() == 4)
                        batsman.setBoundries(batsman.getBoundries() - 1);
                    if (playedBy.getRun() == 6)
                        batsman.setSixes(batsman.getSixes() - 1);
                    batsman.setBalls(batsman.getBalls() - 1);
                    // Strike parity uses the runs actually run. A wide or no-ball total includes
                    // its one penalty run, so a wide with 1 run (total 2) gives 1, an odd count,
                    // and the batsman who faced gets strike back.
                    int run = targetBall.getTotal();
                    if (isNoBall || isWide)
                        run = run - 1;
                    if (isOut) {
                        // A wicket ball stores who was dismissed in its last batsman id; that
                        // batsman is restored as not out, and the batsman who faced gets strike.
                        if (batsman.getBatsmanId().equalsIgnoreCase(playedBy.getLastBatsmanId())) {
                            removedWicketsType = batsman.getFallOfWicket();
                            batsman.setFallOfWicket(null);
                            batsman.setStriker(true);
                        } else {
                            Batsman lastBatsman = findBatsmanById(playedBy.getLastBatsmanId());
                            if (lastBatsman != null) {
                                removedWicketsType = lastBatsman.getFallOfWicket();
                                lastBatsman.setFallOfWicket(null);
                                lastBatsman.setStriker(false);
                                batsman.setStriker(true);
                            }
                        }
                    } else {
                        if ((run % 2) == 1) {
                            getStriker().setStriker(false);
                            batsman.setStriker(true);
                        }
                    }
                }

                // A wicket ball that brought in a new batsman removes that batsman from the list
                // again.
                if (isOut &&
                        playedBy.getNewBatsmanId() != null) {
                    newBatsmanId = playedBy.getNewBatsmanId();
                    if (batsmen != null && batsmen.size() > 0) {
                        Batsman newBatsman = null;
                        for (int i = 0; i < batsmen.size(); i++) {
                            newBatsman = batsmen.get(i);
                            if (newBatsman.getBatsmanId().equalsIgnoreCase(newBatsmanId)) {
                                break;
                            }
                            newBatsman = null;
                        }
                        if (newBatsman != null) {
                            batsmen.remove(newBatsman);
                        }
                    }
                }

                //Adjust Bowler
                String bowlerId = targetOver.getBowlerID();
                Bowler curBowler = null;
                if (bowlers != null && bowlers.size() > 0) {
                    for (int i = 0; i < bowlers.size(); i++) {
                        curBowler = bowlers.get(i);
                        if (curBowler.getBowlerId().equalsIgnoreCase(bowlerId)) {
                            break;
                        }
                        curBowler = null;
                    }
                }
                if (curBowler != null) {
                    curBowler.setRuns(curBowler.getRuns() - targetBall.getTotal());
                    if (!isNoBall && !isWide) {
                        if (curBowler.getBalls() == 0 && curBowler.getCompletedOver() > 0) {
                            curBowler.setBalls(5);
                            curBowler.setCompletedOver(curBowler.getCompletedOver() - 1);
                        } else if (curBowler.getBalls() > 0) {
                            curBowler.setBalls(curBowler.getBalls() - 1);
                        }
                    }
                    // The bowler keeps the wicket when the restored dismissal was a run out,
                    // matching recordRuns, which credits no bowler for run outs.
                    if (isOut && curBowler.getWickets() > 0
                            && !removedWicketsType.contains("Run Out Striker") && !removedWicketsType.contains("Run Out Non Striker"))
                        curBowler.setWickets(curBowler.getWickets() - 1);
                }
                // When the undo crossed back over an over boundary, the whole over entry is
                // dropped instead of the single ball; the innings' only over is kept and only its
                // ball list is cleared.
                if (overEnded) {
                    if (overs.size() == 1) {
                        balls = null;
                    } else {
                        overs.remove(targetOver);
                    }
                } else {
                    balls.remove(targetBall);
                }
                // Lists and the over's ball list are written back into the current innings card
                // before the request is built.
                if (d107ScoreCard == null)
                    d107ScoreCard = new D107CricketScoreCard();
                if (currentInning == 1) {
                    firstInningCard.setBatsmen(batsmen);
                    firstInningCard.setBowlers(bowlers);
                    targetOver.setBalls(balls);
                    firstInningCard.setOvers(overs);
                    d107ScoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    secondInningCard.setBatsmen(batsmen);
                    secondInningCard.setBowlers(bowlers);
                    targetOver.setBalls(balls);
                    secondInningCard.setOvers(overs);
                    d107ScoreCard.setSecondInningScoreCard(secondInningCard);
                }
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    // Controls come back before the status check. On success, a crossed over
                    // boundary goes through swapStrikers, which saves and reloads again; otherwise
                    // the screen reloads directly.
                    @Override
                    public void onSuccess(JsonObject responseData) {
                        enableScoring();
                        if (responseData.has("statusDetails")) {
                            int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                finishPending = false;
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                                if (overEnded) {
                                    swapStrikers();
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        undoFailed(progressDialog);
                    }
                });
            } else {
                // The current over entry exists but holds no ball, as right after a bowler was
                // picked. The card goes back to ball 6 of the previous over (or 0 in over 1), the
                // empty entry is removed, and overEnded makes the success path swap strike. For
                // example, over 4 chosen but not bowled ends at ball 6 with the counters stepped
                // back and entry 4 removed.
                if (currentInning == 1) {
                    overEnded = true;
                    if (firstInningCard.getCurrentOver() > 1)
                        firstInningCard.setBallNo(6);
                    else
                        firstInningCard.setBallNo(0);
                    if (firstInningCard.getOverCompleted() > 0)
                        UiHelper.subtractOverCompleted(firstInningCard, 1);
                    if (firstInningCard.getCurrentOver() > 1)
                        UiHelper.subtractCurrentOver(firstInningCard, 1);
                    overs.remove(targetOver);
                    firstInningCard.setOvers(overs);
                    d107ScoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    overEnded = true;
                    if (secondInningCard.getCurrentOver() > 1)
                        secondInningCard.setBallNo(6);
                    else
                        secondInningCard.setBallNo(0);
                    if (secondInningCard.getOverCompleted() > 0)
                        UiHelper.subtractOverCompletedSecond(secondInningCard, 1);
                    if (secondInningCard.getCurrentOver() > 0)
                        UiHelper.subtractCurrentOverSecond(secondInningCard, 1);
                    overs.remove(targetOver);
                    secondInningCard.setOvers(overs);
                    d107ScoreCard.setSecondInningScoreCard(secondInningCard);
                }
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject responseData) {
                        enableScoring();
                        if (responseData.has("statusDetails")) {
                            int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && value.equalsIgnoreCase("success")) {
                                finishPending = false;
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                                if (overEnded) {
                                    swapStrikers();
                                } else {
                                    loadScoreCard();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        undoFailed(progressDialog);
                    }
                });
            }
        } else {
            // No over entry matches the card, so nothing is undone. The dialog closes and scoring
            // is re-enabled without a request.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            enableScoring();
        }
    }

    /**
     * Shared failure path of both undo requests. It closes the progress dialog, reports the
     * failure and gives the controls back.
     */
    private void undoFailed(MaterialDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(UpdateTT1D107CricketScoreActivity.this, "Could not undo the ball. Please try again.", Toast.LENGTH_SHORT).show();
        enableScoring();
    }

    /**
     * Records one delivery. A card parked at ball 6 first starts the next over instead of
     * recording the tap. In wicket mode the runs are held in pendingRuns and a dismissal dialog
     * records the ball on OK. Otherwise the ball is recorded at once and the success callback
     * picks the next step.
     */
    public final void recordRuns(int runs) {
        disableScoring();
        // In this class only undoBall sets ball 6. The tap then opens the next over through
        // resetBallCount, and the runs tapped are not kept.
        if (currentInning == 1 && firstInningCard.getBallNo() == 6) {
            resetBallCount();
            return;
        }
        else if (currentInning == 2 && secondInningCard.getBallNo() == 6) {
            resetBallCount();
            return;
        }
        // The dismissal dialog needs the bowler of the over in progress, both for the dismissal
        // texts and to leave that bowler out of the fielder list.
        if(wicketMode) {
            disableScoring();
            pendingRuns = runs;
            currentBowler = null;
            if(currentInning == 1) {
                currentBowler = findBowlerForOver(
                        firstInningCard.getCurrentOver(),
                        firstInningCard.getBallNo()
                );
            } else if(currentInning == 2) {
                currentBowler = findBowlerForOver(
                        secondInningCard.getCurrentOver(),
                        secondInningCard.getBallNo()
                );
            }
            fielderNameText = "";
            wicketType = null;
            strikerId = null;
            strikerName = null;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.wicket_fall_layout, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog mainDialog = builder.build();
            TextView whoHelpedText = (TextView) mainDialog.getCustomView().findViewById(R.id.whoHelpedText);
            TextView newBatsmanText = (TextView) mainDialog.getCustomView().findViewById(R.id.newBatsmanText);
            AppCompatSpinner wicketFallTypeSpinner = (AppCompatSpinner) mainDialog.getCustomView().findViewById(R.id.wicketFallTypeSpinner);
            ImageView wicketFallTypeDropImg = (ImageView) mainDialog.getCustomView().findViewById(R.id.dropImgBowler);
            AppCompatSpinner whoHelpedFallSpinner = (AppCompatSpinner) mainDialog.getCustomView().findViewById(R.id.whoHelpedSpinner);
            ImageView whoHelpedFallDropImg = (ImageView) mainDialog.getCustomView().findViewById(R.id.dropImgBowler1);
            AppCompatSpinner newBatsmanSpinner = (AppCompatSpinner) mainDialog.getCustomView().findViewById(R.id.newBatsmanSpinner);
            ImageView newBatsmanDropImg = (ImageView) mainDialog.getCustomView().findViewById(R.id.dropImgBowler2);
            LinearLayout wicketHelper = (LinearLayout) mainDialog.getCustomView().findViewById(R.id.wicketHelper);
            LinearLayout newBatsmanLayout = (LinearLayout) mainDialog.getCustomView().findViewById(R.id.newBatsman);
            Button cancel = (Button) mainDialog.getCustomView().findViewById(R.id.cancel);
            Button ok = (Button) mainDialog.getCustomView().findViewById(R.id.ok);
            //Initializing 'Who helped fall of wicket?'
            ArrayList<User> fallOfWicketHelpers;
            ArrayList<User> batsmenArray;
            // The fielding side supplies helpers and the batting side supplies new batsmen. With
            // firstBattingTeam "challengedBy", innings 1 fields challengedUsers and bats
            // challengerUsers, and innings 2 swaps them.
            if(currentInning == 1) {
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    fallOfWicketHelpers = challengedUsers;
                    batsmenArray = challengerUsers;
                } else {
                    fallOfWicketHelpers = challengerUsers;
                    batsmenArray = challengedUsers;
                }
            } else {
                if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    fallOfWicketHelpers = challengerUsers;
                    batsmenArray = challengedUsers;
                } else {
                    fallOfWicketHelpers = challengedUsers;
                    batsmenArray = challengerUsers;
                }
            }
            //Initializing 'New Batsman'
            batsmenArray = filterAvailableUsers(batsmenArray);
            fallOfWicketHelpers = excludeUser(fallOfWicketHelpers, currentBowler.getBowlerId());
            //Initializing 'Wicket fall type'
            ArrayList<String> wicketFallTypes = new ArrayList<>();
            // Dismissal list by delivery. A legal ball offers the four passed to addFourToList,
            // Stumping and both run outs. A wide offers Stumping and the run outs, and a no-ball
            // offers only the run outs.
            if(!wideMode && !noBallMode) {
                UiHelper.addFourToList(wicketFallTypes, "Bowled", "Catch Out", "LBW", "Hit Wicket");
                wicketFallTypes.add("Stumping");
            } else if(wideMode) {
                wicketFallTypes.add("Stumping");
            }
            wicketFallTypes.add("Run Out Striker");
            wicketFallTypes.add("Run Out Non Striker");
            //Setting spinner's adapter
            wicketFallTypeSpinner.setAdapter(new ArrayAdapter(context,R.layout.spinner_item,wicketFallTypes));
            whoHelpedFallSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), fallOfWicketHelpers));
            // With 9 wickets already down this wicket ends the innings, so the new batsman row is
            // hidden; with 8 down it is still shown.
            if((currentInning == 1 && firstInningCard.getWicketFall() < 9)
                    || (currentInning == 2 && secondInningCard.getWicketFall() < 9))
                newBatsmanSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), batsmenArray));
            else
                newBatsmanLayout.setVisibility(View.GONE);
            wicketFallTypeDropImg.setOnClickListener(v -> wicketFallTypeSpinner.performClick());
            wicketFallTypeSpinner.setOnItemSelectedListener(
                    new TT1CricketDismissalSpinnerListener(this, wicketFallTypeSpinner, wicketHelper)
            );
            whoHelpedFallDropImg.setOnClickListener(v -> whoHelpedFallSpinner.performClick());
            whoHelpedFallSpinner.setOnItemSelectedListener(
                    new CricketPlayerSpinnerListener(this, fallOfWicketHelpers, whoHelpedFallSpinner)
            );
            newBatsmanDropImg.setOnClickListener(v -> newBatsmanSpinner.performClick());
            newBatsmanSpinner.setOnItemSelectedListener(
                    new PlayerSpinnerListener(this, batsmenArray, newBatsmanSpinner)
            );
            // OK records the wicket ball. A no-ball dismissal other than a run out is not recorded
            // as a wicket: unchecking the box fires ExtraRunTypeAndWicket, which clears
            // wicketMode, and recordRuns then stores pendingRuns as a plain no-ball.
            ok.setOnClickListener(v -> {
                mainDialog.dismiss();
                if(noBallMode && (!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker"))) {
                    _checkboxWicket.setChecked(false);
                    recordRuns(pendingRuns);
                    return;
                }
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
                View mView = layoutInflaterAndroid.inflate(R.layout.this_over_layout_cricket, null, false);
                TextView thisOverRunTV = (TextView) mView.findViewById(R.id.thisOverRun);
                TextView thisOverExtraDetailTV = (TextView) mView.findViewById(R.id.thisOverExtraDetail);
                overEnded = false;
                String lastBatsmanId;
                // The striker is counted as facing the ball whatever the dismissal. For Run Out
                // Non Striker the non-striker is marked out and the striker loses the strike flag
                // too. Otherwise the striker is out, with a text built from the dismissal type,
                // bowler and fielder.
                if (batsmen != null) {
                    Batsman striker = getStriker();
                    striker.setBalls(striker.getBalls() + 1);
                    Batsman nonStriker = getNonStriker();
                    if(wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                        nonStriker.setStriker(false);
                        nonStriker.setFallOfWicket(wicketType + " (" + fielderNameText + ")");
                        striker.setStriker(false);
                        lastBatsmanId = nonStriker.getBatsmanId();
                    } else {
                        striker.setStriker(false);
                        //Forming score card text
                        if(wicketType.equalsIgnoreCase("Bowled")) {
                            striker.setFallOfWicket("b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Catch Out")) {
                            striker.setFallOfWicket("c " + fielderNameText + " b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Run Out Striker")) {
                            striker.setFallOfWicket(wicketType + " (" + fielderNameText + ")");
                        } else if (wicketType.equalsIgnoreCase("Stumping")) {
                            striker.setFallOfWicket("st " + fielderNameText + " b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("LBW")) {
                            striker.setFallOfWicket("lbw b " + currentBowler.getBowlerName());
                        } else if(wicketType.equalsIgnoreCase("Hit Wicket")) {
                            striker.setFallOfWicket("hit wicket b " + currentBowler.getBowlerName());
                        }
                        lastBatsmanId = striker.getBatsmanId();
                    }
                    // Finds the entry for the over in progress and its bowler. The labeled break
                    // leaves both loops as soon as that over's bowler is found in bowlers.
                    Over cOver = null;
                    Bowler curBowler = null;
                    overSearch:
                    for (int i = 0; i < overs.size(); i++) {
                        cOver = overs.get(i);
                        if(currentInning == 1) {
                            if (firstInningCard.getCurrentOver() == cOver.getOverNo() &&
                                    firstInningCard.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    curBowler = bowlers.get(j);
                                    if (cOver.getBowlerID().equalsIgnoreCase(curBowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        } else if(currentInning == 2) {
                            if (secondInningCard.getCurrentOver() == cOver.getOverNo() &&
                                    secondInningCard.getBallNo() < 6) {
                                for (int j = 0; j < bowlers.size(); j++) {
                                    curBowler = bowlers.get(j);
                                    if (cOver.getBowlerID().equalsIgnoreCase(curBowler.getBowlerId())) {
                                        break overSearch;
                                    }
                                }
                            }
                        }
                    }
                    int ballCount = 1;
                    String extraDetailTag = "";
                    List<Extra> extras = new ArrayList<>();
                    // lastBatsmanId is the dismissed player and the new batsman id is the
                    // replacement. undoBall reads both to restore the one and remove the other.
                    PlayedBy pBy = new PlayedBy();
                    pBy.setBatsmanId(striker.getBatsmanId());
                    if(wicketMode) {
                        pBy.setNewBatsmanId(strikerId);
                        pBy.setLastBatsmanId(lastBatsmanId);
                    }
                    Extra extra;
                    // A wide adds its penalty run to pendingRuns. Stumped off a wide with 0 runs
                    // stores a WIDE extra of 1 and a total of 1, and the ball does not count
                    // toward the six.
                    if (wideMode) {
                        ballCount = 0;
                        thisOverExtraDetailTV.setText(UiHelper.setTextAndNewBuilder(thisOverRunTV, "0").append(pendingRuns + 1).append("WD").toString());
                        ++pendingRuns;
                        extra = new Extra();
                        extra.setRun(pendingRuns);
                        extra.setType(Extra.WIDE);
                        extras.add(extra);
                    } else if (noBallMode && byeMode) {
                        ballCount = 0;
                        thisOverExtraDetailTV.setText(UiHelper.setTextAndNewBuilder(thisOverRunTV, "0").append(pendingRuns).append("BYE&NB").toString());
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                        extra = new Extra();
                        extra.setRun(pendingRuns);
                        extra.setType(Extra.BYE);
                        extras.add(extra);
                        ++pendingRuns;
                    } else if (noBallMode && legByeMode) {
                        ballCount = 0;
                        thisOverExtraDetailTV.setText(UiHelper.setTextAndNewBuilder(thisOverRunTV, "0").append(pendingRuns).append("LB&NB").toString());
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                        extra = new Extra();
                        extra.setRun(pendingRuns);
                        extra.setType(Extra.LEGBYE);
                        extras.add(extra);
                        ++pendingRuns;
                    } else if (noBallMode) {
                        ballCount = 0;
                        striker.setRuns(striker.getRuns() + pendingRuns);
                        if(pendingRuns == 4)
                            UiHelper.addBatsmanBoundaries(striker, 1);
                        if(pendingRuns == 6)
                            UiHelper.addBatsmanSixes(striker, 1);
                        thisOverRunTV.setText(String.valueOf(pendingRuns));
                        pBy.setRun(pendingRuns);
                        ++pendingRuns;
                        extraDetailTag = "NB";
                        thisOverExtraDetailTV.setText(extraDetailTag);
                        extra = new Extra();
                        extra.setRun(1);
                        extra.setType(Extra.NOBALL);
                        extras.add(extra);
                    } else if (byeMode) {
                        ballCount = 1;
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(thisOverRunTV, "0"), pendingRuns, "BYE", thisOverExtraDetailTV);
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            extra = new Extra();
                            extra.setRun(pendingRuns);
                            extra.setType(Extra.BYE);
                            extras.add(extra);
                        }
                    } else if (legByeMode) {
                        ballCount = 1;
                        UiHelper.showIntAndString(UiHelper.setTextAndNewBuilder(thisOverRunTV, "0"), pendingRuns, "LB", thisOverExtraDetailTV);
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            extra = new Extra();
                            extra.setRun(pendingRuns);
                            extra.setType(Extra.LEGBYE);
                            extras.add(extra);
                        }
                    } else {
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            striker.setRuns(striker.getRuns()+ pendingRuns);
                            if(pendingRuns == 4)
                                UiHelper.addBatsmanBoundaries(striker, 1);
                            if(pendingRuns == 6)
                                UiHelper.addBatsmanSixes(striker, 1);
                            thisOverRunTV.setText(String.valueOf(pendingRuns));
                            pBy.setRun(pendingRuns);
                        }
                        thisOverExtraDetailTV.setText(extraDetailTag);
                    }
                    GradientDrawable bgShape = (GradientDrawable) thisOverRunTV.getBackground().getCurrent();
                    // Every ball recorded in this handler is a wicket, so its chip is drawn red
                    // with OUT.
                    if(wicketMode) {
                        bgShape.setColor(getResources().getColor(R.color.red_solid));
                        bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                        thisOverRunTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        thisOverRunTV.setTextColor(getResources().getColor(R.color.white));
                        thisOverRunTV.setText("OUT");
                    } else {
                        if(pendingRuns < 4) {
                            bgShape.setColor(getResources().getColor(R.color.transparent));
                            bgShape.setStroke(1, getResources().getColor(R.color.gray_border), 0, 0);
                        } else if(pendingRuns > 3 && pendingRuns < 6) {
                            bgShape.setColor(getResources().getColor(R.color.orange_solid));
                            bgShape.setStroke(1, getResources().getColor(R.color.orange_border), 0, 0);
                            thisOverRunTV.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            bgShape.setColor(getResources().getColor(R.color.light_green));
                            bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                            thisOverRunTV.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    _thisOverContentLayout.addView(mView);
                    // Every wicket ball carries an OUT extra with 0 runs. undoBall and
                    // showOverBalls use it to recognise the wicket.
                    extra = new Extra();
                    extra.setRun(0);
                    extra.setType(Extra.OUT);
                    extras.add(extra);
                    if (balls == null)
                        balls = new ArrayList<>();
                    Ball ball = new Ball();
                    // The ball number counts every stored delivery in the over, wides and no-balls
                    // included, so a wide followed by a wicket gives ball 2.
                    if (cOver.getBalls() == null) {
                        ball.setBallNo(1);
                    } else {
                        ball.setBallNo(cOver.getBalls().size() + 1);
                    }
                    // Pre-incremented, so the first ball stored after an innings start, which
                    // saves stroke number 0, gets stroke 1.
                    ball.setStrokeNo(++strokeCount);
                    // Only no-balls, wides and run outs store a ball total on a wicket ball;
                    // otherwise the total stays at its default.
                    if(noBallMode || wideMode || wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker"))
                        ball.setTotal(pendingRuns);
                    ball.setPlayedBy(pBy);
                    if (extras.size() > 0) {
                        ball.setExtras(extras);
                    }
                    balls.add(ball);
                    cOver.setBalls(balls);
                    if (d107ScoreCard == null)
                        d107ScoreCard = new D107CricketScoreCard();
                    // Legal balls advance the counter. The sixth legal ball (counter at 5) resets
                    // it to 0 and calls the UiHelper add-over helpers with 1. Wides and no-balls
                    // (ballCount 0) leave it unchanged.
                    if (currentInning == 1){
                        //Adjust ball no.
                        if(ballCount != 0 && firstInningCard.getBallNo() == 5) {
                            firstInningCard.setBallNo(0);
                            UiHelper.addCurrentOver(firstInningCard, 1);
                            UiHelper.addOverCompleted(firstInningCard, 1);
                        } else if(ballCount != 0) {
                            firstInningCard.setBallNo(firstInningCard.getBallNo() + 1);
                        }
                    } else if (currentInning == 2) {
                        //Adjust ball no.
                        if(ballCount != 0 && secondInningCard.getBallNo() == 5) {
                            secondInningCard.setBallNo(0);
                            UiHelper.addCurrentOverSecond(secondInningCard, 1);
                            UiHelper.addOverCompletedSecond(secondInningCard, 1);
                        } else if(ballCount != 0) {
                            secondInningCard.setBallNo(secondInningCard.getBallNo() + 1);
                        }
                    }
                    // The bowler is charged pendingRuns, byes included. A bowler at 5 balls
                    // completes an over, which sets overEnded and records the bowler so the next
                    // picker excludes them. Run outs add no wicket to the bowler.
                    if (curBowler != null) {
                        //Adjust Bowler run
                        curBowler.setRuns(curBowler.getRuns() + pendingRuns);
                        //Adjust Bowler ball stat
                        if(ballCount != 0 && curBowler.getBalls() == 5) {
                            curBowler.setBalls(0);
                            curBowler.setCompletedOver(curBowler.getCompletedOver() + 1);
                            overEnded = true;
                            bowlerContact = curBowler.getBowlerId();
                        } else if(ballCount != 0)
                            curBowler.setBalls(curBowler.getBalls() + 1);
                        //Adjust wicket
                        if(!wicketType.equalsIgnoreCase("Run Out Striker") && !wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            curBowler.setWickets(curBowler.getWickets() + 1);
                        }
                    }
                    //Adjust batsman attributes
                    if (currentInning == 1) {
                        firstInningCard.setBatsmen(batsmen);
                        firstInningCard.setWicketFall(firstInningCard.getWicketFall() + 1);
                        // Run out runs count toward the innings total; for other dismissals only
                        // the runs of a wide or no-ball are added.
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            firstInningCard.setTotalRun(firstInningCard.getTotalRun() + pendingRuns);
                        } else {
                            if(wideMode || noBallMode)
                                firstInningCard.setTotalRun(firstInningCard.getTotalRun() + pendingRuns);
                        }
                        d107ScoreCard.setFirstInningScoreCard(firstInningCard);
                    } else if (currentInning == 2) {
                        secondInningCard.setBatsmen(batsmen);
                        secondInningCard.setWicketFall(secondInningCard.getWicketFall() + 1);
                        if(wicketType.equalsIgnoreCase("Run Out Striker") || wicketType.equalsIgnoreCase("Run Out Non Striker")) {
                            secondInningCard.setTotalRun(secondInningCard.getTotalRun() + pendingRuns);
                        } else {
                            if(wideMode || noBallMode)
                                secondInningCard.setTotalRun(secondInningCard.getTotalRun() + pendingRuns);
                        }
                        d107ScoreCard.setSecondInningScoreCard(secondInningCard);

                    }
                    //Adjust stroke count
                    d107ScoreCard.setStrokeNo(strokeCount);
                    // Clearing the boxes fires ExtraRunTypeAndWicket for each one that was
                    // checked, resetting every mode flag before the next ball.
                    _checkboxWide.setChecked(false);
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    _checkboxWicket.setChecked(false);
                    tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                    // The callback receives this activity and handles the follow-up once the
                    // wicket ball is saved.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new CricketScoreCallback(this));
                }
            });
            // Cancel leaves the wicket box checked, so the next run tap opens the dialog again.
            cancel.setOnClickListener(v-> {
                mainDialog.dismiss();
                enableScoring();
            });
            mainDialog.show();
            return;
        }
        // Path for a delivery with no wicket.
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.this_over_layout_cricket, null, false);
        TextView thisOverRunTV = (TextView) mView.findViewById(R.id.thisOverRun);
        TextView thisOverExtraDetailTV = (TextView) mView.findViewById(R.id.thisOverExtraDetail);
        overEnded = false;
        int ballCount = 1;
        // Balls faced goes up on every delivery. Odd runs swap strike before the ball is stored,
        // while striker still refers to the batsman who faced, so the runs and playedBy go to
        // them. For example, 3 runs credit the batsman who faced and give strike to the partner.
        if (batsmen != null) {
            Batsman striker = getStriker();
            striker.setBalls(striker.getBalls() + 1);
            if ((runs % 2) == 1) {
                Batsman nonStriker = getNonStriker();
                if(nonStriker != null)
                    nonStriker.setStriker(true);
                striker.setStriker(false);
            }
            // Same over and bowler lookup as the wicket path; the labeled break stops both loops
            // once the over's bowler is found.
            Over cOver = null;
            Bowler curBowler = null;
            overSearch:
            for (int i = 0; i < overs.size(); i++) {
                cOver = overs.get(i);
                if(currentInning == 1) {
                    if (firstInningCard.getCurrentOver() == cOver.getOverNo() &&
                            firstInningCard.getBallNo() < 6) {
                        for (int j = 0; j < bowlers.size(); j++) {
                            curBowler = bowlers.get(j);
                            if (cOver.getBowlerID().equalsIgnoreCase(curBowler.getBowlerId())) {
                                break overSearch;
                            }
                        }
                    }
                } else if(currentInning == 2) {
                    if (secondInningCard.getCurrentOver() == cOver.getOverNo() &&
                            secondInningCard.getBallNo() < 6) {
                        for (int j = 0; j < bowlers.size(); j++) {
                            curBowler = bowlers.get(j);
                            if (cOver.getBowlerID().equalsIgnoreCase(curBowler.getBowlerId())) {
                                break overSearch;
                            }
                        }
                    }
                }
            }
            String extraDetailTag = "";
            List<Extra> extras = new ArrayList<>();
            PlayedBy pBy = new PlayedBy();

            pBy.setBatsmanId(striker.getBatsmanId());
            Extra extra;
            // Wide: runs plus one penalty run go into both the WIDE extra and the total, so a wide
            // tapped as 0 stores 1, and the ball does not count toward the six. The parity check
            // above used the runs before this increment.
            if (wideMode) {
                ballCount = 0;
                StringBuilder wideDetail = UiHelper.setTextAndNewBuilder(thisOverRunTV, "0");
                ++runs;
                thisOverExtraDetailTV.setText(wideDetail.append(runs).append("WD").toString());
                extra = new Extra();
                extra.setRun(runs);
                extra.setType(Extra.WIDE);
                extras.add(extra);
            } else if (noBallMode && byeMode) {
                ballCount = 0;
                extra = UiHelper.showTextAndCreateExtra(thisOverRunTV, "0", runs, "BYE&NB", thisOverExtraDetailTV);
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);
                extra = new Extra();
                extra.setRun(runs);
                extra.setType(Extra.BYE);
                extras.add(extra);
                ++runs;
            } else if (noBallMode && legByeMode) {
                ballCount = 0;
                extra = UiHelper.showTextAndCreateExtra(thisOverRunTV, "0", runs, "LB&NB", thisOverExtraDetailTV);
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);
                extra = new Extra();
                extra.setRun(runs);
                extra.setType(Extra.LEGBYE);
                extras.add(extra);
                ++runs;
            } else if (noBallMode) {
                ballCount = 0;
                striker.setRuns(striker.getRuns() + runs);
                if(runs == 4)
                    UiHelper.addBatsmanBoundaries(striker, 1);
                if(runs == 6)
                    UiHelper.addBatsmanSixes(striker, 1);
                thisOverRunTV.setText(String.valueOf(runs));
                pBy.setRun(runs);
                ++runs;
                extraDetailTag = "NB";
                thisOverExtraDetailTV.setText(extraDetailTag);
                extra = new Extra();
                extra.setRun(1);
                extra.setType(Extra.NOBALL);
                extras.add(extra);
            } else if (byeMode) {
                ballCount = 1;
                extra = UiHelper.showTextAndCreateExtra(thisOverRunTV, "0", runs, "BYE", thisOverExtraDetailTV);
                extra.setRun(runs);
                extra.setType(Extra.BYE);
                extras.add(extra);
            } else if (legByeMode) {
                ballCount = 1;
                extra = UiHelper.showTextAndCreateExtra(thisOverRunTV, "0", runs, "LB", thisOverExtraDetailTV);
                extra.setRun(runs);
                extra.setType(Extra.LEGBYE);
                extras.add(extra);
            } else {
                striker.setRuns(striker.getRuns() + runs);
                if(runs == 4)
                    UiHelper.addBatsmanBoundaries(striker, 1);
                if(runs == 6)
                    UiHelper.addBatsmanSixes(striker, 1);
                thisOverRunTV.setText(String.valueOf(runs));
                pBy.setRun(runs);
                thisOverExtraDetailTV.setText(extraDetailTag);
            }
            GradientDrawable bgShape = (GradientDrawable) thisOverRunTV.getBackground().getCurrent();
            if(wicketMode) {
                bgShape.setColor(getResources().getColor(R.color.red_solid));
                bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                thisOverRunTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                thisOverRunTV.setTextColor(getResources().getColor(R.color.white));
                thisOverRunTV.setText("OUT");
            } else {
                bgShape.setColor(getResources().getColor(R.color.transparent));
                bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                thisOverRunTV.setTextColor(getResources().getColor(R.color.green));
            }
            _thisOverContentLayout.addView(mView);
            if (balls == null)
                balls = new ArrayList<>();
            Ball ball = new Ball();
            if (cOver.getBalls() == null) {
                ball.setBallNo(1);
            } else {
                ball.setBallNo(cOver.getBalls().size() + 1);
            }
            ball.setStrokeNo(++strokeCount);
            ball.setTotal(runs);
            ball.setPlayedBy(pBy);
            if (extras.size() > 0) {
                ball.setExtras(extras);
            }
            // The ball joins the current over's list. balls is normally the list showOverBalls
            // loaded for the over on screen, and a new list is made when that over had none.
            balls.add(ball);
            cOver.setBalls(balls);
            if (d107ScoreCard == null)
                d107ScoreCard = new D107CricketScoreCard();
            // Same ball and over counter step as the wicket path; for example, ball 5 plus a legal
            // ball gives ball 0 and the add-over helpers are called.
            if (currentInning == 1){
                //Adjust ball no.
                if(ballCount != 0 && firstInningCard.getBallNo() == 5) {
                    firstInningCard.setBallNo(0);
                    UiHelper.addCurrentOver(firstInningCard, 1);
                    UiHelper.addOverCompleted(firstInningCard, 1);
                } else if(ballCount != 0) {
                    firstInningCard.setBallNo(firstInningCard.getBallNo() + 1);
                }
            } else if (currentInning == 2) {
                //Adjust ball no.
                if(ballCount != 0 && secondInningCard.getBallNo() == 5) {
                    secondInningCard.setBallNo(0);
                    UiHelper.addCurrentOverSecond(secondInningCard, 1);
                    UiHelper.addOverCompletedSecond(secondInningCard, 1);
                } else if(ballCount != 0) {
                    secondInningCard.setBallNo(secondInningCard.getBallNo() + 1);
                }
            }
            // The bowler is charged the whole total, extras included. A sixth legal ball completes
            // the bowler's over, marks overEnded and records the bowler to exclude next.
            if (curBowler != null) {
                //Adjust Bowler run
                curBowler.setRuns(curBowler.getRuns() + runs);
                //Adjust Bowler ball stat
                if(ballCount != 0 && curBowler.getBalls() == 5) {
                    curBowler.setBalls(0);
                    curBowler.setCompletedOver(curBowler.getCompletedOver() + 1);
                    overEnded = true;
                    bowlerContact = curBowler.getBowlerId();
                } else if(ballCount != 0)
                    curBowler.setBalls(curBowler.getBalls() + 1);
                //Adjust wicket
                curBowler.setWickets(curBowler.getWickets());
            }
            // The innings total gets the full stored total of the ball.
            if (currentInning == 1) {
                firstInningCard.setBatsmen(batsmen);
                firstInningCard.setTotalRun(firstInningCard.getTotalRun() + runs);
                d107ScoreCard.setFirstInningScoreCard(firstInningCard);
            } else if (currentInning == 2) {
                secondInningCard.setBatsmen(batsmen);
                secondInningCard.setTotalRun(secondInningCard.getTotalRun() + runs);
                d107ScoreCard.setSecondInningScoreCard(secondInningCard);

            }
            //Adjust stroke count
            d107ScoreCard.setStrokeNo(strokeCount);
            _checkboxWide.setChecked(false);
            _checkboxNoBall.setChecked(false);
            _checkboxByes.setChecked(false);
            _checkboxLB.setChecked(false);
            _checkboxWicket.setChecked(false);
            tournamentScore.setD107CricketScoreCard(d107ScoreCard);
            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject responseData) {
                    enableScoring();
                    if (responseData.has("statusDetails")) {
                        int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            _hscroll.fullScroll(View.FOCUS_RIGHT);
                            // A chasing side that passes the first innings total ends the match at
                            // once, before any over-end handling.
                            if(currentInning == 2 && secondInningCard.getTotalRun() > firstInningCard.getTotalRun()) {
                                decideWinner();
                                return;
                            }
                            // An over just ended. In innings 1 with all overs bowled the summary
                            // opens, in innings 2 the result opens, and otherwise the bowler
                            // picker opens without the bowler who finished. For example, a 5-over
                            // match whose first innings reaches 5 completed overs shows the
                            // summary.
                            if (overEnded) {
                                if (currentInning == 1 && d107ScoreCard.getOvers() == firstInningCard.getOverCompleted()) {
                                    // Show the summary before the 2nd inning begins
                                    showInningsSummary();
                                } else if(currentInning == 2 && d107ScoreCard.getOvers() == secondInningCard.getOverCompleted()) {
                                    //Winner Found
                                    decideWinner();
                                } else {
                                    showBowlerPicker(bowlerContact);
                                }
                            } else {
                                loadScoreCard();
                            }
                        }
                    }
                }

                // A failed save shows a toast and re-enables the controls.
                @Override
                public void onFailure(Throwable error) {
                    Toast.makeText(UpdateTT1D107CricketScoreActivity.this, "Could not save the ball. Please try again.", Toast.LENGTH_SHORT).show();
                    enableScoring();
                }
            });
        }
    }

    /**
     * Shows the first innings result and the target before innings 2. The target is the first
     * innings total plus one, so 120 runs gives 121. Continue starts innings 2; cancel takes back
     * the ball that ended the innings through undoBall, with no progress dialog.
     */
    public final void showInningsSummary() {
        String firstBattingTeamName;
        CricketScoreCard secondBattingCard;
        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            firstBattingTeamName = findTeam(byTeamCard.getTeamId()).getTeamName();
            secondBattingCard = toTeamCard;
        } else {
            firstBattingTeamName = findTeam(toTeamCard.getTeamId()).getTeamName();
            secondBattingCard = byTeamCard;
        }
        String secondBattingTeamName = findTeam(secondBattingCard.getTeamId()).getTeamName();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("First Inning Score ");
        StringBuilder content = UiHelper.joinTwoStrings(firstBattingTeamName, " ");
        UiHelper.appendTotalRuns(firstInningCard, content, " / ");
        builder.content(content
                        .append(firstInningCard.getWicketFall())
                        .append("\n")
                        .append(secondBattingTeamName)
                        .append(" is required ")
                        .append(firstInningCard.getTotalRun() + 1)
                        .append(" runs to win this match.")
                        .toString()
                );
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText("2nd Inning");
        builder.negativeText("Cancel");
        builder.onPositive((dialog1, which) -> {
            dialog1.dismiss();
            startSecondInning();
        });
        builder.onNegative((dialog12, which) -> {
            dialog12.dismiss();
            undoBall(null);
        });
        builder.build().show();
    }

    /**
     * Ends a busy period: run buttons, custom run, undo and swap are enabled and recolored, while
     * the end-event button is only recolored.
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

        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.swip));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Used once the match result is pending: only custom run, undo and end-event come back, so the
     * run buttons stay disabled.
     */
    public final void enableLimitedControls() {
        _runCustom.setEnabled(true);
        _actionUndo.setEnabled(true);
        _endEvent.setEnabled(true);

        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.undo_color));
        _endEvent.setBackgroundColor(Color.parseColor("#e13d3d"));
    }

    /**
     * Called before every request as a busy lock, so a second tap cannot start another edit.
     * End-event is recolored gray, but its enabled state is not changed here.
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
        _runCustom.setColorFilter(ContextCompat.getColor(this, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _swipeBatsman.setBackgroundColor(getResources().getColor(R.color.dark_gray));
        _endEvent.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Keeps the checkbox flags consistent. Checking wide clears no-ball, bye and leg-bye. No-ball
     * clears only wide, so no-ball plus bye or leg-bye is allowed. Bye and leg-bye clear each
     * other and wide. Each setChecked(false) on another box calls this method again, which clears
     * that box's flag.
     */
    @OnCheckedChanged({R.id.checkboxWide, R.id.checkboxNoBall, R.id.checkboxByes, R.id.checkboxLB, R.id.checkboxWicket})
    public void ExtraRunTypeAndWicket(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.checkboxWide:
                if(checked) {
                    _checkboxNoBall.setChecked(false);
                    _checkboxByes.setChecked(false);
                    _checkboxLB.setChecked(false);
                    wideMode = true;
                    byeMode = false;
                    noBallMode = false;
                    legByeMode = false;
                } else wideMode = false;
                break;
            case R.id.checkboxNoBall:
                if(checked) {
                    _checkboxWide.setChecked(false);
                    noBallMode = true;
                    wideMode = false;
                } else noBallMode = false;
                break;
            case R.id.checkboxByes:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxLB.setChecked(false);
                    byeMode = true;
                    wideMode = false;
                    legByeMode = false;
                } else byeMode = false;
                break;
            case R.id.checkboxLB:
                if (checked) {
                    _checkboxWide.setChecked(false);
                    _checkboxByes.setChecked(false);
                    legByeMode = true;
                    wideMode = false;
                    byeMode = false;
                } else
                    legByeMode = false;
                break;
            case R.id.checkboxWicket:
                if(checked) {
                    wicketMode = true;
                } else wicketMode = false;
                break;

        }
    }

    /**
     * Redraws the chips of one over from its stored balls and, for a non-null over, points balls
     * at that over's list, which recordRuns then appends to. A null over or a null ball list
     * leaves the row empty.
     */
    private void showOverBalls(Over over) {
        _thisOverContentLayout.removeAllViews();
        if(over != null) {
            balls = over.getBalls();
            if(balls != null) {
                for(int i = 0;i < balls.size();i++) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View mView = inflater.inflate(R.layout.this_over_layout_cricket, null, false);
                    TextView thisOverRunTV = (TextView) mView.findViewById(R.id.thisOverRun);
                    TextView thisOverExtraDetailTV = (TextView) mView.findViewById(R.id.thisOverExtraDetail);
                    Ball ball = balls.get(i);
                    List<Extra> extras = ball.getExtras();
                    boolean isOut = false;
                    PlayedBy playedBy = ball.getPlayedBy();
                    int extraRun = 0;
                    // The label sums the runs of BYE, LEGBYE and WIDE extras and appends each
                    // extra's tag in stored order; the no-ball's own run is not summed. For
                    // example, a no-ball with 2 byes, stored as NOBALL then BYE, shows 2 followed
                    // by both tags.
                    if(extras != null) {
                        String extraDetailTag = "";
                        for (int j = 0; j < extras.size(); j++) {
                            Extra extra = extras.get(j);
                            if (extra.getType().equalsIgnoreCase(Extra.BYE)) {
                                extraDetailTag = UiHelper.newBuilderWithString(extraDetailTag)
                                        .append(Extra.BYE)
                                        .toString();
                                extraRun += extra.getRun();
                            }
                            else if (extra.getType().equalsIgnoreCase(Extra.LEGBYE)) {
                                extraDetailTag = UiHelper.newBuilderWithString(extraDetailTag)
                                        .append(Extra.LEGBYE)
                                        .toString();
                                extraRun += extra.getRun();
                            }
                            else if (extra.getType().equalsIgnoreCase(Extra.NOBALL)) {
                                extraDetailTag = UiHelper.newBuilderWithString(extraDetailTag)
                                        .append(Extra.NOBALL)
                                        .toString();
                            }
                            else if (extra.getType().equalsIgnoreCase(Extra.WIDE)) {
                                extraDetailTag = UiHelper.newBuilderWithString(extraDetailTag)
                                        .append(Extra.WIDE)
                                        .toString();
                                extraRun += extra.getRun();
                            }
                            else if (extra.getType().equalsIgnoreCase(Extra.OUT)) {
                                isOut = true;
                            }
                        }
                        // A zero extra run count is left out of the label
                        thisOverExtraDetailTV.setText((extraRun != 0 ? String.valueOf(extraRun) : "") + extraDetailTag);
                    }
                    // The main number is the batsman's run; wicket balls replace it with OUT in
                    // red.
                    thisOverRunTV.setText(String.valueOf(playedBy.getRun()));
                    GradientDrawable bgShape = (GradientDrawable) thisOverRunTV.getBackground().getCurrent();
                    if(isOut) {
                        bgShape.setColor(getResources().getColor(R.color.red_solid));
                        bgShape.setStroke(1, getResources().getColor(R.color.red_border), 0, 0);
                        thisOverRunTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        thisOverRunTV.setTextColor(getResources().getColor(R.color.white));
                        thisOverRunTV.setText("OUT");
                    } else {
                        bgShape.setColor(getResources().getColor(R.color.transparent));
                        bgShape.setStroke(1, getResources().getColor(R.color.green), 0, 0);
                        thisOverRunTV.setTextColor(getResources().getColor(R.color.green));
                    }
                    _thisOverContentLayout.addView(mView);
                }
            }
        }
    }

    /**
     * Sets up views and empty cards and reads the match and tournament ids from the intent. When a
     * tournament id is present, it starts loading with CricketLoadCallback behind a progress
     * dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.update_tt1_d107_cricket_scoring_main_layout);
        ButterKnife.bind(this);
        _drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _team1BattingRecycleView.setLayoutManager(layoutManager);
        _team1BattingRecycleView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        _team1BowlingRecycleView.setLayoutManager(layoutManager);
        _team1BowlingRecycleView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        _team2BattingRecycleView.setLayoutManager(layoutManager);
        _team2BattingRecycleView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        _team2BowlingRecycleView.setLayoutManager(layoutManager);
        challengerUsers = UiHelper.setRecyclerFixedSize(_team2BowlingRecycleView, true);
        challengedUsers = new ArrayList<>();

        // Empty cards so the first prompts and saves have objects to work on until loadScoreCard
        // replaces them with the server copies.
        firstInningCard = new FirstInningScoreCard();
        secondInningCard = new SecondInningScoreCard();
        byTeamCard = new CricketScoreCard();
        toTeamCard = new CricketScoreCard();

        allUsers = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        if(getIntent()!=null){
            if(getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }
            pairId = getIntent().getIntExtra("poolNo", 0);
            pairIndex = getIntent().getIntExtra("pairId", -1);
            if(getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                tournamentScore.setTournamentId(tournamentId);
            }
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new CricketLoadCallback(this));
            }
        }
    }

    /**
     * Starts innings 1; "challengedBy" makes the by-team bat. Counters start at 0 with current
     * over 0 until the opener dialog sets over 1. The wrapper is marked innings 1 and saved, and
     * both success and failure reload the screen.
     */
    public void startFirstInning(String firstTeam) {
        disableScoring();
        if(firstInningCard == null)
            firstInningCard = new FirstInningScoreCard();
        if(firstTeam.equalsIgnoreCase("challengedBy")) {
            firstInningCard.setBattingTeamId(byTeamCard.getTeamId());
            firstInningCard.setBowlingTeamId(toTeamCard.getTeamId());
        } else {
            firstInningCard.setBattingTeamId(toTeamCard.getTeamId());
            firstInningCard.setBowlingTeamId(byTeamCard.getTeamId());
        }
        firstInningCard.setTotalRun(0);
        firstInningCard.setOverCompleted(0);
        firstInningCard.setCurrentOver(0);
        firstInningCard.setBallNo(0);
        if(d107ScoreCard == null)
            d107ScoreCard = new D107CricketScoreCard();
        d107ScoreCard.setStrokeNo(0);
        d107ScoreCard.setCurrentInning(1);
        d107ScoreCard.setFirstBattingTeam(firstTeam);
        d107ScoreCard.setFirstInningScoreCard(firstInningCard);
        d107ScoreCard.setByCricketScoreCard(byTeamCard);
        d107ScoreCard.setToCricketScoreCard(toTeamCard);
        tournamentScore.setD107CricketScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseData) {
                if (responseData.has("statusDetails")) {
                    int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        enableScoring();
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadScoreCard();
            }
        });
    }

    /**
     * Starts innings 2 with the sides swapped from innings 1 and counters at 0. The wrapper is
     * marked innings 2 and saved. After the reload, promptMatchSetup opens the opener dialog while
     * the card has no batsmen.
     */
    public void startSecondInning() {
        if(secondInningCard == null)
            secondInningCard = new SecondInningScoreCard();
        if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
            secondInningCard.setBattingTeamId(toTeamCard.getTeamId());
            secondInningCard.setBowlingTeamId(byTeamCard.getTeamId());
        } else {
            secondInningCard.setBattingTeamId(byTeamCard.getTeamId());
            secondInningCard.setBowlingTeamId(toTeamCard.getTeamId());
        }
        secondInningCard.setTotalRun(0);
        secondInningCard.setOverCompleted(0);
        secondInningCard.setCurrentOver(0);
        secondInningCard.setBallNo(0);
        if(d107ScoreCard == null)
            d107ScoreCard = new D107CricketScoreCard();
        d107ScoreCard.setStrokeNo(0);
        d107ScoreCard.setCurrentInning(2);
        d107ScoreCard.setFirstBattingTeam(firstBattingTeam);
        d107ScoreCard.setSecondInningScoreCard(secondInningCard);
        d107ScoreCard.setByCricketScoreCard(byTeamCard);
        d107ScoreCard.setToCricketScoreCard(toTeamCard);
        tournamentScore.setD107CricketScoreCard(d107ScoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseData) {
                if (responseData.has("statusDetails")) {
                    int code = responseData.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = responseData.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadScoreCard();
            }
        });
    }

    /**
     * Decides the next setup step from the loaded state, in order: overs per innings, side batting
     * first, openers, bowler of a new over, innings summary, result. Cancel in any of these
     * dialogs closes the activity.
     */
    public void promptMatchSetup() {
        if(totalOvers == 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();
            NumberPicker numberPicker = (NumberPicker) dialog.getCustomView().findViewById(R.id.pointsPicker);
            Button cancelBtn = (Button) dialog.getCustomView().findViewById(R.id.Cancel);
            Button okBtn = (Button) dialog.getCustomView().findViewById(R.id.Ok);
            TextView headerTxtView = (TextView) dialog.getCustomView().findViewById(R.id.header);
            headerTxtView.setText("Select Overs");
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(50);
            numberPicker.setValue(1);
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
            // Saves the chosen overs together with both team cards; CricketRefreshCallback handles
            // the reply.
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                numberPicker.clearFocus();
                if(d107ScoreCard == null)
                    d107ScoreCard = new D107CricketScoreCard();
                disableScoring();
                d107ScoreCard.setOvers(numberPicker.getValue());
                d107ScoreCard.setByCricketScoreCard(byTeamCard);
                d107ScoreCard.setToCricketScoreCard(toTeamCard);
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketRefreshCallback(this));
            });
            dialog.show();
        } else {
            String challengerTeam;
            String challengedTeam;
            if (firstBattingTeam == null || currentInning == 0) {
                challengerTeam = AppUtils.capitalizeWords(findTeam(byTeamCard.getTeamId()).getTeamName());
                challengedTeam = AppUtils.capitalizeWords(findTeam(toTeamCard.getTeamId()).getTeamName());
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.customView(R.layout.no_of_set_selection, true);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                MaterialDialog dialog = builder.build();
                RadioGroup hrp = (RadioGroup) dialog.getCustomView().findViewById(R.id.hRadioGroup);
                hrp.setVisibility(View.GONE);
                RadioGroup vrp = (RadioGroup) dialog.getCustomView().findViewById(R.id.vRadioGroup);
                RadioButton vRadioOption1 = (RadioButton) dialog.getCustomView().findViewById(R.id.vRadioOption1);
                RadioButton vRadioOption2 = (RadioButton) dialog.getCustomView().findViewById(R.id.vRadioOption2);
                RadioButton vRadioOption3 = (RadioButton) dialog.getCustomView().findViewById(R.id.vRadioOption3);
                RadioButton vRadioOption4 = (RadioButton) dialog.getCustomView().findViewById(R.id.vRadioOption4);
                RadioButton vRadioOption5 = (RadioButton) dialog.getCustomView().findViewById(R.id.vRadioOption5);
                Button cancelBtn = (Button) dialog.getCustomView().findViewById(R.id.Cancel);
                Button okBtn = (Button) dialog.getCustomView().findViewById(R.id.Ok);
                TextView header = (TextView) dialog.getCustomView().findViewById(R.id.header);
                header.setText("Select team to bat First");
                vrp.setVisibility(View.VISIBLE);
                vRadioOption1.setText(challengerTeam);
                vRadioOption2.setText(challengedTeam);
                vRadioOption3.setVisibility(View.GONE);
                vRadioOption4.setVisibility(View.GONE);
                vRadioOption5.setVisibility(View.GONE);
                // Defaults to the by-team, so OK without a change makes it bat first. On OK the
                // chosen display name is mapped back to "challengedBy" for the by-team and
                // "challengedTo" otherwise.
                chosenBattingTeam = challengerTeam;
                vrp.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton btn = (RadioButton) group.findViewById(checkedId);
                    if (btn.isChecked()){
                        if(checkedId == R.id.vRadioOption1) {
                            chosenBattingTeam = challengerTeam;
                        }
                        else if(checkedId == R.id.vRadioOption2) {
                            chosenBattingTeam = challengedTeam;
                        }
                    }
                });
                cancelBtn.setOnClickListener(v-> {
                    dialog.dismiss();
                    finish();
                });
                okBtn.setOnClickListener(v-> {
                    dialog.dismiss();
                    chosenBattingTeam = (chosenBattingTeam.equalsIgnoreCase(challengerTeam)) ? "challengedBy" : "challengedTo";
                    startFirstInning(chosenBattingTeam);
                });
                dialog.show();
                return;
            } else if ((currentInning == 1 && firstInningCard.getBatsmen() == null)
                    || (currentInning == 2 && secondInningCard.getBatsmen() == null)) {
                showOpenerPicker(d107ScoreCard.getFirstBattingTeam());
            } else if (currentInning == 1 && firstInningCard.getCurrentOver() > 1
                    && firstInningCard.getBallNo() == 0 && overs.size() < firstInningCard.getCurrentOver() &&
                    firstInningCard.getOverCompleted() < d107ScoreCard.getOvers() &&
                    firstInningCard.getWicketFall() < 10
            ) {
                if(overs != null && overs.size() > 0)
                    showBowlerPicker(overs.get(firstInningCard.getOverCompleted() - 1).getBowlerID());
            } else if (currentInning == 1 && (firstInningCard.getOverCompleted() == d107ScoreCard.getOvers() || firstInningCard.getWicketFall() == 10) && secondInningCard == null) {
                // Show the summary before the 2nd inning begins
                showInningsSummary();
                return;
            } else if (currentInning == 2 && secondInningCard.getCurrentOver() > 1
                    && secondInningCard.getBallNo() == 0 && overs.size() < secondInningCard.getCurrentOver() &&
                    secondInningCard.getOverCompleted() < d107ScoreCard.getOvers() &&
                    secondInningCard.getWicketFall() < 10
            ) {
                if(overs != null && overs.size() > 0)
                    showBowlerPicker(overs.get(secondInningCard.getOverCompleted() - 1).getBowlerID());
            } else if(currentInning == 2 &&
                    (
                            firstInningCard.getTotalRun() < secondInningCard.getTotalRun()
                            || secondInningCard.getWicketFall() == 10 || secondInningCard.getOverCompleted() == d107ScoreCard.getOvers()
                    )
            ) {
                if(firstResultCheck) {
                    firstResultCheck = false;
                    decideWinner();
                }
                finishPending = true;
            }
        }
    }

    /**
     * Picks striker, non-striker and opening bowler for the current innings, and creates its first
     * batsmen, bowlers and over 1 entries.
     */
    public final void showOpenerPicker(String firstTeam) {
        disableScoring();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_opener_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        AppCompatSpinner strikerSpinner = (AppCompatSpinner) dialog.getCustomView().findViewById(R.id.strikerSpinner);
        ImageView drop1 = (ImageView) dialog.getCustomView().findViewById(R.id.dropImgBowler1);
        AppCompatSpinner nonStrikerSpinner = (AppCompatSpinner) dialog.getCustomView().findViewById(R.id.nonStrikerSpinner);
        ImageView drop2 = (ImageView) dialog.getCustomView().findViewById(R.id.dropImgBowler2);
        TextView dialogError = (TextView) dialog.getCustomView().findViewById(R.id.dialogError);

        AppCompatSpinner bowlerSpinner = (AppCompatSpinner) dialog.getCustomView().findViewById(R.id.openerBowlerSpinner);
        ImageView drop3 = (ImageView) dialog.getCustomView().findViewById(R.id.dropImgBowler);

        Button cancelBtn = (Button) dialog.getCustomView().findViewById(R.id.Cancel);
        Button okBtn = (Button) dialog.getCustomView().findViewById(R.id.Ok);
        // Batting-side players fill both batting spinners and fielding-side players fill the
        // bowler spinner; the sides swap in innings 2.
        if (currentInning == 1) {
            if (firstTeam.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            }
        } else if (currentInning == 2) {
            if (firstTeam.equalsIgnoreCase("challengedBy")) {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
            } else {
                strikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                nonStrikerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengerUsers));
                bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), challengedUsers));
            }
        }
        drop1.setOnClickListener(v -> strikerSpinner.performClick());
        // Listeners read the same lists the adapters were built from, by position. A spinner
        // reports its first item once laid out, so the first player in each list is the default
        // choice.
        strikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dialogError.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengerUsers.get(i).getContactNo();
                        strikerName = challengerUsers.get(i).getName();
                    } else {
                        strikerId = challengedUsers.get(i).getContactNo();
                        strikerName = challengedUsers.get(i).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        strikerId = challengedUsers.get(i).getContactNo();
                        strikerName = challengedUsers.get(i).getName();
                    } else {
                        strikerId = challengerUsers.get(i).getContactNo();
                        strikerName = challengerUsers.get(i).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        drop2.setOnClickListener(v -> nonStrikerSpinner.performClick());
        nonStrikerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dialogError.setVisibility(View.INVISIBLE);
                if (currentInning == 1) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengerUsers.get(i).getContactNo();
                        nonStrikerName = challengerUsers.get(i).getName();
                    } else {
                        nonStrikerId = challengedUsers.get(i).getContactNo();
                        nonStrikerName = challengedUsers.get(i).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        nonStrikerId = challengedUsers.get(i).getContactNo();
                        nonStrikerName = challengedUsers.get(i).getName();
                    } else {
                        nonStrikerId = challengerUsers.get(i).getContactNo();
                        nonStrikerName = challengerUsers.get(i).getName();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        drop3.setOnClickListener(v -> bowlerSpinner.performClick());
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (currentInning == 1) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = challengedUsers.get(i).getContactNo();
                        bowlerName = challengedUsers.get(i).getName();
                    } else {
                        bowlerContact = challengerUsers.get(i).getContactNo();
                        bowlerName = challengerUsers.get(i).getName();
                    }
                } else if (currentInning == 2) {
                    if (firstTeam.equalsIgnoreCase("challengedBy")) {
                        bowlerContact = challengerUsers.get(i).getContactNo();
                        bowlerName = challengerUsers.get(i).getName();
                    } else {
                        bowlerContact = challengedUsers.get(i).getContactNo();
                        bowlerName = challengedUsers.get(i).getName();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The same player in both batting spinners shows the error and keeps the dialog open.
        // Otherwise new lists replace any earlier ones, the striker is flagged, over 1 is given to
        // the bowler and the current over becomes 1.
        okBtn.setOnClickListener(v -> {
            if (strikerId.equalsIgnoreCase(nonStrikerId)) {
                dialogError.setVisibility(View.VISIBLE);
            } else {
                dialogError.setVisibility(View.INVISIBLE);
                batsmen = new ArrayList<>();
                Batsman striker = new Batsman();
                striker.setBatsmanId(strikerId);
                striker.setBatsmanName(strikerName);
                striker.setStriker(true);
                Batsman nonStriker = new Batsman();
                nonStriker.setBatsmanId(nonStrikerId);
                nonStriker.setBatsmanName(nonStrikerName);
                nonStriker.setStriker(false);
                batsmen.add(striker);
                batsmen.add(nonStriker);
                //adjusting bowler
                bowlers = new ArrayList<>();
                Bowler bowler = new Bowler();
                bowler.setBowlerId(bowlerContact);
                bowler.setBowlerName(bowlerName);
                bowlers.add(bowler);
                //adjusting over
                overs = new ArrayList<>();
                Over over = new Over();
                over.setBowlerID(bowlerContact);
                over.setOverNo(1);
                overs.add(over);
                if (currentInning == 1) {
                    firstInningCard.setBatsmen(batsmen);
                    firstInningCard.setBowlers(bowlers);
                    firstInningCard.setOvers(overs);
                    firstInningCard.setCurrentOver(1);
                    d107ScoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    secondInningCard.setBatsmen(batsmen);
                    secondInningCard.setBowlers(bowlers);
                    secondInningCard.setOvers(overs);
                    secondInningCard.setCurrentOver(1);
                    d107ScoreCard.setSecondInningScoreCard(secondInningCard);
                }
                d107ScoreCard.setByCricketScoreCard(byTeamCard);
                d107ScoreCard.setToCricketScoreCard(toTeamCard);
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                dialog.dismiss();
                // CricketUpdateCallback receives this activity and handles the reply to the opener
                // save.
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketUpdateCallback(this));
            }
        });
        cancelBtn.setOnClickListener(v-> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }


    /**
     * Picks the bowler for the over the card is now on, leaving prevBowler out of the fielding
     * side. A bowler already in bowlers is reused, so their figures carry over. A new Over entry
     * with the card's current over number is appended and the card is saved.
     */
    public final void showBowlerPicker(String prevBowler) {
        disableScoring();
        bowlerCandidates = null;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.choose_bowler_layout, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        bowlerContact = null;
        bowlerName = null;
        AppCompatSpinner bowlerSpinner = (AppCompatSpinner) dialog.getCustomView().findViewById(R.id.bowlerSpinner);
        ImageView dropImgBowler = (ImageView) dialog.getCustomView().findViewById(R.id.dropImgBowler1);
        Button cancelBtn = (Button) dialog.getCustomView().findViewById(R.id.Cancel);
        Button okBtn = (Button) dialog.getCustomView().findViewById(R.id.Ok);
        if(currentInning == 1) {
            if(firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                bowlerCandidates = excludeUser(challengedUsers, prevBowler);
            } else {
                bowlerCandidates = excludeUser(challengerUsers, prevBowler);
            }
        } else if (currentInning == 2) {
            if(!firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                bowlerCandidates = excludeUser(challengedUsers, prevBowler);
            } else {
                bowlerCandidates = excludeUser(challengerUsers, prevBowler);
            }
        }
        bowlerSpinner.setAdapter(new UserSpinnerAdapter(getApplicationContext(), bowlerCandidates));
        dropImgBowler.setOnClickListener(v -> bowlerSpinner.performClick());
        bowlerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is read from the spinner and looked up in bowlerCandidates, the
                // same list the adapter shows.
                bowlerContact = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getContactNo();
                bowlerName = bowlerCandidates.get(bowlerSpinner.getSelectedItemPosition()).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        okBtn.setOnClickListener(v -> {
            // With no bowlers list nothing is added to the card, but the request is still sent.
            if(bowlers != null) {
                boolean isBowlerExists = false;
                for (int i = 0; i < bowlers.size(); i++) {
                    Bowler bowler = bowlers.get(i);
                    if (bowler.getBowlerId().equalsIgnoreCase(bowlerContact)) {
                        isBowlerExists = true;
                        break;
                    }
                }
                //adjusting bowler
                if (!isBowlerExists) {
                    Bowler bowler = new Bowler();
                    bowler.setBowlerId(bowlerContact);
                    bowler.setBowlerName(bowlerName);
                    bowlers.add(bowler);
                }
                //adjusting over
                if (overs == null)
                    overs = new ArrayList<>();
                if (currentInning == 1) {
                    Over over = new Over();
                    over.setBowlerID(bowlerContact);
                    over.setOverNo(firstInningCard.getCurrentOver());
                    overs.add(over);
                    firstInningCard.setBowlers(bowlers);
                    firstInningCard.setOvers(overs);
                    firstInningCard.setCurrentOver(firstInningCard.getCurrentOver());
                    d107ScoreCard.setFirstInningScoreCard(firstInningCard);
                } else if (currentInning == 2) {
                    Over over = new Over();
                    over.setBowlerID(bowlerContact);
                    over.setOverNo(secondInningCard.getCurrentOver());
                    overs.add(over);
                    secondInningCard.setBowlers(bowlers);
                    secondInningCard.setOvers(overs);
                    secondInningCard.setCurrentOver(secondInningCard.getCurrentOver());
                    d107ScoreCard.setSecondInningScoreCard(secondInningCard);
                }
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
            }
            dialog.dismiss();
            SportsApiCalls.submitTournamentScore(tournamentScore, new CricketBowlerSaveCallback(this));
        });
        cancelBtn.setOnClickListener(v->{
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * Also the end-event click handler. Only innings 2 can end the match. Winner 2 is the chasing
     * side passing the target at any time. Winner 1 is the first side ahead once the chase is out
     * of wickets or overs, and 0 is a tie in that same case. Anything else re-enables scoring and
     * returns.
     */
    @OnClick(R.id.endEvent)
    public final void decideWinner() {
        disableScoring();
        int winner;
        if(currentInning == 2) {
            finishPending = true;
            if (secondInningCard.getTotalRun() > firstInningCard.getTotalRun()){
                winner = 2;
            } else if (firstInningCard.getTotalRun() > secondInningCard.getTotalRun() && (secondInningCard.getWicketFall() == 10 || d107ScoreCard.getOvers() == secondInningCard.getOverCompleted())) {
                winner = 1;
            } else if (secondInningCard.getTotalRun() == firstInningCard.getTotalRun()
                    && (secondInningCard.getWicketFall() == 10 || d107ScoreCard.getOvers() == secondInningCard.getOverCompleted())) {
                winner = 0;
            } else {
                finishPending = false;
                enableScoring();
                return;
            }
            // Maps the innings winner to a team: the to-team wins if it batted first with winner
            // 1, or batted second with winner 2. For example, if the by-team bats first for 150
            // and the to-team makes 151, winner is 2 and the to-team wins. A tie clears both flags
            // and leaves the winner id as it was.
            if(winner == 0) {
                byTeamCard.setWinner(false);
                toTeamCard.setWinner(false);
            } else if ((!firstBattingTeam.equalsIgnoreCase("challengedBy") && winner == 1) || (firstBattingTeam.equalsIgnoreCase("challengedBy") && winner != 1)) {
                fixturePair18.setWinnerId(toTeamCard.getTeamId());
                toTeamCard.setWinner(true);
                byTeamCard.setWinner(false);
            } else {
                fixturePair18.setWinnerId(byTeamCard.getTeamId());
                byTeamCard.setWinner(true);
                toTeamCard.setWinner(false);
            }
            enableScoring();
            // The preview gets one row per team, each carrying both innings, so a row can show the
            // innings its team batted.
            ArrayList<InningsPair> confirmationSource = new ArrayList<>();
            InningsPair inningsPair = new InningsPair();
            inningsPair.byCard = byTeamCard;
            inningsPair.firstInning = firstInningCard;
            inningsPair.secondInning = secondInningCard;
            InningsPair otherInningsPair = new InningsPair();
            otherInningsPair.toCard = toTeamCard;
            otherInningsPair.firstInning = firstInningCard;
            otherInningsPair.secondInning = secondInningCard;
            confirmationSource.add(inningsPair);
            confirmationSource.add(otherInningsPair);
            disableScoring();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
            RecyclerView winnerRecyclerView = (RecyclerView) dialog.getCustomView().findViewById(R.id.winnerRecyclerView);
            Button editBtn = (Button) dialog.getCustomView().findViewById(R.id.edit);
            Button submitBtn = (Button) dialog.getCustomView().findViewById(R.id.submit);
            winnerRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            winnerRecyclerView.setHasFixedSize(true);
            WinnerPreviewAdapter previewAdapter = new WinnerPreviewAdapter(confirmationSource);
            winnerRecyclerView.setAdapter(previewAdapter);
            // Edit clears the winner and reloads. finishPending is still true, so the reload ends
            // with limited controls.
            editBtn.setOnClickListener(v -> {
                dialog.dismiss();
                byTeamCard.setWinner(false);
                toTeamCard.setWinner(false);
                fixturePair18.setWinnerId(null);
                enableLimitedControls();
                loadScoreCard();
            });
            // Submit stops the broadcast and sends the final cards; CricketScoreResponseListener
            // handles the reply.
            submitBtn.setOnClickListener(v -> {
                dialog.dismiss();
                dialogHelper.show("Submitting result...", false);
                if(d107ScoreCard == null)
                    d107ScoreCard = new D107CricketScoreCard();
                d107ScoreCard.setByCricketScoreCard(byTeamCard);
                d107ScoreCard.setToCricketScoreCard(toTeamCard);
                tournamentScore.setD107CricketScoreCard(d107ScoreCard);
                super.setStreaming(false);
                SportsApiCalls.submitTournamentScore(tournamentScore, new CricketScoreResponseListener(this));
            });
            dialog.show();
        } else {
            enableScoring();
        }
    }

    /**
     * Returns the candidates whose contact number matches no batsman id, ignoring case. batsman
     * serves as a found flag: a match sets it to null. With an empty batsmen list it stays null,
     * so no candidate is returned.
     */
    public final ArrayList<User> filterAvailableUsers(ArrayList<User> batsmanCandidates) {
        ArrayList<User> filteredUsers = new ArrayList<>();
        Batsman batsman = null;
        for (int i = 0; i < batsmanCandidates.size(); i++) {
            User user = batsmanCandidates.get(i);
            for (int j = 0; j < batsmen.size(); j++) {
                batsman = batsmen.get(j);
                if(user.getContactNo().equalsIgnoreCase(batsman.getBatsmanId())) {
                    batsman = null;
                    break;
                }
            }
            if(batsman != null) filteredUsers.add(user);
        }
        return filteredUsers;
    }

    /**
     * Case-insensitive lookup by id; returns null when batsmen is null, empty or has no match.
     */
    public final Batsman findBatsmanById(String fetchableBatsmanId) {
        Batsman match = null;
        if(batsmen != null && batsmen.size() > 0) {
            for (int i = 0; i < batsmen.size(); i++) {
                match = batsmen.get(i);
                if(match.getBatsmanId().equalsIgnoreCase(fetchableBatsmanId)) {
                    break;
                }
                match = null;
            }
        }
        return match;
    }

    /**
     * Returns the bowler of the first over entry numbered currentOver. It returns null when no
     * entry has that number, as for over 0 before the openers, or when that over's bowler is not
     * in bowlers. ballNo only has to be at most 6.
     */
    public final Bowler findBowlerForOver(int currentOver, int ballNo) {
        Over cOver;
        Bowler match;
        for (int i = 0; i < overs.size(); i++) {
            cOver = overs.get(i);
            if(currentOver == cOver.getOverNo() &&
                    ballNo <= 6) {
                for (int j = 0; j < bowlers.size(); j++) {
                    match = bowlers.get(j);
                    if (cOver.getBowlerID().equalsIgnoreCase(match.getBowlerId())) {
                        return match;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list without the user whose contact matches, ignoring case. A null contact
     * keeps everyone, since equalsIgnoreCase(null) is false.
     */
    public final ArrayList<User> excludeUser(ArrayList<User> users, String contactToExclude) {
        ArrayList<User> filteredUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if(!user.getContactNo().equalsIgnoreCase(contactToExclude)) {
                filteredUsers.add(user);
            }
        }
        return filteredUsers;
    }

    /**
     * Returns the first not-out batsman flagged as striker, or null when there is none, for
     * example right after the Run Out Non Striker path clears both flags.
     */
    public final Batsman getStriker() {
        Batsman match = null;
        for (int i = 0; i < batsmen.size(); i++) {
            match = batsmen.get(i);
            if(match.isStriker() && match.getFallOfWicket() == null)
                break;
            match = null;
        }
        return match;
    }

    /**
     * Returns the first not-out batsman without the striker flag, or null.
     */
    public final Batsman getNonStriker() {
        Batsman match = null;
        for (int i = 0; i < batsmen.size(); i++) {
            match = batsmen.get(i);
            if(!match.isStriker() && match.getFallOfWicket() == null)
                break;
            match = null;
        }
        return match;
    }

    /**
     * Reloads the whole match from the server and rebuilds every field and view from it, then runs
     * promptMatchSetup for the next step. Fields stay as they were when the score is JSON null.
     */
    public void loadScoreCard() {
        disableScoring();
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseData) {
                if (responseData.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(responseData, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(responseData, "statusDetails", "value");
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObj = responseData.getAsJsonObject("data");
                        JsonElement scoreElement = dataObj.get("score");
                        if (!(scoreElement instanceof JsonNull)) {
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObj,"score",gson, TournamentScore.class);
                            if(tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107CricketScoreCard();
                                if(d107ScoreCard != null) {
                                    byTeamCard = d107ScoreCard.getByCricketScoreCard();
                                    toTeamCard = d107ScoreCard.getToCricketScoreCard();
                                    firstInningCard = d107ScoreCard.getFirstInningScoreCard();
                                    secondInningCard = d107ScoreCard.getSecondInningScoreCard();
                                    totalOvers = d107ScoreCard.getOvers();
                                    strokeCount = d107ScoreCard.getStrokeNo();
                                    firstBattingTeam = d107ScoreCard.getFirstBattingTeam();
                                    currentInning = d107ScoreCard.getCurrentInning();
                                    // The batting team shown is the first batting side in innings
                                    // 1 and the other side in innings 2.
                                    if(currentInning == 1) {
                                        CricketScoreCard firstInningCardOwner = firstBattingTeam.equalsIgnoreCase("challengedBy") ? byTeamCard : toTeamCard;
                                        UiHelper.showTeamName(findTeam(firstInningCardOwner.getTeamId()), _battingTeamName);
                                        _inningNo.setText("1st Inning");
                                        if(firstInningCard != null) {
                                            int currentInningOver = firstInningCard.getCurrentOver();
                                            int currentInningBall = firstInningCard.getBallNo();
                                            // The header shows completed overs and balls. Current
                                            // over 3 at ball 2 shows (2.2). At ball 6, or before
                                            // over 1, the ball part is 0, so over 3 at ball 6
                                            // shows (3.0).
                                            if (currentInningBall >= 6 || currentInningOver <= 0) {
                                                currentInningBall = 0;
                                            } else {
                                                currentInningOver -= 1;
                                            }
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRuns(firstInningCard, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets
                                                    .append(firstInningCard.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed(
                                                    "(", currentInningOver, ".", currentInningBall, ")"
                                            ));
                                            // batsmen, overs and bowlers are pointed at the card's
                                            // lists, so later edits work on what was just loaded.
                                            if(firstInningCard.getBatsmen() != null) {
                                                batsmen = firstInningCard.getBatsmen();
                                                Batsman tStriker = getStriker();
                                                setStrikerViews(tStriker);
                                                Batsman tNonStriker = getNonStriker();
                                                setNonStrikerViews(tNonStriker);
                                            }
                                            if(firstInningCard.getOvers() != null && firstInningCard.getBowlers() != null) {
                                                overs = firstInningCard.getOvers();
                                                bowlers = firstInningCard.getBowlers();
                                                setBowlerViews(findBowlerForOver(firstInningCard.getCurrentOver(), firstInningCard.getBallNo()));
                                            }
                                            showOverBalls(findOverByNumber(firstInningCard.getCurrentOver()));
                                        }
                                    } else if (currentInning ==  2) {
                                        CricketScoreCard secondInningCardOwner = (firstBattingTeam.equalsIgnoreCase("challengedBy")) ? toTeamCard : byTeamCard;
                                        UiHelper.showTeamName(findTeam(secondInningCardOwner.getTeamId()), _battingTeamName);
                                        _inningNo.setText("2nd Inning");
                                        if(secondInningCard != null) {
                                            int currentInningOver = secondInningCard.getCurrentOver();
                                            int currentInningBall = secondInningCard.getBallNo();
                                            if (currentInningBall >= 6 || currentInningOver <= 0) {
                                                currentInningBall = 0;
                                            } else {
                                                currentInningOver -= 1;
                                            }
                                            StringBuilder runsAndWickets = new StringBuilder();
                                            UiHelper.appendTotalRunsSecond(secondInningCard, runsAndWickets, " / ");
                                            _totalRunsAndWickets.setText(runsAndWickets
                                                    .append(secondInningCard.getWicketFall()).toString());
                                            _totalOvers.setText(UiHelper.concatMixed(
                                                    "(", currentInningOver, ".", currentInningBall, ")"
                                            ));
                                            if(secondInningCard.getBatsmen() != null) {
                                                batsmen = secondInningCard.getBatsmen();
                                                Batsman tStriker = getStriker();
                                                setStrikerViews(tStriker);
                                                Batsman tNonStriker = getNonStriker();
                                                setNonStrikerViews(tNonStriker);
                                            }
                                            if(secondInningCard.getOvers() != null && secondInningCard.getBowlers() != null) {
                                                overs = secondInningCard.getOvers();
                                                bowlers = secondInningCard.getBowlers();
                                                setBowlerViews(findBowlerForOver(secondInningCard.getCurrentOver(), secondInningCard.getBallNo()));
                                            }
                                            showOverBalls(findOverByNumber(secondInningCard.getCurrentOver()));
                                        }
                                    }
                                    // Team summary rows show runs/wickets and overs as
                                    // completed.balls, then the batting and bowling lists, each
                                    // shown only when non-empty.
                                    if (firstInningCard != null) {
                                        _team1HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder team1Score = new StringBuilder();
                                        UiHelper.appendTotalRuns(firstInningCard, team1Score, "/");
                                        UiHelper.showCricketOvers(
                                                d107ScoreCard,
                                                team1Score
                                                        .append(firstInningCard.getWicketFall())
                                                        .append(" (")
                                                        .append(firstInningCard.getOverCompleted())
                                                        .append(".")
                                                        .append(firstInningCard.getBallNo())
                                                        .append(") ("),
                                                ")",
                                                _team1TotalScore
                                        );
                                        // The team 1 name comes from whichever team card's id
                                        // equals the first innings batting team id; team 2 is
                                        // matched the same way for the second innings.
                                        if (byTeamCard != null && byTeamCard.getTeamId()
                                                .equalsIgnoreCase(firstInningCard.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(byTeamCard.getTeamId()),_team1Name);
                                        } else if (toTeamCard != null && toTeamCard.getTeamId()
                                                .equalsIgnoreCase(firstInningCard.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(toTeamCard.getTeamId()),_team1Name);
                                        }
                                        team1Batsmen = firstInningCard.getBatsmen();
                                        team1Bowlers = firstInningCard.getBowlers();
                                        if(team1Batsmen != null && team1Batsmen.size() > 0) {
                                            _team1BattingHeader.setVisibility(View.VISIBLE);
                                            _team1BattingRecycleView.setVisibility(View.VISIBLE);
                                            team1BattingAdapter = new BatsmanScoreAdapter(team1Batsmen, context);
                                            _team1BattingRecycleView.setAdapter(team1BattingAdapter);
                                        } else {
                                            _team1BattingHeader.setVisibility(View.GONE);
                                            _team1BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if(team1Bowlers != null && team1Bowlers.size() > 0) {
                                            _team1BowlingHeader.setVisibility(View.VISIBLE);
                                            _team1BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team1BowlingAdapter = new BowlerScoreAdapter(team1Bowlers, context);
                                            _team1BowlingRecycleView.setAdapter(team1BowlingAdapter);
                                        } else {
                                            _team1BowlingHeader.setVisibility(View.GONE);
                                            _team1BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }
                                    if (secondInningCard != null) {
                                        _team2HeaderText.setVisibility(View.VISIBLE);
                                        StringBuilder team2Score = new StringBuilder();
                                        UiHelper.appendTotalRunsSecond(secondInningCard, team2Score, "/");
                                        UiHelper.showCricketOvers(
                                                d107ScoreCard,
                                                team2Score
                                                        .append(secondInningCard.getWicketFall())
                                                        .append(" (")
                                                        .append(secondInningCard.getOverCompleted())
                                                        .append(".")
                                                        .append(secondInningCard.getBallNo())
                                                        .append(") ("),
                                                ")",
                                                _team2TotalScore
                                        );
                                        if (byTeamCard != null && byTeamCard.getTeamId()
                                                .equalsIgnoreCase(secondInningCard.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(byTeamCard.getTeamId()),_team2Name);

                                        } else if (toTeamCard != null && toTeamCard.getTeamId()
                                                .equalsIgnoreCase(secondInningCard.getBattingTeamId())) {
                                            UiHelper.showTeamName(findTeam(toTeamCard.getTeamId()),_team2Name);
                                        }
                                        team2Batsmen = secondInningCard.getBatsmen();
                                        team2Bowlers = secondInningCard.getBowlers();
                                        if(team2Batsmen != null && team2Batsmen.size() > 0) {
                                            _team2BattingHeader.setVisibility(View.VISIBLE);
                                            _team2BattingRecycleView.setVisibility(View.VISIBLE);
                                            team2BattingAdapter = new BatsmanScoreAdapter(team2Batsmen, context);
                                            _team2BattingRecycleView.setAdapter(team2BattingAdapter);
                                        } else {
                                            _team2BattingHeader.setVisibility(View.GONE);
                                            _team2BattingRecycleView.setVisibility(View.GONE);
                                        }
                                        if(team2Bowlers != null && team2Bowlers.size() > 0) {
                                            _team2BowlingHeader.setVisibility(View.VISIBLE);
                                            _team2BowlingRecycleView.setVisibility(View.VISIBLE);
                                            team2BowlingAdapter = new BowlerScoreAdapter(team2Bowlers, context);
                                            _team2BowlingRecycleView.setAdapter(team2BowlingAdapter);
                                        } else {
                                            _team2BowlingHeader.setVisibility(View.GONE);
                                            _team2BowlingRecycleView.setVisibility(View.GONE);
                                        }
                                    }
                                    // With a winner set, both sides show their final run rate.
                                    // During innings 2 the chase also shows the required rate, and
                                    // in innings 1 only the first side's current rate is shown.
                                    if((byTeamCard != null && byTeamCard.isWinner())
                                            || (toTeamCard != null && toTeamCard.isWinner())
                                    ) {
                                        _requiredRunRate.setVisibility(View.GONE);
                                        _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                        _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                        UiHelper.showFormattedRate(
                                                firstInningCard,
                                                firstInningCard.getTotalRun(),
                                                firstInningCard.getOverCompleted(),
                                                new DecimalFormat("##.##"),
                                                UiHelper.newBuilderWithString("Run Rate : "),
                                                _team1CurrentRunRate
                                        );
                                        _team2CurrentRunRate.setText(
                                                UiHelper.newBuilderWithString("Run Rate : ")
                                                        .append(new DecimalFormat("##.##").format(
                                                                AppUtils.computeRate(secondInningCard.getTotalRun(),
                                                                        secondInningCard.getOverCompleted(),
                                                                        secondInningCard.getBallNo())
                                                                        )
                                                        )
                                                        .toString()
                                        );
                                    } else {
                                        if(currentInning == 2) {
                                            _requiredRunRate.setVisibility(View.VISIBLE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.VISIBLE);
                                            // Required rate inputs are the target (first total +
                                            // 1), runs so far, total balls (overs × 6) and balls
                                            // bowled (overCompleted × 6 + ballNo). For example, 20
                                            // overs with 12.3 bowled gives 120 and 75.
                                            _requiredRunRate.setText(
                                                    UiHelper.newBuilderWithString("Required Run Rate : ")
                                                            .append(new DecimalFormat("##.##").format(
                                                                    AppUtils.calculateOverRate(
                                                                            firstInningCard.getTotalRun() + 1,
                                                                            secondInningCard.getTotalRun(),
                                                                            (d107ScoreCard.getOvers() * 6),
                                                                            (secondInningCard.getOverCompleted() * 6) + secondInningCard.getBallNo()
                                                                            )
                                                                    )
                                                            )
                                                            .toString()
                                            );
                                            UiHelper.showFormattedRate(
                                                    firstInningCard,
                                                    firstInningCard.getTotalRun(),
                                                    firstInningCard.getOverCompleted(),
                                                    new DecimalFormat("##.##"),
                                                    UiHelper.newBuilderWithString("Run Rate : "),
                                                    _team1CurrentRunRate
                                            );
                                            _team2CurrentRunRate.setText(
                                                    UiHelper.newBuilderWithString("Current Run Rate : ")
                                                            .append(new DecimalFormat("##.##").format(
                                                                    AppUtils.computeRate(secondInningCard.getTotalRun(),
                                                                            secondInningCard.getOverCompleted(),
                                                                            secondInningCard.getBallNo())
                                                                    )
                                                            )
                                                            .toString()
                                            );
                                        }
                                        else {
                                            _requiredRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setVisibility(View.VISIBLE);
                                            _team2CurrentRunRate.setVisibility(View.GONE);
                                            _team1CurrentRunRate.setText(
                                                    (firstInningCard != null) ? (
                                                            UiHelper.newBuilderWithString("Current Run Rate : ")
                                                                    .append(new DecimalFormat("##.##").format(
                                                                            AppUtils.computeRate(firstInningCard.getTotalRun(),
                                                                                    firstInningCard.getOverCompleted(),
                                                                                    firstInningCard.getBallNo())
                                                                            )
                                                                    ).toString()
                                                    ) : "Current Run Rate : 0"
                                            );
                                        }
                                    }
                                }
                            }
                        }
                        // Setup checks run after any 200 success, even with a null score, and also
                        // when the reply has no status.
                        promptMatchSetup();
                    }
                } else {
                    promptMatchSetup();
                }
                // finishPending selects limited controls for a finished match and is consumed
                // here; otherwise full scoring returns.
                if(finishPending) {
                    finishPending = false;
                    enableLimitedControls();
                } else {
                    enableScoring();
                }
            }
            @Override
            public void onFailure(Throwable error) {
                if(finishPending) {
                    finishPending = false;
                    enableLimitedControls();
                } else {
                    enableScoring();
                }
            }
        });
    }

    /**
     * Returns the first over entry with that number, or null when overs is null, empty or has no
     * such entry.
     */
    public final Over findOverByNumber(int overNo){
        Over match = null;
        if(overs != null && overs.size() > 0) {
            for (int i = 0; i < overs.size(); i++) {
                match = overs.get(i);
                if (overNo == match.getOverNo()) {
                    break;
                }
                match = null;
            }
        }
        return match;
    }

    /**
     * The striker row marks the name with a green asterisk through Html.fromHtml; a null batsman
     * blanks the row to zeros.
     */
    private void setStrikerViews(Batsman batsman) {
        if(batsman != null) {
            _strikerPlayer.setText(Html.fromHtml(AppUtils.capitalizeWords(batsman.getBatsmanName()) + " <font color=#389336>*</font>"));
            UiHelper.showBatsmanRuns(batsman, _strikerRuns);
            UiHelper.showBatsmanBalls(batsman, _strikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, _strikerFours);
            UiHelper.showBatsmanSixes(batsman, _strikerSixs);
        } else {
            _strikerPlayer.setText("");
            _strikerRuns.setText("0");
            _strikerBalls.setText("0");
            _strikerFours.setText("0");
            _strikerSixs.setText("0");
        }
    }

    private void setNonStrikerViews(Batsman batsman) {
        if(batsman != null) {
            UiHelper.showBatsmanName(batsman, _nonStrikerPlayer);
            UiHelper.showBatsmanRuns(batsman, _nonStrikerRuns);
            UiHelper.showBatsmanBalls(batsman, _nonStrikerBalls);
            UiHelper.showBatsmanBoundaries(batsman, _nonStrikerFours);
            UiHelper.showBatsmanSixes(batsman, _nonStrikerSixs);
        } else {
            _nonStrikerPlayer.setText("");
            _nonStrikerRuns.setText("0");
            _nonStrikerBalls.setText("0");
            _nonStrikerFours.setText("0");
            _nonStrikerSixs.setText("0");
        }
    }

    /**
     * Maidens are not counted in this class; the field is set to 0.
     */
    private void setBowlerViews(Bowler bowler) {
        if(bowler != null) {
            UiHelper.showBowlerName(bowler, _bowlerName);
            UiHelper.showBowlerOversAndBalls(bowler,
                    new StringBuilder(),
                    ".",
                    _bowlerOver
            );
            _bowlerMaiden.setText("0");
            UiHelper.showBowlerRuns(bowler, _bowlerRuns);
            UiHelper.showBowlerWickets(bowler, _bowlerWickets);
        } else {
            _bowlerName.setText("");
            _bowlerOver.setText("0.0");
            _bowlerMaiden.setText("0");
            _bowlerRuns.setText("0");
            _bowlerWickets.setText("0");
        }
    }

    /**
     * Returns users from allUsers whose contact number is in userIds, in allUsers order; empty
     * when allUsers is null or empty.
     */
    public List<User> getUsersByContact(List<String> userIds) {
        List<User> users = new ArrayList<>();
        if (allUsers != null && !allUsers.isEmpty()) {
            for (User user : allUsers) {
                if (userIds.contains(user.getContactNo())) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * Exact, case-sensitive id match, unlike the player lookups; returns null when teams is empty
     * or no id matches.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Scorecard list of batsmen for one innings. It holds the given list by reference, and
     * loadScoreCard sets a new adapter on each reload.
     */
    public class BatsmanScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<Batsman> batsmen;

        public BatsmanScoreAdapter(List<Batsman> batsmen, Context context) {
            super();
            this.batsmen = batsmen;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mView = UiHelper.inflateViewWithAttach(viewGroup, R.layout.cricket_batsman_layout, viewGroup, false);
            return new BatsmanViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final Batsman batsman = batsmen.get(position);
            BatsmanViewHolder batsmanViewHolder = (BatsmanViewHolder) viewHolder;
            UiHelper.showBatsmanName(batsman, batsmanViewHolder.nameView);
            UiHelper.showBatsmanRuns(batsman, batsmanViewHolder.runsView);
            UiHelper.showBatsmanBalls(batsman, batsmanViewHolder.ballsView);
            UiHelper.showBatsmanBoundaries(batsman, batsmanViewHolder.foursView);
            // Not-out batsmen, for whom the helper returns null, get "(not out)"; the others show
            // the dismissal text in brackets.
            if(UiHelper.showBatsmanSixesAndFallOfWicket(batsman, batsmanViewHolder.sixesView) != null) {
                UiHelper.showBatsmanFallOfWicket(batsman, UiHelper.newBuilderWithString("("), ")", batsmanViewHolder.outDetailView);
            }
            else {
                batsmanViewHolder.outDetailView.setText("(not out)");
            }
            batsmanViewHolder.outDetailView.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return batsmen.size();
        }

        public class BatsmanViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView runsView;
            public TextView ballsView;
            public TextView foursView;
            public TextView sixesView;
            public TextView outDetailView;

            public BatsmanViewHolder(View mView) {
                super(mView);
                nameView = (TextView) mView.findViewById(R.id.batsmanName);
                runsView = (TextView) mView.findViewById(R.id.batsmanRuns);
                ballsView = (TextView) mView.findViewById(R.id.batsmanBalls);
                foursView = (TextView) mView.findViewById(R.id.batsmanFours);
                sixesView = (TextView) mView.findViewById(R.id.batsmanSixes);
                outDetailView = (TextView) mView.findViewById(R.id.outDetail);
            }
        }
    }

    /**
     * Reuses the batsman row layout: name in the name column, overs in runs, maidens in balls,
     * runs in fours and wickets in sixes.
     */
    public class BowlerScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<Bowler> bowlers;

        public BowlerScoreAdapter(List<Bowler> bowlers, Context context) {
            super();
            this.bowlers = bowlers;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mView = UiHelper.inflateViewWithAttach(viewGroup,R.layout.cricket_batsman_layout, viewGroup, false);
            return new BowlerViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final Bowler bowler = bowlers.get(position);
            BowlerViewHolder bowlerViewHolder = (BowlerViewHolder) viewHolder;
            UiHelper.showBowlerName(bowler, bowlerViewHolder.nameView);
            UiHelper.showBowlerOversAndBalls(bowler,
                    new StringBuilder(),
                    ".",
                    bowlerViewHolder.oversView
            );
            bowlerViewHolder.maidensView.setText("0");
            UiHelper.showBowlerRuns(bowler, bowlerViewHolder.runsView);
            UiHelper.showBowlerWickets(bowler, bowlerViewHolder.wicketsView);
        }

        @Override
        public int getItemCount() {
            return bowlers.size();
        }
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView oversView;
            public TextView maidensView;
            public TextView runsView;
            public TextView wicketsView;

            public BowlerViewHolder(View mView) {
                super(mView);
                nameView = (TextView) mView.findViewById(R.id.batsmanName);
                oversView = (TextView) mView.findViewById(R.id.batsmanRuns);
                maidensView = (TextView) mView.findViewById(R.id.batsmanBalls);
                runsView = (TextView) mView.findViewById(R.id.batsmanFours);
                wicketsView = (TextView) mView.findViewById(R.id.batsmanSixes);
            }
        }
    }

    /**
     * Spinner adapter over a user list. getItem returns null and every id is 0, so listeners read
     * the backing list by position. A new row is inflated on each getView without reusing
     * convertView.
     */
    public class UserSpinnerAdapter extends BaseAdapter {
        public ArrayList<User> contacts;
        public LayoutInflater mInflater;

        public UserSpinnerAdapter(Context context, ArrayList<User> cData) {
            contacts = cData;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = mInflater.inflate(R.layout.spinner_item_for_cricket, null);
            TextView itemText = (TextView) mView.findViewById(R.id.text1);
            UiHelper.showUserName(contacts.get(position), itemText);
            return mView;
        }
    }

    /**
     * One team's row in the result preview. decideWinner sets exactly one of byCard and toCard and
     * attaches both innings.
     */
    public class InningsPair{
        public CricketScoreCard byCard;
        public CricketScoreCard toCard;
        public FirstInningScoreCard firstInning;
        public SecondInningScoreCard secondInning;
    }

    /**
     * Result preview rows showing each team's name, icon, score and winner medal.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<InningsPair> rows;

        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;

            public PreviewViewHolder(View mView) {
                super(mView);
                nameView = (TextView) mView.findViewById(R.id.playerName);
                scoreView = (TextView) mView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) mView.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) mView.findViewById(R.id.playerProfile);
                medalImage = (ImageView) mView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) mView.findViewById(R.id.winnerImageLayout);
            }
        }

        public WinnerPreviewAdapter(List<InningsPair> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View mView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_cricket, null);
            PreviewViewHolder previewViewHolder = new PreviewViewHolder(mView);
            return previewViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            final InningsPair pair = rows.get(position);
            FirstInningScoreCard firstInning = pair.firstInning;
            SecondInningScoreCard secondInning = pair.secondInning;
            // The to-team's score is the second innings when the by-team batted first, and the
            // first innings otherwise; the by-team block below mirrors this.
            if(pair.toCard != null) {
                Team team = findTeam(pair.toCard.getTeamId());
                UiHelper.showTeamName(team,previewViewHolder.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    previewViewHolder.scoreView.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                }
                else {
                    previewViewHolder.scoreView.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                }
                // Loads the team icon through Glide when one is set, otherwise shows the default
                // icon.
                if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team,
                            Glide.with(context),
                            R.drawable.team_icon_black_24dp))
                            .into(previewViewHolder.profileImage);
                else
                    previewViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                // The medal layout shows only for the flagged winner, so a tie shows none.
                if(pair.toCard.isWinner())
                    previewViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                else previewViewHolder.winnerLayout.setVisibility(View.GONE);
            }
            if(pair.byCard != null) {
                Team team = findTeam(pair.byCard.getTeamId());
                UiHelper.showTeamName(team,previewViewHolder.nameView);
                if (firstBattingTeam.equalsIgnoreCase("challengedBy")) {
                    previewViewHolder.scoreView.setText(firstInning.getTotalRun() + "/" + firstInning.getWicketFall());
                }
                else {
                    previewViewHolder.scoreView.setText(secondInning.getTotalRun() + "/" + secondInning.getWicketFall());
                }
                if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team,
                            Glide.with(context),
                            R.drawable.team_icon_black_24dp))
                            .into(previewViewHolder.profileImage);
                else
                    previewViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                if(pair.byCard.isWinner())
                    previewViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                else previewViewHolder.winnerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
