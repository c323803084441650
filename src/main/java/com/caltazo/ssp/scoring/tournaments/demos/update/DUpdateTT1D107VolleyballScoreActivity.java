/*
 * Runs the live scoring screen for a tournament volleyball match between a challenging team and a
 * challenged team. onCreate reads the match and tournament ids and starts the schedule fetch.
 * loadScoreCard restores a saved card; when there is none, showSetCountDialog and initSets build a
 * header row plus one row per set. A tap on a set row's button goes through recordChallengePoint:
 * a plain point is saved by recordPoint, while a set-winning point is confirmed and saved by
 * saveSetResult, which can lead to showWinnerConfirmation. Every change writes the whole card back
 * through SportsApiCalls.updateTournamentScore, and the two undo paths reverse the stroke whose
 * number matches the card's stored stroke count.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.ToUndo;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.TT1VolleyballSaveHandler;
import scoring.update.callbacks.TT1VolleyballMatchSaveCallback;
import scoring.update.callbacks.VolleyballDismissCallback;
import scoring.update.callbacks.VolleyballImageCallback;
import scoring.update.callbacks.VolleyballLoadCallback;
import app.scoring.savers.FixtureResultHandler;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the whole match state in fields that the scoring, undo and dialog methods share: the two
 * team cards, the list of set rows, the current set number and the running stroke count. Before
 * each save these fields are copied into scoreCard, so they and scoreCard must agree.
 * loadScoreCard copies the saved values back into the fields after a reload.
 */
public class DUpdateTT1D107VolleyballScoreActivity extends BroadcastActivity {
    /**
     * Card of the challenged team. Its team id fills the challenged-to side of each set row, and
     * its sets-won list and winner flag change when a set is won or undone.
     */
    public VolleyballScoreCard challengedToCard;

    /**
     * Undo button. disableScoreButtons disables and greys it together with the two score buttons
     * before point and set saves.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;

    /**
     * Horizontal list that shows the header row and one row per set through RoundsAdapter.
     */
    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Number of the set being scored, counting from 1. It decides which row shows score buttons
     * and which undo entries are searched. Undo can lower it when the current set has nothing left
     * to undo.
     */
    public int setNo = 1;

    /**
     * Number of sets in the match, 3 or 5 when chosen in showSetCountDialog. The value 0 means it
     * is not yet known, and loadScoreCard then asks for it. The last set, where setNo equals this
     * value, is played to 15 points instead of 25.
     */
    public int noOfSets;

    public TournamentScore tournamentScore;

    /**
     * Teams that findTeamById searches for names and icons. The list starts empty here.
     */
    public List<Team> teams;

    public Team team1, team2;

    public List<User> users;

    /**
     * Ids read from the launch intent. matchId is set on tournamentScore even when the extra is
     * missing.
     */
    public String matchId, tournamentId;

    public Tournaments tournament;

    /**
     * Rows of the score table: a header row at position 0 and one row per set at positions 1 to
     * noOfSets. The same list object is handed to the adapter and to the score card.
     */
    public List<Rounds> rounds;

    public Fixture fixture;

    /**
     * Fixture pair whose winner id is set when a set is won and cleared on edit or undo. It is
     * also handed to the broadcast and to UiHelper.setVolleyballPairWinner.
     */
    public FixturePair fixturePair13;

    public FixtureResultHandler imageContext;

    /**
     * Card of the challenging team, shown on the left button side. It holds the list of set
     * numbers this team won and its match winner flag.
     */
    public VolleyballScoreCard challengedByCard;

    /**
     * Row of the current set, looked up by position at the start of each scoring or undo call.
     * Both names point to the same object. Before saving, the old entry is removed from rounds and
     * the updated one is added again.
     */
    public Rounds originalRound = null, currentRound = null;

    public int counter = 0;

    /**
     * Defaults used when the intent carries no pool or pair: pool 0, pair -1.
     */
    public int poolNo = 0, pairId = -1;

    /**
     * Running count of recorded points across all sets. Each point or set win increments it and
     * stamps the new value on its undo entry, and each undo decrements it. Example: after 7 points
     * the card holds stroke 7 and the newest undo entry has stroke number 7.
     */
    public int strokeCount;

    /**
     * Aggregate card that is saved inside tournamentScore. Its set number and stroke number are
     * the values that undo and reload read back.
     */
    public D107VolleyballScoreCard scoreCard;

