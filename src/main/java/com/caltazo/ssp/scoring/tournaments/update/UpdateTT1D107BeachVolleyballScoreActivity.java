/*
 * Scores one beach volleyball fixture pair inside a tournament, one point per tap, and sends the
 * running score to the server after each change. On start it reads the match and tournament ids
 * from the intent and requests the tournament. loadMatchResult restores a stored score card; when
 * no score exists it asks for 3 or 5 sets, and initRounds builds a header row plus one round per
 * set. Each tap goes through addChallengePoint, which either records a plain stroke in
 * recordStroke or, once a set is decided, confirms it and stores it in saveSet; saveSet also
 * checks for a match winner and shows the winner dialog. setNo, strokeNo, roundList, the two side
 * cards and scoreCard are shared state that the scoring and undo paths edit, copy into
 * tournamentScore and submit, and strokeNo numbers the ToUndo entries so an undo picks the entry
 * matching the score card's stroke number.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BeachVolleyballLoadCallback;
import app.scoring.callbacks4.TT1BeachVolleyballSetSaveCallback;
import app.scoring.callbacks4.BeachVolleyballProgressCallback;
import app.scoring.callbacks4.BeachVolleyballMatchSaveCallback;
import app.scoring.callbacks4.Tt1d107BeachVolleyballResponseHandler;
import app.scoring.fixtures.FixtureEditor;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds all scoring state for one fixture pair. Scoring, undo and set saves each edit the shared
 * fields below, then copy them into scoreCard and tournamentScore before submitting.
 */
public class UpdateTT1D107BeachVolleyballScoreActivity extends BroadcastActivity {
    /**
     * Only semifinalIndex starts at -1; poolIndex and matchIndex default to 0. onCreate overwrites
     * poolIndex and semifinalIndex from the intent extras.
     */
    public int poolIndex, matchIndex, semifinalIndex = -1;

    public Tournaments selectedTournament;

    public FixtureEditor fixtureEditor;

    /**
     * Both ids come from the intent, and either stays null when its extra is missing; a null
     * tournamentId skips all loading in onCreate.
     */
    public String matchId, tournamentId;
    /**
     * Object sent on each submit. The scoring paths put the current scoreCard into it just before
     * each call, and loadMatchResult replaces it with the stored copy from the server.
     */
    public TournamentScore tournamentScore;
    /**
     * pairId mirrors the pairId extra (-1 when absent) and poolNo mirrors the poolNo extra (0 when
     * absent).
     */
    public int pairId = -1, poolNo = 0, counter = 0;
    /**
     * Snapshot of the match that is submitted: sides, rounds, set count, current set and stroke
     * number. Several paths create it lazily when it is still null, so null means nothing has been
     * built or loaded yet.
     */
    public D107BeachVolleyballScoreCard scoreCard;
    /**
     * Header row plus one Rounds per set. The same list object is handed to RoundsAdapter, which
     * reads the list index as the set number, so index 0 must hold the header and index n set n
     * when the table is drawn.
     */
    public List<Rounds> roundList;
    public List<User> users;
    public List<Team> teams;

    public Fixture fixture;
    public FixturePair selectedFixturePair;
    public Team homeTeam, awayTeam;
    /**
     * noOfSets stays 0 until the sets dialog or a loaded score card sets it, and loadMatchResult
     * relies on that 0 to decide whether to ask. setNo is the 1-based set being scored. strokeNo
     * counts recorded strokes across the whole match and numbers each ToUndo entry.
     */
    public int noOfSets, setNo = 1, strokeNo;

    /**
     * One card per side, carrying its team id, the list of set numbers it has won and its winner
     * flag. challengedBy is scored from the left button of each row and challengedTo from the
     * right.
     */
    public BeachVolleyballScoreCard challengedByCard, challengedToCard;
    /**
     * Set by the search loops in the scoring and undo methods; after a search both fields refer to
     * the same round, or both are null when no round has the wanted position.
     */
    public Rounds existingRound = null;
    public Rounds currentRound = null;

