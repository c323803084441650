/*
 * Runs live point-by-point scoring of one tournament volleyball match and keeps the server copy of
 * the score in step after each change. onCreate reads the match and tournament ids and starts the
 * tournament fetch. loadMatchScore then either restores the stored score card or, if none exists
 * yet, asks for the set count and has createRounds build and submit an empty set table. Taps on
 * the active set row go through challengeRound, which either calls recordStroke (submit, then
 * reload) or opens the set-winner dialog that leads to saveSetResult and, once enough sets are
 * won, the match-winner dialog. The undo button and that dialog's edit button step back through
 * the per-set ToUndo entries, and every path rewrites the shared score, scoreCard, byCard, toCard,
 * rounds, setNo and strokeNo fields before sending the whole score again.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.VolleyballDismissCallback;
import app.scoring.callbacks4.VolleyballImageCallback;
import app.scoring.callbacks4.VolleyballLoadCallback;
import app.scoring.callbacks4.VolleyballSaveCallback;
import app.scoring.callbacks4.VolleyballScoreCallback;
import app.scoring.fixtures.FixtureEditor;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The inner adapters read setNo, byCard, toCard and findTeam straight from this activity, so a
 * rebind shows whatever the scoring methods last left in those fields. dialogHelper, context,
 * tournament, fixturePair and paused come from the BroadcastActivity base.
 */
