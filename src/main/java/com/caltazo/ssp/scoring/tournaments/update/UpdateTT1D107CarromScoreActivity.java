/*
 * Scores one carrom match of a tournament board by board and submits the running result after each
 * change. onCreate reads the match, pool, pair and tournament ids from the intent, seeds the board
 * list with a header row and fetches the tournament groups through Tt1d107CarromResponseHandler.
 * loadScore restores a stored score card, or creates a new record through saveScoreCard when none
 * is stored. The shared boards list feeds BoardsAdapter: a board's points are picked in a dialog,
 * confirmed, and written by updateBoard, which adds them to both sides' running totals and
 * resubmits the whole TournamentScore. Undo removes the latest board and subtracts its points.
 * addNewBoard hands over to confirmWinner once a side reaches 29, and the end button calls it
 * directly; confirmWinner marks the winner on the pair and submits the final score.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.CarromScoreRefreshCallback;
import app.scoring.callbacks4.CarromScoreSaveCallback;
import app.scoring.callbacks4.CarromTT1D107ScoreResetListener;
import app.scoring.callbacks4.CarromUpdateDismissCallback;
import app.scoring.callbacks4.ResetScoresListener;
import app.scoring.callbacks4.Tt1d107CarromResponseHandler;
import app.scoring.fixtures.FixtureEditor;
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The tournament mode "buddy" selects users, matched by contact number; any other mode selects
 * teams, matched by team id. The same choice applies to the list header, the totals and the winner
 * dialog.
 */
public class UpdateTT1D107CarromScoreActivity extends BroadcastActivity {
    /**
     * Bound by ButterKnife.bind in onCreate. The header label and the two name and total pairs
     * show the sides; the three buttons drive addNewBoard, onEndEventClicked and onUndoClicked.
     */
    @BindView(R.id._headerLabel)
    public TextView _headerLabel;
    @BindView(R.id._teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id._teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id._teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id._teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id._carromRecycleView)
    public RecyclerView _carromRecycleView;
    @BindView(R.id._addBoard)
    public Button _addBoard;
    @BindView(R.id._endEvent)
    public Button _endEvent;
    @BindView(R.id._undoAction)
    public Button _undoAction;


