/*
 * Records a live two-team basketball match for one tournament fixture while the inherited
 * broadcast controls run. onCreate reads the match, pool, pair and tournament ids from the intent
 * and starts a schedule fetch. Tapping a point button opens a player search for that side, and the
 * picked player's score is appended to that side's BasketballScoreCard. Both cards are wrapped in
 * one D107BasketballScoreCard inside tournamentScore and sent with updateTournamentScore; a
 * success reply triggers loadScore, which replaces the cards, strokeCount and positions with the
 * server copy and rebuilds the two player lists. showUndoDialog removes one score and resends it,
 * submitResult stops the broadcast and sends the final cards, and the nested adapters draw rows by
 * looking players and teams up in users and teams.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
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

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.BasketballFixtureScoreCallback;
import scoring.update.callbacks.TT1BasketballLoadCallback;
import scoring.update.callbacks.BasketballUpdateCallback;
import app.scoring.savers.FixtureResultHandler;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Public mutable fields hold the match state shared by the click handlers, dialogs, nested
 * adapters and the callbacks that are given this activity.
 */
public class DUpdateTT1D107BasketballScoreActivity extends BroadcastActivity {

    /**
     * Stays null when the intent has no matchId extra, but it is still copied into tournamentScore
     * and passed to loadScore.
     */
    public String matchId;
    public TournamentScore tournamentScore;
    public String tournamentId;

