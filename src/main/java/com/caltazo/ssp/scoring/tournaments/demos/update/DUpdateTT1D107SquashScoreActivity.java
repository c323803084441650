/*
 * Scores a tournament squash match point by point and sends the whole D107SquashScoreCard to the
 * server after each change. The activity fields hold the state: per-set rows, an undo trail inside
 * each row, and each side's set tally. Startup fetches the tournament through SquashDataCallback.
 * loadMatchScore then either asks for a 3 or 5 set format, which feeds setupRounds, or rebuilds
 * the fields from the stored score. A tap on the active set row goes through onPointScored, which
 * records a plain stroke or opens a set-winner dialog; saving there runs recordSetResult, which
 * tallies sets and may open the match-winner confirmation. Undo finds the ToUndo whose stroke
 * number equals the card's stroke number and subtracts it, stepping back to earlier sets when the
 * active one has none.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.SquashDataCallback;
import scoring.update.callbacks.SquashImageCallback;
import scoring.update.callbacks.SquashScoreSaveCallback;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.squash.D107SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.Rounds;
import com.caltazo.ssp.models.scores.d107.squash.SquashScoreCard;
import com.caltazo.ssp.models.scores.d107.squash.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for scoring one squash fixture; it extends BroadcastActivity and uses context,
 * dialogHelper, idle, fixturePair and the broadcast calls inherited from it.
 */
public class DUpdateTT1D107SquashScoreActivity extends BroadcastActivity {

    @BindView(R.id.end_event)
    public Button _endEvent;
    @BindView(R.id.squash_recycler_view)
    public RecyclerView _squashRecycleView;
    /**
     * Undo is disabled and re-enabled together with the two scorer buttons, so it cannot fire
     * while a stroke save is pending.
     */
    @BindView(R.id.undo_action)
    public Button _undoAction;

    /**
     * Both come from intent extras and stay null when absent; they are copied into tournamentScore
     * and identify the match for every fetch.
     */
    public String tournamentId, matchId;
    public RoundsAdapter roundsAdapter;
    public Tournaments tournament;
    public Team team1, team2;
    public User user1, user2;
    public Fixture fixture;
    public FixtureResultHandler fixtureResultHandler;
    public FixturePair fixturePair11;
    public List<Team> teams;
    public List<User> users;
    /**
     * Fallbacks when the intent lacks the extras: pool 0 and pair -1.
     */
    public int poolNo = 0, pairId = -1;

    /**
     * Table rows: one header with position 0, then one entry per set with positions 1 to noOfSets;
     * RoundsAdapter expects a row's list index to equal its position once sorted.
     */
    public List<Rounds> rounds;
    /**
     * noOfSets stays 0 until a format is chosen or loaded, and loadMatchScore reads 0 as format
     * not chosen yet. setNo is the 1-based active set, matched against Rounds positions. strokeNo
     * counts strokes across the whole match; each ToUndo keeps the value it had, so the latest
     * stroke is the entry equal to the card's strokeNo.
     */
    public int noOfSets, setNo = 1, strokeNo;
    /**
     * by is the side scored through challengedBy and to is the challengedTo side; each card holds
     * a team id or a user contact number, the set numbers that side won and a winner flag.
     */
    public SquashScoreCard bySquashScoreCard, toSquashScoreCard;
    /**
     * Snapshot sent to the server; it is refilled from the fields before each update and replaced
     * wholesale by loadMatchScore.
     */
    public D107SquashScoreCard d107ScoreCard;

