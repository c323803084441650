/*
 * Lets a scorer record a tournament carrom match one board at a time, in a horizontal list whose
 * header row names both sides. onCreate reads the match and tournament ids from the intent, seeds
 * the list with one header row and starts a groups fetch through CarromScoreLoadCallback.
 * loadScoreCard pulls the stored score, or creates one through saveScore when none exists, and
 * rebuilds the list and both side labels from it. Tapping an unsaved row's score opens a 1 to 14
 * point picker and then a confirm dialog, whose Save runs saveBoard to update the row and the
 * running totals, submit, and reload. showResultPreview picks a winner at 29 points and submits
 * the final result from a preview dialog. The fields boards, the two side cards, d107ScoreCard and
 * tournamentScore carry state between these steps, and a tournament mode of "buddy" switches name
 * lookups from teams to users.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.carrom.Boards;
import com.caltazo.ssp.models.scores.d107.carrom.CarromScoreCard;
import com.caltazo.ssp.models.scores.d107.carrom.D107CarromScoreCard;
import com.caltazo.ssp.models.scores.tournament.TournamentScore;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.live.BroadcastActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks4.CarromScoreCallback;
import app.scoring.callbacks4.CarromScoreLoadCallback;
import app.scoring.callbacks4.CarromScoreResetListener;
import app.scoring.callbacks4.CarromSubmitCallback;
import app.scoring.callbacks4.CarromTT23ScoreResetListener;
import app.scoring.matches.MatchResultUpdater;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BroadcastActivity, whose dialogHelper, context, paused, toggle and setStreaming are used
 * here; startBroadcast hands this screen's tournament and match to that parent before streaming.
 */
public class UpdateTT23D107CarromScoreActivity extends BroadcastActivity {

