/*
 * Runs live score entry for a golf challenge: each player gets a horizontal strip of hole cells
 * and round totals, above a leaderboard, and the challenge creator can end the event and pick a
 * winner. onCreate reads the challenge and users from the intent and starts the course fetch;
 * loadChallengeScore then pulls the shared ChallengeScore and rebuilds scoreCards, the current
 * user's currentCard, currentRound and scores, and the per-player rows. Tapping one of your own
 * empty holes leads through showStrokePicker and submitStroke to recordStroke, which edits those
 * shared objects in place and submits the whole challengeScore. A successful submit reloads the
 * board, or after a saved round either appends the next round or marks all rounds completed.
 * bindUndoDialog reverses the latest stroke using the old value and stroke number that
 * recordStroke stored.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import app.ui.util.UiHelper;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks3.GolfReloadCallback;
import app.scoring.callbacks3.GolfRefreshCallback;
import app.scoring.callbacks3.GolfUndoCallback;
import app.scoring.callbacks3.GolfCourseLoadCallback;
import app.broadcast.live.BroadcastActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds on BroadcastActivity, from which it uses currentUser, challenge, golfScoreCard, paused,
 * context, dialogHelper, the camera controls and the streaming calls; the fields below hold state
 * shared across the network callbacks, adapters and dialogs.
 */
public class UpdateD107GolfScoreActivity extends BroadcastActivity {

    /**
     * Enabled after each successful load in loadChallengeScore and disabled by disableUndo once an
     * undo is sent.
     */
    @BindView(R.id.actionUndo)
    public Button _actionUndo;
    /**
     * Container of every player's card; replaced on each load and re-attached to challengeScore
     * before every submit, so edits to the cards inside it reach the server.
     */
    public TT5GolfScoreCard scoreCard;
    public Course course;
    public RecyclerView.Adapter scoreboardAdapter;
    /**
     * The current user's first unsaved round, or the first round when all are saved; stroke entry
     * and undo adjust its total.
     */
    public Rounds currentRound;
    /**
     * Used as the par figure in round summary cells and subtracted from a round's total when the
     * round is saved, so a 76-stroke round with totalStrokes 72 adds +4 to the card's total score.
     */
    public int totalStrokes = 0;
    /**
     * Index into the tied winners list; reset to 0 before the winner dialog opens and moved by
     * taps in WinnerSelectionAdapter.
     */
    public int selectedIndex = 0;
    /**
     * Card whose user id matches the current user's contact number, ignoring case; set by
     * loadChallengeScore.
     */
    public GolfScoreCard currentCard;
    /**
     * Hole scores of currentRound, indexed by hole position minus one; it is the round's own list,
     * so writes go straight into the card.
     */
    public List<Scores> scores;
    public Scores currentScore;
    /**
     * Value the hole held before the edit in progress; submitStroke sets it and recordStroke uses
     * it to apply only the change to the totals.
     */
    public int previousStroke;
    /**
     * Whole payload sent on every submit; onCreate sets both its match id and challenge id to the
     * challenge id.
     */
    public ChallengeScore challengeScore;
    public PlayerRowsAdapter rowsAdapter;
    /**
     * One row list per player card, built by setRows; rowsAdapter holds this same list, so
     * clearing, refilling and notifying updates the screen.
     */
    public ArrayList<ArrayList<GolfScore>> playerRows;
    /**
     * The most recent player's row list built by setRows; each card gets a fresh list.
     */
    public ArrayList<GolfScore> rowList;
    @BindView(R.id.endEvent)
    public Button _endEvent;

    @BindView(R.id.golfRecycleView)
    public RecyclerView _golfRecycleView;
    @BindView(R.id.golfScoreBoardRecycleView)
    public RecyclerView _golfScoreBoardRecycleView;

    /**
     * Only acts once scoreCard exists, which onCreate ensures: adds the current user's contact
     * number to the card's broadcast ids and hands the card to the inherited golfScoreCard before
     * streaming starts.
     */
    @OnClick
    public void startBroadcast(View view) {
        if (scoreCard != null) {
            toggle(view);
            challenge = challenge26;
            List<String> broadcastIds = scoreCard.getBroadcastIds();
            // A card without broadcast ids gets a new list so the add below has something to write
            // to.
            if (broadcastIds == null) {
                broadcastIds = new ArrayList<>();
            }
            // The contains check keeps a contact number from being listed twice when broadcasting
            // is started again.
            if (!broadcastIds.contains(currentUser.getContactNo())) {
                broadcastIds.add(currentUser.getContactNo());
            }
            scoreCard.setBroadcastIds(broadcastIds);
            golfScoreCard = scoreCard;
            // Streaming is switched to the opposite of the inherited paused flag.
            setStreaming(!paused);
        }
    }

    /**
     * Course holes in display order; the hole cell at adapter position p reads holes.get(p - 1).
     */
    public List<Holes> holes;

    /**
     * Draws one player's strip: a header cell at position 0, one cell per course hole, then the
     * round, total and score summary cells that setRows laid out for that player.
     */
    public class HoleScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int playerIndex;
        public ArrayList<GolfScore> rows;

