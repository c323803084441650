/*
 * Runs a live scoring screen for a two-sided archery challenge. The screen has a horizontal table
 * with one row per set, a point picker for each side, set confirmation, undo, and a final winner
 * step. Shared state lives in the activity fields: the rounds table, the two ArcheryScoreCards
 * holding per-set match points, currentSet, strokeNo, and one D107ArcheryScoreCard wrapped in
 * challengeScore. Each action changes those fields, copies them into scoreCard and submits
 * challengeScore through SportsApiCalls. onCreate must run first, since it reads the challenge,
 * users and teams from the intent and sets both card ids before the first fetch. After the last
 * set, match-point totals or a tie-breaker choice pick the winner, and a preview dialog shows both
 * sides before the final submission.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks3.ArcheryDismissCallback;
import app.scoring.callbacks3.ArcheryEndMatchCallback;
import app.scoring.callbacks3.ArcheryFinishCallback;
import app.scoring.callbacks3.ArcheryRefreshCallback;
import app.scoring.callbacks3.ArcheryResultCallback;
import app.scoring.callbacks3.ArcheryScoreLoadCallback;
import app.util.AppUtils;
import app.dialog.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.d107.archery.ToUndo;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateD107ArcheryScoringActivity extends BroadcastActivity {

    /**
     * Table of set rows, bound by ButterKnife in onCreate and given an ArcheryTableAdapter by
     * initRounds.
     */
    @BindView(R.id.archeryRecycleView)
    public RecyclerView _archeryRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    /**
     * Undo trigger; onUndoClicked disables it for 1500 ms after each tap.
     */
    @BindView(R.id.undoAction)
    public Button _undoAction;
    /**
     * One-based number of the set being scored. It equals the Rounds position of the editable row
     * because the header row holds position 0. It also serves as a list index into rounds, and
     * currentSet-1 indexes the cards' points lists.
     */
    public int currentSet = 1;
    /**
     * Table rows in display order: a header row (view type 0), one row per set (type 1), then a
     * total row (type 2).
     */
    public List<Rounds> rounds;
    public Challenge challenge;
    /**
     * Challenger side: its id (contact number for players, team id for teams), one match-point
     * entry per confirmed set, and the winner flag.
     */
    public ArcheryScoreCard challengerCard;
    /**
     * Challenged side, kept with the same rules as challengerCard.
     */
    public ArcheryScoreCard challengedCard;
    /**
     * Created lazily by whichever method first needs it, then reused so every submission carries
     * the same object.
     */
    public D107ArcheryScoreCard scoreCard;
    /**
     * Set together with currentRound by the lookups in recordPoints, onUndoClicked and
     * endCurrentSet, so both point at the row whose position equals currentSet; it names the entry
     * to remove after that row is re-inserted.
     */
    public Rounds previousRound = null;
    /**
     * Row being edited; onSaveClick also sets it directly before the set confirmation dialog
     * opens.
     */
    public Rounds currentRound = null;
    /**
     * Number of sets in the match; onSetConfirmed decides the winner once currentSet reaches it,
     * and setNo never advances past it.
     */
    public int noOfSets;
    /**
     * Running count of point entries: recordPoints raises it by one for each entry and an undo
     * lowers it by one, and each ToUndo entry carries the count at which it was made.
     */
    public int strokeNo;
    /**
     * Payload sent on every submission; onCreate fills its match id and challenge id from the
     * challenge.
     */
    public ChallengeScore challengeScore;
    public User challengerUser, challengedUser;
    public Team challengerTeam, challengedTeam;
    /**
     * Players looked up by contact number for names and avatars; filled from the intent's JSON.
     */
    public List<User> users;
    /**
     * Teams looked up by team id; stays null when the intent has no "teams" string, and
     * findTeamById then returns null.
     */
    public List<Team> teams;
    /**
     * Display name picked in the tie-breaker list.
     */
    public String selectedWinnerName;

    /**
     * Shown by onSaveClick when either side of the row still reads 0, which means no points were
     * entered, because the picker cannot produce 0.
     */
    public static void showSelectPointsDialog(UpdateD107ArcheryScoringActivity archeryScoringActivity) {
        // Show a default MaterialDialog
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(archeryScoringActivity);
        builder.title("Please Select Points.");
        builder.positiveText("Ok");
        builder.cancelable(true);
        builder.canceledOnTouchOutside(true);
        com.afollestad.materialdialogs.MaterialDialog dialog = builder.build();
        builder.onPositive((shownDialog, which) -> shownDialog.dismiss());
        dialog.show();
    }

    /**
     * Both fetch arguments come from the challenge id, matching onCreate, which stores the
     * challenge id as both match id and challenge id.
     */
    public static void reloadChallengeScore(UpdateD107ArcheryScoringActivity archeryScoringActivity) {
        String challengeId = archeryScoringActivity.challenge.getChallengeId();
        String matchId = archeryScoringActivity.challenge.getChallengeId();
        SportsApiCalls.fetchChallengeMatch(matchId,challengeId,new ArcheryScoreLoadCallback(archeryScoringActivity));
    }


    /**
     * Turns the confirmed set's arrow scores into match points. The higher score earns 2 and the
     * lower earns 0; a draw gives 1 to each side. The values are appended to each card's points
     * list, totals are summed, and on the last set the winner step starts. The whole score is then
     * submitted with ArcheryDismissCallback, which receives the confirmation dialog. Example: by
     * 27 and to 19 give challenger +2 and challenged +0.
     */
    public void onSetConfirmed(TextView addSetButton, com.afollestad.materialdialogs.MaterialDialog mSetConfirmDialog, View v) {
        // Re-enables the row's save view, which onSaveClick disabled before opening this dialog.
        addSetButton.setEnabled(true);
        // currentRound comes from onSaveClick; if it is null no match points are added, but totals
        // and submission still run.
        if (currentRound != null) {
                List<Integer> team2Points;
                if (currentRound.getChallengedByPoints() >
                        currentRound.getChallengedToPoints()) {
                    // Before the first set the points list can be null, so a fresh list is created
                    // and stored back on the card.
                    List<Integer> team1Points = challengerCard.getPoints();
                    if(team1Points == null)
                        team1Points = new ArrayList<>();

                    team1Points.add(2);
                    challengerCard.setPoints(team1Points);

                    team2Points = challengedCard.getPoints();
                    if(team2Points == null)
                        team2Points = new ArrayList<>();
                    team2Points.add(0);
                } else if (currentRound.getChallengedByPoints() <
                        currentRound.getChallengedToPoints()) {
                    List<Integer> team1Points = challengerCard.getPoints();
                    if(team1Points == null)
                        team1Points = new ArrayList<>();

                    team1Points.add(0);
                    challengerCard.setPoints(team1Points);

                    team2Points = challengedCard.getPoints();
                    if(team2Points == null)
                        team2Points = new ArrayList<>();
                    team2Points.add(2);
                } else {

                    List<Integer> team1Points = challengerCard.getPoints();
                    if(team1Points == null)
                        team1Points = new ArrayList<>();

                    team1Points.add(1);
                    challengerCard.setPoints(team1Points);

                    team2Points = challengedCard.getPoints();
                    if(team2Points == null)
                        team2Points = new ArrayList<>();
                    team2Points.add(1);
                }
                // Each branch only builds the challenged list, so it is stored back once here.
                challengedCard.setPoints(team2Points);
            }

            // Totals count match points, not arrows. Example: points [2,1,0] sum to 3.
            int team1Total = 0;
            List<Integer> team1Points = challengerCard.getPoints();
            if(team1Points != null){
                for(Integer p : team1Points){
                    team1Total = team1Total+p;
                }
            }

            int team2Total = 0;
            List<Integer> team2Points = challengedCard.getPoints();
            if(team2Points != null){
                for(Integer p : team2Points){
                    team2Total = team2Total+p;
                }
            }

            // On the last set, noOfSets, the match is decided here: the higher total wins, and an
            // equal total asks the user to pick the winner.
            if(currentSet >= noOfSets){
                if(team1Total > team2Total){
                    challengerCard.setWinner(true);
                    challengedCard.setWinner(false);
                    challenge.setChallengeWinnerId(challengerCard.getId());
                    // Each pair holds just one card, so the preview list shows one row per side
                    // and the winner badge comes from each card's flag set above.
                    List<ScoreCardPair> scorePairs = new ArrayList<>();
                    ScoreCardPair pair1 = new ScoreCardPair();
                    pair1.challengerCard = challengerCard;
                    ScoreCardPair pair2 = new ScoreCardPair();
                    pair2.challengedCard = challengedCard;
                    scorePairs.add(pair1);
                    scorePairs.add(pair2);
                    showWinnerConfirmation(scorePairs);
                }else if(team1Total < team2Total){
                    challengerCard.setWinner(false);
                    challengedCard.setWinner(true);
                    challenge.setChallengeWinnerId(challengedCard.getId());
                    List<ScoreCardPair> scorePairs = new ArrayList<>();
                    ScoreCardPair pair1 = new ScoreCardPair();
                    pair1.challengerCard = challengerCard;
                    ScoreCardPair pair2 = new ScoreCardPair();
                    pair2.challengedCard = challengedCard;
                    scorePairs.add(pair1);
                    scorePairs.add(pair2);
                    showWinnerConfirmation(scorePairs);
                }else{
                    // With equal totals the user picks the winner; onWinnerSelected then makes its
                    // own submission in addition to the one below.
                    showTieBreakerDialog();
                }

            }

            if (scoreCard == null) {
                scoreCard = new D107ArcheryScoreCard();
            }

            // The set number advances by one but is capped at noOfSets. Example: with 3 sets,
            // setNo 2 becomes 3, and 3 stays 3.
            if(scoreCard.getSetNo() < noOfSets){
                scoreCard.setSetNo(scoreCard.getSetNo()+1);
            }
            scoreCard.setRounds(rounds);
            scoreCard.setStrokeNo(strokeNo);
            scoreCard.setByArcheryScoreCard(challengerCard);
            scoreCard.setToArcheryScoreCard(challengedCard);
            challengeScore.setD107ArcheryScoreCard(scoreCard);

            // This submission also runs on the last set, alongside the winner dialogs opened
            // above.
            SportsApiCalls.submitChallengeScore(challengeScore, new ArcheryDismissCallback(UpdateD107ArcheryScoringActivity.this, mSetConfirmDialog));

    }

    /**
     * Opens a number picker for one side; type is "challengedBy" for the challenger column or
     * "challengedTo" for the challenged column, as passed by the row click handlers.
     */
    public void showPointPicker(String type) {

        // Show a custom MaterialDialog using a custom layout resource
        com.afollestad.materialdialogs.MaterialDialog.Builder pickerBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateD107ArcheryScoringActivity.this);
        pickerBuilder.customView(R.layout.archery_number_picker, true);
        pickerBuilder.cancelable(false);
        pickerBuilder.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog mSetConfirmDialog = pickerBuilder.build();

        View pickerView = mSetConfirmDialog.getCustomView();


        final NumberPicker pointsPicker = pickerView.findViewById(R.id.pointsPicker);
        Button _dialogCancel = pickerView.findViewById(R.id.Cancel);
        Button _dialogOk = pickerView.findViewById(R.id.Ok);
        TextView _header = pickerView.findViewById(R.id.header);
        _header.setText("Archery Point Picker");
        // The range is 1 to 30 with 5 preselected; since 0 cannot be picked, a 0 in a row always
        // means that side has not been scored yet.
        pointsPicker.setMinValue(1);
        pointsPicker.setMaxValue(30);
        pointsPicker.setValue(5);

        _dialogCancel.setOnClickListener(v -> mSetConfirmDialog.dismiss());
        _dialogOk.setOnClickListener(v -> {
            // Clearing focus makes the picker commit any value typed into its edit field before
            // getValue reads it.
            pointsPicker.clearFocus();
            // Points always go to the set at currentSet, whichever row's score view opened the
            // picker.
            recordPoints(pointsPicker.getValue(),currentSet,type);
            mSetConfirmDialog.dismiss();
        });


        mSetConfirmDialog.show();

    }


    /**
     * Asks before closing the current set; addSetButton is the row's save view, which stays
     * disabled until cancel or onSetConfirmed re-enables it.
     */
    public void showSetConfirmation(TextView addSetButton) {
        // Show a custom MaterialDialog using a custom layout resource
        com.afollestad.materialdialogs.MaterialDialog.Builder confirmBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateD107ArcheryScoringActivity.this);
        confirmBuilder.customView(R.layout.set_confirmation_dialog, true);
        confirmBuilder.cancelable(false);
        confirmBuilder.canceledOnTouchOutside(false);
        com.afollestad.materialdialogs.MaterialDialog mSetConfirmDialog = confirmBuilder.build();

        View confirmView = mSetConfirmDialog.getCustomView();

        final TextView _confirmationMsg = confirmView.findViewById(R.id.msg);
        final Button _dialogCancel = confirmView.findViewById(R.id.edit);
        final Button _dialogOk = confirmView.findViewById(R.id.saveSet);
        // Example message for set 2: "Are you sure want to save set 2?".
        _confirmationMsg.setText(UiHelper.newBuilderWithString("Are you sure want to save set ").append(currentSet).append("?").toString());
        _dialogCancel.setOnClickListener(v -> {
            addSetButton.setEnabled(true);
            mSetConfirmDialog.dismiss();
        });
        _dialogOk.setOnClickListener(v -> onSetConfirmed(addSetButton,mSetConfirmDialog,v));

        mSetConfirmDialog.show();
    }

    /**
     * Applies one undo step after the user confirms. With a null undo and currentSet above 1, it
     * rolls back a whole set: currentSet drops by one and that set's match points are removed from
     * both cards. Otherwise it restores the score recorded in undo for its side and lowers
     * strokeNo. Either way the whole score is then submitted with ArcheryFinishCallback, which
     * receives the dialog.
     */
    public void showUndoDialog(Rounds round,ToUndo undo,List<ToUndo> undoList) {

        // Show a custom MaterialDialog using a custom layout resource
        com.afollestad.materialdialogs.MaterialDialog.Builder undoBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateD107ArcheryScoringActivity.this);
        undoBuilder.cancelable(false);
        undoBuilder.canceledOnTouchOutside(false);
        undoBuilder.customView(R.layout.custom_undo_dialog, true);
        undoBuilder.positiveText("Ok");
        undoBuilder.negativeText("Cancel");
        com.afollestad.materialdialogs.MaterialDialog mUndoDialog = undoBuilder.build();
        View undoView = mUndoDialog.getCustomView();
        DotProgressBar dotProgressBar = undoView.findViewById(R.id.dotProgress);
        // The action buttons are fetched in the show listener so the handlers are attached to the
        // buttons of the dialog actually on screen.
        mUndoDialog.setOnShowListener(dialog -> {
            mUndoDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(v -> {
                // Disabling OK and showing the dots keeps a second tap from sending another
                // submission while one is in flight.
                v.setEnabled(false);
                dotProgressBar.setVisibility(View.VISIBLE);
                if(currentSet > 1 && undo == null){
                    // Remove current set
                    currentSet = currentSet-1;
                    List<Integer> team1Points = challengerCard.getPoints();
                    if(team1Points != null){
                        if(!team1Points.isEmpty()){
                            team1Points.remove(currentSet-1);
                           if (team1Points.size() == 0) team1Points = null;
                        }
                        challengerCard.setPoints(team1Points);
                    }

                    List<Integer> team2Points =  challengedCard.getPoints();
                    if(team2Points != null){
                        if(!team2Points.isEmpty()){
                            team2Points.remove(currentSet-1);
                            if (team2Points.size() == 0) team2Points=null;
                        }
                        challengedCard.setPoints(team2Points);
                    }
                }else{
                    // onUndoClicked passes a null undo only when currentSet is above 1, so this
                    // branch receives a real entry; the type is compared case-sensitively, and any
                    // other value restores the challengedTo side.
                    if(undo.getType().equals("challengedBy")){
                        // Puts back the score that recordPoints saved before overwriting it.
                        round.setChallengedByPoints(undo.getPoints());
                    }else{
                        round.setChallengedToPoints(undo.getPoints());
                    }
                    // Lowering strokeNo and storing it in scoreCard below means the next undo
                    // looks for the entry made one stroke earlier.
                    strokeNo -= 1;
                }
                // The used entry leaves the row's undo list. The row object that onUndoClicked
                // found is then removed and re-added at index currentSet, which is its own slot
                // because the header sits at index 0.
                if(undo != null){
                    undoList.remove(undo);
                    currentRound.setToUndoList(undoList);

                    if(previousRound != null){
                        rounds.remove(previousRound);
                        rounds.add(currentSet, round);
                    }else{
                        rounds.add(currentSet, round);
                    }
                }
                if (scoreCard == null) {
                    scoreCard = new D107ArcheryScoreCard();
                }

                // The submitted set number is the possibly rolled-back currentSet.
                scoreCard.setNoOfSets(noOfSets);
                scoreCard.setRounds(rounds);
                scoreCard.setSetNo(currentSet);
                scoreCard.setStrokeNo(strokeNo);
                scoreCard.setByArcheryScoreCard(challengerCard);
                scoreCard.setToArcheryScoreCard(challengedCard);
                challengeScore.setD107ArcheryScoreCard(scoreCard);

                SportsApiCalls.submitChallengeScore(challengeScore, new ArcheryFinishCallback(UpdateD107ArcheryScoringActivity.this, mUndoDialog));

            });
            mUndoDialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(v -> {
                mUndoDialog.dismiss();
            });
        });

        mUndoDialog.show();
    }

    /**
     * Holder for one preview row; the code that builds the pairs sets only one of the two fields
     * in each pair.
     */
    public class ScoreCardPair {
        public ArcheryScoreCard challengerCard;
        public ArcheryScoreCard challengedCard;
    }

    /**
     * Lists the preview rows for the winner dialog. For each pair it binds whichever card is
     * present: name, summed match points, picture and winner badge. "buddy" and "unknown"
     * challenges look up players by contact number; all other types look up teams by id.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> items;
        public ScorePreviewAdapter(List<ScoreCardPair> items){
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_archery,null);

            return new PreviewPlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewPlayerViewHolder playerVH = (PreviewPlayerViewHolder)holder;
            ScoreCardPair pair = items.get(position);

            if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                ArcheryScoreCard challengedCard = pair.challengedCard;

                if(challengedCard != null){
                    User buddy = findUserByContact(challengedCard.getId());
                    // Name
                    playerVH.playerName.setText(AppUtils.capitalizeWords(buddy.getName()));
                    //Points
                    int playerPoints = 0;
                    // Example: points [2,0,1] display as "Points : 3"; a null list shows 0.
                    List<Integer> points = challengedCard.getPoints();
                    if (points != null){
                        for(Integer pointValue:points){
                            playerPoints = playerPoints + pointValue;
                        }
                    }

                    playerVH.playerScore.setText("Points : "+String.valueOf(playerPoints));
                    // ProfilePic
                    if(buddy.getProfilePic() != null && !TextUtils.isEmpty(buddy.getProfilePic())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(buddy.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp))
                                .into(playerVH.playerProfile);
                    }else{
                        // Any gender other than "Male" (case-insensitive) gets the female avatar.
                        if(buddy.getGender() != null){
                            if(buddy.getGender().equalsIgnoreCase("Male")){
                                playerVH.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            }else{
                                playerVH.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    // The badge follows the winner flag set on the card just before this dialog
                    // was built.
                    if(challengedCard.isWinner()){
                        playerVH.winnerBadge.setVisibility(View.VISIBLE);
                    }else{
                        playerVH.winnerBadge.setVisibility(View.GONE);
                    }
                }

                // Same binding as above for the challenger side, using its own card id.
                ArcheryScoreCard challengerCard = pair.challengerCard;
                if(challengerCard != null){
                    User buddy = findUserByContact(challengerCard.getId());
                    // Name
                    playerVH.playerName.setText(AppUtils.capitalizeWords(buddy.getName()));
                    //Points
                    int playerPoints = 0;
                    List<Integer> points = challengerCard.getPoints();
                    if (points != null){
                        for(Integer pointValue:points){
                            playerPoints = playerPoints + pointValue;
                        }
                    }

                    playerVH.playerScore.setText("Points : "+String.valueOf(playerPoints));
                    // ProfilePic
                    if(buddy.getProfilePic() != null && !TextUtils.isEmpty(buddy.getProfilePic())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(buddy.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp))
                                .into(playerVH.playerProfile);
                    }else{
                        if(buddy.getGender() != null){
                            if(buddy.getGender().equalsIgnoreCase("Male")){
                                playerVH.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            }else{
                                playerVH.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }
                    if(challengerCard.isWinner()){
                        playerVH.winnerBadge.setVisibility(View.VISIBLE);
                    }else{
                        playerVH.winnerBadge.setVisibility(View.GONE);
                    }
                }

            }else{
                // Team challenges use the team name and icon, falling back to the generic team
                // icon when no icon URL is set.
                ArcheryScoreCard challengedCard = pair.challengedCard;
                if(challengedCard != null){
                    Team team = findTeamById(challengedCard.getId());
                    // Name
                    playerVH.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    //Points
                    int playerPoints = 0;
                    List<Integer> points = challengedCard.getPoints();
                    if (points != null){
                        for(Integer pointValue:points){
                            playerPoints = playerPoints + pointValue;
                        }
                    }

                    playerVH.playerScore.setText("Points : "+String.valueOf(playerPoints));
                    // ProfilePic
                    if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp))
                                .into(playerVH.playerProfile);
                    }else{
                        playerVH.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if(challengedCard.isWinner()){
                        playerVH.winnerBadge.setVisibility(View.VISIBLE);
                    }else{
                        playerVH.winnerBadge.setVisibility(View.GONE);
                    }
                }

                // Challenger team row, bound the same way as the challenged team above.
                ArcheryScoreCard challengerCard = pair.challengerCard;
                if(challengerCard != null){
                    Team team = findTeamById(challengerCard.getId());
                    // Name
                    playerVH.playerName.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    //Points
                    int playerPoints = 0;
                    List<Integer> points = challengerCard.getPoints();
                    if (points != null){
                        for(Integer pointValue:points){
                            playerPoints = playerPoints + pointValue;
                        }
                    }

                    playerVH.playerScore.setText("Points : "+String.valueOf(playerPoints));
                    // ProfilePic
                    if(team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())){
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                                .load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp))
                                .into(playerVH.playerProfile);
                    }else{
                        playerVH.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if(challengerCard.isWinner()){
                        playerVH.winnerBadge.setVisibility(View.VISIBLE);
                    }else{
                        playerVH.winnerBadge.setVisibility(View.GONE);
                    }
                }

            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the preview row's views once per holder so binding avoids repeated lookups.
         */
        public class PreviewPlayerViewHolder extends RecyclerView.ViewHolder{
            public TextView playerName;
            public TextView playerScore;
            public CircleImageView playerProfile;
            public RelativeLayout winnerBadge;

            public PreviewPlayerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerBadge = itemView.findViewById(R.id.winnerImageLayout);


            }
        }
    }

    /**
     * Shows the final preview of both sides. Back closes it and calls endCurrentSet, which can
     * roll back the last set's match points. Submit closes it, shows progress through the base
     * activity's dialogHelper, turns streaming off and sends the score with
     * ArcheryEndMatchCallback.
     */
    public void showWinnerConfirmation(List<ScoreCardPair> scorePairs) {
        // Show a custom MaterialDialog using a custom layout resource
        com.afollestad.materialdialogs.MaterialDialog.Builder winnerBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateD107ArcheryScoringActivity.this);
        winnerBuilder.cancelable(false);
        winnerBuilder.canceledOnTouchOutside(false);
        winnerBuilder.customView(R.layout.winner_confirmation_dialog, true);
        com.afollestad.materialdialogs.MaterialDialog mWinnerConfirmDialog = winnerBuilder.build();
        View winnerView = mWinnerConfirmDialog.getCustomView();
        RecyclerView _previewRecyclerView = winnerView.findViewById(R.id.winnerRecyclerView);
        final Button _back = winnerView.findViewById(R.id.edit);
        final Button _submit = winnerView.findViewById(R.id.submit);

        // The preview uses a vertical list, so the two sides stack one above the other.
        LinearLayoutManager scoreLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _previewRecyclerView.setLayoutManager(scoreLayoutManager);
        _previewRecyclerView.setHasFixedSize(true);
        RecyclerView.Adapter P_adapter = new ScorePreviewAdapter(scorePairs);
        _previewRecyclerView.setAdapter(P_adapter);

        // endCurrentSet saves only when the current row's newest undo entry matches the stroke
        // count or currentSet is above 1; otherwise the dialog just closes.
        _back.setOnClickListener(v -> {
            mWinnerConfirmDialog.dismiss();
            endCurrentSet();

        });
        _submit.setOnClickListener(v -> {
            mWinnerConfirmDialog.dismiss();
            dialogHelper.show("Submitting result...",false);

            // The winner flags set earlier ride on the cards, so the payload only needs the two
            // cards attached again.
            if (scoreCard == null) {
                scoreCard = new D107ArcheryScoreCard();
            }
            scoreCard.setByArcheryScoreCard(challengerCard);
            scoreCard.setToArcheryScoreCard(challengedCard);
            challengeScore.setD107ArcheryScoreCard(scoreCard);

            // Streaming is switched off before the final result goes out.
            setStreaming(false);
            SportsApiCalls.submitChallengeScore(challengeScore, new ArcheryEndMatchCallback(UpdateD107ArcheryScoringActivity.this));

        });
        mWinnerConfirmDialog.show();
    }

    /**
     * Offers the two side names when totals are equal: team names for "team" challenges, otherwise
     * player names found by contact number. The challenger's name is passed on so onWinnerSelected
     * can tell which entry was chosen by comparing text.
     */
    public void showTieBreakerDialog() {

        boolean team = challenge.getChallengeType().equalsIgnoreCase("team");
        String challenger = team ? challengerTeam.getTeamName() : findUserByContact(challengerCard.getId()).getName();
        String challenged = team ? challengedTeam.getTeamName() : findUserByContact(challengedCard.getId()).getName();
        String[] players = {challenger,challenged};
        // Show Winner Selection Dialog
        com.afollestad.materialdialogs.MaterialDialog.Builder selectBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UpdateD107ArcheryScoringActivity.this);
        selectBuilder.cancelable(false);
        selectBuilder.canceledOnTouchOutside(false);
        selectBuilder.title("Both team have same score please select winner.");
        selectBuilder.items(players);
        // The single-choice list starts on index 0, the challenger, and the callback receives the
        // chosen entry's text.
        selectBuilder.itemsCallbackSingleChoice(0, (dialog, itemView, position, text) ->
                onWinnerSelected(challenger, dialog, itemView, position, text));
        selectBuilder.positiveText("Select");
        selectBuilder.show();
    }

    /**
     * Sets up the screen and the empty score model, then reads the challenge, players and teams
     * from the intent. It resolves both sides from the challenge's accepted list and asks the
     * server for the stored match. Card ids must be assigned before the fetch so any rows built
     * later carry them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this,R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_archery_scoring);
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        LinearLayoutManager horLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(horLayoutManager);
        // users is replaced by the intent's JSON below whenever extras are present.
        users = UiHelper.setRecyclerFixedSize(_archeryRecycleView, true);
        teams = new ArrayList<>();
        challengerCard = new ArcheryScoreCard();
        challengedCard = new ArcheryScoreCard();
        challengeScore = new ChallengeScore();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The challenge id doubles as match id here, matching the ids used by
                // fetchChallengeMatch.
                challenge = (Challenge) bundle.getSerializable("challenge");
                if(challenge != null){
                    challengeScore.setMatchId(challenge.getChallengeId());
                    challengeScore.setChallengeId(challenge.getChallengeId());
                }

                String us_string = UiHelper.readBundleString(bundle, "users");
                // The anonymous TypeToken subclass keeps the generic List<User> type so Gson
                // builds User objects rather than plain maps.
                Type userList = new com.google.gson.reflect.TypeToken<List<User>>() {
                }.getType();
                users = new Gson().fromJson(us_string, userList);

                String ts_string = bundle.getString("teams");
                Type teamsList = new com.google.gson.reflect.TypeToken<List<Team>>() {
                }.getType();
                // Gson returns null for a null string, so teams is null when no "teams" extra
                // exists; findTeamById handles a null list.
                teams = new Gson().fromJson(ts_string, teamsList);

            }

            // accepted index 0 is the challenger and index 1 the challenged, so the list needs at
            // least two entries.
            if(challenge.getChallengeType().equalsIgnoreCase("team")) {
                challengerTeam = findTeamById(challenge.getAccepted().get(0));
                challengedTeam = findTeamById(challenge.getAccepted().get(1));
            }else{
                challengerUser = findUserByContact(challenge.getAccepted().get(0));
                challengedUser = findUserByContact(challenge.getAccepted().get(1));
            }

            // Only one of user or team is set per side, so each card gets a contact number or a
            // team id.
            assignChallengerId();
            assignChallengedId();

            SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(),
                    new ArcheryScoreLoadCallback(UpdateD107ArcheryScoringActivity.this));
        }

    }

    /**
     * Handles the tie-breaker choice. It sets both winner flags and the challenge winner id from
     * the chosen name, opens the preview, advances setNo capped at noOfSets, and submits with
     * ArcheryResultCallback. Returning true lets the dialog accept the selection.
     */
    public boolean onWinnerSelected(String challenger, com.afollestad.materialdialogs.MaterialDialog mWinnerSelectDialog, View itemView, int position, CharSequence text) {

        // text is one of the two display names built in showTieBreakerDialog.
        selectedWinnerName = text.toString();
        if(selectedWinnerName.equalsIgnoreCase(challenger)){

            challengerCard.setWinner(true);
            challengedCard.setWinner(false);
            challenge.setChallengeWinnerId(challengerCard.getId());
            List<ScoreCardPair> scorePairs = new ArrayList<>();
            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.challengerCard = challengerCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.challengedCard = challengedCard;
            scorePairs.add(pair1);
            scorePairs.add(pair2);
            showWinnerConfirmation(scorePairs);

        }else{
            challengerCard.setWinner(false);
            challengedCard.setWinner(true);
            challenge.setChallengeWinnerId(challengedCard.getId());
            List<ScoreCardPair> scorePairs = new ArrayList<>();
            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.challengerCard = challengerCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.challengedCard = challengedCard;
            scorePairs.add(pair1);
            scorePairs.add(pair2);
            showWinnerConfirmation(scorePairs);
        }

        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }

        // Same capped increment as in onSetConfirmed. Example: with 5 sets, setNo 4 becomes 5.
        if(scoreCard.getSetNo() < noOfSets){
            scoreCard.setSetNo(scoreCard.getSetNo()+1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByArcheryScoreCard(challengerCard);
        scoreCard.setToArcheryScoreCard(challengedCard);
        challengeScore.setD107ArcheryScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new ArcheryResultCallback(UpdateD107ArcheryScoringActivity.this));

        return true;
    }

    /**
     * Static accessors let the callback classes, which are given this activity, reach its context
     * and progress helper.
     */
    public static Context contextOf(UpdateD107ArcheryScoringActivity archeryScoringActivity) {
        return archeryScoringActivity.context;
    }

    public static DialogHelper progressHelperOf(UpdateD107ArcheryScoringActivity archeryScoringActivity) {
        return archeryScoringActivity.dialogHelper;
    }

    /**
     * Returns the same helper as progressHelperOf.
     */
    public static DialogHelper resultProgressHelperOf(UpdateD107ArcheryScoringActivity archeryScoringActivity) {
        return archeryScoringActivity.dialogHelper;
    }

    /**
     * Reopens the last confirmed set after the user backs out of the winner preview. It clears
     * both winner flags, removes the match-point entry at currentSet-1 from each side, stores
     * emptied lists as null, and submits with ArcheryRefreshCallback. Example: noOfSets 3, points
     * [2,0,2] and currentSet 3 leave [2,0].
     */
    public void saveEndedSet(){

        List<Integer> team1Points = challengerCard.getPoints();
        challengerCard.setWinner(false);
        if(team1Points != null){
            if(!team1Points.isEmpty()){
                team1Points.remove(currentSet-1);
                if (team1Points.size() == 0) team1Points = null;
            }
            challengerCard.setPoints(team1Points);
        }

        List<Integer> team2Points =  challengedCard.getPoints();
        challengedCard.setWinner(false);
        if(team2Points != null){
            if(!team2Points.isEmpty()){
                team2Points.remove(currentSet-1);
                if (team2Points.size() == 0) team2Points=null;
            }
            challengedCard.setPoints(team2Points);
        }
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        // The submitted set number stays at currentSet, so the reopened set is the one being
        // scored.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setRounds(rounds);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByArcheryScoreCard(challengerCard);
        scoreCard.setToArcheryScoreCard(challengedCard);
        challengeScore.setD107ArcheryScoreCard(scoreCard);
        SportsApiCalls.submitChallengeScore(challengeScore, new ArcheryRefreshCallback(UpdateD107ArcheryScoringActivity.this));
    }

    // For Updating points after any action
    public void recordPoints(int points, int currentSet,String type){
        // Both lookups are reset so a row from an earlier call is never reused when no row matches
        // currentSet.
        currentRound = null;
        previousRound = null;

        // Only set rows can match: the header has position 0 and the total row has position
        // noOfSets+1. Example: with 3 sets, positions 1 to 3 are sets and 4 is the total.
        if (rounds != null && !rounds.isEmpty()) {
            for(Rounds round:rounds){
                if(round.getPosition() == currentSet){
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }

        // With no matching row nothing is recorded, but the score is still submitted below.
        if(currentRound != null){
            // saving undo action
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if(toUndoList == null) toUndoList = new ArrayList<>();
            // strokeNo is raised before tagging, so the newest entry carries the count that
            // onUndoClicked later matches against scoreCard's stroke number.
            strokeNo += 1;

            ToUndo undoAction = new ToUndo();
            undoAction.setStrokeNo(strokeNo);
            undoAction.setType(type);

            // The undo entry keeps the value being overwritten. Example: challengedBy was 0 and
            // the picker gave 8, so the entry holds 0 and the row now shows 8.
            if("challengedBy".equalsIgnoreCase(type)){
                undoAction.setPoints(currentRound.getChallengedByPoints());
                currentRound.setChallengedByPoints(points);
            }else if("challengedTo".equalsIgnoreCase(type)){
                undoAction.setPoints(currentRound.getChallengedToPoints());
                currentRound.setChallengedToPoints(points);
            }
            toUndoList.add(undoAction);
            currentRound.setToUndoList(toUndoList);

            // The row goes in at index currentSet and one occurrence of previousRound is removed
            // below, so the row is not left in the list twice.
            rounds.add(currentSet,currentRound);
        }

        if(previousRound != null){
            rounds.remove(previousRound);
        }

        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByArcheryScoreCard(challengerCard);
        scoreCard.setToArcheryScoreCard(challengedCard);
        challengeScore.setD107ArcheryScoreCard(scoreCard);
        //Update score to server

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(com.google.gson.JsonObject responseJson) {
                if(responseJson.has("statusDetails")){
                    int statusCode = responseJson.getAsJsonObject("statusDetails")
                            .get("code").getAsInt();
                    String statusValue = responseJson.getAsJsonObject("statusDetails")
                            .get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        reloadChallengeScore(UpdateD107ArcheryScoringActivity.this);
                    }
                }
            }
        });

    }

    /**
     * Builds the table model for numberOfSets sets: a header at position 0, set rows at 1 to n
     * with 0 points and both card ids, and a total row at position n+1. It sorts the rows,
     * installs a new ArcheryTableAdapter, records n sets with setNo 1, and submits, reloading the
     * match on success. Example: n 3 gives positions 0 to 4.
     */
    public void initRounds(int numberOfSets){

        /*
        * Constructing Headers
        * */
        Rounds header = new Rounds();
        header.setTableViewType(0);
        header.setPosition(0);
        rounds.add(header);

        /*
        * Constructing Sets
        * */
        for(int i=1; i <= numberOfSets; i++){
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);
            // Card ids are copied into each row, so they must be assigned before this runs.
            round.setChallengedById(challengerCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(challengedCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }

        /*
        * Constructing Total Row
        * */
        Rounds totalRow = new Rounds();
        totalRow.setTableViewType(2);
        // The list size at this point counts the header plus every set row, giving n+1.
        totalRow.setPosition(rounds.size());
        rounds.add(totalRow);
        // Sorting uses Rounds' own ordering.
        Collections.sort(rounds);

        RecyclerView.Adapter _archeryTableAdapter = new ArcheryTableAdapter(rounds, context);
        _archeryTableAdapter.notifyDataSetChanged();
        _archeryRecycleView.setAdapter(_archeryTableAdapter);

        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }

        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByArcheryScoreCard(challengerCard);
        scoreCard.setToArcheryScoreCard(challengedCard);
        challengeScore.setD107ArcheryScoreCard(scoreCard);
        //Update score to server

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(com.google.gson.JsonObject responseJson) {
                if(responseJson.has("statusDetails")){
                    int statusCode = responseJson.getAsJsonObject("statusDetails")
                            .get("code").getAsInt();
                    String statusValue = responseJson.getAsJsonObject("statusDetails")
                            .get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        reloadChallengeScore(UpdateD107ArcheryScoringActivity.this);
                    }
                }
            }
        });

    }

    /**
     * Looks for something to undo in the row at currentSet. If that row has undo entries, the one
     * whose stroke number equals scoreCard's is offered; when none matches, no dialog opens. If
     * the row has no entries and currentSet is above 1, the whole previous set is offered for
     * removal instead.
     */
    @OnClick(R.id.undoAction)
    public void onUndoClicked(View view) {

        currentRound = null;
        previousRound = null;
        _undoAction.setEnabled(false);
        // Re-enables the button after 1.5 s, so taps within that window are ignored.
        _undoAction.postDelayed(new Runnable() {
            @Override
            public void run() {
                _undoAction.setEnabled(true);
            }
        }, 1500);
        if (rounds != null && !rounds.isEmpty()) {
            for(Rounds round:rounds){
                if(round.getPosition() == currentSet){
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undoAction = null;
                for(ToUndo u:toUndoList){
                    // Matching scoreCard's stroke count picks the entry made by the most recent
                    // submitted point change.
                    if(u.getStrokeNo() == scoreCard.getStrokeNo()){
                        undoAction = u;
                        break;
                    }
                }
                if(undoAction != null){

                    showUndoDialog(currentRound,undoAction,toUndoList);
                }
            }else{
                if(currentSet > 1){
                    showUndoDialog(currentRound,null,toUndoList);
                }
            }
        }
    }

    /**
     * Uses the same row and undo lookup as onUndoClicked, but calls saveEndedSet directly instead
     * of asking. When neither condition holds, nothing is saved.
     */
    public void endCurrentSet() {

        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for(Rounds round:rounds){
                if(round.getPosition() == currentSet){
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo undoAction = null;
                for(ToUndo u:toUndoList){
                    if(u.getStrokeNo() == scoreCard.getStrokeNo()){
                        undoAction = u;
                        break;
                    }
                }
                if(undoAction != null){
                    // Update score to server
                    saveEndedSet();
                }
            }else{
                if(currentSet > 1){
                    //Update score to server
                    saveEndedSet();
                }
            }
        }
    }

    /**
     * Renders rounds as the score table, mapping Rounds table view types 0, 1 and 2 to view types
     * 1, 2 and 3. It holds the same list object that initRounds passed, so changes made by the
     * activity show up after a rebind.
     */
    public class ArcheryTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        /**
         * Gives the nested holders a named route to the activity's fields and methods.
         */
        private UpdateD107ArcheryScoringActivity outerActivity() { return UpdateD107ArcheryScoringActivity.this; }

        public ArcheryTableAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;

        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds round = rounds.get(position);
            if (round.getTableViewType() == 0) { // Header Row
                return 1;
            } else if (round.getTableViewType() == 1) { // Middle Rows
                return 2;
            } else {// Total Row
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_data_view, parent, false);
                return new RoundViewHolder(view);
            } else if (viewType == 3) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.archery_table_total_view, parent, false);
                return new TotalViewHolder(view);
            }
            // getItemViewType only returns 1 to 3, so one of the branches above always applies.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {

                case 1:
                    HeaderViewHolder houser = (HeaderViewHolder) holder;
                    // Header labels follow the challenge type: "Players" with player names for
                    // "buddy" and "unknown", "Teams" with team names otherwise.
                    if(challenge.getChallengeType().equals("buddy") || challenge.getChallengeType().equals("unknown")){
                        houser.headerLabel.setText("Players");
                        if(outerActivity().challengerCard != null) {
                            User challenger = outerActivity().findUserByContact(outerActivity().challengerCard.getId());
                            if (challenger != null) UiHelper.showUserName(challenger,houser.team1Header);
                        }
                        if(outerActivity().challengedCard != null) {
                            User challenged = outerActivity().findUserByContact(outerActivity().challengedCard.getId());
                            houser.team2Header.setText(challenged != null ? AppUtils.capitalizeWords(challenged.getName()) : "");
                        }
                    }else{
                        houser.headerLabel.setText("Teams");
                        if(outerActivity().challengerCard != null) {
                            Team challenger = outerActivity().findTeamById(outerActivity().challengerCard.getId());
                            if (challenger != null) UiHelper.showTeamName(challenger,houser.team1Header);
                        }
                        if(outerActivity().challengedCard != null) {
                            Team challenged = outerActivity().findTeamById(outerActivity().challengedCard.getId());
                            houser.team2Header.setText(challenged != null ? AppUtils.capitalizeWords(challenged.getTeamName()) : "");
                        }
                    }
                    break;
                case 2:
                    RoundViewHolder rouser = (RoundViewHolder) holder;
                    // The header sits at adapter position 0, so position equals set number.
                    // Example: position 2 shows "Sets 2".
                    UiHelper.showStringPlusInt("Sets ", position, rouser.attempt);
                    rouser.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    rouser.team2Score.setText(String.valueOf(round.getChallengedToPoints()));

                    // Only the row for currentSet gets the green save button, green underlines and
                    // enabled controls.
                    if (outerActivity().currentSet == position) {
                        rouser.save.setBackgroundResource(R.drawable.round_green_button);
                        rouser.save.setEnabled(true);
                        rouser.team1Score.setEnabled(true);
                        rouser.team2Score.setEnabled(true);
                        rouser.team1Line.setBackgroundColor(outerActivity().getResources()
                                .getColor(R.color.green));

                        rouser.team2Line.setBackgroundColor(outerActivity().getResources()
                                .getColor(R.color.green));
                    }

                    // Add Score
                    rouser.team1Score.setOnClickListener((View v)-> { rouser.onTeam1Click(v); });
                    rouser.team2Score.setOnClickListener((View v)-> { rouser.onTeam2Click(v); });

                    // The save handler receives the bound row, so it checks that row's own scores.
                    rouser.save.setOnClickListener((View v)-> {rouser.onSaveClick(round,v);});

                    break;
                case 3:
                    TotalViewHolder totouser = (TotalViewHolder) holder;

                    // Totals sum match points from the cards, not arrow scores. Example: [2,1]
                    // shows 3.
                    int ch1CP = 0;
                    List<Integer> ch1Points = outerActivity().challengerCard.getPoints();
                    if(ch1Points != null){
                        for(Integer p : ch1Points){
                            ch1CP = ch1CP+p;
                        }
                    }

                    int ch2CP = 0;
                    List<Integer> ch2Points = outerActivity().challengedCard.getPoints();
                    if(ch2Points != null){
                        for(Integer p : ch2Points){
                            ch2CP = ch2CP+p;
                        }
                    }

                    totouser.team1Total.setText(String.valueOf(ch1CP));
                    totouser.team2Total.setText(String.valueOf(ch2CP));

                    break;
            }

        }

        /**
         * Holds the header row's label and the two side-name views.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Header;
            public TextView team2Header;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Header = itemView.findViewById(R.id.team1);
                team2Header = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a set row's views; its click handlers open the picker for one side or start saving
         * the set.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public TextView save;
            public View team1Line;
            public View team2Line;

            public RoundViewHolder(View itemView) {
                super(itemView);

                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                save = itemView.findViewById(R.id.save);
                team1Line = itemView.findViewById(R.id.team1_line);
                team2Line = itemView.findViewById(R.id.team2_line);

            }

            // Add Score
            public void onTeam1Click( View v){
                outerActivity().showPointPicker("challengedBy");
            }

            public void onTeam2Click( View v){
                outerActivity().showPointPicker("challengedTo");
            }

            /**
             * Both sides must be nonzero first; since the picker's minimum is 1, a 0 means that
             * side has not been scored.
             */
            public void onSaveClick( Rounds round ,View v){
                if(round.getChallengedByPoints() == 0 || round.getChallengedToPoints() == 0){
                    showSelectPointsDialog(outerActivity());
                }else{
                    // The save view stays disabled until the confirmation dialog's cancel or
                    // onSetConfirmed re-enables it.
                    save.setEnabled(false);
                    outerActivity().currentRound = round;
                    outerActivity().showSetConfirmation(save);
                }
            }
        }

        /**
         * Holds the two total views of the last row.
         */
        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Total;
            public TextView team2Total;

            public TotalViewHolder(View itemView) {
                super(itemView);
                team1Total = itemView.findViewById(R.id.team1Total);
                team2Total = itemView.findViewById(R.id.team2Total);
            }
        }
    }

    /**
     * Linear search by team id; returns null for a null or empty list or when no team matches.
     */
    public Team findTeamById(String teamId) {
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        for (Team team : teams) {
            if (team.getTeamId().equals(teamId)) {
                return team;
            }
        }

        return null;
    }

    /**
     * Linear search by contact number; returns null for a null or empty list or when no player
     * matches.
     */
    public User findUserByContact(String contact) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (user.getContactNo().equals(contact)) {
                return user;
            }
        }

        return null;
    }

    /**
     * If both a user and a team were set, the team id would win because it is assigned last;
     * onCreate sets only one of them.
     */
    public void assignChallengerId(){
        if(challengerUser != null){
            challengerCard.setId(challengerUser.getContactNo());
        }
        if(challengerTeam != null){
            challengerCard.setId(challengerTeam.getTeamId());
        }
    }
    /**
     * Same rule as assignChallengerId, applied to the challenged side.
     */
    public void assignChallengedId(){
        if(challengedUser != null){
            challengedCard.setId(challengedUser.getContactNo());
        }
        if(challengedTeam != null){
            challengedCard.setId(challengedTeam.getTeamId());
        }
    }

    /**
     * Toggles the broadcast through the base activity, passes it this challenge, and sets
     * streaming to the opposite of its paused flag.
     */
    @OnClick({R.id.txtStartStream, R.id.imgStartStream})
    public void startBroadcast(View view) {
        super.toggle(view);
        super.challenge = challenge;
        setStreaming(!paused);
    }
}
