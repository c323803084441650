/*
 * Keeps a table-tennis challenge score on screen and on the server while points are entered one
 * tap at a time. When fetchScore finds no stored score and no set count is known yet, two dialogs
 * ask for the number of sets and the points per set, and initRounds builds one header row plus one
 * row per set and submits them. Each tap goes through awardPoint, which either records an ordinary
 * point with recordPoint or, once the set is decided, asks for confirmation and saves it with
 * recordStroke, which also checks for a match winner. Saved points, set results and undos are
 * written into d107Score inside challengeScore, and the whole object is submitted; setNo,
 * strokeNo, rounds and the two score cards are shared by all these methods and are replaced from
 * the server copy whenever fetchScore succeeds. Undo works back through numbered stroke entries
 * kept on each round.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.TableTennisDismissCallback;
import app.scoring.callbacks3.TableTennisEndMatchCallback;
import app.scoring.callbacks3.TableTennisPhotoCallback;
import app.scoring.callbacks3.TableTennisSetEndCallback;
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
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scoring screen for one two-sided challenge. The sides are called "by" and "to" throughout and
 * come from entries 0 and 1 of the challenge's accepted list in onCreate.
 */
public class UpdateD107TableTennisScoreActivity extends BroadcastActivity {

    /**
     * Table-tennis part of the score, stored inside challengeScore before each submit. fetchScore
     * replaces it with the server copy, and its stored stroke number is what both undo paths look
     * up.
     */
    public D107TableTennisScoreCard d107Score;

    public Challenge challenge;

    /**
     * Rows for the set table: a header row at position 0 and one row per set whose position is the
     * set number. Lookups by position find the current set's row.
     */
    public List<Rounds> rounds;
    public List<User> users;
    public List<Team> teams;

    /**
     * Resolved from the challenge in onCreate. Only the user pair or the team pair is filled,
     * depending on the challenge type, and the assign methods copy the chosen id into the matching
     * score card.
     */
    public User byUser;
    public User toUser;

    public Team byTeam;
    public Team toTeam;

    /**
     * Whole request body for every submitChallengeScore call; its match id and challenge id are
     * both set from the challenge id in onCreate.
     */
    public ChallengeScore challengeScore;
    /**
     * Score cards for the two sides. Their ids are the contact number for a player or the team id
     * for a team, and each keeps the list of set numbers that side has won, stored as null when it
     * has won none.
     */
    public TableTennisScoreCard byScoreCard;
    public TableTennisScoreCard toScoreCard;

