/*
 * Shows a live golf tournament scoreboard: a vertical list holds one group per player score card,
 * and each group is a nested horizontal list made of a player header, one cell per hole, and a
 * tail of round, total and score cells. onCreate reads the tournament, course id and broadcast id
 * from the intent and asks SportsApiCalls for the course. When a tournament is present, it starts
 * a match-result fetch that repeats every five seconds through refreshTask until onDestroy removes
 * it. buildScoreGroups turns scoreCards into rowGroups, which the group adapter holds by
 * reference, and it dereferences course, tournament and scoreCards, so these must be set before it
 * runs. While binding, the row adapters read holes, parTotal, course, tournament and users
 * straight from the activity, and PlayerTotalsAdapter lists one totals row per card under a header
 * row.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.Rounds;
import com.caltazo.ssp.models.scores.tt5.Scores;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import app.broadcast.live.LivePlayerActivity;
import app.scoring.callbacks5.GolfCourseResponseHandler;
import app.scoring.callbacks5.GolfScoreResponseHandler;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewTT5GolfScoringActivity extends LivePlayerActivity {
    /**
     * tournamentId and courseId come from intent extras; only courseId is used here, to request
     * the course.
     */
    public String tournamentId, courseId;
    public Tournaments tournament;
    public TT5GolfScoreCard scoreCard;
    public Course course;

    /**
     * Par figure written into the par column of every round cell and, for single-round
     * tournaments, the Total cell.
     */
    public int parTotal = 0;
    /**
     * Holes are read by cell position minus one, so index 0 is the hole drawn in the first cell
     * after the player header.
     */
    public List<Holes> holes;
    /**
     * Searched by contact number to put a player's name on header cells and totals rows.
     */
    public List<User> users;
    public List<GolfScoreCard> scoreCards;
    /**
     * Reassigned to a fresh list for each score card in buildScoreGroups; afterwards it holds the
     * last group built.
     */
    public ArrayList<GolfScore> currentRows;
    /**
     * One inner list per score card. This is the same instance the group adapter keeps, so
     * appending here and calling notifyDataSetChanged is enough to show new groups.
     */
    public ArrayList<ArrayList<GolfScore>> rowGroups;
    @BindView(R.id.golfScoreBoardRecycleView)
    public RecyclerView _golfScoreBoardRecycleView;
    @BindView(R.id.golfRecycleView)
    public RecyclerView _golfRecycleView;
    public ScoreGroupAdapter groupAdapter;
    @BindView(R.id.resultCardView)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * refreshTask runs on that thread.
     */
    public Handler handler = new Handler();
    public RecyclerView.Adapter rowAdapter;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt5_golf_scoring);
        ButterKnife.bind(this);
        dialogHelper.showProgress("Initializing...", false);
        // The scoreboard list gets its layout manager before the helper call below configures it.
        LinearLayoutManager groupManager = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(groupManager);
        // scoreCards becomes whatever list the helper returns; buildScoreGroups later reads its
        // size and items.
        scoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);

        holes = new ArrayList<>();
        currentRows = new ArrayList<>();
        rowGroups = new ArrayList<>();

        _golfRecycleView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(manager);
        // The adapter wraps rowGroups itself, not a copy, so later changes to rowGroups show up
        // through it.
        groupAdapter = new ScoreGroupAdapter(rowGroups);
        _golfRecycleView.setAdapter(groupAdapter);
        users = new ArrayList<>();


        if (getIntent() != null) {
            // broadcastId is read only when a tournamentId extra is present; otherwise it keeps
            // its inherited value.
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                if (tournamentId != null) {
                    broadcastId = getIntent().getStringExtra("broadcastId");
                }
            }
            if (getIntent().getSerializableExtra("tournament") != null) {
                tournament = (Tournaments) getIntent().getSerializableExtra("tournament");
            }
            // The course is requested only when a course id was passed; the response goes to a
            // handler that is given this activity.
            if (getIntent().getStringExtra("courseId") != null) {
                courseId = getIntent().getStringExtra("courseId");
                SportsApiCalls.fetchCourse(courseId, new GolfCourseResponseHandler(this));
            }
        }


        // Without a tournament extra, neither fetch nor polling starts. When a tournament is
        // present, the direct fetch runs first, and posting refreshTask then issues a second fetch
        // on the next loop pass and one every 5000 ms after that.
        if (tournament != null) {
            SportsApiCalls.fetchMatchResult(tournament.getTournamentId(), tournament.getTournamentId(), new GolfScoreResponseHandler(this));
            handler.post(refreshTask);
        }

    }


    /**
     * Polling task: it requests match results for the tournament and re-posts itself with a 5000
     * ms delay. If the fetch throws, the empty catch skips the re-post, so polling stops without
     * any sign.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The tournament id is passed as both arguments to fetchMatchResult.
                SportsApiCalls.fetchMatchResult(tournament.getTournamentId(), tournament.getTournamentId(), new GolfScoreResponseHandler(ViewTT5GolfScoringActivity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
            }
        }

    };

    /**
     * Builds one row group per score card: a header cell (rowType 0), then one hole cell (rowType
     * 1) for each of course.getHoleType() holes, then courseRound + 2 tail cells (rowType 2). For
     * example, with 9 holes and 2 rounds a group has 1 + 9 + 4 = 14 cells, at positions 0, 1..9
     * and 10..13. rowGroups is only appended to, so each call adds another full set of groups. An
     * empty scoreCards list changes nothing and sends no notify.
     */
    public void buildScoreGroups() {
        if (scoreCards.size() > 0) {
            for (int index = 0; index < scoreCards.size(); index++) {
                currentRows = new ArrayList<>();
                GolfScore row = new GolfScore();
                row.rowType = 0;
                row.number = 0;
                row.golfScoreCard = scoreCards.get(index);
                row.roundList = scoreCards.get(index).getRounds();
                currentRows.add(row);
                // Hole numbers run from 1 to holeType, matching the position the cell will have in
                // its row.
                for (int i = 1; i <= course.getHoleType(); i++) {
                    GolfScore hole = new GolfScore();
                    hole.number = i;
                    hole.rowType = 1;
                    hole.golfScoreCard = scoreCards.get(index);
                    hole.roundList = scoreCards.get(index).getRounds();
                    currentRows.add(hole);
                }
                // The loop runs from 0 to courseRound + 1 inclusive, which gives one cell per
                // round plus a Total cell and a Score cell. For 2 rounds that is i = 0..3, or 4
                // cells.
                for (int i = 0; i <= tournament.getCourseRound() + 1; i++) {
                    GolfScore score = new GolfScore();
                    // The number stored is one past the current row length, so it is one more than
                    // the cell's own position: the first tail cell after 9 holes gets 11 while
                    // sitting at position 10. The binder uses the position, not this number.
                    score.number = currentRows.size() + 1;
                    score.rowType = 2;
                    score.golfScoreCard = scoreCards.get(index);
                    score.roundList = scoreCards.get(index).getRounds();
                    currentRows.add(score);

                }
                rowGroups.add(currentRows);
            }
            // A single full refresh after all groups are added.
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Outer vertical adapter. Each item is one player's group and holds its own horizontal
     * RecyclerView.
     */
    public class ScoreGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ArrayList<GolfScore>> groups;
        public Context context;

        public ScoreGroupAdapter(ArrayList<ArrayList<GolfScore>> rows) {
            this.groups = rows;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            if (groups == null) {
                // already zero
            } else {
                count = groups.size();
            }
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent's context is kept so onBindViewHolder can build layout managers for the
            // inner lists.
            context = parent.getContext();
            View pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            // Return a new holder instance
            RecyclerView.ViewHolder viewHolder = new GroupViewHolder(pv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = holder.getItemViewType();

            // Every bind gives the inner list a new horizontal LinearLayoutManager and a new
            // ScoreRowAdapter for that group. The group position is passed as groupIndex, so only
            // the top group shows the column labels and dividers.
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            viewHolder.recyclerView.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL); // horizontal row of holes and rounds
            viewHolder.recyclerView.setLayoutManager(manager);
            ScoreRowAdapter groupAdapter = new ScoreRowAdapter(groups.get(position), position);
            viewHolder.recyclerView.setAdapter(groupAdapter);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            holder.getAdapterPosition();
            int crollPos = ((LinearLayoutManager) ((GroupViewHolder) holder).recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            super.onViewRecycled(holder);
        }


        public class GroupViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView recyclerView;

            /**
             * Nested scrolling is turned off on the inner list, so its scrolling does not feed the
             * outer vertical list's nested scrolling.
             */
            public GroupViewHolder(View itemView) {
                super(itemView);
                this.recyclerView = itemView.findViewById(R.id.recyclerView);
                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }


    /**
     * Inner horizontal adapter for one player's group. Positions line up with the layout from
     * buildScoreGroups: 0 is the header, 1..holeType are holes, and the round, Total and Score
     * cells follow.
     */
    public class ScoreRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<GolfScore> rows;
        public int groupIndex;

        public ScoreRowAdapter(ArrayList<GolfScore> rows, int groupIndex) {
            this.rows = rows;
            this.groupIndex = groupIndex;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            if (rows == null) {
                // already zero
            } else {
                count = rows.size();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps rowType 0, 1 and anything else to view types 1, 2 and 3. Only those three types
            // can occur, so the switch in onCreateViewHolder always sets a holder.
            int viewType = rows.get(position).rowType;
            if (viewType == 0) {
                return 1;
            } else if (viewType == 1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View pv;
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 1:
                    pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    viewHolder = new HeaderViewHolder(pv);
                    break;
                case 2:
                    pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    viewHolder = new HoleViewHolder(pv);
                    break;
                case 3:
                    pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    viewHolder = new RoundViewHolder(pv);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GolfScore score = rows.get(position);
            int type = holder.getItemViewType();

            switch (type) {
                case 1:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // Only the first group makes the labels and dividers visible; other groups
                    // leave their visibility unchanged.
                    if (groupIndex == 0) {
                        headerViewHolder.holeLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.parLabel.setVisibility(View.VISIBLE);
                        headerViewHolder.divider1.setVisibility(View.VISIBLE);
                        headerViewHolder.divider2.setVisibility(View.VISIBLE);
                        headerViewHolder.divider3.setVisibility(View.VISIBLE);
                    }

                    // The card's user id is matched against each user's contact number. With no
                    // match, playerName is left as it is.
                    User user = getActivity().findUserByContact(score.golfScoreCard.getUserId());

                    if (user != null) {
                        UiHelper.showUserName(user, headerViewHolder.playerName);
                    }
                    break;
                case 2:
                    HoleViewHolder holeViewHolder = (HoleViewHolder) holder;
                    if (groupIndex == 0) {
                        holeViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                        holeViewHolder.parData.setVisibility(View.VISIBLE);
                        holeViewHolder.divider1.setVisibility(View.VISIBLE);
                        holeViewHolder.divider2.setVisibility(View.VISIBLE);
                        holeViewHolder.divider3.setVisibility(View.VISIBLE);
                    }
                    // Score cells are display-only.
                    holeViewHolder.playerScore.setEnabled(false);
                    // Position 1 reads holes.get(0), so holes must hold at least holeType entries
                    // or this throws.
                    Holes hole = getActivity().holes.get(position - 1);
                    holeViewHolder.attemptLabel.setText(String.valueOf(hole.getHoleNo()) + "");

                    holeViewHolder.parData.setText(String.valueOf(hole.getPar()));
                    // scores of the first unsaved round, else of the first round
                    List<Rounds> roundList = score.roundList;
                    List<Scores> userHoleScore = null;
                    if (roundList != null && roundList.size() > 0) {
                        // Sorts roundList in place using Rounds' natural order, so "first" below
                        // means first in that order.
                        Collections.sort(roundList);
                        Rounds openRound = null;
                        for (int i = 0; i < roundList.size(); i++) {
                            Rounds round = roundList.get(i);
                            if (!round.isSaved()) {
                                openRound = round;
                                break;
                            }
                        }
                        userHoleScore = (openRound == null ? roundList.get(0) : openRound).getScores();
                    }
                    // A score is written only when the chosen round has exactly one entry per
                    // hole. Then entry position - 1 belongs to this hole, for example position 3
                    // reads index 2 for the third hole. Any other count leaves the text untouched.
                    if (userHoleScore != null && userHoleScore.size() == getActivity().course.getHoleType()) {
                        Scores scores = userHoleScore.get(position - 1);
                        holeViewHolder.playerScore.setText(String.valueOf(scores.getValue()));
                    }


                    break;
                case 3:
                    RoundViewHolder roundViewHolder = (RoundViewHolder) holder;

                    if (groupIndex == 0) {
                        roundViewHolder.label.setVisibility(View.VISIBLE);
                        roundViewHolder.parLabel.setVisibility(View.VISIBLE);
                        roundViewHolder.divider1.setVisibility(View.VISIBLE);
                        roundViewHolder.divider2.setVisibility(View.VISIBLE);
                        roundViewHolder.divider3.setVisibility(View.VISIBLE);
                    }
                    // Each tail cell starts with parTotal; Total and Score cells may replace it
                    // below.
                    roundViewHolder.parLabel.setText(String.valueOf(getActivity().parTotal));

                    // Round labels follow from the position: holeType + k is round k. With 9
                    // holes, position 10 is Round1 and position 11 is Round2.
                    if (getActivity().course.getHoleType() + 1 == position) {
                        roundViewHolder.label.setText("Round1");
                        roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound1Total()));

                    } else if (getActivity().course.getHoleType() + 2 == position) {
                        roundViewHolder.label.setText("Round2");
                        roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound2Total()));
                    } else if (getActivity().course.getHoleType() + 3 == position) {
                        roundViewHolder.label.setText("Round3");
                        roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound3Total()));
                    } else if (getActivity().course.getHoleType() + 4 == position) {
                        roundViewHolder.label.setText("Round4");
                        roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound4Total()));
                    }

                    // The Total cell sits at holeType + courseRound + 1 and overwrites whatever
                    // round label that position got above. With 9 holes and 2 rounds, position 12
                    // is first labeled Round3 and is then replaced by Total, showing round 1 plus
                    // round 2 totals. For more than one round, the par cell is filled by
                    // UiHelper.showIntProduct with parTotal and the round count.
                    if (getActivity().tournament.getCourseRound() == 1) {
                        if (getActivity().course.getHoleType() + 2 == position) {
                            roundViewHolder.label.setText("Total");
                            roundViewHolder.parLabel.setText(String.valueOf(getActivity().parTotal));
                            roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound1Total()));
                        }
                    } else if (getActivity().tournament.getCourseRound() == 2) {
                        if (getActivity().course.getHoleType() + 3 == position) {
                            roundViewHolder.label.setText("Total");
                            UiHelper.showIntProduct(getActivity().parTotal, 2, roundViewHolder.parLabel);
                            roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound1Total() + score.golfScoreCard.getRound2Total()));
                        }
                    } else if (getActivity().tournament.getCourseRound() == 3) {
                        if (getActivity().course.getHoleType() + 4 == position) {
                            roundViewHolder.label.setText("Total");
                            UiHelper.showIntProduct(getActivity().parTotal, 3, roundViewHolder.parLabel);
                            roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound1Total() + score.golfScoreCard.getRound2Total() + score.golfScoreCard.getRound3Total()));
                        }
                    } else if (getActivity().tournament.getCourseRound() == 4) {
                        if (getActivity().course.getHoleType() + 5 == position) {
                            roundViewHolder.label.setText("Total");
                            UiHelper.showIntProduct(getActivity().parTotal, 4, roundViewHolder.parLabel);
                            roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getRound1Total() + score.golfScoreCard.getRound2Total() + score.golfScoreCard.getRound3Total() + score.golfScoreCard.getRound4Total()));

                        }
                    }
                    // The Score cell is the last one, at holeType + courseRound + 2; with 9 holes
                    // and 2 rounds that is position 13, where the Round4 text is overwritten. It
                    // shows the card's total score with "-" in the par column. A courseRound
                    // outside 1..4 gets no Total or Score labels.
                    if (getActivity().tournament.getCourseRound() == 1 && getActivity().course.getHoleType() + 3 == position || getActivity().tournament.getCourseRound() == 2 && getActivity().course.getHoleType() + 4 == position || getActivity().tournament.getCourseRound() == 3 && getActivity().course.getHoleType() + 5 == position || getActivity().tournament.getCourseRound() == 4 && getActivity().course.getHoleType() + 6 == position) {
                        roundViewHolder.label.setText("Score");
                        roundViewHolder.parLabel.setText("-");
                        roundViewHolder.roundScore.setText(String.valueOf(score.golfScoreCard.getTotalScore()));
                    }
            }
        }

        /**
         * Gives the bind code access to the enclosing activity's shared state.
         */
        private ViewTT5GolfScoringActivity getActivity() {
            return ViewTT5GolfScoringActivity.this;
        }

        /**
         * Header cell: column labels and dividers, which only the first group makes visible, plus
         * the player's name.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView holeLabel;
            public TextView parLabel;
            public TextView playerName;
            public View divider1;
            public View divider2;
            public View divider3;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                this.holeLabel = itemView.findViewById(R.id.holeLabel);
                this.parLabel = itemView.findViewById(R.id.parLabel);
                this.playerName = itemView.findViewById(R.id.playerName);
                this.divider1 = itemView.findViewById(R.id.line1);
                this.divider2 = itemView.findViewById(R.id.line2);
                this.divider3 = itemView.findViewById(R.id.line3);

            }
        }

        /**
         * Hole cell: hole number, par, the player's score and dividers; the attempt layout and par
         * figure are made visible only in the first group.
         */
        public class HoleViewHolder extends RecyclerView.ViewHolder {

            public TextView attemptLabel;
            public RelativeLayout attemptLayout;
            public TextView parData;
            public TextView playerScore;
            public View divider1;
            public View divider2;
            public View divider3;

            public HoleViewHolder(View itemView) {
                super(itemView);
                this.attemptLayout = itemView.findViewById(R.id.attempt1Rl);
                this.attemptLabel = itemView.findViewById(R.id.attempt);
                this.parData = itemView.findViewById(R.id.parData);
                this.playerScore = itemView.findViewById(R.id.playerScore);
                this.divider1 = itemView.findViewById(R.id.line1);
                this.divider2 = itemView.findViewById(R.id.line2);
                this.divider3 = itemView.findViewById(R.id.line3);
            }
        }

        /**
         * Tail cell used for round totals, the Total cell and the Score cell.
         */
        public class RoundViewHolder extends RecyclerView.ViewHolder {

            public TextView label;
            public TextView parLabel;
            public TextView roundScore;
            public View divider1;
            public View divider2;
            public View divider3;

            public RoundViewHolder(View itemView) {
                super(itemView);
                this.label = itemView.findViewById(R.id.RoundLabel);
                this.parLabel = itemView.findViewById(R.id.parLabel);
                this.roundScore = itemView.findViewById(R.id.roundScore);
                this.divider1 = itemView.findViewById(R.id.line1);
                this.divider2 = itemView.findViewById(R.id.line2);
                this.divider3 = itemView.findViewById(R.id.line3);

            }
        }

    }

    /**
     * Static so callers holding only the activity reference can switch to the not-started layout:
     * it shows that panel and removes both cards from the layout with GONE.
     */
    public static void showNotStarted(ViewTT5GolfScoringActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);
    }

    /**
     * Linear search over users that returns the first user whose contact number equals the given
     * value, or null when the list is null, empty or has no match.
     */
    public User findUserByContact(String contactNo) {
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
     * Totals list: position 0 is a fixed header, and each later position p shows cards.get(p - 1)
     * with the player's name, number of rounds and overall score.
     */
    public class PlayerTotalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public List<GolfScoreCard> cards;


        public PlayerTotalsAdapter(List<GolfScoreCard> rows, Context ctx) {
            this.cards = rows;

        }

        @Override
        public int getItemCount() {
            // One extra item for the header, so an empty list still shows the header row.
            return cards.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View pv;
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 1: {
                    pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_result_header_view, parent, false);
                    viewHolder = new TotalHeaderViewHolder(pv);
                    break;
                }
                case 2: {
                    pv = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_total_view, parent, false);
                    viewHolder = new TotalRowViewHolder(pv);
                    break;
                }
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GolfScoreCard scoreCard;
            if (position == 0) {
                // The header row reads cards.get(0) only when cards is not empty; the header shows
                // fixed labels only.
                scoreCard = cards.isEmpty() ? null : cards.get(position);
                TotalHeaderViewHolder header = (TotalHeaderViewHolder) holder;

                if (position == 0) {
                    header.playerName.setGravity(Gravity.CENTER);
                    header.playerName.setText("Players");
                    header.totalLabel.setText("Over All Total");
                    header.currentRound.setText("Current Round");

                }
            } else {
                // The index is shifted by one to skip the header row.
                scoreCard = cards.get(position - 1);
                TotalRowViewHolder rowHolder = (TotalRowViewHolder) holder;
                User user = getActivity().findUserByContact(scoreCard.getUserId());
                if (user != null) {
                    UiHelper.showUserName(user, rowHolder.playerName);
                }

                List<Rounds> rounds = scoreCard.getRounds();
                // A card with no rounds list counts as 0 rounds instead of failing.
                if (rounds == null) {
                    rounds = new ArrayList<>();
                }
                rowHolder.currentRound.setText(String.valueOf(rounds.size()));
                int total = scoreCard.getTotalScore();
                // Positive totals get an explicit plus sign: 3 shows "+3", -2 shows "-2", and 0
                // shows "0".
                rowHolder.totalLabel.setText(total > 0 ? "+" + scoreCard.getTotalScore() : String.valueOf(scoreCard.getTotalScore()));

            }
        }

        public class TotalHeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView totalLabel;
            public TextView currentRound;

            public TotalHeaderViewHolder(View itemView) {
                super(itemView);
                this.playerName = itemView.findViewById(R.id.playerName);
                this.totalLabel = itemView.findViewById(R.id.totalLabel);
                this.currentRound = itemView.findViewById(R.id.currentRound);


            }
        }

        public class TotalRowViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView totalLabel;
            public TextView currentRound;

            public TotalRowViewHolder(View itemView) {
                super(itemView);
                this.playerName = itemView.findViewById(R.id.playerName);
                this.totalLabel = itemView.findViewById(R.id.totalLabel);
                this.currentRound = itemView.findViewById(R.id.currentRound);
            }
        }

        private ViewTT5GolfScoringActivity getActivity() {
            return ViewTT5GolfScoringActivity.this;
        }


    }


    /**
     * One cell in a player's horizontal row. rowType is 0 for the header, 1 for a hole and 2 for a
     * tail cell. Each cell carries the player's card and rounds so it can be bound on its own.
     */
    public class GolfScore {
        public int number;
        public int rowType;
        public GolfScoreCard golfScoreCard;
        public List<Rounds> roundList;

        @Override
        public String toString() {
            return "ViewTT5GolfScoringActivity.GolfScore(nos=" +
                    number + ", rowType=" + rowType + ", golfScoreCard=" + golfScoreCard + ", golfRoundList=" + roundList + ")";
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this activity after the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending refreshTask posts so polling does not continue after the activity is
        // destroyed.
        handler.removeCallbacks(refreshTask);
    }
}