public class UpdateTT1D107VolleyballScoreActivity extends BroadcastActivity {
    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id._undoAction)
    public Button _undoAction;

    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * The whole payload is sent on every submission. loadMatchScore replaces it with the server's
     * copy whenever a score is stored.
     */
    public TournamentScore score;
    public Tournaments tournaments;
    public FixtureEditor scoreHelper;
    public Fixture fixture;
    public List<User> users;
    public List<Team> teams;
    /**
     * byCard is the side tied to "challengedBy" points and the left button, and toCard the side
     * tied to "challengedTo" and the right button. Each card's setsWon list holds set numbers, for
     * example [1, 3].
     */
    public VolleyballScoreCard byCard;
    public VolleyballScoreCard toCard;
    /**
     * Created on demand by a null check in each submit path. It carries the set count, current
     * set, stroke counter, rounds and both side cards.
     */
    public D107VolleyballScoreCard scoreCard;
    /**
     * A 1-based number for the set being scored. With the header row at index 0, it also equals
     * the adapter index of that set's row. Undo can lower it while it searches back for a stroke.
     */
    public int setNo = 1;
    /**
     * Stays 0 until it is chosen in the set-count dialog or loaded from the server. It sets the
     * deciding set, which is played to 15 points, and the number of sets needed to win: 2 of 3 or
     * 3 of 5.
     */
    public int noOfSets;
    /**
     * Holds a header entry at position 0 and one entry per set at positions 1 to noOfSets.
     */
    public List<Rounds> rounds;
    /**
     * Counts recorded points across the whole match. Each new ToUndo takes the value after the
     * increment, so the entry whose strokeNo equals the card's strokeNo is the latest one.
     */
    public int strokeNo;
    /**
     * Both are pointed at the same found round. previousRound is used to remove that round's
     * earlier slot from rounds after it has been appended again.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    public int strokeCount = 0;
    public int poolNo = 0;
    /**
     * These defaults, pool 0 and pair -1, stay in place when the intent does not carry the extras.
     */
    public int pairId = -1;

    public String matchId;
    public String tournamentId;
    public Team teamOne, teamTwo;

    /**
     * Receives each set's winner id alongside the round, and is handed to UiHelper and to the
     * broadcast base class.
     */
    public FixturePair fixturePair24;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked so that a rotation does not rebuild the activity in the middle of
        // scoring.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_volleyball_score);
        ButterKnife.bind(this);
        // rounds is created before any load, so createRounds can append to it even when the server
        // has no score yet.
        rounds = new ArrayList<>();
        // A horizontal manager lays out the header and the set rows side by side and scrolls them
        // sideways.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UpdateTT1D107VolleyballScoreActivity.this, RecyclerView.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutManager);
        _volleyballRecycleView.setHasFixedSize(true);
        // These start empty. loadMatchScore replaces score, byCard and toCard once the server
        // returns a stored score card.
        score = new TournamentScore();
        byCard = new VolleyballScoreCard();
        toCard = new VolleyballScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {
            // If the extra is missing, matchId stays null and that null is still written into
            // score.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            score.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without a tournamentId nothing is fetched and no progress dialog is shown. Otherwise
            // loading continues in VolleyballLoadCallback, which receives this activity.
            if (tournamentId != null) {
                score.setTournamentId(tournamentId);

                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournament(tournamentId, new VolleyballLoadCallback(this));
            }
        }

    }

    /**
     * Adds one point to the side named by challengedBy in the round at the given position, then
     * decides whether that point ends the set. A non-winning point is passed on to recordStroke. A
     * winning point sets the winner id and opens the set-winner dialog without submitting
     * anything.
     */
    public void challengeRound(int position, String challengedBy, ImageView teamLeftAction, ImageView teamRightAction) {

        // Example: with noOfSets 3, a tap in set 3 plays to 15, while sets 1 and 2 play to 25.
        int maxPoint = 25;
        if (noOfSets == position) {
            maxPoint = 15;
        }
        currentRound = null;
        previousRound = null;
        // The round is looked up by its position. If no round matches, currentRound stays null and
        // the tap changes nothing.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds everyRound : rounds) {
                if (everyRound.getPosition() == position) {
                    currentRound = everyRound;
                    previousRound = currentRound;
                    break;
                }
            }
        }
        Team challengedByTeam;
        Team challengedToTeam;
        String winnerName;
        // Any value other than "challengedBy" or "challengedTo" falls through both branches and
        // does nothing.
        if (challengedBy.equals("challengedBy")) {
            challengedByTeam = findTeam(byCard.getTeamId());
            challengedToTeam = findTeam(toCard.getTeamId());
            if (currentRound != null) {
                // The point is added before the checks, so the checks see the new score. A winning
                // point stays only in memory until the dialog's save or edit button is pressed.
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                // Clean win: the scorer reaches maxPoint while the other side is below maxPoint -
                // 1. Example at 25: 25-23 wins, but 25-24 goes to the deuce branch.
                if (currentRound.getChallengedByPoints() >= maxPoint && currentRound.getChallengedToPoints() < maxPoint - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    fixturePair24.setWinnerId(currentRound.getChallengedById());
                    winnerName = challengedByTeam.getTeamName();
                    showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                } else if (currentRound.getChallengedByPoints() >= (maxPoint - 1) && currentRound.getChallengedToPoints() >= (maxPoint - 1)) {
                    int advantage = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if (advantage > -2 && advantage < 2) {
                        advantage = 0;
                    }
                    if (advantage > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair24.setWinnerId(currentRound.getChallengedById());
                        winnerName = challengedByTeam.getTeamName();
                        showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                    } else if (advantage < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair24.setWinnerId(currentRound.getChallengedToId());
                        winnerName = challengedToTeam.getTeamName();
                        showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                    } else {
                        // A one-point lead or a tie at deuce is recorded and submitted as an
                        // ordinary point.
                        recordStroke(challengedBy, teamLeftAction, teamRightAction);
                    }
                } else {
                    //record normal stroke
                    recordStroke(challengedBy, teamLeftAction, teamRightAction);
                }
            }
        } else if (challengedBy.equals("challengedTo")) {
            challengedByTeam = findTeam(byCard.getTeamId());
            challengedToTeam = findTeam(toCard.getTeamId());
            if (currentRound != null) {
                // Mirrors the branch above for the toCard side, with the point added to
                // challengedToPoints first.
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                if (currentRound.getChallengedToPoints() >= maxPoint && currentRound.getChallengedByPoints() < maxPoint - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    fixturePair24.setWinnerId(currentRound.getChallengedToId());
                    winnerName = challengedToTeam.getTeamName();
                    showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                } else if (currentRound.getChallengedToPoints() >= (maxPoint - 1) && currentRound.getChallengedByPoints() >= (maxPoint - 1)) {
                    // The advantage is still computed as by minus to, so a negative value means
                    // the toCard side leads. Example: 24-26 gives -2, so the toCard side wins.
                    int advantage = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if (advantage > -2 && advantage < 2) {
                        advantage = 0;
                    }
                    if (advantage > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair24.setWinnerId(currentRound.getChallengedById());
                        winnerName = challengedByTeam.getTeamName();
                        showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                    } else if (advantage < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair24.setWinnerId(currentRound.getChallengedToId());
                        winnerName = challengedToTeam.getTeamName();
                        showSetWinnerDialog(winnerName, challengedBy, teamLeftAction, teamRightAction);
                    } else {
                        recordStroke(challengedBy, teamLeftAction, teamRightAction);
                    }
                } else {
                    //record normal stroke
                    recordStroke(challengedBy, teamLeftAction, teamRightAction);
                }
            }
        }
    }

    /**
     * Stamps an undo entry for the point just added, puts the round back into rounds, and copies
     * every counter into scoreCard. It then submits the whole score and reloads it from the
     * server, whatever the outcome.
     */
    public void recordStroke(final String challengedBy, final ImageView teamLeftAction, final ImageView teamRightAction) {
        //record normal stroke
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }
        if (currentRound != null) {
            // A round fresh from createRounds or from the server may have no undo list yet.
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            // The counter is raised before it is stamped. After 7 recorded points the new entry
            // gets 8 and the card's strokeNo becomes 8, which is the value undo later matches.
            strokeNo++;
            ToUndo undo = new ToUndo();
            // Each entry is worth one point. Undo subtracts getPoints() from the side named by the
            // entry's type.
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(challengedBy);
            undoList.add(undo);
            currentRound.setToUndoList(undoList);
            // The same object is appended and then its earlier slot is removed, which moves it to
            // the end of the list. loadMatchScore sorts rounds again after reloading.
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        // A normal point leaves the current set number unchanged, so the field value is stored as
        // it is.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byCard);
        scoreCard.setToVolleyballScoreCard(toCard);
        score.setD107VolleyballScoreCard(scoreCard);

        // Scoring buttons stay disabled until the server replies to the submission. This keeps a
        // second tap from being stacked on an unsent score.
        disableScoringButtons(teamLeftAction, teamRightAction);

        SportsApiCalls.submitTournamentScore(score, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Any reply re-enables scoring and reloads the stored score.
                enableScoringButtons(teamLeftAction, teamRightAction);
                loadMatchScore();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the buttons are re-enabled and the stored score is reloaded.
                enableScoringButtons(teamLeftAction, teamRightAction);
                loadMatchScore();
            }
        });
    }

    /**
     * Greys out the active row's two point buttons and the undo button, so no input is possible
     * while a submission is outstanding.
     */
    public void disableScoringButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(false);
        teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the green point buttons and the undo colour. It must receive the same views that
     * disableScoringButtons turned off.
     */
    public void enableScoringButtons(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(true);
        teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Asks the scorer to confirm the set result. The dialog cannot be cancelled, so either edit
     * (take the point back) or save must be chosen. The message uses the setNo field, not the
     * round's position.
     */
    public void showSetWinnerDialog(final String winnerName, final String challengedBy, final ImageView teamLeftAction, final ImageView teamRightAction) {
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107VolleyballScoreActivity.this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();
        TextView msg = dialogView.findViewById(R.id.msg);
        Button edit = dialogView.findViewById(R.id.edit);
        Button saveSet = dialogView.findViewById(R.id.saveSet);

        String message = "Winner of set " + setNo + " is " + winnerName;
        msg.setText(message);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The point is taken back with the winner id set on the round and on fixturePair24.
                dialog.dismiss();
                // Edit clears the winner on the round and on fixturePair24, then subtracts the
                // point that challengeRound added. No undo entry was made for that point and
                // nothing is submitted, so local state returns to just before the tap.
                currentRound.setWinnerId(null);
                fixturePair24.setWinnerId(null);
                // Any type other than "challengedBy" is treated as the toCard side here.
                if (challengedBy.equals("challengedBy")) {
                    currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
                } else {
                    currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
                }
            }
        });

        saveSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSetResult(dialog, challengedBy, teamLeftAction, teamRightAction, v);
            }
        });

        dialog.show();
    }

    /**
     * Records the set-winning point the same way recordStroke does, then marks the round saved and
     * adds setNo to the winner's setsWon. It checks for a match winner, advances the set number on
     * scoreCard and submits.
     */
    public void saveSetResult(MaterialDialog dialog, String challengedBy, ImageView teamLeftAction, ImageView teamRightAction, View v) {
        dialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            currentRound.setSaved(true);
            strokeNo++;
            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(challengedBy);
            undoList.add(undo);
            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }
        // The round's winner id is matched against each side's team id. The contains check keeps
        // setsWon free of duplicates, so saving the same set twice does not count it twice.
        if (currentRound.getWinnerId().equals(byCard.getTeamId())) {
            List<Integer> setsWon = byCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byCard.setSetsWon(setsWon);
        }
        if (currentRound.getWinnerId().equals(toCard.getTeamId())) {
            List<Integer> setsWon = toCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toCard.setSetsWon(setsWon);
        }

        // A 3-set match needs 2 set wins and a 5-set match needs 3. For any other noOfSets the
        // winner flags are left unchanged. Example: byCard setsWon [1, 3] in a 3-set match marks
        // byCard as winner.
        if (noOfSets == 3) {
            //check for 3 set winner
            if (byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 2) {
                byCard.setWinner(true);
                toCard.setWinner(false);

                // The list returned by UiHelper is extended with one CardPair holding only byCard
                // and one holding only toCard. ScorePreviewAdapter shows each of them as a row.
                List<CardPair> pairs = UiHelper.setVolleyballPairWinner(byCard, fixturePair24);
                CardPair byPair = new CardPair();
                byPair.byCard = byCard;
                CardPair toPair = new CardPair();
                toPair.toCard = toCard;

                pairs.add(byPair);
                pairs.add(toPair);

                showWinnerDialog(pairs);
            } else if (toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 2) {
                byCard.setWinner(false);
                toCard.setWinner(true);

                List<CardPair> pairs = UiHelper.setVolleyballPairWinner(toCard, fixturePair24);
                CardPair byPair = new CardPair();
                byPair.byCard = byCard;
                CardPair toPair = new CardPair();
                toPair.toCard = toCard;

                pairs.add(byPair);
                pairs.add(toPair);

                showWinnerDialog(pairs);

            } else {
                byCard.setWinner(false);
                toCard.setWinner(false);
            }
        } else if (noOfSets == 5) {
            //check for 5 set winner
            if (byCard.getSetsWon() != null && byCard.getSetsWon().size() >= 3) {
                byCard.setWinner(true);
                toCard.setWinner(false);

                List<CardPair> pairs = UiHelper.setVolleyballPairWinner(byCard, fixturePair24);
                CardPair byPair = new CardPair();
                byPair.byCard = byCard;
                CardPair toPair = new CardPair();
                toPair.toCard = toCard;

                pairs.add(byPair);
                pairs.add(toPair);

                showWinnerDialog(pairs);
            } else if (toCard.getSetsWon() != null && toCard.getSetsWon().size() >= 3) {
                byCard.setWinner(false);
                toCard.setWinner(true);

                List<CardPair> pairs = UiHelper.setVolleyballPairWinner(toCard, fixturePair24);
                CardPair byPair = new CardPair();
                byPair.byCard = byCard;
                CardPair toPair = new CardPair();
                toPair.toCard = toCard;

                pairs.add(byPair);
                pairs.add(toPair);

                showWinnerDialog(pairs);
            } else {
                byCard.setWinner(false);
                toCard.setWinner(false);
            }
        }

        // The match-winner dialog, if any, is already showing by now, because it opens before this
        // submission is sent.
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }
        // The next set is capped at noOfSets: 1 of 3 becomes 2, but 3 of 3 stays 3. The setNo
        // field is not changed here; loadMatchScore copies the advanced value back from the card.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByVolleyballScoreCard(byCard);
        scoreCard.setToVolleyballScoreCard(toCard);

        disableScoringButtons(teamLeftAction, teamRightAction);
        score.setD107VolleyballScoreCard(scoreCard);
        // The disabled point buttons are handed to VolleyballImageCallback along with the
        // submission.
        SportsApiCalls.submitTournamentScore(score, new VolleyballImageCallback(this, teamLeftAction, teamRightAction));

    }

    /**
     * A linear search of teams by team id. It returns null when teams is null or empty, or when no
     * team has that id.
     */
    public Team findTeam(String id) {
        Team team;
        if (teams != null && !teams.isEmpty()) {
            for (Team teamo : teams) {
                if (teamo.getTeamId().equals(id)) {
                    team = teamo;
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Builds the set table for a new match: a header at position 0, then one zero-point round per
     * set. Example: maxRounds 3 gives header, 1, 2, 3. The round team ids are copied from byCard
     * and toCard as they are at this moment.
     */
    public void createRounds(int maxRounds) {
        Rounds header = new Rounds();
        header.setTableHeader(true);
        header.setPosition(0);
        rounds.add(header);
        for (int i = 1; i <= maxRounds; i++) {
            Rounds newRound = new Rounds();
            newRound.setPosition(i);
            newRound.setTableHeader(false);
            newRound.setChallengedById(byCard.getTeamId());
            newRound.setChallengedByPoints(0);
            newRound.setChallengedToId(toCard.getTeamId());
            newRound.setChallengedToPoints(0);
            rounds.add(newRound);
        }
        // Sorting uses the natural order of Rounds, so the header and the sets are placed before
        // the adapter is built.
        Collections.sort(rounds);
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(adapter);
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }
        scoreCard.setNoOfSets(noOfSets);
        // A new match starts at set 1. strokeNo is not written here, so the card keeps whatever
        // value it already held.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byCard);
        scoreCard.setToVolleyballScoreCard(toCard);
        score.setD107VolleyballScoreCard(scoreCard);

        SportsApiCalls.submitTournamentScore(score, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The score is reloaded only for a status code of 200 with the value "success".
                // Any other reply, or a failure, leaves the screen as it is.
                if (jsonObject.has("statusDetails")) {
                    int status = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (status == 200 && value.equalsIgnoreCase("success")) {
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
     * Finds the current set's latest stroke, confirms the undo in a dialog, and then subtracts the
     * point and resubmits. If the current set has no undo entries, it moves back one set and tries
     * again.
     */
    @OnClick({R.id._undoAction})
    public void onUndoClicked(final View view) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds everyRound : rounds) {
                // The round is looked up by setNo, which the recursion below may have lowered.
                if (everyRound.getPosition() == setNo) {
                    currentRound = everyRound;
                    previousRound = currentRound;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo lastUndo = null;
                for (ToUndo undo : undoList) {
                    // The latest stroke is the entry whose strokeNo equals the card's strokeNo. If
                    // no entry matches, nothing happens and no dialog opens.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        lastUndo = undo;
                        break;
                    }
                }
                if (lastUndo != null) {
                    Rounds finalCurrentRound = currentRound;
                    ToUndo finalLastUndo = lastUndo;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT1D107VolleyballScoreActivity.this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    final MaterialDialog dialog = builder.build();
                    View dialogView = dialog.getCustomView();
                    DotProgressBar progress = dialogView.findViewById(R.id.dotProgress);
                    // The button listeners are wired once the dialog is shown. The dialog itself
                    // is handed to VolleyballDismissCallback along with the submission.
                    dialog.setOnShowListener(dialogInterface -> {
                        View ok = dialog.getActionButton(DialogAction.POSITIVE);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The OK button disables itself and shows progress, so the same
                                // undo cannot be submitted twice.
                                v.setEnabled(false);
                                progress.setVisibility(View.VISIBLE);
                                List<Integer> setsWon = null;
                                if (finalLastUndo.getType().equals("challengedBy")) {
                                    // Points are lowered only when they are above zero, and
                                    // strokeNo drops together with them. The undo entry is removed
                                    // further down either way.
                                    if (finalCurrentRound.getChallengedByPoints() > 0) {
                                        finalCurrentRound.setChallengedByPoints(finalCurrentRound.getChallengedByPoints() - finalLastUndo.getPoints());
                                        strokeNo--;
                                        setsWon = byCard.getSetsWon();
                                        if (setsWon != null) {
                                            if (!setsWon.isEmpty()) {
                                                // The current set is taken out of this side's
                                                // setsWon, and a list left empty is stored as null.
                                                // Example: [1, 2] on set 2 becomes [1], and [2]
                                                // becomes null. Unlike undoLastStroke, this path
                                                // leaves winner ids and winner flags as they are.
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }
                                                if (setsWon.size() == 0) {
                                                    setsWon = null;
                                                }
                                            }
                                            byCard.setSetsWon(setsWon);
                                        }
                                    }
                                } else {
                                    if (finalCurrentRound.getChallengedToPoints() > 0) {
                                        strokeNo--;
                                        finalCurrentRound.setChallengedToPoints(finalCurrentRound.getChallengedToPoints() - finalLastUndo.getPoints());
                                        setsWon = toCard.getSetsWon();
                                        if (setsWon != null) {
                                            if (!setsWon.isEmpty()) {
                                                if (setsWon.contains(setNo)) {
                                                    setsWon.remove(Integer.valueOf(setNo));
                                                }
                                                if (setsWon.size() == 0) {
                                                    setsWon = null;
                                                }
                                            }
                                            toCard.setSetsWon(setsWon);
                                        }
                                    }
                                }
                                // Uses the undoList captured when the dialog was built.
                                undoList.remove(finalLastUndo);
                                currentRound.setToUndoList(undoList);
                                if (previousRound != null) {
                                    rounds.remove(previousRound);
                                }
                                rounds.add(finalCurrentRound);
                                if (scoreCard == null) {
                                    scoreCard = new D107VolleyballScoreCard();
                                }
                                scoreCard.setNoOfSets(noOfSets);
                                scoreCard.setRounds(rounds);
                                scoreCard.setSetNo(setNo);
                                scoreCard.setStrokeNo(strokeNo);
                                scoreCard.setByVolleyballScoreCard(byCard);
                                scoreCard.setToVolleyballScoreCard(toCard);
                                score.setD107VolleyballScoreCard(scoreCard);
                                SportsApiCalls.submitTournamentScore(score, new VolleyballDismissCallback(UpdateTT1D107VolleyballScoreActivity.this, dialog));
                            }
                        });
                        View cancel = dialog.getActionButton(DialogAction.NEGATIVE);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Cancel resets setNo from the card, which reverses any step back
                                // made by the recursion below.
                                setNo = scoreCard.getSetNo();
                            }
                        });
                    });
                    dialog.show();

                }
            } else {
                // When the current set has no entries, undo moves to the previous set so it can
                // reach the last point played there. On set 1 with nothing left, nothing happens,
                // and setNo > 1 bounds the recursion.
                if (setNo > 1) {
                    setNo = setNo - 1;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Fetches the stored match result and, if it contains a score card, overwrites every local
     * scoring field from it and rebinds the set table. If no score is stored and no set count is
     * known, it asks for the set count.
     */
    public void loadMatchScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int status = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (status == 200 && value.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonElement scoreNode = jsonObject.getAsJsonObject("data").get("score");
                        // A JSON null at data.score means nothing is stored for this match yet.
                        if (!(scoreNode instanceof JsonNull)) {
                            JsonObject data = jsonObject.getAsJsonObject("data");
                            // The score object is parsed from its JSON text into a new
                            // TournamentScore, which replaces the local one.
                            score = gson.fromJson(data.getAsJsonObject("score").toString(), TournamentScore.class);

                            if (score != null) {
                                // If the stored score has no volleyball card, the local cards and
                                // counters are left untouched.
                                scoreCard = score.getD107VolleyballScoreCard();
                                if (scoreCard != null) {
                                    byCard = scoreCard.getByVolleyballScoreCard();
                                    toCard = scoreCard.getToVolleyballScoreCard();
                                    // setNo is taken from the card, which is how the set advance
                                    // made in saveSetResult reaches the field.
                                    setNo = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeNo = scoreCard.getStrokeNo();
                                    if (rounds != null) {
                                        // Sorting restores set order after recordStroke or undo
                                        // moved a round to the end. A fresh adapter is then bound
                                        // to the new list.
                                        Collections.sort(rounds);
                                        RecyclerView.Adapter adapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A null list is replaced with an empty one, so later add
                                        // and remove calls on rounds do not fail.
                                        rounds = new ArrayList<>();
                                    }

                                }
                            }
                        } else {
                            // The prompt only appears while noOfSets is still 0. Once the count is
                            // known, later empty loads do not ask again. The same rule applies in
                            // the branch below; a failed load or a non-success status never asks.
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(UpdateTT1D107VolleyballScoreActivity.this);
                            }
                        }
                    }
                } else {
                    // A reply without statusDetails is treated like an empty score.
                    if (noOfSets == 0) {
                        showNoOfSetsDialog(UpdateTT1D107VolleyballScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Toggles broadcasting in the base class and hands it this match's tournament and fixture
     * pair, then passes the negation of the inherited paused flag to setStreaming.
     */
    @OnClick(R.id._broadcast)
    public void startBroadcast(final View view) {
        super.toggle(view);
        this.tournament = tournaments;
        this.fixturePair = fixturePair24;
        setStreaming(!paused);
    }

    /**
     * Static, so it writes noOfSets directly on the activity it is given. Only the horizontal
     * radio group is used, offering 3 or 5 sets. OK builds the set table; Cancel closes the
     * screen.
     */
    public static void showNoOfSetsDialog(UpdateTT1D107VolleyballScoreActivity context) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();

        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = dialogView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = dialogView.findViewById(R.id.hRadioOption2);

        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);

        Button cancel = dialogView.findViewById(R.id.Cancel);
        Button ok = dialogView.findViewById(R.id.Ok);

        TextView header = dialogView.findViewById(R.id.header);
        header.setText("No. of Sets");

        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Set to 3 before any choice is made, so pressing OK without touching the radio group
        // creates a 3-set match.
        context.noOfSets = 3;
        hRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            if (((RadioButton) radioGroup.findViewById(id)).isChecked()) {
                int n_o_o_s = 0;
                // The first option maps to 3 and the second to 5. Any other id returns early and
                // leaves the value unchanged.
                if (id == R.id.hRadioOption1) {
                    n_o_o_s = 3;
                } else if (id == R.id.hRadioOption2) {
                    n_o_o_s = 5;
                } else {
                    return;
                }
                context.noOfSets = n_o_o_s;
            }
        });

        // Without a set count no match can be scored, so cancelling closes the activity.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            context.finish();
        });

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            context.createRounds(context.noOfSets);
        });

        dialog.show();
    }

    /**
     * Shows both sides' set totals and the match winner. Edit takes back the deciding point;
     * submit ends streaming and sends the final score.
     */
    public void showWinnerDialog(List<CardPair> pairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(UpdateTT1D107VolleyballScoreActivity.this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView();
        RecyclerView winnerRecycler = dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UpdateTT1D107VolleyballScoreActivity.this, RecyclerView.VERTICAL, false);
        winnerRecycler.setLayoutManager(layoutManager);
        winnerRecycler.setHasFixedSize(true);

        ScorePreviewAdapter adapter = new ScorePreviewAdapter(pairs);
        winnerRecycler.setAdapter(adapter);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // undoLastStroke also clears the winner flag and the set winner ids, so after edit
                // the match continues from the point before the win.
                undoLastStroke();
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The final submission does not refresh the card's rounds or strokeNo; those keep
                // the values written by saveSetResult.
                dialogHelper.showProgress("Submitting result...", false);
                if (scoreCard == null) {
                    scoreCard = new D107VolleyballScoreCard();
                }

                scoreCard.setByVolleyballScoreCard(byCard);
                scoreCard.setToVolleyballScoreCard(toCard);
                score.setD107VolleyballScoreCard(scoreCard);
                // Streaming is switched off through the base class before the result is sent.
                UpdateTT1D107VolleyballScoreActivity.super.setStreaming(false);
                SportsApiCalls.submitTournamentScore(score, new VolleyballScoreCallback(UpdateTT1D107VolleyballScoreActivity.this));

            }
        });


        dialog.show();
    }

    /**
     * Follows the same stroke search as onUndoClicked, but without a confirmation dialog. It also
     * resets the scoring side's winner flag and, when it removes the set from setsWon, clears the
     * winner ids. The result is submitted with VolleyballSaveCallback.
     */
    public final void undoLastStroke() {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds everyRound : rounds) {
                if (everyRound.getPosition() == setNo) {
                    currentRound = everyRound;
                    previousRound = currentRound;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList != null && !undoList.isEmpty()) {
                ToUndo lastUndo = null;
                for (ToUndo undo : undoList) {
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        lastUndo = undo;
                        break;
                    }
                }
                if (lastUndo != null) {
                    List<Integer> setsWon = null;
                    if (lastUndo.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - lastUndo.getPoints());
                            strokeNo--;
                            setsWon = byCard.getSetsWon();
                            // The winner flag of the scoring side is cleared whenever a point is
                            // taken from it, even if the current set was not in its list.
                            byCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        // The round and fixture winner ids are cleared only when
                                        // the removed point had been counted as a won set.
                                        currentRound.setWinnerId(null);
                                        fixturePair24.setWinnerId(null);
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                byCard.setSetsWon(setsWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - lastUndo.getPoints());
                            setsWon = toCard.getSetsWon();
                            toCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        fixturePair24.setWinnerId(null);
                                    }
                                    if (setsWon.size() == 0) {
                                        setsWon = null;
                                    }
                                }
                                toCard.setSetsWon(setsWon);
                            }
                        }
                    }
                    undoList.remove(lastUndo);
                    currentRound.setToUndoList(undoList);
                    if (previousRound != null) {
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);
                    if (scoreCard == null) {
                        scoreCard = new D107VolleyballScoreCard();
                    }
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    // The current setNo is written to the card, so if the recursion below stepped
                    // back a set before finding an entry, the stored set number moves back too.
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setByVolleyballScoreCard(byCard);
                    scoreCard.setToVolleyballScoreCard(toCard);
                    score.setD107VolleyballScoreCard(scoreCard);

                    SportsApiCalls.submitTournamentScore(score, new VolleyballSaveCallback(UpdateTT1D107VolleyballScoreActivity.this));

                }
            } else {
                // Moves back one set when the current set has nothing to undo. Unlike the undo
                // button, there is no cancel path here to restore setNo.
                if (setNo > 1) {
                    setNo = setNo - 1;
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * Shows the header and set rows from the list it was given. A new adapter is created by each
     * load, so a rebind reflects the latest rounds.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return this.rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the header row and view type 2 is a set row.
            boolean isHeader = rounds.get(position).isTableHeader();
            if (isHeader) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view = null;
            if (viewType == 1) {
                // The header row and the set rows reuse the squash table layouts.
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                viewHolder = new HeaderHolder(view);

            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                viewHolder = new RoundHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Rounds round = rounds.get(i);
            int type = viewHolder.getItemViewType();
            switch (type) {
                case 1:
                    HeaderHolder header = (HeaderHolder) viewHolder;
                    header.headerLabel.setText("Teams");
                    // Team names come from findTeam. The header row shows the byCard team on the
                    // left and the toCard team on the right.
                    if (byCard != null) {
                        Team challengedById = findTeam(byCard.getTeamId());
                        UiHelper.showTeamName(challengedById, header.team1View);
                    }
                    if (toCard != null) {
                        Team challengedToId = findTeam(toCard.getTeamId());
                        if (challengedToId != null) UiHelper.showTeamName(challengedToId, header.team2View);
                    }
                    break;
                case 2:
                    RoundHolder roundHolder = (RoundHolder) viewHolder;
                    // The row label uses the adapter index, so index 2 reads "Set 2". This assumes
                    // the header sits at index 0 and the sets follow in order.
                    UiHelper.showStringPlusInt("Set ", i, roundHolder.attemptView);
                    UiHelper.showVolleyballChallengedByPoints(round, roundHolder.team1ScoreView);
                    UiHelper.showVolleyballChallengedToPoints(round, roundHolder.team2ScoreView);
                    // Only the row of the set being scored shows the point buttons and green
                    // lines. The other rows are shown greyed out and cannot be tapped.
                    if (setNo == i) {
                        roundHolder.leftActionView.setVisibility(View.VISIBLE);
                        roundHolder.rightActionView.setVisibility(View.VISIBLE);
                        roundHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        roundHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        roundHolder.leftActionView.setVisibility(View.GONE);
                        roundHolder.rightActionView.setVisibility(View.GONE);
                        roundHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        roundHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // The listeners are set again on each bind, so a recycled holder calls with
                    // its current views.
                    roundHolder.leftActionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            roundHolder.onLeftActionClicked(v);
                        }
                    });

                    roundHolder.rightActionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            roundHolder.onRightActionClicked(v);
                        }
                    });
                default:
                    break;
            }
        }

        /**
         * Holds the header row's label and the two team name views.
         */
        public class HeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1View, team2View;

            public HeaderHolder(View v) {
                super(v);

                headerLabel = v.findViewById(R.id.headerLabel);
                team1View = v.findViewById(R.id.team1);
                team2View = v.findViewById(R.id.team2);
            }
        }

        /**
         * Holds one set row's label, the two score views, the two point buttons and the two
         * coloured lines.
         */
        public class RoundHolder extends RecyclerView.ViewHolder {
            public TextView attemptView, team1ScoreView, team2ScoreView;
            public ImageView leftActionView, rightActionView;
            public View linePoint1, linePoint2;

            public RoundHolder(View v) {
                super(v);

                attemptView = v.findViewById(R.id.attempt);
                team1ScoreView = v.findViewById(R.id.team1Score);
                team2ScoreView = v.findViewById(R.id.team2Score);
                leftActionView = v.findViewById(R.id.teamLeftAction);
                rightActionView = v.findViewById(R.id.teamRightAction);
                linePoint1 = v.findViewById(R.id.linePoint1);
                linePoint2 = v.findViewById(R.id.linePoint2);
            }

            /**
             * Passes setNo rather than the row's position. That is enough, because only the active
             * set's row shows these buttons.
             */
            public void onLeftActionClicked(View view) {
                challengeRound(setNo, "challengedBy", leftActionView, rightActionView);
            }

            public void onRightActionClicked(View view) {
                challengeRound(setNo, "challengedTo", leftActionView, rightActionView);
            }
        }
    }

    /**
     * Builds one preview row per CardPair, showing a team's name, sets won, icon and winner badge.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {
        public List<CardPair> pairs;

        public ScorePreviewAdapter(List<CardPair> pairs) {
            this.pairs = pairs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new ScorePreviewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ScorePreviewHolder holder = (ScorePreviewHolder) viewHolder;
            CardPair pair = pairs.get(position);

            // A pair holding both cards fills the same views twice, and the byCard values, bound
            // second, are the ones left showing.
            if (pair.toCard != null) {
                Team toTeam = findTeam(pair.toCard.getTeamId());

                // When UiHelper returns null, the row falls back to "Sets won : 0".
                List teamToShow = UiHelper.showTeamAndVolleyballSets(toTeam, holder.nameView, pair.toCard);
                if (teamToShow != null) {
                    UiHelper.showVolleyballSetsWon(pair.toCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                } else {
                    holder.scoreView.setText("Sets won : 0");
                }
                // The team icon is loaded through Glide when one is set; otherwise the default
                // team drawable is shown.
                if (toTeam.getTeamIcon() != null && !TextUtils.isEmpty(toTeam.getTeamIcon())) {
                    RequestBuilder glideRequest = (RequestBuilder) UiHelper.requestTeamIconSized(toTeam, Glide.with(context), R.drawable.team_icon_black_24dp);
                    glideRequest.into(holder.profileView);
                } else {
                    holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
                // The winner badge follows the card's winner flag, which saveSetResult sets for
                // the side that won the match.
                if (pair.toCard.isWinner()) {
                    holder.winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.winnerLayout.setVisibility(View.GONE);
                }
            }

            if (pair.byCard != null) {
                Team byTeam = findTeam(pair.byCard.getTeamId());
                List teamToShow = UiHelper.showTeamAndVolleyballSets(byTeam, holder.nameView, pair.byCard);
                if (teamToShow != null) {
                    UiHelper.showVolleyballSetsWon(pair.byCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                } else {
                    holder.scoreView.setText("Sets won : 0");
                }
                if (byTeam.getTeamIcon() != null && !TextUtils.isEmpty(byTeam.getTeamIcon())) {
                    RequestBuilder glideRequest = (RequestBuilder) UiHelper.requestTeamIconSized(byTeam, Glide.with(context), R.drawable.team_icon_black_24dp);
                    glideRequest.into(holder.profileView);
                } else {
                    holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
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
            return pairs.size();
        }

        public class ScorePreviewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabel;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public ScorePreviewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.playerName);
                scoreView = v.findViewById(R.id.playerScore);
                winnerLabel = v.findViewById(R.id.winnerLabel);
                profileView = v.findViewById(R.id.playerProfile);
                medalView = v.findViewById(R.id.winnerMedal);
                winnerLayout = v.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Carries one or both side cards for a preview row. The pairs built in saveSetResult each
     * carry exactly one side.
     */
    public class CardPair {
        public VolleyballScoreCard byCard;
        public VolleyballScoreCard toCard;
    }


}
