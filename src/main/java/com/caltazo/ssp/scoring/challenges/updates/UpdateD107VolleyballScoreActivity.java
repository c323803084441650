/*
 * Keeps a live, set-by-set score for a two-team volleyball challenge played as 3 or 5 sets, and
 * sends the whole score card to the server after every change. Startup reads the challenge and
 * team list from the intent, then loadScoreCard fetches any stored score; when there is none, a
 * dialog asks for the set count and initRounds builds the table and submits it. A point tap goes
 * through handlePointClick, which either records a plain stroke with addStroke or, once a set is
 * decided, confirms it and records it with saveSetPoint, which may also declare the match winner.
 * Undo removes the ToUndo entry whose stroke number equals the score card's stroke count. All
 * these steps share mutable fields: rounds, currentRound and originalRound, strokeCount,
 * currentSet, noOfSets and the two team cards.
 */
package com.caltazo.ssp.scoring.challenges.updates;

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
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.ToUndo;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.VolleyballBoardCallback;
import app.scoring.callbacks3.VolleyballDismissCallback;
import app.scoring.callbacks3.VolleyballReloadCallback;
import app.scoring.callbacks3.VolleyballSaveCallback;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, so the scorer can also stream the match; startBroadcast and the final
 * submit in showWinnerConfirmationDialog drive the inherited streaming state.
 */
public class UpdateD107VolleyballScoreActivity extends BroadcastActivity {


    @BindView(R.id._volleyballRecycleView)
    public RecyclerView _volleyballRecycleView;

    @BindView(R.id._undoAction)
    public Button _undoAction;

    /**
     * The set being played, counted from 1 so it matches a Rounds position (position 0 is the
     * header row). RoundsAdapter shows point buttons only on the row whose index equals this
     * value, and loadScoreCard overwrites it with the server's set number.
     */
    public int currentSet = 1;
    /**
     * strokeCount is a running count of recorded points across all sets; addStroke and
     * saveSetPoint raise it by one, the undo paths lower it, and its value is stored in each
     * ToUndo entry as that entry's key. noOfSets stays 0 until loaded or chosen in
     * showNoOfSetsDialog, and is then 3 or 5.
     */
    public int strokeCount, noOfSets;


    /**
     * Challenge taken from the "challenge" intent extra; its id is used both as match id and as
     * challenge id when fetching and submitting the score.
     */
    public Challenge challenge32;

    public List<Team> teams;
    /**
     * byTeam is the first and toTeam the second entry of the challenge's accepted list, looked up
     * in teams.
     */
    public Team byTeam;
    public Team toTeam;

    /**
     * The whole volleyball score card that is submitted; it is replaced by the server's copy on
     * each successful load, and several methods create it when it is still null.
     */
    public D107VolleyballScoreCard scoreCard;
    public ChallengeScore challengeScore;
    /**
     * Per-team cards holding the team id, the list of set numbers won and the winner flag.
     */
    public VolleyballScoreCard byScoreCard, toScoreCard;
    /**
     * Table rows shown by RoundsAdapter: one header row plus one row per set, each holding both
     * teams' points, the set winner and that set's undo entries.
     */
    public List<Rounds> rounds;

    /**
     * The lookups in handlePointClick, onUndoClicked and undoPreviousStroke point both fields at
     * the same row found by position. The later code adds currentRound to rounds and then removes
     * originalRound; with both naming one object, List.remove drops the first match, so the row
     * remains once, after the other rows, and loadScoreCard sorts the list again.
     */
    public Rounds originalRound = null, currentRound = null;