        /**
         * This method returns the type for an Item in the RecyclerView based on its position.
         */
        @Override
        public int getItemViewType(int position) {
            // rowType 0 (header) maps to view type 1, rowType 1 (hole) to 2, and every other value
            // to 3 (summary); onCreateViewHolder and onBindViewHolder switch on these same
            // numbers.
            final GolfScore currentObj = rows.get(position);
            int cellTYPE = currentObj.rowType;
            if (cellTYPE == 0) {
                cellTYPE = 1;
            } else if (cellTYPE == 1) {
                cellTYPE = 2;
            } else {
                cellTYPE = 3;
            }
            return cellTYPE;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final GolfScore row = rows.get(position);
            int type = holder.getItemViewType();
            switch (type) {
                case 1: {
                    HeaderViewHolder cell = (HeaderViewHolder) holder;
                    // Only the first player's strip turns on the hole and par labels and dividers;
                    // other strips keep their layout's defaults.
                    if (this.playerIndex == 0) {
                        cell.holeLabel.setVisibility(View.VISIBLE);
                        cell.parLabel.setVisibility(View.VISIBLE);
                        cell.divider1.setVisibility(View.VISIBLE);
                        cell.divider2.setVisibility(View.VISIBLE);
                        cell.divider3.setVisibility(View.VISIBLE);
                    }
                    // Name lookup is by exact contact number; when no user matches, the label
                    // keeps its layout text.
                    User user = findUserByContact(row.scoreCard.getUserId());
                    if (user != null) {
                        UiHelper.showUserName(user, cell.playerNameLabel);
                    }
                }
                break;
                case 2: {
                    final HoleScoreViewHolder cell = (HoleScoreViewHolder) holder;
                    if (this.playerIndex == 0) {
                        cell.attemptLayout.setVisibility(View.VISIBLE);
                        cell.parValue.setVisibility(View.VISIBLE);
                        cell.divider1.setVisibility(View.VISIBLE);
                        cell.divider2.setVisibility(View.VISIBLE);
                        cell.divider3.setVisibility(View.VISIBLE);
                    }
                    // Score entry is disabled on other players' cards and on the current user's
                    // own card once all its rounds are completed.
                    if ((row.scoreCard.isAllRoundCompleted() && currentUser.getContactNo().equalsIgnoreCase(row.scoreCard.getUserId()))
                            || !row.scoreCard.getUserId().equalsIgnoreCase(currentUser.getContactNo())) {
                        cell.scoreValue.setEnabled(false);
                    }
                    // Position 0 is the header, so the hole at position 1 reads holes.get(0); this
                    // needs holes loaded before the rows are built, which loadChallengeScore
                    // checks.
                    Holes holes2 = holes.get(position - 1);
                    cell.attemptLabel.setText(holes2.getHoleNo() + "");
                    cell.parValue.setText(String.valueOf(holes2.getPar()));
                    // Scores come from the player's first unsaved round, and are shown only when
                    // that round has one score per course hole, for example 18 scores on an
                    // 18-hole course.
                    List<Scores> scores = getRoundScores(row.roundList);
                    if (scores != null && scores.size() == course.getHoleType()) {
                        Scores scores1 = scores.get(position - 1);
                        cell.scoreValue.setText(String.valueOf(scores1.getValue()));
                    }
                    // The click handler checks ownership again in onScoreClicked before opening
                    // the picker.
                    cell.scoreValue.setOnClickListener(v -> {
                        cell.onScoreClicked(row, position, v);
                    });
                }
                break;
                case 3: {
                    RoundSummaryViewHolder cell = (RoundSummaryViewHolder) holder;
                    if (this.playerIndex == 0) {
                        cell.roundLabel.setVisibility(View.VISIBLE);
                        cell.parLabel.setVisibility(View.VISIBLE);
                        cell.divider1.setVisibility(View.VISIBLE);
                        cell.divider2.setVisibility(View.VISIBLE);
                        cell.divider3.setVisibility(View.VISIBLE);
                    }
                    // Every summary cell starts with totalStrokes as its par figure; the total and
                    // score cells below overwrite it.
                    cell.parLabel.setText(String.valueOf(totalStrokes));
                    // With H holes, positions H+1 to H+4 hold rounds 1 to 4; on an 18-hole course,
                    // position 19 shows Round1 and 20 shows Round2.
                    if (course.getHoleType() + 1 == position) {
                        cell.roundLabel.setText("Round1");
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound1Total()));
                    } else if (course.getHoleType() + 2 == position) {
                        cell.roundLabel.setText("Round2");
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound2Total()));
                    } else if (course.getHoleType() + 3 == position) {
                        cell.roundLabel.setText("Round3");
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound3Total()));
                    } else if (course.getHoleType() + 4 == position) {
                        cell.roundLabel.setText("Round4");
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound4Total()));
                    }
                    // The cell after the last configured round becomes Total, overwriting any
                    // round label set above: with 1 round and 18 holes, position 20 would read
                    // Round2 but shows Total with the sum of the played round totals instead.
                    if ((challenge26.getCourseRound() == 1 && course.getHoleType() + 2 == position)) {
                        cell.roundLabel.setText("Total");
                        cell.parLabel.setText(String.valueOf(totalStrokes));
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound1Total()));
                    } else if ((challenge26.getCourseRound() == 2 && course.getHoleType() + 3 == position)) {
                        cell.roundLabel.setText("Total");
                        // For two or more rounds the par figure comes from
                        // UiHelper.showIntProduct, given totalStrokes and the round count.
                        UiHelper.showIntProduct(totalStrokes, 2, cell.parLabel);
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound1Total() + row.scoreCard.getRound2Total()));
                    } else if ((challenge26.getCourseRound() == 3 && course.getHoleType() + 4 == position)) {
                        cell.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalStrokes, 3, cell.parLabel);
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound1Total() + row.scoreCard.getRound2Total() + row.scoreCard.getRound3Total()));
                    } else if ((challenge26.getCourseRound() == 4 && course.getHoleType() + 5 == position)) {
                        cell.roundLabel.setText("Total");
                        UiHelper.showIntProduct(totalStrokes, 4, cell.parLabel);
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getRound1Total() + row.scoreCard.getRound2Total() + row.scoreCard.getRound3Total() + row.scoreCard.getRound4Total()));
                    }

                    // The cell after Total shows the card's overall score with a dash for par;
                    // with 2 rounds and 18 holes, positions 19 to 22 read Round1, Round2, Total
                    // and Score.
                    if ((challenge26.getCourseRound() == 1 && course.getHoleType() + 3 == position)
                            || (challenge26.getCourseRound() == 2 && course.getHoleType() + 4 == position)
                            || (challenge26.getCourseRound() == 3 && course.getHoleType() + 5 == position)
                            || (challenge26.getCourseRound() == 4 && course.getHoleType() + 6 == position)) {
                        cell.roundLabel.setText("Score");
                        cell.parLabel.setText("-");
                        cell.roundScore.setText(String.valueOf(row.scoreCard.getTotalScore()));
                    }
                }
                break;
            }
        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the layout that matches the view type from getItemViewType; a type outside
            // 1 to 3 returns no holder.
            View itemView;
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    holder = new HeaderViewHolder(itemView);
                }
                break;
                case 2: {
                    itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    holder = new HoleScoreViewHolder(itemView);
                }
                break;
                case 3: {
                    itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    holder = new RoundSummaryViewHolder(itemView);
                }
                break;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null row list counts as empty rather than failing.
            if (rows == null) {
                return 0;
            }
            return rows.size();
        }

        /**
         * Keeps the given row list by reference; index is the player's position in
         * PlayerRowsAdapter and decides whether labels are shown.
         */
        public HoleScoreAdapter(ArrayList<GolfScore> nameList, int index) {
            rows = nameList;
            this.playerIndex = index;
        }

        /**
         * Holds one hole cell: hole number, par and the player's stroke count for that hole.
         */
        public class HoleScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView attemptLabel;
            public TextView parValue;
            public TextView scoreValue;
            public View divider1, divider2, divider3;
            public RelativeLayout attemptLayout;

            public HoleScoreViewHolder(View view) {
                super(view);
                attemptLayout = (RelativeLayout) view.findViewById(R.id.attempt1Rl);
                attemptLabel = (TextView) view.findViewById(R.id.attempt);
                parValue = (TextView) view.findViewById(R.id.parData);
                scoreValue = (TextView) view.findViewById(R.id.playerScore);
                divider1 = view.findViewById(R.id.line1);
                divider2 = view.findViewById(R.id.line2);
                divider3 = view.findViewById(R.id.line3);
            }

            /**
             * Position is the adapter position, which is the hole number, because hole cells start
             * right after the header at 0; only the card's owner gets the picker.
             */
            public void onScoreClicked(GolfScore row, int position, View v) {
                if (row.scoreCard.getUserId()
                        .equalsIgnoreCase(currentUser.getContactNo())) {
                    showStrokePicker(position);
                }
            }
        }

        /**
         * Holds one summary cell: label, par figure and round or overall score.
         */
        public class RoundSummaryViewHolder extends RecyclerView.ViewHolder {
            public TextView roundLabel;
            public TextView parLabel;
            public TextView roundScore;
            public View divider1, divider2, divider3;

            public RoundSummaryViewHolder(View view) {
                super(view);
                roundLabel = (TextView) view.findViewById(R.id.RoundLabel);
                parLabel = (TextView) view.findViewById(R.id.parLabel);
                roundScore = (TextView) view.findViewById(R.id.roundScore);
                divider1 = view.findViewById(R.id.line1);
                divider2 = view.findViewById(R.id.line2);
                divider3 = view.findViewById(R.id.line3);
            }
        }

        /**
         * Holds the header cell with the hole and par column labels and the player's name.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView holeLabel;
            public TextView parLabel;
            public TextView playerNameLabel;
            public View divider1, divider2, divider3;

            public HeaderViewHolder(View view) {
                super(view);
                holeLabel = (TextView) view.findViewById(R.id.holeLabel);
                parLabel = (TextView) view.findViewById(R.id.parLabel);
                playerNameLabel = (TextView) view.findViewById(R.id.playerName);
                divider1 = view.findViewById(R.id.line1);
                divider2 = view.findViewById(R.id.line2);
                divider3 = view.findViewById(R.id.line3);
            }
        }
    }

    /**
     * Describes one cell of a player's strip: rowType 0 is the header, 1 a hole, 2 a summary cell;
     * holeNo is the hole number for hole cells and the list size plus one when a summary cell was
     * added.
     */
    public class GolfScore {
        public int holeNo;
        public int rowType;
        public GolfScoreCard scoreCard;
        public List<Rounds> roundList;

        @Override
        public String toString() {
            // Prints every field, with the round list and score card in their own string forms.
            StringBuilder sb = UiHelper.newBuilderWithString("UpdateD107GolfScoreActivity.GolfScore(nos=");
            sb.append(this.holeNo);
            sb.append(", rowType=");
            sb.append(this.rowType);
            sb.append(", golfScoreCard=");
            sb.append(this.scoreCard);
            sb.append(", golfRoundList=");
            sb.append(this.roundList);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Vertical list with one item per player; each item holds a horizontal RecyclerView that gets
     * a new HoleScoreAdapter for that player's row list every time it is bound.
     */
    public class PlayerRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public ArrayList<ArrayList<GolfScore>> rowsByPlayer;

        /**
         * This method binds the data with view for an Item of the RecyclerView.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            holder.getItemViewType();
            final PlayerRowViewHolder cell = (PlayerRowViewHolder) holder;
            // The nested list gets a new horizontal layout manager and adapter on every bind, so a
            // recycled item never shows another player's rows.
            cell.recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // A player's rows are laid out side by side.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cell.recyclerView.setLayoutManager(layoutManager);
            // The item position is passed as the player index, so only the first player's strip
            // shows the column labels.
            HoleScoreAdapter adapter = new HoleScoreAdapter(rowsByPlayer.get(position), position);
            cell.recyclerView.setAdapter(adapter);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            holder.getAdapterPosition();
            PlayerRowViewHolder cell = (PlayerRowViewHolder) holder;
            LinearLayoutManager layoutManager = (LinearLayoutManager) cell.recyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();

            super.onViewRecycled(holder);
        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            RecyclerView.ViewHolder holder = null;
            // The parent's context is saved here because onBindViewHolder builds the nested layout
            // managers with it, and RecyclerView always creates a holder before binding it.
            context = parent.getContext();
            itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            holder = new PlayerRowViewHolder(itemView);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as no players.
            if (rowsByPlayer == null) {
                return 0;
            }
            return rowsByPlayer.size();
        }

        /**
         * Keeps the given list by reference; the activity passes playerRows, which setRows fills
         * later.
         */
        public PlayerRowsAdapter(ArrayList<ArrayList<GolfScore>> rowlist) {
            rowsByPlayer = rowlist;
        }

        public class PlayerRowViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;

            public PlayerRowViewHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recyclerView);
                // The inner horizontal list does not take part in nested scrolling.
                recyclerView.setNestedScrollingEnabled(false);
            }
        }

    }


    /**
     * All players' cards from the latest load, ordered as the server sent them; the leaderboard
     * adapter and setRows read this list.
     */
    public List<GolfScoreCard> scoreCards;
    /**
     * Users parsed from the intent's users JSON, used only to show names by contact number.
     */
    public List<User> users;
    /**
     * Challenge from the intent extras; supplies the id for every request, the creator, the
     * accepted players and the number of rounds.
     */
    public Challenge challenge26;

    /**
     * Sets up both lists with empty data before any request returns, then reads the challenge and
     * users from the extras and starts the course fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_update_d107_golf_score);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(layoutManager);
        // scoreCards starts as whatever UiHelper.setRecyclerFixedSize returns for the leaderboard
        // list, until loadChallengeScore replaces it.
        scoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);
        holes = new ArrayList<>();
        rowList = new ArrayList<>();
        playerRows = new ArrayList<>();
        users = new ArrayList<>();

        _golfRecycleView.setHasFixedSize(false);
        LinearLayoutManager playerScoreLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(playerScoreLayoutManager);
        // rowsAdapter and the activity share playerRows, so setRows can fill it later and notify.
        rowsAdapter = new PlayerRowsAdapter(playerRows);
        _golfRecycleView.setAdapter(rowsAdapter);

        // Empty objects stand in until the first load, so broadcasting and submits never see a
        // null card or score.
        scoreCard = new TT5GolfScoreCard();
        challengeScore = new ChallengeScore();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The inherited challenge field and challenge26 end up pointing at the same
                // object.
                challenge = challenge26 = (Challenge) extras.getSerializable("challenge");
                if (challenge26 != null) {
                    challengeScore.setMatchId(challenge26.getChallengeId());
                    challengeScore.setChallengeId(challenge26.getChallengeId());
                }
                Gson gson = new Gson();
                // Gson parses the users JSON into a List through a TypeToken; when the extra is
                // missing Gson returns null, which findUserByContact tolerates.
                users = gson.fromJson(getIntent().getExtras().getString("users"), new TypeToken<List<User>>() {
                }.getType());
                List<Team> teams = gson.fromJson(getIntent().getExtras().getString("teams"), new TypeToken<List<Team>>() {
                }.getType());
                if (challenge26 != null) {
                    // Handling of the loaded course is left to GolfCourseLoadCallback, which is
                    // given this activity.
                    SportsApiCalls.fetchCourse(challenge26.getCourseId(), new GolfCourseLoadCallback(this));
                    // An empty accepted list leaves the broadcast controls visible; otherwise
                    // anyone not in it loses the camera controls and sees a message instead.
                    if (!challenge26.getAccepted().isEmpty() && !challenge26.getAccepted().contains(currentUser.getContactNo())) {
                        cameraFrame.setVisibility(View.GONE);
                        startButton.setVisibility(View.GONE);
                        endButton.setVisibility(View.GONE);
                        timerText.setVisibility(View.GONE);
                        flashButton.setVisibility(View.GONE);
                        switchCameraButton.setVisibility(View.GONE);
                        statusText.setText("Golf broadcasting can only be done by player");
                        statusText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The current user's rounds, the same list as currentCard.getRounds(), so a round added here
     * travels with the card on the next submit.
     */
    public List<Rounds> rounds;

    // Scores of the first unsaved round, or of the first round when all are saved.
    List<Scores> getRoundScores(List<Rounds> roundList) {
        if (roundList != null && roundList.size() > 0) {
            // Sorting happens in place, so the card's own round list is reordered; Rounds must be
            // Comparable for this to compile.
            Collections.sort(roundList);
            Rounds currentRound = null;
            // The first round not yet saved wins; if every round is saved, the fallback is the
            // first round after sorting.
            for (int index = 0; index < roundList.size(); index++) {
                Rounds round = roundList.get(index);
                if (!round.isSaved()) {
                    currentRound = round;
                    break;
                }
            }
            if (currentRound == null) {
                currentRound = roundList.get(0);
            }
            return currentRound.getScores();
        }
        return null;
    }

    /**
     * Lowest total score wins: a copy of scoreCards is sorted ascending so the shared list keeps
     * its order, and every card tied with the first joins winners; one winner ends the challenge
     * at once, a tie opens a dialog to choose.
     */
    public final void determineWinner() {
        List<GolfScoreCard> scoreCardList = new ArrayList<>(scoreCards);
        Collections.sort(scoreCardList, (card1, card2) -> {
            if (card1.getTotalScore() < card2.getTotalScore()) {
                return -1;
            } else if (card1.getTotalScore() > card2.getTotalScore()) {
                return 1;
            }
            return 0;
        });
        List<GolfScoreCard> winners = new ArrayList<>();
        if (scoreCardList.size() > 0 && scoreCardList.get(0) != null) {
            // Ties are matched against the lowest score only; totals of -2, -2 and 3 give two
            // winners and the dialog.
            double score = scoreCardList.get(0).getTotalScore();
            winners.add(scoreCardList.get(0));
            for (int index = 1; index < scoreCardList.size(); index++) {
                GolfScoreCard card = scoreCardList.get(index);
                if (card != null && card.getTotalScore() == score) {
                    winners.add(card);
                }
            }
            if (winners.size() == 1) {
                endChallenge(winners.get(0));
            } else {
                // The first tied card is preselected so submitting without a tap picks it.
                selectedIndex = 0;
                MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107GolfScoreActivity.this);
                // The dialog can only be closed by its own buttons, so no outside tap or back
                // press skips the choice.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                View dialogView = dialog.getCustomView();
                RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
                Button editButton = dialogView.findViewById(R.id.edit);
                Button submitButton = dialogView.findViewById(R.id.submit);
                TextView headerLabel = dialogView.findViewById(R.id.header);
                UiHelper.showTextAndLayoutManager(headerLabel, "Winner Selection", LinearLayoutManager.VERTICAL, false, winnerRecyclerView);
                winnerRecyclerView.setHasFixedSize(true);
                winnerRecyclerView.setAdapter(new WinnerSelectionAdapter(winners));
                // Edit closes the dialog without ending the challenge; the choice comes back on
                // the next load that finds all rounds completed.
                editButton.setOnClickListener(v -> dialog.dismiss());
                submitButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    // selectedIndex is whatever the last tap in WinnerSelectionAdapter set.
                    endChallenge(winners.get(selectedIndex));
                });
                dialog.show();
            }
        }
    }

    /**
     * Shows a loading dialog, stops streaming, marks the challenge ended with the given card's
     * user as winner, then sends the score and the challenge; only the challenge save decides
     * whether the screen closes.
     */
    public final void endChallenge(GolfScoreCard scoreCard) {
        dialogHelper.showLoadingDialog("Submitting result...", false);
        if (challenge26 != null) {
            setStreaming(false);
            challenge26.setChallengeWinnerId(scoreCard.getUserId());
            challenge26.setChallengeAction("ended");
            // The score submit and the challenge save run side by side, and this reply is ignored.
            SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
            SportsApiCalls.saveChallenge(challenge26, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject result) {
                    dialogHelper.dismiss();
                    // The activity finishes only on code 200 with value success; any other reply
                    // just closes the loading dialog.
                    if (result.has("statusDetails")) {
                        int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            Toast.makeText(UpdateD107GolfScoreActivity.this, "Challenge ended", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    dialogHelper.dismiss();
                }
            });
        }
    }

    /**
     * Lists the tied cards with a numbered badge, name and score; only the card at selectedIndex
     * shows its check box.
     */
    public class WinnerSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<GolfScoreCard> cards;

        public WinnerSelectionAdapter(List<GolfScoreCard> list) {
            cards = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates each row without a parent.
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_winner_selection, null);
            return new WinnerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final WinnerViewHolder winnerHolder = (WinnerViewHolder) holder;
            GolfScoreCard card = cards.get(position);
            User user = UpdateD107GolfScoreActivity.this.findUserByContact(card.getUserId());
            if (user != null) {
                UiHelper.showUserName(user, winnerHolder.nameLabel);
            }
            TextDrawable.IShapeBuilder shapeBuilder = TextDrawable.builder();
            // Badge numbers start at 1, so the first tied card shows 1.
            winnerHolder.numberBadge.setImageDrawable(shapeBuilder.buildRound(String.valueOf(position + 1), Color.GRAY));
            String buffer = "Score - " + card.getTotalScore() + " ";
            winnerHolder.scoreLabel.setText(buffer);
            // Check boxes are shown or hidden on every bind, so refreshing after a tap moves the
            // mark to the new choice.
            if (selectedIndex == position) {
                winnerHolder.checkBox.setChecked(true, true);
                winnerHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                winnerHolder.checkBox.setChecked(false, true);
                winnerHolder.checkBox.setVisibility(View.GONE);
            }
            // A tap records this row as the choice and refreshes the list so the previous check
            // box is hidden.
            winnerHolder.winnerLayout.setOnClickListener(v -> {
                selectedIndex = position;
                winnerHolder.checkBox.setChecked(true);
                winnerHolder.checkBox.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class WinnerViewHolder extends RecyclerView.ViewHolder {
            public ImageView numberBadge;
            public TextView nameLabel;
            public TextView scoreLabel;
            public SmoothCheckBox checkBox;
            public RelativeLayout winnerLayout;

            public WinnerViewHolder(View itemView) {
                super(itemView);
                numberBadge = itemView.findViewById(R.id.number);
                nameLabel = itemView.findViewById(R.id.playerName);
                scoreLabel = itemView.findViewById(R.id.playerScore);
                checkBox = itemView.findViewById(R.id.smoothCheckbox);
                winnerLayout = itemView.findViewById(R.id.layout_winner);
            }
        }
    }

    /**
     * Pushes the local challengeScore to the server, then loads it back into the board and
     * requests the challenge status, whose reply is ignored.
     */
    public void resync() {
        // The local score is reloaded only when the server answers code 200, but the status fetch
        // is sent whatever the submit returned.
        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result != null && UiHelper.getNestedJsonInt(result, "statusDetails", "code") == 200) loadChallengeScore();
                SportsApiCalls.fetchChallengeStatus(challenge26.getChallengeId(), new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject result) {

                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Leaderboard with a header at position 0 followed by one row per card, so row p shows
     * scoreCards.get(p - 1).
     */
    public class ScoreboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<GolfScoreCard> scoreCards;


        /**
         * This method returns the type for an Item in the RecyclerView based on its position.
         */
        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every later position is a player row.
            int cellType = position == 0 ? 1 : 2;
            return cellType;
        }

        /**
         * This method binds the data with view for an Item of the RecyclerView.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GolfScoreCard scoreCard = null;
            int type = holder.getItemViewType();
            switch (type) {
                case 1: {
                    // The header branch reads the first card, so it needs a non-empty list, which
                    // loadChallengeScore ensures before building this adapter.
                    scoreCard = scoreCards.get(position);
                    ScoreboardHeaderViewHolder cell = (ScoreboardHeaderViewHolder) holder;
                    if (position == 0) {
                        cell.playerNameLabel.setGravity(Gravity.CENTER);
                        cell.playerNameLabel.setText("Players");
                        cell.totalLabel.setText("Over All Total");
                        cell.currentRoundLabel.setText("Current Round");
                    }
                }
                break;
                case 2: {
                    scoreCard = scoreCards.get(position - 1);
                    final ScoreboardRowViewHolder cell = (ScoreboardRowViewHolder) holder;
                    User user = findUserByContact(scoreCard.getUserId());
                    if (user != null) {
                        UiHelper.showUserName(user, cell.playerNameLabel);
                    }
                    List<Rounds> rounds = scoreCard.getRounds();
                    if (rounds == null) {
                        rounds = new ArrayList<>();
                    }
                    // The current round column shows how many rounds the card holds, so a player
                    // on their second round shows 2.
                    cell.currentRoundLabel.setText(String.valueOf(rounds.size()));
                    // Positive totals get a plus sign, so 3 shows as +3, while 0 and -2 show as
                    // they are.
                    if (scoreCard.getTotalScore() > 0) {
                        cell.totalLabel.setText("+" + scoreCard.getTotalScore());
                    } else {
                        cell.totalLabel.setText(String.valueOf(scoreCard.getTotalScore()));
                    }
                }
                break;
            }
        }

        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_result_header_view, parent, false);
                    holder = new ScoreboardHeaderViewHolder(itemView);
                }
                break;
                case 2: {
                    itemView = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_total_view, parent, false);
                    holder = new ScoreboardRowViewHolder(itemView);
                }
                break;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            // One more than the card count to make room for the header.
            return scoreCards.size() + 1;
        }

        /**
         * Keeps the card list by reference.
         */
        public ScoreboardAdapter(List<GolfScoreCard> list, Context context) {
            scoreCards = list;
        }

        public class ScoreboardRowViewHolder extends RecyclerView.ViewHolder {
            public TextView playerNameLabel;
            public TextView totalLabel;
            public TextView currentRoundLabel;

            public ScoreboardRowViewHolder(View view) {
                super(view);
                playerNameLabel = (TextView) view.findViewById(R.id.playerName);
                totalLabel = (TextView) view.findViewById(R.id.totalLabel);
                currentRoundLabel = (TextView) view.findViewById(R.id.currentRound);
            }
        }

        public class ScoreboardHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView playerNameLabel;
            public TextView totalLabel;
            public TextView currentRoundLabel;
            public View divider;

            public ScoreboardHeaderViewHolder(View view) {
                super(view);
                playerNameLabel = (TextView) view.findViewById(R.id.playerName);
                totalLabel = (TextView) view.findViewById(R.id.totalLabel);
                currentRoundLabel = (TextView) view.findViewById(R.id.currentRound);
                divider = view.findViewById(R.id.line);
            }
        }
    }

    /**
     * Compares contact numbers exactly, case included, unlike the case-ignoring checks elsewhere;
     * returns null when users is null, empty or has no match.
     */
    public User findUserByContact(String contact) {
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contact)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * Reloads the whole challenge score and rebuilds local state from it: the leaderboard, the
     * end-event button for the creator, the current user's card and round, and the per-player
     * rows. A missing score triggers resync; a failed request changes nothing.
     */
    public void loadChallengeScore() {
        // The challenge id is passed as both identifiers, matching the match id set in onCreate.
        SportsApiCalls.fetchChallengeMatch(challenge26.getChallengeId(), challenge26.getChallengeId(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200
                            && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonObject data = result.getAsJsonObject("data");
                        JsonElement score = data.get("score");
                        // An explicit JSON null score means the server has none yet, so the local
                        // challengeScore is pushed and fetched back through resync.
                        boolean isScorePresent = !(score instanceof JsonNull);
                        if (!isScorePresent) {
                            resync();
                        } else {
                            challengeScore = gson.fromJson(data.getAsJsonObject("score").toString(), ChallengeScore.class);
                            if (challengeScore != null) {
                                scoreCard = challengeScore.getTt5GolfScoreCard();
                                if (scoreCard != null) {
                                    scoreCards = scoreCard.getGolfScoreCards();
                                    if (scoreCards != null && !scoreCards.isEmpty()) {
                                        scoreboardAdapter = new ScoreboardAdapter(scoreCards, context);
                                        _golfScoreBoardRecycleView.setAdapter(scoreboardAdapter);
                                        _golfScoreBoardRecycleView.setNestedScrollingEnabled(false);
                                        scoreboardAdapter.notifyDataSetChanged();
                                        // Only the creator can end the event: the end button and
                                        // winner choice appear once every card is marked all
                                        // rounds completed.
                                        if (challenge26.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                                            boolean allRoundCompleted = true;
                                            for (GolfScoreCard card : scoreCards) {
                                                if (!card.isAllRoundCompleted()) {
                                                    allRoundCompleted = false;
                                                    break;
                                                }
                                            }
                                            if (allRoundCompleted) {
                                                _endEvent.setBackground(getResources().getDrawable(R.drawable.challenge_green_action_button));
                                                _endEvent.setEnabled(true);
                                                _endEvent.setVisibility(View.VISIBLE);
                                                determineWinner();
                                            }
                                        }
                                        // Undo becomes available again after each successful load.
                                        _actionUndo.setEnabled(true);
                                        // If no card belongs to the current user, currentCard and
                                        // rounds keep their earlier values.
                                        for (GolfScoreCard card : scoreCards) {
                                            if (card.getUserId().equalsIgnoreCase(currentUser.getContactNo())) {
                                                currentCard = card;
                                                rounds = currentCard.getRounds();
                                                break;
                                            }
                                        }
                                        // Finds the first unsaved round in server order, with no
                                        // sort; saved rounds are nulled so that, when all are
                                        // saved, the first round is used, for example rounds
                                        // [saved, unsaved] give the second.
                                        if (rounds != null && rounds.size() > 0) {
                                            for (int index = 0; index < rounds.size(); index++) {
                                                currentRound = rounds.get(index);
                                                if (currentRound.isSaved()) {
                                                    currentRound = null;
                                                    continue;
                                                } else {
                                                    break;
                                                }
                                            }
                                            if (currentRound == null) {
                                                currentRound = rounds.get(0);
                                            }
                                            scores = currentRound.getScores();
                                        }
                                    }
                                    // Rows are rebuilt only once holes are present; setRows
                                    // appends, so the list is cleared first or every player would
                                    // appear twice.
                                    if (holes.size() > 0) {
                                        playerRows.clear();
                                        UpdateD107GolfScoreActivity.this.setRows();
                                        rowsAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                resync();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Applies a stroke to the hole at the given position by adding only the change to the round
     * and card totals, then submits; entering 5 on an empty hole adds 5, changing 5 to 4 subtracts
     * 1; previousStroke must have been set by submitStroke first.
     */
    public final void recordStroke(int stroke, int position, boolean sendTotal) {
        currentScore = scores.get(position - 1);
        currentScore.setValue(stroke);
        // The old value and the old stroke number are kept on the score so undo can restore them.
        currentScore.setOldValue(previousStroke);

        currentScore.setOldStokeNo(currentScore.getStrokeNo());
        // The card's stroke counter goes up by one per entry and the score is stamped with the new
        // count; undo finds the latest entry by matching this stamp.
        currentScore.setStrokeNo(currentCard.getStrokeNo() + 1);

        currentRound.setTotal(currentRound.getTotal() + stroke - previousStroke);
        currentCard.setStrokeNo(currentCard.getStrokeNo() + 1);
        // Only round numbers 1 to 4 have their own total on the card; any other round number
        // changes just the round's own total.
        if (currentRound.getRoundNo() == 1) {
            currentCard.setRound1Total(currentCard.getRound1Total() + stroke - previousStroke);
        } else if (currentRound.getRoundNo() == 2) {
            currentCard.setRound2Total(currentCard.getRound2Total() + stroke - previousStroke);
        } else if (currentRound.getRoundNo() == 3) {
            currentCard.setRound3Total(currentCard.getRound3Total() + stroke - previousStroke);
        } else if (currentRound.getRoundNo() == 4) {
            currentCard.setRound4Total(currentCard.getRound4Total() + stroke - previousStroke);
        }
        // Saving a round resets the stroke counter, adds the round total minus totalStrokes to the
        // card's total score (74 strokes against 72 adds +2) and marks the round saved.
        if (sendTotal) {
            currentCard.setStrokeNo(0);
            currentCard.setTotalScore(currentCard.getTotalScore() + currentRound.getTotal() - totalStrokes);
            currentRound.setSaved(true);
        }
        // The edited cards are re-attached before sending, because the whole challengeScore is
        // submitted each time.
        scoreCard.setGolfScoreCards(scoreCards);
        challengeScore.setTt5GolfScoreCard(scoreCard);

        SportsApiCalls.submitChallengeScore(challengeScore, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(result, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(result, "statusDetails", "value");
                    if (code == 200
                            && value.equalsIgnoreCase("success")) {
                        // After a plain stroke the board is reloaded; after a round is saved a
                        // follow-up submit is sent instead.
                        if (sendTotal) {
                            // When the number of rounds equals the configured round count, the
                            // last round was just saved, so the card is marked complete and sent
                            // once more; a card already marked complete is not sent again.
                            if (rounds.size() == challenge26.getCourseRound()) {
                                if (!currentCard.isAllRoundCompleted()) {
                                    currentCard.setAllRoundCompleted(true);
                                    scoreCard.setGolfScoreCards(scoreCards);
                                    challengeScore.setTt5GolfScoreCard(scoreCard);
                                    SportsApiCalls.submitChallengeScore(challengeScore, new GolfReloadCallback(UpdateD107GolfScoreActivity.this));
                                }
                            } else {
                                // Otherwise the next round is appended, numbered one past the
                                // current count, so saving round 1 of 3 creates round 2.
                                int currentRoundNo = rounds.size() + 1;
                                if (rounds == null) {
                                    rounds = new ArrayList<>();
                                }
                                Rounds round = UiHelper.createTt5Rounds(currentRoundNo, false, 0);
                                ArrayList<Scores> scoreList = new ArrayList<>();
                                int index = 1;
                                // index moves forward only through the value
                                // UiHelper.addScoreEntryAndSum returns, and stops after
                                // course.getHoleType().
                                while (index <= course.getHoleType()) {
                                    index = UiHelper.addScoreEntryAndSum(index, 0, 0, scoreList, index, 1);
                                }
                                round.setScores(scoreList);
                                // Adding to rounds also adds to currentCard, since both are the
                                // same list, so the new round is in the submitted card.
                                rounds.add(round);
                                scoreCard.setGolfScoreCards(scoreCards);
                                challengeScore.setTt5GolfScoreCard(scoreCard);
                                SportsApiCalls.submitChallengeScore(challengeScore, new GolfRefreshCallback(UpdateD107GolfScoreActivity.this));
                            }
                        } else {
                            loadChallengeScore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Holes that already hold a positive value open nothing; an empty hole opens a non-cancelable
     * picker from 1 to 50, starting at 4.
     */
    public void showStrokePicker(int position) {
        currentScore = scores.get(position - 1);
        if (currentScore.getValue() > 0) {
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107GolfScoreActivity.this);
            builder.customView(R.layout.archery_number_picker, true);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog materialDialog = builder.build();
            View view = materialDialog.getCustomView();

            final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.pointsPicker);
            Button cancel = (Button) view.findViewById(R.id.Cancel);
            Button ok = (Button) view.findViewById(R.id.Ok);
            TextView header = (TextView) view.findViewById(R.id.header);
            String title = "Golf Stroke Picker";
            header.setText(title);
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(50);
            numberPicker.setValue(4);
            cancel.setOnClickListener(v -> {
                materialDialog.dismiss();
            });
            ok.setOnClickListener(v -> {
                // Clearing focus makes the picker commit any value typed into it before getValue
                // reads it.
                numberPicker.clearFocus();
                final int stroke = numberPicker.getValue();
                submitStroke(stroke, position);
                materialDialog.dismiss();
            });
            materialDialog.show();
        }
    }

    /**
     * Writes the stroke for a moment to test whether every hole of the round now has a value; if
     * so the round is finished and the user confirms saving it before recordStroke runs with
     * sendTotal true, otherwise the stroke is recorded at once.
     */
    public final void submitStroke(final int stroke, final int position) {
        boolean sendTotal = true;
        currentScore = scores.get(position - 1);
        previousStroke = currentScore.getValue();
        currentScore.setValue(stroke);
        // Any hole still at zero means the round is unfinished; on an 18-hole course with 17 holes
        // filled, entering the last one makes sendTotal true.
        for (int index = 0; index < scores.size(); index++) {
            currentScore = scores.get(index);
            if (currentScore.getValue() == 0) {
                sendTotal = false;
                break;
            }
        }
        if (sendTotal) {
            // The old value is put back so cancelling the confirmation leaves the round as it was;
            // recordStroke writes the stroke again on OK.
            currentScore = scores.get(position - 1);
            currentScore.setValue(previousStroke);
            // The round number in the message is the count of rounds, which is the current round's
            // number when it is the last round created.
            final int currentRound = rounds.size();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(UpdateD107GolfScoreActivity.this);
            builder.title("Confirmation");
            builder.content("Are you sure want to save Round " + currentRound + "?");
            builder.positiveText("OK");
            builder.negativeText("CANCEL");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                    recordStroke(stroke, position, true);
                }
            });
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            });
            builder.show();
        } else {
            recordStroke(stroke, position, false);
        }
    }

    /**
     * Called when an undo is sent; loadChallengeScore enables the button again.
     */
    public void disableUndo() {
        _actionUndo.setEnabled(false);
        _actionUndo.setBackgroundColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Wires the undo dialog's buttons: confirming finds the score stamped with the card's current
     * stroke count, takes its change back out of the round and card totals, restores its old value
     * and stamp, lowers the counter and submits.
     */
    public void bindUndoDialog(MaterialDialog dialog, DotProgressBar progressBar, DialogInterface dialogInterface) {
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
            // The button is disabled at once so a second tap cannot send the same undo again.
            v.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            Scores currentScore = null;
            if (scores != null && scores.size() > 0) {
                for (int index = 0; index < scores.size(); index++) {
                    currentScore = scores.get(index);
                    // The score whose stamp equals the card's counter is the latest entry; if none
                    // matches, nothing is changed but the score is still submitted.
                    if (currentScore.getStrokeNo() == currentCard.getStrokeNo()) {
                        break;
                    }
                    currentScore = null;
                }
                if (currentScore != null) {
                    // Reverses the delta applied by recordStroke; undoing a hole that went from 0
                    // to 5 lowers the totals by 5 and sets the hole back to 0.
                    currentRound.setTotal(currentRound.getTotal() + currentScore.getOldValue() - currentScore.getValue());
                    if (currentRound.getRoundNo() == 1) {
                        currentCard.setRound1Total(currentCard.getRound1Total() + currentScore.getOldValue() - currentScore.getValue());
                    } else if (currentRound.getRoundNo() == 2) {
                        currentCard.setRound2Total(currentCard.getRound2Total() + currentScore.getOldValue() - currentScore.getValue());
                    } else if (currentRound.getRoundNo() == 3) {
                        currentCard.setRound3Total(currentCard.getRound3Total() + currentScore.getOldValue() - currentScore.getValue());
                    } else if (currentRound.getRoundNo() == 4) {
                        currentCard.setRound4Total(currentCard.getRound4Total() + currentScore.getOldValue() - currentScore.getValue());
                    }
                    // Old value and stamp are cleared after use, so a second undo cannot restore
                    // the same entry.
                    currentScore.setValue(currentScore.getOldValue());
                    currentScore.setOldValue(0);
                    currentScore.setStrokeNo(currentScore.getOldStokeNo());
                    currentScore.setOldStokeNo(0);
                    currentCard.setStrokeNo(currentCard.getStrokeNo() - 1);
                }
            }
            scoreCard.setGolfScoreCards(scoreCards);
            challengeScore.setTt5GolfScoreCard(scoreCard);
            disableUndo();

            SportsApiCalls.submitChallengeScore(challengeScore, new GolfUndoCallback(this, dialog));
        });
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Appends one row list per card to playerRows: a header row, one row per course hole, then
     * courseRound plus two summary rows for each round, the total and the score; with 18 holes and
     * 2 rounds that is 23 rows; callers clear playerRows first.
     */
    void setRows() {

        if (scoreCards != null && scoreCards.size() > 0) {
            for (int index = 0; index < scoreCards.size(); index++) {
                rowList = new ArrayList<>();
                GolfScore row = new GolfScore();
                row.rowType = 0;
                row.holeNo = 0;
                // Every row of a player shares that player's card and round list by reference, so
                // in-place edits show on the next bind.
                row.scoreCard = scoreCards.get(index);
                row.roundList = scoreCards.get(index).getRounds();
                rowList.add(row);
                int holeNo = 1;
                for (; holeNo <= course.getHoleType(); holeNo++) {
                    row = new GolfScore();
                    row.holeNo = holeNo;
                    row.rowType = (1);
                    row.scoreCard = scoreCards.get(index);
                    row.roundList = scoreCards.get(index).getRounds();
                    rowList.add(row);
                }
                //total in rounds and overall
                for (holeNo = 0; holeNo <= challenge26.getCourseRound() + 1; holeNo++) {
                    row = new GolfScore();
                    row.holeNo = rowList.size() + 1;
                    row.rowType = (2);
                    row.scoreCard = scoreCards.get(index);
                    row.roundList = scoreCards.get(index).getRounds();
                    rowList.add(row);
                }
                playerRows.add(rowList);
            }
            // Refreshes the player list once all cards are laid out; with no cards, playerRows is
            // left as it was.
            rowsAdapter.notifyDataSetChanged();
        }

    }
}