    /**
     * Horizontal set table, filled by RoundsAdapter.
     */
    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    /**
     * Disabled together with the scoring buttons by disableActionButtons before a stroke or set
     * submit, and enabled again by enableActionButtons.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;

    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Builds the view, locks portrait, prepares empty state and then reads the intent. The
     * tournament request starts only when a tournamentId extra is present, with a progress dialog
     * shown first; what follows the load is up to BeachVolleyballLoadCallback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = this.getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt1_d107_beach_volleyball_score);

        ButterKnife.bind(this);

        // roundList starts empty so the scoring methods have a list to add to before any score is
        // loaded.
        roundList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(linearLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);
        // A fresh score object is created first so the match and tournament ids can be stamped on
        // it; loadMatchResult swaps it for the stored one when a score exists.
        tournamentScore = new TournamentScore();

        // Empty side cards keep the adapters and scoring code from meeting null before
        // loadMatchResult replaces them with the stored cards.
        challengedByCard = new BeachVolleyballScoreCard();
        challengedToCard = new BeachVolleyballScoreCard();

        // initializing the lists...
        users = new ArrayList<>();
        teams = new ArrayList<>();

        if(getIntent() != null) {
            if(getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // Set even when the extra is missing, in which case the score carries a null match id.
            tournamentScore.setMatchId(matchId);

            // Chained assignment: poolIndex and poolNo get the same value, 0 without the extra. In
            // the next line semifinalIndex and pairId both get the pairId extra, or -1.
            poolIndex = poolNo = getIntent().getIntExtra("poolNo", 0);
            semifinalIndex = pairId = getIntent().getIntExtra("pairId", -1);

            if(getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            if(tournamentId != null) {
                dialogHelper.show("Initializing...", false);

                // The request is asynchronous, so onCreate returns before the tournament arrives
                // and the scoring state is filled in later from callbacks.
                SportsApiCalls.fetchTournament(tournamentId,
                        new BeachVolleyballLoadCallback(this));
            }
        }
    } // end of setup method...

    /**
     * Reads the stored score and restores the scorecard, sets, rounds and stroke counter. The sets
     * dialog is shown only while noOfSets is still 0, when no score object is present. A failure
     * or a non-success status leaves the stored score as it is.
     */
    public void loadMatchResult() {
        // Asynchronous as well; every assignment below happens in the callback, after which the
        // fields reflect the stored score rather than local edits.
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject mainObject) {
                // the status details object...
                if(mainObject.has("statusDetails")) {
                    JsonObject statusDetails = mainObject.getAsJsonObject("statusDetails");
                    int code = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();

                    if(code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // retrieving data fetched from the api call...
                        JsonObject result = mainObject.getAsJsonObject("data");
                        // A score stored as JSON null means the match has not been set up yet;
                        // that path opens the sets dialog, provided noOfSets is still 0.
                        if(!(result.get("score") instanceof JsonNull)) {
                            tournamentScore = gson.fromJson(result.getAsJsonObject("score").toString(),
                                    TournamentScore.class);

                            // initializing the score card
                            if(tournamentScore != null) {
                                scoreCard = tournamentScore.getD107BeachVolleyballScoreCard();
                                if (scoreCard != null) {
                                    // setting the values of the score card...
                                    challengedByCard = scoreCard.getByBeachVolleyballScoreCard();
                                    challengedToCard = scoreCard.getToBeachVolleyballScoreCard();
                                    // Restoring setNo and strokeNo makes the active set and stroke
                                    // numbering continue from the stored card; a stored stroke
                                    // number of 40 makes the next recorded stroke 41.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    roundList = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();

                                    if(roundList != null) {
                                        // Sorted with the Rounds ordering before a fresh adapter
                                        // is attached, since the scoring methods move each updated
                                        // round to the end of the list and the adapter reads the
                                        // list index as the set number.
                                        Collections.sort(roundList);

                                        // A new adapter over the loaded list also redraws the
                                        // active-set buttons, because binding compares each index
                                        // with the setNo just restored.
                                        RoundsAdapter roundsAdapter = new RoundsAdapter(roundList,
                                                context);
                                        _volleyballRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list; the adapter
                                        // already attached stays in place.
                                        roundList = new ArrayList<>();
                                    }
                                }
                            }
                        } else if(noOfSets == 0) {
                            showNoOfSetsDialog();
                        }
                    }
                } else if(noOfSets == 0) {
                    // A reply without statusDetails also leads to the sets dialog while noOfSets
                    // is 0.
                    showNoOfSetsDialog();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Linear search over the loaded teams; returns the first team whose id equals teamId, or null
     * when the list is empty or nothing matches.
     */
    public Team findTeamById(String teamId) {
        if(teams != null && !teams.isEmpty()) {
            for(Team team : teams) {
                if(team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Starts or pauses the live broadcast. toggle runs first, then the inherited tournament and
     * fixturePair fields are pointed at this match's tournament and pair, and only then is
     * streaming set to the opposite of the inherited paused flag.
     */
    @OnClick(R.id.broadcastButton)
    public void startBroadcast(View broadcastButton) {
        super.toggle(broadcastButton);

        // select the tournament or fixture...
        tournament = selectedTournament;
        fixturePair = selectedFixturePair;

        super.setStreaming(!paused);
    }

    /**
     * Stops streaming only; scores, dialogs and the activity itself are left as they are.
     */
    @OnClick(R.id._endEvent)
    public void endBroadcast(View endButton) {
        super.setStreaming(false);
    }

    /**
     * Runs when the sets dialog is confirmed: appends a header at position 0 and rows 1 to
     * noOfSets with both team ids and zero points, so 3 sets gives 4 rows. Rows are appended to
     * whatever roundList already holds. The card then takes the set count from the field, which
     * the caller passes in as the argument, is reset to set 1 and is saved; a successful reply
     * reloads the stored state.
     */
    public void initRounds(int noOfSets) {
        // creating the table headers...
        Rounds firstRound = new Rounds();
        firstRound.setTableHeader(true);
        firstRound.setPosition(0);
        roundList.add(firstRound);

        // creating the list of rounds depends on the number of sets...
        for(int i = 1; i <= noOfSets; i++) {
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);

            // Team ids come from the side cards as they are at the moment the dialog is confirmed.
            rounds.setChallengedById(challengedByCard.getTeamId());
            rounds.setChallengedByPoints(0);

            rounds.setChallengedToId(challengedToCard.getTeamId());
            rounds.setChallengedToPoints(0);

            roundList.add(rounds);
        }

        // Sorting and attaching the adapter shows the new rows at once, before the save returns.
        Collections.sort(roundList);
        RoundsAdapter roundsAdapter = new RoundsAdapter(roundList, context);
        roundsAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(roundsAdapter);

        // instantiate the scorecard if null
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }
        // setting the score card values...
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1); // set to the default set
        scoreCard.setRounds(roundList);
        scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
        scoreCard.setToBeachVolleyballScoreCard(challengedToCard);

        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject mainObject) {
                if(mainObject.has("statusDetails")) {
                    JsonObject statusDetails = mainObject.getAsJsonObject("statusDetails");
                    int code = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();

                    if(code == 200 && value.equalsIgnoreCase("success")) {
                        // Reloading after a successful save sorts the list, rebuilds the adapter
                        // and restores setNo, noOfSets and strokeNo from the stored card.
                        loadMatchResult();
                    }
                }
            }

            // A failed save is not retried; the rows stay on screen without a stored copy.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Modal dialog that asks for 3 or 5 sets. It can only be left through its buttons: Cancel
     * closes the activity, OK builds the rounds with the chosen count.
     */
    public void showNoOfSetsDialog() {
        MaterialDialog.Builder setsSelection = new MaterialDialog.Builder(UpdateTT1D107BeachVolleyballScoreActivity.this);
        setsSelection.customView(R.layout.no_of_set_selection, true);
        setsSelection.cancelable(false);
        setsSelection.canceledOnTouchOutside(false);

        MaterialDialog dialog = setsSelection.build();

        View layoutView = dialog.getCustomView();

        RadioGroup hRadioGroup = (RadioGroup) layoutView.findViewById(R.id.hRadioGroup),
                vRadioGroup = (RadioGroup) layoutView.findViewById(R.id.vRadioGroup);
        RadioButton hRadioOption1 = (RadioButton) layoutView.findViewById(R.id.hRadioOption1),
                hRadioOption2 = (RadioButton) layoutView.findViewById(R.id.hRadioOption2),
                vRadioOption1 = (RadioButton) layoutView.findViewById(R.id.vRadioOption1),
                vRadioOption2 = (RadioButton) layoutView.findViewById(R.id.vRadioOption2),
                vRadioOption3 = (RadioButton) layoutView.findViewById(R.id.vRadioOption3),
                vRadioOption4 = (RadioButton) layoutView.findViewById(R.id.vRadioOption4);
        Button cancelBtn = (Button) layoutView.findViewById(R.id.Cancel),
                saveBtn = (Button) layoutView.findViewById(R.id.Ok);
        TextView header = (TextView) layoutView.findViewById(R.id.header);

        // initialize the values...
        header.setText("No. of Sets");

        // The shared layout also has a vertical group of four options, hidden here; only the two
        // horizontal options are used.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // default value of sets when showing the dialog...
        noOfSets = 3;

        // The listener writes the field directly, so the last checked option wins; since the field
        // already holds 3, pressing OK without touching the options builds a three-set match.
        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

            // Only the button that became checked updates the count; option 1 maps to 3 sets and
            // option 2 to 5.
            if(radioButton.isChecked()) {
                if(checkedId == R.id.hRadioOption1) {
                    noOfSets = 3;
                } else {
                    if(checkedId == R.id.hRadioOption2) {
                        noOfSets = 5;
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();

            // finish the activity...
            finish();
        });

        saveBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // Passes the field, so initRounds sees the same count in its parameter and in
            // this.noOfSets.
            initRounds(noOfSets);
        });

        dialog.show();
    }

    /**
     * Finds the round of setNo, then the ToUndo entry whose stroke number equals the score card's,
     * which is the last stroke the card records. When that round has no entries, setNo steps back
     * one set and the search repeats, down to set 1; when entries exist but none matches, nothing
     * happens. A confirmation dialog then performs the undo and submits the result.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View undoButton) {
        // search for the existing round of the current set
        currentRound = null;
        existingRound = null;
        if(roundList != null && !roundList.isEmpty()) {
            for(Rounds rounds : roundList) {
                if(rounds.getPosition() == setNo) {
                    existingRound = rounds;
                    currentRound = rounds;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if(undoList != null && !undoList.isEmpty()) {
                ToUndo entry = null;
                for(ToUndo undo : undoList) {
                    // Matching against scoreCard.getStrokeNo() means only the stroke the card ends
                    // on can be undone; if the card says 27, the entry numbered 27 is picked even
                    // when older entries remain in the list.
                    if(undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        entry = undo;
                        break;
                    }
                }

                if(entry != null) {
                    // entry is reassigned in the loop and cannot be captured by the lambdas, so
                    // lastStroke and round are the copies they use; the lambda's later uses of
                    // currentRound read the field at click time.
                    final Rounds round = currentRound;
                    final ToUndo lastStroke = entry;

                    MaterialDialog.Builder showUndo = new MaterialDialog.Builder(UpdateTT1D107BeachVolleyballScoreActivity.this);
                    showUndo.cancelable(false);
                    showUndo.canceledOnTouchOutside(false);
                    showUndo.customView(R.layout.custom_undo_dialog, true);
                    showUndo.positiveText("Ok");
                    showUndo.negativeText("Cancel");

                    MaterialDialog showUndoDialog = showUndo.build();
                    View customLayout = showUndoDialog.getCustomView();
                    DotProgressBar loader = customLayout.findViewById(R.id.dotProgress);
                    // These listeners replace the action buttons' own click handling once the
                    // dialog is shown, so OK does not dismiss the dialog here; the open dialog is
                    // passed on to the progress callback.
                    showUndoDialog.setOnShowListener((innerDialog) -> {
                        showUndoDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(undoDialog -> {
                            // The OK button is disabled and the dot loader shown so a second tap
                            // cannot start another undo while the submit runs.
                            undoDialog.setEnabled(false);
                            loader.setVisibility(View.VISIBLE);

                            if(lastStroke.getType().equals("challengedBy")) {
                                // Points come off only when the side has some; a side at 0 keeps 0
                                // and its strokeNo and sets won stay as they are, though the entry
                                // is still removed below.
                                if (round.getChallengedByPoints() > 0) {
                                    round.setChallengedByPoints(round.getChallengedByPoints() - lastStroke.getPoints());

                                    // remove the set win
                                    strokeNo--;
                                    // Removing setNo as a boxed Integer deletes that set number,
                                    // not the element at that index; sets won [1, 2] with setNo 2
                                    // becomes [1]. An emptied list is stored as null.
                                    List<Integer> challengedByWins = challengedByCard.getSetsWon();

                                    if(challengedByWins != null) {
                                        if (!challengedByWins.isEmpty()) {
                                            if (challengedByWins.contains(setNo)) {
                                                challengedByWins.remove((Integer) setNo);
                                            }

                                            if (challengedByWins.size() == 0) {
                                                challengedByWins = null;
                                            }
                                        }

                                        challengedByCard.setSetsWon(challengedByWins);
                                    }
                                }
                            } else {
                                if (round.getChallengedToPoints() > 0) {
                                    // remove the set win
                                    strokeNo--;
                                    round.setChallengedToPoints(round.getChallengedToPoints() - lastStroke.getPoints());
                                    List<Integer> challengedToWins = challengedToCard.getSetsWon();

                                    if(challengedToWins != null) {
                                        if (!challengedToWins.isEmpty()) {
                                            if (challengedToWins.contains(setNo)) {
                                                challengedToWins.remove((Integer) setNo);
                                            }

                                            if (challengedToWins.size() == 0) {
                                                challengedToWins = null;
                                            }
                                        }

                                        challengedToCard.setSetsWon(challengedToWins);
                                    }
                                }
                            }

                            // Both winner flags and the round winner are cleared whichever side
                            // loses the point, since the undone stroke may have decided the set or
                            // the match.
                            challengedByCard.setWinner(false);
                            challengedToCard.setWinner(false);
                            currentRound.setWinnerId(null);
                            // The entry is removed from the same list object that is then written
                            // back to the round.
                            undoList.remove(lastStroke);
                            currentRound.setToUndoList(undoList);

                            // search for existing round and remove
                            if (existingRound != null) {
                                // Remove-then-add moves this round to the end of roundList; the
                                // list stays in that order until it is sorted again, as
                                // loadMatchResult does.
                                roundList.remove(existingRound);
                            }

                            // add the newly updated round...
                            roundList.add(round);

                            if (scoreCard == null) {
                                scoreCard = new D107BeachVolleyballScoreCard();
                            }

                            scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
                            scoreCard.setToBeachVolleyballScoreCard(challengedToCard);
                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(roundList);
                            // setNo may have been lowered by the search, so saving it reopens the
                            // earlier set. Example: set 2 has no strokes and stroke 38 closed set
                            // 1; setNo drops to 1, stroke 38 is undone, set 1 leaves the winner's
                            // sets won and the card is saved with set 1 current.
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);

                            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
                            // BeachVolleyballProgressCallback receives the activity and the
                            // still-open undo dialog.
                            SportsApiCalls.submitTournamentScore(tournamentScore,
                                    new BeachVolleyballProgressCallback(this, showUndoDialog));
                        });

                        showUndoDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(undoView -> {
                            // dismiss the dialog...
                            setNo = scoreCard.getSetNo();
                            // Cancel first restores setNo from the score card, taking back any
                            // step back the search made.
                            showUndoDialog.dismiss();
                        });
                    });

                    showUndoDialog.show();
                }
            } else {
                // Empty or missing undo list: step back one set and search again, ending at set 1
                // or at the first set with entries.
                if(setNo > 1) {
                    setNo--;
                    onUndoClicked(undoButton);
                }
            }
        }
    }

    /**
     * Adds one point to a side in the round whose position equals the first argument; callers pass
     * setNo. A set goes to 21, or 15 when that argument equals the field noOfSets, the last set. A
     * side takes the set on reaching the target while the other is at least two below it, or, once
     * both are within one of it, by a two-point lead. A decided set opens showSetConfirmation,
     * other points go to recordStroke; an unknown side name or missing round changes nothing.
     */
    public void addChallengePoint(int noOfSets, String whichPlayer, ImageView challengedByAction,
                                  ImageView challengedToAction) {
        currentRound = null;
        existingRound = null;

        if(roundList != null && !roundList.isEmpty()) {
            for(Rounds rounds : roundList) {
                if(rounds.getPosition() == noOfSets) {
                    existingRound = rounds;
                    currentRound = rounds;
                    break;
                }
            }
        }

        Team challengedByTeam = null, challengedToTeam = null;
        // Example: in a 3-set match sets 1 and 2 go to 21 and set 3 to 15; in a 5-set match only
        // set 5 goes to 15.
        int lastSet = 21;
        if(this.noOfSets == noOfSets) {
            lastSet = 15;
        }

        if (whichPlayer.equals("challengedBy")) {
            if (currentRound == null) {
                return;
            }

            challengedByTeam = findTeamById(challengedByCard.getTeamId());
            challengedToTeam = findTeamById(challengedToCard.getTeamId());

            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

            // With target 21, 21-19 ends the set at once because the other side is below 20; at
            // 21-20 the tie-break branch below runs instead.
            if (currentRound.getChallengedByPoints() >= lastSet &&
                    currentRound.getChallengedToPoints() < (lastSet - 1)) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                // The pair's winner id is set together with the round's; the Edit button in the
                // confirmation clears both again.
                selectedFixturePair.setWinnerId(currentRound.getChallengedById());

                // The point added above is not yet recorded as a stroke; saveSet records it when
                // the set is confirmed, and Edit takes it back.
                showSetConfirmation(challengedByTeam.getTeamName(), whichPlayer, challengedByAction,
                        challengedToAction);
            } else {
                if (currentRound.getChallengedByPoints() >= (lastSet - 1) &&
                        currentRound.getChallengedToPoints() >= (lastSet - 1)) {
                    // a set is only decided by a lead of at least two points
                    int points = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // Example: 21-20 gives 1, treated as 0, so the point is recorded as a plain
                    // stroke; 22-20 gives 2 and hands the set to challengedBy.
                    if (points < 2 && points > -2) {
                        points = 0;
                    }

                    if (points > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        selectedFixturePair.setWinnerId(currentRound.getChallengedById());

                        showSetConfirmation(challengedByTeam.getTeamName(), whichPlayer, challengedByAction,
                                challengedToAction);
                    } else {
                        // Here points is 0 when the gap was under two, so the point is recorded as
                        // a plain stroke; a negative value, a two-point lead for challengedTo,
                        // awards the set to that side.
                        if(points >= 0) {
                            // record the stroke information...
                            recordStroke(whichPlayer, challengedByAction, challengedToAction);
                        } else {
                            currentRound.setWinnerId(currentRound.getChallengedToId());
                            selectedFixturePair.setWinnerId(currentRound.getChallengedToId());

                            showSetConfirmation(challengedToTeam.getTeamName(), whichPlayer, challengedByAction,
                                    challengedToAction);
                        }
                    }
                } else {
                    // record the stroke information...
                    recordStroke(whichPlayer, challengedByAction, challengedToAction);
                }
            }
        } else {
            if (whichPlayer.equals("challengedTo")) {
                if (currentRound == null) {
                    return;
                } else {
                    challengedByTeam = findTeamById(challengedByCard.getTeamId());
                    challengedToTeam = findTeamById(challengedToCard.getTeamId());

                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                    // Mirror of the challengedBy branch: reaching the target with the other side
                    // at least two below it ends the set for challengedTo.
                    if (currentRound.getChallengedToPoints() >= lastSet &&
                            currentRound.getChallengedByPoints() < (lastSet - 1)) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        selectedFixturePair.setWinnerId(currentRound.getChallengedToId());

                        showSetConfirmation(challengedToTeam.getTeamName(), whichPlayer, challengedByAction,
                                challengedToAction);
                    } else {
                        if (currentRound.getChallengedByPoints() >= (lastSet - 1) &&
                                currentRound.getChallengedToPoints() >= (lastSet - 1)) {
                            // a set is only decided by a lead of at least two points
                            int points = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                            // The difference keeps the challengedBy-minus-challengedTo sign here
                            // too, so 20-22 gives -2 and the set goes to challengedTo, while 21-20
                            // gives 1 and becomes 0.
                            if (points < 2 && points > -2) {
                                points = 0;
                            }

                            if (points > 0) {
                                currentRound.setWinnerId(currentRound.getChallengedById());
                                selectedFixturePair.setWinnerId(currentRound.getChallengedById());

                                showSetConfirmation(challengedByTeam.getTeamName(), whichPlayer, challengedByAction,
                                        challengedToAction);
                            } else {
                                if(points >= 0) {
                                    // record the stroke information...
                                    recordStroke(whichPlayer, challengedByAction, challengedToAction);
                                } else {
                                    currentRound.setWinnerId(currentRound.getChallengedToId());
                                    selectedFixturePair.setWinnerId(currentRound.getChallengedToId());

                                    showSetConfirmation(challengedToTeam.getTeamName(), whichPlayer, challengedByAction,
                                            challengedToAction);
                                }
                            }
                        } else {
                            // record the stroke information...
                            recordStroke(whichPlayer, challengedByAction, challengedToAction);
                        }
                    }
                }
            }
        }
    } // end of addChallengePoint method...

