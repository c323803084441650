/*
 * Records a tournament baseball match stroke by stroke and keeps the server's copy of its
 * scorecard in step. Each tap on Hits, Runs or Wickets goes through recordStroke. It updates the
 * current round and both teams' totals, stores a ToUndo snapshot of the values it overwrote and
 * saves the whole TournamentScore. A successful save triggers loadScoreCard, which replaces the
 * activity's fields with the server's copy and rebuilds the table adapter. Undo walks the same
 * snapshots backwards, one stroke per confirmation, and the inner adapters read the activity's
 * public fields directly, so currentSet, rounds and d107ScoreCard must agree. When the fetch finds
 * no score yet, the scorer picks who bats first and a nine-set table is built; after the last
 * set's second half, total runs decide the winner, or a tie dialog asks for one.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.graphics.Color;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.D107BaseBallScoreCard;
import com.caltazo.ssp.models.scores.d107.baseball.Rounds;
import com.caltazo.ssp.models.scores.d107.baseball.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.BaseballDataCallback;
import scoring.update.callbacks.BaseballMatchSaveCallback;
import scoring.update.callbacks.BaseballRefreshCallback;
import scoring.update.callbacks.BaseballUpdateCallback;
import app.scoring.savers.MatchResultUpdater;
import app.util.AppUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity; the tournaments, matches, idle, context and dialogHelper members used
 * below are inherited rather than declared here.
 */
public class DUpdateTT23D107BaseballActivity extends BroadcastActivity {

