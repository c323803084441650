/*
 * Runs a live scoring screen for a two-team basketball challenge, with broadcasting controls
 * inherited from BroadcastActivity. onCreate reads the challenge, users and teams from the intent
 * extras. It resolves the two accepted teams and their members, then loads the saved score.
 * refreshChallengeScore copies the server's D107 card into the left ("by") and right ("to") team
 * cards, the stroke counter and the positions, and rebuilds the two player lists. A point button
 * opens a player picker; the chosen goal is added to that side's card, and refreshScoreboard saves
 * challengeScore and reloads it on success, while showUndoDialog reverses one entry and
 * onSubmitResult saves both cards and stops the broadcast.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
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

import app.ui.util.UiHelper;
import app.storage.PreferenceStore;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks.BasketballEndMatchCallback;
import app.scoring.callbacks.BasketballUpdateCallback;
import app.scoring.callbacks.BasketballScoreSaveCallback;
import app.broadcast.player.BroadcastActivity;
import app.util.AppUtils;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The left side is always the "by" card of the D107 score and the right side the "to" card, and
 * the undo types "challengedBy" and "challengedTo" follow the same mapping.
 */
public class DUpdateD107BasketballActivity extends BroadcastActivity {
    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;
    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;
    @BindView(R.id.undoAction)
    public Button _undoAction;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;

    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;

    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;

    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;
    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;
    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;