    /**
     * The three right-side buttons add 1, 2 or 3 points, in the order listed; any other view id
     * returns before a dialog opens.
     */
    @OnClick
    public void onTeamLRightPointsClicked(View view) {
        int points = 0;
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                points = 1;
                break;
            case R.id.teamRightPoint3:
                points = 2;
                break;
            case R.id.teamRightPoint5:
                points = 3;
                break;
            default:
                return;
        }
        addRightTeamGoal(points);

    }

    /**
     * Always asks the base class to stop, whatever the current broadcast state is.
     */
    @OnClick
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

    /**
     * Left-side counterpart of the right-side handler, using the same 1, 2 and 3 point mapping.
     */
    @OnClick
    public void onTeamLeftPointsClicked(View view) {
        int points = 0;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                points = 1;
                break;
            case R.id.teamLeftPoint3:
                points = 2;
                break;
            case R.id.teamLeftPoint5:
                points = 3;
                break;
            default:
                return;
        }
        addLeftTeamGoal(points);
    }

    /**
     * Copies tournament and fixturePair6 into the base class fields before starting or stopping.
     * The choice depends on the inherited idle flag as it stands after toggle has run.
     */
    @OnClick
    public void startBroadcast(View startBtn) {
        super.toggle(startBtn);
        super.tournaments = tournament;
        this.fixturePair = fixturePair6;
        this.startOrStopBroadcast(!this.idle);
    }

    /**
     * Nothing changes until a player is picked from leftTeamUsers. The pick adds a PlayerScores to
     * the left card, adds the points to the team total and sends both cards through submitScore.
     */
    public void addLeftTeamGoal(int point) {
        UsersSearchDialog<User> dialog = new UsersSearchDialog<>(this,
                "Goal by",
                "Search players...",
                null, leftTeamUsers, (dialog12, selectedItem, position) -> {
            dialog12.dismiss();
            // Incremented before the record is built, so the player score and the wrapper carry
            // the same stroke number; for example, 4 becomes 5 for both.
            strokeCount++;


            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(point);
            playerScores.setUserId(selectedItem.getContactNo());
            // Takes leftPosition, which only loadScore refreshes from the card; the card's own
            // position is bumped separately below.
            playerScores.setPosition(leftPosition);
            playerScores.setStrokeNo(strokeCount);

            List<PlayerScores> scores = leftScoreCard.getPlayerScores();
            // A fresh card, or one parsed from the server, may have no player list yet.
            if (scores == null) {
                scores = new ArrayList<>();
            }
            scores.add(playerScores);


            // For example, a total of 10 with a 2-point pick becomes 12.
            leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + point);
            leftScoreCard.setPlayerScores(scores);

            leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BasketballScoreCard();
            }
            d107ScoreCard.setStrokeNo(strokeCount);
            // Both cards are set on every goal, so the wrapper always points at the current
            // objects, including ones that loadScore swapped in.
            d107ScoreCard.setByBasketballScoreCard(this.leftScoreCard);
            d107ScoreCard.setToBasketballScoreCard(this.rightScoreCard);
            tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
            // The local card already holds the new score here. The server copy replaces it only
            // after a success reply.
            submitScore(tournamentScore);

        });

        dialog.show();
    }


    /**
     * Mirror of addLeftTeamGoal, using rightTeamUsers, rightPosition and rightScoreCard.
     */
    public void addRightTeamGoal(int point) {
        UsersSearchDialog<User> dialog = new UsersSearchDialog<>(this,
                "Goal by",
                "Search players...",
                null, rightTeamUsers, (dialog1, selectedItem, position) -> {
            dialog1.dismiss();
            strokeCount++;

            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(point);
            playerScores.setUserId(selectedItem.getContactNo());
            playerScores.setPosition(rightPosition);
            playerScores.setStrokeNo(strokeCount);

            List<PlayerScores> scores = rightScoreCard.getPlayerScores();
            if (scores == null) {
                scores = new ArrayList<>();
            }
            scores.add(playerScores);


            rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() + point);
            rightScoreCard.setPlayerScores(scores);

            rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107BasketballScoreCard();
            }

            d107ScoreCard.setStrokeNo(strokeCount);
            d107ScoreCard.setToBasketballScoreCard(this.rightScoreCard);
            d107ScoreCard.setByBasketballScoreCard(this.leftScoreCard);
            tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
            submitScore(tournamentScore);

        });

        dialog.show();
    }


    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;
    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;
    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;

    @BindView(R.id.undoAction)
    public Button _undoAction;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;


    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    /**
     * Disables every scoring button and undo before the request, so a second tap cannot send an
     * overlapping update. They are enabled again once the reply or a failure comes back; only status
     * code 200 with value "success" (case-insensitive) reloads the score.
     */
    public void submitScore(TournamentScore tournamentScore) {

        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);
        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);
        _undoAction.setEnabled(false);

        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseObj) {
                if (responseObj.has("statusDetails")) {

                    JsonObject statusObj = responseObj.getAsJsonObject("statusDetails");

                    int code = statusObj.get("code").getAsInt();
                    String value = statusObj.get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadScore();
                    }
                }
                // Runs after every reply, success or not, so the buttons never stay disabled once
                // a reply has arrived.
                enableScoreButtons();
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the buttons come back, but the score added before the request stays
                // in the local cards.
                enableScoreButtons();
            }
        });
    }

    /**
     * Re-enables exactly the seven views that submitScore disables; a button added to one list
     * must be added to the other.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_basketball_score);
        ButterKnife.bind(this);


        // The lists and cards are created before the intent is read and the fetch starts, so
        // dialogs, adapters and callbacks find empty but non-null objects until data arrives.
        teams = new ArrayList<>();
        users = new ArrayList<>();
        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();
        leftScoreCard = new BasketballScoreCard();
        rightScoreCard = new BasketballScoreCard();
        tournamentScore = new TournamentScore();


        // context is an inherited field; each list gets its own vertical layout manager.
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(mLayoutManager1);
        _leftTeamPlayersScore.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(mLayoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);


        if (getIntent() != null) {


            // The value is only overwritten when the extra is present; otherwise matchId keeps its
            // current value, null on a new instance.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);

            // When the extras are absent, the defaults of 0 and -1 match the field initialisers.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);


            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id nothing is fetched and no progress dialog is shown, so the
            // screen keeps its empty cards.
            if (tournamentId != null) {

                dialogHelper.show("Initializing...", false);

                // The load callback receives this activity as its target.
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new TT1BasketballLoadCallback(this));

            }

        }
    }

    /**
     * Null until the first goal, undo or result creates it, or until loadScore takes the server's
     * card.
     */
    public D107BasketballScoreCard d107ScoreCard;

    public BasketballScoreCard rightScoreCard;

    public BasketballScoreCard leftScoreCard;
    public Fixture fixture;
    public ArrayList<User> leftTeamUsers;
    public FixtureResultHandler matchDetailsHelper;
    /**
     * Copied from the left card's position in loadScore and stamped onto each new left-side
     * PlayerScores.
     */
    public int leftPosition = 0;
    public Team leftTeam;
    public FixturePair fixturePair6;
    public ArrayList<User> rightTeamUsers;
    public Team rightTeam;
    /**
     * Right-side twin of leftPosition; it starts at 0 by field default.
     */
    public int rightPosition;

    /**
     * Fetches the saved result and, only on a 200 success reply with a non-null score, replaces
     * tournamentScore, d107ScoreCard, strokeCount and both cards, then rebuilds the player lists.
     */
    public void loadScore() {


        SportsApiCalls.fetchDemoMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responseObj) {
                int code;
                String value;
                if (responseObj.has("statusDetails")) {
                    code = UiHelper.getNestedJsonInt(responseObj, "statusDetails", "code");
                    value = UiHelper.getNestedJsonString(responseObj, "statusDetails", "value");
                    if (code == 200 && value.equalsIgnoreCase("success")) {


                        Gson gson = new Gson();
                        JsonObject data = responseObj.getAsJsonObject("data");
                        JsonElement jsonObject = data.get("score");
                        // A JSON null score means nothing has been saved yet, and all local state
                        // is kept as it is.
                        if (!jsonObject.isJsonNull()) {

                            // The field itself is replaced, so later goals and undos edit and send
                            // this server copy.
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107BasketballScoreCard();
                                if (d107ScoreCard != null) {
                                    // Resyncs the counter, so the next goal continues from the
                                    // saved count; for example, a saved 7 makes the next stroke 8.
                                    strokeCount = d107ScoreCard.getStrokeNo();
                                    leftScoreCard = d107ScoreCard.getByBasketballScoreCard();
                                    rightScoreCard = d107ScoreCard.getToBasketballScoreCard();
                                    if (leftScoreCard != null) {

                                        UiHelper.showBasketballTeamGoals(leftScoreCard, _teamLeftScore);
                                        leftPosition = leftScoreCard.getPosition();


                                        List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            // Sorts in place by PlayerScores' natural order the
                                            // same list the card holds, so later goals are
                                            // appended to the sorted list.
                                            Collections.sort(playerScores);
                                            LeftPlayerScoreAdapter adapter = new LeftPlayerScoreAdapter(playerScores, context);

                                            adapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(adapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }



                                    } else {
                                        // With no left card on the server, an empty card is tagged
                                        // with the left team id. Team names are written only in
                                        // this branch.
                                        leftScoreCard = new BasketballScoreCard();
                                        if (leftTeam != null) {
                                            UiHelper.showTeamName(leftTeam, _teamNameLeft);
                                            UiHelper.showTeamName(leftTeam, _teamLeftLabel);
                                            leftScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }
                                    // Same handling as the left card, applied to the right side.
                                    if (rightScoreCard != null) {

                                        UiHelper.showBasketballTeamGoals(rightScoreCard, _teamRightScore);
                                        rightPosition = rightScoreCard.getPosition();

                                        List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();
                                        if (playerScores != null) {
                                            Collections.sort(playerScores);
                                            RightPlayerScoreAdapter adapter = new RightPlayerScoreAdapter(playerScores, context);
                                            adapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(adapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }

                                    } else {
                                        rightScoreCard = new BasketballScoreCard();
                                        if (rightTeam != null) {
                                            UiHelper.showTeamName(rightTeam, _teamNameRight);
                                            UiHelper.showTeamName(rightTeam, _teamRightLabel);
                                            rightScoreCard.setTeamId(rightTeam.getTeamId());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }

            // Failures are ignored, and the screen keeps whatever it last showed.
            @Override
            public void onFailure(Throwable error) {

            }
        });


    }

    /**
     * Searched by team id in TeamScoreAdapter to find the name and icon.
     */
    public List<Team> teams;
    /**
     * Running count of recorded scores: each goal adds one, each undo takes one away, and
     * loadScore resets it from the server.
     */
    public int strokeCount;

    /**
     * type selects the side: "challengedBy" edits the left card, "challengedTo" edits the right
     * one, and any other value only closes the dialog. goalScorers is expected to be the list that
     * the chosen card holds.
     */
    public void showUndoDialog(List<PlayerScores> goalScorers, PlayerScores scores, String type) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Not cancelable, so only the Ok and Cancel buttons close it.
        builder.cancelable(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");

        MaterialDialog materialDialog = builder.build();

        DotProgressBar dotProgressBar = materialDialog.getCustomView().findViewById(R.id.dotProgress);

        // The listeners are set once the dialog is shown. Replacing the positive button's listener
        // means the tap no longer closes the dialog by itself; the dialog is handed to
        // BasketballUpdateCallback instead.
        materialDialog.setOnShowListener(dialogInterface -> {

            // Click action on ok button
            MDButton button = materialDialog.getActionButton(DialogAction.POSITIVE);


            button.setOnClickListener(v -> {


                // show progressbar
                dotProgressBar.setVisibility(View.VISIBLE);
                // Disabling the button stops a second tap from sending another undo while the
                // request runs.
                v.setEnabled(false);

                if (type.equals("challengedBy")) {

                    // List.remove(Object) drops the first entry equal to scores; if there is none,
                    // the list is unchanged but the points are still subtracted.
                    goalScorers.remove(scores);
                    leftScoreCard.setPlayerScores(goalScorers);

                    int teamGoal = leftScoreCard.getTeamGoals();
                    // For example, removing a 3-point score from a total of 12 leaves 9.
                    leftScoreCard.setTeamGoals(teamGoal - scores.getGoalPoint());
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107BasketballScoreCard();
                    }

                    // The pre-decrement sends the new count, so 5 becomes 4 before it is stored.
                    d107ScoreCard.setStrokeNo(--strokeCount);
                    // Only the left card is reassigned; the right card stays as the wrapper
                    // already holds it.
                    d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                    tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballUpdateCallback(this, materialDialog));
                } else if (type.equals("challengedTo")) {

                    // Mirror of the left branch; only the right card is reassigned on the wrapper.
                    goalScorers.remove(scores);
                    int teamGoal = rightScoreCard.getTeamGoals();
                    rightScoreCard.setTeamGoals(teamGoal - scores.getGoalPoint());
                    rightScoreCard.setPlayerScores(goalScorers);
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107BasketballScoreCard();
                    }

                    d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                    d107ScoreCard.setStrokeNo(--strokeCount);


                    tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
                    SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballUpdateCallback(this, materialDialog));

                } else {
                    materialDialog.dismiss();
                }
            });
            button = materialDialog.getActionButton(DialogAction.NEGATIVE);
            button.setOnClickListener(v -> materialDialog.dismiss());


        });

        materialDialog.show();
    }


    /**
     * Searched by contact number to show player names and pictures in both player adapters.
     */
    public List<User> users;
    public int poolNo = 0;
    public int groupIndex = 0;
    public int pairId = -1;

    /**
     * Copied into the inherited tournaments field by startBroadcast.
     */
    public Tournaments tournament;


    /**
     * Shows one row per player score, in list order, which loadScore has sorted. The adapter keeps
     * the list reference it was given.
     */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> scores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> co, Context c) {
            this.scores = co;
            this.context = c;
        }

        public class RightPlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profileImage;
            public TextView points;

            public RightPlayerScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both player adapters inflate the same row layout.
            View teamScoreView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new RightPlayerScoreViewHolder(teamScoreView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RightPlayerScoreViewHolder rightPlayerScoreViewHolder = (RightPlayerScoreViewHolder) holder;
            PlayerScores ps = this.scores.get(position);

            StringBuilder stringBuilder;

            // The stored user id is a contact number, so the player is resolved through users.
            User findUser = findUserByContactNo(ps.getUserId());
            // A picture is loaded only when the user is found, showUserNameAndPic returns non-null
            // and profilePic is non-empty. Otherwise a non-null gender picks an avatar: "Male" in
            // any case gives the male one and any other value the female one. An unknown user or a
            // null gender leaves the image as it was.
            if (findUser != null && UiHelper.showUserNameAndPic(findUser, rightPlayerScoreViewHolder.playerName) != null
                    && !TextUtils.isEmpty(findUser.getProfilePic())) {
                Glide.with(this.context).load(findUser.getProfilePic()).into(rightPlayerScoreViewHolder.profileImage);
            } else if (findUser != null && findUser.getGender() != null) {
                if (findUser.getGender().equalsIgnoreCase("Male")) {
                    rightPlayerScoreViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    rightPlayerScoreViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }

            // The prefix is handed to UiHelper, which writes the points text into the row.
            stringBuilder = new StringBuilder().append("Points: ");
            UiHelper.showBasketballGoalPoints(ps, stringBuilder, rightPlayerScoreViewHolder.points);
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }
    }


    /**
     * Left-side twin of RightPlayerScoreAdapter with identical binding.
     */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {

        public List<PlayerScores> scores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> co, Context c) {
            this.scores = co;
            this.context = c;
        }

        public class LeftPlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public RelativeLayout teamLayout;
            public CircleImageView profileImage;
            public TextView points;

            public LeftPlayerScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                points = itemView.findViewById(R.id.points);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View teamScoreView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerScoreViewHolder(teamScoreView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LeftPlayerScoreViewHolder leftPlayerScoreViewHolder = (LeftPlayerScoreViewHolder) holder;
            PlayerScores ps = this.scores.get(position);

            StringBuilder stringBuilder;

            User findUser = findUserByContactNo(ps.getUserId());
            if (findUser != null && UiHelper.showUserNameAndPic(findUser, leftPlayerScoreViewHolder.playerName) != null
                    && !TextUtils.isEmpty(findUser.getProfilePic())) {
                Glide.with(this.context).load(findUser.getProfilePic()).into(leftPlayerScoreViewHolder.profileImage);
            } else if (findUser != null && findUser.getGender() != null) {
                if (findUser.getGender().equalsIgnoreCase("Male")) {
                    leftPlayerScoreViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    leftPlayerScoreViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }

            stringBuilder = new StringBuilder().append("Points: ");
            UiHelper.showBasketballGoalPoints(ps, stringBuilder, leftPlayerScoreViewHolder.points);
        }

        @Override
        public int getItemCount() {
            return this.scores.size();
        }
    }

    /**
     * Linear scan that returns the first user whose contact number equals userId. It returns null
     * when users is null, empty or has no match.
     */
    public User findUserByContactNo(String userId) {
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(userId)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the order of users, not of contactNos, and duplicates in contactNos add nothing extra.
     * The result is an empty list when users is null or empty.
     */
    public List<User> getUsersFromContactNos(List<String> contactNos) {
        ArrayList<User> result = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (contactNos.contains(u.getContactNo())) {
                    result.add(u);
                }
            }
        }
        return result;
    }

    /**
     * Has the shape of a MaterialDialog button callback. It sends both cards as they stand and
     * hands the reply to BasketballFixtureScoreCallback.
     */
    public void submitResult(MaterialDialog dialog, View action) {
        dialog.dismiss();

        dialogHelper.show("Submitting result...", false);

        if (d107ScoreCard == null) {
            d107ScoreCard = new D107BasketballScoreCard();
        }

        // The stroke number is not touched here, so the wrapper keeps the last value set by a
        // goal, undo or load.
        d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
        d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
        tournamentScore.setD107BasketballScoreCard(d107ScoreCard);
        // The broadcast is stopped before the final request is sent.
        super.startOrStopBroadcast(false);
        SportsApiCalls.updateTournamentScore(tournamentScore, new BasketballFixtureScoreCallback(this));
    }

    /**
     * Clears both winner flags locally only; nothing is sent to the server.
     */
    public void onCancelWinner(MaterialDialog dialog, View action) {
        dialog.dismiss();

        rightScoreCard.setWinner(false);
        leftScoreCard.setWinner(false);
    }

    /**
     * Shows one row per team card with name, goal total, icon and a winner marker.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter {

        public List<BasketballScoreCard> cards;

        public TeamScoreAdapter(List<BasketballScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View teamScoreView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new TeamScoreViewHolder(teamScoreView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamScoreViewHolder scoreViewHolder = (TeamScoreViewHolder) holder;

            BasketballScoreCard scoreCard = this.cards.get(position);

            // look up the card's team among the loaded teams
            String teamId = scoreCard.getTeamId();
            Team team = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team item : teams) {
                    if (item.getTeamId().equals(teamId)) {
                        team = item;
                        break;
                    }
                }
            }


            if (team != null)
                UiHelper.showTeamName(team, scoreViewHolder.teamName);
            // For example, 12 goals gives "Score : 12 goal"; the word stays singular for every
            // count.
            StringBuilder stringBuilder = new StringBuilder().append("Score : ");
            int goals = scoreCard.getTeamGoals();
            stringBuilder.append(goals).append(" goal");


            scoreViewHolder.scoreText.setText(stringBuilder.toString());

            // The team icon is loaded when its URL is non-empty; an unknown team or a missing icon
            // gets the default drawable.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(DUpdateTT1D107BasketballScoreActivity.this.context).load(team.getTeamIcon()).into(scoreViewHolder.teamIcon);
            } else {
                scoreViewHolder.teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
            }

            // The winner marker is shown only for a card flagged as winner, and hidden otherwise
            // so recycled rows do not keep it.
            boolean winner = scoreCard.isWinner();
            scoreViewHolder.winnerLayout.setVisibility(winner ? View.VISIBLE : View.GONE);

        }

        /**
         * The ids come from the shared preview row, so the team name goes into playerName and the
         * icon into playerProfile.
         */
        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {

            public TextView teamName;
            public TextView scoreText;
            public TextView winnerLabel;
            public CircleImageView teamIcon;
            public RelativeLayout winnerLayout;

            public TeamScoreViewHolder(@NonNull View itemView) {
                super(itemView);
                teamName = itemView.findViewById(R.id.playerName);
                scoreText = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                teamIcon = itemView.findViewById(R.id.playerProfile);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }
}
