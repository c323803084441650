/*
 * Runs a golf tournament scoring screen: it loads a tournament's stored score, shows each player's
 * strokes hole by hole with round totals and overall standing, lets a player record or undo
 * strokes on their own card, and lets the organizer schedule the match and declare a winner.
 * onCreate fetches the tournament by the tournamentId intent extra. reloadScores rebuilds
 * tournamentScore, tt5Card and golfScoreCards from the server and picks the player's card, current
 * round and current scores. showScorePicker, saveStroke and recordStroke change those shared
 * objects in place and post the whole tournamentScore back; the undo dialog reverses the latest
 * stroke the same way. Nested adapters draw the grid, one strip per player built by buildRows,
 * plus a standings list and a tie-break winner list.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.amulyakhare.textdrawable.TextDrawable;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import app.tournament.MatchController;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.GolfRefreshCallback;
import app.scoring.callbacks4.GolfScoreCallback;
import app.scoring.callbacks4.GolfScoreResponseListener;
import app.scoring.callbacks4.GolfTournamentCallback;
import app.scoring.callbacks4.GolfUndoCallback;
import app.scoring.callbacks4.GolfUpdateCallback;
import app.broadcast.live.BroadcastActivity;
import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Unchecked warnings are suppressed because scoreBoardAdapter is declared as a raw
 * RecyclerView.Adapter.
 */
@SuppressWarnings({"WeakerAccess","unchecked"})
public class UpdateTT5GolfScoreActivity extends BroadcastActivity {

    // The tournament being scored. Its creator's contact number decides whether the current user
    // acts as organizer (scheduling, ending, winner) or as a player (recording strokes), and its
    // course round count sizes each strip's summary rows.
    public Tournaments tournament17;
    // The whole score document posted to the server. Every stroke, undo, new round and schedule
    // change is written into it through tt5Card before submitTournamentScore is called.
    public TournamentScore tournamentScore;
    // The golf score card inside tournamentScore. It holds the match date and time, the broadcast
    // ids and the list of per-player cards.
    public TT5GolfScoreCard tt5Card;
    // Course holes in play order. RoundsAdapter reads entry position - 1 for each hole row, so it
    // needs at least course.getHoleType() entries. reloadScores only rebuilds the grid when this
    // list is not empty.
    public List<Holes> holes;
    public List<User> users;
    public List<Team> teams;
    public Course course;
    // The score entry for the hole being picked or recorded, refreshed from currentScores by hole
    // number (hole 1 is index 0) on each pick.
    public Scores currentScore;
    public String tournamentId;
    // The row list for the strip being built. buildRows replaces it with a new list for each
    // player card, so earlier strips are not touched.
    public ArrayList<GolfScoreRow> rowList;
    // One row list per player card. The same list object is handed to VerticalRoundsAdapter, so
    // clearing or filling it here and then notifying the adapter is how the grid is refreshed.
    public ArrayList<ArrayList<GolfScoreRow>> rowGroups;
    public VerticalRoundsAdapter verticalAdapter;
    public RecyclerView.Adapter scoreBoardAdapter;
    // The current user's own card, found by contact number in reloadScores. Its stroke counter
    // orders recorded shots, and its round totals are adjusted alongside currentRound.
    public GolfScoreCard playerCard;
    public List<GolfScoreCard> golfScoreCards;
    // The rounds of playerCard. recordStroke compares its size with the tournament's course round
    // count to decide whether to add a round or mark the card complete.
    public List<Rounds> playerRounds;
    // The first round of playerCard that is not saved yet, or the first round when every round is
    // saved.
    public Rounds currentRound;
    public List<Scores> currentScores;
    // Reference total for a round. Closing a round adds (round total - baseTotal) to the card's
    // overall score, and the summary rows show it as par.
    public int baseTotal = 0;
    // The hole's value before the current pick. saveStroke sets it, and recordStroke uses it to
    // apply only the change, so re-entering a hole does not count it twice.
    public int previousValue;
    public MatchController scoreSubmitter;
    // Index into the tied-card list of the winner dialog. WinnerAdapter writes it on tap, and the
    // dialog's submit button reads it.
    public int selectedWinnerIndex = 0;

