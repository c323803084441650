package com.caltazo.ssp.scoring.challenges.demos.updates;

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

import app.storage.PreferenceStore;
import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.GolfCourseLoadCallback;
import app.scoring.callbacks.GolfScoreCallback;
import app.scoring.callbacks.GolfUndoCallback;
import app.scoring.callbacks.GolfUpdateCallback;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds everything in one activity: the network replies, the dialogs and the three adapter classes
 * all read and write the same fields declared here.
 */
public class DUpdateD107GolfScoreActivity extends BroadcastActivity {
    /**
     * Summary list with one row per player, showing the overall total and the number of rounds,
     * under one header row; it gets its adapter only after loadScoreboard has parsed the score
     * cards.
     */
    @BindView(R.id.golf_score_board_recycle_view)
    RecyclerView _golfScoreBoardRecycleView;
    /**
     * Vertical list with one entry per score card, each entry being a horizontal strip of header,
     * hole and round cells fed from rowLists.
     */
    @BindView(R.id.golf_recycle_view)
    RecyclerView _golfRecycleView;
    /**
     * Enabled, turned green and shown only for the challenge creator once every card reports all
     * rounds completed.
     */
    @BindView(R.id.endEvent)
    Button _endEvent;
    /**
     * Turned off by disableUndo just before an undo is saved and turned back on at each successful
     * scoreboard load, so a second undo can't start before the first reply has been reloaded.
     */
    @BindView(R.id.action_undo)
    public Button _actionUndo;
    /**
     * Keeps a reference to the same rowLists object given in onCreate, so loadScoreboard only has
     * to clear and refill that list and call notifyDataSetChanged.
     */
    RoundListAdapter roundListAdapter;
    /**
     * Indexed as position minus 1 by the hole cells, so it needs at least one entry per hole of
     * the course; it starts empty here, and loadScoreboard builds no grid while it is empty.
     */
    public List<Holes> holes;
    /**
     * Read for getHoleType, which sets the number of hole cells per player, the number of empty
     * scores in a new round and the positions of the round rows.
     */
    public Course course;

    /**
     * The challenge taken from the intent extras; onCreate also stores it in the inherited
     * challenge field, and its id is used as both match id and challenge id.
     */
    Challenge challenge11;
    /**
     * Scratch list for the strip being built in loadScoreboard; each finished strip is added to
     * rowLists.
     */
    ArrayList<GolfScoreRow> rowList;
    /**
     * One list of rows per score card, in the order of golfScoreCards, so its index is also the
     * partIndex passed to ScoreRowAdapter.
     */
    ArrayList<ArrayList<GolfScoreRow>> rowLists;
    public List<GolfScoreCard> golfScoreCards;
    List<User> users;
    List<User> inPlayUsers;
    /**
     * Subtracted from the round total when a round is saved and shown in the par column of round
     * rows; with the value 0 a saved round adds its raw stroke total to the card.
     */
    public int totalStrokes = 0;
    /**
     * Index into the tied winner list shown in the dialog; it is reset to 0 each time the dialog
     * is built and changed by a tap in WinnerAdapter.
     */
    int selectedWinnerIndex = 0;
    /**
     * The user's contact number, or the stored device id when no user is signed in; it is matched
     * case-insensitively against card user ids and the challenge creator.
     */
    String currentUserContact;
    private RecyclerView.Adapter scoreboardAdapter;
    /**
     * Whole payload sent on every save; onCreate sets its match and challenge ids to the challenge
     * id before any server data arrives.
     */
    public ChallengeScore challengeScore;
    /**
     * Holds the list of score cards and the broadcast ids; every save first puts golfScoreCards
     * back into it and it back into challengeScore.
     */
    public TT5GolfScoreCard tt5ScoreCard2;
    /**
     * The signed-in user's card, found by user id in loadScoreboard; recordStroke and undo change
     * its stroke counter and round totals in place.
     */
    GolfScoreCard currentCard;
    /**
     * The hole score last opened by the picker or changed by recordStroke.
     */
    Scores currentScore;
    /**
     * Per-hole scores of currentRound, where index 0 is hole 1 and a value of 0 means the hole has
     * not been played.
     */
    List<Scores> currentScores;
    /**
     * The user's rounds; recordStroke appends a new round here when a round that isn't the last
     * one is saved.
     */
    List<Rounds> currentRounds;
    /**
     * The first round not yet saved, or the first round when all are saved.
     */
    Rounds currentRound;
    /**
     * Value the hole had before the current pick, set in confirmScore and used by recordStroke to
     * apply only the change, so re-entering a hole never counts it twice.
     */
    int _oldScore;

