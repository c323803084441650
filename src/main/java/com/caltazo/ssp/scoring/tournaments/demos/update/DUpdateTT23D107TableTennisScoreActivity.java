/*
 * Scores a table tennis tournament match point by point on one screen and sends the whole score to
 * the server after every change. Startup reads the match and tournament ids from the intent and
 * starts a schedule fetch. loadMatchScore then either restores the stored score card into the
 * shared fields or, when there is none, leads the user through the set-count and winning-score
 * dialogs into setupRoundsTable. A tap on the active set's icons goes through onPointScored, which
 * either records an ordinary stroke or opens the set-winner dialog. That dialog leads to
 * saveSetResult and, once enough sets are won, to the match-winner dialog and the final submit.
 * Undo works on the same shared fields (roundList, setNo, strokeNo, the two per-side cards and
 * scoreCard), finds the stroke whose number matches the last saved stroke, and every path rebuilds
 * scoreCard before saving.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.TableTennisImageCallback;
import scoring.update.callbacks.TableTennisRefreshCallback;
import scoring.update.callbacks.TT23TableTennisLoadCallback;
import scoring.update.callbacks.TableTennisUndoSaveCallback;
import scoring.update.callbacks.TableTennisScoreSubmitCallback;
import app.scoring.savers.MatchResultUpdater;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one mutable model of the match in public fields, shared by the activity, its two adapters
 * and the callbacks it passes itself to. Each scoring, set or undo action edits that model in
 * place and then sends the complete TournamentScore, never only the change.
 */
public class DUpdateTT23D107TableTennisScoreActivity extends BroadcastActivity {
    /**
     * Envelope sent on every save. It carries the match and tournament ids from the intent and is
     * replaced as a whole by the server copy in loadMatchScore.
     */
    public TournamentScore tournamentScore;
    /**
     * Aggregate card holding the rounds, the set and stroke counters, the winning score and both
     * per-side cards. Whichever save path runs first creates it if it is still null.
     */
    public D107TableTennisScoreCard scoreCard;
    /**
     * Read for getTournamentMode(). The value "buddy" makes every name lookup search users by
     * contact number; any other value makes it search teams by id.
     */
    public Tournaments tournament;
    public String tournamentId;
    public String matchId;
    /**
     * Lookup pool for findUserByContact; it starts empty here.
     */
    public List<User> users;
    public User toUser;
    /**
     * When set, syncByCardId copies this user's contact number into byScoreCard's id.
     */
    public User byUser;
    /**
     * Lookup pool for findTeamById; it starts empty here.
     */
    public List<Team> teams;
    /**
     * When set, syncToCardId copies this team's id into toScoreCard's id, overriding toUser.
     */
    public Team toTeam;
    public Team byTeam;

    /**
     * Match record whose winner id follows set and match results and is cleared again by
     * undoStroke. startBroadcast hands it to the inherited matches field.
     */
    public Matches matches5;
    /**
     * 1-based number of the set being scored. It selects the round by position and decides which
     * table row is highlighted. Undo can step it back, and loadMatchScore reloads it from the
     * stored card.
     */
    public int setNo = 1;
    /**
     * After each lookup this and currentRound point at the same Rounds object. The save paths
     * append currentRound and then remove previousRound, which moves the edited round to the end
     * of the list instead of duplicating it.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    /**
     * One header entry at position 0 followed by one entry per set. loadMatchScore replaces it
     * with the server's list.
     */
    public List<Rounds> roundList;
    /**
     * Points needed to take a set: 11 or 21 from the dialog, or the stored value.
     */
    public int winningScore;
    /**
     * Running count of scored points over the whole match, not per set. Each point's undo entry
     * stores it, and undo looks up the entry whose number equals the strokeNo saved on scoreCard.
     */
    public int strokeNo;
    /**
     * Stays 0 until the user chooses a count or a card is loaded. loadMatchScore shows the setup
     * dialog only while it is 0, and saveSetResult decides a match winner only for 3 or 5.
     */
    public int noOfSets;
    public OrganizedMatches organizedMatches;
    public int poolNo = 0;
    public int formatType = -1;
    /**
     * Rebuilt whenever roundList is replaced, because the adapter keeps the list reference it was
     * built with.
     */
    public RoundsAdapter roundsAdapter;

    /**
     * Per-side cards. Each holds an id (a contact number in buddy mode, otherwise a team id), a
     * setsWon list of set numbers and a winner flag.
     */
    public TableTennisScoreCard byScoreCard;
    public TableTennisScoreCard toScoreCard;

    public MatchResultUpdater settings;

