/*
 * Scores a beach volleyball match between two teams one point at a time, keeping a per-set table
 * and uploading the whole score object after each recorded point, set result or undo. Start-up
 * fetches the tournament schedule, and loadScoreCard restores saved state; when no score exists
 * yet, the set-count dialog leads to initRounds, which builds the table. A tap on a side's icon
 * goes through recordChallenge, which either logs an ordinary point through recordStroke or, on a
 * set-winning point, asks for confirmation before saveRound credits the set and, once a side has 2
 * of 3 or 3 of 5 sets, shows the match result dialog. Undo, through onUndoClicked or through
 * revertLastStroke from the dialogs, pops the latest logged point by matching the shared stroke
 * counter. The fields setNo, strokeNo, rounds and the two side cards are shared by all these paths
 * and are copied into the stored card before each upload.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.savers.FixtureResultHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import scoring.update.callbacks.BeachVolleyballDataCallback;
import scoring.update.callbacks.BeachVolleyballDismissCallback;
import scoring.update.callbacks.BeachVolleyballImageCallback;
import scoring.update.callbacks.BeachVolleyballSaveCallback;
import scoring.update.callbacks.BeachVolleyballScoreCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen state lives in public fields that the inner adapters read directly and that the callback
 * classes can reach, since each callback is given this activity itself.
 */