    public RoundsAdapter roundsAdapter;
    /**
     * Points needed to take a set, 11 or 21 from the setup dialog. Once both sides reach one less
     * than this, awardPoint switches to the deuce rule.
     */
    public int winningScore;
    /**
     * Current set, counted from 1. Because the header row sits at adapter position 0, only the row
     * whose adapter position equals setNo shows the scoring buttons. The undo paths can step it
     * back when the current set has no strokes yet.
     */
    public int setNo = 1;
    /**
     * Number of sets in the match, 3 or 5. It stays 0 until the setup dialog or a stored score
     * sets it, and fetchScore uses 0 to decide whether to open the set-count dialog.
     */
    public int noOfSets;
    /**
     * Running stroke counter for the whole match, not per set. Each recorded point takes the next
     * number and stores it in a ToUndo entry, so undo can find the latest point by matching
     * d107Score's stored stroke number.
     */
    public int strokeNo;
    /**
     * Both fields are pointed at the same round by the lookup at the start of awardPoint and of
     * the undo paths; the save paths then append that round to rounds and remove existingRound.
     */
    public Rounds existingRound=null;
    public Rounds pendingRound=null;
    @BindView(R.id._tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    /**
     * Static first setup step, given the activity. It reuses the generic selection layout, hides
     * the vertical radio group and offers 3 or 5 sets, writing the choice straight into the
     * activity's noOfSets. Cancel finishes the activity; OK passes noOfSets on to
     * showWinningScoreDialog.
     */
    public static void showNoOfSetsDialog(UpdateD107TableTennisScoreActivity context) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        RadioGroup horizontalRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton horizontalRadioButton1 = view.findViewById(R.id.hRadioOption1);
        RadioButton horizontalRadioButton2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup verticalRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton verticalRadioButton1 =view.findViewById(R.id.vRadioOption1);
        RadioButton verticalRadioButton2 = view.findViewById(R.id.vRadioOption2);
        RadioButton verticalRadioButton3 =view.findViewById(R.id.vRadioOption3);
        RadioButton verticalRadioButton4 =view.findViewById(R.id.vRadioOption4);
        Button cencelBtn = view.findViewById(R.id.Cancel);
        Button submitBtn = view.findViewById(R.id.Ok);

        TextView headerLabel = view.findViewById(R.id.header);

        headerLabel.setText("No. of Sets");

        verticalRadioGroup.setVisibility(View.GONE);

        horizontalRadioGroup.setVisibility(View.VISIBLE);
        horizontalRadioButton1.setText("3 Sets");
        horizontalRadioButton2.setText("5 Sets");
        // Default matches the first option, so pressing OK without touching the radio group still
        // gives a count of 3.
        context.noOfSets = 3;

        // Any checked id other than the two options returns without touching noOfSets, so only 3
        // or 5 can be stored.
        horizontalRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton btn = group.findViewById(checkedId);
            if(btn.isChecked()){
                int selected = 0;
                if (checkedId == R.id.hRadioOption1) {
                    selected = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    selected = 5;
                } else {
                    return;
                }
                context.noOfSets = selected;
            }
        });

        // The dialog cannot be cancelled or dismissed by an outside touch, so these two buttons
        // are the only ways out of setup.
        cencelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            context.finish();
        });

        submitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            context.showWinningScoreDialog(context.noOfSets);
        });

        dialog.show();
    }

    /**
     * Adapter for the set table. Rows of view type 1 show the two side names; rows of type 2 show
     * one set's points and, for the current set only, the two buttons that award a point.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        /**
         * Keeps the given list itself, so rounds added or removed by the save paths show up once
         * the adapter is notified or replaced.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context){
            this.rounds = rounds;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        /**
         * Header rows are flagged on the Rounds object; initRounds creates one, at position 0, and
         * every other row is a set.
         */
        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if(round.isTableHeader()){
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any other view type returns null, but getItemViewType only ever yields 1 or 2.
            if (viewType==1){
                View headerView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view,parent,false);
                return new HeaderViewHolder(headerView);
            }
            if(viewType==2){
                View dataView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view,parent,false);
                return new RoundViewHolder(dataView);
            }
            return null;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
            final Rounds round = rounds.get(pos);
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                case 1:
                    HeaderViewHolder rHolder = (HeaderViewHolder)holder;
                    // Rows are labelled as teams unless the challenge type is "buddy" or
                    // "unknown". The left column is the by side and the right column the to side,
                    // each looked up by its score card id.
                    if(! challenge.getChallengeType().equals("buddy") && !challenge.getChallengeType().equals("unknown")) {
                        rHolder.headerLabel.setText("Teams");
                        if(byScoreCard!=null){
                            Team team = findTeamById(byScoreCard.getId());
                            if (team != null)
                                UiHelper.showTeamName(team,rHolder.team1View);
                        }
                        // Without a to card the right column is left unfilled; the left column has
                        // already been bound by then.
                        if(toScoreCard == null){
                            return;
                        }
                        Team team = findTeamById(toScoreCard.getId());
                        if (team != null)
                            rHolder.team2View.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    }else{
                        rHolder.headerLabel.setText("Players");
                        if(byScoreCard!=null){
                            User user = findUserByContact(byScoreCard.getId());
                            if (user != null)
                                UiHelper.showUserName(user,rHolder.team1View);
                        }
                        if(toScoreCard == null){
                            return;
                        }
                        User user = findUserByContact(toScoreCard.getId());
                        if (user != null)
                            rHolder.team2View.setText(AppUtils.capitalizeWords(user.getName()));
                    }
                    break;

                case 2:
                    RoundViewHolder sHolder = (RoundViewHolder)holder;
                    // The row's adapter position is shown as the set number, which holds because
                    // the header row occupies position 0 after sorting.
                    UiHelper.showStringPlusInt("Set ",pos,sHolder.attemptView);
                    UiHelper.showTableTennisChallengedByPoints(round,sHolder.team1ScoreView);
                    UiHelper.showTableTennisChallengedToPoints(round,sHolder.team2ScoreView);

                    // Only the current set's row can take points: its buttons show and its lines
                    // turn green, while other rows hide the buttons and turn gray. Example: with
                    // setNo 2 in a 3-set match, the row at position 2 is active and rows 1 and 3
                    // are not.
                    if(setNo == pos){
                        sHolder.leftActionView.setVisibility(View.VISIBLE);
                        sHolder.rightActionView.setVisibility(View.VISIBLE);
                        sHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        sHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));

                    }else{
                        sHolder.leftActionView.setVisibility(View.GONE);
                        sHolder.rightActionView.setVisibility(View.GONE);
                        sHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        sHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are set again on every bind because holders are reused; the holder
                    // methods read setNo when clicked, not when bound.
                    sHolder.leftActionView.setOnClickListener(v->{
                        sHolder.onLeftActionClicked(v);
                    });

                    sHolder.rightActionView.setOnClickListener(v->{
                        sHolder.onRightActionClicked(v);
                    });
                    break;
            }
        }
        public class HeaderViewHolder extends RecyclerView.ViewHolder{
            public TextView headerLabel;
            public TextView team1View;
            public TextView team2View;
            public HeaderViewHolder(View view){
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1View = view.findViewById(R.id.team1);
                team2View = view.findViewById(R.id.team2);
            }
        }
        public class RoundViewHolder extends RecyclerView.ViewHolder{
            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1;
            public View linePoint2;

            public RoundViewHolder(View view){
                super(view);
                attemptView = view.findViewById(R.id.attempt);
                team1ScoreView = view.findViewById(R.id.team1Score);
                team2ScoreView = view.findViewById(R.id.team2Score);
                leftActionView = view.findViewById(R.id.teamLeftAction);
                rightActionView = view.findViewById(R.id.teamRightAction);
                linePoint1 = view.findViewById(R.id.linePoint1);
                linePoint2 = view.findViewById(R.id.linePoint2);

            }
            /**
             * The left button scores for the by side. The current setNo is passed rather than this
             * row's position, which is the same row since the buttons only show there.
             */
            public void onLeftActionClicked(View view1) {
                awardPoint(setNo,"challengedBy",leftActionView,rightActionView);
            }

            /**
             * The right button scores for the to side in the same way.
             */
            public void onRightActionClicked(View view1) {
                awardPoint(setNo,"challengedTo",leftActionView,rightActionView);
            }
        }
    }
    /**
     * Adds one point for the tapped side to the current set's round and decides whether that point
     * ends the set. A plain win needs winningScore points while the other side has at most
     * winningScore - 2; once both sides have at least winningScore - 1, play continues until one
     * side is two ahead. A deciding point sets the round's winner id and goes to
     * showSetConfirmation without saving; any other point goes to recordPoint. Either way the
     * point is already added to the round in memory.
     */
    public void awardPoint(int setNo,String type,ImageView leftActionView,ImageView rightActionView) {
        pendingRound=null;
        existingRound=null;

        // If no round has the current set's position, pendingRound stays null and the early
        // returns below ignore the tap.
        if(rounds!=null && !rounds.isEmpty()){
            for (Rounds round1 : rounds) {
                if(round1.getPosition()== setNo) {
                    existingRound=round1;
                    pendingRound = round1;
                    break;
                }
            }
        }
        String winnerName;

        // The type string is also stored in the ToUndo entry, and undo compares it with
        // "challengedBy" to know which side loses the point.
        if(type.equals("challengedBy")){
            if(pendingRound==null) return;
            pendingRound.setChallengedByPoints(pendingRound.getChallengedByPoints()+1);

            // Example with winningScore 11: 11-9 ends the set here because the other side is below
            // 10; 11-10 fails this test and falls through to the deuce check.
            if((pendingRound.getChallengedByPoints()>=winningScore) && (pendingRound.getChallengedToPoints()< (winningScore - 1))) {
                pendingRound.setWinnerId(pendingRound.getChallengedById());
                // Player challenges look the winner up by contact number and others by team id;
                // the name is only used in the confirmation message.
                if(challenge.getChallengeType().equals("buddy")
                        || (challenge.getChallengeType().equals("unknown")) ) {
                User user = findUserByContact(byScoreCard.getId());
                winnerName = user.getName();
                }else{
                    Team team = findTeamById(byScoreCard.getId());
                    winnerName = team.getTeamName();
                }

                showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                return;

            }
            // Deuce region: both sides have at least winningScore - 1. Example with 11: 11-10
            // gives diff 1, which is cleared to 0, so the point is just recorded; 12-10 gives diff
            // 2 and the by side takes the set.
            if((pendingRound.getChallengedByPoints() >= (winningScore - 1))
                    && (pendingRound.getChallengedToPoints()>=(winningScore -1))) {
                int diff = pendingRound.getChallengedByPoints() - pendingRound.getChallengedToPoints();
                // a set past deuce needs a lead of two points
                if (diff < 2 && diff > -2) {
                    diff = 0;
                }
                // With diff cleared to 0 neither branch runs and control falls through to
                // recordPoint.
                if (diff > 0) {//challengedBy won
                    pendingRound.setWinnerId(pendingRound.getChallengedById());
                    if(challenge.getChallengeType().equals("buddy")
                            || (challenge.getChallengeType().equals("unknown")) ) {
                        User user = findUserByContact(byScoreCard.getId());
                        winnerName = user.getName();
                    }else{
                        Team team = findTeamById(byScoreCard.getId());
                        winnerName = team.getTeamName();
                    }


                    showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                    return;
                } else if (diff < 0 ) {//challengedTo won
                    pendingRound.setWinnerId(pendingRound.getChallengedToId());
                    if(challenge.getChallengeType().equals("buddy")
                            || (challenge.getChallengeType().equals("unknown")) ) {
                        User user = findUserByContact(toScoreCard.getId());
                        winnerName = user.getName();
                    }else{
                        Team team = findTeamById(toScoreCard.getId());
                        winnerName = team.getTeamName();
                    }
                    showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                    return;
                }
            }
            // Reached for every by-side point that does not decide the set.
            recordPoint(type,leftActionView,rightActionView);
        }
        else if (type.equals("challengedTo")){
            // Mirror of the by branch for the to side: the plain-win test, the deuce test and the
            // winner names all use the to card.
            if(pendingRound==null) return;
            pendingRound.setChallengedToPoints(pendingRound.getChallengedToPoints()+1);

            // Example with winningScore 21: 21-19 for the to side ends the set; 21-20 moves on to
            // the deuce check.
            if((pendingRound.getChallengedToPoints()>=winningScore) && (pendingRound.getChallengedByPoints()< (winningScore - 1))) {
                pendingRound.setWinnerId(pendingRound.getChallengedToId());
                if(challenge.getChallengeType().equals("buddy")
                        || (challenge.getChallengeType().equals("unknown")) ) {
                    User user = findUserByContact(toScoreCard.getId());
                    winnerName = user.getName();
                }else{
                    Team team = findTeamById(toScoreCard.getId());
                    winnerName = team.getTeamName();
                }

                showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                return;

            }

            // Same deuce rule as for the by side, so the result depends only on the score, not on
            // who scored last. Example with 11: to at 13 and by at 11 gives diff -2 and the to
            // side takes the set.
            if((pendingRound.getChallengedByPoints() >= (winningScore - 1))
                    && (pendingRound.getChallengedToPoints()>=(winningScore -1))) {
                int diff = pendingRound.getChallengedByPoints() - pendingRound.getChallengedToPoints();
                // a set past deuce needs a lead of two points
                if (diff < 2 && diff > -2) {
                    diff = 0;
                }
                if (diff > 0) {//challengedBy won
                    pendingRound.setWinnerId(pendingRound.getChallengedById());
                    if(challenge.getChallengeType().equals("buddy")
                            || (challenge.getChallengeType().equals("unknown")) ) {
                        User user = findUserByContact(byScoreCard.getId());
                        winnerName = user.getName();
                    }else{
                        Team team = findTeamById(byScoreCard.getId());
                        winnerName = team.getTeamName();
                    }
                    showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                    return;
                } else if (diff < 0 ) {//challengedTo won
                    pendingRound.setWinnerId(pendingRound.getChallengedToId());
                    if(challenge.getChallengeType().equals("buddy")
                            || (challenge.getChallengeType().equals("unknown")) ) {
                        User user = findUserByContact(toScoreCard.getId());
                        winnerName = user.getName();
                    }else{
                        Team team = findTeamById(toScoreCard.getId());
                        winnerName = team.getTeamName();
                    }
                    showSetConfirmation(winnerName,type, leftActionView,rightActionView);
                    return;
                }
            }
        // The to side's ordinary point is recorded the same way as the by side's.
        recordPoint(type,leftActionView,rightActionView);
        }
    }

    /**
     * Asks the scorer to confirm a set result that awardPoint has already applied in memory. Edit
     * takes back the point that was just added to the tapped side, so the set can go on, and
     * nothing is submitted; Save hands off to recordStroke, which saves the set result.
     */
    public void showSetConfirmation(String winnerName,String type, ImageView leftActionView, ImageView rightActionView) {

        MaterialDialog.Builder builder=new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();

        TextView msg =view.findViewById(R.id.msg);
        Button editSet = view.findViewById(R.id.edit);
        Button saveSet = view.findViewById(R.id.saveSet);

        StringBuilder stringBuilder =  new StringBuilder().append("Winner of set ");

        // setNo here is still the set the deciding point was scored in, because awardPoint does
        // not change it.
        msg.setText(stringBuilder.append(setNo).append(" is ").append(winnerName).toString());

        editSet.setOnClickListener(v -> {
            dialog.dismiss();
            // The type names the side that scored the deciding point, so only that side's count is
            // lowered. Example: a by point that made the score 11-9 goes back to 10-9.
            if(type.equals("challengedBy")){
                pendingRound.setChallengedByPoints(pendingRound.getChallengedByPoints()-1);
            }else{
                pendingRound.setChallengedToPoints(pendingRound.getChallengedToPoints()-1);
            }
        });

        saveSet.setOnClickListener(v -> {
          recordStroke(dialog,type,leftActionView,rightActionView,v);
        });

        dialog.show();
    }

    /**
     * Saves a set-deciding point. It stores an undo entry the same way recordPoint does, credits
     * setNo to the winning side's setsWon list, checks whether that side has now won the match,
     * moves d107Score's set number on and submits with the scoring buttons disabled.
     */
    public void recordStroke(MaterialDialog dialog,String type,ImageView leftActionView,ImageView rightActionView,View v){
        dialog.dismiss();

        if(pendingRound!=null){
            // A round with no undo list yet gets a new one, which is then written back onto the
            // round.
            List<ToUndo> undoList = pendingRound.getToUndoList();
            if(undoList == null){
                undoList = new ArrayList<>();
            }
            // Only this path sets the saved flag on a round; recordPoint does not.
            pendingRound.setSaved(true);
            // Stroke numbers keep counting across sets, so the undo paths can find this entry from
            // the stored stroke number.
            strokeNo = strokeNo +1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            undoList.add(toUndo);
            pendingRound.setToUndoList(undoList);
            // The round is appended before existingRound, the same object, is removed, the same
            // sequence recordPoint and the undo paths use.
            rounds.add(pendingRound);
        }
        if(existingRound!=null){
            rounds.remove(existingRound);
        }
        // The round's winner id is compared with each card id, and a set number is added only once
        // even if the same set is saved again. Example: the by side winning set 2 with setsWon [1]
        // ends with [1, 2].
        if(pendingRound.getWinnerId().equals(byScoreCard.getId())){
            List<Integer> wonSets = byScoreCard.getSetsWon();
            if(wonSets == null){
                wonSets = new ArrayList<>();
            }
            if(!wonSets.contains(setNo)) wonSets.add(setNo);
            byScoreCard.setSetsWon(wonSets);
        }
        if(pendingRound.getWinnerId().equals(toScoreCard.getId())){
            List<Integer> wonSets = toScoreCard.getSetsWon();
            if(wonSets == null){
                wonSets = new ArrayList<>();
            }
            if(!wonSets.contains(setNo)) wonSets.add(setNo);
            toScoreCard.setSetsWon(wonSets);
        }

        // The match goes to whoever holds a majority of sets: 2 of 3 or 3 of 5. Example: by
        // setsWon [1, 3] in a 3-set match makes the by side the winner; [1] alone leaves both
        // winner flags false. Any other set count skips the check.
        switch (noOfSets){
            case 3: {
                if(byScoreCard.getSetsWon()!=null && byScoreCard.getSetsWon().size()>=2){
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getId());
                    toScoreCard.setWinner(false);
                    // The winner dialog gets two entries, each holding only one card: the first
                    // the by card, the second the to card.
                    ArrayList<WinnerEntry> list = new ArrayList<>();
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    list.add(entry1);
                    list.add(entry2);
                    showWinnerDialog(list);
                }else if(toScoreCard.getSetsWon()!=null && toScoreCard.getSetsWon().size()>=2){
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getId());
                    ArrayList<WinnerEntry> list = new ArrayList<>();
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    list.add(entry1);
                    list.add(entry2);
                    showWinnerDialog(list);
                }else{
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }
            case 5: {
                if(byScoreCard.getSetsWon()!=null && byScoreCard.getSetsWon().size()>=3){
                    byScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(byScoreCard.getId());
                    toScoreCard.setWinner(false);
                    ArrayList<WinnerEntry> list = new ArrayList<>();
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    list.add(entry1);
                    list.add(entry2);
                    showWinnerDialog(list);
                } else if(toScoreCard.getSetsWon()!=null && toScoreCard.getSetsWon().size()>=3){
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    challenge.setChallengeWinnerId(toScoreCard.getId());
                    ArrayList<WinnerEntry> list = new ArrayList<>();
                    WinnerEntry entry1 = new WinnerEntry();
                    entry1.byCard = byScoreCard;
                    WinnerEntry entry2 = new WinnerEntry();
                    entry2.toCard = toScoreCard;
                    list.add(entry1);
                    list.add(entry2);
                    showWinnerDialog(list);
                }else{
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            }
        }

        // Created if missing so the setters below have an object to write into.
        if(d107Score ==null){
            d107Score = new D107TableTennisScoreCard();
        }

        // Advances the stored set number but not past noOfSets. Example: saving set 2 of 3 moves
        // it to 3; saving set 3 of 3 leaves it at 3. The setNo field is not changed here;
        // fetchScore is where the stored value is copied back into it.
        if (d107Score.getSetNo() < this.noOfSets) {
            d107Score.setSetNo(d107Score.getSetNo() + 1);
        }

        d107Score.setRounds( rounds);
        d107Score.setStrokeNo(strokeNo);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);
        challengeScore.setD107TableTennisScoreCard(d107Score);

        // The point buttons of the current row and the undo button are disabled before submitting;
        // the same two views are handed to the callback.
        disableScoreButtons(leftActionView,rightActionView);

        SportsApiCalls.submitChallengeScore(challengeScore,new TableTennisPhotoCallback(this,leftActionView,rightActionView));
    }

     /**
      * Second setup step. It reuses the selection layout to pick 11 or 21 points per set, writing
      * the choice into winningScore, then calls initRounds with the set count from the first step.
      * Cancel finishes the activity.
      */
     public final void showWinningScoreDialog(int sets) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.customView(R.layout.no_of_set_selection, true);
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        MaterialDialog dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        RadioGroup radioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton radioButton1 = view.findViewById(R.id.hRadioOption1);
        RadioButton radioButton2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup radioGroup2 = view.findViewById(R.id.vRadioGroup);
        RadioButton radioButton21 =view.findViewById(R.id.vRadioOption1);
        RadioButton radioButton22 = view.findViewById(R.id.vRadioOption2);
        RadioButton radioButton23 =view.findViewById(R.id.vRadioOption3);
        RadioButton radioButton24=view.findViewById(R.id.vRadioOption4);

        Button cencelBtn = view.findViewById(R.id.Cancel);
        Button submitBtn = view.findViewById(R.id.Ok);

        TextView headerLabel = view.findViewById(R.id.header);

        headerLabel.setText("Set Winning score");

        radioGroup2.setVisibility(View.GONE);

        radioGroup.setVisibility(View.VISIBLE);
        radioButton1.setText("11 Sets");
        radioButton2.setText("21 Sets");
        // Default matches the first option, so OK without a selection gives 11.
        winningScore =11;

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton btn = group.findViewById(checkedId);
            if(btn.isChecked()){
                int selected = 0;
                if (checkedId == R.id.hRadioOption1) {
                    selected = 11;
                } else if (checkedId == R.id.hRadioOption2) {
                    selected = 21;
                } else {
                    return;
                }
                winningScore = selected;
            }
        });

        cencelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        submitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            // The set table only gets its rows once both setup values are known.
            initRounds(sets);
        });

        dialog.show();
    }

    /**
     * Shows both sides' results once a match winner is found. Edit reverses the latest stroke
     * through undoLastStroke, which also resubmits the score; Submit stops streaming, puts the
     * final cards into d107Score and submits with the end-match callback while a progress message
     * is shown.
     */
    public void showWinnerDialog(List<WinnerEntry> list) {
        MaterialDialog.Builder builder=new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();

        RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
        Button editBtn = view.findViewById(R.id.edit);
        Button submitBtn = view.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        WinnerAdapter adapter = new WinnerAdapter(list);
        recyclerView.setAdapter(adapter);

        editBtn.setOnClickListener(v -> {
            undoLastStroke();
            dialog.dismiss();
        });

        submitBtn.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...",false);
            // d107Score is created here only if still missing, so the final submit carries the two
            // score cards either way.
            if(d107Score ==null){
                d107Score = new D107TableTennisScoreCard();
            }
            d107Score.setByTableTennisScoreCard(byScoreCard);
            d107Score.setToTableTennisScoreCard(toScoreCard);
            challengeScore.setD107TableTennisScoreCard(d107Score);
            // Streaming is turned off through the broadcast superclass before the final submit.
            super.setStreaming(false);

            SportsApiCalls.submitChallengeScore(challengeScore,new TableTennisEndMatchCallback(this));
        });
        dialog.show();

    }

    /**
     * Reads the challenge, users and teams from the intent, creates empty score cards and resolves
     * the two sides from the challenge's accepted list, then asks the server for any stored score.
     * The set table stays empty until fetchScore or initRounds attaches an adapter to the
     * RecyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_table_tennis_score);
        ButterKnife.bind(this);

        // Created before fetchScore so awardPoint and the undo paths have a list even when nothing
        // is stored.
        rounds = new ArrayList<>();

        LinearLayoutManager lm = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        _tableTennisRecycleView.setLayoutManager(lm);
        _tableTennisRecycleView.setHasFixedSize(true);
        roundsAdapter = new RoundsAdapter(rounds, context);

        byScoreCard = new TableTennisScoreCard();
        toScoreCard = new TableTennisScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        challengeScore = new ChallengeScore();

        if(getIntent()!=null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle !=null) {
                challenge = (Challenge) bundle.getSerializable("challenge");
                if (challenge != null) {
                    // Match id and challenge id both come from the challenge id; fetchScore also
                    // passes the challenge id for both.
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }
                // Users and teams arrive as JSON arrays and are parsed with Gson type tokens,
                // because a generic List<User> cannot be given as a plain class.
                String userString = UiHelper.readBundleString(bundle, "users");
                Type type = new TypeToken<List<User>>(){}.getType();
                this.users = new Gson().fromJson(userString,type);

                String teamString =bundle.getString("teams");
                type= new TypeToken<List<Team>>(){}.getType();
                this.teams = new Gson().fromJson(teamString,type);
            }
            
            // Only the type "team", in any case, resolves teams here; entry 0 becomes the by side
            // and entry 1 the to side. The adapters instead treat every type other than "buddy"
            // and "unknown" as teams.
            if(challenge.getChallengeType().equalsIgnoreCase("team")){
                this.byTeam = findTeamById(challenge.getAccepted().get(0));
                this.toTeam =findTeamById(challenge.getAccepted().get(1));
            }else{
                this.byUser = findUserByContact(challenge.getAccepted().get(0));
                this.toUser= findUserByContact(challenge.getAccepted().get(1));
            }
            // Must run after the side lookups, since they copy those ids into the new score cards;
            // fetchScore runs last and may replace both cards with stored ones.
            assignByParticipant();
            assignToParticipant();
            fetchScore();

        }
    }

    /**
     * Reverses the latest stroke without asking. It finds the current set's round; if that round
     * has no undo entries it steps setNo back one set and tries again, stopping at set 1. The
     * entry chosen is the one whose stroke number equals d107Score's stored stroke number. Its
     * points come off the side it names, that side loses this set from setsWon and its winner
     * flag, the round's winner id is cleared, and the whole score is resubmitted.
     */
    public final void undoLastStroke(){
        pendingRound =null;
        existingRound =null;

        if(rounds!=null && !rounds.isEmpty()){
            for (Rounds round1 : rounds) {
                if(round1.getPosition()== setNo) {
                    pendingRound = round1;
                    existingRound = round1;
                    break;
                }
            }
        }

        if(pendingRound!=null) {
            List<ToUndo> undoList = pendingRound.getToUndoList();
            if (undoList == null || undoList.isEmpty()) {
                // Example: set 2 has just begun with no strokes, so setNo drops to 1 and the call
                // repeats for set 1, where the set-winning point is the latest entry.
                if(setNo> 1){
                    setNo = setNo-1;
                    undoLastStroke();
                }
                return;
            }
            ToUndo undo =null;
            for(ToUndo toUndo: undoList){
                // The lookup uses the stored stroke number, not the strokeNo field; both hold the
                // same value after a save or a fetch. If no entry matches, nothing changes and
                // nothing is submitted.
                if(toUndo.getStrokeNo() == d107Score.getStrokeNo()){
                    undo = toUndo;
                    break;
                }
            }
            if(undo!=null){


                if (undo.getType().equals("challengedBy")) {
                    // A side already at zero keeps its points, the stroke counter and its sets,
                    // but the entry is still removed below.
                    if (pendingRound.getChallengedByPoints() > 0) {
                        pendingRound.setChallengedByPoints(pendingRound.getChallengedByPoints() - undo.getPoints());
                        strokeNo = strokeNo -1;
                        List<Integer> wonSets = byScoreCard.getSetsWon();
                        byScoreCard.setWinner(false);
                        if(wonSets!=null){
                            if(!wonSets.isEmpty()){
                                if(wonSets.contains(setNo)) {
                                    // Cast to Integer so List.remove(Object) removes the set
                                    // number as a value; remove(int) would treat it as an index.
                                    // Example: setsWon [1, 2] with setNo 2 becomes [1].
                                    wonSets.remove((Integer) setNo);
                                    pendingRound.setWinnerId(null);
                                }
                                // An emptied list is stored as null, the same as a side that never
                                // won a set; the match checks in recordStroke test for null before
                                // counting.
                                if (wonSets.size() == 0)  wonSets = null;
                            }
                            byScoreCard.setSetsWon(wonSets);
                        }
                    }
                } else {
                    if ((pendingRound.getChallengedToPoints() > 0)) {
                        strokeNo = strokeNo -1;
                        pendingRound.setChallengedToPoints(pendingRound.getChallengedToPoints() - undo.getPoints());

                        List<Integer> wonSets = toScoreCard.getSetsWon();
                        toScoreCard.setWinner(false);
                        if(wonSets!=null){
                            if(!wonSets.isEmpty()){
                                if(wonSets.contains(setNo)) {
                                    wonSets.remove((Integer) setNo);
                                    pendingRound.setWinnerId(null);
                                }
                                if (wonSets.size() == 0)  wonSets = null;
                            }
                            toScoreCard.setSetsWon(wonSets);
                        }
                    }
                }
                // The entry is removed even when no points were taken off, so the next undo moves
                // on to an earlier stroke.
                undoList.remove(undo);
                pendingRound.setToUndoList(undoList);

                if(existingRound!=null){
                    rounds.remove(existingRound);
                }
                rounds.add(pendingRound);
                if(d107Score ==null){
                    d107Score = new D107TableTennisScoreCard();
                }
                // The full score is rebuilt, including a setNo the step-back may have lowered, so
                // the server copy matches the undo.
                d107Score.setNoOfSets(noOfSets);
                d107Score.setRounds(rounds);
                d107Score.setSetNo(setNo);
                d107Score.setStrokeNo(strokeNo);
                d107Score.setWinningScore(winningScore);
                d107Score.setByTableTennisScoreCard(byScoreCard);
                d107Score.setToTableTennisScoreCard(toScoreCard);
                challengeScore.setD107TableTennisScoreCard(d107Score);

                SportsApiCalls.submitChallengeScore(challengeScore,new TableTennisSetEndCallback(this));
            }
        }
    }

    /**
     * Undo for the button. It uses the same search as undoLastStroke, including stepping back a
     * set when the current set has no strokes, but applies the change only after the scorer
     * confirms in a dialog. Unlike undoLastStroke, it clears both sides' winner flags and leaves
     * the round's winner id unchanged.
     */
    @OnClick
    public void onUndoClicked(View v){
        pendingRound =null;
        existingRound =null;

        if(rounds!=null && !rounds.isEmpty()){
            for (Rounds round1 : rounds) {
                if(round1.getPosition()== setNo) {
                    pendingRound = round1;
                    existingRound = round1;
                    break;
                }
            }
        }

        if(pendingRound!=null) {
            List<ToUndo> undoList = pendingRound.getToUndoList();
            if (undoList == null || undoList.isEmpty()) {
                if(setNo> 1){
                    setNo = setNo-1;
                    // Same step-back as in undoLastStroke; setNo stays lowered unless the dialog's
                    // Cancel restores it from d107Score.
                    onUndoClicked(v);
                }
                return;
            }
            ToUndo undo =null;
            for(ToUndo toUndo: undoList){
                if(toUndo.getStrokeNo() == d107Score.getStrokeNo()){
                    undo = toUndo;
                    break;
                }
            }
            if(undo!=null){
                Rounds round =pendingRound;

                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107TableTennisScoreActivity.this);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.customView(R.layout.custom_undo_dialog, true);
                builder.positiveText(("Ok"));
                builder.negativeText(("Cancel"));
                MaterialDialog dialog = builder.build();
                DotProgressBar progressBar =dialog.getCustomView().findViewById(R.id.dotProgress);
                // Copied into an effectively final local so the lambdas below can use it.
                ToUndo finalUndo = undo;
                // The action buttons' click listeners are replaced once the dialog shows, so the
                // library's own handling of those buttons no longer runs; Ok leaves the dialog
                // open with a progress indicator and passes it to the callback.
                dialog.setOnShowListener(dialogInterface -> {
                  dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v1 -> {
                      // Disabling Ok stops a second tap from running the undo twice while the
                      // submit is outstanding.
                      v1.setEnabled(false);
                      progressBar.setVisibility(View.VISIBLE);
                      if (finalUndo.getType().equals("challengedBy")) {
                          if (round.getChallengedByPoints() > 0) {
                              round.setChallengedByPoints(round.getChallengedByPoints() - finalUndo.getPoints());
                              strokeNo = strokeNo -1;
                              List<Integer> wonSets = byScoreCard.getSetsWon();
                              if(wonSets!=null){
                                  if(!wonSets.isEmpty()){
                                      if(wonSets.contains(setNo)) {
                                          wonSets.remove((Integer)setNo);
                                      }
                                      if (wonSets.size() == 0) wonSets = null;
                                  }
                                  byScoreCard.setSetsWon(wonSets);
                              }
                          }
                      } else {
                          if ((round.getChallengedToPoints() > 0)) {
                              strokeNo = strokeNo -1;
                              round.setChallengedToPoints(round.getChallengedToPoints() - finalUndo.getPoints());

                              List<Integer> wonSets = toScoreCard.getSetsWon();
                              if(wonSets!=null){
                                  if(!wonSets.isEmpty()){
                                      if(wonSets.contains(setNo)) {
                                          wonSets.remove((Integer)setNo);
                                      }
                                      if (wonSets.size() == 0) wonSets = null;
                                  }
                                  toScoreCard.setSetsWon(wonSets);
                              }
                          }
                      }
                      // Both flags are cleared whichever side lost the point.
                      byScoreCard.setWinner(false);
                      toScoreCard.setWinner(false);
                      undoList.remove(finalUndo);
                      pendingRound.setToUndoList(undoList);
                      if(existingRound!=null){
                          rounds.remove(existingRound);
                      }
                      rounds.add(round);
                      if(d107Score ==null){
                          d107Score = new D107TableTennisScoreCard();
                      }
                      d107Score.setNoOfSets(noOfSets);
                      d107Score.setRounds(rounds);
                      d107Score.setSetNo(setNo);
                      d107Score.setStrokeNo(strokeNo);
                      d107Score.setWinningScore(winningScore);
                      d107Score.setByTableTennisScoreCard(byScoreCard);
                      d107Score.setToTableTennisScoreCard(toScoreCard);
                      challengeScore.setD107TableTennisScoreCard(d107Score);

                      SportsApiCalls.submitChallengeScore(challengeScore,new TableTennisDismissCallback(this,dialog));
                  });
                  dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v1 -> {
                      // Restores the set number the step-back may have lowered. Example: at set 2
                      // with no strokes the search moved setNo to 1; Cancel puts it back to the
                      // stored 2.
                      setNo = d107Score.getSetNo();
                      dialog.dismiss();
                  });
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds the empty table for a new match: a header row at position 0 and rows 1 to sets with
     * both sides' ids and zero points. It then stores the set count, set 1, the rounds and the
     * winning score in d107Score and submits; a success reply reloads through fetchScore, and a
     * failure is ignored.
     */
    public void initRounds(int sets){
        Rounds round1 = new Rounds();
        round1.setTableHeader(true);
        round1.setPosition(0);
        rounds.add(round1);

        for(int i =1;i<=sets;i++){
            Rounds rounds1 = new Rounds();
            rounds1.setPosition(i);
            rounds1.setTableHeader(false);
            // Card ids were filled by the assign methods, so each round records which side is by
            // and which is to.
            rounds1.setChallengedById(byScoreCard.getId());
            rounds1.setChallengedByPoints(0);
            rounds1.setChallengedToId(toScoreCard.getId());
            rounds1.setChallengedToPoints(0);
            rounds.add(rounds1);
        }

        // Sorted by Rounds' natural order, the same sort fetchScore applies to loaded rounds.
        Collections.sort(rounds);


        roundsAdapter = new RoundsAdapter(rounds,context);
        roundsAdapter.notifyDataSetChanged();
        _tableTennisRecycleView.setAdapter(roundsAdapter);

        if(d107Score ==null){
            d107Score = new D107TableTennisScoreCard();
        }
        d107Score.setNoOfSets(noOfSets);
        d107Score.setSetNo(1);
        d107Score.setRounds(rounds);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);
        challengeScore.setD107TableTennisScoreCard(d107Score);

        // The reload replaces rounds, cards and counters with what the server stored, so the table
        // reflects the saved setup.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if(response.has("statusDetails")){
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success") ){
                        fetchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Records a point that does not end the set. It appends an undo entry with the next stroke
     * number and submits the scorecard. When the reply or the failure arrives, the score is fetched
     * again and the score buttons are re-enabled; a failed save also shows a message.
     */
    public void recordPoint(String type, final ImageView leftActionView, final ImageView rightActionView){

        if(d107Score ==null){
            d107Score = new D107TableTennisScoreCard();
        }

        if(pendingRound!=null) {
            List<ToUndo> undoList = pendingRound.getToUndoList();
            if(undoList == null){
                undoList = new ArrayList<>();
            }
            // Same numbering as recordStroke, so undo entries from ordinary and set-ending points
            // form one sequence.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            undoList.add(toUndo);
            pendingRound.setToUndoList(undoList);
            rounds.add(pendingRound);
        }
        if(existingRound!=null){
            rounds.remove(existingRound);
        }

        d107Score.setNoOfSets(noOfSets);
        d107Score.setSetNo(setNo);
        d107Score.setStrokeNo(strokeNo);
        d107Score.setRounds(rounds);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);
        challengeScore.setD107TableTennisScoreCard(d107Score);
        disableScoreButtons(leftActionView,rightActionView);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if(response.has("statusDetails")){
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success") ){
                        fetchScore();
                        enableScoreButtons(leftActionView,rightActionView);
                        return;
                    }
                }
                // A reply without a success status is handled as a failed save, with the same
                // refetch, button reset and message.
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable e) {
                fetchScore();
                enableScoreButtons(leftActionView,rightActionView);
                Toast.makeText(UpdateD107TableTennisScoreActivity.this, "Could not save the point. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Greys out both point buttons of the current row and the undo button so no further point or
     * undo can start while a submit is outstanding.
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
     * Turns the same three buttons back on with the green and undo colours.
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
     * Loads the saved score and replaces the local state with it: cards, set number, set count,
     * rounds, winning score and stroke number. A noOfSets of 0 means no match setup has happened
     * yet. In that case a reply with no usable score opens the set-count dialog; a failed fetch or
     * a non-success status changes nothing.
     */
    public void fetchScore(){
        // Both ids passed are the challenge id, matching how challengeScore is keyed in onCreate.
        SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(),challenge.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if(response.has("statusDetails")){
                    int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success") ){
                        Gson gson = new Gson();
                        JsonObject responseObj = response.getAsJsonObject("data");
                        JsonElement  dataObj = responseObj.get("score");
                        if(!dataObj.isJsonNull()) {
                            challengeScore = (ChallengeScore) UiHelper.parseJsonField(responseObj,"score", gson, ChallengeScore.class);
                        }else{
                            if(noOfSets ==0) {
                                showNoOfSetsDialog(UpdateD107TableTennisScoreActivity.this);
                            }
                            return;
                        }
                        // When parsing yields no score object the method stops before reading any
                        // score card.
                        if(challengeScore==null){
                            return;
                        }else {
                            d107Score = challengeScore.getD107TableTennisScoreCard();
                        }

                        // Without a table-tennis card inside the stored score, setup starts only
                        // if noOfSets is still 0.
                        if(d107Score!=null){
                            byScoreCard = d107Score.getByTableTennisScoreCard();
                            toScoreCard = d107Score.getToTableTennisScoreCard();
                            // setNo, strokeNo and the cards are overwritten here, which is how the
                            // fields catch up after recordStroke advances only d107Score's set
                            // number.
                            setNo = d107Score.getSetNo();
                            noOfSets =d107Score.getNoOfSets();
                            rounds = d107Score.getRounds();
                            winningScore = d107Score.getWinningScore();
                            strokeNo = d107Score.getStrokeNo();
                            if(rounds!=null) {
                                // Sorting restores the row order after the save paths append the
                                // edited round to the end of the list.
                                Collections.sort(rounds);
                                roundsAdapter = new RoundsAdapter(rounds, context);
                                _tableTennisRecycleView.setAdapter(roundsAdapter);
                                UiHelper.setRecyclerItemCount(rounds,-1,_tableTennisRecycleView);
                                roundsAdapter.notifyDataSetChanged();
                            }else{
                                // An empty list is kept so later lookups and save paths have a
                                // list to use.
                                rounds = new ArrayList<>();
                            }

                        }else{
                            if(noOfSets ==0) {
                                showNoOfSetsDialog(UpdateD107TableTennisScoreActivity.this);
                            }
                        }
                    }
                }else{
                    if(noOfSets ==0) {
                        showNoOfSetsDialog(UpdateD107TableTennisScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Linear search by team id; returns null when the list is null or empty or nothing matches.
     */
    @Nullable
    public Team findTeamById(String id){
        if(this.teams ==null || this.teams.isEmpty()){
            return null;
        }
        for(Team team :this.teams){
            if(team.getTeamId().equals(id)){
                return team;
            }
        }
        return null;
    }

    /**
     * Players are matched on contact number because that is the id the assign methods put on a
     * player's score card; returns null when the list is null or empty or nothing matches.
     */
    @Nullable
    public User findUserByContact(String id){
        if(this.users ==null || this.users.isEmpty()){
            return null;
        }
        for(User user :this.users){
            if(user.getContactNo().equals(id)){
                return user;
            }
        }
        return null;
    }


    /**
     * Toggles the broadcast in the superclass, hands it the challenge, then sets streaming to the
     * opposite of the inherited paused flag.
     */
    @OnClick
    public void startBroadcast(View v){
        super.toggle(v);
        super.challenge = challenge;
        setStreaming(!paused);
    }

    /**
     * Rows for the winner dialog, one per WinnerEntry. Each row shows one side's name, its sets
     * won, a picture and, for the match winner, the winner badge layout.
     */
    public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<WinnerEntry> items;

        public WinnerAdapter(List<WinnerEntry> items){
            this.items = items;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent,R.layout.score_preview_d107_table_tennis,null);
            return new WinnerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            final WinnerViewHolder nHolder =(WinnerViewHolder) holder;
            final WinnerEntry item = items.get(pos);


                // Same player/team split as the set table header. Each entry holds one card: the
                // to card is bound first when present, then the byCard check below decides whether
                // the by card is bound.
                if (challenge.getChallengeType().equals("buddy")
                    || (challenge.getChallengeType().equals("unknown"))) {
                    if(item.toCard!=null) {
                        User user = findUserByContact(item.toCard.getId());

                        // With the user found, the helper fills the name and its result decides
                        // whether sets won are listed; without a user, the card's setsWon list
                        // decides. A null result prints "Sets won : 0".
                        if ((user != null ? UiHelper.showUserAndTableTennisSets(user, nHolder.nameView,  item.toCard) : item.toCard.getSetsWon()) != null) {
                            StringBuilder stringBuilder =  new StringBuilder().append("Sets won : ");
                            UiHelper.showTableTennisSetsWon(item.toCard, stringBuilder, nHolder.scoreView);
                        } else {
                            nHolder.scoreView.setText("Sets won : 0");
                        }

                        // Profile pictures load through Glide with the male avatar as fallback.
                        // Without a picture, the avatar follows gender, any value other than
                        // "Male" giving the female one, and nothing is set when the user or gender
                        // is missing.
                        if (user != null && user.getProfilePic() != null && ! TextUtils.isEmpty(user.getProfilePic())) {
                            RequestBuilder<?> builder = (RequestBuilder<?>) UiHelper.requestProfilePicSizedSmall(user,
                                    Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                            builder.into(nHolder.profileView);
                        } else {
                            if (user != null && user.getGender() != null) {
                                if (user.getGender().equalsIgnoreCase("Male")) {
                                    nHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                } else {
                                    nHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                }
                            }
                        }

                        // The badge layout shows only for the card that recordStroke marked as
                        // winner.
                        if (item.toCard.isWinner()) {
                            nHolder.imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            nHolder.imageLayout.setVisibility(View.GONE);
                        }
                    }
                    // Entries built by recordStroke carry one card each, so the entry holding the
                    // to card stops here.
                    if (item.byCard == null) return;

                        User user = findUserByContact(item.byCard.getId());

                    if ((user != null ? UiHelper.showUserAndTableTennisSets(user, nHolder.nameView,  item.byCard) : item.byCard.getSetsWon()) != null) {
                        StringBuilder stringBuilder =  new StringBuilder().append("Sets won : ");
                        UiHelper.showTableTennisSetsWon(item.byCard, stringBuilder, nHolder.scoreView);
                    } else {
                        nHolder.scoreView.setText("Sets won : 0");
                    }

                    if (user != null && user.getProfilePic() != null && ! TextUtils.isEmpty(user.getProfilePic())) {
                        RequestBuilder<?> builder = (RequestBuilder<?>) UiHelper.requestProfilePicSizedSmall(user,
                                Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        builder.into(nHolder.profileView);
                    } else {
                        if (user != null && user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                nHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                nHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                        if (item.byCard.isWinner()) {
                            nHolder.imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            nHolder.imageLayout.setVisibility(View.GONE);
                        }
                } else {

                    // Team rows mirror the player rows, with the team icon or a default icon as
                    // the picture.
                    if(item.toCard!=null) {
                        Team team = findTeamById(item.toCard.getId());
                        if ((team != null ? UiHelper.showTeamAndTableTennisSets(team, nHolder.nameView, item.toCard) : item.toCard.getSetsWon()) != null) {
                            StringBuilder stringBuilder =  new StringBuilder().append("Sets won : ");
                            UiHelper.showTableTennisSetsWon(item.toCard, stringBuilder, nHolder.scoreView);
                        } else {
                            nHolder.scoreView.setText("Sets won : 0");
                        }

                        if(team != null && team.getTeamIcon()!=null && ! TextUtils.isEmpty(team.getTeamIcon())){
                            RequestBuilder<?> teamIconBuilder = (RequestBuilder<?>) UiHelper.requestTeamIconSized(team,
                                    Glide.with(context),R.drawable.team_icon_black_24dp);
                            teamIconBuilder.into(nHolder.profileView);
                        }else{
                            nHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                        }
                        if (item.toCard.isWinner()) {
                            nHolder.imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            nHolder.imageLayout.setVisibility(View.GONE);
                        }
                    }

                    if (item.byCard == null) return;

                    Team team = findTeamById(item.byCard.getId());

                    if ((team != null ? UiHelper.showTeamAndTableTennisSets(team, nHolder.nameView, item.byCard) : item.byCard.getSetsWon()) != null) {
                        StringBuilder stringBuilder =  new StringBuilder().append("Sets won : ");
                        UiHelper.showTableTennisSetsWon(item.byCard, stringBuilder, nHolder.scoreView);
                    } else {
                        nHolder.scoreView.setText("Sets won : 0");
                    }

                    if(team != null && team.getTeamIcon()!=null && ! TextUtils.isEmpty(team.getTeamIcon())){
                        RequestBuilder<?> teamIconBuilder = (RequestBuilder<?>) UiHelper.requestTeamIconSized(team,
                                Glide.with(context),R.drawable.team_icon_black_24dp);
                        teamIconBuilder.into(nHolder.profileView);
                    }else{
                        nHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (item.byCard.isWinner()) {
                        nHolder.imageLayout.setVisibility(View.VISIBLE);
                    } else {
                        nHolder.imageLayout.setVisibility(View.GONE);
                    }
                }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder{
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout imageLayout;

            public WinnerViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.playerName);
                scoreView = v.findViewById(R.id.playerScore);
                winnerLabel = v.findViewById(R.id.winnerLabel);
                profileView = v.findViewById(R.id.playerProfile);
                medalView = v.findViewById(R.id.winnerMedal);
                imageLayout = v.findViewById(R.id.winnerImageLayout);
            }
        }
    }
    /**
     * One side's card for the winner dialog; recordStroke fills only byCard in the first entry and
     * only toCard in the second.
     */
    public class WinnerEntry{
        public TableTennisScoreCard byCard;
        public TableTennisScoreCard toCard;
    }

    /**
     * Copies the by side's id into its score card: the contact number for a player or the team id
     * for a team. The team id is written last, so it would win if both were set; onCreate sets
     * only one of them.
     */
    public void assignByParticipant() {
        if (byUser != null) {
            byScoreCard.setId(byUser.getContactNo());
        }
        if (byTeam != null) {
            byScoreCard.setId(byTeam.getTeamId());
        }
    }

    /**
     * Same as assignByParticipant, for the to side and its score card.
     */
    public void assignToParticipant() {
        if (toUser != null) {
            toScoreCard.setId(toUser.getContactNo());
        }
        if (toTeam != null) {
            toScoreCard.setId(toTeam.getTeamId());
        }
    }
}
