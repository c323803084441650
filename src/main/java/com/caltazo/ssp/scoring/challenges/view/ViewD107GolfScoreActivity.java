/*
 * Shows a live golf challenge scoreboard in which each group of rows is a horizontal strip of
 * header, hole and round-summary cells, stacked in a vertical list. onCreate inflates and binds
 * the layout, gives the adapters empty shared lists, then reads the match id, challenge, users and
 * teams from the launching intent and requests the course when a challenge is present. The inner
 * adapters read the activity's holes, course, challenge, runningTotal and users at bind time, so
 * those must be set before rows are bound. A repeating task polls the challenge match every five
 * seconds until the activity is destroyed.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.challenge.response.GolfScoreCallback;
import app.scoring.challenge.response.GolfScoreResponseHandler;
import app.ui.util.UiHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewD107GolfScoreActivity extends LivePlayerActivity {

    /**
     * Course holes in play order; the hole cell at strip position p reads holes[p - 1], so this
     * list must be at least as long as the hole cells in any strip.
     */
    public List<Holes> holes;
    public Challenge challenge;
    public List<GolfScoreCard> scoreCards;
    public TT5GolfScoreCard scoreCard;
    public RecyclerView.Adapter resultAdapter;
    public ScoreBoardAdapter scoreBoardAdapter;
    public Context context;
    /**
     * Shown as the par value in round-summary cells; it stays 0 unless assigned after creation.
     */
    public int runningTotal = 0;
    @BindView(R.id.live_streaming)
    public RecyclerView _golfRecycleView;
    public Course course;
    public List<User> users;
    public String matchId;
    public ChallengeScore challengeScore;
    /**
     * Outer list rendered by ScoreBoardAdapter, one strip per entry; the adapter keeps this same
     * list object, so entries added here later are what it shows.
     */
    public ArrayList<ArrayList<GolfScore>> rowGroups;
    public ArrayList<GolfScore> rows;
    @BindView(R.id.golf_scoreboard_recyclerView)
    public RecyclerView _golfScoreBoardRecycleView;
    @BindView(R.id.resultCard)
    public CardView _resultCardView;
    @BindView(R.id.scoreCard)
    public CardView _scoreCard;
    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;
    /**
     * Created with the constructing thread's looper, which for an activity is the main thread, so
     * refreshTask runs there.
     */
    public Handler handler = new Handler();
    /**
     * Each run requests the challenge match with a GolfScoreResponseHandler for this activity,
     * then schedules itself again 5000 ms later. If the fetch call throws, the catch skips the
     * repost, so polling stops until the task is posted again.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                SportsApiCalls.fetchChallengeMatch(challenge.getChallengeId(), challenge.getChallengeId(),
                        new GolfScoreResponseHandler(ViewD107GolfScoreActivity.this));
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
            }

        }
    };

    /**
     * Switches the screen to its not-started state: the placeholder layout is shown and both the
     * result and score cards are hidden. It touches views, so it must run on the main thread after
     * binding.
     */
    public static void showNotStarted(ViewD107GolfScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._resultCardView.setVisibility(View.GONE);
        activity._scoreCard.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The content view must be set before ButterKnife.bind, otherwise the @BindView ids cannot
        // be found.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d107_golf_score);
        ButterKnife.bind(this);
        context = getApplicationContext();

        User user = (User) UiHelper.readStoredPreference(context, "user");

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context);
        _golfScoreBoardRecycleView.setLayoutManager(layoutManager);

        scoreCards = UiHelper.setRecyclerFixedSize(_golfScoreBoardRecycleView, true);
        holes = new ArrayList<>();
        rows = new ArrayList<>();
        rowGroups = new ArrayList<>();
        _golfRecycleView.setHasFixedSize(false);

        LinearLayoutManager mGolfRecycleViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        _golfRecycleView.setLayoutManager(mGolfRecycleViewLayoutManager);
        // The adapters get empty lists now, so the screen can render even when onCreate returns
        // early for lack of extras.
        scoreBoardAdapter = new ScoreBoardAdapter(rowGroups);
        _golfRecycleView.setAdapter(scoreBoardAdapter);
        users = new ArrayList<>();
        scoreCard = new TT5GolfScoreCard();
        challengeScore = new ChallengeScore();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (getIntent().getStringExtra("matchId") != null) {
                // The match id also becomes the inherited broadcastId, so the live player and the
                // scoreboard refer to the same match.
                broadcastId = getIntent().getStringExtra("matchId");
                matchId = broadcastId;

            }
            if (getIntent().getStringExtra("challengeId") != null) {
                String challengeId = getIntent().getStringExtra("challengeId");
            }

            // Without extras there is no challenge, users or teams to read; challenge stays null
            // and no course request is made.
            if (extras == null) {

                return;
            }
            challenge = (Challenge) extras.getSerializable("challenge");
            if (challenge != null) {
                // The challenge id serves as both the match id and the challenge id of the score
                // record.
                challengeScore.setMatchId(challenge.getChallengeId());
                challengeScore.setChallengeId(challenge.getChallengeId());
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<User>>() {
            }.getType();
            // If the "users" extra is missing, Gson returns null for a null string, leaving users
            // null; findUserByContactNo returns null in that case.
            users = gson.fromJson(extras.getString("users"), type);
            Type type1 = new TypeToken<List<Team>>() {
            }.getType();
            List<Team> teams = gson.fromJson(extras.getString("teams"), type1);
            // The course is requested only with a challenge, since loadCourse reads its course id.
            if (challenge != null) {

                loadCourse();

            }
        }
    }

    /**
     * Fetches the challenge's course; the course callback then starts the score polling. The demo
     * screen reads the demo routes instead.
     */
    public void loadCourse() {
        SportsApiCalls.fetchCourse(challenge.getCourseId(), new GolfScoreCallback(this));
    }

    /**
     * Scans users in order and returns the first whose contact number equals the argument, or null
     * when the list is null, empty or has no match. Callers pass a score card's user id, so those
     * ids are matched against contact numbers.
     */
    public User findUserByContactNo(String contactNo) {
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (user.getContactNo().equals(contactNo)) {
                return user;
            }

        }
        return null;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the five-second poll, so no fetch is scheduled against
        // a destroyed activity.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Outer vertical adapter: each rowGroups entry becomes one row holding a horizontal nested
     * list driven by a HoleScoreAdapter for that entry.
     */
    public class ScoreBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public ArrayList<ArrayList<GolfScore>> rowGroups;

        public ScoreBoardAdapter(ArrayList<ArrayList<GolfScore>> rowGroups) {
            this.rowGroups = rowGroups;
        }

        @Override
        public int getItemCount() {
            if (rowGroups == null) {
                return 0;
            }
            return rowGroups.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            context = parent.getContext();
            View view;
            view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            holder = new ScoreBoardViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only one view type exists, so the default branch handles every row.
            switch (holder.getItemViewType()) {

                default:
                    ScoreBoardViewHolder scoreBoardHolder = (ScoreBoardViewHolder) holder;
                    scoreBoardHolder.nestedRecycler.setHasFixedSize(true);
                    // A fresh layout manager and HoleScoreAdapter are made on every bind, so a
                    // reused row never keeps the previous group's cells; the group index is passed
                    // so the strip knows whether it is the first.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    scoreBoardHolder.nestedRecycler.setLayoutManager(layoutManager);

                    HoleScoreAdapter adapter = new HoleScoreAdapter(rowGroups.get(position), position);
                    scoreBoardHolder.nestedRecycler.setAdapter(adapter);
            }
        }