    /**
     * Locks the screen to portrait, binds the views, creates empty state and reads the launch
     * extras. The schedule fetch starts only when a tournament id is present, with a progress
     * dialog shown, and VolleyballLoadCallback receives its reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt1_d107_volleyball_score);

        ButterKnife.bind(this);

        rounds = new ArrayList<>();

        // Set rows scroll sideways, one column per set after the header.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(DUpdateTT1D107VolleyballScoreActivity.this, RecyclerView.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        // Empty score and cards, so the scoring methods have objects to fill before anything is
        // loaded.
        tournamentScore = new TournamentScore();
        challengedByCard = new VolleyballScoreCard();
        challengedToCard = new VolleyballScoreCard();

        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {

            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);

            // Missing extras fall back to pool 0 and pair -1.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id no fetch is started and tournamentScore gets no tournament
            // id.
            if (tournamentId != null) {
                tournamentScore.setTournamentId(tournamentId);

                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new VolleyballLoadCallback(this));
            }
        }
    }

    /**
     * Fetches the saved score for this match and restores the set number, set count, stroke count
     * and rounds from it. When no score comes back and no set count is known yet, the user is
     * asked for one, so a new match always starts through showSetCountDialog. A failed fetch or a
     * non-success status leaves the stored score as it is.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                // A failed fetch keeps the current state instead of asking for a set count.
            }

            @Override
            public void onSuccess(JsonObject result) {
                // The response counts as usable only with code 200 and the value "success";
                // any other status leaves the stored score as it is.
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = result.getAsJsonObject("data");

                        // A present score ends the method here, so the set-count dialog is shown
                        // only when the score is JSON null or the reply has no status.
                        if (!data.get("score").isJsonNull()) {
                            // The score object is parsed as a whole. When it carries no volleyball
                            // card, the activity fields keep their current values.
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);

                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107VolleyballScoreCard();

                                if (scoreCard != null) {
                                    challengedByCard = scoreCard.getByVolleyballScoreCard();
                                    challengedToCard = scoreCard.getToVolleyballScoreCard();
                                    // Set number, set count and stroke count come back from the
                                    // saved card, so later undo calls match against the stored
                                    // stroke number.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeCount = scoreCard.getStrokeNo();

                                    if (rounds != null) {
                                        // The adapter labels and enables rows by list index, so
                                        // the sort must leave the header at index 0 and set i at
                                        // index i.
                                        Collections.sort(rounds);

                                        // Every reload attaches a new adapter, which rebinds all
                                        // rows to the reloaded list.
                                        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rows gets an empty list, so later add and
                                        // remove calls have a list to work on.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // No saved score yet: ask for the number of sets
                if (noOfSets == 0) {
                    showSetCountDialog(DUpdateTT1D107VolleyballScoreActivity.this);
                }
            }
        });
    }

    /**
     * Toggles the broadcast control and hands the tournament and this fixture pair to the base
     * activity. It then passes the negated idle flag, as it stands after toggle runs, to
     * startOrStopBroadcast. showWinnerConfirmation passes false to the same method to stop.
     */
    @OnClick
    public void startBroadcast(View view) {
        toggle(view);

        super.tournaments = tournament;
        fixturePair = fixturePair13;
        startOrStopBroadcast(!idle);
    }