    /**
     * Horizontal list showing the header column and one column per set.
     */
    @BindView(R.id.tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;


    /**
     * Disabled together with the scoring icons while a point save is in flight.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.endEvent)
    public Button _endEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_table_tennis_score);
        ButterKnife.bind(this);

        roundList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(layoutManager);
        _tableTennisRecycleView.setHasFixedSize(true);

        // The adapter created here is not attached. The RecyclerView only gets an adapter when
        // setupRoundsTable or loadMatchScore builds one for the real list.
        roundsAdapter = new RoundsAdapter(roundList, context);
        // Fresh per-side cards with no ids. The ids come from syncByCardId and syncToCardId or
        // from a loaded card.
        byScoreCard = new TableTennisScoreCard();
        toScoreCard = new TableTennisScoreCard();

        users = new ArrayList<>();
        teams = new ArrayList<>();

        tournamentScore = new TournamentScore();

        // If the matchId extra is missing, matchId stays null and the score is still tagged with
        // that null.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);

            // poolNo defaults to 0 and formatType to -1 when the intent lacks them.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType",-1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is fetched and no progress dialog appears.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                // The schedule reply goes to TT23TableTennisLoadCallback, which receives this
                // activity.
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT23TableTennisLoadCallback(this));
            }
        }
    }

    /**
     * Adds one point for the side named by concernedPlayer to the round whose position equals
     * currentSetNo, then either opens the set-winner dialog or falls through to recordStroke. Only
     * "challengedBy" and "challengedTo" are acted on; any other value, or no matching round,
     * returns with nothing changed. With winningScore 11, a score of 11–9 ends the set at once and
     * 11–10 does not. From 10–10 a side needs a two-point lead, so 12–10 ends the set.
     */
    public void onPointScored(int currentSetNo, String concernedPlayer, final ImageView incLeft, final ImageView incRight) {
        // Both fields are reset before the search, so a missing round leaves them null and the
        // side branches return early.
        previousRound = null;
        currentRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds r : roundList) {
                if (r.getPosition() == currentSetNo) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }
        // The two branches below differ only in which side gains the point; both use the same
        // winner tests and card lookups.
        if (concernedPlayer.equals("challengedBy")) {
            if (currentRound == null) {
                return;
            }
            // The point is added before the checks, so the checks see the new score. The set
            // dialog's Edit button takes the point back.
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
            /*this section of code determines whether the set match has been won by challenged by team*/

            if (currentRound.getChallengedByPoints() >= winningScore && currentRound.getChallengedToPoints() < (winningScore - 1)) {
                // Example with winningScore 11: by 11 and to 9 passes, because 9 < 10. By 11 and
                // to 10 fails this test and goes on to the deuce test below.
                currentRound.setWinnerId(currentRound.getChallengedById());
                matches5.setWinnerId(currentRound.getChallengedById());
                String winner = "";
                if (tournament.getTournamentMode().equals("buddy")) {
                    // In buddy mode the card id is a contact number, so the user list is searched;
                    // otherwise the id is a team id.
                    User winningUser = findUserByContact(byScoreCard.getId());
                    winner = winningUser.getName();
                } else {
                    Team winningTeam = findTeamById(byScoreCard.getId());
                    winner = winningTeam.getTeamName();
                }
                // Returning here skips recordStroke. The point reaches the server only if the
                // dialog's Save is pressed.
                showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                return;
            }

            /*this section of code determines the set winner when both players are close to the winning score*/
            if (currentRound.getChallengedByPoints() >= (winningScore - 1) && currentRound.getChallengedToPoints() >= (winningScore - 1)) {
                /*where both players are within one point of the winning score do the following*/

                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // The deuce test is reached only when the plain win test failed. Example: 12–10
                // gives diff 2 and ends the set; 11–10 gives diff 1 and falls through to a normal
                // stroke. Both signs are tested, so whichever side leads by two is named.
                if (diff >= 2 || diff <= -2) {
                    /*determines if there is a 2 points or more diff*/
                    if (diff > 0) {
                        /*first team has a lead of 2 points and more so declare them the winner of the set*/
                        matches5.setWinnerId(currentRound.getChallengedById());
                        // The round keeps the winner's card id so that saveSetResult can match it
                        // against the two cards.
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        String winner = "";
                        if (tournament.getTournamentMode().equals("buddy")) {
                            User winningUser = findUserByContact(byScoreCard.getId());
                            winner = winningUser.getName();
                        } else {
                            Team winningTeam = findTeamById(byScoreCard.getId());
                            winner = winningTeam.getTeamName();
                        }
                        showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                        return;
                    } else if (diff < 0) {
                        /*second team has a lead of 2 points and more so declare them the winner of the set*/
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        matches5.setWinnerId(currentRound.getChallengedToId());
                        String winner = "";
                        if (tournament.getTournamentMode().equals("buddy")) {
                            User winningUser = findUserByContact(toScoreCard.getId());
                            winner = winningUser.getName();
                        } else {
                            Team winningTeam = findTeamById(toScoreCard.getId());
                            winner = winningTeam.getTeamName();
                        }
                        showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                        return;
                    }
                }

            }


        } else if (concernedPlayer.equals("challengedTo")) {
            // Same structure as the challengedBy branch, with the point added to challengedTo.
            if (currentRound == null) {
                return;
            }
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            /*this section of code determines whether the set match has been won by challenged to team*/

            if (currentRound.getChallengedToPoints() >= winningScore && currentRound.getChallengedByPoints() < (winningScore - 1)) {
                // Mirror of the plain win test: to 11 and by 9 ends the set for challengedTo.
                currentRound.setWinnerId(currentRound.getChallengedToId());
                matches5.setWinnerId(currentRound.getChallengedToId());
                String winner = "";
                if (tournament.getTournamentMode().equals("buddy")) {
                    User winningUser = findUserByContact(toScoreCard.getId());
                    winner = winningUser.getName();
                } else {
                    Team winningTeam = findTeamById(toScoreCard.getId());
                    winner = winningTeam.getTeamName();
                }
                showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                return;
            }

            /*this section of code determines the set winner when both players are close to the winning score*/
            if (currentRound.getChallengedByPoints() >= (winningScore - 1) && currentRound.getChallengedToPoints() >= (winningScore - 1)) {
                /*where both players are within one point of the winning score do the following*/

                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                // Same deuce rule as above. diff is still computed as by minus to, so a negative
                // value means challengedTo leads.
                if (diff >= 2 || diff <= -2) {
                    /*determines if there is a 2 points or more diff*/
                    if (diff > 0) {
                        /*first team has a lead of 2 points and more so declare them the winner of the set*/
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        matches5.setWinnerId(currentRound.getChallengedById());
                        String winner = "";
                        if (tournament.getTournamentMode().equals("buddy")) {
                            User winningUser = findUserByContact(byScoreCard.getId());
                            winner = winningUser.getName();
                        } else {
                            Team winningTeam = findTeamById(byScoreCard.getId());
                            winner = winningTeam.getTeamName();
                        }
                        showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                        return;
                    } else if (diff < 0) {
                        /*second team has a lead of 2 points and more so declare them the winner of the set*/
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        matches5.setWinnerId(currentRound.getChallengedToId());
                        String winner = "";
                        if (tournament.getTournamentMode().equals("buddy")) {
                            User winningUser = findUserByContact(toScoreCard.getId());
                            winner = winningUser.getName();
                        } else {
                            Team winningTeam = findTeamById(toScoreCard.getId());
                            winner = winningTeam.getTeamName();
                        }
                        showSetConfirmDialog(winner, concernedPlayer, incLeft, incRight);
                        return;
                    }
                }

            }

        } else {
            // Unknown side names return before recordStroke, so no stroke is counted.
            return;
        }

        /*normal stroke record if instances of winning set has not been recorded*/
        recordStroke(concernedPlayer, incLeft, incRight);
    }

