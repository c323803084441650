/*
 * Keeps score of a two-team beach volleyball challenge on one screen. It reads the challenge and
 * teams from the launching intent and fetches any stored score. If no score is stored, it asks for
 * 3 or 5 sets and builds a table of set rows. A tap on a set row's left or right button goes
 * through scorePoint, which adds a point, decides whether the set is won, and then either records
 * the point through saveStroke or opens a set-winner dialog that leads to saveSetScore. Every
 * change is written into the shared scoreCard and challengeScore and sent with
 * SportsApiCalls.updateChallengeScore. The replies handled here reload the card, and undo takes
 * back the point whose stroke number matches the card's.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.BeachVolleyballCompleteCallback;
import app.scoring.callbacks.BeachVolleyballImageUpdateCallback;
import app.scoring.callbacks.BeachVolleyballMatchEndCallback;
import app.scoring.callbacks.BeachVolleyballUpdateDialogCallback;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on members inherited from BroadcastActivity: dialogHelper, context, challenge, idle,
 * toggle and startOrStopBroadcast.
 */
public class DUpdateD107BeachVolleyballScoreActivity extends BroadcastActivity {

    /**
     * Holds the challenge read from the "challenge" extra. Its id is sent as both the match id and
     * the challenge id, and it is used to fetch the stored score. Its winner id is set once a side
     * has won enough sets.
     */
    public Challenge challenge8;

    /**
     * Holds the object sent with every update. loadScoreCard replaces it with the parsed response,
     * so a reference taken before a reload points to the old object.
     */
    public ChallengeScore challengeScore;
    /**
     * Holds the card for the "challengedBy" side, which is the left button and the team1 column.
     * It carries the team id, the list of set numbers won and the winner flag. A null setsWon list
     * means no sets won, and code that empties the list stores null.
     */
    public BeachVolleyballScoreCard byScoreCard;
    /**
     * Holds the card for the "challengedTo" side, which is the right button and the team2 column.
     * It has the same fields and follows the same null-means-no-sets rule as byScoreCard.
     */
    public BeachVolleyballScoreCard toScoreCard;
    /**
     * Holds the match-level card: set count, current set, stroke counter, rounds and both team
     * cards. Several methods create it lazily when it is null. Undo compares its stroke number,
     * not the strokeNo field, with the ToUndo entries.
     */
    public D107BeachVolleyballScoreCard scoreCard;
    /**
     * Counts recorded points. saveStroke and saveSetScore increment it before storing it in the
     * new ToUndo entry, and each undo decrements it. For example, at 4 a point makes it 5, the
     * entry gets 5 and the card gets 5, so the next undo looks for entry 5.
     */
    public int strokeNo;
    /**
     * Holds the table rows: a header at position 0 and one row per set at positions 1 to noOfSets.
     * The same list object is given to the adapter and to scoreCard, so a change shows up in both.
     * loadScoreCard swaps it for the list inside the loaded card.
     */
    public List<Rounds> rounds;
    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Holds the 1-based set being played. Only the row whose position equals this value shows
     * scoring buttons. It is loaded from the card, and undo lowers it when the current set has
     * nothing to undo.
     */
    public int setNo = 1;
    /**
     * Holds 3 or 5 once chosen or loaded, and 0 before that. loadScoreCard asks for the set count
     * only while it is 0. It also picks the final-set target in scorePoint and the sets needed to
     * win the match in saveSetScore: 2 of 3 or 3 of 5.
     */
    public int noOfSets;

    /**
     * scorePoint, rollbackRound and onUndoClicked both set previousRound and currentRound to the
     * same row found by position. When the row is written back, the list is added to and the row
     * is removed from it. Because List.remove drops the first match, the row ends up moved to the
     * end of the list. Collections.sort restores the order on reload.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;

    /**
     * Filled from the first two accepted ids in onCreate. They are used only to copy team ids onto
     * the two cards.
     */
    public Team byTeam, toTeam;
    /**
     * Parsed from the "teams" extra. findTeamById searches it to resolve names and icons.
     */
    public List<Team> teams;