    /**
     * Sorts a copy of the cards from lowest to highest total, so the lowest total wins, then
     * gathers every card tied with it. Example: totals 3, -1 and -1 sort to -1, -1, 3, giving two
     * winners and the choice dialog; totals 2 and 5 give one winner, who is submitted without a
     * dialog.
     */
    public void showWinnerSelection() {

        // Sorting a copy leaves golfScoreCards in the order the scoreboard adapter shows.
        List<GolfScoreCard> scoreCardList = new ArrayList<>(golfScoreCards);
        Collections.sort(scoreCardList, (o1, o2) -> {
            if (o1.getTotalScore() < o2.getTotalScore()) {
                return -1;
            } else if (o1.getTotalScore() > o2.getTotalScore()) {
                return 1;

            } else {
                return 0;
            }
        });

        List<GolfScoreCard> winnerCards = new ArrayList<>();
        if (scoreCardList.size() > 0) {
            if (scoreCardList.get(0) != null) {

                // Ties are found by exact equality with the first total after sorting, so only
                // cards with that exact total join the list.
                double winner = scoreCardList.get(0).getTotalScore();
                winnerCards.add(scoreCardList.get(0));
                for (int i = 1; i < scoreCardList.size(); i++) {
                    GolfScoreCard card = scoreCardList.get(i);
                    if (card != null) {
                        if (card.getTotalScore() == winner) {
                            winnerCards.add(card);
                        }
                    }
                }

                if (winnerCards.size() == 1) {
                    submitWinner(winnerCards.get(0));
                } else {
                    // Reset before the adapter binds, so the first tied card shows as checked when
                    // the dialog opens.
                    selectedWinnerIndex = 0;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    // The dialog can't be dismissed by back or an outside tap; only the two
                    // buttons close it.
                    MaterialDialog alert = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                    View dialogLayout = alert.getCustomView();
                    RecyclerView winnerRecyclerView = dialogLayout.findViewById(R.id.winnerRecyclerView);

                    Button edit = dialogLayout.findViewById(R.id.edit);
                    Button submit = dialogLayout.findViewById(R.id.submit);
                    TextView header = dialogLayout.findViewById(R.id.header);
                    UiHelper.showTextAndLayoutManager(header, "Winner Selection", 1, false, winnerRecyclerView);
                    winnerRecyclerView.setHasFixedSize(true);
                    WinnerAdapter winnerAdapter = new WinnerAdapter(winnerCards);
                    winnerRecyclerView.setAdapter(winnerAdapter);
                    // Closes without ending the challenge; the dialog comes back the next time
                    // loadScoreboard finds every card complete.
                    edit.setOnClickListener(v -> {
                        alert.dismiss();
                    });
                    // Reads selectedWinnerIndex when tapped, so the last row chosen in
                    // WinnerAdapter is the one submitted.
                    submit.setOnClickListener(v -> {
                        alert.dismiss();
                        submitWinner(winnerCards.get(selectedWinnerIndex));
                    });
                    alert.show();
                }

            }
        }


    }