    /**
     * Both are pointed at the same Rounds found by position; previousRound is the reference
     * removed after the edited round is appended, so the entry moves to the end of the list rather
     * than appearing twice.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    public int unusedCounter = 0;
    /**
     * Request body for every score update; loadMatchScore swaps in a new instance parsed from the
     * server reply.
     */
    public TournamentScore tournamentScore;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt1_d107_squash_score);
        ButterKnife.bind(this);

        // The adapter starts on this empty list, so the RecyclerView has an adapter before any
        // data arrives.
        rounds = new ArrayList<>();
        // Sets are laid out side by side in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _squashRecycleView.setLayoutManager(layoutManager);
        _squashRecycleView.setHasFixedSize(true);
        roundsAdapter = new RoundsAdapter(rounds, context);
        _squashRecycleView.setAdapter(roundsAdapter);
        roundsAdapter.notifyDataSetChanged();

        // New empty score objects, so an update has a body and ids to fill even before anything is
        // loaded.
        tournamentScore = new TournamentScore();
        bySquashScoreCard = new SquashScoreCard();
        toSquashScoreCard = new SquashScoreCard();

        users = new ArrayList<>();
        teams = new ArrayList<>();

        if(getIntent() != null){
            if(getIntent().getStringExtra("matchId") != null){
                matchId = getIntent().getStringExtra("matchId");
            }
            // Set even when the extra is missing, in which case the match id sent is null.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo",0);
            pairId = getIntent().getIntExtra("pairId",-1);

            if(getIntent().getStringExtra("tournamentId") != null){
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // Without a tournament id nothing is fetched and the table stays empty; with one, a
            // progress message is shown and SquashDataCallback handles the schedule reply.
            if (tournamentId != null){
                dialogHelper.show("Initializing...",false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new SquashDataCallback(this));
            }
        }

    }


    /**
     * Reverses one recorded stroke and saves the result. Points are only taken away when that
     * side's total is above 0, and strokeNo drops by one with them. If that side's setsWon holds
     * the active setNo, the set win is withdrawn: the number is removed, the side's winner flag is
     * cleared, and the round and fixture pair lose their winner ids. The ToUndo is then dropped
     * from the round, and the card is rebuilt from the fields and sent.
     */
    public final void undoStroke(Rounds masterRound,ToUndo toUndo, List<ToUndo> toUndoList,MaterialDialog dialog){
        // Any type other than challengedBy is treated as the challenged side.
        if(toUndo.getType().equals("challengedBy")){
            if(masterRound.getChallengedByPoints() > 0){
                masterRound.setChallengedByPoints(masterRound.getChallengedByPoints() - toUndo.getPoints());
                strokeNo = strokeNo - 1;
                List<Integer> setsWon = bySquashScoreCard.getSetsWon();
                if(setsWon != null){
                    if(!setsWon.isEmpty()){
                        if(setsWon.contains(setNo)){
                            // Boxing to Integer makes List.remove delete the element equal to
                            // setNo; remove(int) would delete by index instead, so for set 2 it
                            // would take the third element.
                            setsWon.remove(Integer.valueOf(setNo));
                            bySquashScoreCard.setWinner(false);
                            masterRound.setWinnerId(null);
                            fixturePair11.setWinnerId(null);
                        }
                        // A side left with no sets is stored as null, the same shape as a side
                        // that never won a set, which the null checks in recordSetResult accept.
                        if(setsWon.size() == 0){
                            setsWon = null;
                        }
                    }
                    bySquashScoreCard.setSetsWon(setsWon);
                }
            }
        }else {
            if(masterRound.getChallengedToPoints() > 0){
                strokeNo = strokeNo - 1;
                masterRound.setChallengedToPoints(masterRound.getChallengedToPoints() - toUndo.getPoints());
                List<Integer> setsWon = toSquashScoreCard.getSetsWon();
                if(setsWon != null){
                    if(!setsWon.isEmpty()){
                        if(setsWon.contains(setNo)){
                            setsWon.remove(Integer.valueOf(setNo));
                            toSquashScoreCard.setWinner(false);
                            masterRound.setWinnerId(null);
                            fixturePair11.setWinnerId(null);
                        }
                        if(setsWon.size() == 0){
                            setsWon = null;
                        }
                    }
                    toSquashScoreCard.setSetsWon(setsWon);
                }
            }
        }

        /*get undo list update*/
        toUndoList.remove(toUndo);
        // The entry is removed from the list even when no points were subtracted above.
        currentRound.setToUndoList(toUndoList);
        // Remove-then-add leaves one copy of the round, now at the end; loadMatchScore sorts the
        // list back into position order.
        if(previousRound != null){
            rounds.remove(previousRound);
        }
        rounds.add(masterRound);
        /*Checking data*/
        if(d107ScoreCard == null){
            d107ScoreCard = new D107SquashScoreCard();
        }
        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setBySquashScoreCard(bySquashScoreCard);
        d107ScoreCard.setToSquashScoreCard(toSquashScoreCard);

        tournamentScore.setD107SquashScoreCard(d107ScoreCard);

        /*Synchronize with server*/
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonResult) {

                if(jsonResult.has("statusDetails")){
                    int status_code = jsonResult.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonResult.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status_code == 200 && message.equalsIgnoreCase("success")){
                        loadMatchScore();
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * With b true, the undo waits for Ok in a dialog that back and outside taps cannot close. With
     * b false, it runs at once with no dialog, as revertLastStroke needs.
     */
    public void confirmUndo(Rounds masterRound,ToUndo toUndo,List<ToUndo> toUndoList,boolean b){
        if(b){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog,true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            MaterialDialog dialog = builder.build();
            View customView = dialog.getCustomView();
            DotProgressBar dotProgressBar = customView.findViewById(R.id.dotProgress);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling Ok before the request keeps a second tap from undoing
                            // another stroke while the first save is pending.
                            v.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            undoStroke(masterRound,toUndo,toUndoList,dialog);
                        }
                    });

                    dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel restores setNo from the saved card because onUndoClicked may
                            // have stepped setNo back to an earlier set while searching.
                            setNo = d107ScoreCard.getSetNo();
                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.show();
        }else {
            undoStroke(masterRound,toUndo,toUndoList,null);
        }


    }

    /*Confirm undo for same set*/
    @OnClick(R.id.undo_action)
    public void onUndoClicked(View view){
        currentRound = null;
        previousRound = null;
        if(rounds != null && !rounds.isEmpty()){
            for (Rounds rounds1 : rounds){
                if(rounds1.getPosition() == setNo){
                    previousRound = rounds1;
                    currentRound = rounds1;
                    break;
                }
            }
        }

        if(currentRound != null){
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList != null && !toUndoList.isEmpty()){
                ToUndo toUndo = null;
                for(ToUndo toUndo1 : toUndoList){
                    if(toUndo1.getStrokeNo() == d107ScoreCard.getStrokeNo()){
                        toUndo = toUndo1;
                        break;
                    }
                }
                if(toUndo != null){
                    confirmUndo(currentRound,toUndo,toUndoList,true);
                }
            }else {
                // An active set with no undo entries sends the search one set back. From set 3
                // with an empty list it tries set 2, then set 1, and it stops at set 1.
                if(setNo > 1){
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Same search as onUndoClicked, including the step back to earlier sets. It passes b false, so
     * the stroke is undone and saved without a confirmation dialog; the edit button of
     * showWinnerConfirmation relies on this.
     */
    public final void revertLastStroke(){
        currentRound = null;
        previousRound = null;
        if(rounds != null && !rounds.isEmpty()){
            for (Rounds rounds1 : rounds){
                if(rounds1.getPosition() == setNo){
                    previousRound = rounds1;
                    currentRound = rounds1;
                    break;
                }
            }
        }

        if(currentRound != null){
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList != null && !toUndoList.isEmpty()){
                ToUndo toUndo = null;
                for(ToUndo toUndo1 : toUndoList){
                    if(toUndo1.getStrokeNo() == d107ScoreCard.getStrokeNo()){
                        toUndo = toUndo1;
                        break;
                    }
                }
                if(toUndo != null){
                    confirmUndo(currentRound,toUndo,toUndoList,false);
                }
            }else {
                if(setNo > 1){
                    setNo = setNo - 1;
                    revertLastStroke();
                }
            }
        }
    }

    /**
     * Greys out both scorer buttons and undo so nothing more can be sent while a save request is
     * in flight; enableScoreButtons restores the green look and the undo colour.
     */
    public void disableScoreButtons(ImageView leftScorer, ImageView rightScorer){
        leftScorer.setEnabled(false);
        rightScorer.setEnabled(false);
        _undoAction.setEnabled(false);

        leftScorer.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightScorer.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

    }

    public void enableScoreButtons(ImageView leftScorer, ImageView rightScorer){
        leftScorer.setEnabled(true);
        rightScorer.setEnabled(true);
        _undoAction.setEnabled(true);

        leftScorer.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightScorer.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Linear search that returns the first team with an equal id, or null for an empty list or no
     * match. onPointScored reads the name straight from the result, so the card ids must match a
     * loaded team in team mode.
     */
    public Team findTeamById(String id){
        if(teams != null && !teams.isEmpty()){
            for(Team team : teams){
                if(team.getTeamId().equals(id)){
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Users are matched by contact number, the value assignChallengerId and assignChallengedId
     * store as a card id for a user side.
     */
    public User findUserByContact(String id){
        if(users != null && !users.isEmpty()){
            for (User user : users){
                if(user.getContactNo().equals(id)){
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * When both user1 and team1 are set, the team id wins because it is assigned second; with
     * neither set, the card id is left as it was.
     */
    public void assignChallengerId(){
        if(user1 != null){
            bySquashScoreCard.setId(user1.getContactNo());
        }
        if(team1 != null){
            bySquashScoreCard.setId(team1.getTeamId());
        }
    }

    /**
     * Same rule as assignChallengerId for the challenged side: team2's id overrides user2's
     * contact number.
     */
    public void assignChallengedId(){
        if(user2 != null){
            toSquashScoreCard.setId(user2.getContactNo());
        }
        if(team2 != null){
            toSquashScoreCard.setId(team2.getTeamId());
        }
    }

    /**
     * Saves a plain stroke whose point onPointScored has already added. The current round gets a
     * one-point ToUndo tagged with the scoring side and the next strokeNo, and the card is rebuilt
     * from the fields and sent. Scorer buttons stay disabled until the reply, and come back on
     * every outcome.
     */
    public void recordStroke(String team, ImageView leftScorer, ImageView rightScorer){

        if(d107ScoreCard == null){
            d107ScoreCard = new D107SquashScoreCard();
        }

        // currentRound was looked up by onPointScored just before this call; when it is null, no
        // undo entry is made and strokeNo stays the same.
        if(currentRound != null){
            List<ToUndo> undos = currentRound.getToUndoList();
            if(undos == null){
                undos = new ArrayList<>();
            }
            strokeNo = strokeNo + 1;
            ToUndo u = new ToUndo();
            u.setPoints(1);
            u.setStrokeNo(strokeNo);
            u.setType(team);
            undos.add(u);
            currentRound.setToUndoList(undos);
            // The round is added again and then previousRound, the same object, is removed by
            // first occurrence, so the edited round ends up once at the end of the list.
            rounds.add(currentRound);
        }
        if(previousRound != null){
            rounds.remove(previousRound);
        }

        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setBySquashScoreCard(bySquashScoreCard);
        d107ScoreCard.setToSquashScoreCard(toSquashScoreCard);

        /*Create tournament score to send the server*/
        tournamentScore.setD107SquashScoreCard(d107ScoreCard);

        /*Disabling score buttons*/
        disableScoreButtons(leftScorer,rightScorer);

        /*Update tournament score to server*/
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonResult) {

                if(jsonResult.has("statusDetails")){
                    int status_code = jsonResult.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonResult.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status_code == 200 && message.equalsIgnoreCase("success")){
                        // Only a 200 success reply reloads the match from the server.
                        loadMatchScore();
                        enableScoreButtons(leftScorer,rightScorer);
                        return;
                    }
                }
                // Reached when the reply lacks statusDetails or is not a 200 success; the buttons
                // come back without a reload.
                enableScoreButtons(leftScorer,rightScorer);
            }

            @Override
            public void onFailure(Throwable t) {
                enableScoreButtons(leftScorer,rightScorer);
            }
        });
    }

    /**
     * Builds the empty table for a new match: a header at position 0 and rounds1 set rows numbered
     * from 1, each at 0-0 with the two card ids as sides. For 3 sets the list holds positions 0,
     * 1, 2 and 3, which is four rows. The rows copy the card ids at call time, so the ids need to
     * be assigned first. The card starts at set 1 and is saved; a successful save reloads the
     * match.
     */
    public void setupRounds(int rounds1) {

        Rounds header = new Rounds();
        header.setTableHeader(true);
        header.setPosition(0);
        rounds.add(header);

        for (int i = 1; i <= rounds1; i++){
            Rounds r = new Rounds();
            r.setPosition(i);
            r.setTableHeader(false);
            r.setChallengedById(bySquashScoreCard.getId());
            r.setChallengedByPoints(0);
            r.setChallengedToId(toSquashScoreCard.getId());
            r.setChallengedToPoints(0);
            rounds.add(r);
        }

        // Sorting uses Rounds' natural ordering; the adapter assumes each row then sits at the
        // index equal to its position.
        Collections.sort(rounds);

        // This adapter is local, and the roundsAdapter field is not updated to it.
        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _squashRecycleView.setAdapter(adapter);

        /*Checking data*/
        if(d107ScoreCard == null){
            d107ScoreCard = new D107SquashScoreCard();
        }
        d107ScoreCard.setNoOfSets(noOfSets);
        // strokeNo is not written here, so the card keeps whatever stroke count it already had.
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setBySquashScoreCard(bySquashScoreCard);
        d107ScoreCard.setToSquashScoreCard(toSquashScoreCard);

        tournamentScore.setD107SquashScoreCard(d107ScoreCard);

        /*Synchronize with server*/
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonResult) {

                if(jsonResult.has("statusDetails")){
                    int status_code = jsonResult.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonResult.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status_code == 200 && message.equalsIgnoreCase("success")){
                        loadMatchScore();
                    }
                }
            }

            // A failed initial save is not reported, and the table stays as built locally.
            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /*Listener for point scorer for teams*/
    public void onPointScored(int setNo, String team, ImageView leftScorer, ImageView rightScorer){
        currentRound = null;
        previousRound = null;
        if(rounds != null && !rounds.isEmpty()){
            for (Rounds rounds1 : rounds){
                if(rounds1.getPosition() == setNo){
                    previousRound = rounds1;
                    currentRound = rounds1;
                    break;
                }
            }
        }

        // Side strings other than challengedBy and challengedTo change nothing after the lookup.
        if(team.equals("challengedBy")){
            if(currentRound != null){
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                // A side at 11 or more wins at once only while the other side is below 10, e.g.
                // 11-9; 11-10 falls through to the two-point rule below.
                if(currentRound.getChallengedByPoints() >= 11 && currentRound.getChallengedToPoints() < 10){
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    fixturePair11.setWinnerId(currentRound.getChallengedById());
                    String name = "";
                    // Names come from teams unless the mode is buddy, where the card id is a
                    // contact number looked up in users.
                    if(!tournament.getTournamentMode().equals("buddy")){
                        name = findTeamById(bySquashScoreCard.getId()).getTeamName();
                    }else {
                        name = findUserByContact(bySquashScoreCard.getId()).getName();
                    }
                    showSetWinnerDialog(name,team, leftScorer, rightScorer);
                }else if(currentRound.getChallengedByPoints() >= 10 && currentRound.getChallengedToPoints() >= 10){
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // Differences of -1, 0 and 1 count as no winner yet, so past 10-10 only a
                    // two-point lead ends the set: 12-10 gives diff 2 and a by win, while 11-10
                    // gives diff 1, folded to 0 and recorded as a stroke.
                    if(diff > -2 && diff < 2){
                        diff = 0;
                    }

                    if(diff > 0){
                        /*dialog confirm*/
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair11.setWinnerId(currentRound.getChallengedById());
                        String name = "";
                        if(!tournament.getTournamentMode().equals("buddy")){
                            name = findTeamById(bySquashScoreCard.getId()).getTeamName();
                        }else {
                            name = findUserByContact(bySquashScoreCard.getId()).getName();
                        }
                        showSetWinnerDialog(name,team,leftScorer,rightScorer);
                    }else if(diff < 0){
                        /*dialog confirm*/
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair11.setWinnerId(currentRound.getChallengedToId());
                        String name = "";
                        if(!tournament.getTournamentMode().equals("buddy")){
                            name = findTeamById(toSquashScoreCard.getId()).getTeamName();
                        }else {
                            name = findUserByContact(toSquashScoreCard.getId()).getName();
                        }
                        showSetWinnerDialog(name,team,leftScorer,rightScorer);
                    }else {
                        recordStroke(team,leftScorer,rightScorer);
                    }
                }else {
                    recordStroke(team,leftScorer,rightScorer);
                }
            }
        }else if(team.equals("challengedTo")){
            if(currentRound != null){
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                // Mirror of the challengedBy branch with the sides swapped. The deuce check below
                // still computes by minus to, so a negative diff means the challenged side leads.
                if(currentRound.getChallengedToPoints() >= 11 && currentRound.getChallengedByPoints() < 10){
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    fixturePair11.setWinnerId(currentRound.getChallengedToId());
                    String name = "";
                    if(!tournament.getTournamentMode().equals("buddy")){
                        name = findTeamById(toSquashScoreCard.getId()).getTeamName();
                    }else {
                        name = findUserByContact(toSquashScoreCard.getId()).getName();
                    }
                    showSetWinnerDialog(name,team,leftScorer,rightScorer);
                }else if(currentRound.getChallengedByPoints() >= 10 && currentRound.getChallengedToPoints() >= 10){
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if(diff > -2 && diff < 2){
                        diff = 0;
                    }

                    if(diff > 0){
                        /*dialog confirm*/
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair11.setWinnerId(currentRound.getChallengedById());
                        String name = "";
                        if(!tournament.getTournamentMode().equals("buddy")){
                            name = findTeamById(bySquashScoreCard.getId()).getTeamName();
                        }else {
                            name = findUserByContact(bySquashScoreCard.getId()).getName();
                        }
                        showSetWinnerDialog(name,team,leftScorer,rightScorer);
                    }else if(diff < 0){
                        /*dialog confirm*/
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair11.setWinnerId(currentRound.getChallengedToId());
                        String name = "";
                        if(!tournament.getTournamentMode().equals("buddy")){
                            name = findTeamById(toSquashScoreCard.getId()).getTeamName();
                        }else {
                            name = findUserByContact(toSquashScoreCard.getId()).getName();
                        }
                        showSetWinnerDialog(name,team,leftScorer,rightScorer);
                    }else {
                        recordStroke(team,leftScorer,rightScorer);
                    }
                }else {
                    recordStroke(team,leftScorer,rightScorer);
                }
            }
        }
    }

    /*Model class to add results*/
    public class SetResult {
        public SquashScoreCard byCard;
        public SquashScoreCard toCard;
    }

    /**
     * Shows the header row and one row per set; scoring buttons appear only on the row whose index
     * equals the activity's setNo.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<Rounds> rounds;
        /**
         * View type codes returned by getItemViewType and tested in onCreateViewHolder and
         * onBindViewHolder.
         */
        private static final int HEADER_VIEW = 1;
        private static final int ROUND_VIEW = 2;
        private DUpdateTT1D107SquashScoreActivity getActivity(){
            return DUpdateTT1D107SquashScoreActivity.this;
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1ScoreView, team2ScoreView;
            public ImageView leftActionView, rightActionView;
            public View linePoint1, linePoint2;
            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Both handlers pass the activity's current setNo rather than this row's index. The
             * two agree because only the row at index setNo shows its buttons.
             */
            public void onLeftActionClick(View v){
                getActivity().onPointScored(setNo,"challengedBy",leftActionView, rightActionView);
            }

            public void onRightActionClick(View v){
                getActivity().onPointScored(setNo,"challengedTo", leftActionView, rightActionView);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;
            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        public RoundsAdapter(List<Rounds> rounds1, Context context2){
            this.rounds = rounds1;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            if(rounds.get(position).isTableHeader()){
                return HEADER_VIEW;
            }else {
                return  ROUND_VIEW;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder;
            View v;

            if(viewType == HEADER_VIEW){
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                viewHolder = new HeaderViewHolder(v);
            }else if(viewType == ROUND_VIEW){
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                viewHolder = new RoundViewHolder(v);
            }else {
                // Not reached, since getItemViewType returns only the two codes above.
                viewHolder = null;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclerView.ViewHolder viewHolder ;
            // The row index doubles as the set number: index 1 is the first set row after the
            // header.
            Rounds round = this.rounds.get(position);
            int viewType = holder.getItemViewType();
            switch (viewType){
                case HEADER_VIEW:
                    viewHolder = holder;
                    HeaderViewHolder header = (HeaderViewHolder) viewHolder;

                    // The header returns early when there is no to card. The by side is shown
                    // through UiHelper, while the to side's name is read directly and is empty
                    // when the lookup finds nothing.
                    if(getActivity().tournament.getTournamentMode().equals("buddy")){
                        header.headerLabel.setText("Players");
                        if(getActivity().bySquashScoreCard != null){
                            User challenger = getActivity().findUserByContact(getActivity().bySquashScoreCard.getId());
                            UiHelper.showUserName(challenger, header.team1Label);
                        }
                        // In both modes, a missing to card stops the bind after the by side has
                        // been shown.
                        if(getActivity().toSquashScoreCard == null)return;
                        User challenged = getActivity().findUserByContact(getActivity().toSquashScoreCard.getId());
                        header.team2Label.setText(challenged != null ? AppUtils.capitalizeWords(challenged.getName()) : "");
                    }else {
                        header.headerLabel.setText("Teams");
                        if(getActivity().bySquashScoreCard != null){
                            Team challenger = getActivity().findTeamById(getActivity().bySquashScoreCard.getId());
                            UiHelper.showTeamName(challenger, header.team1Label);
                        }
                        if(getActivity().toSquashScoreCard == null) return;
                        Team challenged = getActivity().findTeamById(getActivity().toSquashScoreCard.getId());
                        header.team2Label.setText(challenged != null ? AppUtils.capitalizeWords(challenged.getTeamName()) : "");
                    }

                    break;
                case ROUND_VIEW:
                    viewHolder = holder;
                    RoundViewHolder roundViewHolder = (RoundViewHolder) viewHolder;
                    // The label uses the list index rather than round.getPosition(), so it reads
                    // correctly only while the list stays sorted.
                    UiHelper.showStringPlusInt("Set ",position,roundViewHolder.attemptLabel);
                    UiHelper.showSquashChallengedByPoints(round,roundViewHolder.team1ScoreView);
                    UiHelper.showSquashChallengedToPoints(round,roundViewHolder.team2ScoreView);
                    // Only the active set's row shows the scorer buttons and green lines; other
                    // rows get grey lines and no buttons, so points can only go to setNo.
                    if(getActivity().setNo == position){
                        roundViewHolder.leftActionView.setVisibility(View.VISIBLE);
                        roundViewHolder.rightActionView.setVisibility(View.VISIBLE);
                        roundViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        roundViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    }else {
                        roundViewHolder.leftActionView.setVisibility(View.GONE);
                        roundViewHolder.rightActionView.setVisibility(View.GONE);
                        roundViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        roundViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }
                    // Listeners are attached again on every bind because holders are recycled
                    // between rows.
                    roundViewHolder.leftActionView.setOnClickListener(v -> roundViewHolder.onLeftActionClick(v));
                    roundViewHolder.rightActionView.setOnClickListener(v -> roundViewHolder.onRightActionClick(v));
                    break;
                default:
                    viewHolder = holder;
                    break;
            }

        }
    }

    /**
     * Lists each SetResult in the match-winner confirmation with a name, a sets-won line, a
     * picture, and a medal layout when the card is flagged as winner.
     */
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<SetResult> results;

        public class WinnerViewHolder extends RecyclerView.ViewHolder{
            public TextView playerNameView, scoreView, winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;
            public WinnerViewHolder(View itemView) {
                super(itemView);
                playerNameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);

                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileImage = itemView.findViewById(R.id.playerProfile);
                medalImage = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        public WinnerAdapter(List<SetResult> results){
            this.results = results;
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_squash,null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
            SetResult result = results.get(position);

            // When a result carries both cards, the by card is bound last and overwrites the to
            // card's values in the same views. A result with no by card returns right after the to
            // card is bound.
            if(tournament.getTournamentMode().equals("buddy")){
                if(result.toCard != null ){
                    User player = findUserByContact(result.toCard.getId());
                    // A non-null return from UiHelper.showUserAndSquashSets selects the detailed
                    // sets-won text; a null return falls back to a count of 0.
                    if(UiHelper.showUserAndSquashSets(player,holder.playerNameView,result.toCard) != null){
                        UiHelper.showSquashSetsWon(result.toCard,new StringBuilder().append("Sets won : "),holder.scoreView);
                    }else {
                        holder.scoreView.setText("Sets won : 0");
                    }

                    // A non-empty picture URL is loaded with Glide. Otherwise a gender of Male, in
                    // any letter case, picks the male avatar and any other non-null gender picks
                    // the female one; with no gender the image view is left as it was.
                    if(player.getProfilePic()!= null && !TextUtils.isEmpty(player.getProfilePic())){
                        com.bumptech.glide.Glide
                                .with(context)
                                .load(player.getProfilePic())
                                .into(holder.profileImage);
                    }
                    else if(player.getGender()!=null){

                                /*Show profile image based on gender*/
                        if(player.getGender().equalsIgnoreCase("Male"))
                            holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        else
                            holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                    // Visibility is set in both branches because a recycled holder may still show
                    // the medal from another row.
                    if(result.toCard.isWinner()){
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }


                }
                if(result.byCard == null )return;
                User player2 = findUserByContact(result.byCard.getId());
                if(UiHelper.showUserAndSquashSets(player2,holder.playerNameView,result.byCard) != null){
                    UiHelper.showSquashSetsWon(result.byCard,new StringBuilder().append("Sets won : "),holder.scoreView);
                }else {
                    holder.scoreView.setText("Sets won : 0");
                }
                if(player2.getProfilePic()!= null && !TextUtils.isEmpty(player2.getProfilePic())){
                    com.bumptech.glide.Glide
                            .with(context)
                            .load(player2.getProfilePic())
                            .into(holder.profileImage);
                }
                else if(player2.getGender()!=null){

                    /*Show profile image based on gender*/
                    if(player2.getGender().equalsIgnoreCase("Male"))
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }

                if(result.byCard.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }else {
                if(result.toCard != null ){
                    Team team = findTeamById(result.toCard.getId());
                    if(UiHelper.showTeamAndSquashSets(team,holder.playerNameView,result.toCard) != null){
                        UiHelper.showSquashSetsWon(result.toCard,new StringBuilder().append("Sets won : "),holder.scoreView);
                    }else {
                        holder.scoreView.setText("Sets won : 0");
                    }
                    // Teams without an icon URL get the generic team drawable.
                    if(team.getTeamIcon()!= null && !TextUtils.isEmpty(team.getTeamIcon())){
                        com.bumptech.glide.Glide
                                .with(context)
                                .load(team.getTeamIcon())
                                .into(holder.profileImage);
                    }
                    else {
                        holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if(result.toCard.isWinner()){
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }
                if(result.byCard == null )return;
                Team team2 = findTeamById(result.byCard.getId());
                if(UiHelper.showTeamAndSquashSets(team2,holder.playerNameView,result.byCard) != null){
                    UiHelper.showSquashSetsWon(result.byCard,new StringBuilder().append("Sets won : "),holder.scoreView);
                }else {
                    holder.scoreView.setText("Sets won : 0");
                }
                if(team2.getTeamIcon()!= null && !TextUtils.isEmpty(team2.getTeamIcon())){
                    com.bumptech.glide.Glide
                            .with(context)
                            .load(team2.getTeamIcon())
                            .into(holder.profileImage);
                }
                else {
                    holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if(result.byCard.isWinner()){
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks for a 3 or 5 set match before scoring starts. noOfSets is preset to 3, so pressing Ok
     * without touching the radios builds a 3-set table. Cancel closes the activity; Ok builds the
     * rows through setupRounds. Back and outside taps cannot close the dialog.
     */
    public static void showSetCountDialog(DUpdateTT1D107SquashScoreActivity activity){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(R.layout.no_of_set_selection,true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        /*Custom alert dialog*/
        RadioGroup hRadioGroup = (RadioGroup) customView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) customView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = (RadioButton) customView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) customView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) customView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) customView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) customView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) customView.findViewById(R.id.vRadioOption4);
        Button cancel = customView.findViewById(R.id.Cancel);
        Button ok_button = customView.findViewById(R.id.Ok);

        TextView headerView = customView.findViewById(R.id.header);
        headerView.setText("No. of Sets");
        // The layout has two radio groups; only the horizontal two-option group is used here.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        activity.noOfSets = 3;
        hRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            RadioButton radio = radioGroup.findViewById(id);
            // Any checked id other than the two options leaves noOfSets unchanged.
            if(radio.isChecked()){
                int count;
                if(id == R.id.hRadioOption1){
                    count = 3;
                }else if(id == R.id.hRadioOption2){
                    count = 5;
                }else {
                    return;
                }

                activity.noOfSets = count;
            }
        });
        cancel.setOnClickListener(v -> {dialog.dismiss();activity.finish();});
        ok_button.setOnClickListener(v -> {dialog.dismiss();activity.setupRounds(activity.noOfSets);});
        dialog.show();
        }

    /**
     * Asks the scorer to confirm a set winner. Edit only subtracts the point that onPointScored
     * just added to the scoring side, and nothing is sent to the server. Save goes on to
     * recordSetResult.
     */
    public void showSetWinnerDialog(String winnerName,String team, ImageView leftScorer, ImageView rightScorer){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog,true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        TextView message = customView.findViewById(R.id.msg);
        Button edit = customView.findViewById(R.id.edit);
        Button save = customView.findViewById(R.id.saveSet);
        // setNo here is the activity field, the active set.
        String msg = "Winner of set "+setNo+" is "+winnerName;
        message.setText(msg);

        edit.setOnClickListener(v -> {
            dialog.dismiss();
            if(team.equals("challengedBy")){
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            }else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        save.setOnClickListener(v -> {
            recordSetResult(dialog,team,leftScorer,rightScorer,v);
        });

        dialog.show();
    }

    /**
     * Saves a finished set. The round is marked saved, the set-ending stroke gets its ToUndo
     * entry, and setNo is added to the winner's setsWon. The card's set number then advances
     * unless it is already the last set, and the card is sent with the scorer buttons disabled.
     * The reply goes to SquashImageCallback.
     */
    public void recordSetResult(MaterialDialog dialog,String team,ImageView leftScorer, ImageView rightScorer, View v){
        dialog.dismiss();

        if(currentRound != null){
            List<ToUndo> undos = currentRound.getToUndoList();
            if(undos == null){
                undos = new ArrayList<>();
            }
            currentRound.setSaved(true);
            strokeNo = strokeNo + 1;
            ToUndo u = new ToUndo();
            u.setPoints(1);
            u.setStrokeNo(strokeNo);
            u.setType(team);
            undos.add(u);
            currentRound.setToUndoList(undos);
            // Same move-to-end of the round as in recordStroke.
            rounds.add(currentRound);
        }
        if(previousRound != null){
            rounds.remove(previousRound);
        }

            // A side is credited only when the round's winner id equals its card id; onPointScored
            // sets that winner id before this dialog opens.
            if(currentRound.getWinnerId().equals(bySquashScoreCard.getId())){
                List<Integer> setsWon = bySquashScoreCard.getSetsWon();
                if(setsWon == null){
                    setsWon = new ArrayList<>();
                }
                // The contains check keeps a set from being counted twice if it is saved again.
                if(!setsWon.contains(setNo)){
                    setsWon.add(setNo);
                }
                bySquashScoreCard.setSetsWon(setsWon);
            }
            if(currentRound.getWinnerId().equals(toSquashScoreCard.getId())){
                List<Integer> setsWon = toSquashScoreCard.getSetsWon();
                if(setsWon == null){
                    setsWon = new ArrayList<>();
                }
                if(!setsWon.contains(setNo)){
                    setsWon.add(setNo);
                }
                toSquashScoreCard.setSetsWon(setsWon);
            }

        // With a noOfSets other than 3 or 5, no match-winner check runs.
        List<SetResult> results = null;
            switch (noOfSets){
                case 3 :
                    // A 3-set match is decided at 2 sets won and a 5-set match at 3; e.g. by with
                    // sets [1, 3] in a 3-set match is flagged winner and the confirmation opens.
                    if(bySquashScoreCard.getSetsWon() != null && bySquashScoreCard.getSetsWon().size() >= 2){
                        bySquashScoreCard.setWinner(true);
                        // results starts as the list UiHelper.setSquashWinner returns for the to
                        // card; one by-only and one to-only SetResult are then appended.
                        results = UiHelper.setSquashWinner(toSquashScoreCard, false);
                        SetResult result1 = new SetResult();result1.byCard = bySquashScoreCard;
                        SetResult result2 = new SetResult();result2.toCard = toSquashScoreCard;
                        results.add(result1);
                        results.add(result2);
                        showWinnerConfirmation(results);
                    }else if(toSquashScoreCard.getSetsWon() != null && toSquashScoreCard.getSetsWon().size() >= 2){
                        bySquashScoreCard.setWinner(false);
                        results = UiHelper.setSquashWinner(toSquashScoreCard, true);
                        SetResult result1 = new SetResult();result1.byCard = bySquashScoreCard;
                        SetResult result2 = new SetResult();result2.toCard = toSquashScoreCard;
                        results.add(result1);
                        results.add(result2);
                        showWinnerConfirmation(results);
                    }else {
                        // Neither side has enough sets yet, so both winner flags are cleared.
                        bySquashScoreCard.setWinner(false);toSquashScoreCard.setWinner(false);
                    }
                    break;
                case 5 :
                    if(bySquashScoreCard.getSetsWon() != null && bySquashScoreCard.getSetsWon().size() >= 3){
                        bySquashScoreCard.setWinner(true);
                        results = UiHelper.setSquashWinner(toSquashScoreCard, false);
                        SetResult result1 = new SetResult();result1.byCard = bySquashScoreCard;
                        SetResult result2 = new SetResult();result2.toCard = toSquashScoreCard;
                        results.add(result1);
                        results.add(result2);

                        showWinnerConfirmation(results);
                    }else if(toSquashScoreCard.getSetsWon() != null && toSquashScoreCard.getSetsWon().size() >= 3){
                        bySquashScoreCard.setWinner(false);
                        results = UiHelper.setSquashWinner(toSquashScoreCard, true);
                        SetResult result1 = new SetResult();result1.byCard = bySquashScoreCard;
                        SetResult result2 = new SetResult();result2.toCard = toSquashScoreCard;
                        results.add(result1);
                        results.add(result2);
                        showWinnerConfirmation(results);
                    }else {
                        bySquashScoreCard.setWinner(false);toSquashScoreCard.setWinner(false);
                    }
                    break;
            }

        /*Checking data*/
        if(d107ScoreCard == null){
            d107ScoreCard = new D107SquashScoreCard();
        }
        // For a 3-set match the card moves from 1 to 2 to 3 and stays at 3. The setNo field is not
        // changed here; loadMatchScore copies the stored value back into it.
        if(d107ScoreCard.getSetNo() < noOfSets){
            d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
        }
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setBySquashScoreCard(bySquashScoreCard);
        d107ScoreCard.setToSquashScoreCard(toSquashScoreCard);

        disableScoreButtons(leftScorer,rightScorer);
        tournamentScore.setD107SquashScoreCard(d107ScoreCard);

        /*Synchronize with server*/
        SportsApiCalls.updateTournamentScore(tournamentScore, new SquashImageCallback(this,leftScorer,rightScorer));

    }

    /**
     * Shows both sides' final results for approval. Back and outside taps cannot close it, so the
     * scorer must choose edit or submit.
     */
    public void showWinnerConfirmation(List<SetResult> results){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog,true);
        MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
        Button edit = customView.findViewById(R.id.edit);
        Button submit = customView.findViewById(R.id.submit);
        WinnerAdapter winnerAdapter = new WinnerAdapter(results);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(winnerAdapter);
        // Edit takes back the stroke saved by recordSetResult without a confirmation dialog;
        // revertLastStroke runs before dismiss, so the undo request is already on its way when the
        // dialog closes.
        edit.setOnClickListener(v -> {revertLastStroke();dialog.dismiss();});
        // Submit sends the card with the current side cards; SquashScoreSaveCallback handles the
        // reply.
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...",false);

            /*Checking data*/
            if(d107ScoreCard == null){
                d107ScoreCard = new D107SquashScoreCard();
            }

            d107ScoreCard.setBySquashScoreCard(bySquashScoreCard);
            d107ScoreCard.setToSquashScoreCard(toSquashScoreCard);

            /*Create tournament score to send the server*/
            tournamentScore.setD107SquashScoreCard(d107ScoreCard);

            // The broadcast is stopped before the final save is sent.
            super.startOrStopBroadcast(false);

            /*Update tournament score to server*/
            SportsApiCalls.updateTournamentScore(tournamentScore, new SquashScoreSaveCallback(this));
        });

        dialog.show();
    }

    /**
     * Fetches the match and, on a 200 success reply, either treats it as new or copies the stored
     * card into the fields and redraws the table. Fields copied: set number, format, rows, stroke
     * count and both side cards. The set-count dialog opens only while noOfSets is 0, so later
     * reloads never ask again. A reply with statusDetails but not 200 success changes nothing.
     */
    public void loadMatchScore(){
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonResult) {
                if(jsonResult.has("statusDetails")){
                    int status_code = jsonResult.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String message = jsonResult.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status_code == 200 && message.equalsIgnoreCase("success")){
                        Gson gson = new Gson();
                        JsonObject jsonObject1 = jsonResult.getAsJsonObject("data");
                        // A JSON null score means nothing has been saved for this match yet.
                        if(jsonObject1.get("score") instanceof JsonNull){
                            if(noOfSets == 0){
                                showSetCountDialog(DUpdateTT1D107SquashScoreActivity.this);
                            }
                        }else {
                            // The whole tournamentScore is replaced, so local changes that were
                            // not saved are dropped.
                            tournamentScore = gson.fromJson(jsonResult.getAsJsonObject("data").getAsJsonObject("score").toString(), TournamentScore.class);
                            if(tournamentScore != null){
                                d107ScoreCard = tournamentScore.getD107SquashScoreCard();
                                if(d107ScoreCard != null){
                                    bySquashScoreCard = d107ScoreCard.getBySquashScoreCard();
                                    toSquashScoreCard = d107ScoreCard.getToSquashScoreCard();
                                    setNo = d107ScoreCard.getSetNo();
                                    noOfSets = d107ScoreCard.getNoOfSets();
                                    rounds = d107ScoreCard.getRounds();
                                    strokeNo = d107ScoreCard.getStrokeNo();

                                    // A card without rows gets a new empty list, but the adapter
                                    // is not rebound to it and keeps showing its previous list.
                                    if(rounds == null){
                                        rounds = new ArrayList<>();
                                    }else {
                                        // Sorted so each row's index matches its set position
                                        // before binding.
                                        Collections.sort(rounds);
                                        roundsAdapter = new RoundsAdapter(rounds, context);
                                        _squashRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }else if(noOfSets == 0){
                    showSetCountDialog(DUpdateTT1D107SquashScoreActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The activity closes only when no format was known yet; after that, a failed
                // reload keeps the current state.
                if(noOfSets == 0){
                    Toast.makeText(DUpdateTT1D107SquashScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /*Start broadcast event*/
    @OnClick(R.id.start_stop_broadcast)
    public void startBroadcast(View view){
        super.toggle(view);
        super.tournaments = tournament;
        fixturePair = fixturePair11;
        startOrStopBroadcast(!idle);
    }
}