    /**
     * Builds a dialog that cannot be cancelled from outside and offers two set counts. noOfSets is
     * set to 3 first, so pressing Ok without choosing builds a 3-set table. Cancel closes the
     * dialog and finishes the activity. Ok passes the chosen count to buildScoreTable. The method
     * is static and works only through the activity it is given.
     */
    public static void showSetSelectionDialog(DUpdateD107BeachVolleyballScoreActivity activity) {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog dialog = dialogBuilder.build();
        View contentView = dialog.getCustomView();
        RadioGroup hRadioGroup = contentView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = contentView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = contentView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = contentView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = contentView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = contentView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = contentView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = contentView.findViewById(R.id.vRadioOption4);
        Button cancel = contentView.findViewById(R.id.Cancel);
        Button ok = contentView.findViewById(R.id.Ok);
        TextView header = contentView.findViewById(R.id.header);
        header.setText("No. of Sets");
        // The shared layout has a vertical and a horizontal radio group. Only the horizontal
        // group, with its two options, is used here.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        activity.noOfSets = 3;
        hRadioGroup.setOnCheckedChangeListener((group, optionId) -> {
            RadioButton radioButton = group.findViewById(optionId);
            // Returns early unless the reported option is checked, so only a real selection
            // changes noOfSets.
            if (!radioButton.isChecked()) {
                return;
            }
            int selectedOption;
            if (optionId == R.id.hRadioOption1) {
                selectedOption = 3;
            } else if (optionId == R.id.hRadioOption2) {
                selectedOption = 5;
            } else {
                // Any other option id leaves noOfSets at its previous value.
                return;
            }
            activity.noOfSets = selectedOption;
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.buildScoreTable(activity.noOfSets);
        });
        dialog.show();
    }

    /**
     * Holds one team's card for the winner list. saveSetScore fills byCard in one pair and toCard
     * in the other, leaving the other field null. The preview adapter binds whichever field is
     * set.
     */
    public class ScorePair {
        public BeachVolleyballScoreCard byCard;
        public BeachVolleyballScoreCard toCard;
    }

