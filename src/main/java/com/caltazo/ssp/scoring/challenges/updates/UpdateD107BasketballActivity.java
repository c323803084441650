/*
 * Runs the live scoring screen for a two-team basketball challenge. onCreate reads the challenge,
 * users and teams from the launching intent. For team challenges it binds the first accepted team
 * to the left side and the second to the right side, then loadChallengeMatch pulls the stored
 * score and rebuilds both cards, the stroke counter and the player lists. A point button opens a
 * player picker, and the chosen player's entry is added to that side's card and merged into the
 * shared d107ScoreCard and challengeScore. submitScore then posts the whole score, with the
 * buttons locked until the reply, and reloads on success. Undo, final-result submission and
 * broadcast toggling reuse the same shared objects, which each successful load replaces.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.BasketballScoreSubmitCallback;
import app.scoring.callbacks3.BasketballUpdateCallback;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;
import app.util.AppUtils;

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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.D107BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields such as preferenceStore, context, currentUser, dialogHelper and paused are used without
 * being declared here, so they come from the BroadcastActivity hierarchy. The left side is always
 * written as the "by" card and the right side as the "to" card of d107ScoreCard.
 */
public class UpdateD107BasketballActivity extends BroadcastActivity {

    /**
     * Team name views for each side. Both onCreate and loadChallengeMatch fill them, the second
     * only when a side has no stored card.
     */
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;

    /**
     * Left-side point buttons. onTeamLeftPointsClicked decides what each adds, and submitScore and
     * enableScoreButtons lock and unlock them as a group.
     */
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

    /**
     * Per-player scoring lists, one per side. loadChallengeMatch gives each a new adapter on every
     * successful fetch.
     */
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    /**
     * Undo button. In this class it is only enabled and disabled together with the point buttons
     * around a submission.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Challenge taken from the intent extras. Its id serves as both the match id and the challenge
     * id in requests.
     */
    public Challenge challenge;
    /**
     * Holds the "by" (left) and "to" (right) cards plus the stroke counter. It is created lazily
     * wherever a card is written and is replaced by the server copy on each successful load.
     */
    public D107BasketballScoreCard d107ScoreCard;
    /**
     * Working cards for each side. New goals and undos mutate them in place, and
     * loadChallengeMatch swaps in the server versions.
     */
    public BasketballScoreCard leftScoreCard;
    public BasketballScoreCard rightScoreCard;

    /**
     * Payload sent on every submission. loadChallengeMatch overwrites it with the parsed server
     * score.
     */
    public ChallengeScore challengeScore;