    public Team leftTeam, rightTeam;
    public BasketballScoreCard leftScoreCard, rightScoreCard;
    public ArrayList<User> leftMembers, rightMembers;
    /**
     * leftPosition and rightPosition are only set from the server cards and are stamped on each
     * new PlayerScores, while the card's own position is what a goal increments; strokeCount is
     * match-wide, restored from the server, raised by one per goal and lowered by one per undo.
     */
    public int leftPosition = 0, rightPosition, strokeCount;
    public Challenge currentChallenge;
    public ChallengeScore challengeScore;
    /**
     * These lists can become null when an extra is absent, because Gson returns null for a null
     * string; the find and filter methods check for that.
     */
    public List<User> allUsers;
    public List<Team> allTeams;
    /**
     * Created lazily by whichever write path runs first when the server returned none; it carries
     * the left card as "by" and the right as "to" inside challengeScore.
     */
    public D107BasketballScoreCard d107ScoreCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_basketball);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; every later view access depends on it.
        ButterKnife.bind(this);
        Configurations configurations = (Configurations) PreferenceStore.get("configurations");
        if (configurations != null) {
            configurations.getWowza();
            configurations.getBroadcastConfig();
        }

        // Defaults that let lookups and saves work even when the extras or the server load supply
        // nothing.
        allTeams = new ArrayList<>();
        allUsers = new ArrayList<>();
        leftMembers = new ArrayList<>();
        rightMembers = new ArrayList<>();
        leftScoreCard = new BasketballScoreCard();
        rightScoreCard = new BasketballScoreCard();
        challengeScore = new ChallengeScore();

        LinearLayoutManager llm;
        // Each RecyclerView gets its own LayoutManager, since one manager can be attached to only
        // one RecyclerView.
        llm = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(llm);
        _leftTeamPlayersScore.setHasFixedSize(true);
        llm = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(llm);
        _rightTeamPlayersScore.setHasFixedSize(true);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                currentChallenge = (Challenge) bundle.getSerializable("challenge");
                if (currentChallenge != null) {
                    // The match id and the challenge id are both set from the challenge id, so
                    // every save from this screen carries the same value in both.
                    challengeScore.setMatchId(currentChallenge.getChallengeId());
                    challengeScore.setChallengeId(currentChallenge.getChallengeId());
                }

                // Users are read through UiHelper and teams through plain getString; both JSON
                // strings are parsed into typed lists.
                String allUsersStr = UiHelper.readBundleString(bundle, "users");
                allUsers = new Gson().fromJson(allUsersStr, new TypeToken<List<User>>() {
                }.getType());

                allUsersStr = bundle.getString("teams");
                allTeams = new Gson().fromJson(allUsersStr, new TypeToken<List<Team>>() {
                }.getType());
            }
            // Only "team" challenges (case ignored) resolve teams and load scores; accepted id 0
            // becomes the left team and id 1 the right, and any other type leaves both teams null
            // and both cards empty.
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {
                leftTeam = findTeamById(currentChallenge.getAccepted().get(0));
                rightTeam = findTeamById(currentChallenge.getAccepted().get(1));

                UiHelper.showTeamName(leftTeam, _teamNameLeft);
                _teamLeftLabel.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));

                leftScoreCard = new BasketballScoreCard();
                leftScoreCard.setTeamId(leftTeam.getTeamId());
                // Members are the users whose contact number appears in the team's member list;
                // these lists feed the goal pickers.
                leftMembers.addAll(filterUsersByContacts(leftTeam.getTeamMembers()));

                UiHelper.showTeamName(rightTeam, _teamNameRight);
                _teamRightLabel.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));

                rightScoreCard = new BasketballScoreCard();
                rightScoreCard.setTeamId(rightTeam.getTeamId());
                rightMembers.addAll(filterUsersByContacts(rightTeam.getTeamMembers()));

                // Runs last so the server's cards, when present, replace the empty ones just
                // built.
                refreshChallengeScore();
            }
        }
    }

    @OnClick(R.id.endBroadCast)
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

    @OnClick(R.id.startBroadCast)
    public void startBroadcast(View view) {
        // toggle runs first and idle is read afterwards, so the flag passed is whatever toggle
        // leaves; the inherited challenge field is set before the call so the broadcast is tied to
        // this challenge.
        toggle(view);
        challenge = currentChallenge;
        startOrStopBroadcast(!idle);
    }

    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View v) {
        int pKey;

        // Maps each button to the value passed as points: Point2 gives 1, Point3 gives 2, Point5
        // gives 3; tapping teamRightPoint5 therefore adds 3 to the right team's goals, and an
        // unknown id returns without opening the picker.
        switch (v.getId()) {
            case R.id.teamRightPoint2:
                pKey = 1;
                break;
            case R.id.teamRightPoint3:
                pKey = 2;
                break;
            case R.id.teamRightPoint5:
                pKey = 3;
                break;
            default:
                return;
        }
        addRightGoal(pKey);
    }

    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View v) {
        int pKey;

        // Same mapping as the right side, so tapping teamLeftPoint3 adds 2 to the left team's
        // goals.
        switch (v.getId()) {
            case R.id.teamLeftPoint2:
                pKey = 1;
                break;
            case R.id.teamLeftPoint3:
                pKey = 2;
                break;
            case R.id.teamLeftPoint5:
                pKey = 3;
                break;
            default:
                return;
        }
        addLeftGoal(pKey);
    }

    public void refreshChallengeScore() {
        // The challenge id is passed for both arguments; a failed or non-success response changes
        // nothing, so the local cards keep their values.
        SportsApiCalls.removeChallengeMatch(currentChallenge.getChallengeId(), currentChallenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonMSG) {
                if (jsonMSG.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(jsonMSG, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(jsonMSG, "statusDetails", "value");
                    // Only a code of 200 with the value "success" (case ignored) is applied.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject jsonData = jsonMSG.getAsJsonObject("data");

                        JsonElement challengeEle = jsonData.get("score");
                        // A JSON null score means nothing has been saved yet, and the screen keeps
                        // its local cards.
                        if (!challengeEle.isJsonNull()) {
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(jsonData, "score", gson, ChallengeScore.class);

                            if (challengeScore != null) {
                                // With no D107 card, strokeCount, both cards and both positions
                                // keep their current values.
                                d107ScoreCard = challengeScore.getD107BasketballScoreCard();
                                if (d107ScoreCard != null) {
                                    strokeCount = d107ScoreCard.getStrokeNo();

                                    // The "by" card feeds the left side and the "to" card the
                                    // right, matching the writes in the goal and undo paths.
                                    leftScoreCard = d107ScoreCard.getByBasketballScoreCard();
                                    rightScoreCard = d107ScoreCard.getToBasketballScoreCard();

                                    if (leftScoreCard != null) {
                                        UiHelper.showBasketballTeamGoals(leftScoreCard, _teamLeftScore);
                                        // Restores the position that new entries on this side will
                                        // carry.
                                        leftPosition = leftScoreCard.getPosition();
                                        List<PlayerScores> scores = leftScoreCard.getPlayerScores();

                                        if (scores != null) {
                                            // Sorts in place using PlayerScores' own ordering, so
                                            // the card's list itself is reordered.
                                            Collections.sort(scores);
                                            // The left list uses PlayerScoreAdapter and the right
                                            // uses PlayerScoreListAdapter; both bind rows the same
                                            // way.
                                            PlayerScoreAdapter mAdapter = new PlayerScoreAdapter(scores, context);
                                            mAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(mAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A missing side gets a fresh card tagged with the team
                                        // id, so the next goal on that side is saved under that
                                        // team.
                                        leftScoreCard = new BasketballScoreCard();
                                        if (leftTeam != null) {
                                            UiHelper.showTeamName(leftTeam, _teamNameLeft);
                                            UiHelper.showTeamName(leftTeam, _teamLeftLabel);
                                            leftScoreCard.setTeamId(leftTeam.getTeamId());
                                        }
                                    }

                                    if (rightScoreCard != null) {
                                        UiHelper.showBasketballTeamGoals(rightScoreCard, _teamRightScore);
                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> scores = rightScoreCard.getPlayerScores();

                                        if (scores != null) {
                                            Collections.sort(scores);
                                            PlayerScoreListAdapter mAdapter = new PlayerScoreListAdapter(scores, context);
                                            mAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(mAdapter);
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

            // Failures are ignored; the screen keeps whatever it last loaded.
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Scans in order and returns the first team whose id equals teamId, or null when none matches
     * or the list is null or empty.
     */
    public Team findTeamById(String teamId) {
        if (allTeams != null && !allTeams.isEmpty()) {
            for (Team team : allTeams) {
                if (team.getTeamId().equals(teamId))
                    return team;
            }
        }
        return null;
    }

    /**
     * The same scan keyed by contact number; player entries store the contact number as their user
     * id, so rows resolve players through this.
     */
    public User findUserByContact(String contact) {
        if (allUsers != null && !allUsers.isEmpty()) {
            for (User item : allUsers) {
                if (item.getContactNo().equals(contact))
                    return item;
            }
        }
        return null;
    }

    /**
     * Keeps the order of allUsers, not of contacts, and contacts must be non-null; for users
     * A(111), B(222), C(333) and contacts ["333","111"] the result is [A, C].
     */
    public List<User> filterUsersByContacts(List<String> contacts) {
        List<User> items = new ArrayList<>();

        if (allUsers != null && !allUsers.isEmpty()) {
            for (User item : allUsers) {
                if (contacts.contains(item.getContactNo()))
                    items.add(item);
            }
        }
        return items;
    }

    /**
     * An inner class, so rows can call findUserByContact against the activity's allUsers; it backs
     * the right team's list.
     */
    public class PlayerScoreListAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> items;
        public Context context;

        public PlayerScoreListAdapter(List<PlayerScores> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public PlayerScoreListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; RecyclerView attaches the row itself.
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlayerScoreListViewHolder mHolder = (PlayerScoreListViewHolder) holder;
            PlayerScores score = items.get(position);

            // If the score's contact is not in allUsers, user is null, and no name or avatar is
            // set for the row.
            User user = findUserByContact(score.getUserId());
            // The name returned by showUserNameAndPic gates the picture load; a null name skips
            // Glide and falls through to the gender avatar.
            String fullName = user == null ? null : UiHelper.showUserNameAndPic(user, mHolder.name);
            if (fullName != null && !TextUtils.isEmpty(user.getProfilePic())) {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                        R.drawable.male_profile_avator_black_24dp))
                        .into(mHolder.profile);
            } else if (user != null && user.getGender() != null) {
                // Any gender other than "Male" (case ignored), such as "female" or "other", gets
                // the female avatar.
                if (user.getGender().equalsIgnoreCase("Male"))
                    mHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                else
                    mHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
            }

            // The points text starts with "Points: ", and UiHelper appends the entry's points.
            UiHelper.showBasketballGoalPoints(score, new StringBuilder().append("Points: "), mHolder.points);
        }

        @Override
        public int getItemCount() {
            // items must be non-null; refreshChallengeScore only builds adapters for non-null
            // lists.
            return items.size();
        }

        /**
         * Views are looked up once, when the row is created, not on each bind.
         */
        public class PlayerScoreListViewHolder extends RecyclerView.ViewHolder {
            public TextView name, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerScoreListViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.playerName);
                teamLayout = (RelativeLayout) itemView.findViewById(R.id.teamLayout);
                profile = (CircleImageView) itemView.findViewById(R.id.profile);
                points = (TextView) itemView.findViewById(R.id.points);
            }
        }
    }

    /**
     * Backs the left team's list and binds rows exactly like PlayerScoreListAdapter.
     */
    public class PlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> items;
        public Context context;

        public PlayerScoreAdapter(List<PlayerScores> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public PlayerScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new PlayerScoreViewHolder(itemView);
        }

        public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView name, points;
            public RelativeLayout teamLayout;
            public CircleImageView profile;

            public PlayerScoreViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.playerName);
                teamLayout = (RelativeLayout) itemView.findViewById(R.id.teamLayout);
                profile = (CircleImageView) itemView.findViewById(R.id.profile);
                points = (TextView) itemView.findViewById(R.id.points);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlayerScoreViewHolder mHolder = (PlayerScoreViewHolder) holder;
            PlayerScores score = items.get(position);

            // The lookup key is the contact number that addLeftGoal saved as userId.
            User user = findUserByContact(score.getUserId());
            String fullName = user == null ? null : UiHelper.showUserNameAndPic(user, mHolder.name);
            if (fullName != null && !TextUtils.isEmpty(user.getProfilePic())) {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                        R.drawable.male_profile_avator_black_24dp))
                        .into(mHolder.profile);
            } else if (user != null && user.getGender() != null) {
                if (user.getGender().equalsIgnoreCase("Male"))
                    mHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                else
                    mHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
            }

            UiHelper.showBasketballGoalPoints(score, new StringBuilder().append("Points: "), mHolder.points);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds one BasketballScoreCard per row with the team name, total, icon and a winner marker,
     * using the activity's context and allTeams.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter {
        public List<BasketballScoreCard> cards;

        public TeamScoreAdapter(List<BasketballScoreCard> cards) {
            this.cards = cards;
        }

        @Override
        public TeamScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash, null);
            return new TeamScoreViewHolder(itemView);
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView name, score, winnerLabel;
            public CircleImageView profile;
            public RelativeLayout winnerLayout;

            public TeamScoreViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.playerName);
                score = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                profile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TeamScoreViewHolder mHolder = (TeamScoreViewHolder) holder;
            BasketballScoreCard score = cards.get(position);

            // Looks the team up by the card's team id; with no match the name is left unset and
            // the default icon is shown.
            Team team = findTeamById(score.getTeamId());
            if (team != null)
                UiHelper.showTeamName(team, mHolder.name);
            // A card with teamGoals 12 shows "Score : 12 goal".
            mHolder.score.setText(new StringBuilder().append("Score : ")
                    .append(score.getTeamGoals()).append(" goal").toString());

            // The icon loads through Glide only when a team with a non-empty icon exists;
            // otherwise the default icon is set, so a recycled row never keeps another team's
            // picture.
            if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context),
                        R.drawable.team_icon_black_24dp))
                        .into(mHolder.profile);
            } else {
                mHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean winner = score.isWinner();
            // GONE also removes the winner layout from the row's layout space.
            mHolder.winnerLayout.setVisibility(winner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }

    /**
     * Opens a picker over leftMembers, and scoring happens only when a player is chosen; with
     * teamGoals 10, card position 4, strokeCount 6 and points 2, the entry gets goalPoint 2,
     * strokeNo 7 and position leftPosition, the card becomes 12 goals at position 5, and the D107
     * stroke number becomes 7.
     */
    public void addLeftGoal(int points) {
        UsersSearchDialog<User> player = new UsersSearchDialog<>(this, "Goal by", "Search players...",
                null, leftMembers, (dialog, item, index) -> {
            dialog.dismiss();
            // Raised before the entry is built, so the entry's strokeNo equals the counter after
            // this goal.
            strokeCount += 1;

            PlayerScores playerScores = new PlayerScores();
            playerScores.setGoalPoint(points);
            // The contact number is stored as the user id, and rows look players up by it.
            playerScores.setUserId(item.getContactNo());
            playerScores.setPosition(leftPosition);
            playerScores.setStrokeNo(strokeCount);

            List<PlayerScores> goalList = leftScoreCard.getPlayerScores();
            // A card loaded without a list gets a new one, attached by setPlayerScores below.
            if (goalList == null) goalList = new ArrayList<>();

            goalList.add(playerScores);

            leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() + points);
            leftScoreCard.setPlayerScores(goalList);
            leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);

            if (d107ScoreCard == null)
                d107ScoreCard = new D107BasketballScoreCard();

            d107ScoreCard.setStrokeNo(strokeCount);
            d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
            challengeScore.setD107BasketballScoreCard(d107ScoreCard);

            // Saves at once; every score button stays disabled until the save answers.
            refreshScoreboard();
        });
        player.show();
    }

    /**
     * Mirrors addLeftGoal for rightMembers, rightPosition and the "to" card.
     */
    public void addRightGoal(int points) {
        UsersSearchDialog<User> player = new UsersSearchDialog<>(this, "Goal by", "Search players...",
                null, rightMembers, (dialog, item, index) -> {
            dialog.dismiss();
            strokeCount += 1;
            int pKey = points;

            PlayerScores score = new PlayerScores();
            score.setGoalPoint(pKey);
            score.setUserId(item.getContactNo());
            score.setPosition(rightPosition);
            score.setStrokeNo(strokeCount);

            List<PlayerScores> goalList = rightScoreCard.getPlayerScores();
            if (goalList == null) goalList = new ArrayList<>();

            goalList.add(score);

            // pKey is reused for the previous total, while the sum still adds points; a total of 8
            // with points 3 becomes 11.
            pKey = rightScoreCard.getTeamGoals();
            rightScoreCard.setTeamGoals(pKey + points);
            rightScoreCard.setPlayerScores(goalList);
            rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);

            if (d107ScoreCard == null)
                d107ScoreCard = new D107BasketballScoreCard();

            d107ScoreCard.setStrokeNo(strokeCount);
            d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
            challengeScore.setD107BasketballScoreCard(d107ScoreCard);
            refreshScoreboard();
        });
        player.show();
    }

    public void refreshScoreboard() {
        // All six point buttons and undo are disabled before the save, so no second goal or undo
        // can change challengeScore while it is being sent.
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);

        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);

        _undoAction.setEnabled(false);

        SportsApiCalls.updateChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonMSG) {
                if (jsonMSG.has("statusDetails")) {
                    // Reads statusDetails directly; a code of 200 with the value "success" (case
                    // ignored) counts as success.
                    int code = jsonMSG.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonMSG.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // Reloads from the server so the screen shows the stored cards; the
                        // buttons come back at once, without waiting for the reload.
                        refreshChallengeScore();

                        _teamLeftPoint2.setEnabled(true);
                        _teamLeftPoint3.setEnabled(true);
                        _teamLeftPoint5.setEnabled(true);

                        _teamRightPoint2.setEnabled(true);
                        _teamRightPoint3.setEnabled(true);
                        _teamRightPoint5.setEnabled(true);

                        _undoAction.setEnabled(true);
                        return;
                    }
                }
                // Any other status ends here and re-enables the controls.
                setScoreButtonsEnabled(true);
            }

            // If the save fails, or returns a non-success status, the buttons are enabled again
            // so scoring can go on.
            @Override
            public void onFailure(Throwable e) {
                setScoreButtonsEnabled(true);
            }
        });
    }

    /**
     * Switches the same seven controls that refreshScoreboard disables.
     */
    private void setScoreButtonsEnabled(boolean enabled) {
        _teamLeftPoint2.setEnabled(enabled);
        _teamLeftPoint3.setEnabled(enabled);
        _teamLeftPoint5.setEnabled(enabled);
        _teamRightPoint2.setEnabled(enabled);
        _teamRightPoint3.setEnabled(enabled);
        _teamRightPoint5.setEnabled(enabled);
        _undoAction.setEnabled(enabled);
    }

    /**
     * Asks before removing one entry from the list of the side named by type: "challengedBy" is
     * left and "challengedTo" is right, and any other value just closes the dialog; team goals 12,
     * an entry with goalPoint 2 and strokeCount 7 become 10 and 6, while the card position is not
     * reduced.
     */
    public void showUndoDialog(List<PlayerScores> playerScoresList, PlayerScores playerScores, String type) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Back and outside taps can't close it; only the buttons or the save callbacks can.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        DotProgressBar progressBar = dialog.getCustomView().findViewById(R.id.dotProgress);
        // Listeners are attached once the dialog is shown, and setOnClickListener replaces the
        // buttons' default click handling.
        dialog.setOnShowListener((dialogInterface) -> {
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                progressBar.setVisibility(View.VISIBLE);
                // Ok is disabled so the removal and save cannot run twice.
                v.setEnabled(false);

                if (type.equals("challengedBy")) {
                    // remove(Object) drops the first element equal to playerScores, so the list
                    // passed must hold that entry or an equal one.
                    playerScoresList.remove(playerScores);
                    leftScoreCard.setPlayerScores(playerScoresList);

                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - playerScores.getGoalPoint());

                    if (d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    strokeCount--;
                    d107ScoreCard.setStrokeNo(strokeCount);
                    d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    // Inside the lambda, this is still the activity, so the callback receives the
                    // activity and the still-open dialog.
                    SportsApiCalls.updateChallengeScore(challengeScore, new
                            BasketballUpdateCallback(this, dialog));
                } else if (type.equals("challengedTo")) {
                    playerScoresList.remove(playerScores);

                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - playerScores.getGoalPoint());

                    rightScoreCard.setPlayerScores(playerScoresList);

                    if (d107ScoreCard == null)
                        d107ScoreCard = new D107BasketballScoreCard();

                    strokeCount--;
                    d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
                    d107ScoreCard.setStrokeNo(strokeCount);
                    challengeScore.setD107BasketballScoreCard(d107ScoreCard);
                    // The right side saves through BasketballScoreSaveCallback, and the left
                    // through BasketballUpdateCallback.
                    SportsApiCalls.updateChallengeScore(challengeScore, new BasketballScoreSaveCallback(this, dialog));
                } else {
                    dialog.dismiss();
                }
            });

            // Cancel only dismisses and leaves the cards as they were.
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    /**
     * Clears the winner flag on both cards, so a cancelled result leaves no winner marked locally.
     */
    public void onCancelResult(MaterialDialog dialog, View v) {
        dialog.dismiss();
        rightScoreCard.setWinner(false);
        leftScoreCard.setWinner(false);
    }

    /**
     * Keeps whatever winner flags the cards already carry, writes both cards into the D107 card,
     * stops the broadcast and saves with BasketballEndMatchCallback.
     */
    public void onSubmitResult(MaterialDialog dialog, View v) {
        dialog.dismiss();
        dialogHelper.show("Submitting result...", false);
        if (d107ScoreCard == null) d107ScoreCard = new D107BasketballScoreCard();
        d107ScoreCard.setByBasketballScoreCard(leftScoreCard);
        d107ScoreCard.setToBasketballScoreCard(rightScoreCard);
        challengeScore.setD107BasketballScoreCard(d107ScoreCard);
        // The super call goes straight to BroadcastActivity's implementation.
        super.startOrStopBroadcast(false);
        SportsApiCalls.updateChallengeScore(challengeScore, new BasketballEndMatchCallback(this));
    }
}
