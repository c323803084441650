/*
 * Scores one two-sided carrom match of a tournament board by board and keeps the score record on
 * the server in step with each change. onCreate reads the match and tournament ids from the
 * intent, seeds the board list with a header row and starts a schedule fetch. loadMatchScore
 * either restores the stored left and right cards and boards, or uploads a fresh record through
 * saveScore. Tapping a board cell opens a point picker and then a save prompt, after which
 * recordBoardScore marks the board saved, adds its points to both running totals and uploads the
 * whole score. The boards list, the two score cards, d107ScoreCard and tournamentScore are shared
 * by every step and sent whole on each update. Undo reverses one board the same way, and
 * showWinnerDialog declares a winner once a side reaches 29 points.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import app.ui.util.UiHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.broadcast.player.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.savers.FixtureResultHandler;
import app.util.AppUtils;
import scoring.update.callbacks.CarromLoadCallback;
import scoring.update.callbacks.CarromScoreCallback;
import scoring.update.callbacks.CarromScoreRefreshCallback;
import scoring.update.callbacks.CarromScoreResetListener;
import scoring.update.callbacks.CarromTeam2ScoreResetListener;
import scoring.update.callbacks.CarromScoreUpdateCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("Duplicates")
public class DUpdateTT1D107CarromScoreActivity extends BroadcastActivity {

    /**
     * The bound views in this class are filled in by ButterKnife.bind in onCreate, so they are
     * null before that call.
     */
    @BindView(R.id._addBoard)
    public Button _addBoard;
    @BindView(R.id._undoAction)
    public Button _undoAction;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id._teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id._teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id._teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id._carromRecycleView)
    public RecyclerView _carromRecycleView;

    /**
     * Rebuilt on each successful load, so it stays null until stored boards have been shown;
     * onFailure uses that null to decide whether to close the screen.
     */
    public CarromBoardAdapter boardAdapter;

    public Fixture fixture;

    //Default board number is zero
    public int boardNo = 0;
    public int resultCount = 0;

    /**
     * The left card is always stored as the "by" card of d107ScoreCard and the right card as the
     * "to" card. The first score cell of a board row feeds the left card and the second feeds the
     * right card.
     */
    public CarromScoreCard leftCard, rightCard;

    public Tournaments currentTournament;
    public FixturePair currentPair;
    /**
     * Both come from intent extras and stay null when the extras are absent.
     */
    public String tournamentId, matchId;

    //a list of boards played by left and right team
    public List<Boards> boards;

    public FixtureResultHandler pairSelector;
    /**
     * The intent defaults are 0 for the pool and -1 for the pair when no extra is given.
     */
    public int poolNo = 0;
    public int pairId = -1;


    /**
     * Read by initLeftSide and initRightSide to build a fresh score card; when both a user and a
     * team are set, the team is applied last and wins.
     */
    public User leftUser, rightUser;
    public Team leftTeam, rightTeam;

    /**
     * Buddy mode looks participants up here by contact number and team mode by team id; an empty
     * list makes every lookup return null.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Inserted into the save prompt text shown before a board score is recorded.
     */
    public String participantLabel = "Players";
    @BindView(R.id._headerLabel)
    public TextView _headerLabel;


    /**
     * Hands the current tournament and pair to the parent before starting or stopping, so the
     * broadcast has the match it belongs to.
     */
    @OnClick()
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournaments = currentTournament;
        fixturePair = currentPair;
        // The expression reduces to the value of idle: true when idle is true, false when it is
        // false.
        boolean startBroadcast = !idle == false ? true : false;
        super.startOrStopBroadcast(startBroadcast);
    }

    /**
     * The envelope sent on every update; it carries the match and tournament ids and the nested
     * carrom score card.
     */
    public TournamentScore tournamentScore;
    /**
     * Null until a load, save or board record sets it; the writing methods create it on demand
     * when it is still null.
     */
    public D107CarromScoreCard d107ScoreCard;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is locked to portrait for the whole screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_carrom_score);
        ButterKnife.bind(this);

        // Fresh empty lists let the lookups and the header row work before any server data
        // arrives.
        boards = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();

        // Horizontal orientation makes the board rows scroll sideways.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(llm);
        _carromRecycleView.setHasFixedSize(true);


        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // Set even when no matchId extra was passed, in which case the match id is null.
            tournamentScore.setMatchId(matchId);

            poolNo = getIntent().getIntExtra("poolNo", 0);
            pairId = getIntent().getIntExtra("pairId", -1);

            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }

            // Without a tournament id no header row is added, no adapter is attached and no
            // request is made.
            if (tournamentId != null) {
                tournamentScore.setTournamentId(tournamentId);
                Boards header = new Boards();
                header.setTableHeader(true);
                // The header takes position boardNo, which is 0 at this point; recordBoardScore
                // matches boards by this position field.
                header.setPosition(boardNo);
                boards.add(header);

                // The progress dialog is shown before the fetch, whose callback receives this
                // activity.
                dialogHelper.showProgress("Initializing....", false);
                SportsApiCalls.fetchTournamentSchedule(tournamentId, new CarromLoadCallback(this));
            }
        }
    }

    //Loading score data from server
    public void loadMatchScore() {
        // Both ids go into the request; the reply is handled below.
        SportsApiCalls.fetchTournamentMatch(this.matchId, this.tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {

                // Only a statusDetails code of 200 with value "success" and a non-null score
                // object counts as an existing score; a null score or a reply without status
                // falls through to saveScore, which creates one on the server. A reply that is
                // not a success saves nothing.
                if (response.has("statusDetails")) {
                    // Both the numeric code and the text value are read from the same nested
                    // statusDetails object and must agree on success.
                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject dataObject = response.getAsJsonObject("data");
                        JsonElement scoreCard = dataObject.get("score");
                        if (scoreCard != null && !(scoreCard instanceof JsonNull)) {
                            // The parsed score is held in a local that shadows the field, so the
                            // field tournamentScore keeps its own ids. Only the nested carrom card
                            // is taken over and later sent inside the field's envelope.
                            TournamentScore tournamentScore = (TournamentScore) UiHelper.parseJsonField(dataObject, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                d107ScoreCard = tournamentScore.getD107CarromScoreCard();
                                if (d107ScoreCard != null) {
                                    leftCard = d107ScoreCard.getByCarromScoreCard();
                                    rightCard = d107ScoreCard.getToCarromScoreCard();
                                    // The stored board number and board list replace the
                                    // header-only list built in onCreate.
                                    boardNo = d107ScoreCard.getBoardNo();
                                    boards = d107ScoreCard.getBoards();
                                    if (boards != null) {
                                        // The adapter holds the same list object as the boards
                                        // field, so later edits to boards change what it shows.
                                        boardAdapter = new CarromBoardAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardAdapter);
                                        boardAdapter.notifyDataSetChanged();
                                    } else {
                                        // A stored card without boards starts a new list with its
                                        // header row, as onCreate does.
                                        boards = new ArrayList<>();
                                        Boards header = new Boards();
                                        header.setTableHeader(true);
                                        boards.add(header);
                                        boardAdapter = new CarromBoardAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardAdapter);
                                    }
                                    if (boardAdapter != null) {
                                        boardAdapter.notifyDataSetChanged();
                                    }

                                    // In buddy mode the card ids are contact numbers looked up in
                                    // users; in any other mode they are team ids looked up in
                                    // teams.
                                    if (currentTournament.getTournamentMode().equals("buddy")) {
                                        if (leftCard != null) {
                                            User user = findUserByContact(leftCard.getId());
                                            UiHelper.showUserName(user, _teamNameLeft);
                                            UiHelper.showCarromTotalPoints(leftCard, _teamLeftTotal);
                                        } else {
                                            // With no stored left card, a new one is built from
                                            // leftUser or leftTeam.
                                            initLeftSide();
                                        }

                                        if (rightCard != null) {
                                            User user = findUserByContact(rightCard.getId());
                                            if (user != null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                        } else {
                                            // After building a new right card the method returns,
                                            // so the right total shown at the end of this branch
                                            // is not set.
                                            initRightSide();
                                            return;
                                        }

                                    } else {
                                        if (leftCard != null) {
                                            Team team = findTeamById(leftCard.getId());
                                            UiHelper.showTeamName(team, _teamNameLeft);

                                            UiHelper.showCarromTotalPoints(leftCard, _teamLeftTotal);
                                        } else {
                                            initLeftSide();
                                        }

                                        if (rightCard != null) {
                                            Team team = findTeamById(rightCard.getId());
                                            if (team != null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                        } else {
                                            initRightSide();
                                            return;
                                        }
                                    }

                                    // Reached only when a stored right card exists, in either
                                    // mode.
                                    UiHelper.showCarromTotalPoints(rightCard, _teamRightTotal);
                                }
                            }

                            // Returning here keeps a stored score from being replaced by the
                            // upload in saveScore.
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached when the reply has no statusDetails, or when it is a success whose score
                // is missing or JSON null.
                saveScore();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Nothing loaded yet: the screen closes rather than score over the stored boards.
                if (boardAdapter == null) {
                    Toast.makeText(DUpdateTT1D107CarromScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    //Submit data when loading fails due to non availability of data at server
    public void saveScore() {
        // A new envelope replaces the field, carrying whatever cards, boards and board number the
        // activity holds right now.
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(this.matchId);
        tournamentScore.setTournamentId(this.tournamentId);

        d107ScoreCard = new D107CarromScoreCard();
        d107ScoreCard.setByCarromScoreCard(leftCard);
        d107ScoreCard.setToCarromScoreCard(rightCard);
        d107ScoreCard.setBoardNo(boardNo);
        d107ScoreCard.setBoards(boards);


        tournamentScore.setD107CarromScoreCard(d107ScoreCard);
        // Uploads the assembled record; the update callback receives this activity.
        SportsApiCalls.updateTournamentScore(tournamentScore, new CarromScoreUpdateCallback(this));
    }


    /**
     * Linear scan that returns the first team whose id equals the given id. For teams [A, B] and
     * id "B" it returns B; for an empty list or no match it returns null.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            Team userModel = null;
            for (Team model : teams) {
                if (model.getTeamId().equals(id)) {
                    userModel = model;
                    break;
                }
            }
            return userModel;
        } else {
            return null;
        }
    }

    /**
     * Linear scan that returns the first user whose contact number equals the given one, or null
     * for an empty list or no match.
     */
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            User userModel = null;
            for (User model : this.users) {
                if (model.getContactNo().equals(contactNo)) {
                    userModel = model;
                    break;
                }
            }
            return userModel;
        } else {
            return null;
        }
    }

    /**
     * Creates a new left card only when a user or team is set; the team branch runs second, so it
     * overrides a user card. With neither set, leftCard and the label are left unchanged.
     */
    public void initLeftSide() {

        if (leftUser != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
            leftCard = new CarromScoreCard();
            leftCard.setId(leftUser.getContactNo());
            leftCard.setType("buddy");
        }

        if (leftTeam != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            leftCard = new CarromScoreCard();
            leftCard.setId(leftTeam.getTeamId());
            leftCard.setType("team");
        }
    }

    /**
     * Mirrors initLeftSide for the right side, with the same team-over-user order and the same
     * no-op when neither is set.
     */
    public void initRightSide() {

        if (rightUser != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
            rightCard = new CarromScoreCard();
            rightCard.setId(rightUser.getContactNo());
            rightCard.setType("buddy");
        }

        if (rightTeam != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
            rightCard = new CarromScoreCard();
            rightCard.setId(rightTeam.getTeamId());
            rightCard.setType("team");
        }
    }

    /**
     * Shows the header row and one row per board, choosing the row type from each board's header
     * flag.
     */
    public class CarromBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Kept by reference, so changes made through the activity's boards field show up here when
         * the list is the same object.
         */
        public List<Boards> boards;

        /**
         * One board row: its label and the two score cells, which open the point picker while the
         * board is unsaved.
         */
        public class BoardViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptLabel, team1Score, team2Score;

            public BoardViewHolder(View itemView) {
                super(itemView);

                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }

            /**
             * The picker writes the chosen points into the first cell and 0 into the second.
             * Closing it opens the save prompt for this board.
             */
            public void onTeam1ScoreClick(Boards b, View v) {
                MaterialDialog sheet = showPointPicker(team1Score, team2Score);
                sheet.setOnDismissListener(dialogInterface -> {
                    showSaveDialogTeam1(b, dialogInterface);
                });
            }

            /**
             * Same flow with the cells swapped: the second cell gets the chosen points and the
             * first gets 0.
             */
            public void onTeam2ScoreClick(Boards b, View v) {
                MaterialDialog sheet = showPointPicker(team2Score, team1Score);
                sheet.setOnDismissListener(dialogInterface -> {
                    showSaveDialogTeam2(b, dialogInterface);
                });
            }

            /**
             * On Save both cells become unclickable so the board can't be scored twice. The cells
             * are then parsed as first score and second score; after a pick of 7 they read "7" and
             * "0", giving 7 and 0.
             */
            public void showSaveDialogTeam1(final Boards b, DialogInterface dialogInterface) {
                MaterialDialog.Builder sheet = new MaterialDialog.Builder(DUpdateTT1D107CarromScoreActivity.this);
                UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel,
                        " for current board, " +
                                "To edit you can undo the board.", sheet);
                sheet.positiveText(("Save"));
                sheet.negativeText("edit");
                sheet.onPositive((dialog, which) -> {

                    team2Score.setClickable(false);
                    team1Score.setClickable(false);

                    recordBoardScore(b, Integer.parseInt(team1Score.getText().toString()), Integer.parseInt(team2Score.getText().toString()));
                });
                // Edit hands this holder to the reset listener instead of recording anything.
                sheet.onNegative(new CarromScoreResetListener(this));
                sheet.show();
            }

            /**
             * Matches showSaveDialogTeam1 except for the reset listener. The recorded order stays
             * first cell then second, so the left and right totals do not depend on which cell was
             * tapped.
             */
            public void showSaveDialogTeam2(final Boards b, DialogInterface dialogInterface) {
                MaterialDialog.Builder sheet = new MaterialDialog.Builder(DUpdateTT1D107CarromScoreActivity.this);

                UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel,
                        " for current board, " +
                                "To edit you can undo the board.", sheet);
                sheet.positiveText(("Save"));
                sheet.negativeText("edit");
                sheet.onPositive((dialog, which) -> {

                    team2Score.setClickable(false);
                    team1Score.setClickable(false);

                    recordBoardScore(b, Integer.parseInt(team1Score.getText().toString()), Integer.parseInt(team2Score.getText().toString()));
                });
                sheet.onNegative(new CarromTeam2ScoreResetListener(this));
                sheet.show();
            }
        }

        /**
         * Header row: a mode label and the two participant names.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView headerLabel, team1Label, team2Label;

            public HeaderViewHolder(View view) {
                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Label = view.findViewById(R.id.team1);
                team2Label = view.findViewById(R.id.team2);
            }
        }

        /**
         * Stores the given list by reference; the context argument is not kept.
         */
        public CarromBoardAdapter(List<Boards> b, Context context) {
            this.boards = b;
        }

        /**
         * Type 1 marks the header and type 2 a board; onCreateViewHolder and onBindViewHolder
         * switch on these two values.
         */
        @Override
        public int getItemViewType(int position) {
            Boards b = boards.get(position);
            if (b.isTableHeader()) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            return boards.size();
        }

        /**
         * Inflates the layout that matches the type; the null return is reached only for a type
         * other than 1 or 2, which getItemViewType never produces.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view;

            if (viewType == 1) {
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.carrom_header_view, viewGroup, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.carrom_childview,
                        viewGroup, false);
                return new BoardViewHolder(view);
            }


            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder a0, int i) {

            Boards b = boards.get(i);
            switch (a0.getItemViewType()) {
                case 1: //Header
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) a0;
                    // The header label and names depend on the tournament mode. When rightCard is
                    // null the method returns and leaves the second name unset.
                    if (currentTournament.getTournamentMode().equals("buddy")) {

                        headerViewHolder.headerLabel.setText("Players");
                        if (leftCard != null) {
                            User user = findUserByContact(leftCard.getId());
                            UiHelper.showUserName(user, headerViewHolder.team1Label);
                        }

                        if (rightCard != null) {
                            User user = findUserByContact(rightCard.getId());
                            if (user != null)
                                headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(user.getName()));

                        } else {
                            return;
                        }
                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (leftCard != null) {
                            Team team = findTeamById(leftCard.getId());
                            UiHelper.showTeamName(team, headerViewHolder.team1Label);

                        }

                        if (rightCard != null) {
                            Team team = findTeamById(rightCard.getId());
                            if (team != null)
                                headerViewHolder.team2Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        } else {
                            return;
                        }
                    }
                    break;

                case 2://child
                    BoardViewHolder viewHolder = (BoardViewHolder) a0;
                    // The label follows the row index, not the board's stored position; with the
                    // header at index 0, the next row reads "Board 1".
                    viewHolder.attemptLabel.setText("Board " + i);
                    UiHelper.showCarromChallengedByPoints(b, viewHolder.team1Score);
                    viewHolder.team2Score.setText(String.valueOf(b.getChallengedToPoints()));
                    // Unsaved boards get click handlers. Saved ones have theirs cleared, because
                    // recycled views can still carry handlers from a previous row.
                    if (!b.isSaved()) {
                        viewHolder.team1Score.setOnClickListener(v -> viewHolder.onTeam1ScoreClick(b, v));
                        viewHolder.team2Score.setOnClickListener(v -> viewHolder.onTeam2ScoreClick(b, v));
                    } else {
                        viewHolder.team1Score.setOnClickListener(null);
                        viewHolder.team2Score.setOnClickListener(null);
                    }
            }
        }

        /**
         * Builds a picker of fourteen choices. Each choice writes its number into tv1 and "0" into
         * tv2, then dismisses the dialog.
         */
        public MaterialDialog showPointPicker(TextView tv1, TextView tv2) {
            MaterialDialog.Builder builder1 = new MaterialDialog.Builder(DUpdateTT1D107CarromScoreActivity.this);
            builder1.customView(R.layout.carrom_point_picker, true);

            // With cancelling turned off, back presses and outside taps cannot close the picker
            // and so cannot open the save prompt without a pick.
            builder1.cancelable(false);
            builder1.canceledOnTouchOutside(false);
            MaterialDialog bottomSheet1 = builder1.build();

            View view = bottomSheet1.getCustomView();
            TextView one = view.findViewById(R.id.one);
            TextView two = view.findViewById(R.id.two);
            TextView three = view.findViewById(R.id.three);
            TextView four = view.findViewById(R.id.four);
            TextView five = view.findViewById(R.id.five);
            TextView six = view.findViewById(R.id.six);
            TextView seven = view.findViewById(R.id.seven);
            TextView eight = view.findViewById(R.id.eight);
            TextView nine = view.findViewById(R.id.nine);
            TextView ten = view.findViewById(R.id.ten);
            TextView elevan = view.findViewById(R.id.elevan);
            TextView twelve = view.findViewById(R.id.twelve);
            TextView thirteen = view.findViewById(R.id.thirteen);
            TextView fourteen = view.findViewById(R.id.fourteen);

            one.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "1", tv2, "0", bottomSheet1));
            two.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "2", tv2, "0", bottomSheet1));
            three.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "3", tv2, "0", bottomSheet1));
            four.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "4", tv2, "0", bottomSheet1));
            five.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "5", tv2, "0", bottomSheet1));
            six.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "6", tv2, "0", bottomSheet1));
            seven.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "7", tv2, "0", bottomSheet1));
            eight.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "8", tv2, "0", bottomSheet1));
            nine.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "9", tv2, "0", bottomSheet1));
            ten.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "10", tv2, "0", bottomSheet1));
            elevan.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "11", tv2, "0", bottomSheet1));
            twelve.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "12", tv2, "0", bottomSheet1));
            thirteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "13", tv2, "0", bottomSheet1));
            fourteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(tv1, "14", tv2, "0", bottomSheet1));

            // The dialog is shown before it is returned, and the caller attaches its dismiss
            // listener to that showing dialog.
            bottomSheet1.show();

            return bottomSheet1;
        }
    }

    /**
     * Writes the two scores into the matching board, marks it saved, adds the scores to the card
     * totals and uploads the whole record. For example, with totals of 10 and 4, saving 3 and 0
     * gives 13 and 4.
     */
    public void recordBoardScore(Boards b, final int score1, final int score2) {

        if (boards != null && !boards.isEmpty()) {
            Boards selectedBoard = null;
            for (Boards board : boards) {
                // Boards are matched by their position field, not by identity, and only the first
                // match is updated.
                if (board.getPosition() == b.getPosition()) {
                    board.setChallengedByPoints(score1);
                    board.setChallengedToPoints(score2);
                    selectedBoard = board;
                    break;
                }
            }
            if (selectedBoard != null) {
                selectedBoard.setSaved(true);
                // Adding and then removing the same board moves it to the end, because remove
                // drops the first occurrence. [header, B1, B2] becomes [header, B2, B1].
                boards.add(selectedBoard);
            }
            if (selectedBoard != null) {
                boards.remove(selectedBoard);
            }
        }

        // Created here when no load or save has built one yet.
        if (d107ScoreCard == null)
            d107ScoreCard = new D107CarromScoreCard();

        d107ScoreCard.setBoardNo(boardNo);
        d107ScoreCard.setBoards(this.boards);
        // Both cards must already exist here, since their totals are read and increased directly.
        leftCard.setTotalPoints(leftCard.getTotalPoints() + score1);
        rightCard.setTotalPoints(rightCard.getTotalPoints() + score2);
        d107ScoreCard.setByCarromScoreCard(leftCard);
        d107ScoreCard.setToCarromScoreCard(rightCard);

        tournamentScore.setD107CarromScoreCard(d107ScoreCard);
        // The full record, including every board, is sent on each board save.
        SportsApiCalls.updateTournamentScore(tournamentScore, new CarromScoreUpdateCallback(this));
    }

    /**
     * Holds at most a pair of cards for the winner dialog; showWinnerDialog fills only one side
     * per instance.
     */
    public class ScoreCardPair {
        public CarromScoreCard byCard;
        public CarromScoreCard toCard;

    }

    /**
     * Wires the buttons of a dialog built by the caller: the positive button undoes board b and
     * the negative one only closes the dialog.
     */
    public void setupUndoButtons(final MaterialDialog dialog, final DotProgressBar dotProgressBar, final Boards b, DialogInterface dialogInterface) {
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setOnClickListener(view -> {
            // The button is disabled and the progress dots are shown so a second tap cannot undo
            // again while the upload is running.
            view.setEnabled(false);
            dotProgressBar.setVisibility(View.VISIBLE);
            // Reverses recordBoardScore: the board count drops by one and each total loses that
            // board's points; a left total of 13 with a 3-point board returns to 10.
            boardNo--;
            leftCard.setTotalPoints(leftCard.getTotalPoints() - b.getChallengedByPoints());
            rightCard.setTotalPoints(rightCard.getTotalPoints() - b.getChallengedToPoints());
            // Removes the board object itself from the shared list, which the adapter may be
            // showing.
            boards.remove(b);
            if (d107ScoreCard == null)
                d107ScoreCard = new D107CarromScoreCard();
            d107ScoreCard.setBoards(boards);
            d107ScoreCard.setToCarromScoreCard(rightCard);
            d107ScoreCard.setByCarromScoreCard(leftCard);
            d107ScoreCard.setBoardNo(boardNo);
            tournamentScore.setD107CarromScoreCard(d107ScoreCard);
            // The refresh callback receives the dialog, which stays open here until that callback
            // acts.
            SportsApiCalls.updateTournamentScore(tournamentScore, new CarromScoreRefreshCallback(this, dialog));
        });
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
    }

    //Win condition on 29 points
    public void showWinnerDialog() {
        List<ScoreCardPair> cardPairs = new ArrayList<>();
        // The left side is checked first, so when both totals are 29 or more, for example 30 and
        // 29, the left side is declared the winner.
        if (leftCard.getTotalPoints() >= 29) {
            leftCard.setWinner(true);
            rightCard.setWinner(false);

            // The winner's card id, a contact number or team id, is written onto the current
            // fixture pair.
            currentPair.setWinnerId(leftCard.getId());

            // Two pairs, each carrying one card, give the winner list two rows: left first, then
            // right.
            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.byCard = leftCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.toCard = rightCard;

            cardPairs.add(pair1);
            cardPairs.add(pair2);

        } else if (rightCard.getTotalPoints() >= 29) {
            leftCard.setWinner(false);
            rightCard.setWinner(true);
            currentPair.setWinnerId(rightCard.getId());

            ScoreCardPair pair1 = new ScoreCardPair();
            pair1.byCard = leftCard;
            ScoreCardPair pair2 = new ScoreCardPair();
            pair2.toCard = rightCard;

            cardPairs.add(pair1);
            cardPairs.add(pair2);

        } else {
            // When neither side has reached 29, both winner flags are cleared, a message dialog is
            // shown and nothing is submitted.
            leftCard.setWinner(false);
            rightCard.setWinner(false);
            String message = currentTournament.getTournamentMode().equals("buddy") ? "Players must have different score points" : "Teams must have different score points";

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.content(message);
            builder.positiveText(("Ok"));
            builder.show();
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The confirmation can only be closed through its Edit or Submit button.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog dialog = builder.build();

        View v = dialog.getCustomView();
        RecyclerView winnerRecyclerView = v.findViewById(R.id.winnerRecyclerView);
        Button _edit = v.findViewById(R.id.edit);
        Button _updateScore = v.findViewById(R.id.submit);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(llm);
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(new WinnerAdapter(cardPairs));


        // Edit only closes the dialog; the winner flags and the pair's winner id set above stay as
        // they are.
        _edit.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Submit closes the dialog, shows progress, stops the broadcast and uploads the cards with
        // their winner flags. Only the cards are refreshed here; the board list and number on
        // d107ScoreCard stay as last set.
        _updateScore.setOnClickListener(view -> {
            dialog.dismiss();
            dialogHelper.showProgress("Submitting result...", false);
            if (d107ScoreCard == null)
                d107ScoreCard = new D107CarromScoreCard();

            d107ScoreCard.setByCarromScoreCard(leftCard);
            d107ScoreCard.setToCarromScoreCard(rightCard);
            tournamentScore.setD107CarromScoreCard(d107ScoreCard);

            // Inside the lambda, super still refers to the activity's parent class.
            super.startOrStopBroadcast(false);
            SportsApiCalls.updateTournamentScore(tournamentScore, new CarromScoreCallback(this));
        });

        dialog.show();

    }

    /**
     * One row per ScoreCardPair, showing a name, a score, a picture and a winner mark.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {

        public List<ScoreCardPair> pairs;

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView playerScore;
            public TextView winnerLabel;
            public CircleImageView playerProfile;
            public ImageView winnerMedal;

            public RelativeLayout winnerImageLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                playerName = itemView.findViewById(R.id.playerName);
                playerScore = itemView.findViewById(R.id.playerScore);
                winnerLabel = itemView.findViewById(R.id.winnerLabel);
                playerProfile = itemView.findViewById(R.id.playerProfile);
                winnerMedal = itemView.findViewById(R.id.winnerMedal);
                winnerImageLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }


        public WinnerAdapter(List<ScoreCardPair> pair) {
            this.pairs = pair;
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The row is inflated without a parent, so no parent layout parameters are applied.
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.score_preview_d107_carrom, null);
            return new WinnerViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder a0, int i) {
            WinnerViewHolder w = (WinnerViewHolder) a0;
            //Display for buddy/ team
            final ScoreCardPair pair = pairs.get(i);

            // Each pair sets just one card, so only one of the two blocks below fills a given row.
            // Buddy rows look users up by contact number, and team rows look teams up by id.
            if (currentTournament.getTournamentMode().equals("buddy")) {
                if (pair.toCard != null) {
                    User user = findUserByContact(pair.toCard.getId());
                    UiHelper.showUserName(user, w.playerName);
                    // A picture is loaded only when the helper returns non-null and the profile
                    // picture text is not empty; otherwise a male or female default image is
                    // picked from the gender text.
                    if (UiHelper.showCarromPointsAndProfilePic(pair.toCard, new StringBuilder().append("Score : "), " points", w.playerScore, user) != null
                            && !TextUtils.isEmpty(user.getProfilePic())) {
                        com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(w.playerProfile);

                    } else {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            w.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            w.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    // The medal layout is shown only for the card flagged as winner in
                    // showWinnerDialog.
                    if (pair.toCard.isWinner()) {
                        w.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        w.winnerImageLayout.setVisibility(View.GONE);
                    }
                }

                if (pair.byCard != null) {
                    User user = findUserByContact(pair.byCard.getId());
                    UiHelper.showUserName(user, w.playerName);
                    if (UiHelper.showCarromPointsAndProfilePic(pair.byCard, new StringBuilder().append("Score : "), " points", w.playerScore, user) != null
                            && !TextUtils.isEmpty(user.getProfilePic())) {
                        com.bumptech.glide.Glide.with(context).load(user.getProfilePic()).into(w.playerProfile);

                    } else {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            w.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            w.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }

                    if (pair.byCard.isWinner()) {
                        w.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        w.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (pair.toCard != null) {
                    Team team = findTeamById(pair.toCard.getId());
                    UiHelper.showTeamName(team, w.playerName);
                    // Team rows load the team icon under the same two conditions and fall back to
                    // a default team image.
                    if (UiHelper.showCarromPointsAndTeamIcon(pair.toCard, new StringBuilder().append("Score : "), " points", w.playerScore, team) != null
                            && !TextUtils.isEmpty(team.getTeamIcon())) {
                        com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(w.playerProfile);

                    } else {
                        w.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (pair.toCard.isWinner()) {
                        w.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        w.winnerImageLayout.setVisibility(View.GONE);
                    }
                }

                if (pair.byCard != null) {
                    Team team = findTeamById(pair.byCard.getId());
                    UiHelper.showTeamName(team, w.playerName);
                    if (UiHelper.showCarromPointsAndTeamIcon(pair.byCard, new StringBuilder().append("Score : "), " points", w.playerScore, team) != null
                            && !TextUtils.isEmpty(team.getTeamIcon())) {
                        com.bumptech.glide.Glide.with(context).load(team.getTeamIcon()).into(w.playerProfile);
                    } else {
                        w.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (pair.byCard.isWinner()) {
                        w.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        w.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


}