    /**
     * Asks the scorer to confirm a set winner. The dialog cannot be closed with back or an outside
     * touch, so one of its two buttons must be used. Edit removes the point onPointScored just
     * added, in memory only; Save hands everything to saveSetResult.
     */
    public void showSetConfirmDialog(String winner, String concernedPlayer, ImageView incLeft, ImageView incRight) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        /*custom view of the dialog*/
        View inflatedView = dialog.getCustomView();
        TextView setWinnerDisplay = (TextView) inflatedView.findViewById(R.id.msg);
        Button editSet = (Button) inflatedView.findViewById(R.id.edit);
        Button saveSet = (Button) inflatedView.findViewById(R.id.saveSet);


        // setNo is the set just finished, for example "Winner of set 2 is …".
        String msg = "Winner of set " + setNo + " is " + winner;
        setWinnerDisplay.setText(msg);

        // Rolls back the point for the same side that scored it. No server call is made here.
        editSet.setOnClickListener(v -> {
            dialog.dismiss();

            if (concernedPlayer.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // The dialog is passed along so that saveSetResult can dismiss it first.
        saveSet.setOnClickListener(v -> {
            saveSetResult(dialog, concernedPlayer, incLeft, incRight, v);
        });


        dialog.show();
    }

    /**
     * Stores a confirmed set. It records the set-winning point as an undoable stroke, adds setNo
     * to the winner's setsWon, decides whether the match is over, advances the card's set number,
     * and saves with the buttons disabled until TableTennisImageCallback runs. When the
     * match-winner dialog is shown, it opens before the save request is sent, so the set result is
     * sent in either case.
     */
    public void saveSetResult(MaterialDialog dialog, String concernedPlayer, ImageView incLeft, ImageView incRight, View v) {
        dialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null) {
                undos = new ArrayList<>();
            }
            // Marks the round as closed. The undo entry is the same kind recordStroke writes, so
            // undo can also reverse a set-winning point.
            currentRound.setSaved(true);
            // Example: strokeNo 14 becomes 15, the entry is tagged 15, and 15 is also what gets
            // saved on scoreCard below.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(concernedPlayer);
            undos.add(toUndo);
            currentRound.setToUndoList(undos);
            // currentRound and previousRound are the same object. The round is appended here and
            // its earlier entry is removed below, which leaves it once at the end of the list
            // until the next sort.
            roundList.add(currentRound);
        }

        if (previousRound != null) {
            roundList.remove(previousRound);
        }

        /*add the set number to the setsWon list of the set winner's score card*/
        if (currentRound.getWinnerId().equals(byScoreCard.getId())) {
            List<Integer> setsWon;
            setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getId())) {
            List<Integer> setsWon;
            setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toScoreCard.setSetsWon(setsWon);
        }


        /*data structure to hold result for confirmation purposes*/
        /*this section is used to determine the final winner of the match*/
        switch (noOfSets){
            // Best of three needs 2 sets; best of five needs 3. Example: by with setsWon [1, 3] in
            // a 3-set match is the winner. Any other noOfSets leaves both winner flags unchanged
            // and shows no dialog.
            case 3:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);

