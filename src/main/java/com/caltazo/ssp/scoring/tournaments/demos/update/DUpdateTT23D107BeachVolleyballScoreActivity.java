/*
 * Keeps a live, point-by-point beach volleyball score for one tournament match and saves every
 * change to the server through SportsApiCalls.updateTournamentScore. Once the schedule is fetched,
 * loadScore pulls the stored score; when none is stored, a dialog asks for three or five sets and
 * buildRounds creates one row per set. Each tap on a team button in the active set's row goes
 * through recordChallenge, which adds the point and either saves it through recordStroke or, once
 * the set is decided, asks for confirmation and saves through saveSetWinner, which may open the
 * final winner dialog. Undo walks back through ToUndo entries keyed by a running stroke number.
 * All steps share the same fields (rounds, scoreCard, both team cards, setNo, strokeNo), and after
 * buildRounds or recordStroke succeeds, loadScore replaces those fields with the server's copy.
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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.MatchResultUpdater;
import app.ui.util.UiHelper;
import scoring.update.callbacks.BeachVolleyballProgressCallback;
import scoring.update.callbacks.BeachVolleyballScoreSubmitCallback;
import scoring.update.callbacks.BeachVolleyballScoringLoadCallback;
import scoring.update.callbacks.BeachVolleyballSetSaveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scoring screen for a single match; broadcasting is switched through the inherited
 * startOrStopBroadcast, both from the broadcast button and before the final result is submitted.
 */
public class DUpdateTT23D107BeachVolleyballScoreActivity extends BroadcastActivity {

    /**
     * Horizontal list with a header row followed by one row per set, filled by RoundsAdapter.
     */
    @BindView(R.id.volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    /**
     * Disabled together with the row buttons while a point is being saved, and enabled again when
     * the reply arrives.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.endEvent)
    public Button _endEvent;


    /**
     * Header row at position 0 plus one row per set at positions 1 to numberOfSets; rounds changed
     * during play are appended at the end, so the list is sorted again before it is shown.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;

    public Team teamA;
    public Team teamB;
    public Tournaments tournament;
    public String matchId;
    public Matches match;
    public String tournamentId;
    public OrganizedMatches organizedMatches;
    /**
     * Running count of recorded points across all sets, never reset per set; each ToUndo stores
     * the value reached after its point, and undo looks for the entry whose number equals the
     * count saved in scoreCard.
     */
    public int strokeNo;
    /**
     * Card for the side scored by the left button ("challengedBy"): team id, list of set numbers
     * won and the match-winner flag.
     */
    public BeachVolleyballScoreCard byTeamCard;
    /**
     * Card for the side scored by the right button ("challengedTo"), kept the same way as
     * byTeamCard.
     */
    public BeachVolleyballScoreCard toTeamCard;
    /**
     * Payload of every save; its match and tournament ids come from the intent, and loadScore
     * replaces it with the parsed server copy.
     */
    public TournamentScore tournamentScore;
    /**
     * Score sent inside tournamentScore on each save; several methods create it on demand because
     * loadScore can leave it null when the stored score has no such card.
     */
    public D107BeachVolleyballScoreCard scoreCard;
    /**
     * 3 or 5 once chosen; 0 means not yet known, and loadScore only opens the set-count dialog
     * while it is 0.
     */
    public int numberOfSets;
    /**
     * One-based number of the set in play; the row whose list index equals it is the only one
     * showing scoring buttons.
     */
    public int setNo = 1;
    /**
     * Set to the same round object as currentRound, so the round can be appended at the end and
     * then its first equal entry removed, which keeps a single copy in the list.
     */
    public Rounds previousRound = null;
    /**
     * Row of the set being scored, found by position at the start of recordChallenge and
     * onUndoClicked.
     */
    public Rounds currentRound = null;

    /**
     * Read from the intent, defaulting to 0 when absent.
     */
    public int poolNo = 0;
    /**
     * Read from the intent, defaulting to -1 when absent.
     */
    public int formatType = -1;

    public MatchResultUpdater scoreboardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_beach_volleyball_score);
        ButterKnife.bind(this);

        // Empty until buildRounds or loadScore fills it, so the adapter and the lookups never see
        // a null list at start.
        rounds = new ArrayList<>();

