/*
 * Runs live scoring of one badminton match in a tournament. After the tournament schedule is
 * fetched, the scorer picks three or five sets in showSetsDialog, and createRounds builds a header
 * row plus one Rounds row per set for a horizontal table. Each tap on a point button in the active
 * set goes through recordPoint. recordPoint either saves the stroke with saveStroke or, once the
 * set rule is met, opens a winner dialog; confirming it runs confirmSetResult, which can lead to
 * the match result dialog. Most changes are pushed with SportsApiCalls.updateTournamentScore, and
 * several handlers reload the match through refreshScores after a 200 "success" reply. Undo looks
 * for the ToUndo whose stroke number equals the score card's last stroke, and performUndo reverses
 * it, using the shared rounds list, currentSet, strokeCount and the two side score cards.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.badminton.BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.D107BadmintonScoreCard;
import com.caltazo.ssp.models.scores.d107.badminton.Rounds;
import com.caltazo.ssp.models.scores.d107.badminton.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.BadmintonLoadCallback;
import scoring.update.callbacks.FixtureScoreListener;
import scoring.update.callbacks.TT1BadmintonSetSaveCallback;
import scoring.update.callbacks.TT1BadmintonScoreLoadHandler;
import app.scoring.savers.FixtureResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BroadcastActivity and uses its inherited fields (tournaments, fixturePair, idle,
 * dialogHelper, context) and methods (toggle, startOrStopBroadcast). The state fields are public,
 * and the activity is passed as this to the load and save callbacks.
 */
public class DUpdateTT1D107BadmintonScoreActivity extends BroadcastActivity {

    @BindView(R.id._d107BadmintonRecyclerView)
    public RecyclerView _badmintonRecycleView;
    @BindView(R.id._endEvent)
    public Button _endEvent;

    public Tournaments tournament;
    public String tournamentId;
    public String matchId;

    public Fixture fixture;
    /**
     * Set number being scored, starting at 1. It also picks the adapter position whose row shows
     * the point buttons, because the header row sits at position 0. Undo can lower it while it
     * searches back for a set that still has strokes to take back.
     */
    public int currentSet = 1;

    public FixturePair fixturePair4;
    /**
     * poolNo and pairId are filled from the intent extras, defaulting to 0 and -1 when absent.
     */
    public int startIndex = 0;
    public int poolNo = 0;
    public int pairId = -1;

    @BindView(R.id._undoAction)
    public Button _undoAction;

    /**
     * Either 3 or 5, as chosen in showSetsDialog. It decides how many set rows createRounds builds
     * and how many set wins end the match: 2 of 3, or 3 of 5.
     */
    public int numberOfSets;

    /**
     * Holds the header row and then one row per set. This same list object is given to the
     * RoundsAdapter and to the score card, so what is shown and what is uploaded both come from
     * it.
     */
    public List<Rounds> rounds;
    /**
     * Both are set to the round found for the set being changed. After the updated round is
     * appended to rounds, previousRound is removed, so the earlier matching entry is dropped.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;

    public List<User> users;
    public List<Team> teams;

    public Team firstTeam;
    public Team secondTeam;
    public User firstUser;
    public User secondUser;

    public BadmintonScoreCard firstScoreCard;
    public BadmintonScoreCard secondScoreCard;

    public D107BadmintonScoreCard scoreCard;

    public TournamentScore tournamentScore;

    /**
     * Running count of recorded points across the whole match. Each saved stroke and each
     * set-winning point adds one and stamps the new ToUndo with the result. Each undo that takes a
     * point back subtracts one. The score card's stroke number is copied from it, and that copy is
     * what undo matches to find the latest entry.
     */
    public int strokeCount;

    /**
     * scoreSyncer is declared here but never assigned or read in this class.
     */
    public FixtureResultHandler scoreSyncer;