    /**
     * Lookup tables filled from the intent JSON. findTeamById and findUserByContact search them
     * linearly.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * Players offered in each side's "Goal by" picker, built from the team's member contact
     * numbers.
     */
    public ArrayList<User> leftTeamUsers;
    public ArrayList<User> rightTeamUsers;
    public Team leftTeam;
    public Team rightTeam;
    /**
     * Running count of scoring entries across both sides. Each goal adds one, each undo subtracts
     * one, and every successful load resets it to the server value.
     */
    public int strokeNo;
    /**
     * Position stamped on new entries for each side. It is copied from the card's position only
     * when a load succeeds, so goals recorded before the next reload carry the position from the
     * last fetch.
     */
    public int leftPosition = 0;
    public int rightPosition;
    /**
     * Configurations read from the preference store. It may be null when nothing is stored.
     */
    public Configurations configurations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_basketball);
        // The layout must be set before ButterKnife.bind, and binding must come before any view
        // field below is touched.
        ButterKnife.bind(this);

        configurations = (Configurations) preferenceStore.get("configurations");
        if(configurations != null) {
            configurations.getWowza();
            configurations.getBroadcastConfig();
        }

        // Empty defaults are used when the intent has no extras. Gson replaces them below, and
        // Gson returns null for a null JSON string, which is why every lookup checks for null.
        teams = new ArrayList<>();
        users = new ArrayList<>();

        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();

        // Placeholder cards that a team challenge replaces below. They also give the goal dialogs
        // a card to append to if the setup is skipped.
        leftScoreCard = new BasketballScoreCard();
        rightScoreCard = new BasketballScoreCard();

        challengeScore = new ChallengeScore();

        // Each list gets its own vertical LinearLayoutManager. Setting a fixed size tells
        // RecyclerView that item changes do not resize the list itself.
        LinearLayoutManager managerLeft = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(managerLeft);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager managerRight = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(managerRight);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                challenge = (Challenge) bundle.getSerializable("challenge");
                if(challenge != null) {
                    // Both the match id and the challenge id are set to the challenge id, matching
                    // the two identical arguments passed to fetchChallengeMatch.
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                // Users are read through UiHelper.readBundleString while teams use
                // bundle.getString directly. Both are JSON arrays deserialized with a TypeToken so
                // Gson keeps the element type.
                String usersJson = UiHelper.readBundleString(bundle, "users");
                Type userListType = new TypeToken<List<User>>() {}.getType();
                users = new Gson().fromJson(usersJson, userListType);

                String teamJson = bundle.getString("teams");
                Type teamListType = new TypeToken<List<Team>>() {}.getType();
                teams = new Gson().fromJson(teamJson, teamListType);
            }

            // Only team-type challenges set up the sides and fetch the score. Accepted index 0
            // becomes the left ("by") team and index 1 the right ("to") team.
            if(challenge.getChallengeType().equalsIgnoreCase("team")) {
                String leftTeamId = challenge.getAccepted().get(0);
                leftTeam = findTeamById(leftTeamId);
                UiHelper.showTeamName(leftTeam, _teamNameLeft);
                _teamLeftLabel.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
                leftScoreCard = new BasketballScoreCard();
                leftScoreCard.setTeamId(leftTeam.getTeamId());
                // Team members are contact numbers. They are turned into User objects so the
                // picker can show them.
                leftTeamUsers.addAll(filterUsersByContacts(leftTeam.getTeamMembers()));

                String rightTeamId = challenge.getAccepted().get(1);
                rightTeam = findTeamById(rightTeamId);
                UiHelper.showTeamName(rightTeam, _teamNameRight);
                _teamRightLabel.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                rightScoreCard = new BasketballScoreCard();
                rightScoreCard.setTeamId(rightTeam.getTeamId());
                rightTeamUsers.addAll(filterUsersByContacts(rightTeam.getTeamMembers()));

                // The load runs after both teams are resolved because its fallback branches read
                // leftTeam and rightTeam.
                loadChallengeMatch();
            }
        }
    }

    /**
     * Returns the first team whose id equals teamId. It returns null for an empty or null list or
     * when nothing matches.
     */
    public Team findTeamById(String teamId) {
        if((teams == null) || (teams.isEmpty()))
            return null;

        for(Team team : teams)
            if(team.getTeamId().equals(teamId))
                return team;

        return null;
    }

    /**
     * Returns the first user with a matching contact number, or null. The scorer adapters then
     * leave the row's name and avatar unset.
     */
    public User findUserByContact(String contactNo) {
        if((users == null) || (users.isEmpty()))
            return null;

        for(User user : users)
            if(user.getContactNo().equals(contactNo))
                return user;

        return null;
    }

    /**
     * The result keeps the order of this.users, not of contactNos. For example, with users [A:111,
     * B:222] and contactNos ["222","111"] it returns [A, B]. The local list shadows the users
     * field, and the field is reached through this.users.
     */
    public List<User> filterUsersByContacts(List<String> contactNos) {
        List<User> users = new ArrayList<>();
        if((this.users == null) || (this.users.isEmpty()))
            return users;

        for(User user : this.users)
            if(contactNos.contains(user.getContactNo()))
                users.add(user);

        return users;
    }

    /**
     * Buttons map to point values as teamLeftPoint2 → 1, teamLeftPoint3 → 2 and teamLeftPoint5 →
     * 3. Any other id returns without opening a dialog, and nothing is recorded until a player is
     * picked.
     */
    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        int point;
        switch(view.getId()) {
            case R.id.teamLeftPoint2:
                point = 1;
                break;
            case R.id.teamLeftPoint3:
                point = 2;
                break;
            case R.id.teamLeftPoint5:
                point = 3;
                break;
            default:
                return;
        }

        showLeftGoalDialog(point);
    }

    /**
     * Mirrors the left-side mapping (teamRightPoint2 → 1, Point3 → 2, Point5 → 3) but opens the
     * right-side picker.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int point;
        switch(view.getId()) {
            case R.id.teamRightPoint2:
                point = 1;
                break;
            case R.id.teamRightPoint3:
                point = 2;
                break;
            case R.id.teamRightPoint5:
                point = 3;
                break;
            default:
                return;
        }

        showRightGoalDialog(point);
    }

    /**
     * The goal is recorded only inside the picker's selection callback, so closing the dialog
     * without choosing a player changes nothing.
     */
    public void showLeftGoalDialog(int point) {
        UsersSearchDialog<User> dialog = new UsersSearchDialog<User>(this,
                "Goal by",
                "Search players...",
                null,
                leftTeamUsers,
                (dialog1, user, position) -> {
                    dialog1.dismiss();

                    // The counter is raised before it is stamped, so starting from 0 the first
                    // entry gets stroke 1 and the second gets stroke 2.
                    strokeNo++;
                    PlayerScores playerScore = new PlayerScores();
                    playerScore.setGoalPoint(point);
                    // The entry's user id holds the player's contact number. The adapters and
                    // openProfile later resolve it back through that number.
                    playerScore.setUserId(user.getContactNo());
                    // The entry gets leftPosition from the last load, while the card's own
                    // position is bumped separately below.
                    playerScore.setPosition(leftPosition);
                    playerScore.setStrokeNo(strokeNo);

                    // A fresh card has no list yet, so a new one is created, appended to and
                    // stored back on the card.
                    List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                    if(playerScores == null)
                        playerScores = new ArrayList<>();
                    playerScores.add(playerScore);
                    // The team total grows by the point value. For example, 5 goals plus a point
                    // value of 2 gives 7.
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + point);
                    leftScoreCard.setPlayerScores(playerScores);
                    leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);

                    // Only the "by" card is replaced here. The "to" card inside d107ScoreCard
                    // keeps whatever the last load or right-side goal put there.
                    if(d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    d107ScoreCard.setStrokeNo(strokeNo);
                    d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    // The whole challenge score, both sides included, is sent, not just the new
                    // entry.
                    submitScore();
                });
        dialog.show();
    }

    public void showRightGoalDialog(int point) {
        UsersSearchDialog<User> dialog = new UsersSearchDialog<User>(this,
                "Goal by",
                "Search players...",
                null,
                rightTeamUsers,
                (dialog1, user, position) -> {
                    dialog1.dismiss();

                    // Same sequence as the left side, using rightPosition and rightScoreCard.
                    strokeNo++;
                    PlayerScores playerScore = new PlayerScores();
                    playerScore.setGoalPoint(point);
                    playerScore.setUserId(user.getContactNo());
                    playerScore.setPosition(rightPosition);
                    playerScore.setStrokeNo(strokeNo);

                    List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();
                    if(playerScores == null)
                        playerScores = new ArrayList<>();

                    playerScores.add(playerScore);
                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() + point);
                    rightScoreCard.setPlayerScores(playerScores);
                    rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);

                    if(d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    d107ScoreCard.setStrokeNo(strokeNo);
                    // The right card is stored as the "to" side, matching how loadChallengeMatch
                    // reads it back.
                    d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    submitScore();
                });
        dialog.show();
    }

    public void submitScore() {
        // All six point buttons and undo are locked while the request is in flight, so a second
        // entry cannot be built from a card whose submission has not been answered.
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);

        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);

        _undoAction.setEnabled(false);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject.has("statusDetails")) {
                    JsonObject statusDetails = jsonObject.getAsJsonObject("statusDetails");
                    int code = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();
                    // The buttons come back on code 200 with value "success", or on a failed
                    // request. Any other reply leaves them disabled until the screen is reopened.
                    if((code == 200) && (value.equalsIgnoreCase("success"))) {
                        // The reload request is issued and the buttons are unlocked right away,
                        // without waiting for the reload's reply.
                        loadChallengeMatch();

                        enableScoreButtons();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons();
            }
        });
    }

    /**
     * Reverses the lock in submitScore. It is called only from submitScore's success and failure
     * paths.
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
     * Fetches the stored match and, on a 200 "success" reply, rebuilds local state from data.score
     * in this order: challengeScore, d107ScoreCard, strokeNo, then each side's card, total,
     * position and player list. Any other reply, or a failure, leaves the screen unchanged.
     */
    public void loadChallengeMatch() {
        SportsApiCalls.fetchChallengeMatch(this.challenge.getChallengeId(), this.challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject.has("statusDetails")) {
                    // The status is read through the UiHelper nested getters rather than by
                    // walking statusDetails by hand as submitScore does.
                    int code = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                    if((code == 200) && (value.equalsIgnoreCase("success"))) {
                        // success code parse data
                        Gson gson = new Gson();
                        JsonObject myJson = jsonObject.getAsJsonObject("data");
                        JsonElement je = myJson.get("score");
                        // A JSON null score returns early, so the locally built cards, counters
                        // and challengeScore are kept.
                        if(je.isJsonNull())
                            return;

                        challengeScore = (ChallengeScore) UiHelper.parseJsonField(myJson, "score", gson, ChallengeScore.class);
                        if(challengeScore != null) {
                            d107ScoreCard = challengeScore.getD107BasketballScoreCard();
                            if(d107ScoreCard != null) {
                                // The server stroke count replaces the local one, so counts from
                                // unsent or failed submissions are dropped here.
                                strokeNo = d107ScoreCard.getStrokeNo();

                                // "by" maps to left and "to" maps to right, the same mapping the
                                // goal dialogs write with.
                                leftScoreCard = d107ScoreCard.getByBasketballScoreCard();
                                rightScoreCard = d107ScoreCard.getToBasketballScoreCard();

                                if(leftScoreCard != null) {
                                    UiHelper.showBasketballTeamGoals(leftScoreCard,  _teamLeftScore);

                                    // Resyncs the position stamped on the next left-side entry
                                    // with the card's stored position.
                                    leftPosition = leftScoreCard.getPosition();
                                    List<PlayerScores> playerScores = leftScoreCard.getPlayerScores();
                                    if(playerScores != null) {
                                        // The sort is in place on the card's own list, in the
                                        // order defined by PlayerScores' compareTo. Later goals
                                        // are appended to this same sorted list.
                                        Collections.sort(playerScores);
                                        // A new adapter is attached on every load and holds the
                                        // card's list by reference, not a copy.
                                        LeftPlayerScoresAdapter adapter = new LeftPlayerScoresAdapter(playerScores, context);
                                        adapter.notifyDataSetChanged();
                                        _leftTeamPlayersScore.setAdapter(adapter);
                                        _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                    }
                                } else {
                                    // When the server has no left card, a fresh one is tagged with
                                    // the left team's id so the next left goal is submitted
                                    // against that team. The label here is set through
                                    // UiHelper.showTeamName instead of the capitalized name used
                                    // in onCreate.
                                    leftScoreCard = new BasketballScoreCard();
                                    if(leftTeam != null) {
                                        UiHelper.showTeamName(leftTeam, _teamNameLeft);
                                        UiHelper.showTeamName(leftTeam,  _teamLeftLabel);
                                        leftScoreCard.setTeamId(leftTeam.getTeamId());
                                    }
                                }

                                // Same handling as the left side, for the "to" card, rightPosition
                                // and the right list.
                                if(rightScoreCard != null) {
                                    UiHelper.showBasketballTeamGoals(rightScoreCard,  _teamRightScore);

                                    rightPosition = rightScoreCard.getPosition();
                                    List<PlayerScores> playerScores = rightScoreCard.getPlayerScores();
                                    if(playerScores != null) {
                                        Collections.sort(playerScores);
                                        RightPlayerScoresAdapter adapter = new RightPlayerScoresAdapter(playerScores, context);
                                        adapter.notifyDataSetChanged();
                                        _rightTeamPlayersScore.setAdapter(adapter);
                                        _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                    }
                                } else {
                                    rightScoreCard = new BasketballScoreCard();
                                    if(rightTeam != null) {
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

            // Fetch failures are ignored, so the screen keeps showing the last loaded or locally
            // built state.
            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * One row per PlayerScores entry on the left card. As an inner class it calls the activity's
     * findUserByContact and openProfile, so rows resolve players against the activity's users
     * list.
     */
    public class LeftPlayerScoresAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;

        public LeftPlayerScoresAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerScoresAdapter.PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            LeftPlayerScoresAdapter.PlayerViewHolder holder = (LeftPlayerScoresAdapter.PlayerViewHolder) viewHolder;
            PlayerScores playerScore = playerScores.get(i);
            // The entry's user id is a contact number, so it is resolved through findUserByContact
            // and yields null for players missing from the intent's users list.
            User user = findUserByContact(playerScore.getUserId());
            // A remote picture is loaded only when the user is found, showUserNameAndPic returns
            // non-null and the profile pic is non-empty. Otherwise a gender-based default is used,
            // and a missing user or gender leaves the image view as it is.
            if((user != null) && (UiHelper.showUserNameAndPic(user, holder.nameView) != null) && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder<Drawable> thumbnailRequest = UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                thumbnailRequest.into(holder.profileImage);
            } else {
                if((user != null) && (user.getGender() != null)) {
                    if(user.getGender().equalsIgnoreCase("Male"))
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }

            // Shows the entry's point value, for example "Points: 2" for an entry worth 2.
            holder.pointsView.setText(UiHelper.newBuilderWithString("Points: ").append(playerScore.getGoalPoint()).toString());

            // The row, the name and the picture all open the same profile.
            holder.teamLayout.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });

            holder.nameView.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });

            holder.profileImage.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });
        }

        @Override
        public int getItemCount() {
            // The list is never null here because loadChallengeMatch builds an adapter only when
            // the card's list is non-null.
            return playerScores.size();
        }

        /**
         * Caches the row's views once per inflated row so binding does no repeated findViewById
         * lookups.
         */
        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;
            public TextView pointsView;

            public PlayerViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                pointsView = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Same rows and behaviour as LeftPlayerScoresAdapter, bound to the right card's list.
     */
    public class RightPlayerScoresAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;

        public RightPlayerScoresAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.players_score_d107_rugby, null);
            return new RightPlayerScoresAdapter.PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RightPlayerScoresAdapter.PlayerViewHolder holder = (RightPlayerScoresAdapter.PlayerViewHolder) viewHolder;
            PlayerScores playerScore = playerScores.get(i);
            User user = findUserByContact(playerScore.getUserId());
            if((user != null) && (UiHelper.showUserNameAndPic(user, holder.nameView) != null) && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder<Drawable> thumbnailRequest = UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                thumbnailRequest.into(holder.profileImage);
            } else {
                if((user != null) && (user.getGender() != null)) {
                    if(user.getGender().equalsIgnoreCase("Male"))
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }

            holder.pointsView.setText(UiHelper.newBuilderWithString("Points: ").append(playerScore.getGoalPoint()).toString());

            holder.teamLayout.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });

            holder.nameView.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });

            holder.profileImage.setOnClickListener(view -> {
                openProfile(playerScore.getUserId());
            });
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        /**
         * Caches the row's views in the same way as the left holder.
         */
        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CircleImageView profileImage;
            public RelativeLayout teamLayout;
            public TextView pointsView;

            public PlayerViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                teamLayout = itemView.findViewById(R.id.teamLayout);
                profileImage = itemView.findViewById(R.id.profile);
                pointsView = itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * One row per team card, showing the team name, total, icon and a winner badge. It uses the
     * activity's context and findTeamById, so team names come from the teams parsed in onCreate.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter {
        public List<BasketballScoreCard> scoreCards;

        public ScoreCardAdapter(List<BasketballScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_squash, null);
            return new ScoreCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ScoreCardViewHolder holder = (ScoreCardViewHolder) viewHolder;
            BasketballScoreCard scoreCard = scoreCards.get(i);
            // A card whose team id is not in teams keeps whatever name the row view already shows.
            Team team = findTeamById(scoreCard.getTeamId());
            if (team != null)
                UiHelper.showTeamName(team, holder.nameView);
            // For a card with 7 team goals this reads "Score : 7 goal".
            holder.scoreView.setText(UiHelper.newBuilderWithString("Score : ").append(scoreCard.getTeamGoals()).append(" goal").toString());

            // The isEmpty check also covers null; a team not found by id gets the stock icon.
            if((team != null) && (team.getTeamIcon() != null) && (!TextUtils.isEmpty(team.getTeamIcon()))) {
                RequestBuilder<Drawable> thumbnailRequest = UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                thumbnailRequest.into(holder.profileImage);
            } else
                holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);

            // The winner badge is shown only when the card's winner flag is set and is removed
            // from layout (GONE) otherwise.
            boolean isWinner = scoreCard.isWinner();
            if(isWinner)
                holder.winnerLayout.setVisibility(View.VISIBLE);
            else
                holder.winnerLayout.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }

        /**
         * Caches the preview row's name, score, winner and picture views.
         */
        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileImage;
            public RelativeLayout winnerLayout;

            public ScoreCardViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileImage = itemView.findViewById(R.id.playerProfile);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Opening your own contact number goes to MyProfileActivity. Any other number goes to
     * BuddiesProfileActivity with the number passed as the "contactNo" extra.
     */
    public void openProfile(String contactNo) {
        if(contactNo.equals(currentUser.getContactNo())) {
            Intent intent = new Intent(context, MyProfileActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BuddiesProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactNo", contactNo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // teamId is "challengedBy" for the left card and "challengedTo" for the right card
    public void showUndoConfirmation(List<PlayerScores> playerScores, PlayerScores pScore, String teamId) {
        // Undoes one entry behind an Ok/Cancel prompt. The dialog cannot be dismissed by tapping
        // outside or by back, so only its buttons close it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.canceledOnTouchOutside(false)
                .cancelable(false)
                .customView(R.layout.custom_undo_dialog, true)
                .negativeText("Cancel")
                .positiveText("Ok");

        MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        // The progress dots live in the custom undo layout and are shown once Ok is pressed.
        DotProgressBar progressBar = (DotProgressBar) dialogView.findViewById(R.id.dotProgress);

        // The button listeners are attached once the dialog is shown. On Ok, the button disables
        // itself and shows progress, so a single tap sends one request, and the dialog is handed
        // to BasketballUpdateCallback instead of being dismissed here.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                view.setEnabled(false);

                ResponseListener responseListener;
                ChallengeScore challengeScore;
                if(teamId.equals("challengedBy")) {
                    // The entry is removed from the given list, which is stored on the card, and
                    // its points come off the total. For example, 7 goals minus an entry worth 2
                    // gives 5. The stroke counter drops by one, and the card's position is left
                    // unchanged.
                    playerScores.remove(pScore);
                    leftScoreCard.setPlayerScores(playerScores);
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - pScore.getGoalPoint());
                    if(d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    strokeNo--;
                    d107ScoreCard.setStrokeNo(strokeNo);
                    d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                    // The local name refers to the same challengeScore field object, so the field
                    // is mutated too.
                    challengeScore = this.challengeScore;
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    responseListener = new BasketballUpdateCallback(this, dialog);
                } else if(teamId.equals("challengedTo")) {
                    // Same steps for the right ("to") card.
                    playerScores.remove(pScore);
                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - pScore.getGoalPoint());
                    rightScoreCard.setPlayerScores(playerScores);
                    if(d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    strokeNo--;
                    d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                    d107ScoreCard.setStrokeNo(strokeNo);
                    challengeScore = this.challengeScore;
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    responseListener = new BasketballUpdateCallback(this, dialog);
                } else {
                    dialog.dismiss();
                    return;
                }

                // The full score is submitted with the entry already removed locally.
                SportsApiCalls.submitChallengeScore(challengeScore, responseListener);
            });

            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                dialog.dismiss();
            });
        });

        dialog.show();
    }

    /**
     * Clears both winner flags locally and submits nothing.
     */
    public void cancelWinner(MaterialDialog dialog, View view) {
        dialog.dismiss();
        rightScoreCard.setWinner(false);
        leftScoreCard.setWinner(false);
    }

    /**
     * Sends the final score. Both current cards, with whatever winner flags they hold, are placed
     * into d107ScoreCard before submission through BasketballScoreSubmitCallback while a loading
     * dialog is shown.
     */
    public void confirmResult(MaterialDialog dialog, View view) {
        dialog.dismiss();

        dialogHelper.showLoadingDialog("Submitting result...", false);

        if(d107ScoreCard == null)
            d107ScoreCard = new D107BasketballScoreCard();

        d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
        d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
        challengeScore.setD107BasketballScoreCard(d107ScoreCard);

        // Streaming is stopped before the request is sent, whatever the request's outcome.
        super.setStreaming(false);
        SportsApiCalls.submitChallengeScore(challengeScore, new BasketballScoreSubmitCallback(this));
    }

    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        // Stops streaming without touching the score.
        setStreaming(false);
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        // The base class toggles first and is handed this screen's challenge. Streaming is then
        // set from paused as read after the toggle.
        super.toggle(view);
        super.challenge = challenge;
        setStreaming(!paused);
    }
}
