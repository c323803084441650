/*
 * Scores a team beach volleyball challenge live. Each tap adds a point to the current set, the
 * code decides when the set and then the match is won, and the whole scorecard goes to the server
 * after every change. The match state is kept in the activity's fields: the rounds list (a header
 * plus one row per set), the two teams' set tallies, the current set number and a match-wide
 * stroke count. All of these are packed into the D107BeachVolleyballScoreCard inside
 * challengeScore before each submit. onCreate finds the two teams and calls loadChallengeScore,
 * which either restores that state from the server or asks for 3 or 5 sets and builds empty
 * rounds. Points go from a row's buttons through onPointScored, then either to recordPoint or, on
 * a set win, through a confirmation dialog to saveSetResult; undo takes back the newest stroke of
 * the current set.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.D107BeachVolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.beachvolleyball.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.BeachVolleyballImagesCallback;
import app.scoring.callbacks3.BeachVolleyballRefreshCallback;
import app.scoring.callbacks3.BeachVolleyballSaveMatchCallback;
import app.scoring.callbacks3.BeachVolleyballUpdateDialogCallback;
import app.ui.util.UiHelper;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity and uses context, dialogHelper, challenge, paused, toggle and
 * setStreaming from it, none of which are declared here. Replies from the network go either to
 * inline listeners or to the callback classes, which reach back into this activity through the
 * static accessors further down.
 */
public class UpdateD107BeachVolleyballScoreActivity extends BroadcastActivity {
    @BindView(R.id.volleyballRecycleView) public RecyclerView _volleyballRecycleView;
    @BindView(R.id.undoAction) public Button _undoAction;
    @BindView(R.id.endEvent) public Button _endEvent;

    /**
     * All rounds of the match, with the table header at position 0 and sets from 1 up. A
     * successful loadChallengeScore replaces the whole list with the one from the server's
     * scorecard.
     */
    public List<Rounds> rounds;
    public Challenge challenge23;
    /**
     * Set being scored, counted from 1. It is compared with Rounds.getPosition and with adapter
     * positions. Undo can lower it, and loadChallengeScore overwrites it from the scorecard.
     */
    public int setNo = 1;

    /**
     * Both are pointed at the same Rounds object, the one found for the set being changed. After
     * an edit, previousRound is removed and currentRound is added. For a single object this moves
     * the round to the end of the list.
     */
    public Rounds currentRound = null,previousRound = null;

