/*
 * Lets a scorer record a tournament rugby match between a left ("by") side and a right ("to")
 * side, where each score is worth 2, 3 or 5 points. onCreate reads the match, pool, pair and
 * tournament ids from the intent and passes this activity to a tournament response handler that
 * continues the loading. Each point button opens a player search dialog. The chosen player's score
 * is appended to that side's card, both cards are packed into one combined card inside matchScore,
 * and saveScore submits it. After a confirmed save, fetchScore reloads the server copy and
 * rebuilds the shared cards, stroke counter and player lists. Undo removes one player score and
 * resubmits, and submitResult sends the final score after stopping the broadcast.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.TT1RugbyUndoSaveCallback;
import app.scoring.callbacks4.RugbyScoreSaveCallback;
import app.scoring.callbacks4.RugbyUpdateDismissCallback;
import app.scoring.callbacks4.Tt1d107RugbyResponseHandler;
import app.scoring.fixtures.FixtureEditor;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Objects.requireNonNull;

/**
 * Extends the broadcast activity so the same screen can stream the match. It uses the inherited
 * tournament, fixturePair, paused, configurations, preferenceStore, dialogHelper, context and
 * currentUser fields.
 */
public class UpdateTT1D107RugbyScoreActivity extends BroadcastActivity{
    /**
     * groupIndex copies poolNo and semifinalIndex copies pairId when those extras are given;
     * otherwise semifinalIndex stays at -1.
     */
    public int groupIndex, matchIndex, semifinalIndex = -1, listIndex;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;

    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;


    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;


    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;

    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;

    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;


    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;

    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;

    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;

    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;

    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    @BindView(R.id.undoAction)
    public Button _undoAction;


    /**
     * Pool of known users that findUser and filterUsers search by contact number; it starts empty
     * here.
     */
    public List<User> allUsers;
    /**
     * Teams that TeamScoreAdapter searches by team id to show a name and icon.
     */
    public List<Team> allTeams;

    public String matchId;

    /**
     * Candidates offered in the left player search dialog. It is filled from the left team's
     * members only when a fetched score has no left card.
     */
    public ArrayList<User> leftUsers;
    public ArrayList<User> rightUsers;

    public Team leftTeam;
    public Team rightTeam;

    /**
     * Running count of scoring events across both sides. Each added score raises it by one and
     * stamps it on the new PlayerScores, each undo lowers it, and fetchScore replaces it with the
     * server's value.
     */
    public int strokeNo;

    public int leftCount = 0;
    /**
     * Position read from the fetched right card and stamped on each new right-side PlayerScores.
     * It only changes on fetch, so right scores added between two fetches share one value.
     */
    public int rightPosition;
    /**
     * Pool number from the intent; 0 means none was given.
     */
    public int poolNo = 0;
    /**
     * Pair id from the intent; -1 means none was given.
     */
    public int pairId = -1;

    public String tournamentId;
    public Tournaments tournaments;
    public FixturePair pair;
    public Fixture fixture;
    public FixtureEditor fixtureEditor;
    /**
     * Payload sent on every save: the match and tournament ids plus the combined score card.
     * fetchScore may replace this object with the server's copy.
     */
    public TournamentScore matchScore;
    /**
     * Combined card holding the left (by) and right (to) side cards and the stroke count; it is
     * created wherever it is still null.
     */
    public D107RugbyScoreCard d107Card;
    /**
     * Left side card; its player score list, goal total and position change with each score added
     * or undone.
     */
    public RugbyScoreCard leftCard;
    public RugbyScoreCard rightCard;

    /**
     * Asks for confirmation before removing one player score. The team argument picks the side:
     * "challengedBy" edits the left card, "challengedTo" edits the right card, and any other value
     * just closes the dialog. After the removal, the list passed in becomes that card's player
     * score list, so it must hold that side's scores.
     */
    public void showUndoDialog(List<PlayerScores> playerScores, PlayerScores scoreToDelete, String team) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // With cancel and outside touches turned off, only the two buttons can close the dialog.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        final MaterialDialog mMaterialDialog = builder.build();
        DotProgressBar progressBar = (DotProgressBar) mMaterialDialog.getCustomView().findViewById(R.id.dotProgress);

