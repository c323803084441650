/*
 * Scores a two-team challenge live. The left side shows the first accepted team and its "by" score
 * card, and the right side shows the second team and its "to" card; each side lists the goals its
 * players have scored. onCreate reads the challenge, users and teams from the intent extras and
 * then calls loadScores. loadScores fetches the stored score and either fills both lists or, when
 * none is stored, saves empty cards through saveAndSubmit. Each added or undone goal edits the
 * shared challengeScore, its D106ScoreCard and the running strokeNo, then saves. A successful
 * submitScore reloads from the server, so the screen shows what was saved, and confirmSubmit sends
 * the final score with an end-match callback.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import app.scoring.callbacks.D106EndMatchCallback;
import app.scoring.callbacks.UpdateD106Callback;
import app.scoring.callbacks.UpdateD106DismissCallback;
import app.util.AppUtils;
import app.dialog.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d106.D106ScoreCard;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the scoring state in fields that the save, load and undo paths share. The inner adapters
 * also read this activity's leftTeam, rightTeam, context and user lookup.
 */
public class DUpdateD106Activity extends BroadcastActivity {

    //------------ Butter Knife Views ------------ //
    @BindView(R.id.broadcastTimer)
    public TextView _matchTimer;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.leftTeamPlayersScore)
    public RecyclerView _leftTeamPlayersScore;
    @BindView(R.id.rightTeamPlayersScore)
    public RecyclerView _rightTeamPlayersScore;
    @BindView(R.id.actionTeamLeft)
    public ImageView _teamLeftAction;
    @BindView(R.id.actionTeamRight)
    public ImageView _teamRightAction;
    @BindView(R.id.teamLeftLabel)
    public TextView _teamLeftLabel;
    @BindView(R.id.teamRightLabel)
    public TextView _teamRightLabel;
    @BindView(R.id.teamLeftGoals)
    public TextView _teamLeftGoals;
    @BindView(R.id.teamRightGoals)
    public TextView _teamRightGoals;
    @BindView(R.id.buttonUndo)
    public Button _undoAction;

    /**
     * Users of the left team, picked from users by the contact numbers in the team's member list;
     * filled once in onCreate.
     */
    public ArrayList<User> leftTeamUsers;
    /**
     * The object every save sends; loadScores replaces it with the server's copy when a stored
     * score exists.
     */
    public ChallengeScore challengeScore;
    public List<Team> teams;
    public List<User> users;
    public Team leftTeam;
    /**
     * Score card of the left team (first accepted id), called the by card throughout;
     * addGoalToByTeam and the challengedBy undo edit it.
     */
    public TeamScoreCard byTeamScoreCard;
    public Team rightTeam;
    /**
     * Score card of the right team (second accepted id), the to card; addGoalToToTeam and the
     * challengedTo undo edit it.
     */
    public TeamScoreCard toTeamScoreCard;
    /**
     * Null until loadScores reads one or a goal, undo or final submit creates one; saveAndSubmit
     * builds its own local card and leaves this field as it was.
     */
    public D106ScoreCard d106ScoreCard;
    /**
     * Running number shared by both teams: each added goal increments it before stamping it on the
     * new entry, and each undo decrements it. It starts at 0 and takes the stored value when a
     * score is reloaded.
     */
    public int strokeNo;
    public ArrayList<User> rightTeamUsers;
    public Challenge challenge;
    


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_update_d106);
        // Binding must follow setContentView, since the @BindView lookups search the inflated
        // layout and the list setup below uses those bound views.
        ButterKnife.bind(this);

        // Empty defaults give the save and undo paths objects to edit before the intent extras and
        // the server score arrive.
        challengeScore = new ChallengeScore();
        users = new ArrayList();
        teams = new ArrayList<>();
        leftTeamUsers = new ArrayList<>();
        rightTeamUsers = new ArrayList<>();
        byTeamScoreCard = new TeamScoreCard();
        toTeamScoreCard = new TeamScoreCard();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _leftTeamPlayersScore.setLayoutManager(layoutManager);
        _leftTeamPlayersScore.setHasFixedSize(true);
        // One divider decoration instance is added to both lists.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        _leftTeamPlayersScore.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        _rightTeamPlayersScore.setLayoutManager(layoutManager2);
        _rightTeamPlayersScore.setHasFixedSize(true);
        _rightTeamPlayersScore.addItemDecoration(itemDecoration);

        Intent receivedIntent = getIntent();

        if (receivedIntent != null) {

            Bundle bundle = receivedIntent.getExtras();

            if(bundle != null){
                // The challenge arrives as a Serializable extra, while users and teams arrive as
                // JSON strings decoded by Gson into typed lists through TypeToken.
                challenge = (Challenge) bundle.getSerializable("challenge");
                
                if(challenge != null){
                    // The match id and the challenge id both take the challenge's id.
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());

                }

                String jsonUsers = bundle.getString("users");
                // A missing extra makes Gson return null, which the find and filter helpers treat
                // like an empty list.
                users = new Gson().fromJson(jsonUsers, new TypeToken<List<User>>() {
                }.getType());

                jsonUsers = bundle.getString("teams");
                teams = new Gson().fromJson(jsonUsers, new TypeToken<List<Team>>() {
                }.getType());

            }

                // Only team challenges set up the screen; any other type leaves both sides empty
                // and loads nothing.
                if (challenge.getChallengeType().equalsIgnoreCase("team")) {

                    // Index 0 of the accepted ids becomes the left (by) team and index 1 the right
                    // (to) team; this pairing decides which card each side's goals and undos edit.
                    leftTeam = findTeamById(challenge.getAccepted().get(0));
                    rightTeam = findTeamById(challenge.getAccepted().get(1));

                    _teamNameLeft.setText(leftTeam.getTeamName());

                    _teamLeftLabel.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
                    byTeamScoreCard = new TeamScoreCard();
                    byTeamScoreCard.setTeamId(leftTeam.getTeamId());

                    // Team members are listed by contact number, so players are matched to users
                    // by contact number.
                    leftTeamUsers.addAll(filterUsersByContacts(leftTeam.getTeamMembers()));
                    
                    _teamNameRight.setText(rightTeam.getTeamName());
                    _teamRightLabel.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
                    toTeamScoreCard = new TeamScoreCard();
                    toTeamScoreCard.setTeamId(rightTeam.getTeamId());
                    rightTeamUsers.addAll(filterUsersByContacts(rightTeam.getTeamMembers()));
                                  
                    // Loading runs last, after both team cards exist, because a missing stored
                    // score makes loadScores save these fresh cards.
                    loadScores();

            }

        }

    }
    
 
        
    /**
     * Asks for confirmation before removing one goal entry. type picks the side: challengedBy
     * edits the left card, challengedTo the right one, and any other value just closes the dialog.
     * playerScores is that side's list, and scores is removed from it.
     */
    public void showUndoDialog(List<PlayerScores> playerScores, PlayerScores scores, String type) {
    
        // Back and outside touches cannot close it, so only the two buttons end it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.custom_undo_dialog, true)
                .positiveText("Ok")
                .negativeText("Cancel").build();
    
        DotProgressBar progressBar = dialog.getCustomView().findViewById(R.id.dotProgress);
    
        // Listeners are attached once the dialog is shown. The positive one replaces the button's
        // own click handling, and the dialog is then handed to the save callback.
        dialog.setOnShowListener(dialogInterface ->
        {
        
            View p = dialog.getActionButton(DialogAction.POSITIVE);
            p.setOnClickListener(view ->
                                 {
                                     // Disabling the button and showing the dot progress stops a
                                     // second tap while the save is in flight.
                                     view.setEnabled(false);
                                     progressBar.setVisibility(View.VISIBLE);
                                     if (type.equals("challengedBy")) {
                                
                                            // remove drops the first entry equal to scores, and
                                            // the goal count falls by one either way. Example: 3
                                            // goals with strokeNo 5 become 2 goals with strokeNo
                                            // 4.
                                            playerScores.remove(scores);
                                            byTeamScoreCard.setPlayerScores(playerScores);
                                            byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() - 1);
                           
                                         if (d106ScoreCard == null) {
                                             d106ScoreCard = new D106ScoreCard();
                                         }
                                     
                                            // The pre-decrement lowers the field before storing
                                            // it, giving the same result as the explicit decrement
                                            // in the right-side branch.
                                            d106ScoreCard.setStrokeNo(--strokeNo);
                                            d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
                                            challengeScore.setD106ScoreCard(d106ScoreCard);
                           
                           
                                            // This branch sets only the by card on d106ScoreCard
                                            // and saves with UpdateD106Callback, while the right
                                            // branch sets only the to card and uses
                                            // UpdateD106DismissCallback; both callbacks receive
                                            // the dialog.
                                            SportsApiCalls.saveChallengeScore(challengeScore, new UpdateD106Callback(this, dialog));
                
                                        } else if (type.equals("challengedTo")) {
                                
                                            playerScores.remove(scores);
                                            toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() - 1);
                                            toTeamScoreCard.setPlayerScores(playerScores);
                                
                                         if (d106ScoreCard == null) {
                                             d106ScoreCard = new D106ScoreCard();
                                         }
                                            strokeNo = strokeNo - 1;
                                            d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
                                            d106ScoreCard.setStrokeNo(strokeNo);
                                            challengeScore.setD106ScoreCard(d106ScoreCard);
                                
                                            SportsApiCalls.saveChallengeScore(challengeScore, new UpdateD106DismissCallback(this, dialog));
                                
                                     } else {
                                            dialog.dismiss();
                                     }
                                 });
        
            // Cancel closes the dialog and changes nothing.
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dismissDialog(dialog, null));
        
        });
        dialog.show();
    
    }
    


    /**
     * Disables both goal buttons and undo until the save returns, so taps cannot stack up
     * overlapping saves. Any reply or a failure re-enables them.
     */
    public void submitScore() {

        _teamLeftAction.setEnabled(false);
        _teamRightAction.setEnabled(false);
        _undoAction.setEnabled(false);

        // Grey backgrounds mark the goal buttons as disabled; enableActions restores the green
        // ones.
        _teamRightAction.setBackgroundResource(R.drawable.round_dark_grey_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_dark_grey_button);


        SportsApiCalls.saveChallengeScore(challengeScore, new ResponseListener() {

            @Override
            public void onFailure(Throwable exception){
                // A failed request only re-enables the buttons; the local edits stay in
                // challengeScore and go out with the next save.
                enableActions();
            }


            @Override
            public void onSuccess(JsonObject object){
                enableActions();
                // Only a statusDetails block with code 200 and value "success", case-insensitive,
                // triggers a reload; any other reply leaves the screen as it was.
                if(object.has("statusDetails")){

                    JsonObject statusDetails = object.getAsJsonObject("statusDetails");

                    int code = statusDetails.get("code").getAsInt();
                    String value = statusDetails.get("value").getAsString();

                    if(code == 200 && value.equalsIgnoreCase("success")){

                        loadScores();

                    }
                }
            }
        });
    }

    
    /**
     * Reverses submitScore's disabled state: all three controls are enabled and both goal buttons
     * turn green again.
     */
    public void enableActions(){
        _teamLeftAction.setEnabled(true);
        _teamRightAction.setEnabled(true);
        _undoAction.setEnabled(true);
    
        _teamRightAction.setBackgroundResource(R.drawable.round_green_button);
        _teamLeftAction.setBackgroundResource(R.drawable.round_green_button);
    }


    public void loadScores(){

        // The same challenge id is passed as both arguments; the listener treats the response as
        // the current score, and a null score falls through to saveAndSubmit so the screen starts
        // from an empty score card. A failure or a non-success status posts nothing.
        SportsApiCalls.removeChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable exception){
            }
            
            
            @Override
            public void onSuccess(JsonObject object){
                if(object.has("statusDetails")){
                    
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

                    if(code == 200 && value.equalsIgnoreCase("success")){
                        
                        
                        Gson gson = new Gson();
                        JsonObject reponse = object.getAsJsonObject("data");
                        
                        // A JSON null score means nothing is stored yet; that case is checked
                        // before Gson runs, so an empty score card is saved instead.
                        if(!reponse.get("score").isJsonNull())
                        {
                            // The server copy replaces challengeScore, and the team cards and
                            // strokeNo below are taken from it, so later goals build on the stored
                            // state.
                            challengeScore = gson.fromJson(reponse.get("score"), ChallengeScore.class);
    
                            if(challengeScore != null){
                                
                                d106ScoreCard = challengeScore.getD106ScoreCard();
        
                                if(d106ScoreCard != null){
        
                                    byTeamScoreCard = d106ScoreCard.getByTeamScoreCard();
                                    toTeamScoreCard = d106ScoreCard.getToTeamScoreCard();
                                    // strokeNo resumes from the stored value, so new goals
                                    // continue its numbering.
                                    strokeNo = d106ScoreCard.getStrokeNo();
            
                                    if (byTeamScoreCard != null) {
                                        
                                        // The goal count shown comes from the card's teamGoals,
                                        // not from the number of list entries.
                                        _teamLeftGoals.setText(String.valueOf(byTeamScoreCard.getTeamGoals()));
                                        
                                        List<PlayerScores> playerScores = byTeamScoreCard.getPlayerScores();
                                        
                                        if (playerScores != null) {
                                            // Sorting uses the natural order of PlayerScores and
                                            // reorders the card's own list in place; a new adapter
                                            // is set on every reload.
                                            Collections.sort(playerScores);
                                            
                                            final LeftPlayersScoreAdapter adapter = new LeftPlayersScoreAdapter(playerScores, context);
                                           
                                            adapter.notifyDataSetChanged();

                                            _leftTeamPlayersScore.setAdapter(adapter);
    
                                            _leftTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
                                    } else {
                                        // A side missing from the stored score gets an empty card
                                        // with no team id set, so the goal and undo paths still
                                        // have a card to edit.
                                        byTeamScoreCard = new TeamScoreCard();
                                    }
            
                                    if (toTeamScoreCard != null) {
                                        
                                        _teamRightGoals.setText(String.valueOf(toTeamScoreCard.getTeamGoals()));
                                        List<PlayerScores> playerScores = toTeamScoreCard.getPlayerScores();
                                        
                                        if(playerScores != null){
                                            
                                            Collections.sort(playerScores);
                                            final RightPlayersScoreAdapter adapter =
                                                new RightPlayersScoreAdapter(playerScores, context);
                                           
                                            adapter.notifyDataSetChanged();

                                            _rightTeamPlayersScore.setAdapter(adapter);
    
                                            _rightTeamPlayersScore.setNestedScrollingEnabled(false);
                                        }
    
                                    } else {
                                        toTeamScoreCard = new TeamScoreCard();
                                    }
        
                                }
                            }
                        } else {
                            saveAndSubmit();
                        }
                        
                    }
                }
            }
        });

    }


    /**
     * Linear scan for the first team whose id equals key; returns null when teams is null, empty
     * or has no match.
     */
    public Team findTeamById(String key){

        if(teams != null && !teams.isEmpty()){
            for(Team team : teams){

                if(team.getTeamId().equals(key)){
                    return team;
                }
            }
        }

        return null;
    }

    /**
     * Same scan over users by contact number. Goal entries store contact numbers as user ids,
     * which is why the adapters look players up here; returns null when no user matches.
     */
    public User findUserByContact(String key){

        if(users != null && !users.isEmpty()){

            for(User user : users){

                if(user.getContactNo().equals(key)){
                    return user;
                }
            }
        }

        return null;
    }


    /**
     * Keeps every user whose contact number appears in contacts, in the order of users; returns an
     * empty list when users is null or empty.
     */
    public List<User> filterUsersByContacts(List<String> contacts){

        List<User> selectedUsers = new ArrayList<>();

        if(users != null && !users.isEmpty()){

            for(User user : users){
                if(contacts.contains(user.getContactNo())){
                    selectedUsers.add(user);
                }
            }
        }

        return selectedUsers;
    }
    
    /**
     * Stops the broadcast without touching the score.
     */
    @OnClick(R.id.broadcast_end)
    public void endBroadcast(View view){
        
        
         
        startOrStopBroadcast(false);

    }

    
    /**
     * Rows for the right team's goal entries; each row shows the scoring player's name and
     * picture, found by contact number.
     */
    public class RightPlayersScoreAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<PlayerScores> scores;
    
        public RightPlayersScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }
    
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
            // With a null root, the row's root layout attributes are ignored and RecyclerView
            // supplies default layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);
        
            return new RightPlayerViewHolder(view);
        }
    
    
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        
            RightPlayerViewHolder _holder = (RightPlayerViewHolder) holder;
        
            PlayerScores playerScores = scores.get(position);
        
            // getUserId holds the contact number set when the goal was added. When no user
            // matches, the recycled row keeps whatever it showed before.
            User user = findUserByContact(playerScores.getUserId());
        
            if(user != null){
            
                _holder.nameView.setText(user.getName());
                // A non-empty picture URL loads through Glide with the male avatar as placeholder.
                // Otherwise the avatar follows gender: "Male" gets the male avatar, any other
                // value the female one, and a null gender sets no image.
                if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
                
                    Glide.with(context).load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(_holder.profileView);
                
                } else {
                
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            _holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            _holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    
                    }
                }
         
            }
        
        }
    
        @Override
        public int getItemCount() {
            return scores.size();
        }
    
    
        public class RightPlayerViewHolder extends RecyclerView.ViewHolder {
        
            public TextView nameView;
            public RelativeLayout layout;
        
            public CircleImageView profileView;
        
            public RightPlayerViewHolder(View itemView){
                super(itemView);
            
                nameView = itemView.findViewById(R.id.playerName);
                layout = itemView.findViewById(R.id.playerLayout);
                profileView = itemView.findViewById(R.id.profile);
            
            }
        }
    
    }


    
    /**
     * Same row binding as RightPlayersScoreAdapter, used for the left team's goal entries.
     */
    public  class LeftPlayersScoreAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<PlayerScores> scores;

        public LeftPlayersScoreAdapter(List<PlayerScores> scores, Context context) {
            this.scores = scores;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_score_d106, null);

            return new LeftPlayerViewHolder(view);
        }

        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    
    
            LeftPlayerViewHolder _holder = (LeftPlayerViewHolder) holder;
    
            PlayerScores playerScores = scores.get(position);
    
            User user = findUserByContact(playerScores.getUserId());
    
            if(user != null){
        
                _holder.nameView.setText(user.getName());
                if(user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())){
            
                    Glide.with(context).load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(_holder.profileView);
            
                } else {
            
                    if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            _holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            _holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                
                    }
                }
        
            }
    
   
        }
        
    
        @Override
        public int getItemCount() {
            return scores.size();
        }
    
    
        public class LeftPlayerViewHolder extends RecyclerView.ViewHolder {
        
            public TextView nameView;
            public RelativeLayout layout;
        
            public CircleImageView profileView;
        
            public LeftPlayerViewHolder(View itemView){
                super(itemView);
            
                nameView = itemView.findViewById(R.id.playerName);
                layout = itemView.findViewById(R.id.playerLayout);
                profileView = itemView.findViewById(R.id.profile);
            
            }
        }

    }

    /**
     * One row per team card, showing the team name, goal count, icon and a winner badge. It reads
     * the activity's leftTeam, rightTeam and context.
     */
    public class TeamScoreAdapter extends RecyclerView.Adapter{

        public List<TeamScoreCard> cards;

        public TeamScoreAdapter(List<TeamScoreCard> cards){
            this.cards = cards;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d106, null);

            return new TeamScoreViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){


            TeamScoreViewHolder _holder = (TeamScoreViewHolder) holder;

            TeamScoreCard card = cards.get(position);

            Team team = null;

            // Any card whose team id differs from the left team's is shown as the right team.
            if(card.getTeamId().equals(leftTeam.getTeamId())){
                team = leftTeam;
            } else {
                team = rightTeam;
            }

            _holder.nameView.setText(team.getTeamName());

            // Example: a card with 2 goals reads "Score : 2 goal".
            _holder.scoreView.setText("Score : " + card.getTeamGoals() + " goal");

       
            // An icon URL loads through Glide with the team icon as placeholder; without one, that
            // placeholder image is set directly.
            if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
           
                Glide.with(context).load(team.getTeamIcon())
                        .placeholder(R.drawable.team_icon_black_24dp)
                        .into(_holder.profileImage);
            } else {
                _holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
            }

            boolean isWinner = card.isWinner();
            // The badge is also hidden for non-winners, so a recycled row does not keep a badge
            // from an earlier card.
            _holder.winnerLayout.setVisibility(isWinner ? View.VISIBLE : View.GONE);

        }
        
        
        
        @Override
        public int getItemCount(){
            return cards.size();
        }



        public class TeamScoreViewHolder extends RecyclerView.ViewHolder{

            public TextView nameView;
            public TextView scoreView;
            public CircleImageView profileImage;
            public TextView winnerLabel;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public TeamScoreViewHolder(View view){
                super(view);

                nameView = view.findViewById(R.id.playerName);
                scoreView = view.findViewById(R.id.playerScore);

                winnerLabel = view.findViewById(R.id.winnerLabel);

                profileImage = view.findViewById(R.id.playerProfile);
                winnerMedal = view.findViewById(R.id.winnerMedal);
                winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }

        }

    }

    /**
     * Saves the current two team cards under a new D106ScoreCard; loadScores calls it when the
     * server has no score yet. The local variable shadows the field, so d106ScoreCard stays as it
     * was and no strokeNo is set on this card.
     */
    public void saveAndSubmit() {
        D106ScoreCard d106ScoreCard = new D106ScoreCard();
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);

        submitScore();
    }
    
    /**
     * Records one goal for the right (to) team by the chosen user. Example: with strokeNo 4 and 2
     * team goals, the new entry gets stroke 5 and 1 goal point, the team goals become 3, and the
     * whole score is saved.
     */
    public void addGoalToToTeam(BaseSearchDialogCompat dialog, User user, int listId){
        // The picker dialog closes before the save starts.
        dialog.dismiss();
    
        strokeNo = strokeNo + 1;
    
        PlayerScores playerScores = new PlayerScores();
        playerScores.setGoalPoints(1);
        playerScores.setUserId(user.getContactNo());
        playerScores.setStrokeNo(strokeNo);
    
        List<PlayerScores> scores = toTeamScoreCard.getPlayerScores();
    
        // A card with no list yet gets a new one, which setPlayerScores then attaches.
        if (scores == null) {
            scores = new ArrayList<>();
        }
    
        scores.add(playerScores);
    
        toTeamScoreCard.setTeamGoals(toTeamScoreCard.getTeamGoals() + 1);
        toTeamScoreCard.setPlayerScores(scores);
    
        if (d106ScoreCard == null) {
            d106ScoreCard = new D106ScoreCard();
        }
    
        // Both cards go on the score card here, so this save carries both sides along with the new
        // stroke number.
        d106ScoreCard.setStrokeNo(strokeNo);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);
    
        submitScore();
    }

    /**
     * Mirror of addGoalToToTeam for the left (by) card. Both methods share strokeNo, so strokes
     * number goals across the two teams in scoring order.
     */
    public void addGoalToByTeam(BaseSearchDialogCompat dialog, User user, int listId){
        dialog.dismiss();

        strokeNo = strokeNo + 1;

        PlayerScores playerScores = new PlayerScores();
        playerScores.setGoalPoints(1);
        playerScores.setUserId(user.getContactNo());
        playerScores.setStrokeNo(strokeNo);

        List<PlayerScores> scores = byTeamScoreCard.getPlayerScores();

        if (scores == null) {
            scores = new ArrayList<>();
        }

        scores.add(playerScores);

        byTeamScoreCard.setTeamGoals(byTeamScoreCard.getTeamGoals() + 1);

        byTeamScoreCard.setPlayerScores(scores);

        if (d106ScoreCard == null) {
            d106ScoreCard = new D106ScoreCard();
        }

        d106ScoreCard.setStrokeNo(strokeNo);
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);

        submitScore();
    }

    @OnClick(R.id.broadcast_start)
    public void startBroadcast(View view) {
        
        // toggle runs first, so the idle flag read below reflects its result.
        super.toggle(view);
    
        // This class declares its own challenge field, hiding the parent's, so the parent's field
        // is set explicitly before startOrStopBroadcast runs.
        super.challenge = challenge;
        
        startOrStopBroadcast(!idle);
        
    }
    
    /**
     * Sends the final score: it closes the confirmation dialog, shows a loading message, stops the
     * broadcast and saves with D106EndMatchCallback, which receives the activity.
     */
    public void confirmSubmit(MaterialDialog dialog, View view) {
        
        dialog.dismiss();
        dialogHelper.showLoadingDialog("Submitting result...", false);
    
        if (d106ScoreCard == null) {
            d106ScoreCard = new D106ScoreCard();
        }
        // Attaching the current fields makes the final save carry the latest by and to cards, even
        // when d106ScoreCard was just created.
        d106ScoreCard.setByTeamScoreCard(byTeamScoreCard);
        d106ScoreCard.setToTeamScoreCard(toTeamScoreCard);
        challengeScore.setD106ScoreCard(d106ScoreCard);
        
        // The broadcast is stopped before the save request is sent.
        super.startOrStopBroadcast(false);
        
        SportsApiCalls.saveChallengeScore(challengeScore, new D106EndMatchCallback(this));
        
    }

    /**
     * Closes the given dialog; the undo dialog's Cancel button calls it with a null view.
     */
    public static void dismissDialog(MaterialDialog dialog, View view){

        dialog.dismiss();

    }


    /**
     * Static accessors give code holding the activity its inherited context and dialogHelper
     * fields.
     */
    public static Context getActivityContext(DUpdateD106Activity handler){

        return handler.context;
    }

    /**
     * getDataSource and getRepository both return the same dialogHelper instance.
     */
    public static DialogHelper getDataSource(DUpdateD106Activity handler){

        return handler.dialogHelper;
    }

    public static DialogHelper getRepository(DUpdateD106Activity handler){

        return handler.dialogHelper;
    }


}
