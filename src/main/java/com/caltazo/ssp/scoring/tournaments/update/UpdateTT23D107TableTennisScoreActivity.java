/*
 * Scores one tournament table tennis match set by set on a portrait screen, keeping the score in
 * activity fields and sending the whole score object to the server after each change.
 * loadMatchScore rebuilds the set count, target score, current set, stroke counter, both score
 * cards and the round list from the server's copy. When no score exists and no set count is known,
 * it runs the set-count dialog, then the winning-score dialog, which lead to createRounds. A tap
 * on a row's side button goes through recordStroke. That either saves the point with saveStroke
 * or, when the set is decided, asks for confirmation and lets confirmSetWinner record the set and
 * check for a match winner. The undo paths walk back one stroke at a time using per-round ToUndo
 * entries keyed by a stroke counter that runs across the whole match.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.TableTennisClosingCallback;
import app.scoring.callbacks4.TableTennisSetSaveCallback;
import app.scoring.callbacks4.TableTennisMatchCallback;
import app.scoring.callbacks4.TableTennisTournamentLoader;
import app.scoring.callbacks4.Tt23d107TableTennisResponseHandler;
import app.util.AppUtils;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity, whose toggle, paused flag, setStreaming, dialogHelper, context and
 * tournament and matches fields are used here. Every method reads and writes the shared fields
 * below, so roundList, currentRound, previousRound, setNo and strokeNo must stay consistent from
 * one call to the next.
 */
public class UpdateTT23D107TableTennisScoreActivity extends BroadcastActivity {

    //UI attributes
    @BindView(R.id._endEvent)
    public Button _endEvent;

    /**
     * Disabled together with the two side buttons of the current row while a stroke or set is
     * being saved, and enabled again by enableActionButtons.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;

    /**
     * Holds a header item at position 0 followed by one item per set, positions 1 to noOfSets,
     * shown side by side.
     */
    @BindView(R.id._tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;

    //List of users and teams
    public List<User> users;
    /**
     * Lookup lists for findTeamById and findUserByContact. They start empty in onCreate, and
     * header and winner rows show a name or picture only when a card's id is found in them.
     */
    public List<Team> teams;

    //Model attributes
    public Tournaments tournament;
    /**
     * Request body for every submitTournamentScore call. loadMatchScore replaces it with the
     * parsed server copy, so later submits send that object.
     */
    public TournamentScore tournamentScore;
    /**
     * Read from the intent extras. Both ids are also copied into tournamentScore and used to fetch
     * the match result.
     */
    public String tournamentId;
    public String matchId;
    /**
     * match receives a winner id as soon as recordStroke decides a set, so it must be non-null
     * before any set can end.
     */
    public OrganizedMatches organizedMatches;
    public Matches match;
    /**
     * Used only by setByScoreCardId and setToScoreCardId to give the two score cards their ids.
     */
    public Team team1;
    public Team team2;
    public User user1;
    public User user2;


    //Table tennis attributes
    public D107TableTennisScoreCard d107Score;
    /**
     * One-based number of the set being played. It matches a Rounds position, and the data row
     * whose adapter position equals it is the only one that shows scoring buttons.
     */
    public int setNo = 1;
    /**
     * Zero means no set count has been chosen yet. loadMatchScore treats zero as the signal to
     * open the set-count dialog.
     */
    public int noOfSets;
    public RoundsAdapter roundsAdapter;
    /**
     * The two sides of the match. Their ids are copied into each round's challengedById and
     * challengedToId, setsWon holds the set numbers each side has won, and the winner flag marks
     * the match winner.
     */
    public TableTennisScoreCard byScoreCard;
    public TableTennisScoreCard toScoreCard;
    /**
     * Rounds in display order. After each change the edited round is removed and added again at
     * the end, and Collections.sort restores the order when the list is rebuilt.
     */
    public List<Rounds> roundList;
    /**
     * Points needed to take a set, 11 or 21 from the winning-score dialog, or the server's value
     * after loadMatchScore.
     */
    public int winningScore;
    /**
     * Counts saved points across the whole match, not per set. Each ToUndo stores the value after
     * its increment, so the entry whose stroke number equals the last saved stroke number is the
     * most recent point.
     */
    public int strokeNo;
    /**
     * Both are set to the same Rounds object found by position. previousRound is the entry that is
     * removed from roundList before currentRound is re-added.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;



    //Miscellaneous attributes
    public int poolNo = 0, formatType = -1;
    public MatchResultUpdater matchResultUpdater;

    /**
     * Row holder for the winner dialog. Each instance built in this activity carries exactly one
     * card, either byCard or toCard, and WinnerAdapter draws one row per instance.
     */
    public class MatchResult {
        public TableTennisScoreCard byCard;
        public TableTennisScoreCard toCard;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_update_tt23_d107_table_tennis_score);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);

        // The list starts empty; createRounds or loadMatchScore fills it.
        roundList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(layoutManager);
        _tableTennisRecycleView.setHasFixedSize(true);
        // This adapter is created but not attached. createRounds and loadMatchScore create and
        // attach new ones.
        roundsAdapter = new RoundsAdapter(roundList, context);
        byScoreCard = new TableTennisScoreCard();
        toScoreCard = new TableTennisScoreCard();