        // The click listeners are set directly on the action buttons once the dialog is shown, so
        // pressing Ok does not close the dialog by itself; the submit callbacks receive the dialog
        // so they can close it.
        mMaterialDialog.setOnShowListener(dialogInterface -> {
            View mAction = mMaterialDialog.getActionButton(DialogAction.POSITIVE);
            mAction.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                if (team.equals("challengedBy")) {
                    // If the score is no longer in the list, nothing is sent and the dialog stays
                    // open with the progress dots showing.
                    if (!playerScores.remove(scoreToDelete))
                        return;
                    leftCard.setPlayerScores(playerScores);
                    // The goal total falls by the removed score's points; for example, 12 minus a
                    // 3-point score gives 9. The card's position is left as it is.
                    leftCard.setTeamGoals(leftCard.getTeamGoals() - scoreToDelete.getGoalPoint());
                    if (d107Card == null)
                        d107Card = new D107RugbyScoreCard();
                    // The predecrement stores the lowered count, so a stroke count of 4 becomes 3
                    // both locally and on the card. Only the left side is set here; the right side
                    // keeps whatever d107Card already holds.
                    d107Card.setStrokeNo(--strokeNo);
                    d107Card.setByRugbyScoreCard(leftCard);
                    matchScore.setD107RugbyScoreCard(d107Card);
                    SportsApiCalls.submitTournamentScore(matchScore, new TT1RugbyUndoSaveCallback(this, mMaterialDialog));
                } else if (team.equals("challengedTo")) {
                    // The right side follows the same steps. Only the right card is set on
                    // d107Card, and a different callback handles the reply.
                    if (!playerScores.remove(scoreToDelete))
                        return;
                    rightCard.setTeamGoals(rightCard.getTeamGoals() - scoreToDelete.getGoalPoint());
                    rightCard.setPlayerScores(playerScores);
                    if (d107Card == null)
                        d107Card = new D107RugbyScoreCard();
                    d107Card.setToRugbyScoreCard(rightCard);
                    d107Card.setStrokeNo(--strokeNo);
                    matchScore.setD107RugbyScoreCard(d107Card);
                    SportsApiCalls.submitTournamentScore(matchScore, new RugbyUpdateDismissCallback(this, mMaterialDialog));
                } else {
                    // An unknown team value removes nothing.
                    mMaterialDialog.dismiss();
                }

            });

