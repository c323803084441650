/*
 * Shows a golf tournament's scorecards on a portrait screen: an outer vertical list has one card
 * per scorecard, and each card holds a horizontal list of cells. onCreate binds the views and
 * hands the shared scoreCards list to ScoreCardAdapter. It then reads the tournament and broadcast
 * ids from the launching intent. ScoreCardAdapter gives each card a fresh RoundScoreAdapter,
 * passing the card's position as roundIndex. When the inner adapter binds hole and round cells, it
 * reads holes, course, tournament and total from the enclosing activity without null checks, so
 * those fields must be filled before such cells bind.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.broadcast.player.BroadcastPlayerActivity;
import app.ui.util.UiHelper;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf.Rounds;
import com.caltazo.ssp.models.tournaments.scores.tt5.d017Golf.Scores;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The broadcast player base supplies broadcastId and context; onCreate assigns the first and
 * passes the second to the layout managers.
 */
public class DViewTT5GolfScoringActivity extends BroadcastPlayerActivity {

    @BindView(R.id.golfScoreBoardRl)
    public RelativeLayout _golfScoreBoardRl;

    @BindView(R.id.golfScoreBoardRecycleView)
    public RecyclerView _golfScoreBoardRecycleView;

    @BindView(R.id.golfRecycleView)
    public RecyclerView _golfRecycleView;


    /**
     * Taken from the "tournamentId" intent extra in onCreate, and null when that extra is absent.
     */
    public String tournamentId;
    /**
     * One inner list per card, each holding that card's cells in display order. The same object is
     * given to ScoreCardAdapter, so filling it and then notifying the adapter is what puts cards
     * on screen.
     */
    public ArrayList<ArrayList<GolfScore>> scoreCards;
    /**
     * getHoleType() is the number of hole cells per card. RoundScoreAdapter adds it to small
     * offsets to find the round, Total and Score positions.
     */
    public Course course;

