/*
 * Runs a live badminton scoring screen for one tournament match. It loads the schedule on
 * creation, lets the scorer choose three or five sets, and shows one table row per set in a
 * horizontal list; only the current set's row has point buttons. Each tap raises one side's points
 * in the current round and applies the set-ending thresholds. A point that does not end the set is
 * saved, and a point that does end it asks the scorer to confirm the set winner, which may also
 * end the match and open a winner preview. Points, set wins, undos and the final result are
 * written into the shared tournament score and sent with updateTournamentScore, and a success
 * reply reloads the match. A stack of stroke-numbered undo entries in each round lets the latest
 * point be reversed, stepping back through earlier sets when a round has none.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.d107.badminton.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.TT23BadmintonLoadCallback;
import scoring.update.callbacks.BadmintonPhotoCallback;
import app.client.core.ui.scoring.update.callbacks.BadmintonSaveCallback;
import scoring.update.callbacks.BadmintonTournamentScoreCallback;
import app.scoring.savers.MatchResultUpdater;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends the broadcast screen so the inherited tournament and match fields can follow the match
 * being scored. The activity itself is handed to the load, score, photo and save callbacks, and
 * the inner adapters read its fields directly.
 */
public class DUpdateTT23D107BadmintonScoreActivity extends BroadcastActivity {
    /**
     * The two sides of the match. The by side maps to the challengedBy points and the left button,
     * and the to side maps to challengedTo and the right button. Whether the user or the team is
     * used depends on the tournament mode.
     */
    public Team byTeam, toTeam;
    public User byUser, toUser;
    /**
     * Per-side cards holding the card id, the winner flag and the set numbers won. They are
     * created empty in onCreate.
     */
    public BadmintonScoreCard byScoreCard, toScoreCard;
    /**
     * Aggregate card sent inside tournamentScore, holding the set count, the current set number,
     * the last stroke number, all rounds and both side cards. Whichever method first needs it
     * creates it.
     */
    public D107BadmintonScoreCard d107ScoreCard;
    public Tournaments tournament;
    public Matches match;
    public OrganizedMatches organizedMatches;
    /**
     * currentSet is 1-based and names the set whose row shows the point buttons. The set dialog
     * sets totalSets to 3 or 5.
     */
    public int currentSet = 1, totalSets;
    /**
     * Both fields are filled by the position lookup at the start of addPoint, onUndoClicked and
     * undoLastStroke, and they point to the same round. They are null when no round has that
     * position.
     */
    public Rounds selectedRound = null, currentRound = null;
    public String matchId, tournamentId;
    public TournamentScore tournamentScore;
    /**
     * strokeNo counts saved points and set wins. Each new undo entry takes the incremented value,
     * and undo looks for the entry whose number equals the card's stroke number.
     */
    public int poolNo = 0, formatType = -1, strokeNo;
    /**
     * Rows of the set table: a header entry at position 0, followed by one round per set.
     */
    public List<Rounds> roundList;
    public List<User> users;
    public List<Team> teams;
    public MatchResultUpdater matchResultUpdater;

