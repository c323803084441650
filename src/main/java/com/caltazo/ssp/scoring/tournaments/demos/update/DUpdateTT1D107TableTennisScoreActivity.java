/*
 * Runs live table-tennis scoring for one tournament match. It loads the tournament, then the
 * stored score, and when no score exists it asks for the number of sets and the winning score
 * before building one row per set. Each tap on a side's button goes through awardPoint, which
 * either records a stroke or, once a set is decided, asks for confirmation and finishes the set.
 * Every change rebuilds the D107TableTennisScoreCard inside tournamentScore and sends it to the
 * server. The fields rounds, setNo, strokeNo and the two side cards hold the match between calls,
 * and loadMatchState overwrites them from the server reply. Undo walks the per-set ToUndo lists
 * back by stroke number, and the final result is submitted from the winner dialog.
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.player.BroadcastActivity;
import scoring.update.callbacks.TableTennisResultEditCallback;
import scoring.update.callbacks.TableTennisLoadCallback;
import scoring.update.callbacks.TableTennisLogoCallback;
import scoring.update.callbacks.TT1TableTennisUndoSaveCallback;
import scoring.update.callbacks.TableTennisScoreUpdateCallback;
import app.scoring.savers.FixtureResultHandler;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.ui.util.UiHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.tabletennis.D107TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.Rounds;
import com.caltazo.ssp.models.scores.d107.tabletennis.TableTennisScoreCard;
import com.caltazo.ssp.models.scores.d107.tabletennis.ToUndo;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds on BroadcastActivity, whose toggle, idle flag, startOrStopBroadcast, dialogHelper and
 * context fields are used throughout without being declared here.
 */
public class DUpdateTT1D107TableTennisScoreActivity extends BroadcastActivity {

    /**
     * Holds the header row plus one column per set, laid out horizontally by onCreate.
     */
    @BindView(R.id._tableTennisRecycleView)
    public RecyclerView _tableTennisRecycleView;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    /**
     * Disabled together with the two score buttons while a stroke or set save is pending, and
     * re-enabled by enableScoreButtons.
     */
    @BindView(R.id._undoAction)
    public Button _undoAction;

    /**
     * Holds a header entry at position 0 and one Rounds per set at positions 1..noOfSets.
     * loadMatchState replaces the whole list object, so a new RoundsAdapter has to be built
     * whenever it changes.
     */
    public List<Rounds> rounds;
    public RoundsAdapter roundsAdapter;
    /**
     * Holds the two sides' cards. Their id is a user's contact number in buddy mode or a team id
     * otherwise (see assignByCompetitor and assignToCompetitor), and setsWon lists the set numbers
     * that side has won.
     */
    public TableTennisScoreCard byScoreCard;
    public TableTennisScoreCard toScoreCard;
    public List<User> users;
    public List<Team> teams;
    public User byUser;
    public User toUser;
    public Team byTeam;
    public Team toTeam;
    /**
     * Carries the match and tournament ids from the intent and is the payload for every save, with
     * the current scoreCard attached before each call.
     */
    public TournamentScore tournamentScore;
    /**
     * Holds the last card built or loaded. Its strokeNo identifies the most recent stroke, which
     * both undo paths look for in the current set's ToUndo list.
     */
    public D107TableTennisScoreCard scoreCard;

    /**
     * A value of 0 means the set count has not been chosen yet, and that is the only case in which
     * loadMatchState opens the set-count dialog. Otherwise it holds 3 or 5.
     */
    public int noOfSets;
    /**
     * Holds the current set, starting at 1. It is compared with Rounds.getPosition and with the
     * adapter index, so all three must use the same numbering.
     */
    public int setNo = 1;
    /**
     * Holds 11 or 21 as chosen in showWinningScoreDialog, or the loaded card's value. awardPoint
     * uses it to decide when a set ends.
     */
    public int winningScore;
    /**
     * Counts strokes across the whole match. Each recorded point takes the next number, and undo
     * decrements it.
     */
    public int strokeNo;

    /**
     * After a lookup both fields point to the same Rounds object. previousRound is later removed
     * by value, which moves the updated round to the end of the list.
     */
    public Rounds previousRound = null;
    public Rounds currentRound = null;

    public int scoreIndex = 0;
    /**
     * Read from the intent extras, defaulting to 0 when absent.
     */
    public int poolNo = 0;
    /**
     * Read from the intent extras, defaulting to -1 when absent.
     */
    public int pairId = -1;

    public Fixture fixture;
    public Tournaments tournament;
    public FixturePair fixturePair12;
    public String tournamentId;
    public String matchId;
    public FixtureResultHandler matchInfo;

    /**
     * Shows the header cell and the set columns. Because the adapter index doubles as the set
     * number, rounds must keep the header first and the sets in position order; loadMatchState and
     * createRounds sort the list before attaching it.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        /**
         * The two view types come from each Rounds' header flag.
         */
        private static final int TABLE_HEADER = 1;
        private static final int TABLE_VIEW = 2;

        /**
         * The context argument is not stored. Views reach the activity through getActivity
         * instead.
         */
        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header only because createRounds flags it and sorting keeps it
            // first. Any other header-flagged entry would also render as a header.
            if (rounds.get(position).isTableHeader()) {
                return TABLE_HEADER;
            } else {
                return TABLE_VIEW;
            }
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case TABLE_HEADER:
                    // Both layouts come from the squash table resources, with the ids read in the
                    // view holders below.
                    final View tableHeaderView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
                    return new HeaderViewHolder(tableHeaderView);

