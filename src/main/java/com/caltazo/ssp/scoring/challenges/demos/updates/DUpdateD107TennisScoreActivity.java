/*
 * Runs a live tennis scoring screen for one two-sided challenge. The left side is "challengedBy"
 * and the right is "challengedTo"; each is resolved from the users or teams passed in the
 * launching intent. The saved score is then loaded from the server and drawn as one table row per
 * set. Each tap on a side's button moves that side's game score up, rolls won games into the set,
 * runs a tie-break at six games all and asks for confirmation when a set is won. Every accepted
 * stroke is stored as a numbered ToUndo entry on the set's Rounds, and the whole
 * D107TennisScoreCard is saved; the undo paths find the entry whose number matches the card's
 * stroke counter and roll the round back. The fields scoreCard, byScoreCard, toScoreCard, rounds,
 * currentSet, strokeNo and noOfSets are shared by every path, and loadScore rebuilds them from the
 * server reply.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.TennisCompleteCallback;
import app.scoring.callbacks.TennisEndMatchCallback;
import app.scoring.callbacks.TennisRefreshCallback;
import app.scoring.callbacks.TennisStateCallback;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateD107TennisScoreActivity extends BroadcastActivity {

    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.tennisSetsRecycleView)
    public RecyclerView _tennisSetsRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Views on the left belong to the challengedBy participant and views on the right to
     * challengedTo; every scoring method keeps that pairing.
     */
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    /**
     * This label and _teamRightPoints show the live game or tie-break score of the current set.
     * The sets adapter writes them, and saveStroke and confirmSetWinner read them back as the
     * score from before the stroke.
     */
    @BindView(R.id.teamLeftPoint)
    public TextView _teamLeftPoint;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightPoints)
    public TextView _teamRightPoints;
    /**
     * The two action images are the point buttons; onAddPointsClicked tells them apart by view id,
     * and disableScoringButtons greys them out while a save is running.
     */
    @BindView(R.id.teamRightAction)
    public ImageView _teamRightAction;
    @BindView(R.id.teamLeftAction)
    public ImageView _teamLeftAction;

    /**
     * Undo is disabled together with the point buttons during a save, so an undo cannot start
     * while a stroke is still being stored.
     */
    @BindView(R.id.undo)
    public Button _undoAction;

    /**
     * Whole-match card sent inside challengeScore on every save; it carries the set count, current
     * set number, stroke counter, rounds list and both side cards. It stays null until loadScore
     * finds a saved card or a save path creates one.
     */
    public D107TennisScoreCard scoreCard;
    /**
     * Card for the left (challengedBy) side. Its id is the user's contact number or the team id,
     * set by bindLeftParticipant, and its setsWon list holds the numbers of the sets that side has
     * won.
     */
    public TennisScoreCard byScoreCard;
    /**
     * Card for the right (challengedTo) side, filled the same way by bindRightParticipant;
     * confirmSetWinner compares a round's winner id with this id and with byScoreCard's id.
     */
    public TennisScoreCard toScoreCard;
    /**
     * Request body for every save. onCreate sets its match id and challenge id from the challenge,
     * and loadScore replaces it with the server's copy when one exists.
     */
    public ChallengeScore challengeScore;
    /**
     * One Rounds per set, keyed by position from 1, plus a header entry at position 0 added by
     * initSets. The save paths take the edited round out and put it back at the end, so the list
     * is only in table order after loadScore sorts it.
     */
    public List<Rounds> rounds;
    public Challenge challenge;
    public List<User> users;
    public List<Team> teams;

    public Team leftTeam;
    public Team rightTeam;
    public User leftUser;
    public User rightUser;
    /**
     * Set at the start of addPointToSet, onUndoClicked and revertLastStroke to the round whose
     * position equals the set being played. Both fields then point at the same object;
     * originalRound is the entry removed from rounds before the edited round is kept.
     */
    public Rounds originalRound= null;
    public Rounds currentRound = null;
    /**
     * Set count chosen in initSetsChoices (3 or 5) or copied from the saved card. The value 0
     * means the count is still unknown, and only then does loadScore open the set-count dialog.
     */
    public int noOfSets;
    /**
     * Stroke counter. saveStroke and confirmSetWinner raise it and stamp the new value on a ToUndo
     * entry, and the undo paths lower it again after taking an entry back.
     */
    public int strokeNo;
    /**
     * The set being played, counted from 1. It selects the Rounds position to edit and the table
     * row whose live score is copied into the big point labels.
     */
    public int currentSet = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d107_tennis_score);

        ButterKnife.bind(this);

        // Starts empty so initSets can append the header and set rounds when the server has no
        // saved score.
        rounds=new ArrayList<>();

        // Sets are laid out side by side and scroll horizontally; loadScore scrolls to the last
        // row.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(DUpdateD107TennisScoreActivity.this, LinearLayoutManager.HORIZONTAL, false);

        _tennisSetsRecycleView.setLayoutManager(horizontalLayoutManager);
        _tennisSetsRecycleView.setHasFixedSize(true);

        // Fresh side cards let bindLeftParticipant and bindRightParticipant store the ids before
        // any score loads; loadScore replaces them when a saved card exists.
        byScoreCard=new TennisScoreCard();
        toScoreCard=new TennisScoreCard();
        challengeScore=new ChallengeScore();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if(getIntent()!=null){

            Bundle bundle=getIntent().getExtras();
            if(bundle!=null){
                // The challenge arrives as a Serializable extra. Without it the score's ids stay
                // unset.
                challenge = (Challenge) bundle.getSerializable("challenge");

                if(challenge!=null){
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                // Users and teams arrive as JSON strings and are parsed with Gson into lists.
                // findUserByContact and findTeamById search these lists by contact number and by
                // team id.
                String usersString = UiHelper.readBundleString(bundle,"users");
                Type type = new TypeToken<List<User>>() {}.getType();
                users = new Gson().fromJson(usersString, type);

                String teamsString = bundle.getString("teams");
                Type teamsType = new TypeToken<List<Team>>() {}.getType();
                teams = new Gson().fromJson(teamsString, teamsType);
            }

            // A "team" challenge resolves both sides as teams from the first two accepted ids; any
            // other type resolves them as users by contact number. Entry 0 of the accepted list is
            // the left (challengedBy) side and entry 1 is the right.
            if(challenge.getChallengeType().equalsIgnoreCase("team")){
                leftTeam=findTeamById(challenge.getAccepted().get(0));
                rightTeam=findTeamById(challenge.getAccepted().get(1));
                _headerLabel.setText("Teams");
                bindLeftParticipant();
                bindRightParticipant();
            }
            else{
                leftUser= findUserByContact(challenge.getAccepted().get(0));
                rightUser=findUserByContact(challenge.getAccepted().get(1));
                bindLeftParticipant();
                bindRightParticipant();
                _headerLabel.setText("Players");
            }
            // The score loads only after both sides are bound, because initSets copies the side
            // card ids into each new round.
            loadScore();
        }
    }

    /**
     * Takes back the newest stroke after an Ok or Cancel confirmation. It finds the round for
     * currentSet, then the ToUndo whose stroke number equals the saved card's strokeNo. If that
     * round has no entries and currentSet is above 1, it steps back one set and tries again, so
     * undo can reach into a set that is already finished. Ok rolls back the side named in the
     * entry's type and saves with TennisRefreshCallback.
     */
    @OnClick(R.id.undo)
    public void onUndoClicked(View view){
        currentRound = null;
        originalRound= null;
        // Linear search by position; only the first round with that position is used, and no match
        // leaves both fields null so the method does nothing.
        if(rounds!=null && !rounds.isEmpty()) {
            for(Rounds roundSet : rounds) {
                if(roundSet.getPosition() == currentSet) {
                    originalRound= roundSet;
                    currentRound= roundSet;
                    break;
                }
            }
        }

        if (currentRound!=null) {

            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList!=null && !toUndoList.isEmpty()) {
                ToUndo toUndoItem = null;
                for (ToUndo undoItem : toUndoList) {
                    // The match is against the saved card's stroke number, not the strokeNo field.
                    // loadScore copies one into the other, so they agree after each reload.
                    if (undoItem.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndoItem = undoItem;
                        break;
                    }
                }

                if(toUndoItem!=null){

                    // lastRound and currentRound refer to the same object, so every change made
                    // through lastRound inside the dialog is also a change to currentRound.
                    Rounds lastRound = currentRound;
                    final ToUndo toUndoItemTemp= toUndoItem;

                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");
                    MaterialDialog dialog = dialogBuilder.build();

                    DotProgressBar undoDotProgress= dialog.getCustomView().findViewById(R.id.dotProgress);

                    // Setting the listener on the positive button itself replaces the dialog's own
                    // click handling, so Ok does not close the dialog. The dialog is instead
                    // handed to TennisRefreshCallback with the save.
                    dialog.setOnShowListener(dialogInterface -> {
                        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view12 -> {

                            // Ok is disabled at once so a second tap cannot start another rollback
                            // and save while the first request is running.
                            view12.setEnabled(false);
                            undoDotProgress.setVisibility(View.VISIBLE);

                            if(toUndoItemTemp.getType().equals("challengedBy")) {

                                List<Integer> setsWonList;

                                // In a tie-break, a positive tie-break count drops by one. At zero
                                // the tie-break itself is taken back: the flag is cleared, the
                                // game that made it 6–6 is removed, and the game scores stored in
                                // the entry are restored. Example: 6–6 with a 0–0 tie-break and a
                                // challengedBy entry becomes 5–6 games with no tie-break.
                                if(lastRound.isTieBreaker()) {

                                    if (lastRound.getChallengedByTieBreakerPoints() > 0) {
                                        lastRound.setChallengedByTieBreakerPoints(lastRound.getChallengedByTieBreakerPoints() - 1);
                                    }else{
                                        lastRound.setTieBreaker(false);
                                        lastRound.setChallengedByPoints(lastRound.getChallengedByPoints() - toUndoItemTemp.getPoints());

                                        // The entry holds the label texts read when the stroke was
                                        // recorded. A null game score is shown as "0", so "0" maps
                                        // back to null here.
                                        if (toUndoItemTemp.getByNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedByNo(null);
                                        else
                                            lastRound.setChallengedByNo(toUndoItemTemp.getByNo());

                                        if (toUndoItemTemp.getToNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedToNo(null);
                                        else
                                            lastRound.setChallengedToNo(toUndoItemTemp.getToNo());
                                    }

                                    this.strokeNo = strokeNo - 1;
                                    // If this side was counted as winning the current set, that
                                    // set win is withdrawn and
                                    // UiHelper.undoTennisChallengedByPoints gets the entry, the
                                    // round's game count and the round. A list left empty is
                                    // stored as null, which every other reader treats the same as
                                    // no sets won.
                                    setsWonList= byScoreCard.getSetsWon();
                                    if (setsWonList!=null) {
                                        if (!setsWonList.isEmpty()) {
                                            if (setsWonList.contains(currentSet)) {
                                                setsWonList.remove(Integer.valueOf(currentSet));
                                                UiHelper.undoTennisChallengedByPoints(toUndoItemTemp, lastRound.getChallengedByPoints(), lastRound);
                                            }
                                            if (setsWonList.size() == 0)
                                                setsWonList = null;
                                        }
                                        byScoreCard.setSetsWon(setsWonList);
                                    }
                                }else {
                                    // If this side has no games and no game score, the round and
                                    // strokeNo stay as they are. The entry is still removed and
                                    // the card saved below.
                                    if (lastRound.getChallengedByPoints() > 0 || lastRound.getChallengedByNo() != null) {

                                        // A null game score for this side is the state right after
                                        // a game was won. In that case
                                        // UiHelper.undoTennisChallengedByPoints is called with the
                                        // entry and the round's game count before the stored game
                                        // scores are put back.
                                        if (lastRound.getChallengedByNo() == null) {
                                            UiHelper.undoTennisChallengedByPoints(toUndoItemTemp, lastRound.getChallengedByPoints(), lastRound);
                                        }

                                        if (toUndoItemTemp.getByNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedByNo(null);
                                        else
                                            lastRound.setChallengedByNo(toUndoItemTemp.getByNo());

                                        if (toUndoItemTemp.getToNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedToNo(null);
                                        else
                                            lastRound.setChallengedToNo(toUndoItemTemp.getToNo());

                                        this.strokeNo = strokeNo - 1;
                                        setsWonList= byScoreCard.getSetsWon();
                                        if (setsWonList != null) {
                                            if (!setsWonList.isEmpty()) {
                                                if (setsWonList.contains(currentSet)) {
                                                    setsWonList.remove(Integer.valueOf(currentSet));
                                                }
                                                if (setsWonList.size() == 0)
                                                    setsWonList = null;
                                            }
                                            byScoreCard.setSetsWon(setsWonList);
                                        }
                                    }
                                }
                            }else{

                                List<Integer> setsWonList;
                                // This branch mirrors the challengedBy branch for the right side,
                                // using the challengedTo tie-break count and game count and
                                // toScoreCard's setsWon list.
                                if(lastRound.isTieBreaker()) {
                                    if (lastRound.getChallengedToTieBreakerPoints() > 0) {
                                        lastRound.setChallengedToTieBreakerPoints(lastRound.getChallengedToTieBreakerPoints() - 1);
                                    }else{
                                        lastRound.setTieBreaker(false);
                                        lastRound.setChallengedToPoints(lastRound.getChallengedToPoints() - toUndoItemTemp.getPoints());

                                        if (toUndoItemTemp.getByNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedByNo(null);
                                        else
                                            lastRound.setChallengedByNo(toUndoItemTemp.getByNo());

                                        if (toUndoItemTemp.getToNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedToNo(null);
                                        else
                                            lastRound.setChallengedToNo(toUndoItemTemp.getToNo());
                                    }

                                    strokeNo = strokeNo - 1;
                                    setsWonList= toScoreCard.getSetsWon();
                                    if (setsWonList != null) {
                                        if (!setsWonList.isEmpty()) {
                                            if (setsWonList.contains(currentSet)) {
                                                setsWonList.remove(Integer.valueOf(currentSet));

                                                UiHelper.undoTennisChallengedToPoints(toUndoItemTemp, lastRound.getChallengedToPoints(), lastRound);
                                            }
                                            if (setsWonList.size() == 0)
                                                setsWonList = null;
                                        }
                                        toScoreCard.setSetsWon(setsWonList);
                                    }
                                }else {

                                    // This mirrors the challengedBy rule for the right side: it
                                    // acts only if the right side has games or a game score.
                                    if (lastRound.getChallengedToPoints() > 0 || lastRound.getChallengedToNo() != null) {

                                        if (lastRound.getChallengedToNo() == null) {
                                            UiHelper.undoTennisChallengedToPoints(toUndoItemTemp, lastRound.getChallengedToPoints(), lastRound);
                                        }

                                        if (toUndoItemTemp.getToNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedToNo(null);
                                        else
                                            lastRound.setChallengedToNo(toUndoItemTemp.getToNo());

                                        if (toUndoItemTemp.getByNo().equalsIgnoreCase("0"))
                                            lastRound.setChallengedByNo(null);
                                        else
                                            lastRound.setChallengedByNo(toUndoItemTemp.getByNo());

                                        strokeNo = strokeNo - 1;
                                        setsWonList= toScoreCard.getSetsWon();
                                        if (setsWonList != null) {
                                            if (!setsWonList.isEmpty()) {
                                                if (setsWonList.contains(currentSet)) {
                                                    setsWonList.remove(Integer.valueOf(currentSet));
                                                }
                                                if (setsWonList.size() == 0)
                                                    setsWonList = null;
                                            }
                                            toScoreCard.setSetsWon(setsWonList);
                                        }
                                    }
                                }
                            }

                            // Both winner flags are cleared, because taking a stroke back may
                            // remove the set that decided the match.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            // The entry is dropped so the next undo, with the lowered stroke
                            // number, finds the stroke before it.
                            toUndoList.remove(toUndoItemTemp);
                            currentRound.setToUndoList(toUndoList);

                            // The round is taken out and added back at the end. Since lastRound is
                            // originalRound, the round stays in the list once.
                            if(originalRound!=null){
                                rounds.remove(originalRound);
                            }
                            rounds.add(lastRound);

                            if (scoreCard==null) {
                                scoreCard = new D107TennisScoreCard();
                            }

                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(currentSet);
                            // The lowered stroke number is saved, and the next undo looks for the
                            // entry with this number.
                            scoreCard.setStrokeNo(strokeNo);

                            scoreCard.setByTennisScoreCard(byScoreCard);
                            scoreCard.setToTennisScoreCard(toScoreCard);

                            challengeScore.setD107TennisScoreCard(scoreCard);

                            SportsApiCalls.saveChallengeScore(challengeScore, new TennisRefreshCallback(DUpdateD107TennisScoreActivity.this,dialog));

                        });

                        // Cancel restores currentSet from the card, which reverses any step back
                        // made by the retry, and then closes the dialog without saving.
                        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view12 -> {
                            currentSet = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });

                    dialog.show();

                }

            }else if(currentSet>1){
                // The current set has no entries left, so the search moves to the set before it.
                // Example: at the start of set 2 with no strokes, undo looks in set 1 for the
                // entry matching the card's stroke number.
                currentSet = currentSet-1;
                onUndoClicked(view);
            }
        }
    }

    /**
     * These static accessors expose the context and dialogHelper fields, which the base class
     * declares, to any code holding an activity reference. progressLoaderOf and loaderOf return
     * the same object.
     */
    public static Context contextOf(DUpdateD107TennisScoreActivity activity) {
        return activity.context;
    }

    public static DialogHelper progressLoaderOf(DUpdateD107TennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper loaderOf(DUpdateD107TennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * The left button scores for challengedBy and the right button for challengedTo, in the
     * current set in both cases.
     */
    @OnClick({ R.id.teamLeftAction, R.id.teamRightAction })
    public void onAddPointsClicked(View view){
        switch (view.getId()) {
            case R.id.teamLeftAction: {
                addPointToSet(currentSet,"challengedBy");
                break;
            }
            case R.id.teamRightAction: {
                addPointToSet(currentSet,"challengedTo");
                break;
            }
        }
    }

    /**
     * Adds one point for the named side in set setNo and decides what it means. Outside a
     * tie-break, the side's game score steps from null to 15, 30 and 40. At 40–40 the scorer gets
     * "Adv" and the other side is set to "". A point against Adv puts both back to 40, and any
     * other case wins the game and goes on to addGamePoint. Paths that open a dialog return first
     * and leave saving to it; plain points end in saveStroke.
     */
    public void addPointToSet(int setNo,String teamName){

            currentRound = null;
            originalRound= null;
            if(rounds!=null && !rounds.isEmpty()) {
                for(Rounds roundSet : rounds) {
                    if(roundSet.getPosition() == setNo) {
                        originalRound= roundSet;
                        currentRound= roundSet;
                        break;
                    }
                }
            }

            if(teamName.equals("challengedBy")) {

                // When no round has position setNo, the tap is ignored and nothing is saved.
                if (currentRound == null)
                    return;

                if (currentRound.isTieBreaker()) {

                    currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() + 1);

                    // A tie-break is taken at seven points or more with a two-point lead. Example:
                    // 7–5 or 8–6 ends the tie-break here, but 7–6 does not.
                    if (currentRound.getChallengedByTieBreakerPoints() >= 7 && ((currentRound.getChallengedToTieBreakerPoints() + 2) <= currentRound.getChallengedByTieBreakerPoints())) {
                        // Winning the tie-break counts as one game, so 6–6 becomes 7–6. The
                        // round's winner is set before the confirmation dialog opens.
                        currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                        currentRound.setWinnerId(currentRound.getChallengedById());

                        // Names come from the users for "buddy" and "unknown" challenges and from
                        // the teams otherwise, looked up by the side card's id.
                        String winnerName;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown"))
                            winnerName = findUserByContact(byScoreCard.getId()).getName();
                        else
                            winnerName = findTeamById(byScoreCard.getId()).getTeamName();

                        // tieBreaker is true and both game scores are empty, so the dialog's edit
                        // button takes back only the tie-break point and the game. It does not
                        // restore any game scores.
                        showSetWinnerDialog(winnerName, teamName, true, "", "");
                        return;

                    } else if (((currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints() >= 2) || (currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints() <= -2))
                            && (currentRound.getChallengedByTieBreakerPoints() >= 7 && currentRound.getChallengedToTieBreakerPoints() >= 7)) {

                        currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                        currentRound.setWinnerId(currentRound.getChallengedById());
                        String winnerName;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown"))
                            winnerName = findUserByContact(byScoreCard.getId()).getName();
                        else
                            winnerName = findTeamById(byScoreCard.getId()).getTeamName();

                        showSetWinnerDialog(winnerName, teamName, true, "", "");
                        return;
                    }

                } else {
                    // Example: from 40–40 a left point gives Adv–"". A right point then returns
                    // both to 40, while another left point from Adv falls to the final else and
                    // wins the game.
                    if (currentRound.getChallengedByNo() == null) {
                        currentRound.setChallengedByNo("15");
                    } else if (currentRound.getChallengedByNo().equalsIgnoreCase("15")) {
                        currentRound.setChallengedByNo("30");
                    } else if (currentRound.getChallengedByNo().equalsIgnoreCase("30")) {
                        currentRound.setChallengedByNo("40");
                    } else if (currentRound.getChallengedByNo().equalsIgnoreCase("40") && (currentRound.getChallengedToNo() != null && currentRound.getChallengedToNo().equalsIgnoreCase("40"))) {
                        // The losing side is set to "" rather than null. A null score would climb
                        // to 15 on that side's next point, whereas "" is what the deuce test for
                        // the other side's point looks for.
                        currentRound.setChallengedToNo("");
                        currentRound.setChallengedByNo("Adv");
                    } else if (currentRound.getChallengedByNo().equalsIgnoreCase("") && (currentRound.getChallengedToNo() != null && currentRound.getChallengedToNo().equalsIgnoreCase("Adv"))) {
                        currentRound.setChallengedByNo("40");
                        currentRound.setChallengedToNo("40");
                    } else {
                        // the game is won: clear the game score and count a game for the set
                        String challengedByNo= currentRound.getChallengedByNo();
                        // The game scores from before the clearing are passed on. If this game
                        // wins the set, showSetWinnerDialog's edit button can put them back.
                        String challengedToNo= currentRound.getChallengedToNo();

                        currentRound.setChallengedByNo(null);
                        currentRound.setChallengedToNo(null);
                        addGamePoint(teamName,challengedByNo,challengedToNo);
                        return;
                    }
                }
            }else if(teamName.equals("challengedTo")) {

                if (currentRound == null)
                    return;

                if (currentRound.isTieBreaker()) {


                    currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() + 1);

                    // This mirrors the challengedBy tie-break rule for the right side: seven
                    // points or more with a two-point lead ends it.
                    if (currentRound.getChallengedToTieBreakerPoints() >= 7 && ((currentRound.getChallengedByTieBreakerPoints() + 2) <= currentRound.getChallengedToTieBreakerPoints())) {
                        // Winning the tie-break adds one game to the right side, and its id
                        // becomes the round's winner before the dialog opens.
                        currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                        currentRound.setWinnerId(currentRound.getChallengedToId());

                        String winnerName;
                        if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown"))
                            winnerName = findUserByContact(toScoreCard.getId()).getName();
                        else
                            winnerName = findTeamById(toScoreCard.getId()).getTeamName();

                        showSetWinnerDialog(winnerName, teamName, true, "", "");
                        return;
                    } else {
                        if (((currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints() >= 2) || (currentRound.getChallengedByTieBreakerPoints() - currentRound.getChallengedToTieBreakerPoints() <= -2))
                                && (currentRound.getChallengedByTieBreakerPoints() >= 7 && currentRound.getChallengedToTieBreakerPoints() >= 7)) {


                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                            currentRound.setWinnerId(currentRound.getChallengedToId());

                            String winnerName;
                            if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown"))
                                winnerName = findUserByContact(toScoreCard.getId()).getName();
                            else
                                winnerName = findTeamById(toScoreCard.getId()).getTeamName();

                            showSetWinnerDialog(winnerName, teamName, true, "", "");
                            return;
                        }
                    }

                } else {
                    // This is the same game-score ladder as the left side's, with the two sides
                    // swapped.
                    if (currentRound.getChallengedToNo() == null) {
                        currentRound.setChallengedToNo("15");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("15")) {
                        currentRound.setChallengedToNo("30");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("30")) {
                        currentRound.setChallengedToNo("40");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("40") && (currentRound.getChallengedByNo() != null && currentRound.getChallengedByNo().equalsIgnoreCase("40"))) {
                        // The left side's score becomes "", which marks it as the side facing the
                        // right side's advantage.
                        currentRound.setChallengedByNo("");
                        currentRound.setChallengedToNo("Adv");
                    } else if (currentRound.getChallengedToNo().equalsIgnoreCase("") && (currentRound.getChallengedByNo() != null && currentRound.getChallengedByNo().equalsIgnoreCase("Adv"))) {
                        currentRound.setChallengedByNo("40");
                        currentRound.setChallengedToNo("40");
                    } else {
                        // the game is won: clear the game score and count a game for the set
                        String challengedByNo= currentRound.getChallengedByNo();
                        // The game scores from before the clearing go to addGamePoint, and from
                        // there to the edit button of any set-winner dialog.
                        String challengedToNo= currentRound.getChallengedToNo();

                        currentRound.setChallengedToNo(null);
                        currentRound.setChallengedByNo(null);
                        addGamePoint(teamName,challengedByNo,challengedToNo);
                        return;
                    }
                }
            }else{
                // Any other side name returns without changing or saving anything.
                return;
            }

            // Reached for a point that does not win a game, and for a tie-break point that does
            // not end the tie-break.
            saveStroke(teamName);
    }

    /**
     * Counts one game for the side that just won a game in currentRound; it relies on currentRound
     * and challenge being set by addPointToSet. A won set sets the round's winner and opens
     * showSetWinnerDialog with the game scores from before the winning point. Reaching 6–6
     * switches the round to tie-break scoring. Any other game is saved through saveStroke.
     */
    public final void addGamePoint(String teamName,String byNo,String toNo){
        if(teamName.equals("challengedBy")){

            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints()+1);

            // A set is won at six games or more with two clear, for example 6–3 or 7–5. At 6–6 a
            // tie-break starts instead.
            if(currentRound.getChallengedByPoints()>=6 && currentRound.getChallengedByPoints()-currentRound.getChallengedToPoints()>=2) {

                currentRound.setWinnerId(currentRound.getChallengedById());

                String winnerName;
                if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown"))
                    winnerName=findUserByContact(byScoreCard.getId()).getName();
                else
                    winnerName=findTeamById(byScoreCard.getId()).getTeamName();

                // The dialog receives tieBreaker false and the old game scores, so its edit button
                // can take the game back and restore, for example, 40–15.
                showSetWinnerDialog(winnerName,teamName,false,byNo,toNo);
                return;
            }else if(currentRound.getChallengedByPoints()==6 && currentRound.getChallengedToPoints()==6){
                currentRound.setTieBreaker(true);
            }

        }else{


            // The right side gets the same rules as the left: six or more games and two clear win
            // the set, and 6–6 starts a tie-break.
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints()+1);

            if(currentRound.getChallengedToPoints()>=6 && currentRound.getChallengedToPoints()-currentRound.getChallengedByPoints()>=2) {

                currentRound.setWinnerId(currentRound.getChallengedToId());

                String winnerName;
                if(challenge.getChallengeType().equals("buddy")  || challenge.getChallengeType().equals("unknown"))
                    winnerName=findUserByContact(toScoreCard.getId()).getName();
                else
                    winnerName=findTeamById(toScoreCard.getId()).getTeamName();

                showSetWinnerDialog(winnerName,teamName,false,byNo,toNo);
                return;
            }else if(currentRound.getChallengedByPoints()==6 && currentRound.getChallengedToPoints()==6){
                currentRound.setTieBreaker(true);
            }
        }

        saveStroke(teamName);
    }

    /**
     * Records one stroke as a ToUndo on currentRound, raises strokeNo, keeps the round in rounds
     * and saves the whole card. On a success status it reloads the score, which rebinds the table
     * and the point labels from the server copy.
     */
    public void saveStroke(String teamName){

        if(scoreCard==null){
            scoreCard= new D107TennisScoreCard();
        }

        if(currentRound!=null){

            List<ToUndo> toUndoList = currentRound.getToUndoList();
            // A round with no entries yet gets a new list so its first stroke can be stored.
            if(toUndoList==null){
                toUndoList=new ArrayList<>();
            }

            // The counter is raised before use, so on a fresh card the first stroke gets number 1.
            // Undo later matches this number against the saved card's strokeNo.
            strokeNo = strokeNo + 1;

            ToUndo toUndoItem= new ToUndo();
            // Each stroke is worth one. Tie-break undo subtracts this value from the game count
            // when it takes back the 6–6 game.
            toUndoItem.setPoints(1);
            toUndoItem.setStrokeNo(strokeNo);
            toUndoItem.setType(teamName);
            // The labels still show the score from before this stroke, since only the table rebind
            // after loadScore refreshes them. Example: the left scores from 30–15; the round now
            // holds 40–15, but the entry stores "30" and "15" for undo to restore.
            toUndoItem.setByNo(_teamLeftPoint.getText().toString());
            toUndoItem.setToNo(_teamRightPoints.getText().toString());

            toUndoList.add(toUndoItem);

            currentRound.setToUndoList(toUndoList);

            // The round is appended here and its earlier entry is removed below. Because
            // originalRound is the same object, the round ends up once, at the end of the list.
            rounds.add(currentRound);

        }

        if(originalRound!=null){
            rounds.remove(originalRound);
        }

        // Every shared counter is copied into the card before the save, so the stored card matches
        // what the screen was scoring.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);

        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);

        challengeScore.setD107TennisScoreCard(scoreCard);

        // The buttons stay disabled until the server answers the save. This stops a second tap
        // from building a stroke on a score card that has not been saved yet.
        disableScoringButtons();
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {

                enableScoringButtons();

                // A reply without statusDetails only re-enables the buttons and changes nothing
                // else.
                if (jsonObject.has("statusDetails")) {

                    JsonElement statusCode=jsonObject.getAsJsonObject("statusDetails").get("code");
                    int statusCodeInt=statusCode.getAsInt();
                    String statusValue=jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    // The score is only reloaded on a 200 status with a "success" value. The
                    // buttons are enabled again once the server replies or the request fails.
                    if (statusCodeInt == 200 && statusValue.equalsIgnoreCase("success")) {

                        loadScore();

                    }
                }
            }

            @Override
            public void onFailure(Throwable anError) {
                enableScoringButtons();
            }
        });
    }

    /**
     * Greys out and disables both point buttons and undo. saveStroke and confirmSetWinner call
     * this before saving, and enableScoringButtons reverses it.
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
     * Restores the green point buttons and the undo colour and enables all three. saveStroke calls
     * this on both success and failure.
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
     * Returns the first team whose id equals teamId, or null when the list is null or empty or
     * nothing matches. Callers that read a name from the result need a match.
     */
    public Team findTeamById(String teamId){
        if(teams!=null && !teams.isEmpty()){

            for (Team team : teams) {
                if(team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * Returns the first user whose contact number equals contactNo, or null when the list is null
     * or empty or nothing matches.
     */
    public User findUserByContact(String contactNo){
        if(users!=null && !users.isEmpty()){

            for (User user : users) {
                if(user.getContactNo().equals(contactNo))
                    return user;
            }
        }
        return null;
    }

    /**
     * Shows the left side's name and stores its id in byScoreCard: the contact number for a user,
     * the team id for a team. If both leftUser and leftTeam are set, the team is applied second
     * and its id is the one kept.
     */
    public void bindLeftParticipant(){
        if(leftUser!=null) {
            UiHelper.showUserName(leftUser, _teamNameLeft);
            this.byScoreCard.setId(leftUser.getContactNo());
        }
        if(leftTeam!=null) {
            UiHelper.showTeamName(leftTeam, _teamNameLeft);
            this.byScoreCard.setId(leftTeam.getTeamId());
        }
    }

    /**
     * This works like bindLeftParticipant for the right side and stores the id in toScoreCard.
     */
    public void bindRightParticipant(){
        if(rightUser!=null) {
            UiHelper.showUserName(rightUser, _teamNameRight);
            this.toScoreCard.setId(rightUser.getContactNo());
        }

        if(rightTeam!=null) {
            UiHelper.showTeamName(rightTeam, _teamNameRight);
            this.toScoreCard.setId(rightTeam.getTeamId());
        }
    }

    /**
     * toggle runs first, then the challenge is handed to the base class. startOrStopBroadcast gets
     * the negation of idle as it stands after toggle.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view){
        toggle(view);
        super.challenge = challenge;
        startOrStopBroadcast(!idle);
    }

    /**
     * Fetches the saved score and rebuilds the screen state from it. If no score exists, the user
     * is asked for the number of sets, but only while noOfSets is still 0. A failed request or a
     * non-success status changes nothing.
     */
    public void loadScore(){

        // Both id arguments are the challenge id, matching onCreate, which sets the score's match
        // id and challenge id to the same value.
        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {

                    JsonElement statusCode=jsonObject.getAsJsonObject("statusDetails").get("code");
                    int statusCodeInt=statusCode.getAsInt();
                    String statusValue=jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCodeInt == 200 && statusValue.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        // On a success reply the data object must be present; only its score entry
                        // may be JSON null, and a JSON null score means nothing has been saved
                        // yet.
                        JsonElement scoreChallenge= jsonObject.getAsJsonObject("data").get("score");
                        if (!scoreChallenge.isJsonNull()) {
                            JsonObject jsonObjectScore= jsonObject.getAsJsonObject("data");
                            challengeScore= gson.fromJson(jsonObjectScore.getAsJsonObject("score").toString(),ChallengeScore.class);

                            gson.toJson(challengeScore);

                            if(challengeScore!=null) {

                                scoreCard = challengeScore.getD107TennisScoreCard();
                                if (scoreCard!=null) {

                                    // Every shared counter is replaced from the saved card, so the
                                    // screen carries on from the server's state, including the set
                                    // number advanced by confirmSetWinner.
                                    byScoreCard = scoreCard.getByTennisScoreCard();
                                    toScoreCard = scoreCard.getToTennisScoreCard();

                                    currentSet = scoreCard.getSetNo();
                                    noOfSets=scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();

                                    if(rounds!=null) {

                                        // The adapter labels row i as "Set i" and compares i with
                                        // currentSet. So the sorted order must put the header
                                        // (position 0) first and each set at its own position.
                                        Collections.sort(rounds);
                                        RecyclerView.Adapter tennisSetsTableAdapter = new SetsTableAdapter(rounds,context);
                                        _tennisSetsRecycleView.setAdapter(tennisSetsTableAdapter);
                                        // Scrolls to the last row so the latest set is in view
                                        // after each reload.
                                        _tennisSetsRecycleView.scrollToPosition(rounds.size()-1);
                                        tennisSetsTableAdapter.notifyDataSetChanged();
                                    }else{
                                        // A card without rounds gets an empty list so later
                                        // appends have a list to add to.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        }else if(noOfSets==0){
                            initSetsChoices();
                        }
                    }
                }
                else if(noOfSets==0){
                    // A reply without statusDetails also opens the set-count dialog while the
                    // count is still unknown.
                    initSetsChoices();
                }
            }

            @Override
            public void onFailure(Throwable anError) {
            }
        });
    }

    /**
     * Asks for a 3-set or 5-set match in a dialog that cannot be dismissed by back or an outside
     * tap. noOfSets is set to 3 before any choice, so Ok without a change gives three sets. Cancel
     * closes the screen; Ok builds the sets through initSets.
     */
    public void initSetsChoices(){
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogBuilder.build();

        View view =  dialog.getCustomView();
        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hOption2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vOption4 = view.findViewById(R.id.vRadioOption4);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);

        TextView header = view.findViewById(R.id.header);
        header.setText("No. of Sets");

        // Only the two-option horizontal group is used here; the four-option vertical group is
        // hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hOption1.setText("3 Sets");
        hOption2.setText("5 Sets");

        noOfSets = 3;
        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // This will get the radiobutton that has changed in its check state
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            // This puts the value (true/false) into the variable
            boolean isChecked = checkedRadioButton.isChecked();
            // If the radiobutton that has changed in check state is now checked...
            if (isChecked) {
                // Only the two known option ids change noOfSets; any other id leaves it as it was.
                switch (checkedId){
                    case R.id.hRadioOption1:{
                        noOfSets = 3;
                        break;
                    }
                    case R.id.hRadioOption2:{
                        noOfSets = 5;
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        });

        cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            finish();
        });

        ok.setOnClickListener(view12 -> {
            dialog.dismiss();
            initSets(noOfSets);
        });
        dialog.show();
    }

    /**
     * Builds the rounds: a header entry at position 0, then one empty round per set carrying both
     * side ids. It then saves the card as set 1 and reloads on success. Example: 3 sets gives
     * positions 0, 1, 2 and 3, and the header becomes table row 0.
     */
    public void initSets(int setsCount){

        Rounds headerRounds=new Rounds();
        headerRounds.setTableHeader(true);
        headerRounds.setPosition(0);
        rounds.add(headerRounds);

        for(int i=1;i<=setsCount;i++){
            Rounds round= new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);

            round.setTieBreaker(false);

            // The ids come from the side cards, so both participants must be bound first;
            // confirmSetWinner later compares each round's winner id against these same ids.
            round.setChallengedById(byScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedByNo(null);
            round.setChallengedByTieBreakerPoints(0);

            round.setChallengedToId(toScoreCard.getId());
            round.setChallengedToPoints(0);
            round.setChallengedToNo(null);

            rounds.add(round);
        }

        // Sorted so the header comes first and each set sits at the index the adapter expects.
        Collections.sort(rounds);
        RecyclerView.Adapter tennisSetsTableAdapter = new SetsTableAdapter(rounds,context);
        tennisSetsTableAdapter.notifyDataSetChanged();
        _tennisSetsRecycleView.setAdapter(tennisSetsTableAdapter);

        if(scoreCard==null){
            scoreCard= new D107TennisScoreCard();
        }

        scoreCard.setNoOfSets(noOfSets);
        // A new match starts at set 1; the stroke counter is not touched here.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);

        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);

        challengeScore.setD107TennisScoreCard(scoreCard);

        // The new card is saved, and a success status reloads it, so the screen then works from
        // the server copy.
        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onSuccess(JsonObject jsonObject) {

                if (jsonObject.has("statusDetails")) {

                    JsonElement statusCode=jsonObject.getAsJsonObject("statusDetails").get("code");
                    int statusCodeInt=statusCode.getAsInt();
                    String statusValue=jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCodeInt == 200 && statusValue.equalsIgnoreCase("success")) {

                        loadScore();

                    }
                }
            }

            @Override
            public void onFailure(Throwable anError) {

            }
        });
    }

    /**
     * Stops the broadcast only; the score and the match result are not changed.
     */
    @OnClick(R.id.endEvent)
    public void endBroadcast(View view){
        startOrStopBroadcast(false);
    }

    /**
     * Asks the user to confirm a set winner. When it opens, the round already holds the winning
     * game and the winner id. The edit button takes the game back and changes only the local
     * round, without saving. saveSet hands over to confirmSetWinner.
     */
    public void showSetWinnerDialog(String winnerName,String winnerSide,boolean tieBreaker,String byNo,String toNo){

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog dialog = dialogBuilder.build();

        View view =  dialog.getCustomView();
        TextView msg = view.findViewById(R.id.msg);
        Button edit = view.findViewById(R.id.edit);
        Button saveSet = view.findViewById(R.id.saveSet);

        String message= new StringBuilder().append("Winner of set ").append(currentSet).append(" is ").append(winnerName).toString();
        msg.setText(message);

        edit.setOnClickListener(view1 -> {

            dialog.dismiss();
            // Example, tie-break: a 6–5 tie-break won to 7–5 had raised games to 7–6; edit returns
            // games to 6–6 and the tie-break to 6–5, and the game scores stay untouched. Example,
            // plain game: at 5–4 the left wins from 40–15; edit returns games to 5–4 and restores
            // "40" and "15".
            currentRound.setWinnerId(null);

            if(winnerSide.equals("challengedBy")){

                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints()-1);
                if(tieBreaker) {
                    currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints()-1);
                    return;
                }
            }else{

                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints()-1);
                if(tieBreaker) {
                    currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints()-1);
                    return;
                }
            }

            currentRound.setChallengedByNo(byNo);
            currentRound.setChallengedToNo(toNo);
        });


        saveSet.setOnClickListener(view12 -> {
            confirmSetWinner(dialog,winnerSide,view12);
        });

        dialog.show();
    }

    /**
     * Finalises a won set. It marks the round saved, records the set-winning stroke as a ToUndo,
     * adds currentSet to the winner's setsWon and checks for a match winner. It then moves the
     * card on to the next set and saves it with TennisCompleteCallback. It relies on currentRound,
     * whose winner id was set before the dialog opened.
     */
    public void confirmSetWinner(MaterialDialog dialogCaller,String winnerSide,View view){

        dialogCaller.dismiss();

        if(currentRound!=null){

            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList==null){
                toUndoList=new ArrayList<>();
            }

            currentRound.setSaved(true);

            // The point that won the set was never saved on its own, because addGamePoint and the
            // tie-break path return before saveStroke. This entry is therefore the stroke that
            // undo finds for it.
            strokeNo = strokeNo + 1;

            ToUndo toUndoItem= new ToUndo();
            toUndoItem.setPoints(1);
            toUndoItem.setStrokeNo(strokeNo);
            toUndoItem.setType(winnerSide);
            // The labels still show the score from before the winning point, as in saveStroke.
            toUndoItem.setByNo(_teamLeftPoint.getText().toString());
            toUndoItem.setToNo(_teamRightPoints.getText().toString());

            toUndoList.add(toUndoItem);

            currentRound.setToUndoList(toUndoList);

            // As in saveStroke, the round is appended and its earlier entry removed, so it stays
            // in the list once.
            rounds.add(currentRound);

        }

        if(originalRound!=null){
            rounds.remove(originalRound);
        }

        List<Integer> setsWonList;
        // The winner id is compared with each side card's id, and a set number is added only once.
        // Example: the left wins set 2 with setsWon [1], which becomes [1, 2].
        if(currentRound.getWinnerId().equals(byScoreCard.getId())){
            setsWonList= byScoreCard.getSetsWon();
            if(setsWonList==null)
                setsWonList=new ArrayList<>();

            if(!setsWonList.contains(currentSet)) {
                setsWonList.add(currentSet);
            }

            byScoreCard.setSetsWon(setsWonList);
        }

        if(currentRound.getWinnerId().equals(toScoreCard.getId())){
            setsWonList= toScoreCard.getSetsWon();
            if(setsWonList==null)
                setsWonList=new ArrayList<>();

            if(!setsWonList.contains(currentSet)) {
                setsWonList.add(currentSet);
            }

            toScoreCard.setSetsWon(setsWonList);
        }

        // The first side with 2 set wins in a 3-set match, or 3 in a 5-set match, wins the match.
        // The challenge's winner id is set and the preview dialog opens. Any other set count skips
        // this check.
        ArrayList<ScoreCardPair> scoreCardPairs=null;

        switch (noOfSets){
            case 3:{

                if(byScoreCard.getSetsWon()!=null && byScoreCard.getSetsWon().size() >= 2){
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getId());
                    toScoreCard.setWinner(false);


                    // The preview gets two pairs, the first holding only the left card and the
                    // second only the right, so each preview row shows one side.
                    scoreCardPairs = new ArrayList<>();
                    ScoreCardPair scoreCardPair1 = new ScoreCardPair();
                    scoreCardPair1.byScoreCard = this.byScoreCard;

                    ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                    scoreCardPair2.toScoreCard = this.toScoreCard;

                    scoreCardPairs.add(scoreCardPair1);
                    scoreCardPairs.add(scoreCardPair2);

                    showWinnerDialog(scoreCardPairs);
                }
                else if(toScoreCard.getSetsWon()!=null && toScoreCard.getSetsWon().size() >= 2){
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getId());


                    scoreCardPairs = new ArrayList<>();
                    ScoreCardPair scoreCardPair1 = new ScoreCardPair();
                    scoreCardPair1.byScoreCard = this.byScoreCard;

                    ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                    scoreCardPair2.toScoreCard = this.toScoreCard;

                    scoreCardPairs.add(scoreCardPair1);
                    scoreCardPairs.add(scoreCardPair2);

                    showWinnerDialog(scoreCardPairs);
                }
                else{
                    // No side has enough sets yet, so both winner flags are cleared.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }

            case 5:{
                if(byScoreCard.getSetsWon()!=null && byScoreCard.getSetsWon().size() >= 3){
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getId());
                    toScoreCard.setWinner(false);


                    scoreCardPairs = new ArrayList<>();
                    ScoreCardPair scoreCardPair1 = new ScoreCardPair();
                    scoreCardPair1.byScoreCard = this.byScoreCard;

                    ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                    scoreCardPair2.toScoreCard = this.toScoreCard;

                    scoreCardPairs.add(scoreCardPair1);
                    scoreCardPairs.add(scoreCardPair2);

                    showWinnerDialog(scoreCardPairs);
                }
                else if(toScoreCard.getSetsWon()!=null && toScoreCard.getSetsWon().size() >= 3){
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getId());


                    scoreCardPairs = new ArrayList<>();
                    ScoreCardPair scoreCardPair1 = new ScoreCardPair();
                    scoreCardPair1.byScoreCard = this.byScoreCard;

                    ScoreCardPair scoreCardPair2 = new ScoreCardPair();
                    scoreCardPair2.toScoreCard = this.toScoreCard;

                    scoreCardPairs.add(scoreCardPair1);
                    scoreCardPairs.add(scoreCardPair2);

                    showWinnerDialog(scoreCardPairs);
                }
                else{
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }

            default:{
                break;
            }
        }


        if(scoreCard==null){
            scoreCard= new D107TennisScoreCard();
        }


        // setNo moves on by one but stops at noOfSets, so confirming the last set keeps its
        // number. Example: in a 3-set match, confirming set 3 leaves setNo at 3.
        if(scoreCard.getSetNo() < noOfSets)
            scoreCard.setSetNo(scoreCard.getSetNo()+1);

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);

        scoreCard.setByTennisScoreCard(byScoreCard);
        scoreCard.setToTennisScoreCard(toScoreCard);

        // The buttons are disabled as in saveStroke, but this method does not enable them again
        // itself. The save runs even when the winner dialog has just opened, so the set result is
        // stored before the match is submitted.
        disableScoringButtons();
        challengeScore.setD107TennisScoreCard(scoreCard);
        SportsApiCalls.saveChallengeScore(challengeScore, new TennisCompleteCallback(DUpdateD107TennisScoreActivity.this));

    }



    /**
     * Takes back the newest stroke without asking. It uses the same search, rollback and step back
     * to the previous set as onUndoClicked, and saves through TennisStateCallback. Unlike that
     * dialog path, it also clears the round's winner id whenever it withdraws a set win.
     * showWinnerDialog's edit button calls it to remove the stroke that decided the match.
     */
    public final void revertLastStroke(){
        currentRound = null;
        originalRound= null;
        if(rounds!=null && !rounds.isEmpty()) {
            for(Rounds roundSet : rounds) {
                if(roundSet.getPosition() == currentSet) {
                    originalRound= roundSet;
                    currentRound= roundSet;
                    break;
                }
            }
        }

        if (currentRound!=null) {

            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList!=null && !toUndoList.isEmpty()) {
                ToUndo toUndoItem = null;
                for (ToUndo undoItem : toUndoList) {
                    // As in onUndoClicked, the entry is found by the saved card's stroke number;
                    // with no match the method changes nothing.
                    if (undoItem.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndoItem = undoItem;
                        break;
                    }
                }

                if(toUndoItem!=null){

                    if(toUndoItem.getType().equals("challengedBy")) {

                        List<Integer> setsWonList;

                        if(currentRound.isTieBreaker()) {

                            if (currentRound.getChallengedByTieBreakerPoints() > 0) {
                                currentRound.setChallengedByTieBreakerPoints(currentRound.getChallengedByTieBreakerPoints() - 1);
                            }else{
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndoItem.getPoints());

                                if (toUndoItem.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndoItem.getByNo());

                                if (toUndoItem.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndoItem.getToNo());
                            }

                            this.strokeNo = strokeNo - 1;
                            setsWonList= byScoreCard.getSetsWon();
                            if (setsWonList!=null) {
                                if (!setsWonList.isEmpty()) {
                                    if (setsWonList.contains(currentSet)) {
                                        setsWonList.remove(Integer.valueOf(currentSet));
                                        // The winner id is cleared together with the set win, so
                                        // the round no longer names a winner for a set that is now
                                        // open again.
                                        currentRound.setWinnerId(null);
                                        UiHelper.undoTennisChallengedByPoints(toUndoItem, currentRound.getChallengedByPoints(), currentRound);
                                    }
                                    if (setsWonList.size() == 0)
                                        setsWonList = null;
                                }
                                byScoreCard.setSetsWon(setsWonList);
                            }
                        }else {
                            // If this side has no games and no game score, the round and strokeNo
                            // stay as they are, but the entry is still removed and the card saved.
                            if (currentRound.getChallengedByPoints() > 0 || currentRound.getChallengedByNo() != null) {

                                if (currentRound.getChallengedByNo() == null) {
                                    UiHelper.undoTennisChallengedByPoints(toUndoItem, currentRound.getChallengedByPoints(), currentRound);
                                }

                                if (toUndoItem.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndoItem.getByNo());

                                if (toUndoItem.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndoItem.getToNo());

                                this.strokeNo = strokeNo - 1;
                                setsWonList= byScoreCard.getSetsWon();
                                if (setsWonList != null) {
                                    if (!setsWonList.isEmpty()) {
                                        if (setsWonList.contains(currentSet)) {
                                            setsWonList.remove(Integer.valueOf(currentSet));
                                            currentRound.setWinnerId(null);
                                        }
                                        if (setsWonList.size() == 0)
                                            setsWonList = null;
                                    }
                                    byScoreCard.setSetsWon(setsWonList);
                                }
                            }
                        }
                    }else{

                        List<Integer> setsWonList;
                        // This branch mirrors the challengedBy branch for the right side, using
                        // toScoreCard's setsWon list.
                        if(currentRound.isTieBreaker()) {
                            if (currentRound.getChallengedToTieBreakerPoints() > 0) {
                                currentRound.setChallengedToTieBreakerPoints(currentRound.getChallengedToTieBreakerPoints() - 1);
                            }else{
                                currentRound.setTieBreaker(false);
                                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndoItem.getPoints());

                                if (toUndoItem.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndoItem.getByNo());

                                if (toUndoItem.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndoItem.getToNo());
                            }

                            strokeNo = strokeNo - 1;
                            setsWonList= toScoreCard.getSetsWon();
                            if (setsWonList != null) {
                                if (!setsWonList.isEmpty()) {
                                    if (setsWonList.contains(currentSet)) {
                                        setsWonList.remove(Integer.valueOf(currentSet));
                                        currentRound.setWinnerId(null);

                                        UiHelper.undoTennisChallengedToPoints(toUndoItem, currentRound.getChallengedToPoints(), currentRound);
                                    }
                                    if (setsWonList.size() == 0)
                                        setsWonList = null;
                                }
                                toScoreCard.setSetsWon(setsWonList);
                            }
                        }else {

                            if (currentRound.getChallengedToPoints() > 0 || currentRound.getChallengedToNo() != null) {

                                if (currentRound.getChallengedToNo() == null) {
                                    UiHelper.undoTennisChallengedToPoints(toUndoItem, currentRound.getChallengedToPoints(), currentRound);
                                }

                                if (toUndoItem.getToNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedToNo(null);
                                else
                                    currentRound.setChallengedToNo(toUndoItem.getToNo());

                                if (toUndoItem.getByNo().equalsIgnoreCase("0"))
                                    currentRound.setChallengedByNo(null);
                                else
                                    currentRound.setChallengedByNo(toUndoItem.getByNo());

                                strokeNo = strokeNo - 1;
                                setsWonList= toScoreCard.getSetsWon();
                                if (setsWonList != null) {
                                    if (!setsWonList.isEmpty()) {
                                        if (setsWonList.contains(currentSet)) {
                                            setsWonList.remove(Integer.valueOf(currentSet));
                                            currentRound.setWinnerId(null);
                                        }
                                        if (setsWonList.size() == 0)
                                            setsWonList = null;
                                    }
                                    toScoreCard.setSetsWon(setsWonList);
                                }
                            }
                        }
                    }

                    // The entry is removed so that a further revert, with the lowered stroke
                    // number, finds the stroke before it.
                    toUndoList.remove(toUndoItem);
                    currentRound.setToUndoList(toUndoList);

                    // The round is removed and added back so it stays in the list once, at the
                    // end.
                    if(originalRound!=null){
                        rounds.remove(originalRound);
                    }
                    rounds.add(currentRound);

                    if (scoreCard==null) {
                        scoreCard = new D107TennisScoreCard();
                    }

                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(currentSet);
                    scoreCard.setStrokeNo(strokeNo);

                    // Both winner flags are cleared before the save, so a withdrawn match result
                    // is not stored.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);

                    scoreCard.setByTennisScoreCard(byScoreCard);
                    scoreCard.setToTennisScoreCard(toScoreCard);

                    challengeScore.setD107TennisScoreCard(scoreCard);

                    SportsApiCalls.saveChallengeScore(challengeScore, new TennisStateCallback(DUpdateD107TennisScoreActivity.this));

                }

            }else if(currentSet>1){
                // This is the same step back as in onUndoClicked. There is no Cancel here, so
                // currentSet stays on the earlier set even if nothing is found there.
                currentSet = currentSet-1;
                revertLastStroke();
            }
        }
    }

    /**
     * Shows both sides' set counts with the winner marked. Edit reverts the stroke that decided
     * the match. Submit shows a progress message, stops the broadcast and saves the card with
     * TennisEndMatchCallback.
     */
    public void showWinnerDialog(List<ScoreCardPair> inputList){

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog matchDialog = dialogBuilder.build();

        View view = matchDialog.getCustomView();
        RecyclerView winnerRecyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button edit = view.findViewById(R.id.edit);
        Button saveMatch = view.findViewById(R.id.submit);

        LinearLayoutManager winnerLayoutManager = new LinearLayoutManager(DUpdateD107TennisScoreActivity.this,
                LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(winnerLayoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        RecyclerView.Adapter recyclerViewAdapter = new ScorePreviewAdapter(inputList);
        winnerRecyclerView.setAdapter(recyclerViewAdapter);

        edit.setOnClickListener(view1 -> {
            revertLastStroke();
            matchDialog.dismiss();
        });

        saveMatch.setOnClickListener(view12 -> {
            matchDialog.dismiss();
            // dialogHelper is declared by the base class, as contextOf and loaderOf show; it stays
            // up while the final save runs.
            dialogHelper.show("Submitting result...", false);
            if(scoreCard==null){
                scoreCard=new D107TennisScoreCard();
            }
            // Only the side cards are refreshed here, because confirmSetWinner has already put the
            // rounds, stroke counter and set number into scoreCard.
            scoreCard.setByTennisScoreCard(byScoreCard);
            scoreCard.setToTennisScoreCard(toScoreCard);

            challengeScore.setD107TennisScoreCard(scoreCard);

            startOrStopBroadcast(false);
            SportsApiCalls.saveChallengeScore(challengeScore, new TennisEndMatchCallback(DUpdateD107TennisScoreActivity.this));

        });

        matchDialog.show();

    }

    /**
     * Draws the sets table: row 0 is a header naming both sides, and each later row shows one
     * set's game counts. While it binds the row whose index equals currentSet, it also writes that
     * set's live score into the activity's point labels: tie-break counts during a tie-break, and
     * otherwise game scores with null shown as "0".
     */
    public class SetsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the list it is given, which loadScore and initSets pass as the activity's rounds,
         * so later changes to that list change what this adapter reads.
         */
        public List<Rounds> rounds;

        private static final int TYPE_HEADER = 1;
        private static final int TYPE_DATA = 2;

        public SetsTableAdapter(List<Rounds> rounds,Context context) {
            super();
            this.rounds=rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            // The header entry added by initSets is the only round flagged as a table header, so
            // it is the only one drawn with the header layout.
            if (round.isTableHeader()) {
                return TYPE_HEADER;
            }
            else {
                return TYPE_DATA;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            if(viewType == TYPE_HEADER) {
                View v = UiHelper.inflateViewWithAttach(parent,R.layout.table_tennis_table_header_view,parent,false);
                viewHolder = new SetHeaderHolder(v);

            } else if (viewType == TYPE_DATA) {
                View v = UiHelper.inflateViewWithAttach(parent,R.layout.table_tennis_table_data_view,parent,false);
                viewHolder = new SetDataHolder(v);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {

                case TYPE_HEADER: {
                    SetHeaderHolder vh = (SetHeaderHolder) holder;

                    // The live labels are written only for the row at index currentSet, and only
                    // when that row is bound.
                    if(position==currentSet) {
                        if (round.isTieBreaker()) {
                            getActivity()._teamLeftPoint.setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                            getActivity()._teamRightPoints.setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                        } else {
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

                    // As elsewhere, "buddy" and "unknown" challenges name users and all other
                    // types name teams. A side with no match keeps its label text.
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {

                        vh.headerLabel.setText("Players");
                        if(byScoreCard!=null && findUserByContact(byScoreCard.getId())!=null)
                            UiHelper.showUserName(findUserByContact(byScoreCard.getId()), vh.team1Label);
                        if(toScoreCard!=null && findUserByContact(toScoreCard.getId())!=null)
                            vh.team2Label.setText(AppUtils.capitalizeWords(findUserByContact(toScoreCard.getId()).getName()));
                    } else {
                        vh.headerLabel.setText("Teams");
                        if(byScoreCard!=null && findTeamById(byScoreCard.getId())!=null)
                            UiHelper.showTeamName(findTeamById(byScoreCard.getId()), vh.team1Label);
                        if(toScoreCard!=null && findTeamById(toScoreCard.getId())!=null)
                            vh.team2Label.setText(AppUtils.capitalizeWords(findTeamById(toScoreCard.getId()).getTeamName()));
                    }
                    break;
                }

                case TYPE_DATA:

                    SetDataHolder vh = (SetDataHolder) holder;

                    // Only the current set's row copies its score into the point labels. Those
                    // labels are what the stroke recorders store as the score from before each
                    // stroke.
                    if(position==currentSet) {
                        if (round.isTieBreaker()) {
                            getActivity()._teamLeftPoint.setText(String.valueOf(round.getChallengedByTieBreakerPoints()));
                            getActivity()._teamRightPoints.setText(String.valueOf(round.getChallengedToTieBreakerPoints()));
                        } else {
                            // A null game score means the side has no points in this game and is
                            // shown as "0"; the undo paths turn "0" back into null.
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

                    // The label uses the row index, which equals the set number only while the
                    // header is at index 0.
                    String attemptLabel= new StringBuilder().append("Set ").append(position).toString();
                    vh.attemptText.setText(attemptLabel);

                    // Data rows show the games won in the set; tie-break points appear only in the
                    // live labels.
                    vh.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    vh.team2Score.setText(String.valueOf(round.getChallengedToPoints()));

                    break;
            }
        }

        /**
         * Gives the inner adapter access to the activity's point labels.
         */
        private DUpdateD107TennisScoreActivity getActivity() {
            return DUpdateD107TennisScoreActivity.this;
        }

        /**
         * Holds the header row's title and the two side name labels.
         */
        public class SetHeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public SetHeaderHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a set row's "Set n" label and the two game counts.
         */
        public class SetDataHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1Score;
            public TextView team2Score;

            public SetDataHolder(View itemView) {
                super(itemView);
                attemptText = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }
        }
    }

    /**
     * Lists ScoreCardPair rows for the winner dialog. Each row draws the pair's right card first
     * if present and then the left card if present, into the same views. A pair holding both cards
     * would therefore end up showing the left side, but confirmSetWinner gives each pair only one
     * card.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter<ScorePreviewAdapter.ScorePreviewHolder> {

        public List<ScoreCardPair> items;

        public ScorePreviewAdapter(List<ScoreCardPair> inputList) {
            super();
            this.items = inputList;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ScorePreviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_tennis,null);
            return new ScorePreviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ScorePreviewHolder scorePreviewHolder, int i) {

            ScoreCardPair item = items.get(i);
            TennisScoreCard scoreCard= null;

            // User details are used for "buddy" and "unknown" challenges, and team details for all
            // other types.
            if (challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")) {

                scoreCard=item.toScoreCard;
                if(scoreCard!=null) {

                    User opponent = findUserByContact(scoreCard.getId());
                    if (opponent != null)
                        scorePreviewHolder.nameText.setText(AppUtils.capitalizeWords(opponent.getName()));

                    if (scoreCard.getSetsWon() != null)
                        UiHelper.showTennisSetsWon(scoreCard, new StringBuilder().append("Sets won : "), scorePreviewHolder.scoreText);
                    else
                        scorePreviewHolder.scoreText.setText("Sets won : 0");

                    // A non-empty picture is loaded with Glide. Otherwise a gender of "Male"
                    // (ignoring case) gets the male avatar and any other gender the female one,
                    // while no gender leaves the image as it is.
                    if (opponent != null && opponent.getProfilePic() != null && !TextUtils.isEmpty(opponent.getProfilePic())) {
                        Glide.with(context).load(opponent.getProfilePic()).into(scorePreviewHolder.profileImage);
                    } else {
                        if (opponent != null && opponent.getGender() != null) {
                            if (opponent.getGender().equalsIgnoreCase("Male")) {
                                scorePreviewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                scorePreviewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    // The winner layout follows the card's winner flag, which confirmSetWinner
                    // sets for the side with enough sets.
                    if (scoreCard.isWinner()) {
                        scorePreviewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        scorePreviewHolder.winnerLayout.setVisibility(View.GONE);
                }

                // A pair without a left card returns here, leaving the right card's drawing in
                // place.
                scoreCard=item.byScoreCard;
                if(scoreCard==null)
                    return;

                User opponent = findUserByContact(scoreCard.getId());
                if (opponent != null)
                    scorePreviewHolder.nameText.setText(AppUtils.capitalizeWords(opponent.getName()));

                if(scoreCard.getSetsWon()!=null)
                    UiHelper.showTennisSetsWon(scoreCard,new StringBuilder().append("Sets won : "), scorePreviewHolder.scoreText);
                else
                    scorePreviewHolder.scoreText.setText("Sets won : 0");

                if (opponent != null && opponent.getProfilePic() != null && !TextUtils.isEmpty(opponent.getProfilePic())) {
                    Glide.with(context).load(opponent.getProfilePic()).into(scorePreviewHolder.profileImage);
                } else {
                    if (opponent != null && opponent.getGender() != null) {
                        if (opponent.getGender().equalsIgnoreCase("Male")) {
                            scorePreviewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            scorePreviewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }

                if (scoreCard.isWinner()) {
                    scorePreviewHolder.winnerLayout.setVisibility(View.VISIBLE);
                }
                else
                    scorePreviewHolder.winnerLayout.setVisibility(View.GONE);

            }
            else {

                scoreCard=item.toScoreCard;
                if(scoreCard!=null) {

                    Team opponent = findTeamById(scoreCard.getId());
                    if (opponent != null)
                        scorePreviewHolder.nameText.setText(AppUtils.capitalizeWords(opponent.getTeamName()));

                    if(scoreCard.getSetsWon()!=null)
                       UiHelper.showTennisSetsWon(scoreCard,new StringBuilder().append("Sets won : "), scorePreviewHolder.scoreText);
                    else
                        scorePreviewHolder.scoreText.setText("Sets won : 0");

                    // A team without an icon gets the default team image.
                    if (opponent != null && opponent.getTeamIcon() != null && !TextUtils.isEmpty(opponent.getTeamIcon())) {
                        Glide.with(context).load(opponent.getTeamIcon()).into(scorePreviewHolder.profileImage);
                    } else {
                        scorePreviewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (scoreCard.isWinner()) {
                        scorePreviewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        scorePreviewHolder.winnerLayout.setVisibility(View.GONE);

                }

                // As in the user branch, a missing left card ends the row after the right card.
                scoreCard=item.byScoreCard;
                if(scoreCard==null)
                    return;

                Team opponent = findTeamById(scoreCard.getId());
                if (opponent != null)
                    scorePreviewHolder.nameText.setText(AppUtils.capitalizeWords(opponent.getTeamName()));

                if(scoreCard.getSetsWon()!=null)
                   UiHelper.showTennisSetsWon(scoreCard,new StringBuilder().append("Sets won : "), scorePreviewHolder.scoreText);
                else
                    scorePreviewHolder.scoreText.setText("Sets won : 0");

                if (opponent != null && opponent.getTeamIcon() != null && !TextUtils.isEmpty(opponent.getTeamIcon())) {
                    Glide.with(context).load(opponent.getTeamIcon()).into(scorePreviewHolder.profileImage);
                } else {
                    scorePreviewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (scoreCard.isWinner()) {
                    scorePreviewHolder.winnerLayout.setVisibility(View.VISIBLE);
                }
                else
                    scorePreviewHolder.winnerLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Holds the preview row's views; only the name, score, picture and winner layout are set
         * by the adapter.
         */
        public class ScorePreviewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView winnerLabel;
            public TextView scoreText;
            public CircleImageView profileImage;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public ScorePreviewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.playerName);
                scoreText = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileImage = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Data for one preview row; confirmSetWinner fills only one of the two fields in each pair.
     */
    public class ScoreCardPair {
        public TennisScoreCard byScoreCard;
        public TennisScoreCard toScoreCard;
    }
}