    @BindView(R.id._endEvent)
    public Button _endEvent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait while scoring.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_volleyball_score);

        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);

        // Starts empty so initRounds can append rows before any server data exists.
        rounds = new ArrayList<>();

        // A horizontal list, so the header and the set rows appear side by side as columns.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _volleyballRecycleView.setLayoutManager(layoutManager);
        _volleyballRecycleView.setHasFixedSize(true);

        // Fresh cards let a challenge with no stored score be filled in; loadScoreCard swaps in
        // the server's objects when a score exists.
        challengeScore = new ChallengeScore();
        byScoreCard = new VolleyballScoreCard();
        toScoreCard = new VolleyballScoreCard();
        List<User> users = new ArrayList<>();
        teams = new ArrayList<>();
        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge32 = (Challenge) bundle.getSerializable("challenge");

                if (challenge32 != null) {
                    // The challenge id fills both the match id and the challenge id of the score
                    // that is submitted.
                    challengeScore.setMatchId(challenge32.getChallengeId());
                    challengeScore.setChallengeId(challenge32.getChallengeId());
                }
                // Both lists arrive as JSON strings; Gson parses them through a TypeToken so the
                // generic element type is kept at runtime.
                String jsonText = UiHelper.readBundleString(bundle, "users");
                Gson gson = new Gson();
                Type type = new TypeToken<List<User>>() {
                }.getType();
                users = gson.fromJson(jsonText, type);

                String jsonTeams = bundle.getString("teams");
                type = new TypeToken<List<Team>>() {
                }.getType();
                teams = gson.fromJson(jsonTeams, type);
            }


            // Only a team challenge sets up scoring: the first accepted id is the challenging
            // team, the second the challenged team.
            if (challenge32.getChallengeType().equalsIgnoreCase("team")) {
                byTeam = findTeamById(challenge32.getAccepted().get(0));
                toTeam = findTeamById(challenge32.getAccepted().get(1));
                // findTeamById returns null for an id not found in teams; the matching card is
                // then left without a team id.
                if (byTeam != null) {
                    byScoreCard.setTeamId(byTeam.getTeamId());
                }
                if (toTeam != null) {
                    toScoreCard.setTeamId(toTeam.getTeamId());
                }
                // Loading comes after the team ids are set, so that if the server holds no score
                // the fresh cards already carry both ids for initRounds.
                loadScoreCard();
            }
        }
    }

    /**
     * Asks the scorer to confirm the set winner; handlePointClick has already added the point and
     * set the round's winner id before calling it. The dialog cannot be dismissed by back or
     * outside touch, so one of its two buttons has to be chosen.
     */
    public void showSetConfirmationDialog(final String teamName, final String type, final ImageView teamLeftAction, final ImageView teamRightAction) {

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = dialogBuilder.build();

        View view = dialog.getCustomView();

        TextView msg = view.findViewById(R.id.msg);

        Button _edit = view.findViewById(R.id.edit);
        Button _saveSet = view.findViewById(R.id.saveSet);


        // Uses currentSet, not the row position; in set 2 it reads "Winner of set 2 is " followed
        // by the team name.
        msg.setText(new StringBuilder().append("Winner of set ").append(currentSet).append(" is ").append(teamName).toString());

        // Edit takes back the point handlePointClick just added and clears the winner; type picks
        // which side loses the point. Nothing was submitted for that tap, so no server call is
        // needed.
        _edit.setOnClickListener(view1 -> {
            dialog.dismiss();
            currentRound.setWinnerId(null);
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // Saving passes along the two action views so they can be disabled during the request and
        // handed to the reply callback.
        _saveSet.setOnClickListener(view12 -> saveSetPoint(dialog, type, teamLeftAction, teamRightAction, view12));

        dialog.show();

    }

    /**
     * Records a set-ending point: adds its undo entry, puts the set number into the winner's
     * setsWon, checks for a match winner in a 3- or 5-set match, advances the card's set number
     * and submits the whole card with a VolleyballBoardCallback.
     */
    public void saveSetPoint(MaterialDialog dialog, final String type,
                             final ImageView teamLeftAction, final ImageView teamRightAction,
                             View view) {
        List<ToUndo> undoList;
        dialog.dismiss();

        if (currentRound != null) {
            undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }
            // Marks the row as a completed set before it is stored.
            currentRound.setSaved(true);
            // Raising the count before building the entry makes the entry's stroke number equal
            // the card's strokeNo after this save; both undo paths find the last entry by that
            // equality.
            strokeCount++;

            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);

            // Moves the updated row to the end of the list; see the note on originalRound.
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }

        // The round's winner id is compared with each card's team id, and the set number is added
        // only once. Example: if the challenging team already won set 1 and now wins set 2, its
        // setsWon becomes [1, 2]; saving set 2 again leaves it unchanged.
        if (currentRound.getWinnerId().equals(byScoreCard.getTeamId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(currentSet)) {
                setsWon.add(currentSet);
            }
            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getTeamId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(currentSet)) {
                setsWon.add(currentSet);
            }
            toScoreCard.setSetsWon(setsWon);
        }


        // Best of three needs two sets won and best of five needs three. Example: with noOfSets 3
        // and setsWon [1, 3] for the challenged team, that team is marked winner and the winner
        // dialog opens. Any other noOfSets value skips this check. The dialog receives two pairs,
        // the first holding only the challenging card and the second only the challenged card.
        switch (noOfSets) {
            case 3:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    challenge32.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);
                    List<TeamCardPair> teamCardPairs = new ArrayList<>();
                    TeamCardPair byPair = new TeamCardPair();
                    byPair.byCard = byScoreCard;
                    TeamCardPair toPair = new TeamCardPair();
                    toPair.toCard = toScoreCard;
                    teamCardPairs.add(byPair);
                    teamCardPairs.add(toPair);
                    showWinnerConfirmationDialog(teamCardPairs);

                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge32.setChallengeWinnerId(toScoreCard.getTeamId());

                    List<TeamCardPair> teamCardPairs = new ArrayList<>();
                    TeamCardPair byPair = new TeamCardPair();
                    byPair.byCard = byScoreCard;
                    TeamCardPair toPair = new TeamCardPair();
                    toPair.toCard = toScoreCard;
                    teamCardPairs.add(byPair);
                    teamCardPairs.add(toPair);
                    showWinnerConfirmationDialog(teamCardPairs);
                } else {
                    // Nobody has enough sets yet, so both winner flags are cleared.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            case 5:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    challenge32.setChallengeWinnerId(byScoreCard.getTeamId());
                    toScoreCard.setWinner(false);
                    List<TeamCardPair> teamCardPairs = new ArrayList<>();
                    TeamCardPair byPair = new TeamCardPair();
                    byPair.byCard = byScoreCard;
                    TeamCardPair toPair = new TeamCardPair();
                    toPair.toCard = toScoreCard;
                    teamCardPairs.add(byPair);
                    teamCardPairs.add(toPair);
                    showWinnerConfirmationDialog(teamCardPairs);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge32.setChallengeWinnerId(toScoreCard.getTeamId());
                    List<TeamCardPair> teamCardPairs = new ArrayList<>();
                    TeamCardPair byPair = new TeamCardPair();
                    byPair.byCard = byScoreCard;
                    TeamCardPair toPair = new TeamCardPair();
                    toPair.toCard = toScoreCard;
                    teamCardPairs.add(byPair);
                    teamCardPairs.add(toPair);
                    showWinnerConfirmationDialog(teamCardPairs);
                } else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;

        }


        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        // Advances the card's set number but never past noOfSets: in a 3-set match, 2 becomes 3
        // and 3 stays 3. This method itself leaves currentSet unchanged; loadScoreCard copies
        // setNo into currentSet.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }


        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);
        // Greys out the point and undo buttons before the request; re-enabling is left to the
        // callback that receives the same views.
        disableActions(teamLeftAction, teamRightAction);
        challengeScore.setD107VolleyballScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new VolleyballBoardCallback(this, teamLeftAction, teamRightAction));

    }


    /**
     * Adds one point for the given side in set setNo and decides whether that point ends the set.
     * A set-ending point sets the round's winner id, opens the confirmation dialog and returns
     * before addStroke, so only saveSetPoint records it; any other point goes to addStroke.
     */
    public void handlePointClick(final int setNo, final String type,
                                 final ImageView teamLeftAction, final ImageView teamRightAction) {

        // Clears the previous lookup, then finds the row whose position equals setNo; the header
        // row at position 0 never matches a set number.
        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        // Sets are played to 25 points by default.
        int maxPoints = 25;

        // the deciding set is played to 15
        if (noOfSets == setNo) {
            // The last set of the match is the deciding one: set 3 of 3 or set 5 of 5 uses 15.
            maxPoints = 15;
        }

        // team1 is always the challenging team and team2 the challenged team, whichever side was
        // tapped.
        if (type.equals("challengedBy")) {
            Team team1 = findTeamById(byScoreCard.getTeamId());
            Team team2 = findTeamById(toScoreCard.getTeamId());

            // When no row matches setNo the tap changes nothing and nothing is submitted.
            if (currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                // Reaching the target while the other side is at most two points below wins
                // outright: 25-23 ends the set, but 25-24 does not, since 24 equals maxPoints - 1,
                // and goes to the two-point-lead check instead.
                if (currentRound.getChallengedByPoints() >= maxPoints && currentRound.getChallengedToPoints() < maxPoints - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetConfirmationDialog(team1.getTeamName(), type, teamLeftAction, teamRightAction);
                    return;
                } else if (currentRound.getChallengedByPoints() >= maxPoints - 1
                        && currentRound.getChallengedToPoints() >= maxPoints - 1) {
                    // past deuce a set needs a two-point lead

                    int difference = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    // A tie or a one-point lead is turned into 0, so neither branch below fires
                    // and play continues.
                    if (difference >= 2 || difference <= -2) {
                        difference = difference;
                    } else {
                        difference = 0;
                    }
                    if (difference > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetConfirmationDialog(team1.getTeamName(), type, teamLeftAction, teamRightAction);
                        return;
                    } else if (difference < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetConfirmationDialog(team2.getTeamName(), type, teamLeftAction, teamRightAction);
                        return;
                    }

                }

            } else {
                // Without a matching row there is nothing to score.
                return;
            }

        } else if (type.equals("challengedTo")) {
            // Same rules as above with the roles swapped: 23-25 gives the set to the challenged
            // team outright, and in the deciding set 13-15 does.
            Team team1 = findTeamById(byScoreCard.getTeamId());
            Team team2 = findTeamById(toScoreCard.getTeamId());

            if (currentRound != null) {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                if (currentRound.getChallengedToPoints() >= maxPoints && currentRound.getChallengedByPoints() < maxPoints - 1) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetConfirmationDialog(team2.getTeamName(), type, teamLeftAction, teamRightAction);
                    return;
                } else if (currentRound.getChallengedByPoints() >= maxPoints - 1
                        && currentRound.getChallengedToPoints() >= maxPoints - 1) {

                    // The difference is still challenging minus challenged points, so a positive
                    // value names the challenging team here too.
                    int difference = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();

                    if (difference >= 2 || difference <= -2) {
                        difference = difference;
                    } else {
                        difference = 0;
                    }
                    if (difference > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetConfirmationDialog(team1.getTeamName(), type, teamLeftAction, teamRightAction);
                        return;
                    } else if (difference < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetConfirmationDialog(team2.getTeamName(), type, teamLeftAction, teamRightAction);
                        return;
                    }

                }

            } else {
                return;
            }
        } else {
            // Any type other than the two known strings is ignored.
            return;
        }
        // Reached only when the point did not decide the set.
        addStroke(type, teamLeftAction, teamRightAction);

    }

    /**
     * Builds a fresh table of a header row at position 0 and one zero-point row per set with both
     * team ids, shows it, and submits the first score card with set number 1. The card's set count
     * is read from the field, which showNoOfSetsDialog sets before passing the same value in.
     */
    public void initRounds(int noOfSets) {


        Rounds roundsHeader = new Rounds();
        roundsHeader.setTableHeader(true);
        roundsHeader.setPosition(0);
        rounds.add(roundsHeader);

        for (int i = 1; i <= noOfSets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            round.setChallengedById(byScoreCard.getTeamId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getTeamId());
            round.setChallengedToPoints(0);

            rounds.add(round);
        }

        // Sorts the new rows before they are shown.
        Collections.sort(rounds);

        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _volleyballRecycleView.setAdapter(roundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }
        scoreCard.setNoOfSets(this.noOfSets);
        // A new match always starts on set 1.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);

        challengeScore.setD107VolleyballScoreCard(scoreCard);
        // Only a reply with code 200 and value "success" triggers a reload, which brings local
        // state in line with what the server stored; a failure or other status leaves the local
        // table as built.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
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
     * This records a point that did not end the set. It adds an undo entry, submits the whole
     * score card, and keeps the buttons disabled until the server replies or the request fails.
     */
    public void addStroke(final String type, final ImageView teamLeftAction, final ImageView teamRightAction) {

        List<ToUndo> undoList;

        // Created here when no score has been loaded or built yet.
        if (scoreCard == null) {
            scoreCard = new D107VolleyballScoreCard();
        }

        if (currentRound != null) {
            undoList = currentRound.getToUndoList();
            if (undoList == null) {
                undoList = new ArrayList<>();
            }

            // Raised before the entry is built, so the entry's stroke number matches the strokeNo
            // sent below; undo relies on that match.
            strokeCount++;

            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);

            // Moves the updated row to the end of the list; see the note on originalRound.
            rounds.add(currentRound);
        }

        if (originalRound != null) {
            rounds.remove(originalRound);
        }

        scoreCard.setNoOfSets(noOfSets);
        // The card keeps currentSet as its set number; only saveSetPoint advances it.
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setRounds(rounds);
        scoreCard.setByVolleyballScoreCard(byScoreCard);
        scoreCard.setToVolleyballScoreCard(toScoreCard);
        challengeScore.setD107VolleyballScoreCard(scoreCard);

        // Disabled before the request so repeated taps do not stack strokes while it is pending.
        disableActions(teamLeftAction, teamRightAction);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // The buttons are re-enabled after any reply or a failed request.
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        enableActions(teamLeftAction, teamRightAction);
                        // After a successful save the score is fetched again so the table shows
                        // the server's copy.
                        loadScoreCard();
                        return;
                    }
                }
                enableActions(teamLeftAction, teamRightAction);
            }

            @Override
            public void onFailure(Throwable error) {
                enableActions(teamLeftAction, teamRightAction);
            }
        });
    }


    /**
     * Blocks taps on the given point buttons and on undo and greys them out; enableActions undoes
     * this.
     */
    public void disableActions(ImageView teamLeftAction, ImageView teamRightAction) {
        teamLeftAction.setEnabled(false);
        teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

    }

    /**
     * Restores the point buttons and undo with their active green and undo colours.
     */
    public void enableActions(ImageView teamLeftAction, ImageView teamRightAction) {

        teamLeftAction.setEnabled(true);
        teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        teamLeftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        teamRightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * This replaces the local set number, set count, rounds, stroke count and both team cards with
     * the server's copy. When there is no stored score, it asks for the number of sets, but only
     * if none has been chosen yet. A failed request or a non-success status changes nothing.
     */
    public void loadScoreCard() {
        // Passes the challenge id as both match id and challenge id, matching the ids set on
        // challengeScore in onCreate.
        SportsApiCalls.fetchChallengeMatch(challenge32.getChallengeId(), challenge32.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String msg = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && msg.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();

                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement scoreElement = data.get("score");
                        // A JSON null "score" means the challenge has no stored score yet.
                        if (!(scoreElement instanceof JsonNull)) {
                            // The score object is turned back into a string and parsed into a
                            // ChallengeScore, replacing the local object, including the ids it
                            // carries.
                            challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);

                            if (challengeScore != null) {
                                scoreCard = challengeScore.getD107VolleyballScoreCard();
                                if (scoreCard != null) {
                                    byScoreCard = scoreCard.getByVolleyballScoreCard();
                                    toScoreCard = scoreCard.getToVolleyballScoreCard();
                                    // The server's set number becomes the local current set; this
                                    // is how play moves to the next set after saveSetPoint
                                    // advanced setNo.
                                    currentSet = scoreCard.getSetNo();
                                    noOfSets = scoreCard.getNoOfSets();
                                    rounds = scoreCard.getRounds();
                                    strokeCount = scoreCard.getStrokeNo();

                                    if (rounds != null) {

                                        // Rows are sorted and a new adapter is attached, so the
                                        // table redraws with the loaded points and active set.
                                        Collections.sort(rounds);

                                        RecyclerView.Adapter roundsAdapter = new RoundsAdapter(rounds, context);
                                        _volleyballRecycleView.setAdapter(roundsAdapter);
                                        roundsAdapter.notifyDataSetChanged();
                                    } else {
                                        // A stored card without rows still gets an empty list, so
                                        // later add and remove calls have a list to work on.
                                        rounds = new ArrayList<>();
                                    }

                                }
                            }
                        } else {
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(UpdateD107VolleyballScoreActivity.this);
                            }

                        }
                    }
                } else {
                    // A reply without statusDetails is handled like a missing score.
                    if (noOfSets == 0) {
                        showNoOfSetsDialog(UpdateD107VolleyballScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });

    }

    /**
     * Static, and writes straight into the given activity's noOfSets. It reuses a shared selection
     * layout that has a horizontal and a vertical radio group, hides the vertical one and labels
     * the two horizontal options.
     */
    public static void showNoOfSetsDialog(UpdateD107VolleyballScoreActivity activity) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = dialogBuilder.build();

        View view = dialog.getCustomView();

        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);
        Button _cancel = view.findViewById(R.id.Cancel);
        Button _ok = view.findViewById(R.id.Ok);

        ((TextView) view.findViewById(R.id.header)).setText("No. of Sets");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // Defaults to 3 before any choice, so pressing OK without touching the radios starts a
        // 3-set match.
        activity.noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Option 1 maps to 3 sets and option 2 to 5 sets.
            if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    activity.noOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    activity.noOfSets = 5;
                }
            }
        });

        _cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancelling closes the screen, since scoring cannot start without a set count.
            activity.finish();
        });

        _ok.setOnClickListener(v -> {
            dialog.dismiss();
            // OK builds and submits the set table with the chosen count.
            activity.initRounds(activity.noOfSets);
        });

        dialog.show();
    }


    /**
     * Undo button: removes the last recorded stroke of the current set after a confirmation
     * dialog. If the current set's row has no undo entries, it steps back one set and tries again
     * there.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View view) {
        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == currentSet) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList;
            ToUndo toUndo = null;

            undoList = currentRound.getToUndoList();

            if (undoList == null || undoList.isEmpty()) {
                // Example: in set 3 with an empty undo list, currentSet is set to 2, the method
                // runs again for set 2, and currentSet is then put back to 3. Set 1 with no
                // entries does nothing.
                int currentSetNew = currentSet;
                if (currentSetNew > 1) {
                    currentSetNew = currentSetNew - 1;
                    this.currentSet = currentSetNew;
                    onUndoClicked(view);
                    this.currentSet = currentSetNew + 1;
                }
                return;
            }

            if (undoList != null) {
                for (ToUndo todo : undoList) {
                    // Only the entry whose stroke number equals the card's strokeNo, the most
                    // recent stroke, can be undone. Example: with strokeNo 14 the entry stored
                    // with 14 is picked; if the latest stroke belongs to another set, no entry
                    // matches and no dialog appears.
                    if (todo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = todo;
                        break;
                    }
                }
            }

            ToUndo finalToUndo = toUndo;
            // Remembers which set is being undone, because the caller may have restored currentSet
            // before the dialog button is pressed.
            final int undoSet = currentSet;

            if (finalToUndo != null) {

                // newRound is the same object as currentRound and originalRound.
                Rounds newRound = currentRound;
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.cancelable(false);
                dialogBuilder.canceledOnTouchOutside(false);
                dialogBuilder.customView(R.layout.custom_undo_dialog, true);
                dialogBuilder.positiveText("Ok");
                dialogBuilder.negativeText("Cancel");

                final MaterialDialog dialog = dialogBuilder.build();

                View dialogView = dialog.getCustomView();
                DotProgressBar progressBar = dialogView.findViewById(R.id.dotProgress);

                // The positive button's listener is replaced once the dialog is shown, so pressing
                // it runs the undo below; the dialog itself is handed to VolleyballDismissCallback
                // with the request.
                dialog.setOnShowListener(dialog1 -> {

                    View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                    positiveAction.setOnClickListener(v1 -> {
                        // The button is disabled and progress dots shown so a second press does
                        // not submit again.
                        v1.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        currentSet = undoSet;

                        if (finalToUndo.getType().equals("challengedBy")) {
                            // Points are only taken off a side that has some. removeing by
                            // Integer.valueOf calls remove(Object) rather than remove(int): for
                            // set 2, it removes the value 2, not the element at index 2. A setsWon
                            // list left empty is stored as null.
                            if (newRound.getChallengedByPoints() > 0) {
                                newRound.setChallengedByPoints(newRound.getChallengedByPoints() - finalToUndo.getPoints());
                                strokeCount--;
                                List<Integer> setsWon = byScoreCard.getSetsWon();

                                if (setsWon != null) {
                                    if (!setsWon.isEmpty()) {
                                        if (setsWon.contains(currentSet)) {
                                            setsWon.remove(Integer.valueOf(currentSet));
                                        }

                                        if (setsWon.size() == 0) {
                                            setsWon = null;
                                        }
                                    }
                                    byScoreCard.setSetsWon(setsWon);
                                }
                            }
                        } else {
                            if (newRound.getChallengedToPoints() > 0) {
                                strokeCount--;
                                newRound.setChallengedToPoints(newRound.getChallengedToPoints() - finalToUndo.getPoints());
                                List<Integer> setsWon = toScoreCard.getSetsWon();

                                if (setsWon != null) {
                                    if (!setsWon.isEmpty()) {
                                        if (setsWon.contains(currentSet)) {
                                            setsWon.remove(Integer.valueOf(currentSet));
                                        }

                                        if (setsWon.size() == 0) {
                                            setsWon = null;
                                        }
                                    }
                                    toScoreCard.setSetsWon(setsWon);
                                }
                            }
                        }

                        // Removing the entry, together with strokeCount going down by one, makes
                        // the previous stroke the one the next undo will find.
                        undoList.remove(finalToUndo);
                        currentRound.setToUndoList(undoList);

                        if (originalRound != null) {
                            rounds.remove(originalRound);
                        }

                        // Moves the edited row to the end of the list, as the point paths do.
                        rounds.add(newRound);

                        if (scoreCard == null) {
                            scoreCard = new D107VolleyballScoreCard();
                        }
                        scoreCard.setNoOfSets(noOfSets);
                        scoreCard.setRounds(rounds);
                        scoreCard.setSetNo(currentSet);
                        scoreCard.setStrokeNo(strokeCount);
                        scoreCard.setByVolleyballScoreCard(byScoreCard);
                        scoreCard.setToVolleyballScoreCard(toScoreCard);
                        challengeScore.setD107VolleyballScoreCard(scoreCard);

                        SportsApiCalls.submitChallengeScore(challengeScore, new VolleyballDismissCallback(this, dialog));
                    });

                    View title = dialog.getActionButton(DialogAction.NEGATIVE);
                    title.setOnClickListener(view2 -> {
                        // Cancel puts currentSet back to the card's set number and closes the
                        // dialog without changes.
                        currentSet = scoreCard.getSetNo();
                        dialog.dismiss();
                    });
                });

                dialog.show();
            }
        }
    }

    /**
     * Toggles the broadcast through the base class, hands it the current challenge through the
     * inherited challenge field, and sets streaming to the opposite of the inherited paused flag.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);

        challenge = challenge32;

        setStreaming(!paused);
    }


    /**
     * Linear search by team id; returns null when teams is null, empty or holds no team with that
     * id.
     */
    public Team findTeamById(String teamId) {

        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        return null;
    }


    /**
     * Holds one row of the winner dialog; saveSetPoint fills only one of its two cards in each
     * pair.
     */
    public class TeamCardPair {
        public VolleyballScoreCard byCard, toCard;
    }

    /**
     * Shows each team's sets won, with a winner mark, after a match winner was found. Edit takes
     * back the last stroke through undoPreviousStroke; Submit stops streaming and sends the final
     * score with a VolleyballSaveCallback.
     */
    public void showWinnerConfirmationDialog(List<TeamCardPair> teamCardPairs) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);

        dialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = dialogBuilder.build();
        View rootView = dialog.getCustomView();

        RecyclerView _winnerView = rootView.findViewById(R.id.winnerRecyclerView);
        Button _edit = rootView.findViewById(R.id.edit);
        Button _submit = rootView.findViewById(R.id.submit);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _winnerView.setLayoutManager(layoutManager);
        _winnerView.setHasFixedSize(true);

        WinnerAdapter winnerAdapter = new WinnerAdapter(teamCardPairs);
        _winnerView.setAdapter(winnerAdapter);

        _edit.setOnClickListener(v -> {
            // The stroke is undone before the dialog closes.
            undoPreviousStroke();
            dialog.dismiss();
        });

        _submit.setOnClickListener(v -> {
            dialog.dismiss();
            // A progress message is shown while the final result is sent.
            dialogHelper.showProgress("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107VolleyballScoreCard();
            }

            scoreCard.setByVolleyballScoreCard(byScoreCard);
            scoreCard.setToVolleyballScoreCard(toScoreCard);
            challengeScore.setD107VolleyballScoreCard(scoreCard);
            // Streaming is stopped before the final score is submitted.
            super.setStreaming(false);
            SportsApiCalls.submitChallengeScore(challengeScore, new VolleyballSaveCallback(this));
        });
        dialog.show();
    }


    /**
     * Lists the TeamCardPair rows for the winner dialog.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {


        public List<TeamCardPair> items;

        public WinnerAdapter(List<TeamCardPair> teamCardPairs) {
            items = teamCardPairs;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from a layout named for squash score previews.
            View layoutView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            WinnerViewHolder rcv = new WinnerViewHolder(layoutView);
            return rcv;
        }

        //        Bind data to viewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each pair's present card fills the same row views; since saveSetPoint gives each
            // pair one card, each row shows one team.
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;

            TeamCardPair teamCardPair = items.get(position);

            VolleyballScoreCard byVolleyballScoreCard1 = teamCardPair.toCard;
            if (byVolleyballScoreCard1 != null) {
                Team team = findTeamById(byVolleyballScoreCard1.getTeamId());

                TextView _nameView = winnerViewHolder.nameView;
                TextView _scoreView = winnerViewHolder.scoreView;

                RelativeLayout _winnerLayout = winnerViewHolder.winnerLayout;


                // When the helper returns null, the score text falls back to zero sets won.
                if (UiHelper.showTeamAndVolleyballSets(team, _nameView, byVolleyballScoreCard1) != null) {
                    UiHelper.showVolleyballSetsWon(byVolleyballScoreCard1, new StringBuilder().append("Sets won : "), _scoreView);
                } else {
                    _scoreView.setText("Sets won : 0");
                }

                // A team icon is loaded through Glide only when the team has a non-empty icon
                // string; otherwise the default team drawable is shown.
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.profileImage);
                } else {
                    winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The winner flag decides whether the medal layout is visible.
                boolean isWinner = byVolleyballScoreCard1.isWinner();

                if (isWinner) {
                    _winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    _winnerLayout.setVisibility(View.GONE);
                }
            }

            // Same filling for the challenging team's card.
            VolleyballScoreCard byVolleyballScoreCard = teamCardPair.byCard;

            if (byVolleyballScoreCard != null) {
                Team team = findTeamById(byVolleyballScoreCard.getTeamId());

                TextView _nameView = winnerViewHolder.nameView;
                TextView _scoreView = winnerViewHolder.scoreView;

                RelativeLayout _winnerLayout = winnerViewHolder.winnerLayout;


                if (UiHelper.showTeamAndVolleyballSets(team, _nameView, byVolleyballScoreCard) != null) {
                    UiHelper.showVolleyballSetsWon(byVolleyballScoreCard, new StringBuilder().append("Sets won : "), _scoreView);
                } else {
                    _scoreView.setText("Sets won : 0");
                }

                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(winnerViewHolder.profileImage);
                } else {
                    winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                }

                boolean isWinner = byVolleyballScoreCard.isWinner();

                if (isWinner) {
                    _winnerLayout.setVisibility(View.VISIBLE);
                } else {
                    _winnerLayout.setVisibility(View.GONE);
                }

            }
        }

        //        Return the size of your itemsList
        @Override
        public int getItemCount() {
            // One row per pair, two as built by saveSetPoint.
            return items.size();
        }

        /**
         * Holds the views of one winner row.
         */
        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabel;
            public CircleImageView profileImage;
            public ImageView medalImage;
            public RelativeLayout winnerLayout;


            public WinnerViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileImage = itemView.findViewById(R.id.playerProfile);
                medalImage = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);

            }
        }
    }

    /**
     * Removes the most recent stroke without asking, for the winner dialog's Edit button. Unlike
     * onUndoClicked, it clears the team's winner flag and, when the set is taken out of setsWon,
     * the round's and the challenge's winner ids, and it submits with a VolleyballReloadCallback.
     */
    public void undoPreviousStroke() {
        currentRound = null;
        originalRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds round : rounds) {
                if (round.getPosition() == currentSet) {
                    originalRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList;
            ToUndo toUndo = null;

            undoList = currentRound.getToUndoList();

            // With no entries in this set it moves to the previous set and stays there: from set 3
            // it sets currentSet to 2 and runs again. Set 1 with no entries does nothing.
            if (undoList == null || undoList.isEmpty()) {
                int currentSetNew = currentSet;
                if (currentSetNew > 1) {
                    currentSetNew = currentSetNew - 1;
                    this.currentSet = currentSetNew;
                    undoPreviousStroke();
                }
                return;
            }

            if (undoList != null) {
                for (ToUndo todo : undoList) {
                    // Picks the entry whose stroke number equals the card's strokeNo; if none
                    // matches, nothing changes and nothing is sent.
                    if (todo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndo = todo;
                        break;
                    }
                }
            }

            if (toUndo != null) {

                if (toUndo.getType().equals("challengedBy")) {
                    if (currentRound.getChallengedByPoints() > 0) {
                        currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                        strokeCount--;
                        List<Integer> setsWon = byScoreCard.getSetsWon();
                        // Any undone point of this team clears its match-winner flag, even when no
                        // set is removed.
                        byScoreCard.setWinner(false);

                        if (setsWon != null) {
                            if (!setsWon.isEmpty()) {
                                if (setsWon.contains(currentSet)) {
                                    setsWon.remove(Integer.valueOf(currentSet));
                                    // Only when this set was counted as won are the round's winner
                                    // and the challenge winner cleared.
                                    currentRound.setWinnerId(null);
                                    challenge32.setChallengeWinnerId(null);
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
                        strokeCount--;
                        currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                        List<Integer> setsWon = toScoreCard.getSetsWon();
                        // Mirror of the branch above for the challenged team.
                        toScoreCard.setWinner(false);

                        if (setsWon != null) {
                            if (!setsWon.isEmpty()) {
                                if (setsWon.contains(currentSet)) {
                                    setsWon.remove(Integer.valueOf(currentSet));
                                    currentRound.setWinnerId(null);
                                    challenge32.setChallengeWinnerId(null);
                                }

                                if (setsWon.size() == 0) {
                                    setsWon = null;
                                }
                            }
                            toScoreCard.setSetsWon(setsWon);
                        }
                    }
                }

                undoList.remove(toUndo);
                currentRound.setToUndoList(undoList);

                if (originalRound != null) {
                    rounds.remove(originalRound);
                }

                // Moves the edited row to the end of the list, as the other paths do.
                rounds.add(currentRound);

                if (scoreCard == null) {
                    scoreCard = new D107VolleyballScoreCard();
                }
                scoreCard.setNoOfSets(noOfSets);
                scoreCard.setRounds(rounds);
                scoreCard.setSetNo(currentSet);
                scoreCard.setStrokeNo(strokeCount);
                scoreCard.setByVolleyballScoreCard(byScoreCard);
                scoreCard.setToVolleyballScoreCard(toScoreCard);
                challengeScore.setD107VolleyballScoreCard(scoreCard);

                SportsApiCalls.submitChallengeScore(challengeScore, new VolleyballReloadCallback(this));
            }
        }
    }


    /**
     * Adapter for the set table: rows flagged as table header get view type 1 and all others type
     * 2.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> itemsList, Context context) {
            this.rounds = itemsList;
        }

        //        Usually involves inflating a layout from XML and returning the holder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;

            // Only types 1 and 2 come from getItemViewType, so these two branches cover every row.
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                HeaderViewHolder viewHolder = new HeaderViewHolder(view);
                return viewHolder;
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                RoundViewHolder viewHolder = new RoundViewHolder(view);
                return viewHolder;
            }
            return null;
        }

        //        Bind data to viewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {

                case 1: {
                    HeaderViewHolder valueHolder1 = (HeaderViewHolder) holder;
                    // The header names both teams; the challenged team's name is shown only when
                    // its team is found.
                    valueHolder1.headerLabel.setText("Teams");

                    if (byScoreCard != null) {
                        Team team1 = findTeamById(byScoreCard.getTeamId());
                        UiHelper.showTeamName(team1, valueHolder1.team1View);
                    }

                    if (toScoreCard != null) {
                        Team team2 = findTeamById(toScoreCard.getTeamId());
                        if (team2 != null) UiHelper.showTeamName(team2, valueHolder1.team2View);
                    }
                }
                break;
                case 2: {

                    RoundViewHolder valueHolder = (RoundViewHolder) holder;
                    // Labels the row with its list index; with the header at index 0, index 1
                    // reads "Set 1".
                    UiHelper.showStringPlusInt("Set ", position, valueHolder.attemptView);
                    UiHelper.showVolleyballChallengedByPoints(round, valueHolder.team1ScoreView);
                    UiHelper.showVolleyballChallengedToPoints(round, valueHolder.team2ScoreView);

                    // Only the row whose index equals currentSet shows the point buttons and green
                    // lines; other rows are greyed and hide them.
                    if (currentSet == position) {
                        valueHolder.leftActionView.setVisibility(View.VISIBLE);
                        valueHolder.rightActionView.setVisibility(View.VISIBLE);
                        valueHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        valueHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        valueHolder.leftActionView.setVisibility(View.GONE);
                        valueHolder.rightActionView.setVisibility(View.GONE);
                        valueHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        valueHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set on every bind because holders are reused for other rows.
                    valueHolder.leftActionView.setOnClickListener(view -> {
                        valueHolder.onChallengedByClick(view);
                    });

                    valueHolder.rightActionView.setOnClickListener(view -> {
                        valueHolder.onChallengedToClick(view);
                    });
                }
            }
        }

        //        Return the size of your itemsList
        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (rounds.get(position).isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        /**
         * Holds the views of one set row and forwards its two point buttons to handlePointClick.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {


            public TextView attemptView, team1ScoreView, team2ScoreView;
            public ImageView leftActionView, rightActionView;
            public View linePoint1, linePoint2;


            public RoundViewHolder(View itemView) {
                super(itemView);

                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);

                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);

                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * A tap always scores currentSet, not this holder's row, and passes this row's own
             * buttons so they are the ones disabled and enabled around the request.
             */
            public void onChallengedByClick(View view) {
                handlePointClick(currentSet, "challengedBy", leftActionView, rightActionView);
            }

            public void onChallengedToClick(View view) {
                handlePointClick(currentSet, "challengedTo", leftActionView, rightActionView);

            }


        }

        /**
         * Holds the header row's label and the two team name views.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {


            public TextView headerLabel;
            public TextView team1View, team2View;


            public HeaderViewHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);

                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);

            }


        }
    }


}