    /**
     * Finds the round whose position equals currentSet. If that round has no undo entries and
     * currentSet is above 1, it lowers currentSet and calls itself. For example, from set 3 with
     * sets 3 and 2 both empty, it ends up looking at set 1. At set 1 with nothing to undo, or when
     * no round matches, nothing happens. Otherwise it picks the ToUndo whose stroke number equals
     * the score card's stroke number and asks for confirmation through requestUndo. If no entry
     * matches, nothing is undone.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View v) {
        currentRound = null;
        previousRound = null;
        ToUndo foundUndo = null;


        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == currentSet) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            if (undoList == null || undoList.isEmpty()) {
                // Nothing left to undo in this set, step back to the previous one
                if (currentSet > 1) {
                    currentSet -= 1;
                    onUndoClicked(v);
                }

            } else {
                for (ToUndo t : undoList) {
                    if (t.getStrokeNo() == scoreCard.getStrokeNo()) {
                        foundUndo = t;
                        break;
                    }
                }

                if (foundUndo != null) {
                    requestUndo(currentRound, foundUndo, undoList, true);
                }

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait and colours the status bar before the layout is set.
        // ButterKnife.bind must run after setContentView so the bound views exist.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_badminton_score);
        ButterKnife.bind(this);
        // rounds starts empty and is filled by createRounds once the number of sets is chosen.
        rounds = new ArrayList<>();

        // A horizontal layout manager, so each set is a column of the score table.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(mLayoutManager);
        // users is whatever UiHelper.setRecyclerFixedSize returns for this recycler. teams starts
        // as an empty list.
        users = UiHelper.setRecyclerFixedSize(_badmintonRecycleView, true);
        teams = new ArrayList<>();
        firstScoreCard = new BadmintonScoreCard();
        secondScoreCard = new BadmintonScoreCard();
        tournamentScore = new TournamentScore();

        // matchId and tournamentId stay null when their extras are missing. They are copied into
        // tournamentScore either way, so every later upload carries whatever was received.
        if (getIntent() != null) {

            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }

            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);

            pairId = getIntent().getIntExtra("pairId", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            tournamentScore.setTournamentId(tournamentId);

            // The schedule is fetched only when a tournament id arrived. The loading dialog is
            // shown first, and BadmintonLoadCallback receives this activity to continue the setup.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing ...",false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new BadmintonLoadCallback(this));
            }
        }
    }

    /**
     * Linear search that returns the first team whose id equals teamId. It returns null when teams
     * is null or empty or when no team matches.
     */
    public Team findTeamById(String teamId) {
        Team team = null;
        if (teams != null && !teams.isEmpty()) {
            for (Team t : teams) {
                if (t.getTeamId().equals(teamId)) {
                    team = t;
                    break;
                }
            }
        }
        return team;
    }

    /**
     * The name of a side: its user's name in "buddy" mode, otherwise its team's name.
     */
    public String sideName(String id) {
        return tournament.getTournamentMode().equals("buddy") ? findUserByContact(id).getName() : findTeamById(id).getTeamName();
    }