    @BindView(R.id.hits)
    public Button _hits;
    @BindView(R.id.runs)
    public Button _runs;
    @BindView(R.id.wickets)
    public Button _wickets;
    @BindView(R.id.baseBallRecycleView)
    public RecyclerView _baseBallRecycleView;
    @BindView(R.id.hitsData)
    public TextView _hitsData;
    @BindView(R.id.runsData)
    public TextView _runsData;
    @BindView(R.id.wicketsData)
    public TextView _wicketsData;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.innings)
    public TextView _innings;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;


    /**
     * Table rows in display order: a header at position 0, one row per set at positions 1 to
     * totalSets, then two total rows. Code throughout reads rounds.get(currentSet), so a set's
     * list index has to equal its position; with 9 sets the total rows sit at indexes 10 and 11.
     */
    public List<Rounds> rounds;
    public Tournaments tournament;
    public Matches match;
    /**
     * One-based number of the set being scored, used both to find a round by position and as a
     * list index. After the final set's second half it is one past totalSets, e.g. 10 of 9.
     */
    public int currentSet = 1;
    /**
     * After a lookup both fields point to the same round; previousRound marks the entry to drop
     * when that round is put back at index currentSet.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    public MatchResultUpdater presenter;
    /**
     * Counters for the half now batting in the current set. Each tap raises one of them, a third
     * wicket resets all three to 0, and undo restores them from the snapshot.
     */
    public int hits = 0;
    public int runs = 0;
    public int wickets = 0;
    public TournamentScore tournamentScore;
    public String matchId;
    public String tournamentId;
    /**
     * Running stroke count for the whole match, stored on the scorecard. Each ToUndo carries the
     * value this field had right after its stroke, which is what undo matches against.
     */
    public int strokeNo;
    /**
     * Zero until a scorecard is loaded or the bat-first dialog sets it to 9.
     */
    public int totalSets;
    /**
     * The object sent to the server; recordStroke, undo, buildRounds and confirmWinner copy the
     * local fields into it before each save.
     */
    public D107BaseBallScoreCard d107ScoreCard;
    /**
     * Read from the intent, with 0 and -1 when the extras are absent.
     */
    public int poolNo = 0;
    public int formatType = -1;
    public Team byTeam;
    public Team toTeam;
    /**
     * Match-long totals and winner flag of the by side and the to side; loadScoreCard replaces
     * both with the objects parsed from the server reply.
     */
    public BaseballScoreCard byScoreCard;
    public BaseballScoreCard toScoreCard;
    public List<User> users;
    public List<Team> teams;
    public OrganizedMatches organizedMatches;
    /**
     * Team display name picked in the tie dialog; it starts as the by team's name.
     */
    public String winnerTeamName;
    /**
     * Holds a team display name while the bat-first dialog is open, then "challengedBy" or
     * "challengedTo", the values recordStroke and the adapter compare against. A non-null value
     * stops loadScoreCard from asking again.
     */
    public String batFirstTeam;

    /**
     * Hands the current tournament and match to the broadcast base class after toggling the view;
     * the inherited idle flag, negated, chooses between starting and stopping.
     */
    @OnClick(R.id.endEvent)
    public void startBroadcast(View v) {
        super.toggle(v);
        super.tournaments = tournament;
        matches = match;
        startOrStopBroadcast(!idle);
    }

    /**
     * Binds views, sets up a horizontal table and empty score cards, then reads the match and
     * tournament ids from the intent. Nothing is fetched without a tournamentId; with one, a
     * progress message shows while BaseballDataCallback receives the tournament schedule.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tt23_d107_baseball);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        _baseBallRecycleView.setLayoutManager(layoutManager);
        _baseBallRecycleView.setHasFixedSize(true);

        tournamentScore = new TournamentScore();
        byScoreCard = new BaseballScoreCard();
        toScoreCard = new BaseballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // Set even when the extra is absent, in which case matchId is still null.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);


            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new BaseballDataCallback(this));
            }
        }

    }

    /**
     * Reverses the latest stroke of the current set once the scorer confirms it. The round at
     * position currentSet is found, and its ToUndo whose stroke number equals the scorecard's is
     * the one reversed. If that round has no snapshots, currentSet drops by one and the method
     * calls itself. It keeps stepping back until a set with history turns up or set 1 is reached,
     * where currentSet is left at 1. No round at currentSet, or snapshots with no matching number,
     * opens nothing.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == currentSet) {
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
                    // The scorecard's stroke number is the one written by the last save, so this
                    // picks the most recent stroke of the round. For example, it picks stroke 14
                    // when the list holds 12, 13 and 14.
                    if (undo.getStrokeNo() == d107ScoreCard.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null) {
                    // Effectively final copies so the button listeners below can reach them.
                    Rounds selectedRound = currentRound;
                    // The dialog cannot be dismissed by back or an outside tap, so it closes only
                    // through the handlers below or the save callback.
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");

                    final MaterialDialog undoAction = dialogBuilder.build();
                    View dialogView = undoAction.getCustomView();

                    // Progress dots inside the dialog, shown once Ok is tapped and the save
                    // starts.
                    DotProgressBar dotProgressBar = (DotProgressBar) dialogView.findViewById(R.id.dotProgress);
                    ToUndo finalToUndo = toUndo;
                    undoAction.setOnShowListener(dialog -> {

                        undoAction.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.setEnabled(false);
                                dotProgressBar.setVisibility(View.VISIBLE);
                                // The snapshot's type says which side was batting: challengedBy
                                // restores the by inning score and by totals, any other type the
                                // to side.
                                if (finalToUndo.getType().equals("challengedBy")) {

                                    // Undoing the first stroke of the second half, which was the
                                    // wicket that switched sides, returns the round to its first
                                    // half. A stroke with two wickets down in a first half keeps
                                    // currentSet at its round.
                                    if (selectedRound.getNoOfInnings() == 1 && selectedRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                        selectedRound.setNoOfInnings(0);
                                    } else if (selectedRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {
                                        if (currentSet > 1) {
                                            currentSet = selectedRound.getPosition();
                                        }

                                    }
                                    // The inning score, hits, runs and wickets all go back to the
                                    // values the stroke overwrote, taken before it ran.
                                    selectedRound.setChallengedByInningScore(finalToUndo.getInningScore());
                                    selectedRound.setChallengedHits(finalToUndo.getHits());
                                    selectedRound.setChallengedRun(finalToUndo.getRuns());
                                    selectedRound.setChallengedWickets(finalToUndo.getWickets());

                                    // The on-screen counters follow, so the next tap continues
                                    // from the restored numbers, e.g. runs 3 back to 2.
                                    hits = finalToUndo.getHits();
                                    runs = finalToUndo.getRuns();
                                    wickets = finalToUndo.getWickets();


                                    // Only hits and runs changed the team totals; a wicket, action
                                    // type 0, has nothing there to take back.
                                    if (finalToUndo.getActionType() == 1) {
                                        byScoreCard.setTotalHits(byScoreCard.getTotalHits() - 1);
                                    }
                                    if (finalToUndo.getActionType() == 2) {
                                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() - 1);
                                    }
                                } else {
                                    if (selectedRound.getNoOfInnings() == 1 && selectedRound.getChallengedWickets() == 0 && finalToUndo.getActionType() == 0) {
                                        selectedRound.setNoOfInnings(0);
                                    } else if (selectedRound.getNoOfInnings() == 0 && finalToUndo.getWickets() == 2) {
                                        if (currentSet > 1) {
                                            currentSet = selectedRound.getPosition();
                                        }

                                    }
                                    selectedRound.setChallengedToInningScore(finalToUndo.getInningScore());
                                    selectedRound.setChallengedHits(finalToUndo.getHits());
                                    selectedRound.setChallengedRun(finalToUndo.getRuns());
                                    selectedRound.setChallengedWickets(finalToUndo.getWickets());

                                    hits = finalToUndo.getHits();
                                    runs = finalToUndo.getRuns();
                                    wickets = finalToUndo.getWickets();


                                    if (finalToUndo.getActionType() == 1) {
                                        toScoreCard.setTotalHits(toScoreCard.getTotalHits() - 1);
                                    }
                                    if (finalToUndo.getActionType() == 2) {
                                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() - 1);
                                    }

                                }

                                // Stepping the count back makes the next undo match the stroke
                                // before this one once the scorecard is saved with it.
                                strokeNo--;
                                // Winner flags are cleared on both cards because the stroke being
                                // undone may be the one that decided the match.
                                byScoreCard.setWinner(false);
                                toScoreCard.setWinner(false);
                                // Removing the snapshot means the same stroke cannot be undone
                                // twice.
                                toUndoList.remove(finalToUndo);
                                currentRound.setToUndoList(toUndoList);

                                // The round's old entry is dropped and the round is inserted at
                                // index currentSet, so the list keeps its length.
                                if (previousRound != null) {
                                    rounds.remove(previousRound);
                                }
                                rounds.add(currentSet, selectedRound);

                                if (d107ScoreCard == null) {
                                    d107ScoreCard = new D107BaseBallScoreCard();
                                }
                                // Every local field is written back so the saved scorecard
                                // reflects the undo; BaseballUpdateCallback handles the reply.
                                d107ScoreCard.setNoOfSets(totalSets);
                                d107ScoreCard.setRounds(rounds);
                                d107ScoreCard.setSetNo(currentSet);
                                d107ScoreCard.setStrokeNo(strokeNo);
                                d107ScoreCard.setByBaseballScoreCard(byScoreCard);
                                d107ScoreCard.setToBaseballScoreCard(toScoreCard);

                                tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
                                // Only Ok is locked here. The callback gets the dialog so it can
                                // close it once the save returns.
                                SportsApiCalls.updateTournamentScore(tournamentScore, new BaseballUpdateCallback(DUpdateTT23D107BaseballActivity.this, undoAction));
                            }
                        });
                        undoAction.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel restores currentSet from the saved scorecard, undoing any
                                // step back the empty-set walk made before this dialog opened.
                                currentSet = d107ScoreCard.getSetNo();
                                undoAction.dismiss();
                            }
                        });
                    });
                    undoAction.show();
                    return;
                }
            } else {
                // Nothing to undo in this set: step back to the previous one.
                if (currentSet > 1) {
                    currentSet = currentSet - 1;
                    onUndoClicked(view);
                }
                return;
            }
        }
    }

    @OnClick(R.id.hits)
    public void onHitsClicked(View view) {
        // The counter is raised before recordStroke runs, so the round and snapshot see the value
        // after this tap.
        hits = hits + 1;
        _hitsData.setText(String.valueOf(hits));
        recordStroke("H");
    }

    @OnClick(R.id.runs)
    public void onRunsClicked(View view) {
        runs = runs + 1;
        _runsData.setText(String.valueOf(runs));
        recordStroke("R");
    }

    @OnClick(R.id.wickets)
    public void onWicketsClicked(View view) {
        // The tap that brings the count to 3 ends the half inside recordStroke, which then zeroes
        // all three counters.
        wickets = wickets + 1;
        _wicketsData.setText(String.valueOf(wickets));
        recordStroke("W");
    }

    /**
     * Applies one stroke to the round at position currentSet, saves the scorecard and locks input
     * until the reply. The letter maps to a ToUndo action type: W is 0, H is 1, R is 2, anything
     * else 3. Before the round is overwritten, its inning score, hits, runs and wickets go into
     * the ToUndo so onUndoClicked can put them back. If no round has position currentSet, no
     * stroke is numbered or stored, but the scorecard is still saved.
     */
    public void recordStroke(String action) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == currentSet) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BaseBallScoreCard();
        }
        if (currentRound != null) {

            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Numbered from the running count, so the first stroke of a fresh match becomes 1.
            strokeNo++;
            ToUndo toUndo = new ToUndo();
            toUndo.setStrokeNo(strokeNo);
            if (action.equalsIgnoreCase("W")) {
                toUndo.setActionType(0);
            } else if (action.equalsIgnoreCase("H")) {
                toUndo.setActionType(1);
            } else if (action.equalsIgnoreCase("R")) {
                toUndo.setActionType(2);
            } else {
                toUndo.setActionType(3);
            }


            // With challengedBy batting first, half 0 scores to the by side and half 1 to the to
            // side; any other bat-first value swaps the halves.
            if (d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {

                if (currentRound.getNoOfInnings() == 0) {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    // The cell takes the half's run counter, not an increment. With runs at 3
                    // after this tap it becomes 3, and the snapshot keeps the old value.
                    currentRound.setChallengedByInningScore(runs);

                    toUndo.setType("challengedBy");


                    if (action.equalsIgnoreCase("H")) {
                        // Hits go through UiHelper.addBaseballTotalHits while runs are added here
                        // directly; both change the batting side's match-long card.
                        UiHelper.addBaseballTotalHits(byScoreCard, 1);
                    }

                    if (action.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }
                } else {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");

                    if (action.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(toScoreCard, 1);
                    }

                    if (action.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }
                }

            } else {
                if (currentRound.getNoOfInnings() != 0) {
                    toUndo.setInningScore(currentRound.getChallengedByInningScore());
                    currentRound.setChallengedByInningScore(runs);
                    toUndo.setType("challengedBy");

                    if (action.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(byScoreCard, 1);
                    }

                    if (action.equalsIgnoreCase("R")) {
                        byScoreCard.setTotalRuns(byScoreCard.getTotalRuns() + 1);
                    }
                } else {
                    toUndo.setInningScore(currentRound.getChallengedToInningScore());
                    currentRound.setChallengedToInningScore(runs);
                    toUndo.setType("challengedTo");

                    if (action.equalsIgnoreCase("H")) {
                        UiHelper.addBaseballTotalHits(toScoreCard, 1);
                    }

                    if (action.equalsIgnoreCase("R")) {
                        toScoreCard.setTotalRuns(toScoreCard.getTotalRuns() + 1);
                    }
                }


            }


            // Snapshot first, then overwrite. With hits, runs and wickets at 1, 2, 1 before a
            // wicket, the ToUndo keeps 1, 2, 1 and the round takes 1, 2, 2.
            toUndo.setHits(currentRound.getChallengedHits());
            toUndo.setRuns(currentRound.getChallengedRun());
            toUndo.setWickets(currentRound.getChallengedWickets());
            currentRound.setChallengedHits(hits);
            currentRound.setChallengedRun(runs);
            currentRound.setChallengedWickets(wickets);

            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            // Three wickets end the innings: switch sides, or move on to the next set.
            if (currentRound.getChallengedWickets() == 3) {
                hits = 0;
                runs = 0;
                wickets = 0;
                _hitsData.setText(String.valueOf(hits));
                _runsData.setText(String.valueOf(runs));
                _wicketsData.setText(String.valueOf(wickets));

                // End of the first half: the round's per-half counters are zeroed and noOfInnings
                // becomes 1. This swaps the batting side for the next stroke and in the table.
                if (currentRound.getNoOfInnings() == 0) {
                    currentRound.setChallengedHits(0);
                    currentRound.setChallengedRun(0);
                    currentRound.setChallengedWickets(0);
                    currentRound.setNoOfInnings(1);
                } else {
                    // End of the second half: the set number advances on both currentSet and the
                    // scorecard. When the scorecard's set number had already reached totalSets,
                    // e.g. 9 of 9, the match is over and total runs decide. Equal runs open the
                    // tie dialog.
                    if (d107ScoreCard.getSetNo() < totalSets && currentRound.getNoOfInnings() == 1) {
                        currentSet = currentSet + 1;
                        d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);
                    } else if (d107ScoreCard.getSetNo() >= totalSets && currentRound.getNoOfInnings() == 1) {
                        currentSet = currentSet + 1;
                        d107ScoreCard.setSetNo(d107ScoreCard.getSetNo() + 1);

                        // The winner flags and the match's winnerId are set before the dialog
                        // opens; each WinnerPair carries only one of the two cards.
                        if (byScoreCard.getTotalRuns() > toScoreCard.getTotalRuns()) {
                            byScoreCard.setWinner(true);
                            toScoreCard.setWinner(false);
                            match.setWinnerId(byScoreCard.getTeamId());

                            ArrayList<WinnerPair> winnerPairList = new ArrayList<>();

                            WinnerPair byCardPair = new WinnerPair();
                            byCardPair.byCard = byScoreCard;

                            WinnerPair toCardPair = new WinnerPair();
                            toCardPair.toCard = toScoreCard;

                            winnerPairList.add(byCardPair);
                            winnerPairList.add(toCardPair);
                            showWinnerDialog(winnerPairList);
                        } else if (byScoreCard.getTotalRuns() < toScoreCard.getTotalRuns()) {
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(true);
                            match.setWinnerId(toScoreCard.getTeamId());

                            ArrayList<WinnerPair> winnerPairList = new ArrayList<>();

                            WinnerPair byCardPair = new WinnerPair();
                            byCardPair.byCard = byScoreCard;

                            WinnerPair toCardPair = new WinnerPair();
                            toCardPair.toCard = toScoreCard;

                            winnerPairList.add(byCardPair);
                            winnerPairList.add(toCardPair);
                            showWinnerDialog(winnerPairList);
                        } else {
                            showTieDialog();
                        }
                    }
                }
            }
            // The same round object is inserted at index currentSet and one occurrence is removed
            // below, so the list length stays the same.
            rounds.add(currentSet, currentRound);

        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The scorecard is refreshed from local fields on every call, including when no round
        // matched.
        d107ScoreCard.setNoOfSets(totalSets);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        // The buttons stay locked until the server answers or the call fails.
        _hits.setEnabled(false);
        _runs.setEnabled(false);
        _wickets.setEnabled(false);
        _undoAction.setEnabled(false);
        _hits.setBackgroundColor(Color.GRAY);
        _runs.setBackgroundColor(Color.GRAY);
        _wickets.setBackgroundColor(Color.GRAY);
        // Saves the whole TournamentScore, not only the changed round.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject out) {
                // Success means statusDetails has code 200 and the value "success", compared
                // without regard to case. Only then is the scorecard reloaded; input is enabled
                // again whatever the reply.
                if (out.has("statusDetails")) {
                    int code = out.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String text = out.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && text.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
                enableStrokeButtons();
            }

            @Override
            public void onFailure(Throwable error) {
                enableStrokeButtons();
            }
        });
    }

    /**
     * Re-enables the three stroke buttons and undo and restores their colours: a fixed colour
     * value for hits, colour resources for runs and wickets. recordStroke calls it from both save
     * outcomes.
     */
    private void enableStrokeButtons() {
        _hits.setEnabled(true);
        _runs.setEnabled(true);
        _wickets.setEnabled(true);
        _undoAction.setEnabled(true);
        _hits.setBackgroundColor(Color.parseColor("#5549E0"));
        _runs.setBackgroundColor(getResources().getColor(R.color.green));
        _wickets.setBackgroundColor(getResources().getColor(R.color.red_solid));
    }


    /**
     * Lays out a fresh table for the given number of sets and saves it as the match's first
     * scorecard. With sets = 9 the list gets a header at position 0 and rounds 1 to 9 with both
     * team ids and zeroed scores. The total rows come next at positions 10 and 11, each taken from
     * the list size as it is added. It appends to rounds rather than replacing it. A successful
     * save reloads the scorecard; a failed one is ignored and the local table stays.
     */
    public void buildRounds(int sets) {
        Rounds headerRound = new Rounds();
        headerRound.setTableViewType(0);
        headerRound.setPosition(0);
        rounds.add(headerRound);

        for (int i = 1; i <= sets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);
            round.setChallengedById(byScoreCard.getTeamId());
            round.setChallengedByInningScore(0);
            round.setChallengedToId(toScoreCard.getTeamId());
            round.setChallengedToInningScore(0);
            round.setChallengedHits(0);
            round.setChallengedRun(0);
            round.setChallengedWickets(0);
            round.setNoOfInnings(0);
            rounds.add(round);
        }

        Rounds total1 = new Rounds();
        total1.setTableViewType(2);
        total1.setPosition(rounds.size());
        rounds.add(total1);

        Rounds total2 = new Rounds();
        total2.setTableViewType(2);
        total2.setPosition(rounds.size());
        rounds.add(total2);

        Collections.sort(rounds);
        // The adapter keeps this same list object, not a copy.
        RoundsTableAdapter adapter = new RoundsTableAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _baseBallRecycleView.setAdapter(adapter);

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BaseBallScoreCard();
        }
        d107ScoreCard.setNoOfSets(sets);
        d107ScoreCard.setSetNo(1);
        d107ScoreCard.setRounds(rounds);
        // batFirstTeam already holds challengedBy or challengedTo here, because the bat-first
        // dialog converts it before calling.
        d107ScoreCard.setBatFirstTeam(batFirstTeam);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject out) {
                if (out.has("statusDetails")) {
                    int code = out.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String text = out.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && text.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }


    /**
     * Replaces all local state with the server's copy of the match score. When there is no score
     * yet, the scorer is asked who bats first, but only if that has not been chosen. A failed
     * fetch or a non-success status asks nothing.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject out) {
                if (out.has("statusDetails")) {
                    int code = out.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String text = out.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && text.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = out.getAsJsonObject("data");

                        // A score field of another type is parsed as an existing scorecard. A JsonNull
                        // value means no score has been stored yet.
                        if (!(data.get("score") instanceof JsonNull)) {
                            // Gson fills a TournamentScore from the score object's JSON text; the
                            // nested D107 card, if present, becomes the new working scorecard.
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107BaseBallScoreCard();
                                if (d107ScoreCard != null) {
                                    byScoreCard = d107ScoreCard.getByBaseballScoreCard();
                                    toScoreCard = d107ScoreCard.getToBaseballScoreCard();
                                    // Every working field is overwritten from the parsed card, so
                                    // the server copy wins over anything held in memory.
                                    currentSet = d107ScoreCard.getSetNo();
                                    totalSets = d107ScoreCard.getNoOfSets();
                                    rounds = d107ScoreCard.getRounds();
                                    strokeNo = d107ScoreCard.getStrokeNo();
                                    batFirstTeam = d107ScoreCard.getBatFirstTeam();

                                    // The bat-first dialog builds nine sets, so a set number above
                                    // 9 means the last second half has ended. Stroke input is
                                    // disabled then, while undo stays enabled.
                                    if (currentSet > 9) {
                                        _hits.setEnabled(false);
                                        _runs.setEnabled(false);
                                        _wickets.setEnabled(false);
                                    }

                                    if (rounds != null) {
                                        Collections.sort(rounds);
                                        for (Rounds round : rounds) {
                                            if (round.getPosition() == currentSet) {
                                                // The counters resume from the round at position
                                                // currentSet, so a reload in mid-half continues
                                                // from, e.g., 2 runs and 1 wicket.
                                                hits = round.getChallengedHits();
                                                runs = round.getChallengedRun();
                                                wickets = round.getChallengedWickets();
                                                break;
                                            }
                                        }
                                        // A new adapter is attached on each reload because rounds
                                        // now refers to the parsed list.
                                        RoundsTableAdapter adapter = new RoundsTableAdapter(rounds, context);
                                        _baseBallRecycleView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A scorecard without rounds leaves an empty list; later
                                        // lookups then find no round, so strokes are not stored.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        } else {
                            if (batFirstTeam == null)
                                showBatFirstDialog(DUpdateTT23D107BaseballActivity.this);
                        }


                    }
                } else {
                    // A reply with no statusDetails at all also asks for the batting order.
                    if (batFirstTeam == null)
                        showBatFirstDialog(DUpdateTT23D107BaseballActivity.this);

                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Linear search of teams by id, returning null when the list is empty or no id matches. The
     * stored id is the receiver of equals, so a null argument simply matches nothing.
     */
    public Team findTeam(String id) {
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
     * Draws the rounds list as a scoreboard: one header row, one row per set and the total rows.
     * Every bind reads the activity's current state: currentSet, the scorecards and batFirstTeam.
     * The team batting in the current half is always placed in the first column. Data-row binds
     * also refresh the activity's innings label and counter texts.
     */
    public class RoundsTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsTableAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }


        /**
         * Maps the view types from getItemViewType to their layouts; any other type returns null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_data_view, parent, false);
                return new DataViewHolder(view);
            } else if (viewType == 3) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.baseball_table_total_view, parent, false);
                return new TotalViewHolder(view);
            }
            return null;
        }

        // Table view type 0 is the header, 1 a round, anything else a total row.
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.getTableViewType() == 0) {
                return 1;
            } else if (round.getTableViewType() == 1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    DUpdateTT23D107BaseballActivity activity = getActivity();
                    // Buddy-mode tournaments label the first column Players, all others Teams.
                    if (activity.tournament.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                    }

                    // The header follows the current set's half, not the row being bound, reading
                    // the round at index currentSet.
                    Rounds selectedRound = rounds.get(getActivity().currentSet);
                    Team byTeam = getActivity().findTeam(getActivity().byScoreCard.getTeamId());
                    Team toTeam = getActivity().findTeam(getActivity().toScoreCard.getTeamId());

                    // With challengedBy batting first, half 0 puts the by team first and half 1
                    // the to team, and the other bat-first choice reverses this. The same team
                    // also goes into the activity's left team label.
                    if (getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {

                        if (selectedRound.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(byTeam, getActivity()._teamNameLeft);
                            UiHelper.showTeamName(byTeam, headerViewHolder.team1Header);
                            headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                        } else {
                            UiHelper.showTeamName(toTeam, getActivity()._teamNameLeft);
                            UiHelper.showTeamName(toTeam, headerViewHolder.team1Header);
                            headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(byTeam.getTeamName()));
                        }
                    } else {
                        if (selectedRound.getNoOfInnings() != 0) {
                            UiHelper.showTeamName(byTeam, getActivity()._teamNameLeft);
                            UiHelper.showTeamName(byTeam, headerViewHolder.team1Header);
                            headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                        } else {
                            UiHelper.showTeamName(toTeam, getActivity()._teamNameLeft);
                            UiHelper.showTeamName(toTeam, headerViewHolder.team1Header);
                            headerViewHolder.team2Header.setText(AppUtils.capitalizeWords(byTeam.getTeamName()));
                        }
                    }

                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) holder;
                    // Label is R plus the row's list position, e.g. R 3 for the third set, since
                    // the header holds index 0.
                    UiHelper.showStringPlusInt("R ", position, dataViewHolder.attemptText);
                    // Each data-row bind rewrites the activity's innings label and counters from
                    // the current set, so they show the round being scored whichever row is drawn.
                    getActivity()._innings.setText("Innings - " + getActivity().currentSet);

                    Rounds selectedRound2 = rounds.get(getActivity().currentSet);

                    getActivity()._hitsData.setText(String.valueOf(selectedRound2.getChallengedHits()));
                    getActivity()._runsData.setText(String.valueOf(selectedRound2.getChallengedRun()));
                    getActivity()._wicketsData.setText(String.valueOf(selectedRound2.getChallengedWickets()));

                    Team byTeam2 = getActivity().findTeam(getActivity().byScoreCard.getTeamId());
                    Team toTeam2 = getActivity().findTeam(getActivity().toScoreCard.getTeamId());

                    // Columns follow the current set's half on every row, so past rounds swap
                    // columns along with the live one; team1Score always gets the side batting
                    // now.
                    if (getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {
                        if (selectedRound2.getNoOfInnings() != 0) {
                            UiHelper.showTeamName(toTeam2, getActivity()._teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(round, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedByInningScore()));

                        } else {
                            UiHelper.showTeamName(byTeam2, getActivity()._teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(round, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToInningScore()));
                        }
                    } else {
                        if (selectedRound2.getNoOfInnings() == 0) {
                            UiHelper.showTeamName(toTeam2, getActivity()._teamNameLeft);
                            UiHelper.showBaseballChallengedToInningScore(round, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedByInningScore()));

                        } else {
                            UiHelper.showTeamName(byTeam2, getActivity()._teamNameLeft);
                            UiHelper.showBaseballChallengedByInningScore(round, dataViewHolder.team1Score);
                            dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToInningScore()));
                        }
                    }

                    break;
                case 3:
                    TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                    // Position 10 is the first total row when the table has 9 sets, so it shows
                    // hits; every other total row shows runs.
                    if (position == 10) {
                        totalViewHolder.totalHeader.setText("Total Hits");
                    } else {
                        totalViewHolder.totalHeader.setText("Total Runs");
                    }

                    // Totals come from the cards inside d107ScoreCard; every save and reload
                    // points these and the activity's own card fields at the same objects.
                    BaseballScoreCard byScoreCard = getActivity().d107ScoreCard.getByBaseballScoreCard();
                    BaseballScoreCard toScoreCard = getActivity().d107ScoreCard.getToBaseballScoreCard();
                    Rounds selectedRound3 = rounds.get(getActivity().currentSet);
                    // The by total goes in team1Total while the by side is batting and in
                    // team2Total otherwise, mirroring the header.
                    if (getActivity().d107ScoreCard.getBatFirstTeam().equalsIgnoreCase("challengedBy")) {
                        if (selectedRound3.getNoOfInnings() == 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toScoreCard.getTotalRuns()));
                            }
                        }
                    } else {
                        if (selectedRound3.getNoOfInnings() != 0) {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byScoreCard, totalViewHolder.team1Total);
                                totalViewHolder.team2Total.setText(String.valueOf(toScoreCard.getTotalRuns()));
                            }
                        } else {
                            if (position == 10) {
                                UiHelper.showBaseballTotalHits(byScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toScoreCard.getTotalHits()));
                            } else {
                                UiHelper.showBaseballTotalRuns(byScoreCard, totalViewHolder.team2Total);
                                totalViewHolder.team1Total.setText(String.valueOf(toScoreCard.getTotalRuns()));
                            }
                        }
                    }
                    break;
            }
        }

        private DUpdateTT23D107BaseballActivity getActivity() {
            return DUpdateTT23D107BaseballActivity.this;
        }

        /**
         * Finds the header row's label and two team cells once per inflated view.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Header;
            public TextView team2Header;

            public HeaderViewHolder(View v) {
                super(v);
                headerLabel = (TextView) v.findViewById(R.id.headerLabel);
                team1Header = (TextView) v.findViewById(R.id.team1);
                team2Header = (TextView) v.findViewById(R.id.team2);
            }
        }

        public class DataViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptText;
            public TextView team1Score;
            public TextView team2Score;

            public DataViewHolder(View v) {
                super(v);
                attemptText = (TextView) v.findViewById(R.id.attempt);
                team1Score = (TextView) v.findViewById(R.id.team1Score);
                team2Score = (TextView) v.findViewById(R.id.team2Score);
            }
        }

        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView totalHeader;
            public TextView team1Total;
            public TextView team2Total;

            public TotalViewHolder(View v) {
                super(v);
                totalHeader = (TextView) v.findViewById(R.id.totalHeader);
                team1Total = (TextView) v.findViewById(R.id.team1Total);
                team2Total = (TextView) v.findViewById(R.id.team2Total);
            }
        }
    }


    /**
     * Fills the rows of the winner dialog. Each WinnerPair fills one row, and whichever card it
     * holds supplies the team name, runs, icon and winner badge. If a pair held both cards, the by
     * card, bound second, would overwrite the to card's texts.
     */
    public class WinnerListAdapter extends RecyclerView.Adapter {

        public List<WinnerPair> winnerPairs;

        public WinnerListAdapter(List<WinnerPair> winnerPairs) {
            this.winnerPairs = winnerPairs;
        }

        @Override
        public int getItemCount() {
            return winnerPairs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;
            WinnerPair winnerPair = winnerPairs.get(position);

            BaseballScoreCard toCard = winnerPair.toCard;
            if (toCard != null) {
                Team team2 = findTeam(toCard.getTeamId());
                UiHelper.showTeamName(team2, viewHolder.teamNameText);
                StringBuilder builder = UiHelper.newBuilderWithString("Runs : ");
                // The team icon is loaded with Glide only when
                // UiHelper.showBaseballRunsAndTeamIcon returns non-null and the team has an icon
                // URL. Otherwise the default drawable is set, which also clears an icon left on a
                // recycled view.
                if (UiHelper.showBaseballRunsAndTeamIcon(toCard, builder, viewHolder.scoreText, team2) != null
                        && !TextUtils.isEmpty(team2.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(team2.getTeamIcon()).into(viewHolder.teamProfileImage);
                } else {
                    viewHolder.teamProfileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                // Hiding the badge for the losing side keeps a recycled row from showing a
                // previous winner's badge.
                if (toCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

            BaseballScoreCard byCard = winnerPair.byCard;
            if (byCard != null) {
                Team team1 = findTeam(byCard.getTeamId());
                UiHelper.showTeamName(team1, viewHolder.teamNameText);
                StringBuilder builder = UiHelper.newBuilderWithString("Runs : ");
                if (UiHelper.showBaseballRunsAndTeamIcon(byCard, builder, viewHolder.scoreText, team1) != null
                        && !TextUtils.isEmpty(team1.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(team1.getTeamIcon()).into(viewHolder.teamProfileImage);
                } else {
                    viewHolder.teamProfileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }
                if (byCard.isWinner()) {
                    viewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView teamNameText;
            public TextView scoreText;
            public TextView winnerLabel;
            public CircleImageView teamProfileImage;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);

                teamNameText = (TextView) view.findViewById(R.id.playerName);
                scoreText = (TextView) view.findViewById(R.id.playerScore);
                winnerLabel = (TextView) view.findViewById(R.id.winnerLabel);

                teamProfileImage = (CircleImageView) view.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) view.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Shows the final result for confirmation in a dialog that closes only through its own
     * buttons. Edit closes it with nothing saved. Submit shows a progress message, stops the
     * broadcast through the base class and saves the score, with BaseballMatchSaveCallback
     * handling the reply. The cards already carry their winner flags when they reach this method.
     */
    public void showWinnerDialog(List<WinnerPair> winnerPairs) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = dialogBuilder.build();

        View dialogView = dialog.getCustomView();
        RecyclerView winnerRecycler = (RecyclerView) dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = (Button) dialogView.findViewById(R.id.edit);
        Button submit = (Button) dialogView.findViewById(R.id.submit);


        RecyclerView.LayoutManager linearLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        winnerRecycler.setLayoutManager(linearLayoutManager);
        winnerRecycler.setHasFixedSize(true);
        WinnerListAdapter adapter = new WinnerListAdapter(winnerPairs);
        winnerRecycler.setAdapter(adapter);

        edit.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...", false);
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BaseBallScoreCard();
            }
            // Only the two team cards are written here; rounds, set and stroke numbers keep what
            // the last save wrote into the scorecard.
            d107ScoreCard.setByBaseballScoreCard(byScoreCard);
            d107ScoreCard.setToBaseballScoreCard(toScoreCard);

            tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
            DUpdateTT23D107BaseballActivity.super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BaseballMatchSaveCallback(DUpdateTT23D107BaseballActivity.this));

        });
        dialog.show();

    }

    /**
     * One dialog row's data: every caller sets either byCard or toCard, never both.
     */
    public class WinnerPair {
        public BaseballScoreCard byCard;
        public BaseballScoreCard toCard;
    }

    /**
     * Asks the scorer to pick the winner when both teams ended on equal runs, reusing the
     * set-selection layout with two visible options. The pick is kept in winnerTeamName, which
     * starts as the by team, so Ok with no change picks it. Cancel closes the dialog without
     * setting any winner.
     */
    public final void showTieDialog() {
        Team byTeam = findTeam(byScoreCard.getTeamId());
        String byTeamName = AppUtils.capitalizeWords(byTeam.getTeamName());
        Team toTeam = findTeam(toScoreCard.getTeamId());
        String toTeamName = AppUtils.capitalizeWords(toTeam.getTeamName());

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog winnerDialog = dialogBuilder.build();
        View dialogView = winnerDialog.getCustomView();

        RadioGroup hRadioGroup = (RadioGroup) dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = (RadioGroup) dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = (RadioButton) dialogView.findViewById(R.id.vRadioOption5);
        Button Cancel = (Button) dialogView.findViewById(R.id.Cancel);
        Button Ok = (Button) dialogView.findViewById(R.id.Ok);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        header.setText("Both team have same score please select winner.");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);

        vRadioOption1.setText(byTeamName);
        vRadioOption2.setText(toTeamName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        winnerTeamName = byTeamName;

        vRadioGroup.setOnCheckedChangeListener((group, i) -> {
            // Only a checked button changes the pick; ids other than the two options leave it as
            // it was.
            RadioButton selectedRadioButton = (RadioButton) group.findViewById(i);
            if (selectedRadioButton.isChecked()) {
                if (i == R.id.vRadioOption1) {
                    winnerTeamName = byTeamName;
                } else if (i == R.id.vRadioOption2) {
                    winnerTeamName = toTeamName;
                }
            }
        });

        Cancel.setOnClickListener(v -> {
            winnerDialog.dismiss();
        });
        Ok.setOnClickListener(v -> {
            winnerDialog.dismiss();
            // The by team's name is passed as the reference: confirmWinner makes the by side
            // winner when the pick equals it, and the to side otherwise.
            confirmWinner(byTeamName, v);
        });

        winnerDialog.show();
    }

    /**
     * Sets the winner by comparing winnerTeamName with the given name, ignoring case: a match
     * makes the by side winner, anything else the to side. If both teams have the same display
     * name, the by side wins whatever was picked. It opens the winner dialog and then saves the
     * scorecard at once, with BaseballRefreshCallback handling the reply.
     */
    public void confirmWinner(String confirmedWinner, View v) {
        if (winnerTeamName.equalsIgnoreCase(confirmedWinner)) {
            byScoreCard.setWinner(true);
            toScoreCard.setWinner(false);
            match.setWinnerId(byScoreCard.getTeamId());

            ArrayList<WinnerPair> winnerPairList = new ArrayList<>();

            WinnerPair byCardPair = new WinnerPair();
            byCardPair.byCard = byScoreCard;

            WinnerPair toCardPair = new WinnerPair();
            toCardPair.toCard = toScoreCard;

            winnerPairList.add(byCardPair);
            winnerPairList.add(toCardPair);
            showWinnerDialog(winnerPairList);

        } else {
            byScoreCard.setWinner(false);
            toScoreCard.setWinner(true);
            match.setWinnerId(toScoreCard.getTeamId());
            ArrayList<WinnerPair> winnerPairList = new ArrayList<>();

            WinnerPair byCardPair = new WinnerPair();
            byCardPair.byCard = byScoreCard;

            WinnerPair toCardPair = new WinnerPair();
            toCardPair.toCard = toScoreCard;

            winnerPairList.add(byCardPair);
            winnerPairList.add(toCardPair);
            showWinnerDialog(winnerPairList);

        }
        // This save runs right after the winner dialog opens, so the chosen winner is stored even
        // if the scorer then taps Edit.
        d107ScoreCard.setNoOfSets(totalSets);
        d107ScoreCard.setSetNo(currentSet);
        d107ScoreCard.setStrokeNo(strokeNo);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBaseballScoreCard(byScoreCard);
        d107ScoreCard.setToBaseballScoreCard(toScoreCard);

        tournamentScore.setD107BaseBallScoreCard(d107ScoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new BaseballRefreshCallback(this));
    }


    /**
     * Static, so it takes the activity explicitly and writes that activity's batFirstTeam and
     * totalSets. The choice is tracked by display name, defaulting to the by team, and Ok turns it
     * into challengedBy or challengedTo. Cancel finishes the activity. Ok builds a nine-set table
     * only when totalSets is still 0.
     */
    public static void showBatFirstDialog(DUpdateTT23D107BaseballActivity activity) {
        Team byTeam = activity.findTeam(activity.byScoreCard.getTeamId());
        String byTeamName = AppUtils.capitalizeWords(byTeam.getTeamName());
        Team toTeam = activity.findTeam(activity.toScoreCard.getTeamId());
        String toTeamName = AppUtils.capitalizeWords(toTeam.getTeamName());

        AppUtils.capitalizeWords(byTeamName);
        AppUtils.capitalizeWords(toTeamName);
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog roundDialog = dialogBuilder.build();
        View dialogView = roundDialog.getCustomView();

        RadioGroup hRadioGroup = (RadioGroup) dialogView.findViewById(R.id.hRadioGroup);
        RadioGroup vRadioGroup = (RadioGroup) dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = (RadioButton) dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = (RadioButton) dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = (RadioButton) dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = (RadioButton) dialogView.findViewById(R.id.vRadioOption4);
        RadioButton vRadioOption5 = (RadioButton) dialogView.findViewById(R.id.vRadioOption5);
        Button Cancel = (Button) dialogView.findViewById(R.id.Cancel);
        Button Ok = (Button) dialogView.findViewById(R.id.Ok);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        header.setText("Select team to bat First");
        vRadioGroup.setVisibility(View.VISIBLE);
        hRadioGroup.setVisibility(View.GONE);
        vRadioOption1.setText(byTeamName);
        vRadioOption2.setText(toTeamName);
        vRadioOption3.setVisibility(View.GONE);
        vRadioOption4.setVisibility(View.GONE);
        vRadioOption5.setVisibility(View.GONE);

        // Defaulting to the by team means Ok with no selection makes challengedBy bat first.
        activity.batFirstTeam = byTeamName;

        vRadioGroup.setOnCheckedChangeListener((group, i) -> {
            RadioButton selectedRadioButton = (RadioButton) group.findViewById(i);
            if (selectedRadioButton.isChecked()) {
                if (i == R.id.vRadioOption1) {
                    activity.batFirstTeam = byTeamName;
                } else if (i == R.id.vRadioOption2) {
                    activity.batFirstTeam = toTeamName;
                }
            }
        });

        Cancel.setOnClickListener(v -> {
            roundDialog.dismiss();
            activity.finish();
        });

        Ok.setOnClickListener(v -> {
            roundDialog.dismiss();
            // Names are compared ignoring case, so if both teams share a display name the by side
            // is chosen whichever option was picked.
            if (activity.batFirstTeam.equalsIgnoreCase(byTeamName)) {
                activity.batFirstTeam = "challengedBy";
            } else {
                activity.batFirstTeam = "challengedTo";
            }

            // When totalSets is already set, Ok only records the batting order in the field and
            // builds no table, so nothing is saved from here.
            if (activity.totalSets == 0) {
                activity.totalSets = 9;
                activity.buildRounds(9);
            }
        });
        roundDialog.show();
    }
}