    /**
     * Asks for confirmation before reversing the last stroke of the current set. The row for setNo
     * is looked up; if it has no undo entries, setNo steps back by one and the method calls itself
     * again, stopping at set 1. The entry reversed is the one whose stroke number equals the
     * card's saved stroke count, and no dialog opens when none matches.
     */
    @OnClick
    public void onUndoClicked(View view) {

        // Both are cleared first, so a set number with no row leaves them null and the method does
        // nothing.
        originalRound = null;
        currentRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null || toUndoList.isEmpty()) {
                // Nothing to undo in this set, go back to the previous one
                if (setNo > 1 && setNo > 0) {
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            } else {
                ToUndo toUndo = null;

                for (ToUndo toUndo1 : toUndoList) {
                    // Example: the card's stroke count is 7 and set 2 holds entries for strokes 5,
                    // 6 and 7, so the entry for stroke 7 is chosen.
                    if (toUndo1.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = toUndo1;
                        break;
                    }
                }

                if (toUndo != null) {
                    // The Ok handler changes points on this captured row. It updates the undo list
                    // through the currentRound field as that field stands when Ok is pressed.
                    Rounds targetRound = currentRound;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107VolleyballScoreActivity.this);

                    // The dialog can only be closed with its own buttons.
                    builder.canceledOnTouchOutside(false);
                    builder.cancelable(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");

                    final MaterialDialog alertDialog = builder.build();

                    final ToUndo finalToUndo = toUndo;
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            final DotProgressBar dotProgressBar = alertDialog.getCustomView().findViewById(R.id.dotProgress);

                            alertDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Ok disables itself and shows progress, so repeated taps
                                    // cannot start a second reversal while the save runs.
                                    view.setEnabled(false);
                                    dotProgressBar.setVisibility(View.VISIBLE);

                                    if (finalToUndo.getType().equals("challengedBy")) {
                                        // Points drop only when this side has any. The entry is
                                        // still removed further down even when they are zero.
                                        if (targetRound.getChallengedByPoints() > 0) {
                                            // Example: challenged-by has 12 in this set and the
                                            // entry is worth 1, so the row goes to 11 and
                                            // strokeCount drops from 7 to 6.
                                            targetRound.setChallengedByPoints(targetRound.getChallengedByPoints() - finalToUndo.getPoints());
                                            strokeCount--;

                                            List<Integer> setsWon = challengedByCard.getSetsWon();

                                            if (setsWon != null && !setsWon.isEmpty()) {
                                                // Undoing a point in a set this side had won also
                                                // removes that set from the side's sets-won list. A
                                                // list that becomes empty is stored as null.
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }

                                                if (setsWon.size() == 0) {
                                                    setsWon = null;
                                                }
                                                challengedByCard.setSetsWon(setsWon);
                                            } else if (setsWon != null) {
                                                challengedByCard.setSetsWon(setsWon);
                                            }
                                        }
                                    } else {
                                        // Same steps for the challenged side, with its points and
                                        // its card.
                                        if (targetRound.getChallengedToPoints() > 0) {
                                            strokeCount--;
                                            targetRound.setChallengedToPoints(targetRound.getChallengedToPoints() - finalToUndo.getPoints());

                                            List<Integer> setsWon = challengedToCard.getSetsWon();

                                            if (setsWon != null && !setsWon.isEmpty()) {
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }

                                                if (setsWon.size() == 0) {
                                                    setsWon = null;
                                                }
                                                challengedToCard.setSetsWon(setsWon);
                                            } else if (setsWon != null) {
                                                challengedToCard.setSetsWon(setsWon);
                                            }
                                        }
                                    }

                                    // The entry is dropped whether or not points were taken off.
                                    toUndoList.remove(finalToUndo);
                                    currentRound.setToUndoList(toUndoList);

                                    // The row is removed and added again, which changes the list
                                    // order. loadScoreCard sorts the list again on reload.
                                    if (originalRound != null) {
                                        rounds.remove(originalRound);
                                    }
                                    rounds.add(targetRound);

                                    if (scoreCard == null) {
                                        scoreCard = new D107VolleyballScoreCard();
                                    }

                                    // Every field of the card is rewritten from the activity
                                    // state. The saved stroke number becomes the decremented
                                    // count, which is the value the next undo looks for.
                                    scoreCard.setNoOfSets(noOfSets);
                                    scoreCard.setRounds(rounds);
                                    scoreCard.setSetNo(setNo);
                                    scoreCard.setStrokeNo(strokeCount);
                                    scoreCard.setByVolleyballScoreCard(challengedByCard);
                                    scoreCard.setToVolleyballScoreCard(challengedToCard);
                                    tournamentScore.setD107VolleyballScoreCard(scoreCard);

                                    // VolleyballDismissCallback receives the save reply together
                                    // with the dialog.
                                    SportsApiCalls.updateTournamentScore(tournamentScore, new VolleyballDismissCallback(DUpdateTT1D107VolleyballScoreActivity.this, alertDialog));
                                }
                            });

                            alertDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Cancel restores setNo from the card. This reverses any step
                                    // back that the empty-set recursion made before the dialog
                                    // opened.
                                    setNo = scoreCard.getSetNo();
                                    alertDialog.dismiss();
                                }
                            });

                        }
                    });

                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Reverses the last stroke without asking; the Edit button of the match-winner dialog calls
     * it. It uses the same lookup, recursion and stroke matching as onUndoClicked. When a point is
     * taken off, it also clears that side's winner flag, and it clears the row's and the fixture
     * pair's winner ids if the set had been counted as won. The save goes through
     * TT1VolleyballSaveHandler.
     */
    public final void undoLastStroke() {

        originalRound = null;
        currentRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null || toUndoList.isEmpty()) {
                // Nothing to undo in this set, go back to the previous one
                if (setNo > 1 && setNo > 0) {
                    setNo = setNo - 1;
                    undoLastStroke();
                }
            } else {
                ToUndo toUndo = null;

                for (ToUndo toUndo1 : toUndoList) {
                    if (toUndo1.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = toUndo1;
                        break;
                    }
                }

                if (toUndo != null) {

                    if (toUndo.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                            strokeCount--;

                            List<Integer> setsWon = challengedByCard.getSetsWon();
                            // The match winner flag of this side is cleared whenever one of its
                            // points is taken off.
                            challengedByCard.setWinner(false);

                            if (setsWon != null && !setsWon.isEmpty()) {
                                // The row's and fixture pair's winner ids are reset only when this
                                // set was in the side's sets-won list. Example: in a three-set
                                // match challenged-by won sets 1 and 2; undoing its last point of
                                // set 2 leaves the list as [1] and clears both winner ids.
                                if (setsWon.contains(setNo)) {
                                    setsWon.remove(Integer.valueOf(setNo));
                                    currentRound.setWinnerId(null);
                                    fixturePair13.setWinnerId(null);
                                }

                                if (setsWon.size() == 0) {
                                    setsWon = null;
                                }
                                challengedByCard.setSetsWon(setsWon);
                            } else if (setsWon != null) {
                                challengedByCard.setSetsWon(setsWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeCount--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());

                            List<Integer> setsWon = challengedToCard.getSetsWon();

                            // Mirror of the challenged-by branch, clearing the challenged side's
                            // winner flag and, for a won set, the winner ids.
                            challengedToCard.setWinner(false);
                            if (setsWon != null && !setsWon.isEmpty()) {
                                if (setsWon.contains(setNo)) {
                                    setsWon.remove(Integer.valueOf(setNo));
                                    currentRound.setWinnerId(null);
                                    fixturePair13.setWinnerId(null);
                                }

                                if (setsWon.size() == 0) {
                                    setsWon = null;
                                }
                                challengedToCard.setSetsWon(setsWon);
                            } else if (setsWon != null) {
                                challengedToCard.setSetsWon(setsWon);
                            }
                        }
                    }

                    // The entry is dropped even when that side had no points to take off.
                    toUndoList.remove(toUndo);
                    currentRound.setToUndoList(toUndoList);

                    if (originalRound != null) {
                        rounds.remove(originalRound);
                    }
                    rounds.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107VolleyballScoreCard();
                    }

                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    // setNo is written back as the set where the stroke was found. This returns
                    // the card to that set after saveSetResult advanced the card's set number.
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeCount);
                    scoreCard.setByVolleyballScoreCard(challengedByCard);
                    scoreCard.setToVolleyballScoreCard(challengedToCard);
                    tournamentScore.setD107VolleyballScoreCard(scoreCard);

                    SportsApiCalls.updateTournamentScore(tournamentScore, new TT1VolleyballSaveHandler(DUpdateTT1D107VolleyballScoreActivity.this));
                }
            }
        }
    }

    /**
     * Linear search of teams by id. It returns null for an empty list or an unknown id, and the
     * first match when ids repeat.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }

        return null;
    }

    /**
     * Asks how many sets the match has, offering 3 or 5 in the horizontal group while the vertical
     * group stays hidden. noOfSets is set to 3 before any choice, so pressing Ok without touching
     * the options starts a three-set match. Ok passes the value to initSets; Cancel finishes the
     * activity. The method is static and acts only on the activity passed in.
     */
    public static void showSetCountDialog(DUpdateTT1D107VolleyballScoreActivity presenter) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(presenter);

        builder.customView(R.layout.no_of_set_selection, true);

        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);

        final MaterialDialog alertDialog = builder.build();

        final View view = alertDialog.getCustomView();

        final RadioGroup hGroup = view.findViewById(R.id.hRadioGroup);
        final RadioButton hRadioOption1 = view.findViewById(R.id.hRadioOption1);
        final RadioButton hRadioOption2 = view.findViewById(R.id.hRadioOption2);
        final RadioGroup vGroup = view.findViewById(R.id.vRadioGroup);
        final RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
        final RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
        final RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
        final RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);

        Button Cancel = view.findViewById(R.id.Cancel);
        Button Ok = view.findViewById(R.id.Ok);
        TextView headerText = view.findViewById(R.id.header);

        headerText.setText("No. of Sets");
        vGroup.setVisibility(View.GONE);
        hGroup.setVisibility(View.VISIBLE);

        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Default applied before the user picks; the listener below only overwrites it.
        presenter.noOfSets = 3;
        hGroup.setOnCheckedChangeListener((group, i) -> {
            RadioButton checkedRadioButton = group.findViewById(i);

            if (checkedRadioButton.isChecked()) {
                int sets = 0;

                // Any other checked id returns early and keeps the previous count.
                if (i == R.id.hRadioOption1) {
                    sets = 3;
                } else if (i == R.id.hRadioOption2) {
                    sets = 5;
                } else {
                    return;
                }
                presenter.noOfSets = sets;
            }
        });

        Cancel.setOnClickListener(view2 -> {
            alertDialog.dismiss();
            presenter.finish();
        });

        // Ok reads the count at press time, so the last option checked wins.
        Ok.setOnClickListener(view2 -> {
            alertDialog.dismiss();
            presenter.initSets(presenter.noOfSets);
        });

        alertDialog.show();
    }

    /**
     * Builds the table rows for a new match and saves them. It adds a header row at position 0,
     * then rows 1 to noOfSets that carry both teams' ids from the cards and start at zero points.
     * A successful save reloads the card through loadScoreCard. Example: 5 sets give six entries,
     * at positions 0 to 5.
     */
    public void initSets(int noOfSets) {
        Rounds round;

        round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);

        for (int i = 1; i <= noOfSets; i++) {
            round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);

            round.setChallengedById(challengedByCard.getTeamId());
            round.setChallengedByPoints(0);

            round.setChallengedToId(challengedToCard.getTeamId());
            round.setChallengedToPoints(0);

            rounds.add(round);
        }

        Collections.sort(rounds);

        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(roundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // The card takes the field value, not the argument. showSetCountDialog passes the field
        // itself, so both are equal on that path. The card's set number starts at 1.
        scoreCard.setNoOfSets(this.noOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(challengedByCard);
        scoreCard.setToVolleyballScoreCard(challengedToCard);
        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        // A failed save is ignored. Only a reply with code 200 and status success triggers the
        // reload.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }
        });
    }

    /**
     * Adds one point to the given side in the row for the given set, then decides whether that
     * point wins the set. A win sets the winner id on the row and on the fixture pair and opens
     * showSetWinnerDialog; at that stage the point is neither an undo entry nor saved. Any other
     * point goes straight to recordPoint. When no row has that position, nothing changes.
     */
    public void recordChallengePoint(int setNo, String type, ImageView leftAction, ImageView rightAction) {
        originalRound = null;
        currentRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // Sets other than the last are played to 25.
        int setPoints = 25;

        // The last set is played to 15 points
        if (noOfSets == setNo) {
            setPoints = 15;
        }

        if (type.equals("challengedBy")) {
            // These locals shadow the team1 and team2 fields. Their names feed the winner dialog's
            // text.
            Team team1 = findTeamById(challengedByCard.getTeamId());
            Team team2 = findTeamById(challengedToCard.getTeamId());
            if (currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                // A plain win needs the target score while the other side has at most the target
                // minus 2. Example with 25: a score of 25 to 23 wins here, but 25 to 24 falls
                // through to the deuce branch.
                if (currentRound.getChallengedByPoints() >= setPoints && currentRound.getChallengedToPoints() < setPoints - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    fixturePair13.setWinnerId(currentRound.getChallengedById());

                    showSetWinnerDialog(team1.getTeamName(), type, leftAction, rightAction);
                } else if (currentRound.getChallengedByPoints() >= setPoints - 1 && currentRound.getChallengedToPoints() >= setPoints - 1) {
                    // Deuce: the set needs a lead of two points
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    // A lead of one counts as no lead. Example: 25 to 24 gives 1, which is reset
                    // to 0, so recordPoint keeps the set open; 26 to 24 gives 2, and challenged-by
                    // wins.
                    if (diff < 2 && diff > -2) {
                        diff = 0;
                    }

                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair13.setWinnerId(currentRound.getChallengedById());

                        showSetWinnerDialog(team1.getTeamName(), type, leftAction, rightAction);
                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair13.setWinnerId(currentRound.getChallengedToId());

                        showSetWinnerDialog(team2.getTeamName(), type, leftAction, rightAction);
                    } else {
                        recordPoint(type, leftAction, rightAction);
                    }
                } else {
                    recordPoint(type, leftAction, rightAction);
                }
            } else {
                return;
            }
        } else if (type.equals("challengedTo")) {
            Team team1 = findTeamById(challengedByCard.getTeamId());
            Team team2 = findTeamById(challengedToCard.getTeamId());
            if (currentRound != null) {
                // Mirror of the challenged-by branch with the sides swapped; diff is still
                // challenged-by minus challenged-to. Example in a last set played to 15:
                // challenged-to at 15 with challenged-by at 13 wins outright, while 15 to 14 is
                // deuce and play continues.
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                if (currentRound.getChallengedToPoints() >= setPoints && currentRound.getChallengedByPoints() < setPoints - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    fixturePair13.setWinnerId(currentRound.getChallengedToId());

                    showSetWinnerDialog(team2.getTeamName(), type, leftAction, rightAction);
                } else if (currentRound.getChallengedToPoints() >= setPoints - 1 && currentRound.getChallengedByPoints() >= setPoints - 1) {
                    // Deuce: the set needs a lead of two points
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    if (diff < 2 && diff > -2) {
                        diff = 0;
                    }

                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair13.setWinnerId(currentRound.getChallengedById());

                        showSetWinnerDialog(team1.getTeamName(), type, leftAction, rightAction);
                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair13.setWinnerId(currentRound.getChallengedToId());

                        showSetWinnerDialog(team2.getTeamName(), type, leftAction, rightAction);
                    } else {
                        recordPoint(type, leftAction, rightAction);
                    }
                } else {
                    recordPoint(type, leftAction, rightAction);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Confirms a set win before it is stored. Edit takes back the point that recordChallengePoint
     * added and clears both winner ids, so nothing is saved. Submit passes control to
     * saveSetResult. The message takes its set number from the setNo field.
     */
    public void showSetWinnerDialog(String teamName, String type, ImageView leftAction, ImageView rightAction) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107VolleyballScoreActivity.this);

        builder.customView(R.layout.set_confirmation_dialog, true);

        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);

        final MaterialDialog alertDialog = builder.build();

        final View view = alertDialog.getCustomView();

        TextView msg = view.findViewById(R.id.msg);
        Button edit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.saveSet);

        String playerName = "Winner of set " + setNo + " is " + teamName;
        msg.setText(playerName);

        edit.setOnClickListener(view2 -> {
            alertDialog.dismiss();
            // Edit works on the currentRound field, which still holds the row that
            // recordChallengePoint found.
            currentRound.setWinnerId(null);
            fixturePair13.setWinnerId(null);

            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        submit.setOnClickListener(view2 -> saveSetResult(alertDialog, type, leftAction, rightAction, view2));

        alertDialog.show();
    }

    /**
     * Stores a confirmed set win. The winning point becomes an undo entry, the set is added to the
     * winner's sets-won list, the match winner is checked, the card's set number moves on, and the
     * whole card is saved with the score buttons disabled. The match winner is checked only when
     * noOfSets is 3 or 5.
     */
    public void saveSetResult(MaterialDialog alertDialog, String type, ImageView leftAction, ImageView rightAction, View view2) {
        alertDialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // The row is marked saved and the winning point gets the next stroke number, so
            // undoLastStroke can find it through the card's stroke count.
            currentRound.setSaved(true);
            strokeCount++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // The row is added and then the old entry removed, as in recordPoint.
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }

        List<Integer> setsWon = null;

        // The winner id set in recordChallengePoint decides which card gains the set. The contains
        // check stops a set from being counted twice.
        if (currentRound.getWinnerId().equals(challengedByCard.getTeamId())) {
            setsWon = challengedByCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo))
                setsWon.add(setNo);
            challengedByCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(challengedToCard.getTeamId())) {
            setsWon = challengedToCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo))
                setsWon.add(setNo);
            challengedToCard.setSetsWon(setsWon);
        }

        // A three-set match needs two sets won, a five-set match three. Example: challenged-by has
        // won [1, 3] and challenged-to [2] in a three-set match, so challenged-by becomes the
        // winner.
        if (noOfSets == 3) {
            if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 2) {
                challengedByCard.setWinner(true);
                challengedToCard.setWinner(false);
                // Two entries are added to UiHelper's list, one carrying only the challenging card
                // and one only the challenged card, for the preview adapter.
                List<ResultEntry> entries = UiHelper.setVolleyballPairWinner(challengedByCard, fixturePair13);

                ResultEntry result = new ResultEntry();
                result.byCard = challengedByCard;

                ResultEntry toResult = new ResultEntry();
                toResult.toCard = challengedToCard;

                entries.add(result);
                entries.add(toResult);

                showWinnerConfirmation(entries);
            } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 2) {
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(true);
                List<ResultEntry> entries = UiHelper.setVolleyballPairWinner(challengedToCard, fixturePair13);

                ResultEntry result = new ResultEntry();
                result.byCard = challengedByCard;

                ResultEntry toResult = new ResultEntry();
                toResult.toCard = challengedToCard;

                entries.add(result);
                entries.add(toResult);

                showWinnerConfirmation(entries);
            } else {
                // No side has enough sets yet, so both winner flags are reset.
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(false);
            }
        } else if (noOfSets == 5) {
            if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 3) {
                challengedByCard.setWinner(true);
                challengedToCard.setWinner(false);
                List<ResultEntry> entries = UiHelper.setVolleyballPairWinner(challengedByCard, fixturePair13);

                ResultEntry result = new ResultEntry();
                result.byCard = challengedByCard;

                ResultEntry toResult = new ResultEntry();
                toResult.toCard = challengedToCard;

                entries.add(result);
                entries.add(toResult);

                showWinnerConfirmation(entries);
            } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 3) {
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(true);
                List<ResultEntry> entries = UiHelper.setVolleyballPairWinner(challengedToCard, fixturePair13);

                ResultEntry result = new ResultEntry();
                result.byCard = challengedByCard;

                ResultEntry toResult = new ResultEntry();
                toResult.toCard = challengedToCard;

                entries.add(result);
                entries.add(toResult);

                showWinnerConfirmation(entries);
            } else {
                challengedByCard.setWinner(false);
                challengedToCard.setWinner(false);
            }
        }

        // showWinnerConfirmation only builds and shows a dialog, so this save still runs after
        // that dialog opens.
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // Only the card's set number advances, and it stops at noOfSets. The setNo field is left
        // as it is; loadScoreCard is the method that copies the card's value into it. Example:
        // after set 2 of 3 the card moves to set 3; after set 3 it stays at 3.
        if (scoreCard.getSetNo() < this.noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setByVolleyballScoreCard(challengedByCard);
        scoreCard.setToVolleyballScoreCard(challengedToCard);

        // The buttons are disabled before the save, and the reply goes to VolleyballImageCallback
        // together with both button views.
        disableScoreButtons(leftAction, rightAction);

        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        SportsApiCalls.updateTournamentScore(tournamentScore, new VolleyballImageCallback(DUpdateTT1D107VolleyballScoreActivity.this, leftAction, rightAction));
    }

    /**
     * Shows both teams' final cards for confirmation. Edit reverses the set-winning stroke through
     * undoLastStroke. Submit writes the cards into the score, stops the broadcast and saves
     * through TT1VolleyballMatchSaveCallback, with a progress dialog shown.
     */
    public void showWinnerConfirmation(List<ResultEntry> entries) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107VolleyballScoreActivity.this);

        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);

        final MaterialDialog alertDialog = builder.build();

        final View view = alertDialog.getCustomView();

        final RecyclerView winnerRecyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button edit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.submit);

        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(DUpdateTT1D107VolleyballScoreActivity.this, LinearLayout.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(new ScorePreviewAdapter(entries));

        edit.setOnClickListener(view1 -> {
            undoLastStroke();

            alertDialog.dismiss();
        });

        submit.setOnClickListener(view1 -> {
            alertDialog.dismiss();

            dialogHelper.show("Submitting result...", false);

            // saveSetResult already put the rows, set number and stroke count on the card; only
            // the team cards are refreshed here.
            if (scoreCard == null) {
                scoreCard = new D107VolleyballScoreCard();
            }

            scoreCard.setByVolleyballScoreCard(challengedByCard);
            scoreCard.setToVolleyballScoreCard(challengedToCard);
            tournamentScore.setD107VolleyballScoreCard(scoreCard);

            /**
             * Stop the broadcast and update the final scores
             */
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new TT1VolleyballMatchSaveCallback(DUpdateTT1D107VolleyballScoreActivity.this));
        });

        alertDialog.show();
    }

    /**
     * Records one point as an undoable stroke and saves the whole card. The score buttons are
     * disabled first and re-enabled once the save answers or fails, which then reloads the card
     * from the server.
     */
    public void recordPoint(String type, ImageView leftAction, ImageView rightAction) {
        // recordChallengePoint has already added the point to the row before calling this; this
        // method only records the point for undo and saves.
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();

            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Example: strokeCount 6 becomes 7, and the new entry carries stroke 7, its side type
            // and a worth of 1 point.
            strokeCount++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // currentRound and originalRound are the same object. It is added at the end, then
            // List.remove takes out the first equal entry, so the row's place in the list changes
            // until the reload sorts it again.
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }

        scoreCard.setNoOfSets(this.noOfSets);
        // The card's set number is written from the field, so an ordinary point never advances the
        // set.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(challengedByCard);
        scoreCard.setToVolleyballScoreCard(challengedToCard);
        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        disableScoreButtons(leftAction, rightAction);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                // A failed save enables the buttons again and reloads the stored score.
                enableScoreButtons(leftAction, rightAction);
                loadScoreCard();
            }

            @Override
            public void onSuccess(JsonObject result) {
                // Any reply enables the buttons and reloads the stored card, including the stroke
                // count that undo matches against.
                enableScoreButtons(leftAction, rightAction);
                loadScoreCard();
            }
        });
    }

    /**
     * Greys out and disables both score buttons and the undo button, so further taps are blocked
     * until enableScoreButtons is called.
     */
    public void disableScoreButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the three buttons to their enabled state and colours.
     */
    public void enableScoreButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);

        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Shows the header row and one row per set from the activity's rounds list. The row's header
     * flag tells the two row kinds apart. A data row's list index serves as its set number, both
     * for its label and for the comparison with setNo.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = null;
            RecyclerView.ViewHolder vHolder = null;

            // View type 1 is the header layout and 2 is a set row, matching getItemViewType.
            if (viewType == 1) {
                rootView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                vHolder = new RoundHeaderHolder(rootView);
            } else if (viewType == 2) {
                rootView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                vHolder = new RoundDataHolder(rootView);
            }

            return vHolder;
        }

        @Override
        public int getItemViewType(int position) {
            if (rounds.get(position).isTableHeader())
                return 1;
            else
                return 2;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            Rounds round = rounds.get(position);
            int type = holder.getItemViewType();

            if (type == 1) {
                RoundHeaderHolder roundHeaderHolder = (RoundHeaderHolder) holder;

                roundHeaderHolder.headerLabel.setText("Teams");

                // Team names come from the cards' team ids, looked up in teams.
                if (challengedByCard != null)
                    UiHelper.showTeamName(findTeamById(challengedByCard.getTeamId()), roundHeaderHolder.team1Label);

                if (challengedToCard != null) {
                    Team toTeam = findTeamById(challengedToCard.getTeamId());
                    if (toTeam != null) UiHelper.showTeamName(toTeam, roundHeaderHolder.team2Label);
                }
            } else if (type == 2) {
                RoundDataHolder roundDataHolder = (RoundDataHolder) holder;

                // The label uses the list index, so the entry at index 2 shows as Set 2.
                UiHelper.showStringPlusInt("Set ", position, roundDataHolder.attemptLabel);
                UiHelper.showVolleyballChallengedByPoints(round, roundDataHolder.team1Score);
                UiHelper.showVolleyballChallengedToPoints(round, roundDataHolder.team2Score);

                // Only the row of the set being scored shows the score buttons and green lines;
                // the other rows are hidden and greyed.
                if (getActivity().setNo == position) {
                    roundDataHolder.leftAction.setVisibility(View.VISIBLE);
                    roundDataHolder.rightAction.setVisibility(View.VISIBLE);
                    roundDataHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    roundDataHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                } else {
                    roundDataHolder.leftAction.setVisibility(View.GONE);
                    roundDataHolder.rightAction.setVisibility(View.GONE);
                    roundDataHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    roundDataHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                }

                ImageView leftAction = roundDataHolder.leftAction;
                ImageView rightAction = roundDataHolder.rightAction;

                // The click handlers pass the activity's setNo at tap time, not this row's index,
                // so a tap always scores the current set.
                leftAction.setOnClickListener(v -> roundDataHolder.onChallengedByClick(v));

                rightAction.setOnClickListener(v -> roundDataHolder.onChallengedToClick(v));
            }
        }

        private DUpdateTT1D107VolleyballScoreActivity getActivity() {
            return DUpdateTT1D107VolleyballScoreActivity.this;
        }

        public class RoundHeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;

            public RoundHeaderHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        public class RoundDataHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel, team1Score, team2Score;

            public ImageView leftAction, rightAction;
            public View linePoint1, linePoint2;

            public RoundDataHolder(View itemView) {
                super(itemView);

                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);

                leftAction = itemView.findViewById(R.id.teamLeftAction);
                rightAction = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * The left button scores for the challenging side and the right button for the
             * challenged side. Each passes this row's own buttons so they can be disabled during
             * the save.
             */
            public void onChallengedByClick(View view) {
                recordChallengePoint(setNo, "challengedBy", leftAction, rightAction);
            }

            public void onChallengedToClick(View view) {
                recordChallengePoint(setNo, "challengedTo", leftAction, rightAction);
            }
        }
    }

    /**
     * Lists the result entries in the winner dialog: team name, sets won, icon and a winner badge.
     * Each entry built in saveSetResult carries one card. An entry holding both cards would have
     * its challenged card's values overwritten by the challenging card's on the same row.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ResultEntry> entries;

        public class ScorePreviewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public ScorePreviewHolder(@NonNull View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        public ScorePreviewAdapter(List<ResultEntry> entries) {
            this.entries = entries;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new ScorePreviewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ScorePreviewHolder scoreHolder = (ScorePreviewHolder) holder;
            ResultEntry entry = entries.get(position);

            Team team = null;

            if (entry.toCard != null) {
                team = findTeamById(entry.toCard.getTeamId());

                // When UiHelper returns null, the row shows the fixed text Sets won : 0 instead of
                // the computed count.
                if (UiHelper.showTeamAndVolleyballSets(team, scoreHolder.playerName, entry.toCard) != null) {
                    TextView playerScore = scoreHolder.playerScore;
                    UiHelper.showVolleyballSetsWon(entry.toCard, new StringBuilder("Sets won : "), playerScore);
                } else {
                    scoreHolder.playerScore.setText("Sets won : 0");
                }

                // The icon loads through Glide when the team has a non-empty icon value; otherwise
                // a default drawable is shown.
                if (team.getTeamIcon() != null
                        && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(scoreHolder.playerProfile);
                } else {
                    scoreHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The badge follows the card's winner flag, which saveSetResult sets.
                if (entry.toCard.isWinner()) {
                    scoreHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    scoreHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }

            if (entry.byCard != null) {
                team = findTeamById(entry.byCard.getTeamId());

                if (UiHelper.showTeamAndVolleyballSets(team, scoreHolder.playerName, entry.byCard) != null) {
                    TextView playerScore = scoreHolder.playerScore;
                    UiHelper.showVolleyballSetsWon(entry.byCard, new StringBuilder("Sets won : "), playerScore);
                } else {
                    scoreHolder.playerScore.setText("Sets won : 0");
                }

                if (team.getTeamIcon() != null
                        && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(scoreHolder.playerProfile);
                } else {
                    scoreHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (entry.byCard.isWinner()) {
                    scoreHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    scoreHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    /**
     * Row data for ScorePreviewAdapter. Either card may be null, and the adapter shows whichever
     * one is set.
     */
    public class ResultEntry {
        public VolleyballScoreCard byCard, toCard;
    }
}