    /**
     * Returns the first user whose contact number equals contactNo, or null when users is null or
     * empty or nothing matches. In buddy mode the contact number is used as a side's id; see
     * assignFirstId.
     */
    public User findUserByContact(String contactNo) {
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(contactNo)) {
                    user = u;
                    break;
                }
            }
        }
        return user;
    }

    /**
     * Sets the first side's score card id from the user's contact number and then from the team
     * id. When both are present the team id wins because it is written last. When neither is
     * present the id is left unchanged. createRounds copies this id into every set row, so it has
     * to be set before createRounds runs.
     */
    public void assignFirstId(){
        if (firstUser != null) {
            firstScoreCard.setId(firstUser.getContactNo());
        }

        if (firstTeam != null) {
            firstScoreCard.setId(firstTeam.getTeamId());
        }
    }

    /**
     * Same rule for the second side: the team id overrides the user's contact number when both
     * exist, and the id is untouched when neither does.
     */
    public void assignSecondId(){
        if (secondUser != null) {
            secondScoreCard.setId(secondUser.getContactNo());
        }

        if (secondTeam != null) {
            secondScoreCard.setId(secondTeam.getTeamId());
        }
    }

    /**
     * Shows rounds as the score table. Items flagged as table header use view type 1, showing the
     * two side names. All other items use type 2, showing one set's points and, for the current
     * set, the point buttons. The adapter keeps the list it was given, so changes to the
     * activity's rounds appear on the next rebind.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1Label;
            public TextView team2Label;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1Label = itemView.findViewById(R.id.team1);
                team2Label = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * One set's column. The left view holds the first side (challengedBy) and the right view
         * holds the second side (challengedTo).
         */
        public class RoundDataViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;

            public View linePoint1;
            public View linePoint2;

            public RoundDataViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);

                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);

            }

            /**
             * Records a point for the first side in the activity's current set. Both buttons are
             * passed so they can be greyed out while the save is in flight.
             */
            public void onLeftActionClicked(View v) {
                recordPoint(currentSet, "challengedBy", leftActionView, rightActionView);
            }

            /**
             * Same as the left button, but the point goes to the second side (challengedTo).
             */
            public void onRightActionClicked(View v) {
                recordPoint(currentSet, "challengedTo", leftActionView, rightActionView);

            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_header_view, parent, false);
                HeaderViewHolder holder = new HeaderViewHolder(view);
                return holder;
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.badminton_table_data_view, parent, false);
                RoundDataViewHolder holder = new RoundDataViewHolder(view);
                return holder;
            }
            return null;
        }


        /**
         * Gives the outer activity, so binding reads its live fields such as tournament mode,
         * score cards and currentSet at bind time.
         */
        private DUpdateTT1D107BadmintonScoreActivity getActivity() {
            return DUpdateTT1D107BadmintonScoreActivity.this;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The header row is created in createRounds at position 0 with the table-header flag
            // set. Every set row has the flag cleared.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            Rounds r = rounds.get(position);

            switch (holder.getItemViewType()) {
                case 1:
                    // In buddy mode the sides are users found by contact number and the header
                    // reads "Players". Otherwise they are teams found by id and the header reads
                    // "Teams". If secondScoreCard is null the method returns early and the second
                    // label keeps its old text. A user or team that cannot be found leaves the
                    // second label empty.
                    final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    if (getActivity().tournament.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (getActivity().firstScoreCard != null) {
                            User cUser = getActivity().findUserByContact(getActivity().firstScoreCard.getId());
                            UiHelper.showUserName(cUser, headerViewHolder.team1Label);
                        }
                        if (getActivity().secondScoreCard == null) {
                            return;
                        }
                        User cUser1 = getActivity().findUserByContact(getActivity().secondScoreCard.getId());

                        headerViewHolder.team2Label.setText(cUser1 != null ? AppUtils.capitalizeWords(cUser1.getName()) : "");
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (getActivity().firstScoreCard != null) {

                            Team team1 = getActivity().findTeamById(getActivity().firstScoreCard.getId());
                            UiHelper.showTeamName(team1, headerViewHolder.team1Label);

                        }
                        if (getActivity().secondScoreCard == null) {
                            return;
                        }
                        Team team2 = getActivity().findTeamById(getActivity().secondScoreCard.getId());
                        headerViewHolder.team2Label.setText(team2 != null ? AppUtils.capitalizeWords(team2.getTeamName()) : "");
                    }
                    break;
                case 2:
                    final RoundDataViewHolder roundDataViewHolder = (RoundDataViewHolder) holder;
                    // The adapter position is shown as the set number. With the header at position
                    // 0 and rows in set order, position 2 reads as set 2.
                    UiHelper.showStringPlusInt("Sets ", position, roundDataViewHolder.attemptView);
                    UiHelper.showBadmintonChallengedByPoints(r, roundDataViewHolder.team1ScoreView);
                    UiHelper.showBadmintonChallengedToPoints(r, roundDataViewHolder.team2ScoreView);

                    // Only the set being played shows the point buttons
                    if (getActivity().currentSet == position) {
                        roundDataViewHolder.leftActionView.setVisibility(View.VISIBLE);
                        roundDataViewHolder.rightActionView.setVisibility(View.VISIBLE);
                        roundDataViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        roundDataViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.green));

                    } else {
                        roundDataViewHolder.leftActionView.setVisibility(View.GONE);
                        roundDataViewHolder.rightActionView.setVisibility(View.GONE);
                        roundDataViewHolder.linePoint1.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        roundDataViewHolder.linePoint2.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }
                    // Listeners are set again on every bind, replacing any left on a recycled
                    // holder. recordPoint uses the activity's currentSet at click time, not the
                    // position this row was bound at.
                    roundDataViewHolder.leftActionView.setOnClickListener(v -> roundDataViewHolder.onLeftActionClicked(v));
                    roundDataViewHolder.rightActionView.setOnClickListener(v -> roundDataViewHolder.onRightActionClicked(v));
                    break;
                default:
            }


        }
    }

    /**
     * Copies this match's tournament and fixture pair into the inherited broadcast fields before
     * starting or stopping. The true/false argument is the opposite of the inherited idle flag
     * after toggle has run.
     */
    @OnClick({R.id._rBegin})
    public void startBroadcast(View v) {
        super.toggle(v);
        super.tournaments=tournament;
        fixturePair=fixturePair4;
        startOrStopBroadcast(!idle);
    }

    /**
     * Records a point that did not end the set. The score card is created on first use. Only when
     * currentRound was found does it count the stroke and add a one-point ToUndo tagged with the
     * side type. The round is appended to rounds and previousRound, the same object, is then
     * removed, dropping the earlier matching entry. Finally the score card snapshot is uploaded.
     */
    public void saveStroke(String type, ImageView left, ImageView right) {
        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();

        }
        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();
            // A round with no undo history gets a fresh list, which is stored back on the round
            // through setToUndoList.
            if (undoList == null) {
                undoList = new ArrayList<>();
            }

            // Strokes are numbered from 1. The first saved point of the match gets stroke number
            // 1, the next gets 2, and so on.
            strokeCount++;

            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);

        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The score card's stroke number must equal the newest ToUndo's number, because both undo
        // paths look for the entry whose stroke number equals it.
        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeCount);

        scoreCard.setRounds(rounds);

        scoreCard.setByBadmintonScoreCard(firstScoreCard);
        scoreCard.setToBadmintonScoreCard(secondScoreCard);
        tournamentScore.setD107BadmintonScoreCard(scoreCard);

        // The point buttons and undo stay disabled until the server replies or the request
        // fails. This stops a second point from being sent while the first is still in flight.
        disableUndoControls(left, right);

        // On failure only the controls are re-enabled and nothing is reloaded.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                enableUndoControls(left, right);
            }

            @Override
            public void onSuccess(JsonObject rawResponse) {
                if (rawResponse.has("statusDetails")) {
                    JsonObject status = rawResponse.getAsJsonObject("statusDetails");
                    int code = status.get("code").getAsInt();
                    String message = status.get("value").getAsString();
                    // Only a status code of 200 together with the value "success" (case ignored)
                    // counts as saved and refreshes the scores.
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        refreshScores();

                    }
                }
                // Re-enabled after any success reply, whether or not its status reports success.
                enableUndoControls(left, right);

            }
        });

    }

    /**
     * Reloads the match by its match and tournament ids. TT1BadmintonScoreLoadHandler receives
     * this activity to apply the result.
     */
    public void refreshScores() {
        SportsApiCalls.fetchTournamentMatch(matchId, tournamentId, new TT1BadmintonScoreLoadHandler(this));

    }

    /**
     * Greys out and disables both point buttons and the undo button. enableUndoControls reverses
     * every change made here.
     */
    public void disableUndoControls(ImageView left, ImageView right) {
        left.setEnabled(false);
        right.setEnabled(false);
        _undoAction.setEnabled(false);
        left.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));

    }

    /**
     * Turns the two point buttons green and restores the undo colour along with their enabled
     * state.
     */
    public void enableUndoControls(ImageView left, ImageView right) {
        left.setEnabled(true);
        right.setEnabled(true);
        _undoAction.setEnabled(true);
        left.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        right.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));

    }

    // A set is won at 21 points, or from 20-all by a two point lead, and at the latest at 30
    public void recordPoint(int setNo, String type, ImageView left, ImageView right) {
        // lPlayer is the first side (challengedBy) and cPlayer the second (challengedTo). Traced
        // for a first-side point: from 20-18, the point makes 21-18, a win at once. From 20-20,
        // 21-20 gives a diff of 1, which is zeroed, so the stroke is only saved. From 21-20, 22-20
        // gives a diff of 2 and a win. From 29-29, 30-29 wins through the 30 cap.
        BadmintonScoreCard lPlayer;
        BadmintonScoreCard cPlayer;
        lPlayer = firstScoreCard;
        cPlayer = secondScoreCard;
        currentRound = null;
        previousRound = null;

        // Looks up the round whose position equals setNo. Without a match, currentRound stays null
        // and the point is ignored below.
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == setNo) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }

        if (type.equals("challengedBy")) {
            // The names are worked out before the null check so the winner dialog can show either
            // side.
            String lName = sideName(lPlayer.getId());
            String cName = sideName(cPlayer.getId());

            if (currentRound == null) {
                return;
            }

            // The point is added in memory before the rule check. When it wins the set, saveStroke
            // is not called. Instead the point is recorded by confirmSetResult, or taken back by
            // the winner dialog's Edit button.
            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

            if (currentRound.getChallengedByPoints() >= 21 && currentRound.getChallengedToPoints() < 20) {
                currentRound.setWinnerId(currentRound.getChallengedById());
                showSetWinnerDialog(lName, type, left, right);
            } else if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                if (currentRound.getChallengedByPoints() >= 30) {
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    showSetWinnerDialog(lName, type, left, right);
                } else {
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    // A difference of -1, 0 or 1 counts as no lead, so play continues and the
                    // stroke is saved.
                    if(diff < 2 && diff > -2){
                        diff = 0;
                    }

                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(lName, type, left, right);

                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(cName, type, left, right);

                    } else {
                        saveStroke(type, left, right);
                    }
                }
            } else {
                saveStroke(type, left, right);

            }

        } else if (type.equals("challengedTo")) {
            // Mirror of the first-side branch, for a point to the second side. diff is still first
            // minus second, so a positive diff names the first side and a negative diff names the
            // second. For example, from 20-21 a point making 20-22 gives a diff of -2 and the
            // second side wins.
            String lName = sideName(lPlayer.getId());
            String cName = sideName(cPlayer.getId());

            if (currentRound == null) {
                return;
            }

            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

            if (currentRound.getChallengedToPoints() >= 21 && currentRound.getChallengedByPoints() < 20) {
                currentRound.setWinnerId(currentRound.getChallengedToId());
                showSetWinnerDialog(cName, type, left, right);
            } else if (currentRound.getChallengedByPoints() >= 20 && currentRound.getChallengedToPoints() >= 20) {
                if (currentRound.getChallengedToPoints() >= 30) {
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    showSetWinnerDialog(cName, type, left, right);
                } else {
                    int diff = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    if(diff < 2 && diff > -2){
                        diff = 0;
                    }

                    if (diff > 0) {
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        showSetWinnerDialog(lName, type, left, right);

                    } else if (diff < 0) {
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        showSetWinnerDialog(cName, type, left, right);

                    } else {
                        saveStroke(type, left, right);
                    }
                }
            } else {
                saveStroke(type, left, right);

            }
        }
    }

    /**
     * Builds the table: a header row at position 0, then rows 1 to sets. Each set row starts at
     * 0-0 and carries both side ids taken from the score cards. It then sets up the adapter and
     * uploads the empty score card for set 1.
     */
    public void createRounds(int sets) {
        Rounds roundsHeader = new Rounds();
        roundsHeader.setTableHeader(true);
        roundsHeader.setPosition(0);
        rounds.add(roundsHeader);
        for (int i = 1; i <= sets; i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            round.setChallengedById(firstScoreCard.getId());
            round.setChallengedByPoints(0);

            round.setChallengedToId(secondScoreCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }

        // Sorts with the natural ordering of Rounds, so Rounds has to be Comparable.
        Collections.sort(rounds);

        // The adapter receives the activity's own rounds list and the inherited context.
        RoundsAdapter roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _badmintonRecycleView.setAdapter(roundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }

        scoreCard.setNoOfSets(numberOfSets);
        // The score card's set number starts at 1 here, no matter what currentSet holds.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByBadmintonScoreCard(firstScoreCard);
        scoreCard.setToBadmintonScoreCard(secondScoreCard);
        tournamentScore.setD107BadmintonScoreCard(scoreCard);

        // A failed upload is ignored. A reply of code 200 with the value "success" reloads the
        // match.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onSuccess(JsonObject rawResponse) {
                if (rawResponse.has("statusDetails")) {
                    JsonObject status = rawResponse.getAsJsonObject("statusDetails");
                    int code = status.get("code").getAsInt();
                    String message = status.get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        refreshScores();

                    }
                }

            }
        });

    }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside, so the scorer must press Ok
     * or Cancel. Cancel closes the whole activity. Ok builds the rounds.
     */
    public void showSetsDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.no_of_set_selection, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        View view = dialog.getCustomView();

        RadioGroup hRadioGroup = view.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = view.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = view.findViewById(R.id.hRadioOption2);

        RadioGroup vRadioGroup = view.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = view.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = view.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = view.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = view.findViewById(R.id.vRadioOption4);

        Button Cancel = view.findViewById(R.id.Cancel);
        Button Ok = view.findViewById(R.id.Ok);

        TextView header = view.findViewById(R.id.header);
        header.setText("No. of Sets");


        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);

        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");

        // Preset to 3 so pressing Ok without touching the options still builds three sets.
        numberOfSets = 3;


        // Only a button that is now checked changes the count. Any other id is ignored.
        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            boolean isChecked = radioButton.isChecked();
            if (isChecked) {
                switch (checkedId) {
                    case R.id.hRadioOption1:
                        numberOfSets = 3;
                        break;
                    case R.id.hRadioOption2:
                        numberOfSets = 5;
                        break;
                    default:

                }

            }
        });

        Cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        Ok.setOnClickListener(v -> {
            dialog.dismiss();
            createRounds(numberOfSets);
        });
        dialog.show();
    }

    /**
     * Asks the scorer to confirm a set result, for example "Winner of set 2 is" followed by the
     * side's name. Edit subtracts the one point that recordPoint added for the side named by type,
     * and nothing is uploaded. Save set runs confirmSetResult. The dialog cannot be cancelled.
     */
    public void showSetWinnerDialog(String name, String type, ImageView left, ImageView right) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.set_confirmation_dialog, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);

        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();

        TextView _msg = dialogView.findViewById(R.id.msg);
        Button _edit = dialogView.findViewById(R.id.edit);
        Button _saveSet = dialogView.findViewById(R.id.saveSet);

        _msg.setText(new StringBuilder().append("Winner of set ").append(currentSet).append(" is ").append(name).toString());


        _edit.setOnClickListener(v -> {
            dialog.dismiss();
            if (type.equals("challengedBy")) {
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);

            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);

            }
        });

        _saveSet.setOnClickListener(v -> confirmSetResult(dialog, type, left, right, v)
        );

        dialog.show();

    }

    /**
     * Finalises a won set. It marks the round saved and records the winning point as a ToUndo,
     * since saveStroke skipped it. It credits the set to the side whose id equals the round's
     * winner id, checks whether the match is decided, advances the score card's set number and
     * uploads.
     */
    public void confirmSetResult(MaterialDialog dialog, String type, ImageView left, ImageView right, View v) {
        int setRank;
        List<Integer> setsWon;
        BadmintonScoreCard cPlayer;
        BadmintonScoreCard lPlayer;

        lPlayer = firstScoreCard;
        cPlayer = secondScoreCard;
        dialog.dismiss();

        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();

            if (undoList == null) {
                undoList = new ArrayList<>();

            }

            currentRound.setSaved(true);

            // Uses the same numbering as saveStroke, so the set-winning point can be undone like
            // any other stroke.
            strokeCount++;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeCount);
            toUndo.setType(type);
            undoList.add(toUndo);

            currentRound.setToUndoList(undoList);
            rounds.add(currentRound);

        }
        // As in saveStroke, the round was just appended, so removing previousRound drops the
        // earlier matching entry.
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // Each set number is added only once. If setsWon holds [1] and set 2 is won, it becomes
        // [1, 2]. Confirming set 2 again leaves it at [1, 2].
        if (currentRound.getWinnerId().equals(lPlayer.getId())) {
            setsWon = lPlayer.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            setRank = currentSet;
            if (!setsWon.contains(setRank)) {
                setsWon.add(currentSet);
            }
            lPlayer.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(cPlayer.getId())) {
            setsWon = cPlayer.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            setRank = currentSet;
            if (!setsWon.contains(setRank)) {
                setsWon.add(currentSet);
            }

            cPlayer.setSetsWon(setsWon);
        }




        // The match is decided once a side has won the majority of the sets
        List<ScoreCardPair> finalSets;
        // With 3 sets, 2 wins decide the match. With 5 sets, 3 wins decide it, and any other count
        // skips the check. Example: in a three-set match the first side wins sets 1 and 3, so its
        // list reaches size 2 and it is flagged winner while the second side is not.
        if (numberOfSets == 3) {
            if (lPlayer.getSetsWon() != null && lPlayer.getSetsWon().size() >= 2) {
                lPlayer.setWinner(true);
                cPlayer.setWinner(false);
                // The list from UiHelper is extended with two pairs that each hold a single card,
                // first side then second. The result dialog therefore shows one row per side after
                // whatever the helper returned.
                finalSets = UiHelper.setBadmintonPairWinner(lPlayer, fixturePair4);
                ScoreCardPair p1 = new ScoreCardPair();
                p1.firstCard = lPlayer;
                ScoreCardPair p2 = new ScoreCardPair();
                p2.secondCard = cPlayer;
                finalSets.add(p1);
                finalSets.add(p2);
                showWinnerConfirmation(finalSets);
            } else if (cPlayer.getSetsWon() != null && cPlayer.getSetsWon().size() >= 2) {
                lPlayer.setWinner(false);
                cPlayer.setWinner(true);
                finalSets = UiHelper.setBadmintonPairWinner(cPlayer, fixturePair4);
                ScoreCardPair p1 = new ScoreCardPair();
                p1.firstCard = lPlayer;
                ScoreCardPair p2 = new ScoreCardPair();
                p2.secondCard = cPlayer;
                finalSets.add(p1);
                finalSets.add(p2);
                showWinnerConfirmation(finalSets);
            } else {
                lPlayer.setWinner(false);
                cPlayer.setWinner(false);

            }
        } else if (numberOfSets == 5) {
            if (lPlayer.getSetsWon() != null && lPlayer.getSetsWon().size() >= 3) {
                lPlayer.setWinner(true);
                cPlayer.setWinner(false);
                finalSets = UiHelper.setBadmintonPairWinner(lPlayer, fixturePair4);
                ScoreCardPair p1 = new ScoreCardPair();
                p1.firstCard = lPlayer;
                ScoreCardPair p2 = new ScoreCardPair();
                p2.secondCard = cPlayer;
                finalSets.add(p1);
                finalSets.add(p2);
                showWinnerConfirmation(finalSets);
            } else if (cPlayer.getSetsWon() != null && cPlayer.getSetsWon().size() >= 3) {
                lPlayer.setWinner(false);
                cPlayer.setWinner(true);
                finalSets = UiHelper.setBadmintonPairWinner(cPlayer, fixturePair4);
                ScoreCardPair p1 = new ScoreCardPair();
                p1.firstCard = lPlayer;
                ScoreCardPair p2 = new ScoreCardPair();
                p2.secondCard = cPlayer;
                finalSets.add(p1);
                finalSets.add(p2);
                showWinnerConfirmation(finalSets);
            } else {
                lPlayer.setWinner(false);
                cPlayer.setWinner(false);

            }

        }

        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();

        }

        // The set number only advances while it is below numberOfSets. In a three-set match 2
        // becomes 3, but it stays at 3 after the last set. currentSet itself is not changed here.
        if (scoreCard.getSetNo() < numberOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        // The stroke number is synced with strokeCount so the next undo finds the winning point's
        // entry.
        scoreCard.setStrokeNo(strokeCount);

        scoreCard.setByBadmintonScoreCard(firstScoreCard);
        scoreCard.setToBadmintonScoreCard(secondScoreCard);
        disableUndoControls(left, right);

        tournamentScore.setD107BadmintonScoreCard(scoreCard);
        // The controls were just disabled. TT1BadmintonSetSaveCallback gets the buttons so it can
        // act on them when the reply arrives.
        SportsApiCalls.updateTournamentScore(tournamentScore, new TT1BadmintonSetSaveCallback(this, left, right));
    }

    /**
     * Shows both sides with their sets won and winner badges. Edit undoes the latest stroke
     * through selectUndoRound with no confirmation. Submit shows a loading dialog, stops the
     * broadcast and uploads the final score card with FixtureScoreListener.
     */
    public void showWinnerConfirmation(List<ScoreCardPair> winners) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        RecyclerView winnerRecycler = dialogView.findViewById(R.id.winnerRecyclerView);
        Button _edit = dialogView.findViewById(R.id.edit);
        Button _submit = dialogView.findViewById(R.id.submit);

        WinnerListAdapter winnerListAdapter = new WinnerListAdapter(winners);
        // A vertical list with fixed size. The rows come from WinnerListAdapter over the given
        // pairs.
        winnerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        winnerRecycler.setHasFixedSize(true);
        winnerRecycler.setAdapter(winnerListAdapter);

        _edit.setOnClickListener(v -> {
            selectUndoRound();
            dialog.dismiss();
        });

        _submit.setOnClickListener(v -> {
            dialog.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...",false);
            if (scoreCard == null) {
                scoreCard = new D107BadmintonScoreCard();
            }

            scoreCard.setByBadmintonScoreCard(firstScoreCard);
            scoreCard.setToBadmintonScoreCard(secondScoreCard);
            tournamentScore.setD107BadmintonScoreCard(scoreCard);
            // The broadcast is stopped before the final upload is sent.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new FixtureScoreListener(this));

        });
        dialog.show();

    }

    /**
     * Same search as onUndoClicked: it steps currentSet back past sets with no undo entries and
     * matches the entry by the score card's stroke number. It then performs the undo at once,
     * without a confirmation dialog.
     */
    public void selectUndoRound() {
        ToUndo foundUndo = null;
        currentRound = null;
        previousRound = null;

        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds r : rounds) {
                if (r.getPosition() == currentSet) {
                    currentRound = r;
                    previousRound = r;
                    break;
                }
            }
        }


        if (currentRound != null) {
            List<ToUndo> undoList = currentRound.getToUndoList();


            if (undoList == null || undoList.isEmpty()) {
                if (currentSet > 1) {
                    currentSet -= 1;
                    selectUndoRound();
                }

            } else {
                for (ToUndo t : undoList) {
                    if (t.getStrokeNo() == scoreCard.getStrokeNo()) {
                        foundUndo = t;
                        break;
                    }
                }

                if (foundUndo != null) {
                    requestUndo(currentRound, foundUndo, undoList, false);
                }
            }
        }
    }

    /**
     * With showDialog true, a non-cancellable Ok/Cancel dialog is shown first. Its buttons are
     * wired in the show listener because the action buttons are reached through the built dialog.
     * With showDialog false, performUndo runs directly.
     */
    public void requestUndo(Rounds round, ToUndo undo, List<ToUndo> toUndoList, boolean showDialog) {
        MaterialDialog.Builder builder;
        MaterialDialog dialog = null;

        if (showDialog) {
            builder = new MaterialDialog.Builder(this);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.customView(R.layout.custom_undo_dialog, true);

            builder.positiveText("Ok");
            builder.negativeText("Cancel");
            dialog = builder.build();


            View dialogView = dialog.getCustomView();
            DotProgressBar dotProgressBar;
            dotProgressBar = dialogView.findViewById(R.id.dotProgress);
            final MaterialDialog finalDialog = dialog;

            dialog.setOnShowListener(dialogInterface -> {
                finalDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
                    // Ok disables itself and shows the progress dots, so a second tap cannot start
                    // another undo while the request is pending. performUndo's callbacks close the
                    // dialog.
                    v.setEnabled(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    performUndo(round, undo, toUndoList, finalDialog);



                });

                finalDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> {
                    // Cancel restores currentSet from the score card's set number. This undoes any
                    // stepping back that onUndoClicked did while searching for a set with strokes.
                    currentSet = scoreCard.getSetNo();
                    finalDialog.dismiss();
                });
            });


            dialog.show();

        } else {
            // No dialog is shown here, so finalDialog is null and performUndo's callbacks skip
            // dismissing.
            performUndo(round, undo, toUndoList, dialog);
        }

    }

    // Takes back the given stroke and drops the current set from the scorer's won sets
    public final void performUndo(Rounds round, ToUndo undo, List<ToUndo> toUndoList, MaterialDialog finalDialog) {
        // Points are reduced only when the side has more than zero, and strokeCount drops by one
        // only in that case. For example, 5 points with an undo of 1 become 4, and strokeCount
        // goes from 12 to 11. The current set is then taken out of that side's sets won, and an
        // emptied list is stored as null, which confirmSetResult already treats as no sets.
        if (undo.getType().equals("challengedBy")) {
            if (round.getChallengedByPoints() > 0) {
                round.setChallengedByPoints(round.getChallengedByPoints() - undo.getPoints());
                strokeCount--;

                List<Integer> lSets = firstScoreCard.getSetsWon();
                if (lSets != null && !lSets.isEmpty()) {
                    if (lSets.contains(currentSet)) {
                        lSets.remove(Integer.valueOf(currentSet));
                    }
                    if (lSets.size() == 0) {
                        lSets = null;
                    }
                    firstScoreCard.setSetsWon(lSets);

                }
            }

        } else {
            if (round.getChallengedToPoints() > 0) {
                strokeCount--;
                round.setChallengedToPoints(round.getChallengedToPoints() - undo.getPoints());

                List<Integer> cSets = secondScoreCard.getSetsWon();
                if (cSets != null && !cSets.isEmpty()) {
                    if (cSets.contains(currentSet)) {
                        cSets.remove(Integer.valueOf(currentSet));
                    }
                    if (cSets.size() == 0) {
                        cSets = null;
                    }
                    secondScoreCard.setSetsWon(cSets);
                }
            }
        }

        // Both winner flags are cleared, because taking back any stroke can reopen a decided
        // match.
        firstScoreCard.setWinner(false);
        secondScoreCard.setWinner(false);
        // The entry is removed and the list stored on currentRound. Both callers pass currentRound
        // as round, so this is the same object.
        toUndoList.remove(undo);
        currentRound.setToUndoList(toUndoList);

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The round is appended again after its earlier matching entry was removed, keeping it in
        // the list that is uploaded.
        rounds.add(round);
        if (scoreCard == null) {
            scoreCard = new D107BadmintonScoreCard();
        }

        // The snapshot uses the possibly lowered currentSet and the reduced strokeCount. This
        // makes the next undo match the previous stroke.
        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setRounds(rounds);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeCount);
        scoreCard.setByBadmintonScoreCard(firstScoreCard);
        scoreCard.setToBadmintonScoreCard(secondScoreCard);

        tournamentScore.setD107BadmintonScoreCard(scoreCard);
        // On failure the dialog is only dismissed. On a reply of code 200 with "success" it is
        // dismissed and the match reloaded. Any other reply leaves the dialog open with its
        // progress dots showing.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onFailure(Throwable throwable) {
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(JsonObject rawResponse) {
                if (rawResponse.has("statusDetails")) {
                    JsonObject status = rawResponse.getAsJsonObject("statusDetails");
                    int code = status.get("code").getAsInt();
                    String message = status.get("value").getAsString();
                    if (code == 200 && message.equalsIgnoreCase("success")) {
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        refreshScores();
                    }
                }
            }
        });
    }

    /**
     * Lists the sides for the match result dialog, one row per ScoreCardPair. Each row shows a
     * name, sets won, a picture and a winner badge.
     */
    public class WinnerListAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> pairs;

        public WinnerListAdapter(List<ScoreCardPair> pairs) {
            this.pairs = pairs;
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabelView;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View view) {
                super(view);

                nameView = view.findViewById(R.id.playerName);
                scoreView = view.findViewById(R.id.playerScore);
                winnerLabelView = view.findViewById(R.id.winnerLabel);
                profileView = view.findViewById(R.id.playerProfile);
                medalView = view.findViewById(R.id.winnerMedal);
                winnerLayout = view.findViewById(R.id.winnerImageLayout);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_badminton, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Buddy mode looks up users by contact number, and other modes look up teams by id.
            // The second card is bound before the first into the same views, so a pair holding
            // both cards would show the first card. The pairs built in confirmSetResult each hold
            // one card.
            WinnerViewHolder cHolder = (WinnerViewHolder) holder;
            ScoreCardPair pair = pairs.get(position);
            User user;
            Team team;

            if (tournament.getTournamentMode().equals("buddy")) {
                if (pair.secondCard != null) {
                    user = findUserByContact(pair.secondCard.getId());

                    // When the helper returns null for this user and card, the score text falls
                    // back to "Sets won : 0" instead of the listed sets.
                    if (UiHelper.showUserAndBadmintonSets(user, cHolder.nameView, pair.secondCard) != null) {
                        UiHelper.showBadmintonSetsWon(pair.secondCard, new StringBuilder().append("Sets won : "), cHolder.scoreView);
                    } else {
                        cHolder.scoreView.setText("Sets won : 0");
                    }
                    // Loads the profile picture with Glide when one is present. Otherwise it picks
                    // an avatar by gender, where anything other than "Male" (any case) gets the
                    // female avatar. A null gender leaves the image as it was.
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(cHolder.profileView);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                cHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);

                            } else {
                                cHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);

                            }
                        }

                    }

                    if (pair.secondCard.isWinner()) {
                        cHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }


                if (pair.firstCard != null) {
                    user = findUserByContact(pair.firstCard.getId());

                    if (UiHelper.showUserAndBadmintonSets(user, cHolder.nameView, pair.firstCard) != null) {
                        UiHelper.showBadmintonSetsWon(pair.firstCard, new StringBuilder().append("Sets won : "), cHolder.scoreView);
                    } else {
                        cHolder.scoreView.setText("Sets won : 0");
                    }
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .into(cHolder.profileView);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                cHolder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);

                            } else {
                                cHolder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);

                            }
                        }

                    }

                    if (pair.firstCard.isWinner()) {
                        cHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (pair.secondCard != null) {
                    team = findTeamById(pair.secondCard.getId());

                    // Same name and sets logic as buddy mode, but for the team found by the card's
                    // id, falling back to "Sets won : 0".
                    if (UiHelper.showTeamAndBadmintonSets(team, cHolder.nameView, pair.secondCard) != null) {
                        UiHelper.showBadmintonSetsWon(pair.secondCard, new StringBuilder().append("Sets won : "), cHolder.scoreView);
                    } else {
                        cHolder.scoreView.setText("Sets won : 0");
                    }
                    // Loads the team icon when present, otherwise the default team icon.
                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(cHolder.profileView);
                    } else {
                        cHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (pair.secondCard.isWinner()) {
                        cHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }


                if (pair.firstCard != null) {
                    team = findTeamById(pair.firstCard.getId());

                    if (UiHelper.showTeamAndBadmintonSets(team, cHolder.nameView, pair.firstCard) != null) {
                        UiHelper.showBadmintonSetsWon(pair.firstCard, new StringBuilder().append("Sets won : "), cHolder.scoreView);
                    } else {
                        cHolder.scoreView.setText("Sets won : 0");
                    }
                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .into(cHolder.profileView);
                    } else {
                        cHolder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (pair.firstCard.isWinner()) {
                        cHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        cHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Item count is the size of the list given to the constructor, which includes the
            // pairs added in confirmSetResult.
            return this.pairs.size();
        }

    }

    /**
     * Holds up to two side score cards for one row of the result dialog. In confirmSetResult each
     * pair gets only one of them.
     */
    public class ScoreCardPair {
        public BadmintonScoreCard firstCard;
        public BadmintonScoreCard secondCard;

    }
}