    /**
     * Asks the scorer to confirm the set winner. Edit dismisses and takes back the deciding point
     * and both winner ids; Save passes this dialog and the two buttons on to saveSet, which
     * dismisses it.
     */
    public void showSetConfirmation(String winnerName, String whichPlayer, ImageView challengedByAction,
                                    ImageView challengedToAction) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(UpdateTT1D107BeachVolleyballScoreActivity.this);
        dialog.customView(R.layout.set_confirmation_dialog, true);
        dialog.cancelable(false);
        dialog.canceledOnTouchOutside(false);
        MaterialDialog setConfirmationDialog = dialog.build();

        View dialogLayout = setConfirmationDialog.getCustomView();
        TextView setWinnerText = (TextView) dialogLayout.findViewById(R.id.msg);
        Button editBtn = (Button) dialogLayout.findViewById(R.id.edit),
                okBtn = (Button) dialogLayout.findViewById(R.id.saveSet);

        // Uses the setNo field; with setNo 2 and winner Team A the text reads Winner of set 2 is
        // Team A.
        setWinnerText.setText(new StringBuilder("Winner of set ").append(setNo).append(" is ")
                .append(winnerName).toString());

        editBtn.setOnClickListener(v -> {
            setConfirmationDialog.dismiss();
            currentRound.setWinnerId(null);
            selectedFixturePair.setWinnerId(null);

            if(whichPlayer.equals("challengedBy")) {
                // Reverses the single point added in addChallengePoint and the winner id set on
                // the round and fixture pair.
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        okBtn.setOnClickListener(v -> {
            saveSet(setConfirmationDialog, whichPlayer, challengedByAction, challengedToAction, v);
        });

        setConfirmationDialog.show();
    }

    /**
     * Stores a confirmed set. It records the deciding point as a stroke the way recordStroke does,
     * marks the round saved, adds the set number to the winner's sets won without duplicates,
     * checks for a match winner, moves the score card to the next set and submits. If the match is
     * won, the winner dialog opens before the submit is sent.
     */
    public void saveSet(MaterialDialog setConfirmationDialog, String whichPlayer,
                        ImageView challengedByAction, ImageView challengedToAction, View confirmButton) {
        setConfirmationDialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();

            if (undoList == null) {
                undoList = new ArrayList<>();
            }

            currentRound.setSaved(true);

            ToUndo entry = new ToUndo();

            // Example: strokeNo 37 becomes 38 and the entry carries 38, so an undo that matches
            // the card's stroke number 38 finds this deciding point.
            strokeNo++;
            entry.setPoints(1);
            entry.setStrokeNo(strokeNo);
            entry.setType(whichPlayer);
            undoList.add(entry);
            currentRound.setToUndoList(undoList);

            // Added before the removal below; as both fields hold the same round, remove drops the
            // first occurrence and the round ends up once, at the end of the list.
            roundList.add(currentRound);
        }

        // search for existing round and remove
        if (existingRound != null) {
            roundList.remove(existingRound);
        }

        // winnerId was set by addChallengePoint before the dialog, so it names one of the two
        // sides' team ids.
        if (currentRound.getWinnerId().equals(challengedByCard.getTeamId())) {
            List<Integer> setsWon = challengedByCard.getSetsWon();

            if(setsWon == null) {
                setsWon = new ArrayList<>();
            }

            // The contains check keeps a set number from being listed twice, for example after an
            // undo and rescore of the same set.
            if(!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }

            challengedByCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(challengedToCard.getTeamId())) {
            List<Integer> setsWon = challengedToCard.getSetsWon();

            if(setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if(!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }

            challengedToCard.setSetsWon(setsWon);
        }

        // check whether a team has won the match...
        switch(noOfSets) {
            // Best of 3 needs two set wins and best of 5 three; challengedBy is checked first, and
            // any other noOfSets value skips the check.
            case 3:
                if(challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 2) {
                    challengedByCard.setWinner(true);
                    challengedToCard.setWinner(false);

                    // The list from UiHelper is extended with one entry per side, each carrying
                    // only that side's card, and becomes the winner dialog's rows.
                    List<WinnerEntry> entryList = UiHelper.setBeachVolleyballPairWinner(challengedByCard, selectedFixturePair);

                    WinnerEntry entry = new WinnerEntry();
                    entry.challengedBy = challengedByCard;

                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.challengedTo = challengedToCard;

                    entryList.add(entry);
                    entryList.add(entry2);

                    showWinnerConfirmation(entryList);
                } else if(challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 2) {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(true);

                    List<WinnerEntry> entryList = UiHelper.setBeachVolleyballPairWinner(challengedToCard, selectedFixturePair);

                    WinnerEntry entry = new WinnerEntry();
                    entry.challengedBy = challengedByCard;

                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.challengedTo = challengedToCard;

                    entryList.add(entry);
                    entryList.add(entry2);

                    showWinnerConfirmation(entryList);
                } else {
                    // No side has enough sets yet, so both winner flags are cleared.
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(false);
                }
                break;

            case 5:
                if(challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 3) {
                    challengedByCard.setWinner(true);
                    challengedToCard.setWinner(false);

                    List<WinnerEntry> entryList = UiHelper.setBeachVolleyballPairWinner(challengedByCard, selectedFixturePair);

                    WinnerEntry entry = new WinnerEntry();
                    entry.challengedBy = challengedByCard;

                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.challengedTo = challengedToCard;

                    entryList.add(entry);
                    entryList.add(entry2);

                    showWinnerConfirmation(entryList);
                } else if(challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 3) {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(true);

                    List<WinnerEntry> entryList = UiHelper.setBeachVolleyballPairWinner(challengedToCard, selectedFixturePair);

                    WinnerEntry entry = new WinnerEntry();
                    entry.challengedBy = challengedByCard;

                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.challengedTo = challengedToCard;

                    entryList.add(entry);
                    entryList.add(entry2);

                    showWinnerConfirmation(entryList);
                } else {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(false);
                }
                break;
        }

        // instantiate the scorecard if null
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }

        // Advances the stored set while it is below noOfSets, so in a 3-set match set 3 stays 3.
        // Only the score card moves on; the setNo field is not changed here.
        if(scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(roundList);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
        scoreCard.setToBeachVolleyballScoreCard(challengedToCard);

        // Scoring and undo buttons are disabled before the save; TT1BeachVolleyballSetSaveCallback
        // receives the same two scoring buttons.
        disableActionButtons(challengedByAction, challengedToAction);

        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore,
                new TT1BeachVolleyballSetSaveCallback(UpdateTT1D107BeachVolleyballScoreActivity.this,
                        challengedByAction, challengedToAction));
    }

    /**
     * Shows the match result rows built in saveSet. Edit runs undoLastStroke to take back the
     * deciding stroke and set win, then closes. Submit copies both side cards into the score card,
     * stops the broadcast and sends the final score to BeachVolleyballMatchSaveCallback behind a
     * progress dialog.
     */
    public void showWinnerConfirmation(List<WinnerEntry> winnerEntryList) {
        MaterialDialog.Builder getWinner = new MaterialDialog.Builder(UpdateTT1D107BeachVolleyballScoreActivity.this);
        getWinner.cancelable(false);
        getWinner.canceledOnTouchOutside(false);
        getWinner.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog winnerConfirmationDialog = getWinner.build();
        View winnerLayout = winnerConfirmationDialog.getCustomView();

        RecyclerView winnerRecyclerView = (RecyclerView) winnerLayout.findViewById(R.id.winnerRecyclerView);
        Button editBtn = (Button) winnerLayout.findViewById(R.id.edit);
        Button submitBtn = (Button) winnerLayout.findViewById(R.id.submit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(linearLayoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        WinnerAdapter adapter = new WinnerAdapter(winnerEntryList);
        winnerRecyclerView.setAdapter(adapter);

        editBtn.setOnClickListener(v -> {
            undoLastStroke(); // undo the last saved stroke...
            winnerConfirmationDialog.dismiss(); // hide the dialog...
        });

        submitBtn.setOnClickListener(v -> {
            winnerConfirmationDialog.dismiss();
            dialogHelper.show("Submitting result...", false);

            // instantiate the scorecard if null
            if (scoreCard == null) {
                scoreCard = new D107BeachVolleyballScoreCard();
            }

            // The cards already hold the winner flags set in saveSet, so the final submit carries
            // the match result.
            scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
            scoreCard.setToBeachVolleyballScoreCard(challengedToCard);
            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore,
                    new BeachVolleyballMatchSaveCallback(UpdateTT1D107BeachVolleyballScoreActivity.this));
        });

        winnerConfirmationDialog.show();
    }

    /**
     * Takes back the last recorded stroke without asking; the winner dialog's Edit calls it. It
     * searches like onUndoClicked, stepping back a set when the current round has no entries, so a
     * stroke that closed the previous set is still found. Unlike the dialog path it clears only
     * the winner flag of the side losing the point, and the reply goes to
     * Tt1d107BeachVolleyballResponseHandler.
     */
    public final void undoLastStroke() {
        currentRound = null;
        existingRound = null;

        if(roundList != null && !roundList.isEmpty()) {
            for(Rounds rounds : roundList) {
                if(rounds.getPosition() == setNo) {
                    existingRound = rounds;
                    currentRound = rounds;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if(undoList != null && !undoList.isEmpty()) {
                ToUndo entry = null;
                for(ToUndo undo : undoList) {
                    // The card's stroke number names the deciding stroke, because saveSet stored
                    // it before the winner dialog could be answered.
                    if(undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        entry = undo;
                        break;
                    }
                }

                if(entry != null) {
                    final ToUndo lastStroke = entry;

                    if(lastStroke.getType().equals("challengedBy")) {
                        // Points, strokeNo and sets won change only when the side has points; the
                        // entry and the round winner are cleared either way.
                        if (currentRound.getChallengedByPoints() > 0) {
                            // disable the winner and set win
                            strokeNo--;
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() -
                                    lastStroke.getPoints());
                            List<Integer> challengedByWins = challengedByCard.getSetsWon();
                            challengedByCard.setWinner(false);

                            if(challengedByWins != null) {
                                if (!challengedByWins.isEmpty()) {
                                    if (challengedByWins.contains(setNo)) {
                                        challengedByWins.remove((Integer) setNo);
                                    }

                                    // An emptied list is stored as null; saveSet builds a new list
                                    // from null when the side wins a set again.
                                    if (challengedByWins.size() == 0) {
                                        challengedByWins = null;
                                    }
                                }

                                challengedByCard.setSetsWon(challengedByWins);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            // disable the winner and set win
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() -
                                    lastStroke.getPoints());
                            List<Integer> challengedToWins = challengedToCard.getSetsWon();
                            challengedToCard.setWinner(false);

                            if(challengedToWins != null) {
                                if (!challengedToWins.isEmpty()) {
                                    if (challengedToWins.contains(setNo)) {
                                        challengedToWins.remove((Integer) setNo);
                                    }

                                    if (challengedToWins.size() == 0) {
                                        challengedToWins = null;
                                    }
                                }

                                challengedToCard.setSetsWon(challengedToWins);
                            }
                        }
                    }

                    currentRound.setWinnerId(null);
                    undoList.remove(lastStroke);
                    currentRound.setToUndoList(undoList);

                    // search for existing round and remove
                    if (existingRound != null) {
                        // Same move to the end of the list as the other paths.
                        roundList.remove(existingRound);
                    }

                    roundList.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107BeachVolleyballScoreCard();
                    }

                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(roundList);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
                    scoreCard.setToBeachVolleyballScoreCard(challengedToCard);
                    tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore,
                            new Tt1d107BeachVolleyballResponseHandler(this));
                }
            } else {
                if(setNo > 1) {
                    // Step back one set and search again, stopping at set 1.
                    setNo--;
                    undoLastStroke();
                }
            }
        }
    }

    // Inner Classes...
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object passed in, so edits to the activity's roundList are visible on the
         * next bind.
         */
        public List<Rounds> rounds;

        /**
         * View type ids returned by getItemViewType and tested when creating and binding rows.
         */
        private static final int TABLE_HEADER = 1;

        private static final int TABLE_DATA = 2;

        /**
         * One row per set: a label, each side's points and the two tap targets that add a point.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attempt, team1Score, team2Score;
            public ImageView teamLeftAction, teamRightAction;
            public View linePoint1, linePoint2;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attempt = (TextView) itemView.findViewById(R.id.attempt);
                team1Score = (TextView) itemView.findViewById(R.id.team1Score);
                team2Score = (TextView) itemView.findViewById(R.id.team2Score);
                teamLeftAction = (ImageView) itemView.findViewById(R.id.teamLeftAction);
                teamRightAction = (ImageView) itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Both click methods pass the same button pair, left then right, so addChallengePoint
             * and the button disabling treat the left button as challengedBy.
             */
            public void onChallengedByClick(View v) {
                // setNo is read at click time, so a tap scores the active set even if the row was
                // bound earlier.
                addChallengePoint(setNo, "challengedBy", teamLeftAction, teamRightAction);
            }

            public void onChallengedToClick(View v) {
                addChallengePoint(setNo, "challengedTo", teamLeftAction, teamRightAction);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel, team1, team2;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1 = (TextView) itemView.findViewById(R.id.team1);
                team2 = (TextView) itemView.findViewById(R.id.team2);
            }

        }

