/*
 * Runs the live point-by-point scoring screen for one volleyball tournament match. It reads the
 * match and tournament ids from the launching intent and fetches the tournament schedule.
 * loadScore pulls the saved score, and when none exists it asks for a 3- or 5-set format. Each set
 * is a Rounds row in a horizontal list, with a header row at position 0; the buttons on the
 * current set's row feed onChallengeAttempt, which either records a plain point through
 * recordStroke or, once a set is decided, goes through showSetWinnerDialog and saveRoundWinner.
 * All paths share the fields rounds, setNo, strokeNo, byScoreCard and toScoreCard, copy them into
 * scoreCard and tournamentScore, and push them with SportsApiCalls.updateTournamentScore. Each
 * recorded point leaves a ToUndo entry numbered by strokeNo, which onUndoClicked and
 * rollbackLastRound use to take the latest point back.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.annotation.SuppressLint;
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
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.savers.MatchResultUpdater;
import scoring.update.callbacks.TT23VolleyballUndoSaveCallback;
import scoring.update.callbacks.TT23VolleyballSaveHandler;
import scoring.update.callbacks.TT23VolleyballTournamentLoadCallback;
import scoring.update.callbacks.VolleyballRefreshCallback;
import scoring.update.callbacks.VolleyballScoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Extends BroadcastActivity, from which the unqualified dialogHelper, context, tournaments,
 * matches, idle, toggle and startOrStopBroadcast used below are inherited.
 */
public class DUpdateTT23D107VolleyballScoreActivity extends BroadcastActivity {
    public TournamentScore tournamentScore;
    /**
     * Snapshot that every save rebuilds from the fields of this activity; its strokeNo, as read
     * back from the server, is the stroke number the undo paths search for.
     */
    public D107VolleyballScoreCard scoreCard;
    public List<User> users;
    public List<Team> teams;
    /**
     * Per-team cards for the two sides; setsWon holds the numbers of the sets a team has won, and
     * saveRoundWinner sets the match winner flag on them.
     */
    public VolleyballScoreCard byScoreCard, toScoreCard;

    /**
     * Header row plus one Rounds per set. Modified rounds are removed and re-added, which moves
     * them to the end, so set order is only restored by the sort in loadScore.
     */
    public List<Rounds> rounds;
    /**
     * Whenever a round for the current set is found, both fields point to that same object;
     * previousRound is the one taken out of rounds before the modified round is added back.
     */
    public Rounds currentRound = null, previousRound = null;
    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;


    public Matches matches6;
    /**
     * Running count of recorded points across the whole match: it grows by one per point saved and
     * drops by one per undone point, and each ToUndo carries the value it had when that point was
     * recorded.
     */
    public int strokeNo;
    /**
     * Stays 0 until loaded or chosen in the set-count dialog (3 or 5); it decides which set is
     * played to 15 points and how many sets win the match.
     */
    public int noOfSets;

    public String tournamentId, matchId;
    /**
     * setNo is the 1-based set being scored, which equals the row position of that set in the
     * list. poolNo and formatType come from the intent extras, with defaults 0 and -1.
     */
    public int setNo = 1, poolNo = 0;
    public int formatType = -1;

    public Tournaments tournament;
    public OrganizedMatches organizedMatches;
    public Team firstTeam, secondTeam;
    public MatchResultUpdater pendingRequest;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait; the SuppressLint above silences the lint warning about a
        // fixed orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_tt23_d107_volleyball_score);
        ButterKnife.bind(this);

        rounds = new ArrayList<>();