        // Sets scroll sideways, one row per item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(linearLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        // Fresh empty cards and score so saves made before the stored score is loaded still have
        // objects to fill.
        tournamentScore = new TournamentScore();
        byTeamCard = new BeachVolleyballScoreCard();
        toTeamCard = new BeachVolleyballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // A missing matchId or tournamentId extra leaves the field null, and the score is still
        // given that null id.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }

            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is fetched, the progress dialog never appears and no
            // score is loaded.
            if (tournamentId != null) {
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new BeachVolleyballScoringLoadCallback(this));
            }
        }
    }


    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View v) {
        // Hands the loaded tournament and match to the base class before starting or stopping,
        // choosing the opposite of the inherited idle flag.
        toggle(v);
        super.tournaments = tournament;
        this.matches = match;
        startOrStopBroadcast(!idle);
    }

    @OnClick(R.id.undoAction)
    public void onUndoClicked(View v) {
        // Both references are cleared first so a set number with no row leaves currentRound null
        // and the method does nothing.
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    currentRound = round;
                    previousRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            // Each row keeps its own undo list; only the entry for the last recorded stroke can be
            // taken back.
            List<ToUndo> toUndos = currentRound.getToUndoList();
            if (toUndos != null && !toUndos.isEmpty()) {
                ToUndo undo = null;
                for (ToUndo toUndo : toUndos) {
                    // Matches against the stroke count in the saved scoreCard; if no entry in this
                    // set carries that number, no dialog opens and nothing changes.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undo = toUndo;
                        break;
                    }
                }

                if (undo != null) {
                    // Copies for the lambdas, which can only capture effectively final locals.
                    final Rounds finalRound = currentRound;
                    final ToUndo finalUndo = undo;

                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                    dialogBuilder.cancelable(false);
                    dialogBuilder.canceledOnTouchOutside(false);
                    dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    dialogBuilder.positiveText("Ok");
                    dialogBuilder.negativeText("Cancel");

                    final MaterialDialog materialDialog = dialogBuilder.build();
                    View customView = materialDialog.getCustomView();

                    DotProgressBar dotProgressBar = customView.findViewById(R.id.dotProgress);

                    // The own click listener on Ok keeps the dialog open after the tap, so the dot
                    // progress stays visible until BeachVolleyballProgressCallback, which receives
                    // the dialog, handles the reply.
                    materialDialog.setOnShowListener(dialog -> {
                        materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v1 -> {

                            // Disabling Ok blocks a second undo request while this one is in
                            // flight.
                            v1.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);

                            if (finalUndo.getType().equals("challengedBy")) {
                                // Points are only lowered when above 0, so a row already at 0 is
                                // never pushed negative; in that case the stroke count is not
                                // lowered either.
                                if (finalRound.getChallengedByPoints() > 0) {
                                    finalRound.setChallengedByPoints(finalRound.getChallengedByPoints() - finalUndo.getPoints());
                                    // Lowering the count lets the next recorded point reuse this
                                    // stroke number.
                                    strokeNo--;
                                    List<Integer> setsWon = byTeamCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                // The cast makes List.remove(Object) remove the
                                                // value setNo; with an int it would remove by index,
                                                // e.g. for [1, 3] and set 3 it would look for index
                                                // 3.
                                                setsWon.remove((Integer) setNo);
                                            }

                                            // An emptied list is stored as null; saveSetWinner
                                            // creates a new list when it finds null.
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        byTeamCard.setSetsWon(setsWon);
                                    }
                                }
                            } else {
                                // Mirror of the branch above for the right-hand side.
                                if (finalRound.getChallengedToPoints() > 0) {
                                    strokeNo--;
                                    finalRound.setChallengedToPoints(finalRound.getChallengedToPoints() - finalUndo.getPoints());
                                    List<Integer> setsWon = toTeamCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Integer) setNo);
                                            }

                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        toTeamCard.setSetsWon(setsWon);
                                    }
                                }
                            }

                            // Taking back any point clears both match-winner flags and the set's
                            // winner, since the result may no longer stand.
                            byTeamCard.setWinner(false);
                            toTeamCard.setWinner(false);
                            currentRound.setWinnerId(null);
                            // The used entry is dropped so the next undo finds the entry with the
                            // now lower stroke number.
                            toUndos.remove(finalUndo);
                            currentRound.setToUndoList(toUndos);
                            // Appends the round and removes its first equal entry, keeping one
                            // copy; loadScore sorts the list back into set order.
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(finalRound);

                            if (scoreCard == null) {
                                scoreCard = new D107BeachVolleyballScoreCard();
                            }

                            scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
                            scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
                            scoreCard.setNoOfSets(numberOfSets);
                            scoreCard.setRounds(rounds);
                            // After stepping back through empty sets this saves the earlier set as
                            // the one in play.
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

                            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballProgressCallback(this, materialDialog));
                        });
                        // Cancel restores setNo from the saved score, undoing any step back made
                        // by the recursive call below.
                        materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v12 -> {
                            setNo = scoreCard.getSetNo();
                            materialDialog.dismiss();
                        });
                    });

                    materialDialog.show();
                }
            } else {
                // Nothing left to undo in this set, so step back to the previous one
                if (setNo > 1) {
                    setNo -= 1;
                    // The retry runs the same lookup for the earlier set; if its list is also
                    // empty it steps back again, stopping at set 1.
                    onUndoClicked(v);
                }
            }
        }
    }

    @OnClick(R.id.endEvent)
    public void endBroadcast(View v) {
        // Only stops broadcasting; the score is left as it was last saved.
        startOrStopBroadcast(false);
    }

    public void buildRounds(int sets) {
        // Header row at position 0 so set rows land at list index 1 to sets.
        Rounds round = new Rounds();
        round.setTableHeader(true);
        round.setPosition(0);
        rounds.add(round);

        // Example: sets = 3 gives rows at positions 1, 2 and 3, each starting at 0 to 0.
        for (int i = 1; i <= sets; i += 1) {
            Rounds score = new Rounds();
            score.setPosition(i);
            score.setTableHeader(false);
            // Team ids are copied from the two cards, so those cards must already hold the teams
            // before this runs.
            score.setChallengedById(byTeamCard.getTeamId());
            score.setChallengedByPoints(0);
            score.setChallengedToId(toTeamCard.getTeamId());
            score.setChallengedToPoints(0);

            rounds.add(score);
        }

        // Orders the rows by Rounds' own ordering, which the adapter relies on to use list index
        // as set number.
        Collections.sort(rounds);

        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(roundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }

        scoreCard.setNoOfSets(numberOfSets);
        // A new score always starts in set 1.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

        // On success the stored score is read back through loadScore; on failure nothing happens
        // and the rows exist only on this screen.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    JsonObject statusObj = result.getAsJsonObject("statusDetails");
                    int code = statusObj.get("code").getAsInt();
                    String value = statusObj.get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    public void showSetSelectionDialog() {
        // Cannot be dismissed except through its own buttons, so a set count is either chosen or
        // the screen is closed.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        final MaterialDialog materialDialog = dialogBuilder.build();

        View view = materialDialog.getCustomView();
        RadioGroup vradioGroup = view.findViewById(R.id.vRadioGroup);
        RadioGroup hradioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton vradioButton1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vradioButton2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vradioButton3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vradioButton4 = view.findViewById(R.id.vRadioOption4);
        RadioButton hradioButton1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hradioButton2 = view.findViewById(R.id.hRadioOption2);
        Button Cancel = view.findViewById(R.id.Cancel);
        Button Ok = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);

        header.setText("No. of Sets");
        // The shared layout has two radio groups; only the horizontal one with two options is used
        // here.
        vradioGroup.setVisibility(View.GONE);
        hradioGroup.setVisibility(View.VISIBLE);
        hradioButton1.setText("3 Sets");
        hradioButton2.setText("5 Sets");

        // Holds 3 until the other option is picked, so Ok without a change builds three sets;
        // being non-zero also keeps loadScore from opening this dialog again.
        numberOfSets = 3;

        hradioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            // Only the newly checked button changes the count.
            if (rb.isChecked()) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        numberOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        numberOfSets = 5;
                        break;
                }
            }
        });

        // Without a set count the screen cannot score, so Cancel closes it.
        Cancel.setOnClickListener(v -> {
            materialDialog.dismiss();
            finish();
        });

        Ok.setOnClickListener(v -> {
            materialDialog.dismiss();
            // numberOfSets is read when Ok is tapped, so it holds the last choice.
            buildRounds(numberOfSets);
        });

        materialDialog.show();
    }

    /**
     * setWinner is the team name to show; type is the side whose point ended the set, needed to
     * take that point back on edit.
     */
    public void showSetConfirmation(String setWinner, final String type, ImageView leftAction, final ImageView rightAction) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        MaterialDialog materialDialog = dialogBuilder.build();
        View view = materialDialog.getCustomView();
        TextView msg = view.findViewById(R.id.msg);
        Button edit = view.findViewById(R.id.edit);
        Button saveSet = view.findViewById(R.id.saveSet);

        msg.setText("Winner of set " + setNo + " is " + setWinner);

        // The point is taken back only in memory; the server still holds the score before it,
        // since recordChallenge saved nothing for the deciding point.
        edit.setOnClickListener(v -> {
            materialDialog.dismiss();
            currentRound.setWinnerId(null);
            match.setWinnerId(null);

            // Take back the point that decided the set
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // The two row buttons are passed on so the save can disable them and its callback can
        // enable them again.
        saveSet.setOnClickListener(v -> saveSetWinner(materialDialog, type, leftAction, rightAction, v));

        materialDialog.show();
    }

    public void saveSetWinner(MaterialDialog materialDialog, String type, ImageView leftAction, final ImageView rightAction, View v) {
        // The confirmation closes before the save, so a second tap on it is not possible.
        materialDialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Marks the row as a finished set in the saved data.
            currentRound.setSaved(true);

            // The deciding point becomes an undoable stroke, the same as a point saved by
            // recordStroke.
            strokeNo += 1;

            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            toUndoList.add(undo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // currentRound's winner id was set in recordChallenge; the matching card gets this set
        // number added to its sets won.
        if (currentRound.getWinnerId().equals(byTeamCard.getTeamId())) {
            List<Integer> setsWon = byTeamCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            // A set number is only added once, so saving the same set again does not count it
            // twice.
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }

            byTeamCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toTeamCard.getTeamId())) {
            List<Integer> setsWon = toTeamCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }

            toTeamCard.setSetsWon(setsWon);
        }

        // Best of three needs 2 sets, best of five needs 3; e.g. in a three-set match a team that
        // won sets 1 and 3 has a list of size 2 and is marked winner, while a count other than 3
        // or 5 leaves the flags unchanged.
        switch (numberOfSets) {
            case 3:
                if (byTeamCard.getSetsWon() != null && byTeamCard.getSetsWon().size() >= 2) {
                    byTeamCard.setWinner(true);
                    toTeamCard.setWinner(false);
                    // The rows shown in the winner dialog start from the list UiHelper returns,
                    // followed by one row for each team card.
                    List<WinnerEntry> entries = UiHelper.setBeachVolleyballMatchWinner(byTeamCard, match);
                    WinnerEntry byEntry = new WinnerEntry();
                    byEntry.homeCard = byTeamCard;
                    WinnerEntry toEntry = new WinnerEntry();
                    toEntry.awayCard = toTeamCard;
                    entries.add(byEntry);
                    entries.add(toEntry);
                    showWinnerConfirmation(entries);
                } else if (toTeamCard.getSetsWon() != null && toTeamCard.getSetsWon().size() >= 2) {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(true);
                    List<WinnerEntry> entries = UiHelper.setBeachVolleyballMatchWinner(toTeamCard, match);
                    WinnerEntry byEntry = new WinnerEntry();
                    byEntry.homeCard = byTeamCard;
                    WinnerEntry toEntry = new WinnerEntry();
                    toEntry.awayCard = toTeamCard;
                    entries.add(byEntry);
                    entries.add(toEntry);
                    showWinnerConfirmation(entries);
                } else {
                    // No team has enough sets yet, so neither card keeps a winner flag.
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(false);
                }
                break;
            case 5:
                if (byTeamCard.getSetsWon() != null && byTeamCard.getSetsWon().size() >= 3) {
                    byTeamCard.setWinner(true);
                    toTeamCard.setWinner(false);
                    List<WinnerEntry> entries = UiHelper.setBeachVolleyballMatchWinner(byTeamCard, match);
                    WinnerEntry byEntry = new WinnerEntry();
                    byEntry.homeCard = byTeamCard;
                    WinnerEntry toEntry = new WinnerEntry();
                    toEntry.awayCard = toTeamCard;
                    entries.add(byEntry);
                    entries.add(toEntry);
                    showWinnerConfirmation(entries);
                } else if (toTeamCard.getSetsWon() != null && toTeamCard.getSetsWon().size() >= 3) {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(true);
                    List<WinnerEntry> entries = UiHelper.setBeachVolleyballMatchWinner(toTeamCard, match);
                    WinnerEntry byEntry = new WinnerEntry();
                    byEntry.homeCard = byTeamCard;
                    WinnerEntry toEntry = new WinnerEntry();
                    toEntry.awayCard = toTeamCard;
                    entries.add(byEntry);
                    entries.add(toEntry);
                    showWinnerConfirmation(entries);
                } else {
                    byTeamCard.setWinner(false);
                    toTeamCard.setWinner(false);
                }
                break;
        }

        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }

        // Only the saved set number moves on; the setNo field is taken from it when the score is
        // next loaded. In the last set it stays put, e.g. set 3 of 3 remains 3.
        if (scoreCard.getSetNo() < numberOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);

        // Buttons stay disabled until BeachVolleyballSetSaveCallback handles the reply.
        disableButtons(leftAction, rightAction);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballSetSaveCallback(this, leftAction, rightAction));
    }

    /**
     * Opened from saveSetWinner once a team has enough sets; the set save is sent in the same
     * call, independent of what is chosen here.
     */
    public void showWinnerConfirmation(List<WinnerEntry> entries) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog materialDialog = dialogBuilder.build();
        View view = materialDialog.getCustomView();

        RecyclerView winnerRecyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button btnEdit = view.findViewById(R.id.edit);
        Button submit = view.findViewById(R.id.submit);

        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);

        WinnerAdapter adapter = new WinnerAdapter(entries);
        winnerRecyclerView.setAdapter(adapter);

        // Edit only closes the dialog; the winner flags and the saved set stay as they are.
        btnEdit.setOnClickListener(v -> materialDialog.dismiss());
        submit.setOnClickListener(v -> {
            materialDialog.dismiss();
            // The progress dialog stays until BeachVolleyballScoreSubmitCallback handles the
            // reply.
            dialogHelper.showProgress("Submitting result...", false);

            if (scoreCard == null) {
                scoreCard = new D107BeachVolleyballScoreCard();
            }

            scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
            scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
            tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

            // Broadcasting is stopped before the final result is sent.
            startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new BeachVolleyballScoreSubmitCallback(this));
        });

        materialDialog.show();
    }

    /**
     * Called from save callbacks once a reply arrives, so scoring and undo become possible again.
     */
    public void enableButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);

        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));

        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));

        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Used before each save so no further point or undo can be entered while a save is pending.
     */
    public void disableButtons(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));

        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));

        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * The setNo parameter hides the field; callers pass the field's current value, read when the
     * button is tapped.
     */
    public void recordChallenge(int setNo,
                                String type,
                                ImageView imageView1,
                                ImageView imageView2
    ) {
        // Finds the row of the given set; with no such row both references stay null and either
        // branch returns at once.
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    currentRound = round;
                    previousRound = round;
                    break;
                }
            }
        }

        // The deciding set is played to 15, all others to 21
        int endRoundPoints = 21;

        // Example: with numberOfSets 3, set 3 is played to 15 and sets 1 and 2 to 21.
        if (numberOfSets == setNo) {
            endRoundPoints = 15;
        }

        // These locals hide the fields of the same names and are only used for the names shown in
        // the confirmation.
        Team teamA;
        Team teamB;
        if (type.equals("challengedBy")) {
            if (currentRound == null) {
                return;
            }

            teamA = findTeam(byTeamCard.getTeamId());
            teamB = findTeam(toTeamCard.getTeamId());

            // The point is added before the end check, so the check sees the new score.
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);


            // A set ends at the target score, or from a tie one point below it with a two-point lead
            if ((currentRound.getChallengedByPoints() >= (endRoundPoints) && currentRound.getChallengedToPoints() < endRoundPoints - 1) ||
                    (currentRound.getChallengedByPoints() >= (endRoundPoints - 1) && currentRound.getChallengedToPoints() >= (endRoundPoints - 1))

            ) {

                // Traces: 21 to 19 passes the first test and diff 2 ends the set; 21 to 20 passes
                // the second test but diff 1 becomes 0 and play goes on; 22 to 20 ends it. In a
                // set to 15, 16 to 14 ends it.
                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff > -2 && diff < 2) {
                    diff = 0;
                }

                if (diff > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    match.setWinnerId(currentRound.getChallengedById());
                    showSetConfirmation(teamA.getTeamName(), type, imageView1, imageView2);
                } else if (diff < 0) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    match.setWinnerId(currentRound.getChallengedToId());
                    showSetConfirmation(teamB.getTeamName(), type, imageView1, imageView2);
                } else {
                    // An open set, or a tie zone without a two-point lead, is saved as a plain
                    // stroke.
                    recordStroke(type, imageView1, imageView2);
                }
            } else {
                recordStroke(type, imageView1, imageView2);
            }
        } else if (type.equals("challengedTo")) {
            if (currentRound == null) {
                return;
            }

            teamA = findTeam(byTeamCard.getTeamId());
            teamB = findTeam(toTeamCard.getTeamId());

            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
            // Same end rule as above with the sides swapped; diff is still by minus to, so a
            // negative value means the right-hand side leads.
            if ((currentRound.getChallengedToPoints() >= (endRoundPoints) && currentRound.getChallengedByPoints() < endRoundPoints - 1) ||
                    (currentRound.getChallengedByPoints() >= (endRoundPoints - 1) && currentRound.getChallengedToPoints() >= (endRoundPoints - 1))

            ) {

                int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                if (diff > -2 && diff < 2) {
                    diff = 0;
                }

                if (diff < 0) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    match.setWinnerId(currentRound.getChallengedToId());
                    showSetConfirmation(teamB.getTeamName(), type, imageView1, imageView2);
                } else if (diff > 0) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    match.setWinnerId(currentRound.getChallengedById());
                    showSetConfirmation(teamA.getTeamName(), type, imageView1, imageView2);
                } else {
                    recordStroke(type, imageView1, imageView2);
                }
            } else {
                recordStroke(type, imageView1, imageView2);
            }
        }
    }

    /**
     * Saves one ordinary point: appends an undo entry, moves the row to the end of the list and
     * sends the whole score.
     */
    public void recordStroke(String type, final ImageView imageView1, final ImageView imageView2) {

        // Created on demand because loadScore can leave it null.
        if (scoreCard == null) {
            scoreCard = new D107BeachVolleyballScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // The count goes up before the entry is built, so the entry holds the new value, e.g.
            // 7 after the seventh point.
            strokeNo += 1;

            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            toUndoList.add(undo);
            currentRound.setToUndoList(toUndoList);
            // With the same object appended, removing the first equal entry below keeps one copy;
            // loadScore sorts the rows again.
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        scoreCard.setNoOfSets(numberOfSets);
        // The set in play stays as it is; only saveSetWinner moves the saved set number on.
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByBeachVolleyballScoreCard(byTeamCard);
        scoreCard.setToBeachVolleyballScoreCard(toTeamCard);
        tournamentScore.setD107BeachVolleyballScoreCard(scoreCard);

        // Re-enabled in both callbacks, so the buttons cannot stay disabled after a reply or a
        // failure.
        disableButtons(imageView1, imageView2);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                enableButtons(imageView1, imageView2);
                if (result.has("statusDetails")) {
                    JsonObject statusObj = result.getAsJsonObject("statusDetails");
                    int code = statusObj.get("code").getAsInt();
                    String value = statusObj.get("value").getAsString();
                    // The buttons are re-enabled on any reply; the score is reloaded only on success.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableButtons(imageView1, imageView2);
            }
        });
    }

    /**
     * Linear search of the loaded teams by id; returns null when the list is empty or no id
     * matches.
     */
    public Team findTeam(String teamId) {
        if (this.teams != null && !this.teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Reloads the stored score and rebuilds every field from it. When there is no usable score or
     * an unexpected reply, the set-count dialog is shown, but only while numberOfSets is still 0.
     * A failed call or a non-success status leaves the stored score as it is.
     */
    public void loadScore() {
        // Replaces the screen's state with the server copy; it runs after setup, and after each
        // successful save from buildRounds or recordStroke.
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    JsonObject statusObj = result.getAsJsonObject("statusDetails");
                    int code = statusObj.get("code").getAsInt();
                    String value = statusObj.get("value").getAsString();
                    // Any other status or code leaves every field unchanged.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObj = result.getAsJsonObject("data");
                        // The stored score is parsed only when the score element is not a JsonNull.
                        if (!(dataObj.get("score") instanceof JsonNull)) {
                            tournamentScore = gson.fromJson(dataObj.getAsJsonObject("score").toString(),
                                    TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107BeachVolleyballScoreCard();
                                if (scoreCard != null) {
                                    // All shared fields are overwritten from the stored score, so
                                    // any change held only on this screen is lost here.
                                    byTeamCard = scoreCard.getByBeachVolleyballScoreCard();
                                    toTeamCard = scoreCard.getToBeachVolleyballScoreCard();
                                    setNo = scoreCard.getSetNo();
                                    numberOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();
                                    // A stored score without rows gets an empty list so later
                                    // lookups do not fail on null.
                                    if (rounds != null) {
                                        // Puts the header first and the sets in order, which
                                        // undoes the appending done during play.
                                        Collections.sort(rounds);
                                        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(roundsAdapter);
                                        // Scrolls to the last row so the latest sets are in view.
                                        _volleyballRecycleView.scrollToPosition(rounds.size() - 1);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        } else {
                            // showSetSelectionDialog sets the count to 3 at once, so a second load
                            // while the dialog is open does not open another.
                            if (numberOfSets == 0) {
                                showSetSelectionDialog();
                            }
                        }
                    }
                } else {
                    if (numberOfSets == 0) {
                        showSetSelectionDialog();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Binds the shared row list to the horizontal view; view type 1 is the header row and 2 a set
     * row.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            // Holds the list given at creation; loadScore builds a new adapter when it replaces
            // the rows.
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder finalHolder = null;
            switch (viewType) {
                case 1:
                    View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                    finalHolder = new HeaderViewHolder(headerView);
                    break;
                case 2:
                    View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                    finalHolder = new RoundViewHolder(dataView);
                    break;
            }

            return finalHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // The header is chosen by its flag, not by position, though buildRounds and the sort
            // put it first.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The list index doubles as the set number, so this needs the header at index 0 and
            // set i at index i.
            Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    ((HeaderViewHolder) holder).headerLabel.setText("Teams");

                    // Team names are only shown once the cards exist; findTeam returns null when
                    // the teams are not loaded.
                    if (getActivity().byTeamCard != null) {
                        Team teamA = getActivity().findTeam(getActivity().byTeamCard.getTeamId());
                        UiHelper.showTeamName(teamA, ((HeaderViewHolder) holder).team1Label);
                    }

                    if (getActivity().toTeamCard != null) {
                        Team teamB = getActivity().findTeam(getActivity().toTeamCard.getTeamId());
                        UiHelper.showTeamName(teamB, ((HeaderViewHolder) holder).team2Label);
                    }
                    break;
                case 2:

                    // Shows "Set " followed by the list index; the buttons are shown only on the
                    // row whose index equals the set in play, and their listeners are set on each
                    // bind.
                    UiHelper.showStringPlusInt("Set ", position, ((RoundViewHolder) holder).attemptLabel);
                    UiHelper.showBeachVolleyballChallengedByPoints(round, ((RoundViewHolder) holder).team1Score);
                    UiHelper.showBeachVolleyballChallengedToPoints(round, ((RoundViewHolder) holder).team2Score);
                    // Only the set in play gets the scoring buttons
                    if (getActivity().setNo == position) {
                        ((RoundViewHolder) holder).leftAction.setVisibility(View.VISIBLE);
                        ((RoundViewHolder) holder).rightAction.setVisibility(View.VISIBLE);
                        ((RoundViewHolder) holder).linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        ((RoundViewHolder) holder).linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        ((RoundViewHolder) holder).leftAction.setVisibility(View.GONE);
                        ((RoundViewHolder) holder).rightAction.setVisibility(View.GONE);
                        ((RoundViewHolder) holder).linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        ((RoundViewHolder) holder).linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }

                    ((RoundViewHolder) holder).leftAction.setOnClickListener(v -> ((RoundViewHolder) holder).onChallengedByClicked(v));
                    ((RoundViewHolder) holder).rightAction.setOnClickListener(v -> ((RoundViewHolder) holder).onChallengedToClicked(v));
                    // Listeners pass both row buttons so the save can disable them until its reply
                    // arrives.
                    break;
            }
        }

        /**
         * Gives the adapter access to the screen's fields and methods such as setNo and findTeam.
         */
        private DUpdateTT23D107BeachVolleyballScoreActivity getActivity() {
            return DUpdateTT23D107BeachVolleyballScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            // Header plus one per set.
            return rounds.size();
        }

        /**
         * Holds one set row: label, both scores, the two scoring buttons and two coloured lines
         * marking the active set.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;
            public View linePoint1;
            public View linePoint2;

            public RoundViewHolder(View itemView) {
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
             * Scores a point for the left-hand side of the set in play.
             */
            public void onChallengedByClicked(View v) {
                recordChallenge(getActivity().setNo, "challengedBy",
                        leftAction, rightAction);
            }

            /**
             * Scores a point for the right-hand side of the set in play.
             */
            public void onChallengedToClicked(View v) {
                recordChallenge(getActivity().setNo, "challengedTo",
                        leftAction, rightAction);
            }
        }

        /**
         * Holds the header row's label and the two team names.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }
    }

    /**
     * One row of the winner dialog; saveSetWinner fills only one of the two cards in each entry it
     * adds.
     */
    public class WinnerEntry {
        public BeachVolleyballScoreCard homeCard;
        public BeachVolleyballScoreCard awayCard;
    }

    /**
     * Shows each entry's team, sets won, icon and winner mark in the winner dialog.
     */
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<WinnerEntry> entries;

        public WinnerAdapter(List<WinnerEntry> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated without attaching to a parent.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            WinnerEntry entry = entries.get(position);

            // A card that is present fills the shared row views; an entry with both cards shows
            // the home card's values last.
            if (entry.awayCard != null) {
                Team teamA = findTeam(entry.awayCard.getTeamId());
                // When the helper returns null the text falls back to zero sets won.
                if (UiHelper.showTeamAndBeachVolleySets(teamA, winnerViewHolder.playerName, entry.awayCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(entry.awayCard, new StringBuilder("Sets won : "),
                            winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }

                // The team icon is loaded with Glide when set, otherwise a default icon is shown.
                if (teamA.getTeamIcon() != null && !TextUtils.isEmpty(teamA.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(teamA.getTeamIcon()).into(winnerViewHolder.playerProfile);
                } else {
                    winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner mark follows the card's winner flag, set in saveSetWinner.
                if (entry.awayCard.isWinner()) {
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }

            // Same steps as above for the home card.
            if (entry.homeCard != null) {
                Team teamB = findTeam(entry.homeCard.getTeamId());
                if (UiHelper.showTeamAndBeachVolleySets(teamB, winnerViewHolder.playerName, entry.homeCard) != null) {
                    UiHelper.showBeachVolleyballSetsWon(entry.homeCard, new StringBuilder("Sets won : "),
                            winnerViewHolder.playerScore);
                } else {
                    winnerViewHolder.playerScore.setText("Sets won : 0");
                }

                if (teamB.getTeamIcon() != null && !TextUtils.isEmpty(teamB.getTeamIcon())) {
                    com.bumptech.glide.Glide.with(context).load(teamB.getTeamIcon()).into(winnerViewHolder.playerProfile);
                } else {
                    winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (entry.homeCard.isWinner()) {
                    winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts entries from UiHelper plus the two team rows.
            return entries.size();
        }

        /**
         * Holds the views of one winner row; winnerLayout is the part shown only for the winning
         * team.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }
}