    @BindView(R.id.golfRecycleView)
    public RecyclerView _golfRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.golfScoreBoardRecycleView)
    public RecyclerView _golfScoreBoardRecycleView;

    // Records a stroke on hole houleNo of the current round and posts the score. Totals move by
    // (stroke - previousValue); for example, a hole going from 0 to 5 adds 5, and from 4 to 5 adds
    // 1. The shot gets the card's next stroke number, and the previous value and number are kept
    // so the undo dialog can reverse it. When turnOver is true the round is closed: the stroke
    // counter resets, the overall score grows by the round total minus baseTotal, and the round is
    // marked saved.
    public final void recordStroke(int stroke, int houleNo, boolean turnOver) {
        // Hole numbers are 1-based, so hole 1 maps to index 0 of currentScores.
        currentScore = currentScores.get(houleNo - 1);
        currentScore.setValue(stroke);
        currentScore.setOldValue(previousValue);
        // The old stroke number must be copied before it is overwritten on the next line, or undo
        // could not restore it.
        currentScore.setOldStokeNo(currentScore.getStrokeNo());
        // Giving the shot the card's counter plus one is what lets the undo dialog find the latest
        // shot, because its stroke number equals the counter after the increment below.
        currentScore.setStrokeNo(playerCard.getStrokeNo() + 1);
        currentRound.setTotal(currentRound.getTotal() + stroke - previousValue);
        playerCard.setStrokeNo(playerCard.getStrokeNo() + 1);
        // Only round numbers 1 to 4 have a total field on the card. Other round numbers still
        // change currentRound's total but leave the per-round fields alone.
        if (currentRound.getRoundNo() == 1) {
            playerCard.setRound1Total(playerCard.getRound1Total() + stroke - previousValue);
        } else if (currentRound.getRoundNo() == 2) {
            playerCard.setRound2Total(playerCard.getRound2Total() + stroke - previousValue);
        } else if (currentRound.getRoundNo() == 3) {
            playerCard.setRound3Total(playerCard.getRound3Total() + stroke - previousValue);
        } else if (currentRound.getRoundNo() == 4) {
            playerCard.setRound4Total(playerCard.getRound4Total() + stroke - previousValue);
        }
        // Closing a round: with baseTotal 72 and a round total of 75, the overall score grows by
        // 3. Resetting the stroke counter to 0 means the undo dialog finds no matching shot in the
        // closed round.
        if (turnOver) {
            playerCard.setStrokeNo(0);
            playerCard.setTotalScore(playerCard.getTotalScore() + (currentRound.getTotal() - baseTotal));
            currentRound.setSaved(true);
        }

        // The per-player cards are put back into tt5Card and tt5Card into tournamentScore so the
        // posted document carries the changes just made.
        tt5Card.setGolfScoreCards(golfScoreCards);
        tournamentScore.setTt5GolfScoreCard(tt5Card);

        /*Notify*/
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // The follow-up runs only for a reply whose statusDetails code is 200 and whose
                // value is "success", compared without case. Other replies and failures leave the
                // local changes in place without a reload.
                if (response.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String msg = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        // After a closed round, the card either becomes complete or gets a new
                        // empty round, depending on how many rounds it already has.
                        if (turnOver) {
                            //check rounds finished or not
                            if (playerRounds.size() == tournament17.getCourseRound()) {
                                //if all rounds completed no need to add another round
                                if (!playerCard.isAllRoundCompleted()) {
                                    playerCard.setAllRoundCompleted(true);
                                    tt5Card.setGolfScoreCards(golfScoreCards);
                                    tournamentScore.setTt5GolfScoreCard(tt5Card);
                                    SportsApiCalls.submitTournamentScore(tournamentScore, new GolfScoreResponseListener(UpdateTT5GolfScoreActivity.this));
                                }
                            } else {
                                //add one more round
                                //increase round no
                                int roundNo = playerRounds.size() + 1;
                                //initialize rounds if it null
                                if (playerRounds == null) playerRounds = new ArrayList<>();
                                //add round
                                Rounds round = UiHelper.createTt5Rounds(roundNo, false, 0);
                                //add stokes
                                ArrayList<Scores> scores = new ArrayList<>();
                                // The loop counter is advanced by the helper's return value rather
                                // than by i++, so the helper controls how many entries are added
                                // for the course's hole count.
                                for (int i = 1; i <= course.getHoleType(); i = UiHelper.addScoreEntryAndSum(i, 0, 0, scores, i, 1)) {
                                    // adds an empty score for every hole
                                }
                                round.setScores(scores);
                                //add round to list
                                playerRounds.add(round);
                                //commit against content to server
                                tt5Card.setGolfScoreCards(golfScoreCards);
                                tournamentScore.setTt5GolfScoreCard(tt5Card);
                                SportsApiCalls.submitTournamentScore(tournamentScore, new GolfScoreCallback(UpdateTT5GolfScoreActivity.this));
                            }
                        } else {
                            // A stroke inside a round is followed by a full reload, so the grid
                            // and standings show the server's copy.
                            reloadScores();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    // Ends the tournament with card's player as winner. It stops streaming, sets the winner id and
    // "Completed" status on tournament17, and tells scoreSubmitter with a match id made of the
    // tournament id, "-" and the user id. For example, tournament "T1" and user "555" give
    // "T1-555". It then posts the score and saves the tournament. Only a success reply from the
    // save closes the screen; any other reply or a failure dismisses the loader, and only the
    // non-success reply shows an error toast.
    public final void submitWinner(GolfScoreCard card) {
        // The loader is shown before the null check, so it is up for the whole request.
        dialogHelper.show("Submitting result...", false);
        if (tournament17 != null) {
            super.setStreaming(false);
            tournament17.setTournamentWinnerId(card.getUserId());
            tournament17.setStatus("Completed");
            String matchId = tournament17.getTournamentId() + "-" + card.getUserId();
            tournament17.getCreatedBy();
            scoreSubmitter.declareWinner(card.getUserId(), matchId);
            SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
            SportsApiCalls.saveTournament(tournament17, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("statusDetails")) {
                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();

                        if (code == 200 && msg.equalsIgnoreCase("success")) {
                            // getEndLoader and getErrorLoader both return the same dialogHelper
                            // that was shown above, so either call dismisses it.
                            getEndLoader(UpdateTT5GolfScoreActivity.this).dismiss();
                            Toast.makeText(UpdateTT5GolfScoreActivity.this, "Tournament event ended", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }

                    }
                    getErrorLoader(UpdateTT5GolfScoreActivity.this).dismiss();
                    Toast.makeText(UpdateTT5GolfScoreActivity.this, "Could not end the tournament event", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    getErrorLoader(UpdateTT5GolfScoreActivity.this).dismiss();
                }
            });

        }
    }

    // Turns the undo button off and greys it. The undo dialog calls this before each undo request
    // is sent.
    public void disableUndoAction() {
        _undoAction.setEnabled(false);
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    // Each of these static accessors returns the same shared dialogHelper. The different names are
    // used at different call sites and do not select different dialogs.
    public static DialogHelper getLoader(UpdateTT5GolfScoreActivity ref) {
        return ref.dialogHelper;
    }

    public static DialogHelper getSubmitLoader(UpdateTT5GolfScoreActivity ref) {
        return ref.dialogHelper;
    }

    public static DialogHelper getEndLoader(UpdateTT5GolfScoreActivity ref) {
        return ref.dialogHelper;
    }

    public static DialogHelper getErrorLoader(UpdateTT5GolfScoreActivity ref) {
        return ref.dialogHelper;
    }

    public static User getCurrentUser(UpdateTT5GolfScoreActivity ref) {
        return ref.currentUser;
    }

    // Forwards to recordStroke. The round-confirmation callback in saveStroke uses it to close the
    // round with endRound true.
    public static void commitStroke(UpdateTT5GolfScoreActivity ref, int stroke, int houleNo, boolean endRound) {
        ref.recordStroke(stroke, houleNo, endRound);
    }

    // Wires the undo confirmation dialog. OK reverses the latest recorded shot of the current
    // round and posts the score through GolfUndoCallback, which receives the dialog. Cancel only
    // dismisses the dialog.
    public void onUndoDialogShow(MaterialDialog dialog, DotProgressBar progressBar, DialogInterface dialogInterface) {
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
            // Disabling the pressed button and showing progress blocks a second tap while the
            // request is running.
            view.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            if (currentScores != null && currentScores.size() > 0) {
                // the last recorded shot carries the player's current stroke number
                Scores lastScore = null;
                for (Scores score : currentScores) {
                    // recordStroke stamps each shot with the card's counter after incrementing it,
                    // so the score whose stroke number equals the counter is the latest shot. When
                    // the counter is 0, right after a round closes, no score matches.
                    if (score.getStrokeNo() == playerCard.getStrokeNo()) {
                        lastScore = score;
                        break;
                    }
                }
                if (lastScore != null) {
                    // Totals move back by (old value - current value); for example, undoing a 5
                    // that replaced 0 subtracts 5 from the round and from the matching per-round
                    // field.
                    currentRound.setTotal(currentRound.getTotal() + lastScore.getOldValue() - lastScore.getValue());
                    if (currentRound.getRoundNo() == 1) {
                        playerCard.setRound1Total(playerCard.getRound1Total() + lastScore.getOldValue() - lastScore.getValue());
                    } else if (currentRound.getRoundNo() == 2) {
                        playerCard.setRound2Total(playerCard.getRound2Total() + lastScore.getOldValue() - lastScore.getValue());
                    } else if (currentRound.getRoundNo() == 3) {
                        playerCard.setRound3Total(playerCard.getRound3Total() + lastScore.getOldValue() - lastScore.getValue());
                    } else if (currentRound.getRoundNo() == 4) {
                        playerCard.setRound4Total(playerCard.getRound4Total() + lastScore.getOldValue() - lastScore.getValue());
                    }
                    // The previous value and stroke number are restored, and the saved copies are
                    // zeroed so a second undo does not find stale data.
                    lastScore.setValue(lastScore.getOldValue());
                    lastScore.setOldValue(0);
                    lastScore.setStrokeNo(lastScore.getOldStokeNo());
                    lastScore.setOldStokeNo(0);
                    playerCard.setStrokeNo(playerCard.getStrokeNo() - 1);
                }
            }
            // The score is posted even when no shot matched, so the server still receives the
            // current state of the cards.
            tt5Card.setGolfScoreCards(golfScoreCards);
            tournamentScore.setTt5GolfScoreCard(tt5Card);
            // The undo button is disabled before the request goes out.
            disableUndoAction();
            SportsApiCalls.submitTournamentScore(tournamentScore, new GolfUndoCallback(this, dialog));
        });
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity's onCreate runs first; dialogHelper, context and currentUser used
        // below come from the base class.
        super.onCreate(savedInstanceState);

        //setup status_bar
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(UpdateTT5GolfScoreActivity.this, R.color.colorPrimaryDark));
        // The content view must be set before ButterKnife.bind, or the bound views would not be
        // found.
        setContentView(R.layout.activity_update_tt5_golf_score);
        //bind views
        ButterKnife.bind(this);

        //create linear layout
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(mLayoutManager);
        // golfScoreCards is set from the helper's return value at this point. reloadScores later
        // replaces it with the list from the server.
        golfScoreCards = UiHelper.<GolfScoreCard>setRecyclerFixedSize(_golfScoreBoardRecycleView, true);

        //initialize lists
        holes = new ArrayList<>();
        rowList = new ArrayList<>();
        rowGroups = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        //setup recycler view
        _golfRecycleView.setHasFixedSize(false);

        //create linear layout
        final LinearLayoutManager mGrpLayoutManager = new LinearLayoutManager(UpdateTT5GolfScoreActivity.this, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(mGrpLayoutManager);
        // The adapter keeps the same rowGroups object, so later clear and add calls on the field
        // are what it displays.
        verticalAdapter = new VerticalRoundsAdapter(rowGroups);
        _golfRecycleView.setAdapter(verticalAdapter);

        // Without a tournamentId extra, nothing is fetched and the screen stays empty.
        if (getIntent() != null && getIntent().getStringExtra("tournamentId") != null) {
            tournamentId = getIntent().getStringExtra("tournamentId");
            if (tournamentId != null) {
                // The tournament id is used both as tournament id and as match id, matching how
                // reloadScores asks for fetchMatchResult(tournamentId, tournamentId).
                tournamentScore.setTournamentId(tournamentId);
                tournamentScore.setMatchId(tournamentId);

                dialogHelper.show("Initializing...", false);
                // Loading goes on in GolfTournamentCallback. The "Initializing..." loader stays up
                // until something dismisses it.
                SportsApiCalls.fetchTournamentGroups(tournamentId, new GolfTournamentCallback(UpdateTT5GolfScoreActivity.this, tournamentId));
            }
        }
    }

    // Picks the winner with the lowest total score, as in golf. It sorts a copy of golfScoreCards
    // in ascending order, so the source order is unchanged. A single lowest card is submitted at
    // once. If several cards tie for lowest, a dialog lists them and the organizer chooses one.
    // For example, totals -2, -2 and 1 give a two-card dialog. An empty list does nothing.
    public final void showWinnerDialog() {
        final List<GolfScoreCard> scoreCardList = new ArrayList<>(golfScoreCards);
        Collections.sort(scoreCardList, new Comparator<GolfScoreCard>() {
            @Override
            public int compare(GolfScoreCard o1, GolfScoreCard o2) {
                if (o1.getTotalScore() < o2.getTotalScore()) {
                    return -1;
                } else if (o1.getTotalScore() > o2.getTotalScore()) {
                    return 1;
                }
                return 0;
            }
        });

        List<GolfScoreCard> sameScoreList = new ArrayList<>();
        if (scoreCardList.size() > 0 && scoreCardList.get(0) != null) {
            double lastIndexScore = scoreCardList.get(0).getTotalScore();
            sameScoreList.add(scoreCardList.get(0));
            // Ties all sit at the front after sorting, so checking every card against the first
            // card's score collects exactly the cards tied for lowest.
            for (int i = 1; i < scoreCardList.size(); i++) {
                GolfScoreCard currentCard = scoreCardList.get(i);
                if (currentCard != null && currentCard.getTotalScore() == lastIndexScore) {
                    sameScoreList.add(currentCard);
                }
            }
            if (sameScoreList.size() == 1) {
                //declare a winner
                submitWinner(sameScoreList.get(0));
            } else {
                //more than one winner
                selectedWinnerIndex = 0;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT5GolfScoreActivity.this);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                View contentView = dialog.getCustomView();

                RecyclerView winnerRecyclerView = (RecyclerView) contentView.findViewById(R.id.winnerRecyclerView);
                Button edit = (Button) contentView.findViewById(R.id.edit);
                Button submit = (Button) contentView.findViewById(R.id.submit);
                TextView header = (TextView) contentView.findViewById(R.id.header);

                UiHelper.showTextAndLayoutManager(header, "Winner Selection", LinearLayoutManager.VERTICAL, false, winnerRecyclerView);
                winnerRecyclerView.setHasFixedSize(true);

                WinnerAdapter winnerAdapter = new WinnerAdapter(sameScoreList);
                winnerRecyclerView.setAdapter(winnerAdapter);

                // Edit only closes the dialog; no winner is declared.
                edit.setOnClickListener(view -> dialog.dismiss());

                submit.setOnClickListener(view -> {
                    dialog.dismiss();
                    submitWinner(sameScoreList.get(selectedWinnerIndex));
                });

                dialog.show();
            }
        }
    }

    // Builds one row list per player card and appends it to rowGroups: a header row, then one row
    // per hole (holeNo 1 to course.getHoleType()), then courseRound + 2 summary rows. For 18 holes
    // and 2 rounds a strip has 1 + 18 + 4 = 23 rows: positions 19 and 20 for the rounds, 21 for
    // the total and 22 for the score. Rows are appended, not replaced, so callers clear rowGroups
    // first.
    public void buildRows() {
        if (golfScoreCards.size() > 0) {
            for (int scoreIndex = 0; scoreIndex < golfScoreCards.size(); scoreIndex++) {
                rowList = new ArrayList<>();
                GolfScoreRow scorerow = new GolfScoreRow();
                scorerow.rowType = 0;
                scorerow.holeNo = 0;
                scorerow.golfScoreCard = golfScoreCards.get(scoreIndex);
                scorerow.golfRoundList = golfScoreCards.get(scoreIndex).getRounds();
                rowList.add(scorerow);
                for (int i = 1; i <= course.getHoleType(); i++) {
                    scorerow = new GolfScoreRow();
                    scorerow.holeNo = i;
                    scorerow.rowType = 1;
                    scorerow.golfScoreCard = golfScoreCards.get(scoreIndex);
                    scorerow.golfRoundList = golfScoreCards.get(scoreIndex).getRounds();
                    rowList.add(scorerow);
                }
                // The loop runs from 0 to courseRound + 1 inclusive, giving one row per round plus
                // a Total row and a Score row; RoundsAdapter labels them by position.
                for (int k = 0; k <= (tournament17.getCourseRound() + 1); k++) {
                    scorerow = new GolfScoreRow();
                    // Summary rows take holeNo from the list size before adding, so they keep
                    // counting on after the hole rows.
                    scorerow.holeNo = rowList.size() + 1;
                    scorerow.rowType = 2;
                    scorerow.golfScoreCard = golfScoreCards.get(scoreIndex);
                    scorerow.golfRoundList = golfScoreCards.get(scoreIndex).getRounds();
                    rowList.add(scorerow);
                }
                rowGroups.add(rowList);
            }
            verticalAdapter.notifyDataSetChanged();
        }
    }

    // Opens the stroke picker for hole houleNo of the current round, but only when that hole has
    // no stroke yet (value 0 or less). A hole that already has a value is not reopened here.
    public void showScorePicker(int houleNo) {
        currentScore = currentScores.get(houleNo - 1);
        if (currentScore.getValue() <= 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT5GolfScoreActivity.this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();
            View contentView = dialog.getCustomView();

            final NumberPicker _valuePopUpNumberPicker;
            final Button _cancel;
            final Button _submit;
            TextView _header;
            _valuePopUpNumberPicker = (NumberPicker) contentView.findViewById(R.id.pointsPicker);
            _cancel = (Button) contentView.findViewById(R.id.Cancel);
            _submit = (Button) contentView.findViewById(R.id.Ok);
            _header = (TextView) contentView.findViewById(R.id.header);
            _header.setText("Golf Stroke Picker");
            // The picker allows 1 to 50 strokes and starts at 4.
            _valuePopUpNumberPicker.setMinValue(1);
            _valuePopUpNumberPicker.setMaxValue(50);
            _valuePopUpNumberPicker.setValue(4);
            //pop window for the number picker
            _cancel.setOnClickListener((view) -> dialog.dismiss());
            _submit.setOnClickListener((view) -> {
                // Clearing focus first makes the picker take in a value typed into its text field
                // before getValue reads it.
                _valuePopUpNumberPicker.clearFocus();
                saveStroke(_valuePopUpNumberPicker.getValue(), houleNo);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    // Stores a picked stroke for hole houleNo. It writes the value first so the check below sees
    // the pick. If every hole of the current round then has a value, this pick finishes the round:
    // the value is put back and the player must confirm before the round is closed. Otherwise the
    // stroke is recorded as an ordinary shot.
    public final void saveStroke(int stroke, int houleNo) {
        List<Scores> scores = new ArrayList<>();
        currentScore = currentScores.get(houleNo - 1);
        // previousValue must be captured before the write below, since recordStroke applies only
        // the difference.
        previousValue = currentScore.getValue();
        currentScore.setValue(stroke);
        boolean lastHoleShot = true;
        for (int sh = 0; sh < currentScores.size(); sh++) {
             /*
            * check the value if shot undone then value should be 0 or shot done then it will we greater than 0
            * */
            if (currentScores.get(sh).getValue() == 0) {
                lastHoleShot = false;
                break;
            }
        }
        if (lastHoleShot) {
            //restore the oldvalue
            currentScore = currentScores.get(houleNo - 1);
            // The value is restored so that a cancelled confirmation leaves the hole unscored.
            // recordStroke writes the stroke again if the player confirms.
            currentScore.setValue(previousValue);
            // The round number in the message is the count of the player's rounds, which is the
            // current round when it is the last one in the list.
            int crr = playerRounds.size();
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT5GolfScoreActivity.this);
            dialogBuilder.title("Confirmation");
            dialogBuilder.content("Are you sure want to save Round " + crr + "?");
            dialogBuilder.positiveText("OK");
            dialogBuilder.negativeText("CANCEL");
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                    commitStroke(UpdateTT5GolfScoreActivity.this, stroke, houleNo, true);
                }
            });
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.show();
        } else {
            recordStroke(stroke, houleNo, false);
        }
    }

    // Lets the tournament's creator pick the match date and time, bounded by the tournament's
    // start and end dates and starting at the start date. Confirming stores the date as dd-MM-yyyy
    // and the time as HH:mm on tt5Card and schedules the match. It also creates a card with an
    // empty round 1 for each accepted player and posts the score. Any other user only sees a
    // notice that the time is not set.
    public void pickDateTime() {
        if (currentUser.getContactNo().equalsIgnoreCase(tournament17.getCreatedBy())) {
            SwitchDateTimeDialogFragment dialog = SwitchDateTimeDialogFragment.newInstance("Golf Date Time", "OK", "Cancel");
            dialog.startAtCalendarView();

            dialog.set24HoursMode(false);
            Date tournamentStartDate = AppUtils.parseDate(tournament17.getStartDate());
            dialog.setMinimumDateTime(tournamentStartDate);

            Date tournamentEndDate = AppUtils.parseDate(tournament17.getEndDate());
            dialog.setMaximumDateTime(tournamentEndDate);

            Date defaultDate = AppUtils.parseDate(tournament17.getStartDate());
            dialog.setDefaultDateTime(defaultDate);

            dialog.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
                @Override
                public void onPositiveButtonClick(Date dateTime) {
                    // A score loaded without a golf card still needs one to carry the date, time
                    // and cards.
                    if(tt5Card==null)
                        tt5Card=new TT5GolfScoreCard();

                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

                    String date = formatter.format(dateTime);
                    String time = timeFormat.format(dateTime);

                    tt5Card.setDate(date);
                    tt5Card.setTime(time);
                    tt5Card.setMatchId(tournamentId);

                    // Scheduling is sent whether or not any players have accepted; cards are only
                    // created and posted when the accepted list is not empty.
                    SportsApiCalls.scheduleTournamentMatch(tournamentId, null, tt5Card.getDate(), tt5Card.getTime(), new GolfUpdateCallback(UpdateTT5GolfScoreActivity.this));

                    List<String> accepted=tournament17.getAccepted();
                    if(accepted!=null&&!accepted.isEmpty()){
                        for (String contactNo:accepted) {
                            //create golf card
                            GolfScoreCard golfCard = new GolfScoreCard();
                            golfCard.setUserId(contactNo);
                            golfCard.setWinner(false);
                            //create rounds
                            List<Rounds> roundsList = new ArrayList<>();
                            Rounds round = UiHelper.createTt5Rounds(1, false, 0);
                            //create golf scores
                            ArrayList<Scores> scores = new ArrayList<>();
                            // As in recordStroke, the helper's return value advances the loop over
                            // the course's hole count.
                            for (int i = 1; i <= course.getHoleType(); i = UiHelper.addScoreEntryAndSum(i, 0, 0, scores, i, 1)) {
                                // adds an empty score for every hole
                            }
                            round.setScores(scores);
                            roundsList.add(round);
                            golfCard.setRounds(roundsList);
                            //add the card
                            golfScoreCards.add(golfCard);
                        }
                        tt5Card.setGolfScoreCards(golfScoreCards);
                        tournamentScore.setTt5GolfScoreCard(tt5Card);
                        SportsApiCalls.submitTournamentScore(tournamentScore,new GolfRefreshCallback(UpdateTT5GolfScoreActivity.this));
                    }
                }

                @Override
                public void onNegativeButtonClick(Date date) {
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog_time");
        } else {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT5GolfScoreActivity.this);
            builder.content("Date and time of Match is not set by Tournament Organizer yet.");
            builder.positiveText("OK");
            builder.negativeText("CANCEL");
            builder.onPositive((dialog, which) -> {
            });
            builder.show();
        }
    }

    // Loads the stored score and sets the screen up for either the organizer or a player. Any path
    // that does not find a score card falls through to pickDateTime; a failed request or a
    // non-success reply changes nothing.
    public void reloadScores() {
        // The tournament id is passed both as tournament id and as match id, matching how onCreate
        // set up tournamentScore.
        SportsApiCalls.fetchMatchResult(tournamentId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        String scoreObjJsonString;
                        // A null score in the data means nothing is stored yet, and control falls
                        // through to pickDateTime at the end.
                        if (!data.get("score").isJsonNull()) {
                            scoreObjJsonString = data.getAsJsonObject("score").toString();
                            tournamentScore = gson.fromJson(scoreObjJsonString, TournamentScore.class);

                            if (tournamentScore != null) {
                                tt5Card = tournamentScore.getTt5GolfScoreCard();

                                if (tt5Card != null) {
                                    // A card with neither date nor time opens the schedule flow,
                                    // but loading still goes on so the existing cards are shown.
                                    if(tt5Card.getDate()==null&&tt5Card.getTime()==null)
                                        pickDateTime();

                                    golfScoreCards = tt5Card.getGolfScoreCards();
                                    if (golfScoreCards != null && !golfScoreCards.isEmpty()) {
                                        /*Notify player card*/
                                        scoreBoardAdapter = new ScoreBoardAdapter(golfScoreCards, context);
                                        _golfScoreBoardRecycleView.setAdapter(scoreBoardAdapter);
                                        _golfScoreBoardRecycleView.setNestedScrollingEnabled(false);
                                        scoreBoardAdapter.notifyDataSetChanged();

                                        boolean isAllRoundsCompleted = true;
                                        // The organizer only watches: undo is hidden, and End is
                                        // enabled and the winner dialog opened only once every
                                        // card is marked complete.
                                        if (tournament17.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                            /*Disable every thing*/

                                            for (GolfScoreCard card : golfScoreCards) {
                                                if (!card.isAllRoundCompleted()) {
                                                    isAllRoundsCompleted = false;
                                                    break;
                                                }
                                            }
                                            _undoAction.setVisibility(View.GONE);
                                            if (isAllRoundsCompleted) {
                                                _endEvent.setBackground(getResources().getDrawable(R.drawable.challenge_green_action_button));
                                                _endEvent.setEnabled(true);
                                                showWinnerDialog();
                                            }

                                        } else {
                                            _endEvent.setVisibility(View.GONE);

                                            /*Record players stroke */
                                            _undoAction.setEnabled(true);
                                            for (GolfScoreCard card : golfScoreCards) {
                                                if (card.getUserId().equalsIgnoreCase(currentUser.getContactNo())) {
                                                    playerCard = card;
                                                    playerRounds = card.getRounds();
                                                    break;
                                                }
                                            }

                                            // The current round is the first unsaved one; if every
                                            // round is saved, round 1 is used so the grid still
                                            // has scores to show.
                                            if (playerRounds != null && playerRounds.size() > 0) {
                                                for (int i = 0; i < playerRounds.size(); i++) {
                                                    currentRound = playerRounds.get(i);
                                                    if (!currentRound.isSaved()) {
                                                        break;
                                                    }
                                                    // Resetting to null on each saved round means a
                                                    // non-null value after the loop can only be an
                                                    // unsaved round.
                                                    currentRound = null;
                                                }

                                                if (currentRound == null) {
                                                    currentRound = playerRounds.get(0);
                                                }
                                                currentScores = currentRound.getScores();
                                            }
                                        }
                                    }

                                    // The grid is rebuilt only when holes are loaded, because
                                    // RoundsAdapter reads one hole per hole row.
                                    if (holes.size() > 0) {
                                        rowGroups.clear();
                                        buildRows();
                                        verticalAdapter.notifyDataSetChanged();
                                    }
                                    // Returning here stops the fall-through to pickDateTime
                                    // whenever a golf card was found.
                                    return;
                                }

                            }

                        }
                    } else {
                        return;
                    }
                }
                pickDateTime();
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    // Looks up a loaded user by contact number with an exact, case-sensitive match. It returns
    // null when users is empty or nothing matches, and callers skip the name in that case.
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    // Toggles live broadcast for the current match. It only acts once a golf card exists. The
    // current user's contact number is added to the card's broadcast ids once, with no duplicates,
    // and the card and tournament are handed to the base activity before streaming follows the
    // paused state.
    @OnClick(R.id.startEvent)
    public void startBroadcast(View v) {
        if (tt5Card!=null) {
            super.toggle(v);
            tournament=tournament17;
            List<String> broadcastIds = tt5Card.getBroadcastIds();
            if (broadcastIds == null) {
                broadcastIds = new ArrayList<>();
            }
            if (!broadcastIds.contains(currentUser.getContactNo())) {
                broadcastIds.add(currentUser.getContactNo());
            }
            //set broadcast ids
            tt5Card.setBroadcastIds(broadcastIds);
            golfScoreCard = tt5Card;
            setStreaming(!paused);
        }
    }

    // One cell of a player's strip. rowType 0 is the header, 1 is a hole (holeNo is the hole
    // number), and any other value is a summary row (holeNo keeps counting past the holes). Each
    // row carries the player's card and round list for binding.
    public class GolfScoreRow {
        public int holeNo;
        public int rowType;
        public GolfScoreCard golfScoreCard;
        public List<Rounds> golfRoundList;

        @Override
        public String toString() {
            return "UpdateTT5GolfScoreActivity.GolfScore(nos=" + this.holeNo + ", rowType=" + this.rowType + ", golfScoreCard=" + this.golfScoreCard + ", golfRoundList=" + this.golfRoundList + ")";
        }
    }

    // Outer vertical list with one item per player strip. Each item holds its own horizontal
    // RecyclerView that shows one strip through a RoundsAdapter.
    public class VerticalRoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<ArrayList<GolfScoreRow>> rowGroups;
        public Context context;

        public VerticalRoundsAdapter(ArrayList<ArrayList<GolfScoreRow>> rowGroups) {
            this.rowGroups = rowGroups;
        }

        @Override
        public int getItemCount() {
            if (rowGroups == null) return 0;

            return rowGroups.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // The context is captured here and used in onBindViewHolder to build each inner layout
            // manager.
            this.context = parent.getContext();
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            return new VerticalRoundsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                default:
                    VerticalRoundsViewHolder verticalHolder = (VerticalRoundsViewHolder) holder;

                    verticalHolder.recyclerView.setHasFixedSize(true);
                    //create linear layout
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    verticalHolder.recyclerView.setLayoutManager(mLayoutManager);
                    // The strip index is passed as roundIndex; RoundsAdapter shows the hole and
                    // par label columns only for index 0, so the labels appear once for the whole
                    // grid.
                    RoundsAdapter roundsAdapter = new RoundsAdapter(rowGroups.get(position), position);
                    verticalHolder.recyclerView.setAdapter(roundsAdapter);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            int childPosition = holder.getAdapterPosition();
            VerticalRoundsViewHolder verticalHolder = (VerticalRoundsViewHolder) holder;
            LinearLayoutManager horizontalLayoutManagaer = (LinearLayoutManager) verticalHolder.recyclerView.getLayoutManager();
            horizontalLayoutManagaer.findFirstVisibleItemPosition();
            super.onViewRecycled(holder);
        }

        public class VerticalRoundsViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;

            public VerticalRoundsViewHolder(View v) {
                super(v);
                recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    // Fills one player's strip. Header rows show the player's name, hole rows show par and that
    // player's stroke for the hole in the current round, and summary rows show round totals, the
    // total over all rounds and the overall score. Row types 0, 1 and other map to view types 1, 2
    // and 3.
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int roundIndex;
        public ArrayList<GolfScoreRow> rows;

        public RoundsAdapter(ArrayList<GolfScoreRow> rowList, int roundIndex) {
            this.rows = rowList;
            this.roundIndex = roundIndex;
        }

        @Override
        public int getItemCount() {
            if (rows == null) return 0;

            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    return new RoundHeaderViewHolder(headerView);
                case 2:
                    View rowView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    return new RoundRowViewHolder(rowView);
                case 3:
                    View roundView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    return new RoundViewHolder(roundView);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            GolfScoreRow row = rows.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    RoundHeaderViewHolder headerViewHolder = (RoundHeaderViewHolder) holder;

                    if (roundIndex == 0) {
                        headerViewHolder.holeLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.parLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.line1.setVisibility(View.VISIBLE);
                        headerViewHolder.line2.setVisibility(View.VISIBLE);
                        headerViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    User player = getActivity().findUserByContact(row.golfScoreCard.getUserId());
                    if (player != null) {
                        UiHelper.showUserName(player, headerViewHolder.playerName);
                    }

                    break;
                case 2:
                    RoundRowViewHolder roundRowViewHolder = (RoundRowViewHolder) holder;

                    if (roundIndex == 0) {
                        roundRowViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                        roundRowViewHolder.parView.setVisibility(View.VISIBLE);
                        roundRowViewHolder.line1.setVisibility(View.VISIBLE);
                        roundRowViewHolder.line2.setVisibility(View.VISIBLE);
                        roundRowViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    // && binds tighter than ||, so the cell is disabled for the organizer, for the
                    // player's own card once it is complete, and for every other player's card.
                    if (tournament17.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo()) || (row.golfScoreCard.isAllRoundCompleted()) && currentUser.getContactNo().equalsIgnoreCase(row.golfScoreCard.getUserId())
                            || !row.golfScoreCard.getUserId().equalsIgnoreCase(currentUser.getContactNo())) {
                        /*Disable remaining users view */
                        roundRowViewHolder.scoreView.setEnabled(false);
                    }

                    // The header sits at position 0, so hole rows at positions 1 to n read holes
                    // entry position - 1 and score entry position - 1.
                    Holes holes = getActivity().holes.get(position - 1);
                    roundRowViewHolder.attemptLabel.setText((holes.getHoleNo() + ""));
                    roundRowViewHolder.parView.setText(String.valueOf(holes.getPar()));
                    List<Scores> currentHoleScores = null;
                    Rounds currentRound = null;
                    /*Extract current round*/
                    List<Rounds> golfRoundList = row.golfRoundList;
                    if (golfRoundList != null && golfRoundList.size() > 0) {
                        // The row's round list is sorted in place by the natural order of Rounds
                        // before the first unsaved round is chosen.
                        Collections.sort(golfRoundList);
                        for (int i = 0; i < golfRoundList.size(); i++) {
                            Rounds r = golfRoundList.get(i);
                            if (!r.isSaved()) {
                                currentRound = r;
                                break;
                            }
                        }
                        if (currentRound == null) {
                            currentRound = golfRoundList.get(0);
                        }
                        currentHoleScores = currentRound.getScores();
                    }
                    // A stroke is shown only when the round has exactly one score per hole;
                    // otherwise the cell keeps whatever text it had.
                    if (currentHoleScores != null && currentHoleScores.size() == getActivity().course.getHoleType()) {
                        Scores holeScore = currentHoleScores.get(position - 1);
                        roundRowViewHolder.scoreView.setText(String.valueOf(holeScore.getValue()));
                    }
                    // The row position doubles as the hole number passed to the picker.
                    roundRowViewHolder.scoreView.setOnClickListener(view -> roundRowViewHolder.onScoreClick(row, position, view));
                    break;
                case 3:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;

                    if (roundIndex == 0) {
                        roundViewHolder.roundLabel.setVisibility(View.VISIBLE);
                        roundViewHolder.parLabel.setVisibility(View.VISIBLE);
                        roundViewHolder.line1.setVisibility(View.VISIBLE);
                        roundViewHolder.line2.setVisibility(View.VISIBLE);
                        roundViewHolder.line3.setVisibility(View.VISIBLE);
                    }
                    // Each round row shows baseTotal as its par; the Total and Score rows below
                    // replace this.
                    roundViewHolder.parLabel.setText(String.valueOf(getActivity().baseTotal));

                    // Round rows follow the holes: with 18 holes, positions 19 to 22 are rounds 1
                    // to 4 when that many exist.
                    if (getActivity().course.getHoleType() + 1 == position) {
                        roundViewHolder.roundLabel.setText("Round1");
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getRound1Total()));
                    } else if (getActivity().course.getHoleType() + 2 == position) {
                        roundViewHolder.roundLabel.setText("Round2");
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getRound2Total()));
                    } else if (getActivity().course.getHoleType() + 3 == position) {
                        roundViewHolder.roundLabel.setText("Round3");
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getRound3Total()));
                    } else if (getActivity().course.getHoleType() + 4 == position) {
                        roundViewHolder.roundLabel.setText("Round4");
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getRound4Total()));
                    }
                    // The Total row comes right after the last round row. For a 1-round course
                    // with 18 holes that is position 20, and its par is baseTotal itself.
                    if (getActivity().tournament17.getCourseRound() == 1 && (getActivity().course.getHoleType() + 2 == position)) {
                        roundViewHolder.roundLabel.setText("Total");
                        roundViewHolder.parLabel.setText(String.valueOf(getActivity().baseTotal));
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getRound1Total()));
                    }
                    if (getActivity().tournament17.getCourseRound() == 2 && (getActivity().course.getHoleType() + 3 == position)) {
                        roundViewHolder.roundLabel.setText("Total");
                        // For more rounds the par of the Total row is set by the helper from
                        // baseTotal and the round count.
                        UiHelper.showIntProduct(getActivity().baseTotal, 2, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf((row.golfScoreCard.getRound1Total() + row.golfScoreCard.getRound2Total())));
                    }
                    if (getActivity().tournament17.getCourseRound() == 3 && (getActivity().course.getHoleType() + 4 == position)) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(getActivity().baseTotal, 3, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf((row.golfScoreCard.getRound1Total() + row.golfScoreCard.getRound2Total() + row.golfScoreCard.getRound3Total())));
                    }
                    if (getActivity().tournament17.getCourseRound() == 4 && (getActivity().course.getHoleType() + 5 == position)) {
                        roundViewHolder.roundLabel.setText("Total");
                        UiHelper.showIntProduct(getActivity().baseTotal, 4, roundViewHolder.parLabel);
                        roundViewHolder.roundScore.setText(String.valueOf((row.golfScoreCard.getRound1Total() + row.golfScoreCard.getRound2Total() + row.golfScoreCard.getRound3Total() + row.golfScoreCard.getRound4Total())));
                    }
                    // The last row of each strip, one past Total, shows the card's overall score
                    // with "-" as par.
                    if ((getActivity().tournament17.getCourseRound() == 1 && (getActivity().course.getHoleType() + 3 == position)) || ((getActivity().tournament17.getCourseRound() == 2 && (getActivity().course.getHoleType() + 4 == position)))
                            || ((getActivity().tournament17.getCourseRound() == 3 && (getActivity().course.getHoleType() + 5 == position))) || ((getActivity().tournament17.getCourseRound() == 4 && (getActivity().course.getHoleType() + 6 == position)))) {
                        roundViewHolder.roundLabel.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(row.golfScoreCard.getTotalScore()));
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            switch (rows.get(position).rowType) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    return 3;
            }
        }

        private UpdateTT5GolfScoreActivity getActivity() {
            return UpdateTT5GolfScoreActivity.this;
        }

        public class RoundHeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView holeLabel, parLabel, playerName;
            public View line1, line2, line3;

            public RoundHeaderViewHolder(View v) {
                super(v);

                holeLabel = (TextView) v.findViewById(R.id.holeLabel);
                parLabel = (TextView) v.findViewById(R.id.parLabel);
                playerName = (TextView) v.findViewById(R.id.playerName);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);
            }
        }

        public class RoundRowViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout attemptLayout;
            public TextView attemptLabel, parView, scoreView;
            public View line1, line2, line3;

            public RoundRowViewHolder(View v) {
                super(v);

                attemptLayout = (RelativeLayout) v.findViewById(R.id.attempt1Rl);
                attemptLabel = (TextView) v.findViewById(R.id.attempt);
                parView = (TextView) v.findViewById(R.id.parData);
                scoreView = (TextView) v.findViewById(R.id.playerScore);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);
            }

            /**
             * Only the owner of a card can open the picker from its cells; a tap on another
             * player's row does nothing.
             */
            public void onScoreClick(GolfScoreRow row, int position, View v) {
                if (row.golfScoreCard.getUserId().equalsIgnoreCase(UpdateTT5GolfScoreActivity.getCurrentUser(UpdateTT5GolfScoreActivity.this).getContactNo())) {
                    showScorePicker(position);
                }
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView roundLabel, parLabel, roundScore;
            public View line1, line2, line3;

            public RoundViewHolder(View v) {
                super(v);

                roundLabel = (TextView) v.findViewById(R.id.RoundLabel);
                parLabel = (TextView) v.findViewById(R.id.parLabel);
                roundScore = (TextView) v.findViewById(R.id.roundScore);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);
            }
        }
    }

    // Standings list with a fixed header row at position 0 and then one row per card, showing
    // name, number of rounds and overall score.
    public class ScoreBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<GolfScoreCard> cards;

        public ScoreBoardAdapter(List<GolfScoreCard> cards, Context context) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header row, so card rows start at position 1.
            return cards.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // The int received here is the view type from getItemViewType (1 header, 2 card row),
            // not a list position.
            switch (position) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_result_header_view, parent, false);
                    return new ResultHeaderViewHolder(headerView);
                case 2:
                    View rowView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_total_view, parent, false);
                    return new TotalViewHolder(rowView);

                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                GolfScoreCard card = cards.get(position);
                ResultHeaderViewHolder resultHeaderViewHolder = (ResultHeaderViewHolder) holder;
                if (position == 0) {
                    resultHeaderViewHolder.playerName.setGravity(Gravity.CENTER);
                    resultHeaderViewHolder.playerName.setText("Players");
                    resultHeaderViewHolder.totalLabel.setText("Over All Total");
                    resultHeaderViewHolder.currentRound.setText("Current Round");
                }

            } else {
                TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                // Card rows are offset by the header, so position 1 shows the first card.
                GolfScoreCard card = cards.get(position - 1);
                User player = getActivity().findUserByContact(card.getUserId());
                if (player != null) {
                    UiHelper.showUserName(player, totalViewHolder.playerName);
                }

                List<Rounds> rounds = card.getRounds();
                if (rounds == null) {
                    rounds = new ArrayList<>();
                }
                // The current round shown is the number of rounds on the card; a card with no
                // round list shows 0.
                int currentRound = rounds.size();
                totalViewHolder.currentRound.setText(String.valueOf(currentRound));
                int total = card.getTotalScore();
                // Positive totals get a plus sign: 3 shows "+3", while -2 and 0 show as they are.
                totalViewHolder.totalLabel.setText(total > 0 ? ("+" + card.getTotalScore()) : String.valueOf(card.getTotalScore()));

            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 2;
        }

        private UpdateTT5GolfScoreActivity getActivity() {
            return UpdateTT5GolfScoreActivity.this;
        }

        public class ResultHeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, totalLabel, currentRound;
            public View line;

            public ResultHeaderViewHolder(View view) {
                super(view);
                playerName = (TextView) view.findViewById(R.id.playerName);
                totalLabel = (TextView) view.findViewById(R.id.totalLabel);
                currentRound = (TextView) view.findViewById(R.id.currentRound);
                line = view.findViewById(R.id.line);
            }
        }

        public class TotalViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, totalLabel, currentRound;

            public TotalViewHolder(View view) {
                super(view);
                playerName = (TextView) view.findViewById(R.id.playerName);
                totalLabel = (TextView) view.findViewById(R.id.totalLabel);
                currentRound = (TextView) view.findViewById(R.id.currentRound);
            }
        }

    }

    // Lists the cards tied for the lowest score in the winner dialog. Each row gets a numbered
    // circle, the player name and score, and a check mark only on the row at selectedWinnerIndex.
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<GolfScoreCard> cards;

        public WinnerAdapter(List<GolfScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            GolfScoreCard card = cards.get(position);
            User player = findUserByContact(card.getUserId());
            if (player != null) {
                UiHelper.showUserName(player, viewHolder.nameView);
            }
            // Numbers start at 1, so the first tied card shows "1".
            viewHolder.numberImage.setImageDrawable(TextDrawable.builder().buildRound((position + 1) + "", Color.GRAY));
            viewHolder.scoreView.setText(new StringBuilder().append("Score - ").append(card.getTotalScore()).append(" ").toString());
            if (selectedWinnerIndex == position) {
                viewHolder.checkBox.setChecked(true, true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setChecked(false, true);
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            viewHolder.winnerLayout.setOnClickListener((view) -> {
                // Tapping stores the index that submit reads, then rebinds every row so only the
                // new choice stays checked.
                selectedWinnerIndex = position;
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public ImageView numberImage;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);
                numberImage = (ImageView) view.findViewById(R.id.number);
                nameView = (TextView) view.findViewById(R.id.playerName);
                scoreView = (TextView) view.findViewById(R.id.playerScore);
                checkBox = (SmoothCheckBox) view.findViewById(R.id.smoothCheckbox);
                winnerLayout = (RelativeLayout) view.findViewById(R.id.layout_winner);
            }
        }
    }
}
