package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.TT23SquashSetSaveCallback;
import app.scoring.callbacks4.SquashLoadCallback;
import app.scoring.callbacks4.SquashScoreSaveCallback;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT23D107SquashScoreActivity extends BroadcastActivity {

    /**
     * Static accessors for the dialogHelper inherited from BroadcastActivity; getPresenter1
     * through getPresenter6 all return that same object.
     */
    public static DialogHelper getPresenter1(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    public static DialogHelper getPresenter2(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    public static DialogHelper getPresenter3(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    public static DialogHelper getPresenter4(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    public static DialogHelper getPresenter5(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    public static DialogHelper getPresenter6(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        return updateTT23D107SquashScoreActivity.dialogHelper;
    }

    /**
     * disableScoreButtons and enableScoreButtons switch the undo button together with the two
     * score buttons of the set in play, so it is grey and disabled while a save request runs.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    /**
     * Shows the rounds in a horizontal list: the header row, then one row per set.
     */
    @BindView(R.id._squashRecycleView)
    public RecyclerView _squashRecycleView;
    /**
     * Both ids come from the launching intent and are copied into tournamentScore; loadScore uses
     * them to fetch the saved result, and a null tournamentId skips the first load in onCreate.
     */
    public String matchId, tournamentId;
    public OrganizedMatches organizedMatches;
    public MatchResultUpdater scoreState;
    /**
     * The tournament mode decides every identity lookup: "buddy" means each side is a User found
     * by contact number, and any other mode means a Team found by team id. getTournamentMode is
     * called on it when a header row binds and when a set is decided, so it must be set before
     * either happens.
     */
    public Tournaments tournament11;
    /**
     * Receives a side's id as winnerId whenever onScoreTapped decides a set, and loses it again
     * when undoStroke removes that set win; startBroadcast passes it to the base class.
     */
    public Matches matches9;
    public int formatType = -1;
    public User challengedByUser, challengedToUser;
    public Team challengedByTeam, challengedToTeam;
    /**
     * poolNo defaults to 0 and formatType to -1 when the intent lacks them; this code only stores
     * them.
     */
    public int poolNo;
    /**
     * Searched by findUserByContact and findTeamById to turn a card id into a name or picture;
     * both start empty in onCreate.
     */
    public List<User> users;
    public List<Team> teams;
    public RoundsAdapter roundsAdapter;
    /**
     * Holds the header row (position 0) and one Rounds per set (positions 1 to noOfSets). The
     * scoring methods move a round to the end by adding it again and then removing its earlier
     * entry, so the list order holds only until loadScore sorts it again.
     */
    public List<Rounds> rounds;
    /**
     * Persisted snapshot of the match; undo compares against its stroke number, and Cancel in the
     * undo dialog reads its set number. It stays null until a save path creates it or a loaded
     * score supplies it.
     */
    public D107SquashScoreCard scoreCard;
    public TournamentScore tournamentScore;
    /**
     * Each card's id is the player's contact number in buddy mode and the team id otherwise, set
     * by assignChallengedById and assignChallengedToId. setsWon lists the numbers of the sets that
     * side has won and is either null or non-empty.
     */
    public SquashScoreCard challengedByCard, challengedToCard;
    /**
     * 1-based number of the set in play, matched against Rounds.getPosition(); the undo search can
     * step it back to reach an earlier set's last stroke.
     */
    public int setNo = 1;
    /**
     * The lookups here always set both to the same Rounds. previousRounds marks the entry to
     * remove after the round has been added again at the end of rounds.
     */
    public Rounds previousRounds = null, selectedRound = null;
    /**
     * Stays 0 until the set count dialog opens or a saved score supplies it; loadScore treats 0 as
     * meaning that no format has been chosen yet.
     */
    public int noOfSets;
    /**
     * Running count of logged points across all sets. Each ToUndo stores the value after the
     * increment, so the entry equal to the score card's count is the newest point. Example: after
     * 7 points the newest entry holds 7, and undoing it lowers the count to 6.
     */
    public int strokeNo;

    /**
     * Asks for a 3- or 5-set match in a modal dialog that neither back nor an outside tap can
     * dismiss. noOfSets is set to 3 as soon as the dialog is built, so Ok without a change picks 3
     * sets, and the non-zero count also stops loadScore from opening the dialog again. Cancel
     * closes the whole screen, and Ok builds the set rows.
     */
    public static void showSetCountDialog(UpdateTT23D107SquashScoreActivity updateTT23D107SquashScoreActivity) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(updateTT23D107SquashScoreActivity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        RadioGroup radioGroup = (RadioGroup) materialDialog.getCustomView().findViewById(R.id.hRadioGroup);
        RadioButton radioButton = (RadioButton) materialDialog.getCustomView().findViewById(R.id.hRadioOption1);
        RadioButton radioButton2 = (RadioButton) materialDialog.getCustomView().findViewById(R.id.hRadioOption2);
        RadioGroup radioGroup2 = (RadioGroup) materialDialog.getCustomView().findViewById(R.id.vRadioGroup);
        RadioButton radioButton3 = (RadioButton) materialDialog.getCustomView().findViewById(R.id.vRadioOption1);
        RadioButton radioButton4 = (RadioButton) materialDialog.getCustomView().findViewById(R.id.vRadioOption2);
        RadioButton radioButton5 = (RadioButton) materialDialog.getCustomView().findViewById(R.id.vRadioOption3);
        RadioButton radioButton6 = (RadioButton) materialDialog.getCustomView().findViewById(R.id.vRadioOption4);
        Button button = (Button) materialDialog.getCustomView().findViewById(R.id.Cancel);
        Button button2 = (Button) materialDialog.getCustomView().findViewById(R.id.Ok);
        ((TextView) materialDialog.getCustomView().findViewById(R.id.header)).setText("No. of Sets");
        // Only the horizontal pair of options is used; the vertical group with four options stays
        // hidden.
        radioGroup2.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        radioButton.setText("3 Sets");
        radioButton2.setText("5 Sets");
        updateTT23D107SquashScoreActivity.noOfSets = 3;
        // Option 1 gives 3 sets and option 2 gives 5; any other checked id returns early and
        // leaves noOfSets as it was.
        radioGroup.setOnCheckedChangeListener((radioGroup12, i) -> {
            if (((RadioButton) radioGroup12.findViewById(i)).isChecked()) {
                int setCount = 3;
                if (i != R.id.hRadioOption1) {
                    setCount = 5;
                    if (i != R.id.hRadioOption2) {
                        return;
                    }
                }
                updateTT23D107SquashScoreActivity.noOfSets = setCount;
            }
        });
        button.setOnClickListener(view -> {
            materialDialog.dismiss();
            updateTT23D107SquashScoreActivity.finish();
        });
        button2.setOnClickListener(view -> {
            materialDialog.dismiss();
            updateTT23D107SquashScoreActivity.createRoundRows(updateTT23D107SquashScoreActivity.noOfSets);
        });
        materialDialog.show();
    }

    /**
     * Runs on Save in the set confirmation dialog, after onScoreTapped has already added the
     * winning point and set the round's winner id. It logs that point as an undo entry, adds the
     * set number to the winner's setsWon once, checks for a match winner and moves the score card
     * on to the next set. It then submits the score, with the score buttons disabled and handed to
     * TT23SquashSetSaveCallback.
     */
    public void onSetWinnerConfirmed(MaterialDialog materialDialog, String challengeRole, ImageView imageView, ImageView imageView2, View view) {
        materialDialog.dismiss();
        if (selectedRound != null) {
            List<ToUndo> toUndoList;
            if (selectedRound.getToUndoList() != null) {
                toUndoList = selectedRound.getToUndoList();
            } else {
                toUndoList = new ArrayList<>();
            }
            // The set-ending point is logged with the next stroke number, the same way
            // recordStroke logs an ordinary point, so the undo paths can find and take back a
            // set-winning point as well.
            selectedRound.setSaved(true);
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeRole);
            toUndoList.add(toUndo);
            selectedRound.setToUndoList(toUndoList);
            // ArrayList.remove drops the first element equal to previousRounds, which is the same
            // object, so its original entry goes and the copy just added at the end stays.
            rounds.add(selectedRound);
        }
        if (previousRounds != null) {
            rounds.remove(previousRounds);
        }
        ArrayList arrayList;
        ResultPair resultPair;
        ResultPair resultPair2;
        // winnerId was set to one side's id by onScoreTapped. The contains check keeps each set
        // number once, so confirming the same set twice does not count it twice.
        if (selectedRound.getWinnerId().equals(challengedByCard.getId())) {
            List setsWon;
            if (challengedByCard.getSetsWon() != null) {
                setsWon = challengedByCard.getSetsWon();
            } else {
                setsWon = new ArrayList();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            challengedByCard.setSetsWon(setsWon);
        }
        if (selectedRound.getWinnerId().equals(challengedToCard.getId())) {
            List setsWon;
            if (challengedToCard.getSetsWon() != null) {
                setsWon = challengedToCard.getSetsWon();
            } else {
                setsWon = new ArrayList();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            challengedToCard.setSetsWon(setsWon);
        }
        // The match is decided once a side has won 2 of 3 or 3 of 5 sets
        if (noOfSets == 3) {
            // Example: in a 3-set match challengedBy already holds [1], and winning set 2 makes it
            // [1, 2] with size 2, so challengedBy is flagged as winner and the result dialog
            // opens. The dialog list starts with what UiHelper.setSquashWinner returns, then gets
            // one ResultPair per side, each holding only that side's card.
            if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 2) {
                challengedByCard.setWinner(true);
                arrayList = UiHelper.setSquashWinner(challengedToCard, false);
                resultPair = new ResultPair();
                resultPair.challengedBy = challengedByCard;
                resultPair2 = new ResultPair();
                resultPair2.challengedTo = challengedToCard;
                arrayList.add(resultPair);
                arrayList.add(resultPair2);
                showWinnerConfirmation(arrayList);
            } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 2) {
                challengedByCard.setWinner(false);
                arrayList = UiHelper.setSquashWinner(challengedToCard, true);
                resultPair = new ResultPair();
                resultPair.challengedBy = challengedByCard;
                resultPair2 = new ResultPair();
                resultPair2.challengedTo = challengedToCard;
                arrayList.add(resultPair);
                arrayList.add(resultPair2);
                showWinnerConfirmation(arrayList);
            } else {
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(false);
            }
        } else if (noOfSets == 5) {
            if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 3) {
                challengedByCard.setWinner(true);
                arrayList = UiHelper.setSquashWinner(challengedToCard, false);
                resultPair = new ResultPair();
                resultPair.challengedBy = challengedByCard;
                resultPair2 = new ResultPair();
                resultPair2.challengedTo = challengedToCard;
                arrayList.add(resultPair);
                arrayList.add(resultPair2);
                showWinnerConfirmation(arrayList);
            } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 3) {
                challengedByCard.setWinner(false);
                arrayList = UiHelper.setSquashWinner(challengedToCard, true);
                resultPair = new ResultPair();
                resultPair.challengedBy = challengedByCard;
                resultPair2 = new ResultPair();
                resultPair2.challengedTo = challengedToCard;
                arrayList.add(resultPair);
                arrayList.add(resultPair2);
                showWinnerConfirmation(arrayList);
            } else {
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(false);
            }
        }
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        // Moves the score card to the next set but never past noOfSets, so winning set 3 of 3
        // leaves it at 3. The field setNo is not changed here; it takes the card's value when
        // loadScore runs or when Cancel is pressed in the undo dialog.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setBySquashScoreCard(challengedByCard);
        scoreCard.setToSquashScoreCard(challengedToCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);
        // The two image views are the score buttons of the current set row; they stay disabled
        // from here until the set-save callback handles the reply.
        disableScoreButtons(imageView, imageView2);
        SportsApiCalls.submitTournamentScore(tournamentScore, new TT23SquashSetSaveCallback(this, imageView, imageView2));
    }

    /**
     * Shows "Winner of set N is X"; challengeRole is the side that scored last. Edit takes that
     * point back off, and Save confirms the set.
     */
    public void showSetConfirmationDialog(String winnerName, String challengeRole, ImageView imageView, ImageView imageView2) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        TextView textView = (TextView) materialDialog.getCustomView().findViewById(R.id.msg);
        Button button = (Button) materialDialog.getCustomView().findViewById(R.id.edit);
        Button button2 = (Button) materialDialog.getCustomView().findViewById(R.id.saveSet);
        StringBuilder stringBuilder = new StringBuilder().append("Winner of set ");
        stringBuilder.append(setNo);
        stringBuilder.append(" is ");
        stringBuilder.append(winnerName);
        textView.setText(stringBuilder.toString());
        // Edit only lowers the tapped side's points by one: onScoreTapped returned before
        // recordStroke, so the winning point has no undo entry or stroke number yet. Example: a
        // set shown at 11-9 goes back to 10-9.
        button.setOnClickListener(view -> {
            materialDialog.dismiss();
            if (challengeRole.equals("challengedBy")) {
                selectedRound.setChallengedByPoints(selectedRound.getChallengedByPoints() - 1);
            } else {
                selectedRound.setChallengedToPoints(selectedRound.getChallengedToPoints() - 1);
            }
        });
        // Save passes the dialog on so onSetWinnerConfirmed can dismiss it before logging the
        // point.
        button2.setOnClickListener(view -> onSetWinnerConfirmed(materialDialog, challengeRole, imageView, imageView2, view));
        materialDialog.show();
    }

    /**
     * Undoes one stroke. With showDialog true the user confirms in a dialog first; else the stroke
     * is undone right away, as prepareLastUndo does.
     */
    public void confirmUndo(Rounds rounds, ToUndo toUndo, List<ToUndo> list, boolean showDialog) {
        if (showDialog) {
            String okText = "Ok";
            String cancelText = "Cancel";
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.customView(R.layout.custom_undo_dialog, true);
            dialogBuilder.positiveText(okText);
            dialogBuilder.negativeText(cancelText);
            MaterialDialog materialDialog = dialogBuilder.build();
            DotProgressBar dotProgressBar = (DotProgressBar) materialDialog.getCustomView().findViewById(R.id.dotProgress);
            // Ok's listener is replaced once the dialog shows, so tapping it does not close the
            // dialog. Ok is disabled, the dot progress bar appears, and undoStroke dismisses the
            // dialog when the server replies.
            materialDialog.setOnShowListener(dialogInterface -> {
                materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                    view.setEnabled(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    undoStroke(rounds, toUndo, list, materialDialog);
                });
                // onUndoClicked may have stepped setNo back to an earlier set while searching for
                // the last stroke; Cancel takes the set number back from the score card so play
                // resumes in the current set.
                materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                    setNo = scoreCard.getSetNo();
                    materialDialog.dismiss();
                });
            });
            materialDialog.show();
        } else {
            undoStroke(rounds, toUndo, list, null);
        }
    }

    /**
     * Shows the match result preview with Edit and Submit. Edit takes back the deciding point
     * through prepareLastUndo without asking again. Submit shows a progress dialog, writes both
     * cards into the score card, calls the base class's setStreaming with false and sends the
     * final score through SquashScoreSaveCallback.
     */
    public void showWinnerConfirmation(List<ResultPair> list) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog materialDialog = dialogBuilder.build();
        RecyclerView recyclerView = (RecyclerView) materialDialog.getCustomView().findViewById(R.id.winnerRecyclerView);
        Button button = (Button) materialDialog.getCustomView().findViewById(R.id.edit);
        Button button2 = (Button) materialDialog.getCustomView().findViewById(R.id.submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ResultPreviewAdapter(list));
        button.setOnClickListener(view -> {
            // prepareLastUndo starts from the current setNo and looks for the stroke equal to the
            // score card's count, which onSetWinnerConfirmed has already advanced for the deciding
            // point.
            prepareLastUndo();
            materialDialog.dismiss();
        });
        button2.setOnClickListener(view -> {
            materialDialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107SquashScoreCard();
            }
            scoreCard.setBySquashScoreCard(challengedByCard);
            scoreCard.setToSquashScoreCard(challengedToCard);
            tournamentScore.setD107SquashScoreCard(scoreCard);
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new SquashScoreSaveCallback(this));
        });
        materialDialog.show();
    }

    /**
     * Sets up an empty round list and adapter, fresh score objects and empty user and team lists,
     * then reads the ids from the intent. With a tournament id it shows a progress dialog and
     * fetches the tournament's groups through SquashLoadCallback; without one, nothing is loaded.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_squash_score);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(linearLayoutManager);
        _squashRecycleView.setHasFixedSize(true);
        this.roundsAdapter = new RoundsAdapter(rounds, context);
        _squashRecycleView.setAdapter(roundsAdapter);
        roundsAdapter.notifyDataSetChanged();
        // tournamentScore receives matchId and tournamentId below. The two cards start without ids
        // until assignChallengedById and assignChallengedToId set them.
        tournamentScore = new TournamentScore();
        challengedByCard = new SquashScoreCard();
        challengedToCard = new SquashScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            // A missing string extra leaves its id null, and that null is still copied into
            // tournamentScore.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null) {
                String progressMessage = "Initializing...";
                dialogHelper.showProgress(progressMessage, false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new SquashLoadCallback(this));
            }
        }
    }

    /**
     * Reverses one logged point in the given round. It subtracts the entry's points from the side
     * named by the entry's type and lowers strokeNo; if that side had won the current set, it
     * removes the set from setsWon and clears that side's winner flag and the winner ids of the
     * round and the match. It then removes the entry, moves the round to the end of rounds, writes
     * the whole state into the score card with the current setNo and submits. A successful reply
     * reloads the score and closes the dialog, and a failure only closes it.
     */
    public final void undoStroke(Rounds rounds, ToUndo toUndo, List<ToUndo> list, MaterialDialog materialDialog) {
        List<Integer> setsWon;
        Object challengedByRole = "challengedBy";
        // Any type other than "challengedBy" is treated as the challengedTo side. A side already
        // at 0 points keeps its count and strokeNo stays as it is, but the entry is still removed
        // further down.
        if (toUndo.getType().equals(challengedByRole)) {
            if (rounds.getChallengedByPoints() > 0) {
                rounds.setChallengedByPoints(rounds.getChallengedByPoints() - toUndo.getPoints());
                strokeNo--;
                if (challengedByCard.getSetsWon() != null) {
                    setsWon = challengedByCard.getSetsWon();
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(setNo)) {
                            // Boxing with Integer.valueOf selects List.remove(Object), which
                            // removes the value; an int argument would remove by index instead.
                            // Example: with setsWon [1, 3] and setNo 3 the value 3 goes, leaving
                            // [1], where remove(3) as an index would be out of range.
                            setsWon.remove(Integer.valueOf(setNo));
                            challengedByCard.setWinner(false);
                            rounds.setWinnerId(null);
                            matches9.setWinnerId(null);
                        }
                        // An emptied list is stored as null, the same state as a side that has won
                        // no sets, which the null checks in the winner logic test for.
                        if (setsWon.size() == 0) {
                            setsWon = null;
                        }
                    }
                    challengedByCard.setSetsWon(setsWon);
                }
            }
        } else if (rounds.getChallengedToPoints() > 0) {
            strokeNo--;
            rounds.setChallengedToPoints(rounds.getChallengedToPoints() - toUndo.getPoints());
            if (challengedToCard.getSetsWon() != null) {
                setsWon = challengedToCard.getSetsWon();
                if (!setsWon.isEmpty()) {
                    if (setsWon.contains(setNo)) {
                        setsWon.remove(Integer.valueOf(setNo));
                        challengedToCard.setWinner(false);
                        rounds.setWinnerId(null);
                        matches9.setWinnerId(null);
                    }
                    setsWon = setsWon.size() == 0 ? null : setsWon;
                }
                challengedToCard.setSetsWon(setsWon);
            }
        }
        // selectedRound is the same object as the rounds parameter on both calling paths, so the
        // shortened list goes back onto the round that lost its point.
        list.remove(toUndo);
        selectedRound.setToUndoList(list);
        if (previousRounds != null) {
            this.rounds.remove(previousRounds);
        }
        this.rounds.add(rounds);
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setRounds(this.rounds);
        // setNo may now name an earlier set if the undo search stepped back, so the score card
        // goes back to that set as well. Example: with set 2 won and set 3 still at 0-0, undo
        // steps to set 2, takes off its last point, removes 2 from the winner's setsWon and saves
        // set 2 as the current set.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setBySquashScoreCard(challengedByCard);
        scoreCard.setToSquashScoreCard(challengedToCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Only a statusDetails code of 200 with the value "success", compared without
                // regard to case, counts; loadScore then replaces local state with the server's
                // copy.
                if (jsonObject.has("statusDetails")) {
                    int asInt = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String asString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    String successValue = "success";
                    if (asInt == 200 && asString.equalsIgnoreCase(successValue)) {
                        UpdateTT23D107SquashScoreActivity.this.loadScore();
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the newest stroke and undoes it without asking. It looks in the round whose position
     * is setNo; if that round has no undo entries, it steps setNo back one set and tries again,
     * down to set 1. Nothing happens when no round has position setNo, when set 1 has no entries,
     * or when no entry carries the score card's stroke number.
     */
    public final void prepareLastUndo() {
        List<ToUndo> toUndoList;
        int i;
        this.selectedRound = null;
        this.previousRounds = null;
        if (this.rounds != null) {
            if (!this.rounds.isEmpty()) {
                for (Rounds rounds : this.rounds) {
                    if (rounds.getPosition() == this.setNo) {
                        this.previousRounds = rounds;
                        this.selectedRound = rounds;
                        break;
                    }
                }
            }
        }
        if (this.selectedRound != null) {
            toUndoList = this.selectedRound.getToUndoList();
            if (toUndoList == null || toUndoList.isEmpty()) {
                // Nothing to undo in this set, step back to the previous one
                i = this.setNo;
                if (i > 1) {
                    this.setNo = i - 1;
                    prepareLastUndo();
                    return;
                }
                return;
            }
            ToUndo toUndo = null;
            for (ToUndo toUndo2 : toUndoList) {
                // Matching on the score card's stroke count finds the newest point, since every
                // save path copies strokeNo into the card right after logging.
                if (toUndo2.getStrokeNo() == this.scoreCard.getStrokeNo()) {
                    toUndo = toUndo2;
                    break;
                }
            }
            if (toUndo != null) {
                confirmUndo(this.selectedRound, toUndo, toUndoList, false);
            }
        }
    }

    /**
     * Adds one point to the chosen side in the round whose position is i and decides whether that
     * point ends the set. A side wins at 11 while the other has fewer than 10; once both have 10
     * or more, a two-point lead is needed. A set-ending point sets the winner id on the round and
     * on matches9, looks up the winner's name and opens the confirmation dialog, leaving the
     * logging to onSetWinnerConfirmed. Any other point goes to recordStroke, while an unknown role
     * or a missing round does nothing.
     */
    public void onScoreTapped(int i, String challengeRole, ImageView imageView, ImageView imageView2) {
        String challengedByRole = "challengedBy";
        selectedRound = null;
        previousRounds = null;
        String teamName;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rounds:rounds) {
                if (rounds.getPosition() == i) {
                    selectedRound = rounds;
                    previousRounds = rounds;
                    break;
                }
            }
        }
        int challengedByPoints;
        if (challengeRole.equals(challengedByRole)) {
            if (selectedRound == null) {
                return;
            }
            selectedRound.setChallengedByPoints(selectedRound.getChallengedByPoints() + 1);
            // Example: at 10-9 a tap on challengedBy gives 11-9, which wins at once; at 10-10 it
            // gives 11-10, which is undecided and falls through to recordStroke.
            if (selectedRound.getChallengedByPoints() >= 11 && selectedRound.getChallengedToPoints() < 10) {
                selectedRound.setWinnerId(selectedRound.getChallengedById());
                matches9.setWinnerId(selectedRound.getChallengedById());
                if (tournament11.getTournamentMode().equals("buddy")) {
                    teamName = findUserByContact(challengedByCard.getId()).getName();
                } else {
                    teamName = findTeamById(challengedByCard.getId()).getTeamName();
                }
                showSetConfirmationDialog(teamName, challengedByRole, imageView, imageView2);
                return;
            } else if (selectedRound.getChallengedByPoints() >= 10) {
                if (selectedRound.getChallengedToPoints() >= 10) {
                    // From 10-10 on, a set needs a two-point lead
                    challengedByPoints = selectedRound.getChallengedByPoints() - selectedRound.getChallengedToPoints();
                    // A difference of one point or less is folded to 0, so only a lead of two or
                    // more names a winner: 12-10 keeps 2 and challengedBy wins, while 11-10
                    // becomes 0 and the point is just recorded.
                    challengedByPoints = (challengedByPoints >= 2 || challengedByPoints <= -2) ? challengedByPoints : 0;
                    if (challengedByPoints <= 0) {
                        // A negative difference after challengedBy scored means challengedTo still
                        // leads by two or more, so challengedTo is named winner. The role passed
                        // on is still challengedBy, the side whose point Edit would take back.
                        if (challengedByPoints < 0) {
                            selectedRound.setWinnerId(selectedRound.getChallengedToId());
                            matches9.setWinnerId(selectedRound.getChallengedToId());
                            if (!tournament11.getTournamentMode().equals("buddy")) {
                                teamName = findTeamById(challengedToCard.getId()).getTeamName();
                            } else {
                                teamName = findUserByContact(challengedToCard.getId()).getName();
                            }
                            showSetConfirmationDialog(teamName, challengedByRole, imageView, imageView2);
                            return;
                        }
                    } else {
                        selectedRound.setWinnerId(selectedRound.getChallengedById());
                        matches9.setWinnerId(selectedRound.getChallengedById());
                        if (tournament11.getTournamentMode().equals("buddy")) {
                            teamName = findUserByContact(challengedByCard.getId()).getName();
                        } else {
                            teamName = findTeamById(challengedByCard.getId()).getTeamName();
                        }
                        showSetConfirmationDialog(teamName, challengedByRole, imageView, imageView2);
                        return;
                    }
                }
            }
        } else if (challengeRole.equals("challengedTo")) {
            if (selectedRound == null) {
                return;
            }
            selectedRound.setChallengedToPoints(selectedRound.getChallengedToPoints() + 1);
            if (selectedRound.getChallengedToPoints() >= 11 && selectedRound.getChallengedByPoints() < 10) {
                selectedRound.setWinnerId(selectedRound.getChallengedToId());
                matches9.setWinnerId(selectedRound.getChallengedToId());
                if (tournament11.getTournamentMode().equals("buddy")) {
                    teamName = findUserByContact(challengedToCard.getId()).getName();
                } else {
                    teamName = findTeamById(challengedToCard.getId()).getTeamName();
                }
                showSetConfirmationDialog(teamName, challengeRole, imageView, imageView2);
                return;
            } else if (selectedRound.getChallengedByPoints() >= 10) {
                if (selectedRound.getChallengedToPoints() >= 10) {
                    // The difference is still challengedBy minus challengedTo, so a negative value
                    // means challengedTo leads.
                    int challengedToPoints = selectedRound.getChallengedByPoints() - selectedRound.getChallengedToPoints();
                    challengedByPoints = (challengedToPoints >= 2 || challengedToPoints <= -2) ? challengedToPoints : 0;
                    if (challengedByPoints <= 0) {
                        if (challengedByPoints < 0) {
                            selectedRound.setWinnerId(selectedRound.getChallengedToId());
                            matches9.setWinnerId(selectedRound.getChallengedToId());
                            if (!tournament11.getTournamentMode().equals("buddy")) {
                                teamName = findTeamById(challengedToCard.getId()).getTeamName();
                            } else {
                                teamName = findUserByContact(challengedToCard.getId()).getName();
                            }
                            showSetConfirmationDialog(teamName, challengeRole, imageView, imageView2);
                            return;
                        }
                    } else {
                        selectedRound.setWinnerId(selectedRound.getChallengedById());
                        matches9.setWinnerId(selectedRound.getChallengedById());
                        if (tournament11.getTournamentMode().equals("buddy")) {
                            teamName = findUserByContact(challengedByCard.getId()).getName();
                        } else {
                            teamName = findTeamById(challengedByCard.getId()).getTeamName();
                        }
                        showSetConfirmationDialog(teamName, challengeRole, imageView, imageView2);
                        return;
                    }
                }
            }
        } else {
            return;
        }
        // Reached only when the point did not end the set.
        recordStroke(challengeRole, imageView, imageView2);
    }

    /**
     * Builds the score table for i sets: a header row at position 0, then one row per set at
     * positions 1 to i with both side ids copied from the cards and 0 points each. It sorts the
     * list, shows it through a new adapter, resets the score card to set 1 with the chosen set
     * count and submits. A successful reply reloads the score and a failure is ignored. Example: 3
     * gives four rows, the header plus sets 1 to 3.
     */
    public void createRoundRows(int i) {
        Rounds rounds = new Rounds();
        rounds.setTableHeader(true);
        rounds.setPosition(0);
        this.rounds.add(rounds);
        for (int i2 = 1; i2 <= i; i2++) {
            Rounds rounds2 = new Rounds();
            rounds2.setPosition(i2);
            rounds2.setTableHeader(false);
            // The ids are copied at this point, so ids set on the cards later do not reach these
            // rows.
            rounds2.setChallengedById(challengedByCard.getId());
            rounds2.setChallengedByPoints(0);
            rounds2.setChallengedToId(challengedToCard.getId());
            rounds2.setChallengedToPoints(0);
            this.rounds.add(rounds2);
        }
        Collections.sort(this.rounds);
        RoundsAdapter roundsAdapter = new RoundsAdapter(this.rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _squashRecycleView.setAdapter(roundsAdapter);
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(this.rounds);
        scoreCard.setBySquashScoreCard(challengedByCard);
        scoreCard.setToSquashScoreCard(challengedToCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int asInt = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String asString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (asInt == 200 && asString.equalsIgnoreCase("success")) {
                        UpdateTT23D107SquashScoreActivity.this.loadScore();
                    }
                }
            }
        });
    }

    /**
     * Handler for the undo button. Like prepareLastUndo, it looks in the round for setNo for the
     * entry holding the score card's stroke number and steps setNo back one set at a time while a
     * round has no entries, but it asks for confirmation through confirmUndo. Nothing happens when
     * no round has position setNo, when set 1 has no entries, or when no entry matches. Example:
     * with set 3 still at 0-0, undo moves setNo to 2 and offers the last point of set 2.
     */
    @OnClick
    public void onUndoClicked(View view) {
        ToUndo toUndo;
        this.selectedRound = null;
        this.previousRounds = null;
        if (this.rounds != null && !this.rounds.isEmpty()) {
            for (Rounds rounds : this.rounds) {
                if (rounds.getPosition() == this.setNo) {
                    this.previousRounds = rounds;
                    this.selectedRound = rounds;
                    break;
                }
            }
        }
        if (selectedRound != null) {
            List<ToUndo> toUndoList = selectedRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                toUndo = null;
                for (ToUndo toUndo2 : toUndoList) {
                    if (toUndo2.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = toUndo2;
                        break;
                    }
                }
                if (toUndo != null) {
                    confirmUndo(selectedRound, toUndo, toUndoList, true);
                }
            } else if (setNo > 1) {
                setNo -= 1;
                onUndoClicked(view);
            }
        }
    }

    /**
     * Logs a point that didn't end the set as an undo entry and submits the score. The buttons
     * come back once the server replies or the request fails.
     */
    public void recordStroke(String challengeRole, ImageView imageView, ImageView imageView2) {
        List<ToUndo> toUndoList;
        if (scoreCard == null) {
            scoreCard = new D107SquashScoreCard();
        }
        // selectedRound is the round onScoreTapped found, already holding the new point; the entry
        // logs one point for the tapped side under the next stroke number.
        if (selectedRound != null) {
            if (selectedRound.getToUndoList() != null) {
                toUndoList = selectedRound.getToUndoList();
            } else {
                toUndoList = new ArrayList<>();
            }
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeRole);
            toUndoList.add(toUndo);
            selectedRound.setToUndoList(toUndoList);
            // Adding and then removing previousRounds, the same object, moves the round to the end
            // of rounds, as in onSetWinnerConfirmed.
            rounds.add(selectedRound);
        }
        if (previousRounds != null) {
            rounds.remove(previousRounds);
        }
        scoreCard.setNoOfSets(noOfSets);
        // The score card's set number follows setNo here, unlike onSetWinnerConfirmed, which
        // advances it to the next set.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setBySquashScoreCard(challengedByCard);
        scoreCard.setToSquashScoreCard(challengedToCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);
        disableScoreButtons(imageView, imageView2);
        // Every outcome of the request re-enables the buttons: a failure, a reply that is not a
        // 200 success, and a success, which reloads the score first.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
                UpdateTT23D107SquashScoreActivity.this.enableScoreButtons(imageView, imageView2);
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int asInt = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String asString = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    String successValue = "success";
                    if (asInt == 200 && asString.equalsIgnoreCase(successValue)) {
                        UpdateTT23D107SquashScoreActivity.this.loadScore();
                        UpdateTT23D107SquashScoreActivity.this.enableScoreButtons(imageView, imageView2);
                        return;
                    }
                }
                UpdateTT23D107SquashScoreActivity.this.enableScoreButtons(imageView, imageView2);
            }
        });
    }

    /**
     * Greys out and disables both score buttons and the undo button for as long as a save request
     * runs.
     */
    public void disableScoreButtons(ImageView imageView, ImageView imageView2) {
        imageView.setEnabled(false);
        imageView2.setEnabled(false);
        _undoAction.setEnabled(false);
        imageView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        imageView2.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the three buttons to enabled, with green score buttons and the undo colour.
     */
    public void enableScoreButtons(ImageView imageView, ImageView imageView2) {
        imageView.setEnabled(true);
        imageView2.setEnabled(true);
        _undoAction.setEnabled(true);
        imageView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        imageView2.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Lets the base class toggle its broadcast state, gives it this screen's tournament and match,
     * and then calls setStreaming with the inverse of the base class's paused flag, read after
     * toggle has run.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournament11;
        matches = matches9;
        setStreaming(!paused);
    }

    /**
     * Fetches the saved score and replaces all local state with it. If there is no score, and no
     * set count is known yet, it asks for the number of sets; if that first call fails, the
     * screen closes.
     */
    public void loadScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable th) {
                // noOfSets is 0 only before a set count has been chosen or loaded, so a failed
                // reload later in the match leaves the screen open as it is.
                if (noOfSets == 0) {
                    Toast.makeText(UpdateTT23D107SquashScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    UpdateTT23D107SquashScoreActivity.this.finish();
                }
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    String statusKey = "statusDetails";
                    int asInt = jsonObject.getAsJsonObject(statusKey).get("code").getAsInt();
                    String asString = jsonObject.getAsJsonObject(statusKey).get("value").getAsString();
                    String successValue = "success";
                    if (asInt == 200 && asString.equalsIgnoreCase(successValue)) {
                        Gson gson = new Gson();
                        JsonObject asJsonObject = jsonObject.getAsJsonObject("data");
                        String scoreKey = "score";
                        // No score saved yet: ask for the number of sets first
                        if (asJsonObject.get(scoreKey) instanceof JsonNull) {
                            // noOfSets becomes non-zero as soon as the set count dialog is built,
                            // so a later empty score does not open a second dialog.
                            if (noOfSets == 0) {
                                UpdateTT23D107SquashScoreActivity.showSetCountDialog(UpdateTT23D107SquashScoreActivity.this);
                                return;
                            }
                            return;
                        }
                        // The saved score replaces tournamentScore and every tracked value: both
                        // cards, setNo, noOfSets, rounds and strokeNo all come from the server's
                        // score card.
                        tournamentScore = gson.fromJson(asJsonObject.getAsJsonObject(scoreKey).toString(), TournamentScore.class);
                        if (tournamentScore != null) {
                            scoreCard = tournamentScore.getD107SquashScoreCard();
                            if (scoreCard != null) {
                                challengedByCard = scoreCard.getBySquashScoreCard();
                                challengedToCard = scoreCard.getToSquashScoreCard();
                                setNo = scoreCard.getSetNo();
                                noOfSets = scoreCard.getNoOfSets();
                                rounds = scoreCard.getRounds();
                                strokeNo = scoreCard.getStrokeNo();
                                if (rounds != null) {
                                    // Sorting restores the natural order of Rounds that the
                                    // add-and-remove moves in the scoring methods disturb; a new
                                    // adapter is built on the loaded list and stored in
                                    // roundsAdapter.
                                    Collections.sort(rounds);
                                    roundsAdapter = new RoundsAdapter(rounds, context);
                                    _squashRecycleView.setAdapter(roundsAdapter);
                                    roundsAdapter.notifyDataSetChanged();
                                    return;
                                }
                                rounds = new ArrayList<>();
                            }
                        }
                    }
                } else if (noOfSets == 0) {
                    UpdateTT23D107SquashScoreActivity.showSetCountDialog(UpdateTT23D107SquashScoreActivity.this);
                }
            }
        });
    }

    /**
     * Linear search of teams by team id; it returns null when the list is null, empty or has no
     * match. Callers that chain getTeamName onto the result need the id to be present in teams.
     */
    public Team findTeamById(String teamId) {
        if (teams != null) {
            if (!teams.isEmpty()) {
                for (Team team123:teams) {
                    if (team123.getTeamId().equals(teamId)) {
                        return team123;
                    }
                }
                return null;
            }
        }
            return null;
    }

    // Players are identified by their contact number
    public User findUserByContact(String contactNo) {
        // Returns the first user whose contact number equals the argument, or null when users is
        // null, empty or has no match.
        if (users != null) {
            if (!users.isEmpty()) {
                for (User user6 : users) {
                    if (user6.getContactNo().equals(contactNo)) {
                        return user6;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * The user's contact number is applied first and the team id second, so when both are set the
     * card keeps the team id.
     */
    public void assignChallengedById() {
        if (challengedByUser != null) {
            challengedByCard.setId(challengedByUser.getContactNo());
        }
        if (challengedByTeam != null) {
            challengedByCard.setId(challengedByTeam.getTeamId());
        }
    }

    /**
     * Applies the same precedence to challengedToCard: a team id, when present, overwrites the
     * user's contact number.
     */
    public void assignChallengedToId() {
        if (challengedToUser != null) {
            challengedToCard.setId(challengedToUser.getContactNo());
        }
        if (challengedToTeam != null) {
            challengedToCard.setId(challengedToTeam.getTeamId());
        }
    }

    /**
     * Rows for the match result dialog. Each ResultPair item holds one side's card, and its row
     * shows that side's name, sets won, picture and, for the winner, the medal layout. Buddy mode
     * looks the side up as a user by contact number and shows a profile picture or a gender
     * default; any other mode looks up a team and shows its icon or the team default.
     */
    public class ResultPreviewAdapter extends RecyclerView.Adapter {
        public List<ResultPair> items;

        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public PlayerViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                playerScore = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                playerProfile = view.findViewById(R.id.playerProfile);
                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        public ResultPreviewAdapter(List<ResultPair> list) {
            items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PlayerViewHolder(UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_squash, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) viewHolder;
            ResultPair resultPair = items.get(i);
            // Each side is bound into the same row, so a pair holding both cards would have
            // challengedBy overwrite challengedTo; the pairs built in onSetWinnerConfirmed hold
            // one side each.
            if (tournament11.getTournamentMode().equals("buddy")) {
                if (resultPair.challengedTo != null) {
                    User findUserByContact = findUserByContact(resultPair.challengedTo.getId());
                    // A null return from showUserAndSquashSets shows "Sets won : 0" in place of
                    // the set list.
                    if (UiHelper.showUserAndSquashSets(findUserByContact, playerViewHolder.playerName, resultPair.challengedTo) != null) {
                        UiHelper.showSquashSetsWon(resultPair.challengedTo, new StringBuilder().append("Sets won : "), playerViewHolder.playerScore);
                    } else {
                        playerViewHolder.playerScore.setText("Sets won : 0");
                    }
                    // With no profile picture, a gender of "Male" in any case gives the male
                    // avatar, any other non-null gender the female one, and a null gender sets no
                    // image.
                    if (findUserByContact.getProfilePic() == null || TextUtils.isEmpty(findUserByContact.getProfilePic())) {
                        if (findUserByContact.getGender() != null) {
                            if (findUserByContact.getGender().equalsIgnoreCase("Male")) {
                                playerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                playerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    } else {
                        ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(findUserByContact, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(playerViewHolder.playerProfile);
                    }
                    if (resultPair.challengedTo.isWinner()) {
                        playerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        playerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                if (resultPair.challengedBy == null) {
                    return;
                }
                User findUserByContact2 = findUserByContact(resultPair.challengedBy.getId());
                if (UiHelper.showUserAndSquashSets(findUserByContact2, playerViewHolder.playerName, resultPair.challengedBy) != null) {
                    UiHelper.showSquashSetsWon(resultPair.challengedBy, new StringBuilder().append("Sets won : "), playerViewHolder.playerScore);
                } else {
                    playerViewHolder.playerScore.setText("Sets won : 0");
                }
                if (findUserByContact2.getProfilePic() == null || TextUtils.isEmpty(findUserByContact2.getProfilePic())) {
                    if (findUserByContact2.getGender() != null) {
                        if (findUserByContact2.getGender().equalsIgnoreCase("Male")) {
                            playerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                } else {
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(findUserByContact2, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(playerViewHolder.playerProfile);
                }
                if (resultPair.challengedBy.isWinner()) {
                    playerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    playerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            } else {
                // The team branch follows the same steps with the team name, the team icon and a
                // team default image.
                if (resultPair.challengedTo != null) {
                    Team findTeamById = findTeamById(resultPair.challengedTo.getId());
                    if (UiHelper.showTeamAndSquashSets(findTeamById, playerViewHolder.playerName, resultPair.challengedTo) != null) {
                        UiHelper.showSquashSetsWon(resultPair.challengedTo, new StringBuilder().append("Sets won : "), playerViewHolder.playerScore);
                    } else {
                        playerViewHolder.playerScore.setText("Sets won : 0");
                    }
                    if (findTeamById.getTeamIcon() == null || TextUtils.isEmpty(findTeamById.getTeamIcon())) {
                        playerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    } else {
                        ((RequestBuilder) UiHelper.requestTeamIconSized(findTeamById, Glide.with(context), R.drawable.team_icon_black_24dp)).into(playerViewHolder.playerProfile);
                    }
                    if (resultPair.challengedTo.isWinner()) {
                        playerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        playerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                if (resultPair.challengedBy == null) {
                    return;
                }
                Team findTeamById2 = findTeamById(resultPair.challengedBy.getId());
                if (UiHelper.showTeamAndSquashSets(findTeamById2, playerViewHolder.playerName, resultPair.challengedBy) != null) {
                    UiHelper.showSquashSetsWon(resultPair.challengedBy, new StringBuilder().append("Sets won : "), playerViewHolder.playerScore);
                } else {
                    playerViewHolder.playerScore.setText("Sets won : 0");
                }
                if (findTeamById2.getTeamIcon() == null || TextUtils.isEmpty(findTeamById2.getTeamIcon())) {
                    playerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                } else {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(findTeamById2, Glide.with(context), R.drawable.team_icon_black_24dp)).into(playerViewHolder.playerProfile);
                }
                if (resultPair.challengedBy.isWinner()) {
                    playerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    playerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One row of the result dialog; onSetWinnerConfirmed fills exactly one of the two fields in
     * each pair it creates.
     */
    public class ResultPair {
        public SquashScoreCard challengedBy, challengedTo;
    }

    /**
     * Shows rounds as a header row followed by set rows. A row is a header when its Rounds says
     * so, and only the row whose adapter position equals setNo gets visible score buttons and
     * green line markers. The context argument is not kept.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        private static final int MODE_HEADER = 1;
        private static final int MODE_DATA = 2;
        public RoundsAdapter(List<Rounds> list, Context context) {
            this.rounds = list;
        }

        @Override
        public int getItemViewType(int i) {
            if (rounds.get(i).isTableHeader()) {
                return MODE_HEADER;
            }
            return MODE_DATA;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == MODE_HEADER) {
                return new HeaderViewHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_header_view, viewGroup, false));
            }
            if (i == MODE_DATA) {
                return new RoundViewHolder(UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_data_view, viewGroup, false));
            }
            // getItemViewType only ever returns the two types handled above, so this null is never
            // reached.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            View linePoint;
            Resources resources;
            int lineColorRes;
            Rounds rounds = this.rounds.get(i);
            int itemViewType = viewHolder.getItemViewType();
            if (itemViewType != MODE_HEADER) {
                if (itemViewType == MODE_DATA) {
                    RoundViewHolder roundViewHolder = (RoundViewHolder) viewHolder;
                    // The set label and the setNo check use the adapter position, which equals the
                    // set number as long as the header sits at index 0 and the sets follow in
                    // order.
                    UiHelper.showStringPlusInt("Set ", i, roundViewHolder.attemptLabel);
                    UiHelper.showSquashChallengedByPoints(rounds, roundViewHolder.team1Score);
                    UiHelper.showSquashChallengedToPoints(rounds, roundViewHolder.team2Score);
                    // Only the set in play gets the score buttons
                    if (setNo == i) {
                        roundViewHolder.leftAction.setVisibility(View.VISIBLE);
                        roundViewHolder.rightAction.setVisibility(View.VISIBLE);
                        linePoint = roundViewHolder.linePoint1;
                        resources = getResources();
                        lineColorRes = R.color.green;
                    } else {
                        roundViewHolder.leftAction.setVisibility(View.GONE);
                        roundViewHolder.rightAction.setVisibility(View.GONE);
                        linePoint = roundViewHolder.linePoint1;
                        resources = getResources();
                        lineColorRes = R.color.dark_gray;
                    }
                    linePoint.setBackgroundColor(resources.getColor(lineColorRes));
                    roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(lineColorRes));
                    // Both handlers score for setNo, not for this row's position; only the current
                    // set's buttons are visible, so the two agree.
                    roundViewHolder.leftAction.setOnClickListener(v -> roundViewHolder.onChallengedByClicked(v));
                    roundViewHolder.rightAction.setOnClickListener(v -> roundViewHolder.onChallengedToClicked(v));
                }
            } else {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                // The header names both sides: users in buddy mode, teams otherwise. challengedBy
                // is shown through UiHelper, while challengedTo is written directly, with its name
                // capitalised.
                if (tournament11.getTournamentMode().equals("buddy")) {
                    headerViewHolder.headerLabel.setText("Players");
                    if (challengedByCard != null) {
                        UiHelper.showUserName(findUserByContact(challengedByCard.getId()), headerViewHolder.team1);
                    }
                    if (challengedToCard != null) {
                        User user = findUserByContact(challengedToCard.getId());
                        // A missing contact shows an empty name.
                        headerViewHolder.team2.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                    }
                } else {
                    headerViewHolder.headerLabel.setText("Teams");
                    if (challengedByCard != null) {
                        UiHelper.showTeamName(findTeamById(challengedByCard.getId()), headerViewHolder.team1);
                    }
                    if (challengedToCard != null) {
                        Team team = findTeamById(challengedToCard.getId());
                        headerViewHolder.team2.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                    }
                }
            }
        }


        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * leftAction scores for challengedBy and rightAction for challengedTo; both views are
         * passed on so the scoring methods can disable them while a save runs.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;

            public ImageView leftAction, rightAction;

            public View linePoint1, linePoint2;

            public RoundViewHolder(View view) {
                super(view);
                attemptLabel = (TextView) view.findViewById(R.id.attempt);
                team1Score = (TextView) view.findViewById(R.id.team1Score);
                team2Score = (TextView) view.findViewById(R.id.team2Score);
                leftAction = view.findViewById(R.id.teamLeftAction);
                rightAction = view.findViewById(R.id.teamRightAction);
                linePoint1 = view.findViewById(R.id.linePoint1);
                linePoint2 = view.findViewById(R.id.linePoint2);
            }

            public void onChallengedByClicked(View view) {
                onScoreTapped(UpdateTT23D107SquashScoreActivity.this.setNo, "challengedBy", leftAction, rightAction);
            }

            public void onChallengedToClicked(View view) {
                onScoreTapped(UpdateTT23D107SquashScoreActivity.this.setNo, "challengedTo", leftAction, rightAction);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;

            public TextView team1;

            public TextView team2;

            public HeaderViewHolder(View view) {
                super(view);
                headerLabel = (TextView) view.findViewById(R.id.headerLabel);
                team1 = (TextView) view.findViewById(R.id.team1);
                team2 = (TextView) view.findViewById(R.id.team2);
            }
        }
    }
}