    public Team byTeam,toTeam;
    /**
     * Per-team tallies: team id, the list of set numbers won, and the winner flag. They are
     * replaced by the loaded ones after every successful reload that carries a scorecard.
     */
    public BeachVolleyballScoreCard byScoreCard,toScoreCard;
    public List<Team> teams;
    public ChallengeScore challengeScore;
    /**
     * noOfSets stays 0 until a count is chosen or loaded, and 0 is what opens the set-count
     * dialog. strokeCount is raised once for every point recorded in any set, and is stored as the
     * scorecard's stroke number.
     */
    public int  noOfSets,strokeCount;
    /**
     * The scorecard sent to the server. Every path that changes the score refills it from the
     * fields above before submitting. Undo reads its stroke number to find the newest entry.
     */
    public D107BeachVolleyballScoreCard d107ScoreCard;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_beach_volleyball_score);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager
                (this,  LinearLayoutManager.HORIZONTAL, false);
        // Rounds are laid out horizontally, the header cell first and then one cell per set.
        _volleyballRecycleView.setLayoutManager(mLayoutManager);
        _volleyballRecycleView.setHasFixedSize(true);




        // Fresh objects, so a challenge with no stored score still has scorecards to fill.
        // loadChallengeScore replaces them when the server has a score.
        challengeScore = new ChallengeScore();
        byScoreCard = new BeachVolleyballScoreCard();
        toScoreCard = new BeachVolleyballScoreCard();





        List<User> users = new ArrayList<>();
        teams = new ArrayList<>();
        if(getIntent() != null){
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                // The challenge arrives as a Serializable extra. Its id is used as both the match
                // id and the challenge id of the score.
                challenge23 = (Challenge) extras.getSerializable("challenge");
                if(challenge23 != null){
                    challengeScore.setMatchId(challenge23.getChallengeId());
                    challengeScore.setChallengeId(challenge23.getChallengeId());
                }
                String usersString = UiHelper.readBundleString(extras,"users");
                users = new Gson().fromJson(usersString, new TypeToken<List<User>>(){}.getType());
                // Teams arrive as a JSON string and become the list that findTeamById searches. If
                // the string is null, Gson returns null and every lookup gives null.
                String teamsString = extras.getString("teams");
                teams = new Gson().fromJson(teamsString, new TypeToken<List<Team>>(){}.getType());
            }

            // Only team challenges are set up and loaded. The first accepted id becomes the
            // challenging side, which the left button scores. The second becomes the challenged
            // side, which the right button scores.
            if(challenge23.getChallengeType().equalsIgnoreCase("team")){
                byTeam = findTeamById(challenge23.getAccepted().get(0));
                toTeam = findTeamById(challenge23.getAccepted().get(1));

                if(byTeam != null){
                    byScoreCard.setTeamId(byTeam.getTeamId());
                }

                if(toTeam != null){
                    toScoreCard.setTeamId(toTeam.getTeamId());
                }

                // Loading comes after the team ids are on the fresh scorecards, so createRounds
                // can copy them into each round when the server has no score yet.
                loadChallengeScore();

            }


        }


    }


    /**
     * Undo button handler. It finds the newest stroke of the current set and asks for confirmation
     * before taking it back. The newest stroke is the entry whose stroke number equals the
     * scorecard's: with scorecard stroke 7, the entry for stroke 7 is chosen, and a confirmed undo
     * lowers strokeCount to 6. If no entry matches, nothing happens.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view){
        //Load the round of the current set
        currentRound = null;
        previousRound = null;

        // Looks for the round whose position equals setNo. The header at position 0 never matches,
        // because setNo starts at 1 and is only lowered while it is above 1.
        if(rounds != null && !rounds.isEmpty()){
            for (Rounds round: rounds) {
                if(round.getPosition() == setNo){
                    currentRound = round;
                    previousRound = round;
                    break;
                }
            }
        }

        ToUndo toUndo = null;

        if(currentRound != null){
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList != null && !toUndoList.isEmpty()){
               //lets get the last
                for (ToUndo toUndoRound : toUndoList) {
                    if(toUndoRound.getStrokeNo() == d107ScoreCard.getStrokeNo()){
                        toUndo = toUndoRound;
                        break;
                    }

                }

                if(toUndo != null){
                    // Final copies for the listener below. The positive button works on these,
                    // while the scorecards, lists and counters are read from the fields at click
                    // time.
                    Rounds mCurrentRound = currentRound;
                    ToUndo toUndoCopy = toUndo;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107BeachVolleyballScoreActivity.this)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .customView(R.layout.custom_undo_dialog,true)
                            .positiveText("Ok")
                            .negativeText("Cancel");

                    MaterialDialog dialog = builder.build();
                    View dialogView = dialog.getCustomView();

                    DotProgressBar progressBar = dialogView.findViewById(R.id.dotProgress);

                    // The buttons are wired once the dialog is shown, by fetching them from the
                    // built dialog. The positive path does not dismiss the dialog here; it passes
                    // the dialog to BeachVolleyballUpdateDialogCallback.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            View positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
                            positiveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Disabling the button and showing the progress dots stops a
                                    // second tap from sending the same undo twice while the submit
                                    // is pending.
                                    view.setEnabled(false);
                                    progressBar.setVisibility(View.VISIBLE);
                                    if(toUndoCopy.getType().equals("challengedBy"))
                                    {
                                        // Points never go below zero. If this side is already at
                                        // 0, its points, strokeCount and sets won stay as they
                                        // are, but the entry is still removed and the scorecard
                                        // still submitted below.
                                        if(mCurrentRound.getChallengedByPoints() > 0){
                                            mCurrentRound.setChallengedByPoints(mCurrentRound.getChallengedByPoints() - toUndoCopy.getPoints());
                                            strokeCount = strokeCount - 1;

                                            List<Integer> challengedBySets =  byScoreCard.getSetsWon();

                                            if(challengedBySets != null){
                                                boolean prepareListUpdate = false;
                                                if(!challengedBySets.isEmpty()){
                                                    // If this side had been credited with the set,
                                                    // taking back one of its points reopens the set, so
                                                    // the set number leaves its tally. A list left empty
                                                    // is stored as null, the same state saveSetResult
                                                    // starts from.
                                                    boolean containsCurrentSet = challengedBySets.contains(setNo);
                                                    if(containsCurrentSet){
                                                        // The cast makes remove look up the value setNo
                                                        // rather than use it as an index. For example, sets
                                                        // [1,3] with setNo 3 become [1].
                                                        challengedBySets.remove((Integer) setNo);
                                                    }
                                                    if(challengedBySets.size() == 0){
                                                        prepareListUpdate = true;
                                                    }
                                                }

                                                if(prepareListUpdate){
                                                    challengedBySets = null;
                                                }
                                                byScoreCard.setSetsWon(challengedBySets);
                                            }

                                        }
                                    }else{
                                        if(mCurrentRound.getChallengedToPoints() > 0){
                                            mCurrentRound.setChallengedToPoints(mCurrentRound.getChallengedToPoints() - toUndoCopy.getPoints());
                                            strokeCount = strokeCount - 1;


                                            List<Integer> challengedToSets =  toScoreCard.getSetsWon();

                                            if(challengedToSets != null){
                                                boolean prepareListUpdate = false;
                                                if(!challengedToSets.isEmpty()){
                                                    boolean containsCurrentSet = challengedToSets.contains(setNo);
                                                    if(containsCurrentSet){
                                                        challengedToSets.remove((Integer) setNo);
                                                    }
                                                    if(challengedToSets.size() == 0){
                                                        prepareListUpdate = true;
                                                    }
                                                }

                                                if(prepareListUpdate){
                                                    challengedToSets = null;
                                                }
                                                toScoreCard.setSetsWon(challengedToSets);
                                            }

                                        }
                                    }

                                    // Any match result is cleared on both sides and the round
                                    // loses its winner, because removing even one point can put
                                    // the set back in play.
                                    byScoreCard.setWinner(false);
                                    toScoreCard.setWinner(false);
                                    currentRound.setWinnerId(null);
                                    //Update the ToUndo list
                                    if(toUndoList.contains(toUndoCopy)){
                                        // Removed by equality. strokeCount is already one lower,
                                        // so once the scorecard below takes it, the next undo
                                        // searches for the stroke before this one.
                                        toUndoList.remove(toUndoCopy);
                                    }
                                    currentRound.setToUndoList(toUndoList);
                                    //lets save the current score


                                    if(previousRound != null){
                                        // previousRound and mCurrentRound are the same object, so
                                        // this remove and the add below move the round to the end
                                        // of the list. The sort in loadChallengeScore puts it back
                                        // in order.
                                        rounds.remove(previousRound);
                                    }
                                    rounds.add(mCurrentRound);




                                    //Re-write the score card
                                    if(d107ScoreCard == null){
                                        d107ScoreCard = new D107BeachVolleyballScoreCard();
                                    }
                                    d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                                    d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                                    // setNo may have been lowered while stepping back through
                                    // empty sets, so the saved scorecard moves back to that set
                                    // too.
                                    d107ScoreCard.setNoOfSets(noOfSets);
                                    d107ScoreCard.setRounds(rounds);
                                    d107ScoreCard.setSetNo(setNo);
                                    d107ScoreCard.setStrokeNo(strokeCount);
                                    challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
                                    SportsApiCalls.submitChallengeScore(challengeScore, new BeachVolleyballUpdateDialogCallback(UpdateD107BeachVolleyballScoreActivity.this,dialog));

                                }
                            });
                            View negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
                            negativeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Cancel restores setNo from the scorecard. This undoes any
                                    // decrement made while stepping back through sets that had no
                                    // entries.
                                    setNo = d107ScoreCard.getSetNo();

                                }
                            });
                        }
                    });
                    dialog.show();
                }





            } else{

                // An empty or missing undo list means the current set has no strokes left, so the
                // search moves to the previous set. For example, at set 2 with no entries, setNo
                // becomes 1 and set 1's newest stroke is offered. At set 1 the search stops.
                if(setNo > 1){
                    --setNo;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Adds one point for the given side to the round at position and decides whether that point
     * wins the set. A set is played to 21, and the last set (position equal to noOfSets) to 15. A
     * 2-point lead is needed once both sides reach one short of the target. A set-winning point is
     * only applied to the round here; saveSetResult records and submits it after confirmation. Any
     * other point goes through recordPoint. Nothing changes when no round has that position.
     */
    public void onPointScored(final int position, final String actionType, final ImageView leftImageView, final ImageView rightImageView){

        //Load the round of the given set
        currentRound = null;
        previousRound = null;

        if(rounds != null && !rounds.isEmpty()){
            for (Rounds round: rounds) {
                if(round.getPosition() == position){
                    currentRound = round;
                    previousRound = round;
                    break;
                }
            }
        }

        int scoreToWin = 21;
        // For example, with 3 sets only set 3 is played to 15, and with 5 sets only set 5.
        if(noOfSets == position){
            scoreToWin = 15;
        }

        if(actionType.equals("challengedBy")){


            if(currentRound != null){
                Team challengedByTeamObj = findTeamById(byScoreCard.getTeamId());
                Team challengedToTeamObj = findTeamById(toScoreCard.getTeamId());

                // The point is added before the checks, so every test below sees the score
                // including it.
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints()+1);

                // Outright win: this side reaches the target while the other is still two or more
                // short. With a target of 21, 21-19 wins here, but 21-20 goes to the deuce branch.
                if(currentRound.getChallengedByPoints() >= scoreToWin && currentRound.getChallengedToPoints() < scoreToWin - 1){
                    //Challenged By won the set with a lead of at least 2 points
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(challengedByTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                } else if(currentRound.getChallengedByPoints() >= scoreToWin - 1 && currentRound.getChallengedToPoints() >= scoreToWin - 1){
                    //Both teams have advanced to the level with only a 2 point margin
                    //a win will need to be at 2 clear points
                    int pointsLevel = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // Deuce: both sides are at the target minus 1 or more. A difference of -1, 0
                    // or 1 collapses to 0, so from 20-20 a point making 21-20 is only recorded,
                    // while 22-20 wins the set.
                    if(pointsLevel >= 2 || pointsLevel <= -2){
                        pointsLevel = pointsLevel;
                    } else {
                        pointsLevel = 0;
                    }

                    if(pointsLevel > 0){
                        //That means team 1 is ahead by 2 clear points
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(challengedByTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                    } else if(pointsLevel < 0){
                        //That means team 2 is ahead by 2 clear points
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(challengedToTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                    } else{
                        //No winner yet, record the point
                        recordPoint(actionType,leftImageView,rightImageView);
                    }
                } else{
                    //Record the point
                    recordPoint(actionType,leftImageView,rightImageView);
                }
            } else{
                //No round found for this set
                return;
            }

        } else if(actionType.equals("challengedTo")){


            if(currentRound != null){
                Team challengedByTeamObj = findTeamById(byScoreCard.getTeamId());
                Team challengedToTeamObj = findTeamById(toScoreCard.getTeamId());

                // Mirrors the challenging side's branch with the roles swapped: the same targets
                // and the same deuce rule apply to the challenged side's total.
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints()+1);

                // For example, with a target of 15, a score of 15-13 for the challenged side wins
                // outright, but 15-14 needs the deuce check.
                if(currentRound.getChallengedToPoints() >= scoreToWin && currentRound.getChallengedByPoints() < scoreToWin - 1){
                    //Challenged To won the set with a lead of at least 2 points
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerDialog(challengedToTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                } else if(currentRound.getChallengedByPoints() >= scoreToWin - 1 && currentRound.getChallengedToPoints() >= scoreToWin - 1){
                    //Both teams have advanced to the level with only a 2 point margin
                    //a win will need to be at 2 clear points
                    int pointsLevel = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // The difference is still taken as challenging side minus challenged side, so
                    // a negative value means the challenged side leads by 2 or more.
                    if(pointsLevel >= 2 || pointsLevel <= -2){
                        pointsLevel = pointsLevel;
                    } else {
                        pointsLevel = 0;
                    }

                    if(pointsLevel > 0){
                        //That means team 1 is ahead by 2 clear points
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(challengedByTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                    } else if(pointsLevel < 0){
                        //That means team 2 is ahead by 2 clear points
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(challengedToTeamObj.getTeamName(),actionType,leftImageView,rightImageView);
                    } else{
                        //No winner yet, record the point
                        recordPoint(actionType,leftImageView,rightImageView);
                    }
                } else{
                    //Record the point
                    recordPoint(actionType,leftImageView,rightImageView);
                }
            } else{
                //No round found for this set
                return;
            }

        }


    }

    /**
     * Saves a point that did not end the set. Each point gets its own stroke number, counted
     * across the whole match, so undo can find the latest entry by matching the scorecard's stroke
     * number. The score buttons stay disabled until the server replies. Success also reloads
     * the score.
     */
    public void recordPoint(String actionType, ImageView leftActionView, ImageView rightActionView){
        //Record the point
        if(d107ScoreCard == null){
            d107ScoreCard = new D107BeachVolleyballScoreCard();
        }

        //Save the UndoList
        if(currentRound != null){
            // Entry for this stroke: one point for the given side. Undo later finds it by stroke
            // number and subtracts its points.
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList == null){
                toUndoList = new ArrayList<>();
            }

            strokeCount = strokeCount + 1;

            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(actionType);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            // This is the same object as previousRound, so the add here and the remove below
            // together move the round to the end of the list.
            rounds.add(currentRound);
        }

        // previousRound is null only when currentRound is, since both are set together. In that
        // case no entry is added and only the scorecard is refreshed and sent.
        if(previousRound != null){
            rounds.remove(previousRound);
        }


        // The scorecard is refilled from every field on each call, so what is submitted mirrors
        // the activity's state at this moment.
        d107ScoreCard.setNoOfSets(noOfSets);
        d107ScoreCard.setSetNo(setNo);
        d107ScoreCard.setStrokeNo(strokeCount);
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
        challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);

        // The buttons passed in belong to the row being scored, and both listener paths turn them
        // back on.
        disableScoreButtons(leftActionView,rightActionView);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                enableScoreButtons(leftActionView,rightActionView);
            }

            @Override
            public void onSuccess(JsonObject data) {
                enableScoreButtons(leftActionView,rightActionView);
                // Only a statusDetails with code 200 and value success triggers a reload. Any
                // other reply just re-enables the buttons and keeps the local state as it is.
                if(data.has("statusDetails")){
                    int status = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = data.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status == 200 && value.equalsIgnoreCase("success")){
                        loadChallengeScore();
                    }
                }
            }
        });
    }

    /**
     * Builds the first rounds once the set count is chosen: a header at position 0 and one empty
     * row per set, each holding both team ids and 0 points. For 3 sets the list has 4 items,
     * positions 0 to 3. The scorecard starts at set 1 with no stroke number set. A successful
     * submit reloads from the server; a failed one is ignored.
     */
    public void createRounds(final int noOfSets){
       Rounds header = new Rounds();
       header.setTableHeader(true);
       header.setPosition(0);
       rounds.add(header);

       for(int i = 1; i<= noOfSets; i++){
           Rounds round = new Rounds();
           round.setPosition(i);
           round.setTableHeader(false);
           round.setChallengedById(byScoreCard.getTeamId());
           round.setChallengedByPoints(0);
           round.setChallengedToId(toScoreCard.getTeamId());
           round.setChallengedToPoints(0);
           rounds.add(round);
       }



       // Rounds are sorted by their natural order. The adapter labels rows by adapter position and
       // compares that with setNo, so the header must stay first and set n must sit at index n.
       Collections.sort(rounds);
       RoundsAdapter roundsAdapter = new RoundsAdapter(rounds,context);
       roundsAdapter.notifyDataSetChanged();
       _volleyballRecycleView.setAdapter(roundsAdapter);

       if(d107ScoreCard == null){
           d107ScoreCard = new D107BeachVolleyballScoreCard();
       }

       // this.noOfSets is the field. It equals the parameter when called from showNoOfSetsDialog,
       // which passes the field itself.
       d107ScoreCard.setNoOfSets(this.noOfSets);
       d107ScoreCard.setSetNo(1);
       d107ScoreCard.setRounds(rounds);
       d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
       d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
       challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject data) {
                if(data.has("statusDetails")){
                    int status = data.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = data.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status == 200 && value.equalsIgnoreCase("success")){
                        loadChallengeScore();
                    }
                }
            }
        });
    }

    /**
     * Asks the scorer to confirm a set result. By this point onPointScored has already added the
     * winning point and set the round's winner. Edit takes that point back and clears the winner,
     * locally only, with nothing sent. Save passes everything on to saveSetResult.
     */
    public void showSetWinnerDialog(String winnerName, final String actionType, final ImageView leftActionView, final ImageView rightActionView){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107BeachVolleyballScoreActivity.this)
                .customView(R.layout.set_confirmation_dialog,true)
                .cancelable(false)
                .canceledOnTouchOutside(false);


        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        TextView messageView = dialogView.findViewById(R.id.msg);
        Button editButton = dialogView.findViewById(R.id.edit);
        Button saveSetButton = dialogView.findViewById(R.id.saveSet);

        // setNo matches the set being scored, because points only come from the row whose position
        // equals setNo.
        messageView.setText("Winner of set "+setNo+" is "+winnerName );

        editButton.setOnClickListener(view -> {
            dialog.dismiss();
            currentRound.setWinnerId(null);
            if(actionType.equals("challengedBy")){
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() -1);
            } else{
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() -1);
            }
        });

        saveSetButton.setOnClickListener(view -> saveSetResult(dialog, actionType, leftActionView, rightActionView, view));

        dialog.show();

    }

    /**
     * Finishes a set. It records the winning point as a stroke, credits the set to the round's
     * winner, checks whether that side has won the match, then moves the scorecard to the next set
     * and submits. A match needs 2 sets out of 3, or 3 out of 5; any other count skips the match
     * check. BeachVolleyballImagesCallback receives the score buttons, which are disabled before
     * the submit.
     */
    public void saveSetResult(MaterialDialog dialog, String type, ImageView leftActionView, ImageView rightActionView,View view) {
        //Save set stats
        dialog.dismiss();

        //Save the UndoList
        if(currentRound != null){
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList == null){
                toUndoList = new ArrayList<>();
            }

            // Marks the round finished. The winning point still gets its own undo entry, so undo
            // can take it back like any other point.
            currentRound.setSaved(true);

            strokeCount = strokeCount + 1;

            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);

            rounds.add(currentRound);
        }

        if(previousRound != null){
            rounds.remove(previousRound);
        }


        // The winner id set by onPointScored is compared with each side's team id. A set number is
        // added only once, so saving the same set again does not count it twice.
        if(currentRound.getWinnerId().equals(byScoreCard.getTeamId())){
                //Add to the team's sets won
                List<Integer> setsWon = byScoreCard.getSetsWon();
                if(setsWon == null){
                    setsWon = new ArrayList<>();
                }
                if(!setsWon.contains(setNo)){
                    setsWon.add(setNo);
                }
                byScoreCard.setSetsWon(setsWon);
            }


        if(currentRound.getWinnerId().equals(toScoreCard.getTeamId())){
                //Add to the team's sets won
                List<Integer> setsWon = toScoreCard.getSetsWon();
                if(setsWon == null){
                    setsWon = new ArrayList<>();
                }
                if(!setsWon.contains(setNo)){
                    setsWon.add(setNo);
                }
                toScoreCard.setSetsWon(setsWon);
            }


        // Match check for 3 sets. For example, with sets won [1,3] against [2], the first side has
        // 2, so it is marked winner and its team id becomes the challenge winner.
        if(noOfSets == 3){
             //A team needs 2 sets to win
            boolean winnerFound = false;
            if(byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2){
                //We have a winner
                byScoreCard.setWinner(true);
                challenge23.setChallengeWinnerId(byScoreCard.getTeamId());
                toScoreCard.setWinner(false);
                winnerFound = true;
            } else if(toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2){
                //We have a winner
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                challenge23.setChallengeWinnerId(toScoreCard.getTeamId());
                winnerFound = true;
            }

            if(!winnerFound){
                //There is no winner yet . Continue to the next set
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            } else{
                //Show Winner dialog.
                List<ScoreCardPair> winningCards = new ArrayList<>();
                // Each pair carries just one card, the challenging side first, so the winner
                // dialog shows one row per team.
                ScoreCardPair byCardPair = new ScoreCardPair();
                byCardPair.byCard = byScoreCard;

                ScoreCardPair toCardPair = new ScoreCardPair();
                toCardPair.toCard = toScoreCard;

                winningCards.add(byCardPair);
                winningCards.add(toCardPair);

                // The dialog opens before the submit at the end of this method is sent, and its
                // buttons later act on the same fields.
                showWinnerDialog(winningCards);
            }

        } else if(noOfSets == 5){
            //A team needs 3 sets to win
            boolean winnerFound = false;

            // The same check with a threshold of 3. For example, sets won [1,2,4] against [3] ends
            // the match for the first side.
            if(byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3){
                //We have a winner
                byScoreCard.setWinner(true);
                challenge23.setChallengeWinnerId(byScoreCard.getTeamId());
                toScoreCard.setWinner(false);
                winnerFound = true;
            } else if(toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3){
                //We have a winner
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(true);
                challenge23.setChallengeWinnerId(toScoreCard.getTeamId());
                winnerFound = true;
            }

            if(!winnerFound){
                //There is no winner yet . Continue to the next set
                byScoreCard.setWinner(false);
                toScoreCard.setWinner(false);
            } else{
                //Show Winner dialog.
                List<ScoreCardPair> winningCards = new ArrayList<>();
                ScoreCardPair byCardPair = new ScoreCardPair();
                byCardPair.byCard = byScoreCard;

                ScoreCardPair toCardPair = new ScoreCardPair();
                toCardPair.toCard = toScoreCard;

                winningCards.add(byCardPair);
                winningCards.add(toCardPair);

                showWinnerDialog(winningCards);
            }
        }



        if(d107ScoreCard == null){
            d107ScoreCard = new D107BeachVolleyballScoreCard();
        }

        // Only the scorecard's set number moves on, and never past the last set. The setNo field
        // is not changed here; loadChallengeScore copies the scorecard's set number into it.
        if(d107ScoreCard.getSetNo() < noOfSets){
            d107ScoreCard.setSetNo(d107ScoreCard.getSetNo()+1);
        }
        d107ScoreCard.setRounds(rounds);
        d107ScoreCard.setStrokeNo(strokeCount);
        d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
        d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);

        disableScoreButtons(leftActionView,rightActionView);
        challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
        // The scorecard still carries the set count stored earlier, since only the set number,
        // rounds, stroke number and team cards are refreshed here.
        SportsApiCalls.submitChallengeScore(challengeScore, new BeachVolleyballImagesCallback(UpdateD107BeachVolleyballScoreActivity.this,leftActionView,rightActionView));

    }

    // Accessors for the score callbacks
    public static Context getContext(UpdateD107BeachVolleyballScoreActivity activity) {
        return activity.context;
    }

    /**
     * Both helpers return the same inherited dialogHelper, so a callback that asks for either one
     * gets the one shared helper.
     */
    public static DialogHelper getProgressHelper(UpdateD107BeachVolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getSubmitProgressHelper(UpdateD107BeachVolleyballScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Static and given the activity, so it writes the choice straight into context.noOfSets. The
     * default is set to 3 before any radio button is touched, so pressing Ok at once starts a
     * 3-set match. Only the horizontal group with two options is shown; the vertical group stays
     * hidden.
     */
    public static void showNoOfSetsDialog(final UpdateD107BeachVolleyballScoreActivity context){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.no_of_set_selection,true)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        final MaterialDialog dialog = builder.build();
        final View dialogView = dialog.getCustomView();
        RadioGroup hRadioGroup = dialogView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = dialogView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = dialogView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = dialogView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = dialogView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = dialogView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = dialogView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = dialogView.findViewById(R.id.vRadioOption4);
        Button cancelButton = dialogView.findViewById(R.id.Cancel);
        Button okButton = dialogView.findViewById(R.id.Ok);
        TextView headerLabel = dialogView.findViewById(R.id.header);
        context.noOfSets = 3;

        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        headerLabel.setText("No. of Sets");
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");


        hRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
                // Checks the checked state because this listener fires for the newly checked
                // button. Its id picks 3 or 5, and any other id leaves the previous choice.
                if(radioButton.isChecked()){
                    if(id == R.id.hRadioOption1){
                        context.noOfSets = 3;
                    }else if(id == R.id.hRadioOption2){
                        context.noOfSets = 5;
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel closes the whole activity, since no rounds exist yet to score.
                context.finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // createRounds appends the header and set rows and submits them. Until then no
                // score row exists, so no point can be scored.
                context.createRounds(context.noOfSets);
            }
        });
        dialog.show();

    }

    /**
     * Greys out both score buttons and the undo button before a submit, so no further point or
     * undo can be sent until the reply arrives.
     */
    public void disableScoreButtons(ImageView leftActionView, ImageView rightActionView){
        leftActionView.setEnabled(false);
        rightActionView.setEnabled(false);
        _undoAction.setEnabled(false);

        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableScoreButtons. recordPoint calls it on both success and failure, so the
     * buttons come back either way.
     */
    public void enableScoreButtons(ImageView leftActionView, ImageView rightActionView){
        leftActionView.setEnabled(true);
        rightActionView.setEnabled(true);
        _undoAction.setEnabled(true);

        leftActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightActionView.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Reloads the whole match state from the server and replaces the local scorecards, rounds, set
     * number and stroke count. The set-count dialog appears only while noOfSets is 0, for a null
     * score before any scorecard is loaded. A failed fetch or a non-success status changes nothing.
     */
    public void loadChallengeScore(){

        // The challenge id is passed for both ids, matching how onCreate fills matchId and
        // challengeId.
        SportsApiCalls.fetchChallengeMatch(challenge23.getChallengeId(),challenge23.getChallengeId(), new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(JsonObject response) {
                if(response.has("statusDetails")){
                    int status = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(status == 200 && value.equalsIgnoreCase("success")){

                        // create a new Gson instance
                        Gson gson = new Gson();

                            JsonObject data = response.getAsJsonObject("data");
                            // A stored score replaces challengeScore. If it carries a scorecard,
                            // it also replaces every field of the match state, and local values
                            // that were never saved are lost.
                            if(!data.get("score").isJsonNull()){
                                JsonObject circketScoreObj = data.getAsJsonObject("score");
                                challengeScore = gson.fromJson(circketScoreObj.toString(), ChallengeScore.class);
                                if(challengeScore != null){
                                    d107ScoreCard = challengeScore.getD107BeachVolleyballScoreCard();
                                    if(d107ScoreCard != null){
                                        byScoreCard = d107ScoreCard.getByBeachVolleyballScoreCard();
                                        toScoreCard = d107ScoreCard.getToBeachVolleyballScoreCard();
                                        setNo = d107ScoreCard.getSetNo();
                                        noOfSets = d107ScoreCard.getNoOfSets();
                                        rounds = d107ScoreCard.getRounds();
                                        strokeCount = d107ScoreCard.getStrokeNo();

                                        // A null rounds list becomes an empty list so that later
                                        // add and remove calls work. The adapter is rebuilt only
                                        // when rounds came back from the server.
                                        if(rounds != null){
                                            Collections.sort(rounds);
                                            RoundsAdapter roundsAdapter = new RoundsAdapter(rounds,context);
                                            _volleyballRecycleView.setAdapter(roundsAdapter);
                                            roundsAdapter.notifyDataSetChanged();
                                        } else {
                                            rounds = new ArrayList<>();
                                        }

                                    }
                                }

                            } else {
                                // The score is set to null
                                if(noOfSets == 0){
                                    // A null score with no known set count means the match has not
                                    // been set up, so the scorer is asked for 3 or 5 sets.
                                    showNoOfSetsDialog(UpdateD107BeachVolleyballScoreActivity.this);
                                }
                            }



                    }

                } else {
                    // A response without statusDetails also opens the set-count dialog, but only
                    // while no set count is known.
                    if(noOfSets == 0){
                        showNoOfSetsDialog(UpdateD107BeachVolleyballScoreActivity.this);
                    }
                }
            }
        });

    }

    /**
     * Shows both teams' cards with sets won and the winner badge. The scorer can either take back
     * the match-winning point or submit the final result. Submit reattaches the two team cards,
     * stops streaming and sends the score with BeachVolleyballSaveMatchCallback. saveSetResult has
     * already filled in the rounds and the set and stroke numbers by the time either button can be
     * pressed.
     */
    public void showWinnerDialog(List<ScoreCardPair> winnerCards){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107BeachVolleyballScoreActivity.this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(R.layout.winner_confirmation_dialog,true);


        final MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();

        RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button editLabel = dialogView.findViewById(R.id.edit);
        Button submitMatchLabel = dialogView.findViewById(R.id.submit);

        LinearLayoutManager nLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(nLayoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        WinnerCardAdapter badmintonCardAdapter = new WinnerCardAdapter(winnerCards);
        winnerRecyclerView.setAdapter(badmintonCardAdapter);

        // Edit undoes the newest stroke, which is the winning point saveSetResult just recorded.
        // Taking it off the winner removes the set from that side's tally and clears its winner
        // flag.
        editLabel.setOnClickListener(view -> {
            //Edit the score
            undoPreviousStroke();
            dialog.dismiss();
        });
        submitMatchLabel.setOnClickListener(view -> {
            //Submit the match
            dialog.dismiss();
            // The progress dialog comes from the inherited dialogHelper, the same one the
            // callbacks reach through the static accessors.
            dialogHelper.show("Submitting result...", false);
            if(d107ScoreCard == null){
                d107ScoreCard = new D107BeachVolleyballScoreCard();
            }
            d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
            d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
            challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
            setStreaming(false);
            SportsApiCalls.submitChallengeScore(challengeScore, new BeachVolleyballSaveMatchCallback(UpdateD107BeachVolleyballScoreActivity.this));
        });

        dialog.show();


    }

    /**
     * Takes back the newest stroke of the current set without asking, for the winner dialog's edit
     * button. It follows the same steps as the confirmed undo in onUndoClicked, with two
     * differences: only the undone side's winner flag is cleared, and the reply goes to
     * BeachVolleyballRefreshCallback. Stepping back through empty sets lowers setNo, and nothing
     * here raises it again.
     */
    public final void undoPreviousStroke() {
        //Load the round of the current set
        currentRound = null;
        previousRound = null;

        if(rounds != null && !rounds.isEmpty()){
            for (Rounds round: rounds) {
                if(round.getPosition() == setNo){
                    currentRound = round;
                    previousRound = round;
                    break;
                }
            }
        }

        ToUndo toUndo = null;

        if(currentRound != null){
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList != null && !toUndoList.isEmpty()){
                //lets get the last
                for (ToUndo toUndoRound : toUndoList) {
                    // Matches the scorecard's stroke number, which is the last one submitted. For
                    // example, after strokes 1 to 12 the entry for stroke 12 is taken, and
                    // strokeCount drops to 11.
                    if(toUndoRound.getStrokeNo() == d107ScoreCard.getStrokeNo()){
                        toUndo = toUndoRound;
                        break;
                    }

                }

                if(toUndo != null){

                    if(toUndo.getType().equals("challengedBy"))
                    {
                        // A side already at 0 keeps its points, stroke count and sets won, but its
                        // entry is still removed and the scorecard resubmitted.
                        if(currentRound.getChallengedByPoints() > 0){
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());
                            strokeCount = strokeCount - 1;

                            List<Integer> challengedBySets =  byScoreCard.getSetsWon();
                            byScoreCard.setWinner(false);

                            if(challengedBySets != null){
                                boolean prepareListUpdate = false;
                                if(!challengedBySets.isEmpty()){
                                    boolean containsCurrentSet = challengedBySets.contains(setNo);
                                    if(containsCurrentSet){
                                        // For example, with sets won [2] and setNo 2, the list
                                        // empties and is stored as null.
                                        challengedBySets.remove((Integer) setNo);
                                    }
                                    if(challengedBySets.size() == 0){
                                        prepareListUpdate = true;
                                    }
                                }

                                if(prepareListUpdate){
                                    challengedBySets = null;
                                }
                                byScoreCard.setSetsWon(challengedBySets);
                            }

                        }
                    }else{
                        if(currentRound.getChallengedToPoints() > 0){
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());
                            strokeCount = strokeCount - 1;


                            List<Integer> challengedToSets =  toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);

                            if(challengedToSets != null){
                                boolean prepareListUpdate = false;
                                if(!challengedToSets.isEmpty()){
                                    boolean containsCurrentSet = challengedToSets.contains(setNo);
                                    if(containsCurrentSet){
                                        challengedToSets.remove((Integer) setNo);
                                    }
                                    if(challengedToSets.size() == 0){
                                        prepareListUpdate = true;
                                    }
                                }

                                if(prepareListUpdate){
                                    challengedToSets = null;
                                }
                                toScoreCard.setSetsWon(challengedToSets);
                            }

                        }
                    }

                    // The round is reopened whichever side lost the point.
                    currentRound.setWinnerId(null);
                    //Update the ToUndo list
                    if(toUndoList.contains(toUndo)){
                        toUndoList.remove(toUndo);
                    }
                    currentRound.setToUndoList(toUndoList);
                    //lets save the current score


                    if(previousRound != null){
                        // This is the same object as currentRound, so this remove and the add that
                        // follows move the round to the end of the list.
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);




                    //Re-write the score card
                    if(d107ScoreCard == null){
                        d107ScoreCard = new D107BeachVolleyballScoreCard();
                    }
                    // setNo may be lower than before if the search stepped back a set, and the
                    // submitted scorecard follows it.
                    d107ScoreCard.setNoOfSets(noOfSets);
                    d107ScoreCard.setRounds(rounds);
                    d107ScoreCard.setSetNo(setNo);
                    d107ScoreCard.setStrokeNo(strokeCount);
                    d107ScoreCard.setByBeachVolleyballScoreCard(byScoreCard);
                    d107ScoreCard.setToBeachVolleyballScoreCard(toScoreCard);
                    challengeScore.setD107BeachVolleyballScoreCard(d107ScoreCard);
                    SportsApiCalls.submitChallengeScore(challengeScore, new BeachVolleyballRefreshCallback(UpdateD107BeachVolleyballScoreActivity.this));

                }





            } else{

                // Moves to the previous set when the current one has no entries. For example, if
                // set 2 has none, set 1's newest stroke is taken instead.
                if(setNo > 1){
                    --setNo;
                    undoPreviousStroke();
                }
            }
        }
    }

    @OnClick(R.id.endEvent)
    public void endBroadcast(View view){
        // Stops streaming without leaving the screen or submitting any score.
        setStreaming(false);
    }

    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view){
        // toggle runs first. The challenge is then copied into the inherited field, and streaming
        // is set to the opposite of the inherited paused flag.
        toggle(view);
        challenge = challenge23;
        setStreaming(!paused);
    }

    /**
     * Shows the rounds as a header cell followed by one cell per set, with score buttons only on
     * the current set. It keeps the list object it is given, so changes the activity makes appear
     * on the next bind; a reload gives it a new adapter and list.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        // View Types
        private static final int HEADER = 1;
        private static final int ROW = 2;


        public List<Rounds> rounds;

        // Constructor
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }


        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds rounds = this.rounds.get(position);
            // Rounds flagged as the table header get the header layout, and every other item is a
            // set row.
            if (rounds.isTableHeader()) {
                return HEADER;
            } else{
                return ROW;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;

            // Inflate the layout according to the view type
            if(viewType == HEADER){
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view,parent,false);
                return new TableHeaderHolder(v);
            } else if(viewType == ROW){
                v = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view,parent,false);
                return new RoundRowHolder(v);
            }


            // Reached only for a view type other than the two that getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {
                case HEADER:
                    TableHeaderHolder tableHeaderHolder = (TableHeaderHolder) holder;
                    tableHeaderHolder.headerLabel.setText("Teams");
                    // Team names are read from the activity's current scorecards, looked up in the
                    // teams list by id.
                    if (byScoreCard != null) {
                        Team byTeam = findTeamById(byScoreCard.getTeamId());
                        // show the team name
                        UiHelper.showTeamName(byTeam, tableHeaderHolder.team1);

                    }
                    if (toScoreCard != null) {
                        Team toTeam = findTeamById(toScoreCard.getTeamId());
                        UiHelper.showTeamName(toTeam, tableHeaderHolder.team2);


                    }
                    break;

                case ROW:
                    RoundRowHolder roundRowHolder = (RoundRowHolder) holder;

                    // The label uses the adapter position, so it reads Set n only while the header
                    // is at index 0 and the sets are in order.
                    StringBuilder attemptValue = new StringBuilder().append("Set ");
                    attemptValue.append(position);

                    roundRowHolder.attemptLabel.setText(attemptValue.toString());
                    UiHelper.showBeachVolleyballChallengedByPoints(round,roundRowHolder.team1ScoreView);
                    UiHelper.showBeachVolleyballChallengedToPoints(round,roundRowHolder.team2ScoreView);

                    // Only the row whose position equals setNo shows score buttons and green
                    // lines. For example, with setNo 2, rows 1 and 3 hide their buttons.
                    if(setNo == position){
                        roundRowHolder.leftActionView.setVisibility(View.VISIBLE);
                        roundRowHolder.rightActionView.setVisibility(View.VISIBLE);
                        roundRowHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.green));
                        roundRowHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        roundRowHolder.leftActionView.setVisibility(View.GONE);
                        roundRowHolder.rightActionView.setVisibility(View.GONE);
                        roundRowHolder.linePoint1View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        roundRowHolder.linePoint2View.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on every bind because holders are recycled. They
                    // score for setNo, which is this row's set whenever its buttons are visible.
                    roundRowHolder.leftActionView.setOnClickListener(view -> roundRowHolder.onLeftActionClick(view));
                    roundRowHolder.rightActionView.setOnClickListener(view -> roundRowHolder.onRightActionClick(view));
                    break;

                default:
                    //Do Nothing
                    break;
            }
        }

        //ViewHolders

        ////////////////////////////////////////////
        public class TableHeaderHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel,team1,team2;

            public TableHeaderHolder(View itemView) {
                super(itemView);

                headerLabel =(TextView) itemView.findViewById(R.id.headerLabel);
                team1 = (TextView) itemView.findViewById(R.id.team1);
                team2 = (TextView) itemView.findViewById(R.id.team2);
            }
        }

        ////////////////////////////////////////////
        public class RoundRowHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel,team1ScoreView,team2ScoreView;
            public ImageView leftActionView, rightActionView;
            public View linePoint1View, linePoint2View;

            public void onLeftActionClick(View view) {
                // Left scores for the challenging side and right for the challenged side. Both
                // pass this row's buttons so they can be disabled while the submit is pending.
                onPointScored(setNo,"challengedBy",leftActionView,rightActionView);
            }

            public void onRightActionClick(View view){
                onPointScored(setNo,"challengedTo",leftActionView,rightActionView);
            }

            public RoundRowHolder(View itemView) {
                super(itemView);

                attemptLabel =(TextView) itemView.findViewById(R.id.attempt);
                team1ScoreView = (TextView) itemView.findViewById(R.id.team1Score);
                team2ScoreView = (TextView) itemView.findViewById(R.id.team2Score);
                leftActionView = (ImageView) itemView.findViewById(R.id.teamLeftAction);
                rightActionView = (ImageView) itemView.findViewById(R.id.teamRightAction);
                linePoint1View = itemView.findViewById(R.id.linePoint1);
                linePoint2View = itemView.findViewById(R.id.linePoint2);
            }
        }
    }

    /**
     * Holds one team's card in one of two slots. saveSetResult fills byCard in one pair and toCard
     * in another.
     */
    public class ScoreCardPair {
        public BeachVolleyballScoreCard byCard,toCard;
    }

    /**
     * Lists the teams in the winner dialog, one card per pair, showing name, sets won, team icon
     * and a winner badge.
     */
    public class WinnerCardAdapter extends RecyclerView.Adapter<WinnerCardAdapter.PlayerCardHolder>
    {
        public List<ScoreCardPair> cards;


        // Constructor
        public WinnerCardAdapter(List<ScoreCardPair> cards) {
            this.cards = cards;
        }


        @Override
        public int getItemCount() {
            return cards.size();
        }


        @Override
        public PlayerCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_squash,null);
            PlayerCardHolder pvh = new PlayerCardHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(PlayerCardHolder holder, int position) {
            ScoreCardPair cardPair = cards.get(position);

            // Both slots bind into the same holder. If a pair had both set, the byCard, bound
            // second, is what would show.
            if(cardPair.toCard != null){
                BeachVolleyballScoreCard scoreCard = cardPair.toCard;
                Team team  = findTeamById(scoreCard.getTeamId());
                // When showTeamAndBeachVolleySets returns null, the label shows zero sets instead
                // of being built from the tally.
                if(UiHelper.showTeamAndBeachVolleySets(team, holder.playerName, scoreCard) != null){
                    StringBuilder setLabel = new StringBuilder().append("Sets won : ");
                    UiHelper.showBeachVolleyballSetsWon(scoreCard,setLabel,holder.playerScore);
                } else{
                    //No Points yet
                    holder.playerScore.setText("Sets won : 0");
                }

                // The icon is loaded through Glide only when the team has a non-empty icon value;
                // otherwise the default team icon is shown.
                if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
                } else{
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // The badge follows the winner flag that saveSetResult sets, or that undo clears.
                if(scoreCard.isWinner()){
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else{
                    holder.winnerImageLayout.setVisibility(View.GONE);

                }


            }

            if(cardPair.byCard != null){
                BeachVolleyballScoreCard scoreCard = cardPair.byCard;
                Team team  = findTeamById(scoreCard.getTeamId());
                if(UiHelper.showTeamAndBeachVolleySets(team, holder.playerName, scoreCard) != null){
                    StringBuilder setLabel = new StringBuilder().append("Sets won : ");
                    UiHelper.showBeachVolleyballSetsWon(scoreCard,setLabel,holder.playerScore);
                } else{
                    //No Points yet
                    holder.playerScore.setText("Sets won : 0");
                }

                if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                    ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp)).into(holder.playerProfile);
                } else{
                    holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                }

                if(scoreCard.isWinner()){
                    holder.winnerImageLayout.setVisibility(View.VISIBLE);
                } else{
                    holder.winnerImageLayout.setVisibility(View.GONE);

                }
            }
        }

        //ViewHolders
        public class PlayerCardHolder extends RecyclerView.ViewHolder {
            public TextView playerName, playerScore,winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerImageLayout;

            public PlayerCardHolder(View itemView) {
                super(itemView);
                playerName = (TextView) itemView.findViewById(R.id.playerName);
                playerScore = (TextView) itemView.findViewById(R.id.playerScore);
                winnerLabel = (TextView) itemView.findViewById(R.id.winnerLabel);
                playerProfile = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                winnerMedal = (ImageView) itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);
            }
        }


    }

    /**
     * Linear search of teams for the first team whose id equals teamId. Returns null for a null or
     * empty list, for no match, or for a null teamId.
     */
    public Team findTeamById(String teamId){
        //find the team
        Team teamObj = null;
        if(teams != null && !teams.isEmpty()){
            for (Team team: teams) {
                if(team.getTeamId().equals(teamId)){
                    teamObj = team;
                    break;
                }
            }
        }
        return teamObj;
    }

}
