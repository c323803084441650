/*
 * Runs a live scoring screen for a two-team challenge. onCreate reads the challenge, users and
 * teams from the launching intent and takes the first two accepted team ids as the left and right
 * sides. It then fetches the stored score and rebuilds both player lists from it. Each goal, undo
 * or final submit edits the shared left and right cards, d106ScoreCard and strokeNo, then posts
 * the whole challengeScore. A successful post reloads from the server, so the screen always
 * redraws from the saved copy rather than from local edits. onCreate must fill teams and users
 * before any team lookup, and it must set both cards before loadScore, which may post them.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.D106MatchEndCallback;
import app.scoring.callbacks3.MatchFinishCallback;
import app.scoring.callbacks3.MatchSaveDismissCallback;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * context, challenge, currentUser, dialogHelper, paused, toggle and setStreaming are used here
 * without being declared in this class, so they come from the BroadcastActivity hierarchy.
 */
public class UpdateD106Activity extends BroadcastActivity {

    @BindView(R.id.undo_goal)
    public Button _undoAction;
    /**
     * Per-player goal rows for each side. They are filled only in loadScore, and only when the
     * server copy holds player scores for that side.
     */
    @BindView(R.id.right_team_player_score)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.left_team_player_score)
    public RecyclerView _leftTeamPlayersScore;

    /**
     * The payload for every save. onCreate sets its match id and challenge id to the same
     * challenge id. When a stored score exists, loadScore replaces the whole object with the
     * server copy.
     */
    public ChallengeScore challengeScore;

    /**
     * The team for the first accepted id. rightTeam is the team for the second. TeamScoreAdapter
     * uses both to turn a card's team id into a name and an icon.
     */
    public Team leftTeam;
    public Team rightTeam;

    @BindView(R.id.match_timer)
    public TextView _matchTimer;

    @BindView(R.id.team_left_action)
    public ImageView _teamLeftAction;
    @BindView(R.id.team_right_action)
    public ImageView _teamRightAction;

    @BindView(R.id.team_left_label)
    public TextView _teamLeftLabel;
    @BindView(R.id.team_right_label)
    public TextView _teamRightLabel;

    @BindView(R.id.team_name_left)
    public TextView _teamNameLeft;
    @BindView(R.id.team_name_right)
    public TextView _teamNameRight;

    @BindView(R.id.team_goals_left)
    public TextView _teamLeftGoals;
    @BindView(R.id.team_goals_right)
    public TextView _teamRightGoals;

    /**
     * Filled from the "users" extra. Every lookup matches on the contact number, which is also the
     * value stored as a PlayerScores user id.
     */
    public List<User> users;
    public List<Team> teams;

    public Challenge currentChallenge;

    // left team
    public ArrayList<User> leftTeamUsers;
    // right team
    public ArrayList<User> rightTeamUsers;

    /**
     * The left card is always the "by" side of D106ScoreCard and the right card the "to" side.
     * loadScore reads them that way and every save writes them back the same way. Undo uses
     * "challengedBy" for left and "challengedTo" for right.
     */
    public TeamScoreCard leftTeamScoreCard;
    public TeamScoreCard rightTeamScoreCard;
    /**
     * Stays null until loadScore finds a stored card, or until a goal, undo or final submit
     * creates one on demand.
     */
    public D106ScoreCard d106ScoreCard;

    /**
     * Running goal count across both teams. Each goal increments it and stamps the new value on
     * its entry, and each undo decrements it. Example: left scores twice and right once, so
     * strokeNo is 3 and the right entry has stroke 3; one undo brings strokeNo back to 2.
     */
    public int strokeNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable auto rotation of screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d106);
        // Must run after setContentView and before any bound view is touched, or the @BindView
        // fields are still null.
        ButterKnife.bind(this);

        // An empty score object, so ids can be set and a first save can be posted before any
        // server copy exists.
        challengeScore = new ChallengeScore();

        // These start as empty lists so the lookups work even without extras. users and teams are
        // later replaced by whatever Gson returns.
        users = new ArrayList<>();
        teams = new ArrayList<>();
        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();


        //Team score cards
        leftTeamScoreCard = new TeamScoreCard();
        // Both cards start out non-null, so the goal methods have a card even when the team branch
        // below never runs.
        rightTeamScoreCard = new TeamScoreCard();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(linearLayoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);
        // A single divider decoration is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        _leftTeamPlayersScore.addItemDecoration(dividerItemDecoration);


        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(rightLayoutManager);
        _rightTeamPlayersScore.setHasFixedSize(true);
        _rightTeamPlayersScore.addItemDecoration(dividerItemDecoration);

        if (getIntent() != null) {

            Bundle extras = getIntent().getExtras();

            if (extras != null) {

                // The inherited challenge field and currentChallenge point to the same object.
                // startBroadcast assigns it again later.
                challenge = currentChallenge = (Challenge) extras.getSerializable("challenge");

                if (currentChallenge!=null){
                    // Both ids get the challenge id, and loadScore passes that id twice when
                    // fetching.
                    challengeScore.setMatchId(currentChallenge.getChallengeId());
                    challengeScore.setChallengeId(currentChallenge.getChallengeId());
                }

                String usersFromIntent = extras.getString("users");
                // A TypeToken is needed because the target is a generic List. Gson returns null
                // for a null string, and users is then null, which findUserByContact and
                // usersInTeam both allow for.
                users = new Gson().fromJson(usersFromIntent, new TypeToken<List<User>>() {
                }.getType());

                String teamsFromIntent = extras.getString("teams");
                teams = new Gson().fromJson(teamsFromIntent, new TypeToken<List<Team>>() {
                }.getType());
            }

            // Only "team" challenges (matched case-insensitively) set up the sides and load the
            // score. Index 0 of the accepted ids becomes the left team and index 1 the right team,
            // and both ids must be in teams for the names to be set.
            if (currentChallenge.getChallengeType().equalsIgnoreCase("team")) {

                // left team
                leftTeam = findTeamById(currentChallenge.getAccepted().get(0));

                //right team
                rightTeam = findTeamById(currentChallenge.getAccepted().get(1));

                //show team name in score pad
                _teamNameLeft.setText(leftTeam.getTeamName());
                // The header shows the raw team name, while the label shows it with each word
                // capitalized by AppUtils.
                _teamLeftLabel.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));

                //Set team score card with team id for left
                leftTeamScoreCard = new TeamScoreCard();
                // A fresh card tagged with the team id. TeamScoreAdapter later matches cards to
                // teams by this id.
                leftTeamScoreCard.setTeamId(leftTeam.getTeamId());
                // Keeps only those users whose contact number appears in the team's member list.
                leftTeamUsers.addAll(usersInTeam(leftTeam.getTeamMembers()));

                //show team name in score pad
                _teamNameRight.setText(rightTeam.getTeamName());
                _teamRightLabel.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));

                // Set team score card with team id for right
                rightTeamScoreCard = new TeamScoreCard();
                rightTeamScoreCard.setTeamId(rightTeam.getTeamId());
                rightTeamUsers.addAll(usersInTeam(rightTeam.getTeamMembers()));

                // Called only after both cards exist, because if no score is stored yet, loadScore
                // posts these cards as the first save.
                loadScore();
            }

        }

    }

    /**
     * Fetches the stored challenge score. Both id arguments get the challenge id, matching how
     * onCreate sets the match id and challenge id to the same value. On success with a non-null
     * score, the cards, stroke number and lists are replaced from the server copy. A successful
     * response with a null score instead submits the current cards, which in turn calls back here
     * on success. A non-success status or a failure posts nothing.
     */
    public void loadScore() {
        SportsApiCalls.fetchChallengeMatch(currentChallenge.getChallengeId(), currentChallenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                // If there is no statusDetails block, the response is ignored and the screen stays
                // as it was.
                if (response.has("statusDetails")) {
                    int responseCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Both a code of 200 and a value of "success" (any case) are required before
                    // the data is read.
                    if (responseCode == 200 && status.equalsIgnoreCase("success")) {

                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement scoreElement = data.get("score");
                        // A JSON null score means nothing is stored yet, so control falls through
                        // to submitScoreCards.
                        if (!scoreElement.isJsonNull()) {
                            // The whole ChallengeScore is replaced, so later saves post the server
                            // copy along with its ids.
                            challengeScore = gson.fromJson(data.get("score"), ChallengeScore.class);

                            if (challengeScore!=null){

                                d106ScoreCard = challengeScore.getD106ScoreCard();

                                if (d106ScoreCard!=null){
                                    leftTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    rightTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    // Restoring the count lets numbering continue. If the server
                                    // has 4, the next goal gets stroke 5.
                                    strokeNo = d106ScoreCard.getStrokeNo();

                                    if (leftTeamScoreCard != null) {
                                        _teamLeftGoals.setText(String.valueOf(leftTeamScoreCard.getTeamGoals()));
                                        List<PlayerScores> teamPlayerScores = leftTeamScoreCard.getPlayerScores();
                                        if (teamPlayerScores != null) {
                                            // Sorts the card's own list in place, using the
                                            // ordering that PlayerScores defines, before the list
                                            // is handed to the adapter.
                                            Collections.sort(teamPlayerScores);
                                            // A new adapter is built on every load, not updated in
                                            // place, so each reload fully replaces the rows.
                                            RecyclerView.Adapter leftPlayerAdapter = new LeftPlayerScoreAdapter(teamPlayerScores, context);
                                            leftPlayerAdapter.notifyDataSetChanged();
                                            _leftTeamPlayersScore.setAdapter(leftPlayerAdapter);
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);

                                        }

                                    } else {
                                        // A missing card is replaced by an empty one, so the goal
                                        // and undo code never reads a null card.
                                        leftTeamScoreCard = new TeamScoreCard();
                                    }

                                    if (rightTeamScoreCard != null) {
                                        _teamRightGoals.setText(String.valueOf(rightTeamScoreCard.getTeamGoals()));
                                        List<PlayerScores> teamPlayerScores = rightTeamScoreCard.getPlayerScores();

                                        if (teamPlayerScores != null) {
                                            Collections.sort(teamPlayerScores);
                                            RecyclerView.Adapter leftPlayerAdapter = new RightPlayerScoreAdapter(teamPlayerScores, context);
                                            leftPlayerAdapter.notifyDataSetChanged();
                                            _rightTeamPlayersScore.setAdapter(leftPlayerAdapter);
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);

                                        }
                                    } else {
                                        rightTeamScoreCard = new TeamScoreCard();
                                    }

                                }

                            }

                            // Leaves the stored-score path here so it never reaches the first-save
                            // call below.
                            return;
                        }

                        // No stored score yet: submit the current score cards
                        submitScoreCards();
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                // Nothing is posted while the stored score is unknown.
            }
        });
    }

    /**
     * Confirms and performs the removal of one player entry. The list is the one on screen, the
     * entry is the one to drop, and side chooses the card to edit. autoDismiss(false) and
     * cancelable(false) keep the dialog open until a button handler or a save callback closes it.
     */
    public void showUndoDialog(List<PlayerScores> teamPlayerScores,PlayerScores playerScores, String side){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.autoDismiss(false)
                .cancelable(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel");

        final MaterialDialog thisDialog = builder.build();
        // The dot progress bar lives in the custom layout and is shown only after OK is pressed.
        DotProgressBar progressBar = (DotProgressBar) thisDialog.getCustomView().findViewById(R.id.dotProgress);

        thisDialog.setOnShowListener(dialog -> {

            thisDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {

                // Disabling OK on the first press stops a double tap from removing a second entry
                // and posting twice.
                v.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);


                    // Example: left has 3 goals with strokeNo 5. Undo removes the entry, sets 2
                    // goals and strokeNo 4, then posts. Inside these lambdas, this is the
                    // activity, and that is what the callbacks receive.
                    if (side.equals("challengedBy")){
                        // remove matches by equals, so the entry must be one from this list or
                        // equal to one in it.
                        teamPlayerScores.remove(playerScores);
                        leftTeamScoreCard.setPlayerScores(teamPlayerScores);
                        leftTeamScoreCard.setTeamGoals(leftTeamScoreCard.getTeamGoals()-1);

                        if (d106ScoreCard == null){
                            d106ScoreCard = new D106ScoreCard();
                        }

                        // Pre-decrement changes the field first and stores the new value on the
                        // card.
                        d106ScoreCard.setStrokeNo(--strokeNo);
                        // Only the by-side card is set again on this path. The to-side keeps
                        // whatever d106ScoreCard already held.
                        d106ScoreCard.setByTeamScoreCard(leftTeamScoreCard);
                        challengeScore.setD106ScoreCard(d106ScoreCard);

                        // The callback gets the dialog so it can close it when the post completes.
                        SportsApiCalls.submitChallengeScore(challengeScore, new MatchFinishCallback(this,thisDialog));

                    } else if (side.equals("challengedTo")){

                        teamPlayerScores.remove(playerScores);
                        rightTeamScoreCard.setTeamGoals(rightTeamScoreCard.getTeamGoals()-1);
                        rightTeamScoreCard.setPlayerScores(teamPlayerScores);

                        if (d106ScoreCard == null){
                            d106ScoreCard = new D106ScoreCard();
                        }

                        d106ScoreCard.setStrokeNo(--strokeNo);
                        d106ScoreCard.setToTeamScoreCard(rightTeamScoreCard);
                        challengeScore.setD106ScoreCard(d106ScoreCard);

                        // On the right side the post goes through MatchSaveDismissCallback, which
                        // also gets the dialog.
                        SportsApiCalls.submitChallengeScore(challengeScore, new MatchSaveDismissCallback(this,thisDialog));

                    }else {
                        // Any other side string closes the dialog with no change and no post.
                        thisDialog.dismiss();
                    }


            });


            // Cancel closes the dialog without touching any card.
            thisDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> thisDialog.dismiss());
        });
        thisDialog.show();

    }

    // func to find a team based on its id
    @Nullable
    public Team findTeamById(String teamId) {
        // A linear scan that returns the first team whose id is equal. It returns null when teams
        // is null or empty, or when nothing matches.
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }

        // return null if not found
        return null;
    }

    // func to find a user based on the contact number
    @Nullable
    public User findUserByContact(String contactNo) {
        // The adapters use this to turn a PlayerScores user id into a name and picture. A null
        // result leaves that row's name and image as they were.
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }

        // return null if not found
        return null;
    }


    /**
     * Returns users in the order of the users list, never null. The result is empty when users is
     * null or empty. teamMembers itself must not be null.
     */
    public List<User> usersInTeam(List<String> teamMembers) {
        List<User> usersToAdd = new ArrayList<>();

        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (teamMembers.contains(user.getContactNo())){
                    usersToAdd.add(user);
                }
            }
        }

        return usersToAdd;
    }

    /**
     * Builds a fresh card with no stroke number and posts it. It is used for the first save.
     */
    public void submitScoreCards(){
        // A new card is built rather than the field being set, so d106ScoreCard stays null until
        // loadScore reads the server copy back.
        D106ScoreCard scoreCard = new D106ScoreCard();
        scoreCard.setByTeamScoreCard(leftTeamScoreCard);
        scoreCard.setToTeamScoreCard(rightTeamScoreCard);
        challengeScore.setD106ScoreCard(scoreCard);
        submitChallengeScore();
    }

    /**
     * Disables the goal and undo buttons until the post completes, which stops a second goal being
     * posted while one is in flight. Any reply or a failure re-enables them. A success also
     * reloads from the server.
     */
    public void submitChallengeScore() {

        // Both goal actions and undo are locked before the request starts. enableActions is the
        // only place that unlocks them.
        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        // The grey background marks the locked state. enableActions turns the buttons green again.
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable error) {
                enableActions();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // The buttons are unlocked before the status is checked, so a non-success reply
                // still frees them.
                enableActions();
                if (response.has("statusDetails")) {
                    int responseCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String stringStatus = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (responseCode == 200 && stringStatus.equalsIgnoreCase("success")) {
                        // The reload rebuilds both lists and strokeNo from what the server stored.
                        // Local edits become visible only through this path.
                        loadScore();
                    }
                }
            }
        });
    }


    /**
     * Records one goal for the left team after a player is picked in the search dialog. Example:
     * left has 2 goals and strokeNo is 5. The new entry gets stroke 6 and one goal point, and left
     * moves to 3 goals.
     */
    public void addLeftTeamGoal(BaseSearchDialogCompat scoreTeamDialog, User player, int position) {
        scoreTeamDialog.dismiss();

        strokeNo++;

        PlayerScores playerScores = new PlayerScores();
        playerScores.setGoalPoints(1);
        // The contact number is used as the user id, which matches the lookups in the adapters and
        // in openProfile.
        playerScores.setUserId(player.getContactNo());
        playerScores.setStrokeNo(strokeNo);

        List<PlayerScores> teamPlayerScores = leftTeamScoreCard.getPlayerScores();


        if (teamPlayerScores == null) {
            teamPlayerScores = new ArrayList<>();
        }

        // The list is neither sorted nor shown again here. The rows change only when the post
        // succeeds and loadScore rebuilds them.
        teamPlayerScores.add(playerScores);

        leftTeamScoreCard.setTeamGoals(leftTeamScoreCard.getTeamGoals() + 1);
        // The list is set back on the card. This matters at least when a new list was created just
        // above.
        leftTeamScoreCard.setPlayerScores(teamPlayerScores);

        if (d106ScoreCard == null){
            d106ScoreCard = new D106ScoreCard();
        }

        d106ScoreCard.setStrokeNo(strokeNo);

        //Submit to Backend
        d106ScoreCard.setByTeamScoreCard(leftTeamScoreCard);
        // Both cards are written, so every post carries the other side's current state as well.
        d106ScoreCard.setToTeamScoreCard(rightTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);
        submitChallengeScore();


    }

    /**
     * Mirrors addLeftTeamGoal on the right card: the stroke count is incremented, an entry with
     * one goal point is added, the team gets one more goal, and both cards are posted.
     */
    public void addRightTeamGoal(BaseSearchDialogCompat scoreTeamDialog, User player, int position) {
        scoreTeamDialog.dismiss();
        strokeNo++;

        PlayerScores playerScores = new PlayerScores();
        playerScores.setGoalPoints(1);
        playerScores.setUserId(player.getContactNo());
        playerScores.setStrokeNo(strokeNo);

        List<PlayerScores> teamPlayerScores = rightTeamScoreCard.getPlayerScores();
        if (teamPlayerScores == null) {
            teamPlayerScores = new ArrayList<>();
        }

        teamPlayerScores.add(playerScores);
        rightTeamScoreCard.setTeamGoals(rightTeamScoreCard.getTeamGoals() + 1);
        rightTeamScoreCard.setPlayerScores(teamPlayerScores);

        if (d106ScoreCard == null){
            d106ScoreCard = new D106ScoreCard();
        }
        d106ScoreCard.setStrokeNo(strokeNo);

        //Submit to Backend
        d106ScoreCard.setToTeamScoreCard(rightTeamScoreCard);
        d106ScoreCard.setByTeamScoreCard(leftTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);
        submitChallengeScore();

    }

    /**
     * An inner class, so it can call the activity's findUserByContact and openProfile. Each row
     * shows the player's name and picture. A non-empty picture URL is loaded through Glide.
     * Otherwise the gender picks an avatar: "Male" in any case gives the male one, and any other
     * non-null value gives the female one.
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);
            return new RightPlayerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RightPlayerViewHolder viewHolder = (RightPlayerViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);

            User playerOnScorePad = findUserByContact(playerScore.getUserId());

            if (playerOnScorePad!=null){
                viewHolder.name.setText(playerOnScorePad.getName());
                if (playerOnScorePad.getProfilePic() != null && !TextUtils.isEmpty(playerOnScorePad.getProfilePic())) {
                    Glide.with(context).load(playerOnScorePad.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp).into(viewHolder.profile);
                }else if (playerOnScorePad.getGender()!=null){
                    if (playerOnScorePad.getGender().equalsIgnoreCase("Male")){
                        viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    }else {
                        viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }


                // Tapping the row, the name or the picture opens the profile for the entry's user
                // id, even when no matching user was found.
                viewHolder.layout.setOnClickListener(v ->{
                    openProfile(playerScore.getUserId());
                });

                viewHolder.name.setOnClickListener(v ->{
                    openProfile(playerScore.getUserId());
                });

                viewHolder.profile.setOnClickListener(v ->{
                    openProfile(playerScore.getUserId());
                });

        }

        @Override
        public int getItemCount() {
            // The count comes from the card's own list, the one sorted in loadScore.
            return playerScores.size();
        }

        /**
         * Looks up the three row views once, when the holder is created.
         */
        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public CircleImageView profile;
            public RelativeLayout layout;

            public RightPlayerViewHolder(View rightPlayerScore) {
                super(rightPlayerScore);
                name = (TextView) rightPlayerScore.findViewById(R.id.playerName);
                layout = (RelativeLayout) rightPlayerScore.findViewById(R.id.playerLayout);
                profile = (CircleImageView) rightPlayerScore.findViewById(R.id.profile);
            }
        }
    }

    /**
     * Binds rows the same way as RightPlayerScoreAdapter, using the same row layout, but for the
     * left card's list.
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);
            return new LeftPlayerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LeftPlayerViewHolder viewHolder = (LeftPlayerViewHolder) holder;
            PlayerScores playerScore = playerScores.get(position);

            User playerOnScorePad = findUserByContact(playerScore.getUserId());

            if (playerOnScorePad!=null){
                viewHolder.name.setText(playerOnScorePad.getName());
                if (playerOnScorePad.getProfilePic() != null && !TextUtils.isEmpty(playerOnScorePad.getProfilePic())) {
                    Glide.with(context).load(playerOnScorePad.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp).into(viewHolder.profile);
                }else if (playerOnScorePad.getGender()!=null){
                    if (playerOnScorePad.getGender().equalsIgnoreCase("Male")){
                        viewHolder.profile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    }else {
                        viewHolder.profile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            viewHolder.profile.setOnClickListener(v ->{
                openProfile(playerScore.getUserId());
            });

            viewHolder.name.setOnClickListener(v ->{
                openProfile(playerScore.getUserId());
            });

            viewHolder.layout.setOnClickListener(v ->{
                openProfile(playerScore.getUserId());
            });

        }

        @Override
        public int getItemCount() {
            return playerScores.size();
        }

        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public RelativeLayout layout;
            public CircleImageView profile;

            public LeftPlayerViewHolder(View leftPlayerScore) {
                super(leftPlayerScore);
                name = (TextView) leftPlayerScore.findViewById(R.id.playerName);
                layout = (RelativeLayout) leftPlayerScore.findViewById(R.id.playerLayout);
                profile = (CircleImageView) leftPlayerScore.findViewById(R.id.profile);
            }
        }
    }

    /**
     * Shows one row per team card. A card whose id equals leftTeam's id uses leftTeam, and any
     * other id uses rightTeam, so leftTeam must be set. Example: a card with 3 goals shows "Score
     * : 3 goal". The winner layout is visible only when isWinner is true.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter {

        public List<TeamScoreCard> teamScoreCards;

        public TeamScoreAdapter(List<TeamScoreCard> teamScoreCards) {
            this.teamScoreCards = teamScoreCards;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d106, null);
            return new TeamScoreViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeamScoreViewHolder viewHolder = (TeamScoreViewHolder) holder;
            TeamScoreCard teamScoreCard = teamScoreCards.get(position);

            Team team;

            if (teamScoreCard.getTeamId().equals(leftTeam.getTeamId())) {
                team = leftTeam;
            } else {
                team = rightTeam;
            }

            viewHolder.name.setText(team.getTeamName());

            viewHolder.score.setText(new StringBuilder("Score : ").append(teamScoreCard.getTeamGoals()).append(" goal").toString());

            // A non-empty icon URL is loaded with a placeholder. Otherwise the default team icon
            // is set.
            if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_black_24dp).into(viewHolder.profile);
            } else {
                viewHolder.profile.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean isWinner = teamScoreCard.isWinner();
            if (isWinner){
                viewHolder.winnerLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.winnerLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return teamScoreCards.size();
        }

        public class TeamScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView score;
            public TextView winnerLabel;
            public CircleImageView profile;
            public ImageView medal;
            public RelativeLayout winnerLayout;


            public TeamScoreViewHolder(View teamScore) {
                super(teamScore);
                name = (TextView) teamScore.findViewById(R.id.playerName);
                score = (TextView) teamScore.findViewById(R.id.playerScore);
                winnerLabel = (TextView) teamScore.findViewById(R.id.winnerLabel);
                profile = (CircleImageView) teamScore.findViewById(R.id.playerProfile);
                medal = teamScore.findViewById(R.id.winnerMedal);
                winnerLayout = teamScore.findViewById(R.id.winnerImageLayout);

            }
        }

    }

    /**
     * Final submit. It closes the confirm dialog, stops streaming first, and posts both current
     * cards with the current stroke number. The result is handled by D106MatchEndCallback.
     */
    public void confirmSubmit(MaterialDialog thisDialog, View v) {
        // The confirm dialog is closed first, so only the loading dialog remains on screen.
        thisDialog.dismiss();

        dialogHelper.showLoadingDialog("Submitting result...", false);

        // Created here so that a match ended before any goal or load still posts a card.
        if (d106ScoreCard == null){
            d106ScoreCard = new D106ScoreCard();
        }


        d106ScoreCard.setByTeamScoreCard(leftTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(rightTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);

        // Streaming is turned off before the final post is sent.
        super.setStreaming(false);

        SportsApiCalls.submitChallengeScore(challengeScore, new D106MatchEndCallback(this));

    }

    /**
     * ButterKnife wires this to the start button. After the inherited toggle runs, streaming is
     * set from the inherited paused flag, so it follows whatever state toggle left.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View startBroadcast) {
        super.toggle(startBroadcast);

        challenge = currentChallenge;

        setStreaming(!paused);

    }

    /**
     * Stops streaming only. The score is not touched.
     */
    @OnClick(R.id.endBroadcast)
    public void endBroadcast(View v) {
        setStreaming(false);
    }

    /**
     * Undoes the lock set in submitChallengeScore: all three buttons are enabled again and both
     * goal actions go back to green.
     */
    public void enableActions() {
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);

        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }

    /**
     * When the user id equals the signed-in user's contact number, MyProfileActivity opens with no
     * extras. Any other id opens BuddiesProfileActivity and passes it as the "contactNo" extra.
     */
    public void openProfile(String userId){
        if (currentUser.getContactNo().equals(userId)) {
            Intent intent = new Intent(context, MyProfileActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BuddiesProfileActivity.class);

            Bundle b = new Bundle();
            b.putString("contactNo", userId);
            intent.putExtras(b);

            startActivity(intent);
        }
    }
}
