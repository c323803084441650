/*
 * Scores a two-sided archery match set by set. A horizontal table shows a header, one row per set
 * and a totals row; the scorer picks each side's points for the open set, and saving a set turns
 * the two scores into 2, 1 or 0 set points per side. Every action rebuilds the
 * D107ArcheryScoreCard from shared fields (rounds, the two ArcheryScoreCard objects, currentSet
 * and strokeNo), puts it in tournamentScore and sends the whole score, and the replies go to
 * callback classes built around this activity. Each point pick stores the replaced value as a
 * ToUndo entry tagged with a stroke number, so undo can revert the latest stroke or, with no
 * entries left, step back one set. After the last set the higher total wins, a tie is settled by a
 * manual pick, and a confirmation dialog submits the result and stops the broadcast run by the
 * superclass; onCreate only reads the intent and requests the schedule, and setupRounds must build
 * the rows and adapter before points, saves or undo can find a round.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.archery.ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.D107ArcheryScoreCard;
import com.caltazo.ssp.models.scores.d107.archery.Rounds;
import com.caltazo.ssp.models.scores.d107.archery.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.ArcheryScoringLoadCallback;
import scoring.update.callbacks.ArcheryScoreCardCallback;
import scoring.update.callbacks.ArcheryScoreSaveCallback;
import scoring.update.callbacks.ArcheryScoringCallback;
import scoring.update.callbacks.ArcheryProgressCallback;
import scoring.update.callbacks.ArcheryRefreshCallback;
import scoring.update.callbacks.SubmitResultCallback;
import app.util.AppUtils;
import app.network.callbacks.SportsApiCalls;
import app.network.callbacks.ResponseListener;
import app.scoring.savers.FixtureResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scoring state lives in public fields, and the callback classes are constructed with this
 * activity; each method below reads and writes these fields and then resends the score.
 */
