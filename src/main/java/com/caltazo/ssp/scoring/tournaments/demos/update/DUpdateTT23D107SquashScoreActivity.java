/*
 * Scores a squash match point by point for a tournament screen, keeping the score in a
 * TournamentScore whose card holds a header row, one row per set and a per-set list of undoable
 * strokes. On start the activity reads the match and tournament ids and fetches the schedule.
 * loadScore pulls the saved score; when none exists the user picks 3 or 5 sets, and initRounds
 * builds and saves empty set rows. Each tap goes through addPoint, which applies the set rule: an
 * ordinary point is saved by recordPoint, while a set-ending point waits in a dialog for
 * confirmSetWinner, which credits the set and may offer the match result for submission. Undo
 * finds the newest stroke by a stroke counter that runs across all sets and steps back to earlier
 * sets when the current one is empty. The inline save handlers call loadScore after a success,
 * replacing local state with the server copy.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import scoring.update.callbacks.SquashLoadCallback;
import scoring.update.callbacks.SquashMatchSaveCallback;
import scoring.update.callbacks.SquashScoreUpdateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All score state lives in public fields so that the inner adapters, the dialogs and the callback
 * objects built with this activity can reach it. After a successful save, the server copy fetched
 * by loadScore replaces most of that state.
 */
public class DUpdateTT23D107SquashScoreActivity extends BroadcastActivity {

    /**
     * Greyed and disabled together with the point buttons while a point or set save is pending, so
     * an undo cannot start during that save.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Horizontal list of set rows; loadScore and initRounds each give it a new adapter.
     */
    @BindView(R.id.squashRecycleView)
    public RecyclerView _squashRecycleView;

    /**
     * Holds the same rounds list by reference until loadScore assigns a new list and adapter, so
     * changes made to rounds in between show on the next bind.
     */
    public RoundsAdapter roundsAdapter;

    /**
     * One-based number of the set in play. It equals a Rounds position and, once the list is
     * sorted, the adapter row index, which is how the row with live point buttons is chosen. Undo
     * can lower it temporarily; loadScore resets it from the server card.
     */
    public int setNo = 1;
    /**
     * noOfSets stays 0 until a count is chosen, and loadScore uses that 0 to decide whether to
     * prompt. strokeNo counts strokes across all sets rather than per set: every recorded point
     * takes the next number, so later sets hold higher numbers than earlier ones.
     */
    public int noOfSets,strokeNo;
    /**
     * After each lookup both point to the same Rounds object: currentRound is the one edited, and
     * existingRound is the entry taken out of the list when the edited round is put back.
     */
    public Rounds existingRound = null ,currentRound = null ;

    /**
     * Read from the intent extras and copied into tournamentScore; loadScore uses both to fetch
     * the match.
     */
    public String tournamentId, matchId;

    /**
     * The payload sent by every save; loadScore replaces it with the object deserialized from the
     * server reply.
     */
    public TournamentScore tournamentScore;
    /**
     * Carries the set count, current set, stroke counter, rounds and both side cards; whichever
     * save runs first creates it if it is missing.
     */
    public D107SquashScoreCard scoreCard;
    /**
     * challengerCard is the "challengedBy" side: the left button, ChallengedById in every round,
     * and the "by" card of scoreCard. challengedCard is the "challengedTo" side. Each card keeps
     * its id and the list of set numbers it has won.
     */
    public SquashScoreCard challengerCard,challengedCard;
    /**
     * Lookup lists for display names. Users are searched by contact number in buddy mode and teams
     * by team id otherwise; the code here only creates them empty.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Read by assignChallengerId and assignChallengedId to fill in the card ids.
     */
    public User challengerUser, challengedUser;
    public Team challengerTeam, challengedTeam;
    /**
     * A header row at position 0 followed by one row per set at positions 1 to noOfSets.
     */
    public List<Rounds> rounds;

    /**
     * Its tournament mode decides whether names come from users ("buddy") or from teams. addPoint
     * and both adapters dereference it, so it must be set before the first bind or point.
     */
    public Tournaments tournament;
    /**
     * Intent extras that default to 0 and -1 when absent.
     */
    public int poolNo = 0;
    public int formatType = -1;
    public OrganizedMatches organizedMatches;
    public MatchResultUpdater scoreViewHelper;

    /**
     * Receives the winner id of each decided set and is handed to the broadcast base class as its
     * match. addPoint and applyUndo write to it, so it must be set before scoring starts.
     */
    public Matches matches4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(DUpdateTT23D107SquashScoreActivity.this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_squash_score);
        ButterKnife.bind(DUpdateTT23D107SquashScoreActivity.this);

        // The list is created before the adapter because the adapter keeps this very list rather
        // than a copy.
        rounds = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(linearLayoutManager);
        _squashRecycleView.setHasFixedSize(true);
        roundsAdapter = new RoundsAdapter(rounds, context);
        _squashRecycleView.setAdapter(roundsAdapter);
        roundsAdapter.notifyDataSetChanged();

        tournamentScore = new TournamentScore();
        challengerCard = new SquashScoreCard();
        challengedCard = new SquashScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {

            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // matchId stays null when the extra is missing and is copied into the score either
            // way.
            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);