    /**
     * Every view field here is filled by ButterKnife.bind in onCreate and can only be used after
     * that call.
     */
    @BindView(R.id.carromRecycleView)
    public RecyclerView _carromRecycleView;
    @BindView(R.id.headerLabel)
    public TextView _headerLabel;
    @BindView(R.id.teamNameLeft)
    public TextView _teamNameLeft;
    @BindView(R.id.teamLeftTotal)
    public TextView _teamLeftTotal;
    @BindView(R.id.teamNameRight)
    public TextView _teamNameRight;
    @BindView(R.id.teamRightTotal)
    public TextView _teamRightTotal;
    @BindView(R.id.actionUndo)
    public RelativeLayout _actionUndo;
    @BindView(R.id.actionAddNewBoard)
    public RelativeLayout _actionAddNewBoard;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    /**
     * Rows of the board list in display order: a row flagged as table header renders as the
     * header, every other row as a scoring board. onCreate seeds it with one header row,
     * loadScoreCard replaces it with the stored list, and saveBoard edits it in place.
     */
    public List<Boards> boards;
    /**
     * The carrom card sent to the server; saveScore, saveBoard and the preview's Submit each put
     * both side cards into it before submitting.
     */
    public D107CarromScoreCard d107ScoreCard;
    /**
     * Running card of the left side, stored as the "by" card; its id is a contact number in buddy
     * mode or a team id otherwise, and saveBoard adds each board's left points to its total.
     */
    public CarromScoreCard leftScoreCard;
    /**
     * Running card of the right side, stored as the "to" card; saveBoard adds each board's right
     * points to its total.
     */
    public CarromScoreCard rightScoreCard;
    public String matchId;
    public String tournamentId;
    public MatchResultUpdater matchResultUpdater;
    public Team leftTeam;
    public Team rightTeam;
    public List<Team> teams;
    /**
     * Position given to the header row in onCreate and written into the card as its board number;
     * loadScoreCard overwrites it with the stored value.
     */
    public int boardNo = 0;
    public int poolNo = 0;
    /**
     * Stays -1 when the intent carries no formatType extra.
     */
    public int formatType = -1;
    /**
     * Null until loadScoreCard gets a stored score; the failure branch of loadScoreCard uses that
     * null to tell that nothing has been loaded yet.
     */
    public BoardsAdapter boardsAdapter;
    /**
     * Inserted into the confirm dialog's sentence about updating the score of both sides.
     */
    public String participantLabel = "Players";
    public Tournaments tournament;
    public Matches matches;
    public List<User> users;
    public User leftPlayer;
    public User rightPlayer;
    /**
     * The object that saveBoard and the preview's Submit send; saveScore replaces it, while
     * loadScoreCard parses into a local and leaves this field alone.
     */
    public TournamentScore tournamentScore;
    public OrganizedMatches organizedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_tt23_d107_carrom_score);
        ButterKnife.bind(this);

        // Lists start empty so the header seed and the find methods have a list to work on before
        // any data arrives.
        boards = new ArrayList<Boards>();
        users = new ArrayList<>();
        teams = new ArrayList<>();
        context = this.getApplicationContext();
        tournamentScore = new TournamentScore();
        // Horizontal, so boards sit side by side and scroll sideways after the header row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
        _carromRecycleView.setLayoutManager(linearLayoutManager);
        _carromRecycleView.setHasFixedSize(true);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("matchId") != null) {
                matchId = getIntent().getStringExtra("matchId");
            }
            // When the extra is missing, matchId stays null and the score object is given that
            // null.
            tournamentScore.setMatchId(this.matchId);
            poolNo = getIntent().getIntExtra("poolNo", 0);
            formatType = getIntent().getIntExtra("formatType", -1);
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            tournamentScore.setTournamentId(this.tournamentId);
            // Only with a tournament id does the header row get added and loading start; without
            // one the list never gets an adapter and nothing is fetched.
            if (tournamentId != null) {
                Boards board = new Boards();
                board.setTableHeader(true);
                board.setPosition(boardNo);
                boards.add(board);

                // Progress shows first so the scorer waits while the groups fetch runs through
                // CarromScoreLoadCallback, which is handed this activity.
                dialogHelper.showProgress("Initializing...", false);
                SportsApiCalls.fetchTournamentGroups(tournamentId, new CarromScoreLoadCallback(this));
            }
        }
    }

















    /**
     * Renders each board as view type 1 (header) or 2 (scoring row), chosen by isTableHeader. It
     * keeps the list it was built with, so saveBoard's in-place changes reach it, while
     * loadScoreCard builds a new adapter whenever the list itself is replaced.
     */
    public class BoardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Boards> boards;

        /**
         * Header row views: a label plus the two side names.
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
         * One scoring row: a board label and a score view per side, each opening the point picker
         * for its side.
         */
        public class ChildViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptView;
            public TextView team1ScoreView;
            public TextView team2ScoreView;

            /**
             * Passes the left view as the chosen side, so a pick writes N into the left view and 0
             * into the right one.
             */
            public void onLeftScoreClick(Boards board, View view) {
                MaterialDialog material = showPointPicker(team1ScoreView, team2ScoreView);
                // The picker is non-cancelable, so this dismiss listener is what chains a picked
                // value to the confirm dialog.
                material.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        confirmLeftScore(board, dialog);
                    }
                });
            }


            /**
             * Asks the scorer to confirm the picked points. Save locks both score views and hands
             * both views' numbers to saveBoard; they parse because the picker's buttons pass digit
             * strings for both views. Edit hands this holder to CarromScoreResetListener.
             */
            public void confirmLeftScore(final Boards board, DialogInterface dialog_1) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CarromScoreActivity.this);
                UiHelper.appendAndShowDialog(
                        new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel,
                        " for current board, To edit you can undo the board.",
                        builder
                );
                builder.positiveText("Save");
                builder.negativeText("edit");
                builder.onPositive((dialog, which) -> {
                    // Locking the views before saveBoard keeps a second tap from reopening the
                    // picker while the submit runs; a later rebind sets the handlers again from
                    // the row's saved flag.
                    team2ScoreView.setClickable(false);
                    team1ScoreView.setClickable(false);
                    saveBoard(
                            board,
                            Integer.parseInt(team1ScoreView.getText().toString()),
                            Integer.parseInt(team2ScoreView.getText().toString())
                    );
                });

                builder.onNegative(new CarromScoreResetListener(this));
                builder.show();
            }

            /**
             * Mirror of onLeftScoreClick: the right view is the chosen side and the left view is
             * set to 0.
             */
            public void onRightScoreClick(Boards board, View view) {
                MaterialDialog material = showPointPicker(team2ScoreView, team1ScoreView);
                material.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        confirmRightScore(board, dialog);
                    }
                });
            }

            /**
             * Same as confirmLeftScore except that Edit goes to CarromTT23ScoreResetListener;
             * saveBoard still gets the left number first and the right number second, whichever
             * side was picked.
             */
            public void confirmRightScore(final Boards board, DialogInterface dialog_1) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateTT23D107CarromScoreActivity.this);
                UiHelper.appendAndShowDialog(
                        new StringBuilder().append("Saving record will update the score of both "),
                        participantLabel,
                        " for current board, To edit you can undo the board.",
                        builder
                );
                builder.positiveText("Save");
                builder.negativeText("edit");
                builder.onPositive((dialog, which) -> {
                    team2ScoreView.setClickable(false);
                    team1ScoreView.setClickable(false);
                    saveBoard(
                            board,
                            Integer.parseInt(team1ScoreView.getText().toString()),
                            Integer.parseInt(team2ScoreView.getText().toString())
                    );
                });
                builder.onNegative(new CarromTT23ScoreResetListener(this));
                builder.show();
            }

            /**
             * Looks up the row's label and its two score views once, when the holder is created.
             */
            public ChildViewHolder(View itemView) {
                super(itemView);

                attemptView = itemView.findViewById(R.id.attempt);
                team1ScoreView = itemView.findViewById(R.id.team1Score);
                team2ScoreView = itemView.findViewById(R.id.team2Score);
            }
        }

        /**
         * Builds a picker of fourteen number buttons, where button N writes N into left and 0 into
         * right and closes the dialog, so one board credits points to only one side. Callers swap
         * the arguments to choose the side. The dialog is shown here and returned so the caller
         * can attach its dismiss listener.
         */
        public MaterialDialog showPointPicker(final TextView left, final TextView right)  {
            MaterialDialog.Builder dialogHelper = new MaterialDialog.Builder(UpdateTT23D107CarromScoreActivity.this);
            dialogHelper.customView(R.layout.carrom_point_picker, true);
            // Neither back nor a touch outside closes it, so the scorer has to pick a value.
            dialogHelper.cancelable(false);
            dialogHelper.canceledOnTouchOutside(false);
            final MaterialDialog dialog = dialogHelper.build();
            View view = dialog.getCustomView();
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


            // Every listener passes its own number as text for the chosen side and "0" for the
            // other; for example, "seven" on the right view gives right 7 and left 0.
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "1", right, "0", dialog);
                }
            });

            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "2", right, "0", dialog);
                }
            });

            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "3", right, "0", dialog);

                }
            });

            four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "4", right, "0", dialog);

                }
            });

            five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "5", right, "0", dialog);
                }
            });

            six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "6", right, "0", dialog);
                }
            });

            seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "7", right, "0", dialog);

                }
            });

            eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "8", right, "0", dialog);
                }
            });

            nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "9", right, "0", dialog);

                }
            });

            ten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "10", right, "0", dialog);
                }
            });

            elevan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "11", right, "0", dialog);
                }
            });

            twelve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "12", right, "0", dialog);
                }
            });

            thirteen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "13", right, "0", dialog);

                }
            });

            fourteen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelper.showTwoTextsAndDismiss(left, "14", right, "0", dialog);
                }
            });

            dialog.show();
            return dialog;
        }


        /**
         * Returns 1 for a header row and 2 for any other row; onCreateViewHolder and
         * onBindViewHolder branch on these same two values.
         */
        @Override
        public int getItemViewType(int position) {
            final Boards board = boards.get(position);
            if (board.isTableHeader()) {
                return 1;
            }
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == 1) {
                itemView = UiHelper.inflateViewWithAttach(
                        parent,
                        R.layout.carrom_header_view,
                        parent,
                        false
                );
                return new HeaderViewHolder(itemView);
            } else if (viewType == 2) {
                itemView = UiHelper.inflateViewWithAttach(
                        parent,
                        R.layout.carrom_childview,
                        parent,
                        false
                );
                return new ChildViewHolder(itemView);
            }

            // Reached only for a view type other than 1 or 2, which getItemViewType does not
            // return.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Boards board = boards.get(position);
            int type = holder.getItemViewType();
            switch (type) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // The tournament must be set before the list is bound. Buddy mode resolves
                    // side ids as contact numbers through users; any other mode resolves them as
                    // team ids through teams.
                    if (tournament.getTournamentMode().equals("buddy")) {
                        headerViewHolder.headerLabel.setText("Players");
                        if (leftScoreCard != null) {
                            User tm1 = findUserByContact(leftScoreCard.getId());
                            UiHelper.showUserName(tm1, headerViewHolder.team1View);
                        }
                        // Without a right card the right name view keeps whatever it showed; the
                        // right name is written only when the lookup finds a match.
                        if (rightScoreCard == null) {
                            break;
                        }
                        User tm2 = findUserByContact(rightScoreCard.getId());
                        if (tm2 != null)
                            headerViewHolder.team2View.setText(AppUtils.capitalizeWords(tm2.getName()));

                    } else {
                        headerViewHolder.headerLabel.setText("Teams");
                        if (leftScoreCard != null) {
                            Team tm1 = findTeamById(leftScoreCard.getId());
                            UiHelper.showTeamName(tm1, headerViewHolder.team1View);
                        }
                        if (rightScoreCard == null) {
                            break;
                        }
                        Team tm2 = findTeamById(rightScoreCard.getId());
                        if (tm2 != null)
                            headerViewHolder.team2View.setText(AppUtils.capitalizeWords(tm2.getTeamName()));
                    }
                    break;
                case 2:
                    ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                    // The label uses the list index, not the board's stored position, so with the
                    // header at index 0 the first scoring row reads "Board 1", and a row that
                    // saveBoard moves to the end is numbered by its new place.
                    UiHelper.showStringPlusInt(
                            "Board ",
                            position,
                            childViewHolder.attemptView
                    );
                    UiHelper.showCarromChallengedByPoints(board, childViewHolder.team1ScoreView);
                    childViewHolder.team2ScoreView.setText(String.valueOf(board.getChallengedToPoints()));
                    // Handlers are set or cleared on every bind because holders are recycled;
                    // without the clear, a saved row could keep the tap handler of an unsaved row
                    // bound to the same holder earlier.
                    if (!board.isSaved()) {
                        childViewHolder.team1ScoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childViewHolder.onLeftScoreClick(board, v);
                            }
                        });
                        childViewHolder.team2ScoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childViewHolder.onRightScoreClick(board, v);
                            }
                        });
                    } else {
                        childViewHolder.team1ScoreView.setOnClickListener(null);
                        childViewHolder.team2ScoreView.setOnClickListener(null);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return boards.size();
        }

        /**
         * Shares the caller's list rather than copying it, which is what lets in-place edits show
         * after notifyDataSetChanged.
         */
        public BoardsAdapter(List<Boards> boards, Context context) {
            this.boards = boards;
        }
    }

    /**
     * Linear scan that returns the first team whose id equals teamId, or null when the list is
     * null, empty or has no match; callers pass a side card's id.
     */
    public Team findTeamById(String teamId) {
        if (teams != null && !teams.isEmpty()) {
            for (Team tm : teams) {
                if (tm.getTeamId().equals(teamId)) {
                    return tm;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first user whose contact number equals contactNo, or null when
     * the list is null, empty or has no match; buddy mode stores contact numbers as card ids.
     */
    public User findUserByContact(String contactNo) {
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(contactNo)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Creates the stored score for a match that has none: a fresh tournamentScore with both ids,
     * and a card holding both side cards, boardNo and the current boards, submitted through
     * CarromSubmitCallback. Because the field is replaced, later submits from saveBoard and the
     * preview send this same object.
     */
    public void saveScore() {

        tournamentScore = new TournamentScore();
        tournamentScore.setMatchId(matchId);
        tournamentScore.setTournamentId(tournamentId);

        d107ScoreCard = new D107CarromScoreCard();
        d107ScoreCard.setByCarromScoreCard(leftScoreCard);
        d107ScoreCard.setToCarromScoreCard(rightScoreCard);
        d107ScoreCard.setBoardNo(boardNo);
        d107ScoreCard.setBoards(boards);
        tournamentScore.setD107CarromScoreCard(d107ScoreCard);

        SportsApiCalls.submitTournamentScore(tournamentScore, new CarromSubmitCallback(this));
    }

    /**
     * Reloads the stored score and refreshes the boards and both side labels from it. A null score
     * or a reply without status falls back to saveScore, which creates the record; a non-success
     * reply changes nothing; a failure closes the screen if no score was loaded yet, and otherwise
     * changes nothing.
     */
    public void loadScoreCard() {
        SportsApiCalls.fetchMatchResult(
                matchId,
                tournamentId,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result.has("statusDetails")) {
                            int responseCode = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                            String responseValue = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                            // Only code 200 with the value "success", in any letter case, is acted
                            // on; other replies with status details change nothing.
                            if (responseCode == 200 && responseValue.equalsIgnoreCase("success")) {
                                Gson gson = new Gson();
                                JsonObject data = result.getAsJsonObject("data");
                                // No stored score yet: create a fresh one
                                if (data.get("score").isJsonNull()) {
                                    saveScore();
                                    return;
                                }
                                // A local that shadows the field: the parsed score supplies the
                                // side cards, boardNo and boards, but the field tournamentScore
                                // keeps the object used for later submits.
                                TournamentScore tournamentScore = (TournamentScore) UiHelper.parseJsonField(
                                        data,
                                        "score",
                                        gson,
                                        TournamentScore.class
                                );
                                if (tournamentScore != null) {
                                    d107ScoreCard = tournamentScore.getD107CarromScoreCard();
                                    // A stored score with no carrom card leaves the screen as it
                                    // is.
                                    if (d107ScoreCard == null) {
                                        return;
                                    }
                                    leftScoreCard = d107ScoreCard.getByCarromScoreCard();
                                    rightScoreCard = d107ScoreCard.getToCarromScoreCard();
                                    boardNo = d107ScoreCard.getBoardNo();
                                    // The stored list replaces the one seeded in onCreate, so the
                                    // rows shown are exactly the stored ones.
                                    boards = d107ScoreCard.getBoards();
                                    if (boards != null) {
                                        // A new adapter is needed because the list reference
                                        // changed; the old adapter would still point at the
                                        // previous list.
                                        boardsAdapter = new BoardsAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardsAdapter);
                                        boardsAdapter.notifyDataSetChanged();
                                    } else {
                                        // A null board list is replaced with an empty one.
                                        boards = new ArrayList<>();
                                        boardsAdapter = new BoardsAdapter(boards, context);
                                        _carromRecycleView.setAdapter(boardsAdapter);
                                    }

                                    boardsAdapter.notifyDataSetChanged();
                                    // Side labels follow the same mode rule as the header row:
                                    // contact-number lookup in buddy mode, team-id lookup
                                    // otherwise, each with the side's total.
                                    if (tournament.getTournamentMode().equals("buddy")) {
                                        if (leftScoreCard != null) {
                                            User u = findUserByContact(leftScoreCard.getId());
                                            UiHelper.showUserName(u, _teamNameLeft);
                                            UiHelper.showCarromTotalPoints(leftScoreCard, _teamLeftTotal);
                                        } else {
                                            // No stored left card: setupLeftSide builds a fresh
                                            // one from leftPlayer or leftTeam, and no left total
                                            // is shown.
                                            setupLeftSide();
                                        }
                                        if (rightScoreCard == null) {
                                            // No stored right card: a fresh one is built the same
                                            // way and the method returns without showing a right
                                            // total.
                                            setupRightSide();
                                            return;
                                        }
                                        User u = findUserByContact(rightScoreCard.getId());
                                        if (u != null)
                                            _teamNameRight.setText(AppUtils.capitalizeWords(u.getName()));
                                        UiHelper.showCarromTotalPoints(rightScoreCard, _teamRightTotal);
                                    } else {
                                        if (leftScoreCard != null) {
                                            Team t = findTeamById(leftScoreCard.getId());
                                            UiHelper.showTeamName(t, _teamNameLeft);
                                            UiHelper.showCarromTotalPoints(leftScoreCard, _teamLeftTotal);
                                        } else {
                                            setupLeftSide();
                                        }
                                        if (rightScoreCard == null) {
                                            setupRightSide();
                                            return;
                                        }
                                        Team t = findTeamById(rightScoreCard.getId());
                                        if (t != null)
                                            _teamNameRight.setText(AppUtils.capitalizeWords(t.getTeamName()));
                                        UiHelper.showCarromTotalPoints(rightScoreCard, _teamRightTotal);
                                    }
                                }
                            }
                        } else {
                            saveScore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Nothing loaded yet: the screen closes rather than score over the stored boards.
                        if (boardsAdapter == null) {
                            Toast.makeText(UpdateTT23D107CarromScoreActivity.this, "Could not load the match", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
        );
    }

    /**
     * Decides the winner from the side totals, previews both sides and submits on confirm. Both
     * side cards, matches and tournament must be set, because all four are dereferenced without
     * checks.
     */
    public void showResultPreview() {

        List<ScorePair> pairs = new ArrayList<>();
        // The first side to reach 29 points wins
        if (leftScoreCard.getTotalPoints() >= 29) {
            leftScoreCard.setWinner(true);
            rightScoreCard.setWinner(false);
            matches.setWinnerId(leftScoreCard.getId());
        } else if (rightScoreCard.getTotalPoints() >= 29) {
            leftScoreCard.setWinner(false);
            rightScoreCard.setWinner(true);
            matches.setWinnerId(rightScoreCard.getId());
        } else {
            leftScoreCard.setWinner(false);
            rightScoreCard.setWinner(false);
            matches.setWinnerId(null);
            String msg = "";
            if (tournament.getTournamentMode().equals("buddy")) {
                msg = "Players must have different score points";
            } else {
                msg = "Teams must have different score points";
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(msg);
            builder.positiveText("Ok");
            builder.show();
            return;
        }

        // Each pair carries a single side, so the preview list has two rows: the left side first,
        // then the right.
        ScorePair p = new ScorePair();
        p.leftCard = leftScoreCard;

        ScorePair p1 = new ScorePair();
        p1.rightCard = rightScoreCard;

        pairs.add(p);
        pairs.add(p1);

        MaterialDialog.Builder dialogHelper = new MaterialDialog.Builder(this);
        dialogHelper.title("Preview Score");

        PreviewAdapter adapter = new PreviewAdapter(pairs);
        // The preview list is shown as the dialog's custom view (the dialog library's own list
        // adapter takes the old support RecyclerView adapter).
        RecyclerView previewList = new RecyclerView(this);
        previewList.setLayoutManager(new LinearLayoutManager(this));
        previewList.setAdapter(adapter);
        dialogHelper.customView(previewList, false);

        dialogHelper.positiveText("Submit");
        // Submits the shared tournamentScore with the final side cards and their winner flags,
        // after turning streaming off; an existing d107ScoreCard keeps its boards and board
        // number.
        dialogHelper.onPositive((dialog, which) -> {
            dialog.dismiss();
            UpdateTT23D107CarromScoreActivity.this.dialogHelper.showProgress("Submitting result...", false);
            // A card created here carries only the two side cards.
            if (d107ScoreCard == null) {
                d107ScoreCard = new D107CarromScoreCard();
            }
            d107ScoreCard.setByCarromScoreCard(leftScoreCard);
            d107ScoreCard.setToCarromScoreCard(rightScoreCard);
            tournamentScore.setD107CarromScoreCard(d107ScoreCard);
            // Inside the lambda super still means this activity's parent, so streaming stops on
            // the broadcast side before the submit.
            super.setStreaming(false);
            SportsApiCalls.submitTournamentScore(tournamentScore, new CarromScoreCallback(UpdateTT23D107CarromScoreActivity.this));
        });
        dialogHelper.negativeText("Edit");
        dialogHelper.cancelable(false);
        dialogHelper.canceledOnTouchOutside(false);
        // Edit only closes the preview; nothing is submitted and the winner flags set above stay
        // on the cards.
        dialogHelper.onNegative((dialog, which) -> dialog.dismiss());
        dialogHelper.show();
    }

    /**
     * Records the points on the row whose position matches, marks it saved, and adds the points to
     * both totals. The updated score is then submitted, and loadScoreCard runs on a success
     * response or a failed request.
     */
    public void saveBoard(Boards tableHeader, int leftPoint, int rightPoint) {
        Boards modifiedBoard = null;
        if (boards != null && !boards.isEmpty()) {
            for (Boards brds : boards) {
                if (brds.getPosition() == tableHeader.getPosition()) {
                    brds.setChallengedByPoints(leftPoint);
                    brds.setChallengedToPoints(rightPoint);
                    modifiedBoard = brds;
                    break;
                }
            }
            // Appending and then removing the first occurrence moves the saved board to the end
            if (modifiedBoard != null) {
                // The saved flag makes onBindViewHolder clear this row's tap handlers from then
                // on.
                modifiedBoard.setSaved(true);
                boards.add(modifiedBoard);
            }
            if (modifiedBoard != null) {
                boards.remove(modifiedBoard);
            }
        }
        // If no row matched, the list is unchanged but both totals below still grow.
        if (d107ScoreCard == null) {
            d107ScoreCard = new D107CarromScoreCard();
        }
        d107ScoreCard.setBoardNo(boardNo);
        d107ScoreCard.setBoards(boards);
        // Totals accumulate: with left at 10 and a pick of 3 for the left side, left becomes 13
        // and right gains 0. Both side cards must already exist.
        leftScoreCard.setTotalPoints(leftScoreCard.getTotalPoints() + leftPoint);
        rightScoreCard.setTotalPoints(rightScoreCard.getTotalPoints() + rightPoint);
        d107ScoreCard.setByCarromScoreCard(leftScoreCard);
        d107ScoreCard.setToCarromScoreCard(rightScoreCard);
        tournamentScore.setD107CarromScoreCard(d107ScoreCard);
        // Sends the shared tournamentScore. A success reply reloads, any other reply leaves the
        // screen as it is, and a failed request also reloads, so the list returns to the stored
        // state.
        SportsApiCalls.submitTournamentScore(tournamentScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    // Reads the status fields directly, while loadScoreCard goes through UiHelper
                    // for the same fields.
                    int responseCode = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String responseValue = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (responseCode == 200 && responseValue.equalsIgnoreCase("success")) {
                        loadScoreCard();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                loadScoreCard();
            }
        });
    }

    /**
     * One preview row: showResultPreview fills exactly one of the two cards per pair, and
     * PreviewAdapter renders whichever one is set.
     */
    public class ScorePair {
        public CarromScoreCard leftCard;
        public CarromScoreCard rightCard;
    }

    /**
     * Renders ScorePair rows in the preview dialog, showing a name, a score line, a picture and a
     * winner badge for the card in each pair.
     */
    public class PreviewAdapter extends RecyclerView.Adapter {

        public class PreviewViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView playerProfileView;
            public TextView playerNameView;
            public TextView playerScoreView;
            public RelativeLayout winnerLayout;
            public ImageView winnerMedalView;
            public TextView winnerLabelView;

            /**
             * Looks up the name, score, winner label, picture, medal and badge layout once per
             * holder.
             */
            public PreviewViewHolder(View itemView) {
                super(itemView);
                playerNameView = itemView.findViewById(R.id.playerName);
                playerScoreView = itemView.findViewById(R.id.playerScore);
                winnerLabelView = itemView.findViewById(R.id.winnerLabel);
                playerProfileView = itemView.findViewById(R.id.playerProfile);
                winnerMedalView = itemView.findViewById(R.id.winnerMedal);
                winnerLayout = itemView.findViewById(R.id.winnerImageLayout);
            }
        }

        /**
         * The list is kept as given; showResultPreview builds it with two entries.
         */
        public List<ScorePair> entries;

        public PreviewAdapter(List<ScorePair> scores) {
            entries = scores;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

            // Inflated with no parent.
            View view = UiHelper.inflateViewNoAttach(
                    parent,
                    R.layout.score_preview_d107_carrom,
                    null
            );
            RecyclerView.ViewHolder holder = new PreviewViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            ScorePair pair = entries.get(position);

            // Buddy mode looks people up by contact number and falls back to a gendered avatar;
            // other modes look teams up by id and fall back to the team icon.
            if (tournament.getTournamentMode().equals("buddy")) {
                if (pair.rightCard != null) {
                    CarromScoreCard card = pair.rightCard;
                    User usr = findUserByContact(card.getId());
                    UiHelper.showUserName(usr, previewHolder.playerNameView);

                    // The remote picture loads only when the helper returns non-null and the user
                    // has a profile picture; otherwise the user's gender picks the default avatar.
                    if (UiHelper.showCarromPointsAndProfilePic(
                            card,
                            new StringBuilder().append("Score : "),
                            " points",
                            previewHolder.playerScoreView,
                            usr
                    ) != null && !TextUtils.isEmpty(usr.getProfilePic())) {
                        UiHelper.requestProfilePicSizedSmall(
                                usr,
                                Glide.with(UpdateTT23D107CarromScoreActivity.this.context),
                                R.drawable.male_profile_avator_black_24dp
                        ).into(previewHolder.playerProfileView);
                    } else {
                        if (usr.getGender().equalsIgnoreCase("Male")) {
                            previewHolder.playerProfileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            previewHolder.playerProfileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }

                    }

                    // Visibility is set both ways because holders are recycled and could carry a
                    // badge from an earlier row.
                    if (card.isWinner()) {
                        previewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        previewHolder.winnerLayout.setVisibility(View.GONE);
                    }
                }


                // When a pair has both cards, the left card's values overwrite the right card's in
                // the same views.
                if (pair.leftCard != null) {
                    CarromScoreCard card = pair.leftCard;
                    User usr = findUserByContact(card.getId());
                    UiHelper.showUserName(usr, previewHolder.playerNameView);

                    if (UiHelper.showCarromPointsAndProfilePic(
                            card,
                            new StringBuilder().append("Score : "),
                            " points",
                            previewHolder.playerScoreView,
                            usr
                    ) != null && !TextUtils.isEmpty(usr.getProfilePic())) {
                        UiHelper.requestProfilePicSizedSmall(
                                usr,
                                Glide.with(UpdateTT23D107CarromScoreActivity.this.context),
                                R.drawable.male_profile_avator_black_24dp
                        ).into(previewHolder.playerProfileView);
                    } else {
                        if (usr.getGender().equalsIgnoreCase("Male")) {
                            previewHolder.playerProfileView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                        } else {
                            previewHolder.playerProfileView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                        }

                    }

                    // A left winner returns with the badge shown; a left card that did not win
                    // falls through to the end, which hides the badge.
                    if (card.isWinner()) {
                        previewHolder.winnerLayout.setVisibility(View.VISIBLE);
                        return;
                    }

                } else {
                    // A pair with no left card returns here, keeping the badge state set in the
                    // right-card branch.
                    return;
                }

            } else {
                // Team mode repeats the same right-then-left order, using the team name and team
                // icon.
                if (pair.rightCard != null) {
                    CarromScoreCard card = pair.rightCard;
                    Team tm = findTeamById(card.getId());
                    UiHelper.showTeamName(tm, previewHolder.playerNameView);

                    if (UiHelper.showCarromPointsAndTeamIcon(
                            card,
                            new StringBuilder().append("Score : "),
                            " points",
                            previewHolder.playerScoreView,
                            tm
                    ) != null && !TextUtils.isEmpty(tm.getTeamIcon())) {
                        // The team icon loads only when the helper returns non-null and the team
                        // has an icon; otherwise the default team icon is shown.
                        UiHelper.requestTeamIconSized(
                                tm,
                                Glide.with(UpdateTT23D107CarromScoreActivity.this.context),
                                R.drawable.team_icon_black_24dp
                        ).into(previewHolder.playerProfileView);
                    } else {
                        previewHolder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        previewHolder.winnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        previewHolder.winnerLayout.setVisibility(View.GONE);
                    }

                }

                if (pair.leftCard != null) {
                    CarromScoreCard card = pair.leftCard;
                    final Team tm = findTeamById(card.getId());
                    UiHelper.showTeamName(tm, previewHolder.playerNameView);

                    if (UiHelper.showCarromPointsAndTeamIcon(
                            card,
                            new StringBuilder().append("Score : "),
                            " points",
                            previewHolder.playerScoreView,
                            tm
                    ) != null && !TextUtils.isEmpty(tm.getTeamIcon())) {
                        UiHelper.requestTeamIconSized(
                                tm,
                                Glide.with(UpdateTT23D107CarromScoreActivity.this.context),
                                R.drawable.team_icon_black_24dp
                        ).into(previewHolder.playerProfileView);
                    } else {
                        previewHolder.playerProfileView.setImageResource(R.drawable.team_icon_black_24dp);
                    }

                    if (card.isWinner()) {
                        previewHolder.winnerLayout.setVisibility(View.VISIBLE);
                        return;
                    }

                } else {
                    return;
                }
            }
            // Reached only when the pair has a left card that did not win.
            previewHolder.winnerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new left card when none is stored: first from leftPlayer, with the contact number
     * as id and type "buddy", then from leftTeam, with the team id and type "team". When both are
     * set the team runs second and wins; when neither is, the name and the card stay as they were.
     */
    public void setupLeftSide() {
        if (leftPlayer != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftPlayer.getName()));
            leftScoreCard = new CarromScoreCard();
            leftScoreCard.setId(leftPlayer.getContactNo());
            leftScoreCard.setType("buddy");
        }
        if (leftTeam != null) {
            _teamNameLeft.setText(AppUtils.capitalizeWords(leftTeam.getTeamName()));
            leftScoreCard = new CarromScoreCard();
            leftScoreCard.setId(leftTeam.getTeamId());
            leftScoreCard.setType("team");
        }
    }

    /**
     * Same as setupLeftSide for the right side: the player is applied first, the team second and
     * overriding, and with neither set nothing changes.
     */
    public void setupRightSide() {
        if (rightPlayer != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightPlayer.getName()));
            rightScoreCard = new CarromScoreCard();
            rightScoreCard.setId(rightPlayer.getContactNo());
            rightScoreCard.setType("buddy");
        }
        if (rightTeam != null) {
            _teamNameRight.setText(AppUtils.capitalizeWords(rightTeam.getTeamName()));
            rightScoreCard = new CarromScoreCard();
            rightScoreCard.setId(rightTeam.getTeamId());
            rightScoreCard.setType("team");
        }
    }

    /**
     * Toggles the parent's broadcast state with the tapped view, hands the parent this tournament
     * and match, then sets streaming to the opposite of the parent's paused flag as it stands
     * after the toggle.
     */
    @OnClick(R.id.startBroadcast)
    public void startBroadcast(View view) {
        super.toggle(view);
        super.tournament = this.tournament;
        super.matches = this.matches;
        super.setStreaming(!paused);
    }
}