public class DUpdateTT1D107ArcheryScoringActivity extends BroadcastActivity {
    @BindView(R.id._archeryRecycleView)
    public RecyclerView _archeryRecycleView;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    /**
     * users and teams are the lists searched by findUserById and findTeamById; onCreate starts
     * them empty, so names stay blank until they are filled.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Its mode string picks player display ("buddy") or team display in the table header, the tie
     * picker and the winner dialog, so it must be set before those adapters bind.
     */
    public Tournaments tournaments3;
    public FixturePair fixturePair;
    public Fixture fixture;
    /**
     * Each card keeps a side's id, winner flag and per-set points list; index k of the points list
     * holds the set points of set k+1, because saveSet appends one entry per saved set.
     */
    public ArcheryScoreCard firstCard;
    public ArcheryScoreCard secondCard;
    /**
     * The single object every update sends; onCreate gives it the match and tournament ids, and
     * each send puts the current scoreCard in it.
     */
    public TournamentScore tournamentScore;
    public User user1;
    public User user2;
    public Team team1;
    public Team team2;
    /**
     * tournamentId and matchId come from the intent extras and are also the keys loadScores
     * fetches the match with.
     */
    public String tournamentId;
    public String matchId;
    public int pointsAwarded = 0;
    /**
     * Sets how many data rows setupRounds creates and the set at which saveSet decides the winner.
     */
    public int numberOfSets;
    /**
     * poolNo and pairId fall back to 0 and -1 when the intent lacks them.
     */
    public int poolNo = 0;
    public int pairId = -1;
    /**
     * Counts point entries: recordPoints raises it by one per pick and tags the undo entry with
     * the new value, and undoing a stroke lowers it again.
     */
    public int strokeNo;
    /**
     * The 1-based set open for scoring; the adapter highlights the row whose adapter position
     * equals it, and the lookups below find the round whose stored position equals it.
     */
    public int currentSet = 1;
    /**
     * Created on demand when null before each send; it carries the set count, set number, stroke
     * number, rows and both cards, and its stroke number is what undo matches entries against.
     */
    public D107ArcheryScoreCard scoreCard;
    /**
     * Table rows with the header at index 0, one row per set and the totals row last; the same
     * list object is shared with RoundsAdapter and stored into scoreCard.
     */
    public List<Rounds> rounds;
    /**
     * Text of the item chosen in the last tie-break pick.
     */
    public String lastWinnerName;
    /**
     * Each position lookup sets both fields to the same round; previousRound is the reference
     * removed from rounds around reinserting that round.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;
    public FixtureResultHandler scoringHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_archery_scoring);
        ButterKnife.bind(this);
        // rounds must exist before setupRounds appends to it.
        rounds = new ArrayList<>();
        // Set rows lie side by side because the layout manager is horizontal.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _archeryRecycleView.setLayoutManager(layoutManager);
        _archeryRecycleView.setHasFixedSize(true);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        firstCard = new ArcheryScoreCard();
        secondCard = new ArcheryScoreCard();
        tournamentScore = new TournamentScore();
        // The schedule request is sent only when a tournamentId extra exists; without it no rows
        // are ever built.
        if (getIntent() != null) {
            if (null != getIntent().getStringExtra("matchId")) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // matchId is copied into tournamentScore even when the extra was missing and it is
            // still null.
            tournamentScore.setMatchId(matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (null != getIntent().getStringExtra("tournamentId")) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            if (null != tournamentId) {
                tournamentScore.setTournamentId(tournamentId);
                // A progress message covers the screen while the schedule request started on the
                // next line runs.
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new ArcheryScoringLoadCallback(DUpdateTT1D107ArcheryScoringActivity.this));
            }
        }
    }

    /**
     * Hands this match's tournament and fixture pair to the superclass, then passes the inverse of
     * super.idle, read after toggle has run, to startOrStopBroadcast.
     */
    @OnClick(R.id._endEvent)
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournaments =tournaments3;
        super.fixturePair = fixturePair;
        super.startOrStopBroadcast(!super.idle);
    }

    /**
     * Static and given the activity, it re-fetches the match by matchId and tournamentId, and
     * ArcheryScoreCardCallback handles the reply.
     */
    public static void loadScores(DUpdateTT1D107ArcheryScoringActivity activity) {
        SportsApiCalls.fetchTournamentMatch(activity.matchId, activity.tournamentId, new ArcheryScoreCardCallback(activity));
    }

    // Builds the table: a header row, one row per set and a totals row.
    public void setupRounds(int numberOfSets) {
        // Row kinds are tableViewType 0 for the header, 1 for a set row and 2 for totals;
        // getItemViewType maps them to 1, 2 and 3.
        Rounds header = new Rounds();
        header.setTableViewType(0);
        header.setPosition(0);
        rounds.add(header);
        for (int i=1; i<=numberOfSets;i++) {
            Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableViewType(1);
            // Each set row starts at 0 points on both sides, which onSaveClicked treats as not yet
            // entered, since the picker's lowest value is 1.
            round.setChallengedById(firstCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(secondCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }
        Rounds footer = new Rounds();
        footer.setTableViewType(2);
        // The footer position is the list size after the header and set rows were added, so with
        // an empty list and 3 sets the rows take positions 0 to 3 and the footer takes 4.
        footer.setPosition(rounds.size());
        rounds.add(footer);
        Collections.sort(rounds);
        // The adapter keeps this same list object, so later in-place edits of rounds are what it
        // renders.
        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        this._archeryRecycleView.setAdapter(adapter);
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        // The new card starts at set 1 with every row at 0 and is sent at once.
        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setSetNo(1);
        scoreCard.setRounds(rounds);
        scoreCard.setByArcheryScoreCard(firstCard);
        scoreCard.setToArcheryScoreCard(secondCard);
        tournamentScore.setD107ArcheryScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // A reply counts as success only when it has a statusDetails object whose code is
                // 200 and whose value is "success" in any case; only then is the match reloaded.
                // Failures and other replies leave the screen unchanged.
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScores(DUpdateTT1D107ArcheryScoringActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Finds the round for currentSet and chooses what to undo. That is the undo entry whose stroke
     * number equals the score card's, or, when the round has no entries and currentSet is above 1,
     * a step back to the previous set, passed on as a null entry. Nothing happens for set 1 with
     * no entries, or when entries exist but none carries the current stroke number.
     */
    @OnClick(R.id._undoEvent)
    public void onUndoClicked(View view) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rnd : rounds) {
                // Rounds are matched by their stored position, not their list index, and the first
                // match is used.
                if (rnd.getPosition() == currentSet) {
                    previousRound = rnd;
                    currentRound = rnd;
                    break;
                }
            }
        }
        if (currentRound != null) {
            ToUndo toUndoItem = null;
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    // Only the latest stroke qualifies. Example: after picks tagged 4 and 5,
                    // stroke 5 is undone first and the card's counter drops to 4, so the next undo
                    // finds stroke 4.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndoItem = undo;
                        break;
                    }
                }
                if (toUndoItem == null) {
                    return;
                }
            } else {
                if (currentSet > 1) {
                    toUndoItem = null;
                } else {
                    return;
                }
            }
            showUndoDialog(currentRound, toUndoItem, toUndoList);
        }
    }

    /**
     * Confirms an undo in a dialog that back or an outside touch cannot close; the change is
     * applied only on OK. round is the open set's row, savedSet is the entry to revert (null to
     * step back a set) and toUndoList is that row's entries.
     */
    public void showUndoDialog(final Rounds round, final ToUndo savedSet, final List<ToUndo> toUndoList) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107ArcheryScoringActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.custom_undo_dialog, true);
        builder.positiveText("Ok");
        builder.negativeText("Cancel");
        MaterialDialog dialog = builder.build();
        final DotProgressBar progressBar = dialog.getCustomView().findViewById(R.id.dotProgress);
        // Listeners are attached once the dialog is shown, when the action buttons exist. Setting
        // the OK listener replaces the dialog's own handler on that button, so the dialog stays
        // open while the request runs and is handed to ArcheryProgressCallback.
        dialog.setOnShowListener(dialogInterface -> {
                View okButton = dialog.getActionButton(DialogAction.POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled at once so a second tap cannot apply the undo
                        // twice.
                        v.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        // Without a stroke to undo, step back to the previous set and drop its set points
                        if (currentSet > 1 && savedSet == null) {
                            // Example: currentSet 3 becomes 2, and index 1, the entry saveSet
                            // appended for set 2, is removed from each points list; a list left
                            // empty is stored as null.
                            currentSet = currentSet - 1;
                            List<Integer> mcPoints = null;
                            List<Integer> otherPoints = null;
                            mcPoints = firstCard.getPoints();
                            if (mcPoints != null) {
                                if (!mcPoints.isEmpty()) {
                                    mcPoints.remove(currentSet - 1);
                                    if (mcPoints.size() == 0) {
                                        mcPoints = null;
                                    }
                                }
                                firstCard.setPoints(mcPoints);
                            }
                            otherPoints = secondCard.getPoints();
                            if (otherPoints != null) {
                                if (!otherPoints.isEmpty()) {
                                    otherPoints.remove(currentSet - 1);
                                    if (otherPoints.size() == 0) {
                                        otherPoints = null;
                                    }
                                }
                                secondCard.setPoints(otherPoints);
                            }
                        } else {
                            // Restores the score the stroke replaced on the side named by the
                            // entry; the check is case-sensitive, so any type other than exactly
                            // "challengedBy" restores the challengedTo side.
                            if (savedSet.getType().equals("challengedBy")) {
                                round.setChallengedByPoints(savedSet.getPoints());
                            } else {
                                round.setChallengedToPoints(savedSet.getPoints());
                            }
                            // strokeNo drops by one so the next undo targets the previous stroke.
                            strokeNo = strokeNo - 1;
                        }
                        if (savedSet != null) {
                            // currentRound is the same object as round on this path. Removing it
                            // and adding it back at index currentSet leaves it where it was while
                            // the header sits at index 0 and set k at index k.
                            toUndoList.remove(savedSet);
                            currentRound.setToUndoList(toUndoList);
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(currentSet, round);
                        }
                        // The score card is rebuilt from the shared fields and the whole score is
                        // resent.
                        if (scoreCard == null) {
                            scoreCard = new D107ArcheryScoreCard();
                        }
                        scoreCard.setNoOfSets(numberOfSets);
                        scoreCard.setRounds(rounds);
                        scoreCard.setSetNo(currentSet);
                        scoreCard.setStrokeNo(strokeNo);
                        scoreCard.setByArcheryScoreCard(firstCard);
                        scoreCard.setToArcheryScoreCard(secondCard);
                        tournamentScore.setD107ArcheryScoreCard(scoreCard);
                        SportsApiCalls.updateTournamentScore(tournamentScore, new ArcheryProgressCallback(DUpdateTT1D107ArcheryScoringActivity.this, dialog));
                    }
                });
                // Cancel only closes the dialog; nothing has changed before OK.
                View cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        });
        dialog.show();
    }

    /**
     * Renders rounds as header, set rows and totals row. currentSet, both cards and tournaments3
     * are read from the activity when a row binds, so rows show the values current at that moment.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // getItemViewType only returns 1, 2 or 3, so a holder is always created.
            switch (viewType) {
                case 1: {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archery_table_header_view, viewGroup, false);
                    holder = new HeaderViewHolder(view);
                    break;
                }
                case 2: {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archery_table_data_view, viewGroup, false);
                    holder = new DataViewHolder(view);
                    break;
                }
                case 3: {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archery_table_total_view, viewGroup, false);
                    holder = new TotalViewHolder(view);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final Rounds round = rounds.get(i);
            switch (viewHolder.getItemViewType()) {
                case 1: {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // findUserById and findTeamById return null when nothing matches; the name is then
                    // left empty.
                    if (tournaments3.getTournamentMode().equals("buddy")) {
                        // In "buddy" mode the sides are players looked up by contact number; any
                        // other mode shows teams looked up by team id.
                        headerViewHolder.headerLabel.setText("Players");
                        if (firstCard != null) {
                            User user = findUserById(firstCard.getId());
                            headerViewHolder.team1Header.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                        }
                        if (secondCard != null) {
                            User user = findUserById(secondCard.getId());
                            headerViewHolder.team2Header.setText(user != null ? AppUtils.capitalizeWords(user.getName()) : "");
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (firstCard != null) {
                            Team team = findTeamById(firstCard.getId());
                            headerViewHolder.team1Header.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                        }
                        if (secondCard != null) {
                            Team team = findTeamById(secondCard.getId());
                            headerViewHolder.team2Header.setText(team != null ? AppUtils.capitalizeWords(team.getTeamName()) : "");
                        }
                    }
                    break;
                }
                case 2: {
                    final DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
                    // The adapter position is shown as the set number, which holds while the
                    // header sits at index 0.
                    dataViewHolder.attempt.setText(Integer.toString(i));
                    dataViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    dataViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));
                    // Only the row whose position equals currentSet is enabled and drawn green
                    // here.
                    if (currentSet == i) {
                        dataViewHolder.saveButton.setBackgroundResource(R.drawable.round_green_button);
                        dataViewHolder.saveButton.setEnabled(true);
                        dataViewHolder.team1Score.setEnabled(true);
                        dataViewHolder.team2Score.setEnabled(true);
                        dataViewHolder.team1Line.setBackgroundColor(getResources().getColor(R.color.green));
                        dataViewHolder.team2Line.setBackgroundColor(getResources().getColor(R.color.green));
                    }
                    // Every row gets listeners. The score views open the point picker for their
                    // side, and save hands this row's round to onSaveClicked.
                    dataViewHolder.team1Score.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dataViewHolder.onChallengedByClicked(view);
                        }
                    });
                    dataViewHolder.team2Score.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dataViewHolder.onChallengedToClicked(view);
                        }
                    });
                    dataViewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dataViewHolder.onSaveClicked(round, view);
                        }
                    });
                    break;
                }
                case 3: {
                    TotalViewHolder totalViewHolder = (TotalViewHolder) viewHolder;
                    // Totals are sums of each card's set points, not of the arrow scores in the
                    // rows; a null list counts as 0, and [2, 1, 0] shows 3.
                    List<Integer> team1 = firstCard.getPoints();
                    int team1Total = 0;
                    if (team1 != null) {
                        for (int t: team1) {
                            team1Total += t;
                        }
                    }
                    List<Integer> team2 = secondCard.getPoints();
                    int tea2Total = 0;
                    if (team2 != null) {
                        for (int t: team2) {
                            tea2Total += t;
                        }
                    }
                    totalViewHolder.team1Total.setText(String.valueOf(team1Total));
                    totalViewHolder.team2Total.setText(String.valueOf(tea2Total));
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the header and totals rows, so n sets give n+2 items.
            return rounds.size();
        }

        @Override
        public int getItemViewType(int position) {
            Rounds rnd = rounds.get(position);
            // Maps the stored row kind to a view type: 0 gives 1 (header), 1 gives 2 (set row),
            // and anything else gives 3 (totals).
            if (rnd.getTableViewType() == 0) {
                return 1;
            } else if (rnd.getTableViewType() == 1) {
                return 2;
            }
            return 3;
        }

        /**
         * Holds one set row's views and the actions its listeners call.
         */
        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public TextView saveButton;
            public View team1Line;
            public View team2Line;
            public DataViewHolder(View view) {
                super(view);
                this.attempt = view.findViewById(R.id.attempt);
                this.team1Score = view.findViewById(R.id.team1Score);
                this.team2Score = view.findViewById(R.id.team2Score);
                this.saveButton = view.findViewById(R.id.save);
                this.team1Line = view.findViewById(R.id.team1_line);
                this.team2Line = view.findViewById(R.id.team2_line);
            }

            /**
             * Both pickers record into the set currentSet names, whichever row was tapped.
             */
            public void onChallengedByClicked(View view) {
                showPointPicker("challengedBy");
            }

            public void onChallengedToClicked(View view) {
                showPointPicker("challengedTo");
            }

            /**
             * A set can be saved only when both sides hold non-zero points. Since picks start at
             * 1, zero means a side was never entered, and 27 against 0 shows the points-required
             * dialog. currentRound is set first because saveSet reads it.
             */
            public void onSaveClicked(Rounds round, View view) {
                if (round.getChallengedByPoints() != 0 && round.getChallengedToPoints() != 0) {
                    currentRound = round;
                    showSaveSetDialog();
                } else {
                    showPointsRequiredDialog(DUpdateTT1D107ArcheryScoringActivity.this);
                }
            }
        }


        /**
         * Holds the totals row's two text views.
         */
        public class TotalViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Total;
            public TextView team2Total;

            public TotalViewHolder(View view) {
                super(view);
                this.team1Total = view.findViewById(R.id.team1Total);
                this.team2Total = view.findViewById(R.id.team2Total);
            }
        }

        /**
         * Holds the header's label and the two side names.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel;
            public TextView team1Header;
            public TextView team2Header;

            public HeaderViewHolder(View view) {
                super(view);
                this.headerLabel = view.findViewById(R.id.headerLabel);
                this.team1Header = view.findViewById(R.id.team1);
                this.team2Header = view.findViewById(R.id.team2);

            }
        }

    }

    /**
     * Asks to confirm saving set currentSet. Edit closes the dialog with no change, and save calls
     * saveSet with the dialog still open.
     */
    public void showSaveSetDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107ArcheryScoringActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.set_confirmation_dialog, true);
        final MaterialDialog confirmDialog = builder.build();
        View saveSetDialogView = confirmDialog.getCustomView();
        final TextView msg = saveSetDialogView.findViewById(R.id.msg);
        final Button editScore = saveSetDialogView.findViewById(R.id.edit);
        final Button saveSet = saveSetDialogView.findViewById(R.id.saveSet);
        msg.setText(new StringBuilder().append("Are you sure want to save set ").append(currentSet).append("?").toString());
        editScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        saveSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSet(confirmDialog, v);
            }
        });
        confirmDialog.show();
    }

    /**
     * Applies a picked score to one side of the round at position currentSet, keeps an undo entry,
     * then resends the whole score and reloads it on success. The currentSet parameter shadows the
     * field, and the picker passes the field.
     */
    public void recordPoints(int points, int currentSet, final String type) {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rnd: rounds) {
                if (rnd.getPosition() == currentSet) {
                    previousRound = rnd;
                    currentRound = rnd;
                    break;
                }
            }
        }
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            // A round without an undo list gets a new one here.
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }
            strokeNo = strokeNo + 1;
            // Keep the replaced score so this stroke can be undone
            ToUndo toUndoItem = new ToUndo();
            // Example: with strokeNo at 4 and the challengedBy side at 0, picking 27 creates an
            // entry with stroke 5, type challengedBy and points 0, and the row shows 27; undoing
            // stroke 5 puts the 0 back.
            toUndoItem.setStrokeNo(strokeNo);
            toUndoItem.setType(type);
            // The type is matched ignoring case; a type that matches neither side still adds an
            // entry but changes no score.
            if ("challengedBy".equalsIgnoreCase(type)) {
                toUndoItem.setPoints(currentRound.getChallengedByPoints());
                currentRound.setChallengedByPoints(points);
            } else if ("challengedTo".equalsIgnoreCase(type)) {
                toUndoItem.setPoints(currentRound.getChallengedToPoints());
                currentRound.setChallengedToPoints(points);
            }
            toUndoList.add(toUndoItem);
            currentRound.setToUndoList(toUndoList);
            // Inserting at index currentSet and then removing previousRound, the same object,
            // takes out its first occurrence, so one copy remains; if the round already sat at
            // index currentSet, the list ends unchanged.
            rounds.add(currentSet, currentRound);
        }
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The card is resent even when no round matched; in that case strokeNo stays the same.
        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setByArcheryScoreCard(firstCard);
        scoreCard.setToArcheryScoreCard(secondCard);
        tournamentScore.setD107ArcheryScoreCard(scoreCard);
        // Uses the same success test as setupRounds before reloading.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        loadScores(DUpdateTT1D107ArcheryScoringActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Shows a picker from 1 to 30 that starts at 5 for one side. OK records the value into the
     * round for currentSet, and Cancel records nothing.
     */
    public void showPointPicker(final String type) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107ArcheryScoringActivity.this);
        builder.customView(R.layout.archery_number_picker, true);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = builder.build();
        View archeryPointDialog = dialog.getCustomView();
        final NumberPicker picker = archeryPointDialog.findViewById(R.id.pointsPicker);
        Button cancelButton = archeryPointDialog.findViewById(R.id.Cancel);
        Button okButton = archeryPointDialog.findViewById(R.id.Ok);
        TextView header = archeryPointDialog.findViewById(R.id.header);
        header.setText("Archery Point Picker");
        picker.setMinValue(1);
        picker.setMaxValue(30);
        picker.setValue(5);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearFocus commits a value typed into the picker's text field before getValue
                // reads it.
                picker.clearFocus();
                recordPoints(picker.getValue(), currentSet, type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adds this set's set points to both cards, and on the last set decides the match winner from
     * the totals. The set number is then advanced, capped at numberOfSets, and everything is
     * saved. SaveSetCallback handles the reply and closes the dialog.
     */
    public void saveSet(final MaterialDialog confirmDialog, View view) {
        // The set winner gets 2 points, a drawn set gives each side 1
        if (currentRound != null) {
            List<Integer> mcPoints = null;
            List<Integer> otherPoints = null;
            // Example: 28 against 25 appends 2 to the first card and 0 to the second, and 26
            // against 26 appends 1 to each.
            if (currentRound.getChallengedByPoints() > currentRound.getChallengedToPoints()) {
                mcPoints = firstCard.getPoints();
                if(mcPoints == null) {
                    mcPoints = new ArrayList<>();
                }
                mcPoints.add(2);
                firstCard.setPoints(mcPoints);
                otherPoints = secondCard.getPoints();
                if(otherPoints == null) {
                    otherPoints = new ArrayList<>();
                }
                otherPoints.add(0);
            } else if (currentRound.getChallengedByPoints() < currentRound.getChallengedToPoints()) {
                mcPoints = firstCard.getPoints();
                if(mcPoints == null) {
                    mcPoints = new ArrayList<>();
                }
                mcPoints.add(0);
                firstCard.setPoints(mcPoints);
                otherPoints = secondCard.getPoints();
                if(otherPoints == null) {
                    otherPoints = new ArrayList<>();
                }
                otherPoints.add(2);
            } else {
                mcPoints = firstCard.getPoints();
                if(mcPoints == null) {
                    mcPoints = new ArrayList<>();
                }
                mcPoints.add(1);
                firstCard.setPoints(mcPoints);
                otherPoints = secondCard.getPoints();
                if(otherPoints == null) {
                    otherPoints = new ArrayList<>();
                }
                otherPoints.add(1);
            }
            // The second card's list is stored after the branches; the first card's is stored
            // inside each branch.
            secondCard.setPoints(otherPoints);
        }
        // The totals include the set points appended just above.
        int tc1Total = 0;
        List<Integer> team1 = firstCard.getPoints();
        if(team1 != null) {
            for (int team1Pts : team1) {
                tc1Total = tc1Total + team1Pts;
            }
        }
        int tc2Total = 0;
        List<Integer> team2 = secondCard.getPoints();
        if(team2 != null) {
            for (int team2Pts : team2) {
                tc2Total = tc2Total + team2Pts;
            }
        }
        // The winner is decided once the last set, numberOfSets, is saved. Example: after
        // five sets, 2+2+1+0+2 = 7 against 0+0+1+2+0 = 3 makes the first card the winner. Equal
        // totals lead to resolveTie.
        if (currentSet >= numberOfSets) {
            if (tc1Total > tc2Total) {
                firstCard.setWinner(true);
                secondCard.setWinner(false);
                fixturePair.setWinnerId(firstCard.getId());
                // Each ScoreCardPair carries one card, so the winner dialog lists two rows, one
                // per side.
                List<ScoreCardPair> pairs = new ArrayList<>();
                ScoreCardPair pair1 = new ScoreCardPair();
                pair1.firstCard = firstCard;
                ScoreCardPair pair2 = new ScoreCardPair();
                pair2.secondCard = secondCard;
                pairs.add(pair1);
                pairs.add(pair2);
                showWinnerDialog(pairs);
            } else if (tc1Total < tc2Total) {
                firstCard.setWinner(false);
                secondCard.setWinner(true);
                fixturePair.setWinnerId(secondCard.getId());
                List<ScoreCardPair> pairs = new ArrayList<>();
                ScoreCardPair pair1 = new ScoreCardPair();
                pair1.firstCard = firstCard;
                ScoreCardPair pair2 = new ScoreCardPair();
                pair2.secondCard = secondCard;
                pairs.add(pair1);
                pairs.add(pair2);
                showWinnerDialog(pairs);
            } else {
                resolveTie();
            }
        }
        // The save below is sent on every call, also after the winner dialog or tie picker has
        // opened, since those only act on a later tap.
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        // Example with 5 sets: setNo 3 becomes 4, but 5 stays 5, so a later advance from
        // onWinnerPicked cannot pass numberOfSets either.
        if (scoreCard.getSetNo() < numberOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByArcheryScoreCard(firstCard);
        scoreCard.setToArcheryScoreCard(secondCard);
        tournamentScore.setD107ArcheryScoreCard(scoreCard);
        // confirmDialog is handed to ArcheryScoreSaveCallback; this method does not close it.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ArcheryScoreSaveCallback(DUpdateTT1D107ArcheryScoringActivity.this, confirmDialog));
    }

    /**
     * Settles a tie. name is the first card's name, so choosing the item whose text equals it,
     * ignoring case, makes the first card the winner, and any other choice makes the second card
     * the winner. If both sides share a name, the first card always wins. Returning true lets the
     * dialog accept the choice.
     */
    public boolean onWinnerPicked(String name, MaterialDialog dialog, View itemView, int position, CharSequence itemText) {
        lastWinnerName = itemText.toString();
        if (lastWinnerName.equalsIgnoreCase(name)) {
            firstCard.setWinner(true);
            secondCard.setWinner(false);
            fixturePair.setWinnerId(firstCard.getId());
            List<ScoreCardPair> pairs = new ArrayList<>();
            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.firstCard = firstCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.secondCard = secondCard;
            pairs.add(pair1);
            pairs.add(pair2);
            showWinnerDialog(pairs);
        } else {
            firstCard.setWinner(false);
            secondCard.setWinner(true);
            fixturePair.setWinnerId(secondCard.getId());
            List<ScoreCardPair> pairs = new ArrayList<>();
            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.firstCard = firstCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.secondCard = secondCard;
            pairs.add(pair1);
            pairs.add(pair2);
            showWinnerDialog(pairs);
        }
        // After the winner is set, setNo advances with the same cap as in saveSet, and the score
        // is resent with ArcheryScoringCallback.
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        if (scoreCard.getSetNo() < numberOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }
        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByArcheryScoreCard(firstCard);
        scoreCard.setToArcheryScoreCard(secondCard);
        tournamentScore.setD107ArcheryScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ArcheryScoringCallback(DUpdateTT1D107ArcheryScoringActivity.this));
        return true;
    }

    /**
     * Asks the scorer to pick the winner of a tied match: the two players, or in team mode the
     * two teams.
     */
    public final void resolveTie() {
        // Any mode other than "buddy" counts as team mode.
        boolean team = !tournaments3.getTournamentMode().equals("buddy");
        // Index 0 always holds the first card's name and index 1 the second's, which
        // onWinnerPicked relies on. Both ids must be found, because the lookup results are used
        // directly.
        String[]  users = {team ? findTeamById(firstCard.getId()).getTeamName() : findUserById(firstCard.getId()).getName(),
                team ? findTeamById(secondCard.getId()).getTeamName() : findUserById(secondCard.getId()).getName()};
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107ArcheryScoringActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.title("Both team have same score please select winner.");
        builder.items(users);
        // Index 0 is preselected, and the callback compares the choice against users[0].
        builder.itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> onWinnerPicked(users[0], dialog, itemView, which, text));
        builder.positiveText("Select");
        builder.show();
    }

    /**
     * Tells the scorer that both sides need points; unlike the other dialogs here, back or an
     * outside touch can close it.
     */
    public static void showPointsRequiredDialog(DUpdateTT1D107ArcheryScoringActivity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("Please Select Points.");
        builder.positiveText("Ok");
        builder.cancelable(true);
        builder.canceledOnTouchOutside(true);
        MaterialDialog dialog = builder.build();
        dialog.getBuilder().onPositive((materialDialog, which) -> materialDialog.dismiss());
        dialog.show();
    }

    /**
     * Users are matched by contact number, which is the id the assign methods put on the cards in
     * player mode; returns null when the list is null or empty or nothing matches.
     */
    public User findUserById(String contactNo) {
        if(users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Shows each side's total and winner badge. Edit closes the dialog and removes the last saved
     * set through undoCurrentRound; Submit shows progress, stops the broadcast and sends the cards
     * with SubmitResultCallback.
     */
    public void showWinnerDialog(List<ScoreCardPair> scores) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(DUpdateTT1D107ArcheryScoringActivity.this);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog confirmDialog = builder.build();
        View winnerDialogView = confirmDialog.getCustomView();
        final RecyclerView winnerScoreRecyclerView = winnerDialogView.findViewById(R.id.winnerRecyclerView);
        final Button editScore = winnerDialogView.findViewById(R.id.edit);
        final Button submit = winnerDialogView.findViewById(R.id.submit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerScoreRecyclerView.setLayoutManager(layoutManager);
        winnerScoreRecyclerView.setHasFixedSize(true);
        WinnerScoreAdapter adapter = new WinnerScoreAdapter(scores);
        winnerScoreRecyclerView.setAdapter(adapter);
        editScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                undoCurrentRound();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                dialogHelper.show("Submitting result...", false);
                // Only the cards are refreshed on the score card here; rounds, set and stroke
                // numbers keep what scoreCard already holds.
                if (scoreCard == null) {
                    scoreCard = new D107ArcheryScoreCard();
                }
                scoreCard.setByArcheryScoreCard(firstCard);
                scoreCard.setToArcheryScoreCard(secondCard);
                tournamentScore.setD107ArcheryScoreCard(scoreCard);
                startOrStopBroadcast(false);
                SportsApiCalls.updateTournamentScore(tournamentScore, new SubmitResultCallback(DUpdateTT1D107ArcheryScoringActivity.this));
            }
        });
        confirmDialog.show();
    }

    /**
     * Binds one row per ScoreCardPair; each pair built in this file carries one card, and its row
     * shows that card's name, total set points, picture and winner badge.
     */
    public class WinnerScoreAdapter extends RecyclerView.Adapter {
        public List<ScoreCardPair> entries;

        public WinnerScoreAdapter(List<ScoreCardPair> entries) {
            this.entries = entries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the row layout's root layout params are not
            // applied.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.score_preview_d107_archery, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            WinnerViewHolder holder = (WinnerViewHolder) viewHolder;
            ScoreCardPair pair = entries.get(i);
            if (tournaments3.getTournamentMode().equals("buddy")) {
                // The secondCard branch runs before the firstCard branch and both write the same
                // views, so a pair holding both cards would show the first card's data.
                if (pair.secondCard != null) {
                    final User user = findUserById(pair.secondCard.getId());
                    holder.nameText.setText(AppUtils.capitalizeWords(user.getName()));

                    int points = 0;
                    List<Integer> scorePoints = pair.secondCard.getPoints();
                    if (scorePoints != null) {
                        for (int value: scorePoints) {
                            points += value;
                        }
                    }

                    holder.scoreText.setText(new StringBuilder().append("Points : ").append(points).toString());
                    // A non-empty picture URL is loaded with Glide. Otherwise "Male" in any case
                    // gets the male avatar, any other gender the female one, and a null gender
                    // leaves the inflated image.
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(holder.profileImage);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    // The badge follows the winner flag that saveSet or onWinnerPicked sets and
                    // clearCurrentRound clears.
                    if (pair.secondCard.isWinner()) {
                        holder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerBadge.setVisibility(View.GONE);
                    }
                }

                if (pair.firstCard != null) {
                    final User user = findUserById(pair.firstCard.getId());
                    holder.nameText.setText(AppUtils.capitalizeWords(user.getName()));
                    int points = 0;
                    List<Integer> scorePoints = pair.firstCard.getPoints();
                    if (scorePoints != null) {
                        for (int value: scorePoints) {
                            points += value;
                        }
                    }
                    holder.scoreText.setText(new StringBuilder().append("Points : ").append(points).toString());
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(holder.profileImage);
                    } else {
                        if (user.getGender() != null) {
                            if (user.getGender().equalsIgnoreCase("Male")) {
                                holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                            } else {
                                holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                            }
                        }
                    }

                    if (pair.firstCard.isWinner()) {
                        holder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerBadge.setVisibility(View.GONE);
                    }
                }
            } else {
                // Team mode looks the side up by team id and shows its icon through Glide, or the
                // default team icon when the icon is empty.
                if (pair.secondCard != null) {
                    final Team team = findTeamById(pair.secondCard.getId());
                    holder.nameText.setText(AppUtils.capitalizeWords(team.getTeamName()));

                    int points = 0;
                    List<Integer> scorePoints = pair.secondCard.getPoints();
                    if (scorePoints != null) {
                        for (int value: scorePoints) {
                            points += value;
                        }
                    }

                    holder.scoreText.setText(new StringBuilder().append("Points : ").append(points).toString());
                    if (null != team.getTeamIcon() && !TextUtils.isEmpty(team.getTeamIcon())) {
                        com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.profileImage);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (pair.secondCard.isWinner()) {
                        holder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerBadge.setVisibility(View.GONE);
                    }
                }

                if (pair.firstCard != null) {
                    final Team team = findTeamById(pair.firstCard.getId());
                    holder.nameText.setText(AppUtils.capitalizeWords(team.getTeamName()));
                    int points = 0;
                    List<Integer> scorePoints = pair.firstCard.getPoints();
                    if (scorePoints != null) {
                        for (int value: scorePoints) {
                            points += value;
                        }
                    }
                    holder.scoreText.setText(new StringBuilder().append("Points : ").append(points).toString());
                    if (null != team.getTeamIcon() && !TextUtils.isEmpty(team.getTeamIcon())) {
                        com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(holder.profileImage);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (pair.firstCard.isWinner()) {
                        holder.winnerBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerBadge.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public CircleImageView profileImage;
            public RelativeLayout winnerBadge;

            public WinnerViewHolder(View view) {
                super(view);
                this.nameText = view.findViewById(R.id.playerName);
                this.scoreText = view.findViewById(R.id.playerScore);
                this.profileImage = view.findViewById(R.id.playerProfile);
                this.winnerBadge = view.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Runs when the result is edited from the winner dialog. It uses the same gate as
     * onUndoClicked: a round at currentSet with either an entry for the current stroke, or no
     * entries and currentSet above 1. The entry found is not applied; passing the gate only leads
     * to clearCurrentRound.
     */
    public void undoCurrentRound() {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (Rounds rnd : rounds) {
                if (rnd.getPosition() == currentSet) {
                    previousRound = rnd;
                    currentRound = rnd;
                    break;
                }
            }
        }
        if (currentRound != null) {
            ToUndo toUndoItem = null;
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    // Matches against the stroke number stored on scoreCard, as in onUndoClicked.
                    if (undo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        toUndoItem = undo;
                        break;
                    }
                }
                if (toUndoItem == null) {
                    return;
                }
            } else {
                if (currentSet > 1) {
                    toUndoItem = null;
                } else {
                    return;
                }
            }
            clearCurrentRound();
        }
    }

    /**
     * Removes the set points saved for currentSet from both cards and clears both winner flags,
     * then resends with ArcheryRefreshCallback. Arrow scores in rounds and currentSet itself are
     * left unchanged.
     */
    public void clearCurrentRound() {
        List<Integer> mcPoints = null;
        List<Integer> otherPoints = null;
        mcPoints = firstCard.getPoints();
        // The winner flag is cleared even when the card has no points list.
        firstCard.setWinner(false);
        if (mcPoints != null) {
            if (!mcPoints.isEmpty()) {
                // Example: [2, 0, 1] with currentSet 3 loses index 2 and becomes [2, 0]; a single
                // entry at set 1 empties the list, which is then stored as null.
                mcPoints.remove(currentSet - 1);
                if (mcPoints.size() == 0) {
                    mcPoints = null;
                }
            }
            firstCard.setPoints(mcPoints);
        }
        otherPoints = secondCard.getPoints();
        secondCard.setWinner(false);
        if (otherPoints != null) {
            if (!otherPoints.isEmpty()) {
                otherPoints.remove(currentSet - 1);
                if (otherPoints.size() == 0) {
                    otherPoints = null;
                }
            }
            secondCard.setPoints(otherPoints);
        }
        if (scoreCard == null) {
            scoreCard = new D107ArcheryScoreCard();
        }
        scoreCard.setNoOfSets(numberOfSets);
        scoreCard.setRounds(rounds);
        scoreCard.setSetNo(currentSet);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setByArcheryScoreCard(firstCard);
        scoreCard.setToArcheryScoreCard(secondCard);
        tournamentScore.setD107ArcheryScoreCard(scoreCard);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ArcheryRefreshCallback(DUpdateTT1D107ArcheryScoringActivity.this));
    }

    /**
     * The card id becomes a contact number for a player or a team id for a team. When both user1
     * and team1 are set, the team id wins because it is written last, and nothing changes when
     * both are null.
     */
    public void assignFirstCompetitorId() {
        if (user1 != null) {
            firstCard.setId(user1.getContactNo());
        }
        if (team1 != null) {
            firstCard.setId(team1.getTeamId());
        }
    }

    /**
     * Same rule for the second side: team2's id overrides user2's contact number when both are
     * set.
     */
    public void assignSecondCompetitorId() {
        if (user2 != null) {
            secondCard.setId(user2.getContactNo());
        }
        if (team2 != null) {
            secondCard.setId(team2.getTeamId());
        }
    }

    /**
     * Teams are matched by team id; returns null when the list is null or empty or nothing
     * matches.
     */
    public Team findTeamById(String teamId) {
        if(teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(teamId)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Entry type for the winner list; each instance built here fills only one of its two fields.
     */
    public class ScoreCardPair {
        public ArcheryScoreCard firstCard;
        public ArcheryScoreCard secondCard;
    }
}