public class DUpdateTT1D107BeachVolleyballScoreActivity extends BroadcastActivity {

    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Undo button, disabled together with the score icons while a point or set result is being
     * uploaded.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    /**
     * Request body for every score upload; each path copies d107ScoreCard into it before posting,
     * and loadScoreCard replaces it with the server's copy.
     */
    public TournamentScore tournamentScore;
    public FixtureResultHandler presenter;
    /**
     * byScoreCard belongs to the challengedBy side (left icon) and toScoreCard to the challengedTo
     * side (right icon); each holds a team id, the list of set numbers won and a match winner
     * flag.
     */
    public BeachVolleyballScoreCard byScoreCard;
    public BeachVolleyballScoreCard toScoreCard;
    public Team firstTeam;
    public Team secondTeam;
    public List<User> users;
    /**
     * Searched by findTeamById for names and icons; it starts empty here.
     */
    public List<Team> teams;
    public Tournaments tournament;
    public String tournamentId;
    public FixturePair currentFixturePair;
    public Fixture fixture;
    public String matchId;
    /**
     * Set currently being scored, 1-based; it matches the position of a data row and, once sorted,
     * that row's index in the adapter.
     */
    public int setNo = 1;
    /**
     * Stays 0 until chosen in showSetsDialog (3 or 5) or restored from the server; a set whose
     * number equals it is played to 15 instead of 21.
     */
    public int numberOfSets;
    public D107BeachVolleyballScoreCard d107ScoreCard;
    /**
     * Table rows: one header row at position 0 followed by one row per set.
     */
    public List<Rounds> rounds;
    /**
     * Both are set by the lookup at the start of the scoring and undo paths and point to the same
     * Rounds object, so removing existingRound after adding currentRound drops the first
     * occurrence, normally the original slot, and leaves the round at the end of the list.
     */
    public Rounds existingRound = null, currentRound = null;
    /**
     * Running count of logged points across the whole match, not per set; each ToUndo entry stores
     * the value it was given, and undo looks for the entry equal to the stored card's count.
     */
    public int strokeNo;
    public int pendingCount = 0;
    /**
     * poolNo and pairId come from the launching intent, defaulting to 0 and -1.
     */
    public int poolNo = 0;
    public int pairId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_beach_volleyball_score);
        ButterKnife.bind(this);
        // Created before any network call so the scoring paths and initRounds have a list to
        // append to from the start.
        rounds = new ArrayList<>();
        // Lays the table's items out side by side: the header item followed by one item per set.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(DUpdateTT1D107BeachVolleyballScoreActivity.this, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(mLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);
        // Empty placeholders until the server's score replaces them; initRounds copies the team
        // ids from the two side cards, so those ids need to be present before the set-count dialog
        // is answered.
        tournamentScore = new TournamentScore();
        byScoreCard = new BeachVolleyballScoreCard();
        toScoreCard = new BeachVolleyballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        // matchId and tournamentId stay null when the extras are absent, and are copied into the
        // score object either way.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo",0);
            pairId = getIntent().getIntExtra("pairId",-1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // Without a tournament id no fetch starts here; otherwise a progress dialog is shown
            // and the schedule reply goes to BeachVolleyballDataCallback, which receives this
            // activity.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new BeachVolleyballDataCallback(DUpdateTT1D107BeachVolleyballScoreActivity.this));
            }

        }
    }   //END OF ON CREATE

    /**
     * Asks the scorer to confirm a set-winning point that recordChallenge has already added to the
     * round in memory but has neither logged nor uploaded. The edit button takes that point back
     * locally from the side named by teamPos and clears both winner ids; the save button passes on
     * to saveRound, which logs the point and uploads.
     */
    public void showWinnerConfirmation(String winnerTeamName, String teamPos, ImageView leftActionIcon, ImageView rightActionIcon) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107BeachVolleyballScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View root = dialog.getCustomView();
        TextView msgText = root.findViewById(R.id.msg);
        Button saveButton = root.findViewById(R.id.edit);
        Button saveSetBtn = root.findViewById(R.id.saveSet);
        // The message uses the field setNo, e.g. "Winner of set 2 is" followed by the team name.
        msgText.setText(new StringBuilder().append("Winner of set ").append(setNo).append(" is ").append(winnerTeamName).toString());
        // Nothing is uploaded on this path, so the server still holds the score from before the
        // winning point.
        saveButton.setOnClickListener((view) -> {
            dialog.dismiss();
            // Clears the winner on both the round and the fixture pair, since recordChallenge set
            // both.
            currentRound.setWinnerId(null);
            currentFixturePair.setWinnerId(null);
            //Handle revert 1 stroke
            if (teamPos.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });
        saveSetBtn.setOnClickListener((view) -> {
            saveRound(dialog, teamPos, leftActionIcon, rightActionIcon, view);
        });
        dialog.show();
    }

    /**
     * Commits a confirmed set-winning point: logs it as a ToUndo entry, credits the set to the
     * side whose team id equals the round's winner id, decides whether the match is over, and
     * uploads the full card with the score buttons disabled. The activity's setNo field is not
     * changed here; only the stored card's set number moves on.
     */
    public void saveRound(MaterialDialog dialog, String teamPos, ImageView leftActionIcon, ImageView rightActionIcon, View view) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // Marks the round as finished; strokeNo is advanced just as in recordStroke so undo
            // can find this point by its number.
            currentRound.setSaved(true);
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(teamPos);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        if (existingRound != null) {
            rounds.remove(existingRound);
        }
        //Update result to backend
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            // The contains check keeps a set from being counted twice if the same set is saved
            // again.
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
        // Best of 3 ends at 2 sets won and best of 5 at 3; for example after sets 1 and 3 go to
        // the challengedBy side its list is [1, 3], size 2, so a 3-set match ends. Any other value
        // of numberOfSets never ends the match here.
        if (numberOfSets == 3) {
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                // The preview list starts with whatever UiHelper returns for the winning card and
                // pair, then gets one entry per side card, each with only one of its two fields
                // filled.
                List<SetResult> allSetResults = UiHelper.setBeachVolleyballPairWinner(byScoreCard, currentFixturePair);
                SetResult setResult = new SetResult();
                setResult.firstCard = byScoreCard;
                SetResult setResult2 = new SetResult();
                setResult2.secondCard = toScoreCard;
                allSetResults.add(setResult);
                allSetResults.add(setResult2);
                showWinnerDialog(allSetResults);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<SetResult> allSetResults = UiHelper.setBeachVolleyballPairWinner(toScoreCard, currentFixturePair);
                SetResult setResult = new SetResult();
                setResult.firstCard = byScoreCard;
                SetResult setResult2 = new SetResult();
                setResult2.secondCard = toScoreCard;
                allSetResults.add(setResult);
                allSetResults.add(setResult2);
                showWinnerDialog(allSetResults);
            } else {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        } else if (numberOfSets == 5) {
            if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(true);
                toScoreCard.setWinner(false);
                List<SetResult> allSetResults = UiHelper.setBeachVolleyballPairWinner(byScoreCard, currentFixturePair);
                SetResult setResult = new SetResult();
                setResult.firstCard = byScoreCard;
                SetResult setResult2 = new SetResult();
                setResult2.secondCard = toScoreCard;
                allSetResults.add(setResult);
                allSetResults.add(setResult2);
                showWinnerDialog(allSetResults);
            } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                List<SetResult> allSetResults = UiHelper.setBeachVolleyballPairWinner(toScoreCard, currentFixturePair);
                SetResult setResult = new SetResult();
                setResult.firstCard = byScoreCard;
                SetResult setResult2 = new SetResult();
                setResult2.secondCard = toScoreCard;
                allSetResults.add(setResult);
                allSetResults.add(setResult2);
                showWinnerDialog(allSetResults);
            } else {
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            }
        }
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BeachVolleyballScoreCard();
        }
        // Advances the stored set number, capped at numberOfSets; with 3 sets a card already at
        // set 3 stays at 3.
        if (d107ScoreCard.getSetNo() < numberOfSets) {
            d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
        }
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        // Buttons are disabled before the upload, and the icons are handed to
        // BeachVolleyballImageCallback together with the activity.
        disableScoreButtons(leftActionIcon, rightActionIcon);
        tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballImageCallback(DUpdateTT1D107BeachVolleyballScoreActivity.this, leftActionIcon, rightActionIcon));
    }

    /**
     * Undoes the most recent logged point without asking; the winner dialog's edit button uses it.
     * It finds the row for setNo, picks the ToUndo entry whose number equals the stored card's
     * stroke count, subtracts that entry's points from the matching side, removes setNo from that
     * side's sets won, clears its winner flag and the round's winner id, then uploads through
     * BeachVolleyballScoreCallback. The lookup reads the stored card's stroke number, so
     * d107ScoreCard must already be set.
     */
    public final void revertLastStroke() {
        currentRound = null;
        existingRound = null;
        // Same lookup as in recordChallenge: the first row whose position equals setNo.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo toUndo1 : toUndoList) {
                    // The entry numbered like the stored card's count is normally the newest point
                    // of the match; if that point was logged in another set, no entry here matches
                    // and nothing is undone.
                    if (toUndo1.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = toUndo1;
                        break;
                    }
                }
                if (toUndo != null) {
                    if (toUndo.getType().equals("challengedBy")) {
                        // The greater-than-zero guard keeps the score from going below zero; when
                        // it fails, strokeNo and the sets won are left as they are, but the entry
                        // is still removed and the score uploaded below.
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                            strokeNo = strokeNo - 1;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        //remove setNo from the list
                                        setsWon.remove(Integer.valueOf(setNo));
                                    }
                                    // An emptied list is stored as null rather than as an empty
                                    // list; e.g. [2] with setNo 2 becomes null.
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
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        //remove setNo from the list
                                        setsWon.remove(Integer.valueOf(setNo));
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }
                        }
                    }
                    // The round's winner id is cleared whichever side lost the point, so the set
                    // is open again.
                    currentRound.setWinnerId(null);
                    toUndoList.remove(toUndo);
                    currentRound.setToUndoList(toUndoList);
                    if (existingRound != null) {
                        rounds.remove(existingRound);
                    }
                    rounds.add(currentRound);
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107BeachVolleyballScoreCard();
                    }
                    // The card's set number is set back to setNo, which reverses the advance that
                    // saveRound made to the stored card.
                    d107ScoreCard.setNoOfSets(numberOfSets);
                    d107ScoreCard.setRounds(rounds);
                    d107ScoreCard.setSetNo(setNo);
                    d107ScoreCard.setStrokeNo(strokeNo);
                    d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                    d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                    tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballScoreCallback(DUpdateTT1D107BeachVolleyballScoreActivity.this));
                }
            } else {
                // When the current set has no logged points, setNo moves back one and the search
                // runs again, so undo can reach the previous set; it stops at set 1. For example
                // at set 3 with sets 2 and 3 empty it ends at set 1.
                if (setNo > 1) {
                    //Check for sets before and undo last stroke
                    setNo = setNo - 1;
                    revertLastStroke();
                }
            }
        }
    }

    /**
     * Shows the match result with one preview row per SetResult. Edit calls revertLastStroke to
     * take back the set-winning point; submit stores both side cards in the score, stops the
     * broadcast and uploads through BeachVolleyballSaveCallback while a progress dialog is shown.
     */
    public void showWinnerDialog(List<SetResult> allSetResults) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107BeachVolleyballScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View root = dialog.getCustomView();
        RecyclerView winnerRecyclerView = root.findViewById(R.id.winnerRecyclerView);
        Button saveButton = root.findViewById(R.id.edit);
        Button saveSetBtn = root.findViewById(R.id.submit);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(DUpdateTT1D107BeachVolleyballScoreActivity.this, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new ScorePreviewAdapter(allSetResults);
        winnerRecyclerView.setAdapter(adapter);
        saveButton.setOnClickListener((view) -> {
            //Revert 1 stroke
            revertLastStroke();
            dialog.dismiss();
        });
        saveSetBtn.setOnClickListener((view) -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BeachVolleyballScoreCard();
            }
            d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
            d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
            tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
            // The broadcast is stopped before the final result upload is sent.
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballSaveCallback(DUpdateTT1D107BeachVolleyballScoreActivity.this));
        });
        dialog.show();
    }

    /**
     * Fetches the stored result for matchId and tournamentId and rebuilds the screen state from
     * it: the side cards, setNo, numberOfSets, rounds and strokeNo all come from the stored card,
     * and the table adapter is replaced.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                // A failed fetch leaves the stored score as it is: no number-of-sets prompt.
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    final int CODE = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String MESSAGE = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Only a 200 code together with the word success, in any letter case, counts
                    // as a good reply.
                    if (CODE == 200 && MESSAGE.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = response.getAsJsonObject("data");
                        if (!dataObject.get("score").isJsonNull()) {
                            // Replaces the score object built in onCreate, so later uploads send
                            // the server's copy with whatever ids it holds.
                            tournamentScore = gson.fromJson(dataObject.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107BeachVolleyballScoreCard();
                                // If the stored score has no beach volleyball card, nothing is
                                // restored, and the return below still skips the set-count prompt.
                                if (d107ScoreCard != null) {
                                    byScoreCard = d107ScoreCard.getByBeachVolleyballScoreCard();
                                    toScoreCard = d107ScoreCard.getToBeachVolleyballScoreCard();
                                    setNo = d107ScoreCard.getSetNo();
                                    numberOfSets = d107ScoreCard.getNoOfSets();
                                    rounds = d107ScoreCard.getRounds();
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    if (rounds != null) {
                                        // Sorting uses the natural ordering of Rounds; the adapter
                                        // treats the list index as the set number, so the header
                                        // has to end up at index 0 and set k at index k.
                                        Collections.sort(rounds);
                                        RecyclerView.Adapter emAdapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(emAdapter);
                                        emAdapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list for later
                                        // appends; the adapter is not replaced in that case.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                            // Returning here skips the set-count prompt whenever a stored score
                            // object was present.
                            return;
                        }
                    } else {
                        // A response that is not a success leaves the stored score as it is.
                        return;
                    }
                }
                // The number-of-sets prompt appears only while numberOfSets is still 0, meaning no
                // score has been set up yet: when the stored score is null or the reply has no status.
                if (numberOfSets == 0) {
                    //Prompt for Number of Sets to be played
                    showSetsDialog(DUpdateTT1D107BeachVolleyballScoreActivity.this);
                }
            }
        });
    }

    /**
     * Linear search of teams by exact team id; returns the first match, or null when the list is
     * empty, the id is null or no team matches.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Table adapter: view type 1 for the header row and 2 for each set row, chosen by the row's
     * header flag. As an inner class it reads the activity's setNo and side cards at bind time, so
     * a rebind shows the current highlight and team names.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // getItemViewType only produces 1 and 2, so these two cases cover every row.
            switch (viewType) {
                case 1:
                    View v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                    viewHolder = new HeaderViewHolder(v);
                    break;
                case 2:
                    View v2 = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                    viewHolder = new DataViewHolder(v2);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            Rounds round = rounds.get(pos);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerLabel.setText("Teams");
                    // Team names come from the teams list through the side cards' ids; a missing
                    // card leaves its label as inflated.
                    if (byScoreCard != null) {
                        Team team = findTeamById(byScoreCard.getTeamId());
                        UiHelper.showTeamName(team, headerViewHolder.team1Label);
                    }
                    if (toScoreCard != null) {
                        Team team2 = findTeamById(toScoreCard.getTeamId());
                        UiHelper.showTeamName(team2, headerViewHolder.team2Label);
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // The row index is shown as the set number, e.g. "Set 2" for index 2, which
                    // holds because the header takes index 0.
                    UiHelper.showStringPlusInt("Set ", pos, dataViewHolder.attemptText);
                    UiHelper.showBeachVolleyballChallengedByPoints(round, dataViewHolder.team1ScoreText);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, dataViewHolder.team2ScoreText);
                    // Only the row of the current set shows the two score icons and green lines;
                    // the others hide the icons and turn grey, so points can be added only to set
                    // setNo.
                    if (setNo == pos) {
                        dataViewHolder.leftActionIcon.setVisibility(View.VISIBLE);
                        dataViewHolder.rightActionIcon.setVisibility(View.VISIBLE);
                        dataViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        dataViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        dataViewHolder.leftActionIcon.setVisibility(View.GONE);
                        dataViewHolder.rightActionIcon.setVisibility(View.GONE);
                        dataViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        dataViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on every bind because holders are recycled; the
                    // handlers pass the field setNo at click time, not this row's index.
                    dataViewHolder.leftActionIcon.setOnClickListener((view) -> {
                        dataViewHolder.onLeftActionClicked(view);
                    });

                    dataViewHolder.rightActionIcon.setOnClickListener((view) -> {
                        dataViewHolder.onRightActionClicked(view);
                    });
                    break;
            }
        }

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

        public class DataViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1ScoreText;
            public TextView team2ScoreText;
            public ImageView leftActionIcon;
            public ImageView rightActionIcon;
            public View linePoint1;
            public View linePoint2;

            public DataViewHolder(View v) {
                super(v);
                attemptText = (TextView) v.findViewById(R.id.attempt);
                team1ScoreText = (TextView) v.findViewById(R.id.team1Score);
                team2ScoreText = (TextView) v.findViewById(R.id.team2Score);
                leftActionIcon = (ImageView) v.findViewById(R.id.teamLeftAction);
                rightActionIcon = (ImageView) v.findViewById(R.id.teamRightAction);
                linePoint1 = v.findViewById(R.id.linePoint1);
                linePoint2 = v.findViewById(R.id.linePoint2);
            }

            /**
             * The left icon scores for the challengedBy side and the right icon for the
             * challengedTo side; both pass this holder's icons so they can be disabled during the
             * upload.
             */
            public void onLeftActionClicked(View v) {
                recordChallenge(setNo, "challengedBy", leftActionIcon, rightActionIcon);
            }

            public void onRightActionClicked(View v) {
                recordChallenge(setNo, "challengedTo", leftActionIcon, rightActionIcon);
            }
        }
    }

    /**
     * Adds one point to a side in the given set and decides whether that point wins the set. A set
     * is played to 21, or to 15 when its number equals numberOfSets; once both sides reach one
     * below that target, a two-point lead is needed. A winning point sets the winner id on the
     * round and the fixture pair and opens showWinnerConfirmation without logging or uploading;
     * any other point goes to recordStroke.
     */
    public void recordChallenge(int setRound, String teamPos, ImageView leftActionIcon, ImageView rightActionIcon) {
        currentRound = null;
        existingRound = null;
        // If no row has this set's position, the method returns without scoring.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setRound) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        // With 3 sets, sets 1 and 2 are played to 21 and set 3 to 15.
        int maxScore = 21;
        if (numberOfSets == setRound) {
            maxScore = 15;
        }
        if (teamPos.equals("challengedBy")) {
            if (currentRound == null) {
                return;
            }
            // The team lookups only supply the names shown in the confirmation dialog.
            Team team1 = findTeamById(byScoreCard.getTeamId());
            Team team2 = findTeamById(toScoreCard.getTeamId());
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
            // Traced with maxScore 21: 21-18 fails both tests and falls to the win at the end;
            // 21-20 enters, both sides are at 20 or more, the lead is 1, so it is an ordinary
            // point; 22-20 gives a lead of 2 and a win. A tie such as 20-20 is an ordinary point
            // too.
            if (currentRound.getChallengedByPoints() < maxScore || currentRound.getChallengedToPoints() >= maxScore - 1) {
                if (currentRound.getChallengedByPoints() >= maxScore-1 && currentRound.getChallengedToPoints() >= maxScore-1) {
                    //Check whether diff is at least 2
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if (diff >= 2 || diff <= -2) {
                        if (diff > 0) {
                            //win for challengedBy team
                            currentRound.setWinnerId(currentRound.getChallengedById());
                            currentFixturePair.setWinnerId(currentRound.getChallengedById());
                            showWinnerConfirmation(team1.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
                        } else if (diff < 0) {
                            //win for challengedTo team
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            currentFixturePair.setWinnerId(currentRound.getChallengedToId());
                            showWinnerConfirmation(team2.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
                        } else {
                            recordStroke(teamPos, leftActionIcon, rightActionIcon);
                        }
                    } else {
                        recordStroke(teamPos, leftActionIcon, rightActionIcon);
                    }
                } else {
                    recordStroke(teamPos, leftActionIcon, rightActionIcon);
                }
            } else {
                //win for challengedBy team
                currentRound.setWinnerId(currentRound.getChallengedById());
                currentFixturePair.setWinnerId(currentRound.getChallengedById());
                showWinnerConfirmation(team1.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
            }
        } else if (teamPos.equals("challengedTo")) {
            if (currentRound == null) {
                return;
            }
            Team team1 = findTeamById(byScoreCard.getTeamId());
            Team team2 = findTeamById(toScoreCard.getTeamId());
            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            // Mirror of the branch above for the challengedTo side: 21-19 in its favour wins at
            // once, while 21-20 goes to the two-point check; in the last set the same holds with
            // 15 and 14.
            if (currentRound.getChallengedToPoints() >= maxScore && currentRound.getChallengedByPoints() < maxScore - 1) {
                //win for challengedTo team
                currentRound.setWinnerId(currentRound.getChallengedToId());
                currentFixturePair.setWinnerId(currentRound.getChallengedToId());
                showWinnerConfirmation(team2.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
            } else if (currentRound.getChallengedByPoints() >= maxScore-1 && currentRound.getChallengedToPoints() >= maxScore-1) {
                //Check whether diff is at least 2
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff >= 2 || diff <= -2) {
                    if (diff > 0) {
                        //win for challengedBy team
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        currentFixturePair.setWinnerId(currentRound.getChallengedById());
                        showWinnerConfirmation(team1.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
                    } else if (diff < 0) {
                        //win for challengedTo team
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        currentFixturePair.setWinnerId(currentRound.getChallengedToId());
                        showWinnerConfirmation(team2.getTeamName(), teamPos, leftActionIcon, rightActionIcon);
                    } else {
                        recordStroke(teamPos, leftActionIcon, rightActionIcon);
                    }
                } else {
                    recordStroke(teamPos, leftActionIcon, rightActionIcon);
                }
            } else {
                recordStroke(teamPos, leftActionIcon, rightActionIcon);
            }
        }
    }

    /**
     * Logs an ordinary point: appends a 1-point ToUndo entry for teamPos numbered with the next
     * strokeNo, copies the whole state into the stored card and uploads it. The score and undo
     * buttons stay disabled until the request returns, either way; after a success reply the score
     * is reloaded with loadScoreCard, which also sorts the rounds again.
     */
    public void recordStroke(String teamPos, ImageView leftActionIcon, ImageView rightActionIcon) {
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BeachVolleyballScoreCard();
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            // Example: with strokeNo 7 this point becomes entry 8 and the card's stroke count
            // becomes 8, which is the number undo will look for next.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(teamPos);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }
        if (existingRound != null) {
            rounds.remove(existingRound);
        }
        d107ScoreCard.setNoOfSets(numberOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
        disableScoreButtons(leftActionIcon, rightActionIcon);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                enableScoreButtons(leftActionIcon, rightActionIcon);
            }

            @Override
            public void onSuccess(JsonObject response) {
                enableScoreButtons(leftActionIcon, rightActionIcon);
                if (response.has("statusDetails")) {
                    final int CODE = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String MESSAGE = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (CODE == 200 && MESSAGE.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Greys out and disables both score icons of the row and the undo button; enableScoreButtons
     * restores them with the green icon background and the undo colour, and recordStroke pairs the
     * two around its upload.
     */
    public void disableScoreButtons(ImageView leftActionIcon, ImageView rightActionIcon) {
        leftActionIcon.setEnabled(false);
        rightActionIcon.setEnabled(false);
        _undoAction.setEnabled(false);
        leftActionIcon.setBackground(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getDrawable(R.drawable.round_grey_button));
        rightActionIcon.setBackground(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getColor(R.color.dark_gray));
    }

    public void enableScoreButtons(ImageView leftActionIcon, ImageView rightActionIcon) {
        leftActionIcon.setEnabled(true);
        rightActionIcon.setEnabled(true);
        _undoAction.setEnabled(true);
        leftActionIcon.setBackground(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getDrawable(R.drawable.round_green_button));
        rightActionIcon.setBackground(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(DUpdateTT1D107BeachVolleyballScoreActivity.this.getResources().getColor(R.color.undo_color));
    }

    /**
     * Asks for the number of sets, 3 or 5, using a selection layout whose vertical group is hidden
     * and whose horizontal group is shown. It is static and writes the choice straight into the
     * activity's numberOfSets. Cancel closes the activity; OK builds the table with initRounds.
     */
    public static void showSetsDialog(DUpdateTT1D107BeachVolleyballScoreActivity context) {

        MaterialDialog.Builder builderSingle = new MaterialDialog.Builder(context);
        builderSingle.customView(R.layout.no_of_set_selection, true);
        builderSingle.cancelable(false);
        builderSingle.canceledOnTouchOutside(false);
        MaterialDialog dialog = builderSingle.build();
        View root = dialog.getCustomView();
        RadioGroup hRadioGroup = root.findViewById(R.id.hRadioGroup);
        RadioButton hButton = root.findViewById(R.id.hRadioOption1);
        RadioButton hButton2 = root.findViewById(R.id.hRadioOption2);
        RadioGroup radioGroup = root.findViewById(R.id.vRadioGroup);
        RadioButton button = root.findViewById(R.id.vRadioOption1);
        RadioButton button2 = root.findViewById(R.id.vRadioOption2);
        RadioButton button3 = root.findViewById(R.id.vRadioOption3);
        RadioButton button4 = root.findViewById(R.id.vRadioOption4);
        TextView heading = root.findViewById(R.id.header);
        heading.setText("No. of Sets");
        Button cancelButton = root.findViewById(R.id.Cancel);
        Button okButton = root.findViewById(R.id.Ok);

        radioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hButton.setText("3 Sets");
        hButton2.setText("5 Sets");

        // The field is set to 3 before any tap, so OK without a change gives 3 sets.
        context.numberOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // Only a button that is now checked changes the count.
            if (radioButton.isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    context.numberOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    context.numberOfSets = 5;
                }
            }
        });

        cancelButton.setOnClickListener((view) -> {
            dialog.dismiss();
            context.finish();
        });
        okButton.setOnClickListener((view) -> {
            dialog.dismiss();
            context.initRounds(context.numberOfSets);
        });
        dialog.show();
    }


    /**
     * Result preview adapter: each SetResult row shows one side's team name, sets won, team icon
     * and a winner badge. Rows built by saveRound fill only one of the two cards; if both were
     * filled, the first card's values would overwrite the second's in the same row.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<SetResult> items;

        public ScorePreviewAdapter(List<SetResult> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            RecyclerView.ViewHolder viewHolder = new PreviewViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            SetResult setResults = items.get(position);
            if (setResults.secondCard != null) {
                Team team = findTeamById(setResults.secondCard.getTeamId());
                // When UiHelper returns null for the team, the score line falls back to "Sets won
                // : 0".
                if (UiHelper.showTeamAndBeachVolleySets(team, previewViewHolder.playerName, setResults.secondCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(setResults.secondCard, new StringBuilder().append("Sets won : "), previewViewHolder.playerScore);
                } else {
                    previewViewHolder.playerScore.setText("Sets won : 0");
                }
                // A non-empty icon address is loaded with Glide; otherwise the default team
                // drawable is shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(previewViewHolder.playerProfile);
                } else {
                    previewViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }
                // The badge follows the card's winner flag, which saveRound sets for the match
                // winner.
                if (setResults.secondCard.isWinner()) {
                    previewViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    previewViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
            if (setResults.firstCard != null) {
                Team team = findTeamById(setResults.firstCard.getTeamId());
                if (UiHelper.showTeamAndBeachVolleySets(team, previewViewHolder.playerName, setResults.firstCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(setResults.firstCard, new StringBuilder().append("Sets won : "), previewViewHolder.playerScore);
                } else {
                    previewViewHolder.playerScore.setText("Sets won : 0");
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(previewViewHolder.playerProfile);
                } else {
                    previewViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (setResults.firstCard.isWinner()) {
                    previewViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    previewViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public PreviewViewHolder(View v) {
                super(v);
                playerName = (TextView) v.findViewById(R.id.playerName);
                playerScore = (TextView) v.findViewById(R.id.playerScore);
                winnerLabel = (TextView) v.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) v.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) v.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) v.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Undoes the latest stroke of the current set after the user confirms, and clears both winner
     * flags. If the current set has no strokes, it steps back through earlier sets.
     */
    @OnClick
    public void onUndoClicked(View v) {
        // Same lookup of the current set's row as in revertLastStroke.
        currentRound = null;
        existingRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    existingRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo toUndo1 : toUndoList) {
                    // Same stroke-number match as in revertLastStroke: only the newest point of
                    // the match can be undone, and only if it sits in the current set's list.
                    if (toUndo1.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = toUndo1;
                        break;
                    }
                }
                if (toUndo != null) {
                    // Effectively final copies are needed because the dialog lambdas below capture
                    // them and toUndo is reassigned above.
                    Rounds roundToWorkOn = currentRound;
                    ToUndo finalToUndo = toUndo;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107BeachVolleyballScoreActivity.this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    MaterialDialog materialDialog = builder.build();
                    View root = materialDialog.getCustomView();
                    DotProgressBar dotProgressBar = root.findViewById(R.id.dotProgress);
                    // The action buttons get their handlers once the dialog is shown; this OK
                    // handler does not dismiss the dialog itself but hands it to
                    // BeachVolleyballDismissCallback.
                    materialDialog.setOnShowListener(dialog -> {

                        View okButton = materialDialog.getActionButton(DialogAction.POSITIVE);

                        okButton.setOnClickListener((view) -> {
                            // The OK button is disabled and the dot progress shown, so a second
                            // tap cannot start another undo while the request runs.
                            view.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            if (finalToUndo.getType().equals("challengedBy")) {
                                if (roundToWorkOn.getChallengedByPoints() > 0) {
                                    roundToWorkOn.setChallengedByPoints(roundToWorkOn.getChallengedByPoints() - finalToUndo.getPoints());
                                    strokeNo = strokeNo - 1;
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                //remove setNo from the list
                                                setsWon.remove(Integer.valueOf(setNo));
                                            }
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            } else {
                                if (roundToWorkOn.getChallengedToPoints() > 0) {
                                    strokeNo = strokeNo - 1;
                                    roundToWorkOn.setChallengedToPoints(roundToWorkOn.getChallengedToPoints() - finalToUndo.getPoints());
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                //remove setNo from the list
                                                setsWon.remove(Integer.valueOf(setNo));
                                            }
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        toScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            }
                            // Unlike revertLastStroke, both match winner flags are cleared
                            // whichever side lost the point.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            currentRound.setWinnerId(null);
                            toUndoList.remove(finalToUndo);
                            currentRound.setToUndoList(toUndoList);
                            if (existingRound != null) {
                                rounds.remove(existingRound);
                            }
                            rounds.add(roundToWorkOn);
                            if (d107ScoreCard == null) {
                                d107ScoreCard = new D107BeachVolleyballScoreCard();
                            }
                            d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                            d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                            d107ScoreCard.setNoOfSets(numberOfSets);
                            d107ScoreCard.setRounds(rounds);
                            // The stored set number follows setNo, which the recursive search
                            // below may have moved back.
                            d107ScoreCard.setSetNo(setNo);
                            d107ScoreCard.setStrokeNo(strokeNo);
                            tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
                            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballDismissCallback(DUpdateTT1D107BeachVolleyballScoreActivity.this, materialDialog));
                        });

                        View cancel = materialDialog.getActionButton(DialogAction.NEGATIVE);
                        cancel.setOnClickListener((view) -> {
                            // Cancel restores setNo from the stored card, reversing any steps back
                            // the recursive search made before the dialog opened.
                            setNo = d107ScoreCard.getSetNo();
                            materialDialog.dismiss();
                        });
                    });
                    materialDialog.show();
                }
            } else {
                // With no logged points in this set, step back one set and search again; this
                // stops at set 1.
                if (setNo > 1) {
                    //Check for sets before and undo last stroke
                    setNo = setNo - 1;
                    onUndoClicked(v);
                }
            }
        }
    }

    /**
     * Builds the table for a fresh match: a header row at position 0 and one row per set with both
     * team ids from the side cards and 0-0 scores, then shows it and saves a card starting at set
     * 1. On a success reply the score is reloaded, which replaces rounds with the server's copy.
     * Example: 3 sets give four rows, positions 0 to 3.
     */
    public void initRounds(int numberOfSets) {

        Rounds headerRound = new Rounds();
        headerRound.setTableHeader(true);
        headerRound.setPosition(0);
        rounds.add(headerRound);

        // The loop variable shadows the setNo field, so the field is left as it is.
        for (int setNo = 1; setNo <= numberOfSets; setNo++) {
            Rounds round = new Rounds();
            round.setPosition(setNo);
            round.setTableHeader(false);
            round.setChallengedById(byScoreCard.getTeamId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getTeamId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }
        Collections.sort(rounds);
        RecyclerView.Adapter emAdapter = new RoundsAdapter(rounds, context);
        emAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(emAdapter);

        //save the data to backend
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BeachVolleyballScoreCard();
        }
        // The field numberOfSets is used here, not the parameter; showSetsDialog passes the
        // field's own value, so the two agree.
        d107ScoreCard.setNoOfSets(this.numberOfSets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        tournamentScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
        // A failed upload is ignored and the locally built table stays on screen.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    final int CODE = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String MESSAGE = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (CODE == 200 && MESSAGE.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Stops the broadcast in the base activity.
     */
    @OnClick(R.id.endEvent)
    public void endBroadcast(View v) {
        super.startOrStopBroadcast(false);
    }

    /**
     * Calls the base toggle with the clicked view, hands the tournament and current pair to the
     * base activity, then starts or stops according to the negation of its idle flag.
     */
    @OnClick
    public void startBroadcast(View v) {
        super.toggle(v);
        super.tournaments = tournament;
        fixturePair = currentFixturePair;
        super.startOrStopBroadcast(!idle);
    }

    /**
     * One row of the result preview; saveRound fills only firstCard or secondCard in each
     * instance.
     */
    public class SetResult {
        public BeachVolleyballScoreCard firstCard;
        public BeachVolleyballScoreCard secondCard;
    }
}
