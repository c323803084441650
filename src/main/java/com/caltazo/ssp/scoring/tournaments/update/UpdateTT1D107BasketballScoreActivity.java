/*
 * Lets a scorer record a live two-team basketball match inside a tournament fixture, optionally
 * while broadcasting from the inherited broadcast screen. onCreate reads the match and tournament
 * ids from the launching intent and starts the tournament fetch. Each point button opens a player
 * picker and appends a PlayerScores entry to the left ("by") or right ("to") BasketballScoreCard.
 * The updated TournamentScore is sent through submitScore, and a successful reply triggers
 * loadMatchResult, which replaces the local cards, strokeNo and positions with the server copy and
 * rebuilds both player lists. The scoring paths, the undo dialog and submitResult all share
 * strokeNo, the two cards, d107Card and tournamentScore, so they must stay in step.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BasketballDismissCallback;
import app.scoring.callbacks4.BasketballLoadCallback;
import app.scoring.callbacks4.BasketballSaveCallback;
import app.scoring.callbacks4.BasketballScoreCallback;
import app.scoring.fixtures.FixtureEditor;
import app.ui.search.UsersSearchDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT1D107BasketballScoreActivity extends BroadcastActivity {
    /**
     * Roster that findUser and findUsers scan by contact number; the player rows get their names
     * and pictures through it.
     */
    public List<User> users;
    /**
     * Teams that TeamScoreCardAdapter matches against each card's team id to show names and icons.
     */
    public List<com.caltazo.ssp.models.teams.Team> teams;

    /**
     * Running count of scoring events: each recorded goal adds one, each confirmed undo takes one
     * away, and loadMatchResult overwrites it with the server's value.
     */
    public int strokeNo;
    public String matchId;
    public String tournamentId;
    public Fixture fixture;
    /**
     * Copied into the inherited fixturePair field when broadcasting starts, along with
     * selectedTournament.
     */
    public FixturePair selectedFixturePair;
    public com.caltazo.ssp.models.teams.Team leftTeam;
    public com.caltazo.ssp.models.teams.Team rightTeam;
    /**
     * Candidate players offered by the "Goal by" search dialogs, one list per side.
     */
    public ArrayList<User> leftUsers, rightUsers;
    /**
     * leftCard is always stored as the "by" card of d107Card and rightCard as the "to" card, both
     * locally and on the server.
     */
    public BasketballScoreCard leftCard, rightCard;
    /**
     * Created lazily by whichever scoring, undo or result path first needs it, and replaced by the
     * server copy in loadMatchResult.
     */
    public D107BasketballScoreCard d107Card;
    /**
     * Payload sent on every submit; onCreate sets its match and tournament ids, and a successful
     * reload replaces it with the parsed server score.
     */
    public TournamentScore tournamentScore;
    public FixtureEditor fixtureEditor;
    public com.caltazo.ssp.models.configs.Configurations config;
    public Tournaments selectedTournament;
    /**
     * poolNo and pairId come from the intent, defaulting to 0 and -1 when the extras are absent.
     */
    public int pendingFixtureIndex = 0, poolNo = 0, pairId = -1;
    /**
     * Position stamped on each new entry for its side; taken from the card's own position whenever
     * the score is reloaded.
     */
    public int leftPosition = 0;
    public int rightPosition;

    @BindView(R.id.teamNameLeft) public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight) public TextView _teamNameRight;
    @BindView(R.id.teamLeftScore) public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore) public TextView _teamRightScore;
    @BindView(R.id.undoAction) public Button _undoAction;
    @BindView(R.id.teamLeftLabel) public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel) public TextView _teamRightLabel;
    @BindView(R.id.leftTeamPlayersScore) public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore) public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.teamLeftPoint2) public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3) public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5) public TextView _teamLeftPoint5;
    @BindView(R.id.teamRightPoint2) public TextView _teamRightPoint2;
    @BindView(R.id.teamRightPoint3) public TextView _teamRightPoint3;
    @BindView(R.id.teamRightPoint5) public TextView _teamRightPoint5;

    /**
     * Stops streaming without changing any score state.
     */
    @OnClick public void endBroadcast(View view) {
        setStreaming(false);
    }

    /**
     * Confirms and applies removal of one scoring entry. event selects the side: "challengedBy"
     * edits leftCard, "challengedTo" edits rightCard, and any other value only closes the dialog.
     * playerScores must be the list of the matching card, since it becomes that card's list after
     * dismissedPlayer is removed.
     */
    public void showUndoDialog(final List<PlayerScores> playerScores, final PlayerScores dismissedPlayer, final String event) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        // The dialog cannot be closed by back or an outside tap, so it ends only through its two
        // buttons or the callback it is handed.
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.customView(R.layout.custom_undo_dialog, true);
        dialogBuilder.positiveText("Ok");
        dialogBuilder.negativeText("Cancel");

        MaterialDialog dialog = dialogBuilder.build();
        View dialogView = dialog.getCustomView().findViewById(R.id.dotProgress);
        DotProgressBar progressBar = (DotProgressBar) dialogView;

        // The button listeners are set once the dialog is shown; a View holds one click listener,
        // so these replace the dialog's default button handling and Ok closes nothing by itself.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressBar.setVisibility(View.VISIBLE);
                        // Disabling Ok stops a second tap from removing and submitting the same
                        // entry twice.
                        v.setEnabled(false);

                        // "challengedBy" is the left team's card, "challengedTo" the right team's
                        if (event.equals("challengedBy")) {
                            playerScores.remove(dismissedPlayer);
                            leftCard.setPlayerScores(playerScores);
                            // The team total drops by the removed entry's points, e.g. a total of
                            // 12 with a removed entry worth 2 becomes 10.
                            leftCard.setTeamGoals(leftCard.getTeamGoals() - dismissedPlayer.getGoalPoint());

                            if (d107Card == null) {
                                d107Card = new D107BasketballScoreCard();
                            }

                            // Undo reverses the increment made when the goal was recorded; the
                            // lowered count goes out with the card.
                            strokeNo--;
                            d107Card.setStrokeNo(strokeNo);
                            d107Card.setByBasketballScoreCard(leftCard);
                            tournamentScore.setD107BasketballScoreCard(d107Card);
                            // The dialog is passed on so the callback can close it once the server
                            // answers.
                            SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballDismissCallback(UpdateTT1D107BasketballScoreActivity.this, dialog));
                        } else if (event.equals("challengedTo")) {
                            playerScores.remove(dismissedPlayer);
                            rightCard.setTeamGoals(rightCard.getTeamGoals() - dismissedPlayer.getGoalPoint());
                            rightCard.setPlayerScores(playerScores);

                            if (d107Card == null) {
                                d107Card = new D107BasketballScoreCard();
                            }

                            strokeNo--;
                            d107Card.setToBasketballScoreCard(rightCard);
                            d107Card.setStrokeNo(strokeNo);
                            tournamentScore.setD107BasketballScoreCard(d107Card);
                            SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballSaveCallback(UpdateTT1D107BasketballScoreActivity.this, dialog));
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_basketball_score);
        ButterKnife.bind(this);

        // Configuration comes from the inherited preference store and may be absent, hence the
        // null check.
        config = (com.caltazo.ssp.models.configs.Configurations) preferenceStore.get("configurations");
        if (config != null) {
            config.getWowza();
            config.getBroadcastConfig();
        }

        // Lists start empty, so findUser returns null and findUsers an empty list until they are
        // filled.
        teams = new ArrayList<>();
        users = new ArrayList<>();
        leftUsers = new ArrayList<>();
        rightUsers = new ArrayList<>();

        // Fresh cards give the scoring buttons something to add to before any server score has
        // loaded.
        leftCard = new BasketballScoreCard();
        rightCard = new BasketballScoreCard();
        tournamentScore = new TournamentScore();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager1);
        // Each player list sits in its own RecyclerView with a vertical LinearLayoutManager.
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            // matchId is set only when the extra is present; otherwise it stays null and null is
            // what the score carries.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }

            tournamentScore.setMatchId(matchId);
            // Missing extras fall back to 0 for poolNo and -1 for pairId.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is fetched and no progress dialog appears.
            if (tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                // BasketballLoadCallback receives this activity so it can act on its fields once
                // the tournament arrives.
                SportsApiCalls.fetchTournament(tournamentId, new BasketballLoadCallback(UpdateTT1D107BasketballScoreActivity.this));
            }
        }
    }

    /**
     * After the inherited toggle, the chosen tournament and fixture pair go into the inherited
     * fields, and streaming follows the inherited paused flag: paused turns streaming off,
     * otherwise on.
     */
    @OnClick public void startBroadcast(View view) {
        super.toggle(view);
        tournament = selectedTournament;
        fixturePair = selectedFixturePair;
        setStreaming(!paused);
    }

    /**
     * Comparing with the signed-in user's contact number sends the user to their own profile; any
     * other number opens a buddy profile with that number passed as the "contactNo" extra.
     */
    public void openProfile(String contactNo) {

        if (contactNo.equals(currentUser.getContactNo())) {
            this.startActivity(new Intent(this.context, MyProfileActivity.class));
        } else {
            Intent team1UserIntent = new Intent(this.context, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", contactNo);
            team1UserIntent.putExtras(bundle);
            this.startActivity(team1UserIntent);
        }
    }

    /**
     * Maps the left buttons to points by view id: teamLeftPoint2 adds 1, teamLeftPoint3 adds 2,
     * teamLeftPoint5 adds 3. Any other id does nothing.
     */
    @OnClick public void onTeamLeftPointsClicked(View view) {
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                addLeftGoal(1);
                break;
            case R.id.teamLeftPoint3:
                addLeftGoal(2);
                break;
            case R.id.teamLeftPoint5:
                addLeftGoal(3);
                break;
        }
    }

    /**
     * Nothing changes until a player is picked; closing the search dialog without a choice records
     * no goal.
     */
    public void addLeftGoal(final int points) {
        UsersSearchDialog<User> searchDialog = new UsersSearchDialog<>(UpdateTT1D107BasketballScoreActivity.this, "Goal by", "Search players...", null, leftUsers, new ir.mirrajabi.searchdialog.core.SearchResultListener<User>() {
            @Override
            public void onSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User member, int pos) {
                dialog.dismiss();
                // Each goal takes the next stroke number, e.g. with strokeNo at 4 the new entry
                // and the card are both stamped 5.
                strokeNo = strokeNo + 1;
                PlayerScores playerScore = new PlayerScores();
                playerScore.setGoalPoint(points);
                // The player's contact number is the entry's user id, which findUser later uses to
                // resolve the row.
                playerScore.setUserId(member.getContactNo());
                // leftPosition only changes on reload, so entries added between reloads share the
                // same position value.
                playerScore.setPosition(leftPosition);
                playerScore.setStrokeNo(strokeNo);
                List<PlayerScores> playerScores = leftCard.getPlayerScores();

                // A card that has never scored has no list yet, so one is made before appending.
                if (playerScores == null) {
                    playerScores = new ArrayList<>();
                }

                playerScores.add(playerScore);
                // Example: a card at 10 goals with points 2 goes to 12, and its position goes up
                // by one.
                leftCard.setTeamGoals(leftCard.getTeamGoals() + points);
                leftCard.setPlayerScores(playerScores);
                leftCard.setPosition(leftCard.getPosition() + 1);

                if (d107Card == null) {
                    d107Card = new D107BasketballScoreCard();
                }

                d107Card.setStrokeNo(strokeNo);
                // Only the left card is placed into the "by" slot here; the "to" slot keeps
                // whatever it held.
                d107Card.setByBasketballScoreCard(leftCard);
                tournamentScore.setD107BasketballScoreCard(d107Card);
                // The whole score goes to the server, not only the new entry; submitScore then
                // reloads it.
                submitScore(tournamentScore);
            }
        });
        searchDialog.show();
    }

    /**
     * Same mapping as the left side: teamRightPoint2, 3 and 5 add 1, 2 and 3 points to the right
     * team.
     */
    @OnClick public void onTeamLRightPointsClicked(View view) {
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                addRightGoal(1);
                break;
            case R.id.teamRightPoint3:
                addRightGoal(2);
                break;
            case R.id.teamRightPoint5:
                addRightGoal(3);
                break;
        }
    }

    /**
     * Mirrors addLeftGoal for the right team, using rightUsers, rightPosition and rightCard.
     */
    public void addRightGoal(final int points) {
        UsersSearchDialog<User> searchDialog = new UsersSearchDialog<>(UpdateTT1D107BasketballScoreActivity.this, "Goal by", "Search players...", null, rightUsers, new ir.mirrajabi.searchdialog.core.SearchResultListener<User>() {
            @Override
            public void onSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User member, int pos) {
                dialog.dismiss();
                strokeNo = strokeNo + 1;
                PlayerScores playerScore = new PlayerScores();
                playerScore.setGoalPoint(points);
                playerScore.setUserId(member.getContactNo());
                playerScore.setPosition(rightPosition);
                playerScore.setStrokeNo(strokeNo);
                List<PlayerScores> playerScores = rightCard.getPlayerScores();

                if (playerScores == null) {
                    playerScores = new ArrayList<>();
                }

                playerScores.add(playerScore);
                rightCard.setTeamGoals(rightCard.getTeamGoals() + points);
                rightCard.setPlayerScores(playerScores);
                rightCard.setPosition(rightCard.getPosition() + 1);

                if (d107Card == null) {
                    d107Card = new D107BasketballScoreCard();
                }

                d107Card.setStrokeNo(strokeNo);
                // The right card goes into the "to" slot, matching where loadMatchResult reads it
                // from.
                d107Card.setToBasketballScoreCard(rightCard);
                tournamentScore.setD107BasketballScoreCard(d107Card);
                submitScore(tournamentScore);
            }
        });
        searchDialog.show();
    }

    /**
     * Rebuilds local state from the server score for this match and tournament. Nothing changes
     * unless the reply has code 200 and value "success" (case-insensitive) and a non-null "score"
     * field. A card the server has for a side replaces the local one and fills that side's goals
     * and player list. A side with no card gets a fresh card, labelled with the team name and
     * given its id when that team is already set.
     */
    public void loadMatchResult() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {

            // A failed fetch leaves all fields and views as they were.
            @Override public void onFailure(Throwable error) {
            }

            @Override public void onSuccess(JsonObject responseObj) {
                if (responseObj.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(responseObj, "statusDetails", "code");
                    String status  = UiHelper.getNestedJsonString(responseObj, "statusDetails", "value");

                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject resultsObj = responseObj.getAsJsonObject("data");

                        // A score field that is missing or JSON null keeps the current local
                        // score.
                        if (resultsObj.get("score") != null && !(resultsObj.get("score") instanceof JsonNull)) {
                            // The parsed score replaces the local one completely, so later submits
                            // send the server copy.
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(resultsObj, "score", gson, TournamentScore.class);

                            if (tournamentScore != null) {
                                d107Card = tournamentScore.getD107BasketballScoreCard();

                                if (d107Card != null) {
                                    // Restoring strokeNo lets the next goal continue numbering
                                    // from the server's count.
                                    strokeNo = d107Card.getStrokeNo();
                                    leftCard = d107Card.getByBasketballScoreCard();
                                    rightCard = d107Card.getToBasketballScoreCard();

                                    if (leftCard != null) {
                                        UiHelper.showBasketballTeamGoals(leftCard, _teamLeftScore);
                                        // The side's position comes back from the card, so new
                                        // entries carry the server's value.
                                        leftPosition = leftCard.getPosition();
                                        List<PlayerScores> playerScores = leftCard.getPlayerScores();
                                        if (playerScores != null) {
                                            // Sorts in place by PlayerScores' own ordering, which
                                            // also reorders the list held by leftCard.
                                            Collections.sort(playerScores);
                                            LeftTeamPlayersAdapter adapter =  new LeftTeamPlayersAdapter(playerScores, context);
                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A missing left card gets a fresh one, so later goals and
                                        // undos still have a card to change.
                                        leftCard = new BasketballScoreCard();

                                        if (leftTeam != null) {
                                            UiHelper.showTeamName(leftTeam, _teamNameLeft);
                                            UiHelper.showTeamName(leftTeam, _teamLeftLabel);
                                            leftCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }

                                    if (rightCard != null) {
                                        UiHelper.showBasketballTeamGoals(rightCard, _teamRightScore);
                                        // Same restore as the left side, for the right card.
                                        rightPosition = rightCard.getPosition();
                                        List<PlayerScores> playerScores = rightCard.getPlayerScores();
                                        if (playerScores != null) {
                                            Collections.sort(playerScores);
                                            RightTeamPlayersAdapter adapter =  new RightTeamPlayersAdapter(playerScores, context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A missing right card is replaced the same way as the
                                        // left.
                                        rightCard = new BasketballScoreCard();

                                        if (rightTeam != null) {
                                            UiHelper.showTeamName(rightTeam, _teamNameRight);
                                            UiHelper.showTeamName(rightTeam, _teamRightLabel);
                                            rightCard.setTeamId(rightTeam.getTeamId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Disables every scoring button and undo while a submit is in flight, so two taps cannot send
     * two overlapping copies of the score. They are re-enabled once the reply or a failure comes
     * back; only code 200 with value "success" reloads the score.
     */
    public void submitScore(TournamentScore tournamentScore) {
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);
        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);
        _undoAction.setEnabled(false);

        // addLeftGoal and addRightGoal pass the tournamentScore field, so the parameter and the
        // field are the same object for them.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {

            @Override public void onFailure(Throwable error) {
                enableScoreButtons();
            }

            @Override public void onSuccess(JsonObject responseObj) {
                if (responseObj.has("statusDetails")) {
                    int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status  = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Only a success reply triggers a reload; any other status leaves the local
                    // cards as they were edited.
                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        loadMatchResult();
                    }
                }
                // Buttons come back after every reply, success or not, so the scorer is never
                // locked out.
                enableScoreButtons();
            }
        });
    }

    /**
     * Undoes exactly the set of disables at the start of submitScore: six point buttons plus undo.
     */
    private void enableScoreButtons() {
        _teamLeftPoint2.setEnabled(true);
        _teamLeftPoint3.setEnabled(true);
        _teamLeftPoint5.setEnabled(true);
        _teamRightPoint2.setEnabled(true);
        _teamRightPoint3.setEnabled(true);
        _teamRightPoint5.setEnabled(true);
        _undoAction.setEnabled(true);
    }

    /**
     * Linear scan of users returning the first whose contact number equals the given one, or null
     * when the list is empty or nothing matches.
     */
    public User findUser(String contactNo) {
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
     * Result follows the order of users, not of contactNos, and a user appears once for each time
     * they occur in users, however often their number repeats in contactNos.
     */
    public List<User> findUsers(List<String> contactNos) {
        List<User> matchedUsers = new ArrayList<>();

        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (contactNos.contains(user.getContactNo())) {
                    matchedUsers.add(user);
                }
            }
        }

        return matchedUsers;
    }

    /**
     * Clears the winner flag on both cards locally; nothing is sent until a later submit.
     */
    public void resetWinners(MaterialDialog dialog, View view) {
        dialog.dismiss();
        rightCard.setWinner(false);
        leftCard.setWinner(false);
    }

    /**
     * Stops streaming, then sends both current cards in their "by" and "to" slots. strokeNo is not
     * written here, so the card keeps whatever stroke number it already had.
     */
    public void submitResult(MaterialDialog dialog, View view) {
        dialog.dismiss();
        dialogHelper.show("Submitting result...", false);

        if (d107Card == null) {
            d107Card = new D107BasketballScoreCard();
        }

        d107Card.setByBasketballScoreCard(leftCard);
        d107Card.setToBasketballScoreCard(rightCard);
        tournamentScore.setD107BasketballScoreCard(d107Card);
        super.setStreaming(false);
        // BasketballScoreCallback receives this activity to handle the reply.
        SportsApiCalls.submitTournamentScore(tournamentScore, new BasketballScoreCallback(UpdateTT1D107BasketballScoreActivity.this));
    }

    /**
     * Shows one row per team card: the team name and icon found by team id, the goal total and a
     * winner marker.
     */
    public class TeamScoreCardAdapter extends RecyclerView.Adapter<TeamScoreCardAdapter.TeamScoreViewHolder> {
        public List<BasketballScoreCard> cards;

        public TeamScoreCardAdapter(List<BasketballScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            return this.cards.size();
        }

        @NonNull @Override
        public TeamScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new TeamScoreViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TeamScoreViewHolder holder, int position) {
            BasketballScoreCard scoreCard = this.cards.get(position);
            String teamId = scoreCard.getTeamId();
            com.caltazo.ssp.models.teams.Team scoredTeam = null;

            // The first team in teams whose id matches the card's team id is used; without a match
            // the name is not set and the default icon is shown.
            if (teams != null && !teams.isEmpty()) {
                for (com.caltazo.ssp.models.teams.Team t : teams) {
                    if (t.getTeamId().equals(teamId)) {
                        scoredTeam = t;
                        break;
                    }
                }
            }

            if (scoredTeam != null)
                UiHelper.showTeamName(scoredTeam, holder.nameView);
            // Builds text such as "Score : 12 goal" from the card's goal total.
            holder.scoreView.setText(UiHelper.newBuilderWithString("Score : ").append(scoreCard.getTeamGoals()).append(" goal").toString());

            // A remote icon is loaded only when the team was found and has a non-empty icon;
            // otherwise the default team drawable is shown.
            if (scoredTeam != null && scoredTeam.getTeamIcon() != null && !TextUtils.isEmpty(scoredTeam.getTeamIcon())) {
                UiHelper.requestTeamIconSized(scoredTeam, Glide.with(context),  R.drawable.team_icon_black_24dp).into(holder.profileImage);
            } else {
                holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean isWinner  = scoreCard.isWinner();
            // The winner layout is shown only for cards flagged as winner, and hidden otherwise.
            holder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }

        /**
         * Binds the row's views once so onBindViewHolder does not look them up each time.
         */
        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView nameView, scoreView, winnerLabel;
            public RelativeLayout winnerLayout;

            public TeamScoreViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.playerName);
                this.scoreView = view.findViewById(R.id.playerScore);
                this.winnerLabel = view.findViewById(R.id.winnerLabel);
                this.profileImage = view.findViewById(R.id.playerProfile);
                this.winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Lists the left team's scoring entries in the order of the list it is given, which
     * loadMatchResult sorts first. Each row resolves its player through findUser and opens that
     * player's profile on tap.
     */
    public class LeftTeamPlayersAdapter extends RecyclerView.Adapter<LeftTeamPlayersAdapter.LeftPlayerViewHolder> {
        public List<PlayerScores> players;
        public Context context;

        public LeftTeamPlayersAdapter(List<PlayerScores> players, Context context) {
            this.players = players;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.players.size();
        }

        @NonNull @Override
        public LeftPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LeftPlayerViewHolder holder, int position) {
            PlayerScores player = this.players.get(position);
            // The entry's user id is a contact number, so a player missing from users yields null.
            User playerUser = findUser(player.getUserId());

            // The photo is loaded only when the user is found, the name helper returns non-null
            // and a profile picture is set.
            if (playerUser != null && UiHelper.showUserNameAndPic(playerUser, holder.nameView) != null && !TextUtils.isEmpty(playerUser.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(playerUser, Glide.with(context),  R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else if (playerUser != null && playerUser.getGender() != null) {
                if (playerUser.getGender().equalsIgnoreCase("Male")) {
                    holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            // Points are shown after the "Points: " prefix by the shared helper, whatever else was
            // shown for the player.
            UiHelper.showBasketballGoalPoints(player, UiHelper.newBuilderWithString("Points: "), holder.pointsView);
            // The row, name and picture all open the same profile, through openProfile's
            // own-or-buddy choice.
            holder.teamLayout.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.nameView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.profileImage.setOnClickListener(v -> openProfile(player.getUserId()));
        }

        /**
         * Holds the row views of the shared player-score layout.
         */
        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView nameView, pointsView;
            public RelativeLayout teamLayout;

            public LeftPlayerViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.playerName);
                this.teamLayout = view.findViewById(R.id.teamLayout);
                this.profileImage = view.findViewById(R.id.profile);
                this.pointsView = view.findViewById(R.id.points);
            }
        }
    }

    /**
     * Same rows as LeftTeamPlayersAdapter, for the right team's sorted entries.
     */
    public class RightTeamPlayersAdapter extends RecyclerView.Adapter<RightTeamPlayersAdapter.RightPlayerViewHolder> {
        public List<PlayerScores> players;
        public Context context;

        public RightTeamPlayersAdapter(List<PlayerScores> players, Context context) {
            this.players = players;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.players.size();
        }

        @NonNull @Override
        public RightPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new RightPlayerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RightPlayerViewHolder holder, int position) {
            PlayerScores player = this.players.get(position);
            // Resolved the same way as on the left: by contact number through findUser, null when
            // absent.
            User playerUser = findUser(player.getUserId());

            // Same photo rule as the left rows: found user, non-null name result and a non-empty
            // profile picture.
            if (playerUser != null && UiHelper.showUserNameAndPic(playerUser, holder.nameView) != null && !TextUtils.isEmpty(playerUser.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(playerUser, Glide.with(context),  R.drawable.male_profile_avator_black_24dp).into(holder.profileImage);
            } else if (playerUser != null && playerUser.getGender() != null) {
                if (playerUser.getGender().equalsIgnoreCase("Male")) {
                    holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
            // Points text uses the same "Points: " prefix and helper as the left side.
            UiHelper.showBasketballGoalPoints(player, UiHelper.newBuilderWithString("Points: "), holder.pointsView);
            // Taps on the row, name or picture open the player's profile.
            holder.teamLayout.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.nameView.setOnClickListener(v -> openProfile(player.getUserId()));
            holder.profileImage.setOnClickListener(v -> openProfile(player.getUserId()));
        }

        /**
         * Holds the same view ids as the left holder, since both adapters inflate one layout.
         */
        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView nameView, pointsView;
            public RelativeLayout teamLayout;

            public RightPlayerViewHolder(View view) {
                super(view);
                this.nameView = view.findViewById(R.id.playerName);
                this.teamLayout = view.findViewById(R.id.teamLayout);
                this.profileImage = view.findViewById(R.id.profile);
                this.pointsView = view.findViewById(R.id.points);
            }
        }
    }
}