        this.users = new ArrayList<User>();
        this.teams = new ArrayList<Team>();
        tournamentScore = new TournamentScore();
        // A missing matchId or tournamentId extra leaves the field null, and the null is still
        // copied into tournamentScore.
        if(getIntent() != null){
            if((getIntent().getStringExtra("matchId")) != null){
                this.matchId = getIntent().getStringExtra("matchId");
            }

            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if((getIntent().getStringExtra("tournamentId")) != null){
                this.tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);

            // With no tournament id nothing is fetched and no score is loaded. Otherwise a
            // non-cancelable loading dialog is shown and the loader callback receives this
            // activity.
            if(tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new TableTennisTournamentLoader(UpdateTT23D107TableTennisScoreActivity.this));
            }
        }
    }

    /**
     * Linear scan that returns the first team whose id equals teamId. It returns null for an empty
     * or null list, when nothing matches, and when teamId is null, because equals(null) is false.
     */
    public Team findTeamById(String teamId){
        if(teams != null && !teams.isEmpty()){
            for(Team team :teams){
                if(team.getTeamId().equals(teamId)){
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findTeamById, matching users by contact number.
     */
    public User findUserByContact(String contactNo){
        if(users != null && !users.isEmpty()){
            for(User user: users){
                if(user.getContactNo().equals(contactNo)){
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * When both user1 and team1 are set, the team id wins because it is assigned last. When
     * neither is set, the card keeps its current id.
     */
    public void setByScoreCardId()
    {
        if(user1 != null) {
            byScoreCard.setId(user1.getContactNo());
        }
        if(team1 != null){
            byScoreCard.setId(team1.getTeamId());
        }
    }

    /**
     * Mirror of setByScoreCardId for the second side; the team id again takes precedence over the
     * contact number.
     */
    public void setToScoreCardId()
    {
        if(user2 != null) {
            toScoreCard.setId(user2.getContactNo());
        }
        if(team2 != null){
            toScoreCard.setId(team2.getTeamId());
        }
    }

    /**
     * Shows the header item as view type 1 and each set as view type 2. Binding reads live
     * activity state (setNo, both score cards, tournament), so the list must be notified or
     * re-adapted after those change.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        //List of rounds attributes
        public List<Rounds> roundList;


        /**
         * Header row holding the label ("Players" or "Teams") and the two side names.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Text, team2Text;

            public HeaderViewHolder(View itemView){

                super(itemView);
                headerLabel = (TextView) itemView.findViewById(R.id.headerLabel);
                team1Text = (TextView) itemView.findViewById(R.id.team1);
                team2Text = (TextView) itemView.findViewById(R.id.team2);
            }

        }
        
        /**
         * Row for one set. The left button scores for the challengedBy side and the right button
         * for the challengedTo side.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptText, team1ScoreText, team2ScoreText;
            public ImageView leftAction, rightAction;
            public View linePoint1, linePoint2;
            public DataViewHolder(View itemView) {
                super(itemView);
                this.attemptText = (TextView) itemView.findViewById(R.id.attempt);
                this.team1ScoreText = (TextView) itemView.findViewById(R.id.team1Score);
                this.team2ScoreText = (TextView) itemView.findViewById(R.id.team2Score);
                this.leftAction = (ImageView) itemView.findViewById(R.id.teamLeftAction);
                this.rightAction = (ImageView) itemView.findViewById(R.id.teamRightAction);
                this.linePoint1 = itemView.findViewById(R.id.linePoint1);
                this.linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Passes the activity's current setNo rather than this row's position. Only the
             * current set's row shows its buttons, so the two agree.
             */
            public void onLeftActionClick(View v){
                recordStroke(setNo, "challengedBy", this.leftAction, this.rightAction);
            }

            public void onRightActionClick(View v){
                recordStroke(setNo, "challengedTo", this.leftAction, this.rightAction);
            }
        }

        /**
         * The context argument is not kept; only the list reference is stored, and it is shared
         * with the caller.
         */
        public RoundsAdapter(List<Rounds> roundList, Context context){
            this.roundList = roundList;
        }

        /**
         * Header items map to type 1 and every other item to type 2.
         */
        @Override
        public int getItemViewType(int position) {
            if(this.roundList.get(position).isTableHeader())
                return 1;
            return 2;
        }

        /**
         * getItemViewType only ever returns 1 or 2, so the null fallback below is not reached.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if(viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view,parent, false);
                return new HeaderViewHolder(view);
            }else if(viewType == 2){
                view = UiHelper.inflateViewWithAttach(parent,R.layout.squash_table_data_view, parent, false);
                return new DataViewHolder(view);
            }

            return null;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // round is used only by data rows; header rows take their names from the score cards.
            Rounds round = this.roundList.get(position);

            switch(viewHolder.getItemViewType()){
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // tournament must be loaded before the first bind. In "buddy" mode the card
                    // ids are contact numbers resolved to users; otherwise they are team ids.
                    if(tournament.getTournamentMode().equals("buddy")){
                        headerViewHolder.headerLabel.setText("Players");
                        if(byScoreCard != null) {
                            // The left name goes through UiHelper.showUserName, while the right
                            // name is set directly with capitalized words.
                            User user = findUserByContact(byScoreCard.getId());
                            if (user != null)
                                UiHelper.showUserName(user, headerViewHolder.team1Text);
                        }
                        if(toScoreCard != null) {
                            User user = findUserByContact(toScoreCard.getId());
                            if (user != null)
                                headerViewHolder.team2Text.setText(AppUtils.capitalizeWords(user.getName()));
                        }

                    }else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if(byScoreCard != null) {
                            // An id that matches no loaded team leaves the text as inflated or as
                            // a recycled row left it.
                            Team team = findTeamById(byScoreCard.getId());
                            if (team != null)
                                UiHelper.showTeamName(team, headerViewHolder.team1Text);
                        }

                        if(toScoreCard != null) {
                            Team team = findTeamById(toScoreCard.getId());
                            if (team != null)
                                headerViewHolder.team2Text.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }
                    }
                    break;
                case 2:
                    DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    // The label uses the adapter position. With the header at position 0 after
                    // sorting, the item at position 2 is labelled "Set 2".
                    String string = new StringBuilder().append("Set ").append(position).toString();
                    dataViewHolder.attemptText.setText(string);
                    // Each row's point totals are drawn by UiHelper from the round itself.
                    UiHelper.showTableTennisChallengedByPoints(round, dataViewHolder.team1ScoreText);
                    UiHelper.showTableTennisChallengedToPoints(round, dataViewHolder.team2ScoreText);


                    // Only the current set's row gets visible buttons and green lines; every other
                    // set is drawn gray with its buttons gone.
                    if(setNo == position){
                        dataViewHolder.leftAction.setVisibility(View.VISIBLE);
                        dataViewHolder.rightAction.setVisibility(View.VISIBLE);
                        dataViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        dataViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    }else {
                        dataViewHolder.leftAction.setVisibility(View.GONE);
                        dataViewHolder.rightAction.setVisibility(View.GONE);
                        dataViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        dataViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // Listeners are reassigned on every bind because holders are recycled between
                    // rows.
                    dataViewHolder.leftAction.setOnClickListener(v -> dataViewHolder.onLeftActionClick(v));
                    dataViewHolder.rightAction.setOnClickListener(v -> dataViewHolder.onRightActionClick(v));

                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Counts the header item as well, so noOfSets sets give noOfSets plus one items.
            return this.roundList.size();
        }

    }

    /**
     * Asks for best of 3 or 5 sets. The dialog cannot be dismissed by back or an outside touch,
     * Cancel finishes the activity, and OK moves on to the winning-score dialog.
     */
    private void showNoOfSetsDialog(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107TableTennisScoreActivity.this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hOption2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vOption4 = view.findViewById(R.id.vRadioOption4);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);
        header.setText("No. of Sets");
        // Only the horizontal group with two options is used; the vertical group is hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hOption1.setText("3 Sets");
        hOption2.setText("5 Sets");

        // Preset so that pressing OK without touching the options yields 3 sets.
        noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Ignores change events whose reported button is not checked, so only a real selection
            // changes noOfSets.
            boolean isChecked = ((RadioButton) group.findViewById(checkedId)).isChecked();
            if (!isChecked) {
                return;
            }

            switch(checkedId){
                case R.id.hRadioOption1:
                    noOfSets = 3;
                    break;
                case R.id.hRadioOption2:
                    noOfSets = 5;
                    break;

            }
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        // The chosen count is passed on and later reaches createRounds through the winning-score
        // dialog.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            showWinningScoreDialog(noOfSets);
        });

        dialog.show();
    }

    /**
     * Same layout and flow as the set-count dialog. It sets winningScore to 11 or 21, and OK hands
     * the noOfSets argument, which shadows the field, to createRounds.
     */
    public final void showWinningScoreDialog(int noOfSets){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107TableTennisScoreActivity.this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View view = dialog.getCustomView();
        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hOption2 = view.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vOption4 = view.findViewById(R.id.vRadioOption4);
        Button cancel = view.findViewById(R.id.Cancel);
        Button ok = view.findViewById(R.id.Ok);
        TextView header = view.findViewById(R.id.header);
        header.setText("Set Winning score");
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hOption1.setText("11 Sets");
        hOption2.setText("21 Sets");

        // Preset so that OK without a choice gives a target of 11 points.
        winningScore = 11;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean isChecked = ((RadioButton) group.findViewById(checkedId)).isChecked();
            if (!isChecked) {
                return;
            }

            switch(checkedId){
                case R.id.hRadioOption1:
                    winningScore= 11;
                    break;
                case R.id.hRadioOption2:
                    winningScore = 21;
                    break;

            }
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        // createRounds builds the rounds and sends the first score, so the score cards should have
        // their ids before this is pressed.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            createRounds(noOfSets);
        });

        dialog.show();
    }

    /**
     * Finds the round for setNo and looks for its ToUndo whose stroke number equals the last saved
     * stroke in d107Score. d107Score is read without a null check, so a score must already be
     * loaded. A found entry opens a confirmation dialog, and only OK changes and submits the
     * score. A round with no entries steps back one set and searches again. Entries that exist but
     * match none of the strokes leave everything unchanged.
     */
    @OnClick({R.id._undoAction})
    public void onUndoClicked(View view){

        currentRound = null;
        previousRound = null;
        if(roundList != null && !roundList.isEmpty()){
            for(Rounds round :roundList){
                if(round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    // Example: after five saved points d107Score holds stroke 5, so only the entry
                    // stored as stroke 5 is chosen, even when older entries sit in the same round.
                    if (undo.getStrokeNo() == d107Score.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null) {
                    Rounds round = currentRound;
                    ToUndo finalToUndo = toUndo;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107TableTennisScoreActivity.this);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.customView(R.layout.custom_undo_dialog, true);
                    builder.positiveText("Ok");
                    builder.negativeText("Cancel");
                    MaterialDialog dialog = builder.build();
                    View dialogView = dialog.getCustomView();
                    DotProgressBar dotProgressBar = dialogView.findViewById(R.id.dotProgress);
                    dialog.setOnShowListener(di -> {
                        final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                        final View negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
                        positiveAction.setOnClickListener(v -> {
                            // Disables OK and shows the progress dots so a second tap cannot
                            // submit the same undo twice.
                            v.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            if (finalToUndo.getType().equals("challengedBy")) {
                                // Points are taken off only while that side has some. Even at zero
                                // the entry is still removed from the undo list further down.
                                if (round.getChallengedByPoints() > 0) {
                                    round.setChallengedByPoints(round.getChallengedByPoints() - finalToUndo.getPoints());

                                    strokeNo--;
                                    List<Integer> strokesWon = byScoreCard.getSetsWon();
                                    if(strokesWon != null){
                                        if(strokesWon.isEmpty()){

                                        }else {
                                            // remove(Integer) removes the value, not an index.
                                            // Taking out set 2 from [1, 2] leaves [1].
                                            if(strokesWon.contains(Integer.valueOf(setNo))){
                                                strokesWon.remove(Integer.valueOf(setNo));
                                            }
                                            // An emptied list is stored as null, so "no sets won"
                                            // has the same form as on a fresh card.
                                            if(strokesWon.size() == 0){
                                                strokesWon = null;
                                            }
                                        }
                                        byScoreCard.setSetsWon(strokesWon);
                                    }
                                }
                            } else {
                                if (round.getChallengedToPoints() > 0) {

                                    strokeNo--;
                                    round.setChallengedToPoints(round.getChallengedToPoints() - finalToUndo.getPoints());

                                    List<Integer> strokesWon = toScoreCard.getSetsWon();
                                    if(strokesWon != null){
                                        if(strokesWon.isEmpty()){

                                        }else {
                                            if(strokesWon.contains(Integer.valueOf(setNo))){
                                                strokesWon.remove(Integer.valueOf(setNo));
                                            }
                                            if(strokesWon.size() == 0){
                                                strokesWon = null;
                                            }
                                        }
                                        toScoreCard.setSetsWon(strokesWon);
                                    }
                                }

                            }
                            // Both winner flags are cleared, because any undone point reopens the
                            // match result.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            toUndoList.remove(finalToUndo);
                            currentRound.setToUndoList(toUndoList);
                            // previousRound and round are the same object, so this moves the round
                            // to the end of the list. Its order is restored when the list is next
                            // sorted.
                            if (previousRound != null)
                            roundList.remove(previousRound);
                            roundList.add(round);

                            if (d107Score == null)
                                d107Score = new D107TableTennisScoreCard();

                            // Every score field is written again, so the submitted object reflects
                            // the decremented stroke counter and the edited sets-won lists.
                            d107Score.setNoOfSets(noOfSets);
                            d107Score.setRounds(roundList);
                            d107Score.setSetNo(setNo);
                            d107Score.setStrokeNo(strokeNo);
                            d107Score.setWinningScore(winningScore);
                            d107Score.setByTableTennisScoreCard(byScoreCard);
                            d107Score.setToTableTennisScoreCard(toScoreCard);

                            tournamentScore.setD107TableTennisScoreCard(d107Score);
                            // The callback receives the dialog together with the activity.
                            SportsApiCalls.submitTournamentScore(tournamentScore, new TableTennisClosingCallback(UpdateTT23D107TableTennisScoreActivity.this, dialog));
                        });

                        // Cancel restores setNo from the saved score, which undoes any set
                        // step-back taken by the recursive search below.
                        negativeAction.setOnClickListener(v -> {
                            setNo = d107Score.getSetNo();
                            dialog.dismiss();
                        });
                    });
                    dialog.show();
                }
            }
            else {
                // Example: at set 3 with no entries in round 3, setNo drops to 2 and the search
                // runs again there. It stops at set 1, and setNo stays lowered even if nothing is
                // then found.
                if(setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Same search and rollback as onUndoClicked, but without a confirmation dialog. When the
     * undone point had won its set, it also clears the round and match winner ids. It submits
     * through Tt23d107TableTennisResponseHandler, and the winner dialog's Edit button calls it to
     * take back the deciding point.
     */
    public final void undoLastStroke(){

        currentRound = null;
        previousRound = null;
        if(roundList != null && !roundList.isEmpty()){
            for(Rounds round :roundList){
                if(round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if(currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo toUndo = null;
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == d107Score.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }
                if (toUndo != null) {
                    if (toUndo.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - toUndo.getPoints());

                            strokeNo--;
                            List<Integer> strokesWon = byScoreCard.getSetsWon();
                            // Only the scoring side's winner flag is cleared here, before its
                            // sets-won list is checked.
                            this.byScoreCard.setWinner(false);
                            if(strokesWon != null){
                                if(strokesWon.isEmpty()){

                                }else {
                                    if(strokesWon.contains(Integer.valueOf(setNo))){
                                        strokesWon.remove(Integer.valueOf(setNo));
                                        // Winner ids are cleared only when the set being undone
                                        // had been counted as won by this side.
                                        currentRound.setWinnerId(null);
                                        match.setWinnerId(null);
                                    }
                                    if(strokesWon.size() == 0){
                                        strokesWon = null;
                                    }
                                }
                                byScoreCard.setSetsWon(strokesWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {

                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - toUndo.getPoints());

                            List<Integer> strokesWon = toScoreCard.getSetsWon();
                            this.toScoreCard.setWinner(false);
                            if(strokesWon != null){
                                if(strokesWon.isEmpty()){

                                }else {
                                    if(strokesWon.contains(Integer.valueOf(setNo))){
                                        strokesWon.remove(Integer.valueOf(setNo));
                                        currentRound.setWinnerId(null);
                                        match.setWinnerId(null);
                                    }
                                    if(strokesWon.size() == 0){
                                        strokesWon = null;
                                    }
                                }
                                toScoreCard.setSetsWon(strokesWon);
                            }
                        }

                    }
                    // Removes the entry even if no points were taken off, so the next undo targets
                    // the next older stroke number.
                    toUndoList.remove(toUndo);
                    currentRound.setToUndoList(toUndoList);
                    if (previousRound != null)
                        roundList.remove(previousRound);
                    roundList.add(currentRound);

                    if (d107Score == null)
                        d107Score = new D107TableTennisScoreCard();

                    d107Score.setNoOfSets(noOfSets);
                    d107Score.setRounds(roundList);
                    d107Score.setSetNo(setNo);
                    d107Score.setStrokeNo(strokeNo);
                    d107Score.setWinningScore(winningScore);
                    d107Score.setByTableTennisScoreCard(byScoreCard);
                    d107Score.setToTableTennisScoreCard(toScoreCard);

                    tournamentScore.setD107TableTennisScoreCard(d107Score);
                    // Unlike createRounds and saveStroke, the reply here is handled by an external
                    // handler that receives the activity.
                    SportsApiCalls.submitTournamentScore(tournamentScore, new Tt23d107TableTennisResponseHandler(UpdateTT23D107TableTennisScoreActivity.this));
                }
            }
            else {
                if(setNo > 1) {
                    setNo--;
                    undoLastStroke();
                }
            }
        }
    }

    /**
     * Bound to the end-event button. toggle runs first, and the parent's tournament and match
     * fields are assigned after it; the parent's paused flag then decides whether streaming is
     * switched on or off.
     */
    @OnClick({R.id._endEvent})
    public void startBroadcast(View view){
        super.toggle(view);
        super.tournament = this.tournament;
        super.matches = this.match;
        if (paused) {
            setStreaming(false);
        } else {
            setStreaming(true);
        }
    }

    /**
     * Adds one point to the chosen side of the round for setNo, then decides whether the set has
     * ended. A side that reaches winningScore while the other is below winningScore minus 1 wins
     * outright. Once both have winningScore minus 1 or more, a two-point lead is needed. An ended
     * set is not saved yet but goes to the confirmation dialog, and any other point is saved at
     * once. No round at setNo, or a type other than the two side names, does nothing.
     */
    public void recordStroke(int setNo, String type, ImageView leftAction, ImageView rightAction){

        currentRound = null;
        previousRound = null;
        if(roundList != null && !roundList.isEmpty()){
            for(Rounds round : roundList){
                if(round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }
        if(type.equals("challengedBy")){
            if(currentRound != null) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);
                // Example with a target of 11: 11 to 9 passes, since 9 is below 10, so the set
                // goes to this side immediately. At 11 to 10 this test fails and the deuce branch
                // below decides.
                if(currentRound.getChallengedByPoints() >= winningScore && currentRound.getChallengedToPoints() < (winningScore - 1)){
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    match.setWinnerId(currentRound.getChallengedById());
                    // The winner's name comes from the team list, or from the user list in "buddy"
                    // mode, so the card's id must be found there.
                    String winner;
                    if(!(tournament.getTournamentMode().equals("buddy"))) {
                        winner = findTeamById(byScoreCard.getId()).getTeamName();
                    }else {
                        winner = findUserByContact(byScoreCard.getId()).getName();
                    }
                    showSetConfirmationDialog(winner, type, leftAction, rightAction);
                }else if(currentRound.getChallengedByPoints() >= (winningScore - 1) && currentRound.getChallengedToPoints() >= (winningScore -1)){
                    // From deuce on, a set is only won with a lead of two points
                    int scoreGap = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // Example: 12 to 10 gives a gap of 2 and ends the set, while 11 to 10 gives a
                    // gap of 1, which is reset to 0 so the point is saved as an ordinary stroke.
                    if(scoreGap >= 2 || scoreGap <= -2){

                    }else {
                        scoreGap = 0;
                    }
                    String winner;
                    if(scoreGap > 0) {
                        match.setWinnerId(currentRound.getChallengedById());
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        if(!(tournament.getTournamentMode().equals("buddy"))) {
                            winner = findTeamById(byScoreCard.getId()).getTeamName();
                        }else {
                            winner = findUserByContact(byScoreCard.getId()).getName();
                        }
                        showSetConfirmationDialog(winner, type, leftAction, rightAction);
                    }else if(scoreGap < 0){
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        match.setWinnerId(currentRound.getChallengedToId());
                        if(!(tournament.getTournamentMode().equals("buddy"))) {
                            winner = findTeamById(toScoreCard.getId()).getTeamName();
                        }else {
                            winner = findUserByContact(toScoreCard.getId()).getName();
                        }
                        showSetConfirmationDialog(winner, type, leftAction, rightAction);
                    }else {
                        saveStroke(type, leftAction, rightAction);
                    }
                }else {
                    // Neither side is near the target, for example 7 to 4, so the point is stored
                    // normally.
                    saveStroke(type, leftAction, rightAction);
                }
            }
        }else if(type.equals("challengedTo")){
            if(currentRound != null) {

                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);
                // Example with a target of 21: 21 to 19 ends the set for this side, while 21 to 20
                // falls through to the deuce check.
                if(currentRound.getChallengedToPoints() >= winningScore && currentRound.getChallengedByPoints() < (winningScore - 1)){
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    match.setWinnerId(currentRound.getChallengedToId());
                    String winner;
                    if(!(tournament.getTournamentMode().equals("buddy"))) {
                        winner = findTeamById(toScoreCard.getId()).getTeamName();
                    }else {
                        winner = findUserByContact(toScoreCard.getId()).getName();
                    }
                    showSetConfirmationDialog(winner, type, leftAction, rightAction);
                }else if(currentRound.getChallengedByPoints() >= (winningScore - 1) && currentRound.getChallengedToPoints() >= (winningScore -1)){
                    // From deuce on, a set is only won with a lead of two points
                    int scoreGap = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if(scoreGap >= 2 || scoreGap <= -2){

                    }else {
                        scoreGap = 0;
                    }
                    String winner;
                    if(scoreGap > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        match.setWinnerId(currentRound.getChallengedById());
                        if(!(tournament.getTournamentMode().equals("buddy"))) {
                            winner = findTeamById(byScoreCard.getId()).getTeamName();
                        }else {
                            winner = findUserByContact(byScoreCard.getId()).getName();
                        }
                        showSetConfirmationDialog(winner, type, leftAction, rightAction);
                    }else if(scoreGap < 0){
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        match.setWinnerId(currentRound.getChallengedToId());
                        if(!(tournament.getTournamentMode().equals("buddy"))) {
                            winner = findTeamById(toScoreCard.getId()).getTeamName();
                        }else {
                            winner = findUserByContact(toScoreCard.getId()).getName();
                        }
                        showSetConfirmationDialog(winner, type, leftAction, rightAction);
                    }else {
                        saveStroke(type, leftAction, rightAction);
                    }
                }else {
                    saveStroke(type, leftAction, rightAction);
                }
            }
        }
    }

    /**
     * Appends a header item at position 0 and one empty round per set, each carrying the current
     * score card ids, so the cards need their ids first. It then attaches a new adapter, writes
     * the set count, first set and target into d107Score and submits it. Only a success reply
     * triggers loadMatchScore. For example, 3 sets give items at positions 0, 1, 2 and 3.
     */
    public void createRounds(int noOfSets)
    {
        Rounds headers = new Rounds();
        headers.setTableHeader(true);
        headers.setPosition(0);
        roundList.add(headers);
        for(int i=1; i <= noOfSets; i++)
        {
            Rounds rounds = new Rounds();
            rounds.setPosition(i);
            rounds.setTableHeader(false);

            rounds.setChallengedById(byScoreCard.getId());
            rounds.setChallengedByPoints(0);
            rounds.setChallengedToId(toScoreCard.getId());
            rounds.setChallengedToPoints(0);

            roundList.add(rounds);
        }
        // Sorts with the Rounds natural order, so display order follows that comparison.
        Collections.sort(roundList);
        roundsAdapter = new RoundsAdapter(roundList, context);
        roundsAdapter.notifyDataSetChanged();
        _tableTennisRecycleView.setAdapter(roundsAdapter);

        if (d107Score == null)
            d107Score = new D107TableTennisScoreCard();

        d107Score.setNoOfSets(noOfSets);
        // A new match always starts at set 1; the stroke counter is left as it is.
        d107Score.setSetNo(1);
        d107Score.setRounds(roundList);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);

        tournamentScore.setD107TableTennisScoreCard(d107Score);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responses) {

                // Only code 200 with value "success" (in any letter case) reloads the score; any
                // other reply, or a failure, leaves the screen as it is.
                if (responses.has("statusDetails")) {
                    int statusCode  = responses.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = responses.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        loadMatchScore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }

        });
    }

    /**
     * Stores an ordinary point. It appends a ToUndo worth one point with the next stroke number,
     * moves the round to the end of the list and submits the whole score. With no current round,
     * the unchanged score is still submitted.
     */
    public void saveStroke(String type, ImageView leftAction, ImageView rightAction)
    {
        if(d107Score == null)
            d107Score = new D107TableTennisScoreCard();

        if(currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null)
                toUndoList = new ArrayList<>();
            // Example: with strokeNo at 4, the new entry is stored as stroke 5, and the submitted
            // d107Score also carries 5, so undo will find this entry first.
            strokeNo++;
            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            toUndoList.add(undo);
            currentRound.setToUndoList(toUndoList);
            // Adding before removing matters. remove(Object) drops the first equal element, which
            // is the original slot, so the round ends up at the end of the list instead of
            // disappearing.
            roundList.add(currentRound);
        }

        if(previousRound != null) {
            roundList.remove(previousRound);
        }

        d107Score.setNoOfSets(noOfSets);
        d107Score.setSetNo(setNo);
        d107Score.setStrokeNo(strokeNo);
        d107Score.setRounds(roundList);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);

        tournamentScore.setD107TableTennisScoreCard(d107Score);
        // The scoring and undo buttons stay disabled until the server reply. They are re-enabled
        // on any reply or a failed submission; a failed one reloads the server score.
        disableActionButtons(leftAction, rightAction);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responses) {

                if (responses.has("statusDetails")) {
                    int statusCode  = responses.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = responses.getAsJsonObject("statusDetails").get("value").getAsString();
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        loadMatchScore();
                        enableActionButtons(leftAction, rightAction);
                        return;
                    }
                }
                // A reply without a success status is handled like a failed request: a toast, a
                // reload from the server and re-enabled buttons.
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable error) {
                Toast.makeText(UpdateTT23D107TableTennisScoreActivity.this, "Could not save the stroke", Toast.LENGTH_SHORT).show();
                loadMatchScore();
                enableActionButtons(leftAction, rightAction);
            }

        });
    }


    /**
     * Records the point that decided the set and marks the round saved. It adds setNo to the
     * winning card's setsWon list without duplicates, then checks for a match winner: 2 sets in a
     * best of 3, 3 in a best of 5. Finally it advances the set number stored in d107Score and
     * submits. The setNo field itself is not changed here.
     */
    public void confirmSetWinner(MaterialDialog dialog, String type, ImageView leftAction, ImageView rightAction, View view){

        dialog.dismiss();

        if(currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null)
                toUndoList = new ArrayList<>();
            currentRound.setSaved(true);
            strokeNo++;
            ToUndo undo = new ToUndo();
            undo.setPoints(1);
            undo.setStrokeNo(strokeNo);
            undo.setType(type);
            toUndoList.add(undo);
            currentRound.setToUndoList(toUndoList);
            roundList.add(currentRound);
        }

        if(previousRound != null) {
            roundList.remove(previousRound);
        }


        // The round's winner id was set by recordStroke before the dialog, and it is compared with
        // both card ids to find which side gets the set.
        if(currentRound.getWinnerId().equals(byScoreCard.getId())){
            List<Integer> strokesWon = byScoreCard.getSetsWon();
            if(strokesWon == null){
                strokesWon = new ArrayList<>();
                strokesWon.add(Integer.valueOf(setNo));
            }else if(!strokesWon.contains(Integer.valueOf(setNo))){
                strokesWon.add(Integer.valueOf(setNo));
            }
            byScoreCard.setSetsWon(strokesWon);
        }
        if(currentRound.getWinnerId().equals(toScoreCard.getId())){
            List<Integer> strokesWon = toScoreCard.getSetsWon();
            if(strokesWon == null){
                strokesWon = new ArrayList<>();
                strokesWon.add(Integer.valueOf(setNo));
            }else if(!strokesWon.contains(Integer.valueOf(setNo))){
                strokesWon.add(Integer.valueOf(setNo));
            }
            toScoreCard.setSetsWon(strokesWon);
        }


        // Only 3 and 5 sets are checked; any other count never produces a match winner here.
        switch (noOfSets){
            case 3:
                // Example: in a best of 3, a by side with sets [1, 3] has two, wins the match and
                // opens the winner dialog.
                if(byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2){
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    // For this side the list of rows starts with whatever
                    // UiHelper.setTableTennisMatchWinner returns, and the two card rows are
                    // appended after it.
                    List<MatchResult> matchResults = UiHelper.setTableTennisMatchWinner(byScoreCard, match);
                    MatchResult resultBy = new MatchResult();
                    resultBy.byCard = byScoreCard;
                    MatchResult resultTo = new MatchResult();
                    resultTo.toCard = toScoreCard;
                    matchResults.add(resultBy);
                    matchResults.add(resultTo);
                    showWinnerConfirmationDialog(matchResults);
                }else if(toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2){
                    // In the 3-set case with the second side winning, the match winner id is set
                    // here directly and the list starts empty.
                    match.setWinnerId(toScoreCard.getId());
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    List<MatchResult> matchResults = new ArrayList<>();
                    MatchResult resultBy = new MatchResult();
                    resultBy.byCard = byScoreCard;
                    MatchResult resultTo = new MatchResult();
                    resultTo.toCard = toScoreCard;
                    matchResults.add(resultBy);
                    matchResults.add(resultTo);
                    showWinnerConfirmationDialog(matchResults);
                }else {
                    // No side has enough sets yet, so both winner flags stay false.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }

                break;
            case 5:
                if(byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3){
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    List<MatchResult> matchResults = UiHelper.setTableTennisMatchWinner(byScoreCard, match);
                    MatchResult resultBy = new MatchResult();
                    resultBy.byCard = byScoreCard;
                    MatchResult resultTo = new MatchResult();
                    resultTo.toCard = toScoreCard;
                    matchResults.add(resultBy);
                    matchResults.add(resultTo);
                    showWinnerConfirmationDialog(matchResults);
                }else if(toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3){
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    // In the 5-set case the UiHelper call is made for whichever card won.
                    List<MatchResult> matchResults = UiHelper.setTableTennisMatchWinner(toScoreCard, match);
                    MatchResult resultBy = new MatchResult();
                    resultBy.byCard = byScoreCard;
                    MatchResult resultTo = new MatchResult();
                    resultTo.toCard = toScoreCard;
                    matchResults.add(resultBy);
                    matchResults.add(resultTo);
                    showWinnerConfirmationDialog(matchResults);
                }else {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
        }

        if(d107Score == null) {
            d107Score = new D107TableTennisScoreCard();
        }

        // Example: in a best of 3, finishing set 2 stores set 3, while finishing set 3 leaves it
        // at 3.
        if(d107Score.getSetNo() < noOfSets)
            d107Score.setSetNo(d107Score.getSetNo() + 1);
        d107Score.setRounds(roundList);
        d107Score.setStrokeNo(strokeNo);
        d107Score.setWinningScore(winningScore);
        d107Score.setByTableTennisScoreCard(byScoreCard);
        d107Score.setToTableTennisScoreCard(toScoreCard);

        tournamentScore.setD107TableTennisScoreCard(d107Score);

        disableActionButtons(leftAction, rightAction);
        // The buttons were just disabled, and the callback receives them along with the activity.
        SportsApiCalls.submitTournamentScore(tournamentScore, new TableTennisSetSaveCallback(UpdateTT23D107TableTennisScoreActivity.this, leftAction, rightAction));

    }

    /**
     * Disables both side buttons and the undo button and gives them gray backgrounds so no second
     * stroke or undo starts while a save is in flight.
     */
    public void disableActionButtons(ImageView leftAction, ImageView rightAction){
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableActionButtons, restoring green side buttons and the undo color.
     */
    public void enableActionButtons(ImageView leftAction, ImageView rightAction){
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Asks the scorer to confirm the set winner. Edit only takes back, in memory, the point
     * recordStroke just added and sends nothing. Save Set passes everything on to
     * confirmSetWinner.
     */
    public void showSetConfirmationDialog(String winner, String type, ImageView leftAction, ImageView rightAction){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107TableTennisScoreActivity.this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();
        TextView msg = dialogView.findViewById(R.id.msg);
        Button edit = dialogView.findViewById(R.id.edit);
        Button saveSet = dialogView.findViewById(R.id.saveSet);

        // Example: with setNo 2 the text reads "Winner of set 2 is " followed by the name passed
        // in.
        String message = new StringBuilder().append("Winner of set ").append(setNo).append(" is ").append(winner).toString();
        msg.setText(message);

        edit.setOnClickListener(v -> {
            dialog.dismiss();
            if(type.equals("challengedBy"))
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            else
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
        });

        saveSet.setOnClickListener(v-> {
            confirmSetWinner(dialog, type, leftAction, rightAction, v);
        });

        dialog.show();
    }

    /**
     * One row per MatchResult, each drawn from its non-null card. If an entry had both cards, the
     * by card would be drawn last and overwrite the other.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<MatchResult> results;

        public WinnerAdapter(List<MatchResult> r){
            this.results = r;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder{

            public CircleImageView profileImage;
            public ImageView medalImage;
            public TextView nameText, scoreText, winnerLabel;
            public RelativeLayout winnerLayout;


            public WinnerViewHolder(View itemView){
                super(itemView);

                this.profileImage = (CircleImageView) itemView.findViewById(R.id.playerProfile);
                this.medalImage = (ImageView) itemView.findViewById(R.id.winnerMedal);
                this.nameText = (TextView)  itemView.findViewById(R.id.playerName);
                this.scoreText = (TextView) itemView.findViewById(R.id.playerScore);
                this.winnerLabel = itemView.findViewById(R.id.winnerLabel);
                winnerLayout = (RelativeLayout) itemView.findViewById(R.id.winnerImageLayout);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view is inflated without attaching, since RecyclerView attaches rows itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_table_tennis, null);

            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) viewHolder;
            MatchResult r = this.results.get(position);
            // Rows in "buddy" mode resolve the card id to a user by contact number; other modes
            // resolve it to a team.
            if(tournament.getTournamentMode().equals("buddy")){
                if(r.toCard != null){
                    TableTennisScoreCard card = r.toCard;
                    User user = findUserByContact(card.getId());
                    // With a known user the test uses the value returned by
                    // UiHelper.showUserAndTableTennisSets. Without one it uses the card's setsWon
                    // list, and a null result shows "Sets won : 0".
                    if((user != null ? UiHelper.showUserAndTableTennisSets(user, winnerViewHolder.nameText, card) : card.getSetsWon()) != null){
                        UiHelper.showTableTennisSetsWon(card, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    }else{
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }

                    // A non-empty picture path is loaded through Glide. Otherwise the avatar
                    // follows gender, where "Male" in any case gives the male image and any other
                    // value the female one. With no user the image is left unchanged.
                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.team_icon_black_24dp))
                                .into(winnerViewHolder.profileImage);
                    } else if(user != null && user.getGender() != null) {

                        if(user.getGender().equalsIgnoreCase("Male")){
                            winnerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        }else {
                            winnerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    // The medal layout appears only on the match winner's row.
                    if(card.isWinner()){
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if(r.byCard != null){
                    TableTennisScoreCard card = r.byCard;
                    User user = findUserByContact(card.getId());
                    if((user != null ? UiHelper.showUserAndTableTennisSets(user, winnerViewHolder.nameText, card) : card.getSetsWon()) != null){
                        UiHelper.showTableTennisSetsWon(card, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    }else{
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }

                    if (user != null && user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp))
                                .into(winnerViewHolder.profileImage);
                    } else if(user != null && user.getGender() != null) {

                        if(user.getGender().equalsIgnoreCase("Male")){
                            winnerViewHolder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        }else {
                            winnerViewHolder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    if(card.isWinner()){
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }else {
                if(r.toCard != null){
                    TableTennisScoreCard card = r.toCard;
                    Team team = findTeamById(card.getId());
                    // Same rule as for users: a known team uses UiHelper's return value, and an
                    // unknown one falls back to the card's setsWon list.
                    if((team != null ? UiHelper.showTeamAndTableTennisSets(team, winnerViewHolder.nameText, card) : card.getSetsWon()) != null){
                        UiHelper.showTableTennisSetsWon(card, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    }else{
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }

                    // Teams without an icon path, or not found, get the default team icon.
                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp))
                                .into(winnerViewHolder.profileImage);
                    } else {
                            winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if(card.isWinner()){
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if(r.byCard != null){
                    TableTennisScoreCard card = r.byCard;
                    Team team = findTeamById(card.getId());
                    if((team != null ? UiHelper.showTeamAndTableTennisSets(team, winnerViewHolder.nameText, card) : card.getSetsWon()) != null){
                        UiHelper.showTableTennisSetsWon(card, new StringBuilder().append("Sets won : "), winnerViewHolder.scoreText);
                    }else{
                        winnerViewHolder.scoreText.setText("Sets won : 0");
                    }

                    if (team != null && team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        ((RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp))
                                .into(winnerViewHolder.profileImage);
                    } else {
                        winnerViewHolder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if(card.isWinner()){
                        winnerViewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    }else {
                        winnerViewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return this.results.size();
        }

    }

    /**
     * Shows both sides' results once a match winner is found. Edit calls undoLastStroke to take
     * back the deciding point. Submit stops streaming and sends the final score through
     * TableTennisMatchCallback, with a non-cancelable loading dialog shown first.
     */
    public void showWinnerConfirmationDialog(List<MatchResult> matchResults){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107TableTennisScoreActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        MaterialDialog dialog = builder.build();
        View dialogView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = (RecyclerView) dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = (Button) dialogView.findViewById(R.id.edit);
        Button submit = (Button) dialogView.findViewById(R.id.submit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);
        WinnerAdapter winnerAdapter = new WinnerAdapter(matchResults);
        winnerRecyclerView.setAdapter(winnerAdapter);

        edit.setOnClickListener(v -> {
            undoLastStroke();
            dialog.dismiss();
        });

        submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...", false);

            if(d107Score == null){
                d107Score = new D107TableTennisScoreCard();
            }

            // Only the two cards are written again; the other score fields keep the values set
            // when the deciding set was saved.
            d107Score.setByTableTennisScoreCard(byScoreCard);
            d107Score.setToTableTennisScoreCard(toScoreCard);
            tournamentScore.setD107TableTennisScoreCard(d107Score);
            // Streaming is switched off before the final result is sent.
            setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new TableTennisMatchCallback(UpdateTT23D107TableTennisScoreActivity.this));
        });

        dialog.show();

    }

    /**
     * Reloads the whole score from the server and rebuilds the local state from it. It falls back
     * to the set-up dialog whenever a reply holds no usable score and no set count is known yet.
     * A failed fetch or a non-success status changes nothing.
     */
    public void loadMatchScore(){
        // Uses the stored match and tournament ids, so both should be set before it runs.
        SportsApiCalls.fetchMatchResult(this.matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject responses) {
                if (responses.has("statusDetails")) {
                    // Reads the status through UiHelper's nested getters rather than directly from
                    // the JSON objects.
                    int statusCode  = UiHelper.getNestedJsonInt(responses, "statusDetails", "code");
                    String statusValue = UiHelper.getNestedJsonString(responses, "statusDetails", "value");
                    if(statusCode == 200 && statusValue.equalsIgnoreCase("success")){
                        Gson gson = new Gson();
                        JsonObject data = responses.getAsJsonObject("data");
                        JsonElement element = data.get("score");

                        // A JSON null score means nothing has been saved for this match yet. The
                        // set-up dialogs open only while no set count is known, so a reload after
                        // createRounds does not show them again.
                        if(element.isJsonNull()){
                            if(noOfSets == 0){
                                showNoOfSetsDialog();
                            }
                            return;
                        }

                        // Replaces the request body with the server's copy, so the next submit
                        // starts from what the server holds.
                        tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                        if(tournamentScore == null)
                            return;
                        d107Score = tournamentScore.getD107TableTennisScoreCard();
                        if (d107Score != null){

                            // Every local scoring field is overwritten from the server copy, which
                            // makes the server's state the reference after each save.
                            byScoreCard = d107Score.getByTableTennisScoreCard();
                            toScoreCard = d107Score.getToTableTennisScoreCard();
                            setNo = d107Score.getSetNo();
                            noOfSets = d107Score.getNoOfSets();
                            roundList = d107Score.getRounds();
                            winningScore = d107Score.getWinningScore();
                            strokeNo = d107Score.getStrokeNo();

                            // A returned list is sorted and given a new adapter so rows appear in
                            // position order with the header first.
                            if(roundList != null){
                                Collections.sort(roundList);
                                roundsAdapter = new RoundsAdapter(roundList, context);
                                _tableTennisRecycleView.setAdapter(roundsAdapter);
                                UiHelper.setRecyclerItemCount(roundList, -1, _tableTennisRecycleView);
                                roundsAdapter.notifyDataSetChanged();
                            }else {
                                // With no rounds in the reply an empty list is kept locally, and
                                // the attached adapter is not replaced.
                                roundList = new ArrayList<>();
                            }

                        }else if(noOfSets == 0){
                            showNoOfSetsDialog();
                        }
                    }
                }else {
                    if(noOfSets == 0){
                        showNoOfSetsDialog();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }

        });
    }
}
