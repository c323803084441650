/*
 * Runs live scoring for one two-team match of a tournament, where the left side shows the "by"
 * team and the right side shows the "to" team. Every goal or card becomes a PlayerScores entry
 * stamped with the next strokeNo. recordPlayerScore adds it to that side's TeamScoreCard, puts
 * both cards into d106ScoreCard inside tournamentScore and sends the whole score through
 * submitScore. A success reply makes loadMatchScore fetch the stored score and rebuild the cards,
 * strokeNo and player lists from it. Undo removes the entry holding the current strokeNo. End
 * Event picks the winner by goals and submits it once confirmed in a dialog.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.scoring.fixtures.FixtureEditor;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.TT1D106DismissCallback;
import app.scoring.callbacks4.TournamentLoadCallback;
import app.scoring.callbacks4.Tt1d106DialogResponseHandler;
import app.scoring.callbacks4.Tt1d106ScoreResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * context, dialogHelper, currentUser, tournament, fixturePair and paused are used here but not
 * declared in this class, so they come from BroadcastActivity or a class above it.
 */
public class UpdateTT1D106ScoreActivity extends BroadcastActivity {

    /**
     * ButterKnife.bind in onCreate fills these views. submitScore disables the two goal buttons,
     * both card buttons and undo together, and enableScoreButtons turns them back on.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.matchTimer)
    public TextView _matchTimer;
    @BindView(R.id.cdml)
    public ImageView _cardLeftAction;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.playersScoreRecyclerViewLeft)
    public RecyclerView _leftTeamPlayersScore;
    /**
     * loadMatchScore writes the "by" card's goals here and the "to" card's goals to
     * _teamRightGoals.
     */
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.tml)
    public ImageView _teamLeftAction;
    @BindView(R.id.cdmr)
    public ImageView _cardRightAction;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.playersScoreRecyclerViewRight)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.tmr)
    public ImageView _teamRightAction;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    /**
     * Whole user list searched by findUserByContactNo to show names and photos on score rows,
     * matched by contact number.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Team rosters: goal search and the card dialog offer these players, byTeamUsers for the left
     * side and toTeamUsers for the right.
     */
    public ArrayList<User> byTeamUsers;
    public ArrayList<User> toTeamUsers;
    /**
     * One merged row per player, filled only in the football branch of loadMatchScore.
     * PlayerCardAdapter reads them to decide which card buttons to offer. For other sports they
     * stay the empty lists made in onCreate.
     */
    public List<PlayerScores> rightPlayerScores;
    public List<PlayerScores> leftPlayerScores;

    /**
     * Live cards for the left ("by") and right ("to") teams. loadMatchScore replaces both with the
     * stored ones, or with fresh empty cards when the stored score has none.
     */
    public TeamScoreCard byTeamScoreCard;
    public TeamScoreCard toTeamScoreCard;

    /**
     * Holder for both team cards and the stroke counter, sent inside tournamentScore. Each writer
     * creates it when it is still null.
     */
    public D106ScoreCard d106ScoreCard;
    /**
     * Count of recorded events. recordPlayerScore raises it and stamps the new entry, undo lowers
     * it after removing the entry with the current value, and loadMatchScore restores it from the
     * stored score.
     */
    public int strokeNo;
    public String tournamentId;
    public String matchId;

    /**
     * The object every submit sends. onCreate sets its match and tournament ids, and
     * loadMatchScore and fallbackToNewScore replace it.
     */
    public TournamentScore tournamentScore;
    public Tournaments tournament3;
    public Fixture fixture;
    public FixturePair fixturePair15;
    public FixtureEditor scoreManager;
    public Team leftTeam;
    public Team rightTeam;
    public int pendingCount = 0;
    /**
     * Set from the "poolNo" and "pairId" intent extras in onCreate, defaulting to 0 and -1 when
     * absent.
     */
    public int poolNo = 0;
    public int pairId = -1;

    /**
     * Binds views, creates empty lists and cards, and sets up both score lists. It copies the ids
     * from the intent into tournamentScore, and starts loading only when a tournamentId extra is
     * present. With no intent extras nothing is fetched, and the screen stays at its empty state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d106_score);
        ButterKnife.bind(this);
        tournamentScore = new TournamentScore();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        byTeamUsers = new ArrayList<>();
        toTeamUsers = new ArrayList<>();
        byTeamScoreCard = new TeamScoreCard();
        toTeamScoreCard = new TeamScoreCard();
        leftPlayerScores = new ArrayList<>();
        rightPlayerScores = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(linearLayoutManager1);
        _leftTeamPlayersScore.setHasFixedSize(true);
        // One divider decoration instance is added to both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        _leftTeamPlayersScore.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(linearLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);
        _rightTeamPlayersScore.addItemDecoration(dividerItemDecoration);
        if (getIntent() != null) {
            // matchId is only set when the extra exists, so loadMatchScore and fallbackToNewScore
            // may otherwise send a null match id.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
                tournamentScore.setMatchId(matchId);
            }
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                if (tournamentId != null) {
                    tournamentScore.setTournamentId(tournamentId);
                    // A progress dialog covers the screen while the tournament groups load.
                    // TournamentLoadCallback is handed this activity so it can act on the reply.
                    dialogHelper.showProgress("Initializing...", false);
                    SportsApiCalls.fetchTournamentGroups(tournamentId, new TournamentLoadCallback(this));
                }
            }
        }
    }

    /**
     * Submit button of the winner dialog. It sends both cards, with the winner flags endEventClick
     * set, and stops streaming before the request. Unlike submitScore it does not lock the scoring
     * buttons. Tt1d106ScoreResponseHandler is given this activity to handle the reply.
     */
    public void submitFinalResult(MaterialDialog dialog, View view) {
        dialog.dismiss();
        dialogHelper.showProgress("Submitting result...", false);
        if (d106ScoreCard == null) {
            d106ScoreCard = new D106ScoreCard();
        }
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(d106ScoreCard);
        super.setStreaming(false);
        SportsApiCalls.submitTournamentScore(tournamentScore, new Tt1d106ScoreResponseHandler(this));
    }

    /**
     * Locks every scoring control while the request is in flight so a second tap cannot submit
     * over it. The controls are unlocked on a network failure or on any reply.
     */
    public void submitScore(TournamentScore tournamentScore) {
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _cardRightAction.setEnabled(false);
        _cardLeftAction.setEnabled(false);
        _undoAction.setEnabled(false);
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        // The parameter shadows the field of the same name. Both recordPlayerScore and
        // fallbackToNewScore pass the field itself.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                enableScoreButtons();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // Buttons are unlocked before the status is checked, so any reply, even a
                // non-success one, makes them usable again.
                enableScoreButtons();
                // Only statusDetails with code 200 and value "success" (any case) triggers a
                // reload. A reply with code 500, for example, leaves the local cards as edited,
                // including the strokeNo already raised.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadMatchScore();
                    }
                }
            }
        });
    }

    /**
     * Edit button of the winner dialog: it only closes the dialog so scoring can go on. The winner
     * flags already set on the cards are recomputed by the next End Event.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Linear scan that returns the first user whose contact number matches exactly, with case
     * counted. It returns null for an unknown number or an empty list, and the score rows then
     * keep no name or photo.
     */
    public User findUserByContactNo(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the order of users, not of contactNos, and a number repeated in contactNos still
     * yields that user once. An empty user list gives an empty result.
     */
    public List<User> getUsersByContactNos(List<String> contactNos) {
        List<User> list = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (contactNos.contains(user.getContactNo())) {
                    list.add(user);
                }
            }
        }
        return list;
    }

    /**
     * The signed-in user's own number opens MyProfileActivity. Any other number opens
     * BuddiesProfileActivity with the number under the "contactNo" extra.
     */
    public void openPlayerProfile(String contactNo) {
        if (currentUser.getContactNo().equals(contactNo)) {
            startActivity(new Intent(context, MyProfileActivity.class));
        } else {
            Intent playerIntent = new Intent(context, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", contactNo);
            playerIntent.putExtras(bundle);
            startActivity(playerIntent);
        }
    }

    @OnClick
    public void endBroadcast(View view) {
        setStreaming(false);
    }

    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournament3;
        fixturePair = fixturePair15;
        setStreaming(!paused);
    }

    /** Goal for the left team: pick the scorer among its players not sent off. */
    public void teamLeftActionClicked() {
        // A null entry list is swapped for an empty one so filterOutRedCarded can loop over it.
        // With no entries, every roster player is offered. The chosen player goes to
        // onByGoalSelected.
        new app.ui.search.UsersSearchDialog<>(this, "Goal by", "Search players...", null,
                filterOutRedCarded(byTeamUsers, byTeamScoreCard.getPlayerScores() == null ? new ArrayList<>() : byTeamScoreCard.getPlayerScores()), this::onByGoalSelected).show();
    }

    /** Goal for the right team: pick the scorer among its players not sent off. */
    public void teamRightActionClicked() {
        // Same as the left side, using the "to" roster and card, and the pick goes to
        // onToGoalSelected.
        new app.ui.search.UsersSearchDialog<>(this, "Goal by", "Search players...", null,
                filterOutRedCarded(toTeamUsers, toTeamScoreCard.getPlayerScores() == null ? new ArrayList<>() : toTeamScoreCard.getPlayerScores()), this::onToGoalSelected).show();
    }

    /** Undo: finds the entry of the latest stroke, left team first, and asks before removing it. */
    public void undoActionClicked() {
        // strokeNo 0 means nothing has been recorded, so there is nothing to undo.
        if (strokeNo <= 0) {
            return;
        }
        PlayerScores latest = null;
        if (byTeamScoreCard.getPlayerScores() != null) {
            // If several entries share the stroke number, the last one in the list is kept.
            for (PlayerScores scores : byTeamScoreCard.getPlayerScores()) {
                if (scores.getStrokeNo() == strokeNo) {
                    latest = scores;
                }
            }
            // A match on the left returns at once, so the right list is not searched. For example,
            // with strokeNo 5 found in the "by" list, the dialog opens with "challengedBy". If
            // neither side holds the stroke, nothing happens.
            if (latest != null) {
                confirmUndoScore(byTeamScoreCard.getPlayerScores(), latest, "challengedBy");
                return;
            }
        }
        if (toTeamScoreCard.getPlayerScores() != null) {
            for (PlayerScores scores : toTeamScoreCard.getPlayerScores()) {
                if (scores.getStrokeNo() == strokeNo) {
                    latest = scores;
                }
            }
            if (latest != null) {
                confirmUndoScore(toTeamScoreCard.getPlayerScores(), latest, "challengedTo");
            }
        }
    }

    /** Card button on the right: cards for the "to" team. */
    public void rightCardClick() {
        showCardAssignDialog("to");
    }

    /** Card button on the left: cards for the "by" team. */
    public void leftCardClick() {
        showCardAssignDialog("by");
    }

    /**
     * End Event: the team with more goals wins the pair; equal goals cannot be submitted. The
     * result is confirmed in the winner dialog before submitFinalResult sends it.
     */
    public void endEventClick() {
        if (byTeamScoreCard == null || toTeamScoreCard == null) {
            return;
        }
        // Equal goals, for example 2 to 2, clear both winner flags and show a message without
        // submitting anything.
        if (byTeamScoreCard.getTeamGoals() == toTeamScoreCard.getTeamGoals()) {
            byTeamScoreCard.setWinner(false);
            toTeamScoreCard.setWinner(false);
            new MaterialDialog.Builder(this).content("Team must have different scores").positiveText("Ok").show();
            return;
        }
        // With 3 goals to 1, leftWins is true: the "by" card is marked winner and fixturePair15
        // gets the "by" team's id as winner. With 1 to 3 the "to" team gets both.
        boolean leftWins = byTeamScoreCard.getTeamGoals() > toTeamScoreCard.getTeamGoals();
        byTeamScoreCard.setWinner(leftWins);
        toTeamScoreCard.setWinner(!leftWins);
        fixturePair15.setWinnerId(leftWins ? byTeamScoreCard.getTeamId() : toTeamScoreCard.getTeamId());
        // The preview rows follow this order: the "by" team first, then the "to" team.
        ArrayList<TeamScoreCard> cards = new ArrayList<>();
        cards.add(byTeamScoreCard);
        cards.add(toTeamScoreCard);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.winner_confirmation_dialog, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();
        View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(new TeamScorePreviewAdapter(cards));
        customView.findViewById(R.id.edit).setOnClickListener(v -> dismissDialog(dialog, v));
        customView.findViewById(R.id.submit).setOnClickListener(v -> submitFinalResult(dialog, v));
        dialog.show();
    }

    /**
     * Asks before removing one entry from the given list, then sends the changed score. The Ok
     * handler is attached when the dialog shows. On Ok the entry's goalPoints are subtracted from
     * the team's goals: a goal entry takes 3 to 2, while a card entry (0 points) leaves 3. The
     * entry is then removed and strokeNo drops by one, so the next recorded event reuses that
     * number. The reply handler gets the dialog to close it.
     */
    public void confirmUndoScore(List<PlayerScores> scores, PlayerScores _playerScores, String teamType) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        DotProgressBar _dotProgress = (DotProgressBar) dialog.getCustomView().findViewById(R.id.dotProgress);
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                // The Ok button stays disabled, so a second tap cannot send a second removal while
                // the first is in flight. The dots show progress until the handler closes the
                // dialog.
                v.setEnabled(false);
                _dotProgress.setVisibility(View.VISIBLE);
                if (teamType.equals("challengedBy")) {
                    byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() - _playerScores.getGoalPoints());
                    scores.remove(_playerScores);
                    // Only the changed side's card is put back on d106ScoreCard here. The other
                    // side's card stays whatever object d106ScoreCard already holds.
                    byTeamScoreCard.setPlayerScores(scores);
                    if (d106ScoreCard == null) {
                        d106ScoreCard = new D106ScoreCard();
                    }
                    strokeNo = strokeNo - 1;
                    d106ScoreCard.setStrokeNo(strokeNo);
                    d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore, new Tt1d106DialogResponseHandler(this, dialog));
                } else if (teamType.equals("challengedTo")) {
                    toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() - _playerScores.getGoalPoints());
                    scores.remove(_playerScores);
                    toTeamScoreCard.setPlayerScores(scores);
                    if (d106ScoreCard == null) {
                        d106ScoreCard = new D106ScoreCard();
                    }
                    strokeNo = strokeNo - 1;
                    d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                    d106ScoreCard.setStrokeNo(strokeNo);
                    tournamentScore.setD106ScoreCard(d106ScoreCard);
                    SportsApiCalls.submitTournamentScore(tournamentScore, new TT1D106DismissCallback(this, dialog));
                } else {
                    dialog.dismiss();
                }
            });
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * Returns a new list holding all of users except players with an entry whose cardType is above
     * 1: a second yellow (2) or a red (3). A single yellow (1) keeps the player. Contact numbers
     * match user ids ignoring case. For example, entries for A (goal) and B (card 3) leave A and
     * drop B. The input list is not modified.
     */
    public final ArrayList<User> filterOutRedCarded(List<User> users, List<PlayerScores> scores) {
        ArrayList<User> filtered = new ArrayList<>(users);
        for (User user : users) {
            for (PlayerScores score : scores) {
                if (user.getContactNo().equalsIgnoreCase(score.getUserId())) {
                    if (score.getCardType() > 1) {
                        filtered.remove(user);
                        // Once a user is removed, their remaining entries are skipped.
                        break;
                    }
                }
            }
        }
        return filtered;
    }

    public void onByGoalSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User selectedUser, int index) {
        dialog.dismiss();
        // Records a goal for the left ("by") side; the picked list index is not needed.
        recordPlayerScore("By", selectedUser.getContactNo(), true, 0);
    }

    public void onToGoalSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User selectedUser, int index) {
        dialog.dismiss();
        // "to" reaches the right side because recordPlayerScore treats any value other than "By"
        // (ignoring case) as the "to" team.
        recordPlayerScore("to", selectedUser.getContactNo(), true, 0);
    }

    /**
     * Records one event and sends it. A goal gets goalPoints 1 and keeps the default card type. A
     * card gets goalPoints 0 and the given cardType: 1 yellow, 2 second yellow, 3 red, as
     * PlayerCardAdapter passes them. For example, with strokeNo 4, a left goal becomes entry
     * stroke 5 and the "by" goals rise by one. Both cards and the new stroke are then put on
     * d106ScoreCard before the submit.
     */
    public final void recordPlayerScore(String teamSide, String contactNo, boolean isGoal, int cardType) {
        strokeNo = strokeNo + 1;
        PlayerScores playerScores = new PlayerScores();
        playerScores.setUserId(contactNo);
        playerScores.setStrokeNo(strokeNo);
        if (isGoal) {
            playerScores.setGoalPoints(1);
        } else {
            playerScores.setGoalPoints(0);
            playerScores.setCardType(cardType);
        }

        // A null list is replaced by a new one, and the list is stored back on the card below so
        // the new entry stays there.
        List<PlayerScores> scores = teamSide.equalsIgnoreCase("By") ? byTeamScoreCard.getPlayerScores() : toTeamScoreCard.getPlayerScores();
        if (scores == null) {
            scores = new ArrayList<>();
        }
        scores.add(playerScores);
        if (teamSide.equalsIgnoreCase("By")) {
            if (isGoal) {
                byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() + 1);
            }
            byTeamScoreCard.setPlayerScores(scores);
        } else {
            if (isGoal) {
                toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() + 1);
            }
            toTeamScoreCard.setPlayerScores(scores);
        }
        if (d106ScoreCard == null) {
            d106ScoreCard = new D106ScoreCard();
        }
        d106ScoreCard.setStrokeNo(strokeNo);
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(d106ScoreCard);
        // The local change is kept even if the request fails; only a success reply reloads from
        // the stored score.
        submitScore(tournamentScore);
    }

    /**
     * Pulls the stored score and rebuilds the local score cards, stroke counter and both player
     * lists from it. A JSON-null "score" falls back to a fresh empty score; a non-success status
     * or a failed call leaves the stored score as it is. A score that parses but has no D106 card returns without the fallback, so
     * the local state is left as it was.
     */
    public void loadMatchScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement matchScoreElement = data.get("score");
                        // When the stored score is JSON null, control falls through to
                        // fallbackToNewScore below.
                        if (!matchScoreElement.isJsonNull()) {
                            // The field is replaced by the stored object, so every later submit
                            // sends this one.
                            tournamentScore = gson.fromJson(data.get("score"), TournamentScore.class);
                            if (tournamentScore != null) {
                                d106ScoreCard = tournamentScore.getD106ScoreCard();
                                if (d106ScoreCard != null) {
                                    //Update scores
                                    byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    // Restoring the counter lets the next event continue the
                                    // stored numbering, for example stroke 7 after a stored 6.
                                    strokeNo = d106ScoreCard.getStrokeNo();
                                    if (byTeamScoreCard != null) {
                                        _teamLeftGoals.setText(String.valueOf(byTeamScoreCard.getTeamGoals()));
                                        List<PlayerScores> scores = byTeamScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            // For football, the rows show one merged entry per
                                            // player, kept in leftPlayerScores for the card
                                            // dialog. For other sports each raw entry is its own
                                            // row, and leftPlayerScores is left untouched.
                                            if (tournament3.getSportsName().equalsIgnoreCase("football")) {
                                                leftPlayerScores.clear();
                                                leftPlayerScores = mergePlayerScores(scores);
                                                scores = leftPlayerScores;
                                            }
                                            // Rows are ordered by PlayerScores' own natural
                                            // ordering, which Collections.sort requires it to
                                            // have.
                                            Collections.sort(scores);
                                            LeftPlayerScoreAdapter adapter = new LeftPlayerScoreAdapter(scores, context);
                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A stored score without a "by" card gets an empty one, so
                                        // later taps have a card to add to.
                                        byTeamScoreCard = new TeamScoreCard();
                                    }
                                    if (toTeamScoreCard != null) {
                                        _teamRightGoals.setText(String.valueOf(toTeamScoreCard.getTeamGoals()));
                                        List<PlayerScores> scores = toTeamScoreCard.getPlayerScores();
                                        if (scores != null) {
                                            // Same football merge for the right side, kept in
                                            // rightPlayerScores.
                                            if (tournament3.getSportsName().equalsIgnoreCase("football")) {
                                                rightPlayerScores.clear();
                                                rightPlayerScores = mergePlayerScores(scores);
                                                scores = rightPlayerScores;
                                            }
                                            Collections.sort(scores);
                                            RightPlayerScoreAdapter adapter = new RightPlayerScoreAdapter(scores, context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A stored score without a "to" card gets an empty one for
                                        // the same reason.
                                        toTeamScoreCard = new TeamScoreCard();
                                    }
                                    // Returning here skips the fallback below, which is meant only
                                    // for a null score or a reply without a status.
                                    return;
                                }
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached when the score is JSON null or the reply has no status.
                fallbackToNewScore();
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Rows for the left team's entries. Name and photo come from findUserByContactNo, the goal
     * text shows the entry's goalPoints, and the card icon follows its cardType. Tapping the
     * photo, the name or the row opens that player's profile.
     */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> playerScores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);
            return new LeftPlayerScoreAdapter.LeftPlayerViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LeftPlayerScoreAdapter.LeftPlayerViewHolder viewHolder = (LeftPlayerScoreAdapter.LeftPlayerViewHolder) holder;
            PlayerScores scores = playerScores.get(position);
            User user = findUserByContactNo(scores.getUserId());
            // In football this is the player's merged total; otherwise each row shows 1 for a goal
            // entry and 0 for a card entry.
            viewHolder.goalCount.setText("Goals : " + scores.getGoalPoints());
            if (user != null) {
                viewHolder.playerName.setText(user.getName());
                // A photo URL wins. Without one, a "Male" gender (any case) gets the male avatar
                // and any other non-null gender the female one.
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context)
                            .load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(viewHolder.profilePic);
                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // cardType 0 hides the icon and 1 shows a yellow card. Any other value, such as 2 or
            // 3, shows a red card.
            if (scores.getCardType() == 0) {
                viewHolder.cardIcon.setVisibility(View.GONE);
            } else if (scores.getCardType() == 1) {
                Glide.with(context)
                        .load(R.drawable.ic_yellow_card)
                        .placeholder(R.drawable.ic_yellow_card)
                        .into(viewHolder.cardIcon);
                viewHolder.cardIcon.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_red_card)
                        .placeholder(R.drawable.ic_red_card)
                        .into(viewHolder.cardIcon);
                viewHolder.cardIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.profilePic.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
            viewHolder.playerName.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
            viewHolder.playerLayout.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profilePic;
            public TextView goalCount;
            public ImageView cardIcon;

            public LeftPlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profilePic = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardIcon = itemView.findViewById(R.id.imgCard);
            }
        }
    }

    /**
     * Rows for the right team's entries, bound the same way as the left adapter.
     */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> playerScores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);
            return new RightPlayerScoreAdapter.RightPlayerViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RightPlayerScoreAdapter.RightPlayerViewHolder viewHolder = (RightPlayerScoreAdapter.RightPlayerViewHolder) holder;
            PlayerScores scores = playerScores.get(position);
            User user = findUserByContactNo(scores.getUserId());
            viewHolder.goalCount.setText("Goals : " + scores.getGoalPoints());
            if (user != null) {
                viewHolder.playerName.setText(user.getName());
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context)
                            .load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(viewHolder.profilePic);
                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            if (scores.getCardType() == 0) {
                viewHolder.cardIcon.setVisibility(View.GONE);
            } else if (scores.getCardType() == 1) {
                Glide.with(context)
                        .load(R.drawable.ic_yellow_card)
                        .placeholder(R.drawable.ic_yellow_card)
                        .into(viewHolder.cardIcon);
                viewHolder.cardIcon.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_red_card)
                        .placeholder(R.drawable.ic_red_card)
                        .into(viewHolder.cardIcon);
                viewHolder.cardIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.playerLayout.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
            viewHolder.playerName.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
            viewHolder.profilePic.setOnClickListener(view -> openPlayerProfile(scores.getUserId()));
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView playerName;
            public RelativeLayout playerLayout;
            public CircleImageView profilePic;
            public TextView goalCount;
            public ImageView cardIcon;

            public RightPlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerLayout = itemView.findViewById(R.id.playerLayout);
                profilePic = itemView.findViewById(R.id.profile);
                goalCount = itemView.findViewById(R.id.goalCount);
                cardIcon = itemView.findViewById(R.id.imgCard);
            }
        }
    }

    /**
     * Card dialog rows: one row per roster player of the chosen side. It reads the merged
     * per-player list from loadMatchScore to decide which card buttons each row offers. Both lists
     * are taken from the activity when the adapter is built. A tap dismisses the dialog and
     * records a card through recordPlayerScore.
     */
    public class PlayerCardAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> playerScores;
        public List<User> users;
        public Context context;
        public MaterialDialog dialog;
        public String teamSide;

        public PlayerCardAdapter(String teamSide, Context context, MaterialDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            this.teamSide = teamSide;
            if (teamSide.equalsIgnoreCase("By")) {
                this.playerScores = leftPlayerScores;
                this.users = byTeamUsers;
            } else {
                this.playerScores = rightPlayerScores;
                this.users = toTeamUsers;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.football_cards_child, null);
            return new PlayerCardViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayerCardViewHolder viewHolder = (PlayerCardViewHolder) holder;
            User user = users.get(position);
            if (user != null) {
                viewHolder.playerName.setText(user.getName());
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context)
                            .load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(viewHolder.profilePic);
                } else if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        viewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        viewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // Every button is reset to its default first, because recycled rows may carry the
            // state of another player.
            viewHolder.yellowCardCount.setVisibility(View.GONE);
            viewHolder.yellowCardIcon.setVisibility(View.VISIBLE);
            viewHolder.redCardIcon.setVisibility(View.VISIBLE);
            viewHolder.yellowCardLayout.setVisibility(View.VISIBLE);
            // A player's first matching entry decides which card buttons are still offered
            for (PlayerScores score : playerScores) {
                // With the merged football list, this one entry holds the player's highest card.
                // For example, a yellow then a red merge to 3, and all card buttons are hidden.
                if (score.getUserId().equalsIgnoreCase(user.getContactNo())) {
                    if (score.getCardType() == 0) {
                        viewHolder.yellowCardCount.setVisibility(View.GONE);
                    } else if (score.getCardType() == 1) {
                        viewHolder.yellowCardCount.setVisibility(View.VISIBLE);
                        viewHolder.yellowCardCount.setImageDrawable(TextDrawable.builder().buildRound("1", Color.parseColor("#123D4B")));
                    } else {
                        viewHolder.yellowCardCount.setVisibility(View.GONE);
                        viewHolder.yellowCardIcon.setVisibility(View.GONE);
                        viewHolder.redCardIcon.setVisibility(View.GONE);
                        viewHolder.yellowCardLayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }
            viewHolder.yellowCardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // A second yellow card is recorded as card type 2
                    if (viewHolder.yellowCardCount.getVisibility() == View.GONE) {
                        recordPlayerScore(PlayerCardAdapter.this.teamSide, user.getContactNo(), false, 1);
                    } else {
                        recordPlayerScore(PlayerCardAdapter.this.teamSide, user.getContactNo(), false, 2);
                    }
                }
            });
            viewHolder.redCardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // A red card always records type 3, whatever cards the player already has.
                    recordPlayerScore(PlayerCardAdapter.this.teamSide, user.getContactNo(), false, 3);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the roster, not the entry list.
            return users.size();
        }

        public class PlayerCardViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView profilePic;
            public TextView playerName;
            public ConstraintLayout yellowCardLayout;
            public ImageView yellowCardIcon;
            public ImageView yellowCardCount;
            public ImageView redCardIcon;
            public RelativeLayout playerLayout;

            public PlayerCardViewHolder(@NonNull View itemView) {
                super(itemView);
                profilePic = itemView.findViewById(R.id.profilePic);
                playerName = itemView.findViewById(R.id.playerName);
                yellowCardLayout = itemView.findViewById(R.id.yellow_cl);
                yellowCardIcon = itemView.findViewById(R.id.imgYellowCard);
                yellowCardCount = itemView.findViewById(R.id.yellowCardCount);
                redCardIcon = itemView.findViewById(R.id.imgRedCard);
                playerLayout = itemView.findViewById(R.id.playerLayout);
            }
        }
    }

    /**
     * Rows of the winner confirmation dialog, one per team card. Each row shows the team's name,
     * icon, goals and, when isWinner is set, the winner layout.
     */
    public class TeamScorePreviewAdapter extends RecyclerView.Adapter {

        public List<TeamScoreCard> teamScores;

        public TeamScorePreviewAdapter(List<TeamScoreCard> teamScores) {
            this.teamScores = teamScores;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d106, null);
            return new TeamScorePreviewAdapter.TeamScoreViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamScorePreviewAdapter.TeamScoreViewHolder viewHolder = (TeamScorePreviewAdapter.TeamScoreViewHolder) holder;
            final TeamScoreCard scoreCard = teamScores.get(position);
            // Any team id other than the left team's is shown as the right team.
            Team team = scoreCard.getTeamId().equals(leftTeam.getTeamId()) ? leftTeam : rightTeam;
            viewHolder.teamName.setText(team.getTeamName());
            // For example, a card with 3 goals reads "Score : 3 goal"; the word stays singular.
            viewHolder.scoreText.setText(new StringBuilder("Score : ").append(scoreCard.getTeamGoals()).append(" goal").toString());
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(context)
                        .load(team.getTeamIcon())
                        .placeholder(R.drawable.team_icon_black_24dp)
                        .into(viewHolder.teamProfile);
            } else {
                viewHolder.teamProfile.setImageResource(R.drawable.team_icon_black_24dp);
            }
            boolean isWinnerTeam = scoreCard.isWinner();
            if (isWinnerTeam) {
                viewHolder.winnerLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.winnerLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return teamScores.size();
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName;
            public TextView scoreText;
            public TextView winnerLabel;
            public CircleImageView teamProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public TeamScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                teamName = itemView.findViewById(R.id.playerName);
                scoreText = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                teamProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Undoes the lock set by submitScore and restores the green look of both goal buttons.
     */
    public void enableScoreButtons() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _cardRightAction.setEnabled(true);
        _cardLeftAction.setEnabled(true);
        _undoAction.setEnabled(true);
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }

    /**
     * Cancelable dialog listing the chosen side's players with card buttons. The adapter is given
     * the dialog so a card tap can close it before recording.
     */
    public final void showCardAssignDialog(String whichTeam) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).customView(R.layout.assign_card_layout, true)
                .cancelable(true)
                .canceledOnTouchOutside(true);
        MaterialDialog dialog = builder.build();
        RecyclerView _cardPlayerRecyclerView = (RecyclerView) dialog.getCustomView().findViewById(R.id.playerRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _cardPlayerRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new PlayerCardAdapter(whichTeam, context, dialog);
        adapter.notifyDataSetChanged();
        _cardPlayerRecyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Starts a fresh stored score that keeps the match and tournament ids and the current local
     * cards. The new D106 card keeps its default stroke number. The d106ScoreCard field still
     * points at its previous object, and the next recordPlayerScore attaches that object to this
     * new tournamentScore. The score is then sent through submitScore like any other change.
     */
    public void fallbackToNewScore() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);
        D106ScoreCard scoreCard = new D106ScoreCard();
        scoreCard.setByTeamScoreCard(byTeamScoreCard);
        scoreCard.setToTeamScoreCard(toTeamScoreCard);
        tournamentScore.setD106ScoreCard(scoreCard);
        submitScore(tournamentScore);
    }

    // One entry per player: goals are summed and the highest card is kept
    List<PlayerScores> mergePlayerScores(List<PlayerScores> scores) {
        // For example, entries A goal, B yellow, A goal and B red give rows A with 2 goals and
        // card 0, and B with 0 goals and card 3. Rows follow first appearance, and merged rows
        // carry no stroke number.
        List<PlayerScores> playerScoresList = new ArrayList<>();
        ArrayList<String> uniqueUserIds = new ArrayList<>();
        // Comma-joined list of the user ids already seen, checked as whole entries so each id is
        // added to uniqueUserIds once.
        String ids = "";
        for (PlayerScores score : scores) {
            // The leading comma makes the first id match as a whole entry as well. Checking id 2
            // against "12," tests ",12," for ",2,", which does not match, so 2 is added.
            if (!("," + ids).contains("," + score.getUserId() + ",")) {
                uniqueUserIds.add(score.getUserId());
                ids = ids + score.getUserId() + ",";
            }
        }
        for (String key : uniqueUserIds) {
            PlayerScores playerScores = new PlayerScores();
            for (PlayerScores score1 : scores) {
                // Each unique id gathers every entry with that id ignoring case: goals are added
                // up and the largest cardType is kept.
                if (score1.getUserId().equalsIgnoreCase(key)) {
                    playerScores.setUserId(score1.getUserId());
                    playerScores.setGoalPoints(playerScores.getGoalPoints() + score1.getGoalPoints());
                    if (score1.getCardType() > playerScores.getCardType()) {
                        playerScores.setCardType(score1.getCardType());
                    }
                }
            }
            playerScoresList.add(playerScores);
        }
        return playerScoresList;
    }

}