            formatType = getIntent().getIntExtra("formatType", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // Without a tournament id nothing is fetched and no progress dialog is shown; the
            // schedule callback receives this activity.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new SquashLoadCallback(this));
            }
        }
    }

    // A set is won at 11 points while the other side is below 10;
    // from 10-all on, a lead of two points wins the set.
    public void addPoint(int setNo,String challengeRole, ImageView rightActionView,  ImageView leftActionView) {
        // Both references are reset before the lookup. If rounds has no row for setNo they stay
        // null, and both role branches then return without scoring.
        currentRound = null;
        existingRound = null;

        if((rounds != null && !rounds.isEmpty())){
            for (Rounds r: rounds){
                if(r.getPosition() == setNo){
                    currentRound = r;
                    existingRound = r;
                    break;
                }
            }
        }

        // The point is added to the round before any check, so the win tests see the new score.
        // For a set-ending point the save is deferred to the dialog, which either keeps the point
        // through confirmSetWinner or takes it back through its edit button.
        if(challengeRole.equals("challengedBy")){
            if(currentRound == null){
                return;
            }

            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints()+1);
            // At 10-9 a tap makes 11-9, so the challengedBy side wins the set at once. At 10-10 a
            // tap makes 11-10, which fails this test and goes on to the two-point check below.
            if(currentRound.getChallengedByPoints() >= 11 && currentRound.getChallengedToPoints() < 10){
                //if challenger won that set

                currentRound.setWinnerId(currentRound.getChallengedById());
                matches4.setWinnerId(currentRound.getChallengedById());

                String name;
                if(tournament.getTournamentMode().equals("buddy")){
                    // In buddy mode the card id holds a contact number, otherwise a team id, as
                    // set by assignChallengerId and assignChallengedId.
                    name = findUserByContact(challengerCard.getId()).getName();
                }else{
                    name = findTeamById(challengerCard.getId()).getTeamName();
                }
                showSetWinnerDialog(name, challengeRole,rightActionView, leftActionView);
            }else if(currentRound.getChallengedByPoints() >= 10 && currentRound.getChallengedToPoints() >= 10){
                // from 10-all on, a lead of two points wins the set
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                // Differences of -1, 0 and 1 collapse to 0, meaning no winner yet. For example,
                // 12-10 gives 2 and ends the set, while 11-10 gives 1 and is recorded as an
                // ordinary point.
                diff = (diff >= 2 || diff <= -2) ? diff : 0;
                if(diff > 0){
                    //if challenger won that set

                    currentRound.setWinnerId(currentRound.getChallengedById());
                    matches4.setWinnerId(currentRound.getChallengedById());

                    String name;
                    if(tournament.getTournamentMode().equals("buddy")){
                        name = findUserByContact(challengerCard.getId()).getName();
                    }else{
                        name = findTeamById(challengerCard.getId()).getTeamName();
                    }
                    showSetWinnerDialog(name, challengeRole, rightActionView, leftActionView);
                }else if(diff < 0){
                    //if challengedTo won that set

                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    matches4.setWinnerId(currentRound.getChallengedToId());

                    String name;
                    if(tournament.getTournamentMode().equals("buddy")){
                        name = findUserByContact(challengedCard.getId()).getName();
                    }else{
                        name = findTeamById(challengedCard.getId()).getTeamName();
                    }
                    showSetWinnerDialog(name, challengeRole, rightActionView, leftActionView);
                }else{
                    // Level, or only one point ahead past 10-all, so the point is saved without a
                    // dialog.
                    recordPoint(challengeRole, rightActionView, leftActionView);
                }
            }else{
                // Below the winning thresholds, for example at 7-4, the point is saved straight
                // away.
                recordPoint(challengeRole, rightActionView, leftActionView);
            }
        }else if(challengeRole.equals("challengedTo")){

            // This branch mirrors the challengedBy branch with the roles swapped. diff is still
            // challengedBy minus challengedTo, so a positive value still means the challengedBy
            // side leads.
            if(currentRound == null){
                return;
            }
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints()+1);
            // For example, from 9-10 a tap for this side makes 9-11, which ends the set for the
            // challengedTo side.
            if(currentRound.getChallengedToPoints() >= 11 && currentRound.getChallengedByPoints() < 10){
                //if challengedTo won that set
                currentRound.setWinnerId(currentRound.getChallengedToId());
                matches4.setWinnerId(currentRound.getChallengedToId());

                String name;
                if(tournament.getTournamentMode().equals("buddy")){
                    name = findUserByContact(challengedCard.getId()).getName();
                }else{
                    name = findTeamById(challengedCard.getId()).getTeamName();
                }
                showSetWinnerDialog(name, challengeRole, rightActionView, leftActionView);
            }else if(currentRound.getChallengedByPoints() >= 10 && currentRound.getChallengedToPoints() >= 10){
                // from 10-all on, a lead of two points wins the set
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                diff = (diff >= 2 || diff <= -2) ? diff : 0;
                // Here the tap raised challengedTo, so the usual outcome is diff < 0: from 10-11 a
                // tap makes 10-12, giving diff -2 and a set won by challengedTo.
                if(diff > 0){
                    //if challenger won that set

                    currentRound.setWinnerId(currentRound.getChallengedById());
                    matches4.setWinnerId(currentRound.getChallengedById());

                    String name;
                    if(tournament.getTournamentMode().equals("buddy")){
                        name = findUserByContact(challengerCard.getId()).getName();
                    }else{
                        name = findTeamById(challengerCard.getId()).getTeamName();
                    }
                    showSetWinnerDialog(name, challengeRole, rightActionView, leftActionView);
                }else if(diff < 0){
                    //if challengedTo won that set

                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    matches4.setWinnerId(currentRound.getChallengedToId());

                    String name;
                    if(tournament.getTournamentMode().equals("buddy")){
                        name = findUserByContact(challengedCard.getId()).getName();
                    }else{
                        name = findTeamById(challengedCard.getId()).getTeamName();
                    }
                    showSetWinnerDialog(name, challengeRole, rightActionView, leftActionView);
                }else{
                    recordPoint(challengeRole, rightActionView, leftActionView);
                }
            }else{
                recordPoint(challengeRole, rightActionView, leftActionView);
            }
        }
    }

    /**
     * Saves an ordinary point that addPoint has already added to currentRound: it appends an undo
     * entry, refreshes scoreCard from the activity fields and sends the whole score. It relies on
     * currentRound and existingRound from the lookup in addPoint, so it must run right after it.
     */
    public void recordPoint(String challengeRole,  ImageView rightActionView,  ImageView leftActionView){
        if(scoreCard== null){
            scoreCard = new D107SquashScoreCard();
        }

        if(currentRound != null){
            List<ToUndo> undoList = currentRound.getToUndoList();
            if(undoList == null){
                undoList = new ArrayList<>();
            }
            // strokeNo is raised before the entry is built so the entry carries the new number;
            // the card receives the same value below, and undo later matches against it. For
            // example, after stroke 6 the next point gives both the entry and the card 7.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeRole);
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);
            // The round is appended before existingRound is removed. List.remove drops the first
            // equal element, which is the round's entry at its old index, so the round is left at
            // the tail. loadScore sorts the list again after a successful save.
            rounds.add(currentRound);
        }

        if(existingRound != null){
            rounds.remove(existingRound);
        }

        // Every counter is copied onto the card on each save, because the server copy that
        // loadScore reads back replaces the local fields.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setBySquashScoreCard(challengerCard);
        scoreCard.setToSquashScoreCard(challengedCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);

        // The buttons are enabled again when the server replies or the request fails.
        disableActionButtons(rightActionView, leftActionView);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // Only status code 200 with the value "success" triggers a reload. Any other reply
                // just re-enables the buttons without reloading.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                        enableActionButtons(rightActionView, leftActionView);
                        return;
                    }
                }
                enableActionButtons(rightActionView, leftActionView);
            }

            @Override
            public void onFailure(Throwable e) {
                enableActionButtons(rightActionView, leftActionView);
            }
        });
    }

    /**
     * Greys out both point buttons and the undo button. Point and set saves call it before
     * sending, so a second tap cannot send a new update while the previous one is pending.
     */
    public void disableActionButtons( ImageView rightActionView,  ImageView leftActionView){
        rightActionView.setEnabled(false);
        leftActionView.setEnabled(false);
        _undoAction.setEnabled(false);
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }


    /**
     * recordPoint calls this on every reply path, whether the save succeeded, returned another
     * status or failed.
     */
    public void enableActionButtons( ImageView rightActionView,  ImageView leftActionView){
        rightActionView.setEnabled(true);
        leftActionView.setEnabled(true);
        _undoAction.setEnabled(true);
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Shows the set result and holds the decision. The point that ended the set is already in
     * currentRound but has not been sent; the message uses the field setNo as the set number.
     */
    public void showSetWinnerDialog(String name, String challengeRole,  ImageView rightActionView,  ImageView leftActionView) {
        int resId = R.layout.set_confirmation_dialog;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateTT23D107SquashScoreActivity.this);
        dialogBuilder.customView(resId, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        View customView = materialDialog.getCustomView();
        TextView msg = (TextView) customView.findViewById(R.id.msg);
        Button editButton = (Button) customView.findViewById(R.id.edit);
        Button saveSet = (Button) customView.findViewById(R.id.saveSet);
        String text = "Winner of set "+setNo+" is "+name;
        msg.setText(text);

        // Edit takes back the point addPoint added, since nothing has been sent for it.
        editButton.setOnClickListener(v -> {
            materialDialog.dismiss();
            if(challengeRole.equals("challengedBy")){
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            }else{
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints()   - 1);
            }
        });

        // Save hands the still-open dialog to confirmSetWinner, which dismisses it first.
        saveSet.setOnClickListener(view -> confirmSetWinner(materialDialog, challengeRole,rightActionView, leftActionView, view));

        materialDialog.show();
    }

    /**
     * Records the set-ending point as a stroke, marks the round as saved, credits the set to the
     * winning card, checks whether the match is decided and sends the score with the card's set
     * number advanced.
     */
    public void confirmSetWinner(MaterialDialog materialDialog, String challengeRole, ImageView rightActionView,  ImageView leftActionView, View view){
        materialDialog.dismiss();
        if(currentRound != null){
            List<ToUndo> undoList = currentRound.getToUndoList();
            if(undoList == null){
                undoList = new ArrayList<>();
            }

            currentRound.setSaved(true);
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeRole);
            // This entry lets the set-ending point be undone like any other, including from the
            // winner dialog's edit button.
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);
        }

        if(existingRound != null){
            rounds.remove(existingRound);
        }

        // The set is credited by comparing the round's winner id with each card id. The contains
        // check keeps a set number from being listed twice if the same set is confirmed again.
        if(currentRound.getWinnerId().equals(challengerCard.getId())){
            List<Integer> winList = challengerCard.getSetsWon();
            if(winList == null){
                winList = new ArrayList<>();
            }
            if(!winList.contains(setNo)){
                winList.add(setNo);
            }
            challengerCard.setSetsWon(winList);
        }

        if(currentRound.getWinnerId().equals(challengedCard.getId())){
            List<Integer> winList = challengedCard.getSetsWon();
            if(winList == null){
                winList = new ArrayList<>();
            }
            if(!winList.contains(setNo)){
                winList.add(setNo);
            }
            challengedCard.setSetsWon(winList);
        }

        // A side needs a majority of the sets: 2 of 3 or 3 of 5. For example, in a 5-set match the
        // challengedBy side winning its third set (sets 1, 3 and 4) opens the winner confirmation.
        // Any other set count skips the check.
        switch (noOfSets){
            case 3: if(challengerCard.getSetsWon() != null && challengerCard.getSetsWon().size() >=2){
                challengerCard.setWinner(true);
                // Two rows are appended to the list from UiHelper.setSquashWinner, one holding
                // only the challenger card and one only the challenged card, so the dialog shows
                // each side on its own row.
                ArrayList<ScorePair> pairs = UiHelper.setSquashWinner(challengedCard, false);
                ScorePair pair = new ScorePair();
                pair.challengerCard = challengerCard;

                ScorePair pair1 = new ScorePair();
                pair1.challengedCard = challengedCard;

                pairs.add(pair);
                pairs.add(pair1);
                showWinnerConfirmation(pairs);
            } else if(challengedCard.getSetsWon() != null && challengedCard.getSetsWon().size() >= 2){
                challengerCard.setWinner(false);
                // Only the challenger's flag is set here; the true argument passes the challenged
                // side's win on to UiHelper.setSquashWinner.
                ArrayList<ScorePair> pairs = UiHelper.setSquashWinner(challengedCard, true);
                ScorePair pair = new ScorePair();
                pair.challengerCard = challengerCard;

                ScorePair pair1 = new ScorePair();
                pair1.challengedCard = challengedCard;

                pairs.add(pair);
                pairs.add(pair1);
                showWinnerConfirmation(pairs);
            }else{
                // Neither side has the majority yet, so neither card is marked as winner and no
                // dialog opens.
                challengerCard.setWinner(false);
                challengedCard.setWinner(false);
            }
            break;
            case 5: if(challengerCard.getSetsWon() != null && challengerCard.getSetsWon().size() >=3){
                challengerCard.setWinner(true);
                ArrayList<ScorePair> pairs = UiHelper.setSquashWinner(challengedCard, false);
                ScorePair pair = new ScorePair();
                pair.challengerCard = challengerCard;

                ScorePair pair1 = new ScorePair();
                pair1.challengedCard = challengedCard;

                pairs.add(pair);
                pairs.add(pair1);
                showWinnerConfirmation(pairs);
            }else if(challengedCard.getSetsWon() != null && challengedCard.getSetsWon().size() >= 3){
                challengerCard.setWinner(false);
                ArrayList<ScorePair> pairs = UiHelper.setSquashWinner(challengedCard, true);
                ScorePair pair = new ScorePair();
                pair.challengerCard = challengerCard;

                ScorePair pair1 = new ScorePair();
                pair1.challengedCard = challengedCard;

                pairs.add(pair);
                pairs.add(pair1);
                showWinnerConfirmation(pairs);
            }else{
                challengerCard.setWinner(false);
                challengedCard.setWinner(false);
            }
            break;
        }

        if(scoreCard == null){
            scoreCard = new D107SquashScoreCard();
        }
        // The card's set number moves on but is capped at noOfSets, so a win in set 3 of 3 leaves
        // it at 3. The field setNo is left unchanged here.
        if(scoreCard.getSetNo() < noOfSets){
            scoreCard.setSetNo(scoreCard.getSetNo()+1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setBySquashScoreCard(challengerCard);
        scoreCard.setToSquashScoreCard(challengedCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);

        // The callback object receives this activity and both point views.
        disableActionButtons(rightActionView, leftActionView);
        SportsApiCalls.updateTournamentScore(tournamentScore, new SquashScoreUpdateCallback(this, rightActionView, leftActionView));
    }


    /**
     * Undoes the newest stroke without asking; the winner dialog's edit button uses it. It finds
     * the row for setNo and, within that row, the entry whose stroke number equals the card's
     * stroke number.
     */
    public final void undoLastStroke(){
        currentRound = null;
        existingRound = null;

        if((rounds != null && !rounds.isEmpty())){
            for (Rounds r: rounds){
                if(r.getPosition() == setNo){
                    currentRound = r;
                    existingRound = r;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo undo = null;
                for (ToUndo u : undoList){
                    // The match is against scoreCard's stroke number, which the saves set to the
                    // newest stroke. If no entry in the set matches, nothing is undone.
                    if(u.getStrokeNo() == scoreCard.getStrokeNo()){
                        undo = u;
                        break;
                    }
                }
                if(undo != null){
                    confirmUndo(currentRound, undo, undoList, false);
                }
            }else{
                // An empty undo list means this set has no strokes yet, so the search moves to the
                // previous set and repeats, stopping at set 1. For example, at the start of set 2
                // the newest stroke belongs to set 1, so setNo becomes 1 and that stroke is
                // undone.
                if(setNo > 1){
                    setNo = setNo - 1;
                    undoLastStroke();
                }
            }
        }
    }

    @OnClick({R.id.undoAction})
    public void onUndoClicked(View view) {
        currentRound = null;
        existingRound = null;

        if((rounds != null && !rounds.isEmpty())){
            for (Rounds r: rounds){
                if(r.getPosition() == setNo){
                    currentRound = r;
                    existingRound = r;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo undo = null;
                for (ToUndo u : undoList){
                    if(u.getStrokeNo() == scoreCard.getStrokeNo()){
                        undo = u;
                        break;
                    }
                }
                if(undo != null){
                    confirmUndo(currentRound, undo, undoList, true);
                }
            }else{
                // Walking back lowers setNo before the dialog appears; Cancel in confirmUndo
                // restores it from the card.
                if(setNo > 1){
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * With showDialog false the undo is applied at once and applyUndo gets no dialog to close.
     * Otherwise a modal dialog decides.
     */
    public void confirmUndo(Rounds setRound, ToUndo toUndo, List<ToUndo> undoList, boolean showDialog) {
        if (showDialog) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.customView(R.layout.custom_undo_dialog, true);
            dialogBuilder.positiveText("Ok");
            dialogBuilder.negativeText("Cancel");
            MaterialDialog dialog = dialogBuilder.build();
            DotProgressBar dotProgressBar = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
            // The action-button listeners are attached once the dialog is shown. Ok does not
            // dismiss the dialog: it disables itself and shows the progress dots while applyUndo
            // sends the change, and applyUndo's reply handler closes it.
            dialog.setOnShowListener(dialogInterface -> {
                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                    v.setEnabled(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    applyUndo(setRound, toUndo, undoList, dialog);
                });
                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                    // Restores the set number that a walk-back to an earlier set may have lowered.
                    setNo = scoreCard.getSetNo();
                    dialog.dismiss();
                });
            });
            dialog.show();
        } else {
            applyUndo(setRound, toUndo, undoList, null);
        }
    }

    /**
     * Reverses one stroke in setRound, clears any set win that stroke produced, drops the undo
     * entry and saves. The set taken back is the one at setNo, so callers must leave setNo on the
     * set that holds the stroke, as both undo searches do.
     */
    public final void applyUndo(Rounds setRound, ToUndo toUndo, List<ToUndo> undoList, MaterialDialog dialog){
        if(toUndo.getType().equals("challengedBy")){
            // A point is only taken off while the side has points. At 0, neither the score nor
            // strokeNo changes, but the entry is still removed below.
            if(setRound.getChallengedByPoints() > 0){
                setRound.setChallengedByPoints(setRound.getChallengedByPoints() - toUndo.getPoints());
                strokeNo = strokeNo - 1;

                List<Integer> setWinner = challengerCard.getSetsWon();
                if(setWinner != null) {
                    if(!setWinner.isEmpty()){
                        if(setWinner.contains(setNo)){
                            // The cast makes this remove(Object), which drops the set number
                            // itself; remove(int) would drop by index instead. For example, with
                            // sets won [1, 3] and setNo 3, the list becomes [1].
                            setWinner.remove(((Integer) setNo));
                            challengerCard.setWinner(false);
                            setRound.setWinnerId(null);
                            matches4.setWinnerId(null);
                        }
                        // A list that has become empty is stored as null, matching the null checks
                        // in the majority test of confirmSetWinner.
                        setWinner = setWinner.size() != 0 ? setWinner : null;
                    }
                    challengerCard.setSetsWon(setWinner);
                }
            }
        }else{

            // This mirrors the challengedBy branch for the other side, clearing the challenged
            // card's win for setNo.
            if(setRound.getChallengedToPoints() > 0) {
                strokeNo = strokeNo - 1;
                setRound.setChallengedToPoints(setRound.getChallengedToPoints() - toUndo.getPoints());

                List<Integer> setWinner1 = challengedCard.getSetsWon();
                if(setWinner1 != null) {
                    if(!setWinner1.isEmpty()){
                        if(setWinner1.contains(setNo)){
                            setWinner1.remove(((Integer) setNo));
                            challengedCard.setWinner(false);
                            setRound.setWinnerId(null);
                            matches4.setWinnerId(null);
                        }
                        setWinner1 = setWinner1.size() != 0 ? setWinner1 : null;
                    }
                    challengedCard.setSetsWon(setWinner1);
                }
            }
        }

        // currentRound and setRound are the same object on the paths shown, since both undo
        // searches pass the round they looked up.
        undoList.remove(toUndo);
        currentRound.setToUndoList(undoList);
        // Unlike the point saves, the old entry is removed before the round is re-added, so the
        // round sits at the tail of the list until loadScore sorts it.
        if(existingRound != null){
            rounds.remove(existingRound);
        }
        rounds.add(setRound);

        if(scoreCard == null){
            scoreCard = new D107SquashScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setRounds(rounds);
        // The possibly lowered setNo is written to the card. After undoing the stroke that ended
        // set 1, the saved score therefore points back to set 1.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setBySquashScoreCard(challengerCard);
        scoreCard.setToSquashScoreCard(challengedCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);


        // A success reply reloads and closes the dialog; a failure only closes it.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Lists the rows built by confirmSetWinner and lets the user either take back the deciding
     * stroke or submit the final result; the dialog cannot be dismissed any other way.
     */
    public void showWinnerConfirmation(List<ScorePair> pairs){
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = dialogBuilder.build();
        View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
        Button editButton = (Button) customView.findViewById(R.id.edit);
        Button submitButton = (Button) customView.findViewById(R.id.submit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(linearLayoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        WinnerAdapter adapter = new WinnerAdapter(pairs);
        winnerRecyclerView.setAdapter(adapter);

        // Edit undoes the deciding stroke without a second prompt. If setNo already points at the
        // next, empty set, undoLastStroke steps back to the set that holds the stroke.
        editButton.setOnClickListener(view -> {
            undoLastStroke();
            dialog.dismiss();
        });

        // Submit sends the score with the winner flags now on the cards and leaves the outcome to
        // SquashMatchSaveCallback.
        submitButton.setOnClickListener(view -> {
            dialog.dismiss();

            dialogHelper.show("Submitting result...", false);

            if(scoreCard == null){
                scoreCard = new D107SquashScoreCard();
            }

            scoreCard.setBySquashScoreCard(challengerCard);
            scoreCard.setToSquashScoreCard(challengedCard);
            tournamentScore.setD107SquashScoreCard(scoreCard);

            // startOrStopBroadcast is called with false before the final save is sent.
            super.startOrStopBroadcast(false);

            SportsApiCalls.updateTournamentScore(tournamentScore, new SquashMatchSaveCallback(this));

        });
        dialog.show();
    }


    /*----------------------- UPDATE RELATED CODE ----------------------------*/
    @OnClick({R.id.liveBroadcast})
    public void startBroadcast(View view){
        // The inherited toggle runs first. Then the base class receives this tournament and match,
        // so it has them when startOrStopBroadcast runs with the negated idle flag.
        super.toggle(view);
        super.tournaments = tournament;
        matches = matches4;
        startOrStopBroadcast(!idle);
    }

    /**
     * Replaces all local score state with the server copy. A missing score leads to the set-count
     * prompt, but only while noOfSets is 0; a response that is not a success changes nothing, and
     * a failure then closes the screen.
     */
    public void loadScore(){
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // A reply with another status changes nothing.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement scoreElement = data.get("score");
                        // A JSON null score means nothing has been saved for this match yet.
                        if (!(scoreElement instanceof JsonNull)) {
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107SquashScoreCard();
                                if(scoreCard != null){
                                    challengerCard = scoreCard.getBySquashScoreCard();
                                    challengedCard = scoreCard.getToSquashScoreCard();
                                    // Every counter comes from the server card, so local values
                                    // are overwritten, including a setNo that undo had lowered.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();

                                    if(rounds == null){
                                        rounds = new ArrayList<>();
                                    }else{
                                        // Sorting comes before the new adapter because the adapter
                                        // uses the row index as the set number and compares it
                                        // with setNo.
                                        Collections.sort(rounds);
                                        roundsAdapter = new RoundsAdapter(rounds, context);
                                        _squashRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }else{
                            // A set count already chosen, for example right after the dialog's Ok,
                            // keeps the prompt from opening twice.
                            if(noOfSets == 0){
                                showNoOfSetsDialog();
                            }
                        }
                    }
                }else{
                    // A reply without statusDetails also opens the prompt while no set count is
                    // chosen.
                    if(noOfSets == 0){
                        showNoOfSetsDialog();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure closes the screen only before a set count exists; once scoring has
                // begun it is ignored.
                if(noOfSets == 0){
                    Toast.makeText(DUpdateTT23D107SquashScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Builds the header row and one zeroed row per set with both side ids, then saves the result
     * as set 1 and reloads. The card ids are read here, and in this class only assignChallengerId
     * and assignChallengedId set them, so those must run first. Rows are appended to the existing
     * list rather than replacing it.
     */
    public void initRounds(int noOfSets){
        Rounds header = new Rounds();
        header.setTableHeader(true);
        // The header takes position 0 so that set positions start at 1 and line up with setNo.
        header.setPosition(0);
        rounds.add(header);

        for(int i=1; i <= noOfSets; i++){
            Rounds dataRound = new Rounds();
            dataRound.setPosition(i);
            dataRound.setTableHeader(false);
            dataRound.setChallengedById(challengerCard.getId());
            dataRound.setChallengedByPoints(0);
            dataRound.setChallengedToId(challengedCard.getId());
            dataRound.setChallengedToPoints(0);
            rounds.add(dataRound);
        }
        // Sorting puts the rows in the order the adapter needs: header first, then sets by number.
        Collections.sort(rounds);

        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _squashRecycleView.setAdapter(adapter);

        if(scoreCard == null){
            scoreCard = new D107SquashScoreCard();
        }
        // this.noOfSets is the field, which showNoOfSetsDialog passes in as the parameter, so both
        // values are equal on that path.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setBySquashScoreCard(challengerCard);
        scoreCard.setToSquashScoreCard(challengedCard);
        tournamentScore.setD107SquashScoreCard(scoreCard);

        // After a successful save the reload replaces these rows with the server copy; a failed
        // save leaves them in memory without reloading.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * One row of the winner dialog. The rows confirmSetWinner adds fill only one of the two cards.
     */
    public class ScorePair{
        public SquashScoreCard challengerCard;
        public SquashScoreCard challengedCard;
    }

    /**
     * Binds each row of the winner dialog to a user or team, depending on the tournament mode.
     */
    public class WinnerAdapter extends RecyclerView.Adapter{

        public List<ScorePair> pairs;

        public WinnerAdapter(List<ScorePair> pairs){
            this.pairs = pairs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            ScorePair pair = pairs.get(position);

            // Each pair is expected to hold one card. If both were set, the challenger would bind
            // second and its values would overwrite the challenged side in the same row.
            if(tournament.getTournamentMode().equals("buddy")) {
                if(pair.challengedCard != null) {
                    User user = findUserByContact(pair.challengedCard.getId());
                    List text = UiHelper.showUserAndSquashSets(user, viewHolder.nameView, pair.challengedCard);
                    // A non-null result means the helper showed the sets, so the count is read
                    // from the card's list; otherwise the row shows 0.
                    if(text != null){
                        viewHolder.scoreView.setText("Sets won : "+ pair.challengedCard.getSetsWon().size());
                    }else{
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    // An uploaded picture is shown if there is one. Otherwise the avatar follows
                    // gender: any value other than "Male" shows the female avatar, and a null
                    // gender leaves the image untouched.
                    if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(viewHolder.profileView);
                    }else{
                        if(user.getGender() != null){
                            if(user.getGender().equalsIgnoreCase("Male")){
                                viewHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            }else{
                                viewHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    // The winner badge follows the card's flag, which confirmSetWinner sets before
                    // the dialog opens.
                    if(pair.challengedCard.isWinner()){
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if(pair.challengerCard != null) {
                    User user = findUserByContact(pair.challengerCard.getId());
                    List text = UiHelper.showUserAndSquashSets(user, viewHolder.nameView, pair.challengerCard);
                    if(text != null){
                        viewHolder.scoreView.setText("Sets won : "+ pair.challengerCard.getSetsWon().size());
                    }else{
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(viewHolder.profileView);
                    }else{
                        if(user.getGender() != null){
                            if(user.getGender().equalsIgnoreCase("Male")){
                                viewHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            }else{
                                viewHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    if(pair.challengerCard.isWinner()){
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }else{
                // In team mode the row uses the team name and icon, with a default icon when none
                // is set.
                if(pair.challengedCard != null) {
                    Team team = findTeamById(pair.challengedCard.getId());
                    List text = UiHelper.showTeamAndSquashSets(team, viewHolder.nameView, pair.challengedCard);
                    if(text != null){
                        viewHolder.scoreView.setText("Sets won : "+ pair.challengedCard.getSetsWon().size());
                    }else{
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(viewHolder.profileView);
                    }else{
                        viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if(pair.challengedCard.isWinner()){
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if(pair.challengerCard != null) {
                    Team team = findTeamById(pair.challengerCard.getId());
                    List text = UiHelper.showTeamAndSquashSets(team, viewHolder.nameView, pair.challengerCard);
                    if(text != null){
                        viewHolder.scoreView.setText("Sets won : " + pair.challengerCard.getSetsWon().size());
                    }else{
                        viewHolder.scoreView.setText("Sets won : 0");
                    }

                    if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(viewHolder.profileView);
                    }else{
                        viewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if(pair.challengerCard.isWinner()){
                        viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        /**
         * Each holder looks up its views once, when it is created.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder{
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabelView = itemView.findViewById(R.id.winnerLabel);
                profileView = itemView.findViewById(R.id.playerProfile);
                medalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Shows the header row and one row per set, using view type 1 for the header and 2 for set
     * rows, based on isTableHeader.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context){
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if(viewType == 1){
                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_header_view, viewGroup, false);
                return new HeaderViewHolder(view);
            }else if(viewType == 2){
                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.squash_table_data_view, viewGroup, false);
                return new RoundViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Rounds round = rounds.get(position);
            switch (viewHolder.getItemViewType()){
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

                    // The header names the two sides in the same left-to-right order as the point
                    // buttons: challenger first, challenged second.
                    if(tournament.getTournamentMode().equals("buddy")){
                        headerViewHolder.headerLabelView.setText("Players");
                        if(challengerCard != null) {
                            User userA = findUserByContact(challengerCard.getId());
                            UiHelper.showUserName(userA, headerViewHolder.team1View);
                        }
                        if(challengedCard != null){
                            User userB = findUserByContact(challengedCard.getId());
                            headerViewHolder.team2View.setText(userB != null ? AppUtils.capitalizeWords(userB.getName()) : "");
                        }
                    }else{
                        headerViewHolder.headerLabelView.setText("Teams");
                        if(challengerCard != null) {
                            Team teamA = findTeamById(challengerCard.getId());
                            UiHelper.showTeamName(teamA, headerViewHolder.team1View);
                        }
                        if(challengedCard != null){
                            Team teamB = findTeamById(challengedCard.getId());
                            headerViewHolder.team2View.setText(teamB != null ? AppUtils.capitalizeWords(teamB.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    RoundViewHolder dataViewHolder = (RoundViewHolder) viewHolder;

                    // The row index is the set label, so set rows must sit at indexes 1 to n with
                    // the header at index 0.
                    UiHelper.showStringPlusInt("Set ", position, dataViewHolder.attemptView);
                    UiHelper.showSquashChallengedByPoints(round, dataViewHolder.team1ScoreView);
                    UiHelper.showSquashChallengedToPoints(round, dataViewHolder.team2ScoreView);

                    // Only the current set's row shows its point buttons and green lines; every
                    // other set row hides the buttons and turns the lines grey.
                    if(getActivity().setNo == position){
                        dataViewHolder.leftActionView.setVisibility(View.VISIBLE);
                        dataViewHolder.rightActionView.setVisibility(View.VISIBLE);
                        dataViewHolder.linePoint1View.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        dataViewHolder.linePoint2View.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    }else{
                        dataViewHolder.leftActionView.setVisibility(View.GONE);
                        dataViewHolder.rightActionView.setVisibility(View.GONE);
                        dataViewHolder.linePoint1View.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        dataViewHolder.linePoint2View.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set on every bind, replacing those a recycled holder kept from
                    // its previous set.
                    dataViewHolder.leftActionView.setOnClickListener(view -> dataViewHolder.onLeftActionClicked(view));
                    dataViewHolder.rightActionView.setOnClickListener(view -> dataViewHolder.onRightActionClicked(view));

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            if(rounds.get(position).isTableHeader()){
                return 1;
            }else {
                return 2;
            }
        }

        private DUpdateTT23D107SquashScoreActivity getActivity() {
            return DUpdateTT23D107SquashScoreActivity.this;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder{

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

        public class RoundViewHolder extends RecyclerView.ViewHolder{

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1View;
            public View linePoint2View;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1View = itemView.findViewById(R.id.linePoint1);
                linePoint2View = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * The left button scores for the "challengedBy" side and the right for "challengedTo".
             * Both pass the live setNo, which is this row's position because only that row shows
             * buttons.
             */
            public void onLeftActionClicked(View view){
                // The views go in as (left, right) to parameters named (right, left). Both views
                // are enabled and disabled together, so the order makes no difference.
                getActivity().addPoint(getActivity().setNo, "challengedBy", leftActionView, rightActionView);
            }

            public void onRightActionClicked(View view){
                getActivity().addPoint(getActivity().setNo, "challengedTo", leftActionView, rightActionView);
            }
        }
    }

    /**
     * Asks for the number of sets using only the horizontal radio group, with two options: 3 or 5.
     * The dialog cannot be dismissed except through its two buttons.
     */
    public void showNoOfSetsDialog() {
        int resId = R.layout.no_of_set_selection;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(DUpdateTT23D107SquashScoreActivity.this);
        dialogBuilder.customView(resId, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog materialDialog = dialogBuilder.build();
        View customView = materialDialog.getCustomView();

        RadioGroup radioButtonGroup = (RadioGroup) customView.findViewById(R.id.hRadioGroup);
        RadioButton radioButton1 = (RadioButton) customView.findViewById(R.id.hRadioOption1);
        RadioButton radioButton2 = (RadioButton) customView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioButtonGroup = (RadioGroup) customView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioButton1 = (RadioButton) customView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioButton2 = (RadioButton) customView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioButton3 = (RadioButton) customView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioButton4 = (RadioButton) customView.findViewById(R.id.vRadioOption4);
        Button cancelButton = (Button) customView.findViewById(R.id.Cancel);
        Button okButton = (Button) customView.findViewById(R.id.Ok);
        TextView header = (TextView) customView.findViewById(R.id.header);
        header.setText("No. of Sets");

        vRadioButtonGroup.setVisibility(View.GONE);
        radioButtonGroup.setVisibility(View.VISIBLE);
        radioButton1.setText("3 Sets");
        radioButton2.setText("5 Sets");

        // The field is set in advance, so pressing Ok without touching the radios gives 3. A
        // non-zero value also stops loadScore from prompting again.
        noOfSets = 3; //by default
        radioButtonGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(i);
            if (checkedRadioButton.isChecked()) {
                switch (i) {
                    case R.id.hRadioOption1:
                        noOfSets = 3;
                        break;

                    case R.id.hRadioOption2:
                        noOfSets = 5;
                        break;

                }
            }
        });

        cancelButton.setOnClickListener(view -> {
            materialDialog.dismiss();
            // Cancel closes the activity, since scoring cannot start without a set count.
            finish();
        });

        okButton.setOnClickListener(view -> {
            materialDialog.dismiss();
            // initRounds builds the rows for the chosen count and saves them.
            initRounds(noOfSets);
        });

        materialDialog.show();
    }

    /**
     * Linear search. It returns null when the list is null or empty and when no team has the given
     * id.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            Team team = null;
            for (Team t : teams) {
                if (t.getTeamId().equals(id)) {
                    team = t;
                    break;
                }
            }
            return team;
        }
        return null;
    }

    /**
     * Users are matched by contact number because in buddy mode the card ids hold contact numbers,
     * as assignChallengerId sets them.
     */
    public User findUserByContact(String contact) {
        if (users != null && !users.isEmpty()) {
            User user = null;
            for (User u : users) {
                if (u.getContactNo().equals(contact)) {
                    user = u;
                    break;
                }
            }
            return user;
        }
        return null;
    }

    /**
     * The team id is applied after the user's contact number, so if both are set the card ends up
     * with the team id.
     */
    public void assignChallengerId(){
        if (challengerUser != null) {
            challengerCard.setId(challengerUser.getContactNo());
        }

        if (challengerTeam != null) {
            challengerCard.setId(challengerTeam.getTeamId());
        }
    }

    /**
     * Same order as assignChallengerId: a team id, when present, replaces a user's contact number.
     */
    public void assignChallengedId(){
        if (challengedUser != null) {
            challengedCard.setId(challengedUser.getContactNo());
        }

        if (challengedTeam != null) {
            challengedCard.setId(challengedTeam.getTeamId());
        }
    }

}