    @BindView(R.id._endEvent)
    public Button _endEvent;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._badmintonRecycleView)
    public RecyclerView _badmintonRecycleView;

    /**
     * Bound to the end-event button. Copies this screen's tournament and match into the inherited
     * broadcast fields before switching, so the broadcast base sees the match being scored. The
     * argument passed is the inverse of the inherited idle flag.
     */
    @OnClick(R.id._endEvent)
    public void startBroadcast(View v) {
        toggle(v);
        super.tournaments = tournament;
        matches = match;
        startOrStopBroadcast(!idle);
    }

    /**
     * Re-fetches the match after a successful save. BadmintonTournamentScoreCallback receives the
     * reply with this activity as its target.
     */
    public static void loadTournamentMatch(DUpdateTT23D107BadmintonScoreActivity activity) {
        SportsApiCalls.fetchTournamentMatch(activity.matchId, activity.tournamentId,
                new BadmintonTournamentScoreCallback(activity));
    }

    /**
     * Modal dialog for choosing the number of sets, built on a shared layout that has a horizontal
     * and a vertical radio group. Cancel finishes the activity, and OK builds the rounds for the
     * chosen count.
     */
    public static void showSetSelectionDialog(DUpdateTT23D107BadmintonScoreActivity activity) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection, true);
        // Back presses and outside touches do not close it, so the scorer must choose OK or
        // Cancel.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = dialogView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = dialogView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        Button _cancel = dialogView.findViewById(R.id.Cancel), _ok = dialogView.findViewById(R.id.Ok);
        ((TextView) dialogView.findViewById(R.id.header)).setText("No. of Sets");
        // Only two choices exist, so the four-option vertical group is hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // Three sets until the user picks another option
        activity.totalSets = 3;

        // Maps the checked button to 3 or 5 sets. An id other than the two options leaves
        // totalSets unchanged.
        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                if (checkedId == R.id.hRadioOption1)
                    activity.totalSets = 3;
                else if (checkedId == R.id.hRadioOption2)
                    activity.totalSets = 5;
            }
        });
        _cancel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        _ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.initRounds(activity.totalSets);
        });
        dialog.show();
    }

    /**
     * Builds the table: a header entry at position 0, then one round for each position from 1 to
     * totalSets, each with both side ids and zero points. For example, 5 sets gives 6 entries. The
     * entries are appended to whatever roundList already holds, sorted, and bound to a new
     * adapter. The card starts at set 1 and is posted, and a success reply reloads the match.
     * byScoreCard and toScoreCard must already carry their ids, since each round copies them.
     */
    public void initRounds(int totalSets) {
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        roundList.add(round);
        for (int i = 1; i <= totalSets; i++) {
            round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            round.setChallengedById(byScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getId());
            round.setChallengedToPoints(0);
            roundList.add(round);
        }
        // The adapter treats the row index as the set number. This ordering must therefore put
        // position 0 first and set n at index n.
        Collections.sort(roundList);
        RoundsAdapter adapter = new RoundsAdapter(roundList, context);
        adapter.notifyDataSetChanged();
        _badmintonRecycleView.setAdapter(adapter);
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BadmintonScoreCard();
        d107ScoreCard.setNoOfSets(this.totalSets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);

        // The card travels inside tournamentScore, which also carries the match and tournament ids
        // set in onCreate.
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore,
                new ResponseListener() {
                    @Override
                    public void onFailure(Throwable t) {

                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // code and value are read only when statusDetails is present. Only code
                        // 200 with the value "success" reloads the match.
                        if (jsonObject.has("statusDetails")) {
                            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String val = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && val.equalsIgnoreCase("success")) {
                                loadTournamentMatch(DUpdateTT23D107BadmintonScoreActivity.this);
                            }
                        }

                    }
                });
    }

    /**
     * Undo with confirmation. Finds the round for currentSet, then the undo entry whose stroke
     * number equals the card's last stroke number. If that round has no entries, it steps
     * currentSet back by one and retries; for example, at the start of set 2 with nothing recorded
     * it looks in set 1. If entries exist but none matches, nothing happens. currentSet stays
     * lowered until the dialog's Cancel restores it from the card.
     */
    @OnClick({R.id._undoAction})
    public void onUndoClicked(View view) {
        currentRound = null;
        selectedRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds temp : roundList) {
                if (temp.getPosition() == currentSet) {
                    selectedRound = temp;
                    currentRound = temp;
                    break;
                }
            }
        }
        ToUndo toUndo = null;
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    // Entries are matched by stroke number rather than by list order, so only the
                    // entry for the card's latest stroke can be undone.
                    if (undo.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null)
                    confirmUndo(currentRound, toUndo, toUndoList, true);
            } else {
                // The currentSet > 1 test ends the recursion at set 1. With set 1 also empty, the
                // tap does nothing.
                if (currentSet > 1) {
                    currentSet -= 1;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Saves a point that did not end the set; addPoint has already raised the round's points. This
     * method pushes an undo entry with the next stroke number, then posts the whole card. For
     * example, strokeNo 7 becomes 8, and the entry is tagged 8 with the tapped side's type.
     */
    public void recordPoint(String type, final ImageView leftAction, final ImageView rightAction) {
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BadmintonScoreCard();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null)
                toUndoList = new ArrayList<>();
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // currentRound and selectedRound are the same object from addPoint's lookup. This add,
            // followed by the remove below, therefore leaves the list with the same number of
            // entries.
            roundList.add(currentRound);
        }
        if (selectedRound != null) {
            roundList.remove(selectedRound);
        }
        // The card takes the current set, stroke count and rounds, so the posted copy matches the
        // local state before the reload.
        d107ScoreCard.setNoOfSets(totalSets);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
        // The buttons are re-enabled once the server has answered or the request has failed.
        disableActions(leftAction, rightAction);
        SportsApiCalls.updateTournamentScore(tournamentScore,
                new ResponseListener() {
                    @Override
                    public void onFailure(Throwable t) {
                        enableActions(leftAction, rightAction);
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {
                            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String val = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            // Only a status code of 200 with the value "success", in any letter
                            // case, reloads the match. Any other reply does not reload it.
                            if (code == 200 && val.equalsIgnoreCase("success")) {
                                loadTournamentMatch(DUpdateTT23D107BadmintonScoreActivity.this);
                            }
                        }
                        // The buttons are re-enabled after any reply, including one without
                        // statusDetails.
                        enableActions(leftAction, rightAction);
                    }
                });
    }

    /**
     * Greys out and disables both point buttons of the current set row and the undo button while a
     * request is outstanding, so a second tap cannot start an overlapping save.
     */
    public void disableActions(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableActions, restoring the green point buttons and the undo colour.
     */
    public void enableActions(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Runs the same lookup and backwards search as onUndoClicked but undoes without asking. The
     * winner dialog's Edit button calls it.
     */
    public void undoLastStroke() {
        currentRound = null;
        selectedRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds temp : roundList) {
                if (temp.getPosition() == currentSet) {
                    selectedRound = temp;
                    currentRound = temp;
                    break;
                }
            }
        }
        ToUndo toUndo = null;
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null)
                    confirmUndo(currentRound, toUndo, toUndoList, false);
            } else {
                if (currentSet > 1) {
                    currentSet -= 1;
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * When dialog is true, shows a confirmation with a dot progress bar. When it is false, undoes
     * at once.
     */
    public void confirmUndo(Rounds round, ToUndo toUndo, List<ToUndo> toUndoList, boolean dialog) {
        if (dialog) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT23D107BadmintonScoreActivity.this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            final MaterialDialog dialog1 = builder.build();
            View dialogView = dialog1.getCustomView();

            final DotProgressBar progressBar = dialogView.findViewById(R.id.dotProgress);

            dialog1.setOnShowListener(dialogInterface -> {
                View positiveBtn, negativeBtn;
                positiveBtn = dialog1.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE);
                negativeBtn = dialog1.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE);
                // OK disables itself and shows progress, so it cannot be pressed twice.
                // performUndo closes the dialog on failure or on a success reply.
                positiveBtn.setOnClickListener(view -> {
                    view.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    performUndo(round, toUndo, toUndoList, dialog1);
                });
                // Restores currentSet from the card, because the undo search may have stepped it
                // back to an earlier set.
                negativeBtn.setOnClickListener(view -> {
                    currentSet = d107ScoreCard.getSetNo();
                    dialog1.dismiss();
                });
            });
            dialog1.show();
        } else {
            performUndo(round, toUndo, toUndoList, null);
        }
    }

    /**
     * Removes one point from the side named by the entry's type, but only while that side has
     * points, so a score does not drop below zero; strokeNo drops by one along with it. The
     * current set number is removed from that side's setsWon. Both winner flags are cleared, the
     * entry leaves the undo list, and the card is posted. A success reply closes the dialog and
     * reloads the match.
     */
    public final void performUndo(Rounds round, ToUndo toUndo, List<ToUndo> toUndoList, @Nullable MaterialDialog dialog) {
        // Any type other than challengedBy is treated as challengedTo.
        if (toUndo.getType().equals("challengedBy")) {
            if (round.getChallengedByPoints() > 0) {
                round.setChallengedByPoints(round.getChallengedByPoints() - toUndo.getPoints());
                strokeNo = strokeNo - 1;
                List<Integer> setsWon = byScoreCard.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(currentSet))
                            setsWon.remove(Integer.valueOf(currentSet));
                        if (setsWon.size() == 0)
                            setsWon = null;
                    }
                    byScoreCard.setSetsWon(setsWon);
                }
            }

        } else {
            if (round.getChallengedToPoints() > 0) {
                strokeNo = strokeNo - 1;
                round.setChallengedToPoints(round.getChallengedToPoints() - toUndo.getPoints());
                List<Integer> setsWon = toScoreCard.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(currentSet))
                            setsWon.remove(Integer.valueOf(currentSet));
                        if (setsWon.size() == 0)
                            setsWon = null;
                    }
                    toScoreCard.setSetsWon(setsWon);
                }
            }
        }
        // Clearing both flags covers undoing a point that had ended the match.
        byScoreCard.setWinner(false);
        toScoreCard.setWinner(false);
        toUndoList.remove(toUndo);
        currentRound.setToUndoList(toUndoList);
        // Removes the entry found by the lookup and appends the round. When called from the undo
        // search, both refer to the same object.
        if (selectedRound != null)
            roundList.remove(selectedRound);
        roundList.add(round);
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BadmintonScoreCard();
        d107ScoreCard.setNoOfSets(totalSets);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore,
                new ResponseListener() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {
                            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String val = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                            if (code == 200 && val.equalsIgnoreCase("success")) {
                                if (dialog != null)
                                    dialog.dismiss();
                                loadTournamentMatch(DUpdateTT23D107BadmintonScoreActivity.this);
                            }
                        }
                    }
                });
    }

    /**
     * Shown when addPoint decides a set. Edit takes back the point that addPoint just added to the
     * tapped side, without posting anything; for example, 21-15 returns to 20-15. Save set records
     * the win.
     */
    public void confirmSetWinner(@NonNull String setWinnerName, @NonNull String type, ImageView leftAction, ImageView rightAction) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT23D107BadmintonScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        TextView msg = dialogView.findViewById(R.id.msg);
        Button _edit = dialogView.findViewById(R.id.edit), _saveSet = dialogView.findViewById(R.id.saveSet);
        // For example, "Winner of set 2 is " followed by the side name from sideName.
        String message = new StringBuilder().append("Winner of set ")
                .append(currentSet)
                .append(" is ")
                .append(setWinnerName)
                .toString();
        msg.setText(message);

        _edit.setOnClickListener(v -> {
            dialog.dismiss();
            if (type.equals("challengedBy"))
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            else
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
        });

        _saveSet.setOnClickListener(view -> recordSetWinner(dialog, type, leftAction, rightAction, view));
        dialog.show();
    }

    /**
     * Final result preview listing the entries built by recordSetWinner. Neither the back button
     * nor an outside touch dismisses it.
     */
    public void showWinnerDialog(List<ScoreCardEntry> entryList) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT23D107BadmintonScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        RecyclerView _recyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button _edit = dialogView.findViewById(R.id.edit), _submit = dialogView.findViewById(R.id.submit);

        _recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        _recyclerView.setHasFixedSize(true);
        PreviewAdapter adapter = new PreviewAdapter(entryList);
        _recyclerView.setAdapter(adapter);

        // Edit reverses the latest recorded stroke without a confirmation and closes the preview.
        _edit.setOnClickListener(v -> {
            undoLastStroke();
            dialog.dismiss();
        });
        // Submit stops the broadcast and posts the final card. BadmintonSaveCallback receives the
        // reply while the progress dialog is open.
        _submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (d107ScoreCard == null)
                d107ScoreCard = new D107BadmintonScoreCard();
            d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
            d107ScoreCard.setToBadmintonScoreCard(toScoreCard);

            tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BadmintonSaveCallback(this));
        });
        dialog.show();
    }

    /**
     * Saves a completed set. It marks the round saved, pushes an undo entry as recordPoint does,
     * and adds the set number to the winner's setsWon once. It then checks for a match win; for
     * example, when by has won sets 1 and 3 of a 3-set match, its list has size 2, so by is
     * flagged winner and the preview opens. Finally it advances the card's set number and posts
     * through BadmintonPhotoCallback. currentRound must be set, since its winner id is read after
     * the guard.
     */
    public void recordSetWinner(MaterialDialog dialog, String type, ImageView leftAction, ImageView rightAction, View view1) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null)
                toUndoList = new ArrayList<>();
            currentRound.setSaved(true);
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            roundList.add(currentRound);
        }
        if (selectedRound != null) {
            roundList.remove(selectedRound);
        }
        // addPoint set the winner id just before calling confirmSetWinner.
        if (currentRound.getWinnerId().equals(byScoreCard.getId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null)
                setsWon = new ArrayList<>();
            // The contains check stops a set from being counted twice if the same set is saved
            // again.
            if (!setsWon.contains(currentSet))
                setsWon.add(currentSet);
            byScoreCard.setSetsWon(setsWon);
        }
        if (currentRound.getWinnerId().equals(toScoreCard.getId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null)
                setsWon = new ArrayList<>();
            if (!setsWon.contains(currentSet))
                setsWon.add(currentSet);
            toScoreCard.setSetsWon(setsWon);
        }
        boolean isMatchCompleted = false;
        // A match needs a majority of the sets: 2 of 3 or 3 of 5. Any other totalSets skips the
        // check.
        if (totalSets == 3) {
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                isMatchCompleted = true;
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                // The preview list starts with UiHelper's entries for the winner, then gets one
                // entry per side appended, byCard first and then toCard.
                List<ScoreCardEntry> entryList = UiHelper.setBadmintonMatchWinner(byScoreCard, match);
                ScoreCardEntry entry = new ScoreCardEntry();
                entry.byCard = byScoreCard;
                entryList.add(entry);
                entry = new ScoreCardEntry();
                entry.toCard = toScoreCard;
                entryList.add(entry);
                showWinnerDialog(entryList);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                isMatchCompleted = true;
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<ScoreCardEntry> entryList = UiHelper.setBadmintonMatchWinner(toScoreCard, match);
                ScoreCardEntry entry = new ScoreCardEntry();
                entry.byCard = byScoreCard;
                entryList.add(entry);
                entry = new ScoreCardEntry();
                entry.toCard = toScoreCard;
                entryList.add(entry);
                showWinnerDialog(entryList);
            }
            // Neither side has a majority yet, so both flags are left cleared.
            if (!isMatchCompleted) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        } else if (totalSets == 5) {
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                isMatchCompleted = true;
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                List<ScoreCardEntry> entryList = UiHelper.setBadmintonMatchWinner(byScoreCard, match);
                ScoreCardEntry entry = new ScoreCardEntry();
                entry.byCard = byScoreCard;
                entryList.add(entry);
                entry = new ScoreCardEntry();
                entry.toCard = toScoreCard;
                entryList.add(entry);
                showWinnerDialog(entryList);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                isMatchCompleted = true;
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<ScoreCardEntry> entryList = UiHelper.setBadmintonMatchWinner(toScoreCard, match);
                ScoreCardEntry entry = new ScoreCardEntry();
                entry.byCard = byScoreCard;
                entryList.add(entry);
                entry = new ScoreCardEntry();
                entry.toCard = toScoreCard;
                entryList.add(entry);
                showWinnerDialog(entryList);
            }
            if (!isMatchCompleted) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        }
        if (d107ScoreCard == null)
            d107ScoreCard = new D107BadmintonScoreCard();
        // The card's set number rises by one but stops at totalSets; for example, after set 3 of 3
        // it stays 3. currentSet itself is not changed here.
        if (d107ScoreCard.getSetNo() < totalSets)
            d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
        d107ScoreCard.setRounds(roundList);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByBadmintonScoreCard(byScoreCard);
        d107ScoreCard.setToBadmintonScoreCard(toScoreCard);

        // The buttons are disabled and then handed, along with the activity, to the photo
        // callback.
        disableActions(leftAction, rightAction);
        tournamentScore.setD107BadmintonScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore,
                new BadmintonPhotoCallback(this, leftAction, rightAction));
    }

    // A set is won at 21 points, or from 20-all by a two point lead, or at 30 points.
    public void addPoint(int position, String type, ImageView leftAction, ImageView rightAction) {
        // Finds the round whose position equals the tapped set. If none matches, nothing is
        // scored.
        currentRound = null;
        selectedRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds temp : roundList) {
                if (temp.getPosition() == position) {
                    selectedRound = temp;
                    currentRound = temp;
                    break;
                }
            }
        }
        String byPlayer, toPlayer;
        // Worked cases after the by side scores: 21-19 ends the set at once. 21-20 falls to the
        // 20-all branch, where the difference of 1 is zeroed and play continues. 22-20 gives a
        // difference of 2, so by wins. 30-29 ends the set at the 30-point cap.
        if (type.equals("challengedBy")) {
            byPlayer = sideName(byScoreCard.getId());
            toPlayer = sideName(toScoreCard.getId());
            boolean isSetCompleted = false;
            if (currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                // Reaching 21 while the other side is below 20 wins outright.
                if (currentRound.getChallengedByPoints() >= 21 && currentRound.getChallengedToPoints() < 20) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    confirmSetWinner(byPlayer, type, leftAction, rightAction);
                    isSetCompleted = true;
                } else if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                    if (currentRound.getChallengedByPoints() >= 30) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        isSetCompleted = true;
                        confirmSetWinner(byPlayer, type, leftAction, rightAction);
                    } else {
                        int checkPoints = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                        // A difference of -1, 0 or 1 does not decide the set.
                        if (checkPoints < 2 && checkPoints > -2) {
                            checkPoints = 0;
                        }
                        if (checkPoints > 0) {
                            isSetCompleted = true;
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            confirmSetWinner(byPlayer, type, leftAction, rightAction);
                        } else if (checkPoints < 0) {
                            isSetCompleted = true;
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            confirmSetWinner(toPlayer, type, leftAction, rightAction);
                        }
                    }
                }
                // A set win is saved later by recordSetWinner once confirmed, so only an undecided
                // point is saved here.
                if (!isSetCompleted)
                    recordPoint(type, leftAction, rightAction);
            }
        } else if (type.equals("challengedTo")) {
            byPlayer = sideName(byScoreCard.getId());
            toPlayer = sideName(toScoreCard.getId());
            boolean isSetCompleted = false;
            if (currentRound != null) {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                if (currentRound.getChallengedToPoints() >= 21 && currentRound.getChallengedByPoints() < 20) {
                    isSetCompleted = true;
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    confirmSetWinner(toPlayer, type, leftAction, rightAction);
                } else if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                    if (currentRound.getChallengedToPoints() >= 30) {
                        isSetCompleted = true;
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        confirmSetWinner(toPlayer, type, leftAction, rightAction);
                    } else {
                        int checkPoints = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                        if (checkPoints < 2 && checkPoints > -2) {
                            checkPoints = 0;
                        }
                        if (checkPoints > 0) {
                            isSetCompleted = true;
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            confirmSetWinner(byPlayer, type, leftAction, rightAction);
                        } else if (checkPoints < 0) {
                            isSetCompleted = true;
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            confirmSetWinner(toPlayer, type, leftAction, rightAction);
                        }
                    }
                }
                if (!isSetCompleted)
                    recordPoint(type, leftAction, rightAction);
            }
        }
    }

    /**
     * Locks the screen to portrait, binds the views and sets up a horizontal list for the set
     * rows. The tournament score takes matchId and tournamentId from the intent, and each stays
     * null if absent. Loading starts only when a tournament id exists: TT23BadmintonLoadCallback
     * receives the schedule while a progress dialog is open.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_badminton_score);
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(mLayoutManager);
        // roundList is the list UiHelper returns for this recycler view, and initRounds appends to
        // it.
        roundList = UiHelper.setRecyclerFixedSize(_badmintonRecycleView, true);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        byScoreCard = new BadmintonScoreCard();
        toScoreCard = new BadmintonScoreCard();
        tournamentScore = new TournamentScore();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null)
                matchId = getIntent().getStringExtra("matchId");
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            int pairId = getIntent().getIntExtra("pairId", -1);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null)
                tournamentId = getIntent().getStringExtra("tournamentId");
            tournamentScore.setTournamentId(tournamentId);
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT23BadmintonLoadCallback(this));
            }
        }
    }

    /**
     * Linear search of the loaded teams by team id. Returns null when the list is empty or nothing
     * matches.
     */
    public Team findTeam(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team temp : teams) {
                if (temp.getTeamId().equals(teamId))
                    return temp;
            }
        }
        return null;
    }

    /**
     * Users are matched on contact number, the same value that updateByScoreCardId and
     * updateToScoreCardId store as a card id for a user.
     */
    public User findUser(String userId) {
        if (users != null && !users.isEmpty()) {
            for (User temp : users) {
                if (temp.getContactNo().equals(userId))
                    return temp;
            }
        }
        return null;
    }

    /**
     * The name of a side: its user's name in "buddy" mode, otherwise its team's name.
     */
    public String sideName(String id) {
        return tournament.getTournamentMode().equals("buddy") ? findUser(id).getName() : findTeam(id).getTeamName();
    }

    /**
     * If both a user and a team are set, the team id is kept, because it is assigned second.
     */
    public void updateByScoreCardId() {
        if (byUser != null)
            byScoreCard.setId(byUser.getContactNo());
        if (byTeam != null)
            byScoreCard.setId(byTeam.getTeamId());
    }

    /**
     * Same rule for the to side: a team id set after a user id replaces it.
     */
    public void updateToScoreCardId() {
        if (toUser != null)
            toScoreCard.setId(toUser.getContactNo());
        if (toTeam != null)
            toScoreCard.setId(toTeam.getTeamId());
    }

    /**
     * One row of the winner preview. recordSetWinner appends entries with only one of the two
     * fields set, and the preview binds each non-null field.
     */
    public class ScoreCardEntry {
        public BadmintonScoreCard byCard;
        public BadmintonScoreCard toCard;
    }

    /**
     * Binds roundList to the set table: one header row with the side names and one data row per
     * set with its points and buttons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> items;

        public RoundsAdapter(List<Rounds> item, Context context) {
            items = item;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the header row, and type 2 is a set row.
            return items.get(position).isTableHeader() ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {  // Player Names & Header
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {  // Sets & Points
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view, parent, false);
                return new DataViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Rounds round = items.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder vItemHeader = (HeaderViewHolder) holder;
                    // Buddy tournaments label the sides by user, and others label them by team. In
                    // both cases the ids come from the score cards.
                    if (getActivity().tournament.getTournamentMode().equals("buddy")) {
                        vItemHeader.label.setText("Players");
                        if (getActivity().byScoreCard != null)
                            UiHelper.showUserName(getActivity().findUser(getActivity().byScoreCard.getId()), vItemHeader.team1);
                        if (getActivity().toScoreCard != null) {
                            User toUser = getActivity().findUser(getActivity().toScoreCard.getId());
                            vItemHeader.team2.setText(toUser != null ? AppUtils.capitalizeWords(toUser.getName()) : "");
                        }
                    } else {
                        vItemHeader.label.setText("Teams");
                        if (getActivity().byScoreCard != null)
                            UiHelper.showTeamName(getActivity().findTeam(getActivity().byScoreCard.getId()), vItemHeader.team1);
                        if (getActivity().toScoreCard != null) {
                            Team toTeam = getActivity().findTeam(getActivity().toScoreCard.getId());
                            vItemHeader.team2.setText(toTeam != null ? AppUtils.capitalizeWords(toTeam.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    DataViewHolder vItemData = (DataViewHolder) holder;
                    // The row index doubles as the set number, so the header must sit at index 0.
                    UiHelper.showStringPlusInt("Sets ", position, vItemData.attempt);
                    UiHelper.showBadmintonChallengedByPoints(round, vItemData.team1Score);
                    UiHelper.showBadmintonChallengedToPoints(round, vItemData.team2Score);
                    // Only the current set's row shows the point buttons and green lines. Other
                    // rows are read-only.
                    if (getActivity().currentSet == position) {
                        vItemData.leftAction.setVisibility(View.VISIBLE);
                        vItemData.rightAction.setVisibility(View.VISIBLE);
                        vItemData.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        vItemData.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        vItemData.leftAction.setVisibility(View.GONE);
                        vItemData.rightAction.setVisibility(View.GONE);
                        vItemData.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        vItemData.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }
                    // Listeners are set on every bind because holders are recycled. A tap scores
                    // currentSet, not the row's own index.
                    vItemData.leftAction.setOnClickListener(vItemData::onChallengedByClick);
                    vItemData.rightAction.setOnClickListener(vItemData::onChallengedToClick);
                    break;
            }
        }

        private DUpdateTT23D107BadmintonScoreActivity getActivity() {
            return DUpdateTT23D107BadmintonScoreActivity.this;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView team1;
            public TextView team2;
            public TextView label;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.headerLabel);
                team1 = itemView.findViewById(R.id.team1);
                team2 = itemView.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;
            public View linePoint1;
            public View linePoint2;

            public DataViewHolder(View itemView) {
                super(itemView);
                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                leftAction = itemView.findViewById(R.id.teamLeftAction);
                rightAction = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Passes currentSet, which matches this row, because only the current row's buttons
             * are visible.
             */
            public void onChallengedByClick(View view) {
                addPoint(currentSet, "challengedBy", leftAction, rightAction);
            }

            public void onChallengedToClick(View view) {
                addPoint(currentSet, "challengedTo", leftAction, rightAction);
            }
        }
    }

    /**
     * Shows the preview entries built by recordSetWinner, one row layout per entry.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ScoreCardEntry> entries;

        public PreviewAdapter(List<ScoreCardEntry> entries) {
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_badminton, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
            ScoreCardEntry cardEntry = entries.get(position);
            // Each entry is drawn from its toCard and then its byCard. If both were set, the
            // byCard values would overwrite the toCard values in the same views.
            if (tournament.getTournamentMode().equals("buddy")) {
                if (cardEntry.toCard != null) {
                    BadmintonScoreCard card = cardEntry.toCard;
                    User winner = findUser(card.getId());
                    List name = UiHelper.showUserAndBadmintonSets(winner, viewHolder.name, card);
                    // A null result from UiHelper shows zero sets won. Otherwise the sets won are
                    // written after the prefix.
                    if (name != null)
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.score);
                    else
                        viewHolder.score.setText("Sets won : 0");

                    // Loads the profile picture with Glide when one is present, otherwise shows a
                    // male or female avatar by gender. With neither, the image view keeps whatever
                    // it showed before.
                    if (winner.getProfilePic() != null && !TextUtils.isEmpty(winner.getProfilePic()))
                        com.bumptech.glide.Glide.with(context).load(winner.getProfilePic()).into(viewHolder.profile);
                    else if (winner.getGender() != null) {
                        if (winner.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                    // The medal layout shows only for the side that recordSetWinner flagged as
                    // winner.
                    if (card.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                }
                if (cardEntry.byCard != null) {
                    BadmintonScoreCard card = cardEntry.byCard;
                    User winner = findUser(card.getId());
                    List name = UiHelper.showUserAndBadmintonSets(winner, viewHolder.name, card);
                    if (name != null)
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.score);
                    else
                        viewHolder.score.setText("Sets won : 0");

                    if (winner.getProfilePic() != null && !TextUtils.isEmpty(winner.getProfilePic()))
                        com.bumptech.glide.Glide.with(context).load(winner.getProfilePic()).into(viewHolder.profile);
                    else if (winner.getGender() != null) {
                        if (winner.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                    if (card.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            } else {
                // Team mode uses the same rows with the team name, and the team icon or a default
                // team icon.
                if (cardEntry.toCard != null) {
                    BadmintonScoreCard card = cardEntry.toCard;
                    Team winner = findTeam(card.getId());
                    List name = UiHelper.showTeamAndBadmintonSets(winner, viewHolder.name, card);
                    if (name != null)
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.score);
                    else
                        viewHolder.score.setText("Sets won : 0");
                    if (winner.getTeamIcon() != null && !TextUtils.isEmpty(winner.getTeamIcon()))
                        com.bumptech.glide.Glide.with(context).load(winner.getTeamIcon()).into(viewHolder.profile);
                    else
                        viewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                    if (card.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                }
                if (cardEntry.byCard != null) {
                    BadmintonScoreCard card = cardEntry.byCard;
                    Team winner = findTeam(card.getId());
                    List name = UiHelper.showTeamAndBadmintonSets(winner, viewHolder.name, card);
                    if (name != null)
                        UiHelper.showBadmintonSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.score);
                    else
                        viewHolder.score.setText("Sets won : 0");
                    if (winner.getTeamIcon() != null && !TextUtils.isEmpty(winner.getTeamIcon()))
                        com.bumptech.glide.Glide.with(context).load(winner.getTeamIcon()).into(viewHolder.profile);
                    else
                        viewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
                    if (card.isWinner()) {
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Views of one preview row, found by id once when the holder is created.
         */
        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView name, winnerLabel, score;
            public CircleImageView profile;
            public ImageView medal;
            public RelativeLayout winnerLayout;

            public PreviewViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.playerName);
                score = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profile = itemView.findViewById(R.id.playerProfile);
                medal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }
}