public class ScoreBoardViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView nestedRecycler;


    public ScoreBoardViewHolder(View view) {
        super(view);
        nestedRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Disabling nested scrolling keeps the inner horizontal list out of the outer list's
        // nested-scroll handling.
        nestedRecycler.setNestedScrollingEnabled(false);
    }
}

@Override
public void onViewRecycled(RecyclerView.ViewHolder holder) {
    int position = holder.getAdapterPosition();

    ScoreBoardViewHolder vh = (ScoreBoardViewHolder) holder;
    LinearLayoutManager lm = (LinearLayoutManager) (vh.nestedRecycler.getLayoutManager());
    lm.findFirstVisibleItemPosition();
    super.onViewRecycled(holder);
}
        }

/**
 * Adapter for one strip: position 0 is the header cell, positions 1 to the hole count are hole
 * cells, and the cells after them hold round, Total and Score summaries. groupPosition 0 alone
 * reveals the hole, par and divider views.
 */
public class HoleScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int groupPosition;
    public ArrayList<GolfScore> rows;

    public HoleScoreAdapter(ArrayList<GolfScore> rows, int groupPosition) {
        this.rows = rows;
        this.groupPosition = groupPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps GolfScore.rowType to view types: 0 gives the header (1), 1 gives a hole cell (2),
        // any other value a round summary (3).
        switch (rows.get(position).rowType) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            default:
                return 3;
        }

    }

    @Override
    public int getItemCount() {
        if (rows == null) {
            return 0;
        }
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType only yields 1, 2 or 3, and each picks its own layout and holder class.
        switch (viewType) {
            case 1: {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            }
            case 2: {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                holder = new HoleViewHolder(view);
                break;
            }
            case 3: {
                view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                holder = new RoundViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final GolfScore gs = rows.get(position);
        switch (holder.getItemViewType()) {

            case 1: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Visibility is only ever set to VISIBLE here, so in other groups these views keep
                // what the layout declares.
                if (groupPosition == 0) {
                    headerViewHolder.holeText.setVisibility(View.VISIBLE);
                    headerViewHolder.parText.setVisibility(View.VISIBLE);
                    headerViewHolder.divider1.setVisibility(View.VISIBLE);
                    headerViewHolder.divider2.setVisibility(View.VISIBLE);
                    headerViewHolder.divider3.setVisibility(View.VISIBLE);
                }
                // The card's user id is matched as a contact number; with no match the name view
                // is left unchanged.
                User user = findUserByContactNo(gs.golfScoreCard.getUserId());
                if (user != null) {
                    UiHelper.showUserName(user, headerViewHolder.playerNameText);
                }
                break;
            }
            case 2: {
                HoleViewHolder attemptViewHolder = (HoleViewHolder) holder;
                if (groupPosition == 0) {

                    attemptViewHolder.attemptLayout.setVisibility(View.VISIBLE);
                    attemptViewHolder.parText.setVisibility(View.VISIBLE);
                    attemptViewHolder.divider2.setVisibility(View.VISIBLE);
                    attemptViewHolder.divider3.setVisibility(View.VISIBLE);
                    attemptViewHolder.divider1.setVisibility(View.VISIBLE);
                }
                attemptViewHolder.playerScoreText.setEnabled(false);
                // Position 0 is the header, so hole cells are offset by one: position 1 shows
                // holes[0].
                Holes hole = holes.get(position - 1);
                attemptViewHolder.attemptText.setText(hole.getHoleNo() + "");
                attemptViewHolder.parText.setText(String.valueOf(hole.getPar()));
                // Scores of the first round not yet saved, else of the first round after sorting
                List roundList = gs.golfRoundList;
                List<Scores> currentScores = null;
                Rounds currentRound = null;
                if (roundList != null && roundList.size() > 0) {
                    // Sorting reorders gs.golfRoundList in place by the ordering Rounds defines,
                    // so later binds see the sorted list.
                    Collections.sort(roundList);
                    for (int index = 0; index < roundList.size(); index++) {
                        Rounds round = (Rounds) roundList.get(index);
                        if (!round.isSaved()) {
                            currentRound = round;
                            break;
                        }
                    }
                    // With sorted rounds A (saved) and B (not saved), B's scores are used; if
                    // every round is saved, A's are.
                    currentScores = (currentRound == null ? (Rounds) roundList.get(0) : currentRound).getScores();
                }
                // Scores show only when their count equals course.getHoleType(); for an 18-hole
                // course, a round with 17 scores leaves the cell's text as it was. course must be
                // non-null here.
                if (currentScores == null || currentScores.size() != course.getHoleType()) {
                    break;
                }
                // The same position - 1 offset aligns each score with its hole.
                Scores scores = currentScores.get(position - 1);
                attemptViewHolder.playerScoreText.setText(String.valueOf(scores.getValue()));
                break;
            }
            case 3: {
                RoundViewHolder roundViewHolder = (RoundViewHolder) holder;
                if (groupPosition == 0) {
                    roundViewHolder.labelText.setVisibility(View.VISIBLE);
                    roundViewHolder.parText.setVisibility(View.VISIBLE);
                    roundViewHolder.divider1.setVisibility(View.VISIBLE);
                    roundViewHolder.divider2.setVisibility(View.VISIBLE);
                    roundViewHolder.divider3.setVisibility(View.VISIBLE);
                }
                // Every summary cell first shows runningTotal as par; the Total and Score cases
                // below overwrite it.
                roundViewHolder.parText.setText(String.valueOf(getActivity().runningTotal));
                // With H = course.getHoleType(), cells H+1 to H+4 are labeled Round1 to Round4
                // with that round's total; for H = 18 that is positions 19 to 22.
                if (getActivity().course.getHoleType() + 1 == position) {
                    roundViewHolder.labelText.setText("Round1");
                    roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard.getRound1Total()));
                } else if (getActivity().course.getHoleType() + 2 == position) {
                    roundViewHolder.labelText.setText("Round2");
                    roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard.getRound2Total()));
                } else if (getActivity().course.getHoleType() + 3 == position) {
                    roundViewHolder.labelText.setText("Round3");
                    roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard.getRound3Total()));
                } else if (getActivity().course.getHoleType() + 4 == position) {
                    roundViewHolder.labelText.setText("Round4");
                    roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard.getRound4Total()));
                }

                // For a challenge of N rounds (1 to 4), the cell at H + N + 1 is relabeled Total
                // and overwrites the round label set above, summing round totals 1 to N. For H =
                // 18 and N = 2, position 21 changes from Round3 to Total with round1 + round2. For
                // N above 1 the par cell is filled by UiHelper.showIntProduct with runningTotal
                // and N.
                if (getActivity().challenge.getCourseRound() == 1) {
                    if (getActivity().course.getHoleType() + 2 == position) {
                        roundViewHolder.labelText.setText("Total");
                        roundViewHolder.parText.setText(String.valueOf(getActivity().runningTotal));
                        roundViewHolder.scoreText.setText(String.valueOf((gs.golfScoreCard
                                .getRound1Total())));
                    }
                } else if (getActivity().challenge.getCourseRound() == 2) {
                    if (getActivity().course.getHoleType() + 3 == position) {
                        roundViewHolder.labelText.setText("Total");
                        UiHelper.showIntProduct(getActivity().runningTotal, 2, roundViewHolder.parText);
                        roundViewHolder.scoreText.setText(String.valueOf((gs.golfScoreCard
                                .getRound1Total() + gs.golfScoreCard.getRound2Total())));
                    }
                } else if (getActivity().challenge.getCourseRound() == 3) {
                    if (getActivity().course.getHoleType() + 4 == position) {
                        roundViewHolder.labelText.setText("Total");
                        UiHelper.showIntProduct(getActivity().runningTotal, 3, roundViewHolder.parText);
                        roundViewHolder.scoreText.setText(String.valueOf((gs.golfScoreCard
                                .getRound1Total() + gs.golfScoreCard.getRound2Total() +
                                gs.golfScoreCard.getRound3Total())));
                    }
                } else if (getActivity().challenge.getCourseRound() == 4) {
                    if (getActivity().course.getHoleType() + 5 == position) {
                        roundViewHolder.labelText.setText("Total");
                        UiHelper.showIntProduct(getActivity().runningTotal, 4, roundViewHolder.parText);
                        roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard
                                .getRound1Total() + gs.golfScoreCard.getRound2Total() +
                                gs.golfScoreCard.getRound3Total() + gs.golfScoreCard.getRound4Total()));
                    }
                }
                // The cell right after Total, at H + N + 2, becomes Score with no par and the
                // card's overall total; for H = 18 and N = 2 that is position 22. Course round
                // values outside 1 to 4 get neither a Total nor a Score cell.
                if ((getActivity().challenge.getCourseRound() == 1 && getActivity().course.getHoleType() + 3 == position) ||
                        (getActivity().challenge.getCourseRound() == 2 && getActivity().course.getHoleType() + 4 == position) ||
                        (getActivity().challenge.getCourseRound() == 3 && getActivity().course.getHoleType() + 5 == position) ||
                        (getActivity().challenge.getCourseRound() == 4 && getActivity().course.getHoleType() + 6 == position)) {
                    roundViewHolder.labelText.setText("Score");
                    roundViewHolder.parText.setText("-");
                    roundViewHolder.scoreText.setText(String.valueOf(gs.golfScoreCard.getTotalScore()));
                }
            }
        }
    }

    /**
     * Gives the inner adapter explicit access to the activity's course, challenge and
     * runningTotal.
     */
    private ViewD107GolfScoreActivity getActivity() {
        return ViewD107GolfScoreActivity.this;
    }

    /**
     * Header cell: hole and par labels, the player's name, and three dividers shown only in the
     * first strip.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView holeText,
                parText, playerNameText;
        public View divider1, divider2, divider3;

        public HeaderViewHolder(View view) {
            super(view);
            holeText = (TextView) view.findViewById(R.id.holeLabel);
            parText = (TextView) view.findViewById(R.id.parLabel);
            playerNameText = (TextView) view.findViewById(R.id.playerName);
            divider1 = view.findViewById(R.id.line1);
            divider2 = view.findViewById(R.id.line2);
            divider3 = view.findViewById(R.id.line3);
        }
    }

    /**
     * Hole cell: the attempt column shows the hole number, the par column the hole's par, and the
     * player column the score value, which is disabled during bind.
     */
    public class HoleViewHolder extends RecyclerView.ViewHolder {
        public TextView attemptText,
                parText, playerScoreText;
        public RelativeLayout attemptLayout;
        public View divider1, divider2, divider3;

        public HoleViewHolder(View view) {
            super(view);
            attemptLayout = (RelativeLayout) view.findViewById(R.id.attempt1Rl);
            attemptText = (TextView) view.findViewById(R.id.attempt);
            parText = (TextView) view.findViewById(R.id.parData);
            playerScoreText = (TextView) view.findViewById(R.id.playerScore);
            divider1 = view.findViewById(R.id.line1);
            divider2 = view.findViewById(R.id.line2);
            divider3 = view.findViewById(R.id.line3);
        }
    }

    /**
     * Summary cell: a label (Round1 to Round4, Total or Score), a par value and a score.
     */
    public class RoundViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText,
                parText, scoreText;
        public View divider1, divider2, divider3;

        public RoundViewHolder(View view) {
            super(view);
            labelText = (TextView) view.findViewById(R.id.RoundLabel);
            parText = (TextView) view.findViewById(R.id.parLabel);
            scoreText = (TextView) view.findViewById(R.id.roundScore);
            divider1 = view.findViewById(R.id.line1);
            divider2 = view.findViewById(R.id.line2);
            divider3 = view.findViewById(R.id.line3);
        }
    }


}

