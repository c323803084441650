/*
 * Runs live scoring of one badminton fixture in a tournament: each tap on a side's button adds a
 * point to the current set, decides when the set and then the match are won, and sends the whole
 * score card to the server after each change. Setup starts in onCreate, which reads the match and
 * tournament ids from the intent and fetches tournament groups through a callback;
 * showNoOfSetsDialog then lets the scorer choose 3 or 5 sets, and setupRounds builds one header
 * row plus one row per set. The shared rounds list, the two side cards and d107Card hold the
 * state; recordPoint, saveSetResult and undoLastStroke rewrite and submit them, and setupRounds,
 * recordPoint and undoLastStroke reload the match after a success response. Undo walks back
 * through the stroke numbers that recordPoint and saveSetResult store in each set's ToUndo list.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.broadcast.live.BroadcastActivity;
import app.scoring.callbacks4.BadmintonScoreCallback;
import app.scoring.callbacks4.BadmintonScoreSubmitCallback;
import app.scoring.callbacks4.BadmintonTournamentCallback;
import app.scoring.callbacks4.BadmintonUpdateCallback;
import app.util.AppUtils;
import app.scoring.fixtures.FixtureEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * dialogHelper, context, paused, fixturePair, toggle and setStreaming are used here without being
 * declared, so they come from BroadcastActivity or its ancestors.
 */
public class UpdateTT1D107BadmintonScoreActivity extends BroadcastActivity {

    public FixtureEditor presenter;
    public Tournaments tournament;
    public Fixture fixture;

    public Team challengedByTeam;
    public Team challengedToTeam;
    public User challengedByUser;
    public User challengedToUser;

    /**
     * One-based number of the set being scored. It is compared with each Rounds position and with
     * the adapter row index, and undo can step it back to an earlier set.
     */
    public int setNo = 1;
    /**
     * Running count of recorded points across all sets; it is never reset when a new set starts.
     * Each ToUndo keeps the value it had just after its increment, so the newest entry is the one
     * whose stroke number equals d107Card's.
     */
    public int strokeNo;
    public int counter = 0;
    /**
     * Read from the intent with defaults of 0 for poolNo and -1 for pairId.
     */
    public int poolNo = 0;
    public int pairId = -1;
    /**
     * Set to 3 or 5 by showNoOfSetsDialog. saveSetResult's switch only decides a match winner for
     * these two values.
     */
    public int noOfSets;
    public String matchId;
    public String tournamentId;
    /**
     * The lookup loops always set both of these to the same round. selectedRounds is the reference
     * removed from the list, and currentRounds is the one added back.
     */
    public Rounds selectedRounds = null;
    public Rounds currentRounds = null;

    /**
     * Receives the match winner's id in saveSetResult and is handed to the broadcast state in
     * startBroadcast.
     */
    public FixturePair fixturePair16;
    /**
     * A side's card. Its id is a user's contact number or a team id, setsWon holds the numbers of
     * the sets that side took, and a winner flag marks the match winner.
     */
    public BadmintonScoreCard challengedByCard;
    public BadmintonScoreCard challengedToCard;

    public TournamentScore tournamentScore;
    /**
     * The card sent with every submit. Each writer creates it on demand if it is still null.
     */
    public D107BadmintonScoreCard d107Card;