                    /*set match winner*/
                    matches5.setWinnerId(byScoreCard.getId());
                    // Two pairs are built, one holding only byCard and one holding only toCard, so
                    // the preview list shows one row per side.
                    List<MatchResultPair> matchResultPair = new ArrayList<>();
                    MatchResultPair result = new MatchResultPair();
                    result.byCard = byScoreCard;
                    MatchResultPair result2 = new MatchResultPair();
                    result2.toCard = toScoreCard;
                    matchResultPair.add(result);
                    matchResultPair.add(result2);
                    showWinnerConfirmDialog(matchResultPair);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    matches5.setWinnerId(toScoreCard.getId());
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);

                    List<MatchResultPair> matchResultPair = new ArrayList<>();
                    MatchResultPair result = new MatchResultPair();
                    result.byCard = byScoreCard;
                    MatchResultPair result2 = new MatchResultPair();
                    result2.toCard = toScoreCard;
                    matchResultPair.add(result);
                    matchResultPair.add(result2);
                    showWinnerConfirmDialog(matchResultPair);
                } else {
                    // Neither side has enough sets yet, so both flags are cleared.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }

                break;

            case 5:

                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);

                    /*set match winner*/
                    matches5.setWinnerId(byScoreCard.getId());
                    List<MatchResultPair> matchResultPair = new ArrayList<>();
                    MatchResultPair result = new MatchResultPair();
                    result.byCard = byScoreCard;
                    MatchResultPair result2 = new MatchResultPair();
                    result2.toCard = toScoreCard;
                    matchResultPair.add(result);
                    matchResultPair.add(result2);
                    showWinnerConfirmDialog(matchResultPair);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);

                    /*set match winner*/
                    matches5.setWinnerId(toScoreCard.getId());
                    List<MatchResultPair> matchResultPair = new ArrayList<>();
                    MatchResultPair result = new MatchResultPair();
                    result.byCard = byScoreCard;
                    MatchResultPair result2 = new MatchResultPair();
                    result2.toCard = toScoreCard;
                    matchResultPair.add(result);
                    matchResultPair.add(result2);
                    showWinnerConfirmDialog(matchResultPair);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }


                break;
        }


        /*save the new score card*/
        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }
        // The card's set number is advanced, not the setNo field. With 3 sets, a card at set 2
        // moves to 3, and a card at set 3 stays at 3.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(roundList);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byScoreCard);
        scoreCard.setToTableTennisScoreCard(toScoreCard);
        tournamentScore.setD107TableTennisScoreCard(scoreCard);

        // The buttons stay disabled until the callback handles the reply.
        disableScoringButtons(incLeft, incRight);
        SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisImageCallback(this, incLeft, incRight));
    }

    /**
     * Shows both sides' sets won and winner flags before the match result is final. Edit undoes
     * the last stroke through undoStroke. Submit copies both cards into scoreCard, passes false to
     * startOrStopBroadcast and sends the score with TableTennisScoreSubmitCallback.
     */
    public void showWinnerConfirmDialog(List<MatchResultPair> matchResultPair) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = builder.build();
        View customView = dialog.getCustomView();
        RecyclerView _winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
        Button _edit = (Button) customView.findViewById(R.id.edit);
        Button _submit = (Button) customView.findViewById(R.id.submit);

        // Vertical list of the pairs built by saveSetResult.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _winnerRecyclerView.setLayoutManager(layoutManager);
        _winnerRecyclerView.setHasFixedSize(true);

        WinnerPreviewAdapter winnerPreviewAdapter = new WinnerPreviewAdapter(matchResultPair);
        _winnerRecyclerView.setAdapter(winnerPreviewAdapter);

        // A click can only come after saveSetResult has finished, so scoreCard already holds the
        // new strokeNo and undoStroke finds the set-winning point.
        _edit.setOnClickListener(v -> {
            undoStroke();
            dialog.dismiss();
        });

        _submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107TableTennisScoreCard();
            }
            scoreCard.setByTableTennisScoreCard(byScoreCard);
            scoreCard.setToTableTennisScoreCard(toScoreCard);
            tournamentScore.setD107TableTennisScoreCard(scoreCard);
            // The broadcast is stopped before the final score is sent.
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisScoreSubmitCallback(this));
        });

        dialog.show();


    }

    /**
     * Builds the empty score table after setup. It adds one header entry at position 0, then one
     * zeroed round per set carrying both card ids; for example, 5 sets gives 6 entries with
     * positions 0 to 5. It attaches a new adapter, starts the card at set 1 and saves it. Only a
     * reply with code 200 and status "success" triggers loadMatchScore, and a failure is ignored.
     */
    public void setupRoundsTable(int noOfSets) {
        Rounds header = new Rounds();
        header.setTableHeader(true);
        header.setPosition(0);
        roundList.add(header);

        for (int i = 1; i <= noOfSets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            // Each round carries both side ids, so a set winner can be stored as one of them and
            // later matched against the cards in saveSetResult.
            round.setChallengedById(byScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getId());
            round.setChallengedToPoints(0);
            roundList.add(round);
        }

        // Sorted with the Rounds natural order, so adapter positions line up with the set labels.
        Collections.sort(roundList);
        roundsAdapter = new RoundsAdapter(roundList, context);
        roundsAdapter.notifyDataSetChanged();
        _tableTennisRecycleView.setAdapter(roundsAdapter);
        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }
        // The field is used here; it holds the same value the setup dialogs passed in as the
        // parameter.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(roundList);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byScoreCard);
        scoreCard.setToTableTennisScoreCard(toScoreCard);
        tournamentScore.setD107TableTennisScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int responseCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseStatus = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (responseCode == 200 && responseStatus.equalsIgnoreCase("success")) {
                        // Reloading replaces the local state with what the server stored.
                        loadMatchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Stores an ordinary point as an undoable stroke and saves the whole score. The scoring
     * buttons are re-enabled and the server score reloaded once the server replies or the request
     * fails.
     */
    public void recordStroke(String concernedPlayer, ImageView incLeft, ImageView incRight) {
        // The card can still be null if nothing has been set up or loaded yet.
        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null) {
                undos = new ArrayList<>();
            }
            // Each point gets the next stroke number, for example 7 after 6. That number is the
            // key undo uses to find it, and every entry counts 1 point.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(concernedPlayer);
            undos.add(toUndo);
            currentRound.setToUndoList(undos);
            // Append-then-remove moves the round to the end of the list without duplicating it, as
            // in saveSetResult.
            roundList.add(currentRound);
        }
        if (previousRound != null) {
            roundList.remove(previousRound);
        }

        /*save current entry to rounds*/

        scoreCard.setNoOfSets(noOfSets);
        // setNo is saved unchanged; only saveSetResult advances the card's set number.
        scoreCard.setSetNo(setNo);
        // The card's strokeNo is the undo key, and it must match the newest entry for undo to find
        // that entry.
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(roundList);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byScoreCard);
        scoreCard.setToTableTennisScoreCard(toScoreCard);
        tournamentScore.setD107TableTennisScoreCard(scoreCard);
        disableScoringButtons(incLeft, incRight);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                // Any reply, saved or refused, reloads the server score.
                loadMatchScore();
                // The buttons come back only in these two callbacks, so scoring stays blocked
                // until the request succeeds or fails.
                enableScoringButtons(incLeft, incRight);
            }

            @Override
            public void onFailure(Throwable throwable) {
                loadMatchScore();
                enableScoringButtons(incLeft, incRight);
            }
        });
    }

    /**
     * Reverses the last saved stroke without asking; the match-winner dialog's Edit button uses
     * it. It looks up the round for setNo, and when that round has no undo entries it steps setNo
     * back one and tries again, stopping at set 1. The entry must carry the strokeNo stored on
     * scoreCard, otherwise nothing happens. It clears the set from the side's setsWon along with
     * the round and match winner ids, then saves through TableTennisRefreshCallback.
     */
    public final void undoStroke() {
        currentRound = null;
        previousRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds r : roundList) {
                if (r.getPosition() == setNo) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null || undos.isEmpty()) {
                // Example: set 3 has just started with no strokes, so setNo drops to 2 and the
                // last stroke of set 2 is undone. setNo stays lowered afterwards and is saved that
                // way.
                if (setNo > 1) {
                    setNo = setNo - 1;
                    undoStroke();
                }
                return;
            }
            ToUndo toUndo = null;
            for (ToUndo t : undos) {
                // scoreCard is read without a null check here, so this path needs a card; any
                // earlier stroke save creates one.
                if (t.getStrokeNo() == scoreCard.getStrokeNo()) {
                    toUndo = t;
                    break;
                }
            }
            if (toUndo == null) {
                return;
            }

            if (toUndo.getType().equals("challengedBy")) {
                if (currentRound.getChallengedByPoints() > 0) {
                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                    // strokeNo drops by one, so once scoreCard is saved with it, the next undo
                    // looks for the stroke before this one.
                    strokeNo = strokeNo - 1;

                    /*reverse winner marker if it has been assigned*/
                    List<Integer> setsWon = byScoreCard.getSetsWon();
                    // The winner flag is cleared whether or not this point had won the set.
                    byScoreCard.setWinner(false);
                    if (setsWon != null) {
                        if (!setsWon.isEmpty()) {
                            if (setsWon.contains(setNo)) {
                                setsWon.remove((Integer) setNo);
                                currentRound.setWinnerId(null);
                                matches5.setWinnerId(null);
                            }
                            // An emptied list is stored as null. The preview shows null as 0 sets,
                            // and saveSetResult starts a new list from null.
                            if (setsWon.size() == 0) {
                                setsWon = null;
                            }
                        }
                        byScoreCard.setSetsWon(setsWon);
                    }
                }
            } else {
                if (currentRound.getChallengedToPoints() > 0) {
                    strokeNo = strokeNo - 1;
                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());

                    /*reverse winner marker if it has been assigned*/
                    List<Integer> setsWon = toScoreCard.getSetsWon();
                    toScoreCard.setWinner(false);
                    if (setsWon != null) {
                        if (!setsWon.isEmpty()) {
                            if (setsWon.contains(setNo)) {
                                setsWon.remove((Integer) setNo);
                                currentRound.setWinnerId(null);
                                matches5.setWinnerId(null);
                            }
                            if (setsWon.size() == 0) {
                                setsWon = null;
                            }
                        }
                        toScoreCard.setSetsWon(setsWon);
                    }
                }
            }

            /*remove the undo from the list and save the current round*/
            undos.remove(toUndo);
            // The entry is removed even when the side had no points to take off.
            currentRound.setToUndoList(undos);
            // Same move-to-end step as in the save paths.
            if (previousRound != null) {
                roundList.remove(previousRound);
            }
            roundList.add(currentRound);

            /*save everything to server*/
            if (scoreCard == null) {
                scoreCard = new D107TableTennisScoreCard();
            }
            scoreCard.setNoOfSets(noOfSets);
            scoreCard.setRounds(roundList);
            scoreCard.setSetNo(setNo);
            scoreCard.setStrokeNo(strokeNo);
            scoreCard.setWinningScore(winningScore);
            scoreCard.setByTableTennisScoreCard(byScoreCard);
            scoreCard.setToTableTennisScoreCard(toScoreCard);
            tournamentScore.setD107TableTennisScoreCard(scoreCard);
            SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisRefreshCallback(this));
        }

    }

    /**
     * Toggles the broadcast view and hands the current tournament and match to the parent's fields
     * before starting or stopping. The negated inherited idle flag decides whether it starts or
     * stops.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        toggle(v);
        super.tournaments = tournament;
        matches = matches5;
        startOrStopBroadcast(!idle);
    }


    /**
     * Undo button path. It uses the same lookup as undoStroke, including stepping setNo back over
     * sets with no entries, but asks for confirmation before changing anything. Ok reverses the
     * stroke and saves through TableTennisUndoSaveCallback, which receives the dialog. Cancel
     * restores setNo from the card, because the lookup may already have lowered it.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View v) {
        currentRound = null;
        previousRound = null;
        if (roundList != null && !roundList.isEmpty()) {
            for (Rounds r : roundList) {
                if (r.getPosition() == setNo) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undos = currentRound.getToUndoList();
            if (undos == null || undos.isEmpty()) {
                if (setNo > 1) {
                    setNo = setNo - 1;
                    onUndoClicked(v);
                }
                return;
            }
            ToUndo toUndo = null;
            for (ToUndo t : undos) {
                if (t.getStrokeNo() == scoreCard.getStrokeNo()) {
                    toUndo = t;
                    break;
                }
            }
            if (toUndo == null) {
                return;
            }
            // toUndo is reassigned in the loop, so the lambda cannot capture it, but it can
            // capture undoCopy. round keeps the object found now, even if the currentRound field
            // is replaced before Ok is pressed.
            ToUndo undoCopy = toUndo;
            Rounds round = currentRound;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);
            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            MaterialDialog dialog = builder.build();
            // Dot progress indicator shown while the undo save runs.
            DotProgressBar bar = dialog.getCustomView().findViewById(R.id.dotProgress);
            /*listener that wires the action buttons of the dialog*/
            dialog.setOnShowListener((DialogInterface d) -> {
                // The listeners are wired once the dialog is shown, directly on its own positive
                // and negative action buttons.
                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v2 -> {
                    // Disabling Ok stops a second tap from undoing twice while the save runs.
                    v2.setEnabled(false);
                    bar.setVisibility(View.VISIBLE);
                    if (undoCopy.getType().equals("challengedBy")) {
                        if (round.getChallengedByPoints() > 0) {
                            round.setChallengedByPoints(round.getChallengedByPoints() - undoCopy.getPoints());
                            strokeNo = strokeNo - 1;

                            /*reverse winner marker if it has been assigned*/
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
                        if (round.getChallengedToPoints() > 0) {
                            strokeNo = strokeNo - 1;
                            round.setChallengedToPoints(round.getChallengedToPoints() - undoCopy.getPoints());

                            /*reverse winner marker if it has been assigned*/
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

                    /*remove the undo from the list and save the current round*/
                    byScoreCard.setWinner(false);
                    // Unlike undoStroke, this path clears both winner flags and leaves the round's
                    // and the match's winner ids as they are.
                    toScoreCard.setWinner(false);
                    undos.remove(undoCopy);
                    currentRound.setToUndoList(undos);
                    if (previousRound != null) {
                        roundList.remove(previousRound);
                    }
                    roundList.add(round);

                    /*save everything to server*/
                    if (scoreCard == null) {
                        scoreCard = new D107TableTennisScoreCard();
                    }
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(roundList);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setWinningScore(winningScore);
                    scoreCard.setByTableTennisScoreCard(byScoreCard);
                    scoreCard.setToTableTennisScoreCard(toScoreCard);
                    tournamentScore.setD107TableTennisScoreCard(scoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisUndoSaveCallback(this, dialog));

                });

                /*OnClickListener for negative button*/
                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener((View v2) -> {
                    // The lookup may have stepped setNo back a set. Restoring the card's value
                    // keeps scoring on the set it was on.
                    setNo = scoreCard.getSetNo();
                    dialog.dismiss();
                });

            });
            dialog.show();
        }
    }


    /**
     * Greys out and disables the active row's two scoring icons and the undo button, so no second
     * point or undo can start while a save is pending.
     */
    public void disableScoringButtons(ImageView incLeft, ImageView incRight) {
        incLeft.setEnabled(false);
        incRight.setEnabled(false);
        _undoAction.setEnabled(false);
        incLeft.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        incRight.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

    }

    /**
     * Reverses disableScoringButtons: green icons and the undo color, all enabled again.
     */
    public void enableScoringButtons(ImageView incLeft, ImageView incRight) {
        incLeft.setEnabled(true);
        incRight.setEnabled(true);
        _undoAction.setEnabled(true);
        incLeft.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        incRight.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));

    }

    /**
     * Loads the stored score and replaces all local match state with it. If there is no score or
     * score card, the set-count dialog starts the setup. That only happens while noOfSets is still
     * 0, so a match that is already set up is never reset. A failed request or a non-success
     * status changes nothing.
     */
    public void loadMatchScore() {
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int responseCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseStatus = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Only code 200 with the value "success", compared without regard to case, is
                    // used; any other reply is ignored.
                    if (responseCode == 200 && responseStatus.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = result.getAsJsonObject("data");
                        // A JSON null score means the match has never been scored.
                        JsonElement checkElement = dataObject.get("score");

                        if (checkElement.isJsonNull()) {
                            //there is no score yet
                            if (noOfSets == 0) {
                                showSetCountDialog();
                            }
                            return;
                        }

                        // Gson maps the score object onto TournamentScore, replacing the envelope
                        // built in onCreate.
                        tournamentScore = gson.fromJson(dataObject.get("score"), TournamentScore.class);
                        if (tournamentScore == null) {
                            return;
                        }
                        scoreCard = tournamentScore.getD107TableTennisScoreCard();
                        if (scoreCard == null) {
                            if (noOfSets == 0) {
                                showSetCountDialog();
                            }
                            return;
                        }

                        // All counters come from the card and overwrite the local values,
                        // including the strokeNo that undo relies on.
                        byScoreCard = scoreCard.getByTableTennisScoreCard();
                        toScoreCard = scoreCard.getToTableTennisScoreCard();
                        setNo = scoreCard.getSetNo();
                        noOfSets = scoreCard.getNoOfSets();
                        roundList = scoreCard.getRounds();
                        winningScore = scoreCard.getWinningScore();
                        strokeNo = scoreCard.getStrokeNo();
                        if (roundList != null) {
                            // Sorting restores set order after the save paths moved edited rounds
                            // to the end of the list.
                            Collections.sort(roundList);
                            roundsAdapter = new RoundsAdapter(roundList, context);
                            _tableTennisRecycleView.setAdapter(roundsAdapter);
                            // Scrolls to the last entry of the sorted list.
                            _tableTennisRecycleView.scrollToPosition(roundList.size() - 1);
                            roundsAdapter.notifyDataSetChanged();
                        } else {
                            // A card with no rounds gets an empty list, so later code can add to
                            // it.
                            roundList = new ArrayList<>();
                        }
                    }
                } else {
                    if (noOfSets == 0) {
                        showSetCountDialog();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    /**
     * Returns the first user whose contact number equals the given card id, or null when the list
     * is empty or nothing matches. In buddy mode card ids are contact numbers, which is why
     * callers pass them here.
     */
    public User findUserByContact(String contact) {
        if (users == null || users.isEmpty()) {
            return null;
        }

        for (User u : users) {
            if (u.getContactNo().equals(contact)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Same search over teams by team id; returns null when the list is empty or nothing matches.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }

        for (Team t : teams) {
            if (t.getTeamId().equals(teamId)) {
                return t;
            }
        }
        return null;
    }


    /**
     * Draws roundList as columns. View type 1 is the header entry with both side names; type 2 is
     * each set with its two scores and, on the active set only, the scoring icons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context c) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            if (itemType == 1) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.squash_table_header_view, parent, false);
                return new RoundsAdapter.HeaderViewHolder(v);
            } else if (itemType == 2) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.squash_table_data_view, parent, false);
                return new RoundsAdapter.RoundViewHolder(v);
            }
            // getItemViewType returns only 1 or 2, so this line is not reached for entries from
            // roundList.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds r = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder hv = (HeaderViewHolder) holder;
                    // Names come from the per-side cards' ids. A user or team missing from the
                    // list leaves that label unchanged.
                    if (getActivity().tournament.getTournamentMode().equals("buddy")) {
                        hv.headerLabel.setText("Players");

                        /*get details of by player*/
                        if (getActivity().byScoreCard != null) {
                            User byUser = getActivity().findUserByContact(getActivity().byScoreCard.getId());
                            if (byUser != null)
                                hv.team1Label.setText(AppUtils.capitalizeWords(byUser.getName()));
                        }

                        // Without a to card the header stops after the first name.
                        if (getActivity().toScoreCard == null) {
                            return;
                        }
                        User toUser = getActivity().findUserByContact(getActivity().toScoreCard.getId());
                        if (toUser != null)
                            hv.team2Label.setText(AppUtils.capitalizeWords(toUser.getName()));
                    } else {
                        hv.headerLabel.setText("Teams");

                        /*get details of by Team*/
                        if (getActivity().byScoreCard != null) {
                            Team byTeam = getActivity().findTeamById(getActivity().byScoreCard.getId());
                            if (byTeam != null)
                                hv.team1Label.setText(AppUtils.capitalizeWords(byTeam.getTeamName()));

                        }

                        if (getActivity().toScoreCard == null) {
                            return;
                        }
                        Team toTeam = getActivity().findTeamById(getActivity().toScoreCard.getId());
                        if (toTeam != null)
                            hv.team2Label.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                    }

                    break;

                case 2:
                    RoundViewHolder rv = (RoundViewHolder) holder;
                    // The label uses the adapter position, which equals the set number while the
                    // header sits at index 0 and the rows follow in set order.
                    rv.attemptText.setText("Set " + position);
                    rv.team1ScoreText.setText(String.valueOf(r.getChallengedByPoints()));
                    rv.team2ScoreText.setText(String.valueOf(r.getChallengedToPoints()));

                    // Only the current set shows its icons and green lines, so only that set's
                    // points can be changed from the table.
                    if (getActivity().setNo == position) {
                        rv.leftActionIcon.setVisibility(View.VISIBLE);
                        rv.rightActionIcon.setVisibility(View.VISIBLE);
                        rv.leftLine.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        rv.rightLine.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        rv.leftActionIcon.setVisibility(View.GONE);
                        rv.rightActionIcon.setVisibility(View.GONE);
                        rv.leftLine.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        rv.rightLine.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set on every bind, replacing any left on a recycled holder.
                    rv.leftActionIcon.setOnClickListener((View v) -> rv.onChallengedByClicked(v));
                    rv.rightActionIcon.setOnClickListener((View v) -> rv.onChallengedToClicked(v));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the position 0 entry that setupRoundsTable creates is marked as a header.
            Rounds r = rounds.get(position);
            if (r.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Gives the nested holders access to the activity's shared state.
         */
        private DUpdateTT23D107TableTennisScoreActivity getActivity() {
            return DUpdateTT23D107TableTennisScoreActivity.this;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1Label = (TextView) itemView.findViewById(R.id.team1);
                team2Label = (TextView) itemView.findViewById(R.id.team2);
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;
            public ImageView leftActionIcon;
            public ImageView rightActionIcon;
            public View leftLine;
            public View rightLine;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptText = (TextView) itemView.findViewById(R.id.attempt);
                team1ScoreText = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreText = (TextView) itemView.findViewById(R.id.team2Score);

                leftActionIcon = (ImageView) itemView.findViewById(R.id.teamLeftAction);
                rightActionIcon = (ImageView) itemView.findViewById(R.id.teamRightAction);

                leftLine = itemView.findViewById(R.id.linePoint1);
                rightLine = itemView.findViewById(R.id.linePoint2);

            }

            /**
             * The activity's setNo is passed, not this row's position. Only the active row shows
             * its icons, so the two agree.
             */
            public void onChallengedByClicked(View v) {
                getActivity().onPointScored(getActivity().setNo, "challengedBy", leftActionIcon, rightActionIcon);
            }

            /**
             * Same call for the challengedTo side.
             */
            public void onChallengedToClicked(View v) {
                getActivity().onPointScored(getActivity().setNo, "challengedTo", leftActionIcon, rightActionIcon);
            }
        }
    }

    /**
     * Sets byScoreCard's id from byUser's contact number or from byTeam's id. When both are set,
     * the team id wins because it is written last; with neither, the id is left alone.
     */
    public void syncByCardId() {
        if (byUser != null) {
            byScoreCard.setId(byUser.getContactNo());
        }

        if (byTeam != null) {
            byScoreCard.setId(byTeam.getTeamId());
        }
    }

    /**
     * Same rule for the challengedTo side: a non-null toTeam overrides toUser.
     */
    public void syncToCardId() {
        if (toUser != null) {
            toScoreCard.setId(toUser.getContactNo());
        }

        if (toTeam != null) {
            toScoreCard.setId(toTeam.getTeamId());
        }
    }

    /**
     * First setup step: a non-cancelable dialog that reuses the selection layout with only its
     * horizontal pair of radios shown, offering 3 or 5 sets. Cancel finishes the activity; Ok
     * passes the chosen count to showWinningScoreDialog.
     */
    public void showSetCountDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View inflatedView = dialog.getCustomView();
        RadioGroup hRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) inflatedView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = (RadioButton) inflatedView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption4);
        Button Cancel = (Button) inflatedView.findViewById(R.id.Cancel);
        Button Ok = (Button) inflatedView.findViewById(R.id.Ok);

        TextView header = (TextView) inflatedView.findViewById(R.id.header);
        header.setText("No. of Sets");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Preset before any choice, so Ok without touching the radios gives 3. It also makes
        // noOfSets non-zero at once, so later loadMatchScore calls do not open this dialog again.
        noOfSets = 3;
        hRadioGroup.setOnCheckedChangeListener((RadioGroup r, int id) -> {

            RadioButton b = (RadioButton) r.findViewById(id);
            // Only the two option ids are mapped; any other id leaves the value as it was.
            if (b.isChecked()) {
                switch (id) {
                    case R.id.hRadioOption1:
                        noOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        noOfSets = 5;
                        break;
                }
            }
        });

        Cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        Ok.setOnClickListener(v -> {
            dialog.dismiss();
            showWinningScoreDialog(noOfSets);
        });
        dialog.show();
    }

    /**
     * Second setup step: the same layout, now choosing a winning score of 11 or 21. Cancel
     * finishes the activity; Ok builds the table with the set count passed in.
     */
    public final void showWinningScoreDialog(int noOfSets) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View inflatedView = dialog.getCustomView();
        RadioGroup hRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) inflatedView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = (RadioButton) inflatedView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) inflatedView.findViewById(R.id.vRadioOption4);
        Button Cancel = (Button) inflatedView.findViewById(R.id.Cancel);
        Button Ok = (Button) inflatedView.findViewById(R.id.Ok);

        TextView header = (TextView) inflatedView.findViewById(R.id.header);
        header.setText("Set Winning score");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("11 Sets");
        hRadioOption2.setText("21 Sets");

        // Default of 11 when the radios are left untouched.
        winningScore = 11;
        hRadioGroup.setOnCheckedChangeListener((RadioGroup r, int id) -> {

            RadioButton b = (RadioButton) r.findViewById(id);
            if (b.isChecked()) {
                switch (id) {
                    case R.id.hRadioOption1:
                        winningScore = 11;
                        break;
                    case R.id.hRadioOption2:
                        winningScore = 21;
                        break;
                }
            }
        });

        Cancel.setOnClickListener((View vi) -> {
            dialog.dismiss();
            finish();
        });

        Ok.setOnClickListener(v -> {
            dialog.dismiss();
            // Table setup also saves the new card and reloads it once the server confirms the
            // save.
            setupRoundsTable(noOfSets);
        });
        dialog.show();
    }

    /**
     * Lists the MatchResultPair entries for the winner dialog. Each entry is drawn from whichever
     * of its cards is set; a pair holding both cards would show the by side's data over the to
     * side's.
     */
    public class WinnerPreviewAdapter extends RecyclerView.Adapter {
        public List<MatchResultPair> entries;

        public WinnerPreviewAdapter(List<MatchResultPair> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the root layout parameters from the row layout are not
            // applied.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.score_preview_d107_table_tennis, null);
            return new PlayerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PlayerViewHolder holder = (PlayerViewHolder) viewHolder;
            MatchResultPair pair = entries.get(position);
            // Team mode: names and icons come from the team list, with a default icon when a team
            // is unknown or has no icon.
            if (!tournament.getTournamentMode().equals("buddy")) {
                if (pair.toCard != null) {
                    Team team = findTeamById(pair.toCard.getId());
                    if (team != null)
                        holder.playerNameText.setText(team.getTeamName());
                    // A null setsWon shows 0 sets, matching how undo stores an emptied list.
                    if (pair.toCard.getSetsWon() == null) {
                        holder.playerScoreText.setText("Sets won : 0");
                    } else {
                        holder.playerScoreText.setText("Sets won : " + pair.toCard.getSetsWon().size());
                    }

                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(holder.profileImage);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    // The winner flag set in saveSetResult decides whether the medal area is
                    // visible.
                    if (pair.toCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                // Pairs built by saveSetResult hold one card each, so the to entry stops here.
                if (pair.byCard == null) {
                    return;
                }

                Team team = findTeamById(pair.byCard.getId());
                if (team != null)
                    holder.playerNameText.setText(team.getTeamName());
                if (pair.byCard.getSetsWon() == null) {
                    holder.playerScoreText.setText("Sets won : 0");
                } else {
                    holder.playerScoreText.setText("Sets won : " + pair.byCard.getSetsWon().size());
                }

                if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context)
                            .load(team.getTeamIcon())
                            .into(holder.profileImage);
                } else {
                    holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (pair.byCard.isWinner()) {
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            } else {
                // Buddy mode: users are looked up by contact number. Without a picture the avatar
                // follows gender, where any value other than "Male" in any case gives the female
                // avatar. A user with neither a picture nor a gender keeps whatever image the
                // holder already had.
                if (pair.toCard != null) {
                    User user = findUserByContact(pair.toCard.getId());
                    if (user != null)
                        holder.playerNameText.setText(user.getName());
                    if (pair.toCard.getSetsWon() == null) {
                        holder.playerScoreText.setText("Sets won : 0");
                    } else {
                        holder.playerScoreText.setText("Sets won : " + pair.toCard.getSetsWon().size());
                    }
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(holder.profileImage);
                    } else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    if (pair.toCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if (pair.byCard == null) {
                    return;
                }

                User user = findUserByContact(pair.byCard.getId());
                if (user != null)
                    holder.playerNameText.setText(user.getName());
                if (pair.byCard.getSetsWon() == null) {
                    holder.playerScoreText.setText("Sets won : 0");
                } else {
                    holder.playerScoreText.setText("Sets won : " + pair.byCard.getSetsWon().size());
                }
                if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context)
                            .load(user.getProfilePic())
                            .into(holder.profileImage);
                } else {
                    if (user != null && user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
                if (pair.byCard.isWinner()) {
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }


        }

        @Override
        public int getItemCount() {
            return entries.size();
        }


        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView playerNameText;
            public TextView playerScoreText;
            public TextView winnerLabel;
            public RelativeLayout winnerLayout;
            public ImageView winnerMedal;

            public PlayerViewHolder(View view) {
                super(view);
                playerNameText = (TextView) view.findViewById(R.id.playerName);
                playerScoreText = (TextView) view.findViewById(R.id.playerScore);
                winnerLabel = (TextView) view.findViewById(R.id.winnerLabel);
                profileImage = (CircleImageView) view.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) view.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) view.findViewById(R.id.winnerImageLayout);
            }

        }


    }

    /**
     * Pairs two side cards for the preview list; saveSetResult fills only one field in each
     * instance.
     */
    public class MatchResultPair {
        public TableTennisScoreCard byCard;
        public TableTennisScoreCard toCard;
    }
}