                case TABLE_VIEW:
                    final View roundView = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
                    return new RoundViewHolder(roundView);
                default:
                    return null;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The round is read before the switch but is used only by set rows.
            final Rounds round = rounds.get(position);
            switch (holder.getItemViewType()) {
                case TABLE_HEADER:
                    final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // In buddy mode the side cards' ids are contact numbers, so names come from
                    // users; in any other mode they are team ids and names come from teams. A side
                    // whose card id matches nobody keeps whatever text the recycled view already
                    // had.
                    if (getActivity().tournament.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (getActivity().byScoreCard != null) {
                            final User byUser = getActivity().findUserByContact(getActivity().byScoreCard.getId());
                            if (byUser != null)
                                UiHelper.showUserName(byUser, headerViewHolder.team1View);
                        }
                        if (getActivity().toScoreCard != null) {
                            final User toUser = getActivity().findUserByContact(getActivity().toScoreCard.getId());
                            if (toUser != null)
                                headerViewHolder.team2View.setText(AppUtils.capitalizeWords(toUser.getName()));
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (getActivity().byScoreCard != null) {
                            final Team byTeam = getActivity().findTeamById(getActivity().byScoreCard.getId());
                            if (byTeam != null)
                                UiHelper.showTeamName(byTeam, headerViewHolder.team1View);
                        }
                        if (getActivity().toScoreCard != null) {
                            final Team toTeam = getActivity().findTeamById(getActivity().toScoreCard.getId());
                            if (toTeam != null)
                                headerViewHolder.team2View.setText(AppUtils.capitalizeWords(toTeam.getTeamName()));
                        }
                    }
                    break;
                case TABLE_VIEW:
                    final RoundViewHolder viewHolder = (RoundViewHolder) holder;
                    // The label uses the adapter index, so with the header at 0 the first set
                    // column reads "Set 1".
                    UiHelper.showStringPlusInt("Set ", position, viewHolder.attemptView);
                    UiHelper.showTableTennisChallengedByPoints(round, viewHolder.team1ScoreView);
                    UiHelper.showTableTennisChallengedToPoints(round, viewHolder.team2ScoreView);
                    // Only the column whose index equals setNo shows the two tap buttons and green
                    // lines, which is how the screen marks the set in play. Every other column
                    // hides its buttons and uses dark grey.
                    if (getActivity().setNo == position) {
                        viewHolder.leftActionView.setVisibility(View.VISIBLE);
                        viewHolder.rightActionView.setVisibility(View.VISIBLE);
                        viewHolder.linePoint1View.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                        viewHolder.linePoint2View.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        viewHolder.leftActionView.setVisibility(View.GONE);
                        viewHolder.rightActionView.setVisibility(View.GONE);
                        viewHolder.linePoint1View.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                        viewHolder.linePoint2View.setBackgroundColor(getActivity().getResources().getColor(R.color.dark_gray));
                    }

                    // The listeners are re-attached on every bind. They pass the activity's setNo
                    // rather than this row's index, which matches because the buttons are visible
                    // only in the current set's column.
                    viewHolder.leftActionView.setOnClickListener(viewHolder::onChallengedByClicked);
                    viewHolder.rightActionView.setOnClickListener(viewHolder::onChallengedToClicked);
                    break;
            }
        }

        /**
         * Gives the inner holders access to the activity's fields and methods through the
         * enclosing instance.
         */
        private DUpdateTT1D107TableTennisScoreActivity getActivity() {
            return DUpdateTT1D107TableTennisScoreActivity.this;
        }

        /**
         * Caches the header label and the two side-name views looked up in the header layout.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView headerLabel;
            public TextView team1View;
            public TextView team2View;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                headerLabel = itemView.findViewById(R.id.headerLabel);
                team1View = itemView.findViewById(R.id.team1);
                team2View = itemView.findViewById(R.id.team2);
            }
        }

        /**
         * Caches one set column's label, two score views, two action buttons and the two coloured
         * line views.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;
            public ImageView leftActionView;
            public ImageView rightActionView;
            public View linePoint1View;
            public View linePoint2View;

            public RoundViewHolder(View itemView) {
                super(itemView);
                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
                leftActionView = itemView.findViewById(R.id.teamLeftAction);
                rightActionView = itemView.findViewById(R.id.teamRightAction);
                linePoint1View = itemView.findViewById(R.id.linePoint1);
                linePoint2View = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Passes this row's own buttons along so that recordStroke and finishSet can disable
             * them while the save is in flight.
             */
            public void onChallengedByClicked(View view) {
                getActivity().awardPoint(getActivity().setNo, "challengedBy", leftActionView, rightActionView);
            }