    /**
     * Score card sent inside tournamentScore. updateBoard, confirmWinner and the delete handler
     * create it when loadScore found none.
     */
    public D107CarromScoreCard scoreCard;
    /**
     * The "by" side of the match. Its total grows in updateBoard and shrinks when a board is
     * undone. It must be set before boards are added, scored or undone, because those paths read
     * it without a null check.
     */
    public CarromScoreCard leftScoreCard;
    /**
     * The "to" side, kept in step with leftScoreCard in the same places and under the same rule.
     */
    public CarromScoreCard rightScoreCard;
    /**
     * Payload of every submit. saveScoreCard replaces it with a fresh instance and loadScore with
     * the stored one.
     */
    public TournamentScore tournamentScore;
    /**
     * Rows of the board list: index 0 is a header row, and the rest are boards identified by their
     * position field, which is compared with boardNo.
     */
    public List<Boards> boards;
    public BoardsAdapter boardsAdapter;
    /**
     * Position of the latest board, 0 while only the header exists. addNewBoard raises it, undo
     * lowers it, and loadScore restores it from the stored card.
     */
    public int boardNo = 0;
    public String matchId;
    /**
     * Its tournament mode is read on every header bind, winner row bind and load, so it must be
     * set before any of them run.
     */
    public Tournaments tournaments;
    /**
     * Lookup lists for findTeamById and findUserByContact; an empty list makes every lookup return
     * null.
     */
    public List<Team> teams;
    public List<User> users;
    public int roundCount = 0;
    /**
     * leftTeam, rightTeam, leftUser and rightUser seed new side cards in initLeftScore and
     * initRightScore.
     */
    public Team leftTeam;
    public Team rightTeam;
    public User leftUser;
    public FixtureEditor fixtureEditor;
    /**
     * Read from the intent, 0 when the extra is absent.
     */
    public int poolNo = 0;
    /**
     * Read from the intent, -1 when the extra is absent.
     */
    public int pairId = -1;
    /** The index of the match's round in the fixture list (Tt1d107CarromResponseHandler). */
    public int listIndex;
    public String tournamentId;
    /**
     * Receives the winner id in confirmWinner and is handed to BroadcastActivity in
     * startBroadcast.
     */
    public FixturePair pair;
    public Fixture fixture;
    /**
     * Word inserted into the save confirmation and the equal-score warning.
     */
    public String participantLabel = "Players";
    public User rightUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt1_d107_carrom_score);
        ButterKnife.bind(this);

        boards = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        tournamentScore = new TournamentScore();
        // Boards scroll horizontally, one column per row of the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        _carromRecycleView.setLayoutManager(linearLayoutManager);
        _carromRecycleView.setHasFixedSize(true);
        // If the extras are absent, matchId and tournamentId stay null. Without a tournament id no
        // header row is added and nothing is fetched.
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
            if (tournamentId != null) {
                tournamentScore.setTournamentId(tournamentId);
                // The header row takes position 0, since boardNo is still 0. onUndoClicked needs a
                // position of at least 1, so it can never pick the header.
                Boards initialHeader = new Boards();
                initialHeader.setTableHeader(true);
                initialHeader.setPosition(boardNo);
                boards.add(initialHeader);
                // The progress dialog can't be dismissed by the user. The response handler gets
                // this activity so it can continue the setup.
                dialogHelper.show("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new Tt1d107CarromResponseHandler(this));
            }
        }
    }

    /**
     * Builds a new TournamentScore from the two ids, both side cards, boardNo and boards, and
     * submits it. loadScore calls it when no score is stored. Anything set earlier on the old
     * tournamentScore is dropped with it.
     */
    public void saveScoreCard() {
        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);
        scoreCard = new D107CarromScoreCard();
        scoreCard.setByCarromScoreCard(leftScoreCard);
        scoreCard.setToCarromScoreCard(rightScoreCard);
        scoreCard.setBoardNo(boardNo);
        scoreCard.setBoards(boards);
        tournamentScore.setD107CarromScoreCard(scoreCard);
        SportsApiCalls.submitTournamentScore(tournamentScore, new CarromScoreRefreshCallback(this));
    }

    /**
     * Shows the header row and one row per board from the list it is given. loadScore passes the
     * activity's own boards list, so changes made to that list appear once the adapter is
     * notified.
     */
    public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Boards> boards;

        public BoardsAdapter(List<Boards> boards, Context context) {
            this.boards = boards;

        }

        @Override
        public int getItemCount() {
            return boards.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (boards.get(position).isTableHeader()) {
                return 1;
            } else
                return 2;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_header_view, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.carrom_childview, parent, false);
                return new BoardViewHolder(view);
            } else
                return null;
        }

        /**
         * The header names the two sides. The left name goes to a UiHelper call even if no user or
         * team matched; the right name is set only when one matched.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Boards boards = this.boards.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                    if(tournaments.getTournamentMode().equals("buddy")){
                        viewHolder.headerLabel.setText("Players");
                        if(leftScoreCard!=null) {
                            User user = findUserByContact(leftScoreCard.getId());
                            UiHelper.showUserName(user,viewHolder.team1Label);
                        }
                        if(rightScoreCard!=null){
                            User user = findUserByContact(rightScoreCard.getId());
                            if(user!=null)
                                viewHolder.team2Label.setText(AppUtils.capitalizeWords(user.getName()));
                        }
                    }
                    else {
                        viewHolder.headerLabel.setText("Teams");
                        if(leftScoreCard!=null) {
                            Team team = findTeamById(leftScoreCard.getId());
                            UiHelper.showTeamName(team,viewHolder.team1Label);
                        }
                        if(rightScoreCard!=null){
                            Team team = findTeamById(rightScoreCard.getId());
                            if(team!=null)
                                viewHolder.team2Label.setText(AppUtils.capitalizeWords(team.getTeamName()));
                        }
                    }
                    break;
                case 2:
                    BoardViewHolder boardViewHolder = (BoardViewHolder) holder;
                    // The label uses the adapter position, not the board's position field. With
                    // the header at index 0, the first board row reads "Board 1".
                    UiHelper.showStringPlusInt("Board ", position, boardViewHolder.attemptLabel);
                    UiHelper.showCarromChallengedByPoints(boards,boardViewHolder.team1Score);
                    boardViewHolder.team2Score.setText(String.valueOf(boards.getChallengedToPoints()));
                    // Holders are recycled, so a saved board must clear any listeners an earlier
                    // unsaved board left on the same holder. Otherwise its points could be picked
                    // again.
                    if (!boards.isSaved()) {
                        boardViewHolder.team1Score.setOnClickListener(v -> boardViewHolder.pickTeam1Points(boards, v));
                        boardViewHolder.team2Score.setOnClickListener(v -> boardViewHolder.pickTeam2Points(boards, v));
                    } else {
                        boardViewHolder.team1Score.setOnClickListener(null);
                        boardViewHolder.team2Score.setOnClickListener(null);
                    }
                    break;

            }
        }

        /**
         * Shows a non-cancelable grid of fourteen values and returns the dialog already showing.
         * Tapping value N passes N for who, "0" for vice and the dialog to
         * UiHelper.showTwoTextsAndDismiss. For example, picking 7 from the left cell asks for 7 on
         * the left and 0 on the right. Callers attach their dismiss listener afterwards.
         */
        public MaterialDialog showPointPicker(TextView who, TextView vice) {
            MaterialDialog.Builder pointPicker = new MaterialDialog.Builder(UpdateTT1D107CarromScoreActivity.this);
            pointPicker.customView(R.layout.carrom_point_picker, true);
            pointPicker.cancelable(false);
            pointPicker.canceledOnTouchOutside(false);
            MaterialDialog finalPointPicker = pointPicker.build();
            View picker = finalPointPicker.getCustomView();

            TextView one = picker.findViewById(R.id.one);
            TextView two = picker.findViewById(R.id.two);
            TextView three = picker.findViewById(R.id.three);
            TextView four = picker.findViewById(R.id.four);
            TextView five = picker.findViewById(R.id.five);
            TextView six = picker.findViewById(R.id.six);
            TextView seven = picker.findViewById(R.id.seven);
            TextView eight = picker.findViewById(R.id.eight);
            TextView nine = picker.findViewById(R.id.nine);
            TextView ten = picker.findViewById(R.id.ten);
            TextView eleven = picker.findViewById(R.id.elevan);
            TextView twelve = picker.findViewById(R.id.twelve);
            TextView thirteen = picker.findViewById(R.id.thirteen);
            TextView fourteen = picker.findViewById(R.id.fourteen);

            one.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"1",vice,"0",finalPointPicker));
            two.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"2",vice,"0",finalPointPicker));
            three.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"3",vice,"0",finalPointPicker));
            four.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"4",vice,"0",finalPointPicker));
            five.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"5",vice,"0",finalPointPicker));
            six.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"6",vice,"0",finalPointPicker));
            seven.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"7",vice,"0",finalPointPicker));
            eight.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"8",vice,"0",finalPointPicker));
            nine.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"9",vice,"0",finalPointPicker));
            ten.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"10",vice,"0",finalPointPicker));
            eleven.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"11",vice,"0",finalPointPicker));
            twelve.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"12",vice,"0",finalPointPicker));
            thirteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"13",vice,"0",finalPointPicker));
            fourteen.setOnClickListener(v -> UiHelper.showTwoTextsAndDismiss(who,"14",vice,"0",finalPointPicker));
            finalPointPicker.show();
            return finalPointPicker;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView team1Label, team2Label, headerLabel;

            public HeaderViewHolder(View view) {

                super(view);
                headerLabel = view.findViewById(R.id.headerLabel);
                team1Label = view.findViewById(R.id.team1);
                team2Label = view.findViewById(R.id.team2);
            }
        }

        /**
         * Holds a board row's label and its two score cells; each cell opens the point picker for
         * its own side.
         */
        public class BoardViewHolder extends RecyclerView.ViewHolder {
            public TextView team1Score, team2Score, attemptLabel;

            public BoardViewHolder(View itemView) {
                super(itemView);
                attemptLabel = itemView.findViewById(R.id.attempt);
                team1Score = itemView.findViewById(R.id.team1Score);
                team2Score = itemView.findViewById(R.id.team2Score);
            }

            /**
             * The left cell receives the picked points and the right cell 0. When the picker
             * closes, the save confirmation opens with ResetScoresListener on its edit button.
             */
            public void pickTeam1Points(Boards boards, View view) {
                MaterialDialog pointPicker = showPointPicker(team1Score, team2Score);
                pointPicker.setOnDismissListener(dialog -> showSaveConfirmation(boards, dialog));
            }

            /**
             * Mirror case for the right cell. Its confirmation puts
             * CarromTT1D107ScoreResetListener on the edit button instead.
             */
            public void pickTeam2Points(Boards boards, View view) {
                MaterialDialog pointPicker = showPointPicker(team2Score, team1Score);
                pointPicker.setOnDismissListener(dialog -> showSaveConfirmationForEdit(boards, dialog));
            }

            /**
             * On Save, both cells stop taking taps, and their texts are parsed as integers and
             * passed to updateBoard. parseInt throws NumberFormatException if a cell holds text
             * that is not a number. Edit hands this holder to ResetScoresListener.
             */
            public void showSaveConfirmation(Boards boards, DialogInterface dialog) {
                MaterialDialog.Builder saveConfirmationDialog = new MaterialDialog.Builder(UpdateTT1D107CarromScoreActivity.this);
                UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel, " for current board, To edit you can undo the board.", saveConfirmationDialog);
                saveConfirmationDialog.positiveText("Save");
                saveConfirmationDialog.negativeText("edit");
                saveConfirmationDialog.onPositive((dialog1, which)
                        -> {
                    team2Score.setClickable(false);
                    team1Score.setClickable(false);
                    UpdateTT1D107CarromScoreActivity.this.updateBoard(boards, Integer.parseInt(team1Score.getText().toString()),
                            Integer.parseInt(team2Score.getText().toString()));
                });
                saveConfirmationDialog.onNegative(new ResetScoresListener(BoardViewHolder.this));
                saveConfirmationDialog.show();
            }

            /**
             * Same as showSaveConfirmation, except that edit goes to
             * CarromTT1D107ScoreResetListener.
             */
            public void showSaveConfirmationForEdit(Boards boards, DialogInterface dialog) {
                MaterialDialog.Builder saveConfirmationDialog = new MaterialDialog.Builder(UpdateTT1D107CarromScoreActivity.this);
                UiHelper.appendAndShowDialog(new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel, " for current board, To edit you can undo the board.", saveConfirmationDialog);
                saveConfirmationDialog.positiveText("Save");
                saveConfirmationDialog.negativeText("edit");
                saveConfirmationDialog.onPositive((dialog1, which)
                        -> {
                    team2Score.setClickable(false);
                    team1Score.setClickable(false);
                    UpdateTT1D107CarromScoreActivity.this.updateBoard(boards, Integer.parseInt(team1Score.getText().toString()),
                            Integer.parseInt(team2Score.getText().toString()));
                });
                saveConfirmationDialog.onNegative(new CarromTT1D107ScoreResetListener(BoardViewHolder.this));
                saveConfirmationDialog.show();
            }

        }

    }

    /**
     * Writes one board's points and submits the whole score. The board is matched by its position
     * field, takes both points and is marked saved; then the points are added to the running
     * totals. Example: with totals 10 and 4, a 7-0 board gives 17 and 4.
     */
    public void updateBoard(Boards editedBoard, int team1points, int team2points) {
        // With a null or empty list no board changes, but the totals are still raised and the
        // score is still submitted.
        if (boards != null && !boards.isEmpty()) {
            Boards boardToUpdate = null;
            for (Boards board : boards) {
                if (board.getPosition() == editedBoard.getPosition()) {
                    boardToUpdate = board;
                    boardToUpdate.setChallengedByPoints(team1points);
                    boardToUpdate.setChallengedToPoints(team2points);
                    break;
                }
            }
            // Adding and then removing the first occurrence moves the saved board to the end of the list
            if (boardToUpdate != null) {
                boardToUpdate.setSaved(true);
                boards.add(boardToUpdate);
            }
            if (boardToUpdate != null) {
                boards.remove(boardToUpdate);
            }


        }
        // Created here when loadScore found no stored card, then filled with the current boards,
        // boardNo and both side cards.
        if (scoreCard == null) {
            scoreCard = new D107CarromScoreCard();
        }
        scoreCard.setBoardNo(boardNo);
        scoreCard.setBoards(boards);
        leftScoreCard.setTotalPoints(leftScoreCard.getTotalPoints() + team1points);
        rightScoreCard.setTotalPoints(rightScoreCard.getTotalPoints() + team2points);
        scoreCard.setByCarromScoreCard(leftScoreCard);
        scoreCard.setToCarromScoreCard(rightScoreCard);
        tournamentScore.setD107CarromScoreCard(scoreCard);
        // CarromScoreRefreshCallback receives this activity to handle the reply.
        SportsApiCalls.submitTournamentScore(tournamentScore, new CarromScoreRefreshCallback(this));

    }


    /**
     * Checks the left side first, so with totals 30 and 29 the left side wins. If neither side has
     * reached 29, both winner flags are cleared and a mode-specific message is shown without
     * touching the pair. Otherwise the winner id goes to pair and a non-cancelable preview of both
     * sides opens.
     */
    public void confirmWinner() {
        List<ScorePair> scorePairs = new ArrayList<>();
        // A side wins once it reaches 29 points
        if (leftScoreCard.getTotalPoints() >= 29) {
            leftScoreCard.setWinner(true);
            rightScoreCard.setWinner(false);
            pair.setWinnerId(leftScoreCard.getId());
            // Each ScorePair carries only one side, so the preview gets one row per side, left
            // first.
            ScorePair leftScorePair = new ScorePair();
            ScorePair rightScorePair = new ScorePair();
            leftScorePair.leftScoreCard = leftScoreCard;
            rightScorePair.rightScoreCard = rightScoreCard;
            scorePairs.add(leftScorePair);
            scorePairs.add(rightScorePair);
        } else if (rightScoreCard.getTotalPoints() >= 29) {
            leftScoreCard.setWinner(false);
            rightScoreCard.setWinner(true);
            pair.setWinnerId(rightScoreCard.getId());
            ScorePair leftScorePair = new ScorePair();
            ScorePair rightScorePair = new ScorePair();
            leftScorePair.leftScoreCard = leftScoreCard;
            rightScorePair.rightScoreCard = rightScoreCard;
            scorePairs.add(leftScorePair);
            scorePairs.add(rightScorePair);
        } else {
            leftScoreCard.setWinner(false);
            rightScoreCard.setWinner(false);
            String errorMessage;
            if (tournaments.getTournamentMode().equals("buddy")) {
                errorMessage = "Players must have different score points";
            } else {
                errorMessage = "Teams must have different score points";
            }
            MaterialDialog.Builder errorDialog = new MaterialDialog.Builder(UpdateTT1D107CarromScoreActivity.this);
            errorDialog.content(errorMessage);
            errorDialog.positiveText("Ok");
            errorDialog.show();
            return;
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(UpdateTT1D107CarromScoreActivity.this);
        dialog.cancelable(false);
        dialog.canceledOnTouchOutside(false);
        dialog.customView(R.layout.winner_confirmation_dialog, true);

        MaterialDialog finalDialog = dialog.build();

        View picker = finalDialog.getCustomView();

        RecyclerView winnerView = picker.findViewById(R.id.winnerRecyclerView);
        Button edit = picker.findViewById(R.id.edit);
        Button sumbit = picker.findViewById(R.id.submit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winnerView.setLayoutManager(linearLayoutManager);
        winnerView.setHasFixedSize(true);

        winnerView.setAdapter(new WinnerAdapter(scorePairs));

        // Edit only closes the dialog; the winner flags and the pair's winner id stay set.
        edit.setOnClickListener(v -> finalDialog.dismiss());

        // Submit stops streaming before sending, and CarromScoreSaveCallback handles the reply
        // instead of the refresh callback used for board updates.
        sumbit.setOnClickListener(v -> {
            finalDialog.dismiss();
            dialogHelper.show("Submitting result...", false);
            // Only the side cards are refreshed here; the boards and boardNo already on scoreCard
            // are sent as they are.
            if (scoreCard == null) {
                scoreCard = new D107CarromScoreCard();
            }
            scoreCard.setByCarromScoreCard(leftScoreCard);
            scoreCard.setToCarromScoreCard(rightScoreCard);
            tournamentScore.setD107CarromScoreCard(scoreCard);
            setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new CarromScoreSaveCallback(this));
        });
        finalDialog.show();
    }

    /**
     * One preview row; confirmWinner fills exactly one of its two cards.
     */
    public class ScorePair {
        public CarromScoreCard leftScoreCard;
        public CarromScoreCard rightScoreCard;


    }

    /**
     * Binds whichever side is set in each row: name, score text and picture, plus the winner
     * layout, which is visible only for the winning side.
     */
    public class WinnerAdapter extends RecyclerView.Adapter {
        public List<ScorePair> items;

        public WinnerAdapter(List<ScorePair> scorePairs) {
            this.items = scorePairs;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.score_preview_d107_carrom, null);
            return new WinnerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
            ScorePair scorePair = items.get(position);
            // In buddy mode, the picture loads through Glide with the male avatar as placeholder
            // when the UiHelper points call returns non-null and the user has a profile picture.
            // Otherwise the avatar follows gender: "Male" in any case gets the male one, and any
            // other value gets the female one.
            if (tournaments.getTournamentMode().equals("buddy")) {
                if (scorePair.rightScoreCard != null) {
                    User user = findUserByContact(scorePair.rightScoreCard.getId());
                    UiHelper.showUserName(user, winnerViewHolder.playerName);
                    CarromScoreCard rightScoreCard = scorePair.rightScoreCard;
                    if (UiHelper.showCarromPointsAndProfilePic(rightScoreCard,
                            new StringBuilder().append("Score : "), " points", winnerViewHolder.playerScore, user) != null &&
                            !TextUtils.isEmpty(user.getProfilePic())) {
                        RequestBuilder request = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp);
                        request.into(winnerViewHolder.playerProfile);
                    } else {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    if (scorePair.rightScoreCard.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                if (scorePair.leftScoreCard != null) {
                    User user = findUserByContact(scorePair.leftScoreCard.getId());
                    UiHelper.showUserName(user, winnerViewHolder.playerName);
                    CarromScoreCard leftScoreCard = scorePair.leftScoreCard;
                    if (UiHelper.showCarromPointsAndProfilePic(leftScoreCard,
                            new StringBuilder().append("Score : "), " points", winnerViewHolder.playerScore, user) != null &&
                            !TextUtils.isEmpty(user.getProfilePic())) {
                        RequestBuilder request = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context),
                                R.drawable.male_profile_avator_black_24dp);
                        request.into(winnerViewHolder.playerProfile);
                    } else {
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            winnerViewHolder.playerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }
                    }
                    if (scorePair.leftScoreCard.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Team mode follows the same steps with the team icon, falling back to the default
                // team drawable.
                if (scorePair.rightScoreCard != null) {
                    Team team = findTeamById(scorePair.rightScoreCard.getId());
                    UiHelper.showTeamName(team, winnerViewHolder.playerName);
                    CarromScoreCard rightScoreCard = scorePair.rightScoreCard;
                    if (UiHelper.showCarromPointsAndTeamIcon(rightScoreCard,
                            new StringBuilder().append("Score : "), " points", winnerViewHolder.playerScore, team) != null &&
                            !TextUtils.isEmpty(team.getTeamIcon())) {
                        RequestBuilder request = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context),
                                R.drawable.team_icon_black_24dp);
                        request.into(winnerViewHolder.playerProfile);
                    } else {
                        winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (scorePair.rightScoreCard.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
                if (scorePair.leftScoreCard != null) {
                    Team team = findTeamById(scorePair.leftScoreCard.getId());
                    UiHelper.showTeamName(team, winnerViewHolder.playerName);
                    CarromScoreCard leftScoreCard = scorePair.leftScoreCard;
                    if (UiHelper.showCarromPointsAndTeamIcon(leftScoreCard,
                            new StringBuilder().append("Score : "), " points", winnerViewHolder.playerScore, team) != null &&
                            !TextUtils.isEmpty(team.getTeamIcon())) {
                        RequestBuilder request = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context),
                                R.drawable.team_icon_black_24dp);
                        request.into(winnerViewHolder.playerProfile);
                    } else {
                        winnerViewHolder.playerProfile.setImageResource(R.drawable.team_icon_black_24dp);
                    }
                    if (scorePair.leftScoreCard.isWinner()) {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.VISIBLE);
                    } else {
                        winnerViewHolder.winnerImageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName, playerScore, winnerLabel;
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
    }

    /**
     * Replaces the handlers of both action buttons. Ok disables itself, shows the progress dots,
     * lowers boardNo, subtracts the board's points from both totals, removes the board and
     * submits. Disabling the button keeps a second tap from subtracting the points twice. Example:
     * totals 17 and 4 with a 7-0 board give 10 and 4, and boardNo 3 becomes 2.
     * CarromUpdateDismissCallback receives the dialog to deal with it after the reply.
     */
    public void configureDeleteDialog(MaterialDialog dialog, DotProgressBar deleteBoard, Boards boards, DialogInterface dialogInterface) {
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
            v.setEnabled(false);
            deleteBoard.setVisibility(View.VISIBLE);
            boardNo--;
            leftScoreCard.setTotalPoints(leftScoreCard.getTotalPoints() - boards.getChallengedByPoints());
            rightScoreCard.setTotalPoints(rightScoreCard.getTotalPoints() - boards.getChallengedToPoints());
            // Removal is by object. onUndoClicked only passes the board at position boardNo, never
            // the header.
            this.boards.remove(boards);
            if (scoreCard == null) {
                scoreCard = new D107CarromScoreCard();
            }
            scoreCard.setBoards(this.boards);
            scoreCard.setToCarromScoreCard(rightScoreCard);
            scoreCard.setByCarromScoreCard(leftScoreCard);
            scoreCard.setBoardNo(boardNo);
            tournamentScore.setD107CarromScoreCard(scoreCard);
            SportsApiCalls.submitTournamentScore(tournamentScore, new CarromUpdateDismissCallback(this, dialog));
        });
        // Cancel only dismisses; nothing has changed at that point.
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Adds the next board, as the demo twin DUpdateTT1D107CarromScoreActivity does: the first one
     * at once; later ones only while both totals are under 29 (else the winner is confirmed) and
     * the current board's two scores differ.
     */
    @OnClick(R.id._addBoard)
    public void addNewBoard(View view) {
        if (boardNo != 0) {
            if (leftScoreCard.getTotalPoints() >= 29 || rightScoreCard.getTotalPoints() >= 29) {
                confirmWinner();
                return;
            }
            // A board still at 0-0 counts as equal, so a freshly added board blocks the next one
            // until it is scored. For example, board 3 at 5-5 or 0-0 shows the warning.
            for (Boards board : boards) {
                if (board.getPosition() == boardNo && board.getChallengedByPoints() == board.getChallengedToPoints()) {
                    new MaterialDialog.Builder(this).content("The score of two " + participantLabel + " must be different and can't be zero for both "
                            + participantLabel + ".").positiveText("Ok").show();
                    return;
                }
            }
        }
        // The new board takes the next position and the ids of both side cards, so both cards must
        // already exist.
        boardNo++;
        Boards board = new Boards();
        board.setChallengedToId(rightScoreCard.getId());
        board.setChallengedById(leftScoreCard.getId());
        board.setTableHeader(false);
        board.setPosition(boardNo);
        boards.add(board);
        // boardsAdapter is set in loadScore once a stored card is found; the new row shows after
        // this notify.
        boardsAdapter.notifyDataSetChanged();
    }

    /** Offers to remove the current board; configureDeleteDialog wires the dialog's buttons. */
    @OnClick(R.id._undoAction)
    public void onUndoClicked(View view) {
        for (Boards board : boards) {
            // Only the board whose position equals boardNo can be removed. With boardNo 0, or no
            // matching board, no dialog opens.
            if (boardNo >= 1 && board.getPosition() == boardNo) {
                MaterialDialog dialog = new MaterialDialog.Builder(this).cancelable(false).canceledOnTouchOutside(false)
                        .customView(R.layout.custom_undo_dialog, true).positiveText("Ok").negativeText("Cancel").build();
                DotProgressBar progress = dialog.getCustomView().findViewById(R.id.dotProgress);
                // The button handlers are installed in the show listener, which receives the
                // dialog, the progress dots and the chosen board.
                dialog.setOnShowListener(d -> configureDeleteDialog(dialog, progress, board, d));
                dialog.show();
                return;
            }
        }
    }

    /**
     * Ends the match only if a side has 29 points; otherwise confirmWinner shows its message and
     * nothing is submitted.
     */
    @OnClick(R.id._endEvent)
    public void onEndEventClicked(View view) {
        confirmWinner();
    }

    /**
     * Toggles the broadcast in BroadcastActivity, hands it this match's tournament and pair, then
     * streams only when not paused.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        tournament = tournaments;
        fixturePair = pair;
        setStreaming(!paused);
    }

    /**
     * Loads any stored score for this match. Each path that finds a usable score returns early.
     * Only a reply without status, or a missing or null "score" field, falls through to
     * saveScoreCard and creates a new record. A non-success reply changes nothing; a failed
     * request closes the screen if no score was loaded yet, and otherwise changes nothing.
     */
    public void loadScore() {
        SportsApiCalls.fetchMatchResult(matchId, tournamentId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // The reply is read only if the statusDetails code is 200 and its value is
                // "success", in any letter case.
                if (response.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                    String status = UiHelper.getNestedJsonString(response, "statusDetails", "value");
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = response.getAsJsonObject("data");
                        JsonElement score = data.get("score");
                        // A missing or JSON null score is treated as "no score yet".
                        if (score != null && !(score instanceof JsonNull)) {
                            // Parsed with Gson through UiHelper. A null result, or a score without
                            // a carrom card, reaches the return below, with no screen update and
                            // no new record.
                            tournamentScore = (TournamentScore) UiHelper.parseJsonField(data, "score", gson, TournamentScore.class);
                            if (tournamentScore != null) {
                                scoreCard = tournamentScore.getD107CarromScoreCard();
                                if (scoreCard != null) {
                                    leftScoreCard = scoreCard.getByCarromScoreCard();
                                    rightScoreCard = scoreCard.getToCarromScoreCard();
                                    // boardNo, boards and both side cards come from the stored
                                    // card, replacing the list built in onCreate.
                                    boardNo = scoreCard.getBoardNo();
                                    boards = scoreCard.getBoards();
                                    if (boards != null) {
                                        boardsAdapter = new BoardsAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardsAdapter);
                                        boardsAdapter.notifyDataSetChanged();
                                    }
                                    else{
                                        // A stored card without boards starts a new list with its
                                        // header row, as onCreate does.
                                        boards = new ArrayList<>();
                                        Boards header = new Boards();
                                        header.setTableHeader(true);
                                        boards.add(header);
                                        boardsAdapter = new BoardsAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardsAdapter);
                                    }
                                    boardsAdapter.notifyDataSetChanged();
                                    // The left name and total are shown here; the right total is
                                    // shown after the branch. A missing right card is built by
                                    // initRightScore, and the method returns before that total
                                    // line.
                                    if(tournaments.getTournamentMode().equals("buddy")){
                                        if(leftScoreCard!=null) {
                                            User user = findUserByContact(leftScoreCard.getId());
                                            UiHelper.showUserName(user,_teamNameLeft);
                                            UiHelper.showCarromTotalPoints(leftScoreCard,_teamLeftTotal);
                                        }
                                        else {
                                            initLeftScore();
                                        }
                                        if(rightScoreCard!=null){
                                            User user = findUserByContact(rightScoreCard.getId());
                                            if(user!=null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(user.getName()));
                                        } else {
                                            initRightScore();
                                            return;
                                        }
                                    }
                                    else {
                                        if(leftScoreCard!=null) {
                                            Team team = findTeamById(leftScoreCard.getId());
                                            UiHelper.showTeamName(team,_teamNameLeft);
                                            UiHelper.showCarromTotalPoints(leftScoreCard,_teamLeftTotal);
                                        }
                                        else {
                                            initLeftScore();
                                        }
                                        if(rightScoreCard!=null){
                                            Team team = findTeamById(rightScoreCard.getId());
                                            if(team!=null)
                                                _teamNameRight.setText(AppUtils.capitalizeWords(team.getTeamName()));
                                        } else {
                                            initRightScore();
                                            return;
                                        }
                                    }
                                    UiHelper.showCarromTotalPoints(rightScoreCard,_teamRightTotal);
                                    return;
                                }

                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // Reached only when the reply has no statusDetails, or when the score field is
                // missing or JSON null.
                saveScoreCard();
            }

            @Override
            public void onFailure(Throwable error) {
                // Nothing loaded yet: the screen closes rather than score over the stored boards.
                if (boardsAdapter == null) {
                    Toast.makeText(UpdateTT1D107CarromScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Linear search returning the first team whose id equals id, or null when the list is null,
     * empty or has no match.
     */
    public Team findTeamById(String id) {
        if (teams != null && !teams.isEmpty()) {
            for (Team team : teams) {
                if (team.getTeamId().equals(id)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Buddy score cards store a contact number as their id, so users are matched on getContactNo.
     * Returns the first match, or null when there is none.
     */
    public User findUserByContact(String id) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(id)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Builds the left card from leftUser with type "buddy", or from leftTeam with type "team", and
     * shows the name. If both are set the team card replaces the user card, since it runs second.
     * If neither is set, leftScoreCard keeps its value.
     */
    public void initLeftScore(){
        if(leftUser!=null){
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftUser.getName()));
            leftScoreCard = new CarromScoreCard();
            leftScoreCard.setId(leftUser.getContactNo());
            leftScoreCard.setType("buddy");
        }
        if(leftTeam!=null){
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            leftScoreCard = new CarromScoreCard();
            leftScoreCard.setId(leftTeam.getTeamId());
            leftScoreCard.setType("team");
        }
    }

    /**
     * Same as initLeftScore for the right side, using rightUser or rightTeam and the right name
     * view.
     */
    public void initRightScore(){
        if(rightUser!=null){
            _teamNameRight.setText(AppUtils.capitalizeWords(rightUser.getName()));
            rightScoreCard = new CarromScoreCard();
            rightScoreCard.setId(rightUser.getContactNo());
            rightScoreCard.setType("buddy");
        }
        if(rightTeam!=null){
            _teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
            rightScoreCard = new CarromScoreCard();
            rightScoreCard.setId(rightTeam.getTeamId());
            rightScoreCard.setType("team");
        }
    }
}