    /**
     * Opens after scorePoint has set the round's winner. The message names the set and the team.
     * Edit clears the winner and takes one point off the side named by score_type, which
     * scorePoint passes as the side that just scored. For example, at 21–14 Edit returns the set
     * to 20–14 without sending anything. Save hands the dialog and buttons to saveSetScore.
     */
    public void showSetWinnerDialog(String teamName, String score_type,
                                    ImageView leftButton, ImageView rightButton) {
        com.afollestad.materialdialogs.MaterialDialog.Builder materialDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        materialDialog.customView(R.layout.set_confirmation_dialog, true);
        materialDialog.cancelable(false);
        materialDialog.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog dialog = materialDialog.build();
        View contentView = dialog.getCustomView();
        TextView msgTv = contentView.findViewById(R.id.msg);
        Button editWinner = contentView.findViewById(R.id.edit);
        Button saveSet = contentView.findViewById(R.id.saveSet);

        msgTv.setText(new StringBuilder().append("Winner of set ").append(setNo).append(" is ").append(teamName).toString());
        editWinner.setOnClickListener(v -> {
            dialog.dismiss();
            // The deciding point was added to the round but never recorded as a stroke.
            // Subtracting it here and clearing the winner leaves the round as it was before the
            // tap.
            currentRound.setWinnerId(null);
            if (score_type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });
        saveSet.setOnClickListener(v -> saveSetScore(dialog, score_type, leftButton, rightButton, v));
        dialog.show();
    }

    /**
     * Takes back the latest point without a confirmation dialog; the winner confirmation's Edit
     * calls it. It finds the row for setNo, then the ToUndo entry whose stroke number equals the
     * card's. It subtracts that entry's points from the named side, lowers strokeNo, and clears
     * that side's winner flag and its win of this set. It also clears the round winner, drops the
     * entry, writes the card and sends an update.
     */
    public final void rollbackRound() {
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
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    // Matches against scoreCard.getStrokeNo(). After a save that equals the stroke
                    // of the latest entry, so only the most recent point can be found.
                    if (undo.getStrokeNo() != scoreCard.getStrokeNo()) {
                        continue;
                    }
                    toUndo = undo;
                    break;
                }
                if (toUndo != null) {
                    if (toUndo.getType().equals("challengedBy")) {
                        // If that side already has 0 points, the points, strokeNo and the sets won
                        // stay as they are. The entry is still removed below and the update is
                        // still sent.
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                            strokeNo--;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        // The cast to Integer makes List.remove(Object) remove the
                                        // value setNo, not the element at index setNo. For
                                        // example, with [1, 3] and setNo 3, remove((Integer) 3)
                                        // leaves [1], while remove(3) would be out of range.
                                        setsWon.remove((Integer) setNo);
                                    }
                                    // Stores an emptied list as null, which keeps the
                                    // null-means-no-sets rule used by saveSetScore and the
                                    // preview.
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                byScoreCard.setSetsWon(setsWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove((Integer) setNo);
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }
                        }
                    }
                    currentRound.setWinnerId(null);
                    toUndoList.remove(toUndo);
                    currentRound.setToUndoList(toUndoList);
                    // Removing and then adding the row moves it to the end of the list, as the
                    // scoring methods do.
                    if (previousRound != null) {
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);
                    if (scoreCard == null) {
                        scoreCard = new D107BeachVolleyballScoreCard();
                    }
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                    scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                    challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
                    SportsApiCalls.updateChallengeScore(challengeScore, new BeachVolleyballCompleteCallback(this));
                }
            } else {
                // The current set has no undo entries, for example a set just started after the
                // card moved to it. The method moves to the previous set and searches again, and
                // stops at set 1. If the list has entries but none matches, nothing happens.
                if (setNo > 1) {
                    setNo--;
                    rollbackRound();
                }
            }
        }
    }

    /**
     * Lists both team cards after a side has won the match. Edit calls rollbackRound to take back
     * the deciding point. Submit shows progress, attaches the team cards, stops the broadcast and
     * sends the final score with BeachVolleyballMatchEndCallback. The dialog cannot be dismissed
     * from outside, so one of the two buttons must be used.
     */
    public void showWinnerConfirmation(List<ScorePair> scores) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);

        com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();
        View contentView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = contentView.findViewById(R.id.winnerRecyclerView);
        Button edit = contentView.findViewById(R.id.edit);
        Button submit = contentView.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        ScorePreviewAdapter adapter = new ScorePreviewAdapter(scores);
        winnerRecyclerView.setAdapter(adapter);

        edit.setOnClickListener(v -> {
            rollbackRound();
            dialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // dialogHelper is inherited from BroadcastActivity.
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107BeachVolleyballScoreCard();
            }
            scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
            scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
            challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
            // Stops the broadcast before the final score is sent.
            startOrStopBroadcast(false);
            SportsApiCalls.updateChallengeScore(challengeScore, new BeachVolleyballMatchEndCallback(this));
        });
        dialog.show();
    }

    /**
     * Fixes the screen to portrait, binds the views and starts with empty rounds and fresh team
     * cards. It then reads the challenge and the teams from the extras. Only for team challenges
     * does it resolve both teams, copy their ids onto the cards and load the stored score.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_beach_volleyball_score);
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        challengeScore = new ChallengeScore();
        byScoreCard = new BeachVolleyballScoreCard();
        toScoreCard = new BeachVolleyballScoreCard();

        List<User> users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                challenge8 = (Challenge) extras.getSerializable("challenge");
                if (challenge8 != null) {
                    // Both the match id and the challenge id take the challenge id.
                    challengeScore.setMatchId(challenge8.getChallengeId());
                    challengeScore.setChallengeId(challenge8.getChallengeId());
                }
                String _users = UiHelper.readBundleString(extras, "users");
                Type userType = new TypeToken<List<User>>() {
                }.getType();
                users = new Gson().fromJson(_users, userType);

                String _teams = extras.getString("teams");
                Type teamsType = new TypeToken<List<Team>>() {
                }.getType();
                // When the string is null, Gson returns null, and findTeamById treats a null list
                // as having no teams.
                teams = new Gson().fromJson(_teams, teamsType);
            }

            // Only challenges whose type is "team", in any letter case, load a score. Other types
            // leave the table empty.
            if (challenge8.getChallengeType().equalsIgnoreCase("team")) {
                // Index 0 of the accepted list becomes the challengedBy side and index 1 the
                // challengedTo side.
                byTeam = findTeamById(challenge8.getAccepted().get(0));
                toTeam = findTeamById(challenge8.getAccepted().get(1));

                if (byTeam != null) {
                    byScoreCard.setTeamId(byTeam.getTeamId());
                }
                if (toTeam != null) {
                    toScoreCard.setTeamId(toTeam.getTeamId());
                }
                // Runs after the team ids are set, because buildScoreTable, reached from the set
                // dialog, copies those ids into every set row.
                loadScoreCard();
            }
        }
    }

    /**
     * Same stroke lookup and take-back as rollbackRound, but behind a confirmation dialog with a
     * progress indicator; both winner flags are cleared.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {
        // Finds the row for the current set in the same way as rollbackRound.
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
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    // Matches against the card's stroke number, so only the most recently saved
                    // point is offered for undo.
                    if (undo.getStrokeNo() != scoreCard.getStrokeNo()) {
                        continue;
                    }

                    toUndo = undo;
                    break;
                }

                if (toUndo != null) {
                    // Copies the row and the entry into locals that the lambdas below capture. The
                    // currentRound field is reassigned by other methods and may change before Ok
                    // is pressed.
                    Rounds undoRound = currentRound;
                    com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");
                    com.afollestad.materialdialogs.MaterialDialog dialog = dialogBuilder.build();
                    View contentView = dialog.getCustomView();
                    DotProgressBar progressBar = contentView.findViewById(R.id.dotProgress);
                    ToUndo finalToUndo = toUndo;
                    // The Ok and Cancel handlers are set once the dialog is shown. Ok does not
                    // dismiss the dialog; the dialog is passed to
                    // BeachVolleyballUpdateDialogCallback along with the request.
                    dialog.setOnShowListener(dialogInterface -> {
                        View confirm = dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE);
                        View cancel = dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE);
                        confirm.setOnClickListener(v -> {
                            // Disabling Ok stops a second tap from sending the same undo twice
                            // while the progress dots are shown.
                            v.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            if (finalToUndo.getType().equals("challengedBy")) {
                                if (undoRound.getChallengedByPoints() > 0) {
                                    undoRound.setChallengedByPoints(undoRound.getChallengedByPoints() - finalToUndo.getPoints());
                                    strokeNo--;
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Integer) setNo);
                                            }
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            } else {
                                if (undoRound.getChallengedToPoints() > 0) {
                                    strokeNo--;
                                    undoRound.setChallengedToPoints(undoRound.getChallengedToPoints() - finalToUndo.getPoints());
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Integer) setNo);
                                            }
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        toScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            }
                            // Unlike rollbackRound, this clears both winner flags, whichever side
                            // the undone point belonged to.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            currentRound.setWinnerId(null);
                            toUndoList.remove(finalToUndo);
                            currentRound.setToUndoList(toUndoList);
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(undoRound);
                            if (scoreCard == null) {
                                scoreCard = new D107BeachVolleyballScoreCard();
                            }
                            scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                            scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);

                            challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
                            SportsApiCalls.updateChallengeScore(challengeScore, new BeachVolleyballUpdateDialogCallback(this, dialog));
                        });
                        cancel.setOnClickListener(v -> {
                            // Resets setNo from the card, which undoes any step back made by the
                            // recursive search. For example, at set 2 with no entries the search
                            // moves to set 1, and Cancel returns setNo to 2.
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();
                }
            } else {
                // The current set has no undo entries, so the method moves to the previous set and
                // searches again. It stops at set 1.
                if (setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Runs when the set winner is confirmed. It records the deciding point as a stroke, like
     * saveStroke, marks the round saved and adds the set to the winner's sets won. It then checks
     * whether the match is over. Only the card's set number is advanced here; the setNo field
     * keeps its value. The buttons are disabled and BeachVolleyballImageUpdateCallback receives
     * them with the update.
     */
    public void saveSetScore(com.afollestad.materialdialogs.MaterialDialog dialog, String score_type, ImageView leftButton, ImageView rightButton, View v) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            currentRound.setSaved(true);
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(score_type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        // winnerId was set from the round's challengedById or challengedToId, which
        // buildScoreTable copied from these same cards, so one of the two comparisons matches.
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            // The contains check keeps each set number once. Saving set 2 twice still leaves [1,
            // 2].
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getTeamId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toScoreCard.setSetsWon(setsWon);

        }
        // A 3-set match needs 2 sets won and a 5-set match needs 3. For example, setsWon [1, 2] in
        // a 3-set match makes that side the winner, while [1, 3] in a 5-set match does not. Any
        // other noOfSets value skips the check.
        switch (noOfSets) {
            case 3: {
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    challenge8.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);
                    List<ScorePair> scores = new ArrayList<>();
                    ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scores.add(scorePair1);
                    scores.add(scorePair2);
                    // The dialog does not block. The method goes on to advance the set and send
                    // the update below before the user chooses.
                    showWinnerConfirmation(scores);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge8.setChallengeWinnerId(toScoreCard.getTeamId());
                    List<ScorePair> scores = new ArrayList<>();
                    ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scores.add(scorePair1);
                    scores.add(scorePair2);
                    showWinnerConfirmation(scores);
                } else {
                    // Neither side has enough sets yet, so both winner flags stay false.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }
            case 5: {
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    challenge8.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);
                    List<ScorePair> scores = new ArrayList<>();
                    ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scores.add(scorePair1);
                    scores.add(scorePair2);
                    showWinnerConfirmation(scores);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge8.setChallengeWinnerId(toScoreCard.getTeamId());
                    List<ScorePair> scores = new ArrayList<>();
                    ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scores.add(scorePair1);
                    scores.add(scorePair2);
                    showWinnerConfirmation(scores);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
            }
        }

        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        // Advances the set number up to noOfSets. In a 3-set match, 1 becomes 2 and 3 stays 3.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        disableScoreButtons(leftButton, rightButton);
        challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
        SportsApiCalls.updateChallengeScore(challengeScore, new BeachVolleyballImageUpdateCallback(this, leftButton, rightButton));
    }

    /**
     * The setNo parameter hides the field; the row buttons pass the field's value. The method
     * finds that set's row and adds a point to the side named by score_type. A side wins outright
     * by reaching the target while the other is below target minus one. Once both reach target
     * minus one, a lead of two is needed. A winning point opens the winner dialog and is not saved
     * yet; any other point goes to saveStroke. A missing row or an unknown score_type returns
     * without saving.
     */
    public void scorePoint(int setNo, String score_type,
                           ImageView leftButton, ImageView rightButton) {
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
        // the last set is played to 15 points, all others to 21
        int targetScore = 0;
        // Compares with the parameter, which equals the field when called from the row buttons.
        if (noOfSets == setNo) {
            targetScore = 15;
        } else {
            targetScore = 21;
        }
        if (score_type.equals("challengedBy")) {
            if (currentRound == null) {
                return;
            }
            // Team lookups are needed only for the name shown in the winner dialog.
            Team challengedByTeam = findTeamById(byScoreCard.getTeamId());
            Team challengedToTeam = findTeamById(toScoreCard.getTeamId());
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
            // With a target of 21, 21–18 wins because 18 is below 20. At 21–20 this test fails and
            // the deuce test below decides.
            if (currentRound.getChallengedByPoints() >= targetScore
                    && currentRound.getChallengedToPoints() < (targetScore - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedById());

                showSetWinnerDialog(challengedByTeam.getTeamName(), score_type, leftButton, rightButton);
                return;
            }
            // Both sides are at least target minus one. For example, with a target of 21, 21–20
            // gives a difference of 1, which is set to 0, so the point is saved with no winner.
            // 22–20 gives 2 and the challengedBy side wins.
            if (currentRound.getChallengedByPoints() >= (targetScore - 1)
                    && currentRound.getChallengedToPoints() >= (targetScore - 1)) {
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // The empty branch keeps a difference of two or more. Any smaller difference
                // becomes 0 and means the set is not won.
                if (diff >= 2 || diff <= -2) {

                } else {
                    diff = 0;
                }

                if (diff > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(challengedByTeam.getTeamName(), score_type, leftButton, rightButton);
                    return;
                } else if (diff < 0) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerDialog(challengedToTeam.getTeamName(), score_type, leftButton, rightButton);
                    return;
                }
            }
        } else if (score_type.equals("challengedTo")) {
            if (currentRound == null) {
                return;
            }
            Team challengedByTeam = findTeamById(byScoreCard.getTeamId());
            Team challengedToTeam = findTeamById(toScoreCard.getTeamId());
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            // This mirrors the challengedBy case. With a target of 15, 15–13 for challengedTo wins
            // outright because 13 is below 14.
            if (currentRound.getChallengedToPoints() >= targetScore
                    && currentRound.getChallengedByPoints() < (targetScore - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                showSetWinnerDialog(challengedToTeam.getTeamName(), score_type, leftButton, rightButton);
                return;
            }
            if (currentRound.getChallengedByPoints() >= (targetScore - 1)
                    && currentRound.getChallengedToPoints() >= (targetScore - 1)) {
                // The difference is always challengedBy minus challengedTo. A positive value gives
                // the set to challengedBy and a negative one to challengedTo.
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff >= 2 || diff <= -2) {

                } else {
                    diff = 0;
                }

                if (diff > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(challengedByTeam.getTeamName(), score_type, leftButton, rightButton);
                    return;
                } else if (diff < 0) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerDialog(challengedToTeam.getTeamName(), score_type, leftButton, rightButton);
                    return;
                }
            }
        } else {
            return;
        }
        // Reached only when the point did not decide the set.
        saveStroke(score_type, leftButton, rightButton);
    }

    /**
     * Adds a header row at position 0, then one empty row for each set with both team ids and zero
     * points. It sorts the list, binds a new adapter, and sets the card to set 1 with the given
     * set count and the team cards. It then sends the update and reloads on a success status; a
     * failure is ignored.
     */
    public void buildScoreTable(int noOfSets) {
        Rounds roundHeader = new Rounds();
        roundHeader.setTableHeader(true);
        roundHeader.setPosition(0);
        rounds.add(roundHeader);
        for (int i = 1; i <= noOfSets; i++) {
            // This local name hides the rounds field inside the loop; this.rounds refers to the
            // field.
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);
            rounds.setChallengedById(byScoreCard.getTeamId());
            rounds.setChallengedByPoints(0);
            rounds.setChallengedToId(toScoreCard.getTeamId());
            rounds.setChallengedToPoints(0);
            this.rounds.add(rounds);
        }
        // Sorts using the natural order of Rounds before the rows are shown.
        Collections.sort(this.rounds);
        RoundsAdapter adapter = new RoundsAdapter(this.rounds, context);
        adapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(adapter);
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        // Writes the noOfSets field rather than the parameter. showSetSelectionDialog passes the
        // field, so the two are equal on that path.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(this.rounds);
        scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A reply counts as success only when statusDetails.code is 200 and
                // statusDetails.value equals "success", ignoring case. The same test is used in
                // saveStroke and loadScoreCard.
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Shows one row per ScorePair in the winner confirmation: team name, sets won, team icon and a
     * winner badge. It uses the row layout score_preview_d107_squash.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScorePair> items;

        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public ImageView medalView;
            public CircleImageView profileView;
            public RelativeLayout winnerLayout;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabelView = itemView.findViewById(R.id.winnerLabel);
                profileView = itemView.findViewById(R.id.playerProfile);
                medalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);

            }
        }

        public ScorePreviewAdapter(List<ScorePair> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, (ViewGroup) null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder pvh = (PreviewViewHolder) holder;
            ScorePair scores = items.get(position);
            // Each pair built in saveSetScore has only one card set. If both were set, the byCard
            // block would bind last and overwrite the row.
            if (scores.toCard != null) {
                Team team = findTeamById(scores.toCard.getTeamId());
                List sets = UiHelper.showTeamAndBeachVolleySets(team, pvh.nameView, scores.toCard);
                // When the helper returns null, the label shows 0 sets won; otherwise the helper
                // writes the list of sets won.
                if (sets == null) {
                    pvh.scoreView.setText("Sets won : 0");
                } else {
                    UiHelper.showBeachVolleyballSetsWon(scores.toCard, new StringBuilder().append("Sets won : "), pvh.scoreView);
                }

                // Loads the team icon with Glide when the team has one, and shows the default team
                // icon otherwise.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp);
                    builder.into(pvh.profileView);
                } else {
                    pvh.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The badge shows only for the card whose winner flag saveSetScore set.
                if (scores.toCard.isWinner()) {
                    pvh.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    pvh.winnerLayout.setVisibility(View.GONE);
                }
            }

            if (scores.byCard != null) {
                Team team = findTeamById(scores.byCard.getTeamId());
                List sets = UiHelper.showTeamAndBeachVolleySets(team, pvh.nameView, scores.byCard);
                if (sets == null) {
                    pvh.scoreView.setText("Sets won : 0");
                } else {
                    UiHelper.showBeachVolleyballSetsWon(scores.byCard, new StringBuilder().append("Sets won : "), pvh.scoreView);
                }

                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(team, com.bumptech.glide.Glide.with(context), R.drawable.team_icon_black_24dp);
                    builder.into(pvh.profileView);
                } else {
                    pvh.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (scores.byCard.isWinner()) {
                    pvh.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    pvh.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds the score table: view type 1 is the header with both team names and view type 2 is a
     * set row. The context argument is not stored.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Label;
            public TextView team2Label;
            public TextView headerLabel;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView setLabel;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1View;
            public View linePoint2View;

            public RoundViewHolder(View itemView) {
                super(itemView);
                setLabel = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1View = itemView.findViewById(R.id.linePoint1);
                linePoint2View = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * The left button scores for challengedBy and the right button for challengedTo,
             * always for the activity's current setNo.
             */
            public void onLeftActionClicked(View view) {
                scorePoint(setNo, "challengedBy", leftActionView, rightActionView);
            }

            public void onRightActionClicked(View view) {
                scorePoint(setNo, "challengedTo", leftActionView, rightActionView);
            }
        }

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds rounds = this.rounds.get(position);
            int viewType;
            if (rounds.isTableHeader()) {
                viewType = 1;
            } else {
                viewType = 2;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(view);
            }
            // Returned only for a view type other than 1 or 2, and getItemViewType returns only
            // those two.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = this.rounds.get(position);
            int type = holder.getItemViewType();
            switch (type) {

                case 1: {
                    HeaderViewHolder hvh = (HeaderViewHolder) holder;
                    hvh.headerLabel.setText("Teams");
                    if (byScoreCard != null) {
                        UiHelper.showTeamName(findTeamById(byScoreCard.getTeamId()), hvh.team1Label);
                    }

                    if (toScoreCard != null) {
                        UiHelper.showTeamName(findTeamById(toScoreCard.getTeamId()), hvh.team2Label);
                    }
                    break;
                }
                case 2: {
                    RoundViewHolder rvh = (RoundViewHolder) holder;
                    // Uses the adapter position as the set number. This relies on the header being
                    // at 0 and the sets in order, so position 2 reads "Set 2".
                    UiHelper.showStringPlusInt("Set ", position, rvh.setLabel);
                    UiHelper.showBeachVolleyballChallengedByPoints(round, rvh.team1ScoreView);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, rvh.team2ScoreView);
                    // Only the current set's row shows the buttons and green lines; every other
                    // row gets gray lines and no buttons.
                    if (setNo == position) {
                        rvh.leftActionView.setVisibility(View.VISIBLE);
                        rvh.rightActionView.setVisibility(View.VISIBLE);
                        rvh.linePoint1View.setBackgroundColor(getResources().getColor(R.color.green));
                        rvh.linePoint2View.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        rvh.leftActionView.setVisibility(View.GONE);
                        rvh.rightActionView.setVisibility(View.GONE);
                        rvh.linePoint1View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        rvh.linePoint2View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }
                    // Listeners are set again on every bind because holders are recycled between
                    // rows.
                    rvh.leftActionView.setOnClickListener(v -> rvh.onLeftActionClicked(v));
                    rvh.rightActionView.setOnClickListener(v -> rvh.onRightActionClicked(v));
                    break;
                }
            }
        }
    }

    /**
     * Records an ordinary point as a numbered stroke on the current round, so undo can later find
     * it by stroke number, then saves the score card. Buttons are re-enabled on any reply or
     * failure, and the card is reloaded on a success status.
     */
    public void saveStroke(String which_player, ImageView leftButton,
                           ImageView rightButton) {
        // Created here when the match was loaded or built without a card.
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // The counter is incremented before it is stored, so the new entry's stroke number
            // equals the value written to the card below. That is the value undo searches for.
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(which_player);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Adding and then removing the same row moves it to the end of the list.
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        scoreCard.setNoOfSets(noOfSets);
        // Uses the setNo field unchanged. Only saveSetScore moves the card to the next set.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        scoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        challengeScore.setD107BeachVolleyballScoreCard(scoreCard);
        // The buttons stay disabled until the reply or the failure arrives, which blocks further
        // scoring while the request runs.
        disableScoreButtons(leftButton, rightButton);
        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                enableScoreButtons(leftButton, rightButton);
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons(leftButton, rightButton);
            }
        });
    }

    /**
     * Disables and greys both score buttons and the undo button; enableScoreButtons reverses this.
     */
    public void disableScoreButtons(ImageView leftButton, ImageView rightButton) {
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        _undoAction.setEnabled(false);
        leftButton.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightButton.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Re-enables both score buttons and undo, and gives them their green and undo colours back.
     */
    public void enableScoreButtons(ImageView leftButton, ImageView rightButton) {
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        _undoAction.setEnabled(true);
        leftButton.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightButton.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Fetches the stored score and replaces all local scoring state with it. The set-count dialog
     * appears only when there is no stored score, and only while noOfSets is still 0, so a match
     * already set up is never asked again. A failed fetch or a non-success status changes nothing.
     */
    public void loadScoreCard() {
        // Called with the challenge id in both id arguments. On a success status, the reply's
        // data.score object is what gets parsed.
        SportsApiCalls.removeChallengeMatch(challenge8.getChallengeId(), challenge8.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject responseObject = jsonObject.getAsJsonObject("data");
                        JsonElement scoreObject = responseObject.get("score");
                        // A JSON null score means nothing is stored yet, so the set-count dialog
                        // is offered. If "score" is absent, get returns null and this check is
                        // never reached normally.
                        if (!scoreObject.isJsonNull()) {
                            String score = responseObject.getAsJsonObject("score").toString();
                            // Replaces challengeScore entirely, dropping the object built in
                            // onCreate.
                            challengeScore = gson.fromJson(score, ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107BeachVolleyballScoreCard();
                                if (scoreCard != null) {
                                    byScoreCard = scoreCard.getByBeachVolleyballScoreCard();
                                    toScoreCard = scoreCard.getToBeachVolleyballScoreCard();
                                    // Every scoring field is overwritten from the card, including
                                    // noOfSets, so a later missing score does not ask for the set
                                    // count again.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();
                                    if (rounds != null) {
                                        // Sorts the loaded rows, which puts back any row moved to
                                        // the end by a save, and binds a new adapter to the loaded
                                        // list.
                                        Collections.sort(rounds);
                                        RoundsAdapter adapter = new RoundsAdapter(rounds, DUpdateD107BeachVolleyballScoreActivity.this.context);
                                        _volleyballRecycleView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list so later add
                                        // and remove calls have a list to work on. The adapter is
                                        // not replaced in this case.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        } else {
                            if (noOfSets == 0) {
                                showSetSelectionDialog(DUpdateD107BeachVolleyballScoreActivity.this);
                            }
                        }

                    }
                } else {
                    // A reply without statusDetails also offers the set-count dialog while
                    // noOfSets is 0.
                    if (noOfSets == 0) {
                        showSetSelectionDialog(DUpdateD107BeachVolleyballScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }

    /**
     * Searches teams in order and returns the first team whose id equals teamId. It returns null
     * when there is no match or the list is null or empty.
     */
    public Team findTeamById(String teamId) {
        Team team1 = null;
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    team1 = team;
                    break;
                }
            }
        }
        return team1;
    }

    /**
     * Calls the inherited toggle and copies challenge8 into the inherited challenge field. It then
     * starts or stops the broadcast with the negation of the inherited idle flag, read after
     * toggle.
     */
    @OnClick(R.id.startEvent)
    public void startBroadcast(View view) {
        super.toggle(view);
        challenge = challenge8;
        startOrStopBroadcast(!idle);
    }

    /**
     * Stops the broadcast whatever its current state.
     */
    @OnClick(R.id.endEvent)
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

}