            /**
             * Same as the by side, but scores a point for the challengedTo side.
             */
            public void onChallengedToClicked(View view) {
                getActivity().awardPoint(getActivity().setNo, "challengedTo", leftActionView, rightActionView);
            }
        }
    }

    /**
     * Wires the views and empty state, reads the ids from the intent, and starts the load chain
     * that ends in loadMatchState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so the scoring layout is not rebuilt on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_table_tennis_score);
        ButterKnife.bind(this);
        rounds = new ArrayList<>();
        // The horizontal layout makes each set a column beside the header.
        final LinearLayoutManager squashScoreLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        _tableTennisRecycleView.setLayoutManager(squashScoreLayoutManager);
        _tableTennisRecycleView.setHasFixedSize(true);
        // The adapter is built here but not attached. loadMatchState or createRounds attach a
        // fresh one once rounds are known.
        roundsAdapter = new RoundsAdapter(rounds, context);
        // The empty side cards give the assign methods and createRounds something to write ids
        // into before any server data arrives.
        byScoreCard = new TableTennisScoreCard();
        toScoreCard = new TableTennisScoreCard();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        if (getIntent() != null) {
            // A missing extra leaves matchId null, and the null is still copied into
            // tournamentScore on the next line.
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            tournamentScore.setMatchId(matchId);
            // Defaults to pool 0 and pair -1 when the caller sends no values.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(tournamentId);
            // Without a tournament id nothing is fetched and no loading dialog is shown, so the
            // screen stays empty.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing...", false);
                fetchTournament(tournamentId);
            }
        }
    }

    /**
     * Loads the demo tournament, its fixture and players (demo-tournaments/get-tournament). The
     * real screen, UpdateTT1D107TableTennisScoreActivity, loads tournaments/get-tournament.
     */
    public void fetchTournament(String tournamentId) {
        SportsApiCalls.fetchTournamentSchedule(tournamentId, new TableTennisLoadCallback(this));
    }

    /**
     * Reads the stored score of the match; the real screen reads tournaments/get-score.
     */
    public void fetchScore(String matchId, String tournamentId, ResponseListener listener) {
        SportsApiCalls.fetchMatchInTournament(matchId, tournamentId, listener);
    }

    /**
     * Handles the reply to the final score: records the result in the demo fixture. The real
     * screen records it in the tournament's fixture.
     */
    public ResponseListener newResultCallback() {
        return new TableTennisScoreUpdateCallback(this);
    }

    /**
     * Loads the stored score for this match. A reply that holds no usable score card opens the
     * set-count dialog only while noOfSets is still 0. This means a match already set up in this
     * session is not asked for its set count again. A failed fetch or a non-success status
     * changes nothing.
     */
    public void loadMatchState() {
        fetchScore(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // A reply without statusDetails is treated like a missing score, so the set-count
                // dialog opens if noOfSets is 0.
                if (response.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    // The status value is compared case-insensitively. A non-200 code or a
                    // different value leaves all state as it is.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        final Gson gson = new Gson();
                        final JsonObject dataObj = response.getAsJsonObject("data");
                        // An explicit JSON null score means the match has not been set up yet.
                        if (dataObj.get("score") instanceof JsonNull) {
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(DUpdateTT1D107TableTennisScoreActivity.this);
                            }
                            return;
                        }
                        // Replaces tournamentScore with the parsed one. If parsing yields null,
                        // the method returns with no dialog and the old object is already gone.
                        tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObj, "score", gson, TournamentScore.class);
                        if (tournamentScore == null) return;
                        scoreCard = tournamentScore.getD107TableTennisScoreCard();
                        if (scoreCard != null) {
                            byScoreCard = scoreCard.getByTableTennisScoreCard();
                            toScoreCard = scoreCard.getToTableTennisScoreCard();
                            // Every match field is copied back from the card, including setNo and
                            // strokeNo. After each save that reloads, the local counters therefore
                            // follow the server's copy.
                            setNo = scoreCard.getSetNo();
                            noOfSets = scoreCard.getNoOfSets();
                            rounds = scoreCard.getRounds();
                            winningScore = scoreCard.getWinningScore();
                            strokeNo = scoreCard.getStrokeNo();
                            if (rounds != null) {
                                // Sorting by Rounds' own ordering puts the header first, so that
                                // adapter indexes line up with set numbers before display.
                                Collections.sort(rounds);
                                roundsAdapter = new RoundsAdapter(rounds, context);
                                _tableTennisRecycleView.setAdapter(roundsAdapter);
                                // The item count is set through UiHelper with -1, an argument
                                // whose meaning is not shown here.
                                UiHelper.setRecyclerItemCount(rounds, -1, _tableTennisRecycleView);
                                roundsAdapter.notifyDataSetChanged();
                            } else {
                                // A card with no rounds still leaves a non-null list, so later add
                                // and remove calls on rounds do not fail.
                                rounds = new ArrayList<>();
                            }
                        } else {
                            if (noOfSets == 0) {
                                showNoOfSetsDialog(DUpdateTT1D107TableTennisScoreActivity.this);
                            }
                        }
                    }
                } else if (noOfSets == 0) {
                    showNoOfSetsDialog(DUpdateTT1D107TableTennisScoreActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @OnClick(R.id._endEvent)
    public void startBroadcast(View view) {
        // The base class first toggles from the tapped view, then gets the tournament and pair it
        // broadcasts about.
        super.toggle(view);
        super.tournaments = tournament;
        super.fixturePair = fixturePair12;
        // Broadcasting starts or stops depending on the base class's idle flag after the toggle.
        startOrStopBroadcast(!idle);
    }

    /**
     * Takes back the latest stroke of the current set after confirmation, saving the changed card.
     * If the current set has no strokes yet, it steps back to earlier sets.
     */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View view) {

        // The lookup sets both fields to the round whose position equals setNo, or leaves both
        // null when no such round exists.
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (final Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            final List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo lastTouch = null;
                for (final ToUndo toUndo : toUndoList) {
                    // Only the entry whose stroke number equals the card's strokeNo can be undone,
                    // meaning the latest saved stroke. If this set holds no such entry, nothing
                    // happens and no dialog opens.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        lastTouch = toUndo;
                        break;
                    }
                }

                if (lastTouch != null) {
                    final Rounds round = currentRound;
                    final ToUndo finalLastTouch = lastTouch;

                    // The dialog cannot be dismissed by back or an outside tap, so only Ok or
                    // Cancel ends it.
                    final MaterialDialog.Builder undoDialogBuilder = new MaterialDialog.Builder(this);
                    undoDialogBuilder.cancelable(false);
                    undoDialogBuilder.canceledOnTouchOutside(false);
                    undoDialogBuilder.customView(R.layout.custom_undo_dialog, true);
                    undoDialogBuilder.positiveText("Ok");
                    undoDialogBuilder.negativeText("Cancel");
                    final MaterialDialog undoDialog = undoDialogBuilder.build();
                    final View customUndoView = undoDialog.getCustomView();
                    final DotProgressBar dotProgressBar = customUndoView.findViewById(R.id.dotProgress);
                    undoDialog.setOnShowListener(dialogInterface -> {
                        undoDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view1 -> {
                            // Ok disables itself and shows the progress dots, so a second tap
                            // cannot send a second undo before the callback runs.
                            view1.setEnabled(false);
                            dotProgressBar.setVisibility(View.VISIBLE);
                            if (finalLastTouch.getType().equals("challengedBy")) {
                                // Points are subtracted, and strokeNo decremented, only while the
                                // side has more than 0 points. A zero score keeps its count, but
                                // the ToUndo entry is still dropped below.
                                if (round.getChallengedByPoints() > 0) {
                                    round.setChallengedByPoints(round.getChallengedByPoints() - finalLastTouch.getPoints());
                                    strokeNo--;
                                    List<Integer> setsWon = byScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                // The cast to Object makes List.remove remove the
                                                // value setNo rather than the element at index
                                                // setNo. For example, with setsWon [1, 3] and setNo
                                                // 3 the list becomes [1], whereas remove(3) would
                                                // look for a fourth element.
                                                setsWon.remove((Object) setNo);
                                            }
                                            // An emptied list is turned into null, the same state
                                            // finishSet treats as "no sets won yet".
                                            setsWon = setsWon.size() == 0 ? null : setsWon;
                                        }
                                        byScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            } else {
                                if (round.getChallengedToPoints() > 0) {
                                    strokeNo--;
                                    round.setChallengedToPoints(round.getChallengedToPoints() - finalLastTouch.getPoints());
                                    List<Integer> setsWon = toScoreCard.getSetsWon();
                                    if (setsWon != null) {
                                        if (!setsWon.isEmpty()) {
                                            if (setsWon.contains(setNo)) {
                                                setsWon.remove((Object) setNo);
                                            }
                                            setsWon = setsWon.size() == 0 ? null : setsWon;
                                        }
                                        toScoreCard.setSetsWon(setsWon);
                                    }
                                }
                            }
                            // Both winner flags are cleared because taking back a point can take
                            // back a decided match.
                            byScoreCard.setWinner(false);
                            toScoreCard.setWinner(false);
                            toUndoList.remove(finalLastTouch);
                            currentRound.setToUndoList(toUndoList);
                            // Removing then re-adding the same object moves the round to the end
                            // of rounds. The next loadMatchState sorts it back into place.
                            if (previousRound != null) {
                                rounds.remove(previousRound);
                            }
                            rounds.add(round);
                            if (scoreCard == null) {
                                scoreCard = new D107TableTennisScoreCard();
                            }
                            scoreCard.setNoOfSets(noOfSets);
                            scoreCard.setRounds(rounds);
                            scoreCard.setSetNo(setNo);
                            scoreCard.setStrokeNo(strokeNo);
                            scoreCard.setWinningScore(winningScore);
                            scoreCard.setByTableTennisScoreCard(byScoreCard);
                            scoreCard.setToTableTennisScoreCard(toScoreCard);
                            tournamentScore.setD107TableTennisScoreCard(scoreCard);
                            // Sends the edited card, handing the dialog to the callback.
                            SportsApiCalls.updateTournamentScore(tournamentScore, new TT1TableTennisUndoSaveCallback(this, undoDialog));
                        });

                        undoDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view12 -> {
                            // Cancel puts setNo back to the card's value because the empty-list
                            // branch below may already have stepped it back.
                            setNo = scoreCard.getSetNo();
                            undoDialog.dismiss();
                        });
                    });
                    undoDialog.show();
                }
            } else {
                // When this set has no strokes, setNo moves one set back and the search repeats,
                // so undo can reach the last stroke of an earlier set. For example, at setNo 3
                // with an empty set 3, the search runs again on set 2, and it stops at set 1.
                if (setNo > 1) {
                    setNo--;
                    onUndoClicked(view);
                }
            }
        }
    }

    /**
     * Adds one point to the chosen side in currentSet, then decides whether the set is over. A
     * clear win is reaching winningScore while the other side has fewer than winningScore - 1.
     * Once both sides have at least winningScore - 1, a lead of 2 is needed. A decided set goes to
     * showSetConfirmation; otherwise the point is saved through recordStroke.
     */
    public void awardPoint(int currentSet, String type, ImageView leftButton, ImageView rightButton) {
        currentRound = null;
        previousRound = null;
        // Finds the round for currentSet. If none matches, currentRound stays null and the tap
        // changes nothing.
        if (rounds != null && !rounds.isEmpty()) {
            for (final Rounds round : rounds) {
                if (round.getPosition() == currentSet) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (type.equals("challengedBy")) {
            if (currentRound != null) {

                // The point is added before any check, so the rules below see the new score. With
                // winningScore 11, taking 10-8 to 11-8 wins at once because 8 is below 10.
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() + 1);

                // determine winner
                if (currentRound.getChallengedByPoints() >= winningScore &&
                        currentRound.getChallengedToPoints() < (winningScore - 1)) {
                    // team 1 win the set
                    currentRound.setWinnerId(currentRound.getChallengedById());
                    // The fixture pair's winner is set to this set's winner at every decided set,
                    // not only at match end.
                    fixturePair12.setWinnerId(currentRound.getChallengedById());
                    // The winner's name is looked up from the side card's id in users (buddy mode)
                    // or teams, matching how the cards' ids are assigned.
                    final String winnerName = tournament.getTournamentMode().equals("buddy")
                            ? findUserByContact(byScoreCard.getId()).getName()
                            : findTeamById(byScoreCard.getId()).getTeamName();
                    // The deciding point is not saved yet. It gets its stroke number in finishSet
                    // if the set is confirmed, or is taken back if the dialog's edit button is
                    // used.
                    showSetConfirmation(winnerName, type, leftButton, rightButton);
                } else if (currentRound.getChallengedByPoints() >= winningScore - 1 &&
                        currentRound.getChallengedToPoints() >= winningScore - 1) {

                    // Differences of -1, 0 or 1 are forced to 0, so only a two-point lead decides.
                    // With winningScore 11, 11-10 gives 1, which becomes 0 and is an ordinary
                    // stroke, while 12-10 gives 2 and the set goes to the by side.
                    int difference = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    difference = difference >= 2 || difference <= -2 ? difference : 0;
                    if (difference > 0) {
                        // team 1 win the set
                        fixturePair12.setWinnerId(currentRound.getChallengedById());
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        final String winnerName = tournament.getTournamentMode().equals("buddy")
                                ? findUserByContact(byScoreCard.getId()).getName()
                                : findTeamById(byScoreCard.getId()).getTeamName();
                        showSetConfirmation(winnerName, type, leftButton, rightButton);
                    } else if (difference < 0) {
                        // team 2 win the set
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair12.setWinnerId(currentRound.getChallengedToId());
                        final String winnerName = tournament.getTournamentMode().equals("buddy")
                                ? findUserByContact(toScoreCard.getId()).getName()
                                : findTeamById(toScoreCard.getId()).getTeamName();
                        showSetConfirmation(winnerName, type, leftButton, rightButton);
                    } else {
                        // Deuce with no two-point lead: the point is kept and saved as an ordinary
                        // stroke.
                        recordStroke(type, leftButton, rightButton);
                    }
                } else {
                    // Neither side is near winningScore, so this is an ordinary stroke.
                    recordStroke(type, leftButton, rightButton);
                }
            }
        } else if (type.equals("challengedTo")) {
            if (currentRound != null) {

                // Mirror of the challengedBy branch: the point is added first, then tested.
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() + 1);

                if (currentRound.getChallengedToPoints() >= winningScore &&
                        currentRound.getChallengedByPoints() < (winningScore - 1)) {
                    // team 2 win the set
                    currentRound.setWinnerId(currentRound.getChallengedToId());
                    // A clear win for the challengedTo side, for example 11-9 with winningScore
                    // 11, since 9 is below 10.
                    fixturePair12.setWinnerId(currentRound.getChallengedToId());
                    final String winnerName = tournament.getTournamentMode().equals("buddy")
                            ? findUserByContact(toScoreCard.getId()).getName()
                            : findTeamById(toScoreCard.getId()).getTeamName();
                    showSetConfirmation(winnerName, type, leftButton, rightButton);
                } else if (currentRound.getChallengedByPoints() >= winningScore - 1 &&
                        currentRound.getChallengedToPoints() >= winningScore - 1) {
                    // The difference is still taken as by minus to, so a positive value means the
                    // by side leads by at least 2.
                    int difference = currentRound.getChallengedByPoints() - currentRound.getChallengedToPoints();
                    difference = difference >= 2 || difference <= -2 ? difference : 0;
                    if (difference > 0) {
                        // team 1 win the set
                        currentRound.setWinnerId(currentRound.getChallengedById());
                        fixturePair12.setWinnerId(currentRound.getChallengedById());
                        final String winnerName = tournament.getTournamentMode().equals("buddy")
                                ? findUserByContact(byScoreCard.getId()).getName()
                                : findTeamById(byScoreCard.getId()).getTeamName();
                        showSetConfirmation(winnerName, type, leftButton, rightButton);
                    } else if (difference < 0) {
                        // team 2 win the set
                        currentRound.setWinnerId(currentRound.getChallengedToId());
                        fixturePair12.setWinnerId(currentRound.getChallengedToId());
                        final String winnerName = tournament.getTournamentMode().equals("buddy")
                                ? findUserByContact(toScoreCard.getId()).getName()
                                : findTeamById(toScoreCard.getId()).getTeamName();
                        showSetConfirmation(winnerName, type, leftButton, rightButton);
                    } else {
                       // A lead of fewer than two points at deuce, so the point is saved as a
                       // normal stroke.
                       recordStroke(type, leftButton, rightButton);
                    }
                } else {
                    // Neither side has reached the deuce threshold, so the point is saved as a
                    // normal stroke.
                    recordStroke(type, leftButton, rightButton);
                }
            }
        }
    }

    /**
     * Saves the point already added by awardPoint as a numbered ToUndo entry in the current round,
     * then sends the whole card. For example, with strokeNo at 4 the new entry gets 5, and the
     * card also carries 5, so the next undo finds it.
     */
    public void recordStroke(String type, ImageView leftButton, ImageView rightButton) {

        // A missing card is created so the setters below have a target.
        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }

        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // The stroke counter rises only when a round was found, so strokes and undo entries
            // stay in step.
            strokeNo++;
            final ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            // Adding currentRound and then removing previousRound (the same object) drops its
            // first occurrence. The round ends up moved to the end of the list.
            rounds.add(currentRound);
        }

        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The whole card is rebuilt from the fields on each stroke, so the server copy always
        // matches the local state at the time of the tap.
        scoreCard.setNoOfSets(noOfSets);
        scoreCard.setSetNo(setNo);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setRounds(rounds);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byScoreCard);
        scoreCard.setToTableTennisScoreCard(toScoreCard);
        tournamentScore.setD107TableTennisScoreCard(scoreCard);

        // The score and undo buttons stay disabled until the save returns, so two taps cannot
        // overlap two saves. They are then re-enabled and the state reloaded from the server.
        disableScoreButtons(leftButton, rightButton);
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    // The status is read directly from the JSON here, rather than through UiHelper
                    // as loadMatchState does.
                    final int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // On success the state is reloaded from the server before the buttons come
                        // back.
                        loadMatchState();
                        enableScoreButtons(leftButton, rightButton);
                        return;
                    }
                }
                // A reply without a success status goes down the same path as a network failure: a
                // toast, a reload of server state, and re-enabled buttons.
                onFailure(null);
            }

            @Override
            public void onFailure(Throwable e) {
                Toast.makeText(DUpdateTT1D107TableTennisScoreActivity.this, "Score could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
                loadMatchState();
                enableScoreButtons(leftButton, rightButton);
            }
        });
    }

    /**
     * Greys out and disables the current set's two buttons and the undo button together, so no new
     * stroke or undo can start mid-save.
     */
    public void disableScoreButtons(ImageView leftButton, ImageView rightButton) {
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        _undoAction.setEnabled(false);
        leftButton.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightButton.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Restores the three buttons to enabled, green for the score buttons and the undo colour for
     * undo.
     */
    public void enableScoreButtons(ImageView leftButton, ImageView rightButton) {
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        _undoAction.setEnabled(true);
        leftButton.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightButton.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * The parameter is the number of sets, and it shadows the field setNo. For example, a count of
     * 3 gives entries at positions 0 (header), 1, 2 and 3, each set with 0 points and both sides'
     * ids.
     */
    public void createRounds(int setNo) {
        final Rounds headerRound = new Rounds();
        headerRound.setTableHeader(true);
        headerRound.setPosition(0);
        rounds.add(headerRound);
        for (int i = 1; i <= setNo; i++) {
            final Rounds round = new Rounds();
            round.setPosition(i);
            round.setTableHeader(false);
            round.setChallengedById(byScoreCard.getId());
            round.setChallengedByPoints(0);
            round.setChallengedToId(toScoreCard.getId());
            round.setChallengedToPoints(0);
            rounds.add(round);
        }
        // Sorting keeps the header at index 0, which the adapter's index-as-set-number labels rely
        // on.
        Collections.sort(rounds);
        // A new adapter is needed because rounds was filled after the original adapter was
        // created, and it is then attached.
        roundsAdapter = new RoundsAdapter(rounds, context);
        roundsAdapter.notifyDataSetChanged();
        _tableTennisRecycleView.setAdapter(roundsAdapter);

        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }
        scoreCard.setNoOfSets(this.noOfSets);
        // The card starts at set 1 while the field setNo keeps its current value. strokeNo is not
        // written to the card here.
        scoreCard.setSetNo(1);
        scoreCard.setRounds(this.rounds);
        scoreCard.setWinningScore(this.winningScore);
        scoreCard.setByTableTennisScoreCard(this.byScoreCard);
        scoreCard.setToTableTennisScoreCard(this.toScoreCard);
        tournamentScore.setD107TableTennisScoreCard(scoreCard);

        // After the first save succeeds, loadMatchState reloads the card and copies it into the
        // fields. A failure or non-success status is ignored, leaving the local rows unsaved.
        SportsApiCalls.updateTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    final int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        loadMatchState();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Runs when a decided set is confirmed. It records the deciding point as a stroke, credits the
     * set to its winner, checks whether the match is over, advances the card's set number and
     * saves. The view argument is not used.
     */
    public void finishSet(MaterialDialog confirmDialog, String type, ImageView leftButton, ImageView rightButton, View view) {
        // The set dialog closes first, before any state changes.
        confirmDialog.dismiss();
        if (currentRound != null) {
            List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // The round is marked saved, which is stored with it in the card.
            currentRound.setSaved(true);
            // The deciding point gets a stroke number like any other, so undoLastRound and the
            // undo button can take it back.
            strokeNo++;
            final ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(type);
            toUndoList.add(toUndo);
            currentRound.setToUndoList(toUndoList);
            rounds.add(currentRound);
        }

        // Same move-to-end of the round as in recordStroke.
        if (previousRound != null) {
            rounds.remove(previousRound);
        }

        // The winner id set by awardPoint is compared with each side's card id to credit the set.
        if (currentRound.getWinnerId().equals(byScoreCard.getId())) {
            List<Integer> setsWon = byScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            // The contains check keeps each set number at most once, even if the same set is
            // finished again after an undo.
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            byScoreCard.setSetsWon(setsWon);
        }

        if (currentRound.getWinnerId().equals(toScoreCard.getId())) {
            List<Integer> setsWon = toScoreCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            toScoreCard.setSetsWon(setsWon);
        }

        // check whether either side has won the match

        switch (noOfSets) {
            // Best of three: two set wins decide the match. For example, setsWon [1, 3] for the by
            // side makes it the winner.
            case 3:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 2) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    // The preview list starts from what UiHelper returns for the by side and the
                    // pair, then gets one entry per side card.
                    final List<ScorePair> scorePairs = UiHelper.setTableTennisPairWinner(byScoreCard, fixturePair12);
                    final ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    final ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scorePairs.add(scorePair1);
                    scorePairs.add(scorePair2);
                    showWinnerConfirmation(scorePairs);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 2) {
                    // This branch sets the pair's winner itself and starts from an empty list
                    // instead of calling UiHelper.setTableTennisPairWinner.
                    fixturePair12.setWinnerId(toScoreCard.getId());
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    final List<ScorePair> scorePairs = new ArrayList<>();
                    final ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    final ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scorePairs.add(scorePair1);
                    scorePairs.add(scorePair2);
                    showWinnerConfirmation(scorePairs);
                } else {
                    // Neither side has enough sets yet, so both flags are cleared and play
                    // continues.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
            // Best of five: three set wins decide the match. Any other noOfSets value skips the
            // match check entirely.
            case 5:
                if (byScoreCard.getSetsWon() != null && byScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(true);
                    toScoreCard.setWinner(false);
                    // The winner's list comes from UiHelper with the by card, then gets the two
                    // side entries so both appear in the preview.
                    final List<ScorePair> scorePairs = UiHelper.setTableTennisPairWinner(byScoreCard, fixturePair12);
                    final ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    final ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scorePairs.add(scorePair1);
                    scorePairs.add(scorePair2);
                    showWinnerConfirmation(scorePairs);
                } else if (toScoreCard.getSetsWon() != null && toScoreCard.getSetsWon().size() >= 3) {
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(true);
                    // Here the to card is passed to UiHelper.setTableTennisPairWinner, unlike the
                    // three-set case.
                    final List<ScorePair> scorePairs = UiHelper.setTableTennisPairWinner(toScoreCard, fixturePair12);
                    final ScorePair scorePair1 = new ScorePair();
                    scorePair1.byCard = byScoreCard;
                    final ScorePair scorePair2 = new ScorePair();
                    scorePair2.toCard = toScoreCard;
                    scorePairs.add(scorePair1);
                    scorePairs.add(scorePair2);
                    showWinnerConfirmation(scorePairs);
                } else {
                    // Neither side has three sets, so both flags are cleared.
                    byScoreCard.setWinner(false);
                    toScoreCard.setWinner(false);
                }
                break;
        }

        if (scoreCard == null) {
            scoreCard = new D107TableTennisScoreCard();
        }

        // The card's set number moves on only while below noOfSets. With 3 sets, finishing set 3
        // leaves it at 3. The field setNo is not changed here.
        if (scoreCard.getSetNo() < noOfSets) {
            scoreCard.setSetNo(scoreCard.getSetNo() + 1);
        }

        scoreCard.setRounds(rounds);
        scoreCard.setStrokeNo(strokeNo);
        scoreCard.setWinningScore(winningScore);
        scoreCard.setByTableTennisScoreCard(byScoreCard);
        scoreCard.setToTableTennisScoreCard(toScoreCard);

        tournamentScore.setD107TableTennisScoreCard(scoreCard);
        // The buttons stay disabled until TableTennisLogoCallback handles the reply. The winner
        // dialog, if shown above, is already open while this save runs.
        disableScoreButtons(leftButton, rightButton);
        SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisLogoCallback(this, leftButton, rightButton));
    }

    /**
     * These static accessors all return the activity's single dialogHelper, so every kind of
     * presenter requested shares one dialog helper.
     */
    public static DialogHelper getScorePresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getMatchPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getTeamPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getRoundPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getSetPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getStrokePresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getUndoPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getWinnerPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getFixturePresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getTournamentPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getStandingsPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPoolPresenter(DUpdateTT1D107TableTennisScoreActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the first team whose id equals the given id, or null when teams is null, empty or
     * has no match.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (final Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first user whose contact number equals the given value, or null when users is
     * null, empty or has no match. In buddy mode the side card ids are contact numbers.
     */
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (final User user : users) {
                if (user.getContactNo().equals(contactNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * A team, when set, overrides a user because it is assigned second. A side with neither keeps
     * its current id.
     */
    public void assignByCompetitor() {
        if (byUser != null) {
            byScoreCard.setId(byUser.getContactNo());
        }

        if (byTeam != null) {
            byScoreCard.setId(byTeam.getTeamId());
        }
    }

    /**
     * Same order for the to side: a team id wins over a user's contact number.
     */
    public void assignToCompetitor() {
        if (toUser != null) {
            toScoreCard.setId(toUser.getContactNo());
        }

        if (toTeam != null) {
            toScoreCard.setId(toTeam.getTeamId());
        }
    }

    /**
     * Opens the set-count dialog with the two choices 3 and 5. OK continues to the winning-score
     * dialog, and Cancel closes the screen.
     */
    public static void showNoOfSetsDialog(DUpdateTT1D107TableTennisScoreActivity activity) {
        final MaterialDialog.Builder noOfSetsDialogBuilder = new MaterialDialog.Builder(activity);
        noOfSetsDialogBuilder.customView(R.layout.no_of_set_selection, true);
        noOfSetsDialogBuilder.cancelable(false);
        noOfSetsDialogBuilder.canceledOnTouchOutside(false);
        final MaterialDialog noOfSetsDialog = noOfSetsDialogBuilder.build();
        final View noOfSetsView = noOfSetsDialog.getCustomView();

        final RadioGroup hGroup = noOfSetsView.findViewById(R.id.hRadioGroup);
        final RadioButton hOption1 = noOfSetsView.findViewById(R.id.hRadioOption1);
        final RadioButton hOption2 = noOfSetsView.findViewById(R.id.hRadioOption2);
        final RadioGroup vGroup = noOfSetsView.findViewById(R.id.vRadioGroup);
        final RadioButton vOption1 = noOfSetsView.findViewById(R.id.vRadioOption1);
        final RadioButton vOption2 = noOfSetsView.findViewById(R.id.vRadioOption2);
        final RadioButton vOption3 = noOfSetsView.findViewById(R.id.vRadioOption3);
        final RadioButton vOption4 = noOfSetsView.findViewById(R.id.vRadioOption4);
        final Button _noOfSetsCancel = noOfSetsView.findViewById(R.id.Cancel);
        final Button _noOfSetsOk = noOfSetsView.findViewById(R.id.Ok);

        final TextView header = noOfSetsView.findViewById(R.id.header);

        header.setText("No. of Sets");
        // Only the horizontal two-option group of the shared layout is used.
        vGroup.setVisibility(View.GONE);
        hGroup.setVisibility(View.VISIBLE);

        hOption1.setText("3 Sets");
        hOption2.setText("5 Sets");

        // noOfSets is set to 3 before any choice, so pressing OK without touching the options
        // means three sets.
        activity.noOfSets = 3;
        hGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            final RadioButton rb = radioGroup.findViewById(checkedId);
            // The listener only reacts to the option becoming checked and maps the two radio ids
            // to 3 or 5.
            if (rb.isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    activity.noOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    activity.noOfSets = 5;
                }
            }
        });

        // Cancelling ends the activity, because scoring cannot go on without a set count.
        _noOfSetsCancel.setOnClickListener(view1 -> {
            noOfSetsDialog.dismiss();
            activity.finish();
        });
        _noOfSetsOk.setOnClickListener(view12 -> {
            noOfSetsDialog.dismiss();
            // The chosen count goes straight on to the winning-score step.
            activity.showWinningScoreDialog(activity.noOfSets);
        });

        noOfSetsDialog.show();
    }

    /**
     * Reuses the set-count layout to pick a winning score of 11 or 21. OK builds the rounds for
     * setCount sets and saves them.
     */
    public final void showWinningScoreDialog(int setCount) {
        final MaterialDialog.Builder noOfSetsDialogBuilder = new MaterialDialog.Builder(this);
        noOfSetsDialogBuilder.customView(R.layout.no_of_set_selection, true);
        noOfSetsDialogBuilder.cancelable(false);
        noOfSetsDialogBuilder.canceledOnTouchOutside(false);
        final MaterialDialog noOfSetsDialog = noOfSetsDialogBuilder.build();
        final View noOfSetsView = noOfSetsDialog.getCustomView();

        final RadioGroup hGroup = noOfSetsView.findViewById(R.id.hRadioGroup);
        final RadioButton hOption1 = noOfSetsView.findViewById(R.id.hRadioOption1);
        final RadioButton hOption2 = noOfSetsView.findViewById(R.id.hRadioOption2);
        final RadioGroup vGroup = noOfSetsView.findViewById(R.id.vRadioGroup);
        final RadioButton vOption1 = noOfSetsView.findViewById(R.id.vRadioOption1);
        final RadioButton vOption2 = noOfSetsView.findViewById(R.id.vRadioOption2);
        final RadioButton vOption3 = noOfSetsView.findViewById(R.id.vRadioOption3);
        final RadioButton vOption4 = noOfSetsView.findViewById(R.id.vRadioOption4);
        final Button _noOfSetsCancel = noOfSetsView.findViewById(R.id.Cancel);
        final Button _noOfSetsOk = noOfSetsView.findViewById(R.id.Ok);

        final TextView header = noOfSetsView.findViewById(R.id.header);

        header.setText("Set Winning score");
        vGroup.setVisibility(View.GONE);
        hGroup.setVisibility(View.VISIBLE);

        hOption1.setText("11 Sets");
        hOption2.setText("21 Sets");

        // 11 is set before any choice, so OK alone gives 11.
        winningScore = 11;
        hGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            final RadioButton rb = radioGroup.findViewById(checkedId);
            if (rb.isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    winningScore = 11;
                } else if (checkedId == R.id.hRadioOption2) {
                    winningScore = 21;
                }
            }
        });

        _noOfSetsCancel.setOnClickListener(view1 -> {
            noOfSetsDialog.dismiss();
            // Cancelling here also finishes the activity, leaving nothing saved.
            finish();
        });
        _noOfSetsOk.setOnClickListener(view12 -> {
            noOfSetsDialog.dismiss();
            // createRounds writes both the chosen count and winningScore into the first saved
            // card.
            createRounds(setCount);
        });

        noOfSetsDialog.show();
    }

    /**
     * Asks the scorer to confirm the set winner. Save hands off to finishSet, and edit takes back
     * the point that awardPoint just added.
     */
    public void showSetConfirmation(String winnerName, String type, ImageView leftButton, ImageView rightButton) {
        final MaterialDialog.Builder confirmDialogBuilder = new MaterialDialog.Builder(this);
        confirmDialogBuilder.customView(R.layout.set_confirmation_dialog, true);
        confirmDialogBuilder.cancelable(false);
        confirmDialogBuilder.canceledOnTouchOutside(false);
        final MaterialDialog confirmDialog = confirmDialogBuilder.build();
        final View customDialogView = confirmDialog.getCustomView();

        final TextView _msg = customDialogView.findViewById(R.id.msg);
        final Button _edit = customDialogView.findViewById(R.id.edit);
        final Button saveSetButton = customDialogView.findViewById(R.id.saveSet);

        // The message shows the field setNo, the set being played, together with the winner's
        // name.
        _msg.setText(((new StringBuilder("Winner of set ").append(setNo)).append(" is ")).append(winnerName).toString());
        _edit.setOnClickListener(view1 -> {
            confirmDialog.dismiss();
            if (type.equals("challengedBy")) {
                // Edit subtracts only the point that awardPoint added. Nothing was saved, so no
                // server call is needed.
                currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - 1);
            } else {
                currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - 1);
            }
        });

        // The buttons from the tapped column travel on to finishSet, so it can disable them during
        // the save.
        saveSetButton.setOnClickListener(view12 -> finishSet(confirmDialog, type, leftButton, rightButton, view12));
        confirmDialog.show();
    }

    /**
     * Lists each side with its sets won and winner marker. Submit sends the final card through
     * newResultCallback, and edit takes back the deciding stroke.
     */
    public void showWinnerConfirmation(List<ScorePair> scorePairs) {
        final MaterialDialog.Builder confirmDialogBuilder = new MaterialDialog.Builder(this);
        confirmDialogBuilder.cancelable(false);
        confirmDialogBuilder.canceledOnTouchOutside(false);
        confirmDialogBuilder.customView(R.layout.winner_confirmation_dialog, true);
        final MaterialDialog confirmDialog = confirmDialogBuilder.build();
        final View customDialogView = confirmDialog.getCustomView();

        final RecyclerView _winnerRecyclerView = customDialogView.findViewById(R.id.winnerRecyclerView);

        final Button _edit = customDialogView.findViewById(R.id.edit);
        final Button submitButton = customDialogView.findViewById(R.id.submit);

        final LinearLayoutManager scoreLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _winnerRecyclerView.setLayoutManager(scoreLayoutManager);
        _winnerRecyclerView.setHasFixedSize(true);
        // Each ScorePair becomes one row in the preview.
        _winnerRecyclerView.setAdapter(new ScorePreviewAdapter(scorePairs));

        _edit.setOnClickListener(view1 -> {
            // undoLastRound removes the deciding stroke that finishSet saved, which also clears
            // the set and match winner state.
            undoLastRound();
            confirmDialog.dismiss();
        });

        submitButton.setOnClickListener(view12 -> {
            confirmDialog.dismiss();
            // The loading dialog stays up until the result callback handles the reply.
            dialogHelper.showLoadingDialog("Submitting result...", false);
            if (scoreCard == null) {
                scoreCard = new D107TableTennisScoreCard();
            }
            scoreCard.setByTableTennisScoreCard(byScoreCard);
            scoreCard.setToTableTennisScoreCard(toScoreCard);
            tournamentScore.setD107TableTennisScoreCard(scoreCard);
            // Broadcasting is stopped before the final score is sent.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, newResultCallback());
        });
        confirmDialog.show();
    }

    /**
     * Takes back the latest stroke without asking, for use from the winner dialog. Unlike
     * onUndoClicked, it also clears the round's and the pair's winner ids when it removes a won
     * set.
     */
    public final void undoLastRound() {
        currentRound = null;
        previousRound = null;
        if (rounds != null && !rounds.isEmpty()) {
            for (final Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    previousRound = round;
                    currentRound = round;
                    break;
                }
            }
        }

        if (currentRound != null) {
            final List<ToUndo> toUndoList = currentRound.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                ToUndo lastTouch = null;
                for (final ToUndo toUndo : toUndoList) {
                    // As in onUndoClicked, only the stroke matching the card's strokeNo qualifies.
                    // If none matches, nothing changes.
                    if (toUndo.getStrokeNo() == scoreCard.getStrokeNo()) {
                        lastTouch = toUndo;
                        break;
                    }
                }

                if (lastTouch != null) {
                    if (lastTouch.getType().equals("challengedBy")) {
                        if (currentRound.getChallengedByPoints() > 0) {
                            currentRound.setChallengedByPoints(currentRound.getChallengedByPoints() - lastTouch.getPoints());
                            strokeNo--;
                            List<Integer> setsWon = byScoreCard.getSetsWon();
                            // The side's winner flag is cleared as soon as one of its points is
                            // taken back.
                            byScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove((Object) setNo);
                                        // Winner ids are cleared only when this set was actually
                                        // counted for the side.
                                        currentRound.setWinnerId(null);
                                        fixturePair12.setWinnerId(null);
                                    }
                                    // An emptied list becomes null, matching what finishSet
                                    // expects.
                                    setsWon = setsWon.size() == 0 ? null : setsWon;
                                }
                                byScoreCard.setSetsWon(setsWon);
                            }
                        }
                    } else {
                        if (currentRound.getChallengedToPoints() > 0) {
                            strokeNo--;
                            currentRound.setChallengedToPoints(currentRound.getChallengedToPoints() - lastTouch.getPoints());
                            List<Integer> setsWon = toScoreCard.getSetsWon();
                            toScoreCard.setWinner(false);
                            if (setsWon != null) {
                                if (!setsWon.isEmpty()) {
                                    if (setsWon.contains(setNo)) {
                                        setsWon.remove((Object) setNo);
                                        currentRound.setWinnerId(null);
                                        fixturePair12.setWinnerId(null);
                                    }
                                    setsWon = setsWon.size() == 0 ? null : setsWon;
                                }
                                toScoreCard.setSetsWon(setsWon);
                            }
                        }
                    }
                    // The undone entry leaves the list whether or not a point was subtracted.
                    toUndoList.remove(lastTouch);
                    currentRound.setToUndoList(toUndoList);
                    if (previousRound != null) {
                        rounds.remove(previousRound);
                    }
                    rounds.add(currentRound);
                    if (scoreCard == null) {
                        scoreCard = new D107TableTennisScoreCard();
                    }
                    scoreCard.setNoOfSets(noOfSets);
                    scoreCard.setRounds(rounds);
                    scoreCard.setSetNo(setNo);
                    scoreCard.setStrokeNo(strokeNo);
                    scoreCard.setWinningScore(winningScore);
                    scoreCard.setByTableTennisScoreCard(byScoreCard);
                    scoreCard.setToTableTennisScoreCard(toScoreCard);
                    tournamentScore.setD107TableTennisScoreCard(scoreCard);
                    // Sends the reverted card, handled by TableTennisResultEditCallback.
                    SportsApiCalls.updateTournamentScore(tournamentScore, new TableTennisResultEditCallback(this));
                }
            } else {
                // An empty set sends the search one set back, down to set 1, as in onUndoClicked.
                if (setNo > 1) {
                    setNo--;
                    undoLastRound();
                }
            }
        }
    }

    /**
     * Renders the winner preview. Each row takes its name, sets won, picture and winner marker
     * from whichever card its ScorePair holds.
     */
    public class ScorePreviewAdapter extends RecyclerView.Adapter {

        public List<ScorePair> items;

        public ScorePreviewAdapter(List<ScorePair> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView requires.
            final View previewView = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_table_tennis, null);
            return new PreviewViewHolder(previewView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
            final ScorePair scorePair = items.get(position);
            // Buddy mode looks players up by contact number; other modes look up teams by id.
            if (tournament.getTournamentMode().equals("buddy")) {
                if (scorePair.toCard != null) {
                    final User toUser = findUserByContact(scorePair.toCard.getId());
                    // When the player is found, the result of showUserAndTableTennisSets is
                    // tested, otherwise the card's setsWon. A non-null value shows the sets-won
                    // text, and null shows "Sets won : 0".
                    if ((toUser != null ? UiHelper.showUserAndTableTennisSets(toUser, holder.nameView, scorePair.toCard) : scorePair.toCard.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(scorePair.toCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                    } else {
                        holder.scoreView.setText("Sets won : 0");
                    }
                    // A profile picture is loaded when present. Otherwise a male or female
                    // placeholder is chosen from the gender, and with no gender the image is left
                    // unchanged.
                    if (toUser != null && toUser.getProfilePic() != null && !TextUtils.isEmpty(toUser.getProfilePic())) {
                        Glide.with(context).load(toUser.getProfilePic()).into(holder.profileView);
                    } else if (toUser != null && toUser.getGender() != null) {
                        if (toUser.getGender().equalsIgnoreCase("Male")) {
                            holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    // The medal layout is shown only for the card flagged as winner by finishSet.
                    if (scorePair.toCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if (scorePair.byCard != null) {
                    final User byUser = findUserByContact(scorePair.byCard.getId());
                    // The by card follows the same rules as the to card above.
                    if ((byUser != null ? UiHelper.showUserAndTableTennisSets(byUser, holder.nameView, scorePair.byCard) : scorePair.byCard.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(scorePair.byCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                    } else {
                        holder.scoreView.setText("Sets won : 0");
                    }
                    if (byUser != null && byUser.getProfilePic() != null && !TextUtils.isEmpty(byUser.getProfilePic())) {
                        Glide.with(context).load(byUser.getProfilePic()).into(holder.profileView);
                    } else if (byUser != null && byUser.getGender() != null) {
                        if (byUser.getGender().equalsIgnoreCase("Male")) {
                            holder.profileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.profileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    if (scorePair.byCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // For teams the picture falls back to a generic team icon whenever no icon is set.
                if (scorePair.toCard != null) {
                    final Team toTeam = findTeamById(scorePair.toCard.getId());
                    if ((toTeam != null ? UiHelper.showTeamAndTableTennisSets(toTeam, holder.nameView, scorePair.toCard) : scorePair.toCard.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(scorePair.toCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                    } else {
                        holder.scoreView.setText("Sets won : 0");
                    }
                    if (toTeam != null && toTeam.getTeamIcon() != null && !TextUtils.isEmpty(toTeam.getTeamIcon())) {
                        Glide.with(context).load(toTeam.getTeamIcon()).into(holder.profileView);
                    } else {
                        holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (scorePair.toCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if (scorePair.byCard != null) {
                    final Team byTeam = findTeamById(scorePair.byCard.getId());
                    // The by side's team row uses the same sets-won and icon rules as the to
                    // side's.
                    if ((byTeam != null ? UiHelper.showTeamAndTableTennisSets(byTeam, holder.nameView, scorePair.byCard) : scorePair.byCard.getSetsWon()) != null) {
                        UiHelper.showTableTennisSetsWon(scorePair.byCard, new StringBuilder().append("Sets won : "), holder.scoreView);
                    } else {
                        holder.scoreView.setText("Sets won : 0");
                    }
                    if (byTeam != null && byTeam.getTeamIcon() != null && !TextUtils.isEmpty(byTeam.getTeamIcon())) {
                        Glide.with(context).load(byTeam.getTeamIcon()).into(holder.profileView);
                    } else {
                        holder.profileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (scorePair.byCard.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count equals the number of pairs passed in, including the entries UiHelper
            // returned.
            return items.size();
        }

        /**
         * Caches the name, score, picture and winner views of one preview row. winnerLabel and
         * medalView are looked up but not set in the shown binding.
         */
        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TextView scoreView;
            public TextView winnerLabel;
            public CircleImageView profileView;
            public ImageView medalView;
            public RelativeLayout winnerLayout;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.playerName);
                scoreView = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                profileView = itemView.findViewById(R.id.playerProfile);
                medalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * The pairs built in finishSet fill only one of the two fields each, so each preview row shows
     * a single side.
     */
    public class ScorePair {
        public TableTennisScoreCard byCard;
        public TableTennisScoreCard toCard;
    }
}
