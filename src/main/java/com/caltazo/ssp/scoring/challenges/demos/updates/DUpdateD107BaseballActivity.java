/*
 * Runs a live scoring screen for a two-team baseball-style challenge. The hit, run and wicket
 * buttons update per-round counters and team totals, and each change is sent to the server as a
 * ChallengeScore. After a successful save the screen is rebuilt from the stored copy. State lives
 * in activity fields (the live counters, currentSet, strokeNumber and the round list), and the
 * D107BaseBallScoreCard mirrors them before every save. Each recorded stroke leaves a ToUndo
 * snapshot in its round for the undo button to restore. Three wickets end an innings, then a
 * round, and after the last round the winner is settled by total runs or by a tie dialog.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.BaseballCallback;
import app.scoring.callbacks.BaseballEndMatchCallback;
import app.scoring.callbacks.BaseballUpdateCallback;
import app.broadcast.player.BroadcastActivity;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All match state is kept in public fields so the static bat-first dialog and the inner adapters
 * can read and change it; context, dialogHelper, challenge, idle, toggle and startOrStopBroadcast
 * are not declared here and come from BroadcastActivity.
 */
public class DUpdateD107BaseballActivity extends BroadcastActivity {

    /**
     * Shows the round table, laid out horizontally by onCreate and filled by RoundsAdapter.
     */
    @BindView(R.id._baseballRecycleView)
    public RecyclerView _baseBallRecycleView;
    /**
     * The hits, runs and wickets buttons feed recordStroke with the codes H, R and W.
     */
    @BindView(R.id._hits)
    public Button _hits;
    @BindView(R.id._runs)
    public Button _runs;
    @BindView(R.id._wickets)
    public Button _wickets;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    /**
     * The three counter labels are written both by the click handlers and by the adapter's
     * data-row binding, which reloads them from the current round.
     */
    @BindView(R.id._hitsData)
    public TextView _hitsData;
    @BindView(R.id._runsData)
    public TextView _runsData;
    @BindView(R.id._wicketsData)
    public TextView _wicketsData;
    /**
     * Names the side now at bat; the header and data-row binding both set it.
     */
    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;
    /**
     * Totals for the side from the first accepted id. recordStroke and undo change its hits and
     * runs, and loadChallengeScore replaces the object with the server copy.
     */
    public BaseballScoreCard byScoreCard;
    /**
     * Totals for the side from the second accepted id, handled the same way as byScoreCard.
     */
    public BaseballScoreCard toScoreCard;
    /**
     * Shows "Innings - n" for currentSet, written during data-row binding.
     */
    @BindView(R.id._innings)
    public TextView _innings;
    /**
     * The challenge read from the "challenge" extra; its id keys every load and save, and its
     * winner id is set when the match is decided.
     */
    public Challenge challenge7;
    /**
     * Teams parsed from the "teams" extra; findTeamById searches this list for every team name and
     * icon shown.
     */
    public List<Team> teamList;
    public Team team1, team2;
    /**
     * winnerChoice holds the team name picked in the tie dialog. batFirstTeam holds a display name
     * while the bat-first dialog is open, then the tag "challengedBy" or "challengedTo" after Ok.
     */
    public String winnerChoice, batFirstTeam;
    /**
     * currentSet is the 1-based round number and doubles as an index into roundList, whose index 0
     * is the header row. setsLimit stays 0 until the bat-first dialog or a load sets it. The three
     * challenged counters track the side at bat in the current round and return to 0 after three
     * wickets. strokeNumber counts recorded strokes; the latest value is the key undo looks for.
     */
    public int currentSet = 1, setsLimit, challengedHits = 0, challengedRuns = 0,
            challengedWickets = 0, strokeNumber;

    /**
     * Header row, one row per round, then two total rows; the same list goes to RoundsAdapter and
     * into the score card.
     */
    public List<Rounds> roundList;
    /**
     * After each lookup both refer to the same round, the one whose position equals currentSet.
     */
    public Rounds previousRound = null, currentRound = null;
    /**
     * The serialized match state sent with challengeScore; created lazily by whichever path needs
     * it first.
     */
    public D107BaseBallScoreCard d107ScoreCard;

    /**
     * The object sent on every save; loadChallengeScore replaces it with the parsed server copy.
     */
    public ChallengeScore challengeScore;

    /**
     * getItemViewType returns these for tableViewType 0, 1 and anything else, and
     * onCreateViewHolder switches on them.
     */
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_DATA = 2;

    private final int VIEW_TYPE_DATA_TOTAL = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the challenge and teams from the extras, and only for team challenges resolves
        // both sides before asking the server for a stored score.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_baseball);

        ButterKnife.bind(this);

        roundList = new ArrayList<>();

        // Horizontal so the rounds run left to right as columns.
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _baseBallRecycleView.setLayoutManager(hLayoutManager);
        _baseBallRecycleView.setHasFixedSize(true);
        challengeScore = new ChallengeScore();