/**
 * Results table: a fixed header row followed by one row per GolfScoreCard with the player's name,
 * round count and overall total.
 */
public class PlayerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GolfScoreCard> scoreCards;

    public PlayerResultAdapter(List<GolfScoreCard> scoreCards, Context context) {
        this.scoreCards = scoreCards;
    }

    // One header row followed by one row per score card
    @Override
    public int getItemCount() {
        return scoreCards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every later position is a player row.
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 1) {
            view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_result_header_view, parent, false);
            holder = new ResultHeaderViewHolder(view);
        } else if (viewType == 2) {
            view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_total_view, parent, false);
            holder = new TotalViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {
            ResultHeaderViewHolder totalViewHolder = (ResultHeaderViewHolder) holder;
            if (position == 0) {
                // The header row's labels are fixed text, centred in the name column.
                totalViewHolder.playerNameText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                totalViewHolder.playerNameText.setText ( "Players" );
                totalViewHolder.totalText.setText("Over All Total");
                totalViewHolder.currentRoundText.setText("Current Round");
            }
        } else {
            // Player rows are offset by the header, so position 1 shows scoreCards[0].
            GolfScoreCard card = scoreCards.get(position - 1);
            TotalViewHolder totalViewHolder = (TotalViewHolder) holder;


            User user = getActivity().findUserByContactNo(card.getUserId());
            if (user != null) {
                UiHelper.showUserName(user, totalViewHolder.playerNameText);
            }
            List<Rounds> roundList = card.getRounds();
            if (roundList == null) {
                roundList = new ArrayList<>();
            }
            // The current-round column shows how many rounds the card holds; a null list counts as
            // 0.
            totalViewHolder.currentRoundText.setText(String.valueOf(roundList.size()));
            // Positive totals get a plus sign, so 3 shows as "+3"; zero and negatives show as they
            // are, so 0 gives "0" and -2 gives "-2".
            totalViewHolder.totalText.setText(card.getTotalScore() > 0
                    ? UiHelper.newBuilderWithString("+").append(card.getTotalScore()).toString()
                    : String.valueOf(card.getTotalScore()));
        }
    }

    private ViewD107GolfScoreActivity getActivity() {
        return ViewD107GolfScoreActivity.this;
    }

    public class ResultHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView playerNameText, totalText, currentRoundText;

        public ResultHeaderViewHolder(View view) {
            super(view);
            playerNameText = (TextView) view.findViewById(R.id.playerName);
            totalText = (TextView) view.findViewById(R.id.totalLabel);
            currentRoundText = (TextView) view.findViewById(R.id.currentRound);
        }
    }

    public class TotalViewHolder extends RecyclerView.ViewHolder {
        public TextView playerNameText, totalText, currentRoundText;

        public TotalViewHolder(View view) {
            super(view);
            playerNameText = (TextView) view.findViewById(R.id.playerName);
            totalText = (TextView) view.findViewById(R.id.totalLabel);
            currentRoundText = (TextView) view.findViewById(R.id.currentRound);
        }
    }

}

/**
 * One cell of a strip: rowType picks the cell kind in HoleScoreAdapter, golfScoreCard supplies the
 * player id and round totals, and golfRoundList holds the rounds scanned for hole scores.
 */
public class GolfScore {
    public int nos;
    public int rowType;
    public GolfScoreCard golfScoreCard;
    public List<Rounds> golfRoundList;

    @Override
    public String toString() {
        // Lists all four fields, prefixed with the enclosing class name, for logging.
        return UiHelper.newBuilderWithString("ViewD107GolfScoreActivity.GolfScore(nos=").append(this.nos)
                .append(", rowType=").append(this.rowType).append(", golfScoreCard=").append(this.golfScoreCard)
                .append(", golfRoundList=").append(this.golfRoundList).append(")").toString();
    }
}
}