    public List<Team> teams;
    public List<User> users;
    /**
     * Index 0 is a header row with position 0, followed by one row per set with positions 1 to
     * noOfSets. RoundsAdapter keeps this same list object, so changes here show up in the table.
     */
    public List<Rounds> rounds;

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.badmintonRecycleView)
    public RecyclerView _badmintonRecycleView;
    @BindView(R.id.endEvent)
    public Button _endEvent;
    @BindView(R.id.undoAction)
    public Button _undoAction;

    /**
     * Prepares empty state, reads the ids from the intent and starts loading the tournament.
     * Nothing can be scored until later callbacks and the set-count dialog have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_badminton_score);
        // Binding must follow setContentView, because the views it looks up only exist after the
        // layout has been inflated.
        ButterKnife.bind(this);

        rounds = new ArrayList<>();
        // The layout is horizontal, so the header and set rows are laid out side by side as table
        // columns.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _badmintonRecycleView.setLayoutManager(layoutManager);

        _badmintonRecycleView.setHasFixedSize(true);
        users = new ArrayList<>();
        teams = new ArrayList<>();
        challengedByCard = new BadmintonScoreCard();
        challengedToCard = new BadmintonScoreCard();
        tournamentScore = new TournamentScore();

        if (getIntent() != null) {
            // A missing extra keeps the field's current value, which on a fresh activity is null.
            matchId = getIntent().getStringExtra("matchId") != null ? getIntent().getStringExtra("matchId") : matchId;
            tournamentScore.setMatchId(matchId);
            // Both ids have defaults: 0 for poolNo and -1 for pairId, which cannot be a real list
            // index.
            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);
            tournamentId = getIntent().getStringExtra("tournamentId") != null ? getIntent().getStringExtra("tournamentId") : tournamentId;
            tournamentScore.setTournamentId(tournamentId);

            // Without a tournament id no loading dialog appears and nothing is fetched, so the
            // screen stays empty.
            if (tournamentId != null) {
                dialogHelper.showLoadingDialog("Initializing ...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new BadmintonTournamentCallback(this));
            }
        }
    }

    /**
     * Fetches the stored result for this match and tournament. The BadmintonScoreCallback receives
     * the activity so it can update its fields.
     */
    public static void reloadMatch(UpdateTT1D107BadmintonScoreActivity activity) {
        SportsApiCalls.fetchMatchResult(activity.matchId, activity.tournamentId, new BadmintonScoreCallback(activity));
    }

    /**
     * Shows a modal choice of 3 or 5 sets. OK builds the set table, and Cancel closes the activity
     * because scoring cannot start without a set count.
     */
    public static void showNoOfSetsDialog(UpdateTT1D107BadmintonScoreActivity activity) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder
                .customView(R.layout.no_of_set_selection, true)
                .cancelable(false);

        MaterialDialog d = dialogBuilder.build();

        View customView = d.getCustomView();
        RadioGroup hRadioGroup = customView.findViewById(R.id.hRadioGroup);
        RadioButton hRadioOption1 = customView.findViewById(R.id.hRadioOption1);
        RadioButton hRadioOption2 = customView.findViewById(R.id.hRadioOption2);
        RadioGroup vRadioGroup = customView.findViewById(R.id.vRadioGroup);
        RadioButton vRadioOption1 = customView.findViewById(R.id.vRadioOption1);
        RadioButton vRadioOption2 = customView.findViewById(R.id.vRadioOption2);
        RadioButton vRadioOption3 = customView.findViewById(R.id.vRadioOption3);
        RadioButton vRadioOption4 = customView.findViewById(R.id.vRadioOption4);
        Button cancelButton = customView.findViewById(R.id.Cancel);
        Button okButton = customView.findViewById(R.id.Ok);

        ((TextView) customView.findViewById(R.id.header)).setText("No. of Sets");
        // Only the two-option horizontal group is used here. The four-option vertical group in the
        // shared layout stays hidden.
        vRadioGroup.setVisibility(View.GONE);
        hRadioGroup.setVisibility(View.VISIBLE);
        hRadioOption1.setText("3 Sets");
        hRadioOption2.setText("5 Sets");
        // Setting the default here means that pressing OK without touching the radio group still
        // gives 3 sets.
        activity.noOfSets = 3;

        hRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (((RadioButton) group.findViewById(checkedId)).isChecked()) {
                if (checkedId == R.id.hRadioOption1) {
                    activity.noOfSets = 3;
                } else if (checkedId == R.id.hRadioOption2) {
                    activity.noOfSets = 5;
                }
            }
        });
        // The dialog cannot be dismissed any other way because cancelable is false, so this and OK
        // are the only exits.
        cancelButton.setOnClickListener(view -> {
            d.dismiss();
            activity.finish();
        });
        okButton.setOnClickListener(view -> {
            d.dismiss();
            // The chosen count is passed as setupRounds' parameter, which sets how many set rows
            // are created.
            activity.setupRounds(activity.noOfSets);
        });

        d.show();
    }

    /**
     * Takes back the newest point after the scorer confirms it. It finds the round for setNo, then
     * the ToUndo whose stroke number equals d107Card's, and hands both to undoStroke with
     * confirmation turned on.
     */
    @OnClick
    public void onUndoClicked(View view) {
        currentRounds = null;
        selectedRounds = null;

        ToUndo toUndo = null;

        // The loop stops at the first round whose position equals setNo. The flag only makes the
        // break happen right after that match.
        if (rounds != null && !rounds.isEmpty()) {
            boolean flag = false;
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    selectedRounds = round;
                    currentRounds = round;
                    flag = true;
                }

                if (flag) {
                    break;
                }
            }
        }

        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            // If the list is non-empty but holds no entry with the card's stroke number, nothing
            // is undone and no dialog appears.
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == d107Card.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }

                if (toUndo != null) {
                    undoStroke(currentRounds, toUndo, toUndoList, true);
                }
            } else if (setNo > 1) {
                setNo = setNo - 1;
                onUndoClicked(view);
            }
        }
    }
    /**
     * Switches streaming on or off through the inherited toggle, after first handing this
     * fixture's tournament and pair to the broadcast state.
     */
    @OnClick
    public void startBroadcast(View view) {
        super.toggle(view);

        super.tournament = tournament;
        fixturePair = fixturePair16;

        setStreaming(!paused);
    }

    /**
     * Linear search that returns the first user whose contact number equals the argument, or null
     * when the list is empty or has no match.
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
     * The name of a side: its user's name in "buddy" mode, otherwise its team's name.
     */
    public String sideName(String id) {
        return tournament.getTournamentMode().equals("buddy") ? findUserByContactNo(id).getName() : findTeamById(id).getTeamName();
    }

    /**
     * Linear search that returns the first team whose id equals the argument, or null when nothing
     * matches.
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
     * The team id is assigned after the user's contact number, so if both are set the card ends up
     * with the team id.
     */
    public void assignChallengedById() {
        if (challengedByUser != null) {
            challengedByCard.setId(challengedByUser.getContactNo());
        }

        if (challengedByTeam != null) {
            challengedByCard.setId(challengedByTeam.getTeamId());
        }
    }

    /**
     * Same rule for the other side: if both a user and a team are set, the team id wins.
     */
    public void assignChallengedToId() {
        if (challengedToUser != null) {
            challengedToCard.setId(challengedToUser.getContactNo());
        }

        if (challengedToTeam != null) {
            challengedToCard.setId(challengedToTeam.getTeamId());
        }
    }

    /**
     * Shows the rounds list as a table: one header row with the side names, then one row per set
     * with both scores and, on the active set only, the two scoring buttons.
     */
    public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Rounds> rounds;

        public RoundsAdapter(List<Rounds> rounds, Context context) {
            this.rounds = rounds;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the header row and 2 is a set row; onCreateViewHolder and
            // onBindViewHolder switch on these two numbers.
            if (rounds.get(position).isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.badminton_table_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.badminton_table_data_view, parent, false);
                return new RoundViewHolder(view);
            }
            // Only reached for a type other than 1 or 2, which getItemViewType never returns.
            return null;
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Rounds round = rounds.get(position);

            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // In buddy mode the sides are single players, found by contact number;
                    // otherwise they are teams, found by id.
                    if (tournament.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");

                        User challengedByUser;
                        User challengedToUser;
                        String challengedByName;
                        String challengedToName;

                        if (challengedByCard != null) {
                            challengedByUser = findUserByContactNo(challengedByCard.getId());
                            challengedByName = AppUtils.capitalizeWords(challengedByUser.getName());
                            headerViewHolder.team1Header.setText(challengedByName);
                        }

                        if (challengedToCard != null) {
                            challengedToUser = findUserByContactNo(challengedToCard.getId());
                            // If no user matches, an empty name is shown for the second side.
                            challengedToName = challengedToUser != null ? AppUtils.capitalizeWords(challengedToUser.getName()) : "";
                            headerViewHolder.team2Header.setText(challengedToName);
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");

                        Team challengedByTeam;
                        Team challengedToTeam;
                        String challengedByTeamName;
                        String challengedToTeamName;

                        if (challengedByCard != null) {
                            challengedByTeam = findTeamById(challengedByCard.getId());
                            challengedByTeamName = AppUtils.capitalizeWords(challengedByTeam.getTeamName());
                            headerViewHolder.team1Header.setText(challengedByTeamName);
                        }

                        if (challengedToCard != null) {
                            challengedToTeam = findTeamById(challengedToCard.getId());
                            // If no team matches, an empty name is shown for the second side.
                            challengedToTeamName = challengedToTeam != null ? AppUtils.capitalizeWords(challengedToTeam.getTeamName()) : "";
                            headerViewHolder.team2Header.setText(challengedToTeamName);
                        }
                    }
                    break;
                case 2:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                    // The label and the active-row check use the adapter position. They name the
                    // right set only while the row for set n sits at index n, with the header at
                    // index 0.
                    roundViewHolder.attempt.setText("Sets " + position);

                    roundViewHolder.team1Score.setText(String.valueOf(round.getChallengedByPoints()));
                    roundViewHolder.team2Score.setText(String.valueOf(round.getChallengedToPoints()));

                    // Only the row for the set being scored shows the scoring buttons and green
                    // lines. Every other row hides the buttons and greys its lines.
                    if (UpdateTT1D107BadmintonScoreActivity.this.setNo == position) {
                        roundViewHolder.leftAction.setVisibility(View.VISIBLE);
                        roundViewHolder.rightAction.setVisibility(View.VISIBLE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.green));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.green));
                    } else {
                        roundViewHolder.leftAction.setVisibility(View.GONE);
                        roundViewHolder.rightAction.setVisibility(View.GONE);
                        roundViewHolder.linePoint1.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                        roundViewHolder.linePoint2.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    }

                    // The listeners are attached on every bind, so they always call the holder
                    // that currently shows this row.
                    roundViewHolder.leftAction.setOnClickListener(v -> roundViewHolder.onLeftActionClicked(v));
                    roundViewHolder.rightAction.setOnClickListener(v -> roundViewHolder.onRightActionClicked(v));
                    break;
            }
        }

        // Header ViewHolder
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views from the header layout: the column label and the two side names.
             */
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

        // Round ViewHolder
        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView attempt;
            public TextView team1Score;
            public TextView team2Score;
            public ImageView leftAction;
            public ImageView rightAction;
            public View linePoint1;
            public View linePoint2;

            /**
             * Looks up the set label, both scores, both scoring buttons and two divider lines from
             * the set row layout.
             */
            public RoundViewHolder(View itemView) {
                super(itemView);

                attempt = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
                leftAction = itemView.findViewById(R.id.teamLeftAction);
                rightAction = itemView.findViewById(R.id.teamRightAction);
                linePoint1 = itemView.findViewById(R.id.linePoint1);
                linePoint2 = itemView.findViewById(R.id.linePoint2);
            }

            /**
             * Scores for the activity's current setNo rather than this row's position. These match
             * because only the active row shows its buttons.
             */
            public void onLeftActionClicked(View view) {
                recordStroke(setNo, "challengedBy", leftAction, rightAction);
            }

            /**
             * Same as the left button, but the point goes to the challenged-to side.
             */
            public void onRightActionClicked(View view) {
                recordStroke(setNo, "challengedTo", leftAction, rightAction);
            }
        }
    }

    /**
     * The parameter is the number of sets to create and hides the setNo field inside this method.
     * It appends to the existing rounds list, sorts it, puts it in a new adapter and submits the
     * first card with set 1.
     */
    public void setupRounds(int setNo) {
        // The header row uses position 0 so it can never match a one-based set number in the
        // lookup loops.
        Rounds roundRecord = new Rounds();
        roundRecord.setTableHeader(true);
        roundRecord.setPosition(0);
        rounds.add(roundRecord);

        for (int i = 1; i <= setNo; i++) {
            roundRecord = new Rounds();
            roundRecord.setPosition(i);
            roundRecord.setTableHeader(false);
            // The side ids come from the cards, so assignChallengedById and assignChallengedToId
            // must have run before this for the rows to carry real ids.
            roundRecord.setChallengedById(challengedByCard.getId());
            roundRecord.setChallengedByPoints(0);
            roundRecord.setChallengedToId(challengedToCard.getId());
            roundRecord.setChallengedToPoints(0);
            rounds.add(roundRecord);
        }

        // Sorting uses Rounds' own ordering, and the adapter depends on that order to match rows
        // to set numbers.
        Collections.sort(rounds);

        RoundsAdapter adapter = new RoundsAdapter(rounds, context);
        adapter.notifyDataSetChanged();
        _badmintonRecycleView.setAdapter(adapter);

        // d107Card may already exist if a callback filled it; only missing state is created.
        if (d107Card == null) {
            d107Card = new D107BadmintonScoreCard();
        }

        d107Card.setNoOfSets(noOfSets);
        // A new match always starts at set 1 on the card, whatever the setNo field holds.
        d107Card.setSetNo(1);
        d107Card.setRounds(rounds);
        d107Card.setByBadmintonScoreCard(challengedByCard);
        d107Card.setToBadmintonScoreCard(challengedToCard);

        tournamentScore.setD107BadmintonScoreCard(d107Card);

        // On a response with status code 200 and value "success" the match is reloaded. Any other
        // response, or a failure, leaves the screen as it is.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        reloadMatch(UpdateTT1D107BadmintonScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Adds one ToUndo entry for the point already added in recordStroke, then submits the card.
     * Scoring stays disabled until the server answers or the request fails.
     */
    public void recordPoint(String team, ImageView leftAction, ImageView rightAction) {
        // Creates the card if needed, so a point can be stored even before any server data has
        // arrived.
        if (d107Card == null) {
            d107Card = new D107BadmintonScoreCard();
        }

        // If no round was found for setNo, no ToUndo entry is added, but the card is still
        // submitted.
        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Example: with strokeNo at 7, this point gets stroke number 8, and d107Card is set to
            // 8 below, so the next undo looks for 8.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(team);
            toUndoList.add(toUndo);

            currentRounds.setToUndoList(toUndoList);
            // The round is added again and then selectedRounds, the same object, is removed.
            // List.remove(Object) takes out the first equal element, so the round usually ends up
            // at the tail of the list.
            rounds.add(currentRounds);
        }

        if (selectedRounds != null) {
            rounds.remove(selectedRounds);
        }

        d107Card.setNoOfSets(noOfSets);
        d107Card.setSetNo(setNo);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setRounds(rounds);
        d107Card.setByBadmintonScoreCard(challengedByCard);
        d107Card.setToBadmintonScoreCard(challengedToCard);

        // Disabling blocks both scoring buttons and undo, so a second tap cannot start another
        // submit while this one is still pending.
        disableScoring(leftAction, rightAction);

        tournamentScore.setD107BadmintonScoreCard(d107Card);
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        reloadMatch(UpdateTT1D107BadmintonScoreActivity.this);
                    }
                }
                // Scoring is turned back on after any reply, successful or not, and the failure
                // callback does the same.
                enableScoring(leftAction, rightAction);
            }

            @Override
            public void onFailure(Throwable throwable) {
                enableScoring(leftAction, rightAction);
            }
        });
    }

    /**
     * Adds one point to the given side in the round for setNo, then either shows the set-winner
     * dialog or passes the point to recordPoint. On the winning path no ToUndo is added yet;
     * saveSetResult adds it if the set is saved.
     */
    public void recordStroke(int setNo, String challengedBy, ImageView leftAction, ImageView rightAction) {
        currentRounds = null;
        selectedRounds = null;

        // Same lookup as in the undo methods: the first round whose position equals setNo.
        if (rounds != null && !rounds.isEmpty()) {
            boolean flag = false;
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    selectedRounds = round;
                    currentRounds = round;
                    flag = true;
                }

                if (flag) {
                    break;
                }
            }
        }

        String challengedByName;
        String challengedToName;
        String winnerName;

        if (challengedBy.equals("challengedBy")) {
            // Both names are looked up before the round is checked. sideName depends on users or
            // teams already being loaded for the tournament's mode.
            challengedByName = sideName(challengedByCard.getId());
            challengedToName = sideName(challengedToCard.getId());

            if (currentRounds != null) {
                // Add the point
                currentRounds.setChallengedByPoints(currentRounds.getChallengedByPoints() + 1);

                // A set ends at 21 when the other side is below 20. Example: moving from 20-19 to
                // 21-19 wins it, but moving from 20-20 to 21-20 falls through to the deuce branch.
                if (currentRounds.getChallengedByPoints() >= 21 && currentRounds.getChallengedToPoints() < 20) {
                    // win the set
                    currentRounds.setWinnerId(currentRounds.getChallengedById());
                    winnerName = challengedByName;
                    showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                } else if (currentRounds.getChallengedByPoints() >= 20 && currentRounds.getChallengedToPoints() >= 20) {
                    if (currentRounds.getChallengedByPoints() >= 30) {
                        // win the set
                        currentRounds.setWinnerId(currentRounds.getChallengedById());
                        winnerName = challengedByName;
                        showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                    } else {
                        // both at 20 or more: a two-point lead wins the set
                        int diff = currentRounds.getChallengedByPoints() - currentRounds.getChallengedToPoints();
                        // Leads of -1, 0 or +1 become 0, so only a lead of two or more counts.
                        // Example: 22-20 gives diff 2, a set win for challengedBy; 21-20 gives 0,
                        // and the point is just recorded.
                        diff = (diff < 2 && diff > -2) ? 0 : diff;
                        if (diff > 0) {
                            currentRounds.setWinnerId(currentRounds.getChallengedById());
                            winnerName = challengedByName;
                            showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                        } else if (diff < 0) {
                            currentRounds.setWinnerId(currentRounds.getChallengedToId());
                            winnerName = challengedToName;
                            showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                        } else {
                            // A lead of less than two leaves the set open, so the point is stored
                            // like any other point.
                            recordPoint(challengedBy, leftAction, rightAction);
                        }
                    }
                } else {
                    recordPoint(challengedBy, leftAction, rightAction);
                }
            }
        } else if (challengedBy.equals("challengedTo")) {
            challengedByName = sideName(challengedByCard.getId());
            challengedToName = sideName(challengedToCard.getId());

            if (currentRounds != null) {
                // Add the point
                currentRounds.setChallengedToPoints(currentRounds.getChallengedToPoints() + 1);

                // Example: moving from 19-20 to 19-21 ends the set for challengedTo, because
                // challengedBy is still below 20.
                if (currentRounds.getChallengedToPoints() >= 21 && currentRounds.getChallengedByPoints() < 20) {
                    // win the set
                    currentRounds.setWinnerId(currentRounds.getChallengedToId());
                    winnerName = challengedToName;
                    showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                } else if (currentRounds.getChallengedByPoints() >= 20 && currentRounds.getChallengedToPoints() >= 20) {
                    if (currentRounds.getChallengedToPoints() >= 30) {
                        // win the set
                        currentRounds.setWinnerId(currentRounds.getChallengedToId());
                        winnerName = challengedToName;
                        showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                    } else {
                        // both at 20 or more: a two-point lead wins the set
                        int diff = currentRounds.getChallengedByPoints() - currentRounds.getChallengedToPoints();
                        diff = (diff < 2 && diff > -2) ? 0 : diff;
                        if (diff > 0) {
                            currentRounds.setWinnerId(currentRounds.getChallengedById());
                            winnerName = challengedByName;
                            showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                        } else if (diff < 0) {
                            currentRounds.setWinnerId(currentRounds.getChallengedToId());
                            winnerName = challengedToName;
                            showSetWinnerDialog(winnerName, challengedBy, leftAction, rightAction);
                        } else {
                            recordPoint(challengedBy, leftAction, rightAction);
                        }
                    }
                } else {
                    // Below 21, or 21 or more with the opponent at 20 or more but no deuce win
                    // yet, the point is recorded and play continues.
                    recordPoint(challengedBy, leftAction, rightAction);
                }
            }
        }
    }

    /**
     * Asks the scorer to confirm a set result. Edit takes back the point just added and Save
     * passes on to saveSetResult; challengedBy names the side that scored, not the set winner.
     */
    public void showSetWinnerDialog(String winnerName, String challengedBy, ImageView leftAction, ImageView rightAction) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder
                .customView(R.layout.set_confirmation_dialog, true)
                .cancelable(false);

        MaterialDialog d = dialogBuilder.build();

        View customView = d.getCustomView();
        TextView displayMsg = customView.findViewById(R.id.msg);
        Button editScore = customView.findViewById(R.id.edit);
        Button saveSet = customView.findViewById(R.id.saveSet);

        // Uses the setNo field. Example: "Winner of set 2 is " followed by the winner's name.
        String msg = "Winner of set " + setNo + " is " + winnerName;

        displayMsg.setText(msg);

        // Edit only lowers the scoring side's points by one on the local round. Nothing is
        // submitted, and no ToUndo entry exists for that point.
        editScore.setOnClickListener(view -> {
            d.dismiss();
            if (challengedBy.equals("challengedBy")) {
                currentRounds.setChallengedByPoints(currentRounds.getChallengedByPoints() - 1);
            } else {
                currentRounds.setChallengedToPoints(currentRounds.getChallengedToPoints() - 1);
            }
        });
        // The dialog is passed along so saveSetResult can dismiss it.
        saveSet.setOnClickListener(view -> saveSetResult(d, challengedBy, leftAction, rightAction, view));

        d.show();
    }

    /**
     * Stores the set-winning point as a ToUndo entry, credits the set to the winner's card, checks
     * whether the match is decided, advances the card's set number and submits. Before it runs,
     * recordStroke must have set currentRounds and its winner id.
     */
    public void saveSetResult(MaterialDialog d, String challengedBy, ImageView leftAction, ImageView rightAction, View view) {
        d.dismiss();
        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList == null) {
                toUndoList = new ArrayList<>();
            }

            // Marks the round as finished on the round record that is sent to the server.
            currentRounds.setSaved(true);

            // The winning point gets its stroke number here because recordStroke did not call
            // recordPoint on the winning path.
            strokeNo = strokeNo + 1;
            ToUndo toUndo = new ToUndo();
            toUndo.setPoints(1);
            toUndo.setStrokeNo(strokeNo);
            toUndo.setType(challengedBy);
            toUndoList.add(toUndo);
            currentRounds.setToUndoList(toUndoList);

            // Same move as in recordPoint: add the round again, then remove the earlier
            // occurrence.
            rounds.add(currentRounds);
        }

        if (selectedRounds != null) {
            rounds.remove(selectedRounds);
        }

        // The winner id is compared with each card's id, so at most the matching side is credited
        // with setNo.
        if (currentRounds.getWinnerId().equals(challengedByCard.getId())) {
            List<Integer> setsWon = challengedByCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            // The contains check keeps a set number from being listed twice, for example when a
            // set is saved again after an undo and a replay.
            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            challengedByCard.setSetsWon(setsWon);
        }

        if (currentRounds.getWinnerId().equals(challengedToCard.getId())) {
            List<Integer> setsWon = challengedToCard.getSetsWon();
            if (setsWon == null) {
                setsWon = new ArrayList<>();
            }

            if (!setsWon.contains(setNo)) {
                setsWon.add(setNo);
            }
            challengedToCard.setSetsWon(setsWon);
        }

        List<CardPair> winnerCards;
        CardPair card;
        CardPair opponentCard;

        // The match goes to the first side to win a majority of sets: 2 of 3 or 3 of 5. No other
        // set count ever decides a winner.
        switch (noOfSets) {
            case 3:
                // Example: setsWon holding [1, 3] has size 2, which ends a 3-set match for
                // challengedBy.
                if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 2) {
                    challengedByCard.setWinner(true);
                    challengedToCard.setWinner(false);
                    fixturePair16.setWinnerId(challengedByCard.getId());
                    winnerCards = new ArrayList<>();

                    // Each CardPair fills only one of its two slots, so the result list has one
                    // row for challengedBy and one for challengedTo.
                    card = new CardPair();
                    card.firstCard = challengedByCard;
                    opponentCard = new CardPair();
                    opponentCard.secondCard = challengedToCard;
                    winnerCards.add(card);
                    winnerCards.add(opponentCard);

                    // Show winner confirmation dialog
                    showWinnerConfirmation(winnerCards);
                } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 2) {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(true);
                    fixturePair16.setWinnerId(challengedToCard.getId());
                    winnerCards = new ArrayList<>();

                    card = new CardPair();
                    card.firstCard = challengedByCard;
                    opponentCard = new CardPair();
                    opponentCard.secondCard = challengedToCard;
                    winnerCards.add(card);
                    winnerCards.add(opponentCard);

                    // Show winner confirmation dialog
                    showWinnerConfirmation(winnerCards);
                } else {
                    // No side has a majority yet, so both winner flags are cleared.
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(false);
                }
                break;
            case 5:
                // Example: setsWon holding [1, 2, 4] has size 3, which ends a 5-set match.
                if (challengedByCard.getSetsWon() != null && challengedByCard.getSetsWon().size() >= 3) {
                    challengedByCard.setWinner(true);
                    challengedToCard.setWinner(false);
                    fixturePair16.setWinnerId(challengedByCard.getId());
                    winnerCards = new ArrayList<>();

                    card = new CardPair();
                    card.firstCard = challengedByCard;
                    opponentCard = new CardPair();
                    opponentCard.secondCard = challengedToCard;
                    winnerCards.add(card);
                    winnerCards.add(opponentCard);

                    // Show winner confirmation dialog
                    showWinnerConfirmation(winnerCards);
                } else if (challengedToCard.getSetsWon() != null && challengedToCard.getSetsWon().size() >= 3) {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(true);
                    fixturePair16.setWinnerId(challengedToCard.getId());
                    winnerCards = new ArrayList<>();

                    card = new CardPair();
                    card.firstCard = challengedByCard;
                    opponentCard = new CardPair();
                    opponentCard.secondCard = challengedToCard;
                    winnerCards.add(card);
                    winnerCards.add(opponentCard);

                    // Show winner confirmation dialog
                    showWinnerConfirmation(winnerCards);
                } else {
                    challengedByCard.setWinner(false);
                    challengedToCard.setWinner(false);
                }
                break;
        }

        if (d107Card == null) {
            d107Card = new D107BadmintonScoreCard();
        }

        // The card's set number advances by one but never goes past noOfSets. Example: after set 3
        // of 3 it stays at 3.
        if (d107Card.getSetNo() < noOfSets) {
            d107Card.setSetNo(d107Card.getSetNo() + 1);
        }
        d107Card.setRounds(rounds);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setByBadmintonScoreCard(challengedByCard);
        d107Card.setToBadmintonScoreCard(challengedToCard);

        // Scoring stays disabled while the update is sent; the button views are passed to
        // BadmintonUpdateCallback.
        disableScoring(leftAction, rightAction);

        tournamentScore.setD107BadmintonScoreCard(d107Card);
        SportsApiCalls.submitTournamentScore(tournamentScore, new BadmintonUpdateCallback(this, leftAction, rightAction));
    }

    /**
     * Disables both scoring buttons and the undo button and greys them to show they are inactive.
     */
    public void disableScoring(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(false);
        rightAction.setEnabled(false);
        _undoAction.setEnabled(false);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_grey_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Reverses disableScoring: re-enables the three buttons and restores their green and undo
     * colours.
     */
    public void enableScoring(ImageView leftAction, ImageView rightAction) {
        leftAction.setEnabled(true);
        rightAction.setEnabled(true);
        _undoAction.setEnabled(true);
        leftAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        rightAction.setBackground(getResources().getDrawable(R.drawable.round_green_button));
        _undoAction.setBackgroundColor(getResources().getColor(R.color.undo_color));
    }

    /**
     * Does the same search as onUndoClicked, but undoes at once without a confirmation dialog. The
     * winner confirmation's Edit button calls this.
     */
    public void undoWithoutConfirm() {
        currentRounds = null;
        selectedRounds = null;

        ToUndo toUndo = null;

        if (rounds != null && !rounds.isEmpty()) {
            boolean flag = false;
            for (Rounds round : rounds) {
                if (round.getPosition() == setNo) {
                    selectedRounds = round;
                    currentRounds = round;
                    flag = true;
                }

                if (flag) {
                    break;
                }
            }
        }

        if (currentRounds != null) {
            List<ToUndo> toUndoList = currentRounds.getToUndoList();
            if (toUndoList != null && !toUndoList.isEmpty()) {
                for (ToUndo undo : toUndoList) {
                    if (undo.getStrokeNo() == d107Card.getStrokeNo()) {
                        toUndo = undo;
                        break;
                    }
                }

                if (toUndo != null) {
                    undoStroke(currentRounds, toUndo, toUndoList, false);
                }
            } else if (setNo > 1) {
                // If the current set has no entries, it steps back one set and searches again,
                // just as onUndoClicked does.
                setNo = setNo - 1;
                undoWithoutConfirm();
            }
        }
    }

    /**
     * The rounds parameter is the single round to change and hides the rounds list field here.
     * When confirm is true, the undo only runs after OK is pressed.
     */
    public void undoStroke(Rounds rounds, ToUndo toUndo, List<ToUndo> toUndoList, boolean confirm) {
        if (confirm) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder
                    .cancelable(false)
                    .customView(R.layout.custom_undo_dialog, true)
                    .positiveText("Ok")
                    .negativeText("Cancel");

            final MaterialDialog d = dialogBuilder.build();
            final DotProgressBar dotProgress = d.getCustomView().findViewById(R.id.dotProgress);

            // The action button listeners are set once the dialog is shown, when its buttons can
            // be fetched.
            d.setOnShowListener(dialogInterface -> {
                d.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> {
                    // OK disables itself and shows progress, so repeated taps cannot send more
                    // undos. The dialog is dismissed later by undoLastStroke's response handler.
                    view.setEnabled(false);
                    dotProgress.setVisibility(View.VISIBLE);
                    undoLastStroke(rounds, toUndo, toUndoList, d);
                });

                d.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> {
                    // The undo search may have moved setNo back to an earlier set; Cancel restores
                    // it from the card so scoring resumes on the right set.
                    setNo = d107Card.getSetNo();
                    d.dismiss();
                });
            });
            d.show();
        } else {
            // With no dialog, null is passed and the response handler has nothing to dismiss.
            undoLastStroke(rounds, toUndo, toUndoList, null);
        }
    }

    /**
     * Removes one ToUndo entry and takes its points off the matching side, clears that side's
     * claim on the current set and both winner flags, then submits the card. d is the confirmation
     * dialog or null.
     */
    public final void undoLastStroke(Rounds currentRoundRecord, ToUndo toUndo, List<ToUndo> toUndoList, MaterialDialog d) {
        // Any type other than "challengedBy" is treated as the challenged-to side.
        boolean isRemoveChallengedBy = toUndo.getType().equals("challengedBy");

        if (isRemoveChallengedBy) {
            // A side already at zero loses no points and keeps its stroke number, but the entry is
            // still removed below.
            if (currentRoundRecord.getChallengedByPoints() > 0) {
                currentRoundRecord.setChallengedByPoints(currentRoundRecord.getChallengedByPoints() - toUndo.getPoints());

                // Example: undoing stroke 12 sets strokeNo to 11. The card is set to 11 below, so
                // the next undo looks for the entry with stroke number 11.
                strokeNo = strokeNo - 1;

                // If the undone point won the set, setNo leaves that side's setsWon. Example: [1,
                // 2] with setNo 2 becomes [1].
                List<Integer> setsWon = challengedByCard.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(setNo)) {
                            setsWon.remove(Integer.valueOf(setNo));
                        }

                        // An empty list is stored as null, which the rest of the class and
                        // ResultAdapter read as zero sets won.
                        challengedByCard.setSetsWon(setsWon.size() == 0 ? null : setsWon);
                    } else {
                        challengedByCard.setSetsWon(setsWon);
                    }
                }
            }
        } else {
            if (currentRoundRecord.getChallengedToPoints() > 0) {
                strokeNo = strokeNo - 1;

                currentRoundRecord.setChallengedToPoints(currentRoundRecord.getChallengedToPoints() - toUndo.getPoints());

                List<Integer> setsWon = challengedToCard.getSetsWon();
                if (setsWon != null) {
                    if (!setsWon.isEmpty()) {
                        if (setsWon.contains(setNo)) {
                            setsWon.remove(Integer.valueOf(setNo));
                        }

                        challengedToCard.setSetsWon(setsWon.size() == 0 ? null : setsWon);
                    } else {
                        challengedToCard.setSetsWon(setsWon);
                    }
                }
            }
        }

        // Both flags are cleared because taking back any point can undo a match win.
        challengedByCard.setWinner(false);
        challengedToCard.setWinner(false);
        toUndoList.remove(toUndo);

        // This writes to the currentRounds field, which the callers set to the same round passed
        // in as currentRoundRecord.
        currentRounds.setToUndoList(toUndoList);

        // Same remove-then-add move used elsewhere; the changed round ends up at the tail of the
        // list.
        if (selectedRounds != null) {
            rounds.remove(selectedRounds);
        }

        rounds.add(currentRoundRecord);

        if (d107Card == null) {
            d107Card = new D107BadmintonScoreCard();
        }

        d107Card.setNoOfSets(noOfSets);
        d107Card.setRounds(rounds);
        // setNo may point to an earlier set at this point, so the card is saved on the set where
        // the undo happened.
        d107Card.setSetNo(setNo);
        d107Card.setStrokeNo(strokeNo);
        d107Card.setByBadmintonScoreCard(challengedByCard);
        d107Card.setToBadmintonScoreCard(challengedToCard);

        tournamentScore.setD107BadmintonScoreCard(d107Card);

        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Only a success response closes the dialog and reloads. Any other response
                    // leaves the dialog open with OK still disabled.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        if (d != null) {
                            d.dismiss();
                        }
                        reloadMatch(UpdateTT1D107BadmintonScoreActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the dialog is closed, but local changes already made above are not
                // rolled back.
                if (d != null) {
                    d.dismiss();
                }
            }
        });
    }

    /**
     * Shows both sides' final set counts and the winner mark. Edit takes back the last point, and
     * Submit sends the final card and stops streaming.
     */
    public void showWinnerConfirmation(List<CardPair> winnerCards) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder
                .cancelable(false)
                .customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog d = dialogBuilder.build();

        View customView = d.getCustomView();
        RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
        Button editButton = customView.findViewById(R.id.edit);
        Button submitButton = customView.findViewById(R.id.submit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        // winnerCards always holds two pairs here, one for each side, so the list shows two rows.
        RecyclerView.Adapter adapter = new ResultAdapter(winnerCards);
        winnerRecyclerView.setAdapter(adapter);

        // Edit takes back the newest stroke, which is the match-winning point saved by
        // saveSetResult, without asking for confirmation.
        editButton.setOnClickListener(view -> {
            undoWithoutConfirm();
            d.dismiss();
        });

        // The loading dialog opened here is left for BadmintonScoreSubmitCallback to handle.
        submitButton.setOnClickListener(view -> {
            d.dismiss();
            dialogHelper.showLoadingDialog("Submitting result...", false);

            if (d107Card == null) {
                d107Card = new D107BadmintonScoreCard();
            }

            d107Card.setByBadmintonScoreCard(challengedByCard);
            d107Card.setToBadmintonScoreCard(challengedToCard);

            tournamentScore.setD107BadmintonScoreCard(d107Card);
            // Streaming is switched off before the final result is sent.
            super.setStreaming(false);

            SportsApiCalls.submitTournamentScore(tournamentScore, new BadmintonScoreSubmitCallback(this));
        });

        d.show();
    }

    /**
     * One row per CardPair. Each row fills from whichever of the pair's two cards is set, showing
     * a player or a team to match the tournament mode.
     */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

        public List<CardPair> pairs;

        public ResultAdapter(List<CardPair> pairs) {
            this.pairs = pairs;
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_preview_d107_badminton, null);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            CardPair cardPair = pairs.get(position);

            // The same buddy-mode check as in RoundsAdapter decides between user and team lookups.
            if (tournament.getTournamentMode().equals("buddy")) {
                // saveSetResult fills only one slot per pair, so only one of these two blocks runs
                // for a row.
                if (cardPair.secondCard != null) {
                    BadmintonScoreCard card = cardPair.secondCard;

                    User user = findUserByContactNo(card.getId());

                    holder.playerName.setText(user.getName());
                    if (card.getSetsWon() != null) {
                        // The count of stored set numbers is shown. Example: setsWon [1, 3]
                        // displays "Sets won : 2".
                        holder.playerScore.setText("Sets won : " + card.getSetsWon().size());
                    } else {
                        holder.playerScore.setText("Sets won : 0");
                    }

                    // A profile picture is loaded with a male placeholder. Without one, the avatar
                    // is chosen by gender, and with no gender the image is left unchanged.
                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerProfile);
                    } else if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            holder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    // The winner mark follows the card's winner flag, which saveSetResult set just
                    // before this dialog opened.
                    if (card.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if (cardPair.firstCard != null) {
                    BadmintonScoreCard card = cardPair.firstCard;

                    User user = findUserByContactNo(card.getId());

                    holder.playerName.setText(user.getName());
                    if (card.getSetsWon() != null) {
                        holder.playerScore.setText("Sets won : " + card.getSetsWon().size());
                    } else {
                        holder.playerScore.setText("Sets won : 0");
                    }

                    if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        Glide.with(context)
                                .load(user.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerProfile);
                    } else if (user.getGender() != null) {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            holder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            holder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    if (card.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Team mode: the team name and icon are used, with a generic team icon when no
                // icon is set.
                if (cardPair.secondCard != null) {
                    BadmintonScoreCard card = cardPair.secondCard;

                    Team team = findTeamById(card.getId());

                    holder.playerName.setText(team.getTeamName());
                    if (card.getSetsWon() != null) {
                        holder.playerScore.setText("Sets won : " + card.getSetsWon().size());
                    } else {
                        holder.playerScore.setText("Sets won : 0");
                    }

                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp)
                                .into(holder.playerProfile);
                    } else {
                        holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }

                if (cardPair.firstCard != null) {
                    BadmintonScoreCard card = cardPair.firstCard;

                    Team team = findTeamById(card.getId());

                    holder.playerName.setText(team.getTeamName());
                    if (card.getSetsWon() != null) {
                        holder.playerScore.setText("Sets won : " + card.getSetsWon().size());
                    } else {
                        holder.playerScore.setText("Sets won : 0");
                    }

                    if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        Glide.with(context)
                                .load(team.getTeamIcon())
                                .placeholder(R.drawable.team_icon_black_24dp)
                                .into(holder.playerProfile);
                    } else {
                        holder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        holder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.winnerLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {

            /**
             * winnerLabel and winnerMedal are looked up but not set here; only winnerLayout's
             * visibility is changed.
             */
            public TextView playerName, playerScore, winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;
            public RelativeLayout winnerLayout;

            public ResultViewHolder(@NonNull View itemView) {
                super(itemView);

                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }
    }

    /**
     * Holds a single side's card in one of two slots. saveSetResult puts challengedBy in firstCard
     * and challengedTo in secondCard.
     */
    public class CardPair {
        public BadmintonScoreCard firstCard;
        public BadmintonScoreCard secondCard;
    }
}