        // Empty cards exist from the start so setTeamId has a target before any score is loaded.
        byScoreCard = new BaseballScoreCard();
        toScoreCard = new BaseballScoreCard();
        List<User> userList = new ArrayList<>();
        teamList = new ArrayList<>();
        if (getIntent() != null) {
            Bundle args = getIntent().getExtras();
            if (args != null) {
                challenge7 = (Challenge) args.getSerializable("challenge");
                if (challenge7 != null) {
                    // The match id and the challenge id both take the challenge's id.
                    challengeScore.setMatchId(challenge7.getChallengeId());
                    challengeScore.setChallengeId(challenge7.getChallengeId());
                }

                String _users = UiHelper.readBundleString(args, "users");
                Gson gson = new Gson();
                Type type = new TypeToken<List<User>>() {
                }.getType();
                userList = gson.fromJson(_users, type);
                String _teams = args.getString("teams");

                Gson gson2 = new Gson();

                Type type2 = new TypeToken<List<Team>>() {
                }.getType();
                // Gson returns null for a missing "teams" string, in which case findTeamById finds
                // nothing.
                teamList = gson2.fromJson(_teams, type2);


            }
            // Only a "team" challenge type (compared ignoring case) gets its sides from the first
            // two accepted ids and triggers a load; other types skip both.
            if (challenge7.getChallengeType().equalsIgnoreCase("team")) {
                team1 = findTeamById(challenge7.getAccepted().get(0));
                team2 = findTeamById(challenge7.getAccepted().get(1));
                // A team missing from teamList leaves that card's team id unset.
                if (team1 != null) {
                    byScoreCard.setTeamId(team1.getTeamId());
                }
                if (team2 != null) {
                    toScoreCard.setTeamId(team2.getTeamId());
                }
                // Runs after the team ids are on the cards, so a bat-first dialog opened by the
                // load can name both teams.
                loadChallengeScore();
            }
        }


    }

    @OnClick(R.id._hits)
    public void onHitsClicked(View view) {

        // The counter goes up before recordStroke so that recordStroke copies the new value into
        // the round.
        challengedHits += 1;
        _hitsData.setText(String.valueOf(challengedHits));
        recordStroke("H");
    }

    /**
     * Records one stroke against the round at currentSet. It snapshots that round's old values in
     * a ToUndo, writes the live counters and the batting side's inning score into the round, and
     * bumps the team totals. When the stroke is a third wicket it ends the innings, the round or
     * the match. It then copies everything onto d107ScoreCard and saves.
     */
    public void recordStroke(String type) {


        // Both are cleared so that a round from an earlier call is never reused when no round
        // matches now.
        currentRound = null;
        previousRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            // Linear scan that takes the first round whose position equals currentSet.
            for (Rounds rnd : roundList) {
                if (rnd.getPosition() == currentSet) {
                    previousRound = rnd;
                    currentRound = rnd;
                    break;
                }
            }
        }

        // A stroke can come before any load or setup, so the card may not exist yet.
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BaseBallScoreCard();
        }

        // With no matching round, for example before the table is built, no snapshot is made and
        // the counters reach the round only through a later load; the card is still saved.
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            // Incremented before stamping, so the first stroke is number 1 and matches the
            // strokeNo saved on the card below.
            strokeNumber += 1;
            ToUndo newUndo = new ToUndo();
            newUndo.setStrokeNo(strokeNumber);
            // Action codes: W gives 0, H gives 1, R gives 2 and any other code 3. Undo checks 0
            // for an innings flip, and 1 and 2 to take back hits and runs.
            if (type.equalsIgnoreCase("W")) {
                newUndo.setActionType(0);
            } else if (type.equalsIgnoreCase("H")) {
                newUndo.setActionType(1);
            } else if (type.equalsIgnoreCase("R")) {
                newUndo.setActionType(2);
            } else {
                newUndo.setActionType(3);
            }

            // The bat-first side scores in innings 0 and the other side in innings 1. The old
            // inning score is saved first, then the score is set to challengedRuns, the running
            // count, rather than incremented. Example: with 2 runs, an R stroke snapshots 2 and
            // writes 3, while an H stroke writes the unchanged 2.
            if (d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {
                if (currentRound.getNoOfInnings() == 0) {
                    newUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(challengedRuns);
                    newUndo.setType("challengedBy");
                    if (type.equalsIgnoreCase("H")) {
                        // Hits go through UiHelper.addBaseballTotalHits, while runs are added
                        // directly on the card.
                        UiHelper.addBaseballTotalHits(byScoreCard, 1);
                    }
                    if (type.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }
                } else {
                    newUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(challengedRuns);
                    newUndo.setType("challengedTo");
                    if (type.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(toScoreCard, 1);
                    }
                    if (type.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }
                }
            } else {
                // Mirror of the branch above for when the challenged-to side bats first: it scores
                // in innings 0 and the challenger in innings 1.
                if (currentRound.getNoOfInnings() == 0) {
                    newUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(challengedRuns);
                    newUndo.setType("challengedTo");
                    if (type.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(toScoreCard, 1);
                    }
                    if (type.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }
                } else {
                    newUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(challengedRuns);
                    newUndo.setType("challengedBy");
                    if (type.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(byScoreCard, 1);
                    }
                    if (type.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }
                }
            }
            // The snapshot takes the round's counters before they are overwritten below, so undo
            // restores the state from before this stroke.
            newUndo.setHits(currentRound.getChallengedHits());
            newUndo.setRuns(currentRound.getChallengedRun());
            newUndo.setWickets(currentRound.getChallengedWickets());

            // Copies the live counters, which the click handler has already advanced, into the
            // round.
            currentRound.setChallengedHits(challengedHits);
            currentRound.setChallengedRun(challengedRuns);
            currentRound.setChallengedWickets(challengedWickets);

            // setToUndoList is needed because the list may have been created fresh above and not
            // yet attached to the round.
            undoList.add(newUndo);
            currentRound.setToUndoList(undoList);
            //------------------------ if innings end ----------------------------------------------------------------
            if (currentRound.getChallengedWickets() == 3) {
                // A third wicket ends the innings: the live counters and their labels go back to 0
                // whichever branch follows.
                challengedHits = 0;
                challengedRuns = 0;
                challengedWickets = 0;
                _hitsData.setText(String.valueOf(challengedHits));
                _runsData.setText(String.valueOf(challengedRuns));
                _wicketsData.setText(String.valueOf(challengedWickets));

                // End of the first innings: the round's counters are cleared and the innings flag
                // becomes 1. The round does not change, so the next stroke scores for the other
                // side in the same round.
                if (currentRound.getNoOfInnings() == 0) {
                    currentRound.setChallengedHits(0);
                    currentRound.setChallengedRun(0);
                    currentRound.setChallengedWickets(0);
                    currentRound.setNoOfInnings(1);
                } else if (d107ScoreCard.getSetNo() < setsLimit && currentRound.getNoOfInnings() == 1) {
                    currentSet = currentSet + 1;
                    d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);

                } else if (d107ScoreCard.getSetNo() >= setsLimit && currentRound.getNoOfInnings() == 1) {
                    currentSet = currentSet + 1;
                    d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
                    if (byScoreCard.getTotalRuns() > toScoreCard.getTotalRuns()) {
                        byScoreCard.setWinner(true);
                        toScoreCard.setWinner(false);
                        // The winner id is stored on the challenge before the dialog opens; it is
                        // sent when the result is submitted.
                        challenge7.setChallengeWinnerId(byScoreCard.getTeamId());

                        // Two pairs with one card each, the first holding the challenger's card
                        // and the second the other side's, so WinnerAdapter draws one row per
                        // team.
                        List<ScoreCardPair> scoreCardPairs = new ArrayList<>();
                        ScoreCardPair scoreCardPair = new ScoreCardPair();
                        scoreCardPair.firstCard = byScoreCard;
                        ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                        scoreCardPair2.secondCard = toScoreCard;

                        scoreCardPairs.add(scoreCardPair);
                        scoreCardPairs.add(scoreCardPair2);
                        showWinnerDialog(scoreCardPairs);
                    } else if (byScoreCard.getTotalRuns() < toScoreCard.getTotalRuns()) {
                        byScoreCard.setWinner(false);
                        toScoreCard.setWinner(true);
                        // Same as the branch above with the second side as winner.
                        challenge7.setChallengeWinnerId(toScoreCard.getTeamId());

                        List<ScoreCardPair> scoreCardPairs = new ArrayList<>();
                        ScoreCardPair scoreCardPair = new ScoreCardPair();
                        scoreCardPair.firstCard = byScoreCard;
                        ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                        scoreCardPair2.secondCard = toScoreCard;

                        scoreCardPairs.add(scoreCardPair);
                        scoreCardPairs.add(scoreCardPair2);
                        showWinnerDialog(scoreCardPairs);
                    } else {
                        // Equal runs: the scorer picks the winner, and declareWinner continues
                        // from there.
                        showTieDialog();
                    }

                }

            }
            //--------------------------------------------------------------------------------
            roundList.add(currentSet, currentRound);
        }


        // Together with the insertion just above, this leaves the list order unchanged: add places
        // a second reference at index currentSet, and remove(Object) drops the earlier occurrence.
        // Example: round 3 at index 3 with currentSet advanced to 4; round 3 is inserted at index
        // 4, then the copy at index 3 is removed, so round 3 stays at index 3 and round 4 at index
        // 4.
        if (previousRound != null) {
            roundList.remove(previousRound);
        }

        // The card mirrors every piece of state before the save; setSetNo writes currentSet, which
        // may just have advanced.
        d107ScoreCard.setNoOfSets(setsLimit);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNumber);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);

        // The card reaches the server only through challengeScore.
        challengeScore.setD107BaseBallScoreCard(d107ScoreCard);

        // Scoring and undo stay disabled while the save is in flight, so strokes cannot overlap.
        // They are re-enabled once the save call returns, whether or not it succeeded.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);
        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);

        // A reply with statusDetails code 200 and value "success" (ignoring case) triggers a
        // reload that replaces the local fields with the stored copy. Any other reply leaves local
        // state as it is. The buttons come back before that reload answers.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        loadChallengeScore();
                    }
                }
                enableStrokeButtons();
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableStrokeButtons();
            }
        });
    }

    /**
     * Restores the colours greyed out during a save: hits from a literal hex value, runs and
     * wickets from colour resources.
     */
    private void enableStrokeButtons() {
        _hits.setEnabled(true);
        _runs.setEnabled(true);
        _wickets.setEnabled(true);
        _undoAction.setEnabled(true);
        _hits.setBackgroundColor(Color.parseColor("#5549E0"));
        _runs.setBackgroundColor(getResources().getColor(R.color.green));
        _wickets.setBackgroundColor(getResources().getColor(R.color.red_solid));
    }

    /**
     * Undoes the most recent stroke after confirmation. It finds the round at currentSet and the
     * snapshot whose stroke number equals the one saved on the card, then restores the round, the
     * live counters and the totals from that snapshot and saves. When the round has no snapshots
     * it steps back one round and tries again; at round 1 it does nothing.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {

        currentRound = null;
        previousRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds rnd : roundList) {
                if (rnd.getPosition() == currentSet) {
                    previousRound = rnd;
                    currentRound = rnd;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo toUndo = null;

                for (ToUndo undo : undoList) {
                    // The key is the stroke number last saved on the card, so only the latest
                    // stroke can be undone; if none matches, no dialog appears.
                    if (undo.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }

                if (toUndo != null) {
                    // Effectively final copies for the dialog lambdas.
                    Rounds finalRound = currentRound;
                    ToUndo finalToUndo = toUndo;
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateD107BaseballActivity.this);
                    // Not cancelable, so only Ok or Cancel close it.
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");

                    MaterialDialog dialog = dialogBuilder.build();
                    View dialogView = dialog.getCustomView();
                    DotProgressBar attempt = dialogView.findViewById(R.id.dotProgress);
                    dialog.setOnShowListener(dialogInterface -> {

                        // Ok disables itself and shows the dot progress before restoring; the
                        // dialog is later passed to BaseballCallback with the save.
                        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view1 -> {
                            view1.setEnabled(false);
                            attempt.setVisibility(View.VISIBLE);
                            if (finalToUndo.getType().equals("challengedBy")) {
                                // This flips the innings back. The third wicket of a first innings
                                // cleared the round and set the innings to 1, so a wicket undone
                                // while the round shows innings 1 and 0 wickets must be that third
                                // wicket. The innings returns to 0 and the snapshot below restores
                                // 2 wickets.
                                if (finalRound.getNoOfInnings() == 1 && finalRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                    finalRound.setNoOfInnings(0);
                                } else if (finalRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {
                                    if (currentSet > 1) {
                                        currentSet = finalRound.getPosition();
                                    }
                                }
                                // Restores this side's inning score and the round counters, and
                                // copies them into the live counters so the next stroke continues
                                // from there.
                                finalRound.setChallengedByInningScore(finalToUndo.getInningScore());
                                finalRound.setChallengedHits(finalToUndo.getHits());
                                finalRound.setChallengedRun(finalToUndo.getRuns());
                                finalRound.setChallengedWickets(finalToUndo.getWickets());
                                challengedHits = finalToUndo.getHits();
                                challengedRuns = finalToUndo.getRuns();
                                challengedWickets = finalToUndo.getWickets();
                                // Action 1 takes back a hit and action 2 a run; wickets and code 3
                                // have no team total to change.
                                if (finalToUndo.getActionType() == 1) {
                                    byScoreCard.setTotalHits(byScoreCard.getTotalHits() - 1);
                                }

                                if (finalToUndo.getActionType() == 2) {
                                    byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() - 1);
                                }

                            } else {
                                // Same restore as above for a snapshot taken while the
                                // challenged-to side was batting.
                                if (finalRound.getNoOfInnings() == 1 && finalRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                    finalRound.setNoOfInnings(0);
                                } else if (finalRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {
                                    if (currentSet > 1) {
                                        currentSet = finalRound.getPosition();
                                    }
                                }
                                finalRound.setChallengedToInningScore(finalToUndo.getInningScore());
                                finalRound.setChallengedHits(finalToUndo.getHits());
                                finalRound.setChallengedRun(finalToUndo.getRuns());
                                finalRound.setChallengedWickets(finalToUndo.getWickets());
                                challengedHits = finalToUndo.getHits();
                                challengedRuns = finalToUndo.getRuns();
                                challengedWickets = finalToUndo.getWickets();
                                if (finalToUndo.getActionType() == 1) {
                                    toScoreCard.setTotalHits(toScoreCard.getTotalHits() - 1);
                                }

                                if (finalToUndo.getActionType() == 2) {
                                    toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() - 1);
                                }
                            }

                            // The count drops by one and is saved on the card, so the next undo
                            // looks for the stroke before. Example: after strokes 1 to 5, undoing
                            // stroke 5 leaves 4 as the key.
                            strokeNumber -= 1;
                            // Both winner flags are cleared because undoing a stroke can reopen a
                            // finished match.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            undoList.remove(finalToUndo);
                            currentRound.setToUndoList(undoList);

                            // Removing the round and then adding it at currentSet returns it to
                            // index currentSet. For example, round 3 is taken out of index 3 and
                            // put back there.
                            if (previousRound != null) {
                                roundList.remove(previousRound);
                            }
                            roundList.add(currentSet, finalRound);
                            if (d107ScoreCard == null) {
                                d107ScoreCard = new D107BaseBallScoreCard();
                            }
                            // The card is rebuilt from the restored values; setSetNo writes
                            // currentSet, which may be lower after stepping back.
                            d107ScoreCard.setNoOfSets(setsLimit);
                            d107ScoreCard.setRounds(roundList);
                            d107ScoreCard.setSetNo(currentSet);
                            d107ScoreCard.setStrokeNo(strokeNumber);

                            d107ScoreCard.setByBaseballScoreCard(byScoreCard);
                            d107ScoreCard.setToBaseballScoreCard(toScoreCard);

                            challengeScore.setD107BaseBallScoreCard(d107ScoreCard);

                            // Inside the lambda, this is the activity.
                            BaseballCallback callback = new BaseballCallback(this, dialog);
                            SportsApiCalls.saveChallengeScore(challengeScore, callback);
                        });


                        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view1 -> {
                            // Puts currentSet back to the saved round number, undoing any
                            // step-back made by the recursion below.
                            currentSet = d107ScoreCard.getSetNo();
                            dialog.dismiss();
                        });


                    });

                    dialog.show();
                }
            } else {
                // An empty snapshot list, such as a round that has just opened, sends undo one
                // round back. Example: after round 3 ends, currentSet is 4 with no snapshots, so
                // undo moves to 3 and finds the last stroke there.
                if (currentSet > 1) {
                    currentSet = currentSet - 1;
                    onUndoClicked(view);
                }
            }
        }


    }


    @OnClick(R.id._runs)
    public void onRunsClicked(View view) {

        // Counter first, then recordStroke copies it into the round and the inning score.
        challengedRuns += 1;
        _runsData.setText(String.valueOf(challengedRuns));
        recordStroke("R");

    }

    @OnClick(R.id._wickets)
    public void onWicketsClicked(View view) {

        // When this counter reaches 3, recordStroke ends the innings and resets it.
        challengedWickets += 1;
        _wicketsData.setText(String.valueOf(challengedWickets));
        recordStroke("W");

    }

    /**
     * Static, acting on the activity passed in. It asks which team bats first, turning the choice
     * into a batting tag on Ok and building a nine-round table on first setup; Cancel closes the
     * activity. Both team ids must be on the cards for the names to load.
     */
    public static void showBatFirstDialog(DUpdateD107BaseballActivity context) {

        String name = AppUtils.capitalizeWords(context.findTeamById(context.byScoreCard.getTeamId()).getTeamName());
        String leftPlayer = AppUtils.capitalizeWords(context.findTeamById(context.toScoreCard.getTeamId()).getTeamName());
        AppUtils.capitalizeWords(name);
        AppUtils.capitalizeWords(leftPlayer);
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        // Shares its layout with the tie dialog; only the vertical group with two options is
        // shown.
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button cancelButton = dialogView.findViewById(R.id.Cancel);
        Button okButton = dialogView.findViewById(R.id.Ok);
        TextView header = dialogView.findViewById(R.id.header);

        header.setText("Select team to bat First");

        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);

        vRadioOption1.setText(name);
        vRadioOption2.setText(leftPlayer);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // The default is the first team, so Ok with no selection makes the challenger bat first.
        // Setting it at once also keeps later loads from reopening the dialog.
        context.batFirstTeam = name;

        vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Only the newly checked option updates the choice.
            if (((RadioButton) radioGroup.findViewById(i)).isChecked()) {

                if (i == R.id.vRadioOption1) {
                    context.batFirstTeam = name;
                } else if (i == R.id.vRadioOption2) {
                    context.batFirstTeam = leftPlayer;
                }
            }
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
            context.finish();
        });
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            // Name to tag, compared ignoring case; two names equal ignoring case both map to
            // "challengedBy".
            context.batFirstTeam = context.batFirstTeam.equalsIgnoreCase(name) ? "challengedBy" : "challengedTo";
            // A setsLimit of 0 means no table exists yet, so nine rounds are built and saved. A
            // non-zero limit leaves the tag in batFirstTeam without building anything.
            if (context.setsLimit == 0) {
                context.setsLimit = 9;
                context.setupRounds(9);
            }


        });


        dialog.show();

    }

    /**
     * Lets the scorer pick the winner of a tied match. The first team is preselected; Ok passes
     * the first team's name to declareWinner for comparison, and Cancel only closes the dialog,
     * leaving no winner set.
     */
    public final void showTieDialog() {

        String name = AppUtils.capitalizeWords(findTeamById(byScoreCard.getTeamId()).getTeamName());
        String leftPlayer = AppUtils.capitalizeWords(findTeamById(toScoreCard.getTeamId()).getTeamName());
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateD107BaseballActivity.this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = dialogView.findViewById(R.id.vRadioOption5);
        Button cancelButton = dialogView.findViewById(R.id.Cancel);
        Button okButton = dialogView.findViewById(R.id.Ok);
        TextView header = dialogView.findViewById(R.id.header);
        header.setText("Both team have same score please select winner.");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(name);
        vRadioOption2.setText(leftPlayer);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // Ok with no selection declares the first team.
        winnerChoice = name;

        vRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (((RadioButton) radioGroup.findViewById(i)).isChecked()) {
                if (i == R.id.vRadioOption1) {
                    winnerChoice = name;
                } else if (i == R.id.vRadioOption2) {
                    winnerChoice = leftPlayer;

                }
            }
        });

        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
        });
        okButton.setOnClickListener(view -> {
            dialog.dismiss();
            declareWinner(name, view);
        });
        dialog.show();

    }

    /**
     * Marks the chosen side as winner by comparing winnerChoice with the first team's name, sets
     * the challenge's winner id and opens the winner dialog. It also saves the full card with
     * BaseballUpdateCallback right away rather than waiting for Submit.
     */
    public void declareWinner(String name, View view) {
        if (winnerChoice.equalsIgnoreCase(name)) {
            byScoreCard.setWinner(true);
            toScoreCard.setWinner(false);
            List<ScoreCardPair> scoreCardPairs = new ArrayList<>();
            ScoreCardPair scoreCardPair = new ScoreCardPair();
            scoreCardPair.firstCard = byScoreCard;
            ScoreCardPair scoreCardPair2 = new ScoreCardPair();
            scoreCardPair2.secondCard = toScoreCard;

            scoreCardPairs.add(scoreCardPair);
            scoreCardPairs.add(scoreCardPair2);
            showWinnerDialog(scoreCardPairs);
            challenge7.setChallengeWinnerId(byScoreCard.getTeamId());
        } else {
            byScoreCard.setWinner(false);
            toScoreCard.setWinner(true);
            challenge7.setChallengeWinnerId(toScoreCard.getTeamId());
            List<ScoreCardPair> scoreCardPairs = new ArrayList<>();
            ScoreCardPair scoreCardPair = new ScoreCardPair();
            scoreCardPair.firstCard = byScoreCard;
            ScoreCardPair scoreCardPair2 = new ScoreCardPair();
            scoreCardPair2.secondCard = toScoreCard;

            scoreCardPairs.add(scoreCardPair);
            scoreCardPairs.add(scoreCardPair2);
            showWinnerDialog(scoreCardPairs);
        }

        // The card gets the complete state, including currentSet past the last round.
        d107ScoreCard.setNoOfSets(setsLimit);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNumber);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);
        challengeScore.setD107BaseBallScoreCard(d107ScoreCard);

        BaseballUpdateCallback callback = new BaseballUpdateCallback(this);
        SportsApiCalls.saveChallengeScore(challengeScore, callback);
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // The inherited challenge field is pointed at challenge7 before the broadcast starts or
        // stops; the flag passed is the negation of idle.
        toggle(view);
        challenge = challenge7;
        startOrStopBroadcast(!idle);
    }

    /**
     * Lists both teams with runs, icon and a winner badge. Edit just closes the dialog, and Submit
     * shows progress, stops the broadcast and sends the result with BaseballEndMatchCallback.
     */
    public void showWinnerDialog(List<ScoreCardPair> scoreCardPairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateD107BaseballActivity.this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();

        RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button _cancelAction = dialogView.findViewById(R.id.edit);
        Button _submitAction = dialogView.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        RecyclerView.Adapter adapter = new WinnerAdapter(scoreCardPairs);
        winnerRecyclerView.setAdapter(adapter);

        _cancelAction.setOnClickListener(view -> {
            dialog.dismiss();
        });

        _submitAction.setOnClickListener(view -> {
            dialog.dismiss();

            // Progress Dialogue
            dialogHelper.showProgress("Submitting result...", false);
            // The card can still be missing if no table was ever built.
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BaseBallScoreCard();
            }
            d107ScoreCard.setByBaseballScoreCard(byScoreCard);
            d107ScoreCard.setToBaseballScoreCard(toScoreCard);

            challengeScore.setD107BaseBallScoreCard(d107ScoreCard);
            // Here super refers to BroadcastActivity's method, so the broadcast stops before the
            // result is sent.
            super.startOrStopBroadcast(false);
            BaseballEndMatchCallback callback = new BaseballEndMatchCallback(this);
            SportsApiCalls.saveChallengeScore(challengeScore, callback);

        });

        dialog.show();

    }

    /**
     * Builds the table rows, shows them and saves the empty card. With 9 rounds, the header takes
     * position 0 and rounds take 1 to 9, and each total row takes the list size at the moment it
     * is added, so 10 and 11. Those positions are what the adapter's position == 10 test relies
     * on.
     */
    public void setupRounds(int sets) {

        Rounds subTitle1 = new Rounds();
        subTitle1.setTableViewType(0);
        subTitle1.setPosition(0);
        roundList.add(subTitle1);
        for (int i = 1; i <= sets; i++) {
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableViewType(1);
            // Each round row starts at zero for both sides in innings 0.
            rounds.setChallengedById(byScoreCard.getTeamId());
            rounds.setChallengedByInningScore(0);
            rounds.setChallengedToId(toScoreCard.getTeamId());
            rounds.setChallengedToInningScore(0);
            rounds.setChallengedHits(0);
            rounds.setChallengedRun(0);
            rounds.setChallengedWickets(0);
            rounds.setNoOfInnings(0);
            roundList.add(rounds);

        }

        Rounds total = new Rounds();
        total.setTableViewType(2);
        total.setPosition(roundList.size());
        roundList.add(total);

        Rounds total2 = new Rounds();
        total2.setTableViewType(2);
        total2.setPosition(roundList.size());
        roundList.add(total2);


        // Sorted by the Rounds ordering before the adapter gets the list; the adapter reads
        // rounds.get(currentSet), so a round's index must match its position.
        Collections.sort(roundList);
        RecyclerView.Adapter adapter = new RoundsAdapter(roundList, context);
        adapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(adapter);

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BaseBallScoreCard();
        }
        // The save starts at round 1 and carries the batting tag; the stroke number is not set
        // here.
        d107ScoreCard.setNoOfSets(sets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setBatFirstTeam(batFirstTeam);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);

        challengeScore.setD107BaseBallScoreCard(d107ScoreCard);

        // Success reloads from the server; failure is ignored and the local table stays as built.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        loadChallengeScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    /**
     * Reads the stored score from data.score in the response and restores every field from it.
     * When no score is stored, it asks for the batting order unless that is already known; a
     * failed call or a non-success status asks nothing.
     */
    public void loadChallengeScore() {

        // The request passes the challenge id for both arguments; the reply's data.score holds the
        // stored ChallengeScore or JSON null.
        SportsApiCalls.removeChallengeMatch(challenge7.getChallengeId(), challenge7.getChallengeId(), new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();

                        JsonObject resp = response.getAsJsonObject("data");
                        JsonElement score = resp.get("score");
                        // A JSON null score means nothing has been stored yet.
                        if (!score.isJsonNull()) {
                            challengeScore = gson.fromJson(resp.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                d107ScoreCard = challengeScore.getD107BaseBallScoreCard();
                                if (d107ScoreCard != null) {
                                    // Every piece of match state is replaced from the card,
                                    // including roundList, which becomes the deserialized list.
                                    byScoreCard = d107ScoreCard.getByBaseballScoreCard();
                                    toScoreCard = d107ScoreCard.getToBaseballScoreCard();
                                    currentSet = d107ScoreCard.getSetNo();
                                    setsLimit = d107ScoreCard.getNoOfSets();
                                    roundList = d107ScoreCard.getRounds();
                                    strokeNumber = d107ScoreCard.getStrokeNo();
                                    batFirstTeam = d107ScoreCard.getBatFirstTeam();
                                    // Past the ninth round the match is over, so hits, runs and
                                    // wickets are disabled; undo stays enabled.
                                    if (currentSet > 9) {
                                        _hits.setEnabled(false);
                                        _runs.setEnabled(false);
                                        _wickets.setEnabled(false);
                                    }
                                    if (roundList != null) {
                                        // After sorting, the live counters come from the round at
                                        // currentSet. If no round matches, such as after the last
                                        // round, the counters keep their previous values.
                                        Collections.sort(roundList);
                                        for (Rounds round : roundList) {
                                            if (round.getPosition() == currentSet) {
                                                challengedHits = round.getChallengedHits();
                                                challengedRuns = round.getChallengedRun();
                                                challengedWickets = round.getChallengedWickets();
                                                break;
                                            }
                                        }
                                        // A fresh adapter is built for the new list on every load.
                                        RecyclerView.Adapter adapter = new RoundsAdapter(roundList, context);
                                        _baseBallRecycleView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list so later
                                        // lookups never read null.
                                        roundList = new ArrayList<>();
                                    }

                                }

                            }
                        } else {
                            // A null score and no batting tag yet prompt for who bats first.
                            if (batFirstTeam == null) {
                                showBatFirstDialog(DUpdateD107BaseballActivity.this);
                            }
                        }
                    }
                } else {
                    // A reply without statusDetails also prompts, unless a batting tag is already
                    // known.
                    if (batFirstTeam == null) {
                        showBatFirstDialog(DUpdateD107BaseballActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });


    }

    /**
     * Shows roundList as header, round and total columns. Each bind reads activity state
     * (currentSet, the cards and the batting tag), so the team at bat always fills the first
     * column.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;


        public RoundsAdapter(List<Rounds> list, Context context) {
            this.rounds = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any other viewType yields null, but getItemViewType only returns these three.
            if (viewType == VIEW_TYPE_HEADER) {
                // Inflate the header view
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new HeaderViewHolder(view);

            } else if (viewType == VIEW_TYPE_DATA) {
                // Inflate your row view
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false);
                return new DataViewHolder(view);
            } else if (viewType == VIEW_TYPE_DATA_TOTAL) {
                // Inflate the total view
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false);
                return new TotalViewHolder(view);
            }

            return null;

        }

        @Override
        public int getItemViewType(int position) {
            // Row kind comes from tableViewType: 0 is the header, 1 a round and anything else a
            // total.
            Rounds rnd = rounds.get(position);
            if (rnd.getTableViewType() == 0) {
                return VIEW_TYPE_HEADER;
            } else if (rnd.getTableViewType() == 1) {
                return VIEW_TYPE_DATA;
            } else {
                return VIEW_TYPE_DATA_TOTAL;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds rnd = rounds.get(position);

            switch (holder.getItemViewType()) {

                case (VIEW_TYPE_HEADER):
                    HeaderViewHolder firstViewHolder = (HeaderViewHolder) holder;
                    // Challenge types "buddy" and "unknown" are labelled Players and the rest
                    // Teams.
                    if (getActivity().challenge7.getChallengeType().equals("buddy") || getActivity().challenge7.getChallengeType().equals("unknown")) {
                        firstViewHolder.headerLabelView.setText("Players");
                    } else {
                        firstViewHolder.headerLabelView.setText("Teams");
                    }

                    // The current round decides the order: the bat-first side comes first in
                    // innings 0 and the other side in innings 1; the activity's _teamNameLeft is
                    // set to match.
                    Rounds currentRound = rounds.get(currentSet);
                    Team byTeam = findTeamById(byScoreCard.getTeamId());
                    Team toTeam = findTeamById(toScoreCard.getTeamId());
                    boolean isChallengedBy = getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy") ? true : false;

                    if (isChallengedBy) {
                        if (currentRound.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(byTeam, firstViewHolder.team1View);
                            firstViewHolder.team2View.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                            UiHelper.showTeamName(byTeam, _teamNameLeft);
                        } else {
                            UiHelper.showTeamName(toTeam, firstViewHolder.team1View);
                            firstViewHolder.team2View.setText(AppUtils.capitalizeWords(byTeam.getTeamName()));
                            UiHelper.showTeamName(toTeam, _teamNameLeft);
                        }
                    } else {
                        if (currentRound.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(toTeam, firstViewHolder.team1View);
                            firstViewHolder.team2View.setText(AppUtils.capitalizeWords(byTeam.getTeamName()));
                            UiHelper.showTeamName(toTeam, _teamNameLeft);
                        } else {
                            UiHelper.showTeamName(byTeam, firstViewHolder.team1View);
                            firstViewHolder.team2View.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                            UiHelper.showTeamName(byTeam, _teamNameLeft);
                        }
                    }
                    break;
                case (VIEW_TYPE_DATA):

                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // The label is "R " plus the position, which equals the round number because
                    // the header sits at 0.
                    UiHelper.showStringPlusInt("R ", position, dataViewHolder.attemptView);

                    Rounds rnd1 = rounds.get(currentSet);
                    // Each data-row bind rewrites the activity's innings label and counter labels
                    // from the current round, so they show the stored round values after any
                    // refresh.
                    _innings.setText("Innings - " + currentSet);

                    _hitsData.setText(String.valueOf(rnd1.getChallengedHits()));
                    _runsData.setText(String.valueOf(rnd1.getChallengedRun()));
                    _wicketsData.setText(String.valueOf(rnd1.getChallengedWickets()));

                    Team byTeam1 = findTeamById(byScoreCard.getTeamId());
                    Team toTeam1 = findTeamById(toScoreCard.getTeamId());
                    boolean isChallengedBy1 = getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy") ? true : false;

                    // This row's two inning scores follow the same order as the header, decided by
                    // the current round's innings and not this row's.
                    if (isChallengedBy1) {
                        if (rnd1.getNoOfInnings() != 0) {
                            UiHelper.showTeamName(toTeam1, _teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(rnd, dataViewHolder.team1ScoreView);
                            dataViewHolder.team2ScoreView.setText(String.valueOf(rnd.getChallengedByInningScore()));
                        } else {
                            UiHelper.showTeamName(byTeam1, _teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(rnd, dataViewHolder.team1ScoreView);
                            dataViewHolder.team2ScoreView.setText(String.valueOf(rnd.getChallengedToInningScore()));
                        }
                    } else {
                        if (rnd1.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(toTeam1, _teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(rnd, dataViewHolder.team1ScoreView);
                            dataViewHolder.team2ScoreView.setText(String.valueOf(rnd.getChallengedByInningScore()));
                        } else {
                            UiHelper.showTeamName(byTeam1, _teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(rnd, dataViewHolder.team1ScoreView);
                            dataViewHolder.team2ScoreView.setText(String.valueOf(rnd.getChallengedToInningScore()));
                        }
                    }
                    break;

                case (VIEW_TYPE_DATA_TOTAL):

                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;


                    // With the nine-round layout from setupRounds, position 10 is the first total
                    // row and shows hits; the next shows runs.
                    totalViewHolder.headerView.setText(position == 10 ? "Total Hits" : "Total Runs");
                    // Once setupRounds, recordStroke or loadChallengeScore has run, these are the
                    // same objects as byScoreCard and toScoreCard.
                    BaseballScoreCard byTeamCard = getActivity().d107ScoreCard.getByBaseballScoreCard();
                    BaseballScoreCard toTeamCard = getActivity().d107ScoreCard.getToBaseballScoreCard();

                    Rounds rnd2 = rounds.get(currentSet);

                    boolean isChallengedBy2 = getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy") ? true : false;

                    // Totals swap columns exactly like the header, so the side at bat is in the
                    // first column.
                    if (isChallengedBy2) {
                        if (rnd2.getNoOfInnings() == 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byTeamCard, totalViewHolder.team1TotalView);
                                totalViewHolder.team2TotalView.setText(String.valueOf(toTeamCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byTeamCard, totalViewHolder.team1TotalView);
                                totalViewHolder.team2TotalView.setText(String.valueOf(toTeamCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byTeamCard, totalViewHolder.team2TotalView);
                                totalViewHolder.team1TotalView.setText(String.valueOf(toTeamCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byTeamCard, totalViewHolder.team2TotalView);
                                totalViewHolder.team1TotalView.setText(String.valueOf(toTeamCard.getTotalRuns()));
                            }
                        }
                    } else {
                        if (rnd2.getNoOfInnings() != 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byTeamCard, totalViewHolder.team1TotalView);
                                totalViewHolder.team2TotalView.setText(String.valueOf(toTeamCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byTeamCard, totalViewHolder.team1TotalView);
                                totalViewHolder.team2TotalView.setText(String.valueOf(toTeamCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byTeamCard, totalViewHolder.team2TotalView);
                                totalViewHolder.team1TotalView.setText(String.valueOf(toTeamCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byTeamCard, totalViewHolder.team2TotalView);
                                totalViewHolder.team1TotalView.setText(String.valueOf(toTeamCard.getTotalRuns()));
                            }
                        }
                    }

                    break;
            }

        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /* VIEW_TYPE_HEADER ViewHolder */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views of the header column: the Teams/Players label and the two team names.
             */
            public TextView headerLabelView;
            public TextView team1View;
            public TextView team2View;


            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabelView = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);


            }
        }

        /* VIEW_TYPE_DATA ViewHolder */
        public class DataViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views of a round column: the round label and each side's inning score.
             */
            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;


            public DataViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);

            }
        }

        /* VIEW_TYPE_DATA_TOTAL ViewHolder */
        public class TotalViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views of a total column: its Total Hits/Total Runs label and the two totals.
             */
            public TextView headerView;
            public TextView team1TotalView;
            public TextView team2TotalView;


            public TotalViewHolder(View itemView) {
                super(itemView);
                headerView = itemView.findViewById(R.id.totalHeader);
                team1TotalView = itemView.findViewById(R.id.team1Total);
                team2TotalView = itemView.findViewById(R.id.team2Total);

            }
        }

        /**
         * Returns the enclosing activity, whose fields the binds read.
         */
        private DUpdateD107BaseballActivity getActivity() {
            return DUpdateD107BaseballActivity.this;
        }

    }


    /**
     * Holds one team's card per slot; showWinnerDialog fills only one slot in each pair.
     */
    public class ScoreCardPair {

        public BaseballScoreCard firstCard;
        public BaseballScoreCard secondCard;
    }

    /**
     * One row per pair, showing the name, runs text, team icon and winner badge of whichever card
     * the pair holds.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> items;

        public WinnerAdapter(List<ScoreCardPair> list) {
            this.items = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            ViewGroup root = null;
            // Inflated with a null root, so no parent is attached at inflation.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, root);
            return new DUpdateD107BaseballActivity.WinnerAdapter.WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            ScoreCardPair item = items.get(position);
            // Binds whichever card is set; if a pair held both, the first card's values would be
            // written last and win.
            if (item.secondCard != null) {
                BaseballScoreCard _card = item.secondCard;
                Team team2 = findTeamById(_card.getTeamId());

                UiHelper.showTeamName(team2, winnerViewHolder.nameView);
                TextView scoreView = winnerViewHolder.scoreView;

                final String LABEL_RUNS = "Runs : ";

                // The helper writes the runs text and returns a value; a null result or an empty
                // icon shows the placeholder, and otherwise Glide loads the sized team icon.
                CharSequence seq = UiHelper.showBaseballRunsAndTeamIcon(_card,
                        UiHelper.newBuilderWithString(LABEL_RUNS),
                        scoreView, team2);
                if (seq == null || TextUtils.isEmpty(team2.getTeamIcon())) {
                    winnerViewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    RequestBuilder gBuilder = (RequestBuilder)
                            UiHelper.requestTeamIconSized(team2
                                    , Glide.with(context),
                                    R.drawable.team_icon_black_24dp);
                    gBuilder.into(winnerViewHolder.profileView);
                }
                // The badge shows only for the winning card.
                if (_card.isWinner()) {
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
            if (item.firstCard != null) {
                // Same binding as above for the first slot.
                BaseballScoreCard _card = item.firstCard;
                Team team2 = findTeamById(_card.getTeamId());

                UiHelper.showTeamName(team2, winnerViewHolder.nameView);

                TextView scoreView = winnerViewHolder.scoreView;

                final String LABEL_RUNS = "Runs : ";

                CharSequence seq = UiHelper.showBaseballRunsAndTeamIcon(
                        _card, UiHelper.newBuilderWithString(LABEL_RUNS),
                        scoreView, team2);

                if (seq == null || TextUtils.isEmpty(team2.getTeamIcon())) {
                    // Use the place-holder:
                    winnerViewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    RequestBuilder gBuilder = (RequestBuilder)
                            UiHelper.requestTeamIconSized(team2
                                    , Glide.with(context),
                                    R.drawable.team_icon_black_24dp);
                    gBuilder.into(winnerViewHolder.profileView);
                }

                boolean winner = _card.isWinner();
                RelativeLayout layout = winnerViewHolder.winnerLayout;

                if (winner) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Views of one winner row; nameView, scoreView, profileView and winnerLayout are filled
         * during binding.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, labelView;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                labelView = itemView.findViewById(R.id.winnerLabel);
                profileView = itemView.findViewById(R.id.playerProfile);
                medalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);

            }

        }
    }

    //------------------------------------------------------------------------------------------
    public Team findTeamById(String teamId) {
        // Linear search by id. It returns null when the list is null or empty or nothing matches,
        // and a null teamId matches nothing because equals(null) is false.
        if (teamList != null && !teamList.isEmpty()) {
            for (Team team : teamList) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }


}