    /**
     * Read at cell position minus one, so holes.get(0) belongs to position 1, the cell just after
     * the leading header.
     */
    public List<com.caltazo.ssp.models.course.Holes> holes;
    /**
     * getCourseRound() is compared with 1 to 4 to decide how many round cells follow the holes and
     * where Total and Score fall.
     */
    public Tournaments tournament;
    public ScoreCardAdapter scoreCardAdapter;
    /**
     * Written into every round cell's par label. For more than one round, it is passed with the
     * round count to UiHelper.showIntProduct in the Total cell.
     */
    public int total = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_tt5_golf_scoring);

        // Must follow setContentView so the ids resolve; the recycler setup below dereferences the
        // bound fields and would fail on null.
        ButterKnife.bind(this);
        //init golf scoreboard header recyclerView

        LinearLayoutManager headLayoutManager = new LinearLayoutManager(context);
        // set a LinearLayoutManager with default orientation
        _golfScoreBoardRecycleView.setLayoutManager(headLayoutManager); // set LayoutManager to RecyclerView
        // Fixed size lets the header list skip re-measuring itself when its items change.
        _golfScoreBoardRecycleView.setHasFixedSize(true);
        ArrayList<GolfScore> golfScorecardList = new ArrayList<>();
        holes = new ArrayList<>();

        ArrayList<ArrayList<GolfScore>> scoreCardRounds = new ArrayList<>();
        // Created before the adapter so ScoreCardAdapter keeps this same instance rather than a
        // later replacement.
        scoreCards = new ArrayList<>();
        // Not fixed size, so the outer list re-measures itself as cards are added or removed.
        _golfRecycleView.setHasFixedSize(false);
        // set a LinearLayoutManager with default orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 
                RecyclerView.VERTICAL, false); // create LayoutManager
        _golfRecycleView.setLayoutManager(layoutManager); // set LayoutManager
        // to RecyclerView

        scoreCardAdapter = new ScoreCardAdapter(scoreCards);
        // set the adapter object to the Recyclerview
        _golfRecycleView.setAdapter(scoreCardAdapter);


        // broadcastId is read only when a non-null tournamentId extra is present; otherwise both
        // ids keep their earlier values.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
                if (tournamentId != null) {
                    broadcastId = getIntent().getStringExtra("broadcastId");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this activity after the base back handling runs.
        finish();
    }

    /**
     * One cell of a card; golfRoundList holds the rounds from which getScoreForRound picks the
     * scores to show.
     */
    public class GolfScore {
        public List<Rounds> golfRoundList;

        @Override
        public String toString() {
            return "DViewTT5GolfScoringActivity.GolfScore(nos=0, rowType=0, golfScoreCard=null, golfRoundList=null)";
        }
    }

    /**
     * Adapter for the outer vertical list. Every position uses the same card layout, and binding a
     * card installs a new horizontal adapter for that position's cell list.
     */
    public class ScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        /**
         * The activity's own list, not a copy, so getItemCount follows whatever the activity adds.
         */
        public ArrayList<ArrayList<GolfScore>> scoreCards;

        public ScoreCardAdapter(ArrayList<ArrayList<GolfScore>> scoreboard) {
            this.scoreCards = scoreboard;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder = null;
            // Kept for onBindViewHolder's layout manager. A RecyclerView creates a holder before
            // binding it, so this is set before the first bind.
            context = parent.getContext();
            // Inflated without attaching, because the RecyclerView adds the item view itself.
            view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_tournament_verticale_recyclerview, parent, false);
            holder = new CardViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cards.
            return scoreCards == null ? 0 : scoreCards.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int viewType = holder.getItemViewType();

                CardViewHolder cardHolder = (CardViewHolder) holder;

                // A new layout manager and adapter are set on every bind, so a reused card starts
                // the newly bound row from its first cell with no leftover scroll.
                cardHolder.holesRecyclerView.setHasFixedSize(true);
                LinearLayoutManager linManager = new LinearLayoutManager(context);
                linManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                cardHolder.holesRecyclerView.setLayoutManager(linManager);
                // The position becomes roundIndex, so only the card at position 0 turns on the
                // column labels and divider lines.
                RoundScoreAdapter roundScoreAdapter = new RoundScoreAdapter(scoreCards.get(position), position);
                cardHolder.holesRecyclerView.setAdapter(roundScoreAdapter);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            int position = holder.getAdapterPosition();
            CardViewHolder cardHolder = (CardViewHolder) holder;
            RecyclerView.LayoutManager manager = cardHolder.holesRecyclerView.getLayoutManager();
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            layoutManager.findFirstVisibleItemPosition();
        }

        // on below line we are creating a class
        // for our view holder.
        public class CardViewHolder extends RecyclerView.ViewHolder {

            /**
             * Horizontal list of one card's cells, looked up by the generic recyclerView id in the
             * card layout.
             */
            public RecyclerView holesRecyclerView;

            public CardViewHolder(View itemView) {
                super(itemView);
                holesRecyclerView = itemView.findViewById(R.id.recyclerView);
                // Nested scrolling is disabled on the inner list, so its scrolling is not
                // coordinated with the outer vertical list.
                holesRecyclerView.setNestedScrollingEnabled(false);

            }
        }
    }

    /**
     * Horizontal adapter for one card. The bind code indexes cells as follows: position 0 is the
     * header, positions 1 to getHoleType() are holes, then one round cell per course round, then
     * Total, then Score.
     */
    public class RoundScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<GolfScore> golfScores;
        /**
         * The card's position in the outer list; 0 switches on labels and dividers in every cell
         * type.
         */
        public int roundIndex;

        public RoundScoreAdapter(ArrayList<GolfScore> golfScoreItem, int index) {
            this.golfScores = golfScoreItem;
            this.roundIndex = index;
        }

        @Override
        public int getItemViewType(int position) {
            final GolfScore golfScore = golfScores.get(position);
            // Throws NullPointerException for a null cell before any view is created for it.
            Objects.requireNonNull(golfScore);
            // every row is shown as a header row
            return 1;
        }

        @Override
        public int getItemCount() {
            return golfScores == null ? 0 : golfScores.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            View view;
            // 1, 2 and 3 choose the header, hole and round layouts; any other type yields a null
            // holder.
            switch (viewType) {
                case 1: // header
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_header_view_tournament, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;

                case 2: // hole
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_row_view_tournament, parent, false);
                    holder = new HoleViewHolder(view);
                    break;

                case 3: // round
                    view = UiHelper.inflateViewWithAttach(parent, R.layout.golf_round_view_tournament, parent, false);
                    holder = new RoundViewHolder(view);
                    break;
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GolfScore golfScore = golfScores.get(position);

            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    // Only the first card makes these visible; no branch hides them, so other
                    // cards keep the layout's own visibility.
                    if (this.roundIndex == 0) {
                        headerHolder.holeLabel.setVisibility(View.VISIBLE);
                        headerHolder.parLabel.setVisibility(View.VISIBLE);
                        headerHolder.line1.setVisibility(View.VISIBLE);
                        headerHolder.line2.setVisibility(View.VISIBLE);
                        headerHolder.line3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    HoleViewHolder holeHolder = (HoleViewHolder) holder;
                    if (this.roundIndex == 0) {
                        holeHolder.attemptRl.setVisibility(View.VISIBLE);
                        holeHolder.parData.setVisibility(View.VISIBLE);
                        holeHolder.line1.setVisibility(View.VISIBLE);
                        holeHolder.line2.setVisibility(View.VISIBLE);
                        holeHolder.line3.setVisibility(View.VISIBLE);
                    }
                    // Disabled so the score only displays and cannot be edited.
                    holeHolder.playerScore.setEnabled(false);
                    // Minus one because position 0 is the header, so the hole cell at position 1
                    // reads holes.get(0).
                    Holes hole = getActivity().holes.get(position - 1);
                    // The hole number is drawn as a grey round badge and used as the background of
                    // the attempt view.
                    holeHolder.attempt.setBackground(getHoleSymbolDrawable(hole.getHoleNo()));
                    holeHolder.parData.setText(String.valueOf(hole.getPar()));
                    List<Scores> scores = getScoreForRound(golfScore.golfRoundList);
                    if (scores != null) {
                        int size = scores.size();
                        // A score is written only when the chosen round has exactly one score per
                        // hole. For example, 10 scores on an 18-hole course writes nothing and
                        // leaves the cell's current text.
                        if (size == getActivity().course.getHoleType()) {
                            Scores score = scores.get(position - 1);
                            holeHolder.playerScore.setText(String.valueOf(score.getValue()));
                        }
                    }
                    break;
                case 3:
                    RoundViewHolder roundHolder = (RoundViewHolder) holder;
                    if (this.roundIndex == 0) {
                        roundHolder.roundLabel.setVisibility(View.VISIBLE);
                        roundHolder.parLabel.setVisibility(View.VISIBLE);
                        roundHolder.line1.setVisibility(View.VISIBLE);
                        roundHolder.line2.setVisibility(View.VISIBLE);
                        roundHolder.line3.setVisibility(View.VISIBLE);

                    }
                    // Every round cell starts with total here; the Score branches below overwrite
                    // it with "-".
                    roundHolder.parLabel.setText(String.valueOf(getActivity().total));
                    // a matching round row gets its label
                    if (getActivity().course.getHoleType() + 1 == position) {
                        roundHolder.roundLabel.setText("Round1");
                    } else if (getActivity().tournament.getCourseRound() >= 2 && getActivity().course.getHoleType() + 2 == position) {
                        roundHolder.roundLabel.setText("Round2");
                    } else if (getActivity().tournament.getCourseRound() >= 3 && getActivity().course.getHoleType() + 3 == position) {
                        roundHolder.roundLabel.setText("Round3");
                    } else if (getActivity().tournament.getCourseRound() >= 4 && getActivity().course.getHoleType() + 4 == position) {
                        roundHolder.roundLabel.setText("Round4");
                    } else
                        if (getActivity().tournament.getCourseRound() == 1 && (getActivity().course.getHoleType() + 2) == position) {
                            roundHolder.roundLabel.setText("Total");
                            roundHolder.parLabel.setText(String.valueOf(getActivity().total));
                        } else if (getActivity().tournament.getCourseRound() == 2 && getActivity().course.getHoleType() + 3 == position) {
                            roundHolder.roundLabel.setText("Total");
                            UiHelper.showIntProduct(getActivity().total, 2, roundHolder.parLabel);
                        } else if (getActivity().tournament.getCourseRound() == 3 && getActivity().course.getHoleType() + 4 == position) {

                            roundHolder.roundLabel.setText("Total");
                            UiHelper.showIntProduct(getActivity().total, 3, roundHolder.parLabel);
                        } else if (getActivity().tournament.getCourseRound() == 4 && getActivity().course.getHoleType() + 5 == position) {
                            roundHolder.roundLabel.setText("Total");
                            UiHelper.showIntProduct(getActivity().total, 4, roundHolder.parLabel);
                        } else
                            if (getActivity().tournament.getCourseRound() == 1 && (getActivity().course.getHoleType() + 3) == position) {
                                roundHolder.roundLabel.setText("Score");
                                roundHolder.parLabel.setText("-");
                            } else if (getActivity().tournament.getCourseRound() == 2 && getActivity().course.getHoleType() + 4 == position) {
                                roundHolder.roundLabel.setText("Score");
                                roundHolder.parLabel.setText("-");
                            } else if (getActivity().tournament.getCourseRound() == 3 && getActivity().course.getHoleType() + 5 == position) {
                                roundHolder.roundLabel.setText("Score");
                                roundHolder.parLabel.setText("-");
                            } else if (getActivity().tournament.getCourseRound() == 4 && getActivity().course.getHoleType() + 6 == position) {
                                roundHolder.roundLabel.setText("Score");
                                roundHolder.parLabel.setText("-");
                            }

                    break;
            }
        }

        /**
         * Builds a new TextDrawable on each call, so every bound hole cell gets its own badge.
         */
        private Drawable getHoleSymbolDrawable(int holeNo) {
            com.amulyakhare.textdrawable.TextDrawable.IShapeBuilder shapeBuilder = com.amulyakhare.textdrawable.TextDrawable.builder();
            return shapeBuilder.buildRound(String.valueOf(holeNo), Color.GRAY);
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextView playerName;
            public TextView parLabel;
            public TextView holeLabel;
            /**
             * Divider views; only roundIndex 0 makes them visible.
             */
            public View line1, line2, line3;

            public HeaderViewHolder(View view) {
                super(view);
                holeLabel = view.findViewById(R.id.holeLabel);
                parLabel = view.findViewById(R.id.parLabel);
                playerName = view.findViewById(R.id.playerName);
                line1 = view.findViewById(R.id.line1);
                line2 = view.findViewById(R.id.line2);
                line3 = view.findViewById(R.id.line3);

            }
        }

        public class HoleViewHolder extends RecyclerView.ViewHolder {

            /**
             * Carries the hole-number badge as its background rather than text.
             */
            public TextView attempt;
            public TextView parData;
            public TextView playerScore;
            public View line1, line2, line3;

            /**
             * Container of the attempt badge, made visible only in the first card.
             */
            public RelativeLayout attemptRl;

            public HoleViewHolder(View view) {
                super(view);
                attemptRl = view.findViewById(R.id.attempt1Rl);
                attempt = view.findViewById(R.id.attempt); //image
                parData = view.findViewById(R.id.parData);
                playerScore = view.findViewById(R.id.playerScore);
                line1 = view.findViewById(R.id.line1);
                line2 = view.findViewById(R.id.line2);
                line3 = view.findViewById(R.id.line3);
            }
        }

        public class RoundViewHolder extends RecyclerView.ViewHolder {
            public TextView parLabel;

            /**
             * Receives Round1 to Round4, Total or Score, chosen by position in onBindViewHolder.
             */
            public TextView roundLabel;
            public TextView roundScore;
            public View line1, line2, line3;

            public RoundViewHolder(View view) {
                super(view);
                roundLabel = view.findViewById(R.id.RoundLabel);
                parLabel = view.findViewById(R.id.parLabel);
                roundScore = view.findViewById(R.id.roundScore);
                line1 = view.findViewById(R.id.line1);
                line2 = view.findViewById(R.id.line2);
                line3 = view.findViewById(R.id.line3);
            }

        }


        /**
         * Gives the nested adapter access to the activity's holes, course, tournament and total.
         */
        private DViewTT5GolfScoringActivity getActivity() {
            return DViewTT5GolfScoringActivity.this;
        }


        /**
         * Sorts the list in place using the natural order of Rounds. It returns the scores of the
         * first round not yet saved, or of the first round when all are saved. Null or empty input
         * returns null. Example: sorted [saved, unsaved, unsaved] returns the second round's
         * scores.
         */
        private List<Scores> getScoreForRound(List<Rounds> rounds) {
            Rounds requiredRound = null;
            if (rounds != null && rounds.size() > 0) {
                // Sorting changes the cell's own golfRoundList, so the new order stays for later
                // binds and other readers.
                Collections.sort(rounds);
                for (int i = 0; i < rounds.size(); i++) {
                    Rounds round = rounds.get(i);
                    if (!round.isSaved()) {
                        requiredRound = round;
                        break;
                    }
                }
                if (requiredRound == null) {
                    requiredRound = rounds.get(0);
                }
                return requiredRound.getScores();
            }
            return null;
        }
    }
    
}
