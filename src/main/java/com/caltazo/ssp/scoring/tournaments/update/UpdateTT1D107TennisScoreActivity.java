/*
 * Scores a tennis match between two sides of a tournament fixture and submits the whole score
 * after each stroke. onCreate fetches the tournament, and loadScore either restores a stored score
 * or asks for 3 or 5 sets, after which setupRounds builds a header row plus one Rounds per set.
 * Side buttons go to scorePoint, which advances point labels or tiebreak counts and hands won
 * games to awardPoint for game and set counting; strokes that win no set are saved by savePoint.
 * Each stroke leaves a ToUndo entry that onUndoClicked and rollbackSet reverse. Every save sends
 * one TournamentScore built from rounds, setNo, strokeNo and the two side cards.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.scoring.fixtures.FixtureEditor;
import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.TennisRefreshCallback;
import app.scoring.callbacks4.TennisScoreReloadCallback;
import app.scoring.callbacks4.TennisSaveCallback;
import app.scoring.callbacks4.TennisScoreSubmitCallback;
import app.scoring.callbacks4.TennisUpdateCallback;
import app.broadcast.live.BroadcastActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT1D107TennisScoreActivity extends BroadcastActivity {

    /**
     * The set being scored, counted from 1 so it matches Rounds.getPosition(); position 0 is the
     * table header. loadScore overwrites it with the stored set number, and the undo paths step it
     * back when the current set has no undo entries left.
     */
    public int setNo = 1;
    /**
     * Count of recorded strokes across the match. savePoint and onSetWinnerConfirmed increment it
     * and stamp the new ToUndo with it. The undo paths reverse the entry whose stroke number
     * equals the one stored on scoreCard and then decrement the count, so entries are reversed
     * latest first.
     */
    public int strokeNo;
    public int tempScore = 0;
    /**
     * Read from the launching intent, defaulting to 0 and -1 when the extras are absent.
     */
    public int poolNo = 0;
    public int pairId = -1;
    public Fixture fixture;
    public Team rightTeam;
    public Team leftTeam;
    public User rightUser;
    public User leftUser;
    /**
     * Both fields point at the same Rounds object: the one whose position equals the set being
     * scored, or null when none matches. Saving appends that object and then removes the first
     * equal entry, which leaves one entry for the set at the end of the list; loadScore sorts the
     * list again after a reload.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    /**
     * byScoreCard is the left side, scored by "challengedBy" events, and toScoreCard is the right
     * side, scored by "challengedTo". Their ids come from bindLeftPlayer and bindRightPlayer, and
     * setsWon holds the numbers of the sets each side has won, for example [1, 3].
     */
    public TennisScoreCard toScoreCard, byScoreCard;
    /**
     * Match-level card sent inside tournamentScore. It carries the rounds, the set count, the
     * current set and the latest stroke number, which the undo paths use to find the entry to
     * reverse.
     */
    public D107TennisScoreCard scoreCard;
    /**
     * Entry 0 is the header row with position 0, followed by one entry per set with positions 1 to
     * maxSets. The same list object is handed to RoundsAdapter, so changes to it show on the next
     * bind.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;
    /**
     * Number of sets: 3 or 5 when chosen in the dialog, and 0 until it is chosen or loaded.
     * loadScore opens the set-count dialog only while it is 0, and onSetWinnerConfirmed checks for
     * a match winner only when it is 3 or 5.
     */
    public int maxSets;
    public String matchId;
    public TournamentScore tournamentScore;
    public FixtureEditor pendingRequest;
    public Tournaments tournaments;
    public String tournamentId;
    /**
     * Fixture pair whose winner id is set each time a set is won and cleared by rollbackSet when
     * that set is taken back. startBroadcast hands it to the base activity.
     */
    public FixturePair fixturePair23;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.team1)
    public TextView _teamNameLeft;
    @BindView(R.id.team2)
    public TextView _teamNameRight;
    @BindView(R.id.tennisSetsRecycleView)
    public RecyclerView _tennisSetsRecycleView;
    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;
    @BindView(R.id.teamRightPoints)
    public TextView _teamRightPoints;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Asks how many sets to play, using only the horizontal two-option group of the shared layout.
     * The dialog ignores back presses and outside taps, so the user has to choose OK, which builds
     * the rounds for the chosen count, or Cancel, which closes the activity.
     */
    public static void showSetCountDialog(final UpdateTT1D107TennisScoreActivity self) {
        MaterialDialog.Builder builder2 = new MaterialDialog.Builder(self);
        builder2.customView(R.layout.no_of_set_selection, true);
        builder2.cancelable(false);
        builder2.canceledOnTouchOutside(false);
        final MaterialDialog dialog2 = builder2.build();
        View view = dialog2.getCustomView();
        RadioGroup hRadioGrp = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) view.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = (RadioButton) view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGrp = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        Button cancel = (Button) view.findViewById(R.id.Cancel);
        Button ok = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);
        header.setText("No. of Sets");
        vRadioGrp.setVisibility(View.GONE);
        hRadioGrp.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // Default before any choice, so pressing OK without touching the options gives 3 sets.
        self.maxSets = 3;
        // Keeps maxSets in step with the checked option: 3 for the first option and 5 for the
        // second.
        hRadioGrp.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            boolean checked = radioButton.isChecked();
            if (checked) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        self.maxSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        self.maxSets = 5;
                        break;
                }
            }
        });
        cancel.setOnClickListener((View v1) -> {
            dialog2.dismiss();
            // Scoring cannot start without a set count, so cancelling leaves the screen.
            self.finish();
        });
        ok.setOnClickListener((View v1) -> {
            dialog2.dismiss();
            // setupRounds copies the side cards' ids into each round, so the players need to be
            // bound by this point for set winners to match the cards.
            self.setupRounds(self.maxSets);
        });
        dialog2.show();
    }

    /**
     * Confirms a won set before it is saved. winner is the display name, eventType the scoring
     * side and tieBreaker whether the set ended in a tiebreak; points and points1 are the left and
     * right point labels from before the winning point, and they are empty for tiebreaks. Edit
     * takes the win back locally without submitting, and Save hands over to onSetWinnerConfirmed.
     */
    public void showSetWonDialog(String winner, String eventType, boolean tieBreaker,
                                 String points,
                                 String points1) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.msg);
        Button edit = (Button) view.findViewById(R.id.edit);
        Button save = (Button) view.findViewById(R.id.saveSet);
        // setNo still names the set just won, because confirmation advances only the score card's
        // set number.
        String windWinWonStr = "Winner of set " + setNo + " is " + winner;
        textView.setText(windWinWonStr);
        edit.setOnClickListener((View v1) -> {
            dialog.dismiss();
            // Edit reverses what scorePoint and awardPoint did: it clears the winner and removes
            // the game that was added. For a tiebreak the extra tiebreak point is removed as well,
            // and the method returns because no point labels were reset. Example: the left side at
            // 40 against 30 wins the game to lead 6–4; Edit gives 5–4 with the labels back at 40
            // and 30.
            currentRound.setWinnerId(null);
            if (eventType.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
                if (tieBreaker) {
                    currentRound.setChallengedByTieBreakerPoints(
                            currentRound.getChallengedByTieBreakerPoints() - 1);
                    return;
                }
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
                if (tieBreaker) {
                    currentRound.setChallengedToTieBreakerPoints(
                            currentRound.getChallengedToTieBreakerPoints() - 1);
                    return;
                }
            }
            currentRound.setChallengedByNo(points);
            currentRound.setChallengedToNo(points1);
        });
        save.setOnClickListener((View v1) -> onSetWinnerConfirmed(dialog, eventType, v1));
        dialog.show();
    }

    /**
     * Saves a confirmed set. It records the winning stroke with an undo entry, adds the set number
     * to the winner's setsWon, checks whether the match is decided, advances the card's set number
     * and submits the whole score with TennisRefreshCallback. When the match is decided the winner
     * dialog is opened, and this submit is still sent with the winner flags already set; the final
     * result goes out only from that dialog.
     */
    public void onSetWinnerConfirmed(MaterialDialog dialog, String eventType, View v1) {
        dialog.dismiss();
        // Records the set-winning stroke the same way savePoint records an ordinary one, with a
        // new stroke number and the labels from before the stroke.
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) toUndoList = new ArrayList<>();
            currentRound.setSaved(true);
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(eventType);
            // The on-screen labels are written only by RoundsAdapter, and nothing in this stroke's
            // path rebinds them. They therefore still show the score from before the stroke, and
            // undo restores the round's labels from these values.
            toUndo.setByNo(_teamLeftPoint.getText().toString());
            toUndo.setToNo(_teamRightPoints.getText().toString());
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        // The winner id comes from the round's side id, which setupRounds copied from these cards,
        // so the winner's card matches here.
        if (currentRound.getWinnerId().equals(byScoreCard.getId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) setsWon = new ArrayList<>();
            // The contains check keeps each set number in the list at most once.
            if (!setsWon.contains(setNo))
                setsWon.add(setNo);
            byScoreCard.setSetsWon(setsWon);
        }
        if (currentRound.getWinnerId().equals(toScoreCard.getId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) setsWon = new ArrayList<>();
            if (!setsWon.contains(setNo))
                setsWon.add(setNo);
            toScoreCard.setSetsWon(setsWon);
        }
        List<SetWinnerPair> setWinnerPairs;
        // A side wins the match on a majority of sets: 2 of 3 or 3 of 5. Example with 3 sets: the
        // left side has setsWon [1, 3], size 2, so it is the winner. Any other maxSets skips the
        // check, and when neither side has a majority both winner flags are cleared.
        switch (maxSets) {
            case 3:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    fixturePair23.setWinnerId(byScoreCard.getId());
                    setWinnerPairs = new ArrayList<>();
                    // Each SetWinnerPair carries one side's card, left first, which gives the
                    // preview one row per side.
                    SetWinnerPair pair = new SetWinnerPair();
                    pair.byCard = byScoreCard;
                    SetWinnerPair pair1 = new SetWinnerPair();
                    pair1.toCard = toScoreCard;
                    setWinnerPairs.add(pair);
                    setWinnerPairs.add(pair1);
                    showWinnerDialog(setWinnerPairs);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    fixturePair23.setWinnerId(toScoreCard.getId());
                    setWinnerPairs = new ArrayList<>();
                    SetWinnerPair pair = new SetWinnerPair();
                    pair.byCard = byScoreCard;
                    SetWinnerPair pair1 = new SetWinnerPair();
                    pair1.toCard = toScoreCard;
                    setWinnerPairs.add(pair);
                    setWinnerPairs.add(pair1);
                    showWinnerDialog(setWinnerPairs);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            case 5:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    fixturePair23.setWinnerId(byScoreCard.getId());
                    setWinnerPairs = new ArrayList<>();
                    SetWinnerPair pair = new SetWinnerPair();
                    pair.byCard = byScoreCard;
                    SetWinnerPair pair1 = new SetWinnerPair();
                    pair1.toCard = toScoreCard;
                    setWinnerPairs.add(pair);
                    setWinnerPairs.add(pair1);
                    showWinnerDialog(setWinnerPairs);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    fixturePair23.setWinnerId(toScoreCard.getId());
                    setWinnerPairs = new ArrayList<>();
                    SetWinnerPair pair = new SetWinnerPair();
                    pair.byCard = byScoreCard;
                    SetWinnerPair pair1 = new SetWinnerPair();
                    pair1.toCard = toScoreCard;
                    setWinnerPairs.add(pair);
                    setWinnerPairs.add(pair1);
                    showWinnerDialog(setWinnerPairs);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
        }
        if (scoreCard == null) {
            scoreCard = new D107TennisScoreCard();
        }
        // The set number stops at maxSets, so after the last set of a 3-set match it stays at 3.
        if (scoreCard.getSetNo() < maxSets)
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);
        // The point and undo buttons are disabled before the submit, so no stroke is scored
        // against the old state while the submit is in flight.
        disableActions();
        tournamentScore.setD107TennisScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new TennisRefreshCallback(this));
    }

    /**
     * Shows both sides with their sets-won counts and a winner badge before the result is
     * submitted. Edit calls rollbackSet, which reverses the set-winning stroke and submits the
     * rolled-back score. Submit stops streaming and sends the final score to the callback from
     * newResultCallback.
     */
    public void showWinnerDialog(List<SetWinnerPair> setWinnerPairs) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        RecyclerView winnerPreview = (RecyclerView) view.findViewById(R.id.winnerRecyclerView);
        Button edit = (Button) view.findViewById(R.id.edit);
        Button submit = (Button) view.findViewById(R.id.submit);
        // Vertical list with one row per side.
        winnerPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        winnerPreview.setHasFixedSize(true);
        WinnerPreviewAdapter previewAdapter = new WinnerPreviewAdapter(setWinnerPairs);
        winnerPreview.setAdapter(previewAdapter);
        edit.setOnClickListener((View v) -> {
            rollbackSet();
            dialog.dismiss();
        });
        submit.setOnClickListener((View v) -> {
            dialog.dismiss();
            // A progress dialog is shown while the final result is submitted; the callback from
            // newResultCallback handles the reply.
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107TennisScoreCard();
            }
            scoreCard.setByTennisScoreCard(byScoreCard);
            scoreCard.setToTennisScoreCard(toScoreCard);
            tournamentScore.setD107TennisScoreCard(scoreCard);
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, newResultCallback());
        });
        dialog.show();
    }

    /**
     * Locks the screen to portrait, binds the views and starts with empty lists and blank side
     * cards. The match and tournament ids come from intent extras and are copied into
     * tournamentScore, and a missing extra leaves the field null. Loading starts only when a
     * tournament id is present, and only after a progress dialog is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_tennis_score);
        // Binding has to follow setContentView so the @BindView fields and @OnClick handlers find
        // their views.
        ButterKnife.bind(this);
        // rounds stays empty until setupRounds or loadScore fills it, so a point scored before
        // then finds no round and does nothing.
        rounds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _tennisSetsRecycleView.setLayoutManager(layoutManager);
        _tennisSetsRecycleView.setHasFixedSize(true);
        byScoreCard = new TennisScoreCard();
        toScoreCard = new TennisScoreCard();
        tournamentScore = new TournamentScore();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        if (super.getIntent() != null) {

            if (super.getIntent().getStringExtra("matchId") != null)
                matchId = super.getIntent().getStringExtra("matchId");
            tournamentScore.setMatchId(matchId);
            poolNo = super.getIntent().getIntExtra("poolNo", 0);
            pairId = super.getIntent().getIntExtra("pairId", -1);
            if (super.getIntent().getStringExtra("tournamentId") != null)
                tournamentId = super.getIntent().getStringExtra("tournamentId");
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                fetchTournament(tournamentId);
            }
        }
    }

    /**
     * Asks for confirmation, then reverses the latest stroke of the current set and submits the
     * score with TennisSaveCallback, which receives the dialog. The entry to reverse is the ToUndo
     * whose stroke number equals the one stored on the card; if the set has entries but none
     * matches, nothing happens. If the set has no entries and setNo is above 1, it steps back one
     * set and tries again, so undo at the start of set 2 reverses the last stroke of set 1.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        // Same lookup as in scorePoint: the round whose position equals setNo.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo selectedUndo = null;
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        selectedUndo = undo;
                        break;
                    }
                }
                if (selectedUndo != null) {
                    // Copies into effectively final locals for the lambdas below.
                    Rounds round = currentRound;
                    ToUndo toUndo = selectedUndo;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    final MaterialDialog dialog = builder.build();
                    View dialogView = dialog.getCustomView();
                    final DotProgressBar progressBar = (DotProgressBar) dialogView.findViewById(R.id.dotProgress);
                    // The handlers are attached to the action buttons once the dialog is shown. OK
                    // does not dismiss the dialog here; it shows the progress bar and passes the
                    // dialog on to TennisSaveCallback.
                    dialog.setOnShowListener(dialog1 -> {
                        View undo = dialog.getActionButton(DialogAction.POSITIVE);
                        undo.setOnClickListener(v1 -> {
                            // Once the entry has been removed, further taps on OK return at once,
                            // so a repeated tap cannot reverse a second stroke.
                            if (!toUndoList.contains(toUndo)) return;
                            progressBar.setVisibility(View.VISIBLE);
                            if (toUndo.getType().equals("challengedBy")) {
                                // In a tiebreak, a positive tiebreak count loses one point. At 0,
                                // the stroke being undone came before the tiebreak began, that is,
                                // the game that reached 6–6. The tiebreak is then turned off, that
                                // game is removed and the labels are restored.
                                if (round.isTieBreaker()) {
                                    if (round.getChallengedByTieBreakerPoints() > 0) {
                                        round.setChallengedByTieBreakerPoints(round.getChallengedByTieBreakerPoints() - 1);
                                    } else {
                                        round.setTieBreaker(false);
                                        round.setChallengedByPoints(round.getChallengedByPoints() - toUndo.getPoints());
                                        if (toUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(toUndo.getByNo());

                                        if (toUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(toUndo.getToNo());
                                    }
                                    strokeNo--;
                                    // If this set was counted as won, the set is taken back and
                                    // the game added for winning the tiebreak is removed too.
                                    // Example: the left side wins the tiebreak 7–5, making the
                                    // games 7–6; undo leaves the tiebreak at 6–5 and the games at
                                    // 6–6. A list that becomes empty is stored as null.
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if(setsWon !=null) {
                                        if(!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove(Integer.valueOf(setNo));
                                                round.setChallengedByPoints(round.getChallengedByPoints() - toUndo.getPoints());
                                            }
                                            if(setsWon.size()==0) setsWon = null;
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                } else {
                                    // Outside a tiebreak, there is something to undo only if the
                                    // side has games or a point label. A null label means the
                                    // stroke won a game and reset the labels, so that game is
                                    // removed. The labels are then restored from the entry, with
                                    // "0" stored as null because the adapter shows null as "0".
                                    // Example: the left side at 40 against 15 wins the game to
                                    // lead 1–0; undo gives 0–0 with labels 40 and 15.
                                    if (round.getChallengedByPoints() > 0
                                            || round.getChallengedByNo() != null) {
                                        if (round.getChallengedByNo() == null) {
                                            round.setChallengedByPoints(round.getChallengedByPoints() - toUndo.getPoints());
                                        }
                                        if (toUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(toUndo.getByNo());

                                        if (toUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(toUndo.getToNo());

                                        strokeNo--;
                                        List<Integer> setsWon = byScoreCard.getSetsWon();
                                        if(setsWon !=null) {
                                            if(!setsWon.isEmpty()) {
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }
                                                if (setsWon.size() == 0) setsWon = null;
                                            }
                                            byScoreCard.setSetsWon(setsWon);
                                        }
                                    }
                                }
                            } else {
                                // Right-side mirror of the branch above, using the right side's
                                // tiebreak count, games and setsWon.
                                if (round.isTieBreaker()) {

                                    if (round.getChallengedToTieBreakerPoints() > 0)
                                        round.setChallengedToTieBreakerPoints(round.getChallengedToTieBreakerPoints() - 1);
                                    else {
                                        round.setTieBreaker(false);
                                        round.setChallengedToPoints(round.getChallengedToPoints() - toUndo.getPoints());
                                        if (toUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(toUndo.getByNo());

                                        if (toUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(toUndo.getToNo());
                                    }
                                    strokeNo--;
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if(setsWon !=null) {
                                        if(!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove(Integer.valueOf(setNo));
                                                round.setChallengedToPoints(round.getChallengedToPoints() - toUndo.getPoints());
                                            }
                                            if(setsWon.size()==0) setsWon = null;
                                        }
                                        toScoreCard.setSetsWon(setsWon);
                                    }

                                } else {
                                    if (round.getChallengedToPoints() > 0
                                            || round.getChallengedToNo() != null) {
                                        if (round.getChallengedToNo() == null) {
                                            round.setChallengedToPoints(round.getChallengedToPoints() - toUndo.getPoints());
                                        }
                                        if (toUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(toUndo.getToNo());
                                        if (toUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(toUndo.getByNo());
                                        strokeNo--;
                                        List<Integer> setsWon = toScoreCard.getSetsWon();
                                        if(setsWon !=null) {
                                            if(!setsWon.isEmpty()) {
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }
                                                if (setsWon.size() == 0) setsWon = null;
                                            }
                                            toScoreCard.setSetsWon(setsWon);
                                        }
                                    }
                                }
                            }
                            // Whatever was reversed, neither side is left marked as match winner.
                            // The round is moved to the end of the list as in savePoint, and then
                            // the whole card is rebuilt and submitted.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            toUndoList.remove(toUndo);
                            currentRound.setToUndoList(toUndoList);
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(round);
                            if (scoreCard == null) {
                                scoreCard = new D107TennisScoreCard();
                            }
                            scoreCard.setNoOfSets(maxSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setByTennisScoreCard(byScoreCard);
                            scoreCard.setToTennisScoreCard(toScoreCard);
                            tournamentScore.setD107TennisScoreCard(scoreCard);
                            SportsApiCalls.submitTournamentScore(tournamentScore, new TennisSaveCallback(this, dialog));
                        });
                        View cancel = dialog.getActionButton(DialogAction.NEGATIVE);
                        cancel.setOnClickListener(v1 -> {
                            // The empty-set fallback may have stepped setNo back, so cancelling
                            // restores it from the card.
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();
                }
            } else {
                if (setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Linear search that returns the first team with the given id, or null when none matches or
     * the list is empty.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) return team;
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first user with the given contact number, or null when none
     * matches or the list is empty.
     */
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) return user;
            }
        }
        return null;
    }

    /**
     * Sets the left label and the left card's id from the user or the team; when both are present
     * the team is applied last and wins. setupRounds copies this id into every round as the left
     * side's id.
     */
    public void bindLeftPlayer() {
        if (leftUser != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
            byScoreCard.setId(leftUser.getContactNo());
        }
        if (leftTeam != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            byScoreCard.setId(leftTeam.getTeamId());
        }
    }

    /**
     * Mirror of bindLeftPlayer for the right side and toScoreCard.
     */
    public void bindRightPlayer() {
        if (rightUser != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
            toScoreCard.setId(rightUser.getContactNo());
        }
        if (rightTeam != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
            toScoreCard.setId(rightTeam.getTeamId());
        }
    }

    /**
     * Reverses the latest stroke of the current set without asking, using the same rules as the
     * undo dialog, and submits with TennisScoreReloadCallback. It is called from the winner
     * dialog's Edit button, where the latest stroke is the one that won the set. When a set is
     * taken back here, the round's and the fixture pair's winner ids are cleared as well. If the
     * set has no entries, it steps back a set as onUndoClicked does.
     */
    public final void rollbackSet() {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo selectedUndo = null;
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        selectedUndo = undo;
                        break;
                    }
                }
                if (selectedUndo != null) {
                    // The branches match those of the undo dialog's OK handler, and the worked
                    // examples there apply here too.
                    if (selectedUndo.getType().equals("challengedBy")) {
                        if (currentRound.isTieBreaker()) {
                            if (currentRound.getChallengedByTieBreakerPoints() > 0) {
                                currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() - 1);
                            } else {
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - selectedUndo.getPoints());
                                if (selectedUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(selectedUndo.getByNo());

                                if (selectedUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(selectedUndo.getToNo());
                            }
                            strokeNo--;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            if(setsWon !=null) {
                                if(!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        fixturePair23.setWinnerId(null);
                                        currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - selectedUndo.getPoints());
                                    }
                                    if(setsWon.size()==0) setsWon = null;
                                }
                                byScoreCard.setSetsWon(setsWon);
                            }
                        } else {
                            if (currentRound.getChallengedByPoints() > 0
                                    || currentRound.getChallengedByNo() != null) {
                                if (currentRound.getChallengedByNo() == null) {
                                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - selectedUndo.getPoints());
                                }
                                if (selectedUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(selectedUndo.getByNo());

                                if (selectedUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(selectedUndo.getToNo());

                                strokeNo--;
                                List<Integer> setsWon = byScoreCard.getSetsWon();
                                if(setsWon !=null) {
                                    if(!setsWon.isEmpty()) {
                                        if (setsWon.contains(setNo)) {
                                            setsWon.remove(Integer.valueOf(setNo));
                                            currentRound.setWinnerId(null);
                                            fixturePair23.setWinnerId(null);
                                        }
                                        if (setsWon.size() == 0) setsWon = null;
                                    }
                                    byScoreCard.setSetsWon(setsWon);
                                }
                            }
                        }
                    } else {
                        if (currentRound.isTieBreaker()) {

                            if (currentRound.getChallengedToTieBreakerPoints() > 0)
                                currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() - 1);
                            else {
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - selectedUndo.getPoints());
                                if (selectedUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(selectedUndo.getByNo());

                                if (selectedUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(selectedUndo.getToNo());
                            }
                            strokeNo--;
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            if(setsWon !=null) {
                                if(!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        fixturePair23.setWinnerId(null);
                                        currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - selectedUndo.getPoints());
                                    }
                                    if(setsWon.size()==0) setsWon = null;
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }

                        } else {
                            if (currentRound.getChallengedToPoints() > 0
                                    || currentRound.getChallengedToNo() != null) {
                                if (currentRound.getChallengedToNo() == null) {
                                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - selectedUndo.getPoints());
                                }
                                if (selectedUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(selectedUndo.getToNo());
                                if (selectedUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(selectedUndo.getByNo());
                                strokeNo--;
                                List<Integer> setsWon = toScoreCard.getSetsWon();
                                if(setsWon !=null) {
                                    if(!setsWon.isEmpty()) {
                                        if (setsWon.contains(setNo)) {
                                            setsWon.remove(Integer.valueOf(setNo));
                                            currentRound.setWinnerId(null);
                                            fixturePair23.setWinnerId(null);
                                        }
                                        if (setsWon.size() == 0) setsWon = null;
                                    }
                                    toScoreCard.setSetsWon(setsWon);
                                }
                            }
                        }
                    }
                    // The entry is removed and the round moved to the end of the list as in
                    // savePoint. The card then takes the possibly stepped-back setNo and the
                    // decremented stroke count.
                    toUndoList.remove(selectedUndo);
                    currentRound.setToUndoList(toUndoList);
                    if (previousRound != null) {
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);
                    if (scoreCard == null) {
                        scoreCard = new D107TennisScoreCard();
                    }
                    scoreCard.setNoOfSets(maxSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                    scoreCard.setByTennisScoreCard(byScoreCard);
                    scoreCard.setToTennisScoreCard(toScoreCard);
                    tournamentScore.setD107TennisScoreCard(scoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore, new TennisScoreReloadCallback(this));
                }
            } else {
                if (setNo > 1) {
                    setNo--;
                    rollbackSet();
                }
            }
        }
    }

    /**
     * Called by scorePoint when a game is won outside a tiebreak; byNo and toNo are the point
     * labels from before the winning point. It adds the game and then either reports a set win
     * through showSetWonDialog or records the stroke with savePoint. In "buddy" mode the winner's
     * name comes from the users, looked up by contact number; otherwise it comes from the teams.
     */
    public final void awardPoint(String eventType, String byNo, String toNo) {
        if (eventType.equals("challengedBy")) {
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
            // A set goes to the first side with six games and two clear, for example 6–4 or
            // 7–5, and 6–6 switches the set into a tiebreak.
            if (currentRound.getChallengedByPoints() >= 6
                    && currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints() >= 2) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                fixturePair23.setWinnerId(currentRound.getChallengedById());
                String player;
                if (!tournaments.getTournamentMode().equals("buddy")) {
                    player = findTeamById(byScoreCard.getId()).getTeamName();
                } else {
                    player = findUserByContact(byScoreCard.getId()).getName();
                }
                // Returns before savePoint, because a set-winning stroke is recorded only when the
                // set is confirmed, in onSetWinnerConfirmed.
                showSetWonDialog(player, eventType, false, byNo, toNo);
                return;
            } else if (currentRound.getChallengedByPoints() == 6
                    && currentRound.getChallengedToPoints() == 6) {
                // At exactly 6–6 no winner is set, and the game is saved below like any other.
                currentRound.setTieBreaker(true);
            }
        } else {
            // Right-side mirror with the same thresholds and the sides swapped; for example, 4–6
            // gives the set to the right side.
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            if (currentRound.getChallengedToPoints() >= 6
                    && currentRound.getChallengedToPoints() - currentRound.getChallengedByPoints() >= 2) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                fixturePair23.setWinnerId(currentRound.getChallengedToId());
                String player;
                if (!tournaments.getTournamentMode().equals("buddy")) {
                    player = findTeamById(toScoreCard.getId()).getTeamName();
                } else {
                    player = findUserByContact(toScoreCard.getId()).getName();
                }
                showSetWonDialog(player, eventType, false, byNo, toNo);
                return;
            } else if (currentRound.getChallengedByPoints() == 6
                    && currentRound.getChallengedToPoints() == 6) {
                currentRound.setTieBreaker(true);
            }
        }
        savePoint(eventType);
    }

    /**
     * Applies one point for the given side in set setNo; the parameter shadows the field. It first
     * finds that set's round, and the call ends if there is none. In a tiebreak it adds to the
     * tiebreak count; otherwise it steps the side's point label. A finished tiebreak goes straight
     * to showSetWonDialog, a finished game goes to awardPoint, and anything else is saved with
     * savePoint.
     */
    public void scorePoint(int setNo, final String eventType) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if (eventType.equals("challengedBy")) {
            if (currentRound == null) return;
            if (currentRound.isTieBreaker()) {
                currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() + 1);
                // The first side to 7 with a two-point lead takes the tiebreak, and the set gains
                // one game for that side. For example, 7–5 in the tiebreak turns 6–6 in games into
                // 7–6. At 7–6 in the tiebreak, play goes on.
                if (currentRound.getChallengedByTieBreakerPoints() >= 7
                        && (currentRound.getChallengedToTieBreakerPoints() + 2) <= currentRound.getChallengedByTieBreakerPoints()) {
                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    fixturePair23.setWinnerId(currentRound.getChallengedById());
                    String player;
                    if (!tournaments.getTournamentMode().equals("buddy")) {
                        player = findTeamById(byScoreCard.getId()).getTeamName();
                    } else {
                        player = findUserByContact(byScoreCard.getId()).getName();
                    }
                    // The labels are empty for a tiebreak, since Edit returns before restoring
                    // them.
                    showSetWonDialog(player, eventType, true, "", "");
                    return;
                } else {
                    // The margin is signed, so the check accepts a two-point lead in either
                    // direction. Only a side reaching seven while the other also has at least
                    // seven wins here. Example: 9–7.
                    int diff = currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints();
                    if (diff >= 2 || diff <= -2) {
                        if (currentRound.getChallengedByTieBreakerPoints() >= 7
                                && currentRound.getChallengedToTieBreakerPoints() >= 7) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            fixturePair23.setWinnerId(currentRound.getChallengedById());
                            String player;
                            if (!tournaments.getTournamentMode().equals("buddy")) {
                                player = findTeamById(byScoreCard.getId()).getTeamName();
                            } else {
                                player = findUserByContact(byScoreCard.getId()).getName();
                            }
                            showSetWonDialog(player, eventType, true, "", "");
                            return;
                        }
                    }
                }
            } else {
                // Point ladder for a side: null (shown as 0), then 15, 30 and 40. At 40–40 the
                // scorer gets "Adv" and the other side an empty label, which the adapter shows as
                // blank rather than 0. A point scored against an "Adv" puts both sides back at 40.
                if (currentRound.getChallengedByNo() == null) {
                    currentRound.setChallengedByNo("15");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("15")) {
                    currentRound.setChallengedByNo("30");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("30")) {
                    currentRound.setChallengedByNo("40");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("40")
                        && currentRound.getChallengedToNo() != null
                        && currentRound.getChallengedToNo().equalsIgnoreCase("40")) {
                    currentRound.setChallengedByNo("Adv");
                    currentRound.setChallengedToNo("");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("")
                        && currentRound.getChallengedToNo() != null
                        && currentRound.getChallengedToNo().equalsIgnoreCase("Adv")) {
                    currentRound.setChallengedByNo("40");
                    currentRound.setChallengedToNo("40");
                } else {
                    if (currentRound.getChallengedByNo().equalsIgnoreCase("Adv")
                            && currentRound.getChallengedToNo() != null) {
                        currentRound.getChallengedToNo().equalsIgnoreCase("");
                    }
                    // game won: the point labels are reset and kept for a possible edit
                    String byNo = currentRound.getChallengedByNo();
                    String toNo = currentRound.getChallengedToNo();
                    currentRound.setChallengedByNo(null);
                    currentRound.setChallengedToNo(null);
                    awardPoint(eventType, byNo, toNo);
                    return;
                }
            }
            // Tiebreak points and ordinary points that end no game are saved here.
            savePoint(eventType);

        } else {
            // Event types other than the two side names are ignored.
            if (eventType.equals("challengedTo")) {
                if (currentRound == null) return;
                if (currentRound.isTieBreaker()) {
                    currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() + 1);
                    if (currentRound.getChallengedToTieBreakerPoints() >= 7
                            && (currentRound.getChallengedByTieBreakerPoints() + 2) <= currentRound.getChallengedToTieBreakerPoints()) {
                        currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair23.setWinnerId(currentRound.getChallengedToId());
                        String player;
                        if (!tournaments.getTournamentMode().equals("buddy")) {
                            player = findTeamById(toScoreCard.getId()).getTeamName();
                        } else {
                            player = findUserByContact(toScoreCard.getId()).getName();
                        }
                        showSetWonDialog(player, eventType, true, "", "");
                        return;
                    } else {
                        int diff = currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints();
                        if (diff >= 2 || diff <= -2) {
                            if (currentRound.getChallengedByTieBreakerPoints() >= 7
                                    && currentRound.getChallengedToTieBreakerPoints() >= 7) {
                                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                                currentRound.setWinnerId(currentRound.getChallengedToId());
                                fixturePair23.setWinnerId(currentRound.getChallengedToId());
                                String player;
                                if (!tournaments.getTournamentMode().equals("buddy")) {
                                    player = findTeamById(toScoreCard.getId()).getTeamName();
                                } else {
                                    player = findUserByContact(toScoreCard.getId()).getName();
                                }
                                showSetWonDialog(player, eventType, true, "", "");
                                return;
                            }
                        }
                    }
                } else {
                    // Right-side mirror of the point ladder above.
                    if (currentRound.getChallengedToNo() == null) {
                        currentRound.setChallengedToNo("15");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("15")) {
                        currentRound.setChallengedToNo("30");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("30")) {
                        currentRound.setChallengedToNo("40");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("40")
                            && currentRound.getChallengedByNo() != null
                            && currentRound.getChallengedByNo().equalsIgnoreCase("40")) {
                        currentRound.setChallengedToNo("Adv");
                        currentRound.setChallengedByNo("");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("")
                            && currentRound.getChallengedByNo() != null
                            && currentRound.getChallengedByNo().equalsIgnoreCase("Adv")) {
                        currentRound.setChallengedToNo("40");
                        currentRound.setChallengedByNo("40");
                    } else {
                        if (currentRound.getChallengedToNo().equalsIgnoreCase("Adv")
                                && currentRound.getChallengedByNo() != null) {
                            currentRound.getChallengedByNo().equalsIgnoreCase("");
                        }
                        // game won: the point labels are reset and kept for a possible edit
                        String byNo = currentRound.getChallengedByNo();
                        String toNo = currentRound.getChallengedToNo();
                        currentRound.setChallengedToNo(null);
                        currentRound.setChallengedByNo(null);
                        awardPoint(eventType, byNo, toNo);
                        return;
                    }
                }
                savePoint(eventType);
            }
        }
    }

    @OnClick(R.id.endEvent)
    public void endBroadcast(View v) {
        setStreaming(false);
    }

    /**
     * Builds the rounds for a new match: a header row at position 0, then sets 1 to maxSets, all
     * at zero games and points and each holding both side ids copied from the cards. For example,
     * 3 sets give four entries with positions 0 to 3. It shows them, starts the card at set 1 and
     * submits it; a success status reloads the score from the server, while an error or failure is
     * ignored.
     */
    public void setupRounds(int maxSets) {
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);
        for (int i = 1; i  <= maxSets; i++) {
            Rounds table = new Rounds();
            table.setPosition(i);
            table.setTableHeader(false);
            table.setTieBreaker(false);
            table.setChallengedById(byScoreCard.getId());
            table.setChallengedByPoints(0);
            table.setChallengedByNo(null);

            table.setChallengedByTieBreakerPoints(0);

            table.setChallengedToId(toScoreCard.getId());
            table.setChallengedToPoints(0);
            table.setChallengedToNo(null);
            rounds.add(table);
        }
        // The list is built in position order here, and loadScore sorts stored rounds the same way
        // before display.
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _tennisSetsRecycleView.setAdapter(adapter);
        if (scoreCard == null) {
            scoreCard = new D107TennisScoreCard();
        }
        // The parameter shadows the field; the card takes the field, which the set-count dialog
        // has already set to the same value.
        scoreCard.setNoOfSets(this.maxSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);
        tournamentScore.setD107TennisScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Success requires statusDetails with code 200 and the value "success",
                    // compared ignoring case.
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * The left button scores for the left side ("challengedBy") and the right button for the right
     * side ("challengedTo"), both in the current set.
     */
    @OnClick({R.id.teamLeftAction, R.id.teamRightAction})
    public void onAddPointsClicked(View view) {
        switch (view.getId()) {
            case R.id.teamLeftAction:
                scorePoint(setNo, "challengedBy");
                break;
            case R.id.teamRightAction:
                scorePoint(setNo, "challengedTo");
                break;
        }
    }

    /**
     * Toggles the broadcast and hands the tournament and fixture pair to the base activity's
     * fields. It then sets streaming to the opposite of the base class's paused flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        super.toggle(v);
        tournament = tournaments;
        fixturePair = fixturePair23;
        setStreaming(!super.paused);
    }

    /**
     * Records an ordinary point as a stroke with an undo entry and submits the whole score. The
     * actions are disabled until a successful reply re-enables them and reloads. A failure
     * or an error status shows a message and re-enables them.
     */
    public void savePoint(String eventType) {
        // A card is created if none exists yet, so the first save works before any score has been
        // loaded.
        if (scoreCard == null) {
            scoreCard = new D107TennisScoreCard();
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) toUndoList = new ArrayList<>();
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(eventType);
            // As in onSetWinnerConfirmed, the screen labels still show the score from before this
            // stroke and become the undo entry's restore values.
            toUndo.setByNo(_teamLeftPoint.getText().toString());
            toUndo.setToNo(_teamRightPoints.getText().toString());
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        scoreCard.setNoOfSets(maxSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);
        tournamentScore.setD107TennisScoreCard(scoreCard);
        disableActions();
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        enableActions();
                        loadScore();
                        return;
                    }
                }
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Toast.makeText(UpdateTT1D107TennisScoreActivity.this, "Could not save the point", Toast.LENGTH_SHORT).show();
                enableActions();
            }
        });
    }

    /**
     * Greys out and disables both point buttons and the undo button; enableActions reverses this.
     * The two calls bracket the submit in savePoint, so no stroke is scored while a save is in
     * flight.
     */
    public void disableActions() {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    public void enableActions() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Loads the tournament, its fixture and players (tournaments/get-tournament). The demo screen,
     * DUpdateTT1D107TennisScoreActivity, loads demo-tournaments/get-tournament.
     */
    public void fetchTournament(String tournamentId) {
        SportsApiCalls.fetchTournamentGroups(tournamentId, new TennisUpdateCallback(this));
    }

    /**
     * Reads the stored score of the match (tournaments/get-score); the demo screen reads
     * demo-tournaments/get-score.
     */
    public void fetchScore(String matchId, String tournamentId, ResponseListener listener) {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, listener);
    }

    /**
     * Handles the reply to the final score: records the result in the fixture. The demo screen
     * records it in the demo tournament.
     */
    public ResponseListener newResultCallback() {
        return new TennisScoreSubmitCallback(this);
    }

    /**
     * Reloads the whole score from the server and replaces the local cards, set, stroke count and
     * rounds. When there is no stored score, it asks for the set count, but only while maxSets is
     * still 0. An error status or a failure changes nothing.
     */
    public void loadScore() {
        fetchScore(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement score = data.get("score");
                        if (!score.isJsonNull()) {
                            // Turns the score object back into JSON text so Gson can map it onto
                            // TournamentScore.
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107TennisScoreCard();
                                if (scoreCard != null) {
                                    byScoreCard = scoreCard.getByTennisScoreCard();
                                    toScoreCard = scoreCard.getToTennisScoreCard();
                                    // setNo, maxSets and strokeNo now come from the server, so
                                    // undo matching uses the stored stroke number.
                                    setNo = scoreCard.getSetNo();
                                    maxSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();
                                    if (rounds == null) {
                                        // With no stored rounds, an empty list is kept and nothing
                                        // new is displayed.
                                        rounds = new ArrayList<>();
                                    } else {
                                        // A new adapter is needed because rounds now points at a
                                        // different list object. Scrolling to the last entry
                                        // brings the latest set into view.
                                        Collections.sort(rounds);
                                        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
                                        _tennisSetsRecycleView.setAdapter(adapter);
                                        _tennisSetsRecycleView.scrollToPosition(rounds.size() - 1);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // For example, a reload that still finds no stored score after a count
                            // has been chosen does not open the dialog again.
                            if (maxSets == 0) showSetCountDialog(UpdateTT1D107TennisScoreActivity.this);
                        }
                    }
                } else {
                    // A reply without statusDetails also prompts for the set count while it is
                    // unset.
                    if (maxSets == 0) {
                        showSetCountDialog(UpdateTT1D107TennisScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Shows the header row and one row per set over the list it is given, which is the activity's
     * rounds list when it is created. Binding the row whose position equals the current set also
     * writes that set's points to the activity's large labels: tiebreak counts during a tiebreak,
     * otherwise the point labels with null shown as "0". savePoint later reads those labels into
     * undo entries.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // The header sits at position 0, so this branch matches only while setNo is 0.
                    if (position == getActivity().setNo) {
                        if (round.isTieBreaker()) {
                            getActivity()._teamLeftPoint.setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                            getActivity()._teamRightPoints.setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                        } else {
                            if (round.getChallengedByNo() == null) {
                                getActivity()._teamLeftPoint.setText("0");
                            } else {
                                getActivity()._teamLeftPoint.setText(round.getChallengedByNo());
                            }
                            if (round.getChallengedToNo() == null) {
                                getActivity()._teamRightPoints.setText("0");
                            } else {
                                getActivity()._teamRightPoints.setText(round.getChallengedToNo());
                            }
                        }
                    }

                    // In "buddy" mode the sides are users found by contact number; otherwise they
                    // are teams found by id. A missing side card or an unknown id leaves that name
                    // unchanged.
                    if (getActivity().tournaments.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (getActivity().byScoreCard != null) {
                            User user = getActivity().findUserByContact(getActivity().byScoreCard.getId());
                            if (user != null)
                                headerViewHolder.team1.setText(AppUtils.capitalizeWords(user.getName()));
                        }
                        if (getActivity().toScoreCard == null) return;
                        User user = getActivity().findUserByContact(getActivity().toScoreCard.getId());
                        if (user != null)
                            headerViewHolder.team2.setText(AppUtils.capitalizeWords(user.getName()));
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (getActivity().byScoreCard != null) {
                            Team team = getActivity().findTeamById(getActivity().byScoreCard.getId());
                            if (team != null)
                                headerViewHolder.team1.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }
                        if (getActivity().toScoreCard == null) return;
                        Team team = getActivity().findTeamById(getActivity().toScoreCard.getId());
                        if (team != null)
                            headerViewHolder.team2.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    if (position == getActivity().setNo) {
                        if (round.isTieBreaker()) {
                            getActivity()._teamLeftPoint.setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                            getActivity()._teamRightPoints.setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                        } else {
                            if (round.getChallengedByNo() == null) {
                                getActivity()._teamLeftPoint.setText("0");
                            } else {
                                getActivity()._teamLeftPoint.setText(round.getChallengedByNo());
                            }
                            if (round.getChallengedToNo() == null) {
                                getActivity()._teamRightPoints.setText("0");
                            } else {
                                getActivity()._teamRightPoints.setText(round.getChallengedToNo());
                            }
                        }
                    }
                    // The set number is taken from the position, which matches it because the
                    // header takes position 0 and the list is sorted.
                    dataViewHolder.attempt.setText("Set " + position);
                    dataViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.table_tennis_table_header_view,
                                    parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.table_tennis_table_data_view,
                                    parent, false);
                    return new DataViewHolder(view);
            }
            // getItemViewType returns only 1 or 2, so this line is reached only for other view
            // types.
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the header row and type 2 is a set row.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public HeaderViewHolder(View view) {
                super(view);
                this.headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                this.team1 = (TextView) view.findViewById(R.id.team1);
                this.team2 = (TextView) view.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {

            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;

            public DataViewHolder(View view) {
                super(view);
                this.attempt = (TextView) view.findViewById(R.id.attempt);
                this.team1Score = (TextView) view.findViewById(R.id.team1Score);
                this.team2Score = (TextView) view.findViewById(R.id.team2Score);
            }
        }

        private UpdateTT1D107TennisScoreActivity getActivity() {
            return UpdateTT1D107TennisScoreActivity.this;
        }
    }

    /**
     * Lists the sides for the winner dialog. Each SetWinnerPair built in onSetWinnerConfirmed
     * holds one card, so each row fills the name, sets-won count, picture and winner badge from
     * whichever card is present.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<SetWinnerPair> pairs;

        public WinnerPreviewAdapter(List<SetWinnerPair> pairs) {
            this.pairs = pairs;
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_tennis, null);
            return new WinnerViewHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SetWinnerPair pair = pairs.get(position);
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            // In buddy mode the rows show player names and pictures; otherwise they show team
            // names and icons.
            if (tournaments.getTournamentMode().equals("buddy")) {
                if (pair.toCard != null) {
                    User user = findUserByContact(pair.toCard.getId());
                    if (user != null)
                        viewHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));
                    // A null setsWon list counts as 0 sets.
                    if (pair.toCard.getSetsWon() != null) {
                        viewHolder.playerScore.setText("Sets won : " + pair.toCard.getSetsWon().size());
                    } else {
                        viewHolder.playerScore.setText("Sets won : 0");
                    }
                    // A profile picture is loaded with Glide. Without one, the avatar follows the
                    // gender: "Male", ignoring case, gets the male avatar and any other value the
                    // female one. With no user or no gender, the image is left as inflated.
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context).load(user.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp).into(viewHolder.playerProfile);
                    } else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                viewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                viewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    // The badge shows only for the side whose card is flagged as match winner.
                    if (pair.toCard.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
                if (pair.byCard != null) {
                    User user = findUserByContact(pair.byCard.getId());
                    if (user != null)
                        viewHolder.playerName.setText(AppUtils.capitalizeWords(user.getName()));
                    if (pair.byCard.getSetsWon() != null) {
                        viewHolder.playerScore.setText("Sets won : " + pair.byCard.getSetsWon().size());
                    } else {
                        viewHolder.playerScore.setText("Sets won : 0");
                    }
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context).load(user.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp).into(viewHolder.playerProfile);
                    } else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                viewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                viewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    if (pair.byCard.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (pair.toCard != null) {
                    Team team = findTeamById(pair.toCard.getId());
                    if (team != null)
                        viewHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    if (pair.toCard.getSetsWon() != null) {
                        viewHolder.playerScore.setText("Sets won : " + pair.toCard.getSetsWon().size());
                    } else {
                        viewHolder.playerScore.setText("Sets won : 0");
                    }
                    // A team with no icon URL gets the default team icon.
                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(viewHolder.playerProfile);
                    } else {
                        viewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (pair.toCard.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
                if (pair.byCard != null) {
                    Team team = findTeamById(pair.byCard.getId());
                    if (team != null)
                        viewHolder.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    if (pair.byCard.getSetsWon() != null) {
                        viewHolder.playerScore.setText("Sets won : " + pair.byCard.getSetsWon().size());
                    } else {
                        viewHolder.playerScore.setText("Sets won : 0");
                    }
                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(viewHolder.playerProfile);
                    } else {
                        viewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (pair.byCard.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);
                this.playerName = (TextView) view.findViewById(R.id.playerName);
                this.playerScore = (TextView) view.findViewById(R.id.playerScore);
                this.winnerLabel = (TextView) view.findViewById(R.id.winnerLabel);
                this.playerProfile = (CircleImageView) view.findViewById(R.id.playerProfile);
                this.winnerMedal = (ImageView) view.findViewById(R.id.winnerMedal);
                this.winnerLayout = (RelativeLayout) view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Holds one side's card for a preview row; onSetWinnerConfirmed sets one field per instance.
     */
    public class SetWinnerPair {
        public TennisScoreCard byCard;
        public TennisScoreCard toCard;
    }
}