    /**
     * Marks the challenge ended with the winner's user id and sends the score and the challenge
     * update as two separate requests. Only the reply to the challenge update dismisses the
     * progress dialog, and only a 200 "success" reply closes the screen.
     */
    private void submitWinner(GolfScoreCard winner) {
        dialogHelper.showProgress("Submitting result...", false);
        if (challenge11 != null) {
            // The inherited broadcast call gets false here, before the challenge is marked ended.
            super.startOrStopBroadcast(false);
            challenge11.setChallengeWinnerId(winner.getUserId());
            challenge11.setChallengeAction("ended");
            // The reply to this save is not used, and the challenge update below is sent without
            // waiting for it.
            SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
            SportsApiCalls.updateDemoChallenge(challenge11, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                    dialogHelper.dismiss();
                    if (result.has("statusDetails")) {
                        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                        // The screen closes only on code 200 with the value "success". Any other
                        // reply keeps the screen open.
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            Toast.makeText(DUpdateD107GolfScoreActivity.this, "Challenge ended", Toast.LENGTH_SHORT).show();
                            DUpdateD107GolfScoreActivity.this.finish();
                        }

                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // A failed update only hides the progress dialog, so the screen stays open
                    // with the challenge still held locally as ended.
                    dialogHelper.dismiss();
                }
            });
        }
    }

    /**
     * Linear search by exact, case-sensitive contact match, unlike the case-insensitive id checks
     * elsewhere; returns null when users is null or empty or no one matches, and callers then
     * leave the name view unchanged.
     */
    User findUserByContact(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(contact)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Greys out the undo button as well as disabling it, so its disabled state can be seen.
     */
    void disableUndo() {
        _actionUndo.setEnabled(false);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Fetches the stored score for the challenge, passing the challenge id as both ids, then
     * rebuilds both lists and the user's active round from it. A null score makes
     * refreshChallengeScore save the local empty payload and call this method again once that save
     * returns 200.
     */
    public void loadScoreboard() {

        SportsApiCalls.removeChallengeMatch(challenge11.getChallengeId(), challenge11.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = result.getAsJsonObject("data");
                        JsonElement scoreElement = dataObject.get("score");

                        // A challenge with no stored score yet is set up by saving the local
                        // challengeScore, which onCreate gave the challenge ids.
                        if (scoreElement.isJsonNull()) {
                            refreshChallengeScore();
                        }else {
                            challengeScore = gson.fromJson(result.getAsJsonObject("data").getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                tt5ScoreCard2 = challengeScore.getTt5GolfScoreCard();
                                if (tt5ScoreCard2 != null) {
                                    golfScoreCards = tt5ScoreCard2.getGolfScoreCards();
                                    if(golfScoreCards!= null && !golfScoreCards.isEmpty()) {
                                        // A new adapter is made on each load, so the summary
                                        // always shows the freshly parsed list.
                                        scoreboardAdapter = new ScoreboardAdapter(golfScoreCards, context);
                                        _golfScoreBoardRecycleView.setAdapter(scoreboardAdapter);
                                        _golfScoreBoardRecycleView.setNestedScrollingEnabled(false);
                                        scoreboardAdapter.notifyDataSetChanged();
                                        // Only the challenge creator can end the event, and only
                                        // when no card is still incomplete; one unfinished player
                                        // keeps the button hidden.
                                        if(challenge11.getCreatedBy().equalsIgnoreCase(currentUserContact)){
                                            boolean allCompleted = true;
                                            for (GolfScoreCard golfScoreCard : golfScoreCards) {
                                                if (!golfScoreCard.isAllRoundCompleted()) {
                                                    allCompleted = false;
                                                }
                                            }
                                            if (allCompleted) {
                                                _endEvent.setBackground(getResources().getDrawable(R.drawable.challenge_green_action_button));
                                                _endEvent.setEnabled(true);
                                                _endEvent.setVisibility(View.VISIBLE);
                                                showWinnerSelection();
                                            }
                                        }
                                        // Each successful load re-enables undo after disableUndo
                                        // turned it off.
                                        _actionUndo.setEnabled(true);
                                        // If no card belongs to the user, currentCard and
                                        // currentRounds keep their earlier values, which are null
                                        // on the first load.
                                        for (GolfScoreCard golfScoreCard : golfScoreCards) {
                                            if (golfScoreCard.getUserId().equalsIgnoreCase(currentUserContact)) {
                                                currentCard = golfScoreCard;
                                                currentRounds = golfScoreCard.getRounds();
                                                break;
                                            }
                                        }
                                        if (currentRounds != null && currentRounds.size() > 0) {
                                            // Picks the first round not saved; a saved round nulls
                                            // currentRound before the next check, so when the loop
                                            // runs out every round is saved and the first round is
                                            // used. Example: rounds saved, unsaved, unsaved gives
                                            // index 1; all saved gives index 0.
                                            for (int j = 0; j < currentRounds.size(); j++) {
                                                currentRound = currentRounds.get(j);
                                                if (!currentRound.isSaved()) {
                                                    break;
                                                }
                                                currentRound = null;
                                            }
                                            if (currentRound == null) {
                                                currentRound = currentRounds.get(0);
                                            }
                                            currentScores = currentRound.getScores();
                                        }
                                    }
                                    // The grid is rebuilt from scratch each time so that stale
                                    // strips from an earlier load are not kept.
                                    if (holes.size() > 0) {
                                        rowLists.clear();
                                        if (golfScoreCards != null && golfScoreCards.size() > 0) {
                                            for (int i = 0; i < golfScoreCards.size(); i++) {
                                                // Each card's strip holds one header cell, one cell
                                                // per hole and then the round cells, in that order,
                                                // which ScoreRowAdapter relies on when it maps
                                                // positions.
                                                rowList = new ArrayList<>();
                                                //Header
                                                GolfScoreRow golfheader = new GolfScoreRow();
                                                golfheader.nos = 0;
                                                golfheader.rowType = 0;
                                                golfheader.golfScoreCard = golfScoreCards.get(i);
                                                golfheader.golfRoundList = golfScoreCards.get(i).getRounds();
                                                rowList.add(golfheader);
                                                //HoleNo
                                                for (int k = 1; k <= course.getHoleType(); k++) {
                                                    GolfScoreRow currentRows = new GolfScoreRow();
                                                    currentRows.nos = k;
                                                    currentRows.rowType = 1;
                                                    currentRows.golfScoreCard = golfScoreCards.get(i);
                                                    currentRows.golfRoundList = golfScoreCards.get(i).getRounds();
                                                    rowList.add(currentRows);
                                                }
                                                //Round
                                                for (int round = 0; round <= challenge11.getCourseRound() + 1; round++) {
                                                    GolfScoreRow golfScoreRow = new GolfScoreRow();
                                                    golfScoreRow.nos = rowList.size() + 1;
                                                    golfScoreRow.rowType = 2;
                                                    golfScoreRow.golfScoreCard = golfScoreCards.get(i);
                                                    golfScoreRow.golfRoundList = golfScoreCards.get(i).getRounds();
                                                    rowList.add(golfScoreRow);
                                                }
                                                rowLists.add(rowList);
                                            }
                                            roundListAdapter.notifyDataSetChanged();
                                        }


                                        roundListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                refreshChallengeScore();
                            }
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
     * Works out who the user is, sets up both lists and empty score objects, reads the challenge
     * and players from the extras and requests the course.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_golf_score);
        ButterKnife.bind(this);
        PreferenceStore sp = PreferenceStore.getInstance();
        String devId = sp.getString("deviceId", null);
        // The signed-in user's contact is used first, then the stored device id; with neither, the
        // activity is told to finish.
        if (currentUser != null) {
            currentUserContact = currentUser.getContactNo();
        } else if (devId != null) {
            currentUserContact = devId;
        } else {
            finish();
        }
        // Vertical layout for the summary list.
        LinearLayoutManager layoutHorizontale = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(layoutHorizontale);
        golfScoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);
        holes = new ArrayList<>();
        rowList = new ArrayList<>();
        rowLists = new ArrayList<>();

        users = new ArrayList<>();
        inPlayUsers = new ArrayList<>();
        _golfRecycleView.setHasFixedSize(false);
        // Vertical outer list; each entry sets up its own horizontal manager when bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(layoutManager);
        roundListAdapter = new RoundListAdapter(rowLists);
        _golfRecycleView.setAdapter(roundListAdapter);
        // Empty objects so a save has a payload before any server data arrives.
        tt5ScoreCard2 = new TT5GolfScoreCard();
        challengeScore = new ChallengeScore();
        List<Team> teams = null;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Stored both in the inherited field, which the broadcast code uses, and in
                // challenge11, which this class uses.
                challenge = challenge11 = (Challenge) extras.getSerializable("challenge");
                if (challenge11 != null) {
                    challengeScore.setMatchId(challenge11.getChallengeId());
                    challengeScore.setChallengeId(challenge11.getChallengeId());
                }
                Type userListType = new TypeToken<List<User>>() {
                }.getType();
                Type teamListType = new TypeToken<List<Team>>() {
                }.getType();
                Gson gson = new Gson();
                // The user list comes as JSON text in the extras and is what findUserByContact
                // searches to show player names.
                users = gson.fromJson(extras.getString("users"), userListType);
                teams = gson.fromJson(extras.getString("teams"), teamListType);
                if (challenge11 != null) {
                    // The course request result goes to GolfCourseLoadCallback, which gets this
                    // activity.
                    SportsApiCalls.fetchCourse(challenge11.getCourseId(), new GolfCourseLoadCallback(DUpdateD107GolfScoreActivity.this));
                    // With a non-empty accepted list that lacks the user, all broadcast controls
                    // are hidden and a notice is shown; an empty accepted list leaves the controls
                    // visible.
                    if (!challenge11.getAccepted().isEmpty() && !challenge11.getAccepted().contains(currentUserContact)) {
                        cameraFrame.setVisibility(View.GONE);
                        startButton.setVisibility(View.GONE);
                        endButton.setVisibility(View.GONE);
                        timerText.setVisibility(View.GONE);
                        flashButton.setVisibility(View.GONE);
                        switchCameraButton.setVisibility(View.GONE);
                        statusText.setText("Golf broadcasting can only be done by player");
                        statusText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Saves the current payload and reloads on code 200; together with loadScoreboard this repeats
     * while the server keeps returning a null score, and a failed save ends the cycle.
     */
    void refreshChallengeScore() {

        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result != null && UiHelper.getNestedJsonInt(result, "statusDetails", "code") == 200) loadScoreboard();
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Writes the picked value and applies only the change from _oldScore to the round total and to
     * the card's matching round total; round numbers outside 1 to 4 change only the round total.
     * Example: a hole at 0 picked as 5 with round total 30 gives 35 and adds 5 to that round on
     * the card.
     */
    private void recordStroke(int points, int holeNo, boolean lastStroke) {
        currentScore = currentScores.get(holeNo - 1);
        currentScore.setValue(points);
        currentScore.setOldValue(_oldScore);
        // The previous stroke number is kept so undo can restore it.
        currentScore.setOldStokeNo(currentScore.getStrokeNo());
        // The hole gets the card's counter plus one and the counter moves up to match, so undo can
        // find the latest hole as the one whose stroke number equals the counter.
        currentScore.setStrokeNo(currentCard.getStrokeNo() + 1);
        currentRound.setTotal(currentRound.getTotal() + points - _oldScore);
        currentCard.setStrokeNo(currentCard.getStrokeNo() + 1);
        if (currentRound.getRoundNo() == 1) {
            currentCard.setRound1Total(currentCard.getRound1Total() + points - _oldScore);
        } else if (currentRound.getRoundNo() == 2) {
            currentCard.setRound2Total(currentCard.getRound2Total() + points - _oldScore);
        } else if (currentRound.getRoundNo() == 3) {
            currentCard.setRound3Total(currentCard.getRound3Total() + points - _oldScore);
        } else if (currentRound.getRoundNo() == 4) {
            currentCard.setRound4Total(currentCard.getRound4Total() + points - _oldScore);
        }
        // On the round's last hole the counter restarts at 0, the round total minus totalStrokes
        // is added to the card's total score and the round is marked saved, so the next load moves
        // on to the next unsaved round.
        if (lastStroke) {
            currentCard.setStrokeNo(0);
            currentCard.setTotalScore(currentCard.getTotalScore() + currentRound.getTotal() - totalStrokes);
            currentRound.setSaved(true);
        }

        // Every save sends the full list of cards, which includes currentCard as changed in place
        // above.
        tt5ScoreCard2.setGolfScoreCards(golfScoreCards);
        challengeScore.setTt5GolfScoreCard(tt5ScoreCard2);
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // After a saved last stroke, either the whole card is marked complete or a
                        // new empty round is added; other strokes only reload the grid.
                        if (lastStroke) {
                            // The card is complete when its number of rounds has reached the
                            // challenge's round count. Example: with 3 rounds, saving round 3
                            // completes it, while saving round 2 starts round 3.
                            if (currentRounds.size() == challenge11.getCourseRound()) {
                                // Checked so the completion save goes out only once per card.
                                if (!currentCard.isAllRoundCompleted()) {
                                    currentCard.setAllRoundCompleted(true);
                                    tt5ScoreCard2.setGolfScoreCards(golfScoreCards);
                                    challengeScore.setTt5GolfScoreCard(tt5ScoreCard2);
                                    SportsApiCalls.saveChallengeScore(challengeScore, new GolfScoreCallback(DUpdateD107GolfScoreActivity.this));
                                }
                            } else {
                                // The next round number follows the rounds already held, so after
                                // round 1 the new round is 2.
                                int nextRound = currentRounds.size() + 1;
                                if (currentRounds == null) {
                                    currentRounds = new ArrayList<>();
                                }
                                Rounds r = UiHelper.createTt5Rounds(nextRound, false, 0);
                                ArrayList<Scores> roundScores = new ArrayList<>();

                                // add an empty score for every hole of the course
                                for (int j = 1; j <= course.getHoleType(); ) {
                                    j = UiHelper.addScoreEntryAndSum(j, 0, 0, roundScores, j, 1);
                                }
                                r.setScores(roundScores);
                                currentRounds.add(r);
                                tt5ScoreCard2.setGolfScoreCards(golfScoreCards);
                                challengeScore.setTt5GolfScoreCard(tt5ScoreCard2);
                                // The new round is saved with GolfUpdateCallback instead of
                                // reloading here directly.
                                SportsApiCalls.saveChallengeScore(challengeScore, new GolfUpdateCallback(DUpdateD107GolfScoreActivity.this));
                            }
                        } else {
                            DUpdateD107GolfScoreActivity.this.loadScoreboard();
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
     * Adds the user's contact once to the card's broadcast ids, puts the card and challenge into
     * the inherited fields and then starts or stops the broadcast based on the inherited idle
     * flag.
     */
    @OnClick(R.id.start)
    void startBroadcast(View v) {
        if (tt5ScoreCard2 != null) {
            super.toggle(v);
            challenge = challenge11;
            List<String> broadcastIds = tt5ScoreCard2.getBroadcastIds();
            if (broadcastIds == null) {
                broadcastIds = new ArrayList<>();
            }
            // Checked so repeated taps don't add the same id twice.
            if (!broadcastIds.contains(currentUserContact)) {
                broadcastIds.add(currentUserContact);
            }
            tt5ScoreCard2.setBroadcastIds(broadcastIds);
            tt5GolfScoreCard = tt5ScoreCard2;
            startOrStopBroadcast(!idle);
        }
    }

    /**
     * Writes the pick to the hole for a moment to check whether every hole now has a non-zero
     * value. Only then is the round complete, so the old value is put back and the user must
     * confirm before recordStroke saves; otherwise the stroke is saved straight away. Example: 9
     * holes with 8 filled and hole 9 picked brings up the dialog, and Cancel leaves hole 9 empty
     * and nothing saved.
     */
    private void confirmScore(final int points, final int holeNo) {
        final List<String> clashingPlayers = new ArrayList<>();
        Scores currentScore = currentScores.get(holeNo - 1);
        // Captured before the temporary write so recordStroke can apply the change from the true
        // old value.
        _oldScore = currentScore.getValue();
        currentScore.setValue(points);
        boolean allScoredFilled = true;
        for (int i = 0; i < currentScores.size(); i++) {
            Scores score = currentScores.get(i);
            if (score.getValue() == 0) {
                allScoredFilled = false;
                break;
            }
        }

        if (allScoredFilled) {
            // Undoes the temporary write so a cancelled dialog leaves the hole as it was.
            this.currentScore = this.currentScores.get(holeNo - 1);
            this.currentScore.setValue(_oldScore);
            // The round number shown is the count of rounds held, which is the round in play when
            // the last round is the one being filled.
            int curentRoundNo = currentRounds.size();
            MaterialDialog.Builder b = new MaterialDialog.Builder(this).title("Confirmation")
                    .content("Are you sure want to save Round " + curentRoundNo + "?").positiveText("OK").negativeText("CANCEL")
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        // Passes true, which makes recordStroke save the round and then complete
                        // the card or open the next round.
                        recordStroke(points, holeNo, true);
                    }).onNegative((dialog, which) -> {
                        dialog.dismiss();
                    });
            b.show();
        } else {
            recordStroke(points, holeNo, false);
        }
    }

    /**
     * Wires the undo dialog's buttons: OK reverts the hole whose stroke number equals the card's
     * counter, that is the latest stroke, then saves the payload whether or not a hole was found.
     * Example: a hole holding 5 with old value 0 takes 5 off the round totals, goes back to 0,
     * regains its earlier stroke number, and the counter drops by one.
     */
    public void bindUndoDialog(MaterialDialog dialog, DotProgressBar progressBar, DialogInterface dialogInterface) {
        View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        positiveAction.setOnClickListener(v -> {
            // OK is disabled and the progress bar shown at once so a second tap can't send another
            // undo while the save runs.
            v.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            Scores oldScore = null;
            if (currentScores != null && currentScores.size() > 0) {
                for (int k = 0; k < currentScores.size(); k++) {
                    oldScore = currentScores.get(k);
                    if (oldScore.getStrokeNo() == currentCard.getStrokeNo()) {
                        break;
                    }
                    oldScore = null;
                }
            }
            if (oldScore != null) {

                // Applies the reverse of the change recordStroke made, using the stored old value,
                // to both the round and the card's matching round total.
                currentRound.setTotal(currentRound.getTotal() + oldScore.getOldValue() - oldScore.getValue());
                if (currentRound.getRoundNo() == 1) {
                    currentCard.setRound1Total(currentCard.getRound1Total() + oldScore.getOldValue() - oldScore.getValue());
                } else if (currentRound.getRoundNo() == 2) {
                    currentCard.setRound2Total(currentCard.getRound2Total() + oldScore.getOldValue() - oldScore.getValue());
                } else if (currentRound.getRoundNo() == 3) {
                    currentCard.setRound3Total(currentCard.getRound3Total() + oldScore.getOldValue() - oldScore.getValue());
                } else if (currentRound.getRoundNo() == 4) {
                    currentCard.setRound4Total(currentCard.getRound4Total() + oldScore.getOldValue() - oldScore.getValue());
                }
                // The old value and old stroke number are reset to 0 after use, so a second undo
                // on the same hole has no earlier value to return to.
                oldScore.setValue(oldScore.getOldValue());
                oldScore.setOldValue(0);
                oldScore.setStrokeNo(oldScore.getOldStokeNo());
                oldScore.setOldStokeNo(0);
                currentCard.setStrokeNo(currentCard.getStrokeNo() - 1);
            }

            tt5ScoreCard2.setGolfScoreCards(golfScoreCards);
            challengeScore.setTt5GolfScoreCard(tt5ScoreCard2);
            disableUndo();
            // The save result goes to GolfUndoCallback together with the dialog.
            SportsApiCalls.saveChallengeScore(challengeScore, new GolfUndoCallback(DUpdateD107GolfScoreActivity.this, dialog));
        });

        View negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
        negativeAction.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Opens the stroke picker only for a hole with no positive value yet, so a played hole can't
     * be re-entered here; attemptNumber is the 1-based hole number used to index currentScores.
     */
    void showStrokePicker(int attemptNumber) {
        currentScore = currentScores.get(attemptNumber - 1);
        if (!(currentScore.getValue() > 0)) {
            MaterialDialog.Builder b = new MaterialDialog.Builder(this).customView(R.layout.archery_number_picker, true).cancelable(false)
                    .canceledOnTouchOutside(false);
            MaterialDialog alert = b.build();
            View dialogLayout = alert.getCustomView();
            NumberPicker ap = (NumberPicker) dialogLayout.findViewById(R.id.pointsPicker);
            Button cancel = dialogLayout.findViewById(R.id.Cancel);
            Button ok = dialogLayout.findViewById(R.id.Ok);
            TextView header = dialogLayout.findViewById(R.id.header);
            header.setText("Golf Stroke Picker");
            // Strokes can be chosen from 1 to 50, starting at 4.
            ap.setMinValue(1);
            ap.setMaxValue(50);
            ap.setValue(4);
            cancel.setOnClickListener(v -> {
                alert.dismiss();
            });
            ok.setOnClickListener(v -> {
                // Clearing focus commits a value typed into the picker before getValue reads it.
                ap.clearFocus();
                confirmScore(ap.getValue(), attemptNumber);
                alert.dismiss();
            });

            alert.show();
        }
    }

    /**
     * Summary list: position 0 is a header with fixed labels and every later position shows the
     * card at position minus 1.
     */
    private class ScoreboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<GolfScoreCard> golfScoreCards;

        ScoreboardAdapter(List<GolfScoreCard> contestants, Context context) {
            this.golfScoreCards = contestants;
        }

        private DUpdateD107GolfScoreActivity getActivity() {
            return DUpdateD107GolfScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            // One extra item for the header row.
            return (golfScoreCards.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the header and 2 is a player total.
            return position == 0 ? 1 : 2;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_result_header_view, parent, false);
                return new ScoreboardHeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_total_view, parent, false);
                return new TotalViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) { //header
                GolfScoreCard golfScoreCard = golfScoreCards.get(position);
                ScoreboardHeaderViewHolder headerViewHolder = (ScoreboardHeaderViewHolder) holder;
                if (position == 0) {
                    headerViewHolder.playerName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                    headerViewHolder.playerName.setText("Players");
                    headerViewHolder.totalLabel.setText("Over All Total");
                    headerViewHolder.currentRound.setText("Current Round");
                }
            } else {
                GolfScoreCard golfScoreCard = golfScoreCards.get(position - 1);
                TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                User u = getActivity().findUserByContact(golfScoreCard.getUserId());
                if (u != null) {
                    UiHelper.showUserName(u, totalViewHolder.playerName);
                }
                List<Rounds> golfRoundList;
                if (golfScoreCard.getRounds() != null) {
                    golfRoundList = golfScoreCard.getRounds();
                } else {
                    golfRoundList = new ArrayList<>();
                }
                // The current round shown is the number of rounds the card holds, or 0 when it has
                // none.
                totalViewHolder.currentRound.setText(String.valueOf(golfRoundList.size()));
                // Positive totals get a plus sign: 3 shows as "+3", while -2 and 0 show as they
                // are.
                if (golfScoreCard.getTotalScore() > 0) {
                    totalViewHolder.totalLabel.setText("+" + golfScoreCard.getTotalScore());
                } else {
                    totalViewHolder.totalLabel.setText(String.valueOf(golfScoreCard.getTotalScore()));
                }
            }
        }

        class TotalViewHolder extends RecyclerView.ViewHolder {
            TextView playerName;
            TextView totalLabel;
            TextView currentRound;

            TotalViewHolder(View v) {
                super(v);
                playerName = v.findViewById(R.id.playerName);
                totalLabel = v.findViewById(R.id.totalLabel);
                currentRound = v.findViewById(R.id.currentRound);
            }
        }

        class ScoreboardHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView playerName;
            TextView totalLabel;
            TextView currentRound;
            View line;

            ScoreboardHeaderViewHolder(View v) {
                super(v);
                playerName = v.findViewById(R.id.playerName);
                totalLabel = v.findViewById(R.id.totalLabel);
                currentRound = v.findViewById(R.id.currentRound);
                line = v.findViewById(R.id.line);
            }
        }
    }

    /**
     * Adapter for one player's horizontal strip of header, hole cells and round cells; partIndex
     * is the strip's place in the vertical list, and only strip 0 turns on the label and divider
     * views.
     */
    private class ScoreRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<GolfScoreRow> rowList;
        private int partIndex;

        ScoreRowAdapter(ArrayList<GolfScoreRow> contestants, int index2) {
            this.rowList = contestants;
            this.partIndex = index2;
        }

        @Override
        public int getItemViewType(int position) {

            // Maps row types 0, 1 and anything else to view types 1, 2 and 3 for header, hole and
            // round cells.
            int viewType = rowList.get(position).rowType;
            if (viewType == 0) {
                return 1;
            } else if (viewType == 1) {
                return 2;
            } else {
                return 3;
            }
        }


        @Override
        public int getItemCount() {
            if (rowList == null) {
                return 0;
            }

            return rowList.size();
        }

        private DUpdateD107GolfScoreActivity getActivity() {
            return DUpdateD107GolfScoreActivity.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    return new HoleViewHolder(view);
                case 3:
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    return new RoundViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            GolfScoreRow currentRow = rowList.get(position);
            int viewType = holder.getItemViewType();

            if (viewType == 1) { //header
                HeaderViewHolder cViewHolder = (HeaderViewHolder) holder;
                // Labels and dividers are made visible only in the first strip, so they appear
                // once above the column.
                if (partIndex == 0) {
                    cViewHolder.holeLabel.setVisibility(View.VISIBLE);
                    cViewHolder.parLabel.setVisibility(View.VISIBLE);
                    cViewHolder.line1.setVisibility(View.VISIBLE);
                    cViewHolder.line2.setVisibility(View.VISIBLE);
                    cViewHolder.line3.setVisibility(View.VISIBLE);
                }
                User u = getActivity().findUserByContact(currentRow.golfScoreCard.getUserId());
                if (u != null) {
                    UiHelper.showUserName(u, cViewHolder.playerName);
                }

            } else if (viewType == 2) {
                HoleViewHolder cViewHolder = (HoleViewHolder) holder;
                if (partIndex == 0) {
                    cViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                    cViewHolder.parData.setVisibility(View.VISIBLE);
                    cViewHolder.line1.setVisibility(View.VISIBLE);
                    cViewHolder.line2.setVisibility(View.VISIBLE);
                    cViewHolder.line3.setVisibility(View.VISIBLE);
                }

                // The cell is turned off when it belongs to another player, or when it is the
                // user's own card and all its rounds are complete.
                if (currentRow.golfScoreCard.isAllRoundCompleted() && currentUserContact.equalsIgnoreCase(currentRow.golfScoreCard.getUserId()) ||
                        (!currentRow.golfScoreCard.getUserId().equalsIgnoreCase(currentUserContact))) {
                    cViewHolder.playerScore.setEnabled(false);
                }

                // Hole cells start at position 1, so position 1 reads holes index 0.
                Holes hole = getActivity().holes.get(position - 1);
                cViewHolder.attempt.setText(hole.getHoleNo() + "");
                cViewHolder.parData.setText(String.valueOf(hole.getPar()));
                List<Scores> currentScores = null;
                List<Rounds> roundList = currentRow.golfRoundList;
                Rounds cRound = null;
                if (roundList != null && roundList.size() > 0) {
                    // Sorts the card's round list in place by the natural order of Rounds before
                    // the active round is chosen.
                    Collections.sort(roundList);
                    for (int i1 = 0; i1 < roundList.size(); i1++) {
                        Rounds c_Round = roundList.get(i1);
                        if (!c_Round.isSaved()) {
                            cRound = c_Round;
                            break;
                        }
                    }
                    // Uses the same choice as loadScoreboard: the first unsaved round, or the
                    // first round when all are saved.
                    cRound = cRound == null ? roundList.get(0) : cRound;
                    currentScores = cRound.getScores();
                }
                // A value is shown only when the round holds exactly one score per hole, so
                // position minus 1 always matches a hole.
                if (currentScores != null && currentScores.size() == getActivity().course.getHoleType()) {
                    Scores cScore = currentScores.get(position - 1);
                    cViewHolder.playerScore.setText(String.valueOf(cScore.getValue()));
                }
                // The click goes through onScoreClick, which ignores taps on other players' cards.
                cViewHolder.playerScore.setOnClickListener(v -> {
                    cViewHolder.onScoreClick(currentRow, position, v);
                });
            } else if (viewType == 3) {
                RoundViewHolder c_viewHolder = (RoundViewHolder) holder;
                if (partIndex == 0) {
                    c_viewHolder.roundLabel.setVisibility(View.VISIBLE);
                    c_viewHolder.parLabel.setVisibility(View.VISIBLE);
                    c_viewHolder.line1.setVisibility(View.VISIBLE);
                    c_viewHolder.line2.setVisibility(View.VISIBLE);
                    c_viewHolder.line3.setVisibility(View.VISIBLE);
                }
                // Par column defaults to totalStrokes; the Total and Score cells below replace it.
                c_viewHolder.parLabel.setText(String.valueOf(totalStrokes));
                // Round cells start right after the last hole: with 18 holes, positions 19 to 22
                // are rounds 1 to 4.
                if ((getActivity().course.getHoleType() + 1) == position) {
                    c_viewHolder.roundLabel.setText("Round1");
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound1Total()));
                } else if ((getActivity().course.getHoleType() + 2) == position) {
                    c_viewHolder.roundLabel.setText("Round2");
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound2Total()));
                } else if ((getActivity().course.getHoleType() + 3) == position) {
                    c_viewHolder.roundLabel.setText("Round3");
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound3Total()));
                } else if ((getActivity().course.getHoleType() + 4) == position) {
                    c_viewHolder.roundLabel.setText("Round4");
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound4Total()));
                }
                // The Total cell sits at holeType plus courseRound plus 1 and replaces the round
                // label set above; it shows the sum of the played round totals, and its par column
                // comes from showIntProduct with totalStrokes and the round count.
                if ((getActivity().challenge11.getCourseRound() == 1) && ((getActivity().course.getHoleType() + 2) == position)) {
                    c_viewHolder.roundLabel.setText("Total");
                    c_viewHolder.parLabel.setText(String.valueOf(totalStrokes));
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound1Total()));
                } else if ((getActivity().challenge11.getCourseRound() == 2) && ((getActivity().course.getHoleType() + 3) == position)) {
                    c_viewHolder.roundLabel.setText("Total");
                    UiHelper.showIntProduct(totalStrokes, 2, c_viewHolder.parLabel);
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound1Total() + currentRow.golfScoreCard.getRound2Total()));
                } else if ((getActivity().challenge11.getCourseRound() == 3) && ((getActivity().course.getHoleType() + 4) == position)) {
                    c_viewHolder.roundLabel.setText("Total");
                    UiHelper.showIntProduct(totalStrokes, 3, c_viewHolder.parLabel);
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound1Total() + currentRow.golfScoreCard.getRound2Total()
                            + currentRow.golfScoreCard.getRound3Total()));
                } else if ((getActivity().challenge11.getCourseRound() == 4) && ((getActivity().course.getHoleType() + 5) == position)) {
                    c_viewHolder.roundLabel.setText("Total");
                    UiHelper.showIntProduct(totalStrokes, 4, c_viewHolder.parLabel);
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getRound1Total() + currentRow.golfScoreCard.getRound2Total()
                            + currentRow.golfScoreCard.getRound3Total() + currentRow.golfScoreCard.getRound4Total()));
                }
                // The Score cell is the last one, at holeType plus courseRound plus 2, and shows
                // the card's overall total with no par. Example: 18 holes and 3 rounds put rounds
                // at 19 to 21, Total at 22 and Score at 23.
                if ((getActivity().challenge11.getCourseRound() == 1) && ((getActivity().course.getHoleType() + 3) == position) || ((getActivity().challenge11.getCourseRound() == 2)
                        && ((getActivity().course.getHoleType() + 4) == position)) || ((getActivity().challenge11.getCourseRound() == 3)
                        && ((getActivity().course.getHoleType() + 5) == position)) || ((getActivity().challenge11.getCourseRound() == 4)
                        && ((getActivity().course.getHoleType() + 6) == position))) {
                    c_viewHolder.roundLabel.setText("Score");
                    c_viewHolder.parLabel.setText("-");
                    c_viewHolder.roundScore.setText(String.valueOf(currentRow.golfScoreCard.getTotalScore()));
                }

            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView holeLabel;
            TextView parLabel;
            TextView playerName;
            View line1;
            View line2;
            View line3;

            HeaderViewHolder(View v) {
                super(v);
                holeLabel = v.findViewById(R.id.holeLabel);
                parLabel = v.findViewById(R.id.parLabel);
                playerName = v.findViewById(R.id.playerName);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);
            }
        }

        class HoleViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout attemptLayout;
            TextView attempt;
            TextView parData;
            TextView playerScore;
            View line1;
            View line2;
            View line3;

            HoleViewHolder(View v) {
                super(v);
                attemptLayout = v.findViewById(R.id.attempt1Rl);
                attempt = v.findViewById(R.id.attempt);
                parData = v.findViewById(R.id.parData);
                playerScore = v.findViewById(R.id.playerScore);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);

            }

            /**
             * Only the card's owner opens the picker; position is passed as the hole number
             * because hole cells start at 1.
             */
            void onScoreClick(GolfScoreRow currentRow, int position, View v) {
                if (currentRow.golfScoreCard.getUserId().equalsIgnoreCase(currentUserContact)) {
                    showStrokePicker(position);
                }
            }

        }

        class RoundViewHolder extends RecyclerView.ViewHolder {
            TextView roundLabel;
            TextView parLabel;
            TextView roundScore;

            View line1;
            View line2;
            View line3;

            RoundViewHolder(View v) {
                super(v);
                roundLabel = v.findViewById(R.id.RoundLabel);
                parLabel = v.findViewById(R.id.parLabel);
                roundScore = v.findViewById(R.id.roundScore);
                line1 = v.findViewById(R.id.line1);
                line2 = v.findViewById(R.id.line2);
                line3 = v.findViewById(R.id.line3);
            }

        }
    }

    /**
     * One cell of a player's strip; every cell of a strip refers to the same card and round list,
     * and rowType decides how it is drawn.
     */
    class GolfScoreRow {
        int nos;
        //0 == header
        //1 == holeNo
        //2 == round, total or score
        int rowType;
        GolfScoreCard golfScoreCard;
        List<Rounds> golfRoundList;

        @Override
        public String toString() {
            return "DUpdateD107GolfScoreActivity.GolfScore(nos=" + this.nos + ", rowType=" + this.rowType + ", golfScoreCard=" + this.golfScoreCard + ", golfRoundList=" + this.golfRoundList + ")";
        }
    }

    /**
     * Lists the tied cards in the winner dialog, with a checkbox shown only on the row at
     * selectedWinnerIndex.
     */
    class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<GolfScoreCard> cards;

        WinnerAdapter(List<GolfScoreCard> cards) {
            this.cards = cards;
        }


        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder th = (WinnerViewHolder) holder;
            GolfScoreCard card = cards.get(position);
            User user = findUserByContact(card.getUserId());
            if (user != null) {
                UiHelper.showUserName(user, th.playerName);
            }
            // Round badge with the 1-based place in the tied list.
            th.number.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(position + 1), Color.GRAY));
            th.playerScore.setText("Score - " + card.getTotalScore() + " ");
            if (selectedWinnerIndex == position) {
                th.checkbox.setChecked(true, true);
                th.checkbox.setVisibility(View.VISIBLE);
            } else {
                th.checkbox.setChecked(false, true);
                th.checkbox.setVisibility(View.GONE);
            }
            // A tap stores the row as the chosen winner and rebinds every row, so the other
            // checkboxes are hidden again.
            th.layoutWinner.setOnClickListener(view -> {
                selectedWinnerIndex = position;
                th.checkbox.setChecked(true);
                th.checkbox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        class WinnerViewHolder extends RecyclerView.ViewHolder {
            ImageView number;
            TextView playerName;
            TextView playerScore;
            RelativeLayout layoutWinner;
            SmoothCheckBox checkbox;

            WinnerViewHolder(View v) {
                super(v);
                number = v.findViewById(R.id.number);
                playerName = v.findViewById(R.id.playerName);
                playerScore = v.findViewById(R.id.playerScore);
                checkbox = v.findViewById(R.id.smoothCheckbox);
                layoutWinner = v.findViewById(R.id.layout_winner);
            }

        }
    }

    /**
     * Outer vertical list with one item per strip in rowLists; each bind makes a new horizontal
     * ScoreRowAdapter for that strip and passes its position as partIndex.
     */
    public class RoundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ArrayList<GolfScoreRow>> rowLists;
        Context context;

        RoundListAdapter(ArrayList<ArrayList<GolfScoreRow>> rowLists) {
            this.rowLists = rowLists;
        }

        @Override
        public int getItemCount() {
            if (rowLists == null) {
                return 0;
            }
            return rowLists.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is kept for the layout managers made in onBindViewHolder.
            context = parent.getContext();
            View view;

            view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            return new RoundListViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int viewType = holder.getItemViewType();
            RoundListViewHolder scoreViewHolder = (RoundListViewHolder) holder;
            scoreViewHolder.recyclerView.setHasFixedSize(true);
            // A new horizontal manager and adapter are made on each bind, so a recycled view
            // always shows the strip for its new position.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            scoreViewHolder.recyclerView.setLayoutManager(layoutManager);
            ScoreRowAdapter scoreRowAdapter = new ScoreRowAdapter(rowLists.get(position), position);
            scoreViewHolder.recyclerView.setAdapter(scoreRowAdapter);

        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            int pos = holder.getAdapterPosition();
            LinearLayoutManager lm = (LinearLayoutManager) ((RoundListViewHolder) holder).recyclerView.getLayoutManager();
            int currentOverviewPosition = lm.findFirstVisibleItemPosition();

            super.onViewRecycled(holder);
        }

        class RoundListViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;

            RoundListViewHolder(View v) {
                super(v);
                recyclerView = v.findViewById(R.id.recyclerView);
                // Nested scrolling is turned off so the inner horizontal list doesn't take part in
                // the outer list's vertical scrolling.
                recyclerView.setNestedScrollingEnabled(false);

            }

        }
    }

}
