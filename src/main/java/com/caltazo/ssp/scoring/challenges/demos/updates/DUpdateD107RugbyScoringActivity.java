/*
 * Runs a live scoring screen for a two-team rugby challenge, with the left side stored as the
 * challenge's "by" card and the right side as its "to" card. onCreate reads the challenge, users
 * and teams from the launching intent and resolves the two accepted teams. It then calls
 * loadScoreCard, which replaces the local cards and stroke counter with the saved copy. A 2, 3 or
 * 5 point tap opens a scorer search, appends a PlayerScores entry, updates the team total and
 * saves the whole ChallengeScore through submitScore, which reloads after a successful save.
 * showUndoDialog removes one entry and saves again, and the inner adapters render player entries
 * and team score cards.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.caltazo.ssp.models.scores.d107.rugby.D107RugbyScoreCard;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.RugbyCallback;
import app.scoring.callbacks.RugbyEndMatchCallback;
import app.scoring.callbacks.RugbyUpdateCallback;
import app.ui.search.UsersSearchDialog;
import app.util.AppUtils;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateD107RugbyScoringActivity extends BroadcastActivity {
    /**
     * Public flag set by no code in this class; other classes may read or write it.
     */
    public boolean isWinnerConfirmed;

    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;

    @BindView(R.id.teamLeftPoint2)
    public TextView _teamLeftPoint2;

    @BindView(R.id.teamLeftPoint3)
    public TextView _teamLeftPoint3;

    @BindView(R.id.teamLeftPoint5)
    public TextView _teamLeftPoint5;

    @BindView(R.id.teamLeftScore)
    public TextView _teamLeftScore;

    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;

    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;

    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;

    @BindView(R.id.teamRightPoint2)
    public TextView _teamRightPoint2;

    @BindView(R.id.teamRightPoint3)
    public TextView _teamRightPoint3;

    @BindView(R.id.teamRightPoint5)
    public TextView _teamRightPoint5;

    @BindView(R.id.teamRightScore)
    public TextView _teamRightScore;

    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;

    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;

    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Challenge passed in under the "challenge" extra; its id serves as both the match id and the
     * challenge id on every fetch and save.
     */
    public Challenge challenge13;
    /**
     * All users decoded from the "users" extra; scorer lists and row names are resolved from it by
     * contact number.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Users from the left team's member list, offered as scorers by the left point buttons; the
     * right list does the same for the right buttons.
     */
    public ArrayList<User> leftTeamMembers;
    public ArrayList<User> rightTeamMembers;
    /**
     * Left team is the first accepted team id and right team the second; both stay null unless the
     * challenge type is "team".
     */
    public Team leftTeam;
    public Team rightTeam;
    /**
     * Working score cards for each side. Every save writes them into d107ScoreCard as the "by"
     * (left) and "to" (right) cards.
     */
    public RugbyScoreCard leftScoreCard, rightScoreCard;
    /**
     * Object sent on every save; onCreate gives it the challenge id, and a successful load
     * replaces it with the server copy.
     */
    public ChallengeScore challengeScore;

    /**
     * Running count of scoring entries across both teams: each goal adds one and stamps the new
     * entry with it, and each undo subtracts one. A load resets it from the stored stroke number
     * so numbering continues.
     */
    public int strokeCount;
    /**
     * Position read from the saved right card on load and copied into each new right-side entry.
     */
    public int rightPosition;


    /**
     * Combined card holding the stroke number and both team cards; null until a load finds one or
     * the first goal or submit creates it.
     */
    public D107RugbyScoreCard d107ScoreCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Setting statusbar color
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_rugby_scoring);

        // Binds the annotated view fields; every later step reads them, so this must come before
        // any of them is touched.
        ButterKnife.bind(this);

        // Reads the inherited configurations field from the inherited preference store.
        configurations = (Configurations) preferenceStore.get("configurations");

        // These start as empty lists so that lookups and scorer dialogs see empty lists when the
        // intent carries no extras; the extras may later replace users and teams, and Gson returns
        // null for a missing JSON string.
        users = new ArrayList<>();
        teams = new ArrayList<>();

        leftTeamMembers = new ArrayList<>();
        rightTeamMembers = new ArrayList<>();

        leftScoreCard = new RugbyScoreCard();
        rightScoreCard = new RugbyScoreCard();

        challengeScore = new ChallengeScore();

        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext(
                DUpdateD107RugbyScoringActivity.this));
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivityContext(
                DUpdateD107RugbyScoringActivity.this));
        _rightTeamPlayersScore.setLayoutManager(layoutManager1);
        _rightTeamPlayersScore.setHasFixedSize(true);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                challenge13 = (Challenge) bundle.getSerializable("challenge");
                if (challenge13 != null) {
                    // Match id and challenge id are both set to the challenge id, matching the
                    // pair passed to fetchScore in loadScoreCard.
                    challengeScore.setMatchId(challenge13.getChallengeId());
                    challengeScore.setChallengeId(challenge13.getChallengeId());
                }
                // Users and teams arrive as JSON strings and are decoded with TypeTokens, so the
                // generic element types survive into the lists.
                String userListJson = UiHelper.readBundleString(bundle, "users");
                users = new Gson().fromJson(userListJson, new TypeToken<List<User>>() {
                }.getType());
                String teamList = bundle.getString("teams");
                teams = new Gson().fromJson(teamList, new TypeToken<List<Team>>() {
                }.getType());
            }

            // Only a challenge whose type equals "team", ignoring case, sets up the teams and
            // loads the score; any other type leaves both sides empty and fetches nothing.
            String challengeType = challenge13.getChallengeType();
            if (challengeType.equalsIgnoreCase("team")) {
                // Index 0 of the accepted list becomes the left side and index 1 the right side;
                // findTeamById returns null when the id is not among the decoded teams.
                leftTeam = findTeamById(challenge13.getAccepted().get(0));
                rightTeam = findTeamById(challenge13.getAccepted().get(1));

                UiHelper.showTeamName(leftTeam, _teamNameLeft);

                _teamLeftLabel.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));

                leftScoreCard = new RugbyScoreCard();
                leftScoreCard.setTeamId(leftTeam.getTeamId());

                // Scorers are the users whose contact number appears in the team's member list.
                leftTeamMembers.addAll(filterTeamUsers(leftTeam.getTeamMembers()));

                UiHelper.showTeamName(rightTeam, _teamNameRight);

                _teamRightLabel.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                rightScoreCard = new RugbyScoreCard();
                rightScoreCard.setTeamId(rightTeam.getTeamId());
                // The score cards made here are placeholders: loadScoreCard swaps them for the
                // saved cards when the server returns a score.
                rightTeamMembers.addAll(filterTeamUsers(rightTeam.getTeamMembers()));

                // Check if there is any score card
                loadScoreCard();
            }
        }
    }

    /**
     * Stops the broadcast without saving any score.
     */
    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View view) {
        startOrStopBroadcast(false);
    }

    //Get score card
    public void loadScoreCard() {

        // Both id arguments are the challenge id. A response counts only when statusDetails has
        // code 200 and value "success" (any case) and data.score is not JSON null; otherwise
        // nothing local changes.
        fetchScore(challenge13.getChallengeId(), challenge13.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement nodeElement = data.get("score");
                        if (!nodeElement.isJsonNull()) {
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(data, "score", gson, ChallengeScore.class);
                            if (challengeScore != null) {
                                d107ScoreCard = challengeScore.getD107RugbyScoreCard();
                                if (d107ScoreCard != null) {
                                    // Restores the counter from the saved card so the next goal
                                    // continues the stroke sequence. Example: a stored stroke
                                    // number of 6 gives the next entry stroke 7.
                                    strokeCount = d107ScoreCard.getStrokeNo();

                                    // The saved "by" card becomes the left side and the "to" card
                                    // the right side; either may be null, and a null side is
                                    // handled in its else branch.
                                    leftScoreCard = d107ScoreCard.getByRugbyScoreCard();
                                    rightScoreCard = d107ScoreCard.getToRugbyScoreCard();

                                    //LEFT TEAM STUFF
                                    if (leftScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(leftScoreCard, _teamLeftScore);

                                        leftScoreCard.getPosition();
                                        List<PlayerScores> leftParticipantsList = leftScoreCard.getPlayerScores();

                                        if (leftParticipantsList != null) {
                                            // Sorts the saved entries in place in the natural
                                            // order PlayerScores defines before they are shown.
                                            Collections.sort(leftParticipantsList);
                                            // A new adapter is built on every load, so the list
                                            // always shows the freshly loaded entries rather than
                                            // an earlier list.
                                            LeftPlayerScoreAdapter leftPlayerScoreAdapter = new LeftPlayerScoreAdapter(leftParticipantsList, getActivityContext(DUpdateD107RugbyScoringActivity.this));
                                            leftPlayerScoreAdapter.notifyDataSetChanged();

                                            _leftTeamPlayersScore.setAdapter(leftPlayerScoreAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }

                                    } else {
                                        // With no saved left card, an empty card is started and
                                        // the team's members are appended to the left scorer list.
                                        leftScoreCard = new RugbyScoreCard();

                                        if (leftTeam != null) {
                                            leftTeamMembers.addAll(filterTeamUsers(leftTeam.getTeamMembers()));
                                        }
                                    }

                                    //RIGHT TEAM STUFF
                                    if (rightScoreCard != null) {
                                        UiHelper.showRugbyTeamGoals(rightScoreCard, _teamRightScore);

                                        // Only the right side's position is kept; addRightTeamGoal
                                        // copies it into each new right entry.
                                        rightPosition = rightScoreCard.getPosition();
                                        List<PlayerScores> rightParticipantsList = rightScoreCard.getPlayerScores();

                                        if (rightParticipantsList != null) {
                                            //sort right list
                                            Collections.sort(rightParticipantsList);

                                            RightPlayerScoreAdapter rightPlayerScoreAdapter = new RightPlayerScoreAdapter(rightParticipantsList, getActivityContext(DUpdateD107RugbyScoringActivity.this));
                                            rightPlayerScoreAdapter.notifyDataSetChanged();

                                            _rightTeamPlayersScore.setAdapter(rightPlayerScoreAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A missing right card is handled like the left one: an
                                        // empty card is started and the team's members are
                                        // appended.
                                        rightScoreCard = new RugbyScoreCard();

                                        if (rightTeam != null) {
                                            rightTeamMembers.addAll(filterTeamUsers(rightTeam.getTeamMembers()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                //Save a new score card built from the current cards; with none loaded yet the
                //stored score is left as it is
                if (d107ScoreCard == null)
                    return;
                d107ScoreCard = new D107RugbyScoreCard();
                // The new card takes the current stroke count and both working cards before
                // submitScore saves it.
                d107ScoreCard.setStrokeNo(strokeCount);
                d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                challengeScore.setD107RugbyScoreCard(d107ScoreCard);
                submitScore();
            }
        });
    }


    /**
     * Linear search by team id; returns null when the list is null or empty or no id matches.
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
     * Returns the first user whose contact number equals the argument, or null. The adapters use
     * it to turn a stored userId into a user.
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
     * Keeps users in the order of the users list, not the order of teamMembers; returns an empty
     * list when there are no users.
     */
    public List<User> filterTeamUsers(List<String> teamMembers) {
        ArrayList<User> result = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (teamMembers.contains(user.getContactNo())) {
                    result.add(user);
                }
            }
        }
        return result;
    }

    /**
     * Maps the tapped right-side button to its point value (2, 3 or 5); any other view id returns
     * before a dialog opens.
     */
    @OnClick({R.id.teamRightPoint2, R.id.teamRightPoint3, R.id.teamRightPoint5})
    public void onTeamLRightPointsClicked(View view) {
        int newPoint = 0;
        switch (view.getId()) {
            case R.id.teamRightPoint2:
                newPoint = 2;
                break;
            case R.id.teamRightPoint3:
                newPoint = 3;
                break;
            case R.id.teamRightPoint5:
                newPoint = 5;
                break;
            default:
                return;
        }
        addRightTeamGoal(newPoint);
    }

    /**
     * Same mapping as the right side, applied to the left buttons and then to addLeftTeamGoal.
     */
    @OnClick({R.id.teamLeftPoint2, R.id.teamLeftPoint3, R.id.teamLeftPoint5})
    public void onTeamLeftPointsClicked(View view) {
        int newPoint = 0;
        switch (view.getId()) {
            case R.id.teamLeftPoint2:
                newPoint = 2;
                break;
            case R.id.teamLeftPoint3:
                newPoint = 3;
                break;
            case R.id.teamLeftPoint5:
                newPoint = 5;
                break;
            default:
                return;
        }
        addLeftTeamGoal(newPoint);
    }

    /**
     * Dismisses the confirm dialog, shows the progress helper, writes both working cards into the
     * combined card, stops the broadcast, and only then sends the save, with RugbyEndMatchCallback
     * handling the reply.
     */
    public void onSubmitConfirmed(final MaterialDialog dialog, View view){
        dialog.dismiss();
        String message = "Submitting result...";
        dialogHelper.show(message, false);

        // A score can be submitted before any goal was entered, so the combined card may still
        // need to be created here.
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107RugbyScoreCard();
        }

        d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
        d107ScoreCard.setToRugbyScoreCard(rightScoreCard);

        challengeScore.setD107RugbyScoreCard(d107ScoreCard);
        super.startOrStopBroadcast(false);
        saveScore(challengeScore, new RugbyEndMatchCallback(this));
    }

    /**
     * Calls the inherited toggle, points the inherited challenge field at this challenge, and
     * passes true to startOrStopBroadcast when the inherited idle flag is false after the toggle.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {

        super.toggle(view);
        challenge = challenge13;
        startOrStopBroadcast(idle == false);
    }

    /**
     * Opens a scorer search over the left team members. Picking a player adds one entry and saves
     * the whole score; closing the search without a pick changes nothing.
     */
    public void addLeftTeamGoal(final int goalPoint) {
        new UsersSearchDialog<>(this,
                "Goal by",
                "Search players...",
                null,
                leftTeamMembers,
                (dialog, user, position) -> {
                    dialog.dismiss();
                    // The counter is bumped before the entry is built, so the first goal of a
                    // fresh match carries stroke 1.
                    strokeCount ++;

                    PlayerScores playerScores = new PlayerScores();
                    playerScores.setGoalPoint(goalPoint);
                    // The entry stores the scorer's contact number as its user id; the adapters
                    // look names up by that number.
                    playerScores.setUserId(user.getContactNo());
                    playerScores.setStrokeNo(strokeCount);

                    List<PlayerScores> leftPlayerScores = leftScoreCard.getPlayerScores();
                    if (leftPlayerScores == null) {
                        leftPlayerScores = new ArrayList<>();
                    }
                    leftPlayerScores.add(playerScores);

                    // Example: a total of 7 and a 5-point tap gives 12, and the card position
                    // rises by one.
                    int currentGoals = leftScoreCard.getTeamGoals();
                    leftScoreCard.setTeamGoals(currentGoals + goalPoint);
                    leftScoreCard.setPlayerScores(leftPlayerScores);
                    leftScoreCard.setPosition(leftScoreCard.getPosition() + 1);

                    //create 107 score card
                    if (d107ScoreCard == null) {
                        // The first goal of a match with no saved card creates the combined card
                        // here.
                        d107ScoreCard = new D107RugbyScoreCard();
                    }
                    d107ScoreCard.setStrokeNo(strokeCount);
                    d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                    d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                    challengeScore.setD107RugbyScoreCard(d107ScoreCard);

                    // The save runs after every goal, so the server always holds the full score,
                    // not just the change.
                    submitScore();
                }).show();
    }

    /**
     * Mirrors addLeftTeamGoal for the right team, except that each new entry also takes
     * rightPosition as its position.
     */
    public void addRightTeamGoal(final int goalPoint) {
        new UsersSearchDialog<>(this,
                "Goal by",
                "Search players...",
                null,
                rightTeamMembers,
                (dialog, user, position) -> {
                    dialog.dismiss();
                    strokeCount ++;

                    PlayerScores playerScores = new PlayerScores();
                    playerScores.setGoalPoint(goalPoint);
                    playerScores.setUserId(user.getContactNo());
                    // rightPosition is set only by a load, so entries added before any load carry
                    // its initial value of 0.
                    playerScores.setPosition(rightPosition);
                    playerScores.setStrokeNo(strokeCount);

                    List<PlayerScores> rightPlayerScores = rightScoreCard.getPlayerScores();
                    if (rightPlayerScores == null) {
                        rightPlayerScores = new ArrayList<>();
                    }
                    rightPlayerScores.add(playerScores);

                    int currentGoals = rightScoreCard.getTeamGoals();
                    rightScoreCard.setTeamGoals(currentGoals + goalPoint);
                    rightScoreCard.setPlayerScores(rightPlayerScores);
                    rightScoreCard.setPosition(rightScoreCard.getPosition() + 1);

                    //create 107 score card
                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107RugbyScoreCard();
                    }
                    d107ScoreCard.setStrokeNo(strokeCount);
                    d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                    d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                    challengeScore.setD107RugbyScoreCard(d107ScoreCard);

                    submitScore();
                }).show();
    }

    /**
     * Writes the current challengeScore. Buttons stay off until the reply or a failure comes back,
     * and on a failure the local cards still hold the entry that was just added.
     */
    public void submitScore() {
        //disable the point and undo buttons while the score is saved
        _teamLeftPoint2.setEnabled(false);
        _teamLeftPoint3.setEnabled(false);
        _teamLeftPoint5.setEnabled(false);

        _teamRightPoint2.setEnabled(false);
        _teamRightPoint3.setEnabled(false);
        _teamRightPoint5.setEnabled(false);

        _undoAction.setEnabled(false);

        // statusDetails is read here with direct Gson calls, unlike the UiHelper lookups in
        // loadScoreCard.
        saveScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                //enable the button back
                enableScoreButtons();
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // The buttons are back on for any reply. A success status then reloads, which
                    // replaces the local cards with the server copy.
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            // A failed save brings the buttons back without changing or reloading any local card.
            @Override
            public void onFailure(Throwable throwable) {
                //enable the button back
                enableScoreButtons();
            }
        });
    }

    /**
     * Turns the six point buttons and the undo button back on; both callbacks in submitScore call
     * it.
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

    //Show dialog to undo last score action
    public void showUndoDialog(List<PlayerScores> playerScoresList, PlayerScores currentPlayerScore, String teamPosition) {
        String ok = "Ok";
        String cancel = "Cancel";

        // The dialog cannot be closed by the back key or by touching outside it, so only Ok or
        // Cancel closes it.
        MaterialDialog undoDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText(ok)
                .negativeText(cancel)
                .build();

        View dialog = undoDialog.getCustomView();
        DotProgressBar dotProgressBar = dialog.findViewById(R.id.dotProgress);

        // Replacing the action buttons' click listeners means Ok no longer closes the dialog on
        // its own; the dialog is handed to the save callback.
        undoDialog.setOnShowListener(dialogInterface -> {
            View buttonOk = undoDialog.getActionButton(DialogAction.POSITIVE);
            buttonOk.setOnClickListener(view -> {
                dotProgressBar.setVisibility(View.VISIBLE);
                // "challengedBy" selects the left card and "challengedTo" the right card; any
                // other value just closes the dialog. The entry must still be in the given list,
                // otherwise nothing is saved.
                if (teamPosition.equals("challengedBy")) {

                    //Handle left team
                    if (!playerScoresList.remove(currentPlayerScore))
                        return;
                    leftScoreCard.setPlayerScores(playerScoresList);
                    // Subtracts the removed entry's points. Example: 12 goals and a removed
                    // 3-point entry gives 9; the card position is not changed.
                    leftScoreCard.setTeamGoals(leftScoreCard.getTeamGoals() - currentPlayerScore.getGoalPoint());

                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107RugbyScoreCard();
                    }

                    //remove stroke count
                    strokeCount --;

                    //Update scorecard values
                    d107ScoreCard.setStrokeNo(strokeCount);
                    // Only the left card is rewritten here; the right card already in the combined
                    // card stays as it is.
                    d107ScoreCard.setByRugbyScoreCard(leftScoreCard);
                    challengeScore.setD107RugbyScoreCard(d107ScoreCard);
                    // The left undo is answered by RugbyCallback, while the right undo below uses
                    // RugbyUpdateCallback; both receive the undo dialog.
                    saveScore(challengeScore, new RugbyCallback(
                            DUpdateD107RugbyScoringActivity.this, undoDialog));
                } else if (teamPosition.equals("challengedTo")) {
                    //Handle right team
                    if (!playerScoresList.remove(currentPlayerScore))
                        return;
                    // Same subtraction for the right card, done before its entry list is stored
                    // back.
                    rightScoreCard.setTeamGoals(rightScoreCard.getTeamGoals() - currentPlayerScore.getGoalPoint());
                    rightScoreCard.setPlayerScores(playerScoresList);

                    if (d107ScoreCard == null) {
                        d107ScoreCard = new D107RugbyScoreCard();
                    }

                    //remove stroke count
                    strokeCount --;

                    //Update scorecard values
                    d107ScoreCard.setToRugbyScoreCard(rightScoreCard);
                    d107ScoreCard.setStrokeNo(strokeCount);
                    challengeScore.setD107RugbyScoreCard(d107ScoreCard);
                    // The right undo writes only the "to" card and the stroke number before
                    // saving.
                    saveScore(challengeScore, new RugbyUpdateCallback(
                            DUpdateD107RugbyScoringActivity.this, undoDialog));
                } else {
                    // Dismiss the dialog
                    undoDialog.dismiss();
                }
            });

            View buttonCancel = undoDialog.getActionButton(DialogAction.NEGATIVE);
            buttonCancel.setOnClickListener(view -> undoDialog.dismiss());
        });
        undoDialog.show();
    }

    /**
     * Exposes the activity's inherited context field; onCreate and loadScoreCard pass it to layout
     * managers and adapters.
     */
    public static Context getActivityContext(DUpdateD107RugbyScoringActivity activity) {
        return activity.context;
    }

    /**
     * Both this and progressHelperOf return the same inherited dialogHelper of the given activity.
     */
    public static DialogHelper getProgressHelper(DUpdateD107RugbyScoringActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper progressHelperOf(DUpdateD107RugbyScoringActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Closes the given dialog; the view argument is not read.
     */
    public static void dismissDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows one row per left-side PlayerScores entry, reading the list it was built with;
     * loadScoreCard makes a new adapter for every load.
     */
    public class LeftPlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;

        public LeftPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        public class LeftPlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, pointsView;
            public RelativeLayout teamLayout;
            public CircleImageView profileView;

            public LeftPlayerScoreViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.playerName);
                teamLayout = view.findViewById(R.id.teamLayout);
                profileView = view.findViewById(R.id.profile);
                pointsView = view.findViewById(R.id.points);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent; the RecyclerView attaches them
            // itself.
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new LeftPlayerScoreViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LeftPlayerScoreViewHolder playerScoreViewHolder = (LeftPlayerScoreViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);

            // The entry's userId holds a contact number; if it matches no user, the name and
            // picture are left as the recycled row had them.
            User user = findUserByContactNo(playerScore.getUserId());
            if (user != null) {
                // The profile picture is loaded only when UiHelper returns a non-null result and
                // the user has a non-empty picture; the male avatar is passed to the loader as its
                // placeholder.
                if (UiHelper.showUserNameAndPic(user, playerScoreViewHolder.nameView) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(playerScoreViewHolder.profileView);
                } else {
                    // Without a picture, "Male" (any case) gets the male avatar and any other
                    // gender the female one; a null gender sets no image.
                    if (user.getGender() != null) {
                        if(user.getGender().equalsIgnoreCase("Male")) {
                            playerScoreViewHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerScoreViewHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
            }
            // The points line is built from the entry with a "Points: " prefix.
            UiHelper.showRugbyGoalPoints(playerScore, new StringBuilder().append("Points: "), playerScoreViewHolder.pointsView);
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }
    }

    /**
     * Right-side copy of the left adapter, using the same row layout and the same binding rules.
     */
    public class RightPlayerScoreAdapter extends RecyclerView.Adapter {
        public List<PlayerScores> playerScores;
        public Context context;

        public RightPlayerScoreAdapter(List<PlayerScores> playerScores, Context context) {
            this.playerScores = playerScores;
            this.context = context;
        }

        public class RightPlayerScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, pointsView;
            public RelativeLayout teamLayout;
            public CircleImageView profileView;

            public RightPlayerScoreViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.playerName);
                teamLayout = view.findViewById(R.id.teamLayout);
                profileView = view.findViewById(R.id.profile);
                pointsView = view.findViewById(R.id.points);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.players_score_d107_rugby, null);
            return new RightPlayerScoreViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RightPlayerScoreViewHolder playerScoreViewHolder = (RightPlayerScoreViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);

            // As on the left, an entry whose contact number matches no user leaves the row's name
            // and picture unchanged.
            User user = findUserByContactNo(playerScore.getUserId());
            if (user != null) {
                if (UiHelper.showUserNameAndPic(user, playerScoreViewHolder.nameView) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp)).into(playerScoreViewHolder.profileView);
                } else {
                    if (user.getGender() != null) {
                        if(user.getGender().equalsIgnoreCase("Male")) {
                            playerScoreViewHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            playerScoreViewHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                }
            }
            UiHelper.showRugbyGoalPoints(playerScore, new StringBuilder().append("Points: "), playerScoreViewHolder.pointsView);
        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }
    }

    /**
     * Shows one row per team score card with the team name, icon, goal total and a winner badge.
     */
    public class RugbyScoreAdapter extends RecyclerView.Adapter {
        public List<RugbyScoreCard> scoreCards;

        public RugbyScoreAdapter(List<RugbyScoreCard> scoreCards) {
            this.scoreCards = scoreCards;
        }

        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView, winnerLabel;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public ScoreCardViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.playerName);
                scoreView = (TextView) view.findViewById(R.id.playerScore);
                winnerLabel = (TextView) view.findViewById(R.id.winnerLabel);
                profileView = (CircleImageView) view.findViewById(R.id.playerProfile);
                medalView = (ImageView) view.findViewById(R.id.winnerMedal);
                winnerLayout = (RelativeLayout) view.findViewById(R.id.winnerImageLayout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_rugby, null);
            return new ScoreCardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreCardViewHolder scoreViewHolder = (ScoreCardViewHolder) holder;
            RugbyScoreCard scoreCard = scoreCards.get(position);

            // The team is looked up by the card's team id; an unknown id leaves the name and icon
            // unchanged.
            Team team = findTeamById(scoreCard.getTeamId());
            if (team != null) {
                if (UiHelper.showTeamNameAndIcon(team, scoreViewHolder.nameView) !=null &&  !TextUtils.isEmpty(team.getTeamIcon())) {
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(scoreViewHolder.profileView);
                } else {
                    scoreViewHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                }
            }

            // Example: a card with 12 team goals shows "Score : 12 goal".
            scoreViewHolder.scoreView.setText(new StringBuilder().append("Score : ").append(scoreCard.getTeamGoals()).append(" goal").toString());

            // The winner layout is visible only when the card's winner flag is true; otherwise it
            // is removed from the layout with GONE.
            boolean isWinner = scoreCard.isWinner();
            scoreViewHolder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return scoreCards.size();
        }
    }



    /** Reads the demo challenge's score (demo-challenges/get-score); the real challenge screen overrides it. */
    public void fetchScore(String matchId, String challengeId, ResponseListener listener) {
        SportsApiCalls.removeChallengeMatch(matchId, challengeId, listener);
    }

    /** Saves the demo challenge's score (demo-challenges/score); the real challenge screen overrides it. */
    public void saveScore(ChallengeScore challengeScore, ResponseListener listener) {
        SportsApiCalls.updateChallengeScore(challengeScore, listener);
    }

    /** Ends the demo challenge (demo-challenges/update-challenge); the real challenge screen overrides it. */
    public void saveChallenge(Challenge challenge, ResponseListener listener) {
        SportsApiCalls.updateDemoChallenge(challenge, listener);
    }
}