        // Horizontal layout, so the header column and the set columns sit side by side and scroll
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        // These start as empty objects. loadScore replaces them with the server's copies when a
        // saved score exists.
        tournamentScore = new TournamentScore();
        byScoreCard = new VolleyballScoreCard();
        toScoreCard = new VolleyballScoreCard();

        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {

            // matchId stays null when the extra is missing, and it is still written into
            // tournamentScore.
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

            // Without a tournament id nothing is requested and no progress dialog appears.
            // Otherwise the schedule reply is handled by TT23VolleyballTournamentLoadCallback,
            // which is handed this activity.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT23VolleyballTournamentLoadCallback(this));
            }
        }

    }


    /**
     * Undoes the most recent point after an Ok/Cancel confirmation. It finds the round for setNo,
     * looks for the ToUndo whose stroke number equals the saved scoreCard strokeNo, and on Ok
     * subtracts that point, drops the set from the team's setsWon, rebuilds scoreCard and saves.
     * When the current set has no undo entries, it steps back one set and tries again.
     */
    @OnClick({R.id._undoAction})
    public void onUndoClicked(View view) {

        currentRound = null;
        previousRound = null;

        // Rounds are matched by position rather than by list index, because modified rounds are
        // moved to the end of the list.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undoEntry = null;
                for (ToUndo item : toUndoList) {
                    // Only the entry whose stroke number equals the last saved strokeNo qualifies,
                    // so only the latest point can be undone. If no entry in this set carries that
                    // number, nothing happens and no dialog opens.
                    if (item.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undoEntry = item;
                        break;
                    }
                }
                if (undoEntry != null) {
                    // The entry and round are captured here because the click handler runs later,
                    // after the shared currentRound and previousRound fields may have been
                    // reassigned.
                    ToUndo thisUndo = undoEntry;
                    Rounds thisRound = currentRound;

                    MaterialDialog.Builder canvasDialog = new MaterialDialog.Builder(this);
                    // Back press and outside taps cannot close this dialog, so it ends only
                    // through Ok or Cancel.
                    canvasDialog.cancelable(false);
                    canvasDialog.canceledOnTouchOutside(false);
                    canvasDialog.customView(R.layout.custom_undo_dialog, true);
                    canvasDialog.positiveText("Ok");
                    canvasDialog.negativeText("Cancel");

                    MaterialDialog dialog = canvasDialog.build();
                    View dialogLayout = dialog.getCustomView();
                    DotProgressBar dotProgressBar = dialogLayout.findViewById(R.id.dotProgress);


                    dialog.setOnShowListener(dialog1 -> {
                        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                            // The Ok button is disabled at once and the progress dots are shown,
                            // so a second tap cannot subtract the same point twice while the save
                            // is pending.
                            v.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);

                            //from thisUndo remove the points
                            if (thisUndo.getType().equals("challengedBy")) {
                                // Points are subtracted only while the side has points.
                                // getPoints() is 1 for every entry this class creates, and
                                // strokeNo falls only inside this guard, while the entry itself is
                                // removed in every case.
                                if (thisRound.getChallengedByPoints() > 0) {
                                    thisRound.setChallengedByPoints(thisRound.getChallengedByPoints() - thisUndo.getPoints());
                                    strokeNo--;
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            // Integer.valueOf makes this remove(Object) rather
                                            // than remove(int index). For example, with setsWon
                                            // [1, 2] and setNo 2 it leaves [1], whereas remove(2)
                                            // as an index would fail on a two-element list.
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove(Integer.valueOf(setNo));
                                            }
                                            // A list emptied by the removal is stored as null
                                            // rather than as an empty list. A list that was
                                            // already empty is written back as it is.
                                            if (setsWon.size() == 0) {
                                                setsWon = null;
                                            }
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }

                                }
                            } else {
                                if (thisRound.getChallengedToPoints() > 0) {
                                    strokeNo--;
                                    thisRound.setChallengedToPoints(thisRound.getChallengedToPoints() - thisUndo.getPoints());
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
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

                            // The undo entry is dropped whether or not points were subtracted, so
                            // the same entry cannot be matched again.
                            toUndoList.remove(thisUndo);
                            currentRound.setToUndoList(toUndoList);

                            // The round is removed and re-added, so it ends up at the end of
                            // rounds until the next sort.
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(thisRound);

                            if (scoreCard == null) {
                                scoreCard = new D107VolleyballScoreCard();
                            }
                            // The whole card is rebuilt from the activity's fields, so the
                            // decremented strokeNo becomes the number that the next undo searches
                            // for.
                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setByVolleyballScoreCard(byScoreCard);
                            scoreCard.setToVolleyballScoreCard(toScoreCard);

                            tournamentScore.setD107VolleyballScoreCard(scoreCard);

                            // The save reply goes to TT23VolleyballUndoSaveCallback, which also
                            // receives the dialog.
                            SportsApiCalls.updateTournamentScore(tournamentScore, new TT23VolleyballUndoSaveCallback(this, dialog));

                        });
                        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                            // Cancel restores setNo from the saved card, because the step-back
                            // search below may have lowered it while looking for an earlier set
                            // with undo entries.
                            setNo = scoreCard.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();

                }
            } else {
                // Example: just after set 1 is won, setNo is 2 and set 2 has no entries, so setNo
                // drops to 1 and the search repeats on set 1. At set 1 with nothing to undo, the
                // method simply returns.
                if (setNo > 1) {
                    setNo -= 1;
                    onUndoClicked(view);
                } else {
                    return;
                }
            }
        }

    }


    /**
     * Linear search of the loaded teams by id. It returns null when the list is null or empty or
     * nothing matches; a null teamId matches nothing, because equals(null) is false.
     */
    public Team findTeamById(String teamId) {
        if (teams != null) {
            if (!teams.isEmpty()) {
                for (Team team : teams) {
                    if (team.getTeamId().equals(teamId)) {
                        return team;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes back the latest point without asking, as used by the winner-confirmation Edit button.
     * The search and subtraction follow onUndoClicked, and in addition this method clears the
     * scoring team's winner flag and, when the set number is removed from setsWon, clears the
     * winner id on both the round and matches6.
     */
    public final void rollbackLastRound() {
        currentRound = null;
        previousRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round1 : rounds) {
                if (round1.getPosition() == setNo) {
                    previousRound = round1;
                    currentRound = round1;
                    break;
                }
            }
        }

        // As in onUndoClicked, an empty undo list for the current set moves setNo back one set and
        // repeats, stopping at set 1.
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undoItem = null;
                for (ToUndo item : toUndoList) {
                    if (item.getStrokeNo() == scoreCard.getStrokeNo()) {
                        undoItem = item;
                        break;
                    }
                }
                if (undoItem != null) {
                    //from undoItem remove the points
                    if (undoItem.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - undoItem.getPoints());
                            strokeNo--;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            // The scoring side's match winner flag is cleared on any point taken
                            // back from it, not only on a set-winning one.
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        // Clearing the winner ids only when the set actually
                                        // leaves setsWon means that undoing an ordinary point
                                        // keeps the result of any earlier set.
                                        currentRound.setWinnerId(null);
                                        matches6.setWinnerId(null);
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                byScoreCard.setSetsWon(setsWon);
                            }

                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - undoItem.getPoints());
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        matches6.setWinnerId(null);
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }

                        }
                    }

                    toUndoList.remove(undoItem);
                    currentRound.setToUndoList(toUndoList);

                    if (previousRound != null) {
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);

                    if (scoreCard == null) {
                        scoreCard = new D107VolleyballScoreCard();
                    }
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setByVolleyballScoreCard(byScoreCard);
                    scoreCard.setToVolleyballScoreCard(toScoreCard);

                    tournamentScore.setD107VolleyballScoreCard(scoreCard);

                    // The reply goes to VolleyballScoreListener, with no confirmation dialog
                    // involved on this path.
                    SportsApiCalls.updateTournamentScore(tournamentScore, new VolleyballScoreListener(this));

                }
            } else {
                if (setNo > 1) {
                    setNo -= 1;
                    rollbackLastRound();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Adds one point to the given side in the set at position setNumber, then decides whether that
     * point ends the set. A decided set opens showSetWinnerDialog without saving anything yet; any
     * other point goes to recordStroke, which saves it. Nothing happens when no round has that
     * position or when challengeTeam is neither of the two side strings.
     */
    public void onChallengeAttempt(int setNumber, String challengeTeam, ImageView teamLeftAction, ImageView teamRightAction) {

        currentRound = null;
        previousRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round1 : rounds) {
                if (round1.getPosition() == setNumber) {
                    previousRound = round1;
                    currentRound = round1;
                    break;
                }
            }
        }

        // sets go to 25 points, the deciding last set to 15
        int maxVal = 25;
        // Example: in a 5-set match set 5 is played to 15, and in a 3-set match set 3 is. Every
        // earlier set uses 25.
        if (noOfSets == setNumber) {
            maxVal = 15;
        }

        if (challengeTeam.equals("challengedBy")) {

            // Both teams are looked up so that the dialog can name whichever side turns out to
            // have won.
            Team challengedByTeam = findTeamById(byScoreCard.getTeamId());
            Team challengedToTeam = findTeamById(toScoreCard.getTeamId());

            if (currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                // A clean win: the scorer reaches the target while the other side is below target
                // minus one. For example, 25-23 ends the set here, but 25-24 does not, because 24
                // is not below 24.
                if ((currentRound.getChallengedByPoints() >= maxVal)
                        && (currentRound.getChallengedToPoints() < maxVal - 1)) {

                    // The winner id is set on the round and the match before the dialog opens. The
                    // winning point is not in the undo list yet and is not saved unless the
                    // dialog's save button is pressed.
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    matches6.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(challengedByTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                } else if (currentRound.getChallengedByPoints() >= (maxVal - 1)
                        && currentRound.getChallengedToPoints() >= (maxVal - 1)) {
                    // The deuce branch applies once both sides have at least target minus one, for
                    // example from 24-24 in a 25-point set.
                    int scoreDiff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    // Only a lead of two or more survives. Any smaller gap is zeroed so that play
                    // continues. Example: 25-24 gives 1, which becomes 0 and the point is simply
                    // recorded; 26-24 gives 2, and the challengedBy side wins.
                    if (scoreDiff >= 2 || scoreDiff <= -2) {
                        scoreDiff = (currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints());
                    } else {
                        scoreDiff = 0;
                    }
                    if (scoreDiff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        matches6.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(challengedByTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                    } else if (scoreDiff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        matches6.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(challengedToTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                    } else {
                        // With no two-point lead yet, the point is saved as an ordinary stroke.
                        recordStroke(challengeTeam, teamLeftAction, teamRightAction);
                    }
                } else {
                    recordStroke(challengeTeam, teamLeftAction, teamRightAction);
                }
            }

        } else if (challengeTeam.equals("challengedTo")) {

            Team challengedByTeam = findTeamById(byScoreCard.getTeamId());
            Team challengedToTeam = findTeamById(toScoreCard.getTeamId());

            if (currentRound != null) {

                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                if ((currentRound.getChallengedToPoints() >= maxVal)
                        && (currentRound.getChallengedByPoints() < maxVal - 1)) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    matches6.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerDialog(challengedToTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                } else if (currentRound.getChallengedToPoints() >= (maxVal - 1)
                        && currentRound.getChallengedByPoints() >= (maxVal - 1)) {
                    int scoreDiff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if (scoreDiff >= 2 || scoreDiff <= -2) {
                        scoreDiff = (currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints());
                    } else {
                        scoreDiff = 0;
                    }
                    if (scoreDiff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        matches6.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(challengedByTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                    } else if (scoreDiff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        matches6.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(challengedToTeam.getTeamName(), challengeTeam, teamLeftAction, teamRightAction);
                    } else {
                        recordStroke(challengeTeam, teamLeftAction, teamRightAction);
                    }
                } else {
                    recordStroke(challengeTeam, teamLeftAction, teamRightAction);
                }

            }
        }
    }

    /**
     * Records one ordinary point that onChallengeAttempt has already added to currentRound. It
     * numbers the point with the next strokeNo, stores a ToUndo for it, rebuilds scoreCard from
     * the shared fields, disables the score buttons and saves, reloading the score once any reply
     * or failure arrives.
     */
    public void recordStroke(String challengeTeam, ImageView teamLeftAction, ImageView teamRightAction) {

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // strokeNo is raised before the entry is built, so entry and card carry the same
            // number. Example: from 7, the entry and scoreCard both get 8, and an undo then looks
            // for 8.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeTeam);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            // Adding and then removing the same round: remove(Object) drops the first element
            // equal to it, which sits at or before its old index, so the round ends up appended at
            // the end of rounds.
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        // All three buttons stay disabled until the save reply, so no further point or undo can
        // start on top of a pending save.
        disableScoreButtons(teamLeftAction, teamRightAction);

        SportsApiCalls.updateTournamentScore(tournamentScore,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                            String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                            // Buttons come back and the score is reloaded on any reply.
                            if (code == 200 && msg.equalsIgnoreCase("success")) {
                                enableScoreButtons(teamLeftAction, teamRightAction);

                                loadScore();
                                return;
                            }
                        }
                        // Replies without a status block, or with any other status, reach this
                        // line and get the same re-enable and reload as a success.
                        enableScoreButtons(teamLeftAction, teamRightAction);
                        loadScore();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        enableScoreButtons(teamLeftAction, teamRightAction);
                        loadScore();
                    }
                });
    }

    /**
     * Disables the current set's two score buttons and the undo button and greys them out.
     * enableScoreButtons reverses every part of this.
     */
    public void disableScoreButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(false);
        teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    public void enableScoreButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(true);
        teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);

        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Toggles the broadcast for this match. It hands the loaded tournament and match to the
     * inherited broadcast fields before calling startOrStopBroadcast with the opposite of the
     * inherited idle flag.
     */
    @OnClick(R.id._startBroadcast)
    public void startBroadcast(View view) {
        toggle(view);
        super.tournaments = tournament;
        matches = matches6;
        startOrStopBroadcast(!idle); //invert
    }

    /**
     * Fetches the saved result for this match and, on a success status, rebuilds every scoring
     * field from it and redraws the set list. This is the single place where rounds are re-sorted
     * and where setNo, noOfSets and strokeNo are read back from the server.
     */
    public void loadScore() {
        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        // A match with no saved score yet falls through to the set-count prompt,
                        // but only while noOfSets is still 0. Error replies and failures leave the
                        // stored score as it is.
                        if (!Objects.requireNonNull(data.get("score")).isJsonNull()) {
                            // Gson rebuilds the whole TournamentScore from the score object's JSON
                            // text, so the in-memory tournamentScore, cards and rounds are
                            // replaced by new objects.
                            tournamentScore = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107VolleyballScoreCard();

                                if (scoreCard != null) {
                                    byScoreCard = scoreCard.getByVolleyballScoreCard();
                                    toScoreCard = scoreCard.getToVolleyballScoreCard();

                                    // Reading setNo from the card is how a set advanced in
                                    // saveRoundWinner, which changes only scoreCard's set number,
                                    // reaches the activity's own setNo field.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();

                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();

                                    if (rounds != null) {
                                        // The sort uses Rounds' natural ordering and undoes the
                                        // reordering caused by the remove-and-append moves in the
                                        // scoring and undo paths.
                                        Collections.sort(rounds);
                                        // A fresh adapter is set on each load, and the list is
                                        // scrolled to its last row.
                                        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(adapter);
                                        _volleyballRecycleView.scrollToPosition(rounds.size() - 1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A card without rounds gets an empty list, so the later
                                        // add calls in the scoring paths have a list to work on.
                                        rounds = new ArrayList<>();
                                    }
                                }
                            }
                        } else {
                            if (noOfSets == 0) {
                                showSetCountDialog(DUpdateTT23D107VolleyballScoreActivity.this);
                            }
                        }
                    }
                } else {
                    // A reply with no status block is handled like a missing score: the set-count
                    // prompt opens if no format is known yet.
                    if (noOfSets == 0) {
                        showSetCountDialog(DUpdateTT23D107VolleyballScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    /**
     * Static helper that asks for the match format and writes the choice straight into the given
     * activity's noOfSets. OK builds the set rows through createRounds, and Cancel closes the
     * activity.
     */
    public static void showSetCountDialog(DUpdateTT23D107VolleyballScoreActivity activity) {

        MaterialDialog.Builder canvasDialog = new MaterialDialog.Builder(activity);
        canvasDialog.customView(R.layout.no_of_set_selection, true);
        canvasDialog.cancelable(false);
        canvasDialog.canceledOnTouchOutside(false);

        MaterialDialog dialog = canvasDialog.build();

        View dialogLayout = dialog.getCustomView();
        RadioGroup hRadioGroup = dialogLayout.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = dialogLayout.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = dialogLayout.findViewById(R.id.hRadioOption2);

        RadioGroup vRadioGroup = dialogLayout.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogLayout.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogLayout.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogLayout.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogLayout.findViewById(R.id.vRadioOption4);

        Button cancelSetDialog = dialogLayout.findViewById(R.id.Cancel);
        Button saveSetDialog = dialogLayout.findViewById(R.id.Ok);

        TextView header = dialogLayout.findViewById(R.id.header);
        header.setText("No. of Sets");

        // Only the horizontal two-option group is used here; the vertical group is hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Sets 3 before the dialog shows, so pressing OK without touching the options gives a
        // 3-set match.
        activity.noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton view = group.findViewById(checkedId);
            if (view.isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    activity.noOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    activity.noOfSets = 5;
                }
            }
        });

        // Cancelling finishes the whole activity, because scoring cannot go on without a set
        // count.
        cancelSetDialog.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        saveSetDialog.setOnClickListener(v -> {
            dialog.dismiss();
            activity.createRounds(activity.noOfSets);
        });


        dialog.show();
    }

    /**
     * Builds the empty score table: a header row at position 0, followed by one row per set with
     * both team ids and 0-0 points. Example: roundCount 3 gives rows at positions 0, 1, 2 and 3.
     * It then saves the table with set 1 as current and reloads the score only on a success
     * status.
     */
    public void createRounds(int roundCount) {
        Rounds rounds1 = new Rounds();
        rounds1.setTableHeader(true);
        rounds1.setPosition(0);
        rounds.add(rounds1);

        // Positions start at 1, so each set's position equals its set number and also its index
        // once the header sorts to index 0.
        for (int i = 1; i <= roundCount; i++) {
            Rounds rounds2 = new Rounds();
            rounds2.setPosition(i);
            rounds2.setTableHeader(false);
            rounds2.setChallengedById(byScoreCard.getTeamId());
            rounds2.setChallengedByPoints(0);
            rounds2.setChallengedToId(toScoreCard.getTeamId());
            rounds2.setChallengedToPoints(0);
            rounds.add(rounds2);
        }

        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(adapter);

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        // A new table always starts at set 1, even though the activity's setNo field is not set
        // here; it comes back through loadScore.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // On a failure or a non-success reply nothing is reloaded and no message is
                    // shown.
                    if (code == 200 && msg.equalsIgnoreCase("success")) {

                        loadScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * Adapter for the sideways score table. Rows flagged as table header render as the team-name
     * column and all other rows as one set each; only the current set's row shows the score
     * buttons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        /**
         * Only the list is kept; the context argument is not stored.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                return new RoundViewHolder(view);
            }
            // getItemViewType returns only 1 or 2, so this null is reached only for some other
            // view type value.
            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds rounds = this.rounds.get(position);

            switch (holder.getItemViewType()) {
                case 1: {
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    viewHolder.headerLabel.setText("Teams");

                    if (byScoreCard != null) {
                        Team team = findTeamById(byScoreCard.getTeamId());
                        UiHelper.showTeamName(team, viewHolder.team1);
                    }

                    if (toScoreCard != null) {
                        Team team = findTeamById(toScoreCard.getTeamId());
                        if (team != null) UiHelper.showTeamName(team, viewHolder.team2);
                    }
                    break;
                }
                case 2: {
                    RoundViewHolder viewHolder = (RoundViewHolder) holder;
                    // The label uses the adapter position, which equals the set number only while
                    // the list is sorted with the header at index 0.
                    UiHelper.showStringPlusInt("Set ", position, viewHolder.attempt);
                    UiHelper.showVolleyballChallengedByPoints(rounds, viewHolder.team1Score);
                    UiHelper.showVolleyballChallengedToPoints(rounds, viewHolder.team2Score);

                    // setNo == position picks the current set's row: only that row shows the two
                    // score buttons and green lines, and the other rows are greyed.
                    if (setNo == position) {
                        viewHolder.teamLeftAction.setVisibility(View.VISIBLE);
                        viewHolder.teamRightAction.setVisibility(View.VISIBLE);
                        viewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        viewHolder.teamLeftAction.setVisibility(View.GONE);
                        viewHolder.teamRightAction.setVisibility(View.GONE);
                        viewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        viewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on every bind because holders are recycled between
                    // rows.
                    viewHolder.teamLeftAction.setOnClickListener(v -> viewHolder.onLeftActionClicked(v));
                    viewHolder.teamRightAction.setOnClickListener(v -> viewHolder.onRightActionClicked(v));

                    break;
                }
            }
        }


        @Override
        public int getItemCount() {
            return rounds.size();
        }


        @Override
        public int getItemViewType(int position) {
            // The header flag alone decides the view type, and with it which holder class the bind
            // step casts to.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Holds the header row's label and the two team-name fields.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1;
            public TextView team2;

            public HeaderViewHolder(View view) {
                super(view);

                headerLabel = view.findViewById(R.id.headerLabel);
                team1 = view.findViewById(R.id.team1);
                team2 = view.findViewById(R.id.team2);
            }

        }


        /**
         * Holds one set's label, both scores, the two score buttons and the two coloured lines.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView teamLeftAction, teamRightAction;
            public View linePoint1, linePoint2;


            /**
             * Passes the activity's setNo rather than this row's position; these match, because
             * the buttons are visible only on the current set's row. The holder's own buttons are
             * passed along so that the save step can disable them.
             */
            public void onLeftActionClicked(View view) {
                DUpdateTT23D107VolleyballScoreActivity.this.onChallengeAttempt(setNo, "challengedBy", teamLeftAction, teamRightAction);
            }

            public void onRightActionClicked(View view) {
                DUpdateTT23D107VolleyballScoreActivity.this.onChallengeAttempt(setNo, "challengedTo", teamLeftAction, teamRightAction);
            }

            public RoundViewHolder(View view) {
                super(view);

                attempt = view.findViewById(R.id.attempt);
                team1Score = view.findViewById(R.id.team1Score);
                team2Score = view.findViewById(R.id.team2Score);

                teamLeftAction = view.findViewById(R.id.teamLeftAction);
                teamRightAction = view.findViewById(R.id.teamRightAction);

                linePoint1 = view.findViewById(R.id.linePoint1);
                linePoint2 = view.findViewById(R.id.linePoint2);
            }
        }
    }


    /**
     * Asks the scorer to confirm the set winner after onChallengeAttempt has already added the
     * deciding point and set the winner ids in memory. Edit takes that point back without saving,
     * and Save passes everything on to saveRoundWinner.
     */
    public void showSetWinnerDialog(String teamName, String challengeTeam, ImageView teamLeftAction, ImageView teamRightAction) {

        MaterialDialog.Builder canvasDialog = new MaterialDialog.Builder(this);
        canvasDialog.customView(R.layout.set_confirmation_dialog, true);
        canvasDialog.cancelable(false);
        canvasDialog.canceledOnTouchOutside(false);

        MaterialDialog winnerConfirmationDialog = canvasDialog.build();
        View winnerDialogLayout = winnerConfirmationDialog.getCustomView();
        TextView msg = winnerDialogLayout.findViewById(R.id.msg);
        Button edit = winnerDialogLayout.findViewById(R.id.edit);
        Button saveSet = winnerDialogLayout.findViewById(R.id.saveSet);

        // The message uses the activity's setNo, which is still the set that was just decided.
        msg.setText(new StringBuilder()
                .append("Winner of set ")
                .append(setNo)
                .append(" is ")
                .append(teamName)
                .toString());

        // Edit subtracts the one point added by onChallengeAttempt and clears both winner ids, so
        // the round returns in memory to its state before the tap. Nothing is saved and the
        // buttons were never disabled.
        edit.setOnClickListener(v -> {
            winnerConfirmationDialog.dismiss();
            currentRound.setWinnerId(null);
            matches6.setWinnerId(null);
            if (challengeTeam.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // Save records the deciding point, credits the set and checks for a match winner in
        // saveRoundWinner.
        saveSet.setOnClickListener(v -> {
            saveRoundWinner(winnerConfirmationDialog, challengeTeam, teamLeftAction, teamRightAction, v);
        });

        winnerConfirmationDialog.show();

    }

    /**
     * Commits a decided set. It marks the round saved, records the deciding point as an undoable
     * stroke, and adds the set number to the winning side's setsWon. It then checks whether that
     * side has won the match, advances the card's set number, and saves through
     * VolleyballRefreshCallback.
     */
    public void saveRoundWinner(MaterialDialog winnerConfirmationDialog, String challengeTeam, ImageView teamLeftAction, ImageView teamRightAction, View view) {
        winnerConfirmationDialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // The deciding point gets a ToUndo numbered like an ordinary stroke, so Edit in the
            // winner dialog and the undo button can both take it back.
            currentRound.setSaved(true);
            strokeNo++;

            ToUndo toUndo = new ToUndo();

            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengeTeam);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            // Same remove-and-append move as in recordStroke: the round lands at the end of rounds
            // until loadScore sorts it.
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The set number is added only if it is not already present, so saving the same set twice
        // does not count it twice.
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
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

        // A 3-set match is won with 2 sets and a 5-set match with 3. Example: setsWon [1, 3, 4] in
        // a 5-set match has size 3, so that side wins. For any other noOfSets value, neither
        // branch runs and the winner flags stay as they were.
        switch (noOfSets) {
            case 3: {
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    // UiHelper returns the list of entries for the dialog. Two more entries are
                    // appended, one holding only the by card and one holding only the to card, and
                    // WinnerAdapter renders whichever card each entry carries.
                    List<WinnerEntry> winners = UiHelper.setVolleyballMatchWinner(byScoreCard, matches6);
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    winners.add(entry1);
                    winners.add(entry2);
                    showWinnerConfirmation(winners);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    List<WinnerEntry> winners = UiHelper.setVolleyballMatchWinner(toScoreCard, matches6);
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    winners.add(entry1);
                    winners.add(entry2);
                    showWinnerConfirmation(winners);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }
            case 5: {
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    List<WinnerEntry> winners = UiHelper.setVolleyballMatchWinner(byScoreCard, matches6);
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    winners.add(entry1);
                    winners.add(entry2);
                    showWinnerConfirmation(winners);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    List<WinnerEntry> winners = UiHelper.setVolleyballMatchWinner(toScoreCard, matches6);
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    winners.add(entry1);
                    winners.add(entry2);
                    showWinnerConfirmation(winners);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }
        }

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // The card's set number moves on but never past noOfSets. For example, after set 3 of a
        // 3-set match it stays 3. The activity's setNo field is not changed here.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        // The buttons are disabled before the save. Re-enabling them is left to
        // VolleyballRefreshCallback, which receives both buttons.
        disableScoreButtons(teamLeftAction, teamRightAction);

        tournamentScore.setD107VolleyballScoreCard(scoreCard);

        SportsApiCalls.updateTournamentScore(tournamentScore,
                new VolleyballRefreshCallback(this, teamLeftAction, teamRightAction));
    }


    /**
     * Lists both teams in the winner-confirmation dialog, with each team's sets-won text, icon and
     * winner badge.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<WinnerEntry> items;

        public WinnerAdapter(List<WinnerEntry> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder viewHolder = (WinnerViewHolder) holder;

            WinnerEntry entry = items.get(position);

            // Each entry built by this class carries only one of the two cards, but both are
            // checked, so an entry holding both would bind twice into the same views, with the by
            // card drawn last.
            if (entry.toCard != null) {
                VolleyballScoreCard card = entry.toCard;
                Team team = findTeamById(card.getTeamId());
                // When the UiHelper call returns non-null, the sets-won text is filled in from the
                // card; otherwise it reads 0 sets won.
                if (UiHelper.showTeamAndVolleyballSets(team, viewHolder.playerName, card) != null) {
                    UiHelper.showVolleyballSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.playerScore);
                } else {
                    viewHolder.playerScore.setText("Sets won : 0");
                }
                // A team without an icon address gets the default team icon instead of a Glide
                // load.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(viewHolder.playerProfile);
                } else {
                    viewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner badge layout shows only for the card whose winner flag
                // saveRoundWinner set.
                if (card.isWinner()) {
                    viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerImageLayout.setVisibility(View.GONE);
                }
            }
            if (entry.byCard != null) {
                VolleyballScoreCard card = entry.byCard;
                Team team = findTeamById(card.getTeamId());
                if (UiHelper.showTeamAndVolleyballSets(team, viewHolder.playerName, card) != null) {
                    UiHelper.showVolleyballSetsWon(card, new StringBuilder().append("Sets won : "), viewHolder.playerScore);
                } else {
                    viewHolder.playerScore.setText("Sets won : 0");
                }
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(context).load(team.getTeamIcon()).into(viewHolder.playerProfile);
                } else {
                    viewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if (card.isWinner()) {
                    viewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.winnerImageLayout.setVisibility(View.GONE);
                }

            }

        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View view) {
                super(view);
                playerName = view.findViewById(R.id.playerName);
                playerScore = view.findViewById(R.id.playerScore);
                winnerLabel = view.findViewById(R.id.winnerLabel);
                playerProfile = view.findViewById(R.id.playerProfile);
                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerImageLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Plain holder for the winner list; the entries created in saveRoundWinner set only one of the
     * two cards.
     */
    public class WinnerEntry {
        public VolleyballScoreCard byCard;
        public VolleyballScoreCard toCard;

        public WinnerEntry() {
        }
    }

    /**
     * Non-cancelable dialog that shows the final result. Edit takes the match-winning point back
     * through rollbackLastRound, and Submit saves the cards, stops the broadcast and hands the
     * reply to TT23VolleyballSaveHandler.
     */
    public void showWinnerConfirmation(List<WinnerEntry> items) {
        MaterialDialog.Builder canvasDialog = new MaterialDialog.Builder(this);
        canvasDialog.cancelable(false);
        canvasDialog.canceledOnTouchOutside(false);
        canvasDialog.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog dialog = canvasDialog.build();
        View dialogLayout = dialog.getCustomView();
        RecyclerView winnerRecyclerView = dialogLayout.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogLayout.findViewById(R.id.edit);
        Button submit = dialogLayout.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        WinnerAdapter adapter = new WinnerAdapter(items);
        winnerRecyclerView.setAdapter(adapter);

        edit.setOnClickListener(v -> {
            // The rollback runs before the dismiss and removes the winning point, the set from
            // setsWon, and the winner ids.
            rollbackLastRound();
            dialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.show("Submitting result...", false);

            if (scoreCard == null) {
                scoreCard = new D107VolleyballScoreCard();
            }
            // Only the two team cards are refreshed here; the rounds, set and stroke numbers
            // written by saveRoundWinner stay in scoreCard as they were.
            scoreCard.setByVolleyballScoreCard(byScoreCard);
            scoreCard.setToVolleyballScoreCard(toScoreCard);

            tournamentScore.setD107VolleyballScoreCard(scoreCard);

            // The broadcast is stopped explicitly before the final save.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new TT23VolleyballSaveHandler(this));

        });

        dialog.show();
    }
}