            View mAction1 = mMaterialDialog.getActionButton(DialogAction.NEGATIVE);
            mAction1.setOnClickListener(view -> mMaterialDialog.dismiss());

        });

        mMaterialDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_rugby_score);

        // Views must be bound before the RecyclerViews below are configured.
        ButterKnife.bind(this);

        this.configurations = (Configurations) preferenceStore.get("configurations");
        this.allUsers = new ArrayList<>();
        this.allTeams = new ArrayList<>();
        this.leftUsers = new ArrayList<>();
        this.rightUsers = new ArrayList<>();
        // Empty cards and an empty score mean that a save made before fetchScore has loaded
        // anything starts from zero goals.
        this.leftCard = new RugbyScoreCard();
        this.rightCard = new RugbyScoreCard();
        this.matchScore = new TournamentScore();

        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        this._leftTeamPlayersScore.setLayoutManager(leftLayoutManager);
        // A fixed size lets the list skip re-measuring itself when its items change.
        this._leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        this._rightTeamPlayersScore.setLayoutManager(rightLayoutManager);
        this._rightTeamPlayersScore.setHasFixedSize(true);


        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                this.matchId = getIntent().getStringExtra("matchId");

            }
            // The id is set even when the extra is missing, which leaves it null in the payload.
            this.matchScore.setMatchId(matchId);

            // A poolNo of 0 counts as not given and leaves both fields at their defaults; a pairId
            // of -1 is handled the same way below.
            if (getIntent().getIntExtra("poolNo", 0) != 0) {
                this.groupIndex = this.poolNo = getIntent().getIntExtra("poolNo", 0);
            }
            if (getIntent().getIntExtra("pairId", -1) != -1) {
                this.semifinalIndex = this.pairId = getIntent().getIntExtra("pairId", -1);
            }

            if (getIntent().getStringExtra("tournamentId") != null) {
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }
            this.matchScore.setTournamentId(tournamentId);
            // Without a tournament id, nothing is loaded and the progress dialog is not shown.
            if (this.tournamentId != null) {
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournament(tournamentId, new Tt1d107RugbyResponseHandler(this));
            }

        }
    }

    /**
     * Records a left-side score of goal points for the player picked in the search dialog.
     * Example: with strokeNo 3 and a left card at 7 goals and position 2, a 5-point tap followed
     * by a pick gives strokeNo 4, a 5-point PlayerScores stamped 4, 12 team goals and position 3.
     * saveScore then sends both cards.
     */
    public void addLeftGoal(int goal) {
        final UsersSearchDialog dialog = new UsersSearchDialog(UpdateTT1D107RugbyScoreActivity.this,
                "Goal by", "Search players...", null, this.leftUsers, (dialog1, selectedUser, isAdminGoal) -> {
            dialog1.dismiss();
            // The counter changes before the save, so if the request fails the local card still
            // holds the new score.
            strokeNo++;
            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(goal);
            // The player is identified by contact number, the same key that findUser and
            // openProfile use.
            playerScores.setUserId(((User) selectedUser).getContactNo());
            playerScores.setStrokeNo(strokeNo);
            // A card that was loaded or created without a list gets one on its first score.
            if (leftCard.getPlayerScores() == null)
                leftCard.setPlayerScores(new ArrayList<>());
            leftCard.getPlayerScores().add(playerScores);
            leftCard.setTeamGoals(leftCard.getTeamGoals() + goal);
            leftCard.setPosition(leftCard.getPosition() + 1);
            if (d107Card == null)
                d107Card = new D107RugbyScoreCard();
            d107Card.setStrokeNo(strokeNo);
            d107Card.setByRugbyScoreCard(leftCard);
            // Both sides are set every time, so the payload always carries the whole match.
            d107Card.setToRugbyScoreCard(rightCard);
            matchScore.setD107RugbyScoreCard(d107Card);
            saveScore(matchScore);

        });
        dialog.show();
    }

    /**
     * Mirror of addLeftGoal for the right side, except that each new score is also stamped with
     * rightPosition.
     */
    public void addRightGoal(int goal) {
        final UsersSearchDialog dialog = new UsersSearchDialog(UpdateTT1D107RugbyScoreActivity.this,
                "Goal by", "Search players...", null, this.rightUsers, (dialog1, selectedUser, isAdminGoal) -> {
            dialog1.dismiss();
            strokeNo++;
            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(goal);
            playerScores.setUserId(((User) selectedUser).getContactNo());
            playerScores.setPosition(rightPosition);
            playerScores.setStrokeNo(strokeNo);
            if (rightCard.getPlayerScores() == null)
                rightCard.setPlayerScores(new ArrayList<>());
            rightCard.getPlayerScores().add(playerScores);

            rightCard.setTeamGoals(rightCard.getTeamGoals() + goal);
            rightCard.setPosition(rightCard.getPosition() + 1);
            if (d107Card == null)
                d107Card = new D107RugbyScoreCard();
            d107Card.setStrokeNo(strokeNo);
            d107Card.setToRugbyScoreCard(rightCard);
            d107Card.setByRugbyScoreCard(leftCard);
            matchScore.setD107RugbyScoreCard(d107Card);
            saveScore(matchScore);

        });
        dialog.show();
    }

    /**
     * Submits the score with all six point buttons and undo disabled, so no other score or undo
     * can start while this request is in flight.
     */
    public void saveScore(TournamentScore score) {

        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);

        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);
        this._undoAction.setEnabled(false);

        SportsApiCalls.submitTournamentScore(score, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons();

            }

            @Override
            public void onSuccess(JsonObject responseObject) {
                // The buttons come back on any reply; code 200 with value "success" also reloads
                // the score.
                enableScoreButtons();
                // Local state is refreshed from the server only after a save the server confirms.
                if (responseObject.has("statusDetails")) {
                    int statusCode = responseObject.getAsJsonObject("statusDetails")
                            .get("code").getAsInt();
                    String status = responseObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        fetchScore();
                    }
                }
            }
        });
    }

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
     * Static helper that closes the given dialog; only the dialog argument is used.
     */
    public static void dismissDialog(MaterialDialog tMaterialDialog, View tView) {
        tMaterialDialog.dismiss();
    }

    /**
     * Maps each right point button to 2, 3 or 5 points; any other view id does nothing.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int goal = 0;
        switch (view.getId()) {

            case R.id.teamRightPoint2:
                goal = 2;
                break;

            case R.id.teamRightPoint3:
                goal = 3;
                break;

            case R.id.teamRightPoint5:
                goal = 5;
                break;

            default:
                return;
        }
        addRightGoal(goal);
    }

    /**
     * Same mapping for the left point buttons.
     */
    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        int goal = 0;
        switch (view.getId()) {

            case R.id.teamLeftPoint2:
                goal = 2;
                break;

            case R.id.teamLeftPoint3:
                goal = 3;
                break;

            case R.id.teamLeftPoint5:
                goal = 5;
                break;

            default:
                return;
        }
        addLeftGoal(goal);
    }

    /**
     * Opens the signed-in user's own profile when the contact number matches theirs; otherwise
     * opens a buddy profile, passing the number under "contactNo".
     */
    public void openProfile(String universalId) {
        if (universalId.equals(currentUser.getContactNo())) {
            startActivity(new Intent(this.context, MyProfileActivity.class));
        } else {
            Intent profile = new Intent(context, BuddiesProfileActivity.class);
            Bundle extras = new Bundle();
            extras.putString("contactNo", universalId);
            profile.putExtras(extras);
            this.startActivity(profile);
        }
    }


    /**
     * After the parent's toggle, hands this match's tournament and fixture pair to the broadcast
     * parent, then streams unless the parent reports it is paused.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        this.tournament = tournaments;
        this.fixturePair = this.pair;
        this.setStreaming(!paused);
    }

    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        this.setStreaming(false);
    }

    /**
     * Reloads the saved score and makes it the new local state. On failure, if a combined card is
     * already held, it is rebuilt from the current cards and saved again. Because a successful
     * save calls fetchScore again, the two alternate while saves succeed and fetches fail.
     */
    public void fetchScore(){
        SportsApiCalls.fetchMatchResult(this.matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                // With no score card held yet, the stored score is left as it is.
                if (d107Card == null)
                    return;
                // A fresh TournamentScore keeps only the ids, the stroke count and the two current
                // cards.
                matchScore = new TournamentScore();
                matchScore.setMatchId(matchId);
                matchScore.setTournamentId(tournamentId);
                d107Card = new D107RugbyScoreCard();
                d107Card.setStrokeNo(strokeNo);
                d107Card.setByRugbyScoreCard(leftCard);
                d107Card.setToRugbyScoreCard(rightCard);
                matchScore.setD107RugbyScoreCard(d107Card);
                saveScore(matchScore);

            }

            @Override
            public void onSuccess(JsonObject responseObject) {
                if (responseObject.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(responseObject, "statusDetails", "code");
                    String status = UiHelper.getNestedJsonString(responseObject, "statusDetails", "value");
                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = responseObject.getAsJsonObject("data");

                        // requireNonNull throws if the reply has no "score" key at all. A JSON
                        // null score leaves the local state unchanged.
                        if (!(requireNonNull(data.get("score")) instanceof JsonNull)) {
                            matchScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (matchScore != null) {
                                d107Card = matchScore.getD107RugbyScoreCard();
                                if (d107Card != null) {
                                    // Server values replace strokeNo and both cards, so any local
                                    // edits that were not saved are overwritten.
                                    strokeNo = d107Card.getStrokeNo();
                                    leftCard = d107Card.getByRugbyScoreCard();
                                    rightCard = d107Card.getToRugbyScoreCard();

                                    if (leftCard != null) {
                                        UiHelper.showRugbyTeamGoals(leftCard, _teamLeftScore);
                                        int leftPosition = leftCard.getPosition();
                                        List<PlayerScores> playerScore = leftCard.getPlayerScores();

                                        if (playerScore != null) {
                                            // The sort works in place on the card's own list, so
                                            // the card's order changes too; the order comes from
                                            // PlayerScores' natural ordering.
                                            Collections.sort(playerScore);
                                            RecyclerView.Adapter adapter = new LeftPlayerAdapter(playerScore, context);
                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);

                                        }
                                    } else {
                                        // A missing left card is replaced by an empty one, and the
                                        // left team's members are appended to the left search
                                        // list.
                                        leftCard = new RugbyScoreCard();
                                        if (leftTeam != null)
                                            leftUsers.addAll(filterUsers(leftTeam.getTeamMembers()));
                                    }

                                    if (rightCard != null) {
                                        UiHelper.showRugbyTeamGoals(rightCard, _teamRightScore);
                                        // rightPosition is refreshed here and stamped on the next
                                        // right-side scores.
                                        rightPosition = rightCard.getPosition();
                                        List<PlayerScores> playerScore = rightCard.getPlayerScores();
                                        if (playerScore != null) {
                                            Collections.sort(playerScore);
                                            RecyclerView.Adapter adapter = new RightPlayerAdapter(playerScore, context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);

                                        }
                                    } else {
                                        rightCard = new RugbyScoreCard();
                                        if (rightTeam != null)
                                            rightUsers.addAll(filterUsers(rightTeam.getTeamMembers()));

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
     * Linear search of allUsers by contact number; returns null when no user matches or the list
     * is empty.
     */
    public User findUser(String universalId) {
        if (this.allUsers != null && !this.allUsers.isEmpty()) {
            for (User user : this.allUsers) {
                if (user.getContactNo().equals(universalId))
                    return user;
            }
        }
        return null;
    }

    /**
     * Keeps the allUsers entries whose contact number is in the given list, in allUsers order. Ids
     * with no matching user are skipped, and an empty allUsers gives an empty result.
     */
    public List<User> filterUsers(List<String> universality) {

        ArrayList<User> users = new ArrayList<>();
        if (this.allUsers != null && !this.allUsers.isEmpty())
            for (User user : this.allUsers) {
                if (universality.contains(user.getContactNo()))
                    users.add(user);
            }
        return users;
    }

    /**
     * Final submit: both cards are attached, streaming stops before the request, and
     * RugbyScoreSaveCallback handles the reply. strokeNo is not written here, so d107Card keeps
     * the count it already holds.
     */
    public void submitResult(MaterialDialog dialog, View view) {
        dialog.dismiss();
        dialogHelper.show("Submitting result...", false);

        if (d107Card == null)
            d107Card = new D107RugbyScoreCard();
        d107Card.setByRugbyScoreCard(leftCard);
        d107Card.setToRugbyScoreCard(rightCard);
        matchScore.setD107RugbyScoreCard(d107Card);
        this.setStreaming(false);
        SportsApiCalls.submitTournamentScore(matchScore, new RugbyScoreSaveCallback(this));
    }

    /***************************Adapters*************************************************/

    public class TeamScoreAdapter extends RecyclerView.Adapter {

        /**
         * Cards to show, one row per card.
         */
        public List<RugbyScoreCard> awardConfigList;

        public TeamScoreAdapter(List<RugbyScoreCard> awardConfigList) {
            this.awardConfigList = awardConfigList;
        }

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_rugby, null);
            return (new TeamViewHolder(view));
        }

        @Override
        public int getItemCount() {
            return this.awardConfigList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TeamViewHolder viewHolder = (TeamViewHolder) holder;
            RugbyScoreCard card = awardConfigList.get(position);

            // Linear lookup of the card's team in allTeams; when no team matches, the name and
            // picture are not set for this row.
            String teamId = card.getTeamId();
            Team team = null;
            if (allTeams != null && !allTeams.isEmpty()) {
                for (Team candidate : allTeams) {
                    if (candidate.getTeamId().equals(teamId)) {
                        team = candidate;
                        break;
                    }
                }
            }

            if (team != null) {
                // The team icon loads through Glide only when a name was shown and the team has a
                // non-empty icon value; otherwise the default team icon is used.
                if (UiHelper.showTeamNameAndIcon(team, viewHolder.nameView) != null && !TextUtils.isEmpty(team.getTeamIcon()))
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(viewHolder.profile);
                else
                    viewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
            }
            // For example, a card with 12 goals shows "Score : 12 goal".
            viewHolder.score.setText(new StringBuilder().append("Score : ").append(card.getTeamGoals()).append(" goal").toString());

            boolean winner = card.isWinner();
            // The medal area shows only for the winning card.
            viewHolder.imageLayout.setVisibility(winner ? View.VISIBLE : View.GONE);

        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, score;
            public TextView winnerLabel;
            public CircleImageView profile;
            public ImageView medal;
            public RelativeLayout imageLayout;

            public TeamViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                score = itemView.findViewById(R.id.playerScore);

                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profile = itemView.findViewById(R.id.playerProfile);
                medal = itemView.findViewById(R.id.winnerMedal);
                imageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Rows for the left side's player scores, built from the left card's own sorted list.
     */
    public class LeftPlayerAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public LeftPlayerAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public LeftPlayerAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return (new PlayerViewHolder(view));
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            PlayerScores playerScores = scores.get(position);

            // The scorer is looked up in allUsers; an unknown id leaves the row's name and picture
            // unset.
            User user = UpdateTT1D107RugbyScoreActivity.this.findUser(playerScores.getUserId());
            if (user != null) {
                if (UiHelper.showUserNameAndPic(user, viewHolder.nameView) != null && !TextUtils.isEmpty(user.getProfilePic()))
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(viewHolder.profile);
                else {
                    // When no picture was loaded, gender picks the default avatar: "Male" in any
                    // letter case gives the male avatar, any other non-null value gives the female
                    // one, and null sets neither.
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);

                        } else {
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);

                        }
                    }
                }
            }

            UiHelper.showRugbyGoalPoints(playerScores, new StringBuilder().append("Points: "), viewHolder.points);

            // Any of the three views opens the scorer's profile.
            viewHolder.teamLayout.setOnClickListener(v -> openProfile(playerScores.getUserId()));

            viewHolder.nameView.setOnClickListener(v -> openProfile(playerScores.getUserId()));

            viewHolder.profile.setOnClickListener(v -> openProfile(playerScores.getUserId()));
        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                this.nameView = itemView.findViewById(R.id.playerName);
                this.teamLayout = itemView.findViewById(R.id.teamLayout);
                this.profile = itemView.findViewById(R.id.profile);
                this.points = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Same rows for the right side's player scores, built from the right card's list.
     */
    public class RightPlayerAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> scores;
        public Context context;

        public RightPlayerAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return (new PlayerViewHolder(view));
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            PlayerScores playerScores = scores.get(position);

            User user = UpdateTT1D107RugbyScoreActivity.this.findUser(playerScores.getUserId());
            if (user != null) {
                if (UiHelper.showUserNameAndPic(user, viewHolder.nameView) != null && !TextUtils.isEmpty(user.getProfilePic()))
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(viewHolder.profile);
                else {
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);

                        } else {
                            viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);

                        }
                    }
                }
            }

            UiHelper.showRugbyGoalPoints(playerScores, new StringBuilder().append("Points: "), viewHolder.points);

            viewHolder.teamLayout.setOnClickListener(v -> openProfile(playerScores.getUserId()));

            viewHolder.nameView.setOnClickListener(v -> openProfile(playerScores.getUserId()));

            viewHolder.profile.setOnClickListener(v -> openProfile(playerScores.getUserId()));

        }

        public class PlayerViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerViewHolder(View itemView) {
                super(itemView);
                this.nameView = itemView.findViewById(R.id.playerName);
                this.teamLayout = itemView.findViewById(R.id.teamLayout);
                this.profile = itemView.findViewById(R.id.profile);
                this.points = itemView.findViewById(R.id.points);
            }
        }
    }


}
