package com.caltazo.ssp.scoring.challenges.updates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.tennis.D107TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tennis.TennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tennis.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.TennisDismissCallback;
import app.scoring.callbacks3.TennisRefreshCallback;
import app.scoring.callbacks3.TennisReloadCallback;
import app.scoring.callbacks3.TennisSaveCallback;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static app.ui.util.UiHelper.inflateViewNoAttach;
import static app.ui.util.UiHelper.inflateViewWithAttach;
import static app.ui.util.UiHelper.readBundleString;
import static app.ui.util.UiHelper.requestProfilePicSizedSmall;
import static app.ui.util.UiHelper.requestTeamIconSized;
import static app.ui.util.UiHelper.showTeamName;
import static app.ui.util.UiHelper.showTennisSetsWon;
import static app.ui.util.UiHelper.showUserName;
import static app.ui.util.UiHelper.undoTennisChallengedByPoints;
import static app.ui.util.UiHelper.undoTennisChallengedToPoints;
import static app.util.AppUtils.capitalizeWords;

/**
 * Extends BroadcastActivity and uses its inherited context, challenge, dialogHelper, paused,
 * setStreaming and toggle members; the inherited challenge field is also given the match winner id
 * when a side takes enough sets.
 */
public class UpdateD107TennisScoreActivity extends BroadcastActivity {
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    /**
     * Tap targets for adding a point to the left or right side; onAddPointsClicked maps them to
     * challengedBy and challengedTo, and the enable and disable methods switch them between green
     * and grey while a submit is pending.
     */
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    /**
     * Large point labels for the set being played. RoundsAdapter writes them while binding, and
     * saveScore and saveSetResult read their text to keep the score from before the stroke in each
     * ToUndo entry.
     */
    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;
    @BindView(R.id.teamRightPoints)
    public TextView _teamRightPoints;
    /**
     * Horizontal list of sets drawn by RoundsAdapter; a new adapter is set on every successful
     * load instead of updating the old one.
     */
    @BindView(R.id.tennisSetsRecycleView)
    public RecyclerView _tennisSetsRecycleView;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Per-side results, left for the challengedBy side and right for the challengedTo side. Their
     * ids are contact numbers for players or team ids for teams, and setsWon lists the numbers of
     * the sets each side has taken, for example [1, 3].
     */
    public TennisScoreCard leftScoreCard, rightScoreCard;
    /**
     * Challenge read from the intent; its type decides whether names and pictures come from users
     * or teams, and its id addresses the fetch in loadScoreCard and is copied into challengeScore
     * as both match and challenge id.
     */
    public Challenge currentChallenge;
    /**
     * Parsed from intent JSON and searched linearly by findTeamById; users below is searched the
     * same way by findUserByContact.
     */
    public List<Team> teams;
    public User leftUser, rightUser;
    public Team leftTeam, rightTeam;
    public List<User> users;
    /**
     * Body of every submit, carrying scoreCard; loadScoreCard replaces it with the server's copy
     * on each successful fetch.
     */
    public ChallengeScore challengeScore;
    /**
     * Whole-match state holding rounds, set count, current set number and the number of the latest
     * stroke. Undo compares ToUndo stroke numbers with this card's stroke number, not with the
     * strokeNo field.
     */
    public D107TennisScoreCard scoreCard;
    /**
     * Header entry at position 0 plus one entry per set at positions 1 to noOfSets. An updated
     * round is appended and its earlier entry removed, which moves it to the end of the list; the
     * sort in loadScoreCard puts the list back in order.
     */
    public List<Rounds> rounds;
    /**
     * noOfSets stays 0 until the count dialog or a loaded card sets it, and loadScoreCard only
     * shows the dialog while it is 0. setNo is the 1-based set being played and equals that set's
     * list index. strokeNo counts recorded strokes and numbers each ToUndo entry.
     */
    public int noOfSets, setNo = 1, strokeNo;
    /**
     * addPoint and both undo paths point these two at the same round, the one whose position
     * equals the set number; previousRound exists so the old list entry can be removed after the
     * round is appended again.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;


    /**
     * Shows a blocking dialog choosing between 3 and 5 sets, using only the horizontal radio group
     * of the shared layout. noOfSets is set to 3 before any choice, so Ok without touching the
     * radios starts a three-set match, and because the count is then nonzero a later reload
     * without a stored score does not open the dialog again.
     */
    public static void showSetCountDialog(UpdateD107TennisScoreActivity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.hRadioGroup);
        RadioButton hradioButton1 = (RadioButton) view.findViewById(R.id.hRadioOption1);
        RadioButton hradioButton2 = (RadioButton) view.findViewById(R.id.hRadioOption2);
        RadioGroup radioGroups = (RadioGroup) view.findViewById(R.id.vRadioGroup);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.vRadioOption1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.vRadioOption2);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.vRadioOption3);
        RadioButton radioButton4 = (RadioButton) view.findViewById(R.id.vRadioOption4);
        Button cancel = (Button) view.findViewById(R.id.Cancel);
        Button ok = (Button) view.findViewById(R.id.Ok);
        TextView header = (TextView) view.findViewById(R.id.header);
        header.setText("No. of Sets");
        radioGroups.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        hradioButton1.setText("3 Sets");
        hradioButton2.setText("5 Sets");
        activity.noOfSets = 3;
        // checkId names the button just checked; only the two horizontal options change the count,
        // and any other id leaves it as it is.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkId) -> {
            RadioButton rb = (RadioButton) radioGroup1.findViewById(checkId);
            if (rb.isChecked()) {

                if (checkId == R.id.hRadioOption1) {
                    activity.noOfSets = 3;


                } else if (checkId == R.id.hRadioOption2) {
                    activity.noOfSets = 5;

                }
            }

        });



        // Leaving without a set count closes the screen, since no table exists yet to score
        // against.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        // Ok builds and submits the empty table with whatever count the radios last set.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.initSetTable(activity.noOfSets);

        });
        dialog.show();
    }

    /**
     * Commits a set win confirmed in showSetConfirmationDialog. It records the winning stroke as a
     * ToUndo entry as saveScore does, marks the round saved, credits the set to the side whose id
     * equals the round's winner id, checks whether that credit decides the match, advances the
     * stored card's set number, disables scoring and submits with a TennisRefreshCallback.
     */
    public void saveSetResult(MaterialDialog dialog, String type, View view) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            // A round loaded without undo history has a null list, so a new list is started for
            // it.
            undoList = undoList == null ? new ArrayList<>() : undoList;
            currentRound.setSaved(true);
            // The counter is raised before use, so the first stroke of a match gets number 1; the
            // stored card is later given this same number, which is what the undo search looks
            // for.
            strokeNo += 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            // The labels still show the score from before this stroke, because they are only
            // rewritten when RoundsAdapter binds after a reload. Undo puts these strings back onto
            // the round.
            toUndo.setByNo(_teamLeftPoint.getText().toString());
            toUndo.setToNo(_teamRightPoints.getText().toString());
            undoList.add(toUndo);
            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);
        }

        // currentRound and previousRound are the same object, so after the append this removes its
        // first, older occurrence and leaves a single entry at the end of the list.
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The winner id was set by addPoint or applyPointWon before the confirmation dialog, so it
        // names the side that just took the set.
        if (currentRound.getWinnerId().equals(leftScoreCard.getId())) {
            List<Integer> sets = leftScoreCard.getSetsWon();
            sets = sets == null ? new ArrayList<>() : sets;
            // The contains check stops the same set number from being credited twice, for example
            // when a set is saved again after an Edit.
            if (!sets.contains(setNo)) sets.add(setNo);
            leftScoreCard.setSetsWon(sets);
        }
        if (currentRound.getWinnerId().equals(rightScoreCard.getId())) {
            List<Integer> sets = rightScoreCard.getSetsWon();
            sets = sets == null ? new ArrayList<>() : sets;
            if (!sets.contains(setNo)) sets.add(setNo);
            rightScoreCard.setSetsWon(sets);
        }

        // A best-of-3 match is decided at two sets and a best-of-5 at three. For example, left
        // setsWon [1, 3] with noOfSets 3 has size 2, so left is flagged winner and the winner
        // dialog opens. With no decision both winner flags are cleared; a set count other than 3
        // or 5 matches no case and leaves the flags as they are.
        switch (noOfSets) {
            case 3:
                if (leftScoreCard.getSetsWon() != null && leftScoreCard.getSetsWon().size() >= 2) {
                    leftScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(leftScoreCard.getId());
                    rightScoreCard.setWinner(false);
                    // Each preview list has two items, the first holding only the left card and
                    // the second only the right card, so WinnerPreviewAdapter draws one row per
                    // side.
                    List<SetResultCards> sr = new ArrayList<>();
                    SetResultCards resultCard = new SetResultCards();
                    resultCard.leftCard = leftScoreCard;
                    SetResultCards resultCard1 = new SetResultCards();
                    resultCard1.rightCard = rightScoreCard;
                    sr.add(resultCard);
                    sr.add(resultCard1);
                    showWinnerConfirmation(sr);
                } else if (rightScoreCard.getSetsWon() != null && rightScoreCard.getSetsWon().size() >= 2) {
                    leftScoreCard.setWinner(false);
                    rightScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(rightScoreCard.getId());
                    List<SetResultCards> sr = new ArrayList<>();
                    SetResultCards resultCard = new SetResultCards();
                    resultCard.leftCard = leftScoreCard;
                    SetResultCards resultCard1 = new SetResultCards();
                    resultCard1.rightCard = rightScoreCard;
                    sr.add(resultCard);
                    sr.add(resultCard1);
                    showWinnerConfirmation(sr);
                } else {
                    leftScoreCard.setWinner(false);
                    rightScoreCard.setWinner(false);
                }

                break;
            case 5:

                if (leftScoreCard.getSetsWon() != null && leftScoreCard.getSetsWon().size() >= 3) {
                    leftScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(leftScoreCard.getId());
                    rightScoreCard.setWinner(false);
                    List<SetResultCards> sr = new ArrayList<>();
                    SetResultCards resultCard = new SetResultCards();
                    resultCard.leftCard = leftScoreCard;
                    SetResultCards resultCard1 = new SetResultCards();
                    resultCard1.rightCard = rightScoreCard;
                    sr.add(resultCard);
                    sr.add(resultCard1);
                    showWinnerConfirmation(sr);
                } else if (rightScoreCard.getSetsWon() != null && rightScoreCard.getSetsWon().size() >= 3) {
                    leftScoreCard.setWinner(false);
                    rightScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(rightScoreCard.getId());
                    List<SetResultCards> sr = new ArrayList<>();
                    SetResultCards resultCard = new SetResultCards();
                    resultCard.leftCard = leftScoreCard;
                    SetResultCards resultCard1 = new SetResultCards();
                    resultCard1.rightCard = rightScoreCard;
                    sr.add(resultCard);
                    sr.add(resultCard1);
                    showWinnerConfirmation(sr);
                } else {
                    leftScoreCard.setWinner(false);
                    rightScoreCard.setWinner(false);
                }
                break;
        }


        if (scoreCard == null) scoreCard = new D107TennisScoreCard();
        // Only the stored card's set number moves on, capped at noOfSets. Example: winning set 3
        // of 3 leaves it at 3. The setNo field is not changed here; loadScoreCard copies the
        // card's value into it whenever it runs.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByTennisScoreCard(leftScoreCard);
        scoreCard.setToTennisScoreCard(rightScoreCard);
        // Nothing in this method enables the buttons again; that is left to the handling of the
        // submit's response.
        disableScoringButtons();
        challengeScore.setD107TennisScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new TennisRefreshCallback(UpdateD107TennisScoreActivity.this));
    }




    /**
     * One row of the winner preview; each instance built by saveSetResult sets exactly one of the
     * two cards.
     */
    public class SetResultCards {
        public TennisScoreCard leftCard;
        public TennisScoreCard rightCard;
    }

    /**
     * Asks the scorer to confirm a set winner after addPoint or applyPointWon has already raised
     * the game count and set the round's winner id, but before anything is saved. Save goes to
     * saveSetResult, and Edit rolls the local round back without submitting. by and to are the
     * point strings from just before the deciding game; tie-break wins pass empty strings.
     */
    public void showSetConfirmationDialog(String winner, String type, boolean tie, String by, String to) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107TennisScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        TextView msg = view.findViewById(R.id.msg);
        Button edit = view.findViewById(R.id.edit);
        Button save = view.findViewById(R.id.saveSet);
        msg.setText(new StringBuilder().append("Winner of set ")
                .append(setNo).append(" is ").append(winner)
                .toString());
        // Edit clears the winner and takes back the game added for this set win. On the tie-break
        // path it also takes back the tie-break point and returns before touching the point
        // strings. Otherwise the strings cleared when the game ended are restored: a game won from
        // 40–30 returns the round to 40 and 30, so the next left tap wins that game again.
        edit.setOnClickListener(v -> {
            dialog.dismiss();
            currentRound.setWinnerId(null);
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
                if (tie) {
                    currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() - 1);
                    return;
                }
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
                if (tie) {
                    currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() - 1);
                    return;
                }

            }
            currentRound.setChallengedByNo(by);
            currentRound.setChallengedToNo(to);

        });
        // The dialog is passed on so saveSetResult can dismiss it before doing its work.
        save.setOnClickListener(v -> {
            saveSetResult(dialog, type, v);
        });
        dialog.show();
    }

    /**
     * Undoes the latest stroke without asking; the Edit button of the match winner dialog uses it.
     * It finds the round of setNo, and if that round has no undo entries it lowers setNo by one
     * and searches again, stopping at set 1. Otherwise it reverses the ToUndo entry whose stroke
     * number equals the stored card's, updates the score cards and submits with a
     * TennisReloadCallback. If no entry matches, nothing is submitted.
     */
    public final void revertLastStroke() {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                // Set i sits at position i, so this finds the round of the current set; the header
                // at position 0 never matches a setNo of 1 or more.
                if (r.getPosition() == setNo) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }
        if (currentRound != null) {

            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null || undoList.isEmpty()) {
                // Example: after set 1 is saved the stored set number becomes 2, and set 2 has no
                // entries until its first point, so setNo drops to 1 and the search repeats in set
                // 1.
                if (setNo > 1) {
                    setNo = setNo - 1;
                    revertLastStroke();
                }
            } else {
                ToUndo toUndo = null;
                for (ToUndo tu : undoList) {
                    // Strokes are numbered in order and the stored card holds the latest number,
                    // so this picks the most recent stroke of the round; entries for earlier
                    // strokes stay for later undos.
                    if (tu.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = tu;
                        break;
                    }
                }

                if (toUndo != null) {
                    if (toUndo.getType().equals("challengedBy")) {
                        // In tie-break mode a positive tie-break count is taken back by one point.
                        // At zero the stroke is treated as the game that led to 6–6: tie-break
                        // mode ends, the game is subtracted and the point strings from before that
                        // stroke are restored.
                        if (currentRound.isTieBreaker()) {
                            if (currentRound.getChallengedByTieBreakerPoints() > 0) {
                                currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() - 1);
                            } else {
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                                // The labels print a null point string as "0", so a stored "0"
                                // maps back to null, the state of a game with no points yet.
                                if (toUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndo.getByNo());

                                if (toUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndo.getToNo());
                            }
                            // Lowering the counter makes the stored card hold the number of the
                            // stroke before this one, which is the entry the next undo will look
                            // for.
                            strokeNo -= 1;

                            // If this set had already been credited to the left side, the credit
                            // is withdrawn, the winner id cleared, and
                            // undoTennisChallengedByPoints is handed the entry, the game count and
                            // the round.
                            List<Integer> sets = leftScoreCard.getSetsWon();
                            if (sets != null) {
                                if (!sets.isEmpty()) {
                                    if (sets.contains(setNo)) {
                                        sets.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        undoTennisChallengedByPoints(toUndo, currentRound.getChallengedByPoints(), currentRound);
                                    }


                                    // An emptied list is stored as null, the same state as a card
                                    // that has never won a set.
                                    sets = sets.size() == 0 ? null : sets;
                                    leftScoreCard.setSetsWon(sets);
                                } else {

                                    leftScoreCard.setSetsWon(sets);
                                }
                            }

                        } else {
                            // Outside a tie-break the stroke is reversed only when the left side
                            // has games or a point string in this set. A null string with games on
                            // the board means the stroke ended a game, since a won game clears
                            // both strings, so undoTennisChallengedByPoints gets the round before
                            // the strings from before that stroke are put back. If neither
                            // condition holds, only the entry is dropped below.
                            if (currentRound.getChallengedByPoints() > 0 || currentRound.getChallengedByNo() != null) {
                                if (currentRound.getChallengedByNo() == null) {
                                    undoTennisChallengedByPoints(toUndo, currentRound.getChallengedByPoints(), currentRound);
                                }
                                if (toUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndo.getByNo());

                                if (toUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndo.getToNo());

                                strokeNo -= 1;
                                List<Integer> sets = leftScoreCard.getSetsWon();
                                if (sets != null) {
                                    if (!sets.isEmpty()) {
                                        if (sets.contains(setNo)) {
                                            sets.remove(Integer.valueOf(setNo));
                                            currentRound.setWinnerId(null);
                                        }


                                        sets = sets.size() == 0 ? null : sets;
                                        leftScoreCard.setSetsWon(sets);
                                    } else {

                                        leftScoreCard.setSetsWon(sets);
                                    }
                                }
                            }

                        }
                    } else {
                        // The challengedTo branch mirrors the one above using the right score card
                        // and undoTennisChallengedToPoints.
                        if (currentRound.isTieBreaker()) {
                            if (currentRound.getChallengedToTieBreakerPoints() > 0) {
                                currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() - 1);
                            } else {
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                                if (toUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndo.getByNo());

                                if (toUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndo.getToNo());
                            }
                            strokeNo -= 1;
                            List<Integer> sets = rightScoreCard.getSetsWon();
                            if (sets != null) {
                                if (!sets.isEmpty()) {
                                    if (sets.contains(setNo)) {
                                        sets.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        undoTennisChallengedToPoints(toUndo, currentRound.getChallengedToPoints(), currentRound);
                                    }
                                    sets = sets.size() == 0 ? null : sets;
                                    rightScoreCard.setSetsWon(sets);
                                } else {

                                    rightScoreCard.setSetsWon(sets);
                                }
                            }
                        } else {
                            if (currentRound.getChallengedToPoints() > 0 || currentRound.getChallengedToNo() != null) {
                                if (currentRound.getChallengedToNo() == null)
                                    undoTennisChallengedToPoints(toUndo, currentRound.getChallengedToPoints(), currentRound);

                                if (toUndo.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndo.getToNo());

                                if (toUndo.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndo.getByNo());
                                strokeNo -= 1;
                                List<Integer> sets = rightScoreCard.getSetsWon();
                                if (sets != null) {
                                    if (!sets.isEmpty()) {
                                        if (sets.contains(setNo)) {
                                            sets.remove(Integer.valueOf(setNo));
                                            currentRound.setWinnerId(null);
                                        }
                                        sets = sets.size() == 0 ? null : sets;
                                        rightScoreCard.setSetsWon(sets);
                                    } else {

                                        rightScoreCard.setSetsWon(sets);
                                    }
                                }
                            }
                        }
                    }
                    // After any branch the matched entry leaves the list, the round moves to the
                    // end of the list, and the whole card is submitted with the lowered stroke
                    // number and both winner flags cleared.
                    undoList.remove(toUndo);
                    currentRound.setToUndoList(undoList);
                    if (previousRound != null) rounds.remove(previousRound);
                    rounds.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107TennisScoreCard();
                    }

                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    leftScoreCard.setWinner(false);
                    rightScoreCard.setWinner(false);
                    scoreCard.setByTennisScoreCard(leftScoreCard);
                    scoreCard.setToTennisScoreCard(rightScoreCard);
                    challengeScore.setD107TennisScoreCard(scoreCard);
                    SportsApiCalls.submitChallengeScore(challengeScore, new TennisReloadCallback(UpdateD107TennisScoreActivity.this));
                }

            }
        }
    }

    /**
     * Shows the two-row winner preview once saveSetResult finds a match winner. Edit calls
     * revertLastStroke to take back the latest stroke. Submit shows a loading dialog, copies both
     * score cards with their winner flags into the stored card, turns streaming off and submits
     * with a TennisSaveCallback.
     */
    public void showWinnerConfirmation(List<SetResultCards> cards) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107TennisScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button edit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new WinnerPreviewAdapter(cards));
        edit.setOnClickListener(v -> {
            revertLastStroke();
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...", false);
            if (scoreCard == null) scoreCard = new D107TennisScoreCard();
            scoreCard.setByTennisScoreCard(leftScoreCard);
            scoreCard.setToTennisScoreCard(rightScoreCard);
            challengeScore.setD107TennisScoreCard(scoreCard);
            setStreaming(false);
            SportsApiCalls.submitChallengeScore(challengeScore, new TennisSaveCallback(UpdateD107TennisScoreActivity.this));
        });
        dialog.show();
    }

    /**
     * Binds the SetResultCards rows; each row reads whichever of its two cards is set.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter {
        public List<SetResultCards> items;


        public class WinnerViewHolder extends RecyclerView.ViewHolder {


            public TextView nameText;
            public TextView scoreText;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.playerName);
                scoreText = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        /**
         * Keeps the list by reference; it is built fresh for each dialog.
         */
        public WinnerPreviewAdapter(List<SetResultCards> items) {
            this.items = items;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = inflateViewNoAttach(parent, R.layout.score_preview_d107_tennis, null);
            return new WinnerViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            SetResultCards card = items.get(position);
            // Buddy and unknown challenges name a side by user, looking up the card id as a
            // contact number; other types look the id up as a team id.
            if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                if (card.rightCard != null) {
                    TennisScoreCard rc = card.rightCard;
                    User user = findUserByContact(rc.getId());
                    if (user != null)
                        winnerViewHolder.nameText.setText(capitalizeWords(user.getName()));
                    if (rc.getSetsWon() != null) {
                        showTennisSetsWon(rc, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    } else {
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }
                    // A nonempty picture URL is loaded with Glide; otherwise a gender avatar is
                    // chosen, with any gender other than "Male" getting the female one. With no
                    // user or no gender the image is not set here.
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic()))
                        requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp).into(winnerViewHolder.profileImage);
                    else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                winnerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else
                                winnerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    // The medal layout shows only on the row whose card is flagged winner.
                    if (rc.isWinner()) {
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
                if (card.leftCard != null) {
                    TennisScoreCard lc = card.leftCard;
                    User user = findUserByContact(lc.getId());
                    if (user != null)
                        winnerViewHolder.nameText.setText(capitalizeWords(user.getName()));
                    if (lc.getSetsWon() != null) {
                        showTennisSetsWon(lc, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    } else {
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic()))
                        requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp).into(winnerViewHolder.profileImage);
                    else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                winnerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else
                                winnerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    if (lc.isWinner()) {
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }

                }
            } else {
                // Team rows fall back to the generic team icon when there is no team or no icon
                // URL.
                if (card.rightCard != null) {
                    TennisScoreCard rc = card.rightCard;
                    Team team = findTeamById(rc.getId());
                    if (team != null)
                        winnerViewHolder.nameText.setText(capitalizeWords(team.getTeamName()));
                    if (rc.getSetsWon() != null) {
                        showTennisSetsWon(rc, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    } else {
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }
                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                        requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp).into(winnerViewHolder.profileImage);
                    else
                        winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    if (rc.isWinner()) {
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
                if (card.leftCard != null) {
                    TennisScoreCard lc = card.leftCard;
                    Team team = findTeamById(lc.getId());
                    if (team != null)
                        winnerViewHolder.nameText.setText(capitalizeWords(team.getTeamName()));
                    if (lc.getSetsWon() != null) {
                        showTennisSetsWon(lc, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    } else {
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }
                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon()))
                        requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp).into(winnerViewHolder.profileImage);
                    else
                        winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    if (lc.isWinner()) {
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }


    /**
     * Builds an empty table for a new match: a header round at position 0, then rounds 1 to
     * noOfSets with zero games, no point strings and no tie-break. For 5 sets the list holds 6
     * entries, so a set's list index equals its number. Each round copies the side ids set by
     * bindLeftParticipant and bindRightParticipant in onCreate, so those must run first.
     */
    public void initSetTable(int noOfSets) {
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);

        for (int i = 1; i <= noOfSets; i++) {
            round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            round.setTieBreaker(false);
            round.setChallengedById(leftScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedByNo(null);
            round.setChallengedByTieBreakerPoints(0);
            round.setChallengedToId(rightScoreCard.getId());
            round.setChallengedToPoints(0);
            round.setChallengedToNo(null);
            rounds.add(round);
        }
        // The list is sorted with the Rounds ordering, as loadScoreCard does, so the table looks
        // the same before and after a reload.
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _tennisSetsRecycleView.setAdapter(adapter);

        // The new card starts at set 1 with the chosen count; a success reply triggers
        // loadScoreCard, and a failed request is ignored.
        if (scoreCard == null) scoreCard = new D107TennisScoreCard();
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByTennisScoreCard(leftScoreCard);
        scoreCard.setToTennisScoreCard(rightScoreCard);
        challengeScore.setD107TennisScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Success means a statusDetails object with code 200 and value "success", case
                // ignored; anything else leaves the screen without a loaded card.
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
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
     * Records one stroke that did not decide a set. It appends a ToUndo entry numbered by the
     * raised strokeNo and holding the label text from before the stroke, moves the round to the
     * end of the list, writes set count, set number, stroke number, rounds and both cards into the
     * stored card, and submits. Unlike saveSetResult it does not mark the round saved.
     */
    public void saveScore(String type) {

        if (scoreCard == null) scoreCard = new D107TennisScoreCard();
        // A null currentRound means addPoint found no round for the set; the card is then
        // submitted without a new entry.
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            undoList = undoList == null ? new ArrayList<>() : undoList;
            strokeNo += 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndo.setByNo(_teamLeftPoint.getText().toString());
            toUndo.setToNo(_teamRightPoints.getText().toString());
            undoList.add(toUndo);
            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByTennisScoreCard(leftScoreCard);
        scoreCard.setToTennisScoreCard(rightScoreCard);
        challengeScore.setD107TennisScoreCard(scoreCard);
        // The scoring buttons stay disabled while the request is in flight. They are enabled again
        // when the response arrives or the request fails, and the card is reloaded from the
        // server.
        disableScoringButtons();

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        enableScoringButtons();
                        loadScoreCard();
                        return;
                    }
                }
                // A reply without the success status goes down the failure path, so local changes
                // the server did not take are replaced by the stored copy on reload.
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoringButtons();
                loadScoreCard();
            }
        });
    }

    /**
     * Undo button handler. It finds the latest stroke the same way as revertLastStroke, stepping
     * back one set at a time over rounds with no entries, then opens a confirmation dialog. Ok
     * disables itself, shows the progress dots, reverses the stroke on the captured round and
     * submits with a TennisDismissCallback that is given the dialog.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == setNo) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }
        if (currentRound != null) {

            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null || undoList.isEmpty()) {
                 if (setNo > 1) {
                    setNo = setNo - 1;
                    // The recursive call repeats the search one set earlier, ending at set 1 or at
                    // a round that has entries.
                    onUndoClicked(view);
                }
            } else {
                ToUndo toUndo = null;
                for (ToUndo tu : undoList) {
                    if (tu.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = tu;
                        break;
                    }
                }

                if (toUndo != null) {
                    // round pins the round found now, while the Ok handler still takes the undo
                    // list from the currentRound field.
                    Rounds round = currentRound;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107TennisScoreActivity.this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    MaterialDialog dialog = builder.build();
                    View dialogView = dialog.getCustomView();
                    DotProgressBar bar = dialogView.findViewById(R.id.dotProgress);
                    // toUndo is assigned inside the loop, so it cannot be used in the lambda;
                    // finalToUndo is its effectively final copy.
                    ToUndo finalToUndo = toUndo;
                    dialog.setOnShowListener(dialogInterface -> {

                        // All changes happen only on Ok. Cancel restores the set number, closes the
                        // dialog and leaves the round as it is.
                        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {

                            // Disabling Ok keeps a second tap from reversing the same stroke twice
                            // while the request is pending.
                            v.setEnabled(false);
                            bar.setVisibility(View.VISIBLE);
                            // The reversal follows the same branches as revertLastStroke, acting
                            // on round: tie-break points first, then the game and point strings,
                            // then any set credit for setNo.
                            if (finalToUndo.getType().equals("challengedBy")) {
                                if (round.isTieBreaker()) {
                                    if (round.getChallengedByTieBreakerPoints() > 0) {
                                        round.setChallengedByTieBreakerPoints(round.getChallengedByTieBreakerPoints() - 1);
                                    } else {
                                        round.setTieBreaker(false);
                                        round.setChallengedByPoints(round.getChallengedByPoints() - finalToUndo.getPoints());
                                        if (finalToUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(finalToUndo.getByNo());

                                        if (finalToUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(finalToUndo.getToNo());
                                    }
                                    strokeNo -= 1;

                                    List<Integer> sets = leftScoreCard.getSetsWon();
                                    if (sets != null) {
                                        if (!sets.isEmpty()) {
                                            if (sets.contains(setNo)) {
                                                sets.remove(Integer.valueOf(setNo));
                                                undoTennisChallengedByPoints(finalToUndo, round.getChallengedByPoints(), round);
                                            }


                                            sets = sets.size() == 0 ? null : sets;
                                            leftScoreCard.setSetsWon(sets);
                                        } else {

                                            leftScoreCard.setSetsWon(sets);
                                        }
                                    }

                                } else {
                                    if (round.getChallengedByPoints() > 0 || round.getChallengedByNo() != null) {
                                        if (round.getChallengedByNo() == null) {
                                            undoTennisChallengedByPoints(finalToUndo, round.getChallengedByPoints(), round);
                                        }
                                        if (finalToUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(finalToUndo.getByNo());

                                        if (finalToUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(finalToUndo.getToNo());

                                        strokeNo -= 1;
                                        List<Integer> sets = leftScoreCard.getSetsWon();
                                        if (sets != null) {
                                            if (!sets.isEmpty()) {
                                                if (sets.contains(setNo)) {
                                                    sets.remove(Integer.valueOf(setNo));
                                                }


                                                sets = sets.size() == 0 ? null : sets;
                                                leftScoreCard.setSetsWon(sets);
                                            } else {

                                                leftScoreCard.setSetsWon(sets);
                                            }
                                        }
                                    }

                                }
                            } else {
                                if (round.isTieBreaker()) {
                                    if (round.getChallengedToTieBreakerPoints() > 0) {
                                        round.setChallengedToTieBreakerPoints(round.getChallengedToTieBreakerPoints() - 1);
                                    } else {
                                        round.setTieBreaker(false);
                                        round.setChallengedToPoints(round.getChallengedToPoints() - finalToUndo.getPoints());
                                        if (finalToUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(finalToUndo.getByNo());

                                        if (finalToUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(finalToUndo.getToNo());
                                    }
                                    strokeNo -= 1;
                                    List<Integer> sets = rightScoreCard.getSetsWon();
                                    if (sets != null) {
                                        if (!sets.isEmpty()) {
                                            if (sets.contains(setNo)) {
                                                sets.remove(Integer.valueOf(setNo));
                                                undoTennisChallengedToPoints(finalToUndo, round.getChallengedToPoints(), round);
                                            }


                                            sets = sets.size() == 0 ? null : sets;
                                            rightScoreCard.setSetsWon(sets);
                                        } else {

                                            rightScoreCard.setSetsWon(sets);
                                        }
                                    }
                                } else {
                                    if (round.getChallengedToPoints() > 0 || round.getChallengedToNo() != null) {
                                        if (round.getChallengedToNo() == null)
                                            undoTennisChallengedToPoints(finalToUndo, round.getChallengedToPoints(), round);

                                        if (finalToUndo.getToNo().equalsIgnoreCase("0"))
                                            round.setChallengedToNo(null);
                                        else
                                            round.setChallengedToNo(finalToUndo.getToNo());

                                        if (finalToUndo.getByNo().equalsIgnoreCase("0"))
                                            round.setChallengedByNo(null);
                                        else
                                            round.setChallengedByNo(finalToUndo.getByNo());

                                        strokeNo -= 1;
                                        List<Integer> sets = rightScoreCard.getSetsWon();
                                        if (sets != null) {
                                            if (!sets.isEmpty()) {
                                                if (sets.contains(setNo)) {
                                                    sets.remove(Integer.valueOf(setNo));
                                                }


                                                sets = sets.size() == 0 ? null : sets;
                                                rightScoreCard.setSetsWon(sets);
                                            } else {

                                                rightScoreCard.setSetsWon(sets);
                                            }
                                        }
                                    }

                                }
                            }
                            // Winner flags are cleared so the stored card shows no match winner
                            // after an undo.
                            leftScoreCard.setWinner(false);
                            rightScoreCard.setWinner(false);
                            // The matched entry is dropped and round is moved to the end of the
                            // list before the card is rebuilt from the fields.
                            undoList.remove(finalToUndo);
                            currentRound.setToUndoList(undoList);
                            if (previousRound != null) rounds.remove(previousRound);
                            rounds.add(round);
                            if (scoreCard == null) {
                                scoreCard = new D107TennisScoreCard();
                            }
                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setByTennisScoreCard(leftScoreCard);
                            scoreCard.setToTennisScoreCard(rightScoreCard);
                            challengeScore.setD107TennisScoreCard(scoreCard);

                            // The dialog is not dismissed here; it is handed to the callback along
                            // with the activity.
                            SportsApiCalls.submitChallengeScore(challengeScore, new TennisDismissCallback(UpdateD107TennisScoreActivity.this, dialog));

                        });


                        // The search may have lowered setNo while looking for a round with
                        // entries; the stored card still holds the set actually being played.
                        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });

                    });
                    dialog.show();
                }
            }
        }
    }

    /**
     * Greys out and disables both point buttons and undo, so no stroke or undo can start while a
     * submit is pending.
     */
    public void disableScoringButtons() {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the green point buttons and the undo colour after a submit finishes.
     */
    public void enableScoringButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Left scores for challengedBy and right for challengedTo, both into the current set setNo.
     */
    @OnClick(value = {R.id.teamLeftAction, R.id.teamRightAction})
    public void onAddPointsClicked(View view) {
        switch (view.getId()) {
            case R.id.teamLeftAction:
                addPoint(setNo, "challengedBy");
                break;
            case R.id.teamRightAction:
                addPoint(setNo, "challengedTo");
                break;
        }
    }

    /**
     * Applies one point to the round at the given position, normally setNo. In a tie-break it
     * counts tie-break points and may end the set. Otherwise it steps the side's point string and,
     * when a game is won, clears both strings and passes the old ones to applyPointWon. A point
     * that ends neither a game nor a set falls through to saveScore, and a set win opens
     * showSetConfirmationDialog without saving yet. A null round or an unknown type returns with
     * no change.
     */
    public void addPoint(int position, String type) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == position) {
                    previousRound = r;
                    currentRound = r;
                    break;
                }
            }
        }
        if (type.equals("challengedBy")) {
            if (currentRound == null) return;
            if (currentRound.isTieBreaker()) {
                currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() + 1);
                // A set is won in the tie-break by reaching 7 with a two-point lead, for example
                // 7–5 or 8–6. The game count is bumped by one as the tie-break game.
                if (currentRound.getChallengedByTieBreakerPoints() >= 7
                        && currentRound.getChallengedToTieBreakerPoints() + 2 <= currentRound.getChallengedByTieBreakerPoints()) {
                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    String name;
                    if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                        name = findUserByContact(leftScoreCard.getId()).getName();
                    } else {
                        name = findTeamById(leftScoreCard.getId()).getTeamName();
                    }
                    // Empty by and to strings are passed because the dialog's Edit returns before
                    // using them on the tie-break path.
                    showSetConfirmationDialog(name, type, true, "", "");
                    return;
                } else {
                    // Checked only when the first test fails; it needs both sides at 7 or more and
                    // a gap of at least two in either direction before the set is given to the
                    // left side.
                    if (Math.abs(currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints()) >= 2
                            && currentRound.getChallengedByTieBreakerPoints() >= 7
                            && currentRound.getChallengedToTieBreakerPoints() >= 7) {
                        currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        String name;
                        if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                            name = findUserByContact(leftScoreCard.getId()).getName();
                        } else {
                            name = findTeamById(leftScoreCard.getId()).getTeamName();
                        }
                        showSetConfirmationDialog(name, type, true, "", "");
                        return;
                    }
                }

            } else {
                // Point strings step null, 15, 30, 40.
                if (currentRound.getChallengedByNo() == null) {
                    currentRound.setChallengedByNo("15");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("15")) {
                    currentRound.setChallengedByNo("30");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("30")) {
                    currentRound.setChallengedByNo("40");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("40")
                        && currentRound.getChallengedToNo() != null
                        && currentRound.getChallengedToNo().equalsIgnoreCase("40")) {
                    // From 40–40 the scoring side takes "Adv" and the other side is set to an
                    // empty string.
                    currentRound.setChallengedByNo("Adv");
                    currentRound.setChallengedToNo("");
                } else if (currentRound.getChallengedByNo().equalsIgnoreCase("")
                        && currentRound.getChallengedToNo() != null
                        && currentRound.getChallengedToNo().equalsIgnoreCase("Adv")) {
                    // A point won against "Adv" by the side shown as an empty string returns both
                    // to 40.
                    currentRound.setChallengedByNo("40");
                    currentRound.setChallengedToNo("40");
                } else {
                    if (currentRound.getChallengedByNo().equalsIgnoreCase("Adv")
                            && currentRound.getChallengedToNo() != null) {
                        if (!currentRound.getChallengedToNo().equalsIgnoreCase("")) {

                        }
                    }
                    // Any other state ends the game: 40 against null, 15 or 30, or "Adv" against
                    // "". Example: left at 40, right at 30, left scores; both strings are cleared
                    // and applyPointWon gets "40" and "30", so the set dialog's Edit can put them
                    // back.
                    String by = currentRound.getChallengedByNo();
                    String to = currentRound.getChallengedToNo();
                    currentRound.setChallengedByNo(null);
                    currentRound.setChallengedToNo(null);
                    applyPointWon(type, by, to);
                    return;
                }
            }
        } else if (type.equals("challengedTo")) {
            // The challengedTo branch mirrors the left side with by and to swapped, including the
            // tie-break tests and the point-string steps.
            if (currentRound == null) return;
            if (currentRound.isTieBreaker()) {
                currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() + 1);
                // This mirrors the left-side tie-break rule. Reaching 7 with a two-point lead wins
                // the set, for example 7–5 or 6–8.
                if (currentRound.getChallengedToTieBreakerPoints() >= 7
                        && currentRound.getChallengedByTieBreakerPoints() + 2 <= currentRound.getChallengedToTieBreakerPoints()) {
                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    String name;
                    if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                        name = findUserByContact(rightScoreCard.getId()).getName();
                    } else {
                        name = findTeamById(rightScoreCard.getId()).getTeamName();
                    }
                    showSetConfirmationDialog(name, type, true, "", "");
                    return;
                } else {
                    if (Math.abs(currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints()) >= 2
                            && currentRound.getChallengedByTieBreakerPoints() >= 7
                            && currentRound.getChallengedToTieBreakerPoints() >= 7) {
                        currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        String name;
                        if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                            name = findUserByContact(rightScoreCard.getId()).getName();
                        } else {
                            name = findTeamById(rightScoreCard.getId()).getTeamName();
                        }
                        showSetConfirmationDialog(name, type, true, "", "");
                        return;
                    }
                }
            } else {
                // Same null, 15, 30, 40, Adv steps as the left side, read from the right side's
                // string.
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
                        if (!currentRound.getChallengedByNo().equalsIgnoreCase("")) {

                        }
                    }
                    String by = currentRound.getChallengedByNo();
                    String to = currentRound.getChallengedToNo();
                    currentRound.setChallengedToNo(null);
                    currentRound.setChallengedByNo(null);
                    applyPointWon(type, by, to);
                    return;
                }
            }
        } else {
            return;
        }
        // Reached for a point inside a game, or a tie-break point that does not end the set.
        saveScore(type);
    }

    /**
     * Adds one game to the side that won it. A set-deciding game sets the winner id and opens
     * showSetConfirmationDialog with the earlier point strings; reaching 6–6 turns on tie-break
     * mode; any other game is saved through saveScore.
     */
    public final void applyPointWon(String type, String by, String to) {
        String name;
        if (type.equals("challengedBy")) {
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
            // The set ends at 6 or more games with two clear, for example 6–3 or 7–5. At 6–6
            // the code switches the set into tie-break mode instead.
            if (currentRound.getChallengedByPoints() >= 6
                    && currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints() >= 2) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                    name = findUserByContact(leftScoreCard.getId()).getName();
                } else {
                    name = findTeamById(leftScoreCard.getId()).getTeamName();
                }
                showSetConfirmationDialog(name, type, false, by, to);
                return;
            } else {
                // The game that makes it 6–6 is still saved through saveScore below, and from then
                // on addPoint counts tie-break points instead of 15, 30, 40.
                if (currentRound.getChallengedByPoints() == 6 && currentRound.getChallengedToPoints() == 6) {
                    currentRound.setTieBreaker(true);
                }
            }

        } else {
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            // This mirrors the left-side set rule: 6 or more games with two clear ends the set.
            if (currentRound.getChallengedToPoints() >= 6
                    && currentRound.getChallengedToPoints() - currentRound.getChallengedByPoints() >= 2) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                if (currentChallenge.getChallengeType().equals("buddy") || currentChallenge.getChallengeType().equals("unknown")) {
                    name = findUserByContact(rightScoreCard.getId()).getName();
                } else {
                    name = findTeamById(rightScoreCard.getId()).getTeamName();
                }
                showSetConfirmationDialog(name, type, false, by, to);

                return;
            } else {
                if (currentRound.getChallengedByPoints() == 6 && currentRound.getChallengedToPoints() == 6) {
                    currentRound.setTieBreaker(true);
                }
            }
        }
        saveScore(type);
    }

    /**
     * Turns streaming off through the inherited setStreaming.
     */
    @OnClick(R.id.endEvent)
    public void endBroadcast(View v) {
        setStreaming(false);
    }

    /**
     * Toggles the inherited broadcast state first, then points the inherited challenge at the
     * current one and streams unless paused.
     */
    @OnClick(R.id.Start)
    public void startBroadcast(View v) {
        super.toggle(v);
        challenge = currentChallenge;
        setStreaming(!paused);
    }

    /**
     * Sets up empty lists and score cards, reads the challenge and the JSON user and team lists
     * from the intent, resolves the two sides from the first two accepted ids and then loads the
     * stored score. Binding the sides first matters, because initSetTable copies the card ids into
     * every round.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(UpdateD107TennisScoreActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_tennis_score);
        ButterKnife.bind(this);

        // rounds must exist before any load, since initSetTable appends to it directly.
        rounds = new ArrayList<>();
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _tennisSetsRecycleView.setLayoutManager(horizontalLayoutManager);
        _tennisSetsRecycleView.setHasFixedSize(true);
        leftScoreCard = new TennisScoreCard();
        rightScoreCard = new TennisScoreCard();
        challengeScore = new ChallengeScore();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                currentChallenge = (Challenge) bundle.getSerializable("challenge");
                challenge = currentChallenge;
                if (currentChallenge != null) {
                    challengeScore.setMatchId(currentChallenge.getChallengeId());
                    challengeScore.setChallengeId(currentChallenge.getChallengeId());
                }
                String usersJson = readBundleString(bundle, "users");
                Gson gson = new Gson();
                // Gson returns null for a null JSON string, and both lookup methods accept a null
                // list.
                users = gson.fromJson(usersJson, new TypeToken<List<User>>() {
                }.getType());

                String teamsjson = bundle.getString("teams");
                Gson gson1 = new Gson();
                teams = gson1.fromJson(teamsjson, new TypeToken<List<Team>>() {
                }.getType());
            }
            // A "team" challenge, compared ignoring case, resolves both sides among teams; any
            // other type resolves them among users by contact number.
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                leftTeam = findTeamById(currentChallenge.getAccepted().get(0));
                rightTeam = findTeamById(currentChallenge.getAccepted().get(1));
                _headerLabel.setText("Teams");
                bindLeftParticipant();
                bindRightParticipant();
            } else {
                leftUser = findUserByContact(currentChallenge.getAccepted().get(0));
                rightUser = findUserByContact(currentChallenge.getAccepted().get(1));
                bindLeftParticipant();
                bindRightParticipant();
                _headerLabel.setText("Players");
            }
            loadScoreCard();
        }
    }

    /**
     * Linear search; the first team with an equal id wins, and null comes back when the list is
     * null, empty or has no match.
     */
    public Team findTeamById(String teamId) {

        if (teams != null && !teams.isEmpty()) {
            for (Team user : teams) {
                if (user.getTeamId().equals(teamId)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Same search over users by contact number, returning the first match or null.
     */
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

    /**
     * Fetches the match for the challenge id. On success with a non-null score it replaces
     * challengeScore, scoreCard, both side cards, set number, set count, rounds and stroke counter
     * with the stored values, then rebuilds the set list, which also rewrites the point labels.
     * With no stored score or no status block, and no set count yet, it asks for the set count.
     * Failures are ignored.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchChallengeMatch(currentChallenge.getChallengeId(), currentChallenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = jsonObject.getAsJsonObject("data");
                        JsonElement scoreObject = dataObject.get("score");
                        // A JSON null score means the match has no card yet, which is the case
                        // that opens the set count dialog.
                        if (!scoreObject.isJsonNull()) {
                            challengeScore = gson.fromJson(dataObject.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107TennisScoreCard();
                                if (scoreCard != null) {
                                    leftScoreCard = scoreCard.getByTennisScoreCard();
                                    rightScoreCard = scoreCard.getToTennisScoreCard();
                                    // From here the local fields follow the stored card, so any
                                    // unsaved local changes are dropped.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();
                                    if (rounds != null) {
                                        Collections.sort(rounds);
                                        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
                                        _tennisSetsRecycleView.setAdapter(adapter);
                                        // Scrolling to the last entry keeps the later sets in view
                                        // on the horizontal list.
                                        _tennisSetsRecycleView.scrollToPosition(rounds.size() - 1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A stored card without rounds gets an empty list, so
                                        // later appends have a list to work on.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }

                        } else {
                            if (noOfSets == 0)
                                showSetCountDialog(UpdateD107TennisScoreActivity.this);
                        }


                    }
                } else {
                    // A reply without statusDetails is also treated as having no card, as long as
                    // no set count is known.
                    if (noOfSets == 0)
                        showSetCountDialog(UpdateD107TennisScoreActivity.this);

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }

    /**
     * Shows the left side's name and sets the left card id to the user's contact number or the
     * team id; the id is what rounds, undo and the winner preview use to find this side.
     */
    public void bindLeftParticipant() {
        if (leftUser != null) {
            showUserName(leftUser, _teamNameLeft);
            leftScoreCard.setId(leftUser.getContactNo());
        }
        if (leftTeam != null) {
            showTeamName(leftTeam, _teamNameLeft);
            leftScoreCard.setId(leftTeam.getTeamId());
        }

    }

    /**
     * Same as bindLeftParticipant for the right side and its card.
     */
    public void bindRightParticipant() {
        if (rightUser != null) {
            showUserName(rightUser, _teamNameRight);
            rightScoreCard.setId(rightUser.getContactNo());
        }
        if (rightTeam != null) {
            showTeamName(rightTeam, _teamNameRight);
            rightScoreCard.setId(rightTeam.getTeamId());
        }
    }

    /**
     * Draws the header and one column per set, and while binding also writes the current set's
     * score into the activity's big point labels.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        /**
         * Keeps the given list by reference; the context argument is not stored.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View v) {
                super(v);
                headerLabel = (TextView) v.findViewById(R.id.headerLabel);
                team1Label = (TextView) v.findViewById(R.id.team1);
                team2Label = (TextView) v.findViewById(R.id.team2);
            }
        }

        public class RowViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptText;
            public TextView team1Score;
            public TextView team2Score;

            public RowViewHolder(View v) {
                super(v);
                attemptText = (TextView) v.findViewById(R.id.attempt);
                team1Score = (TextView) v.findViewById(R.id.team1Score);
                team2Score = (TextView) v.findViewById(R.id.team2Score);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // For the entry at index setNo the labels show tie-break counts during a
                    // tie-break, otherwise the point strings with null shown as "0". The header at
                    // index 0 takes this path only when setNo is 0.
                    if (position == setNo && round.isTieBreaker()) {
                        getActivity()._teamLeftPoint.setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                        getActivity()._teamRightPoints.setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                    } else {
                        if (position == setNo) {
                            if (round.getChallengedByNo() == null)
                                getActivity()._teamLeftPoint.setText("0");
                            else
                                getActivity()._teamLeftPoint.setText(round.getChallengedByNo());
                            if (round.getChallengedToNo() == null)
                                getActivity()._teamRightPoints.setText("0");
                            else
                                getActivity()._teamRightPoints.setText(round.getChallengedToNo());
                        }
                    }
                    // Players or teams are chosen with the same type test as the winner preview,
                    // looking up each side's card id.
                    if (getActivity().currentChallenge.getChallengeType().equals("buddy") || getActivity().currentChallenge.getChallengeType().equals("unknown")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (getActivity().leftScoreCard != null) {
                            User user = getActivity().findUserByContact(getActivity().leftScoreCard.getId());
                            if (user != null)
                                showUserName(user, headerViewHolder.team1Label);
                        }

                        if (getActivity().rightScoreCard != null) {
                            User user = getActivity().findUserByContact(getActivity().rightScoreCard.getId());
                            if (user != null)
                                headerViewHolder.team2Label.setText(capitalizeWords(user.getName()));
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (getActivity().leftScoreCard != null) {
                            Team team = getActivity().findTeamById(getActivity().leftScoreCard.getId());
                            if (team != null)
                                showTeamName(team, headerViewHolder.team1Label);

                        }

                        if (getActivity().rightScoreCard != null) {
                            Team team = getActivity().findTeamById(getActivity().rightScoreCard.getId());
                            if (team != null)
                                headerViewHolder.team2Label.setText(capitalizeWords(team.getTeamName()));


                        }
                    }


                    break;
                case 2:

                    RowViewHolder rowViewHolder = (RowViewHolder) holder;
                    // The same label update as the header case, for the row of the set being
                    // played.
                    if (position == setNo && round.isTieBreaker()) {
                        getActivity()._teamLeftPoint
                                .setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                        getActivity()._teamRightPoints
                                .setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                    } else {
                        if (position == setNo) {
                            if (round.getChallengedByNo() == null)
                                getActivity()._teamLeftPoint.setText("0");
                            else
                                getActivity()._teamLeftPoint.setText(round.getChallengedByNo());
                            if (round.getChallengedToNo() == null)
                                getActivity()._teamRightPoints.setText("0");
                            else
                                getActivity()._teamRightPoints.setText(round.getChallengedToNo());
                        }
                    }
                    // The row label uses the list index as the set number, so index 1 reads "Set
                    // 1"; the two numbers are game counts.
                    rowViewHolder.attemptText.setText(new StringBuilder().append("Set ").append(position).toString());
                    rowViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    rowViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
                    break;
            }


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = inflateViewWithAttach(parent, R.layout.table_tennis_table_header_view, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = inflateViewWithAttach(parent, R.layout.table_tennis_table_data_view, parent, false);
                    return new RowViewHolder(view);
                default:
                    // getItemViewType yields only 1 or 2, so no view type from it reaches this
                    // branch.
                    return null;
            }

        }

        /**
         * Type 1 marks the header round and type 2 a set round.
         */
        @Override
        public int getItemViewType(int position) {
            if (rounds.get(position).isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Gives the inner adapter access to the activity's labels, cards and lookups.
         */
        private UpdateD107TennisScoreActivity getActivity() {
            return UpdateD107TennisScoreActivity.this;
        }


    }
}