        /**
         * Only the list is kept; the context argument is not stored.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        /**
         * RecyclerView passes the value from getItemViewType as the second argument, so it is one
         * of the two ids; getItemViewType returns no other value, so the null branch is not
         * reached.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            if (position == TABLE_HEADER) {
                View square_table_header = UiHelper.inflateViewWithAttach(viewGroup,
                        R.layout.squash_table_header_view, viewGroup, false);
                return new HeaderViewHolder(square_table_header);
            } else {
                if (position == TABLE_DATA) {
                    View square_table_data = UiHelper.inflateViewWithAttach(viewGroup,
                            R.layout.squash_table_data_view, viewGroup, false);
                    return new RoundViewHolder(square_table_data);
                } else {
                    return null;
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The list index is the row position, and data rows also show it as the set number, so
            // set n must sit at index n.
            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {
                case TABLE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerLabel.setText("Teams");

                    // The header looks up both team names through the side cards; an unknown team
                    // id passes null on to UiHelper.
                    if(getActivity().challengedByCard != null) {
                        Team challengedByTeam = getActivity().findTeamById(getActivity().challengedByCard.getTeamId());
                        UiHelper.showTeamName(challengedByTeam, headerViewHolder.team1);
                    }

                    if(getActivity().challengedToCard != null) {
                        Team challengedToTeam = getActivity().findTeamById(getActivity().challengedToCard.getTeamId());
                        UiHelper.showTeamName(challengedToTeam, headerViewHolder.team2);
                    }
                    break;
                case TABLE_DATA:
                    final RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    // The row at index 2 is labelled Set 2.
                    UiHelper.showStringPlusInt("Set ", position, roundViewHolder.attempt);

                    UiHelper.showBeachVolleyballChallengedByPoints(round, roundViewHolder.team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, roundViewHolder.team2Score);

                    // only the current set shows the scoring actions
                    if(getActivity().setNo == position) {
                        // Rows are reused, so both branches set visibility and line colour every
                        // time the row is bound.
                        roundViewHolder.teamLeftAction.setVisibility(View.VISIBLE);
                        roundViewHolder.teamRightAction.setVisibility(View.VISIBLE);
                        roundViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        roundViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        roundViewHolder.teamLeftAction.setVisibility(View.GONE);
                        roundViewHolder.teamRightAction.setVisibility(View.GONE);
                        roundViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        roundViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on each bind so a reused row scores through its
                    // current holder.
                    roundViewHolder.teamLeftAction.setOnClickListener((v) -> roundViewHolder.onChallengedByClick(v));
                    roundViewHolder.teamRightAction.setOnClickListener((v) -> roundViewHolder.onChallengedToClick(v));
                    break;

                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A round's isTableHeader flag decides the row type; initRounds sets it only on
            // position 0.
            if (rounds.get(position).isTableHeader()) {
                return RoundsAdapter.TABLE_HEADER;
            } else {
                return RoundsAdapter.TABLE_DATA;
            }
        }

        /**
         * Gives the adapter the outer activity for its side cards, team lookup and setNo.
         */
        private UpdateTT1D107BeachVolleyballScoreActivity getActivity() {
            return UpdateTT1D107BeachVolleyballScoreActivity.this;
        }
    }

    /**
     * Draws the winner dialog rows. Each WinnerEntry may carry either side card; an entry with
     * both draws challengedTo first and then challengedBy into the same views, so the challengedBy
     * values remain.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<WinnerEntry> entries;

        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);

                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);

                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        public WinnerAdapter(List<WinnerEntry> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            // Inflated without attaching to a parent, as RecyclerView attaches rows itself.
            View item = UiHelper.inflateViewNoAttach(viewGroup,
                    R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;

            WinnerEntry entry = entries.get(position);
            if(entry.challengedTo != null) {
                Team challengedToTeam = UpdateTT1D107BeachVolleyballScoreActivity.this.
                        findTeamById(entry.challengedTo.getTeamId());

                // The UiHelper call fills the name view and returns a list; a null result shows
                // Sets won : 0 instead of the side's sets.
                List playerName = UiHelper.showTeamAndBeachVolleySets(challengedToTeam,
                        winnerViewHolder.playerName, entry.challengedTo);
                if(playerName != null) {
                    UiHelper.showBeachVolleyballSetsWon(entry.challengedTo,
                            new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }

                // A non-empty icon string is loaded through Glide via UiHelper; otherwise the
                // default team drawable is set directly.
                if(challengedToTeam.getTeamIcon() != null &&
                        !TextUtils.isEmpty(challengedToTeam.getTeamIcon())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(challengedToTeam, com.bumptech.glide.Glide.with(context),
                            R.drawable.team_icon_black_24dp)).into(winnerViewHolder.playerProfile);
                } else {
                    winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The medal layout shows only for a side whose card saveSet flagged as winner.
                if(entry.challengedTo.isWinner()) {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }

            if(entry.challengedBy != null) {
                Team challengedByTeam = UpdateTT1D107BeachVolleyballScoreActivity.this.
                        findTeamById(entry.challengedBy.getTeamId());

                List playerName = UiHelper.showTeamAndBeachVolleySets(challengedByTeam,
                        winnerViewHolder.playerName, entry.challengedBy);
                if(playerName != null) {
                    UiHelper.showBeachVolleyballSetsWon(entry.challengedBy,
                            new StringBuilder().append("Sets won : "), winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }

                if(challengedByTeam.getTeamIcon() != null &&
                        !TextUtils.isEmpty(challengedByTeam.getTeamIcon())) {
                    ((com.bumptech.glide.RequestBuilder) UiHelper.requestTeamIconSized(challengedByTeam, com.bumptech.glide.Glide.with(context),
                            R.drawable.team_icon_black_24dp)).into(winnerViewHolder.playerProfile);
                } else {
                    winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if(entry.challengedBy.isWinner()) {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    /**
     * Row data for the winner dialog; saveSet fills one field per entry it adds.
     */
    public class WinnerEntry {
        public BeachVolleyballScoreCard challengedBy;
        public BeachVolleyballScoreCard challengedTo;
    }

    /**
     * Greys out and disables the two scoring buttons passed in and the undo button, so taps on
     * them are ignored while a submit is pending.
     */
    public void disableActionButtons(ImageView firstTeam, ImageView secondTeam) {
        firstTeam.setEnabled(false);
        secondTeam.setEnabled(false);
        _undoAction.setEnabled(false);

        firstTeam.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        secondTeam.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverse of disableActionButtons: enables the same three buttons and restores the green and
     * undo colours.
     */
    public void enableActionButtons(ImageView firstTeam, ImageView secondTeam) {
        firstTeam.setEnabled(true);
        secondTeam.setEnabled(true);
        _undoAction.setEnabled(true);

        firstTeam.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        secondTeam.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Records a point that did not decide a set. The round's undo list gains an entry worth one
     * point with the next stroke number, the round moves to the end of roundList, and the card
     * takes the set count, set, stroke number, rounds and side cards before the score is
     * submitted. A successful reply reloads the stored match, which rebuilds the table.
     */
    public void recordStroke(final String whichPlayer, ImageView teamLeftAction,
                             ImageView teamRightAction) {
        // Created here when no score has been loaded, so the stroke has a card to write into.
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();

            if (undoList == null) {
                undoList = new ArrayList<>();
            }

            ToUndo entry = new ToUndo();

            // Example: strokeNo 12 becomes 13; the entry and the score card both carry 13, so the
            // next undo matches this entry.
            strokeNo++;
            entry.setPoints(1);
            entry.setStrokeNo(strokeNo);
            entry.setType(whichPlayer);
            undoList.add(entry);
            currentRound.setToUndoList(undoList);

            // Added before the removal below, which leaves the one round at the end of the list,
            // as in saveSet.
            roundList.add(currentRound);
        }

        // search for existing round and remove
        if (existingRound != null) {
            roundList.remove(existingRound);
        }

        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(roundList);
        scoreCard.setByBeachVolleyballScoreCard(challengedByCard);
        scoreCard.setToBeachVolleyballScoreCard(challengedToCard);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

        // Scoring buttons stay disabled until the submit returns. They are re-enabled on any reply
        // in onSuccess, or in onFailure.
        disableActionButtons(teamLeftAction, teamRightAction);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject mainObject) {
                enableActionButtons(teamLeftAction, teamRightAction);
                if(mainObject.has("statusDetails")) {
                    JsonObject statusDetails = mainObject.getAsJsonObject("statusDetails");
                    int code = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();

                    // Only a 200 reply whose value reads success triggers the reload; any other
                    // reply leaves the table as drawn.
                    if(code == 200 && value.equalsIgnoreCase("success")) {
                        loadMatchResult();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableActionButtons(teamLeftAction, teamRightAction);
            }
        });
    }
}
